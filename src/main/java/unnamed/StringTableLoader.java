package unnamed;

/**
 * The loader SizeKind.stringTables holds: ModelUtil.pushIndexedString asks it for a table by
 * id. No loader of that shape stands in the code and its left-out twin names another undeclared
 * holder, so the archive and format the tables come from are not known (README, "Known gaps").
 */
public class StringTableLoader {

	public StringTable getTable(int id, int guard) {
		throw new IllegalStateException("StringTableLoader.getTable: the string tables' archive and format stand in no line");
	}
}
