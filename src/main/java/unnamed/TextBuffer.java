package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The text of a text field, laid out with a font. Each character is a Glyph that carries its
 * pixel position. Lines end at '\n' (there is no wrapping); the '\n' glyph itself sits at the start
 * of the line it opens, so a caret after it shows there. Lines are aligned inside the widest one
 * (horizontal alignment) and the whole block inside the view (both alignments). Positions are
 * indexes between characters: 0 is before the first and length after the last.
 *
 * A buffer can mask its text (passwords): every masked character is measured as '*'. In mask mode
 * 1 one character, the focus glyph, stays readable.
 */
public class TextBuffer {

    /** The characters, in order. */
    final List<Glyph> entries = new ArrayList<>();

    /** The font the text is measured with; null until applyPainter. */
    Painter font;

    /**
     * 0 shows every character, 1 masks all but the focus glyph, 2 masks all. Stored encoded:
     * written as mode * -668090743, read as maskMode * 1736120249.
     */
    int maskMode;

    /** True while a focus glyph is set (see putChar). */
    boolean restricted;

    /** The character mask mode 1 leaves readable, or null. */
    Glyph focusGlyph;

    /** Inserts stop at this many characters. */
    int limit = Integer.MAX_VALUE;

    /** The most lines the text may hold; the text field cuts what lies beyond. */
    int maxLines = Integer.MAX_VALUE;

    /** 0 left, 1 centre, 2 right. */
    int horizontalAlignment;

    /** 0 top, 1 middle, 2 bottom. */
    int verticalAlignment;

    /**
     * The lines of the last layout: the first index of each, the index just past its last
     * character (its '\n', or the length), its left edge and its width in pixels.
     */
    int[] lineStart = new int[1];
    int[] lineEnd = new int[1];
    int[] lineX = new int[1];
    int[] lineWidth = new int[1];
    /**
     * Empty text is one empty line, so the arrays start with length 1.
     */
    int lines = 1;

    /** The width of the widest line. */
    int widest;

    TextBuffer() {
    }

    /** The text as a string. The guard is not read. */
    String getText(byte guard) {
        StringBuilder builder = new StringBuilder(entries.size());
        for (Glyph glyph : entries) {
            builder.append(glyph.character);
        }
        return builder.toString();
    }

    /**
     * Replaces the text; characters past the limit are dropped. The focus glyph is cleared. The
     * guard is not read.
     */
    void setText(String text, int guard) {
        entries.clear();
        // The old glyphs are gone, so a focus glyph cannot still be in the text.
        focusGlyph = null;
        restricted = false;
        // maxLines is not applied here: with limit 5, "abcdefg" keeps "abcde", line breaks and
        // all.
        int count = Math.min(text.length(), limit);
        for (int i = 0; i < count; i++) {
            entries.add(newGlyph(text.charAt(i)));
        }
        layout();
    }

    /**
     * Inserts the character at position pos (clamped into the text) unless the text already holds
     * as many characters as the smaller of the buffer's limit and the given one, or the character
     * is a line break and the text already holds maxLines lines. The result spans
     * the inserted character, or is empty at pos when nothing went in. The guard is not read.
     */
    EditResult insertChar(char ch, int pos, int insertLimit, byte guard) {
        pos = clamp(pos);
        // The smaller limit wins: with limit 10 and insertLimit 3, a text of 3 chars takes no
        // more.
        if (entries.size() >= Math.min(limit, insertLimit) || ch == '\n' && lines >= maxLines) {
            return new EditResult(pos, pos);
        }
        // pos is clamped, so add never throws.
        entries.add(pos, newGlyph(ch));
        layout();
        return new EditResult(pos, pos + 1);
    }

