package unnamed;

/** Turns points of a scene (Context2) into world points. */
public class Context {

	/**
	 * The world point, in 1/128 tile units, of (x, z) in context's own 1/128 tile units; y is
	 * left 0. The guard is not read.
	 */
	static Vector3 toVector(Context2 context, int x, int z, byte guard) {
		// Shifting the origin tile left by 7 gives 1/128 units: origin 50 with x 64 gives 6464.
		return new Vector3((float) ((context.originX * -1444178379 << 7) + x), 0.0F, (float) ((context.originY * -351145363 << 7) + z));
	}
}
