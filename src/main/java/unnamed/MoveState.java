package unnamed;

/**
 * The flight of a scripted scene object (WalkingEntity): its definition id; where it starts (an
 * actor to follow, else a tile, plus an offset); where it goes (the same); the cycles it starts and
 * ends at; and the three curve scripts that shape its path sideways, up and forward.
 *
 * The fields are stored encoded, each read as the field times its key: id 1369348907;
 * baseX (start actor, 0 none, players negative) -819116007, baseY (start tile x) -212202065,
 * basePlane 264070925, baseZ (start tile z) -178421715; offsetX 870654719, offsetY -656889031,
 * offsetZ 645704545; destX (target actor) -1669737097, startX (target tile x) 2055754807,
 * startY (target plane) 1668309685, startZ (target tile z) 1850322099; targetX, targetY, targetZ
 * (target offset) -23682121, 1315550293, -1486956067; elapsedTicks (start cycle) 43544377,
 * totalTicks (end cycle) -826817095; sampleX, sampleY, sampleZ (curve scripts) -853437357,
 * -1088443213, -342173729.
 */
public class MoveState {

	/**
	 * Field names do not follow their meaning, so go by the class comment. For example, startX
	 * holds the target tile x, and elapsedTicks holds the start cycle.
	 */
	int id;
	int baseX;
	int baseY;
	int basePlane;
	int baseZ;
	int offsetX;
	int offsetY;
	int offsetZ;
	int destX;
	int startX;
	int startY;
	int startZ;
	int targetX;
	int targetY;
	int targetZ;
	int elapsedTicks;
	int totalTicks;
	int sampleX;
	int sampleY;
	int sampleZ;

	/**
	 * A flight of definition id from actor sourceActor (else tile sourceX, sourceZ on sourcePlane)
	 * raised by the source offset, to actor targetActor (else tile targetX, targetZ on
	 * targetPlane) raised by the target offset, from cycle startCycle to endCycle, along the curve
	 * scripts curveX (sideways), curveY (up) and curveZ (forward).
	 */
	MoveState(int id, int sourceActor, int sourceX, int sourcePlane, int sourceZ, int sourceOffsetX, int sourceOffsetY,
			int sourceOffsetZ, int targetActor, int targetX, int targetPlane, int targetZ, int targetOffsetX, int targetOffsetY,
			int targetOffsetZ, int startCycle, int endCycle, int curveX, int curveY, int curveZ) {
		// Each argument is stored multiplied by its write key, and the matching read keys are
		// listed in the class comment. The arguments run in this order: source, target, the two
		// cycles, then the curve scripts.
		this.id = id * -391951485;
		// An actor value of 0 means none, in which case the tile fields give the start. A negative
		// value marks a player.
		this.baseX = sourceActor * 448369705;
		this.baseY = sourceX * 691497295;
		this.basePlane = sourcePlane * -913195067;
		this.baseZ = sourceZ * -1216819291;
		this.offsetX = sourceOffsetX * -1370366721;
		this.offsetY = sourceOffsetY * -1957506295;
		this.offsetZ = sourceOffsetZ * 1056651425;
		this.destX = targetActor * 1658557511;
		this.startX = targetX * 1535353223;
		this.startY = targetPlane * 429718429;
		this.startZ = targetZ * 21815931;
		this.targetX = targetOffsetX * -333010425;
		this.targetY = targetOffsetY * -278025987;
		this.targetZ = targetOffsetZ * 992233077;
		// These are the absolute cycles of start and end, not durations.
		this.elapsedTicks = startCycle * 928894729;
		this.totalTicks = endCycle * -1585926007;
		this.sampleX = curveX * 846057435;
		this.sampleY = curveY * 40297083;
		this.sampleZ = curveZ * 1823187999;
	}
}
