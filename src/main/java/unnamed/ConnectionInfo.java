package unnamed;

/**
 * State of the client's link to the game: the server's status code and the roof-removal setting
 * that comes with it. A roofMode of -1 means roof removal is off, and then roofData is null.
 */
public class ConnectionInfo {

	int status;
	/**
	 * The mode is -1 until one is set, and roofData is null while it is.
	 */
	int roofMode = -1;
	int[] roofData;

	int getRoofRemovalMode() {
		return roofMode;
	}
}
