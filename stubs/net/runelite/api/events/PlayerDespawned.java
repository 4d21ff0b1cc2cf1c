/*
 * Stand-in for the plugin host's API (not served by the registries here): posted when a player
 * leaves a world view. Only the members the client calls, plus the getter the host reads.
 */
package net.runelite.api.events;

import net.runelite.api.Player;

/**
 * Lacks RuneLite's equals and hashCode, so events compare by identity.
 */
public class PlayerDespawned {
    private final Player player;

    public PlayerDespawned(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public String toString() {
        return "PlayerDespawned(player=" + player + ")";
    }
}
