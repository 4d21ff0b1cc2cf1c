package unnamed;

/**
 * The characters a number field takes (filter kinds 3 and 4): the digits 0 to 9.
 */
public class CharUtil {

    /** True for an ASCII digit. The guard is not read. */
    static boolean isAllowed(char ch, byte guard) {
        // ASCII only, unlike Character.isDigit, which also takes other scripts' digits.
        return ch >= '0' && ch <= '9';
    }
}
