package unnamed;

/**
 * A read cursor with a mark. position is stored scaled and read as {@code position * -803606047};
 * UrlEncoder.syncOffset sets mark to that plain offset.
 */
public class Cursor {

	/**
	 * Compare only position * -803606047, not the field itself.
	 */
	int position;
	int mark;
}
