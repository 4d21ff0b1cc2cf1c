package unnamed;

import java.awt.image.BufferedImage;

/** A surface the rasterizer draws into: an image of the given size, until it is closed. */
public class SurfaceState {

	BufferedImage image;

	SurfaceState(int width, int height) {
		// TYPE_INT_RGB has no alpha channel, so every pixel is opaque.
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	/** A surface over an image that is drawn elsewhere too: the client's frame (FrameBuffer.image). */
	SurfaceState(BufferedImage image) {
		this.image = image;
	}

	/** Frees the image; a closed surface holds none. The guard is not read. */
	void close(byte guard) {
		if (image != null) {
			// For the frame's image, this flushes an image that is still drawn elsewhere.
			image.flush();
			// Clearing the image makes a second close do nothing.
			image = null;
		}
	}
}
