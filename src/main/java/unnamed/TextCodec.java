package unnamed;

/**
 * The coding of chat text in the player-update packets: the number of characters as a smart (one
 * byte below 128, else two bytes with the top bit set), then that many Windows-1252 bytes.
 */
public class TextCodec {

	/** Reads a coded text from buffer's position. The guard is not read. */
	static String decode(Buffer2 buffer, int guard) {
		// The length must be read first, since it moves the position to the text's first byte.
		int length = Buffer2.readSmartStatic(buffer, (short) 0);
		String text = Strings.decode(buffer.data, buffer.position * 702114061, length, (byte) 0);
		buffer.position += length * -1095856699;
		return text;
	}
}
