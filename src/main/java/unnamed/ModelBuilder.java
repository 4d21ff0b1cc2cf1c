package unnamed;

import java.util.Arrays;

public class ModelBuilder {
	/**
	 * EMPTY shares the ModelHeader default objects, so changing its fields changes those defaults
	 * too.
	 */
	public static final ModelBuilder EMPTY = new ModelBuilder( true );
	public ModelData header;
	public byte[] data;
	public Matrix flags;
	public Matrix attributes;
	public Matrix nodes;

	public TileSlot[] slots = new TileSlot[128];
	public int size;

	/** Scratch of the skinning pass (ModelData.drawFaceLabels): the weighted sum of bone transforms. */
	public Matrix skinMatrix = new Matrix();
	/** Scratch of the skinning pass: one bone's transform, scaled by its weight. */
	public Matrix boneMatrix = new Matrix();
	/** Scratch of the skinning pass: the weight of the current bone on each axis. */
	public Vector3 weightScale = new Vector3();

	public float scale;
	public float weight;
	public float opacity;
	public int offset;
	public int count;

	/**
	 * The flag is not read. This form exists to pick the shared defaults over fresh objects.
	 */
	public ModelBuilder(boolean empty) {
		this.header = ModelHeader.defaultHeader;
		this.data = ModelHeader.defaultData;
		this.flags = ModelHeader.defaultFlags;
		this.attributes = ModelHeader.defaultAttributes;
		this.nodes = ModelHeader.defaultNodes;
	}

	public ModelBuilder() {
		this.header = new ModelData();
		this.data = new byte[1];
		this.flags = new Matrix();
		this.attributes = new Matrix();
		this.nodes = new Matrix();
	}
	
	public void setEntry(Matrix value, int index) {
		// The array grows to exactly index + 1. A negative index throws.
		if (index >= slots.length) {
			slots = Arrays.copyOf(slots, index + 1);
		}
		TileSlot slot = slots[index];
		// Slots are created on first use.
		if (slot == null) {
			slot = (slots[index] = new TileSlot());
		}
		// The value is copied in, so the caller keeps ownership of its own context.
		slot.pending.copyFrom(value, (byte) 0);
		slot.loaded = true;
		// Every write marks the slot loaded and dirty, even when the content is unchanged.
		slot.dirty = true;
	}

}
