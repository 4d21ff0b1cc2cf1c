package unnamed;

/** The disk Worker's thread, made by EntityMap when the first disk request is queued. */
public class ThreadHolder {

    /**
     * Null until the first disk request is queued; only one is kept.
     */
    static Thread thread;
}
