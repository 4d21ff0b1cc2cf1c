/*
 * Plans tile routes for square movers and returns them as short lists of turning points.
 * findPathChecked, findPathDefault, findPathInstance and findPathStaticWrapper pass
 * searchBuffers[0] to findPath. findPath resets that buffer, runs the search for the mover's side
 * length, falls back to a closest-reachable-cell scan when a precise search misses, and walks the
 * direction grid back to the origin. Searches and backtrack share one RouteBuffer's grids and
 * queue arrays, and the queue arrays are reused as turning-point scratch, so one buffer cannot
 * serve two searches at once. An initMap variant must run before anything reads searchBuffers.
 * Three unrelated static helpers also live here.
 */
package unnamed;

import java.util.Iterator;

/**
 * Breadth-first search over a rectangular window of tiles centred on the start. Each search fills
 * a RouteBuffer's distance and direction grids and uses its x and z queue arrays as a ring queue.
 * findPath then walks the direction grid back from the end tile to build the path. The variants
 * differ by mover size: 1, 2, or any side length N. In every variant the mover covers an N by N
 * block whose lowest-x, lowest-z corner is the current tile.
 */
public class PathFinder {

	public static final int REGION_SIZE = 512;
	static final int CHUNK_SIZE = 8;
	/**
	 * After any initMap variant this is a one-element array. findPathChecked, findPathDefault,
	 * findPathInstance and findPathStaticWrapper all read index 0, so calling them before an init
	 * method fails on the null array.
	 */
	RouteBuffer[] searchBuffers;

	/**
	 * Builds the single search buffer from the world configuration current at call time and
	 * replaces any earlier buffer; calling it again after WorldConfig.current changes yields a
	 * buffer sized for the new configuration.
	 */
	public void initMap(int z) {
		try {
			searchBuffers = new RouteBuffer[1];
			WorldConfig worldConfig = WorldConfig.current;
			// Both dimensions are derived from WorldConfig.current's width and height fields, and
			// every search later centres its start tile in the resulting window.
			searchBuffers[0] = new RouteBuffer(worldConfig.width * 2032697513, worldConfig.height * 645983023);
		}catch (RuntimeException runtimeexception) {
			// Any runtime failure here, for example WorldConfig.current being null, is rethrown
			// wrapped by ErrorWrapper together with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.az(" + ')');
		}
	}

	public static final int MAX_SEARCH_STEP = 4;

