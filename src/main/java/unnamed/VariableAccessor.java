/*
 * Serves typed variable reads and writes by forwarding them to one ValueStore, keyed by the
 * FileSystem's priority multiplied by a constant. The int, long and object getters and setters map
 * straight onto the store, while the varp-bit methods do a read-modify-write: fetch the whole int
 * for the definition's FileSystem, let the definition extract or merge bits, and for writes put
 * the result back through onValueChanged. The static helpers are separate script operations that
 * pop operands from a ColorUtil's stacks to open or close interfaces and convert strings, plus
 * lookups for the display mode and the first usable registry entry.
 */
package unnamed;
public class VariableAccessor implements VariableProvider {
   /**
    * Every accessor below reads and writes this store; it is assigned by the StoreConfig
    * constructor.
    */
   public ValueStore store;
   static TextureLevel textureSurface = null;

   public void onValueChanged(FileSystem fs, int value, int filter) {
      // filter is ignored; onIntValueUpdated, onIntValueSet and onIntValueChanged write to the
      // same key in the same way.
      this.store.setInt(fs.priority * 366288371, value);
   }

   public int getIntValue(FileSystem fs, int defaultValue) {
      // defaultValue is not consulted; whatever the store returns for the key is the result, and
      // getIntSetting and getStoredInt read the same key.
      return this.store.getInt(fs.priority * 366288371, 1544336435);
   }

   /**
    * config is unused; the SearchResults instance becomes the store, which compiles because
    * SearchResults is assignable to ValueStore.
    */
   public VariableAccessor(StoreConfig config, SearchResults storage) {
      this.store = storage;
   }

   public void setVarpValue(VarpBitDefinitions varp, int value) throws VarBitException {
      // Read-modify-write: the current whole int is fetched and setBits merges value into it, and
      // the merged int then replaces the old one; if setBits throws VarBitException,
      // onValueChanged is never reached and the store keeps its old value.
      this.onValueChanged(varp.fileSystem
            , varp.setBits(this.getIntValue(varp.fileSystem, 50594466), value, (short)255)
            , -860007475);
   }

   public int getVarpValue(VarpBitDefinitions varp) {
      // Only the bits that the definition selects from the stored int are returned, and the other
      // getBits callers below work the same way.
      return varp.getBits(this.getIntValue(varp.fileSystem, 1610130596), -287096943);
   }

   public long getLongValue(FileSystem fs, int defaultValue) {
      // Long reads go through the checked store call, using the same key that the int methods use
      // for a given FileSystem, and the object getters do the same.
      return this.store.getLongChecked(fs.priority * 366288371, 65280);
   }

   public void onLongValueChanged(FileSystem fs, long value) {
      this.store.setLong(366288371 * fs.priority, value);
   }

   public Object getObjectValue(FileSystem fs, int defaultValue) {
      return this.store.getObjectChecked(fs.priority * 366288371, (byte)0);
   }

   public void onObjectValueSet(FileSystem fs, Object value, byte filter) {
      this.store.putObject(366288371 * fs.priority, value, (byte)28);
   }

   public int getVarpValueAt(VarpBitDefinitions varp, int defaultValue) {
      return varp.getBits(this.getIntValue(varp.fileSystem, -424233615), -1149219083);
   }

   public void setVarpValueAt(VarpBitDefinitions varp, int defaultValue, int value) throws VarBitException {
      this.onValueChanged(
         varp.fileSystem,
         varp.setBits(this.getIntValue(varp.fileSystem, -1214644681), defaultValue, (short)255),
         1735076613
      );
   }

   public int getIntSetting(FileSystem fs) {
      return this.store.getInt(fs.priority * 366288371, 1222797853);
   }

   public VariableAccessor(StoreSource source) {
      // Chains through the StoreSource and SearchResults constructor, which passes source.config
      // on to the constructor that keeps only the storage.
      this(source, new SearchResults(source));
   }

   public int getVarpBits(VarpBitDefinitions varp) {
      return varp.getBits(this.getIntValue(varp.fileSystem, -1575909887), -1431017376);
   }

   public int getStoredInt(FileSystem fs) {
      return this.store.getInt(fs.priority * 366288371, 874550774);
   }

   public int getVarpState(VarpBitDefinitions varp) {
      return varp.getBits(this.getIntValue(varp.fileSystem, 469136396), -1821788998);
   }

   public void onIntValueUpdated(FileSystem fs, int value) {
      this.store.setInt(fs.priority * 366288371, value);
   }

