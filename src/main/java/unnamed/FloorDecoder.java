package unnamed;

/**
 * A floor of the Vorbis decoder (type 1, the piecewise-linear spectral envelope): its setup, and
 * the decoding of each packet's floor values into a FloorState.
 *
 * Setup layout, as Vorbis I floor 1 (without the floor type): 5 bits partition count, 4 bits
 * class per partition; per class 3 bits dimensions - 1, 2 bits subclass bits, [8 bits master
 * book], 8 bits book + 1 per subclass; 2 bits multiplier - 1, 4 bits range bits, then the x of
 * each further point in range bits.
 */
public class FloorDecoder {

	/**
	 * Indexed by multiplier - 1; the range times the multiplier comes to about 256 each time.
	 */
	static final int[] RANGES = {256, 128, 86, 64};

	final int[] partitionClasses;
	final int[] classDimensions;
	final int[] classSubclasses;
	final int[] classMasterbooks;
	final int[][] subclassBooks;
	final int multiplier;
	/** The x of each point: 0, the block end (1 << range bits), then the partitions' points. */
	final int[] xList;
	/** Point indexes in the order of their x. */
	final int[] sortedOrder;
	final int[] lowNeighbours;
	final int[] highNeighbours;

	FloorDecoder(BitReader reader) {
		int partitions = BitReader.readBits(reader, 5, 0);
		partitionClasses = new int[partitions];
		// With no partitions, maxClass stays -1 and the class arrays are empty.
		int maxClass = -1;
		for (int p = 0; p < partitions; ++p) {
			partitionClasses[p] = BitReader.readBits(reader, 4, 0);
			maxClass = Math.max(maxClass, partitionClasses[p]);
		}
		classDimensions = new int[maxClass + 1];
		classSubclasses = new int[maxClass + 1];
		classMasterbooks = new int[maxClass + 1];
		subclassBooks = new int[maxClass + 1][];
		for (int c = 0; c <= maxClass; ++c) {
			classDimensions[c] = BitReader.readBits(reader, 3, 0) + 1;
			classSubclasses[c] = BitReader.readBits(reader, 2, 0);
			if (classSubclasses[c] != 0) {
				classMasterbooks[c] = BitReader.readBits(reader, 8, 0);
			}
			subclassBooks[c] = new int[1 << classSubclasses[c]];
			for (int j = 0; j < subclassBooks[c].length; ++j) {
				// Stored plus 1, so -1 means no book, and such a dimension decodes to 0.
				subclassBooks[c][j] = BitReader.readBits(reader, 8, 0) - 1;
			}
		}
		multiplier = BitReader.readBits(reader, 2, 0) + 1;
		int rangeBits = BitReader.readBits(reader, 4, 0);
		int count = 2;
		for (int p = 0; p < partitions; ++p) {
			count += classDimensions[partitionClasses[p]];
		}
		xList = new int[count];
		// Point 0 stays at x 0 and point 1 is the block end; both bound every other x.
		xList[1] = 1 << rangeBits;
		int index = 2;
		for (int p = 0; p < partitions; ++p) {
			for (int j = 0; j < classDimensions[partitionClasses[p]]; ++j) {
				xList[index++] = BitReader.readBits(reader, rangeBits, 0);
			}
		}
		Integer[] order = new Integer[count];
		for (int i = 0; i < count; ++i) {
			order[i] = i;
		}
		// Sorting objects is stable in Java, so points with equal x keep their index order.
		java.util.Arrays.sort(order, (a, b) -> Integer.compare(xList[a], xList[b]));
		sortedOrder = new int[count];
		for (int i = 0; i < count; ++i) {
			sortedOrder[i] = order[i];
		}
		lowNeighbours = new int[count];
		highNeighbours = new int[count];
		// Neighbours are looked up among earlier points only: the nearest x below and above among
		// points 0 to i - 1.
		for (int i = 2; i < count; ++i) {
			int low = 0;
			int high = 1;
			for (int j = 0; j < i; ++j) {
				if (xList[j] < xList[i] && xList[j] > xList[low]) {
					low = j;
				}
				if (xList[j] > xList[i] && xList[j] < xList[high]) {
					high = j;
				}
			}
			lowNeighbours[i] = low;
			highNeighbours[i] = high;
		}
	}

	/**
	 * Reads this floor's part of a packet: a used flag, then (when used) the two end values and
	 * each partition's values through the codebooks. An unused floor silences the packet.
	 */
	FloorState decode(BitReader reader, Floor[] codebooks) {
		if (BitReader.readBit(reader, 0) == 0) {
			return new FloorState(this, null);
		}
		int range = RANGES[multiplier - 1];
		int endBits = BitUtils.ilog(range - 1, (byte) 0);
		int[] values = new int[xList.length];
		values[0] = BitReader.readBits(reader, endBits, 0);
		values[1] = BitReader.readBits(reader, endBits, 0);
		int offset = 2;
		for (int partitionClass : partitionClasses) {
			int subclassBits = classSubclasses[partitionClass];
			// classValue holds one subclass choice per dimension, lowest bits first.
			int subclassMask = (1 << subclassBits) - 1;
			int classValue = 0;
			if (subclassBits > 0) {
				classValue = codebooks[classMasterbooks[partitionClass]].decodeScalar(reader);
			}
			for (int j = 0; j < classDimensions[partitionClass]; ++j) {
				int book = subclassBooks[partitionClass][classValue & subclassMask];
				classValue >>>= subclassBits;
				// A dimension without a book reads no bits and counts 0.
				values[offset++] = book >= 0 ? codebooks[book].decodeScalar(reader) : 0;
			}
		}
		return new FloorState(this, values);
	}
}
