package unnamed;

/** Told of each frame that a sequence reaches while ChainedComparator.decodeSlots advances it. */
public interface FrameListener {

	/** The sequence has reached frame (an index into its frames). The guard is not read. */
	void onFrame(SequenceDefinition sequence, int frame, int guard);
}
