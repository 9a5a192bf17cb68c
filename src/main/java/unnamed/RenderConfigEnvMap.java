/*
 * Drives an environment-map pass through two compiled display lists and a small fallback texture.
 * The constructor stores the texture set, compiles list 0 (turn on) and list 1 (restore) in
 * setupEnvMap, then builds the fallback texture. enable or enableEffect may configure texture unit
 * 1 with a texgen plane built from textureRange and textureOffset, then runs list 0 and pushes a
 * scaled texture matrix; disable, disableEffect or finishPass run list 1, undo unit 1 and pop that
 * matrix, so calls must come in enable/disable pairs. Between them, selectTextureA/C/D and
 * setParameters choose which frame of the texture set to bind from the context's frame counter.
 */
package unnamed;
import jaggl.OpenGL;

public class RenderConfigEnvMap extends GlRenderConfig {
    /**
     * Static scratch array shared by every instance and method: each use fills all four entries
     * just before the glTexGenfv call that reads them, so nothing carries over between calls.
     */
    static float[] texGenParams = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
    static final char PASS_1 = 1;
    /**
     * Read at construction to decide what setupEnvMap compiles, and on every texture select; when
     * animated is false, normalLayers must hold at least 16 textures.
     */
    TextureSet textureSet;
    /**
     * Compiled once in setupEnvMap; the enable paths run list 0 and the disable paths run list 1.
     */
    GlFont envDisplayList;
    static final char PASS_0 = 0;
    /**
     * Bound to unit 1 only while textureRange > 0, and unbound again by the disable paths under
     * the same test.
     */
    Texture2_1D fallbackTexture;

    @Override
    void setCombineReplace(boolean enable) {
        // setCombineReplace, setCombineModulate, setCombineBlend and refresh all set the same pair
        // (260, 8448); only the disable paths change it back to (8448, 8448).
        this.renderContext.setCombineFunctions(260, 8448);
    }

    @Override
    boolean isSupported() {
        return true;
    }

    @Override
    void enableEffect(boolean enable) {
        // Unit 1 is set up only for a positive textureRange, which also keeps the division below
        // from dividing by zero.
        if (this.renderContext.textureRange > 0) {
            float f = -0.5F / this.renderContext.textureRange;
            this.renderContext.setActiveTextureUnit(1);
            texGenParams[0] = 0.0F;
            texGenParams[1] = 0.0F;
            texGenParams[2] = f;
            // With plane (0, 0, f, 0.25 + f * textureOffset) the generated coordinate is 0.25 -
            // 0.5 * (z + textureOffset) / textureRange for third coordinate z. For example, range
            // 100 and offset 20 give f = -0.005 and params[3] = 0.15, so z = -20 maps to 0.25 and
            // z = 80 maps to -0.25.
            texGenParams[3] = 0.25F + f * this.renderContext.textureOffset;
            OpenGL.glPushMatrix();
            OpenGL.glLoadIdentity();
            OpenGL.glTexGenfv(8192, 9474, texGenParams, 0);
            OpenGL.glPopMatrix();
            this.renderContext.setTexEnvScale(0.5F, this.renderContext.textureRange);
            this.renderContext.bindTexture(this.fallbackTexture);
            // Returning to unit 0 makes later bindTexture calls, such as those in the texture
            // selects, land on unit 0.
            this.renderContext.setActiveTextureUnit(0);
        }

        // List 0 runs after unit 1 is configured; it switches to unit 1 for its own combine and
        // texgen settings and ends on unit 0 again.
        this.envDisplayList.drawChar((char)0);
        OpenGL.glMatrixMode(5890);
        // Pushes unit 0's texture matrix. Each enable must be matched by one disableEffect,
        // disable or finishPass, which pop it, or the texture stack goes out of balance.
        OpenGL.glPushMatrix();
        // Quarters texture coordinates for this pass: a coordinate of 4 reaches 1.
        OpenGL.glScalef(0.25F, 0.25F, 1.0F);
        OpenGL.glMatrixMode(5888);
    }

    RenderConfigEnvMap(GlContext glContext, TextureSet textureSet) {
        super(glContext);
        // textureSet must be assigned before setupEnvMap, which reads textureSet.animated while
        // compiling the lists; swapping these two lines would read a null field.
        this.textureSet = textureSet;
        this.setupEnvMap();
        GlContext context = this.renderContext;
        RenderTarget state = RenderTarget.instance;
        BufferUsage flusher = BufferUsage.pointTwo;
        // Two-texel data: the first byte is 0 and the second is -1, that is, all bits set.
        byte[] bs = new byte[2];
        bs[1] = -1;
        this.fallbackTexture = new Texture2_1D(context, state, flusher, 2, bs, RenderTarget.instance);
        this.fallbackTexture.setWrapS2(false);
    }

