package unnamed;

/**
 * One key of a KeyframeCurve: a value at a time, with the slope of the curve as it arrives at the
 * key and as it leaves it (value per time unit). Keys are chained to the next key of their curve;
 * the last has none. time is stored encoded: written as {@code v * -1704955975}, read as
 * {@code time * 1210377865}.
 */
public class Keyframe {

	int time;
	float value;
	float inSlope;
	float outSlope;
	Keyframe next;

	/**
	 * Reads the key: i16 time, then the value as a float (its i32 bits, big-endian), then, when
	 * version is 1 or more, the in and out slopes as floats. Keys of version 0 carry no slopes and
	 * get flat ones, so the curve eases in and out of every key. The guard is not read.
	 */
	void read(Buffer2 buffer, int version, int guard) {
		// Only version 0 gets flat slopes; every higher version reads both, the in-slope first.
		this.time = buffer.readShort((byte) 16) * -1704955975;
		this.value = buffer.readFloat();
		if (version >= 1) {
			this.inSlope = buffer.readFloat();
			this.outSlope = buffer.readFloat();
		} else {
			this.inSlope = 0.0F;
			this.outSlope = 0.0F;
		}
	}
}
