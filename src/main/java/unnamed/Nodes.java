package unnamed;

/** A node that a ListHolder holds while it also sits in a linked list. */
public class Nodes extends BaseRenderer {

	/** Takes node out of its linked list; a node in no list is left alone. The guard is not read. */
	public static void unlink(Nodes node, int guard) {
		// A null node throws NullPointerException.
		node.unlink();
	}
}
