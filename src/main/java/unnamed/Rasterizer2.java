package unnamed;

/**
 * The 3D rasterizer's shared state and tables: the projection (centre and zoom), the clip edges,
 * the sine/cosine tables of a 2048-step turn, the HSL colour palette, and the per-draw
 * {@link RasterizerState}. Its triangle calls go to the {@link TriangleRasterizer} stand-in, which
 * draws into the 2D raster target of {@link Gui}.
 */
public class Rasterizer2 {

	/** sin(i * 2pi / 2048) with 16 fractional bits, for i in 0..2047. */
	public static final int[] sinTable = new int[2048];

	/** cos(i * 2pi / 2048) with 16 fractional bits, for i in 0..2047. */
	public static final int[] cosTable = new int[2048];

	/** The same sines as floats. */
	public static final float[] sine = new float[2048];

	/** The same cosines as floats. */
	public static final float[] cosine = new float[2048];

	/** RGB of each 16-bit HSL colour: hue 6 bits, saturation 3 bits, lightness 7 bits. */
	public static final int[] colorPalette = new int[65536];

	/** 65536 / i for i in 1..2047 (entry 0 is 0). */
	public static final int[] divisionTable = new int[2048];

	/** The brightness the palette is built with: the exponent applied to each channel. */
	static final double BRIGHTNESS = 0.8D;

	/** The per-draw state. */
	public static final RasterizerState state = new RasterizerState();

	/** The surface of the current frame. */
	public static final RasterTarget target = new RasterTarget();

	/** Where the camera axis meets the target, in target pixels (the centre of the scene view). */
	static int centerX = 256;
	static int centerY = 167;

	/** The projection scale: a point at depth zoom is drawn at its own size. */
	static int zoom = 512;

	/** Set while the scene is drawn by a hardware renderer instead of this one. */
	static boolean hardwareMode;

	static {
		for (int i = 0; i < 2048; i++) {
			// 0.0030679615 is 2pi / 2048, one step of the table.
			double angle = i * 0.0030679615D;
			// The cast truncates toward zero. For example, i 512 gives sin 65536 and a cos near 0.
			sinTable[i] = (int) (65536.0D * Math.sin(angle));
			cosTable[i] = (int) (65536.0D * Math.cos(angle));
			sine[i] = (float) Math.sin(angle);
			cosine[i] = (float) Math.cos(angle);
		}
		// The loop starts at 1, so entry 0 stays 0 instead of dividing by zero.
		for (int i = 1; i < 2048; i++) {
			divisionTable[i] = 65536 / i;
		}
		buildPalette(BRIGHTNESS);
	}

	/**
	 * Fills colorPalette: each HSL colour converted to RGB, then brightened by the exponent.
	 * Black is stored as 1, because 0 means "transparent" to the drawing code.
	 */
	static void buildPalette(double brightness) {
		int index = 0;
		// 512 hue/saturation pairs times 128 lightness values give 65536 entries. Lightness runs
		// innermost, so index equals the 16-bit HSL value.
		for (int hueSat = 0; hueSat < 512; hueSat++) {
			// The offsets 1/128 and 1/16 are half a band of hue (1/64) and of saturation (1/8).
			// They put each value in the middle of its band.
			double hue = (double) (hueSat >> 3) / 64.0D + 0.0078125D;
			double saturation = (double) (hueSat & 7) / 8.0D + 0.0625D;
			for (int light = 0; light < 128; light++) {
				double lightness = (double) light / 128.0D;
				double red = lightness;
				double green = lightness;
				double blue = lightness;
				// The 0.0625 offset keeps saturation above 0, so this branch always runs.
				if (saturation != 0.0D) {
					double q = lightness < 0.5D ? lightness * (1.0D + saturation) : lightness + saturation - lightness * saturation;
					double p = 2.0D * lightness - q;
					double redHue = hue + 1.0D / 3.0D;
					if (redHue > 1.0D) {
						redHue--;
					}
					double blueHue = hue - 1.0D / 3.0D;
					if (blueHue < 0.0D) {
						blueHue++;
					}
					red = hueToChannel(p, q, redHue);
					green = hueToChannel(p, q, hue);
					blue = hueToChannel(p, q, blueHue);
				}
				// Lightness is at most 127/128 and saturation below 1, so each channel stays below
				// 1.0 and times 256 fits in 8 bits.
				int rgb = ((int) (red * 256.0D) << 16) + ((int) (green * 256.0D) << 8) + (int) (blue * 256.0D);
				rgb = adjustBrightness(rgb, brightness);
				if (rgb == 0) {
					rgb = 1;
				}
				colorPalette[index++] = rgb;
			}
		}
	}

