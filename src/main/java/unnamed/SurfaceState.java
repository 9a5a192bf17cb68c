package unnamed;

/**
 * The toolkit's surface state, as RenderSurface.createMask0() and getSurfaceState() answer it. No
 * code of the project reads a member of it; a toolkit that keeps none answers null.
 */
public class SurfaceState {
}
