/*
 * Stand-in for the OpenGL toolkit's material pass base (of RenderConfigCube, RenderConfigEnvMap,
 * RenderConfigNormalMap and RenderConfigScroll, which RenderStateController holds), which the
 * first commit does not hold. It keeps the toolkit it was made for; its hooks do nothing and
 * answer plainly, as each pass supplies its own.
 */
package unnamed;

public abstract class GlRenderConfig {
    final GlContext renderContext;

    GlRenderConfig(GlContext renderContext) {
        this.renderContext = renderContext;
    }

    /* Called by RenderStateController. */
    void apply(Texture2 texture, int unit) {}

    void disable() {}

    void enable(boolean flag) {}

    void refresh(boolean flag) {}

    void setParameters(int x, int y) {}

    /* Hooks the passes override. */
    boolean isSupported() { return false; }

    void resetSecondLayer(boolean enabled) {}

    void applyScrollingLayerB(int flags, int sharedMode) {}

    void enableBlendLayer(boolean enabled) {}

    void disableFirstLayer() {}

    void bindTexture(Texture2 texture, int flags) {}

    void resetFirstLayer(boolean enabled) {}

    void disableSecondLayer() {}

    boolean isAvailable() { return false; }

    void applyScrollingLayerC(int flags, int sharedMode) {}

    void applyScrollingLayerD(int flags, int sharedMode) {}

    void resetTexGen(boolean enabled) {}

    void bindTextureAlt(Texture2 texture, int flags) {}

    void bindTextureFallback(Texture2 texture, int flags) {}

    boolean usesTexGen() { return false; }

    void setCombineReplace(boolean enable) {}

    void enableEffect(boolean enable) {}

    void bindTextureD(Texture2 texture2, int i) {}

    void selectTextureA(int flags, int extra) {}

    boolean usesVertexColours() { return false; }

    boolean needsNormals() { return false; }

    void setCombineModulate(boolean enable) {}

    void disableEffect() {}

    void finishPass() {}

    void selectTextureC(int flags, int extra) {}

    void selectTextureD(int flags, int extra) {}

    void bindTextureC(Texture2 texture2, int i) {}

    void setCombineBlend(boolean enable) {}
}
