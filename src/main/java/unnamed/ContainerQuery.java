package unnamed;

/** Reads how many items a slot of an item container (ValueTable) holds. */
public class ContainerQuery {

	/**
	 * The number of items in slot of the container containerId: 0 when there is no such
	 * container, the slot is out of its range or empty. The guard is not read.
	 */
	static int countOf(int containerId, int slot, int guard) {
		ValueTable container = (ValueTable) ValueTable.cache.get(containerId);
		// No container, a slot out of range and an empty slot all give 0, so a caller cannot tell
		// them apart.
		if (container == null || slot < 0 || slot >= container.counts.length) {
			return 0;
		}
		return container.counts[slot];
	}
}
