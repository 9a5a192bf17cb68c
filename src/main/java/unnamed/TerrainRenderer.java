/*
 * Keeps a byte grid with a one-cell border, adds shadow masks into it and subtracts them from it,
 * and draws terrain tiles over a masked square region. Each mask method shifts the mask by its
 * bounds offset and clips it to the grid's inner area. It then runs an unrolled byte add or
 * subtract loop and flags the 128-cell shadow tiles it touched. The test methods clip the same way
 * but only sample every eighth row and column for a zero. Drawing indexes shadowTiles directly, so
 * initChunks or a rebuild method must run before any draw method.
 */
package unnamed;
import java.nio.ByteBuffer;

public class TerrainRenderer {
  /**
   * Subtracts the mask's bytes from pixels at the given origin. The origin moves by the mask's
   * bounds offset plus one, so origin 0 lands on grid cell 1, inside the border. For example,
   * origin (10, 4) with bounds offset (2, 3) starts at cell (13, 8), which is index 13 + 8 *
   * gridWidth before clipping.
   */
  void subtractMask(ShadeData bounds, int originX, int originY) {

    ShadowSprite mask = (ShadowSprite) bounds;
    originX += mask.boundsX + 1;
    originY += mask.boundsY + 1;
    int dstIndex = originX + originY * gridWidth;
    int srcIndex = 0;
    int maskWidth = mask.boundsWidth;
    int maskHeight = mask.boundsHeight;

    // dstStride is added after each row of maskWidth cells to reach the same column one row down.
    // srcStride starts at 0 because unclipped mask rows are stored back to back.
    int dstStride = gridWidth - maskWidth;
    int srcStride = 0;
    // Clip the mask against the one-cell border of the grid.
    if (originY <= 0) {
      // An origin y of -2 gives d = 3, so three mask rows are skipped in both arrays and the area
      // starts on row 1. Vertical clipping must run before horizontal clipping, because srcIndex
      // has to advance by whole mask rows while maskWidth is still the full width.
      int d = 1 - originY;
      maskHeight -= d;
      srcIndex += d * maskWidth;
      dstIndex += d * gridWidth;
      originY = 1;
    }

    // The last usable row is gridHeight - 2. With gridHeight 100, originY 95 and maskHeight 10, d
    // = 6 leaves 4 rows, 95 to 98.
    if (originY + maskHeight >= gridHeight) {
      int d = originY + maskHeight + 1 - gridHeight;
      maskHeight -= d;
    }

    // d columns are skipped at the start of the first row. Adding d to both strides makes every
    // later row skip the same columns.
    if (originX <= 0) {
      int d = 1 - originX;
      maskWidth -= d;
      srcIndex += d;
      dstIndex += d;
      srcStride += d;
      dstStride += d;
      originX = 1;
    }

    // Right clipping keeps the last column at gridWidth - 2. The cut columns go into both strides
    // so the next row still lines up; srcStride ends up equal to boundsWidth minus the clipped
    // width.
    if (originX + maskWidth >= gridWidth) {
      int d = originX + maskWidth + 1 - gridWidth;
      maskWidth -= d;
      srcStride += d;
      dstStride += d;
    }

    // A mask lying wholly in the border or off the grid clips to zero or negative size. In that
    // case nothing changes and no tile is flagged.
    if (maskWidth > 0 && maskHeight > 0) {
      subtractPixelsCopy(pixels, mask.pixels, srcIndex, dstIndex, maskWidth, maskHeight, dstStride, srcStride);
      markChunksDirty(originX, originY, maskWidth, maskHeight);
    }
  }

  /**
   * Walks h rows of w cells, adding dstStride and srcStride after each row. The compound -=
   * narrows to byte, so results wrap around rather than clamp. Both loops count up from negative
   * values to zero.
   */
  static final void subtractPixels(byte[] dst, byte[] src, int srcOff, int dstOff, int w, int h, int dstStride, int srcStride) {
    
    // Cells go four per pass, then w & 3 singles; w = 7 gives one pass of four and three singles.
    int xPad = -(w >> 2);
    int xPad2 = -(w & 3);
    for (int y = -h; y < 0; y++) {
      for (int x = xPad; x < 0; x++) {
        dst[dstOff++] -= src[srcOff++];
        dst[dstOff++] -= src[srcOff++];
        dst[dstOff++] -= src[srcOff++];
        dst[dstOff++] -= src[srcOff++];
      }
      for (int x = xPad2; x < 0; x++) {
        dst[dstOff++] -= src[srcOff++];
      }
      dstOff += dstStride;
      srcOff += srcStride;
    }
  }

  /**
   * Walks the area the same way as subtractPixels but adds each source byte, again wrapping within
   * byte range.
   */
  static final void addPixels(byte[] dst, byte[] src, int srcOff, int dstOff, int w, int h, int dstStride, int srcStride) {
    
    int xPad = -(w >> 2);
    int xPad2 = -(w & 3);
    for (int y = -h; y < 0; y++) {
      for (int x = xPad; x < 0; x++) {
        dst[dstOff++] += src[srcOff++];
        dst[dstOff++] += src[srcOff++];
        dst[dstOff++] += src[srcOff++];
        dst[dstOff++] += src[srcOff++];
      }
      for (int x = xPad2; x < 0; x++) {
        dst[dstOff++] += src[srcOff++];
      }
      dstOff += dstStride;
      srcOff += srcStride;
    }
  }

