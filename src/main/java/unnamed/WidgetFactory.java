/*
 * Turns a CategorySource into a matching Controller3: it asks the source's lookup() for an
 * OrthoRenderer kind, compares it by identity with the known constants, and constructs the
 * controller for that kind, casting the source to the type that kind requires. The four creation
 * methods share the same mapping, and each returns null for a null source or an unknown kind.
 * Controllers receive one or both of the factory's archives, and WIDGET_ENTRY sources receive a
 * MathUtils created lazily and shared by the factory. The static helpers read a LoadState2 from a
 * packet buffer and handle one script stack operation.
 */
package unnamed;

public class WidgetFactory {
    final IndexedArchive cacheA;
    final IndexedArchive cacheB;
    /**
     * Created on first use by getCache or ensureCache and then reused for every WidgetDrawer this
     * factory builds.
     */
    MathUtils cache;
    static int counter = 0;

    /**
     * Creates the shared MathUtils if it is missing; unlike ensureCache, it takes no tag.
     */
    MathUtils getCache() {
        if (this.cache == null) this.cache = new MathUtils(); 
        return this.cache;
    }

    /**
     * Uses the same mapping as createPanel, but six branches (MODE_SIX, MODE_THREE, MODE_FOUR,
     * ANIM_SPEC, MODE_SEVEN and MODE_TEN) throw IllegalStateException unless nudge is below the
     * value checked.
     */
    public Controller3 createWidget(CategorySource wrapper, int nudge) {
        try {
        if (wrapper == null) return null; 
        // If the kind does not match the source's real class, the cast in the chosen branch throws
        // ClassCastException, which is then wrapped.
        OrthoRenderer which = wrapper.lookup(772070205);
        // ChannelListener receives only the source and neither archive.
        if (OrthoRenderer.MODE_ONE == which) return new ChannelListener((LoadState2) wrapper); 
        if (OrthoRenderer.WIDGET_ENTRY == which) return new WidgetDrawer(this.ensureCache((byte) 23), (WidgetEntry) wrapper); 
        if (which == OrthoRenderer.MODE_SIX) {
            if (nudge >= -411952711) throw new IllegalStateException(); 
            // ControllerImpl, RotatingSpriteController and ViewportScaler receive cacheA only; the
            // other archive-backed controllers receive both archives in the order cacheA, cacheB.
            return new ControllerImpl(this.cacheA, (TypedEntry) wrapper);
        } 
        if (OrthoRenderer.MODE_THREE == which) {
            if (nudge >= -411952711) throw new IllegalStateException(); 
            return new RotatingSpriteController(this.cacheA, (ObjectDefinitionEntry) wrapper);
        } 
        if (which == OrthoRenderer.TIME_FORMATTER) return new TimeFormatterBinder(this.cacheA, this.cacheB, (TimeFormatter) wrapper); 
        if (OrthoRenderer.MODE_NINE == which) return new TransformedTileBinder(this.cacheA, this.cacheB, (TransformedTile) wrapper); 
        if (OrthoRenderer.MODE_FOUR == which) {
            if (nudge >= -411952711) throw new IllegalStateException(); 
            return new AttributeSetBinder(this.cacheA, this.cacheB, (ExtendedAttributeSet) wrapper);
        } 
        if (which == OrthoRenderer.ANIM_SPEC) {
            if (nudge >= -411952711) throw new IllegalStateException(); 
            return new SceneBinder(this.cacheA, this.cacheB, (AnimSpec) wrapper);
        } 
        if (OrthoRenderer.MODE_SEVEN == which) {
            if (nudge >= -411952711) throw new IllegalStateException(); 
            return new ViewportScaler(this.cacheA, (OpcodeHandler) wrapper);
        } 
        if (which == OrthoRenderer.MODE_TEN) {
            if (nudge >= -411952711) throw new IllegalStateException(); 
            return new AnimationFrameBinder(this.cacheA, this.cacheB, (ExtendedAnimationFrame) wrapper);
        } 
        if (OrthoRenderer.CONFIG_ENTRY == which) return new OverlayText(this.cacheA, this.cacheB, (ConfigEntry) wrapper); 
        return null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hw.m(").append(')').toString());
        }
    }

    public WidgetFactory(IndexedArchive archiveA, IndexedArchive archiveB) {
        try {
            this.cacheA = archiveA;
            this.cacheB = archiveB;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hw.<init>(").append(')').toString());
        }
    }

    /**
     * Returns null for a null source or an unmatched kind, and otherwise builds a new controller
     * on every call, except that the MathUtils given to WidgetDrawer is shared.
     */
    public Controller3 createPanel(CategorySource wrapper) {
        if (wrapper == null) return null; 
        OrthoRenderer which = wrapper.lookup(2089635677);
        if (OrthoRenderer.MODE_ONE == which) return new ChannelListener((LoadState2) wrapper); 
        if (OrthoRenderer.WIDGET_ENTRY == which) return new WidgetDrawer(this.ensureCache((byte) -74), (WidgetEntry) wrapper); 
        if (which == OrthoRenderer.MODE_SIX) return new ControllerImpl(this.cacheA, (TypedEntry) wrapper); 
        if (OrthoRenderer.MODE_THREE == which) return new RotatingSpriteController(this.cacheA, (ObjectDefinitionEntry) wrapper); 
        if (which == OrthoRenderer.TIME_FORMATTER) return new TimeFormatterBinder(this.cacheA, this.cacheB, (TimeFormatter) wrapper); 
        if (OrthoRenderer.MODE_NINE == which) return new TransformedTileBinder(this.cacheA, this.cacheB, (TransformedTile) wrapper); 
        if (OrthoRenderer.MODE_FOUR == which) return new AttributeSetBinder(this.cacheA, this.cacheB, (ExtendedAttributeSet) wrapper); 
        if (which == OrthoRenderer.ANIM_SPEC) return new SceneBinder(this.cacheA, this.cacheB, (AnimSpec) wrapper); 
        if (OrthoRenderer.MODE_SEVEN == which) return new ViewportScaler(this.cacheA, (OpcodeHandler) wrapper); 
        if (which == OrthoRenderer.MODE_TEN) return new AnimationFrameBinder(this.cacheA, this.cacheB, (ExtendedAnimationFrame) wrapper); 
        if (OrthoRenderer.CONFIG_ENTRY == which) return new OverlayText(this.cacheA, this.cacheB, (ConfigEntry) wrapper); 
        return null;
    }

    /**
     * Same mapping and results as createPanel.
     */
    public Controller3 createFrame(CategorySource wrapper) {
        if (wrapper == null) return null; 
        OrthoRenderer which = wrapper.lookup(2059914748);
        if (OrthoRenderer.MODE_ONE == which) return new ChannelListener((LoadState2) wrapper); 
        if (OrthoRenderer.WIDGET_ENTRY == which) return new WidgetDrawer(this.ensureCache((byte) 14), (WidgetEntry) wrapper); 
        if (which == OrthoRenderer.MODE_SIX) return new ControllerImpl(this.cacheA, (TypedEntry) wrapper); 
        if (OrthoRenderer.MODE_THREE == which) return new RotatingSpriteController(this.cacheA, (ObjectDefinitionEntry) wrapper); 
        if (which == OrthoRenderer.TIME_FORMATTER) return new TimeFormatterBinder(this.cacheA, this.cacheB, (TimeFormatter) wrapper); 
        if (OrthoRenderer.MODE_NINE == which) return new TransformedTileBinder(this.cacheA, this.cacheB, (TransformedTile) wrapper); 
        if (OrthoRenderer.MODE_FOUR == which) return new AttributeSetBinder(this.cacheA, this.cacheB, (ExtendedAttributeSet) wrapper); 
        if (which == OrthoRenderer.ANIM_SPEC) return new SceneBinder(this.cacheA, this.cacheB, (AnimSpec) wrapper); 
        if (OrthoRenderer.MODE_SEVEN == which) return new ViewportScaler(this.cacheA, (OpcodeHandler) wrapper); 
        if (which == OrthoRenderer.MODE_TEN) return new AnimationFrameBinder(this.cacheA, this.cacheB, (ExtendedAnimationFrame) wrapper); 
        if (OrthoRenderer.CONFIG_ENTRY == which) return new OverlayText(this.cacheA, this.cacheB, (ConfigEntry) wrapper); 
        return null;
    }

    /**
     * Creates the shared MathUtils when it is missing, but throws instead when tag is 1; once the
     * cache exists, the tag is not checked.
     */
    MathUtils ensureCache(byte tag) {
        try {
            if (this.cache == null) {
        if (tag == 1) throw new IllegalStateException();
        this.cache = new MathUtils(); 
        }
        return this.cache;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hw.b(").append(')').toString());
        }
    }

    /**
     * Same mapping and results as createPanel.
     */
    public Controller3 createOverlay(CategorySource wrapper) {
        if (wrapper == null) return null; 
        OrthoRenderer which = wrapper.lookup(-291225147);
        if (OrthoRenderer.MODE_ONE == which) return new ChannelListener((LoadState2) wrapper); 
        if (OrthoRenderer.WIDGET_ENTRY == which) return new WidgetDrawer(this.ensureCache((byte) 46), (WidgetEntry) wrapper); 
        if (which == OrthoRenderer.MODE_SIX) return new ControllerImpl(this.cacheA, (TypedEntry) wrapper); 
        if (OrthoRenderer.MODE_THREE == which) return new RotatingSpriteController(this.cacheA, (ObjectDefinitionEntry) wrapper); 
        if (which == OrthoRenderer.TIME_FORMATTER) return new TimeFormatterBinder(this.cacheA, this.cacheB, (TimeFormatter) wrapper); 
        if (OrthoRenderer.MODE_NINE == which) return new TransformedTileBinder(this.cacheA, this.cacheB, (TransformedTile) wrapper); 
        if (OrthoRenderer.MODE_FOUR == which) return new AttributeSetBinder(this.cacheA, this.cacheB, (ExtendedAttributeSet) wrapper); 
        if (which == OrthoRenderer.ANIM_SPEC) return new SceneBinder(this.cacheA, this.cacheB, (AnimSpec) wrapper); 
        if (OrthoRenderer.MODE_SEVEN == which) return new ViewportScaler(this.cacheA, (OpcodeHandler) wrapper); 
        if (which == OrthoRenderer.MODE_TEN) return new AnimationFrameBinder(this.cacheA, this.cacheB, (ExtendedAnimationFrame) wrapper); 
        if (OrthoRenderer.CONFIG_ENTRY == which) return new OverlayText(this.cacheA, this.cacheB, (ConfigEntry) wrapper); 
        return null;
    }

    /**
     * Reads one integer with readIntBEu, which advances the buffer, and wraps it in a new
     * LoadState2.
     */
    public static LoadState2 readSnapshot(PacketBuffer buffer, byte unused) {
        try {
            int value = buffer.readIntBEu(-1937511415);
        return new LoadState2(value);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hw.m(").append(')').toString());
        }
    }

    /**
     * Pops a component id, finds its ComponentState and the script block chosen by its upper 16
     * bits, and passes them with the state to SceneEnvironment.setScriptArgs.
     */
    static final void invokeStringCommand(ScriptState state, int i) {
        try {
            int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            ComponentState definition = ConfigStateLogin.getConfigEntry(value, 575622483);
            ClientFlags block = ScriptHandler.scriptBlocks[value >> 16];
            SceneEnvironment.setScriptArgs(definition, block, state, -950436275);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hw.nn(").append(')').toString());
        }
    }
}
