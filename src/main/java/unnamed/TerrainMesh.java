/*
 * Builds and draws the terrain of one region as a single interleaved vertex buffer with
 * per-material colour lists. The tile submitters (renderLayer, drawBase, drawWall, and two overlay
 * variants that first expand indexed triangles) store each tile's face-vertex positions and
 * colours by reference. They map every face to a shared TileBatch and add to faceTotal, while
 * three setters raise per-corner light levels. One of three identical build methods (reset, flush
 * or clearAll) then smooths the light, streams every vertex, assigns vertex ownership to batches,
 * creates the GPU buffer and its slots, and sorts the batches. Drawing goes through drawRegionMask
 * for a tile mask around an origin, or through four map-drawing methods that load orthographic
 * matrices and emit tile indices themselves. The shadow helpers project world positions and
 * forward them to the optional ShadowRenderer.
 */
package unnamed;
import belrebex.memory.Stream;
import belrebex.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

/**
 * Terrain mesh for one region. Tiles are submitted face by face and corner light levels are
 * raised. One build pass then packs every face vertex into a single interleaved vertex buffer,
 * with a TileBatch colour list per material. The build drops most per-tile inputs, so all
 * submissions and light updates must come first, and the build can run only once.
 */
public class TerrainMesh extends InterpolatedGrid {
  /**
   * Supplies the native heap, light parameters, GL state calls and several scratch buffers
   * (pickBuffer, indexStream, tmpXs, tmpYs). Those buffers live on the context rather than here,
   * and this class replaces them with larger ones when they are too small.
   */
  GlContext context;
  /**
   * Bits read here: any of bits 0-2 selects per-vertex normals and GL lighting instead of baked
   * light, 0x10 creates the shadow renderer, and 0x20 drops textures whose definition is enabled.
   */
  int renderFlags;
  /**
   * Only the value-2 bit is read, at the end of the build, to decide whether localX, localY and
   * faceColors outlive it.
   */
  int buildFlags;
  /**
   * A power of two, so tileAlignMask - 1 masks the low bits of a world coordinate; the coordinate
   * is on the coarse grid when those bits are all zero.
   */
  int tileAlignMask;
  /**
   * Converts world positions into coarse-grid steps for the vertex dedup key, and through
   * tileAlignMask it also drives the grid-alignment test.
   */
  int tileShift;
  /**
   * Starts at 0 and only grows in the submit methods; the build uses it to size the per-tile list
   * of distinct batches.
   */
  int maxFacesPerTile;
  /**
   * Per-tile arrays are indexed [tileX][tileY] and hold one entry per face vertex. A null entry
   * means the tile has no faces, and the build skips it.
   */
  int[][][] localX;
  int[][][] localY;
  /**
   * Doubles as the "tile has faces" test in the build, which processes a tile only when its entry
   * here is non-null. A colour of -1 marks a face vertex that has no colour of its own.
   */
  int[][][] faceColors;

  /**
   * Indexed by tileX + tileY * width. Each entry holds vertex indices, three per triangle.
   */
  short[][] tileIndices;
  /**
   * One TileBatch reference per face-vertex entry, parallel to faceColors. The same instance
   * appears in every entry whose face has the same material.
   */
  TileBatch[][][] tileBatches;
  /**
   * Stays null until some submit call passes layer data. While it is null, the stride has no layer
   * float and the texture slot reads two components.
   */
  int[][][] textureLayers;
  /**
   * Height offsets added to the sampled ground height when each vertex is written. A null tile
   * entry means offset 0.
   */
  int[][][] vertexOffsets;
  /**
   * Only bit 1 is ever set or read. lookupShade and findShade return null for tiles without it.
   */
  byte[][] tileFlags;
  /**
   * One larger than the tile grid in each axis, so every tile corner has a level.
   */
  byte[][] lightLevels;
  /**
   * Sum of submitted face-vertex counts. It sizes the vertex buffer and the batch table, so it may
   * overcount but must never undercount.
   */
  int faceTotal;
  /**
   * Per-corner normals, sized (width + 1) by (height + 1). Only interior corners are computed, so
   * the outer ring keeps (0, 0, 0), and tiles along the edge blend toward that zero vector.
   */
  float[][] normalX;
  float[][] normalY;
  float[][] normalZ;
  /**
   * Holds one TileBatch per distinct material during submission. The build copies its contents
   * into sortedBatches and then drops it, which is one reason a second build cannot run.
   */
  ListenerList materialCache;
  /**
   * Null when bit 0x10 of renderFlags is clear. A build that finds no faces also sets it to null.
   */
  ShadowRenderer shadowRenderer;
  /**
   * Number of distinct vertices written to the stream, which is also the next free vertex index.
   * It is the length handed to finishColorBuffer and bounds the reset pass.
   */
  int vertexCount;
  /**
   * The GPU vertex buffer created from the stream. Every BufferSlot below points into it at a
   * fixed byte offset.
   */
  IndexBufferSource bufferHandle;
  /**
   * Also sizes the shared index stream in the draw methods, at two bytes per index entry.
   */
  int triangleCount;
  /**
   * Position slot at offset 0. It is bound by every draw path, including the shadow pass.
   */
  BufferSlot vertexSlot;
  BufferSlot normalSlot;
  /**
   * Four unsigned bytes at offset 12, holding the alternate or primary shade and a fixed 0xFF
   * fourth byte.
   */
  BufferSlot colorSlot;
  /**
   * Two floats at offset 16, or three when layers exist, so the layer float is read as the third
   * component.
   */
  BufferSlot texCoordSlot;
  /**
   * Null until a build with faces runs. After the sort, array order is draw order.
   */
  AbstractBuffer[] sortedBatches;
  /**
   * Overlay meshes appended by fillFromBuffer, loadBuffer and readInto. Nothing here removes them.
   */
  ListHandle entryCache = new ListHandle();
  /**
   * Static scratch shared by every instance for the matrix uploads in the flag-drawing methods, so
   * those calls must not overlap.
   */
  static float[] matrixScratch = new float[16];

  static final int FLAG_BIT = 1;
  /**
   * Light level before shadowing. Corner shadow values are subtracted from it, so an unshadowed
   * vertex uses 74.
   */
  static final int BASE_LIGHT = 74;
  /**
   * Second colour per face vertex. A null tile entry falls back to faceColors in the build, and
   * when the two colours differ the alternate shade is what goes into the vertex buffer.
   */
  int[][][] faceColorsAlt;

  /**
   * heights goes to the base class. normalHeights is read from x - 1 to x + 1 and from y - 1 to y
   * + 1 at every interior corner, so it needs at least width + 1 by height + 1 entries.
   */
  TerrainMesh(GlContext context, int buildFlags, int renderFlags, int sizeX, int sizeY, int[][] heights, int[][] normalHeights, int tileScale) {
    super(sizeX, sizeY, tileScale, heights);
    this.context = context;
    // tileShift is two below the shift that places tiles in world space, so each tile spans four
    // coarse-grid steps per axis.
    this.tileShift = this.shift * 1510405081 - 2;
    // Coarse-grid vertices are those whose world x and y are multiples of tileAlignMask, and texU
    // and texV count those steps. With tileShift 5, the grid points are multiples of 32.
    this.tileAlignMask = 1 << this.tileShift;
    this.buildFlags = buildFlags;
    this.renderFlags = renderFlags;
    // Unlike textureLayers, this grid exists from the start, so the lazy creation check in the
    // submit methods never replaces it.
    this.vertexOffsets = new int[sizeX][sizeY][];
    this.tileBatches = new TileBatch[sizeX][sizeY][];
    this.localX = new int[sizeX][sizeY][];
    this.localY = new int[sizeX][sizeY][];
    this.faceColors = new int[sizeX][sizeY][];
    this.faceColorsAlt = new int[sizeX][sizeY][];
    // Flat array indexed x + y * width. The build fills it and every draw method reads it, and a
    // null entry marks a tile with no faces.
    this.tileIndices = new short[sizeX * sizeY][];
    this.tileFlags = new byte[sizeX][sizeY];
    // Every corner starts at level 0, and a corner that is never raised adds no shadow to its
    // neighbours.
    this.lightLevels = new byte[sizeX + 1][sizeY + 1];
    // The normal grids use the base class width and height terms, not sizeX and sizeY, so the two
    // must agree for the per-tile arrays and these grids to line up.
    this.normalX = new float[this.width * -1741311603 + 1][this.height * 1575767533 + 1];
    this.normalY = new float[this.width * -1741311603 + 1][this.height * 1575767533 + 1];
    this.normalZ = new float[this.width * -1741311603 + 1][this.height * 1575767533 + 1];
    // Vertex normals from the height differences of the neighbouring corners.
    for (int y = 1; y < this.height * 1575767533; ++y) {
      for (int x = 1; x < this.width * -1741311603; ++x) {
        int dx = normalHeights[x + 1][y] - normalHeights[x - 1][y];
        int dy = normalHeights[x][y + 1] - normalHeights[x][y - 1];
        // The normal is (dx, -2 * tileScale, dy) scaled to unit length. For example, dx 6, dy 0
        // and tileScale 4 give sqrt(36 + 64 + 0) = 10 and a normal of (0.6, -0.8, 0). Flat ground
        // gives (0, -1, 0).
        float inv = (float)(1.0 / Math.sqrt(dx * dx + 4 * tileScale * tileScale + dy * dy));
        this.normalX[x][y] = dx * inv;
        this.normalY[x][y] = -tileScale * 2 * inv;
        this.normalZ[x][y] = dy * inv;
      }
    }
    // Starts with 128 buckets. The submit methods fill it with TileBatch instances keyed by a
    // material key.
    this.materialCache = new ListenerList(128);
    // Exists only when bit 0x10 of renderFlags is set. Every object method and the shadow pass
    // check it for null.
    if ((this.renderFlags & 0x10) != 0)
      this.shadowRenderer = new ShadowRenderer(this.context, this);
  }

