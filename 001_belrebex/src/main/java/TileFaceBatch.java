/*
 * Builds vertex colors and triangle index lists for one texture of a TerrainMesh, using the mesh's
 * RenderContext. Faces are chosen by setting bits in faceMask, which holds one int per tile, where
 * bit j selects the tile's j-th triangle. gatherVertexIndices then writes the chosen indices into
 * the context's scratch buffer. Colors go into native memory: a reserve method allocates count
 * four-byte entries, the write methods fill RGB and the alpha setters mark entries. An upload
 * method then copies the entries into a new GpuBuffer and frees the native block, so it must run
 * last.
 */
package unnamed;
import java.nio.ByteBuffer;

public class TileFaceBatch extends AbstractBuffer {

	int markedFaceCount = 0;
	/**
	 * Row-major per-tile mask; bit j refers to triangle j of that tile's list in
	 * model.tileTriangles.
	 */
	int[] faceMask;
	int vertexCount = 0;
	/**
	 * Smallest and largest vertex index written by the last gather; they stay 32767 and -32768
	 * when nothing was selected.
	 */
	int minVertex;
	RenderContext context;
	int maxVertex;
	TileTexture texture;
	TerrainMesh model;
	float brightness;
	int textureId;
	GpuBuffer gpuBuffer;
	/**
	 * Native address of the color block; it is no longer valid once an upload method frees it.
	 */
	long address;

	/**
	 * Sets the bit and increments markedFaceCount on every call, even when the bit was already
	 * set; flagFace and markFaceBitB do exactly the same.
	 */
	void markFaceBit(int x, int y, int bit) {
		faceMask[y * (model.width * -1741311603) + x] |= 1 << bit;
		markedFaceCount++;
	}

	/**
	 * Allocates count four-byte entries and zeroes only byte 3 of each, leaving the RGB bytes as
	 * allocateMemory returned them until written; reserveMemory, allocateVertexMemory and
	 * allocateColorBuffer are identical.
	 */
	void reserveBuffer(int count) {
		address = this.context.unsafe.allocateMemory(count * 4);
		// clear the alpha byte of every 4-byte color
		for (int offset = 3; offset < count * 4; offset += 4) {
			this.context.unsafe.putByte(address + offset, (byte) 0);
		}
	}

	/**
	 * Sets byte 3 of the entry to 0xff; setAlphaOpaque does the same.
	 */
	void markAlphaOpaque(int index) {
		this.context.unsafe.putByte(address + index * 4 + 3, (byte) -1);
	}

	void reserveMemory(int count) {
		address = this.context.unsafe.allocateMemory(count * 4);
		for (int offset = 3; offset < count * 4; offset += 4) {
			this.context.unsafe.putByte(address + offset, (byte) 0);
		}
	}

	void allocateVertexMemory(int count) {
		address = this.context.unsafe.allocateMemory(count * 4);
		for (int offset = 3; offset < count * 4; offset += 4) {
			this.context.unsafe.putByte(address + offset, (byte) 0);
		}
	}

