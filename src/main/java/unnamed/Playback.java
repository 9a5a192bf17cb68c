/*
 * Abstract base for playback sources: a subclass supplies the state queries, fades, seeking,
 * parameter setters and the four render variants, while a few hooks have defaults. The silenced,
 * fading, locked and active queries all read one shared flag, and the playable, dirty and canPlay
 * queries all delegate to isReady, so overriding isReady or assigning active changes every query
 * built on it.
 */
package unnamed;

/**
 * Base for playback sources. Default hooks report active for the silenced, fading and locked
 * states and isReady for playability.
 */
public abstract class Playback {

    protected final Platform Physics;
    /**
     * No code here assigns active, so it stays false until a subclass or same-package code sets
     * it, and until then each query that reads it returns false.
     */
    boolean active;

    /**
     * Host is fixed at construction.
     */
    Playback(Platform host_arg) {
        this.Physics = host_arg;
    }

    abstract int getCapacity();

    abstract boolean isFull();

    abstract void fadeIn(int from, int to);

    abstract boolean isClosed();

    abstract void fadeOut(int from, int to);

    abstract void open();

    abstract void pause();

    abstract void resume();

    abstract boolean isLoaded();

    abstract boolean isReady();

    abstract boolean isPaused();

    /**
     * Empty by default, as is release, so a subclass overrides these only when it has work to do
     * on update or release.
     */
    void onUpdate() {
    }

    boolean isSilenced() {
        return this.active;
    }

    boolean isPlayable() {
        return this.isReady();
    }

    boolean isFading() {
        return this.active;
    }

    boolean isLocked() {
        return this.active;
    }

    abstract boolean isQueued();

    abstract boolean isAvailable();

    /**
     * Defaults to priority 0, one channel, layer 1, offset 0 and gain 0 unless a subclass
     * overrides them.
     */
    int getPriority() {
        return 0;
    }

    int getChannelCount() {
        return 1;
    }

    boolean isActive() {
        return this.active;
    }

    int getLayer() {
        return 1;
    }

    int getOffset() {
        return 0;
    }

    int getGain() {
        return 0;
    }

    abstract boolean isStopped();

    abstract boolean isReadyToPlay();

    abstract boolean isFinishedNow();

    abstract boolean isLooping();

    abstract void onRelease();

    abstract boolean isMuted();

    abstract boolean isRunning();

    abstract void seek(int position, int flags);

    abstract void setDepth(int depth);

    abstract void setPan(int pan);

    abstract void setSpeed(int speed);

    abstract void setPitch(int pitch);

    abstract void setTempo(int tempo);

    abstract void setRate(int rate);

    /**
     * All four render variants take the same arguments, and a concrete subclass must implement
     * each of them.
     */
    abstract void render(int mode, Framebuffer loader, AudioEngine2 engine, Attachment attachment, AudioEngine2 secondaryEngine, boolean flag);

    abstract int getVolume();

    abstract int getPosition();

    abstract void reset();

    abstract void renderLeft(int mode, Framebuffer loader, AudioEngine2 engine, Attachment attachment, AudioEngine2 secondaryEngine, boolean flag);

    abstract void renderRight(int mode, Framebuffer loader, AudioEngine2 engine, Attachment attachment, AudioEngine2 secondaryEngine, boolean flag);

    abstract int getLength();

    abstract void renderCenter(int mode, Framebuffer loader, AudioEngine2 engine, Attachment attachment, AudioEngine2 secondaryEngine, boolean flag);

    void release() {
    }

    abstract void setBounds(int start, int end);

    boolean isDirty() {
        return this.isReady();
    }

    boolean canPlay() {
        return this.isReady();
    }
}
