/*
 * Keeps an ordered list of PlaybackState items alongside an EffectManager, and also holds static
 * routines for client start-up and script stacks. The instance methods come in near-duplicate
 * groups for adding, removing, checking and returning items, and they all act on the one items
 * list. Some of them rethrow any RuntimeException through ErrorWrapper.wrapError with a short tag.
 * advanceLoadState does the work of whichever loading stage ClientStateLoader.state names, builds
 * shared archives and caches, and returns a progress percent. The remaining static methods pop
 * values from or push values onto a ScriptState's stacks, look up entries by id, and sweep the
 * cache slots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one mutable list. Because every getter hands out that same list, changes made by a caller
 * show up in the list and the other way round.
 */
public class ItemList {
   /**
    * Set once by the constructor and final, so it names the same EffectManager for as long as this
    * list exists.
    */
   final EffectManager manager;
   /**
    * Raw ArrayList created in the constructor. It keeps insertion order and allows duplicates, and
    * membership checks use equals().
    */
   List items;
   /**
    * Assigned in the STATE_LOAD_UI stage and later passed to ResourceCache3 in STATE_LOAD_SCENE,
    * so the UI stage has to run before the scene stage reads it.
    */
   public static IndexedArchive primaryStore;

   /**
    * Appends to the end of the list without checking for duplicates, so adding one item twice
    * stores it twice. The tag passed to wrapError works out to "er.m()", which is the same tag
    * findEntry uses.
    */
   void add(PlaybackState item, int guard) {
      try {
         this.items.add(item);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.m(" + ')');
      }
   }

   /**
    * Does a linear equals() scan, so the cost grows with the list size. Unlike contains(item,
    * guard), it does not wrap exceptions.
    */
   boolean containsItem(PlaybackState item) {
      return this.items.contains(item);
   }

   /**
    * Removes only the first element equal to item, so one remaining duplicate stays in the list.
    * An absent item leaves the list unchanged, and List.remove's boolean result is dropped.
    */
   void remove(PlaybackState item, byte guard) {
      try {
         this.items.remove(item);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.b(" + ')');
      }
   }

   /**
    * Returns the live list itself rather than a copy, so a caller that changes the result changes
    * this ItemList.
    */
   List getEffects(int guard) {
      try {
         return this.items;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.d(" + ')');
      }
   }

   /**
    * Stores the manager and starts with an empty list. Nothing in the body can throw, so the
    * wrapError path only matters for a tagged stack trace.
    */
   ItemList(EffectManager manager) {
      try {
         this.manager = manager;
         this.items = new ArrayList();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.<init>(" + ')');
      }
   }

   /**
    * Returns the same list object as getEffects and getItemView.
    */
   List getAllItems() {
      return this.items;
   }

   /**
    * Same append as add, but without the exception wrapping, so a failure reaches the caller
    * unchanged.
    */
   void appendItem(PlaybackState item) {
      this.items.add(item);
   }

   /**
    * Same first-occurrence removal as remove, but without the wrapping.
    */
   void discardItem(PlaybackState item) {
      this.items.remove(item);
   }

   /**
    * Yet another accessor for the live items list.
    */
   List getItemView() {
      return this.items;
   }

   /**
    * Same equals() check as containsItem and hasItem, but a RuntimeException comes back tagged
    * "er.y()".
    */
   boolean contains(PlaybackState item, int guard) {
      try {
         return this.items.contains(item);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.y(" + ')');
      }
   }

   /**
    * Another unwrapped append, the same as appendItem.
    */
   void queueItem(PlaybackState item) {
      this.items.add(item);
   }

   /**
    * Unwrapped membership test, the same as containsItem.
    */
   boolean hasItem(PlaybackState item) {
      return this.items.contains(item);
   }

   // Runs the work of the current loading stage and returns its progress in percent.
   static int advanceLoadState(int guard) {
      // The stage blocks below are tested one after another against ClientStateLoader.state. A
      // block that is not finished returns its own percent at once. When no block returns early,
      // control falls through to TextResolver.advanceToNextState, whose value becomes the result.
      // Callers are expected to call this repeatedly until loading moves on.
      try {
         int progress;
         // While the primary slot state is 0, the first player whose initial is 's' or 'S' sets
         // the state to 1, sets logoutPending and registers WOOD. The break keeps this to one player
         // even when several match.
         if (FrameScheduler.settings.roofSetting.getStateValue((byte) 12) == 0) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            // Walks the buffered key events in client.keyEvents. The bound is the scaled
            // client.keyCount.
            for (int index = 0; index < -1416712373 * client.keyCount; ++index) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               // Accepts the letter in either case. Because of the break that follows, only the
               // first match sets the state and queues WOOD.
               if (client.keyEvents[index].getKeyChar((byte) 82) == 's' || client.keyEvents[index].getKeyChar((byte) 54) == 'S') {
                  FrameScheduler.settings.applyChange(FrameScheduler.settings.roofSetting, 1, (short) 376);
                  client.logoutPending = true;
                  ClientRequestQueue.queueWrappedRequest(TileType.WOOD);
                  break;
               }
            }
         }

         int total;
         // Runs first in the start-up order. It prepares the loader dialog, connects, and opens
         // the three base archives that STATE_LOAD_INDEX waits on.
         if (ClientStateLoader.state == Category2.STATE_INIT) {
            // The dialog is created once and reused on later calls, which only poll ensureIndexLoaded.
            if (null == LoginHelper.pendingDialog) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               // Builds the loader with the file system, the chat command runner, the platform
               // info and the server RSA exponent and modulus.
               LoginHelper.pendingDialog = new MapRegionLoader(PrefStorage.fileSystem, Config.chatCommandRunner, Platform.platformInfo, RsaKeys.serverExponent, RsaKeys.serverModulus);
            }

            // Returns 0 until the index is ready, so the caller sees 0% and calls again. The
            // connect and archive-open steps below run only once this check succeeds.
            if (!LoginHelper.pendingDialog.ensureIndexLoaded(-346528931)) {
               return 0;
            }

            LocDefinition.connectToWorld(0, null, true, (short) -20146);
            boolean useFallback;
            // When tryDecodeConfig fails, useFallback becomes true and ARCHIVE_HANDLE_ALT is
            // opened instead of ARCHIVE_HANDLE.
            if (!SceneRenderable.tryDecodeConfig(-2132885527)) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               useFallback = true;
            } else {
               useFallback = false;
            }

            // Stored in a static so that STATE_LOAD_INDEX reads the load percent of the same
            // handle archive that was opened here.
            TimedValueStore.dirty = useFallback;
            ArchiveHandle.handle = ArchiveOpener.open(TimedValueStore.dirty ? ArchiveIds.ARCHIVE_HANDLE_ALT : ArchiveIds.ARCHIVE_HANDLE, false, 1, true, true, -238848277);
            ProgressTable.entries = ArchiveOpener.open(ArchiveIds.ARCHIVE_PROGRESS, false, 1, true, true, 20011848);
            MixerChannel.lastHandler = ArchiveOpener.open(ArchiveIds.ARCHIVE_LAST_HANDLER, false, 1, true, true, -885183765);
         }

         // Adds four values of 0 to 100 each: the three index load percents and either 100 or the
         // entries completion. It reports their mean. For example, 100 + 50 + 100 + 50 = 300 gives
         // 300 / 4 = 75. Only a full 400 lets the set-up below run.
         if (Category2.STATE_LOAD_INDEX == ClientStateLoader.state) {
            boolean loadingComplete = ProgressTable.entries.checkPendingRequest((byte) -8);
            progress = IndexTable.indexes[ArchiveIds.ARCHIVE_PROGRESS.getId(1698963922)].getLoadPercent(470491300) + IndexTable.indexes[TimedValueStore.dirty ? ArchiveIds.ARCHIVE_HANDLE_ALT.getId(1698963922) : ArchiveIds.ARCHIVE_HANDLE.getId(1698963922)].getLoadPercent(1311345716) + IndexTable.indexes[ArchiveIds.ARCHIVE_LAST_HANDLER.getId(1698963922)].getLoadPercent(1872851049);
            if (loadingComplete) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               total = 100;
            } else {
               total = ProgressTable.entries.getCompletion(-1148739408);
            }

            progress += total;
            if (progress != 400) {
               return progress / 4;
            }

            // Records the CRCs of the handle and entries archives in scaled static fields, then
            // loads the skill config from the handle archive.
            MapLocation.sizeX = ArchiveHandle.handle.getCRC(1071217089) * 505613241;
            Loader.instanceCount = ProgressTable.entries.getCRC(1071217089) * -967659219;
            SkillTable.loadConfig(ArchiveHandle.handle, (byte) 48);
            // The safe-mode setting selects which frame set to request. If that set has no frames,
            // the code asks again with selector 0.
            int selector = FrameScheduler.settings.safeModeSetting.getValue(-2031107078);
            ClientStateLoader.loaderManager = new EntityRenderer(client.context, ParamTable.sharedLayout, ProgressTable.entries);
            Frame3[] sources = ClientStateLoader.loaderManager.getFramesChecked(selector, 499135371);
            if (0 == sources.length) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               sources = ClientStateLoader.loaderManager.getFramesChecked(0, 499135371);
            }

            WidgetFactory context = new WidgetFactory(ArchiveHandle.handle, MixerChannel.lastHandler);
            // When both requests come back empty, ClientStateLoader.loaders is left untouched.
            // STATE_WAIT_INDEX checks for null and for an empty array before it reads from it.
            if (sources.length > 0) {
               ClientStateLoader.loaders = new StreamState[sources.length];

               for (int index = 0; index < ClientStateLoader.loaders.length; ++index) {
                  if (guard == 1896514641) {
                     throw new IllegalStateException();
                  }

                  // Creates one SourceLoader per frame, in matching order. Each takes the set
                  // loaded for the frame's width plus the frame's scaled height and depth, and all
                  // of them share the same WidgetFactory.
                  ClientStateLoader.loaders[index] = new SourceLoader(ClientStateLoader.loaderManager.loadSet(sources[index].width * -2056332891, 2071645587), sources[index].height * -1726926593, sources[index].depth * 867651413, context);
               }
            }
         }

         if (ClientStateLoader.state == Category2.STATE_LOAD_FILES) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            // Builds the object cache over the handle and last-handler archives. STATE_CHECK_FILES
            // then reads its slot counts.
            Audio.loader = new ArchiveObjectCache(ArchiveHandle.handle, MixerChannel.lastHandler, MovementTask.getStateCodes((byte) -65));
         }

