/*
 * Stand-in for the plugin host's API (not served by the registries here): a sub-interface open in
 * an interface component. Only the members the client implements.
 */
package net.runelite.api;

public interface WidgetNode {
    int getModalMode();

    int getId();
}
