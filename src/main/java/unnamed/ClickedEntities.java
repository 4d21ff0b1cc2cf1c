package unnamed;

/**
 * The entities under the mouse in the frame being drawn: the model draw code adds the tag of each
 * model it finds under the mouse with its depth, and the client reads the list for its menu. A
 * tag is kept once, with the nearest depth it was found at.
 */
public class ClickedEntities {

    static final int CAPACITY = 1000;

    static final long[] tags = new long[CAPACITY];

    static final int[] depths = new int[CAPACITY];

    static int count;

    /**
     * Records tag at depth. A tag already in the list keeps the smaller depth; a full list takes no
     * more.
     */
    public static void add(long tag, int depth, int guard) {
        // This is a linear search, so each add costs up to count compares.
        for (int i = 0; i < count; ++i) {
            if (tags[i] == tag) {
                // Only a nearer depth replaces the stored one; an equal or farther depth changes
                // nothing.
                if (depth < depths[i]) {
                    depths[i] = depth;
                }
                return;
            }
        }
        // Once 1000 tags are held, new tags are dropped, but tags already listed can still get
        // nearer depths.
        if (count < CAPACITY) {
            tags[count] = tag;
            depths[count] = depth;
            ++count;
        }
    }

    /**
     * Empties the list; the client does it before each frame is drawn.
     */
    public static void clear() {
        // The arrays keep their old values; only entries below count are ever read.
        count = 0;
    }
}
