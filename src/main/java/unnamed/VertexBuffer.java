/*
 * Wraps a native vertex buffer that grows on demand for a RenderDevice. canInteract, canSelect and
 * canMove are the same sizing step: they record the requested size and flags, and recreate the
 * buffer when the size exceeds capacity. indexOf, sizeOf, lengthOf and offsetOf lock a range and
 * return the pointer; reset, close, flush and release unlock it. upload, tryRead and tryCopy copy
 * from a native address. Releasing the handle also zeroes capacity and size, so the next sizing
 * call builds a new buffer.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVertexBuffer;
import jagdx.IUnknown;

public class VertexBuffer implements Controller2 {

	final boolean dynamic;

	final RenderDevice owner;

	/**
	 * The size the current native buffer was created with; size may be smaller.
	 */
	int capacity;

	/**
	 * The last requested size, which readCount and readIndex report.
	 */
	int size;

	long handle = 0L;

	/**
	 * Flags are kept as a byte, so a value above 127 wraps; for example, 200 is stored and
	 * returned as -56.
	 */
	byte lockFlags;

	void recycleHandle() {
		if (handle != 0L) {
			owner.deferRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}

	@Override
	public int readCount() {
		return size;
	}

	int getLockFlags() {
		return lockFlags;
	}

	@Override
	public boolean canInteract(int size, int flags) {
		this.size = size;
		this.lockFlags = (byte) flags;
		// the native buffer is only recreated when it has to grow
		if (this.size > capacity) {
			// Worked case: with capacity 0, a request of 1024 creates a 1024 buffer. A later 512
			// keeps it and only sets size, and 2048 releases it and creates a 2048 one. Dynamic
			// buffers add 512 to the usage bits and use pool 0; static ones use pool 1.
			int usage = 8;
			int poolType;
			if (dynamic) {
				poolType = 0;
				usage |= 512;
			} else {
				poolType = 1;
			}
			// The old buffer is released at once, not deferred, before it is replaced.
			if (handle != 0L) {
				IUnknown.Release(handle);
			}
			handle = IDirect3DDevice.CreateVertexBuffer(owner.device, this.size, usage, 0,
					poolType);
			capacity = this.size;
		}
		// False when creation returned 0.
		return handle != 0L;
	}

	@Override
	public boolean upload(int offset, int size, long data) {
		// Dynamic buffers pass 8192 to Upload and Lock; static ones pass 0.
		return jagdx.m.b(IDirect3DVertexBuffer.Upload(handle, offset, size, dynamic
				? 8192 : 0, data));
	}

	@Override
	public void reset() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	void returnToPool() {
		if (handle != 0L) {
			owner.deferRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}

	@Override
	public void onStartLife() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		// capacity and size are cleared even when no handle was held.
		capacity = 0;
		size = 0;
		owner.unregisterResource(this);
	}

	@Override
	protected void finalize() {
		returnToPool();
	}

	@Override
	public long indexOf(int offset, int size) {
		return IDirect3DVertexBuffer.Lock(handle, offset, size, dynamic ? 8192 : 0);
	}

	@Override
	public boolean tryRead(int offset, int size, long data) {
		return jagdx.m.b(IDirect3DVertexBuffer.Upload(handle, offset, size, dynamic
				? 8192 : 0, data));
	}

	void finalizeHandle() {
		returnToPool();
	}

	VertexBuffer(RenderDevice owner, boolean dynamic) {
		this.dynamic = dynamic;
		this.owner = owner;
		this.owner.registerResource(this);
	}

	@Override
	public boolean canSelect(int size, int flags) {
		this.size = size;
		this.lockFlags = (byte) flags;
		if (this.size > capacity) {
			int usage = 8;
			int poolType;
			if (dynamic) {
				poolType = 0;
				usage |= 512;
			} else {
				poolType = 1;
			}
			if (handle != 0L) {
				IUnknown.Release(handle);
			}
			handle = IDirect3DDevice.CreateVertexBuffer(owner.device, this.size, usage, 0,
					poolType);
			capacity = this.size;
		}
		return handle != 0L;
	}

	@Override
	public int readIndex() {
		return size;
	}

	@Override
	public boolean tryCopy(int offset, int size, long data) {
		return jagdx.m.b(IDirect3DVertexBuffer.Upload(handle, offset, size, dynamic
				? 8192 : 0, data));
	}

	@Override
	public boolean canMove(int size, int flags) {
		this.size = size;
		this.lockFlags = (byte) flags;
		if (this.size > capacity) {
			int usage = 8;
			int poolType;
			if (dynamic) {
				poolType = 0;
				usage |= 512;
			} else {
				poolType = 1;
			}
			if (handle != 0L) {
				IUnknown.Release(handle);
			}
			handle = IDirect3DDevice.CreateVertexBuffer(owner.device, this.size, usage, 0,
					poolType);
			capacity = this.size;
		}
		return handle != 0L;
	}

	@Override
	public long sizeOf(int offset, int size) {
		return IDirect3DVertexBuffer.Lock(handle, offset, size, dynamic ? 8192 : 0);
	}

	@Override
	public long lengthOf(int offset, int size) {
		return IDirect3DVertexBuffer.Lock(handle, offset, size, dynamic ? 8192 : 0);
	}

	@Override
	public long offsetOf(int offset, int size) {
		return IDirect3DVertexBuffer.Lock(handle, offset, size, dynamic ? 8192 : 0);
	}

	@Override
	public void close() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public void flush() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public void release() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	int getFormat() {
		return lockFlags;
	}

	int getUsage() {
		return lockFlags;
	}

	int getStride() {
		return lockFlags;
	}

	@Override
	public void onStopLife() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.unregisterResource(this);
	}

	void releaseToPool() {
		if (handle != 0L) {
			owner.deferRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}

	void recycleBuffer() {
		if (handle != 0L) {
			owner.deferRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}
}
