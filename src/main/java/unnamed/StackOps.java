/*
 * Holds script stack operations and small client helpers, plus a holder that pairs a payload with
 * a scaled seed. The stack operations share ScriptState's int stack, whose stored size moves by
 * 499135371 per value and is decoded with 1861835811 to index it. Pops therefore subtract
 * multiples of that step before reading, and pushes add it before writing at size minus one. The
 * other helpers look up NPC masks through ServiceLocator2, reset client state, and keep a bounded
 * queue of recent events.
 */
package unnamed;

public final class StackOps {
    static Viewport cacheHolder;
    int seed;
    final Object payload;
    public static DefinitionCache3 sharedState;

    StackOps(Object payload, int seedValue) {
        try {
            this.payload = payload;
            this.seed = 631146443 * seedValue;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kl.<init>(").append(')').toString());
        }
    }

    /**
     * Returns null when no backend is registered. Otherwise a seed at or above 1573015053 throws,
     * and the mask for key comes from the backend's NpcMasks.
     */
    public static NpcMask lookupEntry(int key, int seed) {
        try {
            if (null != ServiceLocator2.backend) {
                if (seed >= 1573015053) {
                    throw new IllegalStateException();
                }
                NPCMasks cache = ServiceLocator2.backend.getNpcMasks(-843766004);
                return cache.getMask(key, (byte)20);
            }

            return null;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kl.j(").append(')').toString());
        }
    }

    static final void multiplyTop(ScriptState state, byte mode) {
        try {
            // Pops two ints and pushes their product, which wraps on int overflow; for example,
            // 65536 times 65536 gives 0.
            state.intStackSize -= 998270742;
            int first = state.intStack[1861835811 * state.intStackSize];
            int second = state.intStack[state.intStackSize * 1861835811 + 1];
            state.intStackSize += 499135371;
            state.intStack[-1 + state.intStackSize * 1861835811] = first * second;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kl.aay(").append(')').toString());
        }
    }

    static final void pushWorldValues(ScriptState state, int unused) {
        try {
            // Pushes two values, nextId first and then timeBase, so timeBase ends on top.
            state.intStackSize += 499135371;
            state.intStack[-1 + state.intStackSize * 1861835811] = -1645220463 * Animator.nextId;
            state.intStackSize += 499135371;
            state.intStack[-1 + state.intStackSize * 1861835811] = -1275314257 * ScriptHelper.timeBase;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kl.afs(").append(')').toString());
        }
    }

    static final void unpackAndCall(ScriptState state, int unused) {
        try {
            // Pops three ints (three steps). The first two form (a << 16) | b, so 12 and 5 give
            // 786437; b is not masked, so a b of 65536 or more, or a negative b, also sets the
            // upper bits.
            state.intStackSize -= 1497406113;
            int widgetId = state.intStack[state.intStackSize * 1861835811] << 16 | state.intStack[1861835811 * state.intStackSize + 1];
            int slotId = state.intStack[state.intStackSize * 1861835811 + 2];
            IntFormatter.handleInterfaceAction(1, widgetId, slotId, "", 1207387230);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kl.aqp(").append(')').toString());
        }
    }

    static final void resetClientState(ScriptState state, int unused) {
        try {
            // Runs the resets in this order and clears dbSwitched last; neither state nor unused
            // is read.
            LoginRequestClient.resetCacheState((short)243);
            ArrayTransform.apply((byte)-18);
            client.connection.reset(-626904494);
            Bzip2State.writeBufferToFile(-133328209);
            client.dbSwitched = false;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kl.arh(").append(')').toString());
        }
    }

    static void addRecentEvent(Controller4 event, short discriminator) {
        try {
            // Removes entries while more than 10 remain and then appends, so the queue holds at
            // most 11 afterwards; for example, 11 entries drop to 10 and then return to 11.
            while (ClientRequestQueue.requestQueue.size() > 10) {
                ClientRequestQueue.requestQueue.remove();
            }
            ClientRequestQueue.requestQueue.add(event);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kl.j(").append(')').toString());
        }
    }

	/**
	 * The open-interface handler VariableAccessor.closeInterface (a part-1 op of another revision,
	 * which names this class TaggedObject) closes an interface through. No line assigns it.
	 */
	static InterfaceHandler interfaceHandler;
}
