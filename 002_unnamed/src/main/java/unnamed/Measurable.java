package unnamed;

/**
 * Implementors report a count and an index.
 */
public interface Measurable {

	int getCount();

	int getIndex();
}
