/*
 * Renders a paragraph of text from an AnimSpec definition using a font built from two archives,
 * and also hosts static helpers for script actions, render setup and cache upkeep. The element
 * first reports whether the group numbered by the definition's animationId is ready in both
 * archives. A load method then builds glyphRenderer from the font archive's data and the sprite
 * archive's glyphs, and a draw method draws the definition's text when its flag is set.
 * glyphRenderer stays null until a load method runs, so drawing with the flag set before loading
 * throws NullPointerException. The interface methods come in variants whose bodies differ only in
 * constant arguments.
 */
package unnamed;
import java.awt.Component;

public class ComponentBinding implements ScreenElement {

	@Override
	public boolean isLoadedAt(int i) {
		// Both archives are queried even when the first already reports not ready. The element
		// counts as loaded only when both report ready.
		boolean bool = true;
		if (!this.spriteArchive.isGroupReady(this.definition.animationId * -1730259519, 1846146995)) {
			bool = false;
		}
		if (!this.fontArchive.isGroupReady(this.definition.animationId * -1730259519, 1846146995)) {
			bool = false;
		}
		return bool;
	}

	@Override
	public void loadSprite(int i) {
		// The font data and the glyph sprites come from the same group number, so the two archives
		// must hold matching groups under that number. The new font replaces any earlier
		// glyphRenderer.
		Viewport fontsprite = PendingTaskRunner.loadArchive(this.fontArchive, this.definition.animationId * -1730259519, (byte) -8);
		this.glyphRenderer = CacheManager.toolkit.createFont(fontsprite, (GlyphSprite[]) SpriteLoader.loadSprites(this.spriteArchive, this.definition.animationId * -1730259519), true);
	}

	@Override
	public void drawSprite(boolean bool, int i) {
		// When the flag is false nothing is drawn, so a false flag never reaches a null
		// glyphRenderer before loading.
		if (bool) {
			// x is the offset overlayX computes from the definition's soundVolume value and the
			// canvas width, shifted by minX. y is built the same way from tooltipSprite,
			// fogDistance, the canvas height and minY.
			int x = this.definition.overlayX.computeOffset(this.definition.soundVolume * -626074923, client.canvasWidth * -766797191, (byte) -55) + this.definition.minX * -1365824429;
			int y = this.definition.tooltipSprite.computeOffset(this.definition.fogDistance * 398250081, client.canvasHeight * -1228479187, -123781963) + this.definition.minY * -1799467007;
			// The soundVolume and fogDistance values used for positioning are passed again here,
			// together with mapIconId, priority, maxX, maxY and rotationSpeed. The three null and
			// two zero arguments are the same in every draw variant.
			this.glyphRenderer.drawParagraph(this.definition.text, x, y, this.definition.soundVolume * -626074923, this.definition.fogDistance * 398250081, this.definition.mapIconId * -246635755, this.definition.priority * -121660911, this.definition.maxX * 1892049339, this.definition.maxY * -1933722929, this.definition.rotationSpeed * 1667825397, null, null, null, 0, 0, 1187358628);
		}
	}

	@Override
	public void drawSpriteAlt(boolean bool) {
		// Same drawing as drawSprite; only the constants passed to computeOffset differ.
		if (bool) {
			int x = this.definition.overlayX.computeOffset(this.definition.soundVolume * -626074923, client.canvasWidth * -766797191, (byte) -46) + this.definition.minX * -1365824429;
			int y = this.definition.tooltipSprite.computeOffset(this.definition.fogDistance * 398250081, client.canvasHeight * -1228479187, 1370450677) + this.definition.minY * -1799467007;
			this.glyphRenderer.drawParagraph(this.definition.text, x, y, this.definition.soundVolume * -626074923, this.definition.fogDistance * 398250081, this.definition.mapIconId * -246635755, this.definition.priority * -121660911, this.definition.maxX * 1892049339, this.definition.maxY * -1933722929, this.definition.rotationSpeed * 1667825397, null, null, null, 0, 0, 1187358628);
		}
	}

