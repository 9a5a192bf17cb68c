package unnamed;

/**
 * Stores corner coordinates, plane and codebooks; the codebook array is kept by reference.
 */
public class FrameRegion {
   final VorbisCodebook[] codebooks;
   final int endX;
   final int startX;
   final int plane;
   final int endY;
   final int startY;

   FrameRegion(int startX, int startY, int endX, int endY, int plane, VorbisCodebook[] codebooks) {
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
      this.plane = plane;
      this.codebooks = codebooks;
   }
}
