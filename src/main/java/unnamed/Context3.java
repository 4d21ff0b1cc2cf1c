package unnamed;

/** The holder of one open file of the disk cache, which shutdown closes. */
public class Context3 {

    /** The open file, or null. */
    static BufferedFile current;
}
