package unnamed;

/**
 * Reads the envelopes of a sound definition (SoundEffect.decode, Filter.decode).
 *
 * <p>An envelope reads: u8 waveform, i32 start, i32 end (big-endian), then its shape. A shape
 * reads: u8 point count, then per point u16 time (65536ths of the sound's length, ascending) and
 * u16 level (0..65535). The waveform byte is also the mark that an envelope is there: SoundEffect
 * peeks it to see whether an optional pair of envelopes follows (0: the pair is absent), so the
 * first envelope of a present pair has a waveform of 1 to 4.
 */
public class EnvelopeCodec {

	/** Reads a whole envelope: waveform, start, end and shape. */
	static void decode(Envelope envelope, Buffer2 buffer) {
		// Read first: SoundEffect takes a 0 here to mean no envelope pair follows.
		envelope.waveform = buffer.readUnsignedByte(-346779531);
		// Start and end are signed 32-bit values, read big-endian.
		envelope.start = Buffer2.readIntBig(buffer, (byte) 1);
		envelope.end = Buffer2.readIntBig(buffer, (byte) 1);
		decodeShape(envelope, buffer);
	}

	/** Reads only the points of an envelope (the filter envelope has no waveform or range). */
	static void decodeShape(Envelope envelope, Buffer2 buffer) {
		// A count of 0 leaves an envelope that step holds at 0.
		int count = buffer.readUnsignedByte(-346779531);
		envelope.pointCount = count;
		// New arrays sized by the count; the previous points are dropped.
		envelope.times = new int[count];
		envelope.levels = new int[count];
		for (int i = 0; i < count; ++i) {
			// Times are kept as read: neither order nor range is checked.
			envelope.times[i] = Buffer2.readUnsignedShort2(buffer, 0);
			envelope.levels[i] = Buffer2.readUnsignedShort2(buffer, 0);
		}
	}
}
