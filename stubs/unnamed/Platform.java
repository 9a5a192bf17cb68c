/*
 * Stand-in for the client's hardware renderer toolkit, the base of the Direct3D toolkit
 * (RenderDevice) and the OpenGL toolkit (GlContext), which the first commit does not hold. It
 * keeps the shared state fields its subclasses read and set; its hooks do nothing and answer
 * plainly (false, 0, null), as each toolkit supplies its own.
 */
package unnamed;

import belrebex.memory.heap.NativeHeapBuffer;
import java.awt.Canvas;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import sun.misc.Unsafe;

/**
 * Keeps the render state the toolkits share, and keeps the RenderConfig from its constructor as
 * textures. getActiveTextureUnit returns the unit setActiveTextureUnit last stored,
 * isFixedFunction reports fixedPipeline, and getViewport hands back currentLayer. The short
 * createTexture and createByteTexture forms call the full forms with offset 0 and scanline 0, and
 * those full forms answer null. drawMap always throws IllegalStateException. project puts the
 * point through client.viewMatrix, and only for a positive depth does it divide x and y by that
 * depth, scale them by a factor taken from client.viewportZoom and add terms taken from the view
 * width and height. For any other depth, out keeps the view-space values.
 */
public abstract class Platform extends RenderSurface {
    /* The cache's disk worker, which the cache index loader is handed (ClientStateLoader, ItemList:
     * new MapRegionLoader(..., Platform.platformInfo, ...)); the client creates it at start. */
    public static RequestQueueWorker platformInfo;

    /* State the hardware toolkits share (the Direct3D toolkit reads and sets it). */
    int activeUnit;
    boolean fixedPipeline;
    int maxTextureUnits;
    int maxLights;
    int multisampleLevel;
    WrapMode[] texCoordModes;
    BlendMode[] colorOps;
    BlendMode[] alphaOps;
    Matrix4[] textureMatrices;
    Object activeTarget;
    BlendMode blendMode;
    int alphaBlendMode;
    boolean alphaBlending;
    boolean alphaTest;
    boolean depthTest;
    boolean depthWrite;
    boolean depthWriteAllowed = true;
    boolean fogEnabled;
    boolean fogAllowed = true;
    boolean scissorTest;
    boolean lightingEnabled;
    boolean lightingSuppressed;
    boolean sunEnabled;
    int fogColour;
    int fogDepth;
    int fogOffset;
    float fogStart;
    float fogEnd;
    float nearClip;
    float farClip;
    int textureFactor;
    int originX;
    int originY;
    int viewportX;
    int viewportY;
    int viewportWidth;
    int viewportHeight;
    float viewportMinZ;
    float viewportMaxZ = 1.0F;
    int scissorX;
    int scissorY;
    int scissorWidth;
    int scissorHeight;
    float lightRed = 1.0F;
    float lightGreen = 1.0F;
    float lightBlue = 1.0F;
    float ambientScale;
    float sunScale;
    float antiSunScale;
    float[] lightDirection = new float[3];
    float[] backLightDirection = new float[3];
    int pointLightCount;
    int pointLightSlots;
    MovingSprite[] pointLights;
    boolean supportsFloatMultisampling;
    boolean supportsMultisampling;
    boolean supportsOffscreenRendering;
    boolean supportsRenderTargets;
    boolean supportsVolumeTextures;
    boolean autoMipmapSupported;
    int colorOrder;
    long pixelTarget;
    ByteBuffer pixelBuffer;
    ByteBuffer scratchBuffer;
    long bufferUsage;
    ByteBuffer indexData;
    Unsafe unsafe;
    InputHandler3 fontShader;
    InputHandler3 renderState;
    Matrix4 modelTransform;
    boolean newLighting;
    QuadRenderer rasterizer;
    Controller2 sampler;
    ModelGroup blendState;
    Matrix4 projectionMatrix;
    int targetCount;
    boolean supportsMultiTarget;
    boolean supportsDepthTexture;
    int frame;
    float waveScale;

