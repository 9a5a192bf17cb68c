package unnamed;

/**
 * The definition LoaderRegistry.definitionLoader hands Transform's member-check op: it answers
 * whether it is available in a game type.
 */
public class MemberDefinition {

	/**
	 * Which of the definitions' tests this is, no line pins (README, "Known gaps").
	 */
	boolean isAvailableIn(VariantType gameType, byte guard) {
		// Every call throws IllegalStateException, whatever game type or guard is passed.
		throw new IllegalStateException("MemberDefinition.isAvailableIn: the definition's availability test stands in no line");
	}
}
