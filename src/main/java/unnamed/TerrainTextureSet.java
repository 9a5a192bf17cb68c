/*
 * Builds sixteen 128×128 terrain texture layers on a platform. They become sixteen 2D textures per
 * set, or single volume textures when the platform supports that format. The pixel data is
 * generated once into static caches shared by all instances, and each constructor slices or
 * converts it. A normal map can be built later from seeded noise heights, only with volume-texture
 * support, and is kept once built.
 */
package unnamed;

public class TerrainTextureSet {

	public static final int layerCount = 16;
	static final int tileSize = 128;
	/**
	 * Sixteen 2D textures sliced from the noiseTexture data, built only when volume mode is off;
	 * textures is built the same way from sourceTexture.
	 */
	Texture[] lowLayers = null;
	public boolean useGpu;
	static final int gridSize = 128;
	public AudioSink normalMap;
	/**
	 * Single volume texture made from the noiseTexture data, built only when useGpu is true;
	 * gpuNormal pairs with sourceTexture the same way.
	 */
	AudioSink gpuTiles = null;
	public Texture[] textures = null;
	public AudioSink gpuNormal = null;
	Platform owner;
	/**
	 * Static data caches created on first need and kept for the life of the class; each holds what
	 * SceneRenderer.wrapBytes returned.
	 */
	static Object noiseTexture = null;
	static Object sourceTexture = null;
	static Object heightNoise = null;


	public boolean hasTextures() {
		// Checks only gpuTiles or lowLayers, so a set built without format support reports false.
		// isLoaded and isReady return the same answer.
		return this.useGpu ? this.gpuTiles != null : this.lowLayers != null;
	}

	static void ensureBaseCaches() {
		if (TerrainTextureSet.noiseTexture == null) {
			// Each cache is generated only while null, so the first caller pays the cost and later
			// instances reuse it. The other three ensure methods behave identically.
			TerrainTextureSet.noiseTexture = SceneRenderer.wrapBytes(new PixelBufferShadow().allocateBuffer(gridSize, gridSize, layerCount), false);
		}

		if (TerrainTextureSet.sourceTexture == null) {
			TerrainTextureSet.sourceTexture = SceneRenderer.wrapBytes(new PixelBufferLight().createBuffer(gridSize, gridSize, layerCount), false);
		}

	}

	TerrainTextureSet(Platform owner) {
		this.normalMap = null;
		this.owner = owner;
		this.useGpu = this.owner.supportsVolumeTextures;
		// Volume mode needs both general volume support and this format; otherwise the set falls
		// back to 2D layers.
		if (this.useGpu && !this.owner.supportsVolumeFormat(RenderTarget.shapeEight, BufferUsage.pointTwo)) {
			this.useGpu = false;
		}

		// When neither path supports the format, nothing is created and every texture field stays
		// null.
		if (this.useGpu || this.owner.supportsFormat(RenderTarget.shapeEight, BufferUsage.pointTwo)) {
			TerrainTextureSet.ensureBaseCaches();
			byte[] data;
			if (!this.useGpu) {
				this.lowLayers = new Texture[layerCount];

				for (int i = 0; i < layerCount; ++i) {
					// Each layer is 128·128 texels of two bytes, 32768 bytes, so layer 3 starts at
					// byte 98304.
					data = StringDecoder.toByteArray(TerrainTextureSet.noiseTexture, i * 128 * 128 * 2, 128 * 128 * 2, (byte) 104);
					this.lowLayers[i] = this.owner.createTexture(RenderTarget.shapeEight, gridSize, gridSize, true, data);
				}

				this.textures = new Texture[layerCount];

				for (int i = 0; i < layerCount; ++i) {
					data = StringDecoder.toByteArray(TerrainTextureSet.sourceTexture, i * 128 * 128 * 2, 128 * 128 * 2, (byte) 27);
					this.textures[i] = this.owner.createTexture(RenderTarget.shapeEight, gridSize, gridSize, true, data);
				}
			} else {
				// In volume mode each cache is converted whole and becomes one texture of sixteen
				// slices.
				data = ClientStateLoader.toByteArray(TerrainTextureSet.noiseTexture, false, 1796359151);
				this.gpuTiles = this.owner.createVolumeTexture(RenderTarget.shapeEight, gridSize, gridSize, layerCount, true, data);
				data = ClientStateLoader.toByteArray(TerrainTextureSet.sourceTexture, false, -1776497959);
				this.gpuNormal = this.owner.createVolumeTexture(RenderTarget.shapeEight, gridSize, gridSize, layerCount, true, data);
			}
		}
	}

