package unnamed;

/**
 * Copies quaternions ({@link Matrix4}). Also holds one open file of the disk cache, which
 * ClientShutdown closes.
 */
public class MatrixCopier {

	/** An open file of the disk cache, or null when none is open. */
	static BufferedFile current;

	/**
	 * A pooled quaternion holding the conjugate (-x, -y, -z, w) of q, which for a rotation is its
	 * inverse. Vector3.transform builds q* v q from it.
	 */
	public static Matrix4 copy(Matrix4 q, byte guard) {
		// The conjugate is the inverse only for a unit quaternion. The caller releases the result.
		return Matrix4.obtain(-q.x, -q.y, -q.z, q.w);
	}
}
