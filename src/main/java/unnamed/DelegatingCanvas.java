/*
 * Forwards AWT update and paint calls, through the overrides and several public methods, to the
 * component given at construction; a static helper also writes into a ScriptState's int stack.
 */
package unnamed;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class DelegatingCanvas extends Canvas {

	public final void updateDelegate(Graphics graphics) {
		component.update(graphics);
	}

	@Override
	public final void update(Graphics graphics) {
		component.update(graphics);
	}

	@Override
	public final void paint(Graphics graphics) {
		component.paint(graphics);
	}

	public final void updateDelegate2(Graphics graphics) {
		component.update(graphics);
	}

	public final void paintDelegate(Graphics graphics) {
		component.paint(graphics);
	}

	public final void updateDelegate3(Graphics graphics) {
		component.update(graphics);
	}

	public final void updateDelegate4(Graphics graphics) {
		component.update(graphics);
	}

	public final void paintDelegate2(Graphics graphics) {
		component.paint(graphics);
	}

	public final void paintDelegate3(Graphics graphics) {
		component.paint(graphics);
	}

	DelegatingCanvas(Component component) {
		this.component = component;
	}

	/**
	 * Adds a constant to the stored intStackSize first, then stores script.bytecode at the updated
	 * size times 1861835811, minus one.
	 */
	static final void pushByteConstant(ScriptState state, int i) {
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.script.bytecode;
	}

	Component component;
	static int sharedCounter;
}
