package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A player of the game, as the player-update packets describe it: PlayerSync keeps one for each
 * of the 2048 player indices. voices holds the player's actor in each world view that shows the
 * player.
 *
 * <p>The player is active (in the scene) while packedCoords is -1: location is then exact, and
 * PlayerLookup.players holds the player. Otherwise only its region is known: packedCoords is
 * plane << 28 | x << 14 | y, x and y being the tile x and y >> 13. packedCoords is stored
 * encoded: written as {@code v * 1621593763}, read as {@code packedCoords * -157772533}.
 *
 * <p>The extended-info blocks of an update (PlayerSync.readExtendedInfoChecked) are kept as they
 * come, for the scene and the host to read.
 */
public class Player {

	/**
	 * The slot in PlayerLookup.players, 0 to 2047.
	 */
	final int index;
	final ArrayList<Voice> voices = new ArrayList<>();

	/**
	 * Where the player stands in the world: plane and tile x, y (Position keeps them encoded).
	 * Unset until the server places the player.
	 */
	final Position location = new Position();
	int packedCoords;
	/** PlayerSync's pass bits: bit 1 picks the pass that reads the player, bit 2 becomes bit 1 after the read. */
	int flags;
	/** The appearance type the updates set; a move records it as pending. */
	AppearanceType appearanceType = AppearanceType.DEFAULT;
	/** The appearance type applied with the last committed move. */
	AppearanceType appliedType = AppearanceType.DEFAULT;

	/** The name and level of the appearance block (decodeFrom). */
	String name;
	int level;
	/** The loop cycle of the last update that carried block 8. */
	int updateCycle;
	/** The last chat message: its colour and effect bits, type, flag, text and extra bytes. */
	int chatInfo;
	ChatType chatType;
	boolean chatFlagged;
	String chatText;
	byte[] chatExtra;
	/** The text shown over the player (block 1) and the three text lines of block 512. */
	String overheadText;
	String[] textLines;
	/** The raw bytes of block 64, of the kind its first byte names. */
	int blockKind;
	byte[] blockData;
	/** Spot effects by effect: slot, height, delay and flag (1 or 0). */
	final HashMap<Integer, int[]> spotEffects = new HashMap<>();
	/** Entries by type (block 131072): value, extra, byte value and last value. */
	final HashMap<Integer, int[]> entries = new HashMap<>();
	/** Quads by their first value (block 1048576): the other three. */
	final HashMap<Integer, int[]> quads = new HashMap<>();
	/** Blocks 262144, 65536, 32768 and 1024, their values in the order they are read. */
	int[] idPair;
	int[] timedOffsets;
	int[] timedEffect;
	int[] forcedMove;

	Player(int index) {
		this.index = index;
	}

	/** Whether the player is in the scene (see the class). The guard is not read. */
	boolean isActive(byte guard) {
		// Compared in decoded form; -1 means active.
		return packedCoords * -157772533 == -1;
	}

	/** Sets the region (or -1 for an active player), and keeps PlayerLookup in step. The guard is not read. */
	void setPackedCoords(int packed, int guard) {
		packedCoords = packed * 1621593763;
		// PlayerLookup holds the player exactly while packed is -1; any region clears its slot.
		PlayerLookup.players[index] = packed == -1 ? this : null;
	}

	/** Places the player at local tile (x, y) of its region, which makes it active. */
	void setCoords(int x, int y, int guard) {
		// Uses the region from before the change, so setPackedCoords(-1) must come after it or the
		// region would already be lost.
		location.setCoords(packedCoords * -157772533, x, y, guard);
		setPackedCoords(-1, guard);
	}

	/** Takes the player out of the scene: it keeps only the region of its location. */
	static void detach(Player player, int guard) {
		// packCurrent comes from the exact location, so the region stays consistent with where the
		// player was.
		player.setPackedCoords(player.location.packCurrent(guard), guard);
	}

	/** The plane the player stands on. The guard is not read. */
	int getPlane(int guard) {
		return location.plane * -210579119;
	}

	void setPlane(int plane, int guard) {
		// Written encoded, matching the read key in getPlane.
		location.plane = plane * -1004595279;
	}

	/** The player's world tile x. The guard is not read. */
	int getX(int guard) {
		return location.x * 1870919123;
	}

	/** The player's world tile y. The guard is not read. */
	int getY(int guard) {
		return location.y * 819227381;
	}

	/**
	 * A new actor of the player in context, in the shared default state
	 * (MenuActionSwitchMap.setDefaultState), put in the view's players. The guard is not read.
	 */
	Voice createVoice(int index, Context2 context, int guard) {
		Voice voice = new Voice(this, index, context);
		// Replaces any actor already at index in the view. The new voice is not added to voices
		// here; addVoice does that.
		MenuActionSwitchMap.setDefaultState(voice);
		context.players[index] = voice;
		return voice;
	}

