package unnamed;

/**
 * Formats a text into a builder by mode: LOWER lower-cases it, UPPER upper-cases it, SENTENCE
 * lower-cases it but for the first letter of each sentence (after '.', '!' or '?'); any other
 * mode leaves it as it is.
 */
public class TextFormatter {

	static final int LOWER = 1;
	static final int UPPER = 2;
	static final int SENTENCE = 3;

	/** Appends text, formatted by mode, to builder and returns what builder then holds. The guard is not read. */
	static String format(String text, int mode, StringBuilder builder, FormatContext context, int guard) {
		// The context carries sentenceStart from one call to the next, so a sentence can run on
		// into the next text.
		for (int index = 0; index < text.length(); ++index) {
			char c = text.charAt(index);
			if (mode == LOWER || mode == SENTENCE && !context.sentenceStart) {
				c = Character.toLowerCase(c);
			} else if (mode == UPPER || mode == SENTENCE && Character.isLetter(c)) {
				c = Character.toUpperCase(c);
				context.sentenceStart = false;
			}
			// This is checked after the case change, so the next sentence starts after the mark.
			if (c == '.' || c == '!' || c == '?') {
				context.sentenceStart = true;
			}
			builder.append(c);
		}
		return builder.toString();
	}

	/** A chat message in sentence case ("hello. WORLD" gives "Hello. World"). */
	static String format(String text) {
		return format(text, SENTENCE, new StringBuilder(text.length()), new FormatContext(), 0);
	}
}
