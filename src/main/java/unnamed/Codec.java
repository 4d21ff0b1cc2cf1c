package unnamed;

/** Turns a server's challenge buffer into the client's answer buffer. */
public interface Codec {

    /**
     * Every method takes one buffer and returns one buffer.
     */
    Buffer2 decodeBlock(Buffer2 input);

    Buffer2 encodeLzw(Buffer2 input);

    Buffer2 decodeDeflate(Buffer2 input);

    Buffer2 encodeRaw(Buffer2 input);

    Buffer2 encodeBwt(Buffer2 input);
}
