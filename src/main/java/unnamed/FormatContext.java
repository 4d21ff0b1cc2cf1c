package unnamed;

/** What TextFormatter carries from one character to the next: whether a sentence starts there. */
public class FormatContext {

	boolean sentenceStart = true;

	/** Ready for a new text. The guard is not read. */
	void reset(int guard) {
		sentenceStart = true;
	}
}
