/*
 * Builds and draws one textured batch of terrain triangles. Colors are filled in three steps: an
 * allocate method reserves four bytes per vertex in the context's native heap, the color writers
 * store red, green and blue at the start of each 4-byte entry while the alpha resets write the
 * fourth byte, and a finish method flushes the stream, hands the bytes to the context as a buffer
 * and drops the native buffer and stream. Separately, setVertexFlag sets bits in faceMasks, and a
 * draw method later turns the set bits of each listed tile into triangle indices, uploads them and
 * draws them with the frame's vertex slots. Methods of the same kind under different names have
 * the same bodies, apart from the constant second arguments the draw methods pass to the index
 * writers. A draw binds colorBufferSlot, so a finish call must come before it.
 */
package unnamed;
import belrebex.memory.Stream;
import belrebex.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

/**
 * Holds, for one texture id, a bitmask of selected triangles per tile and a color buffer with one
 * entry per vertex. It draws only the selected triangles of the requested tiles, binding the frame's
 * position, normal and texture-coordinate slots with its own color buffer (bindBuffers takes
 * position, normal, color, texture coordinate, as TerrainMesh's own calls show).
 */
class TileBatch extends AbstractBuffer {
   /**
    * Context taken from the frame in the constructor; it supplies the native heap, the material
    * loader, the shared index scratch stream and the GL draw calls.
    */
   GlContext glContext;
   /**
    * Owner of the tile grid: its width and height size faceMasks, its tileIndices give each tile's
    * triangle corners, and its vertex, normal and texture-coordinate slots are drawn with this
    * batch's colors.
    */
   TerrainMesh frame;
   /**
    * Backing memory and writer for the colors, non-null only between an allocate call and the
    * matching finish call, so a color writer or alpha reset outside that window throws a
    * NullPointerException.
    */
   NativeHeapBuffer nativeBuffer;
   Stream stream;
   /**
    * Set by a finish method and null until then; every draw binds it.
    */
   BufferSlot colorBufferSlot;
   /**
    * Reused by every draw, which overwrites it with that draw's indices before drawing.
    */
   NativeIndexBuffer indexBuffer;
   /**
    * Bound by the draw methods only while the context's texturesEnabled flag is set.
    */
   Utf8Writer tileTexture;
   /**
    * Material id looked up by the color writers; -1 skips the lookup so only the factor scaling
    * applies.
    */
   int textureId;
   /**
    * One int per tile at index y * width + x; bit f set means triangle f of that tile is drawn.
    * Bits are only ever added in this class.
    */
   int[] faceMasks;
   /**
    * Texture coordinates are divided by this while drawing; it holds the constructor's int
    * argument.
    */
   float scale;

   /**
    * Writes -1 at offset vertex * 4 + 3, the fourth byte of the vertex's entry; the color writers
    * start at vertex * 4 and make three writes, so the two never overlap. Must run between an
    * allocate and a finish call.
    */
   void resetVertexAlpha(int vertex) {
      this.stream.method3959(vertex * 4 + 3);
      this.stream.method3960(-1);
   }

   /**
    * Reserves vertexCount * 4 bytes, one 4-byte entry per vertex, and wraps them in a new stream;
    * calling it again before finishing replaces the previous buffer and stream.
    */
   void allocateColorBuffer(int vertexCount) {
      this.nativeBuffer = this.glContext.nativeHeap.method982(vertexCount * 4, true);
      this.stream = new Stream(this.nativeBuffer);
   }

   /**
    * Same alpha-byte write as resetVertexAlpha; for vertex 5 the byte at offset 23 is written.
    */
   void resetVertexAlphaAt(int vertex) {
      this.stream.method3959(vertex * 4 + 3);
      this.stream.method3960(-1);
   }

   /**
    * Marks triangle face of the tile at column x, row y. The row stride uses the same width
    * expression as the constructor's array size, so with width 10, x 3 and y 2 the mask at index
    * 23 changes. x must lie in 0..width-1 and y in 0..height-1, or another tile's mask, or an
    * index past the end, is hit. Java masks an int shift count to five bits, so face 33 sets bit
    * 1.
    */
   void setVertexFlag(int x, int y, int face) {
      this.faceMasks[y * (this.frame.width * -1741311603) + x] |= 1 << face;
   }

