/*
 * Holds one payload object in a final field that only the constructor sets.
 */
package unnamed;

public class CacheEntry extends AbstractBuffer {

	public final Object value;

	public CacheEntry(Object payload) {
		try {
			this.value = payload;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agd.<init>(").append(')').toString());
		}

	}

}
