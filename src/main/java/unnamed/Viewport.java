/*
 * Keeps a width by height region whose edges are offsets from a center point. Each bounds method
 * places the center at the midpoint or at a coordinate minus a start, then derives left, right,
 * top and bottom from it and the current width and height. It also holds zoom, visibility, a
 * buffer and a selection index, and a static helper that pads a cropped CacheEntry3 image to full
 * size.
 */
package unnamed;

public class Viewport {

	/**
	 * Left edge relative to the center.
	 */
	int left;

	/**
	 * Top edge relative to the center.
	 */
	int top;

	/**
	 * Width of the region.
	 */
	int width;

	/**
	 * Height of the region.
	 */
	int height;

	/**
	 * Right edge relative to the center.
	 */
	int right;

	/**
	 * Bottom edge relative to the center.
	 */
	int bottom;

	int pivotX;

	int pivotY;

	int centerX;

	int centerY;

	/**
	 * Zoom factor.
	 */
	public int zoom;

	static final float SPEED_FACTOR = 75f;

	public static final float DRAG_FACTOR = 150.75377F;

	public static final float MAX_SPEED = 14925.0F;

	public static final float ZOOM_RATIO = 1.0100503F;

	static final float MAX_RANGE = 15000;

	public Callback callback;

	final LabelGroup scratch = new LabelGroup();

	static final int CAPACITY = 64 * 2;

	static final int NO_INDEX = -1;

	static final int FIRST_INDEX = 0;

	static final int STATE_IDLE = 0;


	static final int STATE_ACTIVE = STATE_IDLE + 1;


	static final int STATE_PAN = STATE_ACTIVE + 1;


	/**
	 * Has the value 2, the same as STATE_PAN, so the two states cannot be told apart by value.
	 */
	static final int STATE_ROTATE = STATE_PAN;


	public boolean visible;


	boolean locked;


	int offset;

	int[] buffer;

	int selectedIndex;

	public int getCenterX() {
		return this.centerX;
	}

	/**
	 * Integer division puts the odd extra pixel on the right and bottom: width 7 gives centerX 3,
	 * left -3 and right 4, and right minus left always equals width.
	 */
	void recalcBounds() {
		this.centerX = this.width / 2;
		this.centerY = this.height / 2;
		this.left = -this.centerX;
		this.right = this.width - this.centerX;
		this.top = -this.centerY;
		this.bottom = this.height - this.centerY;
	}

	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * Width and height start at 0, so every edge stays 0 until a bounds method runs.
	 */
	Viewport() {
		this.locked = false;
		this.visible = true;
		this.offset = 2;
		this.pivotY = 0;
		this.zoom = Viewport.DEFAULT_SIZE;
		this.buffer = new int[1024];
		this.pivotX = -1;
		this.selectedIndex = NO_INDEX;
	}

	public int getTop() {
		return this.top;
	}

	public static void recalcBoundsOf(Viewport viewport) {
		if (viewport == null) {
			viewport.resetPivot();
		}
		viewport.centerX = viewport.width / 2;
		viewport.centerY = viewport.height / 2;
		viewport.left = -viewport.centerX;
		viewport.right = viewport.width - viewport.centerX;
		viewport.top = -viewport.centerY;
		viewport.bottom = viewport.height - viewport.centerY;
	}

	void recalcBoundsAgain() {
		this.centerX = this.width / 2;
		this.centerY = this.height / 2;
		this.left = -this.centerX;
		this.right = this.width - this.centerX;
		this.top = -this.centerY;
		this.bottom = this.height - this.centerY;
	}

	public int getBottom() {
		return this.bottom;
	}

	void recalcBoundsLater() {
		this.centerX = this.width / 2;
		this.centerY = this.height / 2;
		this.left = -this.centerX;
		this.right = this.width - this.centerX;
		this.top = -this.centerY;
		this.bottom = this.height - this.centerY;
	}

	/**
	 * Expands a cropped image into a full width by height buffer at levelOffsets and altOffsets.
	 * Bytes outside the crop stay 0.
	 */
	public static void compactPixels(CacheEntry3 state) {

		/*
		 * Nothing to do when the pixels already cover the full size.
		 */
		if (state.size == state.width && state.altSize == state.height) {
			return;
		}

		// The new array starts zeroed, and the crop must fit inside it: levelOffsets plus size may
		// not exceed width, and altOffsets plus altSize may not exceed height, or the write goes
		// out of bounds.
		byte[] pixels = new byte[state.width * state.height];



		int src = 0;
		for (int y = 0; y < state.altSize; y++) {
			for (int x = 0; x < state.size; x++) {
				int dstX = state.levelOffsets + x;
				// With width 4, levelOffsets 1 and altOffsets 1, source byte 0 lands at index 1 +
				// 1 * 4 = 5 and byte 1 at index 6.
				int dstY = state.altOffsets + y;
				// The source is read row by row, one byte per pixel, size times altSize bytes in
				// all.
				pixels[dstX + dstY * state.width] = state.indices[src++];
			}
		}

		// The state now describes an uncropped image with zero offsets, so a second call returns
		// at the first check.
		state.indices = pixels;
		state.size = state.width;
		state.altSize = state.height;
		state.levelOffsets = 0;
		state.altOffsets = 0;

	}

	public void setZoom(int zoomFactor) {
		this.zoom = zoomFactor;
	}

	public int getCenterY() {
		return this.centerY;
	}

	/**
	 * The center is placed at x minus startX: x 10, startX 4 and width 20 give centerX 6, left -6
	 * and right 14, and the vertical edges follow the same rule.
	 */
	void setExtents(int x, int startX, int y, int startY) {
		this.centerX = x - startX;
		this.centerY = y - startY;
		this.left = -this.centerX;
		this.right = this.width - this.centerX;
		this.top = -this.centerY;
		this.bottom = this.height - this.centerY;
	}

	public int getZoom() {
		return this.zoom;
	}

	public int getRight() {
		return this.right;
	}

	void setExtentsFromRange(int x, int startX, int y, int startY) {
		this.centerX = x - startX;
		this.centerY = y - startY;
		this.left = -this.centerX;
		this.right = this.width - this.centerX;
		this.top = -this.centerY;
		this.bottom = this.height - this.centerY;
	}

	public int getLeft() {
		return this.left;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public static void setExtentsOf(Viewport viewport, int x, int startX, int y, int startY) {
		if (viewport == null) {
			viewport.getCenterY();
		}
		viewport.centerX = x - startX;
		viewport.centerY = y - startY;
		viewport.left = -viewport.centerX;
		viewport.right = viewport.width - viewport.centerX;
		viewport.top = -viewport.centerY;
		viewport.bottom = viewport.height - viewport.centerY;
	}

	void setExtentsFromRect(int x, int startX, int y, int startY) {
		this.centerX = x - startX;
		this.centerY = y - startY;
		this.left = -this.centerX;
		this.right = this.width - this.centerX;
		this.top = -this.centerY;
		this.bottom = this.height - this.centerY;
	}

	/**
	 * Derives pivotX from half of centerY and bottom from pivotX minus the current top, then sets
	 * centerY to minus offset (-2 with the constructor's value) and centerX to left minus left,
	 * which is 0.
	 */
	void resetPivot() {
		this.pivotX = this.centerY / 2;
		this.pivotY = this.height / 2;
		this.left = -this.pivotX;
		this.bottom = this.pivotX - this.top;
		this.centerY = -this.offset;
		this.centerX = this.left - this.left;
	}






	static final int DEFAULT_SIZE = 1024 / 2;

}
