/*
 * Wraps Texture2D so that a texture of any size can be made, choosing the target from what the
 * GlContext supports. The static factories use target 3553 at the exact size when the context
 * supports non-power-of-two textures or both sides are powers of two. Otherwise they use the 34037
 * target when rectangle textures are supported, and failing that a padded 3553 texture with the
 * image in its corner. widthRatio and heightRatio hold 1.0 for exact 3553 textures, the texel size
 * for 34037 textures and the used fraction for padded ones. Padded textures set noMipmaps, which
 * makes every filtering override pass false to the parent.
 */
package unnamed;
public class Texture2DVariant extends Texture2D {
    float heightRatio;
    /**
     * Size of the caller's image; for padded textures it is smaller than the allocated width and
     * height.
     */
    int textureWidth;
    int textureHeight;
    float widthRatio;
    /**
     * True only on target 3553 at the image's exact size, the case where both ratios are 1.0.
     */
    boolean fullRange;
    boolean noMipmaps;

    static Texture2DVariant createFromInts(GlContext glToolkit, int texWidth, int texHeight, boolean mipmapped, int[] pixels, int rowLength, int offset) {
	// The power-of-two test matters only when the context lacks non-power-of-two support. For
	// example, a 100x60 image with neither kind of support goes to the padded path.
	if (glToolkit.supportsNpotTextures || WidgetUpdater.isPowerOfTwo(texWidth, (byte) 8) && WidgetUpdater.isPowerOfTwo(texHeight, (byte) 92))
	    return new Texture2DVariant(glToolkit, 3553, texWidth, texHeight, mipmapped, pixels, rowLength, offset);
	if (glToolkit.supportsRectangleTextures)
	    return new Texture2DVariant(glToolkit, 34037, texWidth, texHeight, mipmapped, pixels, rowLength, offset);
	return new Texture2DVariant(glToolkit, texWidth, texHeight, ArraySorter.nextPowerOfTwo(texWidth, (short) 14553), ArraySorter.nextPowerOfTwo(texHeight, (short) 20083), pixels);
    }

    Texture2DVariant(GlContext glToolkit, int textureTarget, int texWidth, int texHeight, boolean mipmapped, int[] pixels, int rowLength, int offset) {
	// Always passes flipRows true, so the source array's first row ends up as the texture's last
	// row.
	super(glToolkit, textureTarget, texWidth, texHeight, mipmapped, pixels, rowLength, offset, true);
	textureWidth = texWidth;
	textureHeight = texHeight;
	if (target == 34037) {
	    heightRatio = texHeight;
	    widthRatio = texWidth;
	    fullRange = false;
	} else {
	    heightRatio = 1.0F;
	    widthRatio = 1.0F;
	    fullRange = true;
	}
	noMipmaps = false;
    }

    /**
     * Makes a texture copied from the current render target at srcX, srcY, choosing the target the
     * same way as the other factories.
     */
    static Texture2DVariant createBlank(GlContext glToolkit, int srcX, int srcY, int texWidth, int texHeight) {
	if (glToolkit.supportsNpotTextures || WidgetUpdater.isPowerOfTwo(texWidth, (byte) 48) && WidgetUpdater.isPowerOfTwo(texHeight, (byte) -13))
	    return new Texture2DVariant(glToolkit, 3553, srcX, srcY, texWidth, texHeight, true);
	if (glToolkit.supportsRectangleTextures)
	    return new Texture2DVariant(glToolkit, 34037, srcX, srcY, texWidth, texHeight, true);
	return new Texture2DVariant(glToolkit, srcX, srcY, texWidth, texHeight, ArraySorter.nextPowerOfTwo(texWidth, (short) 24539), ArraySorter.nextPowerOfTwo(texHeight, (short) 2618), true);
    }

