/*
 * Fills 4-byte-per-pixel native memory for one texture and hands it to the renderer, and
 * separately collects vertex indices for the masked triangles of a TerrainMesh. Pixel work runs in
 * a fixed order: an allocate method reserves the memory with byte 3 of each pixel cleared,
 * writeShadedPixel or writePixel fill bytes 0-2, fillOpaqueAlpha sets byte 3, and a release method
 * uploads the memory into a new renderer buffer and frees it. Mask bits are set per grid cell, one
 * bit per triangle. buildIndexBuffer turns the marked triangles of the listed cells into shorts in
 * the renderer's shared indexData, tracking the count and the vertex range.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Builds per-texture pixel data in native memory, plus an index list of the masked triangles of a
 * TerrainMesh.
 */
public class TextureBuffer extends AbstractBuffer {

	/**
	 * Its tileIndices and grid size drive both the mask and the index work.
	 */
	final TerrainMesh model;
	final int textureId;
	final float brightness;
	final Platform renderer;
	/**
	 * Set by the last allocate call; after a release method runs it still holds the freed address,
	 * so it must not be written through until reallocated.
	 */
	long memoryAddress;
	/**
	 * Renderer buffer created by the most recent release call.
	 */
	Controller2 buffer;
	Utf8Writer context;
	/**
	 * Counts mask-bit calls, including calls that set a bit already set.
	 */
	int setCount = 0;
	/**
	 * One int per grid cell, indexed y × width + x; each bit marks one triangle of that cell.
	 */
	int[] maskBits;
	/**
	 * Results of the last index build: the number of indices written, and the lowest and highest
	 * vertex seen.
	 */
	int vertexCount = 0;
	int minVertex = 0;
	int maxVertex = 0;

	/**
	 * Sizes maskBits from the mesh's stored width and height, each decoded through its multiplier;
	 * renderer comes from the mesh's context.
	 */
	TextureBuffer(TerrainMesh model, int textureId, int brightness, Utf8Writer context) {
		this.model = model;
		renderer = this.model.context;
		this.textureId = textureId;
		this.brightness = brightness;
		this.context = context;
		maskBits = new int[this.model.width * -1741311603 * (this.model.height * 1575767533)];
	}

	/**
	 * Java masks shift counts to 5 bits, so bitIndex 32 sets bit 0. x is not checked against the
	 * width, so an x past the row end lands in the next row.
	 */
	void setMaskBit(int x, int y, int bitIndex) {
		maskBits[y * (model.width * -1741311603) + x] |= 1 << bitIndex;
		setCount++;
	}

	// Allocates 4 bytes per pixel and clears every alpha byte
	void allocateOpaqueBuffer(int size) {
		// size × 4 is int arithmetic, so very large sizes overflow before the call.
		memoryAddress = renderer.unsafe.allocateMemory(size * 4);
		// Only byte 3 of each pixel is cleared; bytes 0-2 keep whatever allocateMemory returned
		// until a pixel write fills them.
		for (int i = 3; i < size * 4; i += 4) {
			renderer.unsafe.putByte(memoryAddress + i, (byte) 0);
		}

	}

	void fillOpaqueAlpha(int index) {
		// (byte) -1 is 0xFF, the full alpha value.
		renderer.unsafe.putByte(memoryAddress + index * 4 + 3, (byte) -1);
	}

	/**
	 * Same as setMaskBit.
	 */
	void markMaskBit(int x, int y, int bitIndex) {
		maskBits[y * (model.width * -1741311603) + x] |= 1 << bitIndex;
		setCount++;
	}

