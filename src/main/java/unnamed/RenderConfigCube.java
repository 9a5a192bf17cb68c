package unnamed;
import jaggl.OpenGL;

public class RenderConfigCube extends GlRenderConfig {
    boolean cubeBound = false;
    CubeMapTexture[] cubeTextures;
    boolean legacyCombine;
    GlFont glFont;
    static final int SPEC_POWER_LOW = 24;
    static final int SPEC_POWER_HIGH = 5;
    static final char FLAG_ON = '\u0001';
    static final int CUBE_FACE_SIZE = 128;
    static final float CUBE_ROT_X = 26.0f;
    static final int CUBE_SAMPLE_SIZE = 128;
    static final float CUBE_ROT_Y = -12.0f;
    static final char FLAG_OFF = '\u0000';
    static final float CUBE_ROT_Z = 0.0f;

    @Override
     void apply(Texture2 texture, int flags) {
        this.renderContext.bindTexture(texture);
        this.renderContext.setTextureFlags(flags);
    }

    @Override
     boolean isSupported() {
        return true;
    }

    void initCubeMapState() {
        this.glFont = new GlFont(this.renderContext, 2);
        this.glFont.beginDisplayList(0);
        this.renderContext.setActiveTextureUnit(1);
        OpenGL.glTexGeni((int)8192,(int)9472,(int)34065);
        OpenGL.glTexGeni((int)8193,(int)9472,(int)34065);
        OpenGL.glTexGeni((int)8194,(int)9472,(int)34065);
        OpenGL.glEnable((int)3168);
        OpenGL.glEnable((int)3169);
        OpenGL.glEnable((int)3170);
        OpenGL.glMatrixMode((int)5890);
        OpenGL.glLoadIdentity();
        OpenGL.glRotatef((float)26.0f, (float)1.0f, (float)0.0f, (float)0.0f);
        OpenGL.glRotatef((float)-12.0f, (float)0.0f, (float)1.0f, (float)0.0f);
        OpenGL.glRotatef((float)0.0f, (float)0.0f, (float)0.0f, (float)1.0f);
        OpenGL.glMatrixMode((int)5888);
        if (!this.legacyCombine) {
            this.renderContext.setCombineFunctions(7681, 8448);
            this.renderContext.setCombineRgbSource(0, 34168, 768);
            this.renderContext.setActiveTextureUnit(2);
            this.renderContext.setCombineFunctions(260, 7681);
            this.renderContext.setCombineRgbSource(0, 34168, 768);
            this.renderContext.setCombineRgbSource(1, 34168, 770);
            this.renderContext.setCombineAlphaSource(0, 34167, 770);
        } else {
            this.renderContext.setCombineFunctions(260, 7681);
            this.renderContext.setCombineRgbSource(0, 5890, 770);
            this.renderContext.setCombineAlphaSource(0, 34167, 770);
        }
        this.renderContext.setActiveTextureUnit(0);
        this.glFont.endDisplayListAlt();
        this.glFont.beginDisplayList(1);
        this.renderContext.setActiveTextureUnit(1);
        OpenGL.glDisable((int)3168);
        OpenGL.glDisable((int)3169);
        OpenGL.glDisable((int)3170);
        OpenGL.glMatrixMode((int)5890);
        OpenGL.glLoadIdentity();
        OpenGL.glMatrixMode((int)5888);
        if (!this.legacyCombine) {
            this.renderContext.setCombineFunctions(8448, 8448);
            this.renderContext.setCombineRgbSource(0, 5890, 768);
            this.renderContext.setActiveTextureUnit(2);
            this.renderContext.setCombineFunctions(8448, 8448);
            this.renderContext.setCombineRgbSource(0, 5890, 768);
            this.renderContext.setCombineRgbSource(1, 34168, 768);
            this.renderContext.setCombineAlphaSource(0, 5890, 770);
        } else {
            this.renderContext.setCombineFunctions(8448, 8448);
            this.renderContext.setCombineRgbSource(0, 5890, 768);
            this.renderContext.setCombineAlphaSource(0, 5890, 770);
        }
        this.renderContext.setActiveTextureUnit(0);
        this.glFont.endDisplayListAlt();
    }

