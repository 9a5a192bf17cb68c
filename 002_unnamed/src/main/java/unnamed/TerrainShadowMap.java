/*
 * Turns a 128×128 block of a shared byte mask into a shadow texture and draws a fixed set of
 * terrain indices with it. The constructor gathers the index arrays of a square of tiles into one
 * index buffer and records the smallest and largest index. Each draw method follows the same
 * steps: rebuild the texture if needed, bind the buffer, then write the texture, index range and
 * start/count into the camera before activating it. The texture is built on the first draw with a
 * positive count. The mask block is hashed so that an unchanged mask is not uploaded again.
 */
package unnamed;

import java.nio.ByteBuffer;

public class TerrainShadowMap {

	final ShadowMask source;
	int[] colorBuffer;
	final Platform renderer;
	Texture texture;
	final int baseOffset;
	final int row;
	IndexBuffer vertexBuffer;
	/**
	 * Hash of the mask block from the last fill. The null-texture check next to it makes the first
	 * rebuild upload even if the hash happens to equal -1.
	 */
	int lastHash = -1;
	int minY;
	/**
	 * Total indices gathered by the constructor divided by three, truncated; e.g. 12 indices give
	 * 4. It is zero when no tile had indices.
	 */
	final int vertexCount;
	static final int size = 128;
	static final int lodMask = 7;
	int maxY;
	/**
	 * Starts true so the first draw builds the texture. rebuildTexture clears it, and later draws
	 * skip the rebuild until it is set again.
	 */
	boolean dirty = true;
	byte[] alphaBuffer;

	/**
	 * Hands the constructor's buffer and full count to drawRange, starting at zero; drawVisible
	 * and drawBase do the same.
	 */
	void drawAll(CameraBase camera) {
		this.drawRange(camera, this.vertexBuffer, 0, this.vertexCount);
	}

	void drawVisible(CameraBase camera) {
		this.drawRange(camera, this.vertexBuffer, 0, this.vertexCount);
	}

	/**
	 * Does nothing when count is zero or less, so a map whose constructor found no indices never
	 * binds its null buffer. viewWidth gets the smallest index and viewHeight the span; e.g.
	 * indices 40..59 give 40 and 20.
	 */
	void drawRange(CameraBase camera, IndexBuffer vertexBuffer, int start, int count) {
		if (count > 0) {
			this.rebuildTexture();
			this.renderer.bindIndexBuffer(vertexBuffer);
			camera.shader = this.texture;
			camera.viewWidth = this.minY;
			camera.viewHeight = this.maxY - this.minY + 1;
			camera.offsetX = start;
			camera.offsetY = count;
			camera.setActive(false);
		}

	}


	/**
	 * Runs the same steps as drawRange, using the buffer and range the caller supplies.
	 */
	void drawSection(CameraBase camera, IndexBuffer vertexBuffer, int start, int count) {
		if (count > 0) {
			this.rebuildTexture();
			this.renderer.bindIndexBuffer(vertexBuffer);
			camera.shader = this.texture;
			camera.viewWidth = this.minY;
			camera.viewHeight = this.maxY - this.minY + 1;
			camera.offsetX = start;
			camera.offsetY = count;
			camera.setActive(false);
		}

	}

	void rebuildTexture() {
		if (this.dirty) {
			this.dirty = false;
			byte[] data = this.source.mask;
			int hash = 0;
			int baseOffset = this.source.stride;
			// Start of the block inside the mask: baseOffset cells in, plus row whole rows of
			// stride cells. The local baseOffset in this method holds the stride, not the field.
			int rowStart = this.baseOffset + this.row * this.source.stride;

			int alpha;
			int x;
			int y;
			// hash the occupied cells so the texture is only rebuilt when the mask changed
			for (y = -size; y < 0; ++y) {
				// Multiplies the running hash by 255 before adding this row's count of non-zero
				// cells, so a row's position affects the result. E.g. a hash of 1 followed by a
				// row with 3 set cells gives 258.
				hash = (hash << 8) - hash;

				for (x = -size; x < 0; ++x) {
					if (data[rowStart++] != 0) {
						++hash;
					}
				}

				// Skips the rest of the mask row and lands on the same column one row down.
				rowStart += baseOffset - size;
			}

			if (this.texture == null || this.lastHash != hash) {
				this.lastHash = hash;
				alpha = 0;
				// Rewinds to the block start for the fill pass.
				rowStart = this.baseOffset + this.row * baseOffset;
				// Uses one byte per texel when the platform accepts that format. Otherwise it
				// falls back to packed ints, with the value in the top byte.
				if (this.renderer.supportsFormat(RenderTarget.shapeFour, BufferUsage.pointTwo)) {
					if (this.alphaBuffer == null) {
						this.alphaBuffer = new byte[16384];
					}

					byte[] output = this.alphaBuffer;

					for (y = -size; y < 0; ++y) {
						for (x = -size; x < 0; ++x) {
							// Occupied cells get 68, and empty cells get 17 for each occupied
							// neighbour out of four, giving 0 to 68. The neighbour reads reach one
							// cell past each edge of the block, so the mask must have a one-cell
							// margin around it.
							if (data[rowStart] != 0) {
								output[alpha++] = 68;
							} else {
								// empty cells are shaded by their occupied neighbours
								int neighbors = 0;
								if (data[rowStart - 1] != 0) {
									++neighbors;
								}

								if (data[rowStart + 1] != 0) {
									++neighbors;
								}

								if (data[rowStart - baseOffset] != 0) {
									++neighbors;
								}

								if (data[rowStart + baseOffset] != 0) {
									++neighbors;
								}

								output[alpha++] = (byte) (17 * neighbors);
							}

							++rowStart;
						}

						rowStart += this.source.stride - size;
					}

					// The texture is created once at full size with filtering off. Later rebuilds
					// reuse it and upload over the whole 128×128 area.
					if (this.texture == null) {
						this.texture = this.renderer.createTexture(RenderTarget.shapeFour, size, size, false, this.alphaBuffer);
						this.texture.setFilter(false, false);
					} else {
						this.texture.uploadBytes(0, 0, size, size, this.alphaBuffer, RenderTarget.shapeFour, 0, size);
					}
				} else {
					if (this.colorBuffer == null) {
						this.colorBuffer = new int[16384];
					}

					int[] pixels = this.colorBuffer;

					for (y = -size; y < 0; ++y) {
						for (x = -size; x < 0; ++x) {
							if (data[rowStart] != 0) {
								pixels[alpha++] = 1140850688;
							} else {
								int count = 0;
								if (data[rowStart - 1] != 0) {
									++count;
								}

								if (data[rowStart + 1] != 0) {
									++count;
								}

								if (data[rowStart - baseOffset] != 0) {
									++count;
								}

								if (data[rowStart + baseOffset] != 0) {
									++count;
								}

								// The multiply binds before the shift, so two neighbours give 34
								// in the top byte and zero in the other bytes.
								pixels[alpha++] = 17 * count << 24;
							}

							++rowStart;
						}

						rowStart += this.source.stride - size;
					}

					if (this.texture == null) {
						this.texture = this.renderer.createPixelTexture(size, size, false, this.colorBuffer);
						this.texture.setFilter(false, false);
					} else {
						this.texture.uploadPixels(0, 0, size, size, this.colorBuffer, 0, size);
					}
				}

			}
		}
	}

