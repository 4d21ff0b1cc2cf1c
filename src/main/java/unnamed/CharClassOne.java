package unnamed;

/**
 * The first character class of the text-field input filters (TextField filter kind 1): letters.
 * (CharClassTwo, kind 2, adds the digits.)
 */
public class CharClassOne {

	/** True for a letter. The guard is not read. */
	static boolean matches(char c, int guard) {
		// Any Unicode letter counts, not only A to Z.
		return Character.isLetter(c);
	}
}
