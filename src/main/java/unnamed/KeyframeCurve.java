/*
 * Parses a keyframe curve from a Buffer2 into an array of Keyframe objects chained through next,
 * searches those keys by time, then bakes the curve into a float table with one slot per integer
 * time. The read methods fill keys and the pre/post extrapolation modes. The search methods
 * binary-search keys, remember the hit in cursor and set dirty when it moves. The bake samples
 * Interpolator2.evaluate over the range, keeps the values just outside it and then sets keys to
 * null, so key searches belong before the bake and table reads after it. startTime, endTime and
 * cursor are read back through constant multipliers in their getters. The class also holds
 * unrelated static helpers: clearing collision flags, a script opcode handler, a timer queue pop
 * and a preference lookup.
 */
package unnamed;

public class KeyframeCurve {
	float tension;
	float bias;
	boolean wrapped;
	boolean built;
	float floor;
	float ceiling;
	/**
	 * First baked time, stored scaled; read it through getStartTime or its plain twins, never
	 * directly.
	 */
	int startTime;
	/**
	 * Extrapolation mode for times before the first key, picked by CurveModes.byId from the header
	 * byte after the format byte.
	 */
	ExtrapolationMode preInfinity;
	/**
	 * Curve value one tick before the start, taken at bake time; the sampling methods return it
	 * for any earlier time.
	 */
	float leftValue;
	/**
	 * True when the header's loop byte is nonzero.
	 */
	boolean looped;
	/**
	 * Starts true and is set true again every time a search moves cursor to a different segment.
	 */
	boolean dirty = true;
	/**
	 * Keys in buffer order, each linked to its successor through next; the bake sets this to null,
	 * after which the key counters report 0.
	 */
	Keyframe[] keys;
	/**
	 * Index of the segment found last, stored scaled; a value of 0 makes the first fast-path check
	 * test key 0.
	 */
	int cursor;
	float leftSlope;
	float rightSlope;
	static final int DEFAULT_SIZE = 43;
	/**
	 * Curve value one tick after the end, returned for later times once baked.
	 */
	float rightValue;
	float slope;
	/**
	 * Last baked time, stored scaled; read it through getEndTime or its plain twins.
	 */
	int endTime;
	/**
	 * Extrapolation mode for times after the last key, decoded the same way as preInfinity.
	 */
	ExtrapolationMode postInfinity;
	float rightBias;
	float scale;
	/**
	 * Baked table, where slot t - start holds the value at time t; for start 10 and end 14 it has
	 * 5 slots, 0 through 4.
	 */
	float[] values;
	float offset;

	/**
	 * Returns the key whose segment holds time, or null when findKeyIndex answers -1 for a time
	 * outside the stored range; it passes the exact constant that findKeyIndex's checks demand.
	 */
	Keyframe keyAt(float time) {
		int index = findKeyIndex(time, 1056549537);
		if(index < 0 || index >= keys.length) return null;
		return keys[index];
	}

	/**
	 * Reads the header (unsigned short key count, a format byte checked by CurveModes.checkFormat,
	 * pre and post mode bytes, loop byte), then that many keys through Keyframe.read, and returns
	 * the count.
	 */
	int read(Buffer2 buffer, int DEFAULT_VALUE, int tangentFlag) {
		try {
			int keyCount = Buffer2.readUnsignedShort2(buffer, 461953608);
			CurveModes.checkFormat(buffer.readUnsignedByte(-346779531), -1726225436);
			preInfinity = CurveModes.byId(buffer.readUnsignedByte(-346779531), -47642443);
			postInfinity = CurveModes.byId(buffer.readUnsignedByte(-346779531), -47642443);
			looped = buffer.readUnsignedByte(-346779531) != 0;
			// The array is sized to the exact count; a count of 0 leaves an empty array and the
			// loop never runs.
			keys = new Keyframe[keyCount];

			Keyframe prevKey = null;
			for(int i = 0; i < keyCount; i++) {
				Keyframe key = new Keyframe();
				key.read(buffer, DEFAULT_VALUE, -968542288);
				keys[i] = key;
				if(null != prevKey) {
					// Checked only from the second key on, so a one-key curve passes any
					// tangentFlag; with two or more keys the flag must be below -239626205.
					if(tangentFlag >= -239626205) throw new IllegalStateException();
					prevKey.next = key;
				}
				prevKey = key;
			}

			return keyCount;
		} catch(RuntimeException ex) {
			// Any RuntimeException from the parse is rethrown through ErrorWrapper.wrap with a
			// method tag attached.
			throw ErrorWrapper.wrap(ex, "su.az(" + ')');
		}
	}

