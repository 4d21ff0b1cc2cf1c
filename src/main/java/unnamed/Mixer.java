package unnamed;

import java.util.ArrayList;

/** The streams that are playing and are mixed into the audio output. */
public class Mixer {

	final ArrayList<FrameCounter> streams = new ArrayList<>();

	/** Starts mixing the stream; a stream already in the mix is left as it is. */
	public void add(FrameCounter stream) {
		// This check keeps a stream from being mixed twice. It scans the whole list.
		if (!streams.contains(stream)) {
			streams.add(stream);
		}
	}

	/** Takes the stream out of the mix. */
	public void remove(FrameCounter stream) {
		// Removing a stream that is not in the mix changes nothing.
		streams.remove(stream);
	}

	/** Silences the stream and takes it out of the mix, so nothing more of it is heard. */
	public void discard(FrameCounter stream) {
		// The level is set to 0 before removal, so the stream stays silent if it is added again.
		stream.setLevel(0);
		streams.remove(stream);
	}
}
