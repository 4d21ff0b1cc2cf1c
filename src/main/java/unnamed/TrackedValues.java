package unnamed;

import java.util.Arrays;

/**
 * Int values, by id, whose changes the client tracks: each write marks the id as changed until
 * the changes are taken.
 */
public class TrackedValues {

	final int[] values;
	final boolean[] changed;

	TrackedValues(int count) {
		values = new int[count];
		changed = new boolean[count];
	}

	/**
	 * Sets every value back to 0. With markChanged, each id that held another value is marked as
	 * changed; without it, no change is left marked. The guard is not read.
	 */
	void reset(boolean markChanged, int guard) {
		for (int id = 0; id < values.length; ++id) {
			if (markChanged) {
				// |= keeps a mark from an earlier write, even when the value is already 0.
				changed[id] |= values[id] != 0;
			} else {
				changed[id] = false;
			}
		}
		// Values are cleared after the loop, because the loop reads the old ones.
		Arrays.fill(values, 0);
	}
}
