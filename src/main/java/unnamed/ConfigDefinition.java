package unnamed;

/**
 * A definition decoded from a config archive entry. ValuePairDefinition and ObjectDefinition
 * declare it; nothing calls a method through it, so it declares none.
 */
public interface ConfigDefinition {
}
