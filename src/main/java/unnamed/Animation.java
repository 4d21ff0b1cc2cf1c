/*
 * Steps a position toward a fixed limit and keeps an eased value for it. Each advance adds a fixed
 * step while the position is below the limit, then recomputes the value through Interpolator.ease
 * with the easing mode chosen at construction. Readers poll the value and test against the limit
 * to know when the motion is done.
 */
package unnamed;

// Integer fields are stored multiplied by constants and decoded on each read.
public abstract class Animation {

	/**
	 * Stepping stops once position reaches this; only the constructor sets it.
	 */
	int limit = (0 * 1019761387);

	int position = (0 * -1120591603);
	double value = (0.0D);
	int mode = ((0) * -1426142787);

	public void advance() {
		if (position * 1883191353 < limit * -665926205) {
			position += (155399689 * 1);
			// The value is recomputed only after a step, so once position reaches limit, repeated
			// calls leave both unchanged.
			this.value = Interpolator.ease(position * 1883191353, limit * -665926205, EaseMode.modes[mode * 684177813], (byte) 64);
		}
	}

	public void advanceChecked(byte arg0) {
		try {
			if (position * 1883191353 < limit * -665926205) {
				position += (155399689 * 1);
				this.value = Interpolator.ease(position * 1883191353, limit * -665926205, EaseMode.modes[mode * 684177813], (byte) 64);
			}
		} catch (RuntimeException var3) {
			// Runtime failures are rethrown through ErrorWrapper.wrap with a fixed tag.
			throw ErrorWrapper.wrap(var3, "vy.al(" + ')');
		}
	}

	public void retreat() {
		if (position * 1883191353 < limit * -665926205) {
			// Same guard as advance, but a different fixed amount is added to position.
			position += (-272485565 * 1);
			this.value = Interpolator.ease(position * 1883191353, limit * -665926205, EaseMode.modes[mode * 684177813], (byte) 64);
		}
	}

	Animation(int arg0, int arg1) {
		limit = (arg0 * 1019761387);
		this.position = (0 * -1120591603);
		// Modes outside 0 to 27 fall back to 0, so 30 or -1 both pick the first easing mode.
		mode = ((arg1 >= 0 && arg1 <= 27 ? arg1 : 0) * -1426142787);
		// Filled in for position 0, so the starting eased value can be read before any step.
		this.value = Interpolator.ease(this.position * 1883191353, limit * -665926205, EaseMode.modes[mode * 684177813], (byte) 64);
	}

	public static double getValueOf(Animation arg0, int arg1) {
		if (null == arg0) {
			arg0.readValue(arg1);
		}

		try {
			return arg0.value;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "vy.ay(" + ')');
		}
	}

	public boolean isFinished() {
		// Uses >=, so a position that stepped past limit still counts as finished.
		return position * 1883191353 >= limit * -665926205;
	}

	double getValue() {
		return this.value;
	}

	public boolean isFinishedChecked(byte arg0) {
		try {
			if (position * 1883191353 >= limit * -665926205) {
				// When finished, a flag of 1 or less raises IllegalStateException, which the catch
				// wraps; only larger flags return true.
				if (arg0 <= 1) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "vy.aj(" + ')');
		}
	}

	public static void advanceOf(Animation arg0) {
		if (arg0.position * 1883191353 < arg0.limit * -665926205) {
			arg0.position += (155399689 * 1);
			arg0.value = Interpolator.ease(arg0.position * 1883191353, arg0.limit * -665926205, EaseMode.modes[arg0.mode * 684177813], (byte) 64);
		}
	}

	public static boolean isFinishedOf(Animation arg0, byte arg1) {
		if (null == arg0) {
			arg0.isFinishedChecked(arg1);
		}

		try {
			if (arg0.position * 1883191353 >= arg0.limit * -665926205) {
				if (arg1 <= 1) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "vy.aj(" + ')');
		}
	}

	double readValue(int arg0) {
		try {
			return this.value;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "vy.ay(" + ')');
		}
	}

}
