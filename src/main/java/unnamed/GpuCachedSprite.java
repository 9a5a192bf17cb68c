/*
 * Wraps a GPU texture as a sprite with optional padding and draws it through renderContext, either
 * by one rasterizer call or by filling renderContext.renderState (texture, model, texture and mask
 * matrices, sampler, blend) and then calling draw or restore. The width and height fields describe
 * the texture area. The four pad fields move and shrink draws, and padded records whether any of
 * them is non-zero. Pixel data enters through uploadIntPixels. The channel methods read the
 * texture back, take its alpha from a captured screen region and upload the result. Each
 * renderState draw calls beginBatch first and then overwrites shared renderState fields, which
 * stay set after the call returns.
 */
package unnamed;
public class GpuCachedSprite extends SharedContext {

	/**
	 * Shared rendering context: it supplies texture creation, viewport size, the offset added to
	 * positions, the sampler and blend state, the rasterizer, and the renderState that the
	 * shader-path draws fill in.
	 */
	Platform renderContext;
	/**
	 * GPU texture holding the sprite pixels; every draw samples it and every pixel upload writes
	 * into it.
	 */
	AudioEngine2 texture;

	/**
	 * Unpadded sprite size in pixels; getWidth and getHeight add the padding to these.
	 */
	int width;
	int height;
	/**
	 * Transparent margins around the sprite body; draws move the body right by padLeft and down by
	 * padTop.
	 */
	int padTop;
	int padLeft;
	int padBottom;
	int padRight;
	/**
	 * True when any pad value is non-zero; each padding setter recomputes it, and the stretched
	 * and quad draws shrink the body only when it is set.
	 */
	boolean padded;

	/**
	 * View of the render texture when built as a render target, otherwise null; returned unchanged
	 * by getShadowMap, getTextureSource, getLightMap, getPalette and getColorMap.
	 */
	Attachable palette;
	/**
	 * True when the texture's real size on an axis differs from the requested sprite size, so the
	 * sprite uses only part of the texture on that axis.
	 */
	boolean scaledX;
	boolean scaledY;
	/**
	 * True only when the axis is not scaled and the texture reports isTiled; drawTiled then covers
	 * that axis with one repeating quad instead of many tiles.
	 */
	boolean tiledX;
	boolean tiledY;

	/**
	 * Creates a texture from a pixel array. pixels is read from offset with stride ints between
	 * row starts, and width by height texels are taken. The sprite starts with no padding and no
	 * palette.
	 */
	GpuCachedSprite(Platform renderContext, int width, int height, int[] pixels, int offset, int stride) {
		this.padded = false;
		this.padTop = 0;
		this.padLeft = 0;
		this.padBottom = 0;
		this.padRight = 0;

		this.renderContext = renderContext;

		this.width = width;
		this.height = height;
		this.palette = null;

		// The false argument is passed unchanged to createTexture; the returned texture may be
		// larger than width by height, which the scaled flags below detect.
		this.texture = renderContext.createTexture(width, height, false, pixels, offset, stride);
		// Wrapping is turned on in both directions so the repeat paths of drawTiled and
		// drawBlendedRect can sample beyond one sprite width or height.
		this.texture.setWrap(true, true);

		// Example: a request of 100 by 64 that yields a 128 by 64 texture gives scaledX true and
		// scaledY false.
		this.scaledX = this.texture.getWidth() != width;
		this.scaledY = this.texture.getHeight() != height;

		// Repetition by wrapping is only used when the texture is not scaled on that axis, because
		// wrapping repeats the whole texture, not just the sprite area.
		this.tiledX = !this.scaledX && this.texture.isTiled();
		this.tiledY = !this.scaledY && this.texture.isTiled();
	}

	/**
	 * Uses the texture's own size as the sprite size, so neither axis is scaled.
	 */
	GpuCachedSprite(Platform renderContext, AudioEngine2 texture) {
		this(renderContext, texture, texture.getWidth(), texture.getHeight());
	}

	/**
	 * Wraps an existing texture without uploading anything and without changing its wrap setting.
	 * width and height may be smaller than the texture, and in that case the scaled flags are set.
	 */
	GpuCachedSprite(Platform renderContext, AudioEngine2 texture, int width, int height) {
		this.padded = false;
		this.padTop = 0;
		this.padLeft = 0;
		this.padBottom = 0;
		this.padRight = 0;

		this.renderContext = renderContext;

		this.width = width;
		this.height = height;
		this.texture = texture;
		this.palette = null;

		// Here the flags compare the given size with the supplied texture, not with a newly
		// created one.
		this.scaledX = this.texture.getWidth() != width;
		this.scaledY = this.texture.getHeight() != height;

		this.tiledX = !this.scaledX && this.texture.isTiled();
		this.tiledY = !this.scaledY && this.texture.isTiled();
	}

	/**
	 * Creates a blank texture of the given size. alpha selects RenderTarget.shapeOne over
	 * shapeSix, and renderTarget decides whether the texture can also be drawn into.
	 */
	GpuCachedSprite(Platform renderContext, int width, int height, boolean alpha, boolean renderTarget) {
		this.padded = false;
		this.padTop = 0;
		this.padLeft = 0;
		this.padBottom = 0;
		this.padRight = 0;

		this.renderContext = renderContext;

		this.width = width;
		this.height = height;

		// A render target needs a view so other code can attach to it; createView(0) supplies that
		// view, which all five Attachable getters return.
		if (renderTarget) {
			AudioEngine2 renderTexture = renderContext.createRenderTexture(alpha ? RenderTarget.shapeOne : RenderTarget.shapeSix,
				BufferUsage.pointTwo, width, height);
			// The view is taken before the texture field is set, and both refer to the same
			// renderTexture.
			this.palette = renderTexture.createView(0);
			this.texture = renderTexture;
		} else {
			// Without a render target there is no view, so palette stays null and the Attachable
			// getters return null.
			this.texture = renderContext.createEmptyTexture(alpha ? RenderTarget.shapeOne : RenderTarget.shapeSix,
				BufferUsage.pointTwo, width, height);
			this.palette = null;
		}
		this.texture.setWrap(true, true);

		this.scaledX = this.texture.getWidth() != width;
		this.scaledY = this.texture.getHeight() != height;

		this.tiledX = !this.scaledX && this.texture.isTiled();
		this.tiledY = !this.scaledY && this.texture.isTiled();
	}

	/**
	 * Stores the four padding values in the order left, top, right, bottom and recomputes padded.
	 * Example: (0, 0, 0, 0) clears padded, and (2, 0, 0, 0) sets it.
	 */
	@Override
	public void setPadding(int x, int y, int z, int w) {
		this.padLeft = x;
		this.padTop = y;
		this.padRight = z;
		this.padBottom = w;
		// padded is derived state and must be recomputed whenever any pad value changes, or the
		// stretched and quad draws would use stale padding.
		this.padded = this.padLeft != 0 || this.padTop != 0 || this.padRight != 0 || this.padBottom != 0;
	};

