package unnamed;

/**
 * A piece of text handed to the client, with a flag that says whether it has been set since the
 * last reset.
 */
public class TextSource {

    String text;

    boolean textSet;

    TextSource() {
    }

    /** Drops the text and clears the flag. */
    void reset() {
        // Both fields are cleared together, so a reset source reads as never set.
        text = null;
        textSet = false;
    }
}
