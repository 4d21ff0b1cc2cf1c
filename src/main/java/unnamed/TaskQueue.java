package unnamed;

/**
 * Work handed to a background worker. signal wakes the worker, and a stop signal also tells it to
 * finish.
 */
public class TaskQueue {

	/** Signals not yet taken by the worker. */
	int pendingSignals;
	boolean stopping;

	/** Wakes the worker; with stop set, the worker stops after its current task. */
	synchronized void signal(boolean stop) {
		if (stop) {
			// Nothing here clears stopping, so once set it stays set.
			stopping = true;
		}
		// The count records a signal even when no worker is waiting yet. notifyAll wakes every
		// waiter.
		++pendingSignals;
		notifyAll();
	}
}
