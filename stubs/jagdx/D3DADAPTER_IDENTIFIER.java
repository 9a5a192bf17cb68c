/*
 * Stand-in for jagdx.D3DADAPTER_IDENTIFIER, the Direct3D 9 binding's D3DADAPTER_IDENTIFIER9,
 * filled in by IDirect3D.GetAdapterIdentifier. Only the fields the code reads are here.
 */
package jagdx;

public class D3DADAPTER_IDENTIFIER {

    public int VendorID;
    public String Description;
    public long DriverVersion;

    public D3DADAPTER_IDENTIFIER() {
    }
}
