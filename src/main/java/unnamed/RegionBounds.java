/*
 * Stores a name with four ints, and computes the local player's position relative to the loaded
 * region. The constructor keeps each int multiplied by its own factor. buildPlayerLocation takes
 * the current world context and finds the local player's actor. It turns the actor into a vector
 * and then a Position, and when that position is set, subtracts the region base.
 */
package unnamed;

public class RegionBounds extends NamedNode {
	static final int MAX_UNSIGNED_SHORT;
	int plane;
	int xMin;
	int yMin;
	int zMax;
	static final int WORD_BITS;

	static {
		MAX_UNSIGNED_SHORT = 65535;
		WORD_BITS = 32;
	}

	/**
	 * Returns the scene size read through its stored factor; any exception is wrapped with a fixed
	 * tag.
	 */
	public static int getSceneSize(byte check) {
		try {
			return SceneSettings.sceneSize * -1529735849;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "oa.ac(" + ')');
		}
	}

	RegionBounds(String name, int plane, int xMin, int yMin, int zMax) {
		super(name);
		// stored values are scrambled by multiplication with fixed keys
		this.plane = plane * 425793223;
		this.xMin = -1293835387 * xMin;
		this.yMin = 1339993387 * yMin;
		this.zMax = zMax * 2110327357;
	}

	/**
	 * Without an actor, the vector comes from VectorFactory.create, and an empty vector yields a
	 * default Position. Otherwise x and z pass through Position.shiftDown7, while y is used as is.
	 * Any check other than 1544651080 throws at the first of these branches reached.
	 */
	static Position buildPlayerLocation(int check) {
		try {
			int contextKey = client.contextId * -2034209657;
			Context2 context = World.current.getContext(contextKey);
			Actor definition = context.getActorAt(client.localPlayerIndex * -2130951373, (byte)1);
			Vector3 vector;
			if (definition != null) {
				if (1544651080 != check) {
					throw new IllegalStateException();
				}

				vector = Context.toVector(context, definition.getX(311606126), definition.getZ(-1909982160), (byte)107);
				vector.y = definition.getY((byte)-91);
			} else {
				vector = VectorFactory.create(16777216);
			}

			Position position;
			if (vector.isEmpty((byte)-71)) {
				if (1544651080 != check) {
					throw new IllegalStateException();
				}

				position = new Position();
			} else {
				int x = Position.shiftDown7((int)vector.x, (byte)-67);
				int z = Position.shiftDown7((int)vector.z, (byte)-80);
				position = new Position((int)vector.y, x, z);
			}

			Position result = position;
			if (result.isSet(-1912810292)) {
				if (check != 1544651080) {
					throw new IllegalStateException();
				}

				// Both region bases are stored multiplied, so they are read through their factors,
				// and taken off the position's coordinates in the position's own encoding.
				result.x -= GameState.region.baseX * 1982338775 * -1705956773;
				result.y -= GameState.region.baseY * 697183897 * -1950125731;
			}

			return result;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "oa.eh(" + ')');
		}
	}
}
