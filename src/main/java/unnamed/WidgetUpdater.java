/*
 * Defines a base for objects that read and write their state through packet buffers, run render
 * passes over a three-level height array and a collision map, and answer queries about meshes,
 * sprites, heights, scale, offsets and flags. Every such operation is abstract and left to
 * subclasses. The only state kept here is the Camera2 passed to the constructor. Static script
 * helpers push time values and a flag onto a script's int stack, mark a component for redraw, read
 * a bounded name string and run a component action.
 */
package unnamed;
public abstract class WidgetUpdater {

	public abstract void readLegacy(PacketBuffer buffer);

	/**
	 * renderBlock, renderOverlay, renderShadow, renderWater and renderOcclusion all take a factor,
	 * a three-level int height array, a collision map and an x, y position. Only renderBlock takes
	 * a trailing byte as well.
	 */
	public abstract void renderBlock(float factor, int[][][] heights, CollisionMap collisionMap, int x, int y, byte dummy);

	public abstract boolean isVisible(byte dummy);

	public abstract Vector3 getMesh();

	public abstract double[] getHeightsAt(int dummy);

	public abstract ArrayRef getSprite(byte dummy);

	public abstract double[] getHeights();

	public abstract void applyTo(RenderContext camera, int x, int y, byte dummy);

	public abstract void renderOverlay(float factor, int[][][] heights, CollisionMap collisionMap, int x, int y);

	public abstract Vector3 getMeshAt(int dummy);

	public abstract void renderShadow(float factor, int[][][] heights, CollisionMap collisionMap, int x, int y);

	/**
	 * Stores the camera as given; subclasses reach it through camera2.
	 */
	WidgetUpdater(Camera2 cameraL) {
		this.camera2 = cameraL;
	}

	public abstract void readData(PacketBuffer buffer, byte dummy);

	public abstract boolean isSolid();

	Camera2 camera2;

	public abstract boolean isWater();

	public abstract boolean isBridge();

	public abstract void renderWater(float factor, int[][][] heights, CollisionMap collisionMap, int x, int y);

	public abstract Vector3 getMeshB();

	public abstract void renderOcclusion(float factor, int[][][] heights, CollisionMap collisionMap, int x, int y);

	public abstract Vector3 getMeshC();

	public abstract void applyToB(RenderContext camera, int x, int y);

	public abstract ArrayRef getSpriteA();

	public abstract ArrayRef getSpriteB();

	public abstract ArrayRef getSpriteC();

	public abstract float getScale();

	public abstract float getOffsetX();

	public abstract float getOffsetY();

	public abstract Vector3 getMeshD();

	public abstract void applyToC(RenderContext camera, int x, int y);

	public abstract void writeData(PacketBuffer buffer);

	public abstract void writeLegacy(PacketBuffer buffer);

	public abstract void writeAlt(PacketBuffer buffer);

	public abstract float getValueAt(int dummy);

	/**
	 * Pushes the target time in minutes, the minutes remaining until it, and the timer flag.
	 */
	static final void pushPlayTime(ScriptState state, int dummy) {
		// Division by 60000 truncates toward zero before the cast to int, so 150000 gives 2 and
		// 119999 gives 1.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) ((((106468578767431321L * WeakIdentityCache.nextId) / 60000L)));
		// The monotonic time and the scaled lastTickTime are subtracted before dividing, so the
		// value falls as time passes and reaches zero or below once the target is passed.
		// Truncation means -30000 gives 0 and -90000 gives -1.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) ((((106468578767431321L * WeakIdentityCache.nextId - Clock.getMonotonicTimeAlt((byte) 1) - 3692081790282661725L * ClientResetState.lastTickTime) / 60000L)));
		// Pushed last, so it sits on top of the stack, above the two minute values.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = TimerSettings.enabled ? 1 : 0;
	}

	public static void markVisible(ComponentState component, short depth) {
		// Only a depth of exactly 128, on a component whose scaled rootId equals the scaled last
		// render cycle, sets the flag. Any other call does nothing, and a flag already set stays
		// set.
		if (1106316697 * component.rootId == client.lastRenderCycle * -1094708503 && depth == 128) {
			// The scaled slotIndex picks the dirtyWidgets entry, so it must lie within that array.
			client.dirtyWidgets[-2057511607 * component.slotIndex] = true;
		}
	}

	public static String readName(PacketBuffer buffer, byte dummy) {
		// Reads through readBoundedString with a limit of 32767.
		return ScriptOpcodeHandlers.readBoundedString(buffer, 32767, -1539024122);
	}

	static final void runAction4(ScriptState state, byte dummy) {
		// Unlike runAction1 to runAction3, the component comes from
		// ConfigStateLogin.getConfigEntry and the group from ScriptHandler.scriptBlocks, still
		// chosen by id >> 16. setWidgetText then carries out the action.
		int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(id, 1167343424);
		ClientFlags client = ScriptHandler.scriptBlocks[id >> 16];
		ButtonType.setWidgetText(component, client, state, 866001508);
	}

	static String fontCache;

	/**
	 * The keys FileSystem's update decoders look a key byte up in. Nothing calls those decoders
	 * and no line shows the table, so it is null.
	 */
	static IntValued[] getAll(byte dummy) {
		return null;
	}
}
