/*
 * Stand-in for the Direct3D toolkit's vertex declaration, which the first commit does not hold: the
 * VertexLayout RenderDevice builds from VertexElements and binds by its handle
 * (IDirect3DDevice.SetVertexDeclaration). It creates no native declaration, so the handle stays 0.
 */
package unnamed;

public class VertexDeclaration implements VertexLayout {
    long handle;

    VertexDeclaration(RenderDevice device, VertexElement[] elements) {
    }
}
