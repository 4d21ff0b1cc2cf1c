package unnamed;

/** Character helpers for text that goes out in the client's one-byte codec. */
public class RegistryKey {

	/**
	 * The one Windows-1252 byte for c; a char that the codec cannot hold becomes '?'.
	 */
	public static byte encodeChar(char c, byte guard) {
		// Windows-1252 gives every char one byte, or the '?' replacement, so index 0 is the whole
		// result.
		return String.valueOf(c).getBytes(Strings.CP1252)[0];
	}
}
