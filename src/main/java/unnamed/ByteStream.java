/*
 * Keeps a write buffer plus bit and range positions. flush returns an OutputBuffer to a fresh
 * state: it clears its bit writer, resets its encoder and makes writeBuffer its current buffer
 * again.
 */
package unnamed;

public class ByteStream {

    byte[] writeBuffer;
    int writeOffset;
    byte[] buffer;
    int bitPos;
    int bitCount;
    int startOffset;
    int endOffset;
    int capacity;
    int limit;
    static final int CHECKSUM_SEED = 107;

    public static void flush(OutputBuffer output) {
        if (output == null) {
            output.reset();
        }
        else {
            output.bitWriter.clear();
            output.encoder.reset();
            output.buffer = output.writeBuffer;
        }
    }

    ByteStream() {

    }

    /** Drops the bits not yet written out. */
    void clear() {
        bitPos = 0;
        bitCount = 0;
    }

    /** Starts the encoded range over. */
    void reset() {
        startOffset = 0;
        endOffset = 0;
    }
}
