package unnamed;

/**
 * The client-script interpreter. It runs a ClientScript on the shared value stacks (Stack, with
 * the int stack's size in Frame.intStackSize and the string stack's in Stack.stringStackSize),
 * handling the core opcodes below itself and handing every opcode from 100 on to
 * Animator.resolveLoader, whose handlers answer 1 for an opcode they handled and 2 for one they
 * did not.
 *
 * Core opcodes (operand in brackets; "pop b, a" pops the right operand first):
 * 0 push int [value]; 1 push string [value]; 2 push int local [index]; 3 pop into int local
 * [index]; 4 push string local [index]; 5 pop into string local [index]; 6 jump [offset];
 * 7..12 pop b, a and jump [offset] when a != b, a == b, a < b, a > b, a <= b, a >= b; 13 pop an
 * int; 14 pop a string; 15..18 pop b, a and push a + b, a - b, a * b, a / b; 19 pop c, b, a and
 * push a * b / c (64-bit product); 20 return; 21 call the script [id], which pops its arguments
 * and leaves its results on the stacks. Script arrays (int arrays, IntArrayHolder) are locals of
 * their own, ARRAY_LOCALS a run, their index the operand [array]: 22 pop a size and make the
 * array that many zeros; 23 pop value, index and store it; 24 pop an index and push the element;
 * 25 sort it (ColorPalette.sortElements); 26 pop an index, remove that element
 * (TextField.removeElementAt) and push it; 27 pop j, i and swap the two (MeshGroup.swapElements).
 * 28 pop threshold, value and push 1 when the condition of mode [mode] (ConditionEvaluator: 1 less
 * than, 2 greater than, 3 the threshold's character, 4 a truth, threshold 1 true) holds for the
 * value (ScriptValue), else 0. Jump offsets count from the next instruction. For the
 * opcodes handed on, an operand of 1 selects the primary component (ScriptTargets.activeEntity,
 * the component whose event runs the script). The script format has no long operand: longs
 * reach Stack.longStack only through the handlers' opcodes (3408, 6513-6516, 8520, 8560, 8570).
 */
public class ScriptEngine {

	static final int PUSH_INT = 0;
	static final int PUSH_STRING = 1;
	static final int LOAD_INT = 2;
	static final int STORE_INT = 3;
	static final int LOAD_STRING = 4;
	static final int STORE_STRING = 5;
	static final int JUMP = 6;
	static final int BRANCH_NOT_EQUAL = 7;
	static final int BRANCH_EQUAL = 8;
	static final int BRANCH_LESS = 9;
	static final int BRANCH_GREATER = 10;
	static final int BRANCH_LESS_OR_EQUAL = 11;
	static final int BRANCH_GREATER_OR_EQUAL = 12;
	static final int POP_INT = 13;
	static final int POP_STRING = 14;
	static final int ADD = 15;
	static final int SUBTRACT = 16;
	static final int MULTIPLY = 17;
	static final int DIVIDE = 18;
	static final int SCALE = 19;
	static final int RETURN = 20;
	static final int CALL = 21;
	static final int NEW_ARRAY = 22;
	static final int ARRAY_STORE = 23;
	static final int ARRAY_LOAD = 24;
	static final int ARRAY_SORT = 25;
	static final int ARRAY_REMOVE = 26;
	static final int ARRAY_SWAP = 27;
	static final int CONDITION = 28;

	/** The script arrays a run holds. */
	static final int ARRAY_LOCALS = 5;

	/** Nested calls allowed before a script is taken to recurse without end. */
	static final int MAX_DEPTH = 50;
	/** Instructions one run may take before it is taken to loop without end. */
	static final int MAX_STEPS = 500000;

	static int steps;

