package unnamed;

/**
 * The chunk x of an instance template reference. A template reference is 26 bits, as the region
 * rebuild packet sends it per chunk (RegionData.readRegionCore): plane in bits 24-25, chunk x in
 * bits 14-23, chunk y in bits 3-13 and rotation in bits 1-2. CoordY reads the chunk y.
 */
public class CoordX {

	/** The chunk x (0-1023) of a template reference. The guard is not read. */
	static int unpack(int template, int guard) {
		// Bits 14-23: a reference of 5 << 14 | 7 << 3 gives 5.
		return template >> 14 & 0x3ff;
	}
}
