/*
 * Builds the on-screen element for an element definition, choosing the class from the definition's
 * kind and giving it the sprite archive, the font archive or a lazily made shared HashUtil, as
 * that class needs. The four public factory methods hold the same chain of kind checks. They
 * differ only in the int passed to getKind and the byte passed to getSharedCache, plus the extra
 * int parameter on createComponent, so a kind must be added to all four for every caller to handle
 * it alike. Both archives are fixed at construction, while the HashUtil is created on first demand
 * and then reused. Two static helpers read a LoadState2 from a packet buffer and run a script
 * action on a component.
 */
package unnamed;
public class ChildFactory {

	Archive spriteArchive;
	Archive fontArchive;
	/**
	 * Null until getCache or getSharedCache first runs; from then on every WidgetDrawer this
	 * factory builds receives this same instance.
	 */
	HashUtil sharedCache;

	/**
	 * Creates the shared HashUtil on the first call and returns that same object on every later
	 * call. It performs the same steps as getSharedCache, so both methods hand out one instance.
	 */
	HashUtil getCache() {
		if (this.sharedCache == null) {
			this.sharedCache = new HashUtil();
		}
		return this.sharedCache;
	}

	/**
	 * A null definition yields null without calling getKind. Kinds are compared with ==, so a
	 * match needs getKind to return the very LevelKind constant, and any kind not in the chain
	 * also yields null. Each branch casts the definition to the class its kind implies, so a
	 * definition whose class disagrees with its kind throws ClassCastException.
	 */
	public ScreenElement createComponent(ElementDefinition handler, int dummy) {
		if (handler == null) {
			return null;
		}
		LevelKind kind = handler.getKind(772070205);
		ScreenElement component;
		// SavedScaleC is the one element built from the definition alone, with no archive or
		// cache.
		if (LevelKind.SAVED_SCALE == kind) {
			component = new SavedScaleC((LoadState2) handler);
		} else if (LevelKind.INFO_BOX == kind) {
			// The shared cache is created here when the first INFO_BOX definition arrives, not in
			// the constructor.
			component = new WidgetDrawer(this.getSharedCache((byte) 23), (RegionEffectDefinition) handler);
		} else if (kind == LevelKind.DEFINITION_HOLDER) {
			// DefinitionHolder, ExtendedDefinitionHolder and ViewportScaler take only the sprite
			// archive; the other archive-backed elements take both archives.
			component = new DefinitionHolder(this.spriteArchive, (ClassLoaderUtil) handler);
		} else if (LevelKind.EXTENDED_DEFINITION_HOLDER == kind) {
			component = new ExtendedDefinitionHolder(this.spriteArchive, (ExtendedClassLoaderUtil) handler);
		} else if (kind == LevelKind.PRIMARY_ARCHIVE_ELEMENT) {
			component = new PrimaryArchiveElement(this.spriteArchive, this.fontArchive, (PrimaryArchiveElementConfig) handler);
		} else if (LevelKind.SECONDARY_ARCHIVE_ELEMENT == kind) {
			component = new SecondaryArchiveElement(this.spriteArchive, this.fontArchive, (SecondaryArchiveElementConfig) handler);
		} else if (LevelKind.TERTIARY_ARCHIVE_ELEMENT == kind) {
			component = new TertiaryArchiveElement(this.spriteArchive, this.fontArchive, (TertiaryArchiveElementConfig) handler);
		} else if (kind == LevelKind.COMPONENT_BINDING) {
			component = new SceneBinder(this.spriteArchive, this.fontArchive, (AnimSpec) handler);
		} else if (LevelKind.VIEWPORT_SCALER == kind) {
			component = new ViewportScaler(this.spriteArchive, (BigSmartRef) handler);
		} else if (kind == LevelKind.EXTENDED_TERTIARY_ARCHIVE_ELEMENT) {
			component = new ExtendedTertiaryArchiveElement(this.spriteArchive, this.fontArchive, (ExtendedTertiaryArchiveElementConfig) handler);
		} else if (LevelKind.GROUND_ITEM_RENDERER == kind) {
			component = new GroundItemRenderer(this.spriteArchive, this.fontArchive, (MapObjectSpawn) handler);
		} else {
			component = null;
		}
		return component;
	}

	/**
	 * The archives are stored as given, and no method here replaces them afterwards; the shared
	 * cache stays null until first needed.
	 */
	public ChildFactory(Archive sprite, Archive font) {
		this.spriteArchive = sprite;
		this.fontArchive = font;
	}

