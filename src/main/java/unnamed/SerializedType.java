package unnamed;

/** A value type whose values travel through its serializer (SoundUtils.resolveValue reads one). */
public class SerializedType {

	/**
	 * This is set once at construction and never replaced.
	 */
	final Serializer serializer;

	SerializedType(Serializer serializer) {
		this.serializer = serializer;
	}
}
