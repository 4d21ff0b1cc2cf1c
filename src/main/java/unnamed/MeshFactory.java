package unnamed;

/**
 * The pool of spare {@link Matrix} objects used for short-lived bone and model transforms.
 * acquire hands out an identity matrix; {@link Matrix#release(int)} gives it back.
 */
public class MeshFactory {

	static final int CAPACITY = 100;

	static final Matrix[] pool = new Matrix[CAPACITY];

	static int pooled;

	/**
	 * A pooled matrix reset to the identity, or a new one when the pool is empty.
	 */
	public static Matrix acquire(int guard) {
		// acquire and release lock the same array, so a slot is never handed out twice at once.
		synchronized (pool) {
			if (pooled == 0) {
				return new Matrix();
			}
			Matrix matrix = pool[--pooled];
			// Clearing the slot leaves the pool no reference to a matrix now in use.
			pool[pooled] = null;
			// A pooled matrix still holds its last transform, so it is reset before reuse.
			matrix.setIdentity();
			return matrix;
		}
	}

	/**
	 * Keeps the matrix for a later acquire while the pool has room.
	 */
	static void release(Matrix matrix) {
		synchronized (pool) {
			// When the pool is full the matrix is simply dropped.
			if (pooled < CAPACITY) {
				pool[pooled++] = matrix;
			}
		}
	}
}
