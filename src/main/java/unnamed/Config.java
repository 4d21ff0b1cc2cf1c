package unnamed;

/**
 * The client's settings. priority is stored encoded: written as v * -188103595, read as
 * priority * 1248663805.
 */
public class Config {

	int priority;

	/** Setting flags, stored encoded: written as v * -1022739655, read as flags * -1673247991. */
	int flags;

	/** The settings as text, for logs. */
	public String describe() {
		// Priority is decoded here, so the text shows the value that was written.
		return "Config[priority=" + this.priority * 1248663805 + "]";
	}

	/** Whether the setting that SoundEffect.setEnabled switches is on. */
	boolean enabled;

	/** A length, stored encoded: read as length * 588926121 (ArchiveGroup.readLength), written as v * -1218635879. */
	int length;

	/** Tells the thread that keeps the settings that they have changed. */
	void apply() {
		// apply does nothing but this signal; the fields are changed before it is called.
		Threads.signal(0);
	}
}