    /**
     * Inserts as much of the text at pos (clamped) as fits under the smaller of the two limits,
     * up to the line break that would make more than maxLines lines. The result spans what went
     * in. The guard is not read.
     */
    EditResult insertString(String text, int pos, int insertLimit, byte guard) {
        pos = clamp(pos);
        // Kept at 0 when the text is already past a limit that was lowered later.
        int room = Math.max(0, Math.min(limit, insertLimit) - entries.size());
        int count = Math.min(room, text.length());
        List<Glyph> added = new ArrayList<>(count);
        for (int i = 0, newLines = lines; i < count; i++) {
            // Post-increment: with 2 lines and maxLines 3, the first '\n' is let in and the second
            // stops the insert just before it.
            if (text.charAt(i) == '\n' && newLines++ >= maxLines) {
                count = i;
                break;
            }
            added.add(newGlyph(text.charAt(i)));
        }
        // added may be shorter than text. count, not the text length, is what went in.
        entries.addAll(pos, added);
        layout();
        return new EditResult(pos, pos + count);
    }

    /**
     * Removes the characters between the two positions (in either order, clamped into the text)
     * and returns the lower one, where the caret goes. The guard is not read.
     */
    int deleteRange(int from, int to, int guard) {
        int lo = clamp(Math.min(from, to));
        int hi = clamp(Math.max(from, to));
        if (lo < hi) {
            // A view of entries, so clearing it removes the glyphs from the text.
            List<Glyph> removed = entries.subList(lo, hi);
            // Checked before clear, while the view still holds the removed glyphs.
            if (focusGlyph != null && removed.contains(focusGlyph)) {
                focusGlyph = null;
                restricted = false;
            }
            removed.clear();
            layout();
        }
        return lo;
    }

    /** Removes the character at index (if there is one) and returns index, clamped. The guard is not read. */
    int deleteCharAt(int index, int guard) {
        // At the end of the text, index + 1 clamps to the length and nothing is removed.
        return deleteRange(index, index + 1, guard);
    }

    /** The number of characters. The guard is not read. */
    static int lengthOf(TextBuffer buffer, int guard) {
        return buffer.entries.size();
    }

    /** The character at index. The guard is not read. */
    static Glyph glyphAt(TextBuffer buffer, int index, int guard) {
        return buffer.entries.get(index);
    }

    /** The span between the two positions, in either order. The guard is not read. */
    TextRange rangeOf(int from, int to, int guard) {
        return new TextRange(this, clamp(Math.min(from, to)), clamp(Math.max(from, to)));
    }

    /** Sets how many characters inserts may bring the text to. The guard is not read. */
    static void setLimit(TextBuffer buffer, int limit, int guard) {
        buffer.limit = limit;
    }

    /** The insert limit. The guard is not read. */
    int endIndex(int guard) {
        return limit;
    }

    /** Sets the most lines the text may hold. The guard is not read. */
    void setCount(int maxLines, int guard) {
        this.maxLines = maxLines;
    }

    /** Same as setCount. The guard is not read. */
    static void setRaw(TextBuffer buffer, int maxLines, byte guard) {
        buffer.setCount(maxLines, 0);
    }

    /** The most lines the text may hold; more than 1 makes a multi-line field. The guard is not read. */
    int textLength(int guard) {
        return maxLines;
    }

    /** Sets the font and lays the text out with it. The guard is not read. */
    static void applyPainter(TextBuffer buffer, Painter painter, int guard) {
        buffer.font = painter;
        buffer.layout();
    }

    /** Sets the mask mode (0, 1 or 2; see maskMode) and lays the text out again. The guard is not read. */
    void setChar(int mode, byte guard) {
        // Written with the write multiplier, and getMode reads it back.
        maskMode = mode * -668090743;
        layout();
    }

    /** The mask mode. The guard is not read. */
    int getMode(int guard) {
        return maskMode * 1736120249;
    }

    /**
     * Makes the character at index the focus glyph, the one mask mode 1 leaves readable; an index
     * outside the text clears it. The guard is not read.
     */
    void putChar(int index, int guard) {
        if (index >= 0 && index < entries.size()) {
            // The glyph object is kept, not the index, so the focus stays with its character as
            // text is edited around it.
            focusGlyph = entries.get(index);
            restricted = true;
        } else {
            focusGlyph = null;
            restricted = false;
        }
        // The mask widths of mode 1 depend on the focus glyph.
        layout();
    }

