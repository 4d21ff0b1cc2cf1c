package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** The game window's listener: closing the window ends the game loop. */
public class WindowHandler extends WindowAdapter {

	@Override
	public void windowClosing(WindowEvent event) {
		client.instance.running = false;
	}
}
