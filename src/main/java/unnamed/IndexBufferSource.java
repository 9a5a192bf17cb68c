/*
 * Declares getters and three copy slots, each taking an offset, a byte array and a length; no
 * implementation is shown here.
 */
package unnamed;
public interface IndexBufferSource {

	long getEndPointer();

	int getStride();

	long getAddress();

	void upload(int offset, byte[] data, int length);

	int getFlags();

	int getOffset();

	int getType();

	long getBasePointer();

	int getIndexCount();

	void updateDataCopy(int offset, byte[] data, int length);

	int getCount();

	long getHandle();

	void updateDataAlt(int offset, byte[] data, int length);

	int getLength();

	
}
