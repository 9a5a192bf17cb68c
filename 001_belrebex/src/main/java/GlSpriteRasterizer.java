/*
 * Draws a GPU texture as a sprite with immediate-mode OpenGL quads. Each draw resets the GlContext
 * and sets its texture binding, blend and combiner state before glBegin. Four margin fields pad
 * the texture into a larger logical sprite: the margin setters update them, getWidth/getHeight
 * report the padded size, and the draw paths either scale the margins into the destination or
 * shift the quad by them. Capturing a screen region with scaled and biased colours stores a tint
 * texture; after that the tint-aware draws call bindTintTexture before the quad and
 * resetTextureEnv after it. Masked draws bind a second texture on unit 1 and make unit 0 active
 * again at the end, while the pixel-block methods pass arrays straight to the texture.
 */
package unnamed;
import jaggl.OpenGL;

public class GlSpriteRasterizer extends Sprite {

	/**
	 * The image actually drawn. textureWidth/textureHeight give its size in screen pixels, and
	 * maxU/maxV are the texture coordinates placed on the far edges of every quad.
	 */
	GlTexture texture;
	/**
	 * All state changes (reset, binding, blend mode, texture mode, combiner parameters) go through
	 * this context rather than straight to OpenGL. Draws therefore assume it tracks the current
	 * unit and bindings.
	 */
	GlContext context;
	/**
	 * Picks the constant colour in bindTintTexture. Only 0 to 3 are handled, and any other value
	 * leaves the previously set tint colour in place. It is written together with tintTexture by
	 * the capture methods.
	 */
	int tintMode = 0;
	/**
	 * Null means single-texture drawing. Once one of the capture methods stores a texture here,
	 * the tint-aware draws switch to the two-unit path. No method of this class sets it back to
	 * null.
	 */
	GlTexture tintTexture;
	/**
	 * Margins around the texture inside the logical sprite. For example, a 30-pixel-wide texture
	 * with offsetLeft 2 and offsetRight 3 reports getWidth 35, and draws place the texture 2
	 * pixels in from the left.
	 */
	int offsetTop, offsetLeft, offsetBottom, offsetRight;
	/**
	 * Cached result of "any margin is non-zero". The three margin setters recompute it and the
	 * constructors start it false. Negative margins also make it true.
	 */
	boolean offsetsActive;

	/**
	 * Stretches the logical sprite (texture plus margins) onto dstWidth x dstHeight. Bit 0 of
	 * origin turns filtering on, resampleFlags is the packed ARGB colour, textureMode goes to
	 * setBlendMode and blendFlags to setTextureMode. With margins, texture width 32, offsetLeft 4,
	 * offsetRight 4 (logical 40), dstX 10 and dstWidth 80 give scaleX 2, x0 = 10 + 8 = 18 and x1 =
	 * 18 + 64 = 82, so the scaled margins stay empty on both sides.
	 */
	@Override
	void drawSpriteScaled(int dstX, int dstY, int dstWidth, int dstHeight, int blendFlags, int resampleFlags, int textureMode,
			int origin) {
		// Filtering is set on the texture object before resetState, so it is a texture property
		// that survives the context reset.
		texture.setFiltering((origin & 1) != 0);
		context.resetState();
		context.setBlendMode(textureMode);
		// Unpacks 0xAARRGGBB into the colour that modulates the texture. The byte casts keep the
		// low eight bits of each shift, so 0x80FF8000 gives red 0xFF, green 0x80, blue 0x00 and
		// alpha 0x80.
		OpenGL.glColor4ub((byte) (resampleFlags >> 16), (byte) (resampleFlags >> 8), (byte) resampleFlags, (byte) (resampleFlags >> 24));
		if (offsetsActive) {
			// Screen pixels per logical sprite pixel. The margins are measured in sprite pixels,
			// so they are multiplied by these factors before being added to the destination
			// origin.
			float scaleX = (float) dstWidth / (float) getWidth();
			float scaleY = (float) dstHeight / (float) getHeight();
			float x0 = (float) dstX + (float) offsetLeft * scaleX;
			float y0 = (float) dstY + (float) offsetTop * scaleY;
			// The far corner is the near corner plus the unpadded texture size scaled, so the
			// right and bottom margins are simply left uncovered rather than computed.
			float x1 = x0 + (float) texture.textureWidth * scaleX;
			float y1 = y0 + (float) texture.textureHeight * scaleY;
			if (tintTexture == null) {
				context.bindTexture(texture);
				context.setTextureMode(blendFlags);
				// Vertices go top-left, bottom-left, bottom-right, top-right. V runs from maxV at
				// the top edge to 0 at the bottom, so texture rows are vertically inverted
				// relative to screen y in every quad of this class.
				OpenGL.glBegin(7);
				OpenGL.glTexCoord2f(0.0F, texture.maxV);
				OpenGL.glVertex2f(x0, y0);
				OpenGL.glTexCoord2f(0.0F, 0.0F);
				OpenGL.glVertex2f(x0, y1);
				OpenGL.glTexCoord2f(texture.maxU, 0.0F);
				OpenGL.glVertex2f(x1, y1);
				OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
				OpenGL.glVertex2f(x1, y0);
				OpenGL.glEnd();
			} else {
				// bindTintTexture leaves the sprite texture on unit 1 and the tint texture on unit
				// 0. Each vertex therefore gets the sprite coordinates on the 33985 set and the
				// same coordinates through glTexCoord2f for unit 0. The tint was captured at the
				// texture's own size, so identical coordinates line the two up texel for texel.
				bindTintTexture(blendFlags);
				// The tint texture is filtered in the scaled draws, while the native-size draws
				// (fillRectAlpha, drawImage) turn its filtering off.
				tintTexture.setFiltering(true);
				OpenGL.glBegin(7);
				OpenGL.glMultiTexCoord2f(33985, 0.0F, texture.maxV);
				OpenGL.glTexCoord2f(0.0F, texture.maxV);
				OpenGL.glVertex2f(x0, y0);
				OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
				OpenGL.glTexCoord2f(0.0F, 0.0F);
				OpenGL.glVertex2f(x0, y1);
				OpenGL.glMultiTexCoord2f(33985, texture.maxU, 0.0F);
				OpenGL.glTexCoord2f(texture.maxU, 0.0F);
				OpenGL.glVertex2f(x1, y1);
				OpenGL.glMultiTexCoord2f(33985, texture.maxU, texture.maxV);
				OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
				OpenGL.glVertex2f(x1, y0);
				OpenGL.glEnd();
				// Undoes the combiner setup after glEnd. OpenGL does not accept these state calls
				// between glBegin and glEnd, and leaving them set would tint every later
				// single-texture draw.
				resetTextureEnv();
			}
		} else if (tintTexture == null) {
			context.bindTexture(texture);
			context.setTextureMode(blendFlags);
			OpenGL.glBegin(7);
			OpenGL.glTexCoord2f(0.0F, texture.maxV);
			OpenGL.glVertex2i(dstX, dstY);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(dstX, dstY + dstHeight);
			OpenGL.glTexCoord2f(texture.maxU, 0.0F);
			OpenGL.glVertex2i(dstX + dstWidth, dstY + dstHeight);
			OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
			OpenGL.glVertex2i(dstX + dstWidth, dstY);
			OpenGL.glEnd();
		} else {
			bindTintTexture(blendFlags);
			tintTexture.setFiltering(true);
			OpenGL.glBegin(7);
			OpenGL.glMultiTexCoord2f(33985, 0.0F, texture.maxV);
			OpenGL.glTexCoord2f(0.0F, texture.maxV);
			OpenGL.glVertex2i(dstX, dstY);
			OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(dstX, dstY + dstHeight);
			OpenGL.glMultiTexCoord2f(33985, texture.maxU, 0.0F);
			OpenGL.glTexCoord2f(texture.maxU, 0.0F);
			OpenGL.glVertex2i(dstX + dstWidth, dstY + dstHeight);
			OpenGL.glMultiTexCoord2f(33985, texture.maxU, texture.maxV);
			OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
			OpenGL.glVertex2i(dstX + dstWidth, dstY);
			OpenGL.glEnd();
			resetTextureEnv();
		}
	}

	// Reads the screen region back and uploads it opaque, or copies it straight from the framebuffer
	void drawSpriteChecked(int w, int h, int dstX, int dstY, int resampleFlags, int blendFlags, boolean writeBackSurface) {
		// Readback path: when the context allows readback and the caller did not ask to write back
		// the surface, the region is fetched as ints. If readPixelBlock returns null, nothing is
		// copied at all; the framebuffer copy in the else branch runs only when readback is off or
		// writeBackSurface is true.
		if (context.readbackEnabled && !writeBackSurface) {
			int[] pixels = context.readPixelBlock(resampleFlags, blendFlags, dstX, dstY);
			if (pixels != null) {
				// Forces every pixel's alpha byte to 0xFF so the uploaded block is opaque; for
				// example, 0x00123456 becomes 0xFF123456.
				for (int i = 0; i < pixels.length; ++i)
					pixels[i] |= 0xff000000;
				// The upload goes through drawPixelRowBlock, which is texture.updateSubPixels, so
				// it replaces texels rather than blending.
				drawPixelRowBlock(w, h, dstX, dstY, pixels, 0, dstX);
				return;
			}
		} else
			texture.copyFromFrameBuffer(w, h, dstX, dstY, resampleFlags, blendFlags);
	}

