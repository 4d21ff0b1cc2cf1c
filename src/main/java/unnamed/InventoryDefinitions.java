package unnamed;

/**
 * The item container definitions (InventoryDefinition), read from the config archive
 * (ArchiveStore.archive) and kept once read.
 */
public class InventoryDefinitions {

	/** The config archive group that holds the definitions, one file a container id. */
	static final int GROUP = 14;

	static final LruCache cache = new LruCache(64);

	/**
	 * The definition of container id. While the archive does not have the file (not loaded yet,
	 * or no such id) an empty definition (0 slots) comes back and nothing is kept, so a later call
	 * reads the file. The guard is not read.
	 */
	static InventoryDefinition get(int id, byte guard) {
		// Definitions are cached by container id.
		InventoryDefinition definition = (InventoryDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}
		byte[] data = ArchiveStore.archive == null ? null : ArchiveStore.archive.getFile(GROUP, id, 0);
		if (data == null) {
			return new InventoryDefinition();
		}
		// If parsing throws, the exception propagates and nothing is cached, so a later call tries
		// the file again.
		definition = new InventoryDefinition(new Buffer2(data));
		// put takes the value first, then the key.
		cache.put(definition, id);
		return definition;
	}
}
