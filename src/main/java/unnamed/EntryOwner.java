package unnamed;

/** What a tile object entry (TileObjectEntry) belongs to: the scene (SceneLoader) that placed it. */
public class EntryOwner {
}
