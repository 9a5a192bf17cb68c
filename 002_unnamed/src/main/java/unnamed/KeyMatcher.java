/*
 * Looks up one or two packed keys in a SequenceCache and collects status bits about the groups it
 * finds. tryAdvance, or its checked twin, does work only while done is false. It splits a key into
 * a group selector and a 16-bit entry index, fetches the group, fetches a second group for
 * occluding definitions, ORs bits into flags and then sets done. reset, clear and clearCopy put
 * the matcher back so that the next call recomputes. The static helpers serve a script stack, a
 * bounds queue and a coordinate comparison, and share no state with the instance fields.
 */
package unnamed;

public class KeyMatcher {

   /**
    * Low 16 bits of the first key after a lookup, kept scaled by a multiplier like the other int
    * fields.
    */
   int index;
   int secondIndex;
   int flags;
   boolean done;
   /**
    * Group fetched for the first key; null until a lookup finds one and again after any reset.
    */
   FileGroup primaryNode;
   /**
    * Group for the second key; stays null unless the definition occludes and the second key index
    * is usable.
    */
   FileGroup secondaryNode;

   /**
    * Clears done, flags and both nodes but leaves index and secondIndex alone, because the next
    * tryAdvance overwrites them before they are read.
    */
   final void reset() {
      this.done = false;
      this.flags = 0;
      this.secondaryNode = null;
      this.primaryNode = null;
   }

