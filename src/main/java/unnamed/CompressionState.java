package unnamed;

/**
 * Working state for a block codec. Every buffer and table is allocated once in the constructor and
 * then reused.
 */
public final class CompressionState {
    boolean[] inUse;
    int[] byteCounts;
    final int groupSize;
    int blockIndex;
    final int groupCount;
    int[][] codeLengths;
    byte[] outputBuffer;
    byte[] inputBuffer;
    byte[] tempBuffer;
    byte[] selectorBuffer;
    int readPos;
    int writePos;
    byte[] charBuffer;
    int bitCount;
    int runLength;
    int lastByte;
    byte currentByte;
    int blockSize;
    final int maxSelectors;
    int bitPos;
    final int maxAlphaSize;
    int blockCrc;
    int origPtr;
    int nSelectors;
    final int maxBlockSize;
    int nInUse;
    int[] cftab;
    int[][] limit;
    int alphaSize;
    boolean[] inUseGroups;
    byte[] seqToUnseq;
    /**
     * The field initializer runs before the constructor body, so outputBuffer gets 4096 bytes.
     */
    final int bufferSize = 4096;
    int[] groupStartPos;
    byte[][] tableLengths;

    public static final int MASK = 63;

    static int[] blockPointers;

    int[][] perm;
    int[] minLens;
    int crcAccum;
    int totalBits;

    /**
     * The size fields are assigned first because the allocations below read them, so they must
     * stay ahead of those allocations.
     */
    CompressionState() {
        this.groupSize = 16;
        this.maxAlphaSize = 258;
        this.groupCount = 6;
        this.maxSelectors = 50;
        this.maxBlockSize = 18002;
        this.inputBuffer = new byte[this.maxBlockSize];
        this.tempBuffer = new byte[this.maxBlockSize];
        this.readPos = 0;
        this.bitCount = 0;
        this.byteCounts = new int[256];
        // Holds 257 entries, one more than the 256 byte values.
        this.cftab = new int[257];
        this.inUse = new boolean[256];
        this.inUseGroups = new boolean[this.groupSize];
        this.seqToUnseq = new byte[256];
        this.outputBuffer = new byte[this.bufferSize];
        this.groupStartPos = new int[this.groupSize];
        // Each per-group table has 6 rows of 258 entries, one row per group.
        this.tableLengths = new byte[this.groupCount][this.maxAlphaSize];
        this.limit = new int[this.groupCount][this.maxAlphaSize];
        this.codeLengths = new int[this.groupCount][this.maxAlphaSize];
        this.perm = new int[this.groupCount][this.maxAlphaSize];
        this.minLens = new int[this.groupCount];
    }

    // Added for Bzip2Decoder: the streams it reads and writes, and the decoding position.

    /** The output of the stream being unpacked, and the end of its part to fill. */
    byte[] output;
    int outputEnd;
    /** The end (exclusive) of the packed bytes in charBuffer; readPos is the next one. */
    int inputEnd;
    /** Bits read ahead of the decoder; bitCount of its low bits are not used yet. */
    int bitBuffer;
    /** The selector of the symbol group being decoded, and the symbols left in that group. */
    int selectorIndex;
    int groupRemaining;
    /** The position in the block's inverse transform of the next byte to put out. */
    int tPos;
    /** The number of bytes in the block being decoded. */
    int blockLength;
}
