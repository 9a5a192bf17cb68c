package unnamed;

/**
 * The game variant the client runs as. Every definition loader is built with it (some fill
 * variant-only slots from it), the login and settings packets send its id, and its host name
 * names the preference files and the master server. Runtime.findById looks a variant up by id.
 */
public class VariantType {
	/**
	 * Every variant built in this class gets a null host, so reading one of their hosts yields
	 * null.
	 */
	String host;
	int groupId;

	VariantType(String host, int groupId) {
		this.host = host;
		// The id is stored multiplied by -1488616901, so compare stored forms or read it back with
		// the matching inverse. The multiplier is odd, so distinct ids stay distinct after it.
		this.groupId = groupId * -1488616901;
	}

	/**
	 * The variant the idle-animation setting (ObjectFactory) is offered in; outside it the
	 * setting answers 3 and keeps only the value it was given. Which variant it is stands nowhere
	 * in the code, so it takes an id apart from the others' (7; see ONE).
	 */
	static VariantType STANDARD = new VariantType(null, 7);

	/**
	 * The variant the water setting (ModeSetting) is offered in (1 there, 3 elsewhere). Which
	 * variant it is stands nowhere in the code, so it takes an id apart from the others' (8).
	 */
	static VariantType platformMode = new VariantType(null, 8);
	/**
	 * The variant ConfigStateLogin's setting is offered in (1, or 2 for value 0 when its gate,
	 * lookup or counter state says so; 3 elsewhere, where the stored value is forced to 1). Which
	 * variant it is stands nowhere in the code, so it takes an id apart from the others' (9).
	 */
	static VariantType LOGGED_IN = new VariantType(null, 9);

	/** The item definition loader (ArchiveStore) the model builds and the icon requests read. */
	public static ArchiveStore definitions;

	/**
	 * The variant in which the skill level label is levelLabel rather than altLevelLabel
	 * (ClientStateSync) and LocDefinition takes its primary branch. Which variant it is stands
	 * nowhere in the code, so it takes an id apart from the others' (10).
	 */
	static VariantType PRIMARY = new VariantType(null, 10);

	/**
	 * The variant in which the attack option follows the level, team and dirty rules
	 * (ClientStateSync). Which variant it is stands nowhere in the code, so it takes an id apart
	 * from the others' (11).
	 */
	static VariantType COMBAT = new VariantType(null, 11);

	/**
	 * The six variants in the order MovementTask.getVariantTypes lists them for Runtime.findById;
	 * their hosts and ids stand nowhere in the code (STANDARD, platformMode, LOGGED_IN, PRIMARY
	 * and COMBAT are among them, which one each is no line says). So each takes an id apart from
	 * the start's variant (client.context, 0) and from each other, 1 to 6 in that order, and no
	 * host (only client.context's host is read); the six named variants above and DEFAULT take
	 * 7 to 12, so none of them matches a listed one by chance.
	 */
	static VariantType ONE = new VariantType(null, 1);
	/**
	 * These ids must stay apart from 0 and from 7 to 12; a shared id could make findById answer
	 * with the wrong variant.
	 */
	static VariantType TWO = new VariantType(null, 2);
	static VariantType THREE = new VariantType(null, 3);
	static VariantType FOUR = new VariantType(null, 4);
	static VariantType FIVE = new VariantType(null, 5);
	/**
	 * SIX ends the listed run; a seventh listed variant would need an id other than 0 and 7 to 12.
	 */
	static VariantType SIX = new VariantType(null, 6);

	/**
	 * The variant in which the loc and npc definition loaders (DefinitionCache3, ResourceCache3)
	 * give the sixth option a name from the settings; elsewhere all six stay null. Which variant
	 * it is stands nowhere in the code, so it takes an id apart from the others' (12).
	 */
	static VariantType DEFAULT = new VariantType(null, 12);

	/**
	 * The loader StackOpBase reads entries from (README, "Known gaps").
	 */
	static VariantProvider provider = new VariantProvider();
	/**
	 * The table TextResolver reads FIRST and SECOND names from (README, "Known gaps").
	 */
	static VariantTable table = new VariantTable();
}
