/*
 * Predicate callbacks that ConditionEvaluator calls with its threshold, plus a static lookup that
 * maps a component's target name to an index.
 */
package unnamed;

public interface ConditionVisitor {

    static int lookupIndexByName(WidgetComponent entity) {
        // Deliberately throws a NullPointerException for a null entity.
        if (entity == null) entity.getDragDeadZone();
        // Only components whose scaled type is 11, that have a target and that have a non-empty
        // name map are looked up; all others give -1.
        if (11 == entity.type * -1510882375 && null != entity.target
                && entity.indexByName != null && !entity.indexByName.isEmpty()) {
            String targetName = entity.target.getName(-1393227033);
            // A null name, or a name not in the map, gives -1; otherwise the mapped Integer is
            // unboxed and returned.
            if (targetName != null
                    && entity.indexByName.containsKey(entity.target.getName(-250534846)))
                return (Integer) entity.indexByName.get(targetName);
            else
                return -1;
        } else
            return -1;
    }

    boolean testNegative(int ticks);

    boolean testBoolean(boolean status, int buttonBitmask);

    boolean testCharClass(char c);

    boolean testIntEquals(int value);

    boolean testInRange(int value);

    boolean testOdd(int value);

    boolean testChar(char value, int param);

    boolean testNonZero(int value);

    boolean testFlag(boolean value);

    /**
     * Mode 1 of ConditionEvaluator calls this with the scaled threshold and flag byte 2.
     */
    boolean testLessThan(int threshold, byte flags);

    /**
     * Mode 2 calls this with flag byte 1.
     */
    boolean testGreaterThan(int threshold, byte flags);

}
