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

	/**
	 * A click performs the first option of the component under the mouse; a press that starts a
	 * drag performs it on its release, when it has not moved (onVectorSet).
	 */
	void click() {
		// While a drag is under way a click does nothing; onVectorSet performs the option on
		// release instead.
		if (offered != null && !dragging) {
			perform(offered, 0);
		}
	}

	/**
	 * Performs option op of the component: "Close" closes the open sub-interface; another option
	 * sends the script action (LayoutHelper.sendScriptPacket, for a component whose click mask
	 * has bit 23) with the option's number (op + 1), the component's slot (extra) and the
	 * arguments of its option script (optionHandler), if it has one.
	 */
	void perform(WidgetComponent component, int op) {
		String option = container.getOption(component, op);
		// With no sub-interface open, "Close" falls through and is sent as a script action like
		// any other option.
		if ("Close".equals(option) && sub != null) {
			manager.closeWidgetInterface(sub, true, container, (byte) -1);
			// Cleared so that a second "Close" does not close the same node again.
			sub = null;
		} else if (option != null && client.packetWriter != null) {
			Object[] handler = component.optionHandler;
			// The handler's first element is never sent; only the elements after it are. With no
			// handler the argument list is empty.
			Object[] arguments = handler == null ? new Object[0] : java.util.Arrays.copyOfRange(handler, 1, handler.length);
			// extra is read through its multiplier. Options go out numbered from 1, so op 0 is
			// sent as 1.
			LayoutHelper.sendScriptPacket(component.getId(), component.getIndex(), component.extra * 2073671441, op + 1, arguments, (byte) 0);
		}
	}

	/** The components of the open interfaces, the root's then the sub-interface's, in drawing order. */
	java.util.List<WidgetComponent> openComponents() {
		java.util.List<WidgetComponent> components = new java.util.ArrayList<>();
		// The root group is container.stamp, read through its multiplier. -1 stands for "no
		// sub-interface" and is skipped by the check below. The root comes first, so the
		// sub-interface's components are later in the list.
		for (int group : new int[] {container.stamp * -77072447, sub == null ? -1 : sub.getId()}) {
			// A group with no component array is skipped.
			if (group >= 0 && container.groups[group] != null) {
				for (WidgetComponent component : container.groups[group]) {
					if (component != null) {
						components.add(component);
					}
				}
			}
		}
		return components;
	}

	/** The component of the open interfaces at (x, y) that has options, the last drawn; null for none. */
	WidgetComponent componentAt(int x, int y) {
		WidgetComponent found = null;
		// There is no break, so the last match wins: the one drawn on top, and a sub-interface's
		// component over the root's.
		for (WidgetComponent component : openComponents()) {
			// The right and bottom edges are exclusive. Width and height are read through their
			// multipliers.
			if (!component.hidden && component.options != null && x >= component.renderX && y >= component.renderY
					&& x < component.renderX + component.width * 1115597881 && y < component.renderY + component.height * 293773697) {
				found = component;
			}
		}
		return found;
	}

	@Override
	public void onSlotSet(EntityTicket r, int es) {
		// A slot being set or cleared runs the same ticket script.
		ScriptEngine.run(r, 0);
	}

	@Override
	public void onSlotCleared(EntityTicket r, int es) {
		ScriptEngine.run(r, 0);
	}

	/** A press on the focused field keeps it focused: dropping the focus first would end its selection. */
	@Override
	public void onCountChanged(WidgetComponent t0, int n) {
		// The old field is switched off only when focus moves to a different one. Re-focusing the
		// same field leaves its selection alone.
		if (focused != null && focused != t0) {
			focused.getInputField(0).setActive(false);
		}
		focused = t0;
		// A null component only clears the focus.
		if (t0 != null) {
			t0.getInputField(0).setActive(true);
		}
	}

	/**
	 * Hands this cycle's key presses to the focused text field. A typed character goes in at the
	 * caret (Enter only in a field of several lines). Backspace and Delete delete a character, with
	 * Ctrl the word before or after the caret; Left and Right move a character, with Ctrl a word;
	 * Up and Down a line; Page Up and Page Down a view of lines; Home and End to the line's start
	 * and end, with Ctrl the text's. Shift held extends the selection. Ctrl+A selects all, and
	 * Ctrl+C, Ctrl+X and Ctrl+V copy, cut and paste through the system clipboard.
	 */
	void type(CacheManager input) {
		TextField field = focused == null ? null : focused.getInputField(0);
		// Keys are thrown away unless the focused component's field reports focus itself.
		if (field == null || !field.isFocused(0)) {
			return;
		}
		KeyboardEvents keys = input.getKeyboard((byte) 0);
		boolean ctrl = input.getHeldKeys(0).isHeld(82, 0);
		boolean shift = input.getHeldKeys(0).isHeld(81, 0);
		// Events are handled in the order they arrived, so typed text keeps its order.
		for (int index = 0; index < keys.getEventCount(0); ++index) {
			int code = KeyboardEvents.getKeyCode(keys, index, 0);
			int ch = KeyboardEvents.getKeyChar(keys, index, 0);
			// Each Ctrl branch must come before the plain branch for the same code, or the plain
			// one would take the key first.
			if (code == 8 && ctrl) {
				field.deletePrevWord((byte) 0);
			} else if (code == 8) {
				field.deleteCharAtCaret(-1927903444);
			} else if (code == 127 && ctrl) {
				field.deletePrevChar(0);
			} else if (code == 127) {
				field.deleteNextCharSafe();
			} else if (code == 37 && ctrl) {
				field.moveCaretLeftPrev(shift);
			} else if (code == 37) {
				TextField.collapseSelectionStatic(field, shift, 0);
			} else if (code == 39 && ctrl) {
				TextField.moveCaretLeftStatic(field, shift, 0);
			} else if (code == 39) {
				field.collapseSelection(shift, (byte) 11);
			} else if (code == 38) {
				field.moveCaretLeft(shift, (byte) 0);
			} else if (code == 40) {
				field.moveCaretRight(shift, 0);
			} else if (code == 33) {
				field.movePageUp(shift);
			} else if (code == 34) {
				field.moveCaretDownBy(shift);
			} else if (code == 36 && ctrl) {
				field.moveToStart(shift, (byte) 0);
			} else if (code == 36) {
				field.moveToLineStartSelect(shift);
			} else if (code == 35 && ctrl) {
				field.moveCaretToEnd(shift, 0);
			} else if (code == 35) {
				field.moveToLineEnd(shift, 0);
			} else if (code == 65 && ctrl) {
				PacketWriter.writeHeader(field);
			} else if (code == 67 && ctrl) {
				field.copySelection(java.awt.Toolkit.getDefaultToolkit().getSystemClipboard(), -887645341);
			} else if (code == 88 && ctrl) {
				field.cutSelection(java.awt.Toolkit.getDefaultToolkit().getSystemClipboard(), 0);
			} else if (code == 18 && ctrl) {
				// V: FlagSet gives the key the code 18, which alt has in AWT.
				TextField.copyStatic(field, java.awt.Toolkit.getDefaultToolkit().getSystemClipboard(), 0);
			} else if (ch >= ' ' && ch != 127 || ch == '\n' && field.hasMultipleLines((byte) 0)) {
				field.insertChar(ch, 0);
			}
		}
	}

	/** The metrics that text fields are laid out with (made by metrics), and the font they were made of. */
	static Painter painter;
	static FontRenderer painterFont;

	/** The metrics of font as a text field measures with them; made once a font. */
	static Painter metrics(FontRenderer font) {
		// The check is by identity, so a different font object rebuilds the metrics even if it is
		// equal.
		if (painterFont != font) {
			painter = new Painter(font);
			painterFont = font;
		}
		return painter;
	}

	/**
	 * Draws a type 12 component's text field in the game font, clipped to the component: its
	 * selection, each character where the field's layout puts it (a masked one as '*'), and the
	 * caret while it blinks on. Nothing until the field is laid out with the font.
	 */
	static void drawField(WidgetComponent component) {
		TextField field = component.getInputField(0);
		if (!field.isDirty()) {
			return;
		}
		TextBuffer text = field.buffer;
		Point offset = field.getLineBoundsAtCaret(0);
		// The scroll is subtracted, so the text moves up and left as the field scrolls.
		int x = component.renderX + (Integer) offset.start - field.getScrollX(0);
		int y = component.renderY + (Integer) offset.end - TextField.getScrollY(field);
		int line = text.descent((byte) 0);
		// The clip is the overlap of the current clip and the component, so the field never draws
		// outside its parent's clip.
		Gui.setClip(Math.max(Gui.clipLeft, component.renderX), Math.max(Gui.clipTop, component.renderY),
				Math.min(Gui.clipRight, component.renderX + component.width * 1115597881), Math.min(Gui.clipBottom, component.renderY + component.height * 293773697));
		int caret = field.getCaret((byte) 0);
		int anchor = field.getAnchor(0);
		// Running from the smaller of caret and anchor to the larger draws a backward selection
		// the same way. With caret equal to anchor nothing is filled.
		for (int index = Math.min(caret, anchor); index < Math.max(caret, anchor); ++index) {
			Glyph glyph = TextBuffer.glyphAt(text, index, 0);
			Gui.fill(x + glyph.x * -724223965, y + glyph.y * 1839316601, text.measure(index), line, SELECTION_COLOR);
		}
		for (int index = 0; index < TextBuffer.lengthOf(text, 0); ++index) {
			Glyph glyph = TextBuffer.glyphAt(text, index, 0);
			FontRenderer.drawLine(Strings.font, String.valueOf(text.isMasked(glyph) ? '*' : glyph.character), x + glyph.x * -724223965, y + glyph.y * 1839316601 + text.font.ascent);
		}
		if (TextField.isBlinkingCaret(field, (byte) 3)) {
			Point at = TextRange.positionOf(text.rangeOf(0, caret, 0), (byte) 0);
			Gui.fill(x + (Integer) at.start, y + (Integer) at.end, 1, line, 0xffffff);
		}
		// Undoes the clip set above. The early return happens before any clip is set, so it needs
		// no reset.
		Gui.resetClip();
	}

	/** The colour behind selected text. */
	static final int SELECTION_COLOR = 0x3a5fa0;

	@Override
	public void onEntityLinked(WidgetComponent t0, WidgetComponent t1, int et) {
		// A drag ends whether or not it lands on a component. The swap is sent only when there is
		// a target and a packet writer.
		dragging = false;
		if (t1 != null && client.packetWriter != null) {
			ClientPacketUtil.sendSwapPacket(t0, t1, 1238625483);
		}
	}

	@Override
	public void onVectorSet(int px, int py, int pz) {
		// The release ends the drag and performs the first option of the component under the
		// point, taking the place of the click that was held back.
		dragging = false;
		WidgetComponent component = componentAt(px, py);
		if (component != null) {
			perform(component, 0);
		}
	}

	/** What the hovered component offers; an item component adds the size of its stack (NamedStringBlock.formatCompactNumber). */
	@Override
	public void onStateApplied(WidgetComponent t0, byte n) {
		String option = container.getOption(t0, 0);
		offer = (option == null ? "" : option + " ") + (t0.name == null ? "" : t0.name);
		// Only a count of 0 or more is shown, so a negative count means there is no stack to show.
		int count = t0.stackCount();
		if (count >= 0) {
			offer += " (" + NamedStringBlock.formatCompactNumber(count, 3, 1, false, NumberLocale.ENGLISH, 722349417) + ")";
		}
		// Only a component that has a first option becomes clickable. For example, name "Coins"
		// with no option gives offer "Coins" and offered null.
		offered = option == null ? null : t0;
	}

	/** Menu option x is option x - 1 of the component (WidgetManager numbers them from 1). */
	@Override
	public void onLabelChanged(int x, int y, int lc, int n, String text, int value) {
		WidgetComponent component = EntityLookup.find(container, y, (byte) 0);
		// An x of 0 or below is ignored. For example, x = 3 performs option 2.
		if (component != null && x >= 1) {
			perform(component, x - 1);
		}
	}

	@Override
	public void onTick(int ct) {
		// The hover state is cleared every tick, so it lasts only while a hover event keeps
		// setting it again.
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
