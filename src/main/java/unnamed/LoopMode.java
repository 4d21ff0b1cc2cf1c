/*
 * Defines four fixed mode constants, each holding an index and a rank in stored form, and exposes
 * the rank as the Measurable id. Two static helpers live alongside: one switches the client's
 * display mode, resizes the canvas, lays the open interfaces out again and, in a late enough game
 * state with a cipher present, queues a WINDOW_MODE packet with the new size; the other sorts a
 * key array together with a value array.
 */
package unnamed;

public class LoopMode implements Measurable {

    /**
     * Decoded ranks: REPEAT 1, ONCE 2, SHUFFLE 3, LOOP_ALL 10.
     */
    static final LoopMode REPEAT = new LoopMode(3, 1);

    static final LoopMode ONCE = new LoopMode(0, 2);

    static final LoopMode SHUFFLE = new LoopMode(2, 3);

    static final LoopMode LOOP_ALL = new LoopMode(1, 10);

    /**
     * Stored as the index times -979953685; nothing in this class reads it back.
     */
    final int index;

    // Stored encoded; multiplying by -364102079 decodes it.
    final int rank;

    static Canvas[] entries = null;

    /**
     * Decoded rank, e.g. 10 for LOOP_ALL.
     */
    public int getRank() {
        return -364102079 * this.rank;
    }

    /** The id that IdLookup reads: the rank, through the guarded getter. */
    @Override
    public int getId(byte guard) {
        return getRankChecked(guard);
    }

    LoopMode(int index, int rank) {
        this.index = index * -979953685;
        this.rank = rank * -1254960703;
    }

    public int getRankScaled() {
        return 1182923174 * this.rank;
    }

    /**
     * Same value as getRank; the guard byte is not read.
     */
    public int getRankChecked(byte guard) {
        try {
            return -364102079 * this.rank;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uo.az(" + ')');
        }
    }

    public int getRankWide() {
        return -295184380 * this.rank;
    }

    /**
     * Builds a new array on each call, ordered SHUFFLE, LOOP_ALL, ONCE, REPEAT, so callers can
     * change it without affecting others.
     */
    static LoopMode[] values() {
        return new LoopMode[]{SHUFFLE, LOOP_ALL, ONCE, REPEAT};
    }

    static LoopMode[] valuesCopy() {
        return new LoopMode[]{SHUFFLE, LOOP_ALL, ONCE, REPEAT};
    }

    /**
     * A guard at or above -2042311248 stops the method early at several points, and throws once
     * gameState is 25 or more, so only a guard below that value reaches the packet.
     */
    static void resetClientState(int mode, int guard) {
        try {
            client.modeChangeTime = 0L;
            // Mode 2 and above sets doubledMode and lower modes clear it; both then refresh the
            // display.
            if (mode >= 2) {
                if (guard >= -2042311248) {
                    return;
                }

                client.doubledMode = true;
                client.refreshDisplay(-1);
            } else {
                client.doubledMode = false;
                client.refreshDisplay(-1);
            }

            // Platform flag 1 resizes the canvas to 765 by 503; any other flag gives 7680 by 2160.
            if (TextField.getPlatformFlag(-615017728) == 1) {
                if (guard >= -2042311248) {
                    return;
                }

                Display.canvas.resize(765, 503, (byte) 82);
            } else {
                Display.canvas.resize(7680, 2160, (byte) 81);
            }

            // The open interfaces are laid out again against the new size, so each component
            // whose size changes queues its resize script (LayoutHelper.updateActor).
            if (InputHandler.manager != null) {
                WidgetLoader.load(InputHandler.manager.stamp * -77072447, 773246731 * WindowSize.width, 8379747 * WindowSize.height, true, InputHandler.manager, client.rootContext, (short) 0);
                InputHandler.manager.revalidate((byte) 0);
            }

            if (client.gameState >= 25) {
                if (guard >= -2042311248) {
                    throw new IllegalStateException();
                }

                if (client.packetWriter != null) {
                    if (guard >= -2042311248) {
                        return;
                    }

                    if (null == client.packetWriter.cipher) {
                        if (guard >= -2042311248) {
                            throw new IllegalStateException();
                        }
                    } else {
                        // The packet carries the platform flag as one byte, then the window width
                        // and height, each through writeShortLittle.
                        OutgoingPacket packet = EntryList.createDecoder(PacketType.WINDOW_MODE, client.packetWriter.cipher, (byte) 43);
                        Buffer2.writeByte(packet.buffer, TextField.getPlatformFlag(1212026946), (byte) -100);
                        packet.buffer.writeShortLittle(773246731 * WindowSize.width);
                        packet.buffer.writeShortLittle(8379747 * WindowSize.height);
                        client.packetWriter.enqueue(packet, -1301097035);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uo.bh(" + ')');
        }
    }

    /**
     * Passes the whole range, 0 through keys.length - 1, to Sorter.sortRange along with values; an
     * empty keys array gives the range 0 to -1.
     */
    public static void sortByKeys(String[] keys, int[] values, int guard) {
        try {
            Sorter.sortRange(keys, values, 0, keys.length - 1, 361165951);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uo.ae(" + ')');
        }
    }

}
