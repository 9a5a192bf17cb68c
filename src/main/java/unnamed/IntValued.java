/*
 * Contract for objects that expose an int code through three getters.
 */
package unnamed;

public interface IntValued {

	int getCodeFor(int guard);

	int getCode();

	int getId();
}
