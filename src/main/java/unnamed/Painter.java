package unnamed;

/**
 * A bitmap font's metrics: how far each character moves the pen, and the height of a line (ascent
 * above the baseline plus descent below it).
 */
public class Painter {

    /**
     * The advance of each character in pixels, indexed by the character itself. Characters the
     * font has no glyph for have 0 (text code measures them as a space).
     */
    final int[] advances = new int[65536];

    /** Pixels above the baseline. */
    final int ascent;

    /** Pixels below the baseline. */
    final int descent;

    /**
     * A font whose characters 0 to glyphAdvances.length - 1 (at most 256, one byte each) have
     * the given advances.
     */
    Painter(int[] glyphAdvances, int ascent, int descent) {
        // At most 256 advances are taken, and the rest of the table stays 0. A null array throws
        // NullPointerException.
        System.arraycopy(glyphAdvances, 0, advances, 0, Math.min(256, glyphAdvances.length));
        this.ascent = ascent;
        this.descent = descent;
    }

    /**
     * The metrics of a font that draws text (FontRenderer): each character takes the advance of
     * the slot the font draws it with (FontRenderer.charIndex), and a line the font's line height,
     * marginTop of it above the baseline. Text laid out with these lines up with the drawn glyphs.
     */
    Painter(FontRenderer font) {
        for (int c = 0; c < advances.length; c++) {
            // Every char from 0 to 65535 goes through charIndex, so chars drawn with the same slot
            // share its advance.
            advances[c] = font.advances[FontRenderer.charIndex((char) c)];
        }
        this.ascent = font.marginTop;
        // descent is the rest of the line below the baseline: lineHeight 14 with marginTop 11
        // gives descent 3.
        this.descent = font.lineHeight - font.marginTop;
    }
}
