package unnamed;

/**
 * A hash table of nodes keyed by a long. Each bucket is a circular list with a sentinel head,
 * linked through the node's primary links (BaseRenderer.previous/next), so a node sits in at most
 * one table and {@link BaseRenderer#unlink()} takes it out again. The bucket count is a power of
 * two and the low bits of the key pick the bucket.
 */
public class NodeTable {

    /** The sentinel heads, one a bucket; an empty bucket's head links to itself. */
    final BaseRenderer[] buckets;
    /** The number of buckets (a power of two). */
    final int bucketCount;

    /** Iteration state of first/next: the bucket being walked and the node to return next. */
    int iterBucket;
    BaseRenderer iterNext;

    public NodeTable(int size) {
        // Rounds up to a power of two: size 100 gives 128, and a size of 1 or less gives 1 bucket.
        int count = 1;
        while (count < size) {
            count <<= 1;
        }
        this.bucketCount = count;
        this.buckets = new BaseRenderer[count];
        for (int i = 0; i < count; i++) {
            BaseRenderer head = new BaseRenderer();
            head.previous = head;
            head.next = head;
            this.buckets[i] = head;
        }
    }

    /** The first node stored under key, or null. */
    public BaseRenderer get(long key) {
        // Masking with bucketCount - 1 keeps the low bits, so negative keys also land in a valid
        // bucket.
        BaseRenderer head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
        for (BaseRenderer node = head.next; node != head; node = node.next) {
            // put never replaces a node, so a key can appear twice. Since put appends, get returns
            // the one stored first.
            if (node.key == key) {
                return node;
            }
        }
        return null;
    }

    /**
     * Stores node under key at the end of its bucket. A node that is still in a table (this one or
     * another) is taken out of it first.
     */
    public void put(BaseRenderer node, long key) {
        // A node still linked somewhere is unlinked first, so it never sits in two buckets.
        if (node.previous != null) {
            node.unlink();
        }
        BaseRenderer head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
        node.previous = head.previous;
        node.next = head;
        node.previous.next = node;
        node.next.previous = node;
        // The key is set last and only matters for later lookups and matches.
        node.key = key;
    }

    /** Starts a walk over every node: the first node of the first non-empty bucket, or null. */
    public BaseRenderer first() {
        this.iterBucket = 0;
        this.iterNext = null;
        return this.next();
    }

    /**
     * The next node of the walk that first started, or null at the end. The node after the one
     * returned is remembered before returning, so the caller may unlink or move the returned node.
     */
    public BaseRenderer next() {
        // When iterNext is the sentinel of the bucket just walked (iterBucket - 1), that bucket is
        // finished and the walk moves on.
        if (this.iterNext != null && this.iterBucket > 0 && this.iterNext != this.buckets[this.iterBucket - 1]) {
            BaseRenderer node = this.iterNext;
            this.iterNext = node.next;
            return node;
        }
        // Skips empty buckets. iterBucket always points one past the bucket being walked.
        while (this.iterBucket < this.bucketCount) {
            BaseRenderer head = this.buckets[this.iterBucket++];
            BaseRenderer node = head.next;
            if (node != head) {
                this.iterNext = node.next;
                return node;
            }
        }
        // Clearing iterNext makes later next calls keep returning null until first is called
        // again.
        this.iterNext = null;
        return null;
    }

    /** The next node of table's walk (see {@link #next()}). */
    public static BaseRenderer nextNode(NodeTable table) {
        return table.next();
    }

    /** Takes every node out of the table (each is unlinked), leaving it empty. */
    public void clearAll() {
        for (int i = 0; i < this.bucketCount; i++) {
            BaseRenderer head = this.buckets[i];
            // Unlinking the head's next node until the sentinel links to itself empties the
            // bucket.
            while (head.next != head) {
                head.next.unlink();
            }
        }
        // Resets the walk, which would otherwise point at nodes that have been removed.
        this.iterBucket = 0;
        this.iterNext = null;
    }
}
