package unnamed;

/**
 * A scale, a rotation and a translation, applied to a point in that order; Matrix.setFromTransform
 * turns one into a matrix. A model draw takes one from the pool
 * (FallbackCameraController.acquireTransform), fills it, and gives it back with releaseFrame.
 */
public class Transform {

	static final int POOL_SIZE = 8;

	static final Transform[] pool = new Transform[POOL_SIZE];

	static int pooled;

	public final Matrix4 rotation = new Matrix4();
	public final Vector3 scale = new Vector3(1.0F, 1.0F, 1.0F);
	public final Vector3 translation = new Vector3();

	/**
	 * Resets to no change: identity rotation, unit scale, zero translation.
	 */
	void reset() {
		// (0, 0, 0, 1) is the identity rotation.
		rotation.x = 0.0F;
		rotation.y = 0.0F;
		rotation.z = 0.0F;
		rotation.w = 1.0F;
		Vector3.set(scale, 1.0F, 1.0F, 1.0F, 0);
		Vector3.set(translation, 0.0F, 0.0F, 0.0F, 0);
	}

	/**
	 * Gives the transform back to the pool when it has room. It must not be used afterwards.
	 */
	public static void releaseFrame(Transform transform, int guard) {
		// The lock keeps releases from several threads from sharing a slot.
		synchronized (pool) {
			// When the pool is full, the transform is dropped and not kept.
			if (pooled < POOL_SIZE) {
				pool[pooled++] = transform;
			}
		}
	}
}
