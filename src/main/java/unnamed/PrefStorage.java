/*
 * Wraps an int code in six shared constants, MODE_ZERO to MODE_FIVE, with codes 0 to 5, each
 * reporting its code through the IntValued getters. Static helpers open the preferences FileStore,
 * choosing between the cache-directory file and an older vendor-named file, and run two script
 * operations against a ScriptState.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class PrefStorage implements IntValued {

   static final PrefStorage MODE_ONE;
   static final PrefStorage MODE_FIVE;
   static final PrefStorage MODE_TWO;
   static final PrefStorage MODE_THREE;
   static final PrefStorage MODE_FOUR;
   static final PrefStorage MODE_ZERO = new PrefStorage(0);
   /**
    * Holds the constructor code times one constant; getCode, getCodeFor and getId each multiply it
    * by the same second constant, so all three return the same number.
    */
   final int value;
   public static SharedHandle sharedHandle;

   @Override
   public int getCode() {
      return this.value * -1139738473;
   }

   @Override
   public int getCodeFor(int guard) {
      try {
         return this.value * -1139738473;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sd.b(" + ')');
      }
   }

   static {
      MODE_ONE = new PrefStorage(1);
      MODE_TWO = new PrefStorage(2);
      MODE_THREE = new PrefStorage(3);
      MODE_FOUR = new PrefStorage(4);
      MODE_FIVE = new PrefStorage(5);
   }

   @Override
   public int getId() {
      return this.value * -1139738473;
   }

   PrefStorage(int code) {
      try {
         this.value = code * -669907161;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sd.<init>(" + ')');
      }
   }

   /**
    * Builds a new array on each call, in the order TWO, ZERO, FOUR, THREE, ONE, FIVE, so an array
    * position is not the code.
    */
   public static PrefStorage[] values() {
      return new PrefStorage[]{MODE_TWO, MODE_ZERO, MODE_FOUR, MODE_THREE, MODE_ONE, MODE_FIVE};
   }

   /**
    * Opens in rw mode with a 10000 limit, trying in turn: the cache-directory file if it exists,
    * then (unless skipLegacy) the vendor file if it exists, then the cache-directory path again.
    * An IOException on the first two falls through to the next choice; on the last it becomes a
    * RuntimeException, which is then wrapped.
    */
   public static FileStore openPreferenceFile(String nameSuffix, String gameName, boolean skipLegacy, int guard) {
      try {
         File preferencesFile = new File(LibraryLoader2.cacheDir, "preferences" + nameSuffix + ".dat");
         if(preferencesFile.exists()) {
            try {
               return new FileStore(preferencesFile, "rw", 10000L);
            } catch (IOException ignored) {
               ;
            }
         }

         String buildSuffix = "";
         // With nameSuffix "2", gameName "g" and branchMode giving 33, the legacy name is
         // vendor_g_preferences2_rc.dat; 34 gives _wip, and any other value gives no suffix.
         if(33 == 615339429 * OptionMode.branchMode) {
            buildSuffix = "_rc";
         } else if(34 == 615339429 * OptionMode.branchMode) {
            if(guard != 1287635885) {
               throw new IllegalStateException();
            }

            buildSuffix = "_wip";
         }

         File legacyFile = new File(FlagSetDecoder.label, "vendor_" + gameName + "_preferences" + nameSuffix + buildSuffix + ".dat");
         if(!skipLegacy && legacyFile.exists()) {
            if(guard != 1287635885) {
               throw new IllegalStateException();
            }

            try {
               return new FileStore(legacyFile, "rw", 10000L);
            } catch (IOException ignored) {
               ;
            }
         }

         try {
            return new FileStore(preferencesFile, "rw", 10000L);
         } catch (IOException e) {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sd.x(" + ')');
      }
   }

   static final void copyFrameState(ScriptState state, int guard) {
      try {
         // Uses the secondary queue when state.secondary is set, else the primary, and passes that
         // queue's current and level on.
         TileCursor frame = state.secondary?state.secondaryQueue:state.primaryQueue;
         TilePosition.setPositionOp(frame.current, frame.level, state, 1380627969);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sd.ho(" + ')');
      }
   }

   static final void runSpriteLookup(ScriptState state, byte guard) {
      try {
         // Pops one int id; id >> 16 selects the script block, which is passed along with the
         // entry looked up for the full id.
         int id = state.intStack[1861835811 * (state.intStackSize -= 499135371)];
         ValuePairDefinition.pushStringValue(ConfigStateLogin.getConfigEntry(id, 717080981), ScriptHandler.scriptBlocks[id >> 16], state, (byte)119);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sd.mk(" + ')');
      }
   }

   /**
    * The update-server request queue: the console's breakcon flushes it and the chat state
    * toggles its state. Assigned where the client opens the update-server connection.
    */
   public static PacketQueue fileSystem;

}