	/**
	 * Same dispatch as createComponent. Only the arguments passed to getKind and getSharedCache
	 * differ, so a kind added to one factory method must be added to all four to keep them in
	 * step.
	 */
	public ScreenElement createComponentFromDef(ElementDefinition handler) {
		if (handler == null) {
			return null;
		}
		LevelKind kind = handler.getKind(2089635677);
		ScreenElement component;
		if (LevelKind.SAVED_SCALE == kind) {
			component = new SavedScaleC((LoadState2) handler);
		} else if (LevelKind.INFO_BOX == kind) {
			component = new WidgetDrawer(this.getSharedCache((byte) -74), (RegionEffectDefinition) handler);
		} else if (kind == LevelKind.DEFINITION_HOLDER) {
			component = new DefinitionHolder(this.spriteArchive, (ClassLoaderUtil) handler);
		} else if (LevelKind.EXTENDED_DEFINITION_HOLDER == kind) {
			component = new ExtendedDefinitionHolder(this.spriteArchive, (ExtendedClassLoaderUtil) handler);
		} else if (kind == LevelKind.PRIMARY_ARCHIVE_ELEMENT) {
			component = new PrimaryArchiveElement(this.spriteArchive, this.fontArchive, (PrimaryArchiveElementConfig) handler);
		} else if (LevelKind.SECONDARY_ARCHIVE_ELEMENT == kind) {
			component = new SecondaryArchiveElement(this.spriteArchive, this.fontArchive, (SecondaryArchiveElementConfig) handler);
		} else if (LevelKind.TERTIARY_ARCHIVE_ELEMENT == kind) {
			component = new TertiaryArchiveElement(this.spriteArchive, this.fontArchive, (TertiaryArchiveElementConfig) handler);
		} else if (kind == LevelKind.COMPONENT_BINDING) {
			component = new SceneBinder(this.spriteArchive, this.fontArchive, (AnimSpec) handler);
		} else if (LevelKind.VIEWPORT_SCALER == kind) {
			component = new ViewportScaler(this.spriteArchive, (BigSmartRef) handler);
		} else if (kind == LevelKind.EXTENDED_TERTIARY_ARCHIVE_ELEMENT) {
			component = new ExtendedTertiaryArchiveElement(this.spriteArchive, this.fontArchive, (ExtendedTertiaryArchiveElementConfig) handler);
		} else if (LevelKind.GROUND_ITEM_RENDERER == kind) {
			component = new GroundItemRenderer(this.spriteArchive, this.fontArchive, (MapObjectSpawn) handler);
		} else {
			component = null;
		}
		return component;
	}

	/**
	 * Third copy of the same dispatch; it must be kept aligned with the other three.
	 */
	public ScreenElement createComponentAlt(ElementDefinition handler) {
		if (handler == null) {
			return null;
		}
		LevelKind kind = handler.getKind(2059914748);
		ScreenElement component;
		if (LevelKind.SAVED_SCALE == kind) {
			component = new SavedScaleC((LoadState2) handler);
		} else if (LevelKind.INFO_BOX == kind) {
			component = new WidgetDrawer(this.getSharedCache((byte) 14), (RegionEffectDefinition) handler);
		} else if (kind == LevelKind.DEFINITION_HOLDER) {
			component = new DefinitionHolder(this.spriteArchive, (ClassLoaderUtil) handler);
		} else if (LevelKind.EXTENDED_DEFINITION_HOLDER == kind) {
			component = new ExtendedDefinitionHolder(this.spriteArchive, (ExtendedClassLoaderUtil) handler);
		} else if (kind == LevelKind.PRIMARY_ARCHIVE_ELEMENT) {
			component = new PrimaryArchiveElement(this.spriteArchive, this.fontArchive, (PrimaryArchiveElementConfig) handler);
		} else if (LevelKind.SECONDARY_ARCHIVE_ELEMENT == kind) {
			component = new SecondaryArchiveElement(this.spriteArchive, this.fontArchive, (SecondaryArchiveElementConfig) handler);
		} else if (LevelKind.TERTIARY_ARCHIVE_ELEMENT == kind) {
			component = new TertiaryArchiveElement(this.spriteArchive, this.fontArchive, (TertiaryArchiveElementConfig) handler);
		} else if (kind == LevelKind.COMPONENT_BINDING) {
			component = new SceneBinder(this.spriteArchive, this.fontArchive, (AnimSpec) handler);
		} else if (LevelKind.VIEWPORT_SCALER == kind) {
			component = new ViewportScaler(this.spriteArchive, (BigSmartRef) handler);
		} else if (kind == LevelKind.EXTENDED_TERTIARY_ARCHIVE_ELEMENT) {
			component = new ExtendedTertiaryArchiveElement(this.spriteArchive, this.fontArchive, (ExtendedTertiaryArchiveElementConfig) handler);
		} else if (LevelKind.GROUND_ITEM_RENDERER == kind) {
			component = new GroundItemRenderer(this.spriteArchive, this.fontArchive, (MapObjectSpawn) handler);
		} else {
			component = null;
		}
		return component;
	}

