package unnamed;

/**
 * The texts that client scripts look up by id (opcode 3339), each a BufferHolder read from the
 * config archive (ArchiveStore.archive, group GROUP, file = the id) and kept once read. The file
 * holds the text as a 0-terminated string.
 */
public class HolderCache {

	/** The config archive group that holds the texts. */
	static final int GROUP = 11;

	static final LruCache cache = new LruCache(64);

	/**
	 * The holder of id, or null while the archive does not have its file (not loaded yet, or no
	 * such id); null is not kept, so a later call reads the file. The guard is not read.
	 */
	static BufferHolder get(int id, int guard) {
		BufferHolder holder = (BufferHolder) cache.get(id);
		if (holder != null) {
			return holder;
		}
		// A missing archive reads as no file, so the call returns null until the archive loads.
		byte[] data = ArchiveStore.archive == null ? null : ArchiveStore.archive.getFile(GROUP, id, 0);
		if (data == null) {
			return null;
		}
		holder = new BufferHolder();
		// Only the 0-terminated text is read; bytes after it are ignored.
		holder.text = new Buffer2(data).readStringChecked(0);
		cache.put(holder, id);
		return holder;
	}
}
