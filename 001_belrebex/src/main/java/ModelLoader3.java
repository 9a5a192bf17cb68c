/*
 * Looks up decoded models in one shared node cache and, on a miss, reads the bytes from an
 * archive, decodes them through AnimationPlayer.createModelDecoder and stores the result. One
 * loader tries three keys in turn. The others look up a model by its plain id, or decode bytes
 * with no cache at all. The class also holds small script handlers that pop and push values on a
 * ScriptState's int and object stacks. It also builds transformed copies of cached Model2 objects
 * and splices a node into a doubly linked list.
 */
package unnamed;
public class ModelLoader3 {
   /**
    * Every ModelData loader here reads and writes this cache, and both clear methods empty it.
    * loadModelWithFallback stores under its key shifted left 16 bits as a long; the by-id loaders
    * store under the plain id.
    */
   static NodeHashCache cache = new NodeHashCache(128);
   public static DefinitionStore definitionCache;
   public static int pendingCount;

   // Tries the key for id, then for altId, then the catch-all key for the variant.
   static ModelData loadModelWithFallback(CacheVariant variant, int id, int altId) {
      // The id is shifted to bit 10 and up, then ORed with the scaled variant code. The int
      // selects the archive group, and the same value shifted left 16 as a long is the cache key.
      int key = variant.code * 874530703 | id << 10;
      ModelData model = (ModelData)cache.get((long)key << 16);
      if(model != null) {
         return model;
      } else {
         byte[] data = NodeIterator.archive.getGroupData(NodeIterator.archive.getGroupIdByKey(key, -119762740), 299255600);
         if(data != null) {
            // Data of one byte or less ends the whole search with null. Only a null result moves
            // on to the altId key.
            if(data.length <= 1) {
               return null;
            } else {
               // A decode failure is rethrown with the key appended to its message, so the failing
               // entry can be found.
               try {
                  model = AnimationPlayer.createModelDecoder(data, -1782374666);
               } catch (Exception e) {
                  throw new RuntimeException(e.getMessage() + " " + key);
               }

               // The variant is set before caching, so later cache hits return a model that
               // already carries it.
               model.variant = variant;
               cache.putNodeExtra(model, (long)key << 16);
               return model;
            }
         } else {
            // Since + binds tighter than <<, this is (altId + 65536) << 10. For altId 5 the field
            // holds 65541, which keeps these keys apart from plain ids below 65536.
            key = variant.code * 874530703 | altId + 65536 << 10;
            model = (ModelData)cache.get((long)key << 16);
            if(model != null) {
               return model;
            } else {
               data = NodeIterator.archive.getGroupData(NodeIterator.archive.getGroupIdByKey(key, -1593417234), 737511911);
               if(data != null) {
                  if(data.length <= 1) {
                     return null;
                  } else {
                     try {
                        model = AnimationPlayer.createModelDecoder(data, 1583203988);
                     } catch (Exception e) {
                        throw new RuntimeException(e.getMessage() + " " + key);
                     }

                     model.variant = variant;
                     cache.putNodeExtra(model, (long)key << 16);
                     return model;
                  }
               } else {
                  // 67107840 is 65535 << 10, the catch-all value in the same bit field. If this
                  // key has no data either, the method returns null.
                  key = variant.code * 874530703 | 67107840;
                  model = (ModelData)cache.get((long)key << 16);
                  if(model != null) {
                     return model;
                  } else {
                     data = NodeIterator.archive.getGroupData(NodeIterator.archive.getGroupIdByKey(key, 63721484), -569502185);
                     if(data != null) {
                        if(data.length <= 1) {
                           return null;
                        } else {
                           try {
                              model = AnimationPlayer.createModelDecoder(data, 1703360722);
                           } catch (Exception e) {
                              throw new RuntimeException(e.getMessage() + " " + key);
                           }

                           model.variant = variant;
                           cache.putNodeExtra(model, (long)key << 16);
                           return model;
                        }
                     } else {
                        return null;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Empties the same shared cache as clearCachedModels.
    */
   public static void clearModelCache() {
      cache.clear(505331371);
   }

   /**
    * Decodes the bytes straight into a ModelData with the shared decode context; nothing is
    * cached.
    */
   static ModelData createModelFromBytesA(byte[] data) {
      return new ModelData(new PacketBuffer(data), DecodeSettings.decodeContext);
   }

   /**
    * Reads file 0 of group id on a cache miss. Null or one-byte data returns null and caches
    * nothing. loadModelByIdA, fetchModelById and requestModelById follow these same steps.
    */
   static ModelData getModelById(int id) {
      ModelData model = (ModelData)cache.get(id);
      if(model != null) {
         return model;
      } else {
         byte[] data = NodeIterator.archive.getFileData(id, 0, 952819315);
         if(data != null && data.length > 1) {
            try {
               model = AnimationPlayer.createModelDecoder(data, -1844477706);
            } catch (Exception e) {
               throw new RuntimeException(e.getMessage() + " " + id);
            }

            cache.putNodeExtra(model, (long)id);
            return model;
         } else {
            return null;
         }
      }
   }

   static ModelData loadModelByIdA(int id) {
      ModelData model = (ModelData)cache.get(id);
      if(model != null) {
         return model;
      } else {
         byte[] data = NodeIterator.archive.getFileData(id, 0, 478261737);
         if(data != null && data.length > 1) {
            try {
               model = AnimationPlayer.createModelDecoder(data, -569936643);
            } catch (Exception e) {
               throw new RuntimeException(e.getMessage() + " " + id);
            }

            cache.putNodeExtra(model, (long)id);
            return model;
         } else {
            return null;
         }
      }
   }

   static ModelData createModelFromData(byte[] data) {
      return new ModelData(new PacketBuffer(data), DecodeSettings.decodeContext);
   }

   static ModelData fetchModelById(int id) {
      ModelData model = (ModelData)cache.get(id);
      if(model != null) {
         return model;
      } else {
         byte[] data = NodeIterator.archive.getFileData(id, 0, -901444984);
         if(data != null && data.length > 1) {
            try {
               model = AnimationPlayer.createModelDecoder(data, 1561182448);
            } catch (Exception e) {
               throw new RuntimeException(e.getMessage() + " " + id);
            }

            cache.putNodeExtra(model, (long)id);
            return model;
         } else {
            return null;
         }
      }
   }

   static ModelData requestModelById(int id) {
      ModelData model = (ModelData)cache.get(id);
      if(model != null) {
         return model;
      } else {
         byte[] data = NodeIterator.archive.getFileData(id, 0, 1098805112);
         if(data != null && data.length > 1) {
            try {
               model = AnimationPlayer.createModelDecoder(data, 1865875972);
            } catch (Exception e) {
               throw new RuntimeException(e.getMessage() + " " + id);
            }

            cache.putNodeExtra(model, (long)id);
            return model;
         } else {
            return null;
         }
      }
   }

   public static void clearCachedModels() {
      cache.clear(-756028389);
   }

   /**
    * Any attempt to construct this class throws Error.
    */
   ModelLoader3() throws Throwable {
      throw new Error();
   }

   static final void executeGetSubValue(ScriptState state, int unused) {
      // Stack sizes are held in scaled form: each pop or push moves the size by a fixed step, and
      // the product with the paired constant gives the slot. A pop reads at the new index, and a
      // push writes at the new index minus one.
      PointNode node = (PointNode)state.objectStack[(state.objectStackSize -= 1287635885) * 801282085];
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = node.x * -1716599451;
   }

   static final void executePushStaticInt(ScriptState state, int unused) {
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1604336433 * TypeCode.count;
   }

   static final void executeInvokeScript(ScriptState state, int unused) {
      // useAltMovement picks which MovementData supplies the component and flags.
      MovementData movement = state.useAltMovement?state.altMovement:state.movement;
      InterfaceComponent component = movement.component;
      ClientFlags flags = movement.clientFlags;
      SectionSpec.pushByteArgs(component, flags, state, -329388177);
   }

   public static boolean isSpecialType(int type, byte unused) {
      // True only for the type codes 2, 3, 9 and 19.
      return type == 9 || type == 3 || type == 2 || 19 == type;
   }

   static final void executePushStaticCounter(ScriptState state, byte unused) {
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -171085961 * ClientRequestQueue.counter;
   }

   static final void executeGetArrayValue(ScriptState state, int unused) {
      // The index is popped first, so the pushed value lands in the slot the index was read from.
      int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.valueEntries[index].getValue((byte)0);
   }

   static void executePushString(ScriptState state, byte unused) {
      // Pops an int id, looks up its text in the registry and pushes that text onto the object
      // stack.
      state.objectStack[(state.objectStackSize += 1287635885) * 801282085 - 1] = TextRegistryHolder.registry.lookup(state.intStack[(state.intStackSize -= 499135371) * 1861835811], -2033308645).text;
   }

   public static SpriteNode getDefaultSprite(int unused) {
      return SpriteDefaults.defaultSprite;
   }

   /**
    * The base model is cached in ModelLoader.cache under modelId. On a miss it is built from the
    * raw model, with flags 2055, and returns null if the raw model is absent.
    */
   public static Model2 loadLocModel(Renderer renderer, int rotationX, int rotationY, int rotationZ, int offsetY, int modelId, short unused) {
      long key = (long)modelId;
      Model2 model = (Model2)ModelLoader.cache.get(key);
      int flags = 2055;
      if(model == null) {
         RawModel raw = RawModel.load(TileData.archive, modelId, 0);
         if(raw == null) {
            return null;
         }

         // Raw models below version 13 are upgraded before the renderer builds from them.
         if(raw.version < 13) {
            raw.upgradeVersion(2);
         }

         model = renderer.createModel(raw, flags, LoadState2.sharedCount * -1055072507, 64, 768);
         ModelLoader.cache.put(model, key);
      }

      // The rotations and translation below act on the result of copy, not on the instance held in
      // the cache.
      model = model.copy((byte) 6, flags, true);
      // Each step is skipped when its value is zero. Pitch, yaw and roll are applied in that
      // order, then the vertical offset.
      if(rotationX != 0) {
         model.applyPitch(rotationX);
      }

      if(rotationY != 0) {
         model.applyYaw(rotationY);
      }

      if(rotationZ != 0) {
         model.applyRoll(rotationZ);
      }

      if(offsetY != 0) {
         model.translate(0, offsetY, 0);
      }

      return model;
   }

   public static void insertIntoLinkedList(AbstractBuffer node, AbstractBuffer target, int unused) {
      // A node that is already linked is unlinked first, so it is never left in two places.
      if(node.previous != null) {
         node.unlink(2116556979);
      }

      // Splices node just before target. Starting from A <-> T, the result is A <-> node <-> T.
      // Target must already be linked, because its previous is dereferenced.
      node.previous = target.previous;
      node.next = target;
      node.previous.next = node;
      node.next.previous = node;
   }
}
