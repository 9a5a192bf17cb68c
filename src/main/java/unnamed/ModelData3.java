/*
 * Holds a record decoded from an opcode stream and answers whether a scorer satisfies its
 * requirement lists. decode and its two twins read one opcode byte at a time and hand each one to
 * decodeField, which fills the fields until a zero byte ends the record. The name helpers then
 * copy defaultName into name when opcode 2 never set it. The all-of checks run in a fixed order
 * (resolver weight sum against threshold, level pairs, item objects, stat ranges, var ranges) and
 * stop at the first failure, while the any-of checks return at the first row that passes. Keyed
 * int or string parameters from opcode 249 are read back by key with a fallback, and two static
 * helpers reorder a component within its parent and reset a script's current component.
 */
package unnamed;

/**
 * Decoded definition whose requirement lists are tested against a ScoreFunction. Every check casts
 * the ScoreFunction to RecordSource, and the level checks also cast it to ValueFunction, so the
 * argument must be both. Otherwise a ClassCastException follows, wrapped by ErrorWrapper where a
 * try block exists. A null list counts as no requirement: the all-of checks pass it and the any-of
 * checks skip it.
 */
public class ModelData3 {

   // Integer fields are stored multiplied by a fixed key and decoded at each use.
   int[][] skillReqs;
   /**
    * Upper bounds for the var checks, parallel by index to varIds and varMins; a var passes when
    * varMins[i] <= value <= varRowIds[i], both ends inclusive. Filled by opcode 19.
    */
   int[] varRowIds;
   /**
    * One string per var row, read by opcode 19 after that row's three ints.
    */
   public String[] varLabels;
   /**
    * Rows of three from opcode 3: an unsigned-short id (0 to 65535), the minimum the any-of checks
    * compare with, and the minimum meetsMaxRequirements compares with. Each id is looked up as a
    * RecordKind.kindMu entry.
    */
   int[][] varbitReqs;
   /**
    * One string per stat row from opcode 18, read after that row's id, minimum and maximum.
    */
   public String[] statLabels;
   /**
    * Supplies the weight sum compared with threshold and, by id, the objects whose
    * meetsMaxRequirements gates each itemIds entry; every all-of check and meetsThreshold
    * dereference it.
    */
   ItemTable2 resolver;
   /**
    * Set by opcode 6 from one unsigned byte.
    */
   public int count = 0;
   /**
    * Opcode 8 sets this true with no payload; nothing in this class clears it.
    */
   public boolean flagged = false;
   /**
    * Key-to-parameter table from opcode 249, created by the first such opcode and reused by later
    * ones; while it is null every getter returns its fallback.
    */
   ListenerList slots;
   /**
    * Opcode 10 list: a byte count, then that many four-byte ints.
    */
   int[] extraValues;
   /**
    * Unsigned-short ids from opcode 13; in the all-of checks each is resolved through resolver and
    * must pass that object's meetsMaxRequirements.
    */
   public int[] itemIds;
   /**
    * Set by opcode 7 from one unsigned byte.
    */
   public int sortOrder = 0;
   /**
    * Opcode 1 string, copied into name by the name helpers when opcode 2 gave none.
    */
   public String defaultName;
   /**
    * Opcode 18 ids, each looked up as a RecordKind.kindMu entry and scored with scoreBy. statMins,
    * statMaxs and statLabels are allocated with the same length, so one index serves all four.
    */
   public int[] statIds;
   /**
    * Inclusive lower bound per stat row.
    */
   int[] statMins;
   /**
    * Inclusive upper bound per stat row; a value equal to it still passes.
    */
   int[] statMaxs;
   /**
    * Opcode 14 pairs of unsigned bytes, so both the id and the required level lie in 0 to 255.
    * Column 0 goes to ValueFunction.combine, and the result must reach column 1.
    */
   public int[][] levelReqs;
   /**
    * Opcode 19 ids looked up with getEntry and scored with scoreWith, paired by index with varMins
    * and varRowIds.
    */
   public int[] varIds;
   /**
    * Inclusive lower bound per var row.
    */
   int[] varMins;
   /**
    * Set by opcode 9 from one unsigned byte.
    */
   public int weight;
   /**
    * Minimum weight sum, read by opcode 15 as an unsigned short; each check multiplies it by
    * 385461297 to decode it before comparing.
    */
   public int threshold;
   /**
    * Display name from opcode 2. It stays null until then, and the name helpers fill it from
    * defaultName.
    */
   public String name;
   /**
    * Opcode 17 value, read with readNullableSmart.
    */
   public int rank;
   static int phase;

   ModelData3() {
      try {
         // -1574360833 is -1 times the 1574360833 that opcode 17 multiplies by, so rank starts as
         // -1 in its stored form until opcode 17 replaces it.
         this.rank = -1574360833;
      } catch (RuntimeException ex) {
         // Every try block in this class rethrows a runtime failure through ErrorWrapper with a
         // tag naming the method.
         throw ErrorWrapper.wrapError(ex, "uq.<init>(" + ')');
      }
   }

