/*
 * Defines seven constant operator types, each holding a code and an index stored multiplied by
 * fixed constants, plus static script handlers that pop operands from a ScriptState's int or
 * object stack and push results or pass them on. Both stacks use counters that are stepped by a
 * constant and multiplied by another when indexing, so every push and pop must use the same pair.
 * StringLookup.decode passes values() with an opcode to IndexedSlot.findByKey. openBrowser chooses
 * between the desktop browse action and platform launchers.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

public class OperatorType implements IntValued {
   /**
    * Constructor code times a constant; StringLookup.decode multiplies it by another constant and
    * compares the result with 0 to 5.
    */
   final int code;
   final int index;
   static final OperatorType TYPE_G;
   static final OperatorType TYPE_A;
   static final OperatorType TYPE_E;
   static final OperatorType TYPE_C;
   static final OperatorType TYPE_F;
   static final OperatorType TYPE_B;
   static final OperatorType TYPE_D;

   @Override
   public int getCodeFor(int unused) {
      // Ignores its argument and returns the stored index times a constant, the same value getCode
      // and getId return.
      return -768963371 * this.index;
   }

   /**
    * Builds a new array on each call, in an order that differs from declaration order.
    */
   static OperatorType[] values() {
      return new OperatorType[]{TYPE_A, TYPE_C, TYPE_G, TYPE_B, TYPE_E, TYPE_F, TYPE_D};
   }

   OperatorType(int code, int index) {
      this.code = code * 814036587;
      this.index = index * -289256323;
   }

   static OperatorType[] valuesCopy() {
      return new OperatorType[]{TYPE_A, TYPE_C, TYPE_G, TYPE_B, TYPE_E, TYPE_F, TYPE_D};
   }

   @Override
   public int getCode() {
      return -768963371 * this.index;
   }

   @Override
   public int getId() {
      return -768963371 * this.index;
   }

   static final void dispatchPop(ScriptState script, int unused) {
      // Steps intStackSize down first so the popped slot is the old top, resolves that id to a
      // ComponentState, and hands it to ControlType.opStoreArrayElement.
      ComponentState frame = ConfigStateLogin.getConfigEntry(script.intStack[(script.intStackSize -= 499135371) * 1861835811], 648355442);
      ControlType.opStoreArrayElement(frame, script, -1689571308);
   }

   static final void compareStrings(ScriptState script, int unused) {
      // Steps count down by twice the single step used in sendNameRequest, so the two strings read
      // next are the top pair, the lower one first.
      script.count -= -1719695526;
      String first = (String)script.values[script.count * 801282085];
      String second = (String)script.values[1 + script.count * 801282085];
      // Pushing increments the size first and writes to the slot below the new top.
      script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = StringDecoder.levenshteinDistance(first, second, 2144762279);
   }

   static final void pushClientCount(ScriptState script, short unused) {
      script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = -1956287621 * client.privacyMode;
   }

   public static void sendWithTimeout(ScriptState2 state, int unused) {
      // Forwards the state to ItemRecordSync.sendEvent with a fixed 200000.
      ItemRecordSync.sendEvent(state, 200000, 232662158);
   }

   /**
    * An interrupt ends the sleep early and is swallowed, so callers can't tell whether the full
    * time passed.
    */
   static final void sleepQuietly(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         ;
      }

   }

   static int getFixedLimit(byte unused) {
      return 13;
   }

   static final void dispatchByScript(ScriptState script, int unused) {
      int componentId = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
      ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 700973849);
      // The upper 16 bits of the component id pick the script block, e.g. 0x00050003 selects block
      // 5.
      ClientFlags components = ScriptHandler.scriptBlocks[componentId >> 16];
      ModeOption.popPosition(component, components, script, (byte)38);
   }

   /**
    * When allowed and not skipDesktop, the desktop browse action is tried first and success
    * returns; an exception falls through to the OS checks. Windows uses launchUrl mode 0, Mac uses
    * Browser.openUrl with target, other systems mode 2, disallowed calls mode 3. A check at or
    * below the threshold returns or throws before launching.
    */
   public static void openBrowser(String url, boolean allowed, String target, boolean skipDesktop, int check) {
      if (allowed) {
         if (check <= -1948320217) {
            return;
         }

         if (!skipDesktop) {
            if (check <= -1948320217) {
               throw new IllegalStateException();
            }

            if (Desktop.isDesktopSupported()) {
               if (check <= -1948320217) {
                  throw new IllegalStateException();
               }

               if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                  try {
                     Desktop.getDesktop().browse(new URI(url));
                     return;
                  } catch (Exception e) {
                     ;
                  }
               }
            }
         }

         // Also reached when desktop browsing is unsupported or threw; the lowercase osName prefix
         // picks the launcher.
         if (AppletHolder3.osName.startsWith("win") && !skipDesktop) {
            if (check <= -1948320217) {
               return;
            }

            AudioSetup.launchUrl(url, 0, 2082936122);
            return;
         }

         if (AppletHolder3.osName.startsWith("mac")) {
            if (check <= -1948320217) {
               throw new IllegalStateException();
            }

            Browser.openUrl(url, 1, target, (byte)9);
         } else {
            AudioSetup.launchUrl(url, 2, 2082936122);
         }
      } else {
         AudioSetup.launchUrl(url, 3, 2082936122);
      }

   }

   static final void sendNameRequest(ScriptState script, int unused) {
      // Pops one string from the object stack.
      String name = (String)script.values[(script.count -= 1287635885) * 801282085];
      Packet packet = PacketFactory.createBuffer(OutgoingPacket.STRING_PACKET, client.connection.cipher, 2058903242);
      // A byte holding the UTF-8 length from ThreadRunner.utf8Length precedes the string itself.
      packet.layout.writeByte(ThreadRunner.utf8Length(name, -1184775182), 761603181);
      packet.layout.writeString(name, -1648495022);
      client.connection.preparePacket(packet, -1045975934);
   }

   static final void dispatchWithArgs(ScriptState script, int unused) {
      int componentId = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
      ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 1361654679);
      ClientFlags components = ScriptHandler.scriptBlocks[componentId >> 16];
      ErrorReport.applyPlayerAction(component, components, script, (byte)-71);
   }

   static {
      // Each constant pairs a code from 0 to 6 with an index from 1 to 7.
      TYPE_B = new OperatorType(6, 2);
      TYPE_D = new OperatorType(4, 3);
      TYPE_C = new OperatorType(0, 4);
      TYPE_A = new OperatorType(1, 5);
      TYPE_F = new OperatorType(2, 6);
      TYPE_E = new OperatorType(3, 7);
      TYPE_G = new OperatorType(5, 1);
   }
}
