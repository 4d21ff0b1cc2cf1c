package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import javax.imageio.ImageIO;

/**
 * Images that ship with the client on its class path, at /group/name, in any format ImageIO reads.
 */
public class Resources {

	static final HashMap<String, Texture2> kept = new HashMap<>();

	/**
	 * Loads /group/name as a Texture2, or returns null when there is no such resource or it is not
	 * an image. With keep set the texture is kept, and a later keeping load of the same resource
	 * returns the kept one without reading it again.
	 */
	public static Texture2 load(String name, int group, boolean keep, byte guard) {
		// The group is a numeric folder under the class path root.
		String path = "/" + group + "/" + name;
		if (keep) {
			Texture2 texture = kept.get(path);
			if (texture != null) {
				return texture;
			}
		}
		BufferedImage image;
		// A null stream means the resource is absent. Try-with-resources closes the stream on
		// every path.
		try (InputStream in = Resources.class.getResourceAsStream(path)) {
			if (in == null) {
				return null;
			}
			image = ImageIO.read(in);
		} catch (IOException e) {
			// A read failure throws rather than returning null, so a broken resource stays
			// distinct from a missing one.
			throw new UncheckedIOException(path, e);
		}
		// ImageIO.read gives null when no reader recognises the format.
		if (image == null) {
			return null;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		// getRGB packs one ARGB int per pixel, row by row, with width as the scan length.
		Texture2 texture = new Texture2(width, height, image.getRGB(0, 0, width, height, null, 0, width));
		if (keep) {
			// The kept map is never emptied here, and loads without keep are read again on every
			// call.
			kept.put(path, texture);
		}
		return texture;
	}
}
