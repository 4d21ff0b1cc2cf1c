package unnamed;

/**
 * An animation sequence: the frames a model is posed through, how long each frame lasts, where
 * playback loops back to and how often. A sequence is either frame-based (frameIds and
 * frameLengths, one entry per frame) or keyframed (its frames are ticks of a keyframe animation,
 * advanced by KeyframeAnimator).
 *
 * Decoded from the config archive's sequence group by AnimationLoader. The encoding is an opcode
 * stream ending at 0:
 * 1: u16 frame count n, then n u16 frame lengths, n u16 frame files and n u16 frame groups
 *    (frameIds[i] = group << 16 | file);
 * 2: u16 loop offset (65535 = no loop);
 * 3: u8 loop count;
 * 4: u16 ticks of the sequence's step, read by the scene objects that play it;
 * 5: the counter restarts at each advance;
 * 6: u16 keyframe id, then u16 keyframe tick count (a keyframed sequence);
 * 7: u8 count, then count pairs of u16 frame index and u16 sound id (the sound played when playback
 *    reaches that frame).
 */
public class SequenceDefinition {

	/** Decoded definitions by id, filled by AnimationLoader. */
	static final LruCache frameCache = new LruCache(100);
	/** Posed models of sequence frames, kept by the model code; emptied on reset. */
	static final LruCache modelCache = new LruCache(50);
	/** Skeletons of keyframed sequences, kept by the model code; emptied on reset. */
	static final LruCache skinCache = new LruCache(50);

	/** Read as {@code id * 982132619}. */
	int id;
	int[] frameIds;
	int[] frameLengths;
	/** Frames stepped back after the last one; -1 means the sequence does not loop. Read as {@code loopOffset * 1665914959}. */
	int loopOffset = -1 * 1039941295;
	/** Sum of the frame lengths. Read as {@code totalDuration * -826664243}. */
	int totalDuration;
	/** Times playback may wrap before it stops. Read as {@code maxLoops * 2035920365}. */
	int maxLoops = 99 * 1860155365;
	/** Ticks of one step of the sequence. Read as {@code frameTicks * -687960895}. */
	int frameTicks;
	boolean restartsCounter;
	/** Keyframe animation id, or -1 for a frame-based sequence. */
	int keyframeId = -1;
	/** Ticks of the keyframe animation. */
	int keyframeLength;
	/** The sound id played at each frame, -1 for none; null when no frame has a sound. */
	int[] frameSounds;

	SequenceDefinition(int id) {
		// Stored with this factor and read back with 982132619; the two factors must change
		// together. The other multiplied fields follow the same pairing.
		this.id = id * -139933661;
	}

	/** Reads the opcode stream described on the class. */
	void decode(Buffer2 buffer) {
		for (int opcode = buffer.readUnsignedByte(-1); opcode != 0; opcode = buffer.readUnsignedByte(-1)) {
			if (opcode == 1) {
				// The three u16 lists come in a fixed order: all lengths, then all files, then all
				// groups. frameIds and frameLengths always have the same length.
				int count = buffer.readUnsignedShortValue();
				frameLengths = new int[count];
				frameIds = new int[count];
				for (int i = 0; i < count; ++i) {
					frameLengths[i] = buffer.readUnsignedShortValue();
				}
				for (int i = 0; i < count; ++i) {
					frameIds[i] = buffer.readUnsignedShortValue();
				}
				for (int i = 0; i < count; ++i) {
					// The group goes in the high 16 bits: group 3 with file 7 gives 3 << 16 | 7 =
					// 196615.
					frameIds[i] |= buffer.readUnsignedShortValue() << 16;
				}
			} else if (opcode == 2) {
				int offset = buffer.readUnsignedShortValue();
				// A u16 cannot carry -1, so 65535 stands for no loop.
				loopOffset = (offset == 65535 ? -1 : offset) * 1039941295;
			} else if (opcode == 3) {
				// A u8, so at most 255; without opcode 3 the default of 99 stays.
				maxLoops = buffer.readUnsignedByte(-1) * 1860155365;
			} else if (opcode == 4) {
				frameTicks = buffer.readUnsignedShortValue() * 62391105;
			} else if (opcode == 5) {
				restartsCounter = true;
			} else if (opcode == 6) {
				keyframeId = buffer.readUnsignedShortValue();
				keyframeLength = buffer.readUnsignedShortValue();
			} else if (opcode == 7) {
				int count = buffer.readUnsignedByte(-1);
				for (int i = 0; i < count; ++i) {
					int frame = buffer.readUnsignedShortValue();
					int sound = buffer.readUnsignedShortValue();
					// The array grows to frame + 1 and new slots are filled with -1. Frames 2 and
					// then 5 give lengths 3 and then 6. A repeated frame keeps its last sound.
					if (frameSounds == null || frame >= frameSounds.length) {
						int[] grown = new int[Math.max(frame + 1, frameSounds == null ? 0 : frameSounds.length)];
						java.util.Arrays.fill(grown, -1);
						if (frameSounds != null) {
							System.arraycopy(frameSounds, 0, grown, 0, frameSounds.length);
						}
						frameSounds = grown;
					}
					frameSounds[frame] = sound;
				}
			} else {
				// The rest of the stream is left unread; the message shows the id decoded back
				// from its stored form.
				throw new IllegalStateException("sequence " + id * 982132619 + ": unknown opcode " + opcode);
			}
		}
		// With no opcode 1, as in a keyframed sequence, the total is 0.
		int total = 0;
		if (frameLengths != null) {
			for (int length : frameLengths) {
				total += length;
			}
		}
		totalDuration = total * -293117435;
		// Empty arrays stand in for a missing opcode 1, so isReady, hasFrame and pose can read
		// frameIds.length without a null check. Both arrays are set together, so testing one is
		// enough.
		if (frameIds == null) {
			frameIds = new int[0];
			frameLengths = new int[0];
		}
	}