	/**
	 * Runs the script of event: element 0 of its arguments is the script id, the rest are the
	 * script's arguments (Integers to its int locals, Strings to its string locals, in order). The
	 * stacks start empty, so the script's first result is left at Stack.intStack[0] (0 when the
	 * script returns no int, or its file is not there). The event's component (its source) is the
	 * script's primary component. The guard is not read.
	 */
	static void run(EntityTicket event, int guard) {
		Object[] arguments = event.arguments;
		// All stacks start empty each run. Nested calls share them, which is how arguments and
		// results pass.
		Frame.intStackSize = 0;
		Stack.stringStackSize = 0;
		Step.longStackSize = 0;
		ScriptTargets.activeEntity = event.source;
		Stack.intStack[0] = 0;
		// One step count covers the run and every call it makes; it is reset only here.
		steps = 0;
		ClientScript script = ClientScript.load((Integer) arguments[0]);
		if (script == null) {
			return;
		}
		int[] intLocals = new int[script.intLocalCount];
		String[] stringLocals = new String[script.stringLocalCount];
		int ints = 0;
		int strings = 0;
		// Ints and strings fill their own locals in order. Arguments of other types, or beyond the
		// locals, are dropped.
		for (int i = 1; i < arguments.length; ++i) {
			if (arguments[i] instanceof Integer && ints < intLocals.length) {
				intLocals[ints++] = (Integer) arguments[i];
			} else if (arguments[i] instanceof String && strings < stringLocals.length) {
				stringLocals[strings++] = (String) arguments[i];
			}
		}
		execute(script, intLocals, stringLocals, new ScriptContext(), 0);
	}

	static void execute(ClientScript script, int[] intLocals, String[] stringLocals, ScriptContext context, int depth) {
		int pc = 0;
		// Each execute, including a called script's, gets its own fresh arrays; a caller's arrays
		// are not visible to the callee.
		IntArrayHolder[] arrays = new IntArrayHolder[ARRAY_LOCALS];
		while (pc < script.opcodes.length) {
			if (++steps > MAX_STEPS) {
				throw new IllegalStateException("script " + script.id + " runs too long");
			}
			int opcode = script.opcodes[pc];
			int operand = script.intOperands[pc];
			// pc moves on before the switch, so jumps count from the next instruction and the
			// string operand is at pc - 1. For example, a jump at 4 with offset 2 goes to 7.
			++pc;
			switch (opcode) {
				case PUSH_INT:
					pushInt(operand);
					break;
				case PUSH_STRING:
					pushString(script.stringOperands[pc - 1]);
					break;
				case LOAD_INT:
					pushInt(intLocals[operand]);
					break;
				case STORE_INT:
					intLocals[operand] = popInt();
					break;
				case LOAD_STRING:
					pushString(stringLocals[operand]);
					break;
				case STORE_STRING:
					stringLocals[operand] = popString();
					break;
				case JUMP:
					pc += operand;
					break;
				case BRANCH_NOT_EQUAL:
				case BRANCH_EQUAL:
				case BRANCH_LESS:
				case BRANCH_GREATER:
				case BRANCH_LESS_OR_EQUAL:
				case BRANCH_GREATER_OR_EQUAL: {
					int b = popInt();
					int a = popInt();
					if (compare(opcode, a, b)) {
						pc += operand;
					}
					break;
				}
				case POP_INT:
					popInt();
					break;
				case POP_STRING:
					popString();
					break;
				case ADD:
				case SUBTRACT:
				case MULTIPLY:
				case DIVIDE: {
					int b = popInt();
					int a = popInt();
					// Overflow wraps as Java int arithmetic does. Division by 0 throws
					// ArithmeticException.
					pushInt(opcode == ADD ? a + b : opcode == SUBTRACT ? a - b : opcode == MULTIPLY ? a * b : a / b);
					break;
				}
				case SCALE: {
					int c = popInt();
					int b = popInt();
					int a = popInt();
					// The long product avoids overflow. For example, 100000 * 100000 / 1000 gives
					// 10000000, which an int product would corrupt. A c of 0 throws.
					pushInt((int) ((long) a * b / c));
					break;
				}
				case RETURN:
					return;
				case CALL:
					call(operand, context, depth);
					break;
				case NEW_ARRAY:
					// A negative size throws NegativeArraySizeException. An array used before this
					// opcode is null.
					arrays[operand] = new IntArrayHolder(new int[popInt()]);
					break;
				case ARRAY_STORE: {
					int value = popInt();
					// The value is popped before the index, the reverse of push order.
					arrays[operand].ints[checkIndex(arrays[operand], popInt())] = value;
					arrays[operand].modified = true;
					break;
				}
				case ARRAY_LOAD:
					pushInt(arrays[operand].ints[checkIndex(arrays[operand], popInt())]);
					break;
				case ARRAY_SORT:
					ColorPalette.sortElements(arrays[operand], 0);
					break;
				case ARRAY_REMOVE:
					// The removed element is cast to Integer, so a non-Integer element throws
					// ClassCastException.
					pushInt((Integer) TextField.removeElementAt(arrays[operand], popInt(), 0));
					break;
				case ARRAY_SWAP: {
					int j = popInt();
					MeshGroup.swapElements(arrays[operand], popInt(), j, (byte) -1);
					break;
				}
				case CONDITION: {
					int threshold = popInt();
					pushInt(new ConditionEvaluator(operand, threshold).evaluate(new ScriptValue(popInt()), -160021231) ? 1 : 0);
					break;
				}
				default:
					// Unknown opcodes below 100 are errors. A handler result of 2 means the opcode
					// was not handled, and that also fails the run.
					if (opcode < 100 || Animator.resolveLoader(opcode, context, operand == 1, (byte) 0) == 2) {
						throw new IllegalStateException("script " + script.id + ": opcode " + opcode + " not handled");
					}
					break;
			}
		}
	}

