package unnamed;

/** The ground height of a scene. */
public class CostCalculator {

	/**
	 * The ground height at point (x, z) of context, in 1/128 tile units, on plane level (the plane
	 * above where a bridge tile is): the corner heights of the tile blended by where the point lies
	 * in it. A point outside the scene has height 0. The guard is not read.
	 */
	static int computeCost(Context2 context, int x, int z, int level, byte guard) {
		// 128 units per tile: x = 300 is tile 2, 44 units in.
		int tileX = x >> 7;
		int tileZ = z >> 7;
		if (tileX < 0 || tileZ < 0 || tileX >= context.width * 1296729483 || tileZ >= context.height * -1269171107) {
			return 0;
		}
		int plane = level;
		// The bridge flag is always read from plane 1, whatever level is; level 3 stays, as no
		// plane lies above it.
		if (plane < 3 && (context.tileFlags[1][tileX][tileZ] & Context2.BRIDGE) == Context2.BRIDGE) {
			++plane;
		}
		int fineX = x & 127;
		int fineZ = z & 127;
		int[][] heights = context.tileHeights[plane];
		// Corner tileX + 1 is read, so the heights have one more column than tiles.
		int south = heights[tileX][tileZ] * (128 - fineX) + heights[tileX + 1][tileZ] * fineX >> 7;
		int north = heights[tileX][tileZ + 1] * (128 - fineX) + heights[tileX + 1][tileZ + 1] * fineX >> 7;
		return south * (128 - fineZ) + north * fineZ >> 7;
	}
}