  /**
   * Builds the vertex buffer, batch colour lists and draw order from everything submitted, then
   * releases the per-tile inputs. With no faces it only drops the shadow renderer and the inputs.
   * The steps must stay in order: shadows and colour lists, one stream pass over tiles, ownership
   * reset, triangle marking, buffer and slot creation, then batch finishing and sorting.
   */
  @Override
  public void reset() {
    if (this.faceTotal > 0) {
      // Smooth the light levels with a weighted neighbour kernel.
      byte[][] shadows = new byte[this.width * -1741311603 + 1][this.height * 1575767533 + 1];
      // Only interior corners are smoothed, so the edge rows and columns of shadows stay 0 and
      // region-border corners are never darkened. Each term is shifted separately, so weights are
      // 1/4 left, 1/8 right, 1/4 up, 1/8 down and 1/2 centre. For example, a corner and its four
      // neighbours all at 40 give 10 + 5 + 10 + 5 + 20 = 50.
      for (int x = 1; x < this.width * -1741311603; ++x) {
        for (int y = 1; y < this.height * 1575767533; ++y)
          shadows[x][y] = (byte)((this.lightLevels[x - 1][y] >> 2) + (this.lightLevels[x + 1][y] >> 3) + (this.lightLevels[x][y - 1] >> 2) + (this.lightLevels[x][y + 1] >> 3) + (this.lightLevels[x][y] >> 1));
      }
      // Every material batch gets a colour list sized for faceTotal vertices before any vertex is
      // written.
      this.sortedBatches = new AbstractBuffer[this.materialCache.count(1675877396)];
      this.materialCache.copyInto(this.sortedBatches, 2108287189);
      for (int i = 0; i < this.sortedBatches.length; ++i)
        ((TileBatch)this.sortedBatches[i]).allocateColorBuffer(this.faceTotal);
      // Interleaved layout: position is 3 floats at 0, colour is 4 bytes at 12, and the texture
      // coordinate is 2 floats at 16, for 24 bytes. A layer coordinate adds 4 and moves the
      // normals from 24 to 28; the normals are present only when any of bits 0-2 of renderFlags is
      // set. For example, layers plus normals give 24 + 4 + 12 = 40 bytes. The stream writes and
      // the BufferSlots after the loop must keep this exact order.
      int stride = 24;
      if (this.textureLayers != null)
        stride += 4;
      if ((this.renderFlags & 7) != 0)
        stride += 12;
      // Sized for the worst case where no vertex is shared, since vertexCount can never exceed
      // faceTotal.
      NativeHeapBuffer heapBuffer = this.context.nativeHeap.method982(this.faceTotal * stride, false);
      Stream stream = new Stream(heapBuffer);
      // Maps each vertex index to the batch that owns it. The entry is null for vertices whose
      // colour is -1.
      TileBatch[] batches = new TileBatch[this.faceTotal];
      // Bucket count is derived from a quarter of faceTotal and clamped to at least 1 for tiny
      // meshes.
      int hashSize = Config.highestSetBit(this.faceTotal / 4, 667507919);
      if (hashSize < 1)
        hashSize = 1;
      ListenerList vertexCache = new ListenerList(hashSize);
      // Holds the distinct batches used by the current tile. A tile cannot use more batches than
      // it has face entries, and maxFacesPerTile is the largest such count.
      TileBatch[] faceBatches = new TileBatch[this.maxFacesPerTile];
      // Tiles are visited with x in the outer loop, so vertex indices follow that order, and a
      // shared vertex takes the index of the first tile that wrote it.
      for (int x = 0; x < this.width * -1741311603; ++x) {
        for (int y = 0; y < this.height * 1575767533; ++y) {
          // A tile with no colour list has no faces. Its tileIndices entry stays null, and both
          // the triangle pass and the draw methods skip it.
          if (this.faceColors[x][y] != null) {
            TileBatch[] tileState = this.tileBatches[x][y];
            int[] localXs = this.localX[x][y];
            int[] localYs = this.localY[x][y];
            int[] altColors = this.faceColorsAlt[x][y];
            int[] colors = this.faceColors[x][y];
            // Stays null when no submitted tile supplied offsets or layers.
            int[] offsets = this.vertexOffsets != null ? this.vertexOffsets[x][y] : null;
            int[] texLayers = this.textureLayers != null ? this.textureLayers[x][y] : null;
            // Without a second colour list, both colours are the same and no alternate shade is
            // computed.
            if (altColors == null)
              altColors = colors;
            // Corner numbering is 0 = (x, y), 1 = (x, y + 1), 2 = (x + 1, y + 1) and 3 = (x + 1,
            // y). The corner tests below use the same order.
            float nx0 = this.normalX[x][y];
            float ny0 = this.normalY[x][y];
            float nz0 = this.normalZ[x][y];
            float nx1 = this.normalX[x][y + 1];
            float ny1 = this.normalY[x][y + 1];
            float nz1 = this.normalZ[x][y + 1];
            float nx2 = this.normalX[x + 1][y + 1];
            float ny2 = this.normalY[x + 1][y + 1];
            float nz2 = this.normalZ[x + 1][y + 1];
            float nx3 = this.normalX[x + 1][y];
            float ny3 = this.normalY[x + 1][y];
            float nz3 = this.normalZ[x + 1][y];
            // The four corner shadows in the same corner numbering, read back unsigned from the
            // smoothed grid.
            int l0 = shadows[x][y] & 0xff;
            int l1 = shadows[x][y + 1] & 0xff;
            int l2 = shadows[x + 1][y + 1] & 0xff;
            int l3 = shadows[x + 1][y] & 0xff;
            int batchCount = 0;
            // Deduplicates by reference, so a batch shared by several faces gets one colour write
            // per vertex.
            for (int fi = 0; fi < colors.length; ++fi) {
              TileBatch batch = tileState[fi];
              boolean seen = false;
              for (int bi = 0; bi < batchCount; ++bi) {
                if (faceBatches[bi] == batch) {
                  seen = true;
                  break;
                }
              }
              if (!seen)
                faceBatches[batchCount++] = batch;
            }
            // One index per face vertex. Indices are stored as shorts and read back unsigned, so
            // the mesh can address at most 65536 distinct vertices before indices wrap.
            short[] triIndices = this.tileIndices[x + y * (this.width * -1741311603)] = new short[colors.length];
            for (int fi = 0; fi < colors.length; ++fi) {
              // World position of the face vertex: the tile origin, shifted by the tile shift,
              // plus the local offset. Local offsets are therefore measured in world units within
              // the tile.
              int posX = (x << this.shift * 1510405081) + localXs[fi];
              int posY = (y << this.shift * 1510405081) + localYs[fi];
              // texU and texV count coarse-grid steps and are used only in the vertex dedup key.
              int texU = posX >> this.tileShift;
              int texV = posY >> this.tileShift;
              int colorA = colors[fi];
              int colorB = altColors[fi];
              // Without an offset list for this tile, the vertex sits exactly on the sampled
              // ground height.
              int yOffset = offsets != null ? offsets[fi] : 0;
              // The dedup key combines both colours with the coarse-grid cell. Two faces share a
              // vertex only when they meet at the same grid point with identical colours.
              long key = (long)colorB << 48 | (long)colorA << 32 | texU << 16 | texV;
              float lx;
              float ly;
              float lz;
              // lightFactor ends as 74 minus the corner or blended shadow, so a shadow of 30
              // leaves 44. A shadow above 74 makes it negative, and the tone clamp below then
              // holds the shade at its floor of 2.
              int lightFactor = BASE_LIGHT;
              int lit = 0;
              // lighting stays 1 for uncoloured vertices, and also whenever the normals go into
              // the buffer instead of being baked.
              float lighting = 1.0F;
              int lx2 = localXs[fi];
              int ly2 = localYs[fi];
              // A vertex exactly on a tile corner takes that corner's normal and shadow; any other
              // position is blended from all four corners.
              if (lx2 == 0 && ly2 == 0) {
                lx = nx0;
                ly = ny0;
                lz = nz0;
                lightFactor -= l0;
              } else if (lx2 == 0 && ly2 == this.tileSize * -1555159895) {
                lx = nx1;
                ly = ny1;
                lz = nz1;
                lightFactor -= l1;
              } else if (lx2 == this.tileSize * -1555159895 && ly2 == this.tileSize * -1555159895) {
                lx = nx2;
                ly = ny2;
                lz = nz2;
                lightFactor -= l2;
              } else if (lx2 == this.tileSize * -1555159895 && ly2 == 0) {
                lx = nx3;
                ly = ny3;
                lz = nz3;
                lightFactor -= l3;
              } else {
                // Bilinear blend, first along local x on both edges, then along local y. The
                // blended normal is not renormalised, so its length can drop below 1 between
                // corners.
                float fx = (float)lx2 / (float)(this.tileSize * -1555159895);
                float fy = (float)ly2 / (float)(this.tileSize * -1555159895);
                float topX = nx0 + fx * (nx3 - nx0);
                float topY = ny0 + fx * (ny3 - ny0);
                float topZ = nz0 + fx * (nz3 - nz0);
                float botX = nx1 + fx * (nx2 - nx1);
                float botY = ny1 + fx * (ny2 - ny1);
                float botZ = nz1 + fx * (nz2 - nz1);
                lx = topX + fy * (botX - topX);
                ly = topY + fy * (botY - topY);
                lz = topZ + fy * (botZ - topZ);
                // Shadows are blended in fixed point, shifting right by the same amount posX was
                // shifted left instead of dividing. For example, with a shift of 7, l0 40, l3 80
                // and local x 64 give 40 + (40 * 64 >> 7) = 60.
                int topShadow = (l3 - l0) * lx2 >> this.shift * 1510405081;
                topShadow = l0 + topShadow;
                int botShadow = (l2 - l1) * lx2 >> this.shift * 1510405081;
                botShadow += l1;
                int mixedShadow = (botShadow - topShadow) * ly2 >> this.shift * 1510405081;
                // For example, at local (64, 64) with shift 7 and corners l0 40, l1 20, l2 60, l3
                // 80: top is 40 + 20 = 60, bottom is 20 + 20 = 40, mixed is (40 - 60) * 64 >> 7 =
                // -10, so faceLight is 50.
                int faceLight = topShadow + mixedShadow;
                lightFactor -= faceLight;
              }
              // Colour -1 marks a vertex with no colour of its own. lit stays 0, lighting stays 1,
              // and no batch claims the vertex.
              if (colorA != -1) {
                int mul = colorA & 0x7f;
                // tone is lightFactor * (colour & 0x7f) / 128, kept within 2..126 before the shade
                // lookup. For example, lightFactor 74 and low bits 64 give 4736 >> 7 = 37.
                int tone = lightFactor * mul >> 7;
                if (tone < 2)
                  tone = 2;
                else if (tone > 126)
                  tone = 126;
                // The index keeps colorA's bits above bit 6 and replaces the low 7 bits with tone,
                // so the looked-up colour stays inside colorA's block of 128 palette entries.
                lit = ColourUtils.hslPaletteA[colorA & 0xff80 | tone];
                // When bits 0-2 of renderFlags are clear, light is baked here: ambient plus the
                // normal-light dot product, scaled by lightSpanPos when positive and lightSpanNeg
                // otherwise. When any of those bits is set, the normal goes into the buffer
                // instead.
                if ((this.renderFlags & 7) == 0) {
                  // For example, ambient 0.6, a dot product of 0.5 and lightSpanPos 0.8 give 0.6 +
                  // 0.4 = 1.0. A negative dot product is scaled by lightSpanNeg instead.
                  lighting = this.context.lightDirection[0] * lx + this.context.lightDirection[1] * ly + this.context.lightDirection[2] * lz;
                  lighting = this.context.ambientLight + lighting * (lighting > 0.0F ? this.context.lightSpanPos : this.context.lightSpanNeg);
                }
              }
              AbstractBuffer cached = null;
              // Only vertices on the coarse grid are shared between faces.
              if ((posX & this.tileAlignMask - 1) == 0 && (posY & this.tileAlignMask - 1) == 0)
                cached = vertexCache.get(key);
              int index;
              int alt;
              // On a cache miss a new vertex is written. A hit skips the write entirely, so the
              // first face to reach a shared grid point fixes its position, colour and normal.
              if (cached == null) {
                // When both colours match, the buffer gets the palette shade without the light
                // scaling; the lighting value is passed only to writeShadedVertexColor below.
                alt = lit;
                // The vertex buffer gets the alternate colour when one differs. The primary shade
                // only feeds the batch colour lists below.
                if (colorB != colorA) {
                  int mulAlt = colorB & 0x7f;
                  int toneAlt = lightFactor * mulAlt >> 7;
                  if (toneAlt < 2)
                    toneAlt = 2;
                  else if (toneAlt > 126)
                    toneAlt = 126;
                  alt = ColourUtils.hslPaletteA[colorB & 0xff80 | toneAlt];
                  if ((this.renderFlags & 7) == 0) {
                    float dot = this.context.lightDirection[0] * lx + this.context.lightDirection[1] * ly + this.context.lightDirection[2] * lz;
                    dot = this.context.ambientLight + dot * (dot > 0.0F ? this.context.lightSpanPos : this.context.lightSpanNeg);
                    int rr = alt >> 16 & 0xff;
                    int gg = alt >> 8 & 0xff;
                    int bb = alt & 0xff;
                    // Each channel is scaled by the light value and clamped to 0..255 before
                    // repacking.
                    rr *= dot;
                    if (rr < 0)
                      rr = 0;
                    else if (rr > 255)
                      rr = 255;
                    gg *= dot;
                    if (gg < 0)
                      gg = 0;
                    else if (gg > 255)
                      gg = 255;
                    bb *= dot;
                    if (bb < 0)
                      bb = 0;
                    else if (bb > 255)
                      bb = 255;
                    // Each rr *= dot multiplies in float and truncates back to int. For example, a
                    // channel of 200 gives 150 under light 0.75, and 300 under light 1.5, which
                    // clamps to 255.
                    alt = rr << 16 | gg << 8 | bb;
                  }
                }
                // Both branches write the same fields in the same order. Only the writer method
                // differs, chosen by bigEndianFloats.
                if (this.context.bigEndianFloats) {
                  stream.method3961(posX);
                  // The height is sampled at the vertex's world x and z and then raised or lowered
                  // by the per-vertex offset.
                  stream.method3961(getHeight(posX, posY, -1555159895) + yOffset);
                  stream.method3961(posY);
                  stream.method3960((byte)(alt >> 16));
                  stream.method3960((byte)(alt >> 8));
                  stream.method3960((byte)alt);
                  // The fourth colour byte is always 0xFF.
                  stream.method3960(-1);
                  // The world x and z position doubles as the texture coordinate.
                  stream.method3961(posX);
                  stream.method3961(posY);
                  if (this.textureLayers != null)
                    stream.method3961(texLayers != null ? texLayers[fi] - 1 : 0.0F);
                  // The normal is written only in the layout that has normals, which keeps the
                  // written bytes equal to stride and in step with normalSlot.
                  if ((this.renderFlags & 7) != 0) {
                    stream.method3961(lx);
                    stream.method3961(ly);
                    stream.method3961(lz);
                  }
                } else {
                  stream.method3962(posX);
                  stream.method3962(getHeight(posX, posY, -1555159895) + yOffset);
                  stream.method3962(posY);
                  stream.method3960((byte)(alt >> 16));
                  stream.method3960((byte)(alt >> 8));
                  stream.method3960((byte)alt);
                  stream.method3960(-1);
                  stream.method3962(posX);
                  stream.method3962(posY);
                  if (this.textureLayers != null)
                    stream.method3962(texLayers != null ? texLayers[fi] - 1 : 0.0F);
                  if ((this.renderFlags & 7) != 0) {
                    stream.method3962(lx);
                    stream.method3962(ly);
                    stream.method3962(lz);
                  }
                }
                // Indices follow write order, so a vertex's byte position in the stream is its
                // index times stride.
                index = this.vertexCount++;
                // The cast keeps the low 16 bits, and every read masks with 0xffff to restore
                // indices from 32768 to 65535.
                triIndices[fi] = (short)index;
                // Vertices whose colour is -1 get no owner, so the reset pass and the triangle
                // pass both skip them.
                if (colorA != -1)
                  batches[index] = tileState[fi];
                // Every new vertex is recorded, but lookups happen only at grid-aligned positions,
                // so off-grid entries are never reused.
                vertexCache.put(new ShortNode(triIndices[fi]), key);
              } else {
                // Shared vertex: keep the existing buffer entry and give ownership to whichever
                // batch has the smaller sortKey product. The key includes colorA, so a shared
                // vertex whose colour is not -1 already has an owner.
                triIndices[fi] = ((ShortNode)cached).value;
                index = triIndices[fi] & 0xffff;
                if (colorA != -1) {
                  // Priorities are sortKey times a fixed multiplier. The smaller product wins
                  // here, in the triangle pass, and in the final sort.
                  long priA = tileState[fi].key * -7079834572201697215L;
                  long priB = batches[index].key * -7079834572201697215L;
                  if (priA < priB)
                    batches[index] = tileState[fi];
                }
              }
              // Every batch used anywhere in this tile receives a colour for this vertex, whether
              // or not its own faces use it.
              for (int bi = 0; bi < batchCount; ++bi)
                faceBatches[bi].writeShadedVertexColor(index, lit, lightFactor, lighting);
              // Counts face-vertex entries rather than distinct vertices, so it ends equal to the
              // number of indices the draw methods can emit.
              ++this.triangleCount;
            }
          }
        }
      }
      // Runs only after every vertex exists: each owned vertex is reset on its owner's colour list
      // before the triangle pass marks triangles.
      for (int vi = 0; vi < this.vertexCount; ++vi) {
        TileBatch batch = batches[vi];
        if (batch != null)
          batch.resetVertexAlphaAt(vi);
      }
      // Triangle pass. Every batch owning one of a triangle's three vertices marks triangle j of
      // the tile. The owner with the smallest sortKey product also resets alpha on each owned
      // vertex and marks the triangle again. Each tile's index count must be a multiple of 3, or
      // the cursor reads past the end.
      for (int tx = 0; tx < this.width * -1741311603; ++tx) {
        for (int ty = 0; ty < this.height * 1575767533; ++ty) {
          short[] indices = this.tileIndices[tx + ty * (this.width * -1741311603)];
          if (indices != null) {
            // j counts triangles within this tile and is the third argument to setVertexFlag. It
            // restarts at 0 for every tile.
            int j = 0;
            int cursor = 0;
            while (cursor < indices.length) {
              int idx0 = indices[cursor++] & 0xffff;
              int idx1 = indices[cursor++] & 0xffff;
              int idx2 = indices[cursor++] & 0xffff;
              TileBatch batch0 = batches[idx0];
              TileBatch batch1 = batches[idx1];
              TileBatch batch2 = batches[idx2];
              TileBatch best = null;
              // Every non-null owner marks the triangle. best starts as the first owner found and
              // is replaced only by a strictly smaller product, so a tie keeps the earlier
              // vertex's batch.
              if (batch0 != null) {
                batch0.setVertexFlag(tx, ty, j);
                best = batch0;
              }
              if (batch1 != null) {
                batch1.setVertexFlag(tx, ty, j);
                if (best == null || batch1.key * -7079834572201697215L < best.key * -7079834572201697215L)
                  best = batch1;
              }
              if (batch2 != null) {
                batch2.setVertexFlag(tx, ty, j);
                if (best == null || batch2.key * -7079834572201697215L < best.key * -7079834572201697215L)
                  best = batch2;
              }
              // When none of the triangle's vertices has an owner, nothing is marked and no alpha
              // is reset.
              if (best != null) {
                if (batch0 != null)
                  best.resetVertexAlphaAt(idx0);
                if (batch1 != null)
                  best.resetVertexAlphaAt(idx1);
                if (batch2 != null)
                  best.resetVertexAlphaAt(idx2);
                best.setVertexFlag(tx, ty, j);
              }
              ++j;
            }
          }
        }
      }
      // Runs after the last vertex write and before the buffer is created from the stream.
      stream.flush();
      this.bufferHandle = this.context.createBuffer(stride, heapBuffer, stream.method3958(), false);
      if (this.bufferHandle instanceof NativeIndexBuffer)
        heapBuffer.method1722();
      // These offsets mirror the stride layout above. 5126 is GL_FLOAT and 5121 is
      // GL_UNSIGNED_BYTE.
      this.vertexSlot = new BufferSlot(this.bufferHandle, 5126, 3, 0);
      this.colorSlot = new BufferSlot(this.bufferHandle, 5121, 4, 12);
      int normalOffset;
      if (this.textureLayers != null) {
        // With layers, the texture slot reads three floats from offset 16 and so includes the
        // layer float, which pushes the normals to 28.
        this.texCoordSlot = new BufferSlot(this.bufferHandle, 5126, 3, 16);
        normalOffset = 28;
      } else {
        this.texCoordSlot = new BufferSlot(this.bufferHandle, 5126, 2, 16);
        normalOffset = 24;
      }
      if ((this.renderFlags & 7) != 0)
        this.normalSlot = new BufferSlot(this.bufferHandle, 5126, 3, normalOffset);
      // finishColorBuffer runs once per batch, after all vertices are known, with the final
      // vertexCount.
      long[] priorities = new long[this.sortedBatches.length];
      for (int i = 0; i < this.sortedBatches.length; i++) {
        TileBatch batch = (TileBatch)this.sortedBatches[i];
        priorities[i] = batch.key * -7079834572201697215L;
        batch.finishColorBuffer(this.vertexCount);
      }
      // sortPairs reorders sortedBatches by these keys, and drawRegionMask draws batches in this
      // array order.
      DisplayManager.sortByKeys(priorities, this.sortedBatches, -1770449789);
      // Shadow chunks are created only after the vertex buffer exists.
      if (this.shadowRenderer != null)
        this.shadowRenderer.createChunks();
    } else
      this.shadowRenderer = null;
    // Bit 2 of buildFlags keeps localX, localY and faceColors alive, and getObjectAt and the
    // rasterize helpers need localX and localY. Everything else is nulled here. After this, any
    // tile submission, light update or second build throws NullPointerException.
    if ((this.buildFlags & 2) == 0) {
      this.localY = null;
      this.localX = null;
      this.faceColors = null;
    }
    this.textureLayers = null;
    this.faceColorsAlt = null;
    this.vertexOffsets = null;
    this.tileBatches = null;
    this.lightLevels = null;
    this.materialCache = null;
    this.normalZ = null;
    this.normalY = null;
    this.normalX = null;
  }

