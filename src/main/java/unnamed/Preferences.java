package unnamed;

/**
 * The archive reader: the files of an archive by group and file id.
 *
 * <p>An archive is a set of groups; each group is one packed container that holds one or more
 * files. The archive's index (decoded by {@link #applyData}) lists the groups with their CRC,
 * version and file ids. A subclass (EntityMap) fetches a group's packed bytes, from the disk cache
 * or the file server, into {@link #cachedObjects}; this class unpacks them into files on demand.
 *
 * <p>The index, once its container is unpacked (see {@link Compression#unwrap}), reads:
 * <pre>
 *   format        u8      5, 6 or 7
 *   revision      i32     formats 6 and 7 only
 *   flags         u8      bit 0: the index carries name hashes
 *   groupCount    u16 (format 7: i32)
 *   group ids     groupCount deltas, u16 (format 7: i32); each id is the previous id plus the delta
 *   group names   groupCount i32 name hashes        (flags bit 0 only)
 *   crcs          groupCount i32: CRC-32 of each group's container
 *   versions      groupCount i32: each group's version
 *   file counts   groupCount u16 (format 7: i32)
 *   file ids      per group, fileCount deltas, u16 (format 7: i32)
 *   file names    per group, fileCount i32 name hashes (flags bit 0 only)
 * </pre>
 * All numbers are big-endian. Every per-group table is indexed by group id, so its length is the
 * highest group id plus one; ids that the index does not list have no entry there.
 *
 * <p>A group with one file holds that file's bytes as its whole (unpacked) content. A group with
 * more files holds the files one after another, in the order of their ids, followed by one i32
 * length per file in the same order.
 */
public abstract class Preferences {

    /** The ids of the groups that the index lists, in ascending order. */
    int[] versions;
    /** Per group id: the CRC-32 of the group's container. */
    int[] crcs;
    /** Per group id: the group's version, kept as the trailer of the disk copy. */
    int[] trailers;
    /** Per group id: the number of files in the group (0 for ids the index does not list). */
    int[] sizes;
    /** Per group id: the ids of the group's files in ascending order, or null for an unlisted id. */
    int[][] indexes;
    /** Per group id: the name hashes of the group's files, or null (index without names). */
    int[][] tables;
    /** Per group id: the name hash of the group, or null for an index without names. */
    int[] nameHashes;
    /**
     * Per group id: the packed group as fetched (its container followed by the version trailer),
     * a byte[] or a ByteChunk, or null while it is not here.
     */
    Object[] cachedObjects;
    /** Per group id: the group's unpacked files by file id (byte[]), or null before unpacking. */
    Object[][] bundles;
    /** When set, a group's packed bytes are dropped once it is unpacked into files. */
    final boolean releasePacked;
    /** When set, a file is dropped from memory once it has been handed out by getFile. */
    final boolean releaseFiles;

    Preferences(boolean releasePacked, boolean releaseFiles) {
        this.releasePacked = releasePacked;
        this.releaseFiles = releaseFiles;
    }

    /**
     * Fetches the packed bytes of group into cachedObjects: at once when a local copy is at hand,
     * otherwise later, when the file server's answer arrives. EntityMap throws for a guard of
     * 1284385685 or more, so callers pass a smaller value.
     */
    abstract void loadGroup(int group, int guard);

    /** Fetches the packed bytes of group, as loadGroup does, for a single file that is read. */
    abstract void requestFile(int group);

    /** Fetches the packed bytes of group, as loadGroup does, for a caller that polls for them. */
    abstract void requestPriority(int group);

    /** Fetches the packed bytes of group, as loadGroup does, for a caller that cannot wait. */
    abstract void requestUrgent(int group);

