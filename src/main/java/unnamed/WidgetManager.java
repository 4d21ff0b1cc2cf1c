/*
 * Drives an interface tree held in an ItemContainer: it opens a root group or attaches
 * sub-interfaces under components, hit-tests the widget tree each frame, and runs the scripts this
 * produces. Opening stores the root group in container.stamp, loads it, resets model frames, and
 * hands each onLoad handler to the GameEventListener before posting a RuneLite WidgetLoaded event.
 * Each frame a render entry point resets tooltip and transfer state, copies MouseState into
 * dragState, and walks groups recursively through renderWidgetChildren. That walk clips each
 * widget to its parent, matches key ops, tracks press and hover flags, and queues script tickets
 * on the EntityRegistry. A drain method then runs those tickets queue by queue, skipping any whose
 * dynamic widget has left its parent, and passes click and hold effects to handleWidgetMenuEvent.
 * Many methods are near copies that differ only in extra flag or guard arguments, and those
 * arguments must stay in the ranges their checks accept.
 */
package unnamed;

import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetDrag;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.WidgetUtil;

/**
 * Keeps little state of its own. Groups, the sub-interface table (tempTable), scroll-grab state
 * and transfer state all live in the ItemContainer passed to each call. Only the mouse snapshot in
 * dragState and the three collaborators are held here.
 */
public class WidgetManager {
    /**
     * Supplies held-key flags, keyboard events, the model context, change-log timers and the world
     * map read during rendering.
     */
    final CacheManager cacheManager;
    /**
     * Queried for whether a menu is open, whether the viewport or the alternate mouse button is
     * disabled, and for the menu entry count when a press ends without becoming a drag.
     */
    final GameState gameState;
    /**
     * Every outward effect of this class goes through this listener: load, open and close tickets,
     * key-op actions, drag results, input-field presses and world-map or viewport hits.
     */
    final GameEventListener uiController;
    /**
     * Filled by DragState.capture at the start of each root render. Clip hit tests and scrollbar
     * input read this snapshot, while Effect coordinates and drag-handler arguments read
     * MouseState directly.
     */
    final DragState dragState = new DragState();

    public WidgetManager(CacheManager cacheManager, GameState gameState, GameEventListener uiController) {
        this.cacheManager = cacheManager;
        this.gameState = gameState;
        this.uiController = uiController;
    }

    /**
     * Makes groupId the root group. The id is written to container.stamp multiplied by 1130371137
     * and read back through the -77072447 product, as every reader here does. WidgetLoader.load
     * must bring the group in first, because resetModelFrames and runLoadScripts both do nothing
     * useful for a group that loadGroup cannot supply.
     */
    public void openRootInterface(int groupId, int width, int height, ItemContainer container, EntityRegistry registry, int unused) {
        try {
            container.stamp = groupId * 1130371137;
            WidgetLoader.load(container.stamp * -77072447, width, height, false, container, registry, (short) 217);
            resetModelFrames(groupId, container, -1584753516);
            runLoadScripts(-77072447 * container.stamp, container, 1310148379);
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown wrapped with a short method tag; every method here
            // with this catch does the same.
            throw ErrorWrapper.wrap(e, "pq.az(" + ')');
        }
    }