  /**
   * Performs the same build as reset(), with the same steps and the same field releases; only the
   * argument passed to count differs. A second build with faces would read the nulled lightLevels
   * and materialCache, so only one of the three build methods may run with faces.
   */
  @Override
  public void flush() {
    if (this.faceTotal > 0) {
      // Smooth the light levels with a weighted neighbour kernel.
      byte[][] shadows = new byte[this.width * -1741311603 + 1][this.height * 1575767533 + 1];
      for (int x = 1; x < this.width * -1741311603; ++x) {
        for (int y = 1; y < this.height * 1575767533; ++y)
          shadows[x][y] = (byte)((this.lightLevels[x - 1][y] >> 2) + (this.lightLevels[x + 1][y] >> 3) + (this.lightLevels[x][y - 1] >> 2) + (this.lightLevels[x][y + 1] >> 3) + (this.lightLevels[x][y] >> 1));
      }
      this.sortedBatches = new AbstractBuffer[this.materialCache.count(1174161144)];
      this.materialCache.copyInto(this.sortedBatches, 2108287189);
      for (int i = 0; i < this.sortedBatches.length; ++i)
        ((TileBatch)this.sortedBatches[i]).allocateColorBuffer(this.faceTotal);
      int stride = 24;
      if (this.textureLayers != null)
        stride += 4;
      if ((this.renderFlags & 7) != 0)
        stride += 12;
      // For example, 1200 face vertices at 40 bytes each reserve 48000 bytes, even if sharing
      // leaves only 700 distinct vertices.
      NativeHeapBuffer heapBuffer = this.context.nativeHeap.method982(this.faceTotal * stride, false);
      Stream stream = new Stream(heapBuffer);
      // Indexed by vertex index, so its faceTotal length is also the upper bound on vertexCount.
      TileBatch[] batches = new TileBatch[this.faceTotal];
      int hashSize = Config.highestSetBit(this.faceTotal / 4, 667507919);
      if (hashSize < 1)
        hashSize = 1;
      ListenerList vertexCache = new ListenerList(hashSize);
      // Reused for every tile; only the first batchCount entries are valid for the current tile.
      TileBatch[] faceBatches = new TileBatch[this.maxFacesPerTile];
      for (int x = 0; x < this.width * -1741311603; ++x) {
        for (int y = 0; y < this.height * 1575767533; ++y) {
          if (this.faceColors[x][y] != null) {
            TileBatch[] tileState = this.tileBatches[x][y];
            int[] localXs = this.localX[x][y];
            int[] localYs = this.localY[x][y];
            int[] altColors = this.faceColorsAlt[x][y];
            int[] colors = this.faceColors[x][y];
            int[] offsets = this.vertexOffsets != null ? this.vertexOffsets[x][y] : null;
            int[] texLayers = this.textureLayers != null ? this.textureLayers[x][y] : null;
            if (altColors == null)
              altColors = colors;
            float nx0 = this.normalX[x][y];
            float ny0 = this.normalY[x][y];
            float nz0 = this.normalZ[x][y];
            float nx1 = this.normalX[x][y + 1];
            float ny1 = this.normalY[x][y + 1];
            float nz1 = this.normalZ[x][y + 1];
            float nx2 = this.normalX[x + 1][y + 1];
            float ny2 = this.normalY[x + 1][y + 1];
            float nz2 = this.normalZ[x + 1][y + 1];
            float nx3 = this.normalX[x + 1][y];
            float ny3 = this.normalY[x + 1][y];
            float nz3 = this.normalZ[x + 1][y];
            int l0 = shadows[x][y] & 0xff;
            int l1 = shadows[x][y + 1] & 0xff;
            int l2 = shadows[x + 1][y + 1] & 0xff;
            int l3 = shadows[x + 1][y] & 0xff;
            int batchCount = 0;
            // Batches are kept in order of first appearance, which is the order in which
            // writeShadedVertexColor is called on them for every vertex of the tile.
            for (int fi = 0; fi < colors.length; ++fi) {
              TileBatch batch = tileState[fi];
              boolean seen = false;
              for (int bi = 0; bi < batchCount; ++bi) {
                if (faceBatches[bi] == batch) {
                  seen = true;
                  break;
                }
              }
              if (!seen)
                faceBatches[batchCount++] = batch;
            }
            // As in rebuild(), vertex indices are shorts read unsigned, and every tile's entry
            // count must be a multiple of 3.
            short[] triIndices = this.tileIndices[x + y * (this.width * -1741311603)] = new short[colors.length];
            for (int fi = 0; fi < colors.length; ++fi) {
              int posX = (x << this.shift * 1510405081) + localXs[fi];
              int posY = (y << this.shift * 1510405081) + localYs[fi];
              int texU = posX >> this.tileShift;
              int texV = posY >> this.tileShift;
              int colorA = colors[fi];
              int colorB = altColors[fi];
              int yOffset = offsets != null ? offsets[fi] : 0;
              long key = (long)colorB << 48 | (long)colorA << 32 | texU << 16 | texV;
              float lx;
              float ly;
              float lz;
              int lightFactor = BASE_LIGHT;
              int lit = 0;
              float lighting = 1.0F;
              int lx2 = localXs[fi];
              int ly2 = localYs[fi];
              // An exact corner match skips the blend, so a vertex on a corner gets that corner's
              // stored normal and shadow unchanged.
              if (lx2 == 0 && ly2 == 0) {
                lx = nx0;
                ly = ny0;
                lz = nz0;
                lightFactor -= l0;
              } else if (lx2 == 0 && ly2 == this.tileSize * -1555159895) {
                lx = nx1;
                ly = ny1;
                lz = nz1;
                lightFactor -= l1;
              } else if (lx2 == this.tileSize * -1555159895 && ly2 == this.tileSize * -1555159895) {
                lx = nx2;
                ly = ny2;
                lz = nz2;
                lightFactor -= l2;
              } else if (lx2 == this.tileSize * -1555159895 && ly2 == 0) {
                lx = nx3;
                ly = ny3;
                lz = nz3;
                lightFactor -= l3;
              } else {
                // fx and fy are fractions of the tile from 0 to 1. At the tile centre both are
                // 0.5, and the normal becomes the plain average of the four corner normals.
                float fx = (float)lx2 / (float)(this.tileSize * -1555159895);
                float fy = (float)ly2 / (float)(this.tileSize * -1555159895);
                float topX = nx0 + fx * (nx3 - nx0);
                float topY = ny0 + fx * (ny3 - ny0);
                float topZ = nz0 + fx * (nz3 - nz0);
                float botX = nx1 + fx * (nx2 - nx1);
                float botY = ny1 + fx * (ny2 - ny1);
                float botZ = nz1 + fx * (nz2 - nz1);
                lx = topX + fy * (botX - topX);
                ly = topY + fy * (botY - topY);
                lz = topZ + fy * (botZ - topZ);
                int topShadow = (l3 - l0) * lx2 >> this.shift * 1510405081;
                topShadow = l0 + topShadow;
                int botShadow = (l2 - l1) * lx2 >> this.shift * 1510405081;
                botShadow += l1;
                int mixedShadow = (botShadow - topShadow) * ly2 >> this.shift * 1510405081;
                int faceLight = topShadow + mixedShadow;
                lightFactor -= faceLight;
              }
              // Uncoloured vertices skip the palette and keep lit at 0. That 0 is what the batch
              // colour lists receive, and also what the buffer receives unless colorB differs.
              if (colorA != -1) {
                int mul = colorA & 0x7f;
                int tone = lightFactor * mul >> 7;
                if (tone < 2)
                  tone = 2;
                else if (tone > 126)
                  tone = 126;
                lit = ColourUtils.hslPaletteA[colorA & 0xff80 | tone];
                if ((this.renderFlags & 7) == 0) {
                  lighting = this.context.lightDirection[0] * lx + this.context.lightDirection[1] * ly + this.context.lightDirection[2] * lz;
                  lighting = this.context.ambientLight + lighting * (lighting > 0.0F ? this.context.lightSpanPos : this.context.lightSpanNeg);
                }
              }
              AbstractBuffer cached = null;
              // Only vertices on the coarse grid are shared between faces.
              if ((posX & this.tileAlignMask - 1) == 0 && (posY & this.tileAlignMask - 1) == 0)
                cached = vertexCache.get(key);
              int index;
              int alt;
              if (cached == null) {
                alt = lit;
                // The alternate shade uses the same lightFactor and light value as the primary
                // shade; only the colour source differs.
                if (colorB != colorA) {
                  int mulAlt = colorB & 0x7f;
                  int toneAlt = lightFactor * mulAlt >> 7;
                  if (toneAlt < 2)
                    toneAlt = 2;
                  else if (toneAlt > 126)
                    toneAlt = 126;
                  alt = ColourUtils.hslPaletteA[colorB & 0xff80 | toneAlt];
                  if ((this.renderFlags & 7) == 0) {
                    float dot = this.context.lightDirection[0] * lx + this.context.lightDirection[1] * ly + this.context.lightDirection[2] * lz;
                    dot = this.context.ambientLight + dot * (dot > 0.0F ? this.context.lightSpanPos : this.context.lightSpanNeg);
                    int rr = alt >> 16 & 0xff;
                    int gg = alt >> 8 & 0xff;
                    int bb = alt & 0xff;
                    rr *= dot;
                    if (rr < 0)
                      rr = 0;
                    else if (rr > 255)
                      rr = 255;
                    gg *= dot;
                    if (gg < 0)
                      gg = 0;
                    else if (gg > 255)
                      gg = 255;
                    bb *= dot;
                    if (bb < 0)
                      bb = 0;
                    else if (bb > 255)
                      bb = 255;
                    alt = rr << 16 | gg << 8 | bb;
                  }
                }
                if (this.context.bigEndianFloats) {
                  stream.method3961(posX);
                  stream.method3961(getHeight(posX, posY, -1555159895) + yOffset);
                  stream.method3961(posY);
                  stream.method3960((byte)(alt >> 16));
                  stream.method3960((byte)(alt >> 8));
                  stream.method3960((byte)alt);
                  stream.method3960(-1);
                  stream.method3961(posX);
                  stream.method3961(posY);
                  if (this.textureLayers != null)
                    stream.method3961(texLayers != null ? texLayers[fi] - 1 : 0.0F);
                  if ((this.renderFlags & 7) != 0) {
                    stream.method3961(lx);
                    stream.method3961(ly);
                    stream.method3961(lz);
                  }
                } else {
                  stream.method3962(posX);
                  stream.method3962(getHeight(posX, posY, -1555159895) + yOffset);
                  stream.method3962(posY);
                  stream.method3960((byte)(alt >> 16));
                  stream.method3960((byte)(alt >> 8));
                  stream.method3960((byte)alt);
                  stream.method3960(-1);
                  stream.method3962(posX);
                  stream.method3962(posY);
                  if (this.textureLayers != null)
                    stream.method3962(texLayers != null ? texLayers[fi] - 1 : 0.0F);
                  if ((this.renderFlags & 7) != 0) {
                    stream.method3962(lx);
                    stream.method3962(ly);
                    stream.method3962(lz);
                  }
                }
                // Post-increment, so the first vertex written gets index 0 and vertexCount ends as
                // the number of vertices written.
                index = this.vertexCount++;
                triIndices[fi] = (short)index;
                if (colorA != -1)
                  batches[index] = tileState[fi];
                vertexCache.put(new ShortNode(triIndices[fi]), key);
              } else {
                // The cached node holds the stored short, and the mask on the next step turns it
                // back into an index from 0 to 65535.
                triIndices[fi] = ((ShortNode)cached).value;
                index = triIndices[fi] & 0xffff;
                if (colorA != -1) {
                  long priA = tileState[fi].key * -7079834572201697215L;
                  long priB = batches[index].key * -7079834572201697215L;
                  if (priA < priB)
                    batches[index] = tileState[fi];
                }
              }
              for (int bi = 0; bi < batchCount; ++bi)
                faceBatches[bi].writeShadedVertexColor(index, lit, lightFactor, lighting);
              ++this.triangleCount;
            }
          }
        }
      }
      // Only the final owner is used, so a vertex whose owner changed after it was written is
      // reset on the new owner and never on the first one.
      for (int vi = 0; vi < this.vertexCount; ++vi) {
        TileBatch batch = batches[vi];
        if (batch != null)
          batch.resetVertexAlphaAt(vi);
      }
      for (int tx = 0; tx < this.width * -1741311603; ++tx) {
        for (int ty = 0; ty < this.height * 1575767533; ++ty) {
          short[] indices = this.tileIndices[tx + ty * (this.width * -1741311603)];
          if (indices != null) {
            int j = 0;
            int cursor = 0;
            while (cursor < indices.length) {
              int idx0 = indices[cursor++] & 0xffff;
              int idx1 = indices[cursor++] & 0xffff;
              int idx2 = indices[cursor++] & 0xffff;
              TileBatch batch0 = batches[idx0];
              TileBatch batch1 = batches[idx1];
              TileBatch batch2 = batches[idx2];
              TileBatch best = null;
              if (batch0 != null) {
                batch0.setVertexFlag(tx, ty, j);
                best = batch0;
              }
              if (batch1 != null) {
                batch1.setVertexFlag(tx, ty, j);
                if (best == null || batch1.key * -7079834572201697215L < best.key * -7079834572201697215L)
                  best = batch1;
              }
              if (batch2 != null) {
                batch2.setVertexFlag(tx, ty, j);
                if (best == null || batch2.key * -7079834572201697215L < best.key * -7079834572201697215L)
                  best = batch2;
              }
              if (best != null) {
                if (batch0 != null)
                  best.resetVertexAlphaAt(idx0);
                if (batch1 != null)
                  best.resetVertexAlphaAt(idx1);
                if (batch2 != null)
                  best.resetVertexAlphaAt(idx2);
                best.setVertexFlag(tx, ty, j);
              }
              ++j;
            }
          }
        }
      }
      stream.flush();
      this.bufferHandle = this.context.createBuffer(stride, heapBuffer, stream.method3958(), false);
      if (this.bufferHandle instanceof NativeIndexBuffer)
        heapBuffer.method1722();
      this.vertexSlot = new BufferSlot(this.bufferHandle, 5126, 3, 0);
      this.colorSlot = new BufferSlot(this.bufferHandle, 5121, 4, 12);
      int normalOffset;
      if (this.textureLayers != null) {
        this.texCoordSlot = new BufferSlot(this.bufferHandle, 5126, 3, 16);
        normalOffset = 28;
      } else {
        this.texCoordSlot = new BufferSlot(this.bufferHandle, 5126, 2, 16);
        normalOffset = 24;
      }
      if ((this.renderFlags & 7) != 0)
        this.normalSlot = new BufferSlot(this.bufferHandle, 5126, 3, normalOffset);
      // These are the same products the ownership passes compared, so the draw order agrees with
      // how ownership was decided.
      long[] priorities = new long[this.sortedBatches.length];
      for (int i = 0; i < this.sortedBatches.length; i++) {
        TileBatch batch = (TileBatch)this.sortedBatches[i];
        priorities[i] = batch.key * -7079834572201697215L;
        batch.finishColorBuffer(this.vertexCount);
      }
      DisplayManager.sortByKeys(priorities, this.sortedBatches, -1770449789);
      if (this.shadowRenderer != null)
        this.shadowRenderer.createChunks();
    } else
      this.shadowRenderer = null;
    // Keeping these three arrays lets lookupShade, findShade and the triangle helpers still run
    // after the build.
    if ((this.buildFlags & 2) == 0) {
      this.localY = null;
      this.localX = null;
      this.faceColors = null;
    }
    this.textureLayers = null;
    this.faceColorsAlt = null;
    this.vertexOffsets = null;
    this.tileBatches = null;
    this.lightLevels = null;
    this.materialCache = null;
    this.normalZ = null;
    this.normalY = null;
    this.normalX = null;
  }