    /**
     * Decodes the archive's index from its container (see the class comment for the layout) and
     * replaces every table with the new one. Groups and files loaded before are dropped. A format
     * other than 5 to 7 throws. The guard is not read.
     */
    static void applyData(Preferences archive, byte[] data, int guard) {
        // The container is unwrapped first, because the format byte is the first byte of the
        // unpacked index.
        Buffer2 buffer = new Buffer2(Compression.unwrap(data, (byte) 0));
        int format = buffer.readUnsignedByte(-346779531);
        // This throws before any field of archive is touched, so the archive keeps its previous
        // tables.
        if (format < 5 || format > 7) {
            throw new RuntimeException("index format " + format);
        }
        // The revision is read only to move past it and is not kept.
        if (format >= 6) {
            Buffer2.readIntBig(buffer, (byte) 1);
        }
        boolean wide = format >= 7;
        int flags = buffer.readUnsignedByte(-346779531);
        boolean named = (flags & 1) != 0;

        // Group ids are delta coded. For example, deltas 0, 2, 1 give ids 0, 2, 3.
        int count = readCount(buffer, wide);
        int[] ids = new int[count];
        // last starts at -1, so an index with no groups gives slots 0 and empty tables.
        int last = -1;
        int id = 0;
        for (int i = 0; i < count; i++) {
            id += readCount(buffer, wide);
            ids[i] = id;
            // The table sizes come from the largest id seen, not from the last one, so a negative
            // delta cannot shrink them.
            if (id > last) {
                last = id;
            }
        }
        // For example, ids 0, 2, 3 give 4 slots. Slot 1 then keeps crc 0, size 0 and null file
        // ids.
        int slots = last + 1;
        int[] crcs = new int[slots];
        int[] versions = new int[slots];
        int[] sizes = new int[slots];
        int[][] fileIds = new int[slots][];
        int[][] fileNames = new int[slots][];
        int[] groupNames = null;
        Object[] groups = new Object[slots];
        Object[][] files = new Object[slots][];

        if (named) {
            groupNames = new int[slots];
            for (int i = 0; i < slots; i++) {
                groupNames[i] = -1;
            }
            // The buffer has no markers, so each table must be read in full, in listed order, in
            // exactly the layout's order.
            for (int i = 0; i < count; i++) {
                groupNames[ids[i]] = Buffer2.readIntBig(buffer, (byte) 1);
            }
        }
        for (int i = 0; i < count; i++) {
            crcs[ids[i]] = Buffer2.readIntBig(buffer, (byte) 1);
        }
        for (int i = 0; i < count; i++) {
            versions[ids[i]] = Buffer2.readIntBig(buffer, (byte) 1);
        }
        for (int i = 0; i < count; i++) {
            sizes[ids[i]] = readCount(buffer, wide);
        }
        // Each group's file ids are delta coded from 0 again, the same way as the group ids.
        for (int i = 0; i < count; i++) {
            int group = ids[i];
            int fileCount = sizes[group];
            int[] list = new int[fileCount];
            int fileId = 0;
            int lastFile = -1;
            for (int j = 0; j < fileCount; j++) {
                fileId += readCount(buffer, wide);
                list[j] = fileId;
                if (fileId > lastFile) {
                    lastFile = fileId;
                }
            }
            fileIds[group] = list;
            // The array is sized by the highest file id plus one, so a file id indexes it
            // directly. For example, file ids 0 and 5 give length 6.
            files[group] = new Object[lastFile + 1];
        }
        // The name hashes come after every group's file ids. hashes[j] names fileIds[group][j],
        // and getValue relies on that pairing.
        if (named) {
            for (int i = 0; i < count; i++) {
                int group = ids[i];
                int[] hashes = new int[fileIds[group].length];
                for (int j = 0; j < hashes.length; j++) {
                    hashes[j] = Buffer2.readIntBig(buffer, (byte) 1);
                }
                fileNames[group] = hashes;
            }
        }

        // The fields are only set once the whole index has decoded, so an exception part way
        // leaves the old tables. The new cachedObjects and bundles drop every loaded group.
        archive.versions = ids;
        archive.crcs = crcs;
        archive.trailers = versions;
        archive.sizes = sizes;
        archive.indexes = fileIds;
        // Without names, tables is an array of nulls rather than null, so getValue still returns
        // -1 for each group.
        archive.tables = named ? fileNames : new int[slots][];
        archive.nameHashes = groupNames;
        archive.cachedObjects = groups;
        archive.bundles = files;
    }

    /** A count or delta of the index: u16, or i32 in format 7. */
    static int readCount(Buffer2 buffer, boolean wide) {
        // In formats 5 and 6 a delta is 0..65535, so one step can never lower an id.
        return wide ? Buffer2.readIntBig(buffer, (byte) 1) : Buffer2.readUnsignedShort2(buffer, 0);
    }