  // Samples every pitch-th cell of the area and returns true on the first zero.
  static final boolean hasZeroSample(byte[] data, int originIndex, int w, int h, int stride, int pitch) {

    // offset undoes the overshoot of the last column step. With w = 20 and pitch 8, samples fall
    // on columns 0, 8 and 16 and the index ends at 24. Subtracting 4 puts it at 20, so index - 1
    // checks column 19, the row's last cell.
    int remainder = w % pitch;
    int offset;
    if (remainder != 0) {
      offset = pitch - remainder;
    } else {
      offset = 0;
    }

    // Both counts are ceilings of h or w over pitch, negated for the count-up loops. h = 17 with
    // pitch 8 samples rows 0, 8 and 16, so rows after the last multiple of pitch are not read.
    int loopY = -((h + pitch - 1) / pitch);
    int loopX = -((w + pitch - 1) / pitch);
    for (int y = loopY; y < 0; y++) {
      for (int x = loopX; x < 0; x++) {
        if (data[originIndex] == 0) {
          return true;
        }
        originIndex += pitch;
      }
      originIndex -= offset;
      if (data[originIndex - 1] == 0) {
        return true;
      }
      // stride must carry the index from the end of a sampled row to its first column pitch rows
      // down. testZeroSample builds it as gridWidth - width + (pitch - 1) * gridWidth.
      originIndex += stride;
    }
    return false;
  }

  /**
   * Adds the mask's bytes into pixels, using the same origin offset and clipping as subtractMask,
   * then flags the touched tiles.
   */
  void addMask(ShadeData bounds, int originX, int originY) {

    ShadowSprite mask = (ShadowSprite) bounds;
    originX += mask.boundsX + 1;
    originY += mask.boundsY + 1;
    int dstIndex = originX + originY * gridWidth;
    int srcIndex = 0;
    int maskWidth = mask.boundsWidth;
    int maskHeight = mask.boundsHeight;

    int dstStride = gridWidth - maskWidth;
    int srcStride = 0;
    if (originY <= 0) {
      int d = 1 - originY;
      maskHeight -= d;
      srcIndex += d * maskWidth;
      dstIndex += d * gridWidth;
      originY = 1;
    }

    if (originY + maskHeight >= gridHeight) {
      int d = originY + maskHeight + 1 - gridHeight;
      maskHeight -= d;
    }

    if (originX <= 0) {
      int d = 1 - originX;
      maskWidth -= d;
      srcIndex += d;
      dstIndex += d;
      srcStride += d;
      dstStride += d;
      originX = 1;
    }

    if (originX + maskWidth >= gridWidth) {
      int d = originX + maskWidth + 1 - gridWidth;
      maskWidth -= d;
      srcStride += d;
      dstStride += d;
    }

    if (maskWidth > 0 && maskHeight > 0) {
      addPixels(pixels, mask.pixels, srcIndex, dstIndex, maskWidth, maskHeight, dstStride, srcStride);
      markChunksDirty(originX, originY, maskWidth, maskHeight);
    }
  }

  /**
   * Runs the same offset and clipping as subtractMask and subtracts through subtractPixelsCopy.
   */
  void subtractMaskB(ShadeData bounds, int originX, int originY) {

    ShadowSprite mask = (ShadowSprite) bounds;
    originX += mask.boundsX + 1;
    originY += mask.boundsY + 1;
    int dstIndex = originX + originY * gridWidth;
    int srcIndex = 0;
    int maskWidth = mask.boundsWidth;
    int maskHeight = mask.boundsHeight;

    int dstStride = gridWidth - maskWidth;
    int srcStride = 0;
    if (originY <= 0) {
      int d = 1 - originY;
      maskHeight -= d;
      srcIndex += d * maskWidth;
      dstIndex += d * gridWidth;
      originY = 1;
    }

    if (originY + maskHeight >= gridHeight) {
      int d = originY + maskHeight + 1 - gridHeight;
      maskHeight -= d;
    }

    if (originX <= 0) {
      int d = 1 - originX;
      maskWidth -= d;
      srcIndex += d;
      dstIndex += d;
      srcStride += d;
      dstStride += d;
      originX = 1;
    }

    if (originX + maskWidth >= gridWidth) {
      int d = originX + maskWidth + 1 - gridWidth;
      maskWidth -= d;
      srcStride += d;
      dstStride += d;
    }

    if (maskWidth > 0 && maskHeight > 0) {
      subtractPixelsCopy(pixels, mask.pixels, srcIndex, dstIndex, maskWidth, maskHeight, dstStride, srcStride);
      markChunksDirty(originX, originY, maskWidth, maskHeight);
    }
  }

  /**
   * Runs the same offset and clipping as addMask and adds through addPixels.
   */
  void addMaskB(ShadeData bounds, int originX, int originY) {

    ShadowSprite mask = (ShadowSprite) bounds;
    originX += mask.boundsX + 1;
    originY += mask.boundsY + 1;
    int dstIndex = originX + originY * gridWidth;
    int srcIndex = 0;
    int maskWidth = mask.boundsWidth;
    int maskHeight = mask.boundsHeight;

    int dstStride = gridWidth - maskWidth;
    int srcStride = 0;
    if (originY <= 0) {
      int d = 1 - originY;
      maskHeight -= d;
      srcIndex += d * maskWidth;
      dstIndex += d * gridWidth;
      originY = 1;
    }

    if (originY + maskHeight >= gridHeight) {
      int d = originY + maskHeight + 1 - gridHeight;
      maskHeight -= d;
    }

    if (originX <= 0) {
      int d = 1 - originX;
      maskWidth -= d;
      srcIndex += d;
      dstIndex += d;
      srcStride += d;
      dstStride += d;
      originX = 1;
    }

    if (originX + maskWidth >= gridWidth) {
      int d = originX + maskWidth + 1 - gridWidth;
      maskWidth -= d;
      srcStride += d;
      dstStride += d;
    }

    if (maskWidth > 0 && maskHeight > 0) {
      addPixels(pixels, mask.pixels, srcIndex, dstIndex, maskWidth, maskHeight, dstStride, srcStride);
      markChunksDirty(originX, originY, maskWidth, maskHeight);
    }
  }

