/*
 * Stand-in for jagdx.D3DCAPS, the Direct3D 9 binding's D3DCAPS9: the device capabilities that
 * IDirect3D.GetDeviceCaps fills in. Only the fields the code reads are here.
 */
package jagdx;

public class D3DCAPS {

    public int DevCaps;
    public int TextureCaps;
    public int TextureOpCaps;
    public int SrcBlendCaps;
    public int DestBlendCaps;
    public int MaxActiveLights;
    public int MaxSimultaneousTextures;
    public int MaxStreams;
    public int NumSimultaneousRTs;
    public int VertexShaderVersion;
    public int PixelShaderVersion;

    public D3DCAPS() {
    }
}
