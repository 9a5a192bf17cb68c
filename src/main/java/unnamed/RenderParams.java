package unnamed;

/**
 * A set of draw parameters the toolkit applies, pushes and pops (RenderSurface.applyParams,
 * pushParams, popParams). No code of the project builds one or reads a member of it.
 */
public class RenderParams {
}
