package unnamed;

/**
 * An entry with a sort id. SortEntry, its one implementer, keeps the id scaled and returns it
 * decoded from each of the three getters.
 */
public interface Sortable {

	/**
	 * SortEntry returns the same decoded id from this getter and the two below.
	 */
	int getSortIdWithFlag(byte unused);

	int getSortId();

	int getSortIdAlt();
}
