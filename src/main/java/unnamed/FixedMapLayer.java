/*
 * Supplies a MapLayer at one fixed tile position: many overrides return false or throw
 * IllegalStateException, while the tile queries all start from the world transform's x and z.
 * Those coordinates are shifted right by tileData's scaled tile shift to get a cell. The
 * walkability checks read tileData.walkable relative to the current view origin. The blocking
 * checks look at the chain head for that cell and then ask tileData.renderer through checkTile or
 * isOccluded. flushTarget is a static helper that picks a cursor from a ScriptState and uses no
 * instance state.
 */
package unnamed;

public abstract class FixedMapLayer extends MapLayer {
    /**
     * Index and flags are narrowed to byte, so only the low 8 bits survive: a layerIdx of 200 is
     * stored as -56 and stays -56 when widened back to int for tileData.
     */
    FixedMapLayer(TileWorld world, int x, int y, int level, int layerIdx, int flagBits) {
      super(world);
      this.layerIndex = (byte)layerIdx;
      this.layerFlags = (byte)flagBits;
      // The level argument becomes the vector's z, which the tile queries use as the second cell
      // coordinate.
      this.setPosition(new Vector3(x, y, level));
   }

   @Override
    final boolean isSolid() {
      return false;
   }

   @Override
    boolean isReachable(RenderSurface surface) {
      // The world position is shifted down by the scaled tile shift to give the cell that getChainHead
      // and the occluder checks of tileData.renderer expect.
      Vector3 localPos = this.getWorldTransform().transform;
      PoolableNode node = this.tileData.getChainHead(this.layerIndex, (int)localPos.x >> this.tileData.tileShift * -922354107, (int)localPos.z >> this.tileData.tileShift * -922354107, (byte)-41);
      // When the head of the cell's chain has a blocking attachment, checkTile gets the
      // attachment's size plus this layer's own computeSize; an empty cell or a non-blocking head
      // falls back to isOccluded.
      if (null != node && node.attachment.blocking) {
         return this.tileData.renderer.checkTile(this.layerIndex, (int)localPos.x >> this.tileData.tileShift * -922354107, (int)localPos.z >> this.tileData.tileShift * -922354107, node.attachment.computeSize(264401717) + this.computeSize(731910247));
      } else {
         return this.tileData.renderer.isOccluded(this.layerIndex, (int)localPos.x >> -922354107 * this.tileData.tileShift, (int)localPos.z >> this.tileData.tileShift * -922354107);
      }
   }

   /**
    * Linking siblings is not supported for this layer type, so any call throws.
    */
   @Override
    final void linkSibling(RenderSurface surface, MapLayer other, int x, int y, int value, boolean flag) {
      throw new IllegalStateException();
   }

   /**
    * Same cell test as isReachable, including the branch for a blocking attachment.
    */
   @Override
    boolean isWalkable(RenderSurface surface) {
      Vector3 localPos = this.getWorldTransform().transform;
      PoolableNode node = this.tileData.getChainHead(this.layerIndex, (int)localPos.x >> this.tileData.tileShift * -922354107, (int)localPos.z >> this.tileData.tileShift * -922354107, (byte)-78);
      if (null != node && node.attachment.blocking) {
         return this.tileData.renderer.checkTile(this.layerIndex, (int)localPos.x >> this.tileData.tileShift * -922354107, (int)localPos.z >> this.tileData.tileShift * -922354107, node.attachment.computeSize(721111733) + this.computeSize(1347454642));
      } else {
         return this.tileData.renderer.isOccluded(this.layerIndex, (int)localPos.x >> -922354107 * this.tileData.tileShift, (int)localPos.z >> this.tileData.tileShift * -922354107);
      }
   }

   @Override
    final void attachTo(RenderSurface surface, MapLayer other, int x, int y, int value, boolean flag) {
      throw new IllegalStateException();
   }

   /**
    * Fixed layers report false here regardless of their state.
    */
   @Override
    final boolean isFlipped() {
      return false;
   }

   @Override
    final boolean isPaused() {
      return false;
   }

   /**
    * Same lookup as countFree, with the result of fillNeighborsC for this cell returned and errors
    * wrapped.
    */
   @Override
    int scoreOptions(MovingSprite[] options, int cost) {
      try {
         Vector3 pos = this.getWorldTransform().transform;
         return this.fillNeighborsC((int)pos.x >> this.tileData.tileShift * -922354107, (int)pos.z >> -922354107 * this.tileData.tileShift, options, (byte)2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("and.gc(").append(')').toString());
      }
   }

   @Override
    final void flush() {
      throw new IllegalStateException();
   }

