package unnamed;

/**
 * Something with a size in pixels: the sprites (SharedContext) report their full width, padding
 * included, through both getters.
 */
public interface Sizable {

    int getWidth();

    int getDepth();
}
