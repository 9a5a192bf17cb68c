/*
 * Stand-in for jagdx.IDirect3D, the Direct3D 9 binding's IDirect3D9. It stands for one adapter
 * whose driver accepts every format, multisample type and device the code asks for, and reports
 * the capabilities the code checks (a shader model 3 device with hardware vertex processing).
 * Results are HRESULTs: 0 is D3D_OK.
 */
package jagdx;

import java.awt.Canvas;

public class IDirect3D {

    private IDirect3D() {
    }

    /** As Direct3DCreate9: a handle for the Direct3D object. */
    public static long Direct3DCreate() {
        return IUnknown.newHandle();
    }

    /** As IDirect3D9::GetDeviceCaps. */
    public static int GetDeviceCaps(long direct3d, int adapter, int deviceType, D3DCAPS caps) {
        // D3DDEVCAPS_HWTRANSFORMANDLIGHT | D3DDEVCAPS_HWRASTERIZATION | D3DDEVCAPS_PUREDEVICE
        caps.DevCaps = 0x10000 | 0x80000 | 0x100000;
        // D3DPTEXTURECAPS_PERSPECTIVE, ALPHA, PROJECTED, CUBEMAP, VOLUMEMAP, MIPMAP,
        // MIPVOLUMEMAP, MIPCUBEMAP: no power-of-two restriction (D3DPTEXTURECAPS_POW2 0x2 clear)
        caps.TextureCaps = 0x1 | 0x4 | 0x400 | 0x800 | 0x2000 | 0x4000 | 0x8000 | 0x10000;
        // every D3DTEXOPCAPS_* from DISABLE (0x1) to LERP (0x2000000)
        caps.TextureOpCaps = 0x3ffffff;
        // every D3DPBLENDCAPS_* from ZERO (0x1) to BLENDFACTOR (0x2000)
        caps.SrcBlendCaps = 0x3fff;
        caps.DestBlendCaps = 0x3fff;
        caps.MaxActiveLights = 8;
        caps.MaxSimultaneousTextures = 8;
        caps.MaxStreams = 16;
        caps.NumSimultaneousRTs = 4;
        // D3DVS_VERSION(3, 0) and D3DPS_VERSION(3, 0)
        caps.VertexShaderVersion = 0xfffe0300;
        caps.PixelShaderVersion = 0xffff0300;
        return 0;
    }

    /** As IDirect3D9::GetAdapterDisplayMode: a desktop in D3DFMT_X8R8G8B8 (22). */
    public static int GetAdapterDisplayMode(long direct3d, int adapter, D3DDISPLAYMODE mode) {
        // This stub always reports D3DFMT_X8R8G8B8, while Direct3D reports the format of the
        // desktop's current mode.
        mode.Format = 22;
        return 0;
    }

    /** As IDirect3D9::GetAdapterIdentifier. */
    public static int GetAdapterIdentifier(long direct3d, int adapter, int flags,
            D3DADAPTER_IDENTIFIER identifier) {
        // Direct3D gives the adapter's PCI vendor ID here; 0 in this stub matches no vendor.
        identifier.VendorID = 0;
        identifier.Description = "Direct3D stand-in";
        identifier.DriverVersion = 0L;
        return 0;
    }

    /** As IDirect3D9::CheckDeviceType. */
    public static int CheckDeviceType(long direct3d, int adapter, int deviceType, int displayFormat,
            int backBufferFormat, boolean windowed) {
        return 0;
    }

    /** As IDirect3D9::CheckDeviceFormat. */
    public static int CheckDeviceFormat(long direct3d, int adapter, int deviceType, int adapterFormat,
            int usage, int resourceType, int checkFormat) {
        return 0;
    }

    /** As IDirect3D9::CheckDepthStencilMatch. */
    public static int CheckDepthStencilMatch(long direct3d, int adapter, int deviceType,
            int adapterFormat, int renderTargetFormat, int depthStencilFormat) {
        return 0;
    }

    /** As IDirect3D9::CheckDeviceMultiSampleType. */
    public static int CheckDeviceMultiSampleType(long direct3d, int adapter, int deviceType,
            int surfaceFormat, boolean windowed, int multiSampleType) {
        return 0;
    }

    /** As IDirect3D9::CreateDevice for the canvas: a handle for the device. */
    public static long CreateDeviceContext(long direct3d, int adapter, int deviceType, Canvas canvas,
            int behaviourFlags, D3DPRESENT_PARAMETERS presentParameters) {
        return IUnknown.newHandle();
    }
}
