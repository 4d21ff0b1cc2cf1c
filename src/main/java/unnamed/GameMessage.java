package unnamed;

import java.util.ArrayDeque;

/**
 * A message for the chat box: its kind (the chat channel: FillChecker.logMessage posts kind 30,
 * console output), the sender's name ("" for none), its text and a prefix such as a channel name
 * (null for none). post keeps the newest CAPACITY messages, newest first, for the chat box to draw.
 */
public class GameMessage {

	static final int CAPACITY = 100;
	/** The messages posted so far, newest first, at most CAPACITY of them. */
	static final ArrayDeque<GameMessage> recent = new ArrayDeque<>();
	/** How many messages have been posted in all; the chat box redraws when it changes. */
	static int postedCount;

	final int kind;
	final String sender;
	final String text;
	final String prefix;
	/** The game cycle the message was posted in (client.loopCycle, decoded). */
	final int cycle;

	GameMessage(int kind, String sender, String text, String prefix, int cycle) {
		this.kind = kind;
		this.sender = sender;
		this.text = text;
		this.prefix = prefix;
		this.cycle = cycle;
	}

	/**
	 * Adds a message of the kind to the front of recent, dropping the oldest one past CAPACITY. A
	 * null sender counts as none (""). The guard is not read.
	 */
	static synchronized void post(int kind, String sender, String text, String prefix, byte guard) {
		// The cycle is stored decoded, as loopCycle read through its multiplier.
		recent.addFirst(new GameMessage(kind, sender == null ? "" : sender, text, prefix, client.loopCycle * 1612595797));
		// Trims from the old end, so at most CAPACITY messages remain after each post.
		while (recent.size() > CAPACITY) {
			recent.removeLast();
		}
		// Counts every post, dropped ones too, so it keeps rising past CAPACITY.
		++postedCount;
	}
}
