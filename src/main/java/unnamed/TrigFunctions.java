package unnamed;

/**
 * Cosines of the client's 2048-step angles. Also the client-script handler of opcodes 1400-1499
 * and 2400-2499, to which Animator.resolveLoader dispatches them.
 */
public class TrigFunctions {

	/** cos(angle * 2pi / 2048) with 16 fractional bits (65536 = 1); any int angle, modulo 2048. */
	static int cosine(int angle, int guard) {
		// The & 2047 wraps any int, negatives included: -1 reads slot 2047 and 2048 reads slot 0.
		return Rasterizer2.cosTable[angle & 2047];
	}

	/**
	 * The client implements none of the opcodes of this range: like the other unimplemented
	 * ranges it answers each with 2, the code by which a handler tells the interpreter that it did
	 * not handle an opcode (a handled one gives 1), and leaves the script's stacks as they are.
	 */
	static int runScriptOp(int opcode, ScriptContext context, boolean primary, int guard) {
		// 2 means not handled, so the interpreter's stacks and state are left as they were.
		return 2;
	}
}
