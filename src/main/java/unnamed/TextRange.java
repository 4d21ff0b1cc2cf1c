/*
 * Represents a span of glyphs inside a TextBuffer, from start up to but not including end. Both
 * bounds are stored multiplied by constants, and every use takes start × 809569409 and end ×
 * -1797594471 as the effective bounds. Length, emptiness and text come from those bounds, and
 * glyph lookups take offsets relative to start. The position methods place a point just past the
 * span's last glyph, using that glyph's coordinates plus its advance width in the buffer's font.
 * Other checks read the buffer's mode, restricted flag, maskMode and focus glyph to decide whether
 * a position or glyph is blocked or masked.
 */
package unnamed;

public class TextRange {
    TextBuffer board;
    int start = 0;
    int end = 0;

    /**
     * Returns true in buffer mode 2. In mode 1 it returns true unless the buffer is restricted and
     * index is the span's last position, end - 1; every other mode returns false. For example,
     * with end 10 in a restricted mode-1 buffer, index 9 gives false and index 4 gives true.
     */
    boolean blockedAt(int index) {
        return board.getMode(-504149574) == 2 || board.getMode(-504149574) == 1 && (!board.restricted || index != end * -1797594471 - 1);
    }

    public boolean isEmptyRange() {
        return end * -1797594471 == start * 809569409;
    }

    /**
     * first and last are stored multiplied by fixed constants, not as given.
     */
    TextRange(TextBuffer board, int first, int last) {
        this.board = board;
        start = first * -667208831;
        end = -1761717847 * last;
    }

