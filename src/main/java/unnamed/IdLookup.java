/*
 * Three static methods scan a Measurable array in index order and return the first element whose
 * getId((byte) 1) equals id, or null when nothing matches or the array is empty.
 */
package unnamed;

import java.util.HashMap;

public class IdLookup {
	static {
		new HashMap<>();
	}

	public static Measurable findFirstById(Measurable[] array, int id) {
		for(Measurable measurable : array) {
			if(id == measurable.getId((byte) 1)) {
				return measurable;
			}
		}
		return null;
	}

	/**
	 * Always throws Error, so no instance can be created.
	 */
	IdLookup() throws Throwable {
		throw new Error();
	}

	public static Measurable findById(Measurable[] array, int id) {
		for(Measurable measurable : array) {
			if(id == measurable.getId((byte) 1)) {
				return measurable;
			}
		}
		return null;
	}

	public static Measurable lookupById(Measurable[] array, int id) {
		for(Measurable measurable : array) {
			if(id == measurable.getId((byte) 1)) {
				return measurable;
			}
		}
		return null;
	}

}
