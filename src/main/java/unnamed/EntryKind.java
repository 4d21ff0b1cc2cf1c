package unnamed;

/** The kinds of scene entry (SceneEntry.kind). */
public enum EntryKind {
	/** An entry of the scene itself. */
	SCENE,
	/** An entry drawn over the scene at its depth: LevelComparator sorts it after the others. */
	FOREGROUND
}
