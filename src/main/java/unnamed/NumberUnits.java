package unnamed;

/**
 * The units of the short number form (K, M, B) and the values from which each is tried.
 */
public class NumberUnits {

    static final long thousand = 1000L;
    static final long million = 1000000L;
    static final long billion = 1000000000L;

    /** A value below a threshold is never shown in that unit. */
    static final long thousandThreshold = thousand;
    /**
     * Each threshold equals its unit, so 999 stays plain and 1000 is the first value tried in K.
     */
    static final long millionThreshold = million;
    static final long billionThreshold = billion;
}
