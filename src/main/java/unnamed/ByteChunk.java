package unnamed;

import java.nio.ByteBuffer;

/**
 * A byte array kept outside the Java heap, in a direct buffer, so that large groups that an
 * archive keeps in memory do not weigh on the heap. ChunkLoader fills it; {@link #get()} copies
 * the bytes back out.
 */
public class ByteChunk {

    ByteBuffer buffer;

    /** A copy of the bytes held, or null while nothing is loaded. */
    public byte[] get() {
        if (this.buffer == null) {
            return null;
        }
        // capacity, not limit: the whole store is copied.
        byte[] data = new byte[this.buffer.capacity()];
        // The duplicate has its own position, so reading does not move the shared buffer's
        // position.
        ByteBuffer view = this.buffer.duplicate();
        view.position(0);
        view.get(data);
        return data;
    }

    /**
     * The bytes of a slot that holds either a byte array (returned as it is) or a ByteChunk (a copy
     * of its bytes); null stays null.
     */
    public static byte[] bytesOf(Object held) {
        if (held == null) {
            return null;
        }
        if (held instanceof ByteChunk) {
            return ((ByteChunk) held).get();
        }
        // A slot of any other type throws ClassCastException.
        return (byte[]) held;
    }
}
