/*
 * Wraps one native Direct3D index buffer reached through jagdx. It holds the native handle and two
 * byte counts: bufferSize, the size last requested, and allocatedSize, the size of the buffer
 * actually created. The handle stays 0 from construction until a capacity call (ensureCapacity,
 * growTo, reserve or resizeTo) creates the buffer. Lock calls return a native address and are
 * paired with an unlock call, and upload calls copy from a native address. Teardown either hands
 * the handle to the owning DirectXToolkit, or releases it directly and unregisters from the
 * device.
 */
package unnamed;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DIndexBuffer;
import jagdx.IUnknown;

public class DxIndexBuffer implements NativeIndexBuffer
{
	/**
	 * Native buffer pointer; 0 means no buffer is allocated.
	 */
	long					  			handle			  				  = 0L;
	
	/**
	 * Can be smaller than allocatedSize, because the native buffer is recreated only to grow.
	 */
	int 					  			bufferSize;
	
	int					   			 allocatedSize;
	
	DirectXToolkit   			 device;
	
	PacketFlusher 	   				 usage;
	
	/**
	 * Dynamic buffers are created with an extra usage bit and pool 0, and are locked and uploaded
	 * with flag 8192. Static buffers use pool 1 and flag 0.
	 */
	boolean 			   dynamic;

	@Override
    public void unlock()
    {
		IDirect3DIndexBuffer.Unlock(handle);
    }

	@Override
    public long lockRange(int offset, int length)
    {
		// Returns the address given by IDirect3DIndexBuffer.Lock. lockSection, lockAll and
		// lockPart behave the same.
		return IDirect3DIndexBuffer.Lock(handle, offset, length, this.dynamic ? 8192 : 0);
    }

    @Override
    public PacketFlusher getUsage()
    {
        return usage;
    }
    
    @Override
    public void ensureCapacity(int count)
    {
        // The multiplication decodes the scaled indexSize from usage, giving bytes. With a decoded
        // size of 2 and count 300, bufferSize is 600: an existing 1024-byte buffer is kept, while
        // a 512-byte one is replaced.
        bufferSize = 1396535779 * usage.indexSize * count;
        if (bufferSize > allocatedSize)
        {
            // The old buffer is released before the larger one is created, so its contents are not
            // carried over.
            if (handle != 0L)
            {
            	IUnknown.Release(handle);
            }
            
            int usageFlags = 8;
            int pool;
            if(this.dynamic)
            {
            	pool = 0;
            	usageFlags |= 0x200;
            }
            else
            {
            	pool = 1;
            }
            
            // index format: 101 for 16-bit indices, 102 for 32-bit indices
            this.handle = IDirect3DDevice.CreateIndexBuffer(device.devicePointer, bufferSize, usageFlags, (usage == PacketFlusher.SHORT_INDICES ? 101 : 102), pool);
            this.allocatedSize = bufferSize;
        }
    }

	@Override
    public long lockSection(int offset, int length)
    {
		return IDirect3DIndexBuffer.Lock(handle, offset, length, this.dynamic ?  8192 : 0);
    }

	@Override
    public void unlockSection2()
    {
		IDirect3DIndexBuffer.Unlock(handle);
    }
    
    /**
     * Registers with the device at once, although no native buffer exists until a capacity call.
     */
    DxIndexBuffer(DirectXToolkit device, PacketFlusher usage, boolean dynamic)
    {
    	this.device = device;
    	this.usage = usage;
    	this.dynamic = dynamic;
    	
    	device.registerResource(this);
    }

	/**
	 * Reports the requested byte count, not the allocated one; getByteSize returns the same value.
	 */
	@Override
    public int getSize()
    {
        return bufferSize;
    }

    /**
     * Hands the handle to the device for release instead of calling Release directly, and the
     * object stays registered. reset, clearNative, discardNative and releaseNative do the same.
     */
    void freeNative()
    {
        if(handle != 0L)
        {
            device.releaseResource(handle);
            handle = 0L;
        }
        allocatedSize = 0;
        bufferSize = 0;
    }

    @Override
    public void finalize()
    {
        freeNative();
    }

    void reset()
    {
        freeNative();
    }

    void clearNative()
    {
        if(handle != 0L)
        {
        	device.releaseResource(handle);
            handle = 0L;
        }
        allocatedSize = 0;
        bufferSize = 0;
    }
	
	@Override
    public int getByteSize()
    {
		return bufferSize;
    }
	

	@Override
    public boolean uploadRange(int offset, int length, long data)
    {
		// Reports success when the native upload result passes SignChecks.isNonNegative.
		// uploadSection and uploadData do the same.
		return SignChecks.isNonNegative(IDirect3DIndexBuffer.Upload(handle, offset, length, this.dynamic ? 8192 : 0, data));
    }

