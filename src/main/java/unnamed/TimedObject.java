package unnamed;

/** Something that runs for length loop cycles from cycle start (client.loopCycle). */
public class TimedObject {

	final int start;
	final int length;

	TimedObject(int start, int length) {
		this.start = start;
		this.length = length;
	}

	/** How far the object has run, 0 before its start to 1 at its end and after. The guard is not read. */
	static double getProgress(TimedObject object, int guard) {
		// A zero or negative length counts as done, which also avoids dividing by zero.
		if (object.length <= 0) {
			return 1.0D;
		}
		double progress = (client.loopCycle * 1612595797 - object.start) / (double) object.length;
		// For example, start 100 and length 50 at cycle 125 give 0.5, and cycle 200 gives 1.
		return Math.max(0.0D, Math.min(1.0D, progress));
	}
}
