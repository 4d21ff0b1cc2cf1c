package unnamed;

import java.util.Iterator;

/** The children of a WorldGroup: a NodeTable of ChildEntry nodes keyed by the child's index. */
public class ChildTable extends NodeTable implements Iterable<ChildEntry> {

	public ChildTable(int size) {
		super(size);
	}

	/** The entry filed under index, or null. */
	public BaseRenderer byIndex(int index) {
		return get(index);
	}

	/** Walks the entries bucket by bucket. */
	@Override
	@SuppressWarnings("unchecked")
	public Iterator<ChildEntry> iterator() {
		// Order is by bucket, which need not be index order.
		return new HashTableIterator(this);
	}
}
