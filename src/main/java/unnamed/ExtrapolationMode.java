package unnamed;

/**
 * How a KeyframeCurve goes on before its first key and after its last (its pre- and post-infinity),
 * by id as the curve stream gives it (CurveModes.byId).
 */
public enum ExtrapolationMode {
	/** 0: the value at the edge key holds. */
	CONSTANT,
	/** 1: the curve goes on in a straight line with the edge key's slope. */
	LINEAR,
	/** 2: the curve repeats from its first key to its last. */
	REPEAT,
	/** 3: the curve repeats, each repeat shifted by the difference of its last and first values. */
	REPEAT_OFFSET,
	/** 4: the curve repeats forwards and backwards in turn. */
	OSCILLATE;

	/**
	 * Index equals the stream id, so keep the declared order. Adding a mode also widens what
	 * CurveModes.byId accepts.
	 */
	static final ExtrapolationMode[] modes = values();
}
