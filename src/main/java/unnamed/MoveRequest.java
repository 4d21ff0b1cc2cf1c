package unnamed;

/**
 * A new target for a flying scene object (WalkingEntity.setPendingMove): an actor to follow, else
 * a tile, and an offset from it. A targetX of -1 means no move.
 *
 * Stored encoded, each read as the field times its key: targetX (tile x) 1882263613, targetY
 * (plane) 1795693185, targetZ (tile z) -1606657879; speed, unusedWeight and facing (the offset's
 * x, y and z) 934335975, 253196081, 1835062089; destX (actor) -577001633.
 */
public class MoveRequest {

	int targetX;
	int targetY;
	int targetZ;
	int speed;
	int unusedWeight;
	int facing;
	int destX;

	/**
	 * Each argument is stored multiplied by its write key, and read back through the key in the
	 * class comment.
	 */
	MoveRequest(int actor, int tileX, int plane, int tileZ, int offsetX, int offsetY, int offsetZ) {
		// An actor set here takes precedence over the tile.
		this.destX = actor * 688157855;
		this.targetX = tileX * 1193805589;
		this.targetY = plane * -1642715775;
		this.targetZ = tileZ * 70896537;
		this.speed = offsetX * -969970217;
		this.unusedWeight = offsetY * 1699250641;
		this.facing = offsetZ * 178294521;
	}
}
