package unnamed;

/**
 * A builder of sprite records (AbstractRecordBuilder). The code reaches builders only through
 * their static helpers, so the type declares nothing of its own.
 */
public interface Renderable2 {
}
