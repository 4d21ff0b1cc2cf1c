/*
 * Stand-in for the plugin host's API (not served by the registries here): a player's actor, which
 * the host hears of through PlayerDespawned. The client calls no member of it.
 */
package net.runelite.api;

public interface Player extends Actor {
}
