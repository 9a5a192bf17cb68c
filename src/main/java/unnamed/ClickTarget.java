package unnamed;

/**
 * What VariableAccessor.handleClick (a part-1 file of another revision) hands ClickDispatcher.
 * No line creates one or reads anything from it.
 */
public class ClickTarget {
}
