package unnamed;

/**
 * A config definition of group 32: a list of (opcode, int value) pairs ended by opcode 0, kept by
 * opcode.
 */
public class Definition {

    static LruCache cache = new LruCache(64);

    /** Caches of what is built from definitions, by id; the client empties them when it resets. */
    static final LruCache primary = new LruCache(64);
    static final LruCache secondary = new LruCache(64);
    static final LruCache tertiary = new LruCache(64);

    final int[] values = new int[256];

    Definition(Buffer2 buffer) {
        // Opcode 0 ends the list, so index 0 never holds a value.
        for (int opcode = buffer.readUnsignedByte(-1); opcode != 0; opcode = buffer.readUnsignedByte(-1)) {
            // A repeated opcode keeps its last value; unset opcodes read 0.
            values[opcode] = buffer.readInt();
        }
    }
}
