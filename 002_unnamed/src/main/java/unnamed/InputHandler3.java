package unnamed;

/**
 * Base for input handlers. Subclasses implement the callbacks, and each instance gets its own
 * pressed, hover and drag sets.
 */
public abstract class InputHandler3 {
	public AudioEngine2 clickListener;
	public AudioEngine2 releaseListener;
	public final Matrix4 pressedSet;
	public final Matrix4 hoverSet;
	public final Matrix4 dragSet = new Matrix4();
	public Controller2 focusListener;
	protected Platform host;
	public int lastIndex;
	public ModelGroup inputState;

	public abstract void onClickAt(int x, int y);

	public abstract void onReleaseAt(int x, int y);

	public abstract void onEnter();

	public abstract void onHoverAt(int x, int y);

	public abstract void onDragAt(int x, int y);

	public abstract void onExit();

	public abstract void onFocus();

	public abstract void onBlur();

	public abstract void onUpdate();

	InputHandler3(Platform host) {
		pressedSet = new Matrix4();
		hoverSet = new Matrix4();
		this.host = host;
	}
}
