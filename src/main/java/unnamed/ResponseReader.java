/*
 * Adapts a PlaybackState's source to the DataReader interface. Every read method forwards the id
 * to source.readRaw and differs only in the byte argument passed along. The static helpers beside
 * it do unrelated work: a clock read from ValidationException.handler, and a script op reporting
 * whether a location id stands on a tile. Others do a base-37 name round trip, send a
 * clear-actions packet and then refresh open interfaces, and build a noise texture.
 */
package unnamed;

class ResponseReader implements DataReader {
   /**
    * Set once in the constructor; every read goes through its source, so it must be non-null
    * before any read.
    */
   final PlaybackState snapshot;
   static String cachedName;

   @Override
   public byte[] readBlock(int id) {
      return this.snapshot.source.readRaw(id, (byte)36);
   }

   ResponseReader(PlaybackState snapshot) {
      this.snapshot = snapshot;
   }

   @Override
   public byte[] readChunk(int id) {
      return this.snapshot.source.readRaw(id, (byte)27);
   }

   static long getClockMillis(int guard) {
      try {
         return ValidationException.handler.readTicks(-1830833824);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "nk.ar(" + ')');
      }
   }

   @Override
   public byte[] readRange(int id, int guard) {
      try {
         return this.snapshot.source.readRaw(id, (byte)-31);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "nk.m(" + ')');
      }
   }

   static final void pushLocPresence(ScriptState state, byte guard) {
      try {
         // Shrinks the stack size by twice the single-push step. It then reads the coordinate and
         // the location id from the slot that size indexes and the slot after it.
         state.intStackSize -= 998270742;
         int coord = state.intStack[state.intStackSize * 1861835811];
         int locId = state.intStack[state.intStackSize * 1861835811 + 1];
         // coordinate is packed as x << 14 | y
         CircularList locs = LocRegistry.collectLocationsAt(coord >> 14 & 16383, coord & 16383);
         boolean present = false;

         LocInfo loc;
         // Stops at the first location whose scaled id equals locId, so duplicates do not change
         // the result.
         for(loc = (LocInfo)locs.peekFirst(888633267); loc != null; loc = (LocInfo)locs.advance((byte)17)) {
            if(guard == 11) {
               return;
            }

            if(-1519044817 * loc.id == locId) {
               if(guard == 11) {
                  throw new IllegalStateException();
               }

               present = true;
               break;
            }
         }

         // Exactly one value is pushed back for the two read: 1 on a match, else 0, including when
         // the tile has no locations.
         if(present) {
            if(guard == 11) {
               return;
            }

            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1;
         } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "nk.age(" + ')');
      }
   }

   @Override
   public byte[] readPayload(int id) {
      return this.snapshot.source.readRaw(id, (byte)5);
   }

   public static String decodeNonNull(CharSequence name, int guard) {
      try {
         // Round-trips the name through base-37 encoding and decoding, and turns a null decode
         // into the empty string so callers never receive null.
         String result = NodeMatcher.decodeBase37Name(ColorKey.encodeBase37(name, -1676795308));
         if(result == null) {
            result = "";
         }

         return result;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "nk.d(" + ')');
      }
   }

   public static final void clearPendingActions(boolean force, int guard) {
      try {
         // The clearActions packet is queued on the client connection before any interface is
         // touched.
         Packet packet = PacketFactory.createBuffer(OutgoingPacket.clearActions, client.connection.cipher, 2070146408);
         client.connection.preparePacket(packet, -1281665922);

         RenderTask task;
         for(task = (RenderTask)client.openInterfaces.first((byte)6); null != task; task = (RenderTask)client.openInterfaces.next(140246825)) {
            if(guard == -2023798567) {
               return;
            }

            // When the current task reports no next node, the walk restarts from the list's first
            // entry and stops if the list is then empty.
            if(!task.hasNextNode((byte) -89)) {
               task = (RenderTask)client.openInterfaces.first((byte)6);
               if(task == null) {
                  if(guard == -2023798567) {
                     throw new IllegalStateException();
                  }
                  break;
               }
            }

            // Only tasks whose scaled scaledY is 0 are refreshed, with force passed through.
            if(0 == task.scaledY * 296458093) {
               if(guard == -2023798567) {
                  throw new IllegalStateException();
               }

               ScriptBridge.refreshLinkedEntities(task, true, force, (byte) 96);
            }
         }

         // Any active overlay is marked visible through WidgetUpdater and then cleared.
         if(client.activeOverlay != null) {
            if(guard == -2023798567) {
               throw new IllegalStateException();
            }

            WidgetUpdater.markVisible(client.activeOverlay, (short) 128);
            client.activeOverlay = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "nk.lc(" + ')');
      }
   }

   /**
    * Configures a SoundSynth with the seed, octaves, frequency, amplitude, persistence and wrap
    * flag, then prepares it. It sizes RatioTables for size by 1 and has the synth fill a new pixel
    * array of length size from offset 0.
    */
   public static int[] buildTextureSprite(int size, int seed, int octaves, int frequency, int amplitude, float persistence, boolean wrap, int guard) {
      try {
         int[] pixels = new int[size];
         SoundSynth generator = new SoundSynth();
         generator.noiseSeed = seed * 2070277985;
         generator.additive = wrap;
         generator.sweep = octaves * 2036935955;
         generator.period = frequency * 974808371;
         generator.segmentCount = amplitude * 844212835;
         // persistence is stored as 12-bit fixed point
         generator.decayRatio = (int)(persistence * 4096.0F) * 1277030795;
         generator.prepare(1132745827);
         RatioTables.resizeTables(size, 1, 1146345065);
         generator.synthesize(0, pixels, 848875065);
         return pixels;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "nk.z(" + ')');
      }
   }
}
