package unnamed;

/**
 * A table of TableEntry nodes found by a pair of int keys, filed in a NodeTable under the pair
 * packed into one long.
 */
public class TableIndex {

	final NodeTable entries = new NodeTable(64);

	static long keyOf(int firstKey, int secondKey) {
		// The mask stops a negative secondKey from filling the high half: (1, -1) gives
		// 0x00000001FFFFFFFF.
		return ((long) firstKey << 32) | (secondKey & 0xffffffffL);
	}

	/** The entry filed under the two keys, or null. */
	TableEntry lookup(int firstKey, int secondKey, int guard) {
		return (TableEntry) entries.get(keyOf(firstKey, secondKey));
	}
}
