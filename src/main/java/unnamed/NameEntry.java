/*
 * Holds a pair of strings, and hosts static script helpers that read and write shared client
 * state. The four pair readers each consume two strings from a PacketReader, first and then
 * second. Each script helper pops its arguments from ScriptState's int or value stack and pushes
 * exactly one result, recovering the real stack index from the stored size by multiplying.
 * hasMatchingItem tests whether a queued menu entry refers to a given component, and resetFlag and
 * setSessionRef write static state that other code reads.
 */
package unnamed;

public class NameEntry {
   public String first;
   public String second;

   /**
    * The reader is consumed in sequence, so first must be read before second or the two strings
    * swap.
    */
   void readPair(PacketReader reader) {
      this.first = reader.readString(635107050);
      this.second = reader.readString(1428817622);
   }

   /**
    * Reads in the same order as readPair; any runtime failure during the reads is rethrown wrapped
    * with a location tag.
    */
   void readPairChecked(PacketReader reader, int i) {
      try {
         this.first = reader.readString(880413192);
         this.second = reader.readString(2098225767);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fx.m(" + ')');
      }
   }

   NameEntry() {
   }

   /**
    * Same two reads, in the same order, as readPair.
    */
   void readPairAlt(PacketReader reader) {
      this.first = reader.readString(265186024);
      this.second = reader.readString(287299022);
   }

   void readPairAlt2(PacketReader reader) {
      this.first = reader.readString(422704942);
      this.second = reader.readString(1980509710);
   }

   /**
    * Stores the archive in a static field, so every later reader of Session.archive sees this
    * reference until it is set again.
    */
   public static void setSessionRef(IndexedArchive archive, byte b) {
      try {
         Session.archive = archive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fx.m(" + ')');
      }
   }

   /**
    * The upper 16 bits of id select the block and the lower 16 bits the item; a missing block or
    * item, or a menu that is not open, gives false.
    */
   public static boolean hasMatchingItem(int id, int slot, int check) {
      try {
         // With the menu closed no entry can match, so the result is false before any id is
         // decoded.
         if(!Menu.isOpen) {
            if(check != 1120222855) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            // Example: id 196613 (0x00030005) gives block 196613 >> 16 = 3 and item 196613 &
            // 0xffff = 5.
            int block = id >> 16;
            int index = id & '\uffff';
            if(ScriptHandler.scriptBlocks[block] != null) {
               if(ScriptHandler.scriptBlocks[block].items[index] != null) {
                  ComponentState state = ScriptHandler.scriptBlocks[block].items[index];
                  // Slot -1 with no flags searches queued requests of the listed types for any
                  // state chained from the request id that has the same packed id.
                  if(-1 == slot) {
                     if(check != 1120222855) {
                        throw new IllegalStateException();
                     }

                     // The chained search runs only when formatVersion decodes to 0; otherwise
                     // slot -1 falls through to the slot-matching loop below.
                     if(-1441808923 * state.formatVersion == 0) {
                        for(SlotRecord req = (SlotRecord)Menu.entries.first(-943655812); req != null; req = (SlotRecord)Menu.entries.next(623221907)) {
                           // Only requests of types 58, 1007, 25, 57 and 30 pass this filter; all
                           // other types are skipped.
                           if(58 != req.count * 100471603) {
                              if(check != 1120222855) {
                                 throw new IllegalStateException();
                              }

                              if(1007 != 100471603 * req.count) {
                                 if(check != 1120222855) {
                                    throw new IllegalStateException();
                                 }

                                 if(25 != req.count * 100471603 && 57 != 100471603 * req.count) {
                                    if(check != 1120222855) {
                                       throw new IllegalStateException();
                                    }

                                    if(30 != 100471603 * req.count) {
                                       continue;
                                    }
                                 }
                              }
                           }

                           // The chain starts at the entry named by the request's decoded height,
                           // and each next link is looked up in the block given by the current
                           // link's packed id; it ends when the lookup yields null.
                           for(ComponentState s2 = ConfigStateLogin.getConfigEntry(405355585 * req.height, 106690818); s2 != null; s2 = OpcodeHandler.findObjectById(ScriptHandler.scriptBlocks[s2.packedId * -1460120143 >> 16], s2, 560473510)) {
                              if(-1460120143 * state.packedId == s2.packedId * -1460120143) {
                                 return true;
                              }
                           }
                        }

                        // When no chained state matches, the answer is final here and the slot
                        // loop is not tried.
                        return false;
                     }
                  }

                  // Otherwise a match needs the same slot, an id equal to the state's packed id,
                  // and one of the same five request types.
                  for(SlotRecord req = (SlotRecord)Menu.entries.first(-943655812); null != req; req = (SlotRecord)Menu.entries.next(-792356850)) {
                     if(check != 1120222855) {
                        throw new IllegalStateException();
                     }

                     // Slot, packed id and type must all agree; a request that fails any test is
                     // skipped and the walk moves on to the next one.
                     if(req.width * 1681535111 == slot) {
                        if(check != 1120222855) {
                           throw new IllegalStateException();
                        }

                        if(-1460120143 * state.packedId == 405355585 * req.height) {
                           if(check != 1120222855) {
                              throw new IllegalStateException();
                           }

                           if(58 != 100471603 * req.count) {
                              if(check != 1120222855) {
                                 throw new IllegalStateException();
                              }

                              if(1007 != 100471603 * req.count) {
                                 if(check != 1120222855) {
                                    throw new IllegalStateException();
                                 }

                                 if(25 != 100471603 * req.count) {
                                    if(check != 1120222855) {
                                       throw new IllegalStateException();
                                    }

                                    if(57 != 100471603 * req.count) {
                                       if(check != 1120222855) {
                                          throw new IllegalStateException();
                                       }

                                       if(30 != req.count * 100471603) {
                                          continue;
                                       }

                                       if(check != 1120222855) {
                                          throw new IllegalStateException();
                                       }
                                    }
                                 }
                              }
                           }

                           // Reaching this point means the type is 58, 1007, 25, 57 or 30.
                           return true;
                        }
                     }
                  }

                  return false;
               }

               if(check != 1120222855) {
                  throw new IllegalStateException();
               }
            }

            // A missing block or a null item ends here with false.
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fx.ap(" + ')');
      }
   }

   static final void pushSpecialName(ScriptState ctx, int i) {
      try {
         // Pops one index and always pushes one string, so the net stack size is unchanged.
         int index = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
         // An index at or beyond count, or an unset scriptUi, pushes an empty string, so one
         // string is pushed in every case.
         if(AudioRingBuffer.sharedCache != null && index < MathUtil.sharedCount * 1275373001) {
            ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = AudioRingBuffer.sharedCache[index].name;
         } else {
            ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fx.yb(" + ')');
      }
   }

   static final void pushGameValue(ScriptState ctx, short s) {
      try {
         // Pops nothing and pushes the decoded lastOffset, so the int stack grows by one.
         ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -1350971057 * RenderContext.lastOffset;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fx.ari(" + ')');
      }
   }

   static final void pushItemCount(ScriptState ctx, byte b) {
      try {
         // Pops a component id and pushes one count, leaving the int stack size unchanged overall.
         ComponentState state = ConfigStateLogin.getConfigEntry(ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811], 1941349780);
         if(null == state.childObjects) {
            if(b >= 1) {
               throw new IllegalStateException();
            }

            // A component with no child array counts as having zero children.
            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 0;
         } else {
            int length = state.childObjects.length;

            // The count stops at the first null entry; the length is used only when the array is
            // full.
            for(int i = 0; i < state.childObjects.length; ++i) {
               if(b >= 1) {
                  throw new IllegalStateException();
               }

               // Example: children [a, b, null, c] push 2, since the entry after the null is not
               // counted; [a, b, c] pushes 3.
               if(state.childObjects[i] == null) {
                  length = i;
                  break;
               }
            }

            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = length;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fx.sa(" + ')');
      }
   }

   public static void resetFlag(byte b) {
      try {
         // Only state 103 is reset; any other state is left as it is.
         if(103 != 909917703 * IntFormatter.loginState) {
            return;
         }

         // The replacement is written in the same stored, scaled form that the test above decodes,
         // not as a plain state number.
         IntFormatter.loginState = -1444802471;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fx.g(" + ')');
      }
   }
}
