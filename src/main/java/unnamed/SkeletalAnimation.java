package unnamed;

/**
 * An animation of a skinned model: for each bone of its AnimationLibrary, the values over time
 * of the bone's nine channels (rotation about x, y, z in radians, translation x, y, z, scale x,
 * y, z), and for each transparency group (type-5 transform) of the library its alpha offset over
 * time. The values are kept baked, one per animation frame. A channel that is not animated (null)
 * keeps the bone's rest value in the bind pose the animation is made for (layer).
 *
 * <p>EntryList.drawEntries poses each bone for a frame through drawEntry; the model is then
 * skinned with layer as the bind pose (getLayer). layer is stored encoded: read as
 * {@code layer * -1268206765}, written as {@code v * -514062117}.
 */
public class SkeletalAnimation {

	/**
	 * channels() reads three indexes in a row from one of these, so the x, y and z of each group
	 * must stay adjacent.
	 */
	static final int ROTATE_X = 0;
	static final int TRANSLATE_X = 3;
	static final int SCALE_X = 6;
	/**
	 * load reads a bone's channels in index order, so this order is also the wire order.
	 */
	static final int CHANNELS = 9;

	AnimationLibrary library;

	/** The bind pose of the bones that the channel values are made for (encoded). */
	int layer;

	/** How many frames the values cover. */
	int frameCount;

	/** [bone][channel][frame]; a null bone or channel is not animated. */
	float[][][] boneChannels;

	/** [library transform][frame], the alpha offset (-1..1) of each type-5 group; null if none. */
	float[][] groupAlpha;

	SkeletalAnimation(AnimationLibrary library, int layer, int frameCount, float[][][] boneChannels, float[][] groupAlpha) {
		this.library = library;
		// Kept with the write multiplier, and getLayer reads it back.
		this.layer = layer * -514062117;
		// Only records the frame range. sample clamps on each array's own length.
		this.frameCount = frameCount;
		this.boneChannels = boneChannels;
		this.groupAlpha = groupAlpha;
	}

	/** The bind pose the animation is made for. */
	static int getLayer(SkeletalAnimation animation, int guard) {
		return animation.layer * -1268206765;
	}

	/** Whether the animation changes the transparency of face groups. */
	boolean hasTransparencyFrames(int guard) {
		return groupAlpha != null;
	}

	/**
	 * The alpha offset of library transform group at frame, -1..1; 0 when that group is not
	 * animated.
	 */
	float getAlphaDelta(int group, int frame) {
		// A group outside the table, or one that is not animated, adds nothing to alpha.
		if (groupAlpha == null || group < 0 || group >= groupAlpha.length || groupAlpha[group] == null) {
			return 0.0F;
		}
		return sample(groupAlpha[group], frame);
	}

	/** The value at frame, frames before the first and after the last holding the end values. */
	static float sample(float[] values, int frame) {
		// Ends are held: with 10 values, frame -3 gives values[0] and frame 12 gives values[9]. An
		// empty array throws ArrayIndexOutOfBoundsException.
		if (frame < 0) {
			return values[0];
		}
		if (frame >= values.length) {
			return values[values.length - 1];
		}
		return values[frame];
	}

	/**
	 * Poses bone (index boneIndex) for frame: ModelKind.drawInto composes its local transform
	 * (scale, then rotation, then translation, each channel taken from the animation or, when not
	 * animated, from the bone's rest transform in bind pose pose) into the bone's mergedMesh, which
	 * goes on to the builder's slot of the bone, where the skinning reads it
	 * (ModelData.drawFaceLabels).
	 */
	void drawEntry(ModelBuilder builder, int frame, MeshGroup bone, int boneIndex, int pose) {
		// drawInto must build bone.mergedMesh for this frame before setEntry hands it on.
		ModelKind.drawInto(this, frame, bone, pose, 0);
		builder.setEntry(bone.mergedMesh, boneIndex);
	}

	/**
	 * The three channels from first on of bone at frame, each the bone's rest value (rest) when it
	 * is not animated.
	 */
	float[] channels(MeshGroup bone, int first, int frame, float[] rest) {
		// A bone index beyond boneChannels takes all of its rest values.
		float[][] channels = boneChannels != null && bone.index < boneChannels.length ? boneChannels[bone.index] : null;
		float[] value = new float[3];
		for (int i = 0; i < 3; i++) {
			// Each of the three values falls back on its own, so a group of channels can be partly
			// animated.
			value[i] = channels != null && channels[first + i] != null ? sample(channels[first + i], frame) : rest[i];
		}
		return value;
	}

	/**
	 * Puts the step composed of these values before what mesh already does. ModelKind.drawInto
	 * prepends the translation, then the rotation, then the scale of a bone, so mesh ends as
	 * drawEntry composes it: scale, then rotation, then translation.
	 */
	static void prepend(Matrix mesh, float ax, float ay, float az, float tx, float ty, float tz, float sx, float sy, float sz) {
		// step comes from MeshFactory and goes back once its product is copied. Do not hold it
		// after release.
		Matrix step = MeshFactory.acquire(0);
		step.compose(ax, ay, az, tx, ty, tz, sx, sy, sz);
		step.concat(mesh, 0);
		// mesh is updated in place, so the caller's matrix object carries the new step.
		mesh.copyFrom(step, (byte) 0);
		step.release(0);
	}

