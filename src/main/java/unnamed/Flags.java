/*
 * Connects item events to the page collections of one shared EffectManager, and adds a few static
 * helpers used by scripts and the console. Single-item events (select, exit, enter, focus, blur,
 * defer) skip a null item and otherwise remove that item's id key from the manager's pages. Move,
 * release, press and drag-step events first record the item in the loaded sprites, then place it
 * at position `to`: in the alternate pages when `alt` is set, otherwise in the main pages with the
 * item's code index and a byte that differs per event. The static helpers pop an id from a
 * ScriptState and dispatch it, push a setting onto the stack, reset the console line buffer, or
 * choose a viewport and derive a cache seed from it.
 */
package unnamed;

class Flags implements TickCallback {
   /**
    * Every callback works through this manager, so all events act on the same page and sprite
    * collections.
    */
   final EffectManager manager;
   static short pendingShort;
   public static int cursorPos;
   public static SceneTileProvider dataSource;

   @Override
   public void onSelect(Tickable item) {
      if(null == item) {
          return;
      } else {
         this.manager.getPages(1957223264).removeKey(item.getId(-1514948078));
      }
   }

   @Override
   public void onExit(Tickable item) {
      if(null == item) {
          return;
      } else {
         this.manager.getPages(-1376223412).removeKey(item.getId(-204488506));
      }
   }

   Flags(EffectManager manager) {
      this.manager = manager;
   }

   @Override
   public void onMove(Tickable item, int from, int to, boolean alt) {
      // The sprite is recorded before the branch, so it is added on both the alt and the main
      // path.
      this.manager.getLoadedSprites((short)-12725).add(item);
      if(alt) {
         this.manager.getAltPages(718784942).add(item, to);
      } else {
         // The trailing byte is the only thing that tells this insert apart from the release (24),
         // press (26) and drag (40) inserts.
         this.manager.getPages(-724942078).insert(item, to, item.indexOfCode((short)-28292), (byte)12);
      }

   }

   @Override
   public void onRelease(Tickable item, int from, int to, boolean alt) {
      this.manager.getLoadedSprites((short)-10532).add(item);
      if(alt) {
         this.manager.getAltPages(-6126551).add(item, to);
      } else {
         this.manager.getPages(1357222559).insert(item, to, item.indexOfCode((short)-12428), (byte)24);
      }

   }

   @Override
   public void onPress(Tickable item, int from, int to, boolean alt) {
      this.manager.getLoadedSprites((short)-12951).add(item);
      if(alt) {
         this.manager.getAltPages(-1481111557).add(item, to);
      } else {
         this.manager.getPages(1253390042).insert(item, to, item.indexOfCode((short)-4950), (byte)26);
      }

   }

   @Override
   public void onEnter(Tickable item) {
      if(null == item) {
          return;
      } else {
         this.manager.getPages(1233478903).removeKey(item.getId(492940192));
      }
   }

   @Override
   public void onFocus(Tickable item) {
      if(null == item) {
          return;
      } else {
         this.manager.getPages(786352481).removeKey(item.getId(247287641));
      }
   }

   @Override
   public void onBlur(Tickable item) {
      if(null == item) {
          return;
      } else {
         this.manager.getPages(-296923158).removeKey(item.getId(787566794));
      }
   }

   @Override
   public void onDefer(Tickable item, byte mode) {
      try {
         if(null == item) {
             // Both branches return, so a null item never reaches the removal below, whatever
             // `mode` is.
             if(mode != 1) {
                 return;
             }

             return;
         }

         this.manager.getPages(-945843980).removeKey(item.getId(1968244162));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "es.b(" + ')');
      }
   }

   @Override
   public void onDragStep(Tickable item, int from, int to, boolean alt, short limit) {
      try {
         this.manager.getLoadedSprites((short)-17915).add(item);
         if(alt) {
             // The limit is checked only on the alt path and only after the sprite is recorded.
             // For example, limit 600 with alt set records the sprite but never adds the item to
             // the alt pages, while with alt clear the limit is ignored.
             if(limit >= 512) {
                 return;
             }

             this.manager.getAltPages(-1621650961).add(item, to);
         } else {
            this.manager.getPages(-1371582036).insert(item, to, item.indexOfCode((short)277), (byte)40);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "es.m(" + ')');
      }
   }

   static final void runScript(ScriptState state, int check) {
      try {
         // pop the packed id from the script stack
         int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         // The whole id goes to the config lookup, and only its upper 16 bits select the script
         // block. For example, id 0x00030005 uses block 3.
         Priority2.updateItemSlot(ConfigStateLogin.getConfigEntry(id, 984294528), ScriptHandler.scriptBlocks[id >> 16], state, -1776909771);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "es.df(" + ')');
      }
   }

   static final void pushValue(ScriptState state, byte check) {
      try {
         // This is the push that matches the pop in runScript: the size is raised first, so the
         // value lands in the new top slot at index minus one.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.cpuUsageSetting.getStoredState((short)128);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "es.aov(" + ')');
      }
   }

   /**
    * Recomputes the tooltip counter and the console line height from font metrics, then replaces
    * the console buffer with 500 lines.
    */
   static void initStrings(int check) {
      try {
         OpcodeHandlers.counter = 739275653 * Alignment2.tooltipState.ascent + Alignment2.tooltipState.descent * 359730139 - 1492002598;
         DevConsole.lineHeight = 229253897 * LayoutHolder.layoutData.ascent + LayoutHolder.layoutData.descent * -906613801 + 453221922;
         DevConsole.lines = new String[500];

         // Each slot is set to the empty string, so code that reads the buffer never meets a null
         // before real lines arrive.
         for(int index = 0; index < DevConsole.lines.length; ++index) {
            DevConsole.lines[index] = "";
         }

         // The banner is logged only after the buffer exists, so it goes into fresh storage.
         ChatLog.logLine(TextStrings.bannerText.getText(ParamTable.sharedLayout, (short)20226), 2024933224);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "es.d(" + ')');
      }
   }

   static Viewport selectContext(int check) {
      try {
         Viewport viewport;
         // The font data is chosen only when the custom font flag is on and both the file cache
         // and the font data are non-null. In every other case the method falls back to the
         // tooltip state.
         if(Menu.customFont) {
            if(check == -1090545994) {
               throw new IllegalStateException();
            }

            if(ObjectRegion.fileCache != null && FeatureFlags.fontData != null) {
               if(check == -1090545994) {
                  throw new IllegalStateException();
               }

               viewport = FeatureFlags.fontData;
            } else {
               viewport = Alignment2.tooltipState;
            }
         } else {
            viewport = Alignment2.tooltipState;
         }

         // The seed always comes from whichever viewport was chosen, so switching fonts changes
         // the cache seed.
         Config.cacheSeed = -1537431415 * viewport.ascent + viewport.descent * 2054878807;
         return viewport;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "es.h(" + ')');
      }
   }

   /**
    * The world map's overlay shape masks, one byte[maxLevel * maxLevel] per rotated shape, for each
    * shape level (LocRegistry draws shadeTables[level - 1][shape] with drawMaskedPixels at width
    * maxLevel). Which cells of each shape are filled is data no line of the code gives.
    */
   static byte[][][] buildShadeTable(int size, int guard) {
      throw new IllegalStateException("the world map's overlay shape masks stand in no file");
   }
}