         if (ClientStateLoader.state == Category2.STATE_CHECK_FILES) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            // Reports filled slots as a percent of capacity. For example, 30 of 120 slots gives
            // 100 * 30 / 120 = 25. When the capacity is 0, the progress < total test fails, so no
            // division by zero takes place.
            progress = Audio.loader.countSlots(1993695513);
            total = Audio.loader.slotCapacity(-1852842558);
            if (progress < total) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               return 100 * progress / total;
            }
         }

         // Waits for the first source loader to reach 100. The second loader is waited on only
         // when there is more than one and the loader manager reports frames. With null or no
         // loaders, the wait is skipped.
         if (Category2.STATE_WAIT_INDEX == ClientStateLoader.state) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            if (ClientStateLoader.loaders != null) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               if (ClientStateLoader.loaders.length > 0) {
                  if (guard == 1896514641) {
                     throw new IllegalStateException();
                  }

                  if (ClientStateLoader.loaders[0].readFlag((byte) 58) < 100) {
                     return 0;
                  }

                  if (ClientStateLoader.loaders.length > 1) {
                     if (guard == 1896514641) {
                        throw new IllegalStateException();
                     }

                     if (ClientStateLoader.loaderManager.hasFrames(-861578475)) {
                        if (guard == 1896514641) {
                           throw new IllegalStateException();
                        }

                        if (ClientStateLoader.loaders[1].readFlag((byte) 0) < 100) {
                           return 0;
                        }
                     }
                  }
               }
            }

            // The same font decode and loadFonts calls run again in COMPLETE with the queue
            // rebuilt in AWAIT_ARCHIVES.
            Audio.loader.loadAll(client.cacheTarget, (byte) -18);
            GlyphRenderer_Sub3.loadFonts(ScriptConstants.renderer, -556161298);
            // Moves the client to state 18 once the object cache and fonts are loaded.
            ChatSender.setClientState(18, 670599729);
         }

         // Opens the remaining archives and stores each one in a static field that later stages
         // use. In the call, the boolean arguments and the 1 or 2 differ from one archive to the
         // next.
         if (Category2.STATE_LOAD_UI == ClientStateLoader.state) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            Priority2.pendingTarget = ArchiveOpener.open(ArchiveIds.ARCHIVE_FONT, false, 1, false, true, -933803414);
            WidgetSender.fileStore = ArchiveOpener.open(ArchiveIds.ARCHIVE_WIDGET_FILES, false, 1, false, true, 69753006);
            ErrorWrapper.reporter = ArchiveOpener.open(ArchiveIds.ARCHIVE_REPORTER, false, 1, false, true, -1443793526);
            InterfaceConstants.currentContext = ArchiveOpener.open(ArchiveIds.ARCHIVE_CONTEXT, false, 1, true, true, -408293220);
            SceneRenderable.sharedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_SHARED_CONTEXT, false, 1, true, true, -1969724429);
            Archives.maps = ArchiveOpener.open(ArchiveIds.ARCHIVE_PANEL, true, 1, false, true, -683692222);
            MapTileData.configArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_DATA_SOURCE, false, 1, false, true, -919247955);
            Stepper.defaultFormat = ArchiveOpener.open(ArchiveIds.ARCHIVE_FORMAT, true, 1, false, true, -355789869);
            ChatLog.primary = ArchiveOpener.open(ArchiveIds.ARCHIVE_CHAT_LOG, true, 1, false, true, -233116166);
            Stat.sharedInstance = ArchiveOpener.open(ArchiveIds.ARCHIVE_STATS, false, 1, false, true, -1278920177);
            ArchiveStore.sharedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_STORE, false, 1, true, true, -1317571464);
            if (!GyLookup.ready) {
               // These two archives are opened only while GyLookup.ready is false. Otherwise
               // ArchiveSet.primary and DefinitionDecoder.definitionCache keep whatever value they
               // held before.
               ArchiveSet.primary = ArchiveOpener.open(ArchiveIds.ARCHIVE_SET, true, 1, false, false, 1542717092);
               DefinitionDecoder.definitionCache = ArchiveOpener.open(ArchiveIds.ARCHIVE_DEFINITIONS, true, 1, false, false, 1206087761);
            }

            ClientData.shared = ArchiveOpener.open(ArchiveIds.ARCHIVE_CLIENT_DATA, false, 1, true, true, 1258151627);
            ScriptStore.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_SCRIPTS, false, 1, true, true, 1221998701);
            primaryStore = ArchiveOpener.open(ArchiveIds.ARCHIVE_ITEMS, false, 1, true, true, -921030226);
            RsaKeys.rsaHolder = ArchiveOpener.open(ArchiveIds.ARCHIVE_RSA_HOLDER, false, 1, true, true, -1630820854);
            AudioResources.synthArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_MODELS, false, 1, true, true, 939091755);
            ClientUtils.cacheX = ArchiveOpener.open(ArchiveIds.ARCHIVE_CACHE_X, false, 1, true, true, -101393694);
            ScriptOpcodeHandlers.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_REGISTRY, false, 1, true, true, -739145994);
            ListHandle.fontHolder = ArchiveOpener.open(ArchiveIds.ARCHIVE_FONT_HOLDER, true, 1, false, true, 761140521);
            Cursor.archive = ArchiveOpener.open(ArchiveIds.ARCHIVE_CURSOR, false, 1, true, true, -830946476);
            FilterBank.cachedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_FILTER_BANK, false, 1, true, true, -659765247);
            UpdateFlags.store = ArchiveOpener.open(ArchiveIds.ARCHIVE_UPDATE_FLAGS, true, 1, true, true, -1520353920);
            MathUtils.table = ArchiveOpener.open(ArchiveIds.ARCHIVE_MATH_TABLE, false, 1, true, true, -93266442);
            ClientConfig.configArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_CONFIG, true, 1, true, true, -1718887626);
            RecordKind.sharedCodec = ArchiveOpener.open(ArchiveIds.ARCHIVE_CODEC, false, 1, true, true, 626497252);
            ClientStateSync.pendingSync = ArchiveOpener.open(ArchiveIds.ARCHIVE_SYNC, true, 1, false, true, -1501207332);
            ProjectionType.defaultProjection = ArchiveOpener.open(ArchiveIds.ARCHIVE_PROJECTION, true, 1, false, true, 1439956964);
            ScriptOpcodes2.graphicsContext = ArchiveOpener.open(ArchiveIds.ARCHIVE_GRAPHICS, true, 1, true, true, -2084299651);
            ExtendedArchives.extendedArchive = ArchiveOpener.open(ArchiveIds.ARCHIVE_IMAGES, true, 2, false, true, -885645696);
         }

         // Combines the load percent of every non-null index, weighted by
         // ClientStateLoader.weights. Each term uses integer division by 100, so the weights
         // should add up to 100 for a finished load to reach exactly 100.
         if (ClientStateLoader.state == Category2.STATE_LOAD_MODELS) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            progress = 0;

            for (int index = 0; index < IndexTable.indexes.length; ++index) {
               if (IndexTable.indexes[index] != null) {
                  progress += IndexTable.indexes[index].getLoadPercent(1585687858) * ClientStateLoader.weights[index] / 100;
               }
            }

            if (progress != 100) {
               // On the first unfinished pass, the baseline is still negative, so the current
               // progress is stored as the baseline. The return then rescales progress so that the
               // baseline shows as 0%. For example, with a baseline of 20 and progress of 60, the
               // result is 100 * 40 / 80 = 50.
               if (ClientStateLoader.minProgress * -60777257 < 0) {
                  ClientStateLoader.minProgress = progress * -1066920217;
               }

               return 100 * (progress - ClientStateLoader.minProgress * -60777257) / (100 - -60777257 * ClientStateLoader.minProgress);
            }

            // After the weighted progress reaches 100, this loads the map settings and replaces
            // Audio.loader with a cache over the font archive opened in STATE_LOAD_UI.
            InterfaceRegistry.loadMapSettings(Priority2.pendingTarget, (byte) -45);
            Audio.loader = new ArchiveObjectCache(Priority2.pendingTarget, MixerChannel.lastHandler, MovementTask.getStateCodes((byte) -28));
         }

         if (ClientStateLoader.state == Category2.STATE_LOAD_SOUND) {
            // Returns 0 until the effect bytes are available from the config archive. After that
            // it creates a new EffectManager, pages it only when GyLookup.ready is false, decodes
            // the opcodes and moves the client to state 17.
            byte[] effectData = ClientConfig.configArchive.getBytesOrRoot(ValueKind.KIND_FOUR.id * 872311335, 249479369);
            if (null == effectData) {
               return 0;
            }

            RenderDevice2.defaultStore = new EffectManager();
            if (!GyLookup.ready) {
               RenderDevice2.defaultStore.initPagesC(50, 7340032, (short) 8192);
            }

            ResourceCache4.decodeOpcodes(effectData, 1614212898);
            ChatSender.setClientState(17, 928230166);
         }

         if (Category2.STATE_INIT_WINDOW == ClientStateLoader.state) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            // The window is created and attached only the first time through, so coming back to
            // this stage keeps the existing window.
            if (WindowHolder.window == null) {
               WindowHolder.window = new ArchiveHandle(ProjectionType.defaultProjection);
               ModalHandler.attach(WindowHolder.window, (byte) 13);
            }
         }

         if (Category2.STATE_LOAD_WORLD == ClientStateLoader.state) {
            // Unlike the other stages, this one returns ResourceCache2's progress value as it is,
            // with no rescaling.
            progress = ResourceCache2.getLoadProgress(-1650499179);
            if (progress < 100) {
               return progress;
            }

            // Loads the render config from the config archive, then builds the panel definition
            // and exposes its tile ids and tile sequences as the shared param keys and values.
            RenderMode2.loadConfig(ClientConfig.configArchive.getBytesOrRoot(ValueKind.KIND_ONE.id * 872311335, 20414157), (byte) -23);
            Runtime.panel = new SlotDefinition(ClientConfig.configArchive);
            ParamKeys.keys = Runtime.panel.tileIds;
            ParamValues.paramTable = Runtime.panel.tileSequences;
            // The canvas size is overwritten only when both scaled panel fields differ from -1.
            // When either one is -1, the current client.canvasWidth and client.canvasHeight stay
            // as they are.
            if (Runtime.panel.scaleNumerator * 237551001 != -1) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               if (-1216982387 * Runtime.panel.altCounter != -1) {
                  if (guard == 1896514641) {
                     throw new IllegalStateException();
                  }

                  client.canvasWidth = -1459391455 * Runtime.panel.scaleNumerator;
                  client.canvasHeight = Runtime.panel.altCounter * 1736326881;
               }
            }

            // These five definition sets all read the config archive. ClientHooks.primaryCache
            // must exist before Flags.dataSource is built in STATE_LOAD_SCENE, because that step
            // calls its getCount.
            ArchiveStreamBase.activeDecoder = new ScriptBytecode(ClientConfig.configArchive);
            ClientHooks.primaryCache = new EntryTable3(ClientConfig.configArchive);
            CursorDefinition.defaults = new ObjectDefinition4(ClientConfig.configArchive);
            RatioTables.interfaceHolder = new CharDecoder(ClientConfig.configArchive);
            LocRegistry.activeScene = new MapSquareDefinition(ClientConfig.configArchive);
         }

         if (Category2.STATE_LOAD_SCENE == ClientStateLoader.state) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            // Returns 99 while the panel names a base-rate child that the data-source archive has
            // not loaded yet. A value of -1 means there is nothing to wait for.
            if (-1 != Runtime.panel.baseRate * 1840298513 && !MapTileData.configArchive.isChildLoaded(Runtime.panel.baseRate * 1840298513, 0, 522945138)) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               return 99;
            }

            // Construction order matters. ArchiveStreamBase.activeDecoder is built before the param
            // definitions, healthBars before sounds, objects before overlays, the five type
            // loaders before they are combined into ArchiveCache.entries, and ClientHooks.primaryCache
            // before the tile provider.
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
            // A second, separate DefinitionCache3 is added to categoryLoader; it is not the instance
            // registered on the event bus above.
            Category2.categoryLoader.add(new DefinitionCache3(client.context, ParamTable.sharedLayout, true, ClientData.shared, MapTileData.configArchive), -869274587);
            SizeKind.sharedResource = new ArchiveCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
            ObjectTable.sharedSettings = new ResourceCache4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, Priority2.pendingTarget);
            OpType.sharedFont = new ResourceCache3(client.context, ParamTable.sharedLayout, true, primaryStore, MapTileData.configArchive);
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
            // The five type loaders are grouped in this fixed order and handed to mapByKey. The
            // resulting ArchiveCache.entries is then passed to GroupCache.
            DataNode[] typeSources = new DataNode[]{SharedData.dataNode, LoginState.friendListLoader, CommandRouter.sharedCache, RegionState.cacheHandle, SkillTable.handler};
            ArchiveCache.entries = PlaybackState.mapByKey(typeSources, (byte) -1);
            ComponentDef.componentCache = new GroupCache(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext, ArchiveCache.entries);
            WidgetComponent.soundCache = new DisplayManager();
            LabelledValue.initArchives(SceneRenderable.sharedArchive, MapTileData.configArchive, Priority2.pendingTarget, MixerChannel.lastHandler, (short) -9298);
            NameEntry.setSessionRef(RecordKind.sharedCodec, (byte) 80);
            Registry2.sharedStore = new SpriteCache(ParamTable.sharedLayout, Cursor.archive, FilterBank.cachedArchive);
            ConsoleCommands.handler = new ScriptDecoder(ParamTable.sharedLayout, Cursor.archive, FilterBank.cachedArchive, new TextResolver());
            // Combines the friend list loader, the component cache and the count from
            // ClientHooks.primaryCache, so all three must already be built at this point.
            Flags.dataSource = new SceneTileProvider(LoginState.friendListLoader, ComponentDef.componentCache, ClientHooks.primaryCache.getCount(-129227139));
            TimedValueStore.flushPreferenceFlags(-1162838925);
            Animator.setSequenceStore(ChatState.pendingRef);
            UiBuilder.loadTable(MathUtils.table, (byte) 16);
            ActorStateHolder.setContext(MapTileData.configArchive, StateManager.cache, SpriteHolder.loader, 1256273893);
            // Builds the Renderer from the "huffman" bytes of the stats archive and installs it
            // through ModelData.install.
            ModelData.install(new Renderer(Stat.sharedInstance.getNamedBytes("huffman", "", 1742950092)), 680590253);
            ValidationException.handler = RenderOps.createRenderer(-563186441);
            DisplayStateHolder.instance = new ScriptDisplayState(true);
         }

         // Measures progress over two sources: flags set in the font archive plus current entries
         // in the object cache, against their combined maximum. A total of 0 skips the division.
         if (Category2.STATE_LOAD_OBJECTS == ClientStateLoader.state) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            progress = ChatLog.countSetFlags(Priority2.pendingTarget, 1403550707) + Audio.loader.countCurrent(true, 801211975);
            total = StateCodes.getMaxCount() + Audio.loader.slotCapacity(-1591754476);
            if (progress < total) {
               return 100 * progress / total;
            }
         }

         if (Category2.STATE_LOAD_PLAYERS == ClientStateLoader.state) {
            // Flags.dataSource is passed for both of the last two parameters.
            LocRegistry.loadRegion(ListHandle.fontHolder, Clock2.clock, SoundBank.cacheHandle, client.world.getLocTypes(204283092), SizeKind.sharedResource, ObjectTable.sharedSettings, Flags.dataSource, Flags.dataSource);
         }

         // Builds the varp sync tracker on SharedData.dataNode, then opens the random dat file.
         if (Category2.STATE_FINISH == ClientStateLoader.state) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            SessionHolder.session = new VarpSyncTracker(SharedData.dataNode);
            MenuState.openRandomDatFile(1753119912);
            // Cache policies change only after MenuState.openRandomDatFile. client.ready is set last in this
            // stage.
            Archives.maps.clearCaches(false, true, 2112625173);
            Priority2.pendingTarget.clearCaches(true, true, 2080960695);
            MixerChannel.lastHandler.clearCaches(true, true, 2073758287);
            Stat.sharedInstance.clearCaches(true, true, 2083897765);
            client.ready = true;
         }

         // Returns 0 until the panel's script archive is loaded and every type-5 widget's child in
         // the font archive is loaded. A spawnX value of -1 means there are no scripts to wait
         // for.
         if (Category2.STATE_LOAD_SCRIPTS == ClientStateLoader.state) {
            if (guard == 1896514641) {
               throw new IllegalStateException();
            }

            if (-1 != Runtime.panel.spawnX * -1749468237) {
               if (!ConfigTable.tryLoadArchive(Runtime.panel.spawnX * -1749468237, null, (short) 256)) {
                  return 0;
               }

               boolean allLoaded = true;

               // The whole block is scanned even after a missing child is found, and allLoaded
               // only goes from true to false.
               for (int index = 0; index < ScriptHandler.scriptBlocks[Runtime.panel.spawnX * -1749468237].items.length; ++index) {
                  ComponentState widget = ScriptHandler.scriptBlocks[Runtime.panel.spawnX * -1749468237].items[index];
                  // Widgets of type 5 need their asset from the main archive.
                  if (widget.formatVersion * -1441808923 == 5) {
                     if (guard == 1896514641) {
                        throw new IllegalStateException();
                     }

                     if (-1 != 460308489 * widget.fogStart && !Priority2.pendingTarget.isChildLoaded(widget.fogStart * 460308489, 0, 1017789260)) {
                        if (guard == 1896514641) {
                           throw new IllegalStateException();
                        }

                        allLoaded = false;
                     }
                  }
               }

               if (allLoaded == false) {
                  if (guard == 1896514641) {
                     throw new IllegalStateException();
                  }

                  return 0;
               }
            }
         }

         if (ClientStateLoader.state == Category2.STATE_SHUTDOWN_PREP) {
            // Resets the game state before the stop stage runs.
            KeyFrame.resetGameState(true, 1440242779);
         }

         if (Category2.STATE_STOP == ClientStateLoader.state) {
            // Stops the worker and waits for its thread to finish. If the wait is interrupted, the
            // method returns 0 before clearing anything, so the next call stops the worker and
            // joins again.
            ClientStateLoader.worker.stop((byte) -102);

            try {
               Base64Decoder.thread.join();
            } catch (InterruptedException e) {
               return 0;
            }

            // Drops the loader thread, the base archives and the source loaders, which are no
            // longer needed after start-up, then releases the handles.
            ClientStateLoader.worker = null;
            Base64Decoder.thread = null;
            ArchiveHandle.handle = null;
            ProgressTable.entries = null;
            ClientStateLoader.loaderManager = null;
            ClientStateLoader.loaders = null;
            OpType.releaseHandles(718631858);
            // client.offline has to be read before the next line sets the primary slot to 1,
            // because the read value is what decides between the offline and online paths below.
            client.offline = FrameScheduler.settings.roofSetting.getStateValue((byte) 115) == 1;
            FrameScheduler.settings.applyChange(FrameScheduler.settings.roofSetting, 1, (short) 376);
            if (client.offline) {
               FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 0, (short) 376);
            } else if (FrameScheduler.settings.screenSizeSetting.enabled) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               // When online with the secondary slot enabled, it is turned off only for a memory
               // count from 1 to 511 (MB). A count of 0 (unknown) leaves it unchanged.
               if (DisplayStateHolder.instance.count * 509300479 < 512) {
                  if (guard == 1896514641) {
                     throw new IllegalStateException();
                  }

                  if (0 != 509300479 * DisplayStateHolder.instance.count) {
                     if (guard == 1896514641) {
                        throw new IllegalStateException();
                     }

                     FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, 0, (short) 376);
                  }
               }
            }

            // Writes the buffered data to file after the settings changes above.
            Bzip2State.writeBufferToFile(1911771518);
            if (client.offline) {
               if (guard == 1896514641) {
                  throw new IllegalStateException();
               }

               // Offline mode forces display option 0. Online mode uses the screen-size slot's
               // value, and queues GLASS when that value is 0.
               LabelledValue.applyDisplayOption(0, false, (byte) 124);
               // LEAF is registered only when offline and the key check at the start did not
               // set the flag.
               if (!client.logoutPending) {
                  if (guard == 1896514641) {
                     throw new IllegalStateException();
                  }

                  ClientRequestQueue.queueWrappedRequest(TileType.LEAF);
               }
            } else {
               LabelledValue.applyDisplayOption(FrameScheduler.settings.screenSizeSetting.getStateValue(1051429060), false, (byte) 69);
               if (FrameScheduler.settings.screenSizeSetting.getStateValue(669754757) == 0) {
                  if (guard == 1896514641) {
                     throw new IllegalStateException();
                  }

                  ClientRequestQueue.queueWrappedRequest(TileType.GLASS);
               }
            }

            // Applies the saved display mode and reloads the object cache and fonts. It then loads
            // sprites from the font archive and starts the theme track.
            QueuedCommand.applyDisplayMode(FrameScheduler.settings.displayModeSetting.getStateIndexed(453748299), -1, -1, false, 930748332);
            Audio.loader.loadAll(client.cacheTarget, (byte) -33);
            GlyphRenderer_Sub3.loadFonts(ScriptConstants.renderer, 575819424);
            StateCodes.loadSprites(ScriptConstants.renderer, Priority2.pendingTarget);
            Music.play(Tracks.theme, (byte) -1);
         }

         // Reached only when no stage returned early. The percent that comes back is whatever
         // advanceToNextState reports.
         return TextResolver.advanceToNextState(1656307804);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.w(" + ')');
      }
   }

   /**
    * Adds to state.magic the argStack element at the index taken from magic itself, scaled by the
    * field's multiplier.
    */
   static final void addStackValue(ScriptState state, int guard) {
      try {
         state.magic += state.argStack[state.magic * 709154445] * -1617568699;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.k(" + ')');
      }
   }

   /**
    * Pops one int. The whole value selects the config entry, and its upper 16 bits select the
    * script block. For example, 196613 >> 16 = 3, so it uses scriptBlocks[3].
    */
   static final void dispatchOperation(ScriptState state, int guard) {
      try {
         state.intStackSize -= 499135371;
         int value = state.intStack[state.intStackSize * 1861835811];
         ExperienceTable.stringOpMu(ConfigStateLogin.getConfigEntry(value, 1263210395), ScriptHandler.scriptBlocks[value >> 16], state, -423656500);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.mp(" + ')');
      }
   }

   /**
    * Pushes 1 when state.source.flag is true and 0 when it is false. The stack size grows first,
    * so the value is written into the new top slot.
    */
   static final void pushFlagValue(ScriptState state, byte guard) {
      try {
         state.intStackSize += 499135371;
         state.intStack[state.intStackSize * 1861835811 - 1] = state.source.flag ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.yt(" + ')');
      }
   }

   /**
    * Pops an int from the int stack, turns it into a time, formats it with the shared layout's id,
    * and pushes the string onto the string stack.
    */
   static final void convertStackValue(ScriptState state, byte guard) {
      try {
         state.count += 1287635885;
         state.intStackSize -= 499135371;
         state.values[state.count * 801282085 - 1] = RequestQueueWorker.formatDate(SessionUtils.timeFor(state.intStack[state.intStackSize * 1861835811], 945767507), ParamTable.sharedLayout.getId(1489225975), 1843065658);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.abd(" + ')');
      }
   }

   /**
    * Pops a value and pushes ValueMapper.map of it, so the int stack size ends where it started
    * and only the top value changes.
    */
   static final void pushTransformedValue(ScriptState state, byte guard) {
      try {
         state.intStackSize -= 499135371;
         int value = state.intStack[state.intStackSize * 1861835811];
         state.intStackSize += 499135371;
         state.intStack[state.intStackSize * 1861835811 - 1] = ValueMapper.map(value, 2002458526);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.adw(" + ')');
      }
   }

   /**
    * Returns null when regions are not loaded or when id is below the region base. Otherwise it
    * indexes from the base. For example, with a base of 1000, id 1005 reads EntryTable.entries[5].
    * For an id above the maximum, the guard value decides whether it throws IllegalStateException
    * or returns null.
    */
   public static Key findEntry(int id, int guard) {
      try {
         if (MapRegions.loaded && id >= MapRegions.regionBase * 1258037563) {
            if (id <= MapConfig.maxIndex * -967874631) {
               return EntryTable.entries[id - MapRegions.regionBase * 1258037563];
            } else if (guard <= 322592983) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.m(" + ')');
      }
   }

   // Releases entries that were not marked active and clears the mark on the others.
   public static void refreshEntries(byte guard) {
      try {
         QueuedTask entry;
         // Walks the slots with the list's own first and next cursor. Each entry that is still
         // marked pending survives this pass but loses its mark, so it is released on the next
         // call unless it is marked again in between.
         for (entry = (QueuedTask) CacheManager.slots.first((byte) 6); entry != null; entry = (QueuedTask) CacheManager.slots.next(140246825)) {
            if (guard >= 2) {
               throw new IllegalStateException();
            }

            if (!entry.pending) {
               if (guard >= 2) {
                  break;
               }

               // Passes the entry's scaled id to LoadState2.refreshEntry.
               LoadState2.refreshEntry(-545370535 * entry.id, 72373269);
            } else {
               entry.pending = false;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "er.x(" + ')');
      }
   }
}
