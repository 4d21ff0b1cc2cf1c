package unnamed;

/**
 * A codebook of the Vorbis decoder (the setup's codebook list, which VorbisDecoder keeps as
 * floors): a Huffman code over its entries and, when it has a lookup table, the vector of values
 * that each entry stands for.
 *
 * Setup layout, as in Vorbis I but without the sync pattern: 16 bits dimensions, 24 bits entry
 * count, 1 bit ordered; then the codeword lengths (ordered: 5 bits first length - 1, then runs of
 * entries per length; else 1 bit sparse and per entry [1 bit used] 5 bits length - 1); then 4 bits
 * lookup type (0 none, 1 lattice, 2 one value per dimension and entry) and, with a lookup, 32 bits
 * minimum and 32 bits delta (Vorbis floats), 4 bits value bits - 1, 1 bit sequence flag and the
 * multiplicands.
 */
public class Floor {

	final int dimensions;
	final int entries;
	final int[] lengths;
	/** The Huffman tree: children of node n at 2n and 2n + 1; a value below 0 is leaf ~entry. */
	int[] tree;
	/** The vector of each entry, dimensions values per entry, or null without a lookup. */
	float[][] vectors;

	Floor(BitReader reader) {
		dimensions = BitReader.readBits(reader, 16, 0);
		entries = BitReader.readBits(reader, 24, 0);
		lengths = new int[entries];
		boolean ordered = BitReader.readBit(reader, 0) != 0;
		if (ordered) {
			int length = BitReader.readBits(reader, 5, 0) + 1;
			int entry = 0;
			while (entry < entries) {
				int count = BitReader.readBits(reader, BitUtils.ilog(entries - entry, (byte) 0), 0);
				for (int i = 0; i < count; ++i) {
					lengths[entry++] = length;
				}
				++length;
			}
		} else {
			boolean sparse = BitReader.readBit(reader, 0) != 0;
			for (int i = 0; i < entries; ++i) {
				// In a sparse list, an entry without its used bit keeps length 0 and gets no
				// codeword.
				if (!sparse || BitReader.readBit(reader, 0) != 0) {
					lengths[i] = BitReader.readBits(reader, 5, 0) + 1;
				}
			}
		}
		buildTree();
		int lookupType = BitReader.readBits(reader, 4, 0);
		if (lookupType == 1 || lookupType == 2) {
			float minimum = unpackFloat(BitReader.readBits(reader, 32, 0));
			float delta = unpackFloat(BitReader.readBits(reader, 32, 0));
			int valueBits = BitReader.readBits(reader, 4, 0) + 1;
			boolean sequence = BitReader.readBit(reader, 0) != 0;
			// A lattice (type 1) shares one row of values across all dimensions; type 2 has its
			// own value per entry and dimension.
			int lookupValues = lookupType == 1 ? latticeSize(entries, dimensions) : entries * dimensions;
			int[] multiplicands = new int[lookupValues];
			for (int i = 0; i < lookupValues; ++i) {
				multiplicands[i] = BitReader.readBits(reader, valueBits, 0);
			}
			vectors = new float[entries][dimensions];
			for (int entry = 0; entry < entries; ++entry) {
				float last = 0.0F;
				int divisor = 1;
				for (int d = 0; d < dimensions; ++d) {
					// In a lattice, the entry's digits in base lookupValues pick the values: with
					// 3 values, entry 5 takes offsets 2 and then 1.
					int offset = lookupType == 1 ? entry / divisor % lookupValues : entry * dimensions + d;
					float value = multiplicands[offset] * delta + minimum + last;
					vectors[entry][d] = value;
					if (sequence) {
						// With the sequence flag, each value adds the one before it in the same
						// entry.
						last = value;
					}
					divisor *= lookupValues;
				}
			}
		} else if (lookupType != 0) {
			throw new IllegalStateException("codebook lookup type " + lookupType);
		}
	}

