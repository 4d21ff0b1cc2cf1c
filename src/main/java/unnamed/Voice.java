package unnamed;

import net.runelite.api.events.PlayerDespawned;

/**
 * A player's actor in one world view; a player keeps one for each view that shows it (PlayerSync
 * makes and drops them as the player enters and leaves the view). ownerIndex, the player's index,
 * is stored encoded: written as {@code v * 216854347}, read as {@code ownerIndex * -1315528093}.
 */
public class Voice extends Actor implements net.runelite.api.Player {

	/** The model every player shows (data/7/1): the stand-in server sends no appearance. */
	static final int MODEL = 1;

	final Player owner;
	int ownerIndex;
	final Context2 context;
	/** Plays the player's sequence; it tells the plugin host of each change. */
	final Animator animator = new Animator();
	/** Cycles left before the sequence starts to play. */
	int animationDelay;

	Voice(Player owner, int ownerIndex, Context2 context) {
		this.owner = owner;
		// Stored encoded; unregister reads it back with * -1315528093.
		this.ownerIndex = ownerIndex * 216854347;
		this.context = context;
		// The animator reports its changes for this actor, so it must be linked before the first
		// animate.
		animator.actor = this;
	}

	/** Plays the sequence a cycle on, once its delay has run out (ChainedComparator.decodeSlots). */
	void animate() {
		// The delay counts down one per call; the sequence only moves on once the delay is 0.
		if (animationDelay > 0) {
			--animationDelay;
		} else {
			ChainedComparator.decodeSlots(animator, 1, null, -1355366987);
		}
	}

	/** The player's model posed at the current frame of its sequence; null while a part of it is not loaded. */
	@Override
	public ModelData getModel() {
		ModelData model = ModelData.load(MODEL);
		// Without a sequence the unposed model is returned; while the model is not loaded the
		// result is null.
		return model == null || !animator.hasAnimation(374233424) ? model : animator.getAnimation((byte) 0).pose(model, animator.getFrame(0));
	}

	/**
	 * The outline of the model on the canvas, as the scene view draws it (unturned, on the ground):
	 * ModelData.getHull projects it with the client's camera.
	 */
	@Override
	public java.awt.Shape getConvexHull() {
		ModelData model = getModel();
		return model == null ? null : model.getHull(context, x, y, 0, 0);
	}

	/**
	 * Moves the actor to where its player stands: the centre of the player's tile, in 1/128 tile
	 * units from the view's origin.
	 */
	void refresh() {
		Position at = owner.location;
		// e.g. tile x 50 in a view whose origin is 48: (50 - 48) * 128 + 64 = 320, the middle of
		// the tile.
		x = (at.x * 1870919123 - context.originX * -1444178379) * 128 + 64;
		y = (at.y * 819227381 - context.originY * -351145363) * 128 + 64;
		// The plane is stored as it is decoded from the position; it is not encoded for the actor.
		plane = at.plane * -210579119;
	}

	/**
	 * Takes the actor out of its view (the view's table and players) and tells the plugin host,
	 * when there is one, that the player has gone from the view.
	 */
	void unregister() {
		unlink();
		int index = ownerIndex * -1315528093;
		// The slot is cleared only while it still holds this actor, so a newer actor at the same
		// index is kept.
		if (context.players[index] == this) {
			context.players[index] = null;
		}
		// With no plugin host, or no callbacks on it, no despawn event is posted.
		if (client.instance != null && client.instance.getCallbacks() != null) {
			client.instance.getCallbacks().post(new PlayerDespawned(this));
		}
	}

	/** The actor's appearance state; MenuActionSwitchMap.setDefaultState gives it the shared default. */
	AppearanceType state;

	/** Whether the actor has its state. */
	boolean verify() {
		return state != null;
	}
}
