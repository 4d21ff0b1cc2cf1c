package unnamed;

/** A queue of nodes: a circular list around a sentinel, added at the tail and polled at the head. */
public class NodeList {

    /**
     * The sentinel is never returned. The list is empty when the sentinel links to itself.
     */
    final BaseRenderer sentinel = new BaseRenderer();

    public NodeList() {
        sentinel.next = sentinel;
        sentinel.previous = sentinel;
    }

    public void add(BaseRenderer node) {
        // A non-null previous marks a linked node. It is unlinked first, so a node is never in two
        // lists.
        if (node.previous != null) {
            node.unlink();
        }
        // The node goes between the old tail and the sentinel, making it the new tail.
        node.previous = sentinel.previous;
        node.next = sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    /** Takes the first node off the queue, or returns null when it is empty. */
    public BaseRenderer poll() {
        BaseRenderer node = sentinel.next;
        if (node == sentinel) {
            return null;
        }
        // The node is unlinked before it is returned, so the caller can add it elsewhere.
        node.unlink();
        return node;
    }

    /** Unlinks every node. */
    public void clear() {
        // Each node is unlinked one by one, so every one of them can be added elsewhere
        // afterwards.
        while (poll() != null) {
        }
    }

    /** Drops the nodes without unlinking them one by one. */
    public void reset() {
        // The sentinel forgets the nodes, but the nodes keep their old links to each other and to
        // the sentinel.
        sentinel.next = sentinel;
        sentinel.previous = sentinel;
    }

    /**
     * Walks the nodes from the head (LinkedListIterator). The walk reads each node's next link when
     * it moves on, so the list should not change while it runs, except by remove, which unlinks
     * the node just returned.
     */
    public java.util.Iterator iterator() {
        return new LinkedListIterator(this);
    }

    /** The node after the one first() or next() returned last; null once the walk is over. */
    BaseRenderer cursor;

    /** Adds the node at the tail, as add does. */
    public void addLast(BaseRenderer node) {
        add(node);
    }

    /** Adds the node at the head, so it is the next one polled. */
    public void addFirst(BaseRenderer node) {
        if (node.previous != null) {
            node.unlink();
        }
        // The node goes between the sentinel and the old head.
        node.previous = sentinel;
        node.next = sentinel.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    /** Puts the node in at the head of the list (see addFirst). */
    public void insert(BaseRenderer node) {
        addFirst(node);
    }

    /**
     * Starts a walk: returns the head, or null when the list is empty. The walk keeps the node
     * after the one returned, so the caller may unlink the returned node before calling next.
     */
    public BaseRenderer first() {
        BaseRenderer node = sentinel.next;
        if (node == sentinel) {
            cursor = null;
            return null;
        }
        // The cursor is taken before returning, so unlinking the returned node does not break the
        // walk.
        cursor = node.next;
        return node;
    }

    /** The next node of the walk first started, or null at its end. */
    public BaseRenderer next() {
        BaseRenderer node = cursor;
        // Reaching the sentinel ends the walk and clears the cursor.
        if (node == null || node == sentinel) {
            cursor = null;
            return null;
        }
        cursor = node.next;
        return node;
    }

    /** Same as first. */
    public BaseRenderer firstNode() {
        return first();
    }

    /** Same as next. */
    public BaseRenderer nextNode() {
        return next();
    }

    /** The first node of the queue, left in it, or null when the queue is empty. */
    public BaseRenderer peek() {
        BaseRenderer node = sentinel.next;
        return node == sentinel ? null : node;
    }
}
