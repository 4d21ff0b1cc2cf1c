package unnamed;

/** State kept for the players the client knows. */
public class PlayerState {

	/** Entries built for players, by key; the client empties it when it resets. */
	static final LruCache secondary = new LruCache(64);
}
