package unnamed;

import net.runelite.api.events.PlayerDespawned;

/**
 * A player's actor in one world view; a player keeps one for each view that shows it (PlayerSync
 * makes and drops them as the player enters and leaves the view). ownerIndex, the player's index,
 * is stored encoded: written as {@code v * 216854347}, read as {@code ownerIndex * -1315528093}.
 */
public class Voice extends Actor implements net.runelite.api.Player {

	final Player owner;
	int ownerIndex;
	final Context2 context;

	Voice(Player owner, int ownerIndex, Context2 context) {
		this.owner = owner;
		this.ownerIndex = ownerIndex * 216854347;
		this.context = context;
	}

	/**
	 * Moves the actor to where its player stands: the centre of the player's tile, in 1/128 tile
	 * units from the view's origin.
	 */
	void refresh() {
		Position at = owner.location;
		x = (at.x * 1870919123 - context.originX * -1444178379) * 128 + 64;
		y = (at.y * 819227381 - context.originY * -351145363) * 128 + 64;
		plane = at.plane * -210579119;
	}

	/**
	 * Takes the actor out of its view (the view's table and players) and tells the plugin host,
	 * when there is one, that the player has gone from the view.
	 */
	void unregister() {
		unlink();
		int index = ownerIndex * -1315528093;
		if (context.players[index] == this) {
			context.players[index] = null;
		}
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
