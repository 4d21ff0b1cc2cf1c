package unnamed;

import java.util.ArrayList;

/** The interface components whose content finished loading, for the interface to lay out again. */
public class LoadState {

	/**
	 * Kept in the order the components finished; a component may appear more than once.
	 */
	final ArrayList<WidgetComponent> loaded = new ArrayList<>();
}