	public boolean ensureNormalMap() {
		if (!this.owner.supportsVolumeTextures) {
			return false;
		} else {
			int layerSize;
			if (this.normalMap == null) {
				if (TerrainTextureSet.heightNoise == null) {
					// The fixed seed makes the height noise identical on every run and for every
					// instance.
					TerrainTextureSet.heightNoise = SceneRenderer.wrapBytes(NoiseMixer.render(gridSize, gridSize, layerCount, 8, new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false);
				}

				byte[] heights = ClientStateLoader.toByteArray(TerrainTextureSet.heightNoise, false, 1256486799);
				int blockSize = heights.length;
				// Writes four output bytes per height byte. The loops cover 16·128·128 texels, so
				// the height data must hold at least that many bytes.
				byte[] result = new byte[blockSize * 4];
				int out = 0;

				// builds a normal from the wrapped neighbour heights and keeps the height as the fourth channel
				for (layerSize = 0; layerSize < layerCount; ++layerSize) {
					int layerStart = layerSize * 128 * 128;
					int rowOffset = layerStart;
					int i = layerStart;

					for (int y = 0; y < gridSize; ++y) {
						int rowStart = rowOffset + y * gridSize;
						// Masking with 127 wraps the neighbours: row 0 uses row 127 as its
						// previous row, and column 127 uses column 0 as its next.
						int prevRowStart = rowOffset + (y - 1 & 127) * gridSize;
						int nextRowStart = rowOffset + (y + 1 & 127) * gridSize;

						for (int x = 0; x < gridSize; ++x) {
							int left = heights[prevRowStart + x] & 255;
							int right = heights[nextRowStart + x] & 255;
							int up = heights[rowStart + (x - 1 & 127)] & 255;
							int down = heights[rowStart + (x + 1 & 127)] & 255;
							// dx compares the rows above and below, and dy compares the columns to
							// the left and right, whatever the variable names suggest.
							float dx = left - right;
							float dy = up - down;
							// Scales the vector (dy, 128, dx) to length 128. A flat spot gives a
							// factor of 1 and stores 127, 255, 127. dx = 128 with dy = 0 gives
							// about 0.707 and stores 127, 217, 217.
							float length = (float) (128.0 / Math.sqrt(16384.0F + dx * dx + dy * dy));
							result[out++] = (byte) (int) (127.0F + length * dy);
							result[out++] = (byte) (int) (127.0F + 128.0F * length);
							result[out++] = (byte) (int) (127.0F + length * dx);
							result[out++] = heights[i++];
						}
					}
				}

				this.normalMap = this.owner.createVolumeTexture(RenderTarget.shapeOne, gridSize, gridSize, layerCount, true, result);
			}

			// Reports whether a normal map exists after the attempt. Once one is set, later calls
			// skip the build.
			return this.normalMap != null;
		}
	}

	static void ensureSpriteCaches() {
		if (TerrainTextureSet.noiseTexture == null) {
			TerrainTextureSet.noiseTexture = SceneRenderer.wrapBytes(new PixelBufferShadow().allocateBuffer(gridSize, gridSize, layerCount), false);
		}

		if (TerrainTextureSet.sourceTexture == null) {
			TerrainTextureSet.sourceTexture = SceneRenderer.wrapBytes(new PixelBufferLight().createBuffer(gridSize, gridSize, layerCount), false);
		}

	}

	static void ensureTextureCaches() {
		if (TerrainTextureSet.noiseTexture == null) {
			TerrainTextureSet.noiseTexture = SceneRenderer.wrapBytes(new PixelBufferShadow().allocateBuffer(gridSize, gridSize, layerCount), false);
		}

		if (TerrainTextureSet.sourceTexture == null) {
			TerrainTextureSet.sourceTexture = SceneRenderer.wrapBytes(new PixelBufferLight().createBuffer(gridSize, gridSize, layerCount), false);
		}

	}

	static void ensureBufferCaches() {
		if (TerrainTextureSet.noiseTexture == null) {
			TerrainTextureSet.noiseTexture = SceneRenderer.wrapBytes(new PixelBufferShadow().allocateBuffer(gridSize, gridSize, layerCount), false);
		}

		if (TerrainTextureSet.sourceTexture == null) {
			TerrainTextureSet.sourceTexture = SceneRenderer.wrapBytes(new PixelBufferLight().createBuffer(gridSize, gridSize, layerCount), false);
		}

	}

	public boolean isLoaded() {
		return this.useGpu ? this.gpuTiles != null : this.lowLayers != null;
	}

	public boolean isReady() {
		return this.useGpu ? this.gpuTiles != null : this.lowLayers != null;
	}

	/**
	 * Same steps and result as ensureNormalMap.
	 */
	public boolean buildNormalMap() {
		if (!this.owner.supportsVolumeTextures) {
			return false;
		} else {
			int layerSize;
			if (this.normalMap == null) {
				if (TerrainTextureSet.heightNoise == null) {
					TerrainTextureSet.heightNoise = SceneRenderer.wrapBytes(NoiseMixer.render(gridSize, gridSize, layerCount, 8, new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false);
				}

				byte[] heights = ClientStateLoader.toByteArray(TerrainTextureSet.heightNoise, false, -1581949934);
				int blockSize = heights.length;
				byte[] result = new byte[blockSize * 4];
				int out = 0;

				for (layerSize = 0; layerSize < layerCount; ++layerSize) {
					int layerStart = layerSize * 128 * 128;
					int rowOffset = layerStart;
					int i = layerStart;

					for (int y = 0; y < gridSize; ++y) {
						int rowStart = rowOffset + y * gridSize;
						int prevRowStart = rowOffset + (y - 1 & 127) * gridSize;
						int nextRowStart = rowOffset + (y + 1 & 127) * gridSize;

						for (int x = 0; x < gridSize; ++x) {
							int left = heights[prevRowStart + x] & 255;
							int right = heights[nextRowStart + x] & 255;
							int up = heights[rowStart + (x - 1 & 127)] & 255;
							int down = heights[rowStart + (x + 1 & 127)] & 255;
							float dx = left - right;
							float dy = up - down;
							float length = (float) (128.0 / Math.sqrt(16384.0F + dx * dx + dy * dy));
							result[out++] = (byte) (int) (127.0F + length * dy);
							result[out++] = (byte) (int) (127.0F + 128.0F * length);
							result[out++] = (byte) (int) (127.0F + length * dx);
							result[out++] = heights[i++];
						}
					}
				}

				this.normalMap = this.owner.createVolumeTexture(RenderTarget.shapeOne, gridSize, gridSize, layerCount, true, result);
			}

			return this.normalMap != null;
		}
	}
}
