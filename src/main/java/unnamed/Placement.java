package unnamed;

/**
 * Where a sub-scene sits in the scene that holds it: the point of the parent scene (in 1/128 tile
 * units) that the sub-scene's origin is placed on, the parent's plane, and the sub-scene's turn (an
 * angle, 2048 to the full turn). Kept in the parent's placements by the sub-scene's id.
 */
public class Placement extends BaseRenderer {

	int x;
	int z;
	int plane;
	int angle;

	Placement(int x, int z, int plane, int angle) {
		this.x = x;
		this.z = z;
		this.plane = plane;
		this.angle = angle;
	}

	/**
	 * The parent-scene point of the sub-scene point (localX, localZ), both in 1/128 tile units:
	 * turned by the placement's angle and moved to its place; y is 0. The guard is not read.
	 */
	Vector3 getOffset(int localX, int localZ, byte guard) {
		// 2048 units make a full turn: 512 is a quarter turn and 1024 a half.
		double radians = angle * Math.PI / 1024.0;
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);
		// At angle 512 (cos 0, sin 1), local (128, 0) maps to (x, z - 128).
		float px = (float) (x + localX * cos + localZ * sin);
		float pz = (float) (z - localX * sin + localZ * cos);
		return Vector3.obtain2(px, 0.0F, pz);
	}

	/** The placement's x in the parent scene. The guard is not read. */
	int getSizeX(int guard) {
		return x;
	}

	/** The placement's z in the parent scene. The guard is not read. */
	int getSizeZ(int guard) {
		return z;
	}

	/** The parent scene's plane that the placement stands on. The guard is not read. */
	int getSizeY(byte guard) {
		return plane;
	}
}
