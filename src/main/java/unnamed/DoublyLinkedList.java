package unnamed;

import java.util.Iterator;

/**
 * Circular doubly linked list of LinkedNodes, through their prev/next links, with a sentinel
 * head (the archive code's queues; NodeQueue is its other name). cursor keeps the position
 * between calls to takeFirst, takeNext and the poll methods.
 */
public class DoublyLinkedList implements Iterable {

    LinkedNode cursor;
    public LinkedNode head = new LinkedNode();

    /**
     * A non-null prev marks the node as linked, so it is detached first and never sits in two
     * lists. It goes between head.prev and head, i.e. the tail. Example: head<->A, append B
     * gives B.prev=A, B.next=head, A.next=B, head.prev=B.
     */
    public void appendNode(LinkedNode node) {
        if (node.prev != null) {
            node.unlinkFromList();
        }

        node.prev = this.head.prev;
        node.next = this.head;
        // The neighbour links must be set last, since they are reached through node.prev and
        // node.next.
        node.prev.next = node;
        node.next.prev = node;
    }

    public void appendNodeCopy(LinkedNode node) {
        this.appendNode(node);
    }

    /**
     * An empty list is a sentinel whose next and previous point to itself.
     */
    public DoublyLinkedList() {
        // Empty circular list: the sentinel links to itself.
        this.head.next = this.head;
        this.head.prev = this.head;
    }

    /**
     * Each pass detaches head.next, so the loop ends only once unlinkFromList leaves the sentinel
     * alone.
     */
    public void clearList() {
        while(this.head.next != this.head) {
            this.head.next.unlinkFromList();
        }

    }

    public static Iterator iteratorOf(DoublyLinkedList list) {
        if (list == null) {
            list.iterator();
        }

        return new DoublyLinkedIterator(list);
    }

    /**
     * Places node directly after target, between target and target.next.
     */
    public static void insertBefore(LinkedNode node, LinkedNode target) {
        if (node.prev != null) {
            node.unlinkFromList();
        }

        node.prev = target;
        node.next = target.next;
        node.prev.next = node;
        node.next.prev = node;
    }

    /**
     * Returns the first node without removing it and leaves cursor on its successor for takeNext.
     * Returns null on an empty list.
     */
    public LinkedNode takeFirst() {
        return this.nextAfter(null);
    }

    @Override
    public Iterator iterator() {
        return new DoublyLinkedIterator(this);
    }

    /**
     * The cursor must first be set by takeFirst, pollNext or nextAfter. At the sentinel this
     * returns null and clears the cursor.
     */
    public LinkedNode takeNext() {
        if (this.cursor == this.head) {
            cursor = null;
            return null;
        } else {
            LinkedNode node = this.cursor;
            this.cursor = node.next;
            return node;
        }
    }

    public LinkedNode takeNextAlt() {
        if (this.cursor == this.head) {
            cursor = null;
            return null;
        } else {
            LinkedNode node = this.cursor;
            this.cursor = node.next;
            return node;
        }
    }

    public Iterator newIterator() {
        return new DoublyLinkedIterator(this);
    }

    public static void insertBeforeNode(LinkedNode node, LinkedNode target) {
        if (node.prev != null) {
            node.unlinkFromList();
        }

        node.prev = target;
        node.next = target.next;
        node.prev.next = node;
        node.next.prev = node;
    }

    public void clearListAlt() {
        while(this.head.next != this.head) {
            this.head.next.unlinkFromList();
        }

    }

    /**
     * Inserts before the sentinel, i.e. at the tail, exactly like appendNode. addFirstNode,
     * pushNode and insertAtHead do the same.
     */
    public void prependNode(LinkedNode node) {
        if (node.prev != null) {
            node.unlinkFromList();
        }

        node.prev = this.head.prev;
        node.next = this.head;
        node.prev.next = node;
        node.next.prev = node;
    }

    /**
     * Static form of takeNext.
     */
    public static LinkedNode pollHead(DoublyLinkedList list) {
        if (list.cursor == list.head) {
            list.cursor = null;
            return null;
        } else {
            LinkedNode node = list.cursor;
            list.cursor = node.next;
            return node;
        }
    }

