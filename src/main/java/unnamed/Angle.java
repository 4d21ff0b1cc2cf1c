package unnamed;

/**
 * An angle in 16384ths of a turn (0..16383), kept masked so it always indexes the tables below.
 * The camera's pitch and yaw are held as Angles; a model draw reads their sine and cosine both
 * as fixed-point ints (16 fractional bits, 65536 = 1.0) and as floats.
 *
 * <p>The value is stored encoded: written as {@code v * -1993796625}, read as
 * {@code value * 1379695375}.
 */
public class Angle {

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
        for (int i = 0; i < FULL_TURN; ++i) {
            double radians = i * (2.0D * Math.PI / FULL_TURN);
            SINE_F[i] = (float) Math.sin(radians);
            COSINE_F[i] = (float) Math.cos(radians);
            SINE[i] = (int) Math.round(65536.0D * Math.sin(radians));
            COSINE[i] = (int) Math.round(65536.0D * Math.cos(radians));
        }
    }

    // Encoded: multiplying by 1379695375 gives the masked angle.
    int value;

    public Angle(int value) {
        this.value = (value & MASK) * -1993796625;
    }

    /**
     * The angle, 0..16383.
     */
    public int getValue(short guard) {
        return this.value * 1379695375;
    }

    /**
     * Sets target to value, wrapped into one turn (16384 + 5 gives 5, -1 gives 16383).
     */
    public static void assignMasked(Angle target, int value, int guard) {
        target.value = (value & MASK) * -1993796625;
    }

    /**
     * The sine as a fixed-point int: 65536 for a quarter turn (4096).
     */
    public int getSinIndex(int guard) {
        return SINE[this.value * 1379695375 & MASK];
    }

    /**
     * The cosine of target as a fixed-point int: 65536 at 0, -65536 at a half turn (8192).
     */
    public static int readIndex(Angle target, byte guard) {
        return COSINE[target.value * 1379695375 & MASK];
    }

    /**
     * The sine as a float.
     */
    public float getFraction(int guard) {
        return SINE_F[this.value * 1379695375 & MASK];
    }

    /**
     * The cosine as a float.
     */
    public float getTableValue(byte guard) {
        return COSINE_F[this.value * 1379695375 & MASK];
    }
}
