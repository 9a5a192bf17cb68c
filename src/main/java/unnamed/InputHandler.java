/*
 * Abstract base that holds fog and transform state for its subclasses, which supply billboard fog
 * setup, particle drawing and transform setting; the constructor only stores the platform, creates
 * the fog colour and zeroes the fog amount.
 */
package unnamed;

/**
 * Base for input handlers, with buffer, matrix and vector state shared by subclasses.
 */
public abstract class InputHandler {

    protected Platform device;
    public final Vector3 fogColour;
    /**
     * The fog amount starts at 0.
     */
    public int rgb;
    public float fogAmount;
    public final Matrix4 transform = new Matrix4();
    public final Vector4 fogPlane = new Vector4();
    /**
     * Neither rgb nor modifier is set by the constructor, so they start at 0 and null until a
     * subclass or caller assigns them.
     */
    public AudioEngine2 modifier;

    InputHandler(Platform host_arg) {
        this.fogColour = new Vector3();
        this.fogAmount = 0.0F;
        this.device = host_arg;
    }

    public abstract void setupBillboardFog(boolean enabled);

    public abstract void drawParticles(int state, boolean flag);

    public abstract void setTransform(Matrix4 matrix);

    public abstract void setTransformAlt(Matrix4 matrix);

    public abstract void drawParticlesFogged(int channel, boolean flag);

    public abstract void setupBillboardFogNoDraw(boolean muted);

    public abstract void setupBillboardFogAlt(boolean paused);
}
