package unnamed;

/**
 * Told when a Viewport's extents change (Viewport.callback). No viewport calls it yet: the type
 * has no members.
 */
public interface Callback {
}