	/**
	 * Reads the baked table: times before the start give leftValue, times after the end give
	 * rightValue, and the rest index values; for start 10 and time 12 it returns values[2].
	 */
	public float getValue(int time, int DEFAULT_VALUE) {
		try {
			if(time < getStartTime((byte) 29)) {
				// For out-of-range times the parameter must be below -449100855 or an
				// IllegalStateException is thrown; in-range reads skip this check.
				if(DEFAULT_VALUE >= -449100855) throw new IllegalStateException();
				return leftValue;
			} else if(time > getEndTime(2112203563)) {
				if(DEFAULT_VALUE >= -449100855) throw new IllegalStateException();
				return rightValue;
			} else return values[time - getStartTime((byte) -11)];
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.ae(" + ')');
		}
	}

	/**
	 * Unscales endTime; the parameter is ignored.
	 */
	int getEndTime(int DEFAULT_VALUE) {
		try {
			return 1286089593 * endTime;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.ag(" + ')');
		}
	}

	/**
	 * Same value as getStartTime, without the exception wrapping.
	 */
	int getStart() {
		return startTime * -1666621055;
	}

	/**
	 * Finds the index of the key whose segment holds time, where segment i runs from keys[i].time
	 * up to keys[i+1].time and the last key's segment is open-ended. The parameter must equal
	 * 1056549537 on most paths. Returns -1 outside the stored start and end times.
	 */
	int findKeyIndex(float time, int DEFAULT_VALUE) {
		try {
			// fast path: the cached cursor still covers the requested time
			if(cursor * -140518255 >= 0 && keys[cursor * -140518255].time * 1210377865 <= time) {
				if(DEFAULT_VALUE != 1056549537) throw new IllegalStateException();
				if(null == keys[-140518255 * cursor].next) return cursor * -140518255;
				else if(keys[-140518255 * cursor].next.time * 1210377865 > time) {
					if(DEFAULT_VALUE != 1056549537) throw new IllegalStateException();
					return cursor * -140518255;
				}
			}

			// This range check runs only when the fast path does not return, and it is made before
			// any binary search.
			if(time < getStartTime((byte) 15)) return -1;
			if(DEFAULT_VALUE != 1056549537) throw new IllegalStateException();
			if(time > getEndTime(2112203563)) return -1;
			else {
				int keyCount = keyCount((byte) -109);
				// Defaults to the current cursor, so a search that finds no bracket, or an empty
				// key array, leaves the cursor unchanged.
				int keyIndex = -140518255 * cursor;
				if(keyCount > 0) {
					if(DEFAULT_VALUE != 1056549537) throw new IllegalStateException();
					int min = 0;
					int max = keyCount - 1;
					// Binary search, e.g. key times 0, 10, 20, 30 and time 15: min 0, max 3,
					// median 1; 15 is above 10 and below keys[2] at 20, so index 1. A time equal
					// to a key's time hits the else branch and returns that key.
					do {
						// Addition binds tighter than the shift, so this is (min + max) halved and
						// rounded down.
						int median = min + max >> 1;
						if(time < 1210377865 * keys[median].time) {
							if(DEFAULT_VALUE != 1056549537) throw new IllegalStateException();
							if(time > 1210377865 * keys[median - 1].time) {
								if(DEFAULT_VALUE != 1056549537) throw new IllegalStateException();
								keyIndex = median - 1;
								break;
							} else max = median - 1;
						} else if(time > 1210377865 * keys[median].time) {
							if(DEFAULT_VALUE != 1056549537) throw new IllegalStateException();
							if(time < 1210377865 * keys[median + 1].time) {
								keyIndex = median;
								break;
							} else min = median + 1;
						} else {
							keyIndex = median;
							break;
						}
					} while(min <= max);

					if(DEFAULT_VALUE != 1056549537) throw new IllegalStateException();
				}

				// Writing back only when the index changed keeps dirty false on repeat lookups
				// inside the same segment.
				if(-140518255 * cursor != keyIndex) {
					if(DEFAULT_VALUE != 1056549537) throw new IllegalStateException();
					cursor = 458712177 * keyIndex;
					dirty = true;
				}

				return cursor * -140518255;
			}
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.ax(" + ')');
		}
	}

	/**
	 * Same value as getEndTime, without the exception wrapping.
	 */
	int getEnd() {
		return 1286089593 * endTime;
	}

	/**
	 * Parses the same header and key layout as read, without the tangent check or the exception
	 * wrapping.
	 */
	int decode(Buffer2 buffer, int DEFAULT_VALUE) {
		int keyCount = Buffer2.readUnsignedShort2(buffer, -199029456);
		CurveModes.checkFormat(buffer.readUnsignedByte(-346779531), -2106840990);
		preInfinity = CurveModes.byId(buffer.readUnsignedByte(-346779531), -47642443);
		postInfinity = CurveModes.byId(buffer.readUnsignedByte(-346779531), -47642443);
		looped = buffer.readUnsignedByte(-346779531) != 0;
		keys = new Keyframe[keyCount];
		Keyframe prevKey = null;
		for(int i = 0; i < keyCount; i++) {
			Keyframe key = new Keyframe();
			key.read(buffer, DEFAULT_VALUE, -968542288);
			keys[i] = key;
			if(null != prevKey) prevKey.next = key;
			prevKey = key;
		}

		return keyCount;
	}

	/**
	 * Another copy of the decode logic, with the same layout and the same result.
	 */
	int readSmall(Buffer2 buffer, int DEFAULT_VALUE) {
		int keyCount = Buffer2.readUnsignedShort2(buffer, 1229038560);
		CurveModes.checkFormat(buffer.readUnsignedByte(-346779531), -694550972);
		preInfinity = CurveModes.byId(buffer.readUnsignedByte(-346779531), -47642443);
		postInfinity = CurveModes.byId(buffer.readUnsignedByte(-346779531), -47642443);
		looped = buffer.readUnsignedByte(-346779531) != 0;
		keys = new Keyframe[keyCount];
		Keyframe prevKey = null;
		for(int i = 0; i < keyCount; i++) {
			Keyframe key = new Keyframe();
			key.read(buffer, DEFAULT_VALUE, -968542288);
			keys[i] = key;
			if(null != prevKey) prevKey.next = key;
			prevKey = key;
		}

		return keyCount;
	}

	/**
	 * Bakes the curve. It needs at least one key, because keys[0] on an empty array throws. The
	 * first key's time becomes the start and a scaled form of the last key's time the end. Each
	 * integer time in that range is then sampled into values.
	 */
	void buildValues() {
		int start = keys[0].time;
		int end = keys[keyCount((byte) -10) - 1].time * -2049065071;

		{
			startTime = 1062926601 * start;
			endTime = end;
		}

		// One more slot than the span, so both ends are included: start 10, end 14 gives 14 - 10 +
		// 1 = 5.
		values = new float[spanOf(this, 1841746750) + 1];
		// Sampling runs while keys is still set, because each call hands this curve to
		// Interpolator2.evaluate.
		for(int i = getStartTime((byte) -78); i <= getEndTime(2112203563); i++) values[i - getStartTime((byte) -79)] = Interpolator2.evaluate(this, i, (byte) 127);

		// From here on the table is the only source of in-range values, and the key counters
		// report 0.
		keys = null;

		// The edge values are sampled one tick outside the range, at start - 1 and end + 1.
		leftValue = Interpolator2.evaluate(this, getStartTime((byte) -30) - 1, (byte) 127);
		rightValue = Interpolator2.evaluate(this, getEndTime(2112203563) + 1, (byte) 127);
	}

	/**
	 * Unscales startTime; the byte parameter is ignored.
	 */
	int getStartTime(byte DEFAULT_VALUE) {
		try {
			return startTime * -1666621055;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.ab(" + ')');
		}
	}

	/**
	 * Clears collision flags for a placed shape at world x, y. The position is made local by
	 * subtracting the map's scaled base; px is the local x and packed the local y. Shape 0 clears
	 * a flag on the tile and the paired flag on the side neighbour chosen by rotation (0: x-1, 1:
	 * y+1, 2: x+1, 3: y-1). Shapes 1 and 3 use the diagonal neighbour instead, and shape 2 clears
	 * two neighbours. Any shape or rotation outside 0 to 3 clears nothing.
	 */
	public static void plotShape(CollisionMap collisionMap, int x, int y, int shape, int rotation, boolean flagTwo) {
		int packed = y - -503176542 * collisionMap.baseY;
		int px = x - 1823652646 * collisionMap.baseX;

		// The masks come in mirrored pairs: rotation 0 clears 128 on the tile and 8 on the x-1
		// neighbour, while rotation 2 clears 8 on the tile and 128 on the x+1 neighbour.
		if(shape == 0) {
			if(0 == rotation) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 128, (byte) -64);
				CollisionMap.clearFlagsStatic(collisionMap, px - 1, packed, 8, (byte) -31);
			}

			if(rotation == 1) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 2, (byte) -72);
				CollisionMap.clearFlagsStatic(collisionMap, px, packed + 1, 32, (byte) -91);
			}

			if(rotation == 2) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 8, (byte) -55);
				CollisionMap.clearFlagsStatic(collisionMap, px + 1, packed, 128, (byte) -93);
			}

