package unnamed;

/**
 * Base for lifecycle layers, with start, update and stop hooks; the owner is set once at
 * construction.
 */
public abstract class Layer
{
    protected Platform owner;
    public AudioEngine2 state;

    Layer(Platform owner)
    {
        this.owner = owner;
    }

    public abstract void onStart();
    public abstract void onUpdate();
    public abstract void onStop();
}
