/*
 * Runs the client's staged startup load as a state machine over Category2 stages held in the
 * static state field. Each advanceLoading call (and each of its two copies) does the work of the
 * current stage, then either returns a partial percent while that stage waits or falls through to
 * TextResolver.advanceToNextState. updateProgress (and its two copies) call
 * ItemList.advanceLoadState, compare the stage before and after, build status text and a percent,
 * and push them with setData to the RenderThread worker. The worker runs on the thread stored in
 * Base64Decoder.thread, and the progress methods also hand finished StreamState loaders to it one
 * by one. resetState rearms the sequence by clearing states and pendingDialog, while STATE_STOP or
 * stopAndJoin end the worker thread. Small opcode readers apply config records, and the push
 * methods write single values onto a ScriptState int stack.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ClientStateLoader {
   /**
    * One StreamState per loading-screen frame, built in STATE_LOAD_INDEX. STATE_WAIT_INDEX waits
    * on entries 0 and 1, and the progress methods hand ready entries to the worker in order.
    * STATE_STOP sets it to null, and so does a setMode call that throws during that rotation.
    */
   static StreamState[] loaders;
   /**
    * The current load stage. advanceLoading only reads it. nextState moves it to the next entry of
    * states, and the progress methods set it to states[0] whenever states is null.
    */
   static Category2 state;
   static final String separator = " - ";
   /**
    * Position in loaders of the entry last handed to the worker, read as currentIndex *
    * 1695536979. The rotation only activates the entry directly after that position.
    */
   static int currentIndex;
   /**
    * Built in STATE_LOAD_INDEX over ProgressTable.entries. It supplies the screen frames and
    * loader sets, and its hasFrames result decides whether loader 1 is waited on and where the
    * rotation starts again.
    */
   static EntityRenderer loaderManager;
   /**
    * Receives the status text, percent and stage through setData on every progress call while it
    * is non-null. STATE_STOP sets it to null, and so does the switch into STATE_ERROR;
    * getWorkerStatus and the dirty path of setPaused need it set.
    */
   public static RenderThread worker;
   /**
    * Monotonic time taken when states is first built, and again whenever a finished or newly
    * entered stage has flagB. It is handed to the worker by setData and by startWorker through a
    * multiplier.
    */
   static long timestamp;
   /**
    * Per-archive weights for the STATE_LOAD_MODELS sum, indexed like IndexTable.indexes. The 41
    * entries add up to 100, so the sum reaches exactly 100 only when every weighted index reports
    * 100. Index 7 alone counts for half of it.
    */
   static final int[] weights = {6, 4, 1, 2, 0, 4, 0, 50, 2, 2, 2, 0, 2, 1, 5, 0, 2, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 2};
   /**
    * Lazy snapshot from Category2.valuesCopy taken by the progress methods. nextState steps
    * through it by stage id, so states[k] must be the stage whose id reads as k. resetState sets
    * it back to null, which restarts the sequence at states[0].
    */
   static Category2[] states;
   /**
    * Set by resetState and cleared by the first switch into STATE_ERROR, which then stores the
    * saved credentials. isRunning, isAlive and isActive all return it.
    */
   static boolean running;
   /**
    * Baseline for rescaling STATE_LOAD_MODELS progress. It is written as progress * -1066920217
    * and read back as minProgress * -60777257, and a new baseline is taken only while the value
    * read back is negative.
    */
   static int minProgress;

   static {
      // With GyLookup.ready set, the weights of indexes 14 and 40 are folded into index 0, so
      // index 0 becomes 6 + 5 + 2 = 13 and the total stays 100 while those two indexes stop
      // counting. STATE_LOAD_UI opens two extra archives only when this same flag is off.
      if(GyLookup.ready) {
         weights[0] += weights[14];
         weights[14] = 0;
         weights[0] += weights[40];
         weights[40] = 0;
      }

      // These are the starting values that the loader rotation and the STATE_LOAD_MODELS baseline
      // test read back before anything else writes them. running stays false until resetState.
      currentIndex = -744785115;
      running = false;
      minProgress = 1066920217;
   }

   /**
    * Requests the loader thread through PositionTracker.startLoaderThread when there is no worker,
    * then marks the worker dirty if asked. The dirty path needs worker to be non-null after that
    * request. setSuspended and setHalted run the same two steps.
    */
   public static void setPaused(boolean dirty) {
      if(null == worker) {
         PositionTracker.startLoaderThread(-2137687298);
      }

      if(dirty) {
         worker.markDirty((byte)5);
      }

   }

   /**
    * Reads an opcode stream from data. Each unsigned byte is an opcode: 0 ends the stream, and 1
    * is followed by an unsigned short stored into SceneEnvironment.defaultEdgeSettingsId through a
    * multiplier. Any other opcode reads no operand, so the byte after it is taken as the next
    * opcode. For example, opcode 1, two value bytes, opcode 1, two more bytes, then 0 sets the
    * field twice, and the last value wins. A stream with no 0 has no other exit from this loop.
    */
   static void readConfig(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);

      while(true) {
         int opcode = buffer.readUnsignedByte((byte)95);
         if(opcode == 0) {
            return;
         }

         if(opcode == 1) {
            SceneEnvironment.defaultEdgeSettingsId = buffer.readUnsignedShort(-1440711190) * 683790875;
         }
      }
   }

   /**
    * True from resetState until the first switch into STATE_ERROR.
    */
   public static boolean isRunning() {
      return running;
   }

   /**
    * Returns the same running flag as isRunning.
    */
   public static boolean isAlive() {
      return running;
   }

   /**
    * Does one step of the stage held in state and returns a percent: a partial value while a stage
    * waits, 0 after an interrupted join, otherwise the result of TextResolver.advanceToNextState.
    * The method never assigns state itself, so only the block for the current stage does work.
    * Stages that wait return early and are retried on the next call, while stages with nothing to
    * wait for run in full and fall through. Later stages read statics set by earlier ones, such as
    * the archives from STATE_LOAD_UI and Runtime.panel from STATE_LOAD_WORLD, so the order of the
    * stages in states matters.
    */
   static int advanceLoading() {
      // an 's' or 'S' argument switches the option on
      if(FrameScheduler.settings.roofSetting.getStateValue((byte)6) == 0) {
         // Scans the recorded key events up to the count read from client.keyCount. The first s or
         // S sets roofSetting to 1, sets logoutPending and queues a WOOD request, and then the
         // scan stops, so later presses in the same batch are ignored. Once roofSetting reads
         // nonzero the scan is skipped on every call.
         for(int i = 0; i < -1416712373 * client.keyCount; ++i) {
            if(client.keyEvents[i].getKeyChar((byte)125) == 's' || client.keyEvents[i].getKeyChar((byte)123) == 'S') {
               FrameScheduler.settings.applyChange(FrameScheduler.settings.roofSetting, 1, (short)376);
               client.logoutPending = true;
               ClientRequestQueue.queueWrappedRequest(TileType.WOOD);
               break;
            }
         }
      }

      if(state == Category2.STATE_INIT) {
         // The MapRegionLoader is created once and kept across calls, so every retry of this stage
         // reuses it. resetState sets it to null, and the next sequence builds a new one.
         if(null == LoginHelper.pendingDialog) {
            LoginHelper.pendingDialog = new MapRegionLoader(PrefStorage.fileSystem, Config.chatCommandRunner, Platform.platformInfo, RsaKeys.serverExponent, RsaKeys.serverModulus);
         }

         if(!LoginHelper.pendingDialog.ensureIndexLoaded(-2024588489)) {
            return 0;
         }

         // This runs only in the call where the index has finished loading. If tryDecodeConfig
         // fails, TimedValueStore.dirty is set, which picks ARCHIVE_HANDLE_ALT instead of
         // ARCHIVE_HANDLE here and the matching index in STATE_LOAD_INDEX.
         LocDefinition.connectToWorld(0, null, true, (short)-29350);
         TimedValueStore.dirty = !SceneRenderable.tryDecodeConfig(-2071905328);
         ArchiveHandle.handle = ArchiveOpener.open(TimedValueStore.dirty?ArchiveIds.ARCHIVE_HANDLE_ALT:ArchiveIds.ARCHIVE_HANDLE, false, 1, true, true, 1261901360);
         ProgressTable.entries = ArchiveOpener.open(ArchiveIds.ARCHIVE_PROGRESS, false, 1, true, true, -915100207);
         MixerChannel.lastHandler = ArchiveOpener.open(ArchiveIds.ARCHIVE_LAST_HANDLER, false, 1, true, true, -1591370557);
      }

      if(Category2.STATE_LOAD_INDEX == state) {
         // Four parts each count up to 100: the progress index, the handle index (or the alternate
         // chosen by TimedValueStore.dirty), the last-handler index, and ProgressTable.entries,
         // which counts as 100 once checkPendingRequest is true. For example, 100 + 100 + 60 + 80
         // = 340 returns 85. Only a total of exactly 400 moves on.
         boolean indexReady = ProgressTable.entries.checkPendingRequest((byte)22);
         int index = IndexTable.indexes[ArchiveIds.ARCHIVE_PROGRESS.getId(1698963922)].getLoadPercent(-111233840) + IndexTable.indexes[TimedValueStore.dirty?ArchiveIds.ARCHIVE_HANDLE_ALT.getId(1698963922):ArchiveIds.ARCHIVE_HANDLE.getId(1698963922)].getLoadPercent(109604177) + IndexTable.indexes[ArchiveIds.ARCHIVE_LAST_HANDLER.getId(1698963922)].getLoadPercent(663688583) + (indexReady?100:ProgressTable.entries.getCompletion(2115166640));
         if(index != 400) {
            return index / 4;
         }

         // The two CRCs are kept so that getCurrentValue and getCurrentValueAlt can return the
         // handle's CRC, and getTargetValue and getStoredValue the entries' CRC.
         MapLocation.sizeX = ArchiveHandle.handle.getCRC(1071217089) * 505613241;
         Loader.instanceCount = ProgressTable.entries.getCRC(1071217089) * -967659219;
         SkillTable.loadConfig(ArchiveHandle.handle, (byte)92);
         // Frames are fetched for the value read from safeModeSetting. If that yields none, value
         // 0 is tried instead. If that is also empty, no loaders are built and loaders keeps its
         // previous value.
         int language = FrameScheduler.settings.safeModeSetting.getValue(-2031107078);
         ClientStateLoader.loaderManager = new EntityRenderer(client.context, ParamTable.sharedLayout, ProgressTable.entries);
         Frame3[] screens = ClientStateLoader.loaderManager.getFramesChecked(language, 499135371);
         if(0 == screens.length) {
            screens = ClientStateLoader.loaderManager.getFramesChecked(0, 499135371);
         }

         // A single WidgetFactory over the handle and last-handler archives is shared by every
         // SourceLoader built below.
         WidgetFactory widgetFactory = new WidgetFactory(ArchiveHandle.handle, MixerChannel.lastHandler);
         if(screens.length > 0) {
            loaders = new StreamState[screens.length];

            for(int i = 0; i < loaders.length; ++i) {
               // Each frame's width, read through a multiplier, selects the loader set, and the
               // frame's height and depth are passed along, each read through its own multiplier.
               loaders[i] = new SourceLoader(ClientStateLoader.loaderManager.loadSet(-2056332891 * screens[i].width, 2071645587), -1726926593 * screens[i].height, 867651413 * screens[i].depth, widgetFactory);
            }
         }
      }

      if(state == Category2.STATE_LOAD_FILES) {
         // Object cache over the handle and last-handler archives. STATE_CHECK_FILES polls its
         // slots and STATE_WAIT_INDEX loads from it, until STATE_LOAD_MODELS replaces it.
         Audio.loader = new ArchiveObjectCache(ArchiveHandle.handle, MixerChannel.lastHandler, MovementTask.getStateCodes((byte)26));
      }

      if(state == Category2.STATE_CHECK_FILES) {
         // Progress is loaded slots over capacity, so 30 of 120 returns 25. When capacity is 0 and
         // countSlots is not negative, loaded is not below it, so the division is skipped and the
         // stage passes.
         int loaded = Audio.loader.countSlots(1815514327);
         int total = Audio.loader.slotCapacity(-2103162907);
         if(loaded < total) {
            return loaded * 100 / total;
         }
      }

      if(Category2.STATE_WAIT_INDEX == state) {
         // With no loaders there is nothing to wait for. Otherwise loader 0 must report 100, and
         // so must loader 1 when it exists and loaderManager.hasFrames is true. Until then the
         // stage returns 0 and retries.
         if(loaders != null && loaders.length > 0) {
            if(loaders[0].readFlag((byte)29) < 100) {
               return 0;
            }

            if(loaders.length > 1 && ClientStateLoader.loaderManager.hasFrames(-449216036) && loaders[1].readFlag((byte)-32) < 100) {
               return 0;
            }
         }

         // Runs once the screen loaders are ready, so the fonts are decoded and set as
         // the client fonts before the client state changes to 18.
         Audio.loader.loadAll(client.cacheTarget, (byte)-42);
         GlyphRenderer_Sub3.loadFonts(ScriptConstants.renderer, -795858341);
         ChatSender.setClientState(18, 18677433);
      }

      if(Category2.STATE_LOAD_UI == state) {
         // Opens every archive the later stages read, all in one call with no wait;
         // STATE_LOAD_MODELS then waits on their weighted index progress. Priority2.pendingTarget,
         // MapTileData.configArchive and ClientConfig.configArchive are each reused by several
         // later stages, so they must be assigned here before those stages run.
         Priority2.pendingTarget = ArchiveOpener.open(ArchiveIds.ARCHIVE_FONT, false, 1, false, true, -1157295538);
         WidgetSender.fileStore = ArchiveOpener.open(ArchiveIds.ARCHIVE_WIDGET_FILES, false, 1, false, true, -1984365192);
         ErrorWrapper.reporter = ArchiveOpener.open(ArchiveIds.ARCHIVE_REPORTER, false, 1, false, true, 1755421034);
         InterfaceConstants.currentContext = ArchiveOpener.open(ArchiveIds.ARCHIVE_CONTEXT, false, 1, true, true, 1811290277);
         SceneRenderable.sharedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_SHARED_CONTEXT, false, 1, true, true, 1717398158);
         Archives.maps = ArchiveOpener.open(ArchiveIds.ARCHIVE_PANEL, true, 1, false, true, 411069121);
         MapTileData.configArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_DATA_SOURCE, false, 1, false, true, -1224764575);
         Stepper.defaultFormat = ArchiveOpener.open(ArchiveIds.ARCHIVE_FORMAT, true, 1, false, true, 1394426919);
         ChatLog.primary = ArchiveOpener.open(ArchiveIds.ARCHIVE_CHAT_LOG, true, 1, false, true, 726523770);
         Stat.sharedInstance = ArchiveOpener.open(ArchiveIds.ARCHIVE_STATS, false, 1, false, true, 434125385);
         ArchiveStore.sharedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_STORE, false, 1, true, true, 975387507);
         // ArchiveSet.primary and DefinitionDecoder.definitionCache are opened only when
         // GyLookup.ready is false, the same flag that removes the weights of indexes 14 and 40.
         // When it is true, both fields keep whatever value they held.
         if(!GyLookup.ready) {
            ArchiveSet.primary = ArchiveOpener.open(ArchiveIds.ARCHIVE_SET, true, 1, false, false, -2011983015);
            DefinitionDecoder.definitionCache = ArchiveOpener.open(ArchiveIds.ARCHIVE_DEFINITIONS, true, 1, false, false, -466200377);
         }

         ClientData.shared = ArchiveOpener.open(ArchiveIds.ARCHIVE_CLIENT_DATA, false, 1, true, true, -1286519070);
         ScriptStore.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_SCRIPTS, false, 1, true, true, -1670525927);
         ItemList.primaryStore = ArchiveOpener.open(ArchiveIds.ARCHIVE_ITEMS, false, 1, true, true, -1053225333);
         RsaKeys.rsaHolder = ArchiveOpener.open(ArchiveIds.ARCHIVE_RSA_HOLDER, false, 1, true, true, -912596498);
         AudioResources.synthArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_MODELS, false, 1, true, true, 1050480432);
         ClientUtils.cacheX = ArchiveOpener.open(ArchiveIds.ARCHIVE_CACHE_X, false, 1, true, true, 680400093);
         ScriptOpcodeHandlers.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_REGISTRY, false, 1, true, true, -772107035);
         ListHandle.fontHolder = ArchiveOpener.open(ArchiveIds.ARCHIVE_FONT_HOLDER, true, 1, false, true, 1551125343);
         Cursor.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_CURSOR, false, 1, true, true, -701992053);
         FilterBank.cachedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_FILTER_BANK, false, 1, true, true, 30071325);
         UpdateFlags.store = ArchiveOpener.open(ArchiveIds.ARCHIVE_UPDATE_FLAGS, true, 1, true, true, 1263303994);
         MathUtils.table = ArchiveOpener.open(ArchiveIds.ARCHIVE_MATH_TABLE, false, 1, true, true, -1783284285);
         ClientConfig.configArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_CONFIG, true, 1, true, true, 623879989);
         RecordKind.sharedCodec = ArchiveOpener.open(ArchiveIds.ARCHIVE_CODEC, false, 1, true, true, -1269175574);
         ClientStateSync.pendingSync = ArchiveOpener.open(ArchiveIds.ARCHIVE_SYNC, true, 1, false, true, 467426632);
         ProjectionType.defaultProjection = ArchiveOpener.open(ArchiveIds.ARCHIVE_PROJECTION, true, 1, false, true, -1971900449);
         ScriptOpcodes2.graphicsContext = ArchiveOpener.open(ArchiveIds.ARCHIVE_GRAPHICS, true, 1, true, true, 518275496);
         ExtendedArchives.extendedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_IMAGES, true, 2, false, true, 1442833484);
      }

      if(Category2.STATE_LOAD_MODELS == state) {
         // weighted sum of the index progress of all archives
         int progress = 0;

         // Each non-null index adds percent * weight / 100, with integer division per term, so a
         // term reaches its full weight only at 100%. Index 7 at 50% adds 25, while a weight-1
         // index at 99% adds 0. IndexTable.indexes must have no more entries than the 41 in
         // weights.
         for(int i = 0; i < IndexTable.indexes.length; ++i) {
            if(IndexTable.indexes[i] != null) {
               progress += IndexTable.indexes[i].getLoadPercent(408675197) * weights[i] / 100;
            }
         }

         // The first incomplete call that finds a negative baseline stores the current sum as the
         // baseline, and later calls rescale from it. If the baseline reads 40 and the sum is 70,
         // the result is (70 - 40) * 100 / (100 - 40) = 50. The value returned is therefore 0 at
         // the baseline and approaches 100 at completion.
         if(progress != 100) {
            if(minProgress * -60777257 < 0) {
               minProgress = progress * -1066920217;
            }

            return (progress - -60777257 * minProgress) * 100 / (100 - -60777257 * minProgress);
         }

         // Map settings are read from Priority2.pendingTarget in the same call that rebuilds the
         // object cache over that archive, and only once the weighted sum is exactly 100.
         InterfaceRegistry.loadMapSettings(Priority2.pendingTarget, (byte)4);
         // Replaces the ArchiveObjectCache built in STATE_LOAD_FILES over ArchiveHandle.handle. Later
         // stages, including STATE_LOAD_OBJECTS and STATE_STOP, use this one, backed by
         // Priority2.pendingTarget.
         Audio.loader = new ArchiveObjectCache(Priority2.pendingTarget, MixerChannel.lastHandler, MovementTask.getStateCodes((byte)-12));
      }

      if(state == Category2.STATE_LOAD_SOUND) {
         // Returns 0 until the KIND_FOUR entry of the config archive is available. It then builds
         // the EffectManager that applyEntries, applyRecords and applyRecordsAlt write into
         // through setKind.
         byte[] soundData = ClientConfig.configArchive.getBytesOrRoot(ValueKind.KIND_FOUR.id * 872311335, 2134539363);
         if(null == soundData) {
            return 0;
         }

         RenderDevice2.defaultStore = new EffectManager();
         if(!GyLookup.ready) {
            // Page setup runs only when GyLookup.ready is false, so with the flag set the new
            // store is decoded into without it.
            RenderDevice2.defaultStore.initPagesC(50, 7340032, (short)8192);
         }

         ResourceCache4.decodeOpcodes(soundData, 1882833093);
         ChatSender.setClientState(17, 1587622117);
      }

      // The window is built only once. On later passes through this stage it already exists and
      // nothing happens. It wraps ProjectionType.defaultProjection, which STATE_LOAD_UI opens.
      if(Category2.STATE_INIT_WINDOW == state && WindowHolder.window == null) {
         WindowHolder.window = new ArchiveHandle(ProjectionType.defaultProjection);
         ModalHandler.attach(WindowHolder.window, (byte)-52);
      }

      if(Category2.STATE_LOAD_WORLD == state) {
         // The world load percent is passed straight through as this stage's progress until it
         // reaches 100.
         int worldProgress = ResourceCache2.getLoadProgress(-1774545439);
         if(worldProgress < 100) {
            return worldProgress;
         }

         RenderMode2.loadConfig(ClientConfig.configArchive.getBytesOrRoot(ValueKind.KIND_ONE.id * 872311335, 1206789043), (byte)63);
         // The fields of Runtime.panel are read later by STATE_LOAD_SCENE (baseRate) and
         // STATE_LOAD_SCRIPTS (spawnX), so this stage must run before them.
         Runtime.panel = new SlotDefinition(ClientConfig.configArchive);
         // Both tables are taken by reference from the new panel, so they change whenever
         // Runtime.panel is rebuilt on a later run of this stage.
         ParamKeys.keys = Runtime.panel.tileIds;
         ParamValues.paramTable = Runtime.panel.tileSequences;
         // Both fields must differ from -1. If either one is unset, canvasWidth and canvasHeight keep their
         // previous values.
         if(Runtime.panel.scaleNumerator * 237551001 != -1 && -1216982387 * Runtime.panel.altCounter != -1) {
            client.canvasWidth = -1459391455 * Runtime.panel.scaleNumerator;
            client.canvasHeight = Runtime.panel.altCounter * 1736326881;
         }

         // These decoders read the config archive. ArchiveStreamBase.activeDecoder is handed to
         // DefinitionCache2 in STATE_LOAD_SCENE, and ClientHooks.primaryCache supplies the count
         // given to SceneTileProvider there.
         ArchiveStreamBase.activeDecoder = new ScriptBytecode(ClientConfig.configArchive);
         ClientHooks.primaryCache = new EntryTable3(ClientConfig.configArchive);
         CursorDefinition.defaults = new ObjectDefinition4(ClientConfig.configArchive);
         RatioTables.interfaceHolder = new CharDecoder(ClientConfig.configArchive);
         LocRegistry.activeScene = new MapSquareDefinition(ClientConfig.configArchive);
      }

      if(Category2.STATE_LOAD_SCENE == state) {
         // Holds at 99 until the file for baseRate is present in the data source. A baseRate of -1
         // skips the wait.
         if(-1 != Runtime.panel.baseRate * 1840298513 && !MapTileData.configArchive.isChildLoaded(Runtime.panel.baseRate * 1840298513, 0, 2139283375)) {
            return 99;
         }

         // Construction order matters within this block. ServiceLocator.sharedState feeds
         // ArchiveStore, Spawn.cachedModel feeds SequenceCache, and the five DataNode caches feed
         // PlaybackState.mapByKey, whose result feeds GroupCache. GroupCache and the
         // PageCacheLoader then feed SceneTileProvider. Moving a line above the one that sets its
         // input passes the previous value of that static instead.
         StateManager.cache = new RenderConfig(UpdateFlags.store);
         SpriteHolder.loader = new SpriteLoader(Stepper.defaultFormat, ChatLog.primary);
         ServiceLocator.sharedState = new VarpResolver(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         Player.renderCache = new DefinitionCache2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, ArchiveStreamBase.activeDecoder);
         SceneState.sharedCache = new SceneLoader2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         TickLoops.pendingLoader = new ParamTableLoader(client.context, ParamTable.sharedLayout, ScriptStore.archive);
         Clock2.clock = new DefinitionCache4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         SoundBank.cacheHandle = new DefinitionCache5(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         HitsplatIndex.definitions = new DefinitionLoader2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         CallbackType.registry = new ClassRegistry(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         Settings.displayState = new EntryCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, MapTileData.configArchive);
         ControllerImpl.sharedSettings = new ModelCache5(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ConfigTable.pendingTask = new DefinitionLoader4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         StackOps.sharedState = new DefinitionCache3(client.context, ParamTable.sharedLayout, true, ClientData.shared, MapTileData.configArchive);
         // Two separate DefinitionCache3 instances are built from the same arguments. The one kept
         // in StackOps.sharedState goes to client.world, and a second new one is added to
         // Category2.categoryLoader.
         client.world.setEntities(StackOps.sharedState, 2098011120);
         Category2.categoryLoader.add(new DefinitionCache3(client.context, ParamTable.sharedLayout, true, ClientData.shared, MapTileData.configArchive), -869274587);
         SizeKind.sharedResource = new ArchiveCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         ObjectTable.sharedSettings = new ResourceCache4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         OpType.sharedFont = new ResourceCache3(client.context, ParamTable.sharedLayout, true, ItemList.primaryStore, MapTileData.configArchive);
         VariantType.definitions = new ArchiveStore(client.context, ParamTable.sharedLayout, true, ServiceLocator.sharedState, RsaKeys.rsaHolder, MapTileData.configArchive);
         Registry.renderer = new ItemTable2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, true);
         Spawn.cachedModel = new TextureReader(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ChatState.pendingRef = new SequenceCache(client.context, ParamTable.sharedLayout, AudioResources.synthArchive, WidgetSender.fileStore, ErrorWrapper.reporter, Spawn.cachedModel);
         Player.mapIndex = new ObjectLoader(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         VarTable.sharedState = new EntryTable(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ObjectRegion.pendingMenu = new DefinitionCache(client.context, ParamTable.sharedLayout, ClientUtils.cacheX, MapTileData.configArchive);
         LoginState2.loginCache = new RegionState(client.context, ParamTable.sharedLayout, ScriptOpcodeHandlers.archive, true);
         SharedData.dataNode = new ModelCache3(client.context, ClientConfig.modelKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         LoginState.friendListLoader = new PageCacheLoader(client.context, RecordKind.kindMu, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         CommandRouter.sharedCache = new ModelCache3(client.context, ClientConfig.commandKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         RegionState.cacheHandle = new ModelCache3(client.context, ClientConfig.regionKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         SkillTable.handler = new ModelCache3(client.context, ClientConfig.skillKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         // PlaybackState.mapByKey gets the five caches in this order: model, page loader, command,
         // region, skill. The resulting ArchiveCache.entries is used by the GroupCache built next.
         ArchiveCache.entries = PlaybackState.mapByKey(new DataNode[]{SharedData.dataNode, LoginState.friendListLoader, CommandRouter.sharedCache, RegionState.cacheHandle, SkillTable.handler}, (byte)-37);
         ComponentDef.componentCache = new GroupCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, ArchiveCache.entries);
         WidgetComponent.soundCache = new DisplayManager();
         LabelledValue.initArchives(SceneRenderable.sharedArchive, MapTileData.configArchive, Priority2.pendingTarget, MixerChannel.lastHandler, (short)-20649);
         NameEntry.setSessionRef(RecordKind.sharedCodec, (byte)80);
         Registry2.sharedStore = new SpriteCache(ParamTable.sharedLayout, Cursor.archive, FilterBank.cachedArchive);
         ConsoleCommands.handler = new ScriptDecoder(ParamTable.sharedLayout, Cursor.archive, FilterBank.cachedArchive, new TextResolver());
         // The third argument is the count from the EntryTable3 built in STATE_LOAD_WORLD, so that
         // stage has to finish before this one.
         Flags.dataSource = new SceneTileProvider(LoginState.friendListLoader, ComponentDef.componentCache, ClientHooks.primaryCache.getCount(-1014487910));
         TimedValueStore.flushPreferenceFlags(-1289285273);
         Animator.setSequenceStore(ChatState.pendingRef);
         UiBuilder.loadTable(MathUtils.table, (byte)77);
         ActorStateHolder.setContext(MapTileData.configArchive, StateManager.cache, SpriteHolder.loader, 1256273893);
         // The Renderer is built from the bytes of the entry named huffman in Stat.sharedInstance,
         // which STATE_LOAD_UI opens.
         ModelData.install(new Renderer(Stat.sharedInstance.getNamedBytes("huffman", "", 933119371)), 1058323998);
         ValidationException.handler = RenderOps.createRenderer(730681125);
         // STATE_STOP reads this instance's count when it decides whether to reset the screen size
         // setting.
         DisplayStateHolder.instance = new ScriptDisplayState(true);
      }

      if(Category2.STATE_LOAD_OBJECTS == state) {
         // Adds the flags set in Priority2.pendingTarget to the rebuilt object cache's current
         // count, then compares the result with StateCodes.getMaxCount plus that cache's capacity.
         // For example, 45 of 60 returns 75.
         int loadedCount = ChatLog.countSetFlags(Priority2.pendingTarget, -1639729647) + Audio.loader.countCurrent(true, -253117519);
         int totalCount = StateCodes.getMaxCount() + Audio.loader.slotCapacity(-1184063756);
         if(loadedCount < totalCount) {
            return loadedCount * 100 / totalCount;
         }
      }

      if(Category2.STATE_LOAD_PLAYERS == state) {
         // Flags.dataSource, built in STATE_LOAD_SCENE, is passed for both of the last two
         // parameters.
         LocRegistry.loadRegion(ListHandle.fontHolder, Clock2.clock, SoundBank.cacheHandle, client.world.getLocTypes(80225445), SizeKind.sharedResource, ObjectTable.sharedSettings, Flags.dataSource, Flags.dataSource);
      }

      if(Category2.STATE_FINISH == state) {
         // SessionHolder.session is the tracker that sendHandshake and sendAnnouncement use, so
         // both need this stage to have run.
         SessionHolder.session = new VarpSyncTracker(SharedData.dataNode);
         MenuState.openRandomDatFile(1651167897);
         Archives.maps.clearCaches(false, true, 2110147210);
         Priority2.pendingTarget.clearCaches(true, true, 2104860242);
         MixerChannel.lastHandler.clearCaches(true, true, 2081150189);
         Stat.sharedInstance.clearCaches(true, true, 2065637381);
         // client.readyFlag is set only after the four archive caches have been cleared in this
         // same call.
         client.readyFlag = true;
      }

      // The whole step is skipped when spawnX is -1.
      if(state == Category2.STATE_LOAD_SCRIPTS && -1 != Runtime.panel.spawnX * -1749468237) {
         if(!ConfigTable.tryLoadArchive(Runtime.panel.spawnX * -1749468237, null, (short)256)) {
            return 0;
         }

         boolean allLoaded = true;

         // Scans every item of the script block selected by spawnX, without stopping at the first
         // miss. An item blocks the stage when its formatVersion reads 5, its fogStart is not -1,
         // and that child of Priority2.pendingTarget is not yet loaded. Any blocking item makes
         // the stage return 0 and retry on the next call.
         for(int i = 0; i < ScriptHandler.scriptBlocks[-1749468237 * Runtime.panel.spawnX].items.length; ++i) {
            ComponentState component = ScriptHandler.scriptBlocks[-1749468237 * Runtime.panel.spawnX].items[i];
            if(component.formatVersion * -1441808923 == 5 && -1 != 460308489 * component.fogStart && !Priority2.pendingTarget.isChildLoaded(component.fogStart * 460308489, 0, 1883652680)) {
               allLoaded = false;
            }
         }

         if(allLoaded == false) {
            return 0;
         }
      }

      if(state == Category2.STATE_SHUTDOWN_PREP) {
         KeyFrame.resetGameState(true, 1589789440);
      }

      if(Category2.STATE_STOP == state) {
         // Stops the worker and waits for its thread. If the wait is interrupted, the method
         // returns 0 with nothing cleared, so the next call stops and joins again. Both the worker
         // and Base64Decoder.thread must be non-null on entry.
         worker.stop((byte)-127);

         try {
            Base64Decoder.thread.join();
         } catch (InterruptedException ex) {
            return 0;
         }

         // After the join, the worker, its thread, the two early archives, the loader manager and
         // the loaders are dropped, so the progress methods stop pushing status and rotating
         // loaders.
         worker = null;
         Base64Decoder.thread = null;
         ArchiveHandle.handle = null;
         ProgressTable.entries = null;
         ClientStateLoader.loaderManager = null;
         loaders = null;
         OpType.releaseHandles(620338061);
         // inGame is read from roofSetting before the next line sets that setting to 1. An earlier
         // s key press, which already set it to 1, therefore makes inGame true.
         client.inGame = FrameScheduler.settings.roofSetting.getStateValue((byte)73) == 1;
         FrameScheduler.settings.applyChange(FrameScheduler.settings.roofSetting, 1, (short)376);
         if(client.inGame) {
            FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 0, (short)376);
         } else if(FrameScheduler.settings.screenSizeSetting.enabled && DisplayStateHolder.instance.count * 509300479 < 512 && 0 != 509300479 * DisplayStateHolder.instance.count) {
            // Outside the game, an enabled screen size setting is reset to 0 only when the display
            // count reads between 1 and 511.
            FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 0, (short)376);
         }

         Bzip2State.writeBufferToFile(1211980837);
         // In game, display option 0 is applied, and a LEAF request is queued unless the s key
         // already set logoutPending. Otherwise the screen size value is applied, and a GLASS
         // request is queued when that value is 0.
         if(client.inGame) {
            LabelledValue.applyDisplayOption(0, false, (byte)124);
            if(!client.logoutPending) {
               ClientRequestQueue.queueWrappedRequest(TileType.LEAF);
            }
         } else {
            LabelledValue.applyDisplayOption(FrameScheduler.settings.screenSizeSetting.getStateValue(2117073098), false, (byte)104);
            if(FrameScheduler.settings.screenSizeSetting.getStateValue(1179430343) == 0) {
               ClientRequestQueue.queueWrappedRequest(TileType.GLASS);
            }
         }

         QueuedCommand.applyDisplayMode(FrameScheduler.settings.displayModeSetting.getStateIndexed(453748299), -1, -1, false, 502030922);
         // Runs after the worker thread has ended. The object cache rebuilt in STATE_LOAD_MODELS
         // is loaded, then fonts and sprites are reapplied to ScriptConstants.renderer.
         Audio.loader.loadAll(client.cacheTarget, (byte)5);
         GlyphRenderer_Sub3.loadFonts(ScriptConstants.renderer, 585309188);
         StateCodes.loadSprites(ScriptConstants.renderer, Priority2.pendingTarget);
         Strings.flushTable(Hitmark.entries, (byte)-18);
      }

      // Reached by every stage that did not return early, including stages that have no block in
      // this method.
      return TextResolver.advanceToNextState(1039108692);
   }

   /**
    * Advances the load by one ItemList.advanceLoadState call, turns the result into status text
    * and a percent for the worker, and hands finished loading-screen loaders to it in order. On
    * the first call, or after resetState, it rebuilds states, starts from states[0] and takes a
    * fresh timestamp. tickProgress and pollProgress repeat these same steps.
    */
   public static void updateProgress() {
      if(states == null) {
         states = Category2.valuesCopy(-1620773423);
         ClientStateLoader.state = states[0];
         timestamp = Clock.monotonicTimeChecked((byte)1) * 8397696380423174437L;
      }

      if(null == worker) {
         // worker may still be null after this request. In that case the final block, which pushes
         // status and rotates loaders, is skipped for this call.
         PositionTracker.startLoaderThread(-1164369883);
      }

      Category2 previousState = ClientStateLoader.state;
      // The stage's own percent. It is only used when the stage did not change during this call.
      int stepProgress = ItemList.advanceLoadState(-1563106101);
      if(previousState == ClientStateLoader.state) {
         ProjectionType.statusText = ClientStateLoader.state.primaryType.getText(ParamTable.sharedLayout, (short)18063);
         Dispatcher2.tag = ProjectionType.statusText;
         // For flagB stages the counter is placed between the stage's start and end values. With
         // the start read as 20, the end as 60 and stepProgress 50, it becomes 20 + 50 * (60 - 20)
         // / 100 = 40. Without flagB the counter keeps its previous value.
         if(ClientStateLoader.state.flagB) {
            // interpolate between the step's start and end percentage
            SpriteEntry.counter = 368714069 * (1758520377 * ClientStateLoader.state.minValue + stepProgress * (ClientStateLoader.state.maxValue * -175874899 - 1758520377 * ClientStateLoader.state.minValue) / 100);
         }

         // With flagA the counter is appended after the separator, so a text T and a counter
         // reading 40 give "T - 40%".
         if(ClientStateLoader.state.flagA) {
            Dispatcher2.tag = Dispatcher2.tag + " - " + SpriteEntry.counter * 889508861 + "%";
         }
      } else if(ClientStateLoader.state == Category2.STATE_ERROR) {
         // Entering STATE_ERROR drops the worker and sets client state 15. Only the first such
         // switch while running stores the label and fontCache values that resetState copied from
         // the username and password.
         worker = null;
         ChatSender.setClientState(15, -924511376);
         if(running) {
            running = false;
            ExpiryComparator.storeCredentials(ShortHolder.label, WidgetUpdater.fontCache, -1538888162);
         }
      } else {
         // When the stage changed, the finished stage's secondary text is shown and the counter
         // jumps to that stage's end value. If the new stage has flagA, the end value is appended
         // directly, with no separator.
         ProjectionType.statusText = previousState.secondaryType.getText(ParamTable.sharedLayout, (short)20497);
         Dispatcher2.tag = ProjectionType.statusText;
         if(ClientStateLoader.state.flagA) {
            Dispatcher2.tag = Dispatcher2.tag + previousState.maxValue * -175874899 + "%";
         }

         SpriteEntry.counter = previousState.maxValue * 1188500081;
         // The timestamp restarts when either the finished stage or the new one has flagB, so each
         // interpolated stage gets a time taken at its boundary.
         if(ClientStateLoader.state.flagB || previousState.flagB) {
            timestamp = Clock.monotonicTimeChecked((byte)1) * 8397696380423174437L;
         }
      }

      if(worker != null) {
         // Pushes the timestamp, both texts, the counter and the stage on every call, whether or
         // not the stage changed.
         worker.setData(timestamp * 8071212316631792301L, ProjectionType.statusText, Dispatcher2.tag, SpriteEntry.counter * 889508861, ClientStateLoader.state, -1920669545);
         if(loaders != null) {
            for(int i = currentIndex * 1695536979 + 1; i < loaders.length; ++i) {
               // A candidate is activated only when it reports 100, sits directly after the
               // position read from currentIndex, the game state does not read 14, and
               // worker.checkState agrees.
               if(loaders[i].readFlag((byte)30) >= 100 && i - 1 == currentIndex * 1695536979 && client.gameState * 1169669643 != 14 && worker.checkState((short)-5496)) {
                  try {
                     // If setMode throws, all loaders are dropped and the call ends, so no
                     // rotation happens again until STATE_LOAD_INDEX rebuilds loaders.
                     loaders[i].setMode((short)-20723);
                  } catch (Exception ex) {
                     loaders = null;
                     return;
                  }

                  worker.switchState(loaders[i], (short)1085);
                  currentIndex += 744785115;
                  // Once the position reaches the last loader and there are at least two, it is
                  // reset according to loaderManager.hasFrames, so the rotation can start over.
                  if(currentIndex * 1695536979 >= loaders.length - 1 && loaders.length > 1) {
                     currentIndex = (loaderManager.hasFrames(-1906813798)?0:-1) * 744785115;
                  }
               }
            }
         }
      }

   }

   /**
    * Same sequence as updateProgress: rebuild states if it is null, request the thread, advance
    * one step, set the status text and counter, push them to the worker, then rotate the loaders.
    */
   public static void tickProgress() {
      if(states == null) {
         states = Category2.valuesCopy(-1779922820);
         ClientStateLoader.state = states[0];
         timestamp = Clock.monotonicTimeChecked((byte)1) * 8397696380423174437L;
      }

      if(null == worker) {
         PositionTracker.startLoaderThread(-537247558);
      }

      Category2 previousState = ClientStateLoader.state;
      int stepProgress = ItemList.advanceLoadState(282903424);
      if(previousState == ClientStateLoader.state) {
         ProjectionType.statusText = ClientStateLoader.state.primaryType.getText(ParamTable.sharedLayout, (short)4051);
         Dispatcher2.tag = ProjectionType.statusText;
         // For example, with a start of 10, an end of 30 and stepProgress 25, the counter becomes
         // 10 + 25 * 20 / 100 = 15.
         if(ClientStateLoader.state.flagB) {
            // interpolate between the step's start and end percentage
            SpriteEntry.counter = 368714069 * (1758520377 * ClientStateLoader.state.minValue + stepProgress * (ClientStateLoader.state.maxValue * -175874899 - 1758520377 * ClientStateLoader.state.minValue) / 100);
         }

         if(ClientStateLoader.state.flagA) {
            Dispatcher2.tag = Dispatcher2.tag + " - " + SpriteEntry.counter * 889508861 + "%";
         }
      } else if(ClientStateLoader.state == Category2.STATE_ERROR) {
         // As in updateProgress, only the first switch into STATE_ERROR while running stores the
         // saved credentials and clears running.
         worker = null;
         ChatSender.setClientState(15, 1780419986);
         if(running) {
            running = false;
            ExpiryComparator.storeCredentials(ShortHolder.label, WidgetUpdater.fontCache, -2046195500);
         }
      } else {
         ProjectionType.statusText = previousState.secondaryType.getText(ParamTable.sharedLayout, (short)23342);
         Dispatcher2.tag = ProjectionType.statusText;
         if(ClientStateLoader.state.flagA) {
            Dispatcher2.tag = Dispatcher2.tag + previousState.maxValue * -175874899 + "%";
         }

         SpriteEntry.counter = previousState.maxValue * 1188500081;
         // The timestamp is renewed at any boundary that touches a flagB stage, on either side.
         if(ClientStateLoader.state.flagB || previousState.flagB) {
            timestamp = Clock.monotonicTimeChecked((byte)1) * 8397696380423174437L;
         }
      }

      if(worker != null) {
         worker.setData(timestamp * 8071212316631792301L, ProjectionType.statusText, Dispatcher2.tag, SpriteEntry.counter * 889508861, ClientStateLoader.state, -1920669545);
         if(loaders != null) {
            for(int i = currentIndex * 1695536979 + 1; i < loaders.length; ++i) {
               // Loaders are activated strictly in order: an entry that is ready but not directly
               // after the current position waits until the one before it has been handed over.
               if(loaders[i].readFlag((byte)11) >= 100 && i - 1 == currentIndex * 1695536979 && client.gameState * 1169669643 != 14 && worker.checkState((short)840)) {
                  try {
                     loaders[i].setMode((short)-26990);
                  } catch (Exception ex) {
                     loaders = null;
                     return;
                  }

                  worker.switchState(loaders[i], (short)1085);
                  currentIndex += 744785115;
                  if(currentIndex * 1695536979 >= loaders.length - 1 && loaders.length > 1) {
                     currentIndex = (loaderManager.hasFrames(-955147014)?0:-1) * 744785115;
                  }
               }
            }
         }
      }

   }

   /**
    * Third copy of the updateProgress steps, with the same state changes, worker pushes and loader
    * rotation.
    */
   public static void pollProgress() {
      if(states == null) {
         states = Category2.valuesCopy(-2144839895);
         ClientStateLoader.state = states[0];
         timestamp = Clock.monotonicTimeChecked((byte)1) * 8397696380423174437L;
      }

      if(null == worker) {
         PositionTracker.startLoaderThread(-2098742190);
      }

      Category2 previousState = ClientStateLoader.state;
      int stepProgress = ItemList.advanceLoadState(-1048754756);
      if(previousState == ClientStateLoader.state) {
         ProjectionType.statusText = ClientStateLoader.state.primaryType.getText(ParamTable.sharedLayout, (short)18422);
         Dispatcher2.tag = ProjectionType.statusText;
         // The interpolation uses integer division, so with a start of 0, an end of 7 and
         // stepProgress 50, the counter is 0 + 50 * 7 / 100 = 3.
         if(ClientStateLoader.state.flagB) {
            // interpolate between the step's start and end percentage
            SpriteEntry.counter = 368714069 * (1758520377 * ClientStateLoader.state.minValue + stepProgress * (ClientStateLoader.state.maxValue * -175874899 - 1758520377 * ClientStateLoader.state.minValue) / 100);
         }

         if(ClientStateLoader.state.flagA) {
            Dispatcher2.tag = Dispatcher2.tag + " - " + SpriteEntry.counter * 889508861 + "%";
         }
      } else if(ClientStateLoader.state == Category2.STATE_ERROR) {
         worker = null;
         ChatSender.setClientState(15, -1589503718);
         if(running) {
            running = false;
            ExpiryComparator.storeCredentials(ShortHolder.label, WidgetUpdater.fontCache, -1417605116);
         }
      } else {
         ProjectionType.statusText = previousState.secondaryType.getText(ParamTable.sharedLayout, (short)4990);
         Dispatcher2.tag = ProjectionType.statusText;
         if(ClientStateLoader.state.flagA) {
            Dispatcher2.tag = Dispatcher2.tag + previousState.maxValue * -175874899 + "%";
         }

         SpriteEntry.counter = previousState.maxValue * 1188500081;
         if(ClientStateLoader.state.flagB || previousState.flagB) {
            timestamp = Clock.monotonicTimeChecked((byte)1) * 8397696380423174437L;
         }
      }

      // The push is skipped entirely while there is no worker, including after STATE_ERROR or
      // STATE_STOP has set it to null.
      if(worker != null) {
         worker.setData(timestamp * 8071212316631792301L, ProjectionType.statusText, Dispatcher2.tag, SpriteEntry.counter * 889508861, ClientStateLoader.state, -1920669545);
         if(loaders != null) {
            for(int i = currentIndex * 1695536979 + 1; i < loaders.length; ++i) {
               if(loaders[i].readFlag((byte)-8) >= 100 && i - 1 == currentIndex * 1695536979 && client.gameState * 1169669643 != 14 && worker.checkState((short)1640)) {
                  try {
                     loaders[i].setMode((short)-31183);
                  } catch (Exception ex) {
                     // A setMode failure drops all loaders, and this return also skips the rest of
                     // the rotation in the same call.
                     loaders = null;
                     return;
                  }

                  worker.switchState(loaders[i], (short)1085);
                  currentIndex += 744785115;
                  if(currentIndex * 1695536979 >= loaders.length - 1 && loaders.length > 1) {
                     currentIndex = (loaderManager.hasFrames(-345770515)?0:-1) * 744785115;
                  }
               }
            }
         }
      }

   }

   /**
    * Same steps as setPaused: request the thread when there is no worker, then mark the worker
    * dirty if asked.
    */
   public static void setSuspended(boolean dirty) {
      if(null == worker) {
         PositionTracker.startLoaderThread(-1781540952);
      }

      if(dirty) {
         worker.markDirty((byte)5);
      }

   }

   /**
    * Runs the same stage steps as advanceLoading, with the same early returns, retries and
    * fall-through to TextResolver.advanceToNextState, and reads and writes the same statics.
    */
   static int advanceLoadingRetry() {
      // an 's' or 'S' argument switches the option on
      if(FrameScheduler.settings.roofSetting.getStateValue((byte)38) == 0) {
         for(int i = 0; i < -1416712373 * client.keyCount; ++i) {
            if(client.keyEvents[i].getKeyChar((byte)112) == 's' || client.keyEvents[i].getKeyChar((byte)15) == 'S') {
               FrameScheduler.settings.applyChange(FrameScheduler.settings.roofSetting, 1, (short)376);
               client.logoutPending = true;
               ClientRequestQueue.queueWrappedRequest(TileType.WOOD);
               break;
            }
         }
      }

      if(state == Category2.STATE_INIT) {
         if(null == LoginHelper.pendingDialog) {
            LoginHelper.pendingDialog = new MapRegionLoader(PrefStorage.fileSystem, Config.chatCommandRunner, Platform.platformInfo, RsaKeys.serverExponent, RsaKeys.serverModulus);
         }

         // Until ensureIndexLoaded succeeds the stage returns 0, and the MapRegionLoader built on
         // the first pass is kept for each retry.
         if(!LoginHelper.pendingDialog.ensureIndexLoaded(-1485361089)) {
            return 0;
         }

         LocDefinition.connectToWorld(0, null, true, (short)-15599);
         TimedValueStore.dirty = !SceneRenderable.tryDecodeConfig(-2051851842);
         ArchiveHandle.handle = ArchiveOpener.open(TimedValueStore.dirty?ArchiveIds.ARCHIVE_HANDLE_ALT:ArchiveIds.ARCHIVE_HANDLE, false, 1, true, true, -1053772202);
         ProgressTable.entries = ArchiveOpener.open(ArchiveIds.ARCHIVE_PROGRESS, false, 1, true, true, 1106687245);
         MixerChannel.lastHandler = ArchiveOpener.open(ArchiveIds.ARCHIVE_LAST_HANDLER, false, 1, true, true, 823735457);
      }

      if(Category2.STATE_LOAD_INDEX == state) {
         boolean indexReady = ProgressTable.entries.checkPendingRequest((byte)-57);
         // For example, if the progress index reads 100, the handle index 100, the last-handler
         // index 20, and the entries report 40, the sum is 260 and the stage returns 65.
         int index = IndexTable.indexes[ArchiveIds.ARCHIVE_PROGRESS.getId(1698963922)].getLoadPercent(91943536) + IndexTable.indexes[TimedValueStore.dirty?ArchiveIds.ARCHIVE_HANDLE_ALT.getId(1698963922):ArchiveIds.ARCHIVE_HANDLE.getId(1698963922)].getLoadPercent(87965549) + IndexTable.indexes[ArchiveIds.ARCHIVE_LAST_HANDLER.getId(1698963922)].getLoadPercent(-171283855) + (indexReady?100:ProgressTable.entries.getCompletion(407144012));
         if(index != 400) {
            return index / 4;
         }

         MapLocation.sizeX = ArchiveHandle.handle.getCRC(1071217089) * 505613241;
         Loader.instanceCount = ProgressTable.entries.getCRC(1071217089) * -967659219;
         SkillTable.loadConfig(ArchiveHandle.handle, (byte)100);
         int language = FrameScheduler.settings.safeModeSetting.getValue(-2031107078);
         ClientStateLoader.loaderManager = new EntityRenderer(client.context, ParamTable.sharedLayout, ProgressTable.entries);
         Frame3[] screens = ClientStateLoader.loaderManager.getFramesChecked(language, 499135371);
         // The fallback to frame set 0 happens only when the first lookup is empty. An empty
         // fallback leaves loaders unchanged.
         if(0 == screens.length) {
            screens = ClientStateLoader.loaderManager.getFramesChecked(0, 499135371);
         }

         WidgetFactory widgetFactory = new WidgetFactory(ArchiveHandle.handle, MixerChannel.lastHandler);
         if(screens.length > 0) {
            loaders = new StreamState[screens.length];

            for(int i = 0; i < loaders.length; ++i) {
               loaders[i] = new SourceLoader(ClientStateLoader.loaderManager.loadSet(-2056332891 * screens[i].width, 2071645587), -1726926593 * screens[i].height, 867651413 * screens[i].depth, widgetFactory);
            }
         }
      }

      if(state == Category2.STATE_LOAD_FILES) {
         Audio.loader = new ArchiveObjectCache(ArchiveHandle.handle, MixerChannel.lastHandler, MovementTask.getStateCodes((byte)-22));
      }

      if(state == Category2.STATE_CHECK_FILES) {
         int loaded = Audio.loader.countSlots(2140909232);
         int total = Audio.loader.slotCapacity(-1427213128);
         if(loaded < total) {
            // If 90 of 90 slots are filled the stage passes, while 89 of 90 returns 98.
            return loaded * 100 / total;
         }
      }

      if(Category2.STATE_WAIT_INDEX == state) {
         // As in advanceLoading, the wait covers only loader 0 and, when frames exist, loader 1.
         if(loaders != null && loaders.length > 0) {
            if(loaders[0].readFlag((byte)3) < 100) {
               return 0;
            }

            if(loaders.length > 1 && ClientStateLoader.loaderManager.hasFrames(-733881437) && loaders[1].readFlag((byte)-14) < 100) {
               return 0;
            }
         }

         Audio.loader.loadAll(client.cacheTarget, (byte)-67);
         GlyphRenderer_Sub3.loadFonts(ScriptConstants.renderer, 305904549);
         ChatSender.setClientState(18, -1247116505);
      }

      if(Category2.STATE_LOAD_UI == state) {
         Priority2.pendingTarget = ArchiveOpener.open(ArchiveIds.ARCHIVE_FONT, false, 1, false, true, 1850689840);
         WidgetSender.fileStore = ArchiveOpener.open(ArchiveIds.ARCHIVE_WIDGET_FILES, false, 1, false, true, -1840619762);
         ErrorWrapper.reporter = ArchiveOpener.open(ArchiveIds.ARCHIVE_REPORTER, false, 1, false, true, -337788839);
         InterfaceConstants.currentContext = ArchiveOpener.open(ArchiveIds.ARCHIVE_CONTEXT, false, 1, true, true, 1670697984);
         SceneRenderable.sharedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_SHARED_CONTEXT, false, 1, true, true, 640476907);
         Archives.maps = ArchiveOpener.open(ArchiveIds.ARCHIVE_PANEL, true, 1, false, true, -1642361984);
         MapTileData.configArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_DATA_SOURCE, false, 1, false, true, 811045427);
         Stepper.defaultFormat = ArchiveOpener.open(ArchiveIds.ARCHIVE_FORMAT, true, 1, false, true, -1475865449);
         ChatLog.primary = ArchiveOpener.open(ArchiveIds.ARCHIVE_CHAT_LOG, true, 1, false, true, 713766323);
         Stat.sharedInstance = ArchiveOpener.open(ArchiveIds.ARCHIVE_STATS, false, 1, false, true, 518031478);
         ArchiveStore.sharedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_STORE, false, 1, true, true, 985557469);
         // With GyLookup.ready set, these two archives are not opened in this pass.
         if(!GyLookup.ready) {
            ArchiveSet.primary = ArchiveOpener.open(ArchiveIds.ARCHIVE_SET, true, 1, false, false, -2031138646);
            DefinitionDecoder.definitionCache = ArchiveOpener.open(ArchiveIds.ARCHIVE_DEFINITIONS, true, 1, false, false, -1219305016);
         }

         ClientData.shared = ArchiveOpener.open(ArchiveIds.ARCHIVE_CLIENT_DATA, false, 1, true, true, -55520495);
         ScriptStore.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_SCRIPTS, false, 1, true, true, -1405203910);
         ItemList.primaryStore = ArchiveOpener.open(ArchiveIds.ARCHIVE_ITEMS, false, 1, true, true, 861608000);
         RsaKeys.rsaHolder = ArchiveOpener.open(ArchiveIds.ARCHIVE_RSA_HOLDER, false, 1, true, true, 1534408628);
         AudioResources.synthArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_MODELS, false, 1, true, true, 1513416369);
         ClientUtils.cacheX = ArchiveOpener.open(ArchiveIds.ARCHIVE_CACHE_X, false, 1, true, true, -1003015781);
         ScriptOpcodeHandlers.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_REGISTRY, false, 1, true, true, -781053852);
         ListHandle.fontHolder = ArchiveOpener.open(ArchiveIds.ARCHIVE_FONT_HOLDER, true, 1, false, true, -964539417);
         Cursor.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_CURSOR, false, 1, true, true, 900409752);
         FilterBank.cachedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_FILTER_BANK, false, 1, true, true, 91423905);
         UpdateFlags.store = ArchiveOpener.open(ArchiveIds.ARCHIVE_UPDATE_FLAGS, true, 1, true, true, -909349264);
         MathUtils.table = ArchiveOpener.open(ArchiveIds.ARCHIVE_MATH_TABLE, false, 1, true, true, -1360858940);
         ClientConfig.configArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_CONFIG, true, 1, true, true, -514463052);
         RecordKind.sharedCodec = ArchiveOpener.open(ArchiveIds.ARCHIVE_CODEC, false, 1, true, true, -1964247904);
         ClientStateSync.pendingSync = ArchiveOpener.open(ArchiveIds.ARCHIVE_SYNC, true, 1, false, true, 17046294);
         ProjectionType.defaultProjection = ArchiveOpener.open(ArchiveIds.ARCHIVE_PROJECTION, true, 1, false, true, -112691424);
         ScriptOpcodes2.graphicsContext = ArchiveOpener.open(ArchiveIds.ARCHIVE_GRAPHICS, true, 1, true, true, -1558772014);
         ExtendedArchives.extendedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_IMAGES, true, 2, false, true, -1402672774);
      }

      if(Category2.STATE_LOAD_MODELS == state) {
         // weighted sum of the index progress of all archives
         int progress = 0;

         for(int i = 0; i < IndexTable.indexes.length; ++i) {
            if(IndexTable.indexes[i] != null) {
               // With GyLookup.ready set, index 0 weighs 13 here, so index 0 at 50% adds 6, not
               // 6.5.
               progress += IndexTable.indexes[i].getLoadPercent(1863165847) * weights[i] / 100;
            }
         }

         if(progress != 100) {
            if(minProgress * -60777257 < 0) {
               minProgress = progress * -1066920217;
            }

            // A baseline reading 0 leaves the sum unchanged: 70 returns 70 * 100 / 100 = 70.
            return (progress - -60777257 * minProgress) * 100 / (100 - -60777257 * minProgress);
         }

         InterfaceRegistry.loadMapSettings(Priority2.pendingTarget, (byte)12);
         Audio.loader = new ArchiveObjectCache(Priority2.pendingTarget, MixerChannel.lastHandler, MovementTask.getStateCodes((byte)-26));
      }

      if(state == Category2.STATE_LOAD_SOUND) {
         byte[] soundData = ClientConfig.configArchive.getBytesOrRoot(ValueKind.KIND_FOUR.id * 872311335, 61208403);
         // The stage returns 0 until the config entry exists, and nothing in it is built before
         // then.
         if(null == soundData) {
            return 0;
         }

         RenderDevice2.defaultStore = new EffectManager();
         if(!GyLookup.ready) {
            RenderDevice2.defaultStore.initPagesC(50, 7340032, (short)8192);
         }

         ResourceCache4.decodeOpcodes(soundData, 1619557545);
         ChatSender.setClientState(17, 1474912449);
      }

      // The null check keeps this stage from building a second window.
      if(Category2.STATE_INIT_WINDOW == state && WindowHolder.window == null) {
         WindowHolder.window = new ArchiveHandle(ProjectionType.defaultProjection);
         ModalHandler.attach(WindowHolder.window, (byte)57);
      }

      if(Category2.STATE_LOAD_WORLD == state) {
         int worldProgress = ResourceCache2.getLoadProgress(-2003357587);
         // The world percent is returned as is, so a value of 99 returns 99.
         if(worldProgress < 100) {
            return worldProgress;
         }

         RenderMode2.loadConfig(ClientConfig.configArchive.getBytesOrRoot(ValueKind.KIND_ONE.id * 872311335, -503033824), (byte)27);
         Runtime.panel = new SlotDefinition(ClientConfig.configArchive);
         ParamKeys.keys = Runtime.panel.tileIds;
         ParamValues.paramTable = Runtime.panel.tileSequences;
         // Both values must differ from -1. If either one is -1, canvasWidth and canvasHeight keep
         // their previous values.
         if(Runtime.panel.scaleNumerator * 237551001 != -1 && -1216982387 * Runtime.panel.altCounter != -1) {
            client.canvasWidth = -1459391455 * Runtime.panel.scaleNumerator;
            client.canvasHeight = Runtime.panel.altCounter * 1736326881;
         }

         ArchiveStreamBase.activeDecoder = new ScriptBytecode(ClientConfig.configArchive);
         ClientHooks.primaryCache = new EntryTable3(ClientConfig.configArchive);
         CursorDefinition.defaults = new ObjectDefinition4(ClientConfig.configArchive);
         RatioTables.interfaceHolder = new CharDecoder(ClientConfig.configArchive);
         LocRegistry.activeScene = new MapSquareDefinition(ClientConfig.configArchive);
      }

      if(Category2.STATE_LOAD_SCENE == state) {
         // baseRate -1 skips the wait. Any other value holds the stage at 99 until that child of
         // MapTileData.configArchive has loaded.
         if(-1 != Runtime.panel.baseRate * 1840298513 && !MapTileData.configArchive.isChildLoaded(Runtime.panel.baseRate * 1840298513, 0, 785708928)) {
            return 99;
         }

         StateManager.cache = new RenderConfig(UpdateFlags.store);
         SpriteHolder.loader = new SpriteLoader(Stepper.defaultFormat, ChatLog.primary);
         ServiceLocator.sharedState = new VarpResolver(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         Player.renderCache = new DefinitionCache2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, ArchiveStreamBase.activeDecoder);
         SceneState.sharedCache = new SceneLoader2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         TickLoops.pendingLoader = new ParamTableLoader(client.context, ParamTable.sharedLayout, ScriptStore.archive);
         Clock2.clock = new DefinitionCache4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         SoundBank.cacheHandle = new DefinitionCache5(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         HitsplatIndex.definitions = new DefinitionLoader2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         CallbackType.registry = new ClassRegistry(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         Settings.displayState = new EntryCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, MapTileData.configArchive);
         ControllerImpl.sharedSettings = new ModelCache5(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ConfigTable.pendingTask = new DefinitionLoader4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         StackOps.sharedState = new DefinitionCache3(client.context, ParamTable.sharedLayout, true, ClientData.shared, MapTileData.configArchive);
         client.world.setEntities(StackOps.sharedState, 2098011120);
         // As in advanceLoading, client.world and Category2.categoryLoader get two distinct
         // caches.
         Category2.categoryLoader.add(new DefinitionCache3(client.context, ParamTable.sharedLayout, true, ClientData.shared, MapTileData.configArchive), -869274587);
         SizeKind.sharedResource = new ArchiveCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         ObjectTable.sharedSettings = new ResourceCache4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         OpType.sharedFont = new ResourceCache3(client.context, ParamTable.sharedLayout, true, ItemList.primaryStore, MapTileData.configArchive);
         VariantType.definitions = new ArchiveStore(client.context, ParamTable.sharedLayout, true, ServiceLocator.sharedState, RsaKeys.rsaHolder, MapTileData.configArchive);
         Registry.renderer = new ItemTable2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, true);
         Spawn.cachedModel = new TextureReader(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ChatState.pendingRef = new SequenceCache(client.context, ParamTable.sharedLayout, AudioResources.synthArchive, WidgetSender.fileStore, ErrorWrapper.reporter, Spawn.cachedModel);
         Player.mapIndex = new ObjectLoader(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         VarTable.sharedState = new EntryTable(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ObjectRegion.pendingMenu = new DefinitionCache(client.context, ParamTable.sharedLayout, ClientUtils.cacheX, MapTileData.configArchive);
         LoginState2.loginCache = new RegionState(client.context, ParamTable.sharedLayout, ScriptOpcodeHandlers.archive, true);
         SharedData.dataNode = new ModelCache3(client.context, ClientConfig.modelKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         LoginState.friendListLoader = new PageCacheLoader(client.context, RecordKind.kindMu, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         CommandRouter.sharedCache = new ModelCache3(client.context, ClientConfig.commandKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         RegionState.cacheHandle = new ModelCache3(client.context, ClientConfig.regionKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         SkillTable.handler = new ModelCache3(client.context, ClientConfig.skillKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ArchiveCache.entries = PlaybackState.mapByKey(new DataNode[]{SharedData.dataNode, LoginState.friendListLoader, CommandRouter.sharedCache, RegionState.cacheHandle, SkillTable.handler}, (byte)-42);
         ComponentDef.componentCache = new GroupCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, ArchiveCache.entries);
         WidgetComponent.soundCache = new DisplayManager();
         LabelledValue.initArchives(SceneRenderable.sharedArchive, MapTileData.configArchive, Priority2.pendingTarget, MixerChannel.lastHandler, (short)-8132);
         NameEntry.setSessionRef(RecordKind.sharedCodec, (byte)80);
         Registry2.sharedStore = new SpriteCache(ParamTable.sharedLayout, Cursor.archive, FilterBank.cachedArchive);
         ConsoleCommands.handler = new ScriptDecoder(ParamTable.sharedLayout, Cursor.archive, FilterBank.cachedArchive, new TextResolver());
         Flags.dataSource = new SceneTileProvider(LoginState.friendListLoader, ComponentDef.componentCache, ClientHooks.primaryCache.getCount(-357045125));
         TimedValueStore.flushPreferenceFlags(-1226391139);
         Animator.setSequenceStore(ChatState.pendingRef);
         UiBuilder.loadTable(MathUtils.table, (byte)61);
         ActorStateHolder.setContext(MapTileData.configArchive, StateManager.cache, SpriteHolder.loader, 1256273893);
         ModelData.install(new Renderer(Stat.sharedInstance.getNamedBytes("huffman", "", 1722011231)), -1258192331);
         ValidationException.handler = RenderOps.createRenderer(-1070001809);
         DisplayStateHolder.instance = new ScriptDisplayState(true);
      }

      if(Category2.STATE_LOAD_OBJECTS == state) {
         int loadedCount = ChatLog.countSetFlags(Priority2.pendingTarget, -256263209) + Audio.loader.countCurrent(true, 1891610002);
         int totalCount = StateCodes.getMaxCount() + Audio.loader.slotCapacity(-1453733139);
         // With 30 of 40 loaded the stage returns 75.
         if(loadedCount < totalCount) {
            return loadedCount * 100 / totalCount;
         }
      }

      if(Category2.STATE_LOAD_PLAYERS == state) {
         LocRegistry.loadRegion(ListHandle.fontHolder, Clock2.clock, SoundBank.cacheHandle, client.world.getLocTypes(117770695), SizeKind.sharedResource, ObjectTable.sharedSettings, Flags.dataSource, Flags.dataSource);
      }

      if(Category2.STATE_FINISH == state) {
         SessionHolder.session = new VarpSyncTracker(SharedData.dataNode);
         MenuState.openRandomDatFile(2047232808);
         Archives.maps.clearCaches(false, true, 2135991391);
         Priority2.pendingTarget.clearCaches(true, true, 2141569013);
         MixerChannel.lastHandler.clearCaches(true, true, 2052203191);
         Stat.sharedInstance.clearCaches(true, true, 2120854038);
         client.readyFlag = true;
      }

      // When spawnX reads -1 this block is skipped and the stage passes at once.
      if(state == Category2.STATE_LOAD_SCRIPTS && -1 != Runtime.panel.spawnX * -1749468237) {
         if(!ConfigTable.tryLoadArchive(Runtime.panel.spawnX * -1749468237, null, (short)256)) {
            return 0;
         }

         boolean allLoaded = true;

         for(int i = 0; i < ScriptHandler.scriptBlocks[-1749468237 * Runtime.panel.spawnX].items.length; ++i) {
            ComponentState component = ScriptHandler.scriptBlocks[-1749468237 * Runtime.panel.spawnX].items[i];
            if(component.formatVersion * -1441808923 == 5 && -1 != 460308489 * component.fogStart && !Priority2.pendingTarget.isChildLoaded(component.fogStart * 460308489, 0, 392539394)) {
               allLoaded = false;
            }
         }

         if(allLoaded == false) {
            return 0;
         }
      }

      if(state == Category2.STATE_SHUTDOWN_PREP) {
         KeyFrame.resetGameState(true, 1457661220);
      }

      if(Category2.STATE_STOP == state) {
         worker.stop((byte)-95);

         // An interrupted join returns 0 and leaves worker and its thread set, so the next call
         // stops and joins again.
         try {
            Base64Decoder.thread.join();
         } catch (InterruptedException ex) {
            return 0;
         }

         worker = null;
         Base64Decoder.thread = null;
         ArchiveHandle.handle = null;
         ProgressTable.entries = null;
         ClientStateLoader.loaderManager = null;
         loaders = null;
         OpType.releaseHandles(1603699296);
         // The roof value is read before it is forced to 1 on the next line.
         client.inGame = FrameScheduler.settings.roofSetting.getStateValue((byte)85) == 1;
         FrameScheduler.settings.applyChange(FrameScheduler.settings.roofSetting, 1, (short)376);
         if(client.inGame) {
            FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 0, (short)376);
         } else if(FrameScheduler.settings.screenSizeSetting.enabled && DisplayStateHolder.instance.count * 509300479 < 512 && 0 != 509300479 * DisplayStateHolder.instance.count) {
            // Screen size is reset here only outside the game and only for a display count between
            // 1 and 511.
            FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 0, (short)376);
         }

         Bzip2State.writeBufferToFile(337739322);
         if(client.inGame) {
            LabelledValue.applyDisplayOption(0, false, (byte)48);
            if(!client.logoutPending) {
               ClientRequestQueue.queueWrappedRequest(TileType.LEAF);
            }
         } else {
            LabelledValue.applyDisplayOption(FrameScheduler.settings.screenSizeSetting.getStateValue(1408059769), false, (byte)50);
            if(FrameScheduler.settings.screenSizeSetting.getStateValue(1698178695) == 0) {
               ClientRequestQueue.queueWrappedRequest(TileType.GLASS);
            }
         }

         QueuedCommand.applyDisplayMode(FrameScheduler.settings.displayModeSetting.getStateIndexed(453748299), -1, -1, false, 1696202210);
         Audio.loader.loadAll(client.cacheTarget, (byte)109);
         GlyphRenderer_Sub3.loadFonts(ScriptConstants.renderer, -2077899590);
         StateCodes.loadSprites(ScriptConstants.renderer, Priority2.pendingTarget);
         Strings.flushTable(Hitmark.entries, (byte)-85);
      }

      return TextResolver.advanceToNextState(496638833);
   }

   /**
    * Returns the ProgressTable.entries CRC that STATE_LOAD_INDEX stores in Loader.instanceCount,
    * read back through a multiplier. Before that stage it returns whatever the field holds.
    */
   public static int getTargetValue() {
      return Loader.instanceCount * 590857893;
   }

   /**
    * Calls setMode on every loader. It walks a local copy of the reference, so reassigning the
    * field during the loop does not change which array is walked. It does nothing while loaders is
    * null.
    */
   public static void releaseLoaders() {
      if(ClientStateLoader.loaders != null) {
         StreamState[] loaders = ClientStateLoader.loaders;

         for(int i = 0; i < loaders.length; ++i) {
            loaders[i].setMode((short)-22321);
         }
      }

   }

   /**
    * Returns the worker's tick value. After STATE_STOP or STATE_ERROR has set worker to null, this
    * throws NullPointerException.
    */
   public static int getWorkerStatus() {
      return worker.getTickValue(-550781297);
   }

   /**
    * Same steps as setPaused and setSuspended.
    */
   public static void setHalted(boolean dirty) {
      if(null == worker) {
         PositionTracker.startLoaderThread(-770933857);
      }

      if(dirty) {
         worker.markDirty((byte)5);
      }

   }

   /**
    * Same loop as releaseLoaders, passing a different value to setMode.
    */
   public static void releaseLoadersAlt() {
      if(ClientStateLoader.loaders != null) {
         StreamState[] loaders = ClientStateLoader.loaders;

         for(int i = 0; i < loaders.length; ++i) {
            loaders[i].setMode((short)-21009);
         }
      }

   }

   /**
    * Moves state to the entry after its own id in states and always returns 100. At the last entry
    * state stays put: with 20 states and an id reading 19, nothing changes. It needs states to be
    * built and state to be non-null.
    */
   static int nextState() {
      int current = 248458287 * state.id;
      if(current < states.length - 1) {
         state = states[1 + current];
      }

      return 100;
   }

   /**
    * Third copy of the advanceLoading stage steps, with the same stages, early returns and
    * fall-through.
    */
   static int advanceLoadingFinal() {
      // an 's' or 'S' argument switches the option on
      if(FrameScheduler.settings.roofSetting.getStateValue((byte)67) == 0) {
         // Only the first s or S event in the batch is handled, and only while roofSetting still
         // reads 0.
         for(int i = 0; i < -1416712373 * client.keyCount; ++i) {
            if(client.keyEvents[i].getKeyChar((byte)31) == 's' || client.keyEvents[i].getKeyChar((byte)119) == 'S') {
               FrameScheduler.settings.applyChange(FrameScheduler.settings.roofSetting, 1, (short)376);
               client.logoutPending = true;
               ClientRequestQueue.queueWrappedRequest(TileType.WOOD);
               break;
            }
         }
      }

      if(state == Category2.STATE_INIT) {
         if(null == LoginHelper.pendingDialog) {
            LoginHelper.pendingDialog = new MapRegionLoader(PrefStorage.fileSystem, Config.chatCommandRunner, Platform.platformInfo, RsaKeys.serverExponent, RsaKeys.serverModulus);
         }

         if(!LoginHelper.pendingDialog.ensureIndexLoaded(-1737812968)) {
            return 0;
         }

         LocDefinition.connectToWorld(0, null, true, (short)-32582);
         TimedValueStore.dirty = !SceneRenderable.tryDecodeConfig(-2089584506);
         ArchiveHandle.handle = ArchiveOpener.open(TimedValueStore.dirty?ArchiveIds.ARCHIVE_HANDLE_ALT:ArchiveIds.ARCHIVE_HANDLE, false, 1, true, true, -1350818057);
         ProgressTable.entries = ArchiveOpener.open(ArchiveIds.ARCHIVE_PROGRESS, false, 1, true, true, -1692961361);
         MixerChannel.lastHandler = ArchiveOpener.open(ArchiveIds.ARCHIVE_LAST_HANDLER, false, 1, true, true, 1491677502);
      }

      if(Category2.STATE_LOAD_INDEX == state) {
         boolean indexReady = ProgressTable.entries.checkPendingRequest((byte)17);
         int index = IndexTable.indexes[ArchiveIds.ARCHIVE_PROGRESS.getId(1698963922)].getLoadPercent(1090882953) + IndexTable.indexes[TimedValueStore.dirty?ArchiveIds.ARCHIVE_HANDLE_ALT.getId(1698963922):ArchiveIds.ARCHIVE_HANDLE.getId(1698963922)].getLoadPercent(879895754) + IndexTable.indexes[ArchiveIds.ARCHIVE_LAST_HANDLER.getId(1698963922)].getLoadPercent(1750648765) + (indexReady?100:ProgressTable.entries.getCompletion(-1533633748));
         // Any total other than 400 returns total / 4 with integer division, so 399 returns 99.
         if(index != 400) {
            return index / 4;
         }

         MapLocation.sizeX = ArchiveHandle.handle.getCRC(1071217089) * 505613241;
         Loader.instanceCount = ProgressTable.entries.getCRC(1071217089) * -967659219;
         SkillTable.loadConfig(ArchiveHandle.handle, (byte)17);
         int language = FrameScheduler.settings.safeModeSetting.getValue(-2031107078);
         ClientStateLoader.loaderManager = new EntityRenderer(client.context, ParamTable.sharedLayout, ProgressTable.entries);
         Frame3[] screens = ClientStateLoader.loaderManager.getFramesChecked(language, 499135371);
         if(0 == screens.length) {
            screens = ClientStateLoader.loaderManager.getFramesChecked(0, 499135371);
         }

         WidgetFactory widgetFactory = new WidgetFactory(ArchiveHandle.handle, MixerChannel.lastHandler);
         if(screens.length > 0) {
            loaders = new StreamState[screens.length];

            for(int i = 0; i < loaders.length; ++i) {
               loaders[i] = new SourceLoader(ClientStateLoader.loaderManager.loadSet(-2056332891 * screens[i].width, 2071645587), -1726926593 * screens[i].height, 867651413 * screens[i].depth, widgetFactory);
            }
         }
      }

      if(state == Category2.STATE_LOAD_FILES) {
         Audio.loader = new ArchiveObjectCache(ArchiveHandle.handle, MixerChannel.lastHandler, MovementTask.getStateCodes((byte)-9));
      }

      if(state == Category2.STATE_CHECK_FILES) {
         int loaded = Audio.loader.countSlots(1827304750);
         int total = Audio.loader.slotCapacity(-1810805939);
         if(loaded < total) {
            // This division only happens when loaded is below total, so total is nonzero here.
            return loaded * 100 / total;
         }
      }

      if(Category2.STATE_WAIT_INDEX == state) {
         if(loaders != null && loaders.length > 0) {
            if(loaders[0].readFlag((byte)53) < 100) {
               return 0;
            }

            if(loaders.length > 1 && ClientStateLoader.loaderManager.hasFrames(-980445119) && loaders[1].readFlag((byte)-4) < 100) {
               return 0;
            }
         }

         Audio.loader.loadAll(client.cacheTarget, (byte)-94);
         GlyphRenderer_Sub3.loadFonts(ScriptConstants.renderer, 522257199);
         ChatSender.setClientState(18, -100172403);
      }

      if(Category2.STATE_LOAD_UI == state) {
         Priority2.pendingTarget = ArchiveOpener.open(ArchiveIds.ARCHIVE_FONT, false, 1, false, true, 1114091896);
         WidgetSender.fileStore = ArchiveOpener.open(ArchiveIds.ARCHIVE_WIDGET_FILES, false, 1, false, true, 1548064785);
         ErrorWrapper.reporter = ArchiveOpener.open(ArchiveIds.ARCHIVE_REPORTER, false, 1, false, true, 1463417548);
         InterfaceConstants.currentContext = ArchiveOpener.open(ArchiveIds.ARCHIVE_CONTEXT, false, 1, true, true, 865953321);
         SceneRenderable.sharedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_SHARED_CONTEXT, false, 1, true, true, -2141851399);
         Archives.maps = ArchiveOpener.open(ArchiveIds.ARCHIVE_PANEL, true, 1, false, true, 1322794217);
         MapTileData.configArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_DATA_SOURCE, false, 1, false, true, 1658650164);
         Stepper.defaultFormat = ArchiveOpener.open(ArchiveIds.ARCHIVE_FORMAT, true, 1, false, true, -2026709675);
         ChatLog.primary = ArchiveOpener.open(ArchiveIds.ARCHIVE_CHAT_LOG, true, 1, false, true, 201334629);
         Stat.sharedInstance = ArchiveOpener.open(ArchiveIds.ARCHIVE_STATS, false, 1, false, true, -927640557);
         ArchiveStore.sharedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_STORE, false, 1, true, true, 412555255);
         if(!GyLookup.ready) {
            ArchiveSet.primary = ArchiveOpener.open(ArchiveIds.ARCHIVE_SET, true, 1, false, false, 934081203);
            DefinitionDecoder.definitionCache = ArchiveOpener.open(ArchiveIds.ARCHIVE_DEFINITIONS, true, 1, false, false, 236523612);
         }

         ClientData.shared = ArchiveOpener.open(ArchiveIds.ARCHIVE_CLIENT_DATA, false, 1, true, true, 852863441);
         ScriptStore.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_SCRIPTS, false, 1, true, true, -1367990587);
         ItemList.primaryStore = ArchiveOpener.open(ArchiveIds.ARCHIVE_ITEMS, false, 1, true, true, 1701777485);
         RsaKeys.rsaHolder = ArchiveOpener.open(ArchiveIds.ARCHIVE_RSA_HOLDER, false, 1, true, true, -1913890504);
         AudioResources.synthArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_MODELS, false, 1, true, true, -25048802);
         ClientUtils.cacheX = ArchiveOpener.open(ArchiveIds.ARCHIVE_CACHE_X, false, 1, true, true, -570480696);
         ScriptOpcodeHandlers.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_REGISTRY, false, 1, true, true, -684664419);
         ListHandle.fontHolder = ArchiveOpener.open(ArchiveIds.ARCHIVE_FONT_HOLDER, true, 1, false, true, 216354349);
         Cursor.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_CURSOR, false, 1, true, true, 1695430928);
         FilterBank.cachedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_FILTER_BANK, false, 1, true, true, 174429216);
         UpdateFlags.store = ArchiveOpener.open(ArchiveIds.ARCHIVE_UPDATE_FLAGS, true, 1, true, true, -1835030188);
         MathUtils.table = ArchiveOpener.open(ArchiveIds.ARCHIVE_MATH_TABLE, false, 1, true, true, -1951754710);
         ClientConfig.configArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_CONFIG, true, 1, true, true, -1214660076);
         RecordKind.sharedCodec = ArchiveOpener.open(ArchiveIds.ARCHIVE_CODEC, false, 1, true, true, 173876439);
         ClientStateSync.pendingSync = ArchiveOpener.open(ArchiveIds.ARCHIVE_SYNC, true, 1, false, true, -533388635);
         ProjectionType.defaultProjection = ArchiveOpener.open(ArchiveIds.ARCHIVE_PROJECTION, true, 1, false, true, -1994741027);
         ScriptOpcodes2.graphicsContext = ArchiveOpener.open(ArchiveIds.ARCHIVE_GRAPHICS, true, 1, true, true, 352886889);
         ExtendedArchives.extendedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_IMAGES, true, 2, false, true, -1391010944);
      }

      if(Category2.STATE_LOAD_MODELS == state) {
         // weighted sum of the index progress of all archives
         int progress = 0;

         for(int i = 0; i < IndexTable.indexes.length; ++i) {
            if(IndexTable.indexes[i] != null) {
               // A null index adds nothing, so its weight can never count toward the 100.
               progress += IndexTable.indexes[i].getLoadPercent(1842198697) * weights[i] / 100;
            }
         }

         if(progress != 100) {
            if(minProgress * -60777257 < 0) {
               minProgress = progress * -1066920217;
            }

            // For a baseline reading 20 and a sum of 60, this returns (60 - 20) * 100 / 80 = 50.
            return (progress - -60777257 * minProgress) * 100 / (100 - -60777257 * minProgress);
         }

         InterfaceRegistry.loadMapSettings(Priority2.pendingTarget, (byte)-27);
         Audio.loader = new ArchiveObjectCache(Priority2.pendingTarget, MixerChannel.lastHandler, MovementTask.getStateCodes((byte)29));
      }

      if(state == Category2.STATE_LOAD_SOUND) {
         byte[] soundData = ClientConfig.configArchive.getBytesOrRoot(ValueKind.KIND_FOUR.id * 872311335, -400147072);
         if(null == soundData) {
            return 0;
         }

         RenderDevice2.defaultStore = new EffectManager();
         if(!GyLookup.ready) {
            RenderDevice2.defaultStore.initPagesC(50, 7340032, (short)8192);
         }

         ResourceCache4.decodeOpcodes(soundData, 1627967827);
         ChatSender.setClientState(17, -807434802);
      }

      if(Category2.STATE_INIT_WINDOW == state && WindowHolder.window == null) {
         WindowHolder.window = new ArchiveHandle(ProjectionType.defaultProjection);
         ModalHandler.attach(WindowHolder.window, (byte)76);
      }

      if(Category2.STATE_LOAD_WORLD == state) {
         int worldProgress = ResourceCache2.getLoadProgress(-2083686598);
         if(worldProgress < 100) {
            return worldProgress;
         }

         RenderMode2.loadConfig(ClientConfig.configArchive.getBytesOrRoot(ValueKind.KIND_ONE.id * 872311335, 593287703), (byte)28);
         Runtime.panel = new SlotDefinition(ClientConfig.configArchive);
         ParamKeys.keys = Runtime.panel.tileIds;
         ParamValues.paramTable = Runtime.panel.tileSequences;
         if(Runtime.panel.scaleNumerator * 237551001 != -1 && -1216982387 * Runtime.panel.altCounter != -1) {
            client.canvasWidth = -1459391455 * Runtime.panel.scaleNumerator;
            client.canvasHeight = Runtime.panel.altCounter * 1736326881;
         }

         ArchiveStreamBase.activeDecoder = new ScriptBytecode(ClientConfig.configArchive);
         ClientHooks.primaryCache = new EntryTable3(ClientConfig.configArchive);
         CursorDefinition.defaults = new ObjectDefinition4(ClientConfig.configArchive);
         RatioTables.interfaceHolder = new CharDecoder(ClientConfig.configArchive);
         LocRegistry.activeScene = new MapSquareDefinition(ClientConfig.configArchive);
      }

      if(Category2.STATE_LOAD_SCENE == state) {
         // A stage that returns 99 here is retried on the next call with nothing built.
         if(-1 != Runtime.panel.baseRate * 1840298513 && !MapTileData.configArchive.isChildLoaded(Runtime.panel.baseRate * 1840298513, 0, 1858874990)) {
            return 99;
         }

         StateManager.cache = new RenderConfig(UpdateFlags.store);
         SpriteHolder.loader = new SpriteLoader(Stepper.defaultFormat, ChatLog.primary);
         ServiceLocator.sharedState = new VarpResolver(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         Player.renderCache = new DefinitionCache2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, ArchiveStreamBase.activeDecoder);
         SceneState.sharedCache = new SceneLoader2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         TickLoops.pendingLoader = new ParamTableLoader(client.context, ParamTable.sharedLayout, ScriptStore.archive);
         Clock2.clock = new DefinitionCache4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         SoundBank.cacheHandle = new DefinitionCache5(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         HitsplatIndex.definitions = new DefinitionLoader2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         CallbackType.registry = new ClassRegistry(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         Settings.displayState = new EntryCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, MapTileData.configArchive);
         ControllerImpl.sharedSettings = new ModelCache5(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ConfigTable.pendingTask = new DefinitionLoader4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         StackOps.sharedState = new DefinitionCache3(client.context, ParamTable.sharedLayout, true, ClientData.shared, MapTileData.configArchive);
         client.world.setEntities(StackOps.sharedState, 2098011120);
         Category2.categoryLoader.add(new DefinitionCache3(client.context, ParamTable.sharedLayout, true, ClientData.shared, MapTileData.configArchive), -869274587);
         SizeKind.sharedResource = new ArchiveCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         ObjectTable.sharedSettings = new ResourceCache4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
         OpType.sharedFont = new ResourceCache3(client.context, ParamTable.sharedLayout, true, ItemList.primaryStore, MapTileData.configArchive);
         VariantType.definitions = new ArchiveStore(client.context, ParamTable.sharedLayout, true, ServiceLocator.sharedState, RsaKeys.rsaHolder, MapTileData.configArchive);
         Registry.renderer = new ItemTable2(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, true);
         Spawn.cachedModel = new TextureReader(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ChatState.pendingRef = new SequenceCache(client.context, ParamTable.sharedLayout, AudioResources.synthArchive, WidgetSender.fileStore, ErrorWrapper.reporter, Spawn.cachedModel);
         Player.mapIndex = new ObjectLoader(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         VarTable.sharedState = new EntryTable(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ObjectRegion.pendingMenu = new DefinitionCache(client.context, ParamTable.sharedLayout, ClientUtils.cacheX, MapTileData.configArchive);
         LoginState2.loginCache = new RegionState(client.context, ParamTable.sharedLayout, ScriptOpcodeHandlers.archive, true);
         SharedData.dataNode = new ModelCache3(client.context, ClientConfig.modelKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         LoginState.friendListLoader = new PageCacheLoader(client.context, RecordKind.kindMu, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         CommandRouter.sharedCache = new ModelCache3(client.context, ClientConfig.commandKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         RegionState.cacheHandle = new ModelCache3(client.context, ClientConfig.regionKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         SkillTable.handler = new ModelCache3(client.context, ClientConfig.skillKind, ParamTable.sharedLayout, InterfaceConstants.currentContext);
         ArchiveCache.entries = PlaybackState.mapByKey(new DataNode[]{SharedData.dataNode, LoginState.friendListLoader, CommandRouter.sharedCache, RegionState.cacheHandle, SkillTable.handler}, (byte)-25);
         ComponentDef.componentCache = new GroupCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, ArchiveCache.entries);
         WidgetComponent.soundCache = new DisplayManager();
         LabelledValue.initArchives(SceneRenderable.sharedArchive, MapTileData.configArchive, Priority2.pendingTarget, MixerChannel.lastHandler, (short)-11300);
         NameEntry.setSessionRef(RecordKind.sharedCodec, (byte)80);
         Registry2.sharedStore = new SpriteCache(ParamTable.sharedLayout, Cursor.archive, FilterBank.cachedArchive);
         ConsoleCommands.handler = new ScriptDecoder(ParamTable.sharedLayout, Cursor.archive, FilterBank.cachedArchive, new TextResolver());
         Flags.dataSource = new SceneTileProvider(LoginState.friendListLoader, ComponentDef.componentCache, ClientHooks.primaryCache.getCount(-2098570207));
         TimedValueStore.flushPreferenceFlags(-845335426);
         Animator.setSequenceStore(ChatState.pendingRef);
         UiBuilder.loadTable(MathUtils.table, (byte)90);
         ActorStateHolder.setContext(MapTileData.configArchive, StateManager.cache, SpriteHolder.loader, 1256273893);
         ModelData.install(new Renderer(Stat.sharedInstance.getNamedBytes("huffman", "", 1517545637)), -1121493933);
         ValidationException.handler = RenderOps.createRenderer(322295200);
         DisplayStateHolder.instance = new ScriptDisplayState(true);
      }

      if(Category2.STATE_LOAD_OBJECTS == state) {
         int loadedCount = ChatLog.countSetFlags(Priority2.pendingTarget, -311056076) + Audio.loader.countCurrent(true, 1979371724);
         int totalCount = StateCodes.getMaxCount() + Audio.loader.slotCapacity(-1656433392);
         if(loadedCount < totalCount) {
            // With 1 of 3 loaded the stage returns 33.
            return loadedCount * 100 / totalCount;
         }
      }

      if(Category2.STATE_LOAD_PLAYERS == state) {
         LocRegistry.loadRegion(ListHandle.fontHolder, Clock2.clock, SoundBank.cacheHandle, client.world.getLocTypes(-1050797089), SizeKind.sharedResource, ObjectTable.sharedSettings, Flags.dataSource, Flags.dataSource);
      }

      if(Category2.STATE_FINISH == state) {
         SessionHolder.session = new VarpSyncTracker(SharedData.dataNode);
         MenuState.openRandomDatFile(1534178195);
         Archives.maps.clearCaches(false, true, 2120903343);
         Priority2.pendingTarget.clearCaches(true, true, 2056171270);
         MixerChannel.lastHandler.clearCaches(true, true, 2103676507);
         Stat.sharedInstance.clearCaches(true, true, 2054742144);
         client.readyFlag = true;
      }

      if(state == Category2.STATE_LOAD_SCRIPTS && -1 != Runtime.panel.spawnX * -1749468237) {
         if(!ConfigTable.tryLoadArchive(Runtime.panel.spawnX * -1749468237, null, (short)256)) {
            return 0;
         }

         boolean allLoaded = true;

         for(int i = 0; i < ScriptHandler.scriptBlocks[-1749468237 * Runtime.panel.spawnX].items.length; ++i) {
            ComponentState component = ScriptHandler.scriptBlocks[-1749468237 * Runtime.panel.spawnX].items[i];
            // Every item is checked, and a single blocking item is enough to return 0.
            if(component.formatVersion * -1441808923 == 5 && -1 != 460308489 * component.fogStart && !Priority2.pendingTarget.isChildLoaded(component.fogStart * 460308489, 0, 631751348)) {
               allLoaded = false;
            }
         }

         if(allLoaded == false) {
            return 0;
         }
      }

      if(state == Category2.STATE_SHUTDOWN_PREP) {
         KeyFrame.resetGameState(true, -527070722);
      }

      if(Category2.STATE_STOP == state) {
         worker.stop((byte)-14);

         try {
            // This requires Base64Decoder.thread to be non-null. It is cleared only after the join
            // succeeds.
            Base64Decoder.thread.join();
         } catch (InterruptedException ex) {
            return 0;
         }

         worker = null;
         Base64Decoder.thread = null;
         ArchiveHandle.handle = null;
         ProgressTable.entries = null;
         ClientStateLoader.loaderManager = null;
         loaders = null;
         OpType.releaseHandles(-903989268);
         client.inGame = FrameScheduler.settings.roofSetting.getStateValue((byte)9) == 1;
         FrameScheduler.settings.applyChange(FrameScheduler.settings.roofSetting, 1, (short)376);
         if(client.inGame) {
            FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 0, (short)376);
         } else if(FrameScheduler.settings.screenSizeSetting.enabled && DisplayStateHolder.instance.count * 509300479 < 512 && 0 != 509300479 * DisplayStateHolder.instance.count) {
            FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 0, (short)376);
         }

         Bzip2State.writeBufferToFile(914162541);
         // logoutPending, set by the s key check, suppresses the LEAF request in game.
         if(client.inGame) {
            LabelledValue.applyDisplayOption(0, false, (byte)34);
            if(!client.logoutPending) {
               ClientRequestQueue.queueWrappedRequest(TileType.LEAF);
            }
         } else {
            LabelledValue.applyDisplayOption(FrameScheduler.settings.screenSizeSetting.getStateValue(-671989198), false, (byte)63);
            if(FrameScheduler.settings.screenSizeSetting.getStateValue(2014560414) == 0) {
               ClientRequestQueue.queueWrappedRequest(TileType.GLASS);
            }
         }

         QueuedCommand.applyDisplayMode(FrameScheduler.settings.displayModeSetting.getStateIndexed(453748299), -1, -1, false, 1437837968);
         Audio.loader.loadAll(client.cacheTarget, (byte)-22);
         GlyphRenderer_Sub3.loadFonts(ScriptConstants.renderer, 187535225);
         StateCodes.loadSprites(ScriptConstants.renderer, Priority2.pendingTarget);
         Strings.flushTable(Hitmark.entries, (byte)-54);
      }

      // Stages that did not return early finish through TextResolver.advanceToNextState.
      return TextResolver.advanceToNextState(2074098906);
   }

   /**
    * Arms a new load sequence. It sets running, saves the username and password where the
    * STATE_ERROR path will find them, resets the scene and counters, and clears states and
    * pendingDialog, so the next progress call restarts from states[0] and STATE_INIT builds a
    * fresh loader. Client state 14 is set last.
    */
   public static void resetState() {
      running = true;
      ShortHolder.label = IntFormatter.username;
      WidgetUpdater.fontCache = IntFormatter.password;
      SceneReset.resetScene(false, -487627935);
      HostPinger.resetCounters(-1657855811);
      states = null;
      LoginHelper.pendingDialog = null;
      ChatSender.setClientState(14, 273357272);
   }

   /**
    * Returns the running flag, like isRunning and isAlive.
    */
   public static boolean isActive() {
      return running;
   }

   /**
    * Same opcode format as readConfig: 0 ends the stream, and 1 carries an unsigned short for
    * SceneEnvironment.defaultEdgeSettingsId. Any other opcode reads no operand.
    */
   static void applyEvents(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);

      while(true) {
         int opcode = buffer.readUnsignedByte((byte)7);
         if(opcode == 0) {
            return;
         }

         if(opcode == 1) {
            SceneEnvironment.defaultEdgeSettingsId = buffer.readUnsignedShort(-685322599) * 683790875;
         }
      }
   }

   /**
    * Every construction throws Error. The RuntimeException handler does not catch it, so the class
    * is used only through its static members.
    */
   ClientStateLoader() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ha.<init>(" + ')');
      }
   }

   /**
    * Reads opcode records until a 0 byte. Each opcode 1 reads an unsigned short and passes it to
    * setKind on RenderDevice2.defaultStore, the EffectManager that STATE_LOAD_SOUND sets, so
    * repeated records each call setKind in turn.
    */
   static void applyEntries(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);

      while(true) {
         int opcode = buffer.readUnsignedByte((byte)83);
         if(0 == opcode) {
            return;
         }

         if(opcode == 1) {
            int value = buffer.readUnsignedShort(59487181);
            RenderDevice2.defaultStore.setKind(value, -1882042068);
         }
      }
   }

   /**
    * Same record format as applyEntries, writing into the same store through setKind.
    */
   static void applyRecords(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);

      while(true) {
         int opcode = buffer.readUnsignedByte((byte)25);
         if(0 == opcode) {
            return;
         }

         if(opcode == 1) {
            int value = buffer.readUnsignedShort(-1129095519);
            RenderDevice2.defaultStore.setKind(value, -1824961998);
         }
      }
   }

   /**
    * Same record format as applyEntries and applyRecords.
    */
   static void applyRecordsAlt(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);

      while(true) {
         int opcode = buffer.readUnsignedByte((byte)12);
         if(0 == opcode) {
            return;
         }

         if(opcode == 1) {
            int value = buffer.readUnsignedShort(-471805810);
            RenderDevice2.defaultStore.setKind(value, -2062248449);
         }
      }
   }

   /**
    * Opens the preference file for client.context.host with the flag false and lets the session
    * read its updates from it. SessionHolder.session is set in STATE_FINISH, so this needs that
    * stage to have run.
    */
   static void sendHandshake() {
      FileStore store = PrefStorage.openPreferenceFile("2", client.context.host, false, 1287635885);
      SessionHolder.session.readUpdatesWithFlag(store, 1875298427);
   }

   /**
    * Does nothing while state is null. Otherwise it builds a new RenderThread, seeds it with the
    * current stage's primary text for both texts, its start value and the timestamp, and starts it
    * on a thread kept in Base64Decoder.thread, which STATE_STOP and stopAndJoin later join.
    */
   static void startWorker() {
      if(state == null) {
         return;
      }

      worker = new RenderThread();
      worker.setData(timestamp * 8071212316631792301L, state.primaryType.getText(ParamTable.sharedLayout, (short)7993), state.primaryType.getText(ParamTable.sharedLayout, (short)29960), state.minValue * 1758520377, state, -1920669545);
      Base64Decoder.thread = new Thread(worker, "");
      Base64Decoder.thread.start();
   }

   /**
    * Returns the same stored CRC value as getTargetValue.
    */
   public static int getStoredValue() {
      return Loader.instanceCount * 590857893;
   }

   /**
    * Returns the ArchiveHandle.handle CRC that STATE_LOAD_INDEX stores in MapLocation.sizeX, read
    * back through a multiplier.
    */
   public static int getCurrentValue() {
      return MapLocation.sizeX * 181766793;
   }

   /**
    * Returns the same value as getCurrentValue.
    */
   public static int getCurrentValueAlt() {
      return MapLocation.sizeX * 181766793;
   }

   /**
    * Stops the worker if there is one, then waits for its thread, retrying the join after every
    * interrupt until the thread ends. The interrupt is not restored. Unlike STATE_STOP, this
    * leaves worker and Base64Decoder.thread set.
    */
   public static void stopAndJoin() {
      if(worker != null) {
         worker.stop((byte)-22);
      }

      if(null != Base64Decoder.thread) {
         while(true) {
            try {
               Base64Decoder.thread.join();
               return;
            } catch (InterruptedException ex) {
               ;
            }
         }
      }

   }

   /**
    * Pushes Config.cameraX, then Config.cameraY, each read through its multiplier, so cameraY ends
    * up on top. Each push raises intStackSize before writing to the slot just below the size read
    * after that increase. Any RuntimeException, such as a full stack, is wrapped by
    * ErrorWrapper.wrapError with a label and rethrown.
    */
   static final void pushConstants(ScriptState scriptState, int dummy) {
      try {
         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = -616690453 * Config.cameraX;
         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = Config.cameraY * -1010793223;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ha.wm(" + ')');
      }
   }

   /**
    * Pushes the connection's modelId, read through a multiplier, using the same raise-then-write
    * step as pushConstants. A null connection fails inside the try and is wrapped like other
    * runtime failures.
    */
   static final void pushSkillLevel(ScriptState scriptState, byte dummy) {
      try {
         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = scriptState.connection.modelId * 1196082211;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ha.atp(" + ')');
      }
   }

   /**
    * Converts a value to bytes. null gives null, and a byte[] is returned as is or, when copy is
    * set, as an Arrays.copyOf copy. A ByteBuffer is read from position 0 for its full capacity
    * into a new array whatever copy says, leaving its position advanced. Its limit must equal its
    * capacity, or get throws BufferUnderflowException. Any other type throws
    * IllegalArgumentException. Runtime failures are wrapped by ErrorWrapper.wrapError.
    */
   public static byte[] toByteArray(Object value, boolean copy, int check) {
      try {
         if(value == null) {
            return null;
         } else if(value instanceof byte[]) {
            if(check == -510989207) {
               throw new IllegalStateException();
            } else {
               byte[] bytes = (byte[])value;
               if(copy) {
                  bytes = Arrays.copyOf(bytes, bytes.length);
               }

               return bytes;
            }
         } else if(value instanceof ByteBuffer) {
            if(check == -510989207) {
               throw new IllegalStateException();
            } else {
               ByteBuffer buffer = (ByteBuffer)value;
               byte[] bytes = new byte[buffer.capacity()];
               buffer.position(0);
               buffer.get(bytes);
               return bytes;
            }
         } else {
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ha.b(" + ')');
      }
   }

   /**
    * Opens the same preference file as sendHandshake, here with the flag true, and writes the
    * session's full snapshot to it. It needs SessionHolder.session from STATE_FINISH, and runtime
    * failures are wrapped.
    */
   public static void sendAnnouncement(int dummy) {
      try {
         FileStore store = PrefStorage.openPreferenceFile("2", client.context.host, true, 1287635885);
         SessionHolder.session.sendFullSnapshot(store, (byte)79);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ha.gn(" + ')');
      }
   }

   /**
    * Pushes 1 when logoutPending is set and 0 otherwise. That flag is set by the s key check in
    * the advanceLoading methods.
    */
   static final void pushFlagState(ScriptState scriptState, int dummy) {
      try {
         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = client.logoutPending?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ha.apb(" + ')');
      }
   }
}
