package unnamed;

/** Told when the client's index is cleared (ClientHelper.setClientIndex with -1). */
public interface ResetListener {

	/**
	 * This runs when ClientHelper.setClientIndex is called with -1.
	 */
	void onReset();
}
