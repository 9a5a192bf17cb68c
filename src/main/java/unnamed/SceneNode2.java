/*
 * Keeps a tree of nodes linked by parent, first-child and next-sibling pointers, each with a local
 * transform and lazily cached world transform, inverse-side transform and bounds. Setters copy new
 * values into localTransform, call markDirty on the node and then invalidate every descendant.
 * Getters rebuild a cache only while its flag is set, pulling the parent's world transform
 * recursively, so a chain of stale ancestors is settled on demand. The setWorldTransform variants
 * turn a world value into a local one through the parent's inverse cache, and detach removes a
 * node while handing its children to its parent. No field is guarded by a lock, so calls on one
 * tree must be ordered by the caller.
 */
package unnamed;

/**
 * AbstractBuffer in a first-child/next-sibling tree. World transform, inverse and bounds are cached and
 * rebuilt lazily when their dirty flag is set.
 */
public class SceneNode2 {

   /**
    * Set to true by the constructor and by every markDirty or markDirtyAll call; nothing in this
    * class reads it or clears it.
    */
   protected boolean invalidated;
   boolean boundsDirty;
   /**
    * Children form a singly linked chain that starts here and continues through each child's
    * nextSibling, ending at null.
    */
   SceneNode2 firstChild;
   Matrix42 bounds;
   SceneNode2 nextSibling;
   /**
    * Relative to the parent; for a root node it is used unchanged as the world value.
    */
   ModelState localTransform;
   /**
    * A copy of the world transform passed through resetState, refreshed only while inverseDirty is
    * set.
    */
   ModelState inverseTransform;
   SceneNode2 parent;
   ModelState worldTransform;
   boolean inverseDirty;
   boolean worldDirty;

   public final ModelState getLocalTransform() {
      return this.localTransform;
   }

   /**
    * Returns the live field, not a copy, as getLocalTransform does; writing through it skips
    * markDirty, so the caches keep old values until something else marks the node.
    */
   public final ModelState peekLocalTransform() {
      return this.localTransform;
   }

   /**
    * Writes the same transform field that setTranslateLocal and setRotateLocal write, with
    * identical steps, so the three have the same effect.
    */
   public final void setScaleLocal(float var1, float var2, float var3) {
      this.localTransform.transform.set(var1, var2, var3);
      this.markDirty();
      if(this.firstChild != null) {
         // invalidateTree on the first child also walks that child's siblings, so every descendant
         // is marked. Calling it on this node would wrongly mark this node's own siblings.
         this.firstChild.invalidateTree();
      }

   }

