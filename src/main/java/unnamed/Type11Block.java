package unnamed;

/**
 * Block type 11 of a WidgetDef patch.
 * Keeps only the first count names and drops the rest. Bytes: count (u16).
 */
public class Type11Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int count;

    Type11Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        // count is unsigned, 0..65535; 0 drops every name.
        count = Buffer2.readUnsignedShort2(buffer, 0);
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // The last index is taken from names, so nameIds must be at least as long. A list already
        // within count is left alone.
        while (target.names.size() > count) {
            target.nameIds.remove(target.names.size() - 1);
            target.names.remove(target.names.size() - 1);
        }
    }
}
