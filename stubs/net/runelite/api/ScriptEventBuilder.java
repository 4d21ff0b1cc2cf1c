/*
 * Stand-in for the plugin host's API (not served by the registries here): only the members the
 * client calls. Builds the event that runs a client script for an interface component.
 */
package net.runelite.api;

import net.runelite.api.widgets.Widget;

public interface ScriptEventBuilder {
    ScriptEventBuilder setArguments(Object[] arguments);

    ScriptEventBuilder setOp(int op);

    ScriptEventBuilder setSource(Widget source);

    ScriptEventBuilder setTarget(Widget target);

    Object[] getArguments();

    int getOp();

    Widget getSource();

    Widget getTarget();

    ScriptEvent build();
}
