/*
 * Wraps one short, and checks whether a loc definition is ready for a mapped placement type.
 */
package unnamed;
public class ShortNode extends AbstractBuffer {
	public short value;
	static String sharedText;

	public ShortNode(short i) {
		value = i;
	}

	static final boolean checkObjectType(DefinitionCache3 locGroup, int id, int type, int unused) {
		LocType objectDefinition = locGroup.loadDefinition(id, -1983870325);
		// Type 11 maps to 10 and 5 to 8 to 4, e.g. 7 becomes 4.
		if(11 == type) type = 10;
		if(type >= 5 && type <= 8) type = 4;
		return objectDefinition.isReady(type, -1066633481);
	}
}
