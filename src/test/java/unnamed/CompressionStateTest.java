/*
 * Builds compressed containers and checks that Compression.unwrap returns the original bytes for
 * bzip2, gzip and stored data. It must throw RuntimeException for a damaged stream, a wrong
 * unpacked length, an unknown compression type, or a packed length past the end. The last test
 * unwraps a good container after those failures, so a failure must not leave the decoder's shared
 * state broken.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.GZIPOutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;

class CompressionStateTest {

    /** A container of compression 1 (bzip2) or 2 (gzip) around data, with a version trailer after it. */
    static byte[] container(int compression, byte[] data, int blockSize) throws IOException {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        // The bzip2 block size is given in units of 100000 bytes, so 1 gives the smallest blocks
        // and 9 the largest.
        try (OutputStream out = compression == 1 ? new BZip2CompressorOutputStream(packed, blockSize) : new GZIPOutputStream(packed)) {
            out.write(data);
        }
        // The 9-byte header is the compression byte plus the packed and unpacked lengths as 4-byte
        // ints, and 4 more bytes hold the trailer.
        byte[] container = new byte[9 + packed.size() + 4];
        container[0] = (byte) compression;
        ArchiveFixtures.putInt(container, 1, packed.size());
        ArchiveFixtures.putInt(container, 5, data.length);
        System.arraycopy(packed.toByteArray(), 0, container, 9, packed.size());
        // The trailer sits right after the packed bytes, so unwrap must stop at the packed length
        // and not read the trailer as data.
        ArchiveFixtures.putInt(container, 9 + packed.size(), 7);
        return container;
    }

    @Test
    void unwrapsBzip2AndGzipContainers() throws IOException {
        byte[] data = "floor colours, floor colours, floor colours: 1 51 153 51 0".getBytes();
        assertArrayEquals(data, Compression.unwrap(container(1, data, 9), (byte) 0));
        assertArrayEquals(data, Compression.unwrap(container(2, data, 9), (byte) 0));
        assertArrayEquals(data, Compression.unwrap(ArchiveFixtures.stored(data), (byte) 0));
    }

    @Test
    void bzip2ReadsManyBlocksLongRunsAndEveryByteValue() throws IOException {
        byte[] data = new byte[250_000];
        Random random = new Random(11);
        random.nextBytes(data);
        // Every 5000 bytes, a run of up to 999 equal bytes is filled with the low byte of its
        // start offset.
        for (int at = 0; at < data.length - 1000; at += 5000) {
            Arrays.fill(data, at, at + random.nextInt(1000), (byte) at);
        }
        // With block size 1, the 250000 bytes need three blocks of at most 100000.
        assertArrayEquals(data, Compression.unwrap(container(1, data, 1), (byte) 0), "three 100k blocks");
    }

    @Test
    void damagedOrMislabelledContainersThrow() throws IOException {
        byte[] data = new byte[3000];
        new Random(5).nextBytes(data);
        byte[] bzip2 = container(1, data, 9);
        byte[] flipped = bzip2.clone();
        // A single bit is flipped in the middle of the compressed stream.
        flipped[bzip2.length / 2] ^= 0x10;
        assertThrows(RuntimeException.class, () -> Compression.unwrap(flipped, (byte) 0), "a damaged stream");
        byte[] longer = bzip2.clone();
        // The stated unpacked length is now one more than the data really holds.
        ArchiveFixtures.putInt(longer, 5, data.length + 1);
        assertThrows(RuntimeException.class, () -> Compression.unwrap(longer, (byte) 0), "bzip2 of another length");
        byte[] gzip = container(2, data, 9);
        ArchiveFixtures.putInt(gzip, 5, data.length - 1);
        assertThrows(RuntimeException.class, () -> Compression.unwrap(gzip, (byte) 0), "gzip of another length");
        byte[] unknown = bzip2.clone();
        unknown[0] = 3;
        assertThrows(RuntimeException.class, () -> Compression.unwrap(unknown, (byte) 0), "compression 3");
        // The container is cut to 100 bytes, less than its stated packed length.
        byte[] cut = Arrays.copyOf(bzip2, 100);
        assertThrows(RuntimeException.class, () -> Compression.unwrap(cut, (byte) 0), "length past the end");
        byte[] ok = container(1, data, 9);
        assertArrayEquals(data, Compression.unwrap(ok, (byte) 0), "the shared state is clean after failures");
    }
}
