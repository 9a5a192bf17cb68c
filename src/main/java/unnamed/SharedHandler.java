package unnamed;

/**
 * The type of SourceHolder.handler, a static that no line reads or assigns.
 */
public class SharedHandler {
}
