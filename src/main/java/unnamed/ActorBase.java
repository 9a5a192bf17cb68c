/*
 * Abstract base for actors built on AbstractBuffer. It keeps the ActorHost given at construction
 * and a visible flag. It supplies fixed defaults that subclasses may override: each mode getter
 * returns BufferUsage.pointTwo; weight, speed and priority are 1; transparency, repeating, caching
 * and skipping are false. State queries, effect slots, bounds, position, alpha, state changes,
 * advancing, counts and disposal are left abstract for each subclass.
 */
package unnamed;

public abstract class ActorBase extends AbstractBuffer {

	/**
	 * Starts false and is never assigned in this class. isVisible and isActive both return it, so
	 * the two agree unless a subclass overrides one.
	 */
	boolean visible;
	final ActorHost host;

	ActorBase(ActorHost host) {
		this.host = host;
	}

	BufferUsage getDefaultMode() {
		return BufferUsage.pointTwo;
	}

	boolean isTransparent() {
		return false;
	}
	
	boolean isVisible() {
		return visible;
	}
	
	boolean isActive() {
		return visible;
	}
	
	BufferUsage getFallbackMode() {
		return BufferUsage.pointTwo;
	}

	BufferUsage getTransformMode() {
		return BufferUsage.pointTwo;
	}
	
	BufferUsage getBlendMode() {
		return BufferUsage.pointTwo;
	}

	int getWeight() {
		return 1;
	}
	
	int getSpeed() {
		return 1;
	}

	boolean isRepeating() {
		return false;
	}
	
	boolean isCached() {
		return false;
	}

	int getPriority() {
		return 1;
	}
	
	boolean isSkipped() {
		return false;
	}
	
	abstract boolean isEnabled();
	
	abstract boolean isLocked();
	
	abstract boolean isPaused();
	
	abstract boolean isHidden();
	
	abstract boolean isStopped();
	
	abstract boolean isLooping();
	
	abstract boolean isReversed();
	
	abstract boolean isComplete();
	
	abstract boolean isIdle();
	
	abstract boolean isFinished();
	
	abstract boolean isBusy();
	
	abstract void setBounds(int width, int maxY);
	
	abstract int getSlot();

	abstract void setAlpha(int alpha);

	abstract void addEffect(int slot, Listener effect1, Listener effect2);

	abstract void applyEffect(int slot, Listener effect1, Listener effect2);

	abstract void applyOverlay(int slot, Listener effect1, Listener effect2);

	abstract void removeEffect(int slot, Listener effect1, Listener effect2);

	abstract void clearEffects();
	
	abstract void setPosition(int x, int y);
	
	abstract void setState(int state);
	
	abstract void resetState();
	
	abstract void advance();
	
	abstract int getCount();
	
	abstract int getDuration();
	
	abstract void onEvent(int eventId);
	
	abstract void dispose();
	
}