	/**
	 * Builds the colour in three optional stages: a blend toward a grey chosen by brightness, a
	 * per-texture gain, then a float scale. Only the first two stages need the texture definition.
	 */
	void writeShadedPixel(int index, int color, int brightness, float extraBright) {
		if (textureId != -1) {
			StringDecoder info = renderer.textures.getDefinitionChecked(textureId, 1510405081);
			int alpha = info.lastIndex & 255;
			if (alpha != 0 && info.flags != 4) {
				int base;
				// brightness is clamped: below 0 gives black, above 127 gives white 0xFFFFFF, and
				// otherwise × 131586 (0x020202) gives an equal-channel grey, e.g. 127 → 0xFEFEFE.
				if (brightness < 0) {
					base = 0;
				} else if (brightness > 127) {
					base = 16777215;
				} else {
					base = brightness * 131586;
				}

				if (alpha == 256) {
					color = base;
				} else {
					int invAlpha = 256 - alpha;
					// Red and blue blend together in the 0xFF00FF lanes and green blends alone,
					// and the >> 8 applies to the whole sum. For alpha 128, base 0xFEFEFE and
					// color 0 the result is 0x7F7F7F.
					color = ((base & 0xff00ff) * alpha + (color & 0xff00ff) * invAlpha & ~0xff00ff)
							+ ((base & 0xff00) * alpha + (color & 0xff00) * invAlpha & 16711680) >> 8;
				}
			}

			// A non-zero gain g scales each channel by (g + 256) / 256, capped at 255. With g =
			// 64, a channel of 200 gives 200 × 320 = 64000, >> 8 → 250, while 255 × 320 = 81600 is
			// capped at 65535 → 255.
			int multiplier = info.skipCount & 255;
			if (multiplier != 0) {
				multiplier += 256;
				int r = ((color & 16711680) >> 16) * multiplier;
				if (r > 65535) {
					r = 65535;
				}

				int g = ((color & '\uff00') >> 8) * multiplier;
				if (g > 65535) {
					g = 65535;
				}

				int b = (color & 255) * multiplier;
				if (b > 65535) {
					b = 65535;
				}

				color = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
			}
		}

		// Scales each channel by extraBright and clamps it to 0-255; a factor of exactly 1 skips
		// the step, and a negative factor gives 0. Bits above 24 are dropped when the colour is
		// rebuilt.
		if (extraBright != 1.0F) {
			int r = color >> 16 & 255;
			int g = color >> 8 & 255;
			int b = color & 255;
			r = (int) (r * extraBright);
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}

			g = (int) (g * extraBright);
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}

