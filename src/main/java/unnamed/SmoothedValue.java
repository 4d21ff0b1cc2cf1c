/*
 * Moves the level of a FrameCounter opened from a SoundClip toward a target over time. A
 * set-target call records the current level, the clock time and the new target, and derives a
 * duration from how far the level must travel. Each tick measures elapsed time with Clock.now,
 * eases between start and target through Interpolator.ease, and writes the new level back only
 * when it changed. Once the counter reports itself inactive the handle is dropped; after that,
 * level reads return 0 and target changes do nothing. Static helpers for key lookup and argument
 * checks sit alongside.
 */
package unnamed;

// Integer and long fields are stored multiplied by constants and decoded on each read.
public class SmoothedValue {

	/**
	 * Null when FrameCounter.open returned nothing or after the counter went inactive; each method
	 * that touches the counter checks it first.
	 */
	FrameCounter handle;
	EaseMode easing = EaseMode.DEFAULT;
	/**
	 * Clock reading taken when the current transition began; ticks subtract it to get elapsed
	 * time.
	 */
	long startTime = (0 * 4337636735499771583L);
	int startValue = (0 * 1752077091);
	/**
	 * Duration of the current transition, passed to Interpolator.ease as the span for elapsed
	 * time.
	 */
	int currentTarget = (0 * 95557819);
	int target = (0 * 660426111);

	public void updateTo(int arg0, int arg1, TransitionTarget arg2, int arg3) {
		try {
			// The direction decides which TransitionTarget values supply duration and easing; an
			// equal level starts nothing.
			int var5 = this.readCurrent(-1529138595);
			if (var5 < arg0) {
				// Only a rising change checks arg3: values at or below 1808970688 raise
				// IllegalStateException.
				if (arg3 <= 1808970688) {
					throw new IllegalStateException();
				}

				this.setTargetWith(arg0, arg1, TransitionTarget.indexOf(arg2, 2074239405), arg2.getOwnerAt((byte) 82), 128532627);
			} else if (var5 > arg0) {
				this.setTargetWith(arg0, arg1, TransitionTarget.countOf(arg2, (byte) -61), arg2.getTargetAt(-69764207), -160083108);
			}

		} catch (RuntimeException var7) {
			throw ErrorWrapper.wrap(var7, "wc.az(" + ')');
		}
	}

	public static void update(SmoothedValue arg0, byte arg2) {
		if (arg0 == null) {
			arg0.tick(arg2);
		} else {
			try {
				if (null != arg0.handle) {
					if (arg2 == 2) {
						throw new IllegalStateException();
					}

					// Same tick as tickLinear, run on a given instance; a flag of 2 raises
					// IllegalStateException while a handle exists.
					int var3 = arg0.handle.getLevel();
					int var4 = arg0.interpolate(var3, Clock.now(16711680) - arg0.startTime * -7454620674419427857L);
					if (var4 != var3) {
						arg0.handle.setLevel(var4);
					}

					// An inactive counter is released, so later ticks skip all work.
					if (!arg0.handle.isActive()) {
						if (arg2 == 2) {
							return;
						}

						arg0.handle = null;
					}
				}
			} catch (RuntimeException var5) {
				throw ErrorWrapper.wrap(var5, "wc.ae(" + ')');
			}

		}
	}

	int interpolate(int arg0, long arg1) {
		try {
			// The branch is chosen by the current level, not the start level; a level already at
			// the target is returned unchanged.
			if (arg0 == target * 1439462015) {
				return arg0;
			} else if (arg0 > target * 1439462015) {
				// Falling: the eased fraction is inverted, so the result runs from start down to
				// target. Start 80, target 20 and ease 0.25 give 20 + 60 * 0.75 = 65.
				double var4 = 1.0D - Interpolator.ease(arg1, currentTarget * -665718745, easing, (byte) 64);
				return (int) ((double) (-184585491 * startValue - target * 1439462015) * var4) + 1439462015 * target;
			} else {
				// Rising: start 20, target 80 and ease 0.25 give 20 + 60 * 0.25 = 35; the cast
				// truncates toward zero.
				double var3 = Interpolator.ease(arg1, -665718745 * currentTarget, easing, (byte) 64);
				return startValue * -184585491 + (int) ((double) (target * 1439462015 - -184585491 * startValue) * var3);
			}
		} catch (RuntimeException var6) {
			throw ErrorWrapper.wrap(var6, "wc.ax(" + ')');
		}
	}

