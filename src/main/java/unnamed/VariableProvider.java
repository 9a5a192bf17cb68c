package unnamed;

/**
 * What VariableAccessor (a part-1 file of another revision) implements: the var and varbit reads
 * and writes over its store. No line takes a VariableProvider, so it declares no method.
 */
public interface VariableProvider {
}
