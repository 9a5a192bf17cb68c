/*
 * Represents one block of a NativeHeap, identified by the int handle from allocateBuffer, and
 * routes writes and address queries through the owning heap. A buffer is usable only while its
 * heap is allocated and it has not been released. Release, free, method1722 and finalization
 * deallocate the handle at most once and then mark the buffer invalid.
 */
package belrebex.memory.heap;

import belrebex.memory.Buffer;
import belrebex.memory.Source;

public final class NativeHeapBuffer implements Buffer, Source
{
	/**
	 * An opaque handle from NativeHeap.allocateBuffer, meaningful only to that heap's native
	 * methods.
	 */
	private int handle;
	private int size;
	private boolean valid = true;
	public NativeHeap nativeHeap;
	
	NativeHeapBuffer(NativeHeap heap, int handle, int size) {
		this.nativeHeap = heap;
		this.handle = handle;
		this.size = size;
	}
	
	/**
	 * Checks both the heap's flag and this buffer's flag, so writes fail once either the heap or
	 * this block has been freed.
	 */
	private final synchronized boolean isValid() {
		if (nativeHeap.isAllocated() && valid) return true; else return false;
	}
	
	@Override
	public final long getAddress() { return nativeHeap.getBufferAddress(handle); }
	
	@Override
	public final int getSize() { return size; }
	
	@Override
	public final synchronized void writeBytes(byte bytes[], int offset, int index, int length) {
		// Here index is the position inside the block and offset is the position in the array;
		// with size 16, index 12 and length 8 throw because 12+8 exceeds 16.
		if (
			(isValid()!=true) |
			(bytes == null) |
			(offset < 0) |
			(offset + length > bytes.length) |
			(index < 0) |
			(index + length > size)
		)throw new RuntimeException();
		nativeHeap.put(handle, bytes, offset,index,length);
	}
	
	public final synchronized void release() {
		// Deallocation is skipped when the heap is already gone, so the handle never reaches a
		// freed heap; valid is cleared either way.
		if (isValid())nativeHeap.deallocateBuffer(handle);
		this.valid = false;
	}
	
	@Override
	protected final synchronized void finalize() throws Throwable {
		super.finalize();
		release();
	}
	@Override
	public final synchronized void method100(byte bytes[], int offset, int index, int length) {
		if (
			(isValid()!=true) |
			(bytes == null) |
			(offset < 0) |
			(offset + length > bytes.length) |
			(index < 0) |
			(index + length > size)
		)throw new RuntimeException();
		nativeHeap.put(handle, bytes, offset,index,length);
	}
	
	protected final synchronized void releaseOnFinalize() throws Throwable {
		super.finalize();
		release();
	}
	@Override
	public final int getLength() { return size; }
	@Override
	public final int method43() { return size; }
	@Override
	public final long getPeerAddress() { return nativeHeap.getBufferAddress(handle); }
	@Override
	public final long getBufferAddress() { return nativeHeap.getBufferAddress(handle); }
	@Override
	public final long getNativeAddress() { return nativeHeap.getBufferAddress(handle); }
	@Override
	public final long method64() { return nativeHeap.getBufferAddress(handle); }
	
	/**
	 * Low level method to check health status of memory.
	 * 
	 * @return true if the heap is allocated and this buffer has not been released
	 */
	private final synchronized boolean isAlive() {
		if (nativeHeap.isAllocated() && valid) return true; else return false;
	}
	public final synchronized void free() {
		if (isValid())nativeHeap.deallocateBuffer(handle);
		this.valid = false;
	}
	public final synchronized void method1722() {
		if (isValid())nativeHeap.deallocateBuffer(handle);
		this.valid = false;
	}
}
