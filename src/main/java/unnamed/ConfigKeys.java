package unnamed;

/** Reads back the UTF-8 that Buffer2.writeUtf8String writes: one to three bytes a char. */
public class ConfigKeys {

    public static String decodeUtf8(byte[] bytes, int offset, int length, byte guard) {
        // A decode never makes more chars than bytes, so length chars always suffice.
        char[] chars = new char[length];
        int count = 0;
        int end = offset + length;
        while (offset < end) {
            // Masking with 0xff gives 0-255, so the lead-byte compares see unsigned values.
            int b = bytes[offset++] & 0xff;
            int c;
            if (b < 0x80) {
                c = b;
            } else if (b < 0xe0) {
                c = (b & 0x1f) << 6 | bytes[offset++] & 0x3f;
            } else {
                // Any lead byte from 0xe0 up is read as a three-byte sequence.
                c = (b & 0x0f) << 12 | (bytes[offset++] & 0x3f) << 6 | bytes[offset++] & 0x3f;
            }
            chars[count++] = (char) c;
        }
        return new String(chars, 0, count);
    }

    /**
     * The group names that ActorState.countMatches looks for: firstKeys in its first archive,
     * secondKeys and indexedKeys in its second. The client sets them; they are empty until then.
     */
    static String[] firstKeys = {};
    static String[] secondKeys = {};
    static String[] indexedKeys = {};
}
