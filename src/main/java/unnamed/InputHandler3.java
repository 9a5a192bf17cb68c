/*
 * Abstract base for pointer input handlers: each instance creates its own texture, mask and model
 * matrices and keeps the host platform, while subclasses supply the configure, pointer, focus,
 * update and draw callbacks.
 */
package unnamed;

public abstract class InputHandler3 {
	public AudioEngine2 mask;
	public AudioEngine2 texture;
	public final Matrix4 textureMatrix;
	public final Matrix4 maskMatrix;
	public final Matrix4 modelMatrix = new Matrix4();
	public Controller2 sampler;
	protected Platform host;
	public int wrapMode;
	public ModelGroup blend;

	public abstract void configure(int x, int y);

	public abstract void onReleaseAt(int x, int y);

	public abstract void restore();

	public abstract void onHoverAt(int x, int y);

	public abstract void onDragAt(int x, int y);

	public abstract void onExit();

	public abstract void draw();

	public abstract void onBlur();

	public abstract void onUpdate();

	InputHandler3(Platform host) {
		textureMatrix = new Matrix4();
		maskMatrix = new Matrix4();
		this.host = host;
	}
}
