/*
 * Turns a URL into a ScriptArgParser by connecting, then reading. A connect failure is recorded on
 * the shared ChatCommandRunner instead of being thrown. The class also holds static routines that
 * drive the rest of the client. The script helpers read from and write to a ScriptState's int
 * stack, or hand its current component and flags to other handlers. runFrame is the per-tick
 * driver: it reads incoming packets, sends queued and periodic outgoing packets, and advances
 * camera, cutscene and interface state held in static client fields, then flushes the connection.
 * appendChatLine keeps a timestamped, newest-first line buffer in DevConsole and copies each line
 * to a log stream when one is open.
 */
package unnamed;
import java.applet.Applet;
import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * Wraps one URL fetch as a Callable. Each entry point below opens a fresh connection and hands the
 * result to a ScriptArgParser. All five bodies are identical, so a change to one has to be copied
 * to the others.
 */
public class ClientApplet implements Callable {
    /**
     * Target of every fetch. It is set once in the constructor and opened anew on each call, so
     * one instance can be fetched any number of times, each time with a new connection.
     */
    URL url;

    /**
     * Passed unchanged to each ScriptArgParser this object builds.
     */
    StreamNode streamNode;

    /**
     * Receives connectFailTime when a connect attempt throws, and is also handed to each
     * ScriptArgParser as its first argument.
     */
    ChatCommandRunner chatCommandRunner;

    public static Applet applet;

    /**
     * Connects with a 10000 ms connect timeout and a 60000 ms read timeout. On a connect
     * IOException it stamps the failure time and still returns a parser, built with a null stream
     * instead of throwing, so callers must handle a parser with no input. An exception from
     * getInputStream after a successful connect still propagates to the caller.
     */
    public Object openStream() throws Exception {
        URLConnection urlconnection = this.url.openConnection();
        urlconnection.setConnectTimeout(10000);
        urlconnection.setReadTimeout(60000);
        // Records whether connect succeeded, so getInputStream is only called on a connection that
        // actually connected.
        boolean bool = true;
        try {
            urlconnection.connect();
        } catch (IOException ioexception) {
            // Records when the connect failed; the stored value is the monotonic time multiplied
            // by a fixed constant, so it is not a plain millisecond count.
            this.chatCommandRunner.connectFailTime = Clock.getMonotonicTimeAlt((byte) 1) * -3655018784581537731L;
            bool = false;
        }
        return new ScriptArgParser(this.chatCommandRunner,
                bool ? urlconnection.getInputStream() : null, this.streamNode, this.url);
    }

    /**
     * Callable entry point, so the fetch can be submitted to an executor; it connects, times out
     * and handles failure exactly as openStream does, returning the parser rather than throwing on
     * a failed connect.
     */
    @Override
    public Object call() throws Exception {
        URLConnection urlconnection = this.url.openConnection();
        urlconnection.setConnectTimeout(10000);
        urlconnection.setReadTimeout(60000);
        boolean bool = true;
        try {
            urlconnection.connect();
        } catch (IOException ioexception) {
            this.chatCommandRunner.connectFailTime = Clock.getMonotonicTimeAlt((byte) 1) * -3655018784581537731L;
            bool = false;
        }
        return new ScriptArgParser(this.chatCommandRunner,
                bool ? urlconnection.getInputStream() : null, this.streamNode, this.url);
    }

    /**
     * Stores the three collaborators without checks; a null url makes every fetch method throw a
     * NullPointerException at openConnection.
     */
    ClientApplet(ChatCommandRunner chatCommandRunner, URL url,
                 StreamNode streamNode) {
        this.chatCommandRunner = chatCommandRunner;
        this.url = url;
        this.streamNode = streamNode;
    }

    /**
     * Same connect, timeout and null-stream-on-failure behaviour as call; every invocation opens
     * its own URLConnection, so repeated calls issue repeated requests.
     */
    public Object openStreamOne() throws Exception {
        URLConnection urlconnection = this.url.openConnection();
        urlconnection.setConnectTimeout(10000);
        urlconnection.setReadTimeout(60000);
        boolean bool = true;
        try {
            urlconnection.connect();
        } catch (IOException ioexception) {
            this.chatCommandRunner.connectFailTime = Clock.getMonotonicTimeAlt((byte) 1) * -3655018784581537731L;
            bool = false;
        }
        return new ScriptArgParser(this.chatCommandRunner,
                bool ? urlconnection.getInputStream() : null, this.streamNode, this.url);
    }

    /**
     * Behaves as openStreamOne does, with its own fresh connection on every call.
     */
    public Object openStreamTwo() throws Exception {
        URLConnection urlconnection = this.url.openConnection();
        urlconnection.setConnectTimeout(10000);
        urlconnection.setReadTimeout(60000);
        boolean bool = true;
        try {
            urlconnection.connect();
        } catch (IOException ioexception) {
            this.chatCommandRunner.connectFailTime = Clock.getMonotonicTimeAlt((byte) 1) * -3655018784581537731L;
            bool = false;
        }
        return new ScriptArgParser(this.chatCommandRunner,
                bool ? urlconnection.getInputStream() : null, this.streamNode, this.url);
    }