    /** The focus glyph, or null. The guard is not read. */
    Glyph getFocusGlyph(short guard) {
        return focusGlyph;
    }

    /**
     * Sets the horizontal and vertical alignment (0..2 each) and returns whether either changed.
     * The guard is not read.
     */
    boolean isValidRange(int horizontal, int vertical, int guard) {
        // Nothing is laid out again when neither alignment changed.
        if (horizontal == horizontalAlignment && vertical == verticalAlignment) {
            return false;
        }
        horizontalAlignment = horizontal;
        verticalAlignment = vertical;
        layout();
        return true;
    }

    /** The distance between lines: the font's ascent plus descent, at least 1. The guard is not read. */
    int descent(byte guard) {
        // At least 1, so indexAt never divides by zero. Without a font it is 1.
        return font == null ? 1 : Math.max(1, font.ascent + font.descent);
    }

    /** The width of the widest line. The guard is not read. */
    int contentWidth(byte guard) {
        return widest;
    }

    /** The height of all the lines. The guard is not read. */
    int contentHeight(byte guard) {
        return lines * descent((byte) 0);
    }

    /** The number of lines. The guard is not read. */
    int lineCount(int guard) {
        return lines;
    }

    /** The number of lines, as the length caps count them. The guard is not read. */
    int charCount(int guard) {
        return lineCount(guard);
    }

    /**
     * How far right the text block starts in a view viewWidth wide, by the horizontal alignment;
     * 0 when the text is wider than the view. The guard is not read.
     */
    int columnAt(int viewWidth, byte guard) {
        // Negative room gives 0, so text wider than the view is left-aligned.
        return alignOffset(horizontalAlignment, viewWidth - widest);
    }

    /** How far down the text block starts in a view viewHeight high, by the vertical alignment. The guard is not read. */
    int rowAt(int viewHeight, int guard) {
        return alignOffset(verticalAlignment, viewHeight - contentHeight((byte) 0));
    }

    /** The position nearest to the pixel (x, y) of the text block. The guard is not read. */
    int indexAt(int x, int y, int guard) {
        int line = y < 0 ? 0 : Math.min(lines - 1, y / descent((byte) 0));
        return indexOnLine(line, x);
    }

    /**
     * The position lines lines below (or above, for a negative count) pos, as near as the target
     * line allows to the same x. The count stops at the first and last line. The guard is not read.
     */
    int moveIndex(int pos, int lineDelta, int guard) {
        pos = clamp(pos);
        int line = lineOf(pos);
        int x = caretX(line, pos);
        // A count past the first or last line stops there.
        int target = Math.max(0, Math.min(lines - 1, line + lineDelta));
        return indexOnLine(target, x);
    }

    /** How many pixels the glyph at index takes. */
    int measure(int index) {
        Glyph glyph = entries.get(index);
        char ch = glyph.character;
        // A break takes no width, so it adds nothing to its line.
        if (ch == '\n') {
            return 0;
        }
        // Masked characters are measured as '*', so widths do not show the hidden text.
        if (isMasked(glyph)) {
            return advance('*');
        }
        int width = advance(ch);
        if (width == 0) {
            // Characters the font lacks take the room of a space; a tab takes three.
            return ch == '\t' ? advance(' ') * 3 : advance(' ');
        }
        return width;
    }

    boolean isMasked(Glyph glyph) {
        int mode = getMode(0);
        // With no focus glyph, mode 1 masks every character, as mode 2 does.
        return mode == 2 || mode == 1 && glyph != focusGlyph;
    }

    int advance(char ch) {
        // Indexed by the char's code. An advances table too short for it throws
        // ArrayIndexOutOfBoundsException.
        return font == null ? 0 : font.advances[ch];
    }

