package unnamed;

/**
 * The characters filter kind 2 takes: letters and digits only.
 */
public class CharClassTwo {

    /** True for a letter or a digit. The guard is not read. */
    static boolean matches(char ch, int guard) {
        // Any Unicode letter or digit, so non-ASCII digits pass too.
        return Character.isLetterOrDigit(ch);
    }
}
