/*
 * Keeps a node in a transform hierarchy. Each node links to its parent, its first child and its
 * next sibling, so children form a singly linked list. The local transform is set directly; the
 * world transform, combined transform and Matrix42 form are derived from it lazily, each behind
 * its own dirty flag. Every setter writes localTransform, calls markDirty and then runs
 * invalidateChildren on the first child, which walks the whole subtree so descendants rebuild on
 * their next read. detach removes a node and hands its children to its former parent.
 */
package unnamed;
public class SceneNode {
	SceneNode parent;

	ModelState worldTransform = new ModelState();
	/**
	 * Starts true, like the other dirty flags, so the first read computes the cached value instead
	 * of returning a fresh ModelState.
	 */
	boolean worldTransformDirty = true;

	/**
	 * Cached result of getCombinedTransform: the world transform after resetState.
	 */
	ModelState combinedTransform = new ModelState();
	boolean combinedDirty = true;

	/**
	 * The node's own transform relative to its parent, and the only transform the setters write.
	 */
	ModelState localTransform = new ModelState();

/**
 * With a parent, combines a new ModelState built from the argument with the parent's combined
 * transform and stores the result through storeLocalTransform. A root node stores the argument as
 * given. applyTransform, applyTransformCache and applyTransformAlt run the same steps.
 */
final void applyTransformCopy(ModelState worldTransform) {
    if(this.parent != null) {
         // Apply world transform of parent.
         ModelState localTransform = new ModelState(worldTransform);
         localTransform.combineFrom(parent.getCombinedTransform());
         this.storeLocalTransform(localTransform);
    } else {
         this.storeLocalTransform(worldTransform);
    }
}

/**
 * Writes the argument into localTransform with copyFrom, then dirties this node and every
 * descendant; this node's siblings are left alone, because invalidateChildren starts at the first
 * child.
 */
final void setLocalTransformCopy(ModelState localTransform) {
    this.localTransform.copyFrom(localTransform);

    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
}

    /**
     * Returns the live localTransform object; changing it directly sets no dirty flag, so cached
     * world values stay as they were until a setter or invalidation runs.
     */
    public final ModelState getLocalTransform() {
        return localTransform;
    }

final void applyTransformCache(ModelState worldTransform) {
    if(this.parent != null) {
         // Apply world transform of parent.
         ModelState localTransform = new ModelState(worldTransform);
         localTransform.combineFrom(parent.getCombinedTransform());
         this.storeLocalTransform(localTransform);
    } else {
         this.storeLocalTransform(worldTransform);
    }
}

/**
 * The shared target of the applyTransform variants; it performs the same write and invalidation as
 * setLocalTransform.
 */
final void storeLocalTransform(ModelState localTransform) {
    this.localTransform.copyFrom(localTransform);

    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
}

final void setLocalTransform(ModelState localTransform) {
    this.localTransform.copyFrom(localTransform);

    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
}

/**
 * Also starts at this node's own next sibling, so it dirties this node, its descendants, and every
 * later sibling with their descendants. invalidateTree, invalidateAll and invalidateNodes do the
 * same.
 */
final void invalidateSubtree() {
    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
    if(this.nextSibling != null) {
         this.nextSibling.invalidateChildren();
    }
}

final void applyTransformAlt(ModelState worldTransform) {
    if(this.parent != null) {
         // Apply world transform of parent.
         ModelState localTransform = new ModelState(worldTransform);
         localTransform.combineFrom(parent.getCombinedTransform());
         this.storeLocalTransform(localTransform);
    } else {
         this.storeLocalTransform(worldTransform);
    }
}

final void invalidateTree() {
    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
    if(this.nextSibling != null) {
         this.nextSibling.invalidateChildren();
    }
}