    @Override
     void enable(boolean enabled) {
        if (this.glFont != null && enabled) {
            if (!this.legacyCombine) {
                this.renderContext.setActiveTextureUnit(2);
                this.renderContext.bindTexture(this.renderContext.defaultTexture);
                this.renderContext.setActiveTextureUnit(0);
            }
            this.glFont.drawChar(FLAG_OFF);
            this.cubeBound = true;
        } else {
            this.renderContext.setCombineAlphaSource(0, 34168, 770);
        }
    }

    @Override
     void resetSecondLayer(boolean enabled) {
        this.renderContext.setCombineFunctions(8448, 7681);
    }

    @Override
     void disable() {
        if (this.cubeBound) {
            if (!this.legacyCombine) {
                this.renderContext.setActiveTextureUnit(2);
                this.renderContext.bindTexture(null);
            }
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setActiveTextureUnit(0);
            this.glFont.drawChar(FLAG_ON);
            this.cubeBound = false;
        } else {
            this.renderContext.setCombineAlphaSource(0, 5890, 770);
        }
        this.renderContext.setCombineFunctions(8448, 8448);
    }

    @Override
     void applyScrollingLayerB(int flags, int sharedMode) {
        if (this.cubeBound) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(this.cubeTextures[flags - 1]);
            this.renderContext.setActiveTextureUnit(0);
        }
    }

    @Override
     void refresh(boolean enabled) {
        this.renderContext.setCombineFunctions(8448, 7681);
    }

    RenderConfigCube(GlContext renderContext) {
        super(renderContext);
        if (!renderContext.cubeMapSupported) {
            return;
        }
        // Three specular highlight cube maps (exponents 128, 24 and 5) for the direction (0, -1, 0)
        int cubeSz = 128;
        byte[][] pixelsGloss0 = new byte[6][cubeSz * cubeSz];
        byte[][] pixelsGloss1 = new byte[6][cubeSz * cubeSz];
        byte[][] pixelsGloss2 = new byte[6][cubeSz * cubeSz];
        int pixelIndex = 0;
        Vector3 lightDir = new Vector3(0.0f, -1.0f, 0.0f);
        for (int y = 0; y < cubeSz; ++y) {
            for (int x = 0; x < cubeSz; ++x) {
                float u = (float)(x << 1) / (float) cubeSz - 1.0f;
                float v = (float)(y << 1) / (float) cubeSz - 1.0f;
                float length = (float) (1.0 / Math.sqrt(u * u + 1.0f + v * v));
                u *= length;
                v *= length;
                for (int face = 0; face < 6; ++face) {
                    Vector3 vec0;
                    if (face == 0) {
                        vec0 = new Vector3(-length, -u, v);
                    } else if (face == 1) {
                        vec0 = new Vector3(length, u, v);
                    } else if (face == 2) {
                        vec0 = new Vector3(-u, v, -length);
                    } else if (face == 3) {
                        vec0 = new Vector3(-u, -v, length);
                    } else if (face == 4) {
                        vec0 = new Vector3(u, length, -v);
                    } else {
                        vec0 = new Vector3(u, -length, v);
                    }
                    float power = vec0.dotProduct(lightDir);
                    power = Math.max(0.0f, Math.min(1.0f, power));
                    int val24 = 0;
                    int val5 = 0;
                    int val0 = 0;
                    if (power > 0.0f) {
                        val0 = Math.min(255, (int) (400.0 * Math.pow(power, 128.0)));
                        val5 = Math.min(255, (int) (400.0 * Math.pow(power, 24.0)));
                        val24 = Math.min(255, (int) (400.0 * Math.pow(power, 5.0)));
                    }
                    pixelsGloss0[face][pixelIndex] = (byte) val0;
                    pixelsGloss1[face][pixelIndex] = (byte) val5;
                    pixelsGloss2[face][pixelIndex] = (byte) val24;
                }
                ++pixelIndex;
            }
        }
        this.cubeTextures = new CubeMapTexture[3];
        this.cubeTextures[0] = new CubeMapTexture(renderContext, RenderTarget.LINEAR_FILTER, BufferUsage.pointTwo, cubeSz, false, pixelsGloss0, RenderTarget.LINEAR_FILTER);
        this.cubeTextures[1] = new CubeMapTexture(renderContext, RenderTarget.LINEAR_FILTER, BufferUsage.pointTwo, cubeSz, false, pixelsGloss1, RenderTarget.LINEAR_FILTER);
        this.cubeTextures[2] = new CubeMapTexture(renderContext, RenderTarget.LINEAR_FILTER, BufferUsage.pointTwo, cubeSz, false, pixelsGloss2, RenderTarget.LINEAR_FILTER);
        this.initCubeMapState();
    }

    @Override
     void enableBlendLayer(boolean enabled) {
        if (this.glFont != null && enabled) {
            if (!this.legacyCombine) {
                this.renderContext.setActiveTextureUnit(2);
                this.renderContext.bindTexture(this.renderContext.defaultTexture);
                this.renderContext.setActiveTextureUnit(0);
            }
            this.glFont.drawChar(FLAG_OFF);
            this.cubeBound = true;
        } else {
            this.renderContext.setCombineAlphaSource(0, 34168, 770);
        }
    }

    @Override
     void disableFirstLayer() {
        if (this.cubeBound) {
            if (!this.legacyCombine) {
                this.renderContext.setActiveTextureUnit(2);
                this.renderContext.bindTexture(null);
            }
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setActiveTextureUnit(0);
            this.glFont.drawChar(FLAG_ON);
            this.cubeBound = false;
        } else {
            this.renderContext.setCombineAlphaSource(0, 5890, 770);
        }
        this.renderContext.setCombineFunctions(8448, 8448);
    }

    @Override
     void bindTexture(Texture2 texture, int flags) {
        this.renderContext.bindTexture(texture);
        this.renderContext.setTextureFlags(flags);
    }

    @Override
     void resetFirstLayer(boolean enabled) {
        this.renderContext.setCombineFunctions(8448, 7681);
    }

    @Override
     void disableSecondLayer() {
        if (this.cubeBound) {
            if (!this.legacyCombine) {
                this.renderContext.setActiveTextureUnit(2);
                this.renderContext.bindTexture(null);
            }
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setActiveTextureUnit(0);
            this.glFont.drawChar(FLAG_ON);
            this.cubeBound = false;
        } else {
            this.renderContext.setCombineAlphaSource(0, 5890, 770);
        }
        this.renderContext.setCombineFunctions(8448, 8448);
    }

    @Override
     boolean isAvailable() {
        return true;
    }

    @Override
     void setParameters(int flags, int sharedMode) {
        if (this.cubeBound) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(this.cubeTextures[flags - 1]);
            this.renderContext.setActiveTextureUnit(0);
        }
    }

    @Override
     void applyScrollingLayerC(int flags, int sharedMode) {
        if (this.cubeBound) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(this.cubeTextures[flags - 1]);
            this.renderContext.setActiveTextureUnit(0);
        }
    }

    @Override
     void applyScrollingLayerD(int flags, int sharedMode) {
        if (this.cubeBound) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(this.cubeTextures[flags - 1]);
            this.renderContext.setActiveTextureUnit(0);
        }
    }

    @Override
     void resetTexGen(boolean enabled) {
        this.renderContext.setCombineFunctions(8448, 7681);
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

    @Override
     boolean usesTexGen() {
        return true;
    }
}
