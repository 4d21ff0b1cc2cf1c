package unnamed;

/**
 * Something the scene draws. A model ({@link ModelData}) draws itself: it overrides the draw
 * entry points. Any other renderable (a scene object such as WalkingEntity) supplies a model for
 * the current frame through getRotatedModel, and the entry points here draw that model.
 *
 * <p>The first commit calls each entry point and each supplier under several names (the subclasses
 * override all of them); the duplicates here lead to one canonical method each. A renderable is a
 * node, so lists of the scene can hold it (SpriteLists.active).
 */
public abstract class Renderable extends BaseRenderer {

	/**
	 * The model to draw this frame, or null when there is nothing to draw. A renderable that is a
	 * model itself supplies none: it draws itself through the overridden entry points.
	 */
	protected ModelData getRotatedModel(int guard) {
		// With this default every entry point draws nothing. A subclass supplies a model by
		// overriding this method, or, as ModelData does, by overriding the entry points.
		return null;
	}

	protected ModelData getIdleModel() {
		// This is an alias. Overriding only the alias leaves the other names still going through
		// getRotatedModel.
		return getRotatedModel(0);
	}

	protected ModelData getWalkModel() {
		return getRotatedModel(0);
	}

	/**
	 * Whether the model must be drawn in the translucent pass as well: here, when its faces carry
	 * per-face transparency.
	 */
	protected boolean hasSequence(int guard) {
		ModelData model = getRotatedModel(guard);
		// This asks getRotatedModel again; with no model the answer is false.
		return model != null && model.faceAlpha2 != null;
	}

	protected boolean hasWalkSequence() {
		return hasSequence(0);
	}

	protected boolean hasIdleSequence() {
		return hasSequence(0);
	}

	protected boolean hasRunSequence() {
		return hasSequence(0);
	}

	/**
	 * How many ticks the current animation frame lasts; a renderable without an animation has no
	 * frames, so 0.
	 */
	protected int getFrameTicks(int guard) {
		// The other frame and speed getters below all lead here, so they also give 0 unless
		// overridden.
		return 0;
	}

	protected int getAnimationId() {
		return getFrameTicks(0);
	}

	protected int getIdleFrame() {
		return getFrameTicks(0);
	}

	protected int getWalkFrame() {
		return getFrameTicks(0);
	}

	protected int getRunFrame() {
		return getFrameTicks(0);
	}

	protected int getSpeed() {
		return getFrameTicks(0);
	}

	/**
	 * Draws the model at (x, y, z) seen from the camera at (cameraX, cameraY, cameraZ) with the
	 * given pitch and yaw, turned by orientation (2048ths of a turn). tag identifies it for mouse
	 * picking.
	 */
	void drawFaceA(int orientation, Vars pitch, Vars yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag) {
		ModelData model = getRotatedModel(0);
		if (model != null) {
			// ModelData overrides drawFaceA, so this call does not come back to this method.
			model.drawFaceA(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, sceneX, sceneY, flag);
		}
	}

	void drawFaceB(int orientation, Vars pitch, Vars yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag) {
		// All four aliases route to drawFaceA, so overriding drawFaceA covers every one of them.
		drawFaceA(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, sceneX, sceneY, flag);
	}

	void drawRelative(int orientation, Vars pitch, Vars yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag) {
		drawFaceA(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, sceneX, sceneY, flag);
	}

	void renderRelative(int orientation, Vars pitch, Vars yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag) {
		drawFaceA(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, sceneX, sceneY, flag);
	}

	void transform(int orientation, Vars pitch, Vars yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag) {
		drawFaceA(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, sceneX, sceneY, flag);
	}

	/**
	 * Draws the model at (x, y, z), turned by orientation, through the view transform (world to
	 * camera space). tag identifies it for mouse picking.
	 */
	void drawModel(int orientation, Matrix view, int x, int y, int z, long tag) {
		// A null model draws nothing and raises no error; the same holds for drawFrustum and
		// drawOrtho.
		ModelData model = getRotatedModel(0);
		if (model != null) {
			model.drawModel(orientation, view, x, y, z, tag);
		}
	}

	void drawModel2(int orientation, Matrix view, int x, int y, int z, long tag) {
		drawModel(orientation, view, x, y, z, tag);
	}

	/**
	 * Draws the model without perspective (an interface model): turned by pitch, yaw and roll
	 * (2048ths of a turn), then by the camera pitch, placed at (x, y, z) from the view centre.
	 */
	public void drawFrustum(int pitch, int yaw, int roll, int cameraPitch, int x, int y, int z) {
		ModelData model = getRotatedModel(0);
		if (model != null) {
			model.drawFrustum(pitch, yaw, roll, cameraPitch, x, y, z);
		}
	}

	/**
	 * As drawFrustum, at the given depth (scaleY is that depth in the model's copies).
	 */
	public void drawOrtho(int pitch, int yaw, int roll, int cameraPitch, int x, int y, int z, int depth) {
		ModelData model = getRotatedModel(0);
		if (model != null) {
			model.drawOrtho(pitch, yaw, roll, cameraPitch, x, y, z, depth);
		}
	}
}
