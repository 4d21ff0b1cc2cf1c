package unnamed;

/**
 * An ambient sound of the scene, at a tile that a map square places it on (SceneLoader): the loop
 * and the random one-shots of its definition (ModelData2, config group 15: the loop's id, a set
 * of one-shot ids with their delays, the fade-in and the fade-out), heard by the local player
 * from the outer radius on and louder the closer it stands, at full volume within the inner one.
 */
public class AmbientSound extends AbstractSoundEffect {

	/** The sound's point in the scene, the middle of its tile, in 1/128 tile units. */
	final int x;
	final int y;

	/** A sound of definition at scene tile (tileX, tileY), heard within the radii (in tiles). */
	AmbientSound(int plane, int tileX, int tileY, int definition, int outerRadius, int innerRadius) {
		this(plane, tileX, tileY, ModelData2.loadCached(definition), outerRadius, innerRadius);
	}

	private AmbientSound(int plane, int tileX, int tileY, ModelData2 definition, int outerRadius, int innerRadius) {
		// A definition with no entry in list 0 passes null to the base instead of its first entry.
		super(plane, settings(definition, outerRadius, innerRadius), definition.getEntryCount(0) > 0 ? ModelData2.getEntryStatic(definition, 0, (byte) 0) : null);
		// The middle of the tile. For example, tile 3 gives 3 * 128 + 64 = 448.
		this.x = tileX * 128 + 64;
		this.y = tileY * 128 + 64;
	}

	static RenderSettings settings(ModelData2 definition, int outerRadius, int innerRadius) {
		RenderSettings settings = new RenderSettings();
		// RenderSettings fields are stored encoded; each multiplier writes the plain value the way
		// its field expects it.
		settings.seed = ModelData2.getIndexValue(definition, 0, 0) * -418754533;
		settings.offsetX = outerRadius * 39261697;
		settings.offsetY = innerRadius * -286691225;
		settings.storage = definition.getTransform(0);
		return settings;
	}

	/**
	 * Plays every ambient sound for the listener, the local player's actor (none: nothing is
	 * heard): each loads its clips, then takes its volume from the listener's distance, counting
	 * its one-shots' delay down by a client cycle. A sound on another plane fades out.
	 */
	static void playAll(Actor listener) {
		for (BaseRenderer node = activeSounds.first(); node != null; node = activeSounds.next()) {
			if (node instanceof AmbientSound) {
				AmbientSound sound = (AmbientSound) node;
				sound.load();
				// With no listener the distance is 0, but the plane flag is false, as for a sound
				// on another plane.
				sound.updateVolume(listener == null ? sound.x : listener.x, listener == null ? sound.y : listener.y, 0, sound.x, sound.y, 0,
						client.CYCLE_MILLIS, listener != null && listener.plane == sound.getPlane());
			}
		}
	}

	/** Stops every ambient sound at once and forgets it, for a new scene places its own. */
	static void clearAll() {
		// Every node of activeSounds is taken as an AbstractSoundEffect here, not only the ambient
		// ones.
		for (BaseRenderer node = activeSounds.first(); node != null; node = activeSounds.next()) {
			((AbstractSoundEffect) node).stop();
		}
	}

	/** Puts the loop and the one-shots in the sound table; those still missing are tried again next time. */
	void load() {
		// -1 means there is no loop, so nothing is loaded for it.
		if (getSoundEffectId() >= 0) {
			Registries.registry.load(getSoundEffectId());
		}
		// A definition without one-shots has no sample list; only the loop is loaded then.
		if (soundData != null && soundData.samples != null) {
			for (int id : soundData.samples) {
				Registries.registry.load(id);
			}
		}
	}

	/** Stops both sounds at once and leaves the list of sounds (stop). The guard is not read. */
	@Override
	void update(int guard) {
		// Both sounds go through stopWith before their references are dropped. Cleared first, they
		// would not be stopped. onStop runs last, once no sound is left.
		stopWith(this, primarySound);
		stopWith(this, secondarySound);
		primarySound = null;
		secondarySound = null;
		onStop();
	}

	// The rest of AbstractSoundEffect's abstract members, which nothing in the client calls: each
	// reads or resets a part of the sound's state. The guards are not read.

	/** The loop's level now. */
	@Override
	int getVolume(int guard) {
		// 0 while no loop plays.
		return primarySound == null ? 0 : primarySound.readCurrent(0);
	}

	/** The one-shot's level now. */
	@Override
	int getVolumeStep(int guard) {
		return secondarySound == null ? 0 : secondarySound.readCurrent(0);
	}

	/** The fade-in time, in milliseconds. */
	@Override
	int getPriority(int guard) {
		return TransitionTarget.indexOf(soundInfo.storage, 0);
	}

	/** The fade-out time, in milliseconds. */
	@Override
	int computeCurve(int guard) {
		return TransitionTarget.countOf(soundInfo.storage, (byte) 0);
	}

	/** Draws a new delay before the next one-shot. */
	@Override
	void resetState() {
		if (soundData != null) {
			// start and end are read through their decoding multipliers. The drawn delay is stored
			// encoded; getStateExtra decodes it with 371683059.
			delayTimer = Rng.nextDelay(soundData.start * 1861224747, soundData.end * -1823764067, 0) * 1652054587;
		}
	}

	/** Stops the one-shot at once. */
	@Override
	void clearState() {
		stopWith(this, secondarySound);
		secondarySound = null;
	}

	/** Stops both sounds at once; the next update starts the loop again. */
	@Override
	void resetAll() {
		stopWith(this, primarySound);
		primarySound = null;
		// clearState stops the one-shot, so after this call no sound is left.
		clearState();
	}

	/** Fades both sounds out; updates only wait for that until both are gone. */
	@Override
	void releaseState() {
		renderAll(this, 721877045);
		// Set once the fade has started; getStateFlag reports it as 1.
		released = true;
	}

	@Override
	int getState() {
		return x;
	}

	@Override
	int getStateMode() {
		return y;
	}

	/** 1 while the sound waits for its fade-out (releaseState). */
	@Override
	int getStateFlag() {
		return released ? 1 : 0;
	}

	/** The loop's sound id, -1 for none. */
	@Override
	int getStateIndex() {
		return getSoundIdOf(this, 0);
	}

	/** How many one-shot ids there are. */
	@Override
	int getStateCount() {
		return soundData == null || soundData.samples == null ? 0 : soundData.samples.length;
	}

	/** The milliseconds left before the next one-shot. */
	@Override
	int getStateExtra() {
		// delayTimer is stored encoded; this multiplier decodes it.
		return delayTimer * 371683059;
	}

	@Override
	int getStateAlt() {
		return getMaxValue(0);
	}

	@Override
	int getStateLast() {
		return getCurrentValue(0);
	}

	@Override
	int getStateOther() {
		return getPlane();
	}
}
