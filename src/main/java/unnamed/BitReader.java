package unnamed;

/**
 * Reads bit fields from a byte array, least significant bit first (the bit order of Vorbis
 * packets): a field of n bits takes the next n bits, the first of them as its lowest bit.
 */
public class BitReader {

	byte[] data;
	/** The byte the next bit is read from. */
	int bytePosition;
	/** The bit of that byte (0 = lowest) that is read next. */
	int bitPosition;

	public BitReader() {
	}

	/** Starts reading data at byte offset. The guard is not read. */
	void setData(byte[] data, int offset, int guard) {
		this.data = data;
		this.bytePosition = offset;
		this.bitPosition = 0;
	}

	/** The next bit, 0 or 1. The guard is not read. */
	static int readBit(BitReader reader, int guard) {
		// There is no bounds check: reading past the data throws ArrayIndexOutOfBoundsException.
		int bit = reader.data[reader.bytePosition] >> reader.bitPosition & 1;
		if (++reader.bitPosition > 7) {
			reader.bitPosition = 0;
			++reader.bytePosition;
		}
		return bit;
	}

	/** The next count bits (0 to 32) as an unsigned field. The guard is not read. */
	static int readBits(BitReader reader, int count, int guard) {
		int value = 0;
		int shift = 0;
		while (count > 0) {
			int available = 8 - reader.bitPosition;
			int taken = Math.min(available, count);
			// Takes at most the rest of the current byte. With bitPosition 5 and count 6, it takes
			// 3 bits here and 3 from the next byte.
			int bits = (reader.data[reader.bytePosition] & 0xff) >> reader.bitPosition & (1 << taken) - 1;
			// Later bits go above the earlier ones, so the first bit read is bit 0 of the value.
			value |= bits << shift;
			shift += taken;
			count -= taken;
			reader.bitPosition += taken;
			if (reader.bitPosition > 7) {
				reader.bitPosition = 0;
				++reader.bytePosition;
			}
		}
		return value;
	}

	/** The next bit as a flag. The guard is not read. */
	boolean readFlag(int guard) {
		return readBit(this, guard) != 0;
	}

	/** An array: an 8-bit count, then count 32-bit values. The guard is not read. */
	static int[] readIntArray(BitReader reader, byte guard) {
		// The count is 8 bits, so at most 255 values.
		int[] values = new int[readBits(reader, 8, guard)];
		for (int index = 0; index < values.length; ++index) {
			values[index] = readBits(reader, 32, guard);
		}
		return values;
	}

	/** An array: an 8-bit count, then count 16-bit values. The guard is not read. */
	short[] readShortArray(int guard) {
		short[] values = new short[readBits(this, 8, guard)];
		for (int index = 0; index < values.length; ++index) {
			// The cast keeps the low 16 bits, so values from 32768 up read as negative.
			values[index] = (short) readBits(this, 16, guard);
		}
		return values;
	}
}