	/**
	 * Blends toward a grey level, applies the texture's brightness boost, scales by tintAmount,
	 * then stores the RGB bytes of entry index without touching its alpha byte; writeShadedColor
	 * repeats this logic.
	 */
	void writeTintedColor(int index, int color, int tintColor, float tintAmount) {
		if (textureId != -1) {
			LocType textureType = this.context.typeProvider.getType(textureId, 1510405081);
			int alpha = textureType.blendAlpha & 0xff;
			if (alpha != 0 && textureType.effectType != 4) {
				// For example, tintColor 64 gives 64 * 131586 = 0x808080, the same level in all
				// three channels; values below 0 give black and values above 127 give white.
				int tintRgb;
				// 0..127 maps onto a grey level
				if (tintColor < 0)
					tintRgb = 0;
				else if (tintColor > 127)
					tintRgb = 16777215;
				else
					tintRgb = tintColor * 131586;
				if (alpha == 256)
					color = tintRgb;
				else {
					// Red and blue are blended together and green separately so the products never
					// overlap; because + binds tighter than >>, the whole sum is shifted right by
					// 8, leaving each channel as (tint*alpha + color*(256-alpha)) / 256.
					color = (((tintRgb & 0xff00ff) * alpha + (color & 0xff00ff) * (256 - alpha)) & ~0xff00ff)
							+ (((tintRgb & 0xff00) * alpha + (color & 0xff00) * (256 - alpha)) & 0xff0000) >> 8;
				}
			}
			// Each channel is multiplied by 256 + boost and clamped to 65535 before the 8-bit
			// shift, which caps it at 255; boost 64 with red 200 gives 200*320 = 64000, stored as
			// 250.
			int light = textureType.brightnessBoost & 0xff;
			if (light != 0) {
				light += 256;
				int r = ((color & 0xff0000) >> 16) * light;
				if (r > 65535)
					r = 65535;
				int g = ((color & 0xff00) >> 8) * light;
				if (g > 65535)
					g = 65535;
				int b = (color & 0xff) * light;
				if (b > 65535)
					b = 65535;
				color = (r << 8 & 0xff0000) + (g & 0xff00) + (b >> 8);
			}
		}
		// A factor of exactly 1.0 skips scaling; otherwise each channel is truncated and clamped
		// to 0..255, so 0.5 turns 0xFF8040 into 0x7F4020.
		if (tintAmount != 1.0F) {
			int r = color >> 16 & 0xff;
			int g = color >> 8 & 0xff;
			int b = color & 0xff;
			r = (int) (r * tintAmount);
			if (r < 0)
				r = 0;
			else if (r > 255)
				r = 255;
			g = (int) (g * tintAmount);
			if (g < 0)
				g = 0;
			else if (g > 255)
				g = 255;
			b = (int) (b * tintAmount);
			if (b < 0)
				b = 0;
			else if (b > 255)
				b = 255;
			color = r << 16 | g << 8 | b;
		}
		// byte order of the stored color depends on the context
		if (this.context.colorOrder == 0) {
			// colorOrder 0 stores red, green and blue in bytes 0 to 2; any other value stores
			// blue, green and red.
			this.context.unsafe.putByte(address + index * 4 + 0, (byte) (color >> 16));
			this.context.unsafe.putByte(address + index * 4 + 1, (byte) (color >> 8));
			this.context.unsafe.putByte(address + index * 4 + 2, (byte) color);
		} else {
			this.context.unsafe.putByte(address + index * 4 + 0, (byte) color);
			this.context.unsafe.putByte(address + index * 4 + 1, (byte) (color >> 8));
			this.context.unsafe.putByte(address + index * 4 + 2, (byte) (color >> 16));
		}

	}

	void flagFace(int x, int y, int bit) {
		faceMask[y * (model.width * -1741311603) + x] |= 1 << bit;
		markedFaceCount++;
	}

	/**
	 * Walks the tiles listed in the first count entries of vertices; each list holds three indices
	 * per triangle. For mask 0b101 and a nine-entry list, triangles 0 and 2 are written and
	 * vertexCount rises by 6. Tiles with a zero mask or a null list are skipped.
	 */
	void gatherVertexIndices(int[] vertices, int count) {
		vertexCount = 0;
		minVertex = 32767;
		maxVertex = -32768;
		// Indices are appended with relative putShort at the buffer's current position; this
		// method neither rewinds nor clears it.
		ByteBuffer buffer = this.context.scratchBuffer;
		for (int index = 0; index < count; index++) {
			int i = vertices[index];
			short[] triangles = model.tileTriangles[i];
			int n = faceMask[i];
			if (n != 0 && triangles != null) {
				int j = 0;
				int insertCount = 0;
				while (insertCount < triangles.length) {
					if ((n & 1 << j++) == 0)
						insertCount += 3;
					else {
						for (int corner = 0; corner < 3; corner++) {
							// The & 0xffff reads the stored short as unsigned, so the min and max
							// tracking spans 0..65535.
							int k = triangles[insertCount++] & 0xffff;
							if (k > maxVertex)
								maxVertex = k;
							if (k < minVertex)
								minVertex = k;
							buffer.putShort((short) k);
						}
						vertexCount += 3;
					}
				}
			}
		}
	}

	void allocateColorBuffer(int count) {
		address = this.context.unsafe.allocateMemory(count * 4);
		for (int offset = 3; offset < count * 4; offset += 4) {
			this.context.unsafe.putByte(address + offset, (byte) 0);
		}
	}

	void setAlphaOpaque(int index) {
		this.context.unsafe.putByte(address + index * 4 + 3, (byte) -1);
	}

	/**
	 * Takes the context from the model and sizes faceMask from the model's width times its length;
	 * the brightness field is stored here, but writeShadedColor uses its own parameter.
	 */
	TileFaceBatch(TerrainMesh model, int textureId, int brightness, TileTexture texture) {
		minVertex = 0;
		maxVertex = 0;
		this.model = model;
		this.context = this.model.context;
		this.textureId = textureId;
		this.brightness = brightness;
		this.texture = texture;
		this.faceMask = new int[this.model.width * -1741311603
				* (this.model.length * 1575767533)];
	}

	void markFaceBitB(int x, int y, int bit) {
		faceMask[y * (model.width * -1741311603) + x] |= 1 << bit;
		markedFaceCount++;
	}

	/**
	 * Copies count*4 bytes from the native block into a new GpuBuffer and then frees the block, so
	 * every color and alpha write must come first; freeBuffer, pushBuffer, flushBuffer and
	 * syncBuffer are identical.
	 */
	void uploadBuffer(int count) {
		gpuBuffer = this.context.createBuffer(false);
		gpuBuffer.allocate(count * 4, 4);
		gpuBuffer.upload(0, count * 4, address);
		this.context.unsafe.freeMemory(address);
	}

