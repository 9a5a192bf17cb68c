/*
 * Walks an ExperienceTable array through the Iterator interface. Its position is an encoded cursor
 * field: next and nextElement advance it, and hasNext and hasMore read it. The remove method and
 * the three helper methods all throw UnsupportedOperationException. The class also holds static
 * script handlers that pop values from or push values onto a ScriptState integer stack, set camera
 * view angles, toggle a cached entry's hidden flag, or move the camera target. The public Iterator
 * methods pass any RuntimeException through ErrorWrapper with a tag naming the method.
 */
package unnamed;

import java.util.Iterator;

public class ArrayIterator implements Iterator {
   /**
    * Held by reference, so later edits to this array show through next.
    */
   ExperienceTable[] items;
   // stored multiplied by a fixed constant
   int cursor;

   public Object nextElement() {
      // Advances the cursor before reading, so the element returned is at the new decoded position
      // minus one. No bounds check comes first, so a call past the end raises
      // ArrayIndexOutOfBoundsException.
      return this.items[(this.cursor -= 444428247) * -1823601639 - 1];
   }

   public void unsupportedOp() {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object next() {
      try {
         return this.items[(this.cursor -= 444428247) * -1823601639 - 1];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tz.next(" + ')');
      }
   }

   @Override
   public void remove() {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tz.remove(" + ')');
      }
   }

   @Override
   public boolean hasNext() {
      try {
         // True while the decoded cursor is below the array length. An empty array makes this
         // false from the start.
         return this.cursor * -1823601639 < this.items.length;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tz.hasNext(" + ')');
      }
   }

   public boolean hasMore() {
      return this.cursor * -1823601639 < this.items.length;
   }

   /**
    * The cursor keeps its default of zero, and zero decodes to zero, so iteration starts at the
    * head of the array.
    */
   ArrayIterator(ExperienceTable[] items) {
      try {
         this.items = items;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tz.<init>(" + ')');
      }
   }

   public void throwUnsupported() {
      throw new UnsupportedOperationException();
   }

   public void denyOperation() {
      throw new UnsupportedOperationException();
   }

   static final void pushArrayLength(ScriptState state, int guard) {
      try {
         TileCursor queue;
         // The secondary flag picks which queue's current component gives the pushed y value.
         if(state.secondary) {
            // This guard value throws before the stack is touched, and only on the secondary path.
            if(guard == 796398002) {
               throw new IllegalStateException();
            }

            queue = state.secondaryQueue;
         } else {
            queue = state.primaryQueue;
         }

         TileCursor selected = queue;
         ComponentState component = selected.current;
         // The stack size grows before the write, so the value lands in the new top slot. A null
         // current component raises NullPointerException, which is then wrapped.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 174415915 * component.y;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tz.ob(" + ')');
      }
   }

   static final void pushCameraFov(ScriptState state, byte guard) throws GenericLoadException {
      try {
         // Pops one block and reads three consecutive slots from the new top: width, height, then
         // distance.
         state.intStackSize -= 1497406113;
         int width = state.intStack[state.intStackSize * 1861835811];
         int height = state.intStack[1 + state.intStackSize * 1861835811];
         int distance = state.intStack[state.intStackSize * 1861835811 + 2];
         // Each angle is 2·atan(size / 2 / distance), the full angle a span subtends at that
         // distance. For example, width 512 and distance 256 give 2·atan(1) ≈ 1.571 radians. A
         // zero distance makes the ratio infinite, which gives π for a positive size.
         float horizontalFov = (float)(2.0D * Math.atan((double)((float)width / 2.0F / (float)distance)));
         float verticalFov = (float)(2.0D * Math.atan((double)((float)height / 2.0F / (float)distance)));
         CameraManager.sceneLoader.setViewAngles(horizontalFov, verticalFov, 10069012);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tz.ajm(" + ')');
      }
   }

   public static void toggleWidgetFlag(int slotId, int guard) {
      try {
         // A missing slot leaves everything unchanged. Otherwise the flipped flag is also passed
         // on to the entry's buffer.
         QueuedTask entry = (QueuedTask)CacheManager.slots.get(slotId);
         if(entry != null) {
            entry.hidden = !entry.hidden;
            entry.buffer.setEnabled(entry.hidden, (byte)1);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tz.b(" + ')');
      }
   }

   static final void spawnEffect(ScriptState state, int guard) {
      try {
         // Pops one value and passes it to setCameraTarget, with -1 and false for the remaining
         // arguments.
         state.intStackSize -= 499135371;
         int value = state.intStack[state.intStackSize * 1861835811];
         TooltipFont.setCameraTarget(value, -1, -1, false, -1047553974);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tz.afj(" + ')');
      }
   }
}
