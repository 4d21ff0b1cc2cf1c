package unnamed;

/**
 * A step in a chain of audio fade steps. Each step runs after the one it was made with: making a
 * step with a previous one links it as that step's next. The check methods say whether the step is
 * done, so the chain may move on to next; each subclass decides when that is.
 */
public abstract class Task {

	/** The step that runs once this one is done, or null at the end of the chain. */
	Task next;
	/** The kind of step, for traces. */
	String name;

	/** A step that follows previous in its chain (none when previous is null). */
	Task(Task previous) {
		// The link is made before the subclass constructor runs. Linking a second step to the same
		// previous step replaces the first link.
		if (previous != null) {
			previous.next = this;
		}
	}

	/** Whether the step is done; the guard must be above 1. */
	public abstract boolean checkDelay(byte guard);

	public abstract boolean checkDelayShort();

	public abstract boolean checkDelayMedium();

	public abstract boolean checkDelayLong();

	public abstract boolean checkDelayDefault();
}
