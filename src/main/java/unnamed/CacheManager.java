package unnamed;

/**
 * What the interface walk reads besides the mouse: the keyboard (held keys and the cycle's key
 * presses, taken from the canvas listener once a loop cycle, on the first ask), the game state's
 * change logs, the world map and the archive that type 11 components load their content from.
 */
public class CacheManager {

	final FlagSet heldKeys = new FlagSet();
	final KeyboardEvents keyboard = new KeyboardEvents();
	final TimerState timers = new TimerState();
	final WorldMapView worldMap = new WorldMapView();
	final LoadParams modelContext;

	/** Whether the keyboard was taken yet, and the loop cycle (as client.loopCycle holds it) it was taken in. */
	boolean polled;
	int polledCycle;

	CacheManager(LoadParams modelContext) {
		this.modelContext = modelContext;
	}

	/** Takes the keyboard of this loop cycle from the canvas listener, once a cycle. */
	void poll() {
		// The listener is read once a loop cycle, so every ask in one cycle sees the same keys.
		// polled covers the first ask, when polledCycle may already match by chance.
		if (!polled || polledCycle != client.loopCycle) {
			polled = true;
			polledCycle = client.loopCycle;
			heldKeys.update(InputHandler.current);
			keyboard.take(InputHandler.current);
		}
	}

	// The guards below are not read.

	FlagSet getHeldKeys(int guard) {
		poll();
		return heldKeys;
	}

	KeyboardEvents getKeyboard(byte guard) {
		poll();
		return keyboard;
	}

	/**
	 * The timers, map and model context are returned without a poll.
	 */
	TimerState getTimers(int guard) {
		return timers;
	}

	WorldMapView getWorldMap(int guard) {
		return worldMap;
	}

	LoadParams getModelContext(byte guard) {
		return modelContext;
	}
}
