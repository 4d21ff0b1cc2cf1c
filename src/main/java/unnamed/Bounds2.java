/*
 * Holds an immutable size with an offset, its halves and a value derived from them, and formats
 * them as text. Static helpers next to it subtract a buffer position from a value, read a string
 * parameter from a struct definition, and release shared static size, palette and pixel arrays.
 */
package unnamed;

public class Bounds2 {

	final int width;
	final int height;
	final int offsetX;
	final int offsetY;
	final int halfWidth;
	final int halfHeight;
	final int hash;
	static final int LAYOUT_VERSION = 2;

	public static int subtractOffset(Buffer2 arg0, int arg1) {
		// Returns arg1 minus the buffer's current position, so 40 with position 12 gives 28.
		return arg1 - 702114061 * arg0.position;
	}

	public static String formatText(StructDefinition arg0, int arg1, String arg2) {
		// Looks arg1 up in the definition's params and passes arg2 along to
		// FrameSet.getStringParam.
		return FrameSet.getStringParam(arg0.params, arg1, arg2, (byte) 95);
	}

	public static void clearCaches(byte arg0) {
		try {
			// Nulls six shared static arrays, so any code that reads them afterwards sees null.
			ClientConfig.offsetsX = null;
			ClientConfig.offsetsY = null;
			SpriteTable.widths = null;
			ListUtil.heights = null;
			DefaultFlags.palette = null;
			ClientConfig.pixels = (byte[][]) null;
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrap(var2, "vz.ay(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			// Gives width, height and offset in the pattern WxH (offset X,Y), so width 4, height 6
			// and offsets -1,0 read 4x6 (offset -1,0).
			return String.format("%dx%d (offset %d,%d)", Integer.valueOf(this.width * -105665105), Integer.valueOf(this.height * 1760347583), Integer.valueOf(this.offsetX * -1311898939), Integer.valueOf(this.offsetY * -1680480153));
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrap(var2, "vz.toString(" + ')');
		}
	}

	Bounds2(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
		this.width = arg0 * 2004994383;
		this.height = arg1 * 557197887;
		this.offsetX = arg2 * 282078221;
		this.offsetY = arg3 * 402830167;
		// Integer division truncates toward zero, so width 7 gives 3 and height -7 gives -3.
		this.halfWidth = arg0 / 2 * 1073883851;
		this.halfHeight = (arg1 / 2) * -2133131775;
		// Stores halfWidth squared plus halfHeight squared, so width 10 and height 7 give 25 + 9 =
		// 34. The int arithmetic wraps once the sum passes Integer.MAX_VALUE.
		this.hash = -513216623 * (this.halfWidth * 1905552099 * (this.halfWidth * 1905552099) + this.halfHeight * 455672321 * (this.halfHeight * 455672321));
	}

	public String describeFull() {
		// Returns the same text as toString.
		return String.format("%dx%d (offset %d,%d)", Integer.valueOf(width * -105665105), Integer.valueOf(height * 1760347583), Integer.valueOf(offsetX * -1311898939), Integer.valueOf(offsetY * -1680480153));
	}

	public String describeCompact() {
		// Returns the same text as toString.
		return String.format("%dx%d (offset %d,%d)", Integer.valueOf(width * -105665105), Integer.valueOf(height * 1760347583), Integer.valueOf(offsetX * -1311898939), Integer.valueOf(offsetY * -1680480153));
	}

	public static String describeOf(Bounds2 arg0) {
		if (null == arg0) {
			return arg0.describeHalf();
		} else {
			return String.format("%dx%d (offset %d,%d)", Integer.valueOf(arg0.width * -105665105), Integer.valueOf(arg0.height * 1760347583), Integer.valueOf(arg0.offsetX * -1311898939), Integer.valueOf(arg0.offsetY * -1680480153));
		}
	}

	public String describeHalf() {
		return String.format("%dx%d (offset %d,%d)", Integer.valueOf(this.width * -105665105), Integer.valueOf(this.height * 1760347583), Integer.valueOf(this.offsetX * -1311898939), Integer.valueOf(this.offsetY * -1680480153));
	}

}
