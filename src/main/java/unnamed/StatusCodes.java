package unnamed;

/**
 * The codes of a StatusTable, by type.
 */
public class StatusCodes {

	/**
	 * No line shows the table's codes.
	 */
	int lookupCode(int type, byte dummy) {
		// The byte argument is ignored; any value gives the same result.
		throw new IllegalStateException("the status codes GameContext2.pushStatusCode reads (StatusCodes.lookupCode) stand in no file");
	}
}
