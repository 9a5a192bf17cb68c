/*
 * Abstract base for draw backends: subclasses implement queuing, transform, colour and vertex
 * operations addressed either by an int slot or by a BaseLabel, and report whether they are ready,
 * interactive and enabled. The base keeps only a label, which getLabel, getCaption and getTitle
 * return unchanged, plus vertex and fragment source paths for subclasses to set. Static helpers
 * sort parallel key and value arrays, print the top of a script's object stack and pick a bit-mask
 * table for an object type.
 */
package unnamed;

public abstract class DrawCommand implements Lifecycle {
   protected String label;
   protected String vertexSourcePath;
   protected String fragmentSourcePath;

   DrawCommand() {
      try {
         // The label starts as null, so all three getters return null until a subclass assigns it.
         this.label = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fv.<init>(" + ')');
      }
   }

   abstract void queueSpriteDraw(int slot, int frame, SamplerState sampler);

   abstract void queueRectFill(int slot, float x, float y, float width, float height);

   public abstract boolean isReady();

   abstract void setAlpha(BaseLabel op, float alpha);

   abstract void setOffset(BaseLabel op, float x, float y);

   abstract void setClipRect(BaseLabel op, float x, float y, float width, float height);

   abstract void drawRect(BaseLabel op, float x, float y, float width, float height);

   abstract void applyMatrix(BaseLabel op, float[] values, int offset);

   abstract void drawModel(BaseLabel op, Matrix4 model);

   abstract void drawOutline(BaseLabel op, Matrix4 model);

   abstract void drawSpriteAt(BaseLabel op, int frame, SamplerState sampler);

   String getLabel(byte b) {
      try {
         return this.label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fv.m(" + ')');
      }
   }

   public abstract boolean isInteractive();

   abstract void fillVertices(int slot, float[] values, int offset);

   abstract void attachModel(int slot, Matrix4 model);

   abstract void detachModel(int slot, Matrix4 model);

   abstract void bindModel(int slot, Matrix4 model);

   abstract void setRect(int slot, float x, float y, float width, float height);

   abstract void setBounds(int slot, float x, float y, float width, float height);

   String getCaption() {
      return this.label;
   }

   abstract void queueSprite(int slot, int frame, SamplerState sampler);

   abstract void resetModel(int slot, Matrix4 model);

   abstract void setScale(BaseLabel op, float scale);

   abstract void setRotation(BaseLabel op, float angle);

   abstract void setPosition(BaseLabel op, float x, float y);

   abstract void setSize(BaseLabel op, float width, float height);

   abstract void setColor(BaseLabel op, float red, float green, float blue);

   abstract void setTint(BaseLabel op, float red, float green, float blue, float alpha);

   abstract void uploadVertices(int slot, float[] values, int offset);

   String getTitle() {
      return this.label;
   }

   abstract void pushModel(BaseLabel op, Matrix4 model);

   abstract void pushVertices(BaseLabel op, float[] values, int offset);

   abstract void pushRect(BaseLabel op, float x, float y, float width, float height);

   abstract void pushOutline(BaseLabel op, Matrix4 model);

   abstract void pushSprite(BaseLabel op, int frame, SamplerState sampler);

   abstract void setDepth(int slot, float x, float y, float z);
   abstract void setMargin(int slot,
          float x, float y,
          float width, float height);
   abstract void setPadding(int slot,
           float x, float y,
           float width, float height);
   abstract void setAngle(int slot,
                 float x, float y,
                 float z);

   abstract void fillColors(int slot, float[] values, int offset);

   abstract void fillIndices(BaseLabel op, float[] values, int offset);

   abstract void pushIndices(BaseLabel op, float[] values, int offset);

   abstract void fillUVs(int slot, float[] values, int offset);

   abstract void fillNormals(int slot, float[] values, int offset);

   abstract void fillTangents(int slot, float[] values, int offset);

   abstract void setVelocity(BaseLabel op, float x, float y, float z);

   abstract void swapModel(int slot, Matrix4 model);

   abstract void addModel(int slot, Matrix4 model);

   abstract void hideModel(int slot, Matrix4 model);

   abstract void showModel(int slot, Matrix4 model);

   abstract void releaseModel(int slot, Matrix4 model);

   /**
    * Quicksort of keys[lo..hi] inclusive that moves values in step, so values must cover the same
    * range; lo >= hi returns at once. A check of 775838716 returns before any swap, and the
    * recursive calls pass other values.
    */
   public static void sortByKey(int[] keys, Object[] values, int lo, int hi, int check) {
      try {
         if(lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            // The middle element is the pivot; it is parked at hi during partitioning and then
            // swapped into its final place at store.
            int pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            // At odd positions a key equal to the pivot counts as smaller, which splits duplicates
            // between both sides: with pivot 5, a 5 at j = 3 moves left and a 5 at j = 2 stays
            // right. A pivot of Integer.MAX_VALUE would overflow pivot + 1, so the tie-break is
            // turned off for it.
            int tieBreak = pivot == Integer.MAX_VALUE?0:1;

            for(int j = lo; j < hi; ++j) {
               if(check == 775838716) {
                  return;
               }

               if(keys[j] < (j & tieBreak) + pivot) {
                  if(check == 775838716) {
                     return;
                  }

                  int tmpKey = keys[j];
                  keys[j] = keys[store];
                  keys[store] = tmpKey;
                  Object tmpValue = values[j];
                  values[j] = values[store];
                  values[store++] = tmpValue;
               }
            }

            keys[hi] = keys[store];
            keys[store] = pivot;
            values[hi] = values[store];
            values[store] = pivotValue;
            // The pivot at store is already in its final place, so recursion covers only the two
            // sides around it.
            sortByKey(keys, values, lo, store - 1, -347372934);
            sortByKey(keys, values, store + 1, hi, 833425869);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fv.o(" + ')');
      }
   }

   abstract void updateModel(BaseLabel op, Matrix4 model);

   abstract void drawText(BaseLabel op, int frame, SamplerState sampler);

   public abstract boolean isEnabled();

   static final void printTopValue(ScriptState ctx, int i) {
      try {
         // Pops the top object and prints it to standard output; a null entry prints as "null".
         Object value = ctx.values[(ctx.count -= 1287635885) * 801282085];
         System.out.println(value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fv.ahj(" + ')');
      }
   }

   static int pickFrameTable(int key, int index, byte unused) {
      try {
         // A key matching neither the scaled FIRST id nor the scaled THIRD id uses lowBitMasks,
         // and a match uses highBitMasks; index & 3 keeps the slot within 0..3, so 6 selects 2 and
         // -1 selects 3.
         return ObjectType.FIRST.id * 59394207 != key && key != ObjectType.THIRD.id * 59394207 ? SceneObject.lowBitMasks[index & 3] : SceneObject.highBitMasks[index & 3];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fv.br(" + ')');
      }
   }
}
