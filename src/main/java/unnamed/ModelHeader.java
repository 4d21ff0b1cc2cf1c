package unnamed;

/**
 * The shared defaults of a ModelBuilder (ModelBuilder.EMPTY holds these same objects, so every
 * use of EMPTY works on them): the model it poses (header), its data and its three scratch
 * transforms.
 */
public class ModelHeader {

	/**
	 * These objects are shared, so a change made through ModelBuilder.EMPTY is seen by every user
	 * of it.
	 */
	static final ModelData defaultHeader = new ModelData();
	static final byte[] defaultData = new byte[1];
	static final Matrix defaultFlags = new Matrix();
	static final Matrix defaultAttributes = new Matrix();
	static final Matrix defaultNodes = new Matrix();
}
