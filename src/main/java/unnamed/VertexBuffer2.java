/*
 * Keeps vertex or index bytes either in an OpenGL buffer object or, when the owner lacks buffer
 * object support, in a native heap block. bufferName has three states: -1 before first use, 0 for
 * the heap fallback, and a positive GL name. The grow methods enlarge storage only upward and
 * update capacity, size and the owner's bufferMemory. The copy methods then write data at an
 * offset in whichever storage is active. The map methods return a mapped address plus an offset
 * and must be followed by one of the unmapping methods.
 */
package unnamed;

import belrebex.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

/**
 * Buffer backed by a GL buffer object, or by a native heap buffer when buffer objects are not supported.
 */
public abstract class VertexBuffer2 implements ChannelSource {

	/**
	 * Chooses the usage hint passed to glBufferDataARBub: 35040 when true, 35044 when false.
	 */
	final boolean dynamicUsage;
	int size;
	/**
	 * Single-slot scratch array, shared by every instance, that receives the name from
	 * glGenBuffersARB.
	 */
	static final int[] bufferNameHolder = new int[1];
	final GlContext owner;
	final int bufferTarget;
	static final int arrayBufferTarget = 34962;
	static final int elementArrayBufferTarget = 34963;
	int bufferName = -1;
	NativeHeapBuffer fallbackBuffer;
	/**
	 * Bytes currently allocated, compared with each request to decide whether storage must grow;
	 * size records the last requested length.
	 */
	int capacity;

	VertexBuffer2(GlContext paramGlContext, int paramInt, boolean paramBoolean) {
		owner = paramGlContext;
		bufferTarget = paramInt;
		dynamicUsage = paramBoolean;
	}

	// bufferName 0 marks the native heap fallback
	void ensureBufferName() {
		// Once a name or the fallback marker is set this returns at once, so a name is generated
		// at most once until releaseBuffer resets it to -1.
		if (bufferName >= 0) return;
		if (owner.bufferObjectsSupported) {
			OpenGL.glGenBuffersARB(1, bufferNameHolder, 0);
			bufferName = bufferNameHolder[0];
			OpenGL.glBindBufferARB(bufferTarget, bufferName);
		} else bufferName = 0;

	}

	// grows the storage only when the requested size exceeds the current capacity (35040 stream draw, 35044 static draw)
	void reserve(int paramInt) {
		// Example: with capacity 1024, a request for 512 only sets size to 512, while a request
		// for 4096 reallocates, adds 3072 to bufferMemory and sets capacity to 4096.
		if (paramInt > capacity) {
			ensureBufferName();
			if (bufferName > 0) {
				OpenGL.glBindBufferARB(bufferTarget, bufferName);
				// Passing null data gives new storage with undefined contents, so bytes written
				// earlier must be uploaded again after a grow.
				OpenGL.glBufferDataARBub(bufferTarget, paramInt, null, 0, dynamicUsage ? 35040 : 35044);
				owner.bufferMemory += paramInt - capacity;
			} else fallbackBuffer = owner.allocateHeap(paramInt, false);
			capacity = paramInt;
		}
		size = paramInt;
	}

	@Override
	public long indexOf(int paramInt1, int paramInt2) {
		OpenGL.glBindBufferARB(bufferTarget, bufferName);
		long l = OpenGL.glMapBufferARB(bufferTarget, 35001);
		return l + paramInt1;
	}

	void bindIfEnabled() {
		if (owner.bufferObjectsSupported) OpenGL.glBindBufferARB(bufferTarget, bufferName);

	}

	void ensureCapacity(int paramInt) {
		if (paramInt > capacity) {
			ensureBufferName();
			if (bufferName > 0) {
				OpenGL.glBindBufferARB(bufferTarget, bufferName);
				OpenGL.glBufferDataARBub(bufferTarget, paramInt, null, 0, dynamicUsage ? 35040 : 35044);
				owner.bufferMemory += paramInt - capacity;
			} else fallbackBuffer = owner.allocateHeap(paramInt, false);
			capacity = paramInt;
		}
		size = paramInt;
	}

	@Override
	public long sizeOf(int paramInt1, int paramInt2) {
		OpenGL.glBindBufferARB(bufferTarget, bufferName);
		long l = OpenGL.glMapBufferARB(bufferTarget, 35001);
		return l + paramInt1;
	}

	@Override
	public void close() {
		OpenGL.glUnmapBufferARB(bufferTarget);
	}

	@Override
	public boolean upload(int paramInt1, int paramInt2, long paramLong) {
		ensureBufferName();
		if (bufferName > 0) {
			OpenGL.glBindBufferARB(bufferTarget, bufferName);
			OpenGL.glBufferSubDataARBa(bufferTarget, paramInt1, paramInt2, paramLong);
		} else fallbackBuffer.nativeHeap.copy(fallbackBuffer.getAddress() + paramInt1, paramLong, paramInt2);
		return true;
	}

