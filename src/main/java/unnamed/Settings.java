/*
 * Collects icon render requests and draws them in batches. queueNewSpawn and queueSpawn ask the
 * sprite definitions for a cached sprite matching a component's parameters. On a miss they append
 * an IconRequest to the shared pendingTasks list and mark the component visible. The three
 * renderPending methods later drain that list, drawing either straight onto the given surface or,
 * depending on a screen setting, through a small off-screen scene that is built on first use and
 * kept in scene and sceneModel until a release method drops it. The file also holds a login step
 * that sends the login block and installs the stream ciphers on a successful reply, plus a script
 * helper.
 */
package unnamed;

import java.awt.Canvas;
import java.io.IOException;

public class Settings {

    /**
     * Off-screen surface used by the renderPending methods when the screen setting is non-zero. It
     * is null until first needed, and again after any release method runs.
     */
    static RenderSurface scene;
    /**
     * Text renderer made from scene; every shown assignment sets or clears it together with scene.
     */
    static TextRenderer sceneModel;
    /**
     * Queue of IconRequest nodes shared by the queue and render methods, created once in the
     * static initializer.
     */
    static ListHandle pendingTasks;
    public static EntryCache displayState;

    static {
        pendingTasks = new ListHandle();
    }

    /**
     * Disposes the scene and clears both fields, so the next scene-mode render rebuilds them. A
     * second call does nothing because scene is already null.
     */
    static void releaseScene() {
        if (null != scene) {
            scene.disposeAll(-1434054760);
            scene = null;
            sceneModel = null;
        }
    }


    /**
     * Queues a task only when the painter has no cached result for these parameters. The same
     * values go to findCached and to IconRequest, so the lookup key and the later render match.
     */
    static void queueNewSpawn(RenderSurface surface, ComponentState componentState) {
        // The fourth value has its top eight bits set by OR with 0xFF000000 both here and in the
        // request below, so lookup and request agree on it.
        if (VariantType.definitions.getCachedSprite(
            surface,
            componentState.shadowOpacity*-888351425,
            componentState.shadowRadius*1675491397,
            componentState.lightingLevel*-1144444393,
            componentState.morphTargetA*13751987|0xFF000000,
            componentState.ambientSpecular*1755885413,
            componentState.hasHooks ? GameContext2.localPlayer.appearance : null,
            2103985183
        ) == null) {
            pendingTasks.linkLast(new IconRequest(
                componentState.shadowOpacity*-888351425,
                componentState.shadowRadius*1675491397,
                componentState.lightingLevel*-1144444393,
                componentState.morphTargetA*13751987|0xFF000000,
                componentState.ambientSpecular*1755885413,
                componentState.hasHooks
            ), -1364105110);
            // Reached only on a cache miss, after the request is queued.
            WidgetUpdater.markVisible(componentState, (short)128);
        }
    }

    /**
     * Same lookup-and-queue steps as queueNewSpawn; only the final argument passed to
     * getCachedSprite differs.
     */
    static void queueSpawn(RenderSurface surface, ComponentState componentState) {
        if (VariantType.definitions.getCachedSprite(
            surface,
            componentState.shadowOpacity*-888351425,
            componentState.shadowRadius*1675491397,
            componentState.lightingLevel*-1144444393,
            componentState.morphTargetA*13751987|0xFF000000,
            componentState.ambientSpecular*1755885413,
            componentState.hasHooks ? GameContext2.localPlayer.appearance : null,
            1696080877) == null) {
            pendingTasks.linkLast(new IconRequest(
                componentState.shadowOpacity*-888351425,
                componentState.shadowRadius*1675491397,
                componentState.lightingLevel*-1144444393,
                componentState.morphTargetA*13751987|0xFF000000,
                componentState.ambientSpecular*1755885413,
                componentState.hasHooks
            ), -1364105110);
            WidgetUpdater.markVisible(componentState, (short)128);
        }
    }

