package unnamed;

/** The archive reader: the files of an archive by group and file id. */
public abstract class Preferences {

    /** The file's bytes, or null while its group is not loaded. */
    public abstract byte[] getFile(int group, int file, int guard);
}
