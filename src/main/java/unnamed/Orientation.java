/*
 * Defines six shared Orientation instances, each built from a pair of ints that the constructor
 * stores multiplied by fixed constants; the getters multiply the stored value again before
 * returning it. getId, the Measurable hook, returns rank, and the zero checks compare identity
 * with the ZERO instance rather than field values.
 */
package unnamed;

public class Orientation implements Measurable {
    static final Orientation CORNER;
    public static final Orientation ZERO;
    static final Orientation THREE;
    final int value;
    static final Orientation SEVEN;
    /**
     * ONE is built by its initializer before the static block runs, because static initializers
     * execute in textual order.
     */
    public static final Orientation ONE = new Orientation(1, 0);
    final int index;
    static final Orientation SIX;

    static {
        ZERO = new Orientation(0, 2);
        THREE = new Orientation(3, 5);
        SIX = new Orientation(2, 6);
        SEVEN = new Orientation(5, 7);
        CORNER = new Orientation(4, 8);
    }

    /** The id that IdLookup reads: the value, through the guarded getter rank. */
    @Override
    public int getId(byte guard) {
        return rank(guard);
    }

    public boolean isZero() {
        return ZERO == this;
    }

    public int rank(byte b) {
        try {
            return -414855871 * value;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aap.az(" + ')');
        }
    }

    public int weight() {
        return -229961136 * value;
    }

    public int extent() {
        return -12140450 * value;
    }

    public int rank2() {
        return -414855871 * value;
    }

    /**
     * For ZERO a guard of 1 or less throws IllegalStateException, which is rewrapped by
     * ErrorWrapper; every other instance returns false whatever the guard.
     */
    public boolean isZeroFlag(byte b) {
        try {
            boolean z;
            if (ZERO == this) {
                if (b <= 1) throw new IllegalStateException();
                z = true;
            } else {
                z = false;
            }
            return z;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aap.ag(" + ')');
        }
    }

    public static boolean isZeroOf(Orientation orientation) {
        if (orientation == null) orientation.weight();
        return Orientation.ZERO == orientation;
    }

    public boolean isZeroCheck() {
        return ZERO == this;
    }

    Orientation(int i, int i1) {
        index = i * -526746545;
        value = 1217774273 * i1;
    }
}