  /**
   * Runs the same offset and clipping as subtractMask and subtracts through subtractPixelsCopy.
   */
  void subtractMaskC(ShadeData bounds, int originX, int originY) {

    ShadowSprite mask = (ShadowSprite) bounds;
    originX += mask.boundsX + 1;
    originY += mask.boundsY + 1;
    int dstIndex = originX + originY * gridWidth;
    int srcIndex = 0;
    int maskWidth = mask.boundsWidth;
    int maskHeight = mask.boundsHeight;

    int dstStride = gridWidth - maskWidth;
    int srcStride = 0;
    if (originY <= 0) {
      int d = 1 - originY;
      maskHeight -= d;
      srcIndex += d * maskWidth;
      dstIndex += d * gridWidth;
      originY = 1;
    }

    if (originY + maskHeight >= gridHeight) {
      int d = originY + maskHeight + 1 - gridHeight;
      maskHeight -= d;
    }

    if (originX <= 0) {
      int d = 1 - originX;
      maskWidth -= d;
      srcIndex += d;
      dstIndex += d;
      srcStride += d;
      dstStride += d;
      originX = 1;
    }

    if (originX + maskWidth >= gridWidth) {
      int d = originX + maskWidth + 1 - gridWidth;
      maskWidth -= d;
      srcStride += d;
      dstStride += d;
    }

    if (maskWidth > 0 && maskHeight > 0) {
      subtractPixelsCopy(pixels, mask.pixels, srcIndex, dstIndex, maskWidth, maskHeight, dstStride, srcStride);
      markChunksDirty(originX, originY, maskWidth, maskHeight);
    }
  }

  /**
   * Runs the same offset and clipping as addMask and adds through addPixels.
   */
  void addMaskC(ShadeData bounds, int originX, int originY) {

    ShadowSprite mask = (ShadowSprite) bounds;
    originX += mask.boundsX + 1;
    originY += mask.boundsY + 1;
    int dstIndex = originX + originY * gridWidth;
    int srcIndex = 0;
    int maskWidth = mask.boundsWidth;
    int maskHeight = mask.boundsHeight;

    int dstStride = gridWidth - maskWidth;
    int srcStride = 0;
    if (originY <= 0) {
      int d = 1 - originY;
      maskHeight -= d;
      srcIndex += d * maskWidth;
      dstIndex += d * gridWidth;
      originY = 1;
    }

    if (originY + maskHeight >= gridHeight) {
      int d = originY + maskHeight + 1 - gridHeight;
      maskHeight -= d;
    }

    if (originX <= 0) {
      int d = 1 - originX;
      maskWidth -= d;
      srcIndex += d;
      dstIndex += d;
      srcStride += d;
      dstStride += d;
      originX = 1;
    }

    if (originX + maskWidth >= gridWidth) {
      int d = originX + maskWidth + 1 - gridWidth;
      maskWidth -= d;
      srcStride += d;
      dstStride += d;
    }

    if (maskWidth > 0 && maskHeight > 0) {
      addPixels(pixels, mask.pixels, srcIndex, dstIndex, maskWidth, maskHeight, dstStride, srcStride);
      markChunksDirty(originX, originY, maskWidth, maskHeight);
    }
  }

  /**
   * Reports whether any sampled grid cell under the mask's clipped area is zero. No mask bytes are
   * read, so only the destination index and stride are clipped; the mask contributes just its
   * offset and size.
   */
  boolean testZeroSample(ShadeData bounds, int originX, int originY) {

    ShadowSprite mask = (ShadowSprite) bounds;
    originX += mask.boundsX + 1;
    originY += mask.boundsY + 1;
    int dstIndex = originX + originY * gridWidth;
    int maskHeight = mask.boundsHeight;
    int maskWidth = mask.boundsWidth;
    int dstStride = gridWidth - maskWidth;

    if (originY <= 0) {
      int d = 1 - originY;
      maskHeight -= d;
      dstIndex += d * gridWidth;
      originY = 1;
    }

    if (originY + maskHeight >= gridHeight) {
      int d = originY + maskHeight + 1 - gridHeight;
      maskHeight -= d;
    }

    if (originX <= 0) {
      int d = 1 - originX;
      maskWidth -= d;
      dstIndex += d;
      dstStride += d;
      originX = 1;
    }

    if (originX + maskWidth >= gridWidth) {
      int d = originX + maskWidth + 1 - gridWidth;
      maskWidth -= d;
      dstStride += d;
    }

    if (maskWidth > 0 && maskHeight > 0) {
      // Samples every eighth column and row. Adding seven grid rows to the stride makes
      // hasZeroSample jump from the end of one sampled row to the start of the row eight below.
      int pitch = 8;
      dstStride += (pitch - 1) * gridWidth;
      boolean sample = hasZeroSample(pixels, dstIndex, maskWidth, maskHeight, dstStride, pitch);
      return sample;
    }
    // A mask clipped away entirely reports no zero.
    return false;
  }

  // Flags every 128-cell tile touched by the given area.
  void markChunksDirty(int originX, int originY, int w, int h) {

    // Until initChunks or a rebuild method runs, the tile array does not exist, so masks still
    // change pixels but there is nothing to flag.
    if (shadowTiles == null) {
      return;
    }

    int chunkMinX = originX - 1 >> 7;
    int chunkMaxX = originX - 1 + w - 1 >> 7;
    int chunkMinY = originY - 1 >> 7;
    int chunkMaxY = originY - 1 + h - 1 >> 7;
    for (int x = chunkMinX; x <= chunkMaxX; x++) {
      ShadowTile[] column = shadowTiles[x];
      for (int y = chunkMinY; y <= chunkMaxY; y++) {
        // Chunks with no indices are stored as null and skipped.
        if (column[y] != null) {
          column[y].needsRebuild = true;
        }
      }
    }
  }

