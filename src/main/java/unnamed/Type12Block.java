package unnamed;

/**
 * Block type 12 of a WidgetDef patch.
 * Sets the record's title. Bytes: title (0-terminated string).
 */
public class Type12Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    String title;

    Type12Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        // Reads up to the 0 terminator, so the next block starts right after it.
        title = buffer.readStringChecked(0);
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // This replaces any earlier title; it is not appended to it.
        target.title = title;
    }
}
