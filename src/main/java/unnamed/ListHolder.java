package unnamed;

import java.util.ArrayList;

/** Nodes held by index, in the order they were added. */
public class ListHolder {

	/**
	 * Keeps insertion order and allows duplicates: a node added twice is held twice.
	 */
	final ArrayList<Object> items = new ArrayList<>();

	/** The number of nodes held. The guard is not read. */
	public int size(int guard) {
		return items.size();
	}

	/** Lets go of every node; the nodes themselves are left as they are. */
	public void clear() {
		items.clear();
	}
}
