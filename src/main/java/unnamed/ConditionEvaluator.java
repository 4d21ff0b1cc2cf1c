/*
 * Stores a mode and a threshold, both scaled by constants, and tests a ConditionVisitor with them.
 * Modes 1 to 4 go to the less-than, greater-than, char and boolean tests, and any other mode, or a
 * null visitor, gives false. evaluate also sets the static resultFlag to this instance's negated
 * before the test and clears it afterwards. evaluateUnchecked and evaluateQuietly run the same
 * dispatch without touching resultFlag or checking sourceId.
 */
package unnamed;

public class ConditionEvaluator {

    public boolean negated;

    int mode;

    static final int MODE_ZERO = 0;

    static final int MODE_ONE = 1;

    int threshold;

    /**
     * Shared by every instance: any instance's latchResult or clearResult overwrites it. After
     * evaluate returns normally it is false.
     */
    public static boolean resultFlag;

    /**
     * Read only by the constructor, so changing it affects only instances created afterwards.
     */
    public static boolean defaultNegated;

    public static String getLabel(TextHolder holder) {
        return holder.label;
    }

    boolean evaluate(ConditionVisitor visitor, int sourceId) {
        // Latching happens before the null check. If an exception escapes later, the clearing call
        // is skipped and resultFlag keeps the negated value.
        latchResult(visitor);
        try {
            if (visitor == null) {
                // With a null visitor, a sourceId other than this constant throws
                // IllegalStateException instead of returning false.
                if (sourceId != -160021231)
                    throw new IllegalStateException();
                clearResult(visitor);
                return false;
            } else {
                boolean result;
                // The value switched on is the stored mode times a constant; values outside 1 to 4
                // fall to default.
                switch (mode * -850550627) {
                    case 1:
                        result = visitor.testLessThan(threshold * 876705633, (byte) 2);
                        clearResult(visitor);
                        return result;
                    case 2:
                        result = visitor.testGreaterThan(876705633 * threshold, (byte) 1);
                        clearResult(visitor);
                        return result;
                    case 3:
                        // Casting to char keeps only the low 16 bits of the scaled threshold.
                        result = visitor.testChar((char) (threshold * 876705633), 1791336663);
                        clearResult(visitor);
                        return result;
                    case 4:
                        boolean flag;
                        // The flag is true only when the scaled threshold is exactly 1, and that
                        // case also requires the expected sourceId; any other value, 0 included,
                        // gives false.
                        if (1 == threshold * 876705633) {
                            if (sourceId != -160021231)
                                throw new IllegalStateException();
                            flag = true;
                        } else
                            flag = false;
                        result = visitor.testBoolean(flag, -85125777);
                        clearResult(visitor);
                        return result;
                    default:
                        clearResult(visitor);
                        return false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tp.az(" + ')');
        }
    }

    public void latchResult(ConditionVisitor visitor) {
        // The visitor argument is unused here and in clearResult.
        resultFlag = negated;
    }

    public void clearResult(ConditionVisitor visitor) {
        resultFlag = false;
    }

    /**
     * Same dispatch as evaluate, without resultFlag updates or sourceId checks. Only the second
     * argument passed to testBoolean differs.
     */
    boolean evaluateUnchecked(ConditionVisitor visitor) {
        if (visitor == null)
            return false;
        else {
            switch (mode * -850550627) {
                case 1:
                    return visitor.testLessThan(threshold * 876705633, (byte) 2);
                case 2:
                    return visitor.testGreaterThan(876705633 * threshold, (byte) 1);
                case 3:
                    return visitor.testChar((char) (threshold * 876705633), 1791336663);
                case 4:
                    return visitor.testBoolean(1 == threshold * 876705633, 488570365);
                default:
                    return false;
            }
        }
    }

    ConditionEvaluator(int mode, int threshold) {
        int thresholdCopy = threshold;
        int modeCopy = mode;
        // negated is a snapshot of defaultNegated taken at construction.
        this.negated = defaultNegated;
        this.mode = mode * 937813429;
        this.threshold = threshold * -2099811167;
    }

    /**
     * Same as evaluateUnchecked except for the constant passed to testBoolean.
     */
    boolean evaluateQuietly(ConditionVisitor visitor) {
        if (visitor == null)
            return false;
        else {
            switch (mode * -850550627) {
                case 1:
                    return visitor.testLessThan(threshold * 876705633, (byte) 2);
                case 2:
                    return visitor.testGreaterThan(876705633 * threshold, (byte) 1);
                case 3:
                    return visitor.testChar((char) (threshold * 876705633), 1791336663);
                case 4:
                    return visitor.testBoolean(1 == threshold * 876705633, -211541371);
                default:
                    return false;
            }
        }
    }
}
