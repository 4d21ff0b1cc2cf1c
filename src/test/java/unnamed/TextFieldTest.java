/*
 * Drives an interface text field through a running client. open starts the client through
 * WorldTest with a temporary cache, waits until interface group 2 has loaded, draws and clicks the
 * field so that it takes focus, and keeps the focused component's input field; close passes null
 * to the controller's onCountChanged and stops the client. Key events go straight to
 * InputHandler.current with a game cycle between press and release, and mouse events go through
 * world.mouse. The checks read the field's text, caret, selection and scroll, or count pixels of
 * the drawn box. The tests cover typing, deletion, limits and filters, caret movement and
 * selection, the system clipboard, layout and the blinking caret, and count-label and
 * compact-number formatting.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The text field of the interface opened at start (component 8 of data/3 group 1, at (460, 190),
 * 200 x 20), driven through the client with the mouse and keys (jobs 11.1 to 11.5), and the
 * count labels (11.6).
 */
class TextFieldTest {

    static final int FIELD_X = 460;
    static final int FIELD_Y = 190;
    static final int CTRL = KeyEvent.VK_CONTROL;
    static final int SHIFT = KeyEvent.VK_SHIFT;

    /**
     * JUnit gives each test a fresh temporary directory, which becomes the client's cache.
     */
    @TempDir
    Path cache;

    final WorldTest world = new WorldTest();
    client game;
    TextField field;

    /** Starts the client, loads its font and clicks the text field, which takes the keys. */
    void open() throws Exception {
        world.cache = cache;
        game = world.start(false);
        // awaitCycles runs the client until the widgets exist and the printed log shows group 2
        // loaded; only then is there a field to click.
        world.awaitCycles(game, () -> client.widgets != null && world.printed.toString().contains("WidgetLoaded(groupId=2)"));
        game.draw();
        click(0);
        // The field is taken from the component that took focus from the click, so every later
        // check reads that same object.
        field = client.controller.focused.getInputField(0);
    }

    void close() {
        client.controller.onCountChanged(null, 0);
        world.stop(game);
    }

    /** Presses the mouse on the field's line before character index (7 pixels each), and lets go. */
    void click(int index) throws Exception {
        // x is the field's left edge plus 7 pixels per character plus 1, so the press lands one
        // pixel right of the boundary before `index`; y + 8 falls inside the first line.
        world.mouse(game, FIELD_X + index * 7 + 1, FIELD_Y + 8, true, true);
        world.mouse(game, FIELD_X + index * 7 + 1, FIELD_Y + 8, false, false);
    }

    static KeyEvent event(client game, int id, int code, char ch) {
        return new KeyEvent(game.canvas, id, 0, 0, code, ch);
    }

    /** Presses the key with the modifier keys held, types its char (if any), runs a cycle and lets go. */
    void key(int code, char ch, int... held) {
        InputHandler input = InputHandler.current;
        // The modifiers are pressed first and released last, so the key and its typed char both
        // arrive while they are held.
        for (int modifier : held) {
            input.keyPressed(event(game, KeyEvent.KEY_PRESSED, modifier, KeyEvent.CHAR_UNDEFINED));
        }
        input.keyPressed(event(game, KeyEvent.KEY_PRESSED, code, ch));
        // Only keys with a character get a KEY_TYPED event; arrows and Home send a press and a
        // release alone.
        if (ch != KeyEvent.CHAR_UNDEFINED) {
            input.keyTyped(event(game, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch));
        }
        // The cycle runs while the key is still down.
        game.cycle();
        input.keyReleased(event(game, KeyEvent.KEY_RELEASED, code, ch));
        for (int modifier : held) {
            input.keyReleased(event(game, KeyEvent.KEY_RELEASED, modifier, KeyEvent.CHAR_UNDEFINED));
        }
    }

    void press(int code, int... held) {
        key(code, KeyEvent.CHAR_UNDEFINED, held);
    }

    void type(String text) {
        for (char ch : text.toCharArray()) {
            // Each char is sent with its extended key code and typed as itself, with no modifier
            // held.
            key(KeyEvent.getExtendedKeyCodeForChar(ch), ch);
        }
    }

    String text() {
        return field.buffer.getText((byte) 0);
    }