	/** Whether the frames are ticks of a keyframe animation rather than entries of frameIds. */
	boolean hasKeyframes(byte guard) {
		return keyframeId >= 0;
	}

	/** Whether each advance restarts the counter instead of adding to it. */
	boolean resetsCounter(byte guard) {
		return restartsCounter;
	}

	/**
	 * Whether the sequence can be played: a keyframed one always; a frame-based one once the frame
	 * set of each of its frames has been loaded.
	 */
	boolean isReady(byte guard) {
		if (hasKeyframes(guard)) {
			return true;
		}
		for (int frameId : frameIds) {
			// The high 16 bits of a frame id are its group, and that group names the frame set.
			if (FrameSet.getFrameSet(frameId >>> 16) == null) {
				return false;
			}
		}
		return true;
	}

	/** Whether frame index frame exists in this sequence. */
	boolean hasFrame(int frame, int guard) {
		// A keyframed sequence counts its frames as keyframe ticks, not as frameIds entries.
		if (hasKeyframes((byte) 0)) {
			return frame >= 0 && frame < keyframeLength;
		}
		return frame >= 0 && frame < frameIds.length;
	}

	/** The sound id played when playback reaches frame, or -1 for none. */
	int getFrameSound(int frame) {
		// Negative frames and frames past the last listed sound give -1, just like an unset slot.
		return frameSounds != null && frame >= 0 && frame < frameSounds.length ? frameSounds[frame] : -1;
	}

	/** The frame count of a keyframed sequence: the ticks of its keyframe animation. */
	static int getAlternateFrameCount(SequenceDefinition sequence, int guard) {
		return sequence.keyframeLength;
	}

	/**
	 * model posed at frame of this sequence, in a copy of its own (model is left as it is): moved
	 * by the frame's frame set, or for a keyframed sequence skinned by its keyframe animation
	 * (SkeletalAnimation.load) at that frame. model itself for a frame out of range; null while
	 * the frame set or the keyframe animation is not loaded.
	 */
	ModelData pose(ModelData model, int frame) {
		if (hasKeyframes((byte) 0)) {
			SkeletalAnimation animation = SkeletalAnimation.load(keyframeId);
			if (animation == null) {
				return null;
			}
			// The pose goes into a copy, so the model the caller passed in stays unchanged.
			ModelData posed = model.copyInto(true, new ModelData(), null);
			posed.applyAnimationSequence(animation, frame);
			return posed;
		}
		if (frame < 0 || frame >= frameIds.length) {
			// This returns the caller's own model, not a copy, so a caller changing the result
			// changes its input.
			return model;
		}
		int frameId = frameIds[frame];
		FrameSet frames = FrameSet.getFrameSet(frameId >>> 16);
		if (frames == null) {
			return null;
		}
		ModelData posed = model.copyInto(true, new ModelData(), null);
		// The low 16 bits of the frame id pick the frame within the set.
		posed.animateFrames(frames, frameId & 0xffff, null, -1, null);
		return posed;
	}
}