  /**
   * A third copy of the same build as reset(), with the same step order and releases. Whichever of
   * the three runs first with faces consumes the inputs.
   */
  @Override
  public void clearAll() {
    if (this.faceTotal > 0) {
      // Smooth the light levels with a weighted neighbour kernel.
      byte[][] shadows = new byte[this.width * -1741311603 + 1][this.height * 1575767533 + 1];
      for (int x = 1; x < this.width * -1741311603; ++x) {
        for (int y = 1; y < this.height * 1575767533; ++y)
          shadows[x][y] = (byte)((this.lightLevels[x - 1][y] >> 2) + (this.lightLevels[x + 1][y] >> 3) + (this.lightLevels[x][y - 1] >> 2) + (this.lightLevels[x][y + 1] >> 3) + (this.lightLevels[x][y] >> 1));
      }
      this.sortedBatches = new AbstractBuffer[this.materialCache.count(1664242689)];
      this.materialCache.copyInto(this.sortedBatches, 2108287189);
      for (int i = 0; i < this.sortedBatches.length; ++i)
        ((TileBatch)this.sortedBatches[i]).allocateColorBuffer(this.faceTotal);
      int stride = 24;
      if (this.textureLayers != null)
        stride += 4;
      if ((this.renderFlags & 7) != 0)
        stride += 12;
      NativeHeapBuffer heapBuffer = this.context.nativeHeap.method982(this.faceTotal * stride, false);
      Stream stream = new Stream(heapBuffer);
      TileBatch[] batches = new TileBatch[this.faceTotal];
      // For example, faceTotal 1000 passes 250 to highestSetBit. With faceTotal below 4 it passes
      // 0, and the clamp keeps a single bucket.
      int hashSize = Config.highestSetBit(this.faceTotal / 4, 667507919);
      if (hashSize < 1)
        hashSize = 1;
      ListenerList vertexCache = new ListenerList(hashSize);
      // Sized by maxFacesPerTile, which every submission raises to its own entry count, so no tile
      // can have more distinct batches than this holds.
      TileBatch[] faceBatches = new TileBatch[this.maxFacesPerTile];
      for (int x = 0; x < this.width * -1741311603; ++x) {
        for (int y = 0; y < this.height * 1575767533; ++y) {
          if (this.faceColors[x][y] != null) {
            TileBatch[] tileState = this.tileBatches[x][y];
            int[] localXs = this.localX[x][y];
            int[] localYs = this.localY[x][y];
            int[] altColors = this.faceColorsAlt[x][y];
            int[] colors = this.faceColors[x][y];
            int[] offsets = this.vertexOffsets != null ? this.vertexOffsets[x][y] : null;
            int[] texLayers = this.textureLayers != null ? this.textureLayers[x][y] : null;
            if (altColors == null)
              altColors = colors;
            float nx0 = this.normalX[x][y];
            float ny0 = this.normalY[x][y];
            float nz0 = this.normalZ[x][y];
            float nx1 = this.normalX[x][y + 1];
            float ny1 = this.normalY[x][y + 1];
            float nz1 = this.normalZ[x][y + 1];
            float nx2 = this.normalX[x + 1][y + 1];
            float ny2 = this.normalY[x + 1][y + 1];
            float nz2 = this.normalZ[x + 1][y + 1];
            float nx3 = this.normalX[x + 1][y];
            float ny3 = this.normalY[x + 1][y];
            float nz3 = this.normalZ[x + 1][y];
            int l0 = shadows[x][y] & 0xff;
            int l1 = shadows[x][y + 1] & 0xff;
            int l2 = shadows[x + 1][y + 1] & 0xff;
            int l3 = shadows[x + 1][y] & 0xff;
            int batchCount = 0;
            for (int fi = 0; fi < colors.length; ++fi) {
              TileBatch batch = tileState[fi];
              boolean seen = false;
              for (int bi = 0; bi < batchCount; ++bi) {
                if (faceBatches[bi] == batch) {
                  seen = true;
                  break;
                }
              }
              if (!seen)
                faceBatches[batchCount++] = batch;
            }
            // As in rebuild(), vertex indices are shorts read unsigned, and every tile's entry
            // count must be a multiple of 3.
            short[] triIndices = this.tileIndices[x + y * (this.width * -1741311603)] = new short[colors.length];
            for (int fi = 0; fi < colors.length; ++fi) {
              // For example, tile x 3 with a shift of 7 and local x 64 gives 3 * 128 + 64 = 448.
              int posX = (x << this.shift * 1510405081) + localXs[fi];
              int posY = (y << this.shift * 1510405081) + localYs[fi];
              // Continuing with tileShift 5, world x 448 gives texU 14, and 448 & 31 is 0, so this
              // vertex is on the coarse grid and can be shared.
              int texU = posX >> this.tileShift;
              int texV = posY >> this.tileShift;
              int colorA = colors[fi];
              int colorB = altColors[fi];
              int yOffset = offsets != null ? offsets[fi] : 0;
              // Vertices of neighbouring tiles at the same world grid point produce the same key,
              // which is how adjacent tiles reuse one vertex.
              long key = (long)colorB << 48 | (long)colorA << 32 | texU << 16 | texV;
              float lx;
              float ly;
              float lz;
              int lightFactor = BASE_LIGHT;
              int lit = 0;
              float lighting = 1.0F;
              int lx2 = localXs[fi];
              int ly2 = localYs[fi];
              if (lx2 == 0 && ly2 == 0) {
                lx = nx0;
                ly = ny0;
                lz = nz0;
                lightFactor -= l0;
              } else if (lx2 == 0 && ly2 == this.tileSize * -1555159895) {
                lx = nx1;
                ly = ny1;
                lz = nz1;
                lightFactor -= l1;
              } else if (lx2 == this.tileSize * -1555159895 && ly2 == this.tileSize * -1555159895) {
                lx = nx2;
                ly = ny2;
                lz = nz2;
                lightFactor -= l2;
              } else if (lx2 == this.tileSize * -1555159895 && ly2 == 0) {
                lx = nx3;
                ly = ny3;
                lz = nz3;
                lightFactor -= l3;
              } else {
                float fx = (float)lx2 / (float)(this.tileSize * -1555159895);
                float fy = (float)ly2 / (float)(this.tileSize * -1555159895);
                float topX = nx0 + fx * (nx3 - nx0);
                float topY = ny0 + fx * (ny3 - ny0);
                float topZ = nz0 + fx * (nz3 - nz0);
                float botX = nx1 + fx * (nx2 - nx1);
                float botY = ny1 + fx * (ny2 - ny1);
                float botZ = nz1 + fx * (nz2 - nz1);
                lx = topX + fy * (botX - topX);
                ly = topY + fy * (botY - topY);
                lz = topZ + fy * (botZ - topZ);
                int topShadow = (l3 - l0) * lx2 >> this.shift * 1510405081;
                topShadow = l0 + topShadow;
                int botShadow = (l2 - l1) * lx2 >> this.shift * 1510405081;
                botShadow += l1;
                int mixedShadow = (botShadow - topShadow) * ly2 >> this.shift * 1510405081;
                int faceLight = topShadow + mixedShadow;
                lightFactor -= faceLight;
              }
              // The palette lookup runs for every coloured vertex, even when a cache hit then
              // skips the buffer write, because lit still feeds the batch colour lists.
              if (colorA != -1) {
                int mul = colorA & 0x7f;
                int tone = lightFactor * mul >> 7;
                if (tone < 2)
                  tone = 2;
                else if (tone > 126)
                  tone = 126;
                lit = ColourUtils.hslPaletteA[colorA & 0xff80 | tone];
                if ((this.renderFlags & 7) == 0) {
                  lighting = this.context.lightDirection[0] * lx + this.context.lightDirection[1] * ly + this.context.lightDirection[2] * lz;
                  lighting = this.context.ambientLight + lighting * (lighting > 0.0F ? this.context.lightSpanPos : this.context.lightSpanNeg);
                }
              }
              AbstractBuffer cached = null;
              // Only vertices on the coarse grid are shared between faces.
              if ((posX & this.tileAlignMask - 1) == 0 && (posY & this.tileAlignMask - 1) == 0)
                cached = vertexCache.get(key);
              int index;
              int alt;
              if (cached == null) {
                alt = lit;
                if (colorB != colorA) {
                  int mulAlt = colorB & 0x7f;
                  int toneAlt = lightFactor * mulAlt >> 7;
                  if (toneAlt < 2)
                    toneAlt = 2;
                  else if (toneAlt > 126)
                    toneAlt = 126;
                  alt = ColourUtils.hslPaletteA[colorB & 0xff80 | toneAlt];
                  if ((this.renderFlags & 7) == 0) {
                    float dot = this.context.lightDirection[0] * lx + this.context.lightDirection[1] * ly + this.context.lightDirection[2] * lz;
                    dot = this.context.ambientLight + dot * (dot > 0.0F ? this.context.lightSpanPos : this.context.lightSpanNeg);
                    int rr = alt >> 16 & 0xff;
                    int gg = alt >> 8 & 0xff;
                    int bb = alt & 0xff;
                    rr *= dot;
                    if (rr < 0)
                      rr = 0;
                    else if (rr > 255)
                      rr = 255;
                    gg *= dot;
                    if (gg < 0)
                      gg = 0;
                    else if (gg > 255)
                      gg = 255;
                    bb *= dot;
                    if (bb < 0)
                      bb = 0;
                    else if (bb > 255)
                      bb = 255;
                    alt = rr << 16 | gg << 8 | bb;
                  }
                }
                if (this.context.bigEndianFloats) {
                  stream.method3961(posX);
                  stream.method3961(getHeight(posX, posY, -1555159895) + yOffset);
                  stream.method3961(posY);
                  stream.method3960((byte)(alt >> 16));
                  stream.method3960((byte)(alt >> 8));
                  stream.method3960((byte)alt);
                  stream.method3960(-1);
                  stream.method3961(posX);
                  stream.method3961(posY);
                  if (this.textureLayers != null)
                    stream.method3961(texLayers != null ? texLayers[fi] - 1 : 0.0F);
                  if ((this.renderFlags & 7) != 0) {
                    stream.method3961(lx);
                    stream.method3961(ly);
                    stream.method3961(lz);
                  }
                } else {
                  stream.method3962(posX);
                  stream.method3962(getHeight(posX, posY, -1555159895) + yOffset);
                  stream.method3962(posY);
                  stream.method3960((byte)(alt >> 16));
                  stream.method3960((byte)(alt >> 8));
                  stream.method3960((byte)alt);
                  stream.method3960(-1);
                  stream.method3962(posX);
                  stream.method3962(posY);
                  if (this.textureLayers != null)
                    stream.method3962(texLayers != null ? texLayers[fi] - 1 : 0.0F);
                  if ((this.renderFlags & 7) != 0) {
                    stream.method3962(lx);
                    stream.method3962(ly);
                    stream.method3962(lz);
                  }
                }
                index = this.vertexCount++;
                triIndices[fi] = (short)index;
                if (colorA != -1)
                  batches[index] = tileState[fi];
                vertexCache.put(new ShortNode(triIndices[fi]), key);
              } else {
                triIndices[fi] = ((ShortNode)cached).value;
                index = triIndices[fi] & 0xffff;
                if (colorA != -1) {
                  long priA = tileState[fi].key * -7079834572201697215L;
                  long priB = batches[index].key * -7079834572201697215L;
                  if (priA < priB)
                    batches[index] = tileState[fi];
                }
              }
              // The call receives the final index, new or shared, so a shared vertex receives
              // another colour write each time a later face reaches it.
              for (int bi = 0; bi < batchCount; ++bi)
                faceBatches[bi].writeShadedVertexColor(index, lit, lightFactor, lighting);
              ++this.triangleCount;
            }
          }
        }
      }
      for (int vi = 0; vi < this.vertexCount; ++vi) {
        TileBatch batch = batches[vi];
        if (batch != null)
          batch.resetVertexAlphaAt(vi);
      }
      for (int tx = 0; tx < this.width * -1741311603; ++tx) {
        for (int ty = 0; ty < this.height * 1575767533; ++ty) {
          // Same flat index the tile loop used when it stored the list, x + y * width.
          short[] indices = this.tileIndices[tx + ty * (this.width * -1741311603)];
          if (indices != null) {
            int j = 0;
            int cursor = 0;
            while (cursor < indices.length) {
              int idx0 = indices[cursor++] & 0xffff;
              int idx1 = indices[cursor++] & 0xffff;
              int idx2 = indices[cursor++] & 0xffff;
              TileBatch batch0 = batches[idx0];
              TileBatch batch1 = batches[idx1];
              TileBatch batch2 = batches[idx2];
              TileBatch best = null;
              if (batch0 != null) {
                batch0.setVertexFlag(tx, ty, j);
                best = batch0;
              }
              if (batch1 != null) {
                batch1.setVertexFlag(tx, ty, j);
                if (best == null || batch1.key * -7079834572201697215L < best.key * -7079834572201697215L)
                  best = batch1;
              }
              if (batch2 != null) {
                batch2.setVertexFlag(tx, ty, j);
                if (best == null || batch2.key * -7079834572201697215L < best.key * -7079834572201697215L)
                  best = batch2;
              }
              if (best != null) {
                if (batch0 != null)
                  best.resetVertexAlphaAt(idx0);
                if (batch1 != null)
                  best.resetVertexAlphaAt(idx1);
                if (batch2 != null)
                  best.resetVertexAlphaAt(idx2);
                best.setVertexFlag(tx, ty, j);
              }
              ++j;
            }
          }
        }
      }
      stream.flush();
      this.bufferHandle = this.context.createBuffer(stride, heapBuffer, stream.method3958(), false);
      if (this.bufferHandle instanceof NativeIndexBuffer)
        heapBuffer.method1722();
      this.vertexSlot = new BufferSlot(this.bufferHandle, 5126, 3, 0);
      this.colorSlot = new BufferSlot(this.bufferHandle, 5121, 4, 12);
      int normalOffset;
      if (this.textureLayers != null) {
        this.texCoordSlot = new BufferSlot(this.bufferHandle, 5126, 3, 16);
        normalOffset = 28;
      } else {
        this.texCoordSlot = new BufferSlot(this.bufferHandle, 5126, 2, 16);
        normalOffset = 24;
      }
      if ((this.renderFlags & 7) != 0)
        this.normalSlot = new BufferSlot(this.bufferHandle, 5126, 3, normalOffset);
      long[] priorities = new long[this.sortedBatches.length];
      for (int i = 0; i < this.sortedBatches.length; i++) {
        TileBatch batch = (TileBatch)this.sortedBatches[i];
        priorities[i] = batch.key * -7079834572201697215L;
        batch.finishColorBuffer(this.vertexCount);
      }
      DisplayManager.sortByKeys(priorities, this.sortedBatches, -1770449789);
      if (this.shadowRenderer != null)
        this.shadowRenderer.createChunks();
    } else
      this.shadowRenderer = null;
    if ((this.buildFlags & 2) == 0) {
      this.localY = null;
      this.localX = null;
      this.faceColors = null;
    }
    // Released whatever buildFlags holds, since only the build reads these inputs.
    this.textureLayers = null;
    this.faceColorsAlt = null;
    this.vertexOffsets = null;
    this.tileBatches = null;
    this.lightLevels = null;
    this.materialCache = null;
    this.normalZ = null;
    this.normalY = null;
    this.normalX = null;
  }

