/*
 * Moves and poses a renderable entity along curved segments whose endpoints come from a shared
 * MoveState. A MoveRequest is stored as pending together with an optional wait. Each tick,
 * walkTowards or walkAlongPath either spends waiting time or computes progress through the
 * segment. It samples three curve values from script 86 and offsets the position in a frame built
 * from the segment start to the resolved target. It then updates the angles and animator and
 * promotes any pending request into MoveState. Per-entity state is the position and
 * previous-position fields, which mark the segment start, plus moveTime and moving, which control
 * how progress is remapped. Script arguments pass through the reused scratchArgs array and results
 * come back from Stack.intStack[0].
 */
package unnamed;

public class WalkingEntity extends Renderable {

	/**
	 * Holds the base tile, start tile, fine offsets, tick window and curve ids the movement
	 * methods read. Most reads go through a fixed multiplier that differs from the one used on
	 * writes, so raw field values are not the numbers the methods compute with.
	 */
	final MoveState moveState;
	static final float EPSILON = 1.0E-6F;
	/**
	 * Current position; walkTowards overwrites the three axes together each tick, and the integer
	 * getters truncate these floats.
	 */
	float posZ;
	static int cachedValue;
	/**
	 * Together with prevPosX and prevPosY, marks the start of the current curve segment. It is
	 * copied from the current position whenever a pending move is promoted, and written together
	 * with posZ by the snap and teleport methods.
	 */
	float prevPosZ;
	/**
	 * Stored through 1802764903 and read through 2092693847. While the read value is positive, the
	 * walk methods only shift the tick window instead of moving.
	 */
	int waitTicks;
	/**
	 * Set only together with waitTicks. When the wait ends and this is true, the walk methods zero
	 * totalTicks.
	 */
	boolean running;
	float posX;
	float posY;
	float prevPosX;
	/**
	 * An 11-bit angle in 0..2047 stored through 802136627. The walk methods recompute it only when
	 * horizontal movement is non-zero.
	 */
	int yaw;
	/**
	 * An 11-bit angle stored through -1840616041. The model getters rotate their model by this
	 * value.
	 */
	int pitch;
	/**
	 * Created in the constructor with the server state's frame count, advanced by delta each
	 * walking tick, and read by every model and sequence getter for the current frame.
	 */
	final Animator walkQueue;
	/**
	 * Two slots, because every script call here passes exactly two arguments: a curve id and a
	 * 16.16 progress.
	 */
	final Object[] scratchArgs;
	float prevPosY;
	/**
	 * The raw progress at which the current segment began. It stays -1 until the first promotion,
	 * which is harmless because moving is still false then.
	 */
	float moveTime;
	/**
	 * Once true, clampProgress remaps progress relative to moveTime; before that, progress passes
	 * through unchanged.
	 */
	boolean moving;
	/**
	 * The next segment. The queue methods set it and the advance and begin methods consume it and
	 * set it back to null.
	 */
	MoveRequest pendingMove = null;
	static final int MAX_PATH_LENGTH = 48;
	static BufferedFile sharedCache;

	/**
	 * Actor index 0 skips the actor lookup. A positive index n reads entry n-1 of the context's
	 * actor list, and a negative index -n asks ContextLookup for entry n-1, so both 3 and -3
	 * address entry 2. Tile x and z are used only when no actor position was found. The y of the
	 * result is an integer height that CostCalculator computes for the given level.
	 */
	Vector3 computeWorldPosition(int actorIndex, int x, int level, int z, World world) {
		Context2 context = null;
		Vector3 position = Vector3.obtain();
		if (actorIndex != 0) {
			Actor actor;
			if (actorIndex > 0) {
				int index = actorIndex - 1;
				context = ContextCache.getContext(index, world, 1131901716);
				actor = (Actor) context.actors.get(index);
			} else {
				int index = -actorIndex - 1;
				context = ContextLookup.findContext(index, world, 2072194295);
				actor = context.getActorAt(index, (byte) 1);
			}

			if (actor != null) {
				Position actorPosition = Actor.resolvePosition(actor, context, (short) 14590);
				position.x = actorPosition.x * 1870919123;
				position.z = actorPosition.y * 819227381;
			}
		}

		// Also reached when an actor was found but resolved to a near-zero position, so an actor
		// at the origin falls back to tile coordinates.
		if (position.isNearZero((byte) -105)) {
			context = World.locateContext(world, x, z, -1149214928);
			// Makes the tile coordinates local to the context's origin before chunkOffset converts
			// them. A placement registered for this context supplies the vector through getOffset
			// instead of the plain conversion.
			int localX = x - -1444178379 * context.originX;
			int localZ = z - -351145363 * context.originY;
			Placement placement = (Placement) World.lookupWorld(world, 389165674).placements.get(2140889407 * context.contextId);
			if (placement != null) {
				position = placement.getOffset(Position.chunkOffset(localX, 522055809), Position.chunkOffset(localZ, -121372430), (byte) -15);
			} else {
				position = Vector3.obtain2(Position.chunkOffset(localX, -104388000), 0.0F, Position.chunkOffset(localZ, 667342968));
			}
		}

		// result aliases position, so setting y below also sets it on the returned vector.
		Vector3 result = position;
		// The vector's x and z are truncated to int before the height lookup. A placement
		// registered under the same context id in GameState.activeContext adds a second cost
		// computed from its three size values.
		int height = CostCalculator.computeCost(context, (int) position.x, (int) position.z, level, (byte) 122);
		Placement activePlacement = (Placement) GameState.activeContext.placements.get(2140889407 * context.contextId);
		if (activePlacement != null) {
			height += CostCalculator.computeCost(GameState.activeContext, activePlacement.getSizeX(311606126), activePlacement.getSizeZ(-807889591), activePlacement.getSizeY((byte) -29), (byte) 122);
		}

		result.y = (float) height;
		return position;
	}

