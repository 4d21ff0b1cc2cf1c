/*
 * Holds a 4×13×13 grid of tile values and an array of packed coordinate keys named objects, which
 * is filled either by decoding a buffer or by listing every cell in a range around a point. The
 * read methods set loaded to true and take a key count from the buffer. For each cell they read a
 * 1-bit flag, and when it is 1 a 26-bit value, otherwise storing -1. They then turn each present
 * cell into a key through CoordX, CoordY, Position and CameraController, keeping only the first
 * copy of each key. The fill methods set loaded to false.
 */
package unnamed;

import java.util.Arrays;

public class RegionData {

	/**
	 * Built with a first dimension of 4 and two of 13. The read loops index it [x][y][z] with
	 * sizeX as the first bound, so a sizeX above 4, or a sizeY or sizeZ above 13, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final int[][][] tiles;
	/**
	 * Null until a read or fill method runs, so the count and index accessors throw
	 * NullPointerException before then. After a read its length is the count taken from the
	 * buffer, and any unused tail slots hold -1.
	 */
	int[] objects;
	/**
	 * Set true by every read method and false by every fill method, so it records which kind of
	 * method last rebuilt objects.
	 */
	boolean loaded = false;
	/**
	 * The world tile of the scene's south-west corner: baseX is read as {@code baseX * 1982338775},
	 * baseY as {@code baseY * 697183897}.
	 */
	int baseX;
	int baseY;

	static final int SIZE = 38;

	/**
	 * Shifts x above the low 8 bits and adds y: x=50, y=53 gives 12800+53=12853. unpackX and
	 * unpackY recover 50 and 53 only while y stays in 0..255, because a larger y carries into the
	 * x part.
	 */
	public static int pack(int x, int y) {
		return (x << 8) + y;
	}

