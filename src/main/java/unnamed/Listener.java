/*
 * Abstract base for objects keyed by an id that read their data from a PacketBuffer, draw
 * themselves in several passes with a RenderContext and two matrices, and take volume, opacity and
 * speed changes. create picks a concrete subclass from a MiscUtil type. runScript is a separate
 * static script operation that reads the integer stack of a ScriptState.
 */
package unnamed;

public abstract class Listener extends LinkNode2 {

    public final int id;

    public abstract void readFrom(PacketBuffer buffer);

    public abstract void readState(PacketBuffer buffer, byte guard);

    public abstract void renderBack(RenderContext context, Matrix42 matrix, Matrix4 transform);

    public abstract void render(RenderContext context, Matrix42 matrix, Matrix4 transform, int mode);

    public abstract void renderShadow(RenderContext context, Matrix42 matrix, Matrix4 transform);

    public abstract void renderFront(RenderContext context, Matrix42 matrix, Matrix4 transform);

    public abstract void renderOverlay(RenderContext context, Matrix42 matrix, Matrix4 transform);

    public abstract void setVolume(float volume);

    public abstract void setOpacity(float opacity);

    public abstract void setSpeed(float speed, byte guard);

    /**
     * Creates the listener for the given type, or returns null if the type is not handled.
     */
    public static Listener create(int id, MiscUtil type, PacketBuffer buffer) {
        if (type == MiscUtil.ZERO) {
            return new FlatSprite(id, buffer);
        } else if (MiscUtil.ONE == type) {
            return new TexturedSprite(id, buffer);
        } else {
            // Any other type returns null without reading from buffer, so callers must check for
            // null.
            return null;
        }
    }


    Listener(int id) {
        try {
            // The id is stored multiplied by a constant, so the field does not equal the argument;
            // for id 1 it holds 1961053181.
            this.id = id * 1961053181;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ama.<init>(" + ')');
        }
    }

    static final void runScript(ScriptState state, byte guard) {
        try {
            // intStackSize is first changed by a constant, and that adjusted size, scaled, is the
            // intStack index the packed id is read from.
            int packedId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            // The high 16 bits select the script block; for example, id 0x00030005 uses
            // scriptBlocks[3]. The full id is still passed to getConfigEntry.
            ClientRequestQueue.setStringValue(ConfigStateLogin.getConfigEntry(packedId, 1428588449), ScriptHandler.scriptBlocks[packedId >> 16], state, -1211071964);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ama.mt(" + ')');
        }
    }

}
