package unnamed;

/**
 * An entry of the name list that TreeNodeReader keeps. order is the list size when the entry was
 * added, stored encoded: written as v * -3340741, read as order * -847650061.
 */
public class TreeNode extends NameEntry {

	/**
	 * Encoded 0 also reads as 0, so an entry that was never set up has order 0.
	 */
	int order;
}
