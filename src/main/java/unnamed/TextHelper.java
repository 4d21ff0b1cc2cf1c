package unnamed;

/** Text layout helpers. */
public class TextHelper {

    /**
     * Justifies line to width: sets FontRenderer.offset to the extra width of each space (in 1/256
     * pixels) that makes line, drawn with font, exactly width wide. A line without spaces, or one
     * that is already as wide, gets no extra width.
     */
    public static void clip(FontRenderer font, String line, int width) {
        int spaces = 0;
        for (int i = 0; i < line.length(); i++) {
            if (line.charAt(i) == ' ') {
                spaces++;
            }
        }
        // This is negative when the line is already wider than width, and then no extra width is
        // given.
        int extra = width - font.measureWidth(line);
        // The shift keeps 1/256 pixels: 10 pixels over 4 spaces gives 2560 / 4 = 640, which is 2.5
        // pixels per space.
        FontRenderer.offset = spaces > 0 && extra > 0 ? (extra << 8) / spaces : 0;
    }
}
