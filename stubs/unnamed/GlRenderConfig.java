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
    void bindTextureWithUnit(Texture2 texture, int flags) {}

    boolean isSupported() { return false; }

    void enableSecondLayer(boolean enabled) {}

    void resetSecondLayer(boolean enabled) {}

    void disableTexture() {}

    void applyScrollingLayerB(int flags, int sharedMode) {}

    void resetCombine(boolean enabled) {}

    void enableBlendLayer(boolean enabled) {}

    void disableFirstLayer() {}

    void bindTexture(Texture2 texture, int flags) {}

    void resetFirstLayer(boolean enabled) {}

    void disableSecondLayer() {}

    boolean isAvailable() { return false; }

    void applyScrollingLayerA(int flags, int sharedMode) {}

    void applyScrollingLayerC(int flags, int sharedMode) {}

    void applyScrollingLayerD(int flags, int sharedMode) {}

    void resetTexGen(boolean enabled) {}

    void bindTextureAlt(Texture2 texture, int flags) {}

    void bindTextureFallback(Texture2 texture, int flags) {}

    boolean usesTexGen() { return false; }

    void setCombineReplace(boolean enable) {}

    boolean requiresTextureUnit() { return false; }

    void enableEffect(boolean enable) {}

    void endEffect() {}

    void bindTextureD(Texture2 texture2, int i) {}

    void enableEffectAlt(boolean enable) {}

    void selectTextureA(int flags, int extra) {}

    boolean usesVertexColours() { return false; }

    boolean needsNormals() { return false; }

    void setCombineAdd(boolean enable) {}

    void setCombineModulate(boolean enable) {}

    void disableEffect() {}

    void finishPass() {}

    void selectTextureB(int flags, int extra) {}

    void selectTextureC(int flags, int extra) {}

    void selectTextureD(int flags, int extra) {}

    void bindTextureB(Texture2 texture2, int i) {}

    void bindTextureC(Texture2 texture2, int i) {}

    void setCombineBlend(boolean enable) {}
}
