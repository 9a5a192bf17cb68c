/*
 * Declares draw calls gated by a flag, readiness checks, a step setter, and reset and refresh
 * hooks.
 */
package unnamed;

public interface Controller3
{
	void applyVertical(boolean input);

	boolean isPressed(int id);

	void setStep(int step);

	boolean isEnabled();

	void applyHorizontal(boolean input);

	void applyAll(boolean input, int guard);

	void reset();

	boolean isActive();

	void refresh();
}