    /**
     * Unloads the current root group, if there is one, and stores -1 multiplied the same way
     * openRootInterface multiplies a group id. Afterwards runWidgetScripts, runPendingScripts and
     * the render entry points see the -1 and skip their work.
     */
    public void discardPendingWidget(ItemContainer container, int unused) {
        try {
            // A read value of -1 means no root is set, so the unload is skipped and a second call
            // does nothing.
            if (-1 != -77072447 * container.stamp) {
                container.unloadGroup(container.stamp * -77072447, 1153929065);
                container.stamp = -1130371137;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.af(" + ')');
        }
    }

    /**
     * Posts the RuneLite WidgetLoaded event only when the group array exists and holds an entry at
     * groupId, so a group that never loaded produces no event.
     */
    public void fireWidgetLoaded(int groupId, ItemContainer container) {
        if (null != container.groups && null != container.groups[groupId]) {
            WidgetLoaded loaded = new WidgetLoaded();
            loaded.setGroupId(groupId);
            client.instance.getCallbacks().post(loaded);
        }
    }

    /**
     * Runs a trigger pass over the whole tree below the root group and does nothing when no root
     * is set. The close, move and attach methods here end with an OPEN pass through this method,
     * so onOpen2 handlers run over the tree as it stands after the change.
     */
    public void runWidgetScripts(ScriptTrigger trigger, ItemContainer container, int unused) {
        try {
            if (-1 != -77072447 * container.stamp) {
                runScriptsByIdChecked(-77072447 * container.stamp, trigger, container, (byte) -124);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ao(" + ')');
        }
    }

    /**
     * Detaches a sub-interface node. WidgetClosed is posted first, and with notify set the queued
     * tickets of that interface are dropped; both steps read the node, so they come before
     * release(). The group id is also read before release(). With notify true, the flag must be
     * negative or the call throws before unloading. finishClose runs in both cases and an OPEN
     * pass over the root follows.
     */
    public void closeWidgetInterface(ModalWidgetNode node, boolean notify, ItemContainer container, byte flag) {
        postWidgetClosed(node, notify, container);
        try {
            int id = 2023647411 * node.nodeId;
            node.release();
            // notify decides both the ticket purge in postWidgetClosed and the unload here.
            // replaceWidget passes false when the moved node shows the same group, so that group
            // stays loaded.
            if (notify) {
                if (flag >= 0) throw new IllegalStateException();
                container.unloadGroup(id, 1143930425);
            }
            container.finishClose(id, -1118565855);
            // The OPEN pass runs from the root, not from the closed group, because that group has
            // just been detached from the tree.
            runWidgetScripts(ScriptTrigger.OPEN, container, -1117646971);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ab(" + ')');
        }
    }

    /**
     * Moves the sub-interface attached at component oldId so that it hangs under newId. Any
     * interface already at newId is closed first. It is unloaded only when no node came from oldId
     * or the two nodes carry different groups, because a moved node showing the same group still
     * needs it loaded. The flag must be 0, and any other value throws at the first check the call
     * reaches.
     */
    public void replaceWidget(int oldId, int newId, ItemContainer container, EntityRegistry registry, byte flag) {
        try {
            ModalWidgetNode oldNode = (ModalWidgetNode) container.tempTable.get(oldId);
            ModalWidgetNode newNode = (ModalWidgetNode) container.tempTable.get(newId);
            if (null != newNode) {
                if (flag != 0) throw new IllegalStateException();
                boolean notify;
                if (oldNode != null) {
                    if (flag != 0) throw new IllegalStateException();
                    // Example: oldId and newId both show group 300, so notify is false and group
                    // 300 stays loaded; if newId showed group 301 instead, notify would be true
                    // and 301 would be unloaded.
                    if (oldNode.nodeId * 2023647411 == newNode.nodeId * 2023647411) notify = false; else {
                        if (flag != 0) throw new IllegalStateException();
                        notify = true;
                    }
                } else {
                    notify = true;
                }
                closeWidgetInterface(newNode, notify, container, (byte) -93);
            }
            // The old node is released and filed again under newId, keeping its group and modal
            // mode, so no onLoad handlers run for the move.
            if (oldNode != null) {
                if (flag != 0) throw new IllegalStateException();
                oldNode.release();
                container.tempTable.put(oldNode, newId);
            }
            // The component at newId is re-laid out inside its own group, which is the top 16 bits
            // of its uid product. A uid of 0x00A10005, for example, names group 0xA1 (161). A
            // newId that names no component skips the relayout, but the OPEN pass still runs.
            WidgetComponent widget = EntityLookup.find(container, newId, (byte) 47);
            if (null != widget) {
                if (flag != 0) throw new IllegalStateException();
                ChildLayout.relayout(container.groups[widget.uid * -1163656551 >>> 16], widget, true, container, registry, 897179765);
            }
            runWidgetScripts(ScriptTrigger.OPEN, container, -1543721167);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ag(" + ')');
        }
    }

    /**
     * Per-frame entry for the root tree. A blocked mouse wheel sets the rotation to 0 first, so no
     * widget sees a scroll delta that frame. The local copies below feed the same sequence as
     * reRenderWidget.
     */
    public void renderWidgetRoot(ItemContainer container, int width, int height, int cycle, int wheelRotation, EntityRegistry registry, byte flag) {
        if (client.isMouseWheelBlocked()) wheelRotation = 0;
        {
            EntityRegistry registry2 = registry;
            int wheelCopy = wheelRotation;
            int cycleCopy = cycle;
            int heightCopy = height;
            int widthCopy = width;
            ItemContainer container2 = container;
            WidgetManager self = this;
            int one = 1;
            try {
                // Tooltip and transfer state are reset before the no-root return, so hover and
                // drop-target state from the previous frame is cleared even when nothing is
                // rendered.
                container2.tooltips(1593113106).reset((byte) -22);
                TransferState.resetStatic(container2.getMenuState((byte) 0), -624973020);
                // With no root set, the method returns before capturing the mouse, so dragState
                // keeps the previous frame's snapshot.
                if (-1 == -77072447 * container2.stamp) {
                    if (one == 1) return; else throw new IllegalStateException();
                }
                // The capture must come before the render, because the clip hit tests in
                // renderWidgetChildren read the captured position, click and held button, not
                // MouseState.
                DragState.capture(self.dragState, MouseState.currentButton * 2090434187, MouseState.mouseX * -38255113, MouseState.mouseY * -2144333897, MouseState.clickMode * 1229235359, MouseState.pressX * 1422993977, MouseState.pressY * 1243590197, wheelCopy, 3392313);
                self.renderWidgetById(-77072447 * container2.stamp, 0, 0, widthCopy, heightCopy, 0, 0, container2, cycleCopy, registry2, (byte) -8);
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "pq.as(" + ')');
            }
        }
    }

    /**
     * Renders every top-level widget of a group (parent -1, child index -1) inside the given clip,
     * adding the offset to each widget position. A group that loadGroup cannot supply is skipped
     * silently. Sub-interfaces reach this method from the render loop with their host layer's clip
     * and position.
     */
    void renderWidgetById(int groupId, int minX, int minY, int maxX, int maxY, int offsetX, int offsetY, ItemContainer container, int cycle, EntityRegistry registry, byte flag) {
        try {
            if (!container.loadGroup(groupId, -56682132)) return;
            renderWidgetChildren(container.groups[groupId], 0, container.groups[groupId].length - 1, -1, -1, minX, minY, maxX, maxY, offsetX, offsetY, container, cycle, registry, (byte) -103);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ax(" + ')');
        }
    }

    /**
     * Runs the script tickets queued during the frame, in a fixed order: firstRemoved, then
     * activeAt, then firstEntity, and last the click and hold effects. Each loop calls the same
     * accessor again to advance, so each accessor must remove the ticket it returns, or the loop
     * would never end. A ticket whose widget is a dynamic child (index 0 or more) is dropped when
     * the component found by its groupId no longer holds that widget at that index.
     */
    public void drainWidgetQueues(EntityRegistry registry, ItemContainer container) {
        EntityTicket ticket = registry.firstRemoved(-1432447279);
        while (ticket != null) {
            EntityTicket current = ticket;
            ticket = registry.firstRemoved(-1432447279);
            WidgetComponent widget = EntityTicket.widgetOf(current, 385395161);
            if (widget.index * 63131743 >= 0) {
                WidgetComponent parent = EntityLookup.find(container, -1502647899 * widget.groupId, (byte) 44);
                // Example: a child with index 4 whose parent now has 3 children fails the length
                // check and is skipped, and so does one whose slot 4 holds a different object.
                // Static widgets (index -1) skip this test and always run.
                if (null == parent || (null == parent.children || 63131743 * widget.index >= parent.children.length || widget != parent.children[widget.index * 63131743])) continue;
            }
            ScriptEngine.run(current, -1696775060);
        }
        // The second queue gets the same staleness test. In renderWidgetChildren, onDragEnd and
        // onHoverEnd are queued through addActive, unlike the other handlers.
        EntityTicket ticket2 = EntityRegistry.activeAt(registry, -165324379);
        while (null != ticket2) {
            EntityTicket ticket3 = ticket2;
            ticket2 = EntityRegistry.activeAt(registry, 356881506);
            WidgetComponent widget = EntityTicket.widgetOf(ticket3, 688429728);
            if (widget.index * 63131743 >= 0) {
                WidgetComponent parent = EntityLookup.find(container, -1502647899 * widget.groupId, (byte) 122);
                if (null == parent || null == parent.children || 63131743 * widget.index >= parent.children.length || widget != parent.children[widget.index * 63131743]) continue;
            }
            ScriptEngine.run(ticket3, -951292320);
        }
        // The third queue is drained last and gets the same staleness test.
        EntityTicket ticket3 = registry.firstEntity((byte) 117);
        while (ticket3 != null) {
            EntityTicket ticket4 = ticket3;
            ticket3 = registry.firstEntity((byte) 17);
            WidgetComponent widget = EntityTicket.widgetOf(ticket4, 694927926);
            if (widget.index * 63131743 >= 0) {
                WidgetComponent parent = EntityLookup.find(container, widget.groupId * -1502647899, (byte) 94);
                if (null == parent || null == parent.children || 63131743 * widget.index >= parent.children.length || widget != parent.children[63131743 * widget.index]) continue;
            }
            ScriptEngine.run(ticket4, -885478793);
        }
        // found records whether any effect in this frame targeted an input field (type 12).
        int found = 0;
        for (Effect effect = registry.firstEffect((byte) 80); null != effect; effect = registry.firstEffect((byte) 24)) {
            if (12 == effect.widget.type * -1510882375) found = 1;
            handleWidgetMenuEvent(effect, container, 818237321);
        }
        // When click mode is 1 and no effect hit an input field, onCountChanged gets null, whereas
        // a press on an editable field passes the widget from handleWidgetMenuEvent.
        if (found == 0 && 1 == 1229235359 * MouseState.clickMode) uiController.onCountChanged(null, 2001429318);
    }

    /**
     * Runs a trigger pass over one group's widget array, returning without effect if the group
     * cannot be loaded.
     */
    void runScriptsById(int groupId, ScriptTrigger trigger, ItemContainer container) {
        if (!container.loadGroup(groupId, 2086532451)) return;
        runWidgetScriptsArray(container.groups[groupId], trigger, container, (byte) 3);
    }

    /**
     * Behaves like runScriptsById, because the flag only picks between two identical returns.
     * Trigger passes reach sub-interface groups through this method.
     */
    void runScriptsByIdChecked(int groupId, ScriptTrigger trigger, ItemContainer container, byte flag) {
        try {
            if (!container.loadGroup(groupId, 1925767696)) {
                if (flag >= 2) return;
                return;
            }
            runWidgetScriptsArray(container.groups[groupId], trigger, container, (byte) 3);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.al(" + ')');
        }
    }

    /**
     * The same frame entry as renderWidgetRoot but without the mouse-wheel block check, so the
     * given wheelRotation reaches dragState unchanged.
     */
    public void reRenderWidget(ItemContainer container, int width, int height, int cycle, int wheelRotation, EntityRegistry registry) {
        container.tooltips(706353244).reset((byte) -30);
        TransferState.resetStatic(container.getMenuState((byte) 0), -624973020);
        if (-1 == -77072447 * container.stamp) return;
        DragState.capture(dragState, MouseState.currentButton * 2090434187, MouseState.mouseX * -38255113, MouseState.mouseY * -2144333897, MouseState.clickMode * 1229235359, MouseState.pressX * 1422993977, MouseState.pressY * 1243590197, wheelRotation, 3392313);
        renderWidgetById(-77072447 * container.stamp, 0, 0, width, height, 0, 0, container, cycle, registry, (byte) 33);
    }

    /**
     * Processes widgets[start..end], inclusive at both ends, that belong to the parent named by
     * groupId and childIndex: visibility, clipping, input, script queueing and recursion in one
     * pass. It does the same work as renderWidgetChildren without the flag checks and without the
     * updateWidgetPositions call made there first. Its recursion goes through
     * renderWidgetChildren, so only the top level of a call here skips that position update.
     */
    void renderWidgetArray(WidgetComponent[] widgets, int start, int end, int groupId, int childIndex, int minX, int minY, int maxX, int maxY, int offsetX, int offsetY, ItemContainer container, int cycle, EntityRegistry registry) {
        // Read once per call. Several checks below call gameState.isMenuOpen again, so a menu
        // opened by a callback part-way through the loop is seen by those checks but not by this
        // value.
        boolean menuOpen = gameState.isMenuOpen((byte) 0);
        FlagSet heldKeys = cacheManager.getHeldKeys(-1751247255);
        for (int i = start; i <= end; ++i) {
            WidgetComponent widget = widgets[i];
            // The array can hold widgets of many parents. Only direct children of this parent
            // pass, matched by the parent's uid (-1 at the top level) and the parent's index.
            if (widget == null || -1502647899 * widget.groupId != groupId || 653784551 * widget.childIndex != childIndex) continue;
            // Hidden dynamic widgets are skipped. Among static widgets only layers (type 0) are
            // checked with isHidden, and a hidden layer is still processed when the tooltip state
            // already contains it; other static types go on regardless.
            if (!ItemContainer.isVisible(container, widget, (byte) -83)) continue;
            if (widget.dynamic) {
                if (container.isHidden(widget, (byte) 0)) continue;
            } else if (widget.type * -1510882375 == 0 && !container.tooltips(-128961542).contains(widget, (byte) 82) && container.isHidden(widget, (byte) 0)) continue;
            // Type 11 widgets carry a model. Each frame processLoadState reports it ready, a dirty
            // model re-lays out the children and writes a seed from the appearance into definition
            // slot 3. In that same frame onOpen is queued when it is set.
            if (-1510882375 * widget.type == 11) {
                if (WalkingEntity.processLoadState(widget, container.loadState, cacheManager.getModelContext((byte) -50))) {
                    if (widget.isModelDirty(1355775728)) {
                        ChildLayout.relayout(widget.children, widget, true, container, registry, 1574025796);
                        widget.getAppearance(-1626603432).getDefinition((byte) 9).setSlot(3, MathUtil.computeSeed(widget.getAppearance(-1626603432), 644161130), (byte) 10);
                    }
                    if (null != widget.onOpen) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 287733073), widget.onOpen, (byte) 2).toEvent((byte) 81), 1697206599);
                }
            } else if (12 == widget.type * -1510882375) widget.updateInputField(container, 1279009205);
            // x and y are absolute positions: the widget's own offset added to the parent's
            // origin, which already subtracts the parent's scroll.
            int x = widget.x * 744286069 + offsetX;
            int y = offsetY + 1570844829 * widget.y;
            int right;
            int bottom;
            int left;
            int top;
            // Type 9 widgets span corner to corner, and width or height may be negative, so the
            // corners are sorted first.
            if (9 == -1510882375 * widget.type) {
                int x1 = x;
                int y1 = y;
                int x2 = 1115597881 * widget.width + x;
                int y2 = y + widget.height * 293773697;
                if (x2 < x1) {
                    int tmp = x1;
                    x1 = x2;
                    x2 = tmp;
                }
                if (y2 < y1) {
                    int tmp = y1;
                    y1 = y2;
                    y2 = tmp;
                }
                // The +1 makes the far corner inclusive. For example, x 10 with width -4 sorts to
                // 6..10 and clips as 6..11, covering pixels 6 through 10.
                x2++;
                y2++;
                left = x1 > minX ? x1 : minX;
                top = y1 > minY ? y1 : minY;
                right = x2 < maxX ? x2 : maxX;
                bottom = y2 < maxY ? y2 : maxY;
            } else {
                // Other types use the half-open box [x, x+width) by [y, y+height), intersected
                // with the parent's clip. An empty result shows as left >= right or top >= bottom.
                int x2 = widget.width * 1115597881 + x;
                int y2 = widget.height * 293773697 + y;
                left = x > minX ? x : minX;
                top = y > minY ? y : minY;
                right = x2 < maxX ? x2 : maxX;
                bottom = y2 < maxY ? y2 : maxY;
            }
            // Every widget that passed the visibility filter reaches the transfer state here,
            // before any clip test, with its absolute position.
            container.getMenuState((byte) 0).updatePendingPlain(widget, x, y);
            int listening = 0;
            // listening gates key-op matching and keeps a clipped-out dynamic widget in the loop.
            // Scope 0 lets every widget with a listener listen. Scope 2 limits listening to the
            // group equal to revision (the top 16 bits of the uid), and scope 3 to the one
            // component whose uid equals revision. Any other scope disables listening.
            if (widget.hasListener) {
                switch (container.scopeMode * -698898037) {
                    case 0:
                        listening = 1;
                        break;
                    case 2:
                        if (-1163656551 * widget.uid >>> 16 == -336184109 * container.revision) listening = 1;
                        break;
                    case 3:
                        if (-1163656551 * widget.uid == container.revision * -336184109) listening = 1;
                        break;
                    default:
                        break;
                }
            }
            // a dynamic widget clipped away entirely is skipped unless it listens to this scope
            if (listening == 0 && widget.dynamic) {
                if (left >= right || top >= bottom) continue;
            }
            if (widget.dynamic) {
                if (widget.scrollable) {
                    // A scrollable dynamic widget under the mouse ticks the registry and the
                    // transfer retry check, and calls onTick unless a menu was open when the call
                    // began. A hoverable, non-scrollable one calls cleanupEntities instead.
                    if (dragState.getMouseX((byte) 104) >= left && dragState.getMouseY(543128027) >= top && dragState.getMouseX((byte) 68) < right && dragState.getMouseY(676723738) < bottom) {
                        registry.tickEntities(2112254256);
                        container.getMenuState((byte) 0).checkRetry((byte) 60);
                        if (!menuOpen) {
                            uiController.onTick(891814198);
                        }
                    }
                } else if (widget.hoverable && dragState.getMouseX((byte) 116) >= left && dragState.getMouseY(1693453516) >= top && (dragState.getMouseX((byte) 126) < right && dragState.getMouseY(1345288589) < bottom)) registry.cleanupEntities(-1478111027);
            }
            int mouseX = dragState.getMouseX((byte) 99);
            int mouseY = dragState.getMouseY(559054605);
            // In a frame with a click, the key-op, world-map and viewport code use the click
            // position; otherwise they use the live snapshot position.
            if (dragState.getClickButton(1784200476) != 0) {
                mouseX = dragState.getClickX((byte) -64);
                mouseY = dragState.getClickY(1997119720);
            }
            boolean inside = mouseX >= left && mouseY >= top && (mouseX < right && mouseY < bottom);
            // Action types 1337 and 1338 take their own branches. Those branches also skip key
            // ops, listeners, hover, scrollbars and the recursion into children below, all of
            // which sit in the final else.
            if (widget.actionType * -90794217 == 1337) {
                if (!gameState.isViewportDisabled((byte) -88) && !menuOpen && inside) {
                    uiController.onBoundsChanged(mouseX, mouseY, left, top, -972257835);
                }
            } else if (1338 == -90794217 * widget.actionType) {
                // Type 1338 hands the widget and its absolute position to NodeUtil.drawMinimap
                // every frame it is visible, with no hit test.
                NodeUtil.drawMinimap(widget, x, y, (byte) 106);
            } else {
                // 1400 widgets update the world-map hover every frame, using the widget's full
                // size rather than its clipped size.
                if (1400 == widget.actionType * -90794217) {
                    cacheManager.getWorldMap(774055787).updateHover(mouseX, mouseY, inside, x, y, widget.width * 1115597881, widget.height * 293773697, (byte) 74);
                }
                // A point inside the clip with no menu open goes to the world map for action 1400
                // and to onStateApplied for every other action type.
                if (!menuOpen && inside) {
                    if (-90794217 * widget.actionType == 1400) {
                        WidgetManagerHelper.handleWorldMapClick(cacheManager.getWorldMap(1945838822), x, y, widget.width * 1115597881, 293773697 * widget.height, mouseX, mouseY, -1221860810);
                    } else {
                        uiController.onStateApplied(widget, (byte) -25);
                    }
                }
                if (listening != 0) {
                    // Each row of opCodes lists key codes, and each code has a matching modifier
                    // byte in opFlags; the row index doubles as the op number reported below.
                    for (int op = 0; op < widget.opCodes.length; ++op) {
                        int matched = 0;
                        int triggered = 0;
                        if (matched == 0 && null != widget.opCodes[op]) {
                            for (int k = 0; k < widget.opCodes[op].length; ++k) {
                                boolean held = false;
                                if (null != widget.cooldowns) held = heldKeys.isHeld(widget.opCodes[op][k], 2010805321);
                                if (KeyboardEvents.isPressed(cacheManager.getKeyboard((byte) 58), widget.opCodes[op][k], 1307123110) || held) {
                                    matched = 1;
                                    if (widget.cooldowns != null && widget.cooldowns[op] > cycle) break;
                                    byte modifiers = widget.opFlags[op][k];
                                    // Modifier bits: 8 requires none of keys 86, 82 and 81 to be
                                    // held, 2 requires 86, 1 requires 82 and 4 requires 81. For
                                    // example, flags 3 trigger only while 82 and 86 are both held,
                                    // flags 8 only while none of the three is held, and flags 0
                                    // always pass.
                                    if (modifiers == 0 || ((modifiers & 8) == 0 || !heldKeys.isHeld(86, 1771265661) && !heldKeys.isHeld(82, -191016173) && !heldKeys.isHeld(81, 1551555928)) && ((0 == (modifiers & 2) || heldKeys.isHeld(86, 2090121774)) && (((modifiers & 1) == 0 || heldKeys.isHeld(82, 1278023649)) && ((modifiers & 4) == 0 || heldKeys.isHeld(81, 1197761504))))) {
                                        triggered = 1;
                                        break;
                                    }
                                }
                            }
                        }
                        if (triggered != 0) {
                            // Rows 0 to 9 report op number row+1 with the widget's uid, index and
                            // extra. Row 10 starts a targeted action named by the container,
                            // labelled with widget.name plus a colour tag, and masked by the
                            // container's flags. Rows above 10 trigger nothing but still set a
                            // cooldown.
                            if (op < 10) {
                                uiController.onLabelChanged(1 + op, -1163656551 * widget.uid, widget.index * 63131743, widget.extra * 2073671441, "", -1339238434);
                            } else if (op == 10) {
                                uiController.onFlagChanged((byte) -35);
                                String spellName = container.getName(widget, (byte) -49);
                                if (spellName == null) spellName = Strings.emptyName;
                                String label = new StringBuilder().append(widget.name).append(TextFormat.colorTag(16777215, (byte) 59)).toString();
                                int clickMask = container.getFlags(widget, (byte) 0);
                                uiController.onRegionChanged(-1163656551 * widget.uid, 63131743 * widget.index, ClickMask.targetMask(clickMask, -2095649936), widget.extra * 2073671441, spellName, label, (byte) 39);
                            }
                            // Both arrays are created lazily, sized to the row count, on the first
                            // trigger. From then on a held key also matches at the isHeld check
                            // above.
                            int delay = widget.opDelays[op];
                            if (null == widget.cooldowns) widget.cooldowns = new int[widget.opCodes.length];
                            if (null == widget.opBase) widget.opBase = new int[widget.opCodes.length];
                            // The first trigger of a press (cooldown 0) waits delay plus
                            // opBase[op]; later ones wait delay. With delay 10, opBase 20 and
                            // cycle 100, the cooldown becomes 130, so the key fires again at cycle
                            // 130 and then every 10 cycles while held. A delay of 0 stores
                            // Integer.MAX_VALUE, so a held key fires only once until it is
                            // released.
                            if (0 != delay) {
                                if (0 == widget.cooldowns[op]) widget.cooldowns[op] = delay + cycle + widget.opBase[op]; else widget.cooldowns[op] = cycle + delay;
                            } else {
                                widget.cooldowns[op] = Integer.MAX_VALUE;
                            }
                        }
                        // A row with no key pressed or held this frame has its cooldown set back
                        // to 0, which restores the longer first-trigger wait for the next press.
                        if (matched == 0 && null != widget.cooldowns) widget.cooldowns[op] = 0;
                    }
                }
                if (widget.dynamic) {
                    // hovering tests the snapshot mouse against the clip. holding needs button 1,
                    // or button 4 when the alternate button is enabled, while hovering. clicking
                    // needs the same buttons on the click snapshot with the click point inside the
                    // clip, wherever the mouse is now.
                    boolean hovering = dragState.getMouseX((byte) 118) >= left && dragState.getMouseY(-2109370369) >= top && (dragState.getMouseX((byte) 103) < right && dragState.getMouseY(-222069661) < bottom);
                    boolean holding = (dragState.getHeldButton(-361602593) == 1 || !gameState.isAltButtonDisabled(-164930398) && dragState.getHeldButton(-361602593) == 4) && hovering;
                    boolean clicking = (dragState.getClickButton(1784200476) == 1 || !gameState.isAltButtonDisabled(-1838220262) && dragState.getClickButton(1784200476) == 4) && dragState.getClickX((byte) -87) >= left && dragState.getClickY(1997119720) >= top && dragState.getClickX((byte) 4) < right && dragState.getClickY(1997119720) < bottom;
                    // tryInteract gets the click point relative to the widget's top-left corner.
                    // onModeChanged follows only when tryInteract returns true and no menu is open
                    // at that moment.
                    if (clicking && !gameState.isMenuOpen((byte) 0) && container.tryInteract(widget, dragState.getClickX((byte) -85) - x, dragState.getClickY(1997119720) - y, 157750249)) uiController.onModeChanged((byte) 127);
                    if (widget.acceptsInput(1850584872)) {
                        // Effects carry the live MouseState position relative to the widget, with
                        // type 0 for a click and type 1 for a hold. handleWidgetMenuEvent reads
                        // them back when the queues are drained.
                        if (clicking) registry.addEffect(new Effect(0, -38255113 * MouseState.mouseX - x, MouseState.mouseY * -2144333897 - y, widget), -1687891513);
                        if (holding) registry.addEffect(new Effect(1, MouseState.mouseX * -38255113 - x, MouseState.mouseY * -2144333897 - y, widget), -1923322349);
                    }
                    // The world map receives hold and click only while the mouse is over the
                    // widget.
                    if (-90794217 * widget.actionType == 1400) cacheManager.getWorldMap(571479845).handleMouse(mouseX, mouseY, hovering & holding, hovering & clicking, -1687964001);
                    // While the container has a menu, any widget other than the menu's root that
                    // lies under the mouse and whose flags allow it is offered as the next drop
                    // target.
                    if (container.hasMenu(-431955666) && ItemContainer.getRootMenu(container, (byte) -117) != widget && hovering) {
                        if (ClickMask.canBeDropTarget(container.getFlags(widget, (byte) 0), (byte) -78)) container.getMenuState((byte) 0).setNextChecked(widget, (byte) -54);
                    }
                    container.getMenuState((byte) 0).updateCurrentChecked(widget, x, y, (short) -15558);
                    if (widget.hasListeners) {
                        // onHold fires on a wheel movement over the widget, with the scroll delta
                        // as its height argument, and before the menu check below, so it still
                        // fires with a menu open.
                        if (hovering && dragState.getScrollDelta((byte) -105) != 0 && widget.onHold != null) EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 1209669318), true, 371510532), widget.onHold, (byte) 2).setHeight(dragState.getScrollDelta((byte) -17), (byte) 1).toEvent((byte) 60), 1697206599);
                        // With a menu up, all three flags are cleared, so the press and hover
                        // logic below sees the mouse as away and ends any press or hover in
                        // progress.
                        if (container.hasMenu(-431955666) || gameState.isMenuOpen((byte) 0)) clicking = holding = hovering = false;
                        // pressed becomes true on a click. onDragStart receives the press point
                        // relative to the widget, while onDrag and onDragEnd receive the live
                        // mouse point.
                        if (!widget.pressed && clicking) {
                            widget.pressed = true;
                            if (null != widget.onDragStart) EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 131335369), true, -1472899770), widget.onDragStart, (byte) 2).setWidth(1422993977 * MouseState.pressX - x, -2097630996).setHeight(1243590197 * MouseState.pressY - y, (byte) 1).toEvent((byte) 89), 1697206599);
                        }
                        if (widget.pressed && holding && null != widget.onDrag) EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 1806650447), true, -340540116), widget.onDrag, (byte) 2).setWidth(MouseState.mouseX * -38255113 - x, -2092074401).setHeight(MouseState.mouseY * -2144333897 - y, (byte) 1).toEvent((byte) 101), 1697206599);
                        // The first frame without holding ends the press. onDragEnd goes through
                        // addActive, not insertEntity, so the drain runs it with a different
                        // queue.
                        if (widget.pressed && !holding) {
                            widget.pressed = false;
                            if (widget.onDragEnd != null) EntityRegistry.addActive(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 64655907), true, 2023026715), widget.onDragEnd, (byte) 2).setWidth(-38255113 * MouseState.mouseX - x, -1961329802).setHeight(MouseState.mouseY * -2144333897 - y, (byte) 1).toEvent((byte) 110), 2050667622);
                        }
                        // onRelease is queued on every frame the button is held over the widget,
                        // not only once.
                        if (holding && widget.onRelease != null) EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 322852413), true, -1528215060), widget.onRelease, (byte) 2).setWidth(MouseState.mouseX * -38255113 - x, -1516113047).setHeight(MouseState.mouseY * -2144333897 - y, (byte) 1).toEvent((byte) 15), 1697206599);
                        // hovered follows the same pattern as pressed. onHoverStart fires on the
                        // first frame over the widget, onHover on every frame over it including
                        // that first one, and onHoverEnd, through addActive, on the first frame
                        // away.
                        if (!widget.hovered && hovering) {
                            widget.hovered = true;
                            if (widget.onHoverStart != null) EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 1784095699), true, 845187551), widget.onHoverStart, (byte) 2).setWidth(-38255113 * MouseState.mouseX - x, -2123085474).setHeight(MouseState.mouseY * -2144333897 - y, (byte) 1).toEvent((byte) 22), 1697206599);
                        }
                        if (widget.hovered && hovering && null != widget.onHover) EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, -63200349), true, 202711738), widget.onHover, (byte) 2).setWidth(MouseState.mouseX * -38255113 - x, -2075702945).setHeight(-2144333897 * MouseState.mouseY - y, (byte) 1).toEvent((byte) 81), 1697206599);
                        if (widget.hovered && !hovering) {
                            widget.hovered = false;
                            if (widget.onHoverEnd != null) EntityRegistry.addActive(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 1360563971), true, -1113485663), widget.onHoverEnd, (byte) 2).setWidth(-38255113 * MouseState.mouseX - x, -1695340073).setHeight(MouseState.mouseY * -2144333897 - y, (byte) 1).toEvent((byte) 105), -1639183105);
                        }
                        // onSlotDrop is queued through queueRemoval on every frame, whatever the
                        // mouse does.
                        if (null != widget.onSlotDrop) registry.queueRemoval(SortKey.withArguments(Bounds.createState(widget, 581422148), widget.onSlotDrop, (byte) 2).toEvent((byte) 79), (byte) -10);
                        TimerState timers = cacheManager.getTimers(207462339);
                        // Change-log handlers compare a mark on the widget with the count of
                        // changes recorded so far. Example for onTick: tickMark 5, a count of 9
                        // and tickIds {3} scan entries 5 to 8 and queue once if any entry is 3. A
                        // count of 40 is 35 past the mark, more than 32, so the handler is queued
                        // without a scan. A null tickIds queues on any change. The mark moves to
                        // the count in every case.
                        if (widget.onTick != null && timers.tickChangeCount((byte) -95) > -405159805 * widget.tickMark) {
                            if (widget.tickIds == null || timers.tickChangeCount((byte) -83) - widget.tickMark * -405159805 > 32) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 657643735), widget.onTick, (byte) 2).toEvent((byte) 107), 1697206599); else {
                                tickScan:
                                for (int index = widget.tickMark * -405159805; index < timers.tickChangeCount((byte) -7); ++index) {
                                    int changed = timers.tickChangeAt(index, -1472778680);
                                    for (int j = 0; j < widget.tickIds.length; j++) {
                                        if (changed == widget.tickIds[j]) {
                                            EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 2525273), widget.onTick, (byte) 2).toEvent((byte) 59), 1697206599);
                                            break tickScan;
                                        }
                                    }
                                }
                            }
                            widget.tickMark = timers.tickChangeCount((byte) -28) * -1433629141;
                        }
                        // The same scheme applies to stat changes, using statIds and statMark.
                        if (widget.onStat != null && timers.statChangeCount(230517950) > widget.statMark * 790413063) {
                            if (widget.statIds == null || timers.statChangeCount(230517950) - widget.statMark * 790413063 > 32) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 697495202), widget.onStat, (byte) 2).toEvent((byte) 41), 1697206599); else {
                                statScan:
                                for (int index = 790413063 * widget.statMark; index < timers.statChangeCount(230517950); ++index) {
                                    int changed = TimerState.statChangeAt(timers, index, 220101944);
                                    for (int j = 0; j < widget.statIds.length; j++) {
                                        if (changed == widget.statIds[j]) {
                                            EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 136539607), widget.onStat, (byte) 2).toEvent((byte) 110), 1697206599);
                                            break statScan;
                                        }
                                    }
                                }
                            }
                            widget.statMark = timers.statChangeCount(230517950) * -425558345;
                        }
                        // The same scheme applies to item changes, using itemIds and itemMark,
                        // here as a while loop that advances index by hand.
                        if (null != widget.onItem && timers.itemChangeCount(1288219174) > widget.itemMark * 1396002941) {
                            if (widget.itemIds == null || timers.itemChangeCount(1288219174) - 1396002941 * widget.itemMark > 32) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 2060752939), widget.onItem, (byte) 2).toEvent((byte) 91), 1697206599); else {
                                int index = 1396002941 * widget.itemMark;
                                itemScan:
                                while (index < timers.itemChangeCount(1288219174)) {
                                    int changed = TimerState.itemChangeAt(timers, index, 1065250396);
                                    for (int j = 0; j < widget.itemIds.length; j++) {
                                        if (widget.itemIds[j] == changed) {
                                            EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 724829529), widget.onItem, (byte) 2).toEvent((byte) 36), 1697206599);
                                            break itemScan;
                                        }
                                    }
                                    index++;
                                }
                            }
                            widget.itemMark = timers.itemChangeCount(1288219174) * 297445589;
                        }
                        // All eight counters below are compared with the one goldMark. Each
                        // handler fires when its counter has moved past the cycle recorded the
                        // last time this widget got here.
                        if (timers.goldCycle(-176012129) > widget.goldMark * -1941419841 && widget.onGold != null) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 730626900), widget.onGold, (byte) 2).toEvent((byte) 15), 1697206599);
                        if (TimerState.xpCycle(timers, -2047294149) > widget.goldMark * -1941419841 && widget.onXp != null) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 507672593), widget.onXp, (byte) 2).toEvent((byte) 30), 1697206599);
                        if (timers.skillCycle(-1983380543) > widget.goldMark * -1941419841 && widget.onSkill != null) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1279220568), widget.onSkill, (byte) 2).toEvent((byte) 86), 1697206599);
                        if (TimerState.levelCycle(timers, -923783653) > -1941419841 * widget.goldMark && null != widget.onLevel) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1683576032), widget.onLevel, (byte) 2).toEvent((byte) 28), 1697206599);
                        if (timers.prayerCycle((byte) -1) > widget.goldMark * -1941419841 && null != widget.onPrayer) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 682554510), widget.onPrayer, (byte) 2).toEvent((byte) 5), 1697206599);
                        if (timers.energyCycle(1389741871) > -1941419841 * widget.goldMark && null != widget.onEnergy) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 721987947), widget.onEnergy, (byte) 2).toEvent((byte) 48), 1697206599);
                        if (timers.varpCycle(-2110015517) > -1941419841 * widget.goldMark && widget.onVarp != null) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 704467664), widget.onVarp, (byte) 2).toEvent((byte) 30), 1697206599);
                        if (TimerState.varbitCycle(timers, (byte) 39) > widget.goldMark * -1941419841 && widget.onVarbit != null) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1368369539), widget.onVarbit, (byte) 2).toEvent((byte) 82), 1697206599);
                        // goldMark is set after all eight tests, so several counters that advanced
                        // in the same frame each fire once.
                        widget.goldMark = TimerState.currentCycle(timers, 342962976) * 1478436671;
                        // onInv is queued once per keyboard event this frame, with the key code as
                        // tag and the key char as op value.
                        if (widget.onInv != null) {
                            KeyboardEvents keyboard = cacheManager.getKeyboard((byte) 27);
                            for (int index = 0; index < keyboard.getEventCount(-1103716758); ++index) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 704999611), widget.onInv, (byte) 2).withTagValue(KeyboardEvents.getKeyCode(keyboard, index, 2127322297)).setOpValue(KeyboardEvents.getKeyChar(keyboard, index, -1750243230), 390601550).toEvent((byte) 122), 1697206599);
                        }
                        if (null != widget.onCounter) {
                            // onCounter is queued once per key in the pressed set and onSound once
                            // per key in the released set, each with the key as tag.
                            int[] keys = heldKeys.getPressed(-556200040);
                            for (int index = 0; index < keys.length; ++index) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1508605786), widget.onCounter, (byte) 2).withTagValue(keys[index]).toEvent((byte) 117), 1697206599);
                        }
                        if (null != widget.onSound) {
                            int[] keys = heldKeys.getReleased(-212435337);
                            for (int index = 0; index < keys.length; ++index) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 2043144148), widget.onSound, (byte) 2).withTagValue(keys[index]).toEvent((byte) 48), 1697206599);
                        }
                    }
                }
                // Static widgets stop here while a menu is up. The child and sub-interface
                // recursion below is in the same pass, so the whole static subtree is skipped for
                // that frame.
                if (!widget.dynamic) {
                    if (container.hasMenu(-431955666) || gameState.isMenuOpen((byte) 0)) continue;
                    // hoverRedirect, when 0 or more, indexes this same widgets array and gives the
                    // hovered slot to that entry. A nonzero hoverColor alone gives it to the
                    // widget itself.
                    if ((-2003253155 * widget.hoverRedirect >= 0 || widget.hoverColor * 318120869 != 0) && dragState.getMouseX((byte) 75) >= left && dragState.getMouseY(1732141895) >= top && (dragState.getMouseX((byte) 93) < right && dragState.getMouseY(-1064552944) < bottom)) {
                        if (widget.hoverRedirect * -2003253155 >= 0) container.tooltips(514117950).setHovered(widgets[-2003253155 * widget.hoverRedirect], -1614698460); else container.tooltips(47497121).setHovered(widget, -1651325217);
                    }
                    // Type 8 widgets set the tooltip while the mouse is inside their clip.
                    if (8 == -1510882375 * widget.type && dragState.getMouseX((byte) 55) >= left && dragState.getMouseY(1996077445) >= top && (dragState.getMouseX((byte) 7) < right && dragState.getMouseY(248520098) < bottom)) container.tooltips(302380637).setTooltip(widget, 1312686469);
                    // Content taller than the box gets a scrollbar whose x is the widget's right
                    // edge, so the 16-pixel bar sits just outside the widget. The bar reads the
                    // snapshot mouse, not the click point.
                    if (-714521463 * widget.scrollHeight > 293773697 * widget.height) applyScrollDragStatic(this, widget, widget.width * 1115597881 + x, y, 293773697 * widget.height, -714521463 * widget.scrollHeight, dragState.getMouseX((byte) 85), dragState.getMouseY(1178516075), container, 2002015450);
                }
                if (-1510882375 * widget.type == 0) {
                    // Layers recurse twice, with their clip as the new bounds and their position
                    // minus scroll as the new origin: first over the static range
                    // firstChild..lastChild of the same array, then over the dynamic children
                    // array with child index -1.
                    renderWidgetChildren(widgets, widget.firstChild * -1210177335, widget.lastChild * 379541057, -1163656551 * widget.uid, 63131743 * widget.index, left, top, right, bottom, x - widget.scrollX * -34809441, y - widget.scrollY * -41424189, container, cycle, registry, (byte) -89);
                    if (widget.children != null) {
                        renderWidgetChildren(widget.children, 0, widget.children.length - 1, widget.uid * -1163656551, -1, left, top, right, bottom, x - widget.scrollX * -34809441, y - widget.scrollY * -41424189, container, cycle, registry, (byte) -22);
                    }
                    // Only a static layer can host a sub-interface, looked up in tempTable by the
                    // layer's uid. With modalMode 0, a mouse over the layer with no menu open
                    // ticks the registry in the same way as a scrollable widget.
                    if (-1 == 63131743 * widget.index) {
                        ModalWidgetNode node = (ModalWidgetNode) container.tempTable.get(-1163656551 * widget.uid);
                        if (node != null) {
                            if (-691218541 * node.modalMode == 0 && (-38255113 * MouseState.mouseX >= left && -2144333897 * MouseState.mouseY >= top && -38255113 * MouseState.mouseX < right && -2144333897 * MouseState.mouseY < bottom && !gameState.isMenuOpen((byte) 0))) {
                                registry.tickEntities(1932473333);
                                container.getMenuState((byte) 0).checkRetry((byte) -21);
                                if (!menuOpen) {
                                    uiController.onTick(891814198);
                                }
                            }
                            // The sub group is drawn at the layer's unscrolled position and
                            // clipped to the layer, so the layer's scroll does not move it.
                            renderWidgetById(node.nodeId * 2023647411, left, top, right, bottom, x, y, container, cycle, registry, (byte) -2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets modelFrame and modelFrameCycle to 0 on each widget of the group, so every model widget
     * starts over from frame 0 when the group is opened. It calls loadGroup, so it also makes the
     * group available to the steps that follow in the open methods.
     */
    void resetModelFrames(int groupId, ItemContainer container, int guard) {
        try {
            if (!container.loadGroup(groupId, 822839678)) {
                // The guard must be below -1159932592, or this and the null-entry check throw.
                // Callers here pass values from about -2.04e9 to -1.37e9, so an unloadable group
                // returns quietly and null entries are skipped.
                if (guard >= -1159932592) throw new IllegalStateException();
                return;
            }
            WidgetComponent[] widgets = container.groups[groupId];
            for (int i = 0; i < widgets.length; i++) {
                WidgetComponent widget = widgets[i];
                if (null == widget) {
                    if (guard >= -1159932592) throw new IllegalStateException();
                } else {
                    // Only the two frame fields are reset; the rest of the model state is left as
                    // it was.
                    widget.modelFrame = 0;
                    widget.modelFrameCycle = 0;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.aq(" + ')');
        }
    }

    /**
     * The same drain as drainWidgetQueues, with a flag. Any flag other than 1 runs it in full,
     * while 1 throws or returns at the first flag check the walk reaches.
     */
    public void flushWidgetEvents(EntityRegistry registry, ItemContainer container, byte flag) {
        try {
            EntityTicket ticket = registry.firstRemoved(-1432447279);
            while (ticket != null) {
                EntityTicket current = ticket;
                ticket = registry.firstRemoved(-1432447279);
                WidgetComponent widget = EntityTicket.widgetOf(current, -457118805);
                if (widget.index * 63131743 >= 0) {
                    WidgetComponent parent = EntityLookup.find(container, -1502647899 * widget.groupId, (byte) 126);
                    if (null == parent) continue;
                    // These checks sit between the staleness tests and do not change which tickets
                    // run when the flag is not 1.
                    if (flag == 1) throw new IllegalStateException();
                    if (parent.children == null) continue;
                    if (flag == 1) throw new IllegalStateException();
                    if (63131743 * widget.index >= parent.children.length) continue;
                    if (flag == 1) return;
                    if (widget != parent.children[widget.index * 63131743]) {
                        if (flag == 1) throw new IllegalStateException();
                        continue;
                    }
                }
                ScriptEngine.run(current, -330603966);
            }
            EntityTicket ticket2 = EntityRegistry.activeAt(registry, -1956158393);
            while (null != ticket2) {
                EntityTicket ticket3 = ticket2;
                ticket2 = EntityRegistry.activeAt(registry, 764118853);
                WidgetComponent widget = EntityTicket.widgetOf(ticket3, 980686676);
                if (widget.index * 63131743 >= 0) {
                    if (flag == 1) throw new IllegalStateException();
                    WidgetComponent parent = EntityLookup.find(container, -1502647899 * widget.groupId, (byte) 18);
                    if (null == parent) continue;
                    if (flag == 1) return;
                    if (null == parent.children) continue;
                    if (flag == 1) throw new IllegalStateException();
                    if (63131743 * widget.index >= parent.children.length) continue;
                    if (flag == 1) throw new IllegalStateException();
                    if (widget != parent.children[widget.index * 63131743]) {
                        if (flag == 1) throw new IllegalStateException();
                        continue;
                    }
                }
                ScriptEngine.run(ticket3, -1992248587);
            }
            EntityTicket ticket3 = registry.firstEntity((byte) 100);
            while (ticket3 != null) {
                if (flag == 1) throw new IllegalStateException();
                EntityTicket ticket4 = ticket3;
                ticket3 = registry.firstEntity((byte) 74);
                WidgetComponent widget = EntityTicket.widgetOf(ticket4, 2009836360);
                if (widget.index * 63131743 >= 0) {
                    WidgetComponent parent = EntityLookup.find(container, widget.groupId * -1502647899, (byte) 44);
                    if (null == parent) continue;
                    if (flag == 1) return;
                    if (null == parent.children) continue;
                    if (flag == 1) throw new IllegalStateException();
                    if (63131743 * widget.index >= parent.children.length) continue;
                    if (widget != parent.children[63131743 * widget.index]) {
                        if (flag == 1) throw new IllegalStateException();
                        continue;
                    }
                }
                ScriptEngine.run(ticket4, -1724521522);
            }
            int found = 0;
            for (Effect effect = registry.firstEffect((byte) 101); null != effect; effect = registry.firstEffect((byte) 1)) {
                if (flag == 1) throw new IllegalStateException();
                if (12 == effect.widget.type * -1510882375) {
                    if (flag == 1) return;
                    found = 1;
                }
                handleWidgetMenuEvent(effect, container, 1472436763);
            }
            if (found == 0 && 1 == 1229235359 * MouseState.clickMode) {
                if (flag == 1) throw new IllegalStateException();
                uiController.onCountChanged(null, 2109787976);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ad(" + ')');
        }
    }

    /**
     * Applies one click or hold effect when the queues are drained. A dynamic widget that is no
     * longer in its parent's children at its index is ignored, as is an effect with no widget. The
     * guard value -948608385 makes each branch throw or return, so callers pass other values.
     */
    void handleWidgetMenuEvent(Effect effect, ItemContainer container, int guard) {
        try {
            if (effect != null && effect.widget != null) {
                // This staleness test is the same one the drain loops apply to tickets, with an
                // extra return for an empty children array.
                if (effect.widget.index * 63131743 >= 0) {
                    WidgetComponent parent = EntityLookup.find(container, -1502647899 * effect.widget.groupId, (byte) 31);
                    if (null == parent) return;
                    if (guard == -948608385) throw new IllegalStateException();
                    if (null == parent.children) return;
                    if (guard == -948608385) throw new IllegalStateException();
                    if (parent.children.length == 0) return;
                    if (guard == -948608385) throw new IllegalStateException();
                    if (63131743 * effect.widget.index >= parent.children.length) return;
                    if (parent.children[63131743 * effect.widget.index] != effect.widget) {
                        if (guard == -948608385) return; else return;
                    }
                }
                // On a model widget (type 11), a click hit-tests the model at the stored
                // widget-relative point and reports a hit to onEntityStateSet. A hold falls
                // through to the type-12 test, which fails, so it has no effect.
                if (-1510882375 * effect.widget.type == 11) {
                    if (guard == -948608385) throw new IllegalStateException();
                    if (0 == effect.eventType * -1735555937) {
                        if (guard == -948608385) throw new IllegalStateException();
                        if (WidgetComponent.hitTestModel(effect.widget, 1605458035 * effect.x, effect.y * 213240559, 0, 0, (byte) 91)) {
                            if (guard == -948608385) throw new IllegalStateException();
                            uiController.onEntityStateSet(effect.widget, (byte) 127);
                        }
                        return;
                    }
                }
                // On an editable input field (type 12), a click calls onCountChanged with the
                // widget and presses at the point, passing whether keys 82 and 81 are held. A hold
                // extends the selection to the point. Other event types do nothing.
                if (-1510882375 * effect.widget.type == 12) {
                    if (guard == -948608385) return;
                    TextField input = effect.widget.getInputField(-619129432);
                    if (input != null) {
                        if (guard == -948608385) throw new IllegalStateException();
                        if (input.isEditable(-880967958)) {
                            if (guard == -948608385) throw new IllegalStateException();
                            switch (-1735555937 * effect.eventType) {
                                case 0:
                                    uiController.onCountChanged(effect.widget, 1750352878);
                                    input.handlePointerPress(1605458035 * effect.x, effect.y * 213240559, cacheManager.getHeldKeys(-1370068174).isHeld(82, 353603741), cacheManager.getHeldKeys(-429159985).isHeld(81, 742348860), 14704747);
                                    break;
                                case 1:
                                    input.handleDragSelection(effect.x * 1605458035, 213240559 * effect.y, -1740986807);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ap(" + ')');
        }
    }

    /**
     * Static form of openSubInterface that runs the same attach sequence on the given manager and
     * returns the new node.
     */
    public static ModalWidgetNode createWidgetEntry(WidgetManager manager, int componentId, int groupId, int modalType, ItemContainer container, EntityRegistry registry) {
        if (manager == null) manager.renderRootInterface(container, componentId, componentId, componentId, componentId, registry);
        ModalWidgetNode node = new ModalWidgetNode();
        node.nodeId = groupId * 1771210363;
        node.modalMode = -908534117 * modalType;
        // The node is keyed by componentId, the host component, so lookups during rendering and
        // trigger passes find it through the host layer's uid.
        container.tempTable.put(node, componentId);
        manager.resetModelFrames(groupId, container, -2044306888);
        WidgetComponent widget = EntityLookup.find(container, componentId, (byte) 85);
        container.revalidate((byte) 8);
        ChildLayout.relayout(container.groups[componentId >> 16], widget, false, container, registry, -1070344421);
        manager.runLoadScripts(groupId, container, -1350338802);
        manager.runWidgetScripts(ScriptTrigger.OPEN, container, -515058630);
        return node;
    }

    /**
     * Identical to discardPendingWidget: it unloads the root group when one is set and writes -1
     * in multiplied form.
     */
    public void discardPendingUpdate(ItemContainer container) {
        if (-1 != -77072447 * container.stamp) {
            container.unloadGroup(container.stamp * -77072447, -1465814359);
            container.stamp = -1130371137;
        }
    }

    /**
     * Another copy of discardPendingWidget. After it runs, runPendingScripts and the render entry
     * points find no root.
     */
    public void resetPendingWidget(ItemContainer container) {
        if (-1 != -77072447 * container.stamp) {
            container.unloadGroup(container.stamp * -77072447, -793773478);
            container.stamp = -1130371137;
        }
    }

    /**
     * Advances an in-progress widget drag once per call, driven by the container's TransferState.
     * The dragged widget (current) moves inside the container widget (pending). The drag commits
     * once it passes a dead time and a dead zone, and it ends on button release with either a drop
     * or a report of the press point.
     */
    public void handleWidgetDrag(ItemContainer container) {
        TransferState state = container.getMenuState((byte) 0);
        // With nothing pressed there is nothing to track. Otherwise the retry count goes up by one
        // per call, and the dead-time tests below compare against it.
        if (!state.hasCurrentChecked(1394014890)) return;
        state.incrementRetryChecked((byte) 19);
        int offsetX = state.getDurationAlt((byte) 34);
        int offsetY = TransferState.getDurationStatic(state, (byte) -43);
        // Only an active, dirty transfer is moved. Any other press goes to the else branch, which
        // ends a press that never became a drag.
        if (state.isActive(-1519344304) && TransferState.isDirtyStatic(state, 718275352)) {
            {
                WidgetComponent dragged = state.getCurrent(-1767002121);
                WidgetComponent dragContainer = state.getPending(-764534869);
                int containerX = state.getLastX(-375999162);
                int containerY = state.getLastYAlt((byte) -96);
                int startX = TransferState.getDelay(state, (byte) 1);
                int startY = state.getDuration(-2113254100);
                int mouseX = -38255113 * MouseState.mouseX;
                int mouseY = -2144333897 * MouseState.mouseY;
                // The grab offset keeps the grabbed point fixed under the mouse, and the clamp
                // keeps the dragged widget inside the container's box. Example: a container at x
                // 100 with width 200, a dragged width of 50, mouse x 320 and offset 10 give 310,
                // which is clamped to 100+200-50 = 250.
                int newX = mouseX - offsetX;
                int newY = mouseY - offsetY;
                if (newX < containerX) newX = containerX;
                if (1115597881 * dragged.width + newX > 1115597881 * dragContainer.width + containerX) newX = dragContainer.width * 1115597881 + containerX - dragged.width * 1115597881;
                if (newY < containerY) newY = containerY;
                if (newY + dragged.height * 293773697 > 293773697 * dragContainer.height + containerY) newY = containerY + 293773697 * dragContainer.height - 293773697 * dragged.height;
                int deltaX = newX - startX;
                int deltaY = newY - startY;
                // The drag commits (markFinished) once more than dragDeadTime checks have passed
                // and the clamped position has moved more than dragDeadZone from the start on
                // either axis. With a dead zone of 5, a move of 6 pixels counts and a move of 5
                // does not.
                int deadZone = dragged.dragDeadZone * -782836685;
                if (state.getRetryAltOne((byte) -28) > dragged.dragDeadTime * 135384009 && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) state.markFinished(-1811178912);
                {
                    // relX and relY are the position inside the container's scrolled content.
                    // onDragMove runs at once through ScriptEngine.run, not through the registry
                    // queues, on each call after the drag commits.
                    int relX = newX - containerX + -34809441 * dragContainer.scrollX;
                    int relY = dragContainer.scrollY * -41424189 + (newY - containerY);
                    if (dragged.onDragMove != null && state.isFinished((short) 15876)) ScriptEngine.run(SortKey.withArguments(Bounds.createState(dragged, -171077490), dragged.onDragMove, (byte) 2).setWidth(relX, -1278971402).setHeight(relY, (byte) 1).toEvent((byte) 56), -1434636174);
                    // Button 0 means released. A committed drag sends onDragComplete with the
                    // current drop target and reports the link. An uncommitted one reports the
                    // press point, which is start plus grab offset. clearCurrent runs in both
                    // cases, so the next press starts fresh.
                    if (0 == MouseState.currentButton * 2090434187) {
                        if (state.isFinished((short) 16045)) {
                            if (null != dragged.onDragComplete) {
                                EntityTicket event = SortKey.withTarget(SortKey.withArguments(Bounds.createState(dragged, 2055490702), dragged.onDragComplete, (byte) 2).setWidth(relX, -1691346852).setHeight(relY, (byte) 1), state.getNextChecked(271014207), (byte) 115).toEvent((byte) 50);
                                uiController.onSlotSet(event, -1336876629);
                            }
                            uiController.onEntityLinked(dragged, state.getNextChecked(271014207), -1922763908);
                        } else {
                            uiController.onVectorSet(startX + offsetX, offsetY + startY, -511275367);
                        }
                        state.clearCurrent(2146507811);
                    }
                }
            }
        } else {
            // A press that is not an active, dirty transfer ends once it has been checked more
            // than once. If it never committed and the menu has entries, the press point goes to
            // onCellUpdated.
            if (state.getRetryAltOne((byte) -22) > 1) {
                if (!state.isFinished((short) 25499) && gameState.getMenuEntryCount(658002820) > 0) uiController.onCellUpdated(offsetX + TransferState.getDelay(state, (byte) 1), offsetY + state.getDuration(-1832940626), (byte) 22);
                state.clearCurrent(2144374889);
            }
        }
    }

    /**
     * Static form of renderWidgetById: it loads the group and renders its top-level widgets inside
     * the given clip on the given manager.
     */
    public static void renderWidgetIndex(WidgetManager manager, int groupId, int minX, int minY, int maxX, int maxY, int offsetX, int offsetY, ItemContainer container, int cycle, EntityRegistry registry) {
        if (manager == null) manager.layoutWidgetById(groupId, container); else {
            if (!container.loadGroup(groupId, 1412712374)) return;
            manager.renderWidgetChildren(container.groups[groupId], 0, container.groups[groupId].length - 1, -1, -1, minX, minY, maxX, maxY, offsetX, offsetY, container, cycle, registry, (byte) -25);
        }
    }

    /**
     * Same as discardPendingWidget: it unloads the root group if one is set and marks the
     * container as having no root.
     */
    public void clearPendingWidget(ItemContainer container) {
        if (-1 != -77072447 * container.stamp) {
            container.unloadGroup(container.stamp * -77072447, -1637327880);
            container.stamp = -1130371137;
        }
    }

    /**
     * Static form of drainWidgetQueues with the same queue order, staleness tests and input-field
     * handling, run on the given manager.
     */
    public static void flushWidgetQueues(WidgetManager manager, EntityRegistry registry, ItemContainer container) {
        if (manager == null) manager.drainWidgetQueuesSimple(registry, container); else {
            EntityTicket ticket = registry.firstRemoved(-1432447279);
            while (ticket != null) {
                EntityTicket current = ticket;
                ticket = registry.firstRemoved(-1432447279);
                WidgetComponent widget = EntityTicket.widgetOf(current, 247830512);
                if (widget.index * 63131743 >= 0) {
                    WidgetComponent parent = EntityLookup.find(container, -1502647899 * widget.groupId, (byte) 39);
                    if (null == parent || parent.children == null || (63131743 * widget.index >= parent.children.length || widget != parent.children[widget.index * 63131743])) continue;
                }
                ScriptEngine.run(current, -2097672102);
            }
            EntityTicket ticket2 = EntityRegistry.activeAt(registry, -1606946478);
            while (null != ticket2) {
                EntityTicket ticket3 = ticket2;
                ticket2 = EntityRegistry.activeAt(registry, 1534126105);
                WidgetComponent widget = EntityTicket.widgetOf(ticket3, -1690394113);
                if (widget.index * 63131743 >= 0) {
                    WidgetComponent parent = EntityLookup.find(container, -1502647899 * widget.groupId, (byte) 95);
                    if (null == parent || null == parent.children || 63131743 * widget.index >= parent.children.length || widget != parent.children[widget.index * 63131743]) continue;
                }
                ScriptEngine.run(ticket3, -262789979);
            }
            EntityTicket ticket3 = registry.firstEntity((byte) 111);
            while (ticket3 != null) {
                EntityTicket ticket4 = ticket3;
                ticket3 = registry.firstEntity((byte) 29);
                WidgetComponent widget = EntityTicket.widgetOf(ticket4, 886185647);
                if (widget.index * 63131743 >= 0) {
                    WidgetComponent parent = EntityLookup.find(container, widget.groupId * -1502647899, (byte) 63);
                    if (null == parent || null == parent.children || 63131743 * widget.index >= parent.children.length || widget != parent.children[63131743 * widget.index]) continue;
                }
                ScriptEngine.run(ticket4, -863316723);
            }
            int found = 0;
            for (Effect effect = registry.firstEffect((byte) 22); null != effect; effect = registry.firstEffect((byte) 76)) {
                if (12 == effect.widget.type * -1510882375) found = 1;
                manager.handleWidgetMenuEvent(effect, container, -1744225250);
            }
            if (found == 0 && 1 == 1229235359 * MouseState.clickMode) manager.uiController.onCountChanged(null, 1970952563);
        }
    }

    /**
     * One more copy of discardPendingWidget; repeated calls leave the container with no root and
     * do nothing more.
     */
    public void dropPendingWidget(ItemContainer container) {
        if (-1 != -77072447 * container.stamp) {
            container.unloadGroup(container.stamp * -77072447, -1528241920);
            container.stamp = -1130371137;
        }
    }

    /**
     * Delegates to closeWidgetInterface with a negative flag, so a close that unloads never throws
     * on the flag check.
     */
    public void closeWidgetAltTwoAlias(ModalWidgetNode modalWidgetNode, boolean runCloseListeners, ItemContainer container) {
        closeWidgetInterface(modalWidgetNode, runCloseListeners, container, (byte) -113);
    }

    /**
     * Hands each onLoad handler of the group to onSlotCleared in array order, then calls
     * fireWidgetLoaded. That call is made on every return path except a throw, including a failed
     * load and a group id of -1, but it only posts when the group is present. The guard must be
     * below 1377666464; the callers here pass values up to 1310148379.
     */
    void runLoadScripts(int groupId, ItemContainer container, int guard) {
        try {
            // -1 is the value the root readers use for no group, so nothing is loaded or run for
            // it.
            if (groupId == -1) {
                if (guard >= 1377666464) throw new IllegalStateException();
                fireWidgetLoaded(groupId, container);
                return;
            }
            // Both branches do the same thing, so a group that cannot be loaded ends the call
            // without running any handler.
            if (!container.loadGroup(groupId, 943864010)) {
                if (guard >= 1377666464) {
                    fireWidgetLoaded(groupId, container);
                    return;
                } else {
                    fireWidgetLoaded(groupId, container);
                    return;
                }
            }
            WidgetComponent[] widgets = container.groups[groupId];
            for (int i = 0; i < widgets.length; i++) {
                if (guard >= 1377666464) throw new IllegalStateException();
                WidgetComponent widget = widgets[i];
                // Handlers are not run here. Each becomes a ticket for the listener, so the
                // listener decides when onLoad scripts execute.
                if (widget.onLoad != null) {
                    if (guard >= 1377666464) {
                        fireWidgetLoaded(groupId, container);
                        return;
                    }
                    EntityTicket event = SortKey.withArguments(Bounds.createState(widget, 841725730), widget.onLoad, (byte) 2).toEvent((byte) 8);
                    uiController.onSlotCleared(event, -1973248401);
                }
            }
            // The WidgetLoaded post comes after every onLoad ticket has been handed over.
            fireWidgetLoaded(groupId, container);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.aj(" + ')');
        }
    }

    /**
     * Attaches group groupId under component componentId and returns the node. resetModelFrames
     * also loads the new group, so the component lookup and relayout run against groups that are
     * in place. The container is revalidated before the host group is re-laid out, and onLoad
     * handlers and an OPEN pass follow.
     */
    public ModalWidgetNode openSubInterface(int componentId, int groupId, int modalType, ItemContainer container, EntityRegistry registry) {
        ModalWidgetNode node = new ModalWidgetNode();
        node.nodeId = groupId * 1771210363;
        node.modalMode = -908534117 * modalType;
        // modalMode is stored with the node; a value of 0 makes the host layer tick the registry
        // while the mouse is over it during rendering.
        container.tempTable.put(node, componentId);
        resetModelFrames(groupId, container, -1673408409);
        WidgetComponent widget = EntityLookup.find(container, componentId, (byte) 86);
        container.revalidate((byte) 8);
        // The host group is taken from the top 16 bits of componentId. Example: componentId
        // 0x00A10005 re-lays out group 161 with the component as the changed node.
        ChildLayout.relayout(container.groups[componentId >> 16], widget, false, container, registry, -760152405);
        runLoadScripts(groupId, container, -401433394);
        runWidgetScripts(ScriptTrigger.OPEN, container, 22383252);
        return node;
    }

    /**
     * Runs the same close steps as closeWidgetInterface without the WidgetClosed post, the ticket
     * purge or the flag check. runCloseListeners decides only whether the group is unloaded.
     */
    public void releaseSubInterface(ModalWidgetNode modalWidgetNode, boolean runCloseListeners, ItemContainer container) {
        int id = 2023647411 * modalWidgetNode.nodeId;
        modalWidgetNode.release();
        if (runCloseListeners) container.unloadGroup(id, -846623488);
        container.finishClose(id, 1479147290);
        runWidgetScripts(ScriptTrigger.OPEN, container, -894669533);
    }

    /**
     * Another copy of releaseSubInterface: it reads the group id, releases the node, unloads when
     * asked, finishes the close and runs an OPEN pass from the root.
     */
    public void closeSubInterface(ModalWidgetNode modalWidgetNode, boolean runCloseListeners, ItemContainer container) {
        int id = 2023647411 * modalWidgetNode.nodeId;
        modalWidgetNode.release();
        if (runCloseListeners) container.unloadGroup(id, 566771252);
        container.finishClose(id, 632232789);
        runWidgetScripts(ScriptTrigger.OPEN, container, -1304817961);
    }

    /**
     * Another copy of releaseSubInterface. The group id has to be read before release(), as in the
     * other close methods.
     */
    public void dismissSubInterface(ModalWidgetNode modalWidgetNode, boolean runCloseListeners, ItemContainer container) {
        int id = 2023647411 * modalWidgetNode.nodeId;
        modalWidgetNode.release();
        if (runCloseListeners) container.unloadGroup(id, 288952925);
        container.finishClose(id, 1007249099);
        runWidgetScripts(ScriptTrigger.OPEN, container, -1088057362);
    }

    /**
     * Performs the same move as replaceWidget without the flag argument.
     */
    public void moveWidget(int oldId, int newId, ItemContainer container, EntityRegistry registry) {
        ModalWidgetNode oldNode = (ModalWidgetNode) container.tempTable.get(oldId);
        ModalWidgetNode newNode = (ModalWidgetNode) container.tempTable.get(newId);
        // The notify expression states the unload rule in one line: the displaced group is
        // unloaded unless the moved node shows the same group.
        if (null != newNode) closeWidgetInterface(newNode, oldNode == null || oldNode.nodeId * 2023647411 != newNode.nodeId * 2023647411, container, (byte) -88);
        if (oldNode != null) {
            oldNode.release();
            container.tempTable.put(oldNode, newId);
        }
        WidgetComponent widget = EntityLookup.find(container, newId, (byte) 92);
        if (null != widget) ChildLayout.relayout(container.groups[widget.uid * -1163656551 >>> 16], widget, true, container, registry, -1423804462);
        runWidgetScripts(ScriptTrigger.OPEN, container, -192286525);
    }

    /**
     * Another copy of reRenderWidget: it resets tooltip and transfer state, captures the mouse and
     * renders the root over (0,0)-(width,height).
     */
    public void renderRootInterface(ItemContainer container, int width, int height, int cycle, int wheelRotation, EntityRegistry registry) {
        container.tooltips(256966096).reset((byte) -103);
        TransferState.resetStatic(container.getMenuState((byte) 0), -624973020);
        if (-1 == -77072447 * container.stamp) return;
        DragState.capture(dragState, MouseState.currentButton * 2090434187, MouseState.mouseX * -38255113, MouseState.mouseY * -2144333897, MouseState.clickMode * 1229235359, MouseState.pressX * 1422993977, MouseState.pressY * 1243590197, wheelRotation, 3392313);
        renderWidgetById(-77072447 * container.stamp, 0, 0, width, height, 0, 0, container, cycle, registry, (byte) 69);
    }

    /**
     * Scrollbar input for a bar whose top-left corner is (x, y), 16 pixels wide and height tall,
     * scrolling content scrollHeight tall. An up arrow occupies the top 16 by 16, a down arrow the
     * bottom 16 by 16, and the thumb track lies between them. Clicks change widget.scrollY. A
     * wheel movement over the widget or bar adds the scroll delta.
     */
    public static void handleScrollbarDrag(WidgetManager manager, WidgetComponent widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, ItemContainer container) {
        if (manager == null) manager.discardPendingWidget(container, x); else {
            int grabMargin;
            // After a thumb grab on the previous call, the thumb's hit area widens by 32 pixels on
            // each side, so a drag that strays sideways keeps hold. Example: a bar at x 300
            // normally takes 300..315 and takes 268..347 while grabbed.
            if (container.scrollbarGrabbed) grabMargin = 32; else grabMargin = 0;
            // The flag lives on the container and each call clears it, so it stays set only while
            // each call lands on the thumb track.
            container.scrollbarGrabbed = false;
            // Input counts only while button 1 is held, or button 4 when the alternate button is
            // enabled.
            if (manager.dragState.getHeldButton(-361602593) == 1 || !manager.gameState.isAltButtonDisabled(-1240968793) && manager.dragState.getHeldButton(-361602593) == 4) {
                // The two arrows subtract constants of opposite sign, so they step scrollY in
                // opposite directions by the same amount per call.
                if (mouseX >= x && mouseX < 16 + x && mouseY >= y && mouseY < y + 16) {
                    widget.scrollY -= -299739220;
                } else if (mouseX >= x && (mouseX < 16 + x && (mouseY >= y + height - 16 && mouseY < y + height))) {
                    widget.scrollY -= 299739220;
                } else if (mouseX >= x - grabMargin && mouseX < grabMargin + (x + 16) && mouseY >= 16 + y && mouseY < height + y - 16) {
                    // Thumb size is proportional to the visible share of the content, with a
                    // minimum of 8. Example: height 100 and scrollHeight 400 give 100*68/400 = 17,
                    // while scrollHeight 1000 gives 6, which is raised to 8.
                    int thumbHeight = height * (height - 32) / scrollHeight;
                    if (thumbHeight < 8) thumbHeight = 8;
                    // This centres the thumb on the mouse. With height 100 and scrollHeight 400
                    // (thumb 17), the value is 300*(mouseY-y-24)/51, so mouseY at y+24 gives 0 and
                    // y+75 gives 300, the full scroll range.
                    widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumbHeight / 2) / (height - 32 - thumbHeight) * -1148676629;
                    container.scrollbarGrabbed = true;
                }
            }
            // The wheel area runs from x minus the widget width, which is the widget's left edge
            // since callers pass its right edge as x, to the bar's right edge, and includes the
            // bottom row at y+height.
            if (manager.dragState.getScrollDelta((byte) -23) != 0 && (mouseX >= x - widget.width * 1115597881 && mouseY >= y) && (mouseX < 16 + x && mouseY <= y + height)) {
                widget.scrollY += manager.dragState.getScrollDelta((byte) -36) * -150840753;
            }
        }
    }

    /**
     * Same sequence as openRootInterface without the catch: it stores the root, loads it at the
     * given size, resets model frames and runs load scripts.
     */
    public void loadRootInterface(int groupId, int width, int height, ItemContainer container, EntityRegistry registry) {
        container.stamp = groupId * 1130371137;
        WidgetLoader.load(container.stamp * -77072447, width, height, false, container, registry, (short) 217);
        resetModelFrames(groupId, container, -1710425320);
        runLoadScripts(-77072447 * container.stamp, container, -34121923);
    }

    /**
     * Same as renderWidgetById without the flag: it loads the group and renders its top-level
     * widgets inside the clip.
     */
    void renderGroup(int groupId, int minX, int minY, int maxX, int maxY, int offsetX, int offsetY, ItemContainer container, int cycle, EntityRegistry registry) {
        if (!container.loadGroup(groupId, 562789226)) return;
        renderWidgetChildren(container.groups[groupId], 0, container.groups[groupId].length - 1, -1, -1, minX, minY, maxX, maxY, offsetX, offsetY, container, cycle, registry, (byte) -41);
    }

    /**
     * Another copy of drainWidgetQueues with the same three queues, staleness tests and effect
     * handling.
     */
    public void drainWidgetQueuesSimple(EntityRegistry registry, ItemContainer container) {
        EntityTicket ticket = registry.firstRemoved(-1432447279);
        while (ticket != null) {
            EntityTicket current = ticket;
            ticket = registry.firstRemoved(-1432447279);
            WidgetComponent widget = EntityTicket.widgetOf(current, -764734020);
            if (widget.index * 63131743 >= 0) {
                WidgetComponent parent = EntityLookup.find(container, -1502647899 * widget.groupId, (byte) 122);
                if (null == parent || parent.children == null || (63131743 * widget.index >= parent.children.length || widget != parent.children[widget.index * 63131743])) continue;
            }
            ScriptEngine.run(current, -1518596918);
        }
        EntityTicket ticket2 = EntityRegistry.activeAt(registry, -1618186875);
        while (null != ticket2) {
            EntityTicket ticket3 = ticket2;
            ticket2 = EntityRegistry.activeAt(registry, -1672572561);
            WidgetComponent widget = EntityTicket.widgetOf(ticket3, -883464418);
            if (widget.index * 63131743 >= 0) {
                WidgetComponent parent = EntityLookup.find(container, -1502647899 * widget.groupId, (byte) 67);
                if (null == parent || null == parent.children || 63131743 * widget.index >= parent.children.length || widget != parent.children[widget.index * 63131743]) continue;
            }
            ScriptEngine.run(ticket3, -919736810);
        }
        EntityTicket ticket3 = registry.firstEntity((byte) 117);
        while (ticket3 != null) {
            EntityTicket ticket4 = ticket3;
            ticket3 = registry.firstEntity((byte) 14);
            WidgetComponent widget = EntityTicket.widgetOf(ticket4, 1795899255);
            if (widget.index * 63131743 >= 0) {
                WidgetComponent parent = EntityLookup.find(container, widget.groupId * -1502647899, (byte) 80);
                if (null == parent || null == parent.children || 63131743 * widget.index >= parent.children.length || widget != parent.children[63131743 * widget.index]) continue;
            }
            ScriptEngine.run(ticket4, -1603499491);
        }
        int found = 0;
        for (Effect effect = registry.firstEffect((byte) 110); null != effect; effect = registry.firstEffect((byte) 10)) {
            if (12 == effect.widget.type * -1510882375) found = 1;
            handleWidgetMenuEvent(effect, container, -1853435511);
        }
        if (found == 0 && 1 == 1229235359 * MouseState.clickMode) uiController.onCountChanged(null, 1692985201);
    }

    /**
     * Static form of runWidgetScriptsArray for the given manager. Children and sub-interfaces are
     * handled through the manager's own flag-checked methods.
     */
    public static void runWidgetListeners(WidgetManager manager, WidgetComponent[] widgets, ScriptTrigger trigger, ItemContainer container) {
        if (manager == null) manager.runPendingScripts(trigger, container); else {
            for (int i = 0; i < widgets.length; i++) {
                WidgetComponent widget = widgets[i];
                if (null != widget) {
                    if (0 == widget.type * -1510882375) {
                        if (null != widget.children) {
                            manager.runWidgetScriptsArray(widget.children, trigger, container, (byte) 3);
                        }
                        if (63131743 * widget.index == -1) {
                            ModalWidgetNode node = (ModalWidgetNode) container.tempTable.get(-1163656551 * widget.uid);
                            if (node != null) manager.runScriptsByIdChecked(node.nodeId * 2023647411, trigger, container, (byte) -41);
                        }
                    }
                    if (ScriptTrigger.CLOSE == trigger && null != widget.onClose) {
                        EntityTicket event = SortKey.withArguments(Bounds.createState(widget, 1902572016), widget.onClose, (byte) 2).toEvent((byte) 71);
                        manager.uiController.onSlotSet(event, -1934930606);
                    }
                    // The onOpen2 staleness test looks up the parent by the widget's own uid,
                    // while the drain loops look it up by groupId.
                    if (trigger == ScriptTrigger.OPEN && null != widget.onOpen2) {
                        if (widget.index * 63131743 >= 0) {
                            WidgetComponent parent = EntityLookup.find(container, -1163656551 * widget.uid, (byte) 97);
                            if (null == parent || parent.children == null || widget.index * 63131743 >= parent.children.length || widget != parent.children[widget.index * 63131743]) continue;
                        }
                        EntityTicket event = SortKey.withArguments(Bounds.createState(widget, 460157621), widget.onOpen2, (byte) 2).toEvent((byte) 105);
                        manager.uiController.onSlotSet(event, -1714527610);
                    }
                }
            }
        }
    }

    /**
     * Static copy of handleWidgetInput that runs on the given manager, including the WidgetDrag
     * post from handleWidgetDragStart. The flag must be 0.
     */
    public static void handleWidgetScroll(WidgetManager manager, ItemContainer container, byte flag) {
        if (manager == null) manager.handleWidgetInput(container, flag);
        // The WidgetDrag check runs before this method increments the retry count;
        // handleWidgetDragStart adds 1 to agree with the count after that increment.
        manager.handleWidgetDragStart(container);
        try {
            TransferState state = container.getMenuState((byte) 0);
            if (!state.hasCurrentChecked(1663421763)) return;
            state.incrementRetryChecked((byte) 19);
            int offsetX = state.getDurationAlt((byte) 4);
            int offsetY = TransferState.getDurationStatic(state, (byte) -86);
            if (state.isActive(1475678285)) {
                // A nonzero flag returns here, before an active transfer is moved.
                if (flag != 0) return;
                if (TransferState.isDirtyStatic(state, -307638323)) {
                    WidgetComponent dragged = state.getCurrent(-1516943161);
                    WidgetComponent dragContainer = state.getPending(1901590269);
                    int containerX = state.getLastX(48117700);
                    int containerY = state.getLastYAlt((byte) -11);
                    int startX = TransferState.getDelay(state, (byte) 1);
                    int startY = state.getDuration(-1597679967);
                    int mouseX = -38255113 * MouseState.mouseX;
                    int mouseY = -2144333897 * MouseState.mouseY;
                    int newX = mouseX - offsetX;
                    int newY = mouseY - offsetY;
                    if (newX < containerX) newX = containerX;
                    if (1115597881 * dragged.width + newX > 1115597881 * dragContainer.width + containerX) newX = dragContainer.width * 1115597881 + containerX - dragged.width * 1115597881;
                    if (newY < containerY) {
                        if (flag != 0) return;
                        newY = containerY;
                    }
                    if (newY + dragged.height * 293773697 > 293773697 * dragContainer.height + containerY) {
                        if (flag != 0) throw new IllegalStateException();
                        newY = containerY + 293773697 * dragContainer.height - 293773697 * dragged.height;
                    }
                    int deltaX = newX - startX;
                    int deltaY = newY - startY;
                    int deadZone = dragged.dragDeadZone * -782836685;
                    if (state.getRetryAltOne((byte) 9) > dragged.dragDeadTime * 135384009) {
                        if (deltaX > deadZone) state.markFinished(-1717841667); else if (flag != 0) throw new IllegalStateException(); else if (deltaX >= -deadZone) {
                            if (flag != 0) throw new IllegalStateException();
                            if (deltaY > deadZone) state.markFinished(-1717841667); else if (flag != 0) return; else if (deltaY < -deadZone) {
                                if (flag != 0) throw new IllegalStateException();
                                state.markFinished(-1717841667);
                            }
                        } else {
                            state.markFinished(-1717841667);
                        }
                    }
                    int relX = newX - containerX + -34809441 * dragContainer.scrollX;
                    int relY = dragContainer.scrollY * -41424189 + (newY - containerY);
                    if (dragged.onDragMove != null) {
                        if (flag != 0) throw new IllegalStateException();
                        if (state.isFinished((short) 3311)) ScriptEngine.run(SortKey.withArguments(Bounds.createState(dragged, 607173943), dragged.onDragMove, (byte) 2).setWidth(relX, -1985090638).setHeight(relY, (byte) 1).toEvent((byte) 120), -743728140);
                    }
                    if (0 == MouseState.currentButton * 2090434187) {
                        if (flag != 0) throw new IllegalStateException();
                        if (state.isFinished((short) 15535)) {
                            if (flag != 0) throw new IllegalStateException();
                            if (null != dragged.onDragComplete) {
                                if (flag != 0) throw new IllegalStateException();
                                EntityTicket event = SortKey.withTarget(SortKey.withArguments(Bounds.createState(dragged, 552092874), dragged.onDragComplete, (byte) 2).setWidth(relX, -1652226865).setHeight(relY, (byte) 1), state.getNextChecked(271014207), (byte) 90).toEvent((byte) 122);
                                manager.uiController.onSlotSet(event, -1670979320);
                            }
                            manager.uiController.onEntityLinked(dragged, state.getNextChecked(271014207), -2046971986);
                        } else {
                            manager.uiController.onVectorSet(startX + offsetX, offsetY + startY, -511275367);
                        }
                        state.clearCurrent(2123816356);
                    }
                    return;
                } else {
                    if (flag != 0) throw new IllegalStateException();
                }
            }
            if (state.getRetryAltOne((byte) 4) > 1) {
                if (flag != 0) return;
                if (!state.isFinished((short) 2082)) {
                    if (flag != 0) throw new IllegalStateException();
                    if (manager.gameState.getMenuEntryCount(658002820) > 0) manager.uiController.onCellUpdated(offsetX + TransferState.getDelay(state, (byte) 1), offsetY + state.getDuration(-1852585598), (byte) 112);
                }
                state.clearCurrent(2137302152);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.au(" + ')');
        }
    }

    /**
     * Same scrollbar input as handleScrollbarDrag, as an instance method that reads this manager's
     * dragState and gameState.
     */
    void applyVerticalScroll(WidgetComponent widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, ItemContainer container) {
        {
            int grabMargin;
            if (container.scrollbarGrabbed) grabMargin = 32; else grabMargin = 0;
            container.scrollbarGrabbed = false;
            if (dragState.getHeldButton(-361602593) == 1 || !gameState.isAltButtonDisabled(61514311) && dragState.getHeldButton(-361602593) == 4) {
                if (mouseX >= x && (mouseX < 16 + x && (mouseY >= y && mouseY < y + 16))) widget.scrollY -= -299739220; else if (mouseX >= x && mouseX < 16 + x && (mouseY >= y + height - 16 && mouseY < y + height)) widget.scrollY -= 299739220; else if (mouseX >= x - grabMargin && (mouseX < grabMargin + (x + 16) && (mouseY >= 16 + y && mouseY < height + y - 16))) {
                    int thumbHeight = height * (height - 32) / scrollHeight;
                    if (thumbHeight < 8) thumbHeight = 8;
                    widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumbHeight / 2) / (height - 32 - thumbHeight) * -1148676629;
                    container.scrollbarGrabbed = true;
                }
            }
            if (dragState.getScrollDelta((byte) -13) != 0 && (mouseX >= x - widget.width * 1115597881 && mouseY >= y && (mouseX < 16 + x && mouseY <= y + height))) {
                widget.scrollY += dragState.getScrollDelta((byte) -70) * -150840753;
            }
        }
    }

    /**
     * Same as runScriptsById: it loads the group and runs the trigger pass over its widgets, or
     * does nothing if it cannot be loaded.
     */
    void runScriptsByIdAlt(int groupId, ScriptTrigger trigger, ItemContainer container) {
        {
            if (!container.loadGroup(groupId, 1242108226)) return;
            runWidgetScriptsArray(container.groups[groupId], trigger, container, (byte) 3);
        }
    }

    /**
     * Another copy of the scrollbar input in handleScrollbarDrag, with the same arrow, thumb and
     * wheel areas.
     */
    void applyScrollStep(WidgetComponent widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, ItemContainer container) {
        {
            int grabMargin;
            if (container.scrollbarGrabbed) grabMargin = 32; else grabMargin = 0;
            container.scrollbarGrabbed = false;
            if (dragState.getHeldButton(-361602593) == 1 || !gameState.isAltButtonDisabled(-1442780434) && dragState.getHeldButton(-361602593) == 4) {
                if (mouseX >= x && mouseX < 16 + x && mouseY >= y && mouseY < y + 16) widget.scrollY -= -299739220; else if (mouseX >= x && (mouseX < 16 + x && mouseY >= y + height - 16 && mouseY < y + height)) widget.scrollY -= 299739220; else if (mouseX >= x - grabMargin && (mouseX < grabMargin + (x + 16) && mouseY >= 16 + y) && mouseY < height + y - 16) {
                    int thumbHeight = height * (height - 32) / scrollHeight;
                    if (thumbHeight < 8) thumbHeight = 8;
                    widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumbHeight / 2) / (height - 32 - thumbHeight) * -1148676629;
                    container.scrollbarGrabbed = true;
                }
            }
            if (dragState.getScrollDelta((byte) -92) != 0 && (mouseX >= x - widget.width * 1115597881 && (mouseY >= y && mouseX < 16 + x)) && mouseY <= y + height) {
                widget.scrollY += dragState.getScrollDelta((byte) -17) * -150840753;
            }
        }
    }

    /**
     * Writes each direct child's render position and parent id before the main loop of
     * renderWidgetChildren goes over the same range. It filters only by parent and isSelfHidden,
     * not by isVisible or clipping, so positions are also set for widgets the render loop then
     * skips.
     */
    public void updateWidgetPositions(WidgetComponent[] widgets, int start, int end, int groupId, int childIndex, int minX, int minY, int maxX, int maxY, int offsetX, int offsetY, ItemContainer container, int cycle, EntityRegistry registry) {
        for (int i = start; i <= end; ++i) {
            WidgetComponent widget = widgets[i];
            if (widget == null || widget.groupId * -1502647899 != groupId || widget.childIndex * 653784551 != childIndex || widget.isSelfHidden()) continue;
            // Top-level widgets (groupId -1) keep whatever parent id they had; only nested widgets
            // take the parent's uid here.
            if (groupId != -1) widget.setParentId(groupId);
            int renderX = offsetX + widget.getRelativeX();
            int renderY = offsetY + widget.getRelativeY();
            widget.setRenderX(renderX);
            widget.setRenderY(renderY);
            // A static layer hosting a sub-interface becomes the parent of that group's top-level
            // widgets. The sub group's own positions are written later, when the render loop
            // reaches it through renderWidgetById.
            if (widget.getType() == 0 && widget.getIndex() == -1) {
                ModalWidgetNode node = (ModalWidgetNode) container.tempTable.get(widget.getId());
                if (node != null) {
                    int id = widget.getId();
                    int subGroupId = node.getId();
                    // children of an attached sub-interface adopt this widget as their parent
                    for (final WidgetComponent child : container.groups[subGroupId]) {
                        if (child.groupId * -1502647899 == -1) {
                            child.setParentId(id);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs a trigger pass over the root group when one is set; otherwise it does nothing.
     */
    public void runPendingScripts(ScriptTrigger trigger, ItemContainer container) {
        if (-1 != -77072447 * container.stamp) {
            runScriptsByIdChecked(-77072447 * container.stamp, trigger, container, (byte) -46);
        }
    }

    /**
     * Another copy of runScriptsById, keyed by a group index.
     */
    void runScriptsByIndex(int index, ScriptTrigger trigger, ItemContainer container) {
        if (!container.loadGroup(index, 104081870)) return;
        runWidgetScriptsArray(container.groups[index], trigger, container, (byte) 3);
    }

    /**
     * Main per-level render pass, reached from every render entry point through renderWidgetById.
     * It processes widgets[start..end] that belong to the parent named by groupId and childIndex,
     * then recurses into layers and hosted sub-interfaces, carrying the clip (minX..maxX,
     * minY..maxY) and origin (offsetX, offsetY) downward.
     */
    void renderWidgetChildren(WidgetComponent[] widgets, int start, int end, int groupId, int childIndex, int minX, int minY, int maxX, int maxY, int offsetX, int offsetY, ItemContainer container, int cycle, EntityRegistry registry, byte flag) {
        // Positions and parent ids for this level are written before any input or child rendering,
        // so handlers queued below and deeper levels see this frame's coordinates.
        updateWidgetPositions(widgets, start, end, groupId, childIndex, minX, minY, maxX, maxY, offsetX, offsetY, container, cycle, registry);
        {
            try {
                // Read once for the whole level; later checks call gameState.isMenuOpen again.
                boolean menuOpen = gameState.isMenuOpen((byte) 0);
                FlagSet heldKeys = cacheManager.getHeldKeys(94586861);
                for (int i = start; i <= end; ++i) {
                    // The flag must stay below 9, because every check on it throws or returns
                    // otherwise. All callers here pass negative bytes.
                    if (flag >= 9) throw new IllegalStateException();
                    WidgetComponent widget = widgets[i];
                    if (widget == null) {
                        if (flag >= 9) throw new IllegalStateException();
                        continue;
                    }
                    // A widget goes on only when it belongs to this parent and index and isVisible
                    // accepts it.
                    if (-1502647899 * widget.groupId != groupId) continue;
                    if (flag >= 9) return;
                    if (653784551 * widget.childIndex != childIndex || !ItemContainer.isVisible(container, widget, (byte) -45)) continue;
                    // Hidden dynamic widgets are skipped. Among static ones only layers are
                    // checked, and a hidden layer still goes on when the tooltip state contains
                    // it.
                    if (widget.dynamic) {
                        if (container.isHidden(widget, (byte) 0)) continue;
                    } else if (widget.type * -1510882375 == 0) {
                        if (flag >= 9) throw new IllegalStateException();
                        if (!container.tooltips(1645420575).contains(widget, (byte) 68)) {
                            if (flag >= 9) return;
                            if (container.isHidden(widget, (byte) 0)) {
                                if (flag >= 9) throw new IllegalStateException();
                                continue;
                            }
                        }
                    }
                    // When a model widget's load state is ready, a dirty model re-lays out its
                    // children and refreshes definition slot 3, and onOpen is queued every such
                    // frame.
                    if (-1510882375 * widget.type == 11) {
                        if (WalkingEntity.processLoadState(widget, container.loadState, cacheManager.getModelContext((byte) 7))) {
                            if (flag >= 9) throw new IllegalStateException();
                            if (widget.isModelDirty(1355775728)) {
                                if (flag >= 9) throw new IllegalStateException();
                                ChildLayout.relayout(widget.children, widget, true, container, registry, -1178832808);
                                widget.getAppearance(-1626603432).getDefinition((byte) -113).setSlot(3, MathUtil.computeSeed(widget.getAppearance(-1626603432), 1235443706), (byte) 10);
                            }
                            if (null != widget.onOpen) {
                                if (flag >= 9) throw new IllegalStateException();
                                EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1821758521), widget.onOpen, (byte) 2).toEvent((byte) 13), 1697206599);
                            }
                        }
                    } else if (12 == widget.type * -1510882375) widget.updateInputField(container, 1317942401);
                    int x = widget.x * 744286069 + offsetX;
                    int y = offsetY + 1570844829 * widget.y;
                    int bottom;
                    int left;
                    int top;
                    int right;
                    // The corner sort and +1 make a type 9 span inclusive in both directions. For
                    // example, y 50 with height -10 sorts to 40..50 and clips with bottom 51.
                    if (9 == -1510882375 * widget.type) {
                        if (flag >= 9) return;
                        int x1 = x;
                        int y1 = y;
                        int x2 = 1115597881 * widget.width + x;
                        int y2 = y + widget.height * 293773697;
                        if (x2 < x1) {
                            if (flag >= 9) throw new IllegalStateException();
                            int tmp = x1;
                            x1 = x2;
                            x2 = tmp;
                        }
                        if (y2 < y1) {
                            if (flag >= 9) throw new IllegalStateException();
                            int tmp = y1;
                            y1 = y2;
                            y2 = tmp;
                        }
                        // Without the increment, a span of zero width or height would clip to an
                        // empty box and could be dropped as clipped out.
                        x2++;
                        y2++;
                        int clampLeft;
                        if (x1 > minX) {
                            if (flag >= 9) throw new IllegalStateException();
                            clampLeft = x1;
                        } else clampLeft = minX;
                        left = clampLeft;
                        int clampTop;
                        if (y1 > minY) {
                            if (flag >= 9) return;
                            clampTop = y1;
                        } else clampTop = minY;
                        top = clampTop;
                        right = x2 < maxX ? x2 : maxX;
                        int clampBottom;
                        if (y2 < maxY) {
                            if (flag >= 9) throw new IllegalStateException();
                            clampBottom = y2;
                        } else clampBottom = maxY;
                        bottom = clampBottom;
                    } else {
                        int x2 = widget.width * 1115597881 + x;
                        int y2 = widget.height * 293773697 + y;
                        int clampLeft;
                        if (x > minX) {
                            if (flag >= 9) throw new IllegalStateException();
                            clampLeft = x;
                        } else clampLeft = minX;
                        left = clampLeft;
                        int clampTop;
                        if (y > minY) {
                            if (flag >= 9) throw new IllegalStateException();
                            clampTop = y;
                        } else clampTop = minY;
                        top = clampTop;
                        int clampRight;
                        if (x2 < maxX) {
                            if (flag >= 9) throw new IllegalStateException();
                            clampRight = x2;
                        } else clampRight = maxX;
                        right = clampRight;
                        bottom = y2 < maxY ? y2 : maxY;
                    }
                    // Called for every widget past the visibility filter, before any clip test,
                    // with its absolute position.
                    container.getMenuState((byte) 0).updatePendingPlain(widget, x, y);
                    int listening = 0;
                    if (widget.hasListener) {
                        if (flag >= 9) throw new IllegalStateException();
                        // Example with scope 2 and revision 161: a widget whose uid product is
                        // 0x00A10007 listens, while one in group 162 does not. Scope 3 with
                        // revision 0x00A10007 admits only that component.
                        switch (container.scopeMode * -698898037) {
                            case 0:
                                listening = 1;
                                break;
                            case 2:
                                if (-1163656551 * widget.uid >>> 16 == -336184109 * container.revision) {
                                    if (flag >= 9) return;
                                    listening = 1;
                                }
                                break;
                            case 3:
                                if (-1163656551 * widget.uid == container.revision * -336184109) listening = 1;
                                break;
                            default:
                                break;
                        }
                    }
                    if (listening == 0) {
                        if (flag >= 9) return;
                        if (widget.dynamic) {
                            if (flag >= 9) throw new IllegalStateException();
                            if (left >= right) continue;
                            if (flag >= 9) throw new IllegalStateException();
                            if (top >= bottom) {
                                if (flag >= 9) throw new IllegalStateException();
                                continue;
                            }
                        }
                    }
                    // A scrollable dynamic widget under the snapshot mouse ticks the registry and
                    // the retry check, and calls onTick unless a menu was open when the level
                    // began; a hoverable one calls cleanupEntities.
                    if (widget.dynamic) {
                        if (widget.scrollable) {
                            if (dragState.getMouseX((byte) 25) >= left) {
                                if (flag >= 9) throw new IllegalStateException();
                                if (dragState.getMouseY(-391255169) >= top) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (dragState.getMouseX((byte) 84) < right && dragState.getMouseY(308056551) < bottom) {
                                        registry.tickEntities(1763721559);
                                        container.getMenuState((byte) 0).checkRetry((byte) -22);
                                        if (!menuOpen) {
                                            if (flag >= 9) return;
                                            uiController.onTick(891814198);
                                        }
                                    }
                                }
                            }
                        } else if (widget.hoverable) {
                            if (flag >= 9) throw new IllegalStateException();
                            if (dragState.getMouseX((byte) 27) >= left) {
                                if (flag >= 9) throw new IllegalStateException();
                                if (dragState.getMouseY(121629884) >= top && dragState.getMouseX((byte) 9) < right) {
                                    if (flag >= 9) return;
                                    if (dragState.getMouseY(78121091) < bottom) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        registry.cleanupEntities(-810050472);
                                    }
                                }
                            }
                        }
                    }
                    int mouseX = dragState.getMouseX((byte) 45);
                    int mouseY = dragState.getMouseY(844620399);
                    // A click this frame moves the test point to the click position. The nested
                    // ifs that follow compute the same half-open box test as renderWidgetArray.
                    if (dragState.getClickButton(1784200476) != 0) {
                        if (flag >= 9) throw new IllegalStateException();
                        mouseX = dragState.getClickX((byte) 60);
                        mouseY = dragState.getClickY(1997119720);
                    }
                    boolean insideResult;
                    if (mouseX >= left) {
                        if (flag >= 9) throw new IllegalStateException();
                        if (mouseY >= top && mouseX < right) {
                            if (flag >= 9) throw new IllegalStateException();
                            if (mouseY < bottom) {
                                if (flag >= 9) return;
                                insideResult = true;
                            } else insideResult = false;
                        } else insideResult = false;
                    } else insideResult = false;
                    boolean inside = insideResult;
                    // Action 1337 reports the mouse point and the clip's top-left corner. Neither
                    // 1337 nor 1338 reaches the key ops, listeners, scrollbars or child recursion
                    // in the final else.
                    if (widget.actionType * -90794217 == 1337) {
                        if (flag >= 9) throw new IllegalStateException();
                        if (!gameState.isViewportDisabled((byte) -2)) {
                            if (flag >= 9) throw new IllegalStateException();
                            if (!menuOpen) {
                                if (flag >= 9) throw new IllegalStateException();
                                if (inside) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    uiController.onBoundsChanged(mouseX, mouseY, left, top, -113743310);
                                }
                            }
                        }
                    } else if (1338 == -90794217 * widget.actionType) {
                        if (flag >= 9) throw new IllegalStateException();
                        NodeUtil.drawMinimap(widget, x, y, (byte) 84);
                    } else {
                        // World-map widgets (action 1400) update hover every frame using the full
                        // widget size, and get clicks inside the clip while no menu is open; other
                        // types call onStateApplied there.
                        if (1400 == widget.actionType * -90794217) {
                            if (flag >= 9) return;
                            cacheManager.getWorldMap(1601996065).updateHover(mouseX, mouseY, inside, x, y, widget.width * 1115597881, widget.height * 293773697, (byte) 79);
                        }
                        if (!menuOpen && inside) {
                            if (flag >= 9) throw new IllegalStateException();
                            if (-90794217 * widget.actionType == 1400) {
                                if (flag >= 9) throw new IllegalStateException();
                                WidgetManagerHelper.handleWorldMapClick(cacheManager.getWorldMap(454138964), x, y, widget.width * 1115597881, 293773697 * widget.height, mouseX, mouseY, -757606060);
                            } else {
                                uiController.onStateApplied(widget, (byte) -37);
                            }
                        }
                        if (listening != 0) {
                            // Buffer2 op matching works the same way as in renderWidgetArray. A fresh
                            // press matches, a held key also matches once cooldowns exists, and a
                            // cooldown in the future stops the row. A failed modifier check moves
                            // on to the next key code.
                            for (int op = 0; op < widget.opCodes.length; ++op) {
                                if (flag >= 9) throw new IllegalStateException();
                                int matched = 0;
                                int triggered = 0;
                                if (matched == 0) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (null != widget.opCodes[op]) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        for (int k = 0; k < widget.opCodes[op].length; ++k) {
                                            if (flag >= 9) throw new IllegalStateException();
                                            boolean held = false;
                                            if (null != widget.cooldowns) {
                                                if (flag >= 9) throw new IllegalStateException();
                                                held = heldKeys.isHeld(widget.opCodes[op][k], 1030177718);
                                            }
                                            if (!KeyboardEvents.isPressed(cacheManager.getKeyboard((byte) 29), widget.opCodes[op][k], 1520410371)) {
                                                if (!held) continue;
                                                if (flag >= 9) throw new IllegalStateException();
                                            }
                                            matched = 1;
                                            if (widget.cooldowns != null) {
                                                if (flag >= 9) throw new IllegalStateException();
                                                if (widget.cooldowns[op] > cycle) break;
                                                if (flag >= 9) throw new IllegalStateException();
                                            }
                                            byte modifiers = widget.opFlags[op][k];
                                            if (modifiers != 0) {
                                                if (flag >= 9) throw new IllegalStateException();
                                                if ((modifiers & 8) != 0) {
                                                    if (heldKeys.isHeld(86, -207049828) || heldKeys.isHeld(82, -227637202)) continue;
                                                    if (heldKeys.isHeld(81, 53705378)) {
                                                        if (flag >= 9) throw new IllegalStateException();
                                                        continue;
                                                    }
                                                }
                                                if (0 != (modifiers & 2)) {
                                                    if (flag >= 9) throw new IllegalStateException();
                                                    if (!heldKeys.isHeld(86, 2129917571)) {
                                                        if (flag >= 9) throw new IllegalStateException();
                                                        continue;
                                                    }
                                                }
                                                if ((modifiers & 1) != 0) {
                                                    if (flag >= 9) throw new IllegalStateException();
                                                    if (!heldKeys.isHeld(82, 125044319)) continue;
                                                }
                                                if ((modifiers & 4) != 0) {
                                                    if (flag >= 9) throw new IllegalStateException();
                                                    if (!heldKeys.isHeld(81, -99888740)) {
                                                        if (flag >= 9) throw new IllegalStateException();
                                                        continue;
                                                    }
                                                }
                                            }
                                            triggered = 1;
                                            break;
                                        }
                                    }
                                }
                                // Rows 0 to 9 report op row+1 with uid, index and extra. Row 10
                                // first calls onFlagChanged, then reports a targeted action with
                                // the container's name and flags. Higher rows only start a
                                // cooldown.
                                if (triggered != 0) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (op < 10) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        uiController.onLabelChanged(1 + op, -1163656551 * widget.uid, widget.index * 63131743, widget.extra * 2073671441, "", -510577957);
                                    } else if (op == 10) {
                                        if (flag >= 9) return;
                                        uiController.onFlagChanged((byte) -80);
                                        String spellName = container.getName(widget, (byte) -124);
                                        if (spellName == null) {
                                            if (flag >= 9) throw new IllegalStateException();
                                            spellName = Strings.emptyName;
                                        }
                                        String label = new StringBuilder().append(widget.name).append(TextFormat.colorTag(16777215, (byte) 101)).toString();
                                        int clickMask = container.getFlags(widget, (byte) 0);
                                        uiController.onRegionChanged(-1163656551 * widget.uid, 63131743 * widget.index, ClickMask.targetMask(clickMask, -2126468581), widget.extra * 2073671441, spellName, label, (byte) 104);
                                    }
                                    // The cooldown arrays are created on the first trigger; until
                                    // then a held key does not match.
                                    int delay = widget.opDelays[op];
                                    if (null == widget.cooldowns) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        widget.cooldowns = new int[widget.opCodes.length];
                                    }
                                    if (null == widget.opBase) {
                                        if (flag >= 9) return;
                                        widget.opBase = new int[widget.opCodes.length];
                                    }
                                    // Example: delay 10, opBase 20 and a trigger at cycle 100 set
                                    // 130 when the cooldown was 0, so the next fire is at cycle
                                    // 130 and then every 10 cycles while held. Delay 0 stores
                                    // Integer.MAX_VALUE, which holds off repeats until the row
                                    // stops matching.
                                    if (0 != delay) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        if (0 == widget.cooldowns[op]) {
                                            if (flag >= 9) return;
                                            widget.cooldowns[op] = delay + cycle + widget.opBase[op];
                                        } else {
                                            widget.cooldowns[op] = cycle + delay;
                                        }
                                    } else {
                                        widget.cooldowns[op] = Integer.MAX_VALUE;
                                    }
                                }
                                // No key of the row pressed or held this frame returns its
                                // cooldown to 0.
                                if (matched == 0) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (null != widget.cooldowns) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        widget.cooldowns[op] = 0;
                                    }
                                }
                            }
                        }
                        // The three labelled blocks below compute the same hovering, holding and
                        // clicking values as the one-line conditions in renderWidgetArray.
                        if (widget.dynamic) {
                            if (flag >= 9) throw new IllegalStateException();
                            boolean hoverResult;
                            if (dragState.getMouseX((byte) 104) >= left) {
                                if (flag >= 9) throw new IllegalStateException();
                                if (dragState.getMouseY(1542204717) >= top) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (dragState.getMouseX((byte) 62) < right) {
                                        if (flag >= 9) return;
                                        if (dragState.getMouseY(-211701125) < bottom) hoverResult = true; else hoverResult = false;
                                    } else hoverResult = false;
                                } else hoverResult = false;
                            } else hoverResult = false;
                            boolean hovering = hoverResult;
                            boolean holdResult;
                            holdCheck:
                            {
                                // holdCheck: button 1, or button 4 when the alternate button is
                                // enabled, and the snapshot mouse inside the clip.
                                if (dragState.getHeldButton(-361602593) != 1) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (gameState.isAltButtonDisabled(-672770366) || dragState.getHeldButton(-361602593) != 4) {
                                        holdResult = false;
                                        break holdCheck;
                                    }
                                    if (flag >= 9) throw new IllegalStateException();
                                }
                                if (hovering) {
                                    if (flag >= 9) return;
                                    holdResult = true;
                                } else holdResult = false;
                            }
                            boolean holding = holdResult;
                            boolean clickResult;
                            clickCheck:
                            {
                                // clickCheck: the same buttons on the click snapshot, with the
                                // click point inside the clip, which can differ from the current
                                // mouse position.
                                if (dragState.getClickButton(1784200476) != 1) {
                                    if (flag >= 9) return;
                                    if (gameState.isAltButtonDisabled(-1931282748) || dragState.getClickButton(1784200476) != 4) {
                                        clickResult = false;
                                        break clickCheck;
                                    }
                                    if (flag >= 9) throw new IllegalStateException();
                                }
                                if (dragState.getClickX((byte) 13) >= left) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (dragState.getClickY(1997119720) >= top) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        if (dragState.getClickX((byte) -58) < right) {
                                            if (flag >= 9) throw new IllegalStateException();
                                            if (dragState.getClickY(1997119720) < bottom) {
                                                if (flag >= 9) throw new IllegalStateException();
                                                clickResult = true;
                                            } else clickResult = false;
                                        } else clickResult = false;
                                    } else clickResult = false;
                                } else clickResult = false;
                            }
                            boolean clicking = clickResult;
                            // tryInteract gets the click point relative to the widget;
                            // onModeChanged follows only on true and with no menu open now.
                            if (clicking) {
                                if (flag >= 9) throw new IllegalStateException();
                                if (!gameState.isMenuOpen((byte) 0) && container.tryInteract(widget, dragState.getClickX((byte) 6) - x, dragState.getClickY(1997119720) - y, 1283450176)) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    uiController.onModeChanged((byte) 31);
                                }
                            }
                            // Widgets that accept input queue a type 0 effect on click and a type
                            // 1 effect on hold, at the live mouse position relative to the widget,
                            // for handleWidgetMenuEvent.
                            if (widget.acceptsInput(525274146)) {
                                if (flag >= 9) throw new IllegalStateException();
                                if (clicking) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    registry.addEffect(new Effect(0, -38255113 * MouseState.mouseX - x, MouseState.mouseY * -2144333897 - y, widget), -1243787837);
                                }
                                if (holding) {
                                    if (flag >= 9) return;
                                    registry.addEffect(new Effect(1, MouseState.mouseX * -38255113 - x, MouseState.mouseY * -2144333897 - y, widget), -1974220788);
                                }
                            }
                            if (-90794217 * widget.actionType == 1400) {
                                if (flag >= 9) return;
                                cacheManager.getWorldMap(-587532282).handleMouse(mouseX, mouseY, hovering & holding, hovering & clicking, -1962520718);
                            }
                            // During a container menu, a hovered widget other than the menu root
                            // whose flags allow dropping becomes the next drop target.
                            if (container.hasMenu(-431955666)) {
                                if (flag >= 9) throw new IllegalStateException();
                                if (ItemContainer.getRootMenu(container, (byte) -48) != widget) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (hovering) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        if (ClickMask.canBeDropTarget(container.getFlags(widget, (byte) 0), (byte) -81)) {
                                            if (flag >= 9) throw new IllegalStateException();
                                            container.getMenuState((byte) 0).setNextChecked(widget, (byte) -30);
                                        }
                                    }
                                }
                            }
                            // Every dynamic widget reaching this point is passed with its absolute
                            // position, whether or not the mouse is over it.
                            container.getMenuState((byte) 0).updateCurrentChecked(widget, x, y, (short) -32309);
                            // The handler block below only queues tickets; the drain methods run
                            // them later, after their staleness tests.
                            if (widget.hasListeners) {
                                if (flag >= 9) throw new IllegalStateException();
                                if (hovering && dragState.getScrollDelta((byte) -31) != 0 && widget.onHold != null) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 541902774), true, 754222515), widget.onHold, (byte) 2).setHeight(dragState.getScrollDelta((byte) -26), (byte) 1).toEvent((byte) 45), 1697206599);
                                }
                                // After onHold has had its chance, a container menu or open menu
                                // clears all three flags, so presses and hovers end as if the
                                // mouse had left.
                                if (!container.hasMenu(-431955666)) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (gameState.isMenuOpen((byte) 0)) {
                                        if (flag >= 9) return;
                                        clicking = holding = hovering = false;
                                    }
                                } else {
                                    clicking = holding = hovering = false;
                                }
                                // A click on an unpressed widget sets pressed and queues
                                // onDragStart at the press point relative to the widget.
                                if (!widget.pressed) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (clicking) {
                                        widget.pressed = true;
                                        if (null != widget.onDragStart) {
                                            if (flag >= 9) throw new IllegalStateException();
                                            EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, -82195840), true, 1196267688), widget.onDragStart, (byte) 2).setWidth(1422993977 * MouseState.pressX - x, -1985759611).setHeight(1243590197 * MouseState.pressY - y, (byte) 1).toEvent((byte) 121), 1697206599);
                                        }
                                    }
                                }
                                if (widget.pressed && holding) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (null != widget.onDrag) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 447233436), true, -813950478), widget.onDrag, (byte) 2).setWidth(MouseState.mouseX * -38255113 - x, -1797422897).setHeight(MouseState.mouseY * -2144333897 - y, (byte) 1).toEvent((byte) 98), 1697206599);
                                    }
                                }
                                // The first frame without holding clears pressed and queues
                                // onDragEnd through addActive, a different queue from onDragStart
                                // and onDrag.
                                if (widget.pressed) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (!holding) {
                                        if (flag >= 9) return;
                                        widget.pressed = false;
                                        if (widget.onDragEnd != null) {
                                            if (flag >= 9) return;
                                            EntityRegistry.addActive(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 251761525), true, -83845772), widget.onDragEnd, (byte) 2).setWidth(-38255113 * MouseState.mouseX - x, -1090908077).setHeight(MouseState.mouseY * -2144333897 - y, (byte) 1).toEvent((byte) 5), 1513375706);
                                        }
                                    }
                                }
                                // onRelease is queued on every frame the button is held over the
                                // widget.
                                if (holding) {
                                    if (flag >= 9) return;
                                    if (widget.onRelease != null) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 292910948), true, -816691237), widget.onRelease, (byte) 2).setWidth(MouseState.mouseX * -38255113 - x, -1963929087).setHeight(MouseState.mouseY * -2144333897 - y, (byte) 1).toEvent((byte) 98), 1697206599);
                                    }
                                }
                                // onHoverStart fires once on entry; onHover then fires the same
                                // frame and every frame after while the mouse stays over the
                                // widget.
                                if (!widget.hovered) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (hovering) {
                                        widget.hovered = true;
                                        if (widget.onHoverStart != null) {
                                            EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 325458216), true, 1882697465), widget.onHoverStart, (byte) 2).setWidth(-38255113 * MouseState.mouseX - x, -2087208916).setHeight(MouseState.mouseY * -2144333897 - y, (byte) 1).toEvent((byte) 105), 1697206599);
                                        }
                                    }
                                }
                                if (widget.hovered) {
                                    if (flag >= 9) return;
                                    if (hovering) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        if (null != widget.onHover) EntityRegistry.insertEntity(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 1235048948), true, -1385284032), widget.onHover, (byte) 2).setWidth(MouseState.mouseX * -38255113 - x, -1441134992).setHeight(-2144333897 * MouseState.mouseY - y, (byte) 1).toEvent((byte) 105), 1697206599);
                                    }
                                }
                                // On leaving, hovered is cleared and onHoverEnd goes through
                                // addActive, like onDragEnd.
                                if (widget.hovered && !hovering) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    widget.hovered = false;
                                    if (widget.onHoverEnd != null) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        EntityRegistry.addActive(registry, SortKey.withArguments(SortKey.withEnabled(Bounds.createState(widget, 449928328), true, 1982805502), widget.onHoverEnd, (byte) 2).setWidth(-38255113 * MouseState.mouseX - x, -1869798690).setHeight(MouseState.mouseY * -2144333897 - y, (byte) 1).toEvent((byte) 30), 1210007885);
                                    }
                                }
                                // onSlotDrop is queued through queueRemoval on every frame.
                                if (null != widget.onSlotDrop) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    registry.queueRemoval(SortKey.withArguments(Bounds.createState(widget, 1089979455), widget.onSlotDrop, (byte) 2).toEvent((byte) 4), (byte) -85);
                                }
                                // The change-log tests compare per-widget marks with the timer
                                // counts and move the marks forward afterwards.
                                TimerState timers = cacheManager.getTimers(1237108207);
                                if (widget.onTick != null && timers.tickChangeCount((byte) -97) > -405159805 * widget.tickMark) {
                                    // At most one onTick ticket per call. A filter with at most 32
                                    // new entries is scanned, a larger gap queues without
                                    // scanning, and no filter queues on any change. Example: mark
                                    // 5 and count 9 scan entries 5 to 8.
                                    if (widget.tickIds != null) {
                                        if (timers.tickChangeCount((byte) -61) - widget.tickMark * -405159805 <= 32) {
                                            int index = widget.tickMark * -405159805;
                                            tickScan:
                                            while (index < timers.tickChangeCount((byte) -119)) {
                                                int changed = timers.tickChangeAt(index, -445124758);
                                                int j = 0;
                                                while (true) {
                                                    if (j >= widget.tickIds.length) {
                                                        index++;
                                                        break;
                                                    }
                                                    if (flag >= 9) throw new IllegalStateException();
                                                    if (changed == widget.tickIds[j]) {
                                                        if (flag >= 9) throw new IllegalStateException();
                                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 341775175), widget.onTick, (byte) 2).toEvent((byte) 64), 1697206599);
                                                        break tickScan;
                                                    }
                                                    j++;
                                                }
                                            }
                                        } else {
                                            if (flag >= 9) throw new IllegalStateException();
                                            EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, -146679022), widget.onTick, (byte) 2).toEvent((byte) 120), 1697206599);
                                        }
                                    } else {
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, -146679022), widget.onTick, (byte) 2).toEvent((byte) 120), 1697206599);
                                    }
                                    widget.tickMark = timers.tickChangeCount((byte) 0) * -1433629141;
                                }
                                // The stat log uses the same three-way choice, with statIds and
                                // statMark.
                                if (widget.onStat != null) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (timers.statChangeCount(230517950) > widget.statMark * 790413063) {
                                        if (widget.statIds != null) {
                                            if (flag >= 9) throw new IllegalStateException();
                                            if (timers.statChangeCount(230517950) - widget.statMark * 790413063 <= 32) {
                                                statScan:
                                                for (int index = 790413063 * widget.statMark; index < timers.statChangeCount(230517950); ++index) {
                                                    if (flag >= 9) throw new IllegalStateException();
                                                    int changed = TimerState.statChangeAt(timers, index, 393471540);
                                                    for (int j = 0; j < widget.statIds.length; j++) {
                                                        if (changed == widget.statIds[j]) {
                                                            if (flag >= 9) throw new IllegalStateException();
                                                            EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 682125758), widget.onStat, (byte) 2).toEvent((byte) 27), 1697206599);
                                                            break statScan;
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (flag >= 9) throw new IllegalStateException();
                                                EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 639570543), widget.onStat, (byte) 2).toEvent((byte) 126), 1697206599);
                                            }
                                        } else EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 639570543), widget.onStat, (byte) 2).toEvent((byte) 126), 1697206599);
                                        widget.statMark = timers.statChangeCount(230517950) * -425558345;
                                    }
                                }
                                // The item log uses the same three-way choice, with itemIds and
                                // itemMark.
                                if (null != widget.onItem) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (timers.itemChangeCount(1288219174) > widget.itemMark * 1396002941) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        if (widget.itemIds != null) {
                                            if (flag >= 9) return;
                                            if (timers.itemChangeCount(1288219174) - 1396002941 * widget.itemMark <= 32) {
                                                itemScan:
                                                for (int index = 1396002941 * widget.itemMark; index < timers.itemChangeCount(1288219174); ++index) {
                                                    int changed = TimerState.itemChangeAt(timers, index, -1111491396);
                                                    for (int j = 0; j < widget.itemIds.length; j++) {
                                                        if (flag >= 9) throw new IllegalStateException();
                                                        if (widget.itemIds[j] == changed) {
                                                            if (flag >= 9) throw new IllegalStateException();
                                                            EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1366800940), widget.onItem, (byte) 2).toEvent((byte) 46), 1697206599);
                                                            break itemScan;
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (flag >= 9) throw new IllegalStateException();
                                                EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, -67274947), widget.onItem, (byte) 2).toEvent((byte) 90), 1697206599);
                                            }
                                        } else EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, -67274947), widget.onItem, (byte) 2).toEvent((byte) 90), 1697206599);
                                        widget.itemMark = timers.itemChangeCount(1288219174) * 297445589;
                                    }
                                }
                                // The eight counters from here on share goldMark. Each handler
                                // fires when its counter is past the cycle stored on the previous
                                // visit.
                                if (timers.goldCycle(2081930497) > widget.goldMark * -1941419841) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (widget.onGold != null) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 763523364), widget.onGold, (byte) 2).toEvent((byte) 53), 1697206599);
                                    }
                                }
                                if (TimerState.xpCycle(timers, -1286699135) > widget.goldMark * -1941419841) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (widget.onXp != null) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1282543540), widget.onXp, (byte) 2).toEvent((byte) 6), 1697206599);
                                    }
                                }
                                if (timers.skillCycle(-2046021315) > widget.goldMark * -1941419841) {
                                    if (flag >= 9) return;
                                    if (widget.onSkill != null) {
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 313901820), widget.onSkill, (byte) 2).toEvent((byte) 2), 1697206599);
                                    }
                                }
                                if (TimerState.levelCycle(timers, -1087972267) > -1941419841 * widget.goldMark) {
                                    if (flag >= 9) return;
                                    if (null != widget.onLevel) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1736207581), widget.onLevel, (byte) 2).toEvent((byte) 122), 1697206599);
                                    }
                                }
                                if (timers.prayerCycle((byte) -1) > widget.goldMark * -1941419841) {
                                    if (flag >= 9) return;
                                    if (null != widget.onPrayer) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1571576681), widget.onPrayer, (byte) 2).toEvent((byte) 64), 1697206599);
                                    }
                                }
                                if (timers.energyCycle(-693284363) > -1941419841 * widget.goldMark) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (null != widget.onEnergy) {
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1456317932), widget.onEnergy, (byte) 2).toEvent((byte) 91), 1697206599);
                                    }
                                }
                                if (timers.varpCycle(-2110015517) > -1941419841 * widget.goldMark) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (widget.onVarp != null) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 707258764), widget.onVarp, (byte) 2).toEvent((byte) 51), 1697206599);
                                    }
                                }
                                if (TimerState.varbitCycle(timers, (byte) 4) > widget.goldMark * -1941419841) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (widget.onVarbit != null) {
                                        if (flag >= 9) return;
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 700046352), widget.onVarbit, (byte) 2).toEvent((byte) 119), 1697206599);
                                    }
                                }
                                // goldMark is written once, after all eight comparisons, so one
                                // visit can fire several of these handlers.
                                widget.goldMark = TimerState.currentCycle(timers, 342962976) * 1478436671;
                                // One onInv ticket per keyboard event this frame, tagged with the
                                // key code and carrying the key char as op value.
                                if (widget.onInv != null) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    KeyboardEvents keyboard = cacheManager.getKeyboard((byte) 72);
                                    for (int index = 0; index < keyboard.getEventCount(892616072); ++index) {
                                        if (flag >= 9) return;
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 300971475), widget.onInv, (byte) 2).withTagValue(KeyboardEvents.getKeyCode(keyboard, index, 2069198089)).setOpValue(KeyboardEvents.getKeyChar(keyboard, index, -1837535319), 1410490447).toEvent((byte) 126), 1697206599);
                                    }
                                }
                                // One onCounter ticket per pressed key and, below, one onSound
                                // ticket per released key, each tagged with the key.
                                if (null != widget.onCounter) {
                                    int[] keys = heldKeys.getPressed(-1056195858);
                                    for (int index = 0; index < keys.length; ++index) EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 1154772678), widget.onCounter, (byte) 2).withTagValue(keys[index]).toEvent((byte) 42), 1697206599);
                                }
                                if (null != widget.onSound) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    int[] keys = heldKeys.getReleased(1765027070);
                                    for (int index = 0; index < keys.length; ++index) {
                                        if (flag >= 9) return;
                                        EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(widget, 99096592), widget.onSound, (byte) 2).withTagValue(keys[index]).toEvent((byte) 73), 1697206599);
                                    }
                                }
                            }
                        }
                        // Static widgets stop here during a container menu or open menu; the
                        // continue also skips their children and sub-interface.
                        if (!widget.dynamic) {
                            if (container.hasMenu(-431955666)) continue;
                            if (flag >= 9) throw new IllegalStateException();
                            if (gameState.isMenuOpen((byte) 0)) {
                                if (flag >= 9) throw new IllegalStateException();
                                continue;
                            }
                            redirectCheck:
                            {
                                // redirectCheck is entered only when hoverRedirect is 0 or more or
                                // hoverColor is nonzero. A redirect hands the hovered slot to
                                // widgets[hoverRedirect] in this same array.
                                if (-2003253155 * widget.hoverRedirect < 0) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (widget.hoverColor * 318120869 == 0) break redirectCheck;
                                    if (flag >= 9) throw new IllegalStateException();
                                }
                                if (dragState.getMouseX((byte) 96) >= left) {
                                    if (flag >= 9) throw new IllegalStateException();
                                    if (dragState.getMouseY(758337458) >= top) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        if (dragState.getMouseX((byte) 119) < right) {
                                            if (flag >= 9) throw new IllegalStateException();
                                            if (dragState.getMouseY(859048038) < bottom) {
                                                if (flag >= 9) return;
                                                if (widget.hoverRedirect * -2003253155 >= 0) {
                                                    if (flag >= 9) return;
                                                    container.tooltips(252097765).setHovered(widgets[-2003253155 * widget.hoverRedirect], -1766608502);
                                                } else {
                                                    container.tooltips(2064189916).setHovered(widget, -1864074974);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // A type 8 widget under the snapshot mouse sets the tooltip.
                            if (8 == -1510882375 * widget.type) {
                                if (flag >= 9) throw new IllegalStateException();
                                if (dragState.getMouseX((byte) 35) >= left) {
                                    if (flag >= 9) return;
                                    if (dragState.getMouseY(1525346113) >= top) {
                                        if (flag >= 9) throw new IllegalStateException();
                                        if (dragState.getMouseX((byte) 81) < right) {
                                            if (flag >= 9) throw new IllegalStateException();
                                            if (dragState.getMouseY(-1039273438) < bottom) {
                                                if (flag >= 9) throw new IllegalStateException();
                                                container.tooltips(946925930).setTooltip(widget, -1106344526);
                                            }
                                        }
                                    }
                                }
                            }
                            // The scrollbar sits at the widget's right edge and receives a guard
                            // above 945021779, which its checks require.
                            if (-714521463 * widget.scrollHeight > 293773697 * widget.height) {
                                if (flag >= 9) throw new IllegalStateException();
                                applyScrollDragStatic(this, widget, widget.width * 1115597881 + x, y, 293773697 * widget.height, -714521463 * widget.scrollHeight, dragState.getMouseX((byte) 120), dragState.getMouseY(1376332737), container, 1303753171);
                            }
                        }
                        // A layer recurses with its clip as bounds and its scrolled position as
                        // origin: first its static range in this array, then its dynamic children
                        // with child index -1.
                        if (-1510882375 * widget.type == 0) {
                            if (flag >= 9) throw new IllegalStateException();
                            renderWidgetChildren(widgets, widget.firstChild * -1210177335, widget.lastChild * 379541057, -1163656551 * widget.uid, 63131743 * widget.index, left, top, right, bottom, x - widget.scrollX * -34809441, y - widget.scrollY * -41424189, container, cycle, registry, (byte) -28);
                            if (widget.children != null) {
                                if (flag >= 9) return;
                                renderWidgetChildren(widget.children, 0, widget.children.length - 1, widget.uid * -1163656551, -1, left, top, right, bottom, x - widget.scrollX * -34809441, y - widget.scrollY * -41424189, container, cycle, registry, (byte) -90);
                            }
                            // A static layer may host a sub-interface keyed in tempTable by its
                            // uid.
                            if (-1 == 63131743 * widget.index) {
                                if (flag >= 9) return;
                                ModalWidgetNode node = (ModalWidgetNode) container.tempTable.get(-1163656551 * widget.uid);
                                if (node != null) {
                                    if (flag >= 9) return;
                                    // With modalMode 0, a live mouse over the layer with no menu
                                    // open ticks the registry and retry check, and calls onTick
                                    // unless a menu was open when the level began.
                                    if (-691218541 * node.modalMode == 0) {
                                        if (flag >= 9) return;
                                        if (-38255113 * MouseState.mouseX >= left) {
                                            if (flag >= 9) return;
                                            if (-2144333897 * MouseState.mouseY >= top && -38255113 * MouseState.mouseX < right) {
                                                if (flag >= 9) return;
                                                if (-2144333897 * MouseState.mouseY < bottom && !gameState.isMenuOpen((byte) 0)) {
                                                    if (flag >= 9) throw new IllegalStateException();
                                                    registry.tickEntities(1806526567);
                                                    container.getMenuState((byte) 0).checkRetry((byte) 51);
                                                    if (!menuOpen) {
                                                        if (flag >= 9) throw new IllegalStateException();
                                                        uiController.onTick(891814198);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The hosted group renders at the layer's unscrolled position,
                                    // clipped to the layer.
                                    renderWidgetById(node.nodeId * 2023647411, left, top, right, bottom, x, y, container, cycle, registry, (byte) 9);
                                }
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "pq.ac(" + ')');
            }
        }
    }

    /**
     * Runs only the onLoad handlers and the WidgetLoaded post for the group; the guard passed here
     * is within the range runLoadScripts accepts.
     */
    public void layoutWidgetById(int groupId, ItemContainer container) {
        runLoadScripts(groupId, container, 1310148379);
    }

    /**
     * Static copy of the attach sequence in openSubInterface, run on the given manager.
     */
    public static ModalWidgetNode createWidgetEntryStatic(WidgetManager manager, int componentId, int groupId, int modalType, ItemContainer container, EntityRegistry registry) {
        if (manager == null) manager.resetWidgetCounters(componentId, container);
        ModalWidgetNode node = new ModalWidgetNode();
        node.nodeId = groupId * 1771210363;
        node.modalMode = -908534117 * modalType;
        container.tempTable.put(node, componentId);
        manager.resetModelFrames(groupId, container, -1367449369);
        WidgetComponent widget = EntityLookup.find(container, componentId, (byte) 105);
        container.revalidate((byte) 8);
        ChildLayout.relayout(container.groups[componentId >> 16], widget, false, container, registry, 1290718548);
        manager.runLoadScripts(groupId, container, -506615352);
        manager.runWidgetScripts(ScriptTrigger.OPEN, container, -133586400);
        return node;
    }

    /**
     * Attaches group groupId under component componentId. The node must be registered before the
     * re-layout and the OPEN pass, because both reach sub-interfaces only through the
     * sub-interface table (tempTable). The last parameter is ignored.
     */
    public ModalWidgetNode createWidgetEntryAt(int componentId, int groupId, int modalType, ItemContainer container, EntityRegistry registry, int unused) {
        try {
            // The node records the group and modal mode, each in the multiplied form the readers
            // here expect.
            ModalWidgetNode node = new ModalWidgetNode();
            node.nodeId = groupId * 1771210363;
            node.modalMode = -908534117 * modalType;
            container.tempTable.put(node, componentId);
            // resetModelFrames calls loadGroup, so the new group is available to the relayout and
            // load scripts that follow.
            resetModelFrames(groupId, container, -1544827161);
            WidgetComponent widget = EntityLookup.find(container, componentId, (byte) 113);
            container.revalidate((byte) 8);
            // The host group comes from the top 16 bits of componentId, and the component itself
            // is passed as the changed node.
            ChildLayout.relayout(container.groups[componentId >> 16], widget, false, container, registry, 460100382);
            runLoadScripts(groupId, container, -1676173428);
            // The OPEN pass runs from the root, so onOpen2 handlers across the whole tree run, not
            // only those in the attached group.
            runWidgetScripts(ScriptTrigger.OPEN, container, -1878880951);
            return node;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ae(" + ')');
        }
    }

    /**
     * Hands each onLoad handler of the group to onSlotCleared, like runLoadScripts, but posts no
     * WidgetLoaded event. It returns early for -1 or a group that cannot be loaded.
     */
    void runWidgetEvents(int groupId, ItemContainer container) {
        if (groupId == -1) return;
        if (!container.loadGroup(groupId, 1044960666)) return;
        WidgetComponent[] widgets = container.groups[groupId];
        for (int i = 0; i < widgets.length; i++) {
            WidgetComponent widget = widgets[i];
            if (widget.onLoad != null) {
                EntityTicket event = SortKey.withArguments(Bounds.createState(widget, 1110098055), widget.onLoad, (byte) 2).toEvent((byte) 10);
                uiController.onSlotCleared(event, 574387989);
            }
        }
    }

    /**
     * Another copy of runWidgetScriptsArray without the flag checks; its recursion goes through
     * the flag-checked methods.
     */
    void runWidgetArrayScripts(WidgetComponent[] widgets, ScriptTrigger trigger, ItemContainer container) {
        for (int i = 0; i < widgets.length; i++) {
            WidgetComponent widget = widgets[i];
            if (null != widget) {
                if (0 == widget.type * -1510882375) {
                    if (null != widget.children) {
                        runWidgetScriptsArray(widget.children, trigger, container, (byte) 3);
                    }
                    // Only static layers (index -1) can host a sub-interface, so only they look
                    // one up in tempTable.
                    if (63131743 * widget.index == -1) {
                        ModalWidgetNode node = (ModalWidgetNode) container.tempTable.get(-1163656551 * widget.uid);
                        if (node != null) runScriptsByIdChecked(node.nodeId * 2023647411, trigger, container, (byte) -50);
                    }
                }
                if (ScriptTrigger.CLOSE == trigger && null != widget.onClose) {
                    EntityTicket event = SortKey.withArguments(Bounds.createState(widget, -18382433), widget.onClose, (byte) 2).toEvent((byte) 73);
                    uiController.onSlotSet(event, -2081526055);
                }
                if (trigger == ScriptTrigger.OPEN && null != widget.onOpen2) {
                    if (widget.index * 63131743 >= 0) {
                        WidgetComponent parent = EntityLookup.find(container, -1163656551 * widget.uid, (byte) 96);
                        if (null == parent || (parent.children == null || widget.index * 63131743 >= parent.children.length) || widget != parent.children[widget.index * 63131743]) continue;
                    }
                    EntityTicket event = SortKey.withArguments(Bounds.createState(widget, 1211554199), widget.onOpen2, (byte) 2).toEvent((byte) 15);
                    uiController.onSlotSet(event, -1962788610);
                }
            }
        }
    }

    /**
     * Same frame reset as resetModelFrames without the guard: null entries are skipped, and a
     * group that cannot be loaded is left alone.
     */
    void resetWidgetCounters(int groupId, ItemContainer container) {
        if (!container.loadGroup(groupId, 909666691)) return;
        WidgetComponent[] widgets = container.groups[groupId];
        for (int i = 0; i < widgets.length; i++) {
            WidgetComponent widget = widgets[i];
            if (null != widget) {
                widget.modelFrame = 0;
                widget.modelFrameCycle = 0;
            }
        }
    }

    /**
     * Unlinks from list every ticket whose widget lies in interface id, using
     * WidgetUtil.componentToInterface to take the top 16 bits of the widget id. For instance,
     * components 0x01230000 to 0x0123FFFF all match id 0x123 (291).
     */
    public static void closeMatchingWidgets(int id, NodeList list) {
        for (EntityTicket event = (EntityTicket) list.first(); event != null; event = (EntityTicket) list.next()) {
            if (id == WidgetUtil.componentToInterface(EntityTicket.widgetOf(event, 0).getId())) event.unlink();
        }
    }

    /**
     * Entry for a trigger pass over a widget array that the caller already holds, using the flag
     * value 3 that runWidgetScriptsArray requires.
     */
    public void runArrayScripts(WidgetComponent[] widgets, ScriptTrigger trigger, ItemContainer container) {
        runWidgetScriptsArray(widgets, trigger, container, (byte) 3);
    }

    /**
     * Another copy of resetWidgetCounters: modelFrame and modelFrameCycle go to 0 on each non-null
     * widget of a loaded group.
     */
    void resetWidgetCounts(int groupId, ItemContainer container) {
        if (!container.loadGroup(groupId, 1212426477)) return;
        WidgetComponent[] widgets = container.groups[groupId];
        for (int i = 0; i < widgets.length; i++) {
            WidgetComponent widget = widgets[i];
            if (null != widget) {
                widget.modelFrame = 0;
                widget.modelFrameCycle = 0;
            }
        }
    }

    /**
     * Another copy of drainWidgetQueues: three ticket queues with staleness tests, then effects,
     * then the onCountChanged(null) case.
     */
    public void flushWidgetEventsAlt(EntityRegistry registry, ItemContainer container) {
        EntityTicket ticket = registry.firstRemoved(-1432447279);
        while (ticket != null) {
            EntityTicket current = ticket;
            ticket = registry.firstRemoved(-1432447279);
            WidgetComponent widget = EntityTicket.widgetOf(current, -306909430);
            if (widget.index * 63131743 >= 0) {
                WidgetComponent parent = EntityLookup.find(container, -1502647899 * widget.groupId, (byte) 117);
                if (null == parent || parent.children == null || (63131743 * widget.index >= parent.children.length || widget != parent.children[widget.index * 63131743])) continue;
            }
            ScriptEngine.run(current, -1861315236);
        }
        EntityTicket ticket2 = EntityRegistry.activeAt(registry, 1488447084);
        while (null != ticket2) {
            EntityTicket ticket3 = ticket2;
            ticket2 = EntityRegistry.activeAt(registry, -375746252);
            WidgetComponent widget = EntityTicket.widgetOf(ticket3, -1541294117);
            if (widget.index * 63131743 >= 0) {
                WidgetComponent parent = EntityLookup.find(container, -1502647899 * widget.groupId, (byte) 127);
                if (null == parent || (null == parent.children || 63131743 * widget.index >= parent.children.length) || widget != parent.children[widget.index * 63131743]) continue;
            }
            ScriptEngine.run(ticket3, -877394763);
        }
        EntityTicket ticket3 = registry.firstEntity((byte) 81);
        while (ticket3 != null) {
            EntityTicket ticket4 = ticket3;
            ticket3 = registry.firstEntity((byte) 46);
            WidgetComponent widget = EntityTicket.widgetOf(ticket4, 1111123811);
            if (widget.index * 63131743 >= 0) {
                WidgetComponent parent = EntityLookup.find(container, widget.groupId * -1502647899, (byte) 28);
                if (null == parent || (null == parent.children || 63131743 * widget.index >= parent.children.length) || widget != parent.children[63131743 * widget.index]) continue;
            }
            ScriptEngine.run(ticket4, -1238935588);
        }
        int found = 0;
        for (Effect effect = registry.firstEffect((byte) 63); null != effect; effect = registry.firstEffect((byte) 57)) {
            if (12 == effect.widget.type * -1510882375) found = 1;
            handleWidgetMenuEvent(effect, container, -929918431);
        }
        if (found == 0 && 1 == 1229235359 * MouseState.clickMode) uiController.onCountChanged(null, 2016929771);
    }

    /**
     * Another copy of the scrollbar input in handleScrollbarDrag: arrows step scrollY, the track
     * places the thumb, and the wheel adds the scroll delta.
     */
    void applyScrollBar(WidgetComponent widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, ItemContainer container) {
        {
            int grabMargin;
            if (container.scrollbarGrabbed) grabMargin = 32; else grabMargin = 0;
            container.scrollbarGrabbed = false;
            if (dragState.getHeldButton(-361602593) == 1 || !gameState.isAltButtonDisabled(-1534036577) && dragState.getHeldButton(-361602593) == 4) {
                if (mouseX >= x && mouseX < 16 + x && mouseY >= y && mouseY < y + 16) widget.scrollY -= -299739220; else if (mouseX >= x && mouseX < 16 + x && mouseY >= y + height - 16 && mouseY < y + height) widget.scrollY -= 299739220; else if (mouseX >= x - grabMargin && (mouseX < grabMargin + (x + 16) && mouseY >= 16 + y) && mouseY < height + y - 16) {
                    int thumbHeight = height * (height - 32) / scrollHeight;
                    if (thumbHeight < 8) thumbHeight = 8;
                    widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumbHeight / 2) / (height - 32 - thumbHeight) * -1148676629;
                    container.scrollbarGrabbed = true;
                }
            }
            if (dragState.getScrollDelta((byte) -102) != 0 && (mouseX >= x - widget.width * 1115597881 && mouseY >= y) && (mouseX < 16 + x && mouseY <= y + height)) {
                widget.scrollY += dragState.getScrollDelta((byte) -52) * -150840753;
            }
        }
    }

    /**
     * Posts the RuneLite WidgetClosed event with the node's group, modal mode and the unload flag.
     */
    public void postWidgetClosed(ModalWidgetNode modalWidgetNode, boolean runCloseListeners, ItemContainer container) {
        client.instance.getCallbacks().post(new WidgetClosed(modalWidgetNode.getId(), modalWidgetNode.getModalMode(), runCloseListeners));
        // When the group is being unloaded, its tickets are removed from the three root queues, so
        // no queued script runs against a group that is gone.
        if (runCloseListeners) {
            int id = modalWidgetNode.getId();
            closeMatchingWidgets(id, client.rootContext.removedEntities);
            closeMatchingWidgets(id, client.rootContext.activeEntities);
            closeMatchingWidgets(id, client.rootContext.entities);
        }
    }

    /**
     * Recursive trigger pass. For each layer, its dynamic children and any hosted sub-interface
     * are handled before the layer's own onClose or onOpen2, so deeper handlers are issued first.
     * CLOSE hands onClose tickets to onSlotSet; OPEN hands onOpen2 tickets to onSlotSet after a
     * staleness test. The flag must be 3, or the checks throw or return.
     */
    void runWidgetScriptsArray(WidgetComponent[] widgets, ScriptTrigger trigger, ItemContainer container, byte flag) {
        try {
            for (int i = 0; i < widgets.length; i++) {
                if (flag != 3) throw new IllegalStateException();
                WidgetComponent widget = widgets[i];
                if (null == widget) {
                    if (flag != 3) throw new IllegalStateException();
                    continue;
                }
                // Only layers recurse: first into the dynamic children array, then, for a static
                // layer, into the group hosted under its uid.
                if (0 == widget.type * -1510882375) {
                    if (flag != 3) throw new IllegalStateException();
                    if (null != widget.children) {
                        if (flag != 3) return;
                        runWidgetScriptsArray(widget.children, trigger, container, (byte) 3);
                    }
                    if (63131743 * widget.index == -1) {
                        if (flag != 3) throw new IllegalStateException();
                        ModalWidgetNode node = (ModalWidgetNode) container.tempTable.get(-1163656551 * widget.uid);
                        if (node != null) {
                            if (flag != 3) throw new IllegalStateException();
                            runScriptsByIdChecked(node.nodeId * 2023647411, trigger, container, (byte) -111);
                        }
                    }
                }
                // Tickets go to the listener through onSlotSet rather than to the registry queues,
                // so they bypass the drain's staleness tests.
                if (ScriptTrigger.CLOSE == trigger && null != widget.onClose) {
                    if (flag != 3) throw new IllegalStateException();
                    EntityTicket event = SortKey.withArguments(Bounds.createState(widget, 1000282158), widget.onClose, (byte) 2).toEvent((byte) 118);
                    uiController.onSlotSet(event, -1390295200);
                }
                // A dynamic child whose parent, found by its uid, no longer holds it at its index
                // gets no onOpen2 ticket.
                if (trigger == ScriptTrigger.OPEN && null != widget.onOpen2) {
                    if (flag != 3) throw new IllegalStateException();
                    if (widget.index * 63131743 >= 0) {
                        if (flag != 3) throw new IllegalStateException();
                        WidgetComponent parent = EntityLookup.find(container, -1163656551 * widget.uid, (byte) 62);
                        if (null == parent) continue;
                        if (flag != 3) throw new IllegalStateException();
                        if (parent.children == null) continue;
                        if (flag != 3) throw new IllegalStateException();
                        if (widget.index * 63131743 >= parent.children.length) continue;
                        if (flag != 3) throw new IllegalStateException();
                        if (widget != parent.children[widget.index * 63131743]) {
                            if (flag != 3) throw new IllegalStateException();
                            continue;
                        }
                    }
                    EntityTicket event = SortKey.withArguments(Bounds.createState(widget, 753665777), widget.onOpen2, (byte) 2).toEvent((byte) 70);
                    uiController.onSlotSet(event, -1627367532);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ay(" + ')');
        }
    }

    /**
     * Scrollbar input used by the render loops, the same rules as handleScrollbarDrag. The guard
     * must exceed 945021779, since lower values throw or return at the checks; the render loops
     * pass 2002015450 and 1303753171.
     */
    public static void applyScrollDragStatic(WidgetManager manager, WidgetComponent widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, ItemContainer container, int guard) {
        if (manager == null) manager.applyScrollThumb(widget, x, x, x, x, x, x, container, x);
        try {
            int grabMargin;
            // The 32-pixel grab margin applies only right after a thumb grab; the flag is cleared
            // before testing.
            if (container.scrollbarGrabbed) {
                if (guard <= 945021779) throw new IllegalStateException();
                grabMargin = 32;
            } else {
                grabMargin = 0;
            }
            container.scrollbarGrabbed = false;
            {
                // Each hit area ends the block with break scrollInput, so only one of the up
                // arrow, the down arrow and the thumb acts per call. The wheel test after the
                // block can still add to scrollY in the same call.
                scrollInput:
                {
                    if (manager.dragState.getHeldButton(-361602593) != 1) {
                        if (manager.gameState.isAltButtonDisabled(-1996096499)) break scrollInput;
                        if (guard <= 945021779) throw new IllegalStateException();
                        if (manager.dragState.getHeldButton(-361602593) != 4) break scrollInput;
                        if (guard <= 945021779) throw new IllegalStateException();
                    }
                    if (mouseX >= x) {
                        if (guard <= 945021779) throw new IllegalStateException();
                        if (mouseX < 16 + x) {
                            if (guard <= 945021779) throw new IllegalStateException();
                            if (mouseY >= y) {
                                if (guard <= 945021779) return;
                                if (mouseY < y + 16) {
                                    if (guard <= 945021779) return;
                                    widget.scrollY -= -299739220;
                                    break scrollInput;
                                }
                            }
                        }
                    }
                    if (mouseX >= x) {
                        if (guard <= 945021779) throw new IllegalStateException();
                        if (mouseX < 16 + x) {
                            if (guard <= 945021779) throw new IllegalStateException();
                            if (mouseY >= y + height - 16) {
                                if (guard <= 945021779) throw new IllegalStateException();
                                if (mouseY < y + height) {
                                    if (guard <= 945021779) throw new IllegalStateException();
                                    widget.scrollY -= 299739220;
                                    break scrollInput;
                                }
                            }
                        }
                    }
                    if (mouseX >= x - grabMargin) {
                        if (guard <= 945021779) return;
                        if (mouseX < grabMargin + (x + 16) && (mouseY >= 16 + y && mouseY < height + y - 16)) {
                            if (guard <= 945021779) throw new IllegalStateException();
                            int thumbHeight = height * (height - 32) / scrollHeight;
                            if (thumbHeight < 8) {
                                if (guard <= 945021779) throw new IllegalStateException();
                                thumbHeight = 8;
                            }
                            widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumbHeight / 2) / (height - 32 - thumbHeight) * -1148676629;
                            container.scrollbarGrabbed = true;
                        }
                    }
                }
            }
            // The wheel adds the scroll delta whenever the mouse is over the widget or its bar,
            // whatever the buttons are doing.
            if (manager.dragState.getScrollDelta((byte) -32) != 0) {
                if (guard <= 945021779) throw new IllegalStateException();
                if (mouseX >= x - widget.width * 1115597881 && mouseY >= y) {
                    if (guard <= 945021779) throw new IllegalStateException();
                    if (mouseX < 16 + x) {
                        if (guard <= 945021779) throw new IllegalStateException();
                        if (mouseY <= y + height) {
                            widget.scrollY += manager.dragState.getScrollDelta((byte) -8) * -150840753;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.aa(" + ')');
        }
    }

    /**
     * Posts a RuneLite WidgetDrag event while a dragged widget has moved far enough, reading the
     * transfer fields directly. It applies the same clamp into the pending container as the drag
     * handlers, and sends no event when there is no current widget or the transfer is inactive or
     * not dirty.
     */
    public void handleWidgetDragStart(ItemContainer container) {
        TransferState transfer = container.menuState;
        if (null == transfer.current || !transfer.active || !transfer.dirty) return;
        int mouseX = MouseState.mouseX * -38255113;
        int mouseY = MouseState.mouseY * -2144333897;
        // The new position is the mouse minus the offsets in startIndex and endIndex, then clamped
        // into the pending widget's box at lastX and lastY.
        int newX = mouseX - transfer.startIndex * -314698085;
        int newY = mouseY - transfer.endIndex * -542846241;
        if (newX < transfer.lastX * -279181121) newX = transfer.lastX * -279181121;
        if (newX + transfer.current.width * 1115597881 > transfer.lastX * -279181121 + transfer.pending.width * 1115597881) newX = transfer.lastX * -279181121 + transfer.pending.width * 1115597881 - transfer.current.width * 1115597881;
        if (newY < transfer.lastY * -2119087041) newY = transfer.lastY * -2119087041;
        if (newY + transfer.current.height * 293773697 > transfer.lastY * -2119087041 + transfer.pending.height * 293773697) newY = transfer.lastY * -2119087041 + transfer.pending.height * 293773697 - transfer.current.height * 293773697;
        int deltaX = newX - transfer.delay * 985413999;
        int deltaY = newY - transfer.duration * 1430697363;
        int deadZone = transfer.current.dragDeadZone * -782836685;
        // The same dead-time and dead-zone test used to commit a drag, with 1 added to retryCount,
        // since handleWidgetInput calls this before its own increment. The event is posted on
        // every call that passes, not only the first.
        if (transfer.retryCount * 42513585 + 1 > transfer.current.dragDeadTime * 135384009 && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
            WidgetDrag drag = new WidgetDrag();
            client.instance.getCallbacks().post(drag);
        }
    }

    /**
     * Instance copy of applyScrollDragStatic with the same guard rule (above 945021779) and the
     * same arrow, thumb and wheel areas.
     */
    void applyScrollThumb(WidgetComponent widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, ItemContainer container, int guard) {
        try {
            int grabMargin;
            if (container.scrollbarGrabbed) {
                if (guard <= 945021779) throw new IllegalStateException();
                grabMargin = 32;
            } else {
                grabMargin = 0;
            }
            container.scrollbarGrabbed = false;
            {
                scrollInput:
                {
                    if (dragState.getHeldButton(-361602593) != 1) {
                        if (gameState.isAltButtonDisabled(-1996096499)) break scrollInput;
                        if (guard <= 945021779) throw new IllegalStateException();
                        if (dragState.getHeldButton(-361602593) != 4) break scrollInput;
                        if (guard <= 945021779) throw new IllegalStateException();
                    }
                    if (mouseX >= x) {
                        if (guard <= 945021779) throw new IllegalStateException();
                        if (mouseX < 16 + x) {
                            if (guard <= 945021779) throw new IllegalStateException();
                            if (mouseY >= y) {
                                if (guard <= 945021779) return;
                                if (mouseY < y + 16) {
                                    if (guard <= 945021779) return;
                                    widget.scrollY -= -299739220;
                                    break scrollInput;
                                }
                            }
                        }
                    }
                    if (mouseX >= x) {
                        if (guard <= 945021779) throw new IllegalStateException();
                        if (mouseX < 16 + x) {
                            if (guard <= 945021779) throw new IllegalStateException();
                            if (mouseY >= y + height - 16) {
                                if (guard <= 945021779) throw new IllegalStateException();
                                if (mouseY < y + height) {
                                    if (guard <= 945021779) throw new IllegalStateException();
                                    widget.scrollY -= 299739220;
                                    break scrollInput;
                                }
                            }
                        }
                    }
                    if (mouseX >= x - grabMargin) {
                        if (guard <= 945021779) return;
                        if (mouseX < grabMargin + (x + 16) && (mouseY >= 16 + y && mouseY < height + y - 16)) {
                            if (guard <= 945021779) throw new IllegalStateException();
                            int thumbHeight = height * (height - 32) / scrollHeight;
                            if (thumbHeight < 8) {
                                if (guard <= 945021779) throw new IllegalStateException();
                                thumbHeight = 8;
                            }
                            widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumbHeight / 2) / (height - 32 - thumbHeight) * -1148676629;
                            container.scrollbarGrabbed = true;
                        }
                    }
                }
            }
            if (dragState.getScrollDelta((byte) -32) != 0) {
                if (guard <= 945021779) throw new IllegalStateException();
                if (mouseX >= x - widget.width * 1115597881 && mouseY >= y) {
                    if (guard <= 945021779) throw new IllegalStateException();
                    if (mouseX < 16 + x) {
                        if (guard <= 945021779) throw new IllegalStateException();
                        if (mouseY <= y + height) {
                            widget.scrollY += dragState.getScrollDelta((byte) -8) * -150840753;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.aa(" + ')');
        }
    }

    /**
     * Static form of runPendingScripts: it runs a trigger pass over the root group when one is
     * set.
     */
    public static void runPendingScriptsStatic(WidgetManager manager, ScriptTrigger trigger, ItemContainer container) {
        if (manager == null) manager.resetPendingWidget(container); else {
            if (-1 != -77072447 * container.stamp) {
                manager.runScriptsByIdChecked(-77072447 * container.stamp, trigger, container, (byte) -125);
            }
        }
    }

    /**
     * Same sequence as openRootInterface without the catch: it sets the root, loads it at the
     * given size, resets model frames and runs load scripts.
     */
    public void openWidgetAt(int groupId, int width, int height, ItemContainer container, EntityRegistry registry) {
        container.stamp = groupId * 1130371137;
        WidgetLoader.load(container.stamp * -77072447, width, height, false, container, registry, (short) 217);
        resetModelFrames(groupId, container, -1710425320);
        runLoadScripts(-77072447 * container.stamp, container, -34121923);
    }

    /**
     * Drag handling for one call: it posts WidgetDrag when due, then advances the transfer as in
     * handleWidgetDrag. The flag must be 0; any other value returns or throws once a transfer is
     * active.
     */
    public void handleWidgetInput(ItemContainer container, byte flag) {
        // Runs before the retry count is incremented below, which is why handleWidgetDragStart
        // adds 1 in its dead-time test.
        handleWidgetDragStart(container);
        try {
            TransferState state = container.getMenuState((byte) 0);
            if (!state.hasCurrentChecked(1663421763)) return;
            state.incrementRetryChecked((byte) 19);
            int offsetX = state.getDurationAlt((byte) 4);
            int offsetY = TransferState.getDurationStatic(state, (byte) -86);
            if (state.isActive(1475678285)) {
                if (flag != 0) return;
                if (TransferState.isDirtyStatic(state, -307638323)) {
                    WidgetComponent dragged = state.getCurrent(-1516943161);
                    WidgetComponent dragContainer = state.getPending(1901590269);
                    int startY = state.getDuration(48117700);
                    int containerY = state.getLastYAlt((byte) -11);
                    int startX = TransferState.getDelay(state, (byte) 1);
                    int containerX = state.getLastX(-1597679967);
                    int mouseX = -38255113 * MouseState.mouseX;
                    int mouseY = -2144333897 * MouseState.mouseY;
                    int newX = mouseX - offsetX;
                    int newY = mouseY - offsetY;
                    if (newX < containerX) newX = containerX;
                    if (1115597881 * dragged.width + newX > 1115597881 * dragContainer.width + containerX) newX = dragContainer.width * 1115597881 + containerX - dragged.width * 1115597881;
                    if (newY < containerY) {
                        if (flag != 0) return;
                        newY = containerY;
                    }
                    if (newY + dragged.height * 293773697 > 293773697 * dragContainer.height + containerY) {
                        if (flag != 0) throw new IllegalStateException();
                        newY = containerY + 293773697 * dragContainer.height - 293773697 * dragged.height;
                    }
                    int deltaX = newX - startX;
                    int deltaY = newY - startY;
                    int deadZone = dragged.dragDeadZone * -782836685;
                    // The commit test is met when the retry count exceeds dragDeadTime and either
                    // axis has moved beyond dragDeadZone. With dead time 3 and dead zone 5, the
                    // fourth check with a move of 6 pixels commits.
                    if (state.getRetryAltOne((byte) 9) > dragged.dragDeadTime * 135384009 && (deltaX > deadZone || deltaX < -deadZone || (deltaY > deadZone || deltaY < -deadZone))) state.markFinished(-1717841667);
                    {
                        int relX = newX - containerX + -34809441 * dragContainer.scrollX;
                        int relY = dragContainer.scrollY * -41424189 + (newY - containerY);
                        if (dragged.onDragMove != null) {
                            if (flag != 0) throw new IllegalStateException();
                            if (state.isFinished((short) 3311)) ScriptEngine.run(SortKey.withArguments(Bounds.createState(dragged, 607173943), dragged.onDragMove, (byte) 2).setWidth(relX, -1985090638).setHeight(relY, (byte) 1).toEvent((byte) 120), -743728140);
                        }
                        // On release a committed drag sends onDragComplete and the link to the
                        // drop target; an uncommitted press reports its press point. The transfer
                        // is then cleared.
                        if (0 == MouseState.currentButton * 2090434187) {
                            if (flag != 0) throw new IllegalStateException();
                            if (state.isFinished((short) 15535)) {
                                if (flag != 0) throw new IllegalStateException();
                                if (null != dragged.onDragComplete) {
                                    if (flag != 0) throw new IllegalStateException();
                                    EntityTicket event = SortKey.withTarget(SortKey.withArguments(Bounds.createState(dragged, 552092874), dragged.onDragComplete, (byte) 2).setWidth(relX, -1652226865).setHeight(relY, (byte) 1), state.getNextChecked(271014207), (byte) 90).toEvent((byte) 122);
                                    uiController.onSlotSet(event, -1670979320);
                                }
                                uiController.onEntityLinked(dragged, state.getNextChecked(271014207), -2046971986);
                            } else {
                                uiController.onVectorSet(startX + offsetX, offsetY + startY, -511275367);
                            }
                            state.clearCurrent(2123816356);
                        }
                    }
                    return;
                } else {
                    if (flag != 0) throw new IllegalStateException();
                }
            }
            // A press that never became an active, dirty transfer ends on its second check; the
            // press point goes to onCellUpdated if it never committed and the menu has entries.
            if (state.getRetryAltOne((byte) 4) > 1) {
                if (flag != 0) return;
                if (!state.isFinished((short) 2082)) {
                    if (flag != 0) throw new IllegalStateException();
                    if (gameState.getMenuEntryCount(658002820) > 0) uiController.onCellUpdated(offsetX + TransferState.getDelay(state, (byte) 1), offsetY + state.getDuration(-1852585598), (byte) 112);
                }
                state.clearCurrent(2137302152);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.au(" + ')');
        }
    }
}
