/*
 * Stand-in for the Direct3D toolkit's shader variable, which the first commit does not hold: a
 * BaseLabel that knows its constant register in the vertex shader and in the pixel shader (-1
 * where that shader lacks it). ShaderProgram casts its parameters to it to upload constants.
 */
package unnamed;

public class ShaderParameter extends BaseLabel {
    int vertexRegister = -1;
    int pixelRegister = -1;
    /* Its registers in each program of the technique, by the program's table index (ShaderProgram sizes its constant tables by them); no program data is read here, so they stay unset. */
    int[] vertexRegisters;
    int[] pixelRegisters;

    ShaderParameter(MapLocation location) {
        super(location);
    }

    /* The technique that made it (SelectionController's createParameter factories pass themselves). */
    ShaderTechnique technique;

    ShaderParameter(ShaderTechnique technique, MapLocation location) {
        super(location);
        this.technique = technique;
    }

    /* The per-program lookups: present when either shader has a register for it. */
    @Override
    public boolean isVisible(int n) {
        return vertexRegister != -1 || pixelRegister != -1;
    }

    @Override
    public boolean isEnabled(int n) {
        return vertexRegister != -1 || pixelRegister != -1;
    }

    @Override
    public boolean setActiveProgram(int n) {
        return vertexRegister != -1 || pixelRegister != -1;
    }

    @Override
    public int getIndex(int n) {
        return vertexRegister;
    }

    @Override
    public int getDepth(int n) {
        return vertexRegister;
    }

    @Override
    public int getWeight(int n) {
        return vertexRegister;
    }

    int getVertexRegister() {
        return vertexRegister;
    }

    int getPixelRegister() {
        return pixelRegister;
    }
}
