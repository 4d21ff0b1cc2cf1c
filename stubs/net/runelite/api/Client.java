/*
 * Stand-in for the plugin host's API (not served by the registries here): only the members the
 * client calls. The client implements it and hands the host its events through getCallbacks().
 */
package net.runelite.api;

import net.runelite.api.hooks.Callbacks;

public interface Client {
    Callbacks getCallbacks();
}
