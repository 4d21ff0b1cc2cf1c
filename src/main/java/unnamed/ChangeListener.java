package unnamed;

/**
 * Told when a text field changes: one listener hears about text edits, another about caret and
 * selection moves.
 */
public interface ChangeListener {

    /** Called after the change. The guard is not read. */
    void onChange(int guard);
}
