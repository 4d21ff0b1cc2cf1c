package unnamed;

/**
 * Block type 9 of a WidgetDef patch.
 * Removes the name under an id. Bytes: id (i64).
 */
public class Type9Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    long id;

    Type9Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        // The id is the block's only field: 8 bytes and no key.
        id = buffer.readLong(0);
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // The name is found by its id, not by its position in the list.
        target.removeName(id);
    }
}
