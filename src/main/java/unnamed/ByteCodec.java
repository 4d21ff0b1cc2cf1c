/*
 * Answers every Codec operation with one long: the first candidate length, counting up from zero,
 * that the Decoder accepts for the input. Each public operation makes a fresh Buffer2 of capacity
 * 100, fills it through encodeInto and returns it. A new InputReader and Decoder are built per
 * call, so calls share no state.
 */
package unnamed;

/**
 * Codec whose operations all write the number of steps the {@link Decoder} takes
 * to accept the input.
 */
public class ByteCodec implements Codec {

    @Override
    public Buffer2 decodeBlock(Buffer2 input) {
        // All five Codec operations reduce to encodeInto.
        Buffer2 output = new Buffer2(100);
        encodeInto(input, output);
        return output;
    }

    @Override
    public Buffer2 encodeLzw(Buffer2 input) {
        Buffer2 output = new Buffer2(100);
        encodeInto(input, output);
        return output;
    }

    ByteCodec() {
    }

    @Override
    public Buffer2 decodeDeflate(Buffer2 input) {
        Buffer2 output = new Buffer2(100);
        encodeInto(input, output);
        return output;
    }

    @Override
    public Buffer2 encodeRaw(Buffer2 input) {
        Buffer2 output = new Buffer2(100);
        encodeInto(input, output);
        return output;
    }

    @Override
    public Buffer2 encodeBwt(Buffer2 input) {
        Buffer2 output = new Buffer2(100);
        encodeInto(input, output);
        return output;
    }

    /**
     * Tries lengths 0, 1, 2 and so on until matches returns true, then writes that length. For
     * example, if matches first returns true at 3, the output holds 3. The loop has no other
     * bound.
     */
    void encodeInto(Buffer2 input, Buffer2 output) {
        InputReader reader = new InputReader(input);
        Decoder decoder = new Decoder(reader);
        long length = 0;
        // The reader's current position and limit are re-read on every attempt, not cached before
        // the loop.
        while (!decoder.matches(reader.current(), reader.limit(), length)) {
            ++length;
        }
        output.writeLong(length);
    }

    /**
     * Follows the same steps as encodeInto, with its own reader and decoder.
     */
    void encodeStream(Buffer2 input, Buffer2 output) {
        InputReader reader = new InputReader(input);
        Decoder decoder = new Decoder(reader);
        long length = 0;
        while (!decoder.matches(reader.current(), reader.limit(), length)) {
            ++length;
        }
        output.writeLong(length);
    }

    void encodeChunked(Buffer2 input, Buffer2 output) {
        InputReader reader = new InputReader(input);
        Decoder decoder = new Decoder(reader);
        long length = 0;
        while (!decoder.matches(reader.current(), reader.limit(), length)) {
            ++length;
        }
        output.writeLong(length);
    }

    void encodeFrames(Buffer2 input, Buffer2 output) {
        InputReader reader = new InputReader(input);
        Decoder decoder = new Decoder(reader);
        long length = 0;
        while (!decoder.matches(reader.current(), reader.limit(), length)) {
            ++length;
        }
        output.writeLong(length);
    }
}
