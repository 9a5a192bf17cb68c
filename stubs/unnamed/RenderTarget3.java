/*
 * Stand-in for the client's software renderer toolkit, which the first commit does not hold: it
 * draws nothing and keeps only what its callers read back: the pixel and depth buffers bound to it
 * and its width, with the clip rectangle set to the whole buffer, and the target now current (the
 * layer on top of RenderSurface's stack, or the canvas surface); createSurface builds the AWT image
 * target (CanvasRenderer.create) and createTarget the offscreen framebuffer (SlotContainerWidget)
 * that bind those buffers. Fields are stored with the multipliers their readers use (width read
 * * 948986701, clipLeft * 843269599, clipTop * 1328403043, clipRight * 1915671649, clipBottom *
 * 1742993173).
 */
package unnamed;

import java.awt.Canvas;

/**
 * Holds only a pixel array, a depth array, a width and a clip rectangle, and every other override
 * here has an empty body or returns false, zero or null, apart from the mask and surface
 * factories. The constructor passes only the config and table on and drops the canvas, width and
 * height, so nothing is bound until bindBuffers runs. saveClip and restoreClip move the clip
 * through left, top, right and bottom in that order. project writes screen x and y only when the
 * transformed depth is positive, and otherwise leaves them as view-space values.
 */
public class RenderTarget3 extends RenderSurface {
    RenderTarget3(Canvas canvas, RenderConfig config, SpriteSource table, int width, int height) {
        super(config, table);
    }

    int[] pixels;
    float[] valueBuffer;
    int width;
    int clipLeft;
    int clipTop;
    int clipRight;
    int clipBottom;

    void bindBuffers(int width, int height, int[] pixels, float[] depth) {
        this.pixels = pixels;
        this.valueBuffer = depth;
        this.width = width * -470315643;
        this.clipLeft = 0;
        this.clipTop = 0;
        this.clipRight = width * -468529247;
        this.clipBottom = height * 1669177405;
    }

    @Override
    public int getPendingCount() { return 0; }

    @Override
    public SurfaceState createMask0() { return null; }

    @Override
    void flushFrame(int param1, int param2) throws PlayerCounter {}

    @Override
    public void render() {}

    @Override
    public void setListenerA(int param1, Utf8Writer param2) {}

    @Override
    public void setMode(int param1) {}

    @Override
    public void setListener(int param1, Utf8Writer param2) {}

    @Override
    public void reset() {}

    @Override
    public ModelData createMask(int param1, int param2, int[] param3, int[] param4) { return new DrawTarget_Sub1(param1, param2, param3, param4); }

    @Override
    public boolean isReady() { return false; }

    @Override
    public boolean isActive() { return false; }

    @Override
    public boolean isVisible() { return false; }

    @Override
    public boolean isLocked() { return false; }

    @Override
    public boolean isAttached() { return false; }

    @Override
    public boolean isEmpty() { return false; }

    @Override
    public boolean isHighDetail() { return false; }

    @Override
    public boolean hasLighting() { return false; }

    @Override
    public CacheConfig getFont(int param) { return null; }

    @Override
    public void setModelMatrix(Matrix4 matrix4) {}

    @Override
    public void setSceneMode(boolean param) {}

    @Override
    public boolean hasPostEffects() { return false; }

    @Override
    public void setCapacity(int param) {}

    @Override
    public Attachment createSprite(int param1, int param2, int param3) { return null; }

    @Override
    public Attachable createTexture(int param1, int param2, RenderTarget param3, BufferUsage param4, int param5) { return null; }

    @Override
    void releaseResources() {}

    @Override
    public void setViewport(int param1, int param2, int param3, int param4) {}

    @Override
    public void setRange(float param1, float param2) {}

    @Override
    public void resetClip() {}

    @Override
    public void clipTo(int param1, int param2, int param3, int param4) {}

    @Override
    public Matrix4 getMatrix() { return null; }

    @Override
    public void getClip(int[] param) {}

    @Override
    public void setSize(int param1, int param2) {}

    @Override
    public Matrix4 getProjection() { return null; }