	TerrainShadowMap(Platform renderer, ShadowMask source, TerrainData variableTerrainData, int colOffset, int lod, int mapSizeLog2, int baseOffset, int sceneSizeLog2) {
		this.renderer = renderer;
		this.source = source;
		this.baseOffset = baseOffset;
		this.row = sceneSizeLog2;
		// The tile square here is 2^mapSizeLog2 tiles on a side, independent of the 128-cell
		// texture. It starts at column colOffset·size and row lod·size.
		int size = 1 << mapSizeLog2;
		int vertexCount = 0;
		int colStart = colOffset << mapSizeLog2;
		int rowStart = lod << mapSizeLog2;

		// The first pass only counts indices, so the index buffer can be allocated at its exact
		// size before the second pass fills it.
		for (int row = 0; row < size; ++row) {
			int index = colStart + (rowStart + row) * (variableTerrainData.width * -1741311603);

			for (int col = 0; col < size; ++col) {
				short[] indices = variableTerrainData.tileIndices[index++];
				if (indices != null) {
					vertexCount += indices.length;
				}
			}
		}

		if (vertexCount > 0) {
			this.maxY = Integer.MIN_VALUE;
			this.minY = Integer.MAX_VALUE;
			this.vertexBuffer = this.renderer.createIndexBuffer(false);
			this.vertexBuffer.allocate(vertexCount);
			// Shared scratch buffer from the platform. It is cleared here and must hold two bytes
			// for each counted index.
			ByteBuffer buffer = this.renderer.scratchBuffer;
			buffer.clear();

			for (int row = 0; row < size; ++row) {
				int index = colStart + (rowStart + row) * (variableTerrainData.width * -1741311603);

				for (int i = 0; i < size; ++i) {
					short[] indices = variableTerrainData.tileIndices[index++];
					if (indices != null) {
						for (int j = 0; j < indices.length; ++j) {
							// Masking reads the short as unsigned, so a stored -1 becomes 65535
							// for both the range tracking and the upload.
							int idx = indices[j] & '\uffff';
							if (idx < this.minY) {
								this.minY = idx;
							}

							if (idx > this.maxY) {
								this.maxY = idx;
							}

							buffer.putShort((short) idx);
						}
					}
				}
			}

			// Uploads only the bytes actually written, taken from the buffer position.
			this.vertexBuffer.upload(0, buffer.position(), this.renderer.indexFormat);
			this.vertexCount = vertexCount / 3;
		} else {
			this.texture = null;
			this.vertexCount = 0;
		}

	}

	/**
	 * Same steps as drawRange with the caller's buffer and range, as are drawSection and
	 * drawSegment.
	 */
	void drawPart(CameraBase camera, IndexBuffer vertexBuffer, int start, int count) {
		if (count > 0) {
			this.rebuildTexture();
			this.renderer.bindIndexBuffer(vertexBuffer);
			camera.shader = this.texture;
			camera.viewWidth = this.minY;
			camera.viewHeight = this.maxY - this.minY + 1;
			camera.offsetX = start;
			camera.offsetY = count;
			camera.setActive(false);
		}

	}

	void drawBase(CameraBase camera) {
		this.drawRange(camera, this.vertexBuffer, 0, this.vertexCount);
	}

	void drawSegment(CameraBase camera, IndexBuffer vertexBuffer, int start, int count) {
		if (count > 0) {
			this.rebuildTexture();
			this.renderer.bindIndexBuffer(vertexBuffer);
			camera.shader = this.texture;
			camera.viewWidth = this.minY;
			camera.viewHeight = this.maxY - this.minY + 1;
			camera.offsetX = start;
			camera.offsetY = count;
			camera.setActive(false);
		}

	}
}
