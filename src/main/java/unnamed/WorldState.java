package unnamed;

/**
 * The state of the game world that the server keeps in step with the client; here, the keyed
 * record table (EntryTable) that its packets fill and the client scripts read (FrameSet.runScriptOp).
 */
public class WorldState {

	/** The client's world state. */
	static final WorldState current = new WorldState();

	/**
	 * Final, and packets fill it in place, so references to it stay current.
	 */
	final EntryTable entries = new EntryTable();
}