  Platform context;
  TerrainData terrain;
  /**
   * Holds one byte per grid cell, row-major with gridWidth cells per row. The mask methods change
   * it and the test methods read it.
   */
  byte[] pixels;
  /**
   * Includes one border cell on each side; the clipping keeps every write in columns 1 to
   * gridWidth - 2 and rows 1 to gridHeight - 2.
   */
  int gridWidth;
  int gridHeight;
  /**
   * Gives the number of chunks along each axis; in the draw methods each chunk spans 1 <<
   * chunkShift terrain cells per axis.
   */
  int chunkCountX;
  int chunkCountY;
  /**
   * Indexed [x][y]; a null entry is a chunk whose tile had no indices.
   */
  ShadowTile[][] shadowTiles;
  int chunkShift;

  /**
   * Creates one ShadowTile per chunk, passing its chunk coordinates, chunkShift and its corner in
   * bordered grid coordinates (x * 128 + 1). Any tile whose indexCount is 0 becomes null, so the
   * draw and dirty-marking loops skip it. Tiles from an earlier call go away with the old array.
   */
  void initChunks() {

    shadowTiles = new ShadowTile[chunkCountX][chunkCountY];
    for (int y = 0; y < chunkCountY; y++) {
      for (int x = 0; x < chunkCountX; x++) {

        final int tileSize = 128;
        shadowTiles[x][y] = new ShadowTile(context, this, terrain, x, y, chunkShift, x * tileSize + 1, y * tileSize + 1);
        if (shadowTiles[x][y].indexCount == 0) {
          shadowTiles[x][y] = null;
        }
      }
    }
  }

  /**
   * Sizes the grid and the chunk counts from the terrain and the context's zoomShift. shadowTiles
   * stays null until initChunks or a rebuild method runs.
   */
  TerrainRenderer(Platform context, TerrainData terrain) {

    this.context = context;
    this.terrain = terrain;
    // Each grid dimension comes from the terrain's size and tile size fields, shifted down by
    // zoomShift, plus 2 for a border cell on each side.
    gridWidth = 2 + ((terrain.width * -1741311603) * (terrain.tileSize * -1555159895) >> context.zoomShift);
    gridHeight = 2 + ((terrain.height * 1575767533) * (terrain.tileSize * -1555159895) >> context.zoomShift);
    pixels = new byte[gridWidth * gridHeight];
    // The chunk counts are the terrain width and height expressions shifted down by chunkShift, so
    // they round down. The same width expression is the row length drawTiles uses for
    // terrain.indexLists.
    chunkShift = 7 + context.zoomShift - terrain.shift * 1510405081;
    chunkCountX = terrain.width * -1741311603 >> chunkShift;
    chunkCountY = terrain.height * 1575767533 >> chunkShift;
  }

