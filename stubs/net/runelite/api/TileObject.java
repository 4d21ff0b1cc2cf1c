/*
 * Stand-in for the plugin host's API (not served by the registries here): an object placed on a
 * tile. The client calls no member of it.
 */
package net.runelite.api;

public interface TileObject {
}