	/**
	 * Draws a parallelogram, not a triangle. (x0,y0), (x1,y1) and (x2,y2) are the logical sprite's
	 * top-left, top-right and bottom-left corners, and the fourth corner is derived. textureMode
	 * goes to setTextureMode, blendMode to setBlendMode, tintColor is packed ARGB and bit 0 of
	 * texFlags enables filtering. This path never uses tintTexture.
	 */
	@Override
	void drawTriangle(float x0, float y0, float x1, float y1, float x2, float y2, int textureMode, int tintColor, int blendMode,
			int texFlags) {
		if (offsetsActive) {
			float width = getWidth();
			float height = getHeight();
			// Screen displacement per sprite pixel along each sprite axis. The top edge vector
			// divided by the logical width gives the x-axis step, and the left edge vector divided
			// by the logical height gives the y-axis step. These steps let margins be applied even
			// when the quad is rotated or sheared.
			float stepX_u = (x1 - x0) / width;
			float stepX_v = (y1 - y0) / width;
			float stepY_u = (x2 - x0) / height;
			float stepY_v = (y2 - y0) / height;
			// Margin offsets as screen vectors. The right and bottom ones are negated because
			// those corners move back toward the origin.
			float stepY_u_top = stepY_u * (float) offsetTop;
			float stepY_v_top = stepY_v * (float) offsetTop;
			float stepX_u_left = stepX_u * (float) offsetLeft;
			float stepX_v_left = stepX_v * (float) offsetLeft;
			float stepX_u_right = -stepX_u * (float) offsetRight;
			float stepX_v_right = -stepX_v * (float) offsetRight;
			float stepY_u_bottom = -stepY_u * (float) offsetBottom;
			float stepY_v_bottom = -stepY_v * (float) offsetBottom;
			// Moves each corner inward by its two adjacent margins. With x0 = 0, x1 = 80, logical
			// width 40 and left/right margins of 4, the step is 2, so x0 becomes 8 and x1 becomes
			// 72, a 64-pixel span that is the 32-pixel texture at scale 2.
			x0 = x0 + stepX_u_left + stepY_u_top;
			y0 = y0 + stepX_v_left + stepY_v_top;
			x1 = x1 + stepX_u_right + stepY_u_top;
			y1 = y1 + stepX_v_right + stepY_v_top;
			x2 = x2 + stepX_u_left + stepY_u_bottom;
			y2 = y2 + stepX_v_left + stepY_v_bottom;
		}
		// The fourth corner is computed after the margin adjustment, so it is x2 + x1 - x0, y2 +
		// y1 - y0. For example, (0,0), (10,0), (0,5) gives (10,5), keeping the shape a
		// parallelogram.
		float x3 = x2 + (x1 - x0);
		float y3 = y1 + (y2 - y0);
		texture.setFiltering((texFlags & 1) != 0);
		context.resetState();
		context.bindTexture(texture);
		context.setBlendMode(blendMode);
		context.setTextureMode(textureMode);
		OpenGL.glColor4ub((byte) (tintColor >> 16), (byte) (tintColor >> 8), (byte) tintColor, (byte) (tintColor >> 24));
		// The vertex order x0, x2, x3, x1 walks the perimeter top-left, bottom-left, bottom-right,
		// top-right, matching the texture coordinate order of the axis-aligned draws.
		OpenGL.glBegin(7);
		OpenGL.glTexCoord2f(0.0F, texture.maxV);
		OpenGL.glVertex2f(x0, y0);
		OpenGL.glTexCoord2f(0.0F, 0.0F);
		OpenGL.glVertex2f(x2, y2);
		OpenGL.glTexCoord2f(texture.maxU, 0.0F);
		OpenGL.glVertex2f(x3, y3);
		OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
		OpenGL.glVertex2f(x1, y1);
		OpenGL.glEnd();
	}

	/**
	 * Builds the texture by copying a width x height framebuffer region at (x, y). All margins
	 * start at zero.
	 */
	GlSpriteRasterizer(GlContext context, int x, int y, int width, int height) {
		offsetsActive = false;
		offsetTop = 0;
		offsetLeft = 0;
		offsetBottom = 0;
		offsetRight = 0;
		this.context = context;
		texture = GlTexture.fromFramebuffer(context, x, y, width, height);
	}

	/**
	 * The boolean parameter shadows the texture field and selects an RGBA or RGB unsigned-byte
	 * texture of the given size. This is why the field is assigned through this.texture.
	 */
	GlSpriteRasterizer(GlContext context, int width, int height, boolean texture) {
		offsetsActive = false;
		offsetTop = 0;
		offsetLeft = 0;
		offsetBottom = 0;
		offsetRight = 0;
		this.context = context;
		this.texture = GlTexture.create(context, texture ? TextureFormat.RGBA : TextureFormat.RGB,
				TextureDataType.UNSIGNED_BYTE, width, height);
	}

	/**
	 * Builds the texture from an int pixel array, handing sourceY and sourceX on to
	 * GlTexture.fromPixels in that order.
	 */
	GlSpriteRasterizer(GlContext context, int width, int height, int pixels[], int sourceX, int sourceY) {
		offsetsActive = false;
		offsetTop = 0;
		offsetLeft = 0;
		offsetBottom = 0;
		offsetRight = 0;
		this.context = context;
		texture = GlTexture.fromPixels(context, width, height, false, pixels, sourceY, sourceX);
	}

	/**
	 * Draws nothing: it only sets the four margins and recomputes offsetsActive. Passing all zeros
	 * makes the draws take their integer-vertex, margin-free paths again.
	 */
	@Override
	public void fillRect(int left, int top, int right, int bottom) {
		offsetLeft = left;
		offsetTop = top;
		offsetRight = right;
		offsetBottom = bottom;
		offsetsActive = offsetLeft != 0 || offsetTop != 0 || offsetRight != 0 || offsetBottom != 0;
	}

	/**
	 * Same margin update as fillRect. Every setter must recompute offsetsActive, because the draws
	 * test the flag and not the four fields.
	 */
	@Override
	public void drawLine(int left, int top, int right, int bottom) {
		offsetLeft = left;
		offsetTop = top;
		offsetRight = right;
		offsetBottom = bottom;
		offsetsActive = offsetLeft != 0 || offsetTop != 0 || offsetRight != 0 || offsetBottom != 0;
	}

	/**
	 * A third copy of the margin setter; getWidth and getHeight change as soon as it returns.
	 */
	@Override
	public void fillEllipse(int left, int top, int right, int bottom) {
		offsetLeft = left;
		offsetTop = top;
		offsetRight = right;
		offsetBottom = bottom;
		offsetsActive = offsetLeft != 0 || offsetTop != 0 || offsetRight != 0 || offsetBottom != 0;
	}

	/**
	 * Forwards to drawSpriteChecked with writeBackSurface false, so the readback path is used
	 * whenever the context allows it. The arguments keep their positions, so dstY and dstX land in
	 * the w and h slots.
	 */
	@Override
	public void fillRectGradient(int dstY, int dstX, int dstWidth, int dstHeight, int texVar, int slot) {
		drawSpriteChecked(dstY, dstX, dstWidth, dstHeight, texVar, slot, false);
	}

	/**
	 * Forwards to drawSpriteChecked with writeBackSurface false, each argument in the same
	 * position.
	 */
	@Override
	public void fillRectBlended(int destX, int destY, int width, int height, int textureMode, int blendFlags) {
		drawSpriteChecked(destX, destY, width, height, textureMode, blendFlags, false);
	}

	/**
	 * Draws the sprite at native size through a screen-aligned mask. Unit 0 holds the sprite
	 * texture and unit 1 holds the mask texture with its own combine settings, and blend mode 1 is
	 * forced. The mask's texel grid is anchored so that its top-left sits at screen (maskX,
	 * maskY).
	 */
	@Override
	public void drawWithMask(int x, int y, SpriteMask mask, int maskX, int maskY) {
		GlSpriteMask glMask = (GlSpriteMask) mask;
		GlTexture maskTexture = glMask.texture;
		// Filtering is always off here, because the quad maps texels one to one onto screen
		// pixels.
		texture.setFiltering(false);
		context.resetState();
		context.bindTexture(texture);
		context.setTextureMode(1);
		// The mask is configured on unit 1 after the sprite's texture mode is set on unit 0. Unit
		// 1 stays active until the end of the method, so the restore steps below must switch back
		// to unit 0.
		context.setActiveTextureUnit(1);
		context.bindTexture(maskTexture);
		context.setCombineRgb(7681, 8448);
		context.setTextureEnvParam(0, 34168, 768);
		context.setBlendMode(1);
		// Only the left and top margins shift the quad; the texture is drawn at its unpadded size.
		x += offsetLeft;
		y += offsetTop;
		int x2 = x + texture.textureWidth;
		int y2 = y + texture.textureHeight;
		// Mask coordinates per screen pixel. With a 64-texel-wide mask, maxU 1, maskX 100 and x
		// 116, u0 = 16 / 64 = 0.25.
		float stepU = maskTexture.maxU / maskTexture.textureWidth;
		float stepV = maskTexture.maxV / maskTexture.textureHeight;
		float u0 = (x - maskX) * stepU;
		float u1 = (x2 - maskX) * stepU;
		// V is measured down from maxV to match the flipped rows. With mask height 64, maxV 1,
		// maskY 0 and y 16, v0 = 0.75.
		float v0 = maskTexture.maxV - (y - maskY) * stepV;
		float v1 = maskTexture.maxV - (y2 - maskY) * stepV;
		OpenGL.glBegin(7);
		// The colour is set inside glBegin, which OpenGL allows, so the white modulation applies
		// to every vertex of this quad.
		OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
		OpenGL.glMultiTexCoord2f(33984, 0.0F, texture.maxV);
		OpenGL.glMultiTexCoord2f(33985, u0, v0);
		OpenGL.glVertex2i(x, y);
		OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
		OpenGL.glMultiTexCoord2f(33985, u0, v1);
		OpenGL.glVertex2i(x, y + texture.textureHeight);
		OpenGL.glMultiTexCoord2f(33984, texture.maxU, 0.0F);
		OpenGL.glMultiTexCoord2f(33985, u1, v1);
		OpenGL.glVertex2i(x + texture.textureWidth, y + texture.textureHeight);
		OpenGL.glMultiTexCoord2f(33984, texture.maxU, texture.maxV);
		OpenGL.glMultiTexCoord2f(33985, u1, v0);
		OpenGL.glVertex2i(x + texture.textureWidth, y);
		OpenGL.glEnd();
		// Restores the unit 1 combine parameter, disables texturing, unbinds the mask and makes
		// unit 0 active again, in that order. Later single-texture draws depend on unit 0 being
		// current.
		context.setTextureEnvParam(0, 5890, 768);
		context.setTextureMode(0);
		context.bindTexture(null);
		context.setActiveTextureUnit(0);
	}

	/**
	 * Sets up the two-unit tint combiner and must be matched by resetTextureEnv after the quad.
	 * Unit 1 gets the sprite texture with an RGB source chosen by
	 * context.getTintEnvSource(textureMode) and an alpha parameter. Unit 0 gets the captured tint
	 * texture with the combine mode that the capture's scale and bias prepare for. Unit 0 is left
	 * active, so plain glTexCoord2f calls feed the tint texture.
	 */
	void bindTintTexture(int textureMode) {
		context.setActiveTextureUnit(1);
		context.bindTexture(texture);
		context.setCombineRgb(context.getTintEnvSource(textureMode), 7681);
		context.setTextureEnvParam(1, 34167, 768);
		context.setCombineAlphaParam(0, 34168, 770);
		context.setActiveTextureUnit(0);
		context.bindTexture(tintTexture);
		context.setCombineRgb(34479, 7681);
		context.setTextureEnvParam(1, 34166, 768);
		// Constant colour per tintMode: modes 0, 1 and 2 put 1.0 in red, green or blue
		// respectively and 0.5 in the other two, and mode 3 uses 128.5 for all three. Any other
		// mode leaves whatever tint colour was set before.
		if (tintMode == 0)
			context.setTintColor(1.0F, 0.5F, 0.5F, 0.0F);
		else if (tintMode == 1)
			context.setTintColor(0.5F, 1.0F, 0.5F, 0.0F);
		else if (tintMode == 2)
			context.setTintColor(0.5F, 0.5F, 1.0F, 0.0F);
		else if (tintMode == 3)
			context.setTintColor(128.5F, 128.5F, 128.5F, 0.0F);
	}

