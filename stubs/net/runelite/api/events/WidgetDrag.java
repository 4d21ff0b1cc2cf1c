/*
 * Stand-in for the plugin host's API (not served by the registries here): posted while an
 * interface component is dragged past its dead zone. The client calls only its constructor.
 */
package net.runelite.api.events;

public class WidgetDrag {
    @Override
    public String toString() {
        return "WidgetDrag()";
    }
}