    /**
     * Drains pendingTasks, creating one sprite per request. With the screen setting at 0, each
     * sprite is drawn on surface itself using the cursor sprite, and all slots are marked dirty
     * afterwards. Otherwise drawing goes through the lazily built scene and sceneModel, and no
     * slots are marked.
     */
    static void renderPending(RenderSurface surface) {
        // An empty queue returns before the setting is read or the scene is built.
        if (pendingTasks.countNodes((byte)2) == 0) {
            return;
        }

        if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(-41986149) == 0) {
            // The cursor starts at first and advances with next. Each task is
            // completed right after it is rendered.
            for (
                IconRequest task = (IconRequest)pendingTasks.first(-943655812);
                null != task;
                task = (IconRequest)pendingTasks.next(-511089111)
            ) {
                VariantType.definitions.createSprite(
                    surface,
                    surface,
                    task.shadowOpacity*-2003677241,
                    task.shadowRadius*1844794169,
                    task.lightingLevel*-918935849,
                    task.tintColor*-393558883,
                    false,
                    false,
                    task.ambientSpecular*-1886424897,
                    CursorKind.cursorSprite,
                    task.hasHooks ? GameContext2.localPlayer.appearance : null,
                    Runtime.panel,
                    1074618994
                );
                // Unlinking only after createSprite returns keeps a request queued if createSprite
                // throws, so a later call meets it again.
                task.unlink(1395250356);
            }

            // Runs once per drained batch, and only in this branch.
            ConstantKind.markAllSlotsDirty(410930771);
        } else {
            // Built only on the first scene-mode call; later calls reuse scene until a release
            // method clears it.
            if (scene == null) {
                Canvas canvas = new Canvas();
                canvas.setSize(36, 32);
                scene = RenderSurface.create(0, canvas,
                    StateManager.cache,
                    SpriteHolder.loader,
                    ScriptOpcodes2.graphicsContext,
                    0, 1850777593);

                // The archive and the frames are both loaded with the same StateCodes.p11Full
                // value before the text renderer is made from them.
                Viewport mediaCache = ScriptUtil2.loadArchive(
                    MixerChannel.lastHandler, StateCodes.p11Full * 2037220199, 0, 795719801);
                FrameHeader[] frames = (FrameHeader[]) SpriteLoader2.loadFrames(
                    Priority2.pendingTarget, StateCodes.p11Full * 2037220199, 0);

                sceneModel = scene.createTextRenderer(mediaCache, frames, true);
            }

            for (
                IconRequest task = (IconRequest)pendingTasks.first(-943655812);
                task != null;
                task = (IconRequest)pendingTasks.next(-563144683)
            ) {
                // Here scene is the render source and surface the target, whereas the other branch
                // passes surface for both.
                VariantType.definitions.createSprite(
                    scene,
                    surface,
                    task.shadowOpacity*-2003677241,
                    task.shadowRadius*1844794169,
                    task.lightingLevel*-918935849,
                    task.tintColor*-393558883,
                    false,
                    false,
                    task.ambientSpecular*-1886424897,
                    sceneModel,
                    task.hasHooks ? GameContext2.localPlayer.appearance : null,
                    Runtime.panel, 2001213546
                );
                task.unlink(1951688749);
            }
        }
    }

    /**
     * Same steps as renderPending; only the marker arguments differ.
     */
    static void renderPendingAlt(RenderSurface surface) {
        if (pendingTasks.countNodes((byte)-79) == 0) {
            return;
        }

        if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(-971099178) == 0) {
            for (
                IconRequest task = (IconRequest)pendingTasks.first(-943655812);
                null != task;
                task = (IconRequest)pendingTasks.next(1210255974)
            ) {
                VariantType.definitions.createSprite(
                    surface,
                    surface,
                    task.shadowOpacity*-2003677241,
                    task.shadowRadius*1844794169,
                    task.lightingLevel*-918935849,
                    task.tintColor*-393558883,
                    false,
                    false,
                    task.ambientSpecular*-1886424897,
                    CursorKind.cursorSprite,
                    task.hasHooks ? GameContext2.localPlayer.appearance : null,
                    Runtime.panel,
                    1847453305
                );
                task.unlink(469313271);
            }

            ConstantKind.markAllSlotsDirty(2023039169);
        } else {
            if (scene == null) {
                Canvas canvas = new Canvas();
                canvas.setSize(36, 32);
                scene = RenderSurface.create(0, canvas,
                    StateManager.cache,
                    SpriteHolder.loader,
                    ScriptOpcodes2.graphicsContext,
                    0, 522955370);

                Viewport mediaCache = ScriptUtil2.loadArchive(
                    MixerChannel.lastHandler, StateCodes.p11Full * 2037220199, 0, 1397233056);
                FrameHeader[] frames = (FrameHeader[]) SpriteLoader2.loadFrames(
                    Priority2.pendingTarget, StateCodes.p11Full * 2037220199, 0);

                sceneModel = scene.createTextRenderer(mediaCache, frames, true);
            }

            for (
                IconRequest task = (IconRequest)pendingTasks.first(-943655812);
                task != null;
                task = (IconRequest)pendingTasks.next(351311310)
            ) {
                VariantType.definitions.createSprite(
                    scene,
                    surface,
                    task.shadowOpacity*-2003677241,
                    task.shadowRadius*1844794169,
                    task.lightingLevel*-918935849,
                    task.tintColor*-393558883,
                    false,
                    false,
                    task.ambientSpecular*-1886424897,
                    sceneModel,
                    task.hasHooks ? GameContext2.localPlayer.appearance : null,
                    Runtime.panel,
                    1160760086
                );
                task.unlink(1386328766);
            }
        }
    }

    /**
     * Same steps as renderPending; only the marker arguments differ.
     */
    static void renderPendingOther(RenderSurface surface) {
        if (pendingTasks.countNodes((byte)-63) == 0) {
            return;
        }

        if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(1744241392) == 0) {
            for (
                IconRequest task = (IconRequest)pendingTasks.first(-943655812);
                null != task;
                task = (IconRequest)pendingTasks.next(1044694433)
            ) {
                VariantType.definitions.createSprite(
                    surface,
                    surface,
                    task.shadowOpacity*-2003677241,
                    task.shadowRadius*1844794169,
                    task.lightingLevel*-918935849,
                    task.tintColor*-393558883,
                    false,
                    false,
                    task.ambientSpecular*-1886424897,
                    CursorKind.cursorSprite,
                    task.hasHooks ? GameContext2.localPlayer.appearance : null,
                    Runtime.panel,
                    954391953
                );
                task.unlink(972051198);
            }

            ConstantKind.markAllSlotsDirty(-2096650031);
        } else {
            if (scene == null) {
                Canvas canvas = new Canvas();
                canvas.setSize(36, 32);
                scene = RenderSurface.create(0, canvas,
                    StateManager.cache,
                    SpriteHolder.loader,
                    ScriptOpcodes2.graphicsContext,
                    0, 1118019046);

                Viewport mediaCache = ScriptUtil2.loadArchive(
                    MixerChannel.lastHandler, StateCodes.p11Full * 2037220199, 0, -599473721);
                FrameHeader[] frames = (FrameHeader[]) SpriteLoader2.loadFrames(
                    Priority2.pendingTarget, StateCodes.p11Full * 2037220199, 0);

                sceneModel = scene.createTextRenderer(mediaCache, frames, true);
            }

            for (
                IconRequest task = (IconRequest)pendingTasks.first(-943655812);
                task != null;
                task = (IconRequest)pendingTasks.next(685198159)
            ) {
                VariantType.definitions.createSprite(
                    scene,
                    surface,
                    task.shadowOpacity*-2003677241,
                    task.shadowRadius*1844794169,
                    task.lightingLevel*-918935849,
                    task.tintColor*-393558883,
                    false,
                    false,
                    task.ambientSpecular*-1886424897,
                    sceneModel,
                    task.hasHooks ? GameContext2.localPlayer.appearance : null,
                    Runtime.panel,
                    810149011
                );
                task.unlink(1278365010);
            }
        }
    }

    /**
     * Construction always throws. The Error raised here is not a RuntimeException, so the catch
     * does not wrap it and it reaches the caller.
     */
    Settings() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "u.<init>(" + ')');
        }
    }

    /**
     * Same release steps as releaseScene.
     */
    static void unloadScene() {
        if (null != scene) {
            scene.disposeAll(-1434054760);
            scene = null;
            sceneModel = null;
        }

    }

    /**
     * Same release steps as releaseScene.
     */
    static void unloadScenes() {
        if (null != scene) {
            scene.disposeAll(-1434054760);
            scene = null;
            sceneModel = null;
        }

    }

    /**
     * Same release steps as releaseScene.
     */
    static void disposeScene() {
        if (null != scene) {
            scene.disposeAll(-1434054760);
            scene = null;
            sceneModel = null;
        }

    }

    /**
     * Runs one step of the login handshake per call, keyed on LoginStageHolder.stage. The primary
     * stage connects, sends the encrypted login block and moves to secondary; the secondary stage
     * waits for a one-byte reply. With stage null nothing happens. A guard other than -2081303692
     * makes it return early or throw at several points.
     */
    static void runLoginStep(int guard) {
        try {
            if (null != LoginStageHolder.stage) {
                try {
                    int timeout;
                    // The limit is 250 on the first attempt (retry count 0) and 2000 on retries.
                    if (LoginHelper.retryCount * -1118324697 == 0) {
                        timeout = 250;
                    } else {
                        timeout = 2000;
                    }

                    // The timer grows on every call, so the limit counts calls. Passing it
                    // advances the state with code 19, but this step still continues below.
                    LoginHelper.loginTimer += 2119639773;
                    if (LoginHelper.loginTimer * 1772995957 > timeout) {
                        ClientSetup.advanceState((byte) 19);
                    }

                    Packet packet;
                    int lengthStart;
                    if (Dispatcher.primary == LoginStageHolder.stage) {
                        if (-2081303692 != guard) {
                            return;
                        }

                        // Opens the socket with a 15000 timeout and attaches it before anything is
                        // written.
                        client.connection.attachStream(CacheSettings.openSocket(SharedState.mainEntry.openSocket(-591147364), 15000, (byte) -27), SharedState.mainEntry.name, 1737448498);
                        client.connection.clearQueue((byte) 64);
                        packet = PositionTracker.createBuffer((byte) 76);
                        packet.layout.writeByte(-741871453 * AttributeType.DEFAULT.id, -860922596);
                        // Placeholder length, filled by writeShortAt once the body is complete;
                        // lengthStart marks where the counted bytes begin.
                        packet.layout.writeShort(0, 450381853);
                        lengthStart = -1227117707 * packet.layout.offset;
                        packet.layout.writeShort(788, 1597893456);
                        packet.layout.writeShort(1, -2091621447);
                        // The keys returned here encrypt this block and later seed both ciphers
                        // built from the reply.
                        LoginHelper.isaacKeys = SceneSprite.sendLoginSeed(packet, (byte) 3);
                        // Start of the byte range that is passed to encryptXtea before
                        // sending.
                        int encryptStart = -1227117707 * packet.layout.offset;
                        packet.layout.writeCString2(client.clientName, 1382445643);
                        packet.layout.writeShort(2091488585 * client.worldFlags, 1669761234);
                        packet.layout.writeIntBE(1551426341 * client.clientBuild, (short) 22896);
                        packet.layout.writeIntBE(1703694501 * client.clientSubBuild, (short) 14876);
                        packet.layout.writeCString2(ClientSetup.statusText, 1116322263);
                        packet.layout.writeByte(ParamTable.sharedLayout.getId(1489225975), 314134537);
                        packet.layout.writeByte(275252979 * client.context.groupId, 1070255249);
                        EntryTable.readHeader(packet.layout, 1974679053);
                        String name = client.accountName;
                        // Flag byte is 1 when an account name follows and 0 when it is left out.
                        packet.layout.writeByte(null == name ? 0 : 1, 825833052);
                        if (null != name) {
                            if (-2081303692 != guard) {
                                return;
                            }

                            packet.layout.writeCString2(name, -900307562);
                        }

                        ScriptOps.instance.writeTo(packet.layout, 1308603338);
                        packet.layout.offset += 1721162251;
                        // Encrypts from encryptStart to the current end, so fields written before
                        // encryptStart go unencrypted.
                        packet.layout.encryptXtea(LoginHelper.isaacKeys, encryptStart, -1227117707 * packet.layout.offset, 1729577601);
                        // The length counts every byte after the placeholder; for example, 120
                        // bytes written since lengthStart gives 120.
                        packet.layout.writeShortAt(-1227117707 * packet.layout.offset - lengthStart, 1834104824);
                        client.connection.preparePacket(packet, -168595286);
                        client.connection.flush((byte) -98);
                        // Reached only after the block is flushed. An IOException above leaves
                        // stage at primary.
                        LoginStageHolder.stage = Dispatcher.secondary;
                    }

                    if (Dispatcher.secondary == LoginStageHolder.stage) {
                        // A lost stream reports state 74 and ends this step.
                        if (client.connection.getStream(-1553704950) == null) {
                            if (-2081303692 != guard) {
                                return;
                            }

                            ClientSetup.advanceState((byte) 74);
                            return;
                        }

                        // Does not block: if the reply byte has not arrived, stage stays secondary
                        // and the next call checks again.
                        if (client.connection.getStream(574558591).isAvailable(1, 1753913898)) {
                            client.connection.getStream(-1646213689).read(client.connection.reader.buffer, 0, 1, 1803422625);
                            // The byte is masked to 0..255 before lookup, so a byte of -1 becomes
                            // key 255.
                            LoginResponseHolder.response = (StateType) IndexedSlot.findByKey(ModeFlags.getAllModes((byte) 0), client.connection.reader.buffer[0] & 255, (byte) -85);
                            if (LoginResponseHolder.response == StateType.TWO) {
                                if (-2081303692 != guard) {
                                    throw new IllegalStateException();
                                }

                                // cipher uses the seed keys unchanged. inCipher uses each key plus
                                // 50, so a key of 7 becomes 57.
                                client.connection.cipher = new KeyedScrambler(LoginHelper.isaacKeys);

                                // second cipher uses the seed keys offset by 50
                                int[] keys = new int[4];
                                for (int index = 0; index < 4; ++index) {
                                    keys[index] = 50 + LoginHelper.isaacKeys[index];
                                }

                                client.connection.inCipher = new KeyedScrambler(keys);
                                new KeyedScrambler(keys);
                                // Incoming packets are read through inCipher.
                                client.connection.reader.setKeyChecked(client.connection.inCipher, 1340009509);
                                ChatSender.setClientState(16, 1389698322);
                                client.connection.clearQueue((byte) 28);
                                // Clears the reader position and the last three packet records, so
                                // the new session starts with no leftover framing.
                                client.connection.reader.offset = 0;
                                client.connection.lastPacket = null;
                                client.connection.secondLastPacket = null;
                                client.connection.thirdLastPacket = null;
                                client.connection.pendingLength = 0;
                                Flags.dataSource.scenery.resetEntries(499135371);
                                FileCache.resetSubsystems(-1257103761);
                            } else {
                                // Any other reply closes the connection.
                                client.connection.close(-2057901092);
                            }

                            // Both outcomes clear pending and stage, which ends the handshake.
                            client.connection.pending = null;
                            LoginStageHolder.stage = null;
                        }
                    }
                } catch (IOException e) {
                    // An I/O failure anywhere in the step reports state 20.
                    ClientSetup.advanceState((byte) 20);
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "u.c(" + ')');
        }
    }

    /**
     * Picks the secondary or primary queue by context.secondary and hands its current block and
     * level to popBlockId.
     */
    static final void pushFrame(ScriptState context, int guard) {
        try {
            TileCursor cursor = context.secondary ? context.secondaryQueue : context.primaryQueue;
            ModelHeader.popBlockId(cursor.current, cursor.level, context, (short) 4285);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "u.iz(" + ')');
        }
    }

    /** The mode DefinitionDecoder.setMusicFlags tests (read * -1080424175); no line assigns it. */
    static int mode;
}
