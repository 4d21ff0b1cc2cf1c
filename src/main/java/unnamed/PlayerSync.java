/*
 * Decodes one player-update message into a fixed table of 2048 Player objects, and keeps each
 * viewer Context2's Voice objects in line with which active players lie inside its rectangle. A
 * full update runs in a fixed order. First a four-pass bit read sorts every index and queues
 * removals, movements and info requests. Then deferred players are cleared, every context's voices
 * are refreshed, and the queued indices have their mask-driven info blocks read byte by byte.
 * Finally pending appearances are applied and the consumed byte count is checked against the
 * expected length. The index lists, their counters, pendingUpdate and pendingAppearances pass data
 * from each step to the next, so one message must go through the steps in that order. Many methods
 * take a guard argument that must equal, or fall in the range of, the value their callers here
 * pass; otherwise they throw or return part way through.
 */
package unnamed;

import java.util.ArrayList;

import net.runelite.api.events.PlayerDespawned;

/**
 * Keeps one Player for each of the 2048 player indices and decodes the bit-packed player sync
 * stream into them. After each read, indices 1 to 2047 are split between activeIndices and
 * otherIndices. The rebuild loops never put index 0 in either list.
 */
public class PlayerSync
{
	/**
	 * Player indices that count as active. Only the first (activeCount × -2087374717) entries are
	 * meaningful, and that same product bounds every loop over this array. After each rebuild the
	 * entries are in ascending index order, because the rebuild loop walks 1 to 2047 upward.
	 */
	final int[] activeIndices = new int[2048];

	/**
	 * These mirror the literals 1 and 2 tested on Player.flags. Bit 1 picks which of two passes
	 * reads a player. Bit 2 is set when the player is skipped or added during this read, and the
	 * shift at the end turns it into bit 1.
	 */
	static final int FLAG_LOW = 1;
	static final int FLAG_HIGH = 2;

	/**
	 * Filled once in the constructor. Everything else resets or clears entries, so players[i] is
	 * never null and is always the Player built for index i.
	 */
	final Player[] players = new Player[2048];
	/**
	 * Per index, true while the appearance queued in pendingAppearances still has to be applied.
	 * The move branches of readPlayerSlot set it. applyPendingAppearances clears it after
	 * applying, and a type 0 record with the update bit, readPlayerMovement's placement and the
	 * 32768 info block clear it without applying.
	 */
	final boolean[] pendingUpdate = new boolean[2048];
	/**
	 * Work area of 5000 bytes shared by the 2 and 4096 info blocks. Each use sets position to 0
	 * before the bytes are copied in and again afterwards, so the decoder in the 4096 block reads
	 * from the start.
	 */
	final Buffer2 scratchBuffer;
	/**
	 * Three slots refilled by every 512 info block and then handed to setTextLines. The one array
	 * serves all players, so it only ever holds the lines of the latest block read.
	 */
	final String[] textBuffer;
	static final int MARKER_VALUE = 7759444;
	/**
	 * Indices from 1 to 2047 that were not active at the last rebuild. Its counter otherCount is
	 * read through -392147439 and grown by subtracting 1946918159. Those two constants must stay
	 * paired, as with activeCount.
	 */
	final int[] otherIndices;
	/**
	 * Indices whose type 0 record, without the update bit, removed them during the bit read. Each
	 * read zeroes deferredCount first, and removeAllPlayers or one of the clearDeferred copies
	 * drains the queue afterwards. The counter is read through -117780849 and grown by adding
	 * 535859311.
	 */
	final int[] deferredIndices;
	/**
	 * Despite its name, this holds every index whose record carried the update bit.
	 * readRemovedPlayers then reads one mask and its info blocks for each entry in queue order.
	 * The byte section of the message is therefore consumed in the same order the bit section
	 * queued the indices.
	 */
	final int[] removedIndices;
	/**
	 * Each of the four counters is reset by plain assignment to 0, grown only by its own constant
	 * and read only through its own multiplier. Pairing a counter with another counter's constants
	 * would give wrong loop bounds.
	 */
	int activeCount = 0;
	int otherCount = 0;
	int deferredCount = 0;
	int removedCount = 0;
	/**
	 * Appearance to apply per index once pendingUpdate is set. Moves store the player's current
	 * appearanceType here, and the 16384 and 2048 info blocks may replace it before
	 * applyPendingAppearances runs.
	 */
	final AppearanceType[] pendingAppearances = new AppearanceType[2048];
	static int sharedValue;

	/**
	 * Rebuilds both lists from a full snapshot. All 2048 players are reset, the local player's
	 * 30-bit position is read, and the local player becomes the only active entry. Every other
	 * index from 1 to 2047 then reads one 18-bit coarse position and is appended to otherIndices.
	 * The stream has no field markers, so the reads must stay in exactly this order and count.
	 */
	final void initLocalPlayer(LargeBuffer buffer)
	{
		resetAllPlayers((byte) -26);
		buffer.startBitAccess((byte) 73);
		// client.localPlayerIndex is read through -2130951373, the factor every method here uses
		// for it.
		int localIndex = client.localPlayerIndex * -2130951373;
		Player local = players[localIndex];
		int packed = buffer.readBits(30, -902348308);
		// The local entry gets packed coordinates of -1; its real position goes into location on
		// the next line instead.
		local.setPackedCoords(-1, -387955630);
		Position.setFromPackedStatic(local.location, packed, (byte) 34);
		// With flags at 0, the local player falls into the first active pass (bit 1 clear) of the
		// next readPlayerSync.
		local.flags = 0;
		activeCount = 0;
		// Appends one slot. The add advances the counter, and the product minus one is the slot
		// written. Every append in this class uses this pattern, so the loops that read the list
		// with the same multiplier see the new entry.
		activeIndices[(activeCount += 1174445611) * -2087374717 - 1] = localIndex;
		otherCount = 0;

		for (int index = 1; index < 2048; ++index)
		{
			if (localIndex != index)
			{
				int region = buffer.readBits(18, 694404393);
				// Splits the 18-bit value into plane (bits 16–17), x (bits 8–15) and y (bits 0–7).
				// For example, 0x13245 gives plane 1, x 50 and y 69.
				players[index].setPackedCoords(Position.pack(region >> 16, region >> 8 & 255, region & 255, -167100032), -387955630);
				otherIndices[(otherCount -= 1946918159) * -392147439 - 1] = index;
			}
		}

		// Every startBitAccess in this class is paired with an endBitAccess before byte-level
		// reads resume.
		buffer.endBitAccess(-2065401702);
	}

