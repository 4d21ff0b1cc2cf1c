package unnamed;

/**
 * The keys held down as the game loop saw them this cycle, and those pressed and released since
 * the cycle before, by the client's key codes (keyCode).
 */
public class FlagSet {

	final boolean[] held = new boolean[256];
	int[] pressed = new int[0];
	int[] released = new int[0];

	/**
	 * The client's key code of an AWT key code: the same code, but for the modifier keys, which
	 * the interface code knows as 81 (shift), 82 (control) and 86 (alt); they swap places with
	 * Q, R and V.
	 */
	static int keyCode(int awtCode) {
		// The swap is its own inverse, so each code 0..255 maps to a distinct code 0..255 and held
		// can be indexed by the client code.
		switch (awtCode) {
			case 16: return 81;
			case 17: return 82;
			case 18: return 86;
			case 81: return 16;
			case 82: return 17;
			case 86: return 18;
			default: return awtCode;
		}
	}

	/** Takes the held keys of the canvas listener (none without one) and works out what changed. */
	void update(InputHandler handler) {
		int[] down = new int[held.length];
		int[] up = new int[held.length];
		int downCount = 0;
		int upCount = 0;
		for (int awtCode = 0; awtCode < held.length; ++awtCode) {
			int code = keyCode(awtCode);
			// With no handler, every key reads as up, so all held keys are reported released.
			boolean now = handler != null && handler.heldKeys[awtCode];
			if (now && !held[code]) {
				down[downCount++] = code;
			} else if (!now && held[code]) {
				up[upCount++] = code;
			}
			// held is updated after the comparison, so each change is reported in one cycle only.
			held[code] = now;
		}
		// These are fresh arrays on every update, trimmed to the counts.
		pressed = java.util.Arrays.copyOf(down, downCount);
		released = java.util.Arrays.copyOf(up, upCount);
	}

	/** Whether the key is held. The guard is not read. */
	boolean isHeld(int code, int guard) {
		return code >= 0 && code < held.length && held[code];
	}

	/** The keys pressed since the cycle before. The guard is not read. */
	int[] getPressed(int guard) {
		return pressed;
	}

	/** The keys released since the cycle before. The guard is not read. */
	int[] getReleased(int guard) {
		return released;
	}
}
