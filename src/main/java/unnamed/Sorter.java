package unnamed;

/** Sorts string keys together with a parallel array of int values. */
public class Sorter {

	/**
	 * Sorts keys[lo..hi] (both ends inclusive) in ascending order, moving values[i] with keys[i].
	 * The guard is not read.
	 */
	static void sortRange(String[] keys, int[] values, int lo, int hi, int guard) {
		// The call recurses into the left part and loops on the right. A range with lo >= hi,
		// empty or one key, does nothing.
		while (lo < hi) {
			// The >>> keeps the midpoint non-negative even if lo + hi overflows.
			String pivot = keys[(lo + hi) >>> 1];
			int i = lo;
			int j = hi;
			while (i <= j) {
				// The pivot is in the range, so these scans stop inside it. A null key throws
				// NullPointerException.
				while (keys[i].compareTo(pivot) < 0) {
					++i;
				}
				while (keys[j].compareTo(pivot) > 0) {
					--j;
				}
				if (i <= j) {
					String key = keys[i];
					keys[i] = keys[j];
					keys[j] = key;
					int value = values[i];
					values[i] = values[j];
					values[j] = value;
					++i;
					--j;
				}
			}
			sortRange(keys, values, lo, j, guard);
			lo = i;
		}
	}
}
