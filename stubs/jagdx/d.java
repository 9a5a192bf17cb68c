/*
 * Stand-in for jagdx.d, the Direct3D 9 binding's texture format codes that are four-character
 * codes. Like the rest of the code the fields are stored multiplied by a constant: f reads as
 * f * 1699273711 and s as s * 536261339.
 */
package jagdx;

public class d {

    private d() {
    }

    /** D3DFMT_DXT5, MAKEFOURCC('D','X','T','5') = 0x35545844, read as f * 1699273711. */
    public static final int f = 0x35545844 * -1187138801;

    /** D3DFMT_DXT1, MAKEFOURCC('D','X','T','1') = 0x31545844, read as s * 536261339. */
    public static final int s = 0x31545844 * 1714944339;
}
