package unnamed;

import java.util.HashMap;

/**
 * The client's interface state: which interface is open in which parent component, and whether
 * the layout must be worked out again. revision counts the layouts made, so that what draws the
 * interfaces can tell when to redraw.
 */
public class UiManager {

	static final UiManager instance = new UiManager();

	/** Interface id, by the id of the parent component it is open in. */
	final HashMap<Integer, Integer> openInterfaces = new HashMap<>();
	boolean layoutPending;
	int revision;

	/** The client's interface state. The guard is not read. */
	static UiManager get(int guard) {
		// There is only ever this one instance; the guard has no effect on which one is returned.
		return instance;
	}

	/** Closes every open interface; the layout is then due. The guard is not read. */
	void clear(int guard) {
		openInterfaces.clear();
		// Set even when nothing was open, so a clear always leads to a new revision.
		layoutPending = true;
	}

	/** Makes the layout that is due, if any, as a new revision. The guard is not read. */
	void update(byte guard) {
		// revision advances at most once per update, however many changes came before it; with
		// nothing due it stays as it is.
		if (layoutPending) {
			layoutPending = false;
			++revision;
		}
	}
}
