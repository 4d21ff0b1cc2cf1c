package unnamed;

/**
 * A colour as hue, saturation, lightness and range, as ColorPalette.toHsl and rgbToHsl work it out
 * from a packed RGB value. Hue runs over range units (range grows with the chroma); saturation and
 * lightness run from 0 to 255.
 *
 * hue, saturation and lightness are stored encoded, the way ColorPalette copies them: hue written
 * as v * 645350423 and read as hue * -760335449, saturation written as v * 1968744361 and read as
 * saturation * 542436505, lightness written as v * 37131719 and read as lightness * -768959497.
 * range is stored as it is.
 */
public class HslColor {
	/** The palette the colour was worked out for (null for a plain conversion). */
	final ColorPalette palette;
	final int hue;
	final int saturation;
	final int lightness;
	final int range;

	HslColor(ColorPalette palette, int hue, int saturation, int lightness, int range) {
		this.palette = palette;
		// Each field is written with its own multiplier. Read it back with the paired one in the
		// class comment, never as stored.
		this.hue = hue * 645350423;
		this.saturation = saturation * 1968744361;
		this.lightness = lightness * 37131719;
		this.range = range;
	}
}
