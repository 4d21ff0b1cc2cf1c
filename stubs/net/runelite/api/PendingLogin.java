/*
 * Stand-in for the plugin host's API (not served by the registries here): only the members the
 * client calls. A notice that a listed player has logged in on a world.
 */
package net.runelite.api;

public interface PendingLogin {
    String getName();

    short getWorld();
}