    /** The ids of group's files in ascending order, or null when the index does not list group. */
    static int[] getFileIds(Preferences archive, int group, int guard) {
        if (archive.indexes == null || group < 0 || group >= archive.indexes.length) {
            return null;
        }
        return archive.indexes[group];
    }

    /** The number of groups that the index lists. */
    static int groupCount(Preferences archive, byte guard) {
        // versions holds only the listed ids, so this counts listed groups, not slots.
        return archive.versions == null ? 0 : archive.versions.length;
    }

    /**
     * The number of group ids (the highest listed id plus one): every group id is below it, and
     * ids that the index skips are simply not listed.
     */
    static int getFileCount(Preferences archive, byte guard) {
        // Unlisted ids count here too. For ids 0, 2, 3 this gives 4, while groupCount gives 3.
        return archive.cachedObjects == null ? 0 : archive.cachedObjects.length;
    }

    /**
     * The number of file ids of group (its highest file id plus one), so every file id of the
     * group is below it; 0 for a group that the index does not list.
     */
    int getFileCount(int group, int guard) {
        if (this.bundles == null || group < 0 || group >= this.bundles.length || this.bundles[group] == null) {
            return 0;
        }
        return this.bundles[group].length;
    }

    /**
     * The bytes of file `file` of group, or null while its group is not loaded (the group is asked
     * for then, so a later call finds it) and for ids that the index does not list. With
     * releaseFiles set, the file is dropped from memory once handed out. The guard is not read.
     */
    public byte[] getFile(int group, int file, int guard) {
        // Once isListed is true, bundles[group] is non-null and file is in its bounds.
        if (!this.isListed(group, file)) {
            return null;
        }
        if (this.bundles[group][file] == null) {
            // The first try uses what is already fetched. loadGroup may fill cachedObjects at once
            // from a local copy, so one more try follows. Guard 0 stays below the value at which
            // EntityMap throws.
            if (!this.unpackGroup(group)) {
                this.loadGroup(group, 0);
                if (!this.unpackGroup(group)) {
                    return null;
                }
            }
        }
        byte[] data = (byte[]) this.bundles[group][file];
        if (data == null) {
            return null;
        }
        // With releaseFiles set, the caller gets the held array itself. The slot is emptied, so
        // the next call must unpack the group again.
        if (this.releaseFiles) {
            this.bundles[group][file] = null;
            return data;
        }
        // The caller gets a copy, so writing into it cannot change what later calls return.
        return data.clone();
    }

    /**
     * True when file `file` of group can be read now. When its group is not here yet, the group is
     * asked for and the caller is expected to ask again later. The guard is not read.
     */
    boolean accepts(int group, int file, byte guard) {
        if (!this.isListed(group, file)) {
            return false;
        }
        // A packed group counts as readable, because getFile can unpack it without fetching.
        if (this.bundles[group][file] != null || this.cachedObjects[group] != null) {
            return true;
        }
        // requestPriority may fill cachedObjects at once, so the slot is checked again.
        this.requestPriority(group);
        return this.cachedObjects[group] != null;
    }

    /** Drops every group and file held in memory; the index stays, so they can be fetched again. */
    void close(byte guard) {
        // Only the contents are nulled. The arrays and their lengths stay, so isListed and
        // getFileCount still answer.
        if (this.cachedObjects != null) {
            for (int i = 0; i < this.cachedObjects.length; i++) {
                this.cachedObjects[i] = null;
            }
        }
        if (this.bundles != null) {
            for (int i = 0; i < this.bundles.length; i++) {
                if (this.bundles[i] != null) {
                    for (int j = 0; j < this.bundles[i].length; j++) {
                        this.bundles[i][j] = null;
                    }
                }
            }
        }
    }

