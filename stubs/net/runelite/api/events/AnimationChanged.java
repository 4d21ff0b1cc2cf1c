/*
 * Stand-in for the plugin host's API (not served by the registries here): posted when an actor's
 * animation changes. Only the members the client calls, plus the getter the host reads.
 */
package net.runelite.api.events;

import net.runelite.api.Actor;

/**
 * Lacks RuneLite's equals and hashCode, so events compare by identity.
 */
public class AnimationChanged {
    private Actor actor;

    public Actor getActor() {
        return actor;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    @Override
    public String toString() {
        return "AnimationChanged(actor=" + actor + ")";
    }
}
