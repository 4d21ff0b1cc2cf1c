/*
 * Walks every node of a bucketed table, bucket by bucket, without changing the table; each bucket
 * is a sentinel head of a circular list.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class HashTableIterator implements Iterator {
	public HashTableIterator(NodeTable table) {
		this.table = table;
	}

	@Override
	public boolean hasNext() {
		// bucketIndex is one past the bucket being walked; that bucket is exhausted once current
		// has come back round to its head.
		if (bucketIndex > 0 && table.buckets[bucketIndex - 1] != current)
			return true;
		else {
			for (int i = bucketIndex; i < table.bucketCount; i++) {
				BaseRenderer head = table.buckets[i];
				// A head linked to itself marks an empty bucket.
				if (head != head.getNext())
					return true;
			}
			return false;
		}
	}

	@Override
	public BaseRenderer next() {
		if (bucketIndex > 0 && table.buckets[bucketIndex - 1] != current) {
			BaseRenderer current = this.current;
			this.current = current.getNext();
			return current;
		}
		while (bucketIndex < table.bucketCount) {
			BaseRenderer head = table.buckets[bucketIndex++];
			BaseRenderer node = head.getNext();
			if (head != node) {
				// Keeps the node after the one returned, so the next call continues in this
				// bucket.
				current = node.getNext();
				return node;
			}
		}
		throw new NoSuchElementException();
	}

	public final NodeTable table;
	public int bucketIndex;
	public BaseRenderer current;

	public static boolean withinBounds(Animation bounds) {
		// a null argument fails here with a NullPointerException
		if (bounds == null) {
			bounds.isFinished();
		}
		return bounds.position * 1883191353 >= bounds.limit * -665926205;
	}

	public static void clearReference(ReferenceHolder reference) {
		// a null argument fails here with a NullPointerException
		if (reference == null) {
			reference.verify();
			return;
		}
		reference.reference = null;
	}
}