	/**
	 * Frees only a real GL name, reporting size to the owner. Resetting capacity to 0 makes the
	 * next grow call allocate again; a heap fallback is left as is.
	 */
	void releaseBuffer() {
		if (bufferName > 0) {
			owner.deleteBuffer(bufferName, size);
			bufferName = -1;
			capacity = 0;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		releaseBuffer();
		super.finalize();
	}

	/**
	 * Unlike releaseBuffer this leaves capacity unchanged, so later grow calls only reallocate
	 * when the request exceeds the old capacity.
	 */
	void releaseBufferAlt() {
		if (bufferName > 0) {
			owner.deleteBuffer(bufferName, size);
			bufferName = -1;
		}
	}

	@Override
	public void flush() {
		OpenGL.glUnmapBufferARB(bufferTarget);
	}

	@Override
	public int readIndex() {
		return size;
	}

	@Override
	public boolean tryRead(int paramInt1, int paramInt2, long paramLong) {
		ensureBufferName();
		if (bufferName > 0) {
			OpenGL.glBindBufferARB(bufferTarget, bufferName);
			OpenGL.glBufferSubDataARBa(bufferTarget, paramInt1, paramInt2, paramLong);
		} else fallbackBuffer.nativeHeap.copy(fallbackBuffer.getAddress() + paramInt1, paramLong, paramInt2);
		return true;
	}

	@Override
	public boolean tryCopy(int paramInt1, int paramInt2, long paramLong) {
		ensureBufferName();
		if (bufferName > 0) {
			OpenGL.glBindBufferARB(bufferTarget, bufferName);
			OpenGL.glBufferSubDataARBa(bufferTarget, paramInt1, paramInt2, paramLong);
		} else fallbackBuffer.nativeHeap.copy(fallbackBuffer.getAddress() + paramInt1, paramLong, paramInt2);
		return true;
	}

	void ensureBufferNameAlt() {
		if (bufferName >= 0) return;
		if (owner.bufferObjectsSupported) {
			OpenGL.glGenBuffersARB(1, bufferNameHolder, 0);
			bufferName = bufferNameHolder[0];
			OpenGL.glBindBufferARB(bufferTarget, bufferName);
		} else bufferName = 0;

	}

	@Override
	public int readCount() {
		return size;
	}

	@Override
	public long lengthOf(int paramInt1, int paramInt2) {
		OpenGL.glBindBufferARB(bufferTarget, bufferName);
		long l = OpenGL.glMapBufferARB(bufferTarget, 35001);
		return l + paramInt1;
	}

	void setCapacity(int paramInt) {
		if (paramInt > capacity) {
			ensureBufferName();
			if (bufferName > 0) {
				OpenGL.glBindBufferARB(bufferTarget, bufferName);
				OpenGL.glBufferDataARBub(bufferTarget, paramInt, null, 0, dynamicUsage ? 35040 : 35044);
				owner.bufferMemory += paramInt - capacity;
			} else fallbackBuffer = owner.allocateHeap(paramInt, false);
			capacity = paramInt;
		}
		size = paramInt;
	}

	// native address of the fallback storage, 0 when a GL buffer object is used
	long getAddress() {
		return bufferName == 0 ? fallbackBuffer.getAddress() : 0L;
	}

	void growTo(int paramInt) {
		if (paramInt > capacity) {
			ensureBufferName();
			if (bufferName > 0) {
				OpenGL.glBindBufferARB(bufferTarget, bufferName);
				OpenGL.glBufferDataARBub(bufferTarget, paramInt, null, 0, dynamicUsage ? 35040 : 35044);
				owner.bufferMemory += paramInt - capacity;
			} else fallbackBuffer = owner.allocateHeap(paramInt, false);
			capacity = paramInt;
		}
		size = paramInt;
	}

	void bindBuffer() {
		if (owner.bufferObjectsSupported) OpenGL.glBindBufferARB(bufferTarget, bufferName);

	}

	void ensureBufferNameB() {
		if (bufferName >= 0) return;
		if (owner.bufferObjectsSupported) {
			OpenGL.glGenBuffersARB(1, bufferNameHolder, 0);
			bufferName = bufferNameHolder[0];
			OpenGL.glBindBufferARB(bufferTarget, bufferName);
		} else bufferName = 0;

	}

	@Override
	public void release() {
		OpenGL.glUnmapBufferARB(bufferTarget);
	}

	void ensureBufferNameC() {
		if (bufferName >= 0) return;
		if (owner.bufferObjectsSupported) {
			OpenGL.glGenBuffersARB(1, bufferNameHolder, 0);
			bufferName = bufferNameHolder[0];
			OpenGL.glBindBufferARB(bufferTarget, bufferName);
		} else bufferName = 0;

	}

	@Override
	public void reset() {
		OpenGL.glUnmapBufferARB(bufferTarget);
	}

	@Override
	public long offsetOf(int paramInt1, int paramInt2) {
		OpenGL.glBindBufferARB(bufferTarget, bufferName);
		long l = OpenGL.glMapBufferARB(bufferTarget, 35001);
		return l + paramInt1;
	}

	/**
	 * Same release-then-super.finalize sequence as finalize, in a form that can be called
	 * directly.
	 */
	void finalizeBuffer() throws Throwable {
		releaseBuffer();
		super.finalize();
	}

	void bindForUpload() {
		if (owner.bufferObjectsSupported) OpenGL.glBindBufferARB(bufferTarget, bufferName);

	}

	void bindForDownload() {
		if (owner.bufferObjectsSupported) OpenGL.glBindBufferARB(bufferTarget, bufferName);

	}
}
