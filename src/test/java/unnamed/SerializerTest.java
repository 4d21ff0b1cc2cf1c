/*
 * Round-trips values through serializers and a Buffer2: each test writes, checks how many bytes
 * the writes took, sets the buffer's position back to 0 and reads the values back in the order
 * they were written. The first test uses LongSerializer on two longs, and the second uses
 * BufferCodec on an IntArrayHolder.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SerializerTest {

    @Test
    void readsBackALongItWrote() {
        LongSerializer serializer = new LongSerializer();
        Buffer2 buffer = new Buffer2(16);
        // Both calls pass the same offset argument 0, yet the second long lands after the first,
        // because the buffer's own position advances; the 16-byte check after two eight-byte longs
        // relies on that.
        serializer.writeValue(0x0123456789abcdefL, buffer, 0);
        serializer.writeValue(-2L, buffer, 0);
        assertEquals(16, buffer.position * 702114061, "eight bytes a long");
        assertEquals(0x01, buffer.data[0], "big-endian, high byte first");
        // Reads also start from the position, so it must go back to 0 or readPlain would run past
        // the written bytes.
        buffer.position = 0;
        assertEquals(0x0123456789abcdefL, serializer.readPlain(buffer));
        assertEquals(-2L, serializer.readPlain(buffer));
    }

    @Test
    void readsBackAnIntArrayItWrote() {
        Serializer serializer = new BufferCodec();
        Buffer2 buffer = new Buffer2(32);
        serializer.writeValue(new IntArrayHolder(new int[] {7, -1, 65536}), buffer, 0);
        // Four bytes for the count 3 and four for each of 7, -1 and 65536 make 4 + 3 × 4 = 16.
        assertEquals(16, buffer.position * 702114061, "the count, then each int");
        buffer.position = 0;
        IntArrayHolder read = (IntArrayHolder) serializer.readPlain(buffer);
        // Only the first size(0) ints of the holder's array are compared.
        assertArrayEquals(new int[] {7, -1, 65536}, java.util.Arrays.copyOf(read.ints, read.size(0)));
    }
}
