/*
 * PackedState holds a tagged record: a group, a kind and a flag, plus payload fields whose meaning
 * depends on the kind. The payload is one value, a bounds block (width, height, low, high) or a
 * mode with two parameters. The decoders split a header int into group, kind and flag, then read
 * only that kind's fields from a LargeBuffer. The copy methods transfer only the source kind's
 * payload, and the reset methods restore the defaults. Static helpers format integers in a radix,
 * round up to a power of two, write 24 bytes to an output and open a channel's input stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class PackedState {
	/**
	 * These three tables are looked up by id when a header is decoded.
	 */
	final static Group[] groups;
	final static Kind[] kinds;
	final static Mode[] modes;
	static final int limit = 0x93;

	Group group;
	Kind kind;
	Mode mode;
	/**
	 * Each payload field is meaningful only for the kind that reads it; the others keep whatever
	 * they last held.
	 */
	int value;
	int width;
	int height;
	int low;
	int high;
	int modeParam;
	int modeExtra;
	boolean flag;

	static {
		groups = client.groupValues(-158713787);
		// The order of this array is the table that the kind bits are resolved against.
		kinds = new Kind[] { Kind.SINGLE, Kind.NONE, Kind.BOUNDS, Kind.MODE };
		modes = ModeTables.modeValues(-1511394908);
	}

	PackedState() {
		group = Group.DEFAULT;
		kind = Kind.NONE;
		mode = Mode.DEFAULT;
		width = -1858000903;
		value = 689558257;
	}

	/**
	 * Restores every field, including the flag and all three payload groups.
	 */
	void resetAll() {
		group = Group.DEFAULT;
		kind = Kind.NONE;
		flag = false;
		mode = Mode.DEFAULT;
		modeParam = -2126001287;
		modeExtra = 1502303207;
		width = -1858000903;
		height = 366774729;
		low = 793568035;
		high = 156281219;
		value = -620499189;
	}

	/**
	 * Resets only the mode, its parameter and its extra value; the argument is not read.
	 */
	void resetModeSlot(int v) {
		try {
			mode = Mode.DEFAULT;
			modeParam = -2126001287;
			modeExtra = 1502303207;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bz.ab(" + ')');
		}
	}

	/**
	 * Resets the same three fields as resetModeParams, but puts a different constant in modeParam.
	 */
	void resetSecondaryParams() {
		mode = Mode.DEFAULT;
		modeParam = -1007916979;
		modeExtra = 1502303207;
	}

	void readAltFields(int bits, LargeBuffer state) {
		// Header layout: bits 0-2 give the group, bits 3-5 the kind and bit 6 the flag. For bits
		// 0x53 (1010011), the group id is 3, the kind id is 2 and the flag is true.
		group = (Group) IdLookup.findById(groups, bits & 7);
		kind = (Kind) IdLookup.findById(kinds, bits >> 3 & 7);
		flag = (bits >> 6 & 1) == 1;
		switch (-1494362127 * kind.id) {
			case 0:
				value = state.readSmartSigned((short) 8946) * -689558257;
				break;
			case 1:
			default:
				break;
			case 2:
				width = state.readSmartSigned((short) 20946) * 1858000903;
				height = state.readSmartSigned((short) 23772) * -366774729;
				// The header parameter is reused to hold one packed byte. For 0x5A, low takes
				// nibble 10 and high takes nibble 5, each before its multiplication.
				bits = state.readSmartSigned((short) 32221);
				low = (bits & 0xF) * 1256957799;
				high = -156281219 * (bits >> 4 & 0xF);
				break;
			case 3:
				mode = (Mode) IdLookup.findById(modes, state.readSmartSigned((short) 3798));
				// Unlike the other payload fields, modeParam is read with readSmartOrInt rather
				// than readSmartSigned.
				modeParam = Buffer2.readSmartOrInt(state, -324749371) * 2126001287;
				modeExtra = state.readSmartSigned((short) 19978) * -1502303207;
		}
	}

	/**
	 * Reads the same layout as readAltFields; the two differ only in the short arguments passed to
	 * the reader.
	 */
	void readFields(int bits, LargeBuffer buffer) {
		group = (Group) IdLookup.findById(groups, bits & 7);
		kind = (Kind) IdLookup.findById(kinds, bits >> 3 & 7);
		flag = (bits >> 6 & 1) == 1;
		switch (-1494362127 * kind.id) {
			case 0:
				value = buffer.readSmartSigned((short) 11487) * -689558257;
				break;
			case 1:
			default:
				break;
			case 2:
				width = buffer.readSmartSigned((short) 17080) * 1858000903;
				height = buffer.readSmartSigned((short) 1342) * -366774729;
				bits = buffer.readSmartSigned((short) 19436);
				low = (bits & 0xF) * 1256957799;
				high = -156281219 * (bits >> 4 & 0xF);
				break;
			case 3:
				mode = (Mode) IdLookup.findById(modes, buffer.readSmartSigned((short) 29938));
				modeParam = Buffer2.readSmartOrInt(buffer, -324749371) * 2126001287;
				modeExtra = buffer.readSmartSigned((short) 11308) * -1502303207;
		}
	}

	void resetModeParams() {
		mode = Mode.DEFAULT;
		modeParam = -2126001287;
		modeExtra = 1502303207;
	}

	void reset(byte guard) {
		try {
			group = Group.DEFAULT;
			kind = Kind.NONE;
			flag = false;
			mode = Mode.DEFAULT;
			modeParam = -2126001287;
			modeExtra = 1502303207;
			width = -1858000903;
			height = 366774729;
			low = -1256957799;
			high = 156281219;
			value = 689558257;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bz.az(" + ')');
		}
	}

	/**
	 * With this object as its own source, it throws when guard is at least the threshold and
	 * otherwise does nothing.
	 */
	void copyFromWith(PackedState other, int guard) {
		try {
			if (other == this) {
				if (guard >= -652197050) {
					throw new IllegalStateException();
				}
			} else {
				group = other.group;
				kind = other.kind;
				flag = other.flag;
				// Dispatches on the kind just copied, so only that kind's payload is overwritten
				// and the other payload fields keep their current values.
				switch (-1494362127 * kind.id) {
					case 0:
						value = other.value * 1;
						break;
					case 1:
					default:
						break;
					case 2:
						width = other.width * 1;
						height = other.height * 1;
						low = other.low * 1;
						high = other.high * 1;
						break;
					case 3:
						mode = other.mode;
						modeParam = other.modeParam * 1;
						modeExtra = other.modeExtra * 1;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bz.af(" + ')');
		}
	}

	/**
	 * Like copyFromWith without the guard: copying from itself is a silent no-op.
	 */
	void copyFrom(PackedState other) {
		if (other != this) {
			group = other.group;
			kind = other.kind;
			flag = other.flag;
			switch (-1494362127 * kind.id) {
				case 0:
					value = other.value * 1;
					break;
				case 1:
				default:
					break;
				case 2:
					width = other.width * 1;
					height = other.height * 1;
					low = other.low * 1;
					high = other.high * 1;
					break;
				case 3:
					mode = other.mode;
					modeParam = other.modeParam * 1;
					modeExtra = other.modeExtra * 1;
			}
		}
	}

	void decodeFull(int bits, LargeBuffer buffer, byte guard) {
		try {
			// Bits 0-2 select the group, bits 3-5 the kind, bit 6 is the flag.
			group = (Group) IdLookup.findById(groups, bits & 7);
			kind = (Kind) IdLookup.findById(kinds, bits >> 3 & 7);
			// If the flag bit is set and guard is not 2, the method returns with group and kind
			// already replaced, while the flag and payload stay as they were.
			if ((bits >> 6 & 1) == 1) {
				if (guard != 2) {
					return;
				}
				flag = true;
			} else {
				flag = false;
			}
			switch (-1494362127 * kind.id) {
				case 0:
					value = buffer.readSmartSigned((short) 2340) * -689558257;
					break;
				case 1:
				default:
					break;
				case 2:
					width = buffer.readSmartSigned((short) 26208) * 1858000903;
					height = buffer.readSmartSigned((short) 4087) * -366774729;
					bits = buffer.readSmartSigned((short) 3941);
					low = (bits & 0xF) * 1256957799;
					high = -156281219 * (bits >> 4 & 0xF);
					break;
				case 3:
					mode = (Mode) IdLookup.findById(modes, buffer.readSmartSigned((short) 28779));
					modeParam = Buffer2.readSmartOrInt(buffer, -324749371) * 2126001287;
					modeExtra = buffer.readSmartSigned((short) 17673) * -1502303207;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bz.ae(" + ')');
		}
	}

	static boolean toBoolean(int value, byte guard) {
		try {
			// Any nonzero value gives true.
			return value != 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bz.az(" + ')');
		}
	}

	public static void reportEvent(Buffer2 buffer, int offset, int guard) {
		try {
			// Nothing is written when there is no output, or when the guard does not match.
			if (LoginStateManager.output != null) {
				if (guard != -1038651980) {
					return;
				}
				try {
					// Always writes 24 bytes, starting at offset, to the start of the output. Any
					// exception is swallowed, so a short buffer or an I/O failure leaves the
					// output unchanged without any report.
					LoginStateManager.output.seek(0L);
					LoginStateManager.output.write(buffer.data, offset, 24);
				} catch (Exception ignored) {
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bz.ag(" + ')');
		}
	}

	public static void copyBetween(PackedState target, PackedState source) {
		if (target == null) {
			target.resetSecondaryParams();
		}
		// Same transfer as copyFrom, written from the target's side.
		if (source != target) {
			target.group = source.group;
			target.kind = source.kind;
			target.flag = source.flag;
			switch (-1494362127 * target.kind.id) {
				case 0:
					target.value = source.value * 1;
					break;
				case 1:
				default:
					break;
				case 2:
					target.width = source.width * 1;
					target.height = source.height * 1;
					target.low = source.low * 1;
					target.high = source.high * 1;
					break;
				case 3:
					target.mode = source.mode;
					target.modeParam = source.modeParam * 1;
					target.modeExtra = source.modeExtra * 1;
			}
		}
	}

	static String toRadixString(int value, int radix, boolean signed, int guard) {
		try {
			// A radix outside 2..36 is rejected, and the radix is used as the message.
			if (radix < 2 || radix > 36) {
				if (radix > 36 && guard >= -1875058743) {
					throw new IllegalStateException();
				}
				throw new IllegalArgumentException("" + radix);
			} else {
				if (signed) {
					if (guard >= -1875058743) {
						throw new IllegalStateException();
					}
					if (value >= 0) {
						// Length starts at 2, for the sign and the first digit, and grows by one
						// per further digit. For 255 in radix 16, rest is 15, which gives one more
						// pass and a length of 3.
						int length = 2;
						int rest = value / radix;
						while (rest != 0) {
							if (guard >= -1875058743) {
								throw new IllegalStateException();
							}
							rest /= radix;
							++length;
						}
						char[] chars = new char[length];
						chars[0] = '+';
						// Digits are filled from the right. For 255: 255-16*15=15 gives 'f'
						// (15+87), then 15 gives 'f', so the result is "+ff". Adding 87 maps
						// digits of 10 and above to lowercase letters.
						for (int pos = length - 1; pos > 0; --pos) {
							int previous = value;
							value /= radix;
							int digit = previous - radix * value;
							if (digit >= 10) {
								chars[pos] = (char) (digit + 87);
							} else {
								chars[pos] = (char) (48 + digit);
							}
						}
						return new String(chars);
					}
					if (guard >= -1875058743) {
						throw new IllegalStateException();
					}
				}
				// Negative values, and unsigned requests, use the standard formatting without a
				// '+'.
				return Integer.toString(value, radix);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bz.aa(" + ')');
		}
	}

	public static InputStream openInputStream(SecureChannel queue) throws IOException {
		if (queue == null) {
			queue.getEnabledProtocols();
		}
		// Returns the input stream of the channel's TLS protocol object.
		InputStream is = queue.val$tlsClientProtocol.getInputStream();
		return is;
	}

	/**
	 * The incoming result is ignored. The value minus one has its top bit smeared into every lower
	 * bit, and adding one gives the next power of two. For 100: 99 becomes 127, which gives 128.
	 * For 64: 63 stays 63, which gives 64. For 0: -1 becomes all ones, which gives 0. Inputs above
	 * 2^30 give Integer.MIN_VALUE.
	 */
	public static int nextPowerOfTwo(int value, int result) {
		try {
			--value;
			value |= value >>> 1;
			value |= value >>> 2;
			value |= value >>> 4;
			value |= value >>> 8;
			value |= value >>> 16;
			result = value + 1;
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bz.aa(" + ')');
		}
	}
}