   /**
    * Computes a packed 0xRRGGBB color for one vertex and writes its three bytes from offset vertex
    * * 4. With a material, the low byte of its lastIndex mixes a grey derived from lightness into
    * the color and the low byte of its skipCount brightens the result; the factor scaling then
    * applies with or without a material.
    */
   void writeShadedVertexColor(int vertex, int color, int lightness, float factor) {
      if(this.textureId != -1) {
         // The definition is fetched again on every call.
         StringDecoder definition = this.glContext.locTypeLoader.getDefinitionChecked(this.textureId, 1510405081);
         // Weight of the grey in the mix; 0 leaves color unchanged, as does a flags value of 4.
         int alpha = definition.lastIndex & 255;
         if(alpha != 0 && definition.flags != 4) {
            // Lightness 0-127 becomes a grey RGB value
            int grey;
            // Worked: lightness 64 gives 64 * 131586 = 8421504, which is 0x808080; lightness 127
            // gives 0xFEFEFE, anything above 127 jumps to 0xFFFFFF, and anything below 0 gives
            // black.
            if(lightness < 0) {
               grey = 0;
            } else if(lightness > 127) {
               grey = 16777215;
            } else {
               grey = lightness * 131586;
            }

            if(alpha == 256) {
               color = grey;
            } else {
               // Red and blue are mixed together under mask 0xFF00FF and green alone under 0xFF00,
               // so each channel's product stays inside its own byte lane; the two weights sum to
               // 256 and the final shift divides by it.
               int srcWeight = alpha;
               int dstWeight = 256 - alpha;
               // The + binds before >>, so both masked sums are added and then shifted by 8.
               // Worked: alpha 128, grey 0x808080 and color 0 give a red-blue part of 0x40004000
               // and a green part of 0x400000, summing to 0x40404000 and shifting to 0x404040.
               color = ((grey & 16711935) * srcWeight + (color & 16711935) * dstWeight & -16711936) + ((grey & '\uff00') * srcWeight + (color & '\uff00') * dstWeight & 16711680) >> 8;
            }
         }

         // Brighten each channel by the material's tint strength
         int tint = definition.skipCount & 255;
         // tint + 256 is the factor in 256ths, so a tint of 128 multiplies by 1.5; each product is
         // capped at 65535 so shifting back by 8 cannot exceed 255.
         if(tint != 0) {
            tint += 256;
            int red = (color & 16711680) >> 16;
            red *= tint;
            if(red > 65535) {
               red = 65535;
            }

            int green = (color & '\uff00') >> 8;
            green *= tint;
            if(green > 65535) {
               green = 65535;
            }

            int blue = color & 255;
            blue *= tint;
            if(blue > 65535) {
               blue = 65535;
            }

            // Worked with tint 128 (factor 384): red 200 gives 76800, capped to 65535 and ending
            // at 255; green 100 gives 38400, which is 0x9600 and keeps 150; blue 50 gives 19200,
            // shifted to 75.
            color = (red << 8 & 16711680) + (green & '\uff00') + (blue >> 8);
         }
      }

      // A factor of exactly 1.0 skips this step; otherwise each channel is scaled and clamped to
      // 0..255, so factor 0.5 turns red 200 into 100, factor 2 turns it into 255, and any negative
      // factor gives 0.
      if(factor != 1.0F) {
         // Only the low 24 bits are read here, so any bits above red in the caller's color are
         // dropped.
         int red = color >> 16 & 255;
         int green = color >> 8 & 255;
         int blue = color & 255;
         red = (int)((float)red * factor);
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         green = (int)((float)green * factor);
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         blue = (int)((float)blue * factor);
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         color = red << 16 | green << 8 | blue;
      }

      // The byte casts keep each channel's low eight bits; red, green and blue are written in that
      // order after placing the stream at vertex * 4.
      this.stream.method3959(vertex * 4);
      this.stream.method3960((byte)(color >> 16));
      this.stream.method3960((byte)(color >> 8));
      this.stream.method3960((byte)color);
   }

   /**
    * Flushes pending stream writes, then passes vertexCount * 4 bytes to createBuffer; vertexCount
    * must equal the value given to the allocate call so the size matches what was reserved.
    */
   void finishColorBuffer(int vertexCount) {
      this.stream.flush();
      IndexBufferSource handle = this.glContext.createBuffer(4, this.nativeBuffer, vertexCount * 4, false);
      if(handle instanceof NativeIndexBuffer) {
         this.nativeBuffer.method1722();
      }

      // Describes the colors as OpenGL's unsigned-byte type 5121 with four components per vertex
      // from offset 0, the layout the 4-byte entries were written in.
      this.colorBufferSlot = new BufferSlot(handle, 5121, 4, 0);
      // Clearing both ends the write window; writers or alpha resets called after this need
      // another allocate call first.
      this.nativeBuffer = null;
      this.stream = null;
   }

