/*
 * Three accessors that each yield a Holder, the last taking a byte argument.
 */
package unnamed;

public interface HolderPairSource {

	Holder getPrimary();

	Holder getSecondary();

	Holder getPair(byte limit);
}
