package unnamed;

/**
 * The textures by id (AnimatedTexture), kept once read; the client empties the cache when it
 * resets.
 */
public class TextureCache {

	/** The textures archive: one group a texture, its definition (AnimatedTexture's format) in file 0. */
	static final int ARCHIVE = 9;
	/** The side of a texture's pixels, and the brightness they are decoded with (Rasterizer2.adjustBrightness). */
	static final int SIZE = 64;
	static final double BRIGHTNESS = 0.8D;

	/**
	 * Holds at most 64 textures at a time.
	 */
	static final LruCache cache = new LruCache(64);

	/**
	 * The texture with this id: its definition, read from the textures archive on first use, with
	 * its pixels decoded from its sprite (the sprite archive's group the definition names) once
	 * that is here. Null while the definition is not loaded.
	 */
	static AnimatedTexture get(int id) {
		AnimatedTexture texture = (AnimatedTexture) cache.get(id);
		if (texture == null) {
			Preferences archive = client.renderSlots[ARCHIVE];
			// A missing archive or file reads as not loaded yet, and nothing is cached, so a later
			// call tries again.
			byte[] data = archive == null ? null : archive.getFile(id, 0, 0);
			if (data == null) {
				return null;
			}
			texture = new AnimatedTexture(new Buffer2(data));
			// Cached before its pixels arrive, so later calls only retry the pixels.
			cache.put(texture, id);
		}
		// Pixels wait for the sprite archive; until it is here, the texture is returned without
		// them.
		if (!texture.isLoaded() && client.renderSlots[client.SPRITE_ARCHIVE] != null) {
			texture.loadPixels(BRIGHTNESS, SIZE, client.renderSlots[client.SPRITE_ARCHIVE]);
		}
		return texture;
	}

	/** Empties the cache (ClientShutdown.shutdown). The guard is not read. */
	static void reset(int guard) {
		cache.clear();
	}
}
