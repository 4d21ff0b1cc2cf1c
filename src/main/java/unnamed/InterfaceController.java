package unnamed;

/**
 * The client's interface controller: WidgetManager tells it what the player does with the open
 * interfaces. It runs the components' scripts, sends the swap packet of a finished drag, performs
 * a component's option ("Close" closes the sub-interface that holds it), keeps the focused text
 * field, and shows what the hovered component offers. Events that nothing raises leave it as it is.
 */
public class InterfaceController implements GameEventListener {

	final ItemContainer container;
	WidgetManager manager;
	/** The open sub-interface, or null. */
	ModalWidgetNode sub;
	/** The text field that takes the keys, or null. */
	WidgetComponent focused;
	/** What the component under the mouse offers: its first option and its name; "" for none. */
	String offer = "";
	/** The component under the mouse that offers options, whose first a click performs; null for none. */
	WidgetComponent offered;
	boolean menuOpen;
	boolean dragging;

	InterfaceController(ItemContainer container) {
		this.container = container;
	}

	/** A click performs the first option of the component under the mouse. */
	void click() {
		if (offered != null) {
			perform(offered, container.getOption(offered, 0));
		}
	}

	/** Performs the component's option: "Close" closes the open sub-interface. */
	void perform(WidgetComponent component, String option) {
		if ("Close".equals(option) && sub != null) {
			manager.closeWidgetInterface(sub, true, container, (byte) -1);
			sub = null;
		}
	}

	/** The component of the open interfaces at (x, y) that has options, the last drawn; null for none. */
	WidgetComponent componentAt(int x, int y) {
		WidgetComponent found = null;
		for (int group : new int[] {container.stamp * -77072447, sub == null ? -1 : sub.getId()}) {
			if (group < 0 || container.groups[group] == null) {
				continue;
			}
			for (WidgetComponent component : container.groups[group]) {
				if (component != null && !component.hidden && component.options != null && x >= component.renderX && y >= component.renderY
						&& x < component.renderX + component.width * 1115597881 && y < component.renderY + component.height * 293773697) {
					found = component;
				}
			}
		}
		return found;
	}

	@Override
	public void onSlotSet(EntityTicket r, int es) {
		ScriptEngine.run(r, 0);
	}

	@Override
	public void onSlotCleared(EntityTicket r, int es) {
		ScriptEngine.run(r, 0);
	}

	@Override
	public void onCountChanged(WidgetComponent t0, int n) {
		if (focused != null) {
			focused.getInputField(0).setActive(false);
		}
		focused = t0;
		if (t0 != null) {
			t0.getInputField(0).setActive(true);
		}
	}

	@Override
	public void onEntityLinked(WidgetComponent t0, WidgetComponent t1, int et) {
		dragging = false;
		if (t1 != null && client.packetWriter != null) {
			ClientPacketUtil.sendSwapPacket(t0, t1, 1238625483);
		}
	}

	@Override
	public void onVectorSet(int px, int py, int pz) {
		WidgetComponent component = componentAt(px, py);
		if (component != null) {
			perform(component, component.options[0]);
		}
	}

	@Override
	public void onStateApplied(WidgetComponent t0, byte n) {
		String option = container.getOption(t0, 0);
		offer = (option == null ? "" : option + " ") + (t0.name == null ? "" : t0.name);
		offered = option == null ? null : t0;
	}

	@Override
	public void onLabelChanged(int x, int y, int lc, int n, String text, int value) {
		WidgetComponent component = EntityLookup.find(container, y, (byte) 0);
		if (component != null && component.options != null && x >= 0 && x < component.options.length) {
			perform(component, component.options[x]);
		}
	}

	@Override
	public void onTick(int ct) {
		menuOpen = false;
		offer = "";
		offered = null;
	}

	@Override
	public void onCellUpdated(int cx, int cy, byte ct) {
		menuOpen = true;
	}

	@Override
	public void onModeChanged(byte m) {
		dragging = true;
	}

	@Override
	public void onFlagChanged(byte f) {
		offer = "";
	}

	@Override
	public void onRegionChanged(int cx0, int cy0, int cx1, int cy1, String r, String g, byte c) {
		offer = r + " " + g;
	}

	@Override
	public void onBoundsChanged(int x, int y, int width, int height, int es) {
	}

	@Override
	public void onEntityStateSet(WidgetComponent t0, byte n) {
		offer = t0.name == null ? "" : t0.name;
	}

	// Events that nothing raises: the controller has nothing to do for them.
	@Override public void onEntityAdded(WidgetComponent t0) {}
	@Override public void onEntityRemoved(WidgetComponent t0) {}
	@Override public void onBegin() {}
	@Override public void onEnd() {}
	@Override public void onRectChanged(int cx, int cy, int cw, int ch) {}
	@Override public void onRectFilled(int cx, int cy, int cw, int ch) {}
	@Override public void onEntityShown(WidgetComponent t0) {}
	@Override public void onEntityHidden(WidgetComponent t0) {}
	@Override public void onEntityFocused(WidgetComponent t0) {}
	@Override public void onSlotFocused(EntityTicket r) {}
	@Override public void onSlotBlurred(EntityTicket r) {}
	@Override public void onTextAdded(int cx, int cy, int cw, int ch, String ct, String extra) {}
	@Override public void onTextReplaced(int cx, int cy, int cw, int ch, String ct, String extra) {}
	@Override public void onReset() {}
	@Override public void onEntityMoved(WidgetComponent t0) {}
	@Override public void onIdle() {}
	@Override public void onClose() {}
	@Override public void onPointSelected(int bx, int by) {}
	@Override public void onPointDeselected(int bx, int by) {}
	@Override public void onEntityDropped(WidgetComponent t0) {}
	@Override public void onSlotDropped(EntityTicket r) {}
	@Override public void onTitleChanged(int cx, int cy, int cw, int ch, String lr) {}
	@Override public void onSlotHovered(EntityTicket r) {}
	@Override public void onEntityResized(WidgetComponent t0) {}
	@Override public void onEntityRotated(WidgetComponent t0) {}
	@Override public void onEntitySwapped(WidgetComponent t0, WidgetComponent t1) {}
	@Override public void onEntityReplaced(WidgetComponent t0, WidgetComponent t1) {}
	@Override public void onOffsetChanged(int ox, int oy) {}
	@Override public void onScaleChanged(int sx, int sy) {}
	@Override public void onSizeChanged(int cw, int ch) {}
	@Override public void onCaptionChanged(int cx, int cy, int ck, int lb, String cp) {}
	@Override public void onPause() {}
	@Override public void onSlotSelected(EntityTicket r) {}
	@Override public void onRefresh() {}
	@Override public void onCursorMoved(int x, int y) {}
	@Override public void onHintChanged(int x, int y, int lc, int n, String ch) {}
	@Override public void onTooltipChanged(int cx, int cy, int cw, int ch, String tp) {}
}
