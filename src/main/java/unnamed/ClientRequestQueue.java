/*
 * Holds a shared, capped queue of Controller4 requests along with static helpers, most of which
 * work on a ScriptState's int and string stacks. The enqueueCapped variants trim the queue from
 * the head before appending. The flushQueue variants drain it, calling setVolume on each request,
 * but only when the client's scaled gameState is 12 or 0 and a connection exists. The submit and
 * queue methods wrap their arguments in sender or command objects and pass them to
 * StackOps.addRecentEvent with the same short code. The other methods read operands from the
 * script stacks, act on client state or send a packet, and push any result back.
 */
package unnamed;
import java.util.LinkedList;

public class ClientRequestQueue {

    /**
     * Raw LinkedList shared by every enqueue and flush method; a flush casts each polled entry to
     * Controller4, so only Controller4 objects can be drained here.
     */
    static LinkedList requestQueue = new LinkedList();
    public static IndexedArchive archive;
    public static int counter;

    // Keeps at most a few pending requests, dropping the oldest ones
    static void enqueueCapped(Controller4 request) {
        // Trimming runs before the add, so the queue peaks at 11: with 11 entries one is removed
        // to reach 10, then the new request makes 11 again.
        while (requestQueue.size() > 10) {
            requestQueue.remove();
        }

        requestQueue.add(request);
    }

    /**
     * Same trim-then-append as enqueueCapped, on the same shared queue.
     */
    static void enqueueCappedTwo(Controller4 request) {
        while (requestQueue.size() > 10) {
            requestQueue.remove();
        }

        requestQueue.add(request);
    }

    public static void submitRequest(PositionUpdater task) {
        // Passes the task on unchanged; submitRequestTwo does the same with the same code.
        StackOps.addRecentEvent(task, (short) 492);
    }

    public static void submitRequestTwo(PositionUpdater task) {
        StackOps.addRecentEvent(task, (short) 492);
    }

    public static void queueNewPacket(int first, int second, int third) {
        // The sender captures the three arguments along with values read at the moment of the
        // call: the current world id, the file system's token and flag, its request and prefetch
        // queue states, and the world map region.
        StackOps.addRecentEvent(new SettingsPacketSender(first, second, third, client.worldId * 1657841623, PrefStorage.fileSystem.stateToken * -189579963, PrefStorage.fileSystem.stateFlag * -535433363, PrefStorage.fileSystem.isRequestQueueFull((byte) 14), PrefStorage.fileSystem.isPrefetchQueueFull(692705377), WorldHolder.worldMap.getRegion((byte) 127)), (short) 492);
    }

    public static void queueWrappedRequest(TileType payload) {
        // The payload is wrapped in a ConsoleCommands before it is passed on.
        StackOps.addRecentEvent(new ConsoleCommands(payload), (short) 492);
    }

    public static void queueWrappedRequestTwo(TileType payload) {
        StackOps.addRecentEvent(new ConsoleCommands(payload), (short) 492);
    }

    public static void queueNewPacketTwo(int first, int second, int third) {
        StackOps.addRecentEvent(new SettingsPacketSender(first, second, third, client.worldId * 1657841623, PrefStorage.fileSystem.stateToken * -189579963, PrefStorage.fileSystem.stateFlag * -535433363, PrefStorage.fileSystem.isRequestQueueFull((byte) 25), PrefStorage.fileSystem.isPrefetchQueueFull(-737748906), WorldHolder.worldMap.getRegion((byte) 127)), (short) 492);
    }

    static void enqueueCappedThree(Controller4 request) {
        while (requestQueue.size() > 10) {
            requestQueue.remove();
        }

        requestQueue.add(request);
    }

    public static void queueIndexRequest(int index) {
        // Only the index is carried, inside a ShortPacketSender.
        StackOps.addRecentEvent(new ShortPacketSender(index), (short) 492);
    }

    static void enqueueCappedFour(Controller4 request) {
        while (requestQueue.size() > 10) {
            requestQueue.remove();
        }

        requestQueue.add(request);
    }

    ClientRequestQueue() throws Throwable {
        // Always throws, so the class is used only through its static members.
        throw new Error();
    }

    static void enqueueCappedFive(Controller4 request) {
        while (requestQueue.size() > 10) {
            requestQueue.remove();
        }

        requestQueue.add(request);
    }

