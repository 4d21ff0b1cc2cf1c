/*
 * Walks a circular DoublyLinkedList from the node after the sentinel head up to the head, handing
 * out each LinkedNode once. The many next-style methods share one step: return the current node,
 * advance nextNode and remember the node in lastReturned. The remove-style methods unlink that
 * remembered node, and the has-style methods compare nextNode with the head.
 */
package unnamed;

import java.util.Iterator;

public class DoublyLinkedIterator implements Iterator {

    LinkedNode nextNode;
    DoublyLinkedList list;
    LinkedNode lastReturned = null;

    public boolean isNotEnd() {
        return this.nextNode != this.list.head;
    }

    public Object nextEntry() {
        LinkedNode node = this.nextNode;
        // Reaching the sentinel ends the walk: nextNode becomes null and null is returned instead
        // of the head, so the sentinel is never handed out.
        if (node == this.list.head) {
            nextNode = null;
            node = null;
        } else {
            nextNode = node.next;
        }

        // At the end this stores null, so a remove call right after the final null return throws
        // IllegalStateException.
        lastReturned = node;
        return node;
    }

    public boolean isNotAtEnd() {
        return this.nextNode != this.list.head;
    }

    @Override
    public void remove() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            // nextNode was moved past this node when it was returned, so unlinking it does not
            // break the rest of the walk.
            this.lastReturned.unlinkFromList();
            // Clearing it makes a second remove without a new next call throw.
            lastReturned = null;
        }
    }

    public boolean hasRemaining() {
        return this.nextNode != this.list.head;
    }

    public Object advanceEntry() {
        LinkedNode node = this.nextNode;
        if (node == this.list.head) {
            nextNode = null;
            node = null;
        } else {
            nextNode = node.next;
        }

        lastReturned = node;
        return node;
    }

    public Object stepEntry() {
        LinkedNode node = this.nextNode;
        if (node == this.list.head) {
            nextNode = null;
            node = null;
        } else {
            nextNode = node.next;
        }

        lastReturned = node;
        return node;
    }

    @Override
    public Object next() {
        LinkedNode node = this.nextNode;
        if (node == this.list.head) {
            nextNode = null;
            node = null;
        } else {
            nextNode = node.next;
        }

        lastReturned = node;
        return node;
    }

    public static Object nextOf(DoublyLinkedIterator iterator) {
        if (iterator == null) {
            iterator.hasRemaining();
        }

        LinkedNode node = iterator.nextNode;
        if (node == iterator.list.head) {
            iterator.nextNode = null;
            node = null;
        } else {
            iterator.nextNode = node.next;
        }

        iterator.lastReturned = node;
        return node;
    }

    @Override
    public boolean hasNext() {
        return this.nextNode != this.list.head;
    }

    DoublyLinkedIterator(DoublyLinkedList list) {
        this.list = list;
        // On an empty list head.next is the head itself, so hasNext is false straight away.
        nextNode = this.list.head.next;
        lastReturned = null;
    }

    public void removeCurrent() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.unlinkFromList();
            lastReturned = null;
        }
    }

    public void deleteCurrent() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.unlinkFromList();
            lastReturned = null;
        }
    }
}
