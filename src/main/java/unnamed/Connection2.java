/*
 * Copies the seed into results, and init scrambles it into memory and fills the first batch of 256
 * results. nextInt hands these out from the last index down and refills them with generate once
 * all are used. Both ends must start from the same seed and draw values in the same order, or
 * their opcodes stop matching.
 */
package unnamed;

/**
 * The packet cipher of a connection: an ISAAC stream seeded with the session keys. Each packet's
 * opcode goes out plus the next value of the stream, and the other side takes the same value off.
 */
public class Connection2 {

    final int[] results = new int[256];
    final int[] memory = new int[256];
    int remaining;
    int accumulator;
    int last;
    int counter;

    /**
     * The seed may hold at most 256 ints, or the copy throws; slots it does not reach stay 0.
     */
    public Connection2(int[] seed) {
        System.arraycopy(seed, 0, results, 0, seed.length);
        init();
    }

    public int nextInt() {
        // Values go out from index 255 down to 0; the call after results[0] generates a new batch
        // and starts again at 255.
        if (remaining-- == 0) {
            generate();
            remaining = 255;
        }
        return results[remaining];
    }

    void generate() {
        last += ++counter;
        for (int index = 0; index < 256; ++index) {
            int x = memory[index];
            switch (index & 3) {
                case 0:
                    accumulator ^= accumulator << 13;
                    break;
                case 1:
                    accumulator ^= accumulator >>> 6;
                    break;
                case 2:
                    accumulator ^= accumulator << 2;
                    break;
                default:
                    accumulator ^= accumulator >>> 16;
            }
            accumulator += memory[index + 128 & 0xff];
            // (x & 0x3fc) >> 2 equals (x >> 2) & 0xff, so each lookup stays within the 256 words
            // of memory.
            int y = memory[(x & 0x3fc) >> 2] + accumulator + last;
            memory[index] = y;
            last = memory[(y >> 8 & 0x3fc) >> 2] + x;
            results[index] = last;
        }
    }

    void init() {
        int[] v = new int[8];
        java.util.Arrays.fill(v, 0x9e3779b9);
        for (int round = 0; round < 4; ++round) {
            mix(v);
        }
        // The first pass folds the seeded results into memory; the second mixes that memory in
        // once more.
        for (int pass = 0; pass < 2; ++pass) {
            int[] source = pass == 0 ? results : memory;
            for (int index = 0; index < 256; index += 8) {
                for (int k = 0; k < 8; ++k) {
                    v[k] += source[index + k];
                }
                mix(v);
                System.arraycopy(v, 0, memory, index, 8);
            }
        }
        generate();
        // Set to 256 so the first nextInt takes results[255] of this batch instead of generating
        // again.
        remaining = 256;
    }

    static void mix(int[] v) {
        v[0] ^= v[1] << 11; v[3] += v[0]; v[1] += v[2];
        v[1] ^= v[2] >>> 2; v[4] += v[1]; v[2] += v[3];
        v[2] ^= v[3] << 8; v[5] += v[2]; v[3] += v[4];
        v[3] ^= v[4] >>> 16; v[6] += v[3]; v[4] += v[5];
        v[4] ^= v[5] << 10; v[7] += v[4]; v[5] += v[6];
        v[5] ^= v[6] >>> 4; v[0] += v[5]; v[6] += v[7];
        v[6] ^= v[7] << 8; v[1] += v[6]; v[7] += v[0];
        v[7] ^= v[0] >>> 9; v[2] += v[7]; v[0] += v[1];
    }
}
