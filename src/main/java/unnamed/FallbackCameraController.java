package unnamed;

/**
 * The game-loop clock on System.currentTimeMillis, used when CameraControllerImpl cannot be made.
 * Each wait (CameraControllerImpl's, on this clock) sleeps until the next cycle is due and returns
 * how many cycles are due, at least 1 and at most 10.
 *
 * <p>It also holds two unrelated statics: an open file of the disk cache that ClientShutdown
 * closes, and the pool of Transform objects that a model draw fills.
 */
public class FallbackCameraController extends CameraControllerImpl {

	/** An open file of the disk cache, or null when none is open. */
	static BufferedFile current;

	/** The clock: System.currentTimeMillis, in nanoseconds. */
	@Override
	long now() {
		// The millisecond clock is scaled to nanoseconds, so it only moves in steps of a million.
		return System.currentTimeMillis() * 1000000L;
	}

	/**
	 * A pooled Transform reset to no change (identity rotation, unit scale, zero translation), or
	 * a new one when the pool is empty. Give it back with Transform.releaseFrame.
	 */
	static Transform acquireTransform(int guard) {
		Transform transform = null;
		// The pool is shared between threads, so take from it only under its lock.
		synchronized (Transform.pool) {
			if (Transform.pooled > 0) {
				transform = Transform.pool[--Transform.pooled];
				// Clear the slot so the pool holds no reference to a handed-out transform.
				Transform.pool[Transform.pooled] = null;
			}
		}
		if (transform == null) {
			return new Transform();
		}
		// Reset outside the lock: once taken, the object is no longer in the pool.
		transform.reset();
		return transform;
	}
}
