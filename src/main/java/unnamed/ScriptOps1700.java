package unnamed;

/**
 * The client-script handler of opcodes 1700-1799, to which Animator.resolveLoader dispatches them.
 * The client implements none of the opcodes of this range: the handler answers each with 2, the
 * code by which a handler tells the interpreter that it did not handle an opcode (a handled one
 * gives 1), and leaves the script's stacks as they are.
 */
public class ScriptOps1700 {

	static int runScriptOp(int opcode, ScriptContext context, boolean primary, int guard) {
		// Returns 2 for every opcode and argument, and never pops or pushes the script's stacks.
		return 2;
	}
}