	/**
	 * Returns null when walkQueue reports isInRange(30) or when the server state for moveState.id
	 * has no model for the current frame; otherwise it rotates the model by pitch. A
	 * RuntimeException is rethrown through ErrorWrapper with a method tag, as in every guarded
	 * method here.
	 */
	@Override
	protected ModelData getRotatedModel(int guard) {
		try {
			if (this.walkQueue.isInRange(30, -582512908)) {
				if (guard <= -1767431455) {
					throw new IllegalStateException();
				}
				return null;
			}
			ModelData model = VorbisDecoder.getServerState(this.moveState.id * 1369348907, -1718133593).getModel(this.walkQueue.getFrame(1752853829), 693671413);
			if (null == model) {
				if (guard <= -1767431455) {
					throw new IllegalStateException();
				}
				return null;
			}
			model.rotateYaw(-559488473 * this.pitch);
			return model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ae(" + ')');
		}
	}

	@Override
	protected boolean hasSequence(int guard) {
		try {
			if (this.walkQueue.hasAnimation(374233424) && this.walkQueue.getAnimation((byte) 20).hasFrame(this.walkQueue.getFrame(1772728062), 1284412146)) {
				if (guard == -702405562) {
					throw new IllegalStateException();
				}
				return true;
			}
			ModelData model = VorbisDecoder.getServerState(this.moveState.id * 1369348907, -2026512425).getDefaultModel(-1330005868);
			if (model != null) {
				if (guard == -702405562) {
					throw new IllegalStateException();
				}
				if (null != model.faceAlpha2) {
					if (guard == -702405562) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ab(" + ')');
		}
	}

	@Override
	protected int getFrameTicks(int guard) {
		try {
			int ticks;
			if (this.walkQueue.hasAnimation(374233424)) {
				if (guard <= -1498749565) {
					throw new IllegalStateException();
				}
				ticks = this.walkQueue.getAnimation((byte) 1).frameTicks * -687960895;
			} else {
				ticks = 0;
			}
			return ticks;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ag(" + ')');
		}
	}

	/**
	 * Uses the same lookup and height steps as computeWorldPosition. Every call in this class
	 * passes a guard above -620999211, so none of the throw branches fire for them.
	 */
	Vector3 resolveWorldPosition(int actorIndex, int x, int level, int z, World world, int guard) {
		try {
			Context2 context = null;
			Vector3 position = Vector3.obtain();
			if (actorIndex != 0) {
				if (guard <= -620999211) {
					throw new IllegalStateException();
				}
				Actor actor;
				if (actorIndex > 0) {
					if (guard <= -620999211) {
						throw new IllegalStateException();
					}
					int index = actorIndex - 1;
					context = ContextCache.getContext(index, world, -1880563498);
					actor = (Actor) context.actors.get(index);
				} else {
					int index = -actorIndex - 1;
					context = ContextLookup.findContext(index, world, -481029454);
					actor = context.getActorAt(index, (byte) 1);
				}

				if (actor != null) {
					if (guard <= -620999211) {
						throw new IllegalStateException();
					}
					Position actorPosition = Actor.resolvePosition(actor, context, (short) 22956);
					position.x = actorPosition.x * 1870919123;
					position.z = actorPosition.y * 819227381;
				}
			}

			if (position.isNearZero((byte) -74)) {
				context = World.locateContext(world, x, z, -1524972910);
				int localX = x - -1444178379 * context.originX;
				int localZ = z - -351145363 * context.originY;
				Placement placement = (Placement) World.lookupWorld(world, -511366864).placements.get(2140889407 * context.contextId);
				if (placement != null) {
					if (guard <= -620999211) {
						throw new IllegalStateException();
					}
					position = placement.getOffset(Position.chunkOffset(localX, 1833314124), Position.chunkOffset(localZ, 1377715964), (byte) 40);
				} else {
					position = Vector3.obtain2(Position.chunkOffset(localX, -572404848), 0.0F, Position.chunkOffset(localZ, -1665325163));
				}
			}

			Vector3 result = position;
			int height = CostCalculator.computeCost(context, (int) position.x, (int) position.z, level, (byte) 122);
			Placement activePlacement = (Placement) GameState.activeContext.placements.get(2140889407 * context.contextId);
			if (activePlacement != null) {
				if (guard <= -620999211) {
					throw new IllegalStateException();
				}
				height += CostCalculator.computeCost(GameState.activeContext, activePlacement.getSizeX(311606126), activePlacement.getSizeZ(-804507138), activePlacement.getSizeY((byte) -5), (byte) 122);
			}

			result.y = (float) height;
			return position;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.as(" + ')');
		}
	}

	// Runs script 86 with both arguments and reads its 16.16 fixed-point result.
	float sampleHeight(int first, int second, byte guard) {
		try {
			// scratchArgs is reused on every call. The result is read from Stack.intStack[0]
			// immediately after the script runs, before another script can overwrite it. For
			// example, 98304 reads as 1.5.
			this.scratchArgs[0] = first;
			this.scratchArgs[1] = second;
			ScriptEngine.run(SortKey.withArguments(EventFactory.create(86, -1915095011), this.scratchArgs, (byte) 2).toEvent((byte) 76), -1175922600);
			return Stack.intStack[0] / 65536.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ac(" + ')');
		}
	}

	@Override
	protected int getAnimationId() {
		// Gives the same value as getFrameTicks, the current animation's frameTicks, without the
		// guard.
		return this.walkQueue.hasAnimation(374233424) ? this.walkQueue.getAnimation((byte) 41).frameTicks * -687960895 : 0;
	}

	/**
	 * Adds dx and dz, each through its own multiplier, to four MoveState fields. It moves posX and
	 * posZ by Position.shiftUp7 of the same deltas, while posY and the previous-position fields
	 * are left as they are.
	 */
	void shiftPosition(int dx, int dz, int guard) {
		try {
			this.moveState.baseY += dx * 691497295;
			this.moveState.baseZ += -1216819291 * dz;
			this.moveState.startX += 1535353223 * dx;
			this.moveState.startZ += dz * 21815931;
			this.posX += (float) Position.shiftUp7(dx, 377757096);
			this.posZ += (float) Position.shiftUp7(dz, -213377151);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.al(" + ')');
		}
	}

	/**
	 * Returns basePlane through 264070925, the same multiplier teleportTo uses to pass the level
	 * to resolveWorldPosition.
	 */
	public static int getDirectionOf(WalkingEntity entity, byte guard) {
		if (entity == null) {
			return entity.getWaitTicks(guard);
		}
		try {
			return entity.moveState.basePlane * 264070925;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.aq(" + ')');
		}
	}

	/**
	 * elapsedTicks read through 43544377: the tick the walk methods treat as the start of the
	 * segment window.
	 */
	int getTargetX(byte guard) {
		try {
			return this.moveState.elapsedTicks * 43544377;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.aj(" + ')');
		}
	}

	/**
	 * totalTicks read through -826817095: the tick the walk methods treat as the end of the
	 * segment window.
	 */
	int getTargetY(short guard) {
		try {
			return -826817095 * this.moveState.totalTicks;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ay(" + ')');
		}
	}

	int getOrientation() {
		return this.moveState.elapsedTicks * 43544377;
	}

	/**
	 * The cast truncates toward zero, so both 3.9 and -0.9 become 3 and 0.
	 */
	int getPosX(int guard) {
		try {
			return (int) this.posX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.am(" + ')');
		}
	}

	int getPosY(byte guard) {
		try {
			return (int) this.posY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ah(" + ')');
		}
	}

	/**
	 * Places the entity at the base tile plus fine offsets and copies the result into both the
	 * current and previous positions. This makes the next walk segment start from the new spot
	 * instead of interpolating from the old one.
	 */
	public static void teleportTo(WalkingEntity entity, World world, int guard) {
		if (entity == null) {
			entity.snapToSpawnPoint(world, guard);
		}
		try {
			Vector3 position = entity.resolveWorldPosition(-819116007 * entity.moveState.baseX, -212202065 * entity.moveState.baseY, 264070925 * entity.moveState.basePlane,
					entity.moveState.baseZ * -178421715, world, 150623303);
			position.x += (float) (870654719 * entity.moveState.offsetX);
			// offsetY is subtracted while the x and z offsets are added, which is the same sign
			// rule the walk methods use for targetY.
			position.y -= (float) (-656889031 * entity.moveState.offsetY);
			position.z += (float) (entity.moveState.offsetZ * 645704545);
			entity.posX = entity.prevPosX = position.x;
			entity.posY = entity.prevPosY = position.y;
			entity.posZ = entity.prevPosZ = position.z;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.af(" + ')');
		}
	}

	int getPosZ(byte guard) {
		try {
			return (int) this.posZ;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.bn(" + ')');
		}
	}

	/**
	 * Static form of sampleHeight. It writes into the given entity's scratchArgs, so that entity's
	 * other sample calls share the same slots.
	 */
	public static float sampleTerrainHeight(WalkingEntity entity, int first, int second) {
		entity.scratchArgs[0] = first;
		entity.scratchArgs[1] = second;
		ScriptEngine.run(SortKey.withArguments(EventFactory.create(86, -1211743857), entity.scratchArgs, (byte) 2).toEvent((byte) 17), -148148357);
		return Stack.intStack[0] / 65536.0F;
	}

	int getYaw(byte guard) {
		try {
			return this.yaw * -845403909;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.bx(" + ')');
		}
	}

	/**
	 * Static per-tick update with the same math as walkTowards. When guard is 8, a waiting entity
	 * returns before its tick window is shifted.
	 */
	public static void walkAlongPath(WalkingEntity entity, World world, int cycle, int delta, byte guard) {
		if (entity == null) {
			entity.walkSteps(world, cycle, cycle, guard);
		}
		try {
			if (2092693847 * entity.waitTicks > 0) {
				if (guard == 8) {
					return;
				}

				// Still waiting: both ends of the window move forward by delta, so progress stays
				// where it was. For example, with a wait value of 100 and cycle 90, both ends of
				// the window shift. At cycle 100 the wait is cleared instead.
				if (entity.waitTicks * 2092693847 - cycle > 0) {
					entity.moveState.elapsedTicks += delta * 928894729;
					entity.moveState.totalTicks += delta * -1585926007;
				} else {
					entity.waitTicks = 0;
					if (entity.running) {
						if (guard == 8) {
							throw new IllegalStateException();
						}

						entity.moveState.totalTicks = 0;
					}
				}

				return;
			}
			// The target comes from destX used as an actor index and from startX, startY and
			// startZ as tile x, level and tile z. The three targetX, targetY and targetZ values
			// are then added as fine offsets.
			Vector3 target = entity.resolveWorldPosition(entity.moveState.destX * -1669737097, 2055754807 * entity.moveState.startX, entity.moveState.startY * 1668309685,
					entity.moveState.startZ * 1850322099, world, 1699319227);
			target.x += (float) (-23682121 * entity.moveState.targetX);
			target.y -= (float) (1315550293 * entity.moveState.targetY);
			target.z += (float) (-1486956067 * entity.moveState.targetZ);
			// Progress is the share of the window that has passed. With elapsed 100, total 140 and
			// cycle 110 it is 10/40 = 0.25. A window of zero gives a float infinity, or NaN when
			// cycle equals the start.
			int duration = entity.moveState.totalTicks * -826817095 - 43544377 * entity.moveState.elapsedTicks;
			float progress = (float) (cycle - entity.moveState.elapsedTicks * 43544377) / duration;
			// The value is remapped into the current segment, then turned into 16.16 fixed point
			// for the script; 0.25 becomes 16384.
			int fixedProgress = Math.round(entity.clampProgress(progress, 1523443443) * 65536.0F);
			// Reads three curves at the same progress. Their ids come from sampleX, sampleY and
			// sampleZ, and the results act as side, up and forward weights.
			float lateral = entity.sampleHeight(entity.moveState.sampleX * -853437357, fixedProgress, (byte) 2);
			float vertical = entity.sampleHeight(entity.moveState.sampleY * -1088443213, fixedProgress, (byte) 2);
			float forward = entity.sampleHeight(entity.moveState.sampleZ * -342173729, fixedProgress, (byte) 2);
			Vector3 start = Vector3.obtain2(entity.prevPosX, entity.prevPosY, entity.prevPosZ);
			// The distance is taken before normalizing, because the forward weight later scales
			// the full segment length.
			Vector3 direction = Vector3.minus(target, start);
			float distance = direction.length(-1808401369);
			direction.normalize(806863921);
			// When the direction is parallel to UP, that cross product is near zero. Crossing with
			// RIGHT instead keeps the side axis usable for normalizing.
			Vector3 side = Vector3.cross(Vector3.UP, direction);
			if (side.length(-1808401369) < 1.0E-6F) {
				side = Vector3.cross(Vector3.RIGHT, direction);
			}

			side.normalize(27671172);
			Vector3 up = Vector3.cross(direction, side);
			up.normalize(-1302149521);
			Vector3 next = Vector3.obtain2(0.0F, 0.0F, 0.0F);
			// next = start + side·lateral·128 + up·vertical·128 + direction·distance·forward. A
			// forward weight of 1 lands on the target, and with distance 512, forward 0.5 and zero
			// side weights it lands 256 along the segment.
			next.addScaled(side, lateral * 128.0F, (byte) 44);
			next.addScaled(up, vertical * 128.0F, (byte) -75);
			next.addScaled(direction, distance * forward, (byte) -37);
			next.add(start, -1017519437);
			Vector3 previous = Vector3.obtain2(entity.posX, entity.posY, entity.posZ);
			entity.posX = next.x;
			entity.posY = next.y;
			entity.posZ = next.z;
			float dx = entity.posX - previous.x;
			float dy = entity.posY - previous.y;
			float dz = entity.posZ - previous.z;
			// 325.949… is 2048/2π, so atan2 becomes a 2048-step angle. Moving along +z gives
			// 0+1024 = 1024 and moving along +x gives 512+1024 = 1536. The 0x7ff mask wraps
			// negatives, so a pitch of -512 becomes 1536.
			float horizontal = (float) Math.sqrt(dz * dz + dx * dx);
			if (horizontal > 0.0) {
				entity.yaw = ((int) (Math.atan2(dx, dz) * 325.9493103027344) + 1024 & 0x7ff) * 802136627;
				entity.pitch = ((int) (Math.atan2(dy, horizontal) * 325.9493103027344) & 0x7ff) * -1840616041;
			}

			// The shared ModelLoader.config is moved to the new integer position before
			// decodeSlots advances walkQueue by delta with it. It is then applied.
			ModelLoader.config.moveTo(GameState.activeContext, (int) entity.posX, (int) entity.posZ, false, -1166926534);
			ChainedComparator.decodeSlots(entity.walkQueue, delta, ModelLoader.config, -1355366987);
			ConfigHolder.applyConfig(ModelLoader.config, -314926901);
			// Gets the raw, unremapped progress, so a pending request starting now records that
			// value as its moveTime and begins from the position just written.
			advanceMovement(entity, progress, (byte) 8);
			// Returns all seven pooled vectors, including the resolved target; none of them may be
			// read after this.
			side.release(1731791938);
			up.release(2094073456);
			next.release(2063958900);
			previous.release(1908396922);
			direction.release(2030111515);
			start.release(1815549213);
			target.release(1844890691);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ax(" + ')');
		}
	}

	@Override
	protected ModelData getIdleModel() {
		if (this.walkQueue.isInRange(30, -358027484)) {
			return null;
		} else {
			ModelData model = VorbisDecoder.getServerState(this.moveState.id * 1369348907, -1885745249).getModel(this.walkQueue.getFrame(2070897939), 2115114581);
			if (null == model) {
				return null;
			} else {
				model.rotateYaw(-559488473 * this.pitch);
				return model;
			}
		}
	}

	@Override
	protected ModelData getWalkModel() {
		if (this.walkQueue.isInRange(30, -1665523617)) {
			return null;
		} else {
			ModelData model = VorbisDecoder.getServerState(this.moveState.id * 1369348907, -1635472111).getModel(this.walkQueue.getFrame(1685883776), 986120572);
			if (null == model) {
				return null;
			} else {
				model.rotateYaw(-559488473 * this.pitch);
				return model;
			}
		}
	}

	/**
	 * Promotes pendingMove: the current position becomes the segment start and time becomes
	 * moveTime. The request's targetX, targetY and targetZ become the start tile, speed,
	 * unusedWeight and facing become the target offsets, and destX becomes the actor index the
	 * walk methods resolve. With no pending request nothing changes.
	 */
	void beginMove(float time) {
		if (null == this.pendingMove) {
			return;
		}
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.moveTime = time;
		this.moving = true;
		this.moveState.startX = 55373099 * this.pendingMove.targetX;
		this.moveState.startY = 1435548701 * this.pendingMove.targetY;
		this.moveState.startZ = this.pendingMove.targetZ * 1047513907;
		this.moveState.targetX = this.pendingMove.speed * -1473560751;
		this.moveState.targetY = -817499283 * this.pendingMove.unusedWeight;
		this.moveState.targetZ = this.pendingMove.facing * 4884061;
		this.moveState.destX = this.pendingMove.destX * -13412519;
		this.pendingMove = null;
	}

	@Override
	protected boolean hasWalkSequence() {
		if (this.walkQueue.hasAnimation(374233424) && this.walkQueue.getAnimation((byte) 117).hasFrame(this.walkQueue.getFrame(1842855393), 1284412146)) {
			return true;
		}

		ModelData model = VorbisDecoder.getServerState(this.moveState.id * 1369348907, -1350307581).getDefaultModel(-1288479329);
		return model != null && null != model.faceAlpha2;
	}

	@Override
	protected boolean hasIdleSequence() {
		if (this.walkQueue.hasAnimation(374233424) && this.walkQueue.getAnimation((byte) 121).hasFrame(this.walkQueue.getFrame(1794646517), 1284412146)) {
			return true;
		}

		ModelData model = VorbisDecoder.getServerState(this.moveState.id * 1369348907, -1720318771).getDefaultModel(635083275);
		return model != null && null != model.faceAlpha2;
	}

	@Override
	protected int getIdleFrame() {
		return this.walkQueue.hasAnimation(374233424) ? this.walkQueue.getAnimation((byte) 75).frameTicks * -687960895 : 0;
	}

	@Override
	protected int getWalkFrame() {
		return this.walkQueue.hasAnimation(374233424) ? this.walkQueue.getAnimation((byte) 38).frameTicks * -687960895 : 0;
	}

	/**
	 * Public entry to shiftPosition with a fixed guard.
	 */
	public void shift(int dx, int dz) {
		this.shiftPosition(dx, dz, -1092366021);
	}

	@Override
	protected int getRunFrame() {
		return this.walkQueue.hasAnimation(374233424) ? this.walkQueue.getAnimation((byte) 121).frameTicks * -687960895 : 0;
	}

	int getTargetYaw() {
		return 563987450 * this.moveState.totalTicks;
	}

	/**
	 * Returns the same value as getTargetY.
	 */
	int getCurrentDirection() {
		return -826817095 * this.moveState.totalTicks;
	}

	/**
	 * A request whose targetX reads as -1 leaves any earlier pending move in place. A ticks value
	 * of -1 leaves both the wait and running unchanged. move must be non-null in both cases,
	 * because its targetX is read first.
	 */
	void setPendingMove(MoveRequest move, int ticks, boolean running) {
		if (-1 != 1882263613 * move.targetX) {
			this.pendingMove = move;
		}
		if (-1 != ticks) {
			this.waitTicks = ticks * 1802764903;
			this.running = running;
		}
	}

	void schedulePendingMove(MoveRequest move, int ticks, boolean running) {
		if (-1 != 1882263613 * move.targetX) {
			this.pendingMove = move;
		}
		if (-1 != ticks) {
			this.waitTicks = ticks * 1802764903;
			this.running = running;
		}
	}

	/**
	 * Instance form of teleportTo: it snaps both the current and previous positions to the base
	 * tile plus offsets.
	 */
	void snapToLocation(World world) {
		Vector3 position = resolveWorldPosition(-819116007 * this.moveState.baseX, -212202065 * this.moveState.baseY, 264070925 * this.moveState.basePlane, this.moveState.baseZ * -178421715, world, 2104982356);
		position.x += (float) (870654719 * this.moveState.offsetX);
		position.y -= (float) (-656889031 * this.moveState.offsetY);
		position.z += (float) (this.moveState.offsetZ * 645704545);
		this.posX = this.prevPosX = position.x;
		this.posY = this.prevPosY = position.y;
		this.posZ = this.prevPosZ = position.z;
	}

	/**
	 * Acts only on type 11 components that have a pathFinder. After advancing, a status that
	 * differs from the stored stateCode is stored. A new status of 3 or more returns true, 2 also
	 * calls onStateChanged and returns true, and any other new status or an unchanged one returns
	 * false.
	 */
	public static boolean processLoadState(WidgetComponent entity, LoadState state, LoadParams params) {
		if (11 == entity.type * -1510882375 && null != entity.pathFinder) {
			entity.pathFinder.advance(params, 838164688);
			if (entity.pathFinder.getStatus(-139701566) != 2133229739 * entity.stateCode) {
				entity.stateCode = entity.pathFinder.getStatus(-139701566) * -1716422141;
				if (2133229739 * entity.stateCode >= 3) {
					return true;
				}

				if (2 == entity.stateCode * 2133229739) {
					entity.onStateChanged(state, -1152753755);
					return true;
				}
			}

			return false;
		} else {
			return false;
		}
	}

	void snapToSpawn(World world) {
		Vector3 position = resolveWorldPosition(-819116007 * this.moveState.baseX, -212202065 * this.moveState.baseY, 264070925 * this.moveState.basePlane, this.moveState.baseZ * -178421715, world, -77101865);
		position.x += (float) (870654719 * this.moveState.offsetX);
		position.y -= (float) (-656889031 * this.moveState.offsetY);
		position.z += (float) (this.moveState.offsetZ * 645704545);
		this.posX = this.prevPosX = position.x;
		this.posY = this.prevPosY = position.y;
		this.posZ = this.prevPosZ = position.z;
	}

	/**
	 * Maps progress into the current segment as (progress - moveTime) / (1 - moveTime), clamped to
	 * 0..1. With moveTime 0.6, progress 0.8 gives 0.5. A moveTime within 1e-6 of 1 gives 1, and
	 * before the first promotion progress passes through unclamped.
	 */
	float easeProgress(float progress) {
		if (!this.moving) {
			return progress;
		}
		float remaining = 1.0F - this.moveTime;
		if (remaining <= 1.0E-6F) {
			return 1.0F;
		}
		float scaled = (progress - this.moveTime) / remaining;
		if (scaled < 0.0F) {
			return 0.0F;
		}
		if (scaled > 1.0F) {
			return 1.0F;
		}
		return scaled;
	}

	int getTargetSpeed() {
		return -826817095 * this.moveState.totalTicks;
	}

	/**
	 * Instance per-tick update: it spends the wait or moves along the curve, then promotes any
	 * pending move at this tick's raw progress.
	 */
	void walkTowards(World world, int cycle, int delta) {
		if (2092693847 * this.waitTicks > 0) {
			if (this.waitTicks * 2092693847 - cycle > 0) {
				this.moveState.elapsedTicks += delta * 928894729;
				this.moveState.totalTicks += delta * -1585926007;
			} else {
				// The wait is over: it is cleared, and a running entity also has totalTicks zeroed
				// before the next tick computes a window.
				this.waitTicks = 0;
				if (this.running) {
					this.moveState.totalTicks = 0;
				}
			}

			return;
		} else {
			// Resolved again every tick, so a target tied to an actor follows that actor while the
			// segment plays.
			Vector3 target = resolveWorldPosition(this.moveState.destX * -1669737097, 2055754807 * this.moveState.startX, this.moveState.startY * 1668309685, this.moveState.startZ * 1850322099, world, 1770443196);
			target.x += (float) (-23682121 * this.moveState.targetX);
			target.y -= (float) (1315550293 * this.moveState.targetY);
			target.z += (float) (-1486956067 * this.moveState.targetZ);
			int duration = this.moveState.totalTicks * -826817095 - 43544377 * this.moveState.elapsedTicks;
			float progress = (float) (cycle - this.moveState.elapsedTicks * 43544377) / duration;
			int fixedProgress = Math.round(clampProgress(progress, -834699808) * 65536.0F);
			float lateral = sampleHeight(this.moveState.sampleX * -853437357, fixedProgress, (byte) 2);
			float vertical = sampleHeight(this.moveState.sampleY * -1088443213, fixedProgress, (byte) 2);
			float forward = sampleHeight(this.moveState.sampleZ * -342173729, fixedProgress, (byte) 2);
			Vector3 start = Vector3.obtain2(this.prevPosX, this.prevPosY, this.prevPosZ);
			Vector3 direction = Vector3.minus(target, start);
			float distance = direction.length(-1808401369);
			direction.normalize(1420099219);
			Vector3 side = Vector3.cross(Vector3.UP, direction);
			// 1e-6 is the same threshold clampProgress uses for a finished segment; here it
			// catches a direction that is vertical.
			if (side.length(-1808401369) < 1.0E-6F) {
				side = Vector3.cross(Vector3.RIGHT, direction);
			}

			side.normalize(2138284508);
			Vector3 up = Vector3.cross(direction, side);
			up.normalize(1499855215);
			Vector3 next = Vector3.obtain2(0.0F, 0.0F, 0.0F);
			next.addScaled(side, lateral * 128.0F, (byte) 70);
			next.addScaled(up, vertical * 128.0F, (byte) -6);
			next.addScaled(direction, distance * forward, (byte) 63);
			next.add(start, -372877673);
			Vector3 previous = Vector3.obtain2(this.posX, this.posY, this.posZ);
			this.posX = next.x;
			this.posY = next.y;
			this.posZ = next.z;
			float dx = this.posX - previous.x;
			float dy = this.posY - previous.y;
			float dz = this.posZ - previous.z;
			float horizontal = (float) Math.sqrt(dz * dz + dx * dx);
			// When the step is purely vertical, yaw and pitch keep their previous values instead
			// of coming from atan2 of zeros.
			if (horizontal > 0.0) {
				this.yaw = ((int) (Math.atan2(dx, dz) * 325.9493103027344) + 1024 & 0x7ff) * 802136627;
				this.pitch = ((int) (Math.atan2(dy, horizontal) * 325.9493103027344) & 0x7ff) * -1840616041;
			}

			ModelLoader.config.moveTo(GameState.activeContext, (int) this.posX, (int) this.posZ, false, -1677535013);
			ChainedComparator.decodeSlots(this.walkQueue, delta, ModelLoader.config, -1553684687);
			ConfigHolder.applyConfig(ModelLoader.config, 226196260);
			advanceMovement(this, progress, (byte) 8);
			side.release(1714304823);
			up.release(1918825869);
			next.release(1885310858);
			previous.release(1826379117);
			direction.release(2053377248);
			start.release(1801046381);
			target.release(1811016548);
		}
	}

	/**
	 * Same script 86 call as sampleHeight, with no guard or error wrapping.
	 */
	float sampleHeightAt(int first, int second) {
		this.scratchArgs[0] = first;
		this.scratchArgs[1] = second;
		ScriptEngine.run(SortKey.withArguments(EventFactory.create(86, -1318195149), this.scratchArgs, (byte) 2).toEvent((byte) 8), -1658721213);
		return Stack.intStack[0] / 65536.0F;
	}

	/**
	 * Identical to the other sample methods except for the event id passed to EventFactory.create.
	 */
	float sampleSlope(int first, int second) {
		this.scratchArgs[0] = first;
		this.scratchArgs[1] = second;
		ScriptEngine.run(SortKey.withArguments(EventFactory.create(1347938593, -1827146925), this.scratchArgs, (byte) 2).toEvent((byte) 72), -989446825);
		return Stack.intStack[0] / 65536.0F;
	}

	/**
	 * Static form of beginMove with the same field mapping.
	 */
	public static void applyPendingMove(WalkingEntity entity, float time) {
		if (null == entity.pendingMove) {
			return;
		}
		entity.prevPosX = entity.posX;
		entity.prevPosY = entity.posY;
		entity.prevPosZ = entity.posZ;
		entity.moveTime = time;
		entity.moving = true;
		entity.moveState.startX = 55373099 * entity.pendingMove.targetX;
		entity.moveState.startY = 1435548701 * entity.pendingMove.targetY;
		entity.moveState.startZ = entity.pendingMove.targetZ * 1047513907;
		entity.moveState.targetX = entity.pendingMove.speed * -1473560751;
		entity.moveState.targetY = -817499283 * entity.pendingMove.unusedWeight;
		entity.moveState.targetZ = entity.pendingMove.facing * 4884061;
		entity.moveState.destX = entity.pendingMove.destX * -13412519;
		entity.pendingMove = null;
	}

	float normalizeProgress(float progress) {
		if (!this.moving) {
			return progress;
		}
		float remaining = 1.0F - this.moveTime;
		if (remaining <= 1.0E-6F) {
			return 1.0F;
		}
		float scaled = (progress - this.moveTime) / remaining;
		if (scaled < 0.0F) {
			return 0.0F;
		}
		if (scaled > 1.0F) {
			return 1.0F;
		}
		return scaled;
	}

	/**
	 * True for ASCII space through '~', for U+00A0 through U+00FF, and for €, Œ, —, œ and Ÿ; for
	 * example 'A' and '€' give true and '\n' gives false. Any guard at or above -1527999514 makes
	 * every path throw, so only lower guards let it return.
	 */
	public static boolean isDisplayableChar(char c, int guard) {
		try {
			if (c >= ' ') {
				if (guard >= -1527999514) {
					throw new IllegalStateException();
				}
				if (c <= '~') {
					if (guard >= -1527999514) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			if (c >= '\u00a0') {
				if (guard >= -1527999514) {
					throw new IllegalStateException();
				}
				if (c <= '\u00ff') {
					if (guard >= -1527999514) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			if ('\u20ac' != c) {
				if (guard >= -1527999514) {
					throw new IllegalStateException();
				}
				if ('\u0152' != c) {
					if (guard >= -1527999514) {
						throw new IllegalStateException();
					}
					if ('\u2014' != c) {
						if (guard >= -1527999514) {
							throw new IllegalStateException();
						}
						if ('\u0153' != c) {
							if (guard >= -1527999514) {
								throw new IllegalStateException();
							}
							if (c != '\u0178') {
								return false;
							}
							if (guard >= -1527999514) {
								throw new IllegalStateException();
							}
						}
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ar(" + ')');
		}
	}

	/**
	 * Identical to snapToLocation and snapToSpawn.
	 */
	void snapToTarget(World world) {
		Vector3 position = resolveWorldPosition(-819116007 * this.moveState.baseX, -212202065 * this.moveState.baseY, 264070925 * this.moveState.basePlane, this.moveState.baseZ * -178421715, world, -587131224);
		position.x += (float) (870654719 * this.moveState.offsetX);
		position.y -= (float) (-656889031 * this.moveState.offsetY);
		position.z += (float) (this.moveState.offsetZ * 645704545);
		this.posX = this.prevPosX = position.x;
		this.posY = this.prevPosY = position.y;
		this.posZ = this.prevPosZ = position.z;
	}

	@Override
	protected int getSpeed() {
		return this.walkQueue.hasAnimation(374233424) ? this.walkQueue.getAnimation((byte) 37).frameTicks * -687960895 : 0;
	}

	void beginMoveTimed(float time) {
		if (null == this.pendingMove) {
			return;
		}
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.moveTime = time;
		this.moving = true;
		this.moveState.startX = 55373099 * this.pendingMove.targetX;
		this.moveState.startY = 1435548701 * this.pendingMove.targetY;
		this.moveState.startZ = this.pendingMove.targetZ * 1047513907;
		this.moveState.targetX = this.pendingMove.speed * -1473560751;
		this.moveState.targetY = -817499283 * this.pendingMove.unusedWeight;
		this.moveState.targetZ = this.pendingMove.facing * 4884061;
		this.moveState.destX = this.pendingMove.destX * -13412519;
		this.pendingMove = null;
	}

	/**
	 * Same promotion as beginMove; time is stored as moveTime unchanged.
	 */
	void beginMoveInstant(float time) {
		if (null == this.pendingMove) {
			return;
		}
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.moveTime = time;
		this.moving = true;
		this.moveState.startX = 55373099 * this.pendingMove.targetX;
		this.moveState.startY = 1435548701 * this.pendingMove.targetY;
		this.moveState.startZ = this.pendingMove.targetZ * 1047513907;
		this.moveState.targetX = this.pendingMove.speed * -1473560751;
		this.moveState.targetY = -817499283 * this.pendingMove.unusedWeight;
		this.moveState.targetZ = this.pendingMove.facing * 4884061;
		this.moveState.destX = this.pendingMove.destX * -13412519;
		this.pendingMove = null;
	}

	/**
	 * Same updates as shiftPosition, without the guard.
	 */
	void nudgePosition(int dx, int dz) {
		this.moveState.baseY += dx * 691497295;
		this.moveState.baseZ += -1216819291 * dz;
		this.moveState.startX += 1535353223 * dx;
		this.moveState.startZ += dz * 21815931;
		this.posX += (float) Position.shiftUp7(dx, 1815169363);
		this.posZ += (float) Position.shiftUp7(dz, 463866929);
	}

	int getIntPosY() {
		return (int) this.posY;
	}

	/**
	 * A guard other than 306770163 throws as soon as either update applies. Only a request whose
	 * targetX reads as -1, combined with ticks -1, returns without checking it.
	 */
	void queueMove(MoveRequest move, int ticks, boolean running, int guard) {
		try {
			if (-1 != 1882263613 * move.targetX) {
				if (guard != 306770163) {
					throw new IllegalStateException();
				}
				this.pendingMove = move;
			}
			if (-1 != ticks) {
				if (guard != 306770163) {
					throw new IllegalStateException();
				}
				this.waitTicks = ticks * 1802764903;
				this.running = running;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.az(" + ')');
		}
	}

	/**
	 * Same rules as setPendingMove.
	 */
	void enqueueMove(MoveRequest move, int ticks, boolean running) {
		if (-1 != 1882263613 * move.targetX) {
			this.pendingMove = move;
		}
		if (-1 != ticks) {
			this.waitTicks = ticks * 1802764903;
			this.running = running;
		}
	}

	@Override
	protected boolean hasRunSequence() {
		if (this.walkQueue.hasAnimation(374233424) && this.walkQueue.getAnimation((byte) 66).hasFrame(this.walkQueue.getFrame(1911726146), 1284412146)) {
			return true;
		}

		ModelData model = VorbisDecoder.getServerState(this.moveState.id * 1369348907, -1545155524).getDefaultModel(-149157205);
		return model != null && null != model.faceAlpha2;
	}

	/**
	 * Called at the end of every walking tick. It promotes the pending request with the given raw
	 * progress and is a no-op when nothing is pending.
	 */
	public static void advanceMovement(WalkingEntity entity, float time, byte guard) {
		if (entity == null) {
			entity.applyDestination(time, guard);
		}

		try {
			if (null == entity.pendingMove) {
				return;
			}

			entity.prevPosX = entity.posX;
			entity.prevPosY = entity.posY;
			entity.prevPosZ = entity.posZ;
			entity.moveTime = time;
			entity.moving = true;
			entity.moveState.startX = 55373099 * entity.pendingMove.targetX;
			entity.moveState.startY = 1435548701 * entity.pendingMove.targetY;
			entity.moveState.startZ = entity.pendingMove.targetZ * 1047513907;
			entity.moveState.targetX = entity.pendingMove.speed * -1473560751;
			entity.moveState.targetY = -817499283 * entity.pendingMove.unusedWeight;
			entity.moveState.targetZ = entity.pendingMove.facing * 4884061;
			entity.moveState.destX = entity.pendingMove.destX * -13412519;
			entity.pendingMove = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ao(" + ')');
		}
	}

	/**
	 * Same lookup, fallback and height steps as computeWorldPosition.
	 */
	Vector3 resolveLocModelPosition(int actorIndex, int x, int level, int z, World world) {
		Context2 context = null;
		Vector3 position = Vector3.obtain();
		if (actorIndex != 0) {
			Actor actor;
			if (actorIndex > 0) {
				int index = actorIndex - 1;
				context = ContextCache.getContext(index, world, -1133595850);
				actor = (Actor) context.actors.get(index);
			} else {
				int index = -actorIndex - 1;
				context = ContextLookup.findContext(index, world, 99847313);
				actor = context.getActorAt(index, (byte) 1);
			}

			if (actor != null) {
				Position actorPosition = Actor.resolvePosition(actor, context, (short) 21769);
				position.x = actorPosition.x * 1870919123;
				position.z = actorPosition.y * 819227381;
			}
		}

		if (position.isNearZero((byte) -76)) {
			context = World.locateContext(world, x, z, -1166456350);
			int localX = x - -1444178379 * context.originX;
			int localZ = z - -351145363 * context.originY;
			Placement placement = (Placement) World.lookupWorld(world, -864240403).placements.get(2140889407 * context.contextId);
			if (placement != null) {
				position = placement.getOffset(Position.chunkOffset(localX, 1394073379), Position.chunkOffset(localZ, -241731174), (byte) -43);
			} else {
				position = Vector3.obtain2(Position.chunkOffset(localX, 1450354291), 0.0F, Position.chunkOffset(localZ, -1001615522));
			}
		}

		Vector3 result = position;
		int height = CostCalculator.computeCost(context, (int) position.x, (int) position.z, level, (byte) 122);
		Placement activePlacement = (Placement) GameState.activeContext.placements.get(2140889407 * context.contextId);
		if (activePlacement != null) {
			height += CostCalculator.computeCost(GameState.activeContext, activePlacement.getSizeX(311606126), activePlacement.getSizeZ(-1017509937), activePlacement.getSizeY((byte) -27), (byte) 122);
		}

		result.y = (float) height;
		return position;
	}

	/**
	 * Same script 86 call as sampleHeight.
	 */
	float sampleDepth(int first, int second) {
		this.scratchArgs[0] = first;
		this.scratchArgs[1] = second;
		ScriptEngine.run(SortKey.withArguments(EventFactory.create(86, -1128929206), this.scratchArgs, (byte) 2).toEvent((byte) 94), -957583011);
		return Stack.intStack[0] / 65536.0F;
	}

	float sampleWaterLevel(int first, int second) {
		this.scratchArgs[0] = first;
		this.scratchArgs[1] = second;
		ScriptEngine.run(SortKey.withArguments(EventFactory.create(86, -1322829539), this.scratchArgs, (byte) 2).toEvent((byte) 19), -1415785063);
		return Stack.intStack[0] / 65536.0F;
	}

	int getTargetFrame() {
		return 506326138 * this.moveState.totalTicks;
	}

	int getTargetZ() {
		return -826817095 * this.moveState.totalTicks;
	}

	/**
	 * Guarded form of easeProgress used by the walk methods. A guard of -1895772977 throws on
	 * every early return, and the walk callers pass other values.
	 */
	float clampProgress(float progress, int guard) {
		try {
			if (!this.moving) {
				if (guard == -1895772977) {
					throw new IllegalStateException();
				}
				return progress;
			}
			float remaining = 1.0F - this.moveTime;
			if (remaining <= 1.0E-6F) {
				if (guard == -1895772977) {
					throw new IllegalStateException();
				}
				return 1.0F;
			}
			float scaled = (progress - this.moveTime) / remaining;
			if (scaled < 0.0F) {
				if (guard == -1895772977) {
					throw new IllegalStateException();
				}
				return 0.0F;
			}
			if (scaled > 1.0F) {
				if (guard == -1895772977) {
					throw new IllegalStateException();
				}
				return 1.0F;
			}
			return scaled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.aa(" + ')');
		}
	}

	int getRoundedPosY() {
		return (int) this.posY;
	}

	int getTruncatedPosY() {
		return (int) this.posY;
	}

	int getIntPosZ() {
		return (int) this.posZ;
	}

	/**
	 * Scales yaw by 1172186498, a different multiplier from getYaw.
	 */
	int getFacingYaw() {
		return 1172186498 * this.yaw;
	}

	/**
	 * Returns validateBytes for the whole array with the range arguments 0, 0, 63, 63.
	 */
	static boolean checkBytes(byte[] bytes, int guard) {
		try {
			return BoundingVolume.validateBytes(bytes, 0, 0, 63, 63, (short) -18383);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ao(" + ')');
		}
	}

	/**
	 * moveState must be assigned before applyAnimation and teleportTo, because both read it.
	 * moveTime of -1 and moving false leave progress unremapped until the first request is
	 * promoted.
	 */
	WalkingEntity(MoveState moveState, World world) {
		this.prevPosX = 0.0F;
		this.prevPosY = 0.0F;
		this.prevPosZ = 0.0F;
		this.waitTicks = 0;
		this.running = false;
		this.posX = 0.0F;
		this.posY = 0.0F;
		this.posZ = 0.0F;
		this.yaw = 0;
		this.pitch = 0;
		this.walkQueue = new Animator();
		this.scratchArgs = new Object[2];
		this.moveTime = -1.0F;
		this.moving = false;
		this.moveState = moveState;
		// Sizes the animator from the server-state frame count for this entity's id.
		Animator.applyAnimation(this.walkQueue, VorbisDecoder.getServerState(moveState.id * 1369348907, -2016759459).frameCount * 696329207, -2024121467);
		teleportTo(this, world, -473820696);
	}

	void snapToSpawnPoint(World world, int guard) {
		try {
			Vector3 position = resolveWorldPosition(-819116007 * this.moveState.basePlane, -212202065 * this.moveState.startZ, 264070925 * this.moveState.targetX, this.moveState.elapsedTicks * -178421715, world, 150623303);
			position.y = position.z + 870654719 * this.moveState.offsetX;
			position.x = position.z - -656889031 * this.moveState.baseX;
			position.y = position.x + this.moveState.targetX * 645704545;
			this.moveTime = this.prevPosY = position.z;
			this.posX = this.prevPosX = position.z;
			this.moveTime = this.moveTime = position.y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.af(" + ')');
		}
	}

	void walkSteps(World world, int cycle, int delta, byte guard) {
		try {
			if (2092693847 * this.waitTicks > 0) {
				if (guard == 8) {
					return;
				}

				if (this.yaw * 2092693847 - cycle > 0) {
					MoveState state = this.moveState;
					state.baseX = state.baseY + delta * 928894729;
					MoveState sameState = this.moveState;
					sameState.totalTicks = sameState.id + delta * -1585926007;
				} else {
					this.yaw = 0;
					if (this.moving) {
						if (guard == 8) {
							throw new IllegalStateException();
						}

						this.moveState.offsetX = 0;
					}
				}

				return;
			}
			Vector3 target = resolveWorldPosition(this.moveState.offsetY * -1669737097, 2055754807 * this.moveState.sampleZ, this.moveState.basePlane * 1668309685,
					this.moveState.id * 1850322099, world, 1699319227);
			target.z = target.x + -23682121 * this.moveState.startZ;
			target.y = target.z - 1315550293 * this.moveState.baseZ;
			target.x = target.z + -1486956067 * this.moveState.startZ;
			int duration = this.moveState.baseY * -826817095 - 43544377 * this.moveState.id;
			float progress = (float) (cycle - this.moveState.targetX * 43544377) / duration;
			int fixedProgress = Math.round(clampProgress(progress, 1523443443) * 65536.0F);
			float lateral = sampleHeight(this.moveState.sampleX * -853437357, fixedProgress, (byte) 2);
			float vertical = sampleHeight(this.moveState.startZ * -1088443213, fixedProgress, (byte) 2);
			float forward = sampleHeight(this.moveState.elapsedTicks * -342173729, fixedProgress, (byte) 2);
			Vector3 start = Vector3.obtain2(this.posZ, this.posX, this.posX);
			Vector3 direction = Vector3.minus(target, start);
			float distance = direction.length(-1808401369);
			direction.normalize(806863921);
			Vector3 side = Vector3.cross(Vector3.FORWARD, direction);
			if (side.length(-1808401369) < 1.0E-6F) {
				side = Vector3.cross(Vector3.UP, direction);
			}

			side.normalize(27671172);
			Vector3 up = Vector3.cross(direction, side);
			up.normalize(-1302149521);
			Vector3 next = Vector3.obtain2(0.0F, 0.0F, 0.0F);
			next.addScaled(side, lateral * 128.0F, (byte) 44);
			next.addScaled(up, vertical * 128.0F, (byte) -75);
			next.addScaled(direction, distance * forward, (byte) -37);
			next.add(start, -1017519437);
			Vector3 previous = Vector3.obtain2(this.prevPosX, this.prevPosY, this.posY);
			this.moveTime = next.x;
			this.moveTime = next.x;
			this.prevPosZ = next.x;
			float dx = this.prevPosX - previous.y;
			float dy = this.prevPosZ - previous.x;
			float dz = this.posX - previous.x;
			float horizontal = (float) Math.sqrt(dz * dz + dx * dx);
			if (horizontal > 0.0) {
				this.waitTicks = ((int) (Math.atan2(dx, dz) * 325.9493103027344) + 1024 & 0x7ff) * 802136627;
				this.yaw = ((int) (Math.atan2(dy, horizontal) * 325.9493103027344) & 0x7ff) * -1840616041;
			}

			ModelLoader.config.moveTo(GameState.activeContext, (int) this.posX, (int) this.prevPosX, false, -1166926534);
			ChainedComparator.decodeSlots(this.walkQueue, delta, ModelLoader.config, -1355366987);
			ConfigHolder.applyConfig(ModelLoader.config, -314926901);
			advanceMovement(this, progress, (byte) 8);
			side.release(1731791938);
			up.release(2094073456);
			next.release(2063958900);
			previous.release(1908396922);
			direction.release(2030111515);
			start.release(1815549213);
			target.release(1844890691);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ax(" + ')');
		}
	}

	void applyDestination(float time, byte guard) {
		try {
			if (null == this.pendingMove) {
				return;
			}
			this.moveTime = this.moveTime;
			this.posX = this.posY;
			this.prevPosX = this.posX;
			this.posX = time;
			this.running = true;
			this.moveState.targetZ = 55373099 * this.pendingMove.speed;
			this.moveState.sampleY = 1435548701 * this.pendingMove.unusedWeight;
			this.moveState.id = this.pendingMove.destX * 1047513907;
			this.moveState.offsetX = this.pendingMove.destX * -1473560751;
			this.moveState.startZ = -817499283 * this.pendingMove.facing;
			this.moveState.sampleX = this.pendingMove.targetX * 4884061;
			this.moveState.targetZ = this.pendingMove.targetZ * -13412519;
			this.pendingMove = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.ao(" + ')');
		}
	}

	/**
	 * Returns waitTicks scaled by -845403909.
	 */
	int getWaitTicks(byte guard) {
		try {
			return this.waitTicks * -845403909;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cj.bx(" + ')');
		}
	}
}
