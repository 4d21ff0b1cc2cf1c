package unnamed;

/**
 * The steps of a model draw and animation that the draw and animation entry points hand on.
 */
public class ModelRenderer {

    /**
     * Second half of a model draw, once its vertices are projected: culls, picks and draws its
     * faces (ModelData.renderFaces). clipped tells that some vertex lies in front of the near
     * plane, hovered that the mouse is over the model, so faces are tested against it; a model
     * with expandBounds is picked with the larger tolerance. Counts the model in RenderStats.
     */
    public static void submitModel(ModelData model, boolean clipped, boolean hovered, boolean expandBounds, long tag) {
        RenderStats stats = RenderStats.instance;
        // The model is counted before renderFaces, so every face it has is counted whether or not
        // it is drawn.
        stats.drawCalls++;
        stats.drawnModels++;
        stats.drawnFaces += model.faceCount;
        model.renderFaces(clipped, hovered, expandBounds, tag);
    }

    /**
     * Applies one frame of frames to the model with nothing interleaved (frame -1: no animation).
     */
    public static void applySingleFrame(ModelData model, FrameSet frames, int frame) {
        // Nothing is blended with this frame.
        model.applyAnimation(frames, frame);
    }
}
