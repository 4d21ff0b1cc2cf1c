package unnamed;

/**
 * Factory for pooled quaternions ({@link Matrix4}).
 */
public class QuaternionMath {

	/**
	 * A pooled quaternion holding (x, y, z, w). Vector3.transform wraps a vector in one with w 0.
	 */
	public static Matrix4 create(float x, float y, float z, float w, int guard) {
		// The quaternion is taken from the pool, not constructed. The guard is not read.
		return Matrix4.obtain(x, y, z, w);
	}
}
