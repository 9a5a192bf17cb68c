/*
 * Keeps a static first-in, first-out queue of Controller4 reports, along with a group of client
 * helpers. The enqueue methods trim the head of the queue and append at the tail. The flush
 * methods drain the queue in arrival order, but only when the game-state check passes and a
 * connection exists. The send methods wrap their arguments in events for StackOps.addRecentEvent.
 * The script helpers read operands from a ScriptState, call other client classes, write results
 * back, and rethrow any RuntimeException through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

import java.util.LinkedList;

public class MessageQueue {

   /**
    * Shared by every enqueue and flush method. Reports are added at the tail and taken from the
    * head, so the oldest report is the first dropped and the first sent. The list is raw, so
    * flushes cast each polled item to Controller4.
    */
   static LinkedList pending = new LinkedList();
   public static IndexedArchive menuPanel;
   public static int screenMode;

   // Drops the oldest entries while more than ten are queued, then appends.
   static void enqueueTask(Controller4 report) {
      // After this loop at most ten entries remain, so the add leaves at most eleven. For example,
      // with eleven queued, one head entry is dropped and the new report brings the count back to
      // eleven.
      while(pending.size() > 10) {
         pending.remove();
      }

      pending.add(report);
   }

   /**
    * Trims and appends exactly as enqueueTask does, so an urgent report still waits behind every
    * older one.
    */
   static void enqueueUrgent(Controller4 report) {
      while(pending.size() > 10) {
         pending.remove();
      }

      pending.add(report);
   }

   public static void sendMessage(PositionUpdater update) {
      // Every send method passes the same 492 to addRecentEvent; this one forwards the update
      // object unchanged.
      StackOps.addRecentEvent(update, (short)492);
   }

   public static void sendCommand(PositionUpdater update) {
      StackOps.addRecentEvent(update, (short)492);
   }

   public static void sendLocationUpdate(int x, int y, int plane) {
      // Bundles the given coordinates into one ClipboardHolder event, together with the world id,
      // the file system's origin X and Y (each multiplied by a constant first), its width and
      // height, and the current ModelCache value.
      StackOps.addRecentEvent(new ClipboardHolder(x, y, plane, client.worldId * 1657841623, PrefStorage.fileSystem.originX * -189579963, PrefStorage.fileSystem.originY * -535433363, PrefStorage.fileSystem.getWidth((byte)14), PrefStorage.fileSystem.getHeight(692705377), ModelCache.current.getValue((byte)127)), (short)492);
   }

   public static void sendPayload(TileType tileType) {
      StackOps.addRecentEvent(new ConsoleCommands(tileType), (short)492);
   }

   public static void sendPayloadAlt(TileType tileType) {
      StackOps.addRecentEvent(new ConsoleCommands(tileType), (short)492);
   }

   public static void sendLocationBackup(int x, int y, int plane) {
      // Builds the same ClipboardHolder as sendLocationUpdate; only the arguments given to
      // getWidth and getHeight differ.
      StackOps.addRecentEvent(new ClipboardHolder(x, y, plane, client.worldId * 1657841623, PrefStorage.fileSystem.originX * -189579963, PrefStorage.fileSystem.originY * -535433363, PrefStorage.fileSystem.getWidth((byte)25), PrefStorage.fileSystem.getHeight(-737748906), ModelCache.current.getValue((byte)127)), (short)492);
   }

   static void enqueueDeferred(Controller4 report) {
      while(pending.size() > 10) {
         pending.remove();
      }

      pending.add(report);
   }

   public static void sendRequest(int value) {
      // Wraps the int in an ActionSender2 event before recording it.
      StackOps.addRecentEvent(new ActionSender2(value), (short)492);
   }

   static void enqueueRetry(Controller4 report) {
      while(pending.size() > 10) {
         pending.remove();
      }

      pending.add(report);
   }

   MessageQueue() throws Throwable {
      // Construction never completes: the Error thrown here is not a RuntimeException, so the
      // catch does not take it and it leaves the constructor.
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.<init>(" + ')');
      }
   }

   static void enqueueBatch(Controller4 report) {
      while(pending.size() > 10) {
         pending.remove();
      }

      pending.add(report);
   }

   // Sends every queued report once the game is in state 0 or 12 and connected.
   public static void flushPending() {
      // If the product is neither 12 nor 0, or the connection is null, the method returns at once
      // and every queued report stays for a later flush.
      if (client.gameState * 1169669643 == 12 || 0 == 1169669643 * client.gameState) {
         if (null != client.connection) {
            while(true) {
               // poll returns null only once the list is empty, which ends the loop. Each report
               // is removed before setVolume runs, so a throw loses that report and leaves the
               // rest queued.
               Controller4 task = (Controller4)pending.poll();
               if (task == null) {
                  return;
               }

               // For an ErrorReport, setVolume builds and queues the error packet. Because -31190
               // is below 255, a detail longer than 100 characters is cut to 100 and sent.
               task.setVolume((short)-31190);
            }
         }
      }
   }

   public static void flushPendingAlt() {
      // Same drain as flushPending; only the short passed to setVolume differs, and -2585, -26658
      // and -18286 are all below 255 too.
      if (client.gameState * 1169669643 == 12 || 0 == 1169669643 * client.gameState) {
         if (null != client.connection) {
            while(true) {
               Controller4 task = (Controller4)pending.poll();
               if (task == null) {
                  return;
               }

               task.setVolume((short)-2585);
            }
         }
      }
   }

   public static void flushPendingExtra() {
      if (client.gameState * 1169669643 == 12 || 0 == 1169669643 * client.gameState) {
         if (null != client.connection) {
            while(true) {
               Controller4 task = (Controller4)pending.poll();
               if (task == null) {
                  return;
               }

               task.setVolume((short)-26658);
            }
         }
      }
   }

   public static void flushPendingFinal() {
      if (client.gameState * 1169669643 == 12 || 0 == 1169669643 * client.gameState) {
         if (null != client.connection) {
            while(true) {
               Controller4 task = (Controller4)pending.poll();
               if (task == null) {
                  return;
               }

               task.setVolume((short)-18286);
            }
         }
      }
   }

   static final void runCallScript(ScriptState state, int guard) {
      try {
         // Uses secondaryCursor when useSecondary is set, otherwise primaryCursor, and runs the
         // script with that cursor's current and level values.
         TileCursor cursor = state.useSecondary?state.secondaryCursor:state.primaryCursor;
         ScriptRunner.runScript(cursor.current, cursor.level, state, 1195846488);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.fz(" + ')');
      }
   }

   static final void pushIntegerField(ScriptState state, byte guard) {
      try {
         // Reads the id at the lowered top index. The top is then raised by the same amount, so it
         // ends where it began, and the result goes at the raised index minus one.
         ComponentState component = ConfigStateLogin.getConfigEntry(state.ids[(state.top -= 499135371) * 1861835811], 164453898);
         // A dispatchMode product of 1 yields modelFileIdMain after its multiplier; any other mode
         // yields -1.
         state.ids[(state.top += 499135371) * 1861835811 - 1] = 1 == component.dispatchMode * 558356103?component.modelFileIdMain * -1585091911:-1;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.sc(" + ')');
      }
   }

   static final void sendStringCommand(ScriptState state, int guard) {
      try {
         String text = (String)state.values[(state.count -= 1287635885) * 801282085];
         Packet packet = PacketFactory.createBuffer(PacketType.STRING_MESSAGE, client.connection.cipher, 2031317913);
         // The byte written is the text length plus one, so "abc" gives 4; the string follows it.
         packet.layout.writeByte(text.length() + 1, -1834512325);
         packet.layout.writeString(text, -136011489);
         client.connection.send(packet, 1902385788);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.sn(" + ')');
      }
   }

   // Combines four stack values into one int and pushes it back.
   static final void readPackedInt(ScriptState state, int guard) {
      try {
         state.top -= 1996541484;
         // Top was lowered by a larger step, and four consecutive entries from the new base are
         // combined. For entries 1, 2, 0 and 3, the result is 1 + (2 << 14) + 0 + 3 = 32772. A
         // third entry of 8 or more reaches the sign bit, so the result can be negative.
         int value = state.ids[state.top * 1861835811] + (state.ids[1 + 1861835811 * state.top] << 14) + (state.ids[2 + 1861835811 * state.top] << 28) + state.ids[1861835811 * state.top + 3];
         state.ids[(state.top += 499135371) * 1861835811 - 1] = value;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.vp(" + ')');
      }
   }

   static final void checkWidgetLink(ScriptState state, int guard) {
      try {
         // Pushes 1 only when the record's code class is 4 and linkTable holds an entry for its
         // key, after storing that entry's payload as the state's connection. When the class
         // differs or no entry exists, it pushes 0.
         SlotRecord record = InterfaceConstants.getDefaultFont(-302778996);
         if(StateSlotE.classifyCode(record, (byte)34) == 4) {
            CacheEntry entry = (CacheEntry)client.linkTable.get(record.getKey(2007344834));
            if(null != entry) {
               if(guard != 1537666679) {
                  return;
               }

               state.connection = (RenderState)entry.payload;
               state.ids[(state.top += 499135371) * 1861835811 - 1] = 1;
               return;
            }
         }

         state.ids[(state.top += 499135371) * 1861835811 - 1] = 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.wv(" + ')');
      }
   }

   static final void resetInterface(ScriptState state, byte guard) {
      try {
         // The popped value becomes the active setting's value. flushStore runs only after that
         // write, and pendingRefresh is cleared last.
         int value = state.ids[(state.top -= 499135371) * 1861835811];
         FrameScheduler.settings.setValue(FrameScheduler.settings.activeSetting, value, (short)376);
         Bzip2State.flushStore(1765973121);
         client.pendingRefresh = false;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.amg(" + ')');
      }
   }

   static final void clearSlots(int guard) {
      try {
         // Each cache gets a count of 5, except ResourcePool.trim and Audio.loader.discardOld,
         // which get 50. A RuntimeException from any call skips all later ones.
         Clock2.cache.prune(5, (short) -2055);
         ClientConfig2.cacheHandle.prune(5, -1771271334);
         Settings.displayState.prune(5, (short) -11849);
         client.fontArchive.getCache(-823320408).pruneEntries(5, (byte)-99);
         OpType.sharedFont.pruneEntries(5, (byte)0);
         VariantType.cache.expireEntries(5, (byte)1);
         ChatState.pendingRef.trim(5, 1113104694);
         ObjectRegion.pendingMenu.trim(5, 1861835811);
         BinaryComponent.cache.prune(5, 994604089);
         NameEntry.friendListLoader.sweep(5, 320908224);
         CommandRouter.sharedCache.sweep(5, 752258775);
         RegionState.cacheHandle.sweep(5, 1835567227);
         SkillTable.handler.sweep(5, 1681102741);
         Player.renderCache.prune(5, (short) -9429);
         SizeKind.sharedResource.trimCaches(5, 1242400221);
         ObjectTable.sharedSettings.trim(5, (byte)95);
         ServiceLocator.sharedState.prune(5, 1161888389);
         Player.mapIndex.trim(5, 889497196);
         VarTable.sharedState.prune(5, -46374092);
         StringSource.pendingTask.prune(5, -992723740);
         SceneState.sharedCache.prune(5, (byte)2);
         IntIndex.defaultCodec.prune(5, (byte)1);
         CallbackType.registry.prune(5, -1748864227);
         ImageLoader.prune(5, -454207458);
         ResourcePool.trim(50, 549097037);
         Audio.loader.discardOld(50, -1219403289);
         ModeStateC.notifyListener(5, -1750026992);
         SceneCache.prune(5, 1089909156);
         client.primaryCache.purge(5, 1939365333);
         client.secondaryCache.purge(5, 2111979310);
         FlagHolder.cache.purge(5, -2038945549);
         ClientTimer.cache.purge(5, -1137967728);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.gu(" + ')');
      }
   }

   static final void setNameField(ComponentState component, ClientFlags items, ScriptState state, int guard) {
      try {
         String text = (String)state.values[(state.count -= 1287635885) * 801282085];
         // When parseIntArrayArg returns non-null, the last character of the text is dropped
         // before the arguments are popped.
         if(ScriptArgParser.parseIntArrayArg(text, state, -257851831) != null) {
            if(guard >= -29261429) {
               throw new IllegalStateException();
            }

            text = text.substring(0, text.length() - 1);
         }

         // hasParamsSet is raised only after paramsW is assigned, so a throw from
         // popArgumentsForCall leaves the flag unchanged.
         component.paramsW = Comparer.popArgumentsForCall(text, state, (byte)-128);
         component.hasParamsSet = true;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.ml(" + ')');
      }
   }

   public static boolean isLoaded(byte guard) {
      try {
         return ClientStateLoader.running;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.b(" + ')');
      }
   }

   static final void pushLoginName(ScriptState state, byte guard) {
      try {
         String name;
         // The formatted name needs both a local player and its account; otherwise an empty string
         // is pushed, so one value is added either way.
         if(null != GameContext2.localPlayer && GameContext2.localPlayer.account != null) {
            name = GameContext2.localPlayer.formatName(true, -189945709);
         } else {
            name = "";
         }

         state.values[(state.count += 1287635885) * 801282085 - 1] = name;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "rg.adt(" + ')');
      }
   }
}
