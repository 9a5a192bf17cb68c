package unnamed;

/**
 * Base for lifecycle layers, with start, update and stop hooks; the renderer is set once at
 * construction.
 */
public abstract class Layer
{
    protected Platform renderer;
    public AudioEngine2 state;

    Layer(Platform owner)
    {
        this.renderer = owner;
    }

    public abstract void onStart();
    public abstract void onUpdate();
    public abstract void onStop();
}
