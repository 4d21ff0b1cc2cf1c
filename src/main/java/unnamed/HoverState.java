package unnamed;

/**
 * The hover and tooltip state of one frame's interface walk: the static component that the mouse
 * is over (or the one its hoverRedirect names) and the type 8 tooltip component under the mouse.
 * The walk resets it at its start, so it holds only what this frame's walk found.
 */
public class HoverState {

	WidgetComponent hovered;
	WidgetComponent tooltip;

	/** Forgets the hovered and tooltip components. The guard is not read. */
	void reset(byte guard) {
		hovered = null;
		tooltip = null;
	}

	/**
	 * True when the component is this frame's hovered or tooltip component, so that a hidden layer
	 * shown on hover is walked. The guard is not read.
	 */
	boolean contains(WidgetComponent component, byte guard) {
		// Compared by identity. A null component matches while no hovered or tooltip component was
		// found.
		return component == hovered || component == tooltip;
	}

	/** The guard is not read. */
	void setHovered(WidgetComponent component, int guard) {
		// A later call in the same walk replaces the earlier one, so the last match wins.
		hovered = component;
	}

	/** The guard is not read. */
	void setTooltip(WidgetComponent component, int guard) {
		tooltip = component;
	}
}