	/**
	 * Breadth-first search for a 1 by 1 mover. Every move, straight or diagonal, costs 1, so costs
	 * holds step counts and the first tile the target accepts is one reached in the fewest steps.
	 * Returns true with the buffer end set to that tile, or false once the queue empties. Cells
	 * whose direction is already nonzero count as visited, so the buffer has to be reset before
	 * the call, as findPath does.
	 */
	final boolean searchPathSize1(int startX, int startZ, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer, byte z) {
		try {
			// z is a guard value: anything but 0 throws

			// Buffer parameters
			int searchSize = pathFinderBuffer.getWidth(-2037121757); // window width
			int zLimit = RouteBuffer.heightOf(pathFinderBuffer, 1517141518); // window height
			int[][] costs = pathFinderBuffer.getDistances((short) -26350); // distance from the start
			int[][] dirs = pathFinderBuffer.getDirections(339869670); // direction back towards the start
			int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
			int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
			int searchMask = pathFinderBuffer.getQueueMask((byte) -60); // ring buffer index mask

			int currentX = startX; // current traversal x
			int currentZ = startZ; // current traversal z

			int iterX = searchSize >> 1; // the start tile sits in the middle of the window
			int iterZ = zLimit >> 1;

			// zIter is the world x of window column 0. With a window width of 128 and startX 3200
			// it is 3200 - 64 = 3136, so the start sits at column 64 and the window spans x
			// 3136..3263.
			int zIter = startX - iterX;
			// World z of window row 0, computed the same way as the x offset, so that localZ =
			// currentZ - offsetZ below.
			int offsetZ = startZ - iterZ;

			// Mark the start tile
			dirs[iterX][iterZ] = 99;
			// The start cell's direction, written just above, only needs to be nonzero. That marks
			// it visited so no neighbour queues it again, and findPath's backtrack stops on
			// reaching the origin before it ever reads this cell.
			costs[iterX][iterZ] = 0; // initial cost

			// Enqueue the start tile
			int start = 0; // queue head
			int end = 0; // queue tail
			searchX[end] = currentX;
			// After this the tail is 1 and the head 0. Head equal to tail means an empty queue,
			// which is the loop's exit condition.
			searchY[end++] = currentZ;

			// Each pass removes one tile from the head. A cell is marked when it is queued and is
			// never queued once marked, so every window cell enters the queue at most once and the
			// queue never holds more entries than the window has cells.
			while (start != end) {
				currentX = searchX[start];
				currentZ = searchY[start];
				// Masking wraps the head back to 0 past the last slot; this gives a ring only when
				// searchMask + 1 is a power of two no larger than the queue arrays.
				start = start + 1 & searchMask;

				// Every queued tile passed a window bounds test before it was queued, so localX
				// stays in 0..searchSize - 1 and localZ in 0..zLimit - 1, and the grid reads below
				// stay in range.
				int localX = currentX - zIter; // window-relative x
				int localZ = currentZ - offsetZ; // window-relative z

				// The collision map has its own origin, separate from the search window, so flags
				// are looked up with map-relative coordinates; a map base x of 3136 puts world x
				// 3200 at map x 64.
				int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
				int chunkZ = currentZ - arr.getBaseY((byte) 103); // collision-map z

				// Destination test
				if (targetDefinition.isReached(1, currentX, currentZ, arr, (byte) 1)) {
					// The target test runs when a tile is dequeued, not when it is queued, so the
					// start tile is tested first. A start the target already accepts returns true
					// at once with the end equal to the start.
					if (z == 0) {
						pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
						return true;
					}else {
						throw new IllegalStateException();
					}
				}

				// Breadth-first order dequeues tiles in nondecreasing cost, so every neighbour
				// first found from here gets its final distance of current cost + 1.
				int moveCost = costs[localX][localZ] + 1;
				// Try WEST
				if (localX > 0) {
					if (z != 0) {
						throw new IllegalStateException();
					}

					// West needs localX > 0 (a column to the left inside the window), an unvisited
					// cell, and a clear collision test on map tile (x - 1, z), the tile being
					// entered.
					if (dirs[localX - 1][localZ] == 0) {
						boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) 51);

						if (!westFlag) {
							searchX[end] = currentX - 1;
							searchY[end] = currentZ;
							// The tail wraps with the same mask as the head, so both indexes stay
							// within 0..searchMask.
							end = 1 + end & searchMask;
							// Direction and cost are stored at discovery time rather than at
							// dequeue; marking now is what keeps a second neighbour from queueing
							// the same cell.
							dirs[localX - 1][localZ] = 2;
							costs[localX - 1][localZ] = moveCost;
						}
					}
				}
				// Try EAST
				if (localX < searchSize - 1 && dirs[1 + localX][localZ] == 0) {
					if (z != 0) {
						throw new IllegalStateException();
					}
					// East enters map tile (x + 1, z); the bound localX < searchSize - 1 keeps the
					// new column inside the window.
					boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1076101504, (byte) -37);
					if (!eastFlag) {
						if (z != 0) {
							throw new IllegalStateException();
						}
						searchX[end] = 1 + currentX;
						searchY[end] = currentZ;
						end = 1 + end & searchMask;
						// Code 8 tells the backtrack to step -x from this cell to reach its
						// parent.
						dirs[localX + 1][localZ] = 8;
						costs[localX + 1][localZ] = moveCost;
					}
				}
				// Try SOUTH
				if (localZ > 0) {
					if (z != 0) {
						throw new IllegalStateException();
					}
					if (dirs[localX][localZ - 1] == 0) {
						if (z != 0) {
							throw new IllegalStateException();
						}
						// South enters map tile (x, z - 1) and needs localZ > 0.
						boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) -6);
						if (!southFlag) {
							searchX[end] = currentX;
							searchY[end] = currentZ - 1;
							end = 1 + end & searchMask;
							// Code 1 sends the backtrack +z, to the parent one row up.
							dirs[localX][localZ - 1] = 1;
							costs[localX][localZ - 1] = moveCost;
						}
					}
				}
				// Try NORTH
				if (localZ < zLimit - 1) {
					if (z != 0) {
						throw new IllegalStateException();
					}
					if (0 == dirs[localX][localZ + 1]) {
						if (z != 0) {
							throw new IllegalStateException();
						}
						// North enters map tile (x, z + 1) and needs localZ < zLimit - 1.
						boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 7);
						if (!northFlag) {
							if (z != 0) {
								throw new IllegalStateException();
							}
							searchX[end] = currentX;
							searchY[end] = currentZ + 1;
							end = 1 + end & searchMask;
							// Code 4 sends the backtrack -z.
							dirs[localX][localZ + 1] = 4;
							costs[localX][localZ + 1] = moveCost;
						}
					}
				}
				// Try SOUTHWEST
				if (localX > 0) {
					if (z != 0) {
						throw new IllegalStateException();
					}
					if (localZ > 0) {
						if (0 == dirs[localX - 1][localZ - 1]) {
							// A south-west step tests the diagonal tile first, then the west and
							// south tiles it passes between. Any one blocked rejects the step, so
							// the mover never cuts a blocked corner.
							boolean diagSWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1076101390, (byte) -24);
							if (!diagSWFlag) {
								if (z != 0) {
									throw new IllegalStateException();
								}
								boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) -58);
								// Try prune
								if (!westFlag) {
									if (z != 0) {
										throw new IllegalStateException();
									}
									boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) -12);
									// Enqueue next step.
									if (!southFlag) {
										searchX[end] = currentX - 1;
										searchY[end] = currentZ - 1;
										end = 1 + end & searchMask;
										// Code 3 is 2 + 1, so the backtrack moves +x and +z
										// together in one step.
										dirs[localX - 1][localZ - 1] = 3;
										costs[localX - 1][localZ - 1] = moveCost;
									}
								}
							}
						}
					}
				}
				// Try SOUTHEAST
				if (localX < searchSize - 1) {
					if (localZ > 0) {
						if (z != 0) {
							throw new IllegalStateException();
						}
						if (0 == dirs[localX + 1][localZ - 1]) {
							if (z != 0) {
								throw new IllegalStateException();
							}
							// South-east tests (x + 1, z - 1) first, then the east side tile (x +
							// 1, z) and the south side tile (x, z - 1).
							boolean diagSEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ - 1, 1076101507, (byte) 71);
							if (!diagSEFlag) {
								if (z != 0) {
									throw new IllegalStateException();
								}
								boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1076101504, (byte) -12);
								// Try prune
								if (!eastFlag) {
									if (z != 0) {
										throw new IllegalStateException();
									}
									boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) 102);
									// Enqueue next step.
									if (!southFlag) {
										if (z != 0) {
											throw new IllegalStateException();
										}
										searchX[end] = 1 + currentX;
										searchY[end] = currentZ - 1;
										end = 1 + end & searchMask;
										// Code 9 is 8 + 1: back one -x and one +z.
										dirs[1 + localX][localZ - 1] = 9;
										costs[1 + localX][localZ - 1] = moveCost;
									}
								}
							}
						}
					}
				}
				// Try NORTHWEST
				if (localX > 0) {
					if (z != 0) {
						throw new IllegalStateException();
					}
					if (localZ < zLimit - 1) {
						if (z != 0) {
							throw new IllegalStateException();
						}
						if (dirs[localX - 1][1 + localZ] == 0) {
							// North-west tests (x - 1, z + 1) first, then the west and north side
							// tiles.
							boolean diagNWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101432, (byte) 13);
							if (!diagNWFlag) {
								if (z != 0) {
									throw new IllegalStateException();
								}
								boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) 81);
								// Try prune
								if (!westFlag) {
									if (z != 0) {
										throw new IllegalStateException();
									}
									boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 49);
									// Enqueue next step.
									if (!northFlag) {
										if (z != 0) {
											throw new IllegalStateException();
										}
										searchX[end] = currentX - 1;
										searchY[end] = currentZ + 1;
										end = end + 1 & searchMask;
										// Code 6 is 2 + 4: back one +x and one -z.
										dirs[localX - 1][localZ + 1] = 6;
										costs[localX - 1][localZ + 1] = moveCost;
									}
								}
							}
						}
					}
				}
				// Try NORTHEAST
				if (localX < searchSize - 1 && localZ < zLimit - 1) {
					if (z != 0) {
						throw new IllegalStateException();
					}
					if (0 == dirs[localX + 1][localZ + 1]) {
						if (z != 0) {
							throw new IllegalStateException();
						}
						// North-east tests (x + 1, z + 1), then the east and north side tiles. It
						// is the last of the eight moves, tried in the fixed order W, E, S, N, SW,
						// SE, NW, NE; that order decides which parent a cell gets when two tiles
						// of equal cost could both reach it.
						boolean diagNEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ + 1, 1076101600, (byte) 43);
						if (!diagNEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1076101504, (byte) 46);
							// Try prune
							if (!eastFlag) {
								if (z != 0) {
									throw new IllegalStateException();
								}
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 65);
								// Enqueue next step.
								if (!northFlag) {
									if (z != 0) {
										throw new IllegalStateException();
									}
									searchX[end] = currentX + 1;
									searchY[end] = 1 + currentZ;
									end = end + 1 & searchMask;
									// Code 12 is 8 + 4: back one -x and one -z.
									dirs[localX + 1][1 + localZ] = 12;
									costs[1 + localX][1 + localZ] = moveCost;
								}
							}
						}
					}
				}
			}
			// Destination Miss Return
			pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
			// Reached only when the queue empties with no tile accepted. The end stored just above
			// is the last tile dequeued, which has the highest step cost reached, not the one
			// nearest the target; findPath replaces it with its own scan when precise is set.
			return false;
		}catch (RuntimeException runtimeexception) {
			// Runtime failures inside the search, such as an IllegalStateException from the guard
			// or an index outside the grids, are rethrown wrapped with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.ab(" + ')');
		}
	}

	/**
	 * Static 1 by 1 search over the given buffer. It uses the same neighbour order, entered-tile
	 * collision tests, direction codes and return contract as searchPathSize1, but takes no guard
	 * argument and does no exception wrapping.
	 */
	public static boolean searchPathSize1Static(PathFinder pathfinder, int startX, int startZ, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer) {
		if (pathfinder == null) {
			pathfinder.initMap(startX);
		}

		// Buffer parameters
		int searchSize = pathFinderBuffer.getWidth(-1321046212); // window width
		int zLimit = RouteBuffer.heightOf(pathFinderBuffer, 654872746); // window height
		int[][] costs = pathFinderBuffer.getDistances((short) -3051); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(-226665057); // direction back towards the start
		int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
		int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
		int searchMask = pathFinderBuffer.getQueueMask((byte) -1); // ring buffer index mask

		int currentX = startX; // current traversal x
		int currentZ = startZ; // current traversal z

		int iterX = searchSize >> 1; // the start tile sits in the middle of the window
		int iterZ = zLimit >> 1;

		// The start tile lands at column searchSize >> 1. With width 104 that is column 52,
		// leaving 52 columns to its left and 51 to its right.
		int zIter = startX - iterX;
		int offsetZ = startZ - iterZ;

		// Mark the start tile
		dirs[iterX][iterZ] = 99;
		costs[iterX][iterZ] = 0; // initial cost

		// Enqueue the start tile
		int start = 0; // queue head
		int end = 0; // queue tail
		searchX[end] = currentX;
		searchY[end++] = currentZ;

		// The loop ends when the head catches the tail, meaning every reachable cell in the window
		// has been expanded without the target accepting one.
		while (start != end) {
			currentX = searchX[start];
			currentZ = searchY[start];
			// Head advance, wrapped by the mask exactly as the tail is.
			start = start + 1 & searchMask;

			int localX = currentX - zIter; // window-relative x
			int localZ = currentZ - offsetZ; // window-relative z

			int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
			int chunkZ = currentZ - arr.getBaseY((byte) 5); // collision-map z

			// Destination test
			if (targetDefinition.isReached( 1, currentX, currentZ, arr,(byte) 1)) {
				// findPath reads the end recorded here back through endXOf and getEndY.
				pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
				return true;
			}

			// All eight neighbours below share this cost, so a diagonal step counts the same as a
			// straight one.
			int moveCost = costs[localX][localZ] + 1;
			// Try WEST
			if (localX > 0 && dirs[localX - 1][localZ] == 0) {
				// West: map tile (x - 1, z); the window cell localX - 1 must still be unvisited.
				boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, -1959465606, (byte) 8);
				if (!westFlag) {
					searchX[end] = currentX - 1;
					searchY[end] = currentZ;
					end = 1 + end & searchMask;
					dirs[localX - 1][localZ] = 2;
					costs[localX - 1][localZ] = moveCost;
				}
			}
			// Try EAST
			if (localX < searchSize - 1 && dirs[1 + localX][localZ] == 0) {
				// East: map tile (x + 1, z).
				boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1076101504, (byte) -7);
				if (!eastFlag) {
					searchX[end] = 1 + currentX;
					searchY[end] = currentZ;
					end = 1 + end & searchMask;
					dirs[localX + 1][localZ] = 8;
					costs[localX + 1][localZ] = moveCost;
				}
			}
			// Try SOUTH
			if (localZ > 0 && dirs[localX][localZ - 1] == 0) {
				// South: map tile (x, z - 1).
				boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) -6);
				if (!southFlag) {
					searchX[end] = currentX;
					searchY[end] = currentZ - 1;
					end = end + 1 & searchMask;
					dirs[localX][localZ - 1] = 1;
					costs[localX][localZ - 1] = moveCost;
				}
			}
			// Try NORTH
			if (localZ < zLimit - 1 && 0 == dirs[localX][localZ + 1]) {
				// North: map tile (x, z + 1).
				boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, -1173756987, (byte) 42);
				if (!northFlag) {
					searchX[end] = currentX;
					searchY[end] = currentZ + 1;
					end = 1 + end & searchMask;
					dirs[localX][localZ + 1] = 4;
					costs[localX][localZ + 1] = moveCost;
				}
			}
			// Try SOUTHWEST
			if (localX > 0) {
				// South-west requires both localX > 0 and localZ > 0 so that the diagonal cell
				// lies inside the window.
				if (localZ > 0) {
					if (0 == dirs[localX - 1][localZ - 1]) {
						// Diagonal tile first; the west and south side tiles are queried only when
						// it is clear.
						boolean diagSWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1076101390, (byte) -3);
						if (!diagSWFlag) {
							boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 649377530, (byte) 23);
							// Try prune
							if (!westFlag) {
								boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1238625483, (byte) -21);
								// Enqueue next step.
								if (!southFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ - 1] = 3;
									costs[localX - 1][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try SOUTHEAST
			if (localX < searchSize - 1) {
				if (localZ > 0) {
					if (0 == dirs[localX + 1][localZ - 1]) {
						// South-east: diagonal (x + 1, z - 1), then sides (x + 1, z) and (x, z -
						// 1).
						boolean diagSEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ - 1, -1843278124, (byte) 88);
						if (!diagSEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1476067124, (byte) -59);
							// Try prune
							if (!eastFlag) {
								boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) -2);
								// Enqueue next step.
								if (!southFlag) {
									searchX[end] = 1 + currentX;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[1 + localX][localZ - 1] = 9;
									costs[1 + localX][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHWEST
			if (localX > 0) {
				if (localZ < zLimit - 1) {
					if (dirs[localX - 1][1 + localZ] == 0) {
						// North-west: diagonal (x - 1, z + 1), then sides (x - 1, z) and (x, z +
						// 1).
						boolean diagNWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101432, (byte) -47);
						if (!diagNWFlag) {
							boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1685647039, (byte) -26);
							// Try prune
							if (!westFlag) {
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) -13);
								// Enqueue next step.
								if (!northFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ + 1;
									end = end + 1 & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHEAST
			if (localX < searchSize - 1) {
				if (localZ < zLimit - 1) {
					if (0 == dirs[localX + 1][localZ + 1]) {
						// North-east: diagonal (x + 1, z + 1), then sides (x + 1, z) and (x, z +
						// 1).
						boolean diagNEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ + 1, 1963118462, (byte) -64);
						if (!diagNEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1336876932, (byte) 57);
							// Try prune
							if (!eastFlag) {
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 39);
								// Enqueue next step.
								if (!northFlag) {
									searchX[end] = currentX + 1;
									searchY[end] = 1 + currentZ;
									end = end + 1 & searchMask;
									dirs[localX + 1][1 + localZ] = 12;
									costs[1 + localX][1 + localZ] = moveCost;
								}
							}
						}
					}
				}
			}
		}
		// Destination Miss Return
		pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
		// Queue exhausted: the last dequeued tile is stored as the end and false is returned.
		return false;
	}

	/**
	 * Breadth-first search for a 2 by 2 mover whose block covers x..x + 1 and z..z + 1 from the
	 * queued tile. A straight move tests only the two tiles of the block's new leading edge, and a
	 * diagonal move tests the three tiles of the L-shaped strip the block sweeps into; tiles the
	 * block already covers are not rechecked. The target test receives size 2. The return contract
	 * matches the 1 by 1 search.
	 */
	final boolean searchPathSize2(int startX, int startZ, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer, int z) {
		try {
			// z is a guard value: 1560933415 or more throws

			// Buffer parameters
			int searchSize = pathFinderBuffer.getWidth(-280749985); // window width
			int zLimit = RouteBuffer.heightOf(pathFinderBuffer, -1264643632); // window height
			int[][] costs = pathFinderBuffer.getDistances((short) -3684); // distance from the start
			int[][] dirs = pathFinderBuffer.getDirections(-111305917); // direction back towards the start
			int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
			int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
			int searchMask = pathFinderBuffer.getQueueMask((byte) -114); // ring buffer index mask

			int currentX = startX; // current traversal x
			int currentZ = startZ; // current traversal z

			int iterX = searchSize >> 1; // the start tile sits in the middle of the window
			int iterZ = zLimit >> 1;

			// Same window mapping as the 1 by 1 search. The queued tile is the block's lower-left
			// corner, and that corner is what the grids index.
			int zIter = startX - iterX;
			int offsetZ = startZ - iterZ;

			// Mark the start tile
			dirs[iterX][iterZ] = 99;
			costs[iterX][iterZ] = 0; // initial cost

			// Enqueue the start tile
			int start = 0; // queue head
			int end = 0; // queue tail
			searchX[end] = currentX;
			searchY[end++] = currentZ;

			// findPath passes 812684373, and findPathNearest and findPathNearestLoop pass values
			// below the limit too, so the per-pass check never throws for those callers.
			while (start != end) {
				if (z >= 1560933415) throw new IllegalStateException();

				currentX = searchX[start];
				currentZ = searchY[start];
				start = 1 + start & searchMask;

				int localX = currentX - zIter; // window-relative x
				int localZ = currentZ - offsetZ; // window-relative z

				int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
				int chunkZ = currentZ - arr.getBaseY((byte) 7); // collision-map z

				// Destination test
				if (targetDefinition.isReached(2, currentX, currentZ, arr,(byte) 1)) {
					if (z >= 1560933415) throw new IllegalStateException();

					// The accepted corner is stored as the end, and findPath walks back from that
					// corner.
					pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
					return true;
				}

				// As in the 1 by 1 search, every step costs 1.
				int moveCost = 1 + costs[localX][localZ];
				// Try WEST
				if (localX > 0) {
					if (z >= 1560933415) throw new IllegalStateException();
					// A nonzero direction means the west cell was already reached at a cost no
					// greater than this one, so it is skipped.
					if (0 != dirs[localX - 1][localZ]) {
						if (z >= 1560933415) throw new IllegalStateException();

					}else {
						// Moving west shifts the block one column left. The lower tile of the new
						// column, (x - 1, z), is tested first.
						boolean sWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101390, (byte) -58);
						if (!sWConnectedGroundFlag) {
							// Then the upper tile of the new column, (x - 1, z + 1); the two tests
							// pass different flag masks.
							boolean sWUnconnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101432, (byte) -53);
							// Try Prune
							if (!sWUnconnectedGroundFlag) {
								searchX[end] = currentX - 1;
								searchY[end] = currentZ;
								end = 1 + end & searchMask;
								// Code 2: step +x to get back to the parent corner.
								dirs[localX - 1][localZ] = 2;
								costs[localX - 1][localZ] = moveCost;
							}else if (z >= 1560933415) {
								throw new IllegalStateException();
							}
						}
					}
				}
				// Try EAST
				if (localX < searchSize - 2) {
					if (z < 1560933415) {
						// The east bound is searchSize - 2 rather than - 1 because the block's
						// right column sits at localX + 1 and moves to localX + 2, which must stay
						// inside. With width 128, localX is at most 125 and the block moves to
						// columns 126..127.
						if (dirs[localX + 1][localZ] == 0) {
							// The new right column is x + 2; its lower tile (x + 2, z) is tested
							// first.
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 2, chunkZ, 1076101507, (byte) 33);
							if (!eastFlag) {
								// Then its upper tile, (x + 2, z + 1).
								boolean nEUnconnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 2, chunkZ + 1, 1076101600, (byte) -34);
								// Try Prune
								if (!nEUnconnectedGroundFlag) {
									searchX[end] = currentX + 1;
									searchY[end] = currentZ;
									end = 1 + end & searchMask;
									dirs[localX + 1][localZ] = 8;
									costs[1 + localX][localZ] = moveCost;
								}else if (z >= 1560933415) {
									throw new IllegalStateException();
								}
							}else if (z >= 1560933415) {
								throw new IllegalStateException();
							}
						}else if (z >= 1560933415) {
							throw new IllegalStateException();
						}
					}else throw new IllegalStateException();
				}
				// Try SOUTH
				if (localZ > 0){
					if (z >= 1560933415) {
						throw new IllegalStateException();
					}
					if (0 != dirs[localX][localZ - 1]) {
						if (z >= 1560933415) {
							throw new IllegalStateException();
						}
					}else {
						// South tests the new bottom row z - 1, starting with its left tile (x, z
						// - 1).
						boolean sWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101390, (byte) 35);
						if (!sWConnectedGroundFlag) {

							// Then the right tile of the new bottom row, (x + 1, z - 1).
							boolean sEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ - 1, 1076101507, (byte) -28);
							// Try prune
							if (!sEConnectedGroundFlag) {
								searchX[end] = currentX;
								searchY[end] = currentZ - 1;
								end = 1 + end & searchMask;
								dirs[localX][localZ - 1] = 1;
								costs[localX][localZ - 1] = moveCost;
							}else if (z >= 1560933415) {
								throw new IllegalStateException();
							}
						}else if (z >= 1560933415) {
							throw new IllegalStateException();
						}
					}
				}
				// Try NORTH
				if (localZ < zLimit - 2) {
					if (z >= 1560933415) {
						throw new IllegalStateException();
					}

					if (dirs[localX][localZ + 1] != 0) {
						if (z >= 1560933415) {
							throw new IllegalStateException();
						}

					}else {
						// North tests the new top row z + 2 at columns x and then x + 1; the bound
						// zLimit - 2 keeps that row inside the window.
						boolean nWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ + 2, 1076101432, (byte) -54);
						if (!nWConnectedGroundFlag) {
							boolean nEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ + 2, 1076101600, (byte) -47);
							//Try prune
							if (!nEConnectedGroundFlag) {
								searchX[end] = currentX;
								searchY[end] = currentZ + 1;
								end = end + 1 & searchMask;
								dirs[localX][1 + localZ] = 4;
								costs[localX][localZ + 1] = moveCost;
							}else if (z >= 1560933415) {
								throw new IllegalStateException();
							}
						}else if (z >= 1560933415){
							throw new IllegalStateException();
						}
					}
				}
				// Try SOUTHWEST
				if (localX > 0) {
					if (z >= 1560933415) {
						throw new IllegalStateException();
					}

					// South-west needs a spare column on the left and a spare row below.
					if (localZ > 0) {
						if (z >= 1560933415) {
							throw new IllegalStateException();
						}
						if (0 != dirs[localX - 1][localZ - 1]) {
							if (z >= 1560933415) {
								throw new IllegalStateException();
							}

						}else {
							// A block moving to (x - 1, z - 1) newly covers three tiles: (x - 1,
							// z), (x - 1, z - 1) and (x, z - 1). They are tested in that order,
							// and any blocked one stops the step.
							boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101438, (byte) -71);
							if (!sERoundCornerFlag) {
								boolean nWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1076101390, (byte) -8);
								if (!nWRoundCornerFlag) {
									boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101519, (byte) 45);
									// Try prune
									if (!nERoundCornerFlag) {
										searchX[end] = currentX - 1;
										searchY[end] = currentZ - 1;
										end = end + 1 & searchMask;
										dirs[localX - 1][localZ - 1] = 3;
										costs[localX - 1][localZ - 1] = moveCost;
									}else if (z >= 1560933415) {
										throw new IllegalStateException();
									}
								}else if (z >= 1560933415) {
									throw new IllegalStateException();
								}
							}else if (z >= 1560933415) {
								throw new IllegalStateException();
							}
						}
					}
				}
				// Try SOUTHEAST
				if (localX < searchSize - 2) {
					if (z >= 1560933415) {
						throw new IllegalStateException();
					}
					if (localZ > 0) {
						if (z >= 1560933415) {
							throw new IllegalStateException();
						}

						if (0 != dirs[localX + 1][localZ - 1]) {
							if (z >= 1560933415) {
								throw new IllegalStateException();
							}

						}else {
							// South-east strip: (x + 1, z - 1), then (x + 2, z - 1), then (x + 2,
							// z).
							boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ - 1, 1076101519, (byte) 80);
							if (!nERoundCornerFlag) {
								boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, 2 + chunkX, chunkZ - 1, 1076101507, (byte) 20);
								if (!sERoundCornerFlag) {
									boolean sWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 2, chunkZ, 1076101603, (byte) -49);
									// Try prune
									if (!sWRoundCornerFlag) {
										searchX[end] = currentX + 1;
										searchY[end] = currentZ - 1;
										end = end + 1 & searchMask;
										dirs[localX + 1][localZ - 1] = 9;
										costs[localX + 1][localZ - 1] = moveCost;
									}else if (z >= 1560933415) {
										throw new IllegalStateException();
									}
								}else if (z >= 1560933415) {
									throw new IllegalStateException();
								}
							}else if (z >= 1560933415) {
								throw new IllegalStateException();
							}
						}
					}
				}
				// Try NORTHWEST
				if (localX > 0) {
					if (z >= 1560933415) {
						throw new IllegalStateException();

					}
					if (localZ < zLimit - 2) {
						if (0 != dirs[localX - 1][localZ + 1]) {
							if (z >= 1560933415) {
								throw new IllegalStateException();
							}
						}else {
							// North-west strip: (x - 1, z + 1), then (x - 1, z + 2), then (x, z +
							// 2).
							boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101438, (byte) -60);
							if (!sERoundCornerFlag) {
								boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 2, 1076101432, (byte) 81);
								if (!nERoundCornerFlag) {
									boolean nWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 2 + chunkZ, 1076101624, (byte) 28);
									// Try prune
									if (!nWRoundCornerFlag) {
										searchX[end] = currentX - 1;
										searchY[end] = currentZ + 1;
										end = end + 1 & searchMask;
										dirs[localX - 1][localZ + 1] = 6;
										costs[localX - 1][localZ + 1] = moveCost;
									}
								}else if (z >= 1560933415) {
									throw new IllegalStateException();
								}
							}else if (z >= 1560933415) {
								throw new IllegalStateException();
							}
						}
					}
				}
				// Try NORTHEAST
				if (localX < searchSize - 2) {
					if (z >= 1560933415) {
						throw new IllegalStateException();
					}
					if (localZ < zLimit - 2) {
						if (z >= 1560933415) {
							throw new IllegalStateException();
						}
						if (dirs[1 + localX][localZ + 1] != 0) {
							if (z >= 1560933415) {
								throw new IllegalStateException();
							}
						}else {
							// North-east strip: (x + 1, z + 2), then (x + 2, z + 2), then (x + 2,
							// z + 1) inline below.
							boolean nWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ + 2, 1076101624, (byte) -113);
							if (!nWRoundCornerFlag) {
								boolean sWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 2, chunkZ + 2, 1076101600, (byte) 37);
								if (!sWRoundCornerFlag) {
									// The last north-east tile is tested inline; a hit leaves the
									// cell unqueued, just as the named tests do.
									if (CollisionMap.hasFlagsStatic(arr, chunkX + 2, 1 + chunkZ, 1076101603, (byte) -58)) {
										if (z >= 1560933415) {
											throw new IllegalStateException();
										}
									}else {
										searchX[end] = 1 + currentX;
										searchY[end] = currentZ + 1;
										end = 1 + end & searchMask;
										dirs[1 + localX][localZ + 1] = 12;
										costs[1 + localX][1 + localZ] = moveCost;
									}
								}else if (z >= 1560933415) {
									throw new IllegalStateException();
								}
							}
						}
					}
				}
			}
			// Queue exhausted: the last dequeued corner becomes the end and false is returned.
			pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
			return false;
		}catch (RuntimeException runtimeexception) {
			// Failures, including guard exceptions, are rethrown wrapped with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.ag(" + ')');
		}
	}

	/**
	 * Breadth-first search for a mover covering searchStep by searchStep tiles with its lower-left
	 * corner on the queued tile. Straight moves test the two corner tiles of the new edge, each
	 * with its own mask, then the searchStep - 2 tiles between them. Diagonal moves test the new
	 * outer corner, then walk k = 1..searchStep - 1 along both new edges. findPath sends every
	 * size other than 1 and 2 here.
	 */
	final boolean searchPathSizeN(int startX, int startZ, int searchStep, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer, int z) {
		try {
			// searchStep is the side length of the mover
			// z is a guard value: 16711935 throws

			// Buffer parameters
			int searchSize = pathFinderBuffer.getWidth(365748658); // window width
			int zLimit = RouteBuffer.heightOf(pathFinderBuffer, 2022267518); // window height
			int[][] costs = pathFinderBuffer.getDistances((short) 16534); // distance from the start
			int[][] dirs = pathFinderBuffer.getDirections(2000401458); // direction back towards the start
			int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
			int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
			int searchMask = pathFinderBuffer.getQueueMask((byte) -16); // ring buffer index mask

			int currentX = startX; // current traversal x
			int currentZ = startZ; // current traversal z

			int iterX = searchSize >> 1; // the start tile sits in the middle of the window
			int iterZ = zLimit >> 1;

			// World x of window column 0. With searchStep 3, the start block covers window columns
			// iterX..iterX + 2.
			int zIter = startX - iterX;
			int offsetZ = startZ - iterZ;

			// Mark the start tile
			dirs[iterX][iterZ] = 99;
			costs[iterX][iterZ] = 0; // initial cost

			// Enqueue the start tile
			int start = 0; // queue head
			int end = 0; // queue tail
			searchX[end] = currentX;
			searchY[end++] = currentZ;

			while (start != end) {
				currentX = searchX[start];
				currentZ = searchY[start];
				start = start + 1 & searchMask;

				int localX = currentX - zIter; // window-relative x
				int localZ = currentZ - offsetZ; // window-relative z

				int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
				int chunkZ = currentZ - arr.getBaseY((byte) 122); // collision-map z

				// Destination test
				if (targetDefinition.isReached(searchStep, currentX, currentZ, arr,(byte) 1)) {
					// The stored end is the block's lower-left corner.
					pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
					return true;
				}

				// Every step costs 1 regardless of block size.
				int moveCost = costs[localX][localZ] + 1;
				// Try WEST
				if (localX > 0) {
					if (z == 16711935) {
						throw new IllegalStateException();
					}
					// A neighbour cell already holding a direction is skipped.
					if (dirs[localX - 1][localZ] != 0) {
						if (z == 16711935) {
							throw new IllegalStateException();
						}
					}else {
						// Moving west, the new left column is x - 1, spanning rows z..z +
						// searchStep - 1; its bottom tile (x - 1, z) is tested first.
						boolean sWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101390, (byte) -70);
						if (!sWFlag) {
							// Then its top tile (x - 1, z + searchStep - 1), which is (x - 1, z +
							// 2) for searchStep 3.
							boolean nWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + searchStep - 1, 1076101432, (byte) -26);
							if (!nWFlag){
								// The loop covers interior rows 1..searchStep - 2. For searchStep
								// 3, counter 1 is below 2, so (x - 1, z + 1) is tested; then
								// counter 2 reaches 2 and the cell is queued.
								int rowPruneCheck = 1;
								while (true) {
									// The enqueue sits at the loop head, so it runs only after
									// every interior tile has passed. A blocked tile breaks out
									// first and leaves the cell unvisited, so another parent may
									// still reach it.
									if (rowPruneCheck >= searchStep - 1) {
										searchX[end] = currentX - 1;
										searchY[end] = currentZ;
										end = 1 + end & searchMask;
										dirs[localX - 1][localZ] = 2;
										costs[localX - 1][localZ] = moveCost;
										break;
									}
									if (z == 16711935){
										throw new IllegalStateException();
									}
									// Interior tiles use a mask that differs from both corner
									// tests.
									if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + rowPruneCheck, 1076101438, (byte) -13)) {
										if (z == 16711935) {
											throw new IllegalStateException();
										}
										break;
									}
									++rowPruneCheck;
								}
							}else if (z == 16711935) {
								throw new IllegalStateException();
							}
						}else if (z == 16711935) {
							throw new IllegalStateException();
						}
					}
				}
				// Try EAST
				if (localX < searchSize - searchStep) {
					if (z == 16711935) {
						throw new IllegalStateException();
					}
					// The east bound localX < searchSize - searchStep keeps the moved block's
					// right column, localX + searchStep, inside the window. Width 128 and
					// searchStep 3 allow localX up to 124, moving the block to columns 125..127.
					if (0 == dirs[localX + 1][localZ]) {
						// The new right column is x + searchStep; its bottom tile is tested first.
						boolean eFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ, 1076101507, (byte) 55);
						if (!eFlag) {
							// Then its top tile, (x + searchStep, z + searchStep - 1).
							boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + searchStep, chunkZ + searchStep - 1, 1076101600, (byte) 27);
							if (!sERoundCornerFlag) {
								// Interior rows 1..searchStep - 2 of the new right column,
								// stopping at the first blocked one.
								int colPruningCheck = 1;
								while (true) {
									if (colPruningCheck >= searchStep - 1) {
										searchX[end] = 1 + currentX;
										searchY[end] = currentZ;
										end = 1 + end & searchMask;
										dirs[localX + 1][localZ] = 8;
										costs[1 + localX][localZ] = moveCost;
										break;
									}
									if (z == 16711935) {
										throw new IllegalStateException();
									}
									if (CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ + colPruningCheck, 1076101603, (byte) 81)) {
										if (z == 16711935) {
											throw new IllegalStateException();
										}
										break;
									}
									++colPruningCheck;
								}
							}else if (z == 16711935) {
								throw new IllegalStateException();
							}
						}else if (z == 16711935) {
							throw new IllegalStateException();
						}
					}
				}
				// Try SOUTH
				if (localZ > 0){
					if (0 != dirs[localX][localZ - 1]) {
						if (z == 16711935) {
							throw new IllegalStateException();
						}
					}else {
						// South tests the new bottom row z - 1 across columns x..x + searchStep -
						// 1, starting with its left end (x, z - 1).
						boolean sWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101390, (byte) -50);
						if (!sWConnectedGroundFlag) {
							// Then the right end of the new row, (x + searchStep - 1, z - 1).
							boolean sEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX - 1, chunkZ - 1, 1076101507, (byte) 17);
							if (!sEConnectedGroundFlag) {
								// Then the interior columns 1..searchStep - 2 of the new bottom
								// row.
								int rowPruneCheck = 1;
								while (true) {
									if (rowPruneCheck >= searchStep - 1) {
										searchX[end] = currentX;
										searchY[end] = currentZ - 1;
										end = 1 + end & searchMask;
										dirs[localX][localZ - 1] = 1;
										costs[localX][localZ - 1] = moveCost;
										break;
									}
									if (z == 16711935) {
										throw new IllegalStateException();
									}
									if (CollisionMap.hasFlagsStatic(arr, chunkX + rowPruneCheck, chunkZ - 1, 1076101519, (byte) -17)) {
										if (z == 16711935) {
											throw new IllegalStateException();
										}
										break;
									}
									++rowPruneCheck;
								}
							}
						}else if (z == 16711935) {
							throw new IllegalStateException();
						}
					}
				}
				// Try NORTH
				if (localZ < zLimit - searchStep) {
					if (z == 16711935) {
						throw new IllegalStateException();
					}
					if (dirs[localX][1 + localZ] == 0) {
						// North tests the new top row z + searchStep, starting with its left end;
						// the bound zLimit - searchStep keeps that row inside the window.
						boolean nWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ + searchStep, 1076101432, (byte) -32);
						if (!nWConnectedGroundFlag) {
							// Then the right end of the new top row, (x + searchStep - 1, z +
							// searchStep).
							boolean nEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX + searchStep - 1, searchStep + chunkZ, 1076101600, (byte) -13);
							if (!nEConnectedGroundFlag) {
								int rowPruningCheck = 1;
								while (true) {
									if (rowPruningCheck >= searchStep - 1) {
										searchX[end] = currentX;
										searchY[end] = currentZ + 1;
										end = end + 1 & searchMask;
										dirs[localX][1 + localZ] = 4;
										costs[localX][1 + localZ] = moveCost;
										break;
									}
									if (z == 16711935) {
										throw new IllegalStateException();
									}
									// Interior tiles of the new top row; the enqueue is reached
									// only once the counter reaches searchStep - 1.
									if (CollisionMap.hasFlagsStatic(arr, rowPruningCheck + chunkX, chunkZ + searchStep, 1076101624, (byte) -12)) {
										if (z == 16711935) {
											throw new IllegalStateException();
										}
										break;
									}
									++rowPruningCheck;
								}
							}else if (z == 16711935) {
								throw new IllegalStateException();
							}
						}
					}
				}
				// Try SOUTHWEST
				if (localX > 0){
					if (z == 16711935) {
						throw new IllegalStateException();
					}
					if (localZ > 0) {
						if (z == 16711935) {
							throw new IllegalStateException();
						}
						if (dirs[localX - 1][localZ - 1] == 0) {
							// South-west first tests the new outer corner (x - 1, z - 1), which
							// belongs to both new edges.
							boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1076101390, (byte) -91);
							if (!sERoundCornerFlag) {
								// Pass k tests one tile of the new left column, (x - 1, z - 1 +
								// k), and one of the new bottom row, (x - 1 + k, z - 1). For
								// searchStep 3 that means (x - 1, z) and (x, z - 1), then (x - 1,
								// z + 1) and (x + 1, z - 1); at k = 3 the cell is queued.
								int colPruningCheck = 1;
								while (true) {
									// Diagonal loops run to searchStep - 1 instead of searchStep -
									// 2. Each new edge holds searchStep tiles and only the shared
									// corner was tested above, so searchStep - 1 remain on each
									// edge.
									if (colPruningCheck >= searchStep) {
										searchX[end] = currentX - 1;
										searchY[end] = currentZ - 1;
										end = end + 1 & searchMask;
										dirs[localX - 1][localZ - 1] = 3;
										costs[localX - 1][localZ - 1] = moveCost;
										break;
									}
									if (z == 16711935) {
										throw new IllegalStateException();
									}

									// The column tile comes first; a hit stops the step before the
									// row tile is queried.
									if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1 + colPruningCheck, 1076101438, (byte) 6)) {
										break;
									}

									if (CollisionMap.hasFlagsStatic(arr, chunkX - 1 + colPruningCheck, chunkZ - 1, 1076101519, (byte) -111)) {
										if (z == 16711935) {
											throw new IllegalStateException();
										}
										break;
									}
									++colPruningCheck;
								}
							}
						}
					}
				}
				// Try SOUTHEAST
				if (localX < searchSize - searchStep) {
					if (z == 16711935) {
						throw new IllegalStateException();
					}
					if (localZ > 0) {
						if (z == 16711935) {
							throw new IllegalStateException();
						}
						if (0 == dirs[1 + localX][localZ - 1]){
							// The south-east outer corner is (x + searchStep, z - 1).
							boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ - 1, 1076101507, (byte) -81);
							if (!nERoundCornerFlag) {
								// Pass k tests (x + searchStep, z - 1 + k) on the new right column
								// and (x + k, z - 1) on the new bottom row.
								int colPruningCheck = 1;
								while (true) {
									if (colPruningCheck >= searchStep) {
										searchX[end] = currentX + 1;
										searchY[end] = currentZ - 1;
										end = 1 + end & searchMask;
										dirs[localX + 1][localZ - 1] = 9;
										costs[localX + 1][localZ - 1] = moveCost;
										break;
									}
									if (z == 16711935) {
										throw new IllegalStateException();
									}
									if (CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, colPruningCheck + (chunkZ - 1), 1076101603, (byte) 52)) {
										if (z == 16711935) {
											throw new IllegalStateException();
										}
										break;
									}
									if (CollisionMap.hasFlagsStatic(arr, chunkX + colPruningCheck, chunkZ - 1, 1076101519, (byte) 22)) {
										if (z == 16711935) {
											throw new IllegalStateException();
										}
										break;
									}
									++colPruningCheck;
								}
							}else if (z == 16711935) {
								throw new IllegalStateException();
							}
						}
					}
				}
				// Try NORTHWEST
				if (localX > 0) {
					if (z == 16711935) {
						throw new IllegalStateException();
					}
					// The window bound and the visited test share one condition, so an
					// out-of-window row never indexes the direction grid.
					if (localZ < zLimit - searchStep && 0 == dirs[localX - 1][1 + localZ]) {
						// The north-west outer corner is (x - 1, z + searchStep).
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, searchStep + chunkZ, 1076101432, (byte) 79);
						if (!sERoundCornerFlag) {
							// Pass k tests (x - 1, z + k) on the new left column and (x - 1 + k, z
							// + searchStep) on the new top row.
							int colPruningCheck = 1;
							while (true){
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX - 1;
									searchY[end] = 1 + currentZ;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, colPruningCheck + chunkZ, 1076101438, (byte) -16)) {
									if (z == 16711935) {
										throw new IllegalStateException();
									}

									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1 + colPruningCheck, searchStep + chunkZ, 1076101624, (byte) 4)) {
									if (z == 16711935) {
										throw new IllegalStateException();
									}
									break;
								}
								++colPruningCheck;
							}
						}else if (z == 16711935){
							throw new IllegalStateException();
						}
					}
				}
				// Try NORTHEAST
				if (localX < searchSize - searchStep) {
					if (z == 16711935) {
						throw new IllegalStateException();
					}
					if (localZ < zLimit - searchStep) {
						if (z == 16711935) {
							throw new IllegalStateException();
						}
						if (dirs[localX + 1][localZ + 1] == 0) {
							// The north-east outer corner is (x + searchStep, z + searchStep).
							boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, searchStep + chunkZ, 1076101600, (byte) -11);
							if (!nERoundCornerFlag) {
								// Pass k tests (x + k, z + searchStep) on the new top row, then (x
								// + searchStep, z + k) on the new right column.
								int colPruningCheck = 1;
								while (true) {
									if (colPruningCheck >= searchStep) {
										searchX[end] = currentX + 1;
										searchY[end] = 1 + currentZ;
										end = end + 1 & searchMask;
										dirs[1 + localX][localZ + 1] = 12;
										costs[1 + localX][localZ + 1] = moveCost;
										break;
									}
									if (z == 16711935) {
										throw new IllegalStateException();
									}

									if (CollisionMap.hasFlagsStatic(arr, chunkX + colPruningCheck, searchStep + chunkZ, 1076101624, (byte) -82)) {
										if (z == 16711935) {
											throw new IllegalStateException();
										}
										break;
									}
									if (CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, colPruningCheck + chunkZ, 1076101603, (byte) 42)) {
										break;
									}
									++colPruningCheck;
								}
							}else if (z == 16711935) {
								throw new IllegalStateException();
							}
						}
					}
				}
			}
			// Queue exhausted: the last dequeued corner is stored and a miss is reported.
			pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
			return false;
		}catch (RuntimeException runtimeexception) {
			// Guard exceptions and index failures are rethrown wrapped with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.as(" + ')');
		}
	}

	/**
	 * Static 1 by 1 search over the given buffer. With a non-null instance it runs the whole
	 * search itself, never touching the instance, and follows the order, tests, codes and return
	 * contract of the other 1 by 1 searches.
	 */
	public static boolean searchPathSize1Checked(PathFinder pathfinder, int startX, int startZ, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer) {
		if (pathfinder == null) {
			return pathfinder.searchPathSize1Plain(startX, startX, targetDefinition, arr, pathFinderBuffer);
		}

		// Buffer parameters
		int searchSize = pathFinderBuffer.getWidth(323652004); // window width
		int zLimit = RouteBuffer.heightOf(pathFinderBuffer, 1862883987); // window height
		int[][] costs = pathFinderBuffer.getDistances((short) 5186); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(-262252100); // direction back towards the start
		int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
		int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
		int searchMask = pathFinderBuffer.getQueueMask((byte) 26); // ring buffer index mask

		int currentX = startX; // current traversal x
		int currentZ = startZ; // current traversal z

		int iterX = searchSize >> 1; // the start tile sits in the middle of the window
		int iterZ = zLimit >> 1;

		// World x of window column 0, as in the other searches.
		int zIter = startX - iterX;
		int offsetZ = startZ - iterZ;

		// Mark the start tile
		dirs[iterX][iterZ] = 99;
		costs[iterX][iterZ] = 0; // initial cost

		// Enqueue the start tile
		int start = 0; // queue head
		int end = 0; // queue tail
		searchX[end] = currentX;
		searchY[end++] = currentZ;

		// Runs until the ring head meets the tail.
		while (start != end) {
			currentX = searchX[start];
			currentZ = searchY[start];
			start = 1 + start & searchMask;

			int localX = currentX - zIter; // window-relative x
			int localZ = currentZ - offsetZ; // window-relative z

			int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
			int chunkZ = currentZ - arr.getBaseY((byte) 35); // collision-map z

			// Destination test
			if (targetDefinition.isReached(1, currentX, currentZ, arr,(byte) 1)) {
				// The accepted tile is recorded as the end for the backtrack.
				pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
				return true;
			}

			// Cost grows by exactly 1 per step, so the values in costs equal step counts from the
			// start.
			int moveCost = costs[localX][localZ] + 1;
			// Try WEST
			if (localX > 0 && dirs[localX - 1][localZ] == 0) {
				// West checks only the entered tile's flags with the west mask; the tile being
				// left is not queried.
				boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) -42);
				if (!westFlag) {
					searchX[end] = currentX - 1;
					searchY[end] = currentZ;
					end = 1 + end & searchMask;
					dirs[localX - 1][localZ] = 2;
					costs[localX - 1][localZ] = moveCost;
				}
			}
			// Try EAST
			if (localX < searchSize - 1 && dirs[1 + localX][localZ] == 0) {
				// East: the same single-tile test on (x + 1, z).
				boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1076101504, (byte) 2);
				if (!eastFlag) {
					searchX[end] = 1 + currentX;
					searchY[end] = currentZ;
					end = 1 + end & searchMask;
					dirs[localX + 1][localZ] = 8;
					costs[localX + 1][localZ] = moveCost;
				}
			}
			// Try SOUTH
			if (localZ > 0 && dirs[localX][localZ - 1] == 0) {
				// South: single-tile test on (x, z - 1).
				boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) -17);
				if (!southFlag) {
					searchX[end] = currentX;
					searchY[end] = currentZ - 1;
					end = end + 1 & searchMask;
					dirs[localX][localZ - 1] = 1;
					costs[localX][localZ - 1] = moveCost;
				}
			}
			// Try NORTH
			if (localZ < zLimit - 1 && 0 == dirs[localX][localZ + 1]) {
				// North: single-tile test on (x, z + 1).
				boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 5);
				if (!northFlag) {
					searchX[end] = currentX;
					searchY[end] = currentZ + 1;
					end = 1 + end & searchMask;
					dirs[localX][localZ + 1] = 4;
					costs[localX][localZ + 1] = moveCost;
				}
			}
			// Try SOUTHWEST
			if (localX > 0) {
				if (localZ > 0) {
					if (0 == dirs[localX - 1][localZ - 1]) {
						// South-west: diagonal, then the west and south side tiles; all three must
						// be clear.
						boolean diagSWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1076101390, (byte) -22);
						if (!diagSWFlag) {
							boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) 5);
							// Try prune
							if (!westFlag) {
								boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) -46);
								// Enqueue next step.
								if (!southFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ - 1] = 3;
									costs[localX - 1][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try SOUTHEAST
			if (localX < searchSize - 1) {
				if (localZ > 0) {
					if (0 == dirs[localX + 1][localZ - 1]) {
						// South-east: diagonal, then the east and south side tiles.
						boolean diagSEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ - 1, 1076101507, (byte) -78);
						if (!diagSEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1076101504, (byte) -84);
							// Try prune
							if (!eastFlag) {
								boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) 19);
								// Enqueue next step.
								if (!southFlag) {
									searchX[end] = 1 + currentX;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[1 + localX][localZ - 1] = 9;
									costs[1 + localX][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHWEST
			if (localX > 0) {
				if (localZ < zLimit - 1) {
					if (dirs[localX - 1][1 + localZ] == 0) {
						// North-west: diagonal, then the west and north side tiles.
						boolean diagNWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101432, (byte) 72);
						if (!diagNWFlag) {
							boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) 63);
							// Try prune
							if (!westFlag) {
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) -71);
								// Enqueue next step.
								if (!northFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ + 1;
									end = end + 1 & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHEAST
			if (localX < searchSize - 1) {
				if (localZ < zLimit - 1) {
					if (0 == dirs[localX + 1][localZ + 1]) {
						// North-east: diagonal, then the east and north side tiles.
						boolean diagNEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ + 1, 1076101600, (byte) 40);
						if (!diagNEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1076101504, (byte) 42);
							// Try prune
							if (!eastFlag) {
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 28);
								// Enqueue next step.
								if (!northFlag) {
									searchX[end] = currentX + 1;
									searchY[end] = 1 + currentZ;
									end = end + 1 & searchMask;
									dirs[localX + 1][1 + localZ] = 12;
									costs[1 + localX][1 + localZ] = moveCost;
								}
							}
						}
					}
				}
			}
		}
		// Destination Miss Return
		pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
		// Miss: the last dequeued tile is stored and false is returned.
		return false;
	}

	/**
	 * Instance 1 by 1 search without a guard or exception wrapping. It uses the same neighbour
	 * order, tests, codes and return contract as searchPathSize1.
	 */
	final boolean searchPathSize1Plain(int startX, int startZ, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer) {
		// Buffer parameters
		int searchSize = pathFinderBuffer.getWidth(709925561); // window width
		int zLimit = RouteBuffer.heightOf(pathFinderBuffer, 1835330660); // window height
		int[][] costs = pathFinderBuffer.getDistances((short) -15653); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(476981489); // direction back towards the start
		int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
		int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
		int searchMask = pathFinderBuffer.getQueueMask((byte) 8); // ring buffer index mask

		int currentX = startX; // current traversal x
		int currentZ = startZ; // current traversal z

		int iterX = searchSize >> 1; // the start tile sits in the middle of the window
		int iterZ = zLimit >> 1;

		int zIter = startX - iterX;
		int offsetZ = startZ - iterZ;

		// Mark the start tile
		dirs[iterX][iterZ] = -374648163;
		// The start direction written above is a different nonzero constant from the other
		// searches. The search only needs it nonzero to treat the start as visited, and the
		// backtrack stops at the origin before reading it.
		costs[iterX][iterZ] = 0; // initial cost

		// Enqueue the start tile
		int start = 0; // queue head
		int end = 0; // queue tail
		searchX[end] = currentX;
		searchY[end++] = currentZ;

		// One pass per dequeued tile until the ring is empty.
		while (start != end) {
			currentX = searchX[start];
			currentZ = searchY[start];
			start = 1 + start & searchMask;

			int localX = currentX - zIter; // window-relative x
			int localZ = currentZ - offsetZ; // window-relative z

			int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
			int chunkZ = currentZ - arr.getBaseY((byte) 91); // collision-map z

			// Destination test
			if (targetDefinition.isReached(1, currentX, currentZ, arr,(byte) 1)) {
				// Success: the accepted tile becomes the end.
				pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
				return true;
			}

			// Uniform cost of 1 per step.
			int moveCost = costs[localX][localZ] + 1;
			// Try WEST
			if (localX > 0 && dirs[localX - 1][localZ] == 0) {
				// West tile (x - 1, z).
				boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) -44);
				if (!westFlag) {
					searchX[end] = currentX - 1;
					searchY[end] = currentZ;
					end = 1 + end & searchMask;
					dirs[localX - 1][localZ] = 2;
					costs[localX - 1][localZ] = moveCost;
				}
			}
			// Try EAST
			if (localX < searchSize - 1 && dirs[1 + localX][localZ] == 0) {
				// East tile (x + 1, z).
				boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1076101504, (byte) 16);
				if (!eastFlag) {
					searchX[end] = 1 + currentX;
					searchY[end] = currentZ;
					end = 1 + end & searchMask;
					dirs[localX + 1][localZ] = 8;
					costs[localX + 1][localZ] = moveCost;
				}
			}
			// Try SOUTH
			if (localZ > 0 && dirs[localX][localZ - 1] == 0) {
				// South tile (x, z - 1).
				boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, -2048558621, (byte) 46);
				if (!southFlag) {
					searchX[end] = currentX;
					searchY[end] = currentZ - 1;
					end = end + 1 & searchMask;
					dirs[localX][localZ - 1] = 1;
					costs[localX][localZ - 1] = moveCost;
				}
			}
			// Try NORTH
			if (localZ < zLimit - 1 && 0 == dirs[localX][localZ + 1]) {
				// North tile (x, z + 1).
				boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 11);
				if (!northFlag) {
					searchX[end] = currentX;
					searchY[end] = currentZ + 1;
					end = 1 + end & searchMask;
					dirs[localX][localZ + 1] = 4;
					costs[localX][localZ + 1] = moveCost;
				}
			}
			// Try SOUTHWEST
			if (localX > 0) {
				if (localZ > 0) {
					if (0 == dirs[localX - 1][localZ - 1]) {
						// South-west: diagonal (x - 1, z - 1) first, then the west and south
						// sides.
						boolean diagSWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 52632766, (byte) 35);
						if (!diagSWFlag) {
							boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, -1652621804, (byte) -49);
							// Try prune
							if (!westFlag) {
								boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) 55);
								// Enqueue next step.
								if (!southFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ - 1] = 3;
									costs[localX - 1][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try SOUTHEAST
			if (localX < searchSize - 1) {
				if (localZ > 0) {
					if (0 == dirs[localX + 1][localZ - 1]) {
						// South-east: diagonal (x + 1, z - 1), then the east and south sides.
						boolean diagSEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ - 1, 1076101507, (byte) 15);
						if (!diagSEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, -2090964271, (byte) 60);
							// Try prune
							if (!eastFlag) {
								boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) 22);
								// Enqueue next step.
								if (!southFlag) {
									searchX[end] = 1 + currentX;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[1 + localX][localZ - 1] = 9;
									costs[1 + localX][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHWEST
			if (localX > 0) {
				if (localZ < zLimit - 1) {
					if (dirs[localX - 1][1 + localZ] == 0) {
						// North-west: diagonal (x - 1, z + 1), then the west and north sides.
						boolean diagNWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101432, (byte) 50);
						if (!diagNWFlag) {
							boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1852686127, (byte) -42);
							// Try prune
							if (!westFlag) {
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 72);
								// Enqueue next step.
								if (!northFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ + 1;
									end = end + 1 & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHEAST
			if (localX < searchSize - 1) {
				if (localZ < zLimit - 1) {
					if (0 == dirs[localX + 1][localZ + 1]) {
						// North-east: diagonal (x + 1, z + 1), then the east and north sides.
						boolean diagNEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ + 1, -387216851, (byte) 42);
						if (!diagNEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 745563819, (byte) -17);
							// Try prune
							if (!eastFlag) {
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 3);
								// Enqueue next step.
								if (!northFlag) {
									searchX[end] = currentX + 1;
									searchY[end] = 1 + currentZ;
									end = end + 1 & searchMask;
									dirs[localX + 1][1 + localZ] = 12;
									costs[1 + localX][1 + localZ] = moveCost;
								}
							}
						}
					}
				}
			}
		}
		// Destination Miss Return
		pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
		// Miss: the last dequeued tile is stored and false is returned.
		return false;
	}

	/**
	 * Runs one search in pathFinderBuffer and turns its direction grid into turning points written
	 * to output_x and output_y, nearest the start first. Returns -1 when nothing usable is found,
	 * 0 when the chosen end is the origin (the output then holds the origin), or otherwise the
	 * number of points written, at most output_x.length. dest is the mover's side length, and z
	 * must be -695297447 or the guard checks throw.
	 */
	public static int findPath(PathFinder pathFinder, int originX, int originZ, int dest, RouteTarget targetDefinition, CollisionMap arr, boolean precise, int[] output_x, int[] output_y, RouteBuffer pathFinderBuffer, int z) {
		if (pathFinder == null) {
			return pathFinder.findPathLocal(originX, originX, originX, targetDefinition, arr, precise, output_x, output_x, pathFinderBuffer, originX);
		}

		try{
			// Reset the search buffer
			pathFinderBuffer.reset((byte) -103);

			// Cache the buffer window size
			int sizeX = pathFinderBuffer.getWidth(-922299261); // window width
			// The searches skip any cell whose direction is nonzero, so the buffer has to be reset
			// before the search runs, as done above; otherwise cells marked by an earlier call
			// would be skipped.
			int sizeY = RouteBuffer.heightOf(pathFinderBuffer, -824425354); // window height

			// This is the same grid the search fills; the nearest-tile scan below reads it to find
			// reached cells.
			int[][] costs = pathFinderBuffer.getDistances((short) 2062); // distance from the start
			int[][] dirs = pathFinderBuffer.getDirections(-935648781); // direction back towards the start

			// Scratch arrays for the turning points of the path
			int[] bufferX = pathFinderBuffer.getQueueX(1117883003);
			// These queue arrays are taken before the search but first written after it returns,
			// when the search no longer needs them. They then hold turning points, ordered from
			// the end back toward the start.
			int[] bufferY = pathFinderBuffer.getQueueY(-1787708197);

			// Run the search that fits the mover size
			boolean successState;
			// dest picks the search: 1 and 2 have dedicated routines, and every other value goes
			// to searchPathSizeN with dest as the side length.
			if (dest == 1) {
				if (z != -695297447) {
					throw new IllegalStateException();
				}

				// (byte) 0 is the value searchPathSize1's guard accepts.
				successState = pathFinder.searchPathSize1(originX, originZ, targetDefinition, arr, pathFinderBuffer, (byte) 0);
			}else if (2 == dest) {
				if (z != -695297447) {
					throw new IllegalStateException();
				}

				// 812684373 is below the 1560933415 limit checked in searchPathSize2, so that
				// guard does not fire.
				successState = pathFinder.searchPathSize2(originX, originZ, targetDefinition, arr, pathFinderBuffer, 812684373);
			}else {
				// 1628601465 differs from 16711935, the one value searchPathSizeN throws on.
				successState = pathFinder.searchPathSizeN(originX, originZ, dest, targetDefinition, arr, pathFinderBuffer, 1628601465);
			}

			// World position of the buffer's first cell
			int bufferOriginX = originX - (sizeX >> 1);
			// The search computed its window origin as start minus half the window size from the
			// same inputs, so these offsets map world tiles to the same cells. For example,
			// originX 3200 with width 128 gives 3136.
			int bufferOriginZ = originZ - (sizeY >> 1);

			// Tile where the search stopped
			int tupleX = RouteBuffer.endXOf(pathFinderBuffer, (short) 4444);
			// On success this is the accepted tile; on a miss it is the last tile dequeued, which
			// the precise scan below replaces.
			int tupleZ = pathFinderBuffer.getEndY(1535365819);

			if (!successState) {
				if (z != -695297447) {
					throw new IllegalStateException();
				}

				// Without precise, a miss ends here and no output is written.
				if (!precise) {
					return -1;
				}else {
					// Pick the reached tile closest to the target area
					int bestScore = Integer.MAX_VALUE;
					// Step cost of the current best candidate, used to break score ties in favour
					// of the shorter walk.
					int bestPopulationCount = Integer.MAX_VALUE;
					// The scan covers a 21 by 21 square from base - 10 to base + 10 on each axis,
					// anchored at the target's base corner rather than its centre.
					int maxRange = 10;
					// The target's base and size come from targetDefinition's fields through fixed
					// integer multipliers; the scan and the scoring use only the resulting values.
					int mapBaseX = -1977362375 * targetDefinition.baseX;
					int mapBaseZ = targetDefinition.baseY * -1069935115;
					int mapSizeX = 611191209 * targetDefinition.sizeX;
					int mapSizeZ = -14456739 * targetDefinition.sizeY;

					for (int x = mapBaseX - maxRange; x <= mapBaseX + maxRange; ++x) {
						if (z != -695297447) {
							throw new IllegalStateException();
						}

						for (int Z = mapBaseZ - maxRange; Z <= mapBaseZ + maxRange; ++Z) {
							if (z != -695297447) {
								throw new IllegalStateException();
							}

							// Candidate's window column. The four checks that follow skip
							// candidates outside the window before the grid is indexed.
							int normalizedDirX = x - bufferOriginX;
							int normalizedDirZ = Z - bufferOriginZ;
							if (normalizedDirX >= 0) {
								if (z != -695297447) {
									throw new IllegalStateException();
								}

								if (normalizedDirZ >= 0) {
									if (z != -695297447) {
										throw new IllegalStateException();
									}

									if (normalizedDirX < sizeX) {
										if (z != -695297447) {
											throw new IllegalStateException();
										}

										if (normalizedDirZ < sizeY) {
											if (z != -695297447) {
												throw new IllegalStateException();
											}

											// Only cells with a cost below 100 count as reached;
											// the start holds 0 and each discovered cell its step
											// count.
											if (costs[normalizedDirX][normalizedDirZ] < 100) {
												int rangeX = 0;
												// rangeX is the x gap from the candidate to the
												// target span mapBaseX..mapBaseX + mapSizeX - 1.
												// Left of the span it is mapBaseX - x, right of it x
												// minus the last column, and 0 inside.
												if (x < mapBaseX) {
													if (z != -695297447) {
														throw new IllegalStateException();
													}

													rangeX = mapBaseX - x;
												}else if (x > mapBaseX + mapSizeX - 1) {
													if (z != -695297447) {
														throw new IllegalStateException();
													}

													rangeX = x - (mapSizeX + mapBaseX - 1);
												}

												// rangeZ is the same gap on the z axis, measured
												// against mapBaseZ..mapBaseZ + mapSizeZ - 1.
												int rangeZ = 0;
												if (Z < mapBaseZ) {
													if (z != -695297447) {
														throw new IllegalStateException();
													}

													rangeZ = mapBaseZ - Z;
												}else if (Z > mapSizeZ + mapBaseZ - 1) {
													rangeZ = Z - (mapSizeZ + mapBaseZ - 1);
												}

												// The score is the squared distance to the target
												// rectangle, 0 for a tile inside it. Example: base
												// (50, 50), size 2 by 2, candidate (53, 49) gives
												// rangeX = 53 - 51 = 2 and rangeZ = 50 - 49 = 1, so
												// the score is 4 + 1 = 5.
												int currentScore = rangeZ * rangeZ + rangeX * rangeX;
												// A strictly lower score wins outright and replaces
												// the end tile.
												if (currentScore < bestScore) {
													bestScore = currentScore;
													bestPopulationCount = costs[normalizedDirX][normalizedDirZ];
													tupleX = x;
													tupleZ = Z;
												}else {
													if (z != -695297447) {
														throw new IllegalStateException();
													}

													// On an equal score the lower step cost wins. With
													// equal score and equal cost, the earlier candidate
													// (lowest x, then lowest z) stays.
													if (bestScore == currentScore) {
														if (z != -695297447) {
															throw new IllegalStateException();
														}

														if (costs[normalizedDirX][normalizedDirZ] < bestPopulationCount) {
															if (z != -695297447) {
																throw new IllegalStateException();
															}

															bestScore = currentScore;
															bestPopulationCount = costs[normalizedDirX][normalizedDirZ];
															tupleX = x;
															tupleZ = Z;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}

					// No reached cell fell inside both the window and the scan square, so there is
					// no route at all.
					if (bestScore == Integer.MAX_VALUE) {
						if (z != -695297447) {
							throw new IllegalStateException();
						}
						return -1;
					}
				}
			}

			// The x and z comparisons are split by guard tests; together they ask whether the
			// chosen end is the origin.
			if (tupleX == originX) {
				if (z != -695297447) {
					throw new IllegalStateException();
				}
				if (tupleZ == originZ) {
					if (z != -695297447) {
						throw new IllegalStateException();
					}
					// No movement is needed, so output[0] becomes the origin and 0 is returned,
					// which callers can tell apart from the -1 failure.
					output_x[0] = tupleX;
					output_y[0] = tupleZ;
					return 0;
				}
			}

			int populationIndex = 0;
			// The end tile is always recorded first, so after the reversing copy it is the last
			// output point.
			bufferX[populationIndex] = tupleX;
			bufferY[populationIndex++] = tupleZ;

			int lastDir;
			// lastDir starts equal to the end tile's own code, so the end is not recorded a second
			// time on the first pass.
			int dir = lastDir = dirs[tupleX - bufferOriginX][tupleZ - bufferOriginZ];
			while (true) {
				// The origin test comes before any recording, so the origin itself is never added
				// to the output.
				if (originX == tupleX) {
					if (z != -695297447) {
						throw new IllegalStateException();
					}
					if (originZ == tupleZ) {
						int destinationIndex = 0;

						// Copy the turning points out in start-to-end order
						while (populationIndex-- > 0) {
							// Points were recorded from the end backwards, so copying from the
							// last recorded one down gives start-side points first. If output_x
							// fills first the copy stops, keeping the points nearest the start and
							// dropping those toward the end, and the return is output_x.length.
							// output_y must be at least as long as output_x.
							output_x[destinationIndex] = bufferX[populationIndex];
							output_y[destinationIndex++] = bufferY[populationIndex];
							if (destinationIndex >= output_x.length) {
								if (z != -695297447) {
									throw new IllegalStateException();
								}
								break;
							}
						}

						// The number of points actually written.
						return destinationIndex;
					}else if (z != -695297447) {
						throw new IllegalStateException();
					}
				}

				// Record a turning point whenever the direction changes
				if (lastDir != dir) {
					// A turning point is the tile where the code changes. Trace with origin (10,
					// 10): cells (11, 10) and (12, 10) hold 8, and (12, 11) and (12, 12) hold 4.
					// The walk records (12, 12), steps to (12, 11), reaches (12, 10) whose 8
					// differs from 4 and records it, then passes (11, 10) to the origin. Output:
					// (12, 10), (12, 12); return 2.
					lastDir = dir;
					bufferX[populationIndex] = tupleX;
					bufferY[populationIndex++] = tupleZ;
				}

				// Direction bits point back towards the start: 1 = +z, 2 = +x, 4 = -z, 8 = -x
				if ((dir & 2) != 0) {
					if (z != -695297447) {
						throw new IllegalStateException();
					}
					// x and z are stepped independently, so a diagonal code moves both axes in one
					// pass; code 3, for instance, carries both the +x and +z bits.
					++tupleX;
				}else if ((dir & 8) != 0) {
					if (z != -695297447) {
						throw new IllegalStateException();
					}
					--tupleX;
				}


				if (0 != (dir & 1)) {
					++tupleZ;
				}else if (0 != (dir & 4)) {
					if (z != -695297447) {
						throw new IllegalStateException();
					}
					--tupleZ;
				}

				// The next code on the chain. Each discovered cell carries a code leading one step
				// closer to the start, so the walk reaches the origin after as many steps as the
				// end's cost.
				dir = dirs[tupleX - bufferOriginX][tupleZ - bufferOriginZ];
			}
		}catch (RuntimeException runtimeexception) {
			// Failures, including guard exceptions and out-of-range grid reads, are rethrown
			// wrapped with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.ae(" + ')');
		}
	}

	/**
	 * Unwrapped form of initMap: replaces searchBuffers with one new RouteBuffer sized from
	 * WorldConfig.current.
	 */
	public void initMapDefault() {
		searchBuffers = new RouteBuffer[1];
		WorldConfig worldConfig = WorldConfig.current;
		searchBuffers[0] = new RouteBuffer(worldConfig.width * 2032697513, worldConfig.height * 645983023);
	}

	/**
	 * Instance form of findPath without guard checks or exception wrapping. It does the same
	 * reset, dispatch by dest, nearest-tile scan when a precise search misses and reversing
	 * backtrack, with the same return values.
	 */
	int findPathNearest(int originX, int originZ, int dest, RouteTarget targetDefinition, CollisionMap arr, boolean precise, int[] output_x, int[] output_y, RouteBuffer pathFinderBuffer) {
		// Reset the search buffer
		pathFinderBuffer.reset((byte) -102);

		// Cache the buffer window size
		int sizeX = pathFinderBuffer.getWidth(917295827); // window width
		int sizeY = RouteBuffer.heightOf(pathFinderBuffer, -444732612); // window height

		// The distance grid the search fills, read again by the nearest-tile scan.
		int[][] costs = pathFinderBuffer.getDistances((short) -1750); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(-1335931334); // direction back towards the start

		// Scratch arrays for the turning points of the path
		int[] bufferX = pathFinderBuffer.getQueueX(1117883003);
		// Queue arrays, reused for turning points once the search is done with them.
		int[] bufferY = pathFinderBuffer.getQueueY(-1787708197);

		// Run the search that fits the mover size
		boolean success;
		// dest 1 and 2 have their own searches; any other value is the side length for
		// searchPathSizeN.
		if (dest == 1) {
			success = searchPathSize1(originX, originZ, targetDefinition, arr, pathFinderBuffer, (byte) 0);
		}else if (2 == dest) {
			// -335263048 is below the limit searchPathSize2 checks, so its guard does not fire.
			success = searchPathSize2(originX, originZ, targetDefinition, arr, pathFinderBuffer, -335263048);
		}else {
			// -1924466229 is not the single value searchPathSizeN throws on.
			success = searchPathSizeN(originX, originZ, dest, targetDefinition, arr, pathFinderBuffer, -1924466229);
		}

		// World position of the buffer's first cell
		int bufferOriginX = originX - (sizeX >> 1);
		// Must match the window origin the search used: start minus half the window size.
		int bufferOriginZ = originZ - (sizeY >> 1);

		// Tile where the search stopped
		int tupleX = RouteBuffer.endXOf(pathFinderBuffer, (short) 9168);
		// On a miss this is the last tile dequeued; the scan below may replace it.
		int tupleZ = pathFinderBuffer.getEndY(-1747932813);

		if (!success) {
			// A non-precise miss returns -1 with the outputs untouched.
			if (!precise) {
				return -1;
			}else {
				int bestScore = Integer.MAX_VALUE;
				int bestPopulationCount = Integer.MAX_VALUE;
				// Scan half-width of 10 around the target base: 21 by 21 candidate tiles.
				int maxRange = 10;
				int mapBaseX = -1977362375 * targetDefinition.baseX;
				int mapBaseZ = targetDefinition.baseY * -1069935115;
				int mapSizeX = 611191209 * targetDefinition.sizeX;
				int mapSizeZ = -14456739 * targetDefinition.sizeY;

				for (int x = mapBaseX - maxRange; x <= mapBaseX + maxRange; ++x) {
					for (int Z = mapBaseZ - maxRange; Z <= mapBaseZ + maxRange; ++Z) {
						int normalizedDirX = x - bufferOriginX;
						int normalizedDirZ = Z - bufferOriginZ;
						if (normalizedDirX >= 0 && normalizedDirZ >= 0) {
							// A candidate must lie inside the window and be reached, meaning cost
							// below 100.
							if (normalizedDirX < sizeX && normalizedDirZ < sizeY && costs[normalizedDirX][normalizedDirZ] < 100) {
								int rangeX = 0;
								if (x < mapBaseX) {
									rangeX = mapBaseX - x;
								} else if (x > mapBaseX + mapSizeX - 1) {
									rangeX = x - (mapSizeX + mapBaseX - 1);
								}

								int rangeZ = 0;
								if (Z < mapBaseZ) {
									rangeZ = mapBaseZ - Z;
								} else if (Z > mapSizeZ + mapBaseZ - 1) {
									rangeZ = Z - (mapSizeZ + mapBaseZ - 1);
								}

								// Squared distance to the target rectangle. For a target base (20,
								// 20) of size 1 by 1, candidate (22, 23) scores 2 * 2 + 3 * 3 =
								// 13.
								int currentScore = rangeZ * rangeZ + rangeX * rangeX;
								if (currentScore < bestScore) {
									bestScore = currentScore;
									bestPopulationCount = costs[normalizedDirX][normalizedDirZ];
									tupleX = x;
									tupleZ = Z;
								} else if (currentScore == bestScore && costs[normalizedDirX][normalizedDirZ] < bestPopulationCount) {
									// Score ties go to the lower step cost; otherwise the first
									// candidate scanned is kept.
									bestScore = currentScore;
									bestPopulationCount = costs[normalizedDirX][normalizedDirZ];
									tupleX = x;
									tupleZ = Z;
								}
							}
						}
					}
				}

				// Nothing reachable near the target.
				if (bestScore == Integer.MAX_VALUE) {
					return -1;
				}
			}
		}

		// End equal to origin: a single point is written and 0 returned.
		if (tupleX == originX && tupleZ == originZ) {
			output_x[0] = tupleX;
			output_y[0] = tupleZ;
			return 0;
		}

		int populationIndex = 0;
		bufferX[populationIndex] = tupleX;
		bufferY[populationIndex++] = tupleZ;

		int lastDir;
		// Starting lastDir at the end's own code keeps the end from being recorded twice.
		int dir = lastDir = dirs[tupleX - bufferOriginX][tupleZ - bufferOriginZ];
		while (true) {
			// The walk stops as soon as it arrives at the origin; the origin is not recorded.
			if (originX == tupleX && originZ == tupleZ) {
				int destinationIndex = 0;

				// Copy the turning points out in start-to-end order
				while (populationIndex-- > 0) {
					output_x[destinationIndex] = bufferX[populationIndex];
					output_y[destinationIndex++] = bufferY[populationIndex];
					// Output is cut at output_x.length, and the dropped points are the ones toward
					// the end.
					if (destinationIndex >= output_x.length) {
						break;
					}
				}

				return destinationIndex;
			}

			// Record the tile where the code changes, which is a corner of the forward path.
			if (lastDir != dir) {
				lastDir = dir;
				bufferX[populationIndex] = tupleX;
				bufferY[populationIndex++] = tupleZ;
			}

			// Bits 2 and 8 never appear together in a search code, so at most one x step happens
			// per pass; likewise bits 1 and 4 for z.
			if ((dir & 2) != 0) {
				++tupleX;
			} else if ((dir & 8) != 0) {
				--tupleX;
			}


			if (0 != (dir & 1)) {
				++tupleZ;
			} else if (0 != (dir & 4)) {
				--tupleZ;
			}

			// Follow the chain one step; the cost along it drops by one per step until the origin.
			dir = dirs[tupleX - bufferOriginX][tupleZ - bufferOriginZ];
		}
	}

	/**
	 * Another guard-free instance copy of findPath over a caller-supplied buffer, with the same
	 * dispatch, scan, backtrack and return values.
	 */
	int findPathNearestLoop(int originX, int originZ, int dest, RouteTarget targetDefinition, CollisionMap arr, boolean precise, int[] output_x, int[] output_y, RouteBuffer pathFinderBuffer) {
		// Reset the search buffer
		pathFinderBuffer.reset((byte) -37);

		// Cache the buffer window size
		int sizeX = pathFinderBuffer.getWidth(207402268); // window width
		int sizeY = RouteBuffer.heightOf(pathFinderBuffer, -956415838); // window height

		int[][] costs = pathFinderBuffer.getDistances((short) -2263); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(-1409551269); // direction back towards the start

		// Scratch arrays for the turning points of the path
		int[] bufferX = pathFinderBuffer.getQueueX(1117883003);
		int[] bufferY = pathFinderBuffer.getQueueY(-1787708197);

		// Run the search that fits the mover size
		boolean closeSuccess;
		// Dispatch on mover size, as in findPath.
		if (dest == 1) {
			closeSuccess = searchPathSize1(originX, originZ, targetDefinition, arr, pathFinderBuffer, (byte) 0);
		}else if (2 == dest) {
			// 946542844 is below searchPathSize2's limit, so no guard exception.
			closeSuccess = searchPathSize2(originX, originZ, targetDefinition, arr, pathFinderBuffer, 946542844);
		}else {
			// -181263329 is not the value searchPathSizeN throws on.
			closeSuccess = searchPathSizeN(originX, originZ, dest, targetDefinition, arr, pathFinderBuffer, -181263329);
		}

		// World position of the buffer's first cell
		int bufferOriginX = originX - (sizeX >> 1);
		// Window origin, identical to the one the search computed.
		int bufferOriginZ = originZ - (sizeY >> 1);

		// Tile where the search stopped
		int tupleX = RouteBuffer.endXOf(pathFinderBuffer, (short) 4729);
		// The end reported by the search.
		int tupleZ = pathFinderBuffer.getEndY(1417081110);

		if (!closeSuccess) {
			// A non-precise miss returns -1.
			if (!precise) {
				return -1;
			}else {
				int bestScore = Integer.MAX_VALUE;
				int bestPopulationCount = -1506588708;
				// Scan half-width of 10 around the target base.
				int maxRange = 10;
				int mapBaseX = -1977362375 * targetDefinition.baseX;
				int mapBaseZ = targetDefinition.baseY * -1069935115;
				int mapSizeX = 611191209 * targetDefinition.sizeX;
				int mapSizeZ = -14456739 * targetDefinition.sizeY;

				for (int x = mapBaseX - maxRange; x <= mapBaseX + maxRange; ++x) {
					for (int Z = mapBaseZ - maxRange; Z <= mapBaseZ + maxRange; ++Z) {
						int normalizedDirX = x - bufferOriginX;
						int normalizedDirZ = Z - bufferOriginZ;
						// One combined test: inside the window on both axes and reached with cost
						// below 100. The window checks come first, so the grid is never indexed
						// out of range.
						if (normalizedDirX >= 0 && normalizedDirZ >= 0 && normalizedDirX < sizeX && normalizedDirZ < sizeY && costs[normalizedDirX][normalizedDirZ] < 100) {
							int rangeX = 0;
							if (x < mapBaseX) {
								rangeX = mapBaseX - x;
							} else if (x > mapBaseX + mapSizeX - 1) {
								rangeX = x - (mapSizeX + mapBaseX - 1);
							}

							int rangeZ = 0;
							if (Z < mapBaseZ) {
								rangeZ = mapBaseZ - Z;
							} else if (Z > mapSizeZ + mapBaseZ - 1) {
								rangeZ = Z - (mapSizeZ + mapBaseZ - 1);
							}

							// Squared distance to the target rectangle, 0 inside it.
							int currentScore = rangeZ * rangeZ + rangeX * rangeX;
							if (currentScore < bestScore) {
								bestScore = currentScore;
								bestPopulationCount = costs[normalizedDirX][normalizedDirZ];
								tupleX = x;
								tupleZ = Z;
							} else if (currentScore == bestScore && costs[normalizedDirX][normalizedDirZ] < bestPopulationCount) {
								// On an equal score, a lower step cost replaces the current best.
								bestScore = currentScore;
								bestPopulationCount = costs[normalizedDirX][normalizedDirZ];
								tupleX = x;
								tupleZ = Z;
							}
						}
					}
				}

				// No reachable candidate near the target.
				if (bestScore == Integer.MAX_VALUE) {
					return -1;
				}
			}
		}

		// Already at the end: a single origin point is written and 0 returned.
		if (tupleX == originX && tupleZ == originZ) {
			output_x[0] = tupleX;
			output_y[0] = tupleZ;
			return 0;
		}

		int populationIndex = 0;
		bufferX[populationIndex] = tupleX;
		// The end tile is recorded first, so it comes out last.
		bufferY[populationIndex++] = tupleZ;

		int lastDir;
		int dir = lastDir = dirs[tupleX - bufferOriginX][tupleZ - bufferOriginZ];
		while (true) {
			// Origin reached: the recorded points are reversed into the outputs.
			if (originX == tupleX && originZ == tupleZ) {
				int destinationIndex = 0;

				// Copy the turning points out in start-to-end order
				while (populationIndex-- > 0) {
					output_x[destinationIndex] = bufferX[populationIndex];
					output_y[destinationIndex++] = bufferY[populationIndex];
					// Copying stops at the capacity of output_x.
					if (destinationIndex >= output_x.length) {
						break;
					}
				}

				return destinationIndex;
			}

			// A new turning point whenever the code changes.
			if (lastDir != dir) {
				lastDir = dir;
				bufferX[populationIndex] = tupleX;
				bufferY[populationIndex++] = tupleZ;
			}

			// Step back along x according to the code's x bit.
			if ((dir & 2) != 0) {
				++tupleX;
			} else if ((dir & 8) != 0) {
				--tupleX;
			}


			// Then along z according to its z bit.
			if (0 != (dir & 1)) {
				++tupleZ;
			} else if (0 != (dir & 4)) {
				--tupleZ;
			}

			// Read the next code along the chain.
			dir = dirs[tupleX - bufferOriginX][tupleZ - bufferOriginZ];
		}
	}

	/**
	 * Static entry into findPath using the instance's first search buffer and the guard value
	 * findPath requires.
	 */
	public static int findPathChecked(PathFinder pathFinder, int originX, int originZ, int dest, RouteTarget targetDefinition, CollisionMap arr, boolean precise, int[] output_x, int[] output_y, int z) {
		if (pathFinder == null) {
			return pathFinder.findPathInstance(originX, originX, originX, targetDefinition, arr, precise, output_x, output_x, originX);
		}

		try{
			// Fails if no initMap variant has populated searchBuffers; that failure is wrapped
			// below like any other runtime failure.
			return findPath(pathFinder, originX, originZ, dest, targetDefinition, arr, precise, output_x, output_y, pathFinder.searchBuffers[0], -695297447);
		}catch (RuntimeException runtimeexception) {
			// Failures are rethrown wrapped with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.af(" + ')');
		}
	}

	/**
	 * Another instance 1 by 1 search without a guard or wrapping. It uses single-tile straight
	 * tests, three-tile diagonal tests, and the same order, codes and return contract as
	 * searchPathSize1.
	 */
	final boolean searchPathSize1Alt(int originX, int originZ, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer) {
		// Buffer parameters
		int searchSize = pathFinderBuffer.getWidth(-1681902903); // window width
		int zLimit = RouteBuffer.heightOf(pathFinderBuffer, 639604045); // window height
		int[][] costs = pathFinderBuffer.getDistances((short) -4559); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(-1744318501); // direction back towards the start
		int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
		int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
		int searchMask = pathFinderBuffer.getQueueMask((byte) -56); // ring buffer index mask

		int currentX = originX; // current traversal x
		int currentZ = originZ; // current traversal z

		int iterX = searchSize >> 1; // the start tile sits in the middle of the window
		int iterZ = zLimit >> 1;

		// World x of window column 0.
		int zIter = originX - iterX;
		int offsetZ = originZ - iterZ;

		// Mark the start tile
		dirs[iterX][iterZ] = 870986003;
		// The start direction set above is another nonzero constant; being nonzero is all the
		// search needs, and the backtrack stops before reading it.
		costs[iterX][iterZ] = 0; // initial cost

		// Enqueue the start tile
		int start = 0; // queue head
		int end = 0; // queue tail
		searchX[end] = currentX;
		searchY[end++] = currentZ;

		// Runs until the ring is empty.
		while (start != end) {
			currentX = searchX[start];
			currentZ = searchY[start];
			start = 1 + start & searchMask;

			int localX = currentX - zIter; // window-relative x
			int localZ = currentZ - offsetZ; // window-relative z

			int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
			int chunkZ = currentZ - arr.getBaseY((byte) 33); // collision-map z

			// Destination test
			if (targetDefinition.isReached(1, currentX, currentZ, arr,(byte) 1)) {
				// Success: the accepted tile becomes the end.
				pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
				return true;
			}

			// Cost + 1 for all eight neighbours.
			int moveCost = costs[localX][localZ] + 1;
			// Try WEST
			if (localX > 0 && dirs[localX - 1][localZ] == 0) {
				// West tile (x - 1, z).
				boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, -1132787528, (byte) 40);
				if (!westFlag) {
					searchX[end] = currentX - 1;
					searchY[end] = currentZ;
					end = 1 + end & searchMask;
					dirs[localX - 1][localZ] = 2;
					costs[localX - 1][localZ] = moveCost;
				}
			}
			// Try EAST
			if (localX < searchSize - 1 && dirs[1 + localX][localZ] == 0) {
				// East tile (x + 1, z).
				boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 292694585, (byte) 19);
				if (!eastFlag) {
					searchX[end] = 1 + currentX;
					searchY[end] = currentZ;
					end = 1 + end & searchMask;
					dirs[localX + 1][localZ] = 8;
					costs[localX + 1][localZ] = moveCost;
				}
			}
			// Try SOUTH
			if (localZ > 0 && dirs[localX][localZ - 1] == 0) {
				// South tile (x, z - 1).
				boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 682264502, (byte) 83);
				if (!southFlag) {
					searchX[end] = currentX;
					searchY[end] = currentZ - 1;
					end = end + 1 & searchMask;
					dirs[localX][localZ - 1] = 1;
					costs[localX][localZ - 1] = moveCost;
				}
			}
			// Try NORTH
			if (localZ < zLimit - 1 && 0 == dirs[localX][localZ + 1]) {
				// North tile (x, z + 1).
				boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, -1887895431, (byte) 30);
				if (!northFlag) {
					searchX[end] = currentX;
					searchY[end] = currentZ + 1;
					end = 1 + end & searchMask;
					dirs[localX][localZ + 1] = 4;
					costs[localX][localZ + 1] = moveCost;
				}
			}
			// Try SOUTHWEST
			if (localX > 0) {
				if (localZ > 0) {
					if (0 == dirs[localX - 1][localZ - 1]) {
						// South-west: diagonal, then both side tiles.
						boolean diagSWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, -435781219, (byte) -49);
						if (!diagSWFlag) {
							boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) 15);
							// Try prune
							if (!westFlag) {
								boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, -1744865591, (byte) 35);
								// Enqueue next step.
								if (!southFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ - 1] = 3;
									costs[localX - 1][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try SOUTHEAST
			if (localX < searchSize - 1) {
				if (localZ > 0) {
					if (0 == dirs[localX + 1][localZ - 1]) {
						// South-east: diagonal, then both side tiles.
						boolean diagSEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ - 1, -651057300, (byte) -16);
						if (!diagSEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1076101504, (byte) -49);
							// Try prune
							if (!eastFlag) {
								boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, -1305921190, (byte) -27);
								// Enqueue next step.
								if (!southFlag) {
									searchX[end] = 1 + currentX;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[1 + localX][localZ - 1] = 9;
									costs[1 + localX][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHWEST
			if (localX > 0) {
				if (localZ < zLimit - 1) {
					if (dirs[localX - 1][1 + localZ] == 0) {
						// North-west: diagonal, then both side tiles.
						boolean diagNWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101432, (byte) -26);
						if (!diagNWFlag) {
							boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) -15);
							// Try prune
							if (!westFlag) {
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, -1149510724, (byte) -44);
								// Enqueue next step.
								if (!northFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ + 1;
									end = end + 1 & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHEAST
			if (localX < searchSize - 1) {
				if (localZ < zLimit - 1) {
					if (0 == dirs[localX + 1][localZ + 1]) {
						// North-east: diagonal, then both side tiles.
						boolean diagNEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ + 1, 57646924, (byte) -20);
						if (!diagNEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1676377872, (byte) -48);
							// Try prune
							if (!eastFlag) {
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) -11);
								// Enqueue next step.
								if (!northFlag) {
									searchX[end] = currentX + 1;
									searchY[end] = 1 + currentZ;
									end = end + 1 & searchMask;
									dirs[localX + 1][1 + localZ] = 12;
									costs[1 + localX][1 + localZ] = moveCost;
								}
							}
						}
					}
				}
			}
		}
		// Destination Miss Return
		pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
		// Miss: the last dequeued tile is stored and false is returned.
		return false;
	}

	/**
	 * Static form of initMap acting on a given instance.
	 */
	public static void initMapStatic(PathFinder pathfinder) {
		if (pathfinder == null) {
			pathfinder.initMapDefault();
		}
		// Replaces the instance's buffer array with a new one-element array; the old buffer and
		// any search state in it are dropped.
		pathfinder.searchBuffers = new RouteBuffer[1];
		WorldConfig worldConfig = WorldConfig.current;
		// Sized from WorldConfig.current at call time.
		pathfinder.searchBuffers[0] = new RouteBuffer(worldConfig.width * 2032697513, worldConfig.height * 645983023);
	}

	/**
	 * Yet another instance 1 by 1 search, with the same order, tests, codes and return contract as
	 * searchPathSize1, and no guard or wrapping.
	 */
	final boolean searchPathSize1Variant(int startX, int startZ, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer) {
		// Buffer parameters
		int searchSize = pathFinderBuffer.getWidth(-1322916268); // window width
		int zLimit = RouteBuffer.heightOf(pathFinderBuffer, 1447469304); // window height
		int[][] costs = pathFinderBuffer.getDistances((short) 9087); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(-1226053852); // direction back towards the start
		int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
		int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
		int searchMask = pathFinderBuffer.getQueueMask((byte) -64); // ring buffer index mask

		int currentX = startX; // current traversal x
		int currentZ = startZ; // current traversal z

		int iterX = searchSize >> 1; // the start tile sits in the middle of the window
		int iterZ = zLimit >> 1;

		// World x of window column 0.
		int zIter = startX - iterX;
		int offsetZ = startZ - iterZ;

		// Mark the start tile
		dirs[iterX][iterZ] = 99;
		// The start direction set just above is 99, which is nonzero, so the start counts as
		// visited.
		costs[iterX][iterZ] = 0; // initial cost

		// Enqueue the start tile
		int start = 0; // queue head
		int end = 0; // queue tail
		searchX[end] = currentX;
		searchY[end++] = currentZ;

		// One pass per dequeued tile until the ring is empty.
		while (start != end) {
			currentX = searchX[start];
			currentZ = searchY[start];
			start = start + 1 & searchMask;

			int localX = currentX - zIter; // window-relative x
			int localZ = currentZ - offsetZ; // window-relative z

			int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
			int chunkZ = currentZ - arr.getBaseY((byte) 14); // collision-map z

			// Destination test
			if (targetDefinition.isReached(1, currentX, currentZ, arr, (byte) 1)) {
				// Success: the accepted tile is stored as the end.
				pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
				return true;
			}

			// Cost + 1 for every neighbour.
			int moveCost = costs[localX][localZ] + 1;
			// Try WEST
			if (localX > 0 && dirs[localX - 1][localZ] == 0) {
				// West tile (x - 1, z).
				boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) 67);
				if (!westFlag) {
					searchX[end] = currentX - 1;
					searchY[end] = currentZ;
					end = 1 + end & searchMask;
					dirs[localX - 1][localZ] = 2;
					costs[localX - 1][localZ] = moveCost;
				}
			}
			// Try EAST
			if (localX < searchSize - 1 && dirs[1 + localX][localZ] == 0) {
				// East tile (x + 1, z).
				boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ, 1076101504, (byte) -9);
				if (!eastFlag) {
					searchX[end] = currentX + 1;
					searchY[end] = currentZ;
					end = 1 + end & searchMask;
					dirs[1 + localX][localZ] = 8;
					costs[localX + 1][localZ] = moveCost;
				}
			}
			// Try SOUTH
			if (localZ > 0 && dirs[localX][localZ - 1] == 0) {
				// South tile (x, z - 1).
				boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) 8);
				if (!southFlag) {
					searchX[end] = currentX;
					searchY[end] = currentZ - 1;
					end = end + 1 & searchMask;
					dirs[localX][localZ - 1] = 1;
					costs[localX][localZ - 1] = moveCost;
				}
			}
			// Try NORTH
			if (localZ < zLimit - 1 && 0 == dirs[localX][localZ + 1]) {
				// North tile (x, z + 1).
				boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ + 1, 1076101408, (byte) -3);
				if (!northFlag) {
					searchX[end] = currentX;
					searchY[end] = currentZ + 1;
					end = 1 + end & searchMask;
					dirs[localX][1 + localZ] = 4;
					costs[localX][localZ + 1] = moveCost;
				}
			}
			// Try SOUTHWEST
			if (localX > 0) {
				if (localZ > 0) {
					if (0 == dirs[localX - 1][localZ - 1]) {
						// South-west: diagonal, then the west and south side tiles.
						boolean diagSWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1076101390, (byte) 75);
						if (!diagSWFlag) {
							boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) -24);
							// Try prune
							if (!westFlag) {
								boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) -15);
								// Enqueue next step.
								if (!southFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ - 1] = 3;
									costs[localX - 1][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try SOUTHEAST
			if (localX < searchSize - 1) {
				if (localZ > 0) {
					if (0 == dirs[localX + 1][localZ - 1]) {
						// South-east: diagonal, then the east and south side tiles.
						boolean diagSEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ - 1, 1076101507, (byte) 100);
						if (!diagSEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ, 1076101504, (byte) -76);
							// Try prune
							if (!eastFlag) {
								boolean southFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101378, (byte) -43);
								// Enqueue next step.
								if (!southFlag) {
									searchX[end] = 1 + currentX;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[1 + localX][localZ - 1] = 9;
									costs[1 + localX][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHWEST
			if (localX > 0) {
				if (localZ < zLimit - 1) {
					if (dirs[localX - 1][1 + localZ] == 0) {
						// North-west: diagonal, then the west and north side tiles.
						boolean diagNWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101432, (byte) -29);
						if (!diagNWFlag) {
							boolean westFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101384, (byte) -81);
							// Try prune
							if (!westFlag) {
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 87);
								// Enqueue next step.
								if (!northFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ + 1;
									end = end + 1 & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHEAST
			if (localX < searchSize - 1) {
				if (localZ < zLimit - 1) {
					if (0 == dirs[localX + 1][localZ + 1]) {
						// North-east: diagonal, then the east and north side tiles.
						boolean diagNEFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ + 1, 1076101600, (byte) -76);
						if (!diagNEFlag) {
							boolean eastFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ, 1076101504, (byte) -19);
							// Try prune
							if (!eastFlag) {
								boolean northFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 1 + chunkZ, 1076101408, (byte) 77);
								// Enqueue next step.
								if (!northFlag) {
									searchX[end] = currentX + 1;
									searchY[end] = 1 + currentZ;
									end = end + 1 & searchMask;
									dirs[localX + 1][1 + localZ] = 12;
									costs[1 + localX][1 + localZ] = moveCost;
								}
							}
						}
					}
				}
			}
		}
		// Destination Miss Return
		pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
		// Miss: the last dequeued tile is stored and false is returned.
		return false;
	}

	/**
	 * Static N by N search. With a non-null instance it searches the given buffer itself, using
	 * the same edge tests and codes as searchPathSizeN but no guard. Each diagonal pass tests both
	 * edge tiles in one condition.
	 */
	public static boolean searchPathSizeNStatic(PathFinder pathfinder, int startX, int startZ, int searchStep, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer) {
		if (pathfinder == null) {
			return pathfinder.searchPathSizeNVariant(startX, startX, startX, targetDefinition, arr, pathFinderBuffer);
		}

		// Buffer parameters
		int searchSize = pathFinderBuffer.getWidth(-341990947); // window width
		int zLimit = RouteBuffer.heightOf(pathFinderBuffer, 668340340); // window height
		int[][] costs = pathFinderBuffer.getDistances((short) 12566); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(1648255177); // direction back towards the start
		int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
		int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
		int searchMask = pathFinderBuffer.getQueueMask((byte) -75); // ring buffer index mask

		int currentX = startX; // current traversal x
		int currentZ = startZ; // current traversal z

		int iterX = searchSize >> 1; // the start tile sits in the middle of the window
		int iterZ = zLimit >> 1;

		// World x of window column 0.
		int zIter = startX - iterX;
		int offsetZ = startZ - iterZ;

		// Mark the start tile
		dirs[iterX][iterZ] = 99;
		costs[iterX][iterZ] = 0; // initial cost

		// Enqueue the start tile
		int start = 0; // queue head
		int end = 0; // queue tail
		searchX[end] = currentX;
		searchY[end++] = currentZ;

		// Runs until the ring is empty.
		while (start != end) {
			currentX = searchX[start];
			currentZ = searchY[start];
			start = start + 1 & searchMask;

			int localX = currentX - zIter; // window-relative x
			int localZ = currentZ - offsetZ; // window-relative z

			int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
			int chunkZ = currentZ - arr.getBaseY((byte) 54); // collision-map z

			// Destination test
			if (targetDefinition.isReached(searchStep, currentX, currentZ, arr,(byte) 1)) {
				// Success: the accepted corner becomes the end.
				pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
				return true;
			}

			// Cost + 1 regardless of block size.
			int moveCost = costs[localX][localZ] + 1;
			// Try WEST
			if (localX > 0) {
				if (0 == dirs[localX - 1][localZ]) {
					// West: the bottom tile of the new left column, (x - 1, z).
					boolean sWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101390, (byte) 3);
					if (!sWFlag) {
						// West: the top tile, (x - 1, z + searchStep - 1).
						boolean nWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + searchStep - 1, 1076101432, (byte) 26);
						if (!nWFlag){
							// Interior rows 1..searchStep - 2; the first blocked one ends the
							// attempt without queuing.
							int rowPruneCheck = 1;
							while (true) {
								if (rowPruneCheck >= searchStep - 1) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ] = 2;
									costs[localX - 1][localZ] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + rowPruneCheck, 1076101438, (byte) -5)) {
									break;
								}
								++rowPruneCheck;
							}
						}
					}
				}
			}
			// Try EAST
			if (localX < searchSize - searchStep && 0 == dirs[localX + 1][localZ]) {
				// East: the bottom tile of the new right column, x + searchStep.
				boolean eFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ, -427831362, (byte) 67);
				if (!eFlag) {
					// East: the top tile of that column.
					boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + searchStep, chunkZ + searchStep - 1, -1610392488, (byte) 9);
					if (!sERoundCornerFlag) {
						// East interior rows, with the same early break.
						int colPruningCheck = 1;
						while (true) {
							if (colPruningCheck >= searchStep - 1) {
								searchX[end] = 1 + currentX;
								searchY[end] = currentZ;
								end = 1 + end & searchMask;
								dirs[localX + 1][localZ] = 8;
								costs[1 + localX][localZ] = moveCost;
								break;
							}
							if (CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ + colPruningCheck, -24364261, (byte) -120)) {
								break;
							}
							++colPruningCheck;
						}
					}
				}
			}
			// Try SOUTH
			if (localZ > 0) {
				if (0 == dirs[localX][localZ - 1]) {
					// South: the left end of the new bottom row, (x, z - 1).
					boolean sWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1313768272, (byte) 88);
					if (!sWConnectedGroundFlag) {
						// South: the right end, (x + searchStep - 1, z - 1).
						boolean sEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX - 1, chunkZ - 1, 1076101507, (byte) -22);
						if (!sEConnectedGroundFlag) {
							// South interior columns 1..searchStep - 2.
							int rowPruneCheck = 1;
							while (true) {
								if (rowPruneCheck >= searchStep - 1) {
									searchX[end] = currentX;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX][localZ - 1] = 1;
									costs[localX][localZ - 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX + rowPruneCheck, chunkZ - 1, 1076101519, (byte) -19)) {
									break;
								}
								++rowPruneCheck;
							}
						}
					}
				}
			}
			// Try NORTH
			if (localZ < zLimit - searchStep && dirs[localX][1 + localZ] == 0) {
				// North: the left end of the new top row, z + searchStep.
				boolean nWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ + searchStep, 1076101432, (byte) -101);
				if (!nWConnectedGroundFlag) {
					// North: the right end of that row.
					boolean nEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX + searchStep - 1, searchStep + chunkZ, -278871920, (byte) 61);
					if (!nEConnectedGroundFlag) {
						// North interior columns.
						int rowPruningCheck = 1;
						while (true) {
							if (rowPruningCheck >= searchStep - 1) {
								searchX[end] = currentX;
								searchY[end] = currentZ + 1;
								end = end + 1 & searchMask;
								dirs[localX][1 + localZ] = 4;
								costs[localX][1 + localZ] = moveCost;
								break;
							}
							// An interior hit stops the north attempt.
							if (CollisionMap.hasFlagsStatic(arr, rowPruningCheck + chunkX, chunkZ + searchStep, -1098920791, (byte) -56)) {
								break;
							}
							++rowPruningCheck;
						}
					}
				}
			}
			// Try SOUTHWEST
			if (localX > 0){
				if (localZ > 0) {
					if (0 == dirs[localX - 1][localZ - 1]) {
						// South-west outer corner (x - 1, z - 1).
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1076101390, (byte) -87);
						if (!sERoundCornerFlag) {
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ - 1;
									end = end + 1 & searchMask;
									dirs[localX - 1][localZ - 1] = 3;
									costs[localX - 1][localZ - 1] = moveCost;
									break;
								}
								// Column tile (x - 1, z - 1 + k) or row tile (x - 1 + k, z - 1).
								// Because of short-circuiting, the row tile is queried only when
								// the column tile is clear.
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1 + colPruningCheck, -2046865416, (byte) 60) || CollisionMap.hasFlagsStatic(arr, chunkX - 1 + colPruningCheck, chunkZ - 1, 200701709, (byte) -25)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
			// Try SOUTHEAST
			if (localX < searchSize - searchStep) {
				if (localZ > 0) {
					if (0 == dirs[1 + localX][localZ - 1]){
						// South-east outer corner (x + searchStep, z - 1).
						boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ - 1, -191655788, (byte) 61);
						if (!nERoundCornerFlag) {
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX + 1;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX + 1][localZ - 1] = 9;
									costs[localX + 1][localZ - 1] = moveCost;
									break;
								}
								// Pass k: the right column tile, then the bottom row tile.
								if (CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, colPruningCheck + (chunkZ - 1), 1076101603, (byte) 46) || CollisionMap.hasFlagsStatic(arr, chunkX + colPruningCheck, chunkZ - 1, 1076101519, (byte) 112)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
			// Try NORTHWEST
			if (localX > 0) {
				if (localZ < zLimit - searchStep) {
					if (0 == dirs[localX - 1][1 + localZ]) {
						// North-west outer corner (x - 1, z + searchStep).
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, searchStep + chunkZ, 1076101432, (byte) 35);
						if (!sERoundCornerFlag) {
							int colPruningCheck = 1;
							while (true){
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX - 1;
									searchY[end] = 1 + currentZ;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
									break;
								}
								// Pass k: the left column tile, then the top row tile.
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, colPruningCheck + chunkZ, 1076101438, (byte) 8) || CollisionMap.hasFlagsStatic(arr, chunkX - 1 + colPruningCheck, searchStep + chunkZ, 1076101624, (byte) -38)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
			// Try NORTHEAST
			if (localX < searchSize - searchStep) {
				if (localZ < zLimit - searchStep) {
					if (0 == dirs[localX + 1][localZ + 1]) {
						// North-east outer corner (x + searchStep, z + searchStep).
						boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, searchStep + chunkZ, 149942973, (byte) -6);
						if (!nERoundCornerFlag) {
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX + 1;
									searchY[end] = 1 + currentZ;
									end = end + 1 & searchMask;
									dirs[1 + localX][localZ + 1] = 12;
									costs[1 + localX][localZ + 1] = moveCost;
									break;
								}
								// Pass k: the top row tile, then the right column tile.
								if (CollisionMap.hasFlagsStatic(arr, chunkX + colPruningCheck, searchStep + chunkZ, 166343638, (byte) 62) || CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, colPruningCheck + chunkZ, 864584232, (byte) 55)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
		}
		// Miss: the last dequeued corner is stored and false is returned.
		pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
		return false;
	}

	/**
	 * Records value under key in MinimumTracker's parallel keys and values arrays, keeping the
	 * smaller value while the same key repeats in the current slot. If that slot holds another
	 * key, index moves on and the new slot is reset first. Example: key k with 7 then 4 leaves 4;
	 * a following key j with 9 moves to a new slot that holds 9.
	 */
	static final void updateMinimum(long key, int value, int z) {
		try {
			// A slot whose value is Integer.MAX_VALUE counts as empty and is taken over by any key
			// without moving index.
			if (MinimumTracker.values[613116963 * MinimumTracker.index] != Integer.MAX_VALUE) {
				// z at or above 35972318 throws here whenever the current slot is occupied.
				if (z >= 35972318) {
					throw new IllegalStateException();
				}
				// Same key: fall through and fold the value into this slot.
				if (key != MinimumTracker.keys[613116963 * MinimumTracker.index]) {
					if (z >= 35972318) {
						return;
					}
					// Different key: index changes by a fixed step, which selects another slot.
					MinimumTracker.index += 166110091;
					// The new slot's value is reset to Integer.MAX_VALUE, so the min below stores
					// the value unchanged.
					MinimumTracker.values[MinimumTracker.index * 613116963] = Integer.MAX_VALUE;
				}
			}
			// The key is written every time, even when it is unchanged.
			MinimumTracker.keys[MinimumTracker.index * 613116963] = key;
			// Math.min keeps the smallest value seen for this key in this slot; on an empty slot,
			// MAX_VALUE loses to any value.
			MinimumTracker.values[MinimumTracker.index * 613116963] = Math.min(MinimumTracker.values[613116963 * MinimumTracker.index], value);
		}catch (RuntimeException runtimeexception) {
			// Failures are rethrown wrapped with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.aj(" + ')');
		}
	}

	/**
	 * Instance 2 by 2 search without a guard or wrapping. The leading-edge tests, three-tile
	 * diagonal strips, codes and return contract follow searchPathSize2.
	 */
	final boolean searchPathSize2Alt(int startX, int startZ, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer) {
		// Buffer parameters
		int searchSize = pathFinderBuffer.getWidth(-1569427834); // window width
		int zLimit = RouteBuffer.heightOf(pathFinderBuffer, 166319673); // window height
		int[][] costs = pathFinderBuffer.getDistances((short) 668); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(-752783302); // direction back towards the start
		int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
		int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
		int searchMask = pathFinderBuffer.getQueueMask((byte) -85); // ring buffer index mask

		int currentX = startX; // current traversal x
		int currentZ = startZ; // current traversal z

		int iterX = searchSize >> 1; // the start tile sits in the middle of the window
		int iterZ = zLimit >> 1;

		// World x of window column 0.
		int zIter = startX - iterX;
		int offsetZ = startZ - iterZ;

		// Mark the start tile
		dirs[iterX][iterZ] = -1808871043;
		// The start direction above is another nonzero constant; nonzero is all that matters here,
		// and findPath's backtrack stops at the origin before reading it.
		costs[iterX][iterZ] = 0; // initial cost

		// Enqueue the start tile
		int start = 0; // queue head
		int end = 0; // queue tail
		searchX[end] = currentX;
		searchY[end++] = currentZ;

		// end != start is the same empty-queue test as in the other searches.
		while (end != start) {
			currentX = searchX[start];
			currentZ = searchY[start];
			start = 1 + start & searchMask;

			int localX = currentX - zIter; // window-relative x
			int localZ = currentZ - offsetZ; // window-relative z

			int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
			int chunkZ = currentZ - arr.getBaseY((byte) 51); // collision-map z

			// Destination test
			if (targetDefinition.isReached(2, currentX, currentZ, arr, (byte) 1)) {
				// Success: the accepted corner becomes the end.
				pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
				return true;
			}

			// Uniform cost of 1 per step.
			int moveCost = 1 + costs[localX][localZ];
			// Try WEST
			if (localX > 0) {
				if (0 == dirs[localX - 1][localZ]) {
					// West: the lower tile of the new left column, (x - 1, z).
					boolean sWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 448485783, (byte) -32);
					if (!sWConnectedGroundFlag) {
						// Then the upper tile, (x - 1, z + 1).
						boolean sWUnconnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101432, (byte) 14);
						// Try Prune
						if (!sWUnconnectedGroundFlag) {
							searchX[end] = currentX - 1;
							searchY[end] = currentZ;
							end = 1 + end & searchMask;
							dirs[localX - 1][localZ] = 2;
							costs[localX - 1][localZ] = moveCost;
						}
					}
				}
			}
			// Try EAST
			if (localX < searchSize - 2) {
				if (dirs[localX + 1][localZ] == 0) {
					// East: the lower tile of the new right column, (x + 2, z).
					boolean eastFlag = CollisionMap.hasFlagsStatic(arr, 2 + chunkX, chunkZ, 1076101507, (byte) -47);
					if (!eastFlag) {
						// Then the upper tile, (x + 2, z + 1).
						boolean nEUnconnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 2, 1 + chunkZ, 1076101600, (byte) 26);
						// Try Prune
						if (!nEUnconnectedGroundFlag) {
							searchX[end] = currentX + 1;
							searchY[end] = currentZ;
							end = 1 + end & searchMask;
							dirs[localX + 1][localZ] = 8;
							costs[1 + localX][localZ] = moveCost;
						}
					}
				}
			}
			// Try SOUTH
			if (localZ > 0){
				if (0 == dirs[localX][localZ - 1]) {
					// South: the left tile of the new bottom row, (x, z - 1).
					boolean sWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101390, (byte) 4);
					if (!sWConnectedGroundFlag) {
						// Then the right tile, (x + 1, z - 1).
						boolean sEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ - 1, -302592277, (byte) 16);
						// Try prune
						if (!sEConnectedGroundFlag) {
							searchX[end] = currentX;
							searchY[end] = currentZ - 1;
							end = 1 + end & searchMask;
							dirs[localX][localZ - 1] = 1;
							costs[localX][localZ - 1] = moveCost;
						}
					}
				}
			}
			// Try NORTH
			if (localZ < zLimit - 2) {
				if (dirs[localX][localZ + 1] == 0) {
					// North: the left tile of the new top row, (x, z + 2).
					boolean nWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 2 + chunkZ, 1076101432, (byte) -7);
					if (!nWConnectedGroundFlag) {
						// Then the right tile, (x + 1, z + 2).
						boolean nEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ + 2, -1947793311, (byte) -37);
						//Try prune
						if (!nEConnectedGroundFlag) {
							searchX[end] = currentX;
							searchY[end] = currentZ + 1;
							end = end + 1 & searchMask;
							dirs[localX][1 + localZ] = 4;
							costs[localX][localZ + 1] = moveCost;
						}
					}
				}
			}
			// Try SOUTHWEST
			if (localX > 0) {
				if (localZ > 0) {
					if (0 == dirs[localX - 1][localZ - 1]) {
						// South-west strip: (x - 1, z), then (x - 1, z - 1), then (x, z - 1).
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101438, (byte) -19);
						if (!sERoundCornerFlag) {
							boolean nWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1455082892, (byte) -27);
							if (!nWRoundCornerFlag) {
								boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101519, (byte) 77);
								// Try prune
								if (!nERoundCornerFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ - 1;
									end = end + 1 & searchMask;
									dirs[localX - 1][localZ - 1] = 3;
									costs[localX - 1][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try SOUTHEAST
			if (localX < searchSize - 2) {
				if (localZ > 0) {
					if (0 == dirs[localX + 1][localZ - 1]) {
						// South-east strip: (x + 1, z - 1), then (x + 2, z - 1), then (x + 2, z).
						boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ - 1, 291565100, (byte) 64);
						if (!nERoundCornerFlag) {
							boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, 2 + chunkX, chunkZ - 1, 1076101507, (byte) 16);
							if (!sERoundCornerFlag) {
								boolean sWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 2, chunkZ, -1461628463, (byte) -11);
								// Try prune
								if (!sWRoundCornerFlag) {
									searchX[end] = currentX + 1;
									searchY[end] = currentZ - 1;
									end = end + 1 & searchMask;
									dirs[localX + 1][localZ - 1] = 9;
									costs[localX + 1][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHWEST
			if (localX > 0) {
				if (localZ < zLimit - 2) {
					if (0 == dirs[localX - 1][localZ + 1]) {
						// North-west strip: (x - 1, z + 1), then (x - 1, z + 2), then (x, z + 2).
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1974262849, (byte) -78);
						if (!sERoundCornerFlag) {
							boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 2, -975812280, (byte) -21);
							if (!nERoundCornerFlag) {
								boolean nWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 2 + chunkZ, -70233356, (byte) 27);
								// Try prune
								if (!nWRoundCornerFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = 1 + currentZ;
									end = end + 1 & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHEAST
			if (localX < searchSize - 2) {
				if (localZ < zLimit - 2) {
					if (dirs[1 + localX][localZ + 1] == 0) {
						// North-east strip: (x + 1, z + 2), then (x + 2, z + 2), then (x + 2, z +
						// 1) inline.
						boolean nWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, 2 + chunkZ, 1886952065, (byte) 70);
						if (!nWRoundCornerFlag) {
							boolean sWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, 2 + chunkX, chunkZ + 2, 1076101600, (byte) -71);
							if (!sWRoundCornerFlag) {
								if (CollisionMap.hasFlagsStatic(arr, 2 + chunkX, 1 + chunkZ, 1076101603, (byte) 2)) {
									// continue starts the next dequeue. North-east is the last
									// move tried, so this only skips the enqueue below.
									continue;
								}
								searchX[end] = 1 + currentX;
								searchY[end] = currentZ + 1;
								end = 1 + end & searchMask;
								dirs[1 + localX][localZ + 1] = 12;
								costs[1 + localX][1 + localZ] = moveCost;
							}
						}
					}
				}
			}
		}
		// Miss: the last dequeued corner is stored and false is returned.
		pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
		return false;
	}

	/**
	 * Instance N by N search without a guard or wrapping. It uses the same edge tests, codes and
	 * return contract as searchPathSizeN, and each diagonal pass tests both edge tiles in one
	 * condition.
	 */
	final boolean searchPathSizeNAlt(int startX, int startZ, int searchStep, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer) {
		// Buffer parameters
		int searchSize = pathFinderBuffer.getWidth(1480698736); // window width
		int zLimit = RouteBuffer.heightOf(pathFinderBuffer, -564000950); // window height
		int[][] costs = pathFinderBuffer.getDistances((short) -493); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(489846789); // direction back towards the start
		int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
		int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
		int searchMask = pathFinderBuffer.getQueueMask((byte) 1); // ring buffer index mask

		int currentX = startX; // current traversal x
		int currentZ = startZ; // current traversal z

		int iterX = searchSize >> 1; // the start tile sits in the middle of the window
		int iterZ = zLimit >> 1;

		// World x of window column 0.
		int zIter = startX - iterX;
		int offsetZ = startZ - iterZ;

		// Mark the start tile
		dirs[iterX][iterZ] = 99;
		costs[iterX][iterZ] = 0; // initial cost

		// Enqueue the start tile
		int start = 0; // queue head
		int end = 0; // queue tail
		searchX[end] = currentX;
		searchY[end++] = currentZ;

		// Runs until the ring is empty.
		while (start != end) {
			currentX = searchX[start];
			currentZ = searchY[start];
			start = start + 1 & searchMask;

			int localX = currentX - zIter; // window-relative x
			int localZ = currentZ - offsetZ; // window-relative z

			int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
			int chunkZ = currentZ - arr.getBaseY((byte) 53); // collision-map z

			// Destination test
			if (targetDefinition.isReached(searchStep, currentX, currentZ, arr, (byte) 1)) {
				// Success: the accepted corner becomes the end.
				pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
				return true;
			}

			// Cost + 1 per step.
			int moveCost = costs[localX][localZ] + 1;
			// Try WEST
			if (localX > 0) {
				if (dirs[localX - 1][localZ] == 0) {
					// West: the bottom tile of the new left column.
					boolean sWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101390, (byte) -1);
					if (!sWFlag) {
						// West: the top tile of that column.
						boolean nWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + searchStep - 1, 1399160126, (byte) -16);
						if (!nWFlag) {
							// Trace for searchStep 4: counters 1 and 2 test (x - 1, z + 1) and (x
							// - 1, z + 2), then counter 3 reaches searchStep - 1 and the cell is
							// queued.
							int rowPruneCheck = 1;
							while (true) {
								if (rowPruneCheck >= searchStep - 1) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ] = 2;
									costs[localX - 1][localZ] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + rowPruneCheck, -1599503926, (byte) 31)) {
									break;
								}
								++rowPruneCheck;
							}
						}
					}
				}
			}
			// Try EAST
			if (localX < searchSize - searchStep && 0 == dirs[localX + 1][localZ]) {
				// East: the bottom tile of the new right column, (x + searchStep, z).
				boolean eFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ, -916317921, (byte) 33);
				if (!eFlag) {
					// East: the top tile of that column.
					boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + searchStep, chunkZ + searchStep - 1, 755589335, (byte) 9);
					if (!sERoundCornerFlag) {
						// East interior rows.
						int colPruningCheck = 1;
						while (true) {
							if (colPruningCheck >= searchStep - 1) {
								searchX[end] = 1 + currentX;
								searchY[end] = currentZ;
								end = 1 + end & searchMask;
								dirs[localX + 1][localZ] = 8;
								costs[1 + localX][localZ] = moveCost;
								break;
							}
							if (CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ + colPruningCheck, -499935985, (byte) 25)) {
								break;
							}
							++colPruningCheck;
						}
					}
				}
			}
			// Try SOUTH
			if (localZ > 0) {
				if (0 == dirs[localX][localZ - 1]) {
					// South: the left end of the new bottom row.
					boolean sWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101390, (byte) 52);
					if (!sWConnectedGroundFlag) {
						// South: the right end of that row.
						boolean sEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX - 1, chunkZ - 1, 131201384, (byte) -78);
						if (!sEConnectedGroundFlag) {
							// South interior columns.
							int rowPruneCheck = 1;
							while (true) {
								if (rowPruneCheck >= searchStep - 1) {
									searchX[end] = currentX;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX][localZ - 1] = 1;
									costs[localX][localZ - 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX + rowPruneCheck, chunkZ - 1, 595005594, (byte) -58)) {
									break;
								}
								++rowPruneCheck;
							}
						}
					}
				}
			}
			// Try NORTH
			if (localZ < zLimit - searchStep && dirs[localX][1 + localZ] == 0) {
				// North: the left end of the new top row.
				boolean nWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ + searchStep, 612428237, (byte) 67);
				if (!nWConnectedGroundFlag) {
					// North: the right end of that row.
					boolean nEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX + searchStep - 1, searchStep + chunkZ, 1076101600, (byte) 13);
					if (!nEConnectedGroundFlag) {
						// North interior columns.
						int rowPruningCheck = 1;
						while (true) {
							if (rowPruningCheck >= searchStep - 1) {
								searchX[end] = currentX;
								searchY[end] = currentZ + 1;
								end = end + 1 & searchMask;
								dirs[localX][1 + localZ] = 4;
								costs[localX][1 + localZ] = moveCost;
								break;
							}
							if (CollisionMap.hasFlagsStatic(arr, rowPruningCheck + chunkX, chunkZ + searchStep, 1148975001, (byte) -23)) {
								break;
							}
							++rowPruningCheck;
						}
					}
				}
			}
			// Try SOUTHWEST
			if (localX > 0) {
				if (localZ > 0) {
					if (dirs[localX - 1][localZ - 1] == 0) {
						// South-west outer corner (x - 1, z - 1).
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1076101390, (byte) -70);
						if (!sERoundCornerFlag) {
							// For searchStep 4, k runs 1..3 and each pass tests one column tile
							// and one row tile. That makes 6 tiles plus the corner, the 7 tiles a
							// 4 by 4 block newly covers on a diagonal move.
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ - 1;
									end = end + 1 & searchMask;
									dirs[localX - 1][localZ - 1] = 3;
									costs[localX - 1][localZ - 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1 + colPruningCheck, 1076101438, (byte) 48) || CollisionMap.hasFlagsStatic(arr, chunkX - 1 + colPruningCheck, chunkZ - 1, 1076101519, (byte) 26)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
			// Try SOUTHEAST
			if (localX < searchSize - searchStep) {
				if (localZ > 0) {
					if (0 == dirs[1 + localX][localZ - 1]) {
						// South-east outer corner (x + searchStep, z - 1).
						boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ - 1, 523688900, (byte) 33);
						if (!nERoundCornerFlag) {
							// Pass k covers (x + searchStep, z - 1 + k) and (x + k, z - 1).
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX + 1;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX + 1][localZ - 1] = 9;
									costs[localX + 1][localZ - 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, colPruningCheck + (chunkZ - 1), -1981056189, (byte) 41) || CollisionMap.hasFlagsStatic(arr, chunkX + colPruningCheck, chunkZ - 1, 1076101519, (byte) -77)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
			// Try NORTHWEST
			if (localX > 0) {
				if (localZ < zLimit - searchStep) {
					if (0 == dirs[localX - 1][1 + localZ]) {
						// North-west outer corner (x - 1, z + searchStep).
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, searchStep + chunkZ, -1780441944, (byte) -85);
						if (!sERoundCornerFlag) {
							// Pass k covers (x - 1, z + k) and (x - 1 + k, z + searchStep).
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX - 1;
									searchY[end] = 1 + currentZ;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, colPruningCheck + chunkZ, -1118613910, (byte) -27) || CollisionMap.hasFlagsStatic(arr, chunkX - 1 + colPruningCheck, searchStep + chunkZ, -525131234, (byte) -24)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
			// Try NORTHEAST
			if (localX < searchSize - searchStep) {
				if (localZ < zLimit - searchStep) {
					if (dirs[localX + 1][localZ + 1] == 0) {
						// North-east outer corner (x + searchStep, z + searchStep).
						boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, searchStep + chunkZ, 1076101600, (byte) 19);
						if (!nERoundCornerFlag) {
							// Pass k covers (x + k, z + searchStep) and (x + searchStep, z + k).
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX + 1;
									searchY[end] = 1 + currentZ;
									end = end + 1 & searchMask;
									dirs[1 + localX][localZ + 1] = 12;
									costs[1 + localX][localZ + 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX + colPruningCheck, searchStep + chunkZ, 1076101624, (byte) 13) || CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, colPruningCheck + chunkZ, 1076101603, (byte) 15)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
		}
		// Miss: the last dequeued corner is stored and false is returned.
		pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
		return false;
	}

	/**
	 * Static init: with a non-null instance it replaces searchBuffers with one fresh RouteBuffer
	 * sized from WorldConfig.current.
	 */
	public static void initMapReset(PathFinder pathfinder) {
		if (pathfinder == null) {
			pathfinder.initMapDefault();
		} else {
			// The old buffer array is dropped, and any search state in it is gone.
			pathfinder.searchBuffers = new RouteBuffer[1];
			WorldConfig worldConfig = WorldConfig.current;
			pathfinder.searchBuffers[0] = new RouteBuffer(worldConfig.width * 2032697513, worldConfig.height * 645983023);
		}
	}

	/**
	 * Instance 2 by 2 search mirroring searchPathSize2, without a guard or wrapping.
	 */
	final boolean searchPathSize2Variant(int startX, int startZ, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer) {
		// Buffer parameters
		int searchSize = pathFinderBuffer.getWidth(596996904); // window width
		int zLimit = RouteBuffer.heightOf(pathFinderBuffer, -943440205); // window height
		int[][] costs = pathFinderBuffer.getDistances((short) -21870); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(2086121643); // direction back towards the start
		int[] searchX = pathFinderBuffer.getQueueX(1117883003); // queued x coordinates
		int[] searchY = pathFinderBuffer.getQueueY(-1787708197); // queued z coordinates
		int searchMask = pathFinderBuffer.getQueueMask((byte) -27); // ring buffer index mask

		int currentX = startX; // current traversal x
		int currentZ = startZ; // current traversal z

		int iterX = searchSize >> 1; // the start tile sits in the middle of the window
		int iterZ = zLimit >> 1;

		// World x of window column 0.
		int zIter = startX - iterX;
		int offsetZ = startZ - iterZ;

		// Mark the start tile
		dirs[iterX][iterZ] = 99;
		// The start direction set above is 99, which is nonzero, so the start counts as visited.
		costs[iterX][iterZ] = 0; // initial cost

		// Enqueue the start tile
		int start = 0; // queue head
		int end = 0; // queue tail
		searchX[end] = currentX;
		searchY[end++] = currentZ;

		// Runs until the ring is empty.
		while (end != start) {
			currentX = searchX[start];
			currentZ = searchY[start];
			start = 1 + start & searchMask;

			int localX = currentX - zIter; // window-relative x
			int localZ = currentZ - offsetZ; // window-relative z

			int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
			int chunkZ = currentZ - arr.getBaseY((byte) 39); // collision-map z

			// Destination test
			if (targetDefinition.isReached(2, currentX, currentZ, arr,(byte) 1)) {
				// Success: the accepted corner becomes the end.
				pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
				return true;
			}

			// Cost + 1 per step.
			int moveCost = 1 + costs[localX][localZ];
			// Try WEST
			if (localX > 0) {
				if (0 == dirs[localX - 1][localZ]) {
					// West: the lower tile of the new left column.
					boolean sWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101390, (byte) 53);
					if (!sWConnectedGroundFlag) {
						// West: the upper tile of that column.
						boolean sWUnconnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101432, (byte) 45);
						// Try Prune
						if (!sWUnconnectedGroundFlag) {
							searchX[end] = currentX - 1;
							searchY[end] = currentZ;
							end = 1 + end & searchMask;
							dirs[localX - 1][localZ] = 2;
							costs[localX - 1][localZ] = moveCost;
						}
					}
				}
			}
			// Try EAST
			if (localX < searchSize - 2) {
				if (dirs[localX + 1][localZ] == 0) {
					// East: the lower tile of the new right column, x + 2.
					boolean eastFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 2, chunkZ, 1076101507, (byte) -9);
					if (!eastFlag) {
						// East: the upper tile of that column.
						boolean nEUnconnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 2, chunkZ + 1, 1076101600, (byte) -107);
						// Try Prune
						if (!nEUnconnectedGroundFlag) {
							searchX[end] = currentX + 1;
							searchY[end] = currentZ;
							end = 1 + end & searchMask;
							dirs[localX + 1][localZ] = 8;
							costs[1 + localX][localZ] = moveCost;
						}
					}
				}
			}
			// Try SOUTH
			if (localZ > 0){
				if (0 == dirs[localX][localZ - 1]) {
					// South: the left tile of the new bottom row.
					boolean sWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101390, (byte) 11);
					if (!sWConnectedGroundFlag) {

						// South: the right tile of that row.
						boolean sEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ - 1, 1076101507, (byte) -61);
						// Try prune
						if (!sEConnectedGroundFlag) {
							searchX[end] = currentX;
							searchY[end] = currentZ - 1;
							end = 1 + end & searchMask;
							dirs[localX][localZ - 1] = 1;
							costs[localX][localZ - 1] = moveCost;
						}
					}
				}
			}
			// Try NORTH
			if (localZ < zLimit - 2) {
				if (dirs[localX][localZ + 1] == 0) {
					// North: the left tile of the new top row, z + 2.
					boolean nWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ + 2, 1076101432, (byte) -113);
					if (!nWConnectedGroundFlag) {
						// North: the right tile of that row.
						boolean nEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, 1 + chunkX, chunkZ + 2, 1076101600, (byte) -63);
						//Try prune
						if (!nEConnectedGroundFlag) {
							searchX[end] = currentX;
							searchY[end] = currentZ + 1;
							end = 1 + end & searchMask;
							dirs[localX][1 + localZ] = 4;
							costs[localX][localZ + 1] = moveCost;
						}
					}
				}
			}
			// Try SOUTHWEST
			if (localX > 0) {
				if (localZ > 0) {
					if (0 == dirs[localX - 1][localZ - 1]) {
						// South-west strip of three tiles: west side, diagonal, south side.
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101438, (byte) 4);
						if (!sERoundCornerFlag) {
							boolean nWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1076101390, (byte) 10);
							if (!nWRoundCornerFlag) {
								boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101519, (byte) -12);
								// Try prune
								if (!nERoundCornerFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ - 1] = 3;
									costs[localX - 1][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try SOUTHEAST
			if (localX < searchSize - 2) {
				if (localZ > 0) {
					if (0 == dirs[localX + 1][localZ - 1]) {
						// South-east strip: (x + 1, z - 1), (x + 2, z - 1), (x + 2, z).
						boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ - 1, 1076101519, (byte) -108);
						if (!nERoundCornerFlag) {
							boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, 2 + chunkX, chunkZ - 1, 1076101507, (byte) -28);
							if (!sERoundCornerFlag) {
								boolean sWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 2, chunkZ, 1076101603, (byte) 98);
								// Try prune
								if (!sWRoundCornerFlag) {
									searchX[end] = currentX + 1;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX + 1][localZ - 1] = 9;
									costs[localX + 1][localZ - 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHWEST
			if (localX > 0) {
				if (localZ < zLimit - 2) {
					if (0 == dirs[localX - 1][localZ + 1]) {
						// North-west strip: (x - 1, z + 1), (x - 1, z + 2), (x, z + 2).
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 1, 1076101438, (byte) 32);
						if (!sERoundCornerFlag) {
							boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + 2, 1076101432, (byte) 21);
							if (!nERoundCornerFlag) {
								boolean nWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX, 2 + chunkZ, 1076101624, (byte) 70);
								// Try prune
								if (!nWRoundCornerFlag) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ + 1;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
								}
							}
						}
					}
				}
			}
			// Try NORTHEAST
			if (localX < searchSize - 2) {
				if (localZ < zLimit - 2) {
					if (dirs[1 + localX][localZ + 1] == 0) {
						// North-east strip: (x + 1, z + 2), (x + 2, z + 2), then (x + 2, z + 1)
						// inline.
						boolean nWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 1, chunkZ + 2, 1076101624, (byte) -38);
						if (!nWRoundCornerFlag) {
							boolean sWRoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + 2, chunkZ + 2, 1076101600, (byte) 18);
							if (!sWRoundCornerFlag) {
								if (CollisionMap.hasFlagsStatic(arr, chunkX + 2, 1 + chunkZ, 1076101603, (byte) -30)) {
									// continue starts the next dequeue; as the last move tried,
									// this only skips the enqueue.
									continue;
								}
								searchX[end] = 1 + currentX;
								searchY[end] = currentZ + 1;
								end = 1 + end & searchMask;
								dirs[1 + localX][localZ + 1] = 12;
								costs[1 + localX][1 + localZ] = moveCost;
							}
						}
					}
				}
			}
		}
		// Miss: the last dequeued corner is stored and false is returned.
		pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
		return false;
	}

	/**
	 * Instance shortcut into findPath using this instance's first search buffer and the guard
	 * value findPath expects; an init method must have run first.
	 */
	public int findPathDefault(int originX, int originZ, int dest, RouteTarget targetDefinition, CollisionMap arr, boolean precise, int[] output_x, int[] output_y) {
		return findPath(this, originX, originZ, dest, targetDefinition, arr, precise, output_x, output_y, searchBuffers[0], -695297447);
	}

	/**
	 * Same call as findPathDefault, but any runtime failure is rethrown wrapped.
	 */
	public int findPathInstance(int originX, int originZ, int dest, RouteTarget targetDefinition, CollisionMap arr, boolean precise, int[] output_x, int[] output_y, int z) {
		try {
			return findPath(this, originX, originZ, dest, targetDefinition, arr, precise, output_x, output_y, searchBuffers[0], -695297447);
		}catch (RuntimeException runtimeexception) {
			// Failures are rethrown wrapped with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.af(" + ')');
		}
	}

	/**
	 * Resets shared client state in a fixed order. It clears the main cache, runs
	 * ClientShutdown.shutdown, resets contextList, clears workList and ScaleMode.sharedList,
	 * clears the aux and secondary caches, requests GC, resets position and session, and clears
	 * stateFlag. It then resets each context and trackedState, applies a time setting, zeroes
	 * counter, refreshes, and finally clears and updates the UI manager.
	 */
	static final void resetClientState(byte z) {
		try {
			client.mainCache.clear();
			ClientShutdown.shutdown((short) -13690);
			client.contextList.reset();
			client.workList.clearAll();
			ScaleMode.sharedList.clearAll();
			client.auxCache.clear();
			client.secondaryCache.clear();
			// System.gc() is only a request to the JVM; coming after the cache clears, it can
			// reclaim what they released.
			System.gc();
			ClientUtils.resetPosition(0, 0, (byte) 72);
			ClientSession.resetState(-1612757241);
			// stateFlag is cleared before the per-context resets run.
			client.stateFlag = false;
			// The iterator walks whatever contextList holds after its reset call above.
			Iterator iterator = client.contextList.iterator();
			while (iterator.hasNext()) {
				// With z equal to 4 and at least one context, the method returns on the first
				// pass; no context is reset and none of the steps after the loop run.
				if (z == 4) {
					return;
				}
				Context2.resetContext((Context2) iterator.next(), (byte) 69);
			}
			client.trackedState.reset(true, -1702106681);
			TimeSystem.apply(10, -1192966987);
			// counter is zeroed before refresh, so refresh sees 0.
			client.counter = 0;
			client.refresh();
			// The UI manager is cleared and then updated only after all the client state above has
			// been reset.
			UiManager.get(-155524628).clear(2079317156);
			UiManager.get(-400277045).update((byte) 16);
		}catch (RuntimeException runtimeexception) {
			// Failures are rethrown wrapped with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.aw(" + ')');
		}
	}

	/**
	 * Static shortcut into findPath using the given instance's first search buffer, without
	 * exception wrapping.
	 */
	public static int findPathStaticWrapper(PathFinder pathfinder, int originX, int originZ, int dest, RouteTarget targetDefinition, CollisionMap arr, boolean precise, int[] output_x, int[] output_y) {
		return findPath(pathfinder, originX, originZ, dest, targetDefinition, arr, precise, output_x, output_y, pathfinder.searchBuffers[0], -695297447);
	}


	/**
	 * Submits Session.current's primary and secondary values to FrameSource.instance. Both statics
	 * are read at call time and must be set.
	 */
	static final void sendRequest(int z) {
		try {
			FrameSource.instance.submit(Session.current.getPrimaryValue((byte) 18), Session.current.getSecondaryValue(386584458), (byte) 1);
		}catch (RuntimeException runtimeexception) {
			// Failures are rethrown wrapped with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.gb(" + ')');
		}
	}

	/**
	 * Instance copy of findPath running on the supplied buffer, with the same guard value,
	 * dispatch, nearest-tile scan, backtrack and return values.
	 */
	int findPathLocal(int originX, int originZ, int dest, RouteTarget targetDefinition, CollisionMap arr, boolean precise, int[] output_x, int[] output_y, RouteBuffer pathFinderBuffer, int z) {
		try{
			// Reset the search buffer
			pathFinderBuffer.reset((byte) -103);

			// Cache the buffer window size
			int sizeX = pathFinderBuffer.getWidth(-922299261); // window width
			// The buffer reset above precedes the search, since any nonzero direction counts as
			// visited.
			int sizeY = RouteBuffer.heightOf(pathFinderBuffer, -824425354); // window height

			int[][] costs = pathFinderBuffer.getDistances((short) 2062); // distance from the start
			int[][] dirs = pathFinderBuffer.getDirections(-935648781); // direction back towards the start

			// Scratch arrays for the turning points of the path
			int[] bufferX = pathFinderBuffer.getQueueY(1117883003);
			int[] bufferY = pathFinderBuffer.getQueueX(-1787708197);

			// Run the search that fits the mover size
			boolean successState;
			// dest 1 and 2 use dedicated searches; any other value is the side length for
			// searchPathSizeN.
			if (dest == 1) {
				if (z != -695297447) {
					throw new IllegalStateException();
				}

				successState = searchPathSize1(originX, originZ, targetDefinition, arr, pathFinderBuffer, (byte) 0);
			}else if (2 == dest) {
				if (z != -695297447) {
					throw new IllegalStateException();
				}

				// 812684373 stays below searchPathSize2's limit.
				successState = searchPathSize2(originX, originZ, targetDefinition, arr, pathFinderBuffer, 812684373);
			}else {
				// 1628601465 is not the value searchPathSizeN throws on.
				successState = searchPathSizeN(originX, originZ, dest, targetDefinition, arr, pathFinderBuffer, 1628601465);
			}

			// World position of the buffer's first cell
			int bufferOriginX = originX - (sizeX >> 1);
			// Same window origin the search computed: origin minus half the window size.
			int bufferOriginZ = originZ - (sizeY >> 1);

			// Tile where the search stopped
			int tupleX = RouteBuffer.endXOf(pathFinderBuffer, (short) 4444);
			// On a miss this is the last dequeued tile, which the precise scan may replace.
			int tupleZ = pathFinderBuffer.getEndY(1535365819);

			if (!successState) {
				if (z != -695297447) {
					throw new IllegalStateException();
				}

				// A non-precise miss returns -1 with nothing written.
				if (!precise) {
					return -1;
				}else {
					int bestScore = Integer.MAX_VALUE;
					int bestPopulationCount = Integer.MAX_VALUE;
					// Scan half-width of 10 around the target base, giving 21 by 21 candidates.
					int maxRange = 10;
					int mapBaseX = -1977362375 * targetDefinition.baseX;
					int mapBaseZ = targetDefinition.baseY * -1069935115;
					int mapSizeX = 611191209 * targetDefinition.sizeX;
					int mapSizeZ = -14456739 * targetDefinition.sizeY;

					for (int x = mapBaseX - maxRange; x <= mapBaseX + maxRange; ++x) {
						if (z != -695297447) {
							throw new IllegalStateException();
						}

						for (int Z = mapBaseZ - maxRange; Z <= mapBaseZ + maxRange; ++Z) {
							if (z != -695297447) {
								throw new IllegalStateException();
							}

							int normalizedDirX = x - bufferOriginX;
							int normalizedDirZ = Z - bufferOriginZ;
							if (normalizedDirX >= 0) {
								if (z != -695297447) {
									throw new IllegalStateException();
								}

								if (normalizedDirZ >= 0) {
									if (z != -695297447) {
										throw new IllegalStateException();
									}

									if (normalizedDirX < sizeX) {
										if (z != -695297447) {
											throw new IllegalStateException();
										}

										if (normalizedDirZ < sizeY) {
											if (z != -695297447) {
												throw new IllegalStateException();
											}

											// Only cells reached with a cost below 100 are
											// candidates.
											if (costs[normalizedDirX][normalizedDirZ] < 100) {
												int rangeX = 0;
												if (x < mapBaseX) {
													if (z != -695297447) {
														throw new IllegalStateException();
													}

													rangeX = mapBaseX - x;
												}else if (x > mapBaseX + mapSizeX - 1) {
													if (z != -695297447) {
														throw new IllegalStateException();
													}

													rangeX = x - (mapSizeX + mapBaseX - 1);
												}

												int rangeZ = 0;
												if (Z < mapBaseZ) {
													if (z != -695297447) {
														throw new IllegalStateException();
													}

													rangeZ = mapBaseZ - Z;
												}else if (Z > mapSizeZ + mapBaseZ - 1) {
													rangeZ = Z - (mapSizeZ + mapBaseZ - 1);
												}

												// Example: target base (100, 40), size 3 by 1,
												// candidate (98, 42) gives rangeX = 100 - 98 = 2 and
												// rangeZ = 42 - 40 = 2, so the score is 8.
												int currentScore = rangeZ * rangeZ + rangeX * rangeX;
												if (currentScore < bestScore) {
													bestScore = currentScore;
													bestPopulationCount = costs[normalizedDirX][normalizedDirZ];
													tupleX = x;
													tupleZ = Z;
												}else {
													if (z != -695297447) {
														throw new IllegalStateException();
													}

													// An equal score is kept only if the step cost is
													// lower.
													if (bestScore == currentScore) {
														if (z != -695297447) {
															throw new IllegalStateException();
														}

														if (costs[normalizedDirX][normalizedDirZ] < bestPopulationCount) {
															if (z != -695297447) {
																throw new IllegalStateException();
															}

															bestScore = currentScore;
															bestPopulationCount = costs[normalizedDirX][normalizedDirZ];
															tupleX = x;
															tupleZ = Z;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}

					// No reachable candidate near the target.
					if (bestScore == Integer.MAX_VALUE) {
						if (z != -695297447) {
							throw new IllegalStateException();
						}
						return -1;
					}
				}
			}

			// Checks whether the chosen end is the origin, x first.
			if (tupleX == originX) {
				if (z != -695297447) {
					throw new IllegalStateException();
				}
				if (tupleZ == originZ) {
					if (z != -695297447) {
						throw new IllegalStateException();
					}
					output_x[0] = tupleX;
					output_y[0] = tupleZ;
					return 0;
				}
			}

			int populationIndex = 0;
			// The end tile is recorded first, so it comes out last.
			bufferX[populationIndex] = tupleX;
			bufferY[populationIndex++] = tupleZ;

			int lastDir;
			// lastDir starts at the end's own code, so the end is not recorded twice.
			int dir = lastDir = dirs[tupleX - bufferOriginX][tupleZ - bufferOriginZ];
			while (true) {
				// The origin is never recorded; reaching it ends the walk.
				if (originX == tupleX) {
					if (z != -695297447) {
						throw new IllegalStateException();
					}
					if (originZ == tupleZ) {
						int destinationIndex = 0;

						// Copy the turning points out in start-to-end order
						while (populationIndex-- > 0) {
							// Reversed copy, so the output runs from the start side to the end.
							output_x[destinationIndex] = bufferX[populationIndex];
							output_y[destinationIndex++] = bufferY[populationIndex];
							// Copying stops once output_x is full, dropping points toward the end.
							if (destinationIndex >= output_x.length) {
								if (z != -695297447) {
									throw new IllegalStateException();
								}
								break;
							}
						}

						return destinationIndex;
					}else if (z != -695297447) {
						throw new IllegalStateException();
					}
				}

				// A turning point is recorded where the code changes.
				if (lastDir != dir) {
					lastDir = dir;
					bufferX[populationIndex] = tupleX;
					bufferY[populationIndex++] = tupleZ;
				}

				// x step taken from the code's x bit.
				if ((dir & 2) != 0) {
					if (z != -695297447) {
						throw new IllegalStateException();
					}
					++tupleX;
				}else if ((dir & 8) != 0) {
					if (z != -695297447) {
						throw new IllegalStateException();
					}
					--tupleX;
				}


				// z step taken from the code's z bit.
				if (0 != (dir & 1)) {
					++tupleZ;
				}else if (0 != (dir & 4)) {
					if (z != -695297447) {
						throw new IllegalStateException();
					}
					--tupleZ;
				}

				// Next code along the chain toward the origin.
				dir = dirs[tupleX - bufferOriginX][tupleZ - bufferOriginZ];
			}
		}catch (RuntimeException runtimeexception) {
			// Failures are rethrown wrapped with a fixed tag string.
			throw ErrorWrapper.wrap(runtimeexception, "gi.ae(" + ')');
		}
	}

	/**
	 * Instance N by N search with the same edge tests, codes and return contract as
	 * searchPathSizeNAlt.
	 */
	final boolean searchPathSizeNVariant(int startX, int startZ, int searchStep, RouteTarget targetDefinition, CollisionMap arr, RouteBuffer pathFinderBuffer) {
		// Buffer parameters
		int searchSize = pathFinderBuffer.getWidth(1480698736); // window width
		int zLimit = RouteBuffer.heightOf(pathFinderBuffer, -564000950); // window height
		int[][] costs = pathFinderBuffer.getDistances((short) -493); // distance from the start
		int[][] dirs = pathFinderBuffer.getDirections(489846789); // direction back towards the start
		int[] searchX = pathFinderBuffer.getQueueY(1117883003); // queued x coordinates
		int[] searchY = pathFinderBuffer.getQueueX(-1787708197); // queued z coordinates
		int searchMask = pathFinderBuffer.getQueueMask((byte) 1); // ring buffer index mask

		int currentX = startX; // current traversal x
		int currentZ = startZ; // current traversal z

		int iterX = searchSize >> 1; // the start tile sits in the middle of the window
		int iterZ = zLimit >> 1;

		// World x of window column 0.
		int zIter = startX - iterX;
		int offsetZ = startZ - iterZ;

		// Mark the start tile
		dirs[iterX][iterZ] = 99;
		// The start direction set above is 99, which is nonzero, so the start counts as visited.
		costs[iterX][iterZ] = 0; // initial cost

		// Enqueue the start tile
		int start = 0; // queue head
		int end = 0; // queue tail
		searchX[end] = currentX;
		searchY[end++] = currentZ;

		// Runs until the ring is empty.
		while (start != end) {
			currentX = searchX[start];
			currentZ = searchY[start];
			start = start + 1 & searchMask;

			int localX = currentX - zIter; // window-relative x
			int localZ = currentZ - offsetZ; // window-relative z

			int chunkX = currentX - arr.getBaseX(-1702279186); // collision-map x
			int chunkZ = currentZ - arr.getBaseY((byte) 53); // collision-map z

			// Destination test
			if (targetDefinition.isReached(searchStep, currentX, currentZ, arr, (byte) 1)) {
				// Success: the accepted corner becomes the end.
				pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
				return true;
			}

			// Cost + 1 per step.
			int moveCost = costs[localX][localZ] + 1;
			// Try WEST
			if (localX > 0) {
				if (dirs[localX - 1][localZ] == 0) {
					// West: the bottom tile of the new left column.
					boolean sWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ, 1076101390, (byte) -1);
					if (!sWFlag) {
						// West: the top tile of that column.
						boolean nWFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + searchStep - 1, 1399160126, (byte) -16);
						if (!nWFlag) {
							// West interior rows 1..searchStep - 2.
							int rowPruneCheck = 1;
							while (true) {
								if (rowPruneCheck >= searchStep - 1) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ] = 2;
									costs[localX - 1][localZ] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ + rowPruneCheck, -1599503926, (byte) 31)) {
									break;
								}
								++rowPruneCheck;
							}
						}
					}
				}
			}
			// Try EAST
			if (localX < searchSize - searchStep && 0 == dirs[localX + 1][localZ]) {
				// East: the bottom tile of the new right column.
				boolean eFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ, -916317921, (byte) 33);
				if (!eFlag) {
					// East: the top tile of that column.
					boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX + searchStep, chunkZ + searchStep - 1, 755589335, (byte) 9);
					if (!sERoundCornerFlag) {
						// East interior rows.
						int colPruningCheck = 1;
						while (true) {
							if (colPruningCheck >= searchStep - 1) {
								searchX[end] = 1 + currentX;
								searchY[end] = currentZ;
								end = 1 + end & searchMask;
								dirs[localX + 1][localZ] = 8;
								costs[1 + localX][localZ] = moveCost;
								break;
							}
							if (CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ + colPruningCheck, -499935985, (byte) 25)) {
								break;
							}
							++colPruningCheck;
						}
					}
				}
			}
			// Try SOUTH
			if (localZ > 0) {
				if (0 == dirs[localX][localZ - 1]) {
					// South: the left end of the new bottom row.
					boolean sWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ - 1, 1076101390, (byte) 52);
					if (!sWConnectedGroundFlag) {
						// South: the right end of that row.
						boolean sEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX - 1, chunkZ - 1, 131201384, (byte) -78);
						if (!sEConnectedGroundFlag) {
							// South interior columns.
							int rowPruneCheck = 1;
							while (true) {
								if (rowPruneCheck >= searchStep - 1) {
									searchX[end] = currentX;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX][localZ - 1] = 1;
									costs[localX][localZ - 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX + rowPruneCheck, chunkZ - 1, 595005594, (byte) -58)) {
									break;
								}
								++rowPruneCheck;
							}
						}
					}
				}
			}
			// Try NORTH
			if (localZ < zLimit - searchStep && dirs[localX][1 + localZ] == 0) {
				// North: the left end of the new top row.
				boolean nWConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX, chunkZ + searchStep, 612428237, (byte) 67);
				if (!nWConnectedGroundFlag) {
					// North: the right end of that row.
					boolean nEConnectedGroundFlag = CollisionMap.hasFlagsStatic(arr, chunkX + searchStep - 1, searchStep + chunkZ, 1076101600, (byte) 13);
					if (!nEConnectedGroundFlag) {
						// North interior columns.
						int rowPruningCheck = 1;
						while (true) {
							if (rowPruningCheck >= searchStep - 1) {
								searchX[end] = currentX;
								searchY[end] = currentZ + 1;
								end = end + 1 & searchMask;
								dirs[localX][1 + localZ] = 4;
								costs[localX][1 + localZ] = moveCost;
								break;
							}
							if (CollisionMap.hasFlagsStatic(arr, rowPruningCheck + chunkX, chunkZ + searchStep, 1148975001, (byte) -23)) {
								break;
							}
							++rowPruningCheck;
						}
					}
				}
			}
			// Try SOUTHWEST
			if (localX > 0) {
				if (localZ > 0) {
					if (dirs[localX - 1][localZ - 1] == 0) {
						// South-west outer corner (x - 1, z - 1).
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1, 1076101390, (byte) -70);
						if (!sERoundCornerFlag) {
							// Pass k: the left column tile, then the bottom row tile; either
							// blocked stops the step.
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX - 1;
									searchY[end] = currentZ - 1;
									end = end + 1 & searchMask;
									dirs[localX - 1][localZ - 1] = 3;
									costs[localX - 1][localZ - 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, chunkZ - 1 + colPruningCheck, 1076101438, (byte) 48) || CollisionMap.hasFlagsStatic(arr, chunkX - 1 + colPruningCheck, chunkZ - 1, 1076101519, (byte) 26)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
			// Try SOUTHEAST
			if (localX < searchSize - searchStep) {
				if (localZ > 0) {
					if (0 == dirs[1 + localX][localZ - 1]) {
						// South-east outer corner (x + searchStep, z - 1).
						boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, chunkZ - 1, 523688900, (byte) 33);
						if (!nERoundCornerFlag) {
							// Pass k: the right column tile, then the bottom row tile.
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX + 1;
									searchY[end] = currentZ - 1;
									end = 1 + end & searchMask;
									dirs[localX + 1][localZ - 1] = 9;
									costs[localX + 1][localZ - 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, colPruningCheck + (chunkZ - 1), -1981056189, (byte) 41) || CollisionMap.hasFlagsStatic(arr, chunkX + colPruningCheck, chunkZ - 1, 1076101519, (byte) -77)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
			// Try NORTHWEST
			if (localX > 0) {
				if (localZ < zLimit - searchStep) {
					if (0 == dirs[localX - 1][1 + localZ]) {
						// North-west outer corner (x - 1, z + searchStep).
						boolean sERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, chunkX - 1, searchStep + chunkZ, -1780441944, (byte) -85);
						if (!sERoundCornerFlag) {
							// Pass k: the left column tile, then the top row tile.
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX - 1;
									searchY[end] = 1 + currentZ;
									end = 1 + end & searchMask;
									dirs[localX - 1][localZ + 1] = 6;
									costs[localX - 1][localZ + 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX - 1, colPruningCheck + chunkZ, -1118613910, (byte) -27) || CollisionMap.hasFlagsStatic(arr, chunkX - 1 + colPruningCheck, searchStep + chunkZ, -525131234, (byte) -24)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
			// Try NORTHEAST
			if (localX < searchSize - searchStep) {
				if (localZ < zLimit - searchStep) {
					if (dirs[localX + 1][localZ + 1] == 0) {
						// North-east outer corner (x + searchStep, z + searchStep).
						boolean nERoundCornerFlag = CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, searchStep + chunkZ, 1076101600, (byte) 19);
						if (!nERoundCornerFlag) {
							// Pass k: the top row tile, then the right column tile.
							int colPruningCheck = 1;
							while (true) {
								if (colPruningCheck >= searchStep) {
									searchX[end] = currentX + 1;
									searchY[end] = 1 + currentZ;
									end = end + 1 & searchMask;
									dirs[1 + localX][localZ + 1] = 12;
									costs[1 + localX][localZ + 1] = moveCost;
									break;
								}
								if (CollisionMap.hasFlagsStatic(arr, chunkX + colPruningCheck, searchStep + chunkZ, 1076101624, (byte) 13) || CollisionMap.hasFlagsStatic(arr, searchStep + chunkX, colPruningCheck + chunkZ, 1076101603, (byte) 15)) {
									break;
								}
								++colPruningCheck;
							}
						}
					}
				}
			}
		}
		// Miss: the last dequeued corner is stored and false is returned.
		pathFinderBuffer.setEnd(currentX, currentZ, -1139149563);
		return false;
	}
}
