/*
 * Runs the Platform rendering interface on a Direct3D device reached through the jagdx bindings.
 * createRenderer, openDevice and initDevice check the adapter's capabilities, choose back-buffer
 * and depth formats with checkDisplayMode, create the device and pass it to the constructor, which
 * opens the first scene. Setters then write device state directly, while per-texture-unit arrays
 * remember wrap modes, bound textures and transform flags so that some writes can be skipped.
 * flushFrame and flushRegion end the scene and present; on device loss they call recoverDevice,
 * which releases every component in entries, resets the device, restores the components and
 * reapplies default states before the next scene begins. Handles queued through the synchronized
 * release methods are freed together by releaseDeferred.
 */
package unnamed;

import jagdx.D3DADAPTER_IDENTIFIER;
import jagdx.D3DCAPS;
import jagdx.D3DDISPLAYMODE;
import jagdx.D3DLIGHT;
import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3D;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DEventQuery;
import jagdx.IDirect3DSurface;
import jagdx.IUnknown;

import java.awt.Canvas;

/**
 * Built by the static creators below, which pass in an already created Direct3D object and device;
 * all per-unit state here is indexed by the base class's activeUnit.
 */
public class RenderDevice extends Platform {

    /**
     * Direct3D object handle, used for adapter queries and format checks. dispose and the methods
     * with its body release it after the device and zero it, so a second call does nothing.
     */
    long direct3d = 0L;
    /**
     * Device handle passed to every IDirect3DDevice call. It is destroyed before direct3d is
     * released, and zeroed so that disposal runs once.
     */
    long device = 0L;
    /**
     * lightA and lightB are the light structs that uploadLights writes to device slots 0 and 1;
     * lightC is one scratch struct refilled for each point light. All three are created in the
     * constructor and destroyed by dispose.
     */
    long lightA = 0L;
    long lightB;
    long lightC;
    /**
     * False once a struct for slot 0 or 1 has changed, whether through the colour, ambient or
     * direction setters or a state reset. uploadLights then pushes lightA and lightB and sets it
     * true, so further upload calls do nothing until the next change.
     */
    boolean lightsDirty;

    /**
     * Capabilities read once at creation; the constructor derives the feature flags from it and
     * the shader-support queries read its version fields.
     */
    final D3DCAPS caps;
    /**
     * Shared with the device for its lifetime: checkDisplayMode rewrites its format and
     * multisample fields, and recovery zeroes its back-buffer size before Reset.
     */
    final D3DPRESENT_PARAMETERS presentParams;

    /**
     * Per-unit arrays, each sized maxTextureUnits, so activeUnit must stay below that count. The
     * reset methods put every entry back to its default.
     */
    StageBinding[] stageBindings;
    /**
     * True while a texture is bound on that unit under the fixed pipeline. The colour and alpha op
     * setters pick the stage op from colorOps or alphaOps only when it is true, and use op 1
     * otherwise.
     */
    boolean[] textureBound;
    /**
     * Remember the last value written to sampler states 1 and 2 for each unit (true for 1, false
     * for 3), so bindTexture writes only on a change. They must match the device, which is why the
     * reset methods write 1 and set them true together.
     */
    boolean[] wrapUSet;
    boolean[] wrapVSet;
    boolean[] stageFlags;

    /**
     * Last value written to texture stage state 24 for each unit; the texture-transform methods
     * skip the write when the new flags equal it.
     */
    int[] stageTransformFlags;
    /**
     * Last vertex shader passed to the device. 0 means none, and only then do the
     * texture-transform methods load fixed-function texture matrices.
     */
    long vertexShaderHandle;

    final int adapter;
    final int adapterType;

    /**
     * True when bit 2 of TextureCaps is clear.
     */
    final boolean noNonPow2;
    /**
     * When set, its prepare() is called before each draw call.
     */
    ShaderProgram profiler;

    /**
     * Each taken from one bit of TextureCaps at construction.
     */
    final boolean supportsCubeA;
    final boolean supportsCubeB;
    /**
     * setFillMode and applyFillMode write render state 8 only while this is false.
     */
    boolean fixedFunction;

    /**
     * Queue of native handles waiting for release: the first streamCount entries are live and
     * handleCap is the array length. Appends and drains synchronize on this object.
     */
    long[] handleList;
    int handleCap;
    int streamCount;

    /**
     * Components that must give up device resources before a Reset and take them back after it.
     * The add methods check findEntry first, so adding the same component twice leaves one entry.
     */
    ListHandle entries = new ListHandle();

    /**
     * Run of failed presents other than device loss; a present for which jagdx.m.m is false sets
     * it back to 0.
     */
    int lostCount = 0;

    /**
     * Scratch buffer that the texture-transform methods fill and hand to SetTransform. It is
     * shared, so those methods must not run on two threads at once.
     */
    final float[] tmpMatrix;
    /**
     * Set in the constructor and copied out by the clip-correction getters; this class does not
     * change it afterwards.
     */
    Matrix4 viewMatrix;

    /**
     * Candidate back-buffer formats, tried in this order by checkDisplayMode at each multisample
     * level.
     */
    static final int[] windowFormats = {22, 23};
    /**
     * Candidate depth-stencil formats, tried in this order for each back-buffer format that
     * passes.
     */
    static final int[] depthFormats = {77, 80};

    /**
     * Takes ownership of direct3d and device. If anything in the body throws, disposeAll() is called
     * and a RuntimeException replaces the original error, which is only printed.
     */
    RenderDevice(int adapter, int adapterType, long direct3d, long device, D3DPRESENT_PARAMETERS presentParams,
            D3DCAPS caps, RenderConfig config, SpriteSource source, IndexedArchive compressedDataLoader,
            int antialiasing) {
        // The base constructor runs first with the antialiasing level. The plain fields are set
        // before the try, so the release queue exists even when a later step throws.
        super(config, source, compressedDataLoader, antialiasing, 0);
        lightB = 0L;
        lightC = 0L;
        lightsDirty = false;
        tmpMatrix = new float[16];
        // The release queue starts with room for 128 handles and doubles when full.
        handleCap = 128;
        streamCount = 0;
        handleList = new long[handleCap];
        try {
            this.adapter = adapter;
            this.adapterType = adapterType;
            this.direct3d = direct3d;
            this.device = device;
            this.presentParams = presentParams;
            this.caps = caps;
            // Three light structs owned by this object until dispose destroys them.
            lightA = D3DLIGHT.Create();
            lightB = D3DLIGHT.Create();
            lightC = D3DLIGHT.Create();
            maxTextureUnits = this.caps.MaxSimultaneousTextures;
            // A device reporting 0 or fewer active lights is given 8: MaxActiveLights 0 yields 8
            // and 4 yields 4.
            maxLights = this.caps.MaxActiveLights > 0 ? this.caps.MaxActiveLights : 8;
            // Each flag is one bit of TextureCaps; a set bit means support, except for noNonPow2,
            // which is true when its bit is clear.
            noNonPow2 = (this.caps.TextureCaps & 2) == 0;
            supportsVolumeTextures = (this.caps.TextureCaps & 0x2000) != 0;
            supportsCubeA = (this.caps.TextureCaps & 0x10000) != 0;
            supportsCubeB = (this.caps.TextureCaps & 0x4000) != 0;
            // Both flags need only at least one simultaneous render target.
            supportsRenderTargets = this.caps.NumSimultaneousRTs > 0;
            supportsOffscreenRendering = this.caps.NumSimultaneousRTs > 0;
            // True if the configured multisample level is above 0, or else if the adapter returns
            // 0 for sample type 2 with the current back-buffer format.
            supportsMultisampling = multisampleLevel > 0 || IDirect3D.CheckDeviceMultiSampleType(this.direct3d,
                    this.adapter, this.adapterType, this.presentParams.BackBufferFormat, true, 2) == 0;
            // Read as (render targets present and level above 0) or (the check for format 113 at
            // sample type 2 returns 0), so with no render targets the device check alone decides.
            supportsFloatMultisampling = this.caps.NumSimultaneousRTs > 0 && multisampleLevel > 0
                    || IDirect3D.CheckDeviceMultiSampleType(this.direct3d, this.adapter, this.adapterType, 113, true,
                            2) == 0;
            // All per-unit caches are sized from the device's texture unit count.
            wrapUSet = new boolean[maxTextureUnits];
            wrapVSet = new boolean[maxTextureUnits];
            textureBound = new boolean[maxTextureUnits];
            stageBindings = new StageBinding[maxTextureUnits];
            stageFlags = new boolean[maxTextureUnits];
            stageTransformFlags = new int[maxTextureUnits];
            // maps clip space depth from [-1, 1] to Direct3D's [0, 1] and flips y
            Matrix42 matrix = new Matrix42();
            matrix.scale(1.0F, -1.0F, 0.5F);
            matrix.translate(0.0F, 0.0F, 0.5F);
            viewMatrix = new Matrix4();
            viewMatrix.set(matrix);
            // A scene is opened here and kept open between frames. flushFrame() ends it before
            // presenting and begins the next one afterwards.
            IDirect3DDevice.BeginScene(this.device);
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            disposeAll(-1434054760);
            throw new RuntimeException("");
        }
    }

    @Override
    final void drawIndexedBuffer(IndexBuffer buffer, Priority3 type, int minIndex, int vertexCount,
            int startIndex, int primitiveCount) {
        // Lets the current ShaderProgram run its prepare step before the draw; skipped when none
        // is set.
        if (profiler != null) {
            profiler.prepare();
        }
        IDirect3DDevice.DrawIndexedPrimitiveIB(device, ((DxIndexBuffer) buffer).handle, 4, 0, minIndex,
                vertexCount, startIndex, primitiveCount);
    }

    @Override
    public boolean supportsPixelShaders() {
        // Only the low 16 bits of the version field are compared: 0x0200 (512) passes and 0x0100
        // (256) fails, whatever the high bits hold.
        return (caps.PixelShaderVersion & 0xffff) >= 257;
    }

