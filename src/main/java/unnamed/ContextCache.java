package unnamed;

/** Finds the scene of a non-player actor. */
public class ContextCache {

	/**
	 * The scene of world whose actors hold index, or the top-level scene when none does. The guard
	 * is not read.
	 */
	static Context2 getContext(int index, World world, int guard) {
		// The first scene holding the index wins; an empty world.contexts also gives world.top.
		for (Context2 context : world.contexts) {
			if (context.actors.get(index) != null) {
				return context;
			}
		}
		return world.top;
	}
}
