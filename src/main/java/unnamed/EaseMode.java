package unnamed;

/**
 * An easing curve: maps the progress of a transition (0 at its start, 1 at its end) to how far the
 * value has moved. DEFAULT, the mode that a fresh transition holds, is LINEAR.
 */
public enum EaseMode {
	/**
	 * The declaration order is the stored number: LINEAR is 0, ELASTIC_IN_OUT 27. New modes go
	 * only at the end.
	 */
	LINEAR,
	SINE_IN, SINE_OUT, SINE_IN_OUT,
	QUAD_IN, QUAD_OUT, QUAD_IN_OUT,
	CUBIC_IN, CUBIC_OUT, CUBIC_IN_OUT,
	QUART_IN, QUART_OUT, QUART_IN_OUT,
	QUINT_IN, QUINT_OUT, QUINT_IN_OUT,
	EXPO_IN, EXPO_OUT, EXPO_IN_OUT,
	CIRC_IN, CIRC_OUT, CIRC_IN_OUT,
	BACK_IN, BACK_OUT, BACK_IN_OUT,
	ELASTIC_IN, ELASTIC_OUT, ELASTIC_IN_OUT;

	/**
	 * A fresh transition with this mode moves its value in a straight line.
	 */
	public static final EaseMode DEFAULT = LINEAR;

	/** The modes by number, 0 to 27, as a transition stores its mode. */
	static final EaseMode[] modes = values();

	/** Overshoot of the BACK curves. */
	static final double BACK = 1.70158;

	/**
	 * The eased position for progress p, which callers keep within 0..1. Every curve gives 0 at 0
	 * and 1 at 1; BACK and ELASTIC overshoot on the way.
	 */
	double apply(double p) {
		switch (this) {
			case SINE_IN: return 1.0 - Math.cos(p * Math.PI / 2.0);
			case SINE_OUT: return Math.sin(p * Math.PI / 2.0);
			case SINE_IN_OUT: return (1.0 - Math.cos(p * Math.PI)) / 2.0;
			case QUAD_IN: return power(p, 2);
			case QUAD_OUT: return 1.0 - power(1.0 - p, 2);
			case QUAD_IN_OUT: return inOut(p, 2);
			case CUBIC_IN: return power(p, 3);
			case CUBIC_OUT: return 1.0 - power(1.0 - p, 3);
			case CUBIC_IN_OUT: return inOut(p, 3);
			case QUART_IN: return power(p, 4);
			case QUART_OUT: return 1.0 - power(1.0 - p, 4);
			case QUART_IN_OUT: return inOut(p, 4);
			case QUINT_IN: return power(p, 5);
			case QUINT_OUT: return 1.0 - power(1.0 - p, 5);
			case QUINT_IN_OUT: return inOut(p, 5);
			// 2^(10p - 10) is 2^-10 at p = 0, not 0, so the start is pinned to 0.
			case EXPO_IN: return p <= 0.0 ? 0.0 : Math.pow(2.0, 10.0 * p - 10.0);
			case EXPO_OUT: return p >= 1.0 ? 1.0 : 1.0 - Math.pow(2.0, -10.0 * p);
			case EXPO_IN_OUT:
				// Both edges are pinned: the exponential forms miss 0 and 1 exactly.
				if (p <= 0.0 || p >= 1.0) {
					return p <= 0.0 ? 0.0 : 1.0;
				}
				return p < 0.5 ? Math.pow(2.0, 20.0 * p - 10.0) / 2.0 : (2.0 - Math.pow(2.0, -20.0 * p + 10.0)) / 2.0;
			// p above 1 makes the root negative and gives NaN.
			case CIRC_IN: return 1.0 - Math.sqrt(1.0 - p * p);
			case CIRC_OUT: return Math.sqrt(1.0 - (p - 1.0) * (p - 1.0));
			case CIRC_IN_OUT:
				return p < 0.5 ? (1.0 - Math.sqrt(1.0 - 4.0 * p * p)) / 2.0 : (Math.sqrt(1.0 - power(-2.0 * p + 2.0, 2)) + 1.0) / 2.0;
			// BACK_IN dips below 0 first: at p = 0.5 it gives about -0.088.
			case BACK_IN: return (BACK + 1.0) * p * p * p - BACK * p * p;
			case BACK_OUT: return 1.0 + (BACK + 1.0) * power(p - 1.0, 3) + BACK * power(p - 1.0, 2);
			case BACK_IN_OUT: {
				// 1.525 deepens the overshoot of the in-out form.
				double c = BACK * 1.525;
				return p < 0.5 ? power(2.0 * p, 2) * ((c + 1.0) * 2.0 * p - c) / 2.0
						: (power(2.0 * p - 2.0, 2) * ((c + 1.0) * (p * 2.0 - 2.0) + c) + 2.0) / 2.0;
			}
			case ELASTIC_IN:
				if (p <= 0.0 || p >= 1.0) {
					return p <= 0.0 ? 0.0 : 1.0;
				}
				return -Math.pow(2.0, 10.0 * p - 10.0) * Math.sin((p * 10.0 - 10.75) * (2.0 * Math.PI / 3.0));
			case ELASTIC_OUT:
				if (p <= 0.0 || p >= 1.0) {
					return p <= 0.0 ? 0.0 : 1.0;
				}
				return Math.pow(2.0, -10.0 * p) * Math.sin((p * 10.0 - 0.75) * (2.0 * Math.PI / 3.0)) + 1.0;
			case ELASTIC_IN_OUT: {
				if (p <= 0.0 || p >= 1.0) {
					return p <= 0.0 ? 0.0 : 1.0;
				}
				double s = Math.sin((20.0 * p - 11.125) * (2.0 * Math.PI / 4.5));
				return p < 0.5 ? -(Math.pow(2.0, 20.0 * p - 10.0) * s) / 2.0 : Math.pow(2.0, -20.0 * p + 10.0) * s / 2.0 + 1.0;
			}
			// LINEAR and any mode without a case return p unchanged.
			default: return p;
		}
	}

	/**
	 * Repeated multiplication for small whole n; n = 0 gives 1.
	 */
	private static double power(double x, int n) {
		double result = 1.0;
		for (int i = 0; i < n; ++i) {
			result *= x;
		}
		return result;
	}

	/** The in-out form of the power curve of degree n: the in curve, then the out curve. */
	private static double inOut(double p, int n) {
		// Quad at p = 0.25 gives 2 * 0.0625 = 0.125; at 0.75 gives 1 - 0.25 / 2 = 0.875.
		return p < 0.5 ? power(2.0, n - 1) * power(p, n) : 1.0 - power(-2.0 * p + 2.0, n) / 2.0;
	}
}
