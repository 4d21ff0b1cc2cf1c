package unnamed;

/**
 * Keeps what is derived from a model's vertices in step with them. Every change to the vertex
 * positions ends with {@link #invalidate}, so neither the cached bounds nor a hardware buffer copy
 * of the old vertices is used again.
 */
public class ModelState {

    /**
     * Drops the model's cached bounds (the next draw recomputes them) and its place in the
     * hardware vertex buffers (-1: not uploaded), since both describe the old vertices.
     */
    public static void invalidate(ModelData model) {
        // Clears the cached bounds so the next draw recomputes them.
        ModelData.clearNodes(model);
        // Both offsets are set to -1, so the vertices and UVs are uploaded again.
        model.bufferOffset = -1;
        model.uvBufferOffset = -1;
    }
}
