package unnamed;

/** The client's input state: the mouse wheel handler on the game canvas. */
public class InputState {

	/** The handler attached to the canvas, or null before the window has one. */
	static MouseWheelHandler handler;
}
