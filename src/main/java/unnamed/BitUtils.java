package unnamed;

/** Bit-count helpers of the Vorbis decoder. */
public class BitUtils {

	/**
	 * The number of bits needed to hold value: 0 for 0 or less, 1 for 1, 2 for 2 and 3, 3 for 4 to
	 * 7, and so on; so ilog(n - 1) is log2(n) for a power of two n. The guard is not read.
	 */
	static int ilog(int value, byte guard) {
		// Example: 5 has 29 leading zeros, giving 3. ilog(8 - 1) = 3 = log2(8).
		return value <= 0 ? 0 : 32 - Integer.numberOfLeadingZeros(value);
	}
}
