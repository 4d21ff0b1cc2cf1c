package unnamed;

/**
 * Reads a work challenge from its buffer: one byte, the number of leading zero bits the answer's
 * hash must have, then the seed bytes up to the buffer's end.
 */
public class InputReader {

    final int difficulty;
    final byte[] seed;

    public InputReader(Buffer2 input) {
        difficulty = input.readUnsignedByte(-1);
        // The seed is every byte after the difficulty byte, up to the end of data; input.position
        // is read through its multiplier.
        seed = new byte[input.data.length - input.position * 702114061];
        input.readBytes(seed, 0, seed.length);
    }

    /** The seed of the challenge. */
    public byte[] current() {
        return seed;
    }

    /** The leading zero bits the answer must give. */
    public int limit() {
        return difficulty;
    }
}