	/**
	 * Draws the sprite at its natural size at (x, y), masked by the texture of target. target must
	 * be a TextureDrawTarget, otherwise the cast below throws ClassCastException.
	 */
	@Override
	public void drawSpriteMasked(int x, int y, ModelData target, int sourceX, int sourceY) {
		// beginBatch runs before any renderState field is written, so the earlier batch is handled
		// before the shared state is replaced.
		this.renderContext.beginBatch();
		this.renderContext.renderState.texture = this.texture;
		// Fixed arguments 1 and -1 are passed to configure here, unlike the mode and color pairs
		// taken by the unmasked draws.
		this.renderContext.renderState.configure(1, -1);

		// Moves the sprite body inside its padded box. The adjusted x and y are also used for the
		// mask offset below.
		x = x + this.padLeft;
		y = y + this.padTop;

		// The viewport is fetched twice with the same argument, once for each dimension; both
		// values convert pixels to clip space.
		float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
		float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

		// Scales the unit quad to the sprite size in clip units. Example: width 64 and a viewport
		// 800 wide give 64 * 2 / 800 = 0.16.
		this.renderContext.renderState.modelMatrix.setDiagonal(
				this.width * 2F / viewportWidth,
				this.height * 2F / viewportHeight,
				1.0f, 1.0f);
		// Translates to clip space, where -1 is the left or bottom edge. Example: x 100, offset 0
		// and a viewport 800 wide give 100 * 2 / 800 - 1 = -0.75.
		this.renderContext.renderState.modelMatrix.elements[12] =
				(x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
		this.renderContext.renderState.modelMatrix.elements[13] =
				(y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
		// Element 14 puts the quad at z = -1, and every draw in this class sets the same depth.
		this.renderContext.renderState.modelMatrix.elements[14] = -1f;

		// The texture matrix is set from getScaleU(width) and getScaleV(height), so the unit quad
		// maps onto the sprite's own texels even when the texture is larger.
		this.renderContext.renderState.textureMatrix.setDiagonal(
				this.texture.getScaleU(this.width),
				this.texture.getScaleV(this.height),
				1.0f, 1.0f);

		this.renderContext.renderState.sampler = this.renderContext.sampler;
		this.renderContext.renderState.wrapMode = 0;
		this.renderContext.renderState.blend = this.renderContext.blendState;

		// The mask texture comes from the target; target must be a TextureDrawTarget.
		AudioEngine2 otherTexture = ((TextureDrawTarget)target).texture;
		this.renderContext.renderState.mask = otherTexture;
		// Scales mask coordinates so that one sprite width and height cover the same number of
		// texels in the mask texture.
		this.renderContext.renderState.maskMatrix.setDiagonal(
				otherTexture.getScaleU(this.width),
				otherTexture.getScaleV(this.height),
				1.0f, 1.0f);
		// Offsets the mask lookup by the sprite position minus sourceX and sourceY. Example: x 110
		// and sourceX 100 start the mask 10 pixels in.
		this.renderContext.renderState.maskMatrix.elements[12] = otherTexture.getScaleU(x - sourceX);
		this.renderContext.renderState.maskMatrix.elements[13] = otherTexture.getScaleV(y - sourceY);

		// Masked draws end with restore, where the unmasked draws end with draw.
		this.renderContext.renderState.restore();
	};

	/**
	 * Replaces the alpha of every texture pixel with one byte of a screen region captured at
	 * (tileWidth, tileBottom) with the sprite size. row selects the byte: 0, 1 and 2 select a
	 * byte, and 3 sets full or zero alpha. Other values upload the pixels unchanged.
	 */
	@Override
	public void fillRow(int tileWidth, int tileBottom, int row) {
		// The capture must hold at least width * height ints, because it is indexed with the same
		// row-major index as the texture pixels.
		int[] _raw = this.renderContext.captureRegion(tileWidth, tileBottom, this.width, this.height);
		int[] _pix = new int[this.width * this.height];

		// Reads the current texture pixels so their RGB bits (0x00FFFFFF) are kept and only the
		// top byte is replaced.
		this.texture.readIntPixels(0, 0, this.width, this.height, _pix, 0);
		// Shifting left by 8 moves bits 16 to 23 into the alpha byte. Example: raw 0x00AB1234 << 8
		// = 0xAB123400, and the mask leaves 0xAB000000.
		if (row == 0) {
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | _raw[j2]<<8 & 0xFF000000;
				}
			}

		} else if (row == 1) {
			// Shifting left by 16 moves bits 8 to 15 into alpha. Example: raw 0x00AB1234 gives
			// 0x12000000.
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | _raw[j2]<<16 & 0xFF000000;
				}
			}

		} else if (row == 2) {
			// Shifting left by 24 moves bits 0 to 7 into alpha. Example: raw 0x00AB1234 gives
			// 0x34000000.
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | _raw[j2]<<24 & 0xFF000000;
				}
			}

		} else if (row == 3) {
			// Binary alpha: any non-zero captured pixel gives alpha 0xFF, because ~0x00FFFFFF is
			// 0xFF000000, and a zero pixel gives alpha 0.
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | (_raw[j2] != 0 ? ~0x00FFFFFF : 0x00000000);
				}
			}
		}

		// Uploads the whole sprite area back with stride equal to width, which matches the packed
		// layout of _pix.
		this.writePixels(0, 0, this.width, this.height, _pix, 0, this.width);
	};

	/**
	 * Same alpha replacement as fillRow: the region is captured at (x, y) and pixel chooses the
	 * byte, with 0 to 3 having the same meaning.
	 */
	@Override
	public void setPixel(int x, int y, int pixel) {
		int[] _raw = this.renderContext.captureRegion(x, y, this.width, this.height);
		int[] _pix = new int[this.width * this.height];

		this.texture.readIntPixels(0, 0, this.width, this.height, _pix, 0);
		if (pixel == 0) {
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | _raw[j2]<<8 & 0xFF000000;
				}
			}

		} else if (pixel == 1) {
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | _raw[j2]<<16 & 0xFF000000;
				}
			}

		} else if (pixel == 2) {
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | _raw[j2]<<24 & 0xFF000000;
				}
			}

		} else if (pixel == 3) {
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | (_raw[j2] != 0 ? ~0x00FFFFFF : 0x00000000);
				}
			}
		}

		this.writePixels(0, 0, this.width, this.height, _pix, 0, this.width);
	};

	/**
	 * Returns the render-target view, or null for sprites not created as render targets.
	 */
	@Override
	public Attachable getShadowMap() {
		return this.palette;
	};

	/**
	 * Padded width. Example: width 60 with padLeft 2 and padRight 2 gives 64. The tiling steps and
	 * the stretch ratios use this value.
	 */
	@Override
	public int getWidth() {
		return this.width + this.padLeft + this.padRight;
	};

	/**
	 * Returns the same padded width as getWidth.
	 */
	@Override
	public int getDepth() {
		return this.width + this.padLeft + this.padRight;
	};

	/**
	 * Returns the unpadded height.
	 */
	@Override
	public int getClipTop() {
		return this.height;
	};

	/**
	 * Padded height; the tiling steps and the vertical stretch ratios use this value.
	 */
	@Override
	public int getHeight() {
		return this.height + this.padTop + this.padBottom;
	};

	@Override
	public Attachable getTextureSource() {
		return this.palette;
	};

	/**
	 * Uploads pixels into the given texture region through uploadIntPixels, the same call that
	 * uploadPixels, writePixels and putPixels make.
	 */
	void readPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		this.texture.uploadIntPixels(x, y, width, height, pixels, offset, stride);
	};

	/**
	 * Draws the sprite at its natural size at (x, y) plus padding. Off the FIRST render mode, w is
	 * passed to the rasterizer as the color. In FIRST mode, color goes to setAlpha, and z and w go
	 * to configure.
	 */
	@Override
	public void drawPixel(int x, int y, int z, int w, int color) {
		// Render modes other than FIRST use the rasterizer in a single call; FIRST fills
		// renderState and draws with matrices.
		if (this.renderContext.getRenderMode() != ChannelKind.FIRST) {
			x += this.padLeft;
			y += this.padTop;
			// Texture coordinates run from 0 to getMaxU and getMaxV, so the rasterizer path takes
			// its sampling limit from the texture and not from getScaleU.
			this.renderContext.rasterizer.drawTexturedRect(x, y, x + this.width, y + this.height,
				0.0f, 0.0f, this.texture.getMaxU(), this.texture.getMaxV(), this.texture, w);
		} else {
			this.renderContext.beginBatch();
			// setAlpha is called before renderState is configured, and the value applies to this
			// batch.
			this.renderContext.setAlpha(color);
			this.renderContext.renderState.texture = this.texture;
			this.renderContext.renderState.configure(z, w);

			x += this.padLeft;
			y += this.padTop;

			float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
			float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

			this.renderContext.renderState.modelMatrix.setDiagonal(
				this.width * 2F / viewportWidth,
				this.height * 2F / viewportHeight,
				1.0f, 1.0f);
			// Same pixel-to-clip translation as drawSpriteMasked, applied to the padded position.
			this.renderContext.renderState.modelMatrix.elements[12] = (x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
			this.renderContext.renderState.modelMatrix.elements[13] = (y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
			this.renderContext.renderState.modelMatrix.elements[14] = -1f;

			this.renderContext.renderState.textureMatrix.setDiagonal(this.texture.getScaleU(this.width), this.texture.getScaleV(this.height), 1.0f, 1.0f);

			this.renderContext.renderState.sampler = this.renderContext.sampler;
			this.renderContext.renderState.wrapMode = 0;
			this.renderContext.renderState.blend = this.renderContext.blendState;
			// Issues the draw with the state set above; the state stays in renderState after the
			// call returns.
			this.renderContext.renderState.draw();
		}
	};

	/**
	 * Stretches the sprite into the rectangle destX, destY, destWidth, destHeight. Off FIRST,
	 * sourceY is the rasterizer color. In FIRST mode, sourceWidth is the alpha, and sourceX and
	 * sourceY go to configure. sourceHeight is not read.
	 */
	@Override
	void drawLineImpl(int destX, int destY, int destWidth, int destHeight, int sourceX, int sourceY, int sourceWidth, int sourceHeight) {
		if (this.renderContext.getRenderMode() != ChannelKind.FIRST) {
			// When padded, the rectangle is the padded box and the body is scaled into it.
			// Example: width 60, padLeft 2, padRight 2 and destWidth 128 give 128 * 60 / 64 = 120,
			// and destX moves by 2 * 120 / 60 = 4. Integer division truncates.
			if (this.padded) {
				destWidth = destWidth * this.width / this.getWidth();
				destHeight = destHeight * this.height / this.getHeight();

				destX += this.padLeft * destWidth / this.width;
				destY += this.padTop * destHeight / this.height;
			}

			// UVs span getScaleU(0) to getScaleU(width), which samples only the sprite area of a
			// possibly larger texture.
			this.renderContext.rasterizer.drawTexturedRect(destX, destY, destX + destWidth, destY + destHeight,
				this.texture.getScaleU(0.0f), this.texture.getScaleV(0.0f), this.texture.getScaleU(this.width), this.texture.getScaleV(this.height),
				this.texture, sourceY);
		} else {
			this.renderContext.beginBatch();
			// The padding adjustment in this branch runs after configure but before the model
			// matrix, so the matrix uses the shrunk rectangle.
			this.renderContext.setAlpha(sourceWidth);
			this.renderContext.renderState.texture = this.texture;
			this.renderContext.renderState.configure(sourceX, sourceY);

			if (this.padded) {
				destWidth = destWidth * this.width / this.getWidth();
				destHeight = destHeight * this.height / this.getHeight();

				destX += this.padLeft * destWidth / this.width;
				destY += this.padTop * destHeight / this.height;
			}

			float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
			float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

			// Scale comes from the destination size, not the sprite size, which stretches the
			// sprite to fill it.
			this.renderContext.renderState.modelMatrix.setDiagonal(
				destWidth * 2F / viewportWidth,
				destHeight * 2F / viewportHeight,
				1.0f, 1.0f);
			this.renderContext.renderState.modelMatrix.elements[12] = (destX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
			this.renderContext.renderState.modelMatrix.elements[13] = (destY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
			this.renderContext.renderState.modelMatrix.elements[14] = -1f;

			this.renderContext.renderState.textureMatrix.setDiagonal(
				this.texture.getScaleU(this.width),
				this.texture.getScaleV(this.height),
				1.0f, 1.0f);

			this.renderContext.renderState.sampler = this.renderContext.sampler;
			this.renderContext.renderState.wrapMode = 0;
			this.renderContext.renderState.blend = this.renderContext.blendState;
			this.renderContext.renderState.draw();
		}
	};

	/**
	 * Returns the padded height, the same value as getHeight.
	 */
	@Override
	public int getPixelCount() {
		return this.height + this.padTop + this.padBottom;
	};

	/**
	 * Returns the render-target view or null, like the other Attachable getters.
	 */
	@Override
	public Attachable getLightMap() {
		return this.palette;
	}

	/**
	 * Same alpha replacement as fillRow for the region captured at (x, y); channel 0 to 2 selects
	 * a byte, and 3 sets full or zero alpha.
	 */
	@Override
	public void drawPixelFast(int x, int y, int channel) {
		int[] _raw = this.renderContext.captureRegion(x, y, this.width, this.height);
		int[] _pix = new int[this.width * this.height];

		this.texture.readIntPixels(0, 0, this.width, this.height, _pix, 0);
		if (channel == 0) {
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | _raw[j2]<<8 & 0xFF000000;
				}
			}

		} else if (channel == 1) {
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | _raw[j2]<<16 & 0xFF000000;
				}
			}

		} else if (channel == 2) {
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | _raw[j2]<<24 & 0xFF000000;
				}
			}

		} else if (channel == 3) {
			for (int i = 0; i < this.height; ++i) {
				int base = i * this.width;
				for (int j = 0; j < this.width; ++j) {
					int j2 = base + j;
					_pix[j2] = _pix[j2] & 0x00FFFFFF | (_raw[j2] != 0 ? ~0x00FFFFFF : 0x00000000);
				}
			}
		}

		this.writePixels(0, 0, this.width, this.height, _pix, 0, this.width);
	};

	/**
	 * Returns the render-target view, or null.
	 */
	@Override
	public Attachable getPalette() {
		return this.palette;
	};

	@Override
	public Attachable getColorMap() {
		return this.palette;
	};

	/**
	 * Returns the padded height, the same value as getHeight.
	 */
	public int getDepthPadded() {
		return this.height + this.padTop + this.padBottom;
	};

	@Override
	public int getPaddedHeight() {
		return this.height + this.padTop + this.padBottom;
	};

	/**
	 * Returns the unpadded height.
	 */
	@Override
	public int getImageHeight() {
		return this.height;
	};

	/**
	 * getClipLeft, getClipRight, getClipBottom, getOriginX, getOriginY, getClipWidth and
	 * getStride, from here on, all return the unpadded width.
	 */
	@Override
	public int getClipLeft() {
		return this.width;
	};

	@Override
	public int getClipRight() {
		return this.width;
	};

	@Override
	public int getClipBottom() {
		return this.width;
	};

	@Override
	public int getOriginX() {
		return this.width;
	};

	@Override
	public int getOriginY() {
		return this.width;
	};

	@Override
	public int getClipWidth() {
		return this.width;
	};

	@Override
	public int getStride() {
		return this.width;
	};

	/**
	 * setInsets, setMargins, setBorders and setOffsets each store left, top, right and bottom and
	 * recompute padded, exactly as setPadding does.
	 */
	@Override
	public void setInsets(int left, int top, int right, int bottom) {
		this.padLeft = left;
		this.padTop = top;
		this.padRight = right;
		this.padBottom = bottom;
		this.padded = this.padLeft != 0 || this.padTop != 0 || this.padRight != 0 || this.padBottom != 0;
	};

	@Override
	public void setMargins(int left, int top, int right, int bottom) {
		this.padLeft = left;
		this.padTop = top;
		this.padRight = right;
		this.padBottom = bottom;
		this.padded = this.padLeft != 0 || this.padTop != 0 || this.padRight != 0 || this.padBottom != 0;
	};

	@Override
	public void setBorders(int left, int top, int right, int bottom) {
		this.padLeft = left;
		this.padTop = top;
		this.padRight = right;
		this.padBottom = bottom;
		this.padded = this.padLeft != 0 || this.padTop != 0 || this.padRight != 0 || this.padBottom != 0;
	};

	@Override
	public void setOffsets(int left, int top, int right, int bottom) {
		this.padLeft = left;
		this.padTop = top;
		this.padRight = right;
		this.padBottom = bottom;
		this.padded = this.padLeft != 0 || this.padTop != 0 || this.padRight != 0 || this.padBottom != 0;
	};

	/**
	 * Writes left, top, right and bottom padding into out[0] to out[3]; out needs at least four
	 * slots or ArrayIndexOutOfBoundsException is thrown. readPixels(int[]) and writePixels(int[])
	 * do the same.
	 */
	@Override
	public void fillBuffer(int[] out) {
		out[0] = this.padLeft;
		out[1] = this.padTop;
		out[2] = this.padRight;
		out[3] = this.padBottom;
	};

	@Override
	public void readPixels(int[] out) {
		out[0] = this.padLeft;
		out[1] = this.padTop;
		out[2] = this.padRight;
		out[3] = this.padBottom;
	};

	@Override
	public void writePixels(int[] out) {
		out[0] = this.padLeft;
		out[1] = this.padTop;
		out[2] = this.padRight;
		out[3] = this.padBottom;
	};

	/**
	 * uploadPixels, writePixels and putPixels each pass the region and the array straight to
	 * uploadIntPixels. stride is the number of ints between row starts in pixels.
	 */
	void uploadPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		this.texture.uploadIntPixels(x, y, width, height, pixels, offset, stride);
	};

	void writePixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		this.texture.uploadIntPixels(x, y, width, height, pixels, offset, stride);
	};

	void putPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		this.texture.uploadIntPixels(x, y, width, height, pixels, offset, stride);
	};

	/**
	 * Copies a screen region of regionWidth by regionHeight at (screenX, screenY) into the texture
	 * at (x, y). A null capture skips the upload.
	 */
	@Override
	public void drawCurve(int x, int y, int regionWidth, int regionHeight, int screenX, int screenY) {
		int[] _raw = this.renderContext.captureRegion(screenX, screenY, regionWidth, regionHeight);
		if (_raw != null) {
			// captured pixels are made fully opaque
			for (int i = 0; i < _raw.length; ++i) {
				_raw[i] |= 0xFF000000;
			}
			// The capture is packed, so its stride equals regionWidth.
			this.writePixels(x, y, regionWidth, regionHeight, _raw, 0, regionWidth);
		}
	};

	/**
	 * Same screen-to-texture copy as drawCurve, with opaque alpha forced on every pixel.
	 */
	@Override
	public void drawTriangle(int x, int y, int regionWidth, int regionHeight, int screenX, int screenY) {
		int[] _raw = this.renderContext.captureRegion(screenX, screenY, regionWidth, regionHeight);
		if (_raw != null) {
			for (int i = 0; i < _raw.length; ++i) {
				_raw[i] |= 0xFF000000;
			}
			this.writePixels(x, y, regionWidth, regionHeight, _raw, 0, regionWidth);
		}
	};

	/**
	 * Same screen-to-texture copy as drawCurve.
	 */
	@Override
	public void drawGradientQuad(int x, int y, int regionWidth, int regionHeight, int screenX, int screenY) {
		int[] _raw = this.renderContext.captureRegion(screenX, screenY, regionWidth, regionHeight);
		if (_raw != null) {
			for (int i = 0; i < _raw.length; ++i) {
				_raw[i] |= 0xFF000000;
			}
			this.writePixels(x, y, regionWidth, regionHeight, _raw, 0, regionWidth);
		}
	};

	/**
	 * Same screen-to-texture copy as drawCurve.
	 */
	@Override
	public void drawShadedQuad(int x, int y, int regionWidth, int regionHeight, int screenX, int screenY) {
		int[] _raw = this.renderContext.captureRegion(screenX, screenY, regionWidth, regionHeight);
		if (_raw != null) {
			for (int i = 0; i < _raw.length; ++i) {
				_raw[i] |= 0xFF000000;
			}
			this.writePixels(x, y, regionWidth, regionHeight, _raw, 0, regionWidth);
		}
	};

	/**
	 * Same screen-to-texture copy as drawCurve; no scaling takes place despite the name.
	 */
	@Override
	public void drawScaled(int x, int y, int regionWidth, int regionHeight, int screenX, int screenY) {
		int[] _raw = this.renderContext.captureRegion(screenX, screenY, regionWidth, regionHeight);
		if (_raw != null) {
			for (int i = 0; i < _raw.length; ++i) {
				_raw[i] |= 0xFF000000;
			}
			this.writePixels(x, y, regionWidth, regionHeight, _raw, 0, regionWidth);
		}
	};

	/**
	 * Same masked draw as drawSpriteMasked: natural size at the padded (x, y), masked by target's
	 * texture and offset by sourceX and sourceY.
	 */
	@Override
	public void drawSpriteTinted(int x, int y, ModelData target, int sourceX, int sourceY) {
		this.renderContext.beginBatch();
		this.renderContext.renderState.texture = this.texture;
		this.renderContext.renderState.configure(1, -1);

		x = x + this.padLeft;
		y = y + this.padTop;

		float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
		float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

		this.renderContext.renderState.modelMatrix.setDiagonal(
				this.width * 2F / viewportWidth,
				this.height * 2F / viewportHeight,
				1.0f, 1.0f);
		this.renderContext.renderState.modelMatrix.elements[12] =
				(x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
		this.renderContext.renderState.modelMatrix.elements[13] =
				(y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
		this.renderContext.renderState.modelMatrix.elements[14] = -1f;

		this.renderContext.renderState.textureMatrix.setDiagonal(
				this.texture.getScaleU(this.width),
				this.texture.getScaleV(this.height),
				1.0f, 1.0f);

		this.renderContext.renderState.sampler = this.renderContext.sampler;
		this.renderContext.renderState.wrapMode = 0;
		this.renderContext.renderState.blend = this.renderContext.blendState;

		AudioEngine2 otherTexture = ((TextureDrawTarget)target).texture;
		this.renderContext.renderState.mask = otherTexture;
		this.renderContext.renderState.maskMatrix.setDiagonal(
				otherTexture.getScaleU(this.width),
				otherTexture.getScaleV(this.height),
				1.0f, 1.0f);
		this.renderContext.renderState.maskMatrix.elements[12] = otherTexture.getScaleU(x - sourceX);
		this.renderContext.renderState.maskMatrix.elements[13] = otherTexture.getScaleV(y - sourceY);

		this.renderContext.renderState.restore();
	};

	/**
	 * Same masked draw as drawSpriteMasked.
	 */
	@Override
	public void drawSpriteAlpha(int x, int y, ModelData target, int sourceX, int sourceY) {
		this.renderContext.beginBatch();
		this.renderContext.renderState.texture = this.texture;
		this.renderContext.renderState.configure(1, -1);

		x = x + this.padLeft;
		y = y + this.padTop;

		float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
		float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

		this.renderContext.renderState.modelMatrix.setDiagonal(
				this.width * 2F / viewportWidth,
				this.height * 2F / viewportHeight,
				1.0f, 1.0f);
		this.renderContext.renderState.modelMatrix.elements[12] =
				(x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
		this.renderContext.renderState.modelMatrix.elements[13] =
				(y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
		this.renderContext.renderState.modelMatrix.elements[14] = -1f;

		this.renderContext.renderState.textureMatrix.setDiagonal(
				this.texture.getScaleU(this.width),
				this.texture.getScaleV(this.height),
				1.0f, 1.0f);

		this.renderContext.renderState.sampler = this.renderContext.sampler;
		this.renderContext.renderState.wrapMode = 0;
		this.renderContext.renderState.blend = this.renderContext.blendState;

		AudioEngine2 otherTexture = ((TextureDrawTarget)target).texture;
		this.renderContext.renderState.mask = otherTexture;
		this.renderContext.renderState.maskMatrix.setDiagonal(
				otherTexture.getScaleU(this.width),
				otherTexture.getScaleV(this.height),
				1.0f, 1.0f);
		this.renderContext.renderState.maskMatrix.elements[12] = otherTexture.getScaleU(x - sourceX);
		this.renderContext.renderState.maskMatrix.elements[13] = otherTexture.getScaleV(y - sourceY);

		this.renderContext.renderState.restore();
	};

	/**
	 * Same masked draw as drawSpriteMasked.
	 */
	@Override
	public void drawSprite(int x, int y, ModelData target, int sourceX, int sourceY) {
		this.renderContext.beginBatch();
		this.renderContext.renderState.texture = this.texture;
		this.renderContext.renderState.configure(1, -1);

		x = x + this.padLeft;
		y = y + this.padTop;

		float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
		float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

		this.renderContext.renderState.modelMatrix.setDiagonal(
				this.width * 2F / viewportWidth,
				this.height * 2F / viewportHeight,
				1.0f, 1.0f);
		this.renderContext.renderState.modelMatrix.elements[12] =
				(x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
		this.renderContext.renderState.modelMatrix.elements[13] =
				(y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
		this.renderContext.renderState.modelMatrix.elements[14] = -1f;

		this.renderContext.renderState.textureMatrix.setDiagonal(
				this.texture.getScaleU(this.width),
				this.texture.getScaleV(this.height),
				1.0f, 1.0f);

		this.renderContext.renderState.sampler = this.renderContext.sampler;
		this.renderContext.renderState.wrapMode = 0;
		this.renderContext.renderState.blend = this.renderContext.blendState;

		AudioEngine2 otherTexture = ((TextureDrawTarget)target).texture;
		this.renderContext.renderState.mask = otherTexture;
		this.renderContext.renderState.maskMatrix.setDiagonal(
				otherTexture.getScaleU(this.width),
				otherTexture.getScaleV(this.height),
				1.0f, 1.0f);
		this.renderContext.renderState.maskMatrix.elements[12] = otherTexture.getScaleU(x - sourceX);
		this.renderContext.renderState.maskMatrix.elements[13] = otherTexture.getScaleV(y - sourceY);

		this.renderContext.renderState.restore();
	};

	/**
	 * Draws the sprite at its natural size at the padded (x, y). Off FIRST, color goes to the
	 * rasterizer. In FIRST mode, alpha goes to setAlpha, and mode and color go to configure.
	 */
	@Override
	public void drawAt(int x, int y, int mode, int color, int alpha) {
		if (this.renderContext.getRenderMode() != ChannelKind.FIRST) {
			x += this.padLeft;
			y += this.padTop;
			this.renderContext.rasterizer.drawTexturedRect(x, y, x + this.width, y + this.height,
				0.0f, 0.0f, this.texture.getMaxU(), this.texture.getMaxV(), this.texture, color);
		} else {
			this.renderContext.beginBatch();
			this.renderContext.setAlpha(alpha);
			this.renderContext.renderState.texture = this.texture;
			// mode and color are passed on as they are; their meaning belongs to configure.
			this.renderContext.renderState.configure(mode, color);

			x += this.padLeft;
			y += this.padTop;

			float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
			float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

			this.renderContext.renderState.modelMatrix.setDiagonal(
				this.width * 2F / viewportWidth,
				this.height * 2F / viewportHeight,
				1.0f, 1.0f);
			this.renderContext.renderState.modelMatrix.elements[12] = (x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
			this.renderContext.renderState.modelMatrix.elements[13] = (y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
			this.renderContext.renderState.modelMatrix.elements[14] = -1f;

			this.renderContext.renderState.textureMatrix.setDiagonal(this.texture.getScaleU(this.width), this.texture.getScaleV(this.height), 1.0f, 1.0f);

			this.renderContext.renderState.sampler = this.renderContext.sampler;
			this.renderContext.renderState.wrapMode = 0;
			this.renderContext.renderState.blend = this.renderContext.blendState;
			this.renderContext.renderState.draw();
		}
	};

	/**
	 * Identical to drawAt: the same parameters are routed to the same calls.
	 */
	@Override
	public void drawBox(int x, int y, int mode, int color, int alpha) {
		if (this.renderContext.getRenderMode() != ChannelKind.FIRST) {
			x += this.padLeft;
			y += this.padTop;
			this.renderContext.rasterizer.drawTexturedRect(x, y, x + this.width, y + this.height,
				0.0f, 0.0f, this.texture.getMaxU(), this.texture.getMaxV(), this.texture, color);
		} else {
			this.renderContext.beginBatch();
			this.renderContext.setAlpha(alpha);
			this.renderContext.renderState.texture = this.texture;
			this.renderContext.renderState.configure(mode, color);

			x += this.padLeft;
			y += this.padTop;

			float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
			float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

			this.renderContext.renderState.modelMatrix.setDiagonal(
				this.width * 2F / viewportWidth,
				this.height * 2F / viewportHeight,
				1.0f, 1.0f);
			this.renderContext.renderState.modelMatrix.elements[12] = (x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
			this.renderContext.renderState.modelMatrix.elements[13] = (y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
			this.renderContext.renderState.modelMatrix.elements[14] = -1f;

			this.renderContext.renderState.textureMatrix.setDiagonal(this.texture.getScaleU(this.width), this.texture.getScaleV(this.height), 1.0f, 1.0f);

			this.renderContext.renderState.sampler = this.renderContext.sampler;
			this.renderContext.renderState.wrapMode = 0;
			this.renderContext.renderState.blend = this.renderContext.blendState;
			this.renderContext.renderState.draw();
		}
	};

	/**
	 * Stretched draw like drawLineImpl, but with explicit mode, color and alpha. flags is not
	 * read.
	 */
	@Override
	void drawLineAB(int destX, int destY, int destWidth, int destHeight, int mode, int color, int alpha, int flags) {
		if (this.renderContext.getRenderMode() != ChannelKind.FIRST) {
			if (this.padded) {
				destWidth = destWidth * this.width / this.getWidth();
				destHeight = destHeight * this.height / this.getHeight();

				destX += this.padLeft * destWidth / this.width;
				destY += this.padTop * destHeight / this.height;
			}

			// The rasterizer path receives the padding-adjusted rectangle and sprite-area UVs.
			this.renderContext.rasterizer.drawTexturedRect(destX, destY, destX + destWidth, destY + destHeight,
				this.texture.getScaleU(0.0f), this.texture.getScaleV(0.0f), this.texture.getScaleU(this.width), this.texture.getScaleV(this.height),
				this.texture, color);
		} else {
			this.renderContext.beginBatch();
			this.renderContext.setAlpha(alpha);
			this.renderContext.renderState.texture = this.texture;
			this.renderContext.renderState.configure(mode, color);

			if (this.padded) {
				destWidth = destWidth * this.width / this.getWidth();
				destHeight = destHeight * this.height / this.getHeight();

				destX += this.padLeft * destWidth / this.width;
				destY += this.padTop * destHeight / this.height;
			}

			float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
			float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

			this.renderContext.renderState.modelMatrix.setDiagonal(
				destWidth * 2F / viewportWidth,
				destHeight * 2F / viewportHeight,
				1.0f, 1.0f);
			this.renderContext.renderState.modelMatrix.elements[12] = (destX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
			this.renderContext.renderState.modelMatrix.elements[13] = (destY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
			this.renderContext.renderState.modelMatrix.elements[14] = -1f;

			this.renderContext.renderState.textureMatrix.setDiagonal(
				this.texture.getScaleU(this.width),
				this.texture.getScaleV(this.height),
				1.0f, 1.0f);

			this.renderContext.renderState.sampler = this.renderContext.sampler;
			this.renderContext.renderState.wrapMode = 0;
			this.renderContext.renderState.blend = this.renderContext.blendState;
			this.renderContext.renderState.draw();
		}
	};

	/**
	 * Identical to drawLineAB.
	 */
	@Override
	void drawLineAA(int destX, int destY, int destWidth, int destHeight, int mode, int color, int alpha, int flags) {
		if (this.renderContext.getRenderMode() != ChannelKind.FIRST) {
			if (this.padded) {
				destWidth = destWidth * this.width / this.getWidth();
				destHeight = destHeight * this.height / this.getHeight();

				destX += this.padLeft * destWidth / this.width;
				destY += this.padTop * destHeight / this.height;
			}

			this.renderContext.rasterizer.drawTexturedRect(destX, destY, destX + destWidth, destY + destHeight,
				this.texture.getScaleU(0.0f), this.texture.getScaleV(0.0f), this.texture.getScaleU(this.width), this.texture.getScaleV(this.height),
				this.texture, color);
		} else {
			this.renderContext.beginBatch();
			this.renderContext.setAlpha(alpha);
			this.renderContext.renderState.texture = this.texture;
			this.renderContext.renderState.configure(mode, color);

			if (this.padded) {
				destWidth = destWidth * this.width / this.getWidth();
				destHeight = destHeight * this.height / this.getHeight();

				destX += this.padLeft * destWidth / this.width;
				destY += this.padTop * destHeight / this.height;
			}

			float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
			float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

			this.renderContext.renderState.modelMatrix.setDiagonal(
				destWidth * 2F / viewportWidth,
				destHeight * 2F / viewportHeight,
				1.0f, 1.0f);
			this.renderContext.renderState.modelMatrix.elements[12] = (destX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
			this.renderContext.renderState.modelMatrix.elements[13] = (destY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
			this.renderContext.renderState.modelMatrix.elements[14] = -1f;

			this.renderContext.renderState.textureMatrix.setDiagonal(
				this.texture.getScaleU(this.width),
				this.texture.getScaleV(this.height),
				1.0f, 1.0f);

			this.renderContext.renderState.sampler = this.renderContext.sampler;
			this.renderContext.renderState.wrapMode = 0;
			this.renderContext.renderState.blend = this.renderContext.blendState;
			this.renderContext.renderState.draw();
		}
	};

	/**
	 * Fills the area x, y, areaWidth, areaHeight with copies of the sprite. Each copy starts
	 * padLeft and padTop into its cell, and cells step by the padded size. Edge tiles that would
	 * overrun the area are clipped by shrinking both the quad and its texture range.
	 */
	@Override
	public void drawTiled(int x, int y, int areaWidth, int areaHeight, int mode, int color, int alpha) {
		if (this.renderContext.getRenderMode() != ChannelKind.FIRST) {
			// bottom and right are exclusive area edges, and every tile and partial tile ends at
			// or before them.
			int bottom = y + areaHeight;
			int right = x + areaWidth;
			// The steps are the padded size, so the padding between copies stays empty.
			int stepX = this.getWidth();
			int stepY = this.getHeight();
			int tileY = y + this.padTop;
			// tileEndY moves in step with tileY and keeps the loop to whole tiles. Example: y 0,
			// areaHeight 100, height 30 and no padding give rows at 0, 30 and 60; tileY then
			// reaches 90.
			for (int tileEndY = tileY + this.height; tileEndY <= bottom; tileEndY += stepY) {
				int tileX = x + this.padLeft;
				for (int tileEndX = tileX + this.width; tileEndX <= right; tileEndX += stepX) {
					this.renderContext.rasterizer.drawTexturedRect(tileX, tileY, tileX + this.width, tileY + this.height,
						0.0f, 0.0f, this.texture.getMaxU(), this.texture.getMaxV(), this.texture, color);
					tileX += stepX;
				}
				// A partial column remains when the last whole tile ends before right; its UV
				// width is cut in proportion to the pixels drawn.
				if (tileX < right) {
					int partWidth = right - tileX;
					this.renderContext.rasterizer.drawTexturedRect(tileX, tileY, tileX + partWidth, tileY + this.height,
						0.0f, 0.0f, (float) partWidth / this.width * this.texture.getMaxU(), this.texture.getMaxV(),
						this.texture, color);
				}
				tileY += stepY;
			}
			// A partial bottom row remains when whole rows stop short of bottom. Following the
			// example, tileY 90 leaves a 10-pixel row.
			if (tileY < bottom) {
				int partHeight = bottom - tileY;
				// Example: partHeight 10 and height 30 give maxV = 10 / 30 * getMaxV, a third of
				// the sprite's texture height.
				float maxV = (float) partHeight / this.height * this.texture.getMaxV();
				int tileX = x + this.padLeft;
				for (int tileEndX = tileX + this.width; tileEndX <= right; tileEndX += stepX) {
					this.renderContext.rasterizer.drawTexturedRect(tileX, tileY, tileX + this.width, tileY + partHeight,
						0.0f, 0.0f, this.texture.getMaxU(), maxV, this.texture, color);
					tileX += stepX;
				}
				if (tileX < right) {
					int partWidth = right - tileX;
					this.renderContext.rasterizer.drawTexturedRect(tileX, tileY, tileX + partWidth, tileY + partHeight,
						0.0f, 0.0f, (float) partWidth / this.width * this.texture.getMaxU(), maxV, this.texture, color);
				}
			}
			// The rasterizer path is complete here, and none of the renderState setup below runs.
			return;
		}

		// FIRST mode: the shared render state is set once, and each branch below then adjusts only
		// the matrices before each draw.
		this.renderContext.beginBatch();
		this.renderContext.setAlpha(alpha);
		this.renderContext.renderState.texture = this.texture;
		this.renderContext.renderState.configure(mode, color);

		float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
		float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

		this.renderContext.renderState.sampler = this.renderContext.sampler;
		this.renderContext.renderState.wrapMode = 0;
		this.renderContext.renderState.blend = this.renderContext.blendState;

		// without padding, a repeating texture can cover a whole row or column in one quad
		boolean repeatY = this.tiledY && this.padTop == 0 && this.padBottom == 0;
		// Repeating on an axis needs both pads on that axis to be zero; otherwise the gaps would
		// be lost.
		boolean repeatX = this.tiledX && this.padLeft == 0 && this.padRight == 0;
		// When both axes repeat, this block is skipped and a single quad covers the whole area at
		// the end.
		if (!(repeatX & repeatY)) {
			// Horizontal repeat only: each row is a single quad the full areaWidth wide. The
			// texture matrix is scaled by getScaleU(areaWidth), so wrapping repeats the texture
			// across it.
			if (repeatX) {
				int bottom = y + areaHeight;
				int stepY = this.getHeight();
				// This texture matrix holds for every whole row, so it is set once before the
				// loop.
				this.renderContext.renderState.textureMatrix.setDiagonal(
					this.texture.getScaleU(areaWidth),
					this.texture.getScaleV(this.height),
					1.0f, 1.0f);
				int tileY = y + this.padTop;
				// Rows step by the padded height; each quad starts at x, and no padLeft is added
				// because repeatX requires padLeft to be zero.
				for (int tileEndY = tileY + this.height; tileEndY <= bottom; tileEndY += stepY) {
					this.renderContext.renderState.modelMatrix.setDiagonal(
						areaWidth * 2F / viewportWidth,
						this.height * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
					tileY += stepY;
				}
				// A last partial row sets both matrices to partHeight, so it shows only the top
				// partHeight texels.
				if (tileY < bottom) {
					int partHeight = bottom - tileY;
					this.renderContext.renderState.textureMatrix.setDiagonal(
						this.texture.getScaleU(areaWidth),
						this.texture.getScaleV(partHeight),
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.setDiagonal(
						areaWidth * 2F / viewportWidth,
						partHeight * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
				}
				return;
			}
			// Vertical repeat only: each column is a single quad the full areaHeight tall, placed
			// at y. Columns step by the padded width from x + padLeft.
			if (repeatY) {
				int right = x + areaWidth;
				int stepX = this.getWidth();
				this.renderContext.renderState.textureMatrix.setDiagonal(
					this.texture.getScaleU(this.width),
					this.texture.getScaleV(areaHeight),
					1.0f, 1.0f);
				int tileX = x + this.padLeft;
				for (int tileEndX = tileX + this.width; tileEndX <= right; tileEndX += stepX) {
					this.renderContext.renderState.modelMatrix.setDiagonal(
						this.width * 2F / viewportWidth,
						areaHeight * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
					tileX += stepX;
				}
				// A last partial column shrinks both matrices to partWidth.
				if (tileX < right) {
					int partWidth = right - tileX;
					this.renderContext.renderState.textureMatrix.setDiagonal(
						this.texture.getScaleU(partWidth),
						this.texture.getScaleV(areaHeight),
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.setDiagonal(
						partWidth * 2F / viewportWidth,
						areaHeight * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
				}
				return;
			}
			// No repeating: one quad per whole tile, plus partial tiles on the right and bottom
			// edges, as in the rasterizer path.
			int bottom = y + areaHeight;
			int right = x + areaWidth;
			int stepX = this.getWidth();
			int stepY = this.getHeight();
			int tileY = y + this.padTop;
			for (int tileEndY = tileY + this.height; tileEndY <= bottom; tileEndY += stepY) {
				// The texture matrix is reset at the start of each row because the partial column
				// of the previous row narrowed it.
				this.renderContext.renderState.textureMatrix.setDiagonal(
					this.texture.getScaleU(this.width),
					this.texture.getScaleV(this.height),
					1.0f, 1.0f);
				int tileX = x + this.padLeft;
				for (int tileEndX = tileX + this.width; tileEndX <= right; tileEndX += stepX) {
					this.renderContext.renderState.modelMatrix.setDiagonal(
						this.width * 2F / viewportWidth,
						this.height * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
					tileX += stepX;
				}
				// The partial column narrows only the U scale; the next row resets it.
				if (tileX < right) {
					int partWidth = right - tileX;
					this.renderContext.renderState.textureMatrix.setDiagonal(
						this.texture.getScaleU(partWidth),
						this.texture.getScaleV(this.height),
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.setDiagonal(
						partWidth * 2F / viewportWidth,
						this.height * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
				}
				tileY += stepY;
			}
			// The partial bottom row narrows the V scale for all of its tiles, and its last tile
			// narrows both scales.
			if (tileY < bottom) {
				int partHeight = bottom - tileY;
				this.renderContext.renderState.textureMatrix.setDiagonal(
					this.texture.getScaleU(this.width),
					this.texture.getScaleV(partHeight),
					1.0f, 1.0f);
				int tileX = x + this.padLeft;
				for (int tileEndX = tileX + this.width; tileEndX <= right; tileEndX += stepX) {
					this.renderContext.renderState.modelMatrix.setDiagonal(
						this.width * 2F / viewportWidth,
						partHeight * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
					tileX += stepX;
				}
				if (tileX < right) {
					int partWidth = right - tileX;
					this.renderContext.renderState.textureMatrix.setDiagonal(
						this.texture.getScaleU(partWidth),
						this.texture.getScaleV(partHeight),
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.setDiagonal(
						partWidth * 2F / viewportWidth,
						partHeight * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
				}
			}
			return;
		}

		// Both axes repeat: one quad covers the area. The texture matrix is scaled by the area
		// size, so wrapping fills it.
		this.renderContext.renderState.modelMatrix.setDiagonal(
			areaWidth * 2F / viewportWidth,
			areaHeight * 2F / viewportHeight,
			1.0f, 1.0f);
		this.renderContext.renderState.modelMatrix.elements[12] = (x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
		this.renderContext.renderState.modelMatrix.elements[13] = (y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
		this.renderContext.renderState.modelMatrix.elements[14] = -1f;
		this.renderContext.renderState.textureMatrix.setDiagonal(
			this.texture.getScaleU(areaWidth),
			this.texture.getScaleV(areaHeight),
			1.0f, 1.0f);
		this.renderContext.renderState.draw();
	};

	/**
	 * Same tiling as drawTiled, taking the same paths and making the same calls for the same
	 * arguments.
	 */
	@Override
	public void drawBlendedRect(int x, int y, int areaWidth, int areaHeight, int mode, int color, int alpha) {
		if (this.renderContext.getRenderMode() != ChannelKind.FIRST) {
			int bottom = y + areaHeight;
			int right = x + areaWidth;
			int stepX = this.getWidth();
			int stepY = this.getHeight();
			int tileY = y + this.padTop;
			for (int tileEndY = tileY + this.height; tileEndY <= bottom; tileEndY += stepY) {
				int tileX = x + this.padLeft;
				for (int tileEndX = tileX + this.width; tileEndX <= right; tileEndX += stepX) {
					this.renderContext.rasterizer.drawTexturedRect(tileX, tileY, tileX + this.width, tileY + this.height,
						0.0f, 0.0f, this.texture.getMaxU(), this.texture.getMaxV(), this.texture, color);
					tileX += stepX;
				}
				if (tileX < right) {
					int partWidth = right - tileX;
					this.renderContext.rasterizer.drawTexturedRect(tileX, tileY, tileX + partWidth, tileY + this.height,
						0.0f, 0.0f, (float) partWidth / this.width * this.texture.getMaxU(), this.texture.getMaxV(),
						this.texture, color);
				}
				tileY += stepY;
			}
			if (tileY < bottom) {
				int partHeight = bottom - tileY;
				float maxV = (float) partHeight / this.height * this.texture.getMaxV();
				int tileX = x + this.padLeft;
				for (int tileEndX = tileX + this.width; tileEndX <= right; tileEndX += stepX) {
					this.renderContext.rasterizer.drawTexturedRect(tileX, tileY, tileX + this.width, tileY + partHeight,
						0.0f, 0.0f, this.texture.getMaxU(), maxV, this.texture, color);
					tileX += stepX;
				}
				if (tileX < right) {
					int partWidth = right - tileX;
					this.renderContext.rasterizer.drawTexturedRect(tileX, tileY, tileX + partWidth, tileY + partHeight,
						0.0f, 0.0f, (float) partWidth / this.width * this.texture.getMaxU(), maxV, this.texture, color);
				}
			}
			return;
		}

		this.renderContext.beginBatch();
		this.renderContext.setAlpha(alpha);
		this.renderContext.renderState.texture = this.texture;
		this.renderContext.renderState.configure(mode, color);

		float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
		float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

		this.renderContext.renderState.sampler = this.renderContext.sampler;
		this.renderContext.renderState.wrapMode = 0;
		this.renderContext.renderState.blend = this.renderContext.blendState;

		// Repeating on an axis again needs zero padding on that axis.
		boolean repeatY = this.tiledY && this.padTop == 0 && this.padBottom == 0;
		boolean repeatX = this.tiledX && this.padLeft == 0 && this.padRight == 0;
		if (!(repeatX & repeatY)) {
			if (repeatX) {
				int bottom = y + areaHeight;
				int stepY = this.getHeight();
				this.renderContext.renderState.textureMatrix.setDiagonal(
					this.texture.getScaleU(areaWidth),
					this.texture.getScaleV(this.height),
					1.0f, 1.0f);
				int tileY = y + this.padTop;
				for (int tileEndY = tileY + this.height; tileEndY <= bottom; tileEndY += stepY) {
					this.renderContext.renderState.modelMatrix.setDiagonal(
						areaWidth * 2F / viewportWidth,
						this.height * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
					tileY += stepY;
				}
				if (tileY < bottom) {
					int partHeight = bottom - tileY;
					this.renderContext.renderState.textureMatrix.setDiagonal(
						this.texture.getScaleU(areaWidth),
						this.texture.getScaleV(partHeight),
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.setDiagonal(
						areaWidth * 2F / viewportWidth,
						partHeight * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
				}
				return;
			}
			if (repeatY) {
				int right = x + areaWidth;
				int stepX = this.getWidth();
				this.renderContext.renderState.textureMatrix.setDiagonal(
					this.texture.getScaleU(this.width),
					this.texture.getScaleV(areaHeight),
					1.0f, 1.0f);
				int tileX = x + this.padLeft;
				for (int tileEndX = tileX + this.width; tileEndX <= right; tileEndX += stepX) {
					this.renderContext.renderState.modelMatrix.setDiagonal(
						this.width * 2F / viewportWidth,
						areaHeight * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
					tileX += stepX;
				}
				if (tileX < right) {
					int partWidth = right - tileX;
					this.renderContext.renderState.textureMatrix.setDiagonal(
						this.texture.getScaleU(partWidth),
						this.texture.getScaleV(areaHeight),
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.setDiagonal(
						partWidth * 2F / viewportWidth,
						areaHeight * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
				}
				return;
			}
			int bottom = y + areaHeight;
			int right = x + areaWidth;
			int stepX = this.getWidth();
			int stepY = this.getHeight();
			int tileY = y + this.padTop;
			for (int tileEndY = tileY + this.height; tileEndY <= bottom; tileEndY += stepY) {
				this.renderContext.renderState.textureMatrix.setDiagonal(
					this.texture.getScaleU(this.width),
					this.texture.getScaleV(this.height),
					1.0f, 1.0f);
				int tileX = x + this.padLeft;
				for (int tileEndX = tileX + this.width; tileEndX <= right; tileEndX += stepX) {
					this.renderContext.renderState.modelMatrix.setDiagonal(
						this.width * 2F / viewportWidth,
						this.height * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
					tileX += stepX;
				}
				if (tileX < right) {
					int partWidth = right - tileX;
					this.renderContext.renderState.textureMatrix.setDiagonal(
						this.texture.getScaleU(partWidth),
						this.texture.getScaleV(this.height),
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.setDiagonal(
						partWidth * 2F / viewportWidth,
						this.height * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
				}
				tileY += stepY;
			}
			if (tileY < bottom) {
				int partHeight = bottom - tileY;
				this.renderContext.renderState.textureMatrix.setDiagonal(
					this.texture.getScaleU(this.width),
					this.texture.getScaleV(partHeight),
					1.0f, 1.0f);
				int tileX = x + this.padLeft;
				for (int tileEndX = tileX + this.width; tileEndX <= right; tileEndX += stepX) {
					this.renderContext.renderState.modelMatrix.setDiagonal(
						this.width * 2F / viewportWidth,
						partHeight * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
					tileX += stepX;
				}
				if (tileX < right) {
					int partWidth = right - tileX;
					this.renderContext.renderState.textureMatrix.setDiagonal(
						this.texture.getScaleU(partWidth),
						this.texture.getScaleV(partHeight),
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.setDiagonal(
						partWidth * 2F / viewportWidth,
						partHeight * 2F / viewportHeight,
						1.0f, 1.0f);
					this.renderContext.renderState.modelMatrix.elements[12] = (tileX + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
					this.renderContext.renderState.modelMatrix.elements[13] = (tileY + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
					this.renderContext.renderState.modelMatrix.elements[14] = -1f;
					this.renderContext.renderState.draw();
				}
			}
			return;
		}

		this.renderContext.renderState.modelMatrix.setDiagonal(
			areaWidth * 2F / viewportWidth,
			areaHeight * 2F / viewportHeight,
			1.0f, 1.0f);
		this.renderContext.renderState.modelMatrix.elements[12] = (x + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
		this.renderContext.renderState.modelMatrix.elements[13] = (y + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
		this.renderContext.renderState.modelMatrix.elements[14] = -1f;
		this.renderContext.renderState.textureMatrix.setDiagonal(
			this.texture.getScaleU(areaWidth),
			this.texture.getScaleV(areaHeight),
			1.0f, 1.0f);
		this.renderContext.renderState.draw();
	};

	/**
	 * Draws the sprite onto the parallelogram with corners (x0, y0), (x1, y1) and (x2, y2); the
	 * first edge runs along U and the second along V. flags is not read.
	 */
	@Override
	void drawQuadImpl(float x0, float y0, float x1, float y1, float x2, float y2, int mode, int color, int alpha, int flags) {
		if (this.renderContext.getRenderMode() != ChannelKind.FIRST) {
			// The fourth corner completes the parallelogram. Example: (0, 0), (10, 0) and (0, 20)
			// give (10 + 0 - 0, 0 + 20 - 0) = (10, 20).
			this.renderContext.rasterizer.drawTexturedQuad(x0, y0, x1, y1, x2, y2, x1 + x2 - x0, y1 + y2 - y0,
				0.0f, 0.0f, this.texture.getMaxU(), 0.0f, 0.0f, this.texture.getMaxV(),
				this.texture.getMaxU(), this.texture.getMaxV(), this.texture, color);
		} else {
			this.renderContext.beginBatch();
			this.renderContext.setAlpha(alpha);
			// The corners describe the padded box, so when padded they are moved inward by the
			// pads measured along each edge.
			if (this.padded) {
				// move the corners inward so the padding stays outside the drawn quad
				float paddedWidth = this.getWidth();
				float paddedHeight = this.getHeight();
				// Per-pixel edge steps. Example: x1 - x0 = 64 with padded width 64 gives stepUX 1,
				// so padLeft 2 moves x0 and x2 right by 2.
				float stepUX = (x1 - x0) / paddedWidth;
				float stepUY = (y1 - y0) / paddedWidth;
				float stepVX = (x2 - x0) / paddedHeight;
				float stepVY = (y2 - y0) / paddedHeight;
				float topX = stepVX * this.padTop;
				float topY = stepVY * this.padTop;
				float leftX = stepUX * this.padLeft;
				float leftY = stepUY * this.padLeft;
				float rightX = -stepUX * this.padRight;
				float rightY = -stepUY * this.padRight;
				float bottomX = -stepVX * this.padBottom;
				float bottomY = -stepVY * this.padBottom;
				// Each corner takes the offsets of the edges it touches: the origin takes left and
				// top, (x1, y1) takes right and top, and (x2, y2) takes left and bottom.
				x0 = x0 + leftX + topX;
				y0 = y0 + leftY + topY;
				x1 = x1 + rightX + topX;
				y1 = y1 + rightY + topY;
				x2 = x2 + leftX + bottomX;
				y2 = y2 + leftY + bottomY;
			}
			this.renderContext.renderState.texture = this.texture;
			this.renderContext.renderState.configure(mode, color);

			float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
			float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

			// Columns 0 and 1 of the matrix hold the U edge, 4 and 5 the V edge, and 12 and 13 the
			// origin, all in clip units, so a unit quad maps onto the parallelogram.
			this.renderContext.renderState.modelMatrix.setIdentity();
			this.renderContext.renderState.modelMatrix.elements[0] = (x1 - x0) * 2F / viewportWidth;
			this.renderContext.renderState.modelMatrix.elements[1] = (y1 - y0) * 2F / viewportHeight;
			this.renderContext.renderState.modelMatrix.elements[4] = (x2 - x0) * 2F / viewportWidth;
			this.renderContext.renderState.modelMatrix.elements[5] = (y2 - y0) * 2F / viewportHeight;
			this.renderContext.renderState.modelMatrix.elements[12] = (x0 + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
			this.renderContext.renderState.modelMatrix.elements[13] = (y0 + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
			this.renderContext.renderState.modelMatrix.elements[14] = -1f;

			this.renderContext.renderState.textureMatrix.setDiagonal(
				this.texture.getScaleU(this.width),
				this.texture.getScaleV(this.height),
				1.0f, 1.0f);

			this.renderContext.renderState.sampler = this.renderContext.sampler;
			this.renderContext.renderState.wrapMode = 0;
			this.renderContext.renderState.blend = this.renderContext.blendState;
			this.renderContext.renderState.draw();
		}
	};

	/**
	 * Identical to drawQuadImpl.
	 */
	@Override
	void drawQuadAbstract(float x0, float y0, float x1, float y1, float x2, float y2, int mode, int color, int alpha, int flags) {
		if (this.renderContext.getRenderMode() != ChannelKind.FIRST) {
			this.renderContext.rasterizer.drawTexturedQuad(x0, y0, x1, y1, x2, y2, x1 + x2 - x0, y1 + y2 - y0,
				0.0f, 0.0f, this.texture.getMaxU(), 0.0f, 0.0f, this.texture.getMaxV(),
				this.texture.getMaxU(), this.texture.getMaxV(), this.texture, color);
		} else {
			this.renderContext.beginBatch();
			this.renderContext.setAlpha(alpha);
			if (this.padded) {
				float paddedWidth = this.getWidth();
				float paddedHeight = this.getHeight();
				float stepUX = (x1 - x0) / paddedWidth;
				float stepUY = (y1 - y0) / paddedWidth;
				float stepVX = (x2 - x0) / paddedHeight;
				float stepVY = (y2 - y0) / paddedHeight;
				float topX = stepVX * this.padTop;
				float topY = stepVY * this.padTop;
				float leftX = stepUX * this.padLeft;
				float leftY = stepUY * this.padLeft;
				float rightX = -stepUX * this.padRight;
				float rightY = -stepUY * this.padRight;
				float bottomX = -stepVX * this.padBottom;
				float bottomY = -stepVY * this.padBottom;
				x0 = x0 + leftX + topX;
				y0 = y0 + leftY + topY;
				x1 = x1 + rightX + topX;
				y1 = y1 + rightY + topY;
				x2 = x2 + leftX + bottomX;
				y2 = y2 + leftY + bottomY;
			}
			this.renderContext.renderState.texture = this.texture;
			this.renderContext.renderState.configure(mode, color);

			float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
			float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

			this.renderContext.renderState.modelMatrix.setIdentity();
			this.renderContext.renderState.modelMatrix.elements[0] = (x1 - x0) * 2F / viewportWidth;
			this.renderContext.renderState.modelMatrix.elements[1] = (y1 - y0) * 2F / viewportHeight;
			this.renderContext.renderState.modelMatrix.elements[4] = (x2 - x0) * 2F / viewportWidth;
			this.renderContext.renderState.modelMatrix.elements[5] = (y2 - y0) * 2F / viewportHeight;
			this.renderContext.renderState.modelMatrix.elements[12] = (x0 + this.renderContext.getOffset()) * 2F / viewportWidth - 1f;
			this.renderContext.renderState.modelMatrix.elements[13] = (y0 + this.renderContext.getOffset()) * 2F / viewportHeight - 1f;
			this.renderContext.renderState.modelMatrix.elements[14] = -1f;

			this.renderContext.renderState.textureMatrix.setDiagonal(
				this.texture.getScaleU(this.width),
				this.texture.getScaleV(this.height),
				1.0f, 1.0f);

			this.renderContext.renderState.sampler = this.renderContext.sampler;
			this.renderContext.renderState.wrapMode = 0;
			this.renderContext.renderState.blend = this.renderContext.blendState;
			this.renderContext.renderState.draw();
		}
	};

	/**
	 * Masked parallelogram draw. The model matrix is built in pixel space and then combined with a
	 * pixel-to-clip projection; the mask is sampled from target's texture, offset by maskX and
	 * maskY. flags is not read.
	 */
	@Override
	void drawTexturedQuadImpl(float x0, float y0, float x1, float y1, float x2, float y2, int flags, ModelData target, int maskX, int maskY) {
		this.renderContext.beginBatch();
		this.renderContext.renderState.texture = this.texture;
		// Fixed configure arguments 1 and -1, as in the other masked draws.
		this.renderContext.renderState.configure(1, -1);

		float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
		float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

		this.renderContext.renderState.modelMatrix.setIdentity();
		// When padded, the edge vectors and the origin are scaled by the ratio of unpadded to
		// padded size, with the origin first moved by padLeft and padTop.
		if (this.padded) {
			float scaleX = (float) this.width / this.getWidth();
			float scaleY = (float) this.height / this.getHeight();
			this.renderContext.renderState.modelMatrix.elements[0] = (x1 - x0) * scaleX;
			this.renderContext.renderState.modelMatrix.elements[1] = (y1 - y0) * scaleX;
			this.renderContext.renderState.modelMatrix.elements[4] = (x2 - x0) * scaleY;
			this.renderContext.renderState.modelMatrix.elements[5] = (y2 - y0) * scaleY;
			this.renderContext.renderState.modelMatrix.elements[12] = (x0 + this.padLeft) * scaleX + this.renderContext.getOffset();
			this.renderContext.renderState.modelMatrix.elements[13] = (y0 + this.padTop) * scaleY + this.renderContext.getOffset();
		} else {
			// Unpadded: the edges and the origin are used directly in pixels, and the projection
			// below converts them.
			this.renderContext.renderState.modelMatrix.elements[0] = x1 - x0;
			this.renderContext.renderState.modelMatrix.elements[1] = y1 - y0;
			this.renderContext.renderState.modelMatrix.elements[4] = x2 - x0;
			this.renderContext.renderState.modelMatrix.elements[5] = y2 - y0;
			this.renderContext.renderState.modelMatrix.elements[12] = x0 + this.renderContext.getOffset();
			this.renderContext.renderState.modelMatrix.elements[13] = y0 + this.renderContext.getOffset();
		}

		// maps screen pixels to clip space
		Matrix4 projection = this.renderContext.projectionMatrix;
		// The projection is written into renderContext.projectionMatrix, so each call replaces
		// whatever it held before.
		projection.setIdentity();
		projection.elements[0] = 2F / viewportWidth;
		projection.elements[5] = 2F / viewportHeight;
		projection.elements[12] = -1f;
		projection.elements[13] = -1f;
		projection.elements[14] = -1f;
		// The pixel-space model matrix is combined with the projection here; without this step the
		// quad would be placed in pixel units, not clip units.
		this.renderContext.renderState.modelMatrix.multiplyBy(projection);

		this.renderContext.renderState.textureMatrix.setDiagonal(
			this.texture.getScaleU(this.width),
			this.texture.getScaleV(this.height),
			1.0f, 1.0f);

		this.renderContext.renderState.sampler = this.renderContext.sampler;
		this.renderContext.renderState.wrapMode = 0;
		this.renderContext.renderState.blend = this.renderContext.blendState;

		// target must be a TextureDrawTarget, otherwise the cast throws ClassCastException.
		AudioEngine2 maskTexture = ((TextureDrawTarget)target).texture;
		this.renderContext.renderState.mask = maskTexture;
		this.renderContext.renderState.maskMatrix.setIdentity();
		// The mask axes use the same edge vectors as the sprite, converted to mask texture units
		// by getScaleU(1) and getScaleV(1) per pixel.
		this.renderContext.renderState.maskMatrix.elements[0] = (x1 - x0) * maskTexture.getScaleU(1.0f);
		this.renderContext.renderState.maskMatrix.elements[1] = (y1 - y0) * maskTexture.getScaleU(1.0f);
		this.renderContext.renderState.maskMatrix.elements[4] = (x2 - x0) * maskTexture.getScaleV(1.0f);
		this.renderContext.renderState.maskMatrix.elements[5] = (y2 - y0) * maskTexture.getScaleV(1.0f);
		// The mask origin is the first corner minus (maskX, maskY), converted to mask texture
		// units.
		this.renderContext.renderState.maskMatrix.elements[12] = (x0 - maskX) * maskTexture.getScaleU(1.0f);
		this.renderContext.renderState.maskMatrix.elements[13] = (y0 - maskY) * maskTexture.getScaleV(1.0f);

		this.renderContext.renderState.restore();
	};

	/**
	 * Identical to drawTexturedQuadImpl.
	 */
	@Override
	void drawTexturedAbstract(float x0, float y0, float x1, float y1, float x2, float y2, int flags, ModelData target, int maskX, int maskY) {
		this.renderContext.beginBatch();
		this.renderContext.renderState.texture = this.texture;
		this.renderContext.renderState.configure(1, -1);

		float viewportWidth = this.renderContext.getViewport(1906407831).getWidth();
		float viewportHeight = this.renderContext.getViewport(1906407831).getHeight();

		this.renderContext.renderState.modelMatrix.setIdentity();
		if (this.padded) {
			float scaleX = (float) this.width / this.getWidth();
			float scaleY = (float) this.height / this.getHeight();
			this.renderContext.renderState.modelMatrix.elements[0] = (x1 - x0) * scaleX;
			this.renderContext.renderState.modelMatrix.elements[1] = (y1 - y0) * scaleX;
			this.renderContext.renderState.modelMatrix.elements[4] = (x2 - x0) * scaleY;
			this.renderContext.renderState.modelMatrix.elements[5] = (y2 - y0) * scaleY;
			this.renderContext.renderState.modelMatrix.elements[12] = (x0 + this.padLeft) * scaleX + this.renderContext.getOffset();
			this.renderContext.renderState.modelMatrix.elements[13] = (y0 + this.padTop) * scaleY + this.renderContext.getOffset();
		} else {
			this.renderContext.renderState.modelMatrix.elements[0] = x1 - x0;
			this.renderContext.renderState.modelMatrix.elements[1] = y1 - y0;
			this.renderContext.renderState.modelMatrix.elements[4] = x2 - x0;
			this.renderContext.renderState.modelMatrix.elements[5] = y2 - y0;
			this.renderContext.renderState.modelMatrix.elements[12] = x0 + this.renderContext.getOffset();
			this.renderContext.renderState.modelMatrix.elements[13] = y0 + this.renderContext.getOffset();
		}

		Matrix4 projection = this.renderContext.projectionMatrix;
		projection.setIdentity();
		projection.elements[0] = 2F / viewportWidth;
		projection.elements[5] = 2F / viewportHeight;
		projection.elements[12] = -1f;
		projection.elements[13] = -1f;
		projection.elements[14] = -1f;
		this.renderContext.renderState.modelMatrix.multiplyBy(projection);

		this.renderContext.renderState.textureMatrix.setDiagonal(
			this.texture.getScaleU(this.width),
			this.texture.getScaleV(this.height),
			1.0f, 1.0f);

		this.renderContext.renderState.sampler = this.renderContext.sampler;
		this.renderContext.renderState.wrapMode = 0;
		this.renderContext.renderState.blend = this.renderContext.blendState;

		AudioEngine2 maskTexture = ((TextureDrawTarget)target).texture;
		this.renderContext.renderState.mask = maskTexture;
		this.renderContext.renderState.maskMatrix.setIdentity();
		this.renderContext.renderState.maskMatrix.elements[0] = (x1 - x0) * maskTexture.getScaleU(1.0f);
		this.renderContext.renderState.maskMatrix.elements[1] = (y1 - y0) * maskTexture.getScaleU(1.0f);
		this.renderContext.renderState.maskMatrix.elements[4] = (x2 - x0) * maskTexture.getScaleV(1.0f);
		this.renderContext.renderState.maskMatrix.elements[5] = (y2 - y0) * maskTexture.getScaleV(1.0f);
		this.renderContext.renderState.maskMatrix.elements[12] = (x0 - maskX) * maskTexture.getScaleU(1.0f);
		this.renderContext.renderState.maskMatrix.elements[13] = (y0 - maskY) * maskTexture.getScaleV(1.0f);

		this.renderContext.renderState.restore();
	};
};
