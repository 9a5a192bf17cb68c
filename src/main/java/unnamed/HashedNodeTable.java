/*
 * Keeps CacheNode2 objects in two views at once: a slot array indexed by id and a ListenerList
 * keyed by a NameHasher hash of each node's name, so nodes can be found by id or by name. An
 * insert rejects a name that already belongs to a different id and clears whatever occupies the
 * target id. It grows the array by doubling when the id is past its end, then records the id and
 * name on the node before putting it into both views. Removal calls unlink on the node and empties
 * its slot. Name lookups walk the bucket for the hash and compare names exactly, so hash
 * collisions are settled by equality.
 */
package unnamed;

public class HashedNodeTable {
   
   final NameHasher hasher;
   /**
    * Slot array indexed by id; the constructor sizes it to a power of two, and it grows only by
    * doubling.
    */
   CacheNode2[] nodes;
   /**
    * Buckets nodes by name hash, and is rebuilt at the new size whenever nodes grows.
    */
   ListenerList hashTable;
   static boolean dirty;
   
   /**
    * Re-inserting a name at its own id is allowed: the old node is cleared from that slot and the
    * new one replaces it. For example, a table of length 8 given id 20 grows 8 to 16 to 32, and
    * the node lands in slot 20.
    */
   public void insertNode(int id, String name, CacheNode2 node) {
      CacheNode2 existing = lookupNode(name, -1441482512);
      if(null != existing && id != existing.slot * 1647820983) {
         throw new IllegalArgumentException(name);
      } else {
         clearSlot(id, (short)506);
         if(id >= nodes.length) {
            int length;
            // double the capacity until the id fits
            for(length = nodes.length; id >= length; length += length) {
               ;
            }

            // The rebuilt table is refilled from every live node, each put under its stored key
            // rather than a fresh hash of its name.
            hashTable = new ListenerList(length);

            for(int i = 0; i < nodes.length; ++i) {
               CacheNode2 existingNode = nodes[i];
               if(null != existingNode) {
                  hashTable.put(existingNode, existingNode.key * -7079834572201697215L);
               }
            }

            CacheNode2[] grown = new CacheNode2[length];

            // Copies the old slots into the larger array; slots past the old length start as null.
            for(int i = 0; i < nodes.length; ++i) {
               grown[i] = nodes[i];
            }

            nodes = grown;
         }

         // The slot is recorded on the node so that removeNode and clearSlot can find its array
         // index from the node itself.
         node.slot = -1367139065 * id;
         node.name = name;
         hashTable.put(node, hasher.hashNameSeeded(name, (byte)-57));
         nodes[id] = node;
      }
   }


