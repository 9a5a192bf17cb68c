package unnamed;

/**
 * The mixer groups the area sounds (ObjectType.updateAreaSound: the loop in AMBIENT, the random
 * sound in ENVIRONMENT) and the scripted effect op (ConditionCheck2, EFFECTS) spawn into, by id
 * (getLevel). No line says which of ColorPalette's groups they are, so each is a group of its own
 * with an id apart from the others'.
 */
public class VolumeChannel {

	/**
	 * Ids 15 to 17 are each used once here, so getLevel tells the three groups apart.
	 */
	static final ColorPalette AMBIENT = new ColorPalette(15);

	static final ColorPalette ENVIRONMENT = new ColorPalette(16);

	static final ColorPalette EFFECTS = new ColorPalette(17);
}
