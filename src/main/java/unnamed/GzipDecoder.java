package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Unpacks a gzip stream (RFC 1952): its header, then the deflate data, into a known length. */
public class GzipDecoder {

    static final int FLAG_HEADER_CRC = 2;
    static final int FLAG_EXTRA = 4;
    static final int FLAG_NAME = 8;
    static final int FLAG_COMMENT = 16;

    /**
     * Unpacks the gzip stream in[offset, offset + length) into out, which must be exactly the
     * unpacked length. A stream with a bad header, or that unpacks to another length, throws.
     */
    public static void decompress(byte[] in, int offset, int length, byte[] out) {
        int end = offset + length;
        int pos = offset;
        // 18 bytes is the least a stream can be: a 10-byte header and an 8-byte trailer. Byte 2 is
        // the method, and 8 is deflate.
        if (length < 18 || (in[pos] & 0xff) != 0x1f || (in[pos + 1] & 0xff) != 0x8b || in[pos + 2] != 8) {
            throw new RuntimeException("not a gzip stream");
        }
        int flags = in[pos + 3] & 0xff;
        // The optional fields follow the fixed header in this order: extra, name, comment, header
        // CRC.
        pos += 10;
        if ((flags & FLAG_EXTRA) != 0) {
            // The extra length is little-endian; for example, bytes 0x05 0x00 give 5.
            int extra = (in[pos] & 0xff) | (in[pos + 1] & 0xff) << 8;
            pos += 2 + extra;
        }
        if ((flags & FLAG_NAME) != 0) {
            while (pos < end && in[pos] != 0) {
                pos++;
            }
            // Step past the 0 that ends the name.
            pos++;
        }
        if ((flags & FLAG_COMMENT) != 0) {
            while (pos < end && in[pos] != 0) {
                pos++;
            }
            pos++;
        }
        if ((flags & FLAG_HEADER_CRC) != 0) {
            pos += 2;
        }
        // The last 8 bytes are the CRC32 and length trailer; they are left out of the input and
        // not checked.
        if (pos > end - 8) {
            throw new RuntimeException("gzip header runs past the stream");
        }
        // nowrap true reads raw deflate, because the gzip header was already parsed here.
        Inflater inflater = new Inflater(true);
        try {
            inflater.setInput(in, pos, end - 8 - pos);
            int done = 0;
            while (!inflater.finished()) {
                if (done == out.length) {
                    // Full: the stream must end here, without one more byte.
                    if (inflater.inflate(new byte[1]) > 0 || !inflater.finished()) {
                        throw new RuntimeException("gzip stream unpacks to more than " + out.length);
                    }
                    break;
                }
                int count = inflater.inflate(out, done, out.length - done);
                // No progress while input is exhausted or a dictionary is needed means the data
                // stops before its end.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new RuntimeException("gzip stream ends early");
                }
                done += count;
            }
            if (done != out.length) {
                throw new RuntimeException("gzip stream unpacks to " + done + ", not " + out.length);
            }
        } catch (DataFormatException e) {
            throw new RuntimeException("bad gzip data", e);
        } finally {
            // end frees the Inflater's native memory on every path, the throwing ones included.
            inflater.end();
        }
    }
}
