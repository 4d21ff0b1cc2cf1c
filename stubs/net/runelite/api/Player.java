/*
 * Stand-in for the plugin host's API (not served by the registries here): a player's actor, which
 * the host hears of through PlayerDespawned and gets from Client.getLocalPlayer: its model and that
 * model's outline on the canvas.
 */
package net.runelite.api;

public interface Player extends Actor {
    /** The player's model as it is drawn now, null while it is not loaded. */
    Model getModel();

    /** The outline of the player's model on the canvas, null while it is not loaded. */
    java.awt.Shape getConvexHull();
}
