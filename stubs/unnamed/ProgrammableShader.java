/*
 * Stand-in for the client's programmable shader pass base (of EnvMappedWaterShader), which the
 * first commit does not hold. It keeps the toolkit it was made for; its effect (the compiled
 * shader program with its uniforms, also absent) is not built here, so hasProgram answers false
 * and the hooks do nothing.
 */
package unnamed;

public abstract class ProgrammableShader {
    final Platform renderer;
    ShaderTechnique effect;

    ProgrammableShader(Platform renderer) {
        this.renderer = renderer;
    }

    boolean hasProgram(String name) {
        return false;
    }

    /* Hooks the shader passes override. */
    boolean loadShaderHandlesA() throws ValidationException { return false; }

    void setTransform(Matrix4 matrix) {}

    void renderWithScaledWave(boolean bool) {}

    void renderWithScaledWaveAlt(boolean bool) {}

    boolean loadShaderHandlesB() throws ValidationException { return false; }

    boolean loadShaderHandlesC() throws ValidationException { return false; }

    boolean loadShaderHandlesD() throws ValidationException { return false; }

    void setTransformB(Matrix4 matrix) {}

    void renderWithScaledWaveB(boolean bool) {}

    void renderWithScaledWaveC(boolean bool) {}

    boolean loadShaderHandlesE() throws ValidationException { return false; }

}
