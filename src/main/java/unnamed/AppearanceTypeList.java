package unnamed;

/** The table of every AppearanceType, in id order, that PlayerSync looks a type id up in. */
public class AppearanceTypeList {

	/** A new array on every call. The guard is not read. */
	static AppearanceType[] appearanceTypes(int guard) {
		// Index equals id: type id n is entry n.
		return new AppearanceType[] {AppearanceType.FIRST, AppearanceType.SECOND, AppearanceType.THIRD};
	}
}