    @Override
    public void drawImageFull(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9, int param10, int param11, int param12) {}

    @Override
    public void writeFrame(int[] param) {}

    @Override
    RasterBase createSurface(Canvas param1, int param2, int param3) { return CanvasRenderer.create(this, param1, param2, param3); }

    @Override
    public void drawPath(int param1, int param2, float param3, int param4, int param5, float param6, int param7, int param8, float param9, int param10, int param11, int param12, int param13) {}

    @Override
    public ScriptUtil interpolate(ScriptUtil param1, ScriptUtil param2, float param3, ScriptUtil param4) { return null; }

    @Override
    void drawLineA(int param1, int param2, int param3, int param4, int param5) {}

    @Override
    void drawLineB(int param1, int param2, int param3, int param4, int param5) {}

    @Override
    public boolean needsRedraw() { return false; }

    @Override
    public void drawImage(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9) {}

    @Override
    public void drawQuad(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9) {}

    @Override
    public boolean isBusy() { return false; }

    @Override
    public void drawTriangle(int param1, int param2, int param3, int param4, int param5, int param6, int param7) {}

    @Override
    public boolean hasBufferSupport() { return false; }

    @Override
    boolean hitTest(int param1, int param2, int param3, int param4, Matrix42 param5, ChildLink param6) { return false; }

    @Override
    public Attachment createSpriteAttachment(int param1, int param2, int param3) { return null; }

    @Override
    public CacheConfig allocateBuffer(int param) { return null; }

    @Override
    public void setBuffer(CacheConfig param) {}

    @Override
    public SharedContext readPixels(int[] param1, int param2, int param3, int param4, int param5, boolean param6) { return null; }

    @Override
    public SharedContext readImage(Frame2 param1, boolean param2) { return null; }

    @Override
    public SharedContext readRegion(int param1, int param2, int param3, int param4, boolean param5) { return null; }

    @Override
    public ModelData createMaskA(int param1, int param2, int[] param3, int[] param4) { return new DrawTarget_Sub1(param1, param2, param3, param4); }

    @Override
    public void drawMask(int param1, ModelData param2, int param3, int param4) {}

    @Override
    public TextRenderer createShapeA(Viewport param1, FrameHeader[] param2, boolean param3) { return null; }

    @Override
    public Matrix4 getMatrixD() { return null; }

    @Override
    public Matrix42 createMatrix() { return null; }

    @Override
    public Model2 createModel(ModelData2 param1, int param2, int param3, int param4, int param5) { return null; }

    @Override
    public int getPixel(int param1, int param2) { return 0; }

