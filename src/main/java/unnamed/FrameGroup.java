package unnamed;

/**
 * One keyframe of a frame-based animation: the transforms of its AnimationLibrary that this
 * frame applies, each with its x, y and z amounts. flagged is set when the frame changes
 * transparency (a transform of type 5).
 *
 * <p>Format: u16 library id (read by FrameSet), u8 n = the library's transform count, then n
 * attribute bytes, one a transform (bit 1: x follows, bit 2: y, bit 4: z; 0: the transform is not
 * used), then the amounts as signed smarts. An amount left out is 0, or 128 for a scale (type
 * 3). A transform used after an unused pivot (type 0) gets that pivot inserted before it with
 * amounts 0, so every transform is applied about its pivot.
 */
public class FrameGroup {

	AnimationLibrary library;

	int transformCount;

	/** The library transforms used, ascending. */
	int[] transformIndices;

	int[] translateX;
	int[] translateY;
	int[] translateZ;

	boolean flagged;

	FrameGroup(byte[] data, AnimationLibrary library) {
		this.library = library;
		Buffer2 attributes = new Buffer2(data);
		Buffer2 amounts = new Buffer2(data);
		// Skip the u16 library id. position is stored encoded as n * -1095856699.
		attributes.position = 2 * -1095856699;
		int count = attributes.readUnsignedByte(-346779531);
		// The amounts start after the 3-byte head and its count attribute bytes. For example,
		// count 4 puts them at byte 7.
		amounts.position = (3 + count) * -1095856699;
		// Scratch room for 500 entries, inserted pivots included; only the first used entries are
		// copied out below.
		int[] indices = new int[500];
		int[] xs = new int[500];
		int[] ys = new int[500];
		int[] zs = new int[500];
		int used = 0;
		int lastUsed = -1;
		for (int i = 0; i < count; i++) {
			int attribute = attributes.readUnsignedByte(-346779531);
			// Attribute 0 means the transform is not used and reads no amounts.
			if (attribute <= 0) {
				continue;
			}
			int type = library.transformTypes[i];
			if (type != 0) {
				// The nearest pivot after the last used transform is applied first.
				for (int pivot = i - 1; pivot > lastUsed; pivot--) {
					if (library.transformTypes[pivot] == 0) {
						indices[used] = pivot;
						xs[used] = 0;
						ys[used] = 0;
						zs[used] = 0;
						used++;
						// Only the nearest unused pivot is inserted, never more than one per
						// transform.
						break;
					}
				}
			}
			indices[used] = i;
			int fallback = type == 3 ? 128 : 0;
			xs[used] = (attribute & 1) != 0 ? amounts.readSignedSmartChecked(0) : fallback;
			ys[used] = (attribute & 2) != 0 ? amounts.readSignedSmartChecked(0) : fallback;
			zs[used] = (attribute & 4) != 0 ? amounts.readSignedSmartChecked(0) : fallback;
			// Pivots below this index are never inserted again.
			lastUsed = i;
			used++;
			if (type == 5) {
				this.flagged = true;
			}
		}
		// The kept entries ascend by library index, each inserted pivot just before its transform.
		this.transformCount = used;
		this.transformIndices = new int[used];
		this.translateX = new int[used];
		this.translateY = new int[used];
		this.translateZ = new int[used];
		for (int i = 0; i < used; i++) {
			this.transformIndices[i] = indices[i];
			this.translateX[i] = xs[i];
			this.translateY[i] = ys[i];
			this.translateZ[i] = zs[i];
		}
	}
}
