package unnamed;

/**
 * The kind of a work challenge that the game server sends, which names the Codec that answers it
 * (ModelLoader.newDecoder). id is stored encoded: read as {@code id * 1928617345}.
 */
public class CodecId {

	/** The nonce search that ByteCodec answers. */
	static final CodecId NONCE_SEARCH = new CodecId(0);

	final int id;

	CodecId(int id) {
		// The id is stored times the write multiplier; the class comment gives the one that reads
		// it.
		this.id = id * 47309441;
	}
}
