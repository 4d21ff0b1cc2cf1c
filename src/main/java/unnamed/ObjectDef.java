package unnamed;

/**
 * A world of the world list, as the world-list script opcodes read it: its id (the world number),
 * model (its property flags), name (its host), width (its location code), height (its player
 * count) and action (its activity text). The ints are stored encoded: id is read as
 * {@code id * 851246551}, model as {@code model * -458552905}, width as
 * {@code width * -288138629}, height as {@code height * 597852065}.
 */
public class ObjectDef {

	/** The world list, count entries long; the sort opcode orders it in place. */
	static ObjectDef[] defs = new ObjectDef[0];
	/** Read as {@code count * -622036481}. */
	static int count;

	int id;
	int model;
	String name;
	int width;
	int height;
	String action;
}
