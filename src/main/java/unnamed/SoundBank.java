/*
 * Loads SceneTile models from ArchiveStore.sharedArchive and keeps them in one shared Registry2
 * cache. Entries stay cached until clearModelCache or clearModelCacheAll empties it. loadModel
 * tries a primary key, then a secondary key, then a fixed default key, checking the cache before
 * each archive read. The fetchModelBy methods cache by raw id instead. The class also holds
 * script-stack helpers, a type predicate, a spot-model loader that transforms a copy of a cached
 * Model2, and a linked-list insert.
 */
package unnamed;

public class SoundBank {

   /**
    * Shared by all loaders here: loadModel stores under key shifted left by 16, the fetch methods
    * under the raw id.
    */
   static Registry2 modelCache = new Registry2(128);
   public static DefinitionCache5 cacheHandle;
   public static int loadCount;


   // Tries the primary id, then the secondary id, then the shared default entry.
   static SceneTile loadModel(RenderConstants2 constants, int primaryId, int secondaryId) {
      // The scaled constants.code is ORed with primaryId shifted left by 10; for primaryId 3 the
      // id part is 3072.
      int key = 874530703 * constants.code | primaryId << 10;
      SceneTile model = (SceneTile)modelCache.lookup((long)key << 16);
      if(model != null) {
         return model;
      } else {
         byte[] data = ArchiveStore.sharedArchive.getBytesOrRoot(ArchiveStore.sharedArchive.resolveId(key, -119762740), 299255600);
         if(null != data) {
            // A stored entry of one byte or less means no model: null is returned at once and no
            // fallback is tried.
            if(data.length <= 1) {
               return null;
            } else {
               try {
                  model = StateCodes.loadFromBytes(data, -1782374666);
               } catch (Exception ex) {
                  // Decode failures are rethrown with the key appended, so the failing entry can
                  // be identified.
                  throw new RuntimeException(ex.getMessage() + " " + key);
               }

               // The constants are attached to the model before it is cached, so cached hits carry
               // them too.
               model.labelMap = constants;
               modelCache.addEntry(model, (long)key << 16);
               return model;
            }
         } else {
            // Addition binds tighter than the shift, so this is (secondaryId + 65536) << 10; for
            // secondaryId 0 that is 67108864.
            int altKey = 874530703 * constants.code | secondaryId + 65536 << 10;
            SceneTile altModel = (SceneTile)modelCache.lookup((long)altKey << 16);
            if(null != altModel) {
               return altModel;
            } else {
               byte[] altData = ArchiveStore.sharedArchive.getBytesOrRoot(ArchiveStore.sharedArchive.resolveId(altKey, -1593417234), 737511911);
               if(null != altData) {
                  if(altData.length <= 1) {
                     return null;
                  } else {
                     try {
                        altModel = StateCodes.loadFromBytes(altData, 1583203988);
                     } catch (Exception ex) {
                        throw new RuntimeException(ex.getMessage() + " " + altKey);
                     }

                     altModel.labelMap = constants;
                     modelCache.addEntry(altModel, (long)altKey << 16);
                     return altModel;
                  }
               } else {
                  // The last fallback uses a fixed constant in place of an id, so every call with
                  // the same constants.code shares this default entry.
                  altKey = constants.code * 874530703 | 67107840;
                  altModel = (SceneTile)modelCache.lookup((long)altKey << 16);
                  if(altModel != null) {
                     return altModel;
                  } else {
                     byte[] defaultData = ArchiveStore.sharedArchive.getBytesOrRoot(ArchiveStore.sharedArchive.resolveId(altKey, 63721484), -569502185);
                     if(defaultData != null) {
                        if(defaultData.length <= 1) {
                           return null;
                        } else {
                           try {
                              altModel = StateCodes.loadFromBytes(defaultData, 1703360722);
                           } catch (Exception ex) {
                              throw new RuntimeException(ex.getMessage() + " " + altKey);
                           }

                           altModel.labelMap = constants;
                           modelCache.addEntry(altModel, (long)altKey << 16);
                           return altModel;
                        }
                     } else {
                        // None of the three keys has an archive entry.
                        return null;
                     }
                  }
               }
            }
         }
      }
   }

   public static void clearModelCache() {
      modelCache.clear(505331371);
   }

