package unnamed;

/** Finds the scene of a player. */
public class ContextLookup {

	/**
	 * The scene of world that has a player at index, or the top-level scene when none does. The
	 * guard is not read.
	 */
	static Context2 findContext(int index, World world, int guard) {
		// The first scene with a player at index wins; an index outside 0-2047 matches no scene
		// and gives world.top.
		for (Context2 context : world.contexts) {
			if (context.getActorAt(index, (byte) 0) != null) {
				return context;
			}
		}
		return world.top;
	}
}
