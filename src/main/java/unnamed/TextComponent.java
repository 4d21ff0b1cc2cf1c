package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A text made of parts, such as the entries of a list. */
public class TextComponent {

    /**
     * Kept in the order added, and format joins them in that order.
     */
    final List<String> parts = new ArrayList<>();

    void add(String part) {
        this.parts.add(part);
    }

    /** The parts joined with separator between each two. The guard is not read. */
    String format(String separator, int guard) {
        // An empty list gives an empty string, with no separator.
        return String.join(separator, this.parts);
    }

    /** Reports a text that cannot be formatted: throws, naming its parts. */
    void fail() {
        throw new IllegalStateException("text cannot be formatted: " + this.parts);
    }
}