   /**
    * Calls getWorldTransform before copying, so a dirty world cache is rebuilt first and the
    * inverse is never built from stale world data.
    */
   final ModelState getInverseTransform() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseTransform.copyFrom(this.getWorldTransform());
         this.inverseTransform.resetState();
      }

      return this.inverseTransform;
   }

   /**
    * Built from the world transform; markDirty always sets boundsDirty together with worldDirty,
    * so the two caches go stale together.
    */
   final Matrix42 getBounds() {
      if(this.boundsDirty) {
         this.boundsDirty = false;
         this.bounds.setFromTransform(this.getWorldTransform());
      }

      return this.bounds;
   }

   /**
    * Example: a root with local L0 and a child with local L1; the child's world is a copy of L1
    * combined with the root's world, which is L0.
    */
   public final ModelState getWorldTransform() {
      if(this.worldDirty) {
         // The flag is cleared before the rebuild. Parents are rebuilt first by the recursive
         // call, so a chain of dirty ancestors is settled root-down in one pass.
         this.worldDirty = false;
         this.worldTransform.copyFrom(this.localTransform);
         if(this.parent != null) {
            this.worldTransform.combineFrom(this.parent.getWorldTransform());
         }
      }

      return this.worldTransform;
   }

   /**
    * Replaces only the coords part of the local transform with the mesh's values; the transform
    * part stays as it was.
    */
   public final void setLocalOrientation(Mesh var1) {
      this.localTransform.coords.copyFrom(var1);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   /**
    * Copies the vector into the same transform field that the three-float setters write.
    */
   public final void setPosition(Vector3 var1) {
      this.localTransform.transform.copyFrom(var1);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   public final void setTranslateLocal(float var1, float var2, float var3) {
      this.localTransform.transform.set(var1, var2, var3);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   /**
    * For a child, the copy is combined with the parent's inverse cache, which is refreshed first
    * if dirty; a root takes the value as its local directly. In both cases setLocalTransform
    * copies the values, so the node does not hold on to var1.
    */
   final void setWorldTransform(ModelState var1) {
      if(this.parent != null) {
         // The world value is copied before being combined with the parent's result, so the
         // caller's ModelState is never modified.
         ModelState var2 = new ModelState(var1);
         var2.combineFrom(this.parent.getInverseTransform());
         this.setLocalTransform(var2);
      } else {
         this.setLocalTransform(var1);
      }

   }

   /**
    * Unlike the setters, this also marks every following sibling and its subtree.
    */
   final void invalidateSelf() {
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

      if(this.nextSibling != null) {
         this.nextSibling.invalidateTree();
      }

   }

   /**
    * Same steps as setWorldTransform.
    */
   final void setWorldTransformB(ModelState var1) {
      if(this.parent != null) {
         ModelState var2 = new ModelState(var1);
         var2.combineFrom(this.parent.getInverseTransform());
         this.setLocalTransform(var2);
      } else {
         this.setLocalTransform(var1);
      }

   }

   /**
    * Same steps as getInverseTransform, so it can rebuild both the inverse and the world caches.
    */
   final ModelState peekInverseTransform() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseTransform.copyFrom(this.getWorldTransform());
         this.inverseTransform.resetState();
      }

      return this.inverseTransform;
   }

   /**
    * Unlinks this node and moves its children up to its parent. Afterwards this node has no
    * parent, siblings or children.
    */
   public final void detach() {
      // With no parent the unlinking is skipped; only this node's flags and its children are
      // handled.
      if(this.parent != null) {
         SceneNode2 var1 = this.parent.firstChild;
         if(var1 == this) {
            this.parent.firstChild = this.nextSibling;
         } else {
            // Assumes this node is in the parent's child chain; if it is not, the walk runs off
            // the end.
            while(var1.nextSibling != this) {
               var1 = var1.nextSibling;
            }

            var1.nextSibling = this.nextSibling;
         }
      }

      // Once unlinked, the node's world transform is just its local transform, so the cached world
      // that still includes the old parent must be rebuilt.
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
         SceneNode2 var2 = this.firstChild;

         // hand the children over to this node's parent
         while(true) {
            // Folds this node's local transform into each child, because the child now hangs
            // directly under this node's parent.
            var2.localTransform.combineFrom(this.localTransform);
            // If this node had no parent, the children end with a null parent but keep their
            // sibling links to one another, forming a chain that no node points to.
            var2.parent = this.parent;
            // The moved children are spliced in front of the parent's existing children, keeping
            // their own order.
            if(var2.nextSibling == null) {
               if(this.parent != null) {
                  var2.nextSibling = this.parent.firstChild;
                  this.parent.firstChild = this.firstChild;
               }
               break;
            }

            var2 = var2.nextSibling;
         }
      }

      // The links are cleared only now because the loop above still reads this.parent and
      // this.firstChild.
      this.parent = null;
      this.nextSibling = null;
      this.firstChild = null;
   }

   /**
    * invalidated is only ever set here and in markDirtyAll; clearing it is left to whoever reads
    * it.
    */
   final void markDirty() {
      // Marks only this node; descendants are reached through invalidateTree.
      this.worldDirty = true;
      this.inverseDirty = true;
      this.boundsDirty = true;
      this.invalidated = true;
   }

   /**
    * Same steps as getWorldTransform, including the recursive rebuild of dirty ancestors.
    */
   public final ModelState getModelState() {
      if(this.worldDirty) {
         this.worldDirty = false;
         this.worldTransform.copyFrom(this.localTransform);
         if(this.parent != null) {
            this.worldTransform.combineFrom(this.parent.getWorldTransform());
         }
      }

      return this.worldTransform;
   }

   /**
    * Same steps as getBounds.
    */
   final Matrix42 getTransform() {
      if(this.boundsDirty) {
         this.boundsDirty = false;
         this.bounds.setFromTransform(this.getWorldTransform());
      }

      return this.bounds;
   }

   final void setWorldTransformC(ModelState var1) {
      if(this.parent != null) {
         ModelState var2 = new ModelState(var1);
         var2.combineFrom(this.parent.getInverseTransform());
         this.setLocalTransform(var2);
      } else {
         this.setLocalTransform(var1);
      }

   }

   final ModelState getInverseTransformB() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseTransform.copyFrom(this.getWorldTransform());
         this.inverseTransform.resetState();
      }

      return this.inverseTransform;
   }

   final ModelState getInverseTransformC() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseTransform.copyFrom(this.getWorldTransform());
         this.inverseTransform.resetState();
      }

      return this.inverseTransform;
   }

   /**
    * Same steps as invalidateSelf, so the following siblings and their subtrees are marked as
    * well.
    */
   final void invalidateSubtree() {
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

      if(this.nextSibling != null) {
         this.nextSibling.invalidateTree();
      }

   }

   final Matrix42 getWorldMatrix() {
      if(this.boundsDirty) {
         this.boundsDirty = false;
         this.bounds.setFromTransform(this.getWorldTransform());
      }

      return this.bounds;
   }

   /**
    * Same steps as setLocalTransform.
    */
   final void setLocalMatrix(ModelState var1) {
      this.localTransform.copyFrom(var1);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   final void setLocalMatrixB(ModelState var1) {
      this.localTransform.copyFrom(var1);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   final void setLocalMatrixC(ModelState var1) {
      this.localTransform.copyFrom(var1);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   final void setLocalMatrixD(ModelState var1) {
      this.localTransform.copyFrom(var1);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   /**
    * Same steps as setLocalOrientation; only the coords part changes.
    */
   public final void setLocalOrientationB(Mesh var1) {
      this.localTransform.coords.copyFrom(var1);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   public final void setLocalOrientationC(Mesh var1) {
      this.localTransform.coords.copyFrom(var1);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   /**
    * Writes the same transform field as setScaleLocal and setTranslateLocal.
    */
   public final void setRotateLocal(float var1, float var2, float var3) {
      this.localTransform.transform.set(var1, var2, var3);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   /**
    * Same steps as getWorldTransform.
    */
   public final ModelState getWorldTransformB() {
      if(this.worldDirty) {
         this.worldDirty = false;
         this.worldTransform.copyFrom(this.localTransform);
         if(this.parent != null) {
            this.worldTransform.combineFrom(this.parent.getWorldTransform());
         }
      }

      return this.worldTransform;
   }

   /**
    * Identical to markDirty; it does not reach children or siblings.
    */
   final void markDirtyAll() {
      this.worldDirty = true;
      this.inverseDirty = true;
      this.boundsDirty = true;
      this.invalidated = true;
   }

   /**
    * Same steps as setWorldTransform.
    */
   final void setWorldTransformD(ModelState var1) {
      if(this.parent != null) {
         ModelState var2 = new ModelState(var1);
         var2.combineFrom(this.parent.getInverseTransform());
         this.setLocalTransform(var2);
      } else {
         this.setLocalTransform(var1);
      }

   }

   final ModelState getInverseTransformD() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseTransform.copyFrom(this.getWorldTransform());
         this.inverseTransform.resetState();
      }

      return this.inverseTransform;
   }

   /**
    * Same steps as detach, including splicing the children in front of the parent's existing
    * children.
    */
   public final void detachFromParent() {
      if(this.parent != null) {
         SceneNode2 var1 = this.parent.firstChild;
         if(var1 == this) {
            this.parent.firstChild = this.nextSibling;
         } else {
            while(var1.nextSibling != this) {
               var1 = var1.nextSibling;
            }

            var1.nextSibling = this.nextSibling;
         }
      }

      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
         SceneNode2 var2 = this.firstChild;

         while(true) {
            var2.localTransform.combineFrom(this.localTransform);
            var2.parent = this.parent;
            if(var2.nextSibling == null) {
               if(this.parent != null) {
                  var2.nextSibling = this.parent.firstChild;
                  this.parent.firstChild = this.firstChild;
               }
               break;
            }

            var2 = var2.nextSibling;
         }
      }

      this.parent = null;
      this.nextSibling = null;
      this.firstChild = null;
   }

   /**
    * Starts as a lone root with no parent, children or siblings, holding its own fresh ModelState
    * and Matrix42 instances.
    */
   SceneNode2() {
      try {
         this.localTransform = new ModelState();
         this.worldTransform = new ModelState();
         // Everything starts dirty, so the first getter call computes from the local transform
         // instead of returning an unset cache.
         this.worldDirty = true;
         this.inverseTransform = new ModelState();
         this.inverseDirty = true;
         new Matrix4();
         new Matrix4();
         this.bounds = new Matrix42();
         this.boundsDirty = true;
         this.invalidated = true;
         this.parent = null;
         this.firstChild = null;
         this.nextSibling = null;
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapError(var2, "uo.<init>(" + ')');
      }
   }

   /**
    * Copies the values into the node's own ModelState, so later changes to var1 do not reach the
    * node unless this is called again.
    */
   final void setLocalTransform(ModelState var1) {
      this.localTransform.copyFrom(var1);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

   }

   /**
    * Recurses through both firstChild and nextSibling, so the call depth grows with tree depth
    * plus sibling-chain length; called on a first child, it marks that child, all its later
    * siblings and all their descendants.
    */
   final void invalidateTree() {
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

      if(this.nextSibling != null) {
         this.nextSibling.invalidateTree();
      }

   }

   /**
    * Same steps as invalidateTree.
    */
   final void invalidateTreeB() {
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

      if(this.nextSibling != null) {
         this.nextSibling.invalidateTree();
      }

   }

   /**
    * Same steps as invalidateTree.
    */
   final void invalidateTreeC() {
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateTree();
      }

      if(this.nextSibling != null) {
         this.nextSibling.invalidateTree();
      }

   }
}
