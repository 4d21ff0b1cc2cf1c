/*
 * List node for a pending login holding its owner Holder, a world number narrowed to a short, and
 * a sequence taken from Clock.now divided by 1000 and stepped once when built.
 */
package unnamed;

import java.awt.event.WindowEvent;

import net.runelite.api.PendingLogin;

public class PendingLoginEntry extends ListNode implements PendingLogin {

	public Holder owner;

	public int sequence = (int) (Clock.now(16711680) / 1000L) * 866162873;

	public short world;

	static final int TYPE = 7;

	public Holder getOwner() {
		return owner;
	}

	@Override
	public String getName() {
		// Needs a non-null owner; the name is the owner's.
		return getOwner().getName();
	}

	public static String nullName(Bounds bounds) {
		if (bounds == null) {
			bounds.getBottomEdge();
		}
		return null;
	}

	@Override
	public short getWorld() {
		return world;
	}

	public void advance(Holder seed, int world) {
		// Neither argument is read; only sequence changes.
		sequence = (sequence * 1669590409 + 5) * 866162873;
	}

	public static void dispatchWindowEvent(WindowHandler handler, WindowEvent event) {
		if (handler == null) {
			handler.onWindowEvent(event);
		}
	}

	public static int readValue(Cell cell) {
		return 1774498623 * cell.value;
	}

	PendingLoginEntry(Holder owner, int world) {
		this.owner = owner;
		// Only the low 16 bits are kept, e.g. 70000 becomes 4464.
		this.world = (short) world;
		advance(owner, world);
	}
}
