package unnamed;

/**
 * What an ExpiringQueue belongs to, as far as the queue needs it: how long past its due time a
 * node still counts. timeout is stored encoded: written as {@code v * 102288865}, read as
 * {@code timeout * -1486866911}.
 */
public class QueueOwner {

	int timeout;

	QueueOwner(int timeout) {
		// The value is stored in multiplied form, so read it back only through the -1486866911
		// multiply.
		this.timeout = timeout * 102288865;
	}
}