	/**
	 * Loads a sequence. When it is loaded but has no entry in SequenceDefinition.frameCache, its id
	 * is queued in client.pendingIds. An unloaded animation, or an existing entry whether ready or
	 * not, adds nothing.
	 */
	static void addPendingPlayer(int id, byte guard)
	{
		try
		{
			SequenceDefinition animation = AnimationLoader.getAnimation(id, 1151859829);
			if (!animation.isReady((byte) 0))
			{
				if (guard != 0)
				{
					return;
				}
				return;
			}
			SequenceDefinition entry = (SequenceDefinition) SequenceDefinition.frameCache.get(982132619 * animation.id);
			// Only state 2 (no cache entry) queues the id. An entry that is ready (0) or not ready
			// (1) leaves pendingIds alone.
			int state;
			if (entry == null)
			{
				// With a non-zero guard the missing-entry and ready-entry cases throw, so an id is
				// queued only when guard is 0.
				if (guard != 0)
				{
					throw new IllegalStateException();
				}
				state = 2;
			}
			else if (entry.isReady((byte) -25))
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}
				state = 0;
			}
			else
			{
				state = 1;
			}
			if (state == 2)
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}
				// The id is read through 982132619, the same factor as in the cache lookup, so the
				// queued value is the key that was missing.
				client.pendingIds.add(982132619 * animation.id);
			}
		}
		catch (RuntimeException e)
		{
			// Each catch in this class rethrows through ErrorWrapper.wrap with a short method tag,
			// keeping the original exception inside the wrapper.
			throw ErrorWrapper.wrap(e, "df.hr(" + ')');
		}
	}

	/**
	 * Same snapshot read as initLocalPlayer, but wrapped with an error tag and checking guard on
	 * each loop pass. A guard other than -2024723222 throws on the first pass, after the 30-bit
	 * local read has already consumed bits.
	 */
	final void initLocalPlayerAt(LargeBuffer buffer, int guard)
	{
		try
		{
			resetAllPlayers((byte) 37);
			buffer.startBitAccess((byte) 106);
			int localIndex = client.localPlayerIndex * -2130951373;
			Player local = players[localIndex];
			int packed = buffer.readBits(30, 507360607);
			local.setPackedCoords(-1, -387955630);
			Position.setFromPackedStatic(local.location, packed, (byte) 46);
			local.flags = 0;
			activeCount = 0;
			activeIndices[(activeCount += 1174445611) * -2087374717 - 1] = localIndex;
			otherCount = 0;

			for (int index = 1; index < 2048; ++index)
			{
				if (guard != -2024723222)
				{
					throw new IllegalStateException();
				}
				if (localIndex != index)
				{
					int region = buffer.readBits(18, -876826065);
					players[index].setPackedCoords(Position.pack(region >> 16, region >> 8 & 255, region & 255, 470006983), -387955630);
					otherIndices[(otherCount -= 1946918159) * -392147439 - 1] = index;
				}
			}

			buffer.endBitAccess(-2131718181);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.af(" + ')');
		}
	}

	/**
	 * Sets client.contextId to 0 and then runs updateViewerPlayers once per context. The id ends
	 * up as that of the last visited context holding the visible local player, or stays 0.
	 */
	public static void updateAllViewers(PlayerSync sync, int guard)
	{
		if (sync == null)
		{
			sync.updateAllViewersDirect(guard);
			return;
		}
		try
		{
			// The reset comes before the loop so that a context visited earlier in a previous
			// update cannot leave its id behind.
			client.contextId = 0;

			for (Context2 context : (Iterable<Context2>) World.current.contexts)
			{
				// A guard at or below 497808236 returns on the first context before any update.
				// The sync entry points pass values above it, such as 641325203.
				if (guard <= 497808236)
				{
					return;
				}
				sync.updateViewerPlayers(context, -545217909);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.aa(" + ')');
		}
	}

	/**
	 * Reads the four bit passes of one message. Passes 1 and 2 cover active players with flag bit
	 * 1 clear, then set. Passes 3 and 4 cover non-active indices with bit 1 set, then clear. Each
	 * listed index is thus visited exactly once. In each pass a player is either part of a skip
	 * run or decoded. A run left unfinished at a pass boundary throws. Finally every flag is
	 * shifted and both lists are rebuilt.
	 */
	void readPlayerSync(LargeBuffer buffer)
	{
		// Deferred removals restart on each read. removedCount is zeroed by the callers instead,
		// before they call this.
		deferredCount = 0;
		// Eligible players still to skip in the current run. It carries across passes only in the
		// sense that it must be back to 0 at every boundary.
		int skip = 0;
		buffer.startBitAccess((byte) 103);

		int slot;
		int index;
		for (slot = 0; slot < -2087374717 * activeCount; ++slot)
		{
			index = activeIndices[slot];
			if (0 == (players[index].flags & 1))
			{
				// Worked run with eligible players A, B and C. A reads bit 0, then skip type 1
				// with value 1, so A is marked and skip becomes 1. B only decrements skip to 0 and
				// is marked. C reads a fresh bit.
				if (skip > 0)
				{
					--skip;
					players[index].flags |= 2;
				}
				else if (0 == buffer.readBits(1, 257954179))
				{
					// The player whose bit was 0 is itself skipped; the count read covers only the
					// players after it.
					skip = readSkipCount(buffer, 1445528931);
					players[index].flags |= 2;
				}
				else
				{
					// A 1 bit means this active player has a record, decoded by readPlayerSlot.
					readPlayerSlot(buffer, index, (byte) -5);
				}
			}
		}

		buffer.endBitAccess(-2076567891);
		// A run reaching past the last eligible player of a pass means the stream and the lists
		// disagree, so decoding stops here.
		if (0 != skip)
		{
			throw new RuntimeException();
		}
		else
		{
			buffer.startBitAccess((byte) 15);

			for (slot = 0; slot < activeCount * -2087374717; ++slot)
			{
				index = activeIndices[slot];
				// Second pass: the active players the first pass left out, those with bit 1 set.
				if (0 != (players[index].flags & 1))
				{
					if (skip > 0)
					{
						--skip;
						players[index].flags |= 2;
					}
					else if (0 == buffer.readBits(1, 1860421692))
					{
						skip = readSkipCount(buffer, 44521456);
						players[index].flags |= 2;
					}
					else
					{
						readPlayerSlot(buffer, index, (byte) -55);
					}
				}
			}

			buffer.endBitAccess(-2061190182);
			if (0 != skip)
			{
				throw new RuntimeException();
			}
			else
			{
				buffer.startBitAccess((byte) 47);

				for (slot = 0; slot < -392147439 * otherCount; ++slot)
				{
					index = otherIndices[slot];
					// Third pass: non-active indices with bit 1 set. These are decoded with
					// readPlayerMovement, which works on packed coarse coordinates rather than a
					// full location.
					if ((players[index].flags & 1) != 0)
					{
						if (skip > 0)
						{
							--skip;
							players[index].flags |= 2;
						}
						else if (0 == buffer.readBits(1, 764267746))
						{
							skip = readSkipCount(buffer, 1543956604);
							players[index].flags |= 2;
						}
						else if (readPlayerMovement(buffer, index, (byte) -13))
						{
							// readPlayerMovement returns true only for its placement record, so a
							// newly placed player is marked the same way as a skipped one.
							players[index].flags |= 2;
						}
					}
				}

				buffer.endBitAccess(-2071313335);
				if (0 != skip)
				{
					throw new RuntimeException();
				}
				else
				{
					buffer.startBitAccess((byte) 19);

					for (slot = 0; slot < -392147439 * otherCount; ++slot)
					{
						index = otherIndices[slot];
						// Fourth pass: the non-active indices the third pass left out.
						if ((players[index].flags & 1) == 0)
						{
							if (skip > 0)
							{
								--skip;
								players[index].flags |= 2;
							}
							else if (0 == buffer.readBits(1, 1017593654))
							{
								skip = readSkipCount(buffer, 462086034);
								players[index].flags |= 2;
							}
							else if (readPlayerMovement(buffer, index, (byte) -48))
							{
								players[index].flags |= 2;
							}
						}
					}

					buffer.endBitAccess(-1991036730);
					if (skip != 0)
					{
						throw new RuntimeException();
					}
					else
					{
						// Both counters restart, and every index from 1 to 2047 is sorted into one
						// list by isActive.
						activeCount = 0;
						otherCount = 0;

						for (slot = 1; slot < 2048; ++slot)
						{
							// Examples: flags 2 becomes 1, flags 3 becomes 1, and flags 1 becomes
							// 0. A player decoded this time, rather than skipped or placed, ends
							// with bit 1 clear.
							players[slot].flags >>= 1;
							if (players[slot].isActive((byte) 23))
							{
								activeIndices[(activeCount += 1174445611) * -2087374717 - 1] = slot;
							}
							else
							{
								otherIndices[(otherCount -= 1946918159) * -392147439 - 1] = slot;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Reads a run length using a 2-bit width selector. Selector 0 gives 0, 1 reads 5 bits (up to
	 * 31), 2 reads 8 bits (up to 255), and 3 reads 11 bits (up to 2047). For example, selector 2
	 * followed by 00001010 skips ten more players. A guard equal to 825241857 throws on selectors
	 * 0 and 2; no caller here passes that value.
	 */
	int readSkipCount(LargeBuffer buffer, int guard) {
		try {
			int type;
			if (0 == (type = buffer.readBits(2, -566844910))) {
				if(guard == 825241857) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else if (1 == type) {
				return buffer.readBits(5, 1966523972);
			} else if (type == 2) {
				if(guard == 825241857) {
					throw new IllegalStateException();
				} else {
					return buffer.readBits(8, 1770189469);
				}
			} else {
				return buffer.readBits(11, -276199589);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "df.ag(" + ')');
		}
	}

	/**
	 * Brings one context's voices in line with the active list. For each active index it decides
	 * visibility, may copy the context id to client.contextId for the local player, creates a
	 * Voice for a newly visible player, and removes the Voice of one that is no longer visible.
	 * Players whose state already matches are left alone. Callers pass guard -545217909; any other
	 * value throws or returns on the first active slot.
	 */
	void updateViewerPlayers(Context2 context, int guard)
	{
		try
		{
			for (int slot = 0; slot < -2087374717 * activeCount; ++slot)
			{
				if(guard != -545217909) {
					throw new IllegalStateException();
				}
				int index = activeIndices[slot];
				Player player = players[index];
				Position location = player.location;
				// Voices are keyed by player index in each context's own voiceTable, so one player
				// can hold a separate Voice per context.
				Voice voice = (Voice) context.voiceTable.get(index);

				int visible;
				// Bounds are strict on both sides. With originX 100 and width 10, x values 101 to
				// 109 are inside, while 100 and 110 are not. y is tested the same way against
				// originY and height, and all fields are read through their fixed factors.
				if (location.x * 1870919123 > -1444178379 * context.originX)
				{
					if (guard != -545217909)
					{
						throw new IllegalStateException();
					}
					if (819227381 * location.y > context.originY * -351145363)
					{
						if (guard != -545217909)
						{
							throw new IllegalStateException();
						}
						if (location.x * 1870919123 < context.originX * -1444178379 + context.width * 1296729483 && location.y * 819227381 < -351145363 * context.originY + context.height * -1269171107)
						{
							if (guard != -545217909)
							{
								return;
							}
							visible = 1;
						}
						else
						{
							visible = 0;
						}
					}
					else
					{
						visible = 0;
					}
				}
				else
				{
					visible = 0;
				}

				// The context id is read through 2140889407 and stored through 1538034569. The
				// product stays 0 exactly when the stored value is 0, so only non-zero ids are
				// copied.
				if (-2130951373 * client.localPlayerIndex == index)
				{
					if(guard != -545217909)
					{
						throw new IllegalStateException();
					}
					// Only a visible local player in a context with a non-zero id copies that id.
					// When several contexts qualify, the last one visited wins.
					if (visible != 0 && 2140889407 * context.contextId != 0)
					{
						if(guard != -545217909)
						{
							throw new IllegalStateException();
						}
						client.contextId = context.contextId * 1538034569;
					}
				}

				if (visible != 0)
				{
					if(guard != -545217909)
					{
						return;
					}
					// A newly visible player gets a Voice for this context. The Voice is added to
					// the player's list and stored under the index, so the next update finds it
					// and leaves it alone.
					if (voice == null)
					{
						if(guard != -545217909)
						{
							throw new IllegalStateException();
						}
						Voice created = player.createVoice(index, context, 844956059);
						player.addVoice(created, -2140743621);
						context.voiceTable.put(created, index);
						continue;
					}
				}

				if (visible == 0)
				{
					if(guard != -545217909)
					{
						throw new IllegalStateException();
					}
					// A player outside the rectangle loses this context's Voice. The player drops
					// it first, and unregister runs afterwards.
					if (voice != null)
					{
						if(guard != -545217909)
						{
							throw new IllegalStateException();
						}
						player.removeVoice(voice, (byte) 4);
						voice.unregister();
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.ao(" + ')');
		}
	}

	/**
	 * Same visibility sync as updateViewerPlayers for a single context, without guard checks or
	 * error wrapping, reaching the fields through sync.
	 */
	public static void refreshViewer(PlayerSync sync, Context2 context)
	{
		if (sync == null)
		{
			sync.updateViewerD(context);
		}
		else
		{

			for (int slot = 0; slot < -2087374717 * sync.activeCount; ++slot)
			{
				int index = sync.activeIndices[slot];
				Player player = sync.players[index];
				Position location = player.location;
				Voice voice = (Voice) context.voiceTable.get(index);

				int visible;
				if (location.x * 1870919123 > -1444178379 * context.originX && (819227381 * location.y > context.originY * -351145363 && location.x * 1870919123 < context.originX * -1444178379 + context.width * 1296729483 && location.y * 819227381 < -351145363 * context.originY + context.height * -1269171107))
				{
					visible = 1;
				}
				else
				{
					visible = 0;
				}

				if (-2130951373 * client.localPlayerIndex == index && visible != 0 && 2140889407 * context.contextId != 0)
				{
					client.contextId = context.contextId * 1538034569;
				}

				if (visible != 0 && voice == null)
				{
					Voice created = player.createVoice(index, context, 844956059);
					player.addVoice(created, -2142952141);
					context.voiceTable.put(created, index);
				} else if (visible == 0 && voice != null) {
					player.removeVoice(voice, (byte) 4);
					voice.unregister();
				}
			}
		}
	}

	/**
	 * Posts the imported PlayerDespawned event through the client's callbacks. A null voice posts
	 * nothing.
	 */
	public void onPlayerDespawned(Voice voice)
	{
		if (voice != null)
		{
			client.instance.getCallbacks().post(new PlayerDespawned(voice));
		}
	}

	/**
	 * Decodes one record for a non-active index from a 2-bit type. Type 0 places the player at
	 * 13-bit coordinates and returns true. Type 1 changes only the plane. Type 2 moves the packed
	 * coarse coordinates one step with an optional plane change. Type 3 adds 8-bit deltas with
	 * wraparound. Types 1 to 3 return false. Callers pass negative guards; 1 or more throws.
	 */
	boolean readPlayerMovement(LargeBuffer buffer, int index, byte guard) {
		try {
			Player player = players[index];
			switch (buffer.readBits(2, 142189890)) {
				case 0:
					if(guard >= 1)
					{
						throw new IllegalStateException();
					}
					// A 1 bit nests one more movement record for the same index ahead of the
					// placement fields. The nested result is ignored.
					if (buffer.readBits(1, 141540366) != 0) {
						if(guard >= 1)
						{
							throw new IllegalStateException();
						}
						this.readPlayerMovement(buffer, index, (byte) -41);
					}

					// Two 13-bit fields, each from 0 to 8191, passed to setCoords as given.
					int coordX = buffer.readBits(13, 534680227);
					int coordY = buffer.readBits(13, 1255518308);
					boolean hasUpdate;
					if (buffer.readBits(1, 1535870282) == 1) {
						if(guard >= 1)
						{
							throw new IllegalStateException();
						}
						hasUpdate = true;
					} else {
						hasUpdate = false;
					}

					if (hasUpdate) {
						if(guard >= 1) {
							throw new IllegalStateException();
						}
						// Queues the index for the byte-wise info read, in the same way
						// readPlayerSlot does.
						removedIndices[(removedCount -= 2126160331) * -764574691 - 1] = index;
					}

					// Placing a player that already counts as active means the lists and the
					// stream disagree, so decoding stops.
					if (player.isActive((byte) 80))
					{
						throw new RuntimeException();
					}

					player.setCoords(coordX, coordY, -1611524916);
					// A freshly placed player has no move to apply, so any appearance queued
					// earlier is dropped.
					pendingUpdate[index] = false;
					return true;
				case 1:
					if(guard >= 1)
					{
						throw new IllegalStateException();
					}
					int planeDelta = buffer.readBits(2, 1499016338);
					// packedCoords is read through -157772533 and written through 1621593763.
					// Every read and write here keeps that pairing.
					int packed = -157772533 * player.packedCoords;
					// The plane wraps modulo 4; for example, plane 3 with delta 2 becomes 1.
					int plane = Position.planeOf(packed, -505859136) + planeDelta & 3;
					player.setPlane(plane, -937611613);
					// Keeps the low 28 bits (268435455 is 2^28 − 1) and places the new plane above
					// them.
					player.packedCoords = ((plane << 28) + (packed & 268435455)) * 1621593763;
					return false;
				case 2:
					if(guard >= 1)
					{
						throw new IllegalStateException();
					}
					int step = buffer.readBits(5, -215102774);
					// Bits 3–4 hold a plane delta and bits 0–2 a direction. For example, 0b01110
					// gives plane delta 1 and direction 6, one step up in y.
					int stepPlane = step >> 3;
					int direction = step & 7;
					int current = -157772533 * player.packedCoords;
					int newPlane = Position.planeOf(current, -1126303099) + stepPlane & 3;
					// In the packed value, x sits in bits 14–21 and y in bits 0–7.
					int regionX = current >> 14 & 255;
					int regionY = current & 255;
					// Direction table as (x, y) steps: 0 (−1,−1), 1 (0,−1), 2 (+1,−1), 3 (−1,0), 4
					// (+1,0), 5 (−1,+1), 6 (0,+1), 7 (+1,+1).
					if (direction == 0)
					{
						if(guard >= 1)
						{
							throw new IllegalStateException();
						}
						--regionX;
						--regionY;
					}

					if (1 == direction)
					{
						if(guard >= 1)
						{
							throw new IllegalStateException();
						}
						--regionY;
					}

					if (2 == direction)
					{
						++regionX;
						--regionY;
					}

					if (direction == 3)
					{
						if(guard >= 1)
						{
							throw new IllegalStateException();
						}
						--regionX;
					}

					if (4 == direction)
					{
						if(guard >= 1)
						{
							throw new IllegalStateException();
						}
						++regionX;
					}

					if (5 == direction)
					{
						if(guard >= 1)
						{
							throw new IllegalStateException();
						}
						--regionX;
						++regionY;
					}

					if (6 == direction)
					{
						if(guard >= 1)
						{
							throw new IllegalStateException();
						}
						++regionY;
					}

					if (direction == 7)
					{
						if(guard >= 1)
						{
							throw new IllegalStateException();
						}
						++regionX;
						++regionY;
					}

					player.setPlane(newPlane, -937611613);
					player.packedCoords = Position.pack(newPlane, regionX, regionY, 26202886) * 1621593763;
					return false;
				default:
					// Bits 16–17 are a plane delta, bits 8–15 an x delta and bits 0–7 a y delta.
					// Each is added to the old value and wrapped: x 250 plus delta 10 gives 4.
					int region = buffer.readBits(18, -482688450);
					int deltaPlane = region >> 16;
					int deltaX = region >> 8 & 255;
					int deltaY = region & 255;
					int old = player.packedCoords * -157772533;
					int oldPlane = Position.planeOf(old, -1180194057);
					player.setPlane(deltaPlane + oldPlane & 3, -937611613);
					int targetX = Position.xOfChecked(old, (byte) -94) + deltaX & 255;
					int targetY = Position.lowYOf(old, -560268380) + deltaY & 255;
					player.packedCoords = Position.pack(player.getPlane(-1351382173), targetX, targetY, 1784284005) * 1621593763;
					return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "df.ax(" + ')');
		}
	}

	/**
	 * Takes down every deferred player. For each queued index, each context's Voice for that index
	 * is detached and unregistered, and then the Player is cleared. It must run after the bit read
	 * has filled deferredIndices and before the next read zeroes deferredCount. A guard other than
	 * 13 returns or throws.
	 */
	void removeAllPlayers(byte guard)
	{
		try
		{
			for (int slot = 0; slot < -117780849 * deferredCount; ++slot)
			{
				if(guard != 13)
				{
					return;
				}
				int index = deferredIndices[slot];
				Player player = players[index];

				for (final Context2 context : (Iterable<Context2>) World.current.contexts)
				{
					if(guard != 13)
					{
						throw new IllegalStateException();
					}
					Voice voice = (Voice) context.voiceTable.get(index);
					if (null != voice)
					{
						if(guard != 13)
						{
							throw new IllegalStateException();
						}
						player.removeVoice(voice, (byte) 4);
						voice.unregister();
					}
				}

				// clear runs only after all contexts have let go of their voices, so no context
				// keeps a Voice for a cleared slot.
				player.clear((byte) 1);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.ac(" + ')');
		}
	}

	/**
	 * Reads the byte section: one mask and its info blocks for each index in removedIndices, in
	 * queue order. The tick callers pass guards below 1251463235; a larger guard returns before
	 * the first index.
	 */
	void readRemovedPlayers(LargeBuffer buffer, int guard)
	{
		try
		{
			for (int slot = 0; slot < removedCount * -764574691; ++slot) {
				if(guard >= 1251463235)
				{
					return;
				}

				int index = removedIndices[slot];
				// The first mask byte gives bits 0–7. Bit 128 pulls a second byte into bits 8–15,
				// and bit 8192, which only that second byte can set, pulls a third byte into bits
				// 16–23. For example, bytes 0x80, 0x20 and 0x02 give 0x22080, with bits 128, 8192
				// and 131072 set.
				int mask = buffer.readUnsignedByte(-346779531);
				if ((mask & 128) != 0)
				{
					mask += buffer.readUnsignedByte(-346779531) << 8;
				}

				if (0 != (mask & 8192))
				{
					if(guard >= 1251463235)
					{
						throw new IllegalStateException();
					}
					mask += buffer.readUnsignedByte(-346779531) << 16;
				}

				// The blocks of one index directly follow its mask. The position after them is
				// where the next index's mask starts.
				readExtendedInfoChecked(buffer, index, mask, -774455835);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.al(" + ')');
		}
	}

	/**
	 * Same selector-and-width scheme as readSkipCount, without guard checks or error wrapping.
	 */
	public static int readPackedCountStatic(PlayerSync sync, LargeBuffer buffer)
	{
		if (sync == null)
		{
			sync.flushAllViewers();
		}
		int count;
		int type;
		if (0 == (type = buffer.readBits(2, 216882995)))
		{
			count = 0;
		}
		else if (1 == type)
		{
			count = buffer.readBits(5, 813753866);
		}
		else if (type == 2)
		{
			count = buffer.readBits(8, 596870314);
		}
		else
		{
			count = buffer.readBits(11, 928967232);
		}

		return count;
	}

	/**
	 * Static form of updateAllViewers with no guard limit; every context is visited.
	 */
	public static void updateAllViewersStatic(PlayerSync sync)
	{
		if (sync == null)
		{
			sync.updateAllViewersB();
		}

		client.contextId = 0;

		for (final Context2 context : (Iterable<Context2>) World.current.contexts)
		{
			sync.updateViewerPlayers(context, -545217909);
		}
	}

	/**
	 * Applies the queued appearance to each active player whose pendingUpdate is set, then clears
	 * the flag, so each queued value is applied once. Only active indices are visited, so a flag
	 * left on a non-active index stays set until a later message. The guard must be below
	 * -2013442296, or the first pending player throws.
	 */
	void applyPendingAppearances(int guard)
	{
		try
		{
			for (int slot = 0; slot < activeCount * -2087374717; ++slot)
			{
				int index = activeIndices[slot];
				if (pendingUpdate[index])
				{
					if(guard >= -2013442296)
					{
						throw new IllegalStateException();
					}
					players[index].applyAppearance(pendingAppearances[index], (byte) -96);
					pendingUpdate[index] = false;
				}
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.aj(" + ')');
		}
	}

	/**
	 * Guard-free copy of readExtendedInfoChecked. Each mask bit selects one block, and blocks are
	 * read in a fixed order: 8, 2, 32, 4096, 131072, 4, 262144, 64, 512, 16384, 2048, 524288,
	 * 65536, 1048576, 32768, 16, 1024, 8 again, and 1. Each block's size is set by the reads it
	 * makes, so this order must match the stream exactly.
	 */
	void readExtendedInfo(LargeBuffer buffer, int index, int mask) {
		Player player = players[index];
		// marker is never changed, so each marker test below passes.
		int marker = Integer.MAX_VALUE;
		// Bit 8 is handled twice: prepareUpdate here, and a single byte read and dropped near the
		// end.
		if ((mask & 8) != 0)
		{
			player.prepareUpdate(-1165124257);
		}

		// Every field of this block is read only to move past it. The bytes copied into
		// scratchBuffer are not decoded.
		if ((mask & 2) != 0)
		{
			Buffer2.readShortAdd1282Static(buffer, -1242549664);
			buffer.readUnsignedByte(-346779531);
			buffer.readUnsignedByteSub128Checked((byte) -21);
			int length = buffer.readUnsignedByteSub128Checked((byte) -86);
			scratchBuffer.position = 0;
			buffer.readBytesChecked(scratchBuffer.data, 0, length, (byte) 111);
			scratchBuffer.position = 0;
		}

		// Each effect's packed int splits into its high and low 16 bits; for example, 0x00030064
		// gives 3 and 100. Its flag is true only when its byte reads 1.
		if ((mask & 32) != 0)
		{
			int count = buffer.readUnsignedByteSub128Checked((byte) -32);

			for (int effect = 0; effect < count; ++effect)
			{
				int effectId = Buffer2.readUnsignedByteNeg128Static(buffer, -833660429);
				int slot = Buffer2.readShortAdd1282Static(buffer, 1808170009);
				int packed = buffer.readMixedIntC((byte) 1);
				player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, Buffer2.readNegUnsignedByteStatic(buffer, -1353480015) == 1, 1476528617);
			}
		}

		// Extra bytes come from the high byte of chatInfo. Values 13 to 20 give 1 to 8 extra
		// bytes, and anything else gives none; for example, 0x0F05 has high byte 15 and so three
		// extra bytes.
		if ((mask & 4096) != 0)
		{
			int chatInfo = Buffer2.readUnsignedShortLittleStatic(buffer, -1519016485);
			int infoHigh = chatInfo >> 8;
			// Given this range, extraLength is 0 or between 1 and 8, so the ≤ 8 test below passes
			// whenever the value is positive.
			int extraLength = infoHigh >= 13 && infoHigh <= 20 ? infoHigh - 12 : 0;
			ChatType chatType = (ChatType) IdLookup.findById(ChatTypeList.chatTypes((byte) 79), buffer.readUnsignedByteSub128Checked((byte) -2));
			boolean flagged = Buffer2.readUnsignedByteNeg128Static(buffer, -1703256790) == 1;
			int length = buffer.readUnsignedByteSub128Checked((byte) -22);
			scratchBuffer.position = 0;
			buffer.readBytesReversedSub128Checked(scratchBuffer.data, 0, length, 1726036428);
			scratchBuffer.position = 0;
			// The text bytes are copied reversed into scratchBuffer, then decoded from position 0,
			// filtered and formatted before being stored.
			String text = TextFormatter.format(MathUtils.filter(TextCodec.decode(scratchBuffer, 1593979022), (byte) -53));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8)
			{
				extra = new byte[extraLength];

				for (int pos = 0; pos < extraLength; ++pos)
				{
					extra[pos] = Buffer2.readNegByteStatic(buffer, (byte) -53);
				}
			}

			player.setChatMessage(chatInfo, chatType, flagged, text, extra, -1044209059);
		}

		// Entries are counted by one byte. The value 32767 removes the entry type and reads
		// nothing more. Any other value reads an extra smart and a byte, plus one more byte when
		// the value is positive; for 0 the first byte is passed twice.
		if ((mask & 131072) != 0)
		{
			int count = Buffer2.readNegUnsignedByteStatic(buffer, -1612004748);
			if (count > 0)
			{
				for (int entry = 0; entry < count; ++entry)
				{
					int entryType = Buffer2.readSmartStatic(buffer, (short) 10580);
					int entryValue = Buffer2.readSmartStatic(buffer, (short) 23288);
					if (32767 != entryValue)
					{
						int entryExtra = Buffer2.readSmartStatic(buffer, (short) 20860);
						int byteValue = buffer.readUnsignedByte(-346779531);
						Player.updateEntry(player, entryType, entryValue, entryExtra, byteValue, entryValue > 0 ? Buffer2.readUnsignedByteNeg128Static(buffer, -1830769282) : byteValue, 1280731734);
					} else {
						Player.removeEntry(player, entryType, 2066731250);
					}
				}
			}
		}

		// The block is copied into its own array before decoding, so decodeFrom reads only those
		// length bytes and the main buffer moves on by length.
		if ((mask & 4) != 0)
		{
			int length = Buffer2.readNegUnsignedByteStatic(buffer, -1912656576);
			byte[] block = new byte[length];
			Buffer2 blockBuffer = new Buffer2(block);
			Buffer2.readBytesStatic(buffer, block, 0, length);
			Player.decodeFrom(player, blockBuffer, 1555374895);
		}

		// 65535 in either short means none and becomes -1.
		if (0 != (mask & 262144))
		{
			int first = Buffer2.readShortAdd128(buffer, -491609919);
			if (65535 == first)
			{
				first = -1;
			}

			int second = Buffer2.readShortAdd1282Static(buffer, 634982806);
			if (second == 65535)
			{
				second = -1;
			}

			player.setIdPair(first, second, Buffer2.readUnsignedByteNeg128Static(buffer, -296469634) != 0, -1763088579);
		}

		// decodeBlock gets a leading byte and the live buffer, so the size of this block is
		// decided by Player.decodeBlock.
		if ((mask & 64) != 0)
		{
			player.decodeBlock(buffer.readUnsignedByte(-346779531), buffer, 1771013292);
		}

		// Exactly three strings are read, one per slot of textBuffer.
		if (0 != (mask & 512))
		{
			for (int line = 0; line < 3; ++line)
			{
				textBuffer[line] = buffer.readStringChecked(1933602736);
			}

			player.setTextLines(textBuffer, (byte) 21);
		}

		// The looked-up type is set on the player at once and also queued as the pending
		// appearance.
		if (0 != (mask & 16384))
		{
			player.appearanceType = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(743332942), buffer.readByteSub128Checked((byte) -4));
			if (Integer.MAX_VALUE == marker)
			{
				pendingAppearances[index] = player.appearanceType;
			}
		}

		// This block comes after 16384, so when both bits are set its value replaces the one
		// queued there. Byte 127 selects AppearanceType.DEFAULT.
		if ((mask & 2048) != 0)
		{
			byte typeId = Buffer2.readNegByteStatic(buffer, (byte) -111);
			if (127 == typeId)
			{
				pendingAppearances[index] = AppearanceType.DEFAULT;
			}
			else
			{
				pendingAppearances[index] = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(1888426470), typeId);
			}
		}

		// Same effect shape as bit 32, except that the packed value is a big-endian int and there
		// is no flag byte; the flag is always false.
		if ((mask & 524288) != 0)
		{
			int count = Buffer2.readNegUnsignedByteStatic(buffer, -804141220);

			for (int effect = 0; effect < count; ++effect)
			{
				int effectId = buffer.readUnsignedByteSub128Checked((byte) -4);
				int slot = Buffer2.readShortAdd1282Static(buffer, -1437556953);
				int packed = Buffer2.readIntBigEndianStatic(buffer, -2100807916);
				player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, false, 2039636010);
			}
		}

		// Start and end are offsets from the current cycle. At cycle 1000, offsets 5 and 30 give
		// 1005 and 1030, and the cycle itself is passed too.
		if ((mask & 65536) != 0)
		{
			int start = 1612595797 * client.loopCycle + buffer.readShortSub128Checked((byte) 65);
			int end = 1612595797 * client.loopCycle + buffer.readShort2();
			byte first = buffer.readByteSub128Checked((byte) 10);
			byte second = buffer.readByteSub128Checked((byte) -93);
			boolean flag = Buffer2.readNegUnsignedByteStatic(buffer, -1216698306) != 0;
			player.setTimedOffsets(client.loopCycle * 1612595797, start, end, first, second, flag, (byte) 0);
		}

		// The count is one byte, and each entry is four smart values.
		if (0 != (mask & 1048576))
		{
			int count = buffer.readUnsignedByte(-346779531);
			if (count > 0)
			{
				for (int entry = 0; entry < count; ++entry)
				{
					player.addQuad(Buffer2.readSmartStatic(buffer, (short) 11096), Buffer2.readSmartStatic(buffer, (short) 3875), Buffer2.readSmartStatic(buffer, (short) 6155), Buffer2.readSmartStatic(buffer, (short) 30517), (byte) -124);
				}
			}
		}

		if ((mask & 32768) != 0)
		{
			player.applyTimedEffect(buffer.readByteNeg128Checked((byte) 17), buffer.readByteSub128Checked((byte) 73), buffer.readByteNeg128Checked((byte) 17), buffer.readByteNeg128Checked((byte) 17), Buffer2.readUnsignedShort2(buffer, -1303340196) + client.loopCycle * 1612595797, Buffer2.readUnsignedShort2(buffer, -985859801) + 1612595797 * client.loopCycle, Buffer2.readUnsignedShort2(buffer, -2052335553), -862037961);
			// Clearing pendingUpdate means applyPendingAppearances skips this player for this
			// message.
			pendingUpdate[index] = false;
		}

		// 65535 means none and becomes -1 before setIdWithDelay.
		if ((mask & 16) != 0)
		{
			int id = Buffer2.readUnsignedShort2(buffer, 149425794);
			if (65535 == id)
			{
				id = -1;
			}

			player.setIdWithDelay(id, buffer.readUnsignedByteSub128Checked((byte) -122), 962987352);
		}

		// The first two arguments are cycle-relative times, computed like those of the 65536
		// block.
		if ((mask & 1024) != 0)
		{
			player.setForcedMove(client.loopCycle * 1612595797 + Buffer2.readShortAdd128SignedStatic(buffer, (byte) 81), 1612595797 * client.loopCycle + buffer.readShort2(), Buffer2.readNegByteStatic(buffer, (byte) -41), buffer.readShortLittle((byte) 120), buffer.readByteNeg128Checked((byte) 17), (byte) buffer.readUnsignedByteSub128Checked((byte) -126), 2046930437);
		}

		// Second handling of bit 8: one byte read and dropped.
		if ((mask & 8) != 0)
		{
			Buffer2.readUnsignedByteNeg128Static(buffer, -806798542);
		}

		// Last block of the record; the following bytes belong to the next queued index.
		if ((mask & 1) != 0)
		{
			Player.setText(player, buffer.readStringChecked(-475935875), 1109176665);
		}

	}

	/**
	 * Bounds-checked lookup. Indices 0 to 2047 return the Player allocated in the constructor, and
	 * anything else returns null.
	 */
	public static Player playerAtStatic(PlayerSync sync, int index)
	{
		if (sync == null)
		{
			sync.findPlayer(index, index);
		}

		if (index >= 0 && index < sync.players.length)
		{
			return sync.players[index];
		}
		return null;
	}

	/**
	 * Detaches a voice from the Player named by its ownerIndex, read through -1315528093. A null
	 * voice does nothing.
	 */
	public static void removePlayerStatic(PlayerSync sync, Voice voice)
	{
		if (sync == null)
		{
			sync.applyPendingSlots();
			return;
		}

		if (voice != null)
		{
			sync.players[-1315528093 * voice.ownerIndex].removeVoice(voice, (byte) 4);
		}
	}

	/**
	 * Same behaviour as removePlayerStatic.
	 */
	public static void removePlayerStaticB(PlayerSync sync, Voice voice)
	{
		if (sync == null)
		{
			sync.applyPendingSlots();
			return;
		}

		if (voice != null)
		{
			sync.players[-1315528093 * voice.ownerIndex].removeVoice(voice, (byte) 4);
		}
	}

	/**
	 * Posts the despawn event, then detaches the voice from its owner. A null voice posts nothing
	 * and, with a guard below 344844140, simply returns.
	 */
	void removePlayerEntity(Voice voice, int guard)
	{
		onPlayerDespawned(voice);
		try
		{
			if (voice == null)
			{
				if(guard >= 344844140)
				{
					throw new IllegalStateException();
				}
				return;
			}
			else
			{
				players[-1315528093 * voice.ownerIndex].removeVoice(voice, (byte) 4);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.aq(" + ')');
		}
	}

	/**
	 * Sets activeCount to 0 and resets all 2048 players, index 0 included. otherCount and the
	 * deferred and removed queues are left as they are, so callers must rebuild the lists
	 * themselves. A guard of 2 throws.
	 */
	void resetAllPlayers(byte guard)
	{
		try
		{
			activeCount = 0;

			for (int index = 0; index < 2048; ++index)
			{
				if(guard == 2)
				{
					throw new IllegalStateException();
				}
				players[index].reset((byte) 2);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.ad(" + ')');
		}
	}

	/**
	 * Linear search of the active list that returns the slot or -1. The guard must be 1043668321,
	 * or the first slot throws.
	 */
	int findActiveIndex(int index, int guard)
	{
		try
		{
			for (int slot = 0; slot < activeCount * -2087374717; ++slot)
			{
				if(guard != 1043668321)
				{
					throw new IllegalStateException();
				}
				if (activeIndices[slot] == index)
				{
					if(guard != 1043668321)
					{
						throw new IllegalStateException();
					}
					return slot;
				}
			}

			return -1;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.ap(" + ')');
		}
	}

	/**
	 * Closes a sync. It clears SyncState.active, which enablePlayerSync set at the start of
	 * syncPlayers, and then calls refresh on each Voice of each active player.
	 */
	public void flushPlayerUpdates(LargeBuffer buf, int guard) {
		SyncState.active = false;

		// This walks the rebuilt active list, so players just removed or made non-active are not
		// refreshed.
		for (int idx = 0; idx < -2087374717 * activeCount; ++idx) {
			ArrayList voices = players[activeIndices[idx]].voices;

			for (int vIdx = 0; vIdx < voices.size(); ++vIdx) {
				((Voice) voices.get(vIdx)).refresh();
			}
		}

	}

	/**
	 * Same bounds-checked lookup as playerAtStatic.
	 */
	Player playerAt(int index)
	{
		return index >= 0 && index < players.length ? players[index] : null;
	}

	/**
	 * Form used by readRemovedPlayers; it decodes the same blocks in the same order as
	 * readExtendedInfo and wraps failures. Callers pass -774455835. Any other guard throws on most
	 * blocks, but in the 4096 flag, 262144, 512, 524288 and 65536 blocks it returns, which ends
	 * decoding in the middle of a record.
	 */
	void readExtendedInfoChecked(LargeBuffer buffer, int index, int mask, int guard)
	{
		try
		{
			Player player = players[index];
			int marker = Integer.MAX_VALUE;
			if ((mask & 8) != 0)
			{
				if(guard != -774455835)
				{
					throw new IllegalStateException();
				}
				player.prepareUpdate(-927351339);
			}

			if ((mask & 2) != 0)
			{
				if(guard != -774455835)
				{
					throw new IllegalStateException();
				}
				Buffer2.readShortAdd1282Static(buffer, 673858310);
				buffer.readUnsignedByte(-346779531);
				buffer.readUnsignedByteSub128Checked((byte) -83);
				int len = buffer.readUnsignedByteSub128Checked((byte) -56);
				scratchBuffer.position = 0;
				buffer.readBytesChecked(scratchBuffer.data, 0, len, (byte) 28);
				scratchBuffer.position = 0;
			}

			if ((mask & 32) != 0)
			{
				if(guard != -774455835)
				{
					throw new IllegalStateException();
				}
				int count = buffer.readUnsignedByteSub128Checked((byte) -6);

				for (int effect = 0; effect < count; ++effect)
				{
					if(guard != -774455835)
					{
						throw new IllegalStateException();
					}
					int effectId = Buffer2.readUnsignedByteNeg128Static(buffer, -726513862);
					int slot = Buffer2.readShortAdd1282Static(buffer, 358439582);
					int packed = buffer.readMixedIntC((byte) 1);
					boolean flag;
					if (Buffer2.readNegUnsignedByteStatic(buffer, -1872786517) == 1)
					{
						if(guard != -774455835)
						{
							throw new IllegalStateException();
						}
						flag = true;
					}
					else
					{
						flag = false;
					}
					player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, flag, 1590387661);
				}
			}

			if ((mask & 4096) != 0)
			{
				if(guard != -774455835)
				{
					throw new IllegalStateException();
				}
				int chatInfo = Buffer2.readUnsignedShortLittleStatic(buffer, -1252432806);
				int infoHigh = chatInfo >> 8;
				int extraLength = infoHigh >= 13 && infoHigh <= 20 ? infoHigh - 12 : 0;
				ChatType chatType = (ChatType) IdLookup.findById(ChatTypeList.chatTypes((byte) 63), buffer.readUnsignedByteSub128Checked((byte) -120));
				boolean flagged;
				if(Buffer2.readUnsignedByteNeg128Static(buffer, -670187189) == 1) {
					if(guard != -774455835) {
						return;
					}
					flagged = true;
				} else {
					flagged = false;
				}

				int length = buffer.readUnsignedByteSub128Checked((byte) -122);
				scratchBuffer.position = 0;
				buffer.readBytesReversedSub128Checked(scratchBuffer.data, 0, length, 2020962747);
				scratchBuffer.position = 0;
				String text = TextFormatter.format(MathUtils.filter(TextCodec.decode(scratchBuffer, 2085654973), (byte) -41));
				byte[] extra = null;
				// The extra bytes are read only for lengths 1 to 8, the same limits as the single
				// combined test in readExtendedInfo.
				if (extraLength > 0)
				{
					if(guard != -774455835)
					{
						throw new IllegalStateException();
					}
					if (extraLength <= 8)
					{
						extra = new byte[extraLength];

						for (int pos = 0; pos < extraLength; ++pos)
						{
							if(guard != -774455835)
							{
								throw new IllegalStateException();
							}
							extra[pos] = Buffer2.readNegByteStatic(buffer, (byte) -8);
						}
					}
				}

				player.setChatMessage(chatInfo, chatType, flagged, text, extra, -1905738312);
			}

			if((mask & 131072) != 0) {
				int count = Buffer2.readNegUnsignedByteStatic(buffer, -1389774437);
				if (count > 0) {
					if(guard != -774455835) {
						throw new IllegalStateException();
					}

					for (int entry = 0; entry < count; ++entry) {
						if(guard != -774455835) {
							throw new IllegalStateException();
						}
						int entryType = Buffer2.readSmartStatic(buffer, (short) 28054);
						int entryValue = Buffer2.readSmartStatic(buffer, (short) 17028);
						if (32767 != entryValue) {
							if(guard != -774455835) {
								throw new IllegalStateException();
							}
							int entryExtra = Buffer2.readSmartStatic(buffer, (short) 20431);
							int byteValue = buffer.readUnsignedByte(-346779531);
							int lastValue;
							// A positive entry value adds one more byte; otherwise the first byte
							// is passed for both.
							if (entryValue > 0) {
								if(guard != -774455835) {
									throw new IllegalStateException();
								}
								lastValue = Buffer2.readUnsignedByteNeg128Static(buffer, -278514219);
							} else {
								lastValue = byteValue;
							}
							Player.updateEntry(player, entryType, entryValue, entryExtra, byteValue, lastValue, 999731735);
						} else {
							Player.removeEntry(player, entryType, 1606248302);
						}
					}
				}
			}

			if ((mask & 4) != 0) {
				int length = Buffer2.readNegUnsignedByteStatic(buffer, -1555052299);
				byte[] block = new byte[length];
				Buffer2 blockBuffer = new Buffer2(block);
				Buffer2.readBytesStatic(buffer, block, 0, length);
				Player.decodeFrom(player, blockBuffer, 1555374895);

			}
			if(0 != (mask & 262144)) {
				if(guard != -774455835) {
					return;
				}
				int first = Buffer2.readShortAdd128(buffer, 1154591916);
				if (65535 == first) {
					if(guard != -774455835) {
						throw new IllegalStateException();
					}
					first = -1;
				}

				int second = Buffer2.readShortAdd1282Static(buffer, -453141936);
				if (second == 65535) {
					if(guard != -774455835) {
						throw new IllegalStateException();
					}
					second = -1;
				}

				boolean flag;
				if (Buffer2.readUnsignedByteNeg128Static(buffer, -201591331) != 0) {
					if(guard != -774455835) {
						throw new IllegalStateException();
					}
					flag = true;
				} else {
					flag = false;
				}

				player.setIdPair(first, second, flag, 883165830);
			}

			if((mask & 64) != 0) {
				if(guard != -774455835) {
					throw new IllegalStateException();
				}
				player.decodeBlock(buffer.readUnsignedByte(-346779531), buffer, -1133484209);
			}

			if(0 != (mask & 512)) {
				if(guard != -774455835) {
					return;
				}

				for (int line = 0; line < 3; ++line) {
					if(guard != -774455835) {
						return;
					}
					textBuffer[line] = buffer.readStringChecked(-781967000);
				}

				player.setTextLines(textBuffer, (byte) 28);
			}

			if(0 != (mask & 16384)) {
				player.appearanceType = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(1702371013), buffer.readByteSub128Checked((byte) 2));
				if (Integer.MAX_VALUE == marker) {
					if(guard != -774455835) {
						throw new IllegalStateException();
					}
					pendingAppearances[index] = player.appearanceType;
				}
			}

			if((mask & 2048) != 0) {
				if(guard != -774455835) {
					throw new IllegalStateException();
				}
				byte typeId = Buffer2.readNegByteStatic(buffer, (byte) -71);
				if (127 == typeId) {
					pendingAppearances[index] = AppearanceType.DEFAULT;
				} else {
					pendingAppearances[index] = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(1919172392), typeId);
				}
			}

			if((mask & 524288) != 0) {
				if(guard != -774455835) {
					return;
				}
				int count = Buffer2.readNegUnsignedByteStatic(buffer, -1337494162);

				for (int effect = 0; effect < count; ++effect) {
					if(guard != -774455835) {
						throw new IllegalStateException();
					}
					int effectId = buffer.readUnsignedByteSub128Checked((byte) -126);
					int slot = Buffer2.readShortAdd1282Static(buffer, 825001690);
					int packed = Buffer2.readIntBigEndianStatic(buffer, -2100807916);
					player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, false, 1963548899);
				}
			}

			if((mask & 65536) != 0) {
				if(guard != -774455835) {
					return;
				}
				int start = 1612595797 * client.loopCycle + buffer.readShortSub128Checked((byte) 104);
				int end = 1612595797 * client.loopCycle + buffer.readShort2();
				byte first = buffer.readByteSub128Checked((byte) 16);
				byte second = buffer.readByteSub128Checked((byte) -17);
				boolean flag;
				if(Buffer2.readNegUnsignedByteStatic(buffer, -1695361153) != 0) {
					if(guard != -774455835) {
						return;
					}
					flag = true;
				} else {
					flag = false;
				}

				player.setTimedOffsets(client.loopCycle * 1612595797, start, end, first, second, flag, (byte) 0);
			}

			if(0 != (mask & 1048576)) {
				if(guard != -774455835) {
					throw new IllegalStateException();
				}
				int count = buffer.readUnsignedByte(-346779531);
				if (count > 0) {
					if(guard != -774455835) {
						throw new IllegalStateException();
					}

					for (int entry = 0; entry < count; ++entry) {
						if(guard != -774455835) {
							throw new IllegalStateException();
						}
						player.addQuad(Buffer2.readSmartStatic(buffer, (short) 7893), Buffer2.readSmartStatic(buffer, (short) 31317), Buffer2.readSmartStatic(buffer, (short) 26972), Buffer2.readSmartStatic(buffer, (short) 8133), (byte) -27);
					}
				}
			}

			if((mask & 32768) != 0) {
				if(guard != -774455835) {
					throw new IllegalStateException();
				}
				player.applyTimedEffect(buffer.readByteNeg128Checked((byte) 17), buffer.readByteSub128Checked((byte) -17), buffer.readByteNeg128Checked((byte) 17), buffer.readByteNeg128Checked((byte) 17), Buffer2.readUnsignedShort2(buffer, -1094498700) + client.loopCycle * 1612595797, Buffer2.readUnsignedShort2(buffer, -741160589) + 1612595797 * client.loopCycle, Buffer2.readUnsignedShort2(buffer, -519129264), -1623075505);
				pendingUpdate[index] = false;
			}

			if((mask & 16) != 0) {
				if(guard != -774455835) {
					throw new IllegalStateException();
				}
				int id = Buffer2.readUnsignedShort2(buffer, -1990383383);
				if (65535 == id) {
					if(guard != -774455835) {
						throw new IllegalStateException();
					}
					id = -1;
				}

				player.setIdWithDelay(id, buffer.readUnsignedByteSub128Checked((byte) -123), 957188288);
			}

			if((mask & 1024) != 0) {
				if(guard != -774455835) {
					throw new IllegalStateException();
				}
				player.setForcedMove(client.loopCycle * 1612595797 + Buffer2.readShortAdd128SignedStatic(buffer, (byte) 49), 1612595797 * client.loopCycle + buffer.readShort2(), Buffer2.readNegByteStatic(buffer, (byte) -84), buffer.readShortLittle((byte) 29), buffer.readByteNeg128Checked((byte) 17), (byte) buffer.readUnsignedByteSub128Checked((byte) -43), 2132881070);
			}

			if((mask & 8) != 0) {
				Buffer2.readUnsignedByteNeg128Static(buffer, -1829031614);
			}

			if((mask & 1) != 0) {
				if(guard != -774455835) {
					throw new IllegalStateException();
				}
				Player.setText(player, buffer.readStringChecked(-448155793), -758505959);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.ay(" + ')');
		}
	}

	/**
	 * Same bounds-checked lookup as playerAt.
	 */
	Player playerAtIndex(int index) {
		return index >= 0 && index < players.length ? players[index] : null;
	}

	/**
	 * Static twin of readExtendedInfo that reaches scratchBuffer, textBuffer, pendingUpdate and
	 * pendingAppearances through sync; blocks and order are the same.
	 */
	public static void readExtendedInfoStatic(PlayerSync sync, LargeBuffer buffer, int index, int mask) {
		if (sync == null) {
			sync.readExtendedInfoLegacy(buffer, index, index);
		}

		Player player = sync.players[index];
		int marker = Integer.MAX_VALUE;
		if ((mask & 8) != 0) {
			player.prepareUpdate(-1871868670);
		}

		if ((mask & 2) != 0) {
			Buffer2.readShortAdd1282Static(buffer, 1507836287);
			buffer.readUnsignedByte(-346779531);
			buffer.readUnsignedByteSub128Checked((byte) -101);
			int len = buffer.readUnsignedByteSub128Checked((byte) -67);
			sync.scratchBuffer.position = 0;
			buffer.readBytesChecked(sync.scratchBuffer.data, 0, len, (byte) 96);
			sync.scratchBuffer.position = 0;
		}

		if ((mask & 32) != 0) {
			int count = buffer.readUnsignedByteSub128Checked((byte) -55);

			for (int effect = 0; effect < count; ++effect) {
				int effectId = Buffer2.readUnsignedByteNeg128Static(buffer, -445396719);
				int slot = Buffer2.readShortAdd1282Static(buffer, -1704471726);
				int packed = buffer.readMixedIntC((byte) 1);
				player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, Buffer2.readNegUnsignedByteStatic(buffer, -1480689588) == 1, 1618482567);
			}
		}

		if ((mask & 4096) != 0) {
			int chatInfo = Buffer2.readUnsignedShortLittleStatic(buffer, 1843894807);
			int infoHigh = chatInfo >> 8;
			int extraLength = infoHigh >= 13 && infoHigh <= 20 ? infoHigh - 12 : 0;
			ChatType chatType = (ChatType) IdLookup.findById(ChatTypeList.chatTypes((byte) 55), buffer.readUnsignedByteSub128Checked((byte) -111));
			boolean flagged = Buffer2.readUnsignedByteNeg128Static(buffer, -636962014) == 1;
			int length = buffer.readUnsignedByteSub128Checked((byte) -58);
			sync.scratchBuffer.position = 0;
			buffer.readBytesReversedSub128Checked(sync.scratchBuffer.data, 0, length, 1408281021);
			sync.scratchBuffer.position = 0;
			String text = TextFormatter.format(MathUtils.filter(TextCodec.decode(sync.scratchBuffer, -961480929), (byte) 32));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];

				for (int pos = 0; pos < extraLength; ++pos) {
					extra[pos] = Buffer2.readNegByteStatic(buffer, (byte) -28);
				}
			}

			player.setChatMessage(chatInfo, chatType, flagged, text, extra, -2065805758);
		}

		if ((mask & 131072) != 0) {
			int count = Buffer2.readNegUnsignedByteStatic(buffer, -1911460249);
			if (count > 0) {
				for (int entry = 0; entry < count; ++entry) {
					int entryType = Buffer2.readSmartStatic(buffer, (short) 8905);
					int entryValue = Buffer2.readSmartStatic(buffer, (short) 7022);
					if (32767 != entryValue) {
						int entryExtra = Buffer2.readSmartStatic(buffer, (short) 5594);
						int byteValue = buffer.readUnsignedByte(-346779531);
						Player.updateEntry(player, entryType, entryValue, entryExtra, byteValue, entryValue > 0 ? Buffer2.readUnsignedByteNeg128Static(buffer, -606102227) : byteValue, 1007185069);
					} else {
						Player.removeEntry(player, entryType, 1758065949);
					}
				}
			}
		}

		if ((mask & 4) != 0) {
			int length = Buffer2.readNegUnsignedByteStatic(buffer, -917316527);
			byte[] block = new byte[length];
			Buffer2 blockBuffer = new Buffer2(block);
			Buffer2.readBytesStatic(buffer, block, 0, length);
			Player.decodeFrom(player, blockBuffer, 1555374895);
		}

		if (0 != (mask & 262144)) {
			int first = Buffer2.readShortAdd128(buffer, 536431689);
			if (65535 == first) {
				first = -1;
			}

			int second = Buffer2.readShortAdd1282Static(buffer, 1457152750);
			if (second == 65535) {
				second = -1;
			}

			player.setIdPair(first, second, Buffer2.readUnsignedByteNeg128Static(buffer, -307644800) != 0, -1331067733);
		}

		if ((mask & 64) != 0) {
			player.decodeBlock(buffer.readUnsignedByte(-346779531), buffer, 1789220073);
		}

		if (0 != (mask & 512)) {
			for (int line = 0; line < 3; ++line) {
				sync.textBuffer[line] = buffer.readStringChecked(-311138017);
			}

			player.setTextLines(sync.textBuffer, (byte) -53);
		}

		if (0 != (mask & 16384)) {
			player.appearanceType = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(1337012375), buffer.readByteSub128Checked((byte) 77));
			if (Integer.MAX_VALUE == marker) {
				sync.pendingAppearances[index] = player.appearanceType;
			}
		}

		if ((mask & 2048) != 0) {
			byte typeId = Buffer2.readNegByteStatic(buffer, (byte) -21);
			if (127 == typeId) {
				sync.pendingAppearances[index] = AppearanceType.DEFAULT;
			} else {
				sync.pendingAppearances[index] = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(1141838931), typeId);
			}
		}

		if ((mask & 524288) != 0) {
			int count = Buffer2.readNegUnsignedByteStatic(buffer, -936570768);

			for (int effect = 0; effect < count; ++effect) {
				int effectId = buffer.readUnsignedByteSub128Checked((byte) -9);
				int slot = Buffer2.readShortAdd1282Static(buffer, -1284793398);
				int packed = Buffer2.readIntBigEndianStatic(buffer, -2100807916);
				player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, false, 1886027637);
			}
		}

		if ((mask & 65536) != 0) {
			int start = 1612595797 * client.loopCycle + buffer.readShortSub128Checked((byte) 32);
			int end = 1612595797 * client.loopCycle + buffer.readShort2();
			byte first = buffer.readByteSub128Checked((byte) 51);
			byte second = buffer.readByteSub128Checked((byte) -8);
			boolean flag = Buffer2.readNegUnsignedByteStatic(buffer, -1615672639) != 0;
			player.setTimedOffsets(client.loopCycle * 1612595797, start, end, first, second, flag, (byte) 0);
		}

		if (0 != (mask & 1048576)) {
			int count = buffer.readUnsignedByte(-346779531);
			if (count > 0) {
				for (int entry = 0; entry < count; ++entry) {
					player.addQuad(Buffer2.readSmartStatic(buffer, (short) 27533), Buffer2.readSmartStatic(buffer, (short) 21046), Buffer2.readSmartStatic(buffer, (short) 22638), Buffer2.readSmartStatic(buffer, (short) 15856), (byte) -8);
				}
			}
		}

		if ((mask & 32768) != 0) {
			player.applyTimedEffect(buffer.readByteNeg128Checked((byte) 17), buffer.readByteSub128Checked((byte) -66), buffer.readByteNeg128Checked((byte) 17), buffer.readByteNeg128Checked((byte) 17), Buffer2.readUnsignedShort2(buffer, -144981807) + client.loopCycle * 1612595797, Buffer2.readUnsignedShort2(buffer, -343794544) + 1612595797 * client.loopCycle, Buffer2.readUnsignedShort2(buffer, -1295133327), 1186923984);
			sync.pendingUpdate[index] = false;
		}

		if ((mask & 16) != 0) {
			int id = Buffer2.readUnsignedShort2(buffer, -404261945);
			if (65535 == id) {
				id = -1;
			}

			player.setIdWithDelay(id, buffer.readUnsignedByteSub128Checked((byte) -65), 2134049341);
		}

		if ((mask & 1024) != 0) {
			player.setForcedMove(client.loopCycle * 1612595797 + Buffer2.readShortAdd128SignedStatic(buffer, (byte) 40), 1612595797 * client.loopCycle + buffer.readShort2(), Buffer2.readNegByteStatic(buffer, (byte) -41), buffer.readShortLittle((byte) 21), buffer.readByteNeg128Checked((byte) 17), (byte) buffer.readUnsignedByteSub128Checked((byte) -115), -157342920);
		}

		if ((mask & 8) != 0) {
			Buffer2.readUnsignedByteNeg128Static(buffer, -655659425);
		}

		if ((mask & 1) != 0) {
			Player.setText(player, buffer.readStringChecked(2003671513), -374128546);
		}

	}

	/**
	 * Same full-snapshot read as initLocalPlayer, with no guards and no error wrapping.
	 */
	final void syncLocalPlayerSimple(LargeBuffer buffer) {
		this.resetAllPlayers((byte) 61);
		buffer.startBitAccess((byte) 25);
		int localIndex = client.localPlayerIndex * -2130951373;
		Player local = this.players[localIndex];
		int packed = buffer.readBits(30, 1113671095);
		local.setPackedCoords(-1, -387955630);
		Position.setFromPackedStatic(local.location, packed, (byte) 81);
		local.flags = 0;
		this.activeCount = 0;
		this.activeIndices[(this.activeCount += 1174445611) * -2087374717 - 1] = localIndex;
		this.otherCount = 0;

		for (int index = 1; index < 2048; ++index) {
			if (localIndex != index) {
				int region = buffer.readBits(18, -164466485);
				this.players[index].setPackedCoords(Position.pack(region >> 16, region >> 8 & 255, region & 255, 88003733), -387955630);
				this.otherIndices[(this.otherCount -= 1946918159) * -392147439 - 1] = index;
			}
		}

		buffer.endBitAccess(-2044633650);
	}

	/**
	 * Allocates every Player up front with its own index, so later code can index players without
	 * null checks.
	 */
	PlayerSync() {
		// All queues and buffers are allocated once here; the arrays of 2048 match the player
		// index range.
		this.scratchBuffer = new Buffer2(new byte[5000]);
		this.textBuffer = new String[3];
		this.otherIndices = new int[2048];
		this.deferredIndices = new int[2048];
		this.removedIndices = new int[2048];
		this.activeCount = 0;
		this.otherCount = 0;
		this.deferredCount = 0;
		this.removedCount = 0;

		// Index 0 gets a Player too, although the list rebuilds never list it.
		for (int index = 0; index < 2048; ++index) {
			this.players[index] = new Player(index);
		}

	}

	/**
	 * Same as resetAllPlayers without the guard or error wrapping: activeCount becomes 0 and all
	 * 2048 players are reset.
	 */
	public static void clearAllPlayersStatic(PlayerSync sync) {
		if (sync == null) {
			sync.clearDeferredStatic();
		}

		sync.activeCount = 0;

		for (int index = 0; index < 2048; ++index) {
			sync.players[index].reset((byte) 2);
		}

	}

	/**
	 * Runs the message steps of syncPlayers, from the bit read to the length check, but skips
	 * enablePlayerSync and flushPlayerUpdates, so SyncState.active and the voices are not touched.
	 */
	final void readPlayerFlagsPassA(LargeBuffer buffer, int expected) {
		int start = 702114061 * buffer.position;
		this.removedCount = 0;
		readPlayerSyncStatic(this, buffer, 448842070);
		this.removeAllPlayers((byte) 13);
		updateAllViewers(this, 641325203);
		this.readRemovedPlayers(buffer, -1802336965);
		this.applyPendingAppearances(-2027326321);
		// The position is read through 702114061 at both ends, so the difference is the bytes
		// consumed. Starting at 100 with expected 40, the read must end at 140.
		if (702114061 * buffer.position - start != expected) {
			throw new RuntimeException(832602734 * buffer.position - start + " " + expected);
		}
	}

	/**
	 * Returns the length of unit.chunks. A null unit or a null chunks array throws
	 * NullPointerException.
	 */
	public static int getChunkLength(Unit unit)
	{
		return unit.chunks.length;
	}

	/**
	 * Returns null for a negative index whatever the guard. For a non-negative index the guard
	 * must be below -88827727, or the call throws before the bounds check.
	 */
	Player findPlayer(int index, int guard) {
		try {
			if (index >= 0) {
				if (guard >= -88827727) {
					throw new IllegalStateException();
				}
				if (index < this.players.length) {
					return this.players[index];
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "df.az(" + ')');
		}
	}

	/**
	 * Guard-free copy of readPlayerSync: the same four passes, the same boundary checks and the
	 * same rebuild.
	 */
	void readPlayerFlagsPassB(LargeBuffer buffer) {
		this.deferredCount = 0;
		int skip = 0;
		buffer.startBitAccess((byte) 124);

		int slot;
		int index;
		for (slot = 0; slot < -2087374717 * this.activeCount; ++slot) {
			index = this.activeIndices[slot];
			if (0 == (this.players[index].flags & 1)) {
				if (skip > 0) {
					--skip;
					this.players[index].flags |= 2;
				} else if (0 == buffer.readBits(1, 1303445017)) {
					skip = this.readSkipCount(buffer, 1139867796);
					this.players[index].flags |= 2;
				} else {
					this.readPlayerSlot(buffer, index, (byte) -46);
				}
			}
		}

		buffer.endBitAccess(-2041514663);
		if (0 != skip) {
			throw new RuntimeException();
		} else {
			buffer.startBitAccess((byte) 84);

			for (slot = 0; slot < this.activeCount * -2087374717; ++slot) {
				index = this.activeIndices[slot];
				if (0 != (this.players[index].flags & 1)) {
					if (skip > 0) {
						--skip;
						this.players[index].flags |= 2;
					} else if (0 == buffer.readBits(1, 687097639)) {
						skip = this.readSkipCount(buffer, -1803878521);
						this.players[index].flags |= 2;
					} else {
						this.readPlayerSlot(buffer, index, (byte) -68);
					}
				}
			}

			buffer.endBitAccess(-2098706057);
			if (0 != skip) {
				throw new RuntimeException();
			} else {
				buffer.startBitAccess((byte) 100);

				for (slot = 0; slot < -392147439 * this.otherCount; ++slot) {
					index = this.otherIndices[slot];
					if ((this.players[index].flags & 1) != 0) {
						if (skip > 0) {
							--skip;
							this.players[index].flags |= 2;
						} else if (0 == buffer.readBits(1, 1023345228)) {
							skip = this.readSkipCount(buffer, 197963512);
							this.players[index].flags |= 2;
						} else if (this.readPlayerMovement(buffer, index, (byte) -31)) {
							this.players[index].flags |= 2;
						}
					}
				}

				buffer.endBitAccess(-2084469240);
				if (0 != skip) {
					throw new RuntimeException();
				} else {
					buffer.startBitAccess((byte) 74);

					for (slot = 0; slot < -392147439 * this.otherCount; ++slot) {
						index = this.otherIndices[slot];
						if ((this.players[index].flags & 1) == 0) {
							if (skip > 0) {
								--skip;
								this.players[index].flags |= 2;
							} else if (0 == buffer.readBits(1, 1078779395)) {
								skip = this.readSkipCount(buffer, 1359451656);
								this.players[index].flags |= 2;
							} else if (this.readPlayerMovement(buffer, index, (byte) -34)) {
								this.players[index].flags |= 2;
							}
						}
					}

					buffer.endBitAccess(-1997811777);
					if (skip != 0) {
						throw new RuntimeException();
					} else {
						this.activeCount = 0;
						this.otherCount = 0;

						for (slot = 1; slot < 2048; ++slot) {
							this.players[slot].flags >>= 1;
							if (this.players[slot].isActive((byte) 63)) {
								this.activeIndices[(this.activeCount += 1174445611) * -2087374717 - 1] = slot;
							} else {
								this.otherIndices[(this.otherCount -= 1946918159) * -392147439 - 1] = slot;
							}
						}

					}
				}
			}
		}
	}

	/**
	 * Another guard-free copy of readPlayerSync with identical passes and rebuild.
	 */
	void readPlayerFlagsPassC(LargeBuffer buffer) {
		this.deferredCount = 0;
		int skip = 0;
		buffer.startBitAccess((byte) 11);

		int slot;
		int index;
		for (slot = 0; slot < -2087374717 * this.activeCount; ++slot) {
			index = this.activeIndices[slot];
			if (0 == (this.players[index].flags & 1)) {
				if (skip > 0) {
					--skip;
					this.players[index].flags |= 2;
				} else if (0 == buffer.readBits(1, -696129177)) {
					skip = this.readSkipCount(buffer, -1784132642);
					this.players[index].flags |= 2;
				} else {
					this.readPlayerSlot(buffer, index, (byte) -16);
				}
			}
		}

		buffer.endBitAccess(-2073075344);
		if (0 != skip) {
			throw new RuntimeException();
		} else {
			buffer.startBitAccess((byte) 44);

			for (slot = 0; slot < this.activeCount * -2087374717; ++slot) {
				index = this.activeIndices[slot];
				if (0 != (this.players[index].flags & 1)) {
					if (skip > 0) {
						--skip;
						this.players[index].flags |= 2;
					} else if (0 == buffer.readBits(1, 1726458331)) {
						skip = this.readSkipCount(buffer, -1609364863);
						this.players[index].flags |= 2;
					} else {
						this.readPlayerSlot(buffer, index, (byte) -63);
					}
				}
			}

			buffer.endBitAccess(-2014856266);
			if (0 != skip) {
				throw new RuntimeException();
			} else {
				buffer.startBitAccess((byte) 56);

				for (slot = 0; slot < -392147439 * this.otherCount; ++slot) {
					index = this.otherIndices[slot];
					if ((this.players[index].flags & 1) != 0) {
						if (skip > 0) {
							--skip;
							this.players[index].flags |= 2;
						} else if (0 == buffer.readBits(1, 1267311306)) {
							skip = this.readSkipCount(buffer, -1180137408);
							this.players[index].flags |= 2;
						} else if (this.readPlayerMovement(buffer, index, (byte) -119)) {
							this.players[index].flags |= 2;
						}
					}
				}

				buffer.endBitAccess(-2049945442);
				if (0 != skip) {
					throw new RuntimeException();
				} else {
					buffer.startBitAccess((byte) 7);

					for (slot = 0; slot < -392147439 * this.otherCount; ++slot) {
						index = this.otherIndices[slot];
						if ((this.players[index].flags & 1) == 0) {
							if (skip > 0) {
								--skip;
								this.players[index].flags |= 2;
							} else if (0 == buffer.readBits(1, 1322352265)) {
								skip = this.readSkipCount(buffer, -905868316);
								this.players[index].flags |= 2;
							} else if (this.readPlayerMovement(buffer, index, (byte) -73)) {
								this.players[index].flags |= 2;
							}
						}
					}

					buffer.endBitAccess(-2105646061);
					if (skip != 0) {
						throw new RuntimeException();
					} else {
						this.activeCount = 0;
						this.otherCount = 0;

						for (slot = 1; slot < 2048; ++slot) {
							this.players[slot].flags >>= 1;
							if (this.players[slot].isActive((byte) 26)) {
								this.activeIndices[(this.activeCount += 1174445611) * -2087374717 - 1] = slot;
							} else {
								this.otherIndices[(this.otherCount -= 1946918159) * -392147439 - 1] = slot;
							}
						}

					}
				}
			}
		}
	}

	/**
	 * Same as updateAllViewers without the guard limit or error wrapping: id reset, then every
	 * context updated.
	 */
	void flushAllViewers() {
		client.contextId = 0;

		for (Context2 context : (Iterable<Context2>) World.current.contexts) {
			updateViewerPlayers(context, -545217909);
		}

	}

	/**
	 * Guard-free copy of readPlayerMovement, with the same four record types and the same return
	 * values.
	 */
	boolean readPlayerUpdate(LargeBuffer buffer, int index) {
		Player player = this.players[index];
		int type;
		if (0 == (type = buffer.readBits(2, -593790965))) {
			if (buffer.readBits(1, 309772517) != 0) {
				this.readPlayerMovement(buffer, index, (byte) -119);
			}

			int coordX = buffer.readBits(13, 1553307871);
			int coordY = buffer.readBits(13, -636824328);
			boolean hasUpdate = buffer.readBits(1, 1450494940) == 1;
			if (hasUpdate) {
				this.removedIndices[(this.removedCount -= 2126160331) * -764574691 - 1] = index;
			}

			if (player.isActive((byte) 74)) {
				throw new RuntimeException();
			} else {
				player.setCoords(coordX, coordY, -906892659);
				this.pendingUpdate[index] = false;
				return true;
			}
		} else if (1 == type) {
			int planeDelta = buffer.readBits(2, 359155538);
			int packed = -157772533 * player.packedCoords;
			int plane = Position.planeOf(packed, -1577580188) + planeDelta & 3;
			player.setPlane(plane, -937611613);
			player.packedCoords = ((plane << 28) + (packed & 268435455)) * 1621593763;
			return false;
		} else if (2 == type) {
			int step = buffer.readBits(5, 240078741);
			int stepPlane = step >> 3;
			int direction = step & 7;
			int current = -157772533 * player.packedCoords;
			int newPlane = Position.planeOf(current, -1152951012) + stepPlane & 3;
			int regionX = current >> 14 & 255;
			int regionY = current & 255;
			if (direction == 0) {
				--regionX;
				--regionY;
			}

			if (1 == direction) {
				--regionY;
			}

			if (2 == direction) {
				++regionX;
				--regionY;
			}

			if (direction == 3) {
				--regionX;
			}

			if (4 == direction) {
				++regionX;
			}

			if (5 == direction) {
				--regionX;
				++regionY;
			}

			if (6 == direction) {
				++regionY;
			}

			if (direction == 7) {
				++regionX;
				++regionY;
			}

			player.setPlane(newPlane, -937611613);
			player.packedCoords = Position.pack(newPlane, regionX, regionY, 593708063) * 1621593763;
			return false;
		} else {
			int region = buffer.readBits(18, 16412291);
			int deltaPlane = region >> 16;
			int deltaX = region >> 8 & 255;
			int deltaY = region & 255;
			int old = player.packedCoords * -157772533;
			int oldPlane = Position.planeOf(old, -941387241);
			player.setPlane(deltaPlane + oldPlane & 3, -937611613);
			int targetX = Position.xOfChecked(old, (byte) -13) + deltaX & 255;
			int targetY = Position.lowYOf(old, -560268380) + deltaY & 255;
			player.packedCoords = Position.pack(player.getPlane(-1351382173), targetX, targetY, 1180221338) * 1621593763;
			return false;
		}
	}

	/**
	 * Four-pass bit read used by the sync entry points, matching readPlayerSync. Every caller
	 * passes guard 448842070. Another value throws, or in some branches returns while the buffer
	 * is still in bit mode.
	 */
	public static void readPlayerSyncStatic(PlayerSync sync, LargeBuffer buffer, int guard) {
		if (sync == null) {
			sync.syncPlayersFromStream(buffer, guard);
		} else {
			try {
				sync.deferredCount = 0;
				int skip = 0;
				buffer.startBitAccess((byte) 39);

				int slot;
				int index;
				// Passes run in the same order as in readPlayerSync: active with bit 1 clear,
				// active with bit 1 set, other with bit 1 set, then other with bit 1 clear.
				for (slot = 0; slot < -2087374717 * sync.activeCount; ++slot) {
					if(guard != 448842070) {
						throw new IllegalStateException();
					}
					index = sync.activeIndices[slot];
					if (0 == (sync.players[index].flags & 1)) {
						if(guard != 448842070) {
							throw new IllegalStateException();
						}

						if (skip > 0) {
							if(guard != 448842070) {
								return;
							}
							--skip;
							sync.players[index].flags |= 2;
						} else if (0 == buffer.readBits(1, -925340340)) {
							if(guard != 448842070) {
								throw new IllegalStateException();
							}
							skip = sync.readSkipCount(buffer, 1772059587);
							sync.players[index].flags |= 2;
						} else {
							sync.readPlayerSlot(buffer, index, (byte) -39);
						}
					}
				}

				buffer.endBitAccess(-2113762511);
				if (0 != skip) {
					throw new RuntimeException();
				}

				buffer.startBitAccess((byte) 110);

				for (slot = 0; slot < sync.activeCount * -2087374717; ++slot) {
					index = sync.activeIndices[slot];
					if (0 != (sync.players[index].flags & 1)) {
						if(guard != 448842070) {
							throw new IllegalStateException();
						}
						if (skip > 0) {
							--skip;
							sync.players[index].flags |= 2;
						} else if (0 == buffer.readBits(1, 802148163)) {
							if(guard != 448842070) {
								throw new IllegalStateException();
							}
							skip = sync.readSkipCount(buffer, -1318362133);
							sync.players[index].flags |= 2;
						} else {
							sync.readPlayerSlot(buffer, index, (byte) -75);
						}
					}
				}

				buffer.endBitAccess(-2086296611);
				if (0 != skip) {
					if(guard != 448842070) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}

				buffer.startBitAccess((byte) 71);


				for (slot = 0; slot < -392147439 * sync.otherCount; ++slot) {
					index = sync.otherIndices[slot];
					if ((sync.players[index].flags & 1) != 0) {
						if(guard != 448842070) {
							throw new IllegalStateException();
						}
						if (skip > 0) {
							if(guard != 448842070) {
								throw new IllegalStateException();
							}
							--skip;
							sync.players[index].flags |= 2;
						} else if (0 == buffer.readBits(1, 1159021329)) {
							skip = sync.readSkipCount(buffer, 1488259100);
							sync.players[index].flags |= 2;
						} else if (sync.readPlayerMovement(buffer, index, (byte) -38)) {
							if(guard != 448842070) {
								return;
							}
							sync.players[index].flags |= 2;
						}
					}
				}

				buffer.endBitAccess(-2019821228);
				if (0 != skip) {
					if(guard != 448842070) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}

				buffer.startBitAccess((byte) 70);

				for (slot = 0; slot < -392147439 * sync.otherCount; ++slot) {
					if(guard != 448842070) {
						throw new IllegalStateException();
					}
					index = sync.otherIndices[slot];
					if ((sync.players[index].flags & 1) == 0) {
						if(guard != 448842070) {
							throw new IllegalStateException();
						}
						if (skip > 0) {
							if(guard != 448842070) {
								return;
							}
							--skip;
							sync.players[index].flags |= 2;
						} else if (0 == buffer.readBits(1, 136234705)) {
							if(guard != 448842070) {
								return;
							}
							skip = sync.readSkipCount(buffer, 324541005);
							sync.players[index].flags |= 2;
						} else if (sync.readPlayerMovement(buffer, index, (byte) -93)) {
							if(guard != 448842070) {
								return;
							}
							sync.players[index].flags |= 2;
						}
					}
				}

				buffer.endBitAccess(-2076587269);
				if (skip != 0) {
					if(guard != 448842070) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				} else {
					sync.activeCount = 0;
					sync.otherCount = 0;

					// The rebuild is the last step; it runs only when all four passes ended with
					// no run left over.
					for (slot = 1; slot < 2048; ++slot) {
						if(guard != 448842070) {
							throw new IllegalStateException();
						}
						sync.players[slot].flags >>= 1;
						if (sync.players[slot].isActive((byte) 11)) {
							if(guard != 448842070) {
								throw new IllegalStateException();
							}
							sync.activeIndices[(sync.activeCount += 1174445611) * -2087374717 - 1] = slot;
						} else {
							sync.otherIndices[(sync.otherCount -= 1946918159) * -392147439 - 1] = slot;
						}
					}

				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "df.ab(" + ')');
			}
		}
	}

	/**
	 * Same teardown as removeAllPlayers without the guard: each deferred index loses its voices in
	 * every context, then is cleared.
	 */
	void clearDeferredStatic() {
		for (int slot = 0; slot < -117780849 * this.deferredCount; ++slot) {
			int index = this.deferredIndices[slot];
			Player player = this.players[index];

			for (Context2 context : (Iterable<Context2>) World.current.contexts) {
				Voice voice = (Voice) context.voiceTable.get(index);
				if (null != voice) {
					player.removeVoice(voice, (byte) 4);
					voice.unregister();
				}
			}

			player.clear((byte) 1);
		}

	}

	/**
	 * Marks a sync as in progress; flushPlayerUpdates clears the flag when syncPlayers completes.
	 */
	public void enablePlayerSync(LargeBuffer buf, int guard) {
		SyncState.active = true;
	}

	/**
	 * Same teardown as removeAllPlayers without the guard or error wrapping.
	 */
	void clearDeferred()
	{
		for (int slot = 0; slot < -117780849 * deferredCount; ++slot)
		{
			int index = deferredIndices[slot];
			Player player = players[index];

			for (final Context2 context : (Iterable<Context2>) World.current.contexts)
			{
				Voice voice = (Voice) context.voiceTable.get(index);
				if (null != voice)
				{
					player.removeVoice(voice, (byte) 4);
					voice.unregister();
				}
			}

			player.clear((byte) 1);
		}

	}

	/**
	 * Decodes one active player's record after its 1 bit in a pass. First comes an update bit,
	 * which queues the index for the info read, then a 2-bit type. Type 0 removes the player, or
	 * only keeps the info request when the update bit is set. Types 1 and 2 move the location one
	 * or two units, and type 3 adds a compact or a full offset. Moves set pendingUpdate and queue
	 * the current appearanceType.
	 */
	void readPlayerSlot(LargeBuffer buffer, int index, byte guard)
	{
		try
		{
			boolean hasUpdate;
			// With a guard of 6 or higher, a 1 bit returns with only one bit read. The pass loops
			// pass negative values.
			if (buffer.readBits(1, -998577547) == 1)
			{
				if(guard >= 6)
				{
					return;
				}
				hasUpdate = true;
			} else {
				hasUpdate = false;
			}

			if (hasUpdate)
			{
				if(guard >= 6)
				{
					throw new IllegalStateException();
				}
				removedIndices[(removedCount -= 2126160331) * -764574691 - 1] = index;
			}

			int type = buffer.readBits(2, 328478500);
			Player player = players[index];
			int direction;
			if (type == 0)
			{
				// Type 0 with the update bit keeps the player; its queued appearance is dropped
				// and only the info read follows.
				if (hasUpdate)
				{
					if(guard >= 6)
					{
						return;
					}
					pendingUpdate[index] = false;
					return;
				}

				// The local player can never be removed, so such a record throws.
				if (-2130951373 * client.localPlayerIndex == index)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}

				// Detach runs before the optional movement record, which re-reads the player
				// through players[index].
				Player.detach(player, -549909894);
				if (buffer.readBits(1, -748527848) != 0)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					this.readPlayerMovement(buffer, index, (byte) -127);
				}

				// Queued so removeAllPlayers clears the Player once its voices are gone.
				deferredIndices[(deferredCount += 535859311) * -117780849 - 1] = index;
			} else if (type == 1) {
				if(guard >= 6)
				{
					throw new IllegalStateException();
				}
				// 3-bit direction with the same table as readPlayerMovement: 0 (−1,−1), 1 (0,−1),
				// 2 (+1,−1), 3 (−1,0), 4 (+1,0), 5 (−1,+1), 6 (0,+1), 7 (+1,+1).
				direction = buffer.readBits(3, 779393692);
				Position location = player.location;
				if (0 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					// The 12-bit branch below multiplies deltaX by −1705956773. Subtracting that
					// factor therefore moves x down one unit, and subtracting its negation moves x
					// up one. The same holds for y with −1950125731.
					location.x -= -1705956773;
					location.y -= -1950125731;
				}
				else if (1 == direction)
				{
					location.y -= -1950125731;
				}
				else if (direction == 2)
				{
					location.x -= 1705956773;
					location.y -= -1950125731;
				}
				else if (3 == direction)
				{
					if(guard >= 6)
					{
						return;
					}
					location.x -= -1705956773;
				}
				else if (direction == 4)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.x -= 1705956773;
				}
				else if (5 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.x -= -1705956773;
					location.y -= 1950125731;
				}
				else if (6 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.y -= 1950125731;
				}
				else if (7 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.x -= 1705956773;
					location.y -= 1950125731;
				}

				// The move is recorded and the current appearanceType queued. The info blocks read
				// later may still replace the queued value before applyPendingAppearances runs.
				pendingUpdate[index] = true;
				pendingAppearances[index] = player.appearanceType;
			} else if (type == 2) {
				if(guard >= 6)
				{
					throw new IllegalStateException();
				}
				// 4-bit direction over the 16 squares two units out. 0 (−2,−2), 1 (−1,−2), 2
				// (0,−2), 3 (+1,−2), 4 (+2,−2), 5 (−2,−1), 6 (+2,−1), 7 (−2,0), 8 (+2,0), 9
				// (−2,+1), 10 (+2,+1), 11 (−2,+2), 12 (−1,+2), 13 (0,+2), 14 (+1,+2), 15 (+2,+2).
				direction = buffer.readBits(4, 173498494);
				Position location = player.location;
				if (0 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					// Modulo 2^32, 883053750 and 394715834 equal twice the per-unit x and y
					// factors, so these lines move two units.
					location.x -= 883053750;
					location.y -= 394715834;
				}
				else if (1 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.x -= -1705956773;
					location.y -= 394715834;
				}
				else if (direction == 2)
				{
					if(guard >= 6)
					{
						return;
					}
					location.y -= 394715834;
				}
				else if (3 == direction)
				{
					location.x -= 1705956773;
					location.y -= 394715834;
				}
				else if (4 == direction)
				{
					location.x += 883053750;
					location.y -= 394715834;
				}
				else if (5 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.x -= 883053750;
					location.y -= -1950125731;
				}
				else if (6 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.x += 883053750;
					location.y -= -1950125731;
				}
				else if (7 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.x -= 883053750;
				}
				else if (direction == 8)
				{
					location.x += 883053750;
				}
				else if (9 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.x -= 883053750;
					location.y -= 1950125731;
				}
				else if (10 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.x += 883053750;
					location.y -= 1950125731;
				}
				else if (direction == 11)
				{
					if(guard >= 6)
					{
						return;
					}
					location.x -= 883053750;
					location.y += 394715834;
				}
				else if (12 == direction)
				{
					location.x -= -1705956773;
					location.y += 394715834;
				}
				else if (13 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.y += 394715834;
				}
				else if (14 == direction)
				{
					if(guard >= 6)
					{
						throw new IllegalStateException();
					}
					location.x -= 1705956773;
					location.y += 394715834;
				}
				else if (direction == 15)
				{
					location.x += 883053750;
					location.y += 394715834;
				}

				pendingUpdate[index] = true;
				pendingAppearances[index] = player.appearanceType;
			} else {
				// Type 3: a 0 bit selects the compact 12-bit offset and a 1 bit the full 30-bit
				// one.
				if (buffer.readBits(1, 1344124283) == 0)
				{
					if(guard >= 6)
					{
						return;
					}
					int delta = buffer.readBits(12, -234384970);
					// Bits 10–11 hold the plane delta, bits 5–9 x and bits 0–4 y. Values above 15
					// subtract 32, giving −16 to 15. For example, 1571 gives plane delta 1, x 17 −
					// 32 = −15 and y 3.
					int planeDelta = delta >> 10;
					int deltaX = delta >> 5 & 31;
					if (deltaX > 15)
					{
						deltaX -= 32;
					}

					int deltaY = delta & 31;
					if (deltaY > 15)
					{
						if(guard >= 6)
						{
							throw new IllegalStateException();
						}
						deltaY -= 32;
					}
					Position location = player.location;
					// The plane is read through -210579119, wrapped modulo 4 with the delta, and
					// stored back through -1004595279.
					location.plane = (byte) (planeDelta + location.plane * -210579119 & 3) * -1004595279;
					location.x += deltaX * -1705956773;
					location.y += deltaY * -1950125731;
					pendingUpdate[index] = true;
					pendingAppearances[index] = player.appearanceType;
				}
				else
				{
					// planeOf, xOfChecked and lowYOf split the 30-bit value into a plane delta and
					// two axis deltas.
					int packed = buffer.readBits(30, 1513831361);
					int planeDelta = Position.planeOf(packed, -1678294639);
					int deltaX = Position.xOfChecked(packed, (byte) -79);
					int deltaY = Position.lowYOf(packed, -560268380);
					Position location = player.location;
					location.plane = -1004595279 * (byte) (-210579119 * location.plane + planeDelta & 3);
					// x and y wrap at 16384 through the & 16383: x 16380 plus 10 gives 6.
					location.x = -1705956773 * (1870919123 * location.x + deltaX & 16383);
					location.y = -1950125731 * (location.y * 819227381 + deltaY & 16383);
					pendingUpdate[index] = true;
					pendingAppearances[index] = player.appearanceType;
				}

			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.as(" + ')');
		}
	}

	/**
	 * Same as updateAllViewers without the guard limit: id reset, then every context updated.
	 */
	void updateAllViewersB()
	{
		client.contextId = 0;

		for (final Context2 context : (Iterable<Context2>) World.current.contexts)
		{
			updateViewerPlayers(context, -545217909);
		}

	}

	/**
	 * Identical to updateAllViewersB.
	 */
	void updateAllViewersC()
	{
		client.contextId = 0;

		for (final Context2 context : (Iterable<Context2>) World.current.contexts)
		{
			updateViewerPlayers(context, -545217909);
		}

	}

	/**
	 * Same visibility sync as refreshViewer for a single context, written as an instance method.
	 */
	void updateViewerA(Context2 context)
	{
		for (int slot = 0; slot < -2087374717 * activeCount; ++slot)
		{
			int index = activeIndices[slot];
			Player player = players[index];
			Position location = player.location;
			Voice voice = (Voice) context.voiceTable.get(index);

			int visible;
			if (location.x * 1870919123 > -1444178379 * context.originX && 819227381 * location.y > context.originY * -351145363 && (location.x * 1870919123 < context.originX * -1444178379 + context.width * 1296729483 && location.y * 819227381 < -351145363 * context.originY + context.height * -1269171107))
			{
				visible = 1;
			} else {
				visible = 0;
			}

			if (-2130951373 * client.localPlayerIndex == index && (visible != 0 && 1930276999 * context.contextId != 0))
			{
				client.contextId = context.contextId * 1538034569;
			}

			if (visible != 0 && voice == null) {
				Voice created = player.createVoice(index, context, 844956059);
				player.addVoice(created, -2147116812);
				context.voiceTable.put(created, index);
			} else if (visible == 0 && voice != null) {
				player.removeVoice(voice, (byte) 4);
				voice.unregister();
			}
		}

	}

	/**
	 * Same selector scheme as readSkipCount: 0 gives 0, and selectors 1, 2 and 3 read 5, 8 or 11
	 * bits.
	 */
	int readPackedCount(LargeBuffer buffer) {
		int type;
		int count;
		if (0 == (type = buffer.readBits(2, 1090199453))) {
			count = 0;
		} else if (1 == type) {
			count = buffer.readBits(5, 842667183);
		} else if (type == 2) {
			count = buffer.readBits(8, 1302897533);
		} else {
			count = buffer.readBits(11, 1501356260);
		}

		return count;
	}

	/**
	 * Same single-context visibility sync as refreshViewer.
	 */
	void updateViewerB(Context2 context) {
		for (int slot = 0; slot < -2087374717 * this.activeCount; ++slot) {
			int index = this.activeIndices[slot];
			Player player = this.players[index];
			Position location = player.location;
			Voice voice = (Voice) context.voiceTable.get(index);

			int visible;
			if (location.x * 1870919123 > -1444178379 * context.originX && 819227381 * location.y > context.originY * -351145363 && (location.x * 1870919123 < context.originX * -1444178379 + context.width * 1296729483 && location.y * 819227381 < -351145363 * context.originY + context.height * -1269171107)) {
				visible = 1;
			} else {
				visible = 0;
			}

			if (-2130951373 * client.localPlayerIndex == index && (visible != 0 && 2140889407 * context.contextId != 0)) {
				client.contextId = context.contextId * 1538034569;
			}

			if (visible != 0 && voice == null) {
				Voice created = player.createVoice(index, context, 844956059);
				player.addVoice(created, -2142518613);
				context.voiceTable.put(created, index);
			} else if (visible == 0 && voice != null) {
				player.removeVoice(voice, (byte) 4);
				voice.unregister();
			}
		}

	}

	/**
	 * Same single-context visibility sync as refreshViewer.
	 */
	void updateViewerC(Context2 context) {
		for (int slot = 0; slot < -2087374717 * this.activeCount; ++slot) {
			int index = this.activeIndices[slot];
			Player player = this.players[index];
			Position location = player.location;
			Voice voice = (Voice) context.voiceTable.get(index);

			int visible;
			if (location.x * 1870919123 > -1444178379 * context.originX && 819227381 * location.y > context.originY * -351145363 && location.x * 1870919123 < context.originX * -1444178379 + context.width * 1296729483 && location.y * 819227381 < -351145363 * context.originY + context.height * -1269171107) {
				visible = 1;
			} else {
				visible = 0;
			}

			if (-2130951373 * client.localPlayerIndex == index && visible != 0 && 2140889407 * context.contextId != 0) {
				client.contextId = context.contextId * 1538034569;
			}

			if (visible != 0 && voice == null) {
				Voice created = player.createVoice(index, context, 844956059);
				player.addVoice(created, -2138571799);
				context.voiceTable.put(created, index);
			} else if (visible == 0 && voice != null) {
				player.removeVoice(voice, (byte) 4);
				voice.unregister();
			}
		}

	}

	/**
	 * Same as applyPendingAppearances without the guard: each active player with pendingUpdate set
	 * gets its queued appearance once.
	 */
	void applyPendingSlots() {
		for (int slot = 0; slot < this.activeCount * -2087374717; ++slot) {
			int index = this.activeIndices[slot];
			if (this.pendingUpdate[index]) {
				this.players[index].applyAppearance(this.pendingAppearances[index], (byte) -69);
				this.pendingUpdate[index] = false;
			}
		}

	}

	/**
	 * Guard-free copy of readExtendedInfo with the same blocks, reads and order.
	 */
	void readExtendedInfoV2(LargeBuffer buffer, int index, int mask) {
		Player player = this.players[index];
		int marker = Integer.MAX_VALUE;
		if ((mask & 8) != 0) {
			player.prepareUpdate(-662660961);
		}

		if ((mask & 2) != 0) {
			Buffer2.readShortAdd1282Static(buffer, 2119349051);
			buffer.readUnsignedByte(-346779531);
			buffer.readUnsignedByteSub128Checked((byte) -46);
			int len = buffer.readUnsignedByteSub128Checked((byte) -65);
			this.scratchBuffer.position = 0;
			buffer.readBytesChecked(this.scratchBuffer.data, 0, len, (byte) 105);
			this.scratchBuffer.position = 0;
		}

		if ((mask & 32) != 0) {
			int count = buffer.readUnsignedByteSub128Checked((byte) -26);

			for (int effect = 0; effect < count; ++effect) {
				int effectId = Buffer2.readUnsignedByteNeg128Static(buffer, -733274189);
				int slot = Buffer2.readShortAdd1282Static(buffer, 392602703);
				int packed = buffer.readMixedIntC((byte) 1);
				boolean flag = Buffer2.readNegUnsignedByteStatic(buffer, -1498036237) == 1;
				player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, flag, 1487592641);
			}
		}

		if ((mask & 4096) != 0) {
			int chatInfo = Buffer2.readUnsignedShortLittleStatic(buffer, -1552996856);
			int infoHigh = chatInfo >> 8;
			int extraLength = infoHigh >= 13 && infoHigh <= 20 ? infoHigh - 12 : 0;
			ChatType chatType = (ChatType) IdLookup.findById(ChatTypeList.chatTypes((byte) 102), buffer.readUnsignedByteSub128Checked((byte) -123));
			boolean flagged = Buffer2.readUnsignedByteNeg128Static(buffer, -1894493001) == 1;
			int length = buffer.readUnsignedByteSub128Checked((byte) -110);
			this.scratchBuffer.position = 0;
			buffer.readBytesReversedSub128Checked(this.scratchBuffer.data, 0, length, 905340165);
			this.scratchBuffer.position = 0;
			String text = TextFormatter.format(MathUtils.filter(TextCodec.decode(this.scratchBuffer, -1865475282), (byte) 94));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];

				for (int pos = 0; pos < extraLength; ++pos) {
					extra[pos] = Buffer2.readNegByteStatic(buffer, (byte) -65);
				}
			}

			player.setChatMessage(chatInfo, chatType, flagged, text, extra, -1665630174);
		}

		if((mask & 131072) != 0) {
			int count = Buffer2.readNegUnsignedByteStatic(buffer, -1185756647);
			if (count > 0) {
				for (int entry = 0; entry < count; ++entry) {
					int entryType = Buffer2.readSmartStatic(buffer, (short) 23318);
					int entryValue = Buffer2.readSmartStatic(buffer, (short) 15448);
					if (32767 != entryValue) {
						int entryExtra = Buffer2.readSmartStatic(buffer, (short) 6686);
						int byteValue = buffer.readUnsignedByte(-346779531);
						int lastValue = entryValue > 0 ? Buffer2.readUnsignedByteNeg128Static(buffer, -251908472) : byteValue;
						Player.updateEntry(player, entryType, entryValue, entryExtra, byteValue, lastValue, 789645602);
					} else
					{
						Player.removeEntry(player, entryType, 2066176701);
					}
				}
			}
		}

		if ((mask & 4) != 0) {
			int length = Buffer2.readNegUnsignedByteStatic(buffer, -1761158160);
			byte[] block = new byte[length];
			Buffer2 blockBuffer = new Buffer2(block);
			Buffer2.readBytesStatic(buffer, block, 0, length);
			Player.decodeFrom(player, blockBuffer, 1555374895);

		}
		if(0 != (mask & 262144)) {
			int first = Buffer2.readShortAdd128(buffer, 2132536915);
			if (65535 == first) {
				first = -1;
			}

			int second = Buffer2.readShortAdd1282Static(buffer, 971878551);
			if (second == 65535) {
				second = -1;
			}

			boolean flag = Buffer2.readUnsignedByteNeg128Static(buffer, -340129022) != 0;
			player.setIdPair(first, second, flag, 1302111129);
		}

		if((mask & 64) != 0) {
			player.decodeBlock(buffer.readUnsignedByte(-346779531), buffer, -1435266777);
		}

		if(0 != (mask & 512)) {
			for (int line = 0; line < 3; ++line) {
				this.textBuffer[line] = buffer.readStringChecked(1674302299);
			}

			player.setTextLines(textBuffer, (byte) 5);
		}

		if(0 != (mask & 16384)) {
			player.appearanceType = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(1698357558), buffer.readByteSub128Checked((byte) -14));
			if (Integer.MAX_VALUE == marker) {
				this.pendingAppearances[index] = player.appearanceType;
			}
		}

		if((mask & 2048) != 0) {
			byte typeId = Buffer2.readNegByteStatic(buffer, (byte) -124);
			if (127 == typeId) {
				this.pendingAppearances[index] = AppearanceType.DEFAULT;
			} else {
				this.pendingAppearances[index] = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(1098533561), typeId);
			}
		}

		if((mask & 524288) != 0) {
			int count = Buffer2.readNegUnsignedByteStatic(buffer, -2106230486);

			for (int effect = 0; effect < count; ++effect) {
				int effectId = buffer.readUnsignedByteSub128Checked((byte) -114);
				int slot = Buffer2.readShortAdd1282Static(buffer, -193908467);
				int packed = Buffer2.readIntBigEndianStatic(buffer, -2100807916);
				player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, false, 939277031);
			}
		}

		if((mask & 65536) != 0) {
			int start = 1612595797 * client.loopCycle + buffer.readShortSub128Checked((byte) 21);
			int end = 1612595797 * client.loopCycle + buffer.readShort2();
			byte first = buffer.readByteSub128Checked((byte) -117);
			byte second = buffer.readByteSub128Checked((byte) 10);
			boolean flag;
			if(Buffer2.readNegUnsignedByteStatic(buffer, -1541603908) != 0) {
				flag = true;
			} else {
				flag = false;
			}

			player.setTimedOffsets(client.loopCycle * 1612595797, start, end, first, second, flag, (byte) 0);
		}

		if(0 != (mask & 1048576)) {
			int count = buffer.readUnsignedByte(-346779531);
			if (count > 0) {
				for (int entry = 0; entry < count; ++entry) {
					player.addQuad(Buffer2.readSmartStatic(buffer, (short) 1330), Buffer2.readSmartStatic(buffer, (short) 13955), Buffer2.readSmartStatic(buffer, (short) 21651), Buffer2.readSmartStatic(buffer, (short) 14060), (byte) -65);
				}
			}
		}

		if((mask & 32768) != 0) {
			player.applyTimedEffect(buffer.readByteNeg128Checked((byte) 17), buffer.readByteSub128Checked((byte) -34), buffer.readByteNeg128Checked((byte) 17), buffer.readByteNeg128Checked((byte) 17), Buffer2.readUnsignedShort2(buffer, -99097995) + client.loopCycle * 1612595797, Buffer2.readUnsignedShort2(buffer, -1775201549) + 1612595797 * client.loopCycle, Buffer2.readUnsignedShort2(buffer, -1647793313), 295932873);
			this.pendingUpdate[index] = false;
		}

		if((mask & 16) != 0) {
			int id = Buffer2.readUnsignedShort2(buffer, -114965004);
			if (65535 == id) {
				id = -1;
			}

			player.setIdWithDelay(id, buffer.readUnsignedByteSub128Checked((byte) -120), 1405168957);
		}

		if((mask & 1024) != 0) {
			player.setForcedMove(client.loopCycle * 1612595797 + Buffer2.readShortAdd128SignedStatic(buffer, (byte) 127), 1612595797 * client.loopCycle + buffer.readShort2(), Buffer2.readNegByteStatic(buffer, (byte) -3), buffer.readShortLittle((byte) 11), buffer.readByteNeg128Checked((byte) 17), (byte) buffer.readUnsignedByteSub128Checked((byte) -72), 1322541999);
		}

		if((mask & 8) != 0) {
			Buffer2.readUnsignedByteNeg128Static(buffer, -1451926120);
		}

		if((mask & 1) != 0) {
			Player.setText(player, buffer.readStringChecked(-1216552594), -964747571);
		}

	}

	/**
	 * Another guard-free copy of readExtendedInfo with the same blocks, reads and order.
	 */
	void readExtendedInfoV3(LargeBuffer buffer, int index, int mask) {
		Player player = this.players[index];
		int marker = Integer.MAX_VALUE;
		if ((mask & 8) != 0) {
			player.prepareUpdate(-1890674240);
		}

		if ((mask & 2) != 0) {
			Buffer2.readShortAdd1282Static(buffer, -1023998179);
			buffer.readUnsignedByte(-346779531);
			buffer.readUnsignedByteSub128Checked((byte) -59);
			int len = buffer.readUnsignedByteSub128Checked((byte) -4);
			this.scratchBuffer.position = 0;
			buffer.readBytesChecked(this.scratchBuffer.data, 0, len, (byte) 122);
			this.scratchBuffer.position = 0;
		}

		if ((mask & 32) != 0) {
			int count = buffer.readUnsignedByteSub128Checked((byte) -30);

			for (int effect = 0; effect < count; ++effect) {
				int effectId = Buffer2.readUnsignedByteNeg128Static(buffer, -342036772);
				int slot = Buffer2.readShortAdd1282Static(buffer, 1621871389);
				int packed = buffer.readMixedIntC((byte) 1);
				boolean flag = Buffer2.readNegUnsignedByteStatic(buffer, -813060856) == 1;
				player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, flag, 828555588);
			}
		}

		if ((mask & 4096) != 0) {
			int chatInfo = Buffer2.readUnsignedShortLittleStatic(buffer, -1726221169);
			int infoHigh = chatInfo >> 8;
			int extraLength = infoHigh >= 13 && infoHigh <= 20 ? infoHigh - 12 : 0;
			ChatType chatType = (ChatType) IdLookup.findById(ChatTypeList.chatTypes((byte) 125), buffer.readUnsignedByteSub128Checked((byte) -95));
			boolean flagged = Buffer2.readUnsignedByteNeg128Static(buffer, -1793351424) == 1;
			int length = buffer.readUnsignedByteSub128Checked((byte) -67);
			this.scratchBuffer.position = 0;
			buffer.readBytesReversedSub128Checked(this.scratchBuffer.data, 0, length, 851186209);
			this.scratchBuffer.position = 0;
			String text = TextFormatter.format(MathUtils.filter(TextCodec.decode(this.scratchBuffer, -590118962), (byte) 58));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];

				for (int pos = 0; pos < extraLength; ++pos) {
					extra[pos] = Buffer2.readNegByteStatic(buffer, (byte) -1);
				}
			}

			player.setChatMessage(chatInfo, chatType, flagged, text, extra, -1567070328);
		}

		if((mask & 131072) != 0) {
			int count = Buffer2.readNegUnsignedByteStatic(buffer, -1089945342);
			if (count > 0) {
				for (int entry = 0; entry < count; ++entry) {
					int entryType = Buffer2.readSmartStatic(buffer, (short) 29447);
					int entryValue = Buffer2.readSmartStatic(buffer, (short) 20770);
					if (32767 != entryValue) {
						int entryExtra = Buffer2.readSmartStatic(buffer, (short) 17385);
						int byteValue = buffer.readUnsignedByte(-346779531);
						int lastValue = entryValue > 0 ? Buffer2.readUnsignedByteNeg128Static(buffer, -885822378) : byteValue;
						Player.updateEntry(player, entryType, entryValue, entryExtra, byteValue, lastValue, -604752916);
					} else {
						Player.removeEntry(player, entryType, 2127708529);
					}
				}
			}
		}

		if ((mask & 4) != 0) {
			int length = Buffer2.readNegUnsignedByteStatic(buffer, -1057877850);
			byte[] block = new byte[length];
			Buffer2 blockBuffer = new Buffer2(block);
			Buffer2.readBytesStatic(buffer, block, 0, length);
			Player.decodeFrom(player, blockBuffer, 1555374895);

		}
		if(0 != (mask & 262144)) {
			int first = Buffer2.readShortAdd128(buffer, 968514833);
			if (65535 == first) {
				first = -1;
			}

			int second = Buffer2.readShortAdd1282Static(buffer, 1303374362);
			if (second == 65535) {
				second = -1;
			}

			boolean flag = Buffer2.readUnsignedByteNeg128Static(buffer, -1753055436) != 0;
			player.setIdPair(first, second, flag, 1596057936);
		}

		if((mask & 64) != 0) {
			player.decodeBlock(buffer.readUnsignedByte(-346779531), buffer, -873073269);
		}

		if(0 != (mask & 512)) {
			for (int line = 0; line < 3; ++line) {
				this.textBuffer[line] = buffer.readStringChecked(1391508901);
			}

			player.setTextLines(textBuffer, (byte) 70);
		}

		if(0 != (mask & 16384)) {
			player.appearanceType = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(321330125), buffer.readByteSub128Checked((byte) -71));
			if (Integer.MAX_VALUE == marker) {
				this.pendingAppearances[index] = player.appearanceType;
			}
		}

		if((mask & 2048) != 0) {
			byte typeId = Buffer2.readNegByteStatic(buffer, (byte) -35);
			if (127 == typeId) {
				this.pendingAppearances[index] = AppearanceType.DEFAULT;
			} else {
				this.pendingAppearances[index] = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(755590764), typeId);
			}
		}

		if((mask & 524288) != 0) {
			int count = Buffer2.readNegUnsignedByteStatic(buffer, -792934623);

			for (int effect = 0; effect < count; ++effect) {
				int effectId = buffer.readUnsignedByteSub128Checked((byte) -53);
				int slot = Buffer2.readShortAdd1282Static(buffer, -267156906);
				int packed = Buffer2.readIntBigEndianStatic(buffer, -2100807916);
				player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, false, 996192814);
			}
		}

		if((mask & 65536) != 0) {
			int start = 1612595797 * client.loopCycle + buffer.readShortSub128Checked((byte) 79);
			int end = 1612595797 * client.loopCycle + buffer.readShort2();
			byte first = buffer.readByteSub128Checked((byte) -75);
			byte second = buffer.readByteSub128Checked((byte) -21);
			boolean flag;
			if(Buffer2.readNegUnsignedByteStatic(buffer, -1235855441) != 0) {
				flag = true;
			} else {
				flag = false;
			}

			player.setTimedOffsets(client.loopCycle * 1612595797, start, end, first, second, flag, (byte) 0);
		}

		if(0 != (mask & 1048576)) {
			int count = buffer.readUnsignedByte(-346779531);
			if (count > 0) {
				for (int entry = 0; entry < count; ++entry) {
					player.addQuad(Buffer2.readSmartStatic(buffer, (short) 10048), Buffer2.readSmartStatic(buffer, (short) 12628), Buffer2.readSmartStatic(buffer, (short) 18527), Buffer2.readSmartStatic(buffer, (short) 27452), (byte) -85);
				}
			}
		}

		if((mask & 32768) != 0) {
			player.applyTimedEffect(buffer.readByteNeg128Checked((byte) 17), buffer.readByteSub128Checked((byte) 13), buffer.readByteNeg128Checked((byte) 17), buffer.readByteNeg128Checked((byte) 17), Buffer2.readUnsignedShort2(buffer, -556843985) + client.loopCycle * 1612595797, Buffer2.readUnsignedShort2(buffer, -351966531) + 1612595797 * client.loopCycle, Buffer2.readUnsignedShort2(buffer, -2109464248), -1981998749);
			this.pendingUpdate[index] = false;
		}

		if((mask & 16) != 0) {
			int id = Buffer2.readUnsignedShort2(buffer, -515140432);
			if (65535 == id) {
				id = -1;
			}

			player.setIdWithDelay(id, buffer.readUnsignedByteSub128Checked((byte) -31), 1989171100);
		}

		if((mask & 1024) != 0) {
			player.setForcedMove(client.loopCycle * 1612595797 + Buffer2.readShortAdd128SignedStatic(buffer, (byte) 30), 1612595797 * client.loopCycle + buffer.readShort2(), Buffer2.readNegByteStatic(buffer, (byte) -111), buffer.readShortLittle((byte) 61), buffer.readByteNeg128Checked((byte) 17), (byte) buffer.readUnsignedByteSub128Checked((byte) -37), -956134137);
		}

		if((mask & 8) != 0) {
			Buffer2.readUnsignedByteNeg128Static(buffer, -510213432);
		}

		if((mask & 1) != 0) {
			Player.setText(player, buffer.readStringChecked(26487488), -187275948);
		}

	}

	/**
	 * Top-level handler for one player message. It marks sync active, runs the bit read, clears
	 * deferred players, refreshes every viewer, reads the info blocks of queued indices and
	 * applies pending appearances. It then checks that exactly expected bytes were consumed and
	 * refreshes voices. If anything throws before flushPlayerUpdates, SyncState.active stays true.
	 */
	final void syncPlayers(LargeBuffer buffer, int expected, int guard) {
		this.enablePlayerSync(buffer, expected);
		try {
			// Recorded before any read, so the check below measures the whole message.
			int start = 702114061 * buffer.position;
			// Must be zeroed here, because readPlayerSyncStatic resets only deferredCount.
			this.removedCount = 0;
			readPlayerSyncStatic(this, buffer, 448842070);
			// Runs while deferredIndices still holds this message's removals; the next read zeroes
			// them.
			this.removeAllPlayers((byte) 13);
			updateAllViewers(this, 1367471731);
			// The info blocks follow the bit section in the buffer, one group per queued index, in
			// queue order.
			this.readRemovedPlayers(buffer, -1284256561);
			this.applyPendingAppearances(-2130212532);
			// With start at 200 and expected 57, the read must end at 200 + 57 = 257, or the call
			// throws with both counts in the message.
			if (702114061 * buffer.position - start != expected) {
				if(guard >= 1992762500) {
					throw new IllegalStateException();
				}
				throw new RuntimeException(702114061 * buffer.position - start + " " + expected);
			}

			this.flushPlayerUpdates(buffer, expected);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "df.ae(" + ')');
		}
	}

	int readPackedCountB(LargeBuffer buffer) {
		int count;
		int type;
		if (0 == (type = buffer.readBits(2, 1144488309))) {
			count = 0;
		} else if (1 == type) {
			count = buffer.readBits(5, -800988753);
		} else if (type == 2) {
			count = buffer.readBits(8, 1082666753);
		} else {
			count = buffer.readBits(11, 279502634);
		}

		return count;
	}

	/**
	 * Detaches a voice from the Player named by its ownerIndex. A null voice returns at once.
	 */
	void detachPlayer(Voice voice) {
		if (voice == null) {
			return;
		}

		this.players[-1315528093 * voice.ownerIndex].removeVoice(voice, (byte) 4);
	}

	/**
	 * Same selector scheme as readSkipCount: 0 gives 0, and selectors 1, 2 and 3 read 5, 8 or 11
	 * bits.
	 */
	int readPackedCountC(LargeBuffer buffer) {
		int count;
		int type;
		if (0 == (type = buffer.readBits(2, 1668416360))) {
			count = 0;
		} else if (1 == type) {
			count = buffer.readBits(5, 1840317125);
		} else if (type == 2) {
			count = buffer.readBits(8, -469014597);
		} else {
			count = buffer.readBits(11, 1636662552);
		}

		return count;
	}

	/**
	 * Same message steps as syncPlayers, from the bit read to the length check, without
	 * enablePlayerSync, flushPlayerUpdates or error wrapping.
	 */
	final void syncLocalPlayer(LargeBuffer buffer, int expected) {
		int start = 702114061 * buffer.position;
		this.removedCount = 0;
		readPlayerSyncStatic(this, buffer, 448842070);
		this.removeAllPlayers((byte) 13);
		updateAllViewers(this, 777932988);
		this.readRemovedPlayers(buffer, -2024427274);
		this.applyPendingAppearances(-2136362088);
		if (702114061 * buffer.position - start != expected) {
			throw new RuntimeException(702114061 * buffer.position - start + " " + expected);
		}
	}

	/**
	 * Linear search of the active list through sync; it returns the slot, or -1 when the index is
	 * not active.
	 */
	public static int indexOfActiveStatic(PlayerSync sync, int index) {
		if (sync == null) {
			sync.flushAllViewers();
		}

		for (int slot = 0; slot < sync.activeCount * -2087374717; ++slot) {
			if (sync.activeIndices[slot] == index) {
				return slot;
			}
		}

		return -1;
	}

	/**
	 * Guard-free form of findActiveIndex that returns the slot or -1.
	 */
	int findActiveIndexSlow(int index) {
		for (int slot = 0; slot < this.activeCount * -2087374717; ++slot) {
			if (this.activeIndices[slot] == index) {
				return slot;
			}
		}

		return -1;
	}

	/**
	 * Looks up one of the four Mode constants by id. Returns null when none matches.
	 */
	public static Mode findKindById(int id, byte guard) {
		try {
			// The array is rebuilt on every call. A guard of 9 or less throws on the first
			// element.
			Mode[] kinds = new Mode[]{Mode.FIRST, Mode.SECOND, Mode.THIRD, Mode.FOURTH};

			for (int pos = 0; pos < kinds.length; ++pos) {
				if(guard <= 9) {
					throw new IllegalStateException();
				}
				Mode kind = kinds[pos];
				// Each constant's id is read through 1160269797 before comparison; the first match
				// wins.
				if (1160269797 * kind.id == id) {
					if(guard <= 9) {
						throw new IllegalStateException();
					}
					return kind;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "df.az(" + ')');
		}
	}

	/**
	 * Instance form of updateAllViewers with the same guard limit: at or below 497808236 it
	 * returns on the first context.
	 */
	void updateAllViewersDirect(int guard)
	{
		try
		{
			client.contextId = 0;

			for (Context2 context : (Iterable<Context2>) World.current.contexts)
			{
				if(guard <= 497808236)
				{
					return;
				}
				updateViewerPlayers(context, -545217909);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "df.aa(" + ')');
		}
	}

	/**
	 * Same message steps as readPlayerFlagsPassA, with the same guards and the same length check.
	 */
	void syncPlayersFromStream(LargeBuffer buffer, int expected) {
		int start = 702114061 * buffer.position;
		this.removedCount = 0;
		readPlayerSyncStatic(this, buffer, 448842070);
		this.removeAllPlayers((byte) 13);
		updateAllViewers(this, 641325203);
		this.readRemovedPlayers(buffer, -1802336965);
		this.applyPendingAppearances(-2027326321);
		if (702114061 * buffer.position - start != expected) {
			throw new RuntimeException(832602734 * buffer.position - start + " " + expected);
		}
	}

	/**
	 * Another reader of the same mask blocks in the same order as readExtendedInfo.
	 */
	void readExtendedInfoLegacy(LargeBuffer buffer, int index, int mask) {
		Player player = this.players[index];
		int marker = Integer.MAX_VALUE;
		if ((mask & 8) != 0) {
			player.prepareUpdate(-1165124257);
		}

		if ((mask & 2) != 0) {
			Buffer2.readShortAdd1282Static(buffer, -1242549664);
			buffer.readUnsignedByte(-346779531);
			buffer.readUnsignedByteSub128Checked((byte) -21);
			int len = buffer.readUnsignedByteSub128Checked((byte) -86);
			this.scratchBuffer.position = 0;
			buffer.readBytesChecked(this.scratchBuffer.data, 0, len, (byte) 111);
			this.scratchBuffer.position = 0;
		}

		if ((mask & 32) != 0) {
			int count = buffer.readUnsignedByteSub128Checked((byte) -32);

			for (int effect = 0; effect < count; ++effect) {
				int effectId = Buffer2.readUnsignedByteNeg128Static(buffer, -833660429);
				int slot = Buffer2.readShortAdd1282Static(buffer, 1808170009);
				int packed = buffer.readMixedIntC((byte) 1);
				player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, Buffer2.readNegUnsignedByteStatic(buffer, -1353480015) == 1, 1476528617);
			}
		}

		if ((mask & 4096) != 0) {
			int chatInfo = Buffer2.readUnsignedShortLittleStatic(buffer, -1519016485);
			int infoHigh = chatInfo >> 8;
			int extraLength = infoHigh >= 13 && infoHigh <= 20 ? infoHigh - 12 : 0;
			ChatType chatType = (ChatType) IdLookup.findById(ChatTypeList.chatTypes((byte) 79), buffer.readUnsignedByteSub128Checked((byte) -2));
			boolean flagged = Buffer2.readUnsignedByteNeg128Static(buffer, -1703256790) == 1;
			int length = buffer.readUnsignedByteSub128Checked((byte) -22);
			this.scratchBuffer.position = 0;
			buffer.readBytesReversedSub128Checked(this.scratchBuffer.data, 0, length, 1726036428);
			this.scratchBuffer.position = 0;
			String text = TextFormatter.format(MathUtils.filter(TextCodec.decode(this.scratchBuffer, 1593979022), (byte) -53));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];

				for (int pos = 0; pos < extraLength; ++pos) {
					extra[pos] = Buffer2.readNegByteStatic(buffer, (byte) -53);
				}
			}

			player.setChatMessage(chatInfo, chatType, flagged, text, extra, -1044209059);
		}

		if ((mask & 131072) != 0) {
			int count = Buffer2.readNegUnsignedByteStatic(buffer, -1612004748);
			if (count > 0) {
				for (int entry = 0; entry < count; ++entry) {
					int entryType = Buffer2.readSmartStatic(buffer, (short) 10580);
					int entryValue = Buffer2.readSmartStatic(buffer, (short) 23288);
					if (32767 != entryValue) {
						int entryExtra = Buffer2.readSmartStatic(buffer, (short) 20860);
						int byteValue = buffer.readUnsignedByte(-346779531);
						Player.updateEntry(player, entryType, entryValue, entryExtra, byteValue, entryValue > 0 ? Buffer2.readUnsignedByteNeg128Static(buffer, -1830769282) : byteValue, 1280731734);
					} else {
						Player.removeEntry(player, entryType, 2066731250);
					}
				}
			}
		}

		if ((mask & 4) != 0) {
			int length = Buffer2.readNegUnsignedByteStatic(buffer, -1912656576);
			byte[] block = new byte[length];
			Buffer2 blockBuffer = new Buffer2(block);
			Buffer2.readBytesStatic(buffer, block, 0, length);
			Player.decodeFrom(player, blockBuffer, 1555374895);
		}

		if (0 != (mask & 262144)) {
			int first = Buffer2.readShortAdd128(buffer, -491609919);
			if (65535 == first) {
				first = -1;
			}

			int second = Buffer2.readShortAdd1282Static(buffer, 634982806);
			if (second == 65535) {
				second = -1;
			}

			player.setIdPair(first, second, Buffer2.readUnsignedByteNeg128Static(buffer, -296469634) != 0, -1763088579);
		}

		if ((mask & 64) != 0) {
			player.decodeBlock(buffer.readUnsignedByte(-346779531), buffer, 1771013292);
		}

		if (0 != (mask & 512)) {
			for (int line = 0; line < 3; ++line) {
				this.textBuffer[line] = buffer.readStringChecked(1933602736);
			}

			player.setTextLines(this.textBuffer, (byte) 21);
		}

		if (0 != (mask & 16384)) {
			player.appearanceType = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(743332942), buffer.readByteNeg128Checked((byte) -4));
			if (Integer.MAX_VALUE == marker) {
				this.pendingAppearances[index] = player.appearanceType;
			}
		}

		if ((mask & 2048) != 0) {
			byte typeId = Buffer2.readNegByteStatic(buffer, (byte) -111);
			if (127 == typeId) {
				this.pendingAppearances[index] = AppearanceType.DEFAULT;
			} else {
				this.pendingAppearances[index] = (AppearanceType) IdLookup.findById(AppearanceTypeList.appearanceTypes(1888426470), typeId);
			}
		}

		if ((mask & 524288) != 0) {
			int count = Buffer2.readNegUnsignedByteStatic(buffer, -804141220);

			for (int effect = 0; effect < count; ++effect) {
				int effectId = buffer.readUnsignedByteSub128Checked((byte) -4);
				int slot = Buffer2.readShortAdd1282Static(buffer, -1437556953);
				int packed = buffer.readUnsignedByte(-2100807916);
				player.addSpotEffect(effectId, slot, packed >> 16, packed & 0xffff, false, 2039636010);
			}
		}

		if ((mask & 65536) != 0) {
			int start = 1612595797 * client.loopCycle + buffer.readShortSub128Checked((byte) 65);
			int end = 1612595797 * client.loopCycle + buffer.readShort2();
			byte first = buffer.readByteSub128Checked((byte) 10);
			byte second = buffer.readByteSub128Checked((byte) -93);
			boolean flag = Buffer2.readNegUnsignedByteStatic(buffer, -1216698306) != 0;
			player.setTimedOffsets(client.loopCycle * 1612595797, start, end, first, second, flag, (byte) 0);
		}

		if (0 != (mask & 1048576)) {
			int count = Buffer2.readIntBigEndianStatic(buffer, -346779531);
			if (count > 0) {
				for (int entry = 0; entry < count; ++entry) {
					player.addQuad(Buffer2.readSmartStatic(buffer, (short) 11096), Buffer2.readSmartStatic(buffer, (short) 3875), Buffer2.readSmartStatic(buffer, (short) 6155), Buffer2.readSmartStatic(buffer, (short) 30517), (byte) -124);
				}
			}
		}

		if ((mask & 32768) != 0) {
			player.applyTimedEffect(buffer.readByteNeg128Checked((byte) 17), buffer.readByteNeg128Checked((byte) 73), buffer.readShortLittle((byte) 17), buffer.readByteSub128Checked((byte) 17), Buffer2.readUnsignedShort2(buffer, -1303340196) + client.loopCycle * 1612595797, Buffer2.readUnsignedShort2(buffer, -985859801) + 1612595797 * client.loopCycle, Buffer2.readUnsignedShort2(buffer, -2052335553), -862037961);
			this.pendingUpdate[index] = false;
		}

		if ((mask & 16) != 0) {
			int id = Buffer2.readUnsignedShort2(buffer, 149425794);
			if (65535 == id) {
				id = -1;
			}

			player.setIdWithDelay(id, buffer.readShortLittle((byte) -122), 962987352);
		}

		if ((mask & 1024) != 0) {
			player.setForcedMove(client.loopCycle * 1612595797 + buffer.readShortLittle((byte) 81), 1612595797 * client.loopCycle + buffer.readShort2(), Buffer2.readNegByteStatic(buffer, (byte) -41), buffer.readByteSub128Checked((byte) 120), buffer.readByteNeg128Checked((byte) 17), (byte) buffer.readByteSub128Checked((byte) -126), 2046930437);
		}

		if ((mask & 8) != 0) {
			Buffer2.readUnsignedByteNeg128Static(buffer, -806798542);
		}

		if ((mask & 1) != 0) {
			Player.setText(player, buffer.readStringChecked(-475935875), 1109176665);
		}

	}

	/**
	 * Same single-context visibility sync as refreshViewer; a dropped voice is released through
	 * release.
	 */
	void updateViewerD(Context2 context) {
		for (int slot = 0; slot < -2087374717 * this.activeCount; ++slot) {
			int index = this.activeIndices[slot];
			Player player = this.players[index];
			Position location = player.location;
			Voice voice = (Voice) context.voiceTable.get(index);

			int visible;
			if (location.x * 1870919123 > -1444178379 * context.originX && 819227381 * location.y > context.originY * -351145363 && (location.x * 1870919123 < context.originX * -1444178379 + context.width * 1296729483 && location.y * 819227381 < -351145363 * context.originY + context.height * -1269171107)) {
				visible = 1;
			} else {
				visible = 0;
			}

			if (-2130951373 * client.localPlayerIndex == index && (visible != 0 && 2140889407 * context.contextId != 0)) {
				client.contextId = context.contextId * 1538034569;
			}

			if (visible != 0 && voice == null) {
				Voice created = player.createVoice(index, context, 844956059);
				player.addVoice(created, -2147116812);
				context.voiceTable.put(created, index);
			} else if (visible == 0 && voice != null) {
				player.removeVoice(voice, (byte) 4);
				voice.release();
			}
		}

	}
}
