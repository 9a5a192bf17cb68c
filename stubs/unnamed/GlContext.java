/*
 * Stand-in for the client's OpenGL toolkit, which the first commit does not hold: it keeps the
 * binding and canvas it is given, draws nothing and answers plainly (false, 0, null; the
 * format statics answer 0).
 */
package unnamed;

import belrebex.memory.heap.NativeHeap;
import belrebex.memory.heap.NativeHeapBuffer;
import jaggl.OpenGL;
import java.awt.Canvas;

/**
 * Holds the OpenGL binding, canvas and context handle given to the first constructor, while the
 * second constructor keeps only the canvas. Both constructors point connectionHandler and
 * locTypeLoader at the RenderConfig they are given, and Platform keeps that same config as
 * textures. createSurface wraps the canvas in a CanvasSurface, the static format queries answer 0,
 * and matrixStack and the 16-float matrixBuffer are made with each object.
 */
public class GlContext extends Platform {
    OpenGL gl;
    Canvas canvas;
    long contextHandle;
    boolean cubeMapSupported;
    GlProgram activeProgram;
    SamplerState defaultSampler;
    boolean supportsFramebuffer;
    RenderConfig connectionHandler;
    Texture2 defaultTexture;
    TextureProcessor textureProcessor;
    boolean bigEndianFloats;
    boolean bufferObjectsSupported;
    boolean fastIndexWrite;
    PacketBuffer indexStream;
    int[] pickBuffer;
    boolean readbackEnabled;
    boolean supportsFontDisplayLists;
    boolean supportsNpotTextures;
    boolean supportsRectangleTextures;
    boolean texturesEnabled;
    float ambientLight;
    float textureRange;
    float textureOffset;
    float lightSpanNeg;
    float lightSpanPos;
    int bufferMemory;
    int coordShift;
    int intPixelType;
    int savedX;
    int savedY;
    int screenHeight;
    int scrollX;
    int scrollY;
    int[] tmpXs;
    int[] tmpYs;

    GlContext(OpenGL gl, Canvas canvas, long contextHandle, RenderConfig config, SpriteSource source, IndexedArchive archive, int flags) {
        super(config, source, archive, 0, 0);
        this.gl = gl;
        this.canvas = canvas;
        this.contextHandle = contextHandle;
        this.connectionHandler = config;
        this.locTypeLoader = config;
    }

    @Override
    RasterBase createSurface(Canvas canvas, int width, int height) {
        return new CanvasSurface(this, canvas);
    }

    GlContext(Canvas canvas, RenderConfig config, SpriteSource source, int flags) {
        super(config, source, null, 0, 0);
        this.canvas = canvas;
        this.connectionHandler = config;
        this.locTypeLoader = config;
    }

    /* Called by the project's code; they do nothing here (the resize calls hand the pixels back as they are). */
    void bindBuffers(BufferSlot p0, BufferSlot p1, BufferSlot p2, BufferSlot p3) {}

    void bindFramebuffer(Framebuffer p0, byte p1) {}

    void bindVertexAttributes(BufferSlot p0, Object p1, BufferSlot p2, Object p3) {}

    void bindVertexBuffer(GlVertexBuffer p0) {}

    void deleteBuffer(int p0, int p1) {}

    void deleteProgram(int p0) {}

    void drawTriangles(ElementBuffer p0, int p1, int p2, int p3) {}

    void enableLightingPass() {}

    static int getFormat(RenderTarget p0) { return 0; }

    static int getInternalFormat(RenderTarget p0, BufferUsage p1) { return 0; }

    void prepare2D() {}

    void registerTexture(Texture2 texture) {}

    void releaseFramebufferId(int p0) {}

    void releaseRenderbuffer(int p0, int p1) {}

    void resetMatrices() {}

    void setAlphaRef(int p0) {}

    void setCombineFunctions(int rgbMode, int alphaMode) {}

    void setCombineRgbSource(int argument, int source, int operand) {}

    void setCombineAlphaSource(int argument, int source, int operand) {}

    void setCombineConstantColor(float p0, float p1, float p2, float p3) {}

    void setCullEnabled(boolean p0) {}

    public void setDepthWrite(boolean p0) {}

    void setFogEnabled(boolean p0) {}

    void setLightingEnabled(boolean p0) {}

    void setPolygonOffset(int p0) {}

    void setTextureCombiner(int p0) {}

    void setTextureMode(int p0) {}

    void setTextureFlags(int flags) {}

    void setTexEnvScale(float rgbScale, float alphaScale) {}

    void setViewportOffset(int p0, int p1) {}

    void setup2DState() {}

    void unbindFramebuffer(Framebuffer p0, int p1) {}

    int getCombineFunction(int p0) { return 0; }

    static int getDataType(BufferUsage p0) { return 0; }

    boolean supportsExtendedStates() { return false; }

    NativeHeapBuffer allocateHeap(int size, boolean direct) { return null; }

    void bindSamplerToUnit(SamplerState sampler) {}

    void deleteShader(int shader) {}

    void enableTexturing() {}

    void resetPixelState() {}

    void setFlags(int set, int clear) {}

    void setRasterPosition(int x, int y) {}

    NativeHeap nativeHeap;

    void bindIndexBuffer(SegmentSink buffer) {}

    /** The texture definition table, as connectionHandler. */
    RenderConfig locTypeLoader;
    int scale;
    PacketBuffer packetBuffer;
    void drawElements(IndexBufferSource buffer, int mode, int offset, int count) {}
    void setTextureFlags(int texture, boolean clamp, boolean alpha) {}
    void bindTexture(int unit, Utf8Writer environment) {}

    /* The matrix stack and its upload buffer RenderConfigNormalMap loads the matrix from. */
    GlMatrixStack matrixStack = new GlMatrixStack();
    float[] matrixBuffer = new float[16];
}
