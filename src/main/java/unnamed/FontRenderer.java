package unnamed;

/**
 * A bitmap font: the advance of each of the 256 one-byte (Windows-1252) characters and, when the
 * font has them, the glyphs. Text is drawn into the 2D raster of {@link Gui}; a subclass decides
 * how a glyph is put into the pixels (ClippedRasterizer clips it to the clip rectangle).
 *
 * <p>The metrics are 256 advances (u8), then, when present, the line height, the height above the
 * baseline (marginTop) and the height below it (marginBottom), one u8 each. A glyph c is
 * widths[c] x heights[c] bytes (0 = empty, any other value = set); it is drawn with its top-left
 * corner at (x + xOffsets[c], baseline - marginTop + yOffsets[c]): the offsets count from the top of
 * the line, as a sprite sheet's do (SpriteStats.drawGlyph). When the metrics do not give the
 * margins, the glyph boxes are taken to stand on the baseline.
 */
public abstract class FontRenderer extends Gui {

    /** The opacity of the text drawn, 0 to 256 (256 = opaque). */
    static int alpha = 256;
    /** The lines that wrapText fills for the layout code. */
    static String[] lineBuffer = new String[100];
    /**
     * The extra width of each space in the line drawn next, in 1/256 pixels (set by TextHelper.clip
     * to justify a line; 0 otherwise).
     */
    static int offset = 0;

    final int[] advances = new int[256];
    final int[] xOffsets;
    final int[] yOffsets;
    final int[] widths;
    final int[] heights;
    final byte[][] glyphs;
    /** The distance from one baseline to the next. */
    int lineHeight;
    /** How far the font reaches above and below its baseline. */
    int marginTop;
    int marginBottom;
    /** The colours of the text and of its shadow (one pixel down and right; -1 = none). */
    int color = 0xffffff;
    int shadow = -1;

    FontRenderer(byte[] metrics, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, byte[][] glyphs) {
        this.xOffsets = xOffsets;
        this.yOffsets = yOffsets;
        this.widths = widths;
        this.heights = heights;
        this.glyphs = glyphs;
        this.readMetrics(metrics);
        // Without margins in the metrics, the bottoms of the glyph boxes stand on the baseline and
        // nothing reaches below it.
        if (metrics.length < 259) {
            int top = 0;
            int bottom = 0;
            for (int c = 0; c < 256; c++) {
                if (glyphs[c] != null && widths[c] > 0) {
                    top = Math.max(top, yOffsets[c] + heights[c]);
                }
            }
            this.marginTop = top;
            this.marginBottom = bottom;
            // Without a line height either, it becomes the tallest glyph reach.
            if (metrics.length < 257) {
                this.lineHeight = top + bottom;
            }
        }
    }

    /** A font with metrics only: it measures and wraps text but has no glyphs to draw. */
    FontRenderer(byte[] metrics) {
        this.xOffsets = new int[256];
        this.yOffsets = new int[256];
        this.widths = new int[256];
        this.heights = new int[256];
        this.glyphs = new byte[256][];
        this.readMetrics(metrics);
    }

    void readMetrics(byte[] metrics) {
        // Short metrics leave the remaining advances at 0.
        for (int c = 0; c < 256 && c < metrics.length; c++) {
            this.advances[c] = metrics[c] & 0xff;
        }
        if (metrics.length >= 257) {
            this.lineHeight = metrics[256] & 0xff;
        }
        if (metrics.length >= 259) {
            this.marginTop = metrics[257] & 0xff;
            this.marginBottom = metrics[258] & 0xff;
        }
    }

    /** Draws an opaque glyph in textColor. */
    abstract void drawClippedRegion(byte[] glyph, int x, int y, int width, int height, int textColor);

    /** Draws an opaque glyph's shadow in textColor. */
    abstract void drawClippedTinted(byte[] glyph, int x, int y, int width, int height, int textColor);

    /** Draws an opaque glyph in textColor for a string drawn centred. */
    abstract void drawClippedAlpha(byte[] glyph, int x, int y, int width, int height, int textColor);

    /** Draws a glyph in textColor blended with textAlpha (0 to 256). */
    abstract void drawClippedFlipped(byte[] glyph, int x, int y, int width, int height, int textColor, int textAlpha);

    /** Draws a glyph's shadow in textColor blended with textAlpha (0 to 256). */
    abstract void drawClippedAlphaFlipped(byte[] glyph, int x, int y, int width, int height, int textColor, int textAlpha);