	/**
	 * The argument i is ignored. A RuntimeException, such as one from a null objects, is rethrown
	 * through ErrorWrapper.wrap with a method tag.
	 */
	public int objectCount(int i) {
		try {
			return objects.length;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.ag(" + ')');
		}
	}

	public RegionData() {
		// All cells start at zero and keep that value until a read method overwrites them.
		tiles = new int[4][13][13];
	}

	public int tileAt(int i, int x, int y, int unused) {
		try {
			return tiles[i][x][y];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.ax(" + ')');
		}
	}

	public void readRegion(LargeBuffer buffer, int i) {
		try {
			// Decodes the full 4×13×13 grid. The last argument is not -1926460509, so
			// readRegionCore takes none of its early exits.
			readRegionCore(this, buffer, 4, 13, 13, -1906825040);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.aa(" + ')');
		}
	}

	/**
	 * sizeX and sizeY bound the second and third tile indices, so each must be at most 13. The
	 * argument b is ignored.
	 */
	public void readRegionSized(LargeBuffer buffer, int sizeX, int sizeY, byte b) {
		try {
			readRegionCore(this, buffer, 4, sizeX, sizeY, 635592237);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.ao(" + ')');
		}
	}

	public static int packCoords(int x, int y) {
		return (x << 8) + y;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Uses an arithmetic shift, so a negative packed value gives a negative result. For 12853 this
	 * returns 50.
	 */
	public static int unpackX(int packed) {
		return packed >> 8;
	}

	/**
	 * Keeps the low 8 bits: 12853 & 0xff is 53.
	 */
	public static int unpackY(int packed) {
		return packed & 0xff;
	}

	/**
	 * Computes the same high part as unpackX, unpackPlane and unpackChunk.
	 */
	public static int unpackLevel(int packed) {
		return packed >> 8;
	}

	public static int unpackPlane(int packed) {
		return packed >> 8;
	}

	public static int unpackFlags(int packed) {
		return packed & 0xff;
	}

	public static int unpackRotation(int packed) {
		return packed & 0xff;
	}

	/**
	 * Rebuilds objects from every key in the range from Position.shiftDown3(x - 6) to
	 * Position.shiftDown3(x + 6), and the same for y. The outer loop runs over x and the inner
	 * over y, and tiles is left unchanged. With 2 x values and 3 y values, objects gets 6 keys:
	 * (minX,minY), (minX,minY+1), (minX,minY+2), then (minX+1,minY) onward.
	 */
	public static void fillArea(RegionData region, int x, int y) {
		if(region == null) {
			region.objectCount(x);
		}
		region.loaded = false;
		int minX = Position.shiftDown3(x - 6, (byte) -30);
		int maxX = Position.shiftDown3(6 + x, (byte) 83);
		int minY = Position.shiftDown3(y - 6, (byte) 10);
		int maxY = Position.shiftDown3(y + 6, (byte) -48);
		// The array is sized exactly to the range, so index finishes at the array length.
		region.objects = new int[(maxX - minX + 1) * (maxY - minY + 1)];
		int index = 0;
		for (int ix = minX; ix <= maxX; ix++) {
			for (int iy = minY; iy <= maxY; iy++) {
				region.objects[index] = CameraController.packCoords(ix, iy, (byte) 7);
				index++;
			}
		}
	}

	public int getObjectId(int index) {
		return objects[index];
	}

	public static int unpackChunk(int packed) {
		return packed >> 8;
	}

	/**
	 * Runs the same 4×13×13 decode as readRegion, but without the wrapping catch.
	 */
	public void readSmallRegion(LargeBuffer buffer) {
		readRegionCore(this, buffer, 4, 13, 13, 829052598);
	}

	public int getObjectCount() {
		return objects.length;
	}

	public int size() {
		return objects.length;
	}

	/**
	 * The argument i is ignored.
	 */
	public boolean isLoadedChecked(int i) {
		try {
			return loaded;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.ab(" + ')');
		}
	}

	public int objectAtIndex(int i) {
		return objects[i];
	}

	/**
	 * There is no bounds check here: plane must be 0..3, and x and y must be 0..12.
	 */
	public int getTile(int plane, int x, int y) {
		return tiles[plane][x][y];
	}

	/**
	 * Enumerates the range as fillArea does, but on this instance.
	 */
	public void loadCentered(int x, int y) {
		loaded = false;
		int minX = Position.shiftDown3(x - 6, (byte) -4);
		int maxX = Position.shiftDown3(6 + x, (byte) 59);
		int minY = Position.shiftDown3(y - 6, (byte) 35);
		int maxY = Position.shiftDown3(y + 6, (byte) 3);
		objects = new int[(maxX - minX + 1) * (maxY - minY + 1)];
		int index = 0;
		for (int ix = minX; ix <= maxX; ix++) {
			for (int iy = minY; iy <= maxY; iy++) {
				objects[index] = CameraController.packCoords(ix, iy, (byte) 29);
				index++;
			}
		}
	}

	/**
	 * Enumerates the range as fillArea does, but on this instance.
	 */
	public void loadNearby(int x, int y) {
		loaded = false;
		int minX = Position.shiftDown3(x - 6, (byte) -46);
		int maxX = Position.shiftDown3(6 + x, (byte) -87);
		int minY = Position.shiftDown3(y - 6, (byte) -36);
		int maxY = Position.shiftDown3(y + 6, (byte) -34);
		objects = new int[(maxX - minX + 1) * (maxY - minY + 1)];
		int index = 0;
		for (int ix = minX; ix <= maxX; ix++) {
			for (int iy = minY; iy <= maxY; iy++) {
				objects[index] = CameraController.packCoords(ix, iy, (byte) 109);
				index++;
			}
		}
	}

	/**
	 * Enumerates the range as fillArea does, but on this instance.
	 */
	public void loadBounds(int x, int y) {
		loaded = false;
		int minX = Position.shiftDown3(x - 6, (byte) -52);
		int maxX = Position.shiftDown3(6 + x, (byte) -21);
		int minY = Position.shiftDown3(y - 6, (byte) 27);
		int maxY = Position.shiftDown3(y + 6, (byte) -87);
		objects = new int[(maxX - minX + 1) * (maxY - minY + 1)];
		int index = 0;
		for (int ix = minX; ix <= maxX; ix++) {
			for (int iy = minY; iy <= maxY; iy++) {
				objects[index] = CameraController.packCoords(ix, iy, (byte) 12);
				index++;
			}
		}
	}

	/**
	 * Runs in two passes. The first decodes sizeX×sizeY×sizeZ cells from the buffer. The second
	 * turns each present cell into a key and appends the key unless it is already in objects.
	 */
	public static void readTileGrid(RegionData region, LargeBuffer buffer, int sizeX, int sizeY, int sizeZ) {
		if(region == null) {
			region.objectCount(sizeX);
		}
		region.loaded = true;
		// This count becomes the length of objects. It must be at least the number of distinct
		// keys, or the write at filled runs past the end.
		int total = Buffer2.readUnsignedShort2(buffer, -1055517426);
		// Every bit read sits between startBitAccess and endBitAccess, and the count above is read
		// before bit access begins.
		buffer.startBitAccess((byte) 87);
		for (int x = 0; x < sizeX; x++) {
			for (int y = 0; y < sizeY; y++) {
				for (int z = 0; z < sizeZ; z++) {
					// A flag of 1 means a 26-bit value follows. A flag of 0 stores -1 and reads no
					// further bits for that cell.
					if (1 == buffer.readBits(1, -866579681)) {
						region.tiles[x][y][z] = buffer.readBits(26, 1948589036);
					} else {
						region.tiles[x][y][z] = -1;
					}
				}
			}
		}
		buffer.endBitAccess(-2001055688);
		region.objects = new int[total];
		// Prefilling with -1 leaves the unused tail slots marked when fewer distinct keys than
		// total are found.
		Arrays.fill(region.objects, -1);
		int filled = 0;
		for (int x = 0; x < sizeX; x++) {
			for (int y = 0; y < sizeY; y++) {
				for (int z = 0; z < sizeZ; z++) {
					int packed = region.tiles[x][y][z];
					if (-1 != packed) {
						int tileX = CoordX.unpack(packed, -2088305504);
						int tileY = CoordY.unpack(packed, -2090640557);
						// Both coordinates pass through Position.shiftDown3 before packing, so
						// different cells that map to the same pair produce a single key.
						int key = CameraController.packCoords(Position.shiftDown3(tileX, (byte) -13), Position.shiftDown3(tileY, (byte) -23), (byte) 120);
						// Scans the keys written so far. A match sets key to -1 so the cell adds
						// nothing, which keeps first-seen order. With cell keys A, B, A and a
						// total of 3, objects becomes A, B, -1.
						for (int i = 0; i < filled; i++) {
							if (region.objects[i] == key) {
								key = -1;
								break;

							}
						}
						if (key != -1) {
							region.objects[filled] = key;
							filled++;
						}
					}
				}
			}
		}
	}

	public void readLargeRegion(LargeBuffer buffer) {
		readRegionCore(this, buffer, 4, 13, 13, 519399154);
	}

	/**
	 * Repeats readTileGrid's decode and deduplication, with other constant arguments to the
	 * helpers.
	 */
	public static void readTileGridCopy(RegionData region, LargeBuffer buffer, int sizeX, int sizeY, int sizeZ) {
		if(region == null) {
			region.readRegion(buffer, sizeX);
		}
		region.loaded = true;
		int total = Buffer2.readUnsignedShort2(buffer, -1772956017);
		buffer.startBitAccess((byte) 88);
		for (int x = 0; x < sizeX; x++) {
			for (int y = 0; y < sizeY; y++) {
				for (int z = 0; z < sizeZ; z++) {
					if (1 == buffer.readBits(1, 1958226558)) {
						region.tiles[x][y][z] = buffer.readBits(26, 1859449697);
					} else {
						region.tiles[x][y][z] = -1;
					}
				}
			}
		}
		buffer.endBitAccess(-2124279271);
		region.objects = new int[total];
		Arrays.fill(region.objects, -1);
		int filled = 0;
		for (int x = 0; x < sizeX; x++) {
			for (int y = 0; y < sizeY; y++) {
				for (int z = 0; z < sizeZ; z++) {
					int packed = region.tiles[x][y][z];
					if (-1 != packed) {
						int tileX = CoordX.unpack(packed, -2088305504);
						int tileY = CoordY.unpack(packed, -2067324039);
						int key = CameraController.packCoords(Position.shiftDown3(tileX, (byte) 65), Position.shiftDown3(tileY, (byte) -64), (byte) 59);
						for (int i = 0; i < filled; i++) {
							if (region.objects[i] == key) {
								key = -1;
								break;

							}
						}
						if (key != -1) {
							region.objects[filled] = key;
							filled++;
						}
					}
				}
			}
		}
	}

	public void readStandardRegion(LargeBuffer buffer) {
		readRegionCore(this, buffer, 4, 13, 13, -78621124);
	}

	/**
	 * Instance form of readTileGrid, running the same decode and deduplication on this object.
	 */
	void readTiles(LargeBuffer buffer, int sizeX, int sizeY, int sizeZ) {
		loaded = true;
		int total = Buffer2.readUnsignedShort2(buffer, -80072341);
		buffer.startBitAccess((byte) 4);
		for (int x = 0; x < sizeX; x++) {
			for (int y = 0; y < sizeY; y++) {
				for (int z = 0; z < sizeZ; z++) {
					if (1 == buffer.readBits(1, -910046796)) {
						tiles[x][y][z] = buffer.readBits(26, 654595080);
					} else {
						tiles[x][y][z] = -1;
					}
				}
			}
		}
		buffer.endBitAccess(-2037731173);
		objects = new int[total];
		Arrays.fill(objects, -1);
		int filled = 0;
		for (int x = 0; x < sizeX; x++) {
			for (int y = 0; y < sizeY; y++) {
				for (int z = 0; z < sizeZ; z++) {
					int packed = tiles[x][y][z];
					if (-1 != packed) {
						int tileX = CoordX.unpack(packed, -2088305504);
						int tileY = CoordY.unpack(packed, -2130649328);
						int key = CameraController.packCoords(Position.shiftDown3(tileX, (byte) 104), Position.shiftDown3(tileY, (byte) -62), (byte) 21);
						for (int i = 0; i < filled; i++) {
							if (objects[i] == key) {
								key = -1;
								break;

							}
						}
						if (key != -1) {
							objects[filled] = key;
							filled++;
						}
					}
				}
			}
		}
	}

	public static int unpackType(int packed) {
		return packed & 0xFF;
	}

	/**
	 * Instance form of readTileGrid, running the same decode and deduplication on this object.
	 */
	void readTilesChecked(LargeBuffer buffer, int sizeX, int sizeY, int sizeZ) {
		loaded = true;
		int total = Buffer2.readUnsignedShort2(buffer, -85887301);
		buffer.startBitAccess((byte) 51);
		for (int x = 0; x < sizeX; x++) {
			for (int y = 0; y < sizeY; y++) {
				for (int z = 0; z < sizeZ; z++) {
					if (1 == buffer.readBits(1, -935446910)) {
						tiles[x][y][z] = buffer.readBits(26, -508447026);
					} else {
						tiles[x][y][z] = -1;
					}
				}
			}
		}
		buffer.endBitAccess(-2101878870);
		objects = new int[total];
		Arrays.fill(objects, -1);
		int filled = 0;

		for (int x = 0; x < sizeX; x++) {
			for (int y = 0; y < sizeY; y++) {
				for (int z = 0; z < sizeZ; z++) {
					int packed = tiles[x][y][z];
					if (-1 != packed) {
						int tileX = CoordX.unpack(packed, -2088305504);
						int tileY = CoordY.unpack(packed, -2082202631);
						int key = CameraController.packCoords(Position.shiftDown3(tileX, (byte) 90), Position.shiftDown3(tileY, (byte) -30), (byte) 122);
						for (int i = 0; i < filled; i++) {
							if (objects[i] == key) {
								key = -1;
								break;

							}
						}
						if (key != -1) {
							objects[filled] = key;
							filled++;

						}
					}
				}
			}
		}
	}

	/**
	 * An index outside 0..length-1 throws ArrayIndexOutOfBoundsException, which is rethrown
	 * through ErrorWrapper.wrap. The argument b is ignored.
	 */
	public static int objectOf(RegionData region, int index, byte b) {
		if(region == null) {
			region.getObjectById(index, b);
		}
		try {
			return region.objects[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.as(" + ')');
		}
	}

	/**
	 * Clears Caches.first and then Caches.second; i is ignored. If the first clear throws, the
	 * second is skipped and the exception is rethrown through ErrorWrapper.wrap.
	 */
	public static void clearCaches(int i) {
		try {
			Caches.first.clear();
			Caches.second.clear();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.af(" + ')');
		}
	}

	/**
	 * Fills objects as fillArea does. When token is 762685179 and the x range is not empty, it
	 * returns at the start of the first outer pass, leaving objects allocated but holding only
	 * zeros.
	 */
	public static void fillBounds(RegionData region, int x, int y, int token) {
		if(region == null) {
			region.fillBoundsAt(x, x, x);
		}
		try {
			region.loaded = false;
			int minX = Position.shiftDown3(x - 6, (byte) 9);
			int maxX = Position.shiftDown3(6 + x, (byte) -93);
			int minY = Position.shiftDown3(y - 6, (byte) -19);
			int maxY = Position.shiftDown3(y + 6, (byte) -5);
			region.objects = new int[(maxX - minX + 1) * (maxY - minY + 1)];
			int index = 0;
			for (int ix = minX; ix <= maxX; ix++) {
				if (token == 762685179) {
					return;
				}
				for (int iy = minY; iy <= maxY; iy++) {
					region.objects[index] = CameraController.packCoords(ix, iy, (byte) 17);
					index++;
				}
			}
			return;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.ac(" + ')');
		}
	}

	/**
	 * Performs the same two passes as readTileGrid, with token checks added. A token of
	 * -1926460509 would throw IllegalStateException, which is rethrown through ErrorWrapper.wrap,
	 * or would return with objects partly filled. The shown callers pass other tokens, so the full
	 * decode runs.
	 */
	public static void readRegionCore(RegionData region, LargeBuffer buffer, int sizeX, int sizeY, int sizeZ, int token) {
		if(region == null) {
			region.readRegionCoreDirect(buffer, sizeX, sizeX, sizeX, sizeX);
			return;
		}
		try {
			region.loaded = true;
			// This count is read before bit access starts and becomes the length of objects.
			int total = Buffer2.readUnsignedShort2(buffer, -1737903474);
			buffer.startBitAccess((byte) 120);
			for (int x = 0; x < sizeX; x++) {
				if (token == -1926460509) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < sizeY; y++) {
					if (token == -1926460509) {
						throw new IllegalStateException();
					}
					for (int z = 0; z < sizeZ; z++) {
						if (token == -1926460509) {
							throw new IllegalStateException();
						}
						if (1 == buffer.readBits(1, -607133939)) {
							if (token == -1926460509) {
								throw new IllegalStateException();
							}
							region.tiles[x][y][z] = buffer.readBits(26, 2052400899);
						} else {
							region.tiles[x][y][z] = -1;
						}
					}
				}
			}
			// Bit access is closed before the second pass, because that pass reads only tiles and
			// never the buffer.
			buffer.endBitAccess(-2145664019);
			region.objects = new int[total];
			Arrays.fill(region.objects, -1);
			int filled = 0;
			for (int x = 0; x < sizeX; x++) {
				if (token == -1926460509) {
					return;
				}
				for (int y = 0; y < sizeY; y++) {
					if (token == -1926460509) {
						return;
					}
					for (int z = 0; z < sizeZ; z++) {
						if (token == -1926460509) {
							throw new IllegalStateException();
						}
						int packed = region.tiles[x][y][z];
						if (-1 != packed) {
							int tileX = CoordX.unpack(packed, -2088305504);
							int tileY = CoordY.unpack(packed, -2097626076);
							int key = CameraController.packCoords(Position.shiftDown3(tileX, (byte) 54), Position.shiftDown3(tileY, (byte) 0), (byte) 54);
							int index = 0;
							// Searches the keys already written. A match marks this key -1 so it
							// is dropped, which keeps first-occurrence order.
							while (index < filled) {
								if (token == -1926460509) {
									throw new IllegalStateException();
								}
								if (region.objects[index] != key) {
                                    index++;
                                    continue;
                                }
								if (token == -1926460509) {
									return;
								}
                                key = -1;
								break;
							}
							if (key != -1) {
								if (token == -1926460509) {
									return;
								}
								region.objects[filled] = key;
								filled++;
							}
						}
					}
				}
			}
			return;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.al(" + ')');
		}
	}

	/**
	 * Enumerates a range as fillBounds does, but computes minX with Position.xOfChecked and the
	 * other three bounds with Position.shiftDown7. A token of 762685179 returns after allocation,
	 * leaving objects holding only zeros.
	 */
	public void fillBoundsAt(int x, int y, int token) {
		try {
			loaded = false;
			int minX = Position.xOfChecked(x - 6, (byte) 9);
			int maxX = Position.shiftDown7(6 + x, (byte) -93);
			int minY = Position.shiftDown7(y - 6, (byte) -19);
			int maxY = Position.shiftDown7(y + 6, (byte) -5);
			objects = new int[(maxX - minX + 1) * (maxY - minY + 1)];
			int index = 0;
			for (int ix = minX; ix <= maxX; ix++) {
				if (token == 762685179) {
					return;
				}
				for (int iy = minY; iy <= maxY; iy++) {
					objects[index] = CameraController.packCoords(ix, iy, (byte) 17);
					index++;
				}
			}
			return;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.ac(" + ')');
		}
	}

	/**
	 * Follows readRegionCore's steps and token checks on this instance. It reads through
	 * readFlagBits and readValueBits, closes with closeBitAccess, and maps coordinates with
	 * Position.xOfChecked.
	 */
	void readRegionCoreDirect(LargeBuffer buffer, int sizeX, int sizeY, int sizeZ, int token) {
		try {
			loaded = true;
			int total = Buffer2.readUnsignedShort2(buffer, -1737903474);
			buffer.startBitAccess((byte) 120);
			for (int x = 0; x < sizeX; x++) {
				if (token == -1926460509) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < sizeY; y++) {
					if (token == -1926460509) {
						throw new IllegalStateException();
					}
					for (int z = 0; z < sizeZ; z++) {
						if (token == -1926460509) {
							throw new IllegalStateException();
						}
						if (1 == buffer.readFlagBits(1, -607133939)) {
							if (token == -1926460509) {
								throw new IllegalStateException();
							}
							tiles[x][y][z] = buffer.readValueBits(26, 2052400899);
						} else {
							tiles[x][y][z] = -1;
						}
					}
				}
			}
			buffer.closeBitAccess(-2145664019);
			objects = new int[total];
			Arrays.fill(objects, -1);
			int filled = 0;
			for (int x = 0; x < sizeX; x++) {
				if (token == -1926460509) {
					return;
				}
				for (int y = 0; y < sizeY; y++) {
					if (token == -1926460509) {
						return;
					}
					for (int z = 0; z < sizeZ; z++) {
						if (token == -1926460509) {
							throw new IllegalStateException();
						}
						int packed = tiles[x][y][z];
						if (-1 != packed) {
							int tileX = CoordX.unpack(packed, -2088305504);
							int tileY = CoordY.unpack(packed, -2097626076);
							int key = CameraController.packCoords(Position.xOfChecked(tileX, (byte) 54), Position.xOfChecked(tileY, (byte) 0), (byte) 54);
							int index = 0;
							while (index < filled) {
								if (token == -1926460509) {
									throw new IllegalStateException();
								}
								if (objects[index] != key) {
                                    index++;
                                    continue;
                                }
								if (token == -1926460509) {
									return;
								}
                                key = -1;
								break;
							}
							if (key != -1) {
								if (token == -1926460509) {
									return;
								}
								objects[filled] = key;
								filled++;
							}
						}
					}
				}
			}
			return;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.al(" + ')');
		}
	}

	/**
	 * The argument b is ignored. An out-of-range index is rethrown through ErrorWrapper.wrap.
	 */
	public int getObjectById(int index, byte b) {
		try {
			return objects[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xk.as(" + ')');
		}
	}

	public boolean isReady() {
		return loaded;
	}

}
