package unnamed;

/** Whether a player-update packet is being read: PlayerSync sets it at the start and clears it at the end. */
public class SyncState {

	/**
	 * One static flag for the whole client, true only while a packet is read.
	 */
	static boolean active;
}
