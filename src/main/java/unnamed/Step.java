package unnamed;

/**
 * One kind of stored int: {@code typeId} picks the width that Buffer2.readByType reads (0 signed
 * byte … 6 int) and {@code value} is that width in bytes. Both are kept encoded: read as
 * {@code typeId * 539966297} and {@code value * 198139297}.
 */
public class Step {

    final int typeId;
    /**
     * The width in bytes, such as 4 for type 6, the int.
     */
    final int value;

    Step(int typeId, int width) {
        // Kept with the write multipliers: typeId * 539966297 gives back typeId.
        this.typeId = typeId * -1236837143;
        this.value = width * -148650399;
    }

    /**
     * The number of longs on Stack.longStack, a state of the client script machine. Stored
     * encoded: written as {@code n * -1297854163}, read as {@code longStackSize * 18294437} (a
     * push subtracts 1297854163).
     */
    static int longStackSize;
}
