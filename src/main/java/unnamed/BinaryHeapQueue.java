/*
 * Keeps a binary min-heap in an array of StackOps nodes, paired with a HashMap from each element
 * to its node, so membership tests and removal of any element need no scan. Every insert path
 * rejects an element already in the map, puts a new node in the next free slot, then moves it
 * toward the root. poll and remove fill the vacated slot with the last node and sift it into
 * place. Each node records its own slot, in scaled form, in its seed, so every move inside the
 * array must rewrite that seed or later removals read the wrong slot.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BinaryHeapQueue extends AbstractQueue {
   /**
    * Ordering for every comparison; when null, payloads are cast to Comparable, so elements that
    * are not Comparable fail with ClassCastException at their first comparison.
    */
   final Comparator comparator;
   /**
    * Maps each element to its node; keys must keep a stable equals and hashCode while queued,
    * because the duplicate check and all contains variants answer from this map alone.
    */
   Map indexMap;
   /**
    * Heap array: the children of slot i sit at 2i+1 and 2i+2 and its parent at (i-1)>>>1, so slot
    * 4's parent is slot 1; slots at or past the decoded count hold null.
    */
   StackOps[] heap;
   // element count, stored scaled; real value is numElements * -1871515665
   int numElements;
   /**
    * Adjusted on every insert, poll and successful removal, but not on lookups or on removals of
    * absent elements.
    */
   int modifications;

   /**
    * Same steps as offer but without the error wrapping: a duplicate throws
    * IllegalArgumentException, a full array is grown, and the new node is sifted up from the last
    * slot.
    */
   public boolean addUnique(Object element) {
      if(this.indexMap.containsKey(element)) {
         throw new IllegalArgumentException("");
      } else {
         this.modifications -= 1218263603;
         int current = this.numElements * -1871515665;
         // The array is full when the decoded count equals its length; it must grow before the
         // write below, because the new node goes at index current.
         if(current >= this.heap.length) {
            this.growArray(-1773082089);
         }

         this.numElements -= 819323121;
         // The first element becomes the root directly, since there is no parent to compare with.
         if(0 == current) {
            this.heap[0] = new StackOps(element, 0);
            this.indexMap.put(element, this.heap[0]);
         } else {
            this.heap[current] = new StackOps(element, current);
            this.indexMap.put(element, this.heap[current]);
            // The second argument must stay above 1278360460; otherwise siftUp's stop test throws
            // IllegalStateException with a comparator, or returns without storing the node when
            // there is none.
            this.siftUp(current, 1819727694);
         }

         return true;
      }
   }

   /**
    * AbstractCollection.toArray walks the iterator into a fresh array, which is then sorted by the
    * heap's own ordering, so the result is ascending while the heap itself is untouched.
    */
   public Object[] sortedCopy() {
      Object[] arr = super.toArray();
      if(null != this.comparator) {
         Arrays.sort(arr, this.comparator);
      } else {
         Arrays.sort(arr);
      }

      return arr;
   }

   /**
    * Identical to addUnique, including the duplicate check and the growth step.
    */
   public boolean enqueue(Object element) {
      if(this.indexMap.containsKey(element)) {
         throw new IllegalArgumentException("");
      } else {
         this.modifications -= 1218263603;
         int current = this.numElements * -1871515665;
         if(current >= this.heap.length) {
            this.growArray(-723964099);
         }

         this.numElements -= 819323121;
         if(0 == current) {
            this.heap[0] = new StackOps(element, 0);
            this.indexMap.put(element, this.heap[0]);
         } else {
            this.heap[current] = new StackOps(element, current);
            this.indexMap.put(element, this.heap[current]);
            this.siftUp(current, 1365306754);
         }

         return true;
      }
   }

   /**
    * Returns the root payload, which is the smallest element under the ordering, or null when
    * empty; nothing is removed.
    */
   public Object firstElement() {
      return this.numElements * -1871515665 == 0?null:this.heap[0].payload;
   }

   /**
    * Membership uses the map's equals and hashCode, not the comparator, so two distinct elements
    * that compare equal can both be queued.
    */
   public boolean holdsElement(Object element) {
      return this.indexMap.containsKey(element);
   }

   /**
    * Same result as firstElement; any RuntimeException is rethrown through ErrorWrapper.wrapError
    * with a label for this method.
    */
   @Override
   public Object peek() {
      try {
         return this.numElements * -1871515665 == 0?null:this.heap[0].payload;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.peek(").append(')').toString());
      }
   }

   public Object headElement() {
      return this.numElements * -1871515665 == 0?null:this.heap[0].payload;
   }

   /**
    * Decodes the scaled counter; every count accessor in this class returns this same product.
    */
   @Override
   public int size() {
      try {
         return this.numElements * -1871515665;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.size(").append(')').toString());
      }
   }

   public int countElements() {
      return this.numElements * -1871515665;
   }

    /**
     * Moves the node at idx toward the leaves: at each level it picks the smaller child, taking
     * the right one only if it exists and the left compares greater, and shifts that child up
     * while the target is strictly greater. It then writes the target into the final hole. The
     * depth argument must be above -1951279525, or the method returns early or throws
     * IllegalStateException.
     */
    void siftDown(int idx, int depth) {
      try {
         StackOps target = this.heap[idx];
         int leftChild;

         // Only slots below half the size have a left child; with size 6, half is 3, so slots 0 to
         // 2 have children, and slot 2's right child, 6, is outside the size.
         for(int half = this.numElements * -1871515665 >>> 1; idx < half; idx = leftChild) {
            leftChild = 1 + (idx << 1);
            StackOps left = this.heap[leftChild];
            int rightChild = (idx << 1) + 2;
            StackOps right = this.heap[rightChild];
            if(this.comparator != null) {
               if(depth <= -1951279525) {
                  return;
               }

               if(rightChild < this.numElements * -1871515665 && this.comparator.compare(left.payload, right.payload) > 0) {
                  if(depth <= -1951279525) {
                     return;
                  }

                  leftChild = rightChild;
               }
            } else if(rightChild < this.numElements * -1871515665) {
               if(depth <= -1951279525) {
                  return;
               }

               if(((Comparable)left.payload).compareTo(right.payload) > 0) {
                  if(depth <= -1951279525) {
                     throw new IllegalStateException();
                  }

                  leftChild = rightChild;
               }
            }

            boolean continueSift;
            if(null != this.comparator) {
               continueSift = this.comparator.compare(target.payload, this.heap[leftChild].payload) > 0;
               if(!continueSift && depth <= -1951279525) {
                  throw new IllegalStateException();
               }
            } else {
               continueSift = ((Comparable)target.payload).compareTo(this.heap[leftChild].payload) > 0;
            }

            // The test is strictly greater, so a target equal to its smaller child stops here.
            if(!continueSift) {
               break;
            }

            // The child moves up into the hole and gets a new seed for its new slot; the target
            // itself is written only once, after the loop.
            this.heap[idx] = this.heap[leftChild];
            this.heap[idx].seed = idx * 631146443;
         }

         this.heap[idx] = target;
         this.heap[idx].seed = 631146443 * idx;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.d(").append(')').toString());
      }
   }

    /**
     * Moves the node at idx toward the root while it is strictly smaller than its parent, shifting
     * each parent down into the hole. Example: inserting 1 at slot 4, under 3 at slot 1 and 2 at
     * slot 0, moves 3 to slot 4 and 2 to slot 1, then writes 1 at slot 0.
     */
    void bubbleUp(int idx) {
      StackOps target = this.heap[idx];
      int parent;

      for(; idx > 0; idx = parent) {
         parent = idx - 1 >>> 1;
         StackOps parentNode = this.heap[parent];
         boolean shouldMove;
         if(null != this.comparator) {
            shouldMove = this.comparator.compare(target.payload, parentNode.payload) < 0;
         } else {
            shouldMove = ((Comparable)target.payload).compareTo(parentNode.payload) < 0;
         }

         if(!shouldMove) {
            break;
         }

         this.heap[idx] = parentNode;
         this.heap[idx].seed = idx * 631146443;
      }

      this.heap[idx] = target;
      this.heap[idx].seed = idx * 631146443;
   }

   /**
    * Removes any element in logarithmic steps: the map yields its node, and the node's seed,
    * multiplied by -29366813, gives its slot. The last slot is simply cleared. Any other slot gets
    * the last node, which is sifted down and, if it did not move, sifted up, because the
    * replacement may be smaller than the hole's parent. Example: in [1,5,2,6,7,3,4], removing 6 at
    * slot 3 puts 4 there; slot 3 has no children, so siftUp swaps 4 with 5, giving [1,4,2,5,7,3].
    */
   public boolean removeElement(Object element) {
      StackOps entry = (StackOps)this.indexMap.remove(element);
      if(null == entry) {
         return false;
      } else {
         this.modifications -= 1218263603;
         // After this update the decoded counter serves as the index of the last occupied slot,
         // which is the slot vacated below.
         this.numElements -= -819323121;
         if(this.numElements * -1871515665 == entry.seed * -29366813) {
            this.heap[this.numElements * -1871515665] = null;
            return true;
         } else {
            StackOps temp = this.heap[this.numElements * -1871515665];
            this.heap[this.numElements * -1871515665] = null;
            this.heap[entry.seed * -29366813] = temp;
            // The moved node takes the removed node's seed unchanged, so its stored slot matches
            // the index it now occupies.
            this.heap[-29366813 * entry.seed].seed = 1 * entry.seed;
            this.siftDown(-29366813 * entry.seed, -860425520);
            // Identity check: if siftDown moved temp, a child now fills this slot and the order
            // below is already restored, so no upward pass is needed.
            if(temp == this.heap[-29366813 * entry.seed]) {
               this.siftUp(-29366813 * entry.seed, 1495580950);
            }

            return true;
         }
      }
   }

   /**
    * Another alias of contains.
    */
   public boolean includes(Object element) {
      return this.indexMap.containsKey(element);
   }

   public boolean isTracked(Object element) {
      return this.indexMap.containsKey(element);
   }

   public boolean hasElement(Object element) {
      return this.indexMap.containsKey(element);
   }

   /**
    * Standard Queue insertion, but it never returns false: a duplicate throws
    * IllegalArgumentException, which the catch below then wraps through ErrorWrapper.
    */
   @Override
   public boolean offer(Object element) {
      try {
         if(this.indexMap.containsKey(element)) {
            throw new IllegalArgumentException("");
         } else {
            this.modifications -= 1218263603;
            int current = this.numElements * -1871515665;
            if(current >= this.heap.length) {
               this.growArray(-2028741901);
            }

            this.numElements -= 819323121;
            if(0 == current) {
               this.heap[0] = new StackOps(element, 0);
               this.indexMap.put(element, this.heap[0]);
            } else {
               this.heap[current] = new StackOps(element, current);
               this.indexMap.put(element, this.heap[current]);
               this.siftUp(current, 1326010834);
            }

            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.offer(").append(')').toString());
      }
   }

   public Object[] toSortedArray() {
      Object[] arr = super.toArray();
      if(null != this.comparator) {
         Arrays.sort(arr, this.comparator);
      } else {
         Arrays.sort(arr);
      }

      return arr;
   }

   public Object[] snapshotSorted() {
      Object[] arr = super.toArray();
      if(null != this.comparator) {
         Arrays.sort(arr, this.comparator);
      } else {
         Arrays.sort(arr);
      }

      return arr;
   }

   public int getCount() {
      return this.numElements * -1871515665;
   }

   /**
    * Removes and returns the root, or returns null when empty. The last node moves to the root
    * with seed 0, which is slot 0 under any scaling, and is sifted down. When the root was the
    * only node, its slot is just cleared.
    */
   public Object pollHead() {
      if(0 == this.numElements * -1871515665) {
         return null;
      } else {
         this.modifications -= 1218263603;
         Object result = this.heap[0].payload;
         // Dropping the map entry lets the same element be inserted again later.
         this.indexMap.remove(result);
         this.numElements -= -819323121;
         if(this.numElements * -1871515665 == 0) {
            this.heap[this.numElements * -1871515665] = null;
         } else {
            this.heap[0] = this.heap[this.numElements * -1871515665];
            this.heap[0].seed = 0;
            this.heap[this.numElements * -1871515665] = null;
            this.siftDown(0, 869988909);
         }

         return result;
      }
   }

   /**
    * Same steps as pollHead.
    */
   public Object extractMin() {
      if(0 == this.numElements * -1871515665) {
         return null;
      } else {
         this.modifications -= 1218263603;
         Object result = this.heap[0].payload;
         this.indexMap.remove(result);
         this.numElements -= -819323121;
         if(this.numElements * -1871515665 == 0) {
            this.heap[this.numElements * -1871515665] = null;
         } else {
            this.heap[0] = this.heap[this.numElements * -1871515665];
            this.heap[0].seed = 0;
            this.heap[this.numElements * -1871515665] = null;
            this.siftDown(0, -228065571);
         }

         return result;
      }
   }

   public int elementCount() {
      return this.numElements * -1871515665;
   }

   /**
    * Returns a GameContext2 built over this queue; AbstractCollection.toArray, and through it
    * every sorted copy, reads elements through this method.
    */
   @Override
   public Iterator iterator() {
      try {
         return new GameContext2(this);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.iterator(").append(')').toString());
      }
   }

   public Iterator newIterator() {
      return new GameContext2(this);
   }

   public int numElements() {
      return this.numElements * -1871515665;
   }

   public int sizeNow() {
      return this.numElements * -1871515665;
   }

   /**
    * With no comparator, elements must be Comparable.
    */
   public BinaryHeapQueue(int capacity) {
      this(capacity, (Comparator)null);
   }

    /**
     * Grows the array to twice its length plus one, so a zero-capacity queue can still grow: 0
     * becomes 1, 1 becomes 3, and 3 becomes 7. Arrays.copyOf keeps nodes at their indexes, so
     * their seeds stay valid.
     */
    void growArray(int dummy) {
      try {
         int newSize = (this.heap.length << 1) + 1;
         this.heap = (StackOps[])Arrays.copyOf(this.heap, newSize);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.m(").append(')').toString());
      }
   }

   /**
    * Answers from the map rather than by scanning the heap.
    */
   @Override
   public boolean contains(Object element) {
      try {
         return this.indexMap.containsKey(element);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.contains(").append(')').toString());
      }
   }

   /**
    * Collection.remove, using the same hole-filling steps as removeElement, with errors wrapped by
    * ErrorWrapper.
    */
   @Override
   public boolean remove(Object element) {
      try {
         StackOps entry = (StackOps)this.indexMap.remove(element);
         if(null == entry) {
            return false;
         } else {
            this.modifications -= 1218263603;
            this.numElements -= -819323121;
            if(this.numElements * -1871515665 == entry.seed * -29366813) {
               this.heap[this.numElements * -1871515665] = null;
               return true;
            } else {
               StackOps temp = this.heap[this.numElements * -1871515665];
               this.heap[this.numElements * -1871515665] = null;
               this.heap[entry.seed * -29366813] = temp;
               this.heap[-29366813 * entry.seed].seed = 1 * entry.seed;
               this.siftDown(-29366813 * entry.seed, 1926663379);
               if(temp == this.heap[-29366813 * entry.seed]) {
                  this.siftUp(-29366813 * entry.seed, 1898519766);
               }

               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.remove(").append(')').toString());
      }
   }

    /**
     * Moves the node at idx toward the root while it compares strictly less than its parent, then
     * writes it once into the final hole with its seed updated. The stop test uses >=, so an
     * element equal to its parent stays below it. The depth argument must exceed 1278360460;
     * otherwise, at the stop point, it throws IllegalStateException with a comparator, or returns
     * without storing the target when there is none.
     */
    void siftUp(int idx, int depth) {
      try {
         StackOps target = this.heap[idx];

         while(true) {
            if(idx > 0) {
               int parent = idx - 1 >>> 1;
               StackOps parentNode = this.heap[parent];
               boolean shouldStop;
               if(null != this.comparator) {
                  shouldStop = this.comparator.compare(target.payload, parentNode.payload) >= 0;
                  if(shouldStop && depth <= 1278360460) {
                     throw new IllegalStateException();
                  }
               } else {
                  shouldStop = ((Comparable)target.payload).compareTo(parentNode.payload) >= 0;
                  if(shouldStop && depth <= 1278360460) {
                     return;
                  }
               }

               if(!shouldStop) {
                  this.heap[idx] = parentNode;
                  this.heap[idx].seed = idx * 631146443;
                  idx = parent;
                  continue;
               }
            }

            this.heap[idx] = target;
            this.heap[idx].seed = idx * 631146443;
            return;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.b(").append(')').toString());
      }
   }

   /**
    * Queue.poll, using the same steps as pollHead, with errors wrapped.
    */
   @Override
   public Object poll() {
      try {
         if(0 == this.numElements * -1871515665) {
            return null;
         } else {
            this.modifications -= 1218263603;
            Object result = this.heap[0].payload;
            this.indexMap.remove(result);
            this.numElements -= -819323121;
            if(this.numElements * -1871515665 == 0) {
               this.heap[this.numElements * -1871515665] = null;
            } else {
               this.heap[0] = this.heap[this.numElements * -1871515665];
               this.heap[0].seed = 0;
               this.heap[this.numElements * -1871515665] = null;
               this.siftDown(0, -1024162694);
            }

            return result;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.poll(").append(')').toString());
      }
   }

   /**
    * A negative capacity makes the allocation throw NegativeArraySizeException; numElements keeps
    * its default of 0, which decodes to size 0.
    */
   public BinaryHeapQueue(int capacity, Comparator comparator) {
      this.indexMap = new HashMap();
      this.modifications = 0;
      this.heap = new StackOps[capacity];
      this.comparator = comparator;
   }

    /**
     * Same growth rule as growArray, without the error wrapping.
     */
    void doubleCapacity() {
      int newSize = (this.heap.length << 1) + 1;
      this.heap = (StackOps[])Arrays.copyOf(this.heap, newSize);
   }

    /**
     * Same descent as siftDown, without the threshold argument.
     */
    void sinkDown(int idx) {
      StackOps target = this.heap[idx];
      int leftChild;

      for(int half = this.numElements * -1871515665 >>> 1; idx < half; idx = leftChild) {
         leftChild = 1 + (idx << 1);
         StackOps left = this.heap[leftChild];
         int rightChild = (idx << 1) + 2;
         StackOps right = this.heap[rightChild];
         if(this.comparator != null) {
            if(rightChild < this.numElements * -1871515665 && this.comparator.compare(left.payload, right.payload) > 0) {
               leftChild = rightChild;
            }
         } else if(rightChild < this.numElements * -1871515665 && ((Comparable)left.payload).compareTo(right.payload) > 0) {
            leftChild = rightChild;
         }

         boolean continueSift;
         if(null != this.comparator) {
            continueSift = this.comparator.compare(target.payload, this.heap[leftChild].payload) > 0;
         } else {
            continueSift = ((Comparable)target.payload).compareTo(this.heap[leftChild].payload) > 0;
         }

         if(!continueSift) {
            break;
         }

         this.heap[idx] = this.heap[leftChild];
         this.heap[idx].seed = idx * 631146443;
      }

      this.heap[idx] = target;
      this.heap[idx].seed = 631146443 * idx;
   }

   /**
    * Returns a sorted array instead of heap order; the super call still collects the elements
    * through iterator().
    */
   @Override
   public Object[] toArray() {
      try {
         Object[] arr = super.toArray();
         if(null != this.comparator) {
            Arrays.sort(arr, this.comparator);
         } else {
            Arrays.sort(arr);
         }

         return arr;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ang.toArray(").append(')').toString());
      }
   }

    /**
     * Same ascent as bubbleUp; it stops when the target is greater than or equal to its parent.
     */
    void bubbleUpFast(int idx) {
      StackOps target = this.heap[idx];

      while(idx > 0) {
         int parent = idx - 1 >>> 1;
         StackOps parentNode = this.heap[parent];
         boolean shouldStop;
         if(null != this.comparator) {
            shouldStop = this.comparator.compare(target.payload, parentNode.payload) >= 0;
         } else {
            shouldStop = ((Comparable)target.payload).compareTo(parentNode.payload) >= 0;
         }

         if(shouldStop) {
            break;
         }

         this.heap[idx] = parentNode;
         this.heap[idx].seed = idx * 631146443;
         idx = parent;
      }

      this.heap[idx] = target;
      this.heap[idx].seed = idx * 631146443;
   }
}
