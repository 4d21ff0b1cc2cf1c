package unnamed;

/** A holder of buffers; pool keeps the released ones, by key, for reuse. */
public class BufferHolder {

	/** Released holders kept for reuse; the client empties it when it resets. */
	static final LruCache pool = new LruCache(64);

	/** The holder's text, which client scripts look up by id (HolderCache.get, opcode 3339). */
	String text;

	/** The rotated footprint table the holder was made for (RecordComparator.getSource), or null. */
	RotatedShapeTable source;
}
