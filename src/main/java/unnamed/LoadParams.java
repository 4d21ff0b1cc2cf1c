package unnamed;

/** What the content loaders of the interface components read from this frame. */
public class LoadParams {

	/** The archive that holds the components' content. */
	final Preferences archive;

	/**
	 * The archive is fixed at construction; reading another needs a new LoadParams.
	 */
	LoadParams(Preferences archive) {
		this.archive = archive;
	}
}
