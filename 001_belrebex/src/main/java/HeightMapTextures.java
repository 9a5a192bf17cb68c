/*
 * Builds the height-map textures for a renderer from two generated 128x128x16 byte volumes. The
 * volumes are packed once into static fields and shared by every instance. Each volume is uploaded
 * as one 3D luminance texture, or as sixteen 2D slices when 3D textures or the 3D luminance format
 * are unsupported. The constructor picks the path and records it in singleMap, and the readiness
 * checks test whichever first-volume field that path fills. ensureNormalMap separately derives an
 * RGBA 3D texture of normals plus height from a third generated volume, keeping the packed source
 * statically and the texture per instance.
 */
package unnamed;
public class HeightMapTextures {
   public static final int SECTION_COUNT = 16;
   static final int GRID_SIZE = 128;
   /**
    * Per-slice 2D textures for the first volume, filled only when singleMap is false; stays null
    * on the 3D path or when no format is supported.
    */
   Texture2D[] heightSlicesA = null;
   /**
    * True when each volume can be held as a single 3D luminance texture; decided once in the
    * constructor.
    */
   public boolean singleMap;
   static final int TEXTURE_SIZE = 128;
   /**
    * Built lazily by ensureNormalMap or ensureNormalMapAlt; null until then, and stays null when
    * 3D textures are unsupported.
    */
   public Texture3D normalMap;
   Texture3D heightMapA = null;
   public Texture2D[] heightSlicesB = null;
   public Texture3D heightMapB = null;
   RenderToolkit renderer;
   /**
    * Packed generated volumes, created by whichever source-map initialiser runs first and then
    * shared by all instances.
    */
   static Object sourceMapA;
   static Object sourceMapB;
   static Object normalSource;

   /**
    * Checks only the first volume's texture for the chosen path; the constructor builds the second
    * volume in the same branch right after it.
    */
   public boolean isReady() {
      return this.singleMap?this.heightMapA != null:this.heightSlicesA != null;
   }

   /**
    * Generates each volume only while its static field is still null, so repeated calls and later
    * instances reuse the same packed data.
    */
   static void initSourceMaps() {
      byte[] data;
      if(sourceMapA == null) {
         PrimarySourceGenerator generatorA = new PrimarySourceGenerator();
         data = generatorA.allocateStereoB(128, 128, 16);
         sourceMapA = ByteDecoder.pack(data, false, (short)-26807);
      }

      if(sourceMapB == null) {
         SecondarySourceGenerator generatorB = new SecondarySourceGenerator();
         data = generatorB.generate(128, 128, 16);
         sourceMapB = ByteDecoder.pack(data, false, (short)-12740);
      }

   }

   /**
    * Falls back from 3D to 2D when the 3D luminance format is missing. When neither format is
    * supported, nothing is built and every texture field stays null, so isReady returns false.
    */
   HeightMapTextures(RenderToolkit renderer) {
      this.normalMap = null;
      this.renderer = renderer;
      this.singleMap = this.renderer.supports3dTextures;
      if(this.singleMap && !this.renderer.supports3dFormat(GameState.luminance, PacketFlusher.secondaryType)) {
         this.singleMap = false;
      }

      if(this.singleMap || this.renderer.supports2dFormat(GameState.luminance, PacketFlusher.secondaryType)) {
         initSourceMaps();
         byte[] data;
         if(!this.singleMap) {
            // Without 3D texture support each section becomes its own 2D texture
            this.heightSlicesA = new Texture2D[16];

            int slice;
            for(slice = 0; slice < 16; ++slice) {
               // Each slice is 128*128 = 32768 bytes, so slice 3 reads bytes 98304 to 131071 of
               // the packed volume.
               data = LocType.unpackRange(sourceMapA, slice * 32768, 32768, (byte) 104);
               this.heightSlicesA[slice] = this.renderer.createTexture2D(GameState.luminance, 128, 128, true, data);
            }

            this.heightSlicesB = new Texture2D[16];

            for(slice = 0; slice < 16; ++slice) {
               data = LocType.unpackRange(sourceMapB, slice * 32768, 32768, (byte) 27);
               this.heightSlicesB[slice] = this.renderer.createTexture2D(GameState.luminance, 128, 128, true, data);
            }

         } else {
            // The whole volume is unpacked in one piece, with the slices contiguous, and uploaded
            // as a single 3D texture of depth 16.
            data = ClientHandle.unpack(sourceMapA, false,1796359151);
            this.heightMapA = this.renderer.createTexture3D(GameState.luminance, 128, 128, 16, true, data);
            data = ClientHandle.unpack(sourceMapB, false, -1776497959);
            this.heightMapB = this.renderer.createTexture3D(GameState.luminance, 128, 128, 16, true, data);
         }
      }
   }

