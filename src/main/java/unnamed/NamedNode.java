package unnamed;

/** A node with a name. */
public class NamedNode extends BaseRenderer {

	/**
	 * The name is fixed at construction.
	 */
	final String name;

	NamedNode(String name) {
		this.name = name;
	}
}
