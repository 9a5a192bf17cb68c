/*
 * Walks the entries of an ArrayAbstractQueue in array order and returns each entry's value. It
 * also holds static script handlers and a scene-object update routine. The iterator records the
 * queue's modCount when it is built and compares it on every next or nextElement call, so any
 * change to the queue after construction makes the next read throw
 * ConcurrentModificationException. The script handlers pop their arguments off a ScriptState int
 * stack and push a result onto the same stack or onto its string values array. updateMovingObject
 * either restores a pending object's original form or applies its new form, then unlinks the entry
 * once nothing is left to do.
 */
package unnamed;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class GameContext2 implements Iterator {
   /**
    * The queue being walked; its entries array and size are read directly on every call rather
    * than copied.
    */
   ArrayAbstractQueue queue;
   /**
    * Position of the next entry to return; it advances by a fixed step after each successful next
    * or nextElement.
    */
   int index = 0;
   /**
    * modCount as it stood at construction; next and nextElement throw once the queue's current
    * count no longer matches it.
    */
   int expectedModCount;
   /**
    * The player this client controls (client.players[client.localPlayerIndex]).
    */
   public static Player2 localPlayer;

   public void throwUnsupportedPut() {
      throw new UnsupportedOperationException();
   }

   /**
    * Create this only after the queue is filled. Later changes make next and nextElement fail,
    * while hasNext and hasMore keep answering because they check only the size.
    */
   GameContext2(ArrayAbstractQueue queue) {
      this.expectedModCount = 1614577813 * queue.modCount;
      this.queue = queue;
   }

   @Override
   public Object next() {
      // The modification check runs before the bounds check, so a changed queue throws
      // ConcurrentModificationException even when the iterator is already exhausted.
      if (this.queue.modCount * 843558661 != this.expectedModCount * 445491377) {
         throw new ConcurrentModificationException();
      } else if (this.index * 38304491 >= -1871515665 * this.queue.size) {
         throw new NoSuchElementException();
      } else {
         Object object = this.queue.entries[this.index * 38304491].value;
         this.index += 464084419;
         return object;
      }
   }

   @Override
   public void remove() {
      // Removal is not supported; the queue can only be read through this iterator.
      throw new UnsupportedOperationException();
   }

   /**
    * Uses the same test as hasNext: true while index is below the queue size, and false at once
    * for an empty queue.
    */
   public boolean hasMore() {
      if (this.index * 38304491 >= -1871515665 * this.queue.size) {
         return false;
      } else {
         return true;
      }
   }

   public void throwUnsupportedAdd() {
      throw new UnsupportedOperationException();
   }

   public void throwUnsupportedSet() {
      throw new UnsupportedOperationException();
   }

   /**
    * Gives the same result as next, including the modification and bounds checks.
    */
   public Object nextElement() {
      if (this.queue.modCount * 843558661 != this.expectedModCount * 445491377) {
         throw new ConcurrentModificationException();
      } else if (this.index * 38304491 >= -1871515665 * this.queue.size) {
         throw new NoSuchElementException();
      } else {
         Object object = this.queue.entries[this.index * 38304491].value;
         this.index += 464084419;
         return object;
      }
   }

   @Override
   public boolean hasNext() {
      if (this.index * 38304491 >= -1871515665 * this.queue.size) {
         return false;
      } else {
         return true;
      }
   }

   static final void pushComponentType(ScriptState state, byte guard) {
      // Pops a component id, then pushes that component's graphicId into the slot it freed, so the
      // stack depth is unchanged.
      int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      ComponentState component = ConfigStateLogin.getConfigEntry(id, 630577966);
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.graphicId * 717967223;
   }

   static final void pushNameOf(ScriptState state, int guard) {
      int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      // Pops a definition id from the int stack and pushes the definition's name onto the string
      // values stack, which grows by one.
      state.values[(state.count += 1287635885) * 801282085 - 1] = ConnectionState.definitionLoader.getDefinition(id, (byte) -29).name;
   }

   static final void submitOverlay(ScriptState state, int guard) throws ClientException {
      // Lowers the int stack size and reads the argument at the new top; that one value fills all
      // three components of the vector.
      state.intStackSize -= 998270742;
      int value = state.intStack[1861835811 * state.intStackSize];
      Vector3 vector = Vector3.obtain(value, value, value);
      ClientSpriteConfig.graphics.applyVector(vector, (short) -264);
      // Released right after applyVector has used it.
      vector.release();
   }

   static final void pushMediaAvailability(ScriptState state, int guard) {
      // The popped value is only used when the media system is available; a result is pushed back
      // either way, so the depth is unchanged.
      int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      // 3 is pushed while the media system is unavailable
      if (!CacheManager.mediaSystem.isAvailable()) {
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 3;
      } else {
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.settingsStore.mediaOption.checkValue(value, (byte)95);
      }
   }

   static final void runComponentScript(ScriptState state, int guard) {
      int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      ComponentState component = ConfigStateLogin.getConfigEntry(id, 620826297);
      // The bits of the id above bit 15 pick the interface group. For example, id 327683 (5 << 16
      // plus 3) selects group 5.
      ClientFlags group = HandlerTable.interfaceGroups[id >> 16];
      ComponentEventDispatcher.dispatch(component, group, state, -211277279);
   }

   static final void updateMovingObject(PendingSceneObject pending, boolean alternate, byte guard) {
      // restoreOriginal takes priority; a pending spawn is only considered when it is false.
      if(pending.restoreOriginal) {
          // A negative originalId skips the type check. Otherwise the original must pass
          // checkObjectType; if it fails, nothing happens and the entry stays linked.
          if (1143254687 * pending.originalId < 0 || ObjectCheck.checkObjectType(client.world.getObjectLoader(369700097), pending.originalId * 1143254687, pending.originalType * 2012906511, 1389080794)) {
              // In non-alternate mode the original object is spawned back; in alternate mode the
              // click handler is called with a null attachment instead.
              if (!alternate) {
                  SceneObjectSpawner.spawnObject(-390082665 * pending.plane, pending.layer * 1291147529, pending.x * 353760041, -160796523 * pending.y, pending.originalId * 1143254687, 470103755 * pending.originalRotation, 2012906511 * pending.originalType, -1, 0, (byte) -22);
              } else {
                  BrowserLauncher.handleSceneObjectClick(pending.plane * -390082665, pending.layer * 1291147529, 353760041 * pending.x, -160796523 * pending.y, null, (byte) 109);
              }

              // The entry is unlinked only after the restore has been applied.
              pending.unlink(649657598);
          }
      } else if(pending.pendingSpawn && pending.x * 353760041 >= 1 && pending.y * -160796523 >= 1 && pending.x * 353760041 <= client.world.getSizeX(818397798) - 2 && pending.y * -160796523 <= client.world.getSizeY(-1338731973) - 2 && (pending.newId * -91261467 < 0 || ObjectCheck.checkObjectType(client.world.getObjectLoader(-1193689397), pending.newId * -91261467, pending.newType * -1571963925, 1993405085))) {
          if(!alternate) {
              SceneObjectSpawner.spawnObject(pending.plane * -390082665, pending.layer * 1291147529, pending.x * 353760041, -160796523 * pending.y, pending.newId * -91261467, pending.newRotation * -1871970939, pending.newType * -1571963925, -1, 0, (byte) -101);
          } else {
              BrowserLauncher.handleSceneObjectClick(-390082665 * pending.plane, pending.layer * 1291147529, 353760041 * pending.x, -160796523 * pending.y, pending.attachment, (byte) 122);
          }

          // Cleared before the unlink checks, so the spawn does not run again even when the entry
          // stays linked.
          pending.pendingSpawn = false;
          // In non-alternate mode the entry is unlinked when newId and originalId are both -1.
          if(!alternate && -91261467 * pending.newId == pending.originalId * 1143254687 && 1143254687 * pending.originalId == -1) {
                 pending.unlink(1217020521);
          } else if(!alternate && pending.originalId * 1143254687 == pending.newId * -91261467 && pending.originalRotation * 470103755 == pending.newRotation * -1871970939 && pending.originalType * 2012906511 == pending.newType * -1571963925) {
                 pending.unlink(1764499541);
          }
      }

   }
}
