package unnamed;
import jaggl.OpenGL;

public class RenderConfigScroll extends GlRenderConfig {
    GlFont glFont;
    static final char FLAG_ON = '\u0001';
    static float[] texGenParams;
    TextureSet textureSet;
    static final char FLAG_OFF = '\u0000';

    @Override
     void resetFirstLayer(boolean enabled) {
    }

    @Override
     boolean isSupported() {
        return true;
    }

    @Override
     void setParameters(int flags, int sharedMode) {
        // The flags pick the scroll speeds, the texture scale and which axis the S plane follows
        float animSpeedS = -0.0005f * ((flags & 3) + 1);
        float animSpeedT = 0.0005f * ((flags >> 3 & 3) + 1);
        float scale = (flags & 0x40) == 0 ? 0.00048828125f : 0.0009765625f;
        boolean swapAxes = (flags & 0x80) != 0;
        this.renderContext.setActiveTextureUnit(1);
        if (swapAxes) {
            texGenParams[0] = scale;
            texGenParams[1] = 0.0f;
            texGenParams[2] = 0.0f;
            texGenParams[3] = 0.0f;
        } else {
            texGenParams[0] = 0.0f;
            texGenParams[1] = 0.0f;
            texGenParams[2] = scale;
            texGenParams[3] = 0.0f;
        }
        OpenGL.glTexGenfv((int)8192,(int)9474,(float[])texGenParams, (int)0);
        texGenParams[0] = 0.0f;
        texGenParams[1] = scale;
        texGenParams[2] = 0.0f;
        texGenParams[3] = this.renderContext.frame * animSpeedS % 1.0f;
        OpenGL.glTexGenfv((int)8193,(int)9474,(float[])texGenParams, (int)0);
        if (!this.textureSet.animated) {
            int frameVal = (int) (animSpeedT * (float) this.renderContext.frame * 16.0f);
            this.renderContext.bindTexture(this.textureSet.diffuseLayers[frameVal % 16]);
        } else {
            texGenParams[0] = 0.0f;
            texGenParams[1] = 0.0f;
            texGenParams[2] = 0.0f;
            texGenParams[3] = this.renderContext.frame * animSpeedT % 1.0f;
            OpenGL.glTexGenfv((int)8194,(int)9473,(float[])texGenParams, (int)0);
        }
        this.renderContext.setActiveTextureUnit(0);
    }

    @Override
     void resetSecondLayer(boolean enabled) {
    }

    @Override
     void disableFirstLayer() {
        this.glFont.drawChar(FLAG_ON);
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.bindTexture(null);
        this.renderContext.setActiveTextureUnit(0);
    }

    @Override
     void applyScrollingLayerB(int flags, int sharedMode) {
        float animSpeedS = -0.0005f * ((flags & 3) + 1);
        float animSpeedT = 0.0005f * ((flags >> 3 & 3) + 1);
        float scale = (flags & 0x40) == 0 ? 0.00048828125f : 0.0009765625f;
        boolean swapAxes = (flags & 0x80) != 0;
        this.renderContext.setActiveTextureUnit(1);
        if (swapAxes) {
            texGenParams[0] = scale;
            texGenParams[1] = 0.0f;
            texGenParams[2] = 0.0f;
            texGenParams[3] = 0.0f;
        } else {
            texGenParams[0] = 0.0f;
            texGenParams[1] = 0.0f;
            texGenParams[2] = scale;
            texGenParams[3] = 0.0f;
        }
        OpenGL.glTexGenfv((int)8192,(int)9474,(float[])texGenParams, (int)0);
        texGenParams[0] = 0.0f;
        texGenParams[1] = scale;
        texGenParams[2] = 0.0f;
        texGenParams[3] = this.renderContext.frame * animSpeedS % 1.0f;
        OpenGL.glTexGenfv((int)8193,(int)9474,(float[])texGenParams, (int)0);
        if (!this.textureSet.animated) {
            int frameVal = (int) (animSpeedT * (float) this.renderContext.frame * 16.0f);
            this.renderContext.bindTexture(this.textureSet.diffuseLayers[frameVal % 16]);
        } else {
            texGenParams[0] = 0.0f;
            texGenParams[1] = 0.0f;
            texGenParams[2] = 0.0f;
            texGenParams[3] = this.renderContext.frame * animSpeedT % 1.0f;
            OpenGL.glTexGenfv((int)8194,(int)9473,(float[])texGenParams, (int)0);
        }
        this.renderContext.setActiveTextureUnit(0);
    }

