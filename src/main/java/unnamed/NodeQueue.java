package unnamed;

/**
 * A first-in first-out queue of nodes, linked through the secondary links of LinkedNode
 * (prev/next), so a node can be in a queue and in a NodeTable at once. The list is circular with a
 * sentinel; {@link LinkedNode#unlinkFromList()} takes a node out of its queue.
 */
public class NodeQueue {

    final LinkedNode sentinel = new LinkedNode();
    /** The node that next() returns, or null when the walk is over. */
    LinkedNode cursor;

    public NodeQueue() {
        this.sentinel.prev = this.sentinel;
        this.sentinel.next = this.sentinel;
    }

    /** Puts node at the front. A node that is in a queue already is moved. */
    public void addFirst(LinkedNode node) {
        if (node.next != null) {
            node.unlinkFromList();
        }
        node.prev = this.sentinel;
        node.next = this.sentinel.next;
        node.prev.next = node;
        node.next.prev = node;
    }

    /** Puts node at the back. A node that is in a queue already is moved. */
    public void addLast(LinkedNode node) {
        if (node.next != null) {
            node.unlinkFromList();
        }
        node.prev = this.sentinel.prev;
        node.next = this.sentinel;
        node.prev.next = node;
        node.next.prev = node;
    }

    /** Puts node at the back of queue. */
    public static void append(NodeQueue queue, LinkedNode node) {
        queue.addLast(node);
    }

    /** Takes the front node out of the queue and returns it, or null when the queue is empty. */
    public LinkedNode removeFirst() {
        LinkedNode node = this.sentinel.next;
        if (node == this.sentinel) {
            return null;
        }
        node.unlinkFromList();
        return node;
    }

    /** The front node without taking it out, or null. */
    public LinkedNode peekFirst() {
        LinkedNode node = this.sentinel.next;
        return node == this.sentinel ? null : node;
    }

    public boolean isEmpty() {
        return this.sentinel.next == this.sentinel;
    }

    /** Starts a walk from the front: the front node, or null when the queue is empty. */
    public LinkedNode first() {
        LinkedNode node = this.sentinel.next;
        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = node.next;
        return node;
    }

    /**
     * The next node of the walk that first started, or null at the back. The node after the one
     * returned is remembered first, so the caller may unlink the returned node.
     */
    public LinkedNode next() {
        LinkedNode node = this.cursor;
        if (node == null || node == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = node.next;
        return node;
    }
}
