package unnamed;

/** The client's scene: the graph of what is drawn in the frame being made. */
public class SceneManager {

	/**
	 * This is the only scene instance. SceneRenderer reads this graph's entries every frame.
	 */
	static final SceneManager instance = new SceneManager();

	final SceneGraph graph = new SceneGraph();
}