	/**
	 * Reverses bindTintTexture: unbinds unit 1 and puts back the combine, texture-env and alpha
	 * parameters, then makes unit 0 active and resets its texture-env parameter. It does not
	 * unbind the tint texture from unit 0, but the next single-texture draw binds its own texture
	 * there.
	 */
	void resetTextureEnv() {
		context.setActiveTextureUnit(1);
		context.bindTexture(null);
		context.setCombineRgb(8448, 8448);
		context.setTextureEnvParam(1, 34168, 768);
		context.setCombineAlphaParam(0, 5890, 770);
		context.setActiveTextureUnit(0);
		context.setTextureEnvParam(1, 34168, 768);
	}

	/**
	 * Same structure as drawSpriteScaled. Bit 0 of uvFlags enables filtering, blendFlags goes to
	 * setBlendMode, tintType to setTextureMode, and color is packed ARGB. The tint path is taken
	 * whenever tintTexture is set.
	 */
	@Override
	void drawTiledRegion(int tileX, int tileY, int tileW, int tileH, int tintType, int color, int blendFlags, int uvFlags) {
		texture.setFiltering((uvFlags & 1) != 0);
		context.resetState();
		context.setBlendMode(blendFlags);
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
		if (offsetsActive) {
			float scaleX = (float) tileW / (float) getWidth();
			float scaleY = (float) tileH / (float) getHeight();
			// uv0 to uv3 hold screen positions (left, top, right, bottom), not texture
			// coordinates; the margins are scaled exactly as in drawSpriteScaled.
			float uv0 = (float) tileX + (float) offsetLeft * scaleX;
			float uv1 = (float) tileY + (float) offsetTop * scaleY;
			float uv2 = uv0 + (float) texture.textureWidth * scaleX;
			float uv3 = uv1 + (float) texture.textureHeight * scaleY;
			if (tintTexture == null) {
				context.bindTexture(texture);
				context.setTextureMode(tintType);
				OpenGL.glBegin(7);
				OpenGL.glTexCoord2f(0.0F, texture.maxV);
				OpenGL.glVertex2f(uv0, uv1);
				OpenGL.glTexCoord2f(0.0F, 0.0F);
				OpenGL.glVertex2f(uv0, uv3);
				OpenGL.glTexCoord2f(texture.maxU, 0.0F);
				OpenGL.glVertex2f(uv2, uv3);
				OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
				OpenGL.glVertex2f(uv2, uv1);
				OpenGL.glEnd();
			} else {
				// Tint path: combiner first, then the filtered tint texture, the quad with
				// coordinates for both units, and resetTextureEnv last.
				bindTintTexture(tintType);
				tintTexture.setFiltering(true);
				OpenGL.glBegin(7);
				OpenGL.glMultiTexCoord2f(33985, 0.0F, texture.maxV);
				OpenGL.glTexCoord2f(0.0F, texture.maxV);
				OpenGL.glVertex2f(uv0, uv1);
				OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
				OpenGL.glTexCoord2f(0.0F, 0.0F);
				OpenGL.glVertex2f(uv0, uv3);
				OpenGL.glMultiTexCoord2f(33985, texture.maxU, 0.0F);
				OpenGL.glTexCoord2f(texture.maxU, 0.0F);
				OpenGL.glVertex2f(uv2, uv3);
				OpenGL.glMultiTexCoord2f(33985, texture.maxU, texture.maxV);
				OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
				OpenGL.glVertex2f(uv2, uv1);
				OpenGL.glEnd();
				resetTextureEnv();
			}
		} else if (tintTexture == null) {
			context.bindTexture(texture);
			context.setTextureMode(tintType);
			OpenGL.glBegin(7);
			OpenGL.glTexCoord2f(0.0F, texture.maxV);
			OpenGL.glVertex2i(tileX, tileY);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(tileX, tileY + tileH);
			OpenGL.glTexCoord2f(texture.maxU, 0.0F);
			OpenGL.glVertex2i(tileX + tileW, tileY + tileH);
			OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
			OpenGL.glVertex2i(tileX + tileW, tileY);
			OpenGL.glEnd();
		} else {
			bindTintTexture(tintType);
			tintTexture.setFiltering(true);
			OpenGL.glBegin(7);
			OpenGL.glMultiTexCoord2f(33985, 0.0F, texture.maxV);
			OpenGL.glTexCoord2f(0.0F, texture.maxV);
			OpenGL.glVertex2i(tileX, tileY);
			OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(tileX, tileY + tileH);
			OpenGL.glMultiTexCoord2f(33985, texture.maxU, 0.0F);
			OpenGL.glTexCoord2f(texture.maxU, 0.0F);
			OpenGL.glVertex2i(tileX + tileW, tileY + tileH);
			OpenGL.glMultiTexCoord2f(33985, texture.maxU, texture.maxV);
			OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
			OpenGL.glVertex2i(tileX + tileW, tileY);
			OpenGL.glEnd();
			resetTextureEnv();
		}
	}

	/**
	 * Forwards to drawSpriteChecked with writeBackSurface false.
	 */
	@Override
	public void drawLineSegment(int dstX, int dstY, int dstWidth, int dstHeight, int resampleFlags, int blendFlags) {
		drawSpriteChecked(dstX, dstY, dstWidth, dstHeight, resampleFlags, blendFlags, false);
	}

	/**
	 * Identical flow to drawSpriteScaled with different parameter roles. dw x dh is the stretched
	 * size, blendFlags selects the texture mode and the tint environment source, blendMode goes to
	 * setBlendMode, and bit 0 of texFlags enables filtering.
	 */
	@Override
	void drawLineStrip(int dx, int dy, int dw, int dh, int blendFlags, int tintColor, int blendMode, int texFlags) {
		texture.setFiltering((texFlags & 1) != 0);
		context.resetState();
		context.setBlendMode(blendMode);
		OpenGL.glColor4ub((byte) (tintColor >> 16), (byte) (tintColor >> 8), (byte) tintColor, (byte) (tintColor >> 24));
		if (offsetsActive) {
			float scaleX = (float) dw / (float) getWidth();
			float scaleY = (float) dh / (float) getHeight();
			float x0 = (float) dx + (float) offsetLeft * scaleX;
			float y0 = (float) dy + (float) offsetTop * scaleY;
			float x1 = x0 + (float) texture.textureWidth * scaleX;
			float y1 = y0 + (float) texture.textureHeight * scaleY;
			// Tint selection follows the same rule as the other scaled draws: a null tintTexture
			// means a single texture unit.
			if (tintTexture == null) {
				context.bindTexture(texture);
				context.setTextureMode(blendFlags);
				OpenGL.glBegin(7);
				OpenGL.glTexCoord2f(0.0F, texture.maxV);
				OpenGL.glVertex2f(x0, y0);
				OpenGL.glTexCoord2f(0.0F, 0.0F);
				OpenGL.glVertex2f(x0, y1);
				OpenGL.glTexCoord2f(texture.maxU, 0.0F);
				OpenGL.glVertex2f(x1, y1);
				OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
				OpenGL.glVertex2f(x1, y0);
				OpenGL.glEnd();
			} else {
				bindTintTexture(blendFlags);
				tintTexture.setFiltering(true);
				OpenGL.glBegin(7);
				OpenGL.glMultiTexCoord2f(33985, 0.0F, texture.maxV);
				OpenGL.glTexCoord2f(0.0F, texture.maxV);
				OpenGL.glVertex2f(x0, y0);
				OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
				OpenGL.glTexCoord2f(0.0F, 0.0F);
				OpenGL.glVertex2f(x0, y1);
				OpenGL.glMultiTexCoord2f(33985, texture.maxU, 0.0F);
				OpenGL.glTexCoord2f(texture.maxU, 0.0F);
				OpenGL.glVertex2f(x1, y1);
				OpenGL.glMultiTexCoord2f(33985, texture.maxU, texture.maxV);
				OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
				OpenGL.glVertex2f(x1, y0);
				OpenGL.glEnd();
				resetTextureEnv();
			}
		} else if (tintTexture == null) {
			context.bindTexture(texture);
			context.setTextureMode(blendFlags);
			OpenGL.glBegin(7);
			OpenGL.glTexCoord2f(0.0F, texture.maxV);
			OpenGL.glVertex2i(dx, dy);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(dx, dy + dh);
			OpenGL.glTexCoord2f(texture.maxU, 0.0F);
			OpenGL.glVertex2i(dx + dw, dy + dh);
			OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
			OpenGL.glVertex2i(dx + dw, dy);
			OpenGL.glEnd();
		} else {
			bindTintTexture(blendFlags);
			tintTexture.setFiltering(true);
			OpenGL.glBegin(7);
			OpenGL.glMultiTexCoord2f(33985, 0.0F, texture.maxV);
			OpenGL.glTexCoord2f(0.0F, texture.maxV);
			OpenGL.glVertex2i(dx, dy);
			OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(dx, dy + dh);
			OpenGL.glMultiTexCoord2f(33985, texture.maxU, 0.0F);
			OpenGL.glTexCoord2f(texture.maxU, 0.0F);
			OpenGL.glVertex2i(dx + dw, dy + dh);
			OpenGL.glMultiTexCoord2f(33985, texture.maxU, texture.maxV);
			OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
			OpenGL.glVertex2i(dx + dw, dy);
			OpenGL.glEnd();
			resetTextureEnv();
		}
	}

	/**
	 * Performs exactly the same restore sequence as resetTextureEnv.
	 */
	void resetTextureEnvAlt() {
		context.setActiveTextureUnit(1);
		context.bindTexture(null);
		context.setCombineRgb(8448, 8448);
		context.setTextureEnvParam(1, 34168, 768);
		context.setCombineAlphaParam(0, 5890, 770);
		context.setActiveTextureUnit(0);
		context.setTextureEnvParam(1, 34168, 768);
	}

	/**
	 * Forwards to drawSpriteChecked with writeBackSurface false; stride1 and stride2 fill the
	 * readback arguments.
	 */
	@Override
	public void fillRectDithered(int x, int y, int w, int h, int stride1, int stride2) {
		drawSpriteChecked(x, y, w, h, stride1, stride2, false);
	}

	@Override
	public void setDrawOffset(int x, int y, int flags) {
		// Scale and bias the copied colours for the dot-product combiner, then restore the defaults
		OpenGL.glPixelTransferf(3348, 0.5F);
		// With scale 0.5 and bias 0.499, a channel value c becomes 0.5c + 0.499. So 0 maps to
		// 0.499, 0.5 to 0.749 and 1 to 0.999, packing the full range into the upper half around
		// the midpoint.
		OpenGL.glPixelTransferf(3349, 499E-3F);
		OpenGL.glPixelTransferf(3352, 0.5F);
		OpenGL.glPixelTransferf(3353, 499E-3F);
		OpenGL.glPixelTransferf(3354, 0.5F);
		OpenGL.glPixelTransferf(3355, 499E-3F);
		// Captures the region at (x, y) at the sprite texture's own size, so tint texels line up
		// one to one with sprite texels. The new texture replaces any earlier tint texture, and
		// flags becomes tintMode.
		tintTexture = GlTexture.fromFramebuffer(context, x, y, texture.textureWidth, texture.textureHeight);
		tintMode = flags;
		// Puts the transfer back to scale 1 and bias 0 only after the capture, so later uploads
		// and framebuffer copies are unaltered.
		OpenGL.glPixelTransferf(3348, 1.0F);
		OpenGL.glPixelTransferf(3349, 0.0F);
		OpenGL.glPixelTransferf(3352, 1.0F);
		OpenGL.glPixelTransferf(3353, 0.0F);
		OpenGL.glPixelTransferf(3354, 1.0F);
		OpenGL.glPixelTransferf(3355, 0.0F);
	}

