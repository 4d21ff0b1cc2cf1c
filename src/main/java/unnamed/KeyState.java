package unnamed;

/** Whether the keyboard is in use: read from the key listener on the game canvas (InputHandler). */
public class KeyState {

	/** True while any key is held down on the current canvas listener. The guard is not read. */
	static boolean isDown(int guard) {
		// Read once into a local, so the whole scan uses one listener even if current changes.
		InputHandler handler = InputHandler.current;
		if (handler == null) {
			return false;
		}
		// A single held key is enough.
		for (boolean held : handler.heldKeys) {
			if (held) {
				return true;
			}
		}
		return false;
	}
}
