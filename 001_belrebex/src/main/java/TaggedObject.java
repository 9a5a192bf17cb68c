/*
 * Pairs an arbitrary payload with a stored count, and holds static script handlers that read and
 * write the ScriptState int stack, plus helpers for mask lookup, client reset and a bounded list
 * of recent requests.
 */
package unnamed;
public final class TaggedObject {
	static Viewport cachedBuffer;
	int count;
	Object payload;
	public static DefinitionCache3 group;

	TaggedObject(Object payload, int i) {
		this.payload = payload;
		this.count = 631146443 * i;
	}

	/**
	 * Returns null while no mask store is set; otherwise looks up i in its masks.
	 */
	public static NpcMask getCachedEntry(int i, int opaque) {
		if (ServiceLocator2.maskStore != null)
			return (ServiceLocator2.maskStore.getMasks(-843766004)
					.lookup(i, (byte) 20));
		return null;
	}

	/**
	 * Java int multiplication wraps, so 65536 times 65536 leaves 0.
	 */
	static final void opMultiply(ScriptState state, byte b) {
		state.intStackSize -= 998270742;
		int operandA = (state.intStack[state.intStackSize * 1861835811]);
		int operandB = (state.intStack[1 + 1861835811 * state.intStackSize]);
		(state.intStack[((state.intStackSize += 499135371) * 1861835811 - 1)]) = (operandA * operandB);
	}

	/**
	 * Pushes two ints: Animator.nextId first, then GroundItem.viewHeight on top.
	 */
	static final void opPushScreenSize(ScriptState state, int i) {
		state.intStack[(state.intStackSize += 499135371) * 1861835811
				- 1] = -1645220463 * Animator.nextId;
		state.intStack[(state.intStackSize += 499135371) * 1861835811
				- 1] = GroundItem.viewHeight * -1275314257;
	}

	/**
	 * Packs arg0 into the upper 16 bits and ORs arg1 in below: 2 and 5 give 0x20005 = 131077. arg1
	 * is not masked, so a negative arg1 or one of 65536 or more spills into the upper half.
	 */
	static final void opCallWithPacked(ScriptState state, int i) {
		state.intStackSize -= 1497406113;
		int arg0 = state.intStack[state.intStackSize * 1861835811];
		int arg1 = state.intStack[1861835811 * state.intStackSize + 1];
		int arg2 = state.intStack[state.intStackSize * 1861835811 + 2];
		LoginManager.queueObjectAction(1, arg0 << 16 | arg1, arg2, "", 1207387230);
	}

	static final void resetClientState(ScriptState state, int i) {
		LoginRequestClient.resetCacheState((short) 243);
		ByteDecoder.reset((byte) -18);
		client.eventQueue.clear(-626904494);
		Bzip2State.writeBufferToFile(-133328209);
		client.aBool8210 = false;
	}

	/** Keeps only the ten most recent entries. */
	static void addRecentEntry(ClientRequest entry, short i) {
		// The trim runs before the add, so the list can hold eleven entries after the call.
		while (ClientRequestQueue.recent.size() > 10)
			ClientRequestQueue.recent.remove();
		ClientRequestQueue.recent.add(entry);
	}
}
