package unnamed;

/** Starts the script events that the client raises itself rather than a component. */
public class EventFactory {

	/**
	 * A new script event builder of the given event type (86: a curve sample that a flying scene
	 * object asks of its curve script); its script and arguments are set after. The guard is not
	 * read.
	 */
	static SortKey create(int type, int guard) {
		SortKey key = new SortKey();
		// Only the type is set. Script and arguments stay unset until the caller fills them.
		key.type = type;
		return key;
	}
}
