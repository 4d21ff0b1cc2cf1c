/*
 * Checks that PackedState decodes a header int and a payload buffer into typed fields, and that
 * copyFrom carries a header plus the copied kind's payload into another state. It also checks that
 * an input stream opened over a loopback TLS socket delivers the bytes served. Payload bytes come
 * from bufferOf, and each expectation names the bytes that produce it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import javax.net.ssl.SSLSocket;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackedStateTest {

    /**
     * Builds a buffer whose data holds each int cast to a byte, so values above 127 such as 0x81
     * can be written as they read in hex; the position is left as the constructor sets it.
     */
    static LargeBuffer bufferOf(int... bytes) {
        LargeBuffer buffer = new LargeBuffer(bytes.length);
        for (int index = 0; index < bytes.length; ++index) {
            buffer.data[index] = (byte) bytes[index];
        }
        return buffer;
    }

    @Test
    void decodesAHeaderWithItsKindsPayloadAndCopiesIt() {
        // Group 1, kind 2 (BOUNDS), no flag; width 100 (one byte 101), height 300 (two bytes,
        // 300 + 32769 = 0x812d), nibbles 0x5a (one byte 0x5b).
        LargeBuffer bounds = bufferOf(101, 0x81, 0x2d, 0x5b);
        PackedState state = new PackedState();
        // The header int keeps group in the low three bits and kind in the next three, so 2 << 3 |
        // 1 is kind 2 with group 1; bit 6 is clear, so there is no flag.
        state.decodeFull(2 << 3 | 1, bounds, (byte) 2);
        assertSame(Group.ONE, state.group);
        assertSame(Kind.BOUNDS, state.kind);
        assertFalse(state.flag);
        assertEquals(100, state.width * -1098050121);
        assertEquals(300, state.height * 635707271);
        assertEquals(10, state.low * 2030011479);
        assertEquals(5, state.high * -950185259);
        assertEquals(-1, state.value * 1373839855, "a BOUNDS header leaves value alone");
        // All four payload bytes are consumed: one for width, two for height and one for the
        // nibble pair.
        assertEquals(4, bounds.position * 702114061);

        // Group 3, kind 3 (MODE), flag set: mode id 2 (byte 3), param 1234 (two bytes), extra 7.
        LargeBuffer mode = bufferOf(3, 0x04, 0xd2, 8);
        PackedState other = new PackedState();
        // Bit 6 sets the flag, and 3 << 3 | 3 selects kind MODE in group THREE.
        other.decodeFull(1 << 6 | 3 << 3 | 3, mode, (byte) 2);
        assertSame(Group.THREE, other.group);
        assertSame(Kind.MODE, other.kind);
        assertTrue(other.flag);
        assertSame(Mode.THIRD, other.mode);
        assertEquals(1234, other.modeParam * 893538615);
        assertEquals(7, other.modeExtra * -723390423);

        // copyFrom takes header and the copied kind's payload only.
        state.copyFrom(other);
        assertSame(Kind.MODE, state.kind);
        assertSame(Mode.THIRD, state.mode);
        assertEquals(1234, state.modeParam * 893538615);
        assertEquals(100, state.width * -1098050121, "BOUNDS fields stay as they were");
        // Copying again into a fresh state shows that the group travels as well, and that BOUNDS
        // fields not copied keep their initial -1.
        PackedState copy = new PackedState();
        copy.copyFrom(state);
        assertSame(Group.THREE, copy.group);
        assertEquals(7, copy.modeExtra * -723390423);
        assertEquals(-1, copy.width * -1098050121);
    }

    @Test
    void opensTheSecureChannelsInputStream(@TempDir Path folder) throws Exception {
        byte[] served = "over tls".getBytes(StandardCharsets.US_ASCII);
        // TlsLoopback is given the folder and the bytes to serve; try-with-resources closes the
        // socket and the loopback even when the read fails.
        try (TlsLoopback tls = new TlsLoopback(folder, served); SSLSocket socket = tls.connect()) {
            InputStream in = PackedState.openInputStream(new SecureChannel(socket));
            // readNBytes blocks until all eight bytes arrive or the stream ends, so a short read
            // shows up as a mismatch.
            assertArrayEquals(served, in.readNBytes(served.length));
        }
    }
}
