package unnamed;

/**
 * A setting of the settings store (ClientConfig) that only the graphics presets write: the
 * GraphicsSettings presets' settingAlpha .. settingPhi, settingChi (the benchmark's) and
 * settingOmega (LoginRequestClient.resetCacheState writes the first twenty as its render
 * slots). No line reads one back but settingOmega's flag, no evidence pins one to a declared
 * setting of the store, and the store's saved block has no byte for them, so each lives only as
 * long as its store.
 * <p>
 * As every Setting, the state is stored times 1489225975 and read times 1870493895. Its range is
 * 0 up to the highest value the presets write to it, which the store gives when it creates it: a
 * value outside is refused (lookupState answers 3, see Setting.tryApplyStateFirst). No line
 * gives a default, so it starts at the lowest state, 0.
 */
public class PresetSetting extends Setting {
   static final int lowestState = 0;
   /**
    * Inclusive: a preset writing exactly this value is accepted.
    */
   final int highestState;

   public PresetSetting(ClientConfig context, int highestState) {
      super(context);
      this.highestState = highestState;
   }

   /**
    * The stored state, as settingOmega's script op reads it (1 pushes 1, any other value 0).
    */
   public int readFlag(int unused) {
      return this.seed * 1870493895;
   }

   @Override
   int computeCode(byte unused) {
      // These queries report 0 whatever the state, so the stored value never shows in codes, bits,
      // checksums, status or counts.
      return lowestState;
   }

   @Override
   int peekBits() {
      return lowestState;
   }

   @Override
   int getChecksum() {
      return lowestState;
   }

   @Override
   int getStatus() {
      return lowestState;
   }

   @Override
   int getCount() {
      return lowestState;
   }

   /**
    * 3 (refused) for a state outside lowestState .. highestState, else 1.
    */
   @Override
   int lookupState(int state, byte unused) {
      // For example, with highestState 4, states 0 to 4 answer 1, while -1 and 5 answer 3.
      if (state < lowestState || state > highestState) {
         return 3;
      }
      return 1;
   }

   @Override
   int computeIndex(int state) {
      // Every state maps to index 1, as it does in mapIndex below.
      return 1;
   }

   @Override
   int mapIndex(int state) {
      return 1;
   }

   @Override
   void emitValue(int state, byte unused) {
      // None of the writers checks the range; in this class only lookupState tests it, and all
      // five store the state the same way.
      this.seed = state * 1489225975;
   }

   @Override
   void setMode(int state) {
      this.seed = state * 1489225975;
   }

   @Override
   void setLimit(int state) {
      this.seed = state * 1489225975;
   }

   @Override
   void setCursor(int state) {
      this.seed = state * 1489225975;
   }

   @Override
   void setOffset(int state) {
      this.seed = state * 1489225975;
   }
}
