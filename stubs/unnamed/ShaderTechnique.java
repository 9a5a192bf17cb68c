/*
 * Stand-in for the renderer toolkit's shader effect (the technique base), which the first commit
 * does not hold. It keeps what its subclasses (SelectionController for Direct3D,
 * KeyboardSetupSub2 for OpenGL) and its callers use: the parameters and passes of the parsed
 * effect, made through the subclass factories; the selected pass index (slot, written *
 * 118602355, read * 1233550011); lookups by name and index; and the uniform setters, which hand
 * the value to the selected pass; a name that the effect lacks throws (MapConfig for a pass,
 * ParamNotFoundException for a parameter, which LevelsFilter catches). Selecting, binding and unbinding are the subclasses' own.
 */
package unnamed;

public abstract class ShaderTechnique {
    final Platform renderer;
    final BaseLabel[] parameters;
    final BaseLabel[] globalParameters = new BaseLabel[0];
    final DrawCommand[] passes;
    String name;
    int slot = -118602355;

    ShaderTechnique(Platform renderer, ProgramData data) {
        this.renderer = renderer;
        int parameterCount = data == null ? 0 : data.parameters.length;
        int passCount = data == null ? 0 : data.passes.length;
        this.parameters = new BaseLabel[parameterCount];
        this.passes = new DrawCommand[passCount];
        for (int i = 0; i < parameterCount; i++) {
            this.parameters[i] = this.createParameter(data.parameters[i]);
        }
        for (int i = 0; i < passCount; i++) {
            this.passes[i] = this.createCommand(renderer, data.passes[i]);
        }
    }

    public abstract boolean setProgram(DrawCommand pass);

    public abstract boolean selectCommandAlt(DrawCommand pass);

    public abstract boolean selectCommandB(DrawCommand pass);

    public abstract void bind();

    public abstract void activateAlt();

    public abstract void activateBoth();

    public abstract void unbind();

    public abstract void releaseSelection();

    public abstract void releaseAll();

    public abstract boolean isBound();

    public abstract boolean isCurrentAlt();

    public abstract boolean isBoundNow();

    public abstract boolean isBoundBack();

    abstract BaseLabel createParameter(MapLocation location);

    abstract BaseLabel createParameterAlt(MapLocation location);

    abstract BaseLabel createParameterB(MapLocation location);

    abstract DrawCommand createCommand(Platform platform, PassSource pass);

    abstract DrawCommand createCommandAlt(Platform platform, PassSource pass);

    abstract DrawCommand createCommandB(Platform platform, PassSource pass);

    String getName(byte dummy) {
        return this.name;
    }

    public int getSlot(int dummy) {
        return this.slot * 1233550011;
    }

    public int getProgramCount(int dummy) {
        return this.passes.length;
    }

    public DrawCommand getProgram(int index, int dummy) {
        return this.passes[index];
    }

    int findSlot(DrawCommand pass, int dummy) {
        for (int i = 0; i < this.passes.length; i++) {
            if (this.passes[i] == pass) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The selected pass, or null before one is selected.
     */
    public DrawCommand getDrawCommand(int dummy) {
        int index = this.slot * 1233550011;
        return index == -1 ? null : this.passes[index];
    }

    /**
     * The first pass the device can run, or null when none can.
     */
    public DrawCommand findDrawCommand(int dummy) {
        for (int i = 0; i < this.passes.length; i++) {
            if (this.passes[i].isReady()) {
                return this.passes[i];
            }
        }
        return null;
    }

    public DrawCommand requirePartByName(String name, int dummy) {
        for (int i = 0; i < this.passes.length; i++) {
            if (name.equals(this.passes[i].getCaption())) {
                return this.passes[i];
            }
        }
        throw new MapConfig();
    }

    public BaseLabel getUniform(String name, int dummy) {
        for (int i = 0; i < this.parameters.length; i++) {
            if (name.equals(this.parameters[i].name)) {
                return this.parameters[i];
            }
        }
        throw new ParamNotFoundException(name);
    }

    public int getLocalParameterCount(byte dummy) {
        return this.parameters.length;
    }

    public int getGlobalParameterCount(byte dummy) {
        return this.globalParameters.length;
    }

    public BaseLabel getLocalParameter(int index, byte dummy) {
        return this.parameters[index];
    }

    public BaseLabel getGlobalParameter(int index, int dummy) {
        return this.globalParameters[index];
    }

    public void setFloat(BaseLabel uniform, float value, byte dummy) {
        this.getDrawCommand(0).setAlpha(uniform, value);
    }

    public void setVector3(BaseLabel uniform, float x, float y, float z, int dummy) {
        this.getDrawCommand(0).setColor(uniform, x, y, z);
    }

    public void setVector3(BaseLabel uniform, Vector3 value, int dummy) {
        this.getDrawCommand(0).setColor(uniform, value.x, value.y, value.z);
    }

    public void setFloat4(BaseLabel uniform, float x, float y, float z, float w, int dummy) {
        this.getDrawCommand(0).setTint(uniform, x, y, z, w);
    }

    public void setVector4(BaseLabel uniform, Vector4 value, int dummy) {
        this.getDrawCommand(0).setTint(uniform, value.r, value.x, value.b, value.a);
    }

    /**
     * The colour as red, green, blue and alpha, each byte of the ARGB int over 255.
     */
    public void setVector4(BaseLabel uniform, int colour, int dummy) {
        this.getDrawCommand(0).setTint(uniform, (colour >> 16 & 0xff) / 255.0F, (colour >> 8 & 0xff) / 255.0F,
                (colour & 0xff) / 255.0F, (colour >>> 24) / 255.0F);
    }

    /**
     * An array of vec4 values: four floats each.
     */
    public void setFloatArray(BaseLabel uniform, float[] values, int dummy) {
        this.getDrawCommand(0).applyMatrix(uniform, values, values.length / 4);
    }

    public void setTexture(BaseLabel uniform, int unit, AudioEngine2 texture, int dummy) {
        this.setSampler(uniform, unit, texture, dummy);
    }

    public void setMatrix(BaseLabel uniform, Matrix4 value, int dummy) {
        this.getDrawCommand(0).updateModel(uniform, value);
    }

    public void loadMatrix(BaseLabel uniform, Matrix4 value, byte dummy) {
        this.getDrawCommand(0).drawModel(uniform, value);
    }

    public void setSampler(BaseLabel uniform, int unit, SamplerState texture, int dummy) {
        this.getDrawCommand(0).drawSpriteAt(uniform, unit, texture);
    }

    /**
     * Drops the selection; the subclasses release their passes' programs first.
     */
    void onReset() {
        this.slot = -118602355;
    }

    void onRelease() {
        this.onReset();
    }

    /**
     * A static the first commit's class under this name held (WeakIdentityCache.dispatch, a
     * script op, calls it); it is not part of the shader technique, and no line shows its body.
     * Part 1's twin (WeakIdentityMap.invokeReset) calls KeyboardSetup.setFlagTrue, declared nowhere.
     */
    static void refresh(byte guard) {
        throw new IllegalStateException("ShaderTechnique.refresh: the body of this script op stands in no line");
    }
}
