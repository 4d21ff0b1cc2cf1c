package unnamed;

/** Tells a scene of the definitions set on it. */
public class Updater {

	/**
	 * Marks that definition was added to context, so the scene takes it up on its next update.
	 * The guard is not read.
	 */
	static void register(Context2 context, SpriteDef definition, int guard) {
		// Only the flag is set; any number of calls before the next update count as one.
		context.definitionsChanged = true;
	}
}
