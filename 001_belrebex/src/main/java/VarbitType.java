/*
 * Lists four value kinds, each pairing a type code and an index with the Java class that carries
 * its values. Three interchangeable getters return the scaled-back index. The remaining static
 * methods are unrelated helpers: measuring a player's displayed name, and script ops for a table
 * lookup, moving the camera, a two-way state reset and running a script with one string and one
 * int argument.
 */
package unnamed;
public class VarbitType implements IdentifiedType
{

	public static VarbitType LONG;
	/**
	 * The constructor takes the code first, so INTEGER has type code 2 and index 0.
	 */
	public static VarbitType INTEGER = new VarbitType(2, 0, Integer.class);
	public static VarbitType STRING;
	static VarbitType LOCATION;
	public Class javaType;
	int index;
	public int typeCode;

	static {
		LONG = new VarbitType(0, 1, Long.class);
		STRING = new VarbitType(1, 2, String.class);
		LOCATION = new VarbitType(3, 3, Location.class);
	}

	/**
	 * getId, getId(int) and getId2 all compute the same value.
	 */
	public int getId()
	{
		return index * 1664110287;
	}

	// Stored values are kept multiplied by fixed constants.
	VarbitType(int code, int idValue, Class type)
	{
		this.typeCode = code * 1910043109;
		this.index = idValue * 1340602415;
		this.javaType = type;
	}

	public int getId(int dummy)
	{
		return index * 1664110287;
	}

	public static VarbitType[] getValues(int dummy)
	{
		// The order here is neither code order nor index order: the entries have indices 1, 2, 3,
		// 0.
		return new VarbitType[] { LONG, STRING, LOCATION, INTEGER };
	}

	public int getId2()
	{
		return index * 1664110287;
	}

	/**
	 * Builds the name, adds image tags only when the icon array is non-null, and measures the
	 * result with textFonts. A name tag then adds the name font's width plus 4.
	 */
	static int getTextWidth(Player player, Viewport metrics, short dummy)
	{
		String name = ChatSender.buildDisplayName(player, 1688275394);
		int[] icons = ScriptMath.getPlayerIcons(player, 16776960);
		if (icons != null) {
			name = name + WidgetType.buildImageTags(icons, -60775784);
		}
		int width = metrics.measureWidth(name, RenderMode2.textFonts, (short)-26105);
		if (player.hasNameTag) {
			width += MapObjectCache.nameFont.getWidth() + 4;
		}
		return width;
	}

	/**
	 * The top two ints are a table id and a row; the row's column 1 replaces the table id, so two
	 * entries become one. For example, table 5 and row 2 yield values[2][1] of table 5.
	 */
	static void pushArrayLookup(ScriptState state, int dummy)
	{
		state.intStack[state.intStackSize * 1861835811 - 2] =
				ParamSource.paramTables.getTable(state.intStack[1861835811 * state.intStackSize - 2], 1650401962).values[state.intStack[1861835811
						* state.intStackSize - 1]][1];
		state.intStackSize -= 499135371;
	}

	/**
	 * Pops four ints: x, y, z and a speed in thousandths, so a speed of 1500 becomes 1.5F.
	 */
	static final void moveCamera(ScriptState state, short dummy) throws Exception_Sub2
	{
		state.intStackSize -= 1996541484;
		float x = state.intStack[state.intStackSize * 1861835811];
		float y = state.intStack[1861835811 * state.intStackSize + 1];
		float z = state.intStack[2 + state.intStackSize * 1861835811];
		float speed = state.intStack[3 + state.intStackSize * 1861835811] / 1000.0F;
		ClientSpriteConfig.cameraController.moveTo(Vector3.obtain(x, y, z), speed, (byte)2);
	}

	static final void applyBoolState(ScriptState state, int dummy)
	{
		// Only exactly 1 counts as enabled; any other popped value resets to state 1.
		boolean enabled = state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1;
		if (enabled) {
			ClientStateHolder.resetClientState(4, (byte)6);
		} else {
			ClientStateHolder.resetClientState(1, (byte)-1);
		}

	}

	/**
	 * Nothing runs if the script fails to load. Both locals arrays are sized from the script's
	 * fields, and the arguments go into slot 0 of each, so both sizes must be at least 1.
	 */
	public static void runScript(int scriptId, String stringArg, int intArg, int dummy)
	{
		ScriptDefinition script = ModelLoader2.loadModel(StateType2.SCRIPT, scriptId, -1, 1934938351);
		if (script != null) {
			ScriptState frame = ColourUtils.acquireFrame(-1733981381);
			frame.intLocals = new int[script.flags * -1225979717];
			frame.stringLocals = new String[script.rowCount * 748166559];
			frame.stringLocals[0] = stringArg;
			frame.intLocals[0] = intArg;
			ViewportScaler.runScript(script, 200000, frame, (byte)-3);
		}

	}

}
