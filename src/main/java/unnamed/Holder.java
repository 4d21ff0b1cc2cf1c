package unnamed;

/** A player name as a name list holds it (HolderPairSource, NodeListIterator.hasValue). */
public class Holder {

	/** The normalized name, or null when the name has none. */
	String value;
}
