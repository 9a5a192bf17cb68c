/*
 * Stand-in for jagdx.IDirect3DDevice, the Direct3D 9 binding's IDirect3DDevice9, called with the
 * device handle first. It stands for a device that takes every call the code makes and draws
 * nothing: state is accepted without being kept, objects it makes get fresh handles, and results
 * are HRESULTs, 0 being D3D_OK.
 */
package jagdx;

public class IDirect3DDevice {

    private IDirect3DDevice() {
    }

    /** As IDirect3DDevice9::TestCooperativeLevel: D3D_OK, the device is never lost. */
    public static int TestCooperativeLevel(long device) {
        return 0;
    }

    /** As IDirect3DDevice9::Reset with new presentation parameters. */
    public static int Reset(long device, D3DPRESENT_PARAMETERS presentParameters) {
        // Direct3D 9 fails Reset with D3DERR_INVALIDCALL while any D3DPOOL_DEFAULT resource is
        // still unreleased; this stub succeeds regardless.
        return 0;
    }

    /** Releases the device itself. */
    public static int Destroy(long device) {
        return 0;
    }

    public static int BeginScene(long device) {
        // A second BeginScene without EndScene fails in Direct3D 9; this stub does not check.
        return 0;
    }

    public static int EndScene(long device) {
        return 0;
    }

    /** As IDirect3DDevice9::Clear of the whole viewport. */
    public static int Clear(long device, int flags, int colour, float z, int stencil) {
        return 0;
    }

    public static int SetRenderState(long device, int state, int value) {
        return 0;
    }

    /** SetRenderState with a boolean value (TRUE or FALSE). */
    public static int b(long device, int state, boolean value) {
        return 0;
    }

    /** SetRenderState with a float value (passed as its bits). */
    public static int m(long device, int state, float value) {
        return 0;
    }

    public static int SetSamplerState(long device, int sampler, int type, int value) {
        return 0;
    }

    public static int SetTextureStageState(long device, int stage, int type, int value) {
        return 0;
    }

    /** As IDirect3DDevice9::SetTransform with a 4x4 matrix of 16 floats. */
    public static int SetTransform(long device, int state, float[] matrix) {
        return 0;
    }

    public static int SetViewport(long device, int x, int y, int width, int height, float minZ,
            float maxZ) {
        return 0;
    }

    public static int SetScissorRect(long device, int x, int y, int width, int height) {
        return 0;
    }

    public static int LightEnable(long device, int index, boolean enable) {
        return 0;
    }

    public static int SetLight(long device, int index, long light) {
        return 0;
    }

    public static int SetTexture(long device, int stage, long texture) {
        return 0;
    }

    public static int SetStreamSource(long device, int stream, long buffer, int offset, int stride) {
        return 0;
    }

    public static int SetIndices(long device, long indexBuffer) {
        return 0;
    }

    public static int SetVertexDeclaration(long device, long declaration) {
        return 0;
    }

    public static int SetVertexShader(long device, long shader) {
        return 0;
    }

    public static int SetPixelShader(long device, long shader) {
        return 0;
    }

    /** Sets count float4 constants from start, read from native memory at address. */
    public static int SetVertexShaderConstantF(long device, int start, long address, int count) {
        return 0;
    }

    /** Sets count float4 constants from start, read from native memory at address. */
    public static int SetPixelShaderConstantF(long device, int start, long address, int count) {
        return 0;
    }

    public static int DrawPrimitive(long device, int primitiveType, int startVertex, int primitiveCount) {
        return 0;
    }

    public static int DrawIndexedPrimitive(long device, int primitiveType, int baseVertexIndex,
            int minVertexIndex, int numVertices, int startIndex, int primitiveCount) {
        return 0;
    }

    /** DrawIndexedPrimitive after binding indexBuffer. */
    public static int DrawIndexedPrimitiveIB(long device, long indexBuffer, int primitiveType,
            int baseVertexIndex, int minVertexIndex, int numVertices, int startIndex, int primitiveCount) {
        return 0;
    }

    /** The render target in slot index, as a surface handle the caller releases. */
    public static long GetRenderTarget(long device, int index) {
        // Each call gives a new handle here, whereas Direct3D returns the same surface for the
        // same slot, so handles from two calls never compare equal.
        return IUnknown.newHandle();
    }

    public static int SetRenderTarget(long device, int index, long surface) {
        return 0;
    }

    public static int SetDepthStencilSurface(long device, long surface) {
        return 0;
    }

    /** As IDirect3DDevice9::StretchRect from a source to a destination rectangle (x, y, w, h). */
    public static int StretchRect(long device, long source, int sourceX, int sourceY, int sourceWidth,
            int sourceHeight, long destination, int destinationX, int destinationY, int destinationWidth,
            int destinationHeight, int filter) {
        return 0;
    }

    public static long CreateRenderTarget(long device, int width, int height, int format,
            int multiSampleType, int multiSampleQuality, boolean lockable) {
        return IUnknown.newHandle();
    }

    public static long CreateCubeTexture(long device, int edgeLength, int levels, int usage, int format,
            int pool) {
        return IUnknown.newHandle();
    }

    public static long CreateDepthStencilSurface(long device, int width, int height, int format,
            int multiSampleType, int multiSampleQuality, boolean discard) {
        return IUnknown.newHandle();
    }

    public static long CreateVolumeTexture(long device, int width, int height, int depth, int levels,
            int usage, int format, int pool) {
        return IUnknown.newHandle();
    }

    public static long CreateVertexBuffer(long device, int length, int usage, int fvf, int pool) {
        return IUnknown.newHandle();
    }

    public static long CreateIndexBuffer(long device, int length, int usage, int format, int pool) {
        return IUnknown.newHandle();
    }

    /** Makes a vertex shader from its compiled bytecode. */
    public static long CreateVertexShader(long device, byte[] code) {
        return IUnknown.newHandle();
    }

    /** Makes a pixel shader from its compiled bytecode. */
    public static long CreatePixelShader(long device, byte[] code) {
        return IUnknown.newHandle();
    }

    /** Makes a D3DQUERYTYPE_EVENT query. */
    public static long CreateEventQuery(long device) {
        return IUnknown.newHandle();
    }

    /** The device's swap chain index (0 is the implicit one), as a handle the caller releases. */
    public static long GetSwapChain(long device, int index) {
        return IUnknown.newHandle();
    }

    /** Makes an additional swap chain for the window of the presentation parameters. */
    public static long CreateAdditionalSwapChain(long device, D3DPRESENT_PARAMETERS presentParameters) {
        return IUnknown.newHandle();
    }

    /** The depth-stencil surface now set, as a handle the caller releases. */
    public static long GetDepthStencilSurface(long device) {
        return IUnknown.newHandle();
    }
}
