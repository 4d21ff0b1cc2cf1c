package unnamed;

/**
 * A pose of a skinned model's bone (the notes match it with the Matrix that MeshGroup holds):
 * Node.meshes holds one a bone. It carries nothing that present callers read.
 */
public class RenderContext {
}
