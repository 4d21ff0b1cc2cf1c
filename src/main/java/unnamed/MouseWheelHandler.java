package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Counts the mouse wheel's turns over a component, from when it is attached until close takes it
 * off the component again.
 */
public class MouseWheelHandler implements MouseWheelListener {

	final Component component;
	/** The wheel's turns since the last read, positive towards the user. */
	volatile int rotation;

	MouseWheelHandler(Component component) {
		this.component = component;
		// Counting starts as soon as the handler is constructed.
		component.addMouseWheelListener(this);
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent event) {
		// getWheelRotation is negative when the wheel turns away from the user.
		rotation += event.getWheelRotation();
	}

	/** Takes the handler off its component, so it counts no more turns. The guard is not read. */
	void close(byte guard) {
		// The count already gathered stays in rotation after close.
		component.removeMouseWheelListener(this);
	}
}
