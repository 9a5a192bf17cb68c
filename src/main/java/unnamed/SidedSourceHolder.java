/*
 * Abstract SourceHolder that exposes a main source plus left and right sources.
 */
package unnamed;
public abstract class SidedSourceHolder extends SourceHolder {
	abstract Source getLeftSource();

	abstract Source getRightSource();

	SidedSourceHolder() {
	}

	abstract Source getMainSource();
}