    @Override
    void applyColorOp() {
        if (fixedPipeline) {
            // With no texture bound the op is 1; otherwise shadeMode maps the unit's colour op and
            // throws for an id outside 0 to 4.
            int op = textureBound[activeUnit] ? shadeMode(colorOps[activeUnit]) : 1;
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 1, op);
        }
    }

    @Override
    void restoreResources() {
        // Restores the tracked components in list order after a device Reset.
        for (CacheEntry cacheentry = (CacheEntry) entries.first(-943655812); cacheentry != null;
                cacheentry = (CacheEntry) entries.next(-2057722291)) {
            Component component = (Component) cacheentry.value;
            component.restore();
            // The active render target is bound again as soon as it is restored, so the device
            // draws to it again after recovery.
            if (component == activeTarget) {
                component.bind();
            }
        }
        // The base class restores its own state only after every component here is back.
        super.restoreResources();
    }

    @Override
    void releaseResources() {
        // Each tracked component gives up its device resources before the base class releases its
        // own.
        for (CacheEntry cacheentry = (CacheEntry) entries.first(-943655812); cacheentry != null;
                cacheentry = (CacheEntry) entries.next(-971296719)) {
            ((Component) cacheentry.value).release();
        }
        super.releaseResources();
    }

    /**
     * Tries to bring the device back. Returns true after a successful Reset, restore and state
     * reset; returns false when the cooperative-level result is neither 0 nor -2005530519 or when
     * no format pair fits; ends the process if Reset fails. flushFrame and flushRegion call it on
     * device loss.
     */
    boolean recoverDevice() {
        int result = IDirect3DDevice.TestCooperativeLevel(device);
        if (result == 0 || result == -2005530519) {
            // Everything the device holds is unbound first (depth-stencil, four render targets,
            // four streams, four textures and the index buffer), so the device keeps no reference
            // to resources about to be released.
            IDirect3DDevice.SetDepthStencilSurface(device, 0L);
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetRenderTarget(device, slot, 0L);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetStreamSource(device, slot, 0L, 0, 0);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetTexture(device, slot, 0L);
            }
            IDirect3DDevice.SetIndices(device, 0L);
            // Components drop their device resources before Reset.
            releaseResources();
            // Width and height are set to 0 before the format search and Reset.
            presentParams.BackBufferWidth = 0;
            presentParams.BackBufferHeight = 0;
            // Formats are chosen again from the current multisampleLevel, which may settle on a
            // lower sample level than before.
            if (checkDisplayMode(adapter, adapterType, direct3d, multisampleLevel, presentParams)) {
                // When jagdx.m.b returns true for the Reset result, components are restored before
                // the default states are rewritten.
                if (jagdx.m.b(IDirect3DDevice.Reset(device, presentParams))) {
                    restoreResources();
                    resetRenderStates();
                    return true;
                }
                // A failed Reset after a format pair was found ends the process with status 0.
                System.exit(0);
            }
        }
        return false;
    }

    @Override
    void resetRenderStates() {
        // Sampler states 7, 6 and 5 get 2 and states 1 and 2 get 1 on every unit, and the caches
        // are set to match those values.
        for (int unit = 0; unit < maxTextureUnits; unit++) {
            IDirect3DDevice.SetSamplerState(device, unit, 7, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 6, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 5, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 1, 1);
            IDirect3DDevice.SetSamplerState(device, unit, 2, 1);
            stageBindings[unit] = StageBinding.DEFAULT;
            // true in these caches means value 1 is on the device, matching the writes just above.
            wrapUSet[unit] = wrapVSet[unit] = true;
            stageFlags[unit] = false;
            stageTransformFlags[unit] = 0;
        }
        // Fixed render-state defaults written without caches, so they also hold after recovery.
        IDirect3DDevice.SetTextureStageState(device, 0, 6, 1);
        IDirect3DDevice.SetRenderState(device, 9, 2);
        IDirect3DDevice.SetRenderState(device, 23, 4);
        IDirect3DDevice.SetRenderState(device, 25, 5);
        IDirect3DDevice.SetRenderState(device, 24, 0);
        IDirect3DDevice.SetRenderState(device, 22, 2);
        IDirect3DDevice.SetRenderState(device, 147, 1);
        IDirect3DDevice.SetRenderState(device, 145, 1);
        IDirect3DDevice.m(device, 38, 0.95F);
        IDirect3DDevice.SetRenderState(device, 35, 3);
        IDirect3DDevice.m(device, 154, 1.0F);
        // lightA and lightB get type 3; lightC, reused for every point light, gets type 1.
        D3DLIGHT.SetType(lightA, 3);
        D3DLIGHT.SetType(lightB, 3);
        D3DLIGHT.SetType(lightC, 1);
        IDirect3DDevice.SetRenderState(device, 206, 1);
        // Marks the light structs as changed so the next uploadLights pushes them.
        lightsDirty = false;
        // Base-class state is reapplied last, on top of these defaults.
        super.resetRenderStates();
    }

    @Override
    public AdapterInfo getAdapterInfo() {
        // Fills a fresh identifier for the adapter; the renderer label becomes "Direct3D FF" when
        // isFixedFunction() is true.
        D3DADAPTER_IDENTIFIER adapterinfo = new D3DADAPTER_IDENTIFIER();
        IDirect3D.GetAdapterIdentifier(direct3d, adapter, 0, adapterinfo);
        return new AdapterInfo(adapterinfo.VendorID, isFixedFunction() ? "Direct3D FF" : "Direct3D", 9,
                adapterinfo.Description, adapterinfo.DriverVersion);
    }

    @Override
    void flushFrame(int x, int y) throws PlayerCounter {
        // Closes the scene that the constructor or the previous flush opened, so each present sits
        // between EndScene and BeginScene.
        IDirect3DDevice.EndScene(device);
        // The result code decides the branch below.
        int result = currentBuffer.present();
        if (jagdx.m.m(result)) {
            // -2005530520 is D3DERR_DEVICELOST
            if (result != -2005530520) {
                // Non-lost failures are tolerated up to 50 in a row. The 51st consecutive failure
                // throws PlayerCounter carrying the result code.
                if (++lostCount > 50) {
                    throw new PlayerCounter(result);
                }
            } else {
                // On device loss the current surface is released before recoverDevice and
                // refreshed after it, whatever recoverDevice returns.
                currentBuffer.release();
                recoverDevice();
                ((DxCanvasSurface) currentBuffer).refresh();
            }
        } else {
            // Lost-device results neither count toward the limit nor clear the run; only this
            // branch clears it.
            lostCount = 0;
        }
        // The next scene begins even after a lost-device recovery, but not when PlayerCounter was
        // thrown.
        IDirect3DDevice.BeginScene(device);
        if (frameListener != null) {
            // Listeners get frame code 1 from this method. flushRegion() passes a different code.
            frameListener.notifyFrame((byte) 1);
        }
    }

    @Override
    public void waitForGpu() {
        // A new event query is created per call and released at the end.
        long query = IDirect3DDevice.CreateEventQuery(device);
        if (jagdx.m.b(IDirect3DEventQuery.Issue(query))) {
            // Spins with Thread.yield for as long as IsSignaled returns 1; the wait is skipped
            // when jagdx.m.b returns false for the Issue result.
            while (IDirect3DEventQuery.IsSignaled(query) == 1) {
                Thread.yield();
            }
        }
        // Released on both paths.
        IUnknown.Release(query);
    }

    /**
     * Maps BlendMode ids 0 to 4 to a stage operation code. Any other id throws
     * IllegalArgumentException.
     */
    static final int shadeMode(BlendMode filtermode) {
        switch (filtermode.id) {
            case 0:
                return 10;
            case 1:
                return 26;
            case 2:
                return 4;
            case 3:
                return 7;
            case 4:
                return 2;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    protected void finalize() {
        super.finalize();
    }

    @Override
    void updateDepthTest() {
        IDirect3DDevice.b(device, 7, depthTest);
    }

    @Override
    public RenderContext createRenderContext() {
        // Each call makes a new context.
        return new DxRenderContext(this);
    }

    @Override
    RasterBase createSurface(Canvas canvas, int width, int height) {
        // Passes false as the last argument; the creators pass true for the canvas surface they
        // store.
        return new DxCanvasSurface(this, canvas, width, height, false);
    }

    @Override
    public Attachable createTexture(int width, int height, RenderTarget format, BufferUsage type,
            int samples) {
        // The multisample count goes straight to DxRenderBuffer.
        return new DxRenderBuffer(this, format, type, width, height, samples);
    }

    @Override
    public Attachment createDepthAttachment(int width, int height) {
        // UNSIGNED_INT usage with 0 samples.
        return new DxDepthBuffer(this, BufferUsage.UNSIGNED_INT, width, height, 0);
    }

    @Override
    public Attachment createSprite(int width, int height, int samples) {
        // Same as createDepthAttachment but with the caller's sample count.
        return new DxDepthBuffer(this, BufferUsage.UNSIGNED_INT, width, height, samples);
    }

    CacheEntry findEntry(Component component) {
        // Linear identity scan of entries; returns the first entry holding this exact component,
        // or null.
        for (CacheEntry cacheentry = (CacheEntry) entries.first(-943655812); cacheentry != null;
                cacheentry = (CacheEntry) entries.next(-1924046580)) {
            if (cacheentry.value == component) {
                return cacheentry;
            }
        }
        return null;
    }

    byte[] readShaderData(String name) {
        // Looks up a named program resource under the "dx" key.
        return readResource("dx", name);
    }

    void removeEntry(Component component) {
        // Unlinks the component's entry if it has one; a component that was never added is
        // ignored.
        CacheEntry cacheentry = findEntry(component);
        if (cacheentry != null) {
            cacheentry.unlink(958319180);
        }
    }

    @Override
    public int[] readPixels(int x, int y, int width, int height) {
        // Pending work is flushed before the render target is read.
        flush();
        int[] pixels = null;
        long target = IDirect3DDevice.GetRenderTarget(device, 0);
        // Temporary surface of the requested size in format 21, released below along with the
        // target reference.
        long copy = IDirect3DDevice.CreateRenderTarget(device, width, height, 21, 0, 0, true);
        // Copies the rectangle at x, y from render target 0; when jagdx.m.b returns false for the
        // copy result the method returns null.
        if (jagdx.m.b(IDirect3DDevice.StretchRect(device, target, x, y, width, height, copy, 0, 0, width, height, 1))) {
            pixels = new int[width * height];
            // Row pitch is width * 4 bytes, one int per pixel: a 100 by 50 read uses 400 bytes per
            // row and fills 5000 ints.
            IDirect3DSurface.Download(copy, 0, 0, width, height, width * 4, 16, pixelTarget);
            // clear() puts the byte buffer back at position 0 so asIntBuffer starts at the first
            // pixel; if it holds fewer than width * height ints, get throws
            // BufferUnderflowException.
            pixelBuffer.clear();
            pixelBuffer.asIntBuffer().get(pixels);
        }
        // Both surface references are released whether or not the copy worked.
        IUnknown.Release(target);
        IUnknown.Release(copy);
        return pixels;
    }

    @Override
    void applyViewport() {
        // Nothing is written while no target is active. Coordinates are offset by the origin:
        // originX 10 and viewportX 5 give 15.
        if (activeTarget != null) {
            IDirect3DDevice.SetViewport(device, originX + viewportX, originY + viewportY, viewportWidth,
                    viewportHeight, viewportMinZ, viewportMaxZ);
        }
    }

    static final int toNativeFormat(RenderTarget format, BufferUsage type) {
        // Switches on the product of scaledX and the constant: cases 0 and 1 accept only shapeOne,
        // case 2 maps format ids 1 to 8 by the product of id and its constant.
        switch (type.scaledX * -312974615) {
            case 0:
                if (format == RenderTarget.shapeOne) {
                    return 116;
                }
                break;
            case 1:
                if (format == RenderTarget.shapeOne) {
                    return 113;
                }
                break;
            case 2:
                switch (format.id * -950125445) {
                    case 1:
                        return 21;
                    case 2:
                        return 77;
                    case 3:
                        return 50;
                    case 4:
                        return 28;
                    case 5:
                        return jagdx.d.f * 1699273711;
                    case 6:
                        return 22;
                    case 7:
                        return jagdx.d.s * 536261339;
                    case 8:
                        return 51;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Every pair not returned above, including other formats in cases 0 and 1, ends here.
        throw new IllegalArgumentException("");
    }

    @Override
    public void clear(int flags, int colour) {
        // The last two arguments are fixed at 1.0F and 0; only flags and colour vary.
        IDirect3DDevice.Clear(device, flags, colour, 1.0F, 0);
    }

    @Override
    void updateViewport() {
        // Same as applyViewport.
        if (activeTarget != null) {
            IDirect3DDevice.SetViewport(device, originX + viewportX, originY + viewportY, viewportWidth,
                    viewportHeight, viewportMinZ, viewportMaxZ);
        }
    }

    @Override
    void updateScissor() {
        // Offset by the origin like the viewport, but written even when no target is active.
        IDirect3DDevice.SetScissorRect(device, originX + scissorX, originY + scissorY, scissorWidth, scissorHeight);
    }

    @Override
    void updateAmbient() {
        if (fixedPipeline) {
            // Ambient colour is light colour times ambientScale, with alpha 0. For example,
            // red 0.8 at intensity 0.5 gives 0.4.
            D3DLIGHT.SetAmbient(lightA, lightRed * ambientScale, lightGreen * ambientScale,
                    lightBlue * ambientScale, 0.0F);
            // Ambient lives in lightA, so the next upload must push it.
            lightsDirty = false;
        }
    }

    final void setVertexShader(long handle) {
        this.vertexShaderHandle = handle;
        // Recording the handle lets the texture-transform methods tell that a shader is active.
        IDirect3DDevice.SetVertexShader(device, handle);
    }

    @Override
    VertexLayout createVertexLayout(VertexElement[] vertexelements) {
        // Each call builds a new declaration.
        return new VertexDeclaration(this, vertexelements);
    }

    @Override
    public void setTransforms(Matrix4 world, Matrix4 view, Matrix4 projection) {
        // Transform slots 256, 2 and 3 take the three matrices' element arrays in argument order.
        IDirect3DDevice.SetTransform(device, 256, world.elements);
        IDirect3DDevice.SetTransform(device, 2, view.elements);
        IDirect3DDevice.SetTransform(device, 3, projection.elements);
    }

    @Override
    public void getClipCorrection(Matrix4 matrix) {
        matrix.copyFrom(viewMatrix);
    }

    static final int toPrimitiveType(Priority3 type) {
        // Levels 0 to 5 map to 4, 5, 1, 3, 2 and 6; any other level throws.
        switch (type.level) {
            case 0:
                return 4;
            case 1:
                return 5;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 6;
            default:
                throw new IllegalArgumentException("");
        }
    }

    @Override
    void updateDepthWrite() {
        // Depth writes need both depthWrite and depthWriteAllowed.
        IDirect3DDevice.b(device, 14, depthWrite && depthWriteAllowed);
    }

    @Override
    RasterBase createOffscreenSurface(Canvas canvas, int width, int height) {
        // Same construction as createSurface.
        return new DxCanvasSurface(this, canvas, width, height, false);
    }

    @Override
    void applyAmbient() {
        if (fixedPipeline) {
            // Same as updateAmbient.
            D3DLIGHT.SetAmbient(lightA, lightRed * ambientScale, lightGreen * ambientScale,
                    lightBlue * ambientScale, 0.0F);
            lightsDirty = false;
        }
    }

    @Override
    void updateLightColours() {
        if (fixedPipeline) {
            // With the sun disabled, both directional lights get zero diffuse. The back light uses
            // the negated intensity, so a positive antiSunScale produces negative diffuse.
            float sun = sunEnabled ? sunScale : 0.0F;
            // Example: sunScale 1.2 with red 0.5 gives slot-0 diffuse 0.6, and antiSunScale 0.3
            // gives slot-1 diffuse -0.15.
            float back = sunEnabled ? -antiSunScale : 0.0F;
            D3DLIGHT.SetDiffuse(lightA, sun * lightRed, sun * lightGreen, sun * lightBlue, 0.0F);
            D3DLIGHT.SetDiffuse(lightB, back * lightRed, back * lightGreen, back * lightBlue, 0.0F);
            // Both diffuse colours changed, so the next uploadLights pushes them.
            lightsDirty = false;
        }
    }

    @Override
    void updateLightDirections() {
        if (fixedPipeline) {
            // Each direction is negated before it is stored: (0, 1, 0) becomes (0, -1, 0).
            D3DLIGHT.SetDirection(lightA, -lightDirection[0], -lightDirection[1], -lightDirection[2]);
            D3DLIGHT.SetDirection(lightB, -backLightDirection[0], -backLightDirection[1], -backLightDirection[2]);
            // Marks the structs for the next upload.
            lightsDirty = false;
        }
    }

    @Override
    final void updateTextureFactor() {
        if (fixedPipeline) {
            // Render state 60 takes the packed textureFactor unchanged.
            IDirect3DDevice.SetRenderState(device, 60, textureFactor);
        }
    }

    @Override
    void uploadLights() {
        // Skipped outside the fixed pipeline and when nothing changed since the last upload.
        if (fixedPipeline && !lightsDirty) {
            // Lights 0 and 1 are turned off, rewritten and turned back on, in that order.
            IDirect3DDevice.LightEnable(device, 0, false);
            IDirect3DDevice.LightEnable(device, 1, false);
            IDirect3DDevice.SetLight(device, 0, lightA);
            IDirect3DDevice.SetLight(device, 1, lightB);
            IDirect3DDevice.LightEnable(device, 0, true);
            IDirect3DDevice.LightEnable(device, 1, true);
            // Nothing more is uploaded until a setter clears the flag.
            lightsDirty = true;
        }
    }

    @Override
    void updatePointLights() {
        int index;
        // point lights use the slots after the two directional lights
        for (index = 0; index < pointLightCount; index++) {
            MovingSprite shaderconstants = pointLights[index];
            // Index 0 lands in slot 2 and index 3 in slot 5.
            int slot = index + 2;
            int colour = shaderconstants.getDelayValue(1985085150);
            // The speed value divided by 255 scales the colour: 255 gives 1.0 and 51 gives 0.2.
            float intensity = shaderconstants.getSpeedValue(-614284974) / 255.0F;
            D3DLIGHT.SetPosition(lightC, shaderconstants.getPositionX((byte) -5), shaderconstants.getPositionY(646834327),
                    shaderconstants.getPositionZ(-1564205971));
            // Bits 16 to 23, 8 to 15 and 0 to 7 of the packed colour are each scaled by intensity,
            // so 0xFF8000 at intensity 1.0 gives 255, 128 and 0, not values between 0 and 1.
            D3DLIGHT.SetDiffuse(lightC, (colour >> 16 & 0xff) * intensity, (colour >> 8 & 0xff) * intensity,
                    (colour & 0xff) * intensity, 0.0F);
            // Only the third term is set, to 1 over the square of getFrame: a value of 4 gives
            // 1/16, which is 0.0625. A value of 0 divides to float infinity.
            D3DLIGHT.SetAttenuation(lightC, 0.0F, 0.0F,
                    1.0F / (shaderconstants.getFrame(65535) * shaderconstants.getFrame(65535)));
            // The same getFrame value becomes the light's range.
            D3DLIGHT.SetRange(lightC, shaderconstants.getFrame(65535));
            // lightC is refilled for each light, so it is handed to SetLight before the next pass
            // overwrites it.
            IDirect3DDevice.SetLight(device, slot, lightC);
            IDirect3DDevice.LightEnable(device, slot, true);
        }
        // Slots from pointLightCount + 2 up to pointLightSlots + 1 are turned off: with 2 lights
        // and 5 slots that is slots 4, 5 and 6.
        for (; index < pointLightSlots; index++) {
            IDirect3DDevice.LightEnable(device, index + 2, false);
        }
    }

    @Override
    boolean supportsTextureFormat(RenderTarget format, BufferUsage type) {
        D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
        // Reads the adapter's current display mode, then calls CheckDeviceFormat with 0 and 3 for
        // the format blendFormat picks; jagdx.m.b must return true for both results. A pair that
        // blendFormat does not list throws IllegalArgumentException rather than returning false.
        return jagdx.m.b(IDirect3D.GetAdapterDisplayMode(direct3d, adapter, displayMode))
                && jagdx.m.b(IDirect3D.CheckDeviceFormat(direct3d, adapter, adapterType, displayMode.Format, 0, 3,
                        blendFormat(format, type)));
    }

    @Override
    void refreshLights() {
        // In the fixed pipeline the colour setter clears lightsDirty, so the upload that follows
        // always runs; outside it both calls do nothing.
        updateLightColours();
        uploadLights();
    }

    @Override
    final Controller2 createBuffer(boolean dynamic) {
        // Vertex buffer with the caller's dynamic flag.
        return new VertexBuffer(this, dynamic);
    }

    @Override
    AudioEngine2 createTexture(int width, int height, boolean mipmap, int[] pixels, int offset, int scanline) {
        // 2D texture from int pixels, read from offset with the given scanline.
        return new GlTexture2DDirect(this, width, height, mipmap, pixels, offset, scanline);
    }

    @Override
    AudioEngine2 createByteTexture(RenderTarget format, int width, int height, boolean mipmap, byte[] data, int offset,
            int scanline) {
        return new GlTexture2DDirect(this, format, width, height, mipmap, data, offset, scanline);
    }

    final void bindVertexShader(long handle) {
        this.vertexShaderHandle = handle;
        // Same as setVertexShader.
        IDirect3DDevice.SetVertexShader(device, handle);
    }

    @Override
    public void onFrameStart() {
    }

    @Override
    boolean canCreateTexture(RenderTarget format, BufferUsage type) {
        D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
        // Same query as supportsTextureFormat.
        return jagdx.m.b(IDirect3D.GetAdapterDisplayMode(direct3d, adapter, displayMode))
                && jagdx.m.b(IDirect3D.CheckDeviceFormat(direct3d, adapter, adapterType, displayMode.Format, 0, 3,
                        blendFormat(format, type)));
    }

    @Override
    public int[] grabPixels(int x, int y, int width, int height) {
        // Same steps as readPixels.
        flush();
        int[] pixels = null;
        long target = IDirect3DDevice.GetRenderTarget(device, 0);
        long copy = IDirect3DDevice.CreateRenderTarget(device, width, height, 21, 0, 0, true);
        if (jagdx.m.b(IDirect3DDevice.StretchRect(device, target, x, y, width, height, copy, 0, 0, width, height, 1))) {
            pixels = new int[width * height];
            IDirect3DSurface.Download(copy, 0, 0, width, height, width * 4, 16, pixelTarget);
            pixelBuffer.clear();
            pixelBuffer.asIntBuffer().get(pixels);
        }
        IUnknown.Release(target);
        IUnknown.Release(copy);
        return pixels;
    }

    @Override
    void updateFog() {
        if (fixedPipeline) {
            // Fog needs fogEnabled, fogAllowed and a fogDepth of 0 or more; a depth of -1 turns it
            // off.
            IDirect3DDevice.b(device, 28, fogEnabled && fogAllowed && fogDepth >= 0);
        }
    }

    final void bindTexture(DxTexture texture) {
        // Binding the handle may set textureBound and refresh the stage ops before the wrap states
        // are compared.
        bindTextureHandle(texture);
        if (wrapUSet[activeUnit] != texture.wrapU) {
            // Wrap true is written as 1 and false as 3.
            IDirect3DDevice.SetSamplerState(device, activeUnit, 1, texture.wrapU ? 1 : 3);
            wrapUSet[activeUnit] = texture.wrapU;
        }
        if (wrapVSet[activeUnit] != texture.wrapV) {
            IDirect3DDevice.SetSamplerState(device, activeUnit, 2, texture.wrapV ? 1 : 3);
            wrapVSet[activeUnit] = texture.wrapV;
        }
    }

    final void bindVolumeTexture(DxVolumeTexture texture) {
        // Volume textures always end with value 1 on both states, whatever the texture's own flags
        // are.
        bindTextureHandle(texture);
        if (!wrapUSet[activeUnit]) {
            IDirect3DDevice.SetSamplerState(device, activeUnit, 1, 1);
            wrapUSet[activeUnit] = true;
        }
        if (!wrapVSet[activeUnit]) {
            IDirect3DDevice.SetSamplerState(device, activeUnit, 2, 1);
            wrapVSet[activeUnit] = true;
        }
    }

    @Override
    public void unbindTexture() {
        // Does nothing when the unit has no texture, so repeated calls write once.
        if (textureBound[activeUnit]) {
            textureBound[activeUnit] = false;
            IDirect3DDevice.SetTexture(device, activeUnit, 0L);
            // With textureBound now false, both op setters fall back to op 1.
            updateAlphaOp();
            updateColorOp();
        }
    }

    @Override
    void updateTextureTransform() {
        // Fixed-function texture matrices are loaded only when no vertex shader is set and the
        // unit's coordinate mode is not NONE.
        if (vertexShaderHandle == 0L && texCoordModes[activeUnit] != WrapMode.NONE) {
            // THREE_COMPONENT writes the volume form of the matrix and other modes the 2D form,
            // both through tmpMatrix into transform 16 + activeUnit.
            if (texCoordModes[activeUnit] == WrapMode.THREE_COMPONENT) {
                IDirect3DDevice.SetTransform(device, 16 + activeUnit,
                        textureMatrices[activeUnit].writeVolumeMatrix(tmpMatrix));
            } else {
                IDirect3DDevice.SetTransform(device, 16 + activeUnit,
                        textureMatrices[activeUnit].writeTextureMatrix(tmpMatrix));
            }
            // wrapFlag turns the mode id into stage flags: id 1 gives 2 and id 5 gives 256.
            int flags = wrapFlag(texCoordModes[activeUnit]);
            // Stage state 24 is written only when the flags differ from the cached value.
            if (flags != stageTransformFlags[activeUnit]) {
                IDirect3DDevice.SetTextureStageState(device, activeUnit, 24, flags);
                stageTransformFlags[activeUnit] = flags;
            }
        } else {
            // Otherwise the flags are cleared on the device and in the cache without comparing.
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 24, 0);
            stageTransformFlags[activeUnit] = 0;
        }
    }

    @Override
    AudioEngine2 createEmptyTexture(RenderTarget format, BufferUsage type, int width, int height) {
        // Empty texture of the given format and usage.
        return new GlTexture2DDirect(this, width, height, format, type);
    }

    @Override
    void updateFogRange() {
        // The end sits fogOffset before farClip and the start fogDepth before the end, raised to
        // nearClip if lower: farClip 3000, offset 200 and depth 800 give 2800 and 2000; depth 3000
        // would give -200, which becomes nearClip.
        fogEnd = farClip - fogOffset;
        fogStart = fogEnd - fogDepth;
        if (fogStart < nearClip) {
            fogStart = nearClip;
        }
        // The range fields are updated in every pipeline but written to the device only in the
        // fixed one.
        if (fixedPipeline) {
            IDirect3DDevice.m(device, 36, fogStart);
            IDirect3DDevice.m(device, 37, fogEnd);
            IDirect3DDevice.SetRenderState(device, 34, fogColour);
        }
    }

    @Override
    void updateLighting() {
        if (fixedPipeline) {
            // Lighting is on only when enabled and not suppressed.
            IDirect3DDevice.b(device, 137, lightingEnabled && !lightingSuppressed);
        }
    }

    @Override
    public ScriptUtil interpolate(ScriptUtil first, ScriptUtil second, float ratio, ScriptUtil result) {
        // No blending: a ratio below 0.5 returns first, and 0.5 or above returns second.
        return ratio < 0.5F ? first : second;
    }

    @Override
    final void setAlphaArgument(int argument, TextureSource fogmode, boolean complement) {
        if (fixedPipeline) {
            int modifiers = 0;
            int state;
            // Argument 1 selects stage state 6, argument 2 state 27, anything else state 5.
            switch (argument) {
                case 1:
                    state = 6;
                    break;
                case 2:
                    state = 27;
                    break;
                default:
                    state = 5;
                    break;
            }
            if (complement) {
                // Complement adds 0x10 to the source code from fogFlag: argument 2, source id 0,
                // complemented, writes 0x11 to state 27.
                modifiers |= 0x10;
            }
            IDirect3DDevice.SetTextureStageState(device, activeUnit, state, fogFlag(fogmode) | modifiers);
        }
    }

    @Override
    public RenderContext newRenderContext() {
        // Same as createRenderContext.
        return new DxRenderContext(this);
    }

    @Override
    public float getOffset() {
        // getOffset, pixelCenterOffset, texelOffset, getTexelOffset and pixelOffset all return
        // this same -0.5.
        return -0.5F;
    }

    @Override
    public final void drawIndexed(Priority3 type, int minIndex, int vertexCount, int startIndex,
            int primitiveCount) {
        // Same profiler hook as the other draw calls.
        if (profiler != null) {
            profiler.prepare();
        }
        // Base vertex index 0; primitiveType supplies the type and throws for unknown levels.
        IDirect3DDevice.DrawIndexedPrimitive(device, primitiveType(type), 0, minIndex, vertexCount, startIndex,
                primitiveCount);
    }

    @Override
    void updateColorOp() {
        if (fixedPipeline) {
            // Same as applyColorOp.
            int op = textureBound[activeUnit] ? shadeMode(colorOps[activeUnit]) : 1;
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 1, op);
        }
    }

    @Override
    void updateLights() {
        // Same as refreshLights.
        updateLightColours();
        uploadLights();
    }

    @Override
    void updateAlphaTest() {
        IDirect3DDevice.b(device, 15, alphaTest);
    }

    @Override
    final void setColorArgument(int argument, TextureSource fogmode, boolean replicateAlpha, boolean complement) {
        if (fixedPipeline) {
            int modifiers = 0;
            int state;
            // Argument 1 selects stage state 3, argument 2 state 26, anything else state 2.
            switch (argument) {
                case 1:
                    state = 3;
                    break;
                case 2:
                    state = 26;
                    break;
                default:
                    state = 2;
                    break;
            }
            if (replicateAlpha) {
                // Replicate adds 0x20 and complement 0x10, so both together with source id 1 give
                // 2 | 0x30, which is 0x32.
                modifiers |= 0x20;
            }
            if (complement) {
                modifiers |= 0x10;
            }
            IDirect3DDevice.SetTextureStageState(device, activeUnit, state, fogFlag(fogmode) | modifiers);
        }
    }

    @Override
    void updateBlending() {
        IDirect3DDevice.b(device, 27, alphaBlending);
    }

    @Override
    void applyFog() {
        if (fixedPipeline) {
            // Same as updateFog.
            IDirect3DDevice.b(device, 28, fogEnabled && fogAllowed && fogDepth >= 0);
        }
    }

    @Override
    void applyFogRange() {
        // Same as updateFogRange.
        fogEnd = farClip - fogOffset;
        fogStart = fogEnd - fogDepth;
        if (fogStart < nearClip) {
            fogStart = nearClip;
        }
        if (fixedPipeline) {
            IDirect3DDevice.m(device, 36, fogStart);
            IDirect3DDevice.m(device, 37, fogEnd);
            IDirect3DDevice.SetRenderState(device, 34, fogColour);
        }
    }

    @Override
    void setMultisample(boolean enabled) {
        IDirect3DDevice.b(device, 161, enabled);
    }

    @Override
    final IndexBuffer createIndexBuffer(boolean dynamic) {
        // Index buffers use UNSIGNED_SHORT.
        return new DxIndexBuffer(this, BufferUsage.UNSIGNED_SHORT, dynamic);
    }

    final void useVertexShader(long handle) {
        this.vertexShaderHandle = handle;
        // Same as setVertexShader.
        IDirect3DDevice.SetVertexShader(device, handle);
    }

    @Override
    boolean supportsVolumeFormat(RenderTarget format, BufferUsage type) {
        D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
        // Like supportsTextureFormat but with 4 in place of 3.
        return jagdx.m.b(IDirect3D.GetAdapterDisplayMode(direct3d, adapter, displayMode))
                && jagdx.m.b(IDirect3D.CheckDeviceFormat(direct3d, adapter, adapterType, displayMode.Format, 0, 4,
                        blendFormat(format, type)));
    }

    @Override
    public void setVertexLayout(VertexLayout layout) {
        VertexDeclaration declaration = (VertexDeclaration) layout;
        // A layout from another backend fails this cast with ClassCastException.
        IDirect3DDevice.SetVertexDeclaration(device, declaration.handle);
    }

    @Override
    public void setVertexBuffer(int index, Controller2 stream) {
        VertexBuffer buffer = (VertexBuffer) stream;
        // Binds the buffer at offset 0 with the stride the buffer reports.
        IDirect3DDevice.SetStreamSource(device, index, buffer.handle, 0, buffer.getStride());
    }

    @Override
    void setIndexBuffer(IndexBuffer buffer) {
        // Needs a DxIndexBuffer; any other type throws ClassCastException.
        IDirect3DDevice.SetIndices(device, ((DxIndexBuffer) buffer).handle);
    }

    @Override
    public final void drawPrimitives(Priority3 type, int startVertex, int primitiveCount) {
        if (profiler != null) {
            profiler.prepare();
        }
        // Same profiler hook, then a non-indexed draw from startVertex.
        IDirect3DDevice.DrawPrimitive(device, primitiveType(type), startVertex, primitiveCount);
    }

    @Override
    final void drawIndexedRange(IndexBuffer buffer, Priority3 type, int minIndex, int vertexCount,
            int startIndex, int primitiveCount) {
        if (profiler != null) {
            profiler.prepare();
        }
        // Same body as drawIndexedBuffer.
        IDirect3DDevice.DrawIndexedPrimitiveIB(device, ((DxIndexBuffer) buffer).handle, 4, 0, minIndex,
                vertexCount, startIndex, primitiveCount);
    }

    @Override
    AudioEngine2 createFloatTexture(RenderTarget format, int width, int height, boolean mipmap, float[] data, int offset,
            int scanline) {
        // 2D texture from float data.
        return new GlTexture2DDirect(this, format, width, height, mipmap, data, offset, scanline);
    }

    @Override
    void dispose() {
        // Base-class disposal runs first, then the light structs, the device, and last the
        // Direct3D object it came from. Each handle is zeroed after release, so calling this again
        // skips it.
        super.dispose();
        if (lightA != 0L) {
            D3DLIGHT.Destroy(lightA);
            lightA = 0L;
        }
        if (lightB != 0L) {
            D3DLIGHT.Destroy(lightB);
            lightB = 0L;
        }
        if (lightC != 0L) {
            D3DLIGHT.Destroy(lightC);
            lightC = 0L;
        }
        if (device != 0L) {
            IDirect3DDevice.Destroy(device);
            device = 0L;
        }
        if (direct3d != 0L) {
            IUnknown.Release(direct3d);
            direct3d = 0L;
        }
    }

    @Override
    public ShaderTechnique loadProgram(String filename) {
        // Returns null when no "dx" resource has this name; otherwise parses it and wraps the
        // result.
        byte[] bs = readShaderData(filename);
        if (bs == null) {
            return null;
        }
        ProgramData programData = parseProgram(bs);
        return new SelectionController(this, programData);
    }

    @Override
    public final synchronized void releaseDeferred(int flags) {
        // Releases every queued handle under this object's lock, so no handle can be appended
        // while the queue drains.
        for (int index = 0; index < streamCount; index++) {
            IUnknown.Release(handleList[index]);
        }
        // The queue is emptied but keeps its grown capacity.
        streamCount = 0;
        super.releaseDeferred(flags);
    }

    boolean resetDevice() {
        // Same body as recoverDevice.
        int result = IDirect3DDevice.TestCooperativeLevel(device);
        if (result == 0 || result == -2005530519) {
            IDirect3DDevice.SetDepthStencilSurface(device, 0L);
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetRenderTarget(device, slot, 0L);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetStreamSource(device, slot, 0L, 0, 0);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetTexture(device, slot, 0L);
            }
            IDirect3DDevice.SetIndices(device, 0L);
            releaseResources();
            presentParams.BackBufferWidth = 0;
            presentParams.BackBufferHeight = 0;
            if (checkDisplayMode(adapter, adapterType, direct3d, multisampleLevel, presentParams)) {
                if (jagdx.m.b(IDirect3DDevice.Reset(device, presentParams))) {
                    restoreResources();
                    resetRenderStates();
                    return true;
                }
                System.exit(0);
            }
        }
        return false;
    }

    static final int depthFormat(BufferUsage bufferusage) {
        // UNSIGNED_SHORT gives 80 and UNSIGNED_INT 77; any other usage throws.
        if (bufferusage == BufferUsage.UNSIGNED_SHORT) {
            return 80;
        }
        if (bufferusage == BufferUsage.UNSIGNED_INT) {
            return 77;
        }
        throw new IllegalArgumentException("");
    }

    @Override
    void applyBlending() {
        // Same as updateBlending.
        IDirect3DDevice.b(device, 27, alphaBlending);
    }

    @Override
    public void setSoftwareMode(boolean enabled) {
    }

    // Picks a back buffer and depth-stencil format pair, lowering the multisample level until one fits.
    static boolean checkDisplayMode(int adapter, int deviceType, long direct3d, int multisample,
            D3DPRESENT_PARAMETERS presentParams) {
        // These stay 0 unless a pair is found, and a 0 format fails the final check.
        int depthStencilFormat = 0;
        int backBufferFormat = 0;
        int sampleType = 0;
        try {
            D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
            // When jagdx.m.m returns true for the display-mode query, false is returned before any
            // search.
            if (jagdx.m.m(IDirect3D.GetAdapterDisplayMode(direct3d, adapter, displayMode))) {
                return false;
            }
            // Walks the sample level down from the requested one to 0: a request of 4 tries 4, 3,
            // 2 and then 0, passing over level 1.
            search: for (; multisample >= 0; multisample--) {
                if (multisample != 1) {
                    // The sample type given to the device is the level itself.
                    sampleType = 0 + multisample;
                    for (int formatIndex = 0; formatIndex < windowFormats.length; formatIndex++) {
                        // A back-buffer format qualifies when the device-type and format checks
                        // return 0 and, above level 0, the multisample check for it also returns
                        // 0.
                        if (IDirect3D.CheckDeviceType(direct3d, adapter, deviceType, displayMode.Format,
                                windowFormats[formatIndex], true) == 0
                                && IDirect3D.CheckDeviceFormat(direct3d, adapter, deviceType, displayMode.Format, 1, 1,
                                        windowFormats[formatIndex]) == 0
                                && (multisample == 0 || IDirect3D.CheckDeviceMultiSampleType(direct3d, adapter,
                                        deviceType, windowFormats[formatIndex], true, sampleType) == 0)) {
                            for (int depthIndex = 0; depthIndex < depthFormats.length; depthIndex++) {
                                // A depth format must pass its own format check and the match
                                // against the back-buffer format and, above level 0, the
                                // multisample check.
                                if (IDirect3D.CheckDeviceFormat(direct3d, adapter, deviceType, displayMode.Format, 2,
                                        1, depthFormats[depthIndex]) == 0
                                        && IDirect3D.CheckDepthStencilMatch(direct3d, adapter, deviceType,
                                                displayMode.Format, windowFormats[formatIndex],
                                                depthFormats[depthIndex]) == 0
                                        && (multisample == 0 || IDirect3D.CheckDeviceMultiSampleType(direct3d, adapter,
                                                deviceType, depthFormats[depthIndex], true, sampleType) == 0)) {
                                    backBufferFormat = windowFormats[formatIndex];
                                    depthStencilFormat = depthFormats[depthIndex];
                                    // Breaking out keeps multisample at the level that worked;
                                    // running out of levels leaves it at -1.
                                    break search;
                                }
                            }
                        }
                    }
                }
            }
            // Example: a request of 2 with no fitting pair at 2 but one at 0 writes sample type 0.
            // With no pair at any level, multisample ends at -1 and presentParams is left
            // untouched.
            if (multisample >= 0 && backBufferFormat != 0 && depthStencilFormat != 0) {
                presentParams.BackBufferFormat = backBufferFormat;
                presentParams.AutoDepthStencilFormat = depthStencilFormat;
                presentParams.MultiSampleType = sampleType;
                presentParams.MultiSampleQuality = 0;
                return true;
            }
            return false;
        } catch (Throwable e) {
            // Any exception from the queries also yields false.
            return false;
        }
    }

    boolean restoreDevice() {
        // Same body as recoverDevice.
        int result = IDirect3DDevice.TestCooperativeLevel(device);
        if (result == 0 || result == -2005530519) {
            IDirect3DDevice.SetDepthStencilSurface(device, 0L);
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetRenderTarget(device, slot, 0L);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetStreamSource(device, slot, 0L, 0, 0);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetTexture(device, slot, 0L);
            }
            IDirect3DDevice.SetIndices(device, 0L);
            releaseResources();
            presentParams.BackBufferWidth = 0;
            presentParams.BackBufferHeight = 0;
            if (checkDisplayMode(adapter, adapterType, direct3d, multisampleLevel, presentParams)) {
                if (jagdx.m.b(IDirect3DDevice.Reset(device, presentParams))) {
                    restoreResources();
                    resetRenderStates();
                    return true;
                }
                System.exit(0);
            }
        }
        return false;
    }

    @Override
    void setFillMode(int flags) {
        if (!fixedFunction) {
            // Bit 0x2 picks mode 2, otherwise 3: flags 6 give 2 and flags 4 give 3.
            int mode = (flags & 2) != 0 ? 2 : 3;
            IDirect3DDevice.SetRenderState(device, 8, mode);
        }
    }

    @Override
    public AdapterInfo describeAdapter() {
        // Same as getAdapterInfo.
        D3DADAPTER_IDENTIFIER adapterinfo = new D3DADAPTER_IDENTIFIER();
        IDirect3D.GetAdapterIdentifier(direct3d, adapter, 0, adapterinfo);
        return new AdapterInfo(adapterinfo.VendorID, isFixedFunction() ? "Direct3D FF" : "Direct3D", 9,
                adapterinfo.Description, adapterinfo.DriverVersion);
    }

    @Override
    public void finishGpu() {
        // Same as waitForGpu.
        long query = IDirect3DDevice.CreateEventQuery(device);
        if (jagdx.m.b(IDirect3DEventQuery.Issue(query))) {
            while (IDirect3DEventQuery.IsSignaled(query) == 1) {
                Thread.yield();
            }
        }
        IUnknown.Release(query);
    }

    @Override
    void shutdown() {
        // Same release order as dispose.
        super.dispose();
        if (lightA != 0L) {
            D3DLIGHT.Destroy(lightA);
            lightA = 0L;
        }
        if (lightB != 0L) {
            D3DLIGHT.Destroy(lightB);
            lightB = 0L;
        }
        if (lightC != 0L) {
            D3DLIGHT.Destroy(lightC);
            lightC = 0L;
        }
        if (device != 0L) {
            IDirect3DDevice.Destroy(device);
            device = 0L;
        }
        if (direct3d != 0L) {
            IUnknown.Release(direct3d);
            direct3d = 0L;
        }
    }

    @Override
    public Attachable createTextureA(int width, int height, RenderTarget format, BufferUsage type, int samples) {
        // Same as createTexture with a RenderTarget.
        return new DxRenderBuffer(this, format, type, width, height, samples);
    }

    @Override
    void teardown() {
        // Same as dispose.
        super.dispose();
        if (lightA != 0L) {
            D3DLIGHT.Destroy(lightA);
            lightA = 0L;
        }
        if (lightB != 0L) {
            D3DLIGHT.Destroy(lightB);
            lightB = 0L;
        }
        if (lightC != 0L) {
            D3DLIGHT.Destroy(lightC);
            lightC = 0L;
        }
        if (device != 0L) {
            IDirect3DDevice.Destroy(device);
            device = 0L;
        }
        if (direct3d != 0L) {
            IUnknown.Release(direct3d);
            direct3d = 0L;
        }
    }

    @Override
    public final synchronized void flushDeferred(int flags) {
        // Drains the queue like releaseDeferred and passes flags on to the base class's
        // releaseDeferred.
        for (int index = 0; index < streamCount; index++) {
            IUnknown.Release(handleList[index]);
        }
        streamCount = 0;
        super.releaseDeferred(flags);
    }

    @Override
    public int[] capturePixels(int x, int y, int width, int height) {
        // Same steps as readPixels.
        flush();
        int[] pixels = null;
        long target = IDirect3DDevice.GetRenderTarget(device, 0);
        long copy = IDirect3DDevice.CreateRenderTarget(device, width, height, 21, 0, 0, true);
        if (jagdx.m.b(IDirect3DDevice.StretchRect(device, target, x, y, width, height, copy, 0, 0, width, height, 1))) {
            pixels = new int[width * height];
            IDirect3DSurface.Download(copy, 0, 0, width, height, width * 4, 16, pixelTarget);
            pixelBuffer.clear();
            pixelBuffer.asIntBuffer().get(pixels);
        }
        IUnknown.Release(target);
        IUnknown.Release(copy);
        return pixels;
    }

    @Override
    void applyDepthWrite() {
        // Same as updateDepthWrite.
        IDirect3DDevice.b(device, 14, depthWrite && depthWriteAllowed);
    }

    @Override
    public int[] copyPixels(int x, int y, int width, int height) {
        // Same steps as readPixels.
        flush();
        int[] pixels = null;
        long target = IDirect3DDevice.GetRenderTarget(device, 0);
        long copy = IDirect3DDevice.CreateRenderTarget(device, width, height, 21, 0, 0, true);
        if (jagdx.m.b(IDirect3DDevice.StretchRect(device, target, x, y, width, height, copy, 0, 0, width, height, 1))) {
            pixels = new int[width * height];
            IDirect3DSurface.Download(copy, 0, 0, width, height, width * 4, 16, pixelTarget);
            pixelBuffer.clear();
            pixelBuffer.asIntBuffer().get(pixels);
        }
        IUnknown.Release(target);
        IUnknown.Release(copy);
        return pixels;
    }

    static final int blendFormat(RenderTarget rendertarget, BufferUsage bufferusage) {
        // Same table as toNativeFormat. The format-support queries call it, so an unlisted pair
        // makes them throw.
        switch (bufferusage.scaledX * -312974615) {
            case 0:
                if (rendertarget == RenderTarget.shapeOne) {
                    return 116;
                }
                break;
            case 1:
                if (rendertarget == RenderTarget.shapeOne) {
                    return 113;
                }
                break;
            case 2:
                switch (rendertarget.id * -950125445) {
                    case 1:
                        return 21;
                    case 2:
                        return 77;
                    case 3:
                        return 50;
                    case 4:
                        return 28;
                    case 5:
                        return jagdx.d.f * 1699273711;
                    case 6:
                        return 22;
                    case 7:
                        return jagdx.d.s * 536261339;
                    case 8:
                        return 51;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        throw new IllegalArgumentException("");
    }

    @Override
    public int[] fetchPixels(int x, int y, int width, int height) {
        // Same steps as readPixels.
        flush();
        int[] pixels = null;
        long target = IDirect3DDevice.GetRenderTarget(device, 0);
        long copy = IDirect3DDevice.CreateRenderTarget(device, width, height, 21, 0, 0, true);
        if (jagdx.m.b(IDirect3DDevice.StretchRect(device, target, x, y, width, height, copy, 0, 0, width, height, 1))) {
            pixels = new int[width * height];
            IDirect3DSurface.Download(copy, 0, 0, width, height, width * 4, 16, pixelTarget);
            pixelBuffer.clear();
            pixelBuffer.asIntBuffer().get(pixels);
        }
        IUnknown.Release(target);
        IUnknown.Release(copy);
        return pixels;
    }

    synchronized void queueRelease(long handle) {
        // A full queue doubles: at capacity 128, the 129th handle grows it to 256 and copies the
        // 128 live entries.
        if (streamCount == handleCap) {
            handleCap *= 2;
            long[] grown = new long[handleCap];
            System.arraycopy(handleList, 0, grown, 0, streamCount);
            handleList = grown;
        }
        // Appended under the same lock that releaseDeferred drains with.
        handleList[streamCount] = handle;
        streamCount++;
    }

    @Override
    void setColourWriteMask(int mask) {
        // The mask goes unchanged to render state 168.
        IDirect3DDevice.SetRenderState(device, 168, mask);
    }

    static RenderSurface createRenderer(Canvas canvas, RenderConfig renderconfig, SpriteSource spritesource,
            IndexedArchive compressedDataLoader, Integer integer) {
        RenderDevice renderer = null;
        try {
            // Adapter 0 with device type 1.
            int adapter = 0;
            int deviceType = 1;
            long direct3d = IDirect3D.Direct3DCreate();
            D3DCAPS d3dcaps = new D3DCAPS();
            // Capabilities are read before the device is created, so the checks below can reject
            // the adapter first.
            IDirect3D.GetDeviceCaps(direct3d, adapter, deviceType, d3dcaps);
            // Each requirement below throws a RuntimeException with an empty message when unmet,
            // and the catch rethrows it.
            if (d3dcaps.MaxSimultaneousTextures < 2) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 2) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 8) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 0x40) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 0x200) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 0x2000000) == 0) {
                throw new RuntimeException("");
            }
            // Blend bits must be set in both the source and the destination capability masks.
            if ((d3dcaps.SrcBlendCaps & d3dcaps.DestBlendCaps & 0x10) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.SrcBlendCaps & d3dcaps.DestBlendCaps & 0x20) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.SrcBlendCaps & d3dcaps.DestBlendCaps & 2) == 0) {
                throw new RuntimeException("");
            }
            // Zero or fewer active lights is accepted, since the constructor then uses 8; exactly
            // 1 is rejected.
            if (d3dcaps.MaxActiveLights > 0 && d3dcaps.MaxActiveLights < 2) {
                throw new RuntimeException("");
            }
            // At least 5 vertex streams are required.
            if (d3dcaps.MaxStreams < 5) {
                throw new RuntimeException("");
            }
            // Windowed, with an automatic depth-stencil buffer, one back buffer and the canvas's
            // current size.
            D3DPRESENT_PARAMETERS d3dpresent_parameters = new D3DPRESENT_PARAMETERS(canvas);
            d3dpresent_parameters.Windowed = true;
            d3dpresent_parameters.EnableAutoDepthStencil = true;
            d3dpresent_parameters.BackBufferWidth = canvas.getWidth();
            d3dpresent_parameters.BackBufferHeight = canvas.getHeight();
            d3dpresent_parameters.BackBufferCount = 1;
            d3dpresent_parameters.PresentationInterval = Integer.MIN_VALUE;
            // integer is unboxed here; null throws NullPointerException, which the catch rethrows.
            if (!checkDisplayMode(adapter, deviceType, direct3d, integer, d3dpresent_parameters)) {
                throw new RuntimeException("");
            }
            int behaviour = 0;
            // With the DevCaps bit set, the first attempt passes 0x50 and the fallback 0x30;
            // without it, 0x40 and 0x20.
            if ((d3dcaps.DevCaps & 0x100000) != 0) {
                behaviour |= 0x10;
            }
            long initialContext = 0L;
            long context;
            try {
                context = IDirect3D.CreateDeviceContext(direct3d, adapter, deviceType, canvas, behaviour | 0x40,
                        d3dpresent_parameters);
            } catch (jagdx.x d3derr) {
                // Retried once when the first creation throws jagdx.x; a second failure
                // propagates.
                context = IDirect3D.CreateDeviceContext(direct3d, adapter, deviceType, canvas,
                        behaviour & ~0x100000 | 0x20, d3dpresent_parameters);
            }
            // From here the constructor owns direct3d and the new device.
            renderer = new RenderDevice(adapter, deviceType, direct3d, context, d3dpresent_parameters, d3dcaps,
                    renderconfig, spritesource, compressedDataLoader, integer);
            // A canvas with no stored surface is passed to CanvasSetup.disableRepaint and given a
            // new DxCanvasSurface built with the true flag.
            if (!renderer.buffers.containsKey(canvas)) {
                CanvasSetup.disableRepaint(canvas, -1883284371);
                renderer.storeBuffer(canvas,
                        new DxCanvasSurface(renderer, canvas, canvas.getWidth(), canvas.getHeight(), true), -1597259545);
            }
            // The canvas becomes current before start() is called.
            renderer.setCanvas(canvas, 797059224);
            renderer.start();
            return renderer;
        } catch (RuntimeException runtimeexception) {
            if (renderer != null) {
                // A renderer that was constructed is disposed, which frees its device and Direct3D
                // object.
                renderer.dispose();
            }
            throw runtimeexception;
        }
    }

    @Override
    void cleanup() {
        // Same as dispose.
        super.dispose();
        if (lightA != 0L) {
            D3DLIGHT.Destroy(lightA);
            lightA = 0L;
        }
        if (lightB != 0L) {
            D3DLIGHT.Destroy(lightB);
            lightB = 0L;
        }
        if (lightC != 0L) {
            D3DLIGHT.Destroy(lightC);
            lightC = 0L;
        }
        if (device != 0L) {
            IDirect3DDevice.Destroy(device);
            device = 0L;
        }
        if (direct3d != 0L) {
            IUnknown.Release(direct3d);
            direct3d = 0L;
        }
    }

    @Override
    public void setMode(int flags, int colour) {
        // Same as clear.
        IDirect3DDevice.Clear(device, flags, colour, 1.0F, 0);
    }

    @Override
    void updateScissorTest() {
        IDirect3DDevice.b(device, 174, scissorTest);
    }

    @Override
    public ScriptUtil interpolateEdgeSettings(ScriptUtil first, ScriptUtil second, float ratio, ScriptUtil result) {
        // Same as interpolate.
        return ratio < 0.5F ? first : second;
    }

    @Override
    void initRenderStates() {
        // Same body as resetRenderStates, ending in the base class's resetRenderStates.
        for (int unit = 0; unit < maxTextureUnits; unit++) {
            IDirect3DDevice.SetSamplerState(device, unit, 7, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 6, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 5, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 1, 1);
            IDirect3DDevice.SetSamplerState(device, unit, 2, 1);
            stageBindings[unit] = StageBinding.DEFAULT;
            wrapUSet[unit] = wrapVSet[unit] = true;
            stageFlags[unit] = false;
            stageTransformFlags[unit] = 0;
        }
        IDirect3DDevice.SetTextureStageState(device, 0, 6, 1);
        IDirect3DDevice.SetRenderState(device, 9, 2);
        IDirect3DDevice.SetRenderState(device, 23, 4);
        IDirect3DDevice.SetRenderState(device, 25, 5);
        IDirect3DDevice.SetRenderState(device, 24, 0);
        IDirect3DDevice.SetRenderState(device, 22, 2);
        IDirect3DDevice.SetRenderState(device, 147, 1);
        IDirect3DDevice.SetRenderState(device, 145, 1);
        IDirect3DDevice.m(device, 38, 0.95F);
        IDirect3DDevice.SetRenderState(device, 35, 3);
        IDirect3DDevice.m(device, 154, 1.0F);
        D3DLIGHT.SetType(lightA, 3);
        D3DLIGHT.SetType(lightB, 3);
        D3DLIGHT.SetType(lightC, 1);
        IDirect3DDevice.SetRenderState(device, 206, 1);
        lightsDirty = false;
        super.resetRenderStates();
    }

    @Override
    void bindIndexBuffer(IndexBuffer buffer) {
        // Same as setIndexBuffer.
        IDirect3DDevice.SetIndices(device, ((DxIndexBuffer) buffer).handle);
    }

    @Override
    public Attachable createColorTexture(int width, int height, RenderTarget format, BufferUsage type, int samples) {
        // Same as createTexture with a RenderTarget.
        return new DxRenderBuffer(this, format, type, width, height, samples);
    }

    @Override
    public Attachable createRenderTexture(int width, int height, RenderTarget format, BufferUsage type,
            int samples) {
        // Same as createTexture with a RenderTarget.
        return new DxRenderBuffer(this, format, type, width, height, samples);
    }

    @Override
    public Attachment createStencilAttachment(int width, int height) {
        // Same as createDepthAttachment.
        return new DxDepthBuffer(this, BufferUsage.UNSIGNED_INT, width, height, 0);
    }

    @Override
    public ShaderTechnique loadShader(String filename) {
        // Same as loadProgram.
        byte[] bs = readShaderData(filename);
        if (bs == null) {
            return null;
        }
        ProgramData programData = parseProgram(bs);
        return new SelectionController(this, programData);
    }

    @Override
    public Attachment createSpriteAttachment(int width, int height, int samples) {
        // Same as createSprite.
        return new DxDepthBuffer(this, BufferUsage.UNSIGNED_INT, width, height, samples);
    }

    @Override
    public Attachment createColorAttachment(int width, int height, int samples) {
        // Same as createSprite.
        return new DxDepthBuffer(this, BufferUsage.UNSIGNED_INT, width, height, samples);
    }

    synchronized void deferRelease(long handle) {
        // Same as queueRelease.
        if (streamCount == handleCap) {
            handleCap *= 2;
            long[] grown = new long[handleCap];
            System.arraycopy(handleList, 0, grown, 0, streamCount);
            handleList = grown;
        }
        handleList[streamCount] = handle;
        streamCount++;
    }

    void addEntry(Component component) {
        // Appends the component to entries unless it is already there, so calling this twice adds
        // one entry.
        if (findEntry(component) == null) {
            entries.linkLast(new CacheEntry(component), -1364105110);
        }
    }

    @Override
    void flushRegion(int x, int y) throws PlayerCounter {
        IDirect3DDevice.EndScene(device);
        int result = currentBuffer.present();
        // Same handling as flushFrame(), but listeners get frame code -106.
        if (jagdx.m.m(result)) {
            if (result != -2005530520) {
                if (++lostCount > 50) {
                    throw new PlayerCounter(result);
                }
            } else {
                currentBuffer.release();
                // Same recovery path as flushFrame.
                recoverDevice();
                ((DxCanvasSurface) currentBuffer).refresh();
            }
        } else {
            lostCount = 0;
        }
        IDirect3DDevice.BeginScene(device);
        if (frameListener != null) {
            frameListener.notifyFrame((byte) -106);
        }
    }

    @Override
    RasterBase createWindowSurface(Canvas canvas, int width, int height) {
        // Same as createSurface.
        return new DxCanvasSurface(this, canvas, width, height, false);
    }

    @Override
    public ShaderTechnique getProgram(String filename) {
        // Same as loadProgram.
        byte[] bs = readShaderData(filename);
        if (bs == null) {
            return null;
        }
        ProgramData programData = parseProgram(bs);
        return new SelectionController(this, programData);
    }

    @Override
    public void setDebugMode(boolean enabled) {
    }

    @Override
    public boolean hasPixelShaders() {
        // Same check as supportsPixelShaders.
        return (caps.PixelShaderVersion & 0xffff) >= 257;
    }

    @Override
    public boolean pixelShadersAvailable() {
        // Same check as supportsPixelShaders.
        return (caps.PixelShaderVersion & 0xffff) >= 257;
    }

    @Override
    public boolean canUsePixelShaders() {
        // Same check as supportsPixelShaders.
        return (caps.PixelShaderVersion & 0xffff) >= 257;
    }

    /**
     * Maps TextureSource ids 0 to 3 to a stage argument source code. Any other id throws.
     */
    static final int fogFlag(TextureSource fogmode) {
        switch (fogmode.id) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 0;
            case 3:
                return 3;
            default:
                throw new IllegalArgumentException();
        }
    }

    void dropEntry(Component component) {
        // Same as removeEntry.
        CacheEntry cacheentry = findEntry(component);
        if (cacheentry != null) {
            cacheentry.unlink(808038006);
        }
    }

    @Override
    public void clearTarget(int flags, int colour) {
        // Same as clear.
        IDirect3DDevice.Clear(device, flags, colour, 1.0F, 0);
    }

    @Override
    void applyTextureTransform() {
        // Same body as updateTextureTransform.
        if (vertexShaderHandle == 0L && texCoordModes[activeUnit] != WrapMode.NONE) {
            if (texCoordModes[activeUnit] == WrapMode.THREE_COMPONENT) {
                IDirect3DDevice.SetTransform(device, 16 + activeUnit,
                        textureMatrices[activeUnit].writeVolumeMatrix(tmpMatrix));
            } else {
                IDirect3DDevice.SetTransform(device, 16 + activeUnit,
                        textureMatrices[activeUnit].writeTextureMatrix(tmpMatrix));
            }
            int flags = wrapFlag(texCoordModes[activeUnit]);
            if (flags != stageTransformFlags[activeUnit]) {
                IDirect3DDevice.SetTextureStageState(device, activeUnit, 24, flags);
                stageTransformFlags[activeUnit] = flags;
            }
        } else {
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 24, 0);
            stageTransformFlags[activeUnit] = 0;
        }
    }

    @Override
    public void loadTransforms(Matrix4 world, Matrix4 view, Matrix4 projection) {
        // Same as setTransforms.
        IDirect3DDevice.SetTransform(device, 256, world.elements);
        IDirect3DDevice.SetTransform(device, 2, view.elements);
        IDirect3DDevice.SetTransform(device, 3, projection.elements);
    }

    @Override
    public void applyTransforms(Matrix4 world, Matrix4 view, Matrix4 projection) {
        // Same as setTransforms.
        IDirect3DDevice.SetTransform(device, 256, world.elements);
        IDirect3DDevice.SetTransform(device, 2, view.elements);
        IDirect3DDevice.SetTransform(device, 3, projection.elements);
    }

    @Override
    public void uploadTransforms(Matrix4 world, Matrix4 view, Matrix4 projection) {
        // Same as setTransforms.
        IDirect3DDevice.SetTransform(device, 256, world.elements);
        IDirect3DDevice.SetTransform(device, 2, view.elements);
        IDirect3DDevice.SetTransform(device, 3, projection.elements);
    }

    @Override
    void applyDefaultStates() {
        // Same body as resetRenderStates.
        for (int unit = 0; unit < maxTextureUnits; unit++) {
            IDirect3DDevice.SetSamplerState(device, unit, 7, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 6, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 5, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 1, 1);
            IDirect3DDevice.SetSamplerState(device, unit, 2, 1);
            stageBindings[unit] = StageBinding.DEFAULT;
            wrapUSet[unit] = wrapVSet[unit] = true;
            stageFlags[unit] = false;
            stageTransformFlags[unit] = 0;
        }
        IDirect3DDevice.SetTextureStageState(device, 0, 6, 1);
        IDirect3DDevice.SetRenderState(device, 9, 2);
        IDirect3DDevice.SetRenderState(device, 23, 4);
        IDirect3DDevice.SetRenderState(device, 25, 5);
        IDirect3DDevice.SetRenderState(device, 24, 0);
        IDirect3DDevice.SetRenderState(device, 22, 2);
        IDirect3DDevice.SetRenderState(device, 147, 1);
        IDirect3DDevice.SetRenderState(device, 145, 1);
        IDirect3DDevice.m(device, 38, 0.95F);
        IDirect3DDevice.SetRenderState(device, 35, 3);
        IDirect3DDevice.m(device, 154, 1.0F);
        D3DLIGHT.SetType(lightA, 3);
        D3DLIGHT.SetType(lightB, 3);
        D3DLIGHT.SetType(lightC, 1);
        IDirect3DDevice.SetRenderState(device, 206, 1);
        lightsDirty = false;
        super.resetRenderStates();
    }

    @Override
    boolean isTextureFormatSupported(RenderTarget format, BufferUsage type) {
        D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
        // Same as supportsTextureFormat.
        return jagdx.m.b(IDirect3D.GetAdapterDisplayMode(direct3d, adapter, displayMode))
                && jagdx.m.b(IDirect3D.CheckDeviceFormat(direct3d, adapter, adapterType, displayMode.Format, 0, 3,
                        blendFormat(format, type)));
    }

    @Override
    public boolean supportsVertexShaders() {
        // The low 16 bits of the vertex shader version must reach 257, as for pixel shaders.
        return (caps.VertexShaderVersion & 0xffff) >= 257;
    }

    @Override
    void freeResources() {
        // Same as releaseResources.
        for (CacheEntry cacheentry = (CacheEntry) entries.first(-943655812); cacheentry != null;
                cacheentry = (CacheEntry) entries.next(146469753)) {
            ((Component) cacheentry.value).release();
        }
        super.releaseResources();
    }

    @Override
    void reloadResources() {
        // Same as restoreResources.
        for (CacheEntry cacheentry = (CacheEntry) entries.first(-943655812); cacheentry != null;
                cacheentry = (CacheEntry) entries.next(-1314177080)) {
            Component component = (Component) cacheentry.value;
            component.restore();
            if (component == activeTarget) {
                component.bind();
            }
        }
        super.restoreResources();
    }

    @Override
    public float pixelCenterOffset() {
        return -0.5F;
    }

    final void setPixelShader(long handle) {
        // Unlike the vertex shader setters, no handle is recorded.
        IDirect3DDevice.SetPixelShader(device, handle);
    }

    final void setTextureHandle(BufferBase texture) {
        // Same as bindTextureHandle.
        IDirect3DDevice.SetTexture(device, activeUnit, texture.getHandle());
        if (fixedPipeline && !textureBound[activeUnit]) {
            textureBound[activeUnit] = true;
            updateAlphaOp();
            updateColorOp();
        }
    }

    @Override
    public float texelOffset() {
        return -0.5F;
    }

    @Override
    final IndexBuffer newIndexBuffer(boolean dynamic) {
        // Same as createIndexBuffer.
        return new DxIndexBuffer(this, BufferUsage.UNSIGNED_SHORT, dynamic);
    }

    /**
     * Same search as checkDisplayMode, writing the same presentParams fields; recovery and the
     * creators call checkDisplayMode instead.
     */
    static boolean chooseDisplayFormats(int adapter, int deviceType, long direct3d, int multisample,
            D3DPRESENT_PARAMETERS presentParams) {
        int depthStencilFormat = 0;
        int backBufferFormat = 0;
        int sampleType = 0;
        try {
            D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
            if (jagdx.m.m(IDirect3D.GetAdapterDisplayMode(direct3d, adapter, displayMode))) {
                return false;
            }
            search: for (; multisample >= 0; multisample--) {
                if (multisample != 1) {
                    sampleType = 0 + multisample;
                    for (int formatIndex = 0; formatIndex < windowFormats.length; formatIndex++) {
                        if (IDirect3D.CheckDeviceType(direct3d, adapter, deviceType, displayMode.Format,
                                windowFormats[formatIndex], true) == 0
                                && IDirect3D.CheckDeviceFormat(direct3d, adapter, deviceType, displayMode.Format, 1, 1,
                                        windowFormats[formatIndex]) == 0
                                && (multisample == 0 || IDirect3D.CheckDeviceMultiSampleType(direct3d, adapter,
                                        deviceType, windowFormats[formatIndex], true, sampleType) == 0)) {
                            for (int depthIndex = 0; depthIndex < depthFormats.length; depthIndex++) {
                                if (IDirect3D.CheckDeviceFormat(direct3d, adapter, deviceType, displayMode.Format, 2,
                                        1, depthFormats[depthIndex]) == 0
                                        && IDirect3D.CheckDepthStencilMatch(direct3d, adapter, deviceType,
                                                displayMode.Format, windowFormats[formatIndex],
                                                depthFormats[depthIndex]) == 0
                                        && (multisample == 0 || IDirect3D.CheckDeviceMultiSampleType(direct3d, adapter,
                                                deviceType, depthFormats[depthIndex], true, sampleType) == 0)) {
                                    backBufferFormat = windowFormats[formatIndex];
                                    depthStencilFormat = depthFormats[depthIndex];
                                    break search;
                                }
                            }
                        }
                    }
                }
            }
            if (multisample >= 0 && backBufferFormat != 0 && depthStencilFormat != 0) {
                presentParams.BackBufferFormat = backBufferFormat;
                presentParams.AutoDepthStencilFormat = depthStencilFormat;
                presentParams.MultiSampleType = sampleType;
                presentParams.MultiSampleQuality = 0;
                return true;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    void refreshBlending() {
        // Same as updateBlending.
        IDirect3DDevice.b(device, 27, alphaBlending);
    }

    @Override
    final Controller2 createVertexBuffer(boolean dynamic) {
        // Same as createBuffer.
        return new VertexBuffer(this, dynamic);
    }

    @Override
    public void copyClipCorrection(Matrix4 matrix) {
        // Same as getClipCorrection.
        matrix.copyFrom(viewMatrix);
    }

    @Override
    void updateAlphaOp() {
        if (fixedPipeline) {
            // Alpha counterpart of the colour op setters, using stage state 4 and alphaOps.
            int op = textureBound[activeUnit] ? shadeMode(alphaOps[activeUnit]) : 1;
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 4, op);
        }
    }

    @Override
    void refreshDepthWrite() {
        // Same as updateDepthWrite.
        IDirect3DDevice.b(device, 14, depthWrite && depthWriteAllowed);
    }

    final void bindPixelShader(long handle) {
        // Same as setPixelShader.
        IDirect3DDevice.SetPixelShader(device, handle);
    }

    @Override
    void syncDepthWrite() {
        // Same as updateDepthWrite.
        IDirect3DDevice.b(device, 14, depthWrite && depthWriteAllowed);
    }

    @Override
    void commitDepthWrite() {
        // Same as updateDepthWrite.
        IDirect3DDevice.b(device, 14, depthWrite && depthWriteAllowed);
    }

    @Override
    void refreshColorOp() {
        if (fixedPipeline) {
            // Same as applyColorOp.
            int op = textureBound[activeUnit] ? shadeMode(colorOps[activeUnit]) : 1;
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 1, op);
        }
    }

    @Override
    void refreshAmbient() {
        if (fixedPipeline) {
            // Same as updateAmbient.
            D3DLIGHT.SetAmbient(lightA, lightRed * ambientScale, lightGreen * ambientScale,
                    lightBlue * ambientScale, 0.0F);
            lightsDirty = false;
        }
    }

    @Override
    void applyLightColours() {
        if (fixedPipeline) {
            // Same as updateLightColours.
            float sun = sunEnabled ? sunScale : 0.0F;
            float back = sunEnabled ? -antiSunScale : 0.0F;
            D3DLIGHT.SetDiffuse(lightA, sun * lightRed, sun * lightGreen, sun * lightBlue, 0.0F);
            D3DLIGHT.SetDiffuse(lightB, back * lightRed, back * lightGreen, back * lightBlue, 0.0F);
            lightsDirty = false;
        }
    }

    @Override
    void refreshLightColours() {
        if (fixedPipeline) {
            // Same as updateLightColours.
            float sun = sunEnabled ? sunScale : 0.0F;
            float back = sunEnabled ? -antiSunScale : 0.0F;
            D3DLIGHT.SetDiffuse(lightA, sun * lightRed, sun * lightGreen, sun * lightBlue, 0.0F);
            D3DLIGHT.SetDiffuse(lightB, back * lightRed, back * lightGreen, back * lightBlue, 0.0F);
            lightsDirty = false;
        }
    }

    @Override
    void applyLightDirections() {
        if (fixedPipeline) {
            // Same as updateLightDirections.
            D3DLIGHT.SetDirection(lightA, -lightDirection[0], -lightDirection[1], -lightDirection[2]);
            D3DLIGHT.SetDirection(lightB, -backLightDirection[0], -backLightDirection[1], -backLightDirection[2]);
            lightsDirty = false;
        }
    }

    @Override
    public void setProfiling(boolean enabled) {
    }

    @Override
    void commitLights() {
        // Same as uploadLights.
        if (fixedPipeline && !lightsDirty) {
            IDirect3DDevice.LightEnable(device, 0, false);
            IDirect3DDevice.LightEnable(device, 1, false);
            IDirect3DDevice.SetLight(device, 0, lightA);
            IDirect3DDevice.SetLight(device, 1, lightB);
            IDirect3DDevice.LightEnable(device, 0, true);
            IDirect3DDevice.LightEnable(device, 1, true);
            lightsDirty = true;
        }
    }

    @Override
    void flushLights() {
        // Same as uploadLights.
        if (fixedPipeline && !lightsDirty) {
            IDirect3DDevice.LightEnable(device, 0, false);
            IDirect3DDevice.LightEnable(device, 1, false);
            IDirect3DDevice.SetLight(device, 0, lightA);
            IDirect3DDevice.SetLight(device, 1, lightB);
            IDirect3DDevice.LightEnable(device, 0, true);
            IDirect3DDevice.LightEnable(device, 1, true);
            lightsDirty = true;
        }
    }

    @Override
    void syncLights() {
        // Same as uploadLights.
        if (fixedPipeline && !lightsDirty) {
            IDirect3DDevice.LightEnable(device, 0, false);
            IDirect3DDevice.LightEnable(device, 1, false);
            IDirect3DDevice.SetLight(device, 0, lightA);
            IDirect3DDevice.SetLight(device, 1, lightB);
            IDirect3DDevice.LightEnable(device, 0, true);
            IDirect3DDevice.LightEnable(device, 1, true);
            lightsDirty = true;
        }
    }

    @Override
    boolean canCreateVolumeTexture(RenderTarget format, BufferUsage type) {
        D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
        // Same as supportsVolumeFormat.
        return jagdx.m.b(IDirect3D.GetAdapterDisplayMode(direct3d, adapter, displayMode))
                && jagdx.m.b(IDirect3D.CheckDeviceFormat(direct3d, adapter, adapterType, displayMode.Format, 0, 4,
                        blendFormat(format, type)));
    }

    @Override
    void applyLights() {
        // Same as refreshLights.
        updateLightColours();
        uploadLights();
    }

    @Override
    void refreshLightDirections() {
        if (fixedPipeline) {
            // Same as updateLightDirections.
            D3DLIGHT.SetDirection(lightA, -lightDirection[0], -lightDirection[1], -lightDirection[2]);
            D3DLIGHT.SetDirection(lightB, -backLightDirection[0], -backLightDirection[1], -backLightDirection[2]);
            lightsDirty = false;
        }
    }

    @Override
    boolean checkTextureFormat(RenderTarget format, BufferUsage type) {
        D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
        // Same as supportsTextureFormat.
        return jagdx.m.b(IDirect3D.GetAdapterDisplayMode(direct3d, adapter, displayMode))
                && jagdx.m.b(IDirect3D.CheckDeviceFormat(direct3d, adapter, adapterType, displayMode.Format, 0, 3,
                        blendFormat(format, type)));
    }

    @Override
    void applyScissorTest() {
        IDirect3DDevice.b(device, 174, scissorTest);
    }

    @Override
    public void fillClipCorrection(Matrix4 matrix) {
        // Same as getClipCorrection.
        matrix.copyFrom(viewMatrix);
    }

    static RenderSurface openDevice(Canvas canvas, RenderConfig renderconfig, SpriteSource spritesource,
            IndexedArchive compressedDataLoader, Integer integer) {
        RenderDevice renderer = null;
        try {
            // Same steps as createRenderer.
            int adapter = 0;
            int deviceType = 1;
            long direct3d = IDirect3D.Direct3DCreate();
            D3DCAPS d3dcaps = new D3DCAPS();
            IDirect3D.GetDeviceCaps(direct3d, adapter, deviceType, d3dcaps);
            if (d3dcaps.MaxSimultaneousTextures < 2) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 2) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 8) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 0x40) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 0x200) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 0x2000000) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.SrcBlendCaps & d3dcaps.DestBlendCaps & 0x10) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.SrcBlendCaps & d3dcaps.DestBlendCaps & 0x20) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.SrcBlendCaps & d3dcaps.DestBlendCaps & 2) == 0) {
                throw new RuntimeException("");
            }
            if (d3dcaps.MaxActiveLights > 0 && d3dcaps.MaxActiveLights < 2) {
                throw new RuntimeException("");
            }
            if (d3dcaps.MaxStreams < 5) {
                throw new RuntimeException("");
            }
            D3DPRESENT_PARAMETERS d3dpresent_parameters = new D3DPRESENT_PARAMETERS(canvas);
            d3dpresent_parameters.Windowed = true;
            d3dpresent_parameters.EnableAutoDepthStencil = true;
            d3dpresent_parameters.BackBufferWidth = canvas.getWidth();
            d3dpresent_parameters.BackBufferHeight = canvas.getHeight();
            d3dpresent_parameters.BackBufferCount = 1;
            d3dpresent_parameters.PresentationInterval = Integer.MIN_VALUE;
            if (!checkDisplayMode(adapter, deviceType, direct3d, integer, d3dpresent_parameters)) {
                throw new RuntimeException("");
            }
            int behaviour = 0;
            if ((d3dcaps.DevCaps & 0x100000) != 0) {
                behaviour |= 0x10;
            }
            long initialContext = 0L;
            long context;
            try {
                context = IDirect3D.CreateDeviceContext(direct3d, adapter, deviceType, canvas, behaviour | 0x40,
                        d3dpresent_parameters);
            } catch (jagdx.x d3derr) {
                context = IDirect3D.CreateDeviceContext(direct3d, adapter, deviceType, canvas,
                        behaviour & ~0x100000 | 0x20, d3dpresent_parameters);
            }
            renderer = new RenderDevice(adapter, deviceType, direct3d, context, d3dpresent_parameters, d3dcaps,
                    renderconfig, spritesource, compressedDataLoader, integer);
            if (!renderer.buffers.containsKey(canvas)) {
                CanvasSetup.disableRepaint(canvas, -1677147183);
                renderer.storeBuffer(canvas,
                        new DxCanvasSurface(renderer, canvas, canvas.getWidth(), canvas.getHeight(), true), -2011841916);
            }
            renderer.setCanvas(canvas, 1477434226);
            renderer.start();
            return renderer;
        } catch (RuntimeException runtimeexception) {
            if (renderer != null) {
                renderer.dispose();
            }
            throw runtimeexception;
        }
    }

    @Override
    boolean isVolumeFormatSupported(RenderTarget format, BufferUsage type) {
        // Same as supportsVolumeFormat.
        D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
        return jagdx.m.b(IDirect3D.GetAdapterDisplayMode(direct3d, adapter, displayMode))
                && jagdx.m.b(IDirect3D.CheckDeviceFormat(direct3d, adapter, adapterType, displayMode.Format, 0, 4,
                        blendFormat(format, type)));
    }

    @Override
    boolean checkVolumeFormat(RenderTarget format, BufferUsage type) {
        // Same as supportsVolumeFormat.
        D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
        return jagdx.m.b(IDirect3D.GetAdapterDisplayMode(direct3d, adapter, displayMode))
                && jagdx.m.b(IDirect3D.CheckDeviceFormat(direct3d, adapter, adapterType, displayMode.Format, 0, 4,
                        blendFormat(format, type)));
    }

    @Override
    AudioEngine2 newEmptyTexture(RenderTarget format, BufferUsage type, int width, int height) {
        // Same as createEmptyTexture.
        return new GlTexture2DDirect(this, width, height, format, type);
    }

    @Override
    AudioEngine2 newByteTexture(RenderTarget format, int width, int height, boolean mipmap, byte[] data, int offset,
            int scanline) {
        // Same as createByteTexture.
        return new GlTexture2DDirect(this, format, width, height, mipmap, data, offset, scanline);
    }

    @Override
    AudioEngine2 makeByteTexture(RenderTarget format, int width, int height, boolean mipmap, byte[] data, int offset,
            int scanline) {
        // Same as createByteTexture.
        return new GlTexture2DDirect(this, format, width, height, mipmap, data, offset, scanline);
    }

    @Override
    AudioEngine2 newFloatTexture(RenderTarget format, int width, int height, boolean mipmap, float[] data, int offset,
            int scanline) {
        // Same as createFloatTexture.
        return new GlTexture2DDirect(this, format, width, height, mipmap, data, offset, scanline);
    }

    @Override
    AudioEngine2 makeFloatTexture(RenderTarget format, int width, int height, boolean mipmap, float[] data, int offset,
            int scanline) {
        // Same as createFloatTexture.
        return new GlTexture2DDirect(this, format, width, height, mipmap, data, offset, scanline);
    }

    @Override
    AudioEngine2 newTexture(int width, int height, boolean mipmap, int[] pixels, int offset, int scanline) {
        // Same as the int-pixel createTexture.
        return new GlTexture2DDirect(this, width, height, mipmap, pixels, offset, scanline);
    }

    @Override
    SamplerSprite createCubeTexture(int size, boolean mipmap, int[][] faces) {
        // Cube texture built from the size and the face pixel arrays.
        return new CubeMapTexture3(this, size, mipmap, faces);
    }

    @Override
    public int[] snapshotPixels(int x, int y, int width, int height) {
        // Same steps as readPixels.
        flush();
        int[] pixels = null;
        long target = IDirect3DDevice.GetRenderTarget(device, 0);
        long copy = IDirect3DDevice.CreateRenderTarget(device, width, height, 21, 0, 0, true);
        if (jagdx.m.b(IDirect3DDevice.StretchRect(device, target, x, y, width, height, copy, 0, 0, width, height, 1))) {
            pixels = new int[width * height];
            IDirect3DSurface.Download(copy, 0, 0, width, height, width * 4, 16, pixelTarget);
            pixelBuffer.clear();
            pixelBuffer.asIntBuffer().get(pixels);
        }
        IUnknown.Release(target);
        IUnknown.Release(copy);
        return pixels;
    }

    @Override
    AudioEngine2 createRenderTexture(RenderTarget format, BufferUsage type, int width, int height) {
        // Texture of the given format and usage, with format and usage passed before the size.
        return new GlTexture2DDirect(this, format, type, width, height);
    }

    @Override
    public void clearTexture() {
        // Same as unbindTexture.
        if (textureBound[activeUnit]) {
            textureBound[activeUnit] = false;
            IDirect3DDevice.SetTexture(device, activeUnit, 0L);
            updateAlphaOp();
            updateColorOp();
        }
    }

    @Override
    public void releaseTexture() {
        // Same as unbindTexture.
        if (textureBound[activeUnit]) {
            textureBound[activeUnit] = false;
            IDirect3DDevice.SetTexture(device, activeUnit, 0L);
            updateAlphaOp();
            updateColorOp();
        }
    }

    @Override
    public void detachTexture() {
        // Same as unbindTexture.
        if (textureBound[activeUnit]) {
            textureBound[activeUnit] = false;
            IDirect3DDevice.SetTexture(device, activeUnit, 0L);
            updateAlphaOp();
            updateColorOp();
        }
    }

    @Override
    final void applyColorArgument(int argument, TextureSource fogmode, boolean replicateAlpha, boolean complement) {
        // Same as setColorArgument.
        if (fixedPipeline) {
            int modifiers = 0;
            int state;
            switch (argument) {
                case 1:
                    state = 3;
                    break;
                case 2:
                    state = 26;
                    break;
                default:
                    state = 2;
                    break;
            }
            if (replicateAlpha) {
                modifiers |= 0x20;
            }
            if (complement) {
                modifiers |= 0x10;
            }
            IDirect3DDevice.SetTextureStageState(device, activeUnit, state, fogFlag(fogmode) | modifiers);
        }
    }

    @Override
    final void configureColorArgument(int argument, TextureSource fogmode, boolean replicateAlpha, boolean complement) {
        // Same as setColorArgument.
        if (fixedPipeline) {
            int modifiers = 0;
            int state;
            switch (argument) {
                case 1:
                    state = 3;
                    break;
                case 2:
                    state = 26;
                    break;
                default:
                    state = 2;
                    break;
            }
            if (replicateAlpha) {
                modifiers |= 0x20;
            }
            if (complement) {
                modifiers |= 0x10;
            }
            IDirect3DDevice.SetTextureStageState(device, activeUnit, state, fogFlag(fogmode) | modifiers);
        }
    }

    @Override
    final void applyAlphaArgument(int argument, TextureSource fogmode, boolean complement) {
        // Same as setAlphaArgument.
        if (fixedPipeline) {
            int modifiers = 0;
            int state;
            switch (argument) {
                case 1:
                    state = 6;
                    break;
                case 2:
                    state = 27;
                    break;
                default:
                    state = 5;
                    break;
            }
            if (complement) {
                modifiers |= 0x10;
            }
            IDirect3DDevice.SetTextureStageState(device, activeUnit, state, fogFlag(fogmode) | modifiers);
        }
    }

    @Override
    final void configureAlphaArgument(int argument, TextureSource fogmode, boolean complement) {
        // Same as setAlphaArgument.
        if (fixedPipeline) {
            int modifiers = 0;
            int state;
            switch (argument) {
                case 1:
                    state = 6;
                    break;
                case 2:
                    state = 27;
                    break;
                default:
                    state = 5;
                    break;
            }
            if (complement) {
                modifiers |= 0x10;
            }
            IDirect3DDevice.SetTextureStageState(device, activeUnit, state, fogFlag(fogmode) | modifiers);
        }
    }

    @Override
    final void applyTextureFactor() {
        if (fixedPipeline) {
            // Same as updateTextureFactor.
            IDirect3DDevice.SetRenderState(device, 60, textureFactor);
        }
    }

    @Override
    void refreshTextureTransform() {
        // Same body as updateTextureTransform.
        if (vertexShaderHandle == 0L && texCoordModes[activeUnit] != WrapMode.NONE) {
            if (texCoordModes[activeUnit] == WrapMode.THREE_COMPONENT) {
                IDirect3DDevice.SetTransform(device, 16 + activeUnit,
                        textureMatrices[activeUnit].writeVolumeMatrix(tmpMatrix));
            } else {
                IDirect3DDevice.SetTransform(device, 16 + activeUnit,
                        textureMatrices[activeUnit].writeTextureMatrix(tmpMatrix));
            }
            int flags = wrapFlag(texCoordModes[activeUnit]);
            if (flags != stageTransformFlags[activeUnit]) {
                IDirect3DDevice.SetTextureStageState(device, activeUnit, 24, flags);
                stageTransformFlags[activeUnit] = flags;
            }
        } else {
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 24, 0);
            stageTransformFlags[activeUnit] = 0;
        }
    }

    void registerEntry(Component component) {
        // Same as addEntry.
        if (findEntry(component) == null) {
            entries.linkLast(new CacheEntry(component), -1364105110);
        }
    }

    @Override
    void syncTextureTransform() {
        // Same body as updateTextureTransform.
        if (vertexShaderHandle == 0L && texCoordModes[activeUnit] != WrapMode.NONE) {
            if (texCoordModes[activeUnit] == WrapMode.THREE_COMPONENT) {
                IDirect3DDevice.SetTransform(device, 16 + activeUnit,
                        textureMatrices[activeUnit].writeVolumeMatrix(tmpMatrix));
            } else {
                IDirect3DDevice.SetTransform(device, 16 + activeUnit,
                        textureMatrices[activeUnit].writeTextureMatrix(tmpMatrix));
            }
            int flags = wrapFlag(texCoordModes[activeUnit]);
            if (flags != stageTransformFlags[activeUnit]) {
                IDirect3DDevice.SetTextureStageState(device, activeUnit, 24, flags);
                stageTransformFlags[activeUnit] = flags;
            }
        } else {
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 24, 0);
            stageTransformFlags[activeUnit] = 0;
        }
    }

    @Override
    void onTextureStateChange() {
    }

    @Override
    void onStageStateChange() {
    }

    @Override
    void applyAlphaOp() {
        if (fixedPipeline) {
            // Same as updateAlphaOp.
            int op = textureBound[activeUnit] ? shadeMode(alphaOps[activeUnit]) : 1;
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 4, op);
        }
    }

    @Override
    void refreshAlphaOp() {
        if (fixedPipeline) {
            // Same as updateAlphaOp.
            int op = textureBound[activeUnit] ? shadeMode(alphaOps[activeUnit]) : 1;
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 4, op);
        }
    }

    @Override
    void applyColourWriteMask(int mask) {
        // Same as setColourWriteMask.
        IDirect3DDevice.SetRenderState(device, 168, mask);
    }

    @Override
    void updateBlendMode() {
        // Blend ids 0 to 3 write a pair to states 19 and 20 (id 1 gives 5 and 6); other ids write
        // nothing, where shadeMode would throw.
        switch (blendMode.id) {
            case 0:
                IDirect3DDevice.SetRenderState(device, 19, 2);
                IDirect3DDevice.SetRenderState(device, 20, 2);
                break;
            case 1:
                IDirect3DDevice.SetRenderState(device, 19, 5);
                IDirect3DDevice.SetRenderState(device, 20, 6);
                break;
            case 2:
                IDirect3DDevice.SetRenderState(device, 19, 9);
                IDirect3DDevice.SetRenderState(device, 20, 2);
                break;
            case 3:
                IDirect3DDevice.SetRenderState(device, 19, 2);
                IDirect3DDevice.SetRenderState(device, 20, 1);
                break;
            default:
                break;
        }
        // alphaBlendMode values 0 to 2 write states 207 and 208; any other value leaves them as
        // they were.
        switch (alphaBlendMode) {
            case 0:
                IDirect3DDevice.SetRenderState(device, 207, 1);
                IDirect3DDevice.SetRenderState(device, 208, 1);
                break;
            case 1:
                IDirect3DDevice.SetRenderState(device, 207, 2);
                IDirect3DDevice.SetRenderState(device, 208, 1);
                break;
            case 2:
                IDirect3DDevice.SetRenderState(device, 207, 2);
                IDirect3DDevice.SetRenderState(device, 208, 2);
                break;
            default:
                break;
        }
    }

    @Override
    void applyBlendMode() {
        // Same as updateBlendMode.
        switch (blendMode.id) {
            case 0:
                IDirect3DDevice.SetRenderState(device, 19, 2);
                IDirect3DDevice.SetRenderState(device, 20, 2);
                break;
            case 1:
                IDirect3DDevice.SetRenderState(device, 19, 5);
                IDirect3DDevice.SetRenderState(device, 20, 6);
                break;
            case 2:
                IDirect3DDevice.SetRenderState(device, 19, 9);
                IDirect3DDevice.SetRenderState(device, 20, 2);
                break;
            case 3:
                IDirect3DDevice.SetRenderState(device, 19, 2);
                IDirect3DDevice.SetRenderState(device, 20, 1);
                break;
            default:
                break;
        }
        switch (alphaBlendMode) {
            case 0:
                IDirect3DDevice.SetRenderState(device, 207, 1);
                IDirect3DDevice.SetRenderState(device, 208, 1);
                break;
            case 1:
                IDirect3DDevice.SetRenderState(device, 207, 2);
                IDirect3DDevice.SetRenderState(device, 208, 1);
                break;
            case 2:
                IDirect3DDevice.SetRenderState(device, 207, 2);
                IDirect3DDevice.SetRenderState(device, 208, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFrameEnd() {
    }

    final void useTexture(DxTexture texture) {
        // Same as bindTexture.
        bindTextureHandle(texture);
        if (wrapUSet[activeUnit] != texture.wrapU) {
            IDirect3DDevice.SetSamplerState(device, activeUnit, 1, texture.wrapU ? 1 : 3);
            wrapUSet[activeUnit] = texture.wrapU;
        }
        if (wrapVSet[activeUnit] != texture.wrapV) {
            IDirect3DDevice.SetSamplerState(device, activeUnit, 2, texture.wrapV ? 1 : 3);
            wrapVSet[activeUnit] = texture.wrapV;
        }
    }

    @Override
    void syncBlending() {
        // Same as updateBlending.
        IDirect3DDevice.b(device, 27, alphaBlending);
    }

    static final int wrapFlag(WrapMode wrapmode) {
        // Ids 0, 1, 2, 3 and 5 map to 3, 2, 4, 1 and 256; every other id, 4 included, gives 0,
        // which the transform methods write as cleared flags.
        switch (wrapmode.id) {
            case 0:
                return 3;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 1;
            case 5:
                return 256;
            default:
                return 0;
        }
    }

    @Override
    VertexLayout newVertexLayout(VertexElement[] vertexelements) {
        // Same as createVertexLayout.
        return new VertexDeclaration(this, vertexelements);
    }

    static final int textureTransformFlags(WrapMode wrapmode) {
        // Same table as wrapFlag.
        switch (wrapmode.id) {
            case 0:
                return 3;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 1;
            case 5:
                return 256;
            default:
                return 0;
        }
    }

    @Override
    public ScriptUtil interpolateB(ScriptUtil first, ScriptUtil second, float ratio, ScriptUtil result) {
        // Same as interpolate.
        return ratio < 0.5F ? first : second;
    }

    @Override
    void refreshFog() {
        if (fixedPipeline) {
            // Same as updateFog.
            IDirect3DDevice.b(device, 28, fogEnabled && fogAllowed && fogDepth >= 0);
        }
    }

    @Override
    void syncFog() {
        if (fixedPipeline) {
            // Same as updateFog.
            IDirect3DDevice.b(device, 28, fogEnabled && fogAllowed && fogDepth >= 0);
        }
    }

    @Override
    void commitFog() {
        if (fixedPipeline) {
            // Same as updateFog.
            IDirect3DDevice.b(device, 28, fogEnabled && fogAllowed && fogDepth >= 0);
        }
    }

    @Override
    void enableMultisample(boolean enabled) {
        IDirect3DDevice.b(device, 161, enabled);
    }

    @Override
    AudioSink createVolumeTexture(RenderTarget format, int width, int height, int depth, boolean mipmap,
            byte[] data) {
        // Volume texture from bytes with the given width, height and depth.
        return new DxVolumeTexture(this, format, width, height, depth, mipmap, data);
    }

    @Override
    final Controller2 makeVertexStream(boolean dynamic) {
        // Same as createBuffer.
        return new VertexBuffer(this, dynamic);
    }

    @Override
    AudioEngine2 newRenderTexture(RenderTarget format, BufferUsage type, int width, int height) {
        // Same as createRenderTexture.
        return new GlTexture2DDirect(this, format, type, width, height);
    }

    @Override
    SamplerSprite newCubeTexture(int size, boolean mipmap, int[][] faces) {
        // Same as createCubeTexture.
        return new CubeMapTexture3(this, size, mipmap, faces);
    }

    @Override
    public void bindVertexLayout(VertexLayout layout) {
        VertexDeclaration declaration = (VertexDeclaration) layout;
        // Same as setVertexLayout.
        IDirect3DDevice.SetVertexDeclaration(device, declaration.handle);
    }

    @Override
    void restoreRenderStates() {
        // Same body as resetRenderStates.
        for (int unit = 0; unit < maxTextureUnits; unit++) {
            IDirect3DDevice.SetSamplerState(device, unit, 7, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 6, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 5, 2);
            IDirect3DDevice.SetSamplerState(device, unit, 1, 1);
            IDirect3DDevice.SetSamplerState(device, unit, 2, 1);
            stageBindings[unit] = StageBinding.DEFAULT;
            wrapUSet[unit] = wrapVSet[unit] = true;
            stageFlags[unit] = false;
            stageTransformFlags[unit] = 0;
        }
        IDirect3DDevice.SetTextureStageState(device, 0, 6, 1);
        IDirect3DDevice.SetRenderState(device, 9, 2);
        IDirect3DDevice.SetRenderState(device, 23, 4);
        IDirect3DDevice.SetRenderState(device, 25, 5);
        IDirect3DDevice.SetRenderState(device, 24, 0);
        IDirect3DDevice.SetRenderState(device, 22, 2);
        IDirect3DDevice.SetRenderState(device, 147, 1);
        IDirect3DDevice.SetRenderState(device, 145, 1);
        IDirect3DDevice.m(device, 38, 0.95F);
        IDirect3DDevice.SetRenderState(device, 35, 3);
        IDirect3DDevice.m(device, 154, 1.0F);
        D3DLIGHT.SetType(lightA, 3);
        D3DLIGHT.SetType(lightB, 3);
        D3DLIGHT.SetType(lightC, 1);
        IDirect3DDevice.SetRenderState(device, 206, 1);
        lightsDirty = false;
        super.resetRenderStates();
    }

    @Override
    public final void drawArrays(Priority3 type, int startVertex, int primitiveCount) {
        // Same as drawPrimitives.
        if (profiler != null) {
            profiler.prepare();
        }
        IDirect3DDevice.DrawPrimitive(device, primitiveType(type), startVertex, primitiveCount);
    }

    @Override
    public final void renderPrimitives(Priority3 type, int startVertex, int primitiveCount) {
        // Same as drawPrimitives.
        if (profiler != null) {
            profiler.prepare();
        }
        IDirect3DDevice.DrawPrimitive(device, primitiveType(type), startVertex, primitiveCount);
    }

    @Override
    final void renderIndexed(IndexBuffer buffer, Priority3 type, int minIndex, int vertexCount, int startIndex,
            int primitiveCount) {
        if (profiler != null) {
            profiler.prepare();
        }
        // Same body as drawIndexedBuffer.
        IDirect3DDevice.DrawIndexedPrimitiveIB(device, ((DxIndexBuffer) buffer).handle, 4, 0, minIndex,
                vertexCount, startIndex, primitiveCount);
    }

    @Override
    void useIndexBuffer(IndexBuffer buffer) {
        // Same as setIndexBuffer.
        IDirect3DDevice.SetIndices(device, ((DxIndexBuffer) buffer).handle);
    }

    @Override
    final void submitIndexed(IndexBuffer buffer, Priority3 type, int minIndex, int vertexCount, int startIndex,
            int primitiveCount) {
        if (profiler != null) {
            profiler.prepare();
        }
        // Same body as drawIndexedBuffer.
        IDirect3DDevice.DrawIndexedPrimitiveIB(device, ((DxIndexBuffer) buffer).handle, 4, 0, minIndex,
                vertexCount, startIndex, primitiveCount);
    }

    @Override
    final void issueIndexed(IndexBuffer buffer, Priority3 type, int minIndex, int vertexCount, int startIndex,
            int primitiveCount) {
        if (profiler != null) {
            profiler.prepare();
        }
        // Same body as drawIndexedBuffer.
        IDirect3DDevice.DrawIndexedPrimitiveIB(device, ((DxIndexBuffer) buffer).handle, 4, 0, minIndex,
                vertexCount, startIndex, primitiveCount);
    }

    @Override
    void commitBlending() {
        // Same as updateBlending.
        IDirect3DDevice.b(device, 27, alphaBlending);
    }

    @Override
    void applyFillMode(int flags) {
        // Same as setFillMode.
        if (!fixedFunction) {
            int mode = (flags & 2) != 0 ? 2 : 3;
            IDirect3DDevice.SetRenderState(device, 8, mode);
        }
    }

    @Override
    public boolean hasVertexShaders() {
        // Same check as supportsVertexShaders.
        return (caps.VertexShaderVersion & 0xffff) >= 257;
    }

    @Override
    public boolean vertexShadersAvailable() {
        // Same check as supportsVertexShaders.
        return (caps.VertexShaderVersion & 0xffff) >= 257;
    }

    static final int textureOpFor(BlendMode filtermode) {
        // Same table as shadeMode.
        switch (filtermode.id) {
            case 0:
                return 10;
            case 1:
                return 26;
            case 2:
                return 4;
            case 3:
                return 7;
            case 4:
                return 2;
            default:
                throw new IllegalArgumentException();
        }
    }

    static RenderSurface initDevice(Canvas canvas, RenderConfig renderconfig, SpriteSource spritesource,
            IndexedArchive compressedDataLoader, Integer integer) {
        RenderDevice renderer = null;
        try {
            // Same steps as createRenderer.
            int adapter = 0;
            int deviceType = 1;
            long direct3d = IDirect3D.Direct3DCreate();
            D3DCAPS d3dcaps = new D3DCAPS();
            IDirect3D.GetDeviceCaps(direct3d, adapter, deviceType, d3dcaps);
            if (d3dcaps.MaxSimultaneousTextures < 2) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 2) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 8) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 0x40) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 0x200) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.TextureOpCaps & 0x2000000) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.SrcBlendCaps & d3dcaps.DestBlendCaps & 0x10) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.SrcBlendCaps & d3dcaps.DestBlendCaps & 0x20) == 0) {
                throw new RuntimeException("");
            }
            if ((d3dcaps.SrcBlendCaps & d3dcaps.DestBlendCaps & 2) == 0) {
                throw new RuntimeException("");
            }
            if (d3dcaps.MaxActiveLights > 0 && d3dcaps.MaxActiveLights < 2) {
                throw new RuntimeException("");
            }
            if (d3dcaps.MaxStreams < 5) {
                throw new RuntimeException("");
            }
            D3DPRESENT_PARAMETERS d3dpresent_parameters = new D3DPRESENT_PARAMETERS(canvas);
            d3dpresent_parameters.Windowed = true;
            d3dpresent_parameters.EnableAutoDepthStencil = true;
            d3dpresent_parameters.BackBufferWidth = canvas.getWidth();
            d3dpresent_parameters.BackBufferHeight = canvas.getHeight();
            d3dpresent_parameters.BackBufferCount = 1;
            d3dpresent_parameters.PresentationInterval = Integer.MIN_VALUE;
            if (!checkDisplayMode(adapter, deviceType, direct3d, integer, d3dpresent_parameters)) {
                throw new RuntimeException("");
            }
            int behaviour = 0;
            if ((d3dcaps.DevCaps & 0x100000) != 0) {
                behaviour |= 0x10;
            }
            long initialContext = 0L;
            long context;
            try {
                context = IDirect3D.CreateDeviceContext(direct3d, adapter, deviceType, canvas, behaviour | 0x40,
                        d3dpresent_parameters);
            } catch (jagdx.x d3derr) {
                context = IDirect3D.CreateDeviceContext(direct3d, adapter, deviceType, canvas,
                        behaviour & ~0x100000 | 0x20, d3dpresent_parameters);
            }
            renderer = new RenderDevice(adapter, deviceType, direct3d, context, d3dpresent_parameters, d3dcaps,
                    renderconfig, spritesource, compressedDataLoader, integer);
            if (!renderer.buffers.containsKey(canvas)) {
                CanvasSetup.disableRepaint(canvas, -1459033264);
                renderer.storeBuffer(canvas,
                        new DxCanvasSurface(renderer, canvas, canvas.getWidth(), canvas.getHeight(), true), -1855938017);
            }
            renderer.setCanvas(canvas, 1006607214);
            renderer.start();
            return renderer;
        } catch (RuntimeException runtimeexception) {
            if (renderer != null) {
                renderer.dispose();
            }
            throw runtimeexception;
        }
    }

    @Override
    public void clearScreen(int flags, int colour) {
        // Same as clear.
        IDirect3DDevice.Clear(device, flags, colour, 1.0F, 0);
    }

    @Override
    void applyAlphaTest() {
        // Same as updateAlphaTest.
        IDirect3DDevice.b(device, 15, alphaTest);
    }

    boolean reviveDevice() {
        // Same body as recoverDevice.
        int result = IDirect3DDevice.TestCooperativeLevel(device);
        if (result == 0 || result == -2005530519) {
            IDirect3DDevice.SetDepthStencilSurface(device, 0L);
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetRenderTarget(device, slot, 0L);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetStreamSource(device, slot, 0L, 0, 0);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetTexture(device, slot, 0L);
            }
            IDirect3DDevice.SetIndices(device, 0L);
            releaseResources();
            presentParams.BackBufferWidth = 0;
            presentParams.BackBufferHeight = 0;
            if (checkDisplayMode(adapter, adapterType, direct3d, multisampleLevel, presentParams)) {
                if (jagdx.m.b(IDirect3DDevice.Reset(device, presentParams))) {
                    restoreResources();
                    resetRenderStates();
                    return true;
                }
                System.exit(0);
            }
        }
        return false;
    }

    boolean reacquireDevice() {
        // Same body as recoverDevice.
        int result = IDirect3DDevice.TestCooperativeLevel(device);
        if (result == 0 || result == -2005530519) {
            IDirect3DDevice.SetDepthStencilSurface(device, 0L);
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetRenderTarget(device, slot, 0L);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetStreamSource(device, slot, 0L, 0, 0);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetTexture(device, slot, 0L);
            }
            IDirect3DDevice.SetIndices(device, 0L);
            releaseResources();
            presentParams.BackBufferWidth = 0;
            presentParams.BackBufferHeight = 0;
            if (checkDisplayMode(adapter, adapterType, direct3d, multisampleLevel, presentParams)) {
                if (jagdx.m.b(IDirect3DDevice.Reset(device, presentParams))) {
                    restoreResources();
                    resetRenderStates();
                    return true;
                }
                System.exit(0);
            }
        }
        return false;
    }

    boolean recreateDevice() {
        // Same body as recoverDevice.
        int result = IDirect3DDevice.TestCooperativeLevel(device);
        if (result == 0 || result == -2005530519) {
            IDirect3DDevice.SetDepthStencilSurface(device, 0L);
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetRenderTarget(device, slot, 0L);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetStreamSource(device, slot, 0L, 0, 0);
            }
            for (int slot = 0; slot < 4; slot++) {
                IDirect3DDevice.SetTexture(device, slot, 0L);
            }
            IDirect3DDevice.SetIndices(device, 0L);
            releaseResources();
            presentParams.BackBufferWidth = 0;
            presentParams.BackBufferHeight = 0;
            if (checkDisplayMode(adapter, adapterType, direct3d, multisampleLevel, presentParams)) {
                if (jagdx.m.b(IDirect3DDevice.Reset(device, presentParams))) {
                    restoreResources();
                    resetRenderStates();
                    return true;
                }
                System.exit(0);
            }
        }
        return false;
    }

    CacheEntry lookupEntry(Component component) {
        // Same scan as findEntry.
        for (CacheEntry cacheentry = (CacheEntry) entries.first(-943655812); cacheentry != null;
                cacheentry = (CacheEntry) entries.next(118574579)) {
            if (cacheentry.value == component) {
                return cacheentry;
            }
        }
        return null;
    }

    void trackEntry(Component component) {
        // Same as addEntry.
        if (findEntry(component) == null) {
            entries.linkLast(new CacheEntry(component), -1364105110);
        }
    }

    byte[] readShaderSource(String name) {
        // Same lookup as readShaderData.
        return readResource("dx", name);
    }

    void storeEntry(Component component) {
        // Same as addEntry.
        if (findEntry(component) == null) {
            entries.linkLast(new CacheEntry(component), -1364105110);
        }
    }

    void forgetEntry(Component component) {
        // Same as removeEntry.
        CacheEntry cacheentry = findEntry(component);
        if (cacheentry != null) {
            cacheentry.unlink(2023041767);
        }
    }

    @Override
    void applyDepthTest() {
        // Same as updateDepthTest.
        IDirect3DDevice.b(device, 7, depthTest);
    }

    @Override
    void refreshViewport() {
        // Same as applyViewport.
        if (activeTarget != null) {
            IDirect3DDevice.SetViewport(device, originX + viewportX, originY + viewportY, viewportWidth,
                    viewportHeight, viewportMinZ, viewportMaxZ);
        }
    }

    @Override
    void syncViewport() {
        // Same as applyViewport.
        if (activeTarget != null) {
            IDirect3DDevice.SetViewport(device, originX + viewportX, originY + viewportY, viewportWidth,
                    viewportHeight, viewportMinZ, viewportMaxZ);
        }
    }

    @Override
    void commitViewport() {
        // Same as applyViewport.
        if (activeTarget != null) {
            IDirect3DDevice.SetViewport(device, originX + viewportX, originY + viewportY, viewportWidth,
                    viewportHeight, viewportMinZ, viewportMaxZ);
        }
    }

    @Override
    void storeViewport() {
        // Same as applyViewport.
        if (activeTarget != null) {
            IDirect3DDevice.SetViewport(device, originX + viewportX, originY + viewportY, viewportWidth,
                    viewportHeight, viewportMinZ, viewportMaxZ);
        }
    }

    @Override
    void pushViewport() {
        // Same as applyViewport.
        if (activeTarget != null) {
            IDirect3DDevice.SetViewport(device, originX + viewportX, originY + viewportY, viewportWidth,
                    viewportHeight, viewportMinZ, viewportMaxZ);
        }
    }

    static final int primitiveType(Priority3 jf) {
        // Same table as toPrimitiveType; the draw methods call this one.
        switch (jf.level) {
            case 0:
                return 4;
            case 1:
                return 5;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 6;
            default:
                throw new IllegalArgumentException("");
        }
    }

    @Override
    AudioEngine2 createTexturePair(RenderTarget format, BufferUsage type, int width, int height) {
        // Same as createRenderTexture.
        return new GlTexture2DDirect(this, format, type, width, height);
    }

    @Override
    public float getTexelOffset() {
        // Same constant as getOffset.
        return -0.5F;
    }

    @Override
    public ShaderTechnique openProgram(String filename) {
        // Same as loadProgram.
        byte[] bs = readShaderData(filename);
        if (bs == null) {
            return null;
        }
        ProgramData programData = parseProgram(bs);
        return new SelectionController(this, programData);
    }

    final void applyVertexShader(long handle) {
        // Same as setVertexShader.
        this.vertexShaderHandle = handle;
        IDirect3DDevice.SetVertexShader(device, handle);
    }

    final void selectVertexShader(long handle) {
        // Same as setVertexShader.
        this.vertexShaderHandle = handle;
        IDirect3DDevice.SetVertexShader(device, handle);
    }

    final void usePixelShader(long handle) {
        // Same as setPixelShader.
        IDirect3DDevice.SetPixelShader(device, handle);
    }

    final void bindTextureHandle(BufferBase texture) {
        // Binds the texture on activeUnit. In the fixed pipeline the first bind on an empty unit
        // marks it bound and reapplies the alpha and colour ops, which switch from op 1 to the
        // unit's mapped ops; later binds on the same unit only change the texture.
        IDirect3DDevice.SetTexture(device, activeUnit, texture.getHandle());
        if (fixedPipeline && !textureBound[activeUnit]) {
            textureBound[activeUnit] = true;
            updateAlphaOp();
            updateColorOp();
        }
    }

    @Override
    void applyLighting() {
        if (fixedPipeline) {
            // Same as updateLighting.
            IDirect3DDevice.b(device, 137, lightingEnabled && !lightingSuppressed);
        }
    }

    @Override
    AudioSink newVolumeTexture(RenderTarget format, int width, int height, int depth, boolean mipmap,
            byte[] data) {
        // Same as createVolumeTexture.
        return new DxVolumeTexture(this, format, width, height, depth, mipmap, data);
    }

    @Override
    AudioSink makeVolumeTexture(RenderTarget format, int width, int height, int depth, boolean mipmap,
            byte[] data) {
        // Same as createVolumeTexture.
        return new DxVolumeTexture(this, format, width, height, depth, mipmap, data);
    }

    @Override
    public float pixelOffset() {
        // Same constant as getOffset.
        return -0.5F;
    }

    final void useTextureHandle(BufferBase texture) {
        // Same as bindTextureHandle.
        IDirect3DDevice.SetTexture(device, activeUnit, texture.getHandle());
        if (fixedPipeline && !textureBound[activeUnit]) {
            textureBound[activeUnit] = true;
            updateAlphaOp();
            updateColorOp();
        }
    }

    @Override
    void applyPointLights() {
        int index;
        // Same body as updatePointLights.
        for (index = 0; index < pointLightCount; index++) {
            MovingSprite shaderconstants = pointLights[index];
            int slot = index + 2;
            int colour = shaderconstants.getDelayValue(2108494905);
            float intensity = shaderconstants.getSpeedValue(1970072237) / 255.0F;
            D3DLIGHT.SetPosition(lightC, shaderconstants.getPositionX((byte) -34), shaderconstants.getPositionY(1155099163),
                    shaderconstants.getPositionZ(-1957898694));
            D3DLIGHT.SetDiffuse(lightC, (colour >> 16 & 0xff) * intensity, (colour >> 8 & 0xff) * intensity,
                    (colour & 0xff) * intensity, 0.0F);
            D3DLIGHT.SetAttenuation(lightC, 0.0F, 0.0F,
                    1.0F / (shaderconstants.getFrame(65535) * shaderconstants.getFrame(65535)));
            D3DLIGHT.SetRange(lightC, shaderconstants.getFrame(65535));
            IDirect3DDevice.SetLight(device, slot, lightC);
            IDirect3DDevice.LightEnable(device, slot, true);
        }
        for (; index < pointLightSlots; index++) {
            IDirect3DDevice.LightEnable(device, index + 2, false);
        }
    }

    final void useVolumeTexture(DxVolumeTexture texture) {
        // Same as bindVolumeTexture.
        bindTextureHandle(texture);
        if (!wrapUSet[activeUnit]) {
            IDirect3DDevice.SetSamplerState(device, activeUnit, 1, 1);
            wrapUSet[activeUnit] = true;
        }
        if (!wrapVSet[activeUnit]) {
            IDirect3DDevice.SetSamplerState(device, activeUnit, 2, 1);
            wrapVSet[activeUnit] = true;
        }
    }

    final void applyVolumeTexture(DxVolumeTexture texture) {
        // Same as bindVolumeTexture.
        bindTextureHandle(texture);
        if (!wrapUSet[activeUnit]) {
            IDirect3DDevice.SetSamplerState(device, activeUnit, 1, 1);
            wrapUSet[activeUnit] = true;
        }
        if (!wrapVSet[activeUnit]) {
            IDirect3DDevice.SetSamplerState(device, activeUnit, 2, 1);
            wrapVSet[activeUnit] = true;
        }
    }

    @Override
    void syncColorOp() {
        if (fixedPipeline) {
            // Same as applyColorOp.
            int op = textureBound[activeUnit] ? shadeMode(colorOps[activeUnit]) : 1;
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 1, op);
        }
    }

    @Override
    void setColorOp() {
        if (fixedPipeline) {
            // Same as applyColorOp.
            int op = textureBound[activeUnit] ? shadeMode(colorOps[activeUnit]) : 1;
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 1, op);
        }
    }

    @Override
    void resetColorOp() {
        if (fixedPipeline) {
            // Same as applyColorOp.
            int op = textureBound[activeUnit] ? shadeMode(colorOps[activeUnit]) : 1;
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 1, op);
        }
    }

    @Override
    void onMaterialChange() {
    }

    @Override
    public void useVertexLayout(VertexLayout layout) {
        VertexDeclaration declaration = (VertexDeclaration) layout;
        // Same as setVertexLayout.
        IDirect3DDevice.SetVertexDeclaration(device, declaration.handle);
    }

    final void installVertexShader(long handle) {
        // Same as setVertexShader.
        this.vertexShaderHandle = handle;
        IDirect3DDevice.SetVertexShader(device, handle);
    }

    @Override
    void runFinalizer() {
        super.finalize();
    }

    /**
     * Same table as shadeMode(): BlendMode ids 0 to 4 map to a stage operation, and anything else
     * throws.
     */
    static final int toTextureOp(BlendMode filtermode) {
        switch (filtermode.id) {
            case 0:
                return 10;
            case 1:
                return 26;
            case 2:
                return 4;
            case 3:
                return 7;
            case 4:
                return 2;
            default:
                throw new IllegalArgumentException();
        }
    }

    static final int mapTextureOp(BlendMode filtermode) {
        // Same table as shadeMode.
        switch (filtermode.id) {
            case 0:
                return 10;
            case 1:
                return 26;
            case 2:
                return 4;
            case 3:
                return 7;
            case 4:
                return 2;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    void applyScissor() {
        // Same as updateScissor.
        IDirect3DDevice.SetScissorRect(device, originX + scissorX, originY + scissorY, scissorWidth, scissorHeight);
    }

    static final int toTransformFlags(WrapMode wrapmode) {
        // Same table as wrapFlag.
        switch (wrapmode.id) {
            case 0:
                return 3;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 1;
            case 5:
                return 256;
            default:
                return 0;
        }
    }

    @Override
    void toggleBlending() {
        // Same as updateBlending.
        IDirect3DDevice.b(device, 27, alphaBlending);
    }

    @Override
    void refreshAlphaTest() {
        // Same as updateAlphaTest.
        IDirect3DDevice.b(device, 15, alphaTest);
    }

    @Override
    void syncAlphaTest() {
        // Same as updateAlphaTest.
        IDirect3DDevice.b(device, 15, alphaTest);
    }

    @Override
    VertexLayout makeVertexLayout(VertexElement[] vertexelements) {
        // Same as createVertexLayout.
        return new VertexDeclaration(this, vertexelements);
    }

    @Override
    VertexLayout buildVertexLayout(VertexElement[] vertexelements) {
        // Same as createVertexLayout.
        return new VertexDeclaration(this, vertexelements);
    }

    @Override
    public void readClipCorrection(Matrix4 matrix) {
        // Same as getClipCorrection.
        matrix.copyFrom(viewMatrix);
    }

    @Override
    void refreshBlendMode() {
        // Same as updateBlendMode.
        switch (blendMode.id) {
            case 0:
                IDirect3DDevice.SetRenderState(device, 19, 2);
                IDirect3DDevice.SetRenderState(device, 20, 2);
                break;
            case 1:
                IDirect3DDevice.SetRenderState(device, 19, 5);
                IDirect3DDevice.SetRenderState(device, 20, 6);
                break;
            case 2:
                IDirect3DDevice.SetRenderState(device, 19, 9);
                IDirect3DDevice.SetRenderState(device, 20, 2);
                break;
            case 3:
                IDirect3DDevice.SetRenderState(device, 19, 2);
                IDirect3DDevice.SetRenderState(device, 20, 1);
                break;
            default:
                break;
        }
        switch (alphaBlendMode) {
            case 0:
                IDirect3DDevice.SetRenderState(device, 207, 1);
                IDirect3DDevice.SetRenderState(device, 208, 1);
                break;
            case 1:
                IDirect3DDevice.SetRenderState(device, 207, 2);
                IDirect3DDevice.SetRenderState(device, 208, 1);
                break;
            case 2:
                IDirect3DDevice.SetRenderState(device, 207, 2);
                IDirect3DDevice.SetRenderState(device, 208, 2);
                break;
            default:
                break;
        }
    }

    @Override
    void commitColorOp() {
        if (fixedPipeline) {
            // Same as applyColorOp.
            int op = textureBound[activeUnit] ? shadeMode(colorOps[activeUnit]) : 1;
            IDirect3DDevice.SetTextureStageState(device, activeUnit, 1, op);
        }
    }

    @Override
    public final void drawIndexedPrimitives(Priority3 type, int minIndex, int vertexCount, int startIndex,
            int primitiveCount) {
        // Same as drawIndexed.
        if (profiler != null) {
            profiler.prepare();
        }
        IDirect3DDevice.DrawIndexedPrimitive(device, primitiveType(type), 0, minIndex, vertexCount, startIndex,
                primitiveCount);
    }

    byte[] compileShader(String name) {
        // Reads the resource bytes with readResource, as readShaderData does; nothing here
        // compiles them.
        return readResource("dx", name);
    }

    /**
     * Same table as toNativeFormat(). Pairs that are not listed throw IllegalArgumentException.
     */
    static final int toTextureFormat(RenderTarget format, BufferUsage type) {
        switch (type.scaledX * -312974615) {
            case 0:
                if (format == RenderTarget.shapeOne) {
                    return 116;
                }
                break;
            case 1:
                if (format == RenderTarget.shapeOne) {
                    return 113;
                }
                break;
            case 2:
                switch (format.id * -950125445) {
                    case 1:
                        return 21;
                    case 2:
                        return 77;
                    case 3:
                        return 50;
                    case 4:
                        return 28;
                    case 5:
                        return jagdx.d.f * 1699273711;
                    case 6:
                        return 22;
                    case 7:
                        return jagdx.d.s * 536261339;
                    case 8:
                        return 51;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        throw new IllegalArgumentException("");
    }

    @Override
    public void onResize() {
    }

    static final int mapTextureFormat(RenderTarget format, BufferUsage type) {
        // Same table as toNativeFormat.
        switch (type.scaledX * -312974615) {
            case 0:
                if (format == RenderTarget.shapeOne) {
                    return 116;
                }
                break;
            case 1:
                if (format == RenderTarget.shapeOne) {
                    return 113;
                }
                break;
            case 2:
                switch (format.id * -950125445) {
                    case 1:
                        return 21;
                    case 2:
                        return 77;
                    case 3:
                        return 50;
                    case 4:
                        return 28;
                    case 5:
                        return jagdx.d.f * 1699273711;
                    case 6:
                        return 22;
                    case 7:
                        return jagdx.d.s * 536261339;
                    case 8:
                        return 51;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        throw new IllegalArgumentException("");
    }

    static final int toDepthFormat(BufferUsage bufferusage) {
        // Same as depthFormat.
        if (bufferusage == BufferUsage.UNSIGNED_SHORT) {
            return 80;
        }
        if (bufferusage == BufferUsage.UNSIGNED_INT) {
            return 77;
        }
        throw new IllegalArgumentException("");
    }

    @Override
    public void bindStream(int index, Controller2 stream) {
        // Same as setVertexBuffer.
        VertexBuffer buffer = (VertexBuffer) stream;
        IDirect3DDevice.SetStreamSource(device, index, buffer.handle, 0, buffer.getStride());
    }

    static final int primitiveTypeOf(Priority3 jf) {
        // Same table as toPrimitiveType.
        switch (jf.level) {
            case 0:
                return 4;
            case 1:
                return 5;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 6;
            default:
                throw new IllegalArgumentException("");
        }
    }

    static final int d3dPrimitiveType(Priority3 jf) {
        // Same table as toPrimitiveType.
        switch (jf.level) {
            case 0:
                return 4;
            case 1:
                return 5;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 6;
            default:
                throw new IllegalArgumentException("");
        }
    }

    static final int mapPrimitiveType(Priority3 jf) {
        // Same table as toPrimitiveType.
        switch (jf.level) {
            case 0:
                return 4;
            case 1:
                return 5;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 6;
            default:
                throw new IllegalArgumentException("");
        }
    }

    @Override
    public Attachment createDepthTexture(int width, int height, int samples) {
        // Same as createSprite.
        return new DxDepthBuffer(this, BufferUsage.UNSIGNED_INT, width, height, samples);
    }

    @Override
    public void setMatrices(Matrix4 world, Matrix4 view, Matrix4 projection) {
        // Same as setTransforms.
        IDirect3DDevice.SetTransform(device, 256, world.elements);
        IDirect3DDevice.SetTransform(device, 2, view.elements);
        IDirect3DDevice.SetTransform(device, 3, projection.elements);
    }

    synchronized void scheduleRelease(long handle) {
        // Same as queueRelease.
        if (streamCount == handleCap) {
            handleCap *= 2;
            long[] grown = new long[handleCap];
            System.arraycopy(handleList, 0, grown, 0, streamCount);
            handleList = grown;
        }
        handleList[streamCount] = handle;
        streamCount++;
    }

    synchronized void addPendingRelease(long handle) {
        // Same as queueRelease.
        if (streamCount == handleCap) {
            handleCap *= 2;
            long[] grown = new long[handleCap];
            System.arraycopy(handleList, 0, grown, 0, streamCount);
            handleList = grown;
        }
        handleList[streamCount] = handle;
        streamCount++;
    }

    /**
     * Told after each present, once the next scene has begun (flushFrame passes 1, flushRegion
     * -106). Null unless a listener is set; no line of the program sets one.
     */
    FrameListener frameListener;

    /**
     * The slot each registered resource is tracked under in entries, keyed by identity so that
     * unregister finds the slot register made. A resource is tracked at most once.
     */
    final java.util.IdentityHashMap<Object, ResourceSlot> trackedSlots = new java.util.IdentityHashMap<>();

    /**
     * Tracks a resource through a slot that calls its deferred release before a device Reset and
     * its restore after it.
     */
    void track(Object resource, Runnable releaser, Runnable restorer) {
        // The lookup is by identity, so two equal but distinct objects are tracked separately, and
        // a repeat call for the same object does nothing.
        if (!trackedSlots.containsKey(resource)) {
            ResourceSlot slot = new ResourceSlot(releaser, restorer);
            trackedSlots.put(resource, slot);
            // addEntry takes a Component, so the slot sits in entries and is walked by
            // releaseResources and restoreResources along with the other components.
            addEntry(slot);
        }
    }

    void untrack(Object resource) {
        // remove returns null for an object that was never tracked, and that case is ignored.
        ResourceSlot slot = trackedSlots.remove(resource);
        if (slot != null) {
            removeEntry(slot);
        }
    }

    /**
     * A buffer whose handle is released comes back on its next grow, since its capacity is then 0;
     * nothing is to be done at restore.
     */
    static void regrownOnNextUse() {
    }

    /**
     * A surface, texture level or shader whose handle was released before a Reset: its own code
     * recreates the handle in no method but the constructor, so no line shows how it comes back.
     */
    static void notRestorable() {
        throw new IllegalStateException("no line shows how a released Direct3D surface, texture or shader is recreated after a device reset");
    }

    void register(DxIndexBuffer buffer) {
        // A second register of the same buffer is ignored by track.
        track(buffer, buffer::clearAll, RenderDevice::regrownOnNextUse);
    }

    void unregister(DxIndexBuffer buffer) {
        untrack(buffer);
    }

    void register(DxRenderBuffer target) {
        track(target, target::release, RenderDevice::notRestorable);
    }

    void unregister(DxRenderBuffer target) {
        untrack(target);
    }

    void register(DxDepthBuffer surface) {
        track(surface, surface::release, RenderDevice::notRestorable);
    }

    void unregister(DxDepthBuffer surface) {
        untrack(surface);
    }

    void registerResource(VertexBuffer buffer) {
        track(buffer, buffer::returnToPool, RenderDevice::regrownOnNextUse);
    }

    void unregisterResource(VertexBuffer buffer) {
        untrack(buffer);
    }

    void registerResource(BufferBase texture) {
        track(texture, texture::releaseHandleToPool, RenderDevice::notRestorable);
    }

    void unregisterResource(BufferBase texture) {
        untrack(texture);
    }

    void registerResource(TextureLevel level) {
        track(level, level::release, RenderDevice::notRestorable);
    }

    void unregisterResource(TextureLevel level) {
        untrack(level);
    }

    void registerProgram(ShaderProgram program) {
        track(program, program::releaseShaders, RenderDevice::notRestorable);
    }

    void unregisterProgram(ShaderProgram program) {
        untrack(program);
    }

    /**
     * What the Direct3D cube texture (CubeMapTexture3) asks of its device from its unbindAll and
     * refreshAlt hooks. By type only the three same-body texture-bind copies fit, and no line
     * shows which, or whether it binds at all.
     */
    void releaseResource(BufferBase texture) {
        throw new IllegalStateException("RenderDevice.releaseResource: what the cube texture's hooks ask of the device stands in no line");
    }
}
