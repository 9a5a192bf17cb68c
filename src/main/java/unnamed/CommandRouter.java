/*
 * Holds a definition decoded from an opcode stream and turns its four optional sprite slots, X, W,
 * O and R, into SharedContext images kept in store.sideCache. The decoders set the slot ids. The
 * getters look a slot up in the cache, and on a miss they call loadMissing, which loads every set
 * slot whose archive group is ready and converts it through the RenderSurface; then they look it
 * up once more. An unset R slot falls back to the W lookup and an unset O slot to the X lookup,
 * while an unset W or X gives null. The static helpers read and push values on a ScriptState's int
 * and value stacks, and one of them mixes two packed colours.
 */
package unnamed;

public class CommandRouter {
   /**
    * Slot ids are kept encoded. A decoder stores the read value times one constant, and every read
    * in this class multiplies by a second constant kept per field (451804441 for R). So both
    * constants have to change together, and a negative decoded id means the slot is unset.
    */
   int indexR;
   static final int CAPACITY = 70;
   public int sizeY;
   int indexX;
   /**
    * Supplies dataStore, the archive that sprites load from, and sideCache, which holds the
    * converted images under their plain slot id. Every getter and loader dereferences it, so it
    * has to be set before any of them runs.
    */
   ClassRegistry store;
   public int timeout;
   /**
    * Opcode 4 clears this to 0 and opcode 11 reads it from a short, stored times 1979091029 like
    * the slot ids.
    */
   public int mode;
   public int length;
   int indexW;
   int indexO;
   public int offsetD;
   public static ModelCache3 sharedCache;