    /**
     * Same rule as blockedAt, except that flag must equal 802134516 on every path outside mode 2.
     * Any other flag throws IllegalStateException, which ErrorWrapper rewraps.
     */
    boolean canStepTo(int index, int flag) {
        try {
            if (board.getMode(-504149574) != 2) {
                if (flag != 802134516) throw new IllegalStateException();
                if (board.getMode(-504149574) == 1) {
                    if (flag != 802134516) throw new IllegalStateException();
                    if (!board.restricted) {
                        return true;
                    } else {
                        if (flag != 802134516) throw new IllegalStateException();
                        if (index != end * -1797594471 - 1) {
                            if (flag != 802134516) throw new IllegalStateException();
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aag.af(" + ')');
        }
    }

    /**
     * Returns end minus start on the effective bounds, so an empty span gives 0. The index
     * argument is not read.
     */
    public int length(int index) {
        try {
            return -1797594471 * end - 809569409 * start;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aag.ab(" + ')');
        }
    }

    /**
     * maskMode 2 masks every glyph, 0 masks none, and any other mode masks every glyph except the
     * buffer's focus glyph, compared by identity. In mode 2 a nonzero flags byte throws instead.
     */
    boolean isBlockedCell(Glyph glyph, byte flags) {
        try {
            if (2 == 1736120249 * board.maskMode) {
                if (flags != 0) throw new IllegalStateException();
                return true;
            } else if (0 == 1736120249 * board.maskMode) {
                return false;
            } else if (board.getFocusGlyph((short) 1028) != glyph) {
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aag.ag(" + ')');
        }
    }

    /**
     * Gives the width of the span's last glyph. It is 0 for an empty span or a newline, the '*'
     * advance when the glyph is masked, and otherwise the font advance for the character. The
     * empty, newline and zero-width paths throw when flags is 0 or more, so callers pass negative
     * bytes.
     */
    int measureCell(byte flags) {
        try {
            if (isEmpty(-40501120)) {
                if (flags >= 0) throw new IllegalStateException();
                return 0;
            }
            Glyph glyph = TextBuffer.glyphAt(board, end * -1797594471 - 1, -1052717093);
            if (glyph.character == '\n') {
                if (flags >= 0) throw new IllegalStateException();
                return 0;
            }
            // masked cells are measured with the width of '*'
            if (isBlockedCell(glyph, (byte) 0)) {
                return board.font.advances[42];
            }
            // advances is indexed by the char value, so it must cover every character the buffer
            // can hold.
            int width = board.font.advances[glyph.character];
            // A zero advance falls back to spaces: with a space advance of 4, a tab measures 12
            // and any other zero-width character measures 4.
            if (0 == width) {
                if (flags >= 0) throw new IllegalStateException();
                // a tab counts as three spaces
                if ('\t' == glyph.character) {
                    if (flags >= 0) throw new IllegalStateException();
                    return board.font.advances[32] * 3;
                }
                return board.font.advances[32];
            }
            return width;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aag.as(" + ')');
        }
    }

    /**
     * index counts from start, so with an effective start of 5, index 2 returns buffer glyph 7. A
     * negative or out-of-range index returns null. A non-negative index with flag at or above
     * -1182411687 throws before the range is checked.
     */
    public Glyph cellAt(int index, int flag) {
        try {
            if (index >= 0) {
                if (flag >= -1182411687) throw new IllegalStateException();
                if (index < length(702650816)) {
                    return TextBuffer.glyphAt(board, 809569409 * start + index, -1052717093);
                }
            }
            return null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aag.ac(" + ')');
        }
    }

    /**
     * Copies the span's characters one glyph at a time into a builder sized to the span length. An
     * empty span returns at once without reading the buffer.
     */
    public String text() {
        if (isEmpty(2089222867)) return "";
        StringBuilder builder = new StringBuilder(length(-451671175));
        for (int i = 809569409 * start; i < end * -1797594471; i++)
            builder.append(TextBuffer.glyphAt(board, i, -1052717093).character);
        return builder.toString();
    }

    public String slice() {
        if (isEmpty(259500871)) return "";
        StringBuilder builder = new StringBuilder(length(1747420811));
        for (int i = 809569409 * start; i < end * -1797594471; i++)
            builder.append(TextBuffer.glyphAt(board, i, -1052717093).character);
        return builder.toString();
    }

    boolean isBlocked(int index) {
        return board.getMode(-504149574) == 2 || board.getMode(-504149574) == 1 && (!board.restricted || index != end * -1797594471 - 1);
    }

    public Glyph relativeCell(int index) {
        if (index >= 0 && index < length(2003133333))
            return TextBuffer.glyphAt(board, 809569409 * start + index, -1052717093);
        else
            return null;
    }

    /**
     * Returns the point just past the last glyph: x is that glyph's scaled x plus measureCell, and
     * y is its scaled y. An empty span gives (0, 0), but throws for flags of 3 or more.
     */
    public static Point positionOf(TextRange range, byte flags) {
        if (range == null) return range.originAt(flags);
        try {
            if (range.isEmpty(162381082)) {
                if (flags >= 3) throw new IllegalStateException();
                return new Point(0, 0);
            }
            Glyph glyph = TextBuffer.glyphAt(range.board, range.end * -1797594471 - 1, -1052717093);
            return new Point(glyph.x * -724223965 + range.measureCell((byte) -46), glyph.y * 1839316601);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aag.ax(" + ')');
        }
    }

    public Glyph cellAtIndex(int index) {
        if (index >= 0 && index < length(622339779))
            return TextBuffer.glyphAt(board, 809569409 * start + index, -1052717093);
        else
            return null;
    }

    public boolean isEmptySpan() {
        return end * -1797594471 == start * 809569409;
    }

    /**
     * Static form of textRange with the same empty-span rule: index must exceed 790991436, or an
     * empty range throws.
     */
    public static String substringOf(TextRange range, int index) {
        if (range == null) return range.textRange(index);
        try {
            if (range.isEmpty(-548845540)) {
                if (index <= 790991436) throw new IllegalStateException();
                return "";
            }
            StringBuilder builder = new StringBuilder(range.length(981640296));
            for (int j = 809569409 * range.start; j < range.end * -1797594471; j++)
                builder.append(TextBuffer.glyphAt(range.board, j, -1052717093).character);
            return builder.toString();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aag.az(" + ')');
        }
    }

    /**
     * Same masking rule as isBlockedCell, without the flags check.
     */
    boolean isWhitespaceCell(Glyph glyph) {
        if (2 == 1736120249 * board.maskMode) return true;
        else if (0 == 1736120249 * board.maskMode) return false;
        else if (board.getFocusGlyph((short) 1028) != glyph) return true;
        return false;
    }

    public int spanLength() {
        return -1797594471 * end - 809569409 * start;
    }

    public int size() {
        return -1797594471 * end - 809569409 * start;
    }

    public static String textOf(TextRange range) {
        if (range == null) range.computeWidth();
        if (range.isEmpty(380139598)) return "";
        StringBuilder builder = new StringBuilder(range.length(1646277131));
        for (int i = 809569409 * range.start; i < range.end * -1797594471; i++)
            builder.append(TextBuffer.glyphAt(range.board, i, -1052717093).character);
        return builder.toString();
    }

    /**
     * Compares the effective bounds; index is not read.
     */
    public boolean isEmpty(int index) {
        try {
            return end * -1797594471 == start * 809569409;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aag.ae(" + ')');
        }
    }

    boolean isWhitespaceOf(Glyph glyph) {
        if (2 == 1736120249 * board.maskMode) return true;
        else if (0 == 1736120249 * board.maskMode) return false;
        else if (board.getFocusGlyph((short) 1028) != glyph) return true;
        return false;
    }

    boolean isBlockedAt(int index) {
        return board.getMode(-504149574) == 2 || board.getMode(-504149574) == 1 && (!board.restricted || index != end * -1797594471 - 1);
    }

    /**
     * Same width rule as measureCell, without the flag checks that make measureCell throw.
     */
    int computeWidth() {
        if (isEmpty(521992298)) return 0;
        Glyph glyph = TextBuffer.glyphAt(board, end * -1797594471 - 1, -1052717093);
        if (glyph.character == '\n') return 0;
        if (isBlockedCell(glyph, (byte) 0)) {
            return board.font.advances[42];
        }
        int width = board.font.advances[glyph.character];
        if (0 == width) {
            if ('\t' == glyph.character) return board.font.advances[32] * 3;
            return board.font.advances[32];
        }
        return width;
    }

    public Glyph cellAtPos(int index) {
        if (index >= 0 && index < length(-1470647932))
            return TextBuffer.glyphAt(board, 809569409 * start + index, -1052717093);
        else
            return null;
    }

    /**
     * Static form of origin. measureCell gets -18, a negative byte, so its flag checks pass.
     */
    public static Point originOf(TextRange range) {
        if (range == null) return range.origin();
        if (range.isEmpty(-625614037)) return new Point(0, 0);
        Glyph glyph = TextBuffer.glyphAt(range.board, range.end * -1797594471 - 1, -1052717093);
        return new Point(glyph.x * -724223965 + range.measureCell((byte) -18), glyph.y * 1839316601);
    }

    public Point origin() {
        if (isEmpty(203633930)) return new Point(0, 0);
        Glyph glyph = TextBuffer.glyphAt(board, end * -1797594471 - 1, -1052717093);
        return new Point(glyph.x * -724223965 + measureCell((byte) -25), glyph.y * 1839316601);
    }

    /**
     * Instance form of positionOf. An empty span throws for flags of 3 or more, and any
     * RuntimeException is rewrapped by ErrorWrapper.
     */
    public Point originAt(byte flags) {
        try {
            if (isEmpty(162381082)) {
                if (flags >= 3) throw new IllegalStateException();
                return new Point(0, 0);
            }
            Glyph glyph = TextBuffer.glyphAt(board, end * -1797594471 - 1, -1052717093);
            return new Point(glyph.x * -724223965 + measureCell((byte) -46), glyph.y * 1839316601);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aag.ax(" + ')');
        }
    }

    /**
     * When the span is empty, an index of 790991436 or less throws IllegalStateException.
     * Otherwise the characters are copied in order from start to end - 1.
     */
    public String textRange(int index) {
        try {
            if (isEmpty(-548845540)) {
                if (index <= 790991436) throw new IllegalStateException();
                return "";
            }
            StringBuilder builder = new StringBuilder(length(981640296));
            for (int j = 809569409 * start; j < end * -1797594471; j++)
                builder.append(TextBuffer.glyphAt(board, j, -1052717093).character);
            return builder.toString();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aag.az(" + ')');
        }
    }
}