    /** The texture definition table the toolkit is given. */
    RenderConfig textures;

    Platform(RenderConfig config, SpriteSource source, IndexedArchive archive, int antialiasing, int unused) {
        super(config, source);
        this.textures = config;
    }

    /* Called by the project's code on a Platform; they do nothing here. */
    static void ensureSupported() {}

    /* The static check DirectXBootstrap runs before loading jagdx (GlContextFactory names it ensureSupported). */
    static void initialize() {}


    boolean isFixedFunction() { return fixedPipeline; }

    byte[] readResource(String directory, String name) { return null; }

    byte[] readShaderSource(String name) { return null; }

    ProgramData parseProgram(byte[] data) { return null; }

    void bindTexture(SamplerState texture) {}

    Controller2 createBuffer(boolean dynamic) { return null; }

    Controller2 createVertexBuffer(boolean dynamic) { return null; }

    AudioEngine2 createFromFloats(RenderTarget format, int width, int height, boolean mipmap, float[] data) { return null; }

    AudioEngine2 createFromInts(int width, int height, boolean mipmap, int[] pixels) { return null; }

    /** The render target now bound: the layer bindTarget pushed last, or the canvas surface. */
    UiLayoutHelper getViewport(int unused) { return currentLayer; }

    void prepareDraw() {}

    void flushFrame() {}

    void resetBuffers() {}

    void resetTarget() {}

    void resetTextureUnit() {}

    void setAlphaSource(int argument, TextureSource source) {}

    void setColorSource(int argument, TextureSource source) {}

    void setColourOperation(int stage, BlendMode operation) {}

    void setAlphaOperation(int stage, BlendMode operation) {}

    void setBlendMode(int mode) {}

    void setBlendMode(BlendMode colour, BlendMode alpha) {}

    void setFirstVertex(int first) {}

    void setVertexCount(int count) {}

    void setIndexBuffer(ModelGroup buffer) {}

    void setVertexBuffer(int stream, Controller2 buffer) {}

    void setShader(AudioEngine2 shader) {}

    boolean supportsFloatData() { return false; }

    boolean supportsFormat(RenderTarget format, BufferUsage usage) { return false; }

    boolean hasShaderSupport() { return false; }

    boolean hasEnvMapSupport() { return false; }

    ChannelKind getRenderMode() { return null; }

    Matrix4 getTextureMatrix() { return null; }

    Matrix4 getModelMatrix() { return null; }

    Matrix4 getViewMatrix() { return null; }

    Matrix4 getNormalMatrix() { return null; }

    Matrix4 getModelViewMatrix() { return null; }

    Matrix4 getProjectionMatrix() { return null; }

    Matrix4 getViewProjectionMatrix() { return null; }

    int getActiveTextureUnit() { return activeUnit; }

    void setTransform(Matrix4 matrix, float near, float far) {}

    void setColorMask(int mask) {}

    void setCullMode(int mode) {}

    void setDepthTest(int mode) {}

    void setDepthWrite(int mode) {}

    void setScissorEnabled(boolean enabled) {}

    int[] captureRegion(int x, int y, int width, int height) { return null; }

    public Framebuffer createTarget() { return null; }



    void beginPass() {}

    void drawTier(Tier tier, int first, int count) {}

    void draw(Tier tier, int x, int y, int width, int height) {}

    ShapeGroup createShapeGroup(PackedSlotList[] parts) { return null; }

    void bindShapeGroup(ShapeGroup group) {}

    void bindVertexBuffer(int stream, Controller2 buffer) {}


    /* Hooks the toolkits override. */
    void drawIndexedBuffer(IndexBuffer buffer, Priority3 type, int minIndex, int vertexCount, int startIndex, int primitiveCount) {}

    public boolean supportsPixelShaders() { return false; }

    void applyColorOp() {}

    void restoreResources() {}

    void resetRenderStates() {}

    public AdapterInfo getAdapterInfo() { return null; }


    public void waitForGpu() {}

    void updateDepthTest() {}

    public RenderContext createRenderContext() { return null; }




