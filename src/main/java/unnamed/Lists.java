package unnamed;

/** Indexed access to a ListHolder. */
public class Lists {

	/** The node at index; an index outside 0..size-1 throws. The guard is not read. */
	public static Object get(ListHolder list, int index, int guard) {
		// The exception is ArrayList's IndexOutOfBoundsException.
		return list.items.get(index);
	}
}
