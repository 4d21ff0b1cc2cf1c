package unnamed;

/**
 * A value passed to a client script, with its level. level is stored encoded: written as
 * v * 849976631, read as level * -760305529.
 */
public class ScriptArgument {

	int level;

	/** Throws an IllegalStateException when the level is below 0. */
	public void validate() {
		// The level is decoded before comparing; the stored value's sign says nothing of the
		// level's.
		if (this.level * -760305529 < 0) {
			throw new IllegalStateException("level " + this.level * -760305529);
		}
	}
}
