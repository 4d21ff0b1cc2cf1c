package unnamed;

import java.util.Arrays;

/** A list of ints in the order they were added; it grows as needed. */
public class IntList {

	int[] values = new int[16];
	int count;

	/** The number of ints held. The guard is not read. */
	int size(byte guard) {
		return count;
	}

	/** The int at index (0 is the first added); an index outside the list throws. The guard is not read. */
	int get(int index, int guard) {
		// Checked against count, not values.length, so the spare slots past count are never
		// returned.
		if (index < 0 || index >= count) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + count);
		}
		return values[index];
	}

	/** Appends value. */
	void add(int value) {
		if (count == values.length) {
			// Doubling works because values starts at 16 and is never empty, so the new length is
			// always larger.
			values = Arrays.copyOf(values, count * 2);
		}
		values[count++] = value;
	}
}
