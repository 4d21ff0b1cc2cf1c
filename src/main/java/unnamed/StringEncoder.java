package unnamed;

/** Writes text in the client's one-byte codec (Windows-1252); a char it cannot hold becomes '?'. */
public class StringEncoder {

    /** Encodes s[start, end) into dest at offset and returns the byte count. */
    public static int encode(CharSequence s, int start, int end, byte[] dest, int offset, int guard) {
        // One byte per char, so the count is end - start. The charset puts '?' for chars it cannot
        // map.
        byte[] bytes = s.subSequence(start, end).toString().getBytes(Strings.CP1252);
        // dest needs room for every byte from offset. Otherwise arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(bytes, 0, dest, offset, bytes.length);
        return bytes.length;
    }
}
