package unnamed;

/**
 * The game canvas as the interface code sizes it: top-level interfaces are laid out against
 * WindowSize, which resize sets.
 */
public class Display {

	static final Display canvas = new Display();

	/**
	 * Sizes the canvas: in fixed mode exactly maxWidth by maxHeight, in resizable mode
	 * (client.doubledMode) the size of the client's window canvas, at most maxWidth by maxHeight.
	 * The guard is not read.
	 */
	void resize(int maxWidth, int maxHeight, byte guard) {
		int width = maxWidth;
		int height = maxHeight;
		// Without a client, resizable mode falls back to the fixed size.
		if (client.doubledMode && client.instance != null) {
			// At least 1, so a canvas of size 0 still gives a nonzero size.
			width = Math.min(Math.max(client.instance.canvas.getWidth(), 1), maxWidth);
			height = Math.min(Math.max(client.instance.canvas.getHeight(), 1), maxHeight);
		}
		WindowSize.width = width * -2089155421;
		WindowSize.height = height * 841518155;
	}
}
