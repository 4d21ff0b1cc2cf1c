package unnamed;

/** A constant of a small id-keyed table, found by IdLookup through its id. */
public interface Measurable {

    int getId(byte guard);

    /**
     * The id under the name some implementers give it (ScaleMode). An implementer that overrides
     * it answers getId through it; the others get their getId back. The guard is not read.
     */
    default int getLevel(byte guard) {
        // The guard is passed through to getId unchanged.
        return getId(guard);
    }

    /** The id under another name an implementer gives it (ScaleMode). */
    default int getLevelB() {
        // These names always answer getId, even for an implementer that overrides getLevel.
        return getId((byte) 1);
    }

    /** The id under another name an implementer gives it (ScaleMode). */
    default int getLevelC() {
        return getId((byte) 1);
    }

    /** The id under another name an implementer gives it (ScaleMode). */
    default int getLevelAlt() {
        return getId((byte) 1);
    }
}
