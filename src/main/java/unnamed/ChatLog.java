/*
 * Combines a Callable that opens a URL and hands the resulting stream to ScriptArgParser with a
 * set of static client routines: script-stack operations, a per-tick client update, a timestamped
 * console logger and an archive readiness count. Each instance holds a RemoteSource, URL and
 * RemoteEntry fixed at construction. When connect() fails, the connection methods stamp
 * remoteSource.nextAllowed and pass a null stream to the parser instead of throwing. The script
 * operations pop and push values on a ScriptState's int stack, or route to the queue selected by
 * state.secondary. processFrame runs one tick: it reads incoming packets, sends periodic status
 * packets, advances camera and scene state, drains three event queues in turn and finally flushes
 * the connection. Most methods rethrow a RuntimeException through ErrorWrapper.wrapError with a
 * short tag.
 */
package unnamed;

import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance captures the target URL and the objects the parser needs; all four connection
 * methods, including the one call() uses, share the same body.
 */
public class ChatLog implements Callable {

   /**
    * Opened on every connection attempt; each call creates a new URLConnection, so one instance
    * can be called more than once.
    */
   URL url;
   /**
    * Passed unchanged to each ScriptArgParser and not read in this class.
    */
   RemoteEntry listener;
   /**
    * Shared with the parser and also written on connect failure, so the failure stamp is visible
    * to every holder of this RemoteSource.
    */
   final RemoteSource remoteSource;
   public static Applet applet;


   public Object connectStream() throws Exception {
      URLConnection connection = this.url.openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout('\uea60');
      InputStream stream = null;
      boolean connected = true;

      try {
         // connect() is called explicitly so that a refused or timed-out connection is caught here
         // rather than surfacing from getInputStream.
         connection.connect();
      } catch (IOException e) {
         // Records the failure in remoteSource.nextAllowed using the same clock as the rest of the
         // class, and leaves the stream null.
         this.remoteSource.nextAllowed = -3655018784581537731L * Clock.monotonicTimeChecked((byte)1);
         connected = false;
      }

      if(connected) {
         stream = connection.getInputStream();
      }

      return new ScriptArgParser(this.remoteSource, stream, this.listener, this.url);
   }

