package unnamed;

/**
 * The chunk y of an instance template reference (the 26-bit layout is described at CoordX).
 */
public class CoordY {

	/** The chunk y (0-2047) of a template reference. The guard is not read. */
	static int unpack(int template, int guard) {
		// Bits 3-13: the same reference gives 7.
		return template >> 3 & 0x7ff;
	}
}