   /**
    * Builds a triangle index list from the first count entries of tiles, uploads it to indexBuffer
    * and draws it with this batch's colors and material. A tile listed twice emits its triangles
    * twice. When no index is produced, nothing is drawn and no GL state changes.
    */
   void drawSelectedFaces(int[] tiles, int count) {
      int indexCount = 0;
      // The context's shared scratch stream is rewound to 0, so anything left in it is
      // overwritten; the upload below reads it before this method returns.
      PacketBuffer scratch = this.glContext.indexStream;
      scratch.offset = 0;
      int i;
      short[] indices;
      int tile;
      int mask;
      int face;
      // The flag only chooses which writer stores each 16-bit index; both branches select the same
      // triangles.
      if(this.glContext.fastIndexWrite) {
         for(i = 0; i < count; ++i) {
            tile = tiles[i];
            indices = this.frame.tileIndices[tile];
            mask = this.faceMasks[tile];
            // Tiles with no selected triangle or no index array are skipped, so a count of 0 or
            // masks that are all zero end with indexCount 0.
            if(mask != 0 && indices != null) {
               face = 0;
               int pos = 0;

               // Each set mask bit selects one triangle of the tile
               while(pos < indices.length) {
                  // indices holds three entries per triangle, so its length must be a multiple of
                  // 3 or a read past the end throws. Worked: mask 0b101 over 9 indices emits
                  // triangles 0 and 2, six indices, and skips entries 3..5. From the 33rd triangle
                  // on, the shift count wraps, so bit 0 also selects triangle 32.
                  if((mask & 1 << face++) != 0) {
                     // & 0xFFFF turns the signed short into its unsigned value, so an index of
                     // 40000 held as a negative short is written as 40000.
                     scratch.writeShort(indices[pos++] & '\uffff', 378455351);
                     ++indexCount;
                     scratch.writeShort(indices[pos++] & '\uffff', -1300421633);
                     ++indexCount;
                     scratch.writeShort(indices[pos++] & '\uffff', 657474631);
                     ++indexCount;
                  } else {
                     pos += 3;
                  }
               }
            }
         }
      } else {
         // Same selection as the branch above, using the other index writer.
         for(i = 0; i < count; ++i) {
            tile = tiles[i];
            indices = this.frame.tileIndices[tile];
            mask = this.faceMasks[tile];
            if(mask != 0 && indices != null) {
               face = 0;
               int pos = 0;

               while(pos < indices.length) {
                  if((mask & 1 << face++) != 0) {
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-26);
                     ++indexCount;
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-37);
                     ++indexCount;
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-48);
                     ++indexCount;
                  } else {
                     pos += 3;
                  }
               }
            }
         }
      }

      // The upload comes before binding so drawElements reads this draw's indices; 5123 is
      // OpenGL's unsigned-short type, matching the 16-bit values written.
      if(indexCount > 0) {
         this.indexBuffer.upload(5123, scratch.buffer, scratch.offset * -1227117707);
         this.glContext.bindBuffers(this.frame.vertexSlot, this.frame.normalSlot, this.colorBufferSlot, this.frame.texCoordSlot);
         // The first flag is true when any of the low three bits of renderFlags is set, the second
         // when bit 3 (value 8) is set.
         this.glContext.setTextureFlags(this.textureId, (this.frame.renderFlags & 7) != 0, (this.frame.renderFlags & 8) != 0);
         if(this.glContext.texturesEnabled) {
            this.glContext.bindTexture(Integer.MAX_VALUE, this.tileTexture);
         }

         // Texture coordinates are scaled by 1/scale while drawing
         OpenGL.glMatrixMode(5890);
         // Mode 5890 is the texture matrix and 5888 the modelview matrix. Pushing before the scale
         // and popping after the draw keeps the 1 / scale factor out of later draws; with scale 4,
         // a coordinate of 8 samples at 2.
         OpenGL.glPushMatrix();
         OpenGL.glScalef(1.0F / this.scale, 1.0F / this.scale, 1.0F);
         // Modelview is made current again before binding and drawing, so later code sees the same
         // matrix mode as before.
         OpenGL.glMatrixMode(5888);
         this.glContext.bindBuffers(this.frame.vertexSlot, this.frame.normalSlot, this.colorBufferSlot, this.frame.texCoordSlot);
         // indexCount is always a multiple of 3 here, since indices are added in triples.
         this.glContext.drawElements(this.indexBuffer, 4, 0, indexCount);
         // Restores the texture matrix saved by the push, then returns to modelview.
         OpenGL.glMatrixMode(5890);
         OpenGL.glPopMatrix();
         OpenGL.glMatrixMode(5888);
      }

   }

   /**
    * Same reservation as allocateColorBuffer: 100 vertices reserve 400 bytes.
    */
   void allocateColorBufferAlt(int vertexCount) {
      this.nativeBuffer = this.glContext.nativeHeap.method982(vertexCount * 4, true);
      this.stream = new Stream(this.nativeBuffer);
   }

   /**
    * Same as finishColorBuffer; it must follow an allocate call, since a null stream here throws.
    */
   void finishColorBufferAlt(int vertexCount) {
      this.stream.flush();
      IndexBufferSource handle = this.glContext.createBuffer(4, this.nativeBuffer, vertexCount * 4, false);
      if(handle instanceof NativeIndexBuffer) {
         this.nativeBuffer.method1722();
      }

      this.colorBufferSlot = new BufferSlot(handle, 5121, 4, 0);
      this.nativeBuffer = null;
      this.stream = null;
   }

   /**
    * Alpha-byte write as in resetVertexAlpha; vertex 0 uses offset 3.
    */
   void resetVertexAlphaB(int vertex) {
      this.stream.method3959(vertex * 4 + 3);
      this.stream.method3960(-1);
   }

   /**
    * Same as allocateColorBuffer; any color writer or alpha reset may follow it until a finish
    * call.
    */
   void allocateColorBufferB(int vertexCount) {
      this.nativeBuffer = this.glContext.nativeHeap.method982(vertexCount * 4, true);
      this.stream = new Stream(this.nativeBuffer);
   }

   /**
    * Takes the context from the frame, so the frame's context must be set first. faceMasks starts
    * with every bit clear, and the index buffer holds no data until the first draw uploads some.
    */
   TileBatch(TerrainMesh frame, int textureId, int scale, Utf8Writer tileTexture) {
      this.frame = frame;
      this.glContext = this.frame.context;
      this.textureId = textureId;
      // The int scale is widened to float, so the later 1 / scale divides in floating point; scale
      // 3 gives about 0.333.
      this.scale = scale;
      this.tileTexture = tileTexture;
      // Sized width by height with the same width expression setVertexFlag uses for its row
      // stride, so y * width + x addresses one int per tile.
      this.faceMasks = new int[this.frame.width * -1741311603 * (this.frame.height * 1575767533)];
      // Created with type 5123, the unsigned-short type the draws upload.
      this.indexBuffer = new NativeIndexBuffer(this.glContext, 5123, null, 1);
   }

   /**
    * Same selection, upload and draw as drawSelectedFaces; only the constants passed as the index
    * writers' second arguments differ.
    */
   void drawSelectedFacesAlt(int[] tiles, int count) {
      int indexCount = 0;
      PacketBuffer scratch = this.glContext.indexStream;
      scratch.offset = 0;
      int i;
      short[] indices;
      int tile;
      int mask;
      int face;
      if(this.glContext.fastIndexWrite) {
         for(i = 0; i < count; ++i) {
            tile = tiles[i];
            indices = this.frame.tileIndices[tile];
            mask = this.faceMasks[tile];
            // A zero mask or a null index array skips the tile.
            if(mask != 0 && indices != null) {
               face = 0;
               int pos = 0;

               while(pos < indices.length) {
                  // Worked: mask 0b110 over 9 indices skips triangle 0, moving pos to 3, and emits
                  // the entries at 3..8.
                  if((mask & 1 << face++) != 0) {
                     scratch.writeShort(indices[pos++] & '\uffff', -1276802590);
                     ++indexCount;
                     scratch.writeShort(indices[pos++] & '\uffff', 319879239);
                     ++indexCount;
                     scratch.writeShort(indices[pos++] & '\uffff', 791702387);
                     ++indexCount;
                  } else {
                     pos += 3;
                  }
               }
            }
         }
      } else {
         for(i = 0; i < count; ++i) {
            tile = tiles[i];
            indices = this.frame.tileIndices[tile];
            mask = this.faceMasks[tile];
            if(mask != 0 && indices != null) {
               face = 0;
               int pos = 0;

               while(pos < indices.length) {
                  if((mask & 1 << face++) != 0) {
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-97);
                     ++indexCount;
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-76);
                     ++indexCount;
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-25);
                     ++indexCount;
                  } else {
                     pos += 3;
                  }
               }
            }
         }
      }

      // Both bindBuffers calls pass the same four slots; colorBufferSlot must already be set by a
      // finish call.
      if(indexCount > 0) {
         this.indexBuffer.upload(5123, scratch.buffer, scratch.offset * -1227117707);
         this.glContext.bindBuffers(this.frame.vertexSlot, this.frame.normalSlot, this.colorBufferSlot, this.frame.texCoordSlot);
         this.glContext.setTextureFlags(this.textureId, (this.frame.renderFlags & 7) != 0, (this.frame.renderFlags & 8) != 0);
         if(this.glContext.texturesEnabled) {
            this.glContext.bindTexture(Integer.MAX_VALUE, this.tileTexture);
         }

         // Only the s and t texture coordinates are scaled; the third component keeps a factor of
         // 1.
         OpenGL.glMatrixMode(5890);
         OpenGL.glPushMatrix();
         OpenGL.glScalef(1.0F / this.scale, 1.0F / this.scale, 1.0F);
         OpenGL.glMatrixMode(5888);
         this.glContext.bindBuffers(this.frame.vertexSlot, this.frame.normalSlot, this.colorBufferSlot, this.frame.texCoordSlot);
         this.glContext.drawElements(this.indexBuffer, 4, 0, indexCount);
         OpenGL.glMatrixMode(5890);
         OpenGL.glPopMatrix();
         OpenGL.glMatrixMode(5888);
      }

   }

   /**
    * Same color pipeline as writeShadedVertexColor. Worked with no material (textureId -1) and
    * factor 2.0: color 0x406080 becomes 0x80C0FF, since blue 128 doubles to 256 and clamps to 255.
    */
   void writeTintedVertexColor(int vertex, int color, int lightness, float factor) {
      if(this.textureId != -1) {
         StringDecoder definition = this.glContext.locTypeLoader.getDefinitionChecked(this.textureId, 1510405081);
         int alpha = definition.lastIndex & 255;
         // A flags value of 4 keeps the grey mix out, but the tint below still applies.
         if(alpha != 0 && definition.flags != 4) {
            int grey;
            if(lightness < 0) {
               grey = 0;
            } else if(lightness > 127) {
               grey = 16777215;
            } else {
               // Lightness 10 gives 1315860, which is 0x141414.
               grey = lightness * 131586;
            }

            if(alpha == 256) {
               color = grey;
            } else {
               int srcWeight = alpha;
               int dstWeight = 256 - alpha;
               color = ((grey & 16711935) * srcWeight + (color & 16711935) * dstWeight & -16711936) + ((grey & '\uff00') * srcWeight + (color & '\uff00') * dstWeight & 16711680) >> 8;
            }
         }

         // A skipCount low byte of 0 leaves the color as mixed.
         int tint = definition.skipCount & 255;
         if(tint != 0) {
            tint += 256;
            int red = (color & 16711680) >> 16;
            red *= tint;
            if(red > 65535) {
               red = 65535;
            }

            int green = (color & '\uff00') >> 8;
            green *= tint;
            if(green > 65535) {
               green = 65535;
            }

            int blue = color & 255;
            blue *= tint;
            if(blue > 65535) {
               blue = 65535;
            }

            // red << 8 & 0xFF0000 keeps the high byte of the capped product as the new red.
            color = (red << 8 & 16711680) + (green & '\uff00') + (blue >> 8);
         }
      }

      if(factor != 1.0F) {
         int red = color >> 16 & 255;
         int green = color >> 8 & 255;
         int blue = color & 255;
         red = (int)((float)red * factor);
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         green = (int)((float)green * factor);
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         blue = (int)((float)blue * factor);
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         color = red << 16 | green << 8 | blue;
      }

      // Entry layout per vertex: red, green, blue, then the alpha byte written by the resets.
      this.stream.method3959(vertex * 4);
      this.stream.method3960((byte)(color >> 16));
      this.stream.method3960((byte)(color >> 8));
      this.stream.method3960((byte)color);
   }

   /**
    * Same computation as writeShadedVertexColor. Worked with alpha 64, a grey of 0xFFFFFF and
    * color 0: the mix gives 0x3F3F3F, a quarter of 255 rounded down.
    */
   void writeLitVertexColor(int vertex, int color, int lightness, float factor) {
      if(this.textureId != -1) {
         StringDecoder definition = this.glContext.locTypeLoader.getDefinitionChecked(this.textureId, 1510405081);
         int alpha = definition.lastIndex & 255;
         if(alpha != 0 && definition.flags != 4) {
            int grey;
            if(lightness < 0) {
               grey = 0;
            } else if(lightness > 127) {
               grey = 16777215;
            } else {
               grey = lightness * 131586;
            }

            if(alpha == 256) {
               color = grey;
            } else {
               int srcWeight = alpha;
               int dstWeight = 256 - alpha;
               color = ((grey & 16711935) * srcWeight + (color & 16711935) * dstWeight & -16711936) + ((grey & '\uff00') * srcWeight + (color & '\uff00') * dstWeight & 16711680) >> 8;
            }
         }

         int tint = definition.skipCount & 255;
         if(tint != 0) {
            tint += 256;
            int red = (color & 16711680) >> 16;
            red *= tint;
            if(red > 65535) {
               red = 65535;
            }

            int green = (color & '\uff00') >> 8;
            green *= tint;
            if(green > 65535) {
               green = 65535;
            }

            int blue = color & 255;
            blue *= tint;
            if(blue > 65535) {
               blue = 65535;
            }

            color = (red << 8 & 16711680) + (green & '\uff00') + (blue >> 8);
         }
      }

      // The clamp works in both directions: factor 1.5 lifts 200 to 300, which clamps to 255.
      if(factor != 1.0F) {
         int red = color >> 16 & 255;
         int green = color >> 8 & 255;
         int blue = color & 255;
         red = (int)((float)red * factor);
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         green = (int)((float)green * factor);
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         blue = (int)((float)blue * factor);
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         color = red << 16 | green << 8 | blue;
      }

      this.stream.method3959(vertex * 4);
      this.stream.method3960((byte)(color >> 16));
      this.stream.method3960((byte)(color >> 8));
      this.stream.method3960((byte)color);
   }

   /**
    * The math here is a separate copy of writeShadedVertexColor's, so a change to one writer's
    * color rules does not reach the others.
    */
   void writeModulatedVertexColor(int vertex, int color, int lightness, float factor) {
      if(this.textureId != -1) {
         StringDecoder definition = this.glContext.locTypeLoader.getDefinitionChecked(this.textureId, 1510405081);
         // Only the low byte counts, so a lastIndex of 300 acts as 44.
         int alpha = definition.lastIndex & 255;
         if(alpha != 0 && definition.flags != 4) {
            int grey;
            if(lightness < 0) {
               grey = 0;
            } else if(lightness > 127) {
               grey = 16777215;
            } else {
               grey = lightness * 131586;
            }

            if(alpha == 256) {
               color = grey;
            } else {
               int srcWeight = alpha;
               int dstWeight = 256 - alpha;
               color = ((grey & 16711935) * srcWeight + (color & 16711935) * dstWeight & -16711936) + ((grey & '\uff00') * srcWeight + (color & '\uff00') * dstWeight & 16711680) >> 8;
            }
         }

         int tint = definition.skipCount & 255;
         // Tint 1 gives a factor of 257: channel 100 becomes 25700, which shifts back to 100.
         if(tint != 0) {
            tint += 256;
            int red = (color & 16711680) >> 16;
            red *= tint;
            if(red > 65535) {
               red = 65535;
            }

            int green = (color & '\uff00') >> 8;
            green *= tint;
            if(green > 65535) {
               green = 65535;
            }

            int blue = color & 255;
            blue *= tint;
            if(blue > 65535) {
               blue = 65535;
            }

            color = (red << 8 & 16711680) + (green & '\uff00') + (blue >> 8);
         }
      }

      if(factor != 1.0F) {
         int red = color >> 16 & 255;
         int green = color >> 8 & 255;
         int blue = color & 255;
         red = (int)((float)red * factor);
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         green = (int)((float)green * factor);
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         blue = (int)((float)blue * factor);
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         color = red << 16 | green << 8 | blue;
      }

      this.stream.method3959(vertex * 4);
      this.stream.method3960((byte)(color >> 16));
      this.stream.method3960((byte)(color >> 8));
      this.stream.method3960((byte)color);
   }

   /**
    * Same computation again. Worked with alpha 32, black grey and color 0x808080: the color keeps
    * weight 224, so each channel 128 becomes 128 * 224 / 256 = 112, giving 0x707070.
    */
   void writeBlendedVertexColor(int vertex, int color, int lightness, float factor) {
      if(this.textureId != -1) {
         StringDecoder definition = this.glContext.locTypeLoader.getDefinitionChecked(this.textureId, 1510405081);
         int alpha = definition.lastIndex & 255;
         if(alpha != 0 && definition.flags != 4) {
            int grey;
            if(lightness < 0) {
               grey = 0;
            } else if(lightness > 127) {
               grey = 16777215;
            } else {
               grey = lightness * 131586;
            }

            if(alpha == 256) {
               color = grey;
            } else {
               int srcWeight = alpha;
               int dstWeight = 256 - alpha;
               color = ((grey & 16711935) * srcWeight + (color & 16711935) * dstWeight & -16711936) + ((grey & '\uff00') * srcWeight + (color & '\uff00') * dstWeight & 16711680) >> 8;
            }
         }

         int tint = definition.skipCount & 255;
         if(tint != 0) {
            tint += 256;
            int red = (color & 16711680) >> 16;
            red *= tint;
            if(red > 65535) {
               red = 65535;
            }

            int green = (color & '\uff00') >> 8;
            green *= tint;
            if(green > 65535) {
               green = 65535;
            }

            int blue = color & 255;
            blue *= tint;
            if(blue > 65535) {
               blue = 65535;
            }

            color = (red << 8 & 16711680) + (green & '\uff00') + (blue >> 8);
         }
      }

      // The int cast truncates toward zero: 0.9 times 255 is 229.5, stored as 229.
      if(factor != 1.0F) {
         int red = color >> 16 & 255;
         int green = color >> 8 & 255;
         int blue = color & 255;
         red = (int)((float)red * factor);
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         green = (int)((float)green * factor);
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         blue = (int)((float)blue * factor);
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         color = red << 16 | green << 8 | blue;
      }

      // vertex must be below the count given to allocate, or the entry at vertex * 4 lies past the
      // reserved bytes.
      this.stream.method3959(vertex * 4);
      this.stream.method3960((byte)(color >> 16));
      this.stream.method3960((byte)(color >> 8));
      this.stream.method3960((byte)color);
   }

   /**
    * Same as finishColorBuffer; afterwards colorBufferSlot refers to the new buffer and this class
    * no longer holds any earlier slot.
    */
   void finishColorBufferB(int vertexCount) {
      this.stream.flush();
      IndexBufferSource handle = this.glContext.createBuffer(4, this.nativeBuffer, vertexCount * 4, false);
      if(handle instanceof NativeIndexBuffer) {
         this.nativeBuffer.method1722();
      }

      this.colorBufferSlot = new BufferSlot(handle, 5121, 4, 0);
      this.nativeBuffer = null;
      this.stream = null;
   }

   /**
    * Alpha-byte write as in resetVertexAlpha; vertex 2 uses offset 11.
    */
   void resetVertexAlphaC(int vertex) {
      this.stream.method3959(vertex * 4 + 3);
      this.stream.method3960(-1);
   }

   /**
    * Alpha-byte write as in resetVertexAlpha; vertex 7 uses offset 31.
    */
   void resetVertexAlphaD(int vertex) {
      this.stream.method3959(vertex * 4 + 3);
      this.stream.method3960(-1);
   }

   /**
    * Same selection, upload and draw as drawSelectedFaces; tiles must hold at least count entries,
    * each a valid index into both faceMasks and the frame's tileIndices.
    */
   void drawSelectedFacesB(int[] tiles, int count) {
      int indexCount = 0;
      PacketBuffer scratch = this.glContext.indexStream;
      scratch.offset = 0;
      int i;
      short[] indices;
      int tile;
      int mask;
      int face;
      if(this.glContext.fastIndexWrite) {
         for(i = 0; i < count; ++i) {
            tile = tiles[i];
            indices = this.frame.tileIndices[tile];
            mask = this.faceMasks[tile];
            if(mask != 0 && indices != null) {
               face = 0;
               int pos = 0;

               while(pos < indices.length) {
                  // pos moves by three per triangle whether or not that triangle is drawn, keeping
                  // face and pos in step.
                  if((mask & 1 << face++) != 0) {
                     scratch.writeShort(indices[pos++] & '\uffff', 1393990689);
                     ++indexCount;
                     scratch.writeShort(indices[pos++] & '\uffff', 1103788056);
                     ++indexCount;
                     scratch.writeShort(indices[pos++] & '\uffff', 1728387096);
                     ++indexCount;
                  } else {
                     pos += 3;
                  }
               }
            }
         }
      } else {
         for(i = 0; i < count; ++i) {
            tile = tiles[i];
            indices = this.frame.tileIndices[tile];
            mask = this.faceMasks[tile];
            if(mask != 0 && indices != null) {
               face = 0;
               int pos = 0;

               while(pos < indices.length) {
                  if((mask & 1 << face++) != 0) {
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-50);
                     ++indexCount;
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-80);
                     ++indexCount;
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-22);
                     ++indexCount;
                  } else {
                     pos += 3;
                  }
               }
            }
         }
      }

      // With indexCount 0 this block is skipped, so indexBuffer keeps its previous contents and
      // nothing is drawn.
      if(indexCount > 0) {
         this.indexBuffer.upload(5123, scratch.buffer, scratch.offset * -1227117707);
         this.glContext.bindBuffers(this.frame.vertexSlot, this.frame.normalSlot, this.colorBufferSlot, this.frame.texCoordSlot);
         this.glContext.setTextureFlags(this.textureId, (this.frame.renderFlags & 7) != 0, (this.frame.renderFlags & 8) != 0);
         if(this.glContext.texturesEnabled) {
            this.glContext.bindTexture(Integer.MAX_VALUE, this.tileTexture);
         }

         OpenGL.glMatrixMode(5890);
         OpenGL.glPushMatrix();
         OpenGL.glScalef(1.0F / this.scale, 1.0F / this.scale, 1.0F);
         OpenGL.glMatrixMode(5888);
         this.glContext.bindBuffers(this.frame.vertexSlot, this.frame.normalSlot, this.colorBufferSlot, this.frame.texCoordSlot);
         this.glContext.drawElements(this.indexBuffer, 4, 0, indexCount);
         OpenGL.glMatrixMode(5890);
         OpenGL.glPopMatrix();
         OpenGL.glMatrixMode(5888);
      }

   }

   /**
    * Same behaviour as drawSelectedFaces. Worked: with tiles {7, 7} and count 1 only the first
    * entry is read; with count 2 tile 7's selected triangles are emitted twice.
    */
   void drawSelectedFacesC(int[] tiles, int count) {
      int indexCount = 0;
      PacketBuffer scratch = this.glContext.indexStream;
      scratch.offset = 0;
      int i;
      short[] indices;
      int tile;
      int mask;
      int face;
      if(this.glContext.fastIndexWrite) {
         for(i = 0; i < count; ++i) {
            tile = tiles[i];
            indices = this.frame.tileIndices[tile];
            mask = this.faceMasks[tile];
            if(mask != 0 && indices != null) {
               face = 0;
               int pos = 0;

               while(pos < indices.length) {
                  if((mask & 1 << face++) != 0) {
                     scratch.writeShort(indices[pos++] & '\uffff', -1067006463);
                     ++indexCount;
                     scratch.writeShort(indices[pos++] & '\uffff', -1713088791);
                     ++indexCount;
                     scratch.writeShort(indices[pos++] & '\uffff', -451553869);
                     ++indexCount;
                  } else {
                     pos += 3;
                  }
               }
            }
         }
      } else {
         // This branch and the fastIndexWrite branch emit the same index values; only the writer
         // differs.
         for(i = 0; i < count; ++i) {
            tile = tiles[i];
            indices = this.frame.tileIndices[tile];
            mask = this.faceMasks[tile];
            if(mask != 0 && indices != null) {
               face = 0;
               int pos = 0;

               while(pos < indices.length) {
                  if((mask & 1 << face++) != 0) {
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-1);
                     ++indexCount;
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-48);
                     ++indexCount;
                     scratch.writeShortLE(indices[pos++] & '\uffff', (byte)-93);
                     ++indexCount;
                  } else {
                     pos += 3;
                  }
               }
            }
         }
      }

      if(indexCount > 0) {
         this.indexBuffer.upload(5123, scratch.buffer, scratch.offset * -1227117707);
         this.glContext.bindBuffers(this.frame.vertexSlot, this.frame.normalSlot, this.colorBufferSlot, this.frame.texCoordSlot);
         this.glContext.setTextureFlags(this.textureId, (this.frame.renderFlags & 7) != 0, (this.frame.renderFlags & 8) != 0);
         // bindTexture is called only while texturesEnabled is set; setTextureFlags runs either
         // way.
         if(this.glContext.texturesEnabled) {
            this.glContext.bindTexture(Integer.MAX_VALUE, this.tileTexture);
         }

         OpenGL.glMatrixMode(5890);
         OpenGL.glPushMatrix();
         OpenGL.glScalef(1.0F / this.scale, 1.0F / this.scale, 1.0F);
         OpenGL.glMatrixMode(5888);
         this.glContext.bindBuffers(this.frame.vertexSlot, this.frame.normalSlot, this.colorBufferSlot, this.frame.texCoordSlot);
         // Every triangle draws with the frame's vertex, normal and texture-coordinate slots and
         // this batch's color slot.
         this.glContext.drawElements(this.indexBuffer, 4, 0, indexCount);
         OpenGL.glMatrixMode(5890);
         OpenGL.glPopMatrix();
         OpenGL.glMatrixMode(5888);
      }

   }
}