    /** Places every glyph: splits the text into lines at '\n', measures and aligns them. */
    void layout() {
        int count = entries.size();
        // Lines are counted first so the arrays can grow before the pass. They never shrink.
        int needed = 1;
        for (Glyph glyph : entries) {
            if (glyph.character == '\n') {
                needed++;
            }
        }
        if (lineStart.length < needed) {
            lineStart = new int[needed];
            lineEnd = new int[needed];
            lineX = new int[needed];
            lineWidth = new int[needed];
        }
        lines = 0;
        widest = 0;
        int start = 0;
        int width = 0;
        // i == count closes the last line, which has no '\n'. "ab\nc" gives the spans [0,2) and
        // [3,4).
        for (int i = 0; i <= count; i++) {
            if (i == count || entries.get(i).character == '\n') {
                lineStart[lines] = start;
                lineEnd[lines] = i;
                lineWidth[lines] = width;
                widest = Math.max(widest, width);
                lines++;
                // i + 1 skips the '\n' itself.
                start = i + 1;
                width = 0;
            } else {
                width += measure(i);
            }
        }
        int height = descent((byte) 0);
        for (int line = 0; line < lines; line++) {
            // Each line is aligned within the widest one. columnAt aligns the whole block in the
            // view.
            lineX[line] = alignOffset(horizontalAlignment, widest - lineWidth[line]);
            int x = lineX[line];
            int y = line * height;
            for (int i = lineStart[line]; i < lineEnd[line]; i++) {
                place(entries.get(i), x, y);
                x += measure(i);
            }
        }
        // Each '\n' sits at the start of the line it opens.
        for (int line = 1; line < lines; line++) {
            // The main pass stops before each '\n', since lineEnd is exclusive. This is the only
            // place the breaks are put.
            place(entries.get(lineStart[line] - 1), lineX[line], line * height);
        }
    }

    static void place(Glyph glyph, int x, int y) {
        // Written encoded. caretX and indexOnLine read x back as x * -724223965.
        glyph.x = x * -1084672117;
        glyph.y = y * -170636343;
    }

    /** The offset that aligns something in free pixels of room: 0, half, or all of it (never negative). */
    static int alignOffset(int alignment, int free) {
        // Centring 7 free pixels gives 3.
        if (free <= 0) {
            return 0;
        }
        return alignment == 1 ? free / 2 : alignment == 2 ? free : 0;
    }

    /** The line a position is on; the position after a line's last character counts to that line. */
    int lineOf(int pos) {
        for (int line = 0; line < lines - 1; line++) {
            // pos == lineEnd stays on this line: the caret just before a '\n' is at the line's
            // end. The position after it is the next lineStart.
            if (pos <= lineEnd[line]) {
                return line;
            }
        }
        return lines - 1;
    }

    /** The x of the caret at pos on the given line. */
    int caretX(int line, int pos) {
        if (pos <= lineStart[line]) {
            return lineX[line];
        }
        // The caret goes at the right edge of the glyph before it, measured as drawn, masked or
        // not.
        return entries.get(pos - 1).x * -724223965 + measure(pos - 1);
    }

    /** The position on the line nearest to x: before a glyph when x is left of its middle. */
    int indexOnLine(int line, int x) {
        for (int i = lineStart[line]; i < lineEnd[line]; i++) {
            // Doubling compares with the glyph's middle without halving. For a glyph at 10, 7
            // wide, x 13 gives 26 < 27, so the position is before it.
            if (2 * x < 2 * entries.get(i).x * -724223965 + measure(i)) {
                return i;
            }
        }
        // Past every middle, the position is the line's end, before its '\n'.
        return lineEnd[line];
    }

    int clamp(int pos) {
        // With 4 characters, -2 becomes 0 and 9 becomes 4.
        return Math.max(0, Math.min(entries.size(), pos));
    }

    static Glyph newGlyph(char ch) {
        return new Glyph(ch);
    }
}
