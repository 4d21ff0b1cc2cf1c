package unnamed;

/** The colour tags of the client's texts. */
public class TextFormat {

	/** The tag that shows the text after it in the colour rgb (0xRRGGBB). The guard is not read. */
	static String colorTag(int rgb, byte guard) {
		// toHexString drops leading zeros, so 0x0000ff gives "<col=ff>".
		return "<col=" + Integer.toHexString(rgb) + ">";
	}
}
