package unnamed;

/**
 * Advances an Animator that plays a keyframed sequence, whose frames are the ticks of its
 * keyframe animation (ChainedComparator.decodeSlots steps the frame-based ones itself).
 */
public class KeyframeAnimator {

	/**
	 * Moves the animator on by ticks frames, telling listener (when not null) of each frame
	 * reached. Past the last frame playback steps back by the sequence's loop offset and counts a
	 * loop in the animator's delay; it stops at frame 0 when the sequence does not loop, when the
	 * step back leaves the frames, or after its loop count. Returns the flags of decodeSlots:
	 * 4 = a frame was crossed, 1 = playback wrapped, 2 = it stopped. The guard is not read.
	 */
	static int advance(Animator animator, int ticks, FrameListener listener, int guard) {
		SequenceDefinition sequence = animator.getAnimation((byte) 0);
		int length = SequenceDefinition.getAlternateFrameCount(sequence, 0);
		int frame = animator.getFrame(0);
		int loops = animator.getDelay(0);
		int flags = 0;
		// A sequence without frames stops at once at frame 0 and keeps its loop count.
		if (length <= 0) {
			animator.setFrameFull(0, 0, loops, 0);
			return 2;
		}
		// An out-of-range stored frame restarts at 0, so the loop below always starts inside
		// 0..length-1.
		if (frame < 0 || frame >= length) {
			frame = 0;
		}
		// The loop ends early once flag 2 is set, so ticks left after a stop are dropped and the
		// animator rests at frame 0.
		for (int i = 0; i < ticks && (flags & 2) == 0; ++i) {
			++frame;
			flags |= 4;
			if (frame >= length) {
				flags |= 1;
				++loops;
				// A loop offset of -1 (no loop) leaves the frame past the end, which stops it.
				frame -= sequence.loopOffset * 1665914959;
				// Example: length 10 and loop offset 4 step frame 10 back to 6; playback then also
				// stops once loops reaches maxLoops.
				if (frame < 0 || frame >= length || loops >= sequence.maxLoops * 2035920365) {
					flags |= 2;
					frame = 0;
				}
			}
			// The listener hears no frame on the tick that stops, not even frame 0.
			if ((flags & 2) == 0 && listener != null) {
				listener.onFrame(sequence, frame, 0);
			}
		}
		animator.setFrameFull(frame, 0, loops, 0);
		return flags;
	}
}
