package unnamed;

/**
 * Block type 8 of a WidgetDef patch.
 * Removes a setting. Bytes: key (u16).
 */
public class Type8Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int key;

    Type8Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        key = Buffer2.readUnsignedShort2(buffer, 0);
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // Only this one key is removed; type 10 removes a range.
        target.removeSetting(key);
    }
}
