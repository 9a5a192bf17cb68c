/*
 * Implements Buffer over a memory region reached through a native address, checking each
 * byte-range write against the array and the region size before the native put copies it.
 */
package belrebex.memory;

/**
 *  Native implementation of Buffer.
 */
public class NativeBuffer implements Buffer, Source
{
	/**
	 * Both size and address are stored raw, and every getter and bounds check reads them
	 * multiplied by a fixed constant, so code must use those products rather than the fields
	 * directly.
	 */
	private int size=-1732092539;
	private long address;
	
	protected NativeBuffer() {
		super();
	}
	@Override
	public final int getSize() {return size*1459285171;}
	@Override
	public final long getAddress() {return address*3466052466091059357L;}
	@Override
	public void writeBytes(byte[] bytes, int offset, int index, int length) {
		// Any failed check throws, including a zero address; for example, with a 10-byte array,
		// offset 4 and length 8 fail because 4+8 exceeds 10.
		if (
			(0L == address*3466052466091059357L ) |
			(bytes == null) |
			(offset < 0) |
			(offset + length > bytes.length) |
			(index < 0) |
			(index + length > size*1459285171)
		)throw new RuntimeException();
		put(address*3466052466091059357L ,bytes,offset,index,length);
	}
	private final native void get(long handle, byte[] array, int arrayOffset, int bufferOffset, int length) ;
	private final native void put(long handle, byte[] array, int arrayOffset, int bufferOffset, int length) ;
	@Override
	public void method100(byte[] bytes, int offset, int index, int length) {
		if (
			(0L == address*3466052466091059357L ) |
			(bytes == null) |
			(offset < 0) |
			(offset + length > bytes.length) |
			(index < 0) |
			(index + length > size*1459285171)
		)throw new RuntimeException();
		put(address*3466052466091059357L ,bytes,offset,index,length);
	}
	@Override
	public final int getLength() {return size*1459285171;}
	@Override
	public final int method43() {return size*1459285171;}
	@Override
	public final long getPeerAddress() {return address*3466052466091059357L;}
	@Override
	public final long getBufferAddress() {return address*3466052466091059357L;}
	@Override
	public final long getNativeAddress() {return address*3466052466091059357L;}
	@Override
	public final long method64() {return address*3466052466091059357L;}
}
