/*
 * Walks a NodeList of BaseRenderer nodes from the node after its sentinel until it meets the
 * sentinel again, and can be rebound to another list and rewound. The next-style methods share one
 * step that returns the current node, moves nextNode on and remembers the node in lastReturned.
 * The remove-style methods unlink that node. The has-style methods check nextNode against both the
 * sentinel and null.
 */
package unnamed;

import java.util.Iterator;

public class NodeListIterator implements Iterator {

    BaseRenderer nextNode;
    NodeList list;
    BaseRenderer lastReturned = null;

    void rewind() {
        // A null list leaves nextNode null; otherwise the walk starts at the first real node.
        // lastReturned is cleared so no stale node can be removed.
        nextNode = list != null ? list.sentinel.next : null;
        lastReturned = null;
    }

    NodeListIterator(NodeList list) {
        this.assignList(list);
    }

    @Override
    public boolean hasNext() {
        // The null test covers the state after next has returned null at the sentinel, when
        // nextNode has been cleared.
        return this.nextNode != this.list.sentinel && this.nextNode != null;
    }

    @Override
    public Object next() {
        BaseRenderer node = this.nextNode;
        // At the sentinel the walk ends: null is returned and nextNode is cleared, so the
        // has-style methods report false from then on.
        if (node == this.list.sentinel) {
            nextNode = null;
            node = null;
        } else {
            nextNode = node.next;
        }

        lastReturned = node;
        return node;
    }

    @Override
    public void remove() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            // nextNode already points past this node, so unlinking it during a walk keeps the walk
            // going.
            this.lastReturned.unlink();
            // Cleared so that a second remove without an intervening next throws.
            lastReturned = null;
        }
    }

    public boolean hasNextNode() {
        return this.nextNode != this.list.sentinel && this.nextNode != null;
    }

    void setList(NodeList list) {
        this.list = list;
        rewind();
    }

    public boolean hasNextItem() {
        return this.nextNode != this.list.sentinel && this.nextNode != null;
    }

    void rewindFromStart() {
        nextNode = list != null ? list.sentinel.next : null;
        lastReturned = null;
    }

    void restart() {
        nextNode = list != null ? list.sentinel.next : null;
        lastReturned = null;
    }

    public Object nextElement() {
        BaseRenderer node = this.nextNode;
        if (node == this.list.sentinel) {
            nextNode = null;
            node = null;
        } else {
            nextNode = node.next;
        }

        lastReturned = node;
        return node;
    }

    public static void setListOf(NodeListIterator iterator, NodeList list) {
        if (iterator == null) {
            iterator.advance();
        }

        // Same as setList: binding a new list always rewinds to its first node.
        iterator.list = list;
        iterator.rewind();
    }

    public Object advance() {
        BaseRenderer node = this.nextNode;
        if (node == this.list.sentinel) {
            nextNode = null;
            node = null;
        } else {
            nextNode = node.next;
        }

        lastReturned = node;
        return node;
    }

    void reposition() {
        nextNode = list != null ? list.sentinel.next : null;
        lastReturned = null;
    }

    public Object step() {
        BaseRenderer node = this.nextNode;
        if (node == this.list.sentinel) {
            nextNode = null;
            node = null;
        } else {
            nextNode = node.next;
        }

        lastReturned = node;
        return node;
    }

    public boolean hasMore() {
        return this.nextNode != this.list.sentinel && this.nextNode != null;
    }

    public boolean hasMoreNodes() {
        return this.nextNode != this.list.sentinel && this.nextNode != null;
    }

    void assign(NodeList list) {
        this.list = list;
        rewind();
    }

    void assignList(NodeList list) {
        this.list = list;
        rewind();
    }

    public void removeCurrent() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.unlink();
            lastReturned = null;
        }
    }

    /**
     * Only tests whether the holder's value field is set; it does not touch any iterator.
     */
    public static boolean hasValue(Holder holder) {
        return holder.value != null;
    }

    public static Object nextOf(NodeListIterator iterator) {
        BaseRenderer node = iterator.nextNode;
        if (node == iterator.list.sentinel) {
            iterator.nextNode = null;
            node = null;
        } else {
            iterator.nextNode = node.next;
        }

        iterator.lastReturned = node;
        return node;
    }

    public void deleteCurrent() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.unlink();
            lastReturned = null;
        }
    }
}