    public int[] readPixels(int x, int y, int width, int height) { return null; }

    void applyViewport() {}

    public void clear(int flags, int colour) {}

    void updateViewport() {}

    void updateScissor() {}

    void updateAmbient() {}

    VertexLayout createVertexLayout(VertexElement[] vertexelements) { return null; }

    public void setTransforms(Matrix4 world, Matrix4 view, Matrix4 projection) {}

    public void getClipCorrection(Matrix4 matrix) {}

    void updateDepthWrite() {}


    void applyAmbient() {}

    void updateLightColours() {}

    void updateLightDirections() {}

    void updateTextureFactor() {}

    void uploadLights() {}

    void updatePointLights() {}

    boolean supportsTextureFormat(RenderTarget format, BufferUsage type) { return false; }

    void refreshLights() {}


    AudioEngine2 createTexture(int width, int height, boolean mipmap, int[] pixels, int offset, int scanline) { return null; }

    AudioEngine2 createByteTexture(RenderTarget format, int width, int height, boolean mipmap, byte[] data, int offset, int scanline) { return null; }

    public void onFrameStart() {}

    boolean canCreateTexture(RenderTarget format, BufferUsage type) { return false; }

    public int[] grabPixels(int x, int y, int width, int height) { return null; }

    void updateFog() {}

    public void unbindTexture() {}

    void updateTextureTransform() {}

    AudioEngine2 createEmptyTexture(RenderTarget format, BufferUsage type, int width, int height) { return null; }

    void updateFogRange() {}

    void updateLighting() {}


    void setAlphaArgument(int argument, TextureSource fogmode, boolean complement) {}

    public RenderContext newRenderContext() { return null; }

    public float getOffset() { return 0.0F; }

    public void drawIndexed(Priority3 type, int minIndex, int vertexCount, int startIndex, int primitiveCount) {}

    /* Draws over the vertex range set by setFirstVertex/setVertexCount. */
    void drawIndexed(Priority3 type, int startIndex, int primitiveCount) {}

    void updateColorOp() {}

    void updateLights() {}

    void updateAlphaTest() {}

    void setColorArgument(int argument, TextureSource fogmode, boolean replicateAlpha, boolean complement) {}

    void updateBlending() {}

    void applyFog() {}

    void applyFogRange() {}

    void setMultisample(boolean enabled) {}

    IndexBuffer createIndexBuffer(boolean dynamic) { return null; }

    boolean supportsVolumeFormat(RenderTarget format, BufferUsage type) { return false; }

    public void setVertexLayout(VertexLayout layout) {}


    void setIndexBuffer(IndexBuffer buffer) {}

    public void drawPrimitives(Priority3 type, int startVertex, int primitiveCount) {}

    void drawIndexedRange(IndexBuffer buffer, Priority3 type, int minIndex, int vertexCount, int startIndex, int primitiveCount) {}

    AudioEngine2 createFloatTexture(RenderTarget format, int width, int height, boolean mipmap, float[] data, int offset, int scanline) { return null; }

    void dispose() {}

    public ShaderTechnique loadProgram(String filename) { return null; }

    public void releaseDeferred(int flags) {}

    void applyBlending() {}

    public void setSoftwareMode(boolean enabled) {}

    void setFillMode(int flags) {}

    public AdapterInfo describeAdapter() { return null; }

    public void finishGpu() {}

    void shutdown() {}


    void teardown() {}

    public void flushDeferred(int flags) {}

    public int[] capturePixels(int x, int y, int width, int height) { return null; }

    void applyDepthWrite() {}

    public int[] copyPixels(int x, int y, int width, int height) { return null; }

    public int[] fetchPixels(int x, int y, int width, int height) { return null; }

    void setColourWriteMask(int mask) {}

    void cleanup() {}

    public void setMode(int flags, int colour) {}

    void updateScissorTest() {}


    void initRenderStates() {}

    void bindIndexBuffer(IndexBuffer buffer) {}




    public ShaderTechnique loadShader(String filename) { return null; }