			b = (int) (b * extraBright);
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}

			color = r << 16 | g << 8 | b;
		}

		// Channel order depends on the renderer's pixel layout
		if (renderer.colorOrder == 0) {
			renderer.unsafe.putByte(memoryAddress + index * 4 + 0, (byte) (color >> 16));
			renderer.unsafe.putByte(memoryAddress + index * 4 + 1, (byte) (color >> 8));
			renderer.unsafe.putByte(memoryAddress + index * 4 + 2, (byte) color);
		} else {
			// Blue goes to byte 0 and red to byte 2. Byte 3 is never written here, so alpha stays
			// as the allocate call or fillOpaqueAlpha left it.
			renderer.unsafe.putByte(memoryAddress + index * 4 + 0, (byte) color);
			renderer.unsafe.putByte(memoryAddress + index * 4 + 1, (byte) (color >> 8));
			renderer.unsafe.putByte(memoryAddress + index * 4 + 2, (byte) (color >> 16));
		}

	}

	// Uploads the native pixel memory into a renderer buffer and frees it
	void releaseBuffer(int pixelCount) {
		// The upload reads from memoryAddress, so it must come before freeMemory. pixelCount
		// should match the size given to the allocate call, or the upload reads past or short of
		// the block.
		buffer = renderer.createBuffer(false);
		buffer.canInteract(pixelCount * 4, 4);
		buffer.upload(0, pixelCount * 4, memoryAddress);
		renderer.unsafe.freeMemory(memoryAddress);
	}

	/**
	 * Writes at indexData's current position without resetting it. minVertex and maxVertex start
	 * at 32767 and -32768 so the first vertex replaces both; if no triangle is marked they stay
	 * there and vertexCount is 0.
	 */
	void buildIndexBuffer(int[] indices, int count) {
		vertexCount = 0;
		minVertex = '\u7fff';
		maxVertex = -32768;
		ByteBuffer buf = renderer.indexData;

		for (int fi = 0; fi < count; ++fi) {
			// Each listed cell picks both its mask word and its tileIndices entry; cells with no
			// bits set or no index array are skipped.
			int face = indices[fi];
			short[] faceIndices = model.tileIndices[face];
			int mask = maskBits[face];
			if (mask != 0 && faceIndices != null) {
				int point = 0;
				int faceIdx = 0;

				// One mask bit per triangle of three indices
				while (faceIdx < faceIndices.length) {
					// Triangle k is kept when bit k is set: with mask 0b101 and nine indices,
					// triangles 0 and 2 are written and vertexCount grows by 6. From triangle 32
					// on, the shift count wraps and bits are reused.
					if ((mask & 1 << point++) != 0) {
						for (int s = 0; s < 3; ++s) {
							// & 0xFFFF reads the short as unsigned, so recorded vertices range
							// 0-65535 even though the bounds start at short limits.
							int vertex = faceIndices[faceIdx++] & '\uffff';
							if (vertex > maxVertex) {
								maxVertex = vertex;
							}

							if (vertex < minVertex) {
								minVertex = vertex;
							}

							buf.putShort((short) vertex);
						}

						vertexCount += 3;
					} else {
						faceIdx += 3;
					}
				}
			}
		}

	}
	
	/**
	 * Same as allocateOpaqueBuffer.
	 */
	void allocateBufferA(int size) {
		memoryAddress = renderer.unsafe.allocateMemory(size * 4);
		for (int i = 3; i < size * 4; i += 4) {
			renderer.unsafe.putByte(memoryAddress + i, (byte) 0);
		}

	}

	/**
	 * Same as fillOpaqueAlpha.
	 */
	void fillOpaqueAlphaAt(int index) {
		renderer.unsafe.putByte(memoryAddress + index * 4 + 3, (byte) -1);
	}

	/**
	 * Same as setMaskBit.
	 */
	void setMaskBitAlt(int x, int y, int bitIndex) {
		maskBits[y * (model.width * -1741311603) + x] |= 1 << bitIndex;
		setCount++;
	}

	/**
	 * Same as buildIndexBuffer, including the shared indexData position.
	 */
	void buildIndexBufferAlt(int[] indices, int count) {
		vertexCount = 0;
		minVertex = '\u7fff';
		maxVertex = -32768;
		ByteBuffer buf = renderer.indexData;

		for (int fi = 0; fi < count; ++fi) {
			int face = indices[fi];
			short[] faceIndices = model.tileIndices[face];
			int mask = maskBits[face];
			if (mask != 0 && faceIndices != null) {
				int point = 0;
				int faceIdx = 0;

				while (faceIdx < faceIndices.length) {
					if ((mask & 1 << point++) != 0) {
						for (int s = 0; s < 3; ++s) {
							int vertex = faceIndices[faceIdx++] & '\uffff';
							if (vertex > maxVertex) {
								maxVertex = vertex;
							}

							if (vertex < minVertex) {
								minVertex = vertex;
							}

							buf.putShort((short) vertex);
						}

						vertexCount += 3;
					} else {
						faceIdx += 3;
					}
				}
			}
		}
	}

	/**
	 * Same as writeShadedPixel.
	 */
	void writePixel(int index, int color, int brightness, float extraBright) {
		if (textureId != -1) {
			StringDecoder info = renderer.textures.getDefinitionChecked(textureId, 1510405081);
			int alpha = info.lastIndex & 255;
			if (alpha != 0 && info.flags != 4) {
				int base;
				if (brightness < 0) {
					base = 0;
				} else if (brightness > 127) {
					base = 16777215;
				} else {
					base = brightness * 131586;
				}

				if (alpha == 256) {
					color = base;
				} else {
					int invAlpha = 256 - alpha;
					color = ((base & 0xff00ff) * alpha + (color & 0xff00ff) * invAlpha & ~0xff00ff)
							+ ((base & 0xff00) * alpha + (color & 0xff00) * invAlpha & 16711680) >> 8;
				}
			}

			int multiplier = info.skipCount & 255;
			if (multiplier != 0) {
				multiplier += 256;
				int r = ((color & 16711680) >> 16) * multiplier;
				if (r > 65535) {
					r = 65535;
				}

				int g = ((color & '\uff00') >> 8) * multiplier;
				if (g > 65535) {
					g = 65535;
				}

				int b = (color & 255) * multiplier;
				if (b > 65535) {
					b = 65535;
				}

				color = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
			}
		}

		if (extraBright != 1.0F) {
			int r = color >> 16 & 255;
			int g = color >> 8 & 255;
			int b = color & 255;
			r = (int) (r * extraBright);
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}

			g = (int) (g * extraBright);
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}

			b = (int) (b * extraBright);
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}

			color = r << 16 | g << 8 | b;
		}

		if (renderer.colorOrder == 0) {
			renderer.unsafe.putByte(memoryAddress + index * 4 + 0, (byte) (color >> 16));
			renderer.unsafe.putByte(memoryAddress + index * 4 + 1, (byte) (color >> 8));
			renderer.unsafe.putByte(memoryAddress + index * 4 + 2, (byte) color);
		} else {
			renderer.unsafe.putByte(memoryAddress + index * 4 + 0, (byte) color);
			renderer.unsafe.putByte(memoryAddress + index * 4 + 1, (byte) (color >> 8));
			renderer.unsafe.putByte(memoryAddress + index * 4 + 2, (byte) (color >> 16));
		}
	}

	/**
	 * Same as releaseBuffer.
	 */
	void releaseBufferA(int pixelCount) {
		buffer = renderer.createBuffer(false);
		buffer.canInteract(pixelCount * 4, 4);
		buffer.upload(0, pixelCount * 4, memoryAddress);
		renderer.unsafe.freeMemory(memoryAddress);
	}

	/**
	 * Same as allocateOpaqueBuffer.
	 */
	void allocateBufferB(int size) {
		memoryAddress = renderer.unsafe.allocateMemory(size * 4);
		for (int i = 3; i < size * 4; i += 4) {
			renderer.unsafe.putByte(memoryAddress + i, (byte) 0);
		}

	}

	/**
	 * Same as releaseBuffer.
	 */
	void releaseBufferB(int pixelCount) {
		buffer = renderer.createBuffer(false);
		buffer.canInteract(pixelCount * 4, 4);
		buffer.upload(0, pixelCount * 4, memoryAddress);
		renderer.unsafe.freeMemory(memoryAddress);
	}

	/**
	 * Same as releaseBuffer.
	 */
	void releaseBufferC(int pixelCount) {
		buffer = renderer.createBuffer(false);
		buffer.canInteract(pixelCount * 4, 4);
		buffer.upload(0, pixelCount * 4, memoryAddress);
		renderer.unsafe.freeMemory(memoryAddress);
	}

	/**
	 * Same as allocateOpaqueBuffer.
	 */
	void allocateAlphaBuffer(int size) {
		memoryAddress = renderer.unsafe.allocateMemory(size * 4);
		for (int i = 3; i < size * 4; i += 4) {
			renderer.unsafe.putByte(memoryAddress + i, (byte) 0);
		}

	}

	/**
	 * Same as releaseBuffer.
	 */
	void releaseBufferD(int pixelCount) {
		buffer = renderer.createBuffer(false);
		buffer.canInteract(pixelCount * 4, 4);
		buffer.upload(0, pixelCount * 4, memoryAddress);
		renderer.unsafe.freeMemory(memoryAddress);
	}
}
