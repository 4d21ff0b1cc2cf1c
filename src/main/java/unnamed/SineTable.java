package unnamed;

/**
 * Sines of the client's 2048-step angles.
 */
public class SineTable {

	/** sin(angle * 2pi / 2048) as a double in -1..1; any int angle, taken modulo 2048. */
	static double toUnitDouble(int angle, int guard) {
		// The table holds sines scaled by 65536. The & 2047 also folds negative angles into range:
		// -1 becomes 2047.
		return Rasterizer2.sinTable[angle & 2047] / 65536.0D;
	}
}
