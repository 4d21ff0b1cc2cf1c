package unnamed;

/**
 * A script array: its elements in ints, of which the first size are in use. modified is set by
 * every change. size is stored encoded: written as n * -1063196331, read as size * -1943548931.
 */
public class IntArrayHolder {

	final ArrayKind kind;
	int[] ints;
	int size;
	boolean modified;
	/** The elements of a STRING array (of which the first size are in use). */
	String[] strings;
	/** The elements of a LONG array (of which the first size are in use). */
	long[] longs;
	/**
	 * The length of the backing array, stored encoded: written as n * 404453943, read as
	 * capacity * 922180487.
	 */
	int capacity;
	/** Set once the elements in use have been sorted in place. */
	boolean sorted;

	/** An int array holding values, all of them in use. */
	IntArrayHolder(int[] values) {
		this.kind = ArrayKind.INT;
		this.ints = values;
		// Stored through the write multiplier, so that size(0) gives back values.length.
		this.size = values.length * -1063196331;
	}

	/**
	 * An array of the kind with no backing array yet: the caller hands it its elements and sets
	 * size and capacity. modified starts as given.
	 */
	IntArrayHolder(ArrayKind kind, boolean modified) {
		this.kind = kind;
		this.modified = modified;
	}

	/** The backing array of an INT array. The guard is not read. */
	int[] getInts(int guard) {
		return this.ints;
	}

	/** The backing array of a LONG array. The guard is not read. */
	long[] getLongs(int guard) {
		return this.longs;
	}

	/** The backing array of a STRING array, as objects. The guard is not read. */
	Object[] getObjects(int guard) {
		return this.strings;
	}

	/** The number of elements in use. The guard is not read. */
	public int size(int guard) {
		return this.size * -1943548931;
	}

	/**
	 * Writes the elements in use: their count, then each one, as 4-byte big-endian ints.
	 * ValueDecoder.decode reads them back. The guard is not read.
	 */
	public void write(Buffer2 buffer, byte guard) {
		int count = this.size(0);
		// The count comes first so that the reader knows how many ints follow.
		buffer.writeInt(count);
		for (int i = 0; i < count; ++i) {
			buffer.writeInt(this.ints[i]);
		}
	}

	/** Element index of the array, boxed: an Integer, a Long or a String by kind. The guard is not read. */
	Object get(int index, byte guard) {
		if (this.kind == ArrayKind.INT) {
			return this.ints[index];
		}
		if (this.kind == ArrayKind.LONG) {
			return this.longs[index];
		}
		return this.strings[index];
	}

	/**
	 * Sets the number of elements in use. A size beyond the backing array grows it (the new
	 * elements are 0 or null); elements dropped off the end of a STRING array are cleared. The
	 * guard is not read.
	 */
	void setSize(int size, byte guard) {
		int old = this.size(0);
		// A kind whose backing array is still null counts as length 0, so the first setSize
		// allocates it.
		int length = this.kind == ArrayKind.INT ? (this.ints == null ? 0 : this.ints.length)
				: this.kind == ArrayKind.LONG ? (this.longs == null ? 0 : this.longs.length)
				: (this.strings == null ? 0 : this.strings.length);
		// The array only ever grows. A smaller size keeps the backing array and capacity as they
		// are.
		if (size > length) {
			if (this.kind == ArrayKind.INT) {
				// copyOf keeps the elements already there and fills the new slots with 0 or null.
				this.ints = this.ints == null ? new int[size] : java.util.Arrays.copyOf(this.ints, size);
			} else if (this.kind == ArrayKind.LONG) {
				this.longs = this.longs == null ? new long[size] : java.util.Arrays.copyOf(this.longs, size);
			} else {
				this.strings = this.strings == null ? new String[size] : java.util.Arrays.copyOf(this.strings, size);
			}
			this.capacity = size * 404453943;
		}
		// Only strings are cleared. Dropped int and long elements keep their values and come back
		// if size grows again within the same backing array.
		if (this.kind == ArrayKind.STRING) {
			// When size is not below the old size, this loop runs no times.
			for (int i = size; i < old; i++) {
				this.strings[i] = null;
			}
		}
		this.size = size * -1063196331;
	}
}