    public ShaderTechnique getProgram(String filename) { return null; }

    public void setDebugMode(boolean enabled) {}

    public boolean hasPixelShaders() { return false; }

    public boolean pixelShadersAvailable() { return false; }

    public boolean canUsePixelShaders() { return false; }

    public void clearTarget(int flags, int colour) {}

    void applyTextureTransform() {}

    public void loadTransforms(Matrix4 world, Matrix4 view, Matrix4 projection) {}

    public void applyTransforms(Matrix4 world, Matrix4 view, Matrix4 projection) {}

    public void uploadTransforms(Matrix4 world, Matrix4 view, Matrix4 projection) {}

    void applyDefaultStates() {}

    boolean isTextureFormatSupported(RenderTarget format, BufferUsage type) { return false; }

    public boolean supportsVertexShaders() { return false; }

    void freeResources() {}

    void reloadResources() {}

    public float pixelCenterOffset() { return 0.0F; }

    public float texelOffset() { return 0.0F; }

    IndexBuffer newIndexBuffer(boolean dynamic) { return null; }

    void refreshBlending() {}


    public void copyClipCorrection(Matrix4 matrix) {}

    void updateAlphaOp() {}

    void refreshDepthWrite() {}

    void syncDepthWrite() {}

    void commitDepthWrite() {}

    void refreshColorOp() {}

    void refreshAmbient() {}

    void applyLightColours() {}

    void refreshLightColours() {}

    void applyLightDirections() {}

    public void setProfiling(boolean enabled) {}

    void commitLights() {}

    void flushLights() {}

    void syncLights() {}

    boolean canCreateVolumeTexture(RenderTarget format, BufferUsage type) { return false; }

    void applyLights() {}

    void refreshLightDirections() {}

    boolean checkTextureFormat(RenderTarget format, BufferUsage type) { return false; }

    void applyScissorTest() {}

    public void fillClipCorrection(Matrix4 matrix) {}

    boolean isVolumeFormatSupported(RenderTarget format, BufferUsage type) { return false; }

    boolean checkVolumeFormat(RenderTarget format, BufferUsage type) { return false; }

    AudioEngine2 newEmptyTexture(RenderTarget format, BufferUsage type, int width, int height) { return null; }

    AudioEngine2 newByteTexture(RenderTarget format, int width, int height, boolean mipmap, byte[] data, int offset, int scanline) { return null; }

    AudioEngine2 makeByteTexture(RenderTarget format, int width, int height, boolean mipmap, byte[] data, int offset, int scanline) { return null; }

    AudioEngine2 newFloatTexture(RenderTarget format, int width, int height, boolean mipmap, float[] data, int offset, int scanline) { return null; }

    AudioEngine2 makeFloatTexture(RenderTarget format, int width, int height, boolean mipmap, float[] data, int offset, int scanline) { return null; }

    AudioEngine2 newTexture(int width, int height, boolean mipmap, int[] pixels, int offset, int scanline) { return null; }

    SamplerSprite createCubeTexture(int size, boolean mipmap, int[][] faces) { return null; }

    /* The toolkit's environment cube map, which EnvMappedWaterShader samples on unit 1. */
    SamplerSprite getEnvironmentMap() { return null; }

    public int[] snapshotPixels(int x, int y, int width, int height) { return null; }

    AudioEngine2 createRenderTexture(RenderTarget format, BufferUsage type, int width, int height) { return null; }

    public void clearTexture() {}

    public void releaseTexture() {}

    public void detachTexture() {}

    void applyColorArgument(int argument, TextureSource fogmode, boolean replicateAlpha, boolean complement) {}

    void configureColorArgument(int argument, TextureSource fogmode, boolean replicateAlpha, boolean complement) {}

    void applyAlphaArgument(int argument, TextureSource fogmode, boolean complement) {}

    void configureAlphaArgument(int argument, TextureSource fogmode, boolean complement) {}

    void applyTextureFactor() {}

    void refreshTextureTransform() {}

    void syncTextureTransform() {}