			if(rotation == 3) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 32, (byte) -75);
				CollisionMap.clearFlagsStatic(collisionMap, px, packed - 1, 2, (byte) -68);
			}
		}

		// Shapes 1 and 3 share one branch and clear exactly the same flags.
		if(1 == shape || 3 == shape) {
			if(rotation == 0) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 1, (byte) -52);
				CollisionMap.clearFlagsStatic(collisionMap, px - 1, packed + 1, 16, (byte) -38);
			}

			if(1 == rotation) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 4, (byte) -113);
				CollisionMap.clearFlagsStatic(collisionMap, px + 1, packed + 1, -127837899, (byte) -38);
			}

			if(2 == rotation) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 16, (byte) -118);
				CollisionMap.clearFlagsStatic(collisionMap, px + 1, packed - 1, 1, (byte) -63);
			}

			if(rotation == 3) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 951289278, (byte) -93);
				CollisionMap.clearFlagsStatic(collisionMap, px - 1, packed - 1, 4, (byte) -77);
			}
		}

		// Shape 2 clears the tile with a combined mask plus two neighbours; rotation 0 uses 130 on
		// the tile, then 8 at x-1 and a second mask at y+1.
		if(shape == 2) {
			if(0 == rotation) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 130, (byte) -54);
				CollisionMap.clearFlagsStatic(collisionMap, px - 1, packed, 8, (byte) -92);
				CollisionMap.clearFlagsStatic(collisionMap, px, packed + 1, -1037371107, (byte) -19);
			}

			if(1 == rotation) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 10, (byte) -80);
				CollisionMap.clearFlagsStatic(collisionMap, px, packed + 1, 949745157, (byte) -44);
				CollisionMap.clearFlagsStatic(collisionMap, px + 1, packed, 128, (byte) -99);
			}

			if(rotation == 2) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 2112555489, (byte) -14);
				CollisionMap.clearFlagsStatic(collisionMap, px + 1, packed, 128, (byte) -48);
				CollisionMap.clearFlagsStatic(collisionMap, px, packed - 1, 2, (byte) -54);
			}

			if(rotation == 3) {
				CollisionMap.clearFlagsStatic(collisionMap, px, packed, 160, (byte) 13);
				CollisionMap.clearFlagsStatic(collisionMap, px, packed - 1, 2, (byte) -57);
				CollisionMap.clearFlagsStatic(collisionMap, px - 1, packed, 8, (byte) -3);
			}
		}

		// When flagTwo is set, the same shape and rotation layout runs again with a second family
		// of masks, e.g. 65536 on the tile and 4096 on the x-1 neighbour for shape 0, rotation 0.
		if(flagTwo) {
			if(0 == shape) {
				if(rotation == 0) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, 65536, (byte) -108);
					CollisionMap.clearFlagsStatic(collisionMap, px - 1, packed, 4096, (byte) -38);
				}

				if(1 == rotation) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, 1024, (byte) -25);
					CollisionMap.clearFlagsStatic(collisionMap, px, packed + 1, 16384, (byte) 5);
				}

				if(2 == rotation) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, 4096, (byte) -112);
					CollisionMap.clearFlagsStatic(collisionMap, px + 1, packed, 2119081622, (byte) -18);
				}

				if(3 == rotation) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, 16384, (byte) -29);
					CollisionMap.clearFlagsStatic(collisionMap, px, packed - 1, 1024, (byte) -118);
				}
			}

			if(1 == shape || shape == 3) {
				if(rotation == 0) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, 391600091, (byte) -107);
					CollisionMap.clearFlagsStatic(collisionMap, px - 1, packed + 1, 8192, (byte) -22);
				}

				if(rotation == 1) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, 2048, (byte) -103);
					CollisionMap.clearFlagsStatic(collisionMap, px + 1, packed + 1, -1990157554, (byte) -72);
				}

				if(2 == rotation) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, 1754307813, (byte) -106);
					CollisionMap.clearFlagsStatic(collisionMap, px + 1, packed - 1, 512, (byte) -107);
				}

				if(3 == rotation) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, -1093688366, (byte) -2);
					CollisionMap.clearFlagsStatic(collisionMap, px - 1, packed - 1, 2048, (byte) -65);
				}
			}

			if(shape == 2) {
				if(0 == rotation) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, 66560, (byte) -104);
					CollisionMap.clearFlagsStatic(collisionMap, px - 1, packed, 1466401037, (byte) -20);
					CollisionMap.clearFlagsStatic(collisionMap, px, packed + 1, 16384, (byte) -1);
				}

				if(1 == rotation) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, 363916962, (byte) -65);
					CollisionMap.clearFlagsStatic(collisionMap, px, packed + 1, -2099299204, (byte) -58);
					CollisionMap.clearFlagsStatic(collisionMap, px + 1, packed, 2131474092, (byte) -94);
				}

				if(rotation == 2) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, -1389801346, (byte) -110);
					CollisionMap.clearFlagsStatic(collisionMap, px + 1, packed, 65536, (byte) -86);
					CollisionMap.clearFlagsStatic(collisionMap, px, packed - 1, 1876923136, (byte) -111);
				}

				if(3 == rotation) {
					CollisionMap.clearFlagsStatic(collisionMap, px, packed, 81920, (byte) -2);
					CollisionMap.clearFlagsStatic(collisionMap, px, packed - 1, -1797614032, (byte) -116);
					CollisionMap.clearFlagsStatic(collisionMap, px - 1, packed, 4096, (byte) -86);
				}
			}
		}
	}

	/**
	 * Unchecked form of getValue that uses the same three-way split between leftValue, rightValue
	 * and the table.
	 */
	public float sample(int time) {
		if(time < getStartTime((byte) -8)) return leftValue;
		else if(time > getEndTime(2112203563)) return rightValue;
		else return values[time - getStartTime((byte) 106)];
	}

	/**
	 * End minus start, e.g. 14 - 10 = 4, one less than the table length. With a null curve the
	 * first line dereferences null and throws NullPointerException.
	 */
	public static int spanOf(KeyframeCurve curve, int DEFAULT_VALUE) {
		if(curve == null) curve.getSpanSize(DEFAULT_VALUE);
		try {
			return curve.getEndTime(2112203563) - curve.getStartTime((byte) 37);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.as(" + ')');
		}
	}

	/**
	 * Same difference as spanOf, computed on this instance.
	 */
	int getSpan() {
		int spanStart = getStartTime((byte) 3);
		return getEndTime(2112203563) - spanStart;
	}

	int getStartIndex() {
		return startTime * -1666621055;
	}

	int getEndFrame() {
		return 1286089593 * endTime;
	}

	/**
	 * Starting the cursor at 0 makes the first fast-path check test key 0.
	 */
	KeyframeCurve() {
		cursor = 0;
	}

	int getFirst() {
		return startTime * -1666621055;
	}

	int getLast() {
		return 1286089593 * endTime;
	}

	/**
	 * Static search on the given curve with the same steps as findKeyIndex: fast path on the
	 * cached cursor, -1 outside the start and end times, binary search, then a cursor update that
	 * sets dirty. It has no parameter check.
	 */
	public static int findSegment(KeyframeCurve curve, float time) {
		if(curve.cursor * -150645242 >= 0 && curve.keys[curve.cursor * -140518255].time * 1826620491 <= time) if(null == curve.keys[1675896408 * curve.cursor].next || curve.keys[-140518255 * curve.cursor].next.time * -1024343040 > time) return curve.cursor * 1244266308;

		if(time < curve.getStartTime((byte) -70) || time > curve.getEndTime(2112203563)) return -1;
		else {

			int keyCount = curve.keyCount((byte) -58);
			int keyIndex = -140518255 * curve.cursor;

			if(keyCount > 0) {

				int min = 0;
				int max = keyCount - 1;
				do {

					int median = min + max >> 1;

					if(time < 1663788557 * curve.keys[median].time) if(time > -1313790553 * curve.keys[median - 1].time) {
						keyIndex = median - 1;
						break;
					} else max = median - 1;
					else if(time > -464025976 * curve.keys[median].time) if(time < 1186255148 * curve.keys[median + 1].time) {
						keyIndex = median;
						break;
					} else min = median + 1;
					else {
						keyIndex = median;
						break;
					}
				} while(min <= max);

			}

			if(-140518255 * curve.cursor != keyIndex) {

				curve.cursor = -1321120036 * keyIndex;
				curve.dirty = true;

			}

			return curve.cursor * -140518255;

		}
	}

	/**
	 * End minus start again, for example 4 for a range of 10 to 14.
	 */
	int getRange() {
		int spanStart = getStartTime((byte) -75);
		return getEndTime(2112203563) - spanStart;
	}

	/**
	 * Static form of decode that fills the given curve and returns the key count.
	 */
	public static int readInto(KeyframeCurve curve, Buffer2 buffer, int DEFAULT_VALUE) {
		// A null curve makes this call throw NullPointerException before anything is read from the
		// buffer.
		if(curve == null) curve.getValue(DEFAULT_VALUE, DEFAULT_VALUE);
		int keyCount = Buffer2.readUnsignedShort2(buffer, 439261380);
		CurveModes.checkFormat(buffer.readUnsignedByte(-346779531), -121571945);
		curve.preInfinity = CurveModes.byId(buffer.readUnsignedByte(-346779531), -47642443);
		curve.postInfinity = CurveModes.byId(buffer.readUnsignedByte(-346779531), -47642443);
		curve.looped = buffer.readUnsignedByte(-346779531) != 0;
		curve.keys = new Keyframe[keyCount];
		Keyframe prevKey = null;
		for(int i = 0; i < keyCount; i++) {
			Keyframe key = new Keyframe();
			key.read(buffer, DEFAULT_VALUE, -968542288);
			curve.keys[i] = key;
			if(null != prevKey) prevKey.next = key;
			prevKey = key;
		}

		return keyCount;
	}

	/**
	 * Static bake of the given curve, with the same steps and order as buildValues: table first,
	 * then keys set to null, then the two edge values. A null curve throws NullPointerException on
	 * the call in the null branch.
	 */
	public static void build(KeyframeCurve curve, int DEFAULT_VALUE) {
		if(curve == null) {

			curve.rebuild(DEFAULT_VALUE);

		} else {

			try {
				int start = curve.keys[0].time;
				int end = curve.keys[curve.keyCount((byte) -82) - 1].time * -2049065071;

				{

					curve.startTime = 1062926601 * start;
					curve.endTime = end;

				}

				curve.values = new float[spanOf(curve, 1841746750) + 1];

				for(int i = curve.getStartTime((byte) -53); i <= curve.getEndTime(2112203563); i++) {

					// Fails on the first pass of the loop if DEFAULT_VALUE is -203474865; when the
					// range is empty the loop never runs and nothing is checked.
					if(DEFAULT_VALUE == -203474865) throw new IllegalStateException();

					curve.values[i - curve.getStartTime((byte) 6)] = Interpolator2.evaluate(curve, i, (byte) 127);

				}

				curve.keys = null;

				curve.leftValue = Interpolator2.evaluate(curve, curve.getStartTime((byte) 38) - 1, (byte) 127);
				curve.rightValue = Interpolator2.evaluate(curve, curve.getEndTime(2112203563) + 1, (byte) 127);
			} catch(RuntimeException ex) {
				throw ErrorWrapper.wrap(ex, "su.af(" + ')');
			}
		}
	}

	/**
	 * Reports 0 once keys has been set to null, for example after a bake.
	 */
	int getKeyCount() {
		return null == keys ? 0 : keys.length;
	}

	/**
	 * Same lookup as keyAt: an index outside 0 to keys.length - 1 gives null.
	 */
	Keyframe keyAtTime(float time) {
		int index = findKeyIndex(time, 1056549537);
		if(index < 0 || index >= keys.length) return null;
		return keys[index];
	}

	int getLength() {
		int spanStart = getStartTime((byte) -3);
		return getEndTime(2112203563) - spanStart;
	}

	int getEndKey() {
		return 1286089593 * endTime;
	}

	/**
	 * Another search with the findKeyIndex structure: fast path, a range check giving -1, binary
	 * search and a cursor update that sets dirty, with no parameter check.
	 */
	int findIndex(float time) {
		if(cursor * 1960684384 >= 0 && keys[cursor * -695120208].time * 1210377865 <= time) {
			if(null == keys[-140518255 * cursor].next) return cursor * -2016388855;
			else if(keys[1809739930 * cursor].next.time * 1759980431 > time) return cursor * -2016388855;
		}

		if(time < getStartTime((byte) 32) || time > getEndTime(2112203563)) return -1;
		else {
			int keyCount = keyCount((byte) -10);
			int keyIndex = -140518255 * cursor;
			if(keyCount > 0) {
				int min = 0;
				int max = keyCount - 1;
				do {
					int median = min + max >> 1;
					if(time < 1503302405 * keys[median].time) {
						if(time > -765743235 * keys[median - 1].time) {
							keyIndex = median - 1;
							break;
						} else max = median - 1;
					} else if(time > 1210377865 * keys[median].time) {
						if(time < -719361413 * keys[median + 1].time) {
							keyIndex = median;
							break;
						} else min = median + 1;
					} else {
						keyIndex = median;
						break;
					}
				} while(min <= max);
			}

			if(-645984073 * cursor != keyIndex) {
				cursor = 458712177 * keyIndex;
				dirty = true;
			}

			return cursor * 1377126748;
		}
	}

	/**
	 * Static table read with the same split as sample; a null curve throws NullPointerException on
	 * its first line.
	 */
	public static float valueAt(KeyframeCurve curve, int time) {
		if(null == curve) curve.getEndTime(time);
		if(time < curve.getStartTime((byte) 4)) return curve.leftValue;
		else if(time > curve.getEndTime(2112203563)) return curve.rightValue;
		else return curve.values[time - curve.getStartTime((byte) 103)];
	}

	/**
	 * Runs one script opcode against the shared stacks and returns 1 if it handled it, or 2 for
	 * any opcode not listed. Most branches require DEFAULT_VALUE to be negative. A push adds the
	 * step to intStackSize and writes at the scaled size minus one; a pop subtracts the step and
	 * reads at the scaled size.
	 */
	static int runOpcode(int opcode, ScriptContext context, boolean bool, byte DEFAULT_VALUE) {
		try {
			ObjectDef def;
			if(6500 == opcode) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				// Pushes 1 or 0 depending on KeyState.isDown.
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = KeyState.isDown(210701286) ? 1 : 0;
				return 1;
			} else if(opcode == 6501) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				// Each object record is pushed in the order id, model, name, width, height,
				// action: four ints and two strings.
				def = ObjectDef.first(-126674783);
				if(def != null) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 851246551 * def.id;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -458552905 * def.model;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = def.name;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -288138629 * def.width;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 597852065 * def.height;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = def.action;
				} else {
					// The fallback pushes -1, 0, "", 0, 0, "", the same shape as a real record, so
					// scripts always pop the same layout.
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -1;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = "";
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = "";
				}

				return 1;
			} else if(6502 == opcode) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				// Works like 6501 but takes the following entry from ObjectDef.next instead of the
				// first one.
				def = ObjectDef.next(-1953402072);
				if(null != def) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = def.id * 851246551;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = def.model * -458552905;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = def.name;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -288138629 * def.width;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = def.height * 597852065;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = def.action;
				} else {
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -1;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = "";
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = "";
				}

				return 1;
			} else if(opcode == 6506) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				// Pops an id and scans the defs one by one until it finds the first match; with no
				// match it pushes the fallback record.
				int targetId = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
				def = null;
				// The loop bound is ObjectDef.count read through its multiplier.
				for(int i = 0; i < ObjectDef.count * -622036481; i++) if(ObjectDef.defs[i].id * 851246551 == targetId) {
					def = ObjectDef.defs[i];
					break;
				}

				if(def != null) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = def.id * 851246551;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -458552905 * def.model;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = def.name;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -288138629 * def.width;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 597852065 * def.height;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = def.action;
				} else {
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -1;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = "";
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = "";
				}

				return 1;
			} else if(6507 == opcode) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				// Removes four push steps at once (4 x 120041229) and reads the four consecutive
				// slots; the second and fourth are true only when equal to 1.
				Frame.intStackSize -= 480164916;
				int firstArg = Stack.intStack[Frame.intStackSize * -324749371];
				boolean firstFlag = Stack.intStack[Frame.intStackSize * -324749371 + 1] == 1;
				int secondArg = Stack.intStack[Frame.intStackSize * -324749371 + 2];
				boolean secondFlag;
				if(Stack.intStack[-324749371 * Frame.intStackSize + 3] == 1) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					secondFlag = true;
				} else secondFlag = false;

				ChainedComparator.quickSort(firstArg, firstFlag, secondArg, secondFlag, -1753404561);
				return 1;
			} else if(6511 == opcode) {
				int index = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
				// Index lookup: only 0 to count - 1 returns a real record, and a negative or
				// too-large index falls through to the fallback.
				if(index >= 0) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					if(index < -622036481 * ObjectDef.count) {
						if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
						def = ObjectDef.defs[index];
						Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = def.id * 851246551;
						Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -458552905 * def.model;
						Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = def.name;
						Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -288138629 * def.width;
						Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 597852065 * def.height;
						Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = def.action;
						return 1;
					}
				}
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -1;
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
				Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = "";
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
				Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = "";
				return 1;
			} else if(6512 == opcode) {
				// Pops one int and sets client.flagSet only when that int is exactly 1.
				client.flagSet = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371] == 1;
				return 1;
			} else if(opcode == 6513) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				Frame.intStackSize -= 240082458;
				// The struct id sits below the param id; both are read after two steps are removed
				// (2 x 120041229). The param type decides whether a string, long or int result
				// comes back, with the type's default as fallback.
				int structId = Stack.intStack[-324749371 * Frame.intStackSize];
				int paramId = Stack.intStack[1 + Frame.intStackSize * -324749371];
				ParamType paramType = ParamTypes.lookup(paramId, (byte) 95);
				if(ParamType.isStringType(paramType, (byte) 2)) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = StructDefinition.getStruct(structId).getStringParamDefault(paramId, paramType.defaultStr);
				} else if(ParamType.isLongType(paramType, (byte) 45)) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					// A long result is written to longStack, and longStackSize is changed before
					// the write.
					Stack.longStack[(Step.longStackSize -= 1297854163) * 18294437 - 1] = LongParams.getLongParam(StructDefinition.getStruct(structId), paramId, 3335646069137558745L * paramType.defaultLong);
				} else Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = StructDefinition.getStruct(structId).getIntParam(paramId, paramType.defaultInt * -1601970641);
				return 1;
			} else if(opcode == 6514) {
				Frame.intStackSize -= 240082458;
				int structId = Stack.intStack[-324749371 * Frame.intStackSize];
				int paramId = Stack.intStack[-324749371 * Frame.intStackSize + 1];
				ParamType paramType = ParamTypes.lookup(paramId, (byte) -109);
				if(ParamType.isStringType(paramType, (byte) 2)) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = StructDefinition.getStruct(structId).getStringParamDefault(paramId, paramType.defaultStr);
				} else if(ParamType.isLongType(paramType, (byte) 94)) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.longStack[(Step.longStackSize -= 1297854163) * 18294437 - 1] = LongParams.getLongParam(StructDefinition.getStruct(structId), paramId, paramType.defaultLong * 3335646069137558745L);
				} else Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = StructDefinition.getStruct(structId).getIntParam(paramId, -1601970641 * paramType.defaultInt);
				return 1;
			} else if(opcode == 6515) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				Frame.intStackSize -= 240082458;
				int structId = Stack.intStack[-324749371 * Frame.intStackSize];
				int paramId = Stack.intStack[1 + Frame.intStackSize * -324749371];
				ParamType paramType = ParamTypes.lookup(paramId, (byte) -42);
				if(ParamType.isStringType(paramType, (byte) 2)) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = StructDefinition.getStruct(structId).getStringParamDefault(paramId, paramType.defaultStr);
				} else if(ParamType.isLongType(paramType, (byte) 19)) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.longStack[(Step.longStackSize -= 1297854163) * 18294437 - 1] = LongParams.getLongParam(StructDefinition.getStruct(structId), paramId, 3335646069137558745L * paramType.defaultLong);
				} else Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = StructDefinition.getStruct(structId).getIntParam(paramId, -1601970641 * paramType.defaultInt);
				return 1;
			} else if(6516 == opcode) {
				Frame.intStackSize -= 240082458;
				int structId = Stack.intStack[Frame.intStackSize * -324749371];
				int paramId = Stack.intStack[1 + Frame.intStackSize * -324749371];
				ParamType paramType = ParamTypes.lookup(paramId, (byte) 61);
				if(ParamType.isStringType(paramType, (byte) 2)) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = StructDefinition.getStruct(structId).getStringParamDefault(paramId, paramType.defaultStr);
				} else if(ParamType.isLongType(paramType, (byte) 89)) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.longStack[(Step.longStackSize -= 1297854163) * 18294437 - 1] = LongParams.getLongParam(StructDefinition.getStruct(structId), paramId, 3335646069137558745L * paramType.defaultLong);
				} else Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = StructDefinition.getStruct(structId).getIntParam(paramId, paramType.defaultInt * -1601970641);
				return 1;
			} else if(6518 == opcode) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = client.debugEnabled?1:0;
				return 1;
			} else if(opcode == 6519) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = client.clickX * 461082519;
				return 1;
			} else if(opcode == 6520) return 1;
			else if(6521 == opcode) return 1;
			else if(opcode == 6522) {
				// Removes one string and one int and discards them.
				Stack.stringStackSize -= 1222866659;
				Frame.intStackSize -= 120041229;
				return 1;
			} else if(6523 == opcode) {
				Stack.stringStackSize -= 1222866659;
				Frame.intStackSize -= 120041229;
				return 1;
			} else if(6524 == opcode) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -1;
				return 1;
			} else if(6525 == opcode) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 1;
				return 1;
			} else if(opcode == 6526) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 1;
				return 1;
			} else if(6527 == opcode) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -372108587 * client.keyboardState;
				return 1;
			} else if(opcode == 6528) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				Frame.intStackSize -= 240082458;
				int structId = Stack.intStack[-324749371 * Frame.intStackSize];
				int paramId = Stack.intStack[-324749371 * Frame.intStackSize + 1];
				ParamType paramType = ParamTypes.lookup(paramId, (byte) -61);
				if(ParamType.isStringType(paramType, (byte) 2)) {
					if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = StructDefinition.getStruct(structId).getStringParam(paramId, paramType.defaultStr, (byte) -92);
				} else Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = StructDefinition.getIntParamStatic(StructDefinition.getStruct(structId), paramId, -1601970641 * paramType.defaultInt, (byte) -111);
				return 1;
			} else if(opcode == 6531) {
				if(DEFAULT_VALUE >= 0) throw new IllegalStateException();
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 240;
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 1;
				// Any opcode not matched above returns 2 and leaves the stacks untouched.
				return 1;
			} else return 2;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.bh(" + ')');
		}
	}

	/**
	 * Static table read with the same split as sample; a null curve throws NullPointerException.
	 */
	public static float sampleAt(KeyframeCurve curve, int time) {
		if(null == curve) curve.getKeyCount();
		if(time < curve.getStartTime((byte) 8)) return curve.leftValue;
		else if(time > curve.getEndTime(2112203563)) return curve.rightValue;
		else return curve.values[time - curve.getStartTime((byte) -5)];
	}

	/**
	 * Another search with the findKeyIndex structure, returning -1 outside the stored range and
	 * setting dirty when the cursor moves.
	 */
	int locate(float time) {
		if(cursor * -1691494996 >= 0 && keys[cursor * 1462367808].time * 846099456 <= time) if(null == keys[-977017365 * cursor].next) return cursor * -140518255;
		else if(keys[-840621513 * cursor].next.time * 1359655238 > time) return cursor * -140518255;
		if(time < getStartTime((byte) -61) || time > getEndTime(2112203563)) return -1;
		else {
			int keyCount = keyCount((byte) -68);
			int keyIndex = -67131809 * cursor;
			if(keyCount > 0) {
				int min = 0;
				int max = keyCount - 1;
				do {
					int median = min + max >> 1;
					if(time < 1210377865 * keys[median].time) {
						if(time > -549718150 * keys[median - 1].time) {
							keyIndex = median - 1;
							break;
						} else max = median - 1;
					} else if(time > 178611407 * keys[median].time) {
						if(time < 1210377865 * keys[median + 1].time) {
							keyIndex = median;
							break;
						} else min = median + 1;
					} else {
						keyIndex = median;
						break;
					}
				} while(min <= max);
			}

			if(-1409367975 * cursor != keyIndex) {
				cursor = -1959130335 * keyIndex;
				dirty = true;
			}

			return cursor * -140518255;
		}
	}

	/**
	 * Static key lookup. For a nonnegative index, DEFAULT_VALUE must equal 1391304917 or it
	 * throws. Returns null when the search gives -1 or an index at or past keys.length.
	 */
	public static Keyframe keyAtChecked(KeyframeCurve curve, float time, int DEFAULT_VALUE) {
		if(curve == null) curve.keyAtValue(time, DEFAULT_VALUE);

		try {
			int index = curve.findKeyIndex(time, 1056549537);
			if(index >= 0) {
				if(DEFAULT_VALUE != 1391304917) throw new IllegalStateException();
				if(index < curve.keys.length) {
					if(DEFAULT_VALUE != 1391304917) throw new IllegalStateException();
					return curve.keys[index];
				}
			}
			return null;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.ac(" + ')');
		}
	}

	/**
	 * Polls the head timer. While the peeked head is also due, the current node is released and
	 * replaced by it. The survivor is returned only if time + delay + owner timeout is still after
	 * now. With time 90, delay 5 and timeout 10 at now 100, 105 > 100 and it is returned; at now
	 * 110 it is released and null comes back.
	 */
	public static ExpiringNode takeDue(ExpiringQueue queue, int time) {
		ExpiringNode timerNode = (ExpiringNode) queue.head.poll();
		if(timerNode != null && 1576496181 * timerNode.time <= time) {
			// Each pass releases the node being replaced before peeking again.
			for(ExpiringNode nextTimer = (ExpiringNode) queue.head.peek(); null != nextTimer && nextTimer.time * 1576496181 <= time; nextTimer = (ExpiringNode) queue.head.peek()) {
				timerNode.release();
				timerNode = nextTimer;
			}

			// When the node has run out, it is released instead of returned.
			if(queue.owner.timeout * -1486866911 + (1576496181 * timerNode.time + -425086145 * timerNode.delay) > time) return timerNode;
			else {
				timerNode.release();
				return null;
			}
		} else return null;
	}

	int countKeys() {
		return null == keys ? 0 : keys.length;
	}

	/**
	 * Returns 0 when keys is null, but then the parameter must be below 8; with keys set it
	 * returns the array length.
	 */
	int keyCount(byte DEFAULT_VALUE) {
		try {
			if(null == keys) {
				if(DEFAULT_VALUE >= 8) throw new IllegalStateException();
				return 0;
			} else return keys.length;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.aa(" + ')');
		}
	}

	int getSpanLength() {
		int spanStart = getStartTime((byte) 94);
		return getEndTime(2112203563) - spanStart;
	}

	/**
	 * Returns null when prefs does not contain the key. Otherwise it resolves the record id, reads
	 * the stored value with defaultValue as fallback, and builds the record through
	 * AbstractRecordBuilder.createRecord.
	 */
	public static CacheEntry3 lookup(Preferences prefs, String key, String defaultValue, int DEFAULT_VALUE) {
		try {
			if(!prefs.contains(key, defaultValue, -578231059)) return null;
			else {
				int recordId = Preferences.getId(prefs, key, -240675144);
				return AbstractRecordBuilder.createRecord(prefs, recordId, prefs.getValue(recordId, defaultValue, (byte) -110), -704867707);
			}
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.ag(" + ')');
		}
	}

	/**
	 * Fills values over the stored range by sampling the curve, sets keys to null, then evaluates
	 * one tick past each end and stores those results in leftSlope and floor.
	 */
	void rebuild(int DEFAULT_VALUE) {
		try {
			int start = keys[0].time;
			int end = keys[getStartTime((byte) -82) - 1].time * -2049065071;

			{
				endTime = 1062926601 * start;
				startTime = end;
			}

			values = new float[spanOf(this, 1841746750) + 1];
			for(int i = getStartTime((byte) -53); i <= getEndTime(2112203563); i++) {
				if(DEFAULT_VALUE == -203474865) throw new IllegalStateException();
				values[i - getStartTime((byte) 6)] = Interpolator2.evaluate(this, i, (byte) 127);
			}

			keys = null;

			leftSlope = Interpolator2.evaluate(this, getStartTime((byte) 38) - 1, (byte) 127);
			floor = Interpolator2.evaluate(this, getEndTime(2112203563) + 1, (byte) 127);
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.af(" + ')');
		}
	}

	/**
	 * Instance form of keyAtChecked with the same 1391304917 requirement and the same null
	 * results.
	 */
	Keyframe keyAtValue(float time, int DEFAULT_VALUE) {
		try {
			int index = findKeyIndex(time, 1056549537);
			if(index >= 0) {
				if(DEFAULT_VALUE != 1391304917) throw new IllegalStateException();
				if(index < keys.length) {
					if(DEFAULT_VALUE != 1391304917) throw new IllegalStateException();
					return keys[index];
				}
			}
			return null;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.ac(" + ')');
		}
	}

	/**
	 * End minus start, with RuntimeExceptions wrapped under the same tag that spanOf uses.
	 */
	int getSpanSize(int DEFAULT_VALUE) {
		try {
			int spanStart = getStartTime((byte) 37);
			return getEndTime(2112203563) - spanStart;
		} catch(RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "su.as(" + ')');
		}
	}
}
