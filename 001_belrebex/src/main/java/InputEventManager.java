/*
 * Gates and routes client input events and builds the outgoing state packets for each send step.
 * Click events pass a game-state check and either go to plainStateTasks or are released. Pointer
 * events queued in pendingEvents are drained under the queue's lock, shifted by the canvas's
 * screen origin, checked against the canvas bounds and handed to focusStateTasks; they are
 * released instead when the canvas is hidden or the session is unfocused. Each sendStatePackets
 * variant first flushes and processes both handlers, then writes input records, camera angle,
 * focus changes and a one-time system info block through client.connection. lastSentValue,
 * lastSentActive and mouseSendCooldown carry state from one send step to the next, and small
 * script-command helpers pop their arguments from a ScriptState's stacks.
 */
package unnamed;
import java.awt.Point;
import java.util.LinkedList;
import java.util.Queue;

public class InputEventManager {

   /**
    * Focus value last reported in a WINDOW_FOCUS packet. It starts true, so a session that is
    * unfocused at the first send step produces a packet right away.
    */
   static boolean lastSentActive = true;
   /**
    * Time of the last input record written, kept in the scaled form that the send loop reads back
    * when computing each delta. resetState puts this starting value back.
    */
   static long lastSentValue = -1255066397106854157L;
   /**
    * Gates CAMERA_ANGLE packets: while its scaled value is positive, each send step lowers it, and
    * a camera packet goes out only once it is zero or below, after which it is set again.
    */
   static int mouseSendCooldown = 0;
   /**
    * Receives click events that pass the game-state check; each send step drains it through
    * process.
    */
   static PlainEventHandler plainStateTasks = new PlainEventHandler();
   /**
    * Receives pointer events that survive the pendingEvents filter, either through submit or
    * through enqueueState.
    */
   static PointerEventHandler focusStateTasks = new PointerEventHandler();
   /**
    * Raw queue whose polled elements are cast to PointerEvent, so anything else placed in it
    * throws ClassCastException when drained. Every access in this class holds the queue's own
    * lock.
    */
   static Queue pendingEvents = new LinkedList();


   /**
    * In a game state that GameStateRules rejects, the event is released at once and never reaches
    * plainStateTasks. The other dispatchClickEvent variants take the same steps.
    */
   public static void dispatchClickEventA(InputEvent event) {
      if(!GameStateRules.allowsInput(client.gameState * 1169669643, (byte)1)) {
         event.release((short) -16527);
      } else {
         plainStateTasks.submit(event, 1015419549);
      }

   }

   /**
    * Schedules a new ScheduledTask only when FeatureGate reports open; otherwise it does nothing.
    */
   public static void scheduleFocusTask() {
      if(FeatureGate.isOpen((byte)82)) {
         TaskScheduler.schedule(new ScheduledTask(), -1907037283);
      }

   }

   public static void dispatchClickEventB(InputEvent event) {
      if(!GameStateRules.allowsInput(client.gameState * 1169669643, (byte)1)) {
         event.release((short) -5063);
      } else {
         plainStateTasks.submit(event, 555001517);
      }

   }

   /**
    * Empties pendingEvents under its lock and routes each event. The canvas origin is read once
    * before the loop, so every event drained in one call is shifted by the same screen offset.
    */
   static void processPendingEvents() {
      synchronized(pendingEvents) {
         Point origin;
         // getLocationOnScreen throws IllegalComponentStateException on a component that is not
         // showing, which is why it is only called after isShowing is checked.
         if(GameCanvasHolder.canvas.isShowing()) {
            origin = GameCanvasHolder.canvas.getLocationOnScreen();
         } else {
            origin = null;
         }

         while(true) {
            PointerEvent event = (PointerEvent)pendingEvents.poll();
            // An empty queue ends the call, and leaving the synchronized block releases the lock.
            if(event == null) {
               return;
            }

            // The canvas is checked again for each event because it can stop showing while the
            // queue drains; in that case, or when the session is unfocused, the event is released
            // and the loop goes on.
            if(origin == null || !GameCanvasHolder.canvas.isShowing() || !ActiveSession.focused) {
               event.release((short) -8952);
               continue;
            }

            // The shift comes before the bounds test because the bounds below are relative to the
            // canvas, not the screen.
            event.translate(origin, -1869776417);
            // Keeps events inside the half-open ranges 0 <= x < width and 0 <= y < height; with a
            // width term of 765, x 764 passes and x 765 does not.
            if(!event.isConsumed(296569080)
                  && event.getX((byte)1) < WrappedException.canvasWidth * 1466617077
                  && event.getY(-1982617058) < ViewportSize.canvasHeight * -2099024843
                  && event.getX((byte)1) >= 0
                  && event.getY(344629879) >= 0) {
               int button = event.getButton(333115705);
               // Events whose button reads -1 go to submit, while events with a button that
               // ButtonUtil accepts go to enqueueState.
               if(event.getButton(333115705) == -1) {
                  focusStateTasks.submit(event, -1711271627);
               } else if(ButtonUtil.isHandledButton(button, (byte) -82)) {
                  focusStateTasks.enqueueState(event, -1852356341);
               }
            }
         }
      }
   }