   /**
    * Delegates to connectStream. Only RuntimeException is wrapped with the tag; checked exceptions
    * such as IOException pass through unchanged.
    */
   @Override
   public Object call() throws Exception {
      Object result;
      try {
         result = this.connectStream();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.call(" + ')');
      }

      return result;
   }

   /**
    * Package-private and only assigns the three fields, so no connection is made until one of the
    * connection methods runs.
    */
   ChatLog(RemoteSource remoteSource, URL url, RemoteEntry listener) {
      try {
         this.remoteSource = remoteSource;
         this.url = url;
         this.listener = listener;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.<init>(" + ')');
      }

   }

   /**
    * Same body as connectStream, including the 10 s and 60 s timeouts and the null stream on a
    * failed connect, but a RuntimeException here is not wrapped with a tag.
    */
   public Object fetchResponse() throws Exception {
      URLConnection connection = this.url.openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout('\uea60');
      InputStream stream = null;
      boolean connected = true;

      try {
         connection.connect();
      } catch (IOException e) {
         this.remoteSource.nextAllowed = -3655018784581537731L * Clock.monotonicTimeChecked((byte)1);
         connected = false;
      }

      if(connected) {
         stream = connection.getInputStream();
      }

      return new ScriptArgParser(this.remoteSource, stream, this.listener, this.url);
   }

   /**
    * Same steps as connectStream. A change to the timeouts or to the failure handling has to be
    * made in all four copies to keep them consistent.
    */
   public Object fetchStream() throws Exception {
      URLConnection connection = this.url.openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout('\uea60');
      InputStream stream = null;
      boolean connected = true;

      try {
         connection.connect();
      } catch (IOException e) {
         this.remoteSource.nextAllowed = -3655018784581537731L * Clock.monotonicTimeChecked((byte)1);
         connected = false;
      }

      if(connected) {
         stream = connection.getInputStream();
      }

      return new ScriptArgParser(this.remoteSource, stream, this.listener, this.url);
   }

   /**
    * Fourth copy of the connect-and-wrap sequence; it returns a ScriptArgParser whose stream is
    * null when connect() threw.
    */
   public Object openResponse() throws Exception {
      URLConnection connection = this.url.openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout('\uea60');
      InputStream stream = null;
      boolean connected = true;

      try {
         connection.connect();
      } catch (IOException e) {
         this.remoteSource.nextAllowed = -3655018784581537731L * Clock.monotonicTimeChecked((byte)1);
         connected = false;
      }

      if(connected) {
         stream = connection.getInputStream();
      }

      return new ScriptArgParser(this.remoteSource, stream, this.listener, this.url);
   }

   /**
    * Builds a new array on each call, so a caller may modify the result; the parameter is ignored.
    */
   static StringContext[] getSupportedTypes(byte unused) {
      StringContext[] types;
      try {
         // Holds fourteen constants in a fixed order that differs from their numbered names, so an
         // index into the result maps to this order and not to ordinal().
         types = new StringContext[]{StringContext.FOURTH, StringContext.TENTH, StringContext.ELEVENTH, StringContext.TWELFTH, StringContext.EIGHTH, StringContext.NONE, StringContext.NINTH, StringContext.FIFTH, StringContext.DEFAULT, StringContext.THIRD, StringContext.FIRST, StringContext.SECOND, StringContext.SEVENTH, StringContext.SIXTH};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.m(" + ')');
      }

      return types;
   }

   /**
    * Uses secondaryQueue when state.secondary is set and primaryQueue otherwise. It then passes
    * that cursor's current and level values, together with the state, to OpType.setPlayerCounter.
    */
   static final void dispatchOp(ScriptState state, int guard) {
      try {
         TileCursor selected;
         if(state.secondary) {
            if(guard == -1358324661) {
               throw new IllegalStateException();
            }

            selected = state.secondaryQueue;
         } else {
            selected = state.primaryQueue;
         }

         TileCursor frame = selected;
         OpType.setPlayerCounter(frame.current, frame.level, state, 1842711405);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.cy(" + ')');
      }

   }

   /**
    * Pops one int as an index into AudioRingBuffer.sharedCache. It pushes 1 when that entry's name
    * equals the local player's plainName ignoring case, and 0 otherwise. A missing cache, or an
    * index at or above the shared count, pushes 0 without reading the cache, so the stack still
    * ends with one value popped and one pushed.
    */
   static final void compareStringOp(ScriptState state, byte guard) {
      try {
         // The pop comes first; each branch below pushes exactly one result back in its place.
         state.intStackSize -= 499135371;
         int index = state.intStack[state.intStackSize * 1861835811];
         if(null == AudioRingBuffer.sharedCache) {
            state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = 0;
         } else if(guard == 12) {
            ;
         } else if(index >= 1275373001 * MathUtil.sharedCount) {
            state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = 0;
         } else {
            if(guard == 12) {
               throw new IllegalStateException();
            }

            // The comparison ignores case, so an entry named "Bob" matches plainName "bob" and
            // pushes 1.
            if(AudioRingBuffer.sharedCache[index].name.equalsIgnoreCase(GameContext2.localPlayer.plainName)) {
               state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = 1;
            } else {
               state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = 0;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.yy(" + ')');
      }

   }

   /**
    * Pushes 1 while client.focused is true and 0 otherwise, growing the int stack by one value.
    */
   static final void pushFlag(ScriptState state, int unused) {
      try {
         state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = client.focused?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.aol(" + ')');
      }

   }

   /**
    * Runs one client tick. It exits early on a pending connection-state change, or when gameState
    * is not 12 after packets are read. Otherwise it sends status packets, advances camera and
    * scene, steps the mode state machine and drains queueA, queueB and queueC. It ends by flushing
    * the connection, which is its normal return.
    */
   static final void processFrame(int guard) {
      try {
         if (client.reconnectCount * -414305839 > 1) {
            if (guard == 1191918022) {
               return;
            }

            client.reconnectCount -= -1725970639;
            client.lastResetTick = client.tickCounter * 1771297299;
         }

         // When the connected flag is set, it is cleared and the connection state is updated; the
         // rest of this tick is skipped.
         if (client.connection.connected) {
            client.connection.connected = false;
            CollisionMap.updateConnectionState(-620043235);
            return;
         }

         if (!Menu.isOpen) {
            StateManager.resetCollections(-1495436316);
         }

         // Limits incoming work to 100 packet reads per tick, and stops sooner once
         // readPacketSafely returns false.
         for (int attempt = 0; attempt < 100; ++attempt) {
            if (guard == 1191918022) {
               return;
            }

            if (!SceneRenderable.readPacketSafely(client.connection, (short)768)) {
               break;
            }
         }

         // Everything after this check runs only while the game state is 12.
         if (12 != client.gameState * 1169669643) {
            if (guard == 1191918022) {
               return;
            }

            return;
         }

         // Builds and queues one PING packet per loop pass for as long as isRootLoaded returns
         // true.
         while (DefinitionCache.isRootLoaded((byte)13)) {
            if (guard == 1191918022) {
               throw new IllegalStateException();
            }

            Packet packet = PacketFactory.createBuffer(OutgoingPacket.PING, client.connection.cipher, 2140369607);
            packet.layout.writeByte(0, 55241400);
            // Marks the offset just after the leading 0 byte, so the length written below is the
            // number of bytes that writeReflectedMembers added.
            int start = packet.layout.offset * -1227117707;
            DefinitionLoader2.writeReflectedMembers(packet.layout, -167593412);
            // For example, start 10 and an offset of 42 after the members give a written length of
            // 32.
            packet.layout.writeLength(packet.layout.offset * -1227117707 - start, -1188375767);
            client.connection.preparePacket(packet, -499529831);
         }

         // fontSource holds a pending state request. When it is set and its stateId is not -1, one
         // CLIENT_STATE packet is sent and fontSource is cleared. When it is null, a new request
         // is made with submitPing once the stored next time has passed. A set fontSource whose
         // stateId is -1 waits with no action.
         if (null != RenderSettings.fontSource) {
            if (guard == 1191918022) {
               throw new IllegalStateException();
            }

            if (RenderSettings.fontSource.stateId * -630507045 != -1) {
               Packet packet = PacketFactory.createBuffer(OutgoingPacket.CLIENT_STATE, client.connection.cipher, 2026431767);
               // The labelled block skips the bean search while the cached collector bean is still
               // valid.
               label405: {
                  if (ConfigTable.gcMxBean != null) {
                     if (guard == 1191918022) {
                        throw new IllegalStateException();
                     }

                     if (ConfigTable.gcMxBean.isValid()) {
                        break label405;
                     }

                     if (guard == 1191918022) {
                        return;
                     }
                  }

                  try {
                     // Scans every collector bean without breaking out of the loop, so the last
                     // valid bean wins. Choosing a bean also resets the stored count and
                     // timestamp.
                     List beans = ManagementFactory.getGarbageCollectorMXBeans();
                     Iterator iterator = beans.iterator();

                     while (iterator.hasNext()) {
                        GarbageCollectorMXBean bean = (GarbageCollectorMXBean)iterator.next();
                        if (bean.isValid()) {
                           if (guard == 1191918022) {
                              throw new IllegalStateException();
                           }

                           ConfigTable.gcMxBean = bean;
                           client.gcTimeStamp = 3702959310019378767L;
                           client.gcCount = -8312713444157727897L;
                        }
                     }
                  } catch (Throwable e) {
                     ;
                  }
               }

               long now = (long)Clock.monotonicTimeChecked((byte)1);
               // Stays -1 when no bean is available or when the decoded previous count equals -1.
               int gcPercent = -1;
               if (null != ConfigTable.gcMxBean) {
                  long collectionTime = ConfigTable.gcMxBean.getCollectionTime();
                  if (-2453107954334077015L * client.gcCount != -1L) {
                     long gcDelta = collectionTime - client.gcCount * -2453107954334077015L;
                     long elapsed = now - 8123768400234932049L * client.gcTimeStamp;
                     if (elapsed != 0L) {
                        // Gives the share of wall time spent in GC since the last sample, in
                        // percent: 50 ms of collection over 1000 ms elapsed yields 100*50/1000 =
                        // 5. A zero interval leaves -1 rather than dividing by zero.
                        gcPercent = (int)(100L * gcDelta / elapsed);
                     }
                  }

                  // The current collection time and clock value become the baseline for the next
                  // sample.
                  client.gcCount = 8312713444157727897L * collectionTime;
                  client.gcTimeStamp = now * -3702959310019378767L;
               }

               // Payload order is the fps byte, then the GC percent via write128Byte, then the
               // stateId via writeShort128.
               packet.layout.writeByte(1483596725 * client.fps, 468719567);
               packet.layout.write128Byte(gcPercent, 1736182192);
               packet.layout.writeShort128(-630507045 * RenderSettings.fontSource.stateId, (byte)-24);
               client.connection.preparePacket(packet, -1601180281);
               RenderSettings.fontSource = null;
               // The next request may be issued 30 000 ms after this send.
               StateSlotE.lastTimestamp = (30000L + now) * 6317773612384135131L;
            }
         } else if ((long)Clock.monotonicTimeChecked((byte)1) >= 3817102911076400211L * StateSlotE.lastTimestamp) {
            // Starts a new request for the current entry's name. Its packet goes out on a later
            // tick, once its stateId is not -1.
            RenderSettings.fontSource = client.nameLookup.submitPing(SharedState.currentEntry.name, -2091403757);
         }

         ScriptRunner4.updateClientState(-1355808492);
         ScriptUtil.processPendingRequests(-317875904);
         // Takes the first pending mouse event; it is passed to the input handler match further
         // down.
         WidgetInfo widget = (WidgetInfo)client.mouseEvents.first(-943655812);
         if (client.world.getScene(-1052578589) != null) {
            // Camera mode 5 runs a phase step and mode 2 updates the camera spline. Neither runs
            // without a scene, and other modes do nothing here.
            if (-1480902761 * CameraMode.mode == 5) {
               PhaseHandler.runPhase(-1184116611);
            } else if (2 == -1480902761 * CameraMode.mode) {
               if (guard == 1191918022) {
                  return;
               }

               Client.updateCameraSpline((byte)0);
            }
         }

         // Velocities halve each tick unless the skip flag was set, and the flag spares only one
         // tick. For example, a yaw velocity of 8 becomes 4, then 2.
         if (client.cameraYawSkip) {
            client.cameraYawSkip = false;
         } else {
            client.cameraYawVel /= 2.0F;
         }

         if (client.cameraPitchSkip) {
            if (guard == 1191918022) {
               throw new IllegalStateException();
            }

            client.cameraPitchSkip = false;
         } else {
            client.cameraPitchVel /= 2.0F;
         }

         // The free camera takes precedence. The scene-loader stepping below runs only when
         // isMember returns false and the camera mode is 4.
         if (ByteSyncBlock.isMember(433455750)) {
            CameraController.updateFreeCamera(1897282759);
         } else if (CameraMode.mode * -1480902761 == 4) {
            if (guard == 1191918022) {
               throw new IllegalStateException();
            }

            WorldPoint position = client.world.getBase((byte)2);
            int sceneX = 1975889939 * position.x << 9;
            int sceneY = 1309947227 * position.y << 9;
            // A zero or negative last time is replaced by now, so the first pass has almost no
            // time to catch up.
            if ((double)(8997128531718265739L * MapSquareDefinition.lastLoadTime) <= (double)0.0F) {
               MapSquareDefinition.lastLoadTime = 639934140922786851L * (long)Clock.monotonicTimeChecked((byte)1);
            }

            float remaining = Clock.monotonicTimeChecked((byte)1) - 8997128531718265739L * MapSquareDefinition.lastLoadTime;
            // The step is in milliseconds. With computeScaledTicks returning 50, 1000/50 = 20 by
            // integer division, and 20 times 1.25 gives 25.
            int step = (int)(1000 / ScriptOpcodes2.computeScaledTicks((byte)34) * 1.25);

            // advance the scene in slices of at most one step
            while ((double)remaining > (double)0.0F) {
               // For example, 70 ms remaining with a 25 ms step gives slices of 25, 25 and 20.
               // Each slice is passed to updateAll in seconds: 0.025, 0.025 and 0.02.
               float slice = Math.min(remaining, (float)step);
               CameraManager.sceneLoader.updateAll(slice / 1000.0F, client.world.getActiveScene((byte)-24).tileHeights, client.world.getTerrain(-1578130673), sceneX, sceneY, 1523479600);
               remaining -= (float)step;
            }

            // Resetting to now after the loop means time spent inside updateAll is not replayed on
            // the next tick.
            MapSquareDefinition.lastLoadTime = 639934140922786851L * (long)Clock.monotonicTimeChecked((byte)1);
         }

         OpType.syncClientState(-859796919);
         if (12 != client.gameState * 1169669643) {
            if (guard == 1191918022) {
               throw new IllegalStateException();
            }

         } else {
            client.world.getTileGridB(340305145).update(client.world, (byte)-36);
            ObjectDefinition.flushPendingQueues(1522930558);
            // Past session stage 10 the retry counter advances each tick. Once it exceeds 2250,
            // the connection state is updated and everything after this point in the tick is
            // skipped.
            if (client.sessionStage * 1271501995 > 10) {
               client.connection.retryCount += 286126533;
            }

            if (client.connection.retryCount * -1060608755 > 2250) {
               if (guard == 1191918022) {
                  throw new IllegalStateException();
               }

               CollisionMap.updateConnectionState(-1671889343);
            } else {
               // Mode 0 refreshes players and resets the phase. Otherwise a matching input handler
               // resets the session. Only when neither applies do the mode 4, 1 and 3 steps run,
               // in that order within one tick.
               if (0 == client.mode * -599691003) {
                  if (guard == 1191918022) {
                     throw new IllegalStateException();
                  }

                  PositionTracker.refreshPlayers(-1433687709);
                  PhaseHandler.resetPhase(-433141283);
               } else if (InteractionState.current.handler.matchesWithLimit(widget, client.inputEvents, 1374740241 * client.inputEventCount, FeatureFlags.keyboard, -1696014947)) {
                  if (guard == 1191918022) {
                     throw new IllegalStateException();
                  }

                  LayoutConfig.resetSession(false, -1580125180);
               } else {
                  // Maps load only after loadDefinitions reports the cutscene archive group ready;
                  // the mode is then switched.
                  if (-599691003 * client.mode == 4 && SessionManager.loadDefinitions(client.cutsceneArchiveId * 1769608701, (byte)4)) {
                     if (guard == 1191918022) {
                        return;
                     }

                     client.world.loadMaps(new QueuedCommand(ModeFlags.LEFT_ONLY, null), 1125967712);
                     client.mode = -2081770547;
                  }

                  if (-599691003 * client.mode == 1) {
                     if (guard == 1191918022) {
                        throw new IllegalStateException();
                     }

                     // Mode 1 moves on only when gameState is not 0. The current cycle is stored
                     // as stateStart so that mode 3 can measure elapsed ticks, and the component
                     // cursor restarts at 0.
                     if (0 != client.gameState * 1169669643) {
                        if (guard == 1191918022) {
                           throw new IllegalStateException();
                        }

                        ArchiveLoader.current.detach((byte)123);
                        client.mode = -1950344345;
                        client.stateStart = client.cycle * -622471773;
                        client.pendingIndex = 0;
                        client.pendingFlag = false;
                        EnumRegistry.applyCanvasSizes(-1237825421);
                     }
                  }

                  if (-599691003 * client.mode == 3) {
                     // Walks components from pendingIndex. Each component whose typeIndex is at or
                     // below the elapsed ticks is updated once and the cursor moves past it. The
                     // first component not yet due stops the walk, so later entries wait behind it
                     // even if they are due.
                     int elapsedTicks = client.cycle - client.stateStart * -62257653;
                     if (client.pendingIndex * -1366198933 < VarbitTable.components.length) {
                        do {
                           ComponentBase component = VarbitTable.components[-1366198933 * client.pendingIndex];
                           if (component.typeIndex * -287549621 > elapsedTicks) {
                              if (guard == 1191918022) {
                                 throw new IllegalStateException();
                              }
                              break;
                           }

                           component.update(1250833984);
                           // An update that changes the mode ends the walk at once.
                           if (-599691003 * client.mode != 3) {
                              break;
                           }

                           if (guard == 1191918022) {
                              throw new IllegalStateException();
                           }
                        } while ((client.pendingIndex -= 1536749757) * -1366198933 < VarbitTable.components.length);
                     }

                     if (3 == client.mode * -599691003) {
                        // Entries whose initialized flag is false are skipped.
                        for (int index = 0; index < ArchiveLoader.entries.length; ++index) {
                           Utf8Encoder entry = ArchiveLoader.entries[index];
                           if (!entry.initialized) {
                              if (guard == 1191918022) {
                                 throw new IllegalStateException();
                              }
                           } else {
                              RingIterator.stepMovement(entry.getState((byte)1), true, 1203760749);
                           }
                        }
                     }
                  }

               }
               KeyTable.flushKeys(-1186510011);
               ScriptUtil2.processMovers((byte)14);
               SceneEffects.tick(-1811501542);
               PhysicsUtil.updateActiveRegion(false, (byte)127);
               ObjectDefinition5.updateLoadingState(ScriptConstants.renderer, StateManager.cache, 1366407524);
               client.elapsedCycles -= 292358127;
               if (0 != client.crossState * 85144683) {
                  client.crossCycle -= 1518456716;
                  // The cross is cleared once its timer reaches 400.
                  if (client.crossCycle * -1122373879 >= 400) {
                     if (guard == 1191918022) {
                        return;
                     }

                     client.crossState = 0;
                  }
               }

               if (ViewportRegion.renderSource != null) {
                  if (guard == 1191918022) {
                     return;
                  }

                  // Once a renderSource has been pending for 15 ticks, it is marked visible and
                  // cleared.
                  client.pendingComponentTicks += 492720225;
                  if (client.pendingComponentTicks * 396383137 >= 15) {
                     WidgetUpdater.markVisible(ViewportRegion.renderSource, (short)128);
                     ViewportRegion.renderSource = null;
                  }
               }

               // Clears the previous tick's hover, press and active targets before the event
               // queues are processed.
               Client.hoverTarget = null;
               client.hoverCaptured = false;
               client.pressCaptured = false;
               client.activeTarget = null;
               SendMove.send(null, -1, -1, (byte)1);
               if (!client.holdActive) {
                  if (guard == 1191918022) {
                     return;
                  }

                  client.selectedCursor = 780877735;
               }

               LoginRequestClient.refreshMapView((byte)-75);
               client.tickCounter -= 2100509517;
               Packet packet;
               // Sends one CAMERA_SYNC packet when pendingSend is set, then clears the flag.
               if (client.pendingSend) {
                  packet = PacketFactory.createBuffer(OutgoingPacket.CAMERA_SYNC, client.connection.cipher, 2044430682);
                  // Bits 28 and up hold the first value, bits 14 to 27 the second and the low 14
                  // bits the third. For 1, 2 and 3 this gives (1<<28)|(2<<14)|3 = 268468227, which
                  // is written little-endian.
                  int packedPosition = InstanceState.instanceCount * -1204648725 << 28 | TextRenderer.spareCounter * -827903807 << 14 | UiLayoutHelper.cachedCount * 1925762301;
                  packet.layout.writeLEInt(packedPosition, 1778655049);
                  client.connection.preparePacket(packet, -858524115);
                  client.pendingSend = false;
               }

               // Drains queueA first, then queueB, then queueC, and the tick ends once queueC is
               // empty. Events added to an earlier queue while a later one is being drained wait
               // for the next tick.
               while (true) {
                  ScriptState2 primaryEvent = (ScriptState2)client.queueA.pollFirst(1685385357);
                  if (primaryEvent == null) {
                     if (guard == 1191918022) {
                        return;
                     }

                     while (true) {
                        ScriptState2 secondaryEvent = (ScriptState2)client.queueB.pollFirst(-730002702);
                        if (secondaryEvent == null) {
                           while (true) {
                              ScriptState2 tertiaryEvent = (ScriptState2)client.queueC.pollFirst(-766293675);
                              if (null == tertiaryEvent) {
                                 if (null == client.activeTarget) {
                                    client.clearCounter = 0;
                                 }

                                 if (client.activeEntity != null) {
                                    CameraType.handleClickMovement((byte)-97);
                                 }

                                 TileCursor.updateInteraction(1967335339);
                                 // With playerRights above 0, keys 82 and 81 both held and a
                                 // non-zero planeOffset, the player is teleported. The target
                                 // level is layerIndex minus planeOffset, clamped to 0..3, at the
                                 // first path tile in world coordinates.
                                 if (client.playerRights * 907272311 > 0) {
                                    if (guard == 1191918022) {
                                       return;
                                    }

                                    if (FeatureFlags.keyboard.isKeyDown(82, 942193395) && FeatureFlags.keyboard.isKeyDown(81, 702954739)) {
                                       if (guard == 1191918022) {
                                          return;
                                       }

                                       if (0 != -1713890167 * client.planeOffset) {
                                          if (guard == 1191918022) {
                                             throw new IllegalStateException();
                                          }

                                          // For example, layerIndex 1 and planeOffset -3 give 4,
                                          // which is clamped to 3.
                                          int level = GameContext2.localPlayer.layerIndex - client.planeOffset * -1713890167;
                                          if (level < 0) {
                                             level = 0;
                                          } else if (level > 3) {
                                             if (guard == 1191918022) {
                                                return;
                                             }

                                             level = 3;
                                          }

                                          WorldPoint position = client.world.getBase((byte)2);
                                          OverlayText.printTeleport(level, 1975889939 * position.x + GameContext2.localPlayer.pathX[0], position.y * 1309947227 + GameContext2.localPlayer.pathY[0], 252248375);
                                       }
                                    }
                                 }

                                 int value;
                                 // All five counters advance by one every tick.
                                 for (value = 0; value < 5; ++value) {
                                    ++client.counters[value];
                                 }

                                 if (SessionHolder.session.dirtyAll) {
                                    if (guard == 1191918022) {
                                       return;
                                    }

                                    // An announcement is sent only when the session is dirty and
                                    // its last sync is more than 60 000 ms old.
                                    if (2604362317020254983L * SessionHolder.session.lastSyncTime < Clock.monotonicTimeChecked((byte)1) - (long)60000) {
                                       ClientStateLoader.sendAnnouncement(-2117781047);
                                    }
                                 }

                                 SessionHolder.session.flushPendingBatch(-524604143);

                                 // Labels created more than 5 seconds ago are shown and then
                                 // removed; creationTime is compared in whole seconds against
                                 // now/1000 - 5. A positive code uses prefix A and code 0 uses
                                 // prefix B. A negative code is removed without a dialog.
                                 for (TimedLabel label = (TimedLabel)Client.messageQueue.nextCursor(1809494506); null != label; label = (TimedLabel)Client.messageQueue.previousCursor(1627176658)) {
                                    if (-890472657 * label.creationTime < Clock.monotonicTimeChecked((byte)1) / 1000L - 5L) {
                                       if (label.code > 0) {
                                          ChatSender.showDialog(5, 0, "", "", "", label.label + ColorPalette.labelPrefixA.getText(ParamTable.sharedLayout, (short)11344), -1048775736);
                                       }

                                       if (0 == label.code) {
                                          if (guard == 1191918022) {
                                             throw new IllegalStateException();
                                          }

                                          ChatSender.showDialog(5, 0, "", "", "", label.label + ColorPalette.labelPrefixB.getText(ParamTable.sharedLayout, (short)19131), 929986440);
                                       }

                                       label.remove((short)18065);
                                    }
                                 }

                                 // When the timer passes 506 it restarts at 0, and a random value
                                 // from 0 to 7 chooses which offsets move. Bit 0 moves
                                 // cameraOffsetX, bit 1 moves cameraOffsetZ and bit 2 moves
                                 // jitterZ. For example, 5 is binary 101, so X and jitterZ move
                                 // and Z does not.
                                 client.jitterTimer += 2004376531;
                                 if (client.jitterTimer * -1000491941 > 506) {
                                    if (guard == 1191918022) {
                                       return;
                                    }

                                    client.jitterTimer = 0;
                                    value = (int)(Math.random() * 8.0D);
                                    if ((value & 1) == 1) {
                                       if (guard == 1191918022) {
                                          return;
                                       }

                                       client.cameraOffsetX += client.driftXStep * 803057989;
                                    }

                                    if (2 == (value & 2)) {
                                       if (guard == 1191918022) {
                                          throw new IllegalStateException();
                                       }

                                       client.cameraOffsetZ += 1334641149 * client.driftYStep;
                                    }

                                    if (4 == (value & 4)) {
                                       client.jitterZ += -2118623753 * client.driftZStep;
                                    }
                                 }

                                 // Each offset bounces between two bounds. Below the low limit its
                                 // step is set to one value, and above the high limit to that
                                 // value's negation, so the drift reverses. The limits are -51/57
                                 // for X, -64/59 for Z and -40/40 for jitterZ.
                                 if (-458295085 * client.cameraOffsetX < -51) {
                                    if (guard == 1191918022) {
                                       return;
                                    }

                                    client.driftXStep = 203886654;
                                 }

                                 if (-458295085 * client.cameraOffsetX > 57) {
                                    client.driftXStep = -203886654;
                                 }

                                 if (689759061 * client.cameraOffsetZ < -64) {
                                    if (guard == 1191918022) {
                                       throw new IllegalStateException();
                                    }

                                    client.driftYStep = -1585577982;
                                 }

                                 if (client.cameraOffsetZ * 689759061 > 59) {
                                    if (guard == 1191918022) {
                                       return;
                                    }

                                    client.driftYStep = 1585577982;
                                 }

                                 if (169537887 * client.jitterZ < -40) {
                                    if (guard == 1191918022) {
                                       return;
                                    }

                                    client.driftZStep = 914230937;
                                 }

                                 if (client.jitterZ * 169537887 > 40) {
                                    client.driftZStep = -914230937;
                                 }

                                 // Uses the same scheme with a 501 threshold: bit 0 drifts
                                 // cameraYaw and bit 1 drifts minimapZoom, while bit 2 has no
                                 // effect here.
                                 client.secondJitterTimer += 597686543;
                                 if (1136907759 * client.secondJitterTimer > 501) {
                                    if (guard == 1191918022) {
                                       return;
                                    }

                                    client.secondJitterTimer = 0;
                                    value = (int)(Math.random() * 8.0D);
                                    if (1 == (value & 1)) {
                                       if (guard == 1191918022) {
                                          return;
                                       }

                                       client.cameraYaw += client.angleDriftStep * -701682521;
                                    }

                                    if (2 == (value & 2)) {
                                       client.minimapZoom += -1456481899 * client.scaleDriftStep;
                                    }
                                 }

                                 // Yaw reverses outside -63..65, and zoom reverses outside
                                 // -20..10.
                                 if (552269005 * client.cameraYaw < -63) {
                                    client.angleDriftStep = -1447977242;
                                 }

                                 if (552269005 * client.cameraYaw > 65) {
                                    client.angleDriftStep = 1447977242;
                                 }

                                 if (480773427 * client.minimapZoom < -20) {
                                    client.scaleDriftStep = 1818604879;
                                 }

                                 if (480773427 * client.minimapZoom > 10) {
                                    client.scaleDriftStep = -1818604879;
                                 }

                                 // A KEEP_ALIVE packet is queued on each tick in which this
                                 // counter exceeds 50.
                                 client.connection.writeOffset += 171588797;
                                 if (32939669 * client.connection.writeOffset > 50) {
                                    packet = PacketFactory.createBuffer(OutgoingPacket.KEEP_ALIVE, client.connection.cipher, 2082050811);
                                    client.connection.preparePacket(packet, 1898332927);
                                 }

                                 if (client.pendingSave) {
                                    if (guard == 1191918022) {
                                       return;
                                    }

                                    Type.sendWindowPacket((byte)0);
                                    client.pendingSave = false;
                                 }

                                 // Writes out the packets prepared above. An IOException updates
                                 // the connection state instead of propagating.
                                 try {
                                    client.connection.flush((byte)-17);
                                 } catch (IOException e) {
                                    CollisionMap.updateConnectionState(-675724859);
                                 }

                                 // This is the normal end of the tick.
                                 return;
                              }

                              // A frame with a non-negative cacheSeed is a child slot. Its event
                              // is dropped unless the parent entry exists, has childObjects and an
                              // in-range slot, and that slot still holds this exact frame object.
                              // Frames with a negative cacheSeed are sent without this check.
                              ComponentState component = tertiaryEvent.frame;
                              if (component.cacheSeed * -1058466545 >= 0) {
                                 if (guard == 1191918022) {
                                    return;
                                 }

                                 ComponentState parent = ConfigStateLogin.getConfigEntry(component.parentId * 953152811, 453424513);
                                 if (null == parent || null == parent.childObjects) {
                                    continue;
                                 }

                                 if (guard == 1191918022) {
                                    throw new IllegalStateException();
                                 }

                                 if (component.cacheSeed * -1058466545 >= parent.childObjects.length) {
                                    continue;
                                 }

                                 if (guard == 1191918022) {
                                    return;
                                 }

                                 if (parent.childObjects[component.cacheSeed * -1058466545] != component) {
                                    continue;
                                 }
                              }

                              // Dispatches the event; an event dropped by the check above is
                              // simply never sent.
                              OperatorType.sendWithTimeout(tertiaryEvent, -959740718);
                           }
                        }

                        // Applies the same parent-slot check as for queueC, and skips stale queueB
                        // events with continue.
                        ComponentState component = secondaryEvent.frame;
                        if (component.cacheSeed * -1058466545 >= 0) {
                           if (guard == 1191918022) {
                              return;
                           }

                           ComponentState parent = ConfigStateLogin.getConfigEntry(component.parentId * 953152811, 593293255);
                           if (null == parent) {
                              continue;
                           }

                           if (guard == 1191918022) {
                              return;
                           }

                           if (parent.childObjects == null || component.cacheSeed * -1058466545 >= parent.childObjects.length) {
                              continue;
                           }

                           if (guard == 1191918022) {
                              return;
                           }

                           if (parent.childObjects[component.cacheSeed * -1058466545] != component) {
                              if (guard == 1191918022) {
                                 return;
                              }
                              continue;
                           }
                        }

                        OperatorType.sendWithTimeout(secondaryEvent, 909175479);
                     }
                  }

                  // Applies the same parent-slot check to queueA events before they are sent.
                  ComponentState component = primaryEvent.frame;
                  if (component.cacheSeed * -1058466545 >= 0) {
                     if (guard == 1191918022) {
                        throw new IllegalStateException();
                     }

                     ComponentState parent = ConfigStateLogin.getConfigEntry(component.parentId * 953152811, 84181235);
                     if (parent == null || null == parent.childObjects || component.cacheSeed * -1058466545 >= parent.childObjects.length) {
                        continue;
                     }

                     if (guard == 1191918022) {
                        throw new IllegalStateException();
                     }

                     if (component != parent.childObjects[component.cacheSeed * -1058466545]) {
                        if (guard == 1191918022) {
                           return;
                        }
                        continue;
                     }
                  }

                  OperatorType.sendWithTimeout(primaryEvent, -689695704);
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.ga(" + ')');
      }
   }
   /**
    * Adds the message to the in-memory console with an HH:MM:SS prefix, one entry per line of the
    * message, newest at index 0. Each entry is also written to outputStream when one is open.
    */
   public static void logLine(String message, int guard) {
      try {
         if(null == DevConsole.lines) {
            if(guard <= 1861835811) {
               return;
            }

            // The console lines are initialised on first use.
            Flags.initStrings(-64755767);
         }

         // Date treats the clock value as milliseconds since the epoch. Fields 11, 12 and 13 are
         // Calendar.HOUR_OF_DAY, MINUTE and SECOND.
         client.calendar.setTime(new Date(Clock.monotonicTimeChecked((byte)1)));
         int hour = client.calendar.get(11);
         int minute = client.calendar.get(12);
         int second = client.calendar.get(13);
         // The leading Integer.toString makes every + a string join; without it, hour/10 + hour%10
         // would be added as numbers. For example, 9:05:07 becomes "09:05:07".
         String timestamp = Integer.toString(hour / 10) + hour % 10 + ":" + minute / 10 + minute % 10 + ":" + second / 10 + second % 10;
         // Each newline-separated part becomes its own entry with the same timestamp.
         String[] lines = InterfaceConstants.splitString(message, '\n', -1427353569);

         for(int i = 0; i < lines.length; ++i) {
            // Shifts entries down one slot, starting from index lineCount. Once lineCount reaches
            // length - 1, the last slot is overwritten and the oldest entry is lost.
            for(int j = DevConsole.lineCount * -547286631; j > 0; --j) {
               DevConsole.lines[j] = DevConsole.lines[j - 1];
            }

            DevConsole.lines[0] = timestamp + ": " + lines[i];
            if(null != Definition.outputStream) {
               try {
                  // Writes the entry as CP1252 bytes with a newline. A write failure is ignored,
                  // and the in-memory entry is kept.
                  Definition.outputStream.write(ActiveSession.encodeCp1252(DevConsole.lines[0] + "\n", 1398069151));
               } catch (IOException e) {
                  ;
               }
            }

            // The count grows until the array holds length - 1 shifted entries. A positive scroll
            // offset is adjusted in the same step.
            if(DevConsole.lineCount * -547286631 < DevConsole.lines.length - 1) {
               DevConsole.lineCount -= 1148734807;
               if(DevConsole.scrollOffset * 81661415 > 0) {
                  DevConsole.scrollOffset += 1193457111;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.h(" + ')');
      }

   }

   /**
    * Chooses the queue the same way as dispatchOp, but passes the cursor's current and level
    * values to ScriptOps3.opLoadString.
    */
   static final void dispatchLoad(ScriptState state, int unused) {
      try {
         TileCursor frame = state.secondary?state.secondaryQueue:state.primaryQueue;
         ScriptOps3.opLoadString(frame.current, frame.level, state, 1225996118);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.lx(" + ')');
      }

   }

   /**
    * Counts how many of ten archive group ids report ready, giving 0 to 10; an id listed twice
    * counts twice. The archive must not be null.
    */
   public static int countSetFlags(IndexedArchive archive, int guard) {
      int count;
      try {
         count = 0;
         if(archive.isGroupReady(HintConfig.headIcons * 579901253, 1846146995)) {
            if(guard == -789070644) {
               throw new IllegalStateException();
            }

            count++;
         }

         if(archive.isGroupReady(-2012382045 * MiscUtil.counter, 1846146995)) {
            count++;
         }

         if(archive.isGroupReady(StateCodes.mapFlag * -774993589, 1846146995)) {
            if(guard == -789070644) {
               throw new IllegalStateException();
            }

            count++;
         }

         if(archive.isGroupReady(StateCodes.cross * -1731658101, 1846146995)) {
            if(guard == -789070644) {
               throw new IllegalStateException();
            }

            count++;
         }

         if(archive.isGroupReady(CacheManager.lastId * 1496787519, 1846146995)) {
            count++;
         }

         if(archive.isGroupReady(ValueComparer.counter * 686277555, 1846146995)) {
            count++;
         }

         if(archive.isGroupReady(469844641 * ClientStateMachine.idleTicks, 1846146995)) {
            count++;
         }

         if(archive.isGroupReady(RenderOps.frameIndex * -262251649, 1846146995)) {
            if(guard == -789070644) {
               throw new IllegalStateException();
            }

            count++;
         }

         if(archive.isGroupReady(StateCodes.otherLevel * -1752428513, 1846146995)) {
            count++;
         }

         if(archive.isGroupReady(1584731199 * ScriptUtil.cycleCounter, 1846146995)) {
            if(guard == -789070644) {
               throw new IllegalStateException();
            }

            count++;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.z(" + ')');
      }

      return count;
   }

   /**
    * Wraps the value in a new ShortPacketSender and adds it as a recent event.
    */
   public static void queueRequest(int value, int unused) {
      try {
         StackOps.addRecentEvent(new ShortPacketSender(value), (short)492);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.b(" + ')');
      }

   }

   /**
    * Never returns normally: it throws a RuntimeException, and the catch at once wraps it with its
    * tag, so callers receive the wrapped error.
    */
   static final void throwError(ScriptState state, int unused) {
      try {
         throw new RuntimeException("");
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ny.aft(" + ')');
      }

   }

   /**
    * The archive STATE_LOAD_UI opens as ARCHIVE_CHAT_LOG; the SpriteLoader built in STATE_LOAD_SCENE reads it.
    */
   public static IndexedArchive primary;
}