  /**
   * Draws the shadow tiles that have at least one set mask cell within radius of (centerX,
   * centerY), with depth writes off throughout. mask is indexed [x - centerX + radius][y - centerY
   * + radius], so it needs at least 2 * radius + 1 entries per axis. Cells outside that square are
   * skipped before the mask is indexed. With isDiffuseMap each such tile is drawn whole; otherwise
   * only the masked cells' index lists are drawn.
   */
  void drawTiles(RenderState3 state, int centerX, int centerY, int radius, boolean[][] mask, boolean isDiffuseMap) {

    context.setDepthWrite(false);
    // This is the scale for the matrix diagonal; each draw also writes -cx and -cy into
    // translation elements 12 and 13.
    float scale = 1.0F / (context.unitScale * 128);
    if (isDiffuseMap) {
      for (int cy = 0; cy < chunkCountY; cy++) {
        int chunkStartY = cy << chunkShift;
        int chunkEndY = cy + 1 << chunkShift;
        for (int cx = 0; cx < chunkCountX; cx++) {
          if (shadowTiles[cx][cy] != null) {
            int chunkStartX = cx << chunkShift;
            int chunkEndX = cx + 1 << chunkShift;
            // The labeled break ends the scan of a chunk at its first masked cell, so each tile is
            // drawn at most once.
            columnLoop:
            for (int x = chunkStartX; x < chunkEndX; x++) {

              if (x - centerX < -radius || x - centerX > radius) {
                continue;
              }

              for (int y = chunkStartY; y < chunkEndY; y++) {
                if (y - centerY < -radius || y - centerY > radius) {
                  continue;
                }

                if (mask[x - centerX + radius][y - centerY + radius]) {
                  state.matrix.setDiagonal(scale, scale, 1.0F, 1.0F);
                  state.matrix.elements[12] = -cx;
                  state.matrix.elements[13] = -cy;
                  shadowTiles[cx][cy].drawBaseAlt(state);
                  break columnLoop;
                }
              }
            }
          }
        }
      }
    }
    else {
      // data holds one index count per chunk in row order, cy outer and cx inner. The draw pass
      // below walks chunks in the same order so that offsets line up.
      int[] data = new int[chunkCountY * chunkCountX];
      ByteBuffer buffer = context.scratchBuffer;
      // clear resets the position to zero, so after the gather loop the position equals the bytes
      // written, two per index. putShort throws BufferOverflowException if the scratch buffer runs
      // out of room.
      buffer.clear();
      int index = 0;
      for (int cy = 0; cy < chunkCountY; cy++) {
        int chunkStartY = cy << chunkShift;
        int chunkEndY = cy + 1 << chunkShift;
        for (int cx = 0; cx < chunkCountX; cx++) {
          ShadowTile tile = shadowTiles[cx][cy];
          int count = 0;
          if (tile != null) {
            int chunkStartX = cx << chunkShift;
            int chunkEndX = cx + 1 << chunkShift;
            for (int y = chunkStartY; y < chunkEndY; y++) {

              if (y - centerY < -radius || y - centerY > radius) {
                continue;
              }

              // terrain.indexLists is read row-major. tileIndex starts at the chunk's first column
              // on row y and is incremented for every column, skipped ones included, so it stays
              // aligned with x.
              int tileIndex = y * (terrain.width * -1741311603) + chunkStartX;
              for (int x = chunkStartX; x < chunkEndX; x++) {

                if (x - centerX < -radius || x - centerX > radius) {
                  tileIndex++;
                  continue;
                }

                if (mask[x - centerX + radius][y - centerY + radius]) {
                  short[] indices = terrain.indexLists[tileIndex];
                  if (indices != null) {
                    for (int idx = 0; idx < indices.length; idx++) {
                      buffer.putShort(indices[idx]);
                      count++;
                    }
                  }
                }
                tileIndex++;
              }
            }
          }

          // A null tile or a chunk with no masked indices records 0, and the draw pass skips it.
          data[index++] = count;
        }
      }

      // Nothing is uploaded or drawn when no masked cell had indices.
      if (buffer.position() != 0) {
        int buflen = buffer.position();
        // Half the byte length is the number of 16-bit indices.
        IndexBuffer temp = context.createBuffer(buflen / 2);
        temp.upload(0, buflen, context.bufferUsage);
        // total is the running offset, in indices, where the current chunk's slice begins.
        // drawRange gets that offset and the chunk's count divided by three. With counts 6 and 9,
        // the two calls get offsets 0 and 6 with 2 and 3.
        int total = 0;
        index = 0;
        for (int cy = 0; cy < chunkCountY; cy++) {
          for (int cx = 0; cx < chunkCountX; cx++) {
            if (data[index] != 0) {
              state.matrix.setDiagonal(scale, scale, 1.0F, 1.0F);
              state.matrix.elements[12] = -cx;
              state.matrix.elements[13] = -cy;
              shadowTiles[cx][cy].drawRange(state, temp, total, data[index] / 3);
              total += data[index];
            }

            index++;
          }
        }
      }
    }

    // Depth writes are turned back on for whatever draws next.
    context.setDepthWrite(true);
  }

  /**
   * Discards all tiles and creates them again as initChunks does, nulling those with no indices.
   */
  void rebuildChunks() {

    shadowTiles = new ShadowTile[chunkCountX][chunkCountY];
    for (int y = 0; y < chunkCountY; y++) {
      for (int x = 0; x < chunkCountX; x++) {

        final int tileSize = 128;
        shadowTiles[x][y] = new ShadowTile(context, this, terrain, x, y, chunkShift, x * tileSize + 1, y * tileSize + 1);
        if (shadowTiles[x][y].indexCount == 0) {
          shadowTiles[x][y] = null;
        }
      }
    }
  }

  /**
   * Walks the area the same way as subtractPixels: four cells per pass, then w & 3 singles, with
   * strides added after each row and results wrapping in byte range. The mask subtract methods
   * call this one.
   */
  static final void subtractPixelsCopy(byte[] dst, byte[] src, int srcOff, int dstOff, int w, int h, int dstStride, int srcStride) {

    int xPad = -(w >> 2);
    int xPad2 = -(w & 3);
    for (int y = -h; y < 0; y++) {
      for (int x = xPad; x < 0; x++) {
        dst[dstOff++] -= src[srcOff++];
        dst[dstOff++] -= src[srcOff++];
        dst[dstOff++] -= src[srcOff++];
        dst[dstOff++] -= src[srcOff++];
      }
      for (int x = xPad2; x < 0; x++) {
        dst[dstOff++] -= src[srcOff++];
      }
      dstOff += dstStride;
      srcOff += srcStride;
    }
  }

  /**
   * Walks the area like addPixels, adding each source byte with byte wraparound.
   */
  static final void addPixelsCopy(byte[] dst, byte[] src, int srcOff, int dstOff, int w, int h, int dstStride, int srcStride) {

    int xPad = -(w >> 2);
    int xPad2 = -(w & 3);
    for (int y = -h; y < 0; y++) {
      for (int x = xPad; x < 0; x++) {
        dst[dstOff++] += src[srcOff++];
        dst[dstOff++] += src[srcOff++];
        dst[dstOff++] += src[srcOff++];
        dst[dstOff++] += src[srcOff++];
      }
      for (int x = xPad2; x < 0; x++) {
        dst[dstOff++] += src[srcOff++];
      }
      dstOff += dstStride;
      srcOff += srcStride;
    }
  }

  /**
   * Walks the area like addPixels, adding each source byte with byte wraparound.
   */
  static final void addPixelsCopyB(byte[] dst, byte[] src, int srcOff, int dstOff, int w, int h, int dstStride, int srcStride) {

    int xPad = -(w >> 2);
    int xPad2 = -(w & 3);
    for (int y = -h; y < 0; y++) {
      for (int x = xPad; x < 0; x++) {
        dst[dstOff++] += src[srcOff++];
        dst[dstOff++] += src[srcOff++];
        dst[dstOff++] += src[srcOff++];
        dst[dstOff++] += src[srcOff++];
      }
      for (int x = xPad2; x < 0; x++) {
        dst[dstOff++] += src[srcOff++];
      }
      dstOff += dstStride;
      srcOff += srcStride;
    }
  }

