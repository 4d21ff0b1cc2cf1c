/*
 * Wraps a single angle per instance and supplies each read the draw code needs from it: the masked
 * angle, a fixed-point or float sine or cosine from the precomputed tables, a float scaled by a
 * fixed factor, or the angle shifted right by 3. Writes set the angle, add a delta with
 * wrap-around, or clamp it between two bounds, and each one masks before storing. The static
 * helpers mostly act on plain ints or another instance, and one formats text through
 * TextFormatter, then empties the shared builder and resets the context.
 */
package unnamed;

/**
 * An angle in 16384ths of a turn (0..16383). Writers mask with MASK and then multiply by
 * -1993796625. That factor times 1379695375 is 1 modulo 2^32, so reads get the masked value back,
 * and the masked value always indexes the tables below. The camera's pitch and yaw are held as
 * Vars; a model draw reads their sine and cosine both as fixed-point ints (16 fractional bits,
 * 65536 = 1.0) and as floats.
 */
public class Vars {

    /** One whole turn. */
    static final int FULL_TURN = 16384;

    /** Keeps an angle within one turn. */
    static final int MASK = FULL_TURN - 1;

    /** Sine and cosine of every angle, with 16 fractional bits. */
    static final int[] SINE = new int[FULL_TURN];
    static final int[] COSINE = new int[FULL_TURN];

    /** The same as floats in -1..1. */
    static final float[] SINE_F = new float[FULL_TURN];
    static final float[] COSINE_F = new float[FULL_TURN];

    static {
        // Index i is i/16384 of a turn, e.g. 4096 is a quarter turn, whose sine entry is 65536 and
        // cosine entry 0.
        for (int i = 0; i < FULL_TURN; ++i) {
            double radians = i * (2.0D * Math.PI / FULL_TURN);
            SINE_F[i] = (float) Math.sin(radians);
            COSINE_F[i] = (float) Math.cos(radians);
            // Rounded rather than truncated, so the quarter-turn sine comes out as exactly 65536.
            SINE[i] = (int) Math.round(65536.0D * Math.sin(radians));
            COSINE[i] = (int) Math.round(65536.0D * Math.cos(radians));
        }
    }

    // Stored encoded; multiplying by 1379695375 decodes it.
    int value = 0;

    static final int SHIFT_BITS = 7;

    static int instanceCount = 0;

    /**
     * Masked angle shifted right by 3, e.g. 100 gives 12; toSubunits shifts back left, 12 giving
     * 96, so the low 3 bits are lost.
     */
    public int getWhole() {
        return value * 1379695375 >> 3;
    }

