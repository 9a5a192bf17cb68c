package unnamed;

/**
 * Stand-in for the client's OpenGL texture base, which the first commit does not hold: it keeps
 * the target, handle and size its subclasses set.
 */
public abstract class Texture2 {


}
