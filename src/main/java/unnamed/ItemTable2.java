/*
 * Holds a table of ModelData3 entries read from an IndexedArchive and sums the weight of the
 * entries that pass a ScoreFunction check. The constructor sets count from the archive's entry
 * size for the item-table index, or zero when there is no archive. When preload is true, it also
 * decodes every entry into items and points each entry's resolver back at this table. The
 * weight-sum methods all share one loop over getItem. The class also holds static helpers that pop
 * or push ScriptState int-stack values, reset the per-player slot arrays and time a
 * triangle-drawing benchmark.
 */
package unnamed;

import java.awt.Canvas;

public class ItemTable2 {

   /**
    * count is kept in scaled form: the constructor multiplies on write and every loop multiplies
    * by a fixed constant on read, so any new access must use the same pair of multipliers.
    */
   int count;

   /**
    * Allocated only when the constructor runs with preload true, with one slot per counted entry;
    * otherwise it stays unset and getItem fails for any index.
    */
   ModelData3[] items;

   /**
    * Archive the entries come from; when null, count is zero and no loop in this class runs.
    */
   final IndexedArchive store;


   /**
    * Walks every slot and adds the scaled weight of each item whose meetsMaxRequirements check
    * passes for function; with three items where two pass, only those two weights are added. The
    * int total wraps on overflow, and any RuntimeException is rethrown through ErrorWrapper with
    * this method's tag.
    */
   int sumMatchingWeight(ScoreFunction function, int dummy) {
      try {
         int total = 0;

         for(int index = 0; index < this.count * -1957678961; ++index) {
            ModelData3 item = this.getItem(index, 1123924900);
            if(item.meetsMaxRequirements(function, (byte)4)) {
               total += -1897588319 * item.weight;
            }
         }

         return total;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ux.b(" + ')');
      }
   }

   /**
    * Same sum as sumMatchingWeight, without the wrapping handler; the second getItem argument is
    * ignored, so the result is identical for the same table and function.
    */
   int weightSum(ScoreFunction function) {
      int total = 0;

      for(int index = 0; index < this.count * -1957678961; ++index) {
         ModelData3 item = this.getItem(index, -2068046963);
         if(item.meetsMaxRequirements(function, (byte)4)) {
            total += -1897588319 * item.weight;
         }
      }

      return total;
   }

   /**
    * Plain array read: an out-of-range index, or a table built without preload, surfaces as a
    * RuntimeException rethrown through ErrorWrapper.
    */
   public ModelData3 getItem(int index, int dummy) {
      try {
         return this.items[index];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ux.m(" + ')');
      }
   }

   /**
    * Same matching-weight sum as weightSum.
    */
   int weightSumAlt(ScoreFunction function) {
      int total = 0;

      for(int index = 0; index < this.count * -1957678961; ++index) {
         ModelData3 item = this.getItem(index, 1960356014);
         if(item.meetsMaxRequirements(function, (byte)4)) {
            total += -1897588319 * item.weight;
         }
      }

      return total;
   }

   /**
    * With preload false only store and count are set, so the weight sums work only when count is
    * zero.
    */
   public ItemTable2(VariantType variantType, ClientSettings settings, IndexedArchive archive, boolean preload) {
      try {
         this.store = archive;
         if(this.store != null) {
            this.count = 1116401263 * this.store.getEntrySize(-730095121 * ArchiveIndices.itemTable.id, -706113507);
         } else {
            this.count = 0;
         }

         // Entries are only decoded up front when requested.
         if(preload) {
            this.items = new ModelData3[this.count * -1957678961];

            for(int index = 0; index < this.count * -1957678961; ++index) {
               byte[] data;
               // Locking the store serializes this read with other code that synchronizes on the
               // same archive object.
               synchronized(this.store) {
                  data = this.store.getEntryBytes(-730095121 * ArchiveIndices.itemTable.id, index, -1713938352);
               }

               ModelData3 item = new ModelData3();
               // A missing entry still gets a default ModelData3, so after preloading no slot in
               // items is null.
               if(data != null) {
                  item.decode(new PacketBuffer(data), (short)-25362);
               }

               // Runs for every entry, whether or not bytes were decoded.
               item.applyDefaultName(-817333843);
               this.items[index] = item;
               this.items[index].resolver = this;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ux.<init>(" + ')');
      }
   }

   /**
    * Same matching-weight sum as weightSum.
    */
   int weightSumOfMatches(ScoreFunction function) {
      int total = 0;

      for(int index = 0; index < this.count * -1957678961; ++index) {
         ModelData3 item = this.getItem(index, 884970421);
         if(item.meetsMaxRequirements(function, (byte)4)) {
            total += -1897588319 * item.weight;
         }
      }

      return total;
   }

   /**
    * Same matching-weight sum as weightSum.
    */
   int matchingWeightTotal(ScoreFunction function) {
      int total = 0;

      for(int index = 0; index < this.count * -1957678961; ++index) {
         ModelData3 item = this.getItem(index, -1785008815);
         if(item.meetsMaxRequirements(function, (byte)4)) {
            total += -1897588319 * item.weight;
         }
      }

      return total;
   }

   /**
    * Same matching-weight sum as weightSum.
    */
   int totalWeightFor(ScoreFunction function) {
      int total = 0;

      for(int index = 0; index < this.count * -1957678961; ++index) {
         ModelData3 item = this.getItem(index, -1629122106);
         if(item.meetsMaxRequirements(function, (byte)4)) {
            total += -1897588319 * item.weight;
         }
      }

      return total;
   }

   /**
    * Pops one int from the script stack and sets hasExtraLights to true only when it is 1. It then
    * marks the component visible and may refresh its cached entry.
    */
   static final void updateState(ComponentState component, ClientFlags table, ScriptState script, byte dummy) {
      try {
         boolean enabled;
         // Shrinking intStackSize by one scaled step before indexing reads the value that was on
         // top.
         if(script.intStack[(script.intStackSize -= 499135371) * 1861835811] == 1) {
            if(dummy != 31) {
               throw new IllegalStateException();
            }

            enabled = true;
         } else {
            enabled = false;
         }

         component.hasExtraLights = enabled;
         WidgetUpdater.markVisible(component, (short)128);
         // The flag change is only recorded for components whose hashKey decodes to -1, and only when
         // the table is not read-only.
         if(-1058466545 * component.cacheSeed == -1 && !table.readOnly) {
            ModelUtil.refreshCached(-1460120143 * component.packedId, -768306474);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ux.gf(" + ')');
      }
   }

   /**
    * Grows intStackSize by one scaled step first, then writes at the new size minus one, so 0
    * becomes the new top.
    */
   static final void pushZero(ScriptState script, int dummy) {
      try {
         script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ux.apl(" + ')');
      }
   }

   // Draws a batch of triangles on an off-screen canvas and returns the elapsed time.
   public static int runDrawBenchmark(int dummy) {
      // The canvas is never shown, so the draw calls go only to the off-screen surface built on
      // it.
      try {
         Canvas canvas = new Canvas();
         canvas.setSize(100, 100);
         RenderSurface surface = RenderSurface.create(0, canvas, null, null, null, 0, -1657087348);
         // Timing spans only the 10000 drawPath calls; the unit is whatever
         // Clock.monotonicTimeChecked returns.
         long start = Clock.monotonicTimeChecked((byte)1);

         int elapsed;
         for(elapsed = 0; elapsed < 10000; ++elapsed) {
            surface.drawPath(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
         }

         // elapsed is reused: it was the loop counter and now holds the time difference, truncated
         // to int.
         elapsed = (int)(Clock.monotonicTimeChecked((byte)1) - start);
         surface.fillRectAlpha(0, 0, 100, 100, -16777216, -699791888);
         // Surface resources are released before the result is returned.
         surface.disposeAll(-1434054760);
         return elapsed;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ux.b(" + ')');
      }
   }

   /**
    * Clears all 2048 player slots and sets the active count to zero; each slot loses its buffers
    * and pending player, and its move direction goes back to WALK.
    */
   static void clearPlayerSlots(int dummy) {
      try {
         InterfaceScripts.activeCount = 0;

         for(int index = 0; index < 2048; ++index) {
            if(dummy == 1748040902) {
               throw new IllegalStateException();
            }

            InterfaceScripts.mapBuffers[index] = null;
            InterfaceScripts.extraBuffers[index] = null;
            InterfaceScripts.moveDirections[index] = MovementType.WALK.id;
            InterfaceScripts.pendingPlayers[index] = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ux.w(" + ')');
      }
   }

   /**
    * Pops the top int of the script stack and passes it to the script's connection as the cache
    * id.
    */
   static final void executeOp(ScriptState script, int dummy) {
      try {
         script.connection.setCacheIdChecked(script.intStack[(script.intStackSize -= 499135371) * 1861835811], -2119371325);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ux.atz(" + ')');
      }
   }

	/**
	 * Part 1's name for getItem (SoundBank.pushMapValue).
	 */
	public ModelData3 get(int index, int dummy) {
		return getItem(index, dummy);
	}
}
