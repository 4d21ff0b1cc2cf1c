package unnamed;

import java.util.ArrayList;

/** The client's right-click menu: its options, in the order they were added. */
public class MenuState {

	/** The menu in use, or null before the client has one. */
	static MenuState current;

	/**
	 * Options keep the order they were added in, and duplicates are kept.
	 */
	final ArrayList<String> options = new ArrayList<>();

	/** Drops every option, leaving the menu empty. The guard is not read. */
	void release(byte guard) {
		// The same list object stays, so references to options remain valid.
		options.clear();
	}
}
