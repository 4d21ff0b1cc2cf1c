/*
 * Stand-in for the plugin host's API (not served by the registries here): component id helpers.
 * Only the member the client calls.
 */
package net.runelite.api.widgets;

public final class WidgetUtil {
    private WidgetUtil() {
    }

    /** The interface of a component id (interface << 16 | component index). */
    public static int componentToInterface(int componentId) {
        return componentId >>> 16;
    }
}
