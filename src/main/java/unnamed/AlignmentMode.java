/*
 * A fixed set of three instances, NONE, SINGLE and DOUBLE, each storing its index and level
 * multiplied by constants; the getters multiply the level by other constants. Measurable is met
 * through getId and getLevel. applyLabel is a separate static helper.
 */
package unnamed;

public class AlignmentMode implements Measurable {

    public static final AlignmentMode SINGLE;

    public static final AlignmentMode DOUBLE;

    static final int BASE_CODE = 34;

    public static final int MAX_VALUE = 10000;

    public static final int SCALE = 50;

    /**
     * NONE is set in field order before the static block runs, so values() sees all three built.
     */
    static final AlignmentMode NONE = new AlignmentMode(0, 0);

    final int index;

    final int level;

    static {
        SINGLE = new AlignmentMode(1, 1);
        DOUBLE = new AlignmentMode(2, 2);
    }

    public static boolean applyLabel(TextField c, String text) {
        // Deliberately throws a NullPointerException for a null field.
        if (c == null) c.getCaretBoundsAlt2();
        // Returns true whenever setText completes; it never returns false.
        c.shadowBuffer.setText(text, 900459530);
        return true;
    }

    public int getDoubledLevel() {
        return level * -143993294;
    }

    public int getBaseLevel() {
        return level * 328973957;
    }

    public int getScaledLevel() {
        return level * -108641300;
    }

    /** The id that IdLookup reads: the level, through the guarded getter. */
    @Override
    public int getId(byte guard) {
        // getId and getLevel give the same result, and the byte argument does not change it.
        return getLevel(guard);
    }

    @Override
    public int getLevel(byte padding) {
        try {
            return level * 328973957;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tn.az(" + ')');
        }
    }

    AlignmentMode(int index, int level) {
        this.index = 1026322027 * index;
        this.level = -874214835 * level;
    }

    public static AlignmentMode[] values() {
        // A new array is built on each call, so a caller may change it without affecting other
        // callers.
        return new AlignmentMode[]{NONE, SINGLE, DOUBLE};
    }
}