    void onTextureStateChange() {}

    void onStageStateChange() {}

    void applyAlphaOp() {}

    void refreshAlphaOp() {}

    void applyColourWriteMask(int mask) {}

    void updateBlendMode() {}

    void applyBlendMode() {}

    public void onFrameEnd() {}

    void syncBlending() {}

    VertexLayout newVertexLayout(VertexElement[] vertexelements) { return null; }


    void refreshFog() {}

    void syncFog() {}

    void commitFog() {}

    void enableMultisample(boolean enabled) {}

    AudioSink createVolumeTexture(RenderTarget format, int width, int height, int depth, boolean mipmap, byte[] data) { return null; }

    Controller2 makeVertexStream(boolean dynamic) { return null; }

    AudioEngine2 newRenderTexture(RenderTarget format, BufferUsage type, int width, int height) { return null; }

    SamplerSprite newCubeTexture(int size, boolean mipmap, int[][] faces) { return null; }

    public void bindVertexLayout(VertexLayout layout) {}

    void restoreRenderStates() {}

    public void drawArrays(Priority3 type, int startVertex, int primitiveCount) {}

    public void renderPrimitives(Priority3 type, int startVertex, int primitiveCount) {}

    void renderIndexed(IndexBuffer buffer, Priority3 type, int minIndex, int vertexCount, int startIndex, int primitiveCount) {}

    void useIndexBuffer(IndexBuffer buffer) {}

    void submitIndexed(IndexBuffer buffer, Priority3 type, int minIndex, int vertexCount, int startIndex, int primitiveCount) {}

    void issueIndexed(IndexBuffer buffer, Priority3 type, int minIndex, int vertexCount, int startIndex, int primitiveCount) {}

    void commitBlending() {}

    void applyFillMode(int flags) {}

    public boolean hasVertexShaders() { return false; }

    public boolean vertexShadersAvailable() { return false; }

    public void clearScreen(int flags, int colour) {}

    void applyAlphaTest() {}

    void applyDepthTest() {}

    void refreshViewport() {}

    void syncViewport() {}

    void commitViewport() {}

    void storeViewport() {}

    void pushViewport() {}

    AudioEngine2 createTexturePair(RenderTarget format, BufferUsage type, int width, int height) { return null; }

    public float getTexelOffset() { return 0.0F; }

    public ShaderTechnique openProgram(String filename) { return null; }

    void applyLighting() {}

    AudioSink newVolumeTexture(RenderTarget format, int width, int height, int depth, boolean mipmap, byte[] data) { return null; }

    AudioSink makeVolumeTexture(RenderTarget format, int width, int height, int depth, boolean mipmap, byte[] data) { return null; }

    public float pixelOffset() { return 0.0F; }

    void applyPointLights() {}

    void syncColorOp() {}

    void setColorOp() {}

    void resetColorOp() {}

    void onMaterialChange() {}

    public void useVertexLayout(VertexLayout layout) {}

    void runFinalizer() {}

    void applyScissor() {}

    void toggleBlending() {}

    void refreshAlphaTest() {}

    void syncAlphaTest() {}

    VertexLayout makeVertexLayout(VertexElement[] vertexelements) { return null; }

    VertexLayout buildVertexLayout(VertexElement[] vertexelements) { return null; }

    public void readClipCorrection(Matrix4 matrix) {}

    void refreshBlendMode() {}

    void commitColorOp() {}

    public void drawIndexedPrimitives(Priority3 type, int minIndex, int vertexCount, int startIndex, int primitiveCount) {}

    public void bindStream(int index, Controller2 stream) {}


    public void setMatrices(Matrix4 world, Matrix4 view, Matrix4 projection) {}

    /* The renderer toolkit hooks the Direct3D toolkit does not override. */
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
    public ModelData createMask(int param1, int param2, int[] param3, int[] param4) { return null; }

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
    public SharedContext readImage(Frame2 param1, boolean param2) { return null; }

    @Override
    public SharedContext readRegion(int param1, int param2, int param3, int param4, boolean param5) { return null; }