    /**
     * Clamps the current angle into min..max after masking both bounds: with 1000 and 2000, an
     * angle of 500 becomes 1000 and 3000 becomes 2000. If min is above max after masking, the
     * result is always min, because Math.max is applied last. The guard is not read.
     */
    public void clampSet(int min, int max, byte guard) {
        try {
            this.value = Math.max(min & MASK, Math.min(max & MASK, 1379695375 * this.value)) * -1993796625;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.ac(" + ')');
        }
    }

    public int getRaw(short guard) {
        try {
            return 1379695375 * this.value;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.ao(" + ')');
        }
    }

    /**
     * Fixed-point sine of the angle, masked again on read.
     */
    public int getSinIndex(int guard) {
        try {
            return SINE[this.value * 1379695375 & MASK];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.aj(" + ')');
        }
    }

    /**
     * Float sine of the angle.
     */
    public float getFraction(int guard) {
        try {
            return SINE_F[this.value * 1379695375 & MASK];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.aq(" + ')');
        }
    }

    /**
     * Float cosine of the angle.
     */
    public float getTableValue(byte guard) {
        try {
            int decoded = 1379695375 * this.value;
            // The decoded value indexes the table without a further mask. It stays in range only
            // while every write goes through the MASK setters.
            return COSINE_F[decoded];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.ad(" + ')');
        }
    }

    /**
     * Multiplies the masked angle by a fixed factor, so 0 gives 0 and the result grows in step
     * with the angle.
     */
    public static float toFloat(Vars angle) {
        return (float) ((float) (1379695375 * angle.value & 16383) * 3.834951969714103E-4D);
    }

    public int getIntPart(int guard) {
        try {
            return this.value * 1379695375 >> 3;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.ap(" + ')');
        }
    }

    /**
     * Adds with wrap-around, not clamping: 16000 plus 500 is 16500, masked to 116. Java's + binds
     * tighter than &, so the whole sum is masked.
     */
    public void addClamped(int delta, int guard) {
        try {
            this.value = (this.value * 1379695375 + delta & MASK) * -1993796625;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.au(" + ')');
        }
    }

    /**
     * Same as wrapAngle; negative input wraps as well, -1 giving 16383.
     */
    public static int wrapIndex(int value) {
        return value & MASK;
    }

    /**
     * Equals MASK, as do getLowMask and getMaskMax.
     */
    public static int getMask() {
        return 16383;
    }

    /**
     * Static form of addValue on the given angle.
     */
    public static void addTo(Vars angle, int delta) {
        angle.value = (angle.value * 1379695375 + delta & MASK) * -1993796625;
    }

    /**
     * Float sine at an index the caller must keep within 0..16383; no mask is applied here.
     */
    static float getTableF(int index) {
        return SINE_F[index];
    }

    static float getTableLookup(int index) {
        return SINE_F[index];
    }

    public static int getFullTurn() {
        return 16384;
    }

    public static int wrapAngle(int value) {
        return value & MASK;
    }

    /**
     * Same result as toFloat for this instance; the guard is not read.
     */
    public float getRadians(int guard) {
        try {
            return (float) ((float) (1379695375 * this.value & 16383) * 3.834951969714103E-4D);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.al(" + ')');
        }
    }

    public static int getLowMask() {
        return 16383;
    }

    /**
     * Scales by a fixed factor, truncates toward zero, then masks into 0..16383.
     */
    public static int toFixed(double value) {
        return (int) (2607.5945876176133D * value) & 16383;
    }

    public float getFractionF() {
        return (float) ((float) (1379695375 * this.value & 16383) * 3.834951969714103E-4D);
    }

    /**
     * Same as clampSet, without guard or error wrapping.
     */
    public void setClamped(int min, int max) {
        this.value = Math.max(min & MASK, Math.min(max & MASK, 1379695375 * this.value)) * -1993796625;
    }

    public static int getMaskMax() {
        return 16383;
    }

    /**
     * Reads the effect's maxValue with the factor -1766162897.
     */
    public static int sizeOf(AbstractSoundEffect effect) {
        return effect.maxValue * -1766162897;
    }

    public void setClampedScaled(int min, int max) {
        this.value = Math.max(min & MASK, Math.min(max & MASK, 1379695375 * this.value)) * -1993796625;
    }

    public static void addScaled(Vars target, int delta) {
        target.value = (target.value * 1379695375 + delta & MASK) * -1993796625;
    }

    /**
     * Delegates to getSinIndex, passing a guard it does not read.
     */
    public int getSinValue() {
        return this.getSinIndex(1486466529);
    }

    /**
     * Keeps only the masked value, e.g. 16384 + 5 is kept as 5; setAngle, setScaled and setMasked
     * store it the same way.
     */
    public void setRaw(int value) {
        this.value = (value & MASK) * -1993796625;
    }

    public void setAngle(int value) {
        this.value = (value & MASK) * -1993796625;
    }

    public void setScaled(int value) {
        this.value = (value & MASK) * -1993796625;
    }

    /**
     * Fixed-point cosine through readIndex.
     */
    public int getIntValue() {
        return readIndex(this, (byte) -45);
    }

    public void setMasked(int value) {
        this.value = (value & MASK) * -1993796625;
    }

    /**
     * Masked angle; getRaw and getValueScaled return the same.
     */
    public int getValue() {
        return 1379695375 * this.value;
    }

    public int getValueScaled() {
        return 1379695375 * this.value;
    }

    public static int toSubunits(int value) {
        return value << 3;
    }

    public float getPreciseFraction() {
        return (float) ((float) (1379695375 * this.value & 16383) * 3.834951969714103E-4D);
    }

    /**
     * Fixed-point cosine of the given angle.
     */
    public static int readIndex(Vars target, byte guard) {
        if (target == null) {
            target.getIndex(guard);
        }

        try {
            return COSINE[target.value * 1379695375 & MASK];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.ay(" + ')');
        }
    }

    /**
     * Float cosine through getTableValue, with the same unmasked read.
     */
    public float getTableFraction() {
        return this.getTableValue((byte) 111);
    }

    public int getSinIndexAlt() {
        return SINE[this.value * 1379695375 & MASK];
    }

    public float getFractionOffset() {
        return this.getFraction(2092171063);
    }

    public static void assignMasked(Vars target, int value, int guard) {
        if (target == null) {
            target.addAssign(value, value);
            return;
        }

        try {
            target.value = (value & MASK) * -1993796625;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.aa(" + ')');
        }
    }

    public int getIndexAlt() {
        return COSINE[value * 1379695375 & MASK];
    }

    public float getFractionWrapped() {
        return SINE_F[this.value * 1379695375 & MASK];
    }

    public float getFractionRaw() {
        return SINE_F[this.value * 1379695375 & MASK];
    }

    /**
     * Any int is accepted and masked, so Vars(-1) holds 16383.
     */
    public Vars(int value) {
        this.value = (value & MASK) * -1993796625;
    }

    /**
     * Float cosine read like getTableValue, without a further mask.
     */
    public float getTableEntry() {
        int decoded = 1379695375 * this.value;
        return COSINE_F[decoded];
    }

    public int getWholeAlt() {
        return this.value * 1379695375 >> 3;
    }

    public int getIndexChecked() {
        return COSINE[this.value * 1379695375 & MASK];
    }

    /**
     * Same as clampSet, without guard or error wrapping.
     */
    public void clampTo(int min, int max) {
        this.value = Math.max(min & MASK, Math.min(max & MASK, 1379695375 * this.value)) * -1993796625;
    }

    public void addValue(int delta) {
        this.value = (this.value * 1379695375 + delta & MASK) * -1993796625;
    }

    public void addValueScaled(int delta) {
        this.value = (this.value * 1379695375 + delta & MASK) * -1993796625;
    }

    /**
     * Null input returns null and empty input is returned as is when the guard is 0; any other
     * guard throws IllegalStateException in those two cases. Other text goes through
     * TextFormatter.format.
     */
    public static String formatText(String text, int mode, StringBuilder builder, FormatContext context, byte guard) {
        try {
            if (null == text) {
                if (guard != 0) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else if (text.isEmpty()) {
                if (guard != 0) {
                    throw new IllegalStateException();
                } else {
                    return text;
                }
            } else {
                String result;
                try {
                    result = TextFormatter.format(text, mode, builder, context, -1453270208);
                } finally {
                    // Runs even when format throws, so the next call starts with an empty builder
                    // and a reset context.
                    builder.setLength(0);
                    context.reset(1452371636);
                }

                return result;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.az(" + ')');
        }
    }

    /**
     * Fixed-point cosine; readIndex and getIndexChecked compute the same entry.
     */
    public int getIndex(byte guard) {
        try {
            return COSINE[this.value * 1379695375 & MASK];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.ay(" + ')');
        }
    }

    /**
     * Wrapping add like addValue; the guard is not read.
     */
    public void addAssign(int delta, int guard) {
        try {
            this.value = (this.value * 1379695375 + delta & MASK) * -1993796625;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "up.au(" + ')');
        }
    }

}
