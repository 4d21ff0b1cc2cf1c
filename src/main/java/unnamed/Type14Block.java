package unnamed;

/**
 * Block type 14 of a WidgetDef patch.
 * Sets an int setting from a signed short. Bytes: key (u16), value (s16).
 */
public class Type14Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int key;
    int value;

    Type14Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        key = Buffer2.readUnsignedShort2(buffer, 0);
        // Sign-extended: 0xFFFF gives -1, 0x7FFF gives 32767.
        value = buffer.readShort((byte) 16);
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // The setting keeps the int value, not a short.
        target.setSetting(key, value);
    }
}
