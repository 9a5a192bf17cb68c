package unnamed;

/**
 * The loader StackOpBase reads through VariantType.provider. Which loader it is, no line says
 * (README, "Known gaps").
 */
public class VariantProvider {

	VariantEntry get(int id, byte guard) {
		// Throws for every id, so StackOpBase fails before it can push an index.
		throw new IllegalStateException("VariantProvider.get: which loader this is stands in no file");
	}
}
