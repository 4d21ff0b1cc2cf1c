package unnamed;

import java.util.Arrays;
import net.runelite.api.hooks.Callbacks;

/**
 * Delivers the client's event messages (Packets.encode) to the plugin host: each message is posted
 * to client.instance.getCallbacks() as a list (the code's id, then the arguments). Without a
 * client or a host the message is dropped.
 */
public class Dispatcher {

	/** Posts the message to the plugin host. The guard is not read. */
	static void dispatch(Object[] message, int guard) {
		client game = client.instance;
		// No client yet: the message is dropped without error.
		if (game == null) {
			return;
		}
		Callbacks callbacks = game.getCallbacks();
		if (callbacks != null) {
			// The list is a view over message, so later writes to the array show through it.
			callbacks.post(Arrays.asList(message));
		}
	}
}
