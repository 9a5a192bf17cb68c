/*
 * A circular doubly linked list of LinkedNode built around a sentinel that points to itself when
 * the list is empty. Inserts go either just after the sentinel, at the head, or just before it, at
 * the tail. A node whose prev is set is first unlinked with removeNode, so it does not stay wired
 * to its old neighbours. The cursor field supports stepwise walks. nextCursor, pollLast and
 * takeLast return the head and leave cursor on its successor. nextCursorStep, takeCursor and
 * previousCursor return the cursor node and advance it. All of them yield null once the sentinel
 * is reached, and the clearing methods unlink nodes one at a time before dropping cursor.
 */
package unnamed;

public class LinkList {

   LinkedNode sentinel;
   LinkedNode cursor;
   static int counter;

   /**
    * Unlinks and returns the head, or returns null when the sentinel links to itself.
    */
   public LinkedNode removeFirst() {
      LinkedNode node = this.sentinel.next;
      if (this.sentinel == node) {
         return null;
      } else {
         node.removeNode((short) 29839);
         return node;
      }
   }

   /**
    * Repeatedly unlinks the head until the sentinel links to itself, then sets cursor to null.
    */
   public void clear(int dummy) {
      try {
         while(true) {
            LinkedNode node = this.sentinel.next;
            if (node == this.sentinel) {
               if (dummy == -1439280250) {
                  throw new IllegalStateException();
               }

               this.cursor = null;
               return;
            }

            node.removeNode((short) 31189);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wt.m(" + ')');
      }
   }

   /**
    * Appends at the tail. prev becomes the old last node and next the sentinel, and then both
    * neighbours are pointed at the node. The unlink step runs first so the node's old neighbours
    * are rejoined before its links are overwritten.
    */
   public void addFirst(LinkedNode node, int dummy) {
      try {
         if (null != node.prev) {
            node.removeNode((short) 26826);
         }

         node.prev = this.sentinel.prev;
         node.next = this.sentinel;
         node.prev.next = node;
         node.next.prev = node;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wt.b(" + ')');
      }
   }

   /**
    * Inserts right after the sentinel, so the node becomes the new head.
    */
   public void addLastChecked(LinkedNode node, int dummy) {
      try {
         if (null != node.prev) {
            node.removeNode((short) 21760);
         }

         node.prev = this.sentinel;
         node.next = this.sentinel.next;
         node.prev.next = node;
         node.next.prev = node;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wt.d(" + ')');
      }
   }

   public LinkedNode pollFirst(int dummy) {
      try {
         LinkedNode node = this.sentinel.next;
         if (this.sentinel == node) {
            return null;
         } else {
            node.removeNode((short) 10646);
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wt.z(" + ')');
      }
   }

   /**
    * Starts a walk. It returns the head and leaves cursor on the head's successor. For an empty
    * list it clears cursor and returns null. nextCursorStep or takeCursor continue the walk from
    * there.
    */
   public LinkedNode nextCursor(int dummy) {
      try {
         LinkedNode node = this.sentinel.next;
         if (node == this.sentinel) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.next;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wt.j(" + ')');
      }
   }

   public boolean isEmptyChecked(int dummy) {
      try {
         return this.sentinel == this.sentinel.next;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wt.x(" + ')');
      }
   }

   /**
    * clearAll, clearCursor, clearRest and clearQueue all unlink from the head until the list is
    * empty and then set cursor to null.
    */
   public void clearAll() {
      while(true) {
         LinkedNode node = this.sentinel.next;
         if (node == this.sentinel) {
            this.cursor = null;
            return;
         }

         node.removeNode((short) 28723);
      }
   }

   public boolean isEmpty(int dummy) {
      return this.sentinel == this.sentinel.next;
   }

   public void clearCursor() {
      while(true) {
         LinkedNode node = this.sentinel.next;
         if (node == this.sentinel) {
            this.cursor = null;
            return;
         }

         node.removeNode((short) 9349);
      }
   }

   public void clearRest() {
      while(true) {
         LinkedNode node = this.sentinel.next;
         if (node == this.sentinel) {
            this.cursor = null;
            return;
         }

         node.removeNode((short) 13741);
      }
   }

   /**
    * Returns the cursor node and moves cursor to the node's next. At the sentinel it ends the walk
    * by setting cursor to null and returning null. It requires a walk already started by
    * nextCursor or an equivalent call, so that cursor is not null.
    */
   public LinkedNode previousCursor(int dummy) {
      try {
         LinkedNode node = this.cursor;
         if (node == this.sentinel) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.next;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wt.g(" + ')');
      }
   }

   public LinkedNode nextCursorStep() {
      LinkedNode node = this.cursor;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * Tail insert with the same linking as addFirst, pushBackChecked and pushFront.
    */
   public void pushBack(LinkedNode node) {
      if (null != node.prev) {
         node.removeNode((short) 1840);
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   /**
    * Removes nothing. Like nextCursor and takeLast, it returns the head and sets cursor past it.
    */
   public LinkedNode pollLast() {
      LinkedNode node = this.sentinel.next;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   public void pushBackChecked(LinkedNode node) {
      if (null != node.prev) {
         node.removeNode((short) 8817);
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   public boolean isEmptyCheck() {
      return this.sentinel == this.sentinel.next;
   }

   public void pushFront(LinkedNode node) {
      if (null != node.prev) {
         node.removeNode((short) 25687);
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   public void clearQueue() {
      while(true) {
         LinkedNode node = this.sentinel.next;
         if (node == this.sentinel) {
            this.cursor = null;
            return;
         }

         node.removeNode((short) 7940);
      }
   }

   public LinkedNode takeLast() {
      LinkedNode node = this.sentinel.next;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

    /**
     * Inserts node right after the node passed as sentinel, which can be any linked node, not only
     * a list's sentinel.
     */
    public static void linkAfter(LinkedNode node, LinkedNode sentinel) {
       if (null != node.prev) {
            node.removeNode((short) 3345);
      }

       node.prev = sentinel;
       node.next = sentinel.next;
       node.prev.next = node;
       node.next.prev = node;
   }

   public LinkedNode takeCursor() {
      LinkedNode node = this.cursor;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * A sentinel that points to itself in both directions is the empty state that every isEmpty
    * variant tests.
    */
   public LinkList() {
      try {
         this.sentinel = new LinkedNode();
         this.sentinel.next = this.sentinel;
         this.sentinel.prev = this.sentinel;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wt.<init>(" + ')');
      }
   }

   public boolean isEmptyFlag() {
      return this.sentinel == this.sentinel.next;
   }

   public boolean isEmptyLoop() {
      return this.sentinel == this.sentinel.next;
   }

   /**
    * Head insert with the same linking as addLastChecked and linkAfter.
    */
   public void addLast(LinkedNode node) {
      if (null != node.prev) {
         node.removeNode((short) 1958);
      }

      node.prev = this.sentinel;
      node.next = this.sentinel.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   /**
    * Replaces the static Model.loader with archive.
    */
   public static void setSession(IndexedArchive archive, int dummy) {
      try {
         Model.loader = archive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wt.m(" + ')');
      }
   }

   /**
    * Joins high and low into one long key with high in the upper 32 bits, looks it up through
    * ObjectFactory.lookupCached with 17 as the first argument, and releases the result. Because
    * low is sign-extended when widened, a negative low sets every upper bit and hides high.
    */
   public static void sendPacket(int low, int high, int dummy) {
      try {
         ObjectFactory.lookupCached(17, (long) high << 32 | low).release(-582036267);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wt.ai(" + ')');
      }
   }
}
