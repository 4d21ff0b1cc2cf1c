/*
 * A Serializer whose three read methods all pass the buffer to ValueDecoder.decode with the same
 * arguments, and whose writers take or cast the value to IntArrayHolder and have it write itself
 * to the buffer with a byte argument that differs per method. Two static helpers sit beside it:
 * one adds a sound effect to AbstractSoundEffect.activeSounds, the other stores a scaled priority
 * on a Config and then calls Threads.signal.
 */
package unnamed;

final class BufferCodec implements Serializer {
	public static final int ZERO_VALUE = 0;

	static BufferedFile sharedSink;

	@Override
	public Object readAlt(Buffer2 src) {
		return ValueDecoder.decode(src, false, -193629541);
	}

	void encodeTo(IntArrayHolder value, Buffer2 buffer, int variant) {
		try {
			value.write(buffer, (byte) -34);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yo.az(" + ')');
		}
	}

	@Override
	public void writeValue(Object value, Buffer2 dst, int unused) {
		try {
			// A value that is not an IntArrayHolder fails this cast, and that ClassCastException
			// is rethrown through ErrorWrapper with a tag naming this method.
			encodeTo((IntArrayHolder) value, dst, -1771415505);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yo.ae(" + ')');
		}
	}

	@Override
	public Object readWithFlag(Buffer2 src, byte unused) {
		try {
			return ValueDecoder.decode(src, false, -193629541);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yo.af(" + ')');
		}
	}

	@Override
	public Object readPlain(Buffer2 src) {
		return ValueDecoder.decode(src, false, -193629541);
	}

	@Override
	public void writeSimple(Object value, Buffer2 dst) {
		encodeTo((IntArrayHolder) value, dst, -588465721);
	}

	public static void registerType(AbstractSoundEffect effect) {
		if (effect == null) {
			effect.describeShort();
		}
		LinkedList.insert(AbstractSoundEffect.activeSounds, effect);
	}

	void writeRaw(IntArrayHolder value, Buffer2 buffer) {
		value.write(buffer, (byte) -21);
	}

	public static void setPriority(Config config, int priority) {
		if (config == null) {
			config.describe();
		}
		config.priority = priority * -188103595;
		Threads.signal(1041414693);
	}

	void writeChecked(IntArrayHolder value, Buffer2 buffer) {
		value.write(buffer, (byte) -11);
	}
}
