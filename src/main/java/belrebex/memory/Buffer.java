/*
 * Declares a memory block that reports a size and an address and accepts byte-range writes through
 * writeBytes.
 */
package belrebex.memory;

public interface Buffer {
	int getSize() ;
	long getAddress() ;
	void writeBytes(byte[] arg0, int arg1, int arg2, int arg3) ;
	void method100(byte[] arg0, int arg1, int arg2, int arg3) ;
	int getLength() ;
	int method43() ;
	long getPeerAddress() ;
	long getBufferAddress() ;
	long getNativeAddress() ;
	long method64() ;
}
