/*
 * Describes one scenery entry decoded from a buffer. The three decoders read the same fields in
 * the same order: a string, two one-byte table indexes, two smart values, three unsigned bytes,
 * two unsigned shorts, a big smart and two ints. Every mode getter returns LevelKind.DEFAULT. The
 * static helpers handle script stack values, reading a file into a byte array, filtering
 * characters, resetting static UI state and formatting or packing numbers.
 */
package unnamed;
import java.io.File;
import java.io.IOException;

public class SceneryDefinition implements Interface30 {
   public int minX;
   public int soundVolume;
   public int minY;
   public int maxX;
   public int maxY;
   public OverlayX overlay;
   public int fogDistance;
   public int rotationSpeed;
   public int priority;
   public DefaultTooltipSprite tooltipSprite;
   public int mapIconId;
   public int animationId;
   public String name;

   public static SceneryDefinition decodeDefinitionV1(PacketBuffer buffer) {
      String name = buffer.readString(-1233422262);
      // Both table lookups index with a raw unsigned byte, so a value past the end of a table
      // throws ArrayIndexOutOfBoundsException.
      OverlayX overlay = Audio.getAllValues(1582156838)[buffer.readUnsignedByte((byte)94)];
      DefaultTooltipSprite tooltipSprite = Utils.getModes(1870493895)[buffer.readUnsignedByte((byte)24)];
      int minX = buffer.readSmart(-1965437700);
      int minY = buffer.readSmart(-1072331919);
      int maxX = buffer.readUnsignedByte((byte)124);
      int maxY = buffer.readUnsignedByte((byte)6);
      int rotationSpeed = buffer.readUnsignedByte((byte)22);
      int soundVolume = buffer.readUnsignedShort(37477383);
      int fogDistance = buffer.readUnsignedShort(920506794);
      int animationId = buffer.readBigSmart(-1623242267);
      int mapIconId = buffer.readInt(1519737644);
      int priority = buffer.readInt(-1873984153);
      return new SceneryDefinition(name, overlay, tooltipSprite, minX, minY, maxX, maxY, rotationSpeed, soundVolume, fogDistance, animationId, mapIconId, priority);
   }

   @Override
   public LevelKind getModeForIndex(int unused) {
      return LevelKind.DEFAULT;
   }

   @Override
   public LevelKind getDefaultMode() {
      return LevelKind.DEFAULT;
   }

   @Override
   public LevelKind getFallbackMode() {
      return LevelKind.DEFAULT;
   }

   SceneryDefinition(String name, OverlayX overlay, DefaultTooltipSprite tooltipSprite, int minX, int minY, int maxX, int maxY, int rotationSpeed, int soundVolume, int fogDistance, int animationId, int mapIconId, int priority) {
      this.name = name;
      this.overlay = overlay;
      this.tooltipSprite = tooltipSprite;
      this.minX = -1370228773 * minX;
      this.minY = minY * 1145155585;
      this.maxX = maxX * 1465138035;
      this.maxY = maxY * 2068253743;
      this.rotationSpeed = rotationSpeed * 516898141;
      this.soundVolume = -1026978179 * soundVolume;
      this.fogDistance = fogDistance * 1445057441;
      this.animationId = 12499521 * animationId;
      this.mapIconId = -1444834243 * mapIconId;
      this.priority = -1346726159 * priority;
   }

   @Override
   public LevelKind getBaseMode() {
      return LevelKind.DEFAULT;
   }

   /**
    * Reads the same fields in the same order as decodeDefinitionV1. Only the extra call arguments
    * differ.
    */
   public static SceneryDefinition decodeDefinitionV2(PacketBuffer buffer) {
      String name = buffer.readString(599990450);
      OverlayX overlay = Audio.getAllValues(-1671617597)[buffer.readUnsignedByte((byte)101)];
      DefaultTooltipSprite tooltipSprite = Utils.getModes(1870493895)[buffer.readUnsignedByte((byte)108)];
      int minX = buffer.readSmart(-291626211);
      int minY = buffer.readSmart(-1267024297);
      int maxX = buffer.readUnsignedByte((byte)60);
      int maxY = buffer.readUnsignedByte((byte)14);
      int rotationSpeed = buffer.readUnsignedByte((byte)39);
      int soundVolume = buffer.readUnsignedShort(-936213022);
      int fogDistance = buffer.readUnsignedShort(-1731789890);
      int animationId = buffer.readBigSmart(-2122177559);
      int mapIconId = buffer.readInt(-149949603);
      int priority = buffer.readInt(1073485567);
      return new SceneryDefinition(name, overlay, tooltipSprite, minX, minY, maxX, maxY, rotationSpeed, soundVolume, fogDistance, animationId, mapIconId, priority);
   }

