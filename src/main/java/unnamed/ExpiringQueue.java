package unnamed;

/**
 * A queue of timed nodes (ExpiringNode) in due order, oldest at the head; KeyframeCurve.takeDue
 * takes the node that is due now. owner gives the grace period after a node's delay.
 */
public class ExpiringQueue {

	final NodeList head = new NodeList();
	/**
	 * Final: a queue's source of grace period never changes.
	 */
	final QueueOwner owner;

	ExpiringQueue(QueueOwner owner) {
		this.owner = owner;
	}
}
