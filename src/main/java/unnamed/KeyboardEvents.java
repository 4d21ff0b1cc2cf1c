package unnamed;

/**
 * The key presses of one loop cycle, in order: each the client's key code (FlagSet.keyCode) and
 * the char typed with it (-1 for none).
 */
public class KeyboardEvents {

	int[] codes = new int[0];
	int[] chars = new int[0];

	/** Takes the presses that the canvas listener has queued since the last take (none without one). */
	void take(InputHandler handler) {
		// Without a handler both arrays are emptied, so the getters report no presses rather than
		// those of an earlier cycle.
		if (handler == null) {
			codes = new int[0];
			chars = new int[0];
			return;
		}
		// The copy and the clear happen under one lock on the list, so a press queued by a thread
		// that also locks it lands either in this take or the next.
		synchronized (handler.keyEvents) {
			codes = new int[handler.keyEvents.size()];
			chars = new int[codes.length];
			for (int index = 0; index < codes.length; ++index) {
				int[] event = handler.keyEvents.get(index);
				codes[index] = FlagSet.keyCode(event[0]);
				chars[index] = event[1];
			}
			handler.keyEvents.clear();
		}
	}

	/** Whether a press of the key is among the cycle's presses. The guard is not read. */
	static boolean isPressed(KeyboardEvents events, int code, int guard) {
		for (int pressed : events.codes) {
			if (pressed == code) {
				return true;
			}
		}
		return false;
	}

	/** The number of presses. The guard is not read. */
	int getEventCount(int guard) {
		return codes.length;
	}

	/** The key code of press index. The guard is not read. */
	static int getKeyCode(KeyboardEvents events, int index, int guard) {
		return events.codes[index];
	}

	/** The char typed with press index, -1 for none. The guard is not read. */
	static int getKeyChar(KeyboardEvents events, int index, int guard) {
		return events.chars[index];
	}
}
