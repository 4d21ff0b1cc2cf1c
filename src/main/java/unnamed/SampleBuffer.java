package unnamed;

/**
 * A buffer of audio samples and the index of the next one. index is stored encoded: read as
 * {@code index * 1050179627}, written as {@code v * 2101118595}.
 */
public class SampleBuffer {

	/**
	 * The index is kept encoded; read and write it only through the two multipliers in the class
	 * comment.
	 */
	int index;
}
