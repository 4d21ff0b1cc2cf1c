package unnamed;

/**
 * The characters a name field takes (filter kind 1): letters, digits, space, '-' and '_'.
 */
public class NameChars {

    /** True if the character may appear in a name. The guard is not read. */
    static boolean matches(char ch, int guard) {
        // isLetterOrDigit accepts any Unicode letter or digit, not only ASCII ones.
        return Character.isLetterOrDigit(ch) || ch == ' ' || ch == '-' || ch == '_';
    }
}
