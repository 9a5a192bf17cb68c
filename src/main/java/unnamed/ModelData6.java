/*
 * Holds model data: a per-entry int array, a per-entry float array, a three-int row per entry for
 * indices and for colors, a scaled hash and two optional short arrays. These are either passed in
 * directly or copied from a LocDefinition. Two script operations work on the int and string
 * stacks: one discards two ints, and one turns an item id and a slot into that item's member
 * action text.
 */
package unnamed;

public class ModelData6 {
   public short[] faceAlpha;
   float[] vertexScale;
   int[][] faceIndices;
   public long hash;
   int[][] faceColors;
   public int[] vertexX;
   public short[] faceTypes;

   public ModelData6(long hash, int[] vertexX, float[] vertexScale, int[][] faceIndices, int[][] faceColors, short[] faceTypes, short[] faceAlpha) {
      try {
         // The hash is kept multiplied by 3306205602454878513L, so any reader of this field sees
         // the scaled value.
         this.hash = hash * 3306205602454878513L;
         this.vertexX = vertexX;
         this.vertexScale = vertexScale;
         this.faceIndices = faceIndices;
         this.faceColors = faceColors;
         this.faceTypes = faceTypes;
         this.faceAlpha = faceAlpha;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xb.<init>(" + ')');
      }
   }

   static final void dropStackFrame(ScriptState state, int guard) {
      try {
         // Drops two int stack entries without reading them; the subtracted constant is twice the
         // step used for a single slot.
         state.intStackSize -= 998270742;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xb.afl(" + ')');
      }
   }

   static final void pushParamString(ScriptState state, int guard) {
      try {
         state.intStackSize -= 998270742;
         // After the two-entry drop, the lower entry holds the item id and the one above it holds
         // the action slot.
         int itemId = state.intStack[1861835811 * state.intStackSize];
         int slot = state.intStack[1 + 1861835811 * state.intStackSize];
         ItemDefinition item = VariantType.definitions.getSpriteEntry(itemId, (byte)-89);
         // Only slots 1 to 5 map to memberActions entries 0 to 4, so slot 3 reads
         // memberActions[2]; any other slot, or a null action, pushes an empty string.
         if (slot >= 1 && slot <= 5) {
            // For slots 1 to 5, a guard at or below -880267216 returns without pushing anything,
            // which leaves the string stack one entry short.
            if (guard <= -880267216) {
               return;
            }

            if (item.memberActions[slot - 1] != null) {
               if (guard <= -880267216) {
                  throw new IllegalStateException();
               }

               state.values[(state.count += 1287635885) * 801282085 - 1] = item.memberActions[slot - 1];
               return;
            }
         }

         state.values[(state.count += 1287635885) * 801282085 - 1] = "";
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xb.acp(" + ')');
      }
   }

   /**
    * The flag chooses modelIds or defaultModelIds, and the chosen array sets the length of every
    * per-entry array. Only its ids are copied, so the floats start at 0 and each three-int row
    * starts as zeros.
    */
   public ModelData6(LocDefinition definition, boolean useModelIds) {
      try {
         if (useModelIds) {
            this.vertexX = new int[definition.modelIds.length];
            this.vertexScale = new float[definition.modelIds.length];
            this.faceIndices = new int[definition.modelIds.length][3];
            this.faceColors = new int[definition.modelIds.length][3];
            System.arraycopy(definition.modelIds, 0, this.vertexX, 0, this.vertexX.length);
         } else {
            this.vertexX = new int[definition.defaultModelIds.length];
            this.vertexScale = new float[definition.defaultModelIds.length];
            this.faceIndices = new int[definition.defaultModelIds.length][3];
            this.faceColors = new int[definition.defaultModelIds.length][3];
            System.arraycopy(definition.defaultModelIds, 0, this.vertexX, 0, this.vertexX.length);
         }

         // recolorTo and retextureTo are copied only when present, so faceTypes and faceAlpha
         // otherwise stay null, and hash keeps its default of 0.
         if (definition.recolorTo != null) {
            this.faceTypes = new short[definition.recolorTo.length];
            System.arraycopy(definition.recolorTo, 0, this.faceTypes, 0, this.faceTypes.length);
         }

         if (definition.retextureTo != null) {
            this.faceAlpha = new short[definition.retextureTo.length];
            System.arraycopy(definition.retextureTo, 0, this.faceAlpha, 0, this.faceAlpha.length);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xb.<init>(" + ')');
      }
   }
}