  /**
   * Discards all tiles and creates them again as initChunks does, nulling those with no indices.
   */
  void rebuildChunksB() {

    shadowTiles = new ShadowTile[chunkCountX][chunkCountY];
    for (int y = 0; y < chunkCountY; y++) {
      for (int x = 0; x < chunkCountX; x++) {

        final int tileSize = 128;
        shadowTiles[x][y] = new ShadowTile(context, this, terrain, x, y, chunkShift, x * tileSize + 1, y * tileSize + 1);
        if (shadowTiles[x][y].indexCount == 0) {
          shadowTiles[x][y] = null;
        }
      }
    }
  }

  /**
   * Samples the same cells as hasZeroSample. Here loopX is the column overshoot correction and
   * loopYY is the per-row sample count.
   */
  static final boolean hasZeroSampleB(byte[] data, int originIndex, int w, int h, int stride, int pitch) {

    int remainder = w % pitch;
    int loopX = remainder != 0 ? pitch - remainder : 0;
    int loopY = -((h + pitch - 1) / pitch);
    int loopYY = -((w + pitch - 1) / pitch);
    for (int y = loopY; y < 0; y++) {
      for (int x = loopYY; x < 0; x++) {
        if (data[originIndex] == 0) {
          return true;
        }
        originIndex += pitch;
      }
      originIndex -= loopX;
      if (data[originIndex - 1] == 0) {
        return true;
      }
      originIndex += stride;
    }
    return false;
  }

  /**
   * Draws the same way as drawTiles; m to n and m2 to n2 are a chunk's row and column ranges in
   * terrain cells.
   */
  void drawTilesB(RenderState3 state, int centerX, int centerY, int radius, boolean[][] mask, boolean isDiffuseMap) {

    context.setDepthWrite(false);
    float scale = 1.0F / (context.unitScale * 128);
    if (isDiffuseMap) {
      for (int cy = 0; cy < chunkCountY; cy++) {
        int m = cy << chunkShift;
        int n = cy + 1 << chunkShift;
        for (int cx = 0; cx < chunkCountX; cx++) {
          if (shadowTiles[cx][cy] != null) {
            int m2 = cx << chunkShift;
            int n2 = cx + 1 << chunkShift;
            columnLoop:
            for (int x = m2; x < n2; x++) {

              if (x - centerX < -radius || x - centerX > radius) {
                continue;
              }

              for (int y = m; y < n; y++) {
                if (y - centerY < -radius || y - centerY > radius) {
                  continue;
                }

                if (mask[x - centerX + radius][y - centerY + radius]) {
                  state.matrix.setDiagonal(scale, scale, 1.0F, 1.0F);
                  state.matrix.elements[12] = -cx;
                  state.matrix.elements[13] = -cy;
                  shadowTiles[cx][cy].drawBaseAlt(state);
                  break columnLoop;
                }
              }
            }
          }
        }
      }
    }
    else {
      int[] data = new int[chunkCountY * chunkCountX];
      ByteBuffer buffer = context.scratchBuffer;
      buffer.clear();
      int index = 0;
      for (int cy = 0; cy < chunkCountY; cy++) {
        int m = cy << chunkShift;
        int n = cy + 1 << chunkShift;
        for (int cx = 0; cx < chunkCountX; cx++) {
          ShadowTile tile = shadowTiles[cx][cy];
          int count = 0;
          if (tile != null) {
            int m2 = cx << chunkShift;
            int n2 = cx + 1 << chunkShift;
            for (int y = m; y < n; y++) {

              if (y - centerY < -radius || y - centerY > radius) {
                continue;
              }

              // Row-major index into terrain.indexLists, kept aligned with x by incrementing on
              // every column.
              int tileIndex = y * (terrain.width * -1741311603) + m2;
              for (int x = m2; x < n2; x++) {

                if (x - centerX < -radius || x - centerX > radius) {
                  tileIndex++;
                  continue;
                }

                if (mask[x - centerX + radius][y - centerY + radius]) {
                  short[] indices = terrain.indexLists[tileIndex];
                  if (indices != null) {
                    for (int i = 0; i < indices.length; i++) {
                      buffer.putShort(indices[i]);
                      count++;
                    }
                  }
                }
                tileIndex++;
              }
            }
          }

          data[index++] = count;
        }
      }

      if (buffer.position() != 0) {
        int buflen = buffer.position();
        // The buffer gets one 16-bit index per two bytes gathered, and each chunk's slice is then
        // drawn at its running offset.
        IndexBuffer temp = context.createBuffer(buflen / 2);
        temp.upload(0, buflen, context.bufferUsage);
        int total = 0;
        index = 0;
        for (int cy = 0; cy < chunkCountY; cy++) {
          for (int cx = 0; cx < chunkCountX; cx++) {
            if (data[index] != 0) {
              state.matrix.setDiagonal(scale, scale, 1.0F, 1.0F);
              state.matrix.elements[12] = -cx;
              state.matrix.elements[13] = -cy;
              shadowTiles[cx][cy].drawRange(state, temp, total, data[index] / 3);
              total += data[index];
            }

            index++;
          }
        }
      }
    }

    context.setDepthWrite(true);
  }

  /**
   * Samples the same cells as hasZeroSample: every pitch-th column plus each row's last cell, on
   * every pitch-th row.
   */
  static final boolean hasZeroSampleC(byte[] data, int originIndex, int w, int h, int stride, int pitch) {

    int remainder = w % pitch;
    int loopX = remainder != 0 ? pitch - remainder : 0;
    int loopY = -((h + pitch - 1) / pitch);
    int loopYY = -((w + pitch - 1) / pitch);
    for (int y = loopY; y < 0; y++) {
      for (int x = loopYY; x < 0; x++) {
        if (data[originIndex] == 0) {
          return true;
        }
        originIndex += pitch;
      }
      originIndex -= loopX;
      if (data[originIndex - 1] == 0) {
        return true;
      }
      originIndex += stride;
    }
    return false;
  }

