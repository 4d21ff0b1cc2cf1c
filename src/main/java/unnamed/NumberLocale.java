package unnamed;

/**
 * How numbers are written: the decimal separator and the separator between groups of three
 * digits.
 */
public class NumberLocale {

    /** Point and comma, as in 1,234.5. */
    static final NumberLocale ENGLISH = new NumberLocale('.', ',');

    /**
     * Goes between the whole part and the fraction.
     */
    final char decimalSeparator;
    /**
     * Written every three digits of the whole part when grouping is on.
     */
    final char groupSeparator;

    NumberLocale(char decimalSeparator, char groupSeparator) {
        this.decimalSeparator = decimalSeparator;
        this.groupSeparator = groupSeparator;
    }
}
