package unnamed;

/**
 * The node base of the client's linked lists and hash tables: a key and the two links of a
 * circular list with a sentinel head.
 */
public class BaseRenderer {

    public long key;
    public BaseRenderer previous;
    public BaseRenderer next;

    /** Takes the node out of its list; a node that is in no list is left alone. */
    public void unlink() {
        // Only a linked node has previous set, and then next is set too; so both neighbours are
        // relinked.
        if (this.previous != null) {
            this.previous.next = this.next;
            this.next.previous = this.previous;
            // With both links cleared, isLinked is false and a second unlink does nothing.
            this.next = null;
            this.previous = null;
        }
    }

    /** Hands the node back: it leaves the list it is in. */
    public void release() {
        unlink();
    }

    public boolean isLinked() {
        return this.previous != null;
    }

    public BaseRenderer getNext() {
        return this.next;
    }
}
