/*
 * Gathers the client's input and status into outgoing packets on each call, and filters raw input
 * events before they reach the senders. Pooled input events build up in pendingEvents. The
 * process, handle and dispatch methods take them under the queue's lock, keep only those inside
 * the canvas while it is showing and focused, pass those to queueSender, and release events taken
 * while it is hidden or unfocused. The send methods then flush both senders and emit input
 * timings, a throttled camera packet, a focus-change packet and a one-time client-info packet.
 * lastTimestamp, cooldown and lastFocused carry state between send calls, and reset restores two
 * of them.
 */
package unnamed;

import java.awt.Point;
import java.util.LinkedList;
import java.util.Queue;

public class ClientUpdater {

    /**
     * Focus value last reported; a focus packet goes out only when client.focused differs from it.
     * Because it starts true, a client that starts focused sends no focus packet until focus
     * changes.
     */
    static boolean lastFocused;

    /**
     * Previous event timestamp in scaled form. It is written as the timestamp times one constant
     * and read back through another constant when the next delta is taken. reset restores this
     * initial value.
     */
    static long lastTimestamp = -1255066397106854157L;

    /**
     * Scaled countdown that gates camera packets. Each send call steps it down while it is
     * positive, and sending a camera packet sets it back to its start value.
     */
    static int cooldown = 0;

    /**
     * Sender for widget entries; every send method flushes it and reset clears it.
     */
    static final WidgetSender widgetSender;

    /**
     * Sender for filtered input events; it is flushed and reset along with widgetSender.
     */
    static final MessageQueueSender queueSender;

    /**
     * Raw PooledEvent queue. Every read in this class takes place inside synchronized
     * (pendingEvents).
     */
    static Queue pendingEvents;

    static {
        lastFocused = true;
        widgetSender = new WidgetSender();
        queueSender = new MessageQueueSender();
        pendingEvents = new LinkedList<>();
    }

    /**
     * Forwards the entry to widgetSender only when IndexedLabelEntry.isSupportedType accepts the
     * current game state. Otherwise the entry is released and not sent.
     */
    public static void queueWidget(WidgetInfo info) {
        if (!IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
            info.release((short) -16527);
        } else {
            widgetSender.writeEntry(info, 1015419549);
        }
    }

    /**
     * Registers a new EventRecorder with IcmpNotifier only when EntityRenderer.startDaemon returns
     * true; a false result adds no listener. Each true call adds another recorder.
     */
    public static void recordEvents() {
        if (EntityRenderer.startDaemon((byte) 82)) {
            IcmpNotifier.addListener(new EventRecorder());
        }
    }

    /**
     * Same gate as queueWidget; only the numbers passed to release and writeEntry differ.
     */
    public static void enqueueWidget(WidgetInfo info) {
        if (!IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
            info.release((short) -5063);
        } else {
            widgetSender.writeEntry(info, 555001517);
        }
    }

    /**
     * Reads the canvas screen position once per call, before draining. A hidden canvas gives null,
     * and then every event is released. Events taken while the canvas is showing and focused are
     * positioned, bounds-checked and routed to queueSender.
     */
    static void processEvents() {
        synchronized (pendingEvents) {
            Point screenLoc;
            if (ModeValue.canvas.isShowing()) {
                screenLoc = ModeValue.canvas.getLocationOnScreen();
            } else {
                screenLoc = null;
            }
            while (true) {
                PooledEvent event = (PooledEvent) pendingEvents.poll();
                if (event == null) {
                    break;
                }
                // The showing check is repeated for each event, together with focus. Events are
                // released rather than sent while the canvas is hidden or the client is unfocused.
                if (null != screenLoc && ModeValue.canvas.isShowing() && client.focused == true) {
                    event.setOrigin(screenLoc, (-1869776417));
                    // Passes only unconsumed events with x in [0, canvas width) and y in [0,
                    // viewport height). With a width of 800, x 799 passes and x 800 fails. The
                    // width and height come from scaled fields.
                    if (!event.isConsumed(296569080) && !(event.getX((byte) 1) >= 1466617077 * DisplayInfo.canvasWidth) && !(event.getY(-1982617058) >= client.viewportHeight * -2099024843) && !(event.getX((byte) 1) < 0) && !(event.getY(344629879) < 0)) {
                        int offset = event.getCode(333115705);
                        // A code of -1 goes to writeEntry. Any other code is queued through
                        // enqueue only if ButtonUtil.isValidMode accepts it.
                        if (-1 == event.getCode(333115705)) {
                            queueSender.writeEntry(event, -1711271627);
                        } else {
                            if (ButtonUtil.isValidMode(offset , (byte) (-82))) {
                                queueSender.enqueue(event, -1852356341);
                            }
                        }
                    }
                } else {
                    event.release((short) -8952);
                }
            }
        }
    }

