/*
 * Declares abstract operations that subclasses implement over Object handles: creating them from
 * sizes, formats or descriptors, writing byte ranges into them, reading their sizes, and releasing
 * or deleting them. It also declares accessors that return MenuRunner and SoundStream objects.
 * Three static helpers work on a ScriptState: each lowers intStackSize by a whole number of pop
 * steps, then reads its operands upward from the new top. The fourth helper fetches a cached
 * object by a StringLookup id and applies its state.
 */
package unnamed;

/**
 * Backend contract with package-private construction, so only classes in this package can subclass
 * it. The static helpers below pop their arguments from a ScriptState.
 */
public abstract class TaskSettings {

    public abstract Object createTexture(int width, int height, NpcTable properties, BufferFormat pixelFormat, int mipLevel, float normDepth);

    public abstract void flush(byte unused);

    public abstract Object createIndexedBuffer(int type, int pixelFormat, NpcTable attributeFormat, BufferFormat capacity, int usage, float normDepth, int unused);

    public abstract void releaseBuffer(Object objectReference, byte unused);

    public abstract void uploadData(Object objectReference, byte[] source, int offset, int length, byte unused);

    public abstract void clearAll();

    public abstract int getBufferSize(Object objectReference, int unused);

    /**
     * loadResource and createFrom are package-private, so only code in this package can call them.
     */
    abstract Object loadResource(ResourceHandle descriptor, byte unused);

    public abstract MenuRunner getState(int index);

    public abstract void init(byte unused);

    public abstract void deleteBuffer(Object handle);

    TaskSettings() {
    }

    public abstract void unload();

    public abstract void finish();

    public abstract void writeBytes(Object lookup, byte[] src, int offset, int length);

    public abstract SoundStream createOpFrom(ClassTag tag);

    public abstract SoundStream createOpTo(ClassTag tag);

    public abstract SoundStream createOpLink(ClassTag tag);

    public abstract SoundStream createOpWith(ClassTag tag, int value);

    public abstract MenuRunner getPrimary();

    public abstract MenuRunner getSecondary();

    public abstract MenuRunner getTertiary();

    public abstract void dispose();

    abstract Object createFrom(ResourceHandle descriptor);

    public abstract void deleteResource(Object lookup);

    public abstract void freeResource(Object lookup);

    public abstract void invalidate(Object lookup);

    public abstract void writeChunk(Object lookup, byte[] src, int offset, int length);

    public abstract void flushAll();

    public abstract void writeRange(Object lookup, byte[] src, int offset, int length);

    public abstract void writeRangeAlt(Object lookup, byte[] src, int offset, int length);

    public abstract int getLength(Object lookup);

    static final void applyField(ComponentState component, ClientFlags entry, ScriptState context, byte unused) {
        try {
            // Pops one value (499135371 is one pop step) and stores it times -1664307801 in
            // lightingLevel. The flag call comes after this, so the component is marked only once
            // the new value is in place.
            component.lightingLevel = -1664307801 * context.intStack[1861835811 * (context.intStackSize -= 499135371)];
            Controller.markDirtyFlag(component, (short) 128);
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown wrapped with a tag naming this handler, and the
            // helpers below do the same.
            throw ErrorWrapper.wrapError(e, "je.eo(" + ')');
        }
    }

    static final void dispatchLayerOp(ScriptState iface, int unused) {
        try {
            // 998270742 is two pop steps. lookupId sits in the lower slot, so it was pushed first,
            // and mode sits in the slot above it.
            iface.intStackSize -= 998270742;
            int lookupId = iface.intStack[1861835811 * iface.intStackSize];
            int mode = iface.intStack[iface.intStackSize * 1861835811 + 1];
            // The queue depends on iface.secondary: secondaryQueue when it is set, primaryQueue
            // otherwise.
            ObjectDefinition5.beginSession((iface.secondary ? iface.secondaryQueue : iface.primaryQueue).items, lookupId, mode, 499135371);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "je.sm(" + ')');
        }
    }

    static final void drawLabel(ScriptState iface, byte unused) {
        try {
            // Three pop steps (3 × 499135371 = 1497406113). x, y and textId are read from the
            // lowest slot upward.
            iface.intStackSize -= 1497406113;
            int x = iface.intStack[iface.intStackSize * 1861835811];
            int y = iface.intStack[1861835811 * iface.intStackSize + 1];
            int textId = iface.intStack[2 + iface.intStackSize * 1861835811];
            RenderDevice2.defaultStore.renderLabel(WidgetInput.instanceW, x, y, 255, ColorPalette.palette.resolveColor((byte) -56), FontSet.QUINARY, 0.0F, 0.0F, null, 0, 256, textId, -1836200046);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "je.tx(" + ')');
        }
    }

    public static void handleOpcode(StringLookup lookup, byte unused) {
        try {
            ObjectFactory.lookupCached(2, lookup.id * -425355785).applyState(495205782);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "je.z(" + ')');
        }
    }

}
