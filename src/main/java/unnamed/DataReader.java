/*
 * Fetches byte arrays by index, one method also taking a sub-index.
 */
package unnamed;

public interface DataReader {
   byte[] readPayload(int index);

   byte[] readRange(int index, int subIndex);

   byte[] readChunk(int index);

   byte[] readBlock(int index);
}