	/**
	 * Same scaled and biased capture as setDrawOffset: the region at (x, y) becomes tintTexture
	 * and flags becomes tintMode.
	 */
	@Override
	public void setDrawOffsetPixel(int x, int y, int flags) {
		OpenGL.glPixelTransferf(3348, 0.5F);
		OpenGL.glPixelTransferf(3349, 499E-3F);
		OpenGL.glPixelTransferf(3352, 0.5F);
		OpenGL.glPixelTransferf(3353, 499E-3F);
		OpenGL.glPixelTransferf(3354, 0.5F);
		OpenGL.glPixelTransferf(3355, 499E-3F);
		tintTexture = GlTexture.fromFramebuffer(context, x, y, texture.textureWidth, texture.textureHeight);
		tintMode = flags;
		OpenGL.glPixelTransferf(3348, 1.0F);
		OpenGL.glPixelTransferf(3349, 0.0F);
		OpenGL.glPixelTransferf(3352, 1.0F);
		OpenGL.glPixelTransferf(3353, 0.0F);
		OpenGL.glPixelTransferf(3354, 1.0F);
		OpenGL.glPixelTransferf(3355, 0.0F);
	}

	/**
	 * Same capture again. Here the first argument is the horizontal framebuffer position, the
	 * second the vertical one, and stride becomes tintMode.
	 */
	@Override
	public void fillRow(int y, int x, int stride) {
		OpenGL.glPixelTransferf(3348, 0.5F);
		OpenGL.glPixelTransferf(3349, 499E-3F);
		OpenGL.glPixelTransferf(3352, 0.5F);
		OpenGL.glPixelTransferf(3353, 499E-3F);
		OpenGL.glPixelTransferf(3354, 0.5F);
		OpenGL.glPixelTransferf(3355, 499E-3F);
		// The capture size comes from the texture, not from the margins, so the padded logical
		// size has no effect on it.
		tintTexture = GlTexture.fromFramebuffer(context, y, x, texture.textureWidth, texture.textureHeight);
		tintMode = stride;
		OpenGL.glPixelTransferf(3348, 1.0F);
		OpenGL.glPixelTransferf(3349, 0.0F);
		OpenGL.glPixelTransferf(3352, 1.0F);
		OpenGL.glPixelTransferf(3353, 0.0F);
		OpenGL.glPixelTransferf(3354, 1.0F);
		OpenGL.glPixelTransferf(3355, 0.0F);
	}

	/**
	 * Forwards to drawSpriteChecked with writeBackSurface false, arguments in the same order.
	 */
	@Override
	public void drawSpriteDim(int x, int y, int tint1, int tint2, int slot, int texVar) {
		drawSpriteChecked(x, y, tint1, tint2, slot, texVar, false);
	}

	/**
	 * Writes the pixel block into the texture sub-rectangle. drawSpriteChecked also reaches the
	 * texture through this method for its readback upload.
	 */
	@Override
	public void drawPixelRowBlock(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		texture.updateSubPixels(x, y, width, height, pixels, offset, stride, true);
	}

	/**
	 * Same restore sequence as resetTextureEnv, ending with unit 0 active.
	 */
	void resetTextureEnvPrimary() {
		context.setActiveTextureUnit(1);
		context.bindTexture(null);
		context.setCombineRgb(8448, 8448);
		context.setTextureEnvParam(1, 34168, 768);
		context.setCombineAlphaParam(0, 5890, 770);
		context.setActiveTextureUnit(0);
		context.setTextureEnvParam(1, 34168, 768);
	}

	/**
	 * Uploads into the texture with the same call and flag as drawPixelRowBlock.
	 */
	@Override
	public void drawPixelBlock(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		texture.updateSubPixels(x, y, width, height, pixels, offset, stride, true);
	}

	/**
	 * Passes the region, both arrays and stride1 to texture.getPixels.
	 */
	@Override
	public void drawScaledBlockDual(int dstX, int dstY, int dstWidth, int dstHeight, int[] lut1, int[] lut2, int stride1, int stride2) {
		texture.getPixels(dstX, dstY, dstWidth, dstHeight, lut1, lut2, stride1);
	}

	/**
	 * Masked parallelogram. It uses the same corner and margin handling as drawTriangle and the
	 * same two-unit mask setup as drawWithMask, and bit 0 of textureMode only decides filtering.
	 * (dx, dy) anchors the mask's texel grid on screen.
	 */
	@Override
	void drawTexturedTriangle(float x0, float y0, float x1, float y1, float x2, float y2, int textureMode, SpriteMask screen, int dx,
			int dy) {
		GlTexture grayscalePal = ((GlSpriteMask) screen).texture;
		if (offsetsActive) {
			float width = getWidth();
			float height = getHeight();
			float stepX_u = (x1 - x0) / width;
			float stepX_v = (y1 - y0) / width;
			float stepY_u = (x2 - x0) / height;
			float stepY_v = (y2 - y0) / height;
			float stepY_u_top = stepY_u * (float) offsetTop;
			float stepY_v_top = stepY_v * (float) offsetTop;
			float stepX_u_left = stepX_u * (float) offsetLeft;
			float stepX_v_left = stepX_v * (float) offsetLeft;
			float stepX_u_right = -stepX_u * (float) offsetRight;
			float stepX_v_right = -stepX_v * (float) offsetRight;
			float stepY_u_bottom = -stepY_u * (float) offsetBottom;
			float stepY_v_bottom = -stepY_v * (float) offsetBottom;
			x0 = x0 + stepX_u_left + stepY_u_top;
			y0 = y0 + stepX_v_left + stepY_v_top;
			x1 = x1 + stepX_u_right + stepY_u_top;
			y1 = y1 + stepX_v_right + stepY_v_top;
			x2 = x2 + stepX_u_left + stepY_u_bottom;
			y2 = y2 + stepX_v_left + stepY_v_bottom;
		}
		float x3 = x2 + (x1 - x0);
		float y3 = y1 + (y2 - y0);
		// textureMode affects filtering only; the texture mode itself is fixed at 1 a few lines
		// below.
		texture.setFiltering((textureMode & 1) != 0);
		context.resetState();
		context.bindTexture(texture);
		context.setTextureMode(1);
		context.setActiveTextureUnit(1);
		context.bindTexture(grayscalePal);
		context.setCombineRgb(7681, 8448);
		context.setTextureEnvParam(0, 34168, 768);
		context.setBlendMode(1);
		// Mask coordinates per screen pixel, applied to each final corner below.
		float stepU = grayscalePal.maxU / (float) grayscalePal.textureWidth;
		float stepV = grayscalePal.maxV / (float) grayscalePal.textureHeight;
		OpenGL.glBegin(7);
		OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
		OpenGL.glMultiTexCoord2f(33984, 0.0F, texture.maxV);
		// Each corner's mask coordinate comes from its screen position, so the mask stays fixed on
		// screen while the sprite is rotated or sheared over it. With stepU 1/64 and dx 0, a
		// corner at x 32 samples u = 0.5.
		OpenGL.glMultiTexCoord2f(33985, stepU * (x0 - (float) dx), grayscalePal.maxV - stepV * (y0 - (float) dy));
		OpenGL.glVertex2f(x0, y0);
		OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
		OpenGL.glMultiTexCoord2f(33985, stepU * (x2 - (float) dx), grayscalePal.maxV - stepV * (y2 - (float) dy));
		OpenGL.glVertex2f(x2, y2);
		OpenGL.glMultiTexCoord2f(33984, texture.maxU, 0.0F);
		OpenGL.glMultiTexCoord2f(33985, stepU * (x3 - (float) dx), grayscalePal.maxV - stepV * (y3 - (float) dy));
		OpenGL.glVertex2f(x3, y3);
		OpenGL.glMultiTexCoord2f(33984, texture.maxU, texture.maxV);
		OpenGL.glMultiTexCoord2f(33985, stepU * (x1 - (float) dx), grayscalePal.maxV - stepV * (y1 - (float) dy));
		OpenGL.glVertex2f(x1, y1);
		OpenGL.glEnd();
		// Same restore order as drawWithMask, ending with unit 0 active and unit 1 unbound.
		context.setTextureEnvParam(0, 5890, 768);
		context.setTextureMode(0);
		context.bindTexture(null);
		context.setActiveTextureUnit(0);
	}

