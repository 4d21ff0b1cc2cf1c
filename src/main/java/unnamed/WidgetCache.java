package unnamed;

/**
 * The rules that a name list applies to the names it holds (TreeNodeReader hands it to each name
 * it reads), known by its name (EnumDefinition.getNameStatic).
 */
public class WidgetCache {

	final String name;

	WidgetCache(String name) {
		// The name is final, so the rules cannot be renamed once they are made.
		this.name = name;
	}
}
