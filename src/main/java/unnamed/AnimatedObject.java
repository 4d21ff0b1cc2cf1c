package unnamed;

/**
 * A scene object that plays a sequence through its animator. state is stored encoded: read as
 * {@code state * -1902770053}, written as {@code v * -1033857357}; 0 is the state in which the
 * animator's sequence shows (ModelData2.tryGetPalette).
 */
public class AnimatedObject {

	/**
	 * Stored encoded: decode the field before comparing it with 0.
	 */
	int state;
	Animator animator;
}
