package unnamed;

/**
 * Block type 5 of a WidgetDef patch.
 * Sets a flag setting. Bytes: key (u16), value (u8, 1 for true).
 */
public class Type5Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int key;
    boolean value;

    Type5Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        key = Buffer2.readUnsignedShort2(buffer, 0);
        // Only the byte 1 reads as true; 0, 2 and 255 all read as false.
        value = buffer.readUnsignedByte(0) == 1;
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // The value is stored as a boolean, not as 0 or 1.
        target.setSetting(key, value);
    }
}
