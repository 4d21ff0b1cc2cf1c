package unnamed;

/**
 * The archive container: how every group and index travels and sits on disk.
 * <pre>
 *   compression   u8    0 = stored, 1 = bzip2, 2 = gzip
 *   length        i32   the length of the data that follows (the packed length when compressed)
 *   unpacked      i32   the length after unpacking (compressed containers only)
 *   data          length bytes: the content itself, a whole bzip2 stream ("BZh" header and all) or
 *                 a whole gzip stream
 * </pre>
 * Numbers are big-endian. Bytes after the data (such as the version trailer of a disk copy) are
 * ignored.
 */
public class Compression {

    static final int STORED = 0;
    static final int BZIP2 = 1;
    static final int GZIP = 2;

    /**
     * The content of a container. A container whose lengths are negative or run past its end, or
     * whose compression is unknown, throws. The guard is not read.
     */
    public static byte[] unwrap(byte[] container, byte guard) {
        Buffer2 buffer = new Buffer2(container);
        int compression = buffer.readUnsignedByte(-346779531);
        int length = Buffer2.readIntBig(buffer, (byte) 1);
        // The header is 5 bytes when stored and 9 when compressed. The long sum keeps a length
        // near Integer.MAX_VALUE from wrapping: a compressed length of 100 needs at least 109
        // bytes.
        if (length < 0 || (long) length + (compression == STORED ? 5 : 9) > container.length) {
            throw new RuntimeException("container length " + length + " of " + container.length);
        }
        if (compression == STORED) {
            byte[] data = new byte[length];
            // Stored data starts right after the 5-byte header.
            System.arraycopy(container, 5, data, 0, length);
            return data;
        }
        int unpacked = Buffer2.readIntBig(buffer, (byte) 1);
        // The unpacked length is only checked for sign before its array is made.
        if (unpacked < 0) {
            throw new RuntimeException("container unpacked length " + unpacked);
        }
        byte[] data = new byte[unpacked];
        if (compression == BZIP2) {
            // Compressed data starts after the 9-byte header. An unknown compression value is only
            // rejected after the unpacked length is read and the array made.
            Bzip2Decoder.decompress(data, unpacked, container, 9, length);
        } else if (compression == GZIP) {
            GzipDecoder.decompress(container, 9, length, data);
        } else {
            throw new RuntimeException("container compression " + compression);
        }
        return data;
    }
}
