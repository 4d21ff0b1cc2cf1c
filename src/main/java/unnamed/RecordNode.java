package unnamed;

/** A record that is known by its id. id is stored encoded: read as {@code id * 176768681}, written as {@code v * 1689959833}. */
public class RecordNode {

	/**
	 * Go through the two multipliers in the class note; never use the plain value directly.
	 */
	int id;
}
