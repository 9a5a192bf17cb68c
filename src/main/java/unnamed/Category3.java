/*
 * Defines a fixed set of shared Category3 constants, each built from an id, an ordinal and a
 * label, and exposes them through IntValued codes and several text accessors. The constructors
 * store id and ordinal only in multiplied form. getId, getCode and getCodeFor all return the same
 * ordinal-derived product, so callers see one code per constant.
 */
package unnamed;

public class Category3 implements IntValued {
	public static final Category3 THREE = new Category3(3, 0, "", "");
	static final Category3 TWO = new Category3(2, 1, "", "");
	static final Category3 ZERO = new Category3(0, 2, "", "");
	public static final Category3 SEVEN = new Category3(7, 3, "", "");

    public static final Category3 ONE;

    public static final Category3 FIVE;

    public static final Category3 GROUP;

	static final Category3 FOUR = new Category3(6, 4, "", "");
	final int id;
	final int ordinal;
	final String label;

    @Override
    public String toString() {
        try {
            return this.label;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorWrapper with a context tag, the pattern
            // every wrapped method here follows.
            throw ErrorWrapper.wrapError(e, "zr.toString(" + ')');
        }
    }

    @Override
    public int getId() {
        // Int multiplication wraps on overflow, so the result is the low 32 bits of the product.
        return this.ordinal * -723031893;
    }

	@Override
	public int getCodeFor(int dummy) {
        return this.ordinal * -723031893;
	}

	public String getText() {
		return this.label;
	}

	@Override
	public int getCode() {
        return this.ordinal * -723031893;
	}

	Category3(int id, int ordinal, String text, String label) {
		try {
            this.id = -1129848527 * id;
            this.ordinal = ordinal * -1689693693;
            this.label = label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zr.<init>(" + ')');
		}
	}

	public String getLabel() {
		return this.label;
	}

	static {
		FIVE = new Category3(5, 5, "", "");
		ONE = new Category3(1, 6, "", "");
		// Static initializers run in text order, so this block follows FOUR's initializer and
		// every constant in the array is already built.
		GROUP = new Category3(4, -1, "", "", true, new Category3[]{THREE, TWO, ZERO, FOUR, SEVEN});
	}

    Category3(int id, int ordinal, String text, String label, boolean grouped, Category3[] members) {
        try {
            this.id = -1129848527 * id;
            this.ordinal = -1689693693 * ordinal;
            this.label = label;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zr.<init>(" + ')');
        }
	}

	public String getDisplayName() {
		return this.label;
	}

	public String getDescription() {
		return this.label;
	}
}