	static double hueToChannel(double p, double q, double hue) {
		// hue is in 0..1 here, because redHue and blueHue were wrapped above.
		if (6.0D * hue < 1.0D) {
			return p + (q - p) * 6.0D * hue;
		}
		if (2.0D * hue < 1.0D) {
			return q;
		}
		if (3.0D * hue < 2.0D) {
			return p + (q - p) * (2.0D / 3.0D - hue) * 6.0D;
		}
		return p;
	}

	/**
	 * Raises each channel of rgb (as a fraction of 256) to the power brightness; below 1 this
	 * brightens.
	 */
	public static int adjustBrightness(int rgb, double brightness) {
		// rgb >> 16 is not masked, so rgb must have no alpha byte. The palette's values have none.
		double red = (double) (rgb >> 16) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
		red = Math.pow(red, brightness);
		green = Math.pow(green, brightness);
		blue = Math.pow(blue, brightness);
		// The result is truncated. For example, 128 gives 0.5^0.8, about 0.574, so 147. A channel
		// of 255 stays at most 255.
		int r = (int) (red * 256.0D);
		int g = (int) (green * 256.0D);
		int b = (int) (blue * 256.0D);
		return (r << 16) + (g << 8) + b;
	}

	public static int getCenterX() {
		return centerX;
	}

	public static int getCenterY() {
		return centerY;
	}

	public static int getZoom() {
		return zoom;
	}

	/** The left clip edge, relative to the centre (zero or less). */
	public static int getClipLeft() {
		// The value is negative when the clip's left edge lies left of the centre.
		return Gui.clipLeft - centerX;
	}

	/** The right clip edge, relative to the centre. */
	public static int getClipRight() {
		return Gui.clipRight - centerX;
	}

	/** The top clip edge, relative to the centre (zero or less). */
	public static int getClipTop() {
		return Gui.clipTop - centerY;
	}

	/** The bottom clip edge, relative to the centre. */
	public static int getClipBottom() {
		return Gui.clipBottom - centerY;
	}

	public static boolean isHardwareMode() {
		return hardwareMode;
	}

	/**
	 * One colour (RGB), with the transparency of state.alpha. The corners are (x1, y1) .. (x3, y3)
	 * in target pixels; the depths are not used by the stand-in.
	 */
	public static void drawFlatTriangle(float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int rgb) {
		TriangleRasterizer.fill(y1, y2, y3, x1, x2, x3, rgb, state.alpha);
	}

	/** As drawFlatTriangle, the colour drawn toward the colour override on top of state.labelStack. */
	public static void drawFlatTriangleBlended(float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int rgb) {
		// rgb goes to HSL so the override can apply, then back through the palette. The colour
		// drawn is therefore a palette colour.
		TriangleRasterizer.fill(y1, y2, y3, x1, x2, x3, colorPalette[applyOverride(toHsl(rgb))], state.alpha);
	}

	/** The corners' HSL colours, with the transparency of state.alpha; the stand-in fills with their mean. */
	public static void drawGouraudTriangle(float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int hsl1, int hsl2, int hsl3) {
		TriangleRasterizer.fill(y1, y2, y3, x1, x2, x3, meanColor(hsl1, hsl2, hsl3), state.alpha);
	}

	/** As drawGouraudTriangle, each colour drawn toward the colour override on top of state.labelStack. */
	public static void drawGouraudTriangleBlended(float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int hsl1, int hsl2, int hsl3) {
		TriangleRasterizer.fill(y1, y2, y3, x1, x2, x3, meanColor(applyOverride(hsl1), applyOverride(hsl2), applyOverride(hsl3)), state.alpha);
	}

