package unnamed;

/** Copies of render transforms, taken from the matrix pool (MeshFactory) and given back with release. */
public class RenderContexts {

	/** A pooled copy of ctx, which the caller may change. The guard is not read. */
	static RenderContext copy(Matrix ctx, byte guard) {
		// This returns a RenderContext rather than a Matrix, so ModelData picks its bone-pose
		// overload for the copy.
		RenderContext copy = new RenderContext();
		copy.copyFrom(ctx, guard);
		return copy;
	}
}
