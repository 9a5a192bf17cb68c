package belrebex.memory;

/**
 * Buffer stream with direct support for big and little endian writing.
 */
public final class Stream
{
	/**
	 * Computed once at class load from the native getLSB result; every isLittleEndian variant
	 * returns this value.
	 */
	private static boolean littleEndian = (-1 == getLSB(0xFFFF0000));
	private byte[] bytes;
	private Buffer buffer;
	private int offset;
	private int end;
	private int pending;
	
	/**
	 * Staging array of 4096 bytes (1024 << 2).
	 */
	public Stream() { this(1024<<2); }
	private Stream(int size) {
		bytes = new byte[size];
	}
	public Stream(Buffer buffer) { this(buffer,0,buffer.getSize()); }
	private Stream(Buffer buffer, int offset, int size) {
		// The staging array is the smaller of the buffer size and 4096, so a 100-byte buffer gets
		// a 100-byte array.
		this((buffer.getSize()<1024<<2)?buffer.getSize():1024<<2);
		initBuffer(buffer, offset, size);
	}
	/**
	 * Set up the buffer stream for use with the specific buffer. There is no buffer by default, so a buffer
	 * must be set before the stream will function correctly.
	 */
	private void initBuffer(Buffer buffer, int offset, int length) {
		// Pending bytes go to the old buffer and position first; the constructor has none yet, so
		// nothing is written.
		flush();
		this.buffer = buffer;
		this.offset = offset;
		this.end = offset + length;
		// Checked after the fields are assigned, so on failure the stream already refers to the
		// new buffer and range.
		if (this.end > buffer.getSize()) throw new RuntimeException();
	}
	/**
	 * Returns the current position of the stream's pointer, taking
	 * into account any bytes in the buffer that haven't been written to the
	 * native buffer.
	 */
	public int getPosition() { return offset + pending; }
	/**
	 *  Sets the physical position of the stream to the specified value.
	 */
	public void setPosition(int position) {
		// Flush first so pending bytes land at the old position; the new one is only checked
		// against end at the next flush.
		flush();
		offset = position;
	}
	/**
	 * Write a byte of the passed int value to the stream.
	 * The correct sub-value of the passed value needs to be determined by
	 * the user, since a cast will take the LSB of the passed value.
	 * 
	 */
	public void writeByte(int val) {
		// Flushes only when the staging array is full, so a write past end fails at that later
		// flush, not here.
		if (pending >= bytes.length) flush();
		bytes[pending++] =(byte) val;
	}
	/**
	 * Write a float value to the stream, stored in big endian byte order,
	 * although the host may be little endian.
	 */
	public void writeFloatBigEndian(float val) {
		// Flush unless all four bytes fit: with 4096 bytes and pending 4092, 4095 < 4096, so no
		// flush and the write fills the array.
		if (pending + 3 >= bytes.length) flush();
		int bumpy = floatToRawIntBits(val);
		// Most significant byte first: bits 0x11223344 go out as 11 22 33 44.
		bytes[pending++] =(byte) (bumpy >> 24);
		bytes[pending++] =(byte) (bumpy >> 16);
		bytes[pending++] =(byte) (bumpy >> 8);
		bytes[pending++] =(byte) bumpy;
	}
	/**
	 * Write a float value to the stream, stored in little endian byte order,
	 * although the host may be big endian.
	 */
	public void writeFloatLittleEndian(float val) {
		if (pending + 3 >= bytes.length) flush();
		int bumpy = floatToRawIntBits(val);
		// Least significant byte first: bits 0x11223344 go out as 44 33 22 11.
		bytes[pending++] =(byte) bumpy;
		bytes[pending++] =(byte) (bumpy >> 8);
		bytes[pending++] =(byte) (bumpy >> 16);
		bytes[pending++] =(byte) (bumpy >> 24);
	}
	/**
	 * Flush the data stored in the temporary packet into the content buffer.
	 * @throws RuntimeException - if the pending bytes would pass the end of the range.
	 */
	public void flush() {
		if (pending > 0) {
			// The range check comes before the copy; on failure the bytes stay pending and offset
			// is unchanged.
			if (offset+pending > end) throw new RuntimeException();
			buffer.writeBytes(bytes,0,offset,pending);
			offset += pending;
			pending = 0;
		}
	}
	