    @Override
    public void drawGradient(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public void setFog(int param1, int param2, int param3) {}

    @Override
    public Attachable createTextureA(int param1, int param2, RenderTarget param3, BufferUsage param4, int param5) { return null; }

    @Override
    public Attachable createColorTexture(int param1, int param2, RenderTarget param3, BufferUsage param4, int param5) { return null; }

    @Override
    public void setCamera(Matrix42 param) {}

    @Override
    public void setDepthTest(boolean param) {}

    @Override
    public boolean shadowsEnabled() { return false; }

    @Override
    public Matrix4 getMatrixC() { return null; }

    @Override
    public void setAmbientIntensity(float param) {}

    @Override
    public void setLight(int param1, float param2, float param3, float param4, float param5, float param6) {}

    @Override
    public void setFlag(int param) {}

    @Override
    public void setBlend(int param1, int param2, int param3) {}

    @Override
    public int workerCount() { return 0; }

    @Override
    public void setWidth(float param) {}

    @Override
    public ScriptUtil loadSkyTexture(int param) { return null; }

    @Override
    public void setStrokes(int param1, MovingSprite[] param2) {}

    @Override
    public boolean supportsPendingModels() { return false; }

    @Override
    void drawLine(int param1, int param2, int param3, int param4, int param5) {}

    @Override
    public void resetLighting() {}

    @Override
    public void prepareFrame() {}

    @Override
    public boolean supportsDepthBuffer() { return false; }

    @Override
    public void setFog(float param1, float param2, float param3, float param4, float param5) {}

    @Override
    public VertexGroup createTexture(int[] param) { return null; }

    @Override
    public boolean supportsStencil() { return false; }

    @Override
    public void drawMaskA(int param1, ModelData param2, int param3, int param4) {}

    @Override
    public boolean supportsMipmaps() { return false; }

    @Override
    public void clearDepth() {}

    @Override
    public boolean supportsCompression() { return false; }

    @Override
    public void setClip(int param1, int param2, int param3, int param4) {}

    @Override
    void applyTransform(float param1, float param2, float param3, float param4, float param5, float param6) {}

    @Override
    public boolean supportsVertexBuffers() { return false; }

    @Override
    public void setListenerB(int param1, Utf8Writer param2) {}

    @Override
    public void setViewMatrix(Matrix4 param) {}

    @Override
    public void setSpotLight(int param1, float param2, float param3, float param4, float param5, float param6) {}

    @Override
    public void projectPoint(float param1, float param2, float param3, float[] param4) {}

    @Override
    public void fillRect(int param1, int param2, int param3, int param4) {}

    @Override
    public SurfaceState getSurfaceState() { return null; }

    @Override
    public void applyPostEffects() {}

    @Override
    void onResize() {}

    @Override
    public boolean supportsFrameBuffers() { return false; }

    @Override
    void onContextLost() {}

    @Override
    public TextRenderer createTextRenderer(Viewport param1, FrameHeader[] param2, boolean param3) { return null; }

    @Override
    public int getMaxTextureSize() { return 0; }

    @Override
    public int getMaxTextureUnits() { return 0; }

    @Override
    public int getMaxVertexCount() { return 0; }

    @Override
    public boolean supportsMultiTexture() { return false; }

    @Override
    public boolean supportsCubeMaps() { return false; }

    @Override
    public boolean supportsFloatTextures() { return false; }

    @Override
    public boolean supportsNonPowerOfTwo() { return false; }

    @Override
    public boolean supportsInstancing() { return false; }

    @Override
    public ScriptUtil interpolateB(ScriptUtil param1, ScriptUtil param2, float param3, ScriptUtil param4) { return null; }

    @Override
    public boolean supportsClipPlanes() { return false; }

    @Override
    public boolean supportsPointSprites() { return false; }

    @Override
    public Attachment createDepthAttachment(int param1, int param2) { return null; }

    @Override
    public boolean supportsAlphaTest() { return false; }

    @Override
    public void setPointLight(int param1, float param2, float param3, float param4, float param5, float param6) {}

    @Override
    public boolean supportsBloom() { return false; }

    @Override
    public boolean supportsShadows() { return false; }

    @Override
    public boolean supportsWater() { return false; }

    @Override
    public boolean supportsSkybox() { return false; }

    @Override
    public boolean supportsParticles() { return false; }

    @Override
    public SharedContext readPixelsScaled(int[] param1, int param2, int param3, int param4, int param5, boolean param6) { return null; }

    @Override
    public boolean supportsHdr() { return false; }

    @Override
    public boolean supportsTextureArrays() { return false; }

    @Override
    public boolean supportsSrgb() { return false; }

    @Override
    public boolean supportsMultisample() { return false; }

    @Override
    public boolean supportsAnisotropy() { return false; }

    @Override
    public boolean supportsOcclusion() { return false; }

    @Override
    public int[] readInts(int param1, int param2, int param3, int param4) { return null; }

    @Override
    public int[] readIntsA(int param1, int param2, int param3, int param4) { return null; }

    @Override
    public int[] readIntsB(int param1, int param2, int param3, int param4) { return null; }

    @Override
    public void setOrigin(int param) {}

    @Override
    public SharedContext readSurfaceScaled(int param1, int param2, boolean param3, boolean param4) { return null; }

    @Override
    public void beginBatch() {}

    @Override
    public void setDepthWrite(boolean param) {}

    @Override
    void endBatchInternal() {}

    @Override
    public void setDirty(boolean param) {}

    @Override
    public void endBatch() {}

    @Override
    public UiLayoutHelper getTopLayer() { return null; }

    @Override
    public void drawSegment(int param1, int param2, int param3, int param4) {}

    @Override
    public void resetState() {}

    @Override
    public void setBounds(int param1, int param2, int param3, int param4) {}

    @Override
    public boolean supportsScissor() { return false; }

    @Override
    public void lineTo(float param1, float param2) {}

    @Override
    public void fillRect(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public void quadTo(float param1, float param2) {}

    @Override
    public void swapBuffers() {}

    @Override
    public void applyColor(ScriptUtil param) {}

    @Override
    public void fillOval(int param1, int param2, int param3, int param4) {}

    @Override
    public void strokeOval(int param1, int param2, int param3, int param4) {}

    @Override
    public void setPalette(int[] param) {}

    @Override
    public void readPalette(int[] param) {}

    @Override
    public Matrix4 getMatrixB() { return null; }

    @Override
    public void setOrigin(int param1, int param2) {}

    @Override
    public void setDepthMode(int param1, int param2) {}

    @Override
    public void setSkew(int param1, int param2) {}

    @Override
    public boolean supportsTriangleFans() { return false; }

    @Override
    public void drawArc(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public void drawArcA(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public void drawArcB(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public boolean supportsQuads() { return false; }

    @Override
    public void fillArc(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public void strokeArc(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    void fillPoly(int param1, int param2, int param3, int param4, int param5) {}

    @Override
    void strokePoly(int param1, int param2, int param3, int param4, int param5) {}

    @Override
    public void setDither(boolean param) {}

    @Override
    public SharedContext readPixelsRaw(int[] param1, int param2, int param3, int param4, int param5, boolean param6) { return null; }

    @Override
    public void drawRoundRect(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public void drawRoundRectA(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public void fillRoundRect(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public void strokeRoundRect(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public void drawStyledLine(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9) {}

    @Override
    public void drawEllipseA(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9) {}

    @Override
    public void applyParams(RenderParams params) {}

    @Override
    public void drawLineClipped(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9) {}

    @Override
    public void drawImageB(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9) {}

    @Override
    public void drawStyledLineClipped(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9, int param10, int param11, int param12) {}

    @Override
    public void drawThickLine(int param1, int param2, int param3, int param4, int param5, int param6, int param7) {}

    @Override
    public void drawTriangleShaded(int param1, int param2, int param3, int param4, int param5, int param6, int param7) {}

    @Override
    public int computeOutcode(int param1, int param2, int param3, int param4, int param5, int param6) { return 0; }

    @Override
    public int clipLineLength(int param1, int param2, int param3, int param4, int param5, int param6) { return 0; }

    @Override
    public int clipRectArea(int param1, int param2, int param3, int param4, int param5, int param6) { return 0; }

    @Override
    public void drawImageC(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9) {}

    @Override
    public void drawShape(Matrix42 matrix42, LayerCell param2, ChildLink param3) {}

    @Override
    public void drawShapeA(Matrix42 matrix42, LayerCell param2, ChildLink param3) {}

    @Override
    public CacheConfig getFontB(int param) { return null; }

    @Override
    public CacheConfig getFontC(int param) { return null; }

    @Override
    public void releaseFont(CacheConfig param) {}

    @Override
    public SharedContext readSurfaceRaw(int param1, int param2, boolean param3, boolean param4) { return null; }

    @Override
    public int[] readIntsE(int param1, int param2, int param3, int param4) { return null; }

    @Override
    public SharedContext readSurfaceAlpha(int param1, int param2, boolean param3, boolean param4) { return null; }

    @Override
    public void setAmbient(int param1, int param2, int param3) {}

    @Override
    public SharedContext readPixelsFlipped(int[] param1, int param2, int param3, int param4, int param5, boolean param6) { return null; }

    @Override
    public void drawRect(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public SharedContext readPixelsAlpha(int[] param1, int param2, int param3, int param4, int param5, boolean param6) { return null; }

    @Override
    public SharedContext readImageScaled(Frame2 param1, boolean param2) { return null; }

    @Override
    public SharedContext readImageRaw(Frame2 param1, boolean param2) { return null; }

    @Override
    public SharedContext readRegionRaw(int param1, int param2, int param3, int param4, boolean param5) { return null; }

    @Override
    public void clearRect(int param1, int param2, int param3, int param4) {}

    @Override
    public void drawFrame(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public void curveTo(float param1, float param2) {}

    @Override
    public TextRenderer createTextLayout(Viewport param1, FrameHeader[] param2, boolean param3) { return null; }

    @Override
    public void setActiveTextureUnit(int param) {}

    @Override
    public Model2 createModelScaled(ModelData2 param1, int param2, int param3, int param4, int param5) { return null; }

    @Override
    public Model2 createModelRaw(ModelData2 param1, int param2, int param3, int param4, int param5) { return null; }

    @Override
    public int mergeFlags(int param1, int param2) { return 0; }

    @Override
    public void setListenerE(int param1, Utf8Writer param2) {}

    @Override
    public Matrix42 getCamera() { return null; }

    @Override
    public Matrix42 getClipShape() { return null; }

    @Override
    public Matrix42 getClipMask() { return null; }

    @Override
    public int getFrameCount() { return 0; }

    @Override
    public void setSpacing(int param1, MovingSprite[] param2) {}

    @Override
    public void setStrokeList(int param1, MovingSprite[] param2) {}

    @Override
    public void pushParams(RenderParams params) {}

    @Override
    public void setClipB(Matrix42 param) {}

    @Override
    public void present() {}

    @Override
    public void setClipC(Matrix42 param) {}

    @Override
    public Matrix42 getClipC() { return null; }

    @Override
    public void setOffset(int param) {}

    @Override
    public void setProjectionMatrix(Matrix4 matrix4) {}

    @Override
    public void setAntialias(boolean param) {}

    @Override
    public void drawPoint(int param1, int param2, int param3, int param4) {}

    @Override
    public void restoreState() {}

    @Override
    public Matrix4 getMatrixF() { return null; }

    @Override
    public void setHeight(float param) {}

    @Override
    public void setOpacity(float param) {}

    @Override
    public boolean supportsLineWidth() { return false; }

    @Override
    public void setStyle(int param) {}

    @Override
    public void setDepth(int param) {}

    @Override
    public void setSmooth(boolean param) {}

    @Override
    public void setSpacingB(int param1, int param2, int param3) {}

    @Override
    public Mesh buildMesh(int param1, int param2, int[][] param3, int[][] param4, int param5, int param6, int param7) { return null; }

    @Override
    public ScriptUtil getColor(int param) { return null; }

    @Override
    public void moveTo(float param1, float param2) {}

    @Override
    public ModelData createMaskB(int param1, int param2, int[] param3, int[] param4) { return null; }

    @Override
    public ScriptUtil interpolateEdgeSettings(ScriptUtil param1, ScriptUtil param2, float param3, ScriptUtil param4) { return null; }

    @Override
    public Mesh buildMeshA(int param1, int param2, int[][] param3, int[][] param4, int param5, int param6, int param7) { return null; }

    @Override
    public void setColor(ScriptUtil param) {}

    @Override
    public void invalidateRegion(int param1, int param2, int param3, int param4) {}

    @Override
    public void pushState() {}

    @Override
    public void popState() {}

    @Override
    public void saveState() {}

    @Override
    public void setTextureMatrix(Matrix4 matrix4) {}

    @Override
    public boolean supportsPolygonOffset() { return false; }

    @Override
    public boolean supportsColorMask() { return false; }

    @Override
    public void resetTransform() {}

    @Override
    public boolean supportsDepthClamp() { return false; }

    @Override
    public void setPostEffects(float param1, float param2, float param3, float param4, float param5) {}

    @Override
    public void setFogRange(float param1, float param2, float param3, float param4, float param5) {}

    @Override
    public void setFogDensity(float param1, float param2, float param3, float param4, float param5) {}

    @Override
    public VertexGroup createIndexGroup(int[] param) { return null; }

    @Override
    public Matrix42 getClipBounds() { return null; }

    @Override
    public void setBlendTextures(VertexGroup param1, float param2, VertexGroup param3, float param4, VertexGroup param5, float param6) {}

    @Override
    public void mixVertexGroups(VertexGroup param1, float param2, VertexGroup param3, float param4, VertexGroup param5, float param6) {}

    @Override
    public ScriptUtil getLightColor(int param) { return null; }

    @Override
    public boolean supportsTimerQueries() { return false; }

    @Override
    public boolean supportsSync() { return false; }

    @Override
    public void disableClipping() {}

    @Override
    public boolean supportsBufferStorage() { return false; }

    @Override
    void applyRotation(float param1, float param2, float param3, float param4, float param5, float param6) {}

    @Override
    public int getDepth(int param1, int param2) { return 0; }

    @Override
    public void setListenerG(int param1, Utf8Writer param2) {}

    @Override
    public void setListenerC(int param1, Utf8Writer param2) {}

    @Override
    public void setListenerD(int param1, Utf8Writer param2) {}

    @Override
    public void enableClipping() {}

    @Override
    public void drawTexturedPath(int param1, int param2, float param3, int param4, int param5, float param6, int param7, int param8, float param9, int param10, int param11, int param12, int param13) {}

    @Override
    public void transformPointsE(float param1, float param2, float param3, float[] param4) {}

    @Override
    public void transformPointsF(float param1, float param2, float param3, float[] param4) {}

    @Override
    public UiLayoutHelper getBaseLayer() { return null; }

    @Override
    public SharedContext readSurface(int param1, int param2, boolean param3, boolean param4) { return null; }

    @Override
    public void lerpVertexGroups(VertexGroup param1, float param2, VertexGroup param3, float param4, VertexGroup param5, float param6) {}

    @Override
    public Attachable createRenderTexture(int param1, int param2, RenderTarget param3, BufferUsage param4, int param5) { return null; }

    @Override
    public Attachment createStencilAttachment(int param1, int param2) { return null; }

    @Override
    boolean hitTestRect(int param1, int param2, int param3, int param4, Matrix42 param5, ChildLink param6) { return false; }

    @Override
    public boolean supportsComputeShaders() { return false; }

    @Override
    public Attachment createColorAttachment(int param1, int param2, int param3) { return null; }

    @Override
    void flushRegion(int param1, int param2) throws PlayerCounter {}

    @Override
    boolean hitTestShape(int param1, int param2, int param3, int param4, Matrix42 param5, ChildLink param6) { return false; }

    @Override
    public boolean supportsGeometryShaders() { return false; }

    @Override
    RasterBase createOffscreenSurface(Canvas param1, int param2, int param3) { return null; }

    @Override
    RasterBase createWindowSurface(Canvas param1, int param2, int param3) { return null; }

    @Override
    public void transformPoints(float param1, float param2, float param3, float[] param4) {}

    @Override
    public Matrix42 getClipRegion() { return null; }

    @Override
    public void transformPointsB(float param1, float param2, float param3, float[] param4) {}

    @Override
    public void transformPointsC(float param1, float param2, float param3, float[] param4) {}

    @Override
    public int getPixelC(int param1, int param2) { return 0; }

    @Override
    public int getPixelD(int param1, int param2) { return 0; }

    @Override
    public int getPixelE(int param1, int param2) { return 0; }

    @Override
    public void transformPointsD(float param1, float param2, float param3, float[] param4) {}

    @Override
    public void fillGradient(int param1, int param2, int param3, int param4) {}

    @Override
    public SharedContext readPixelsE(int[] param1, int param2, int param3, int param4, int param5, boolean param6) { return null; }

    @Override
    public void setFilter(boolean param) {}

    @Override
    public void setAlpha(int param) {}

    @Override
    public int[] readIntsD(int param1, int param2, int param3, int param4) { return null; }

    @Override
    public void blendRegion(int param1, int param2, int param3, int param4) {}

    @Override
    public int countVisible(int param1, int param2, int param3, int param4, int param5, int param6) { return 0; }

    @Override
    public boolean supportsTessellation() { return false; }

    @Override
    public boolean supportsVsync() { return false; }

    @Override
    public Attachment createDepthTexture(int param1, int param2, int param3) { return null; }

    @Override
    public void finishFrame() {}

    @Override
    public boolean supportsFullscreen() { return false; }

    @Override
    public void setListenerF(int param1, Utf8Writer param2) {}

    @Override
    public boolean supportsResize() { return false; }

    @Override
    void fillTriangle(int param1, int param2, int param3, int param4, int param5) {}

    @Override
    public void setEdgeSettings(ScriptUtil param) {}

    @Override
    public void transformPointsA(float param1, float param2, float param3, float[] param4) {}

    @Override
    public int[] readIntsC(int param1, int param2, int param3, int param4) { return null; }

    @Override
    public void copyRegion(int param1, int param2, int param3, int param4) {}

    @Override
    public void setFogParams(float param1, float param2, float param3, float param4, float param5) {}

    @Override
    public void morphVertexGroups(VertexGroup param1, float param2, VertexGroup param3, float param4, VertexGroup param5, float param6) {}

    @Override
    public void drawImageD(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9) {}

    @Override
    public void drawShapeB(Matrix42 matrix42, LayerCell param2, ChildLink param3) {}

    @Override
    void strokeTriangle(int param1, int param2, int param3, int param4, int param5) {}

    @Override
    public int getDeviceId() { return 0; }

    @Override
    public void popParams(RenderParams params) {}

    @Override
    public Matrix4 getCameraMatrix() { return null; }

    @Override
    public boolean supportsOffscreen() { return false; }

    @Override
    public void drawRectA(int param1, int param2, int param3, int param4, int param5, int param6) {}

    @Override
    public boolean supportsReadback() { return false; }

    @Override
    public void setClipArea(Matrix42 matrix42) {}

    @Override
    public Matrix42 getClipArea() { return null; }

    @Override
    public void fillCircle(int param1, int param2, int param3, int param4, int param5) {}

    @Override
    public void setMode(int flags, int colour) {}

    @Override
    public void clear(int flags, int colour) {}

    /** The software offscreen target: a framebuffer whose attachments bind into this toolkit. */
    @Override
    public Framebuffer createTarget() { return new SlotContainerWidget(this); }

    /** The render target now bound: the layer bindTarget pushed last, or the canvas surface. */
    UiLayoutHelper getCurrentTarget(int unused) {
        return this.currentLayer;
    }

    void saveClip(int[] clip) {
        clip[0] = this.clipLeft * 843269599;
        clip[1] = this.clipTop * 1328403043;
        clip[2] = this.clipRight * 1915671649;
        clip[3] = this.clipBottom * 1742993173;
    }

    void restoreClip(int left, int top, int right, int bottom) {
        this.clipLeft = left * 1670559263;
        this.clipTop = top * -250658997;
        this.clipRight = right * -468529247;
        this.clipBottom = bottom * 1669177405;
    }

    /** The stand-in has no adapter to report. */
    public AdapterInfo getAdapterInfo() {
        return null;
    }

    /*
     * The scene draw's toolkit steps (RenderSurface.project ... applyEnvironment): the stand-in
     * draws nothing, so nothing hides anything and it keeps no environment or lights. project
     * puts the point through the view the scene was drawn with (client.viewMatrix) and the
     * scene's perspective, as Light.projectToScreen does.
     */
    public void project(int x, int y, int z, float[] out) {
        client.viewMatrix.transformPoint((float) x, (float) y, (float) z, out);
        float depth = out[2];
        if (depth > 0.0F) {
            int scale = -857127597 * client.viewportZoom << 1;
            out[0] = (float) (-1729673449 * client.viewWidth / 2) + (float) scale * out[0] / depth;
            out[1] = (float) (client.viewHeight * -903013393 / 2) + (float) scale * out[1] / depth;
        }
    }

    public int testOcclusion(int x1, int y1, int z1, int x2, int y2, int z2) {
        return 0;
    }

    public void pushEnvironment(int id, Utf8Writer environment) {
    }

    public void popEnvironment() {
    }

    public void setLights(int count, MovingSprite[] lights) {
    }

    public void applyEnvironment(int height, Utf8Writer environment) {
    }
}
