package unnamed;

/**
 * The packet buffer: a Buffer2 whose opcodes pass through the connection's cipher, with bit access
 * for the packets that pack their fields in bits.
 */
public class LargeBuffer extends Buffer2 {

    static final int[] BIT_MASKS = new int[33];

    static {
        // Entry n masks the low n bits, e.g. entry 3 is 7. Entry 32 is set apart because 1 << 32
        // in Java is 1, which would give 0.
        for (int bits = 0; bits < 32; ++bits) {
            BIT_MASKS[bits] = (1 << bits) - 1;
        }
        BIT_MASKS[32] = -1;
    }

    Connection2 cipher;
    int bitPosition;

    public LargeBuffer(int size) {
        super(size);
    }

    public static void attach(LargeBuffer buffer, Connection2 cipher, int guard) {
        buffer.cipher = cipher;
    }

    /** Writes the opcode, one byte, enciphered with the next value of the cipher's stream. */
    public static void writeOpcode(LargeBuffer buffer, int opcode, byte guard) {
        // The cipher value is added before the byte cast, so the opcode wraps mod 256; readOpcode
        // subtracts the same stream value and masks back to 0..255.
        buffer.data[(buffer.position -= 1095856699) * 702114061 - 1] = (byte) (opcode + buffer.cipher.nextInt());
    }

    /** Reads an opcode that the other side enciphered with writeOpcode. */
    public int readOpcode() {
        // Each opcode uses one value of the cipher stream, so both sides must handle opcodes in
        // the order they were sent.
        return this.data[(this.position -= 1095856699) * 702114061 - 1] - this.cipher.nextInt() & 0xff;
    }

    public void startBitAccess(byte guard) {
        this.bitPosition = this.position * 702114061 * 8;
    }

    /** Reads n bits, most significant first, from the bit cursor. */
    public int readBits(int count, int guard) {
        // Example: cursor 13, count 5 gives byte 1, offset 3; the loop takes the low 3 bits of
        // byte 1 shifted left by 2, then the top 2 bits of byte 2.
        int byteIndex = this.bitPosition >> 3;
        int bitOffset = 8 - (this.bitPosition & 7);
        int value = 0;
        this.bitPosition += count;
        for (; count > bitOffset; bitOffset = 8) {
            value += (this.data[byteIndex++] & BIT_MASKS[bitOffset]) << count - bitOffset;
            count -= bitOffset;
        }
        if (count == bitOffset) {
            value += this.data[byteIndex] & BIT_MASKS[bitOffset];
        } else {
            value += this.data[byteIndex] >> bitOffset - count & BIT_MASKS[count];
        }
        return value;
    }

    public int readFlagBits(int count, int guard) {
        return readBits(count, guard);
    }

    public int readValueBits(int count, int guard) {
        return readBits(count, guard);
    }

    /** Leaves bit access at the next whole byte. */
    public void endBitAccess(int guard) {
        // Rounds the bit cursor up to a whole byte: bit 13 gives byte 2.
        this.position = (this.bitPosition + 7) / 8 * -1095856699;
    }

    public void closeBitAccess(int guard) {
        endBitAccess(guard);
    }
}
