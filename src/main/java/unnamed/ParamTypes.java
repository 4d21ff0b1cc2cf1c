package unnamed;

/** Loads and caches the param definitions (ParamType) of the config archive ArchiveStore.archive. */
public class ParamTypes {

	/** The group of the config archive that holds the param definitions, one file per param id. */
	static final int GROUP = 11;

	static final LruCache cache = new LruCache(64);

	/**
	 * The definition of param id: from the cache, else read and cached. A param the archive does
	 * not have gives a definition of an int param with default 0. The guard is not read.
	 */
	static ParamType lookup(int id, byte guard) {
		ParamType paramType = (ParamType) cache.get(id);
		if (paramType != null) {
			return paramType;
		}
		// With no archive or no file, data is null and the definition gets the defaults.
		byte[] data = ArchiveStore.archive == null ? null : ArchiveStore.archive.getFile(GROUP, id, 0);
		paramType = new ParamType(data == null ? null : new Buffer2(data));
		// The default definition is cached too, so a missing param is not looked up in the archive
		// again.
		cache.put(paramType, id);
		return paramType;
	}
}
