package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Checks an answer to a work challenge: SHA-256 of seed and answer starts with enough zero bits. */
public class Decoder {

    final MessageDigest digest;

    public Decoder(InputReader reader) {
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean matches(byte[] seed, int zeroBits, long answer) {
        // digest() below resets the digest, so each check hashes only this seed and answer.
        digest.update(seed);
        // The answer goes in as eight bytes, most significant first.
        for (int shift = 56; shift >= 0; shift -= 8) {
            digest.update((byte) (answer >>> shift));
        }
        byte[] hash = digest.digest();
        for (int bit = 0; bit < zeroBits; ++bit) {
            // Bits count from the top of byte 0: bit 9 is mask 0x40 of byte 1. zeroBits above 256
            // runs past the 32-byte hash and throws.
            if ((hash[bit >> 3] & 0x80 >>> (bit & 7)) != 0) {
                return false;
            }
        }
        return true;
    }
}
