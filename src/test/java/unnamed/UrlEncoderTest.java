package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UrlEncoderTest {

    /**
     * The input covers each case once: kept characters, a space, escaped ASCII, Latin-1, and
     * characters outside the codec.
     */
    @Test
    void encodesAFormValue() {
        // Letters, digits and . - _ * stay; a space is '+'; the rest is %XX of its one-byte code,
        // so the euro sign is %80 (Windows-1252) and a char the codec lacks is '?', %3F.
        assertEquals("Ab9.-_*+%7E%26%E9%80%3F", UrlEncoder.encode("Ab9.-_* ~&\u00e9\u20ac\u4e00"));
    }
}