	/**
	 * Returns the same lazily created HashUtil as getCache, whatever byte is passed.
	 */
	HashUtil getSharedCache(byte dummy) {
		if (this.sharedCache == null) {
			this.sharedCache = new HashUtil();
		}
		return this.sharedCache;
	}

	/**
	 * Fourth copy of the dispatch, with its own getKind and getSharedCache arguments.
	 */
	public ScreenElement createComponentLegacy(ElementDefinition handler) {
		if (handler == null) {
			return null;
		}
		LevelKind kind = handler.getKind(-291225147);
		ScreenElement component;
		if (LevelKind.SAVED_SCALE == kind) {
			component = new SavedScaleC((LoadState2) handler);
		} else if (LevelKind.INFO_BOX == kind) {
			component = new WidgetDrawer(this.getSharedCache((byte) 46), (RegionEffectDefinition) handler);
		} else if (kind == LevelKind.DEFINITION_HOLDER) {
			component = new DefinitionHolder(this.spriteArchive, (ClassLoaderUtil) handler);
		} else if (LevelKind.EXTENDED_DEFINITION_HOLDER == kind) {
			component = new ExtendedDefinitionHolder(this.spriteArchive, (ExtendedClassLoaderUtil) handler);
		} else if (kind == LevelKind.PRIMARY_ARCHIVE_ELEMENT) {
			component = new PrimaryArchiveElement(this.spriteArchive, this.fontArchive, (PrimaryArchiveElementConfig) handler);
		} else if (LevelKind.SECONDARY_ARCHIVE_ELEMENT == kind) {
			component = new SecondaryArchiveElement(this.spriteArchive, this.fontArchive, (SecondaryArchiveElementConfig) handler);
		} else if (LevelKind.TERTIARY_ARCHIVE_ELEMENT == kind) {
			component = new TertiaryArchiveElement(this.spriteArchive, this.fontArchive, (TertiaryArchiveElementConfig) handler);
		} else if (kind == LevelKind.COMPONENT_BINDING) {
			component = new SceneBinder(this.spriteArchive, this.fontArchive, (AnimSpec) handler);
		} else if (LevelKind.VIEWPORT_SCALER == kind) {
			component = new ViewportScaler(this.spriteArchive, (BigSmartRef) handler);
		} else if (kind == LevelKind.EXTENDED_TERTIARY_ARCHIVE_ELEMENT) {
			component = new ExtendedTertiaryArchiveElement(this.spriteArchive, this.fontArchive, (ExtendedTertiaryArchiveElementConfig) handler);
		} else if (LevelKind.GROUND_ITEM_RENDERER == kind) {
			component = new GroundItemRenderer(this.spriteArchive, this.fontArchive, (MapObjectSpawn) handler);
		} else {
			component = null;
		}
		return component;
	}

	/**
	 * Reads one int with readInt and wraps it in a new LoadState2; nothing else is read from the
	 * buffer.
	 */
	public static LoadState2 decodeDefinition(PacketBuffer buffer, byte dummy) {
		int value = buffer.readInt(-1937511415);
		return new LoadState2(value);
	}

	static final void runAction3(ScriptState state, int dummy) {
		// Pops the component id. The stack size is reduced first, and the reduced value times
		// 1861835811 gives the slot that is read.
		int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ComponentLookup.getComponent(id, 575622483);
		// The upper 16 bits of the id select the group. For id 327683 (5 * 65536 + 3), id >> 16 is
		// 5. A negative id shifts to a negative index, and the array access throws.
		ClientFlags client = HandlerTable.componentGroups[id >> 16];
		// The component, its group and the script state go to popStringInstruction, which carries
		// out the action.
		SceneEnvironment.popStringInstruction(component, client, state, -950436275);
	}

	static int counter;
}
