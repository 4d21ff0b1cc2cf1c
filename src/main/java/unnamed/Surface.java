package unnamed;

/** A surface drawn into, known by its index (FocusableEntity.getIndex). */
public class Surface {

	/** Stored encoded: written as {@code v * -1541462977}, read as {@code index * 729467839}. */
	int index;
}
