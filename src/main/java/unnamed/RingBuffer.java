package unnamed;

/**
 * The last 32 ints written, in a ring. position counts the writes and is stored encoded: read as
 * {@code position * -362269789}, written as {@code v * -612394997}.
 */
public class RingBuffer {

	/**
	 * The length is fixed at 32, while position keeps counting past it.
	 */
	final int[] values = new int[32];
	int position;
}
