/*
 * Runs a reflection pass that puts the context's environment map on texture unit 1, using two
 * display lists the constructor compiles when the context supports them. enable or enableEffect
 * takes the full path only when the lists exist, an environment map is available and the flag is
 * true: it runs list 0, binds the map, loads the matrix stack's matrix with y and z flipped, and
 * sets normalMapActive. Otherwise it only changes the alpha combine source. disable, disableEffect
 * and finishPass read normalMapActive to undo whichever path ran, then reset the combine functions
 * and clear the flag.
 */
package unnamed;
import jaggl.OpenGL;

public class RenderConfigNormalMap extends GlRenderConfig {
    GlFont displayList;
    /**
     * Records which branch enable took so the disable paths undo the same one; it is set only when
     * displayList is non-null, so drawChar is never reached on a null list.
     */
    boolean normalMapActive = false;

    @Override
    void setCombineBlend(boolean enable) {
        // setCombineBlend, setCombineReplace, setCombineModulate and refresh all set (8448, 7681);
        // the disable paths restore (8448, 8448).
        this.renderContext.setCombineFunctions(8448, 7681);
    }

    @Override
    boolean isSupported() {
        return true;
    }

    @Override
    void enableEffect(boolean enable) {
        SamplerSprite texture2Sub3 = this.renderContext.getEnvironmentMap();
        if (this.displayList != null && texture2Sub3 != null && enable) {
            this.displayList.drawChar((char)0);
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(texture2Sub3);
            OpenGL.glMatrixMode(5890);
            // toBuffer fills matrixBuffer from matrixStack; the scale then negates the second and
            // third coordinates.
            OpenGL.glLoadMatrixf(this.renderContext.matrixStack.toBuffer(this.renderContext.matrixBuffer), 0);
            OpenGL.glScalef(1.0f, -1.0f, -1.0f);
            OpenGL.glMatrixMode(5888);
            this.renderContext.setActiveTextureUnit(0);
            this.normalMapActive = true;
        } else {
            // Fallback when any condition fails: only the alpha combine source changes, and the
            // disable paths set it back to 5890.
            this.renderContext.setCombineAlphaSource(0, 34168, 770);
        }
    }

    @Override
    void setCombineReplace(boolean enable) {
        this.renderContext.setCombineFunctions(8448, 7681);
    }

    @Override
    void disableEffect() {
        // Undo follows the flag rather than re-checking the environment map, which may have
        // changed since enable.
        if (this.normalMapActive) {
            this.displayList.drawChar((char)1);
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setActiveTextureUnit(0);
        } else {
            this.renderContext.setCombineAlphaSource(0, 5890, 770);
        }

        // Runs on both branches, then clears the flag so a second disable takes the fallback
        // branch.
        this.renderContext.setCombineFunctions(8448, 8448);
        this.normalMapActive = false;
    }

    /**
     * Empty, like setParameters, selectTextureC and selectTextureA: this config gets its textures
     * only through the bind methods.
     */
    @Override
    void selectTextureD(int flags, int extra) {
    }

    @Override
    void setCombineModulate(boolean enable) {
        this.renderContext.setCombineFunctions(8448, 7681);
    }

    RenderConfigNormalMap(GlContext glContext) {
        super(glContext);
        // Without display-list support displayList stays null and every enable takes the fallback
        // branch.
        if (glContext.supportsFontDisplayLists) {
            // List 0 enables the reflection pass on texture unit 1, list 1 restores the defaults
            this.displayList = new GlFont(glContext, 2);
            this.displayList.beginDisplayList(0);
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.setCombineFunctions(34165, 7681);
            this.renderContext.setCombineRgbSource(2, 34168, 770);
            this.renderContext.setCombineAlphaSource(0, 34167, 770);
            OpenGL.glTexGeni(8192, 9472, 34066);
            OpenGL.glTexGeni(8193, 9472, 34066);
            OpenGL.glTexGeni(8194, 9472, 34066);
            OpenGL.glEnable(0xc60);
            OpenGL.glEnable(0xc61);
            OpenGL.glEnable(0xc62);
            this.renderContext.setActiveTextureUnit(0);
            this.displayList.endDisplayListAlt();
            this.displayList.beginDisplayList(1);
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.setCombineFunctions(8448, 8448);
            this.renderContext.setCombineRgbSource(2, 34166, 770);
            this.renderContext.setCombineAlphaSource(0, 5890, 770);
            OpenGL.glDisable(0xc60);
            OpenGL.glDisable(0xc61);
            OpenGL.glDisable(0xc62);
            // List 1 also loads identity into unit 1's matrix in this mode, discarding the matrix
            // enable loaded there.
            OpenGL.glMatrixMode(5890);
            OpenGL.glLoadIdentity();
            OpenGL.glMatrixMode(5888);
            this.renderContext.setActiveTextureUnit(0);
            this.displayList.endDisplayListAlt();
        }
    }

    @Override
    boolean needsNormals() {
        return true;
    }

    @Override
    void disable() {
        if (this.normalMapActive) {
            this.displayList.drawChar((char)1);
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setActiveTextureUnit(0);
        } else {
            this.renderContext.setCombineAlphaSource(0, 5890, 770);
        }

        this.renderContext.setCombineFunctions(8448, 8448);
        this.normalMapActive = false;
    }

    @Override
    void refresh(boolean enable) {
        this.renderContext.setCombineFunctions(8448, 7681);
    }

    @Override
    void enable(boolean enable) {
        SamplerSprite texture2Sub3 = this.renderContext.getEnvironmentMap();
        if (this.displayList != null && texture2Sub3 != null && enable) {
            this.displayList.drawChar((char)0);
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(texture2Sub3);
            OpenGL.glMatrixMode(5890);
            OpenGL.glLoadMatrixf(this.renderContext.matrixStack.toBuffer(this.renderContext.matrixBuffer), 0);
            OpenGL.glScalef(1.0f, -1.0f, -1.0f);
            OpenGL.glMatrixMode(5888);
            this.renderContext.setActiveTextureUnit(0);
            this.normalMapActive = true;
        } else {
            this.renderContext.setCombineAlphaSource(0, 34168, 770);
        }
    }

    @Override
    boolean usesVertexColours() {
        return true;
    }

    @Override
    void bindTexture(Texture2 texture2, int i) {
        // bindTexture, apply, bindTextureC and bindTextureD all bind the given texture and pass i
        // to setTextureFlags.
        this.renderContext.bindTexture(texture2);
        this.renderContext.setTextureFlags(i);
    }

    @Override
    void finishPass() {
        if (this.normalMapActive) {
            this.displayList.drawChar((char)1);
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setActiveTextureUnit(0);
        } else {
            this.renderContext.setCombineAlphaSource(0, 5890, 770);
        }

        this.renderContext.setCombineFunctions(8448, 8448);
        this.normalMapActive = false;
    }

    static final char PASS_0 = 0;
    static final char PASS_1 = 1;

    @Override
    void setParameters(int flags, int extra) {
    }

    @Override
    void selectTextureC(int flags, int extra) {
    }

    @Override
    void selectTextureA(int flags, int extra) {
    }

    @Override
    void apply(Texture2 texture2, int i) {
        this.renderContext.bindTexture(texture2);
        this.renderContext.setTextureFlags(i);
    }

    @Override
    void bindTextureC(Texture2 texture2, int i) {
        this.renderContext.bindTexture(texture2);
        this.renderContext.setTextureFlags(i);
    }

    @Override
    void bindTextureD(Texture2 texture2, int i) {
        this.renderContext.bindTexture(texture2);
        this.renderContext.setTextureFlags(i);
    }
}
