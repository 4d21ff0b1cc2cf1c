package unnamed;

/** An output stage: a bit writer and an encoder over a write buffer. */
public class OutputBuffer {

    ByteStream bitWriter = new ByteStream();
    ByteStream encoder = new ByteStream();
    byte[] writeBuffer;
    byte[] buffer;

    void reset() {
        // All the work for this stage is done by the static ByteStream.flush.
        ByteStream.flush(this);
    }
}