   /**
    * Clears both handlers and restores lastSentValue and lastSentActive to their starting values,
    * so the next send step reports focus and record deltas as if from scratch.
    */
   public static void resetState() {
      plainStateTasks.clear(-1000861974);
      focusStateTasks.clear(-460221998);
      lastSentValue = -1255066397106854157L;
      lastSentActive = true;
   }

   /**
    * Delegates all work to ClientReset.reset.
    */
   public static void clearSessionState() {
      ClientReset.reset(-645029831);
   }

   public static void scheduleFocusTaskB() {
      if(FeatureGate.isOpen((byte)118)) {
         TaskScheduler.schedule(new ScheduledTask(), -1917970382);
      }

   }

   public static void resetStateB() {
      plainStateTasks.clear(-878858401);
      focusStateTasks.clear(-661632674);
      lastSentValue = -1255066397106854157L;
      lastSentActive = true;
   }

   public static void dispatchClickEventC(InputEvent event) {
      if(!GameStateRules.allowsInput(client.gameState * 1169669643, (byte)1)) {
         event.release((short) -27542);
      } else {
         plainStateTasks.submit(event, 1230874914);
      }

   }

   public static void clearSessionStateB() {
      ClientReset.reset(-1567797991);
   }

   /**
    * Construction always throws, so the class is only used through its static members.
    */
   InputEventManager() throws Throwable {
      throw new Error();
   }

   public static void dispatchClickEventD(InputEvent event) {
      if(!GameStateRules.allowsInput(client.gameState * 1169669643, (byte)1)) {
         event.release((short) -22948);
      } else {
         plainStateTasks.submit(event, 718762610);
      }

   }

   public static void dispatchClickEventE(InputEvent event) {
      if(!GameStateRules.allowsInput(client.gameState * 1169669643, (byte)1)) {
         event.release((short) -20329);
      } else {
         plainStateTasks.submit(event, 287788209);
      }

   }

   public static void scheduleFocusTaskC() {
      if(FeatureGate.isOpen((byte)122)) {
         TaskScheduler.schedule(new ScheduledTask(), -2074887499);
      }

   }

   /**
    * Takes the same steps as processPendingEvents: origin read once, hidden or unfocused events
    * released, in-bounds events routed by button.
    */
   static void processPendingEventsB() {
      synchronized(pendingEvents) {
         Point origin;
         if(GameCanvasHolder.canvas.isShowing()) {
            origin = GameCanvasHolder.canvas.getLocationOnScreen();
         } else {
            origin = null;
         }

         while(true) {
            PointerEvent event = (PointerEvent)pendingEvents.poll();
            if(event == null) {
               return;
            }

            if(origin == null || !GameCanvasHolder.canvas.isShowing() || !ActiveSession.focused) {
               event.release((short) -16405);
               continue;
            }

            event.translate(origin, -1649510332);
            if(!event.isConsumed(1845615647)
                  && event.getX((byte)1) < WrappedException.canvasWidth * 1466617077
                  && event.getY(105852867) < ViewportSize.canvasHeight * -2099024843
                  && event.getX((byte)1) >= 0
                  && event.getY(996466781) >= 0) {
               int button = event.getButton(333115705);
               if(event.getButton(333115705) == -1) {
                  focusStateTasks.submit(event, 1541395990);
               } else if(ButtonUtil.isHandledButton(button, (byte)1)) {
                  focusStateTasks.enqueueState(event, -752269146);
               }
            }
         }
      }
   }

   /**
    * Releases every queued pointer event without routing any of them, leaving the queue empty; the
    * other drainPendingEvents variants do the same.
    */
   public static void drainPendingEvents() {
      synchronized(pendingEvents) {
         while(true) {
            PointerEvent event = (PointerEvent)pendingEvents.poll();
            if(event == null) {
               break;
            }

            event.release((short) -20409);
         }
      }

   }

   public static void drainPendingEventsB() {
      synchronized(pendingEvents) {
         while(true) {
            PointerEvent event = (PointerEvent)pendingEvents.poll();
            if(event == null) {
               break;
            }

            event.release((short) -5711);
         }
      }

   }