   /**
    * Decodes without touching the cache, so each call builds a new SceneTile.
    */
   static SceneTile decodeModel(byte[] data) {
      return new SceneTile(new PacketBuffer(data), WidgetComponent.soundCache);
   }

   /**
    * Reads entry 0 of group id. Missing or one-byte data returns null and is not cached, so later
    * calls read the archive again.
    */
   static SceneTile fetchModelById(int id) {
      SceneTile model = (SceneTile)modelCache.lookup(id);
      if(null != model) {
         return model;
      } else {
         byte[] data = ArchiveStore.sharedArchive.getEntryBytes(id, 0, 952819315);
         if(data != null && data.length > 1) {
            try {
               model = StateCodes.loadFromBytes(data, -1844477706);
            } catch (Exception ex) {
               throw new RuntimeException(ex.getMessage() + " " + id);
            }

            modelCache.addEntry(model, id);
            return model;
         } else {
            return null;
         }
      }
   }

   /**
    * Same cache-then-archive lookup as fetchModelById.
    */
   static SceneTile fetchModelByKey(int id) {
      SceneTile model = (SceneTile)modelCache.lookup(id);
      if(null != model) {
         return model;
      } else {
         byte[] data = ArchiveStore.sharedArchive.getEntryBytes(id, 0, 478261737);
         if(data != null && data.length > 1) {
            try {
               model = StateCodes.loadFromBytes(data, -569936643);
            } catch (Exception ex) {
               throw new RuntimeException(ex.getMessage() + " " + id);
            }

            modelCache.addEntry(model, id);
            return model;
         } else {
            return null;
         }
      }
   }

   static SceneTile decodeModelAlt(byte[] data) {
      return new SceneTile(new PacketBuffer(data), WidgetComponent.soundCache);
   }

   /**
    * Same cache-then-archive lookup as fetchModelById.
    */
   static SceneTile fetchModelByRef(int id) {
      SceneTile model = (SceneTile)modelCache.lookup(id);
      if(null != model) {
         return model;
      } else {
         byte[] data = ArchiveStore.sharedArchive.getEntryBytes(id, 0, -901444984);
         if(data != null && data.length > 1) {
            try {
               model = StateCodes.loadFromBytes(data, 1561182448);
            } catch (Exception ex) {
               throw new RuntimeException(ex.getMessage() + " " + id);
            }

            modelCache.addEntry(model, id);
            return model;
         } else {
            return null;
         }
      }
   }

   /**
    * Same cache-then-archive lookup as fetchModelById.
    */
   static SceneTile fetchModelByRaw(int id) {
      SceneTile model = (SceneTile)modelCache.lookup(id);
      if(null != model) {
         return model;
      } else {
         byte[] data = ArchiveStore.sharedArchive.getEntryBytes(id, 0, 1098805112);
         if(data != null && data.length > 1) {
            try {
               model = StateCodes.loadFromBytes(data, 1865875972);
            } catch (Exception ex) {
               throw new RuntimeException(ex.getMessage() + " " + id);
            }

            modelCache.addEntry(model, id);
            return model;
         } else {
            return null;
         }
      }
   }

   public static void clearModelCacheAll() {
      modelCache.clear(-756028389);
   }

