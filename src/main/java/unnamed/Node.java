package unnamed;

/**
 * A model's group of bone poses, one RenderContext a bone, indexed by bone (ByteSource.getSlot).
 */
public class Node {

	/**
	 * One entry per bone, indexed by bone number.
	 */
	RenderContext[] meshes;
}
