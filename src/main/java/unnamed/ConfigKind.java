package unnamed;

/**
 * The kinds of one-record config (SpriteStats' STATS record): each is a one-file group of the
 * config archive, its record file 0.
 */
public class ConfigKind {

	static final ConfigKind STATS = new ConfigKind(20);

	/** The kind's group id. Read as id * -523235161, written as v * -467364073. */
	final int id;

	ConfigKind(int group) {
		// The id is stored times the write multiplier; readers decode it with the read multiplier
		// in the field comment.
		this.id = group * -467364073;
	}
}