	public void setTarget(int arg0, int arg1, int arg2, EaseMode arg3) {
		// Skips when there is no handle or the target is unchanged, so a running transition is not
		// restarted.
		if (handle != null && arg0 != target * 1439462015) {
			startValue = (handle.getLevel() * 1752077091);
			startTime = (Clock.now(16711680) * -4042382095557502705L);
			target = (arg0 * 660426111);
			// Duration arg2 is scaled by scaleValue against the range arg1.
			currentTarget = (scaleValue(arg2, startValue * -213319706 - target * 1439462015, arg1, (short) 402) * 95557819);
			easing = arg3;
		}
	}

	public int readCurrent(int arg0) {
		try {
			if (handle != null) {
				// An argument of 1654625937 or more raises IllegalStateException before the level
				// is read.
				if (arg0 >= 1654625937) {
					throw new IllegalStateException();
				} else {
					return handle.getLevel();
				}
			} else {
				// With no handle, the level reads as 0.
				return 0;
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "wc.ab(" + ')');
		}
	}

	public int getCurrent() {
		if (handle != null) {
			return handle.getLevel();
		} else {
			return 0;
		}
	}

	int scaleValue(int arg0, int arg1, int arg2, short arg3) {
		try {
			// A distance at or beyond the range keeps the full duration, so arg0 300, distance 150
			// and range 100 return 300. The 402 check applies only on this branch.
			if (arg1 >= arg2) {
				if (arg3 != 402) {
					throw new IllegalStateException();
				} else {
					return arg0;
				}
			} else {
				// Float division keeps the fraction and the cast truncates, so duration 100 with
				// distance 1 over range 3 gives 33.
				return (int) ((float) arg0 * ((float) arg1 / (float) arg2));
			}
		} catch (RuntimeException var6) {
			throw ErrorWrapper.wrap(var6, "wc.as(" + ')');
		}
	}

