package unnamed;

public class ModeFlags2 {

    /**
     * The enabled flag.
     */
    public static final int ENABLED = 1;

    /**
     * The disabled flag.
     */
    public static final int DISABLED = 0;

    /**
     * The constructor always throws, so only the constants are usable.
     */
    ModeFlags2() throws Throwable {
        throw new Error();
    }

}
