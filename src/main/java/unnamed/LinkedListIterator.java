/*
 * Walks a circular list from the node after its sentinel until it returns to the sentinel, and can
 * unlink the node last returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class LinkedListIterator implements Iterator {
	public LinkedListIterator(NodeList list) {
		this.list = list;
		cursor = list.sentinel.getNext();
	}

	@Override
	public boolean hasNext() {
		return cursor != list.sentinel;
	}

	@Override
	public BaseRenderer next() {
		if (cursor == list.sentinel)
			throw new NoSuchElementException();
		BaseRenderer result = (BaseRenderer) cursor;
		cursor = cursor.getNext();
		return result;
	}

	@Override
	public void remove() {
		// The node before the cursor is the last returned; the sentinel there means next has not
		// run.
		BaseRenderer node = cursor.previous;
		if (node == list.sentinel)
			throw new IllegalStateException();
		node.unlink();
	}

	public final NodeList list;
	public BaseRenderer cursor;

	public static void writeToBuffer(RingBuffer buffer, int value) {
		buffer.values[(buffer.position += 1787332678) * -362269789 - 1 & 0x1f] = value;
	}
}