    public final ModelState getLocalTransformAlt() {
        return localTransform;
    }

/**
 * Refreshes combinedTransform when stale but returns worldTransform; getCombinedTransformAlt,
 * Clone and Cache behave the same, while getCombinedTransform returns combinedTransform itself.
 */
final ModelState getCombinedTransformCopy() {
    if(this.combinedDirty) {
         this.combinedDirty = false;
         this.combinedTransform.copyFrom(this.getWorldMatrix());
         this.combinedTransform.resetState();
    }
    return this.worldTransform;
}

final ModelState getCombinedTransformAlt() {
    if(this.combinedDirty) {
         this.combinedDirty = false;
         this.combinedTransform.copyFrom(this.getWorldMatrix());
         this.combinedTransform.resetState();
    }
    return this.worldTransform;
}

public final void detach() {
    if(this.parent != null) {
         // Finds this node in the parent's child list. If it is first, the parent's head moves to
         // the next sibling; otherwise the walk stops at the predecessor and links it past this
         // node.
         SceneNode child = this.parent.firstChild;
         if(child == this) {
              this.parent.firstChild = this.nextSibling;
         } else {
              while(child.nextSibling != this) {
                   child = child.nextSibling;
              }
              child.nextSibling = this.nextSibling;
         }
    }

    // Dirties this node and its subtree, since each child's parent and local transform change
    // below.
    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();

         SceneNode child = this.firstChild;
         while(true) {
              // Folds this node's local transform into each child's local transform before the
              // child is given this node's parent.
              child.localTransform.combineFrom(this.localTransform);
              child.parent = this.parent;
              if(child.nextSibling == null) { break; }
              child = child.nextSibling;
         }
         // After the loop, child is the last of the children, so the whole chain is spliced in
         // front of the parent's list; e.g. parent list [A, this, B] with children [C, D] becomes
         // [C, D, A, B]. Without a parent, the children become roots but keep their sibling links.
         if(this.parent != null) {
              child.nextSibling = this.parent.firstChild;
              this.parent.firstChild = this.firstChild;
         }
    }

    // Clears all links, so the detached node no longer reaches its old parent, siblings or
    // children.
    this.parent = null;
    this.nextSibling = null;
    this.firstChild = null;
}

/**
 * Runs the same unlink, reparent and splice steps as detach.
 */
public final void detachAlt() {
    if(this.parent != null) {
         SceneNode child = this.parent.firstChild;
         if(child == this) {
              this.parent.firstChild = this.nextSibling;
         } else {
              while(child.nextSibling != this) {
                   child = child.nextSibling;
              }
              child.nextSibling = this.nextSibling;
         }
    }

    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();

         SceneNode child = this.firstChild;
         while(true) {
              child.localTransform.combineFrom(this.localTransform);
              child.parent = this.parent;
              if(child.nextSibling == null) { break; }
              child = child.nextSibling;
         }
         child.nextSibling = this.parent.firstChild;
         this.parent.firstChild = this.firstChild;
    }

    this.parent = null;
    this.nextSibling = null;
    this.firstChild = null;
}

/**
 * Copies the vector into the transform component of localTransform, then dirties this node and its
 * descendants.
 */
public final void setScale(Vector3 translation) {
    localTransform.transform.copyFrom(translation);
    markDirty();
    if(firstChild != null) {
         this.firstChild.invalidateChildren();
    }
}

/**
 * Sets the transform component of the local transform; setOffset and setPosition do exactly the
 * same.
 */
public final void setTranslation(float x, float y, float z) {
    this.localTransform.transform.set(x, y, z);

    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
}

    /**
     * Same computation as getWorldMatrix.
     */
    public final ModelState getWorldMatrixAlt() {
        if (this.worldTransformDirty) {
            this.worldTransformDirty = false;

            this.worldTransform.copyFrom(this.localTransform);
            if (this.parent != null) {
                this.worldTransform.combineFrom(parent.getWorldMatrix());
            }
        }
        return this.worldTransform;
    }

public final ModelState getWorldMatrixCache() {
    if(this.worldTransformDirty) {
         this.worldTransformDirty = false;

         this.worldTransform.copyFrom(this.localTransform);
         if(this.parent != null) {
              this.worldTransform.combineFrom(parent.getWorldMatrix());
         }
    }
    return this.worldTransform;
}

/**
 * Copies the mesh into localTransform.coords; setOrientation and setOrientationAlt do the same.
 */
public final void setRotation(Mesh rotation) {
    localTransform.coords.copyFrom(rotation);
    markDirty();
    if(firstChild != null) {
         this.firstChild.invalidateChildren();
    }
}

final void invalidateAll() {
    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
    if(this.nextSibling != null) {
         this.nextSibling.invalidateChildren();
    }
}

public final void setOrientation(Mesh rotation) {
    localTransform.coords.copyFrom(rotation);
    markDirty();
    if(firstChild != null) {
         this.firstChild.invalidateChildren();
    }
}

     /**
      * Sets every cached-value flag at once, so the world, combined and Matrix42 forms are all
      * rebuilt on their next read; markDirtyAlt is identical.
      */
     final void markDirty() {
         this.worldTransformDirty = true;
         this.combinedDirty = true;
         this.worldMatrixDirty = true;
         this.boundsDirty = true;
    }

/**
 * Recurses through both firstChild and nextSibling, so calling it on a first child reaches all of
 * that child's siblings and every descendant; recursion depth grows with both tree depth and
 * sibling count.
 */