   /**
    * Returns false without building anything when 3D textures are unsupported. Otherwise it builds
    * the normal map at most once and reports whether creation produced a texture.
    */
   public boolean ensureNormalMap() {
      if(!this.renderer.supports3dTextures) {
         return false;
      } else {
         if(this.normalMap == null) {
            byte[] heights;
            if(normalSource == null) {
               // The noise seed is fixed, so every build yields the same height volume.
               heights = HeightMapBuilder.generate(128, 128, 16, 8, new SeededNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F);
               normalSource = ByteDecoder.pack(heights, false, (short)-4374);
            }

            heights = ClientHandle.unpack(normalSource, false,1256486799);
            // Four output bytes per height sample: normal x, normal y, normal z, then the raw
            // height.
            byte[] texels = new byte[heights.length * 4];
            int out = 0;

            // Normals from wrapped central differences; the height goes into the fourth channel
            for(int slice = 0; slice < 16; ++slice) {
               int sliceBase = slice * 128 * 128;
               int heightIndex = sliceBase;

               for(int y = 0; y < 128; ++y) {
                  int row = sliceBase + y * 128;
                  // Masking with 127 wraps the row index, so row 0 uses row 127 as its neighbour
                  // above and row 127 uses row 0 below, which lets the texture tile without seams.
                  int rowAbove = sliceBase + (y - 1 & 127) * 128;
                  int rowBelow = sliceBase + (y + 1 & 127) * 128;

                  for(int x = 0; x < 128; ++x) {
                     float dy = (float)(heights[rowAbove + x] & 255) - (float)(heights[rowBelow + x] & 255);
                     float dx = (float)(heights[row + (x - 1 & 127)] & 255) - (float)(heights[row + (x + 1 & 127)] & 255);
                     // Scales the vector (dx, 128, dy) to length 128. A flat spot with dx = dy = 0
                     // gives scale 1, so the bytes written are 127, 255 (stored as -1) and 127.
                     float scale = (float)(128.0D / Math.sqrt((double)(16384.0F + dx * dx + dy * dy)));
                     // Each scaled component lies within -128..128, and adding 127 shifts it into
                     // the unsigned byte range before truncation.
                     texels[out++] = (byte)(int)(dx * scale + 127.0F);
                     texels[out++] = (byte)(int)(128.0F * scale + 127.0F);
                     texels[out++] = (byte)(int)(dy * scale + 127.0F);
                     texels[out++] = heights[heightIndex++];
                  }
               }
            }

            this.normalMap = this.renderer.createTexture3D(GameState.rgba, 128, 128, 16, true, texels);
         }

         return this.normalMap != null;
      }
   }

   /**
    * Same lazy generation as initSourceMaps; whichever variant runs first fixes the shared data,
    * since later calls find the fields non-null.
    */
   static void initSourceMapsA() {
      byte[] data;
      if(sourceMapA == null) {
         PrimarySourceGenerator generatorA = new PrimarySourceGenerator();
         data = generatorA.allocateStereoB(128, 128, 16);
         sourceMapA = ByteDecoder.pack(data, false, (short)-22688);
      }

      if(sourceMapB == null) {
         SecondarySourceGenerator generatorB = new SecondarySourceGenerator();
         data = generatorB.generate(128, 128, 16);
         sourceMapB = ByteDecoder.pack(data, false, (short) 91);
      }

   }

   static void initSourceMapsB() {
      byte[] data;
      if(sourceMapA == null) {
         PrimarySourceGenerator generatorA = new PrimarySourceGenerator();
         data = generatorA.allocateStereoB(128, 128, 16);
         sourceMapA = ByteDecoder.pack(data, false, (short)-8128);
      }

      if(sourceMapB == null) {
         SecondarySourceGenerator generatorB = new SecondarySourceGenerator();
         data = generatorB.generate(128, 128, 16);
         sourceMapB = ByteDecoder.pack(data, false, (short)-18882);
      }

   }

   static void initSourceMapsC() {
      byte[] data;
      if(sourceMapA == null) {
         PrimarySourceGenerator generatorA = new PrimarySourceGenerator();
         data = generatorA.allocateStereoB(128, 128, 16);
         sourceMapA = ByteDecoder.pack(data, false, (short)-23279);
      }

      if(sourceMapB == null) {
         SecondarySourceGenerator generatorB = new SecondarySourceGenerator();
         data = generatorB.generate(128, 128, 16);
         sourceMapB = ByteDecoder.pack(data, false, (short)-13365);
      }

   }

   /**
    * Same test as isReady.
    */
   public boolean isLoaded() {
      return this.singleMap?this.heightMapA != null:this.heightSlicesA != null;
   }

   public boolean isAvailable() {
      return this.singleMap?this.heightMapA != null:this.heightSlicesA != null;
   }

   /**
    * Shares normalSource and normalMap with ensureNormalMap, so once either has built the texture
    * the other returns at once without rebuilding.
    */
   public boolean ensureNormalMapAlt() {
      if(!this.renderer.supports3dTextures) {
         return false;
      } else {
         if(this.normalMap == null) {
            byte[] heights;
            if(normalSource == null) {
               heights = HeightMapBuilder.generate(128, 128, 16, 8, new SeededNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F);
               normalSource = ByteDecoder.pack(heights, false, (short) -19778);
            }

            heights = ClientHandle.unpack(normalSource, false,-1581949934);
            byte[] texels = new byte[heights.length * 4];
            int out = 0;

            // Normals from wrapped central differences; the height goes into the fourth channel
            for(int slice = 0; slice < 16; ++slice) {
               int sliceBase = slice * 128 * 128;
               int heightIndex = sliceBase;

               for(int y = 0; y < 128; ++y) {
                  int row = sliceBase + y * 128;
                  int rowAbove = sliceBase + (y - 1 & 127) * 128;
                  int rowBelow = sliceBase + (y + 1 & 127) * 128;

                  for(int x = 0; x < 128; ++x) {
                     float dy = (float)(heights[rowAbove + x] & 255) - (float)(heights[rowBelow + x] & 255);
                     float dx = (float)(heights[row + (x - 1 & 127)] & 255) - (float)(heights[row + (x + 1 & 127)] & 255);
                     float scale = (float)(128.0D / Math.sqrt((double)(16384.0F + dx * dx + dy * dy)));
                     texels[out++] = (byte)(int)(dx * scale + 127.0F);
                     texels[out++] = (byte)(int)(128.0F * scale + 127.0F);
                     texels[out++] = (byte)(int)(dy * scale + 127.0F);
                     texels[out++] = heights[heightIndex++];
                  }
               }
            }

            this.normalMap = this.renderer.createTexture3D(GameState.rgba, 128, 128, 16, true, texels);
         }

         return this.normalMap != null;
      }
   }
}
