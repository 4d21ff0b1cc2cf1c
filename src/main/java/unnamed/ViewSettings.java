package unnamed;

/** Settings of the 3D view. */
public class ViewSettings {

	/** The depth of the far side of the view, in scene units; nothing farther is drawn or picked. */
	static int farDepth = 3500;

	/** The far depth of the view. */
	static int getFarDepth() {
		// The value is returned plain; it is not stored encoded.
		return farDepth;
	}
}
