package unnamed;

/**
 * Text constants shared by number and value formatting.
 */
public class NumberSuffixes {

    /** Follows a count shown in thousands, as in 150K. */
    static final String THOUSAND = "K";

    /** Follows a count shown in millions, as in 25M. */
    static final String MILLION = "M";

    /** The string a script gets where a string value is missing. */
    static String defaultString = "null";

    /** The default string value of an enum that names none. */
    static String defaultText = "null";

    /**
     * Put around a message that FillChecker.logMessage posts (kind 30), so it shows in colour: the
     * colour tag before it and the closing tag after it.
     */
    static String messagePrefix = "<col=ff0000>";
    /**
     * Closes the tag that messagePrefix opens; change the two together.
     */
    static String messageSuffix = "</col>";
}
