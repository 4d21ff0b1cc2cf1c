/*
 * Round-trips values through Buffer2: big-endian ints, shorts and longs, two string encodings,
 * typed reads chosen by a StatValue's base, bit fields read through LargeBuffer, XTEA enciphering,
 * RSA encryption of the written bytes, and a trailing checksum. Writes advance position, so the
 * tests set position back before reading what they wrote.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class Buffer2Test {

    @Test
    void readsBackWhatItWrites() {
        Buffer2 buffer = new Buffer2(64);
        buffer.writeInt(0x01020304);
        buffer.writeShort(-2, 0);
        buffer.writeLong(-5L);
        buffer.writeCString("caf\u00e9", (short) 0);
        buffer.writeUtf8String("\u20ac1");
        // Big-endian order puts the high byte first, so 0x01020304 starts with 1.
        assertEquals(1, buffer.data[0], "writeInt is big-endian");
        // Reading starts at position, which is still at the end of the last write, so it is
        // rewound to 0.
        buffer.position = 0;
        assertEquals(0x01020304, buffer.readInt());
        assertEquals(-2, buffer.readShort((byte) 16));
        assertEquals(-5L, buffer.readLong(0));
        assertEquals("caf\u00e9", buffer.readStringChecked(393802544));
        assertEquals("\u20ac1", buffer.readStringWithLength(0));
    }

    @Test
    void readsTypedIntsAndBits() {
        Buffer2 typed = new Buffer2(new byte[] {(byte) 0xff, (byte) 0xfe, 0, 0, 1, 0});
        // The bytes ff fe read as a signed short give -2. The next four bytes, 00 00 01 00, read
        // as an int give 256.
        assertEquals(-2, typed.readByType(StatValue.FALLBACK.base), "the fallback type is a signed short");
        assertEquals(256, typed.readByType(StatValue.PRIMARY.base), "the primary type is an int");
        assertEquals(2, StatValue.FALLBACK.getValue());

        LargeBuffer bits = new LargeBuffer(4);
        bits.data[0] = (byte) 0b1011_0010;
        bits.data[1] = (byte) 0b1100_0000;
        // Bits are taken from the most significant bit down: 1, then 011, then 0010 from byte 0
        // and 11 from byte 1, which together give 0b001011.
        bits.startBitAccess((byte) 0);
        assertEquals(1, bits.readBits(1, 0));
        assertEquals(0b011, bits.readBits(3, 0));
        assertEquals(0b0010_11, bits.readBits(6, 0), "a field may span two bytes");
        // Ten bits were read, which rounds up to two whole bytes, so position read through its
        // factor is 2.
        bits.endBitAccess(0);
        assertEquals(2, bits.position * 702114061);
    }

    @Test
    void enciphersAndDeciphersWithXtea() {
        int[] key = {1, 2, 3, 4};
        Buffer2 buffer = new Buffer2(16);
        for (int index = 0; index < 16; ++index) {
            buffer.writeByte3(index);
        }
        byte[] plain = buffer.data.clone();
        // The 16 bytes are enciphered in place and must change. decipherRange over 0 to 16 must
        // then restore them exactly.
        buffer.encipher(key);
        assertFalse(Arrays.equals(plain, buffer.data));
        buffer.decipherRange(key, 0, 16);
        assertArrayEquals(plain, buffer.data);
    }

    @Test
    void rsaEncryptsForThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        var pair = generator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
        Buffer2 buffer = new Buffer2(200);
        buffer.writeByte3(10);
        buffer.writeInt(123456);
        // The buffer is read back as an unsigned short length followed by that many ciphertext
        // bytes.
        buffer.rsaEncrypt(publicKey.getPublicExponent(), publicKey.getModulus());
        buffer.position = 0;
        byte[] cipher = new byte[Buffer2.readUnsignedShort2(buffer, 0)];
        buffer.readBytes(cipher, 0, cipher.length);
        // Raising the ciphertext to the private exponent gives back the five written bytes: 10,
        // then 123456 as 00 01 e2 40.
        BigInteger plain = new BigInteger(cipher).modPow(((RSAPrivateKey) pair.getPrivate()).getPrivateExponent(), publicKey.getModulus());
        assertEquals(new BigInteger(new byte[] {10, 0, 1, (byte) 0xe2, 0x40}), plain);
    }

    @Test
    void checksumCatchesAChangedByte() {
        Buffer2 buffer = new Buffer2(16);
        buffer.writeInt(42);
        buffer.writeInt(7);
        // The checksum is appended after the 8 data bytes, and checkChecksum is called with
        // position at its end.
        Buffer2.writeChecksum(buffer, 0);
        int end = buffer.position;
        assertTrue(buffer.checkChecksum());
        buffer.data[2] ^= 1;
        // position is put back at the end of the checksum before the second check, so both checks
        // cover the same range.
        buffer.position = end;
        assertFalse(buffer.checkChecksum());
        assertNotEquals(0, Checksums.hash(buffer.data, 0, 8, 0));
    }
}