    @Override
    public ModelData createMaskA(int param1, int param2, int[] param3, int[] param4) { return null; }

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
    public void setActiveTextureUnit(int param) { activeUnit = param; }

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
    void releaseResources() {}

    @Override
    public Attachable createRenderTexture(int param1, int param2, RenderTarget param3, BufferUsage param4, int param5) { return null; }

    @Override
    public Attachable createTexture(int param1, int param2, RenderTarget param3, BufferUsage param4, int param5) { return null; }

    @Override
    RasterBase createSurface(Canvas param1, int param2, int param3) { return null; }

    @Override
    public SharedContext readPixels(int[] param1, int param2, int param3, int param4, int param5, boolean param6) { return null; }

    @Override
    void onResize() {}

    @Override
    public void swapBuffers() {}

    @Override
    public void fillCircle(int param1, int param2, int param3, int param4, int param5) {}

    /* The whole-array form the glyph atlas calls: from index 0, rows as wide as the texture. */
    AudioEngine2 createTexture(int width, int height, boolean mipmap, int[] pixels) {
        return createTexture(width, height, mipmap, pixels, 0, 0);
    }

    Matrix4 viewMatrix;

    Matrix4 viewProjectionMatrix;

    /* Called by the project's code in these forms; plain, like the hooks above. */
    /** The shift from scene units to the toolkit's grid (GlContext reads it as coordShift). */
    int zoomShift;

    /** The size of one scene unit (GlContext reads it as scale). */
    int unitScale;

    boolean shadersEnabled;

    boolean isShaderSupported() { return false; }

    ShaderTechnique getShader(String name) { return null; }

    IndexBufferSource createBuffer(int stride, NativeHeapBuffer buffer, int size, boolean dynamic) { return null; }

    IndexBuffer createBuffer(int size) { return null; }

    IndexBufferSource createVertexBuffer(int stride, byte[] data, int length, boolean dynamic) { return null; }

    ElementBuffer createIndexBuffer(int type, byte[] data, int length, boolean dynamic) { return null; }

    Texture createTexture(RenderTarget format, int width, int height, boolean mipmap, byte[] data) { return null; }

    AudioEngine2 createByteTexture(RenderTarget format, int width, int height, boolean mipmap, byte[] data) {
        return createByteTexture(format, width, height, mipmap, data, 0, 0);
    }

    void setViewport(int x, int y, int height) {}

    void setViewport(Priority3 type, int width, int height, int x, int y) {}

    void setColor(int argb) {}

    void setColour(int rgb) {}

    void draw(int x, int y, int width, int height) {}

    void setStageTexture(Texture texture) {}

    void setCanvas(Canvas canvas, int dummy) {}

    /* The step both factories run on a toolkit they have just built, before returning it (RenderDevice.createRenderer, GlContextFactory). */
    void start() {}
    /* The texture-coordinate mode and the combine sources of the active texture unit
     * (TexturedInputHandler); hooks, as the others, that each toolkit supplies. */
    void setTexCoordMode(WrapMode mode) {}

    void setCombineSources(TextureSource colour, TextureSource alpha) {}
    /* The draw of a map-sprite component (ScriptOps); its body stands in no file (README, "Known
     * gaps"). */
    static void drawMap(ComponentState component, int x, int y, byte guard) {
        throw new IllegalStateException("Platform.drawMap: the map-sprite draw stands in no file");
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

    /*
     * What ObjectSpawn's event report and CombinerCamera read of the toolkit: the device's code
     * (the report's ninth value) and the state the combiner's matrix is applied to. The stand-in
     * has no device (code 0) and no render state to change.
     */
    static final Device DEVICE = new Device();

    static class Device {
        int getDeviceCode(byte check) {
            return 0;
        }
    }

    static class RenderStateHandle {
        void apply(Matrix4 matrix) {
        }
    }

    private final RenderStateHandle currentState = new RenderStateHandle();

    RenderStateHandle getCurrentState() {
        return currentState;
    }
}
