package unnamed;

/**
 * Block type 2 of a WidgetDef patch.
 * Sets a long setting. Bytes: key (u16), value (i64).
 */
public class Type2Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int key;
    long value;

    Type2Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        key = Buffer2.readUnsignedShort2(buffer, 0);
        // Eight bytes, read after the 2-byte key.
        value = buffer.readLong(0);
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // The value is kept as a long, which sets it apart from the int blocks.
        target.setSetting(key, value);
    }
}
