package unnamed;

/**
 * The outcome of an insert into a TextBuffer: where the inserted text starts and the index just
 * after it, where the caret goes.
 */
public class EditResult {

    /** The index the inserted text starts at. */
    final int start;

    /** The index just after the inserted text; equal to start when nothing went in. */
    final int end;

    EditResult(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * The caret position after the insert: the index just after the inserted text. Anchor and
     * caret both take it, so the selection collapses there. The guard is not read.
     */
    int position(int guard) {
        // Inserting "ab" at 3 gives start 3 and end 5, so the caret lands at 5.
        return end;
    }
}
