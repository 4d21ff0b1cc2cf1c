/*
 * Wraps a single mutable int so it can be passed around as a node through the IntegerNode
 * interface.
 */
package unnamed;

import net.runelite.api.IntegerNode;

public class IntegerNodeImpl extends BaseRenderer implements IntegerNode {

	public int value;

	@Override
	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}

	public IntegerNodeImpl(int value) {
		this.value = value;
	}
}
