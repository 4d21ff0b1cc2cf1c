package unnamed;

/**
 * A list of nodes around a sentinel, added at the tail and walked from the head with first and
 * next. The walk may unlink the node it has just returned.
 */
public class LinkedList {

	final BaseRenderer sentinel = new BaseRenderer();
	/** The node that next returns; null when no walk is under way. */
	BaseRenderer cursor;

	public LinkedList() {
		sentinel.next = sentinel;
		sentinel.previous = sentinel;
	}

	/** Adds node at the tail. A node that is in a list leaves it first. */
	public static void insert(LinkedList list, BaseRenderer node) {
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = list.sentinel.previous;
		node.next = list.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	/** Starts a walk: the first node, or null when the list is empty. */
	public BaseRenderer first() {
		cursor = sentinel.next;
		return next();
	}

	/** The next node of the walk, or null at its end. */
	public BaseRenderer next() {
		BaseRenderer node = cursor;
		if (node == null || node == sentinel) {
			cursor = null;
			return null;
		}
		cursor = node.next;
		return node;
	}
}
