/*
 * Declares abstract buffer, handle and data operations for subclasses to implement, including
 * creation with size, mode and scale, byte writes and uploads, binding and release, pause and
 * resume, and lookups of mask and stream objects. Static script handlers read operands from a
 * ScriptState's int stack and apply them to a widget's lighting, a session start, a sprite effect
 * or the release of a cached object.
 */
package unnamed;
public abstract class NativeObjectFactory {
    /**
     * Results are typed only as Object, so each implementation picks the concrete type.
     */
    public abstract Object createBuffer(int width, int height, SizeKind sizeKind,
            PlaybackMode mode, int flags, float scale);

    public abstract Object createSizedBuffer(int width, int height,
            SizeKind sizeKind, PlaybackMode mode, int flags, float scale,
            int size);

    public abstract void clearBuffers(byte i);

    public abstract void releaseBuffer(Object object, byte i);

    public abstract void writeBytes(Object object, byte[] data, int offset, int length,
            byte i);

    public abstract void clearAll();

    public abstract int getBufferOffset(Object object, int i);

    abstract Object createHandle(NpcMask mask, byte i);

    public abstract NPCMasks getNpcMasks(int i);

    public abstract void resetState(byte i);

    public abstract void releaseHandle(Object object);

    /**
     * Package-private, so only classes in package unnamed can subclass this factory.
     */
    NativeObjectFactory() {
    }

    public abstract void pause();

    public abstract void resume();

    public abstract void uploadBytes(Object object, byte[] data, int offset, int length);

    public abstract SoundStream getLayer(ScriptRunner runner);

    public abstract SoundStream getTexture(ScriptRunner runner);

    public abstract SoundStream getSprite(ScriptRunner runner);

    public abstract SoundStream getSpriteAt(ScriptRunner runner, int i);

    public abstract NPCMasks getNpcMaskState();

    public abstract NPCMasks getNpcMaskCache();

    public abstract NPCMasks getNpcMaskPool();

    public abstract void flush();

    abstract Object createData(NpcMask mask);

    public abstract void bindData(Object object);

    public abstract void unbindData(Object object);

    public abstract void deleteData(Object object);

    public abstract void updateData(Object object, byte[] data, int offset, int length);

    public abstract void finish();

    public abstract void writeData(Object object, byte[] data, int offset, int length);

    public abstract void appendData(Object object, byte[] data, int offset, int length);

    public abstract int sizeOf(Object object);

  static final void runSetWidgetField(ComponentState widget,
			ClientFlags flags, ScriptState scriptState, byte i) {
		// The stack size field is lowered first, and the lowered value, scaled, becomes the read
		// index.
		widget.lightingLevel = (scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811] * -1664307801);
		WidgetUpdater.markVisible(widget, (short) 128);
	}

	static final void runMoveWidget(ScriptState state, int i) {
		// One decrement covers both operands: x is read at the scaled new size and y in the slot
		// after it.
		state.intStackSize -= 998270742;
		int x = state.intStack[1861835811
				* state.intStackSize];
		int y = state.intStack[(1861835811
				* state.intStackSize + 1)];
		// The secondary flag chooses which queue's current component the session starts from.
		TileCursor data = (state.secondary ? state.secondaryQueue
				: state.primaryQueue);
		ObjectDefinition5.beginSession(data.current, x,
				y, 499135371);
	}

	static final void runDrawSprite(ScriptState state, byte b) {
		// Three operands are read from consecutive slots starting at the scaled lowered size: x,
		// y, then the sprite ID.
		state.intStackSize -= 1497406113;
		int x = state.intStack[1861835811
		                             * state.intStackSize];
		int y = state.intStack[(1861835811
		                              * state.intStackSize + 1)];
		int spriteID = state.intStack[(1861835811
		                                     * state.intStackSize + 2)];
		// Alpha and size are fixed here rather than read from the stack.
		int alpha = 255;
		int size = 256;
		RenderDevice2.defaultStore
		.spawnEffectChecked(DrawMode.DEFAULT, x, y,
				alpha, ColorPalette2.DEFAULT
				.getValue((byte) -56),
				PositionMode.NONE, 0.0F,
				0.0F, null, 0, size, spriteID, -1836200046);
	}
    
    public static void refreshWidget(StringLookup record,
			byte i) {
		ScriptObject entry = ObjectFactory
				.lookupCached(2, -425355785 * record.id);
		entry.release(495205782);
	}
}
