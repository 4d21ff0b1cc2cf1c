/*
 * Stand-in for the plugin host's API (not served by the registries here): only the members the
 * client calls. The collision flags of one plane of the scene, indexed [x][y] by local tile.
 */
package net.runelite.api;

public interface CollisionData {
    int[][] getFlags();
}
