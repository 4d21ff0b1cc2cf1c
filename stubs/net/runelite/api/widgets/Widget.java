/*
 * Stand-in for the plugin host's API (not served by the registries here): an interface
 * component. The client's component class implements it; the client calls none of its members.
 */
package net.runelite.api.widgets;

public interface Widget {
}
