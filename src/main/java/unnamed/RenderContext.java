package unnamed;

/**
 * A pose of a skinned model's bone: the same 4x4 transform as {@link Matrix} (the notes match the
 * two names), kept as a subclass because ModelData holds one overload of its vertex transform for
 * each name. Node.meshes holds one a bone.
 */
public class RenderContext extends Matrix {
}