  /**
   * Records one tile's face vertices and maps each face entry to a shared TileBatch. The arrays
   * are stored by reference, so a caller must not change them before the build. xs, ys, colorsA,
   * textureIds and shades need one entry per face vertex, and the entry count must be a multiple
   * of 3 for the triangle pass. Calling it again for the same tile replaces that tile's arrays,
   * but faceTotal still grows by both counts.
   */
  @Override
  public void renderLayer(int tileX, int tileY, int[] xs, int[] offsets, int[] ys, int[] texLayers, int[] colorsA, int[] colorsB, int[] textureIds, int[] shades, Utf8Writer tileTexture, boolean underlayVisible) {
    RenderConfig connectionHandler = this.context.connectionHandler;
    // These grids are created by the first tile that supplies the data. Earlier tiles keep null
    // entries, which the build treats as offset 0 and layer 0.
    if (texLayers != null && this.textureLayers == null)
      this.textureLayers = new int[this.width * -1741311603][this.height * 1575767533][];
    if (offsets != null && this.vertexOffsets == null)
      this.vertexOffsets = new int[this.width * -1741311603][this.height * 1575767533][];
    this.localX[tileX][tileY] = xs;
    this.localY[tileX][tileY] = ys;
    this.faceColors[tileX][tileY] = colorsA;
    this.faceColorsAlt[tileX][tileY] = colorsB;
    if (this.textureLayers != null)
      this.textureLayers[tileX][tileY] = texLayers;
    if (this.vertexOffsets != null)
      this.vertexOffsets[tileX][tileY] = offsets;
    // Replaces any batch list from an earlier call for this tile; the loop below fills every slot.
    TileBatch[] state = this.tileBatches[tileX][tileY] = new TileBatch[colorsA.length];
    for (int face = 0; face < colorsA.length; ++face) {
      int textureId = textureIds[face];
      int shade = shades[face];
      // With bit 0x20 of renderFlags, textures whose definition sets enabled are dropped: the face uses shade
      // 128 and texture -1.
      if ((this.renderFlags & 0x20) != 0 && textureId != -1 && connectionHandler.getDefinitionChecked(textureId, 1510405081).enabled) {
        shade = 128;
        textureId = -1;
      }
      // The key only selects a hash chain, and different materials can share one. The loop
      // therefore compares textureId, shade and tileTexture before reusing a batch.
      long cacheKey = (long)(tileTexture.shade * -1140785773) << 48 | (long)(tileTexture.texture * -146872999) << 42 | (long)(tileTexture.colour * -1944951539) << 28 | shade << 14 | textureId;
      AbstractBuffer cursor;
      for (cursor = this.materialCache.getFirst(cacheKey); cursor != null; cursor = this.materialCache.findNext(354797284)) {
        TileBatch batch = (TileBatch)cursor;
        // A batch is reused only when texture, shade and tile texture all agree. The first match
        // along the chain wins, and the loop ends with cursor null when none matches.
        if (batch.textureId == textureId && batch.scale == shade && batch.tileTexture.matches(tileTexture, (byte)17))
          break;
      }
      // There is one TileBatch per distinct material, and faces with the same material share the
      // instance.
      if (cursor == null) {
        // The new batch goes into the cache under the same key, so later faces of any tile with
        // this material find it.
        state[face] = new TileBatch(this, textureId, shade, tileTexture);
        this.materialCache.put(state[face], cacheKey);
      } else
        state[face] = (TileBatch)cursor;
    }
    // Marks tiles that getObjectAt will draw. The bit is only ever set here, never cleared.
    if (underlayVisible)
      this.tileFlags[tileX][tileY] = (byte)(this.tileFlags[tileX][tileY] | 1);
    // The largest per-tile face count sizes the per-tile batch list in the build.
    if (colorsA.length > this.maxFacesPerTile)
      this.maxFacesPerTile = colorsA.length;
    this.faceTotal += colorsA.length;
  }

  /**
   * Records the tile exactly as renderLayer does; only the byte passed to matches differs. Both
   * write the same per-tile arrays, so whichever runs last for a tile wins.
   */
  @Override
  public void drawBase(int tileX, int tileY, int[] xs, int[] offsets, int[] ys, int[] texLayers, int[] colorsA, int[] colorsB, int[] textureIds, int[] shades, Utf8Writer tileTexture, boolean underlayVisible) {
    RenderConfig connectionHandler = this.context.connectionHandler;
    if (texLayers != null && this.textureLayers == null)
      this.textureLayers = new int[this.width * -1741311603][this.height * 1575767533][];
    if (offsets != null && this.vertexOffsets == null)
      this.vertexOffsets = new int[this.width * -1741311603][this.height * 1575767533][];
    this.localX[tileX][tileY] = xs;
    this.localY[tileX][tileY] = ys;
    this.faceColors[tileX][tileY] = colorsA;
    this.faceColorsAlt[tileX][tileY] = colorsB;
    // Once layers exist, a tile submitted without them stores null here, which the build writes as
    // layer 0.
    if (this.textureLayers != null)
      this.textureLayers[tileX][tileY] = texLayers;
    if (this.vertexOffsets != null)
      this.vertexOffsets[tileX][tileY] = offsets;
    TileBatch[] state = this.tileBatches[tileX][tileY] = new TileBatch[colorsA.length];
    for (int face = 0; face < colorsA.length; ++face) {
      int textureId = textureIds[face];
      int shade = shades[face];
      // When bit 0x20 is set, the texture definition is fetched through the context's connection
      // handler for every textured face.
      if ((this.renderFlags & 0x20) != 0 && textureId != -1 && connectionHandler.getDefinitionChecked(textureId, 1510405081).enabled) {
        shade = 128;
        textureId = -1;
      }
      long cacheKey = (long)(tileTexture.shade * -1140785773) << 48 | (long)(tileTexture.texture * -146872999) << 42 | (long)(tileTexture.colour * -1944951539) << 28 | shade << 14 | textureId;
      AbstractBuffer cursor;
      for (cursor = this.materialCache.getFirst(cacheKey); cursor != null; cursor = this.materialCache.findNext(354797284)) {
        TileBatch batch = (TileBatch)cursor;
        if (batch.textureId == textureId && batch.scale == shade && batch.tileTexture.matches(tileTexture, (byte)123))
          break;
      }
      if (cursor == null) {
        state[face] = new TileBatch(this, textureId, shade, tileTexture);
        this.materialCache.put(state[face], cacheKey);
      } else
        state[face] = (TileBatch)cursor;
    }
    if (underlayVisible)
      this.tileFlags[tileX][tileY] = (byte)(this.tileFlags[tileX][tileY] | 1);
    if (colorsA.length > this.maxFacesPerTile)
      this.maxFacesPerTile = colorsA.length;
    this.faceTotal += colorsA.length;
  }

  /**
   * Records the tile the same way as renderLayer and drawBase. Wall and base faces share the same
   * per-tile arrays, so a later call for the same tile replaces an earlier one.
   */
  @Override
  public void drawWall(int tileX, int tileY, int[] xs, int[] offsets, int[] ys, int[] texLayers, int[] colorsA, int[] colorsB, int[] textureIds, int[] shades, Utf8Writer tileTexture, boolean underlayVisible) {
    RenderConfig connectionHandler = this.context.connectionHandler;
    if (texLayers != null && this.textureLayers == null)
      this.textureLayers = new int[this.width * -1741311603][this.height * 1575767533][];
    if (offsets != null && this.vertexOffsets == null)
      this.vertexOffsets = new int[this.width * -1741311603][this.height * 1575767533][];
    this.localX[tileX][tileY] = xs;
    this.localY[tileX][tileY] = ys;
    this.faceColors[tileX][tileY] = colorsA;
    this.faceColorsAlt[tileX][tileY] = colorsB;
    if (this.textureLayers != null)
      this.textureLayers[tileX][tileY] = texLayers;
    if (this.vertexOffsets != null)
      this.vertexOffsets[tileX][tileY] = offsets;
    // Replaces the batch list from any earlier submission for this tile, while faceTotal keeps
    // counting both.
    TileBatch[] state = this.tileBatches[tileX][tileY] = new TileBatch[colorsA.length];
    for (int face = 0; face < colorsA.length; ++face) {
      int textureId = textureIds[face];
      int shade = shades[face];
      if ((this.renderFlags & 0x20) != 0 && textureId != -1 && connectionHandler.getDefinitionChecked(textureId, 1510405081).enabled) {
        shade = 128;
        textureId = -1;
      }
      long cacheKey = (long)(tileTexture.shade * -1140785773) << 48 | (long)(tileTexture.texture * -146872999) << 42 | (long)(tileTexture.colour * -1944951539) << 28 | shade << 14 | textureId;
      AbstractBuffer cursor;
      for (cursor = this.materialCache.getFirst(cacheKey); cursor != null; cursor = this.materialCache.findNext(354797284)) {
        TileBatch batch = (TileBatch)cursor;
        if (batch.textureId == textureId && batch.scale == shade && batch.tileTexture.matches(tileTexture, (byte)51))
          break;
      }
      if (cursor == null) {
        state[face] = new TileBatch(this, textureId, shade, tileTexture);
        this.materialCache.put(state[face], cacheKey);
      } else
        state[face] = (TileBatch)cursor;
    }
    if (underlayVisible)
      this.tileFlags[tileX][tileY] = (byte)(this.tileFlags[tileX][tileY] | 1);
    if (colorsA.length > this.maxFacesPerTile)
      this.maxFacesPerTile = colorsA.length;
    this.faceTotal += colorsA.length;
  }

