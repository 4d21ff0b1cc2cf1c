package unnamed;

/**
 * Sorts the elements of a script array that holds objects (strings) in place, by their natural
 * order (ColorPalette.sortElements). null sorts before every other element.
 */
public class ObjectArraySorter {

	/**
	 * Sorts values[low..high] (both ends included) into ascending order with a quicksort. The
	 * elements must be Comparable with each other, else the compare throws ClassCastException. A
	 * range of fewer than two elements is left as it is. The guard is not read.
	 */
	static void sortObjects(Object[] values, int low, int high, byte guard) {
		while (low < high) {
			// The unsigned shift keeps the midpoint right even when low + high overflows int.
			Object pivot = values[(low + high) >>> 1];
			int left = low;
			int right = high;
			while (left <= right) {
				// Both scans stop at an element equal to the pivot, so they stay inside the range
				// without bounds checks.
				while (compare(values[left], pivot) < 0) {
					++left;
				}
				while (compare(values[right], pivot) > 0) {
					--right;
				}
				if (left <= right) {
					Object swap = values[left];
					values[left] = values[right];
					values[right] = swap;
					++left;
					--right;
				}
			}
			// Recurses into the smaller part and loops on the larger, which keeps the recursion
			// depth within log2 of the length.
			if (right - low < high - left) {
				sortObjects(values, low, right, guard);
				low = left;
			} else {
				sortObjects(values, left, high, guard);
				high = right;
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static int compare(Object first, Object second) {
		// Two nulls, or the same object twice, compare equal.
		if (first == second) {
			return 0;
		}
		if (first == null) {
			return -1;
		}
		if (second == null) {
			return 1;
		}
		return ((Comparable) first).compareTo(second);
	}
}
