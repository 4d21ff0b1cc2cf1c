package unnamed;

/**
 * Where a route ends: a rectangle of sizeX by sizeY tiles from (baseX, baseY), in world tiles. A
 * mover of side size standing with its lowest corner at (x, z) reaches it when its square
 * overlaps the rectangle. With adjacent set (a target the mover goes up to, such as an object) it
 * also reaches it when its square touches a side of the rectangle, provided some tile of the
 * touching edge has no wall on that side.
 */
public class RouteTarget {

	/** The collision flags of a wall on a tile's west, east, north (+z) and south (-z) side. */
	static final int WALL_WEST = 0x80;
	static final int WALL_EAST = 0x8;
	static final int WALL_NORTH = 0x2;
	static final int WALL_SOUTH = 0x20;

	/** Read as {@code baseX * -1977362375}. */
	int baseX;
	/** Read as {@code baseY * -1069935115}. */
	int baseY;
	/** Read as {@code sizeX * 611191209}. */
	int sizeX;
	/** Read as {@code sizeY * -14456739}. */
	int sizeY;
	final boolean adjacent;

	RouteTarget(int x, int z, int sizeX, int sizeY, boolean adjacent) {
		// Each stored value pairs with the read multiplier in isReached; change both sides of a
		// pair together.
		this.baseX = x * 1282184713;
		this.baseY = z * -1029427619;
		this.sizeX = sizeX * 1082305177;
		this.sizeY = sizeY * 1267969013;
		this.adjacent = adjacent;
	}

	/** Whether a mover of side size at (x, z) has reached the target. The guard is not read. */
	boolean isReached(int size, int x, int z, CollisionMap map, byte guard) {
		int left = baseX * -1977362375;
		int bottom = baseY * -1069935115;
		int right = left + sizeX * 611191209;
		int top = bottom + sizeY * -14456739;
		// Spans are half-open. For example, left 10 with sizeX 2 covers tiles 10 and 11, so a
		// mover of size 1 at 12 does not overlap but touches the east side.
		boolean overlapsX = x < right && x + size > left;
		boolean overlapsZ = z < top && z + size > bottom;
		if (overlapsX && overlapsZ) {
			return true;
		}
		if (!adjacent) {
			return false;
		}
		// Only sides count: a mover diagonal to a corner fails both overlap tests and falls
		// through to false.
		if (overlapsZ && x + size == left) {
			// West of the target: the mover's east column faces it.
			return openAlongZ(map, x + size - 1, Math.max(z, bottom), Math.min(z + size, top), WALL_EAST);
		}
		if (overlapsZ && x == right) {
			// East of the target: the wall checked sits on the west side of the mover's own
			// column.
			return openAlongZ(map, x, Math.max(z, bottom), Math.min(z + size, top), WALL_WEST);
		}
		if (overlapsX && z + size == bottom) {
			// South of the target: the mover's north row faces it.
			return openAlongX(map, z + size - 1, Math.max(x, left), Math.min(x + size, right), WALL_NORTH);
		}
		if (overlapsX && z == top) {
			// North of the target: the wall checked sits on the south side of the mover's own row.
			return openAlongX(map, z, Math.max(x, left), Math.min(x + size, right), WALL_SOUTH);
		}
		return false;
	}

	/** Whether a tile of column x, rows fromZ to toZ - 1, has no wall of the mask. */
	static boolean openAlongZ(CollisionMap map, int x, int fromZ, int toZ, int wall) {
		for (int z = fromZ; z < toZ; ++z) {
			// One open tile along the touching edge is enough.
			if (!hasWall(map, x, z, wall)) {
				return true;
			}
		}
		return false;
	}

	/** Whether a tile of row z, columns fromX to toX - 1, has no wall of the mask. */
	static boolean openAlongX(CollisionMap map, int z, int fromX, int toX, int wall) {
		for (int x = fromX; x < toX; ++x) {
			if (!hasWall(map, x, z, wall)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the world tile (x, z) has a wall of the mask; a tile off the map counts as walled. */
	static boolean hasWall(CollisionMap map, int x, int z, int wall) {
		// This converts world tiles to the map's own indices.
		int mapX = x - map.getBaseX(0);
		int mapZ = z - map.getBaseY((byte) 0);
		int[][] flags = map.getFlags();
		// A touching edge that lies wholly off the map therefore never counts as reached.
		if (mapX < 0 || mapZ < 0 || mapX >= flags.length || mapZ >= flags[mapX].length) {
			return true;
		}
		return CollisionMap.hasFlagsStatic(map, mapX, mapZ, wall, (byte) 0);
	}
}
