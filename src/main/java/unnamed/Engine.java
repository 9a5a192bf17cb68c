package unnamed;

/**
 * Holds the recorder of login response codes.
 */
public class Engine {
	/**
	 * Records a response code only for the current flow: lobby results go to
	 * IntFormatter.lastStatus and game results to IntFormatter.lastSubStatus. The int is not read.
	 */
	static void setResponse(int code, int unused) {
		if (124 == -51788129 * ServiceLocator2.refCount) IntFormatter.lastStatus = -866454571 * code;
		else if (282 == ServiceLocator2.refCount * -51788129) IntFormatter.lastSubStatus = 1265210817 * code;

	}
}
