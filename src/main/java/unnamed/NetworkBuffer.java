package unnamed;

/**
 * The connection state of a client session, as GameState.setClientFlag sees it.
 */
public class NetworkBuffer {

    /** A flag of the connection, set through GameState.setClientFlag. */
    boolean clientFlag;
}
