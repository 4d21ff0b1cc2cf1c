package unnamed;

/**
 * Fixed-point maths: the sine of an angle in 2048ths of a turn, scaled by 65536, from a table.
 */
public class FixedMath {

	static final int[] SINE = new int[2048];

	static {
		for (int i = 0; i < SINE.length; ++i) {
			// For example, entry 512, a quarter turn, is 65536.
			SINE[i] = (int) (65536.0 * Math.sin(i * 2.0 * Math.PI / 2048.0));
		}
	}

	/**
	 * The sine of angle times 65536; angle counts 2048 to the turn and wraps. The guard is not
	 * read.
	 */
	public static int evaluate(int angle, byte guard) {
		// The mask wraps any angle, negative ones too: -1 becomes 2047.
		return SINE[angle & 2047];
	}

	/**
	 * The client-script handler of opcodes 5700-6299, to which Animator.resolveLoader dispatches
	 * them. The client implements none of them: each is answered with 2, "not handled" (a handled
	 * opcode gives 1), and the script's stacks are left as they are. The guard is not read.
	 */
	static int runScriptOp(int opcode, ScriptContext context, boolean primary, int guard) {
		return 2;
	}
}
