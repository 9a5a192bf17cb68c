/*
 * Defines five SizeKind instances carrying bit widths of 8, 16 or 32, plus static script handlers
 * that read or change client state. Each handler pops its argument from the ScriptState int stack.
 * pushComponentId and pushLookupResult push one result back into the same slot, while
 * resetClientState applies a water setting, rebuilds the scene and writes a buffer to file.
 * flushPendingActions lays out the root interface and, if that produced an entity pool, draws it.
 */
package unnamed;
public class SizeKind {
   /**
    * Set by the constructor to the bit width times a constant.
    */
   public int size;
   public static SizeKind UNSIGNED_16;
   public static SizeKind SIGNED_16;
   public static SizeKind UNSIGNED_8;
   public static SizeKind SIGNED_8 = new SizeKind(8);
   static SizeKind SIZE_32;
   public static ArchiveCache sharedResource;

   SizeKind(int size) {
      this.size = 1804829485 * size;
   }

   static {
      // UNSIGNED_8 and UNSIGNED_16 repeat the sizes of SIGNED_8 and SIGNED_16 but are
      // separate objects, so comparisons by reference tell them apart.
      SIGNED_16 = new SizeKind(16);
      UNSIGNED_8 = new SizeKind(8);
      UNSIGNED_16 = new SizeKind(16);
      SIZE_32 = new SizeKind(32);
   }

   static final void pushComponentId(ScriptState state, byte guard) {
      // Pops a component id and pushes its ambientLightAlt into the freed slot, leaving the stack
      // depth unchanged.
      int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      ComponentState component = ConfigStateLogin.getConfigEntry(id, 180607486);
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1880603633 * component.ambientLightAlt;
   }

   static final void resetClientState(ScriptState state, short guard) {
      // The popped value selects the water setting: exactly 1 gives 1, and any other value, such
      // as 2 or -1, gives 0.
      SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.waterSetting, state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1 ? 1 : 0, (short) 376);
      // The scene is rebuilt and the buffer written before settingsChanged is cleared, so the flag
      // stays set if either call throws.
      client.world.updateScene(294926938);
      Bzip2State.writeBufferToFile(-789841734);
      client.settingsChanged = false;
   }

   static final void pushLookupResult(ScriptState state, int guard) {
      int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      // Pushes the buildAreaSetting lookup for the popped value back into the same slot.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.settingsStore.buildAreaSetting.lookupState(value, (byte) 82);
   }

   static final void flushPendingActions(int guard) {
      // Cleared first, so the check below only sees a pool that showInterfaceSection set during
      // this call.
      RenderConstants.entityPool = null;
      RatioTables.showInterfaceSection(-1365515457 * client.rootInterfaceId, 0, 0, DisplayInfo.canvasWidth * 1466617077, client.viewportHeight * -2099024843, 0, 0, -1, 472902592);
      if (RenderConstants.entityPool != null) {
         // The bounds slot is -1 when the dragged component's parent is emptyComponent.
         ScriptOps.drawWidgets(RenderConstants.entityPool, -1412584499, 0, 0, DisplayInfo.canvasWidth * 1466617077, -2099024843 * client.viewportHeight, -143726535 * DragState.offsetX, 1915779797 * BatchedSpriteRenderer.batchCount, client.hoverComponent == ModeValue.cachedState ? -1 : client.hoverComponent.slotIndex * -2057511607, true, (byte) 120);
         // Cleared after drawing, so the next call starts with no pool.
         RenderConstants.entityPool = null;
      }

   }

    /**
     * The string tables ModelUtil.pushIndexedString reads (a loader with no state of its own).
     */
    public static StringTableLoader stringTables = new StringTableLoader();
}
