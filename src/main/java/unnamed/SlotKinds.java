package unnamed;

/**
 * The slot kinds of field tags (the tag layout is described at Tags): which of a record's value
 * arrays a column is in. kind 0 is CacheEntry.longValues, 1 objectValues, 2 stringValues.
 * kind is stored encoded: written as v * 679778215, read as kind * 33726487.
 */
public class SlotKinds {

	/**
	 * The index equals the kind, so forTag can index KINDS directly.
	 */
	static final SlotKinds[] KINDS = {new SlotKinds(0), new SlotKinds(1), new SlotKinds(2)};

	final int kind;

	SlotKinds(int kind) {
		this.kind = kind * 679778215;
	}

	/** The slot kind of the tag; a kind above 2 throws IllegalArgumentException. The guard is not read. */
	static SlotKinds forTag(int tag, byte guard) {
		// Bits 8-15: tag 0x00030105 has kind 1 and column 5. The mask keeps the kind from being
		// negative, so only the high side is checked below.
		int kind = tag >> 8 & 0xff;
		if (kind >= KINDS.length) {
			throw new IllegalArgumentException("slot kind " + kind);
		}
		return KINDS[kind];
	}
}