  /**
   * Expands an indexed triangle list into the flat per-corner arrays renderLayer expects, then
   * submits them. Each corner copies position, offset and layer from the vertex index, while
   * colour, texture and shade are per triangle and repeated for all three corners. For example,
   * triangle 0 with vertices 2, 5 and 1 fills entries 0, 1 and 2 from xs[2], xs[5] and xs[1].
   */
  @Override
  public void renderOverlay(int tileX, int tileY, int[] xs, int[] offsets, int[] ys, int[] texLayers, int[] triVerts0, int[] triVerts1, int[] triVerts2, int[] colorsA, int[] colorsB, int[] textureIds, int[] shades, Utf8Writer tileTexture, boolean underlayVisible) {
    // colorsA holds one entry per triangle here, not per vertex, so its length sets the triangle
    // count and the three triVerts arrays need at least that many entries.
    int triCount = colorsA.length;
    int vertCount = triCount * 3;
    int[] buffX = new int[vertCount];
    int[] buffY = new int[vertCount];
    int[] buffA = new int[vertCount];
    // Optional inputs stay null when absent, and renderLayer then treats them as missing for this
    // tile.
    int[] buffB = colorsB != null ? new int[vertCount] : null;
    int[] buffT = new int[vertCount];
    int[] buffS = new int[vertCount];
    int[] buffO = offsets != null ? new int[vertCount] : null;
    int[] buffL = texLayers != null ? new int[vertCount] : null;
    int cursor = 0;
    for (int tri = 0; tri < triCount; ++tri) {
      int v0 = triVerts0[tri];
      int v1 = triVerts1[tri];
      int v2 = triVerts2[tri];
      buffX[cursor] = xs[v0];
      buffY[cursor] = ys[v0];
      buffA[cursor] = colorsA[tri];
      buffT[cursor] = textureIds[tri];
      buffS[cursor] = shades[tri];
      if (colorsB != null)
        buffB[cursor] = colorsB[tri];
      if (offsets != null)
        buffO[cursor] = offsets[v0];
      if (texLayers != null)
        buffL[cursor] = texLayers[v0];
      ++cursor;
      buffX[cursor] = xs[v1];
      buffY[cursor] = ys[v1];
      buffA[cursor] = colorsA[tri];
      buffT[cursor] = textureIds[tri];
      buffS[cursor] = shades[tri];
      if (colorsB != null)
        buffB[cursor] = colorsB[tri];
      if (offsets != null)
        buffO[cursor] = offsets[v1];
      if (texLayers != null)
        buffL[cursor] = texLayers[v1];
      ++cursor;
      buffX[cursor] = xs[v2];
      buffY[cursor] = ys[v2];
      buffA[cursor] = colorsA[tri];
      buffT[cursor] = textureIds[tri];
      buffS[cursor] = shades[tri];
      if (colorsB != null)
        buffB[cursor] = colorsB[tri];
      if (offsets != null)
        buffO[cursor] = offsets[v2];
      if (texLayers != null)
        buffL[cursor] = texLayers[v2];
      ++cursor;
    }
    // offsets comes before ys in the argument list, matching renderLayer's parameter order.
    this.renderLayer(tileX, tileY, buffX, buffO, buffY, buffL, buffA, buffB, buffT, buffS, tileTexture, underlayVisible);
  }

  /**
   * Rasterises the tile's face triangles into a square shadow sprite and returns it, or returns
   * null when the tile's flag bit was never set. reuse must be null or a ShadowSprite, because it
   * is cast. It reads localX and localY, so calling it after the build needs the value-2 bit in
   * buildFlags.
   */
  @Override
  public ShadeData lookupShade(int tx, int ty, ShadeData reuse) {
    if ((this.tileFlags[tx][ty] & 1) == 0)
      return null;
    // The sprite side is the tile size shifted down by coordShift; for example, 512 with
    // coordShift 2 gives 128 pixels.
    int size = this.tileSize * -1555159895 >> this.context.coordShift;
    ShadowSprite previous = (ShadowSprite)reuse;
    ShadowSprite sprite;
    if (previous != null && previous.hasPixelCapacity(size, size)) {
      sprite = previous;
      // A reused sprite is cleared first, so triangles from its earlier tile do not remain.
      sprite.clear();
    } else
      sprite = new ShadowSprite(this.context, size, size);
    sprite.setClipBounds(0, 0, size, size);
    this.rasterizeTileTriangles(sprite, tx, ty);
    return sprite;
  }

  /**
   * Behaves exactly like lookupShade, including the null result for unflagged tiles and the reuse
   * rule.
   */
  @Override
  public ShadeData findShade(int tx, int ty, ShadeData reuse) {
    if ((this.tileFlags[tx][ty] & 1) == 0)
      return null;
    int size = this.tileSize * -1555159895 >> this.context.coordShift;
    ShadowSprite previous = (ShadowSprite)reuse;
    ShadowSprite sprite;
    if (previous != null && previous.hasPixelCapacity(size, size)) {
      sprite = previous;
      sprite.clear();
    } else
      sprite = new ShadowSprite(this.context, size, size);
    sprite.setClipBounds(0, 0, size, size);
    this.rasterizeTileTriangles(sprite, tx, ty);
    return sprite;
  }

  /**
   * Raises one corner's light level, keeping the larger of the stored and new values. Coordinates
   * are clamped into the corner grid, so -3 becomes 0 and anything past the far edge becomes the
   * last corner. Levels compare as unsigned bytes: a stored 20 rises to 30, and a later 10 leaves
   * 30. It must run before the build, which nulls lightLevels.
   */
  @Override
  public void setBorder(int tileX, int tileY, int level) {
    tileX = Math.min(this.lightLevels.length - 1, Math.max(0, tileX));
    tileY = Math.min(this.lightLevels[tileX].length - 1, Math.max(0, tileY));
    if ((this.lightLevels[tileX][tileY] & 255) < level) {
      this.lightLevels[tileX][tileY] = (byte)level;
    }
  }

  /**
   * Same expansion and submission as renderOverlay.
   */
  @Override
  public void drawOverlayLayer(int tileX, int tileY, int[] xs, int[] offsets, int[] ys, int[] texLayers, int[] triVerts0, int[] triVerts1, int[] triVerts2, int[] colorsA, int[] colorsB, int[] textureIds, int[] shades, Utf8Writer tileTexture, boolean underlayVisible) {
    int triCount = colorsA.length;
    int vertCount = triCount * 3;
    int[] buffX = new int[vertCount];
    int[] buffY = new int[vertCount];
    int[] buffA = new int[vertCount];
    int[] buffB = colorsB != null ? new int[vertCount] : null;
    int[] buffT = new int[vertCount];
    int[] buffS = new int[vertCount];
    int[] buffO = offsets != null ? new int[vertCount] : null;
    int[] buffL = texLayers != null ? new int[vertCount] : null;
    int cursor = 0;
    for (int tri = 0; tri < triCount; ++tri) {
      int v0 = triVerts0[tri];
      int v1 = triVerts1[tri];
      int v2 = triVerts2[tri];
      buffX[cursor] = xs[v0];
      buffY[cursor] = ys[v0];
      buffA[cursor] = colorsA[tri];
      buffT[cursor] = textureIds[tri];
      buffS[cursor] = shades[tri];
      if (colorsB != null)
        buffB[cursor] = colorsB[tri];
      if (offsets != null)
        buffO[cursor] = offsets[v0];
      if (texLayers != null)
        buffL[cursor] = texLayers[v0];
      ++cursor;
      buffX[cursor] = xs[v1];
      buffY[cursor] = ys[v1];
      buffA[cursor] = colorsA[tri];
      buffT[cursor] = textureIds[tri];
      buffS[cursor] = shades[tri];
      if (colorsB != null)
        buffB[cursor] = colorsB[tri];
      if (offsets != null)
        buffO[cursor] = offsets[v1];
      if (texLayers != null)
        buffL[cursor] = texLayers[v1];
      ++cursor;
      buffX[cursor] = xs[v2];
      buffY[cursor] = ys[v2];
      buffA[cursor] = colorsA[tri];
      buffT[cursor] = textureIds[tri];
      buffS[cursor] = shades[tri];
      if (colorsB != null)
        buffB[cursor] = colorsB[tri];
      if (offsets != null)
        buffO[cursor] = offsets[v2];
      if (texLayers != null)
        buffL[cursor] = texLayers[v2];
      ++cursor;
    }
    this.renderLayer(tileX, tileY, buffX, buffO, buffY, buffL, buffA, buffB, buffT, buffS, tileTexture, underlayVisible);
  }

  /**
   * Same clamped, keep-the-larger corner update as setBorder.
   */
  @Override
  public void setFlags(int tileX, int tileY, int level) {
    tileX = Math.min((this.lightLevels).length - 1, Math.max(0, tileX));
    tileY = Math.min((this.lightLevels[tileX]).length - 1, Math.max(0, tileY));
    if ((this.lightLevels[tileX][tileY] & 255) < level) {
      this.lightLevels[tileX][tileY] = (byte)level;
    }
  }

  /**
   * Projects the world position into shadow-map coordinates and asks the shadow renderer whether
   * object is visible there. It returns false when there is no shadow renderer or no object.
   */
  @Override
  public boolean checkFit(ShadeData object, int worldX, int worldY, int worldZ, int size, boolean flag) {
    if (this.shadowRenderer != null && object != null) {
      // The subtraction happens before the outer shift, since >> binds more loosely than -. worldY
      // moves x by scrollX / 256 of itself; for example, scrollX 64, worldY 512, worldX 1152 and
      // coordShift 2 give (1152 - 128) >> 2 = 256.
      int x = worldX - (this.context.scrollX * worldY >> 8) >> this.context.coordShift;
      int y = worldZ - (this.context.scrollY * worldY >> 8) >> this.context.coordShift;
      return this.shadowRenderer.testSpriteVisibility2(object, x, y);
    } else
      return false;
  }

  /**
   * Queues a new TerrainLightMesh built from state and map. Each call adds another entry, and
   * drawRegionMask draws all of them after the batches.
   */
  @Override
  public void fillFromBuffer(MovingSprite state, int[] map) {
    this.entryCache.linkLast(new TerrainLightMesh(this.context, this, state, map), -1364105110);
  }

  /**
   * Same queueing as fillFromBuffer.
   */
  @Override
  public void loadBuffer(MovingSprite state, int[] map) {
    this.entryCache.linkLast(new TerrainLightMesh(this.context, this, state, map), -1364105110);
  }

  /**
   * Same queueing as fillFromBuffer.
   */
  @Override
  public void readInto(MovingSprite state, int[] map) {
    this.entryCache.linkLast(new TerrainLightMesh(this.context, this, state, map), -1364105110);
  }

  /**
   * Same clamped, keep-the-larger corner update as setBorder.
   */
  @Override
  public void setHeight(int tileX, int tileY, int level) {
    tileX = Math.min((this.lightLevels).length - 1, Math.max(0, tileX));
    tileY = Math.min((this.lightLevels[tileX]).length - 1, Math.max(0, tileY));
    if ((this.lightLevels[tileX][tileY] & 255) < level) {
      this.lightLevels[tileX][tileY] = (byte)level;
    }
  }

  /**
   * Subtracts object from the shadow map at the position projected as in checkFit. Without a
   * shadow renderer or an object it does nothing.
   */
  @Override
  public void paintSprite(ShadeData object, int worldX, int worldY, int worldZ, int size, boolean flag) {
    if (this.shadowRenderer != null && object != null) {
      int x = worldX - (this.context.scrollX * worldY >> 8) >> this.context.coordShift;
      int y = worldZ - (this.context.scrollY * worldY >> 8) >> this.context.coordShift;
      this.shadowRenderer.applySpriteSubtract6(object, x, y);
    }
  }

  /**
   * Same projected subtraction as paintSprite.
   */
  @Override
  public void removeRegion(ShadeData object, int worldX, int worldY, int worldZ, int size, boolean flag) {
    if (this.shadowRenderer != null && object != null) {
      int x = worldX - (this.context.scrollX * worldY >> 8) >> this.context.coordShift;
      int y = worldZ - (this.context.scrollY * worldY >> 8) >> this.context.coordShift;
      this.shadowRenderer.applySpriteSubtract6(object, x, y);
    }
  }

  /**
   * Adds object to the shadow map at the projected position, the counterpart of paintSprite.
   */
  @Override
  public void paintRegion(ShadeData object, int worldX, int worldY, int worldZ, int size, boolean flag) {
    if (this.shadowRenderer != null && object != null) {
      int x = worldX - (this.context.scrollX * worldY >> 8) >> this.context.coordShift;
      int y = worldZ - (this.context.scrollY * worldY >> 8) >> this.context.coordShift;
      this.shadowRenderer.applySpriteAdd5(object, x, y);
    }
  }

  /**
   * Same projected addition as paintRegion.
   */
  @Override
  public void addDecor(ShadeData object, int worldX, int worldY, int worldZ, int size, boolean flag) {
    if (this.shadowRenderer != null && object != null) {
      int x = worldX - (this.context.scrollX * worldY >> 8) >> this.context.coordShift;
      int y = worldZ - (this.context.scrollY * worldY >> 8) >> this.context.coordShift;
      this.shadowRenderer.applySpriteAdd5(object, x, y);
    }
  }

  /**
   * Same projected visibility test as checkFit.
   */
  @Override
  public boolean canPlace(ShadeData object, int worldX, int worldY, int worldZ, int size, boolean flag) {
    if (this.shadowRenderer != null && object != null) {
      int x = worldX - (this.context.scrollX * worldY >> 8) >> this.context.coordShift;
      int y = worldZ - (this.context.scrollY * worldY >> 8) >> this.context.coordShift;
      return this.shadowRenderer.testSpriteVisibility2(object, x, y);
    } else
      return false;
  }

  /**
   * Same projected visibility test as checkFit.
   */
  @Override
  public boolean tryPlace(ShadeData object, int worldX, int worldY, int worldZ, int size, boolean flag) {
    if (this.shadowRenderer != null && object != null) {
      int x = worldX - (this.context.scrollX * worldY >> 8) >> this.context.coordShift;
      int y = worldZ - (this.context.scrollY * worldY >> 8) >> this.context.coordShift;
      return this.shadowRenderer.testSpriteVisibility2(object, x, y);
    } else
      return false;
  }

  /**
   * Same projected addition as paintRegion.
   */
  @Override
  public void clearRegion(ShadeData object, int worldX, int worldY, int worldZ, int size, boolean flag) {
    if (this.shadowRenderer != null && object != null) {
      int x = worldX - (this.context.scrollX * worldY >> 8) >> this.context.coordShift;
      int y = worldZ - (this.context.scrollY * worldY >> 8) >> this.context.coordShift;
      this.shadowRenderer.applySpriteAdd5(object, x, y);
    }
  }