    Texture2DVariant(GlContext glToolkit, int textureTarget, int srcX, int srcY, int texWidth, int texHeight, boolean copy) {
	super(glToolkit, textureTarget, srcX, srcY, texWidth, texHeight);
	textureWidth = texWidth;
	textureHeight = texHeight;
	if (target == 34037) {
	    heightRatio = texHeight;
	    widthRatio = texWidth;
	    fullRange = false;
	} else {
	    heightRatio = 1.0F;
	    widthRatio = 1.0F;
	    fullRange = true;
	}
	noMipmaps = false;
    }

    Texture2DVariant(GlContext glToolkit, DateFormatting textureFormat, TrigTables textureDataType, int texWidth, int texHeight, int paddedWidth, int paddedHeight) {
	super(glToolkit, 3553, textureFormat, textureDataType, paddedWidth, paddedHeight);
	textureWidth = texWidth;
	textureHeight = texHeight;
	// Used fraction of the padded texture: a 100x60 image in 128x64 gives widthRatio 0.78125 and
	// heightRatio 0.9375.
	heightRatio = (float) texHeight / paddedHeight;
	widthRatio = (float) texWidth / paddedWidth;
	fullRange = false;
	noMipmaps = true;
	// Turns repeat off on both axes; setRepeat acts here because the target is 3553.
	setRepeat(false, false);
    }

    Texture2DVariant(GlContext glToolkit, int texWidth, int texHeight, int paddedWidth, int paddedHeight, int[] pixels) {
	super(glToolkit, 3553, DateFormatting.RGBA, TrigTables.UNSIGNED_BYTE, paddedWidth, paddedHeight);
	textureWidth = texWidth;
	textureHeight = texHeight;
	// With y = paddedHeight - texHeight, the conversion height - y - regionHeight gives row 0. For
	// 64 and 60, y is 4 and 64 - 4 - 60 = 0, so the image starts at the texture's first row and
	// its left column.
	updateSubPixels(0, paddedHeight - texHeight, texWidth, texHeight, pixels, 0, 0, true);
	heightRatio = (float) texHeight / paddedHeight;
	widthRatio = (float) texWidth / paddedWidth;
	fullRange = false;
	noMipmaps = true;
	setRepeat(false, false);
    }

    static Texture2DVariant createBlankWithFormat(GlContext glToolkit, DateFormatting textureFormat, TrigTables textureDataType, int texWidth, int texHeight) {
	// Allocates without pixel data; on the padded path the texture takes the padded size while the
	// ratios record the requested size.
	if (glToolkit.supportsNpotTextures || WidgetUpdater.isPowerOfTwo(texWidth, (byte) 25) && WidgetUpdater.isPowerOfTwo(texHeight, (byte) 37))
	    return new Texture2DVariant(glToolkit, 3553, textureFormat, textureDataType, texWidth, texHeight);
	if (glToolkit.supportsRectangleTextures)
	    return new Texture2DVariant(glToolkit, 34037, textureFormat, textureDataType, texWidth, texHeight);
	return new Texture2DVariant(glToolkit, textureFormat, textureDataType, texWidth, texHeight, ArraySorter.nextPowerOfTwo(texWidth, (short) 4058), ArraySorter.nextPowerOfTwo(texHeight, (short) 28502));
    }

    Texture2DVariant(GlContext glToolkit, int textureTarget, DateFormatting textureFormat, TrigTables textureDataType, int texWidth, int texHeight, boolean mipmapped, byte[] pixels,
		     DateFormatting pixelFormat) {
	super(glToolkit, textureTarget, textureFormat, textureDataType, texWidth, texHeight, mipmapped, pixels, pixelFormat, true);
	textureWidth = texWidth;
	textureHeight = texHeight;
	if (target == 34037) {
	    heightRatio = texHeight;
	    widthRatio = texWidth;
	    fullRange = false;
	} else {
	    heightRatio = 1.0F;
	    widthRatio = 1.0F;
	    fullRange = true;
	}
	noMipmaps = false;
    }

