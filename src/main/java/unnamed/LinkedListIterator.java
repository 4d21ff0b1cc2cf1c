package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class LinkedListIterator implements Iterator {
	public LinkedListIterator(NodeList list) {
		this.list = list;
		// The list is circular around its sentinel, so an empty list starts with the cursor on the
		// sentinel.
		cursor = list.sentinel.nextNode();
	}

	@Override
	public boolean hasNext() {
		return cursor != list.sentinel;
	}

	@Override
	public ListEntry next() {
		if (cursor == list.sentinel)
			throw new NoSuchElementException();
		ListEntry result = (ListEntry) cursor;
		cursor = cursor.nextNode();
		return result;
	}

	@Override
	public void remove() {
		// The node before the cursor is the one next() returned last. If it is the sentinel,
		// nothing has been returned yet.
		ListNode node = cursor.previousNode();
		if (node == list.sentinel)
			throw new IllegalStateException();
		node.unlink();
	}

	public final NodeList list;
	public ListNode cursor;

	public static void writeToBuffer(RingBuffer buffer, int value) {
		// The 0x1f mask keeps the slot within 0 to 31.
		buffer.values[(buffer.position += 1787332678) * -362269789 - 1 & 0x1f] = value;
	}
}
