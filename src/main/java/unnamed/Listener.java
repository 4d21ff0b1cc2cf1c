package unnamed;

/**
 * The listener a GameState holds as its renderer; GameState's clear methods drop it. The client
 * calls no method of it.
 */
public interface Listener {
}
