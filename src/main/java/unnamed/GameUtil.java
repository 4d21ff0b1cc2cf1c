/*
 * Groups unrelated static helpers: a flag read from a WidgetComponent, an iterator over an
 * EntryList's array, a two-term cross difference, a pass over a player list that draws players of
 * one kind up to a limit, a bounded lookup in a cached ValueTable, and a setter for the shared
 * archive. None of them keeps state in this class; setArchive writes to ArchiveStore.
 */
package unnamed;

import java.util.Iterator;

public class GameUtil
{
    public static final int MAX_ENTRIES = 2048;
    public static final double SCALE_FACTOR = 2607.5945876176133;
    public static final int CHUNK_SIZE = 32;
    static final int BUFFER_SIZE = 1024;
    static final int LEVEL_COUNT = 3;


	public static boolean isFlagSet(ItemContainer interaction, WidgetComponent entity)
    {

        if (interaction == null) {
            interaction.getFlagCount(entity);
        }

        return entity.flagSet;
    }

	/**
	 * Arrays.asList wraps the array without copying, so the iterator sees later writes to
	 * list.entries and its remove throws UnsupportedOperationException.
	 */
	public static Iterator iterateEntries(EntryList list)
    {
        return java.util.Arrays.asList(list.entries).iterator();
    }

    GameUtil() {}

    /**
     * Returns c*a - b*d; for a = 2, b = 3, c = 4, d = 5 that is 8 - 15 = -7.
     */
    static final float crossDifference(float a, float b, float c, float d, byte pass)
    {
        try {
            return c * a - b * d;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fy.ae(" + ')');
        }
    }

    /**
     * Walks the ids in list order and looks each up in playerNode.lookup, skipping missing players
     * and those whose owner context equals the client's. Players of the requested kind are counted
     * and only those within the scaled client limit are drawn, PRIMARY ones with a PlayerFilter
     * result passed to the draw; players past the limit are skipped while the loop continues.
     */
    static void processPlayers(PlayerList playerNode, PlayerKind kind, byte pass)
    {
        try {
            int count = 0;

            for (int index = 0; index < playerNode.ids.size((byte) 10); ++index) {
                if (pass <= 1) {
                    throw new IllegalStateException();
                }

                PlayerEntry player = (PlayerEntry) playerNode.lookup.get(playerNode.ids.get(index, 1891622283));

                if (player != null) {
                    if (-2034209657 * client.contextId == player.owner.contextId * 2140889407) {
                        if (pass <= 1) {
                            return;
                        }
                    } else if (PlayerEntry.getKind(player, -859227413) == kind) {
                        boolean inRange;

                        if (count < client.playerLimit * 1387630175) {
                            if (pass <= 1) {
                                throw new IllegalStateException();
                            }

                            inRange = true;
                        } else {
                            inRange = false;
                        }

                        boolean inRangeFlag = inRange;
                        if (inRangeFlag == false) {
                            if (pass <= 1) {
                                throw new IllegalStateException();
                            }
                        } else {
                            ++count;
                            boolean flag = false;

                            if (PlayerKind.PRIMARY == kind) {
                                if (pass <= 1) {
                                    return;
                                }

                                flag = PlayerFilter.test(player, playerNode, -734181220);
                            }

                            TriangleRasterizer.drawPlayer(playerNode, player, flag, 1772441953);
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fy.ck(" + ')');
        }
    }

	/**
	 * For pass 0 or below, returns -1 when the key has no cached table, the index is negative or
	 * the index is past the table's end, and values[index] otherwise: with values {7, 9}, index 1
	 * gives 9 and index 2 gives -1. With pass 1 or more, a missing key or any non-negative index
	 * throws instead.
	 */
	static int getValueAt(int key, int index, byte pass)
    {
        try {
            ValueTable entry = (ValueTable) ValueTable.cache.get(key);
            if (null == entry) {
                if (pass >= 1) {
                    throw new IllegalStateException();
                } else {
                    return -1;
                }
            } else if (index >= 0) {
                if (pass >= 1) {
                    throw new IllegalStateException();
                }

                if (index < entry.values.length) {
                    return entry.values[index];
                }

                if (pass >= 1) {
                    throw new IllegalStateException();
                }

                return -1;
            }
            return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fy.az(" + ')');
        }
    }

    /**
     * Replaces the archive held in ArchiveStore for every later reader of that field.
     */
    public static void setArchive(Preferences archive, int i)
    {
        try {
            ArchiveStore.archive = archive;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fy.az(" + ')');
        }
    }
}