	/**
	 * Here brightness is the parameter, which shadows the field of the same name.
	 */
	void writeShadedColor(int index, int color, int shade, float brightness) {
		if (textureId != -1) {
			LocType textureType = this.context.typeProvider.getType(textureId, 1510405081);
			int alpha = textureType.blendAlpha & 0xff;
			if (alpha != 0 && textureType.effectType != 4) {
				int tintRgb;
				if (shade < 0)
					tintRgb = 0;
				else if (shade > 127)
					tintRgb = 16777215;
				else
					tintRgb = shade * 131586;
				if (alpha == 256)
					color = tintRgb;
				else {
					color = (((tintRgb & 0xff00ff) * alpha + (color & 0xff00ff) * (256 - alpha)) & ~0xff00ff)
							+ (((tintRgb & 0xff00) * alpha + (color & 0xff00) * (256 - alpha)) & 0xff0000) >> 8;
				}
			}
			int light = textureType.brightnessBoost & 0xff;
			if (light != 0) {
				light += 256;
				int r = ((color & 0xff0000) >> 16) * light;
				if (r > 65535)
					r = 65535;
				int g = ((color & 0xff00) >> 8) * light;
				if (g > 65535)
					g = 65535;
				int b = (color & 0xff) * light;
				if (b > 65535)
					b = 65535;
				color = (r << 8 & 0xff0000) + (g & 0xff00) + (b >> 8);
			}
		}
		if (brightness != 1.0F) {
			int r = color >> 16 & 0xff;
			int g = color >> 8 & 0xff;
			int b = color & 0xff;
			r = (int) (r * brightness);
			if (r < 0)
				r = 0;
			else if (r > 255)
				r = 255;
			g = (int) (g * brightness);
			if (g < 0)
				g = 0;
			else if (g > 255)
				g = 255;
			b = (int) (b * brightness);
			if (b < 0)
				b = 0;
			else if (b > 255)
				b = 255;
			color = r << 16 | g << 8 | b;
		}
		if (this.context.colorOrder == 0) {
			this.context.unsafe.putByte(address + index * 4 + 0, (byte) (color >> 16));
			this.context.unsafe.putByte(address + index * 4 + 1, (byte) (color >> 8));
			this.context.unsafe.putByte(address + index * 4 + 2, (byte) color);
		} else {
			this.context.unsafe.putByte(address + index * 4 + 0, (byte) color);
			this.context.unsafe.putByte(address + index * 4 + 1, (byte) (color >> 8));
			this.context.unsafe.putByte(address + index * 4 + 2, (byte) (color >> 16));
		}

	}

	void freeBuffer(int count) {
		gpuBuffer = this.context.createBuffer(false);
		gpuBuffer.allocate(count * 4, 4);
		gpuBuffer.upload(0, count * 4, address);
		this.context.unsafe.freeMemory(address);
	}

	/**
	 * Performs the same walk and writes as gatherVertexIndices.
	 */
	void collectTriangleVertices(int[] vertices, int count) {
		vertexCount = 0;
		minVertex = 32767;
		maxVertex = -32768;
		ByteBuffer buffer = this.context.scratchBuffer;
		for (int index = 0; index < count; index++) {
			int i = vertices[index];
			short[] triangles = model.tileTriangles[i];
			int n = faceMask[i];
			if (n != 0 && triangles != null) {
				int j = 0;
				int insertCount = 0;
				while (insertCount < triangles.length) {
					if ((n & 1 << j++) == 0)
						insertCount += 3;
					else {
						for (int corner = 0; corner < 3; corner++) {
							int k = triangles[insertCount++] & 0xffff;
							if (k > maxVertex)
								maxVertex = k;
							if (k < minVertex)
								minVertex = k;
							buffer.putShort((short) k);
						}
						vertexCount += 3;
					}
				}
			}
		}
	}

	void pushBuffer(int count) {
		gpuBuffer = this.context.createBuffer(false);
		gpuBuffer.allocate(count * 4, 4);
		gpuBuffer.upload(0, count * 4, address);
		this.context.unsafe.freeMemory(address);
	}

	void flushBuffer(int count) {
		gpuBuffer = this.context.createBuffer(false);
		gpuBuffer.allocate(count * 4, 4);
		gpuBuffer.upload(0, count * 4, address);
		this.context.unsafe.freeMemory(address);
	}

	void syncBuffer(int count) {
		gpuBuffer = this.context.createBuffer(false);
		gpuBuffer.allocate(count * 4, 4);
		gpuBuffer.upload(0, count * 4, address);
		this.context.unsafe.freeMemory(address);
	}

}