final void invalidateChildren() {
    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
    if(this.nextSibling != null) {
         this.nextSibling.invalidateChildren();
    }
}

final ModelState getCombinedTransformClone() {
    if(this.combinedDirty) {
         this.combinedDirty = false;
         this.combinedTransform.copyFrom(this.getWorldMatrix());
         this.combinedTransform.resetState();
    }
    return this.worldTransform;
}

final ModelState getCombinedTransformCache() {
    if(this.combinedDirty) {
         this.combinedDirty = false;
         this.combinedTransform.copyFrom(this.getWorldMatrix());
         this.combinedTransform.resetState();
    }
    return this.worldTransform;
}

public final void setOffset(float x, float y, float z) {
    localTransform.transform.set(x, y, z);
    markDirty();
    if (firstChild != null) {
        this.firstChild.invalidateChildren();
    }
}

protected boolean boundsDirty = true;

Matrix42 worldMatrix = new Matrix42();

boolean worldMatrixDirty = true;

/**
 * Rebuilds worldMatrix only when worldMatrixDirty is set; the getWorldMatrix call also refreshes a
 * stale world transform first. getWorldBoundsCache and getWorldBoundsAlt are the same.
 */
final Matrix42 getWorldBounds() {
    if(this.worldMatrixDirty) {
         this.worldMatrixDirty = false;
         this.worldMatrix.setFromTransform(this.getWorldMatrix());
    }
    return this.worldMatrix;
}

final Matrix42 getWorldBoundsCache() {
    if(this.worldMatrixDirty) {
         this.worldMatrixDirty = false;
         this.worldMatrix.setFromTransform(this.getWorldMatrix());
    }
    return this.worldMatrix;
}

final Matrix42 getWorldBoundsAlt() {
    if(this.worldMatrixDirty) {
         this.worldMatrixDirty = false;
         this.worldMatrix.setFromTransform(this.getWorldMatrix());
    }
    return this.worldMatrix;
}

final void applyTransform(ModelState worldTransform) {
    if(this.parent != null) {
         // Apply world transform of parent.
         ModelState localTransform = new ModelState(worldTransform);
         localTransform.combineFrom(parent.getCombinedTransform());
         this.storeLocalTransform(localTransform);
    } else {
         this.storeLocalTransform(worldTransform);
    }
}

/**
 * Clears the flag before recomputing, then copies the local transform and combines the parent's
 * world transform into it. The recursive call climbs the ancestors, and each one recomputes only
 * if its own flag is set. This is why setters dirty their whole subtree: a child's cached value is
 * otherwise never recomputed after its parent changes.
 */
public final ModelState getWorldMatrix() {
    if(this.worldTransformDirty) {
         this.worldTransformDirty = false;

         this.worldTransform.copyFrom(this.localTransform);
         if(this.parent != null) {
              this.worldTransform.combineFrom(parent.getWorldMatrix());
         }
    }
    return this.worldTransform;
}

/**
 * Built from the world transform and then passed through resetState; this is the transform the
 * applyTransform variants combine with.
 */
final ModelState getCombinedTransform() {
    if(this.combinedDirty) {
         this.combinedDirty = false;
         this.combinedTransform.copyFrom(this.getWorldMatrix());
         this.combinedTransform.resetState();
    }
    return this.combinedTransform;
}

public final void setOrientationAlt(Mesh rotation) {
    localTransform.coords.copyFrom(rotation);
    markDirty();
    if(firstChild != null) {
         this.firstChild.invalidateChildren();
    }
}

final void setLocalTransformAlt(ModelState localTransform) {
    this.localTransform.copyFrom(localTransform);

    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
}

SceneNode firstChild;

SceneNode nextSibling;

/**
 * A new node starts detached, with no parent, children or siblings.
 */
SceneNode() {
    new Matrix4();
    new Matrix4();
    this.parent = null;
    this.firstChild = null;
    this.nextSibling = null;
}

final void setLocalTransformCache(ModelState localTransform) {
    this.localTransform.copyFrom(localTransform);

    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
}


    public final void setPosition(float x, float y, float z) {
        localTransform.transform.set(x, y, z);
    markDirty();
    if(firstChild != null) {
         this.firstChild.invalidateChildren();
    }
    }

final void invalidateNodes() {
    this.markDirty();

    if(this.firstChild != null) {
         this.firstChild.invalidateChildren();
    }
    if(this.nextSibling != null) {
         this.nextSibling.invalidateChildren();
    }
}

final void markDirtyAlt() {
    this.worldTransformDirty = true;
    this.combinedDirty = true;
    this.worldMatrixDirty = true;
    this.boundsDirty = true;
}
}
