package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** The game window's listener: closing the window ends the game loop. */
public class WindowHandler extends WindowAdapter {

	@Override
	public void windowClosing(WindowEvent event) {
		// Only clears the flag; run() ends its current cycle, then disposes of the frame.
		client.instance.running = false;
	}

	/** Hands a window event to the method of its kind (PendingLoginEntry.dispatchWindowEvent). */
	void onWindowEvent(WindowEvent event) {
		if (event.getID() == WindowEvent.WINDOW_CLOSING) {
			windowClosing(event);
		}
	}
}
