package unnamed;

/** An entry of a name list (TreeNodeBase): the name and the name it had before, if the server gave one. */
public class NameEntry {

	Holder name;
	/**
	 * This is null when the server gave no previous name.
	 */
	Holder previousName;
}
