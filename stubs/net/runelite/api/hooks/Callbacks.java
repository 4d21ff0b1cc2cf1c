/*
 * Stand-in for the plugin host's API (not served by the registries here): the host's event sink.
 */
package net.runelite.api.hooks;

public interface Callbacks {
    void post(Object event);
}
