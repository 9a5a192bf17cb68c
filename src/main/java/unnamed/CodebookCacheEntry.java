package unnamed;

/**
 * Stores a Vorbis stream's identification fields and its codebooks; the codebook array is kept by reference.
 */
public class CodebookCacheEntry {
   final Codebook[] codebooks;
   final int maxBitrate;
   final int channels;
   final int nominalBitrate;
   final int minBitrate;
   final int sampleRate;

   /**
    * The argument order differs from the field order, and a call that swaps the three int bitrates
    * still compiles.
    */
   CodebookCacheEntry(int channels, int sampleRate, int maxBitrate, int minBitrate, int nominalBitrate, Codebook[] codebooks) {
      this.channels = channels;
      this.sampleRate = sampleRate;
      this.maxBitrate = maxBitrate;
      this.minBitrate = minBitrate;
      this.nominalBitrate = nominalBitrate;
      this.codebooks = codebooks;
   }
}
