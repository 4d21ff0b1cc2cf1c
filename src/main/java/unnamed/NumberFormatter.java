package unnamed;

/**
 * Writes fixed-point numbers as text.
 */
public class NumberFormatter {

    /**
     * Writes value as a number with the given count of decimal places: the last decimals digits
     * of value are the fraction, so 12345 with 1 decimal is 1234.5. With grouping, the whole part
     * gets the locale's group separator every three digits. Without padding, trailing zeros of the
     * fraction are dropped (and the separator with them when none is left). A negative value keeps
     * its sign. A null locale means NumberLocale.ENGLISH. The guard is not read.
     */
    static String format(long value, int decimals, boolean grouping, boolean padding, NumberLocale locale, byte guard) {
        if (locale == null) {
            locale = NumberLocale.ENGLISH;
        }
        boolean negative = value < 0;
        // The sign is stripped from the text, not by negation, so Long.MIN_VALUE works too.
        String digits = Long.toString(value);
        if (negative) {
            digits = digits.substring(1);
        }
        // A negative count of decimals gives a whole number with no fraction.
        if (decimals < 0) {
            decimals = 0;
        }
        // Left-pad so there is at least one digit before the fraction.
        StringBuilder padded = new StringBuilder();
        // For value 5 with 2 decimals, two zeros are added: "005" splits into "0" and "05", giving
        // 0.05.
        for (int i = digits.length(); i <= decimals; i++) {
            padded.append('0');
        }
        digits = padded.append(digits).toString();
        String whole = digits.substring(0, digits.length() - decimals);
        String fraction = digits.substring(digits.length() - decimals);
        if (!padding) {
            int end = fraction.length();
            // 12300 with 2 decimals has fraction "00", which becomes empty, so the output is 1234
            // with no separator.
            while (end > 0 && fraction.charAt(end - 1) == '0') {
                end--;
            }
            fraction = fraction.substring(0, end);
        }
        StringBuilder out = new StringBuilder();
        if (negative) {
            out.append('-');
        }
        for (int i = 0; i < whole.length(); i++) {
            // For whole "1234567", a separator goes before i = 1 and i = 4, giving 1,234,567.
            if (grouping && i > 0 && (whole.length() - i) % 3 == 0) {
                out.append(locale.groupSeparator);
            }
            out.append(whole.charAt(i));
        }
        if (!fraction.isEmpty()) {
            out.append(locale.decimalSeparator).append(fraction);
        }
        return out.toString();
    }
}