    String selection() {
        // The selection segment is turned into its text.
        return TextRange.substringOf(field.getSelectionSegment(), 790991437);
    }

    /** How many pixels of the field's box, as last drawn, are in colour. */
    int pixels(int color) {
        game.draw();
        int count = 0;
        // Rows 1 to 18 and columns 1 to 198 of the 200 × 20 box, leaving out its one-pixel border;
        // the frame buffer is row-major, with FIXED_WIDTH pixels per row.
        for (int y = FIELD_Y + 1; y < FIELD_Y + 19; ++y) {
            for (int x = FIELD_X + 1; x < FIELD_X + 199; ++x) {
                count += game.frameBuffer.pixels[x + y * client.FIXED_WIDTH] == color ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    void typedTextGoesInAtTheCaretAndTheDeleteKeysTakeCharactersAndWordsUpToTheLimit() throws Exception {
        open();
        try {
            // White pixels in the empty box are the baseline; the typed text adds more than 100.
            int empty = pixels(0xffffff);
            type("hello big world");
            assertEquals("hello big world", text());
            assertTrue(pixels(0xffffff) > empty + 100, "the text shows in the window");
            key(KeyEvent.VK_BACK_SPACE, '\b');
            assertEquals("hello big worl", text());
            // Ctrl+Backspace takes "worl" back to the space before it, and the space stays.
            key(KeyEvent.VK_BACK_SPACE, '\b', CTRL);
            assertEquals("hello big ", text(), "Ctrl+Backspace: the word before the caret");
            press(KeyEvent.VK_HOME);
            // 127 is the DEL character that the Delete key types; at the caret 0 it takes the "h".
            key(KeyEvent.VK_DELETE, (char) 127);
            assertEquals("ello big ", text());
            key(KeyEvent.VK_DELETE, (char) 127, CTRL);
            assertEquals(" big ", text(), "Ctrl+Delete: the word after the caret");
            assertEquals(0, field.getCaret((byte) 0));
            // setMaxLength returns true because 8 differs from the limit the field had.
            assertTrue(field.setMaxLength(8, 0), "a new limit");
            type("abcdef");
            // " big " is 5 characters, so only 3 of the 6 go in at the caret: "abc big ".
            assertEquals("abc big ", text(), "typing stops at 8 characters");
            press(KeyEvent.VK_LEFT, SHIFT);
            type("X");
            // Shift+Left selects the "c"; the X replaces it, so the length stays 8.
            assertEquals("abX big ", text(), "at the limit a typed character still replaces the selection");
            press(KeyEvent.VK_END);
            // The caret is at the end, 8; a cap of 3 cuts "abX big " to "abX".
            assertTrue(field.setPendingCaret(3), "a cap below the length cuts the text");
            assertEquals("abX", text());
            assertEquals(3, field.getCaret((byte) 0), "and pulls the caret in");
            assertTrue(TextField.sanitizeText(field, 3, 0), "filter kind 3 (digits) drops the letters");
            assertEquals("", text());
            type("4a2");
            // The digit filter stays on after sanitizeText, so the "a" is refused as it is typed.
            assertEquals("42", text(), "the filter refuses a typed letter");
        } finally {
            close();
        }
    }

    @Test
    void theArrowHomeEndAndPageKeysMoveTheCaretAndShiftSelects() throws Exception {
        open();
        try {
            type("one two three");
            press(KeyEvent.VK_HOME);
            press(KeyEvent.VK_RIGHT, CTRL);
            // From index 0, Ctrl+Right stops at the end of "one", index 3.
            assertEquals(3, field.getCaret((byte) 0), "a word right: the end of 'one'");
            press(KeyEvent.VK_RIGHT, CTRL);
            // The second Ctrl+Right takes the caret to 7, after "two", and Ctrl+Shift+Left selects
            // back to 4.
            press(KeyEvent.VK_LEFT, CTRL, SHIFT);
            assertEquals("two", selection(), "Ctrl+Shift+Left selects the word before");
            press(KeyEvent.VK_RIGHT);
            // With a selection, Right collapses it to its right end, 7, instead of moving to 8.
            assertEquals(7, field.getCaret((byte) 0), "Right ends a selection at its right end");
            assertEquals("", selection());
            press(KeyEvent.VK_LEFT, SHIFT);
            press(KeyEvent.VK_LEFT, SHIFT);
            // The anchor stays at 7 and the caret moves to 5, so the selection is indices 5 to 7.
            assertEquals("wo", selection());
            press(KeyEvent.VK_END, SHIFT);
            // The caret goes from 5 to 13 while the anchor stays at 7, so the selection turns
            // round to indices 7 to 13.
            assertEquals(" three", selection(), "the anchor stays; the caret goes to the line's end");
            press(KeyEvent.VK_A, CTRL);
            assertEquals("one two three", selection(), "Ctrl+A");
            assertTrue(pixels(InterfaceController.SELECTION_COLOR) > 200, "the selection shows behind the text");
            press(KeyEvent.VK_HOME, CTRL);
            assertEquals(0, field.getCaret((byte) 0));
            assertEquals("", selection());
            // The field now holds three lines, so Enter starts a new line.
            field.setTextSize(3, (short) 0);
            press(KeyEvent.VK_END, CTRL);
            key(KeyEvent.VK_ENTER, '\n');
            type("four");
            key(KeyEvent.VK_ENTER, '\n');
            type("five six");
            assertEquals("one two three\nfour\nfive six", text(), "Enter starts a line in a field of three lines");
            key(KeyEvent.VK_ENTER, '\n');
            assertEquals("one two three\nfour\nfive six", text(), "but not a fourth");
            press(KeyEvent.VK_UP);
            // The text is "one two three" (0 to 12), a break at 13, "four" (14 to 17) and a break
            // at 18, then "five six" (19 to 26); the caret at 27 is further right than "four"
            // reaches, so Up stops at its end, 18.
            assertEquals(18, field.getCaret((byte) 0), "a line up, at the same x: the end of 'four'");
            key(KeyEvent.VK_ENTER, '\n');
            assertEquals("one two three\nfour\nfive six", text(), "nor in the middle of a full field");
            press(KeyEvent.VK_PAGE_UP);
            assertEquals(4, field.getCaret((byte) 0), "a page of one line (20 / 18) up");
            press(KeyEvent.VK_PAGE_DOWN, SHIFT);
            press(KeyEvent.VK_DOWN, SHIFT);
            assertEquals("two three\nfour\nfive", selection());
            // Three lines of 18 pixels make 54 pixels in a 20-pixel view, so the view scrolls to
            // 54 - 20 + 1 = 35.
            assertEquals(3 * 18 - 20 + 1, TextField.getScrollY(field), "the view follows the caret down as far as it goes");
            press(KeyEvent.VK_END, CTRL);
            press(KeyEvent.VK_UP);
            TextField.isValidRangeStatic(field, 1, 0);
            press(KeyEvent.VK_UP);
            // Centred against the widest line, "one two three" (91 px) starts at x 0 and "four"
            // (28 px) at (91 - 28) / 2 = 31, so its end is at x 59; that is 3 from x 56 (index 8)
            // and 4 from x 63 (index 9), so the caret goes to index 8.
            assertEquals(8, field.getCaret((byte) 0), "centred, the end of 'four' (x 59) is nearer x 56 than x 63 on the line above");
            press(KeyEvent.VK_HOME, CTRL);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("!\n?"), null);
            press(KeyEvent.VK_V, CTRL);
            // The clipboard holds "!\n?"; the field already has three lines, so only the "!" goes
            // in at index 0.
            assertEquals("!one two three\nfour\nfive six", text(), "a paste stops at the line break that would make a fourth line");
        } finally {
            close();
        }
    }

    @Test
    void aPressPlacesTheCaretRepeatsSelectTheWordAndTheLineAndADragSelects() throws Exception {
        open();
        try {
            type("hello big world");
            // The press lands just right of the boundary before index 7, inside "big", and places
            // the caret there with nothing selected.
            click(7);
            assertEquals(7, field.getCaret((byte) 0));
            assertEquals("", selection());
            click(7);
            assertEquals("big", selection(), "a second press at the same place: the word");
            click(7);
            assertEquals("hello big world", selection(), "a third: the line");
            // The cycles put time between the triple press and the next press, so the drag below
            // is not taken as one more repeat.
            for (int cycle = 0; cycle < 30; ++cycle) {
                game.cycle();
            }
            world.mouse(game, FIELD_X + 1, FIELD_Y + 8, true, true);
            world.mouse(game, FIELD_X + 30, FIELD_Y + 8, true, false);
            world.mouse(game, FIELD_X + 36, FIELD_Y + 8, true, false);
            world.mouse(game, FIELD_X + 36, FIELD_Y + 8, false, false);
            // The press at x 1 is before index 0; x 36 is one pixel into the sixth character (x 35
            // to 42), nearer its left edge, so the drag ends at index 5.
            assertEquals("hello", selection(), "a drag from the first character to the middle of the sixth");
            InputHandler.current.keyPressed(event(game, KeyEvent.KEY_PRESSED, SHIFT, KeyEvent.CHAR_UNDEFINED));
            click(12);
            InputHandler.current.keyReleased(event(game, KeyEvent.KEY_RELEASED, SHIFT, KeyEvent.CHAR_UNDEFINED));
            // The last press began at index 0, so Shift+click at 12 selects indices 0 to 12.
            assertEquals("hello big wo", selection(), "Shift+press extends from where the last press began");
            InputHandler.current.keyPressed(event(game, KeyEvent.KEY_PRESSED, CTRL, KeyEvent.CHAR_UNDEFINED));
            click(12);
            InputHandler.current.keyReleased(event(game, KeyEvent.KEY_RELEASED, CTRL, KeyEvent.CHAR_UNDEFINED));
            assertEquals("world", selection(), "Ctrl+press: the word");
            // (700, 400) lies outside the field's box, which spans x 460 to 660 and y 190 to 210.
            world.mouse(game, 700, 400, true, true);
            world.mouse(game, 700, 400, false, false);
            assertNull(client.controller.focused, "a press outside the field takes its focus away");
            assertFalse(field.isActive());
            type("x");
            assertEquals("hello big world", text(), "and the keys no longer go to it");
        } finally {
            close();
        }
    }

    @Test
    void copyCutAndPasteGoThroughTheSystemClipboardAndPasteKeepsTheFilterAndLimit() throws Exception {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        open();
        try {
            type("copy me");
            // Ctrl+Shift+Left from the end of "copy me" selects "me".
            press(KeyEvent.VK_LEFT, CTRL, SHIFT);
            press(KeyEvent.VK_C, CTRL);
            assertEquals("me", clipboard.getData(DataFlavor.stringFlavor));
            press(KeyEvent.VK_END);
            press(KeyEvent.VK_V, CTRL);
            // The caret is at the end after End, so the paste appends "me".
            assertEquals("copy meme", text(), "pasted at the caret");
            press(KeyEvent.VK_A, CTRL);
            press(KeyEvent.VK_X, CTRL);
            assertEquals("", text(), "cut");
            assertEquals("copy meme", clipboard.getData(DataFlavor.stringFlavor));
            press(KeyEvent.VK_X, CTRL);
            // With the field empty, Ctrl+A selects nothing, and the cut leaves the clipboard as it
            // was.
            assertEquals("copy meme", clipboard.getData(DataFlavor.stringFlavor), "a cut of nothing leaves the clipboard");
            // sanitizeText switches the empty field to filter kind 4.
            TextField.sanitizeText(field, 4, 0);
            clipboard.setContents(new StringSelection("hello"), null);
            press(KeyEvent.VK_V, CTRL);
            assertEquals("", text(), "filter kind 4 (amounts) refuses every letter of it");
            clipboard.setContents(new StringSelection("1,500k\ngold"), null);
            press(KeyEvent.VK_V, CTRL);
            // Of "1,500k\ngold", only 1, 5, 0, 0 and k pass the filter; the comma, the line break
            // and "gold" are refused.
            assertEquals("1500k", text(), "the digits and the k only");
            field.setMaxLength(6, 0);
            press(KeyEvent.VK_HOME);
            clipboard.setContents(new StringSelection("12345"), null);
            press(KeyEvent.VK_V, CTRL);
            // With a limit of 6 and 5 characters present, there is room for one: only the first
            // "1" of "12345" goes in, at the start.
            assertEquals("11500k", text(), "as much as the limit lets in");
            assertEquals(1, field.getCaret((byte) 0), "the caret after what went in");
        } finally {
            close();
        }
    }

    @Test
    void theFieldIsLaidOutWithTheDrawnFontScrollsToItsCaretAndTheCaretBlinks() throws Exception {
        open();
        try {
            String text = "the quick brown fox jumps over the lazy dog";
            type(text);
            assertEquals(Strings.font.measureWidth(text), field.buffer.contentWidth((byte) 0), "the field measures as the font draws");
            assertEquals(Strings.font.lineHeight, field.buffer.descent((byte) 0));
            // The 43 characters at 7 pixels each are 301 pixels wide; in the 200-pixel box, less 2
            // for its borders, the view scrolls to 301 - 200 + 2 = 103.
            assertEquals(text.length() * 7 - 200 + 2, field.getScrollX(0), "scrolled right as far as it goes");
            assertTrue(TextField.isBlinkingCaret(field, (byte) 3), "a moved caret shows at once");
            // The caret is on here, so this count includes it; the count after 30 cycles has no
            // caret.
            int before = pixels(0xffffff);
            for (int cycle = 0; cycle < 30; ++cycle) {
                game.cycle();
            }
            assertFalse(TextField.isBlinkingCaret(field, (byte) 3), "and blinks off after 30 cycles");
            assertEquals(17, before - pixels(0xffffff), "a caret a line (18) high, its top row on the box's edge");
            for (int cycle = 0; cycle < 30; ++cycle) {
                game.cycle();
            }
            assertTrue(TextField.isBlinkingCaret(field, (byte) 3), "and on again");
            press(KeyEvent.VK_HOME);
            assertEquals(0, field.getScrollX(0), "back at the start");
            // The key goes through the canvas's own dispatch instead of straight to InputHandler;
            // the camera's target yaw must stay as it is while the caret moves from 0 to 1.
            int yaw = client.cameraTargetYaw;
            game.canvas.dispatchEvent(event(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
            game.cycle();
            assertEquals(yaw, client.cameraTargetYaw, "the arrows move the caret, not the camera");
            assertEquals(1, field.getCaret((byte) 0));
            field.setCharAt(2, 0);
            // After setCharAt(2, 0), the field measures as 43 copies of "*" instead of the text.
            assertEquals(Strings.font.measureWidth("*") * text.length(), field.buffer.contentWidth((byte) 0), "a masked field measures stars");
            assertTrue(pixels(0xffffff) > 100);
        } finally {
            close();
        }
    }

    @Test
    void countLabelsAndCompactNumbers() {
        // Counts below 100000 show in full in yellow.
        assertEquals("<col=ffff00>99999</col>", TextField.formatCountTag(99999, 781150787));
        assertEquals("<col=ffffff>100K</col>", TextField.formatCountTag(100000, 781150787));
        // From 100000 to 9999999 they show whole thousands in white, rounded down: 9999999 gives
        // 9999K.
        assertEquals("<col=ffffff>9999K</col>", TextField.formatCountTag(9999999, 781150787));
        // From 10000000 they show millions in green, and the second argument 0 leaves the output
        // the same.
        assertEquals("<col=00ff80>10M</col>", TextField.formatCountTag(10000000, 0));
        // A negative count shows in full in yellow.
        assertEquals("<col=ffff00>-5</col>", TextField.formatCountTag(-5, 781150787));
        assertEquals("999", NamedStringBlock.formatCompactNumber(999, 3, 1, false, NumberLocale.ENGLISH, 722349417));
        // 1234567 / 1000 = 1234.567 is cut, not rounded, to one decimal: 1234.5K.
        assertEquals("1234.5K", NamedStringBlock.formatCompactNumber(1234567, 4, 1, false, NumberLocale.ENGLISH, 722349417));
        // With 2 decimals and the flag set, -2500000 keeps its trailing zero: -2.50M.
        assertEquals("-2.50M", NamedStringBlock.formatCompactNumber(-2500000, 3, 2, true, NumberLocale.ENGLISH, 722349417));
        assertEquals("12B", NamedStringBlock.formatCompactNumber(12000000000L, 3, 0, false, null, 722349417));
        // In billions, 1234567890123 is 1234, four digits where 3 are allowed; no larger unit
        // follows, so the number is printed in full.
        assertEquals("1234567890123", NamedStringBlock.formatCompactNumber(1234567890123L, 3, 0, false, null, 722349417), "too long for every unit");
    }
}
