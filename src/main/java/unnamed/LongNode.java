/*
 * Holds one mutable long value as a node of the shared base type.
 */
package unnamed;

public class LongNode extends BaseRenderer {

	public long value;


	public LongNode(long value) {
		this.value = value;
	}
}
