package unnamed;

/**
 * An entry of a Client's two-key table (TileSlot.lookup): a node filed under a pair of keys.
 */
public class TableEntry extends BaseRenderer {

	final int firstKey;
	final int secondKey;

	TableEntry(int firstKey, int secondKey) {
		// The keys are final. To move an entry to another pair, file a new entry.
		this.firstKey = firstKey;
		this.secondKey = secondKey;
	}
}
