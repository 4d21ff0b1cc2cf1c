package unnamed;

/**
 * Evaluates a KeyframeCurve at a time. Between two keys the curve is the cubic Hermite spline
 * through their values with their slopes (the leaving slope of the first, the arriving slope of
 * the second); at a key it is the key's value. Before the first key and after the last it follows
 * the curve's pre- and post-infinity modes (ExtrapolationMode).
 *
 * <p>A curve with its keys evaluates from them; a built curve (keys dropped) evaluates from its
 * table of values, one per time from start to end, so that KeyframeCurve.build can sample its
 * edge values after dropping the keys; the edge slopes for that are kept in leftSlope and
 * rightSlope whenever the curve is evaluated with its keys. The curve's start and end times must
 * be set.
 *
 * <p>The spline of the segment in use is kept in the curve while its cursor stays on the same key
 * (the curve raises dirty when the cursor moves): with u the time into the segment times scale
 * (0 at its first key, 1 at its second), the value is offset + slope u + tension u^2 + bias u^3.
 */
public class Interpolator2 {

	/** The curve's value at time. The guard is not read. */
	static float evaluate(KeyframeCurve curve, int time, byte guard) {
		int start = curve.getStartTime((byte) 0);
		int end = curve.getEndTime(0);
		if (curve.keys != null && curve.keys.length > 0) {
			// Kept for when the keys are gone: a built curve still extrapolates with the keys' slopes.
			curve.leftSlope = curve.keys[0].inSlope;
			curve.rightSlope = curve.keys[curve.keys.length - 1].outSlope;
		}
		if (time < start) {
			return extrapolate(curve, curve.preInfinity, time, start, end, true);
		}
		if (time > end) {
			return extrapolate(curve, curve.postInfinity, time, start, end, false);
		}
		return valueWithin(curve, time, start);
	}

	/** The value at a time from start to end. */
	static float valueWithin(KeyframeCurve curve, int time, int start) {
		if (curve.keys == null) {
			// A built curve indexes its table by time - start. The time has to lie between start
			// and end.
			return curve.values[time - start];
		}
		int index = curve.findKeyIndex(time, 1056549537);
		Keyframe key = curve.keys[index];
		Keyframe next = key.next;
		int keyTime = key.time * 1210377865;
		// At the last key, or exactly on a key, the key's value is returned without using the
		// spline.
		if (next == null || time == keyTime) {
			return key.value;
		}
		if (curve.dirty) {
			// Slopes are per unit of time. Multiplying by the segment length puts them in units of
			// u, which runs from 0 to 1.
			float length = next.time * 1210377865 - keyTime;
			float leaving = key.outSlope * length;
			float arriving = next.inSlope * length;
			curve.offset = key.value;
			curve.slope = leaving;
			// The coefficients are chosen so that at u = 1 the sum gives next.value. For example,
			// keys (0, 0) and (10, 10) with slopes of 1 give tension 0 and bias 0, so the value at
			// time 5 is 5.
			curve.tension = 3.0F * (next.value - key.value) - 2.0F * leaving - arriving;
			curve.bias = 2.0F * (key.value - next.value) + leaving + arriving;
			curve.scale = 1.0F / length;
			curve.dirty = false;
		}
		float u = (time - keyTime) * curve.scale;
		// Horner form of offset + slope u + tension u^2 + bias u^3.
		return curve.offset + u * (curve.slope + u * (curve.tension + u * curve.bias));
	}

	/** The value at a time outside start..end, on the side that before names. */
	static float extrapolate(KeyframeCurve curve, ExtrapolationMode mode, int time, int start, int end, boolean before) {
		int edge = before ? start : end;
		if (mode == null) {
			// With no mode set, the curve holds its edge value.
			mode = ExtrapolationMode.CONSTANT;
		}
		int span = end - start;
		switch (mode) {
			case LINEAR:
				// The line continues from the edge value along the edge slope.
				return valueWithin(curve, edge, start) + edgeSlope(curve, before) * (time - edge);
			case REPEAT:
			case REPEAT_OFFSET:
			case OSCILLATE: {
				// A zero-length curve has nothing to repeat. It also keeps floorDiv from dividing
				// by zero.
				if (span == 0) {
					return valueWithin(curve, start, start);
				}
				// floorDiv and floorMod keep within non-negative before start. For example, start
				// 0, span 10, time -3 gives cycle -1 and within 7.
				int cycle = Math.floorDiv(time - start, span);
				int within = Math.floorMod(time - start, span);
				if (mode == ExtrapolationMode.OSCILLATE && (cycle & 1) != 0) {
					// Odd cycles run backwards. -1 & 1 is 1, so cycle -1 counts as odd: within 7
					// becomes 3.
					within = span - within;
				}
				float value = valueWithin(curve, start + within, start);
				if (mode == ExtrapolationMode.REPEAT_OFFSET) {
					// Each cycle is shifted by the curve's net change, and a negative cycle shifts
					// the other way.
					value += cycle * (valueWithin(curve, end, start) - valueWithin(curve, start, start));
				}
				return value;
			}
			default:
				return valueWithin(curve, edge, start);
		}
	}

	/**
	 * The slope at the first (before) or last key: the key's own slope, or for a built curve the
	 * one kept in leftSlope or rightSlope while it still had its keys.
	 */
	static float edgeSlope(KeyframeCurve curve, boolean before) {
		if (curve.keys != null) {
			return before ? curve.keys[0].inSlope : curve.keys[curve.keys.length - 1].outSlope;
		}
		return before ? curve.leftSlope : curve.rightSlope;
	}
}
