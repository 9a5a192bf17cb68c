/*
 * Stand-in for one #define of a pass in the renderer toolkit's parsed effect file, which the first
 * commit does not hold: GlProgram writes it as "#define name value" ahead of the shader source.
 */
package unnamed;

public class ParamDefinition {
    final String name;
    final String value;

    ParamDefinition(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
