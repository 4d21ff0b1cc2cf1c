package unnamed;

import java.util.ArrayList;

/** The client's chat: the messages it shows, oldest first. */
public class ChatState {

	/** The chat in use, or null before the client has one. */
	static ChatState current;

	/**
	 * Oldest at index 0. Only release removes messages, so the list grows until then.
	 */
	final ArrayList<String> messages = new ArrayList<>();

	/** Drops every message, leaving the chat empty. The guard is not read. */
	void release(byte guard) {
		messages.clear();
	}

	/** Adds text to the chat as its newest message. The guard is not read. */
	void handleMessage(String text, int guard) {
		// Appends at the end, keeping the oldest-first order.
		messages.add(text);
	}
}
