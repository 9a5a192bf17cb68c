/*
 * Holds static state for a table of Key entries and several LoadEntry slots, plus the operations
 * that act on them. The table is sorted in place by a quicksort partition step whose comparisons
 * go through VarStore.compareKeys and whose recursion goes through ColorKey.sortByKey, while
 * compareEntries and compareEntriesAlt compare two keys on one chosen field. Sorting resets the
 * progress of resolveQueue, which walks indices through ItemList.findEntry filling unset order
 * values from fetched load states and may stop midway to resume on a later call. nextEntry reads
 * the table through a shared cursor that the rewind methods set back to zero. The LoadEntry slots
 * are filled from a name and id with a derived key and two hashes, and two small script handlers
 * push a value or set a camera target.
 */
package unnamed;

public class SharedState {

   public static boolean ready = false;
   /**
    * Table sorted in place by the partition methods and read by nextEntry; it starts as an empty
    * array.
    */
   static Key[] entries = new Key[0];
   static int cursor = 497945049;
   /**
    * Progress of resolveQueue: its scaled value is the next index handed to ItemList.findEntry,
    * and sortAllEntries sets it back to 0.
    */
   static int queueIndex = 0;
   /**
    * Load state requested for the entry at queueIndex, kept across resolveQueue calls until its
    * state is known; it must be cleared whenever queueIndex moves to another entry, as
    * resolveQueue and sortAllEntries do.
    */
   static LabelledValue pendingLoad = null;
   static PacketBuffer loader;
   /**
    * When false, resolveQueue returns at once and does nothing.
    */
   public static boolean enabled = false;
   /**
    * Created on first use by setPendingEntry and then overwritten in place.
    */
   public static LoadEntry pendingEntry;

   /**
    * Replaced by a fresh object on every setCurrentEntry call; the lookup methods read its key and
    * throw NullPointerException while it is still null.
    */
   public static LoadEntry currentEntry;

   public static LoadEntry queuedEntry;


   /**
    * Created on first use by setMainEntry or setMainEntryCopy and reused afterwards, so later
    * calls overwrite its fields in place.
    */
   public static LoadEntry mainEntry;


