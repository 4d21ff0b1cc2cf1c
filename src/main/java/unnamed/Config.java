package unnamed;

/**
 * The client's settings. priority is stored encoded: written as v * -188103595, read as
 * priority * 1248663805.
 */
public class Config {

	int priority;

	/** The settings as text, for logs. */
	public String describe() {
		return "Config[priority=" + this.priority * 1248663805 + "]";
	}
}
