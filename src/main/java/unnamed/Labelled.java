package unnamed;

/** Something shown under a label (NodeListIterator2.getLabel). */
public class Labelled {

	/**
	 * The label text; null until something sets it.
	 */
	String label;
}
