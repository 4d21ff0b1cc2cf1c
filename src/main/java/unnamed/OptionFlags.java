package unnamed;

/**
 * A set of option bits (ByteUtils.checkFlags): bit 0 random, bit 1 double chance, bit 2 try
 * countering. flags is stored encoded: written as {@code v * 1254707959}, read as
 * {@code flags * -1207890233}.
 */
public class OptionFlags {

	int flags;

	/** Whether flags holds the bit of each option asked for. The guard is not read. */
	boolean test(int flags, boolean random, boolean doubleChance, boolean tryCountering, byte guard) {
		int wanted = (random ? 1 : 0) | (doubleChance ? 2 : 0) | (tryCountering ? 4 : 0);
		// Tests the flags argument. With no option asked for, wanted is 0 and the result is true.
		// For example, flags 3 with random and tryCountering gives wanted 5 and false.
		return (flags & wanted) == wanted;
	}
}
