/*
 * Stand-in for the renderer toolkit's "no such parameter" exception, which the first commit does
 * not hold: ShaderTechnique.getUniform throws it for a name the effect lacks (LevelsFilter
 * catches it and leaves the filter unloaded).
 */
package unnamed;

public class ParamNotFoundException extends RuntimeException {
    public ParamNotFoundException(String name) {
        super(name);
    }
}
