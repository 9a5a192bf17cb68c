/*
 * Loads a table of ConditionalDefinition entries from an archive and sums the group values of the
 * entries whose maximums a ConditionContext meets. The constructor reads the entry count from the
 * archive. When asked, it also decodes each entry's bytes into a new definition, links the
 * definition back to this table and stores it. The sum methods then walk that array through
 * getEntry. The static helpers pop or push ScriptState ints to update interface components, time
 * triangle drawing on an off-screen canvas, and reset shared per-slot arrays in InterfaceScripts.
 */
package unnamed;
import java.awt.Canvas;

/**
 * The sum methods index entries directly, so they need a table built with loadEntries true unless
 * the entry count is zero.
 */
public class EntryTable {
   int entryCount;
   ConditionalDefinition[] entries;
   Archive archive;

   /**
    * Adds each matching entry's group multiplied by a constant, where matching means
    * meetsAnyMaximum returns true for the context. Returns 0 when the table is empty or nothing
    * matches. For example, two matches whose products are 3 and 4 give 7.
    */
   int sumMatchingCount(ConditionContext context, int ignored) {
      int total = 0;

      for(int index = 0; index < this.entryCount * -1957678961; ++index) {
         ConditionalDefinition entry = this.getEntry(index, 1123924900);
         if(entry.meetsAnyMaximum(context, (byte)4)) {
            total += -1897588319 * entry.group;
         }
      }

      return total;
   }

   /**
    * Same summation as sumMatchingCount; only the value passed to getEntry differs.
    */
   int sumMatchingCount2(ConditionContext context) {
      int total = 0;

      for(int index = 0; index < this.entryCount * -1957678961; ++index) {
         ConditionalDefinition entry = this.getEntry(index, -2068046963);
         if(entry.meetsAnyMaximum(context, (byte)4)) {
            total += -1897588319 * entry.group;
         }
      }

      return total;
   }

   /**
    * There is no bounds check: an index outside the array throws ArrayIndexOutOfBoundsException,
    * and an unbuilt array throws NullPointerException.
    */
   public ConditionalDefinition getEntry(int index, int ignored) {
      return this.entries[index];
   }

   int sumMatchingCount3(ConditionContext context) {
      int total = 0;

      for(int index = 0; index < this.entryCount * -1957678961; ++index) {
         ConditionalDefinition entry = this.getEntry(index, 1960356014);
         if(entry.meetsAnyMaximum(context, (byte)4)) {
            total += -1897588319 * entry.group;
         }
      }

      return total;
   }

   /**
    * A null archive gives an entry count of zero, so with loadEntries true an empty array is built
    * and nothing is read.
    */
   public EntryTable(VariantType connectionState, Language language, Archive archive, boolean loadEntries) {
      this.archive = archive;
      if(this.archive != null) {
         this.entryCount = this.archive.getEntryCount(BitMask.idMask.id * -730095121, -706113507) * 1116401263;
      } else {
         this.entryCount = 0;
      }

      if(loadEntries) {
         this.entries = new ConditionalDefinition[this.entryCount * -1957678961];

         for(int index = 0; index < this.entryCount * -1957678961; ++index) {
            byte[] data;
            // The read holds the archive's monitor, so other code that synchronizes on the same
            // archive cannot interleave with the fetch.
            synchronized(this.archive) {
               data = this.archive.getEntryData(-730095121 * BitMask.idMask.id, index, -1713938352);
            }

            ConditionalDefinition entry = new ConditionalDefinition();
            // Missing data leaves the definition with its default fields rather than failing. It
            // is still post-processed and stored, so array indexes stay aligned with archive
            // entries.
            if(data != null) {
               entry.decodeAllFields(new PacketBuffer(data), (short)-25362);
            }

            entry.copyTitleIfMissing(-817333843);
            this.entries[index] = entry;
            // Each entry keeps a back-reference to the table that owns it.
            this.entries[index].table = this;
         }

      }
   }

   int sumMatchingCount4(ConditionContext context) {
      int total = 0;

      for(int index = 0; index < this.entryCount * -1957678961; ++index) {
         ConditionalDefinition entry = this.getEntry(index, 884970421);
         if(entry.meetsAnyMaximum(context, (byte)4)) {
            total += -1897588319 * entry.group;
         }
      }

      return total;
   }

   int sumMatchingCount5(ConditionContext context) {
      int total = 0;

      for(int index = 0; index < this.entryCount * -1957678961; ++index) {
         ConditionalDefinition entry = this.getEntry(index, -1785008815);
         if(entry.meetsAnyMaximum(context, (byte)4)) {
            total += -1897588319 * entry.group;
         }
      }

      return total;
   }

   int sumMatchingCount6(ConditionContext context) {
      int total = 0;

      for(int index = 0; index < this.entryCount * -1957678961; ++index) {
         ConditionalDefinition entry = this.getEntry(index, -1629122106);
         if(entry.meetsAnyMaximum(context, (byte)4)) {
            total += -1897588319 * entry.group;
         }
      }

      return total;
   }

   /**
    * Pops one int, and only the value 1 sets boolValue true. The model is refreshed only when
    * attachment times a constant equals -1 and flags.enabled is false.
    */
   static final void popBoolAndRefresh(InterfaceComponent component, ClientFlags flags, ScriptState state, byte ignored) {
      component.boolValue = state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1;
      WidgetUpdater.markVisible(component, (short)128);
      if(-1058466545 * component.attachment == -1 && !flags.enabled) {
         ModelUtil.refreshModel(-1460120143 * component.modelId, -768306474);
      }

   }

   /**
    * The size is grown first and the value is then written into the new top slot, hence the minus
    * one.
    */
   static final void pushZero(ScriptState state, int ignored) {
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
   }

   // Times 10000 triangle draws on an off-screen canvas and returns the elapsed time.
   public static int benchmarkDrawing(int ignored) {
      Canvas canvas = new Canvas();
      canvas.setSize(100, 100);
      DrawTarget2 renderer = ScriptVarType.createRenderer(0, canvas, null, null, null, 0, -1657087348);
      long startTime = Clock.monotonicTimeChecked((byte)1);

      for(int i = 0; i < 10000; ++i) {
         renderer.drawTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
      }

      // The fill and dispose below run after the second clock read, so they are not counted in the
      // returned time.
      int elapsed = (int)(Clock.monotonicTimeChecked((byte)1) - startTime);
      renderer.fillRect(0, 0, 100, 100, -16777216, -699791888);
      renderer.dispose(-1434054760);
      return elapsed;
   }

   /**
    * Sets activeCount to zero, then resets all 2048 slots: buffers and pending players become null
    * and each direction becomes the WALK code.
    */
   static void clearCachedEntities(int ignored) {
      InterfaceScripts.activeCount = 0;

      for(int index = 0; index < 2048; ++index) {
         InterfaceScripts.mapBuffers[index] = null;
         InterfaceScripts.extraBuffers[index] = null;
         InterfaceScripts.moveDirections[index] = MovementType.WALK.code;
         InterfaceScripts.pendingPlayers[index] = null;
      }

   }

   /**
    * Pops one int and hands it to the state's target through applyValue.
    */
   static final void callStackTarget(ScriptState state, int ignored) {
      state.target.applyValue(state.intStack[(state.intStackSize -= 499135371) * 1861835811], -2119371325);
   }
}
