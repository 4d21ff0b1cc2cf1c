package unnamed;

/**
 * The scene objects that fly along a path (WalkingEntity) while their time runs:
 * ByteUtils.updateNearbyEntities moves each and drops it once its end cycle has passed.
 */
public class SpriteLists {

	/**
	 * One static list for the whole client.
	 */
	static final NodeList active = new NodeList();
}
