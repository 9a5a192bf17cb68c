/*
 * Holds one native handle for a buffer owned by a RenderDevice, and registers itself with that
 * device when constructed. The handle starts at 0 and is given up in two ways. The lifecycle
 * callbacks release it at once through IUnknown.Release and then unregister from the device. The
 * pool methods and finalize instead pass it to owner.deferRelease. Every path zeroes the handle
 * afterwards, so repeated calls do nothing.
 */
package unnamed;

import jagdx.IUnknown;

public abstract class BufferBase implements Lifecycle {

	final RenderDevice owner;

	final RenderTarget cache;

	final BufferUsage descriptor;

	long handle = 0L;

	boolean locked;

	/**
	 * Zeroing after the hand-off keeps a later finalize or lifecycle call from passing the same
	 * handle a second time.
	 */
	void releaseHandleToPool() {
		if (handle != 0L) {
			owner.deferRelease(handle);
			handle = 0L;
		}
	}

	long getHandle() {
		return handle;
	}

	public void bindSentinel(Sentinel sentinel) {
	}

	@Override
	public void onStartLife() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		owner.unregisterResource(this);
	}

	void returnHandleToPool() {
		if (handle != 0L) {
			owner.deferRelease(handle);
			handle = 0L;
		}
	}

	long getHandleValue() {
		return handle;
	}

	@Override
	public void onStopLife() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		owner.unregisterResource(this);
	}

	void finalizeHandle() {
		returnHandleToPool();
	}

	long getBoundHandle() {
		return handle;
	}

	@Override
	protected void finalize() {
		returnHandleToPool();
	}

	BufferBase(RenderDevice owner, RenderTarget cache, BufferUsage descriptor,
			boolean lockFlags, int reserved) {
		this.locked = lockFlags;
		this.owner = owner;
		this.cache = cache;
		this.descriptor = descriptor;
		this.owner.registerResource(this);
	}

	long getCurrentHandle() {
		return handle;
	}

	public void attachSentinel(Sentinel sentinel) {
	}

	void recycleHandle() {
		if (handle != 0L) {
			owner.deferRelease(handle);
			handle = 0L;
		}
	}

	public void detachSentinel(Sentinel sentinel) {
	}

	void clearHandleToPool() {
		if (handle != 0L) {
			owner.deferRelease(handle);
			handle = 0L;
		}
	}
}
