package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One store of the disk cache: the entries of one archive (its groups by group id), or the store
 * of archive indexes (by archive id). Every store keeps its entries in one data file shared by all
 * stores, and finds them through its own index file.
 *
 * <p>The index file has a 10-byte record per entry id: the entry's offset in the data file (6
 * bytes) and its length (4 bytes), big-endian; length 0 means no entry. In the data file each entry
 * starts with a 9-byte header (store id u8, entry id i32, length i32) that a read checks, then its
 * bytes. A new copy that fits in the old one's place overwrites it; a longer one is added at the
 * end of the data file.
 */
public class TextureAtlas {

    /**
     * Six bytes of offset and four of length, so entry e's record starts at e * 10.
     */
    static final int RECORD_SIZE = 10;
    /**
     * Store id (1 byte), entry id (4 bytes) and length (4 bytes), before the entry's bytes.
     */
    static final int HEADER_SIZE = 9;

    /** This store's id, kept in each entry's header (the archive id, or 255 for indexes). */
    final int storeId;
    /** The data file shared by every store; reads and writes of all stores lock it. */
    final BufferedFile data;
    /** This store's index file. */
    final BufferedFile index;
    /** The longest entry this store accepts; a longer recorded length counts as damage. */
    final int maxSize;

    public TextureAtlas(int storeId, BufferedFile data, BufferedFile index, int maxSize) {
        this.storeId = storeId;
        this.data = data;
        this.index = index;
        this.maxSize = maxSize;
    }

    /**
     * The bytes stored under entry, or null when there are none, the copy is damaged or the files
     * cannot be read. The guard is not read.
     */
    public static byte[] loadBytes(TextureAtlas atlas, int entry, int guard) {
        // Locks the shared data file rather than this store, so stores sharing it never interleave
        // their seeks and reads. readRecord relies on this lock.
        synchronized (atlas.data) {
            try {
                long[] record = atlas.readRecord(entry);
                if (record == null) {
                    return null;
                }
                long offset = record[0];
                int length = (int) record[1];
                RandomAccessFile file = atlas.data.file;
                // A record pointing past the end of the file reads as no entry instead of ending
                // in a short read.
                if (offset + HEADER_SIZE + length > file.length()) {
                    return null;
                }
                file.seek(offset);
                // The header must repeat the store, entry and length; otherwise the bytes belong
                // to something else. The check stops at the first mismatch.
                if (file.readUnsignedByte() != atlas.storeId || file.readInt() != entry || file.readInt() != length) {
                    return null;
                }
                byte[] bytes = new byte[length];
                file.readFully(bytes);
                return bytes;
            } catch (IOException e) {
                // Read errors count as an absent entry and are not passed on.
                return null;
            }
        }
    }

    /** Stores bytes under entry. Returns false when they are too long or cannot be written. */
    public boolean write(int entry, byte[] bytes) {
        // A negative id has no record place; it is rejected before the lock is taken.
        if (entry < 0 || bytes.length > this.maxSize) {
            return false;
        }
        // Both files are updated under the lock that loadBytes also takes, so a read never sees
        // half of a write.
        synchronized (this.data) {
            try {
                RandomAccessFile file = this.data.file;
                long[] record = this.readRecord(entry);
                long offset;
                // The old place is reused only if the new bytes fit in it and it lies wholly in
                // the file; otherwise the bytes are appended.
                if (record != null && record[1] >= bytes.length && record[0] + HEADER_SIZE + record[1] <= file.length()) {
                    offset = record[0];
                } else {
                    offset = file.length();
                }
                // The data is written before the index record, so the index never points at bytes
                // not yet written.
                file.seek(offset);
                file.writeByte(this.storeId);
                file.writeInt(entry);
                file.writeInt(bytes.length);
                file.write(bytes);

                RandomAccessFile indexFile = this.index.file;
                byte[] out = new byte[RECORD_SIZE];
                // Big-endian 48-bit offset: i = 0 takes bits 40 to 47.
                for (int i = 0; i < 6; i++) {
                    out[i] = (byte) (offset >>> 8 * (5 - i));
                }
                out[6] = (byte) (bytes.length >>> 24);
                out[7] = (byte) (bytes.length >>> 16);
                out[8] = (byte) (bytes.length >>> 8);
                out[9] = (byte) bytes.length;
                // The long multiply keeps large ids from overflowing int.
                indexFile.seek((long) entry * RECORD_SIZE);
                indexFile.write(out);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * The index record of entry as {offset, length}, or null when the entry is absent or its
     * record is out of range. The caller holds the data file's lock.
     */
    long[] readRecord(int entry) throws IOException {
        RandomAccessFile indexFile = this.index.file;
        long at = (long) entry * RECORD_SIZE;
        // A record beyond the end of the index file is an entry that was never written.
        if (entry < 0 || at + RECORD_SIZE > indexFile.length()) {
            return null;
        }
        byte[] in = new byte[RECORD_SIZE];
        indexFile.seek(at);
        indexFile.readFully(in);
        long offset = 0;
        for (int i = 0; i < 6; i++) {
            // Masking with 0xff stops negative bytes from sign-extending into the offset.
            offset = offset << 8 | in[i] & 0xff;
        }
        int length = (in[6] & 0xff) << 24 | (in[7] & 0xff) << 16 | (in[8] & 0xff) << 8 | in[9] & 0xff;
        // Zero means no entry. A negative length (top bit set) or one over maxSize counts as
        // damage.
        if (length <= 0 || length > this.maxSize) {
            return null;
        }
        return new long[] {offset, length};
    }
}
