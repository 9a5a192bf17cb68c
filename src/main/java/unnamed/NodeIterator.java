/*
 * Walks every node of a ListenerList's buckets, bucket by bucket, and lets the caller unlink the
 * node it was last given. cursor selects the bucket being scanned, nextNode is the node to hand
 * out next, and lastNode is the node most recently returned, cleared by a reset or a removal.
 * next, advance and the first-node helpers return nodes in the same order and give null at the
 * end. hasNext and hasMore may step past empty buckets without returning anything.
 */
package unnamed;
import java.util.Iterator;

public class NodeIterator implements Iterator {
   /**
    * Kept in scaled form: each use multiplies it by a constant and subtracts one to get the index
    * of the bucket in progress. The scanning loops stop once that product reaches pool.size.
    */
   int cursor;
   /**
    * Each bucket is a sentinel of its own ring. A bucket whose next is itself is empty, and
    * reaching the sentinel again means that bucket is done.
    */
   AbstractBuffer nextNode;
   ListenerList pool;
   AbstractBuffer lastNode = null;
   public static IndexedArchive archive;

   public NodeIterator(ListenerList pool) {
      this.pool = pool;
      this.reset((byte)-57);
   }

   /**
    * Resets the iterator to the beginning of the pool.
    */
   void reset(byte ignore) {
      // Starts on the first bucket's first node. If that bucket is empty this is the sentinel
      // itself, which the next call treats as a finished bucket.
      this.nextNode = this.pool.buckets[0].next;
      this.cursor = -118354095;
      this.lastNode = null;
   }

   /**
    * Advances to the next available element in the circular list.
    *
    * @return the next AbstractBuffer or null if none left
    */
   public Object advance() {
      // If the current bucket isn't fully scanned, return the next node.
      if (this.pool.buckets[cursor * 381458865 - 1] != this.nextNode) {
         AbstractBuffer result = this.nextNode;
         // nextNode is taken before the node is returned, so unlinking the returned node through
         // remove does not lose the place in the bucket.
         this.nextNode = result.next;
         this.lastNode = result;
         return result;
      }

      // Otherwise, advance through buckets until a valid node is found.
      while (this.cursor * 381458865 < pool.size) {
         this.cursor -= 118354095;
         AbstractBuffer node = this.pool.buckets[cursor * 381458865 - 1].next;

         if (this.pool.buckets[cursor * 381458865 - 1] != node) {
            this.nextNode = node.next;
            this.lastNode = node;
            return node;
         }
      }

      // No more nodes available.
      return null;
   }


   @Override
   public Object next() {
      if (this.pool.buckets[cursor * 381458865 - 1] != this.nextNode) {
         AbstractBuffer node = this.nextNode;
         this.nextNode = node.next;
         this.lastNode = node;
         return node;
      } else {
         AbstractBuffer node;
         do {
            if (this.cursor * 381458865 >= pool.size) {
               return null;
            }

            this.cursor -= 118354095;
            node = this.pool.buckets[cursor * 381458865 - 1].next;
         } while (this.pool.buckets[cursor * 381458865 - 1] == node);

         this.nextNode = node.next;
         this.lastNode = node;
         return node;
      }
   }

   @Override
   public boolean hasNext() {
      if (this.pool.buckets[cursor * 381458865 - 1] != this.nextNode) {
         return true;
      } else {
         do {
            if (this.cursor * 381458865 >= pool.size) {
               return false;
            }

            this.cursor -= 118354095;
            if (this.pool.buckets[cursor * 381458865 - 1].next != this.pool.buckets[cursor * 381458865 - 1]) {
               // Only nextNode and cursor move here, never lastNode. A remove after hasNext
               // therefore still unlinks the node that next returned, and next then hands out the
               // node found here through its first branch.
               this.nextNode = this.pool.buckets[cursor * 381458865 - 1].next;
               return true;
            }

            // Parking on the empty bucket's sentinel makes the first check on the next call see
            // that bucket as done.
            this.nextNode = this.pool.buckets[cursor * 381458865 - 1];
         } while(true);
      }
   }

   /**
    * Resets, then returns the first node of the whole pool, or null when every bucket is empty;
    * the other first-node methods do the same.
    */
   public AbstractBuffer firstNode() {
      this.reset((byte)-115);
      return (AbstractBuffer)this.next();
   }

   public boolean hasMore() {
      if (this.pool.buckets[cursor * 381458865 - 1] != this.nextNode) {
         return true;
      } else {
         do {
            if (this.cursor * 381458865 >= pool.size) {
               return false;
            }

            this.cursor -= 118354095;
            if (this.pool.buckets[cursor * 381458865 - 1].next != this.pool.buckets[cursor * 381458865 - 1]) {
               this.nextNode = this.pool.buckets[cursor * 381458865 - 1].next;
               return true;
            }

            this.nextNode = this.pool.buckets[cursor * 381458865 - 1];
         } while(true);
      }
   }

   public AbstractBuffer firstNodeAt(int i) {
      this.reset((byte)-102);
      return (AbstractBuffer)this.next();
   }

   /**
    * Unlinks the last returned node only once. A second call, or a call before any node is
    * returned or after a reset, throws IllegalStateException, and the other removal methods behave
    * the same way.
    */
   public void removeCurrent() {
      if (this.lastNode == null) {
         throw new IllegalStateException();
      } else {
         this.lastNode.unlink(1259714464);
         this.lastNode = null;
      }
   }

   public void unlinkCurrent() {
      if (lastNode == null) {
         throw new IllegalStateException();
      } else {
         this.lastNode.unlink(1691562727);
         this.lastNode = null;
      }
   }

   public void deleteCurrent() {
      if (this.lastNode == null) {
         throw new IllegalStateException();
      } else {
         this.lastNode.unlink(1137480530);
         this.lastNode = null;
      }
   }

   @Override
   public void remove() {
      if (this.lastNode == null) {
         throw new IllegalStateException();
      } else {
         this.lastNode.unlink(1188257448);
         this.lastNode = null;
      }
   }

   void restart() {
      this.nextNode = this.pool.buckets[0].next;
      this.cursor = -118354095;
      this.lastNode = null;
   }

   void rewind() {
      this.nextNode = this.pool.buckets[0].next;
      this.cursor = -118354095;
      this.lastNode = null;
   }

   void reinitialize() {
      this.nextNode = this.pool.buckets[0].next;
      this.cursor = -118354095;
      this.lastNode = null;
   }

   public AbstractBuffer headNode() {
      this.reset((byte)-21);
      return (AbstractBuffer)this.next();
   }

   public AbstractBuffer startNode() {
      this.reset((byte)-30);
      return (AbstractBuffer)this.next();
   }

   public AbstractBuffer beginNode() {
      this.reset((byte)-128);
      return (AbstractBuffer)this.next();
   }

   public AbstractBuffer rootNode() {
      this.reset((byte)-104);
      return (AbstractBuffer)this.next();
   }
}