	public FrameCounter getHandleAt(int arg0) {
		try {
			return handle;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "wc.ag(" + ')');
		}
	}

	public static int interpolateOf(SmoothedValue arg0, int arg1, long arg2) {
		if (arg1 == arg0.target * 1439462015) {
			return arg1;
		} else if (arg1 > arg0.target * 1439462015) {
			double var4 = 1.0D - Interpolator.ease(arg2, arg0.currentTarget * 1756978927, arg0.easing, (byte) 64);
			return (int) ((double) (-184585491 * arg0.startValue - arg0.target * -323418205) * var4) + 505348527 * arg0.target;
		} else {
			double var3 = Interpolator.ease(arg2, 1532894004 * arg0.currentTarget, arg0.easing, (byte) 64);
			return arg0.startValue * -1877530026 + (int) ((double) (arg0.target * -792405213 - 326081682 * arg0.startValue) * var3);
		}
	}

	public void setTargetLinear(int arg0, int arg1, int arg2, EaseMode arg3) {
		if (handle != null && arg0 != target * 879785231) {
			startValue = (handle.getLevel() * 1324877209);
			startTime = (Clock.now(16711680) * -4042382095557502705L);
			target = (arg0 * 660426111);
			currentTarget = (scaleValue(arg2, startValue * -184585491 - target * 1439462015, arg1, (short) 402) * -1217983909);
			easing = arg3;
		}
	}

	public static boolean hasPositive(ScriptArgument arg0) {
		if (arg0 == null) {
			arg0.validate();
		}

		// True only when the argument's decoded level is above zero.
		return arg0.level * -760305529 > 0;
	}

	int interpolateAlt(int arg0, long arg1) {
		if (arg0 == target * 1439462015) {
			return arg0;
		} else if (arg0 > target * 1439462015) {
			double var4 = 1.0D - Interpolator.ease(arg1, currentTarget * -665718745, easing, (byte) 64);
			return (int) ((double) (-184585491 * startValue - target * 1439462015) * var4) + 1439462015 * target;
		} else {
			double var3 = Interpolator.ease(arg1, -665718745 * currentTarget, easing, (byte) 64);
			return startValue * -184585491 + (int) ((double) (target * 1439462015 - -184585491 * startValue) * var3);
		}
	}

	public void setTargetEased(int arg0, int arg1, int arg2, EaseMode arg3) {
		if (handle != null && arg0 != target * 1558962623) {
			startValue = (handle.getLevel() * 3586789);
			startTime = (Clock.now(16711680) * -4042382095557502705L);
			target = (arg0 * 660426111);
			currentTarget = (scaleValue(arg2, startValue * -1784233630 - target * 1439462015, arg1, (short) 402) * -1623687273);
			easing = arg3;
		}
	}

	public void setTargetSmooth(int arg0, int arg1, int arg2, EaseMode arg3) {
		if (handle != null && arg0 != target * 1439462015) {
			startValue = (handle.getLevel() * 3586789);
			startTime = (Clock.now(16711680) * -4042382095557502705L);
			target = (arg0 * -1308502860);
			currentTarget = (scaleValue(arg2, startValue * -1133894741 - target * 1439462015, arg1, (short) 402) * -1623687273);
			easing = arg3;
		}
	}

	public static int scaleOf(SmoothedValue arg0, int arg1, int arg2, int arg3) {
		if (null == arg0) {
			arg0.getHandleAt(arg1);
		}

		// Same scaling as scaleValue, without the check value.
		return arg2 >= arg3 ? arg1 : (int) ((float) arg1 * ((float) arg2 / (float) arg3));
	}

	public void tickLinear() {
		if (null != handle) {
			int var1 = handle.getLevel();
			// Elapsed time since startTime drives the eased level; setLevel runs only when the
			// level moved.
			int var2 = interpolate(var1, Clock.now(16711680) - startTime * -7454620674419427857L);
			if (var2 != var1) {
				handle.setLevel(var2);
			}

			if (!handle.isActive()) {
				handle = null;
			}
		}
	}

	/**
	 * Does the same as tickLinear.
	 */
	public void tickFrame() {
		if (null != handle) {
			int var1 = handle.getLevel();
			int var2 = interpolate(var1, Clock.now(16711680) - startTime * -7454620674419427857L);
			if (var2 != var1) {
				handle.setLevel(var2);
			}

			if (!handle.isActive()) {
				handle = null;
			}
		}
	}

	public SmoothedValue(SoundClip arg0, int arg1, int arg2) {
		// Opens the counter with a fixed 100 and arg1; a null result leaves the instance inert,
		// and its reads return 0.
		handle = FrameCounter.open(arg0, 100, arg1);
		if (handle != null) {
			// begin runs only on an opened counter and starts it with arg2.
			handle.begin(arg2);
		}
	}

	public int getPosition() {
		if (handle != null) {
			return handle.getLevel();
		} else {
			return 0;
		}
	}

	public int getLevel() {
		if (handle != null) {
			return handle.getLevel();
		} else {
			return 0;
		}
	}

	int scaleRatio(int arg0, int arg1, int arg2) {
		// Same as scaleValue without the check, so 500, 20 and 100 give 100.
		return arg1 >= arg2 ? arg0 : (int) ((float) arg0 * ((float) arg1 / (float) arg2));
	}

	public static int interpolateStatic(SmoothedValue arg0, int arg1, long arg2) {
		// Static form of interpolate, run on a given instance.
		if (arg1 == arg0.target * 1439462015) {
			return arg1;
		} else if (arg1 > arg0.target * 1439462015) {
			double var4 = 1.0D - Interpolator.ease(arg2, arg0.currentTarget * -665718745, arg0.easing, (byte) 64);
			return (int) ((double) (-184585491 * arg0.startValue - arg0.target * 1439462015) * var4) + 1439462015 * arg0.target;
		} else {
			double var3 = Interpolator.ease(arg2, -665718745 * arg0.currentTarget, arg0.easing, (byte) 64);
			return arg0.startValue * -184585491 + (int) ((double) (arg0.target * 1439462015 - -184585491 * arg0.startValue) * var3);
		}
	}

	public int getCount() {
		if (handle != null) {
			return handle.getLevel();
		} else {
			return 0;
		}
	}

	public FrameCounter getHandle() {
		return handle;
	}

	public FrameCounter getHandleAlt() {
		return this.handle;
	}

	/**
	 * Same direction choice as updateTo, without its argument check.
	 */
	public void setTargetFrom(int arg0, int arg1, TransitionTarget arg2) {
		int var3 = this.readCurrent(-1851517218);
		if (var3 < arg0) {
			this.setTargetWith(arg0, arg1, TransitionTarget.indexOf(arg2, -1850988872), arg2.getOwnerAt((byte) 106), -1424330541);
		} else if (var3 > arg0) {
			this.setTargetWith(arg0, arg1, TransitionTarget.countOf(arg2, (byte) -11), arg2.getTargetAt(130788134), -572841414);
		}
	}

	/**
	 * Nothing happens when there is no handle or when arg0 is already the target, so repeated
	 * calls keep the running transition. Otherwise it restarts from the current level at the
	 * current clock, with duration arg2 scaled by the distance (up or down) over arg1, so arg2 500,
	 * distance 50 and arg1 100 give 250. arg4 must not be 1507292160.
	 */
	public void setTargetWith(int arg0, int arg1, int arg2, EaseMode arg3, int arg4) {
		try {
			if (handle != null) {
				if (arg4 == 1507292160) {
					throw new IllegalStateException();
				}

				if (arg0 != target * 1439462015) {
					startValue = (handle.getLevel() * 3586789);
					startTime = (Clock.now(16711680) * -4042382095557502705L);
					target = (arg0 * 660426111);
					currentTarget = (scaleValue(arg2, Math.abs(startValue * -184585491 - target * 1439462015), arg1, (short) 402) * -1623687273);
					easing = arg3;
				}
			}

		} catch (RuntimeException var7) {
			throw ErrorWrapper.wrap(var7, "wc.af(" + ')');
		}
	}

	static boolean containsIdentifier(int arg0, byte arg1) {
		try {
			int var2 = 0;

			// Walks client.keyIndices in order. An empty list returns false at once, and a
			// non-positive arg1 raises IllegalStateException on the first entry.
			while (var2 < client.keyIndices.size()) {
				if (arg1 <= 0) {
					throw new IllegalStateException();
				}

				int var4 = (Integer) client.keyIndices.get(var2);
				// Entries of -1 are skipped.
				if (var4 == -1) {
					if (arg1 <= 0) {
						throw new IllegalStateException();
					}
				} else if ((KeyTable.keys[var4] & '\uffff') == arg0) {
					return true;
				}

				++var2;
			}

			return false;
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrap(var5, "wc.fn(" + ')');
		}
	}

	public void tick(byte arg0) {
		try {
			if (null != handle) {
				if (arg0 == 2) {
					throw new IllegalStateException();
				}

				// Unlike the other ticks, this reads and writes the raw level and eases through
				// interpolateAlt, which computes the same result as interpolate.
				int var2 = handle.getRawLevel();
				int var3 = interpolateAlt(var2, Clock.now(16711680) - startTime * -7454620674419427857L);
				if (var3 != var2) {
					handle.setRawLevel(var3);
				}

				// An inactive counter is dropped, which ends further ticks.
				if (!handle.isActive()) {
					if (arg0 == 2) {
						return;
					}

					handle = null;
				}
			}

		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "wc.ae(" + ')');
		}
	}
}
