package unnamed;

/**
 * The mouse as the game loop sees it this cycle; the client writes it from the canvas listener
 * (InputHandler) once a cycle, before the interface walk. Button codes: 0 none, 1 left, 2 right,
 * 4 the button that counts as the left one unless GameState.altButtonDisabled. Stored encoded
 * (read as `f * R`, written as `v * W`):
 * currentButton, the button held: W 421296419, R 2090434187;
 * mouseX, mouseY, the pointer on the canvas: W 1262488519, R -38255113 and W 2041118215, R -2144333897;
 * clickMode, the button of a press this cycle (0 none): W 811562847, R 1229235359;
 * pressX, pressY, where that press was: W 912368649, R 1422993977 and W 1908192285, R 1243590197.
 */
public class MouseState {

	/**
	 * Each field is written once a cycle and read by multiplying it by its R key from the class
	 * comment.
	 */
	static int currentButton;
	static int mouseX;
	static int mouseY;
	/**
	 * 0 means there was no press this cycle, and pressX and pressY then carry no new press.
	 */
	static int clickMode;
	static int pressX;
	static int pressY;
}