   /**
    * Construction always fails: the thrown Error is not a RuntimeException, so it passes the
    * handler unwrapped.
    */
   SoundBank() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.<init>(" + ')');
      }
   }

   /**
    * Pops an object from script.values, casts it to ArrayRef and pushes its scaled coordX onto the
    * int stack; a value of another type fails the cast.
    */
   static final void pushModelOpCount(ScriptState script, int dummy) {
      try {
         ArrayRef ref = (ArrayRef)script.values[(script.count -= 1287635885) * 801282085];
         script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = -1716599451 * ref.coordX;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.uo(" + ')');
      }
   }

   /**
    * Pushes the scaled instance count onto the script's int stack.
    */
   static final void pushInstanceCount(ScriptState script, int dummy) {
      try {
         script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = 1604336433 * StringContext.instanceCount;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.arg(" + ')');
      }
   }

   /**
    * Uses the secondary queue when script.secondary is set, otherwise the primary one, and pushes
    * values from its current entry and level.
    */
   static final void pushFrameData(ScriptState script, int dummy) {
      try {
         TileCursor cursor = script.secondary?script.secondaryQueue:script.primaryQueue;
         SectionSpec.pushByteArgs(cursor.current, cursor.level, script, -329388177);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.kq(" + ')');
      }
   }

   // True for types 2, 3, 9 and 19.
   public static boolean isSpecialType(int type, byte dummy) {
      try {
         if(type != 9 && type != 3) {
            if(dummy == 6) {
               throw new IllegalStateException();
            } else if(type == 2) {
               return true;
            } else {
               if(19 != type) {
                  return false;
               } else {
                  if(dummy == 6) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.fs(" + ')');
      }
   }

   /**
    * Pushes the scaled ClientRequestQueue.counter onto the int stack.
    */
   static final void pushScreenMode(ScriptState script, byte dummy) {
      try {
         script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = -171085961 * ClientRequestQueue.counter;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.arz(" + ')');
      }
   }

   /**
    * Pops an index and pushes that entry's value; an index outside client.entries fails and is
    * wrapped.
    */
   static final void pushObjectValue(ScriptState script, int dummy) {
      try {
         int index = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
         script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = client.entries[index].getValue((byte)0);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.zc(" + ')');
      }
   }

   /**
    * Pops an int id, looks it up in Registry.renderer and pushes the result's value onto the
    * object stack.
    */
   static void pushMapValue(ScriptState script, byte dummy) {
      try {
         script.values[(script.count += 1287635885) * 801282085 - 1] = Registry.renderer.get(script.intStack[(script.intStackSize -= 499135371) * 1861835811], -2033308645).value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.m(" + ')');
      }
   }

   /**
    * Returns the shared LevelState.levelTable as it is, with no copy.
    */
   public static SlotRecord getCurrentLayer(int dummy) {
      try {
         return LevelState.levelTable;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.ae(" + ')');
      }
   }

   /**
    * On a cache miss, loads ModelData2 for id and returns null if it is absent. Versions below 13
    * get shiftCoordinates(2) before the surface builds the model, which is then cached under id.
    */
   public static Model2 loadSpot(RenderSurface surface, int rotationX, int rotationY, int rotationZ, int offsetY, int id, short dummy) {
      try {
         Model2 base = (Model2)DefinitionLoader.cache.fetch((long)id);
         int flags = 2055;
         if(null == base) {
            ModelData2 data = ModelData2.loadModelB(MapTileData.configArchive, id, 0);
            if(data == null) {
               if(dummy == 128) {
                  throw new IllegalStateException();
               }

               return null;
            }

            if(data.version < 13) {
               data.shiftCoordinates(2);
            }

            base = surface.createModel(data, flags, LoadState2.sharedCount * -1055072507, 64, 768);
            DefinitionLoader.cache.add(base, (long)id);
         }

         // Transforms are applied to a copy so the cached model stays untouched.
         Model2 model = base.copy((byte)6, flags, true);
         // Each transform runs only when its argument is nonzero, in the order pitch, yaw, roll,
         // then vertical translation.
         if(0 != rotationX) {
            if(dummy == 128) {
               throw new IllegalStateException();
            }

            model.applyPitch(rotationX);
         }

         if(0 != rotationY) {
            model.applyYaw(rotationY);
         }

         if(rotationZ != 0) {
            if(dummy == 128) {
               throw new IllegalStateException();
            }

            model.applyRoll(rotationZ);
         }

         if(offsetY != 0) {
            if(dummy == 128) {
               throw new IllegalStateException();
            }

            model.translate(0, offsetY, 0);
         }

         return model;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.m(" + ')');
      }
   }

   // Inserts node directly after the given one, unlinking it first if needed.
   public static void linkNode(AbstractBuffer node, AbstractBuffer after, int dummy) {
      try {
         // A node still linked elsewhere is unlinked first, so it never ends up in two positions.
         if(node.next != null) {
            if(dummy >= 1329100875) {
               return;
            }

            node.unlink(2116556979);
         }

         // The node's own links are set before its neighbours are updated; after.next must be
         // non-null, or the next step throws. Inserting N after A in A-B gives A-N-B.
         node.next = after.next;
         node.prev = after;
         node.next.prev = node;
         node.prev.next = node;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uz.d(" + ')');
      }
   }
}
