/*
 * Holds one placed four-corner shape: a world anchor plus one of a RotatedShapeTable's 16
 * orientations, giving a centre, a copy of the table's kind and four corner points. setTransform,
 * setFromTable and copyTransformed fill it from a table, and the getters read it back. A static
 * array guarded by its own lock recycles instances through acquire and release. The file also
 * turns the pointer position into a pick ray for ModelPicker and PickRay, and forwards window
 * activation.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.util.Arrays;

public class PooledShape {

	static final int POOL_BASE = -327380912;

	/**
	 * Corner x positions with the world x already added; there are always four entries, indexed
	 * like yCoords and like the table's corners.
	 */
	final int[] xCoords;

	static final int POOL_LIMIT = 47;

	/**
	 * Written only by the fill methods and zeroed by the reset methods; it is read through
	 * getCenterX and getCenterXStatic, which apply their own multiplier, so new readers should go
	 * through them.
	 */
	int centerX;

	int centerY;

	/**
	 * Stack of returned shapes shared by every thread; every access holds the array's own monitor,
	 * and acquire and release change poolCount in opposite directions.
	 */
	static final PooledShape[] pool;

	int orientation;
	
	static int poolCount = 0;

	public static final int DEFAULT_LIMIT = 30;

	final int[] yCoords;

	static {
		// Capacity is POOL_BASE times a constant; release, recycle and recycleStatic compare
		// poolCount against the same product.
		pool = new PooledShape[POOL_BASE * 1064737741];
	}

	// Transforms the pointer position at a near and a far depth through the inverted context.
	static void drawPolygon(Matrix ctx, int origX, int origY, int def, int dummy) {
		try {
			// With the mouse inactive nothing is computed, so ModelPicker's origin and PickRay
			// keep whatever they held before.
			if(MouseInput.inactive) {
				if(dummy == 371073969) {
					throw new IllegalStateException();
				}

			} else {
				byte nearDepth = 50;
				int farDepth = ViewSettings.getFarDepth();
				// Each pointer offset from (origX, origY) is multiplied by the depth and divided
				// by def, e.g. an offset of 40 with def 400 gives 5 at depth 50; a def of 0 throws
				// ArithmeticException, which is wrapped below.
				int nearX = nearDepth * (MouseInput.x * 1376644555 - origX) / def;
				int nearY = nearDepth * (-origY + MouseInput.y * 1170217135) / def;
				int farX = farDepth * (-origX + MouseInput.x * 1376644555) / def;
				int farY = farDepth * (-origY + MouseInput.y * 1170217135) / def;
				RenderContext inverse = RenderContexts.copy(ctx, (byte)95);
				inverse.invert(-1339032575);
				float[] point = new float[3];
				inverse.transform((float)nearX, (float)nearY, (float)nearDepth, point, 1634822735);
				int startX = (int)point[0];
				int startY = (int)point[1];
				int startZ = (int)point[2];
				inverse.transform((float)farX, (float)farY, (float)farDepth, point, 1634822735);
				int endX = (int)point[0];
				int endY = (int)point[1];
				int endZ = (int)point[2];
				// The zero point transformed through the inverse becomes the origin, and PickRay
				// receives both ray ends relative to it, read back through ModelPicker's fields.
				inverse.transform(0.0F, 0.0F, 0.0F, point, 1634822735);
				ModelPicker.originX = (int)point[0] * -1716444145;
				ModelPicker.originY = 1248579909 * (int)point[1];
				ModelPicker.originZ = -1913750817 * (int)point[2];
				PickRay.set(startX - ModelPicker.originX * -1365423377, startY - 1448483213 * ModelPicker.originY, startZ - -417087201 * ModelPicker.originZ, endX - ModelPicker.originX * -1365423377, endY - 1448483213 * ModelPicker.originY, endZ - -417087201 * ModelPicker.originZ, -99698685);
				inverse.release(1622746233);
			}
		} catch(RuntimeException ex) {
			// Any runtime failure is rethrown through ErrorWrapper, tagged with this method's
			// label.
			throw ErrorWrapper.wrap(ex, "vl.ap(" + ')');
		}
	}

	public static void forwardWindowActivated(WindowHandler handler, WindowEvent event) {
		// A null handler is ignored.
		if(handler != null) {
			handler.windowActivated(event);
		}

	}

	public static void copyTransformed(PooledShape shape, RotatedShapeTable table, int x, int y, int zone, int dummy) {
		if(shape == null) {
			shape.setFromTable(table, x, x, x, x);
		} else {
			// Same steps as setFromTable, applied to the given shape rather than to this.
			try {
				shape.orientation = -341855479 * table.kind;
				int rotation = zone;
				rotation += 64;
				int step = (rotation & 2047) / 128;
				shape.centerX = (x + table.getCenterXAt(step, 1968162444)) * -307574965;
				shape.centerY = (y + RotatedShapeTable.getCenterYChecked(table, step, -1045798648)) * -803965679;
				shape.xCoords[0] = x + table.getCornerXChecked(step, 0, (byte)0);
				shape.yCoords[0] = y + table.getCornerYAt(step, 0, 280079219);
				shape.xCoords[1] = x + table.getCornerXChecked(step, 1, (byte)0);
				shape.yCoords[1] = y + table.getCornerYAt(step, 1, 205699720);
				shape.xCoords[2] = x + table.getCornerXChecked(step, 2, (byte)0);
				shape.yCoords[2] = y + table.getCornerYAt(step, 2, -913338459);
				shape.xCoords[3] = x + table.getCornerXChecked(step, 3, (byte)0);
				shape.yCoords[3] = y + table.getCornerYAt(step, 3, -850770190);
			} catch (RuntimeException ex) {
				throw ErrorWrapper.wrap(ex, "vl.aa(" + ')');
			}
		}
	}

	PooledShape() {
		this.xCoords = new int[4];
		this.yCoords = new int[4];
	}

	int getXCoord(int index, byte dummy) {
		try {
			return this.xCoords[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.ag(" + ')');
		}
	}

	int getCenterX(int dummy) {
		try {
			return this.centerX * 704907875;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.as(" + ')');
		}
	}

	int getCenterY(int dummy) {
		try {
			return this.centerY * -1173021711;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.ax(" + ')');
		}
	}

	int getOrientation(byte dummy) {
		try {
			return 1459625257 * this.orientation;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.ac(" + ')');
		}
	}

	public void setTransform(RotatedShapeTable table, int x, int y, int zone) {
		this.orientation = -341855479 * table.kind;
		int rotation = zone;
		rotation += 64;
		// Adding 64, half of a 128-unit step, rounds zone to the nearest of 16 steps after masking
		// to 0..2047, e.g. zone 200 gives 264 / 128 = step 2, zone 2047 wraps to 63 and step 0,
		// and zone -100 becomes 2012 and step 15.
		int step = (rotation & 2047) / 128;
		this.centerX = (x + table.getCenterXAt(step, 1057183969)) * -307574965;
		this.centerY = (y + RotatedShapeTable.getCenterYChecked(table, step, -1045798648)) * -803965679;
		// The table holds offsets from the shape's anchor, so adding (x, y) turns each corner into
		// a position.
		this.xCoords[0] = x + table.getCornerXChecked(step, 0, (byte)0);
		this.yCoords[0] = y + table.getCornerYAt(step, 0, 360036361);
		this.xCoords[1] = x + table.getCornerXChecked(step, 1, (byte)0);
		this.yCoords[1] = y + table.getCornerYAt(step, 1, 1883907523);
		this.xCoords[2] = x + table.getCornerXChecked(step, 2, (byte)0);
		this.yCoords[2] = y + table.getCornerYAt(step, 2, -1957750888);
		this.xCoords[3] = x + table.getCornerXChecked(step, 3, (byte)0);
		this.yCoords[3] = y + table.getCornerYAt(step, 3, -1855738023);
	}

	public static void resetStatic(PooledShape pooled, byte dummy) {
		if(pooled == null) {
			pooled.reset(dummy);
		}

		try {
			// Zeroes every field in place, so a pooled shape comes out as if newly built.
			pooled.centerX = 0;
			pooled.centerY = 0;
			pooled.orientation = 0;
			Arrays.fill(pooled.xCoords, 0);
			Arrays.fill(pooled.yCoords, 0);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.ae(" + ')');
		}
	}

	// Takes a cleared shape from the pool, or creates one when the pool is empty.
	public static PooledShape acquire() {
		synchronized(pool) {
			if(1879977691 * poolCount == 0) {
				return new PooledShape();
			} else {
				// poolCount is updated before indexing, then that slot is cleared and returned;
				// the slot keeps its reference until a later release overwrites it.
				resetStatic(pool[(poolCount -= -272097965) * 1879977691], (byte)7);
				return pool[poolCount * 1879977691];
			}
		}
	}

	/**
	 * Same steps as acquire.
	 */
	public static PooledShape acquireLast() {
		synchronized(pool) {
			if(1879977691 * poolCount == 0) {
				return new PooledShape();
			} else {
				resetStatic(pool[(poolCount -= -272097965) * 1879977691], (byte)7);
				return pool[poolCount * 1879977691];
			}
		}
	}

	public void release() {
		synchronized(pool) {
			// Stores this only while poolCount is below the capacity, and a full pool simply drops
			// the shape; the count is updated first and the slot just below the new count is
			// filled.
			if(1879977691 * poolCount < POOL_BASE * 1064737741) {
				pool[(poolCount -= 272097965) * 1879977691 - 1] = this;
			}

		}
	}

	public static int getYCoordStatic(PooledShape pooled, int index, int dummy) {
		if(pooled == null) {
			pooled.getYCoordChecked(index, index);
		}

		try {
			return pooled.yCoords[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.ab(" + ')');
		}
	}

	/**
	 * Same field reset as reset and resetStatic, without the error wrapping.
	 */
	void clear() {
		this.centerX = 0;
		this.centerY = 0;
		this.orientation = 0;
		Arrays.fill(this.xCoords, 0);
		Arrays.fill(this.yCoords, 0);
	}

	/**
	 * Valid indexes are 0 to 3, the fixed length of the corner arrays; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int getXCoordAt(int index) {
		return this.xCoords[index];
	}

	public static int getCenterXStatic(PooledShape shape) {
		return shape.centerX * 704907875;
	}

	int getYCoordAt(int index) {
		return this.yCoords[index];
	}

	int getCenterYValue() {
		return this.centerY * -1173021711;
	}

	int getYCoordCopy(int index) {
		return this.yCoords[index];
	}

	int getYCoordOther(int index) {
		return this.yCoords[index];
	}

	/**
	 * Same pooling step as release.
	 */
	public void recycle() {
		synchronized(pool) {
			if(1879977691 * poolCount < POOL_BASE * 1064737741) {
				pool[(poolCount -= 272097965) * 1879977691 - 1] = this;
			}

		}
	}

	int getXCoordCopy(int index) {
		return this.xCoords[index];
	}

	int getOrientationValue() {
		return 1459625257 * this.orientation;
	}

	void reset(byte dummy) {
		try {
			this.centerY = 0;
			this.centerX = 0;
			this.orientation = 0;
			Arrays.fill(this.xCoords, 0);
			Arrays.fill(this.yCoords, 0);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.ae(" + ')');
		}
	}

	int getYCoordChecked(int index, int dummy) {
		try {
			return this.yCoords[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.ab(" + ')');
		}
	}

	public void setFromTable(RotatedShapeTable table, int x, int y, int zone, int dummy) {
		try {
			this.orientation = -341855479 * table.kind;
			int rotation = zone;
			rotation += 64;
			// Picks the step exactly as setTransform does, and any failure, such as a null table
			// or a bad corner index, is wrapped by ErrorWrapper.
			int step = (rotation & 2047) / 128;
			this.centerX = (x + table.getCenterXAt(step, 1968162444)) * -307574965;
			this.centerY = (y + RotatedShapeTable.getCenterYChecked(table, step, -1045798648)) * -803965679;
			this.xCoords[0] = x + table.getCornerXChecked(step, 0, (byte)0);
			this.yCoords[0] = y + table.getCornerYAt(step, 0, 280079219);
			this.xCoords[1] = x + table.getCornerXChecked(step, 1, (byte)0);
			this.yCoords[1] = y + table.getCornerYAt(step, 1, 205699720);
			this.xCoords[2] = x + table.getCornerXChecked(step, 2, (byte)0);
			this.yCoords[2] = y + table.getCornerYAt(step, 2, -913338459);
			this.xCoords[3] = x + table.getCornerXChecked(step, 3, (byte)0);
			this.yCoords[3] = y + table.getCornerYAt(step, 3, -850770190);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.aa(" + ')');
		}
	}

	public static void recycleStatic(PooledShape pooled, int dummy) {
		if(pooled == null) {
			pooled.free(dummy);
		}

		try {
			// Adds pooled with the same room check as release.
			synchronized(pool) {
				if(1879977691 * poolCount < POOL_BASE * 1064737741) {
					pool[(poolCount -= 272097965) * 1879977691 - 1] = pooled;
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.af(" + ')');
		}
	}

	int getOrientationScaled() {
		return 1459625257 * this.orientation;
	}

	public void free(int dummy) {
		try {
			synchronized(pool) {
				// Same as release, except that the room check uses POOL_LIMIT instead of
				// POOL_BASE.
				if(1879977691 * poolCount < POOL_LIMIT * 1064737741) {
					pool[(poolCount -= 272097965) * 1879977691 - 1] = this;
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vl.af(" + ')');
		}
	}
}
