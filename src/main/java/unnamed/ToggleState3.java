/*
 * Provides two fixed instances, OFF with 0 and ON with 1, found by two lookups with identical
 * bodies, plus static helpers for script opcodes, session login and player updates.
 * processLocalAndOutsidePlayers reads a bit-packed packet in four passes over the active and idle
 * index lists in InterfaceScripts. It marks players skipped in InterfaceScripts.flags, then
 * rebuilds both lists for the next cycle. The script handlers pop arguments from ScriptState
 * stacks and push one result.
 */
package unnamed;
public class ToggleState3
 {

    static ToggleState3 OFF;

    public static ToggleState3 ON;

    /**
     * Holds the constructor argument times 951862907; both lookups compare it times -1808881485.
     */
    public int value;

    /**
     * OFF is checked before ON; an id matching neither returns null.
     */
    static ToggleState3 findById(int id) {
	if (id == OFF.value * -1808881485)
	    return OFF;
	if (ON.value * -1808881485 == id)
	    return ON;
	return null;
    }

    ToggleState3(int i) {
	value = i * 951862907;
    }

    static ToggleState3 findByValue(int value) {
	if (value == OFF.value * -1808881485)
	    return OFF;
	if (ON.value * -1808881485 == value)
	    return ON;
	return null;
    }

    /**
     * Pops a component id and pushes that component's scaled fogStart into the same slot.
     */
    static final void pushComponentValue(ScriptState scriptState, int i) {
	int id = scriptState.intStack
		 [(scriptState.intStackSize -= 499135371) * 1861835811];
	ComponentState component = (ConfigStateLogin.getConfigEntry
					 (id, 1737509199));
	(scriptState.intStack
	  [(scriptState.intStackSize += 499135371) * 1861835811 - 1])
	    = (component.fogStart * 460308489);
    }

    /**
     * Copies lobbyConnection first. When a saved session exists, two longs are read from it in
     * order: token, then time. Without one, the token left by an earlier call is used.
     */
    static boolean loadLoginState(int i) {
	ServiceLocator2.refCount = -1829172570;
	IntFormatter.connection = client.lobbyConnection;
	if (client.savedSession != null) {
	    PacketBuffer buffer
		= new PacketBuffer(client.savedSession);
	    IntFormatter.sessionToken
		= buffer.readLong((byte) 119) * -6048268175556668047L;
	    IntFormatter.sessionTime
		= buffer.readLong((byte) 61) * -4862083897409206987L;
	}
	// A negative token calls setDisplayMode with 35 and reports failure instead of setting
	// credentials.
	if (IntFormatter.sessionToken * 8043317136439053201L < 0L) {
	    TextCodec.setDisplayMode(35, -2118551640);
	    return false;
	}
	// Otherwise passes two empty strings and the token to setLoginCredentials and returns its
	// result.
	return (RenderDevice2.setLoginCredentials
		(false, true, "", "",
		 IntFormatter.sessionToken * 8043317136439053201L));
    }

    static final void processLocalAndOutsidePlayers(PacketReader buffer, int i) {
	// Bit 0 of a flag marks a player skipped last cycle, bit 1 one skipped in this cycle
	int skipCount = 0;
	// Pass order is fixed: active players with bit 0 clear, active with bit 0 set, idle with bit 0
	// set, idle with bit 0 clear. Each pass marks the buffer before its bit reads.
	buffer.markPositionChecked(1413084173);
	for (int slot = 0; slot < InterfaceScripts.activeCount * -992464627;
	     slot++) {
	    int index = InterfaceScripts.activeIndices[slot];
	    if ((InterfaceScripts.flags[index] & 0x1) == 0) {
		if (skipCount > 0) {
		    skipCount--;
		    InterfaceScripts.flags[index] |= 0x2;
		} else {
		    // A 0 bit starts a skip run whose length selectValue reads; this player and the next
		    // skipCount matching players get bit 1 set. A 1 bit applies a movement update.
		    int flag = buffer.readBitsChecked(1, -2053424730);
		    if (flag == 0) {
			skipCount
			    = (OpcodeHandlers.selectValue
			       (buffer, (byte) 94));
			InterfaceScripts.flags[index] |= 0x2;
		    } else
			ActorStateHolder.applyMoveUpdate(buffer, index, (byte) 57);
		}
	    }
	}
	// After each pass the reader aligns to a byte; a skip run still unfinished at a pass boundary
	// throws.
	buffer.alignChecked(863591757);
	if (skipCount != 0)
	    throw new RuntimeException();
	buffer.markPositionChecked(1413084173);
	for (int slot = 0; slot < InterfaceScripts.activeCount * -992464627;
	     slot++) {
	    int index = InterfaceScripts.activeIndices[slot];
	    if ((InterfaceScripts.flags[index] & 0x1) != 0) {
		if (skipCount > 0) {
		    skipCount--;
		    InterfaceScripts.flags[index] |= 0x2;
		} else {
		    int flag = buffer.readBitsChecked(1, -2079134752);
		    if (flag == 0) {
			skipCount
			    = (OpcodeHandlers.selectValue
			       (buffer, (byte) 104));
			InterfaceScripts.flags[index] |= 0x2;
		    } else
			ActorStateHolder.applyMoveUpdate(buffer, index, (byte) 5);
		}
	    }
	}
	buffer.alignChecked(1893295456);
	if (skipCount != 0)
	    throw new RuntimeException();
	buffer.markPositionChecked(1413084173);
	for (int slot = 0;
	     slot < InterfaceScripts.idleCount * 129130625; slot++) {
	    int index = InterfaceScripts.idleIndices[slot];
	    if ((InterfaceScripts.flags[index] & 0x1) != 0) {
		if (skipCount > 0) {
		    skipCount--;
		    InterfaceScripts.flags[index] |= 0x2;
		} else {
		    int flag = buffer.readBitsChecked(1, -2093159761);
		    if (flag == 0) {
			skipCount
			    = (OpcodeHandlers.selectValue(buffer, (byte) 9));
			InterfaceScripts.flags[index] |= 0x2;
		    } else if (InterfaceScripts.createPlayerA
			       (buffer, index))
			InterfaceScripts.flags[index] |= 0x2;
		}
	    }
	}
	buffer.alignChecked(818800749);
	if (skipCount != 0)
	    throw new RuntimeException();
	buffer.markPositionChecked(1413084173);
	for (int slot = 0;
	     slot < InterfaceScripts.idleCount * 129130625; slot++) {
	    int index = InterfaceScripts.idleIndices[slot];
	    if ((InterfaceScripts.flags[index] & 0x1) == 0) {
		if (skipCount > 0) {
		    skipCount--;
		    InterfaceScripts.flags[index] |= 0x2;
		} else {
		    int flag = buffer.readBitsChecked(1, -2022648973);
		    if (flag == 0) {
			skipCount
			    = (OpcodeHandlers.selectValue
			       (buffer, (byte) 113));
			InterfaceScripts.flags[index] |= 0x2;
		    } else if (InterfaceScripts.createPlayerA
			       (buffer, index))
			InterfaceScripts.flags[index] |= 0x2;
		}
	    }
	}
	buffer.alignChecked(-1021094225);
	if (skipCount != 0)
	    throw new RuntimeException();
	// Rebuilds both lists from slots 1 to 2047, so slot 0 is never listed. Shifting each flag
	// right turns this cycle's bit 1 into next cycle's bit 0, so skipped players fall into the
	// other pass next time.
	InterfaceScripts.activeCount = 0;
	InterfaceScripts.idleCount = 0;
	for (int playerIndex = 1; playerIndex < 2048; playerIndex++) {
	    InterfaceScripts.flags[playerIndex] >>= 1;
	    Player2 player = client.players[playerIndex];
	    if (player != null)
		InterfaceScripts.activeIndices
		    [(InterfaceScripts.activeCount += 1646331333) * -992464627
		     - 1]
		    = playerIndex;
	    else
		InterfaceScripts.idleIndices
		    [(InterfaceScripts.idleCount -= 1769087103) * 129130625
		     - 1]
		    = playerIndex;
	}
    }

    static final void executeStringAction(ScriptState scriptState, short i) {
	// Pops a string from values and an int flag, 1 meaning true, applies the search filter, then
	// pushes TintedPanel.countB into the int slot just freed.
	String string
	    = (String) (scriptState.values
			[(scriptState.count -= 1287635885) * 801282085]);
	boolean flag = ((scriptState.intStack
		      [(scriptState.intStackSize -= 499135371) * 1861835811])
		     == 1);
	SceneLoader.applySearchFilter(string, flag, -1013472106);
	scriptState.intStack
	    [(scriptState.intStackSize += 499135371) * 1861835811 - 1]
	    = TintedPanel.countB * -1206923237;
    }

    static {
	OFF = new ToggleState3(0);
	ON = new ToggleState3(1);
    }
}
