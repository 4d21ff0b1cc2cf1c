package unnamed;

/**
 * One file-server request of ResourceLoader. It is keyed (group << 16) + id in one of the loader's
 * request tables (primary links) and, while it waits to be sent as a normal request, also sits in
 * the send queue (secondary links).
 */
public class CacheNode extends LinkedNode {

    /** The archive that receives the reply (null for the master index). */
    EntityMap sprite;
    /** The expected CRC-32 of the reply; written as v * -641212699, read as checksum * 942386925. */
    int checksum;
    /** Spare bytes allocated after the reply, for the version trailer that the archive writes. */
    byte padding;
}
