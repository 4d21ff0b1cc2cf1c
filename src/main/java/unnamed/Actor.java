package unnamed;

/**
 * An actor of a scene (a player or another character): where it stands in its scene, and its
 * animation, which the plugin host follows (its Animator posts an AnimationChanged for it when the
 * sequence changes). A scene keeps its actors by index.
 */
public class Actor extends BaseRenderer implements net.runelite.api.Actor {

	/**
	 * While set, animation changes are not posted at once: the Animator only marks them in the
	 * actor's eventFlags, for the client to post after the update that set them.
	 */
	static boolean deferEvents;

	/** Changes not posted to the host yet; bit 2 is a changed animation. */
	int eventFlags;
	/** Where the actor stands in its scene, in 1/128 tile units, and on which plane. */
	int x;
	/**
	 * y is the second point coordinate in 1/128 tile units, like x; the height level is plane.
	 */
	int y;
	int plane;

	/**
	 * Where actor stands in context: its point in 1/128 tile units (a Position whose x and y are
	 * those units) and its plane. The guard is not read.
	 */
	/** The actor's place for RegionBounds: x and z in 1/128 tile units, y its plane. The guards are not read. */
	int getX(int guard) {
		return x;
	}

	int getZ(int guard) {
		return y;
	}

	int getY(byte guard) {
		return plane;
	}

	/**
	 * Position takes the plane first, then x and y. The context and guard are not read, so the
	 * result is always the actor's own stored place.
	 */
	static Position resolvePosition(Actor actor, Context2 context, short guard) {
		return new Position(actor.plane, actor.x, actor.y);
	}

	/**
	 * The client-script handler of opcodes 2800-2899, to which Animator.resolveLoader dispatches
	 * them. The client implements none of them: each is answered with 2, "not handled" (a handled
	 * opcode gives 1), and the script's stacks are left as they are. The guard is not read.
	 */
	static int runScriptOp(int opcode, ScriptContext context, boolean primary, int guard) {
		return 2;
	}
}
