/*
 * Keeps nodes in a ring closed by one sentinel, so an empty list is a sentinel whose next and prev
 * point to itself, and no link inside the ring is null. Inserting methods first detach a node that
 * still has a prev link, then splice it between two neighbours; removing methods detach the first
 * node through unlinkDual. Walking is two-step: a first-node call (head, front, begin and the
 * like) returns the first node and parks cursor on its successor. advanceCursor, nextCursor or
 * advance then hand out cursor and move it on until the sentinel is reached.
 */
package unnamed;

import java.util.Iterator;

// Doubly linked ring of nodes kept around a sentinel node.
public class CircularList implements Iterable {
   /**
    * Next node to hand out during a walk; null once a walk has reached the sentinel.
    */
   LinkNode2 cursor;
   public LinkNode2 sentinel;
   public static int count;

   public LinkNode2 peekFirst(int dummy) {
      try {
         // The check value is above the threshold in stepFrom, so an empty list yields null
         // instead of an exception.
         return this.stepFrom((LinkNode2)null, 1021941559);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wu.g(" + ')');
      }
   }

   public LinkNode2 advanceCursor() {
      LinkNode2 node = this.cursor;
      // Reaching the sentinel ends the walk: cursor is cleared and null is returned, so callers
      // loop until null.
      if(node == (LinkNode2)this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   public LinkNode2 advance(byte check) {
      try {
         LinkNode2 node = this.cursor;
         if(node == (LinkNode2)this.sentinel) {
            // Only a check of 2 makes the end of the walk an error; any other value behaves like
            // advanceCursor.
            if(check == 2) {
               throw new IllegalStateException();
            }

            this.cursor = null;
            return null;
         } else {
            this.cursor = node.next;
            return node;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wu.w(" + ')');
      }
   }

   public LinkNode2 poll(int dummy) {
      // Same as removeHead: returns null on an empty ring, otherwise detaches and returns the
      // first node.
      LinkNode2 node = (LinkNode2)this.sentinel.next;
      if(node == (LinkNode2)this.sentinel) {
         return null;
      } else {
         node.unlinkDual((byte)-61);
         return node;
      }
   }

   public void clear(int check) {
      try {
         while(((LinkNode2)this.sentinel).next != this.sentinel) {
            // Any check other than -1633110419 throws on the first pass when the list is
            // non-empty; an empty list returns without testing it.
            if(check != -1633110419) {
               throw new IllegalStateException();
            }

            // Always removes the current first node, so the loop ends once sentinel.next is the
            // sentinel again.
            this.sentinel.next.unlinkDual((byte)-46);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wu.m(" + ')');
      }
   }

   LinkNode2 stepAhead(LinkNode2 start) {
      // stepAhead, stepNext, stepForward and stepOn repeat stepFrom without its check, so an empty
      // ring always yields null.
      if(null == start) {
         start = (LinkNode2)this.sentinel.next;
      }

      if(start == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = start.next;
         return start;
      }
   }

   public int size(int dummy) {
      try {
         int total = 0;

         // Counts by a full walk, so cost grows with the list; an empty ring gives 0.
         for(LinkNode2 node = (LinkNode2)this.sentinel.next; node != this.sentinel; node = node.next) {
            ++total;
         }

         return total;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wu.o(" + ')');
      }
   }

   public void addLast(LinkNode2 node) {
      // A node with a prev link is detached before its links are overwritten.
      if(node.prev != null) {
         node.unlinkDual((byte)66);
      }

      // Appends at the tail: on an empty ring sentinel.prev is the sentinel, so the node ends up
      // as both sentinel.next and sentinel.prev.
      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      ((LinkNode2)node.prev).next = node;
      ((LinkNode2)node.next).prev = node;
   }

   public LinkNode2 firstOrNull() {
      return this.stepFrom((LinkNode2)null, 2093489183);
   }

   LinkNode2 stepNext(LinkNode2 start) {
      if(null == start) {
         start = (LinkNode2)this.sentinel.next;
      }

      if(start == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = start.next;
         return start;
      }
   }

   public static void linkBefore(LinkNode2 node, LinkNode2 anchor) {
      if(node.prev != null) {
         node.unlinkDual((byte)5);
      }

      // Places node directly after anchor: anchor becomes its prev and anchor's old next becomes
      // its next.
      node.prev = anchor;
      node.next = anchor.next;
      ((LinkNode2)node.prev).next = node;
      ((LinkNode2)node.next).prev = node;
   }

   public Iterator createIterator() {
      // Each call returns a new RingIterator over this list.
      return new RingIterator(this);
   }

   public LinkNode2 firstNode() {
      return this.stepFrom((LinkNode2)null, 1464250001);
   }

   LinkNode2 stepForward(LinkNode2 start) {
      if(null == start) {
         start = (LinkNode2)this.sentinel.next;
      }

      if(start == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = start.next;
         return start;
      }
   }

   public static void insertBefore(LinkNode2 node, LinkNode2 anchor) {
      if(node.prev != null) {
         node.unlinkDual((byte)54);
      }

      // Places node directly before anchor; with the sentinel as anchor this appends to the tail.
      node.prev = anchor.prev;
      node.next = anchor;
      ((LinkNode2)node.prev).next = node;
      ((LinkNode2)node.next).prev = node;
   }

   @Override
   public Iterator iterator() {
      try {
         return new RingIterator(this);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wu.iterator(" + ')');
      }
   }

   public LinkNode2 front() {
      return this.stepFrom((LinkNode2)null, 1453533949);
   }

   // Returns the given node (or the first one when null) and moves the cursor past it.
   LinkNode2 stepFrom(LinkNode2 start, int check) {
      try {
         if(null == start) {
            start = (LinkNode2)this.sentinel.next;
         }

         if(start == this.sentinel) {
            // Only an empty result is checked: a check at or below -414581507 throws, and every
            // caller here passes a larger value, e.g. head with 649458858, so they get null.
            if(check <= -414581507) {
               throw new IllegalStateException();
            } else {
               this.cursor = null;
               return null;
            }
         } else {
            this.cursor = start.next;
            return start;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wu.x(" + ')');
      }
   }

   public LinkNode2 head() {
      return this.stepFrom((LinkNode2)null, 649458858);
   }

   public LinkNode2 removeHead() {
      LinkNode2 node = (LinkNode2)this.sentinel.next;
      if(node == (LinkNode2)this.sentinel) {
         return null;
      } else {
         node.unlinkDual((byte)25);
         return node;
      }
   }

   LinkNode2 stepOn(LinkNode2 start) {
      if(null == start) {
         start = (LinkNode2)this.sentinel.next;
      }

      if(start == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = start.next;
         return start;
      }
   }

   public CircularList() {
      try {
         // The sentinel carries no data; pointing it at itself makes the ring empty from the
         // start.
         this.sentinel = new LinkNode2();
         this.sentinel.next = this.sentinel;
         this.sentinel.prev = this.sentinel;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wu.<init>(" + ')');
      }
   }

   public void appendNode(LinkNode2 node, byte dummy) {
      try {
         if(node.prev != null) {
            node.unlinkDual((byte)33);
         }

         node.prev = this.sentinel.prev;
         node.next = this.sentinel;
         ((LinkNode2)node.prev).next = node;
         ((LinkNode2)node.next).prev = node;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wu.b(" + ')');
      }
   }

   public LinkNode2 removeFirst() {
      LinkNode2 node = (LinkNode2)this.sentinel.next;
      if(node == (LinkNode2)this.sentinel) {
         return null;
      } else {
         node.unlinkDual((byte)-61);
         return node;
      }
   }

   public LinkNode2 takeFirst(int dummy) {
      try {
         LinkNode2 node = (LinkNode2)this.sentinel.next;
         if(node == (LinkNode2)this.sentinel) {
            return null;
         } else {
            node.unlinkDual((byte)-6);
            return node;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wu.j(" + ')');
      }
   }

   public void unlinkAll() {
      // Detaches nodes one by one from the front rather than only resetting the sentinel links.
      while(((LinkNode2)this.sentinel).next != this.sentinel) {
         this.sentinel.next.unlinkDual((byte)31);
      }

   }

   public static void insertBeforeAlt(LinkNode2 node, LinkNode2 anchor) {
      if(node.prev != null) {
         node.unlinkDual((byte)15);
      }

      node.prev = anchor.prev;
      node.next = anchor;
      ((LinkNode2)node.prev).next = node;
      ((LinkNode2)node.next).prev = node;
   }

   public static void insertBeforeThird(LinkNode2 node, LinkNode2 anchor) {
      if(node.prev != null) {
         node.unlinkDual((byte)7);
      }

      node.prev = anchor.prev;
      node.next = anchor;
      ((LinkNode2)node.prev).next = node;
      ((LinkNode2)node.next).prev = node;
   }

   public static void linkAfter(LinkNode2 node, LinkNode2 anchor) {
      if(node.prev != null) {
         node.unlinkDual((byte)13);
      }

      // Same splice as linkBefore: node goes right after anchor.
      node.prev = anchor;
      node.next = anchor.next;
      ((LinkNode2)node.prev).next = node;
      ((LinkNode2)node.next).prev = node;
   }

   public void addTail(LinkNode2 node) {
      if(null != node.prev) {
         node.unlinkDual((byte)-124);
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      ((LinkNode2)node.prev).next = node;
      ((LinkNode2)node.next).prev = node;
   }

   public void pushBack(LinkNode2 node) {
      if(node.prev != null) {
         node.unlinkDual((byte)35);
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      ((LinkNode2)node.prev).next = node;
      ((LinkNode2)node.next).prev = node;
   }

   public static void insertBeforeFourth(LinkNode2 node, LinkNode2 anchor) {
      if(node.prev != null) {
         node.unlinkDual((byte)-44);
      }

      node.prev = anchor.prev;
      node.next = anchor;
      ((LinkNode2)node.prev).next = node;
      ((LinkNode2)node.next).prev = node;
   }

   public LinkNode2 begin() {
      return this.stepFrom((LinkNode2)null, 44446260);
   }

   /**
    * Same walk step as advanceCursor.
    */
   public LinkNode2 nextCursor() {
      LinkNode2 node = this.cursor;
      if(node == (LinkNode2)this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }
}
