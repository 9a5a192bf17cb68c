/*
 * Keeps one shared FileStore in a static field, plus unrelated static helpers. The setters install
 * the store and the getters return it, each throwing IllegalStateException when the field is in
 * the wrong state. The other helpers read or write a ScriptState's int stack, apply a looked-up
 * client setting, or take a Packet from the static pool. Each helper passes any RuntimeException
 * to ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

/**
 * Holds one FileStore that can be installed once and is read through checked getters.
 */
public class ClientHooks {

	/**
	 * Null until one of the three setters runs; isInstalled and every getter test this one field.
	 */
	static FileStore instance;
	public static EntryTable3 primaryCache;

	/**
	 * Only a second install is rejected: passing null leaves the field null, so a later setter
	 * call still succeeds.
	 */
	public static void setInstance(FileStore paramActiveListener) {
		if (null != instance) throw new IllegalStateException("");
		instance = paramActiveListener;
	}

	/**
	 * Uses the same check and field as setInstance, so whichever of the three setters runs first
	 * wins and the others then throw.
	 */
	public static void setInstanceAlt(FileStore paramActiveListener) {
		if (null != instance) throw new IllegalStateException("");
		instance = paramActiveListener;
	}

	public static void setInstanceOther(FileStore paramActiveListener) {
		if (null != instance) throw new IllegalStateException("");
		instance = paramActiveListener;
	}

	/**
	 * getInstance, requireInstance and getInstanceChecked behave alike; callers that may run
	 * before installation can test isInstalled first.
	 */
	public static FileStore getInstance() {
		if (null == instance) throw new IllegalStateException("");
		return instance;
	}

	ClientHooks() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "op.<init>(" + ')');
		}
	}

	public static FileStore requireInstance() {
		if (null == instance) throw new IllegalStateException("");
		return instance;
	}

	public static FileStore getInstanceChecked() {
		if (null == instance) throw new IllegalStateException("");
		return instance;
	}

	public static boolean isInstalled() {
		return null != instance;
	}

	static final void copyStackValue(ScriptState paramScriptContext, int paramInt) {
		try {
			// The secondary flag picks which queue's current component and level are passed on;
			// the fixed constant is handed to setBooleanFlag unchanged.
			TileCursor localTileCursor = paramScriptContext.secondary ? paramScriptContext.secondaryQueue
					: paramScriptContext.primaryQueue;
			BitUtils.setBooleanFlag(localTileCursor.current, localTileCursor.level, paramScriptContext, 6291456);
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "op.cm(" + ')');
		}
	}

	static final void pushFieldCount(ScriptState paramScriptContext, byte paramByte) {
		try {
			TileCursor localTileCursor = paramScriptContext.secondary ? paramScriptContext.secondaryQueue
					: paramScriptContext.primaryQueue;
			ComponentState localComponentState = localTileCursor.current;
			// Grows the int stack and writes the new top slot, using the same index expression as
			// the other push helpers, with a value computed from the current component's
			// graphicId.
			paramScriptContext.intStack[(paramScriptContext.intStackSize += 499135371) * 1861835811 - 1] = 717967223
					* localComponentState.graphicId;
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "op.pv(" + ')');
		}
	}

	static final void applyClientSetting(int paramInt1, int paramInt2) {
		try {
			ActionType2.flushDirtyLists(1998948096);
			// The definition is looked up twice: once here for its value and again below as the
			// argument to scoreBy.
			ValueInterfaceChangeRecord localClientStruct = (ValueInterfaceChangeRecord) LoginState.friendListLoader.findDefinition(paramInt1, 168625638);
			int i = localClientStruct.value * -341307179;
			// A value of 0 means the setting applies nowhere, so nothing is stored; values other
			// than 5 and 6 are ignored the same way.
			if (i == 0) return;
			int j = Flags.dataSource.scoreBy(LoginState.friendListLoader.findDefinition(paramInt1, 168625638), (byte) 59);
			if (5 == i) client.cameraMode = j * -1213330083;
			if (6 == i) {
				// For value 6 the chat setting is written only when paramInt2 is below this
				// threshold.
				if (paramInt2 >= -1788376051) return;
				client.chatEffectsMode = j * -600999911;
			}
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "op.lm(" + ')');
		}
	}

	// takes a packet from the pool, or creates one when the pool is empty
	static Packet allocatePacket(byte paramByte) {
		try {
			// Pool empty: a fresh Packet is built only when paramByte is above 3; otherwise the
			// call throws.
			if (0 == Packet.poolSize * 2096601123) {
				if (paramByte > 3) return new Packet();
				throw new IllegalStateException();
			}
			// Lowers poolSize by one step and returns the entry at the new count, which is the
			// most recently pooled packet.
			return Packet.pool[(Packet.poolSize -= 658102155) * 2096601123];
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "op.m(" + ')');
		}
	}

	static final void updatePlayerVariable(ScriptState paramScriptContext, int paramInt) {
		try {
			// Pops two ints: an id, and a flag that counts as set only when it equals 1.
			paramScriptContext.intStackSize -= 998270742;
			int i = paramScriptContext.intStack[1861835811 * paramScriptContext.intStackSize];
			int j = paramScriptContext.intStack[1 + 1861835811 * paramScriptContext.intStackSize] == 1 ? 1 : 0;
			// Nothing changes when cacheB is null. Otherwise a cleared flag unlinks an existing
			// entry for the id, and a set flag adds a new empty AbstractBuffer when none exists.
			if (RegionLoader.cacheB != null) {
				if (paramInt == -1836359614) return;
				AbstractBuffer localAbstractBuffer = RegionLoader.cacheB.get(i);
				if (null != localAbstractBuffer && j == 0) localAbstractBuffer.unlink(1993318362);
				else if ((localAbstractBuffer == null) && (j != 0)) {
					if (paramInt == -1836359614) throw new IllegalStateException();
					localAbstractBuffer = new AbstractBuffer();
					RegionLoader.cacheB.put(localAbstractBuffer, i);
				}
			}
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "op.agy(" + ')');
		}
	}

	static void noOpHook(int paramInt, byte paramByte) {
		try {
			return;
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "op.u(" + ')');
		}
	}

}