	private static void call(int id, ScriptContext context, int depth) {
		// The top script runs at depth 0, so scripts can nest to depth 49.
		if (depth + 1 >= MAX_DEPTH) {
			throw new IllegalStateException("script " + id + " nests too deep");
		}
		ClientScript callee = ClientScript.load(id);
		if (callee == null) {
			throw new IllegalStateException("script " + id + " is not loaded");
		}
		int[] intLocals = new int[callee.intLocalCount];
		String[] stringLocals = new String[callee.stringLocalCount];
		// Arguments are popped in reverse, so the first one pushed lands in local 0. Ints are
		// taken before strings.
		for (int i = callee.intArgumentCount - 1; i >= 0; --i) {
			intLocals[i] = popInt();
		}
		for (int i = callee.stringArgumentCount - 1; i >= 0; --i) {
			stringLocals[i] = popString();
		}
		execute(callee, intLocals, stringLocals, context, depth + 1);
	}

	/** The index, when it is one of the array's elements in use; otherwise it throws. */
	private static int checkIndex(IntArrayHolder array, int index) {
		// The check uses the array's size in use (size), not the length of ints.
		if (index < 0 || index >= array.size(0)) {
			throw new IllegalStateException("array index " + index + " of " + array.size(0));
		}
		return index;
	}

	private static boolean compare(int opcode, int a, int b) {
		switch (opcode) {
			case BRANCH_NOT_EQUAL:
				return a != b;
			case BRANCH_EQUAL:
				return a == b;
			case BRANCH_LESS:
				return a < b;
			case BRANCH_GREATER:
				return a > b;
			case BRANCH_LESS_OR_EQUAL:
				return a <= b;
			default:
				return a >= b;
		}
	}

	static void pushInt(int value) {
		// The size is kept encoded; adding the encoded 1 and decoding gives the new size, and the
		// value goes at size - 1. A pop decrements first and then reads at the new size.
		Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = value;
	}

	static int popInt() {
		return Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
	}

	static void pushString(String value) {
		Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = value;
	}

	static String popString() {
		return Stack.stringStack[(Stack.stringStackSize -= 1222866659) * 1375698635];
	}
}
