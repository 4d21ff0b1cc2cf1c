package unnamed;

/** A player's actor in one world view; a player keeps one for each view that shows it. */
public class Voice {
}
