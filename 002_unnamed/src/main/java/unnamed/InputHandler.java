package unnamed;

/**
 * Base for input handlers, with buffer, matrix and vector state shared by subclasses.
 */
public abstract class InputHandler {

    protected Platform host;
    public final Vector3 buffer;
    /**
     * Volume starts at 0.
     */
    public int count;
    public float volume;
    public final Matrix4 pending = new Matrix4();
    public final Vector4 mixer = new Vector4();
    public AudioEngine2 target;

    InputHandler(Platform host_arg) {
        this.buffer = new Vector3();
        this.volume = 0.0F;
        this.host = host_arg;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void applyState(int state, boolean flag);

    public abstract void processInput(Matrix4 matrix);

    public abstract void handleInput(Matrix4 matrix);

    public abstract void setChannel(int channel, boolean flag);

    public abstract void setMuted(boolean muted);

    public abstract void setPaused(boolean paused);
}