   @Override
    boolean hasChildren() {
      Vector3 pos = this.getWorldTransform().transform;
      // Walkability flag of the tile under this position, relative to the loaded area
      return this.tileData.walkable[this.tileData.viewRadius * 1745832833 + (((int)pos.x >> -922354107 * this.tileData.tileShift) - this.tileData.viewTileX * -1552907601)][((int)pos.z >> -922354107 * this.tileData.tileShift) - this.tileData.viewTileY * 1229359053 + this.tileData.viewRadius * 1745832833];
   }

   /**
    * Even this IllegalStateException passes through ErrorWrapper.wrapError, so callers receive the
    * wrapped form.
    */
   @Override
    final void linkChild(RenderSurface surface, MapLayer other, int x, int y, int value, boolean flag, byte check) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("and.fy(").append(')').toString());
      }
   }

   @Override
    final void setLayer(int layer) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("and.fh(").append(')').toString());
      }
   }

   @Override
    int countFree(MovingSprite[] nodes) {
      Vector3 pos = this.getWorldTransform().transform;
      return this.fillNeighborsC((int)pos.x >> this.tileData.tileShift * -922354107, (int)pos.z >> -922354107 * this.tileData.tileShift, nodes, (byte)2);
   }

   @Override
    final boolean isEmpty() {
      return false;
   }

   /**
    * The cell test matches isReachable; only the exception wrapping differs.
    */
   @Override
    boolean checkTarget(RenderSurface surface, int code) {
      try {
         Vector3 pos = this.getWorldTransform().transform;
         PoolableNode node = this.tileData.getChainHead(this.layerIndex, (int)pos.x >> this.tileData.tileShift * -922354107, (int)pos.z >> this.tileData.tileShift * -922354107, (byte)-104);
         if (null != node && node.attachment.blocking) {
            return this.tileData.renderer.checkTile(this.layerIndex, (int)pos.x >> this.tileData.tileShift * -922354107, (int)pos.z >> this.tileData.tileShift * -922354107, node.attachment.computeSize(488196743) + this.computeSize(2031752633));
         } else {
            return this.tileData.renderer.isOccluded(this.layerIndex, (int)pos.x >> -922354107 * this.tileData.tileShift, (int)pos.z >> this.tileData.tileShift * -922354107);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("and.gm(").append(')').toString());
      }
   }

   /**
    * Same cell test as isReachable.
    */
   @Override
    boolean canPlace(RenderSurface surface) {
      Vector3 pos = this.getWorldTransform().transform;
      PoolableNode node = this.tileData.getChainHead(this.layerIndex, (int)pos.x >> this.tileData.tileShift * -922354107, (int)pos.z >> this.tileData.tileShift * -922354107, (byte)-84);
      if (null != node && node.attachment.blocking) {
         return this.tileData.renderer.checkTile(this.layerIndex, (int)pos.x >> this.tileData.tileShift * -922354107, (int)pos.z >> this.tileData.tileShift * -922354107, node.attachment.computeSize(778693839) + this.computeSize(1477742757));
      } else {
         return this.tileData.renderer.isOccluded(this.layerIndex, (int)pos.x >> -922354107 * this.tileData.tileShift, (int)pos.z >> this.tileData.tileShift * -922354107);
      }
   }

   @Override
    final boolean isActive() {
      return false;
   }

   @Override
    boolean tryEnter(int dir) {
      try {
         Vector3 pos = this.getWorldTransform().transform;
         // Same lookup as hasChildren: a cell equal to the view tile lands at the radius term on
         // both axes, and a cell outside the array raises ArrayIndexOutOfBoundsException, which is
         // wrapped here.
         return this.tileData.walkable[this.tileData.viewRadius * 1745832833 + (((int)pos.x >> -922354107 * this.tileData.tileShift) - this.tileData.viewTileX * -1552907601)][((int)pos.z >> -922354107 * this.tileData.tileShift) - this.tileData.viewTileY * 1229359053 + this.tileData.viewRadius * 1745832833];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("and.gn(").append(')').toString());
      }
   }

   /**
    * A fixed layer matches no id.
    */
   @Override
    final boolean matchesId(int id) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("and.fc(").append(')').toString());
      }
   }

   /**
    * Chooses the secondary cursor when ctx.secondary is set, otherwise the primary one, and passes
    * its current value and level, together with ctx, to Alignment2.setParamsG. On the secondary
    * path, i equal to -702311539 throws IllegalStateException; the primary path has no such check.
    */
   static final void flushTarget(ScriptState ctx, int i) {
      try {
         TileCursor frame;
         if(ctx.secondary) {
            if(i == -702311539) {
               throw new IllegalStateException();
            }

            frame = ctx.secondaryQueue;
         } else {
            frame = ctx.primaryQueue;
         }

         TileCursor active = frame;
         Alignment2.setParamsG(active.current, active.level, ctx, (byte)42);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("and.mw(").append(')').toString());
      }
   }
}
