/*
 * Holds static helpers: three sleep wrappers, an insert into a grouped message cache, script ops
 * that push setting values or a looked-up parameter, and a builder for a flat three-ring disc
 * model. The disc is cached by colour, lightness and size, then copied, sized and placed under a
 * base model. The constructor always throws an Error.
 */
package unnamed;

public class EventSender {
   static int modelCount;

   /**
    * Sleeps for the given milliseconds. An interrupt ends the sleep early and is swallowed, and
    * Thread.sleep clears the thread's interrupt status when it throws. sleepFor and waitMillis do
    * the same.
    */
   static final void pauseMillis(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         ;
      }

   }

   static final void sleepFor(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         ;
      }

   }

   static final void waitMillis(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         ;
      }

   }

   /**
    * Error is not a RuntimeException, so the catch never matches and the Error reaches the caller
    * unwrapped.
    */
   EventSender() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fp.<init>(" + ')');
      }
   }

   public static void addCachedEntry(int groupId, int type, String first, String second, String third, String fourth, String fifth, int value, int guard) {
      try {
         // There is one ChatMessageBuffer per groupId. It is created on first use and stored back,
         // so later calls add to the same buffer.
         ChatMessageBuffer group = (ChatMessageBuffer)SceneObjectCache.groups.get(groupId);
         if(group == null) {
            group = new ChatMessageBuffer();
            SceneObjectCache.groups.put(groupId, group);
         }

         CacheNode node = group.addMessageWithFlag(groupId, type, first, second, third, fourth, fifth, value, (byte)2);
         // The new node is indexed in nodeCache under its scaled hash key and appended to
         // nodeQueue, so it can be reached both by key and in insertion order.
         SceneObjectCache.nodeCache.put(node, -2017469979 * node.hashKey);
         SceneObjectCache.nodeQueue.appendNode(node, (byte)10);
         client.lastChatUpdateCycle = -1670424383 * client.cycle;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fp.z(" + ')');
      }
   }

   static final void pushLookupValue(ScriptState state, int guard) {
      try {
         // Lowers intStackSize, then reads the object id and value id from the two adjacent slots
         // that start at the new index.
         state.intStackSize -= 998270742;
         int objectId = state.intStack[state.intStackSize * 1861835811];
         int valueId = state.intStack[state.intStackSize * 1861835811 + 1];
         ScriptValue value = ServiceLocator.sharedState.lookup(valueId, -1542747007);
         // Special-type values push a string parameter onto values, passing the value's text.
         // Other values push an int parameter onto intStack, passing the value's scaled id.
         if(value.isSpecialType(-1655470879)) {
            if(guard <= 1799173232) {
               throw new IllegalStateException();
            }

            state.values[(state.count += 1287635885) * 801282085 - 1] = ChatState.pendingRef.get(objectId, (byte)16).getStringParam(valueId, value.text, (byte)8);
         } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ChatState.pendingRef.get(objectId, (byte)16).getIntParam(valueId, value.id * 1840191635, 731563175);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fp.add(" + ')');
      }
   }

   /**
    * Pushes the current value of the primary option onto intStack.
    */
   static final void pushSettingV(ScriptState state, int guard) {
      try {
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.primaryOption.getValue(887033434);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fp.aon(" + ')');
      }
   }

   static final void pushSettingAd(ScriptState state, byte guard) {
      try {
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.secondaryOption.getValue(648267927);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fp.aoo(" + ')');
      }
   }

   /**
    * Returns null when baseModel is null. Otherwise it builds or reuses a cached three-ring disc,
    * copies it, and scales and centres the copy to the base model's x and z extent. It then
    * applies pitch, roll and height offset, each only when non-zero.
    */
   public static Model2 buildShadedModel(RenderSurface surface, int orientation, int rotation, int tilt, int heightOffset, int size, Model2 baseModel, int innerColor, int outerColor, int innerLightness, int outerLightness, Animator cursor, int guard) {
      try {
         if(null == baseModel) {
            return null;
         } else {
            // With a cursor, its frame bits are added to the defaults, and bit 9 (value 512) is
            // cleared by the mask -513.
            int flags = 2055;
            if(null != cursor) {
               flags = cursor.getFrameBits((short)16506) | flags;
               flags &= -513;
            }

            // cache key packs size, lightness values and both colours
            long key = ((long)outerColor << 48) + (((long)innerColor << 32) + (size + (innerLightness << 16) + (outerLightness << 24)));
            Model2 cached;
            synchronized(ModelCache.models) {
               cached = (Model2)ModelCache.models.fetch(key);
            }

            // The cached model is rebuilt when it is missing or when surface.getPixel returns
            // non-zero for its flags; on a rebuild the old flags are merged in first.
            if(cached == null || surface.getPixel(cached.getFlags(), flags) != 0) {
               if(cached != null) {
                  flags = surface.mergeFlags(flags, cached.getFlags());
               }

               int segments;
               // The segment count grows by 3 per size step: 1 gives 9 and 4 gives 18. Any other
               // size, including 0 or negative values, gives 21.
               if(size == 1) {
                  segments = 9;
               } else if(size == 2) {
                  segments = 12;
               } else if(size == 3) {
                  segments = 15;
               } else if(size == 4) {
                  segments = 18;
               } else {
                  segments = 21;
               }

               int rings = 3;
               int[] radii = new int[]{64, 96, 128};
               // Vertices are one centre plus one per ring per segment. Faces are one fan triangle
               // per segment on the first ring and two per segment on each later ring, so 9
               // segments give 28 vertices and 9 + 18 + 18 = 45 faces.
               ModelData2 data = new ModelData2(rings * segments + 1, segments * rings * 2 - segments, 0);
               int center = data.lookupOrAddVertex(0, 0, 0);
               int[][] ringVertices = new int[rings][segments];

               for(int ring = 0; ring < rings; ++ring) {
                  int radiusX = radii[ring];
                  int radiusZ = radii[ring];

                  for(int segment = 0; segment < segments; ++segment) {
                     // Table indices are spread evenly over the segments by integer division: with
                     // 9 segments they are 0, 1820, 3640 and so on.
                     int angle = segment * 16384 / segments;
                     int x = radiusX * SinCosTables.SIN_TABLE[angle] >> 14;
                     int z = radiusZ * SinCosTables.COS_TABLE[angle] >> 14;
                     ringVertices[ring][segment] = data.lookupOrAddVertex(x, 0, z);
                  }
               }

               for(int ring = 0; ring < rings; ++ring) {
                  // Ring weights out of 256 are 42, 128 and 213 for rings 0, 1 and 2, so the inner
                  // colour dominates near the centre and the outer colour at the rim.
                  int outerWeight = ((ring + 1) * 256 - 128) / rings;
                  int innerWeight = 256 - outerWeight;
                  byte lightness = (byte)(outerWeight * outerLightness + innerLightness * innerWeight >> 8);
                  // The bit fields 0xfc00, 0x380 and 0x7f are each weighted and masked on their
                  // own, so a sum cannot carry into the next field. Dividing by 256 then moves
                  // each field back into place.
                  int hueInner = innerWeight * (innerColor & 0xfc00);
                  int hueOuter = outerWeight * (outerColor & 0xfc00);
                  int saturationOuter = outerWeight * (outerColor & 0x380);
                  int saturationInner = innerWeight * (innerColor & 0x380);
                  int luminanceInner = innerWeight * (innerColor & 0x7f);
                  int luminanceOuter = outerWeight * (outerColor & 0x7f);
                  int luminance = luminanceInner + luminanceOuter & 0x7f00;
                  int saturation = saturationInner + saturationOuter & 0x38000;
                  int hue = hueOuter + hueInner & 16515072;
                  short color = (short)((luminance + saturation + hue) / 256);

                  for(int segment = 0; segment < segments; ++segment) {
                     if(ring == 0) {
                        // The modulo wraps the last segment back to the first, so each ring
                        // closes.
                        data.addFace(center, ringVertices[0][(segment + 1) % segments], ringVertices[0][segment], (byte)1, (byte)-1, color, lightness, (short)-1);
                     } else {
                        data.addFace(ringVertices[ring - 1][segment], ringVertices[ring - 1][(segment + 1) % segments], ringVertices[ring][(segment + 1) % segments], (byte)1, (byte)-1, color, lightness, (short)-1);
                        data.addFace(ringVertices[ring - 1][segment], ringVertices[ring][(segment + 1) % segments], ringVertices[ring][segment], (byte)1, (byte)-1, color, lightness, (short)-1);
                     }
                  }
               }

               cached = surface.createModel(data, flags, 1661035879 * ModelCache.ambient, 64, 768);
               synchronized(ModelCache.models) {
                  ModelCache.models.add(cached, key);
               }
            }

            // The base model's bounds set the disc size: half the x and z extent is the scale,
            // with y fixed at 128, and the midpoints are the offset.
            int minX = baseModel.getMinX();
            int maxX = baseModel.getMaxX();
            int minZ = baseModel.getMinZ();
            int maxZ = baseModel.getMaxZ();
            Model2 shadow;
            if(cursor != null) {
               shadow = cached.copy((byte)3, flags, true);
               shadow.resize(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               shadow.translate(maxX + minX >> 1, 0, minZ + maxZ >> 1);
               // Only when there is a cursor does the copy go through renderMask, after it has
               // been scaled and placed.
               cursor.renderMask(shadow, -886141775);
            } else {
               shadow = cached.copy((byte)3, flags, true);
               shadow.resize(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               shadow.translate(minX + maxX >> 1, 0, maxZ + minZ >> 1);
            }

            if(0 != rotation) {
               shadow.applyPitch(rotation);
            }

            if(tilt != 0) {
               shadow.applyRoll(tilt);
            }

            if(0 != heightOffset) {
               shadow.translate(0, heightOffset, 0);
            }

            return shadow;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fp.m(" + ')');
      }
   }
}
