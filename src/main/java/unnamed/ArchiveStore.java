package unnamed;

/** The config archive that the definition loaders read from. */
public class ArchiveStore {

    /**
     * Null until it is set. AnimationLoader reads null as a file that is not there.
     */
    public static Preferences archive;
}