  /**
   * Draws the tiles selected by mask around the origin tile, then the queued overlays and shadow
   * chunks. mask is indexed from origin minus radius before clamping, so it must be (2 * radius +
   * 1) square even at the grid edge. Cells outside the grid are skipped.
   */
  void drawRegionMask(int originTileX, int originTileY, int radius, boolean[][] mask, boolean fillHoles, int flags) {
    // sortedBatches is set only by a build that had faces, so nothing is drawn before such a build
    // or for an empty region.
    if (this.sortedBatches != null) {
      // For example, radius 2 gives a 5 x 5 = 25-entry pick buffer.
      int area = radius + radius + 1;
      area *= area;
      // These buffers live on the context and only grow here.
      if (this.context.pickBuffer.length < area)
        this.context.pickBuffer = new int[area];
      // Sized for the case where every tile's indices are emitted, at two bytes per index.
      if (this.context.indexStream.buffer.length < this.triangleCount * 2)
        this.context.indexStream = new PacketBuffer(this.triangleCount * 2);
      int minX = originTileX - radius;
      // maskOriginX keeps the unclamped start, so mask indices stay relative to origin minus
      // radius even after minX is clamped. For example, origin 1 and radius 2 give minX 0, and
      // tile 0 reads mask column 1.
      int maskOriginX = minX;
      if (minX < 0)
        minX = 0;
      int minY = originTileY - radius;
      int maskOriginY = minY;
      if (minY < 0)
        minY = 0;
      int maxX = originTileX + radius;
      if (maxX > this.width * -1741311603 - 1)
        maxX = this.width * -1741311603 - 1;
      int maxY = originTileY + radius;
      if (maxY > this.height * 1575767533 - 1)
        maxY = this.height * 1575767533 - 1;
      int count = 0;
      int[] is = this.context.pickBuffer;
      // Picked tiles are stored as flat indices x + y * width, the same form tileIndices uses.
      for (int x = minX; x <= maxX; x++) {
        boolean[] row = mask[x - maskOriginX];
        for (int y = minY; y <= maxY; y++) {
          if (row[y - maskOriginY])
            is[count++] = x + y * (this.width * -1741311603);
        }
      }
      this.context.beginBatch();
      // GL lighting follows whether normals were written into the buffer.
      this.context.setLightingEnabled((this.renderFlags & 7) != 0);
      // Each batch draws only the faces of the picked tiles, in sortedBatches order.
      for (int i = 0; i < -0 + this.sortedBatches.length; ++i)
        ((TileBatch)this.sortedBatches[i]).drawSelectedFaces(is, count);
      if (!this.entryCache.checkEmpty(-883932387)) {
        // The overlay pass changes the viewport, lighting, fog, alpha reference, texture and
        // texture environment. The viewport, texture environment and bound texture are restored
        // from the saved values afterwards.
        int savedXRegion = this.context.savedX;
        int savedYRegion = this.context.savedY;
        this.context.setViewport(0, savedYRegion, this.context.screenHeight);
        this.context.setLightingEnabled(false);
        this.context.setFogEnabled(false);
        this.context.setAlphaRef(128);
        this.context.setPolygonOffset(-2);
        this.context.bindTexture(this.context.defaultTexture);
        this.context.setCombineFunctions(8448, 7681);
        this.context.setCombineRgbSource(0, 34166, 770);
        this.context.setCombineAlphaSource(0, 34167, 770);
        // Overlays are drawn in entry-cache order, each with the same origin, radius and mask.
        AbstractBuffer node = this.entryCache.first(-943655812);
        while (node != null) {
          TerrainLightMesh overlay = (TerrainLightMesh)node;
          overlay.drawAlphaOverlay(originTileX, originTileY, radius, mask);
          node = this.entryCache.next(-1385217813);
        }
        // Puts back the combine sources that were changed before the overlays were drawn.
        this.context.setCombineRgbSource(0, 5890, 768);
        this.context.setCombineAlphaSource(0, 5890, 770);
        this.context.bindTexture(null);
        this.context.setViewport(savedXRegion, savedYRegion, this.context.screenHeight);
      }
      if (this.shadowRenderer != null) {
        // The shadow pass is shifted by -1 in y inside a push/pop, so the caller's matrix is
        // unchanged. Only the position and texture slots are bound.
        OpenGL.glPushMatrix();
        OpenGL.glTranslatef(0.0F, -1.0F, 0.0F);
        this.context.bindBuffers(this.vertexSlot, null, null, this.texCoordSlot);
        this.shadowRenderer.renderShadowChunks2(originTileX, originTileY, radius, mask, fillHoles);
        OpenGL.glPopMatrix();
      }
    }
  }

  @Override
  public void paintMask(int originTileX, int originTileY, int radius, boolean[][] mask, boolean fillHoles, int flags) {
    // Draws through drawRegionMask with the same arguments.
    this.drawRegionMask(originTileX, originTileY, radius, mask, fillHoles, flags);
  }

  /**
   * Also draws through drawRegionMask, unchanged.
   */
  @Override
  public void setPaintMask(int originTileX, int originTileY, int radius, boolean[][] mask, boolean fillHoles, int flags) {
    this.drawRegionMask(originTileX, originTileY, radius, mask, fillHoles, flags);
  }

  /**
   * Draws every masked tile from (screenHeight, screenWidth) up to but not including
   * (tilesPerScreen, maxH) as a flat map. It sets GL state, loads an orthographic projection and a
   * y/z swap, binds all four slots, and emits the tiles' indices into the shared index stream for
   * one draw call. mask is indexed [x - screenHeight][y - screenWidth]. Nothing is drawn when no
   * faces were submitted or getViewport returns null.
   */
  @Override
  public void renderMinimap(int screenOffsetX, int screenOffsetY, int zoom, int screenHeight, int screenWidth, int tilesPerScreen, int maxH, boolean[][] mask) {
    UiLayoutHelper target = this.context.getViewport(1906407831);
    if (this.faceTotal > 0 && target != null) {
      // Depth writes and culling are turned off, so overlapping and back-facing faces all show.
      this.context.resetState();
      this.context.setDepthWrite(false);
      this.context.setLightingEnabled(false);
      this.context.setCullEnabled(false);
      this.context.setFogEnabled(false);
      this.context.setAlphaRef(0);
      this.context.setPolygonOffset(-2);
      this.context.bindTexture(null);
      // Orthographic scale: one tile spans zoom / (128 * target width) normalised units, where 2 /
      // width is one pixel. At zoom 256, one tile covers one pixel.
      matrixScratch[0] = (float)zoom / (128.0F * (float)(this.tileSize * -1555159895) * (float)target.getWidth());
      matrixScratch[1] = 0.0F;
      matrixScratch[2] = 0.0F;
      matrixScratch[3] = 0.0F;
      matrixScratch[4] = 0.0F;
      matrixScratch[5] = (float)zoom / (128.0F * (float)(this.tileSize * -1555159895) * (float)target.getHeight());
      matrixScratch[6] = 0.0F;
      matrixScratch[7] = 0.0F;
      matrixScratch[8] = 0.0F;
      matrixScratch[9] = 0.0F;
      matrixScratch[10] = 0.0F;
      matrixScratch[11] = 0.0F;
      // The translations place the first column at screenOffsetX pixels from the left and row maxH
      // at screenOffsetY pixels from the top. For example, zoom 512 makes each tile two pixels
      // wide, and rows below maxH fall further down the screen.
      matrixScratch[12] = -1.0F - ((float)(screenHeight * zoom) / 128.0F - (float)(screenOffsetX * 2)) / (float)target.getWidth();
      matrixScratch[13] = 1.0F - (2 * screenOffsetY + maxH * zoom / 128.0F) / (float)target.getHeight();
      matrixScratch[14] = 0.0F;
      matrixScratch[15] = 1.0F;
      // 5889 is GL_PROJECTION and 5888 is GL_MODELVIEW. Both arrays are column-major.
      OpenGL.glMatrixMode(5889);
      OpenGL.glLoadMatrixf(matrixScratch, 0);
      // This matrix swaps y and z. Height goes to depth, and the third position component goes to
      // screen y.
      matrixScratch[0] = 1.0F;
      matrixScratch[1] = 0.0F;
      matrixScratch[2] = 0.0F;
      matrixScratch[3] = 0.0F;
      matrixScratch[4] = 0.0F;
      matrixScratch[5] = 0.0F;
      matrixScratch[6] = 1.0F;
      matrixScratch[7] = 0.0F;
      matrixScratch[8] = 0.0F;
      matrixScratch[9] = 1.0F;
      matrixScratch[10] = 0.0F;
      matrixScratch[11] = 0.0F;
      matrixScratch[12] = 0.0F;
      matrixScratch[13] = 0.0F;
      matrixScratch[14] = 0.0F;
      matrixScratch[15] = 1.0F;
      OpenGL.glMatrixMode(5888);
      OpenGL.glLoadMatrixf(matrixScratch, 0);
      // With normals in the buffer, GL lighting is turned back on for this draw only.
      if ((this.renderFlags & 7) != 0) {
        this.context.setLightingEnabled(true);
        this.context.enableLightingPass();
      } else
        this.context.setLightingEnabled(false);
      this.context.bindBuffers(this.vertexSlot, this.normalSlot, this.colorSlot, this.texCoordSlot);
      // The shared index stream is reallocated when too small and otherwise rewound, so indices
      // always start at 0.
      if (this.context.indexStream.buffer.length < this.triangleCount * 2)
        this.context.indexStream = new PacketBuffer(this.triangleCount * 2);
      else
        this.context.indexStream.offset = 0;
      // Counts the index entries written, which becomes the element count given to drawElements.
      int indexOffset = 0;
      PacketBuffer stream = this.context.indexStream;
      // Both branches emit the same indices. Only the writer differs, chosen by bigEndianFloats.
      if (this.context.bigEndianFloats) {
        for (int y = screenWidth; y < maxH; ++y) {
          // base walks tileIndices along the row and advances for every x, masked or not, so it
          // stays aligned with x.
          int base = y * (this.width * -1741311603) + screenHeight;
          for (int x = screenHeight; x < tilesPerScreen; ++x) {
            if (mask[x - screenHeight][y - screenWidth]) {
              short[] indices = this.tileIndices[base];
              if (indices != null)
                for (int i = 0; i < indices.length; ++i) {
                  int vi = indices[i] & 0xffff;
                  stream.writeShort(vi, -705686975);
                  ++indexOffset;
                }
            }
            ++base;
          }
        }
      } else {
        for (int y = screenWidth; y < maxH; ++y) {
          int base = y * (this.width * -1741311603) + screenHeight;
          for (int x = screenHeight; x < tilesPerScreen; ++x) {
            if (mask[x - screenHeight][y - screenWidth]) {
              short[] indices = this.tileIndices[base];
              if (indices != null)
                for (int i = 0; i < indices.length; ++i) {
                  int vi = indices[i] & 0xffff;
                  stream.writeShortLE(vi, (byte)-95);
                  ++indexOffset;
                }
            }
            ++base;
          }
        }
      }
      // 5123 is GL_UNSIGNED_SHORT and 4 is GL_TRIANGLES. Nothing is drawn when no masked tile has
      // faces.
      if (indexOffset > 0) {
        NativeIndexBuffer indexBuffer = new NativeIndexBuffer(this.context, 5123, stream.buffer, stream.offset * -1227117707);
        this.context.drawElements(indexBuffer, 4, 0, indexOffset);
      }
    }
  }

  /**
   * Draws exactly as renderMinimap does, with the same projection, state, mask indexing and single
   * draw call.
   */
  @Override
  public void markBlocked(int screenOffsetX, int screenOffsetY, int zoom, int screenHeight, int screenWidth, int tilesPerScreen, int maxH, boolean[][] mask) {
    UiLayoutHelper target = this.context.getViewport(1906407831);
    if (this.faceTotal > 0 && target != null) {
      this.context.resetState();
      this.context.setDepthWrite(false);
      this.context.setLightingEnabled(false);
      this.context.setCullEnabled(false);
      this.context.setFogEnabled(false);
      this.context.setAlphaRef(0);
      this.context.setPolygonOffset(-2);
      this.context.bindTexture(null);
      matrixScratch[0] = (float)zoom / (128.0F * (float)(this.tileSize * -1555159895) * (float)target.getWidth());
      matrixScratch[1] = 0.0F;
      matrixScratch[2] = 0.0F;
      matrixScratch[3] = 0.0F;
      matrixScratch[4] = 0.0F;
      matrixScratch[5] = (float)zoom / (128.0F * (float)(this.tileSize * -1555159895) * (float)target.getHeight());
      matrixScratch[6] = 0.0F;
      matrixScratch[7] = 0.0F;
      matrixScratch[8] = 0.0F;
      matrixScratch[9] = 0.0F;
      matrixScratch[10] = 0.0F;
      matrixScratch[11] = 0.0F;
      matrixScratch[12] = -1.0F - ((float)(screenHeight * zoom) / 128.0F - (float)(screenOffsetX * 2)) / (float)target.getWidth();
      matrixScratch[13] = 1.0F - (2 * screenOffsetY + maxH * zoom / 128.0F) / (float)target.getHeight();
      matrixScratch[14] = 0.0F;
      matrixScratch[15] = 1.0F;
      OpenGL.glMatrixMode(5889);
      OpenGL.glLoadMatrixf(matrixScratch, 0);
      matrixScratch[0] = 1.0F;
      matrixScratch[1] = 0.0F;
      matrixScratch[2] = 0.0F;
      matrixScratch[3] = 0.0F;
      matrixScratch[4] = 0.0F;
      matrixScratch[5] = 0.0F;
      matrixScratch[6] = 1.0F;
      matrixScratch[7] = 0.0F;
      matrixScratch[8] = 0.0F;
      matrixScratch[9] = 1.0F;
      matrixScratch[10] = 0.0F;
      matrixScratch[11] = 0.0F;
      matrixScratch[12] = 0.0F;
      matrixScratch[13] = 0.0F;
      matrixScratch[14] = 0.0F;
      matrixScratch[15] = 1.0F;
      OpenGL.glMatrixMode(5888);
      OpenGL.glLoadMatrixf(matrixScratch, 0);
      if ((this.renderFlags & 7) != 0) {
        this.context.setLightingEnabled(true);
        this.context.enableLightingPass();
      } else
        this.context.setLightingEnabled(false);
      this.context.bindBuffers(this.vertexSlot, this.normalSlot, this.colorSlot, this.texCoordSlot);
      // The index stream belongs to the context, so a replacement made here is also what every
      // other user of the context sees afterwards.
      if (this.context.indexStream.buffer.length < this.triangleCount * 2)
        this.context.indexStream = new PacketBuffer(this.triangleCount * 2);
      else
        this.context.indexStream.offset = 0;
      int indexOffset = 0;
      PacketBuffer stream = this.context.indexStream;
      if (this.context.bigEndianFloats) {
        for (int y = screenWidth; y < maxH; ++y) {
          int base = y * (this.width * -1741311603) + screenHeight;
          for (int x = screenHeight; x < tilesPerScreen; ++x) {
            if (mask[x - screenHeight][y - screenWidth]) {
              short[] indices = this.tileIndices[base];
              if (indices != null)
                for (int i = 0; i < indices.length; ++i) {
                  int vi = indices[i] & 0xffff;
                  stream.writeShort(vi, 163373325);
                  ++indexOffset;
                }
            }
            ++base;
          }
        }
      } else {
        for (int y = screenWidth; y < maxH; ++y) {
          int base = y * (this.width * -1741311603) + screenHeight;
          for (int x = screenHeight; x < tilesPerScreen; ++x) {
            if (mask[x - screenHeight][y - screenWidth]) {
              short[] indices = this.tileIndices[base];
              if (indices != null)
                for (int i = 0; i < indices.length; ++i) {
                  int vi = indices[i] & 0xffff;
                  stream.writeShortLE(vi, (byte)-15);
                  ++indexOffset;
                }
            }
            ++base;
          }
        }
      }
      if (indexOffset > 0) {
        NativeIndexBuffer indexBuffer = new NativeIndexBuffer(this.context, 5123, stream.buffer, stream.offset * -1227117707);
        this.context.drawElements(indexBuffer, 4, 0, indexOffset);
      }
    }
  }

