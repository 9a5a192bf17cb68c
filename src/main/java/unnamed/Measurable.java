package unnamed;

/**
 * Something with a size in pixels: the sprites (SharedContext) that the text layout draws as
 * icons report their width through getWidth.
 */
public interface Measurable {

	int getDepth();

	int getWidth();
}
