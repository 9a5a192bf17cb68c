/*
 * Reads six unsigned 16-bit values from a packet and replays them into shared client state. The
 * first two values pick the regions whose tile flags are filled, and the other four go into client
 * fields used by the camera spline. That spline is then recomputed and the reconnect flag is set.
 * The four lifecycle methods (update, onTick, onStart, onStop) run the same sequence of calls and
 * differ only in the byte constants they pass. The static helpers pop values from a ScriptState
 * stack and either push a result back or store it on a ComponentState.
 */
package unnamed;

public class ClientResetState extends ComponentBase {

   // values are kept multiplied by obfuscation keys and decoded where read
   final int firstSlot;
   final int secondSlot;
   final int thirdValue;
   final int fourthValue;
   final int fifthValue;
   final int sixthValue;
   public static long lastTickTime;


   @Override
   public void update(int ignored) {
      try {
         // The region chosen by the first value gets flag 0 and the region chosen by the second
         // gets flag 1. An index outside ArchiveLoader.regions throws
         // ArrayIndexOutOfBoundsException, and the catch below wraps it.
         ArchiveLoader.regions[1419112171 * this.firstSlot].fillTileFlags(0, (byte)-18);
         ArchiveLoader.regions[this.secondSlot * -1233562271].fillTileFlags(1, (byte)-102);
         // The camera spline restarts: path 0 from this packet's position segment and path 1 from
         // its target segment, at progress zero, with the packet's start and end speeds.
         client.positionPath = 0;
         client.pendingThird = this.thirdValue * -349775259;
         client.cameraProgress = 0;
         client.pendingFifth = this.fifthValue * -1664094745;
         client.pendingSixth = -918886327 * this.sixthValue;
         client.lookPath = 1802956161;
         client.pendingFourth = this.fourthValue * 1952814249;
         CameraMode.mode = -1529515954;
         // Runs only after every path field and the camera mode are written, so any of them it
         // reads hold this packet's values.
         Client.updateCameraSpline((byte)-63);
         client.reconnectReady = true;
      } catch (RuntimeException e) {
         // Any RuntimeException from the steps above is rethrown wrapped, with a tag naming this
         // method.
         throw ErrorWrapper.wrapError(e, "acs.b(" + ')');
      }
   }

