/*
 * Stand-in for the plugin host's API (not served by the registries here): an object placed on a
 * tile of the scene, as the host sees it. Only the members the client implements.
 */
package net.runelite.api;

public interface TileObject {
    /** The tile of the scene, in tiles from its south-west corner. */
    int getX();

    int getY();

    int getPlane();

    /** The object's kind and turn: bits 0-5 its type (0-3 a wall's shape, 4 a solid object), bits 6-7 its turn. */
    int getConfig();
}