    static Texture2DVariant createFromBytes(GlContext glToolkit, DateFormatting textureFormat, TrigTables textureDataType, int texWidth, int texHeight, boolean mipmapped, byte[] pixels,
					    DateFormatting pixelFormat) {
	// Same target choice as the other factories, for byte pixels laid out in pixelFormat.
	if (glToolkit.supportsNpotTextures || WidgetUpdater.isPowerOfTwo(texWidth, (byte) -5) && WidgetUpdater.isPowerOfTwo(texHeight, (byte) -15))
	    return new Texture2DVariant(glToolkit, 3553, textureFormat, textureDataType, texWidth, texHeight, mipmapped, pixels, pixelFormat);
	if (glToolkit.supportsRectangleTextures)
	    return new Texture2DVariant(glToolkit, 34037, textureFormat, textureDataType, texWidth, texHeight, mipmapped, pixels, pixelFormat);
	return new Texture2DVariant(glToolkit, textureFormat, textureDataType, texWidth, texHeight, ArraySorter.nextPowerOfTwo(texWidth, (short) 28219), ArraySorter.nextPowerOfTwo(texHeight, (short) 2201), pixels, pixelFormat);
    }

    Texture2DVariant(GlContext glToolkit, int srcX, int srcY, int texWidth, int texHeight, int paddedWidth, int paddedHeight, boolean copy) {
	// Copies a paddedWidth by paddedHeight block from the render target, starting at srcX, srcY,
	// so the whole padded area comes from the framebuffer.
	super(glToolkit, 3553, srcX, srcY, paddedWidth, paddedHeight);
	textureWidth = texWidth;
	textureHeight = texHeight;
	heightRatio = (float) texHeight / paddedHeight;
	widthRatio = (float) texWidth / paddedWidth;
	fullRange = false;
	noMipmaps = true;
	setRepeat(false, false);
    }

    @Override
    void setFiltering(boolean enabled) {
	// Filtering is enabled only when requested and the texture is not padded.
	super.setFiltering(enabled && !noMipmaps);
    }

    Texture2DVariant(GlContext glToolkit, DateFormatting textureFormat, TrigTables textureDataType, int texWidth, int texHeight, int paddedWidth, int paddedHeight, byte[] pixels, DateFormatting pixelFormat) {
	super(glToolkit, 3553, textureFormat, textureDataType, paddedWidth, paddedHeight);
	textureWidth = texWidth;
	textureHeight = texHeight;
	// Same corner placement as the padded int constructor, through the byte path; an offset and
	// scanline of 0 mean packed rows from index 0.
	updateSubPixelsBytes(0, paddedHeight - texHeight, texWidth, texHeight, pixels, pixelFormat, 0, 0, true);
	heightRatio = (float) texHeight / paddedHeight;
	widthRatio = (float) texWidth / paddedWidth;
	fullRange = false;
	noMipmaps = true;
	setRepeat(false, false);
    }

    Texture2DVariant(GlContext glToolkit, int textureTarget, DateFormatting textureFormat, TrigTables textureDataType, int texWidth, int texHeight) {
	super(glToolkit, textureTarget, textureFormat, textureDataType, texWidth, texHeight);
	textureWidth = texWidth;
	textureHeight = texHeight;
	if (target == 34037) {
	    heightRatio = texHeight;
	    widthRatio = texWidth;
	    fullRange = false;
	} else {
	    heightRatio = 1.0F;
	    widthRatio = 1.0F;
	    fullRange = true;
	}
	noMipmaps = false;
    }

    @Override
    void setLinearFiltering(boolean enabled) {
	// Routes to the parent's setFiltering rather than to its own setLinearFiltering, with the same
	// padded-texture rule.
	super.setFiltering(enabled && !noMipmaps);
    }

    @Override
    void setSmoothing(boolean enabled) {
	super.setFiltering(enabled && !noMipmaps);
    }

    @Override
    void setInterpolated(boolean enabled) {
	// Like the other overrides, this turns any request on a padded texture into false.
	super.setFiltering(enabled && !noMipmaps);
    }
}
