package unnamed;

/**
 * Block type 15 of a WidgetDef patch.
 * Moves a setting to another key, replacing what was there; nothing happens if the source key is
 * empty. Bytes: from (u16), to (u16).
 */
public class Type15Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int from;
    int to;

    Type15Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        // from is read before to; both are unsigned, 0..65535.
        from = Buffer2.readUnsignedShort2(buffer, 0);
        to = Buffer2.readUnsignedShort2(buffer, 0);
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // The setting is taken out before it is written back, so with from == to the value ends up
        // where it started.
        Object value = target.settings.remove(from);
        if (value != null) {
            // An empty source key leaves the setting at to as it was.
            target.setSetting(to, value);
        }
    }
}
