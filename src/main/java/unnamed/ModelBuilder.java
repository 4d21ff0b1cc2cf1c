package unnamed;

import java.util.Arrays;

public class ModelBuilder {
	/**
	 * EMPTY shares the ModelHeader default objects, so changing its fields changes those defaults
	 * too.
	 */
	public static final ModelBuilder EMPTY = new ModelBuilder( true );
	public ModelHeader header;
	public byte[] data;
	public RenderContext flags;
	public RenderContext attributes;
	public RenderContext nodes;

	public TileSlot[] slots = new TileSlot[128];
	public int size;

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
		this.header = new ModelHeader();
		this.data = new byte[1];
		this.flags = new RenderContext();
		this.attributes = new RenderContext();
		this.nodes = new RenderContext();
	}
	
	public void setEntry(RenderContext value, int index) {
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
		slot.pending.copyFrom(value);
		slot.loaded = true;
		// Every write marks the slot loaded and dirty, even when the content is unchanged.
		slot.dirty = true;
	}

}
