/*
 * Holds a label with height, width, depth and level values, exposed through several getters that
 * return the same underlying fields. It also hosts static script-op handlers that pop arguments
 * from a `ScriptState` int stack, either create a timed effect and push its slot or queue an
 * object action. A further helper picks a color tag from the difference between two values.
 */
package unnamed;
public class TextInfo {
	int height;

	int width;

	int depth;

	String label;

	int level;
	
	/**
	 * `getLevel`, `getLevelValue` and `getLevelCount` all read the same level field.
	 */
	public int getLevel() {
		return 859129027 * level;
	}

	TextInfo() {
	}

	public int getWidth() {
		return 1137394979 * width;
	}

	public String getLabel() {
		return label;
	}

	public int getDepth(int dummy) {
		return depth * -109146537;
	}

	public int getLevel(byte dummy) {
		return 859129027 * level;
	}

	public String getTitle() {
		return label;
	}

	public int getWidth(short dummy) {
		return 1137394979 * width;
	}

	public int getHeight() {
		return height * -1960117067;
	}

	public int getBreadth() {
		return 1137394979 * width;
	}

	public int getHeightValue() {
		return height * -1960117067;
	}

	public String getLabelAt(int index) {
		return label;
	}

	public int getLevelValue() {
		return 859129027 * level;
	}

	public int getHeightAt(int index) {
		return height * -1960117067;
	}

	public int getLevelCount() {
		return 859129027 * level;
	}

	static final void pushSpawnedLocation(ScriptState scriptState, int scriptArg) {
		// Pops three arguments at once; they are then read in stack order from the new top.
		scriptState.intStackSize -= 1497406113;
		int locInfo = scriptState.intStack[1861835811 * scriptState.intStackSize];
		int altInfo = scriptState.intStack[1861835811 * scriptState.intStackSize + 1];
		int duration = scriptState.intStack[1861835811 * scriptState.intStackSize + 2];
		CacheHolder decodedLocInfo = TileSpans.lookupType(locInfo, (byte) -69);
		float decodedAltInfo;
		// angular types take their value converted, all others the raw value
		if (decodedLocInfo == CacheHolder.ANGULAR_1072 || CacheHolder.ANGULAR_1071 == decodedLocInfo
				|| decodedLocInfo == CacheHolder.ANGULAR_1069)
			decodedAltInfo = Trig.angleToRadians(altInfo);
		else
			decodedAltInfo = altInfo;
		// The duration is given in milliseconds and stored in seconds, so 1500 becomes 1.5.
		TimedEffect timedEffect = new TimedEffect(ClientSpriteConfig.effects.nextId(-1210751482), decodedLocInfo, decodedAltInfo, (float) duration / 1000.0F);
		ClientSpriteConfig.effects.add(timedEffect, (short) -28409);
		// Pushes the new effect's slot so the script can refer to it later.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = -236885675 * timedEffect.slot;
	}

	static final void sendMessageOp(ScriptState scriptState, int dummy) {
		scriptState.intStackSize -= 1497406113;
		int upper = scriptState.intStack[1861835811 * scriptState.intStackSize];
		int lower = scriptState.intStack[1861835811 * scriptState.intStackSize + 1];
		int operand = scriptState.intStack[1861835811 * scriptState.intStackSize + 2];
		// Packs the two values into one key with `upper` in the high 16 bits. For example, upper 2
		// and lower 5 give 131077. A `lower` above 65535 would overlap the upper bits.
		LoginManager.queueObjectAction(10, upper << 16 | lower, operand, "", 1227401465);
	}

	/**
	 * Picks one of nine colors by `value - delta`. The negative bands are checked first, for below
	 * -9, -9..-7, -6..-4 and -3..-1, then the matching positive bands, with exactly 0 taking the
	 * last one. For example, value 5 and delta 12 give -7, which lands in the below -6 band.
	 */
	static String colorForDelta(int delta, int value, int dummy) {
		int difference = value - delta;
		if (difference < -9)
			return PacketQueueSub1.colorTag(16711680, -1218144470);
		if (difference < -6)
			return PacketQueueSub1.colorTag(16723968, -1210210383);
		if (difference < -3)
			return PacketQueueSub1.colorTag(16740352, -1789653382);
		if (difference < 0)
			return PacketQueueSub1.colorTag(16756736, -1673070100);
		if (difference > 9)
			return PacketQueueSub1.colorTag(65280, -1705129639);
		if (difference > 6)
			return PacketQueueSub1.colorTag(4259584, -1895504882);
		if (difference > 3)
			return PacketQueueSub1.colorTag(8453888, -545926405);
		if (difference > 0)
			return PacketQueueSub1.colorTag(12648192, -1414208717);
		return PacketQueueSub1.colorTag(16776960, -1611258454);
	}
}
