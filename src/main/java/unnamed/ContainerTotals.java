package unnamed;

/** Adds up the items of one kind that an item container (ValueTable) holds. */
public class ContainerTotals {

	/**
	 * The number of items itemId in the container containerId, over all its slots (a stackable
	 * item fills one slot with a count, other items one slot each): 0 when there is no such
	 * container or the item is not in it. The guard is not read.
	 */
	static int totalOf(int containerId, int itemId, int guard) {
		ValueTable container = (ValueTable) ValueTable.cache.get(containerId);
		if (container == null) {
			return 0;
		}
		int total = 0;
		// The shorter array bounds the loop, so arrays of unequal length never throw.
		int slots = Math.min(container.values.length, container.counts.length);
		for (int slot = 0; slot < slots; slot++) {
			if (container.values[slot] == itemId) {
				// Every matching slot adds its count, so an item spread over several slots is
				// summed.
				total += container.counts[slot];
			}
		}
		return total;
	}
}