    public static void flushQueue() {

        // Outside game states 12 and 0, or with no connection, queued requests stay in place for a
        // later flush.
        if(client.gameState * 1169669643 == 12 || client.gameState * 1169669643 == 0) {
            if (client.connection != null) {
                Controller4 request;
                // poll removes each request before setVolume runs on it, and the loop ends only
                // when poll returns null, leaving the queue empty.
                while ((request = (Controller4) requestQueue.poll()) != null) {
                    request.setVolume((short) -31190);
                }

            }
        }

    }

    /**
     * Same gate and drain as flushQueue; only the short passed to setVolume differs.
     */
    public static void flushQueueTwo() {

        if(client.gameState * 1169669643 == 12 || client.gameState * 1169669643 == 0) {
            if (client.connection != null) {
                Controller4 request;
                while ((request = (Controller4) requestQueue.poll()) != null) {
                    request.setVolume((short) -2585);
                }

            }
        }

    }

    public static void flushQueueThree() {

        if(client.gameState * 1169669643 == 12 || client.gameState * 1169669643 == 0) {
            if (client.connection != null) {
                Controller4 request;
                while ((request = (Controller4) requestQueue.poll()) != null) {
                    request.setVolume((short) -26658);
                }

            }
        }

    }

    public static void flushQueueFour() {

        if(client.gameState * 1169669643 == 12 || client.gameState * 1169669643 == 0) {
            if (client.connection != null) {
                Controller4 request;
                while ((request = (Controller4) requestQueue.poll()) != null) {
                    request.setVolume((short) -18286);
                }

            }
        }

    }

    static final void runScriptBranch(ScriptState state, int dummy) {
        // The secondary flag picks which TileCursor supplies the component and the flags handed to
        // InterfaceUtil.setComponentValue.
        TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
        ComponentState component = movement.current;
        ClientFlags flags = movement.level;
        InterfaceUtil.setComponentValue(component, flags, state, 1195846488);
    }