	/**
	 * A textured face, its shading given by the corners' HSL colours and its texture mapped from
	 * the texture-space points t1..t3. The stand-in draws no texture: it fills with the mean
	 * shade, with the transparency of state.alpha.
	 */
	public static void drawTexturedTriangle(float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int hsl1, int hsl2, int hsl3,
			int tx1, int tx2, int tx3, int ty1, int ty2, int ty3, int tz1, int tz2, int tz3, int textureId) {
		TriangleRasterizer.fill(y1, y2, y3, x1, x2, x3, meanColor(hsl1, hsl2, hsl3), state.alpha);
	}

	/**
	 * The HSL colour drawn toward the colour override on top of state.labelStack: each component
	 * the override sets (not -1) moves amount / 255 of the way to it. Without an override the
	 * colour is returned as it is.
	 */
	static int applyOverride(int hsl) {
		// Only the top override applies, and lower entries of the stack are ignored.
		LabelGroup override = state.labelStack.peek();
		if (override == null) {
			// The mask keeps the 16 HSL bits, so the result is always a valid palette index.
			return hsl & 0xffff;
		}
		// Integer division truncates. For example, hue 10 toward 40 with amount 128 gives 10 + 30
		// * 128 / 255 = 25.
		int amount = override.amount & 255;
		int hue = hsl >> 10 & 63;
		int saturation = hsl >> 7 & 7;
		int lightness = hsl & 127;
		if (override.overrideHue != -1) {
			hue += ((override.overrideHue & 63) - hue) * amount / 255;
		}
		if (override.saturation != -1) {
			saturation += ((override.saturation & 7) - saturation) * amount / 255;
		}
		if (override.luminance != -1) {
			lightness += ((override.luminance & 127) - lightness) * amount / 255;
		}
		return hue << 10 | saturation << 7 | lightness;
	}

	/** The 16-bit HSL colour nearest to rgb (hue 6 bits, saturation 3, lightness 7). */
	static int toHsl(int rgb) {
		double red = (rgb >> 16 & 255) / 256.0D;
		double green = (rgb >> 8 & 255) / 256.0D;
		double blue = (rgb & 255) / 256.0D;
		double max = Math.max(red, Math.max(green, blue));
		double min = Math.min(red, Math.min(green, blue));
		double lightness = (max + min) / 2.0D;
		double hue = 0.0D;
		double saturation = 0.0D;
		// A grey (max equal to min) keeps hue and saturation 0.
		if (max != min) {
			double delta = max - min;
			saturation = lightness < 0.5D ? delta / (max + min) : delta / (2.0D - max - min);
			if (max == red) {
				hue = (green - blue) / delta / 6.0D;
			} else if (max == green) {
				hue = (2.0D + (blue - red) / delta) / 6.0D;
			} else {
				hue = (4.0D + (red - green) / delta) / 6.0D;
			}
			// hue is negative when red is largest and blue exceeds green. Adding 1 brings it back
			// into 0..1.
			if (hue < 0.0D) {
				hue++;
			}
		}
		int h = (int) (hue * 64.0D) & 63;
		// The caps matter for pure red, whose saturation 1.0 would otherwise give 8.
		int s = Math.min(7, (int) (saturation * 8.0D));
		int l = Math.min(127, (int) (lightness * 128.0D));
		return h << 10 | s << 7 | l;
	}

	/** The mean RGB of three HSL colours. */
	static int meanColor(int hsl1, int hsl2, int hsl3) {
		// The mask keeps each index in 0..65535.
		int c1 = colorPalette[hsl1 & 0xffff];
		int c2 = colorPalette[hsl2 & 0xffff];
		int c3 = colorPalette[hsl3 & 0xffff];
		// Each channel is averaged with truncation. For example, 255, 0, 0 gives 85.
		int red = ((c1 >> 16 & 255) + (c2 >> 16 & 255) + (c3 >> 16 & 255)) / 3;
		int green = ((c1 >> 8 & 255) + (c2 >> 8 & 255) + (c3 >> 8 & 255)) / 3;
		int blue = ((c1 & 255) + (c2 & 255) + (c3 & 255)) / 3;
		return red << 16 | green << 8 | blue;
	}

	/**
	 * The right clip edge in target pixels, counted from the target's left side: a projected x
	 * past it (or below 0) lies off the clip area, so the face's spans must be cut.
	 */
	public static int getClipWidth() {
		// Unlike getClipRight, this is not relative to centerX.
		return Gui.clipRight;
	}
}
