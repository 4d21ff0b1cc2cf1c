/*
 * Wraps a TrackSource and reports base.next((byte) 32).value multiplied by 198139297 in int
 * arithmetic, so the product wraps modulo 2^32. All five accessors compute this same expression,
 * each calling next once. Two shared instances exist: FALLBACK is built in its field initializer
 * before the static block builds PRIMARY.
 */
package unnamed;

public class StatValue {

	public final TrackSource base;

	public static final StatValue PRIMARY;

	public static final StatValue FALLBACK = new StatValue(new FallbackTrackSource());

	static {
		PRIMARY = new StatValue(new PrimaryTrackSource());
	}

	StatValue(TrackSource base) {
		this.base = base;
	}

	/**
	 * The argument b is ignored. A RuntimeException thrown while computing the value is rethrown
	 * through ErrorWrapper.wrap.
	 */
	public static int valueOf(StatValue stat, byte b) {
		if(stat == null) {
			stat.readValue(b);
		}
		try {
			return stat.base.next((byte) 32).value * 198139297;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xm.az(" + ')');
		}
	}

	public int getValue() {
		return base.next((byte) 32).value * 198139297;

	}

	public static int scaledValue(StatValue stat) {
		if(stat == null) {
			stat.currentValue();
		}
		return stat.base.next((byte) 32).value * 198139297;
	}

    public int readValue( byte b) {
        try {
            return base.next((byte) 32).value * 198139297;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "xm.az(" + ')');
        }
    }

    public int currentValue() {
        return base.next((byte) 32).value * 198139297;
    }
}
