package unnamed;

/**
 * The game-loop clock on System.currentTimeMillis, used when CameraControllerImpl cannot be made.
 * Each wait sleeps until the next cycle is due and returns how many cycles are due, at least 1 and
 * at most 10.
 *
 * <p>It also holds two unrelated statics: an open file of the disk cache that ClientShutdown
 * closes, and the pool of Transform objects that a model draw fills.
 */
public class FallbackCameraController extends CameraController {

	/** An open file of the disk cache, or null when none is open. */
	static BufferedFile current;

	/** When the next cycle is due, in milliseconds. */
	long nextCycleMillis;

	FallbackCameraController() {
		nextCycleMillis = System.currentTimeMillis();
	}

	/**
	 * A pooled Transform reset to no change (identity rotation, unit scale, zero translation), or
	 * a new one when the pool is empty. Give it back with Transform.releaseFrame.
	 */
	static Transform acquireTransform(int guard) {
		Transform transform = null;
		synchronized (Transform.pool) {
			if (Transform.pooled > 0) {
				transform = Transform.pool[--Transform.pooled];
				Transform.pool[Transform.pooled] = null;
			}
		}
		if (transform == null) {
			return new Transform();
		}
		transform.reset();
		return transform;
	}

	/**
	 * Makes the next cycle due now.
	 */
	void mark() {
		nextCycleMillis = System.currentTimeMillis();
	}

	/**
	 * Sleeps until the next cycle is due, but at least minSleepMillis, then counts the due cycles
	 * of cycleMillis each.
	 */
	int waitForCycles(int cycleMillis, int minSleepMillis) {
		long sleepMillis = nextCycleMillis - System.currentTimeMillis();
		if (sleepMillis < minSleepMillis) {
			sleepMillis = minSleepMillis;
		}
		if (sleepMillis > 0L) {
			try {
				Thread.sleep(sleepMillis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		long now = System.currentTimeMillis();
		int cycles = 0;
		while (cycles < 10 && (cycles < 1 || nextCycleMillis < now)) {
			cycles++;
			nextCycleMillis += cycleMillis;
		}
		if (nextCycleMillis < now) {
			nextCycleMillis = now;
		}
		return cycles;
	}

	@Override
	public int computeScaled(int value, int scale) {
		return waitForCycles(value, scale);
	}

	@Override
	public int combine(int a, int b) {
		return waitForCycles(a, b);
	}

	@Override
	public int computeDelta(int a, int b, int c) {
		return waitForCycles(a, b);
	}

	@Override
	public void reset() {
		mark();
	}

	@Override
	public void update() {
		mark();
	}

	@Override
	public void applyMode(byte mode) {
		mark();
	}
}