    /**
     * Sets the colour of the text drawn next and of its shadow (-1 for no shadow). The name is the
     * one the layout code uses.
     */
    void setSize(int color, int shadow) {
        this.color = color;
        this.shadow = shadow;
    }

    /** The width of text in pixels. */
    int measureWidth(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += this.advances[charIndex(text.charAt(i))];
        }
        return width;
    }

    /**
     * Breaks text into lines: at each "&lt;br&gt;", and, when widths is given, at spaces so that
     * line i fits widths[i] (the last width holds for the lines after it); a word longer than its
     * line stands alone. The lines go into lines, at most lines.length of them. Returns the count.
     */
    int wrapText(String text, int[] widths, String[] lines) {
        int count = 0;
        // The -1 keeps trailing empty parts, so "a<br>" gives two lines, the second one empty.
        String[] paragraphs = text.split("<br>", -1);
        for (String paragraph : paragraphs) {
            if (count >= lines.length) {
                break;
            }
            if (widths == null) {
                lines[count++] = paragraph;
                continue;
            }
            StringBuilder line = new StringBuilder();
            int lineWidth = 0;
            int spaceWidth = this.advances[' '];
            for (String word : paragraph.split(" ", -1)) {
                // The limit follows the number of lines already filled; past the end of widths,
                // the last width holds.
                int limit = widths[Math.min(count, widths.length - 1)];
                int wordWidth = this.measureWidth(word);
                // Only a nonempty line is broken, so a word wider than the limit stands alone on
                // its own line.
                if (line.length() > 0 && lineWidth + spaceWidth + wordWidth > limit) {
                    lines[count++] = line.toString();
                    // Stops as soon as lines is full; the remaining text is dropped.
                    if (count >= lines.length) {
                        return count;
                    }
                    line.setLength(0);
                    lineWidth = 0;
                }
                if (line.length() > 0) {
                    line.append(' ');
                    lineWidth += spaceWidth;
                }
                line.append(word);
                lineWidth += wordWidth;
            }
            // Each paragraph ends its last line even when it is empty.
            lines[count++] = line.toString();
        }
        return count;
    }

    /**
     * Lays out and draws text in the box (x, y, width, height); the instance form of
     * {@link StateMachine#layoutLines}, with the same arguments. Returns the number of lines.
     */
    int reset(String text, int x, int y, int width, int height, int color, int shadow, int textAlpha, int horizontal, int vertical, int lineHeight) {
        return StateMachine.layoutLines(this, text, x, y, width, height, color, shadow, textAlpha, horizontal, vertical, lineHeight);
    }

    /**
     * Draws line with font from x, baseline y, in the font's colours at the current alpha; each
     * space is widened by offset/256 pixels.
     */
    static void drawLine(FontRenderer font, String line, int x, int y) {
        if (line == null) {
            return;
        }
        // justify carries the fractions: an offset of 384 widens the first space by 1 (128 left
        // over) and the second by 2.
        int justify = 0;
        for (int i = 0; i < line.length(); i++) {
            int c = charIndex(line.charAt(i));
            byte[] glyph = font.glyphs[c];
            if (glyph != null) {
                int glyphX = x + font.xOffsets[c];
                // The offsets count from the line top, which lies marginTop above the baseline.
                int glyphY = y - font.marginTop + font.yOffsets[c];
                int w = font.widths[c];
                int h = font.heights[c];
                // The shadow is drawn first so that the text covers it.
                if (font.shadow >= 0) {
                    if (alpha >= 256) {
                        font.drawClippedTinted(glyph, glyphX + 1, glyphY + 1, w, h, font.shadow);
                    } else {
                        font.drawClippedAlphaFlipped(glyph, glyphX + 1, glyphY + 1, w, h, font.shadow, alpha);
                    }
                }
                if (alpha >= 256) {
                    font.drawClippedRegion(glyph, glyphX, glyphY, w, h, font.color);
                } else {
                    font.drawClippedFlipped(glyph, glyphX, glyphY, w, h, font.color, alpha);
                }
            }
            x += font.advances[c];
            if (c == ' ' && offset != 0) {
                justify += offset;
                x += justify >> 8;
                justify &= 0xff;
            }
        }
    }

    /**
     * Draws text as drawLine does, its colour tags taken: "&lt;col=rrggbb&gt;" draws what follows in
     * that colour (hexadecimal RGB), "&lt;/col&gt;" goes back to the font's colour.
     */
    static void drawTagged(FontRenderer font, String text, int x, int y) {
        int color = font.color;
        int at = 0;
        while (at < text.length()) {
            // A '<' without a closing '>' is drawn as plain text along with everything after it.
            int tag = text.indexOf('<', at);
            int end = tag < 0 ? -1 : text.indexOf('>', tag);
            String part = text.substring(at, end < 0 ? text.length() : tag);
            drawLine(font, part, x, y);
            x += font.measureWidth(part);
            if (end < 0) {
                break;
            }
            String name = text.substring(tag + 1, end);
            if (name.startsWith("col=")) {
                // A tag with non-hexadecimal digits makes parseInt throw NumberFormatException.
                font.color = Integer.parseInt(name.substring(4), 16);
            } else if (name.equals("/col")) {
                font.color = color;
            }
            at = end + 1;
        }
        // The colour is restored so that a missing "</col>" does not carry into later drawing.
        font.color = color;
    }

    /**
     * Draws text with font centred on x, baseline y, in color, with a shadow in shadow (-1 for
     * none). Opaque, whatever the current alpha.
     */
    static void drawCenteredString(String text, FontRenderer font, int x, int y, int color, int shadow) {
        if (text == null || font == null) {
            return;
        }
        // The halving truncates, so an odd width puts the extra pixel on the right.
        x -= font.measureWidth(text) / 2;
        for (int i = 0; i < text.length(); i++) {
            int c = charIndex(text.charAt(i));
            byte[] glyph = font.glyphs[c];
            if (glyph != null) {
                int glyphX = x + font.xOffsets[c];
                int glyphY = y - font.marginTop + font.yOffsets[c];
                if (shadow != -1) {
                    font.drawClippedTinted(glyph, glyphX + 1, glyphY + 1, font.widths[c], font.heights[c], shadow);
                }
                font.drawClippedAlpha(glyph, glyphX, glyphY, font.widths[c], font.heights[c], color);
            }
            x += font.advances[c];
        }
    }

    /** The font slot of a character: its Windows-1252 byte, or '?' for characters outside it. */
    static int charIndex(char c) {
        // A char below 256 is its own slot, with no conversion.
        if (c < 256) {
            return c;
        }
        byte[] encoded = String.valueOf(c).getBytes(Strings.CP1252);
        // Anything that does not encode to a single byte draws as '?'.
        return encoded.length == 1 ? encoded[0] & 0xff : '?';
    }

    /**
     * Sets every pixel of the w x h glyph that is not 0 to color: glyph from srcOffset, dest from
     * dstOffset; after each row dstStep pixels and srcStep glyph bytes are skipped.
     */
    static void blitPixels(int[] dest, byte[] glyph, int color, int srcOffset, int dstOffset, int w, int h, int dstStep, int srcStep) {
        for (int row = 0; row < h; row++) {
            for (int column = 0; column < w; column++) {
                if (glyph[srcOffset++] != 0) {
                    dest[dstOffset] = color;
                }
                dstOffset++;
            }
            dstOffset += dstStep;
            srcOffset += srcStep;
        }
    }

    /**
     * As blitPixels, but blends color into each set pixel with textAlpha (0 to 256).
     */
    static void blitPixelsFlipped(int[] dest, byte[] glyph, int color, int srcOffset, int dstOffset, int w, int h, int dstStep, int srcStep, int textAlpha) {
        int inverse = 256 - textAlpha;
        // Red and blue are scaled together: each channel times at most 256 stays within its own 16
        // bits, and with the pixel below it sums to at most 65280, so no carry crosses into the
        // other channel.
        int redBlue = (color & 0xff00ff) * textAlpha;
        int green = (color & 0xff00) * textAlpha;
        for (int row = 0; row < h; row++) {
            for (int column = 0; column < w; column++) {
                if (glyph[srcOffset++] != 0) {
                    int under = dest[dstOffset];
                    // The shift is unsigned because red's product can reach bit 31.
                    dest[dstOffset] = (redBlue + (under & 0xff00ff) * inverse >>> 8 & 0xff00ff)
                            + (green + (under & 0xff00) * inverse >>> 8 & 0xff00);
                }
                dstOffset++;
            }
            dstOffset += dstStep;
            srcOffset += srcStep;
        }
    }
}
