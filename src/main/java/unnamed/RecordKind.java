/*
 * Defines a closed set of eleven record kinds, each pairing a BitMask format with an index; some
 * are built as subclass instances. kindMu is created first because its field initializer precedes
 * the static block, and the rest follow in the block's order. The values-style methods hand out
 * the set in a fixed order that differs from index order. The resolve methods read a value from a
 * StringLookup's model.
 */
package unnamed;

public class RecordKind implements IntValued {
   public static final RecordKind kindBeta;
   static final RecordKind kindUpsilon;
   public static final RecordKind kindDelta;
   static final RecordKind kindZeta;
   public static final RecordKind kindMu = new SecondFallbackLookup(BitMask.mask900, 0, true, true);
   public static final RecordKind kindChi;
   static final RecordKind kindOmega;
   public static final RecordKind kindGamma;
   static final RecordKind kindOmicron;
   static final RecordKind kindIota;
   /**
    * kindOmicron has a null format, so getFormat and its two aliases can return null.
    */
   final BitMask format;
   static final RecordKind kindRho;
   /**
    * Holds the constructor's index multiplied by a constant; getCode, getId and getCodeFor
    * multiply it by another constant before returning.
    */
   final int index;
   public static IndexedArchive sharedCodec;

   /**
    * When lookup.enabled is set, this defers to resolveOrDefault; otherwise it reads lookup.model
    * directly. In this class both branches end in lookup.model.getValue.
    */
   public Object resolveValue(StringLookup lookup, byte guard) {
      try {
         return lookup.enabled?this.resolveOrDefault(lookup, (short)-16917):lookup.model.getValue(417312088);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ni.y(" + ')');
      }
   }

   public BitMask getFormat(byte guard) {
      try {
         return this.format;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ni.d(" + ')');
      }
   }

   /**
    * Only format and index are kept; both boolean flags are ignored.
    */
   RecordKind(BitMask format, int index, boolean flag, boolean otherFlag) {
      try {
         this.format = format;
         this.index = index * 167536055;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ni.<init>(" + ')');
      }
   }

   @Override
   public int getCodeFor(int guard) {
      try {
         return -59734009 * this.index;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ni.b(" + ')');
      }
   }

   /**
    * Builds a new array on every call, so callers may reorder or overwrite it. The order is Delta,
    * Upsilon, Gamma, Omega, Chi, Beta, Iota, Zeta, Rho, Omicron, Mu, which is not index order.
    */
   public static RecordKind[] allValues(int guard) {
      try {
         return new RecordKind[]{kindDelta, kindUpsilon, kindGamma, kindOmega, kindChi, kindBeta, kindIota, kindZeta, kindRho, kindOmicron, kindMu};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ni.m(" + ')');
      }
   }

   /**
    * The accessor argument is dropped, so instances from this constructor hold the same state as
    * those from the other one.
    */
   RecordKind(BitMask format, int index, boolean flag, boolean otherFlag, SecondFallbackLookup accessor) {
      this(format, index, flag, otherFlag);
   }

   Object resolveRaw(StringLookup lookup) {
      return lookup.model.getValue(527211151);
   }

   @Override
   public int getCode() {
      return -59734009 * this.index;
   }

   @Override
   public int getId() {
      return -59734009 * this.index;
   }

   Object resolveOrDefault(StringLookup lookup, short guard) {
      try {
         return lookup.model.getValue(-337870501);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ni.g(" + ')');
      }
   }

   /**
    * Same contents and order as allValues and copyValues.
    */
   public static RecordKind[] values() {
      return new RecordKind[]{kindDelta, kindUpsilon, kindGamma, kindOmega, kindChi, kindBeta, kindIota, kindZeta, kindRho, kindOmicron, kindMu};
   }

   public static RecordKind[] copyValues() {
      return new RecordKind[]{kindDelta, kindUpsilon, kindGamma, kindOmega, kindChi, kindBeta, kindIota, kindZeta, kindRho, kindOmicron, kindMu};
   }

   public BitMask getKindFormat() {
      return this.format;
   }

   public BitMask getLayout() {
      return this.format;
   }

   public Object resolve(StringLookup lookup) {
      return lookup.enabled?this.resolveOrDefault(lookup, (short)16035):lookup.model.getValue(-2034291648);
   }

   /**
    * Sets a fixed dispatch mode, drops the animator, and pops one int from the script stack into
    * lightSourceId, stored scaled.
    */
   static final void resetActor(ComponentState component, ClientFlags table, ScriptState state, byte guard) {
      try {
         component.dispatchMode = 1502748270;
         component.animator = null;
         component.lightSourceId = state.intStack[(state.intStackSize -= 499135371) * 1861835811] * -1435796599;
         // Flushes the component's group from EntryCache only when its scaled cacheSeed is -1 and
         // the flags table is not read-only.
         if(component.cacheSeed * -1058466545 == -1 && !table.readOnly) {
            EntryCache.flushGroup(component.packedId * -1460120143, 188376441);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ni.gc(" + ')');
      }
   }

   static {
      // Indexes here run from 1 to 10; kindMu, built earlier, has index 0.
      kindBeta = new NpcAnimator(BitMask.mask901, 1, false, true);
      kindDelta = new ResolvingNodeCheck(BitMask.mask902, 2, true, true);
      kindUpsilon = new StateManager(BitMask.mask849, 3, false, false);
      kindZeta = new RecordKind(BitMask.mask904, 4, false, false);
      kindIota = new RecordKind(BitMask.mask893, 5, true, false);
      kindGamma = new RecordKind(BitMask.mask903, 6, true, true);
      kindChi = new RecordKind(BitMask.mask871, 7, true, false);
      kindOmega = new FirstFallbackLookup(BitMask.mask908, 8, false, false);
      kindOmicron = new RecordKind((BitMask)null, 9, false, false);
      kindRho = new RecordKind(BitMask.mask914, 10, false, false);
   }

   public static CacheNode lookupCachedEntry(int id, int guard) {
      try {
         // A node cache entry that is not a CacheNode raises a ClassCastException, which is
         // wrapped like any other RuntimeException.
         return (CacheNode)SceneObjectCache.nodeCache.get(id);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ni.g(" + ')');
      }
   }
}