   /**
    * Every call ends in an Error; since Error is not a RuntimeException the catch never matches,
    * wrapError is not reached and no instance is ever created.
    */
   SharedState() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("xv.<init>(").append(')').toString());
      }
   }

   /**
    * Same partition step as sortPartition, differing only in the constants passed to the
    * comparator and to the recursive calls.
    */
   static void sortPartitionAlt(int low, int high, int primaryMode, boolean primaryDescending, int secondaryMode, boolean secondaryDescending) {
      if(low < high) {
         int mid = (low + high) / 2;
         int store = low;
         Key pivot = entries[mid];
         entries[mid] = entries[high];
         entries[high] = pivot;
         for(int i = low; i < high; ++i) {
            if(VarStore.compareKeys(entries[i], pivot, primaryMode, primaryDescending, secondaryMode, secondaryDescending, (short) -22186) <= 0) {
               Key temp = entries[i];
               entries[i] = entries[store];
               entries[store++] = temp;
            }
         }
         entries[high] = entries[store];
         entries[store] = pivot;
         ColorKey.sortByKey(low, store - 1, primaryMode, primaryDescending, secondaryMode, secondaryDescending, -1736026329);
         ColorKey.sortByKey(1 + store, high, primaryMode, primaryDescending, secondaryMode, secondaryDescending, -518360195);
      }

   }


   /**
    * Returns negative, zero or positive as first orders before, with or after second on the field
    * chosen by mode; any mode outside 1 to 8 falls back to the index field.
    */
   static int compareEntries(Key first, Key second, int mode, boolean descending) {
      if(1 == mode) {
         int left = first.value * 662572757;
         int right = second.value * 662572757;
         // Only in ascending order is -1 moved to 2001, so an entry holding -1 sorts after values
         // up to 2000 instead of first; with descending set it stays -1.
         if(!descending) {
            if(-1 == left) {
               left = 2001;
            }

            if(-1 == right) {
               right = 2001;
            }
         }

         return left - right;
      } else if(2 == mode) {
         return RenderContext.compareText(first.getText((byte) 39), second.getText((byte) 100), ParamTable.sharedLayout, -1790131910);
      } else if(mode == 3) {
         // A label of "-" is kept out of text comparison: two dashes are equal, and a single dash
         // in first returns 1 ascending and -1 descending, e.g. first "-" and second "b" ascending
         // gives 1.
         if(first.label.equals("-")) {
            if(second.label.equals("-")) {
               return 0;
            } else {
               return descending?-1:1;
            }
         } else if(second.label.equals("-")) {
            return descending?1:-1;
         } else {
            return RenderContext.compareText(first.label, second.label, ParamTable.sharedLayout, -1505286607);
         }
      } else if(mode == 4) {
         // Boolean flags order false before true: set first and unset second gives 1, the reverse
         // gives -1, equal flags give 0.
         return first.isSet(2022734441)?(second.isSet(-1806713000)?0:1):(second.isSet(1958719695)?-1:0);
      } else if(mode == 5) {
         return first.isEnabled(1328343853)?(second.isEnabled(-1077218130)?0:1):(second.isEnabled(1055319554)?-1:0);
      } else if(mode == 6) {
         return first.isHidden(1581395944)?(second.isHidden(1581395944)?0:1):(second.isHidden(1581395944)?-1:0);
      } else if(mode == 7) {
         return first.checkFlagged(1518503290)?(second.checkFlagged(1488072703)?0:1):(second.checkFlagged(1265078093)?-1:0);
      } else if(8 == mode) {
         int left = -2044940989 * first.order;
         int right = -2044940989 * second.order;
         // The order field treats 1000 and -1 as end markers: descending turns 1000 into -1,
         // ascending turns -1 into 1000, e.g. ascending with left -1 and right 5 gives 1000 - 5 =
         // 995.
         if(descending) {
            if(1000 == left) {
               left = -1;
            }

            if(1000 == right) {
               right = -1;
            }
         } else {
            if(-1 == left) {
               left = 1000;
            }

            if(-1 == right) {
               right = 1000;
            }
         }

         return left - right;
      } else {
         return 278631273 * first.index - 278631273 * second.index;
      }
   }

   /**
    * Same comparisons as compareEntries; only the constants passed to getText, compareText and the
    * flag getters differ.
    */
   static int compareEntriesAlt(Key first, Key second, int mode, boolean descending) {
      if(1 == mode) {
         int left = first.value * 662572757;
         int right = second.value * 662572757;
         if(!descending) {
            if(-1 == left) {
               left = 2001;
            }

            if(-1 == right) {
               right = 2001;
            }
         }

         return left - right;
      } else if(2 == mode) {
         return RenderContext.compareText(first.getText((byte) 48), second.getText((byte) 2), ParamTable.sharedLayout, -1811056821);
      } else if(mode == 3) {
         if(first.label.equals("-")) {
            if(second.label.equals("-")) {
               return 0;
            } else {
               return descending?-1:1;
            }
         } else if(second.label.equals("-")) {
            return descending?1:-1;
         } else {
            return RenderContext.compareText(first.label, second.label, ParamTable.sharedLayout, -1932765567);
         }
      } else if(mode == 4) {
         return first.isSet(-2003911863)?(second.isSet(-995569005)?0:1):(second.isSet(-1427257650)?-1:0);
      } else if(mode == 5) {
         return first.isEnabled(-1337172614)?(second.isEnabled(609043625)?0:1):(second.isEnabled(-381756616)?-1:0);
      } else if(mode == 6) {
         return first.isHidden(1581395944)?(second.isHidden(1581395944)?0:1):(second.isHidden(1581395944)?-1:0);
      } else if(mode == 7) {
         return first.checkFlagged(1946135812)?(second.checkFlagged(1945087213)?0:1):(second.checkFlagged(1407192436)?-1:0);
      } else if(8 == mode) {
         int left = -2044940989 * first.order;
         int right = -2044940989 * second.order;
         if(descending) {
            if(1000 == left) {
               left = -1;
            }

            if(1000 == right) {
               right = -1;
            }
         } else {
            if(-1 == left) {
               left = 1000;
            }

            if(-1 == right) {
               right = 1000;
            }
         }

         return left - right;
      } else {
         return 278631273 * first.index - 278631273 * second.index;
      }
   }

   /**
    * Resolves currentEntry to a Key through ItemList.findEntry using its scaled key; currentEntry
    * must be set first, for example by setCurrentEntry.
    */
   public static Key lookupCurrentEntry() {
      return ItemList.findEntry(1101985059 * currentEntry.key, 1417524444);
   }

   /**
    * Same lookup as lookupCurrentEntry with a different second constant, as is
    * lookupCurrentEntryB.
    */
   public static Key lookupCurrentEntryAlt() {
      return ItemList.findEntry(1101985059 * currentEntry.key, 1688605368);
   }

   public static Key lookupCurrentEntryB() {
      return ItemList.findEntry(1101985059 * currentEntry.key, 1027418997);
   }

   /**
    * Sets the current world from ScriptVarAdapter.cacheRef's key and name only when the scaled key
    * is not -1; cacheRef itself must be non-null.
    */
   public static void flushPendingZ() {
      if(-1 != ScriptVarAdapter.cacheRef.key * 1101985059) {
         PacketStream.setCurrentWorld(1101985059 * ScriptVarAdapter.cacheRef.key, ScriptVarAdapter.cacheRef.name, (byte) 29);
      }
   }

   /**
    * Same as flushPendingZ apart from the byte argument, as are flushPendingX and flushPendingW.
    */
   public static void flushPendingY() {
      if(-1 != ScriptVarAdapter.cacheRef.key * 1101985059) {
         PacketStream.setCurrentWorld(1101985059 * ScriptVarAdapter.cacheRef.key, ScriptVarAdapter.cacheRef.name, (byte) -24);
      }
   }

   public static void flushPendingX() {
      if(-1 != ScriptVarAdapter.cacheRef.key * 1101985059) {
         PacketStream.setCurrentWorld(1101985059 * ScriptVarAdapter.cacheRef.key, ScriptVarAdapter.cacheRef.name, (byte) 31);
      }
   }

   public static void flushPendingW() {
      if(-1 != ScriptVarAdapter.cacheRef.key * 1101985059) {
         PacketStream.setCurrentWorld(1101985059 * ScriptVarAdapter.cacheRef.key, ScriptVarAdapter.cacheRef.name, (byte) -26);
      }
   }

   /**
    * Reuses the existing mainEntry object, so holders of it see the new name and key; the key is
    * built from id offset by 1099 and both hashes are derived from that key.
    */
   public static void setMainEntry(String name, int id) {
      if(mainEntry == null) {
         mainEntry = new LoadEntry();
      }

      mainEntry.name = name;
      mainEntry.key = -1383538037 * (1099 + id);
      mainEntry.hashA = -1359108544 + 208405019 * mainEntry.key;
      mainEntry.hashB = 69205360 + 643117681 * mainEntry.key;
   }

   /**
    * Identical to setMainEntry in every step.
    */
   public static void setMainEntryCopy(String name, int id) {
      if(mainEntry == null) {
         mainEntry = new LoadEntry();
      }

      mainEntry.name = name;
      mainEntry.key = -1383538037 * (1099 + id);
      mainEntry.hashA = -1359108544 + 208405019 * mainEntry.key;
      mainEntry.hashB = 69205360 + 643117681 * mainEntry.key;
   }

   /**
    * Same derivation as setMainEntry with the 1099 offset, except that hashB adds a different
    * constant.
    */
   public static void setPendingEntry(String name, int id) {
      if(null == pendingEntry) {
         pendingEntry = new LoadEntry();
      }
   
      pendingEntry.name = name;
      pendingEntry.key = -1383538037 * (id + 1099);
      pendingEntry.hashA = -1359108544 + 208405019 * pendingEntry.key;
      pendingEntry.hashB = -1701377632 + 643117681 * pendingEntry.key;
   }

   /**
    * Always replaces currentEntry with a new object and always returns true. The hashes are set
    * only when SceneTileRefresher.cache differs from DeploymentMode.kind. Otherwise they keep the new
    * object's defaults.
    */
   public static boolean setCurrentEntryChecked(int id, String name) {
      currentEntry = new LoadEntry();
      currentEntry.key = -1383538037 * id;
      currentEntry.name = name;
      if(SceneTileRefresher.cache != DeploymentMode.kind) {
         currentEntry.hashA = 208405019 * currentEntry.key - 1359108544;
         currentEntry.hashB = 643117681 * currentEntry.key + 69205360;
      }

      return true;
   }

   /**
    * Behaves exactly like setCurrentEntryChecked; unlike setMainEntry, the key uses id without the
    * 1099 offset.
    */
   public static boolean setCurrentEntry(int id, String name) {
      currentEntry = new LoadEntry();
      currentEntry.key = -1383538037 * id;
      currentEntry.name = name;
      if(SceneTileRefresher.cache != DeploymentMode.kind) {
         currentEntry.hashA = 208405019 * currentEntry.key - 1359108544;
         currentEntry.hashB = 643117681 * currentEntry.key + 69205360;
      }

      return true;
   }

   /**
    * Sorts the whole table, then resets queueIndex and pendingLoad together so resolveQueue
    * restarts its walk and drops any load requested for the old position; an empty table passes
    * the range 0 to -1.
    */
   public static void sortAllEntries(int primaryMode, boolean primaryDescending, int secondaryMode, boolean secondaryDescending) {
      ColorKey.sortByKey(0, entries.length - 1, primaryMode, primaryDescending, secondaryMode, secondaryDescending, -1254252819);
      queueIndex = 0;
      pendingLoad = null;
   }