	@Override
    public boolean uploadSection(int offset, int length, long data)
    {
		return SignChecks.isNonNegative(IDirect3DIndexBuffer.Upload(handle, offset, length, this.dynamic ? 8192 : 0, data));
    }

	@Override
    public long lockAll(int offset, int length)
    {
		return IDirect3DIndexBuffer.Lock(handle, offset, length, this.dynamic ? 8192 : 0);
    }
	

	@Override
    public boolean uploadData(int offset, int length, long data)
    {
		return SignChecks.isNonNegative(IDirect3DIndexBuffer.Upload(handle, offset, length, this.dynamic ? 8192 : 0, data));
    }
	

	@Override
    public long lockPart(int offset, int length)
    {
		return IDirect3DIndexBuffer.Lock(handle, offset, length, this.dynamic ? 8192 : 0);
    }
	

	@Override
    public void dispose()
    {
		 if (handle != 0L)
		 {
            IUnknown.Release(handle);
            handle = 0L;
         }
         allocatedSize = 0;
         bufferSize = 0;
         device.unregisterResource(this);
    }

	@Override
    public void destroy()
    {
		 if (handle != 0L)
		 {
            IUnknown.Release(handle);
            handle = 0L;
         }
         allocatedSize = 0;
         bufferSize = 0;
         device.unregisterResource(this);
    }

	@Override
    public PacketFlusher getUsageType()
    {
		return usage;
    }

	@Override
    public void growTo(int count)
    {
		// Same allocation steps as ensureCapacity.
		bufferSize = 1396535779 * usage.indexSize * count;
        if (bufferSize > allocatedSize)
        {
            if (handle != 0L)
            {
            	IUnknown.Release(handle);
            }
            
            int usageFlags = 8;
            int pool;
            if(this.dynamic)
            {
            	pool = 0;
            	usageFlags |= 0x200;
            }
            else
            {
            	pool = 1;
            }
            
            this.handle = IDirect3DDevice.CreateIndexBuffer(device.devicePointer, bufferSize, usageFlags, (usage == PacketFlusher.SHORT_INDICES ? 101 : 102), pool);
            this.allocatedSize = bufferSize;
        }
    }

	@Override
    public void reserve(int count)
    {
		// Same allocation steps as ensureCapacity.
		bufferSize = 1396535779 * usage.indexSize * count;
        if (bufferSize > allocatedSize)
        {
            if (handle != 0L)
            {
            	IUnknown.Release(handle);
            }
            
            int usageFlags = 8;
            int pool;
            if(this.dynamic)
            {
            	pool = 0;
            	usageFlags |= 0x200;
            }
            else
            {
            	pool = 1;
            }
            
            this.handle = IDirect3DDevice.CreateIndexBuffer(device.devicePointer, bufferSize, usageFlags, (usage == PacketFlusher.SHORT_INDICES ? 101 : 102), pool);
            this.allocatedSize = bufferSize;
        }
    }

	@Override
    public void resizeTo(int count)
    {
		// Same allocation steps as ensureCapacity.
		bufferSize = 1396535779 * usage.indexSize * count;
        if (bufferSize > allocatedSize)
        {
            if (handle != 0L)
            {
            	IUnknown.Release(handle);
            }
            
            int usageFlags = 8;
            int pool;
            if(this.dynamic)
            {
            	pool = 0;
            	usageFlags |= 0x200;
            }
            else
            {
            	pool = 1;
            }
            
            this.handle = IDirect3DDevice.CreateIndexBuffer(device.devicePointer, bufferSize, usageFlags, (usage == PacketFlusher.SHORT_INDICES ? 101 : 102), pool);
            this.allocatedSize = bufferSize;
        }
    }

	@Override
    public void unlockAll2()
    {
		IDirect3DIndexBuffer.Unlock(handle);
    }

	@Override
    public void unlockRange2()
    {
		IDirect3DIndexBuffer.Unlock(handle);
    }

	@Override
    public PacketFlusher getUsageMode()
    {
		return this.usage;
    }

	void discardNative()
	{
		if (handle != 0L)
		{
			device.releaseResource(handle);
	        handle = 0L;
		}
		allocatedSize = 0;
	    bufferSize = 0;
	}
	
	void releaseNative()
	{
	    if (handle != 0L)
	    {
	    	device.releaseResource(handle);
	        handle = 0L;
	    }
	    allocatedSize = 0;
	    bufferSize = 0;
	}

	@Override
	public PacketFlusher getUsageKind() {
		return this.usage;
	}
}
