package unnamed;

/**
 * Block type 13 of a WidgetDef patch.
 * Sets an int setting from one signed byte. Bytes: key (u16), value (s8).
 */
public class Type13Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int key;
    int value;

    Type13Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        key = Buffer2.readUnsignedShort2(buffer, 0);
        // The byte is sign-extended: 0xFF gives -1, 0x7F gives 127.
        value = buffer.readByteChecked((byte) 0);
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // The value is stored as an int, the same as type 1 and type 14 store theirs.
        target.setSetting(key, value);
    }
}