   /**
    * Ids at or past the array length return null. A negative id reaches the array access, and the
    * resulting exception is wrapped by ErrorWrapper.
    */
   public CacheNode2 getNode(int id, int guard) {
      try {
         if(id >= nodes.length) {
            if(guard == -873424743) {
               throw new IllegalStateException();
            }

            return null;
         }

         return nodes[id];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.m(" + ')');
      }
   }

   /**
    * Finds the node by id, calls unlink on it, and nulls the array slot recorded in the node.
    */
   void removeNode(int id) {
      CacheNode2 node = getNode(id, 966719274);
      if(node != null) {
         node.unlink(1906925363);
         nodes[1647820983 * node.slot] = null;
      }

   }

   /**
    * The insert methods call this with 506, so the previous occupant of id is unlinked and its
    * slot emptied before the new node is stored.
    */
   void clearSlot(int id, short existingHeader) {
      try {
         CacheNode2 node = getNode(id, 528439760);
         if(node != null) {
            if(existingHeader != 506) {
               return;
            }

            node.unlink(1804277430);
            nodes[1647820983 * node.slot] = null;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.d(" + ')');
      }
   }

   public HashedNodeTable(int capacity, NameHasher hasher) {
      try {
         int plen;
         // round the capacity up to a power of two
         for(plen = 1; plen < capacity; plen += plen) {
            ;
         }

         // Both views get the same rounded size; capacity 5 gives 8, and capacity 0 or less gives
         // 1.
         this.hashTable = new ListenerList(plen);
         this.nodes = new CacheNode2[plen];
         this.hasher = hasher;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.<init>(" + ')');
      }
   }

   /**
    * Like getNode, but without error wrapping; ids past the end give null.
    */
   public CacheNode2 getNodeAt(int id) {
      return id >= nodes.length?null:nodes[id];
   }

   /**
    * Same result as getNodeAt.
    */
   public CacheNode2 getNodeOrNull(int id) {
      return id >= nodes.length?null:nodes[id];
   }

   /**
    * Hashes name with the seeded hasher and walks the nodes in that bucket. It returns the first
    * node whose name equals name exactly, or null when none does.
    */
   public CacheNode2 lookupNode(String name, int guard) {
      try {
         long hash = hasher.hashNameSeeded(name, (byte)-21);

         for(CacheNode2 node = (CacheNode2)hashTable.getFirst(hash); node != null; node = (CacheNode2)this.hashTable.findNext(354797284)) {
            switch(guard) {
            case -1441482512:
               if(node.name.equals(name)) {
                  return node;
               }
               break;
            default:
               throw new IllegalStateException();
            }
         }

         return null;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.b(" + ')');
      }
   }

   /**
    * Follows insertNode's steps with mode checks interleaved; with a negative mode it behaves the
    * same as insertNode, including the IllegalArgumentException for a name held at another id.
    */
   public void insertNodeChecked(int id, String name, CacheNode2 node, byte mode) {
      try {
         CacheNode2 existing = lookupNode(name, -1441482512);
         if(null != existing) {
            if(mode >= 0) {
               throw new IllegalStateException();
            }

            if(id != existing.slot * 1647820983) {
               if(mode >= 0) {
                  throw new IllegalStateException();
               }

               throw new IllegalArgumentException(name);
            }
         }

         clearSlot(id, (short)506);
         if(id >= nodes.length) {
            if(mode >= 0) {
               throw new IllegalStateException();
            }

            int nlen;
            for(nlen = nodes.length; id >= nlen; nlen += nlen) {
               ;
            }

            hashTable = new ListenerList(nlen);

            for(int nodesCopy = 0; nodesCopy < nodes.length; ++nodesCopy) {
               if(mode >= 0) {
                  return;
               }

               CacheNode2 initialTable = nodes[nodesCopy];
               if(null != initialTable) {
                  if(mode >= 0) {
                     throw new IllegalStateException();
                  }

                  hashTable.put(initialTable, initialTable.key * -7079834572201697215L);
               }
            }

            CacheNode2[] grown = new CacheNode2[nlen];

            for(int i = 0; i < nodes.length; ++i) {
               grown[i] = nodes[i];
            }

            nodes = grown;
         }

         node.slot = -1367139065 * id;
         node.name = name;
         hashTable.put(node, hasher.hashNameSeeded(name, (byte)-101));
         nodes[id] = node;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.y(" + ')');
      }
   }

   /**
    * Same effect as removeNode.
    */
   void deleteNode(int id) {
      CacheNode2 node = getNode(id, -983761143);
      if(node != null) {
         node.unlink(1729085568);
         nodes[node.slot * 1647820983] = null;
      }

   }

   /**
    * Same steps as insertNode, differing only in the byte argument passed to hashNameSeeded.
    */
   public void addNode(int id, String name, CacheNode2 node) {
      CacheNode2 existing = lookupNode(name, -1441482512);
      if(null != existing && id != 1647820983 * existing.slot) {
         throw new IllegalArgumentException(name);
      } else {
         clearSlot(id, (short)506);
         if(id >= nodes.length) {
            int length;
            for(length = nodes.length; id >= length; length += length) {
               ;
            }

            hashTable = new ListenerList(length);

            for(int i = 0; i < nodes.length; ++i) {
               CacheNode2 existingNode = nodes[i];
               if(null != existingNode) {
                  hashTable.put(existingNode, existingNode.key * -7079834572201697215L);
               }
            }

            CacheNode2[] grown = new CacheNode2[length];

            for(int i = 0; i < nodes.length; ++i) {
               grown[i] = nodes[i];
            }

            nodes = grown;
         }

         node.slot = -1367139065 * id;
         node.name = name;
         hashTable.put(node, hasher.hashNameSeeded(name, (byte)-115));
         nodes[id] = node;
      }
   }

   /**
    * Same steps as insertNode, differing only in the byte argument passed to hashNameSeeded.
    */
   public void storeNode(int id, String name, CacheNode2 node) {
      CacheNode2 existing = lookupNode(name, -1441482512);
      if(null != existing && id != 1647820983 * existing.slot) {
         throw new IllegalArgumentException(name);
      } else {
         clearSlot(id, (short)506);
         if(id >= nodes.length) {
            int length;
            for(length = nodes.length; id >= length; length += length) {
               ;
            }

            hashTable = new ListenerList(length);

            for(int i = 0; i < nodes.length; ++i) {
               CacheNode2 existingNode = nodes[i];
               if(null != existingNode) {
                  hashTable.put(existingNode, existingNode.key * -7079834572201697215L);
               }
            }

            CacheNode2[] grown = new CacheNode2[length];

            for(int i = 0; i < nodes.length; ++i) {
               grown[i] = nodes[i];
            }

            nodes = grown;
         }

         node.slot = -1367139065 * id;
         node.name = name;
         hashTable.put(node, hasher.hashNameSeeded(name, (byte)-13));
         nodes[id] = node;
      }
   }

   /**
    * Same search as lookupNode, without the guard switch or error wrapping.
    */
   public CacheNode2 findNode(String name) {
      long hash = hasher.hashNameSeeded(name, (byte)-124);

      for(CacheNode2 node = (CacheNode2)hashTable.getFirst(hash); node != null; node = (CacheNode2)this.hashTable.findNext(354797284)) {
         if(node.name.equals(name)) {
            return node;
         }
      }

      return null;
   }

   static final void opInvokeCallback(ScriptState context, int i) {
      try {
         // The high 16 bits pick the script block and the full id the config entry, and both go to
         // ConsoleCommands.storeStackIntToField with the context.
         int componentId = context.intStack[1861835811 * (context.intStackSize -= 499135371)];
         ConsoleCommands.storeStackIntToField(ConfigStateLogin.getConfigEntry(componentId, 574583234), ScriptHandler.scriptBlocks[componentId >> 16], context, (byte)-56);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.cb(" + ')');
      }
   }

   static final void opIsValidChar(ScriptState context, int i) {
      try {
         int character = context.intStack[1861835811 * (context.intStackSize -= 499135371)];
         // The int is cast to char, so only its low 16 bits are tested; 1 is written back when
         // DateFormatting.isDigit accepts it, else 0.
         context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = DateFormatting.isDigit((char)character, -698201433)?1:0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.abm(" + ')');
      }
   }

   static final void opLoadInterface(MapLayer layer, int id, boolean flag, int guard) {
      try {
         // Forwards layer, id and flag to MinimapRenderer.centerCameraOn with false fixed as the
         // third argument.
         MinimapRenderer.centerCameraOn(layer, id, false, flag, 1225437921);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.jo(" + ')');
      }
   }
}
