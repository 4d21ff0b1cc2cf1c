package unnamed;

/**
 * Abstract base of linkable entries carrying a flags field.
 */
public abstract class BaseEntry extends LinkedNode {

    int flags;

    /**
     * Package-private, so subclasses can only be declared in this package.
     */
    BaseEntry() {
    }
}
