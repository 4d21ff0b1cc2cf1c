package unnamed;

/**
 * Block type 4 of a WidgetDef patch.
 * Sets a string setting. Bytes: key (u16), value (0-terminated string).
 */
public class Type4Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int key;
    String value;

    Type4Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        key = Buffer2.readUnsignedShort2(buffer, 0);
        // Reads up to the 0 terminator, so the block's length depends on the string.
        value = buffer.readStringChecked(0);
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // Any setting already under key is replaced, whatever its type.
        target.setSetting(key, value);
    }
}