    @Override
     void enable(boolean enabled) {
        this.glFont.drawChar(FLAG_OFF);
        if (this.textureSet.animated) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(this.textureSet.packedDiffuse);
            this.renderContext.setActiveTextureUnit(0);
        }
    }

    @Override
     void applyScrollingLayerC(int flags, int sharedMode) {
        float animSpeedS = -0.0005f * ((flags & 3) + 1);
        float animSpeedT = 0.0005f * ((flags >> 3 & 3) + 1);
        float scale = (flags & 0x40) == 0 ? 0.00048828125f : 0.0009765625f;
        boolean swapAxes = (flags & 0x80) != 0;
        this.renderContext.setActiveTextureUnit(1);
        if (swapAxes) {
            texGenParams[0] = scale;
            texGenParams[1] = 0.0f;
            texGenParams[2] = 0.0f;
            texGenParams[3] = 0.0f;
        } else {
            texGenParams[0] = 0.0f;
            texGenParams[1] = 0.0f;
            texGenParams[2] = scale;
            texGenParams[3] = 0.0f;
        }
        OpenGL.glTexGenfv((int)8192,(int)9474,(float[])texGenParams, (int)0);
        texGenParams[0] = 0.0f;
        texGenParams[1] = scale;
        texGenParams[2] = 0.0f;
        texGenParams[3] = this.renderContext.frame * animSpeedS % 1.0f;
        OpenGL.glTexGenfv((int)8193,(int)9474,(float[])texGenParams, (int)0);
        if (!this.textureSet.animated) {
            int frameVal = (int) (animSpeedT * (float) this.renderContext.frame * 16.0f);
            this.renderContext.bindTexture(this.textureSet.diffuseLayers[frameVal % 16]);
        } else {
            texGenParams[0] = 0.0f;
            texGenParams[1] = 0.0f;
            texGenParams[2] = 0.0f;
            texGenParams[3] = this.renderContext.frame * animSpeedT % 1.0f;
            OpenGL.glTexGenfv((int)8194,(int)9473,(float[])texGenParams, (int)0);
        }
        this.renderContext.setActiveTextureUnit(0);
    }

    @Override
     boolean usesTexGen() {
        return true;
    }

    @Override
     void applyScrollingLayerD(int flags, int sharedMode) {
        float animSpeedS = -0.0005f * ((flags & 3) + 1);
        float animSpeedT = 0.0005f * ((flags >> 3 & 3) + 1);
        float scale = (flags & 0x40) == 0 ? 0.00048828125f : 0.0009765625f;
        boolean swapAxes = (flags & 0x80) != 0;
        this.renderContext.setActiveTextureUnit(1);
        if (swapAxes) {
            texGenParams[0] = scale;
            texGenParams[1] = 0.0f;
            texGenParams[2] = 0.0f;
            texGenParams[3] = 0.0f;
        } else {
            texGenParams[0] = 0.0f;
            texGenParams[1] = 0.0f;
            texGenParams[2] = scale;
            texGenParams[3] = 0.0f;
        }
        OpenGL.glTexGenfv((int)8192,(int)9474,(float[])texGenParams, (int)0);
        texGenParams[0] = 0.0f;
        texGenParams[1] = scale;
        texGenParams[2] = 0.0f;
        texGenParams[3] = this.renderContext.frame * animSpeedS % 1.0f;
        OpenGL.glTexGenfv((int)8193,(int)9474,(float[])texGenParams, (int)0);
        if (!this.textureSet.animated) {
            int frameVal = (int) (animSpeedT * (float) this.renderContext.frame * 16.0f);
            this.renderContext.bindTexture(this.textureSet.diffuseLayers[frameVal % 16]);
        } else {
            texGenParams[0] = 0.0f;
            texGenParams[1] = 0.0f;
            texGenParams[2] = 0.0f;
            texGenParams[3] = this.renderContext.frame * animSpeedT % 1.0f;
            OpenGL.glTexGenfv((int)8194,(int)9473,(float[])texGenParams, (int)0);
        }
        this.renderContext.setActiveTextureUnit(0);
    }

    @Override
     void enableBlendLayer(boolean enabled) {
        this.glFont.drawChar(FLAG_OFF);
        if (this.textureSet.animated) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(this.textureSet.packedDiffuse);
            this.renderContext.setActiveTextureUnit(0);
        }
    }

    @Override
     void resetTexGen(boolean enabled) {
    }

    @Override
     boolean isAvailable() {
        return true;
    }

    @Override
     void disableSecondLayer() {
        this.glFont.drawChar(FLAG_ON);
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.bindTexture(null);
        this.renderContext.setActiveTextureUnit(0);
    }

    RenderConfigScroll(GlContext renderContext, TextureSet textureSet) {
        super(renderContext);
        this.textureSet = textureSet;

        this.glFont = new GlFont(renderContext, 2);
        this.glFont.beginDisplayList(0);
        renderContext.setActiveTextureUnit(1);
        if (this.textureSet.animated) {
            OpenGL.glTexGeni((int)8194,(int)9472,(int)9217);
            OpenGL.glEnable((int)3170);
        }
        OpenGL.glTexGeni((int)8192,(int)9472,(int)9216);
        OpenGL.glTexGeni((int)8193,(int)9472,(int)9216);
        OpenGL.glEnable((int)3168);
        OpenGL.glEnable((int)3169);
        renderContext.setActiveTextureUnit(0);
        this.glFont.endDisplayListAlt();

        this.glFont.beginDisplayList(1);
        renderContext.setActiveTextureUnit(1);
        if (this.textureSet.animated) {
            OpenGL.glDisable((int)3170);
        }
        OpenGL.glDisable((int)3168);
        OpenGL.glDisable((int)3169);
        renderContext.setActiveTextureUnit(0);
        this.glFont.endDisplayListAlt();
    }

    @Override
     void disable() {
        this.glFont.drawChar(FLAG_ON);
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.bindTexture(null);
        this.renderContext.setActiveTextureUnit(0);
    }

    @Override
     void refresh(boolean enabled) {
    }

    @Override
     void bindTexture(Texture2 texture, int flags) {
        this.renderContext.bindTexture(texture);
        this.renderContext.setTextureFlags(flags);
    }

    @Override
     void apply(Texture2 texture, int flags) {
        this.renderContext.bindTexture(texture);
        this.renderContext.setTextureFlags(flags);
    }

    @Override
     void bindTextureAlt(Texture2 texture, int flags) {
        this.renderContext.bindTexture(texture);
        this.renderContext.setTextureFlags(flags);
    }

    @Override
     void bindTextureFallback(Texture2 texture, int flags) {
        this.renderContext.bindTexture(texture);
        this.renderContext.setTextureFlags(flags);
    }

    static {
        texGenParams = new float[4];
    }
}
