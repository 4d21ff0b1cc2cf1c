package unnamed;

/** Reads a script array as IntArrayHolder.write wrote it. */
public class ValueDecoder {

	/**
	 * Reads the element count, then the elements. With compact unset they are 4-byte big-endian
	 * ints, the form IntArrayHolder.write gives; with compact set the count and each element are
	 * zig-zag var-ints. A negative count throws. The guard is not read.
	 */
	public static IntArrayHolder decode(Buffer2 buffer, boolean compact, int guard) {
		// compact decides the form of the count as well as the elements.
		int count = compact ? buffer.readZigZagInt() : buffer.readInt();
		// Checked before the array is made, so a negative count gives this message rather than
		// NegativeArraySizeException.
		if (count < 0) {
			throw new IllegalStateException("array size " + count);
		}
		int[] values = new int[count];
		for (int i = 0; i < count; ++i) {
			// Every element is read in the same form as the count.
			values[i] = compact ? buffer.readZigZagInt() : buffer.readInt();
		}
		return new IntArrayHolder(values);
	}
}
