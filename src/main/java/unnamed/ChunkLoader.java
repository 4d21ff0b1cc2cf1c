package unnamed;

import java.nio.ByteBuffer;

/** Fills a ByteChunk. */
public class ChunkLoader {

    /** Copies data into a new direct buffer of exactly its length and gives it to chunk. */
    public static void load(ByteChunk chunk, byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        // Rewinds after put, so readers start at the first byte.
        buffer.position(0);
        chunk.buffer = buffer;
    }
}