  /**
   * Draws the same way as drawTiles, skipping null tiles and cells outside the radius square
   * before indexing mask.
   */
  void drawTilesC(RenderState3 state, int centerX, int centerY, int radius, boolean[][] mask, boolean isDiffuseMap) {

    context.setDepthWrite(false);
    float scale = 1.0F / (context.unitScale * 128);
    if (isDiffuseMap) {
      for (int cy = 0; cy < chunkCountY; cy++) {
        int m = cy << chunkShift;
        int n = cy + 1 << chunkShift;
        for (int cx = 0; cx < chunkCountX; cx++) {
          if (shadowTiles[cx][cy] != null) {
            int m2 = cx << chunkShift;
            int n2 = cx + 1 << chunkShift;
            columnLoop:
            for (int x = m2; x < n2; x++) {

              if (x - centerX < -radius || x - centerX > radius) {
                continue;
              }

              for (int y = m; y < n; y++) {
                if (y - centerY < -radius || y - centerY > radius) {
                  continue;
                }

                if (mask[x - centerX + radius][y - centerY + radius]) {
                  state.matrix.setDiagonal(scale, scale, 1.0F, 1.0F);
                  state.matrix.elements[12] = -cx;
                  state.matrix.elements[13] = -cy;
                  shadowTiles[cx][cy].drawBaseAlt(state);
                  break columnLoop;
                }
              }
            }
          }
        }
      }
    }
    else {
      int[] data = new int[chunkCountY * chunkCountX];
      ByteBuffer buffer = context.scratchBuffer;
      buffer.clear();
      int index = 0;
      for (int cy = 0; cy < chunkCountY; cy++) {
        int m = cy << chunkShift;
        int n = cy + 1 << chunkShift;
        for (int cx = 0; cx < chunkCountX; cx++) {
          ShadowTile tile = shadowTiles[cx][cy];
          int count = 0;
          if (tile != null) {
            int m2 = cx << chunkShift;
            int n2 = cx + 1 << chunkShift;
            for (int y = m; y < n; y++) {

              if (y - centerY < -radius || y - centerY > radius) {
                continue;
              }

              // Row-major index into terrain.indexLists, kept aligned with x by incrementing on
              // every column.
              int tileIndex = y * (terrain.width * -1741311603) + m2;
              for (int x = m2; x < n2; x++) {

                if (x - centerX < -radius || x - centerX > radius) {
                  tileIndex++;
                  continue;
                }

                if (mask[x - centerX + radius][y - centerY + radius]) {
                  short[] indices = terrain.indexLists[tileIndex];
                  if (indices != null) {
                    for (int i = 0; i < indices.length; i++) {
                      buffer.putShort(indices[i]);
                      count++;
                    }
                  }
                }
                tileIndex++;
              }
            }
          }

          data[index++] = count;
        }
      }

      if (buffer.position() != 0) {
        int buflen = buffer.position();
        IndexBuffer temp = context.createBuffer(buflen / 2);
        temp.upload(0, buflen, context.bufferUsage);
        int total = 0;
        index = 0;
        for (int cy = 0; cy < chunkCountY; cy++) {
          for (int cx = 0; cx < chunkCountX; cx++) {
            if (data[index] != 0) {
              state.matrix.setDiagonal(scale, scale, 1.0F, 1.0F);
              state.matrix.elements[12] = -cx;
              state.matrix.elements[13] = -cy;
              shadowTiles[cx][cy].drawRange(state, temp, total, data[index] / 3);
              total += data[index];
            }

            index++;
          }
        }
      }
    }

    context.setDepthWrite(true);
  }

  /**
   * Samples the same cells as hasZeroSample, returning true at the first zero it reads.
   */
  static final boolean hasZeroSampleD(byte[] data, int originIndex, int w, int h, int stride, int pitch) {

    int remainder = w % pitch;
    int loopX = remainder != 0 ? pitch - remainder : 0;
    int loopY = -((h + pitch - 1) / pitch);
    int loopYY = -((w + pitch - 1) / pitch);
    for (int y = loopY; y < 0; y++) {
      for (int x = loopYY; x < 0; x++) {
        if (data[originIndex] == 0) {
          return true;
        }
        originIndex += pitch;
      }
      originIndex -= loopX;
      if (data[originIndex - 1] == 0) {
        return true;
      }
      originIndex += stride;
    }
    return false;
  }

