package unnamed;

/**
 * The configuration a StoreSource carries and VariableAccessor's constructor is given (and does
 * not keep). No line reads anything from it.
 */
public class StoreConfig {
}