   /**
    * Also matches decodeDefinitionV1 field for field, so a format change must be made in all three
    * decoders.
    */
   public static SceneryDefinition decodeDefinitionV3(PacketBuffer buffer) {
      String name = buffer.readString(1592120965);
      OverlayX overlay = Audio.getAllValues(1942488923)[buffer.readUnsignedByte((byte)17)];
      DefaultTooltipSprite tooltipSprite = Utils.getModes(1870493895)[buffer.readUnsignedByte((byte)49)];
      int minX = buffer.readSmart(-1002369985);
      int minY = buffer.readSmart(-1784062544);
      int maxX = buffer.readUnsignedByte((byte)52);
      int maxY = buffer.readUnsignedByte((byte)120);
      int rotationSpeed = buffer.readUnsignedByte((byte)80);
      int soundVolume = buffer.readUnsignedShort(-1968574592);
      int fogDistance = buffer.readUnsignedShort(-1604002243);
      int animationId = buffer.readBigSmart(-898161403);
      int mapIconId = buffer.readInt(1678854811);
      int priority = buffer.readInt(616090188);
      return new SceneryDefinition(name, overlay, tooltipSprite, minX, minY, maxX, maxY, rotationSpeed, soundVolume, fogDistance, animationId, mapIconId, priority);
   }

    static final void runScriptLookup(ScriptState state, int unused) {
        // Pops one component id, resolves its entry and passes it together with the state to
        // IntParser.runAction.
        int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        InterfaceComponent component = Controller.getConfigEntry(componentId, 1406945199);
        IntParser.runAction(component, state, 795132002);
    }

    // Replaces the top of the stack with its low 14 bits.
    static final void pushLowBits14(ScriptState state, int unused) {
        int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        // For example, 20000 & 16383 = 3616, because the bits from 14 up are dropped. The size is
        // restored, so the stack depth is unchanged.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = value & 16383;
    }
    
    /**
     * Allocates exactly length bytes before reading. An IOException yields null rather than a
     * partial array, so callers must check for null.
     */
    static byte[] readFileBytes(File file, int length, int unused) {
       try {
          byte[] data = new byte[length];
          LoadState.readInto(file, data, length, (byte)4);
          return data;
       } catch (IOException exception) {
          return null;
       }
    }
    
    static final boolean isAllowedCharacter(char character, int unused) {
       // Rejects ISO control characters first. Letters and digits then pass by CharacterUtil, and
       // anything else must appear in one of the two extra lists, which are scanned linearly.
       if(Character.isISOControl(character)) {
          return false;
       } else if(CharacterUtil.isAlphanumeric(character, (byte)-71)) {
          return true;
       } else {
          char[] extras = CameraAnchor.extraCharsA;

          int index;
          char candidate;
          for(index = 0; index < extras.length; ++index) {
             candidate = extras[index];
             if(candidate == character) {
                return true;
             }
          }

          extras = CameraAnchor.extraCharsB;

          for(index = 0; index < extras.length; ++index) {
             candidate = extras[index];
             if(candidate == character) {
                return true;
             }
          }

          return false;
       }
    }
    
    /**
     * Sets the session, view, dialog, input and ground item display modes back to INITIAL and
     * clears the pending tooltip text.
     */
    static void resetStaticDefaults(byte unused) {
       SessionState.phase = SessionPhase.INITIAL;
       ViewState.viewMode = ViewMode.INITIAL;
       DialogState.dialogType = DialogType.INITIAL;
       DialogState.dialogStyle = DialogStyle.INITIAL;
       InputState.inputMode = InputMode.INITIAL;
       GroundItem.displayMode = ItemDisplayMode.INITIAL;
       DefaultTooltipSprite.pendingText = null;
    }

    /**
     * Clears the slot's flag before the slot is released. A slot outside the flags array throws
     * before the release runs.
     */
    public static void clearFlagAndRelease(int slot, int unused) {
        ScriptOps.flags[slot] = false;
        PacketSendContext.releaseSlot(slot, -2127027312);
    }
    
    public static String formatIntMaybeBase10(int value, boolean useRadixFormat, int unused) {
        // Only a non-negative value with the flag set goes through IntFormatter.toRadixString with
        // radix 10. A negative value or a false flag uses Integer.toString.
        return useRadixFormat && value >= 0?IntFormatter.toRadixString(value, 10, useRadixFormat, 1861835811):Integer.toString(value);
    }

    // Pushes the slot id and the packed plane/x/y coordinate, or two -1 values when there is none.
    static final void pushTileInfo(ScriptState state, byte guard) {
        TileSlot tileSlot = CalendarCache.getSlot(-353400461);
        if (tileSlot == null) {
            // With no slot, the two -1 values are pushed only when guard is negative. Otherwise
            // nothing is pushed.
            if (guard < 0) {
                state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
                state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
            }
        } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = tileSlot.slot * -947824067;
            // Puts the plane term in bits 28 and up, the x term in bits 14 to 27 and the y term in
            // the low 14 bits, as in the ground item key. For example, terms 0, 10 and 20 give (10
            // << 14) | 20 = 163860.
            int packedCoord = tileSlot.minY * 1303377427 << 28 | (tileSlot.minX * 2108287189 + ObjectLookup.baseX) << 14 | ObjectLookup.baseY + tileSlot.maxY * -261876659;
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = packedCoord;
        }
    }
}
