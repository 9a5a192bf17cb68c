/*
 * Manages one native heap that is allocated at construction and released once, handing out
 * NativeHeapBuffer objects that refer to native blocks by int handle. Each buffer factory checks
 * the allocated flag before asking the native side for a block. The native accessors synchronize
 * on the heap, so copies and deallocations from its buffers run one at a time.
 */
package belrebex.memory.heap;

/**
 * Simple native memory manager.
 */
public final class NativeHeap 
{
	long peer;
	private int size;
	/**
	 * Set true only after allocateHeap returns and cleared by d or free, after which every factory
	 * throws IllegalStateException.
	 */
	private boolean allocated;
	
	/**
	 * Creates a native heap of the given size.
	 * 
	 * @param pages
	 *            The heap size passed to allocateHeap
	 */
	public NativeHeap(int pages) {
		size = pages;
		allocateHeap(size);
		allocated = true;
	}
	
	synchronized boolean isAllocated() {
		return allocated;
	}
	
	/**
	 * The requested size goes both to the native allocator and to the buffer, which uses it for
	 * its own bounds checks.
	 */
	public NativeHeapBuffer createBuffer(int size, boolean usePools) {
		if (!this.allocated)throw new IllegalStateException();
		return new NativeHeapBuffer(this,this.allocateBuffer(size, usePools),size);
	}
	
	/**
	 * Deallocates the native heap if it is still allocated.
	 */
	public synchronized void d() {
		// Checking allocated first means repeated calls, including the one from finalize, release
		// the heap only once.
		if (allocated)deallocateHeap();
		allocated = false;
	};
	
	public NativeHeapBuffer allocBuffer(int size, boolean usePools) {
		if (!this.allocated)throw new IllegalStateException();
		return new NativeHeapBuffer(this,this.allocateBuffer(size, usePools),size);
	}
	synchronized native int allocateBuffer(int size, boolean usePools) ;
	synchronized native long getBufferAddress(int handle);
	synchronized native void get(int handle, byte[] bytes, int srcOffset, int offset, int length) ;
	synchronized native void put(int handle, byte[] bytes, int srcOffset, int offset, int length) ;
	synchronized native void deallocateBuffer(int handle);
	
	public NativeHeapBuffer newBuffer(int size, boolean usePools) {
		if (!this.allocated)throw new IllegalStateException();
		return new NativeHeapBuffer(this,this.allocateBuffer(size, usePools),size);
	}
	
	public NativeHeapBuffer method982(int size, boolean usePools) {
		if (!this.allocated)throw new IllegalStateException();
		return new NativeHeapBuffer(this,this.allocateBuffer(size, usePools),size);
	}
	
	/**
	 * Copies native memory between two addresses.
	 */
	public synchronized native void copy(long blockAddress, long targetAddress, int length);
	private native void allocateHeap(int size);
	private native void deallocateHeap();
	/**
	 * Releases the heap when the object is collected, if d or free was not called earlier.
	 */
	@Override
	protected synchronized void finalize() throws Throwable {
		super.finalize();
		d();
	}
	protected synchronized void disposeOnFinalize() throws Throwable {
		super.finalize();
		d();
	}
	synchronized boolean isHeapAlive() {
		return allocated;
	}
	synchronized boolean isHeapValid() {
		return allocated;
	}
	synchronized boolean isHeapOpen() {
		return allocated;
	}
	public synchronized void free() {
		if (allocated)deallocateHeap();
		allocated = false;
	}
}
