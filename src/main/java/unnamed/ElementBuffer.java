/*
 * Gives the base buffer an index-buffer face that carries a BufferUsage layout. Every interface
 * method forwards to one of a few base operations: upload, readCount, sizeOf, ensureCapacity,
 * releaseBuffer or close. Several differently named methods share each operation, so their names
 * don't separate their effects.
 */
package unnamed;

public class ElementBuffer extends VertexBuffer2 implements IndexBuffer
{
	/**
	 * Set once by the constructor. getBufferLayout, getDescriptor, getLayoutRef and getLayoutCopy
	 * all return this same reference, so callers share one object.
	 */
	BufferUsage layout;

	@Override
	public BufferUsage getBufferLayout() {
		return layout;
	}

	@Override
	public BufferUsage getDescriptor() {
		return layout;
	}

	@Override
	public BufferUsage getLayoutRef() {
		return layout;
	}

	/**
	 * Passes the context, a fixed buffer-kind value and the flag to the base buffer, then keeps
	 * the given layout.
	 */
	ElementBuffer( final GlContext register , final BufferUsage slot , final boolean flags ) {
		super( register , 34963 , flags );
		layout = slot;
	}

	@Override
	public int readCount() {
		return super.readCount();
	}

	@Override
	public int readIndex() {
		// Returns the base element count, the same value as readCount.
		return super.readCount();
	}

	@Override
	public boolean upload( final int vertexBin , final int indexBuffer , final long packedData ) {
		return super.upload( vertexBin , indexBuffer , packedData );
	}

	@Override
	public boolean tryRead( final int vertexBin , final int indexBuffer , final long packedData ) {
		// Performs an upload with the given arguments, exactly as upload does.
		return super.upload( vertexBin , indexBuffer , packedData );
	}

	@Override
	public boolean tryCopy( final int vertexBin , final int indexBuffer , final long packedData ) {
		// Also an upload, not a copy.
		return super.upload( vertexBin , indexBuffer , packedData );
	}

	@Override
	public void onStopLife() {
		super.releaseBuffer();
	}

	@Override
	public void onStartLife() {
		// Releases the base buffer, just as onStopLife does.
		super.releaseBuffer();
	}

	@Override
	public long sizeOf( final int arrayOffset , final int transformCount ) {
		return super.sizeOf( arrayOffset , transformCount );
	}

	@Override
	public long lengthOf( final int arrayOffset , final int transformCount ) {
		return super.sizeOf( arrayOffset , transformCount );
	}

	@Override
	public long indexOf( final int arrayOffset , final int transformCount ) {
		return super.sizeOf( arrayOffset , transformCount );
	}

	@Override
	public long offsetOf( final int arrayOffset , final int transformCount ) {
		return super.sizeOf( arrayOffset , transformCount );
	}

	@Override
	public BufferUsage getLayoutCopy() {
		return layout;
	}

	@Override
	public void ensureCapacity( final int size ) {
		// Scales the requested size by layout.scaledY times a fixed factor before growing the base
		// storage. growTo, reserve and allocate do the same. layout must be non-null here.
		super.ensureCapacity( size * (layout.scaledY * 1396535779 ) );
	}

	@Override
	public void growTo( final int size ) {
		super.ensureCapacity( size * (layout.scaledY * 1396535779 ) );
	}

	@Override
	public void reserve( final int size ) {
		super.ensureCapacity( size * (layout.scaledY * 1396535779 ) );
	}

	@Override
	public void allocate( final int size ) {
		super.ensureCapacity( size * (layout.scaledY * 1396535779 ) );
	}

	@Override
	public void close() {
		super.close();
	}

	@Override
	public void flush() {
		// Closes the base buffer; flush, release and reset all do the same as close.
		super.close();
	}

	@Override
	public void release() {
		super.close();
	}

	@Override
	public void reset() {
		super.close();
	}
}
