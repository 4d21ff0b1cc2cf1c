package unnamed;

/**
 * A rotation quaternion (x, y, z, w), despite the name the callers use for it. Vector3.transform
 * turns a vector by one, and Transform holds one as its rotation. Spare instances are pooled:
 * QuaternionMath.create and the other factories take from the pool and {@link #release(int)}
 * gives back.
 */
public class Matrix4 {

	static final int POOL_SIZE = 16;

	/**
	 * Slots below pooled hold spare quaternions and slots from pooled up are null, so the pool
	 * never keeps one that is in use.
	 */
	static final Matrix4[] pool = new Matrix4[POOL_SIZE];

	static int pooled;

	public float x;
	public float y;
	public float z;
	public float w;

	/**
	 * The identity rotation (0, 0, 0, 1).
	 */
	public Matrix4() {
		// x, y and z start at 0, so only w needs setting for the identity.
		w = 1.0F;
	}

	/**
	 * A pooled or new quaternion holding the given components.
	 */
	static Matrix4 obtain(float x, float y, float z, float w) {
		Matrix4 q;
		// obtain and release lock the same array, so two threads never take or fill the same slot.
		synchronized (pool) {
			if (pooled == 0) {
				q = new Matrix4();
			} else {
				q = pool[--pooled];
				// Clearing the slot leaves the pool no reference to a quaternion now in use.
				pool[pooled] = null;
			}
		}
		q.x = x;
		q.y = y;
		q.z = z;
		q.w = w;
		return q;
	}

	/**
	 * Gives this quaternion back to the pool when it has room. It must not be used afterwards.
	 */
	public void release(int guard) {
		synchronized (pool) {
			// When the pool is full the quaternion is simply dropped. Release each one only once,
			// or two later obtains can hand out the same object.
			if (pooled < POOL_SIZE) {
				pool[pooled++] = this;
			}
		}
	}

	/**
	 * this = this * other (Hamilton product): turning by the result turns by this first and then
	 * by other, in the q* v q form Vector3.transform uses.
	 */
	public void multiply(Matrix4 other, int guard) {
		// All four results are computed from the old components before any is stored, since every
		// formula reads x, y, z and w.
		float nx = w * other.x + x * other.w + y * other.z - z * other.y;
		float ny = w * other.y - x * other.z + y * other.w + z * other.x;
		float nz = w * other.z + x * other.y - y * other.x + z * other.w;
		float nw = w * other.w - x * other.x - y * other.y - z * other.z;
		x = nx;
		y = ny;
		z = nz;
		w = nw;
	}

	/**
	 * Sets q to a turn of angleY radians about the vertical y axis, then angleX about x, then
	 * angleZ about z. A model's orientation is passed as angleY with the other two 0.
	 */
	public static void setRotation(Matrix4 q, float angleY, float angleX, float angleZ, int guard) {
		// A turn of a radians holds sin(a/2) and cos(a/2), so angleY = π gives (0, 1, 0, 0).
		float hy = angleY * 0.5F;
		float hx = angleX * 0.5F;
		float hz = angleZ * 0.5F;
		q.x = 0.0F;
		q.y = (float) Math.sin(hy);
		q.z = 0.0F;
		q.w = (float) Math.cos(hy);
		// A zero angle is skipped because its factor would be the identity.
		if (angleX != 0.0F) {
			Matrix4 turn = obtain((float) Math.sin(hx), 0.0F, 0.0F, (float) Math.cos(hx));
			q.multiply(turn, guard);
			turn.release(guard);
		}
		if (angleZ != 0.0F) {
			Matrix4 turn = obtain(0.0F, 0.0F, (float) Math.sin(hz), (float) Math.cos(hz));
			q.multiply(turn, guard);
			turn.release(guard);
		}
	}
}
