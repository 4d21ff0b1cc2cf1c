package unnamed;

/**
 * Block type 6 of a WidgetDef patch.
 * Adds to an int setting (a missing one counts as 0). Bytes: key (u16), amount (i32).
 */
public class Type6Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int key;
    int amount;

    Type6Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        key = Buffer2.readUnsignedShort2(buffer, 0);
        amount = buffer.readInt();
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // The sum is int arithmetic and wraps on overflow: Integer.MAX_VALUE + 1 becomes
        // Integer.MIN_VALUE.
        target.setSetting(key, target.getInt(key) + amount);
    }
}
