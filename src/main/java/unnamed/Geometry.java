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
		// The squares are summed in long so they cannot overflow int, and the cast rounds down.
		// For example, (0,0,0) to (3,4,12) is 13.
		return (int) Math.sqrt((double) (dx * dx + dy * dy + dz * dz));
	}

	/**
	 * True when the cross product of the edge (x1, y1) to (x2, y2) and the vector from (x1, y1)
	 * to (px, py) is not negative: the point lies on the edge's line or on one fixed side of it
	 * (the left, with y pointing up). The guard is not read.
	 */
	public static boolean sameSide(int px, int py, int x1, int y1, int x2, int y2, byte guard) {
		// Each product is taken in long so it cannot overflow; 0 means the point is on the line.
		long cross = (long) (x2 - x1) * (py - y1) - (long) (y2 - y1) * (px - x1);
		return cross >= 0;
	}
}