    /**
     * Clears both senders and restores the timestamp and focus baselines. The next timing delta is
     * then taken from the initial value, and a focus packet follows if the client is unfocused.
     * cooldown is left as it is.
     */
    public static void reset() {
        widgetSender.reset(-1000861974);
        queueSender.reset(-460221998);
        lastTimestamp = -1255066397106854157L;
        lastFocused = true;
    }

    /**
     * Only delegates to ClientSupport.refresh; refresh does the same thing.
     */
    public static void refreshSupport() {
        ClientSupport.refresh(-645029831);
    }

    /**
     * Same as recordEvents: adds a recorder only when startDaemon returns true.
     */
    public static void startRecording() {
        if (EntityRenderer.startDaemon((byte) 118)) {
            IcmpNotifier.addListener(new EventRecorder());
        }
    }

    /**
     * Same resets as reset.
     */
    public static void resetState() {
        widgetSender.reset(-878858401);
        queueSender.reset(-661632674);
        lastTimestamp = -1255066397106854157L;
        lastFocused = true;
    }

    /**
     * Same game-state gate as queueWidget.
     */
    public static void offerWidget(WidgetInfo info) {
        if (!IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
            info.release((short) -27542);
        } else {
            widgetSender.writeEntry(info, 1230874914);
        }
    }

    public static void refresh() {
        ClientSupport.refresh(-1567797991);
    }

