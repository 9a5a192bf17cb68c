/*
 * Stand-in for one material pass of the OpenGL toolkit, which the first commit does not hold:
 * the pass RenderStateController builds for state 3. Which of
 * the four first-commit passes (RenderConfigCube/EnvMap/NormalMap/Scroll) takes which state, no
 * line says, and the pass's GL state stands in no line; it keeps the plain hooks of its base
 * (GlRenderConfig), and answers unsupported.
 */
package unnamed;

class StateRenderConfig extends GlRenderConfig {
    StateRenderConfig(GlContext renderContext) {
        super(renderContext);
    }
}
