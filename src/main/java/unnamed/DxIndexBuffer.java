/*
 * Wraps a Direct3D index buffer handle for a RenderDevice. The sizing methods turn a requested
 * count into a byte size and recreate the native buffer only when that size exceeds the current
 * capacity. The Lock, Upload and Unlock methods then work on that handle. The object registers
 * with the device when built and unregisters in onStartLife and onStopLife, which release the
 * handle at once. The clear, reset, dispose and finalize paths instead give the handle to
 * device.deferRelease. Most methods have same-body twins under other names.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DIndexBuffer;
import jagdx.IUnknown;

public class DxIndexBuffer implements IndexBuffer {

    /**
     * size is the byte count from the latest sizing call, and capacity is the byte size of the
     * live native buffer. Buffers never shrink, so size can be below capacity.
     */
    int size;
    int capacity;
    /**
     * 0 means no native buffer exists.
     */
    long handle = 0L;
    final RenderDevice device;
    final BufferUsage usage;
    final boolean dynamic;

    @Override
    public BufferUsage getLayoutCopy() {
        return usage;
    }

    @Override
    public BufferUsage getLayoutRef() {
        return usage;
    }

    @Override
    public void ensureCapacity(int bytes) {
        // The new size is stored even when no reallocation follows, so readCount and readIndex
        // report the last request, not the capacity.
        size = bytes * 1396535779 * usage.scaledY;
        if (size > capacity) {
            if (handle != 0L) {
                // The old buffer is released before the new one is created, so its contents are
                // lost on growth and must be uploaded again.
                IUnknown.Release(handle);
            }
            // usage 8 = write-only, 512 = dynamic; pool 0 = default, 1 = managed
            int usageFlags = 8;
            int pool;
            if (dynamic) {
                pool = 0;
                usageFlags |= 512;
            } else {
                pool = 1;
            }
            // format 101 = 16-bit indices, 102 = 32-bit indices
            handle = IDirect3DDevice.CreateIndexBuffer(
                    device.device, size, usageFlags, usage == BufferUsage.UNSIGNED_SHORT
                            ? 101 : 102, pool);
            // Recording the new size lets any later request of equal or smaller size reuse this
            // buffer.
            capacity = size;
        }
    }

    @Override
    public void growTo(int amount) {
        // Same steps as ensureCapacity; reserve and allocate are also identical.
        size = amount * 1396535779 * usage.scaledY;
        if (size > capacity) {
            if (handle != 0L) {
                IUnknown.Release(handle);
            }
            int flags = 8;
            int pool;
            if (dynamic) {
                pool = 0;
                flags |= 512;
            } else {
                pool = 1;
            }
            handle = IDirect3DDevice.CreateIndexBuffer(
                    device.device, size, flags, usage == BufferUsage.UNSIGNED_SHORT
                            ? 101 : 102, pool);
            capacity = size;
        }
    }

    DxIndexBuffer(RenderDevice device, BufferUsage usage, boolean dynamic) {
        this.device = device;
        this.usage = usage;
        this.dynamic = dynamic;
        // Registers only after every final field is set.
        this.device.register(this);
    }

    @Override
    public int readCount() {
        return size;
    }

    /**
     * Makes the same Upload call as upload and tryCopy.
     */
    @Override
    public boolean tryRead(int offset, int size, long data) {
        return jagdx.m.b(IDirect3DIndexBuffer
                .Upload(handle, offset, size, dynamic ? 8192 : 0, data));
    }

    /**
     * Returns the native address of the locked region. Each lock needs a matching flush, release,
     * reset or close, which all call Unlock. lengthOf, indexOf and offsetOf do the same lock.
     */
    @Override
    public long sizeOf(int offset, int size) {
        // 8192 discards the previous contents of a dynamic buffer
        return IDirect3DIndexBuffer
                .Lock(handle, offset, size, dynamic ? 8192 : 0);
    }

    @Override
    public void onStartLife() {
        // Releases immediately rather than deferring, zeroes the fields so later sizing starts
        // fresh, and unregisters from the device.
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
        device.unregister(this);
    }

    @Override
    public void flush() {
        IDirect3DIndexBuffer.Unlock(handle);
    }

    /**
     * Passes the handle to the device for later release and keeps the registration; resetBuffer,
     * clearBuffer and releaseBuffer match it.
     */
    void clearAll() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
    }

    @Override
    public int readIndex() {
        return size;
    }

    @Override
    public long lengthOf(int offset, int size) {
        return IDirect3DIndexBuffer
                .Lock(handle, offset, size, dynamic ? 8192 : 0);
    }

    @Override
    public void reserve(int bytes) {
        size = bytes * 1396535779 * usage.scaledY;
        if (size > capacity) {
            if (handle != 0L) {
                IUnknown.Release(handle);
            }
            int usageFlags = 8;
            int pool;
            if (dynamic) {
                pool = 0;
                usageFlags |= 512;
            } else {
                pool = 1;
            }
            handle = IDirect3DDevice.CreateIndexBuffer(
                    device.device, size, usageFlags, usage == BufferUsage.UNSIGNED_SHORT
                            ? 101 : 102, pool);
            capacity = size;
        }
    }

    void disposeBuffer() {
        releaseBuffer();
    }

    @Override
    protected void finalize() {
        // Runs at garbage collection and goes through the deferred-release path.
        releaseBuffer();
    }

    void resetBuffer() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
    }

    void clearBuffer() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
    }

    @Override
    public BufferUsage getBufferLayout() {
        return usage;
    }

    @Override
    public void onStopLife() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
        device.unregister(this);
    }

    @Override
    public long indexOf(int offset, int size) {
        return IDirect3DIndexBuffer
                .Lock(handle, offset, size, dynamic ? 8192 : 0);
    }

    @Override
    public void allocate(int bytes) {
        size = bytes * 1396535779 * usage.scaledY;
        if (size > capacity) {
            if (handle != 0L) {
                IUnknown.Release(handle);
            }
            int flags = 8;
            int pool;
            if (dynamic) {
                pool = 0;
                flags |= 512;
            } else {
                pool = 1;
            }
            handle = IDirect3DDevice.CreateIndexBuffer(
                    device.device, size, flags, usage == BufferUsage.UNSIGNED_SHORT
                            ? 101 : 102, pool);
            capacity = size;
        }
    }

    @Override
    public boolean upload(int offset, int size, long data) {
        return jagdx.m.b(IDirect3DIndexBuffer
                .Upload(handle, offset, size, dynamic ? 8192 : 0, data));
    }

    void releaseBuffer() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
    }

    @Override
    public BufferUsage getDescriptor() {
        return usage;
    }

    @Override
    public long offsetOf(int offset, int size) {
        return IDirect3DIndexBuffer
                .Lock(handle, offset, size, dynamic ? 8192 : 0);
    }

    @Override
    public boolean tryCopy(int offset, int size, long data) {
        return jagdx.m.b(IDirect3DIndexBuffer
                .Upload(handle, offset, size, dynamic ? 8192 : 0, data));
    }

    @Override
    public void release() {
        IDirect3DIndexBuffer.Unlock(handle);
    }

    @Override
    public void reset() {
        IDirect3DIndexBuffer.Unlock(handle);
    }

    @Override
    public void close() {
        IDirect3DIndexBuffer.Unlock(handle);
    }

}
