package unnamed;

/** What a tile object entry (TileObjectEntry) belongs to. */
public class EntryOwner {
}
