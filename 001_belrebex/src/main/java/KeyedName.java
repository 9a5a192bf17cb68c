/*
 * Holds a name with a volatile key hash. Alongside it are script operations that pop arguments
 * from a ScriptState, and setup helpers that write a setting or install archives into static
 * fields.
 */
package unnamed;
public final class KeyedName {
	public volatile int keyHash;
	volatile String name;
	
	KeyedName(String name) {
		keyHash = 959178157;
		this.name = name;
	}
	static final void openInterfaceById(ScriptState script, byte dummy) {
		int i = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
		InterfaceComponent ic = ComponentLookup.getConfigEntry(i, 529520233);
		ComponentOps.setNpcRecolor(ic, script, (short) 5653);
	}
	static final void measureTextOp(ScriptState script, byte dummy) {
		// The string is popped from the object stack and the font id from the int stack; the width
		// measured with FontCache.fonts is pushed back.
		String text = (String) script.objectStack[(script.objectStackSize -= 1287635885) * 801282085];
		int fontId = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
		Viewport font = ScriptUtil2.wrapBuffer(Texture.textureArchive, fontId, 0, 1079130671);
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = font.measureWidth(text, FontCache.fonts, (short) -7315);
	}
	public static void updateSetting(int id, boolean state, byte dummy) {
		SettingsWriter.write(id, ColorPalette.PALETTE.lookup(ColorKey.KEY, (short) 27738), state, -2040146196);
	}
	public static void initArchives(Archive configArchive, Archive cameraArchive, Archive friendArchive, Archive flagArchive, short dummy) {
		// Config2.configArchive must be assigned first, because both arrays below are sized by its
		// group count.
		Config2.configArchive = configArchive;
		CameraState.cameraArchive = cameraArchive;
		Friend.friendArchive = friendArchive;
		HandlerTable.clientFlags = new ClientFlags[Config2.configArchive.getGroupCount(-1118274703)];
		ScriptOps.enabledFlags = new boolean[Config2.configArchive.getGroupCount(-493310188)];
	}
	/**
	 * Pushes an entry of the int array stored in ValueTable.
	 */
	static final void getIntArrayValue(ScriptState script, int dummy) {
		int index = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
		// An index outside intValues throws ArrayIndexOutOfBoundsException; no range check is made
		// here.
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = script.valueTable.intValues[index];
	}
}