   final void resetChecked(int dummy) {
      try {
         this.done = false;
         this.flags = 0;
         this.secondaryNode = null;
         this.primaryNode = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wr.b(" + ')');
      }
   }

   /**
    * Returns true at once if an earlier call already set done. A keyIndex past the end of keys
    * returns false, and so does a missing primary group; neither sets done, so the caller can try
    * again later. The read-back key is split: the bits above 16 pick the group and the low 16 bits
    * become index. Example: a read-back key of 0x50003 selects group 5, entry 3.
    */
   final boolean tryAdvance(SequenceCache cache, ObjectDefinition2 definition, int keyIndex, int secondKeyIndex, int[] keys) {
      if (!this.done) {
         if (keyIndex >= keys.length) {
            return false;
         }

         this.index = keys[keyIndex] * -257117697;
         this.primaryNode = cache.getFrameGroupChecked(462376447 * this.index >> 16, -1045864555);
         this.index = (462376447 * this.index & 0xFFFF) * -257117697;
         if (null != this.primaryNode) {
            // The second key is used only when the definition occludes, secondKeyIndex is not -1
            // and it lies inside keys. A missing second group just leaves secondaryNode null.
            if (definition.occludes && -1 != secondKeyIndex && secondKeyIndex < keys.length) {
               this.secondIndex = -1348479329 * keys[secondKeyIndex];
               this.secondaryNode = cache.getFrameGroupChecked(1645856095 * this.secondIndex >> 16, -1045864555);
               this.secondIndex = (1645856095 * this.secondIndex & 0xFFFF) * -1348479329;
            }

            // Bit values: 512 for a flat definition, 128 when isValid holds, 256 when
            // isFinishedChecked holds, 1024 when isLoaded holds. Because flags is stored scaled,
            // each update reads it through one multiplier, ORs in the bit and rescales the result.
            if (definition.flat) {
               this.flags = (this.flags * -1522269139 | 512) * 1764027301;
            }

            if (this.primaryNode.isValid(this.index * 462376447, 973260301)) {
               this.flags = (this.flags * -1522269139 | 128) * 1764027301;
            }

            if (this.primaryNode.isFinishedChecked(462376447 * this.index, -2057221669)) {
               this.flags = (this.flags * -1522269139 | 256) * 1764027301;
            }

            if (this.primaryNode.isLoaded(462376447 * this.index, -1833117191)) {
               this.flags = (this.flags * -1522269139 | 1024) * 1764027301;
            }

            // Both groups set the same three bits, so flags shows that at least one group passed
            // each test but not which one.
            if (null != this.secondaryNode) {
               if (this.secondaryNode.isValid(1645856095 * this.secondIndex, 1841449481)) {
                  this.flags = (this.flags * -1522269139 | 128) * 1764027301;
               }

               if (this.secondaryNode.isFinishedChecked(1645856095 * this.secondIndex, -1118532446)) {
                  this.flags = (this.flags * -1522269139 | 256) * 1764027301;
               }

               if (this.secondaryNode.isLoaded(1645856095 * this.secondIndex, -2081143813)) {
                  this.flags = (this.flags * -1522269139 | 1024) * 1764027301;
               }
            }

            // Bit 32 marks a completed match. Once done is set, later calls return true without
            // repeating the lookups until something resets the matcher.
            this.flags = (this.flags * -1522269139 | 32) * 1764027301;
            this.done = true;
            return true;
         }

         return false;
      }

      return true;
   }

   /**
    * Same lookups and flag bits as tryAdvance, but a RuntimeException from any step is rethrown
    * through ErrorWrapper with a location tag.
    */
   final boolean tryAdvanceChecked(SequenceCache cache, ObjectDefinition2 definition, int keyIndex, int secondKeyIndex, int[] keys, byte dummy) {
      try {
         if (!this.done) {
            if (dummy == 1) {
               throw new IllegalStateException();
            }

            if (keyIndex >= keys.length) {
               return false;
            }

            this.index = keys[keyIndex] * -257117697;
            this.primaryNode = cache.getFrameGroupChecked(462376447 * this.index >> 16, -1045864555);
            this.index = (462376447 * this.index & 0xFFFF) * -257117697;
            if (null != this.primaryNode) {
               if (dummy == 1) {
                  throw new IllegalStateException();
               }

               if (definition.occludes) {
                  if (dummy == 1) {
                     throw new IllegalStateException();
                  }

                  if (-1 != secondKeyIndex && secondKeyIndex < keys.length) {
                     this.secondIndex = -1348479329 * keys[secondKeyIndex];
                     this.secondaryNode = cache.getFrameGroupChecked(1645856095 * this.secondIndex >> 16, -1045864555);
                     this.secondIndex = (1645856095 * this.secondIndex & 0xFFFF) * -1348479329;
                  }
               }

               if (definition.flat) {
                  if (dummy == 1) {
                     throw new IllegalStateException();
                  }

                  this.flags = (this.flags * -1522269139 | 512) * 1764027301;
               }

               if (this.primaryNode.isValid(this.index * 462376447, -855000296)) {
                  this.flags = (this.flags * -1522269139 | 128) * 1764027301;
               }

               if (this.primaryNode.isFinishedChecked(this.index * 462376447, -662211464)) {
                  if (dummy == 1) {
                     throw new IllegalStateException();
                  }

                  this.flags = (this.flags * -1522269139 | 256) * 1764027301;
               }

               if (this.primaryNode.isLoaded(this.index * 462376447, -2077565734)) {
                  if (dummy == 1) {
                     throw new IllegalStateException();
                  }

                  this.flags = (this.flags * -1522269139 | 1024) * 1764027301;
               }

               if (null != this.secondaryNode) {
                  if (this.secondaryNode.isValid(this.secondIndex * 1645856095, -366697703)) {
                     this.flags = (this.flags * -1522269139 | 128) * 1764027301;
                  }

                  if (this.secondaryNode.isFinishedChecked(1645856095 * this.secondIndex, -909728237)) {
                     this.flags = (this.flags * -1522269139 | 256) * 1764027301;
                  }

                  if (this.secondaryNode.isLoaded(1645856095 * this.secondIndex, -2001150053)) {
                     this.flags = (this.flags * -1522269139 | 1024) * 1764027301;
                  }
               }

               this.flags = (this.flags * -1522269139 | 32) * 1764027301;
               this.done = true;
               return true;
            }

            return false;
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wr.m(" + ')');
      }
   }

   /**
    * Same effect as reset and clear.
    */
   final void clearCopy() {
      this.done = false;
      this.flags = 0;
      this.secondaryNode = null;
      this.primaryNode = null;
   }

    /**
     * The int fields start at zero and the nodes at null by default, so only done needs setting.
     */
    KeyMatcher() {
      try {
         this.done = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wr.<init>(" + ')');
      }
   }

   final void clear() {
      this.done = false;
      this.flags = 0;
      this.secondaryNode = null;
      this.primaryNode = null;
   }

   /**
    * Lowers intStackSize to read an id from the script stack, looks that id up in
    * SizeKind.sharedResource, then raises the size by the same step and writes the entry's offsetX
    * into the slot just below the new size.
    */
   static final void pushItemWeight(ScriptContext context, byte dummy) {
      try {
         int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
         Comparer entry = SizeKind.sharedResource.getEntry(id, (byte) 57);
         context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = -1940414583 * entry.offsetX;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wr.arw(" + ')');
      }
   }

   /**
    * Builds a Bounds2 from the arguments and appends it to client.boundsQueue. Width comes from
    * the current client.cycle plus widthOffset, and every numeric field is stored under its own
    * multiplier.
    */
   public static void queueMessage(int maxY, int minY, int minX, int maxX, int widthOffset, int height, String label, short dummy) {
      try {
         Bounds2 queued = new Bounds2();
         queued.maxY = maxY * -815266809;
         queued.minY = minY * 908477505;
         queued.minX = minX * -891605755;
         queued.width = (client.cycle + widthOffset) * -1865160009;
         queued.maxX = maxX * -864759363;
         queued.label = label;
         queued.height = 1595725903 * height;
         client.boundsQueue.enqueue(queued, -2009527814);

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wr.np(" + ')');
      }
   }

   /**
    * Splits at 1000. If a is below 1000 and b is at or above it, the result is true. If both are
    * below 1000, the result is false only when isLowId rejects a but accepts b. If both are at or
    * above 1000, the result is true, and if only a is, it is false. Example: (5, 2000) gives true
    * and (2000, 5) gives false. The branches where b is at or above 1000 throw unless mode is
    * 1483969865.
    */
   static boolean compareCoords(int a, int b, int mode) {
      try {
         if (b >= 1000 && a < 1000) {
            if (mode != 1483969865) throw new IllegalStateException();
            return true;
         }
         if (b < 1000 && a < 1000) {
            // Both < 1000: check isLowId
            if (SpriteRenderer2.isLowId(a, (byte) 6)) return true;
            if (SpriteRenderer2.isLowId(b, (byte) 6)) return false;
            return true;
         }
         // b >= 1000
         if (b >= 1000) {
            if (mode != 1483969865) throw new IllegalStateException();
            return a >= 1000;
         }
         // b < 1000 but a >= 1000
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wr.bf(" + ')');
      }
   }

}
