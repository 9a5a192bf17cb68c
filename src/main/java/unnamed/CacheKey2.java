/*
 * Keeps five ints as a key, each stored multiplied by its own constant, and returns the hash from
 * hashCode and three getters by multiplying it back by -951326857. The same class carries three
 * script operations. One pushes whether a named library is loaded. The other two pop a value from
 * the int stack, apply it to settings in the shared FrameScheduler.settings configuration and then
 * save through Bzip2State.writeBufferToFile.
 */
package unnamed;

public class CacheKey2 {
   final int size;
   final int level;
   final int hash;
   final int offset;
   final int index;

   public int getHash() {
      return -951326857 * this.hash;
   }

   @Override
   public int hashCode() {
      try {
         return -951326857 * this.hash;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xg.hashCode(" + ')');
      }
   }

   CacheKey2(int hash, int level, int index, int offset, int size) {
      try {
         // Each field is stored scaled by its own constant; only hash is read in the shown code,
         // always through -951326857, so any new reader of hash must use that same factor.
         this.hash = -609017273 * hash;
         this.level = -1256504541 * level;
         this.index = -545222197 * index;
         this.offset = 130902085 * offset;
         this.size = size * 666454645;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xg.<init>(" + ')');
      }
   }

   public int getHashAlt() {
      return -951326857 * this.hash;
   }

   public int getHashSecond() {
      return -951326857 * this.hash;
   }

   static final void pushPridalixSupport(ScriptState state, int guard) {
      try {
         // Pushes 1 if the "pridalix" feature is supported, otherwise 0.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = LibraryLoader.instance.isLoaded("pridalix", -140288121) ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xg.asw(" + ')');
      }
   }

   static final void resetAnimation(ScriptState state, int guard) {
      try {
         // Pops one value, and only exactly 1 counts as enabled; any other number, such as 2 or 0,
         // counts as disabled.
         int enabled = state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1 ? 1 : 0;
         ClientConfig buffer = FrameScheduler.settings;
         DrawDistanceSetting ambient = FrameScheduler.settings.drawDistanceSetting;
         int ambientValue;
         if (enabled != 0) {
            // With enabled set, a guard at or above -572271988 throws here before any setting
            // changes.
            if (guard >= -572271988) {
               throw new IllegalStateException();
            }

            // Enabled maps to setting value 2 and disabled to 1, so popping 1 applies 2 to both
            // draw-distance settings, and popping 0 applies 1.
            ambientValue = 2;
         } else {
            ambientValue = 1;
         }

         buffer.applyChange(ambient, ambientValue, (short)376);
         ClientConfig companionBuffer = FrameScheduler.settings;
         DrawDistanceSetting companion = FrameScheduler.settings.drawDistanceSettingAlt;
         int companionValue;
         if (enabled != 0) {
            // The same guard check here returns quietly after the first setting was already
            // applied, which skips the second setting, the interface call and the save.
            if (guard >= -572271988) {
               return;
            }

            companionValue = 2;
         } else {
            companionValue = 1;
         }

         companionBuffer.applyChange(companion, companionValue, (short)376);
         SlotKind3.openInterface((byte)0);
         Bzip2State.writeBufferToFile(-1998881123);
         // The pending flag is cleared only after the settings are applied and saved, so it stays
         // set if any earlier step throws.
         client.ambientSettingPending = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xg.aml(" + ')');
      }
   }

   static final void applyAwardSetting(ScriptState state, int guard) {
      try {
         // Pops the top value and applies it unchanged to the CPU usage setting, then saves and
         // marks the award setting as changed.
         FrameScheduler.settings.applyChange(FrameScheduler.settings.cpuUsageSetting, state.intStack[(state.intStackSize -= 499135371) * 1861835811], (short)376);
         Bzip2State.writeBufferToFile(2093599036);
         client.awardSettingChanged = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xg.ane(" + ')');
      }
   }
}
