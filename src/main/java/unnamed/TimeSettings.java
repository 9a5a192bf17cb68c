/*
 * Cannot be instantiated, since the constructor always throws. setState stores a scaled state in
 * LoadState2.sharedCount and then resets the definition cache. THREE_YEARS equals 3 × 365 × 86400
 * seconds.
 */
package unnamed;

public class TimeSettings {
    public static final long THREE_YEARS = 94608000L;

    TimeSettings() throws Throwable {
	throw new Error();
    }

    static void setState(int state, int z) {
	try {
	    LoadState2.sharedCount = state * 1595807181;
	    DefinitionLoader.cache.reset((byte) 1);
	} catch (RuntimeException exception) {
	    throw ErrorWrapper.wrapError(exception, "zx.b(" + ')');
	}
    }
}
