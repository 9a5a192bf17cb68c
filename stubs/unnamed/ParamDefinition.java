/*
 * Stand-in for one #define of a pass in the renderer toolkit's parsed effect file, which the first
 * commit does not hold: GlProgram writes it as "#define name value" ahead of the shader source.
 */
package unnamed;

public class ParamDefinition {
    String name;
    String value;

    ParamDefinition() {
    }

    ParamDefinition(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Reads the #define from the parsed effect file; the file's format is not in the first commit,
     * so nothing is read here.
     */
    void read(ByteStreamReader reader, int dummy) {
    }
}
