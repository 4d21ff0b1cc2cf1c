/*
 * Stand-in game server (see GameServer): the player updates it sends to one client. It keeps what
 * the client knows of the players (which are in the scene, and which the last update skipped, so
 * that it knows the order of the client's four passes) and writes each update in the bit layout of
 * the client's PlayerSync. The local player walks the route the client asked for, a tile a tick,
 * and plays sequence 1 (data/2/12/1) from the first update on; another player comes near and goes
 * again every 20 ticks. No other update block is sent.
 */
package standin.server;

import java.util.ArrayDeque;
import java.util.BitSet;

final class PlayerUpdates {

    static final int LOCAL = 1;
    static final int OTHER = 2;
    static final int PLAYERS = 2048;
    /** The update block of a player's sequence: its mask bit, and the sequence the local player plays. */
    static final int SEQUENCE_BLOCK = 16;
    static final int SEQUENCE = 1;
    /** The walk directions by (dx + 1) + (dy + 1) * 3, as PlayerSync reads them; 4 is standing. */
    static final int[] DIRECTIONS = {0, 1, 2, 3, -1, 4, 5, 6, 7};

    final boolean[] active = new boolean[PLAYERS];
    final boolean[] skipped = new boolean[PLAYERS];
    /** The turning points left of the local player's route, each {x, y}. */
    final ArrayDeque<int[]> route = new ArrayDeque<>();
    int x;
    int y;
    int plane;
    int tick;
    /** Whether the local player's sequence is still to be sent. */
    boolean sequencePending = true;

    BitSet bits;
    int bitCount;

    PlayerUpdates(int plane, int x, int y) {
        this.plane = plane;
        this.x = x;
        this.y = y;
        active[LOCAL] = true;
    }

    /** The first update: u16 the local player's index, then its packed tile and the others' regions (all 0). */
    byte[] init() {
        start();
        write(LOCAL, 16);
        write(plane << 28 | x << 14 | y, 30);
        bitCount += 18 * (PLAYERS - 2);
        return bytes();
    }

    /** The other player's tile while it is near: three tiles east of the local player. */
    int[] otherTile() {
        return new int[] {x + 3, y};
    }

    /** True for the ticks in which the other player is there. */
    boolean otherWanted() {
        return tick % 20 >= 3 && tick % 20 < 13;
    }

    /** The next tick's update, in the four passes of PlayerSync, each ending on a byte. */
    byte[] update() {
        ++tick;
        start();
        boolean[] nowSkipped = new boolean[PLAYERS];
        boolean[] nowActive = active.clone();
        for (int pass = 0; pass < 4; ++pass) {
            boolean inScene = pass < 2;
            boolean wasSkipped = pass == 1 || pass == 2;
            int run = 0;
            for (int index = 1; index < PLAYERS; ++index) {
                if (active[index] != inScene || skipped[index] != wasSkipped) {
                    continue;
                }
                boolean changed = inScene ? index == LOCAL && (!route.isEmpty() || sequencePending) || index == OTHER && !otherWanted() : index == OTHER && otherWanted();
                if (!changed) {
                    nowSkipped[index] = true;
                    ++run;
                    continue;
                }
                skipRun(run);
                run = 0;
                write(1, 1);
                if (index == LOCAL) {
                    write(sequencePending ? 1 : 0, 1);
                    if (route.isEmpty()) {
                        write(0, 2);
                    } else {
                        walk();
                    }
                } else if (inScene) {
                    write(0, 1 + 2 + 1);
                    nowActive[index] = false;
                } else {
                    int[] tile = otherTile();
                    write(0, 2 + 1);
                    write(tile[0], 13);
                    write(tile[1], 13);
                    write(0, 1);
                    nowActive[index] = true;
                    nowSkipped[index] = true;
                }
            }
            skipRun(run);
            bitCount = (bitCount + 7) / 8 * 8;
        }
        if (sequencePending) {
            write(SEQUENCE_BLOCK, 8);
            write(SEQUENCE, 16);
            write(128, 8);
            sequencePending = false;
        }
        System.arraycopy(nowSkipped, 0, skipped, 0, PLAYERS);
        System.arraycopy(nowActive, 0, active, 0, PLAYERS);
        return bytes();
    }

    /** A step of the local player toward its next turning point: type 1, the direction. */
    void walk() {
        int[] next = route.peek();
        int dx = Integer.signum(next[0] - x);
        int dy = Integer.signum(next[1] - y);
        x += dx;
        y += dy;
        if (x == next[0] && y == next[1]) {
            route.poll();
        }
        write(1, 2);
        write(DIRECTIONS[dx + 1 + (dy + 1) * 3], 3);
    }

    /** Players left as they were: a 0 bit, then how many more follow it, in 0, 5, 8 or 11 bits. */
    void skipRun(int run) {
        if (run == 0) {
            return;
        }
        write(0, 1);
        int more = run - 1;
        int width = more == 0 ? 0 : more < 32 ? 5 : more < 256 ? 8 : 11;
        write(width == 0 ? 0 : width == 5 ? 1 : width == 8 ? 2 : 3, 2);
        write(more, width);
    }

    void start() {
        bits = new BitSet();
        bitCount = 0;
    }

    void write(int value, int count) {
        for (int bit = count - 1; bit >= 0; --bit) {
            bits.set(bitCount++, (value >> bit & 1) == 1);
        }
    }

    byte[] bytes() {
        byte[] packed = new byte[(bitCount + 7) / 8];
        for (int index = bits.nextSetBit(0); index >= 0; index = bits.nextSetBit(index + 1)) {
            packed[index >> 3] |= 0x80 >> (index & 7);
        }
        return packed;
    }
}
