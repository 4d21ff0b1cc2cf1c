package unnamed;

import java.nio.charset.Charset;

/** The client's one-byte text codec (Windows-1252). */
public class Strings {

    /**
     * windows-1252 is not a charset every JDK must have. Without it, this class fails to
     * initialize.
     */
    static final Charset CP1252 = Charset.forName("windows-1252");

    /** The font of the loading screen's texts (the progress bar's title). */
    static FontRenderer font;

    public static String decode(byte[] bytes, int start, int length, byte guard) {
        // One char per byte, so length counts both. A range outside bytes throws
        // IndexOutOfBoundsException.
        return new String(bytes, start, length, CP1252);
    }

    /** The name a component's target option shows when the component has no target verb. */
    static String emptyName = "";
}
