/*
 * Stand-in for one pass of the renderer toolkit's parsed effect file, which the first commit does
 * not hold: the pass name, the paths of its vertex and pixel shader sources and the #define lines
 * put ahead of each. The Direct3D pass (ShaderProgram) and the OpenGL pass (GlProgram) are built
 * from it.
 */
package unnamed;

public class PassSource {
    final String name;
    final String vertexSource;
    final String pixelSource;
    final ParamDefinition[] vertexDefines;
    final ParamDefinition[] fragmentDefines;

    PassSource(String name, String vertexSource, String pixelSource, ParamDefinition[] vertexDefines,
            ParamDefinition[] fragmentDefines) {
        this.name = name;
        this.vertexSource = vertexSource;
        this.pixelSource = pixelSource;
        this.vertexDefines = vertexDefines;
        this.fragmentDefines = fragmentDefines;
    }
}
