package unnamed;

/**
 * A toolkit-side object looked up by index (RenderSurface.getFont(int) and its copies) and handed
 * back to the toolkit (setFont, releaseFont). No code of the project builds one or reads a member
 * of it; a toolkit that has none answers null.
 */
public class CacheConfig {
}