	/**
	 * Tiles the unscaled texture over the width x height area at (x, y), with texture mode, packed
	 * ARGB color and blend mode applied once for the whole batch. Filtering is always off.
	 */
	@Override
	public void drawTextureScaled(int x, int y, int width, int height, int textureMode, int color, int blendMode) {
		int x2 = x + width;
		int y2 = y + height;
		texture.setFiltering(false);
		context.resetState();
		context.bindTexture(texture);
		context.setBlendMode(blendMode);
		context.setTextureMode(textureMode);
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
		// Tiles quad by quad unless the texture can simply repeat over the whole area
		if (!texture.canRepeat || offsetsActive || height < texture.textureHeight || width < texture.textureWidth) {
			OpenGL.glPushMatrix();
			// The margins move the whole tile grid through the matrix, including the clip edges x2
			// and y2. Push and pop keep the translation from leaking into later draws.
			OpenGL.glTranslatef(offsetLeft, offsetTop, 0.0F);
			// Tiles advance by the logical size while each quad covers only the texture, so the
			// margins become gaps between tiles.
			int stepW = getWidth();
			int stepH = getHeight();
			int localY1 = y + texture.textureHeight;
			OpenGL.glBegin(7);
			int localY0 = y;
			// The loop emits full rows while the row's bottom fits within y2. localY1 advances in
			// the loop header and localY0 at the end of the body, so they stay one texture height
			// apart.
			for (; localY1 <= y2; localY1 += stepH) {
				int localX1 = x + texture.textureWidth;
				int localX0 = x;
				// Full tiles along the row. With x 0, width 80, a 32-pixel texture and no margins,
				// tiles start at 0 and 32; the next right edge, 96, exceeds 80, so the loop stops
				// with localX0 at 64.
				while (localX1 <= x2) {
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, 0.0F);
					OpenGL.glVertex2i(localX0, localY1);
					OpenGL.glTexCoord2f(texture.maxU, 0.0F);
					OpenGL.glVertex2i(localX1, localY1);
					OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
					OpenGL.glVertex2i(localX1, localY0);
					localX1 += stepW;
					localX0 += stepW;
				}
				// The partial last column is clipped by shrinking U. Continuing the example, u1 =
				// maxU * (80 - 64) / 32 = 0.5 maxU.
				if (localX0 < x2) {
					float u1 = texture.maxU * (x2 - localX0) / texture.textureWidth;
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, 0.0F);
					OpenGL.glVertex2i(localX0, localY1);
					OpenGL.glTexCoord2f(u1, 0.0F);
					OpenGL.glVertex2i(x2, localY1);
					OpenGL.glTexCoord2f(u1, texture.maxV);
					OpenGL.glVertex2i(x2, localY0);
				}
				localY0 += stepH;
			}
			// The bottom partial row is clipped by raising V, because V runs from maxV at the top.
			// With texture height 32 and 10 rows left, v1 = maxV * (32 - 10) / 32 = 0.6875 maxV.
			if (localY0 < y2) {
				float v1 = texture.maxV * (texture.textureHeight - (y2 - localY0)) / texture.textureHeight;
				int localX1 = x + texture.textureWidth;
				int localX0 = x;
				while (localX1 <= x2) {
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, v1);
					OpenGL.glVertex2i(localX0, y2);
					OpenGL.glTexCoord2f(texture.maxU, v1);
					OpenGL.glVertex2i(localX1, y2);
					OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
					OpenGL.glVertex2i(localX1, localY0);
					localX1 += stepW;
					localX0 += stepW;
				}
				// The corner tile is clipped in both directions, using u1 and v1 together.
				if (localX0 < x2) {
					float u1 = texture.maxU * (x2 - localX0) / texture.textureWidth;
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, v1);
					OpenGL.glVertex2i(localX0, y2);
					OpenGL.glTexCoord2f(u1, v1);
					OpenGL.glVertex2i(x2, y2);
					OpenGL.glTexCoord2f(u1, texture.maxV);
					OpenGL.glVertex2i(x2, localY0);
				}
			}
			// glEnd closes the single batch of all tiles opened before the row loop.
			OpenGL.glEnd();
			OpenGL.glPopMatrix();
		} else {
			// Fast path: texture coordinates beyond maxU/maxV make the repeatable texture wrap.
			// For example, width 100 with a 32-pixel texture and maxU 1 gives u0 = 3.125
			// repetitions.
			float v0 = texture.maxV * height / texture.textureHeight;
			float u0 = texture.maxU * width / texture.textureWidth;
			OpenGL.glBegin(7);
			OpenGL.glTexCoord2f(0.0F, v0);
			OpenGL.glVertex2i(x, y);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(x, y2);
			OpenGL.glTexCoord2f(u0, 0.0F);
			OpenGL.glVertex2i(x2, y2);
			OpenGL.glTexCoord2f(u0, v0);
			OpenGL.glVertex2i(x2, y);
			OpenGL.glEnd();
		}
	}

	/**
	 * Passes the region, both arrays and offset to texture.getPixels.
	 */
	@Override
	public void drawDualBufferBlockWithMask(int x, int y, int width, int height, int[] pixels, int[] mask, int offset, int stride) {
		texture.getPixels(x, y, width, height, pixels, mask, offset);
	}

	/**
	 * Same getPixels call, with indices and palette as the arrays and tilePixelOffset as the
	 * offset.
	 */
	@Override
	public void drawIndexedBlock(int x, int y, int width, int height, int[] indices, int[] palette, int tilePixelOffset, int lutOffset) {
		texture.getPixels(x, y, width, height, indices, palette, tilePixelOffset);
	}

	/**
	 * Same tiling as drawTextureScaled: full tiles, a U-clipped last column, a V-clipped last row,
	 * or a single wrapping quad when the texture repeats and no margins are set.
	 */
	@Override
	public void drawForegroundBlock(int x, int y, int width, int height, int textureMode, int color, int blendMode) {
		int x2 = x + width;
		int y2 = y + height;
		texture.setFiltering(false);
		context.resetState();
		context.bindTexture(texture);
		context.setBlendMode(blendMode);
		context.setTextureMode(textureMode);
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
		// Any margin forces the per-tile path, even for a repeatable texture, because the gaps
		// between tiles cannot come from wrapping.
		if (!texture.canRepeat || offsetsActive || height < texture.textureHeight || width < texture.textureWidth) {
			OpenGL.glPushMatrix();
			OpenGL.glTranslatef(offsetLeft, offsetTop, 0.0F);
			int stepW = getWidth();
			int stepH = getHeight();
			int localY1 = y + texture.textureHeight;
			OpenGL.glBegin(7);
			int localY0 = y;
			for (; localY1 <= y2; localY1 += stepH) {
				int localX1 = x + texture.textureWidth;
				int localX0 = x;
				while (localX1 <= x2) {
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, 0.0F);
					OpenGL.glVertex2i(localX0, localY1);
					OpenGL.glTexCoord2f(texture.maxU, 0.0F);
					OpenGL.glVertex2i(localX1, localY1);
					OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
					OpenGL.glVertex2i(localX1, localY0);
					localX1 += stepW;
					localX0 += stepW;
				}
				if (localX0 < x2) {
					float u1 = texture.maxU * (x2 - localX0) / texture.textureWidth;
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, 0.0F);
					OpenGL.glVertex2i(localX0, localY1);
					OpenGL.glTexCoord2f(u1, 0.0F);
					OpenGL.glVertex2i(x2, localY1);
					OpenGL.glTexCoord2f(u1, texture.maxV);
					OpenGL.glVertex2i(x2, localY0);
				}
				localY0 += stepH;
			}
			// The remaining height is below one texture height here, so v1 stays between 0 and
			// maxV.
			if (localY0 < y2) {
				float v1 = texture.maxV * (texture.textureHeight - (y2 - localY0)) / texture.textureHeight;
				int localX1 = x + texture.textureWidth;
				int localX0 = x;
				while (localX1 <= x2) {
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, v1);
					OpenGL.glVertex2i(localX0, y2);
					OpenGL.glTexCoord2f(texture.maxU, v1);
					OpenGL.glVertex2i(localX1, y2);
					OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
					OpenGL.glVertex2i(localX1, localY0);
					localX1 += stepW;
					localX0 += stepW;
				}
				if (localX0 < x2) {
					float u1 = texture.maxU * (x2 - localX0) / texture.textureWidth;
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, v1);
					OpenGL.glVertex2i(localX0, y2);
					OpenGL.glTexCoord2f(u1, v1);
					OpenGL.glVertex2i(x2, y2);
					OpenGL.glTexCoord2f(u1, texture.maxV);
					OpenGL.glVertex2i(x2, localY0);
				}
			}
			OpenGL.glEnd();
			OpenGL.glPopMatrix();
		} else {
			// The coordinates scale linearly with the area: height 64 over a 32-pixel texture
			// gives v0 = 2 maxV.
			float v0 = texture.maxV * height / texture.textureHeight;
			float u0 = texture.maxU * width / texture.textureWidth;
			OpenGL.glBegin(7);
			OpenGL.glTexCoord2f(0.0F, v0);
			OpenGL.glVertex2i(x, y);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(x, y2);
			OpenGL.glTexCoord2f(u0, 0.0F);
			OpenGL.glVertex2i(x2, y2);
			OpenGL.glTexCoord2f(u0, v0);
			OpenGL.glVertex2i(x2, y);
			OpenGL.glEnd();
		}
	}

	/**
	 * Uploads the block into the texture, as drawPixelRowBlock does.
	 */
	@Override
	public void drawTintedBlock(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		texture.updateSubPixels(x, y, width, height, pixels, offset, stride, true);
	}

	/**
	 * Same sub-rectangle upload into the texture.
	 */
	@Override
	public void drawBlendedBlock(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		texture.updateSubPixels(x, y, width, height, pixels, offset, stride, true);
	}

	/**
	 * Same sub-rectangle upload into the texture.
	 */
	@Override
	public void drawTintedBlockAlt(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		texture.updateSubPixels(x, y, width, height, pixels, offset, stride, true);
	}

	@Override
	public PixelWriter getBackBuffer() {
		// Returns texture.createPixelWriter(0); getDepthBuffer and getPixelBuffer pass the same
		// argument.
		return texture.createPixelWriter(0);
	}

	@Override
	public PixelWriter getDepthBuffer() {
		return texture.createPixelWriter(0);
	}

	@Override
	public PixelWriter getPixelBuffer() {
		return texture.createPixelWriter(0);
	}

	/**
	 * Same parallelogram as drawTriangle: margins are pulled in along the sprite axes, the fourth
	 * corner is derived afterwards, and the draw is single-texture with packed ARGB tintColor. Bit
	 * 0 of texFlags sets filtering.
	 */
	@Override
	void drawQuadFlat(float x0, float y0, float x1, float y1, float x2, float y2, int textureMode, int tintColor, int blendMode,
			int texFlags) {
		if (offsetsActive) {
			float width = getWidth();
			float height = getHeight();
			float stepX_u = (x1 - x0) / width;
			float stepX_v = (y1 - y0) / width;
			float stepY_u = (x2 - x0) / height;
			float stepY_v = (y2 - y0) / height;
			float stepY_u_top = stepY_u * (float) offsetTop;
			float stepY_v_top = stepY_v * (float) offsetTop;
			float stepX_u_left = stepX_u * (float) offsetLeft;
			float stepX_v_left = stepX_v * (float) offsetLeft;
			float stepX_u_right = -stepX_u * (float) offsetRight;
			float stepX_v_right = -stepX_v * (float) offsetRight;
			float stepY_u_bottom = -stepY_u * (float) offsetBottom;
			float stepY_v_bottom = -stepY_v * (float) offsetBottom;
			x0 = x0 + stepX_u_left + stepY_u_top;
			y0 = y0 + stepX_v_left + stepY_v_top;
			x1 = x1 + stepX_u_right + stepY_u_top;
			y1 = y1 + stepX_v_right + stepY_v_top;
			x2 = x2 + stepX_u_left + stepY_u_bottom;
			y2 = y2 + stepX_v_left + stepY_v_bottom;
		}
		// With corners (5,5), (25,5), (5,15) the derived corner is (25,15).
		float x3 = x2 + (x1 - x0);
		float y3 = y1 + (y2 - y0);
		texture.setFiltering((texFlags & 1) != 0);
		context.resetState();
		context.bindTexture(texture);
		context.setBlendMode(blendMode);
		context.setTextureMode(textureMode);
		OpenGL.glColor4ub((byte) (tintColor >> 16), (byte) (tintColor >> 8), (byte) tintColor, (byte) (tintColor >> 24));
		OpenGL.glBegin(7);
		OpenGL.glTexCoord2f(0.0F, texture.maxV);
		OpenGL.glVertex2f(x0, y0);
		OpenGL.glTexCoord2f(0.0F, 0.0F);
		OpenGL.glVertex2f(x2, y2);
		OpenGL.glTexCoord2f(texture.maxU, 0.0F);
		OpenGL.glVertex2f(x3, y3);
		OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
		OpenGL.glVertex2f(x1, y1);
		OpenGL.glEnd();
	}

	/**
	 * Masked parallelogram anchored at (maskX, maskY). It follows the same steps as
	 * drawTexturedTriangle, with bit 0 of texFlags choosing filtering.
	 */
	@Override
	void drawQuadTextured(float x0, float y0, float x1, float y1, float x2, float y2, int texFlags, SpriteMask mask, int maskX,
			int maskY) {
		GlTexture maskTexture = ((GlSpriteMask) mask).texture;
		if (offsetsActive) {
			float width = getWidth();
			float height = getHeight();
			float stepX_u = (x1 - x0) / width;
			float stepX_v = (y1 - y0) / width;
			float stepY_u = (x2 - x0) / height;
			float stepY_v = (y2 - y0) / height;
			float stepY_u_top = stepY_u * (float) offsetTop;
			float stepY_v_top = stepY_v * (float) offsetTop;
			float stepX_u_left = stepX_u * (float) offsetLeft;
			float stepX_v_left = stepX_v * (float) offsetLeft;
			float stepX_u_right = -stepX_u * (float) offsetRight;
			float stepX_v_right = -stepX_v * (float) offsetRight;
			float stepY_u_bottom = -stepY_u * (float) offsetBottom;
			float stepY_v_bottom = -stepY_v * (float) offsetBottom;
			x0 = x0 + stepX_u_left + stepY_u_top;
			y0 = y0 + stepX_v_left + stepY_v_top;
			x1 = x1 + stepX_u_right + stepY_u_top;
			y1 = y1 + stepX_v_right + stepY_v_top;
			x2 = x2 + stepX_u_left + stepY_u_bottom;
			y2 = y2 + stepX_v_left + stepY_v_bottom;
		}
		float x3 = x2 + (x1 - x0);
		float y3 = y1 + (y2 - y0);
		texture.setFiltering((texFlags & 1) != 0);
		context.resetState();
		context.bindTexture(texture);
		context.setTextureMode(1);
		context.setActiveTextureUnit(1);
		context.bindTexture(maskTexture);
		context.setCombineRgb(7681, 8448);
		context.setTextureEnvParam(0, 34168, 768);
		context.setBlendMode(1);
		// The division happens in float because maxU is a float, so a 64-texel mask gives stepU =
		// maxU / 64 exactly.
		float stepU = maskTexture.maxU / maskTexture.textureWidth;
		float stepV = maskTexture.maxV / maskTexture.textureHeight;
		OpenGL.glBegin(7);
		OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
		OpenGL.glMultiTexCoord2f(33984, 0.0F, texture.maxV);
		OpenGL.glMultiTexCoord2f(33985, stepU * (x0 - maskX), maskTexture.maxV - stepV * (y0 - maskY));
		OpenGL.glVertex2f(x0, y0);
		OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
		OpenGL.glMultiTexCoord2f(33985, stepU * (x2 - maskX), maskTexture.maxV - stepV * (y2 - maskY));
		OpenGL.glVertex2f(x2, y2);
		OpenGL.glMultiTexCoord2f(33984, texture.maxU, 0.0F);
		OpenGL.glMultiTexCoord2f(33985, stepU * (x3 - maskX), maskTexture.maxV - stepV * (y3 - maskY));
		OpenGL.glVertex2f(x3, y3);
		OpenGL.glMultiTexCoord2f(33984, texture.maxU, texture.maxV);
		OpenGL.glMultiTexCoord2f(33985, stepU * (x1 - maskX), maskTexture.maxV - stepV * (y1 - maskY));
		OpenGL.glVertex2f(x1, y1);
		OpenGL.glEnd();
		// The restore must come after glEnd and finish on unit 0, as in the other masked draws.
		context.setTextureEnvParam(0, 5890, 768);
		context.setTextureMode(0);
		context.bindTexture(null);
		context.setActiveTextureUnit(0);
	}

	/**
	 * Another masked parallelogram with the same corner, margin and mask-coordinate steps as
	 * drawQuadTextured.
	 */
	@Override
	void drawMaskedQuad(float x0, float y0, float x1, float y1, float x2, float y2, int texFlags, SpriteMask mask, int maskX,
			int maskY) {
		GlTexture maskTexture = ((GlSpriteMask) mask).texture;
		if (offsetsActive) {
			float width = getWidth();
			float height = getHeight();
			float stepX_u = (x1 - x0) / width;
			float stepX_v = (y1 - y0) / width;
			float stepY_u = (x2 - x0) / height;
			float stepY_v = (y2 - y0) / height;
			float stepY_u_top = stepY_u * (float) offsetTop;
			float stepY_v_top = stepY_v * (float) offsetTop;
			float stepX_u_left = stepX_u * (float) offsetLeft;
			float stepX_v_left = stepX_v * (float) offsetLeft;
			float stepX_u_right = -stepX_u * (float) offsetRight;
			float stepX_v_right = -stepX_v * (float) offsetRight;
			float stepY_u_bottom = -stepY_u * (float) offsetBottom;
			float stepY_v_bottom = -stepY_v * (float) offsetBottom;
			x0 = x0 + stepX_u_left + stepY_u_top;
			y0 = y0 + stepX_v_left + stepY_v_top;
			x1 = x1 + stepX_u_right + stepY_u_top;
			y1 = y1 + stepX_v_right + stepY_v_top;
			x2 = x2 + stepX_u_left + stepY_u_bottom;
			y2 = y2 + stepX_v_left + stepY_v_bottom;
		}
		float x3 = x2 + (x1 - x0);
		float y3 = y1 + (y2 - y0);
		texture.setFiltering((texFlags & 1) != 0);
		context.resetState();
		context.bindTexture(texture);
		context.setTextureMode(1);
		context.setActiveTextureUnit(1);
		context.bindTexture(maskTexture);
		context.setCombineRgb(7681, 8448);
		context.setTextureEnvParam(0, 34168, 768);
		context.setBlendMode(1);
		float stepU = maskTexture.maxU / maskTexture.textureWidth;
		float stepV = maskTexture.maxV / maskTexture.textureHeight;
		OpenGL.glBegin(7);
		OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
		OpenGL.glMultiTexCoord2f(33984, 0.0F, texture.maxV);
		// The mask is sampled at each corner's screen position relative to (maskX, maskY), flipped
		// in V from maxV.
		OpenGL.glMultiTexCoord2f(33985, stepU * (x0 - maskX), maskTexture.maxV - stepV * (y0 - maskY));
		OpenGL.glVertex2f(x0, y0);
		OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
		OpenGL.glMultiTexCoord2f(33985, stepU * (x2 - maskX), maskTexture.maxV - stepV * (y2 - maskY));
		OpenGL.glVertex2f(x2, y2);
		OpenGL.glMultiTexCoord2f(33984, texture.maxU, 0.0F);
		OpenGL.glMultiTexCoord2f(33985, stepU * (x3 - maskX), maskTexture.maxV - stepV * (y3 - maskY));
		OpenGL.glVertex2f(x3, y3);
		OpenGL.glMultiTexCoord2f(33984, texture.maxU, texture.maxV);
		OpenGL.glMultiTexCoord2f(33985, stepU * (x1 - maskX), maskTexture.maxV - stepV * (y1 - maskY));
		OpenGL.glVertex2f(x1, y1);
		OpenGL.glEnd();
		context.setTextureEnvParam(0, 5890, 768);
		context.setTextureMode(0);
		context.bindTexture(null);
		context.setActiveTextureUnit(0);
	}

	/**
	 * Draws at native size with the top-left at (x + offsetLeft, y + offsetTop); for example, x 10
	 * with offsetLeft 3 and a 20-pixel texture covers 13 to 33. The right and bottom margins play
	 * no part. tintTexture selects the single- or two-unit path.
	 */
	@Override
	public void fillRectAlpha(int x, int y, int textureMode, int color, int blendMode) {
		texture.setFiltering(false);
		context.resetState();
		context.setBlendMode(blendMode);
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
		x += offsetLeft;
		y += offsetTop;
		if (tintTexture == null) {
			context.bindTexture(texture);
			context.setTextureMode(textureMode);
			OpenGL.glBegin(7);
			OpenGL.glTexCoord2f(0.0F, texture.maxV);
			OpenGL.glVertex2i(x, y);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(x, y + texture.textureHeight);
			OpenGL.glTexCoord2f(texture.maxU, 0.0F);
			OpenGL.glVertex2i(x + texture.textureWidth, y + texture.textureHeight);
			OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
			OpenGL.glVertex2i(x + texture.textureWidth, y);
			OpenGL.glEnd();
		} else {
			bindTintTexture(textureMode);
			// Unlike the scaled draws, the tint texture is left unfiltered here, because its
			// texels map one to one onto the screen.
			tintTexture.setFiltering(false);
			OpenGL.glBegin(7);
			OpenGL.glMultiTexCoord2f(33985, 0.0F, texture.maxV);
			OpenGL.glTexCoord2f(0.0F, texture.maxV);
			OpenGL.glVertex2i(x, y);
			OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(x, y + texture.textureHeight);
			OpenGL.glMultiTexCoord2f(33985, texture.maxU, 0.0F);
			OpenGL.glTexCoord2f(texture.maxU, 0.0F);
			OpenGL.glVertex2i(x + texture.textureWidth, y + texture.textureHeight);
			OpenGL.glMultiTexCoord2f(33985, texture.maxU, texture.maxV);
			OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
			OpenGL.glVertex2i(x + texture.textureWidth, y);
			OpenGL.glEnd();
			resetTextureEnv();
		}
	}

	/**
	 * Same native-size draw as fillRectAlpha: the top-left is shifted by the left and top margins,
	 * and tintTexture picks the path.
	 */
	@Override
	public void drawImage(int dstX, int dstY, int textureMode, int color, int blendMode) {
		texture.setFiltering(false);
		context.resetState();
		context.setBlendMode(blendMode);
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
		dstX += offsetLeft;
		dstY += offsetTop;
		if (tintTexture == null) {
			context.bindTexture(texture);
			context.setTextureMode(textureMode);
			OpenGL.glBegin(7);
			OpenGL.glTexCoord2f(0.0F, texture.maxV);
			OpenGL.glVertex2i(dstX, dstY);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(dstX, dstY + texture.textureHeight);
			OpenGL.glTexCoord2f(texture.maxU, 0.0F);
			OpenGL.glVertex2i(dstX + texture.textureWidth, dstY + texture.textureHeight);
			OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
			OpenGL.glVertex2i(dstX + texture.textureWidth, dstY);
			OpenGL.glEnd();
		} else {
			// The combiner is set before glBegin and torn down by resetTextureEnv after glEnd, as
			// in every tint path.
			bindTintTexture(textureMode);
			tintTexture.setFiltering(false);
			OpenGL.glBegin(7);
			OpenGL.glMultiTexCoord2f(33985, 0.0F, texture.maxV);
			OpenGL.glTexCoord2f(0.0F, texture.maxV);
			OpenGL.glVertex2i(dstX, dstY);
			OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(dstX, dstY + texture.textureHeight);
			OpenGL.glMultiTexCoord2f(33985, texture.maxU, 0.0F);
			OpenGL.glTexCoord2f(texture.maxU, 0.0F);
			OpenGL.glVertex2i(dstX + texture.textureWidth, dstY + texture.textureHeight);
			OpenGL.glMultiTexCoord2f(33985, texture.maxU, texture.maxV);
			OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
			OpenGL.glVertex2i(dstX + texture.textureWidth, dstY);
			OpenGL.glEnd();
			resetTextureEnv();
		}
	}

	/**
	 * Same tiling as drawTextureScaled over width x height at (x, y), with the same fast-path
	 * conditions.
	 */
	@Override
	public void drawMaskedLine(int x, int y, int width, int height, int textureMode, int color, int blendMode) {
		int x2 = x + width;
		int y2 = y + height;
		texture.setFiltering(false);
		context.resetState();
		context.bindTexture(texture);
		context.setBlendMode(blendMode);
		context.setTextureMode(textureMode);
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
		if (!texture.canRepeat || offsetsActive || height < texture.textureHeight || width < texture.textureWidth) {
			OpenGL.glPushMatrix();
			OpenGL.glTranslatef(offsetLeft, offsetTop, 0.0F);
			int stepW = getWidth();
			int stepH = getHeight();
			int localY1 = y + texture.textureHeight;
			OpenGL.glBegin(7);
			int localY0 = y;
			// Full rows advance by the logical height; a margin-free sprite steps by exactly the
			// texture height.
			for (; localY1 <= y2; localY1 += stepH) {
				int localX1 = x + texture.textureWidth;
				int localX0 = x;
				while (localX1 <= x2) {
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, 0.0F);
					OpenGL.glVertex2i(localX0, localY1);
					OpenGL.glTexCoord2f(texture.maxU, 0.0F);
					OpenGL.glVertex2i(localX1, localY1);
					OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
					OpenGL.glVertex2i(localX1, localY0);
					localX1 += stepW;
					localX0 += stepW;
				}
				if (localX0 < x2) {
					float u1 = texture.maxU * (x2 - localX0) / texture.textureWidth;
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, 0.0F);
					OpenGL.glVertex2i(localX0, localY1);
					OpenGL.glTexCoord2f(u1, 0.0F);
					OpenGL.glVertex2i(x2, localY1);
					OpenGL.glTexCoord2f(u1, texture.maxV);
					OpenGL.glVertex2i(x2, localY0);
				}
				localY0 += stepH;
			}
			// Bottom strip: entered only when a row shorter than the texture remains.
			if (localY0 < y2) {
				float v1 = texture.maxV * (texture.textureHeight - (y2 - localY0)) / texture.textureHeight;
				int localX1 = x + texture.textureWidth;
				int localX0 = x;
				while (localX1 <= x2) {
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, v1);
					OpenGL.glVertex2i(localX0, y2);
					OpenGL.glTexCoord2f(texture.maxU, v1);
					OpenGL.glVertex2i(localX1, y2);
					OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
					OpenGL.glVertex2i(localX1, localY0);
					localX1 += stepW;
					localX0 += stepW;
				}
				if (localX0 < x2) {
					float u1 = texture.maxU * (x2 - localX0) / texture.textureWidth;
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, v1);
					OpenGL.glVertex2i(localX0, y2);
					OpenGL.glTexCoord2f(u1, v1);
					OpenGL.glVertex2i(x2, y2);
					OpenGL.glTexCoord2f(u1, texture.maxV);
					OpenGL.glVertex2i(x2, localY0);
				}
			}
			OpenGL.glEnd();
			OpenGL.glPopMatrix();
		} else {
			// In the wrapping path the far U and V grow with the area, so the texture repeats from
			// the top-left corner.
			float v0 = texture.maxV * height / texture.textureHeight;
			float u0 = texture.maxU * width / texture.textureWidth;
			OpenGL.glBegin(7);
			OpenGL.glTexCoord2f(0.0F, v0);
			OpenGL.glVertex2i(x, y);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(x, y2);
			OpenGL.glTexCoord2f(u0, 0.0F);
			OpenGL.glVertex2i(x2, y2);
			OpenGL.glTexCoord2f(u0, v0);
			OpenGL.glVertex2i(x2, y);
			OpenGL.glEnd();
		}
	}

	/**
	 * Same masked native-size draw as drawWithMask, including the margin shift and the mask
	 * anchored at (maskX, maskY).
	 */
	@Override
	public void drawTextureAt(int x, int y, SpriteMask mask, int maskX, int maskY) {
		GlSpriteMask glMask = (GlSpriteMask) mask;
		GlTexture maskTexture = glMask.texture;
		texture.setFiltering(false);
		context.resetState();
		context.bindTexture(texture);
		context.setTextureMode(1);
		context.setActiveTextureUnit(1);
		context.bindTexture(maskTexture);
		context.setCombineRgb(7681, 8448);
		context.setTextureEnvParam(0, 34168, 768);
		context.setBlendMode(1);
		x += offsetLeft;
		y += offsetTop;
		int x2 = x + texture.textureWidth;
		int y2 = y + texture.textureHeight;
		float stepU = maskTexture.maxU / maskTexture.textureWidth;
		float stepV = maskTexture.maxV / maskTexture.textureHeight;
		// u0 and u1 span the quad's screen width in mask texels, so a 32-pixel sprite over a
		// 64-texel mask with maxU 1 covers half of the mask's U range.
		float u0 = (x - maskX) * stepU;
		float u1 = (x2 - maskX) * stepU;
		float v0 = maskTexture.maxV - (y - maskY) * stepV;
		float v1 = maskTexture.maxV - (y2 - maskY) * stepV;
		OpenGL.glBegin(7);
		OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
		OpenGL.glMultiTexCoord2f(33984, 0.0F, texture.maxV);
		OpenGL.glMultiTexCoord2f(33985, u0, v0);
		OpenGL.glVertex2i(x, y);
		OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
		OpenGL.glMultiTexCoord2f(33985, u0, v1);
		OpenGL.glVertex2i(x, y + texture.textureHeight);
		OpenGL.glMultiTexCoord2f(33984, texture.maxU, 0.0F);
		OpenGL.glMultiTexCoord2f(33985, u1, v1);
		OpenGL.glVertex2i(x + texture.textureWidth, y + texture.textureHeight);
		OpenGL.glMultiTexCoord2f(33984, texture.maxU, texture.maxV);
		OpenGL.glMultiTexCoord2f(33985, u1, v0);
		OpenGL.glVertex2i(x + texture.textureWidth, y);
		OpenGL.glEnd();
		context.setTextureEnvParam(0, 5890, 768);
		context.setTextureMode(0);
		context.bindTexture(null);
		context.setActiveTextureUnit(0);
	}

	/**
	 * Same tiling as drawTextureScaled, with the same margin translation and clipping rules.
	 */
	@Override
	public void drawBlendedLine(int x, int y, int width, int height, int textureMode, int color, int blendMode) {
		int x2 = x + width;
		int y2 = y + height;
		texture.setFiltering(false);
		context.resetState();
		context.bindTexture(texture);
		context.setBlendMode(blendMode);
		context.setTextureMode(textureMode);
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
		// The per-tile path is chosen whenever wrapping could not reproduce the tiles exactly.
		if (!texture.canRepeat || offsetsActive || height < texture.textureHeight || width < texture.textureWidth) {
			OpenGL.glPushMatrix();
			OpenGL.glTranslatef(offsetLeft, offsetTop, 0.0F);
			int stepW = getWidth();
			int stepH = getHeight();
			int localY1 = y + texture.textureHeight;
			OpenGL.glBegin(7);
			int localY0 = y;
			for (; localY1 <= y2; localY1 += stepH) {
				int localX1 = x + texture.textureWidth;
				int localX0 = x;
				while (localX1 <= x2) {
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, 0.0F);
					OpenGL.glVertex2i(localX0, localY1);
					OpenGL.glTexCoord2f(texture.maxU, 0.0F);
					OpenGL.glVertex2i(localX1, localY1);
					OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
					OpenGL.glVertex2i(localX1, localY0);
					localX1 += stepW;
					localX0 += stepW;
				}
				if (localX0 < x2) {
					float u1 = texture.maxU * (x2 - localX0) / texture.textureWidth;
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, 0.0F);
					OpenGL.glVertex2i(localX0, localY1);
					OpenGL.glTexCoord2f(u1, 0.0F);
					OpenGL.glVertex2i(x2, localY1);
					OpenGL.glTexCoord2f(u1, texture.maxV);
					OpenGL.glVertex2i(x2, localY0);
				}
				localY0 += stepH;
			}
			// The last partial row reuses the column logic with V clipped to v1.
			if (localY0 < y2) {
				float v1 = texture.maxV * (texture.textureHeight - (y2 - localY0)) / texture.textureHeight;
				int localX1 = x + texture.textureWidth;
				int localX0 = x;
				while (localX1 <= x2) {
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, v1);
					OpenGL.glVertex2i(localX0, y2);
					OpenGL.glTexCoord2f(texture.maxU, v1);
					OpenGL.glVertex2i(localX1, y2);
					OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
					OpenGL.glVertex2i(localX1, localY0);
					localX1 += stepW;
					localX0 += stepW;
				}
				if (localX0 < x2) {
					float u1 = texture.maxU * (x2 - localX0) / texture.textureWidth;
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, v1);
					OpenGL.glVertex2i(localX0, y2);
					OpenGL.glTexCoord2f(u1, v1);
					OpenGL.glVertex2i(x2, y2);
					OpenGL.glTexCoord2f(u1, texture.maxV);
					OpenGL.glVertex2i(x2, localY0);
				}
			}
			OpenGL.glEnd();
			OpenGL.glPopMatrix();
		} else {
			float v0 = texture.maxV * height / texture.textureHeight;
			float u0 = texture.maxU * width / texture.textureWidth;
			OpenGL.glBegin(7);
			OpenGL.glTexCoord2f(0.0F, v0);
			OpenGL.glVertex2i(x, y);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(x, y2);
			OpenGL.glTexCoord2f(u0, 0.0F);
			OpenGL.glVertex2i(x2, y2);
			OpenGL.glTexCoord2f(u0, v0);
			OpenGL.glVertex2i(x2, y);
			OpenGL.glEnd();
		}
	}

	/**
	 * Forwards to drawSpriteChecked with writeBackSurface false.
	 */
	@Override
	public void drawRectBorder(int dx, int dy, int dw, int dh, int r5, int r6) {
		drawSpriteChecked(dx, dy, dw, dh, r5, r6, false);
	}

	/**
	 * Same tiling as drawTextureScaled: full and clipped tiles in one batch, or a single wrapping
	 * quad.
	 */
	@Override
	public void drawTextureLine(int x, int y, int width, int height, int textureMode, int color, int blendMode) {
		int x2 = x + width;
		int y2 = y + height;
		texture.setFiltering(false);
		context.resetState();
		context.bindTexture(texture);
		context.setBlendMode(blendMode);
		context.setTextureMode(textureMode);
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
		if (!texture.canRepeat || offsetsActive || height < texture.textureHeight || width < texture.textureWidth) {
			OpenGL.glPushMatrix();
			OpenGL.glTranslatef(offsetLeft, offsetTop, 0.0F);
			int stepW = getWidth();
			int stepH = getHeight();
			int localY1 = y + texture.textureHeight;
			OpenGL.glBegin(7);
			int localY0 = y;
			for (; localY1 <= y2; localY1 += stepH) {
				int localX1 = x + texture.textureWidth;
				int localX0 = x;
				while (localX1 <= x2) {
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, 0.0F);
					OpenGL.glVertex2i(localX0, localY1);
					OpenGL.glTexCoord2f(texture.maxU, 0.0F);
					OpenGL.glVertex2i(localX1, localY1);
					OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
					OpenGL.glVertex2i(localX1, localY0);
					localX1 += stepW;
					localX0 += stepW;
				}
				if (localX0 < x2) {
					float u1 = texture.maxU * (x2 - localX0) / texture.textureWidth;
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, 0.0F);
					OpenGL.glVertex2i(localX0, localY1);
					OpenGL.glTexCoord2f(u1, 0.0F);
					OpenGL.glVertex2i(x2, localY1);
					OpenGL.glTexCoord2f(u1, texture.maxV);
					OpenGL.glVertex2i(x2, localY0);
				}
				localY0 += stepH;
			}
			if (localY0 < y2) {
				float v1 = texture.maxV * (texture.textureHeight - (y2 - localY0)) / texture.textureHeight;
				int localX1 = x + texture.textureWidth;
				int localX0 = x;
				while (localX1 <= x2) {
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, v1);
					OpenGL.glVertex2i(localX0, y2);
					OpenGL.glTexCoord2f(texture.maxU, v1);
					OpenGL.glVertex2i(localX1, y2);
					OpenGL.glTexCoord2f(texture.maxU, texture.maxV);
					OpenGL.glVertex2i(localX1, localY0);
					localX1 += stepW;
					localX0 += stepW;
				}
				if (localX0 < x2) {
					float u1 = texture.maxU * (x2 - localX0) / texture.textureWidth;
					OpenGL.glTexCoord2f(0.0F, texture.maxV);
					OpenGL.glVertex2i(localX0, localY0);
					OpenGL.glTexCoord2f(0.0F, v1);
					OpenGL.glVertex2i(localX0, y2);
					OpenGL.glTexCoord2f(u1, v1);
					OpenGL.glVertex2i(x2, y2);
					OpenGL.glTexCoord2f(u1, texture.maxV);
					OpenGL.glVertex2i(x2, localY0);
				}
			}
			OpenGL.glEnd();
			OpenGL.glPopMatrix();
		} else {
			// Fast-path coordinates are maxU * width / textureWidth and maxV * height /
			// textureHeight.
			float v0 = texture.maxV * height / texture.textureHeight;
			float u0 = texture.maxU * width / texture.textureWidth;
			OpenGL.glBegin(7);
			OpenGL.glTexCoord2f(0.0F, v0);
			OpenGL.glVertex2i(x, y);
			OpenGL.glTexCoord2f(0.0F, 0.0F);
			OpenGL.glVertex2i(x, y2);
			OpenGL.glTexCoord2f(u0, 0.0F);
			OpenGL.glVertex2i(x2, y2);
			OpenGL.glTexCoord2f(u0, v0);
			OpenGL.glVertex2i(x2, y);
			OpenGL.glEnd();
		}
	}

	@Override
	public int getWidth() {
		// Logical width, the texture plus both horizontal margins. The scaled and parallelogram
		// draws divide by it, and the tiled draws step by it.
		return texture.textureWidth + offsetLeft + offsetRight;
	}

	@Override
	public int getHeight() {
		// Logical height, the texture plus the top and bottom margins, used the same way as
		// getWidth.
		return texture.textureHeight + offsetTop + offsetBottom;
	}

	@Override
	public void copyPixels(int[] dimensions) {
		// Writes the margins as left, top, right, bottom into the first four slots. A shorter
		// array throws ArrayIndexOutOfBoundsException.
		dimensions[0] = offsetLeft;
		dimensions[1] = offsetTop;
		dimensions[2] = offsetRight;
		dimensions[3] = offsetBottom;
	}

	@Override
	public void readPixels(int[] dimensions) {
		// Same four-slot margin export as copyPixels.
		dimensions[0] = offsetLeft;
		dimensions[1] = offsetTop;
		dimensions[2] = offsetRight;
		dimensions[3] = offsetBottom;
	}

	/**
	 * Same scaled and biased framebuffer capture as setDrawOffset: (x, y) is the capture position
	 * and z becomes tintMode.
	 */
	@Override
	public void setPixel(int x, int y, int z) {
		OpenGL.glPixelTransferf(3348, 0.5F);
		OpenGL.glPixelTransferf(3349, 499E-3F);
		OpenGL.glPixelTransferf(3352, 0.5F);
		OpenGL.glPixelTransferf(3353, 499E-3F);
		OpenGL.glPixelTransferf(3354, 0.5F);
		OpenGL.glPixelTransferf(3355, 499E-3F);
		// The capture uses the texture size, and whatever tintTexture held before is replaced.
		tintTexture = GlTexture.fromFramebuffer(context, x, y, texture.textureWidth, texture.textureHeight);
		tintMode = z;
		OpenGL.glPixelTransferf(3348, 1.0F);
		OpenGL.glPixelTransferf(3349, 0.0F);
		OpenGL.glPixelTransferf(3352, 1.0F);
		OpenGL.glPixelTransferf(3353, 0.0F);
		OpenGL.glPixelTransferf(3354, 1.0F);
		OpenGL.glPixelTransferf(3355, 0.0F);
	}

	@Override
	public void uploadPixels(int[] dimensions) {
		// Same four-slot margin export as copyPixels.
		dimensions[0] = offsetLeft;
		dimensions[1] = offsetTop;
		dimensions[2] = offsetRight;
		dimensions[3] = offsetBottom;
	}

	@Override
	public void downloadPixels(int[] dimensions) {
		// Same four-slot margin export as copyPixels.
		dimensions[0] = offsetLeft;
		dimensions[1] = offsetTop;
		dimensions[2] = offsetRight;
		dimensions[3] = offsetBottom;
	}

	@Override
	public int getColorDepth() {
		// Raw texture width with the margins excluded; compare getWidth, which adds them.
		return texture.textureWidth;
	}

	@Override
	public int getMaxX() {
		return texture.textureWidth;
	}

	@Override
	public int getMaxY() {
		return texture.textureWidth;
	}

	@Override
	public int getClipX() {
		// Raw texture height with the margins excluded.
		return texture.textureHeight;
	}

	@Override
	public int getClipY() {
		return texture.textureHeight;
	}

	@Override
	public int getClipYAlt() {
		// Returns the same padded height as getHeight.
		return texture.textureHeight + offsetTop + offsetBottom;
	}

	@Override
	public int getOrientation() {
		// Returns the same padded width as getWidth.
		return texture.textureWidth + offsetLeft + offsetRight;
	}

	@Override
	public int getPixelStride() {
		// Returns the same padded height as getHeight.
		return texture.textureHeight + offsetTop + offsetBottom;
	}

	/**
	 * Repeats bindTintTexture step for step, including the tintMode colour table, and likewise
	 * leaves unit 0 active with the tint texture bound.
	 */
	void setupTintCombiner(int textureMode) {
		context.setActiveTextureUnit(1);
		context.bindTexture(texture);
		context.setCombineRgb(context.getTintEnvSource(textureMode), 7681);
		context.setTextureEnvParam(1, 34167, 768);
		context.setCombineAlphaParam(0, 34168, 770);
		context.setActiveTextureUnit(0);
		context.bindTexture(tintTexture);
		context.setCombineRgb(34479, 7681);
		context.setTextureEnvParam(1, 34166, 768);
		if (tintMode == 0)
			context.setTintColor(1.0F, 0.5F, 0.5F, 0.0F);
		else if (tintMode == 1)
			context.setTintColor(0.5F, 1.0F, 0.5F, 0.0F);
		else if (tintMode == 2)
			context.setTintColor(0.5F, 0.5F, 1.0F, 0.0F);
		else if (tintMode == 3)
			context.setTintColor(128.5F, 128.5F, 128.5F, 0.0F);
	}

	/**
	 * Another copy of the bindTintTexture setup, with the same unit order and the same four tint
	 * colours.
	 */
	void prepareTintPass(int textureMode) {
		context.setActiveTextureUnit(1);
		context.bindTexture(texture);
		context.setCombineRgb(context.getTintEnvSource(textureMode), 7681);
		context.setTextureEnvParam(1, 34167, 768);
		context.setCombineAlphaParam(0, 34168, 770);
		context.setActiveTextureUnit(0);
		context.bindTexture(tintTexture);
		context.setCombineRgb(34479, 7681);
		context.setTextureEnvParam(1, 34166, 768);
		if (tintMode == 0)
			context.setTintColor(1.0F, 0.5F, 0.5F, 0.0F);
		else if (tintMode == 1)
			context.setTintColor(0.5F, 1.0F, 0.5F, 0.0F);
		else if (tintMode == 2)
			context.setTintColor(0.5F, 0.5F, 1.0F, 0.0F);
		else if (tintMode == 3)
			context.setTintColor(128.5F, 128.5F, 128.5F, 0.0F);
	}

	/**
	 * Same restore sequence as resetTextureEnv: unit 1 is cleared first, then unit 0 is made
	 * active.
	 */
	void restoreTextureUnits() {
		context.setActiveTextureUnit(1);
		context.bindTexture(null);
		context.setCombineRgb(8448, 8448);
		context.setTextureEnvParam(1, 34168, 768);
		context.setCombineAlphaParam(0, 5890, 770);
		context.setActiveTextureUnit(0);
		context.setTextureEnvParam(1, 34168, 768);
	}

	/**
	 * Same restore sequence as resetTextureEnv.
	 */
	void clearTintTexture() {
		context.setActiveTextureUnit(1);
		context.bindTexture(null);
		context.setCombineRgb(8448, 8448);
		context.setTextureEnvParam(1, 34168, 768);
		context.setCombineAlphaParam(0, 5890, 770);
		context.setActiveTextureUnit(0);
		context.setTextureEnvParam(1, 34168, 768);
	}

	/**
	 * Same restore sequence as resetTextureEnv.
	 */
	void restoreCombiner() {
		context.setActiveTextureUnit(1);
		context.bindTexture(null);
		context.setCombineRgb(8448, 8448);
		context.setTextureEnvParam(1, 34168, 768);
		context.setCombineAlphaParam(0, 5890, 770);
		context.setActiveTextureUnit(0);
		context.setTextureEnvParam(1, 34168, 768);
	}

	/**
	 * Same restore sequence as resetTextureEnv, ending with unit 0 active.
	 */
	void endTintPass() {
		context.setActiveTextureUnit(1);
		context.bindTexture(null);
		context.setCombineRgb(8448, 8448);
		context.setTextureEnvParam(1, 34168, 768);
		context.setCombineAlphaParam(0, 5890, 770);
		context.setActiveTextureUnit(0);
		context.setTextureEnvParam(1, 34168, 768);
	}
}
