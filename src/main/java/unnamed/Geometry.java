package unnamed;

/** Distances between points of the scene. */
public class Geometry {

	/**
	 * The straight-line distance between (x1, y1, z1) and (x2, y2, z2), rounded down. The guard is
	 * not read.
	 */
	public static int distance(int x1, int y1, int z1, int x2, int y2, int z2, int guard) {
		long dx = x1 - x2;
		long dy = y1 - y2;
		long dz = z1 - z2;
		return (int) Math.sqrt((double) (dx * dx + dy * dy + dz * dz));
	}
}
