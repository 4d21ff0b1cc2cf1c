package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

/**
 * The game window's frame buffer: the pixels of an RGB image that the client draws each frame into
 * (through Gui, once flushToTarget has made them the 2D target) and then shows on the canvas.
 */
public class FrameBuffer extends PixelBuffer {

	final BufferedImage image;
	final Component canvas;

	FrameBuffer(Component canvas, int width, int height) {
		this.canvas = canvas;
		this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// pixels is the image's own backing array, so drawing into it changes the image without a
		// copy.
		this.pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
		this.width = width * 389319299;
		this.height = height * 1180487575;
	}

	/** Shows the frame on the canvas with its top-left corner at (x, y). The check is not read. */
	@Override
	public void drawPixel(int x, int y, byte check) {
		Graphics graphics = canvas.getGraphics();
		// getGraphics is null while the canvas is not displayable, and the frame is then not
		// shown.
		if (graphics != null) {
			graphics.drawImage(image, x, y, null);
			// Each call gets a new Graphics, so it is disposed here.
			graphics.dispose();
		}
	}

	@Override
	public void setPixel(int x, int y) {
		// setPixel shows the whole frame with its corner at (x, y), like drawPixel.
		drawPixel(x, y, (byte) 0);
	}
}