	/**
	 * Returns the byte order flag determined once from the native getLSB check.
	 */
	public static final boolean isLittleEndian()  { return littleEndian; }
	public static native int floatToRawIntBits(float val) ;
	private static final native byte getLSB(int val) ;
	/**
	 * Same as initBuffer.
	 */
	private void setupBuffer(Buffer buff, int offset, int size) {
		flush();
		this.buffer = buff;
		this.offset = offset;
		this.end = offset + size;
		if (this.end > buff.getSize()) throw new RuntimeException();
	}
	/**
	 * Same as initBuffer.
	 */
	private void resetBuffer(Buffer buff, int offset, int size) {
		flush();
		this.buffer = buff;
		this.offset = offset;
		this.end = offset + size;
		if (this.end > buff.getSize()) throw new RuntimeException();
	}
	/**
	 * Same as getPosition().
	 */
	public int method3958() { return offset + pending; }
	/**
	 * Same as getPosition().
	 */
	public int getCursor() { return offset + pending; }
	/**
	 * Same as getPosition().
	 */
	public int getIndex() { return offset + pending; }
	/**
	 * Same as getPosition().
	 */
	public int getOffset() { return offset + pending; }
	/**
	 * Same as getPosition().
	 */
	public int getMark() { return offset + pending; }
	/**
	 * Same as getPosition().
	 */
	public int getCount() { return offset + pending; }
	/**
	 * Same as setPosition.
	 */
	public void method3959(int val) {
		flush();
		this.offset = val;
	}
	/**
	 * Same as setPosition.
	 */
	public void setCursor(int val) {
		flush();
		this.offset = val;
	}
	/**
	 * Same as setPosition.
	 */
	public void setIndex(int val) {
		flush();
		this.offset = val;
	}
	/**
	 * Same as setPosition.
	 */
	public void setMark(int val) {
		flush();
		this.offset = val;
	}
	/**
	 * Same as setPosition.
	 */
	public void setStart(int val) {
		flush();
		this.offset = val;
	}
	/**
	 * Same as setPosition.
	 */
	public void setBase(int val) {
		flush();
		this.offset = val;
	}
	/**
	 * Same as writeByte.
	 */
	public void method3960(int val) {
		if (pending >= bytes.length) flush();
		bytes[pending++] =(byte) val;
	}
	/**
	 * Same as writeByte.
	 */
	public void writeByteRaw(int val) {
		if (pending >= bytes.length) flush();
		bytes[pending++] =(byte) val;
	}
	/**
	 * Same as writeFloatBigEndian.
	 */
	public void method3961(float val) {
		if (pending + 3 >= bytes.length) flush();
		int bumpy = floatToRawIntBits(val);
		bytes[pending++] =(byte) (bumpy >> 24);
		bytes[pending++] =(byte) (bumpy >> 16);
		bytes[pending++] =(byte) (bumpy >> 8);
		bytes[pending++] =(byte) bumpy;
	}
	/**
	 * Same as writeFloatBigEndian.
	 */
	public void writeFloatBigEndianChecked(float val) {
		if (pending + 3 >= bytes.length) flush();
		int bumpy = floatToRawIntBits(val);
		bytes[pending++] =(byte) (bumpy >> 24);
		bytes[pending++] =(byte) (bumpy >> 16);
		bytes[pending++] =(byte) (bumpy >> 8);
		bytes[pending++] =(byte) bumpy;
	}
	/**
	 * Same as writeFloatLittleEndian.
	 */
	public void method3962(float val) {
		if (pending + 3 >= bytes.length) flush();
		int bumpy = floatToRawIntBits(val);
		bytes[pending++] =(byte) bumpy;
		bytes[pending++] =(byte) (bumpy >> 8);
		bytes[pending++] =(byte) (bumpy >> 16);
		bytes[pending++] =(byte) (bumpy >> 24);
	}
	/**
	 * Same as isLittleEndian.
	 */
	public static final boolean isLittleEndianOrder()  { return littleEndian; }
	/**
	 * Same as isLittleEndian.
	 */
	public static final boolean isLittleEndianHost()  { return littleEndian; }
}
