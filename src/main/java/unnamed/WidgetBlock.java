package unnamed;

/**
 * One typed change of a WidgetDef patch. A block reads its own bytes from the patch stream
 * (decode) and later applies its change to the record the patch is for (writeNameBlock). The
 * other readers and writers are the same steps under the names some blocks use.
 */
public abstract class WidgetBlock extends BaseRenderer {

    /** Reads the block's bytes, and exactly those. The guard is not read. */
    abstract void decode(Buffer2 buffer, int guard);

    /** Applies the block's change to the record. The guard is not read. */
    abstract void writeNameBlock(PatchTarget target, byte guard);

    void readBlock(Buffer2 buffer) {
        // Every alias goes to decode, so a subclass overrides decode alone; overriding an alias
        // would give some callers different behaviour.
        decode(buffer, 0);
    }

    void parseBlock(Buffer2 buffer) {
        decode(buffer, 0);
    }

    void writeName(PatchTarget target) {
        // Every alias goes to writeNameBlock with guard 0.
        writeNameBlock(target, (byte) 0);
    }

    void writeNameTo(PatchTarget target) {
        writeNameBlock(target, (byte) 0);
    }

    void emitName(PatchTarget target) {
        writeNameBlock(target, (byte) 0);
    }
}
