/*
 * Holds one transform record whose constructor stores a type id, start position and size, each
 * scaled by its own int multiplier, plus a mode byte; offsets, scales, angles and the next and
 * parent links keep their default values. The instance getters pass typeId, multiplied again, to
 * Priority.fetchPriority, and the with-methods build fresh records that share this type id and
 * mode. The static methods are separate script and animation helpers that work on ScriptState,
 * RenderState and Player2.
 */
package unnamed;
import java.util.Arrays;

public class Transform {
	public int width;
	public int height;
	byte mode;
	public int yaw;
	public int scaleX;
	public int scaleY;
	public int pitch;
	public int extra;
	public int typeId;
	public int startX;
	public int startY;
	public int offsetX;
	public int offsetY;
	public int offsetZ;
	public int scaleZ;
	public Transform next;
	public int rotation;

	/**
	 * The four shape getters differ only in the constant passed as fetchPriority's second
	 * argument.
	 */
	public EffectDef getCachedShape() {
		return Priority.fetchPriority(typeId * 1356051491, -1077654861);
	}

	/**
	 * Copies the type id and mode. Its four int arguments fill the constructor's start-x, start-y,
	 * width and height slots in that order, and withOffset and withScale do the same.
	 */
	Transform withSize(int newTypeId, int newWidth, int newHeight, int newMode) {
		return new Transform(1356051491 * typeId, newTypeId, newWidth, newHeight, newMode, mode);
	}

	Transform withBounds(int newStartX, int newStartY, int newWidth, int newHeight, int newPitch) {
		return new Transform(1356051491 * typeId, newStartX, newStartY, newWidth, newHeight, mode);
	}

	public EffectDef getShapeForLevel(int level) {
		return Priority.fetchPriority(typeId * 1356051491, 1278262847);
	}

	public EffectDef getShapeWithMask() {
		return Priority.fetchPriority(typeId * 1356051491, 2114351062);
	}

	public EffectDef getShapeNoMask() {
		return Priority.fetchPriority(typeId * 1356051491, 580076887);
	}

	Transform withOffset(int newOffsetX, int newOffsetY, int newOffsetZ, int newPitch) {
		return new Transform(1356051491 * typeId, newOffsetX, newOffsetY, newOffsetZ, newPitch, mode);
	}

	Transform withScale(int newScaleX, int newScaleY, int newScaleZ, int newStartX) {
		return new Transform(1356051491 * typeId, newScaleX, newScaleY, newScaleZ, newStartX, mode);
	}

	/**
	 * Each int argument is stored multiplied by its own constant, so reading a field directly
	 * gives the scaled value, not the argument passed in.
	 */
	Transform(int newTypeId, int newStartX, int newStartY, int newWidth, int newHeight, byte newMode) {
		typeId = newTypeId * 1456774027;
		startX = newStartX * -641002761;
		startY = newStartY * 569569825;
		width = newWidth * -838817531;
		height = newHeight * 1875872403;
		mode = newMode;
	}

	/**
	 * Works in place on the int stack. The top entry, a definition id, is replaced by 1 if that
	 * definition is available in the current game type and by 0 otherwise, so the stack size does
	 * not change.
	 */
	static void pushMemberCheck(ScriptState scriptState, int opcode) {
	      scriptState.intStack[scriptState.intStackSize * 1861835811 - 1] = LoaderRegistry.definitionLoader.getDefinition(scriptState.intStack[1861835811 * scriptState.intStackSize - 1], 848418231).isAvailableIn(GameConstants.gameType, (byte)-14) ? 1 : 0;
	   }

	/**
	 * Chooses the secondary or primary queue according to scriptState.secondary, then hands that
	 * queue's current component and level to Audio.updateNpcState together with the script state.
	 */
	static final void executeScriptCall(ScriptState scriptState, int mode) {
	      TileCursor data = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
	      ComponentState child = data.current;
	      ClientFlags flags = data.level;
	      Audio.updateNpcState(child, flags, false, 1, scriptState, (byte)123);
	   }

	/**
	 * Does nothing for an entity without a path. Otherwise the movement type's index picks an
	 * animation id from path. The sequence restarts, keeping its current delay, only when that id
	 * differs from the one playing, and the path counter is then reset from the stall counter.
	 */
	static void applyMovementAnimation(RenderState entity, int movementId, int flag) {
	      if(entity.path != null) {
	         MovementType type = (MovementType)IndexedSlot.findByKey(ExpiringCache.allModes((byte)-123), movementId, (byte)-10);
	         int animId = entity.path[type.getIndex(-1250958877)];
	         if(animId != entity.soundCursor.getSequenceId(-1272797133)) {
	            entity.soundCursor.playSequenceOffset(animId, entity.soundCursor.getDelay(-16869423), 462376447);
	            entity.pathCounter = -52190533 * entity.stallCounter;
	         }

	      }
	   }

	/**
	 * Fills all four slots with the same animation id before passing them to StateCodes.setPath
	 * with the delay.
	 */
	public static void playAnimation(Player2 player, int animId, int delay, int forcePriority) {
	      int[] animIds = new int[4];
	      Arrays.fill(animIds, 0, animIds.length, animId);
	      StateCodes.setPath(player, animIds, delay, false, -1144459473);
	   }

	// returns -1 when the id matches none of the known options
	public static int getSettingState(int param, int dummy) {
	      // The three indices are tested in order, so if two of them are equal the earlier flag
	      // wins: fog, then minimap, then route.
	      return 1218803533 * RegionLoader.indexDv == param?(RegionLoader.fogEnabled?1:0):(-1749155789 * RegionLoader.indexDt == param?(RegionLoader.minimapEnabled?1:0):(-2080350755 * RegionLoader.indexDi == param?(RegionLoader.routeEnabled?1:0):-1));
	   }

	/**
	 * The emitter source this one was copied from, or null. An emitter made for the parent also
	 * serves this copy (TaskGroup.syncTasks matches either).
	 */
	public Transform parent;
}