/**
 * Same as sortAllEntries apart from the constant passed to ColorKey.sortByKey.
 */
public static void sortAllEntriesAlt(int primaryMode, boolean primaryDescending, int secondaryMode, boolean secondaryDescending) {
      ColorKey.sortByKey(0, entries.length - 1, primaryMode, primaryDescending, secondaryMode, secondaryDescending, 1288088104);
      queueIndex = 0;
      pendingLoad = null;
   }

   /**
    * Returns null once the scaled cursor reaches entries.length; otherwise it advances the shared
    * cursor first and reads the slot one below the new scaled position.
    */
   public static Key nextEntry() {
      return 1719716665 * cursor < entries.length?entries[1719716665 * (cursor += 845198089) - 1]:null;
   }

   /**
    * Same read-and-advance as nextEntry, as is nextEntryB; all three share one cursor.
    */
   public static Key nextEntryAlt() {
      return 1719716665 * cursor < entries.length?entries[1719716665 * (cursor += 845198089) - 1]:null;
   }

   public static Key nextEntryB() {
      return 1719716665 * cursor < entries.length?entries[1719716665 * (cursor += 845198089) - 1]:null;
   }

   /**
    * Lomuto-style partition of entries[low..high] around the middle element, then sorts each side
    * through ColorKey.sortByKey.
    */
   static void sortPartition(int low, int high, int primaryMode, boolean primaryDescending, int secondaryMode, boolean secondaryDescending) {
      if(low < high) {
         int mid = (low + high) / 2;
         int store = low;
         // The middle element becomes the pivot and is parked at high, so the scan over low to
         // high-1 never moves it.
         Key pivot = entries[mid];
         entries[mid] = entries[high];
         entries[high] = pivot;
         for(int i = low; i < high; ++i) {
            // Elements not greater than the pivot are swapped down to store, so keys equal to the
            // pivot end on the left side.
            if(VarStore.compareKeys(entries[i], pivot, primaryMode, primaryDescending, secondaryMode, secondaryDescending, (short) -19129) <= 0) {
               Key temp = entries[i];
               entries[i] = entries[store];
               entries[store++] = temp;
            }
         }

         // Puts the pivot between the parts: e.g. low=0, high=4 with two elements at or below the
         // pivot leaves store=2, so the pivot lands at index 2 and the parts 0..1 and 3..4 are
         // sorted next.
         entries[high] = entries[store];
         entries[store] = pivot;
         // A part with fewer than two elements gives low >= high, which this method treats as
         // already sorted.
         ColorKey.sortByKey(low, store - 1, primaryMode, primaryDescending, secondaryMode, secondaryDescending, -690770079);
         ColorKey.sortByKey(1 + store, high, primaryMode, primaryDescending, secondaryMode, secondaryDescending, -415359353);
      }

   }

   /**
    * Zero scales to zero under any multiplier, so this rewinds the cursor nextEntry reads before
    * fetching the first record through VolumeLevels.nextRecord.
    */
   public static Key rewindAndGetFirst() {
      cursor = 0;
      Key key = VolumeLevels.nextRecord(-2147252563);
      return key;
   }

   /**
    * Same rewind as rewindAndGetFirst, returning the fetched record directly.
    */
   public static Key rewindAndGetStart() {
      cursor = 0;
      return VolumeLevels.nextRecord(-1719029380);
   }

   /**
    * Fills the order of entries whose order is -1 from fetched load states, walking indices from
    * the scaled MapRegions.regionBase up to the scaled MapConfig.maxIndex.
    */
   public static void resolveQueue() {
      if(!enabled) {
         return;
      }

      // Raises a queueIndex left below the region base, such as the 0 set by sortAllEntries, so
      // the walk never starts before it.
      if(-1247223913 * queueIndex < 1258037563 * MapRegions.regionBase) {
         queueIndex = MapRegions.regionBase * 2123841533;
      }

      while(queueIndex * -1247223913 < -967874631 * MapConfig.maxIndex) {
         Key key = ItemList.findEntry(-1247223913 * queueIndex, 742653869);
         // Null entries and entries that already have an order fall through to the plain advance
         // at the end of the loop.
         if(key != null && -1 == -2044940989 * key.order) {
            // A fetch is requested only when none is pending, so a call that paused reuses the
            // request for the same entry.
            if(pendingLoad == null) {
               pendingLoad = client.nameLookup.fetchState(key.groupId, -1747463308);
            }

            int state = pendingLoad.stateId * -630507045;
            // Not loaded yet; resume from this entry on the next call.
            if(state == -1) {
               return;
            }

            // Stores the state as the entry's order, moves to the next index and clears
            // pendingLoad so the next entry gets its own request.
            key.order = state * 1607616363;
            queueIndex -= 1767403481;
            pendingLoad = null;
            continue;
         }

         queueIndex -= 1767403481;
      }

   }

   /**
    * Same walk as resolveQueue, with different constants passed to findEntry and fetchState.
    */
   public static void resolveQueueAlt() {
      if(!enabled) {
         return;
      }

      if(-1247223913 * queueIndex < 1258037563 * MapRegions.regionBase) {
         queueIndex = MapRegions.regionBase * 2123841533;
      }

      while(queueIndex * -1247223913 < -967874631 * MapConfig.maxIndex) {
         Key key = ItemList.findEntry(-1247223913 * queueIndex, 516036256);
         if(key != null && -1 == -2044940989 * key.order) {
            if(pendingLoad == null) {
               pendingLoad = client.nameLookup.fetchState(key.groupId, -1309213423);
            }

            int state = pendingLoad.stateId * -630507045;
            // Not loaded yet; resume from this entry on the next call.
            if(state == -1) {
               return;
            }

            key.order = state * 1607616363;
            queueIndex -= 1767403481;
            pendingLoad = null;
            continue;
         }

         queueIndex -= 1767403481;
      }

   }

   /**
    * Pushes FrameScheduler.settings.scope.lookup's result onto the int stack: the size grows
    * first, so the value goes in the slot one below the new scaled size; any RuntimeException is
    * rethrown wrapped with a fixed label.
    */
   static final void pushStackValue(ScriptState state, int ignored) {
      try {
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.scope.lookup(1758588314);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("xv.aoe(").append(')').toString());
      }
   }

   /**
    * Hands the script state and GameContext2.localPlayer to RenderMode2.setPlayerCameraTarget,
    * wrapping any RuntimeException with a fixed label.
    */
   static final void runStackOperation(ScriptState state, int ignored) {
      try {
         RenderMode2.setPlayerCameraTarget(state, GameContext2.localPlayer, 1861835811);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("xv.ajr(").append(')').toString());
      }
   }

	/**
	 * The entry registry VariableAccessor.findFirstValidEntry (a part-1 file of another revision,
	 * which names this class EntryRegistry) walks: the registry, its entries (RegistryEntry, walked
	 * with next() until null; that file names them entries, which here is the Key table), their
	 * definitions by id and the two filters a definition must pass. No line assigns them.
	 */
	static Object registry;
	static java.util.Iterator registryEntries;
	static RegistryDefinitions definitions;
	static Object primaryFilter;
	static Object secondaryFilter;
}
