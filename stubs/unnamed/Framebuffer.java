package unnamed;

/**
 * Stand-in for the client's framebuffer base, which the first commit does not hold.
 */
public abstract class Framebuffer {


}
