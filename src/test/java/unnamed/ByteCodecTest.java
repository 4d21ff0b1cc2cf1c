/*
 * Checks that ByteCodec answers a challenge with the smallest nonce that Decoder accepts. The
 * answer starts with the nonce as a long; that nonce must match, and every smaller value from zero
 * must be rejected.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ByteCodecTest {

    @Test
    void findsTheSmallestAcceptedAnswer() {
        byte[] challenge = {10, 1, 2, 3, 4, 5};
        Buffer2 answer = new ByteCodec().encodeRaw(new Buffer2(challenge));
        answer.position = 0;
        long nonce = answer.readLong(0);
        InputReader reader = new InputReader(new Buffer2(challenge));
        Decoder decoder = new Decoder(reader);
        assertTrue(decoder.matches(reader.current(), reader.limit(), nonce));
        for (long smaller = 0; smaller < nonce; ++smaller) {
            assertFalse(decoder.matches(reader.current(), reader.limit(), smaller));
        }
    }
}
