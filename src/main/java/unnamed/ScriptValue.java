package unnamed;

/**
 * An int value of a client script, as a condition tests it: ScriptEngine's CONDITION opcode hands
 * it to ConditionEvaluator.evaluate, which asks the test of its mode. Each test compares the value
 * with its argument; the trailing int and byte arguments are guards and are not read.
 */
public class ScriptValue implements ConditionVisitor {

    final int value;

    ScriptValue(int value) {
        this.value = value;
    }

    /** The value moved by offset is below 0. */
    @Override
    public boolean testNegative(int offset) {
        // The sum is plain int arithmetic and wraps, so Integer.MAX_VALUE with offset 1 counts as
        // negative.
        return value + offset < 0;
    }

    /** The value, as a truth (0 false, any other true), is status. */
    @Override
    public boolean testBoolean(boolean status, int guard) {
        // Every nonzero value, negatives included, counts as true.
        return (value != 0) == status;
    }

    /** The value is a character of the same class (Character.getType) as c. */
    @Override
    public boolean testCharClass(char c) {
        // The range check keeps the cast from wrapping: without it, 65601 would become 'A' (65536
        // + 65).
        return value >= 0 && value <= Character.MAX_VALUE && Character.getType((char) value) == Character.getType(c);
    }

    @Override
    public boolean testIntEquals(int other) {
        return value == other;
    }

    /** The value lies in 0 to size, size not included. */
    @Override
    public boolean testInRange(int size) {
        return value >= 0 && value < size;
    }

    /** The value moved by offset is odd. */
    @Override
    public boolean testOdd(int offset) {
        // The + binds before &, so this tests the low bit of the sum; -3 gives 1 and counts as
        // odd.
        return (value + offset & 1) != 0;
    }

    /** The value is the code of c. */
    @Override
    public boolean testChar(char c, int guard) {
        return value == c;
    }

    /** The value has a bit of mask set. */
    @Override
    public boolean testNonZero(int mask) {
        return (value & mask) != 0;
    }

    /** The value is a set flag (1) when set is true, and anything else when it is false. */
    @Override
    public boolean testFlag(boolean set) {
        // Only exactly 1 counts as set, so with set false a value of 2 passes.
        return (value == 1) == set;
    }

    @Override
    public boolean testLessThan(int threshold, byte guard) {
        return value < threshold;
    }

    @Override
    public boolean testGreaterThan(int threshold, byte guard) {
        return value > threshold;
    }
}
