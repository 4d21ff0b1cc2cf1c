package unnamed;

/** The side of the loaded scene in tiles (104). Read as {@code sceneSize * -1529735849}. */
public class SceneSettings {

	/**
	 * The value is stored already multiplied; reading it with the multiplier above gives 104.
	 */
	static int sceneSize = 104 * 110470759;
}
