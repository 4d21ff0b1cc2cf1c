/*
 * Holds a plane, x and y triple and converts it to and from a single int: plane from bit 28 up, x
 * in bits 14–27 and y in bits 0–13. For example, plane 1, x 3200 and y 3200 pack to 320867456.
 * Each field is stored encoded, so every direct field read multiplies by the matching read key and
 * every write by the write key. A plane that decodes to -1 marks the position as unset, and its
 * packed form is -1, which the packedOf family, hashCode and the setFromPacked family map to and
 * from. The static helpers pull fields out of packed ints or apply fixed shifts to plain values,
 * and many methods differ only in name and in an ignored or threshold-checked guard argument.
 */
package unnamed;

public class Position {

	// Field values are stored multiplied by fixed keys and decoded with the matching inverse on read.

	public int plane; // 0 - 3 (2 bit)

	public int x; // 0 - 16383 (14 bit)

	public int y; // 0 - 16383 (14 bit)

	/**
	 * The arithmetic shift has no mask, so packed planes 0–3 come back unchanged, while a negative
	 * packed value such as -1 yields -1.
	 */
	public static int planeOf(int packed, int guard) {
		try {
			return packed >> 28;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.af(" + ')');
		}
	}

	/**
	 * Returns -1 for an unset position and the full packing otherwise. Every caller here passes a
	 * guard below -1473998415, so the unset branch returns -1 rather than throwing.
	 */
	public static int packedOf(Position position, int guard) {
		if (position == null) {
			return position.packedOfChecked(guard);
		}
		try {
			if (!position.isSet(-2012113469)) {
				if (guard >= -1473998415) {
					throw new IllegalStateException();
				}
				return -1;
			}
			// The fields are decoded before packing and are not range-checked, so an x above 16383
			// spills into the plane bits and a y above 16383 spills into the x bits.
			return pack(position.plane * -210579119, position.x * 1870919123, position.y * 819227381, 869394388);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.al(" + ')');
		}
	}

	/**
	 * Instance form of packedOf with the same guard rule.
	 */
	public int packedOfChecked(int guard) {
		try {
			if (!this.isSet(-2012113469)) {
				if (guard >= -1473998415) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return pack(this.plane * -210579119, this.x * 1870919123, this.y * 819227381, 869394388);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.al(" + ')');
		}
	}

	/**
	 * Packs x and y after a right shift by 13, so only the parts above 8191 survive. This undoes
	 * the high parts that setCoords builds: an x of 16389 packs as 2.
	 */
	public int packCurrent(int guard) {
		try {
			return pack(-210579119 * this.plane, 1870919123 * this.x >> 13, 819227381 * this.y >> 13, 616464649);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.aj(" + ')');
		}
	}

	/**
	 * Keeps the low 14 bits, the y field of the packed layout. A packed value of -1 gives 16383.
	 */
	public static int lowYOf(int packed, int guard) {
		try {
			return packed & 0x3fff;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.ab(" + ')');
		}
	}

	/**
	 * Reads bits 14–27; for 320867456 this yields 3200.
	 */
	public static int xOf(int packed) {
		return packed >> 14 & 0x3fff;
	}

	public static int planeOf(int packed) {
		return packed >> 28;
	}

	public static int shiftUp7(int value, int guard) {
		try {
			return value << 7;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.ax(" + ')');
		}
	}

	public static int shiftDown7(int value, byte guard) {
		try {
			return value >> 7;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.ac(" + ')');
		}
	}

	/**
	 * Example: a value of 3 gives 64 + 384 = 448.
	 */
	public static int chunkOffset(int value, int guard) {
		try {
			return 64 + (value << 7);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.aa(" + ')');
		}
	}

	public static int toChunkBase(int value) {
		return value << 7;
	}

	public static int shiftDown3(int value, byte guard) {
		try {
			return value >> 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.as(" + ')');
		}
	}

	public static int shiftDown3E(int value, int guard) {
		try {
			return value >> 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.ag(" + ')');
		}
	}

	/**
	 * Stores the encoding of a plane of -1, since the three-argument constructor would store
	 * -1004595279 × -1. A new instance is therefore unset, with x and y left at 0.
	 */
	public Position() {
		this.plane = 1004595279;
	}

	/**
	 * Builds each coordinate from an 8-bit high part read from packed, shifted left 13 and added
	 * to a local offset. With bits 14–21 equal to 2 and localX 5, x becomes 16389. The plane is
	 * packed >> 28 with no mask, so the whole top nibble is kept, sign included.
	 */
	public void setCoords(int packed, int localX, int localY, int guard) {
		try {
			int highX = packed >> 14 & 0xff;
			int highY = packed & 0xff;
			this.plane = (packed >> 28) * -1004595279;
			this.x = -1705956773 * ((highX << 13) + localX);
			this.y = ((highY << 13) + localY) * -1950125731;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.ay(" + ')');
		}
	}

	/**
	 * Encodes each argument as given, with no range check.
	 */
	public Position(int plane, int x, int y) {
		this.plane = -1004595279 * plane;
		this.x = x * -1705956773;
		this.y = y * -1950125731;
	}

	/**
	 * An input of -1 yields an unset position with x and y at 0. Any other value is masked, so the
	 * plane lands in 0–3 and x and y in 0–16383.
	 */
	public Position(int packed) {
		if (-1 == packed) {
			this.plane = 1004595279;
		} else {
			this.plane = (packed >> 28 & 3) * -1004595279;
			this.x = (packed >> 14 & 0x3fff) * -1705956773;
			this.y = (packed & 0x3fff) * -1950125731;
		}
	}

	/**
	 * Copies the encoded values directly; multiplying by 1 leaves them unchanged, so no decode and
	 * re-encode is needed.
	 */
	public Position(Position other) {
		this.plane = other.plane * 1;
		this.x = 1 * other.x;
		this.y = 1 * other.y;
	}

	/**
	 * Joins plane, x >> 6, y >> 6, x & 63 and y & 63 with the separator, so an x of 3205
	 * contributes 50 and 5. The guard argument is not read.
	 */
	String joinFields(String separator, int guard) {
		try {
			return -210579119 * this.plane + separator + (this.x * 1870919123 >> 6) + separator + (this.y * 819227381 >> 6) + separator + (this.x * 1870919123 & 0x3f) + separator
					+ (this.y * 819227381 & 0x3f);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.ap(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			return this.joinFields(",", -1109686973);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.toString(" + ')');
		}
	}

	/**
	 * Equal positions pack to the same value. Every unset position hashes to -1 whatever its x and
	 * y, which stays consistent with equals because equal objects still share a hash.
	 */
	@Override
	public int hashCode() {
		try {
			return packedOf(this, -1513500240);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.hashCode(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (this == other) {
				return true;
			} else if (!(other instanceof Position)) {
				return false;
			} else {
				return this.sameCoords((Position) other, -1054612885);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.equals(" + ')');
		}
	}

	/**
	 * Compares the decoded plane, x and y in that order and stops at the first difference. A guard
	 * of -124787136 or more makes an x mismatch throw IllegalStateException, rethrown wrapped,
	 * instead of returning false.
	 */
	boolean sameCoords(Position other, int guard) {
		try {
			if (-210579119 * other.plane != this.plane * -210579119) {
				return false;
			} else if (this.x * 1870919123 != other.x * 1870919123) {
				if (guard >= -124787136) {
					throw new IllegalStateException();
				}
				return false;
			} else if (this.y * 819227381 != other.y * 819227381) {
				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.ad(" + ')');
		}
	}

	/**
	 * ORs the shifted fields together, so each input must fit its width (2, 14 and 14 bits) or it
	 * overlaps its neighbour. The guard is ignored.
	 */
	public static int pack(int plane, int x, int y, int guard) {
		try {
			return plane << 28 | x << 14 | y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.az(" + ')');
		}
	}

	public static int xOfChecked(int packed, byte guard) {
		try {
			return packed >> 14 & 0x3fff;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.ae(" + ')');
		}
	}

	/**
	 * Produces the same string as joinFields for the given instance.
	 */
	public static String formatWith(Position position, String separator) {
		if (position == null) {
			position.packCurrentC();
		}
		return position.plane * -210579119 + separator + (position.x * 1870919123 >> 6) + separator + (position.y * 819227381 >> 6) + separator + (position.x * 1870919123 & 0x3f) + separator
				+ (position.y * 819227381 & 0x3f);
	}

	/**
	 * Static form of setFromPackedChecked: with packed -1, a guard of 0 or less throws
	 * IllegalStateException.
	 */
	public static void setFromPackedStatic(Position position, int packed, byte guard) {
		if (position == null) {
			position.setFromPackedChecked(packed, guard);
		} else {
			try {
				if (packed == -1) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					position.plane = 1004595279;
				} else {
					position.plane = -1004595279 * (packed >> 28 & 3);
					position.x = -1705956773 * (packed >> 14 & 0x3fff);
					position.y = -1950125731 * (packed & 0x3fff);
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "ky.ao(" + ')');
			}
		}
	}

	public static String describe(Position position) {
		if (position == null) {
			position.isSetB();
		}
		return position.joinFields(",", -1962339892);
	}

	public String joinedString() {
		return this.joinFields(",", 1179979620);
	}

	/**
	 * Same decoding as the packed-int constructor, but applied to an existing instance. On -1 only
	 * the plane changes, so x and y keep their earlier values while the position reads as unset.
	 */
	public void setFromPacked(int packed) {
		if (packed == -1) {
			this.plane = 1004595279;
		} else {
			this.plane = -1004595279 * (packed >> 28 & 3);
			this.x = -1705956773 * (packed >> 14 & 0x3fff);
			this.y = -1950125731 * (packed & 0x3fff);
		}
	}

	public void setFromPackedAlt(int packed) {
		if (packed == -1) {
			this.plane = 1004595279;
		} else {
			this.plane = -1004595279 * (packed >> 28 & 3);
			this.x = -1705956773 * (packed >> 14 & 0x3fff);
			this.y = -1950125731 * (packed & 0x3fff);
		}
	}

	/**
	 * Differs from setFromPacked only when packed is -1: a guard of 0 or less then throws
	 * IllegalStateException, rethrown wrapped, instead of clearing the plane.
	 */
	public void setFromPackedChecked(int packed, byte guard) {
		try {
			if (packed == -1) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				this.plane = 1004595279;
			} else {
				this.plane = -1004595279 * (packed >> 28 & 3);
				this.x = -1705956773 * (packed >> 14 & 0x3fff);
				this.y = -1950125731 * (packed & 0x3fff);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.ao(" + ')');
		}
	}

	public int packedValue() {
		return packedOf(this, -1682488359);
	}

	public int packedHash() {
		return packedOf(this, -1889487620);
	}

	public int packedKey() {
		return packedOf(this, -2145175243);
	}

	/**
	 * True when the decoded plane is not -1. A set position with a guard of -1898890544 or more
	 * throws IllegalStateException, so every caller here passes a lower value.
	 */
	public boolean isSet(int guard) {
		try {
			boolean result;
			if (-210579119 * this.plane != -1) {
				if (guard >= -1898890544) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ky.aq(" + ')');
		}
	}

	/**
	 * Gives the same result as equals, without wrapping exceptions.
	 */
	public boolean matchesObject(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Position)) {
			return false;
		} else {
			return this.sameCoords((Position) other, -637708466);
		}
	}

	public boolean matchesObjectAlt(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Position)) {
			return false;
		} else {
			return this.sameCoords((Position) other, -690740347);
		}
	}

	public int packedId() {
		return packedOf(this, -1835121997);
	}

	/**
	 * Unguarded form of isSet.
	 */
	public boolean isSetB() {
		return -210579119 * this.plane != -1;
	}

	public boolean isSetC() {
		return -210579119 * this.plane != -1;
	}

	public int packCurrentAlt() {
		return pack(-210579119 * this.plane, 1870919123 * this.x >> 13, 819227381 * this.y >> 13, 2040145380);
	}

	/**
	 * Returns -1 for an unset position and the full plane/x/y packing otherwise, as packedOf does.
	 */
	public int packedOrNone() {
		if (!this.isSet(-2080653222)) {
			return -1;
		}
		return pack(this.plane * -210579119, this.x * 1870919123, this.y * 819227381, -180570067);
	}

	String joinFieldsB(String separator) {
		return -210579119 * this.plane + separator + (this.x * 1870919123 >> 6) + separator + (this.y * 819227381 >> 6) + separator + (this.x * 1870919123 & 0x3f)
				+ separator + (this.y * 819227381 & 0x3f);
	}

	boolean sameCoordsB(Position other) {
		if (-210579119 * other.plane != this.plane * -210579119) {
			return false;
		} else if (this.x * 1870919123 != other.x * 1870919123) {
			return false;
		} else if (this.y * 819227381 != other.y * 819227381) {
			return false;
		} else {
			return true;
		}
	}

	public int packedOrNoneB() {
		if (!this.isSet(-2095806649)) {
			return -1;
		}
		return pack(this.plane * -210579119, this.x * 1870919123, this.y * 819227381, 1028471499);
	}

	public int packedOrNoneC() {
		if (!this.isSet(-1994073201)) {
			return -1;
		}
		return pack(this.plane * -210579119, this.x * 1870919123, this.y * 819227381, 1148981277);
	}

	public int packCurrentB() {
		return pack(-210579119 * this.plane, 1870919123 * this.x >> 13, 819227381 * this.y >> 13, 171924525);
	}

	public int packCurrentC() {
		return pack(-210579119 * this.plane, 1870919123 * this.x >> 13, 819227381 * this.y >> 13, 866976691);
	}

	String joinFieldsC(String separator) {
		return -210579119 * this.plane + separator + (this.x * 1870919123 >> 6) + separator + (this.y * 819227381 >> 6) + separator + (this.x * 1870919123 & 0x3f)
				+ separator + (this.y * 819227381 & 0x3f);
	}

	public static int xBitsOf(int packed) {
		return packed >> 14 & 0x3fff;
	}

	/**
	 * Same arithmetic as chunkOffset: 64 plus the value times 128.
	 */
	public static int chunkBaseOffset(int value) {
		return 64 + (value << 7);
	}

	public static int shiftDown7Alt(int value) {
		return value >> 7;
	}

	public static int xBitsAlt(int packed) {
		return packed >> 14 & 0x3fff;
	}

	public static int lowYAlt(int packed) {
		return packed & 0x3fff;
	}

	public static int xOfAlt(int packed) {
		return packed >> 14 & 0x3fff;
	}

	public static int planeShift(int packed) {
		return packed >> 28;
	}

	public static int xBitsB(int packed) {
		return packed >> 14 & 0x3fff;
	}

	public static int lowYB(int packed) {
		return packed & 0x3fff;
	}

	public static int lowYC(int packed) {
		return packed & 0x3fff;
	}

	public static int maskB(int value) {
		return value & 0xacff0;
	}

	public static int planeShiftAlt(int packed) {
		return packed >> 28;
	}

	public static int planeBits(int packed) {
		return packed >> 28;
	}

	public static int planeBitsAlt(int packed) {
		return packed >> 28;
	}

	public static int shiftDown3B(int value) {
		return value >> 3;
	}

	public static int shiftDown3C(int value) {
		return value >> 3;
	}

	public static int shiftDown3D(int value) {
		return value >> 3;
	}

	public static int shiftUp7B(int value) {
		return value << 7;
	}

	public static int shiftDown7B(int value) {
		return value >> 7;
	}

	public static int shiftDown7C(int value) {
		return value >> 7;
	}

	public static int chunkBaseB(int value) {
		return 64 + (value << 7);
	}

	public static int chunkBaseC(int value) {
		return 64 + (value << 7);
	}

	public static int planeOfPacked(int packed) {
		return packed >> 28;
	}

	public static int packAlt(int plane, int x, int y) {
		return plane << 28 | x << 14 | y;
	}

	public static int packCoords(int plane, int x, int y) {
		return plane << 28 | x << 14 | y;
	}

	/**
	 * Static form of setCoords applied to the given position, with the same bit layout and
	 * arithmetic.
	 */
	public static void setFrom(Position position, int packed, int localX, int localY) {
		if (position == null) {
			position.packCurrentAlt();
		}
		int highX = packed >> 14 & 0xff;
		int highY = packed & 0xff;
		position.plane = (packed >> 28) * -1004595279;
		position.x = -1705956773 * ((highX << 13) + localX);
		position.y = ((highY << 13) + localY) * -1950125731;
	}

}
