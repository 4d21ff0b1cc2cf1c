package unnamed;

/**
 * Unpacks a bzip2 stream: the "BZh" header with its block size digit, then Huffman-coded blocks of
 * move-to-front and Burrows-Wheeler transformed bytes, each checked against its CRC, then the end
 * marker with the CRC of the whole stream. The working tables are those of one CompressionState,
 * shared by every call under its lock.
 */
public class Bzip2Decoder {

    static final CompressionState state = new CompressionState();

    static final long BLOCK_MAGIC = 0x314159265359L;
    static final long END_MAGIC = 0x177245385090L;
    static final int RUN_A = 0;
    static final int RUN_B = 1;
    /** Symbols coded with one table before the next selector applies. */
    static final int SYMBOLS_PER_SELECTOR = 50;
    static final int MAX_CODE_LENGTH = 20;
    /** The length of the limit/base tables: code lengths plus two. */
    static final int CODE_TABLE_LENGTH = 23;

    /** The CRC-32 of bzip2: polynomial 0x04c11db7, most significant bit first. */
    static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i << 24;
            for (int bit = 0; bit < 8; bit++) {
                // Shift left. When the top bit falls off, xor in the polynomial.
                crc = (crc & 0x80000000) != 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
            }
            CRC_TABLE[i] = crc;
        }
    }

    /**
     * Unpacks the bzip2 stream in[inOffset, inOffset + inLength) into out[0, outLength). A stream
     * that is damaged, fails a CRC check or unpacks to another length throws.
     */
    public static void decompress(byte[] out, int outLength, byte[] in, int inOffset, int inLength) {
        // All calls share one state, so they run one at a time. Every per-call field is reset
        // here.
        synchronized (state) {
            CompressionState s = state;
            s.charBuffer = in;
            s.readPos = inOffset;
            s.inputEnd = inOffset + inLength;
            s.output = out;
            s.writePos = 0;
            s.outputEnd = outLength;
            s.bitBuffer = 0;
            s.bitCount = 0;
            try {
                readStream(s);
            } finally {
                // The caller's arrays are dropped even when decoding throws.
                s.charBuffer = null;
                s.output = null;
            }
        }
    }

    static void readStream(CompressionState s) {
        if (bits(s, 8) != 'B' || bits(s, 8) != 'Z' || bits(s, 8) != 'h') {
            throw new RuntimeException("not a bzip2 stream");
        }
        int level = bits(s, 8) - '0';
        if (level < 1 || level > 9) {
            throw new RuntimeException("bzip2 block size " + level);
        }
        s.blockSize = level;
        // Level n allows blocks of up to n * 100000 bytes, so level 9 needs 900000 entries.
        int capacity = level * 100000;
        // blockPointers is static and only ever grows; it is used under the same lock.
        if (CompressionState.blockPointers == null || CompressionState.blockPointers.length < capacity) {
            CompressionState.blockPointers = new int[capacity];
        }
        int combined = 0;
        while (true) {
            // Markers are 48 bits and bits reads at most 24, so they take two reads.
            long magic = (long) bits(s, 24) << 24 | bits(s, 24);
            if (magic == END_MAGIC) {
                int streamCrc = bits32(s);
                if (streamCrc != combined) {
                    throw new RuntimeException("bzip2 stream CRC mismatch");
                }
                break;
            }
            if (magic != BLOCK_MAGIC) {
                throw new RuntimeException("bzip2 block marker missing");
            }
            s.blockCrc = bits32(s);
            readBlock(s);
            // The stream CRC rotates left by one, then xors in the block CRC, so the order of
            // blocks matters.
            combined = (combined << 1 | combined >>> 31) ^ s.blockCrc;
        }
        s.totalBits = combined;
        // put already threw on any extra output; here a short output throws.
        if (s.writePos != s.outputEnd) {
            throw new RuntimeException("bzip2 stream unpacks to " + s.writePos + ", not " + s.outputEnd);
        }
    }

    /** Decodes one block (after its marker and CRC) and puts its bytes out. */
    static void readBlock(CompressionState s) {
        if (bits(s, 1) != 0) {
            throw new RuntimeException("randomised bzip2 blocks are not read");
        }
        // The row of the original data among the sorted rotations. It is checked once the block
        // length is known.
        s.origPtr = bits(s, 24);

        // The bytes that occur in the block: a 16-bit map of 16-byte ranges, then a 16-bit map of
        // each range that is used.
        int ranges = bits(s, 16);
        for (int i = 0; i < 256; i++) {
            s.inUse[i] = false;
        }
        for (int i = 0; i < 16; i++) {
            // The top bit stands for bytes 0 to 15, so range i is bit 15 - i. For example, 0xC000
            // marks ranges 0 and 1.
            s.inUseGroups[i] = (ranges & 0x8000 >> i) != 0;
        }
        for (int i = 0; i < 16; i++) {
            if (s.inUseGroups[i]) {
                int used = bits(s, 16);
                for (int j = 0; j < 16; j++) {
                    if ((used & 0x8000 >> j) != 0) {
                        s.inUse[i * 16 + j] = true;
                    }
                }
            }
        }
        s.nInUse = 0;
        for (int i = 0; i < 256; i++) {
            if (s.inUse[i]) {
                // The used bytes in rising order, so a move-to-front index maps to a real byte.
                s.seqToUnseq[s.nInUse++] = (byte) i;
            }
        }
        if (s.nInUse == 0) {
            throw new RuntimeException("bzip2 block uses no bytes");
        }
        // RUN_A, RUN_B, nInUse - 1 move-to-front positions and the end code make nInUse + 2
        // symbols.
        s.alphaSize = s.nInUse + 2;

        // The table selectors, move-to-front coded in unary.
        int tables = bits(s, 3);
        if (tables < 2 || tables > s.groupCount) {
            throw new RuntimeException("bzip2 table count " + tables);
        }
        int selectors = bits(s, 15);
        if (selectors < 1) {
            throw new RuntimeException("bzip2 block has no selectors");
        }
        for (int i = 0; i < selectors; i++) {
            int j = 0;
            while (bits(s, 1) == 1) {
                j++;
                if (j >= tables) {
                    throw new RuntimeException("bzip2 selector out of range");
                }
            }
            // Selectors past maxBlockSize are still read, to keep the bit position, but they are
            // dropped.
            if (i < s.maxBlockSize) {
                s.tempBuffer[i] = (byte) j;
            }
        }
        s.nSelectors = Math.min(selectors, s.maxBlockSize);
        byte[] order = new byte[tables];
        for (int i = 0; i < tables; i++) {
            order[i] = (byte) i;
        }
        for (int i = 0; i < s.nSelectors; i++) {
            // Undoes move-to-front. With the order 0,1,2 and v = 2, table 2 is chosen and the
            // order becomes 2,0,1.
            int v = s.tempBuffer[i];
            byte front = order[v];
            for (; v > 0; v--) {
                order[v] = order[v - 1];
            }
            order[0] = front;
            s.inputBuffer[i] = front;
        }

        // The code lengths of each table, delta coded, and the decoding tables made from them.
        for (int t = 0; t < tables; t++) {
            // A starting length, then per symbol: bit 0 ends it, bits 10 add one, bits 11 take one
            // away.
            int length = bits(s, 5);
            for (int i = 0; i < s.alphaSize; i++) {
                while (true) {
                    // Checked before every step and before the end, so every stored length is 1 to
                    // 20.
                    if (length < 1 || length > MAX_CODE_LENGTH) {
                        throw new RuntimeException("bzip2 code length " + length);
                    }
                    if (bits(s, 1) == 0) {
                        break;
                    }
                    length += bits(s, 1) == 0 ? 1 : -1;
                }
                s.tableLengths[t][i] = (byte) length;
            }
        }
        for (int t = 0; t < tables; t++) {
            int min = 32;
            int max = 0;
            for (int i = 0; i < s.alphaSize; i++) {
                int length = s.tableLengths[t][i];
                if (length > max) {
                    max = length;
                }
                if (length < min) {
                    min = length;
                }
            }
            // The tables cover only the lengths from min to max.
            makeDecodeTables(s.limit[t], s.codeLengths[t], s.perm[t], s.tableLengths[t], min, max, s.alphaSize);
            s.minLens[t] = min;
        }

        // The symbols: runs of the front byte (RUN_A/RUN_B digits), move-to-front positions, and
        // the end of the block.
        int endOfBlock = s.nInUse + 1;
        int capacity = s.blockSize * 100000;
        int[] tt = CompressionState.blockPointers;
        for (int i = 0; i < 256; i++) {
            s.byteCounts[i] = 0;
            s.outputBuffer[i] = (byte) i;
        }
        s.selectorIndex = -1;
        s.groupRemaining = 0;
        int count = 0;
        int symbol = nextSymbol(s);
        while (symbol != endOfBlock) {
            if (symbol == RUN_A || symbol == RUN_B) {
                // Bijective base 2: RUN_A adds the weight and RUN_B twice the weight. With the
                // start of -1 and the later +1, A gives 1, B 2, AA 3, BA 4.
                int run = -1;
                int weight = 1;
                do {
                    run += symbol == RUN_A ? weight : 2 * weight;
                    weight <<= 1;
                    // Caps the digits of a run, so run cannot overflow; a longer run could not fit
                    // any block.
                    if (weight >= 2 * 1024 * 1024) {
                        throw new RuntimeException("bzip2 run too long");
                    }
                    symbol = nextSymbol(s);
                } while (symbol == RUN_A || symbol == RUN_B);
                run++;
                // A run repeats the byte at the front of the move-to-front list.
                int value = s.seqToUnseq[s.outputBuffer[0] & 0xff] & 0xff;
                s.byteCounts[value] += run;
                if (count + run > capacity) {
                    throw new RuntimeException("bzip2 block overflows");
                }
                while (run-- > 0) {
                    // tt holds the byte in its low 8 bits; the upper bits take its link later.
                    tt[count++] = value;
                }
            } else {
                if (count >= capacity) {
                    throw new RuntimeException("bzip2 block overflows");
                }
                // Symbol k is move-to-front position k - 1, and that entry moves to the front.
                int position = symbol - 1;
                byte front = s.outputBuffer[position];
                System.arraycopy(s.outputBuffer, 0, s.outputBuffer, 1, position);
                s.outputBuffer[0] = front;
                // outputBuffer holds indexes into seqToUnseq, not bytes.
                int value = s.seqToUnseq[front & 0xff] & 0xff;
                s.byteCounts[value]++;
                tt[count++] = value;
                symbol = nextSymbol(s);
            }
        }
        s.blockLength = count;
        // origPtr must name a byte of this block.
        if (s.origPtr < 0 || s.origPtr >= count) {
            throw new RuntimeException("bzip2 block origin " + s.origPtr + " of " + count);
        }

        // Inverse Burrows-Wheeler: link each byte to the position of its successor.
        s.cftab[0] = 0;
        for (int i = 1; i <= 256; i++) {
            // cftab[v] counts the bytes smaller than v, which is v's first position in sorted
            // order.
            s.cftab[i] = s.cftab[i - 1] + s.byteCounts[i - 1];
        }
        for (int i = 0; i < count; i++) {
            int value = tt[i] & 0xff;
            // The index goes into the upper 24 bits; 900000 fits in 24 bits.
            tt[s.cftab[value]] |= i << 8;
            s.cftab[value]++;
        }

        // Put the bytes out, undoing the initial run-length step: four equal bytes are followed
        // by a count of further copies.
        s.tPos = tt[s.origPtr] >>> 8;
        s.blockIndex = 0;
        s.runLength = 0;
        s.lastByte = -1;
        s.crcAccum = -1;
        while (s.blockIndex < count) {
            s.tPos = tt[s.tPos];
            int value = s.tPos & 0xff;
            s.tPos >>>= 8;
            s.blockIndex++;
            // After four equal bytes, the next value is a count (0 to 255) of further copies, not
            // data. So AAAA and then 3 give seven A's.
            if (s.runLength == 4) {
                for (int i = 0; i < value; i++) {
                    put(s, s.currentByte);
                }
                s.runLength = 0;
                // -1 matches no byte, so a new run starts after the count.
                s.lastByte = -1;
                continue;
            }
            if (value == s.lastByte) {
                s.runLength++;
            } else {
                s.runLength = 1;
                s.lastByte = value;
            }
            s.currentByte = (byte) value;
            put(s, s.currentByte);
        }
        // crcAccum starts at -1 and is inverted at the end, as the bzip2 CRC is.
        if (~s.crcAccum != s.blockCrc) {
            throw new RuntimeException("bzip2 block CRC mismatch");
        }
    }

    /** Builds the canonical Huffman decoding tables of one table's code lengths. */
    static void makeDecodeTables(int[] limit, int[] base, int[] perm, byte[] length, int min, int max, int alphaSize) {
        int p = 0;
        for (int i = min; i <= max; i++) {
            for (int j = 0; j < alphaSize; j++) {
                if (length[j] == i) {
                    // perm lists symbols shortest code first, and in symbol order within each
                    // length.
                    perm[p++] = j;
                }
            }
        }
        for (int i = 0; i < CODE_TABLE_LENGTH; i++) {
            base[i] = 0;
        }
        for (int i = 0; i < alphaSize; i++) {
            // base[l + 1] counts the codes of length l; the running sum then counts the codes
            // shorter than each length.
            base[length[i] + 1]++;
        }
        for (int i = 1; i < CODE_TABLE_LENGTH; i++) {
            base[i] += base[i - 1];
        }
        for (int i = 0; i < CODE_TABLE_LENGTH; i++) {
            limit[i] = 0;
        }
        int code = 0;
        for (int i = min; i <= max; i++) {
            code += base[i + 1] - base[i];
            // limit[l] is the largest code of length l.
            limit[i] = code - 1;
            code <<= 1;
        }
        for (int i = min + 1; i <= max; i++) {
            // base[l] becomes the offset for which code - base[l] indexes perm.
            base[i] = (limit[i - 1] + 1 << 1) - base[i];
        }
    }

    /** The next Huffman-coded symbol, with the table that the current selector names. */
    static int nextSymbol(CompressionState s) {
        // After every 50 symbols the next selector picks the table.
        if (s.groupRemaining == 0) {
            s.selectorIndex++;
            if (s.selectorIndex >= s.nSelectors) {
                throw new RuntimeException("bzip2 block runs past its selectors");
            }
            s.groupRemaining = SYMBOLS_PER_SELECTOR;
        }
        s.groupRemaining--;
        int table = s.inputBuffer[s.selectorIndex];
        int length = s.minLens[table];
        int code = bits(s, length);
        // A code is read at the table's shortest length, then grows one bit at a time until it is
        // within that length's limit.
        while (code > s.limit[table][length]) {
            length++;
            if (length > MAX_CODE_LENGTH) {
                throw new RuntimeException("bzip2 code not in its table");
            }
            code = code << 1 | bits(s, 1);
        }
        int index = code - s.codeLengths[table][length];
        if (index < 0 || index >= s.alphaSize) {
            throw new RuntimeException("bzip2 code not in its table");
        }
        return s.perm[table][index];
    }

    /** Puts one byte out and adds it to the block's CRC. */
    static void put(CompressionState s, byte value) {
        if (s.writePos >= s.outputEnd) {
            throw new RuntimeException("bzip2 stream unpacks to more than " + s.outputEnd);
        }
        s.output[s.writePos++] = value;
        // MSB first: the accumulator's top byte, xored with the new byte, picks the table entry.
        s.crcAccum = s.crcAccum << 8 ^ CRC_TABLE[(s.crcAccum >>> 24 ^ value) & 0xff];
    }

    /** The next n bits (n at most 24), most significant first. */
    static int bits(CompressionState s, int n) {
        while (s.bitCount < n) {
            if (s.readPos >= s.inputEnd) {
                throw new RuntimeException("bzip2 stream ends early");
            }
            s.bitBuffer = s.bitBuffer << 8 | s.charBuffer[s.readPos++] & 0xff;
            s.bitCount += 8;
        }
        s.bitCount -= n;
        // Older bits are shifted out of the top; only the low bitCount bits are pending. With n up
        // to 24, at most 23 + 8 = 31 bits are held.
        return s.bitBuffer >>> s.bitCount & (1 << n) - 1;
    }

    static int bits32(CompressionState s) {
        // Two 16-bit reads, the high half first.
        return bits(s, 16) << 16 | bits(s, 16);
    }
}
