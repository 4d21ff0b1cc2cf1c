package unnamed;

/**
 * The value stacks of the client script machine, which the opcode handlers push to and pop from.
 * The int stack's size is Frame.intStackSize and the long stack's Step.longStackSize; the string
 * stack's size is kept here. Sizes are stored encoded: stringStackSize is written as
 * {@code n * 1222866659} and read as {@code stringStackSize * 1375698635}, so a push adds
 * 1222866659.
 */
public class Stack {

	/**
	 * All three stacks hold 1000 values. Nothing here checks pushes, so one past the end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final int CAPACITY = 1000;

	static final int[] intStack = new int[CAPACITY];

	static final String[] stringStack = new String[CAPACITY];

	static final long[] longStack = new long[CAPACITY];

	/**
	 * 0 is an empty stack in both forms, since 0 times any multiplier is 0.
	 */
	static int stringStackSize;
}
