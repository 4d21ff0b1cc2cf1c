package unnamed;

import java.util.Arrays;

/**
 * The running minimum of each run of equal keys (PathFinder.updateMinimum): keys and values are
 * parallel slots, index is the slot of the current run. An empty slot holds Integer.MAX_VALUE.
 */
public class MinimumTracker {

	static final int CAPACITY = 256;

	/**
	 * keys and values are parallel arrays of 256 slots.
	 */
	static final long[] keys = new long[CAPACITY];
	static final int[] values = new int[CAPACITY];
	/** Read as {@code index * 613116963}; one slot on is {@code index += 166110091}. */
	static int index;

	static {
		// Starting at MAX_VALUE means the first value stored in a slot always becomes its minimum.
		Arrays.fill(values, Integer.MAX_VALUE);
	}
}
