package unnamed;

/** Files a WorldGroup in its parent's children table. */
public class ChildEntry extends BaseRenderer {

	/**
	 * The child this entry files; the table key is the child's index.
	 */
	WorldGroup group;
}
