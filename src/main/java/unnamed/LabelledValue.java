/*
 * Pairs a label with a stateId, both volatile so a write on one thread is seen by readers on
 * another; the constructor sets a fixed starting stateId. The static methods are script handlers
 * that pop ints or strings from ScriptState, look up config, archive or input data and push
 * results, plus initArchives, which installs shared archives and sizes two arrays from the first
 * one.
 */
package unnamed;

public final class LabelledValue {

   volatile String label;
   public volatile int stateId;

   static final void pushArrayRef(ScriptState var0, byte var1) {
      try {
         // Pops one int as the config key and passes the resolved entry, together with the same
         // state, to ThreadRunner.storeArrayElement.
         ThreadRunner.storeArrayElement(ConfigStateLogin.getConfigEntry(var0.intStack[(var0.intStackSize -= 499135371) * 1861835811], 529520233), var0, (short)5653);
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "un.qi(" + ')');
      }
   }

   LabelledValue(String var1) {
      try {
         this.stateId = 959178157;
         this.label = var1;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "un.<init>(" + ')');
      }
   }

   static final void pushStringLookup(ScriptState var0, byte var1) {
      try {
         // The text comes off the object stack and the archive id off the int stack, then one int,
         // measureWidth's result, is pushed.
         String var2 = (String)var0.values[(var0.count -= 1287635885) * 801282085];
         int var3 = var0.intStack[(var0.intStackSize -= 499135371) * 1861835811];
         Viewport var4 = ScriptUtil2.loadArchive(MixerChannel.lastHandler, var3, 0, 1079130671);
         var0.intStack[(var0.intStackSize += 499135371) * 1861835811 - 1] = var4.measureWidth(var2, Hitmark.hitmarks, (short)-7315);
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "un.acz(" + ')');
      }
   }

   public static void applyDisplayOption(int var0, boolean var1, byte var2) {
      try {
         // Looks up displayModeText against ParamTable.sharedLayout and passes it with the flag to
         // RenderFlags.resetState.
         RenderFlags.resetState(var0, LocalizedText.displayModeText.getText(ParamTable.sharedLayout, (short)27738), var1, -2040146196);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "un.fv(" + ')');
      }
   }

   public static void initArchives(IndexedArchive var0, IndexedArchive var1, IndexedArchive var2, IndexedArchive var3, short var4) {
      try {
         SpriteLoader4.sharedIndex = var0;
         TaskStatus.cacheHolder = var1;
         LoginState.friendCacheStore = var2;
         // Both arrays get the same length, read from the index installed just above, so
         // sharedIndex must be assigned first; a negative size throws NegativeArraySizeException,
         // which is wrapped.
         ScriptHandler.scriptBlocks = new ClientFlags[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-1118274703)];
         ScriptFlags.flagArray = new boolean[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-493310188)];
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrapError(var6, "un.m(" + ')');
      }
   }

   static final void pushArrayElement(ScriptState var0, int var1) {
      try {
         int var2 = var0.intStack[(var0.intStackSize -= 499135371) * 1861835811];
         // An index outside auxValues throws ArrayIndexOutOfBoundsException after the pop has
         // already shrunk the stack.
         var0.intStack[(var0.intStackSize += 499135371) * 1861835811 - 1] = var0.inputHandler.auxValues[var2];
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "un.za(" + ')');
      }
   }

}
