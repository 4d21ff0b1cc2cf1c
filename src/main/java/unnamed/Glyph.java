package unnamed;

/**
 * One character of laid-out text (TextBuffer.entries): the character and where the layout put
 * it. The position is stored encoded: x is read as {@code x * -724223965} and y as
 * {@code y * 1839316601} (written as {@code v * -1084672117} and {@code v * -170636343}).
 */
public class Glyph {

	char character;
	int x;
	int y;

	/**
	 * The position stays 0 until the layout writes it encoded.
	 */
	Glyph(char character) {
		this.character = character;
	}
}
