package unnamed;

/**
 * A group of the world and the groups inside it; IndexedObjectSetAdapter hands the inner groups to
 * the host.
 */
public class WorldGroup {

	/** The groups inside this one, each filed as a ChildEntry under its index. */
	final ChildTable children = new ChildTable(16);
}
