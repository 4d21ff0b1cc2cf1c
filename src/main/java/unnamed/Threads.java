package unnamed;

/**
 * Tells the thread that keeps the settings that they have changed: each signal counts one change
 * and wakes the threads waiting on lock.
 */
public class Threads {

	static final Object lock = new Object();
	/** Changes signalled and not yet taken up. */
	static int pending;

	/** Signals one change of the settings. The guard is not read. */
	public static void signal(int guard) {
		synchronized (lock) {
			// Counting under the lock means no signal is lost between a waiter's check and its
			// wait.
			++pending;
			lock.notifyAll();
		}
	}
}