	/**
	 * Gives the entries their codewords in the canonical Vorbis order (each takes the lowest free
	 * code of its length) and builds the decoding tree.
	 */
	private void buildTree() {
		// marker[len] is the next free codeword of length len.
		int[] marker = new int[33];
		int used = 0;
		for (int length : lengths) {
			if (length > 0) {
				++used;
			}
		}
		// This is only an initial size; the walk below grows the tree when a child index runs past
		// it.
		tree = new int[Math.max(4, used * 4)];
		int nodes = 1;
		for (int entry = 0; entry < entries; ++entry) {
			int length = lengths[entry];
			if (length == 0) {
				continue;
			}
			int code = marker[length];
			// A code that no longer fits in length bits means the lengths claim more than the
			// whole code space.
			if (length < 32 && code >>> length != 0) {
				throw new IllegalStateException("codebook lengths overfill the code space");
			}
			for (int j = length; j > 0; --j) {
				if ((marker[j] & 1) != 0) {
					if (j == 1) {
						++marker[1];
					} else {
						marker[j] = marker[j - 1] << 1;
					}
					break;
				}
				++marker[j];
			}
			int taken = code;
			// Longer lengths whose next free code lay under the code just taken move on beneath
			// the new free code.
			for (int j = length + 1; j <= 32; ++j) {
				if (marker[j] >>> 1 != taken) {
					break;
				}
				taken = marker[j];
				marker[j] = marker[j - 1] << 1;
			}
			// Walk the code's bits from its highest, adding inner nodes as needed.
			int node = 1;
			for (int bit = length - 1; bit >= 0; --bit) {
				int child = 2 * node + (code >>> bit & 1);
				if (child >= tree.length) {
					tree = java.util.Arrays.copyOf(tree, Math.max(tree.length * 2, child + 2));
				}
				if (bit == 0) {
					// A leaf is stored as ~entry, so entry 0 becomes -1 and 0 can still mark "no
					// child".
					tree[child] = ~entry;
				} else {
					// Meeting a leaf on the way means this codeword has another as its prefix.
					if (tree[child] <= 0 && tree[child] != 0) {
						throw new IllegalStateException("codebook codewords overlap");
					}
					if (tree[child] == 0) {
						tree[child] = ++nodes;
					}
					node = tree[child];
				}
			}
		}
	}

	/** The next entry read from reader, by walking the tree one bit at a time. */
	int decodeScalar(BitReader reader) {
		int node = 1;
		while (true) {
			// The walk starts at the root, node 1; a 0 child is a code that no entry has.
			int child = tree[2 * node + BitReader.readBit(reader, 0)];
			if (child < 0) {
				return ~child;
			}
			if (child == 0) {
				throw new IllegalStateException("codeword not in codebook");
			}
			node = child;
		}
	}

	/** The vector of the next entry read from reader. */
	float[] decodeVector(BitReader reader) {
		return vectors[decodeScalar(reader)];
	}

	/** The largest r with r to the power dimensions at most entries. */
	static int latticeSize(int entries, int dimensions) {
		// Math.pow can round to either side of an exact power, so the two loops correct r; for
		// example, 81 entries in 4 dimensions give 3.
		int r = (int) Math.floor(Math.pow(entries, 1.0 / dimensions));
		while (Math.pow(r + 1, dimensions) <= entries) {
			++r;
		}
		while (r > 0 && Math.pow(r, dimensions) > entries) {
			--r;
		}
		return r;
	}

	/** A Vorbis float: 21 bits mantissa, 10 bits exponent biased by 788, and a sign bit. */
	static float unpackFloat(int bits) {
		int mantissa = bits & 0x1fffff;
		// The exponent is bits 21 to 30, and bit 31 is the sign.
		int exponent = (bits & 0x7fe00000) >>> 21;
		if (bits < 0) {
			mantissa = -mantissa;
		}
		// For example, mantissa 1 with exponent 788 gives 1.0.
		return (float) (mantissa * Math.pow(2.0, exponent - 788));
	}
}
