package unnamed;

/**
 * The setting ClientConfig keeps in sceneDetailSetting: read from its own byte of the settings
 * block, written back through getStateByValueD and checked by clampRange. As every Setting, the
 * state is stored times 1489225975 and read times 1870493895.
 * <p>
 * The default stands in no file of the code, so defaultState is declared without a value. Every
 * state is accepted when set (lookupState never answers 3) and is saved as one unsigned byte, so
 * the range is 0 to 255; an out-of-range state falls back to the default.
 */
public class SceneDetailSetting extends Setting {
   static int lowestState;
   static int highestState = 255;
   static int defaultState;

   public SceneDetailSetting(int state, ClientConfig context) {
      super(state, context);
   }

   public SceneDetailSetting(ClientConfig context) {
      super(context);
   }

   public int getStateByValueD(int unused) {
      return this.seed * 1870493895;
   }

   /**
    * A stored state below lowestState or above highestState is replaced by the default.
    */
   public void clampRange(int unused) {
      if (this.seed * 1870493895 < lowestState || this.seed * 1870493895 > highestState) {
         this.seed = this.computeCode((byte) 0) * 1489225975;
      }
   }

   @Override
   int computeCode(byte unused) {
      return defaultState;
   }

   @Override
   int peekBits() {
      return defaultState;
   }

   @Override
   int getChecksum() {
      return defaultState;
   }

   @Override
   int getStatus() {
      return defaultState;
   }

   @Override
   int getCount() {
      return defaultState;
   }

   @Override
   int lookupState(int state, byte unused) {
      return 1;
   }

   @Override
   int computeIndex(int state) {
      return 1;
   }

   @Override
   int mapIndex(int state) {
      return 1;
   }

   @Override
   void emitValue(int state, byte unused) {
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
