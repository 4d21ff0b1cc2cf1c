package unnamed;

/**
 * The game-loop clock on System.nanoTime (CameraController.create picks it when the platform
 * allows). Each wait sleeps until the next cycle is due and returns how many cycles are due, at
 * least 1 and at most 10, so a late loop catches up without running away.
 */
public class CameraControllerImpl extends CameraController {

	/**
	 * The part of a client cycle that has passed since the last cycle (0 to 1), which drawing adds
	 * to the cycle count to interpolate animation frames.
	 */
	static float tickOffset;

	/** When the next cycle is due, in nanoseconds. */
	long nextCycleNanos;

	CameraControllerImpl() {
		nextCycleNanos = now();
	}

	/** The clock, in nanoseconds. */
	long now() {
		return System.nanoTime();
	}

	/**
	 * Makes the next cycle due now.
	 */
	void mark() {
		nextCycleNanos = now();
	}

	/**
	 * Sleeps until the next cycle is due, but at least minSleepMillis, then counts the due cycles
	 * of cycleMillis each.
	 */
	int waitForCycles(int cycleMillis, int minSleepMillis) {
		// Long arithmetic: minSleepMillis * 1000000 would overflow an int above about 2147 ms.
		long minSleepNanos = (long) minSleepMillis * 1000000L;
		long sleepNanos = nextCycleNanos - now();
		if (sleepNanos < minSleepNanos) {
			sleepNanos = minSleepNanos;
		}
		// Thread.sleep takes milliseconds, so a wait under 1 ms is not slept.
		if (sleepNanos / 1000000L > 0L) {
			try {
				Thread.sleep(sleepNanos / 1000000L);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag set for the caller; the cycles are still counted.
				Thread.currentThread().interrupt();
			}
		}
		long now = now();
		int cycles = 0;
		// Always counts one cycle, then one more per missed cycle, up to 10. At 20 ms cycles and
		// 35 ms late this gives 2.
		while (cycles < 10 && (cycles < 1 || nextCycleNanos < now)) {
			cycles++;
			nextCycleNanos += (long) cycleMillis * 1000000L;
		}
		// After the cap of 10 the rest of the backlog is dropped, so the next wait starts from
		// now.
		if (nextCycleNanos < now) {
			nextCycleNanos = now;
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
		// Every override only waits; the third argument is not read.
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
