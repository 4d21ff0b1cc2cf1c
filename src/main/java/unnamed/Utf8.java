package unnamed;

/** UTF-8 sizes as the client writes them: one char at a time, one to three bytes each. */
public class Utf8 {

    public static int utf8Length(CharSequence text, byte guard) {
        int length = 0;
        for (int index = 0; index < text.length(); ++index) {
            char c = text.charAt(index);
            // Each char counts on its own: "aé€" gives 1 + 2 + 3 = 6. Each half of a surrogate
            // pair counts 3, so a pair counts 6.
            length += c <= '\u007f' ? 1 : c <= '\u07ff' ? 2 : 3;
        }
        return length;
    }
}