	@Override
	public void drawSpriteAlt2(boolean bool) {
		// Same drawing again, with its own computeOffset constants.
		if (bool) {
			int x = this.definition.overlayX.computeOffset(this.definition.soundVolume * -626074923, client.canvasWidth * -766797191, (byte) -47) + this.definition.minX * -1365824429;
			int y = this.definition.tooltipSprite.computeOffset(this.definition.fogDistance * 398250081, client.canvasHeight * -1228479187, 752741664) + this.definition.minY * -1799467007;
			this.glyphRenderer.drawParagraph(this.definition.text, x, y, this.definition.soundVolume * -626074923, this.definition.fogDistance * 398250081, this.definition.mapIconId * -246635755, this.definition.priority * -121660911, this.definition.maxX * 1892049339, this.definition.maxY * -1933722929, this.definition.rotationSpeed * 1667825397, null, null, null, 0, 0, 1187358628);
		}
	}

	@Override
	public boolean isLoaded() {
		boolean bool = true;
		if (!this.spriteArchive.isGroupReady(this.definition.animationId * -1730259519, 1846146995)) {
			bool = false;
		}
		if (!this.fontArchive.isGroupReady(this.definition.animationId * -1730259519, 1846146995)) {
			bool = false;
		}
		return bool;
	}

	@Override
	public void loadSpriteAlt() {
		// Same build as loadSprite, differing only in the byte passed to loadArchive.
		Viewport fontsprite = PendingTaskRunner.loadArchive(this.fontArchive, this.definition.animationId * -1730259519, (byte) -19);
		this.glyphRenderer = CacheManager.toolkit.createFont(fontsprite, (GlyphSprite[]) SpriteLoader.loadSprites(this.spriteArchive, this.definition.animationId * -1730259519), true);
	}

	@Override
	public void loadSpriteAlt2() {
		Viewport fontsprite = PendingTaskRunner.loadArchive(this.fontArchive, this.definition.animationId * -1730259519, (byte) -123);
		this.glyphRenderer = CacheManager.toolkit.createFont(fontsprite, (GlyphSprite[]) SpriteLoader.loadSprites(this.spriteArchive, this.definition.animationId * -1730259519), true);
	}

	@Override
	public boolean isLoadedAlt2() {
		boolean bool = true;
		if (!this.spriteArchive.isGroupReady(this.definition.animationId * -1730259519, 1846146995)) {
			bool = false;
		}
		if (!this.fontArchive.isGroupReady(this.definition.animationId * -1730259519, 1846146995)) {
			bool = false;
		}
		return bool;
	}

	/**
	 * Null until a load method runs; every draw variant dereferences it when its flag is true.
	 */
	TextRenderer glyphRenderer;
	Archive spriteArchive;
	/**
	 * Its animationId selects the archive group, and its other fields feed the draw position and
	 * the drawParagraph call.
	 */
	AnimSpec definition;
	Archive fontArchive;

	/**
	 * The definition is kept by reference. Nothing is loaded here, so a load method must run
	 * before any draw with the flag set.
	 */
	ComponentBinding(Archive spriteArchive, Archive fontArchive, AnimSpec definition) {
		this.definition = definition;
		this.spriteArchive = spriteArchive;
		this.fontArchive = fontArchive;
	}

	/**
	 * Builds a new array on each call holding the thirteen OpcodeKind constants from FIRST to
	 * THIRTEENTH, in order. Its runtime type is OpcodeKind[], so storing into it an EquipSlot that
	 * is not an OpcodeKind throws ArrayStoreException.
	 */
	static EquipSlot[] getAllModes(int dummy) {
		return (new OpcodeKind[] { OpcodeKind.FIRST, OpcodeKind.SECOND, OpcodeKind.THIRD, OpcodeKind.FOURTH, OpcodeKind.FIFTH, OpcodeKind.SIXTH, OpcodeKind.SEVENTH, OpcodeKind.EIGHTH, OpcodeKind.NINTH, OpcodeKind.TENTH, OpcodeKind.ELEVENTH, OpcodeKind.TWELFTH, OpcodeKind.THIRTEENTH });
	}

