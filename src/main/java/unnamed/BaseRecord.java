/*
 * An abstract subtype of LinkNode2 that adds no fields or behavior.
 */
package unnamed;

public abstract class BaseRecord extends LinkNode2 {
	BaseRecord() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amx.<init>(" + ')');
		}
	}
}