    /**
     * Behaves as openStreamOne does, with its own fresh connection on every call.
     */
    public Object openStreamThree() throws Exception {
        URLConnection urlconnection = this.url.openConnection();
        urlconnection.setConnectTimeout(10000);
        urlconnection.setReadTimeout(60000);
        boolean bool = true;
        try {
            urlconnection.connect();
        } catch (IOException ioexception) {
            this.chatCommandRunner.connectFailTime = Clock.getMonotonicTimeAlt((byte) 1) * -3655018784581537731L;
            bool = false;
        }
        return new ScriptArgParser(this.chatCommandRunner,
                bool ? urlconnection.getInputStream() : null, this.streamNode, this.url);
    }

    /**
     * Builds a new fourteen-element array on every call, so a caller may change its copy without
     * touching other callers; the byte parameter does not affect the result and the order is fixed
     * as written.
     */
    static TypeCode[] getTypeCodes(byte i) {
        return (new TypeCode[]{TypeCode.typeCode6744, TypeCode.typeCode6751,
                TypeCode.typeCode6752, TypeCode.typeCode6753, TypeCode.typeCode6748,
                TypeCode.typeCode6740, TypeCode.typeCode6750, TypeCode.typeCode6745,
                TypeCode.typeCode6749, TypeCode.typeCode6743, TypeCode.typeCode6741,
                TypeCode.typeCode6742, TypeCode.typeCode6747, TypeCode.typeCode6746});
    }

    /**
     * Picks the secondary or primary queue by the state's secondary flag, then passes that queue's
     * current component, its level flags and the state to ShaderProgram2.applyMovement; the int
     * parameter is not read.
     */
    static final void applyMovementFromState(ScriptState scriptState, int i) {
        TileCursor movementData = (scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue);

        ComponentState component = (movementData.current);
        ClientFlags flags = (movementData.level);
        ShaderProgram2.applyMovement(component, flags, scriptState, 1842711405);
    }

    /**
     * Takes one int from the script stack as an index into AudioRingBuffer.graphicsFactories and
     * writes 1 back if that entry's name equals the local player's display name ignoring case,
     * otherwise 0.
     */
    static final void pushSpriteMatchCheck(ScriptState scriptState, byte i) {

        // The size field is changed before the product is taken, so the read uses the position
        // after the decrement; the same step is added back when the result is written below.
        int n = scriptState.intStack[(scriptState.intStackSize -= 499135371)
                * 1861835811];
        // The null check and the bound against sequenceCounter are evaluated before the array
        // access, so a missing factory table or an index at or past the counter yields 0 instead
        // of an exception.
        if (AudioRingBuffer.graphicsFactories != null
                && n < AbstractTerrain.sequenceCounter
                * 1275373001
                && (AudioRingBuffer.graphicsFactories[n]).name
                .equalsIgnoreCase(GameContext2.localPlayer.displayName))
            scriptState.intStack[(scriptState.intStackSize += 499135371)
                    * 1861835811 - 1] = 1;
        else
            scriptState.intStack[(scriptState.intStackSize += 499135371)
                    * 1861835811 - 1] = 0;
    }

    /**
     * Writes 1 when the client has focus and 0 otherwise into a new top slot; nothing is taken
     * from the stack first, so the stack grows by one.
     */
    static final void pushFocusState(ScriptState scriptState, int i) {
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = client.focused ? 1 : 0;
    }

