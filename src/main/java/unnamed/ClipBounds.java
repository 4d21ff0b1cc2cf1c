package unnamed;

/**
 * The size ByteUtils.drawSpan clips its spans to. Stored encoded: width written as
 * {@code v * 912368649}, read as {@code width * 1422993977}; height written as
 * {@code v * 1908192285}, read as {@code height * 1243590197}.
 */
public class ClipBounds {

	/**
	 * Assign only encoded values; a plain width reads back as a different number.
	 */
	static int width;
	static int height;
}