   ClientResetState(PacketBuffer buffer) {
      super(buffer);

      try {
         // The order of these reads fixes the wire layout: six unsigned shorts, each 0 to 65535,
         // in field order. Any RuntimeException from a read is wrapped below, and the object is
         // not built.
         this.firstSlot = buffer.readUnsignedShort(-1318304169) * 1803438531;
         this.secondSlot = buffer.readUnsignedShort(-192767056) * -758772063;
         this.thirdValue = buffer.readUnsignedShort(674442138) * -1785213495;
         this.fourthValue = buffer.readUnsignedShort(979077590) * -1525174653;
         this.fifthValue = buffer.readUnsignedShort(998016046) * -1775441457;
         this.sixthValue = buffer.readUnsignedShort(1799632180) * -1609569001;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acs.<init>(" + ')');
      }
   }

   @Override
   public void onTick() {
      // Same sequence as update but with no try/catch, so exceptions reach the caller unwrapped.
      ArchiveLoader.regions[1419112171 * this.firstSlot].fillTileFlags(0, (byte)-45);
      ArchiveLoader.regions[this.secondSlot * -1233562271].fillTileFlags(1, (byte)102);
      client.positionPath = 0;
      client.pendingThird = this.thirdValue * -349775259;
      client.cameraProgress = 0;
      client.pendingFifth = this.fifthValue * -1664094745;
      client.pendingSixth = -918886327 * this.sixthValue;
      client.lookPath = 1802956161;
      client.pendingFourth = this.fourthValue * 1952814249;
      CameraMode.mode = -1529515954;
      Client.updateCameraSpline((byte)-42);
      client.reconnectReady = true;
   }

   @Override
   public void onStart() {
      // Same sequence again, so starting, ticking or stopping the component leaves the same client
      // state as update.
      ArchiveLoader.regions[1419112171 * this.firstSlot].fillTileFlags(0, (byte)107);
      ArchiveLoader.regions[this.secondSlot * -1233562271].fillTileFlags(1, (byte)89);
      client.positionPath = 0;
      client.pendingThird = this.thirdValue * -349775259;
      client.cameraProgress = 0;
      client.pendingFifth = this.fifthValue * -1664094745;
      client.pendingSixth = -918886327 * this.sixthValue;
      client.lookPath = 1802956161;
      client.pendingFourth = this.fourthValue * 1952814249;
      CameraMode.mode = -1529515954;
      Client.updateCameraSpline((byte)-72);
      client.reconnectReady = true;
   }

   @Override
   public void onStop() {
      ArchiveLoader.regions[1419112171 * this.firstSlot].fillTileFlags(0, (byte)-32);
      ArchiveLoader.regions[this.secondSlot * -1233562271].fillTileFlags(1, (byte)-6);
      client.positionPath = 0;
      client.pendingThird = this.thirdValue * -349775259;
      client.cameraProgress = 0;
      client.pendingFifth = this.fifthValue * -1664094745;
      client.pendingSixth = -918886327 * this.sixthValue;
      client.lookPath = 1802956161;
      client.pendingFourth = this.fourthValue * 1952814249;
      CameraMode.mode = -1529515954;
      Client.updateCameraSpline((byte)-15);
      client.reconnectReady = true;
   }

   static final void assignTrimmedString(ComponentState component, ClientFlags items, ScriptState state, short ignored) {
      try {
         // Pops the top string: the count is lowered first, then the slot at the new count is
         // read.
         String text = (String)state.values[(state.count -= 1287635885) * 801282085];
         // When the helper returns non-null, the last character is dropped, so a five-character
         // string keeps its first four. An empty string here throws
         // StringIndexOutOfBoundsException, which is wrapped.
         if(ScriptArgParser.popIntArrayIfFlagged(text, state, -257851831) != null) {
            text = text.substring(0, text.length() - 1);
         }

         // The parsed arguments replace paramsS, and hasParamsSet records that they were supplied.
         component.paramsS = Comparer.popArgumentsForCall(text, state, (byte)-45);
         component.hasParamsSet = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acs.mm(" + ')');
      }
   }

   static final void setCacheEntry(ComponentState component, int index, byte[] mainBytes, byte[] altBytes, ScriptState state, byte check) {
      try {
         // The four parallel arrays, each with 11 slots, are allocated lazily on the first
         // non-null store. Storing null into a component with no arrays leaves it untouched. An
         // index outside 0 to 10 throws and is wrapped.
         if(null == component.mainModelBytes) {
            if(check == 1) {
               return;
            }

            if(null == mainBytes) {
               return;
            }

            if(check == 1) {
               throw new IllegalStateException();
            }

            component.mainModelBytes = new byte[11][];
            component.altModelBytes = new byte[11][];
            component.modelIndices = new int[11];
            component.partValues = new int[11];
         }

         component.mainModelBytes[index] = mainBytes;
         // Clearing a slot makes the code rescan every slot. A slot counts if it still holds bytes
         // or has a positive partValues entry. For example, clearing slot 3 while slot 7 holds
         // bytes leaves hasMorphs true; if all slots are null and all values are 0 or less, it
         // ends false.
         if(mainBytes == null) {
            component.hasMorphs = false;

            // still set if any slot holds bytes or a positive orientation
            for(int slot = 0; slot < component.mainModelBytes.length; ++slot) {
               if(null == component.mainModelBytes[slot]) {
                  if(check == 1) {
                     return;
                  }

                  if(component.partValues[slot] <= 0) {
                     continue;
                  }

                  if(check == 1) {
                     return;
                  }
               }

               component.hasMorphs = true;
               break;
            }
         } else {
            if(check == 1) {
               return;
            }

            // A non-null store sets the flag directly, without the scan.
            component.hasMorphs = true;
         }

         // The alternate bytes are stored at the same index even when null, after hasMorphs is
         // settled.
         component.altModelBytes[index] = altBytes;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acs.jt(" + ')');
      }
   }

   static final void stringToLowerCase(ScriptState state, int ignored) {
      try {
         // Pop and push hit the same slot, so the stack depth is unchanged and only the string is
         // replaced. String.toLowerCase() uses the default locale, and a null entry throws
         // NullPointerException, which is wrapped.
         String text = (String)state.values[(state.count -= 1287635885) * 801282085];
         state.values[(state.count += 1287635885) * 801282085 - 1] = text.toLowerCase();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acs.abe(" + ')');
      }
   }

   static final void invokeMethodOp(ScriptState state, byte ignored) {
      try {
         // Drops the int stack by one step and reads three consecutive slots from there: id, then
         // key, then arg, in the order they were pushed.
         state.intStackSize -= 1497406113;
         int id = state.intStack[state.intStackSize * 1861835811];
         int key = state.intStack[state.intStackSize * 1861835811 + 1];
         int arg = state.intStack[state.intStackSize * 1861835811 + 2];
         AttributeList attributes = ConsoleCommands.handler.loadModel(id, 1756959949);
         // The result is pushed only when the definition's decoded id is zero; any other value
         // throws with an empty message, which is wrapped.
         int count = attributes.getDefinition(key, (short)11903).id * 137107985;
         if(count != 0) {
            throw new RuntimeException("");
         } else {
            // Pushes one value after popping three, so the int stack ends two entries lower.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = attributes.getValue(key, arg, -571389080);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acs.aeb(" + ')');
      }
   }
}