  /**
   * Draws the same way as drawTiles. Depth writes are off during the call and turned back on at
   * the end.
   */
  void drawTilesD(RenderState3 state, int centerX, int centerY, int radius, boolean[][] mask, boolean isDiffuseMap) {

    context.setDepthWrite(false);
    float scale = 1.0F / (context.unitScale * 128);
    if (isDiffuseMap) {
      for (int cy = 0; cy < chunkCountY; cy++) {
        int m = cy << chunkShift;
        int n = cy + 1 << chunkShift;
        for (int cx = 0; cx < chunkCountX; cx++) {
          if (shadowTiles[cx][cy] != null) {
            int m2 = cx << chunkShift;
            int n2 = cx + 1 << chunkShift;
            columnLoop:
            for (int x = m2; x < n2; x++) {

              if (x - centerX < -radius || x - centerX > radius) {
                continue;
              }

              for (int y = m; y < n; y++) {
                if (y - centerY < -radius || y - centerY > radius) {
                  continue;
                }

                if (mask[x - centerX + radius][y - centerY + radius]) {
                  state.matrix.setDiagonal(scale, scale, 1.0F, 1.0F);
                  state.matrix.elements[12] = -cx;
                  state.matrix.elements[13] = -cy;
                  shadowTiles[cx][cy].drawBaseAlt(state);
                  break columnLoop;
                }
              }
            }
          }
        }
      }
    }
    else {
      int[] data = new int[chunkCountY * chunkCountX];
      ByteBuffer buffer = context.scratchBuffer;
      buffer.clear();
      int index = 0;
      for (int cy = 0; cy < chunkCountY; cy++) {
        int m = cy << chunkShift;
        int n = cy + 1 << chunkShift;
        for (int cx = 0; cx < chunkCountX; cx++) {
          ShadowTile tile = shadowTiles[cx][cy];
          int count = 0;
          if (tile != null) {
            int m2 = cx << chunkShift;
            int n2 = cx + 1 << chunkShift;
            for (int y = m; y < n; y++) {

              if (y - centerY < -radius || y - centerY > radius) {
                continue;
              }

              int tileIndex = y * (terrain.width * -1741311603) + m2;
              for (int x = m2; x < n2; x++) {

                if (x - centerX < -radius || x - centerX > radius) {
                  tileIndex++;
                  continue;
                }

                if (mask[x - centerX + radius][y - centerY + radius]) {
                  short[] indices = terrain.indexLists[tileIndex];
                  if (indices != null) {
                    for (int i = 0; i < indices.length; i++) {
                      buffer.putShort(indices[i]);
                      count++;
                    }
                  }
                }
                tileIndex++;
              }
            }
          }

          data[index++] = count;
        }
      }

      if (buffer.position() != 0) {
        int buflen = buffer.position();
        IndexBuffer temp = context.createBuffer(buflen / 2);
        temp.upload(0, buflen, context.bufferUsage);
        int total = 0;
        index = 0;
        for (int cy = 0; cy < chunkCountY; cy++) {
          for (int cx = 0; cx < chunkCountX; cx++) {
            if (data[index] != 0) {
              state.matrix.setDiagonal(scale, scale, 1.0F, 1.0F);
              state.matrix.elements[12] = -cx;
              state.matrix.elements[13] = -cy;
              shadowTiles[cx][cy].drawRange(state, temp, total, data[index] / 3);
              total += data[index];
            }

            index++;
          }
        }
      }
    }

    context.setDepthWrite(true);
  }

  /**
   * Runs the same offset and clipping as subtractMask and subtracts through subtractPixelsCopy.
   */
  void subtractMaskD(ShadeData bounds, int originX, int originY) {

    ShadowSprite mask = (ShadowSprite) bounds;
    originX += mask.boundsX + 1;
    originY += mask.boundsY + 1;
    int dstIndex = originX + originY * gridWidth;
    int srcIndex = 0;
    int maskWidth = mask.boundsWidth;
    int maskHeight = mask.boundsHeight;

    int dstStride = gridWidth - maskWidth;
    int srcStride = 0;
    if (originY <= 0) {
      int d = 1 - originY;
      maskHeight -= d;
      srcIndex += d * maskWidth;
      dstIndex += d * gridWidth;
      originY = 1;
    }

    if (originY + maskHeight >= gridHeight) {
      int d = originY + maskHeight + 1 - gridHeight;
      maskHeight -= d;
    }

    if (originX <= 0) {
      int d = 1 - originX;
      maskWidth -= d;
      srcIndex += d;
      dstIndex += d;
      srcStride += d;
      dstStride += d;
      originX = 1;
    }

    if (originX + maskWidth >= gridWidth) {
      int d = originX + maskWidth + 1 - gridWidth;
      maskWidth -= d;
      srcStride += d;
      dstStride += d;
    }

    if (maskWidth > 0 && maskHeight > 0) {
      subtractPixelsCopy(pixels, mask.pixels, srcIndex, dstIndex, maskWidth, maskHeight, dstStride, srcStride);
      markChunksDirty(originX, originY, maskWidth, maskHeight);
    }
  }

  /**
   * Runs the same clipped zero test as testZeroSample, sampling every eighth row and column and
   * returning false when nothing is left after clipping.
   */
  boolean testZeroSampleB(ShadeData bounds, int originX, int originY) {

    ShadowSprite mask = (ShadowSprite) bounds;
    originX += mask.boundsX + 1;
    originY += mask.boundsY + 1;
    int dstIndex = originX + originY * gridWidth;
    int maskHeight = mask.boundsHeight;
    int maskWidth = mask.boundsWidth;
    int dstStride = gridWidth - maskWidth;

    if (originY <= 0) {
      int d = 1 - originY;
      maskHeight -= d;
      dstIndex += d * gridWidth;
      originY = 1;
    }

    if (originY + maskHeight >= gridHeight) {
      int d = originY + maskHeight + 1 - gridHeight;
      maskHeight -= d;
    }

    if (originX <= 0) {
      int d = 1 - originX;
      maskWidth -= d;
      dstIndex += d;
      dstStride += d;
      originX = 1;
    }

    if (originX + maskWidth >= gridWidth) {
      int d = originX + maskWidth + 1 - gridWidth;
      maskWidth -= d;
      dstStride += d;
    }

    if (maskWidth > 0 && maskHeight > 0) {
      int pitch = 8;
      // Seven extra grid rows per step let hasZeroSample move from the end of one sampled row to
      // the row eight below.
      dstStride += (pitch - 1) * gridWidth;
      return hasZeroSample(pixels, dstIndex, maskWidth, maskHeight, dstStride, pitch);
    }
    return false;
  }
}