   /**
    * Fallback chain: slot R, then W through lookupEntryW, and finally null. Callers must pass
    * 16384 as check, or a cache miss throws IllegalStateException.
    */
   public SharedContext getFirstEntry(RenderSurface surface, short check) {
      try {
         // A negative decoded R id means there is no R slot, so the W chain answers. The check
         // passed to lookupEntryW is not the one value it rejects.
         if (this.indexR * 451804441 < 0) {
            return this.lookupEntryW(surface, -2135243067);
         } else {
            SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexR * 451804441);
            if (null == entry) {
               // Only the cache-miss path tests check, so a wrong check still returns normally
               // when R is unset or already cached.
               if (check != 16384) {
                  throw new IllegalStateException();
               }

               // loadMissing fills every set slot whose group is ready, not just R. If R's group
               // is still not ready, the second fetch returns null.
               this.loadMissing(surface, (byte)1);
               entry = (SharedContext)this.store.sideCache.fetch(this.indexR * 451804441);
            }

            return entry;
         }
      } catch (RuntimeException e) {
         // Any runtime failure, including the IllegalStateException above, leaves wrapped by
         // ErrorWrapper with a tag for this method.
         throw ErrorWrapper.wrapError(e, "qf.j(" + ')');
      }
   }

   // Reads opcodes until a zero terminator.
   void readFields(PacketBuffer buffer, int check) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)102);
            if (opcode == 0) {
               return;
            }

            // The fixed check here is not 3553, so readField reads opcodes 1 and 5 and accepts 7
            // and 9 rather than throwing.
            this.readField(buffer, opcode, (short)-10871);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.m(" + ')');
      }
   }

   /**
    * Decodes one field. Opcodes 2 and 3 read bytes into offsetD and sizeY, 5 reads length, 7 to 10
    * read the X, W, O and R ids, and 4 and 11 set mode. Opcodes 1 and 6 read and discard a short
    * and a byte so later opcodes stay aligned.
    */
   void readField(PacketBuffer buffer, int opcode, short check) {
      try {
         if (1 == opcode) {
            // With check 3553, opcodes 1 and 5 consume nothing and opcodes 7 and 9 throw, so the
            // buffer position then differs from what decodeField would leave.
            if (check != 3553) {
               buffer.readUnsignedShort(-1892846585);
            }
         } else if (opcode == 2) {
            this.offsetD = buffer.readUnsignedByte((byte)28) * -405989015;
         } else if (opcode == 3) {
            this.sizeY = buffer.readUnsignedByte((byte)15) * 1369734105;
         } else if (4 == opcode) {
            this.mode = 0;
         } else if (5 == opcode) {
            if (check != 3553) {
               this.length = buffer.readUnsignedShort(224575445) * -398711507;
            }
         } else if (opcode == 6) {
            buffer.readUnsignedByte((byte)110);
         } else if (opcode == 7) {
            if (check == 3553) {
               throw new IllegalStateException();
            }

            this.indexX = buffer.readNullableSmart(-1723624271) * -1222590497;
         } else if (8 == opcode) {
            this.indexW = buffer.readNullableSmart(-1501766378) * 1474424091;
         } else if (9 == opcode) {
            if (check == 3553) {
               throw new IllegalStateException();
            }

            this.indexO = buffer.readNullableSmart(-1995444795) * 542642743;
         } else if (opcode == 10) {
            this.indexR = buffer.readNullableSmart(-1296813770) * 1111363369;
         } else if (11 == opcode) {
            // An opcode outside 1 to 11 matches no branch and consumes no bytes, so readFields
            // takes the very next byte as the following opcode.
            this.mode = buffer.readUnsignedShort(42501587) * 1979091029;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.b(" + ')');
      }
   }

   /**
    * Visits X, W, O and R in that order. A slot loads only if its decoded id is non-negative,
    * nothing is cached under it yet and the archive reports its group ready. A slot whose group is
    * not ready is skipped silently and can load on a later call.
    */
   void prefetchSlots(RenderSurface surface) {
      IndexedArchive archive = this.store.dataStore;
      if (this.indexX * 973061151 >= 0 && this.store.sideCache.fetch(this.indexX * 973061151) == null && archive.isGroupReady(this.indexX * 973061151, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexX * 973061151);
         // readImage converts the decoded Frame2, and the result is cached under the plain id the
         // getters fetch with.
         this.store.sideCache.add(surface.readImage(frame, true), this.indexX * 973061151);
      }

      if (this.indexW * 147563795 >= 0 && this.store.sideCache.fetch(this.indexW * 147563795) == null && archive.isGroupReady(this.indexW * 147563795, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexW * 147563795);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexW * 147563795);
      }

      if (this.indexO * -2071575673 >= 0 && this.store.sideCache.fetch(this.indexO * -2071575673) == null && archive.isGroupReady(this.indexO * -2071575673, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexO * -2071575673);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexO * -2071575673);
      }

      if (this.indexR * 451804441 >= 0 && this.store.sideCache.fetch(this.indexR * 451804441) == null && archive.isGroupReady(this.indexR * 451804441, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexR * 451804441);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexR * 451804441);
      }

   }

   /**
    * Returns the cached W image and loads on a miss. A check of exactly 1616714800 makes an unset
    * slot or a miss throw; every call in this class passes some other value.
    */
   public SharedContext lookupEntryW(RenderSurface surface, int check) {
      try {
         if (this.indexW * 147563795 < 0) {
            if (check == 1616714800) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexW * 147563795);
            if (entry == null) {
               if (check == 1616714800) {
                  throw new IllegalStateException();
               }

               this.loadMissing(surface, (byte)1);
               entry = (SharedContext)this.store.sideCache.fetch(this.indexW * 147563795);
            }

            return entry;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.y(" + ')');
      }
   }

   /**
    * An unset O slot falls back to the X lookup. Only a check of 2109618676 turns that fallback
    * into an IllegalStateException.
    */
   public SharedContext lookupEntryO(RenderSurface surface, int check) {
      try {
         if (this.indexO * -2071575673 < 0) {
            if (check == 2109618676) {
               throw new IllegalStateException();
            } else {
               return this.lookupEntryX(surface, -350756026);
            }
         } else {
            SharedContext entry = (SharedContext)this.store.sideCache.fetch(-2071575673 * this.indexO);
            if (null == entry) {
               // Unlike lookupEntryW, a miss here never throws, whatever check is.
               this.loadMissing(surface, (byte)1);
               entry = (SharedContext)this.store.sideCache.fetch(this.indexO * -2071575673);
            }

            return entry;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.z(" + ')');
      }
   }

   /**
    * Applies the same opcode table as readField without the check gate, so opcodes 1, 5, 7 and 9
    * are always read.
    */
   void decodeField(PacketBuffer buffer, int opcode) {
      if (1 == opcode) {
         buffer.readUnsignedShort(-1952961200);
      } else if (opcode == 2) {
         this.offsetD = buffer.readUnsignedByte((byte)7) * -405989015;
      } else if (opcode == 3) {
         this.sizeY = buffer.readUnsignedByte((byte)37) * 1369734105;
      } else if (4 == opcode) {
         this.mode = 0;
      } else if (5 == opcode) {
         this.length = buffer.readUnsignedShort(1429701) * -398711507;
      } else if (opcode == 6) {
         buffer.readUnsignedByte((byte)112);
      } else if (opcode == 7) {
         this.indexX = buffer.readNullableSmart(-1571430389) * -1222590497;
      } else if (8 == opcode) {
         this.indexW = buffer.readNullableSmart(-1505080555) * 1474424091;
      } else if (9 == opcode) {
         this.indexO = buffer.readNullableSmart(-1728670368) * 542642743;
      } else if (opcode == 10) {
         this.indexR = buffer.readNullableSmart(-1754923477) * 1111363369;
      } else if (11 == opcode) {
         this.mode = buffer.readUnsignedShort(1850662812) * 1979091029;
      }

   }

   /**
    * Runs the same four-slot pass as prefetchSlots, guarded by check. Every caller here passes 1;
    * under that value no guard fires, and the method acts exactly like prefetchSlots.
    */
   void loadMissing(RenderSurface surface, byte check) {
      try {
         IndexedArchive archive = this.store.dataStore;
         if (this.indexX * 973061151 >= 0) {
            if (check != 1) {
               throw new IllegalStateException();
            }

            if (this.store.sideCache.fetch(this.indexX * 973061151) == null && archive.isGroupReady(this.indexX * 973061151, 1846146995)) {
               if (check != 1) {
                  return;
               }

               Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexX * 973061151);
               this.store.sideCache.add(surface.readImage(frame, true), this.indexX * 973061151);
            }
         }

         // The W guard sits after the cache test, so a wrong check throws only when W is set and
         // not yet cached, whereas the X and R guards fire whenever those slots are set.
         if (this.indexW * 147563795 >= 0 && this.store.sideCache.fetch(this.indexW * 147563795) == null) {
            if (check != 1) {
               throw new IllegalStateException();
            }

            if (archive.isGroupReady(this.indexW * 147563795, 1846146995)) {
               if (check != 1) {
                  return;
               }

               Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexW * 147563795);
               this.store.sideCache.add(surface.readImage(frame, true), this.indexW * 147563795);
            }
         }

         if (this.indexO * -2071575673 >= 0 && this.store.sideCache.fetch(this.indexO * -2071575673) == null && archive.isGroupReady(this.indexO * -2071575673, 1846146995)) {
            if (check != 1) {
               return;
            }

            Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexO * -2071575673);
            this.store.sideCache.add(surface.readImage(frame, true), this.indexO * -2071575673);
         }

         if (this.indexR * 451804441 >= 0) {
            if (check != 1) {
               throw new IllegalStateException();
            }

            if (this.store.sideCache.fetch(this.indexR * 451804441) == null && archive.isGroupReady(this.indexR * 451804441, 1846146995)) {
               Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexR * 451804441);
               this.store.sideCache.add(surface.readImage(frame, true), this.indexR * 451804441);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.g(" + ')');
      }
   }

   /**
    * Behaves like lookupEntryO with a non-throwing check: an unset O slot gives the X image or
    * null.
    */
   public SharedContext fetchEntryO(RenderSurface surface) {
      if (this.indexO * -2071575673 < 0) {
         return this.lookupEntryX(surface, 2031902845);
      } else {
         SharedContext entry = (SharedContext)this.store.sideCache.fetch(-2071575673 * this.indexO);
         if (null == entry) {
            this.loadMissing(surface, (byte)1);
            entry = (SharedContext)this.store.sideCache.fetch(this.indexO * -2071575673);
         }

         return entry;
      }
   }

   /**
    * Decodes exactly as decodeField does, so a change to the stream layout has to be made here, in
    * decodeField and in readField.
    */
   void decodeFieldVariant(PacketBuffer buffer, int opcode) {
      if (1 == opcode) {
         buffer.readUnsignedShort(-1664358834);
      } else if (opcode == 2) {
         this.offsetD = buffer.readUnsignedByte((byte)102) * -405989015;
      } else if (opcode == 3) {
         this.sizeY = buffer.readUnsignedByte((byte)15) * 1369734105;
      } else if (4 == opcode) {
         this.mode = 0;
      } else if (5 == opcode) {
         this.length = buffer.readUnsignedShort(1656552844) * -398711507;
      } else if (opcode == 6) {
         buffer.readUnsignedByte((byte)78);
      } else if (opcode == 7) {
         this.indexX = buffer.readNullableSmart(-1332962662) * -1222590497;
      } else if (8 == opcode) {
         this.indexW = buffer.readNullableSmart(-855133929) * 1474424091;
      } else if (9 == opcode) {
         this.indexO = buffer.readNullableSmart(-1887511462) * 542642743;
      } else if (opcode == 10) {
         this.indexR = buffer.readNullableSmart(-1343018905) * 1111363369;
      } else if (11 == opcode) {
         this.mode = buffer.readUnsignedShort(-382017019) * 1979091029;
      }

   }

   /**
    * X has no fallback. An unset slot returns null, and so does a miss whose group is still not
    * ready after loadMissing.
    */
   public SharedContext getEntryX(RenderSurface surface) {
      if (this.indexX * 973061151 < 0) {
         return null;
      } else {
         SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexX * 973061151);
         if (null == entry) {
            this.loadMissing(surface, (byte)1);
            entry = (SharedContext)this.store.sideCache.fetch(this.indexX * 973061151);
         }

         return entry;
      }
   }

   /**
    * Same lookup as getEntryX.
    */
   public SharedContext fetchEntryX(RenderSurface surface) {
      if (this.indexX * 973061151 < 0) {
         return null;
      } else {
         SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexX * 973061151);
         if (null == entry) {
            this.loadMissing(surface, (byte)1);
            entry = (SharedContext)this.store.sideCache.fetch(this.indexX * 973061151);
         }

         return entry;
      }
   }

   /**
    * Same steps as getEntryX, applied to the W slot.
    */
   public SharedContext getEntryW(RenderSurface surface) {
      if (this.indexW * 147563795 < 0) {
         return null;
      } else {
         SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexW * 147563795);
         if (entry == null) {
            this.loadMissing(surface, (byte)1);
            entry = (SharedContext)this.store.sideCache.fetch(this.indexW * 147563795);
         }

         return entry;
      }
   }

   /**
    * End of the O fallback chain; its check argument is never tested.
    */
   public SharedContext lookupEntryX(RenderSurface surface, int check) {
      try {
         if (this.indexX * 973061151 < 0) {
            return null;
         } else {
            SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexX * 973061151);
            if (null == entry) {
               this.loadMissing(surface, (byte)1);
               entry = (SharedContext)this.store.sideCache.fetch(this.indexX * 973061151);
            }

            return entry;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.d(" + ')');
      }
   }

   /**
    * Same lookup as getEntryW.
    */
   public SharedContext fetchEntryW(RenderSurface surface) {
      if (this.indexW * 147563795 < 0) {
         return null;
      } else {
         SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexW * 147563795);
         if (entry == null) {
            this.loadMissing(surface, (byte)1);
            entry = (SharedContext)this.store.sideCache.fetch(this.indexW * 147563795);
         }

         return entry;
      }
   }

   /**
    * Each slot id and mode is set to the negative of its decoder's write constant, which is
    * exactly what decoding an id of -1 stores. A new router therefore starts as if opcodes 7 to 11
    * had read -1.
    */
   CommandRouter() {
      try {
         this.offsetD = -447983721;
         this.sizeY = 1389845799;
         this.mode = -1979091029;
         this.timeout = -698381121;
         this.length = -2140001714;
         this.indexX = 1222590497;
         this.indexW = -1474424091;
         this.indexO = -542642743;
         this.indexR = -1111363369;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.<init>(" + ')');
      }
   }

   /**
    * Same path as getFirstEntry without the check: an unset R slot defers to W, and a miss loads
    * all ready slots before fetching again.
    */
   public SharedContext fetchEntryR(RenderSurface surface) {
      if (this.indexR * 451804441 < 0) {
         return this.lookupEntryW(surface, 2117117072);
      } else {
         SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexR * 451804441);
         if (null == entry) {
            this.loadMissing(surface, (byte)1);
            entry = (SharedContext)this.store.sideCache.fetch(this.indexR * 451804441);
         }

         return entry;
      }
   }

   /**
    * Same pass as prefetchSlots.
    */
   void ensureSlotsLoaded(RenderSurface surface) {
      IndexedArchive archive = this.store.dataStore;
      if (this.indexX * 973061151 >= 0 && this.store.sideCache.fetch(this.indexX * 973061151) == null && archive.isGroupReady(this.indexX * 973061151, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexX * 973061151);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexX * 973061151);
      }

      if (this.indexW * 147563795 >= 0 && this.store.sideCache.fetch(this.indexW * 147563795) == null && archive.isGroupReady(this.indexW * 147563795, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexW * 147563795);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexW * 147563795);
      }

      if (this.indexO * -2071575673 >= 0 && this.store.sideCache.fetch(this.indexO * -2071575673) == null && archive.isGroupReady(this.indexO * -2071575673, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexO * -2071575673);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexO * -2071575673);
      }

      if (this.indexR * 451804441 >= 0 && this.store.sideCache.fetch(this.indexR * 451804441) == null && archive.isGroupReady(this.indexR * 451804441, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexR * 451804441);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexR * 451804441);
      }

   }

   /**
    * Same path as fetchEntryR.
    */
   public SharedContext resolveEntryR(RenderSurface surface) {
      if (this.indexR * 451804441 < 0) {
         return this.lookupEntryW(surface, -1706963807);
      } else {
         SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexR * 451804441);
         if (null == entry) {
            this.loadMissing(surface, (byte)1);
            entry = (SharedContext)this.store.sideCache.fetch(this.indexR * 451804441);
         }

         return entry;
      }
   }

   /**
    * Same pass as prefetchSlots.
    */
   void preloadSlots(RenderSurface surface) {
      IndexedArchive archive = this.store.dataStore;
      if (this.indexX * 973061151 >= 0 && this.store.sideCache.fetch(this.indexX * 973061151) == null && archive.isGroupReady(this.indexX * 973061151, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexX * 973061151);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexX * 973061151);
      }

      if (this.indexW * 147563795 >= 0 && this.store.sideCache.fetch(this.indexW * 147563795) == null && archive.isGroupReady(this.indexW * 147563795, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexW * 147563795);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexW * 147563795);
      }

      if (this.indexO * -2071575673 >= 0 && this.store.sideCache.fetch(this.indexO * -2071575673) == null && archive.isGroupReady(this.indexO * -2071575673, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexO * -2071575673);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexO * -2071575673);
      }

      if (this.indexR * 451804441 >= 0 && this.store.sideCache.fetch(this.indexR * 451804441) == null && archive.isGroupReady(this.indexR * 451804441, 1846146995)) {
         Frame2 frame = SpriteLoader2.loadSingleSprite(archive, this.indexR * 451804441);
         this.store.sideCache.add(surface.readImage(frame, true), this.indexR * 451804441);
      }

   }

   /**
    * Same path as fetchEntryR.
    */
   public SharedContext loadEntryR(RenderSurface surface) {
      if (this.indexR * 451804441 < 0) {
         return this.lookupEntryW(surface, 1823956435);
      } else {
         SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexR * 451804441);
         if (null == entry) {
            this.loadMissing(surface, (byte)1);
            entry = (SharedContext)this.store.sideCache.fetch(this.indexR * 451804441);
         }

         return entry;
      }
   }

   /**
    * Same lookup as getEntryW.
    */
   public SharedContext resolveEntryW(RenderSurface surface) {
      if (this.indexW * 147563795 < 0) {
         return null;
      } else {
         SharedContext entry = (SharedContext)this.store.sideCache.fetch(this.indexW * 147563795);
         if (entry == null) {
            this.loadMissing(surface, (byte)1);
            entry = (SharedContext)this.store.sideCache.fetch(this.indexW * 147563795);
         }

         return entry;
      }
   }

   /**
    * Clears the component's animator, sets its dispatch mode and takes its light source id from
    * the script stack. The group flush runs only when the decoded cacheSeed is -1 and items is not
    * read-only.
    */
   static final void initScriptState(ComponentState component, ClientFlags items, ScriptState script, int check) {
      try {
         component.dispatchMode = 213277514;
         component.animator = null;
         // Pops one id from script.intStack. Subtracting 499135371 from top is one pop step, and pushes
         // add the same amount.
         component.lightSourceId = script.intStack[(script.intStackSize -= 499135371) * 1861835811] * -1435796599;
         if (-1 == component.cacheSeed * -1058466545 && !items.readOnly) {
            if (check <= 645451537) {
               throw new IllegalStateException();
            }

            // The flush key is component.packedId multiplied by its own read constant.
            EntryCache.flushGroup(-1460120143 * component.packedId, -389924409);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.hk(" + ')');
      }
   }

   /**
    * Uses the secondary queue when script.secondary is set and the primary otherwise, and hands
    * that queue's current value and level to setMovementState. The check argument is not used.
    */
   static final void dispatchFrame(ScriptState script, int check) {
      try {
         TileCursor cursor = script.secondary?script.secondaryQueue:script.primaryQueue;
         StateKind2.setMovementState(cursor.current, cursor.level, script, -1012373508);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.ir(" + ')');
      }
   }

   static final void pushObjectDefinition(ScriptState script, short check) {
      try {
         // 998270742 is twice the single 499135371 step, so this pops two ints at once. The two
         // arguments are then read at the new top and the slot above it.
         script.intStackSize -= 998270742;
         CacheNode entry = ScriptOps7.lookupEntry(script.intStack[script.intStackSize * 1861835811], script.intStack[1 + script.intStackSize * 1861835811], 199041784);
         // Both branches push four ints and five strings, interleaved in the same order, so a
         // script can pop one fixed shape whether or not the entry exists.
         if (null != entry) {
            // The found order is hashKey, serial and top, then title, author, source and summary,
            // then flags and link, with a null string pushed as an empty one.
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = entry.hashKey * -2017469979;
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = entry.serial * -851304229;
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = entry.top * -656193361;
            script.values[(script.count += 1287635885) * 801282085 - 1] = entry.title != null?entry.title:"";
            script.values[(script.count += 1287635885) * 801282085 - 1] = entry.author != null?entry.author:"";
            Object[] values = script.values;
            int index = (script.count += 1287635885) * 801282085 - 1;
            String source;
            if (null != entry.source) {
               if (check != 16383) {
                  return;
               }

               source = entry.source;
            } else {
               source = "";
            }

            values[index] = source;
            Object[] summaryValues = script.values;
            int summaryIndex = (script.count += 1287635885) * 801282085 - 1;
            String summary;
            if (entry.summary != null) {
               if (check != 16383) {
                  return;
               }

               summary = entry.summary;
            } else {
               summary = "";
            }

            summaryValues[summaryIndex] = summary;
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = entry.flags * 1975786045;
            script.values[(script.count += 1287635885) * 801282085 - 1] = entry.link != null?entry.link:"";
         } else {
            // The first int is -1 where a found entry would push its hashKey; every other pushed
            // value is 0 or an empty string.
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = -1;
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = 0;
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = 0;
            script.values[(script.count += 1287635885) * 801282085 - 1] = "";
            script.values[(script.count += 1287635885) * 801282085 - 1] = "";
            script.values[(script.count += 1287635885) * 801282085 - 1] = "";
            script.values[(script.count += 1287635885) * 801282085 - 1] = "";
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = 0;
            script.values[(script.count += 1287635885) * 801282085 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.adi(" + ')');
      }
   }

   static final void applyStackRange(ScriptState script, byte check) {
      try {
         // Pops one int. Only 1 and 2 change anything; other values skip both changes and the
         // write.
         int value = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
         if (value < 1 || value > 2) {
            if (value > 2 && check == 1) {
               throw new IllegalStateException();
            }

         } else {
            // Both options receive the same value before writeBufferToFile runs.
            SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.primaryOption, value, (short)376);
            SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.secondaryOption, value, (short)376);
            Bzip2State.writeBufferToFile(190390674);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.ahq(" + ')');
      }
   }

   // Blends two packed 16-bit colours channel by channel; weight is out of 128.
   static final int interpolateColor(int from, int to, int weight, int check) {
      try {
         // Equal colours skip the arithmetic and return from unchanged.
         if (from == to) {
            if (check == 1519788079) {
               throw new IllegalStateException();
            } else {
               return from;
            }
         } else {
            // Weight 0 reproduces from exactly and weight 128 reproduces to. Weight is not clamped
            // to that range.
            int inverse = 128 - weight;
            // The masks 64512, 896 and 127 cover bits 10 to 15, 7 to 9 and 0 to 6. Each channel is
            // mixed as (from*(128-weight)+to*weight)>>7 and then re-masked. For example, low
            // channels 0 and 127 at weight 64 give (0*64+127*64)>>7 = 8128>>7 = 63. The largest
            // product, 64512*128, still fits in an int.
            return (from & 64512) * inverse + weight * (to & 64512) >> 7 & 64512 | (from & 896) * inverse + (to & 896) * weight >> 7 & 896 | (from & 127) * inverse + (to & 127) * weight >> 7 & 127;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qf.q(" + ')');
      }
   }
}
