package unnamed;

/**
 * Something a definition holds that yields a value when asked (ConfigDefinition's providers;
 * StringLookup answers each of these through its context, as its left-out copy
 * InterfaceChangeRecord does through its source type).
 */
public interface ValueProvider {
	/**
	 * Every getter returns Object, so a caller must cast to the type the provider holds.
	 */
	Object getDisplayValue();

	Object getValueFor(short unused);

	Object getTextValue();

	Object getStateValue();

	Object getHeightValue();

	Object getRowValue();
}
