package unnamed;

/**
 * A list of nodes around a sentinel, added at the tail and walked from the head with first and
 * next (NodeList's). The walk may unlink the node it has just returned.
 */
public class LinkedList extends NodeList {

	/** Adds node at the tail. A node that is in a list leaves it first. */
	public static void insert(LinkedList list, BaseRenderer node) {
		// Nodes end up in insertion order, so a walk from the head meets the oldest first.
		list.add(node);
	}
}
