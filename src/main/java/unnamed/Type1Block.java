package unnamed;

/**
 * Block type 1 of a WidgetDef patch.
 * Sets an int setting. Bytes: key (u16), value (i32).
 */
public class Type1Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int key;
    int value;

    Type1Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        key = Buffer2.readUnsignedShort2(buffer, 0);
        // Four bytes, big-endian as Buffer2 reads ints.
        value = buffer.readInt();
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // Any setting already under key is replaced, whatever its type.
        target.setSetting(key, value);
    }
}
