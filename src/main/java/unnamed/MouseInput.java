package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Where the mouse is over the game canvas, for the mouse-pick code. x and y are canvas pixels,
 * stored encoded: x is read as {@code x * 1376644555}, y as {@code y * 1170217135}. inactive is set
 * while the mouse is off the canvas, when there is nothing to pick.
 */
public class MouseInput extends MouseAdapter {

	static int x;
	static int y;
	/**
	 * This field is volatile because AWT listeners write it and the game loop reads it. It starts
	 * true, so nothing is picked before the mouse enters the canvas.
	 */
	static volatile boolean inactive = true;

	/** Starts following the mouse over component. */
	static MouseInput attach(Component component) {
		MouseInput input = new MouseInput();
		// Moves and drags arrive only through the motion listener, so both listeners are needed.
		component.addMouseListener(input);
		component.addMouseMotionListener(input);
		return input;
	}

	private static void moveTo(MouseEvent event) {
		// Pixels are stored encoded, multiplied by their write keys.
		x = event.getX() * -750923805;
		y = event.getY() * 1000488527;
		inactive = false;
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		moveTo(event);
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		moveTo(event);
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		moveTo(event);
	}

	@Override
	public void mouseExited(MouseEvent event) {
		// Leaving the canvas keeps the last x and y, and only sets the flag.
		inactive = true;
	}

	@Override
	public void mousePressed(MouseEvent event) {
		moveTo(event);
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		moveTo(event);
	}
}