	/**
	 * Copies the renderer, the colorizer and each int setting into static fields, each int
	 * multiplied by its own constant, and clears the three cachedSprite fields. All of these
	 * fields are assigned before ProgressGroup.loadCaches runs, and PacketTask.stateChanged is
	 * raised last.
	 */
	public static void setRenderState(OverlayX renderer, DefaultTooltipSprite colorizer, int tinyTexturesEnabled, int lowContentSetting, int compatContentSetting, int lowPerformanceSetting, int maxSize, int clientSize, int useHardwareScale, int screenWidth, int screenHeight, int maxScreenSize) {
		ClientCleanup.renderer = renderer;
		ClientCleanup.colorizer = colorizer;
		ClientCleanup.tinyTexturesEnabled = tinyTexturesEnabled * -858318637;
		ClientCleanup.lowContentSetting = lowContentSetting * -2027087037;
		ClientCleanup.compatContentSetting = compatContentSetting * -1340429067;
		ClientCleanup.lowPerformanceSetting = lowPerformanceSetting * -1459796761;
		ClientCleanup.maxSize = maxSize * -1774626313;
		ClientFlags.clientSize = clientSize * -736956787;
		ClientCleanup.useHardwareScale = useHardwareScale * -2003895167;
		InterfaceChangeListener.cachedSprite = null;
		CachedSpriteException.cachedSprite = null;
		ClientCleanup.cachedSprite = null;
		CacheEntry.screenWidth = screenWidth * 580309967;
		ClientCleanup.screenHeight = screenHeight * -434390809;
		ProgressGroup.loadCaches(-683198871);
		PacketTask.stateChanged = true;
	}

	public static void clearCaches(int key, int dummy) {
		// Each cache is locked separately and the two locks are never held together. Another
		// thread can therefore see the key gone from the primary cache while it is still in the
		// secondary one.
		synchronized (ModelBuilder.primaryCache) {
			ModelBuilder.primaryCache.remove(key, 1399082249);
		}
		synchronized (ModelBuilder.secondaryCache) {
			ModelBuilder.secondaryCache.remove(key, -449033495);
		}
	}

	/**
	 * Pops an id, looks up its component and the group at id >> 16, and lets setStringResult act
	 * on them.
	 */
	static final void runAction1(ScriptState state, int dummy) {
		int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ComponentLookup.getComponent(id, 1548920268);
		ClientFlags client = HandlerTable.componentGroups[id >> 16];
		ItemStack.setStringResult(component, client, state, (byte) 60);
	}

	static final void pushFlag(ScriptState state, int dummy) {
		// Pushes 1 when client.scriptFlag is set and 0 otherwise. The size is increased first, and
		// the slot one below the new value times 1861835811 is written.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.scriptFlag ? 1 : 0;
	}

	/**
	 * Returns a copy of {@code str} with every occurrence of {@code c} replaced by {@code replacement}.
	 */
	public static String replaceChar(String str, char c, String replacement, int dummy) {
		// The first pass only sizes the builder: capacity is the length plus replacementLength - 1
		// for each match. For "a.b.c" with '.' replaced by "::", length 5 plus two matches of
		// growth 1 gives 7, the exact length of "a::b::c". A null str or replacement throws
		// NullPointerException at length().
		int length = str.length();
		int replacementLength = replacement.length();
		int capacity = length;
		int growth = replacementLength - 1;
		// A one-character replacement keeps the length, so the counting pass is skipped. An empty
		// replacement gives growth -1 and shrinks the capacity, which stays at least zero because
		// there are never more matches than characters.
		if (growth != 0) {
			int index = 0;
			for (;;) {
				index = str.indexOf(c, index);
				if (index < 0) {
					break;
				}
				index++;
				capacity += growth;
			}
		}
		StringBuilder stringbuilder = new StringBuilder(capacity);
		int start = 0;
		// Copies each stretch before a match, then the replacement, and resumes after the matched
		// character. The tail after the last match, or the whole string when there is no match, is
		// appended after the loop.
		for (;;) {
			int next = str.indexOf(c, start);
			if (next < 0) {
				break;
			}
			stringbuilder.append(str.substring(start, next));
			stringbuilder.append(replacement);
			start = next + 1;
		}
		stringbuilder.append(str.substring(start));
		return stringbuilder.toString();
	}

	static void setCurrentScreen(InterfaceGroupA screen, int dummy) {
		// Clears DefaultTooltipSprite.cachedText on every call, including when the same screen is
		// set again.
		ClientSocket.currentScreen = screen;
		DefaultTooltipSprite.cachedText = null;
	}

	public static InputHandler4 createInputHandler(Component component, boolean worldMap, int dummy) {
		// Returns a new MouseInputHandler on each call, passing the component and the worldMap
		// flag through.
		return new MouseInputHandler(component, worldMap);
	}

	static final void runAction2(ScriptState state, int dummy) {
		// Same pop and lookup as runAction1, with id >> 16 selecting the group; popIntToField
		// carries out the action.
		int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ComponentLookup.getComponent(id, 1361147822);
		ClientFlags client = HandlerTable.componentGroups[id >> 16];
		DelegatingSource.popIntToField(component, client, state, -401958173);
	}
}
