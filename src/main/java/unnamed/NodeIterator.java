/*
 * Gives one cursor over every node of a NodeTable, bucket by bucket, through several groups of
 * methods with the same bodies: the has-more checks, the fetches (two of them static and taking
 * the iterator), the removals and the resets. All of them share three fields: the bucket position,
 * the node to hand out next and the node last handed out. A check may move the cursor on to the
 * next non-empty bucket but never hands a node out. A removal needs a fetch since the last removal
 * or reset, because it unlinks the node last handed out and then clears it.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks every bucket of a NodeTable in order. Each entry of list.buckets is a sentinel heading a
 * circular chain. segmentIndex is one past the bucket being walked, and when nextNode equals that
 * bucket's sentinel, the bucket is used up.
 */
public class NodeIterator implements Iterator {
    /**
     * One-based: buckets[segmentIndex - 1] is the sentinel of the bucket being walked, so the
     * value runs from 1 up to list.bucketCount.
     */
    int segmentIndex;
    NodeTable list;
    /**
     * Set by each fetch and cleared by each removal and reset; removing while it is null throws
     * IllegalStateException.
     */
    BaseRenderer lastReturned = null;
    /**
     * Either a real node still to hand out in the current bucket, or that bucket's sentinel once
     * the bucket is used up.
     */
    BaseRenderer nextNode;


    void reset() {
        // If bucket 0 is empty, its next is the sentinel itself, so the first check or fetch moves
        // straight on to later buckets.
        this.nextNode = this.list.buckets[0].next;
        this.segmentIndex = 1;
        this.lastReturned = null;
    }

    public void removeCurrent() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            // nextNode was taken from this node's next link during the fetch, so removing the node
            // here does not move the cursor.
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

