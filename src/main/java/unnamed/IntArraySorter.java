package unnamed;

/** Sorts the ints of a script array in place (ColorPalette.sortElements). */
public class IntArraySorter {

	/**
	 * Sorts values[low..high] (both ends included) into ascending order with a quicksort. A range
	 * of fewer than two elements is left as it is. The guard is not read.
	 */
	static void sortInts(int[] values, int low, int high, int guard) {
		while (low < high) {
			// Taking the midpoint with >>> 1 keeps it right even when low + high overflows int.
			int pivot = values[(low + high) >>> 1];
			int left = low;
			int right = high;
			while (left <= right) {
				while (values[left] < pivot) {
					++left;
				}
				while (values[right] > pivot) {
					--right;
				}
				// Both sides step past a swapped pair, so elements equal to the pivot may land on
				// either side. The loop ends with right below left.
				if (left <= right) {
					int swap = values[left];
					values[left] = values[right];
					values[right] = swap;
					++left;
					--right;
				}
			}
			// Recurse into the smaller part and loop on the larger one, so the depth stays small.
			if (right - low < high - left) {
				sortInts(values, low, right, guard);
				low = left;
			} else {
				sortInts(values, left, high, guard);
				high = right;
			}
		}
	}
}
