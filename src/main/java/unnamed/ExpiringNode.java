package unnamed;

/**
 * A node of an ExpiringQueue: due at time, and still valid for delay (plus the queue owner's
 * timeout) after it. Both are stored encoded: time is written as {@code v * -6191587} and read as
 * {@code time * 1576496181}; delay is written as {@code v * 1157610687} and read as
 * {@code delay * -425086145}. release() takes the node out of its queue.
 */
public class ExpiringNode extends BaseRenderer {

	int time;
	int delay;

	ExpiringNode(int time, int delay) {
		// Write only through these multipliers, or reads through the others give wrong values.
		this.time = time * -6191587;
		this.delay = delay * 1157610687;
	}
}
