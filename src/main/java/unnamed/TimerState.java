package unnamed;

/**
 * What the game state changed, for the components' change hooks. Three logs of changed ids (tick,
 * stat and item changes) keep the last 32 ids each with a running count of changes; a component
 * remembers the count it has seen and looks at the ids after it. Eight cycles are the loop cycles
 * (decoded) of the last change of their kind. The client records changes as they come: a change
 * of id to a log is written at index count % 32, then the count goes up by one.
 */
public class TimerState {

	/**
	 * This must stay a power of two, because the logs index with & (LOG_SIZE - 1).
	 */
	static final int LOG_SIZE = 32;

	final int[] tickChanges = new int[LOG_SIZE];
	final int[] statChanges = new int[LOG_SIZE];
	final int[] itemChanges = new int[LOG_SIZE];
	/**
	 * Counts only grow. A count minus the one a component saw is its unseen changes, of which only
	 * the last 32 remain.
	 */
	int tickCount;
	int statCount;
	int itemCount;

	int goldCycle;
	int xpCycle;
	int skillCycle;
	int levelCycle;
	int prayerCycle;
	int energyCycle;
	int varpCycle;
	int varbitCycle;

	// The guards below are not read.

	int tickChangeCount(byte guard) {
		return tickCount;
	}

	/** The id of change number index of the tick log (one of the last 32). */
	int tickChangeAt(int index, int guard) {
		// The mask keeps index in 0..31: change 35 is at slot 3, and change 67 overwrites it.
		return tickChanges[index & LOG_SIZE - 1];
	}

	int statChangeCount(int guard) {
		return statCount;
	}

	static int statChangeAt(TimerState timers, int index, int guard) {
		return timers.statChanges[index & LOG_SIZE - 1];
	}

	int itemChangeCount(int guard) {
		return itemCount;
	}

	static int itemChangeAt(TimerState timers, int index, int guard) {
		return timers.itemChanges[index & LOG_SIZE - 1];
	}

	int goldCycle(int guard) {
		return goldCycle;
	}

	static int xpCycle(TimerState timers, int guard) {
		return timers.xpCycle;
	}

	int skillCycle(int guard) {
		return skillCycle;
	}

	static int levelCycle(TimerState timers, int guard) {
		return timers.levelCycle;
	}

	int prayerCycle(byte guard) {
		return prayerCycle;
	}

	int energyCycle(int guard) {
		return energyCycle;
	}

	int varpCycle(int guard) {
		return varpCycle;
	}

	static int varbitCycle(TimerState timers, byte guard) {
		return timers.varbitCycle;
	}

	/** Records that the item container id changed (the server sent it: ServerPacket.ITEM_CONTAINER). */
	void itemChanged(int id) {
		// Writes the slot of the current count, then counts the change; that slot is reused 32
		// changes later.
		itemChanges[itemCount++ & LOG_SIZE - 1] = id;
	}

	/** The loop cycle now (client.loopCycle, decoded). */
	static int currentCycle(TimerState timers, int guard) {
		return client.loopCycle * 1612595797;
	}
}
