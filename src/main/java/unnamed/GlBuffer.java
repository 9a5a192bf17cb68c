/*
 * Wraps one OpenGL buffer object. The constructors generate an id, bind it through the subclass's
 * bind, allocate storage from a byte array or a Buffer, and add the capacity to the context's
 * bufferMemory total. Each upload method binds first, reallocates when the new size exceeds the
 * current capacity, and otherwise overwrites from offset zero, so capacity only grows. finalize
 * and releaseBuffer hand the id and capacity to the context for deletion at most once, guarded by
 * released.
 */
package unnamed;
import belrebex.memory.Buffer;

import jaggl.OpenGL;

public abstract class GlBuffer {
	static final int ELEMENT_ARRAY_TARGET = 34963;
	static final int ARRAY_TARGET = 34962;
	int capacity;
    /**
     * Scratch array for glGenBuffersARB; the id is copied into bufferId right after the call.
     */
    static int[] generatedIds = new int[1];
	int bufferId;
	/**
	 * Chooses the usage hint passed with every full allocation.
	 */
	boolean streaming;
	int target;
	boolean released = false;

	GlContext context;
	
	/**
	 * Example: with capacity 256, a 400-byte upload reallocates to 400 and adds 144 to
	 * bufferMemory; a later 100-byte upload rewrites only the first 100 bytes and leaves capacity
	 * at 400.
	 */
	void writeData(byte[] data, int capacity) {
		bind();
		if (capacity > this.capacity) {
			OpenGL.glBufferDataARBub(target, capacity, data, 0, streaming ? 35040 : 35044);
			context.bufferMemory += capacity - this.capacity;
			this.capacity = capacity;
		} else {
			OpenGL.glBufferSubDataARBub(target, 0, capacity, data, 0);
		}
	}

	GlBuffer(GlContext context, int target, Buffer database, int capacity, boolean streaming) {
		this.context = context;
		this.target = target;
		this.capacity = capacity;
		this.streaming = streaming;
		OpenGL.glGenBuffersARB(1, generatedIds, 0);
		bufferId = generatedIds[0];
		bind();
		// The initial contents come from database.method64() rather than a byte array, sized by
		// the capacity argument.
		OpenGL.glBufferDataARBa(target, this.capacity, database.method64(), streaming ? 35040 : 35044);
		context.bufferMemory += this.capacity;
	}

	void replaceData(byte[] data, int capacity) {
		bind();
		if (capacity > this.capacity) {
			OpenGL.glBufferDataARBub(target, capacity, data, 0, streaming ? 35040 : 35044);
			context.bufferMemory += capacity - this.capacity;
			this.capacity = capacity;
		} else {
			OpenGL.glBufferSubDataARBub(target, 0, capacity, data, 0);
		}
	}

	@Override
	public void finalize() throws Throwable {
		// released keeps the context from deleting the same id twice when both releaseBuffer and
		// finalization run.
		if (!released) {
			context.deleteBuffer(bufferId, capacity);
			released = true;
		}
		super.finalize();
	}

	abstract void bindForRead();

	void releaseBuffer() throws Throwable {
		if (!released) {
			context.deleteBuffer(bufferId, capacity);
			released = true;
		}
		super.finalize();
	}

	abstract void bind();

	void streamData(byte[] data, int capacity) {
		bind();
		if (capacity > this.capacity) {
			OpenGL.glBufferDataARBub(target, capacity, data, 0, streaming ? 35040 : 35044);
			context.bufferMemory += capacity - this.capacity;
			this.capacity = capacity;
		} else {
			OpenGL.glBufferSubDataARBub(target, 0, capacity, data, 0);
		}
	}

	void refreshData(byte[] data, int capacity) {
		bind();
		if (capacity > this.capacity) {
			OpenGL.glBufferDataARBub(target, capacity, data, 0, streaming ? 35040 : 35044);
			context.bufferMemory += capacity - this.capacity;
			this.capacity = capacity;
		} else {
			OpenGL.glBufferSubDataARBub(target, 0, capacity, data, 0);
		}
	}

	void uploadData(byte[] data, int capacity) {
		bind();
		if (capacity > this.capacity) {
			OpenGL.glBufferDataARBub(target, capacity, data, 0, streaming ? 35040 : 35044);
			context.bufferMemory += capacity - this.capacity;
			this.capacity = capacity;
		} else {
			OpenGL.glBufferSubDataARBub(target, 0, capacity, data, 0);
		}
	}

	GlBuffer(GlContext context, int target, byte[] data, int capacity, boolean streaming) {
		this.context = context;
		this.target = target;
		this.capacity = capacity;
		this.streaming = streaming;
		OpenGL.glGenBuffersARB(1, generatedIds, 0);
		bufferId = generatedIds[0];
		bind();
		OpenGL.glBufferDataARBub(target, this.capacity, data, 0, streaming ? 35040 : 35044);
		context.bufferMemory += this.capacity;
	}
}