	/** Prepends the translation of bone at frame, with rest values of bind pose pose. */
	void applyTranslation(Matrix mesh, int pose, MeshGroup bone, int frame, int guard) {
		// The rest translation is the bone's getCenterAt for bind pose pose.
		float[] t = channels(bone, TRANSLATE_X, frame, bone.getCenterAt(pose, 0));
		prepend(mesh, 0.0F, 0.0F, 0.0F, t[0], t[1], t[2], 1.0F, 1.0F, 1.0F);
	}

	/** Prepends the rotation of bone at frame, with rest values of bind pose pose. */
	void applyRotation(Matrix mesh, int pose, MeshGroup bone, int frame, short guard) {
		// The rest rotation is the bone's getExtentChecked for bind pose pose.
		float[] r = channels(bone, ROTATE_X, frame, bone.getExtentChecked(pose, 0));
		prepend(mesh, r[0], r[1], r[2], 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	/** Prepends the scale of bone at frame, with rest values of bind pose pose. */
	void applyScale(Matrix mesh, int pose, MeshGroup bone, int frame, byte guard) {
		// The rest scale is MeshGroup.getBoundsOf for bind pose pose.
		float[] s = channels(bone, SCALE_X, frame, MeshGroup.getBoundsOf(bone, pose, 0));
		prepend(mesh, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, s[0], s[1], s[2]);
	}

	/**
	 * The keyframed animation with this id (SequenceDefinition.keyframeId), read on first use and
	 * kept in SequenceDefinition.skinCache; null while its file or its skeleton is not loaded yet.
	 *
	 * <p>Format (the frames archive, FrameSetCache.FRAMES_ARCHIVE, group id, file 0): u16 the
	 * skeleton (its group in the skeletons archive, an AnimationLibrary with bones), u8 the bind
	 * pose that the values are made for (layer), u16 the frame count (at least 1); then for each
	 * bone of the skeleton and each of its nine channels, in the order of CHANNELS, u8 0 (not
	 * animated) or 1 plus the version of the curve's keys (0: a time and a value, 1: their slopes
	 * too, as Keyframe.read reads them) followed by the curve (KeyframeCurve.readInto, at least
	 * one key). Each curve is baked and sampled at every frame; its times are frames.
	 */
	static SkeletalAnimation load(int id) {
		// Only a fully decoded animation is cached. A load that returned null starts over on the
		// next call.
		SkeletalAnimation animation = (SkeletalAnimation) SequenceDefinition.skinCache.get(id);
		if (animation != null) {
			return animation;
		}
		Preferences frames = client.renderSlots[FrameSetCache.FRAMES_ARCHIVE];
		Preferences skeletons = client.renderSlots[FrameSetCache.SKELETONS_ARCHIVE];
		// Both archives must be there, even when the skeleton is already cached. Otherwise the
		// result is null.
		byte[] data = frames == null || skeletons == null ? null : frames.getFile(id, 0, 0);
		if (data == null) {
			return null;
		}
		Buffer2 buffer = new Buffer2(data);
		int skeleton = Buffer2.readUnsignedShort2(buffer, 0);
		// Skeletons are shared between animations, keyed by their group in the skeletons archive.
		AnimationLibrary library = (AnimationLibrary) CacheRegistry.secondary.get(skeleton);
		if (library == null) {
			byte[] skeletonData = skeletons.getFile(skeleton, 0, 0);
			if (skeletonData == null) {
				return null;
			}
			library = new AnimationLibrary(skeleton, skeletonData);
			CacheRegistry.secondary.put(library, skeleton);
		}
		// The layer and frame count come after the skeleton id, in file order, so these reads must
		// stay in this order.
		int layer = buffer.readUnsignedByte(0);
		int frameCount = Buffer2.readUnsignedShort2(buffer, 0);
		// A skeleton without entryList has no bones, so no channel bytes are read.
		int bones = library.entryList == null ? 0 : library.entryList.getCount();
		float[][][] boneChannels = new float[bones][CHANNELS][];
		for (int bone = 0; bone < bones; bone++) {
			for (int channel = 0; channel < CHANNELS; channel++) {
				// 0 means the channel is not animated. Any other value minus 1 is the key version
				// passed to readInto.
				int keys = buffer.readUnsignedByte(0);
				if (keys != 0) {
					KeyframeCurve curve = new KeyframeCurve();
					KeyframeCurve.readInto(curve, buffer, keys - 1);
					KeyframeCurve.build(curve, 0);
					// frameCount must be at least 1, because sample reads values[0].
					float[] values = new float[frameCount];
					for (int frame = 0; frame < frameCount; frame++) {
						// The curve is baked at whole frames: with frameCount 3 it is sampled at
						// 0, 1 and 2, and nothing between frames is kept.
						values[frame] = curve.sample(frame);
					}
					boneChannels[bone][channel] = values;
				}
			}
		}
		// Animations loaded here never carry alpha, so hasTransparencyFrames is false for them.
		animation = new SkeletalAnimation(library, layer, frameCount, boneChannels, null);
		SequenceDefinition.skinCache.put(animation, id);
		return animation;
	}

	/** drawEntry into the shared ModelBuilder.EMPTY. */
	static void drawEntryStatic(SkeletalAnimation animation, int frame, MeshGroup bone, int boneIndex, int pose, int guard) {
		// Every call writes into the one shared ModelBuilder.EMPTY.
		animation.drawEntry(ModelBuilder.EMPTY, frame, bone, boneIndex, pose);
	}
}