    /**
     * Always throws Error. Error is not a RuntimeException, so the catch never runs and
     * construction always fails.
     */
    ClientUpdater() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uh.<init>(" + ')');
        }
    }

    /**
     * Same game-state gate as queueWidget.
     */
    public static void submitWidget(WidgetInfo info) {
        if (!IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
            info.release((short) -22948);
        } else {
            widgetSender.writeEntry(info, 718762610);
        }
    }

    /**
     * Same game-state gate as queueWidget.
     */
    public static void postWidget(WidgetInfo info) {
        if (!IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
            info.release((short) -20329);
        } else {
            widgetSender.writeEntry(info, 287788209);
        }
    }

    /**
     * Same as recordEvents.
     */
    public static void beginRecording() {
        if (EntityRenderer.startDaemon((byte) 122)) {
            IcmpNotifier.addListener(new EventRecorder());
        }
    }

    /**
     * Same filtering and routing as processEvents.
     */
    static void handleEvents() {
        synchronized (pendingEvents) {
            Point screenLoc;
            if (ModeValue.canvas.isShowing()) {
                screenLoc = ModeValue.canvas.getLocationOnScreen();
            } else {
                screenLoc = null;
            }
            while (true) {
                PooledEvent event = (PooledEvent) pendingEvents.poll();
                if (event == null) {
                    break;
                }
                if (null != screenLoc && ModeValue.canvas.isShowing() && client.focused == true) {
                    event.setOrigin(screenLoc, (-1649510332));
                    if (!event.isConsumed(1845615647) && !(event.getX((byte) 1) >= 1466617077 * DisplayInfo.canvasWidth) && !(event.getY(105852867) >= client.viewportHeight * -2099024843) && !(event.getX((byte) 1) < 0) && !(event.getY(996466781) < 0)) {
                        int offset = event.getCode(333115705);
                        if (-1 == event.getCode(333115705)) {
                            queueSender.writeEntry(event, 1541395990);
                        } else {
                            if (ButtonUtil.isValidMode(offset , (byte) (1))) {
                                queueSender.enqueue(event, -752269146);
                            }
                        }
                    }
                } else {
                    event.release((short) -16405);
                }
            }
        }
    }

    /**
     * Empties the queue, releasing each event without sending it. It returns when poll gives null,
     * so an empty queue returns at once.
     */
    public static void clearEvents() {
        synchronized (pendingEvents) {
            while (true) {
                PooledEvent event = (PooledEvent) pendingEvents.poll();
                if (event == null) {
                    return;
                }
                event.release((short) -20409);
            }
        }
    }

    /**
     * Same draining as clearEvents.
     */
    public static void discardEvents() {
        synchronized (pendingEvents) {
            while (true) {
                PooledEvent event = (PooledEvent) pendingEvents.poll();
                if (event == null) {
                    return;
                }
                event.release((short) -5711);
            }
        }
    }

    /**
     * Same filtering and routing as processEvents.
     */
    static void dispatchEvents() {
        synchronized (pendingEvents) {
            Point screenLoc;
            if (ModeValue.canvas.isShowing()) {
                screenLoc = ModeValue.canvas.getLocationOnScreen();
            } else {
                screenLoc = null;
            }
            while (true) {
                PooledEvent event = (PooledEvent) pendingEvents.poll();
                if (event == null) {
                    break;
                }
                if (null != screenLoc && ModeValue.canvas.isShowing() && client.focused == true) {
                    event.setOrigin(screenLoc, (-1267329341));
                    if (!event.isConsumed(677200175) && !(event.getX((byte) 1) >= 1466617077 * DisplayInfo.canvasWidth) && !(event.getY(1770097194) >= client.viewportHeight * -2099024843) && !(event.getX((byte) 1) < 0) && !(event.getY(761290823) < 0)) {
                        int offset = event.getCode(333115705);
                        if (-1 == event.getCode(333115705)) {
                            queueSender.writeEntry(event, -1914246518);
                        } else {
                            if (ButtonUtil.isValidMode(offset , (byte) (-91))) {
                                queueSender.enqueue(event, 1739198855);
                            }
                        }
                    }
                } else {
                    event.release((short) -9129);
                }
            }
        }
    }

    /**
     * Same draining as clearEvents.
     */
    public static void dropEvents() {
        synchronized (pendingEvents) {
            while (true) {
                PooledEvent event = (PooledEvent) pendingEvents.poll();
                if (event == null) {
                    return;
                }
                event.release((short) -10010);
            }
        }
    }

    /**
     * Same draining as clearEvents.
     */
    public static void flushEvents() {
        synchronized (pendingEvents) {
            while (true) {
                PooledEvent event = (PooledEvent) pendingEvents.poll();
                if (event == null) {
                    return;
                }
                event.release((short) -11548);
            }
        }
    }

    /**
     * The steps run in a fixed order. Pending input is dispatched first, then both senders encode
     * their updates. After that the timing, camera, focus and client-info packets are built, and
     * each is handed to client.connection.preparePacket.
     */
    public static void sendInputUpdates() {
        BufferUsage.dispatchPendingInput(-1837090984);
        widgetSender.encodeUpdates(1001404932);
        queueSender.encodeUpdates(1521703741);
        // Timing packet: the event count as a short, then for each event a byte from getObjectId
        // and a 3-byte delta since the previous event.
        if (client.inputEventCount * 1374740241 > 0) {
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.INPUT_TIMINGS, client.connection.cipher, 2127654040);
            packet.layout.writeShort(client.inputEventCount * 1203993668, -1601619253);
            for (int i = 0; i < client.inputEventCount * 1374740241; i++) {
                MatchEntry entry = client.inputEvents[i];
                // Delta from the previous timestamp. For the first event this is the last event of
                // the previous call, or the reset value.
                long calcDelta = entry.getTimestamp(-1469330648) - -7247541804123546171L * lastTimestamp;
                // Caps the delta at 16777215, the largest 3-byte value, so writeMedium never
                // wraps; a gap of 20000000 is sent as 16777215.
                if (calcDelta > 16777215L) {
                    calcDelta = 16777215L;
                }
                // Stores this event's timestamp so that the next delta is measured from it.
                lastTimestamp = entry.getTimestamp(-624142797) * 1255066397106854157L;
                packet.layout.writeByte(entry.getObjectId(459468019), 1041866223);
                packet.layout.writeMedium((int) calcDelta, (byte) 0);
            }
            client.connection.preparePacket(packet, 117398845);
        }
        // Counts down only while positive.
        if (cooldown * -1816659351 > 0) {
            cooldown -= 132986329;
        }
        // A camera packet goes out only when one is pending and the countdown has run out. Sending
        // restarts the countdown and clears the flag; requests made during the countdown stay
        // pending and are sent later.
        if (client.cursorUpdatePending && -1816659351 * cooldown <= 0) {
            cooldown = -1635240716;
            client.cursorUpdatePending = false;
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.CURSOR_POSITION, client.connection.cipher, 2061998011);
            // Angle and pitch are cut to an eighth by >> 3; for example, 1024 is sent as 128.
            packet.layout.writeShort128(((int) client.cameraAngle) >> 3, (byte) 63);
            packet.layout.writeShortLE128(((int) client.cameraPitch) >> 3, 1750673134);
            client.connection.preparePacket(packet, -912778717);
        }
        // Sent only when focus changes, as 1 for focused and 0 otherwise.
        if (lastFocused != client.focused) {
            lastFocused = client.focused;
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.FOCUS_CHANGE, client.connection.cipher, 2078029211);
            packet.layout.writeByte(client.focused ? 1 : 0, 921660031);
            client.connection.preparePacket(packet, -199913027);
        }
        // One-time packet: a 0 byte, then the encoded settings. writeLength then receives the
        // number of bytes written after the offset taken past that 0 byte, so 20 settings bytes
        // give writeLength(20). clientInfoSent keeps the packet from being sent again.
        if (!client.clientInfoSent) {
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.CLIENT_INFO, client.connection.cipher, 2071642149);
            packet.layout.writeByte(0, 22690871);
            int offset = packet.layout.offset * -1227117707;
            PacketBuffer buf = FrameScheduler.settings.encode(-534795698);
            packet.layout.writeBytes(buf.buffer, 0, buf.offset * -1227117707, 1920301166);
            packet.layout.writeLength((packet.layout.offset * -1227117707) - offset, -1188375767);
            client.connection.preparePacket(packet, -251906931);
            client.clientInfoSent = true;
        }
    }

    /**
     * Same steps and order as sendInputUpdates.
     */
    public static void sendClientUpdates() {
        BufferUsage.dispatchPendingInput(-1037525368);
        widgetSender.encodeUpdates(2007174406);
        queueSender.encodeUpdates(1368193117);
        if (client.inputEventCount * 1374740241 > 0) {
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.INPUT_TIMINGS, client.connection.cipher, 2129698208);
            packet.layout.writeShort(client.inputEventCount * 1203993668, 353131686);
            for (int i = 0; i < client.inputEventCount * 1374740241; i++) {
                MatchEntry entry = client.inputEvents[i];
                long calcDelta = entry.getTimestamp(-247235959) - -7247541804123546171L * lastTimestamp;
                if (calcDelta > 16777215L) {
                    calcDelta = 16777215L;
                }
                lastTimestamp = entry.getTimestamp(2038745206) * 1255066397106854157L;
                packet.layout.writeByte(entry.getObjectId(459468019), 20540213);
                packet.layout.writeMedium((int) calcDelta, (byte) 0);
            }
            client.connection.preparePacket(packet, 880350641);
        }
        if (cooldown * -1816659351 > 0) {
            cooldown -= 132986329;
        }
        if (client.cursorUpdatePending && -1816659351 * cooldown <= 0) {
            cooldown = -1635240716;
            client.cursorUpdatePending = false;
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.CURSOR_POSITION, client.connection.cipher, 2104479222);
            packet.layout.writeShort128(((int) client.cameraAngle) >> 3, (byte) -10);
            packet.layout.writeShortLE128(((int) client.cameraPitch) >> 3, 1993306647);
            client.connection.preparePacket(packet, -527184073);
        }
        if (lastFocused != client.focused) {
            lastFocused = client.focused;
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.FOCUS_CHANGE, client.connection.cipher, 2132437477);
            packet.layout.writeByte(client.focused ? 1 : 0, -1457129485);
            client.connection.preparePacket(packet, -142538863);
        }
        if (!client.clientInfoSent) {
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.CLIENT_INFO, client.connection.cipher, 2017986577);
            packet.layout.writeByte(0, 665748507);
            int offset = packet.layout.offset * -1227117707;
            PacketBuffer buf = FrameScheduler.settings.encode(-758330135);
            packet.layout.writeBytes(buf.buffer, 0, buf.offset * -1227117707, 1971271213);
            packet.layout.writeLength((packet.layout.offset * -1227117707) - offset, -1188375767);
            client.connection.preparePacket(packet, 1361127835);
            client.clientInfoSent = true;
        }
    }

    /**
     * Same steps and order as sendInputUpdates.
     */
    public static void sendPendingPackets() {
        BufferUsage.dispatchPendingInput(-1822180816);
        widgetSender.encodeUpdates(444672373);
        queueSender.encodeUpdates(389047679);
        if (client.inputEventCount * 1374740241 > 0) {
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.INPUT_TIMINGS, client.connection.cipher, 2097491486);
            packet.layout.writeShort(client.inputEventCount * 1203993668, -1685049741);
            for (int i = 0; i < client.inputEventCount * 1374740241; i++) {
                MatchEntry entry = client.inputEvents[i];
                long calcDelta = entry.getTimestamp(-257085601) - -7247541804123546171L * lastTimestamp;
                if (calcDelta > 16777215L) {
                    calcDelta = 16777215L;
                }
                lastTimestamp = entry.getTimestamp(1330543442) * 1255066397106854157L;
                packet.layout.writeByte(entry.getObjectId(459468019), -1332628291);
                packet.layout.writeMedium((int) calcDelta, (byte) 0);
            }
            client.connection.preparePacket(packet, -1525003804);
        }
        if (cooldown * -1816659351 > 0) {
            cooldown -= 132986329;
        }
        if (client.cursorUpdatePending && -1816659351 * cooldown <= 0) {
            cooldown = -1635240716;
            client.cursorUpdatePending = false;
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.CURSOR_POSITION, client.connection.cipher, 2042405686);
            packet.layout.writeShort128(((int) client.cameraAngle) >> 3, (byte) -6);
            packet.layout.writeShortLE128(((int) client.cameraPitch) >> 3, 519779633);
            client.connection.preparePacket(packet, -505658137);
        }
        if (lastFocused != client.focused) {
            lastFocused = client.focused;
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.FOCUS_CHANGE, client.connection.cipher, 2025783185);
            packet.layout.writeByte(client.focused ? 1 : 0, 1063870992);
            client.connection.preparePacket(packet, -613475647);
        }
        if (!client.clientInfoSent) {
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.CLIENT_INFO, client.connection.cipher, 2076541947);
            packet.layout.writeByte(0, 602679706);
            int offset = packet.layout.offset * -1227117707;
            PacketBuffer buf = FrameScheduler.settings.encode(-727856737);
            packet.layout.writeBytes(buf.buffer, 0, buf.offset * -1227117707, -698337582);
            packet.layout.writeLength((packet.layout.offset * -1227117707) - offset, -1188375767);
            client.connection.preparePacket(packet, -1004818935);
            client.clientInfoSent = true;
        }
    }

    /**
     * Uses primaryQueue unless state.secondary is set. The secondary queue is allowed only when
     * direction is 4; otherwise IllegalStateException is thrown. The chosen cursor's current and
     * level go to ClientStatusTask.setBooleanFromStack.
     */
    static final void applyCursorBoolean(ScriptState state, byte direction) {
        try {
            TileCursor cursor;
            if (!state.secondary) {
                cursor = state.primaryQueue;
            } else {
                if (direction != 4) {
                    throw new IllegalStateException();
                }

                cursor = state.secondaryQueue;
            }

            TileCursor ops9Cursor = cursor;
            ClientStatusTask.setBooleanFromStack(ops9Cursor.current, ops9Cursor.level, state, (byte) 63);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uh.cs(" + ')');
        }
    }

    /**
     * Reads one int from intStack after stepping the scaled stack size. The whole value selects
     * the config entry, and its upper 16 bits select the block in ScriptHandler.scriptBlocks.
     */
    static final void setComponentFromStack(ScriptState state, int unused) {
        try {
            state.intStackSize -= 499135371;
            int widgetInfo = state.intStack[state.intStackSize * 1861835811];
            // For example, 0x00A40003 gives comId 164.
            int comId = widgetInfo >> 16;
            ScriptOps6.setComponentValue(ConfigStateLogin.getConfigEntry(widgetInfo, 1215743694), ScriptHandler.scriptBlocks[comId], state, -515544684);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uh.js(" + ')');
        }
    }

    /**
     * Takes a String from the object stack. If ScriptArgParser.popIntArrayIfFlagged returns
     * non-null, direction must exceed 295 and the last character is cut, so a 3-character string
     * keeps its first 2. The remaining string drives Comparer.popArgumentsForCall, whose result
     * becomes paramsJ, and hasParamsSet records that params were set.
     */
    static final void setComponentParams(ComponentState component, ClientFlags items, ScriptState state, short direction) {
        try {
            state.count -= 1287635885;
            String str = (String) state.values[state.count * 801282085];
            if (ScriptArgParser.popIntArrayIfFlagged(str, state, -257851831) != null) {
                if (direction <= 295) {
                    throw new IllegalStateException();
                }

                str = str.substring(0, str.length() - 1);
            }

            component.paramsJ = Comparer.popArgumentsForCall(str, state, (byte) -54);
            component.hasParamsSet = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uh.ll(" + ')');
        }
    }

    /**
     * Reads three ints at consecutive indexes starting from the scaled stack size: id, x and z.
     */
    static final void appendSequenceFromStack(ScriptState state, int unused) {
        try {
            state.intStackSize -= 1497406113;
            int id = state.intStack[state.intStackSize * 1861835811];
            int x = state.intStack[1 + state.intStackSize * 1861835811];
            int z = state.intStack[2 + state.intStackSize * 1861835811];
            // id is masked to its low 16 bits, so 0x12345 becomes 0x2345. x and z pass unchanged,
            // together with the model and the secondary flag.
            PositionTracker.appendSequenceEntry(state.connection.model, id & '\uffff', x, z, state.secondary, state, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uh.aua(" + ')');
        }
    }

    /**
     * Counts the positions where the character equals ch. Any match throws IllegalStateException
     * when unused is 1902322713 or less, so only larger values give a count above 0. For example,
     * "abca" with 'a' and 2000000000 gives 2. Empty input or no match returns 0 whatever unused
     * is.
     */
    static int countChar(CharSequence sequence, char ch, int unused) {
        try {
            int count = 0;
            int length = sequence.length();

            for(int i = 0; i < length; ++i) {
                if (sequence.charAt(i) == ch) {
                    if (unused <= 1902322713) {
                        throw new IllegalStateException();
                    }

                    ++count;
                }
            }

            return count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uh.m(" + ')');
        }
    }

    /**
     * Asks ArchiveCache whether the sprite archive of CursorDefinition.defaults is ready. guard is
     * not read.
     */
    static boolean isLoaderSpriteReady(byte guard) {
        try {
            return ArchiveCache.isSpriteReady(CursorDefinition.defaults.spriteArchive, (byte) 33);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uh.b(" + ')');
        }
    }
	/**
	 * The layout update MenuState.updateClientState runs with the root interface and the canvas
	 * size: MapLoader.showInteractiveOverlay, the one body that lays out an interface by id at a
	 * given size (NPCMasks.refreshInterfaceLayout calls it for an open sub-interface).
	 */
	static void update(int rootInterface, int width, int height, boolean flag, int guard) {
		// All five arguments are forwarded unchanged, guard included.
		MapLoader.showInteractiveOverlay(rootInterface, width, height, flag, guard);
	}
}