   /**
    * Any-of check on column 1: varbit rows are tried first, then skill rows, and the first value
    * at or above its row's minimum returns true. Example: varbitReqs {{7, 10, 20}} with a score of
    * 12 for id 7 gives true, since 12 >= 10; a score of 9 moves on to skillReqs. False when no row
    * passes, including when both lists are empty.
    */
   public boolean anyRequirementMet(ScoreFunction scorer) {
      if (this.varbitReqs != null) {
         for (int i = 0; i < this.varbitReqs.length; i++) {
            // Varbit ids go through getTypedEntry with RecordKind.kindMu and are scored by
            // scoreBy, whereas skill ids below use getEntry and scoreWith.
            int value = scorer
                  .scoreBy(((RecordSource) scorer).getTypedEntry(RecordKind.kindMu, this.varbitReqs[i][0], 620770988), (byte) 0);
            if (value >= this.varbitReqs[i][1]) {
               return true;
            }
         }
      }

      if (null != this.skillReqs) {
         for (int i = 0; i < this.skillReqs.length; i++) {
            // Skill rows use the same column-1 minimum as the varbit rows, so the same example
            // numbers apply.
            int value = scorer
                  .scoreWith(((RecordSource) scorer).getEntry(this.skillReqs[i][0], 2115931730), 2082676589);
            if (value >= this.skillReqs[i][1]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Runs the same comparisons in the same order as anyRequirementMet; only the trailing arguments
    * passed to scoreBy and scoreWith differ.
    */
   public boolean anyAllowed(ScoreFunction scorer) {
      if (this.varbitReqs != null) {
         for (int i = 0; i < this.varbitReqs.length; i++) {
            int value = scorer
                  .scoreBy(((RecordSource) scorer).getTypedEntry(RecordKind.kindMu, this.varbitReqs[i][0], 620770988), (byte) -51);
            if (value >= this.varbitReqs[i][1]) {
               return true;
            }
         }
      }

      if (null != this.skillReqs) {
         for (int i = 0; i < this.skillReqs.length; i++) {
            int value = scorer
                  .scoreWith(((RecordSource) scorer).getEntry(this.skillReqs[i][0], 2115931730), 1820803403);
            if (value >= this.skillReqs[i][1]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Same any-of test on column 1, but check must be 1. Any other value throws
    * IllegalStateException, wrapped by ErrorWrapper, as soon as it is tested. An empty varbit list
    * never tests it, while a non-null skill list, even an empty one, does. With both lists null
    * the result is false and check is never read.
    */
   public boolean anyVarbitMet(ScoreFunction scorer, byte check) {
      try {
         int i;
         if (this.varbitReqs != null) {
            for (i = 0; i < this.varbitReqs.length; i++) {
               if (check != 1) {
                  throw new IllegalStateException();
               }

               int value = scorer
                     .scoreBy(((RecordSource) scorer).getTypedEntry(RecordKind.kindMu, this.varbitReqs[i][0], 620770988), (byte) 56);
               if (value >= this.varbitReqs[i][1]) {
                  if (check != 1) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         }

         if (null != this.skillReqs) {
            if (check != 1) {
               throw new IllegalStateException();
            }

            for (i = 0; i < this.skillReqs.length; i++) {
               int value = scorer.scoreWith(((RecordSource) scorer).getEntry(this.skillReqs[i][0], 2115931730),
                     1762879989);
               if (value >= this.skillReqs[i][1]) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.j(" + ')');
      }
   }

   /**
    * All-of check in a fixed order that stops at the first failure: resolver weight sum against
    * threshold, level pairs, item objects, stat ranges, var ranges. check must be -641572097
    * wherever it is tested, or a wrapped IllegalStateException replaces the result.
    */
   public boolean meetsRequirementsStrict(ScoreFunction scorer, int check) {
      try {
         int i;
         // The weight sum must be at least the decoded threshold. Example: a decoded threshold of
         // 10 passes a sum of 10 and fails 9.
         if (this.resolver.sumMatchingWeight(scorer, -2077870130) < this.threshold * 385461297) {
            // check is tested here only after the weight test has failed; with enough weight the
            // method goes on to the later lists.
            if (check != -641572097) {
               throw new IllegalStateException();
            }

            return false;
         }

         if (null != this.levelReqs) {
            for (i = 0; i < this.levelReqs.length; i++) {
               if (check != -641572097) {
                  throw new IllegalStateException();
               }

               // combine turns the row's id into a level, which must reach column 1. Example: row
               // {3, 40} passes with level 40 and fails with 39.
               int level = ((ValueFunction) scorer).combine(this.levelReqs[i][0], 1358877002);
               if (level < this.levelReqs[i][1]) {
                  return false;
               }
            }
         }

         if (null != this.itemIds) {
            for (i = 0; i < this.itemIds.length; i++) {
               // Each item id resolves to an object through resolver and must pass its own
               // meetsMaxRequirements with byte 4; the first failing item ends the check.
               if (!this.resolver.getItem(this.itemIds[i], 486823574).meetsMaxRequirements(scorer, (byte) 4)) {
                  return false;
               }
            }
         }

         if (this.statIds != null) {
            for (i = 0; i < this.statIds.length; i++) {
               int value = scorer.scoreBy(
                     ((RecordSource) scorer).getTypedEntry(RecordKind.kindMu, this.statIds[i], 620770988), (byte) -74);
               // A value below the minimum returns false before check is tested; only values at or
               // above it reach the maximum test.
               if (value < this.statMins[i]) {
                  return false;
               }

               if (check != -641572097) {
                  throw new IllegalStateException();
               }

               if (value > this.statMaxs[i]) {
                  return false;
               }
            }
         }

         if (null != this.varIds) {
            for (i = 0; i < this.varIds.length; i++) {
               if (check != -641572097) {
                  throw new IllegalStateException();
               }

               int value = scorer
                     .scoreWith(((RecordSource) scorer).getEntry(this.varIds[i], 2115931730), 2143815545);
               if (value < this.varMins[i]) {
                  return false;
               }

               if (check != -641572097) {
                  throw new IllegalStateException();
               }

               // varRowIds holds the upper bound, so the range is varMins[i] to varRowIds[i]
               // inclusive. Example: bounds 2 and 5 pass the values 2 through 5 and fail 1 and 6.
               if (value > this.varRowIds[i]) {
                  return false;
               }
            }
         }

         return true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.x(" + ')');
      }
   }

   /**
    * Same all-of sequence as meetsRequirementsStrict with no check argument and no try block, so a
    * ClassCastException from the casts reaches the caller unwrapped.
    */
   public boolean meetsAllAlt(ScoreFunction scorer) {
      int i;
      if (this.resolver.sumMatchingWeight(scorer, -2113807788) < this.threshold * 385461297) {
         return false;
      }

      if (null != this.levelReqs) {
         for (i = 0; i < this.levelReqs.length; i++) {
            int level = ((ValueFunction) scorer).combine(this.levelReqs[i][0], -945220259);
            if (level < this.levelReqs[i][1]) {
               return false;
            }
         }
      }

      if (null != this.itemIds) {
         for (i = 0; i < this.itemIds.length; i++) {
            if (!this.resolver.getItem(this.itemIds[i], -635826240).meetsMaxRequirements(scorer, (byte) 4)) {
               return false;
            }
         }
      }

      if (this.statIds != null) {
         for (i = 0; i < this.statIds.length; i++) {
            int value = scorer.scoreBy(
                  ((RecordSource) scorer).getTypedEntry(RecordKind.kindMu, this.statIds[i], 620770988), (byte) -64);
            // One test rejects values outside either inclusive bound.
            if (value < this.statMins[i] || value > this.statMaxs[i]) {
               return false;
            }
         }
      }

      if (null != this.varIds) {
         for (i = 0; i < this.varIds.length; i++) {
            int value = scorer
                  .scoreWith(((RecordSource) scorer).getEntry(this.varIds[i], 2115931730), 1270280492);
            if (value < this.varMins[i] || value > this.varRowIds[i]) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Looks key up in slots and returns its string, or fallback when opcode 249 never ran or the
    * key is absent. A key that holds an int entry makes the CacheEntry cast throw
    * ClassCastException, unwrapped here.
    */
   public String getStringFallback(int key, String fallback) {
      if (null == this.slots) {
         return fallback;
      } else {
         CacheEntry entry = (CacheEntry) this.slots.get(key);
         if (entry == null) {
            return fallback;
         } else {
            return (String) entry.value;
         }
      }
   }

   /**
    * Int counterpart of getStringFallback with the same fallback rules. A key that holds a string
    * entry makes the IntNode cast throw ClassCastException.
    */
   public int getIntOr(int key, int fallback) {
      if (null == this.slots) {
         return fallback;
      } else {
         IntNode node = (IntNode) this.slots.get(key);
         if (null == node) {
            return fallback;
         } else {
            return node.value * 346095899;
         }
      }
   }

   /**
    * Same lookup as getStringFallback, but on a missed key check must be 65535 or
    * IllegalStateException is thrown. A null table and a hit never test check, and cast failures
    * are wrapped by ErrorWrapper.
    */
   public String getStringValue(int key, String fallback, int check) {
      try {
         if (null == this.slots) {
            return fallback;
         } else {
            CacheEntry entry = (CacheEntry) this.slots.get(key);
            if (entry == null) {
               if (check != 65535) {
                  throw new IllegalStateException();
               } else {
                  return fallback;
               }
            } else {
               return (String) entry.value;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.z(" + ')');
      }
   }

   /**
    * Fills name from defaultName when opcode 2 left it null, so it belongs after decoding; a later
    * opcode 1 does not reach name again. check must be below 80816623 and is tested only when name
    * is null.
    */
   void applyDefaultName(int check) {
      try {
         if (this.name == null) {
            if (check >= 80816623) {
               throw new IllegalStateException();
            }

            this.name = this.defaultName;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.d(" + ')');
      }
   }

   /**
    * Tests one stat row by index: true only when the scored value lies within statMins[index] to
    * statMaxs[index] inclusive. A null list or an index outside 0 to length-1 gives false. check
    * must exceed 15 once statIds is non-null. Example: with bounds 5 and 10, a value of 10 gives
    * true, and 11 with check 16 gives false.
    */
   public boolean inStatRange(ScoreFunction scorer, int index, byte check) {
      try {
         if (this.statIds != null) {
            if (check <= 15) {
               throw new IllegalStateException();
            }

            if (index >= 0) {
               if (check <= 15) {
                  throw new IllegalStateException();
               }

               if (index < this.statIds.length) {
                  int value = scorer.scoreBy(
                              ((RecordSource) scorer).getTypedEntry(RecordKind.kindMu, this.statIds[index], 620770988),
                        (byte) -115);
                  if (value >= this.statMins[index]) {
                     if (value <= this.statMaxs[index]) {
                        return true;
                     }

                     if (check <= 15) {
                        throw new IllegalStateException();
                     }
                  }

                  return false;
               }
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.h(" + ')');
      }
   }

   /**
    * Single-row form of the var range test. check may be any value except 198094194, which throws
    * once varIds is non-null. A negative index returns false, and an index past the end tests
    * check again before returning false.
    */
   public boolean inVarRange(ScoreFunction scorer, int index, int check) {
      try {
         if (this.varIds != null) {
            if (check == 198094194) {
               throw new IllegalStateException();
            }

            if (index >= 0) {
               if (check == 198094194) {
                  throw new IllegalStateException();
               }

               if (index < this.varIds.length) {
                  int value = scorer.scoreWith(
                        ((RecordSource) scorer).getEntry(this.varIds[index], 2115931730), 1557811322);
                  if (value < this.varMins[index] || value > this.varRowIds[index]) {
                     return false;
                  }

                  return true;
               }

               if (check == 198094194) {
                  throw new IllegalStateException();
               }
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.p(" + ')');
      }
   }

   /**
    * Single-item form: resolves itemIds[index] and returns that object's meetsMaxRequirements
    * answer. For an index at or past the end, check must exceed 499135371 or IllegalStateException
    * is thrown. A null list or a negative index returns false without testing check.
    */
   public boolean inItemRange(ScoreFunction scorer, int index, int check) {
      try {
         if (this.itemIds != null && index >= 0) {
            if (index < this.itemIds.length) {
               if (!this.resolver.getItem(this.itemIds[index], 433892338).meetsMaxRequirements(scorer, (byte) 4)) {
                  return false;
               }

               return true;
            }

            if (check <= 499135371) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.r(" + ')');
      }
   }

   /**
    * Runs only the weight part of the all-of checks. Example: a decoded threshold of 10 gives true
    * for sums of 10 or more.
    */
   public boolean meetsThreshold(ScoreFunction scorer, byte check) {
      try {
         return this.resolver.sumMatchingWeight(scorer, -1882634251) < this.threshold * 385461297
               ? false : true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.w(" + ')');
      }
   }

   /**
    * Single-row level test: false for a null list or an index outside 0 to length-1, otherwise
    * whether combine's level reaches column 1.
    */
   public boolean meetsStatLevel(ScoreFunction scorer, int index) {
      if (this.levelReqs != null && index >= 0 && index < this.levelReqs.length) {
         int level = ((ValueFunction) scorer).combine(this.levelReqs[index][0], 162163613);
         if (level < this.levelReqs[index][1]) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Identical to meetsStatLevel apart from the trailing argument given to combine.
    */
   public boolean meetsStatLevelAlt(ScoreFunction scorer, int index) {
      if (this.levelReqs != null && index >= 0 && index < this.levelReqs.length) {
         int level = ((ValueFunction) scorer).combine(this.levelReqs[index][0], -1392367200);
         if (level < this.levelReqs[index][1]) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Identical to meetsStatLevel apart from the trailing argument given to combine.
    */
   public boolean meetsStatLevelSecond(ScoreFunction scorer, int index) {
      if (this.levelReqs != null && index >= 0 && index < this.levelReqs.length) {
         int level = ((ValueFunction) scorer).combine(this.levelReqs[index][0], 510032556);
         if (level < this.levelReqs[index][1]) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Any-of test on column 2 of the varbit and skill rows instead of column 1; the first row whose
    * value reaches it returns true. check must be 4 once either list is non-null. Example: row {7,
    * 10, 20} with a score of 15 fails here, although anyRequirementMet would pass it.
    */
   public boolean meetsMaxRequirements(ScoreFunction scorer, byte check) {
      try {
         int i;
         if (null != this.varbitReqs) {
            if (check != 4) {
               throw new IllegalStateException();
            }

            for (i = 0; i < this.varbitReqs.length; i++) {
               int value = scorer
                     .scoreBy(((RecordSource) scorer).getTypedEntry(RecordKind.kindMu, this.varbitReqs[i][0], 620770988), (byte) -81);
               if (value >= this.varbitReqs[i][2]) {
                  if (check != 4) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         }

         if (this.skillReqs != null) {
            if (check != 4) {
               throw new IllegalStateException();
            }

            for (i = 0; i < this.skillReqs.length; i++) {
               int value = scorer.scoreWith(((RecordSource) scorer).getEntry(this.skillReqs[i][0], 2115931730),
                     1361833365);
               if (value >= this.skillReqs[i][2]) {
                  if (check != 4) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.g(" + ')');
      }
   }

   /**
    * Single-item test without check: false for a null list or an index outside 0 to length-1,
    * otherwise the resolved object's meetsMaxRequirements answer.
    */
   public boolean meetsItemAt(ScoreFunction scorer, int index) {
      if (this.itemIds != null && index >= 0 && index < this.itemIds.length) {
         if (!this.resolver.getItem(this.itemIds[index], 137461645).meetsMaxRequirements(scorer, (byte) 4)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same steps as meetsItemAt; only the trailing argument passed to getItem differs.
    */
   public boolean meetsItemAt2(ScoreFunction scorer, int index) {
      if (this.itemIds != null && index >= 0 && index < this.itemIds.length) {
         if (!this.resolver.getItem(this.itemIds[index], -477035257).meetsMaxRequirements(scorer, (byte) 4)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same steps as meetsItemAt; only the trailing argument passed to getItem differs.
    */
   public boolean meetsItemRequirement(ScoreFunction scorer, int index) {
      if (this.itemIds != null && index >= 0 && index < this.itemIds.length) {
         if (!this.resolver.getItem(this.itemIds[index], 2106527021).meetsMaxRequirements(scorer, (byte) 4)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Single-row level test with check, which must be below -1634437132 once levelReqs is non-null;
    * out-of-range indexes give false.
    */
   public boolean meetsStatAt(ScoreFunction scorer, int index, int check) {
      try {
         if (this.levelReqs != null) {
            if (check >= -1634437132) {
               throw new IllegalStateException();
            }

            if (index >= 0) {
               if (check >= -1634437132) {
                  throw new IllegalStateException();
               }

               if (index < this.levelReqs.length) {
                  int level = ((ValueFunction) scorer).combine(this.levelReqs[index][0], -96773865);
                  if (level < this.levelReqs[index][1]) {
                     if (check >= -1634437132) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.o(" + ')');
      }
   }

   /**
    * Single-row var test without check or wrapping; the value must lie in the inclusive range
    * varMins[index] to varRowIds[index].
    */
   public boolean meetsVarAt(ScoreFunction scorer, int index) {
      if (this.varIds != null && index >= 0 && index < this.varIds.length) {
         int value = scorer.scoreWith(((RecordSource) scorer).getEntry(this.varIds[index], 2115931730), 1941579479);
         if (value >= this.varMins[index] && value <= this.varRowIds[index]) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Same all-of sequence and order as meetsAllAlt; only the trailing arguments to the scorer and
    * resolver calls differ.
    */
   public boolean meetsAllNoStrict(ScoreFunction scorer) {
      int i;
      if (this.resolver.sumMatchingWeight(scorer, -86060105) < this.threshold * 385461297) {
         return false;
      } else {
         if (null != this.levelReqs) {
            for (i = 0; i < this.levelReqs.length; i++) {
               int level = ((ValueFunction) scorer).combine(this.levelReqs[i][0], -821788887);
               if (level < this.levelReqs[i][1]) {
                  return false;
               }
            }
         }

         if (null != this.itemIds) {
            for (i = 0; i < this.itemIds.length; i++) {
               if (!this.resolver.getItem(this.itemIds[i], -1310807794).meetsMaxRequirements(scorer, (byte) 4)) {
                  return false;
               }
            }
         }

         if (this.statIds != null) {
            for (i = 0; i < this.statIds.length; i++) {
               int value = scorer.scoreBy(
                     ((RecordSource) scorer).getTypedEntry(RecordKind.kindMu, this.statIds[i], 620770988), (byte) -92);
               if (value < this.statMins[i] || value > this.statMaxs[i]) {
                  return false;
               }
            }
         }

         if (null != this.varIds) {
            for (i = 0; i < this.varIds.length; i++) {
               int value = scorer
                     .scoreWith(((RecordSource) scorer).getEntry(this.varIds[i], 2115931730), 1590882695);
               if (value < this.varMins[i] || value > this.varRowIds[i]) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   /**
    * Same all-of sequence and order as meetsAllAlt; only the trailing arguments to the scorer and
    * resolver calls differ.
    */
   public boolean meetsAllRequirements(ScoreFunction scorer) {
      int i;
      if (this.resolver.sumMatchingWeight(scorer, -1100624162) < this.threshold * 385461297) {
         return false;
      }

      if (null != this.levelReqs) {
         for (i = 0; i < this.levelReqs.length; i++) {
            int level = ((ValueFunction) scorer).combine(this.levelReqs[i][0], -1305990845);
            if (level < this.levelReqs[i][1]) {
               return false;
            }
         }
      }

      if (null != this.itemIds) {
         for (i = 0; i < this.itemIds.length; i++) {
            if (!this.resolver.getItem(this.itemIds[i], -1217264731).meetsMaxRequirements(scorer, (byte) 4)) {
               return false;
            }
         }
      }

      if (this.statIds != null) {
         for (i = 0; i < this.statIds.length; i++) {
            int value = scorer.scoreBy(
                  ((RecordSource) scorer).getTypedEntry(RecordKind.kindMu, this.statIds[i], 620770988), (byte) 46);
            if (value < this.statMins[i] || value > this.statMaxs[i]) {
               return false;
            }
         }
      }

      if (null != this.varIds) {
         for (i = 0; i < this.varIds.length; i++) {
            int value = scorer
                  .scoreWith(((RecordSource) scorer).getEntry(this.varIds[i], 2115931730), 2107894592);
            if (value < this.varMins[i] || value > this.varRowIds[i]) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Same lookup as getIntOr, except that a failed cast is wrapped by ErrorWrapper.
    */
   public int getIntValue(int key, int fallback, int check) {
      try {
         if (null == this.slots) {
            return fallback;
         } else {
            IntNode node = (IntNode) this.slots.get(key);
            if (null == node) {
               return fallback;
            } else {
               return node.value * 346095899;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.y(" + ')');
      }
   }

   // Reads opcodes until the terminating zero.
   void decode(PacketBuffer buffer, short check) {
      try {
         while (true) {
            // Each non-zero byte is an opcode whose payload decodeField consumes. The constant
            // passed is the only value decodeField accepts without throwing or stopping early.
            int opcode = buffer.readUnsignedByte((byte) 3);
            if (opcode == 0) {
               // With check equal to 600, the throw comes only after the whole record, terminator
               // included, has been read.
               if (check == 600) {
                  throw new IllegalStateException();
               }

               return;
            }

            this.decodeField(buffer, opcode, -2084618948);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.m(" + ')');
      }
   }

   /**
    * Same opcode loop as decode, with no check and no wrapping.
    */
   void decodeSequence(PacketBuffer buffer) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 21);
         if (opcode == 0) {
            return;
         }

         this.decodeField(buffer, opcode, -2084618948);
      }
   }

   /**
    * Same opcode loop as decode, with no check and no wrapping.
    */
   void decodeUntilEnd(PacketBuffer buffer) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 61);
         if (opcode == 0) {
            return;
         }

         this.decodeField(buffer, opcode, -2084618948);
      }
   }

   /**
    * Same as applyDefaultName without check or wrapping; if defaultName is also null, name stays
    * null.
    */
   void setDefaultName() {
      if (this.name == null) {
         this.name = this.defaultName;
      }
   }

   /**
    * Same as setDefaultName.
    */
   void resetName() {
      if (this.name == null) {
         this.name = this.defaultName;
      }
   }

   /**
    * Same as setDefaultName.
    */
   void initDefaultName() {
      if (this.name == null) {
         this.name = this.defaultName;
      }
   }

   /**
    * Applies one opcode using the same table as decodeField but with no check. Opcodes 5 and 12
    * read their payload and drop it, so the next opcode starts at the right byte; an opcode not
    * listed reads nothing.
    */
   void decodeVariant(PacketBuffer buffer, int opcode) {
      if (opcode == 1) {
         this.defaultName = buffer.readCString7(37539540);
      } else if (2 == opcode) {
         this.name = buffer.readCString7(37539540);
      } else if (opcode == 3) {
         int length = buffer.readUnsignedByte((byte) 28);
         this.varbitReqs = new int[length][3];

         for (int i = 0; i < length; i++) {
            this.varbitReqs[i][0] = buffer.readUnsignedShort(212143451);
            this.varbitReqs[i][1] = buffer.readIntBEu(-1475358081);
            this.varbitReqs[i][2] = buffer.readIntBEu(-2062083806);
         }
      } else if (opcode == 4) {
         int length = buffer.readUnsignedByte((byte) 22);
         this.skillReqs = new int[length][3];

         for (int i = 0; i < length; i++) {
            this.skillReqs[i][0] = buffer.readUnsignedShort(-863563488);
            this.skillReqs[i][1] = buffer.readIntBEu(718027931);
            this.skillReqs[i][2] = buffer.readIntBEu(-362291168);
         }
      } else if (5 == opcode) {
         buffer.readUnsignedShort(509411257);
      } else if (opcode == 6) {
         this.count = buffer.readUnsignedByte((byte) 99) * 1228243783;
      } else if (opcode == 7) {
         this.sortOrder = buffer.readUnsignedByte((byte) 50) * 220068973;
      } else if (opcode == 8) {
         this.flagged = true;
      } else if (opcode == 9) {
         this.weight = buffer.readUnsignedByte((byte) 38) * -460256671;
      } else {
         int length;
         if (10 == opcode) {
            length = buffer.readUnsignedByte((byte) 105);
            this.extraValues = new int[length];

            for (int i = 0; i < length; i++) {
               this.extraValues[i] = buffer.readIntBEu(315398445);
            }
         } else if (12 == opcode) {
            buffer.readIntBEu(-2055425851);
         } else if (opcode == 13) {
            length = buffer.readUnsignedByte((byte) 59);
            this.itemIds = new int[length];

            for (int i = 0; i < length; i++) {
               this.itemIds[i] = buffer.readUnsignedShort(1642568212);
            }
         } else if (opcode == 14) {
            length = buffer.readUnsignedByte((byte) 95);
            this.levelReqs = new int[length][2];

            for (int i = 0; i < length; i++) {
               this.levelReqs[i][0] = buffer.readUnsignedByte((byte) 78);
               this.levelReqs[i][1] = buffer.readUnsignedByte((byte) 121);
            }
         } else if (15 == opcode) {
            this.threshold = buffer.readUnsignedShort(-1031728110) * 590490833;
         } else if (opcode == 17) {
            this.rank = buffer.readNullableSmart(-1830676391) * 1574360833;
         } else if (18 == opcode) {
            length = buffer.readUnsignedByte((byte) 15);
            this.statIds = new int[length];
            this.statMins = new int[length];
            this.statMaxs = new int[length];
            this.statLabels = new String[length];

            for (int i = 0; i < length; i++) {
               this.statIds[i] = buffer.readIntBEu(879492233);
               this.statMins[i] = buffer.readIntBEu(1105402335);
               this.statMaxs[i] = buffer.readIntBEu(726107921);
               this.statLabels[i] = buffer.readCString(-314822435);
            }
         } else if (19 == opcode) {
            length = buffer.readUnsignedByte((byte) 34);
            this.varIds = new int[length];
            this.varMins = new int[length];
            this.varRowIds = new int[length];
            this.varLabels = new String[length];

            for (int i = 0; i < length; i++) {
               this.varIds[i] = buffer.readIntBEu(-1492977443);
               this.varMins[i] = buffer.readIntBEu(1294029636);
               this.varRowIds[i] = buffer.readIntBEu(-1292770832);
               this.varLabels[i] = buffer.readCString(720430418);
            }
         } else if (opcode == 249) {
            length = buffer.readUnsignedByte((byte) 114);
            if (null == this.slots) {
               // The table is sized from this first count through MathUtils.nextPowerOfTwo; a
               // second opcode 249 adds to the same table instead of resizing it.
               int capacity = MathUtils.nextPowerOfTwo(length, -1313709645);
               this.slots = new ListenerList(capacity);
            }

            for (int i = 0; i < length; i++) {
               // A flag byte of 1 means a string entry, and any other value means a four-byte int;
               // the key is three bytes.
               boolean isString = buffer.readUnsignedByte((byte) 32) == 1;
               int key = buffer.readMedium((short) -8966);
               Object entry;
               if (isString) {
                  entry = new CacheEntry(buffer.readCString(1603914208));
               } else {
                  entry = new IntNode(buffer.readIntBEu(676619272));
               }

               this.slots.put((AbstractBuffer) entry, key);
            }
         }
      }

   }

   /**
    * Same opcode table as decodeVariant, step for step; only the trailing arguments to the buffer
    * reads differ.
    */
   void decodeIndexed(PacketBuffer buffer, int opcode) {
      if (opcode == 1) {
         this.defaultName = buffer.readCString7(37539540);
      } else if (2 == opcode) {
         this.name = buffer.readCString7(37539540);
      } else if (opcode == 3) {
         int length = buffer.readUnsignedByte((byte) 46);
         this.varbitReqs = new int[length][3];

         for (int i = 0; i < length; i++) {
            this.varbitReqs[i][0] = buffer.readUnsignedShort(-1243902921);
            this.varbitReqs[i][1] = buffer.readIntBEu(873541767);
            this.varbitReqs[i][2] = buffer.readIntBEu(-2133327718);
         }
      } else if (opcode == 4) {
         int length = buffer.readUnsignedByte((byte) 124);
         this.skillReqs = new int[length][3];

         for (int i = 0; i < length; i++) {
            this.skillReqs[i][0] = buffer.readUnsignedShort(-647926253);
            this.skillReqs[i][1] = buffer.readIntBEu(-834927389);
            this.skillReqs[i][2] = buffer.readIntBEu(1459559862);
         }
      } else if (5 == opcode) {
         buffer.readUnsignedShort(-1639899048);
      } else if (opcode == 6) {
         this.count = buffer.readUnsignedByte((byte) 26) * 1228243783;
      } else if (opcode == 7) {
         this.sortOrder = buffer.readUnsignedByte((byte) 85) * 220068973;
      } else if (opcode == 8) {
         this.flagged = true;
      } else if (opcode == 9) {
         this.weight = buffer.readUnsignedByte((byte) 20) * -460256671;
      } else {
         int length;
         if (10 == opcode) {
            length = buffer.readUnsignedByte((byte) 103);
            this.extraValues = new int[length];

            for (int i = 0; i < length; i++) {
               this.extraValues[i] = buffer.readIntBEu(274773799);
            }
         } else if (12 == opcode) {
            buffer.readIntBEu(-1860473856);
         } else if (opcode == 13) {
            length = buffer.readUnsignedByte((byte) 104);
            this.itemIds = new int[length];

            for (int i = 0; i < length; i++) {
               this.itemIds[i] = buffer.readUnsignedShort(-467024853);
            }
         } else if (opcode == 14) {
            length = buffer.readUnsignedByte((byte) 75);
            this.levelReqs = new int[length][2];

            for (int i = 0; i < length; i++) {
               this.levelReqs[i][0] = buffer.readUnsignedByte((byte) 48);
               this.levelReqs[i][1] = buffer.readUnsignedByte((byte) 120);
            }
         } else if (15 == opcode) {
            this.threshold = buffer.readUnsignedShort(-1098968601) * 590490833;
         } else if (opcode == 17) {
            this.rank = buffer.readNullableSmart(-1745233851) * 1574360833;
         } else if (18 == opcode) {
            length = buffer.readUnsignedByte((byte) 5);
            this.statIds = new int[length];
            this.statMins = new int[length];
            this.statMaxs = new int[length];
            this.statLabels = new String[length];

            for (int i = 0; i < length; i++) {
               this.statIds[i] = buffer.readIntBEu(-679007779);
               this.statMins[i] = buffer.readIntBEu(191450313);
               this.statMaxs[i] = buffer.readIntBEu(667255436);
               this.statLabels[i] = buffer.readCString(70372124);
            }
         } else if (19 == opcode) {
            length = buffer.readUnsignedByte((byte) 65);
            this.varIds = new int[length];
            this.varMins = new int[length];
            this.varRowIds = new int[length];
            this.varLabels = new String[length];

            for (int i = 0; i < length; i++) {
               this.varIds[i] = buffer.readIntBEu(-771328121);
               this.varMins[i] = buffer.readIntBEu(1072307456);
               this.varRowIds[i] = buffer.readIntBEu(882331889);
               this.varLabels[i] = buffer.readCString(449421109);
            }
         } else if (opcode == 249) {
            length = buffer.readUnsignedByte((byte) 101);
            if (null == this.slots) {
               int capacity = MathUtils.nextPowerOfTwo(length, -815551171);
               this.slots = new ListenerList(capacity);
            }

            for (int i = 0; i < length; i++) {
               boolean isString = buffer.readUnsignedByte((byte) 56) == 1;
               int key = buffer.readMedium((short) -17439);
               Object entry;
               if (isString) {
                  entry = new CacheEntry(buffer.readCString(499811055));
               } else {
                  entry = new IntNode(buffer.readIntBEu(-1148941299));
               }

               this.slots.put((AbstractBuffer) entry, key);
            }
         }
      }

   }

   // Moves the given component to the front of its parent's ordering.
   static void moveToFront(ClientFlags table, ComponentState state, int check) {
      try {
         if (state != null) {
            // A check at or below -891120161 returns at once, before anything moves.
            if (check <= -891120161) {
               return;
            }

            // A decoded cacheSeed of -1 takes the top-level branch, which moves the component to
            // the front of the array copyItems returns. Any other value is used as the component's
            // index within its parent's childObjects.
            if (-1 == state.cacheSeed * -1058466545) {
               ComponentState[] items = table.copyItems(818542413);

               int index;
               // Linear search by identity; when it reaches the array length, the component is
               // absent and the method returns with nothing changed.
               for (index = 0; index < items.length; index++) {
                  if (state == items[index]) {
                     if (check <= -891120161) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
               }

               if (index >= items.length) {
                  if (check <= -891120161) {
                     throw new IllegalStateException();
                  }
                  return;
               }

               // Copies the index entries before the component up one slot, over its old position,
               // then puts it at 0. Example: [A, B, C, D] with C at index 2 becomes [C, A, B, D].
               ArrayUtil.copy(items, 0, items, 1, index);
               items[0] = state;
            } else {
               if (check <= -891120161) {
                  throw new IllegalStateException();
               }

               // parentId is decoded and masked to its low 16 bits, so the table index lies in 0
               // to 65535.
               ComponentState parent = table.items[state.parentId * 953152811 & '\uffff'];
               if (null != parent) {
                  // While linkedDefs is the very same array as childObjects, a new array is built
                  // so the reorder leaves childObjects untouched. The component goes to 0, the
                  // children before its slot shift up one, and those after it keep their
                  // positions. Example: children [A, B, C, D] with C at index 2 give linkedDefs
                  // [C, A, B, D].
                  if (parent.linkedDefs == parent.childObjects) {
                     parent.linkedDefs = new ComponentState[parent.childObjects.length];
                     parent.linkedDefs[0] = state;
                     ArrayUtil.copy(parent.childObjects, 0, parent.linkedDefs, 1, state.cacheSeed * -1058466545);
                     ArrayUtil.copy(parent.childObjects, state.cacheSeed * -1058466545 + 1, parent.linkedDefs, state.cacheSeed * -1058466545 + 1, parent.childObjects.length - state.cacheSeed * -1058466545 - 1);
                  } else {
                     int index;
                     // Once linkedDefs is a separate array, the component is found by identity and
                     // moved to 0 in place; if it is absent, nothing changes.
                     for (index = 0; index < parent.linkedDefs.length; index++) {
                        if (state == parent.linkedDefs[index]) {
                           break;
                        }
                     }

                     if (index >= parent.linkedDefs.length) {
                        return;
                     }

                     ArrayUtil.copy(parent.linkedDefs, 0, parent.linkedDefs, 1, index);
                     parent.linkedDefs[0] = state;
                  }
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.v(" + ')');
      }
   }

   static final void refreshComponent(ScriptState state, int check) {
      try {
         // secondaryQueue is used when state.secondary is set, otherwise primaryQueue; that
         // cursor's current entry and level go to ScriptOps6.resetComponent together with the
         // state.
         TileCursor cursor = state.secondary ? state.secondaryQueue : state.primaryQueue;
         ScriptOps6.resetComponent(cursor.current, cursor.level, state, -2095096675);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.kx(" + ')');
      }
   }

   /**
    * Same lookup and fallback rules as getStringFallback.
    */
   public String getStringOr(int key, String fallback) {
      if (null == this.slots) {
         return fallback;
      } else {
         CacheEntry entry = (CacheEntry) this.slots.get(key);
         if (entry == null) {
            return fallback;
         } else {
            return (String) entry.value;
         }
      }
   }

   /**
    * Same lookup and fallback rules as getStringFallback.
    */
   public String getStringOrDefault(int key, String fallback) {
      if (null == this.slots) {
         return fallback;
      } else {
         CacheEntry entry = (CacheEntry) this.slots.get(key);
         if (entry == null) {
            return fallback;
         } else {
            return (String) entry.value;
         }
      }
   }

   /**
    * Applies one opcode's payload to the fields. Each list opcode reads an unsigned-byte count, so
    * a list holds at most 255 rows, and replaces any list set before. Opcodes 5 and 12 read and
    * discard their payload to keep the buffer aligned, and unlisted opcodes read nothing. check
    * must be -2084618948, which every decode loop passes.
    */
   void decodeField(PacketBuffer buffer, int opcode, int check) {
      try {
         if (opcode == 1) {
            this.defaultName = buffer.readCString7(37539540);
         } else if (2 == opcode) {
            this.name = buffer.readCString7(37539540);
         } else if (opcode == 3) {
            if (check != -2084618948) {
               throw new IllegalStateException();
            } else {
               // Varbit rows: a two-byte id, then two four-byte ints for the any-of minimum and
               // the meetsMaxRequirements minimum.
               int length = buffer.readUnsignedByte((byte) 99);
               this.varbitReqs = new int[length][3];

               for (int i = 0; i < length; i++) {
                  this.varbitReqs[i][0] = buffer.readUnsignedShort(983408795);
                  this.varbitReqs[i][1] = buffer.readIntBEu(-37796296);
                  this.varbitReqs[i][2] = buffer.readIntBEu(-1741355280);
               }
            }
         } else if (opcode == 4) {
            // Skill rows use the same layout as varbit rows.
            int length = buffer.readUnsignedByte((byte) 20);
            this.skillReqs = new int[length][3];

            for (int i = 0; i < length; i++) {
               if (check != -2084618948) {
                  return;
               }

               this.skillReqs[i][0] = buffer.readUnsignedShort(-265403144);
               this.skillReqs[i][1] = buffer.readIntBEu(474786162);
               this.skillReqs[i][2] = buffer.readIntBEu(-721593882);
            }
         } else if (5 == opcode) {
            buffer.readUnsignedShort(-1030795238);
         } else if (opcode == 6) {
            this.count = buffer.readUnsignedByte((byte) 86) * 1228243783;
         } else if (opcode == 7) {
            if (check != -2084618948) {
               throw new IllegalStateException();
            }

            this.sortOrder = buffer.readUnsignedByte((byte) 110) * 220068973;
         } else if (opcode == 8) {
            if (check != -2084618948) {
               throw new IllegalStateException();
            }

            this.flagged = true;
         } else if (opcode == 9) {
            if (check != -2084618948) {
               throw new IllegalStateException();
            }

            this.weight = buffer.readUnsignedByte((byte) 90) * -460256671;
         } else {
            int length;
            if (10 == opcode) {
               length = buffer.readUnsignedByte((byte) 29);
               this.extraValues = new int[length];

               for (int i = 0; i < length; i++) {
                  if (check != -2084618948) {
                     throw new IllegalStateException();
                  }

                  this.extraValues[i] = buffer.readIntBEu(-606239305);
               }
            } else if (12 == opcode) {
               buffer.readIntBEu(-1897829889);
            } else if (opcode == 13) {
               if (check != -2084618948) {
                  throw new IllegalStateException();
               }

               // Item ids are two bytes each.
               length = buffer.readUnsignedByte((byte) 94);
               this.itemIds = new int[length];

               for (int i = 0; i < length; i++) {
                  this.itemIds[i] = buffer.readUnsignedShort(2016658950);
               }
            } else if (opcode == 14) {
               if (check != -2084618948) {
                  return;
               }

               // Each level row is two single bytes, id then required level.
               length = buffer.readUnsignedByte((byte) 19);
               this.levelReqs = new int[length][2];

               for (int i = 0; i < length; i++) {
                  if (check != -2084618948) {
                     return;
                  }

                  this.levelReqs[i][0] = buffer.readUnsignedByte((byte) 96);
                  this.levelReqs[i][1] = buffer.readUnsignedByte((byte) 38);
               }
            } else if (15 == opcode) {
               // An unsigned short, so the decoded threshold lies in 0 to 65535.
               this.threshold = buffer.readUnsignedShort(1151749672) * 590490833;
            } else if (opcode == 17) {
               // rank replaces the -1 the constructor set.
               this.rank = buffer.readNullableSmart(-1805804950) * 1574360833;
            } else if (18 == opcode) {
               if (check != -2084618948) {
                  throw new IllegalStateException();
               }

               // All four stat arrays share this length, which the range checks rely on when they
               // index statMins and statMaxs with a statIds index.
               length = buffer.readUnsignedByte((byte) 37);
               this.statIds = new int[length];
               this.statMins = new int[length];
               this.statMaxs = new int[length];
               this.statLabels = new String[length];

               for (int i = 0; i < length; i++) {
                  if (check != -2084618948) {
                     return;
                  }

                  this.statIds[i] = buffer.readIntBEu(-343750241);
                  this.statMins[i] = buffer.readIntBEu(-990398917);
                  this.statMaxs[i] = buffer.readIntBEu(-925525961);
                  this.statLabels[i] = buffer.readCString(-817986879);
               }
            } else if (19 == opcode) {
               // Each var row is an id, a lower bound and an upper bound as four-byte ints, then a
               // string label.
               length = buffer.readUnsignedByte((byte) 90);
               this.varIds = new int[length];
               this.varMins = new int[length];
               this.varRowIds = new int[length];
               this.varLabels = new String[length];

               for (int i = 0; i < length; i++) {
                  if (check != -2084618948) {
                     return;
                  }

                  this.varIds[i] = buffer.readIntBEu(188846090);
                  this.varMins[i] = buffer.readIntBEu(-1746995133);
                  this.varRowIds[i] = buffer.readIntBEu(255561365);
                  this.varLabels[i] = buffer.readCString(1264811689);
               }
            } else if (opcode == 249) {
               if (check != -2084618948) {
                  throw new IllegalStateException();
               }

               // Keyed parameter table: each entry holds either a string or an int.
               length = buffer.readUnsignedByte((byte) 8);
               // Only the first opcode 249 sizes the table; later ones add entries to it.
               if (null == this.slots) {
                  int capacity = MathUtils.nextPowerOfTwo(length, -917580803);
                  this.slots = new ListenerList(capacity);
               }

               for (int i = 0; i < length; i++) {
                  boolean isString = buffer.readUnsignedByte((byte) 122) == 1;
                  int key = buffer.readMedium((short) -30906);
                  Object entry;
                  if (isString) {
                     if (check != -2084618948) {
                        throw new IllegalStateException();
                     }

                     entry = new CacheEntry(buffer.readCString(-1427877357));
                  } else {
                     entry = new IntNode(buffer.readIntBEu(-1630068439));
                  }

                  // Entries are stored under their three-byte key, so a getter called with that
                  // key finds either a CacheEntry or an IntNode and must be the one matching that
                  // type.
                  this.slots.put((AbstractBuffer) entry, key);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "uq.b(" + ')');
      }
   }
   /**
    * The lists the quest script ops of ScriptOpcodeHandlers read by index and count (intArray,
    * intArrayB, intArrayC) or by index (stringArray, stringArrayB). Which of the decoded arrays
    * each one is, no line pins, so no line sets them yet (README, "Known gaps").
    */
   public int[] intArray;
   public int[] intArrayB;
   public int[] intArrayC;
   public String[] stringArray;
   public String[] stringArrayB;
   /**
    * The int list ScriptOps7.loadArrayElement reads by index (part 1's twin reads it from an
    * array table that stands nowhere). Set by no line yet (README, "Known gaps").
    */
   public int[] values;
   /**
    * The strings ScriptOps6 pushes by index (one of the two decoded String[] lists, varLabels or
    * statLabels, but no line pins which). Set by no line yet (README, "Known gaps").
    */
   public String[] entries;

	/**
	 * The value SoundBank.pushMapValue pushes for a record. It is name or defaultName, and no line
	 * says which; no line sets it.
	 */
	public Object value;
}
