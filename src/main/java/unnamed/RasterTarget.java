package unnamed;

/**
 * What the 3D rasterizer draws into (Rasterizer2.target): the surface of the current frame, or
 * null while none is made. ClientShutdown closes it.
 */
public class RasterTarget {

	/**
	 * The field is not final, so it can be replaced or cleared. Readers must allow null.
	 */
	SurfaceState surface;
}
