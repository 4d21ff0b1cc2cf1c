package unnamed;

/** Totals of a stat, one slot a kind, fed from a counter that gives the latest amount. */
public class Unit {

	/** The source of the amounts that accumulateStat adds. */
	StatValue counter;
	/** The totals, by slot. */
	final int[] stats;

	Unit(StatValue counter, int slots) {
		this.counter = counter;
		this.stats = new int[slots];
	}

	/** Throws when i is not a slot of stats. */
	void validate(int i) {
		// Checks both ends, since a negative slot would also get past the upper check.
		if (i < 0 || i >= stats.length) {
			throw new IndexOutOfBoundsException("stat slot " + i + " of " + stats.length);
		}
	}

	/** The chunks of the stats' data, one entry a chunk (PlayerSync.getChunkLength counts them). */
	int[] chunks;

	/** The buffer that these stats go with; SoundEffect.resetTiming sets its position. */
	Buffer2 buffer;

	/** Positions of buffer, by slot, as ModelData2.storeIndex records them. */
	int[] offsets;

	/** Adds the counter's latest amount to the total of every slot. */
	void update() {
		// The counter is read once per update, so every slot gets the same delta.
		int delta = counter.readValue((byte) 0);
		for (int i = 0; i < stats.length; ++i) {
			// The totals are ints and wrap on overflow.
			stats[i] += delta;
		}
	}
}