    /** True when the index lists group and lists file as one of its files. */
    boolean isListed(int group, int file) {
        if (this.bundles == null || group < 0 || group >= this.bundles.length) {
            return false;
        }
        Object[] files = this.bundles[group];
        if (files == null || file < 0 || file >= files.length) {
            return false;
        }
        // The bounds test is not enough, because file ids can skip numbers. For example, ids 0 and
        // 5 give length 6, but 1 to 4 are not listed.
        for (int id : this.indexes[group]) {
            if (id == file) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unpacks group's packed bytes into its files (see the class comment for the layout). Returns
     * false while the packed bytes are not here. With releasePacked set, the packed bytes are
     * dropped afterwards. A group whose file lengths do not fit its size throws.
     */
    boolean unpackGroup(int group) {
        Object packed = this.cachedObjects[group];
        if (packed == null) {
            return false;
        }
        // The bytes are unwrapped before releasePacked drops them. After the drop, unpacking this
        // group again needs a new fetch.
        byte[] data = Compression.unwrap(ByteChunk.bytesOf(packed), (byte) 0);
        if (this.releasePacked) {
            this.cachedObjects[group] = null;
        }
        int[] ids = this.indexes[group];
        Object[] files = this.bundles[group];
        // A single file is the whole content, and there is no length table after it.
        if (ids.length == 1) {
            files[ids[0]] = data;
            return true;
        }
        // For example, 3 files in 100 bytes put the lengths at 88..99 and the file data at 0..87.
        int tableStart = data.length - 4 * ids.length;
        if (tableStart < 0) {
            throw new RuntimeException("group " + group + " is too short for " + ids.length + " files");
        }
        Buffer2 lengths = new Buffer2(data);
        // position is kept in multiplied form, so the plain offset is multiplied by this constant
        // to store it.
        lengths.position = tableStart * -1095856699;
        int offset = 0;
        for (int i = 0; i < ids.length; i++) {
            int length = Buffer2.readIntBig(lengths, (byte) 1);
            // A negative length, or one that runs into the length table, throws instead of copying
            // table bytes as file data.
            if (length < 0 || offset + length > tableStart) {
                throw new RuntimeException("group " + group + " file " + ids[i] + " runs past the group");
            }
            byte[] file = new byte[length];
            System.arraycopy(data, offset, file, 0, length);
            // Files are laid out in the order of ids, so the i-th length belongs to ids[i].
            files[ids[i]] = file;
            offset += length;
        }
        return true;
    }

    /**
     * The name hash that an index keeps for a group or file name: h = 31 * h + c over the name's
     * characters, lower-cased (for ASCII names, name.toLowerCase().hashCode()).
     */
    static int hashName(String name) {
        int hash = 0;
        for (int i = 0; i < name.length(); i++) {
            // The int arithmetic wraps on overflow. For example, "ab" gives 31 * 97 + 98 = 3105.
            hash = 31 * hash + Character.toLowerCase(name.charAt(i));
        }
        return hash;
    }

    /**
     * The id of the group named name, or -1 when the index has no names or no such group. The
     * guard is not read.
     */
    static int getId(Preferences archive, String name, int guard) {
        if (archive.nameHashes == null || archive.versions == null) {
            return -1;
        }
        int hash = hashName(name);
        // Only listed ids are scanned, in ascending order, so on equal hashes the lowest id wins.
        for (int group : archive.versions) {
            if (archive.nameHashes[group] == hash) {
                return group;
            }
        }
        return -1;
    }

    /**
     * The id of the file named name in group, or -1 when the group has no names or no such file.
     * The guard is not read.
     */
    int getValue(int group, String name, byte guard) {
        if (this.tables == null || group < 0 || group >= this.tables.length || this.tables[group] == null) {
            return -1;
        }
        int hash = hashName(name);
        int[] hashes = this.tables[group];
        // The first matching hash wins, and its position gives the file id.
        for (int i = 0; i < hashes.length; i++) {
            if (hashes[i] == hash) {
                return this.indexes[group][i];
            }
        }
        return -1;
    }

    /** True when the index lists a group named group with a file named file. The guard is not read. */
    boolean contains(String group, String file, int guard) {
        int groupId = getId(this, group, guard);
        // Both names must be found, so an index without names always gives false.
        return groupId >= 0 && this.getValue(groupId, file, (byte) 0) >= 0;
    }

    /**
     * The index that TokenKinds.decodeIndex reads. Stored encoded: read as index * -442718787,
     * written as v * 2034482581.
     */
    int index;
}
