package unnamed;

/**
 * Plays the sounds that the frames of a sequence carry, at the place of the scene object that
 * plays it. The object moves the holder to its position (moveTo), advances its Animator with the
 * holder as FrameListener, which collects the sounds of the frames reached, and then applies it
 * (applyConfig), which starts them.
 */
public class ConfigHolder implements FrameListener {

	/** How far a sound carries, in tiles. */
	static final int RANGE = 15;

	Context2 context;
	/** The emitter's point in the scene, in 1/128 tile units. */
	int x;
	int z;
	/** Whether the sounds belong to the local player, who hears them at full volume. */
	boolean local;
	/** Sounds collected since the last apply. */
	final java.util.ArrayList<Integer> pending = new java.util.ArrayList<>();

	/** Places the emitter at (x, z) of context. The guard is not read. */
	void moveTo(Context2 context, int x, int z, boolean local, int guard) {
		this.context = context;
		this.x = x;
		this.z = z;
		this.local = local;
	}

	@Override
	public void onFrame(SequenceDefinition sequence, int frame, int guard) {
		int sound = sequence.getFrameSound(frame);
		if (sound >= 0) {
			// Frames whose sound is negative add nothing.
			pending.add(sound);
		}
	}

	/**
	 * Starts the collected sounds. The volume is the effect volume, lowered with the emitter's
	 * distance in tiles from the middle of its scene (where the local player stands) until it is
	 * silent at RANGE tiles; the local player's own sounds play at full volume. A sound with no
	 * clip is skipped. The guard is not read.
	 */
	static void applyConfig(ConfigHolder holder, int guard) {
		if (holder.pending.isEmpty()) {
			return;
		}
		// Volume starts at the full effect volume. The local player's sounds and an emitter with
		// no scene keep it whole.
		int volume = TickSource.nextTick((byte) 0);
		if (!holder.local && holder.context != null) {
			// Shifting right by 7 turns 1/128 units into tiles, so x 6400 is tile 50; the scene
			// middle is width / 2.
			int dx = Math.abs((holder.x >> 7) - holder.context.width * 1296729483 / 2);
			int dz = Math.abs((holder.z >> 7) - holder.context.height * -1269171107 / 2);
			// The larger axis gap counts, so a diagonal is as far as its longer side.
			int distance = Math.max(dx, dz);
			// Volume falls off linearly: at 5 tiles, a volume of 255 becomes 255 * 10 / 15 = 170;
			// at 15 tiles or more it is 0.
			volume = distance >= RANGE ? 0 : volume * (RANGE - distance) / RANGE;
		}
		for (int sound : holder.pending) {
			// At zero volume no sound starts, but pending is still cleared below.
			if (volume <= 0) {
				break;
			}
			Lookups lookup = Lookups.find(Registries.registry, sound, 0);
			if (lookup == null) {
				continue;
			}
			FrameCounter stream = FrameCounter.open(lookup.first(Timer.select(AudioOutput.active, 0)), 100, volume);
			if (stream != null) {
				stream.begin(0);
				Caches.soundCache.add(stream);
			}
		}
		// The list is cleared only after playing, so every sound collected since the last apply
		// starts together.
		holder.pending.clear();
	}
}
