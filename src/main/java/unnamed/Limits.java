/*
 * Holds a single shared constant, COUNT, fixed at 10.
 */
package unnamed;

public interface Limits {
	static final int COUNT = 10;
}
