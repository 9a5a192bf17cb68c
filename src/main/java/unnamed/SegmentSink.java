/*
 * Declares a byte sink written by offset, data and length through three methods, with getters for
 * size, offset, a total and three times.
 */
package unnamed;
public interface SegmentSink {

	void writeSegment(int offset, byte[] data, int length);

	long getTotal();

	int getSize();

	int getOffset();

	long getTimeA();

	long getTimeB();

	long getTimeC();

	void writeRange(int offset, byte[] data, int length);

	void writeSpan(int offset, byte[] data, int length);

	
}
