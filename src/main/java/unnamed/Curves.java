package unnamed;

/** The distance on which a sound's loudness falls off. */
public class Curves {

	/**
	 * How far the listener at (x2, y2, z2) is from the sound at (x1, y1, z1): the largest distance
	 * along one axis, so the sound covers a square rather than a circle. The guard is not read.
	 */
	public static int attenuate(int x1, int y1, int z1, int x2, int y2, int z2, int guard) {
		// From (0, 0, 0) to (3, -5, 2) this gives 5, not about 6.2.
		return Math.max(Math.abs(x1 - x2), Math.max(Math.abs(y1 - y2), Math.abs(z1 - z2)));
	}
}
