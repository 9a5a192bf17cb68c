/*
 * Wraps an integer in one of a fixed set of shared instances, storing it scaled; getCodeFor, getId
 * and getCode all return the same product. Two list methods hand out fresh arrays of nine
 * constants in a fixed order that is not ascending. Three static helpers copy a definition set
 * value onto a script's object stack, push a local player counter, and drop ten shared static
 * references.
 */
package unnamed;

public class TextureMode implements IntValued {
	final int value;

	public static TextureMode[] values() {
		// The order starts with SEVEN and MINUS_THREE; valuesCopy returns the same order, and
		// neither list includes DEFAULT.
		return new TextureMode[]{SEVEN, MINUS_THREE, FOUR, TWO, EIGHT, SIX, THREE, FIVE, MINUS_TWO};
	}

	@Override
	public int getCodeFor(final int guard) {
		try {
			return this.value * -2102498919;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wh.b(" + ')');
		}
	}

	@Override
	public int getId() {
		return this.value * -2102498919;
	}

	static final TextureMode SEVEN = new TextureMode(7);

	public static final TextureMode MINUS_THREE = new TextureMode(-3);

	public static TextureMode[] valuesCopy() {
		return new TextureMode[]{SEVEN, MINUS_THREE, FOUR, TWO, EIGHT, SIX, THREE, FIVE, MINUS_TWO};
	}

	@Override
	public int getCode() {
		return this.value * -2102498919;
	}

	static final TextureMode FOUR = new TextureMode(4);

	static final TextureMode TWO = new TextureMode(2);

	TextureMode(final int rawValue) {
		try {
			this.value = 1383127721 * rawValue;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wh.<init>(" + ')');
		}
	}

	static final TextureMode EIGHT = new TextureMode(8);

	public static final TextureMode MINUS_TWO = new TextureMode(-2);

	static final void copyParamField(final ScriptState context, final int guard) {
		try {
			// The popped int indexes definitionSet.entries directly, so an index outside the array
			// throws and the error is wrapped.
			final int index = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			final DefinitionSet set = context.definitionSet;
			final DefinitionSetEntry[] entries = set.entries;
			final DefinitionSetEntry entry = entries[index];
			final Object value = entry.value;
			// The value goes onto the object stack tracked by count, not the int stack it was read
			// from.
			context.values[(context.count += 1287635885) * 801282085 - 1] = value;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wh.zx(" + ')');

		}
	}

	static final void pushStaticField(final ScriptState context, final byte guard) {
		try {
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = GameContext2.localPlayer.stallCounter * -1991202637;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wh.ul(" + ')');
		}
	}

	public static final TextureMode THREE = new TextureMode(3);

	public static void clearStaticCaches(final int guard) {
		try {
			// After this runs, any code that reads these ten fields sees null until something
			// assigns them again.
			LocationObject.decoder = null;
			CharDecoder.lastLoader = null;
			ScriptBridge.sharedRegistry = null;
			NodeMatcher.sharedContext = null;
			CursorKind.rightEdgeSprite = null;
			BitMasks.sharedCache = null;
			MovementTask.sharedContext = null;
			Base64Table.bottomRightSprite = null;
			ObjectRegion.fileCache = null;
			SceneRenderer.instance = null;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wh.ag(" + ')');
		}
	}

	static final TextureMode FIVE = new TextureMode(5);

	static final TextureMode SIX = new TextureMode(6);

	/**
	 * The identifier a FileSystem starts with (its line names this class by its left-out copy
	 * IdentifierEnum). No line gives its value, so it takes one apart from the nine above.
	 */
	static final TextureMode DEFAULT = new TextureMode(0);
}