   /**
    * Takes the same steps as processPendingEvents.
    */
   static void processPendingEventsC() {
      synchronized(pendingEvents) {
         Point origin;
         if(GameCanvasHolder.canvas.isShowing()) {
            origin = GameCanvasHolder.canvas.getLocationOnScreen();
         } else {
            origin = null;
         }

         while(true) {
            PointerEvent event = (PointerEvent)pendingEvents.poll();
            if(event == null) {
               return;
            }

            if(origin == null || !GameCanvasHolder.canvas.isShowing() || !ActiveSession.focused) {
               event.release((short) -9129);
               continue;
            }

            event.translate(origin, -1267329341);
            if(!event.isConsumed(677200175)
                  && event.getX((byte)1) < WrappedException.canvasWidth * 1466617077
                  && event.getY(1770097194) < ViewportSize.canvasHeight * -2099024843
                  && event.getX((byte)1) >= 0
                  && event.getY(761290823) >= 0) {
               int button = event.getButton(333115705);
               if(event.getButton(333115705) == -1) {
                  focusStateTasks.submit(event, -1914246518);
               } else if(ButtonUtil.isHandledButton(button, (byte) -91)) {
                  focusStateTasks.enqueueState(event, 1739198855);
               }
            }
         }
      }
   }

   public static void drainPendingEventsC() {
      synchronized(pendingEvents) {
         while(true) {
            PointerEvent event = (PointerEvent)pendingEvents.poll();
            if(event == null) {
               break;
            }

            event.release((short) -10010);
         }
      }

   }

   public static void drainPendingEventsD() {
      synchronized(pendingEvents) {
         while(true) {
            PointerEvent event = (PointerEvent)pendingEvents.poll();
            if(event == null) {
               break;
            }

            event.release((short) -11548);
         }
      }

   }

   /**
    * Order matters here: the flush and both handler process calls run before any packet is built,
    * so events handled in this step are part of the state sent below. Each packet is built with
    * writeOutgoingPacket against the connection's cipher and queued with preparePacket.
    */
   public static void sendStatePackets() {
      PacketFlusher.flush(-1837090984);
      plainStateTasks.process(1001404932);
      focusStateTasks.process(1521703741);
      if(1374740241 * client.inputEventCount > 0) {
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.INPUT_RECORDS,
               client.connection.cipher, 2127654040);
         // Header short for the record packet, followed by one byte of code and three bytes of
         // delta per record.
         context.stream.writeShort(client.inputRecordCount * 1203993668, -1601619253);

         for(int index = 0; index < client.inputEventCount * 1374740241; ++index) {
            InputRecord record = client.inputRecords[index];
            // Time since the previous record, capped to fit three bytes
            long delta = record.getTime(-1469330648) - -7247541804123546171L * lastSentValue;
            // 16777215 is the largest value three unsigned bytes hold. For example, a previous
            // time of 1000 and a record time of 1250 give 250, while a gap of 20,000,000 is sent
            // as 16,777,215.
            if(delta > 16777215L) {
               delta = 16777215L;
            }

            // Updated after each delta, so every record is measured against the one written just
            // before it, and the first against the last record of the previous call.
            lastSentValue = record.getTime(-624142797) * 1255066397106854157L;
            context.stream.writeByte(record.getCode(459468019), 1041866223);
            context.stream.writeMedium((int)delta, (byte) 0);
         }

         client.connection.preparePacket(context, 117398845);
      }

      if(-1816659351 * mouseSendCooldown > 0) {
         mouseSendCooldown -= 132986329;
      }

