/*
 * Keeps the editing state of a text field on top of a TextBuffer: caret index, selection anchor,
 * scroll offsets, view size, an input filter, length caps, caret blink and multi-click timing.
 * Keyboard, pointer and clipboard methods work out a target index and pass it to setSelection,
 * which caps it at the text length, resets the blink, scrolls the caret into view through
 * scrollToCaret and setScrollPosition, and then calls valueListener. Edits change the buffer
 * first; updateViewport then trims text past the caps, and notifyCaretListener calls
 * caretListener. Until applyTextUpdate sets dirty, setSelection and setScrollPosition store values
 * unclamped and report no change. A few static helpers for tag formatting, array removal, a
 * platform flag and a text source live in the same class.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class TextField {
    public static Preferences defaultHost;
    static final int SELECT_NONE = 0;
    /**
     * Fixed end of the selection. The selection is the span between this index and caretPosition,
     * so it is empty whenever the two are equal.
     */
    int selectionAnchor;
    /**
     * Visible height, in the units of buffer.contentHeight and buffer.descent. Bounds vertical
     * scrolling, page movement and the caret scroll box.
     */
    int viewHeight;
    static final int ANCHOR_NONE = 0;
    /**
     * Called by notifyCaretListener after text edits. Set through setListener, setOnChange and
     * their variants; not the listener setSelection calls.
     */
    ChangeListener caretListener;
    /**
     * Holds the visible text. Every edit, glyph lookup and conversion between index and pixel
     * position goes through it.
     */
    TextBuffer buffer = new TextBuffer();
    /**
     * Second buffer that receives the same painter and the same length cap as buffer, and its own
     * text through copyHelper.
     */
    TextBuffer shadowBuffer = new TextBuffer();
    /**
     * Can only be true while editable is true: setActive and its variants compute it as requested
     * and editable. Pointer handlers map positions to indexes only while it is set.
     */
    boolean active = false;
    public static final int LINE_NONE = 0;
    static final int KIND_MULTI = 2;
    /**
     * Selects the case in isAllowedChar and so what filterText keeps. 0 and any value without a
     * case accept every character.
     */
    int filterKind;
    /**
     * False until applyTextUpdate or a variant runs. While false, setSelection and
     * setScrollPosition store values as given without clamping, and updateViewport trims nothing.
     */
    boolean dirty;
    int extra;
    /**
     * Unit a pointer drag extends by, chosen at press time alongside the selection the press made.
     * The drag handlers switch on it to extend by character, word or line.
     */
    int selectMode;
    /**
     * Vertical scroll offset in content coordinates. Added to pointer y before mapping to an
     * index, and clamped by setScrollPosition once dirty is set.
     */
    int scrollY;
    /**
     * Passed to buffer.insertChar and buffer.insertString with every insertion.
     */
    int lineHeight;
    public int getLineCount() {
        return buffer.lineCount(-2008736246);
    }

    /**
     * With flag set, the anchor stays and only the caret moves, which extends the selection.
     * Without it, anchor and caret both go to value and the selection collapses there.
     */
    void moveCaret(int value, boolean flag) {
        if (flag) {
            setSelection(1072642345 * selectionAnchor, value, 1122842785);
        } else {
            setSelection(value, value, 1122842785);
        }
    }
    /**
     * Index the current press sequence started from: the click index after a plain click, or the
     * word start after a double click. Alt clicks and word or line drags extend from it.
     */
    int dragOrigin;
    /**
     * Countdown restarted by every plain press and decremented by tickBlink. While it is still
     * above 0, a second press at the same index counts as a repeated click.
     */
    int doubleClickTimer;
    static final int LINE_ONE = 1;
    /**
     * When false, setActive and setEditable keep active false, so the field cannot take pointer
     * input.
     */
    boolean editable = true;
    /**
     * Clearing dirty makes setSelection and setScrollPosition store raw values again until the
     * next applyTextUpdate; value is not consulted.
     */
    public void resetDirty(int value) {
        try {
            dirty = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ad(" + ')');
        }

    }
    /**
     * Despite the name, removes text forward from the caret to the end of the word the caret is
     * in. If a selection exists, only the selection is removed.
     */
    public void deletePrevChar(int value) {
        try {
            // deleteSelectionIfAny returns true after removing a selection, which ends the call,
            // so a selection and a word are never removed in one call.
            if (!deleteSelectionIfAny(455461300)) {
                // A value of exactly 1818385 is rejected with IllegalStateException before
                // anything is deleted.
                if (value == 1818385) {
                    throw new IllegalStateException();
                }
                // At the end of the text there is nothing to the right of the caret, so nothing
                // happens.
                if (-698145269 * caretPosition < TextBuffer.lengthOf(buffer, 2092781701)) {
                    // Example: in ab cd with the caret at 3, the word bounds are (3,5) and the
                    // range 3..5 is removed. With the caret on the space at 2 the bounds are
                    // (0,2), so the range 2..2 is empty and nothing is removed.
                    Point bounds = findWordBounds(-698145269 * caretPosition, 1700027085);
                    int pos = buffer.deleteRange(caretPosition * -698145269, (Integer) bounds.end, 1228397626);
                    // caretListener runs before the caret moves; setSelection then collapses the
                    // caret onto the index deleteRange returned and calls valueListener if that
                    // changed anything.
                    notifyCaretListener((byte) 94);
                    setSelection(pos, pos, 1122842785);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.aw(" + ')');
        }
    }
    /**
     * Switches field to input filter value and reruns the filter over the current text, returning
     * true only when characters were dropped.
     */
    public static boolean sanitizeText(TextField field, int value, int value2) {
        if (field == null) {
            field.isAllowedCharAlt2(value, value);
        }
        try {
            field.filterKind = value * -1502904977;
            String text = field.buffer.getText((byte) -99);
            int length = text.length();
            String filtered = field.filterText(text, 1949274329);
            // Only lengths are compared. filterText can only remove characters, so an equal length
            // means nothing was dropped and the buffer is left untouched.
            if (filtered.length() != length) {
                if (value2 == -136218518) {
                    // value2 of exactly -136218518 throws once the filter has removed something.
                    throw new IllegalStateException();
                }
                field.buffer.setText(filtered, 903945741);
                // Shorter text can shrink the content, so the scroll offsets are re-clamped by
                // passing their current values back to setScrollPosition.
                field.setScrollPosition(field.scrollX * -1184890025, field.scrollY * -457263387, -1496690152);
                // updateViewport trims anything past the caps and re-clamps caret and anchor only
                // when it removes text; otherwise they keep their old values.
                updateViewport(field, (byte) -64);
                field.notifyCaretListener((byte) 67);
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.aq(" + ')');
        }
    }
    /**
     * Despite the name, moves the caret to the start of the newline-delimited line that holds it,
     * extending the selection when select is true.
     */
    public void deleteNextCharStatic2(boolean select) {
        setCaretPosition((Integer) findLineBoundsAround(this, caretPosition * -1951118393, -473099497).start, select, -1999332591);
    }

    /**
     * Sets the character cap of both buffers and trims the text to fit it. Returns true when the
     * cap differs from buffer.endIndex or when the trim removed text.
     */
    public boolean setMaxLength(int value, int value2) {
        try {
            // A negative value means no cap and is replaced by Integer.MAX_VALUE.
            if (value < 0) {
                // value2 at or above 897355686 throws here and on each branch below that changes
                // the result.
                if (value2 >= 897355686) {
                    throw new IllegalStateException();
                }
                value = 2147483647;
            }
            boolean changed;
            // A new limit is a change; the same limit is not.
            if (value != buffer.endIndex(347520185)) {
                if (value2 >= 897355686) {
                    throw new IllegalStateException();
                }
                changed = true;
            } else {
                changed = false;
            }
            // Both buffers get the same cap before updateViewport runs, so the trim works against
            // the new limit.
            TextBuffer.setLimit(buffer, value, -2107277976);
            TextBuffer.setLimit(shadowBuffer, value, -2089009959);
            // If the new cap made updateViewport remove text, caretListener is told and the result
            // becomes true even when the cap itself was unchanged.
            if (updateViewport(this, (byte) -54)) {
                if (value2 >= 897355686) {
                    throw new IllegalStateException();
                }
                this.notifyCaretListener((byte) 55);
                changed = true;
            }
            return changed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ac(" + ')');
        }
    }

    /**
     * Sets a selection that covers two ranges, the origin range bounds and the current range
     * bounds2, whichever way the pointer has moved, so the origin range stays fully selected.
     */
    public static void selectRange(TextField field, Point bounds, Point bounds2, int value) {
        if (field == null) {
            field.selectRangeInst3(bounds, bounds, value);
            return;
        }
        try {
            // When the current range starts before the origin, the anchor goes to the origin's end
            // and the caret to the current start. Example: origin word (10,15) and current word
            // (2,6) give anchor 15 and caret 2; the reverse order, origin (2,6) and current
            // (10,15), gives anchor 2 and caret 15.
            if (((Integer) bounds2.start).intValue() < ((Integer) bounds.start).intValue()) {
                // Only 1801667578 is accepted as value on the backward branch; every call in this
                // class passes it.
                if (value != 1801667578) {
                    throw new IllegalStateException();
                }
                field.setSelection((Integer) bounds.end, (Integer) bounds2.start, 1122842785);
            } else {
                field.setSelection((Integer) bounds.start, (Integer) bounds2.end, 1122842785);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cz(" + ')');
        }
    }
    int pendingIndex;
    /**
     * Installs the listener setSelection calls whenever anchor or caret changes; the edit listener
     * is a separate field.
     */
    public static void setChangeListener(TextField field, ChangeListener listener, int value) {
        if (field == null) {
            field.setChangeListenerAlt(listener, value);
            return;
        }
        try {
            field.valueListener = listener;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bf(" + ')');
        }
    }
    /**
     * Clamps a requested scroll offset into the content and returns whether either axis moved.
     */
    public boolean setScrollPosition(int x, int y, int value) {
        try {
            // Before the first applyTextUpdate the offsets are stored as given, unclamped, and
            // false is returned.
            if (!isDirtyStatic(this, (byte) -48)) {
                // value at or above 869659365 throws here and on the later comparison paths.
                if (value >= 869659365) {
                    throw new IllegalStateException();
                }
                scrollX = x * -942303129;
                scrollY = y * -1673193747;
                return false;
            }
            int oldX = -1184890025 * scrollX;
            int oldY = -457263387 * scrollY;
            // Largest offset that still shows content: the width allows 2 beyond the view and the
            // height 1. Example: content 300 wide in a view 100 wide gives maxX 202, so x 250
            // becomes 202 and x -5 becomes 0. Content 50 wide gives 50 - 100 + 2 = -48, raised to
            // 0 by Math.max.
            int maxX = Math.max(0, buffer.contentWidth((byte) -74) - viewWidth * 2084178789 + 2);
            int maxY = Math.max(0, buffer.contentHeight((byte) 23) - 236265915 * viewHeight + 1);
            scrollX = Math.max(0, Math.min(maxX, x)) * -942303129;
            scrollY = Math.max(0, Math.min(maxY, y)) * -1673193747;
            // Returns false only when both axes kept their previous values after clamping.
            if (oldX == scrollX * -1184890025) {
                if (value >= 869659365) {
                    throw new IllegalStateException();
                }
                if (-457263387 * scrollY == oldY) {
                    return false;
                }
                if (value >= 869659365) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.al(" + ')');
        }
    }

    public void setCharAt(int index, int value) {
        try {
            buffer.setChar(index, (byte) 116);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ay(" + ')');
        }
    }
    /**
     * Visible width; with viewHeight it bounds scrolling, the caret scroll box and the pointer
     * origin offset. Changed through setPaddingIfChanged and the setBounds methods.
     */
    int viewWidth;
    /**
     * Horizontal scroll offset in content coordinates, added to pointer x before mapping to an
     * index.
     */
    int scrollX;
    /**
     * Sets pendingIndex, the index from which updateViewport cuts text, and applies it at once.
     * Returns true when text was removed, after caretListener has run.
     */
    public boolean setPendingCaret(int pos) {
        pendingIndex = 1211480737 * pos;
        if (updateViewport(this, (byte) -128)) {
            notifyCaretListener((byte) 58);
            return true;
        }
        return false;
    }

    /**
     * Types one character. A character the filter rejects is ignored, yet the method still returns
     * true.
     */
    public boolean insertChar(int value, int value2) {
        try {
            if (isAllowedChar(value, -32389191)) {
                // Typing over a selection replaces it: the selection is deleted first, so
                // caretPosition below is the index deleteRange returned.
                deleteSelectionIfAny(455461300);
                // Inserts at the caret read after the deletion, passing lineHeight along.
                EditResult result = buffer.insertChar((char) value, -698145269 * caretPosition, lineHeight * 1030611083, (byte) 27);
                // The two positions read from the EditResult become the new anchor and caret.
                setSelection(result.position(916955013), result.position(-1295548710), 1122842785);
                // The insertion can push the text past a cap; updateViewport trims the excess and
                // re-clamps the selection before caretListener is told.
                updateViewport(this, (byte) -65);
                notifyCaretListener((byte) 88);
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ap(" + ')');
        }
    }

    public void clearDirtyFlag() {
        dirty = false;
    }
    /**
     * True for space (32), newline (10) and tab (9). findWordBounds uses it to find word edges.
     */
    public static boolean isSeparator(TextField field, int value, int value2) {
        if (field == null) {
            return field.isValidRangeInst(value, value);
        }
        try {
            if (32 != value) {
                // value2 at or above 1053045388 throws for any character other than a space; the
                // word scans in this class pass smaller values.
                if (value2 >= 1053045388) {
                    throw new IllegalStateException();
                }
                if (value != 10 && value != 9) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cm(" + ')');
        }
    }
    /**
     * Backward word delete: removes from the start of the word holding the character before the
     * caret up to the caret. A selection, if present, is removed instead.
     */
    public void deletePrevWord(byte kind) {
        try {
            if (!deleteSelectionIfAny(455461300)) {
                // kind 2 returns at once, without deleting anything.
                if (kind == 2) {
                    return;
                }
                // At index 0 there is no character before the caret, so nothing happens.
                if (caretPosition * -698145269 > 0) {
                    if (kind == 2) {
                        throw new IllegalStateException();
                    }
                    // Example: in ab cd with the caret at 5, findWordBounds(4) gives (3,5), so
                    // 3..5 is removed and the caret ends at 3. With the caret at 3,
                    // findWordBounds(2) finds no separator before index 2 and returns (0,2), so
                    // 0..3 goes, space included.
                    Point bounds = findWordBounds(-698145269 * caretPosition - 1, 1573931620);
                    int pos = buffer.deleteRange((Integer) bounds.start, caretPosition * -698145269, 1205805656);
                    notifyCaretListener((byte) 109);
                    setSelection(pos, pos, 1122842785);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ar(" + ')');
        }
    }
    public static int getScrollY(TextField field) {
        if (field == null) {
            return field.getAnchorAlt6();
        }
        return -457263387 * field.scrollY;
    }
    /**
     * Moving end of the selection and the insertion point. Once dirty is set, setSelection keeps
     * it no greater than the text length.
     */
    int caretPosition;
    /**
     * Called by setSelection after anchor or caret actually changed, with the new values already
     * stored.
     */
    ChangeListener valueListener;

    /**
     * Finds the caret's pixel position from the range 0..caret, keeps its x and maps it, at the
     * view's top edge scrollY, back to an index through buffer.indexAt.
     */
    public void moveCaretUp(boolean select) {
        // TextRange.positionOf returns the position as a Point whose start is x and whose end is
        // y.
        Point bounds = TextRange.positionOf(buffer.rangeOf(0, -698145269 * caretPosition, 1948301296), (byte) -89);
        int pos = buffer.indexAt((Integer) bounds.start, scrollY * -457263387, 544607211);
        setCaretPosition(pos, select, -1983529983);
    }

    /**
     * Anchor at 0 and caret at the text length, so the caret sits after the last character and
     * setSelection scrolls it into view.
     */
    public void selectAll(byte kind) {
        try {
            setSelection(0, TextBuffer.lengthOf(buffer, 87000098), 1122842785);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.av(" + ')');
        }
    }
    /**
     * value other than 2012791869 throws when a selection exists; every call in this class passes
     * that value.
     */
    boolean hasSelection(int value) {
        try {
            boolean result;
            if (caretPosition * -698145269 != selectionAnchor * 1072642345) {
                if (value != 2012791869) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cn(" + ')');
        }
    }

    /**
     * Moves to the next newline after the caret, or to the text length when there is none, using
     * findLineBoundsAround.
     */
    public void moveToLineEnd(boolean select, int value) {
        try {
            setCaretPosition((Integer) findLineBoundsAround(this, -698145269 * caretPosition, -1177535132).end, select, -1342884739);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.am(" + ')');
        }
    }

    public void moveToStart(boolean select, byte kind) {
        try {
            setCaretPosition(0, select, -711214799);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ah(" + ')');
        }
    }

    /**
     * Moves the caret back one page. The page is getPageLines steps, viewHeight divided by
     * buffer.descent, passed to moveIndex, the same call that moves by -1 for one character.
     * Example: viewHeight 120 and descent 12 give 10 steps.
     */
    public void movePageUp(boolean select) {
        if (caretPosition * -698145269 > 0) {
            int lines = getPageLines(2101998004);
            int pos = buffer.moveIndex(caretPosition * -698145269, -lines, -1901213098);
            setCaretPosition(pos, select, -2109015603);
        }
    }

    /**
     * Right arrow: with a selection and select false, jumps to the right end of the selection;
     * otherwise advances one index, extending when select is true.
     */
    public void collapseSelection(boolean select, byte kind) {
        try {
            if (hasSelection(2012791869)) {
                // kind at or below 10 throws here and before the single step below.
                if (kind <= 10) {
                    throw new IllegalStateException();
                }
                if (!select) {
                    // Math.max picks the right end whichever way the selection was made.
                    setCaretPosition(Math.max(selectionAnchor * 1072642345, -698145269 * caretPosition), select, -1470377285);
                    return;
                }
            }
            // At the end of the text the caret stays put.
            if (caretPosition * -698145269 < TextBuffer.lengthOf(buffer, 69845744)) {
                if (kind <= 10) {
                    throw new IllegalStateException();
                }
                setCaretPosition(1 + -698145269 * caretPosition, select, -1257110877);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bc(" + ')');
        }
    }

    public TextBuffer getShadowBufferView() {
        return shadowBuffer;
    }

    /**
     * Steps one place left through buffer.moveIndex; kind 1 returns without moving.
     */
    public void moveCaretLeft(boolean select, byte kind) {
        try {
            if (caretPosition * -698145269 > 0) {
                if (kind == 1) {
                    return;
                }
                setCaretPosition(buffer.moveIndex(caretPosition * -698145269, -1, -600257831), select, -1831247593);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bm(" + ')');
        }
    }
    /**
     * Same mapping as moveCaretUp for field: caret x at the view's top edge.
     */
    public static void moveCaretToColumn(TextField field, boolean select) {
        Point bounds = TextRange.positionOf(field.buffer.rangeOf(0, field.caretPosition * -698145269, 804525473), (byte) -106);
        int pos = field.buffer.indexAt((Integer) bounds.start, field.scrollY * -457263387, -364913884);
        field.setCaretPosition(pos, select, -1441286663);
    }

    /**
     * value 1461892107 returns without moving.
     */
    public void moveCaretRight(boolean select, int value) {
        try {
            if (caretPosition * -698145269 < TextBuffer.lengthOf(buffer, 1117277900)) {
                if (value == 1461892107) {
                    return;
                }
                setCaretPosition(buffer.moveIndex(caretPosition * -698145269, 1, -533399198), select, -1459067041);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bt(" + ')');
        }
    }

    /**
     * Same computation as moveCaretUp, so the caret lands at the view's top edge for its x.
     */
    public void moveCaretDown(boolean select, int value) {
        try {
            Point bounds = TextRange.positionOf(buffer.rangeOf(0, caretPosition * -698145269, 1003674895), (byte) -25);
            int pos = buffer.indexAt((Integer) bounds.start, scrollY * -457263387, -683973827);
            setCaretPosition(pos, select, -1667191298);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bk(" + ')');
        }
    }
    /**
     * Enforces the two caps on the text and, if anything was cut, caps caret and anchor at the new
     * length. Returns false, changing nothing, before dirty is set.
     */
    public static boolean updateViewport(TextField field, byte kind) {
        if (field == null) {
            field.clampVerticalScrollStaticHelper(kind);
        }
        try {
            if (!isDirtyStatic(field, (byte) -72)) {
                return false;
            }
            boolean changed = false;
            // First cap: everything from pendingIndex to the end is removed. Example: length 12
            // with pendingIndex 10 removes 10..12.
            if (TextBuffer.lengthOf(field.buffer, 797760493) > field.pendingIndex * 1701882209) {
                // kind must be negative; each branch that changes state throws
                // IllegalStateException for kind 0 or above.
                if (kind >= 0) {
                    throw new IllegalStateException();
                }
                field.buffer.deleteRange(field.pendingIndex * 1701882209, TextBuffer.lengthOf(field.buffer, 457927206), 2091425062);
                changed = true;
            }
            // Second cap: getTextLength, compared against buffer.charCount.
            int textLength = field.getTextLength(-2118783281);
            if (field.buffer.charCount(-97436395) > textLength) {
                if (kind >= 0) {
                    throw new IllegalStateException();
                }
                // The cut starts one index before where moveIndex lands after textLength steps
                // from 0. Example: if five steps land on 5, the range 4..end is removed.
                int idx = field.buffer.moveIndex(0, textLength, -1456277372) - 1;
                field.buffer.deleteRange(idx, TextBuffer.lengthOf(field.buffer, 632060943), 1020210013);
                changed = true;
            }
            if (changed) {
                if (kind >= 0) {
                    throw new IllegalStateException();
                }
                // Caret and anchor are capped at the new length and passed back to setSelection as
                // anchor then caret, which also calls valueListener when they changed.
                int start = -698145269 * field.caretPosition;
                int end = 1072642345 * field.selectionAnchor;
                int length = TextBuffer.lengthOf(field.buffer, 9500134);
                if (field.caretPosition * -698145269 > length) {
                    if (kind >= 0) {
                        throw new IllegalStateException();
                    }
                    start = length;
                }
                if (1072642345 * field.selectionAnchor > length) {
                    if (kind >= 0) {
                        throw new IllegalStateException();
                    }
                    end = length;
                }
                field.setSelection(end, start, 1122842785);
            }
            return changed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cj(" + ')');
        }
    }

    // Bounds of the line (split on newlines) around the index.
    public static Point findLineBounds(TextField field, int value) {
        // Example: in ab, newline, cd (length 5) with value 4, the left scan stops at index 3,
        // just after the newline at 2, and the right scan reaches 5, giving (3,5). A value on the
        // newline itself, 2, gives (0,2).
        int length = TextBuffer.lengthOf(field.buffer, 749673156);
        int start = 0, end = length;
        for (int i = value; i > 0; i--) {
            if (TextBuffer.glyphAt(field.buffer, i - 1, -1052717093).character == '\n') {
                start = i;
                break;
            }
        }
        for (int i = value; i < length; i++) {
            if (TextBuffer.glyphAt(field.buffer, i, -1052717093).character == '\n') {
                end = i;
                break;
            }
        }
        return new Point(start, end);
    }
    /**
     * Same as setPendingCaret for field; kind 0 throws when text was trimmed.
     */
    public static boolean setPendingCaretStatic(TextField field, int value, byte kind) {
        if (field == null) {
            return field.setPendingAlt(value, kind);
        }
        try {
            field.pendingIndex = 1211480737 * value;
            if (updateViewport(field, (byte) -78)) {
                if (kind == 0) {
                    throw new IllegalStateException();
                }
                field.notifyCaretListener((byte) 33);
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ao(" + ')');
        }
    }

    /**
     * Handles a pointer press at view coordinates: converts them to a text index, then chooses
     * word extension, word selection, alt extension, repeated-click word or line selection, or
     * plain caret placement.
     */
    public void handlePointerPress(int x, int y, boolean doubleClick, boolean alt, int value) {
        try {
            int pos = 0;
            // When inactive, any value other than 14704747 ends the call; with that value pos
            // stays 0 and the press logic below runs at index 0.
            if (!active) {
                if (value != 14704747) {
                    return;
                }
            } else {
                // Adding the scroll offsets turns view coordinates into content coordinates; the
                // Point from getLineBoundsAtCaret is subtracted before buffer.indexAt picks the
                // index.
                int contentX = x + scrollX * -1184890025;
                int contentY = y + -457263387 * scrollY;
                Point bounds = getLineBoundsAtCaret(-1079082866);
                pos = buffer.indexAt(contentX - (Integer) bounds.start, contentY - (Integer) bounds.end, -889448140);
            }
            if (doubleClick) {
                if (value != 14704747) {
                    throw new IllegalStateException();
                }
                // Double click with alt extends by whole words from the word at dragOrigin to the
                // word under the pointer; dragOrigin itself is not moved.
                if (alt) {
                    if (value != 14704747) {
                        throw new IllegalStateException();
                    }
                    selectMode = 328689669;
                    Point bounds = findWordBounds(pos, 1531811288);
                    selectRange(this,
                            findWordBounds(dragOrigin * -1558750221, 1656527774),
                            bounds,
                            1801667578);
                    return;
                }
            }
            // Plain double click selects the word under the pointer and records its start as the
            // new drag origin.
            if (doubleClick) {
                selectMode = 328689669;
                Point bounds = findWordBounds(pos, 941917352);
                setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
                dragOrigin = ((Integer) bounds.start).intValue() * -2118535877;
            } else if (alt) {
                setSelection(dragOrigin * -1558750221, pos, 1122842785);
            } else {
                // Repeated single click: the timer is still running and the press lands on the
                // same index as the last one. With no selection it selects the word; with a
                // selection already present, such as the word from the previous repeat, it selects
                // the whole line.
                if (doubleClickTimer * 1398532195 > 0) {
                    if (value != 14704747) {
                        throw new IllegalStateException();
                    }
                    if (-1558750221 * dragOrigin == pos) {
                        if (value != 14704747) {
                            throw new IllegalStateException();
                        }
                        if (1072642345 * selectionAnchor == -698145269 * caretPosition) {
                            if (value != 14704747) {
                                throw new IllegalStateException();
                            }
                            selectMode = 328689669;
                            Point bounds = findWordBounds(pos, 1840928457);
                            setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
                        } else {
                            selectMode = 657379338;
                            Point bounds = findLineBoundsAround(this, pos, -798068502);
                            setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
                        }
                    } else {
                        // A different index, or an expired timer below, starts a fresh caret
                        // placement that also becomes the new origin.
                        selectMode = 0;
                        setSelection(pos, pos, 1122842785);
                        dragOrigin = -2118535877 * pos;
                    }
                } else {
                    selectMode = 0;
                    setSelection(pos, pos, 1122842785);
                    dragOrigin = -2118535877 * pos;
                }
                // Restarted after every plain press, so tickBlink counts down the window in which
                // the next press counts as a repeat.
                doubleClickTimer = -745916333;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bu(" + ')');
        }
    }

    /**
     * Same character set as isSeparator: space, newline and tab.
     */
    public static boolean isWhitespaceStatic(TextField field, int value) {
        if (field == null) {
            return field.hasSelectionOther();
        }
        return 32 == value || value == 10 || value == 9;
    }

    /**
     * Extends the selection while the pointer is dragged, by the unit chosen at press time. Caret
     * mode keeps the anchor and moves the caret; word and line modes join the range at dragOrigin
     * with the range under the pointer through selectRange.
     */
    public void handleDragSelection(int x, int y, int value) {
        try {
            if (active) {
                // value 610066815 throws while active, before any selection change.
                if (value == 610066815) {
                    throw new IllegalStateException();
                }
                if (isFocused(1491129216)) {
                    if (value == 610066815) {
                        return;
                    }
                    int contentX = x + scrollX * -1184890025;
                    int contentY = y + -457263387 * scrollY;
                    Point bounds = getLineBoundsAtCaret(-1079082866);
                    int pos = buffer.indexAt(contentX - (Integer) bounds.start, contentY - (Integer) bounds.end, 924454399);
                    // A mode value without a case leaves the selection unchanged.
                    switch (-1083366195 * selectMode) {
                        case 0:
                            setSelection(selectionAnchor * 1072642345, pos, 1122842785);
                            break;
                        case 1:
                            selectRange(this,
                                    findWordBounds(-1558750221 * dragOrigin, 1833946392),
                                    findWordBounds(pos, 925050001),
                                    1801667578);
                            break;
                        case 2:
                            selectRange(this,
                                    findLineBoundsAround(this, dragOrigin * -1558750221, -1848636692),
                                    findLineBoundsAround(this, pos, -355309306),
                                    1801667578);
                    }

                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ba(" + ')');
        }
    }

    /**
     * Puts the selected text on clipboard as a StringSelection with no owner; does nothing when
     * the range or its text is empty.
     */
    public void copySelection(Clipboard clipboard, int value) {
        try {
            TextRange range = buffer.rangeOf(selectionAnchor * 1072642345, caretPosition * -698145269, 574211831);
            if (!range.isEmpty(760872983)) {
                // value other than -887645341 throws once there is something to copy; the cut
                // methods pass that value.
                if (value != -887645341) {
                    throw new IllegalStateException();
                }
                String text = TextRange.substringOf(range, 1486656855);
                if (!text.isEmpty()) {
                    if (value != -887645341) {
                        throw new IllegalStateException();
                    }
                    clipboard.setContents(new StringSelection(text), null);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bw(" + ')');
        }
    }
    /**
     * Reads dirty for field; setSelection, setScrollPosition and updateViewport branch on it.
     */
    public static boolean isDirtyStatic(TextField field, byte kind) {
        if (field == null) {
            field.isScrolledDown(kind);
        }
        try {
            return field.dirty;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cb(" + ')');
        }
    }

    /**
     * Copies the selection before deleting it, so the clipboard already holds the text when
     * caretListener hears of the deletion. Without a selection nothing happens.
     */
    public void cutSelection(Clipboard clipboard, int value) {
        try {
            if (hasSelection(2012791869)) {
                copySelection(clipboard, -887645341);
                deleteSelectionIfAny(455461300);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bb(" + ')');
        }
    }
    /**
     * Scrolls down by one buffer.descent, capped at contentHeight minus viewHeight and never below
     * 0. Example: content 200, view 100, scrollY 95 and descent 12 give min(100, 107) = 100.
     * Writes scrollY directly, bypassing setScrollPosition.
     */
    public void clampVerticalScroll(byte kind) {
        try {
            scrollY = Math.min(Math.max(0, buffer.contentHeight((byte) 93) - viewHeight * 236265915),
                    scrollY * -457263387 + buffer.descent((byte) -61)) * -1673193747;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.by(" + ')');
        }
    }
    public void setListener(ChangeListener changeListener, byte kind) {
        try {
            caretListener = changeListener;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bq(" + ')');
        }
    }

    /**
     * Counter cycling through 0..59 on each tick. The caret is shown while it is below 30, and
     * setSelection resets it to 0 whenever the caret moves so the caret shows right after a move.
     */
    int blinkCounter = 0;

    /**
     * Per-tick update: advances the blink cycle and counts the multi-click window toward 0. value
     * 643906573 skips the countdown.
     */
    void tickBlink(int value) {
        try {
            blinkCounter = (1 + blinkCounter * -1569689927) % 60 * -1662830711;
            if (1398532195 * doubleClickTimer > 0) {
                if (value == 643906573) {
                    return;
                }
                doubleClickTimer -= -373434037;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.az(" + ')');
        }
    }
    public TextBuffer getBuffer(int d) {
        try {
            return buffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bs(" + ')');
        }
    }
    public TextBuffer getShadowBuffer(int value) {
        try {
            return shadowBuffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bd(" + ')');
        }
    }
    /**
     * Range from anchor to caret, the current selection; empty when they are equal.
     */
    public TextRange getSegmentAtCaret(int b) {
        try {
            return buffer.rangeOf(selectionAnchor * 1072642345, caretPosition * -698145269, 176225300);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bl(" + ')');
        }
    }
    /**
     * Reads active; there is no separate focus state.
     */
    public boolean isFocused(int d) {
        try {
            return active;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bv(" + ')');
        }
    }
    /**
     * Moves to the start of the newline-delimited line holding the caret.
     */
    public void moveToLineStartSelect(boolean select) {
        setCaretPosition((Integer) findLineBoundsAround(this, caretPosition * -698145269, -1688894818).start, select, -1368753634);
    }

    public static boolean hasSelectionRange(TextField field) {
        return field.caretPosition * -698145269 != field.selectionAnchor * 1072642345;
    }

    /**
     * Stores editable and keeps active only when the field is editable and was already active.
     * Unlike setActive it does not collapse the selection. value -531711453 throws when editable
     * is true.
     */
    public void setEditable(boolean editable, int value) {
        try {
            this.editable = editable;
            boolean result;
            if (editable) {
                if (value == -531711453) {
                    throw new IllegalStateException();
                }
                if (active) {
                    if (value == -531711453) {
                        throw new IllegalStateException();
                    }
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
            active = result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ae(" + ')');
        }
    }
    /**
     * Wraps a count in a col tag whose colour code and scale depend on its size: below 100000 as
     * is, below 10000000 in thousands with NumberSuffixes.THOUSAND, otherwise in millions with
     * NumberSuffixes.MILLION. Integer division truncates, so 1999999 becomes 1999 plus the
     * thousand suffix and 25500000 becomes 25 plus the million suffix.
     */
    static final String formatCountTag(int value, int value2) {
        try {
            if (value < 100000) {
                // value2 at or below 781150786 throws for the two smaller ranges.
                if (value2 <= 781150786) {
                    throw new IllegalStateException();
                }
                return "<col=ffff00>" + value + "</col>";
            } else if (value < 10000000) {
                if (value2 <= 781150786) {
                    throw new IllegalStateException();
                }
                return "<col=ffffff>" + value / 1000 + NumberSuffixes.THOUSAND + "</col>";
            } else {
                return "<col=00ff80>" + value / 1000000 + NumberSuffixes.MILLION + "</col>";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ag(" + ')');
        }
    }

    /**
     * Left arrow on field: with a selection and select false, jumps to its left end through
     * Math.min; otherwise steps back one index by subtracting 1, stopping at 0.
     */
    public static void collapseSelectionStatic(TextField field, boolean select, int value) {
        if (field == null) {
            field.moveShadowPageUp(select, value);
            return;
        }
        try {
            if (field.hasSelection(2012791869)) {
                // value -1751455896 throws when a selection exists.
                if (value == -1751455896) {
                    throw new IllegalStateException();
                }
                if (!select) {
                    field.setCaretPosition(Math.min(field.selectionAnchor * 1072642345, -698145269 * field.caretPosition), select, -2137200963);
                    return;
                }
            }
            if (-698145269 * field.caretPosition > 0) {
                field.setCaretPosition(field.caretPosition * -698145269 - 1, select, -1469394953);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bx(" + ')');
        }
    }
    public int getScrollX(int d) {
        try {
            return -1184890025 * scrollX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ct(" + ')');
        }
    }

    public static int getPendingCaret(TextField field, int value) {
        if (field == null) {
            field.getExtraValue(value);
        }
        try {
            return field.pendingIndex * 1701882209;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cd(" + ')');
        }
    }

    boolean isBlankChar(int value) {
        return 32 == value || value == 10 || value == 9;
    }
    /**
     * Value updateViewport compares buffer.charCount against, taken from buffer.textLength.
     */
    public int getTextLength(int value) {
        try {
            return buffer.textLength(-1980073237);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cl(" + ')');
        }
    }

    public void moveCaretToEnd(boolean select, int value) {
        try {
            setCaretPosition(TextBuffer.lengthOf(buffer, 206174522), select, -1593943994);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bn(" + ')');
        }
    }
    public static void moveCaretRightStatic(TextField field, boolean select) {
        if (field.caretPosition * -698145269 < TextBuffer.lengthOf(field.buffer, -678491045)) {
            field.setCaretPosition(field.buffer.moveIndex(field.caretPosition * -698145269, 1, -1528076684), select, -1831124647);
        }
    }
    public int getExtra(int value) {
        try {
            return extra * 747182635;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cv(" + ')');
        }
    }
    public void setTextSize(int value, short d) {
        try {
            buffer.setCount(value, 879949851);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.co(" + ')');
        }
    }

    public TextRange getSelectionSegment() {
        return buffer.rangeOf(selectionAnchor * 1072642345, caretPosition * -698145269, -33115129);
    }

    public void setMarker(int value, int value2) {
        try {
            buffer.putChar(value, 1691814797);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cc(" + ')');
        }
    }
    /**
     * True when getTextLength exceeds 1; kind other than 0 throws in that case.
     */
    public boolean hasMultipleLines(byte kind) {
        try {
            boolean result;
            if (getTextLength(-2118783281) > 1) {
                if (kind != 0) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cf(" + ')');
        }
    }
    /**
     * Same page step back as movePageUp.
     */
    public void movePageUpStep(boolean select) {
        if (caretPosition * -698145269 > 0) {
            int lines = getPageLines(1862321022);
            int pos = buffer.moveIndex(caretPosition * -698145269, -lines, -1470055672);
            setCaretPosition(pos, select, -1422404283);
        }
    }
    // Bounds of the word around the index, split on spaces, tabs and newlines.
    Point findWordBounds(int value, int value2) {
        // Both scans start at value: the left one checks the character before each index, the
        // right one the character at it, so a separator exactly at value ends the word there.
        // Example: ab cd with value 4 gives (3,5), value 0 gives (0,2), and an empty text gives
        // (0,0).
        try {
            int length = TextBuffer.lengthOf(buffer, -466004839);
            int start = 0, end = length;
            for (int i = value; i > 0; i--) {
                // value2 at or below 778248094 throws on the first iteration of either scan; every
                // call in this class passes a larger value.
                if (value2 <= 778248094) {
                    throw new IllegalStateException();
                }
                if (isSeparator(this, TextBuffer.glyphAt(buffer, i - 1, -1052717093).character, -1953563735)) {
                    start = i;
                    break;
                }
            }
            for (int i = value; i < length; i++) {
                if (value2 <= 778248094) {
                    throw new IllegalStateException();
                }
                if (isSeparator(this, TextBuffer.glyphAt(buffer, i, -1052717093).character, 719843947)) {
                    end = i;
                    break;
                }
            }
            return new Point(start, end);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cg(" + ')');
        }
    }
    /**
     * Caret move shared by the keyboard methods: select true keeps the anchor and extends, select
     * false collapses both ends onto value.
     */
    void setCaretPosition(int value, boolean flag, int value2) {
        try {
            if (flag) {
                setSelection(1072642345 * selectionAnchor, value, 1122842785);
            } else {
                setSelection(value, value, 1122842785);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ci(" + ')');
        }
    }
    /**
     * Applies a length cap to both buffers of field, a negative value meaning Integer.MAX_VALUE.
     * The result starts as whether the cap equals buffer.endIndex and becomes true if
     * updateViewport trimmed text.
     */
    public static boolean setActiveChecked(TextField field, int value) {
        if (field == null) {
            field.getBufferCountAlt2();
        }
        if (value < 0) {
            value = 2147483647;
        }
        boolean flag = value == field.buffer.endIndex(1308842644);
        TextBuffer.setLimit(field.buffer, value, -2073116382);
        TextBuffer.setLimit(field.shadowBuffer, value, -2046413928);
        if (updateViewport(field, (byte) -3)) {
            field.notifyCaretListener((byte) 36);
            flag = true;
        }
        return flag;
    }
    /**
     * Same steps as setSelection without the guard argument: capped at the length once dirty is
     * set, blink reset and scroll only on a caret move, valueListener only on a change.
     */
    public boolean setCaretAndAnchor(int anchor, int pos) {
        if (!isDirtyStatic(this, (byte) -104)) {
            selectionAnchor = anchor * -737774823;
            caretPosition = pos * 1468773795;
            return false;
        }
        // Only the upper side is clamped, to the text length.
        if (anchor > TextBuffer.lengthOf(buffer, 1522423452)) {
            anchor = TextBuffer.lengthOf(buffer, -1774138685);
        }
        if (pos > TextBuffer.lengthOf(buffer, -230861502)) {
            pos = TextBuffer.lengthOf(buffer, -456691850);
        }
        boolean changed = anchor != 1072642345 * selectionAnchor || caretPosition * -698145269 != pos;
        selectionAnchor = anchor * -737774823;
        if (caretPosition * -698145269 != pos) {
            caretPosition = pos * 1468773795;
            blinkCounter = 0;
            scrollToCaret(1546724843);
        }
        if (changed && null != valueListener) {
            valueListener.onChange(-2048435553);
        }
        return changed;
    }
    /**
     * Scrolls just enough to keep a margin box around the caret in view: 10 either side
     * horizontally, 3 above the caret's y, and 3 plus buffer.descent below it.
     */
    void scrollToCaret(int value) {
        try {
            Point bounds = TextRange.positionOf(buffer.rangeOf(0, -698145269 * caretPosition, 200682512), (byte) -106);
            int ascent = buffer.descent((byte) -29);
            // Example: a view 100 wide at scrollX 0 with the caret at x 105 gives a box from 95 to
            // 115; the right edge 115 passes 100, so newX = 115 - 100 = 15. A caret at x 5 gives
            // left -5 below 0, so newX is -5, which setScrollPosition raises to 0.
            int left = ((Integer) bounds.start).intValue() - 10;
            int right = left + 20;
            int top = ((Integer) bounds.end).intValue() - 3;
            int bottom = top + 6 + ascent;
            int scrollLeft = -1184890025 * scrollX;
            int scrollRight = 2084178789 * viewWidth + scrollLeft;
            int scrollTop = -457263387 * scrollY;
            int scrollBottom = 236265915 * viewHeight + scrollTop;
            int newX = scrollX * -1184890025;
            int newY = scrollY * -457263387;
            // Left overflow is checked before right, and top before bottom, so when the box is
            // wider or taller than the view the left or top edge wins.
            if (left < scrollLeft) {
                if (value <= 1409580481) {
                    throw new IllegalStateException();
                }
                newX = left;
            } else if (right > scrollRight) {
                if (value <= 1409580481) {
                    throw new IllegalStateException();
                }
                newX = right - 2084178789 * viewWidth;
            }
            if (top < scrollTop) {
                if (value <= 1409580481) {
                    throw new IllegalStateException();
                }
                newY = top;
            } else if (bottom > scrollBottom) {
                if (value <= 1409580481) {
                    throw new IllegalStateException();
                }
                newY = bottom - 236265915 * viewHeight;
            }
            // setScrollPosition clamps the target into the content, or stores it raw while dirty
            // is false.
            setScrollPosition(newX, newY, 865215021);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ce(" + ')');
        }
    }

    /**
     * Calls caretListener when one is set and kind is above 8; kind 8 or below returns silently.
     * Every call in this class passes a larger kind.
     */
    void notifyCaretListener(byte kind) {
        try {
            if (caretListener != null) {
                if (kind <= 8) {
                    return;
                }
                caretListener.onChange(-1854632780);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.dc(" + ')');
        }
    }

    /**
     * Offset of the text origin inside the view, from buffer.columnAt and buffer.rowAt given the
     * view width and height; the caret is not consulted. Pointer handlers subtract it from content
     * coordinates.
     */
    Point getLineBoundsAtCaret(int d) {
        try {
            int x = buffer.columnAt(viewWidth * 2084178789, (byte) -38);
            int y = buffer.rowAt(viewHeight * 236265915, -605299333);
            return new Point(x, y);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.dm(" + ')');
        }
    }

    void advanceBlink() {
        blinkCounter = (1 + blinkCounter * 234562754) % 60 * 765444008;
        if (1778357441 * doubleClickTimer > 0) {
            doubleClickTimer -= -373434037;
        }
    }
    public boolean isCaretVisible() {
        return isFocused(1386916343) && 138766506 * blinkCounter % 60 < 30;
    }

    /**
     * Despite its name, splits on space, tab and newline, giving the same bounds as
     * findWordBounds.
     */
    public static Point findLineBoundsAt(TextField field, int value) {
        int length = TextBuffer.lengthOf(field.buffer, 659229269);
        int start = 0, end = length;
        for (int i = value; i > 0; i--) {
            if (isSeparator(field, TextBuffer.glyphAt(field.buffer, i - 1, -1052717093).character, -1487936950)) {
                start = i;
                break;
            }
        }
        for (int i = value; i < length; i++) {
            if (isSeparator(field, TextBuffer.glyphAt(field.buffer, i, -1052717093).character, 511322815)) {
                end = i;
                break;
            }
        }
        return new Point(start, end);
    }

    /**
     * Same press logic as handlePointerPress, with its checks folded into compound conditions and
     * no guard argument; when inactive the press works at index 0.
     */
    public void handlePointerDown(int x, int y, boolean doubleClick, boolean alt) {
        int pos = 0;
        if (!active) {
        } else {
            int contentX = x + scrollX * -1184890025;
            int contentY = y + -457263387 * scrollY;
            Point bounds = getLineBoundsAtCaret(-1079082866);
            pos = buffer.indexAt(contentX - (Integer) bounds.start, contentY - (Integer) bounds.end, 155745000);
        }
        if (doubleClick && alt) {
            selectMode = 328689669;
            Point bounds = findWordBounds(pos, 1156104700);
            selectRange(this,
                    findWordBounds(dragOrigin * -1558750221, 1427318757),
                    bounds,
                    1801667578);
        } else if (doubleClick) {
            selectMode = 328689669;
            Point bounds = findWordBounds(pos, 1182576901);
            setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
            dragOrigin = ((Integer) bounds.start).intValue() * -2118535877;
        } else if (alt) {
            setSelection(dragOrigin * -1558750221, pos, 1122842785);
        } else {
            if (doubleClickTimer * 1398532195 > 0 && -1558750221 * dragOrigin == pos) {
                if (1072642345 * selectionAnchor == -698145269 * caretPosition) {
                    selectMode = 328689669;
                    Point bounds = findWordBounds(pos, 1883015778);
                    setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
                } else {
                    selectMode = 657379338;
                    Point bounds = findLineBoundsAround(this, pos, -1210966479);
                    setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
                }
            } else {
                selectMode = 0;
                setSelection(pos, pos, 1122842785);
                dragOrigin = -2118535877 * pos;
            }
            doubleClickTimer = -745916333;
        }
    }

    /**
     * Newline-only scan, the same result as findLineBounds.
     */
    public static Point findLineBoundsAt2(TextField field, int value) {
        int length = TextBuffer.lengthOf(field.buffer, 1473584921);
        int start = 0, end = length;
        for (int i = value; i > 0; i--) {
            if (TextBuffer.glyphAt(field.buffer, i - 1, -1052717093).character == '\n') {
                start = i;
                break;
            }
        }
        for (int i = value; i < length; i++) {
            if (TextBuffer.glyphAt(field.buffer, i, -1052717093).character == '\n') {
                end = i;
                break;
            }
        }
        return new Point(start, end);
    }

    /**
     * The field becomes active only if asked and editable. Turning inactive collapses the
     * selection onto the caret so no highlighted range remains. Returns whether active changed.
     */
    public boolean setActive(boolean active) {
        // Despite its name, activeChanged holds the new state; result holds whether it differs
        // from the old one.
        boolean activeChanged = active && editable;
        boolean result = activeChanged != this.active;
        this.active = activeChanged;
        if (!this.active) {
            //deselect
            setSelection(caretPosition * -698145269, caretPosition * -698145269, 1122842785);
        }
        return result;
    }
    public boolean updateActiveState(boolean active) {
        boolean activeChanged = active && editable;
        boolean result = activeChanged != this.active;
        this.active = activeChanged;
        if (!this.active) {
            //deselect
            setSelection(caretPosition * -698145269, caretPosition * -698145269, 1122842785);
        }
        return result;
    }
    public TextBuffer getShadowBufferAlt() {
        return shadowBuffer;
    }

    /**
     * Clearing editable also clears active; setting it never activates the field by itself.
     */
    public void setEditableFlag(boolean editable) {
        this.editable = editable;
        this.active = editable && this.active;
    }
    public void setEditableFlagAlt(boolean editable) {
        this.editable = editable;
        this.active = editable && this.active;
    }
    /**
     * Replaces the text when the given string differs from the current one, running it through the
     * input filter first.
     */
    public boolean setTextValue(String value) {
        // The comparison uses the unfiltered string, so a value whose filtered form equals the
        // current text still rewrites the buffer and returns true.
        if (!buffer.getText((byte) -78).equals(value)) {
            String filtered = filterText(value, 1955686191);
            buffer.setText(filtered, 1202114375);
            // Re-applying the current anchor and caret caps them at the new length once dirty is
            // set.
            setSelection(selectionAnchor * 1072642345, caretPosition * -698145269, 1122842785);
            // Re-clamps scroll against the new content size before updateViewport enforces the
            // caps.
            setScrollPosition(scrollX * -1184890025, -457263387 * scrollY, -1362499256);
            updateViewport(this, (byte) -69);
            notifyCaretListener((byte) 117);
            return true;
        }
        return false;
    }
    public boolean setTextValueAlt(String value) {
        if (!buffer.getText((byte) -91).equals(value)) {
            String filtered = filterText(value, 2101837519);
            buffer.setText(filtered, 1420762832);
            setSelection(selectionAnchor * 1072642345, caretPosition * -698145269, 1122842785);
            setScrollPosition(scrollX * -1184890025, -457263387 * scrollY, -1944944322);
            updateViewport(this, (byte) -94);
            notifyCaretListener((byte) 103);
            return true;
        }
        return false;
    }

    public TextRange getSelectedSegment() {
        return buffer.rangeOf(selectionAnchor * 1072642345, caretPosition * -698145269, 389044079);
    }

    /**
     * Applies a Painter to both buffers and marks the field dirty, which switches
     * setScrollPosition and setSelection from raw storage to clamping. The first application
     * always reports a change.
     */
    boolean applyTextUpdate(Painter painter) {
        boolean flag = !dirty;
        TextBuffer.applyPainter(buffer, painter, 1792850232);
        TextBuffer.applyPainter(shadowBuffer, painter, 463994915);
        // dirty must be set before the two calls below, or they would store the values raw again
        // instead of clamping them to the new content.
        dirty = true;
        boolean changed = flag;
        // Results are OR-ed so any scroll move, selection change or trimmed text makes the result
        // true.
        changed |= setScrollPosition(scrollX * -1184890025, scrollY * -457263387, -420130938);
        changed |= setSelection(selectionAnchor * 1072642345, -698145269 * caretPosition, 1122842785);
        if (updateViewport(this, (byte) -88)) {
            notifyCaretListener((byte) 115);
            changed = true;
        }
        return changed;
    }

    /**
     * Stores a new view size and re-clamps scroll to it; true if the size differs or the scroll
     * moved. Example: content 300 high gives maxY 101 in a view 200 high, 201 in a view 100 high,
     * and 0 in a view 400 high, which pulls scrollY to 0.
     */
    public boolean setPaddingIfChanged(int width, int height) {
        boolean changed = 2084178789 * viewWidth != width || viewHeight * 236265915 != height;
        viewWidth = -1191629203 * width;
        viewHeight = -526943373 * height;
        changed |= setScrollPosition(scrollX * -1184890025, scrollY * -457263387, 204110968);
        return changed;
    }

    /**
     * Same cap logic as setActiveChecked(TextField, int) for field.
     */
    public static boolean setLimitStatic(TextField field, int value) {
        if (field == null) {
            field.isWhitespace(value);
        }
        if (value < 0) {
            value = 2147483647;
        }
        boolean flag = value == field.buffer.endIndex(1755643114);
        TextBuffer.setLimit(field.buffer, value, -2052920692);
        TextBuffer.setLimit(field.shadowBuffer, value, -2040748860);
        if (updateViewport(field, (byte) -44)) {
            field.notifyCaretListener((byte) 114);
            flag = true;
        }
        return flag;
    }
    public boolean setInsetsIfChanged(int width, int height) {
        boolean changed = 2084178789 * viewWidth != width || viewHeight * 236265915 != height;
        viewWidth = 1821386384 * width;
        viewHeight = -526943373 * height;
        changed |= setScrollPosition(scrollX * 741902702, scrollY * -457263387, -801801654);
        return changed;
    }
    public void moveCaretDownAlt(boolean select) {
        Point bounds = TextRange.positionOf(buffer.rangeOf(0, caretPosition * -698145269, 1626104776), (byte) 0);
        int pos = buffer.indexAt((Integer) bounds.start, scrollY * -457263387, 78000541);
        setCaretPosition(pos, select, -1978497216);
    }

    public void selectAllAlt() {
        setSelection(0, TextBuffer.lengthOf(buffer, 1289136605), 1122842785);
    }

    public void setOnChange(ChangeListener listener) {
        caretListener = listener;
    }

    public boolean isEditable(int d) {
        try {
            return editable;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bh(" + ')');
        }
    }

    /**
     * Forward word delete on field, the same steps as deletePrevChar without its guard.
     */
    public static void deleteNextCharStatic(TextField field) {
        if (field == null) {
            field.getAnchorAlt3();
        }
        if (!field.deleteSelectionIfAny(455461300)) {
            if (-698145269 * field.caretPosition < TextBuffer.lengthOf(field.buffer, -2015533720)) {
                Point bounds = field.findWordBounds(-698145269 * field.caretPosition, 1250434340);
                int pos = field.buffer.deleteRange(field.caretPosition * -698145269, (Integer) bounds.end, 1949173927);
                field.notifyCaretListener((byte) 12);
                field.setSelection(pos, pos, 1122842785);
            }
        }
    }
    /**
     * Passes value to TextBuffer.setRaw and then runs updateViewport, so anything now over the
     * caps is trimmed; true when that happened.
     */
    public boolean insertRaw(int value) {
        TextBuffer.setRaw(buffer, value, (byte) -54);
        if (updateViewport(this, (byte) -92)) {
            notifyCaretListener((byte) 71);
            return true;
        }
        return false;
    }

    /**
     * Same as setPendingCaret.
     */
    public boolean setPendingIndex(int pos) {
        pendingIndex = 1211480737 * pos;
        if (updateViewport(this, (byte) -8)) {
            notifyCaretListener((byte) 59);
            return true;
        }
        return false;
    }

    public int getAnchor(int d) {
        try {
            return selectionAnchor * 1072642345;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cu(" + ')');
        }
    }

    public boolean setPendingOffset(int pos) {
        pendingIndex = 1211480737 * pos;
        if (updateViewport(this, (byte) -5)) {
            notifyCaretListener((byte) 42);
            return true;
        }
        return false;
    }

    public boolean setPendingSlot(int pos) {
        pendingIndex = 1211480737 * pos;
        if (updateViewport(this, (byte) -127)) {
            notifyCaretListener((byte) 54);
            return true;
        }
        return false;
    }

    public boolean setPendingMark(int pos) {
        pendingIndex = 1211480737 * pos;
        if (updateViewport(this, (byte) -76)) {
            notifyCaretListener((byte) 31);
            return true;
        }
        return false;
    }

    /**
     * Forward word delete: with the caret inside a word only the part to its right goes. Example:
     * hello with the caret at 2 gives bounds (0,5), removes 2..5 and leaves he.
     */
    public void deleteNextWord() {
        if (!deleteSelectionIfAny(455461300)) {
            if (-698145269 * caretPosition < TextBuffer.lengthOf(buffer, -1335663263)) {
                Point bounds = findWordBounds(-698145269 * caretPosition, 1600008299);
                int pos = buffer.deleteRange(caretPosition * -698145269, (Integer) bounds.end, -202510427);
                notifyCaretListener((byte) 27);
                setSelection(pos, pos, 1122842785);
            }
        }
    }

    public boolean setScrollIfChanged(int x, int y) {
        if (!isDirtyStatic(this, (byte) -119)) {
            scrollX = x * -1509044448;
            scrollY = y * -6592661;
            return false;
        } else {
            int oldX = -1184890025 * scrollX;
            int oldY = -2126043422 * scrollY;
            int maxX = Math.max(0, buffer.contentWidth((byte) -119) - viewWidth * -1780625469 + 2);
            int maxY = Math.max(0, buffer.contentHeight((byte) 12) - 1178306276 * viewHeight + 1);
            scrollX = Math.max(0, Math.min(maxX, x)) * -942303129;
            scrollY = Math.max(0, Math.min(maxY, y)) * -1673193747;
            return oldX != scrollX * -1184890025 || -457263387 * scrollY != oldY;
        }
    }

    /**
     * Both arguments must lie in 0..2 before buffer.isValidRange is asked; anything outside gives
     * false without a buffer call.
     */
    public boolean isValidRangeAltHelper(int a, int b) {
        int flag = 1;
        if (a < 0 || a > 2) {
            flag = 0;
        }
        if (b < 0 || b > 2) {
            flag = 0;
        }
        if (flag != 0) {
            return buffer.isValidRange(a, b, 100169848);
        }
        return false;
    }

    /**
     * Calls caretListener without the kind check of notifyCaretListener.
     */
    void notifyChange() {
        if (caretListener != null) {
            caretListener.onChange(-2143360612);
        }
    }

    public boolean setScrollIfChangedAlt(int x, int y) {
        if (!isDirtyStatic(this, (byte) 7)) {
            scrollX = x * 616459606;
            scrollY = y * 614320697;
            return false;
        } else {
            int oldX = -1184890025 * scrollX;
            int oldY = -457263387 * scrollY;
            int maxX = Math.max(0, buffer.contentWidth((byte) -122) - viewWidth * -1560688385 + 2);
            int maxY = Math.max(0, buffer.contentHeight((byte) 96) - 236265915 * viewHeight + 1);
            scrollX = Math.max(0, Math.min(maxX, x)) * -942303129;
            scrollY = Math.max(0, Math.min(maxY, y)) * -1610204324;
            return oldX != scrollX * -1638711732 || -457263387 * scrollY != oldY;
        }
    }



    /**
     * Starts with no update applied (dirty false), caret and anchor at 0, select mode 0, filter 0,
     * zero view size and no scroll; both buffers get setCount(1).
     */
    TextField() {
        dirty = false;
        extra = 0;
        selectMode = 0;
        filterKind = 0;
        caretPosition = 0;
        selectionAnchor = 0;
        dragOrigin = 0;
        doubleClickTimer = 0;
        lineHeight = -47417123;
        pendingIndex = 936002911;
        viewWidth = 0;
        viewHeight = 0;
        scrollX = 0;
        scrollY = 0;
        buffer.setCount(1, 1265711088);
        shadowBuffer.setCount(1, 517338926);
    }

    /**
     * Changes the filter and refilters the current text like sanitizeText, returning true only
     * when characters were dropped.
     */
    public boolean setTextFromString(int value) {
        filterKind = value * -1502904977;
        String text = buffer.getText((byte) -87);
        int length = text.length();
        String filtered = filterText(text, 2130136860);
        if (filtered.length() != length) {
            buffer.setText(filtered, 1139096933);
            setScrollPosition(scrollX * 564515252, scrollY * -457263387, 14451625);
            updateViewport(this, (byte) -13);
            notifyCaretListener((byte) 20);
            return true;
        } else {
            return false;
        }
    }

    public void clearDirtyState() {
        dirty = false;
    }

    /**
     * Scrolls up by one buffer.descent, stopping at 0, the opposite of clampVerticalScroll.
     * Example: scrollY 8 and descent 12 give max(0, -4) = 0.
     */
    public static void clampVerticalScrollStatic(TextField field, byte kind) {
        if (field == null) {
            field.clampPendingIndex(kind);
        }
        try {
            field.scrollY = Math.max(0, field.scrollY * -457263387 - field.buffer.descent((byte) 54)) * -1673193747;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.be(" + ')');
        }
    }

    public void deletePrevCharAlt() {
        if (!deleteSelectionIfAny(455461300)) {
            if (-1410705525 * caretPosition > 0) {
                int pos = buffer.deleteCharAt(caretPosition * -698145269 - 1, -1596338929);
                notifyCaretListener((byte) 81);
                setSelection(pos, pos, 1122842785);
            }
        }
    }

    public void unmarkDirty() {
        dirty = false;
    }

    public void releaseEdit() {
        dirty = false;
    }

    public int getLineLength() {
        return buffer.endIndex(79138326);
    }

    /**
     * Same as setPaddingIfChanged with a guard: value at or above -483624883 throws when the width
     * is unchanged.
     */
    public boolean setBoundsChecked(int width, int height, int value) {
        try {
            boolean changed;
            if (2084178789 * viewWidth == width) {
                if (value >= -483624883) {
                    throw new IllegalStateException();
                }
                if (viewHeight * 236265915 == height) {
                    changed = false;
                } else {
                    changed = true;
                }
            } else {
                changed = true;
            }
            viewWidth = -1191629203 * width;
            viewHeight = -526943373 * height;
            changed |= setScrollPosition(scrollX * -1184890025, scrollY * -457263387, -1950004505);
            return changed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ax(" + ')');
        }
    }

    public static boolean setBoundsStatic(TextField field, int width, int height) {
        boolean changed = -568560274 * field.viewWidth != width || field.viewHeight * 236265915 != height;
        field.viewWidth = -1429954145 * width;
        field.viewHeight = 1394555105 * height;
        changed |= field.setScrollPosition(field.scrollX * -1184890025, field.scrollY * -457263387, 674609066);
        return changed;
    }

    public boolean isEditableFlag() {
        return editable;
    }

    /**
     * Backspace: with no selection, removes the single character before the caret and collapses
     * the caret onto the index deleteCharAt returns. At index 0 nothing happens.
     */
    public void deletePrevCharSafe() {
        if (!deleteSelectionIfAny(455461300)) {
            if (-698145269 * caretPosition > 0) {
                int pos = buffer.deleteCharAt(caretPosition * -698145269 - 1, -1596338929);
                notifyCaretListener((byte) 124);
                setSelection(pos, pos, 1122842785);
            }
        }
    }
    /**
     * Same backspace as deletePrevCharSafe.
     */
    public void deletePrevCharChecked() {
        if (!deleteSelectionIfAny(455461300)) {
            if (-698145269 * caretPosition > 0) {
                int pos = buffer.deleteCharAt(caretPosition * -698145269 - 1, -1596338929);
                notifyCaretListener((byte) 71);
                setSelection(pos, pos, 1122842785);
            }
        }
    }

    public static void handlePointerDragStatic(TextField field, int x, int y) {
        if (field == null) {
            field.setBufferPair(x, x);
            return;
        }
        if (field.active && field.isFocused(1315498564)) {
            int contentX = x + field.scrollX * -1184890025;
            int contentY = y + -457263387 * field.scrollY;
            Point bounds = field.getLineBoundsAtCaret(-1079082866);
            int pos = field.buffer.indexAt(contentX - (Integer) bounds.start, contentY - (Integer) bounds.end, -876285557);
            switch (658423413 * field.selectMode) {
                case 0:
                    field.setSelection(field.selectionAnchor * 1072642345, pos, 1122842785);
                    break;
                case 1:
                    selectRange(field,
                            field.findWordBounds(-1558750221 * field.dragOrigin, 973723901),
                            field.findWordBounds(pos, 896946424),
                            1801667578);
                    break;
                case 2:
                    selectRange(field,
                            findLineBoundsAround(field, field.dragOrigin * 2126895099, -1282422350),
                            findLineBoundsAround(field, pos, -969888218),
                            1801667578);
                    break;
            }
        }
    }

    /**
     * Despite the name, removes the character before the caret, like deletePrevCharSafe.
     */
    public void deleteNextCharSelf() {
        if (!deleteSelectionIfAny(455461300)) {
            if (-698145269 * caretPosition > 0) {
                int pos = buffer.deleteCharAt(caretPosition * -698145269 - 1, -1596338929);
                notifyCaretListener((byte) 36);
                setSelection(pos, pos, 1122842785);
            }
        }
    }
    public void deleteNextCharChecked() {
        if (!deleteSelectionIfAny(455461300)) {
            if (caretPosition * 1881504364 < TextBuffer.lengthOf(buffer, 1156680128)) {
                int pos = buffer.deleteCharAt(caretPosition * -805335206, -1596338929);
                notifyCaretListener((byte) 26);
                setSelection(pos, pos, 1122842785);
            }
        }
    }

    /**
     * Same as applyTextUpdate with a guard: value at or above 693068370 throws when dirty was
     * still false.
     */
    boolean applyTextUpdateChecked(Painter painter, int value) {
        try {
            boolean flag;
            if (!dirty) {
                if (value >= 693068370) {
                    throw new IllegalStateException();
                }
                flag = true;
            } else {
                flag = false;
            }
            boolean changed = flag;
            TextBuffer.applyPainter(buffer, painter, 180707768);
            TextBuffer.applyPainter(shadowBuffer, painter, -707528356);
            dirty = true;
            boolean changed2 = changed | setScrollPosition(scrollX * -1184890025, scrollY * -457263387, -586031462);
            changed2 |= setSelection(selectionAnchor * 1072642345, -698145269 * caretPosition, 1122842785);
            if (updateViewport(this, (byte) -7)) {
                notifyCaretListener((byte) 80);
                changed2 = true;
            }
            return changed2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.as(" + ')');
        }
    }
    /**
     * Delete key: removes the character at the caret while it is before the end of the text; the
     * caret goes to the index deleteCharAt returns.
     */
    public void deleteNextCharSafe() {
        if (!deleteSelectionIfAny(455461300)) {
            if (-698145269 * caretPosition < TextBuffer.lengthOf(buffer, -1329704435)) {
                int pos = buffer.deleteCharAt(caretPosition * -698145269, -1596338929);
                notifyCaretListener((byte) 109);
                setSelection(pos, pos, 1122842785);
            }
        }
    }
    /**
     * Despite the name, pastes: reads a string from clipboard, filters it and inserts it at the
     * caret, replacing any selection.
     */
    public static void copyStatic(TextField field, Clipboard clipboard, int value) {
        if (field == null) {
            field.cutSelectionChecked(clipboard, value);
        }
        try {
            Transferable transferable = clipboard.getContents(null);
            // Only string content is taken; anything else leaves the field untouched. value at or
            // below -324749371 returns before the data is read.
            if (transferable != null && transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                if (value <= -324749371) {
                    return;
                }
                try {
                    // The selection is deleted after filtering but regardless of its result, so a
                    // paste that filters to an empty string still removes the selection.
                    String text = field.filterText((String) transferable.getTransferData(DataFlavor.stringFlavor), 2013546798);
                    field.deleteSelectionIfAny(455461300);
                    // Any exception raised in this inner block, including the checked ones
                    // getTransferData declares, is caught and ignored.
                    EditResult result = field.buffer.insertString(text, -698145269 * field.caretPosition, field.lineHeight * 1030611083, (byte) 39);
                    field.setSelection(result.position(-589811403), result.position(-391538325), 1122842785);
                    updateViewport(field, (byte) -5);
                    field.notifyCaretListener((byte) 39);
                } catch (Exception e) {
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bi(" + ')');
        }
    }
    /**
     * Same forward word delete as deleteNextWord.
     */
    public void deleteNextCharAlt() {
        if (!deleteSelectionIfAny(455461300)) {
            if (-698145269 * caretPosition < TextBuffer.lengthOf(buffer, 1315844644)) {
                Point bounds = findWordBounds(-698145269 * caretPosition, 1346880431);
                int pos = buffer.deleteRange(caretPosition * -698145269, (Integer) bounds.end, 2058236458);
                notifyCaretListener((byte) 23);
                setSelection(pos, pos, 1122842785);
            }
        }
    }
    /**
     * Same forward word delete as deleteNextWord.
     */
    public void deleteNextCharAlt2() {
        if (!deleteSelectionIfAny(455461300)) {
            if (-698145269 * caretPosition < TextBuffer.lengthOf(buffer, -1847763938)) {
                Point bounds = findWordBounds(-698145269 * caretPosition, 1465306933);
                int pos = buffer.deleteRange(caretPosition * -698145269, (Integer) bounds.end, 1369095791);
                notifyCaretListener((byte) 43);
                setSelection(pos, pos, 1122842785);
            }
        }
    }

    /**
     * Same forward word delete as deleteNextWord.
     */
    public void deleteNextCharAlt3() {
        if (!deleteSelectionIfAny(455461300)) {
            if (-698145269 * caretPosition < TextBuffer.lengthOf(buffer, 807692534)) {
                Point bounds = findWordBounds(-698145269 * caretPosition, 1303400190);
                int pos = buffer.deleteRange(caretPosition * -698145269, (Integer) bounds.end, 402751031);
                notifyCaretListener((byte) 77);
                setSelection(pos, pos, 1122842785);
            }
        }
    }

    public static int getBufferCount(TextField field, byte kind) {
        if (field == null) {
            field.getViewHeightValue(kind);
        }
        try {
            return field.buffer.getMode(-504149574);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ca(" + ')');
        }
    }

    public void setExtra(int value) {
        extra = -1061050160 * value;
    }

    /**
     * Page down by getPageLines steps through moveIndex, only while the caret is before the end of
     * the text.
     */
    public void moveCaretDownBy(boolean select) {
        if (caretPosition * -698145269 < TextBuffer.lengthOf(buffer, -39775339)) {
            int lines = getPageLines(1853316520);
            int newCaret = buffer.moveIndex(caretPosition * -698145269, lines, -1183341872);
            setCaretPosition(newCaret, select, -1106264835);
        }
    }

    /**
     * Same typing steps as insertChar without the guard; returns true even when the character is
     * filtered out.
     */
    public boolean typeCharacter(int ch) {
        if (isAllowedChar(ch, -32389191)) {
            deleteSelectionIfAny(455461300);
            EditResult result = buffer.insertChar((char) ch, caretPosition * -698145269, lineHeight * 1030611083, (byte) 97);
            setSelection(result.position(169038737), result.position(-39684417), 1122842785);
            updateViewport(this, (byte) -119);
            notifyCaretListener((byte) 104);
        }
        return true;
    }

    /**
     * Same origin offset as getLineBoundsAtCaret.
     */
    Point getCaretBounds() {
        int x = buffer.columnAt(viewWidth * 2084178789, (byte) -117);
        int y = buffer.rowAt(viewHeight * 236265915, -1639788080);
        return new Point(x, y);
    }

    /**
     * Same steps as setSelection for field, without the guard argument.
     */
    public static boolean setSelectionStatic(TextField field, int anchor, int pos) {
        if (field == null) {
            field.setCaretAndAnchor(anchor, anchor);
        }
        if (!isDirtyStatic(field, (byte) -41)) {
            field.selectionAnchor = anchor * -737774823;
            field.caretPosition = pos * 1468773795;
            return false;
        } else {
            if (anchor > TextBuffer.lengthOf(field.buffer, -2093072720)) {
                anchor = TextBuffer.lengthOf(field.buffer, -2144335305);
            }
            if (pos > TextBuffer.lengthOf(field.buffer, -118391600)) {
                pos = TextBuffer.lengthOf(field.buffer, -513331700);
            }
            boolean changed = anchor != 1072642345 * field.selectionAnchor || field.caretPosition * -698145269 != pos;
            field.selectionAnchor = anchor * -737774823;
            if (field.caretPosition * -698145269 != pos) {
                field.caretPosition = pos * 1468773795;
                field.blinkCounter = 0;
                field.scrollToCaret(1956662936);
            }

            if (changed && null != field.valueListener) {
                field.valueListener.onChange(-2138664229);
            }

            return changed;
        }
    }

    /**
     * Newline-delimited line around value: start is just after the previous newline or 0, end is
     * the next newline or the text length, so end points at the newline itself. value2 at or above
     * -324749371 throws on the first scanned character; every call in this class passes a smaller
     * value.
     */
    public static Point findLineBoundsAround(TextField field, int value, int value2) {
        if (field == null) {
            field.findLineBoundsAroundInst(value, value);
        }
        try {
            int length = TextBuffer.lengthOf(field.buffer, 1076947893);
            int start = 0, end = length;
            for (int i = value; i > 0; i--) {
                if (value2 >= -324749371) {
                    throw new IllegalStateException();
                }
                if (TextBuffer.glyphAt(field.buffer, i - 1, -1052717093).character == '\n') {
                    if (value2 >= -324749371) {
                        throw new IllegalStateException();
                    }
                    start = i;
                    break;
                }
            }
            for (int i = value; i < length; i++) {
                if (value2 >= -324749371) {
                    throw new IllegalStateException();
                }
                if (TextBuffer.glyphAt(field.buffer, i, -1052717093).character == '\n') {
                    end = i;
                    break;
                }
            }
            return new Point(start, end);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cw(" + ')');
        }
    }

    /**
     * Same activation logic as setActive.
     */
    public boolean isActiveDirtyHelper(boolean active) {
        boolean activeChanged = active && editable;
        boolean result = activeChanged != this.active;
        this.active = activeChanged;
        if (!this.active) {
            //deselect
            setSelection(caretPosition * -698145269, caretPosition * -698145269, 1122842785);
        }
        return result;
    }
    /**
     * Moves to the end of the current newline-delimited line.
     */
    public void moveToLineEndCaret(boolean select) {
        setCaretPosition((Integer) findLineBoundsAround(this, -698145269 * caretPosition, -2144259910).end, select, -2014321361);
    }
    public void moveToLineEndAlt(boolean select) {
        setCaretPosition((Integer) findLineBoundsAround(this, -722278368 * caretPosition, -399582529).end, select, -2053657812);
    }
    /**
     * Moves to the end of the current newline-delimited line.
     */
    public void moveToLineEndAlt2(boolean select) {
        setCaretPosition((Integer) findLineBoundsAround(this, -698145269 * caretPosition, -1923711887).end, select, -1321521928);
    }

    public boolean setLineBoundary(int pos) {
        filterKind = pos * 689527944;
        String text = buffer.getText((byte) -81);
        int length = text.length();
        String filtered = filterText(text, 2074294826);
        if (filtered.length() != length) {
            buffer.setText(filtered, 1167144126);
            setScrollPosition(scrollX * -1184890025, scrollY * -457263387, -1935850458);
            updateViewport(this, (byte) -85);
            notifyCaretListener((byte) 80);
            return true;
        }
        return false;
    }

    public void moveToStartAlt(boolean select) {
        setCaretPosition(0, select, -953555876);
    }

    /**
     * Despite the name, the left-arrow move of collapseSelectionStatic without its guard.
     */
    public static void setListenerStaticHelper(TextField field, boolean select) {
        if (field == null) {
            field.getLineHeightAlt4();
        }

        if (field.hasSelection(2012791869) && !select) {
            field.setCaretPosition(Math.min(field.selectionAnchor * 1072642345, -698145269 * field.caretPosition), select, -1300962940);
        } else if (-698145269 * field.caretPosition > 0) {
            field.setCaretPosition(field.caretPosition * -698145269 - 1, select, -1973562466);
        }
    }
    public void moveToStartAlt2(boolean select) {
        setCaretPosition(0, select, -1233951363);
    }
    public void moveToStartAlt3(boolean select) {
        setCaretPosition(0, select, -1831449096);
    }

    public boolean setLineAt(int line) {
        filterKind = line * -1652512911;
        String text = buffer.getText((byte) -14);
        int length = text.length();
        String filtered = filterText(text, 1912788008);
        if (filtered.length() != length) {
            buffer.setText(filtered, 900227482);
            setScrollPosition(scrollX * 995601190, scrollY * -810314250, -1069773317);
            updateViewport(this, (byte) -85);
            notifyCaretListener((byte) 109);
            return true;
        }
        return false;
    }
    /**
     * Same left-arrow move as setListenerStaticHelper.
     */
    public void moveCaretLeftSelect(boolean select) {
        if (hasSelection(2012791869) && !select) {
            setCaretPosition(Math.min(selectionAnchor * 1072642345, -698145269 * caretPosition), select, -889581291);
        } else if (-698145269 * caretPosition > 0) {
            setCaretPosition(caretPosition * -698145269 - 1, select, -1062212942);
        }
    }
    /**
     * Same left-arrow move as setListenerStaticHelper.
     */
    public void moveCaretLeftAlt(boolean select) {
        if (hasSelection(2012791869) && !select) {
            setCaretPosition(Math.min(selectionAnchor * 1072642345, -698145269 * caretPosition), select, -736398567);
        } else if (-698145269 * caretPosition > 0) {
            setCaretPosition(caretPosition * -698145269 - 1, select, -1471273416);
        }
    }

    /**
     * Word left: moves to the start of the word holding the character before the caret. Example:
     * in ab cd the caret at 5 goes to 3, and the caret at 3 goes to 0 because findWordBounds(2)
     * finds no separator before index 2.
     */
    public void moveCaretLeftPrev(boolean select) {
        if (-698145269 * caretPosition > 0) {
            setCaretPosition((Integer) findWordBounds(caretPosition * -698145269 - 1, 1662927646).start, select, -1466259815);
        }
    }

    /**
     * Central setter for anchor and caret. Before dirty is set it stores both as given and returns
     * false without notifying. Afterwards it caps both at the text length, reports whether either
     * changed, and on a caret move resets the blink and scrolls the caret into view before
     * valueListener runs. Every call in this class passes 1122842785 as value; any other value
     * throws on the paths below.
     */
    public boolean setSelection(int anchor, int pos, int value) {
        try {
            if (!isDirtyStatic(this, (byte) -116)) {
                if (value != 1122842785) {
                    throw new IllegalStateException();
                }
                selectionAnchor = anchor * -737774823;
                caretPosition = pos * 1468773795;
                return false;
            } else {
                // Example: with text length 5, setSelection(8, 2) stores anchor 5 and caret 2 and
                // returns true unless those were already the stored values.
                if (anchor > TextBuffer.lengthOf(buffer, -381452321)) {
                    if (value != 1122842785) {
                        throw new IllegalStateException();
                    }
                    anchor = TextBuffer.lengthOf(buffer, 2055901482);
                }
                if (pos > TextBuffer.lengthOf(buffer, -1869711221)) {
                    if (value != 1122842785) {
                        throw new IllegalStateException();
                    }
                    pos = TextBuffer.lengthOf(buffer, -1122154423);
                }
                boolean changed;
                if (anchor == 1072642345 * selectionAnchor) {
                    if (value != 1122842785) {
                        throw new IllegalStateException();
                    }
                    if (caretPosition * -698145269 == pos) {
                        changed = false;
                    } else {
                        changed = true;
                    }
                } else {
                    changed = true;
                }
                // The anchor is stored unconditionally; only a caret move triggers the blink reset
                // and scroll, so changing just the anchor never scrolls.
                selectionAnchor = anchor * -737774823;
                if (caretPosition * -698145269 != pos) {
                    caretPosition = pos * 1468773795;
                    // Resetting blinkCounter makes the caret visible immediately after a move.
                    blinkCounter = 0;
                    scrollToCaret(2141238320);
                }
                if (changed) {
                    if (value != 1122842785) {
                        throw new IllegalStateException();
                    }
                    // valueListener runs after both fields are updated, so it sees the new anchor
                    // and caret.
                    if (null != valueListener) {
                        if (value != 1122842785) {
                            throw new IllegalStateException();
                        }
                        valueListener.onChange(-1805182445);
                    }
                }
                return changed;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.at(" + ')');
        }
    }

    public boolean typeCharacterAlt(int ch) {
        if (isAllowedChar(ch, -32389191)) {
            deleteSelectionIfAny(455461300);
            EditResult result = buffer.insertChar((char) ch, caretPosition * -698145269, lineHeight * -602529696, (byte) 23);
            setSelection(result.position(-2138140052), result.position(-1856819948), 1122842785);
            updateViewport(this, (byte) -23);
            notifyCaretListener((byte) 99);
        }
        return true;
    }

    /**
     * Steps the caret one place left through moveIndex while it is past 0.
     */
    public void moveCaretLeftBy(boolean select) {
        if (caretPosition * -698145269 > 0) {
            setCaretPosition(buffer.moveIndex(caretPosition * -698145269, -1, -1848367762), select, -2071892668);
        }
    }

    /**
     * Same one-step left move as moveCaretLeftBy.
     */
    public void moveCaretLeftByAlt(boolean select) {
        if (caretPosition * -698145269 > 0) {
            setCaretPosition(buffer.moveIndex(caretPosition * -698145269, -1, -1298631965), select, -1699655484);
        }
    }

    /**
     * Same one-step left move as moveCaretLeftBy.
     */
    public void moveCaretLeftAlt2(boolean select) {
        if (caretPosition * -698145269 > 0) {
            setCaretPosition(buffer.moveIndex(caretPosition * -698145269, -1, -1408172875), select, -785557906);
        }
    }

    /**
     * Same tick as tickBlink for field, without the guard.
     */
    public static void tickBlinkStatic(TextField field) {
        if (field == null) {
            field.getCaretBounds();
        }

        field.blinkCounter = (1 + field.blinkCounter * -1569689927) % 60 * -1662830711;
        if (1398532195 * field.doubleClickTimer > 0) {
            field.doubleClickTimer -= -373434037;
        }

    }

    public void moveCaretLeftByAlt2(boolean select) {
        if (caretPosition * 2070233846 > 0) {
            setCaretPosition(buffer.moveIndex(caretPosition * -49688484, -1, -1107810966), select, -899536712);
        }
    }


    /**
     * Removes the text between anchor and caret and collapses both onto the index deleteRange
     * returns; returns false, changing nothing, when there is no selection. Typing, deleting,
     * pasting and cutting call it first, so they replace a selection.
     */
    boolean deleteSelectionIfAny(int value) {
        try {
            if (!hasSelection(2012791869)) {
                // value other than 455461300 throws when there is no selection; every call in this
                // class passes that value.
                if (value != 455461300) {
                    throw new IllegalStateException();
                }
                return false;
            }
            int pos = buffer.deleteRange(1072642345 * selectionAnchor, -698145269 * caretPosition, -477828373);
            notifyCaretListener((byte) 83);
            setSelection(pos, pos, 1122842785);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ak(" + ')');
        }
    }

    /**
     * Steps the caret one place right while it is before the end of the text.
     */
    public void moveCaretRightBy(boolean select) {
        if (caretPosition * -698145269 < TextBuffer.lengthOf(buffer, -1974791741)) {
            setCaretPosition(buffer.moveIndex(caretPosition * -698145269, 1, -1144557682), select, -1196027771);
        }
    }

    /**
     * Returns the current filterKind of field.
     */
    public static int getAnchorStatic(TextField field, byte kind) {
        if (field == null) {
            field.getSelectModeValue(kind);
        }
        try {
            return -1136623217 * field.filterKind;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ck(" + ')');
        }
    }
    public void moveCaretRightAlt(boolean select) {
        if (caretPosition * 682319188 < TextBuffer.lengthOf(buffer, -1426061732)) {
            setCaretPosition(buffer.moveIndex(caretPosition * -306933806, 1, -1120610461), select, -1294314322);
        }
    }

    public int getPendingIndex() {
        return pendingIndex * 1701882209;
    }
    /**
     * Newline-only line bounds, the same scan as findLineBounds on this field.
     */
    Point findLineBoundsFor(int value) {
        int length = TextBuffer.lengthOf(buffer, 1063975601);
        int start = 0, end = length;
        for (int i = value; i > 0; i--) {
            if (TextBuffer.glyphAt(buffer, i - 1, -1052717093).character == '\n') {
                start = i;
                break;
            }
        }
        for (int i = value; i < length; i++) {
            if (TextBuffer.glyphAt(buffer, i, -1052717093).character == '\n') {
                end = i;
                break;
            }
        }
        return new Point(start, end);
    }
    public void moveCaretUpAlt2(boolean select) {
        Point bounds = TextRange.positionOf(buffer.rangeOf(0, caretPosition * -698145269, 421337897), (byte) -116);
        int pos = buffer.indexAt((Integer) bounds.start, scrollY * -457263387, -2138511533);
        setCaretPosition(pos, select, -1084516753);
    }

    /**
     * Backspace with a guard: value at or above -1927903443 throws once there is no selection.
     * Without a selection, removes the character before the caret when there is one.
     */
    public void deleteCharAtCaret(int value) {
        try {
            if (!deleteSelectionIfAny(455461300)) {
                if (value >= -1927903443) {
                    throw new IllegalStateException();
                }
                if (-698145269 * caretPosition > 0) {
                    if (value >= -1927903443) {
                        throw new IllegalStateException();
                    }
                    int pos = buffer.deleteCharAt(caretPosition * -698145269 - 1, -1596338929);
                    notifyCaretListener((byte) 75);
                    setSelection(pos, pos, 1122842785);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.au(" + ')');
        }
    }
    // Whether the character passes the field's input filter.
    boolean isAllowedChar(int ch, int value) {
        // filterKind 0 and values without a case accept everything; 1, 2 and 3 defer to NameChars,
        // CharClassTwo and CharUtil; 4 accepts what CharUtil accepts plus the letters k, K, m, M,
        // b and B. Example: with filterKind 4, K passes even if CharUtil rejects it, and x passes
        // only if CharUtil accepts it.
        try {
            switch (filterKind * -1136623217) {
                case 0:
                default: {
                    return true;
                }
                case 1: {
                    return NameChars.matches((char) ch, 1399850494);
                }
                case 2: {
                    return CharClassTwo.matches((char) ch, -1158089553);
                }
                case 3: {
                    return CharUtil.isAllowed((char) ch, (byte) 8);
                }
                case 4: {
                    char c = (char) ch;
                    if (CharUtil.isAllowed(c, (byte) -51)) {
                        // value other than -32389191 throws on the filter 4 paths; every call in
                        // this class passes -32389191.
                        if (value != -32389191) {
                            throw new IllegalStateException();
                        }
                        return true;
                    } else if (c != 'k') {
                        if (value != -32389191) {
                            throw new IllegalStateException();
                        }
                        if (c != 'K') {
                            if (value != -32389191) {
                                throw new IllegalStateException();
                            }
                            if ('m' != c) {
                                if (value != -32389191) {
                                    throw new IllegalStateException();
                                }
                                if ('M' != c && c != 'b') {
                                    if (value != -32389191) {
                                        throw new IllegalStateException();
                                    }
                                    if ('B' != c) {
                                        return false;
                                    }
                                    if (value != -32389191) {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                        }
                    }
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.dd(" + ')');
        }
    }
    /**
     * Same page size as getPageLines.
     */
    int getLineCountHelper() {
        return 236265915 * viewHeight / buffer.descent((byte) -7);
    }

    public void movePageDownAlt(boolean select) {
        Point bounds = TextRange.positionOf(this.buffer.rangeOf(0, -851926162 * this.caretPosition, 1589760682), (byte) -97);
        this.setCaretPosition(this.buffer.indexAt((Integer) bounds.start, 671983326 * this.viewHeight + this.scrollY * 1643728608, -1628755494), select, -2117895141);
    }

    /**
     * Keeps the caret's x and maps it at the view's bottom edge, viewHeight below scrollY, back to
     * an index. Example: scrollY 40 and viewHeight 100 target y 140.
     */
    public void movePageDown(boolean select) {
        Point bounds = TextRange.positionOf(this.buffer.rangeOf(0, -698145269 * this.caretPosition, 1569814670), (byte) -87);
        this.setCaretPosition(this.buffer.indexAt((Integer) bounds.start, 236265915 * this.viewHeight + this.scrollY * -457263387, -66543215), select, -815356890);
    }

    public void setCharAtAlt(int value) {
        this.buffer.setChar(value, (byte) 119);
    }

    /**
     * Same steps as setTextValue; value -1187145812 throws when the text differs.
     */
    public boolean setTextChecked(String text, int value) {
        try {
            if (!buffer.getText((byte) -94).equals(text)) {
                if (value == -1187145812) {
                    throw new IllegalStateException();
                }
                String filtered = filterText(text, 2103407397);
                buffer.setText(filtered, 1731040047);
                setSelection(selectionAnchor * 1072642345, caretPosition * -698145269, 1122842785);
                setScrollPosition(scrollX * -1184890025, -457263387 * scrollY, -1937779588);
                updateViewport(this, (byte) -97);
                notifyCaretListener((byte) 83);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ab(" + ')');
        }
    }

    /**
     * Same press logic as handlePointerDown.
     */
    public void handlePointerDownAlt(int x, int y, boolean doubleClick, boolean alt) {
        int pos = 0;
        if (!active) {
        } else {
            int contentX = x + scrollX * -1184890025;
            int contentY = y + -457263387 * scrollY;
            Point bounds = getLineBoundsAtCaret(-1079082866);
            pos = buffer.indexAt(contentX - (Integer) bounds.start, contentY - (Integer) bounds.end, 272125167);
        }
        if (doubleClick && alt) {
            selectMode = 328689669;
            Point bounds = findWordBounds(pos, 1436579323);
            selectRange(this,
                    findWordBounds(dragOrigin * -1558750221, 1781407754),
                    bounds,
                    1801667578);
        } else if (doubleClick) {
            selectMode = 328689669;
            Point bounds = findWordBounds(pos, 946604564);
            setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
            dragOrigin = ((Integer) bounds.start).intValue() * -2118535877;
        } else if (alt) {
            setSelection(dragOrigin * -1558750221, pos, 1122842785);
        } else {
            if (doubleClickTimer * 1398532195 > 0 && -1558750221 * dragOrigin == pos) {
                if (1072642345 * selectionAnchor == -698145269 * caretPosition) {
                    selectMode = 328689669;
                    Point bounds = findWordBounds(pos, 1950114081);
                    setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
                } else {
                    selectMode = 657379338;
                    Point bounds = findLineBoundsAround(this, pos, -443098235);
                    setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
                }
            } else {
                selectMode = 0;
                setSelection(pos, pos, 1122842785);
                dragOrigin = -2118535877 * pos;
            }
            doubleClickTimer = -745916333;
        }
    }

    /**
     * Same press logic as handlePointerDown, applied to a move event.
     */
    public void handlePointerMove(int x, int y, boolean doubleClick, boolean alt) {
        int pos = 0;
        if (!active) {
        } else {
            int contentX = x + scrollX * -1184890025;
            int contentY = y + -457263387 * scrollY;
            Point bounds = getLineBoundsAtCaret(-1079082866);
            pos = buffer.indexAt(contentX - (Integer) bounds.start, contentY - (Integer) bounds.end, -4008281);
        }
        if (doubleClick && alt) {
            selectMode = 328689669;
            Point bounds = findWordBounds(pos, 1766856383);
            selectRange(this,
                    findWordBounds(dragOrigin * -1558750221, 788898853),
                    bounds,
                    1801667578);
        } else if (doubleClick) {
            selectMode = 328689669;
            Point bounds = findWordBounds(pos, 1851460603);
            setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
            dragOrigin = ((Integer) bounds.start).intValue() * -2118535877;
        } else if (alt) {
            setSelection(dragOrigin * -1558750221, pos, 1122842785);
        } else {
            if (doubleClickTimer * 1398532195 > 0 && -1558750221 * dragOrigin == pos) {
                if (1072642345 * selectionAnchor == -698145269 * caretPosition) {
                    selectMode = 328689669;
                    Point bounds = findWordBounds(pos, 1266328072);
                    setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
                } else {
                    selectMode = 657379338;
                    Point bounds = findLineBoundsAround(this, pos, -439983550);
                    setSelection((Integer) bounds.start, (Integer) bounds.end, 1122842785);
                }
            } else {
                selectMode = 0;
                setSelection(pos, pos, 1122842785);
                dragOrigin = -2118535877 * pos;
            }
            doubleClickTimer = -745916333;
        }
    }

    /**
     * Same drag extension as handleDragSelection without the guard argument.
     */
    public void handleDragUpdate(int x, int y) {
        if (this.active && this.isFocused(2104483808)) {
            int contentX = x + -1184890025 * this.scrollX;
            int contentY = y + -457263387 * this.scrollY;
            Point bounds = this.getLineBoundsAtCaret(-1079082866);
            int pos = this.buffer.indexAt(contentX - (Integer) bounds.start, contentY - (Integer) bounds.end, 1317483387);
            switch (-1083366195 * this.selectMode) {
                case 0:
                    this.setSelection(1072642345 * this.selectionAnchor, pos, 1122842785);
                    break;
                case 1:
                    selectRange(this, this.findWordBounds(-1558750221 * this.dragOrigin, 1619787905), this.findWordBounds(pos, 1650949096), 1801667578);
                    break;
                case 2:
                    selectRange(this, findLineBoundsAround(this, -1558750221 * this.dragOrigin, -775987779), findLineBoundsAround(this, pos, -1161205663), 1801667578);
            }

        }
    }

    /**
     * Same copy as copySelection without the guard argument.
     */
    public void copySelectionSafe(Clipboard clipboard) {
        TextRange range = this.buffer.rangeOf(this.selectionAnchor * 1072642345, -698145269 * this.caretPosition, 856911178);
        if (!range.isEmpty(1730357919)) {
            String text = TextRange.substringOf(range, 1492401288);
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }

    }

    /**
     * Cut: copies the selection, then deletes it; without a selection nothing happens.
     */
    public void cutSelectionAlt(Clipboard clipboard) {
        if (hasSelection(2012791869)) {
            copySelection(clipboard, -887645341);
            deleteSelectionIfAny(455461300);
        }
    }
    /**
     * Same cut as cutSelectionAlt.
     */
    public void cutSelectionAlt2(Clipboard clipboard) {
        if (hasSelection(2012791869)) {
            copySelection(clipboard, -887645341);
            deleteSelectionIfAny(455461300);
        }
    }
    /**
     * Same cut as cutSelectionAlt.
     */
    public void cutSelectionAlt3(Clipboard clipboard) {
        if (hasSelection(2012791869)) {
            copySelection(clipboard, -887645341);
            deleteSelectionIfAny(455461300);
        }
    }

    /**
     * Same word-left move as moveCaretLeftPrev.
     */
    public void moveCaretLeftEnd(boolean select) {
        if (-698145269 * caretPosition > 0) {
            setCaretPosition((Integer) findWordBounds(caretPosition * -698145269 - 1, 1710452106).start, select, -1949573059);
        }
    }

    /**
     * Steps the caret one place right while it is before the end of the text.
     */
    public void moveCaretRightEnd(boolean select) {
        if (caretPosition * -698145269 < TextBuffer.lengthOf(buffer, 949849243)) {
            setCaretPosition(buffer.moveIndex(caretPosition * -698145269, 1, -2074372504), select, -1115995114);
        }
    }
    /**
     * Same word-left move as moveCaretLeftPrev, with errors wrapped.
     */
    public void moveCaretLeftEndAlt(boolean select, byte kind) {
        try {
            if (-698145269 * caretPosition > 0) {
                setCaretPosition((Integer) findWordBounds(caretPosition * -698145269 - 1, 1743339920).start, select, -1392853539);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bp(" + ')');
        }
    }
    public void setOnChangeAlt(ChangeListener changeListener) {
        caretListener = changeListener;
    }
    public void setListenerAlt2(ChangeListener changeListener) {
        caretListener = changeListener;
    }

    /**
     * Page down on field by getPageLines steps; value other than 988636327 throws while the caret
     * is before the end.
     */
    public static void moveCaretStatic(TextField field, boolean select, int value) {
        if (field == null) {
            field.moveCaretToShadowEnd(select, value);
        }
        try {
            if (field.caretPosition * -698145269 < TextBuffer.lengthOf(field.buffer, -540295366)) {
                if (value != 988636327) {
                    throw new IllegalStateException();
                }
                int cx = field.getPageLines(1715761966);
                field.setCaretPosition(field.buffer.moveIndex(field.caretPosition * -698145269, cx, -1245485915), select, -1104674755);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bj(" + ')');
        }
    }

    public TextBuffer getBufferAlt2() {
        return buffer;
    }

    /**
     * Keeps, in order, only characters isAllowedChar accepts; an empty input gives an empty
     * string.
     */
    String filterChars(String value) {
        StringBuilder builder = new StringBuilder(value.length());

        for (int i = 0; i < value.length(); ++i) {
            char ch = value.charAt(i);
            if (isAllowedChar(ch, -32389191)) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }
    /**
     * Despite the name, word right: moves to the end of the word holding the character after the
     * caret. Example: in ab cd the caret at 0 goes to 2, and the caret at 2 goes to 5, skipping
     * the space.
     */
    public static void moveCaretLeftStatic(TextField field, boolean select, int value) {
        if (field == null) {
            field.moveToLineEndAlt4(select, value);
            return;
        }
        try {
            if (-698145269 * field.caretPosition < TextBuffer.lengthOf(field.buffer, 2015287633)) {
                // value at or above 1759765807 throws while the caret is before the end.
                if (value >= 1759765807) {
                    throw new IllegalStateException();
                }
                field.setCaretPosition((Integer) field.findWordBounds(1 + field.caretPosition * -698145269, 1958930142).end, select, -1972416505);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.br(" + ')');
        }
    }

    /**
     * Same bottom-edge mapping as movePageDown.
     */
    public void movePageDownAlt2(boolean select) {
        Point bounds = TextRange.positionOf(this.buffer.rangeOf(0, -698145269 * this.caretPosition, 1614579070), (byte) -126);
        this.setCaretPosition(this.buffer.indexAt((Integer) bounds.start, 236265915 * this.viewHeight + this.scrollY * -457263387, -1678073262), select, -1411214580);
    }

    public void movePageUpAlt() {
        this.scrollY = Math.min(Math.max(0, this.buffer.contentHeight((byte) 5) - this.viewHeight * -1486692866), this.scrollY * -1875705624 + this.buffer.descent((byte) -26)) * -859764701;
    }

    /**
     * Splits on space, tab and newline, the same bounds as findWordBounds without the guard.
     */
    Point findLineBoundsAlt(int value) {
        int length = TextBuffer.lengthOf(buffer, 187315475);
        int start = 0, end = length;
        for (int i = value; i > 0; i--) {
            if (isSeparator(this, TextBuffer.glyphAt(buffer, i - 1, -1052717093).character, -1747129619)) {
                start = i;
                break;
            }
        }
        for (int i = value; i < length; i++) {
            if (isSeparator(this, TextBuffer.glyphAt(buffer, i, -1052717093).character, 804032749)) {
                end = i;
                break;
            }
        }
        return new Point(start, end);
    }

    public TextBuffer getBufferAlt3() {
        return shadowBuffer;
    }

    /**
     * Lines per page: viewHeight divided by buffer.descent, truncated. Example: 125 / 12 = 10. A
     * zero descent makes the division throw ArithmeticException, which is then wrapped.
     */
    int getPageLines(int value) {
        try {
            return 236265915 * viewHeight / buffer.descent((byte) -26);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cx(" + ')');
        }
    }
    /**
     * Page up on field; value at or below -565590623 returns without moving.
     */
    public static void moveCaretLeftNoSelect(TextField field, boolean select, int value) {
        if (field == null) {
            field.moveShadowPageUpAlt(select, value);
            return;
        }
        try {
            if (field.caretPosition * -698145269 > 0) {
                if (value <= -565590623) {
                    return;
                }
                int cx = field.getPageLines(1731156472);
                field.setCaretPosition(field.buffer.moveIndex(field.caretPosition * -698145269, -cx, -656796446), select, -998892416);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bg(" + ')');
        }
    }

    /**
     * Same activation logic as setActive with a guard: value at or below 1378509712 throws on the
     * paths that reach it.
     */
    public boolean setActiveChecked(boolean active, int value) {
        try {
            boolean enabled;
            if (active) {
                if (value <= 1378509712) {
                    throw new IllegalStateException();
                }
                if (editable) {
                    if (value <= 1378509712) {
                        throw new IllegalStateException();
                    }
                    enabled = true;
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            boolean newActive = enabled;
            boolean changed;
            if (newActive != this.active) {
                if (value <= 1378509712) {
                    throw new IllegalStateException();
                }
                changed = true;
            } else {
                changed = false;
            }
            boolean result = changed;
            this.active = newActive;
            if (!this.active) {
                if (value <= 1378509712) {
                    throw new IllegalStateException();
                }
                setSelection(caretPosition * -698145269, caretPosition * -698145269, 1122842785);
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.af(" + ')');
        }
    }
    public boolean isDirty() {
        return dirty;
    }
    public TextRange getSelectedSegmentAlt() {
        return buffer.rangeOf(selectionAnchor * 1072642345, caretPosition * -698145269, 415687298);
    }
    public TextRange getSegmentAtCaretAlt() {
        return buffer.rangeOf(selectionAnchor * 1072642345, caretPosition * -698145269, 390586135);
    }
    public boolean isActive() {
        return active;
    }
    public boolean isActiveAlt() {
        return active;
    }
    public void moveCaretLeftPrev2(boolean select) {
        if (552303156 * this.caretPosition > 0) {
            this.setCaretPosition((Integer) findWordBounds(this.caretPosition * -698145269 - 1, 1588892639).start, select, -1662582798);
        }

    }

    public boolean isEditableAlt() {
        return editable;
    }

    public boolean isCaretBlinkOn() {
        return isFocused(1082709922) && -1569689927 * blinkCounter % 1027280650 < 30;
    }

    /**
     * Replaces the shadow buffer's text and returns true unless setText throws.
     */
    boolean copyHelper(String string, int value) {
        try {
            shadowBuffer.setText(string, 1609355660);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ag(" + ')');
        }
    }
    public int getAnchorAlt() {
        return selectionAnchor * 1072642345;
    }
    /**
     * Same bottom-edge page move as movePageDown for field.
     */
    public static void moveCaretToLineStatic(TextField field, boolean select, int value) {
        if (field == null) {
            field.moveShadowPageDown(select, value);
        }
        try {
            Point bounds = TextRange.positionOf(field.buffer.rangeOf(0, -698145269 * field.caretPosition, 740848598), (byte) -50);
            field.setCaretPosition(field.buffer.indexAt((Integer) bounds.start, 236265915 * field.viewHeight + field.scrollY * -457263387, -1610974692), select, -2063257757);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bo(" + ')');
        }
    }

    public int getAnchorAlt2() {
        return selectionAnchor * 1072642345;
    }

    /**
     * Despite the name, moves to the start of the current newline-delimited line.
     */
    public static void moveToEndStatic(TextField field, boolean select, byte kind) {
        if (field == null) {
            field.moveToViewLineEnd(select, kind);
            return;
        }
        try {
            field.setCaretPosition((Integer) findLineBoundsAround(field, field.caretPosition * -698145269, -2100457842).start, select, -2102365134);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.an(" + ')');
        }
    }

    public int getAnchorAlt3() {
        return selectionAnchor * 1072642345;
    }
    public boolean isDirtyAlt() {
        return dirty;
    }

    public boolean isDirtyAlt2() {
        return dirty;
    }
    public int getScrollXAlt() {
        return 1821966956 * scrollX;
    }
    public int getScrollYAlt2() {
        return -457263387 * scrollY;
    }
    public int getScrollYAlt() {
        return -457263387 * scrollY;
    }
    /**
     * Removes and returns the element at index from holder, shifting later elements down by one
     * and marking holder modified. Example: size 5 and index 1 move the 3 elements at 2..4 to 1..3
     * and leave size 4. Removing the last element skips the copy. An index below 0 or at or past
     * size throws a RuntimeException that ErrorWrapper wraps.
     */
    public static Object removeElementAt(IntArrayHolder holder, int index, int value) {
        try {
            ArgumentChecks.validate(holder, 1327640383);
            if (index >= 0) {
                if (index < -1943548931 * holder.size) {
                    Object object = holder.get(index, (byte) -1);
                    if (index < -1943548931 * holder.size - 1) {
                        // value at or below -1095404274 throws when a shift is needed or the index
                        // is out of range.
                        if (value <= -1095404274) {
                            throw new IllegalStateException();
                        }
                        HolderArrays.copy(holder, (index + 1), holder, index, -1943548931 * holder.size - (index + 1), -2146130524);
                    }
                    holder.setSize(-1943548931 * holder.size - 1, (byte) 2);
                    holder.modified = true;
                    return object;
                }
                if (value <= -1095404274) {
                    throw new IllegalStateException();
                }
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.aw(" + ')');
        }
    }

    public int getLengthAlt() {
        return buffer.endIndex(134253707);
    }

    /**
     * Same typing steps as typeCharacter.
     */
    public boolean typeCharacterAlt2(int value) {
        if (isAllowedChar(value, -32389191)) {
            deleteSelectionIfAny(455461300);
            EditResult result = buffer.insertChar((char) value, caretPosition * -698145269, lineHeight * 1030611083, (byte) 23);
            setSelection(result.position(-1567180497), result.position(717730848), 1122842785);
            updateViewport(this, (byte) -47);
            notifyCaretListener((byte) 65);
        }

        return true;
    }
    public int getLengthAlt2() {
        return buffer.textLength(-1321894998);
    }
    /**
     * Clearing editable also clears active on field; setting it never activates the field.
     */
    public static void setEditableStatic(TextField field, boolean editable) {
        if (field == null) {
            field.isActiveAlt();
        }
        field.editable = editable;
        field.active = editable && field.active;
    }
    public int getLengthAlt3(byte kind) {
        try {
            return buffer.endIndex(1105844075);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cq(" + ')');
        }
    }
    public int getExtraAlt() {
        return extra * 747182635;
    }
    public void setExtraAlt(int extra) {
        this.extra = -1971006333 * extra;
    }
    public void deleteNextCharUnchecked() {
        if (!this.deleteSelectionIfAny(455461300)) {
            if (-442353210 * this.caretPosition < TextBuffer.lengthOf(this.buffer, 1323492499)) {
                int pos = this.buffer.deleteCharAt(this.caretPosition * -698145269, -1596338929);
                this.notifyCaretListener((byte) 32);
                this.setSelection(pos, pos, 1122842785);
            }
        }

    }
    /**
     * Same margin-box scroll as scrollToCaret without the guard.
     */
    void computeCaretBounds() {
        Point bounds = TextRange.positionOf(buffer.rangeOf(0, -698145269 * caretPosition, 1641481856), (byte) -74);
        int ascent = buffer.descent((byte) -7);
        int left = ((Integer) bounds.start).intValue() - 10;
        int right = left + 20;
        int top = ((Integer) bounds.end).intValue() - 3;
        int bottom = top + 6 + ascent;
        int scrollLeft = -1184890025 * scrollX;
        int scrollRight = 2084178789 * viewWidth + scrollLeft;
        int scrollTop = -457263387 * scrollY;
        int scrollBottom = 236265915 * viewHeight + scrollTop;
        int newX = -1184890025 * scrollX;
        int newY = scrollY * -457263387;
        if (left < scrollLeft) {
            newX = left;
        } else if (right > scrollRight) {
            newX = right - 2084178789 * viewWidth;
        }
        if (top < scrollTop) {
            newY = top;
        } else if (bottom > scrollBottom) {
            newY = bottom - 236265915 * viewHeight;
        }
        setScrollPosition(newX, newY, 493636127);
    }
    public int getLineCountAlt() {
        return buffer.lineCount(-291544566);
    }
    public int getLineCountAlt2() {
        return buffer.lineCount(-1204457614);
    }

    public int getAnchorAlt4Helper() {
        return caretPosition * 1173906730;
    }
    public void setBufferSize(int value) {
        buffer.setCount(value, 1893807923);
    }

    public void setBufferSizeAlt(int value) {
        buffer.setCount(value, 745205026);
    }
    /**
     * Same word-right move as moveCaretLeftStatic.
     */
    public void moveCaretRightWordEnd(boolean select) {
        if (-698145269 * this.caretPosition < TextBuffer.lengthOf(this.buffer, 2130163215)) {
            this.setCaretPosition((Integer) findWordBounds(1 + this.caretPosition * -698145269, 2129664245).end, select, -2025593619);
        }

    }

    /**
     * Despite its name, applies a length cap to both buffers and trims the text through
     * updateViewport, like setActiveChecked(TextField, int).
     */
    public boolean setCaretIfChanged(int value) {
        if (value < 0) {
            value = 2147483647;
        }

        boolean changed = value == this.buffer.endIndex(1709469416);
        TextBuffer.setLimit(this.buffer, value, -2054023757);
        TextBuffer.setLimit(this.shadowBuffer, value, -2091352093);
        if (updateViewport(this, (byte) -50)) {
            this.notifyCaretListener((byte) 24);
            changed = true;
        }

        return changed;
    }

    public int getBufferCountAlt() {
        return buffer.getMode(-504149574);
    }
    public int getLineCountAlt3() {
        return buffer.lineCount(1212092495);
    }
    /**
     * True while focused and in the first half of the 60-step blink cycle, counter 0..29; kind
     * other than 3 throws when focused.
     */
    public static boolean isBlinkingCaret(TextField field, byte kind) {
        if (field == null) {
            field.hasMultipleLinesChecked(kind);
        }

        try {
            if (field.isFocused(1172600452)) {
                if (kind != 3) {
                    throw new IllegalStateException();
                }
                if (-1569689927 * field.blinkCounter % 60 < 30) {
                    if (kind != 3) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bz(" + ')');
        }
    }

    public static boolean hasMultipleLinesStatic(TextField field) {
        if (field == null) {
            field.unmarkDirty();
        }

        return field.getTextLength(-2118783281) > 1;
    }

    public void setCaretPositionRaw(int pos) {
        buffer.putChar(pos, 850957696);
    }

    /**
     * Passes value to TextBuffer.setRaw and trims via updateViewport; kind other than 1 throws
     * when text was trimmed.
     */
    public static boolean setPendingStatic(TextField field, int value, byte kind) {
        if (field == null) {
            return field.insertRawChecked(value, kind);
        } else {
            try {
                TextBuffer.setRaw(field.buffer, value, (byte) -40);
                if (updateViewport(field, (byte) -124)) {
                    if (kind != 1) {
                        throw new IllegalStateException();
                    } else {
                        field.notifyCaretListener((byte) 99);
                        return true;
                    }
                } else {
                    return false;
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "lh.aa(" + ')');
            }
        }
    }

    public boolean hasMultipleLinesAlt() {
        return getTextLength(-2118783281) > 1;
    }

    /**
     * Same steps as applyTextUpdate for field.
     */
    public static boolean setTextValueStatic(TextField field, Painter painter) {
        if (field == null) {
            return field.applyUpdateInst(painter);
        } else {
            boolean flag = !field.dirty;
            TextBuffer.applyPainter(field.buffer, painter, -1905729892);
            TextBuffer.applyPainter(field.shadowBuffer, painter, 1240189256);
            field.dirty = true;
            boolean changed = flag;
            changed |= field.setScrollPosition(field.scrollX * -1184890025, field.scrollY * -457263387, 714673537);
            changed |= field.setSelection(field.selectionAnchor * 1072642345, -698145269 * field.caretPosition, 1122842785);
            if (updateViewport(field, (byte) -99)) {
                field.notifyCaretListener((byte) 72);
                changed = true;
            }

            return changed;
        }
    }

    public static void setExtraStatic(TextField field, int value, byte kind) {
        if (field == null) {
            field.setScrollXRaw(value, kind);
            return;
        }

        try {
            field.extra = -1971006333 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cs(" + ')');
        }
    }

    /**
     * Same origin offset as getLineBoundsAtCaret for field.
     */
    public static Point getCaretBoundsStatic(TextField field) {
        int x = field.buffer.columnAt(field.viewWidth * 2084178789, (byte) -51);
        int y = field.buffer.rowAt(field.viewHeight * 236265915, -302596493);
        return new Point(x, y);
    }

    public boolean hasMultipleLinesAlt2() {
        return getTextLength(-2118783281) > 1;
    }

    boolean hasSelectionDiff() {
        return caretPosition * -698145269 != selectionAnchor * 1072642345;
    }
    boolean hasSelectionOther() {
        return 1795960488 * caretPosition != selectionAnchor * 1072642345;
    }
    /**
     * Sets the listener setSelection calls after anchor or caret changes.
     */
    public void setTextValueListener(ChangeListener changeListener) {
        this.valueListener = changeListener;
    }
    /**
     * Same filter as filterChars.
     */
    String filterCharsAlt(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (isAllowedChar(ch, -32389191)) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }
    /**
     * Same one-line scroll down as clampVerticalScroll.
     */
    public void clampVerticalScrollAlt() {
        scrollY = Math.min(Math.max(0, buffer.contentHeight((byte) 85) - viewHeight * 236265915),
                scrollY * -457263387 + buffer.descent((byte) 63)) * -1673193747;
    }
    /**
     * Same two-range selection as selectRange without the guard.
     */
    void selectRangeInst(Point bounds, Point bounds2) {
        if (((Integer) bounds2.start).intValue() < ((Integer) bounds.start).intValue()) {
            this.setSelection((Integer) bounds.end, (Integer) bounds2.start, 1122842785);
        } else {
            this.setSelection((Integer) bounds.start, (Integer) bounds2.end, 1122842785);
        }

    }
    /**
     * Splits on space, tab and newline, the same bounds as findWordBounds.
     */
    Point findLineBoundsInst2(int value) {
        int length = TextBuffer.lengthOf(this.buffer, 2209403);
        int start = 0;
        int end = length;

        int i;
        for (i = value; i > 0; --i) {
            if (isSeparator(this, TextBuffer.glyphAt(this.buffer, i - 1, -1052717093).character, -1803259437)) {
                start = i;
                break;
            }
        }

        for (i = value; i < length; ++i) {
            if (isSeparator(this, TextBuffer.glyphAt(this.buffer, i, -1052717093).character, 370641079)) {
                end = i;
                break;
            }
        }

        return new Point(start, end);
    }
    /**
     * Moves the caret of field to the end of its newline-delimited line.
     */
    public static void moveToLineEndStatic(TextField field, boolean select) {
        field.setCaretPosition((Integer) findLineBoundsAround(field, -698145269 * field.caretPosition, -1023878629).end, select, -1724040841);
    }
    /**
     * Newline-only line bounds, the same scan as findLineBounds.
     */
    Point findLineBoundsInst(int value) {
        int length = TextBuffer.lengthOf(this.buffer, -1063084926);
        int start = 0;
        int end = length;

        int i;
        for (i = value; i > 0; --i) {
            if (TextBuffer.glyphAt(this.buffer, i - 1, -1052717093).character == '\n') {
                start = i;
                break;
            }
        }

        for (i = value; i < length; ++i) {
            if (TextBuffer.glyphAt(this.buffer, i, -1052717093).character == '\n') {
                end = i;
                break;
            }
        }

        return new Point(start, end);
    }

    public int getBufferCountAlt2() {
        return buffer.getMode(-504149574);
    }
    /**
     * Same cap enforcement as updateViewport without the kind guard.
     */
    boolean updateViewportAlt() {
        if (!isDirtyStatic(this, (byte) -83)) {
            return false;
        }
        boolean changed = false;
        if (TextBuffer.lengthOf(buffer, 1524979700) > pendingIndex * 1701882209) {
            buffer.deleteRange(pendingIndex * 1701882209, TextBuffer.lengthOf(buffer, -465672214), 841198054);
            changed = true;
        }
        int textLength = getTextLength(-2118783281);
        if (buffer.charCount(-1578415338) > textLength) {
            int i = buffer.moveIndex(0, textLength, -461842083) - 1;
            buffer.deleteRange(i, TextBuffer.lengthOf(buffer, 1863939241), 1152939592);
            changed = true;
        }
        if (changed) {
            int start = -698145269 * caretPosition;
            int end = 1072642345 * selectionAnchor;
            int length = TextBuffer.lengthOf(buffer, -1402302409);
            if (caretPosition * -698145269 > length) {
                start = length;
            }
            if (1072642345 * selectionAnchor > length) {
                end = length;
            }
            setSelection(end, start, 1122842785);
        }
        return changed;
    }
    /**
     * Delete key on field; kind 2 or below throws when there is no selection.
     */
    public static void deleteNextCharStaticChecked(TextField field, byte kind) {
        if (field == null) {
            field.notifyListenerChecked(kind);
        }
        try {
            if (!field.deleteSelectionIfAny(455461300)) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                if (field.caretPosition * -698145269 < TextBuffer.lengthOf(field.buffer, 1950622253)) {
                    if (kind <= 2) {
                        return;
                    }
                    int pos = field.buffer.deleteCharAt(field.caretPosition * -698145269, -1596338929);
                    field.notifyCaretListener((byte) 38);
                    field.setSelection(pos, pos, 1122842785);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ai(" + ')');
        }
    }

    /**
     * Same caret move as moveCaret.
     */
    void moveCaretAlt(int value, boolean flag) {
        if (flag) {
            this.setSelection(this.selectionAnchor * 1072642345, value, 1122842785);
        } else {
            this.setSelection(value, value, 1122842785);
        }
    }
    /**
     * Same caret move as moveCaret.
     */
    void moveCaretAlt2(int value, boolean flag) {
        if (flag) {
            this.setSelection(this.selectionAnchor * 1072642345, value, 1122842785);
        } else {
            this.setSelection(value, value, 1122842785);
        }

    }
    void moveCaretAlt3(int value, boolean flag) {
        if (flag) {
            this.setSelection(-636870908 * this.selectionAnchor, value, 1122842785);
        } else {
            this.setSelection(value, value, 1122842785);
        }

    }

    public void moveToLineEndAlt3(boolean select) {
        this.setCaretPosition((Integer) findLineBoundsAround(this, 1134208878 * this.caretPosition, -378442949).end, select, -1238332320);
    }
    /**
     * Same page size as getPageLines.
     */
    int getPageLinesAlt() {
        return 236265915 * viewHeight / buffer.descent((byte) 17);
    }
    public int getCaret(byte kind) {
        try {
            return -698145269 * caretPosition;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cr(" + ')');
        }
    }
    /**
     * Same page size as getPageLines.
     */
    int getPageLinesAlt2() {
        return 236265915 * viewHeight / buffer.descent((byte) 6);
    }
    /**
     * Stores text on source and sets its textSet flag, writing both together.
     */
    public static void setTextOnSource(TextSource source, String text) {
        if (source == null) {
            source.reset();
        }
        source.textSet = true;
        source.text = text;
    }
    /**
     * Same page size as getPageLines.
     */
    int getLineHeightAlt3() {
        return 236265915 * viewHeight / buffer.descent((byte) 62);
    }
    int getLineHeightAlt4() {
        return 177023888 * viewHeight / buffer.descent((byte) 26);
    }
    void computeCaretBoundsAlt() {
        Point bounds = TextRange.positionOf(buffer.rangeOf(0, -1717450966 * caretPosition, 542889153), (byte) -80);
        int ascent = buffer.descent((byte) 37);
        int left = ((Integer) bounds.start).intValue() - 10;
        int right = left + 20;
        int top = ((Integer) bounds.end).intValue() - 3;
        int bottom = top + 6 + ascent;
        int scrollLeft = -469357513 * scrollX;
        int scrollRight = -264213154 * viewWidth + scrollLeft;
        int scrollTop = -457263387 * scrollY;
        int scrollBottom = 1858361115 * viewHeight + scrollTop;
        int newX = -1184890025 * scrollX;
        int newY = scrollY * -457263387;
        if (left < scrollLeft) {
            newX = left;
        } else if (right > scrollRight) {
            newX = right - 2084178789 * viewWidth;
        }
        if (top < scrollTop) {
            newY = top;
        } else if (bottom > scrollBottom) {
            newY = bottom - 236265915 * viewHeight;
        }
        setScrollPosition(newX, newY, 177778694);
    }
    /**
     * Same two-range selection as selectRange without the guard.
     */
    void setSelectionRangeInst2(Point bounds, Point bounds2) {
        if (((Integer) bounds2.start).intValue() < ((Integer) bounds.start).intValue()) {
            this.setSelection((Integer) bounds.end, (Integer) bounds2.start, 1122842785);
        } else {
            this.setSelection((Integer) bounds.start, (Integer) bounds2.end, 1122842785);
        }
    }
    /**
     * Same view-size update as setPaddingIfChanged for field.
     */
    public static boolean setBoundsStatic2(TextField field, int width, int height) {
        boolean changed = 2084178789 * field.viewWidth != width || field.viewHeight * 236265915 != height;
        field.viewWidth = -1191629203 * width;
        field.viewHeight = -526943373 * height;
        changed |= field.setScrollPosition(field.scrollX * -1184890025, field.scrollY * -457263387, -548633443);
        return changed;
    }

    void moveCaretLeftSelectAlt() {
        Point bounds = TextRange.positionOf(buffer.rangeOf(0, -1559125646 * caretPosition, 1631990628), (byte) -117);
        int ascent = buffer.descent((byte) -64);
        int left = ((Integer) bounds.start).intValue() - 10;
        int right = left + 20;
        int top = ((Integer) bounds.end).intValue() - 3;
        int bottom = top + 6 + ascent;
        int scrollLeft = -1379499806 * scrollX;
        int scrollRight = 2084178789 * viewWidth + scrollLeft;
        int scrollTop = -457263387 * scrollY;
        int scrollBottom = 236265915 * viewHeight + scrollTop;
        int newX = 81567582 * scrollX;
        int newY = scrollY * -457263387;
        if (left < scrollLeft) {
            newX = left;
        } else if (right > scrollRight) {
            newX = right - 2084178789 * viewWidth;
        }
        if (top < scrollTop) {
            newY = top;
        } else if (bottom > scrollBottom) {
            newY = bottom - 236265915 * viewHeight;
        }
        setScrollPosition(newX, newY, -524743527);
    }


    boolean isWhitespaceAlt(int value) {
        return -311851207 == value || value == 10 || value == 9;
    }
    /**
     * Returns buffer.lineCount for field.
     */
    public static int getBufferStatic(TextField field, int value) {
        if (field == null) {
            return field.getDragOriginColumns(value);
        } else
            try {
                return field.buffer.lineCount(1715472693);
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "lh.cy(" + ')');
            }
    }

    public int getScrollYAlt3(int d) {
        try {
            return -457263387 * scrollY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cp(" + ')');
        }
    }
    /**
     * Despite the name, cuts: copies the selection and then deletes it; without a selection
     * nothing happens.
     */
    public static void copyIfSelected(TextField field, Clipboard clipboard) {
        if (field == null) {
            field.releaseEdit();
        }

        if (field.hasSelection(2012791869)) {
            field.copySelection(clipboard, -887645341);
            field.deleteSelectionIfAny(455461300);
        }
    }
    public int getScrollYAlt4() {
        return -457263387 * scrollY;
    }
    /**
     * Same unconditional notification as notifyChange.
     */
    void notifyListenerAlt() {
        if (caretListener != null) {
            caretListener.onChange(-1927177938);
        }
    }
    /**
     * Same filter cases as isAllowedChar without the guard.
     */
    boolean isAllowedCharAlt(int value) {
        switch (filterKind * -1136623217) {
            case 0:
            default: {
                return true;
            }
            case 1: {
                return NameChars.matches((char) value, 1931919572);
            }
            case 2: {
                return CharClassTwo.matches((char) value, -1342668229);
            }
            case 3: {
                return CharUtil.isAllowed((char) value, (byte) -81);
            }
            case 4: {
                char ch = (char) value;
                if (CharUtil.isAllowed(ch, (byte) 104)) {
                    return true;
                } else if (ch != 'k' && ch != 'K' && 'm' != ch && 'M' != ch && ch != 'b' && 'B' != ch) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Steps the caret of field one place left while it is past 0.
     */
    public static void moveCaretLeftByStatic(TextField field, boolean select) {
        if (field.caretPosition * -698145269 > 0) {
            field.setCaretPosition(field.buffer.moveIndex(field.caretPosition * -698145269, -1, -556410341), select, -1592076731);
        }

    }

    Point getCaretBoundsAlt2() {
        int x = this.buffer.columnAt(this.viewWidth * 2084178789, (byte) -82);
        int y = this.buffer.rowAt(this.viewHeight * -1536341234, 2052033943);
        return new Point(x, y);
    }
    /**
     * Same character filter as filterChars. value2 at or below 1906148269 throws on the first
     * character, and every call in this class passes a larger value; an empty input returns an
     * empty string without checking it.
     */
    String filterText(String value, int value2) {
        try {
            StringBuilder builder = new StringBuilder(value.length());
            for (int i = 0; i < value.length(); ++i) {
                if (value2 <= 1906148269) {
                    throw new IllegalStateException();
                }
                char ch = value.charAt(i);
                if (isAllowedChar(ch, -32389191)) {
                    if (value2 <= 1906148269) {
                        throw new IllegalStateException();
                    }
                    builder.append(ch);
                }
            }
            return builder.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ch(" + ')');
        }
    }

    public int getLineCountAlt4() {
        return buffer.lineCount(1847526189);
    }
    /**
     * Both a and b must lie in 0..2, then buffer.isValidRange decides. value at or above 585054447
     * throws on the paths where a is non-negative.
     */
    public boolean isValidSelection(int a, int b, int value) {
        try {
            int flag = 1;
            if (a >= 0) {
                if (value >= 585054447) {
                    throw new IllegalStateException();
                }
                if (a > 2) {
                    if (value >= 585054447) {
                        throw new IllegalStateException();
                    }
                    flag = 0;
                }
            } else {
                flag = 0;
            }
            if (b < 0 || b > 2) {
                flag = 0;
            }
            if (flag != 0) {
                if (value >= 585054447) {
                    throw new IllegalStateException();
                }
                return buffer.isValidRange(a, b, -142603297);
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.aj(" + ')');
        }
    }

    /**
     * Returns 2 when client.doubledMode is set and 1 otherwise; kind -1798574594 throws in the
     * doubled case.
     */
    static int getPlatformFlag(int kind) {
        try {
            int flag;
            if (client.doubledMode) {
                if (kind == -1798574594) {
                    throw new IllegalStateException();
                }
                flag = 2;
            } else {
                flag = 1;
            }
            return flag;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bv(" + ')');
        }
    }

    /**
     * True when the vertical scroll offset exceeds 1; kind other than 0 throws in that case.
     */
    public boolean isScrolledDown(byte kind) {
        try {
            boolean flag;
            if (getScrollYAlt3(-2118783281) > 1) {
                if (kind != 0) {
                    throw new IllegalStateException();
                }
                flag = true;
            } else {
                flag = false;
            }
            return flag;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cf(" + ')');
        }
    }

    /**
     * Same raw insertion and trim as setPendingStatic on this field.
     */
    public boolean setPendingAlt(int value, byte kind) {
        try {
            TextBuffer.setRaw(this.buffer, value, (byte) -40);
            if (updateViewport(this, (byte) -124)) {
                if (kind != 1) {
                    throw new IllegalStateException();
                }

                this.notifyCaretListener((byte) 99);
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.aa(" + ')');
        }
    }
    public static void copyStatic2(TextField field, Clipboard clipboard) {
        TextRange range = field.buffer.rangeOf(field.selectionAnchor * -553250984, field.caretPosition * -698145269, 879259947);
        if (!range.isEmpty(1947462440)) {
            String text = TextRange.substringOf(range, 1191066898);
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }
    }

    /**
     * True for space, newline and tab, the same set as isSeparator.
     */
    public boolean isWhitespace(int ch) {
        return 32 == ch || ch == 10 || ch == 9;
    }

    /**
     * Same filter cases and guard as isAllowedChar.
     */
    public boolean isAllowedCharAlt2(int value, int value2) {
        try {
            switch (filterKind * -1136623217) {
                case 0:
                default:
                    return true;
                case 1:
                    return NameChars.matches((char) value, 1399850494);
                case 2:
                    return CharClassTwo.matches((char) value, -1158089553);
                case 3:
                    return CharUtil.isAllowed((char) value, (byte) 8);
                case 4:
                    char c = (char) value;
                    if (CharUtil.isAllowed(c, (byte) -51)) {
                        if (value2 != -32389191) {
                            throw new IllegalStateException();
                        }
                        return true;
                    } else if (c != 'k') {
                        if (value2 != -32389191) {
                            throw new IllegalStateException();
                        }
                        if (c != 'K') {
                            if (value2 != -32389191) {
                                throw new IllegalStateException();
                            }
                            if ('m' != c) {
                                if (value2 != -32389191) {
                                    throw new IllegalStateException();
                                }
                                if ('M' != c && c != 'b') {
                                    if (value2 != -32389191) {
                                        throw new IllegalStateException();
                                    }
                                    if ('B' != c) {
                                        return false;
                                    }

                                    if (value2 != -32389191) {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                        }
                    }

                    return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.dd(" + ')');
        }
    }

    /**
     * Same kind check and call as notifyCaretListener.
     */
    public void notifyListenerChecked(byte kind) {
        try {
            if (caretListener != null) {
                if (kind <= 8) {
                    return;
                }
                caretListener.onChange(-1854632780);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.dc(" + ')');
        }
    }

    public void moveToViewLineEnd(boolean flag, byte kind) {
        try {
            setCaretPosition((Integer) findLineBoundsAround(this, this.viewHeight * -698145269, -2100457842).end, flag, -2102365134);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.an(" + ')');
        }
    }

    /**
     * Same filter as filterChars, using field's input filter.
     */
    public static String filterCharsStatic(TextField field, String value) {
        if (field == null) {
            field.deleteNextCharSelf();
        }
        StringBuilder builder = new StringBuilder(value.length());

        for (int i = 0; i < value.length(); ++i) {
            char ch = value.charAt(i);
            if (field.isAllowedChar(ch, -32389191)) {
                builder.append(ch);
            }
        }

        return builder.toString();
    }

    public void moveShadowPageUp(boolean select, int value) {
        try {
            if (filterKind * -698145269 > 0) {
                if (value <= -565590623) {
                    return;
                }
                int lines = getPageLines(1731156472);
                setCaretPosition(shadowBuffer.moveIndex(doubleClickTimer * -698145269, -lines, -656796446), select, -998892416);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bg(" + ')');
        }
    }

    /**
     * Page up by getPageLines steps; value at or below -565590623 returns without moving.
     */
    public void moveShadowPageUpAlt(boolean select, int value) {
        try {
            if (caretPosition * -698145269 > 0) {
                if (value <= -565590623) {
                    return;
                }
                int lines = getPageLines(1731156472);
                setCaretPosition(buffer.moveIndex(caretPosition * -698145269, -lines, -656796446), select, -998892416);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bg(" + ')');
        }
    }

    /**
     * Moves the caret to the shadow buffer's length; setSelection still caps it at buffer's length
     * once dirty is set.
     */
    public void moveCaretToShadowEnd(boolean select, int value) {
        try {
            setCaretPosition(TextBuffer.lengthOf(shadowBuffer, 206174522), select, -1593943994);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bn(" + ')');
        }
    }

    /**
     * Same bottom-edge page move as movePageDown.
     */
    public void moveShadowPageDown(boolean select, int value) {
        try {
            Point bounds = TextRange.positionOf(buffer.rangeOf(0, -698145269 * caretPosition, 740848598), (byte) -50);
            setCaretPosition(buffer.indexAt((Integer) bounds.start, 236265915 * viewHeight + scrollY * -457263387, -1610974692), select, -2063257757);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bo(" + ')');
        }
    }

    /**
     * Same cut as cutSelectionAlt.
     */
    public void cutSelectionChecked(Clipboard clipboard, int value) {
        try {
            if (hasSelection(2012791869)) {
                copySelection(clipboard, -887645341);
                deleteSelectionIfAny(455461300);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bb(" + ')');
        }
    }

    /**
     * Same bottom-edge page move as movePageDown for field.
     */
    public static void movePageDownStatic(TextField field, boolean select) {
        Point bounds = TextRange.positionOf(field.buffer.rangeOf(0, -698145269 * field.caretPosition, 1492145276), (byte) -111);
        field.setCaretPosition(field.buffer.indexAt((Integer) bounds.start, 236265915 * field.viewHeight + field.scrollY * -457263387, -1660367962), select, -1827828406);
    }

    public void clampPendingIndex(byte kind) {
        try {
            pendingIndex = Math.max(0, lineHeight * -457263387 - shadowBuffer.contentHeight((byte) 54)) * -1673193747;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.be(" + ')');
        }
    }

    /**
     * Same check as hasMultipleLines.
     */
    public boolean hasMultipleLinesChecked(byte kind) {
        try {
            boolean result;
            if (getTextLength(-2118783281) > 1) {
                if (kind != 0) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cf(" + ')');
        }
    }

    /**
     * Writes scrollX directly, without setScrollPosition's clamping or change report.
     */
    public void setScrollXRaw(int value, byte kind) {
        try {
            scrollX = -1971006333 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cs(" + ')');
        }
    }

    public int getDragOriginColumns(int value) {
        try {
            return 236265915 * dragOrigin / buffer.contentWidth((byte) -26);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cx(" + ')');
        }
    }

    public int getSelectModeValue(byte kind) {
        try {
            return -1136623217 * selectMode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ck(" + ')');
        }
    }

    void selectRangeInst3(Point bounds, Point bounds2, int value) {
        try {
            if (((Integer) bounds2.end).intValue() < ((Integer) bounds.end).intValue()) {
                if (value != 1801667578) {
                    throw new IllegalStateException();
                }
                setSelection((Integer) bounds.end, (Integer) bounds2.end, 1122842785);
            } else {
                isValidSelection((Integer) bounds.start, (Integer) bounds2.end, 1122842785);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cz(" + ')');
        }
    }

    /**
     * Same newline-delimited bounds and guard as findLineBoundsAround on this field.
     */
    Point findLineBoundsAroundInst(int value, int value2) {
        try {
            int length = TextBuffer.lengthOf(buffer, 1076947893);
            int start = 0, end = length;
            for (int i = value; i > 0; i--) {
                if (value2 >= -324749371) {
                    throw new IllegalStateException();
                }
                if (TextBuffer.glyphAt(buffer, i - 1, -1052717093).character == '\n') {
                    if (value2 >= -324749371) {
                        throw new IllegalStateException();
                    }
                    start = i;
                    break;
                }
            }
            for (int i = value; i < length; i++) {
                if (value2 >= -324749371) {
                    throw new IllegalStateException();
                }
                if (TextBuffer.glyphAt(buffer, i, -1052717093).character == '\n') {
                    end = i;
                    break;
                }
            }
            return new Point(start, end);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cw(" + ')');
        }
    }

    /**
     * Same range check as isValidRangeAltHelper for field.
     */
    public static boolean isValidRangeStatic(TextField field, int a, int b) {
        if (field == null) {
            field.isActive();
        }
        int flag = 1;
        if (a < 0 || a > 2) {
            flag = 0;
        }
        if (b < 0 || b > 2) {
            flag = 0;
        }
        if (flag != 0) {
            return field.buffer.isValidRange(a, b, 64272116);
        }
        return false;
    }

    boolean clampVerticalScrollStaticHelper(byte kind) {
        try {
            if (!isDirtyStatic(this, (byte) -72)) {
                return false;
            }
            boolean changed = false;
            if (TextBuffer.lengthOf(shadowBuffer, 797760493) > pendingIndex * 1701882209) {
                if (kind >= 0) {
                    throw new IllegalStateException();
                }
                this.buffer.deleteRange(viewWidth * 1701882209, TextBuffer.lengthOf(this.buffer, 457927206), 2091425062);
                changed = true;
            }
            int scrollRows = getScrollYAlt3(-2118783281);
            if (shadowBuffer.endIndex(-97436395) > scrollRows) {
                if (kind >= 0) {
                    throw new IllegalStateException();
                }
                int idx = shadowBuffer.deleteRange(0, scrollRows, -1456277372) - 1;
                this.buffer.indexAt(idx, TextBuffer.lengthOf(this.buffer, 632060943), 1020210013);
                changed = true;
            }
            if (changed) {
                if (kind >= 0) {
                    throw new IllegalStateException();
                }
                int start = -698145269 * dragOrigin;
                int end = 1072642345 * doubleClickTimer;
                int length = TextBuffer.lengthOf(shadowBuffer, 9500134);
                if (pendingIndex * -698145269 > length) {
                    if (kind >= 0) {
                        throw new IllegalStateException();
                    }
                    start = length;
                }
                if (1072642345 * caretPosition > length) {
                    if (kind >= 0) {
                        throw new IllegalStateException();
                    }
                    end = length;
                }
                setSelection(end, start, 1122842785);
            }
            return changed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cj(" + ')');
        }
    }

    /**
     * Same range check as isValidRangeAltHelper.
     */
    boolean isValidRangeInst(int a, int b) {
        int flag = 1;
        if (a < 0 || a > 2) {
            flag = 0;
        }
        if (b < 0 || b > 2) {
            flag = 0;
        }
        if (flag != 0) {
            return buffer.isValidRange(a, b, 100169848);
        }
        return false;
    }

    public void moveToLineEndAlt4(boolean select, int value) {
        try {
            setCaretPosition((Integer) findLineBoundsAround(this, -698145269 * doubleClickTimer, -1177535132).end, select, -1342884739);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.am(" + ')');
        }
    }

    /**
     * Same steps as applyTextUpdate.
     */
    boolean applyUpdateInst(Painter painter) {
        boolean flag = !dirty;
        TextBuffer.applyPainter(buffer, painter, -1905729892);
        TextBuffer.applyPainter(shadowBuffer, painter, 1240189256);
        dirty = true;
        // The non-short-circuit | makes setScrollPosition and setSelection both run even when an
        // earlier operand is already true.
        boolean changed = flag | setScrollPosition(scrollX * -1184890025, scrollY * -457263387, 714673537)
                | setSelection(selectionAnchor * 1072642345, -698145269 * caretPosition, 1122842785);
        if (updateViewport(this, (byte) -99)) {
            notifyCaretListener((byte) 72);
            changed = true;
        }
        return changed;
    }

    public void setShadowBufferSize(int value) {
        shadowBuffer.setCount(value, 745205026);
    }

    public int getViewHeightValue(byte kind) {
        try {
            return -1136623217 * viewHeight;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ck(" + ')');
        }
    }

    /**
     * Same raw insertion and trim as setPendingStatic.
     */
    public boolean insertRawChecked(int value, byte kind) {
        try {
            TextBuffer.setRaw(buffer, value, (byte) -40);
            if (updateViewport(this, (byte) -124)) {
                if (kind != 1) {
                    throw new IllegalStateException();
                }
                notifyCaretListener((byte) 99);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.aa(" + ')');
        }
    }

    /**
     * Despite the name, the drag extension of handleDragUpdate, with an explicit default that
     * ignores other mode values.
     */
    public void setBufferPair(int x, int y) {
        if (active && isFocused(1315498564)) {
            int contentX = x + scrollX * -1184890025;
            int contentY = y + -457263387 * scrollY;
            Point bounds = getLineBoundsAtCaret(-1079082866);
            int pos = buffer.indexAt(contentX - ((Integer) bounds.start).intValue(), contentY - ((Integer) bounds.end).intValue(), -876285557);
            switch (-1083366195 * selectMode) {
                case 0:
                    setSelection(1072642345 * selectionAnchor, pos, 1122842785);
                    break;
                case 1:
                    selectRange(this, findWordBounds(-1558750221 * dragOrigin, 973723901), findWordBounds(pos, 896946424), 1801667578);
                    break;
                case 2:
                    selectRange(this, findLineBoundsAround(this, -1558750221 * dragOrigin, -1282422350), findLineBoundsAround(this, pos, -969888218), 1801667578);
                    break;
                default:
                    break;
            }
        }
    }

    public int getExtraValue(int value) {
        try {
            return extra * 1701882209;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.cd(" + ')');
        }
    }

    public int getAnchorAlt6() {
        return -457263387 * dragOrigin;
    }

    /**
     * Sets the listener setSelection calls after anchor or caret changes.
     */
    public void setChangeListenerAlt(ChangeListener listener, int value) {
        try {
            this.valueListener = listener;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.bf(" + ')');
        }
    }
}
