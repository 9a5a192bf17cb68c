package unnamed;

/**
 * Stand-in for the client's post-effect pass, which the first commit does not hold.
 */
public abstract class RenderEntry {


}
