/*
 * Declares index-and-count operations: three boolean attempts that also take a long and four
 * long-valued lookups. It also declares reset, count and index reads, flush, close and release.
 */
package unnamed;

public interface ChannelSource {
  void reset();

  int readCount();

  boolean upload(int index, int count, long value);

  void close();

  int readIndex();

  boolean tryRead(int index, int count, long value);

  boolean tryCopy(int index, int count, long value);

  long indexOf(int index, int count);

  long sizeOf(int index, int count);

  long lengthOf(int index, int count);

  long offsetOf(int index, int count);

  void flush();

  void release();
}
