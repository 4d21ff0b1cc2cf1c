package unnamed;

/** The size, in tiles, of the area the client holds of the world; route searches cover it. */
public class WorldConfig {

	/** The area in use; it must be set before a PathFinder's initMap runs. */
	static WorldConfig current;

	/** Read as {@code width * 2032697513}. */
	int width;
	/** Read as {@code height * 645983023}. */
	int height;

	WorldConfig(int width, int height) {
		// Stored encoded; the read keys in the field comments give width and height back.
		this.width = width * 1319833;
		this.height = height * -1244513329;
	}
}