    static final void pushSettingValue(ScriptState state, byte dummy) {
        // Lowers the int stack size and reads the component id at that slot.
        int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 164453898);
        // The stack size is raised again before the write to the slot below it; a component whose
        // dispatchMode works out to 1 gives its light source id, and any other gives -1.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1 == component.dispatchMode * 558356103 ? component.lightSourceId * -1585091911 : -1;
    }

    static final void sendStringPacket(ScriptState state, int dummy) {
        // The text is taken off the string stack before the packet is built.
        String text = (String) state.values[(state.count -= 1287635885) * 801282085];
        Packet packet = PacketFactory.createBuffer(OutgoingPacket.stringPacket, client.connection.cipher, 2031317913);
        // The length byte is one more than the character count, so a 3-character text writes 4
        // before the string.
        packet.layout.writeByte(text.length() + 1, -1834512325);
        packet.layout.writeString(text, -136011489);
        // preparePacket runs after both writes, so the connection receives the packet complete.
        client.connection.preparePacket(packet, 1902385788);
    }

    // Pops four ints and pushes them combined into one
    static final void packFourInts(ScriptState state, int dummy) {
        // The size is lowered by 1996541484, which is four times the 499135371 single-push step,
        // so the four reads cover the four freed slots.
        state.intStackSize -= 1996541484;
        int packed = state.intStack[state.intStackSize * 1861835811];
        int second = state.intStack[1 + 1861835811 * state.intStackSize];
        int third = state.intStack[2 + 1861835811 * state.intStackSize];
        int fourth = state.intStack[1861835811 * state.intStackSize + 3];
        // Example: values 1, 2, 0, 3 give 1 + (2 << 14) + (0 << 28) + 3 = 1 + 32768 + 0 + 3 =
        // 32772; the fourth value is added without a shift.
        packed += second << 14;
        packed += third << 28;
        packed += fourth;
        // One push step after lowering by four leaves the int stack three slots shorter than
        // before the call.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = packed;
    }

    static final void pushTargetEntity(ScriptState state, int dummy) {
        SlotRecord selected = InterfaceConstants.getDefaultFont(-302778996);
        // Only state 4 with a cached entry sets connection and pushes 1. Any other case pushes 0
        // and leaves connection unchanged.
        if (ToolkitModeSetting.getTypeCategory(selected, (byte) 34) == 4) {
            // The lookup key is the stamp of the selected slot record.
            CacheEntry entry = (CacheEntry) client.npcTable.get(selected.getStampChecked(2007344834));
            if (entry != null) {
                state.connection = (RenderState) entry.value;
                state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1;
                return;
            }
        }

        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
    }

    static final void resetView(ScriptState state, byte dummy) {
        int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        // Resets the view node with its own viewConfig and the value taken off the stack.
        ViewContext.viewNode.reset(ViewContext.viewNode.viewConfig, value, (short) 376);
        Bzip2State.writeBufferToFile(1765973121);
        // The dirty flag is cleared only after both the reset and the write have run.
        client.dirtyView = false;
    }

    static final void resetAllCaches(int dummy) {
        // Every call here gets 5 except PacketActionDispatcher.setCacheLimits and
        // Audio.loader.discardOld, which get 50.
        Clock2.clock.removeEntryAt(5, (short) -2055);
        SpriteCache.spriteCache.setLimit(5, -1771271334);
        Settings.displayState.removeEntry(5, (short) -11849);
        client.world.getLocTypes(-823320408).removeFromCaches(5, (byte) -99);
        OpType.sharedFont.pruneEntries(5, (byte)0);
        VariantType.definitions.removeSpriteAll(5, (byte) 1);
        ChatState.pendingRef.removeFrameEntry(5, 1113104694);
        ObjectRegion.pendingMenu.evictById(5, 1861835811);
        SharedData.dataNode.removeEntry(5, 994604089);
        LoginState.friendListLoader.evictPage(5, 320908224);
        CommandRouter.sharedCache.removeEntry(5, 752258775);
        RegionState.cacheHandle.removeEntry(5, 1835567227);
        SkillTable.handler.removeEntry(5, 1681102741);
        Player.renderCache.remove(5, (short) -9429);
        SizeKind.sharedResource.trimCaches(5, 1242400221);
        ObjectTable.sharedSettings.removeEntry(5, (byte)95);
        ServiceLocator.sharedState.prune(5, 1161888389);
        Player.mapIndex.trim(5, 889497196);
        VarTable.sharedState.touchEntry(5, -46374092);
        ConfigTable.pendingTask.removeDefinition(5, -992723740);
        SceneState.sharedCache.removeEntry(5, (byte)2);
        IconCache.iconCache.setLimit(5, (byte) 1);
        CallbackType.registry.removeRange(5, -1748864227);
        ModelBuilder.removeFromCaches(5);
        PacketActionDispatcher.setCacheLimits(50, 549097037);
        Audio.loader.discardOld(50, -1219403289);
        ModeStateC.notifyListener(5, -1750026992);
        CacheTrimmer.setLimitTwo(5, 1089909156);
        client.primaryCache.removeEntry(5);
        client.secondaryCache.removeEntry(5);
        Config.cacheC.setLimit(5, -2038945549);
        TooltipBackgroundColor.cacheD.setLimit(5, -1137967728);
    }

    static final void setStringValue(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
        // The string is taken off before any int array, so the text must be on top of the string
        // stack.
        String text = (String) state.values[(state.count -= 1287635885) * 801282085];
        if (ScriptArgParser.popIntArrayIfFlagged(text, state, -257851831) != null) {
            // When an int array was taken off, the text's last character is dropped, so "abcx"
            // becomes "abc" before its arguments are read.
            text = text.substring(0, text.length() - 1);
        }

        // Arguments are read using the text after any shortening.
        component.paramsW = Comparer.popArgumentsForCall(text, state, (byte) -128);
        // Marks the parameters as set after they are assigned.
        component.hasParamsSet = true;
    }

    public static boolean isFlagSet(byte dummy) {
        return ClientStateLoader.running;
    }

    static final void pushPlayerName(ScriptState state, byte dummy) {
        String playerName;
        // Both the player and its name must be non-null; otherwise an empty string is pushed, so
        // the string stack still grows by one.
        if ((GameContext2.localPlayer != null) && (GameContext2.localPlayer.name != null))  {
            playerName = GameContext2.localPlayer.getFullName(true, -189945709);
        } else {
            playerName = "";
        }

        state.values[(state.count += 1287635885) * 801282085 - 1] = playerName;
    }

}
