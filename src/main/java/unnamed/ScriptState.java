package unnamed;

/** State of the client's scripts. */
public class ScriptState {

	/** Decoded scripts, by id; the client empties it when it resets. */
	static final LruCache cache = new LruCache(128);
}
