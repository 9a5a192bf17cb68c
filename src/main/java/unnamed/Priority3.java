/*
 * Six fixed instances carry levels 0 (NONE) through 5 (MAXIMUM). The constructor is
 * package-private, so other packages cannot add levels.
 */
package unnamed;

public class Priority3 {

    public static final Priority3 HIGH = new Priority3(4);

    public final int level;

    public static final Priority3 MAXIMUM;

    public static final Priority3 MEDIUM = new Priority3(3);

    static final Priority3 LOW;

    public static final Priority3 NONE;

    public static final Priority3 MINIMAL;

    Priority3(int level) {
        try {
            this.level = level;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "jf.<init>(" + ')');
        }
    }

    static {
        // These run after the HIGH and MEDIUM initialisers, following textual order.
        LOW = new Priority3(2);
        NONE = new Priority3(0);
        MAXIMUM = new Priority3(5);
        MINIMAL = new Priority3(1);
    }
}
