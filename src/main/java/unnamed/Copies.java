package unnamed;

/** Checks the target of a copy between script arrays. */
public class Copies {

	/**
	 * Throws when there is no target or it holds another kind of element than kind, so elements of
	 * kind can be copied into it. The guard is not read.
	 */
	public static void verifyCopy(IntArrayHolder target, ArrayKind kind, byte guard) {
		// Checked first, as the kind test below reads target.kind.
		if (target == null) {
			throw new NullPointerException("target");
		}
		// Kinds must match exactly; no conversion between kinds is tried.
		if (target.kind != kind) {
			throw new IllegalArgumentException("cannot copy " + kind + " elements into a " + target.kind + " array");
		}
	}
}
