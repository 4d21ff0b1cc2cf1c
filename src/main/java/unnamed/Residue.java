package unnamed;

/**
 * A residue of the Vorbis decoder: how the fine structure of the spectrum is coded, in partitions
 * classified by a classbook and filled from per-class, per-pass codebooks.
 *
 * Setup layout, as Vorbis I residues: 16 bits type (0 interleaved; 1 or 2 in order, which are the
 * same for the single channel of these sounds), 24 bits begin, 24 bits end, 24 bits partition size
 * - 1, 6 bits classifications - 1, 8 bits classbook; per class a 3-bit low and [flag] 5-bit high
 * cascade of passes, then an 8-bit book for each pass set in it.
 */
public class Residue {

	final int type;
	final int begin;
	final int end;
	final int partitionSize;
	final int classifications;
	final int classbook;
	/** The codebook of each class and pass (0..7), or -1 where the pass codes nothing. */
	final int[][] books;

	Residue(BitReader reader) {
		type = BitReader.readBits(reader, 16, 0);
		// The rest of the layout is read as for these three types, so any other type stops the
		// setup here.
		if (type > 2) {
			throw new IllegalStateException("residue type " + type);
		}
		begin = BitReader.readBits(reader, 24, 0);
		end = BitReader.readBits(reader, 24, 0);
		// The size is stored less one, so it is at least 1 and the division in decode is never by
		// zero.
		partitionSize = BitReader.readBits(reader, 24, 0) + 1;
		// The count is stored less one, which gives 1 to 64 classes.
		classifications = BitReader.readBits(reader, 6, 0) + 1;
		classbook = BitReader.readBits(reader, 8, 0);
		int[] cascade = new int[classifications];
		for (int c = 0; c < classifications; ++c) {
			int low = BitReader.readBits(reader, 3, 0);
			int high = BitReader.readBit(reader, 0) != 0 ? BitReader.readBits(reader, 5, 0) : 0;
			// For example, low 5 and high 1 give 13, binary 1101, so passes 0, 2 and 3 have books.
			cascade[c] = high << 3 | low;
		}
		books = new int[classifications][8];
		for (int c = 0; c < classifications; ++c) {
			for (int pass = 0; pass < 8; ++pass) {
				// Books are read class by class, then pass by pass, the same order the stream
				// stores them.
				books[c][pass] = (cascade[c] & 1 << pass) != 0 ? BitReader.readBits(reader, 8, 0) : -1;
			}
		}
	}

	/**
	 * Reads the residue of a packet and adds it into the first n values of spectrum. Nothing is
	 * read when skip is set (the packet's floor is unused, so the spectrum stays silent).
	 */
	static void decode(Residue residue, float[] spectrum, int n, boolean skip, BitReader reader, Floor[] codebooks) {
		if (skip) {
			return;
		}
		// Both bounds are clamped to n; a begin at or past n leaves no partitions.
		int from = Math.min(residue.begin, n);
		int to = Math.min(residue.end, n);
		// Values past the last whole partition are never filled. For example, from 0 to 100 with
		// size 32 gives 3 partitions and leaves 4 values.
		int partitions = (to - from) / residue.partitionSize;
		if (partitions <= 0) {
			return;
		}
		Floor classbook = codebooks[residue.classbook];
		int classWords = classbook.dimensions;
		// This has classWords spare slots because the last class word may decode past the final
		// partition.
		int[] classes = new int[partitions + classWords];
		for (int pass = 0; pass < 8; ++pass) {
			int partition = 0;
			while (partition < partitions) {
				// Classes are read only in pass 0, interleaved with its partitions, and later
				// passes reuse them; that order matches the stream.
				if (pass == 0) {
					int word = classbook.decodeScalar(reader);
					for (int i = classWords - 1; i >= 0; --i) {
						// The word holds base-classifications digits with the first partition most
						// significant. For example, with 4 classes and 2 words per word, 9 gives
						// classes 2 and 1.
						classes[partition + i] = word % residue.classifications;
						word /= residue.classifications;
					}
				}
				for (int i = 0; i < classWords && partition < partitions; ++i, ++partition) {
					int book = residue.books[classes[partition]][pass];
					if (book >= 0) {
						decodePartition(residue, codebooks[book], spectrum, from + partition * residue.partitionSize, reader);
					}
				}
			}
		}
	}

	private static void decodePartition(Residue residue, Floor book, float[] spectrum, int offset, BitReader reader) {
		int dimensions = book.dimensions;
		if (residue.type == 0) {
			// Type 0 interleaves: value k of vector j lands at offset + j + k * step. For example,
			// size 8 with 2 dimensions gives step 4, and vector 0 fills offsets 0 and 4.
			int step = residue.partitionSize / dimensions;
			for (int j = 0; j < step; ++j) {
				float[] vector = book.decodeVector(reader);
				for (int k = 0; k < dimensions; ++k) {
					spectrum[offset + j + k * step] += vector[k];
				}
			}
		} else {
			for (int i = 0; i < residue.partitionSize;) {
				float[] vector = book.decodeVector(reader);
				// When the size is not a multiple of dimensions, the last vector is cut and its
				// remaining values are dropped.
				for (int k = 0; k < dimensions && i < residue.partitionSize; ++k) {
					spectrum[offset + i++] += vector[k];
				}
			}
		}
	}
}