	void addVoice(Voice voice, int guard) {
		voices.add(voice);
	}

	void removeVoice(Voice voice, byte guard) {
		voices.remove(voice);
	}

	/**
	 * Forgets what the updates told of the player: its actors leave their views, and its
	 * appearance and blocks are dropped. Location, region and flags stay. The guard is not read.
	 */
	void clear(byte guard) {
		for (Voice voice : voices) {
			// Each actor leaves its view before voices is emptied, since clearing first would
			// leave them registered.
			voice.unregister();
		}
		voices.clear();
		appearanceType = appliedType = AppearanceType.DEFAULT;
		// level, the other chat fields, textLines, the block bytes and the int arrays keep their
		// values.
		name = chatText = overheadText = null;
		spotEffects.clear();
		entries.clear();
		quads.clear();
	}

	/** clear, and the player is no longer placed anywhere, in region 0. The guard is not read. */
	void reset(byte guard) {
		clear(guard);
		flags = 0;
		// -1 unsets the location, so the player is no longer placed.
		Position.setFromPackedStatic(location, -1, (byte) 1);
		// Region 0, not -1, so the player is inactive and its PlayerLookup slot is cleared.
		setPackedCoords(0, guard);
	}

	void applyAppearance(AppearanceType type, byte guard) {
		appliedType = type;
	}

	void prepareUpdate(int guard) {
		updateCycle = client.loopCycle * 1612595797;
	}

	/** The appearance block: the name (a string ended by 0) and the level (one byte). */
	static void decodeFrom(Player player, Buffer2 buffer, int guard) {
		player.name = buffer.readStringChecked(0);
		// The name comes before the level because the bytes are read in order.
		player.level = buffer.readUnsignedByte(0);
	}

	/** Block 64: count bytes of the kind the block's first byte gave. */
	void decodeBlock(int count, LargeBuffer buffer, int guard) {
		blockKind = count;
		blockData = new byte[count];
		// Reads exactly count bytes; a negative count throws NegativeArraySizeException.
		buffer.readBytesChecked(blockData, 0, count, (byte) 2);
	}

	void addSpotEffect(int effect, int slot, int height, int delay, boolean flag, int guard) {
		// A later spot effect with the same effect replaces the earlier one.
		spotEffects.put(effect, new int[] {slot, height, delay, flag ? 1 : 0});
	}

	void setChatMessage(int info, ChatType type, boolean flagged, String text, byte[] extra, int guard) {
		chatInfo = info;
		chatType = type;
		chatFlagged = flagged;
		chatText = text;
		chatExtra = extra;
	}

	static void updateEntry(Player player, int type, int value, int extra, int byteValue, int lastValue, int guard) {
		// A later entry of the same type replaces the earlier one.
		player.entries.put(type, new int[] {value, extra, byteValue, lastValue});
	}

	static void removeEntry(Player player, int type, int guard) {
		player.entries.remove(type);
	}

	static void setText(Player player, String text, int guard) {
		player.overheadText = text;
	}

	/** Keeps a copy, since PlayerSync reuses the array. */
	void setTextLines(String[] lines, byte guard) {
		// A null array throws NullPointerException.
		textLines = lines.clone();
	}

	void addQuad(int first, int second, int third, int fourth, byte guard) {
		// A later quad with the same first value replaces the earlier one.
		quads.put(first, new int[] {second, third, fourth});
	}

	void setIdPair(int first, int second, boolean flag, int guard) {
		idPair = new int[] {first, second, flag ? 1 : 0};
	}

	void setTimedOffsets(int cycle, int start, int end, int first, int second, boolean flag, int guard) {
		timedOffsets = new int[] {cycle, start, end, first, second, flag ? 1 : 0};
	}

	void applyTimedEffect(int a, int b, int c, int d, int start, int end, int angle, int guard) {
		timedEffect = new int[] {a, b, c, d, start, end, angle};
	}

	/** Starts sequence id (-1 stops it) on the player's actors after delay cycles; the host hears of it. */
	void setIdWithDelay(int id, int delay, int guard) {
		for (Voice voice : voices) {
			// Every actor gets the same delay and sequence; with no actors, nothing changes.
			voice.animationDelay = delay;
			Animator.applyAnimation(voice.animator, id, -2102492830);
		}
	}

	void setForcedMove(int start, int end, int a, int b, int c, int d, int guard) {
		forcedMove = new int[] {start, end, a, b, c, d};
	}
}
