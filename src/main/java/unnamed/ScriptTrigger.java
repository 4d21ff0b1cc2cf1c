package unnamed;

/** Which component scripts a walk over the interfaces runs: onOpen2 (OPEN) or onClose (CLOSE). */
public enum ScriptTrigger {
	/**
	 * These are the only two triggers; each walk runs exactly one kind of script.
	 */
	OPEN,
	CLOSE
}
