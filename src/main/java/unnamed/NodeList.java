package unnamed;

/** A queue of nodes: a circular list around a sentinel, added at the tail and polled at the head. */
public class NodeList {

    final BaseRenderer sentinel = new BaseRenderer();

    public NodeList() {
        sentinel.next = sentinel;
        sentinel.previous = sentinel;
    }

    public void add(BaseRenderer node) {
        if (node.previous != null) {
            node.unlink();
        }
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
        node.unlink();
        return node;
    }

    /** Unlinks every node. */
    public void clear() {
        while (poll() != null) {
        }
    }

    /** Drops the nodes without unlinking them one by one. */
    public void reset() {
        sentinel.next = sentinel;
        sentinel.previous = sentinel;
    }
}
