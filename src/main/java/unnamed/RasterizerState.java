package unnamed;

import java.util.ArrayDeque;

/**
 * The per-draw state of the 3D rasterizer (Rasterizer2.state), set by a model before it draws
 * its faces.
 */
public class RasterizerState {

	/** 0 while the opaque faces are drawn, 1 while the translucent ones are. */
	public int alphaPass;

	/** The transparency of the next face: 0 opaque, up to 255 fully transparent. */
	public int alpha;

	/** How the next faces write the depth buffer: -1 not at all, 0 normally. */
	public int depthWriteMode;

	/** How the next faces test the depth buffer: -1 not at all, 0 normally. */
	public int depthTestMode;

	/** Set when the next face reaches past the clip edges, so its spans must be cut to them. */
	public boolean clipEdges;

	/** The colour overrides of the models being drawn; the top (push, peek, pop) is the innermost. */
	public final ArrayDeque<LabelGroup> labelStack = new ArrayDeque<>();
}