    public void clearListAgain() {
        while(this.head.next != this.head) {
            this.head.next.unlinkFromList();
        }

    }

    /**
     * A non-null start is itself returned, not its successor. A null start begins at the first
     * node.
     */
    LinkedNode nextAfter(LinkedNode start) {
        LinkedNode node;
        if (start == null) {
            node = this.head.next;
        } else {
            node = start;
        }

        if (node == this.head) {
            cursor = null;
            return null;
        } else {
            cursor = node.next;
            return node;
        }
    }

    /**
     * Detaches and returns the first node, or null when the list is empty.
     */
    public LinkedNode removeFirst() {
        LinkedNode node = this.head.next;
        if (node == this.head) {
            return null;
        } else {
            node.unlinkFromList();
            return node;
        }
    }

    public void addFirstNode(LinkedNode node) {
        if (node.prev != null) {
            node.unlinkFromList();
        }

        node.prev = this.head.prev;
        node.next = this.head;
        node.prev.next = node;
        node.next.prev = node;
    }

    LinkedNode nextAfterAlt(LinkedNode start) {
        LinkedNode node;
        if (start == null) {
            node = this.head.next;
        } else {
            node = start;
        }

        if (node == this.head) {
            cursor = null;
            return null;
        } else {
            cursor = node.next;
            return node;
        }
    }

    public static void insertAtHead(DoublyLinkedList list, LinkedNode node) {
        if (list == null) {
            list.removeFirst();
        }

        if (node.prev != null) {
            node.unlinkFromList();
        }

        node.prev = list.head.prev;
        node.next = list.head;
        node.prev.next = node;
        node.next.prev = node;
    }

    LinkedNode nextAfterThird(LinkedNode start) {
        LinkedNode node;
        if (start == null) {
            node = this.head.next;
        } else {
            node = start;
        }

        if (node == this.head) {
            cursor = null;
            return null;
        } else {
            cursor = node.next;
            return node;
        }
    }

    public void pushNode(LinkedNode node) {
        if (node.prev != null) {
            node.unlinkFromList();
        }

        node.prev = this.head.prev;
        node.next = this.head;
        node.prev.next = node;
        node.next.prev = node;
    }

    public static LinkedNode removeFirstOf(DoublyLinkedList list) {
        if (list == null) {
            list.pollNextAlt();
        }

        LinkedNode node = list.head.next;
        if (node == list.head) {
            return null;
        } else {
            node.unlinkFromList();
            return node;
        }
    }

    public LinkedNode takeCursor() {
        if (this.cursor == this.head) {
            cursor = null;
            return null;
        } else {
            LinkedNode node = this.cursor;
            this.cursor = node.next;
            return node;
        }
    }

    public LinkedNode pollNext() {
        return this.nextAfter(null);
    }

    public LinkedNode pollNextAlt() {
        return this.nextAfterThird(null);
    }

    // The list as a queue, under the names that the disk worker (Worker.queue), the archives and
    // the resource loader (its recycleQueue) call, which name it NodeQueue.

    /** Puts node at the front (after the sentinel). A node that is in a list already is moved. */
    public void addFirst(LinkedNode node) {
        insertBefore(node, this.head);
    }

    /** Puts node at the back. A node that is in a list already is moved. */
    public void addLast(LinkedNode node) {
        this.appendNode(node);
    }

    /** Puts node at the back of list. */
    public static void append(DoublyLinkedList list, LinkedNode node) {
        list.appendNode(node);
    }

    /** The front node without taking it out, or null. */
    public LinkedNode peekFirst() {
        return this.head.next == this.head ? null : this.head.next;
    }

    public boolean isEmpty() {
        return this.head.next == this.head;
    }

    /** Starts a walk from the front (takeFirst). */
    public LinkedNode first() {
        return this.takeFirst();
    }

    /** The next node of the walk that first started (takeNext), or null once it is over. */
    public LinkedNode next() {
        return this.cursor == null ? null : this.takeNext();
    }
}
