package unnamed;

/** The filter of chat text that the client shows (PlayerSync's block 4096). */
public class MathUtils {

	/** text without the characters that the client's fonts cannot show. The guard is not read. */
	static String filter(String text, byte guard) {
		// A null text throws NullPointerException here; the kept characters keep their order.
		StringBuilder kept = new StringBuilder(text.length());
		for (int index = 0; index < text.length(); ++index) {
			char c = text.charAt(index);
			if (WalkingEntity.isDisplayableChar(c, Integer.MIN_VALUE)) {
				kept.append(c);
			}
		}
		return kept.toString();
	}
}