    // -------------===------- CLIENT MAIN
    static final void runFrame(int i) {
        // The steps below run in a fixed order: a pending flush replaces the whole tick, packets
        // are read before any game-state work, and every path that empties the event queues ends
        // the tick with a flush. A reconnect count above one is stepped down here and the frame
        // timer is saved as lastReconnectMark.
        if (client.reconnectCount * -414305839 > 1) {
            client.reconnectCount -= -1725970639;
            client.lastReconnectMark = 1771297299
                    * client.frameTimer;
        }

        // When a flush is pending, the tick does nothing but updateConnectionState; the flag is
        // cleared first so the next tick goes back to normal processing.
        if (client.connection.flushPending) {
            client.connection.flushPending = false;
            CollisionMap.updateConnectionState(-620043235);
        } else {
            // Unless the config says to keep them, pending queues are cleared at the start of
            // every normal tick.
            if (!Config.keepPendingQueues)
                ObjectSourceType.clearPendingQueues(-1495436316);

            // Reads at most 100 packets per tick to bound the work per frame, and stops early as
            // soon as readPacketSafely reports that nothing was read.
            for (int packetCount = 0; packetCount < 100; packetCount++) {
                boolean read = SceneRenderable.readPacketSafely(client.connection, (short) 768);
                if (!read)
                    break;
            }

            // Everything below, including the final flush, runs only when gameState matches 12; in
            // any other state the tick ends after packet reading.
            if (12 == client.gameState * 1169669643) {

                // Queues one reply packet per pass for as long as isRootLoaded stays true, so the
                // loop ends only when the called code makes that check false.
                while (DefinitionCache.isRootLoaded((byte) 13)) {
                    OutgoingPacketContext outgoingPacket = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.packetType5103,
                            client.connection.keys, 2140369607);
                    // A zero byte is written before the start offset is captured; writeLength is
                    // then given the difference between the offsets before and after the reflected
                    // data, e.g. products of 10 and 25 pass 15.
                    outgoingPacket.stream.writeByte(0, 55241400);
                    int sizeStart = (outgoingPacket.stream).offset
                            * -1227117707;
                    DefinitionLoader2.writeReflectedMembers(outgoingPacket.stream, -167593412);
                    (outgoingPacket.stream).writeLength(((outgoingPacket.stream).offset
                            * -1227117707) - sizeStart, -1188375767);
                    client.connection.preparePacket(outgoingPacket, -499529831);
                }
                // A pending request is answered with a stats packet once its request id is other
                // than -1. While no request exists, a new one is created only when the monotonic
                // clock reaches the stored next-request time.
                if (GraphicsFactory.pendingRequest != null) {
                    if ((GraphicsFactory.pendingRequest).requestId * -630507045 != -1) {
                        OutgoingPacketContext outgoingPacket = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.packetType5093,
                                client.connection.keys, 2026431767);
                        // The garbage-collector bean is looked up when none is cached or the
                        // cached one is no longer valid. The loop keeps the last valid bean it
                        // finds, and any Throwable from the management API is swallowed, so the
                        // packet is still sent with gcPercent at -1.
                        if (ArchiveLoader.gcBean == null
                                || !ArchiveLoader.gcBean.isValid()) {
                            try {
                                Iterator iterator = ManagementFactory
                                        .getGarbageCollectorMXBeans().iterator();
                                for (; iterator.hasNext(); ) {
                                    GarbageCollectorMXBean garbagecollectormxbean = ((GarbageCollectorMXBean) iterator
                                            .next());
                                    if (garbagecollectormxbean.isValid()) {
                                        ArchiveLoader.gcBean = garbagecollectormxbean;
                                        client.gcLastSampleTime = 3702959310019378767L;
                                        client.gcLastCollectionTime = -8312713444157727897L;
                                    }
                                }
                            } catch (Throwable throwable) {
                            }
                        }
                        // gcPercent stays -1 when no bean exists or no earlier sample is recorded;
                        // otherwise it is collection time gained as a percentage of time elapsed
                        // since the last sample, e.g. 50 ms of collection over 1000 ms gives 5.
                        long now = Clock.getMonotonicTimeAlt((byte) 1);
                        int gcPercent = -1;
                        if (ArchiveLoader.gcBean != null) {
                            long collectionTime = (ArchiveLoader.gcBean
                                    .getCollectionTime());
                            if (-2453107954334077015L
                                    * client.gcLastCollectionTime != -1L) {
                                long collectionDelta = (collectionTime - (-2453107954334077015L
                                        * client.gcLastCollectionTime));
                                long timeDelta = (now - (client.gcLastSampleTime
                                        * 8123768400234932049L));
                                // A zero interval, when two samples fall in the same millisecond,
                                // leaves gcPercent at -1 instead of dividing by zero.
                                if (timeDelta != 0L)
                                    gcPercent = (int) (100L * collectionDelta / timeDelta);
                            }
                            // Both sample fields are overwritten after every read, so each
                            // percentage covers only the interval since the previous stats packet.
                            client.gcLastCollectionTime = (8312713444157727897L
                                    * collectionTime);
                            client.gcLastSampleTime = now * -3702959310019378767L;
                        }
                        (outgoingPacket.stream).writeByte(
                                (client.currentFps) * 1483596725,
                                468719567);
                        (outgoingPacket.stream).write128Byte(
                                gcPercent, 1736182192);
                        (outgoingPacket.stream).writeShort128(
                                ((GraphicsFactory.pendingRequest).requestId)
                                        * -630507045,
                                (byte) -24);
                        // The body is fps, then gcPercent, then the request id, written in that
                        // order before the packet is queued.
                        client.connection.preparePacket(outgoingPacket, -1601180281);
                        // Clearing the request and setting the next request time from now plus
                        // 30000 ms means a new request is not created until that much time has
                        // passed.
                        GraphicsFactory.pendingRequest = null;
                        RequestTimer.lastRequestTime = (30000L + now)
                                * 6317773612384135131L;
                    }
                } else if ((Clock.getMonotonicTimeAlt((byte) 1) >= (3817102911076400211L
                        * RequestTimer.lastRequestTime))) {
                    // The new request is built from the current entry's name and is answered on a
                    // later tick once it carries an id other than -1.
                    GraphicsFactory.pendingRequest = (client.cacheManagerHolder
                            .createRequest(
                                    (EntryRegistry.currentEntry.name),
                                    -2091403757));
                }
                Utils.sendPendingUpdates(-1355808492);
                MapEdgeSettings.update(-317875904);
                // The head of the session queue is peeked, not removed, and is later passed to the
                // input listener.
                SessionNode sessionNode = ((SessionNode) client.sessionNodeQueue
                        .peekFirst(-943655812));
                // Camera mode 5 and mode 2 use different updaters, and neither runs while the
                // world has no active map.
                if (client.world.getActiveMap(-1052578589) != null) {
                    if (-1480902761 * CameraMode.mode == 5) {
                        ColorKey.updateCamera(-1184116611);
                    } else if (2 == -1480902761 * CameraMode.mode) {
                        Client.updateCameraSpline((byte) 0);
                    }
                }
                // Each axis speed halves on every tick that its held flag was not set, so 8 falls
                // to 4, 2 and 1 over three idle ticks; a set flag is consumed here, so input must
                // set it again every tick to hold the speed.
                if (client.firstAxisHeld) {
                    client.firstAxisHeld = false;
                } else {
                    client.firstAxisSpeed /= 2.0F;
                }
                if (client.secondAxisHeld) {
                    client.secondAxisHeld = false;
                } else {
                    client.secondAxisSpeed /= 2.0F;
                }
                // When the connection check passes, DelegatingSource updates the camera; only
                // otherwise does camera mode 4 run the stepped controller update.
                if (ConnectionChecks.isConnectionReady(433455750)) {
                    DelegatingSource.updateCamera(1897282759);
                } else if (CameraMode.mode * -1480902761 == 4) {
                    MapLocation mapLocation = (client.world
                            .getBaseLocation((byte) 2));
                    // Base tile coordinates are multiplied by 512 through the shift by 9, so a
                    // base of 3 becomes 1536.
                    int baseX = 1975889939 * mapLocation.baseX << 9;
                    int baseY = mapLocation.baseY * 1309947227 << 9;
                    // If no load time is recorded, lastUpdateTime is set to now; the elapsed time
                    // below is still measured from lastLoadTime.
                    if ((8997128531718265739L * MapSquareDefinition.lastLoadTime) <= 0L) {
                        CameraClock.lastUpdateTime = (Clock
                                .getMonotonicTimeAlt((byte) 1)
                                * 639934140922786851L);
                    }
                    float f = (Clock.getMonotonicTimeAlt((byte) 1)
                            - (8997128531718265739L * MapSquareDefinition.lastLoadTime));
                    // The step is 1000 divided by the tick rate, then enlarged by a quarter and
                    // truncated; a rate of 50 gives 20 and then 25 ms.
                    int stepMillis = 1000 / RandomUtil.getTickRate((byte) 34);
                    stepMillis = (int) (stepMillis * 1.25);
                    // advance the camera in fixed-size time steps
                    for (; f > 0.0F; f -= stepMillis) {
                        // Each pass hands the controller the smaller of the remaining time and one
                        // step, in seconds, so 60 ms with 25 ms steps updates with 0.025, 0.025
                        // and 0.010.
                        float step = Math.min(f, stepMillis);
                        (ClientSpriteConfig.cameraController).update(step / 1000.0F,
                                (client.world.getHeightData((byte) -24)).tileHeights,
                                client.world.getTileFlags(-1578130673), baseX, baseY, 1523479600);
                    }
                    // lastUpdateTime is set again after stepping so the next camera pass starts
                    // from here.
                    CameraClock.lastUpdateTime = (Clock.getMonotonicTimeAlt((byte) 1)
                            * 639934140922786851L);
                }
                CacheHolder.process(-859796919);
                // gameState is checked again after the updates above; the remaining world, input
                // and network work only runs while it still matches 12.
                if (12 == client.gameState * 1169669643) {
                    (client.world.getRegionUpdater(340305145)).update(client.world, (byte) -36);
                    ObjectDefinition.processNodeLists(1522930558);
                    // A lag counter above 10 adds to the connection's timeout ticks on every such
                    // tick.
                    if (client.lagCounter * 1271501995 > 10)
                        client.connection.timeoutTicks += 286126533;
                    // Once timeout ticks pass 2250 the connection state is updated and the tick
                    // returns early, skipping input handling, the event queues and the final
                    // flush.
                    if ((client.connection.timeoutTicks
                            * -1060608755) > 2250) {
                        CollisionMap.updateConnectionState(-1671889343);
                        return;
                    }
                    // Mode 0 runs region loading and idle processing; any other mode first lets
                    // the input listener reset the session, and the cutscene steps only run when
                    // it returns false.
                    if ((client.mode * -599691003) == 0) {
                        RegionLoader.update(-1433687709);
                        ColorKey.processIdleState(-433141283);
                    } else {
                        if (((ArrayAllocator.loaderHolder.listener
                                .handleInput(sessionNode,
                                        client.inputListeners,
                                        1374740241 * client.inputEventCount,
                                        TooltipFont.inputState, -1696014947))))
                            LayoutConfig.resetSession(false, -1580125180);
                        else {
                            // Mode 4 waits until the cutscene archive is ready, then loads maps
                            // with the default region and sets cutsceneState.
                            if ((-599691003 * client.mode == 4)
                                    && PacketSendContext.isArchiveReady(1769608701 * client.cutsceneArchiveId, (byte) 4)) {
                                client.world.loadMaps((new ScriptCaller
                                        (RegionType.defaultRegion, null)), 1125967712);
                                client.cutsceneState = -2081770547;
                            }
                            // Mode 1 with a nonzero gameState restarts the cutscene: the
                            // controller is reset, the start tick is taken from the current game
                            // tick, the action index returns to 0 and the skip flag is cleared
                            // before canvas sizes are applied.
                            if ((-599691003 * client.mode == 1)
                                    && client.gameState * 1169669643 != 0) {
                                Cutscene.controller.reset((byte) 123);
                                client.cutsceneState = -1950344345;
                                client.cutsceneStartTick = (client.gameTick
                                        * -622471773);
                                client.cutsceneActionIndex = 0;
                                client.cutsceneSkipped = false;
                                EnumRegistry.applyCanvasSizes(-1237825421);
                            }
                            if (((-599691003 * client.mode) == 3)) {
                                // Elapsed ticks count from the recorded start. Actions run in
                                // array order while their id is at or below that count, so with
                                // ids 0, 5 and 9 and 6 elapsed ticks, the first two run and the
                                // loop stops at the third.
                                int elapsedTicks = (client.gameTick
                                        - (-62257653 * client.cutsceneStartTick));
                                if ((client.cutsceneActionIndex * -1366198933) < (CutsceneRuntimeException.cutsceneActions).length) {
                                    do {
                                        LoadableTexture loadableTexture = ((CutsceneRuntimeException.cutsceneActions)
                                                [-1366198933 * (client.cutsceneActionIndex)]);
                                        if ((loadableTexture.id
                                                * -287549621) > elapsedTicks)
                                            break;
                                        loadableTexture.update(1250833984);
                                    }
                                    // The loop also stops when an action moves cutsceneState away
                                    // from 3 or when the index reaches the end of the action
                                    // array.
                                    while ((-599691003 * (client.cutsceneState)
                                            == 3)
                                            && (((client.cutsceneActionIndex -= 1536749757)
                                            * -1366198933)) < ((
                                            CutsceneRuntimeException.cutsceneActions).length));
                                }
                                // Actors are updated only if the mode is still 3 after the actions
                                // ran, and only those whose aBool1505 flag is set.
                                if (3 == client.mode * -599691003) {
                                    for (int actorIndex = 0; actorIndex < ((Cutscene.actors).length); actorIndex++) {
                                        LoadableItem loadableItem = ((Cutscene.actors)
                                                [actorIndex]);
                                        if (loadableItem.aBool1505) {
                                            Entity entity = (loadableItem
                                                    .getEntity((byte) 1));
                                            CacheManager.updateEntity(entity,
                                                    true, 1203760749);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Direction2.update(-1186510011);
                    ScriptUtil2.updateAllPlayers((byte) 14);
                    InterfaceGroupB.update(-1811501542);
                    PhysicsUtil.updateActiveRegion(false, (byte) 127);
                    VarSettings.updateMapLoad(CacheManager.mapLoader,
                            (ObjectSourceType.mapLoadState),
                            1366407524);
                    client.frameCountdown -= 292358127;
                    // While flashState is nonzero, flashTicks is stepped every tick, and
                    // flashState drops to 0 once markerIndex reaches 400.
                    if ((client.flashState) * 85144683 != 0) {
                        client.flashTicks -= 1518456716;
                        if (client.markerIndex * -1122373879 >= 400)
                            client.flashState = 0;
                    }
                    // A pending component is marked visible once pendingComponentTicks reaches 15,
                    // and the slot is then cleared so the redraw happens a single time.
                    if (WidgetUpdater.pendingComponent != null) {
                        client.pendingComponentTicks += 492720225;
                        if ((client.pendingComponentTicks * 396383137) >= 15) {
                            ComponentRedraw.markVisible(WidgetUpdater.pendingComponent,
                                    (short) 128);
                            WidgetUpdater.pendingComponent = null;
                        }
                    }
                    // Click and hover state is cleared every tick before the three event queues
                    // are drained.
                    client.clickedComponent = null;
                    client.componentClicked = false;
                    client.componentHovered = false;
                    TooltipFont.hoveredComponent = null;
                    HoverState.update(null, -1, -1, (byte) 1);
                    // cursorState is reset every tick unless the cursor is locked.
                    if (!client.cursorLocked)
                        client.cursorState = 780877735;
                    LoginRequestClient.refreshMapView((byte) -75);
                    client.frameTimer -= 2100509517;
                    // A pending position update is packed into one little-endian int: level from
                    // bit 28 up, the second value at bit 14 and the third in the low bits, e.g. 1,
                    // 2 and 3 give 0x10008003; nothing masks the values, so each must fit its
                    // field.
                    if (client.positionUpdatePending) {
                        OutgoingPacketContext outgoingPacket = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.packetType5060,
                                client.connection.keys, 2044430682);
                        (outgoingPacket.stream).writeLEInt(
                                (MarkerPosition.level
                                        * -1204648725) << 28
                                        | (TextRenderer.unusedCounter
                                        * -827903807) << 14
                                        | (UiLayoutHelper.cachedCount
                                        * 1925762301),
                                1778655049);
                        client.connection.preparePacket(outgoingPacket, -858524115);
                        client.positionUpdatePending = false;
                    }
                    // The queues are drained in order: nodeQueueA until empty, then nodeQueueB,
                    // then nodeQueueC, since each inner loop is reached only when the outer poll
                    // returns null and control never returns to an outer poll. A node added to an
                    // earlier queue after it has been emptied waits for the next tick.
                    for (; ; ) {
                        PendingNode pendingNode = ((PendingNode) client.nodeQueueA
                                .poll(1685385357));
                        if (pendingNode == null) {
                            for (; ; ) {
                                pendingNode = ((PendingNode) client.nodeQueueB
                                        .poll(-730002702));
                                if (pendingNode == null) {
                                    for (; ; ) {
                                        pendingNode = ((PendingNode) client.nodeQueueC
                                                .poll(-766293675));
                                        // Only after all three queues are empty does the rest of
                                        // the tick run, and that block ends in a return on both
                                        // the success and the failure path.
                                        if (pendingNode == null) {
                                            if (TooltipFont.hoveredComponent == null)
                                                client.hoverTicks = 0;
                                            if (client.draggedComponent != null)
                                                CameraType.handleClickMovement((byte) -97);
                                            TileCursor.handleMouseClick(1967335339);
                                            // A player with rights above zero who holds keys 82
                                            // and 81 while planeOffset is nonzero is moved with
                                            // the plane shifted by that offset and clamped to 0 to
                                            // 3; plane 1 with offset 2 gives -1, clamped to 0.
                                            if (client.playerRights * 907272311 > 0
                                                    && (TooltipFont.inputState
                                                    .isKeyPressed(82,
                                                            942193395))
                                                    && (TooltipFont.inputState
                                                    .isKeyPressed(81,
                                                            702954739))
                                                    && (-1713890167 * client.planeOffset
                                                    != 0)) {
                                                int plane = (GameContext2.localPlayer.plane
                                                        - (-1713890167 * client.planeOffset));
                                                if (plane < 0)
                                                    plane = 0;
                                                else if (plane > 3)
                                                    plane = 3;
                                                MapLocation mapLocation = (client.world
                                                        .getBaseLocation((byte) 2));
                                                // The destination is the first walking-queue entry
                                                // added to the region base, turning local
                                                // coordinates into absolute ones.
                                                DebugTeleport.teleport(plane,
                                                        ((GameContext2.localPlayer.walkingQueueX)[0]) + (1975889939
                                                                * mapLocation.baseX),
                                                        ((mapLocation.baseY * 1309947227) + (GameContext2.localPlayer.walkingQueueY)[0]),
                                                        252248375);
                                            }
                                            // All five tick counters advance by one on every tick
                                            // that reaches this point.
                                            for (int counterIndex = 0; counterIndex < 5; counterIndex++)
                                                client.tickCounters[counterIndex]++;
                                            // If the activity monitor is active and its last
                                            // activity is more than 60000 ms old, onTimeout runs;
                                            // the monitor's tick runs afterwards in either case.
                                            if (ClientCache.activityMonitor.active
                                                    && (((2604362317020254983L
                                                    * ClientCache.activityMonitor.lastActivityTime)) < ((
                                                    Clock
                                                            .getMonotonicTimeAlt((byte) 1))
                                                    - (long) 60000)))
                                                ClientHandle.onTimeout(-2117781047);
                                            ClientCache.activityMonitor.tick(-524604143);
                                            // Timed nodes created more than 5 seconds before now,
                                            // with the clock divided down to seconds, are reported
                                            // and removed. A positive status appends the positive
                                            // text to the node's text, zero appends the
                                            // zero-status text, and a negative status removes the
                                            // node without a message.
                                            for (LinkedNode node = ((LinkedNode) client.timedNodes
                                                    .first
                                                            (1809494506));
                                                 node != null;
                                                 node = ((LinkedNode) client.timedNodes
                                                         .next
                                                                 (1627176658))) {
                                                if ((-890472657 * node
                                                        .creationTime) < ((Clock
                                                        .getMonotonicTimeAlt((byte) 1)
                                                        / 1000)
                                                        - 5)) {
                                                    if ((node.status) > 0)
                                                        ColorChannelProvider.showMessage
                                                                (5, 0, "", "", "",
                                                                        ((node.text)
                                                                                + (ColorPalette
                                                                                .positiveStatusText
                                                                                .getText
                                                                                        (LanguageSettings.language,
                                                                                                (short) 11344))),
                                                                        -1048775736);
                                                    if (((node.status) == 0))
                                                        ColorChannelProvider.showMessage
                                                                (5, 0, "", "", "",
                                                                        ((node.text)
                                                                                + (ColorPalette
                                                                                .zeroStatusText
                                                                                .getText
                                                                                        (LanguageSettings.language,
                                                                                                (short) 19131))),
                                                                        929986440);
                                                    node.remove((short) 18065);
                                                }
                                            }
                                            // Once the jitter timer passes 506 it resets, and
                                            // three random bits pick which of the X, Y and Z
                                            // offsets take a step; a roll of 5, binary 101, moves
                                            // X and Z but not Y.
                                            client.jitterTimer += 2004376531;
                                            if ((client.jitterTimer
                                                    * -1000491941) > 506) {
                                                client.jitterTimer = 0;
                                                int jitterRoll = ((int) (Math
                                                        .random() * 8.0));
                                                if ((jitterRoll & 0x1) == 1)
                                                    client.jitterX += (client.jitterXStep
                                                            * 803057989);
                                                if ((((2 & jitterRoll)) == 2))
                                                    client.jitterY += (client.jitterYStep
                                                            * 1334641149);
                                                if ((4 & jitterRoll) == 4)
                                                    client.jitterZ += (client.jitterZStep
                                                            * -2118623753);
                                            }
                                            // The X step is replaced by one of two opposite values
                                            // when X falls below -51 or rises above 57.
                                            if ((client.jitterX) * -458295085 < -51)
                                                client.jitterXStep = 203886654;
                                            if (((client.jitterX) * -458295085) > 57)
                                                client.jitterXStep = -203886654;
                                            if (((client.jitterY) * 689759061) < -64)
                                                client.jitterYStep = -1585577982;
                                            if (689759061 * client.cameraOffsetZ > 59)
                                                client.jitterYStep = 1585577982;
                                            if (169537887 * client.jitterZ < -40)
                                                client.jitterZStep = 914230937;
                                            if ((169537887 * client.jitterZ) > 40)
                                                client.jitterZStep = -914230937;
                                            // A second timer with a threshold of 501 steps the two
                                            // secondary offsets using the low two bits of its own
                                            // random roll.
                                            client.secondJitterTimer += 597686543;
                                            if (((1136907759 * client.secondJitterTimer)) > 501) {
                                                client.secondJitterTimer = 0;
                                                int secondJitterRoll = ((int) (Math
                                                        .random() * 8.0));
                                                if (1 == (secondJitterRoll & 0x1))
                                                    client.secondJitterA += (client.secondJitterAStep
                                                            * -701682521);
                                                if (((secondJitterRoll & 0x2) == 2))
                                                    client.secondJitterB += ((client.secondJitterBStep)
                                                            * -1456481899);
                                            }
                                            // Checks against fixed bounds choose between opposite
                                            // step values for the secondary offsets.
                                            if (((552269005 * (client.secondJitterA)) < -63))
                                                client.secondJitterAStep = -1447977242;
                                            if (((((552269005 * client.cameraYaw)) > 65)))
                                                client.secondJitterAStep = 1447977242;
                                            if (480773427 * client.minimapZoom
                                                    < -20)
                                                client.secondJitterBStep = 1818604879;
                                            if ((480773427 * client.minimapZoom
                                                    > 10))
                                                client.secondJitterBStep = -1818604879;
                                            // pingTicks advances every tick; once the connection's
                                            // writeOffset passes 50, a packet of type 5127 with no
                                            // body written here is queued.
                                            client.connection.pingTicks
                                                    += 171588797;
                                            if ((32939669 * client.connection.writeOffset) > 50) {
                                                OutgoingPacketContext outgoingPacket = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.packetType5127,
                                                        client.connection.keys,
                                                        2082050811);
                                                client.connection.preparePacket(outgoingPacket, 1898332927);
                                            }
                                            // A pending reload runs once and the flag is cleared,
                                            // so it does not repeat on the next tick.
                                            if (client.reloadPending) {
                                                ModelLoadConfig.reload((byte) 0);
                                                client.reloadPending = false;
                                            }
                                            // The tick ends by flushing; a flush IOException
                                            // becomes a connection state update instead of
                                            // propagating, and both paths return.
                                            try {
                                                client.connection
                                                        .flush((byte) -17);
                                                return;
                                            } catch (IOException ioexception) {
                                                CollisionMap
                                                        .updateConnectionState(-675724859);
                                                return;
                                            }
                                        }
                                        // Nodes from nodeQueueC get the same parent-membership
                                        // check as the other queues before applyLimit.
                                        ComponentState interfaceComponent = (pendingNode.component);
                                        // A negative componentIndex skips the parent check, so
                                        // such a node is always processed.
                                        if ((interfaceComponent.componentIndex
                                                * -1058466545) >= 0) {
                                            ComponentState parent
                                                    = ((ConfigState
                                                    .getConfigEntry((interfaceComponent.parentId)
                                                                    * 953152811,
                                                            453424513)));
                                            // continue goes back to polling the same queue, so a
                                            // node whose parent is gone or no longer holds it at
                                            // that child slot is dropped without processing.
                                            if ((parent == null || (parent.children
                                                    == null) || ((((interfaceComponent.componentIndex
                                                    * -1058466545)) >= (((parent.children).length)))
                                                    || ((parent.children)[interfaceComponent.componentIndex
                                                    * -1058466545]) != interfaceComponent)))
                                                continue;
                                        }
                                        OperatorType.applyLimit(pendingNode, -959740718);
                                    }
                                }
                                // Nodes from nodeQueueB are checked against their parent's child
                                // slot in the same way before applyLimit.
                                ComponentState interfaceComponent = (pendingNode.component);
                                if (((interfaceComponent.componentIndex
                                        * -1058466545)) >= 0) {
                                    ComponentState parent
                                            = ((ConfigState
                                            .getConfigEntry((953152811 * interfaceComponent.parentId),
                                                    593293255)));
                                    if ((parent == null || ((parent.children) == null)
                                            || ((interfaceComponent.componentIndex
                                            * -1058466545)
                                            >= ((parent.children).length))
                                            || ((parent.children)[interfaceComponent.componentIndex
                                            * -1058466545]
                                            != interfaceComponent)))
                                        continue;
                                }
                                OperatorType.applyLimit(pendingNode, 909175479);
                            }
                        }
                        // Nodes from nodeQueueA are checked against their parent before
                        // applyLimit; a failed check continues the loop and drops the node.
                        ComponentState interfaceComponent = (pendingNode.component);
                        if (((interfaceComponent.componentIndex
                                * -1058466545)) >= 0) {
                            ComponentState parent
                                    = (ConfigState
                                            .getConfigEntry((interfaceComponent.parentId)
                                                    * 953152811,
                                                    84181235));
                            if ((parent
                                    == null ||
                                    ((parent.children)
                                     == null)
                                    || ((interfaceComponent.componentIndex
                                    * -1058466545)
                                    >= ((parent.children).length))
                                    || interfaceComponent != ((parent.children)[interfaceComponent.cacheSeed * -1058466545])))
                                continue;
                        }
                        OperatorType.applyLimit(pendingNode, -689695704);
                    }
                }
            }
        }
    }

    /**
     * Adds one timestamped entry per newline-separated part of the line, so for a multi-part line
     * the first part ends up below the later ones in the newest-first buffer; the extra parameter
     * is not read.
     */
    public static void appendChatLine(String line, int extra) {
        // A null line buffer triggers resetBuffers before anything is written to it.
        if (DevConsole.lines == null) {
            GameConstants.resetBuffers(-64755767);
        }

        // The calendar is set from Clock's time value and read in the calendar's own zone.
        client.calendar.setTime(new Date(Clock.getMonotonicTimeAlt((byte) 1)));

        // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND.
        int hours = client.calendar.get(11);
        int minutes = client.calendar.get(12);
        int seconds = client.calendar.get(13);

        // Each part is written as two digits by taking the value divided by 10 and the remainder
        // by 10, so 9:05:07 becomes 09:05:07.
        String timestamp = Integer.toString(hours / 10) + hours % 10 + ":" + minutes / 10 + minutes % 10 + ":"
                + seconds / 10 + seconds % 10;

        String[] chatLines = (StringUtils.split(line, '\n', -1427353569));

        for (int i = 0; i < chatLines.length; i++) {
            // Shifts every filled entry down one slot, which overwrites the oldest once the buffer
            // is full, then puts the new line at index 0; this relies on lineCount staying below
            // the array length, which the growth check below keeps.
            for (int j = -547286631 * DevConsole.lineCount; j > 0; j--) {
                DevConsole.lines[j] = (DevConsole.lines)[j - 1];
            }
            (DevConsole.lines)[0] = timestamp + ": " + chatLines[i];

            // Each line is also written to the log stream as CP1252 bytes with a trailing newline;
            // write failures are ignored, so logging never stops the console update.
            if (Definition.logStream != null) {
                try {
                    (Definition.logStream).write((ActiveSession
                            .encodeCp1252
                                    ((DevConsole.lines)[0] + "\n",
                                            1398069151)));
                } catch (IOException exception) { /* ignored */ }
            }
            // lineCount grows only while it is below length - 1, so a 100-slot buffer stops
            // counting at 99 and later lines push out the oldest; a positive scrollOffset is
            // stepped along with each added line.
            if (-547286631 * DevConsole.lineCount
                    < (DevConsole.lines).length - 1) {
                DevConsole.lineCount -= 1148734807;
                if (DevConsole.scrollOffset * 81661415 > 0)
                    DevConsole.scrollOffset += 1193457111;
            }
        }
    }

    /**
     * Picks the queue exactly as applyMovementFromState does, but hands the component and level
     * flags to ScriptMathOps.applyStringArgument.
     */
    static final void applyMovementFromStateAlt(ScriptState scriptState
            , int i) {
        TileCursor movementData = (scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue);

        ComponentState component = (movementData.current);
        ClientFlags flags = (movementData.level);
        ScriptMathOps.applyStringArgument(component, flags, scriptState, 1225996118);
    }

    /**
     * Counts how many of ten ids read from static fields are loaded in the archive, so the result
     * runs from 0 to 10; the same id held in two fields is counted twice.
     */
    public static int countEnabledFlags(Archive archive, int i) {
        int count = 0;
        if (archive.isLoaded(SpriteTexture.spriteId * 579901253, 1846146995)) count++;
        if (archive.isLoaded(-2012382045 * MiscUtil.counter, 1846146995)) count++;
        if (archive.isLoaded(StateCodes.mapFlag * -774993589, 1846146995)) count++;
        if (archive.isLoaded(StateCodes.cross * -1731658101, 1846146995)) count++;
        if (archive.isLoaded(CacheManager.lastId * 1496787519, 1846146995)) count++;
        if (archive.isLoaded(StereoPanner.lastPanIndex * 686277555, 1846146995)) count++;
        if (archive.isLoaded(469844641 * ClientStateMachine.idleTicks, 1846146995)) count++;
        if (archive.isLoaded(IntMath.pendingCount * -262251649, 1846146995)) count++;
        if (archive.isLoaded(StateCodes.otherLevel * -1752428513, 1846146995)) count++;
        if (archive.isLoaded(1584731199 * ScriptUtil.cycleCounter, 1846146995)) count++;
        return count;
    }

    /**
     * Wraps the value in a ShortPacketSender and passes it to ShortPacketQueue; the int parameter
     * is not read.
     */
    public static void queueShortPacket(int value, int i) {
        ShortPacketQueue.queueShortPacket(new ShortPacketSender(value), (short) 492);
    }

    /**
     * Throws a RuntimeException with an empty message for any state, so a caller that dispatches
     * here never gets a result.
     */
    static final void throwUnsupported(ScriptState scriptState, int i) {
        throw new RuntimeException("");
    }
}
