package unnamed;

/**
 * Quaternion and angle arithmetic.
 */
public class MatrixMath {

	/**
	 * A new pooled quaternion holding a * b; neither argument changes.
	 */
	public static Matrix4 multiply(Matrix4 a, Matrix4 b, int guard) {
		// a is copied first because multiply changes its receiver in place.
		Matrix4 product = Matrix4.obtain(a.x, a.y, a.z, a.w);
		product.multiply(b, guard);
		return product;
	}
}
