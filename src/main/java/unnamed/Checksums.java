package unnamed;

/** CRC-32 over a range of bytes, with the table that Buffer2 builds. */
public class Checksums {

    public static int hash(byte[] bytes, int start, int end, int guard) {
        // Starts all ones and is inverted at the end; an empty range gives 0. The & 0xff drops the
        // sign of the byte.
        int crc = -1;
        for (int index = start; index < end; ++index) {
            crc = crc >>> 8 ^ Buffer2.crc32Table[(crc ^ bytes[index]) & 0xff];
        }
        return ~crc;
    }
}
