package unnamed;

public class UrlEncoder {
    static final int BUFFER_SIZE = 64;
    public static int defaultFlags;

    public static void syncOffset(Cursor target) {
        target.mark = target.position * -803606047;
    }

    /**
     * Letters, digits and '.', '-', '_', '*' pass through unchanged and a space becomes '+'. Every
     * other character becomes one %XX group, built from the single byte that
     * RegistryKey.encodeChar returns.
     */
    public static String encode(CharSequence sequence) {
        int length = sequence.length();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char charAt = sequence.charAt(i);
            if (charAt >= 'a' && charAt <= 'z' || (charAt >= 'A' && charAt <= 'Z' || charAt >= '0' && charAt <= '9' || charAt == '.') || (charAt == '-' || '_' == charAt || '*' == charAt)) {
                builder.append(charAt);
            } else if (charAt == ' ') {
                builder.append('+');
            } else {
                // everything else is written as %XX with upper-case hex digits
                byte code = RegistryKey.encodeChar(charAt, (byte) 105);
                builder.append('%');
                int high = code >> 4 & 0xf;
                if (high >= 10) {
                    // '7' plus 10 is 'A', so nibbles 10 to 15 map to A to F. For example, high =
                    // 12 gives 55 + 12 = 67, which is 'C'.
                    builder.append((char) ('7' + high));
                } else {
                    builder.append((char) ('0' + high));
                }
                int low = code & 0xf;
                if (low >= 10) {
                    builder.append((char) ('7' + low));
                } else {
                    builder.append((char) ('0' + low));
                }
            }
        }
        return builder.toString();
    }

    /**
     * Construction always throws Error, so only the static members are usable.
     */
    UrlEncoder() throws Throwable {
        throw new Error();
    }
}
