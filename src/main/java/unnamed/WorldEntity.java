package unnamed;

/**
 * An entity of the world: kept in World.entities by its id (primary links) and, while a change of
 * it waits to be applied, in a queue of pending changes (secondary links).
 */
public class WorldEntity extends LinkedNode {

    /** Applies the entity's waiting change: it is stamped with the time of this update. */
    void update() {
        // The stamp is the clock when the change is applied, not when it was queued.
        this.timestamp = Clock.now(0);
    }
}
