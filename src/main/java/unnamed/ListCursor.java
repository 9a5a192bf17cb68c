/*
 * Walks a ListHandle ring backward from sentinel.prev along prev links, stopping when the sentinel
 * comes up again. The Iterator methods and their duplicates share the fields nextNode and
 * lastReturned, and every reset path sets nextNode back to sentinel.prev and clears lastReturned.
 * The nextElement family resets first and then calls next, so each call yields the node at
 * sentinel.prev again, or null when the list is empty. The static helpers are script operations
 * that pop arguments from a ScriptState and hand them to other handlers.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterator over a ListHandle ring, oldest first as ListHandle.first()/next() walk it. nextNode is
 * the next element to hand out, and lastReturned is the only node remove() may detach.
 */
public class ListCursor implements Iterator {
   /**
    * The list being walked; replaced only by the reset methods and the constructor.
    */
   ListHandle owner;
   AbstractBuffer lastReturned = null;
   AbstractBuffer nextNode;

   void rewind() {
      this.nextNode = this.owner.sentinel.prev;
      this.lastReturned = null;
   }

   public void resetTo(ListHandle list) {
      this.owner = list;
      this.nextNode = this.owner.sentinel.prev;
      this.lastReturned = null;
   }

   /**
    * Resets before reading, so repeated calls return the same node rather than walking on.
    */
   public AbstractBuffer nextElement() {
      this.resetCursor((short)12176);
      return (AbstractBuffer)this.next();
   }

   public AbstractBuffer advanceTo(int dummy) {
      try {
         this.resetCursor((short)18319);
         return (AbstractBuffer)this.next();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wx.x(" + ')');
      }
   }

   public AbstractBuffer nextRecord() {
      this.resetCursor((short)13625);
      return (AbstractBuffer)this.next();
   }

   void rewindBase() {
      this.nextNode = this.owner.sentinel.prev;
      this.lastReturned = null;
   }

   public void reset(ListHandle list, byte dummy) {
      try {
         this.owner = list;
         this.nextNode = this.owner.sentinel.prev;
         this.lastReturned = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wx.j(" + ')');
      }
   }

   public void removeCurrent() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         // Only the node last returned by next may be unlinked; clearing it afterwards makes a
         // second call throw IllegalStateException.
         this.lastReturned.unlink(1933566733);
         this.lastReturned = null;
      }
   }

   @Override
   public void remove() {
      try {
         if(this.lastReturned == null) {
            throw new IllegalStateException();
         } else {
            this.lastReturned.unlink(1531437093);
            this.lastReturned = null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wx.remove(" + ')');
      }
   }

   public Object nextObject() {
      AbstractBuffer node = this.nextNode;
      // At the sentinel the walk ends: null is returned and stored as lastReturned, so a following
      // remove throws.
      if(this.owner.sentinel == node) {
         node = null;
         this.nextNode = null;
      } else {
         // Moves along prev links, e.g. on ring S, A, B with S.prev = B the calls return B, A,
         // then null.
         this.nextNode = node.prev;
      }

      this.lastReturned = node;
      return node;
   }

   public AbstractBuffer nextValue() {
      this.resetCursor((short)26714);
      return (AbstractBuffer)this.next();
   }

   public AbstractBuffer nextNodeAlt() {
      this.resetCursor((short)29031);
      return (AbstractBuffer)this.next();
   }

   public void removeEntry() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.unlink(493383698);
         this.lastReturned = null;
      }
   }

   public void removeAt() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.unlink(697943516);
         this.lastReturned = null;
      }
   }

   void rewindAgain() {
      this.nextNode = this.owner.sentinel.prev;
      this.lastReturned = null;
   }

   public ListCursor(ListHandle list) {
      try {
         // lastReturned starts null, so remove before any next throws.
         this.lastReturned = null;
         this.owner = list;
         this.nextNode = this.owner.sentinel.prev;
         this.lastReturned = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wx.<init>(" + ')');
      }
   }

   void resetCursor(short dummy) {
      try {
         this.nextNode = this.owner.sentinel.prev;
         this.lastReturned = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wx.g(" + ')');
      }
   }

   public boolean hasMore() {
      // True until next has handed out the last node and advanced onto the sentinel.
      return this.owner.sentinel != this.nextNode;
   }

   public AbstractBuffer nextItem() {
      this.resetCursor((short)30611);
      return (AbstractBuffer)this.next();
   }

   @Override
   public Object next() {
      try {
         AbstractBuffer node = this.nextNode;
         if(this.owner.sentinel == node) {
            node = null;
            this.nextNode = null;
         } else {
            this.nextNode = node.prev;
         }

         this.lastReturned = node;
         return node;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wx.next(" + ')');
      }
   }

   public void restart(ListHandle list) {
      this.owner = list;
      this.nextNode = this.owner.sentinel.prev;
      this.lastReturned = null;
   }

   @Override
   public boolean hasNext() {
      try {
         return this.owner.sentinel != this.nextNode;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wx.hasNext(" + ')');
      }
   }

   static final void execLoad(ScriptState state, short dummy) {
      try {
         // Pops one int id; its upper 16 bits select the script block, e.g. 196613 >> 16 picks
         // block 3, while the full id looks up the config entry.
         int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         Audio.updateNpcState(ConfigStateLogin.getConfigEntry(id, 1955956634), ScriptHandler.scriptBlocks[id >> 16], false, 2, state, (byte)127);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wx.gx(" + ')');
      }
   }

   static final void execShowDialog(ScriptState state, int check) {
      try {
         // Frees three object slots and reads them as strings in order before the int flag is
         // popped.
         state.count -= -432059641;
         String first = (String)state.values[state.count * 801282085];
         String second = (String)state.values[1 + state.count * 801282085];
         String third = (String)state.values[2 + state.count * 801282085];
         boolean flag;
         if(1 == state.intStack[(state.intStackSize -= 499135371) * 1861835811]) {
            // With a flag of 1 and a check at or above -1221998461, returns early; the three
            // strings and the flag are already popped, so nothing is sent.
            if(check >= -1221998461) {
               return;
            }

            flag = true;
         } else {
            flag = false;
         }

         // The flag is true only when the popped int was 1.
         Loader.sendNames(first, second, third, flag, true, (byte)22);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "wx.aip(" + ')');
      }
   }
}