    @Override
    void disable() {
        // Mirror of enable: list 1 runs first, then unit 1 is undone under the same textureRange
        // test, so textureRange must not change between the enable and disable calls or unit 1 is
        // left set up or reset without cause.
        this.envDisplayList.drawChar((char)1);
        if (this.renderContext.textureRange > 0) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setTexEnvScale(1.0F, 0.0F);
            this.renderContext.setActiveTextureUnit(0);
        }

        this.renderContext.setCombineFunctions(8448, 8448);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPopMatrix();
        OpenGL.glMatrixMode(5888);
    }

    /**
     * Does nothing: this config picks its textures itself from textureSet in the texture selects
     * and ignores the texture passed here; bindTextureD, apply and bindTextureC are empty for the
     * same reason.
     */
    @Override
    void bindTexture(Texture2 texture2, int i) {
    }

    @Override
    void bindTextureD(Texture2 texture2, int i) {
    }

    @Override
    void enable(boolean enable) {
        if (this.renderContext.textureRange > 0) {
            float f = -0.5F / this.renderContext.textureRange;
            this.renderContext.setActiveTextureUnit(1);
            texGenParams[0] = 0.0F;
            texGenParams[1] = 0.0F;
            texGenParams[2] = f;
            texGenParams[3] = 0.25F + f * this.renderContext.textureOffset;
            OpenGL.glPushMatrix();
            OpenGL.glLoadIdentity();
            OpenGL.glTexGenfv(8192, 9474, texGenParams, 0);
            OpenGL.glPopMatrix();
            this.renderContext.setTexEnvScale(0.5F, this.renderContext.textureRange);
            this.renderContext.bindTexture(this.fallbackTexture);
            this.renderContext.setActiveTextureUnit(0);
        }

        this.envDisplayList.drawChar((char)0);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPushMatrix();
        OpenGL.glScalef(0.25F, 0.25F, 1.0F);
        OpenGL.glMatrixMode(5888);
    }

    @Override
    void selectTextureA(int flags, int extra) {
        // Bit 1 of flags chooses a frame that follows the context's frame counter; without it the
        // first frame is used.
        if ((flags & 1) == 1) {
            if (this.textureSet.animated) {
                // Scroll through the animated texture over a 4000-tick cycle
                this.renderContext.bindTexture(this.textureSet.packedSpecular);
                // With the first three entries zero the plane yields params[3] for every vertex,
                // so one draw samples a single point of the cycle: tick 5000 gives 5000 % 4000 =
                // 1000 and 1000 / 4000.0 = 0.25.
                texGenParams[0] = 0.0F;
                texGenParams[1] = 0.0F;
                texGenParams[2] = 0.0F;
                texGenParams[3] = this.renderContext.frame % 4000 / 4000.0F;
                OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
            } else {
                // Picks one of 16 frames from the same cycle. For example, tick 5000 gives 1000 *
                // 16 / 4000 = 4. normalLayers needs at least 16 entries, and animationTick must
                // not be negative, because Java's % keeps the sign.
                int index = this.renderContext.frame % 4000 * 16 / 4000;
                this.renderContext.bindTexture(this.textureSet.normalLayers[index]);
            }
        } else if (this.textureSet.animated) {
            this.renderContext.bindTexture(this.textureSet.packedSpecular);
            texGenParams[0] = 0.0F;
            texGenParams[1] = 0.0F;
            texGenParams[2] = 0.0F;
            texGenParams[3] = 0.0F;
            OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
        } else {
            this.renderContext.bindTexture(this.textureSet.normalLayers[0]);
        }
    }

    @Override
    boolean usesVertexColours() {
        return true;
    }

    @Override
    boolean needsNormals() {
        return true;
    }

    @Override
    void refresh(boolean enable) {
        this.renderContext.setCombineFunctions(260, 8448);
    }

    void setupEnvMap() {
        // List 0 enables the environment pass, list 1 restores the defaults
        this.envDisplayList = new GlFont(this.renderContext, 2);
        this.envDisplayList.beginDisplayList(0);
        // Each list switches to unit 1, changes its combine settings, then returns to unit 0, so
        // the active unit is 0 after either list runs.
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.setCombineFunctions(7681, 260);
        this.renderContext.setCombineRgbSource(0, 34168, 768);
        OpenGL.glTexGeni(8192, 9472, 9216);
        OpenGL.glEnable(0xc60);
        this.renderContext.setActiveTextureUnit(0);
        // Unit 0's texture-environment value is set to 2.0 here and back to 1.0 by list 1.
        OpenGL.glTexEnvf(8960, 34163, 2.0F);
        // animated is read only while compiling, so both lists keep the choice made at
        // construction even if the texture set changes later.
        if (this.textureSet.animated) {
            OpenGL.glTexGeni(8194, 9472, 9217);
            OpenGL.glTexGeni(8195, 9472, 9217);
            // For animated sets two more coordinates are generated; the plane (0, 0, 0, 1) makes
            // the last one a constant 1 for vertices with w = 1.
            OpenGL.glTexGenfv(8195, 9473, new float[]{0.0F, 0.0F, 0.0F, 1.0F}, 0);
            OpenGL.glEnable(0xc62);
            OpenGL.glEnable(0xc63);
        }

        this.envDisplayList.endDisplayListAlt();
        this.envDisplayList.beginDisplayList(1);
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.setCombineFunctions(8448, 8448);
        this.renderContext.setCombineRgbSource(0, 5890, 768);
        OpenGL.glDisable(0xc60);
        this.renderContext.setActiveTextureUnit(0);
        OpenGL.glTexEnvf(8960, 34163, 1.0F);
        // Undoes exactly the animated-only enables of list 0.
        if (this.textureSet.animated) {
            OpenGL.glDisable(0xc62);
            OpenGL.glDisable(0xc63);
        }

        this.envDisplayList.endDisplayListAlt();
    }

    @Override
    void setCombineModulate(boolean enable) {
        this.renderContext.setCombineFunctions(260, 8448);
    }

    @Override
    void disableEffect() {
        // Same steps as disable and finishPass.
        this.envDisplayList.drawChar((char)1);
        if (this.renderContext.textureRange > 0) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setTexEnvScale(1.0F, 0.0F);
            this.renderContext.setActiveTextureUnit(0);
        }

        this.renderContext.setCombineFunctions(8448, 8448);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPopMatrix();
        OpenGL.glMatrixMode(5888);
    }

    @Override
    void finishPass() {
        this.envDisplayList.drawChar((char)1);
        if (this.renderContext.textureRange > 0) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setTexEnvScale(1.0F, 0.0F);
            this.renderContext.setActiveTextureUnit(0);
        }

        this.renderContext.setCombineFunctions(8448, 8448);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPopMatrix();
        OpenGL.glMatrixMode(5888);
    }

    @Override
    void setParameters(int flags, int extra) {
        if ((flags & 1) == 1) {
            if (this.textureSet.animated) {
                this.renderContext.bindTexture(this.textureSet.packedSpecular);
                texGenParams[0] = 0.0F;
                texGenParams[1] = 0.0F;
                texGenParams[2] = 0.0F;
                texGenParams[3] = this.renderContext.frame % 4000 / 4000.0F;
                OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
            } else {
                int index = this.renderContext.frame % 4000 * 16 / 4000;
                this.renderContext.bindTexture(this.textureSet.normalLayers[index]);
            }
        } else if (this.textureSet.animated) {
            this.renderContext.bindTexture(this.textureSet.packedSpecular);
            texGenParams[0] = 0.0F;
            texGenParams[1] = 0.0F;
            texGenParams[2] = 0.0F;
            texGenParams[3] = 0.0F;
            OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
        } else {
            this.renderContext.bindTexture(this.textureSet.normalLayers[0]);
        }
    }

    @Override
    void selectTextureC(int flags, int extra) {
        if ((flags & 1) == 1) {
            if (this.textureSet.animated) {
                this.renderContext.bindTexture(this.textureSet.packedSpecular);
                texGenParams[0] = 0.0F;
                texGenParams[1] = 0.0F;
                texGenParams[2] = 0.0F;
                texGenParams[3] = this.renderContext.frame % 4000 / 4000.0F;
                OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
            } else {
                int index = this.renderContext.frame % 4000 * 16 / 4000;
                this.renderContext.bindTexture(this.textureSet.normalLayers[index]);
            }
        } else if (this.textureSet.animated) {
            this.renderContext.bindTexture(this.textureSet.packedSpecular);
            texGenParams[0] = 0.0F;
            texGenParams[1] = 0.0F;
            texGenParams[2] = 0.0F;
            texGenParams[3] = 0.0F;
            OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
        } else {
            this.renderContext.bindTexture(this.textureSet.normalLayers[0]);
        }
    }

    @Override
    void selectTextureD(int flags, int extra) {
        if ((flags & 1) == 1) {
            if (this.textureSet.animated) {
                this.renderContext.bindTexture(this.textureSet.packedSpecular);
                texGenParams[0] = 0.0F;
                texGenParams[1] = 0.0F;
                texGenParams[2] = 0.0F;
                texGenParams[3] = this.renderContext.frame % 4000 / 4000.0F;
                OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
            } else {
                int index = this.renderContext.frame % 4000 * 16 / 4000;
                this.renderContext.bindTexture(this.textureSet.normalLayers[index]);
            }
        } else if (this.textureSet.animated) {
            this.renderContext.bindTexture(this.textureSet.packedSpecular);
            texGenParams[0] = 0.0F;
            texGenParams[1] = 0.0F;
            texGenParams[2] = 0.0F;
            texGenParams[3] = 0.0F;
            OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
        } else {
            this.renderContext.bindTexture(this.textureSet.normalLayers[0]);
        }
    }

    @Override
    void apply(Texture2 texture2, int i) {
    }

    @Override
    void bindTextureC(Texture2 texture2, int i) {
    }

    @Override
    void setCombineBlend(boolean enable) {
        this.renderContext.setCombineFunctions(260, 8448);
    }
}