  /**
   * Same drawing as renderMinimap.
   */
  @Override
  public void markRegion(int screenOffsetX, int screenOffsetY, int zoom, int screenHeight, int screenWidth, int tilesPerScreen, int maxH, boolean[][] mask) {
    UiLayoutHelper target = this.context.getViewport(1906407831);
    if (this.faceTotal > 0 && target != null) {
      this.context.resetState();
      this.context.setDepthWrite(false);
      this.context.setLightingEnabled(false);
      this.context.setCullEnabled(false);
      this.context.setFogEnabled(false);
      this.context.setAlphaRef(0);
      this.context.setPolygonOffset(-2);
      this.context.bindTexture(null);
      matrixScratch[0] = (float)zoom / (128.0F * (float)(this.tileSize * -1555159895) * (float)target.getWidth());
      matrixScratch[1] = 0.0F;
      matrixScratch[2] = 0.0F;
      matrixScratch[3] = 0.0F;
      matrixScratch[4] = 0.0F;
      matrixScratch[5] = (float)zoom / (128.0F * (float)(this.tileSize * -1555159895) * (float)target.getHeight());
      matrixScratch[6] = 0.0F;
      matrixScratch[7] = 0.0F;
      matrixScratch[8] = 0.0F;
      matrixScratch[9] = 0.0F;
      matrixScratch[10] = 0.0F;
      matrixScratch[11] = 0.0F;
      matrixScratch[12] = -1.0F - ((float)(screenHeight * zoom) / 128.0F - (float)(screenOffsetX * 2)) / (float)target.getWidth();
      matrixScratch[13] = 1.0F - (2 * screenOffsetY + maxH * zoom / 128.0F) / (float)target.getHeight();
      matrixScratch[14] = 0.0F;
      matrixScratch[15] = 1.0F;
      OpenGL.glMatrixMode(5889);
      OpenGL.glLoadMatrixf(matrixScratch, 0);
      matrixScratch[0] = 1.0F;
      matrixScratch[1] = 0.0F;
      matrixScratch[2] = 0.0F;
      matrixScratch[3] = 0.0F;
      matrixScratch[4] = 0.0F;
      matrixScratch[5] = 0.0F;
      matrixScratch[6] = 1.0F;
      matrixScratch[7] = 0.0F;
      matrixScratch[8] = 0.0F;
      matrixScratch[9] = 1.0F;
      matrixScratch[10] = 0.0F;
      matrixScratch[11] = 0.0F;
      matrixScratch[12] = 0.0F;
      matrixScratch[13] = 0.0F;
      matrixScratch[14] = 0.0F;
      matrixScratch[15] = 1.0F;
      OpenGL.glMatrixMode(5888);
      OpenGL.glLoadMatrixf(matrixScratch, 0);
      if ((this.renderFlags & 7) != 0) {
        this.context.setLightingEnabled(true);
        this.context.enableLightingPass();
      } else
        this.context.setLightingEnabled(false);
      this.context.bindBuffers(this.vertexSlot, this.normalSlot, this.colorSlot, this.texCoordSlot);
      // Rewinding instead of reallocating keeps the larger buffer; only the entries written in
      // this call are counted into the draw.
      if (this.context.indexStream.buffer.length < this.triangleCount * 2)
        this.context.indexStream = new PacketBuffer(this.triangleCount * 2);
      else
        this.context.indexStream.offset = 0;
      int indexOffset = 0;
      PacketBuffer stream = this.context.indexStream;
      if (this.context.bigEndianFloats) {
        for (int y = screenWidth; y < maxH; ++y) {
          int base = y * (this.width * -1741311603) + screenHeight;
          for (int x = screenHeight; x < tilesPerScreen; ++x) {
            if (mask[x - screenHeight][y - screenWidth]) {
              short[] indices = this.tileIndices[base];
              if (indices != null)
                for (int i = 0; i < indices.length; ++i) {
                  int vi = indices[i] & 0xffff;
                  stream.writeShort(vi, -2077226347);
                  ++indexOffset;
                }
            }
            ++base;
          }
        }
      } else {
        for (int y = screenWidth; y < maxH; ++y) {
          int base = y * (this.width * -1741311603) + screenHeight;
          for (int x = screenHeight; x < tilesPerScreen; ++x) {
            if (mask[x - screenHeight][y - screenWidth]) {
              short[] indices = this.tileIndices[base];
              if (indices != null)
                for (int i = 0; i < indices.length; ++i) {
                  int vi = indices[i] & 0xffff;
                  stream.writeShortLE(vi, (byte)-72);
                  ++indexOffset;
                }
            }
            ++base;
          }
        }
      }
      if (indexOffset > 0) {
        NativeIndexBuffer indexBuffer = new NativeIndexBuffer(this.context, 5123, stream.buffer, stream.offset * -1227117707);
        this.context.drawElements(indexBuffer, 4, 0, indexOffset);
      }
    }
  }

  /**
   * Same drawing as renderMinimap.
   */
  @Override
  public void setCollision(int screenOffsetX, int screenOffsetY, int zoom, int screenHeight, int screenWidth, int tilesPerScreen, int maxH, boolean[][] mask) {
    UiLayoutHelper target = this.context.getViewport(1906407831);
    if (this.faceTotal > 0 && target != null) {
      this.context.resetState();
      this.context.setDepthWrite(false);
      this.context.setLightingEnabled(false);
      this.context.setCullEnabled(false);
      this.context.setFogEnabled(false);
      this.context.setAlphaRef(0);
      this.context.setPolygonOffset(-2);
      this.context.bindTexture(null);
      matrixScratch[0] = (float)zoom / (128.0F * (float)(this.tileSize * -1555159895) * (float)target.getWidth());
      matrixScratch[1] = 0.0F;
      matrixScratch[2] = 0.0F;
      matrixScratch[3] = 0.0F;
      matrixScratch[4] = 0.0F;
      matrixScratch[5] = (float)zoom / (128.0F * (float)(this.tileSize * -1555159895) * (float)target.getHeight());
      matrixScratch[6] = 0.0F;
      matrixScratch[7] = 0.0F;
      matrixScratch[8] = 0.0F;
      matrixScratch[9] = 0.0F;
      matrixScratch[10] = 0.0F;
      matrixScratch[11] = 0.0F;
      matrixScratch[12] = -1.0F - ((float)(screenHeight * zoom) / 128.0F - (float)(screenOffsetX * 2)) / (float)target.getWidth();
      matrixScratch[13] = 1.0F - (2 * screenOffsetY + maxH * zoom / 128.0F) / (float)target.getHeight();
      matrixScratch[14] = 0.0F;
      matrixScratch[15] = 1.0F;
      OpenGL.glMatrixMode(5889);
      OpenGL.glLoadMatrixf(matrixScratch, 0);
      matrixScratch[0] = 1.0F;
      matrixScratch[1] = 0.0F;
      matrixScratch[2] = 0.0F;
      matrixScratch[3] = 0.0F;
      matrixScratch[4] = 0.0F;
      matrixScratch[5] = 0.0F;
      matrixScratch[6] = 1.0F;
      matrixScratch[7] = 0.0F;
      matrixScratch[8] = 0.0F;
      matrixScratch[9] = 1.0F;
      matrixScratch[10] = 0.0F;
      matrixScratch[11] = 0.0F;
      matrixScratch[12] = 0.0F;
      matrixScratch[13] = 0.0F;
      matrixScratch[14] = 0.0F;
      matrixScratch[15] = 1.0F;
      OpenGL.glMatrixMode(5888);
      OpenGL.glLoadMatrixf(matrixScratch, 0);
      if ((this.renderFlags & 7) != 0) {
        this.context.setLightingEnabled(true);
        this.context.enableLightingPass();
      } else
        this.context.setLightingEnabled(false);
      this.context.bindBuffers(this.vertexSlot, this.normalSlot, this.colorSlot, this.texCoordSlot);
      if (this.context.indexStream.buffer.length < this.triangleCount * 2)
        this.context.indexStream = new PacketBuffer(this.triangleCount * 2);
      else
        this.context.indexStream.offset = 0;
      int indexOffset = 0;
      PacketBuffer stream = this.context.indexStream;
      if (this.context.bigEndianFloats) {
        for (int y = screenWidth; y < maxH; ++y) {
          int base = y * (this.width * -1741311603) + screenHeight;
          for (int x = screenHeight; x < tilesPerScreen; ++x) {
            if (mask[x - screenHeight][y - screenWidth]) {
              short[] indices = this.tileIndices[base];
              if (indices != null)
                for (int i = 0; i < indices.length; ++i) {
                  int vi = indices[i] & 0xffff;
                  stream.writeShort(vi, -1261117329);
                  ++indexOffset;
                }
            }
            ++base;
          }
        }
      } else {
        for (int y = screenWidth; y < maxH; ++y) {
          int base = y * (this.width * -1741311603) + screenHeight;
          for (int x = screenHeight; x < tilesPerScreen; ++x) {
            if (mask[x - screenHeight][y - screenWidth]) {
              short[] indices = this.tileIndices[base];
              if (indices != null)
                for (int i = 0; i < indices.length; ++i) {
                  int vi = indices[i] & 0xffff;
                  stream.writeShortLE(vi, (byte)-44);
                  ++indexOffset;
                }
            }
            ++base;
          }
        }
      }
      if (indexOffset > 0) {
        NativeIndexBuffer indexBuffer = new NativeIndexBuffer(this.context, 5123, stream.buffer, stream.offset * -1227117707);
        this.context.drawElements(indexBuffer, 4, 0, indexOffset);
      }
    }
  }

  /**
   * Fills the tile's triangles into sprite after scaling local coordinates down by coordShift. The
   * scratch arrays on the context are shared and only grow. Triangles whose cross product is zero
   * or negative are skipped, which drops degenerate and opposite-winding ones. The vertex count
   * must be a multiple of 3.
   */
  void rasterizeTileTriangles(ShadowSprite sprite, int tx, int ty) {
    int[] localXs = this.localX[tx][ty];
    int[] localYs = this.localY[tx][ty];
    int vertexCount = localXs.length;
    // tmpXs and tmpYs always grow together, so checking one length covers both.
    if (this.context.tmpXs.length < vertexCount) {
      this.context.tmpXs = new int[vertexCount];
      this.context.tmpYs = new int[vertexCount];
    }
    int[] buffX = this.context.tmpXs;
    int[] buffY = this.context.tmpYs;
    for (int v = 0; v < vertexCount; ++v) {
      // Arithmetic shifts scale local coordinates to sprite pixels; for example, 100 with
      // coordShift 2 becomes 25.
      buffX[v] = localXs[v] >> this.context.coordShift;
      buffY[v] = localYs[v] >> this.context.coordShift;
    }
    int i = 0;
    while (i < vertexCount) {
      int x0 = buffX[i];
      int y0 = buffY[i++];
      int x1 = buffX[i];
      int y1 = buffY[i++];
      int x2 = buffX[i];
      int y2 = buffY[i++];
      // For example, (0,0), (4,0), (0,4) gives (-4)(-4) - 0 * (-4) = 16 and is filled. Swapping
      // the last two vertices gives -16, and the triangle is skipped.
      int cross = (x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1);
      // fillTriangle takes the three y values first and then the three x values.
      if (cross > 0)
        sprite.fillTriangle(y0, y1, y2, x0, x1, x2);
    }
  }

  /**
   * Same as rasterizeTileTriangles.
   */
  void fillTileTriangles(ShadowSprite sprite, int tx, int ty) {
    int[] localXs = this.localX[tx][ty];
    int[] localYs = this.localY[tx][ty];
    int vertexCount = localXs.length;
    // Uses the same context scratch arrays as rasterizeTileTriangles, overwriting whatever the
    // last call left there.
    if (this.context.tmpXs.length < vertexCount) {
      this.context.tmpXs = new int[vertexCount];
      this.context.tmpYs = new int[vertexCount];
    }
    int[] buffX = this.context.tmpXs;
    int[] buffY = this.context.tmpYs;
    for (int v = 0; v < vertexCount; ++v) {
      buffX[v] = localXs[v] >> this.context.coordShift;
      buffY[v] = localYs[v] >> this.context.coordShift;
    }
    int i = 0;
    while (i < vertexCount) {
      int x0 = buffX[i];
      int y0 = buffY[i++];
      int x1 = buffX[i];
      int y1 = buffY[i++];
      int x2 = buffX[i];
      int y2 = buffY[i++];
      // The same positive-cross test as rasterizeTileTriangles, so the same triangles are kept.
      int cross = (x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1);
      if (cross > 0)
        sprite.fillTriangle(y0, y1, y2, x0, x1, x2);
    }
  }

  /**
   * Same as rasterizeTileTriangles.
   */
  void traceTileTriangles(ShadowSprite sprite, int tx, int ty) {
    int[] localXs = this.localX[tx][ty];
    int[] localYs = this.localY[tx][ty];
    int vertexCount = localXs.length;
    if (this.context.tmpXs.length < vertexCount) {
      this.context.tmpXs = new int[vertexCount];
      this.context.tmpYs = new int[vertexCount];
    }
    int[] buffX = this.context.tmpXs;
    int[] buffY = this.context.tmpYs;
    for (int v = 0; v < vertexCount; ++v) {
      buffX[v] = localXs[v] >> this.context.coordShift;
      buffY[v] = localYs[v] >> this.context.coordShift;
    }
    int i = 0;
    while (i < vertexCount) {
      int x0 = buffX[i];
      int y0 = buffY[i++];
      int x1 = buffX[i];
      int y1 = buffY[i++];
      int x2 = buffX[i];
      int y2 = buffY[i++];
      // Again only positive-cross triangles reach fillTriangle, with y values passed before x
      // values.
      int cross = (x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1);
      if (cross > 0)
        sprite.fillTriangle(y0, y1, y2, x0, x1, x2);
    }
  }
}