   public void onIntValueSet(FileSystem fs, int value) {
      this.store.setInt(fs.priority * 366288371, value);
   }

   public void onIntValueChanged(FileSystem fs, int value) {
      this.store.setInt(fs.priority * 366288371, value);
   }

   VariableAccessor(StoreSource source, SearchResults storage) {
      this(source.config, storage);
   }

   public void onLongValueUpdated(FileSystem fs, long value) {
      this.store.setLong(366288371 * fs.priority, value);
   }

   public void onLongValueSet(FileSystem fs, long value) {
      this.store.setLong(366288371 * fs.priority, value);
   }

   public Object getStoredObject(FileSystem fs) {
      return this.store.getObjectChecked(366288371 * fs.priority, (byte)0);
   }

   public Object getObjectSetting(FileSystem fs) {
      return this.store.getObjectChecked(366288371 * fs.priority, (byte)0);
   }

   public void onObjectValueChanged(FileSystem fs, Object value) {
      this.store.putObject(366288371 * fs.priority, value, (byte)32);
   }

   public void setVarpState(VarpBitDefinitions varp, int value) throws VarBitException {
      this.onValueChanged(
         varp.fileSystem,
         varp.setBits(this.getIntValue(varp.fileSystem, -1488900001), value, (short)255),
         -951854756
      );
   }

   public long getStoredLong(FileSystem fs) {
      return this.store.getLongChecked(fs.priority * 366288371, 65280);
   }

   public void setVarpBits(VarpBitDefinitions varp, int value) throws VarBitException {
      this.onValueChanged(
         varp.fileSystem,
         varp.setBits(this.getIntValue(varp.fileSystem, 1560042560), value, (short)255),
         -1786739285
      );
   }

   static final void openWidgetInterface(ColorUtil state, int unused) {
      // Pop: intStackSize is reduced first, then the scaled new size indexes the slot being
      // popped.
      int interfaceId = state.intStack[(state.intStackSize -= 1542421643) * -524809437];
      // The popped int is used as the lookup key, and the result is handed to
      // InterfaceHandler.open along with the same state.
      Coordinates coordinates = ObjectLoader.get(interfaceId, -1811463409);
      InterfaceHandler.open(coordinates, state, (byte)-64);
   }

   static final void closeInterface(ColorUtil state, byte unused) {
      // The same pop as above, split into two statements; the popped id is what gets closed.
      state.intStackSize -= 1542421643;
      int interfaceId = state.intStack[(state.intStackSize) * -524809437];
      StackOps.interfaceHandler.close(interfaceId, 1408418098);
   }

   static final void pushStringResult(ColorUtil state, byte unused) {
      // Pops a String from objectStack, resolves it to an int and pushes that int; Java evaluates
      // the left index first, so the int slot is reserved before the object pop, and because the
      // two stacks keep separate sizes the order does not change the result.
      state.intStack[(state.intStackSize += 1542421643) * -524809437 - 1] = state.stringResolver.resolve((String)state.objectStack[(state.objectStackSize -= -1703722911) * 201286561], (byte)19);
   }

   public static int getDisplayMode(int unused) {
      // Gives 3 when the extended flag is set and 2 otherwise.
      return DisplayConfig.mode.extended?3:2;
   }

   // Returns the first listed entry whose definition is enabled and passes both filters.
   public static RegistryEntry findFirstValidEntry(byte unused) {
      // If either the registry or the entry list is missing, the result is null and no entries are
      // read.
      if (SharedState.registry != null && SharedState.registryEntries != null) {
         // Reads entries from the shared registryEntries sequence through next() until it returns
         // null.
         for (RegistryEntry entry = ((RegistryEntry) SharedState.registryEntries.next());entry != null;entry = (RegistryEntry) SharedState.registryEntries.next()) {
            // The entry's id, multiplied by a constant, is the key into definitions; an entry is
            // skipped when it has no definition, a disabled one, or one that fails isValid with
            // the two shared filters.
            Point3i definition = (Point3i) SharedState.definitions.lookup(entry.id * -933042801, -994451143);
            if (definition != null && definition.enabled && definition.isValid(SharedState.primaryFilter, SharedState.secondaryFilter, 1836416097)) {
               return entry;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   static final void handleClick(ClickTarget target, int index, boolean flag, int unused) {
      // Forwards to ClickDispatcher.dispatch with false fixed as the third argument and flag as
      // the fourth; the last parameter is dropped.
      ClickDispatcher.dispatch(target, index, false, flag, -1913402372);
   }

}
