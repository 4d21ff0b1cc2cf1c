/*
 * Sorts scene entries by descending projected depth, taken from the third component the shared
 * projector returns.
 */
package unnamed;

import java.util.Comparator;

class LevelComparator implements Comparator {

	public LevelComparator() {}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByLevel((SceneEntry) arg0, (SceneEntry) arg1);
	}

	public int compareByLevel(SceneEntry a, SceneEntry b) {
		return Integer.compare(levelOf(b), levelOf(a));
	}

	public static int levelOf(SceneEntry entry) {
		int i = (int) projector.project(entry.x * -1405731525, entry.y * 1269801851, entry.z * -1706390585)[2];
		// Foreground entries score 12 lower, so they sort after others of equal depth.
		if (entry.kind == EntryKind.FOREGROUND) {
			i -= 12;
		}
		return i;
	}

	public static Projector projector;
}
