package unnamed;

/**
 * Block type 10 of a WidgetDef patch.
 * Removes the settings whose keys lie in from..to (both inclusive). Bytes: from (u16), to (u16).
 */
public class Type10Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int from;
    int to;

    Type10Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        // from is read before to; decode must read exactly these 4 bytes or the following blocks
        // are misread.
        from = Buffer2.readUnsignedShort2(buffer, 0);
        to = Buffer2.readUnsignedShort2(buffer, 0);
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // removeIf on the key set drops the map entries themselves. With from > to nothing is
        // removed.
        target.settings.keySet().removeIf(key -> key >= from && key <= to);
    }
}