    public BaseRenderer nextNodeTyped() {
        // A null result passes the cast, so this also yields null once the buckets are used up.
        return (BaseRenderer) this.next();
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

    public boolean hasMoreElements() {
        // With 4 buckets where only bucket 2 holds nodes and the cursor on bucket 0's sentinel,
        // the loop raises segmentIndex to 2 (bucket 1 is empty, so nextNode becomes its sentinel),
        // then to 3, and there points nextNode at bucket 2's first node.
        if (this.nextNode != this.list.buckets[this.segmentIndex - 1]) {
            return true;
        } else {
            while (this.segmentIndex < this.list.bucketCount) {
                ++this.segmentIndex;
                if (this.list.buckets[this.segmentIndex - 1].next
                        != this.list.buckets[this.segmentIndex - 1]) {
                    this.nextNode = this.list.buckets[this.segmentIndex - 1].next;
                    return true;
                }

                // Parking nextNode on the empty bucket's sentinel keeps nextNode inside bucket
                // segmentIndex - 1, so a later call resumes from this bucket.
                this.nextNode = this.list.buckets[this.segmentIndex - 1];
            }

            // segmentIndex is now bucketCount and nextNode the last sentinel, so any further check
            // returns false without looping.
            return false;
        }
    }

    public Object nextElement() {
        // Hands out nextNode and steps along its chain; once the bucket is used up it scans later
        // buckets with a post-increment, so after it buckets[segmentIndex - 1] is the bucket just
        // read.
        if (this.nextNode != this.list.buckets[this.segmentIndex - 1]) {
            BaseRenderer node = this.nextNode;
            this.nextNode = node.next;
            this.lastReturned = node;
            return node;
        } else {
            while (this.segmentIndex < this.list.bucketCount) {
                BaseRenderer node = this.list.buckets[this.segmentIndex++].next;
                if (node != this.list.buckets[this.segmentIndex - 1]) {
                    this.nextNode = node.next;
                    this.lastReturned = node;
                    return node;
                }
            }

            // Returns null instead of throwing once every bucket is used up, so callers should
            // test the result or call a has-more check first.
            return null;
        }
    }

    /**
     * Static form of the fetch that works on the given iterator and changes the same three fields.
     */
    public static Object advanceCursor(NodeIterator iterator) {
        if (iterator.nextNode != iterator.list.buckets[iterator.segmentIndex - 1]) {
            BaseRenderer node = iterator.nextNode;
            iterator.nextNode = node.next;
            iterator.lastReturned = node;
            return node;
        } else {
            while (iterator.segmentIndex < iterator.list.bucketCount) {
                BaseRenderer node = iterator.list.buckets[iterator.segmentIndex++].next;
                if (node != iterator.list.buckets[iterator.segmentIndex - 1]) {
                    iterator.nextNode = node.next;
                    iterator.lastReturned = node;
                    return node;
                }
            }
            return null;
        }
    }

    public boolean hasMoreNodes() {
        if (this.nextNode != this.list.buckets[this.segmentIndex - 1]) {
            return true;
        } else {
            while (this.segmentIndex < this.list.bucketCount) {
                ++this.segmentIndex;
                if (this.list.buckets[this.segmentIndex - 1].next
                        != this.list.buckets[this.segmentIndex - 1]) {
                    this.nextNode = this.list.buckets[this.segmentIndex - 1].next;
                    return true;
                }

                this.nextNode = this.list.buckets[this.segmentIndex - 1];
            }

            return false;
        }
    }


    void resetCursor() {
        this.nextNode = this.list.buckets[0].next;
        this.segmentIndex = 1;
        this.lastReturned = null;
    }

    public boolean hasMoreItems() {
        if (this.nextNode != this.list.buckets[this.segmentIndex - 1]) {
            return true;
        } else {
            while (this.segmentIndex < this.list.bucketCount) {
                ++this.segmentIndex;
                if (this.list.buckets[this.segmentIndex - 1].next
                        != this.list.buckets[this.segmentIndex - 1]) {
                    this.nextNode = this.list.buckets[this.segmentIndex - 1].next;
                    return true;
                }

                this.nextNode = this.list.buckets[this.segmentIndex - 1];
            }

            return false;
        }
    }

    @Override
    public boolean hasNext() {
        // Calling this may move segmentIndex and nextNode, yet repeated calls without a fetch give
        // the same answer, since the bucket found stays the current one.
        if (this.nextNode != this.list.buckets[this.segmentIndex - 1]) {
            return true;
        } else {
            while (this.segmentIndex < this.list.bucketCount) {
                ++this.segmentIndex;
                if (this.list.buckets[this.segmentIndex - 1].next
                        != this.list.buckets[this.segmentIndex - 1]) {
                    this.nextNode = this.list.buckets[this.segmentIndex - 1].next;
                    return true;
                }

                this.nextNode = this.list.buckets[this.segmentIndex - 1];
            }

            return false;
        }
    }

    /**
     * list.buckets needs at least one bucket, because reset reads buckets[0].
     */
    NodeIterator(NodeTable list2) {
        this.list = list2;
        // The cursor is ready once the constructor returns; no separate reset call is needed.
        this.reset();
    }

    public Object nextOrNull() {
        if (this.nextNode != this.list.buckets[this.segmentIndex - 1]) {
            BaseRenderer node = this.nextNode;
            this.nextNode = node.next;
            this.lastReturned = node;
            return node;
        } else {
            while (this.segmentIndex < this.list.bucketCount) {
                BaseRenderer node = this.list.buckets[this.segmentIndex++].next;
                if (node != this.list.buckets[this.segmentIndex - 1]) {
                    this.nextNode = node.next;
                    this.lastReturned = node;
                    return node;
                }
            }

            return null;
        }
    }

    public static Object nextFrom(NodeIterator iterator) {
        if (iterator.nextNode != iterator.list.buckets[iterator.segmentIndex - 1]) {
            BaseRenderer node = iterator.nextNode;
            iterator.nextNode = node.next;
            iterator.lastReturned = node;
            return node;
        } else {
            while (iterator.segmentIndex < iterator.list.bucketCount) {
                BaseRenderer node = iterator.list.buckets[iterator.segmentIndex++].next;
                if (node != iterator.list.buckets[iterator.segmentIndex - 1]) {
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
        if (this.nextNode != this.list.buckets[this.segmentIndex - 1]) {
            BaseRenderer node = this.nextNode;
            this.nextNode = node.next;
            this.lastReturned = node;
            return node;
        } else {
            while (this.segmentIndex < this.list.bucketCount) {
                BaseRenderer node = this.list.buckets[this.segmentIndex++].next;
                if (node != this.list.buckets[this.segmentIndex - 1]) {
                    this.nextNode = node.next;
                    this.lastReturned = node;
                    return node;
                }
            }

            return null;
        }
    }
}
