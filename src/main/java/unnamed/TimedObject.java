package unnamed;

/** Something that runs for a span of time: it starts at start and lasts length. */
public class TimedObject {

	final int start;
	final int length;

	TimedObject(int start, int length) {
		this.start = start;
		this.length = length;
	}
}
