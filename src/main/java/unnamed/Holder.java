package unnamed;

/**
 * A player name as a name list holds it: the name as given and its normalized form, by which the
 * lists compare names. Normalizing lowers the case and turns each run of spaces and underscores
 * into one underscore, dropping those at either end. A name that leaves nothing, or that holds a
 * character other than letters, digits, hyphens, spaces and underscores, has no normalized form.
 */
public class Holder {

	final String name;

	/** The normalized name, or null when the name has none. */
	final String value;

	/** The list's name rules are handed in by the lists; the normalizing above is the same for all. */
	Holder(String name, WidgetCache rules) {
		this.name = name;
		this.value = normalize(name);
	}

	static String normalize(String name) {
		if (name == null) {
			return null;
		}
		StringBuilder out = new StringBuilder();
		boolean gap = false;
		for (int index = 0; index < name.length(); ++index) {
			char c = name.charAt(index);
			// A no-break space separates words like a space or underscore.
			if (c == ' ' || c == '_' || c == '\u00a0') {
				// A gap counts only after some output, so leading separators vanish and trailing
				// ones are never appended. For example, " John__Doe " gives "john_doe".
				gap = out.length() > 0;
			} else if (Character.isLetterOrDigit(c) || c == '-') {
				if (gap) {
					out.append('_');
					gap = false;
				}
				out.append(Character.toLowerCase(c));
			} else {
				return null;
			}
		}
		return out.length() == 0 ? null : out.toString();
	}

	public String getName() {
		return name;
	}

	/** Whether the name has a normalized form. The guard is not read. */
	boolean isValid(int guard) {
		return value != null;
	}

	/** The normalized name, or null. The guard is not read. */
	String getNormalized(int guard) {
		return value;
	}
}
