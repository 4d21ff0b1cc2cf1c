package unnamed;

/**
 * Per-frame counters and timings of the model renderer. ModelData.resetStats zeroes them;
 * ModelRenderer.submitModel counts each model draw.
 */
public class RenderStats {

    /** The one set of counters. */
    static final RenderStats instance = new RenderStats();

    /** Model draws handed to the face pass. */
    int drawCalls;
    /** Models drawn. */
    int drawnModels;
    /** Faces of the models drawn, before culling. */
    int drawnFaces;
    /** Time spent on the processor, in milliseconds. */
    float cpuTime;
    /** Time spent on the graphics device, in milliseconds. */
    float gpuTime;
    /** Time of the whole frame, in milliseconds. */
    float totalTime;
}
