package unnamed;

/**
 * The client's state as ClientHelper.setClientIndex reaches it: current is the state in use, and
 * its listener is told when the client index is cleared (set to -1).
 */
public class ClientState {

	/** The state in use, or null before the client has set one. */
	static ClientState current;

	/** Told when the client index is cleared. */
	ResetListener listener;
}
