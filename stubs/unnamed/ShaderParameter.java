/*
 * Stand-in for the Direct3D toolkit's shader variable, which the first commit does not hold: a
 * BaseLabel that knows its constant register in the vertex shader and in the pixel shader (-1
 * where that shader lacks it). ShaderProgram casts its parameters to it to upload constants.
 */
package unnamed;

public class ShaderParameter extends BaseLabel {
    int vertexRegister = -1;
    int pixelRegister = -1;

    ShaderParameter(MapLocation location) {
        super(location);
    }

    @Override
    public boolean isVisible(int n) {
        return vertexRegister != -1 || pixelRegister != -1;
    }

    int getVertexRegister() {
        return vertexRegister;
    }

    int getPixelRegister() {
        return pixelRegister;
    }
}