      // The cooldown is set and cameraMoved cleared before the packet is written, so further moves
      // during the cooldown are merged into one later packet.
      if(client.cameraMoved && mouseSendCooldown * -1816659351 <= 0) {
         mouseSendCooldown = -1635240716;
         client.cameraMoved = false;
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.CAMERA_ANGLE,
               client.connection.cipher, 2061998011);
         // Shifting right by 3 divides a non-negative angle by 8 and drops the remainder; a yaw of
         // 2047 is sent as 255.
         context.stream.writeShort128((int)client.cameraYaw >> 3, (byte) 63);
         context.stream.writeShortLE128((int)client.cameraPitch >> 3, 1750673134);
         client.connection.preparePacket(context, -912778717);
      }

      // A focus packet goes out only when focus differs from the last value sent, carrying 1 for
      // focused and 0 for not.
      if(lastSentActive != ActiveSession.focused) {
         lastSentActive = ActiveSession.focused;
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.WINDOW_FOCUS,
               client.connection.cipher, 2078029211);
         context.stream.writeByte(ActiveSession.focused?1:0, 921660031);
         client.connection.preparePacket(context, -199913027);
      }

      if(!client.systemInfoSent) {
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.SYSTEM_INFO,
               client.connection.cipher, 2071642149);
         // The offset after this zero byte is stored as start, so the value passed to writeLength
         // counts only the encoded system info bytes copied next.
         context.stream.writeByte(0,  22690871);
         int start = context.stream.offset * -1227117707;
         PacketBuffer buffer = GameContext.systemInfo.encode(-534795698);
         context.stream.writeBytes(buffer.buffer, 0, buffer.offset * -1227117707, 1920301166);
         context.stream.writeLength(context.stream.offset * -1227117707 - start, -1188375767);
         client.connection.preparePacket(context, -251906931);
         // Set only after preparePacket, so the block is written once and not again until
         // something clears the flag.
         client.systemInfoSent = true;
      }

   }

   /**
    * Takes the same steps and order as sendStatePackets.
    */
   public static void sendStatePacketsB() {
      PacketFlusher.flush(-1037525368);
      plainStateTasks.process(2007174406);
      focusStateTasks.process(1368193117);
      if(1374740241 * client.inputEventCount > 0) {
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.INPUT_RECORDS,
               client.connection.cipher, 2129698208);
         context.stream.writeShort(client.inputRecordCount * 1203993668, 353131686);

         for(int index = 0; index < client.inputEventCount * 1374740241; ++index) {
            InputRecord record = client.inputRecords[index];
            long delta = record.getTime(-247235959) - -7247541804123546171L * lastSentValue;
            if(delta > 16777215L) {
               delta = 16777215L;
            }

            lastSentValue = record.getTime(2038745206) * 1255066397106854157L;
            context.stream.writeByte(record.getCode(459468019), 20540213);
            context.stream.writeMedium((int)delta, (byte) 0);
         }

         client.connection.preparePacket(context, 880350641);
      }

      if(-1816659351 * mouseSendCooldown > 0) {
         mouseSendCooldown -= 132986329;
      }

      if(client.cameraMoved && mouseSendCooldown * -1816659351 <= 0) {
         mouseSendCooldown = -1635240716;
         client.cameraMoved = false;
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.CAMERA_ANGLE,
               client.connection.cipher, 2104479222);
         context.stream.writeShort128((int) client.cameraYaw >> 3, (byte) -10);
         context.stream.writeShortLE128((int) client.cameraPitch >> 3, 1993306647);
         client.connection.preparePacket(context, -527184073);
      }

      if(lastSentActive != ActiveSession.focused) {
         lastSentActive = ActiveSession.focused;
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.WINDOW_FOCUS,
               client.connection.cipher, 2132437477);
         context.stream.writeByte(ActiveSession.focused?1:0, -1457129485);
         client.connection.preparePacket(context, -142538863);
      }

      if(!client.systemInfoSent) {
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.SYSTEM_INFO,
               client.connection.cipher, 2017986577);
         context.stream.writeByte(0, 665748507);
         int start = context.stream.offset * -1227117707;
         PacketBuffer buffer = GameContext.systemInfo.encode(-758330135);
         context.stream.writeBytes(buffer.buffer, 0, buffer.offset * -1227117707, 1971271213);
         context.stream.writeLength(context.stream.offset * -1227117707 - start, -1188375767);
         client.connection.preparePacket(context, 1361127835);
         client.systemInfoSent = true;
      }

   }

   /**
    * Takes the same steps and order as sendStatePackets.
    */
   public static void sendStatePacketsC() {
      PacketFlusher.flush(-1822180816);
      plainStateTasks.process(444672373);
      focusStateTasks.process(389047679);
      if(1374740241 * client.inputEventCount > 0) {
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.INPUT_RECORDS,
               client.connection.cipher, 2097491486);
         context.stream.writeShort(client.inputRecordCount * 1203993668, -1685049741);

         for(int index = 0; index < client.inputEventCount * 1374740241; ++index) {
            InputRecord record = client.inputRecords[index];
            long delta = record.getTime(-257085601) - -7247541804123546171L * lastSentValue;
            if(delta > 16777215L) {
               delta = 16777215L;
            }

            lastSentValue = record.getTime(1330543442) * 1255066397106854157L;
            context.stream.writeByte(record.getCode(459468019), -1332628291);
            context.stream.writeMedium((int)delta, (byte) 0);
         }

         client.connection.preparePacket(context, -1525003804);
      }

      if(-1816659351 * mouseSendCooldown > 0) {
         mouseSendCooldown -= 132986329;
      }

      if(client.cameraMoved && mouseSendCooldown * -1816659351 <= 0) {
         mouseSendCooldown = -1635240716;
         client.cameraMoved = false;
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.CAMERA_ANGLE,
               client.connection.cipher, 2042405686);
         context.stream.writeShort128((int) client.cameraYaw >> 3, (byte) -6);
         context.stream.writeShortLE128((int) client.cameraPitch >> 3, 519779633);
         client.connection.preparePacket(context, -505658137);
      }

      if(lastSentActive != ActiveSession.focused) {
         lastSentActive = ActiveSession.focused;
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.WINDOW_FOCUS,
               client.connection.cipher, 2025783185);
         context.stream.writeByte(ActiveSession.focused?1:0, 1063870992);
         client.connection.preparePacket(context, -613475647);
      }

      if(!client.systemInfoSent) {
         OutgoingPacketContext context = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.SYSTEM_INFO,
               client.connection.cipher, 2076541947);
         context.stream.writeByte(0, 602679706);
         int start = context.stream.offset * -1227117707;
         PacketBuffer buffer = GameContext.systemInfo.encode(-727856737);
         context.stream.writeBytes(buffer.buffer, 0, buffer.offset * -1227117707, -698337582);
         context.stream.writeLength(context.stream.offset * -1227117707 - start, -1188375767);
         client.connection.preparePacket(context, -1004818935);
         client.systemInfoSent = true;
      }

   }

   /**
    * Uses the secondary context when useSecondaryContext is set and the primary one otherwise,
    * then passes that context's component and flags to ComponentCommands.execute.
    */
   static final void runMoveTargetCommand(ScriptState state, byte ignored) {
      MovementData data = state.useSecondaryContext ? state.secondaryContext : state.primaryContext;
      InterfaceComponent component = data.component;
      ClientFlags flags = data.flags;
      ComponentCommands.execute(component, flags, state, (byte)63);
   }

   static final void runIndexedCommand(ScriptState state, int ignored) {
      // Pops one int: the stack size is lowered first and the new top slot is read.
      int componentHash = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      InterfaceComponent component = ConfigState.getConfigEntry(componentHash, 1215743694);
      // The bits above the low 16 select the flags group; a hash of 0x00A30005 uses group 0xA3,
      // which is 163, while getConfigEntry receives the whole hash.
      ClientFlags flags = HandlerTable.flagsByGroup[componentHash >> 16];
      SubIncomingPacket.executeComponentCommand(component, flags, state, -515544684);
   }

   static final void runStringCommand(InterfaceComponent component, ClientFlags clientFlags,
                                      ScriptState state, short ignored) {
      // Pops the top string from the object stack, lowering its size before the read.
      String text = (String) state.objectStack[(state.objectStackSize -= 1287635885) * 801282085];
      // When findTerminator returns non-null, the last character is dropped, so a text of length 5
      // is parsed as its first 4 characters.
      if (HookTextUtil.findTerminator(text, state, -257851831) != null) {
         text = text.substring(0, text.length() - 1);
      }

      // Parsed arguments and the hasHooks flag are set together, so the flag is true only after
      // arguments have been stored.
      component.hookArguments = HookParser.parse(text, state, (byte) -54);
      component.hasHooks = true;
   }

   static final void runPointCommand(ScriptState state, int ignored) {
      // Pops three ints at once; after lowering the size, the values sit at the new top and the
      // next two slots, in tag, param, delta order.
      state.intStackSize -= 1497406113;
      int tag   = state.intStack[1861835811 *  state.intStackSize];
      int param = state.intStack[1 + 1861835811 * state.intStackSize];
      int delta = state.intStack[2 + 1861835811 * state.intStackSize];

      // Only the low 16 bits of the tag are passed on; a tag of 0x12345 becomes 0x2345.
      SpriteLoader.applyScriptCommand(
              state.activePlayer.clientFlags,
              tag & 0xFFFF,
              param, delta, state.useSecondaryContext, state, (byte)1
      );
   }

   /**
    * Counts the exact char matches in s; an empty sequence gives 0 and "a,b,c" with ',' gives 2.
    */
   static int countCharOccurrences(CharSequence s, char ch, int n /*unused*/) {
      int count = 0;
      for (int i = 0, L = s.length(); i < L; i++) if (s.charAt(i) == ch) count++;
      return count;
   }

   /**
    * Delegates to SettingCheck with the moveTargetOption preference.
    */
   static boolean isMoveTargetActive(byte ignored) {
      return SettingCheck.isEnabled(ClientSettings.preferences.moveTargetOption, (byte)0x21);
   }
}
