package unnamed;

/**
 * The filter of a synthesised sound (SoundEffect): a gain, zeros and poles. Side 0 holds the
 * zeros (the feed-forward taps), side 1 the poles (the feedback taps). Each side has up to
 * MAX_PAIRS pairs; a pair is a complex-conjugate pair of roots at a frequency and a radius, that is
 * the factor 1 - 2r cos(w) z^-1 + r^2 z^-2. The gain and every pair have two settings, for the
 * start (0) and the end (1) of the sound, and the filter envelope moves the filter between them.
 *
 * <p>computeCoefficients turns one side at a point t (0..1) between the two settings into the
 * taps that SoundEffect runs, 16.16 fixed point, in the shared static gain and coefficients:
 * y[n] = gain x[n] + sum coefficients[0][k] x[n-1-k] - sum coefficients[1][k] y[n-1-k] (the
 * forward taps carry the gain too).
 *
 * <p>Layout (decode): u8 pair counts, side 0 in the high nibble and side 1 in the low one, each 0
 * to MAX_PAIRS; nothing more follows when both are 0. Otherwise: u16 gain at the start and u16 gain
 * at the end, in 256ths of a decibel above -128 dB (32768 is unity); u8 mask of the pairs whose
 * end setting differs from the start, bit side * 4 + pair; per side and pair the start setting, u16
 * frequency in Hz (at SAMPLE_RATE) and u16 radius in 65536ths; per side and pair with its mask bit
 * set, the end setting in the same form. When the mask is not 0 or the gains differ, the shape of
 * the filter envelope follows (EnvelopeCodec.decodeShape).
 */
public class Filter {

	static final int MAX_PAIRS = 4;
	/** The rate the pair frequencies refer to, that of the synthesised sounds. */
	static final int SAMPLE_RATE = 22050;

	/** The gain of the taps last computed, 16.16 fixed point. */
	static int gain;
	/** The taps last computed, per side, 16.16 fixed point; two taps a pair. */
	static int[][] coefficients = new int[2][MAX_PAIRS * 2];

	/** The number of pairs of each side. */
	int[] pairCounts = new int[2];
	/** The gain of each setting, as read. */
	int[] gains = new int[2];
	/** [side][setting][pair]: the frequency of each pair, in Hz. */
	int[][][] frequencies = new int[2][2][MAX_PAIRS];
	/** [side][setting][pair]: the radius of each pair, in 65536ths. */
	int[][][] radii = new int[2][2][MAX_PAIRS];

	/** Reads the filter; envelope gets the filter envelope's shape when the layout holds one. */
	void decode(Buffer2 buffer, Envelope envelope) {
		// The high nibble is the count of side 0 (zeros), the low nibble that of side 1 (poles).
		int counts = buffer.readUnsignedByte(-346779531);
		this.pairCounts[0] = counts >> 4;
		this.pairCounts[1] = counts & 15;
		// Both counts 0 ends the layout here; the gains and pairs keep whatever they already held.
		if (counts == 0) {
			return;
		}
		// A nibble can hold up to 15, but the pair arrays hold only MAX_PAIRS.
		if (this.pairCounts[0] > MAX_PAIRS || this.pairCounts[1] > MAX_PAIRS) {
			throw new IllegalStateException("filter with " + this.pairCounts[0] + " + " + this.pairCounts[1] + " pairs");
		}
		this.gains[0] = Buffer2.readUnsignedShort2(buffer, 0);
		this.gains[1] = Buffer2.readUnsignedShort2(buffer, 0);
		int changed = buffer.readUnsignedByte(-346779531);
		for (int side = 0; side < 2; ++side) {
			for (int pair = 0; pair < this.pairCounts[side]; ++pair) {
				this.frequencies[side][0][pair] = Buffer2.readUnsignedShort2(buffer, 0);
				this.radii[side][0][pair] = Buffer2.readUnsignedShort2(buffer, 0);
			}
		}
		for (int side = 0; side < 2; ++side) {
			for (int pair = 0; pair < this.pairCounts[side]; ++pair) {
				// Bit side * 4 + pair; for example, side 1 pair 2 is bit 6.
				if ((changed & 1 << side * 4 + pair) != 0) {
					this.frequencies[side][1][pair] = Buffer2.readUnsignedShort2(buffer, 0);
					this.radii[side][1][pair] = Buffer2.readUnsignedShort2(buffer, 0);
				} else {
					// An unchanged pair copies its start setting, so interpolating at any t gives
					// the start value.
					this.frequencies[side][1][pair] = this.frequencies[side][0][pair];
					this.radii[side][1][pair] = this.radii[side][0][pair];
				}
			}
		}
		// The envelope shape is present only when something moves between start and end; otherwise
		// envelope is left untouched.
		if (changed != 0 || this.gains[0] != this.gains[1]) {
			EnvelopeCodec.decodeShape(envelope, buffer);
		}
	}

	/**
	 * Computes the taps of one side at t between the start (0) and end (1) settings into
	 * coefficients[side], and for side 0 the gain too, and returns the number of taps. Side 0 must
	 * be computed before side 1 at the same t, since the forward taps are scaled by the gain. The
	 * guard is not read.
	 */
	int computeCoefficients(int side, float t, int guard) {
		// The gain is in dB as (g - 32768) / 256; for example, 32768 + 5120 is 20 dB, a linear
		// gain of 10.
		double gainLinear = Math.pow(10.0, (this.gains[0] + (this.gains[1] - this.gains[0]) * t - 32768.0) / 256.0 / 20.0);
		if (side == 0) {
			// The cap of 32767 keeps the 16.16 value within int, since 32767 * 65536 = 2147418112.
			gain = (int) (Math.min(gainLinear, 32767.0) * 65536.0);
		}
		int pairs = this.pairCounts[side];
		// With no pairs this side has no taps, though for side 0 the gain above is already set.
		if (pairs == 0) {
			return 0;
		}
		// The product of the pairs' factors, as a polynomial in z^-1; poly[0] stays 1.
		double[] poly = new double[pairs * 2 + 1];
		poly[0] = 1.0;
		int degree = 0;
		for (int pair = 0; pair < pairs; ++pair) {
			double frequency = this.frequencies[side][0][pair] + (this.frequencies[side][1][pair] - this.frequencies[side][0][pair]) * (double) t;
			double radius = (this.radii[side][0][pair] + (this.radii[side][1][pair] - this.radii[side][0][pair]) * (double) t) / 65536.0;
			// For example, 5512.5 Hz is a quarter of SAMPLE_RATE, so the cosine is 0 and a1 is 0.
			double a1 = -2.0 * radius * Math.cos(2.0 * Math.PI * frequency / SAMPLE_RATE);
			double a2 = radius * radius;
			// Each conjugate pair adds two roots, so each pair raises the degree by 2.
			degree += 2;
			// Downward, so each step still reads the lower terms before they change.
			for (int k = degree; k >= 1; --k) {
				poly[k] += a1 * poly[k - 1] + (k >= 2 ? a2 * poly[k - 2] : 0.0);
			}
		}
		// Only the forward taps carry the gain; the feedback taps are left unscaled.
		double scale = side == 0 ? Math.min(gainLinear, 32767.0) : 1.0;
		for (int k = 0; k < degree; ++k) {
			// poly[0] is always 1 and is not stored, so tap k is poly[k + 1].
			double tap = poly[k + 1] * scale * 65536.0;
			// A large gain or many pairs can push the product past int, so it is pinned to the int
			// range.
			coefficients[side][k] = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, tap));
		}
		return degree;
	}
}
