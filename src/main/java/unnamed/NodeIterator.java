package unnamed;

import java.util.Iterator;

/**
 * Walks every bucket of a NodeList2 in order. Each entry of list.nodes is a sentinel heading a
 * circular chain. segmentIndex is one past the bucket being walked, and when nextNode equals that
 * bucket's sentinel, the bucket is used up.
 */
public class NodeIterator implements Iterator {
    int segmentIndex;
    NodeList2 list;
    Node2 lastReturned = null;
    Node2 nextNode;


    /**
     * Starts at the first node of bucket 0. If bucket 0 is empty, nextNode is its sentinel and the
     * first hasNext or next moves on.
     */
    void reset() {
        this.nextNode = this.list.nodes[0].next;
        this.segmentIndex = 1;
        this.lastReturned = null;
    }

    /**
     * Unlinks the node last handed out. nextNode was taken beforehand, so iteration continues
     * unaffected. Calling again without another next throws IllegalStateException.
     */
    public void removeCurrent() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.unlink();
            this.lastReturned = null;
        }
    }

    public void removeLastReturned() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.unlink();
            this.lastReturned = null;
        }
    }

    /**
     * Same as next, so it also yields null at the end.
     */
    public Node2 nextNodeTyped() {
        return (Node2) this.next();
    }

    @Override
    public void remove() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.unlink();
            this.lastReturned = null;
        }
    }

    /**
     * Same logic as hasNext.
     */
    public boolean hasMoreElements() {
        if (this.nextNode != this.list.nodes[this.segmentIndex - 1]) {
            return true;
        } else {
            while (this.segmentIndex < this.list.nodeCount) {
                ++this.segmentIndex;
                if (this.list.nodes[this.segmentIndex - 1].next
                        != this.list.nodes[this.segmentIndex - 1]) {
                    this.nextNode = this.list.nodes[this.segmentIndex - 1].next;
                    return true;
                }

                this.nextNode = this.list.nodes[this.segmentIndex - 1];
            }

            return false;
        }
    }

    public Object nextElement() {
        if (this.nextNode != this.list.nodes[this.segmentIndex - 1]) {
            Node2 node = this.nextNode;
            this.nextNode = node.next;
            this.lastReturned = node;
            return node;
        } else {
            while (this.segmentIndex < this.list.nodeCount) {
                // The post-increment moves to the next bucket, so the check below compares against
                // that bucket's own sentinel.
                Node2 node = this.list.nodes[this.segmentIndex++].next;
                if (node != this.list.nodes[this.segmentIndex - 1]) {
                    this.nextNode = node.next;
                    this.lastReturned = node;
                    return node;
                }
            }

            return null;
        }
    }

    /**
     * Static form of next for the given iterator; it returns null at the end.
     */
    public static Object advanceCursor(NodeIterator iterator) {
        if (iterator.nextNode != iterator.list.nodes[iterator.segmentIndex - 1]) {
            Node2 node = iterator.nextNode;
            iterator.nextNode = node.next;
            iterator.lastReturned = node;
            return node;
        } else {
            while (iterator.segmentIndex < iterator.list.nodeCount) {
                Node2 node = iterator.list.nodes[iterator.segmentIndex++].next;
                if (node != iterator.list.nodes[iterator.segmentIndex - 1]) {
                    iterator.nextNode = node.next;
                    iterator.lastReturned = node;
                    return node;
                }
            }
            return null;
        }
    }

    public boolean hasMoreNodes() {
        if (this.nextNode != this.list.nodes[this.segmentIndex - 1]) {
            return true;
        } else {
            while (this.segmentIndex < this.list.nodeCount) {
                ++this.segmentIndex;
                if (this.list.nodes[this.segmentIndex - 1].next
                        != this.list.nodes[this.segmentIndex - 1]) {
                    this.nextNode = this.list.nodes[this.segmentIndex - 1].next;
                    return true;
                }

                this.nextNode = this.list.nodes[this.segmentIndex - 1];
            }

            return false;
        }
    }


    void resetCursor() {
        this.nextNode = this.list.nodes[0].next;
        this.segmentIndex = 1;
        this.lastReturned = null;
    }

    public boolean hasMoreItems() {
        if (this.nextNode != this.list.nodes[this.segmentIndex - 1]) {
            return true;
        } else {
            while (this.segmentIndex < this.list.nodeCount) {
                ++this.segmentIndex;
                if (this.list.nodes[this.segmentIndex - 1].next
                        != this.list.nodes[this.segmentIndex - 1]) {
                    this.nextNode = this.list.nodes[this.segmentIndex - 1].next;
                    return true;
                }

                this.nextNode = this.list.nodes[this.segmentIndex - 1];
            }

            return false;
        }
    }

    @Override
    public boolean hasNext() {
        // Skips empty buckets so that the next call to next reads nextNode directly. When none
        // remain, nextNode is left on the last sentinel, so later calls return false at once.
        if (this.nextNode != this.list.nodes[this.segmentIndex - 1]) {
            return true;
        } else {
            while (this.segmentIndex < this.list.nodeCount) {
                ++this.segmentIndex;
                if (this.list.nodes[this.segmentIndex - 1].next
                        != this.list.nodes[this.segmentIndex - 1]) {
                    this.nextNode = this.list.nodes[this.segmentIndex - 1].next;
                    return true;
                }

                this.nextNode = this.list.nodes[this.segmentIndex - 1];
            }

            return false;
        }
    }

    /**
     * list.nodes needs at least one bucket, because reset reads nodes[0].
     */
    NodeIterator(NodeList2 list2) {
        this.list = list2;
        this.reset();
    }

    public Object nextOrNull() {
        if (this.nextNode != this.list.nodes[this.segmentIndex - 1]) {
            Node2 node = this.nextNode;
            this.nextNode = node.next;
            this.lastReturned = node;
            return node;
        } else {
            while (this.segmentIndex < this.list.nodeCount) {
                Node2 node = this.list.nodes[this.segmentIndex++].next;
                if (node != this.list.nodes[this.segmentIndex - 1]) {
                    this.nextNode = node.next;
                    this.lastReturned = node;
                    return node;
                }
            }

            return null;
        }
    }

    public static Object nextFrom(NodeIterator iterator) {
        if (iterator.nextNode != iterator.list.nodes[iterator.segmentIndex - 1]) {
            Node2 node = iterator.nextNode;
            iterator.nextNode = node.next;
            iterator.lastReturned = node;
            return node;
        } else {
            while (iterator.segmentIndex < iterator.list.nodeCount) {
                Node2 node = iterator.list.nodes[iterator.segmentIndex++].next;
                if (node != iterator.list.nodes[iterator.segmentIndex - 1]) {
                    iterator.nextNode = node.next;
                    iterator.lastReturned = node;
                    return node;
                }
            }
            return null;
        }
    }


    @Override
    public Object next() {
        if (this.nextNode != this.list.nodes[this.segmentIndex - 1]) {
            Node2 node = this.nextNode;
            this.nextNode = node.next;
            this.lastReturned = node;
            return node;
        } else {
            while (this.segmentIndex < this.list.nodeCount) {
                Node2 node = this.list.nodes[this.segmentIndex++].next;
                if (node != this.list.nodes[this.segmentIndex - 1]) {
                    this.nextNode = node.next;
                    this.lastReturned = node;
                    return node;
                }
            }

            return null;
        }
    }
}
