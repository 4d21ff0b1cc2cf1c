package unnamed;

/** The seed a type 11 component's loaded content gives its slot table. */
public class MathUtil {

	/** A hash of the content's file: the same content gives the same seed. The guard is not read. */
	static int computeSeed(ContentLoader content, int guard) {
		// Arrays.hashCode gives 0 for null data, and equal bytes always give equal seeds.
		return java.util.Arrays.hashCode(content.data);
	}
}
