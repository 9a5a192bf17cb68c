/*
 * Defines fifteen constant SlotKind instances, each pairing an index with a code, and returns the
 * code through the IntValued getters; two helpers hand back all constants in one fixed order. The
 * other static methods are separate operations that share only this class. One pops two script
 * ints and pushes a looked-up value, and one writes a fixed run of entries into a PacketReader.
 * One places a component from its alignment modes, one runs a widget script once its task is
 * loaded, and one finds or creates a TileEntry and sets its values. Most methods rethrow runtime
 * errors through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

public class SlotKind implements IntValued {

   /**
    * Holds the constructor's index argument multiplied by a fixed constant, not the raw index.
    */
   final int index;
   /**
    * The constant names follow the index argument. Indices cover 0 to 14 and codes cover 100 to
    * 114, each value used exactly once.
    */
   static final SlotKind KIND_0 = new SlotKind(0, 104);
   static final SlotKind KIND_12 = new SlotKind(12, 103);
   static final SlotKind KIND_14 = new SlotKind(14, 108);
   static final SlotKind KIND_7 = new SlotKind(7, 101);
   static final SlotKind KIND_10 = new SlotKind(10, 105);
   static final SlotKind KIND_9 = new SlotKind(9, 106);
   static final SlotKind KIND_8 = new SlotKind(8, 107);
   static final SlotKind KIND_3 = new SlotKind(3, 109);
   static final SlotKind KIND_2 = new SlotKind(2, 110);
   static final SlotKind KIND_1 = new SlotKind(1, 111);
   static final SlotKind KIND_13 = new SlotKind(13, 112);
   static final SlotKind KIND_4 = new SlotKind(4, 113);
   static final SlotKind KIND_6 = new SlotKind(6, 114);
   static final SlotKind KIND_11 = new SlotKind(11, 100);
   static final SlotKind KIND_5 = new SlotKind(5, 102);
   /**
    * Kept as the code argument times a constant; the getters multiply by another constant before
    * returning, so read it only through them.
    */
   final int code;
   public static byte storedByte;


   /**
    * Returns the same product as getCode and getCodeValue and ignores check, so all three getters
    * agree for any input.
    */
   @Override
   public int getCodeWith(int check) {
      try {
         return -19824355 * this.code;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yp.b(" + ')');
      }
   }

   /**
    * Same result as getCodeWith, but no error wrapping.
    */
   @Override
   public int getCode() {
      return -19824355 * this.code;
   }

   @Override
   public int getCodeValue() {
      return -19824355 * this.code;
   }

   /**
    * Both arguments are multiplied before storing; int multiplication wraps silently on overflow,
    * so the stored fields never equal the raw arguments in general.
    */
   SlotKind(int index, int code) {
      try {
         this.index = -1615018607 * index;
         this.code = -1311028939 * code;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yp.<init>(" + ')');
      }
   }

   /**
    * Builds a new array on each call, in an order that is not index order (KIND_14 first, KIND_6
    * last). Callers may therefore modify the result without affecting later calls.
    */
   static SlotKind[] allKinds() {
      return new SlotKind[]{KIND_14, KIND_3, KIND_13, KIND_1, KIND_7, KIND_5, KIND_10, KIND_9, KIND_8, KIND_12, KIND_4, KIND_0, KIND_2, KIND_11, KIND_6};
   }

   /**
    * Gives the same content and order as allKinds; each call creates its own array, so the two
    * results never share storage.
    */
   static SlotKind[] allKindsCopy() {
      return new SlotKind[]{KIND_14, KIND_3, KIND_13, KIND_1, KIND_7, KIND_5, KIND_10, KIND_9, KIND_8, KIND_12, KIND_4, KIND_0, KIND_2, KIND_11, KIND_6};
   }

   /**
    * Treats the top two int-stack entries as a store key and a slot index, pushes the found value
    * onto the values stack, then shrinks the int stack.
    */
   static void opInvoke(ScriptState state, int check) {
      try {
         // Both positions come from the scaled intStackSize: keyIndex is the second entry from the
         // top and slotIndex the top one.
         int keyIndex = state.intStackSize * 1861835811 - 2;
         int slotIndex = state.intStackSize * 1861835811 - 1;
         // count is advanced first and the value is written one below the new position. An
         // out-of-range slotIndex raises ArrayIndexOutOfBoundsException, which the catch wraps.
         state.values[(state.count += 1287635885) * 801282085 - 1] = Registry.store.get(state.intStack[keyIndex], 1643867384).values[state.intStack[slotIndex]];
         // The stack shrinks only after the read, so both operands stay in place while the lookup
         // runs.
         state.intStackSize -= 998270742;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yp.c(" + ')');
      }
   }

   /**
    * Writes entries in one fixed order, each with its own short tag. Only SlotOptions.skipOptional
    * and check change how many entries are written.
    */
   static void writeSlotTable(PacketReader buffer, int check) {
      try {
         buffer.writeEntry(WidgetSender.fileStore.getValue(1071217089), (short)13528);
         buffer.writeEntry(ErrorWrapper.slotSource.getValue(1071217089), (short)26389);
         buffer.writeEntry(SlotSource2.source.getValue(1071217089), (short)27614);
         buffer.writeEntry(SlotSource3.source.getValue(1071217089), (short)6817);
         buffer.writeEntry(SlotSource4.source.getValue(1071217089), (short)14460);
         buffer.writeEntry(SlotSource5.source.getValue(1071217089), (short)21472);
         buffer.writeEntry(Priority2.pendingTarget.getValue(1071217089), (short)7260);
         buffer.writeEntry(SlotSource7.source.getValue(1071217089), (short)17286);
         buffer.writeEntry(CacheGroup.slotSource.getValue(1071217089), (short)18350);
         buffer.writeEntry(SlotSource9.source.getValue(1071217089), (short)19891);
         buffer.writeEntry(SlotSource10.source.getValue(1071217089), (short)31392);
         // With skipOptional set this entry is left out, so the written sequence is one entry
         // shorter.
         if(!SlotOptions.skipOptional) {
            buffer.writeEntry(SlotSource11.source.getValue(1071217089), (short)23685);
         }

         buffer.writeEntry(SlotSource12.source.getValue(1071217089), (short)7682);
         buffer.writeEntry(SlotSource13.source.getValue(1071217089), (short)26026);
         buffer.writeEntry(SlotSource14.source.getValue(1071217089), (short)31118);
         buffer.writeEntry(SlotSource15.source.getValue(1071217089), (short)2665);
         buffer.writeEntry(SlotSource16.source.getValue(1071217089), (short)14411);
         buffer.writeEntry(SlotSource17.source.getValue(1071217089), (short)29932);
         buffer.writeEntry(ScriptOpcodeHandlers.archive.getValue(1071217089), (short)13569);
         buffer.writeEntry(SlotSource19.source.getValue(1071217089), (short)13258);
         buffer.writeEntry(ListHandle.slotSource.getValue(1071217089), (short)19197);
         buffer.writeEntry(SlotSource21.source.getValue(1071217089), (short)23184);
         buffer.writeEntry(SlotSource22.source.getValue(1071217089), (short)12001);
         buffer.writeEntry(SlotSource23.source.getValue(1071217089), (short)20923);
         buffer.writeEntry(RecordKind.sharedCodec.getValue(1071217089), (short)20841);
         buffer.writeEntry(SlotSource25.source.getValue(1071217089), (short)7492);
         buffer.writeEntry(ProjectionType.slotSource.getValue(1071217089), (short)25601);
         buffer.writeEntry(SlotSource27.source.getValue(1071217089), (short)26993);
         buffer.writeEntry(SlotSource28.getValue(1883854631), (short)13754);
         buffer.writeEntry(SlotSource29.getValue(2055002484), (short)28593);
         buffer.writeEntry(SlotSource30.source.getValue(1071217089), (short)18645);
         buffer.writeEntry(SlotSource31.source.getValue(1071217089), (short)29652);
         buffer.writeEntry(SlotSource32.source.getValue(1071217089), (short)21063);
         // Two zero ints are written big-endian between the entry list and the trailing optional
         // entry.
         buffer.writeIntBE(0, (short)11854);
         buffer.writeIntBE(0, (short)18187);
         // The last entry is written only when skipOptional is false and check equals -1434751751;
         // otherwise the method ends after the two zero ints.
         if(!SlotOptions.skipOptional) {
            if(check != -1434751751) {
               return;
            }

            buffer.writeEntry(DefinitionDecoder.definitionCache.getValue(1071217089), (short)32045);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yp.ad(" + ')');
      }
   }

   // Resolves the position from the alignment modes and, if enabled, clamps it to the parent bounds.
   static void layoutWidget (ComponentState component, int parentWidth, int parentHeight, int check) {
      try {
         // Horizontal modes: 0 uses offsetX as is, 1 centres and adds the offset, and 2 aligns to
         // the right edge minus the offset. Mode 3 scales the offset by parentWidth over 16384,
         // mode 4 centres plus that scaled amount, and any other value right-aligns minus it.
         // Example: mode 1, parentWidth 200, width 50, offset 10 gives (200-50)/2+10 = 85; mode 3,
         // offset 8192, parentWidth 200 gives 200*8192>>14 = 100.
         if(component.xAlignment == 0) {
            // Here and in the similar branches below, check 891472691 makes the method return or
            // throw before the field is set, so resolvedX and ambient keep their earlier values.
            if(check == 891472691) {
               return;
            }

            component.resolvedX = 1964231317 * component.offsetX;
         } else if(1 == component.xAlignment) {
            if(check == 891472691) {
               return;
            }

            component.resolvedX = ((parentWidth - component.width * -1781842593) / 2 + component.offsetX * 1960143149) * 287209481;
         } else if(2 == component.xAlignment) {
            component.resolvedX = 287209481 * (parentWidth - component.width * -1781842593 - 1960143149 * component.offsetX);
         } else if(component.xAlignment == 3) {
            if(check == 891472691) {
               return;
            }

            component.resolvedX = (parentWidth * (1960143149 * component.offsetX) >> 14) * 287209481;
         } else if(component.xAlignment == 4) {
            if(check == 891472691) {
               throw new IllegalStateException();
            }

            component.resolvedX = 287209481 * ((parentWidth - component.width * -1781842593) / 2 + (1960143149 * component.offsetX * parentWidth >> 14));
         } else {
            component.resolvedX = (parentWidth - component.width * -1781842593 - (1960143149 * component.offsetX * parentWidth >> 14)) * 287209481;
         }

         // The vertical pass mirrors the horizontal one, using offsetY, height and parentHeight,
         // and stores the result in ambient.
         if(0 == component.yAlignment) {
            component.ambient = -1723412813 * component.offsetY;
         } else if(component.yAlignment == 1) {
            if(check == 891472691) {
               return;
            }

            component.ambient = 644898435 * (-687417327 * component.offsetY + (parentHeight - 153031533 * component.height) / 2);
         } else if(2 == component.yAlignment) {
            component.ambient = 644898435 * (parentHeight - 153031533 * component.height - -687417327 * component.offsetY);
         } else if(component.yAlignment == 3) {
            if(check == 891472691) {
               return;
            }

            component.ambient = (component.offsetY * -687417327 * parentHeight >> 14) * 644898435;
         } else if(component.yAlignment == 4) {
            if(check == 891472691) {
               throw new IllegalStateException();
            }

            component.ambient = 644898435 * ((parentHeight - 153031533 * component.height) / 2 + (-687417327 * component.offsetY * parentHeight >> 14));
         } else {
            component.ambient = 644898435 * (parentHeight - component.height * 153031533 - (component.offsetY * -687417327 * parentHeight >> 14));
         }

         // Clamping runs only when client.clampComponents is set and either the component's
         // settings flags are nonzero or its type is 0.
         if(client.clampComponents) {
            if(check == 891472691) {
               return;
            }

            if(client.getComponentSettings(component).packedFlags * 1458128309 != 0 || -1441808923 * component.type == 0) {
               // A negative position snaps to 0, and a component reaching past the parent's edge
               // is moved back so its far edge touches it. Example: width 50 at x 180 in a
               // 200-wide parent becomes x 150. A component wider than its parent ends with a
               // negative position from the second branch, and that value is kept.
               if(-1957521863 * component.resolvedX < 0) {
                  if(check == 891472691) {
                     return;
                  }

                  component.resolvedX = 0;
               } else if(component.width * -1781842593 + -1957521863 * component.resolvedX > parentWidth) {
                  if(check == 891472691) {
                     throw new IllegalStateException();
                  }

                  component.resolvedX = (parentWidth - component.width * -1781842593) * 287209481;
               }

               if(174415915 * component.ambient < 0) {
                  if(check == 891472691) {
                     throw new IllegalStateException();
                  }

                  component.ambient = 0;
               } else if(component.height * 153031533 + component.ambient * 174415915 > parentHeight) {
                  component.ambient = (parentHeight - component.height * 153031533) * 644898435;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yp.lf(" + ')');
      }
   }

   static final void drawComponent(RenderTask task, int componentIndex, int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth, int check) {
      try {
         // Nothing happens unless ConfigTable.isReady accepts componentIndex.
         if(!ConfigTable.isReady(componentIndex, null, (short)256)) {
            ;
         } else {
            // If a task is given but not yet loaded, a load is requested and the method returns
            // without running the script. The caller must call again after loading for the script
            // to run.
            if(null != task) {
               if(check <= 1653586164) {
                  throw new IllegalStateException();
               }

               if(!task.isLoaded((byte)11)) {
                  if(check <= 1653586164) {
                     throw new IllegalStateException();
                  }

                  TaskLoader.request(task, true, false, (byte)-30);
                  return;
               }
            }

            // The script block for componentIndex is passed with its key, -1, and the eight int
            // arguments in order.
            ItemTable table = ScriptHandler.scriptBlocks[componentIndex];
            client.invokeWidgetScript(table, table.getKey(-1862838480), -1, first, second, third, fourth, fifth, sixth, seventh, eighth);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yp.le(" + ')');
      }
   }

   /**
    * Returns 0 when kind is not ObjectType.NINTH's id. Otherwise it returns 1 for an even value
    * and 2 for an odd one; for example, a matching kind with value 5 gives 2. The first two paths
    * throw, and the error is wrapped, unless check is -514043273.
    */
   static byte resolveFlag(int kind, int value, int check) {
      try {
         if(ObjectType.NINTH.id * 59394207 != kind) {
            if(check != -514043273) {
               throw new IllegalStateException();
            } else {
               return 0;
            }
         } else if((value & 1) == 0) {
            if(check != -514043273) {
               throw new IllegalStateException();
            } else {
               return 1;
            }
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yp.br(" + ')');
      }
   }

   public static void updateEntry(int level, int tileX, int tileY, int kind, int primary, int secondary, int tertiary, int check) {
      try {
         TileEntry entry = null;

         // A linear scan of TileEntry.entries that reuses the first entry with the same level,
         // tile coordinates and kind.
         for(TileEntry candidate = (TileEntry)TileEntry.entries.first(-943655812); candidate != null; candidate = (TileEntry)TileEntry.entries.next(1961633466)) {
            if(candidate.level * -390082665 == level && candidate.tileX * 353760041 == tileX && tileY == candidate.tileY * -160796523) {
               if(check == 2067618642) {
                  return;
               }

               if(candidate.kind * 1291147529 == kind) {
                  if(check == 2067618642) {
                     throw new IllegalStateException();
                  }

                  entry = candidate;
                  break;
               }
            }
         }

         // A new entry is passed to EntryApplier only when both tile coordinates are non-negative
         // and below the world's width and height. Tiles outside that range are still added to the
         // list.
         if(null == entry) {
            entry = new TileEntry();
            entry.level = 1616879655 * level;
            entry.kind = 1343358265 * kind;
            entry.tileX = 1090672921 * tileX;
            entry.tileY = tileY * -1839408451;
            if(tileX < 0) {
               ;
            } else {
               if(check == 2067618642) {
                  throw new IllegalStateException();
               }

               if(tileY < 0) {
                  ;
               } else {
                  if(check == 2067618642) {
                     return;
                  }

                  if(tileX < client.world.getWidth(1437721336) && tileY < client.world.getHeight(-1338731973)) {
                     EntryApplier.apply(entry, -1221104795);
                  }
               }
            }

            TileEntry.entries.add(entry, -1364105110);
         }

         // Reused and new entries alike have all three values overwritten and are marked updated
         // and not removed. A repeated call with the same keys therefore changes one entry instead
         // of adding a duplicate.
         entry.primaryValue = primary * 2075312109;
         entry.secondaryValue = secondary * -554527549;
         entry.tertiaryValue = -1833274547 * tertiary;
         entry.updated = true;
         entry.removed = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yp.m(" + ')');
      }
   }

   /**
    * Reads neither argument; it only calls SceneRefresher.refresh.
    */
   static final void refreshScene(ScriptState state, int check) {
      try {
         SceneRefresher.refresh(1798848168);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yp.aib(" + ')');
      }
   }

   /**
    * Looks up the cached object for type 22 and id and releases it; check is not read.
    */
   public static void openInterface(int id, int check) {
      try {
         ObjectFactory.lookupCached(22, id).release(-2025391384);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yp.aw(" + ')');
      }
   }
}
