package unnamed;

/**
 * The index archive of the file server: request (255, a) asks for the index of archive a, and
 * (255, 255) for the master table that lists every archive's index CRC and revision.
 */
public class ArchiveIndex {

    /** The index archive in use. */
    static final ArchiveIndex current = new ArchiveIndex(255);

    /**
     * The id under which the file server keeps the indexes (255). Read as regionId * 1060637953,
     * written as v * -596577535.
     */
    int regionId;

    ArchiveIndex(int archiveId) {
        // Stored encoded. Reading it back with 1060637953 gives the archive id again.
        this.regionId = archiveId * -596577535;
    }
}
