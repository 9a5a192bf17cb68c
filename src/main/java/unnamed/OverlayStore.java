/*
 * Layers a lazily created map of per-key overrides over a backing value source: every write goes
 * into the map, and every read returns the map's entry for the key when one exists, otherwise asks
 * the backing source. Entries are CacheKey objects holding the key and the value, and writing an
 * existing key changes that object's value in place instead of replacing it. Removing or clearing
 * only touches the overlay, so afterwards the key's reads fall back to the backing source, which
 * nothing here writes to. The typed getters cast the stored object, so a key must be read with the
 * same type it was written with.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OverlayStore implements ValueStore {

   /**
    * Fallback for every read whose key has no overlay entry; it is only read from here, never
    * written.
    */
   final ValueSource backing;

   /**
    * Overlay of Integer keys to CacheKey entries; it stays null until the first write, and every
    * reader and remover checks for null first, so an untouched store allocates no map.
    */
   Map entries;

   @Override
   public void putLong(int key, long value) {
      try {
         if (null == this.entries) {
            this.entries = new HashMap();
            this.entries.put(key, new CacheKey(key, Long.valueOf(value)));
         } else {
            // The int key is autoboxed the same way on put and get, so lookups match stored keys.
            CacheKey entry = (CacheKey)this.entries.get(key);
            if (null == entry) {
               this.entries.put(key, new CacheKey(key, Long.valueOf(value)));
            } else {
               // Updates the existing CacheKey in place, so anything already holding that entry,
               // such as an open values iterator, sees the new value.
               entry.value = value;
            }
         }
      } catch (RuntimeException exception) {
         // Any runtime failure is rethrown through ErrorWrapper with a tag naming this method; the
         // other wrapped methods do the same with their own tags.
         throw ErrorWrapper.wrapError(exception, "xt.z(" + ')');
      }
   }

   @Override
   public int getInt(int key, int check) {
      try {
         if (this.entries != null) {
            CacheKey entry = (CacheKey)this.entries.get(key);
            if (null != entry) {
               if(check >= 1749422058) {
                  throw new IllegalStateException();
               }

               // A key written as a Long or another object fails this cast with
               // ClassCastException, which the catch rewraps.
               return ((Integer)entry.value).intValue();
            }
         }

         // With no overlay entry, the backing value must be an Integer; a null from it would throw
         // NullPointerException on unboxing, also rewrapped.
         return ((Integer)this.backing.getValue(key, 1974259311)).intValue();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xt.m(" + ')');
      }
   }

   public OverlayStore(ValueSource backing) {
      try {
         this.backing = backing;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xt.<init>(" + ')');
      }
   }

   @Override
   public long getLongChecked(int key, int check) {
      try {
         if (null != this.entries) {
            if(check <= -423122323) {
               throw new IllegalStateException();
            }

            CacheKey entry = (CacheKey)this.entries.get(key);
            if (null != entry) {
               // Same typed rule as getInt: the overlay entry for this key must hold a Long.
               return ((Long)entry.value).longValue();
            }
         }

         return ((Long)this.backing.getValue(key, -1299865294)).longValue();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xt.d(" + ')');
      }
   }

   @Override
   public Object getObjectChecked(int key, short check) {
      try {
         if (this.entries != null) {
            if(check >= 11745) {
               throw new IllegalStateException();
            }

            CacheKey entry = (CacheKey)this.entries.get(key);
            if (entry != null) {
               return entry.value;
            }
         }

         // Returns the backing value as it is, with no cast, so this getter accepts any stored
         // type.
         return this.backing.getValue(key, -1380761677);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xt.j(" + ')');
      }
   }

   public Iterator valueIterator() {
      // Iterates the live values view, so callers get CacheKey entries rather than raw values;
      // adding a key during iteration makes HashMap's iterator fail fast, and a store never
      // written yields an empty iterator.
      return (Iterator)(null == this.entries?Collections.emptyList().iterator():this.entries.values().iterator());
   }

   @Override
   public void remove(int key) {
      if(this.entries != null) {
         // Drops only the override, so the next read of this key goes to the backing source again;
         // removing an absent key does nothing.
         this.entries.remove(Integer.valueOf(key));
      }

   }

   @Override
   public void putInt(int key, int value, byte check) {
      try {
         if (this.entries == null) {
            if(check >= -1) {
               return;
            }

            this.entries = new HashMap();
            this.entries.put(key, new CacheKey(key, Integer.valueOf(value)));
         } else {
            CacheKey entry = (CacheKey)this.entries.get(key);
            if (entry == null) {
               if(check >= -1) {
                  throw new IllegalStateException();
               }

               this.entries.put(key, new CacheKey(key, Integer.valueOf(value)));
            } else {
               entry.value = value;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xt.b(" + ')');
      }
   }

   @Override
   public void delete(int key, byte check) {
      try {
         if (this.entries != null) {
            this.entries.remove(Integer.valueOf(key));
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xt.w(" + ')');
      }
   }

   @Override
   public Iterator iterator() {
      try {
         // Same result as valueIterator, with failures rewrapped.
         return (Iterator)(null == this.entries?Collections.emptyList().iterator():this.entries.values().iterator());
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xt.iterator(" + ')');
      }
   }

   @Override
   public void removeKey(int key) {
      if(this.entries != null) {
         this.entries.remove(Integer.valueOf(key));
      }

   }

   @Override
   public void putObject(int key, Object value, byte check) {
      try {
         if (null == this.entries) {
            this.entries = new HashMap();
            this.entries.put(key, new CacheKey(key, value));
         } else {
            CacheKey entry = (CacheKey)this.entries.get(key);
            if (null == entry) {
               this.entries.put(key, new CacheKey(key, value));
            } else {
               entry.value = value;
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xt.g(" + ')');
      }
   }

   @Override
   public void setInt(int key, int value) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(key, new CacheKey(key, Integer.valueOf(value)));
      } else {
         CacheKey entry = (CacheKey)this.entries.get(key);
         if(entry == null) {
            this.entries.put(key, new CacheKey(key, Integer.valueOf(value)));
         } else {
            entry.value = value;
         }
      }

   }

   @Override
   public long getLong(int key) {
      // Unlike the wrapped getters, a failed cast or unboxing here propagates as a plain
      // ClassCastException or NullPointerException.
      if(null != this.entries) {
         CacheKey entry = (CacheKey)this.entries.get(key);
         if(null != entry) {
            return ((Long)entry.value).longValue();
         }
      }

      return ((Long)this.backing.getValue(key, 727340819)).longValue();
   }

   @Override
   public long getLongRaw(int key) {
      if(null != this.entries) {
         CacheKey entry = (CacheKey)this.entries.get(key);
         if(null != entry) {
            return ((Long)entry.value).longValue();
         }
      }

      return ((Long)this.backing.getValue(key, 653673461)).longValue();
   }

   @Override
   public void setLong(int key, long value) {
      if(null == this.entries) {
         this.entries = new HashMap();
         this.entries.put(key, new CacheKey(key, Long.valueOf(value)));
      } else {
         CacheKey entry = (CacheKey)this.entries.get(key);
         if(null == entry) {
            this.entries.put(key, new CacheKey(key, Long.valueOf(value)));
         } else {
            entry.value = value;
         }
      }

   }

   @Override
   public void storeLong(int key, long value) {
      if(null == this.entries) {
         this.entries = new HashMap();
         this.entries.put(key, new CacheKey(key, Long.valueOf(value)));
      } else {
         CacheKey entry = (CacheKey)this.entries.get(key);
         if(null == entry) {
            this.entries.put(key, new CacheKey(key, Long.valueOf(value)));
         } else {
            entry.value = value;
         }
      }

   }

   @Override
   public Object getValue(int key) {
      // An entry whose value is null, as setObject can store, returns null without consulting the
      // backing source; only a missing entry reaches backing.
      if(this.entries != null) {
         CacheKey entry = (CacheKey)this.entries.get(key);
         if(entry != null) {
            return entry.value;
         }
      }

      return this.backing.getValue(key, 1676101618);
   }

   @Override
   public Object getRawValue(int key) {
      if(this.entries != null) {
         CacheKey entry = (CacheKey)this.entries.get(key);
         if(entry != null) {
            return entry.value;
         }
      }

      return this.backing.getValue(key, -741229163);
   }

   @Override
   public int getIntValue(int key) {
      if(this.entries != null) {
         CacheKey entry = (CacheKey)this.entries.get(key);
         if(null != entry) {
            return ((Integer)entry.value).intValue();
         }
      }

      return ((Integer)this.backing.getValue(key, -14489056)).intValue();
   }

   @Override
   public void clear() {
      if(this.entries != null) {
         // Empties the map but keeps it allocated, so later writes reuse it while reads fall back
         // to backing until keys are written again.
         this.entries.clear();
      }

   }

   @Override
   public void removeAt(int key) {
      if(this.entries != null) {
         this.entries.remove(Integer.valueOf(key));
      }

   }

   @Override
   public void clearAll(byte check) {
      try {
         if (this.entries != null) {
            this.entries.clear();
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xt.x(" + ')');
      }
   }

   @Override
   public void setObject(int key, Object value) {
      if(null == this.entries) {
         this.entries = new HashMap();
         this.entries.put(key, new CacheKey(key, value));
      } else {
         CacheKey entry = (CacheKey)this.entries.get(key);
         if(null == entry) {
            this.entries.put(key, new CacheKey(key, value));
         } else {
            entry.value = value;
         }
      }

   }

   static final void storeBoolFlag(ScriptState state, int check) {
      try {
         // Raises intStackSize first, then writes 1 when the toggle setting is enabled and 0
         // otherwise into the int stack slot computed from the updated size.
         state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = FrameScheduler.settings.toggleSetting.isEnabled(-873616275)?1:0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xt.asn(" + ')');
      }
   }
}
