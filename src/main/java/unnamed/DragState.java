package unnamed;

/**
 * One mouse snapshot a frame (WidgetManager takes it from MouseState before its walk): the button
 * held, the position, the button and position of a press this frame, and the wheel turns. Every
 * component of the walk hit-tests against the same snapshot.
 */
public class DragState {

	/**
	 * 0 when no button is held.
	 */
	int heldButton;
	int mouseX;
	int mouseY;
	/**
	 * clickX and clickY only mean something while this is not 0.
	 */
	int clickButton;
	int clickX;
	int clickY;
	int scrollDelta;

	/** Takes the snapshot into state. The guard is not read. */
	static void capture(DragState state, int heldButton, int mouseX, int mouseY, int clickButton, int clickX, int clickY, int scrollDelta, int guard) {
		// Every field is overwritten, so nothing of the previous frame's snapshot is left.
		state.heldButton = heldButton;
		state.mouseX = mouseX;
		state.mouseY = mouseY;
		state.clickButton = clickButton;
		state.clickX = clickX;
		state.clickY = clickY;
		state.scrollDelta = scrollDelta;
	}

	// The guards below are not read.

	int getMouseX(byte guard) {
		return mouseX;
	}

	int getMouseY(int guard) {
		return mouseY;
	}

	/** The button of a press this frame, 0 for none. */
	int getClickButton(int guard) {
		return clickButton;
	}

	int getClickX(byte guard) {
		return clickX;
	}

	int getClickY(int guard) {
		return clickY;
	}

	/** The button held now, 0 for none. */
	int getHeldButton(int guard) {
		return heldButton;
	}

	/** The wheel's turns this frame, positive towards the user. */
	int getScrollDelta(byte guard) {
		return scrollDelta;
	}
}
