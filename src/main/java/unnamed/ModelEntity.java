/*
 * Places a Model2 at a fixed position in a tile world and loads it from its ObjectRegion only when
 * it is first drawn. The constructor hands the world coordinates to ShapedEntity together with
 * tile indices found by shifting x and z right by 9. createRoute, createHandle and createFallback
 * share one path: they load the model if it is missing, give the surface's matrix the entity's
 * world transform, raise it by any TileDecoration height on the tile under the model's position,
 * and draw. Size queries report the model's radius. The remaining bounds, movement and linking
 * hooks do nothing or return null or false.
 */
package unnamed;

/**
 * Entity whose Model2 is loaded from region on first draw. Until a model is loaded, size queries
 * give 0, the animating checks give false and the not-transparent checks give true.
 */
public class ModelEntity extends ShapedEntity {

   @Override
   boolean isLocked() {
      return null != this.model?this.model.isAnimating():false;
   }

   ModelEntity(TileWorld world, ObjectRegion region, int level, int plane, int x, int y, int z) {
      // The tile column and row are each passed twice, computed as x >> 9 and z >> 9. For example,
      // x = 1300 and z = 700 give 2 and 1.
      super(world, level, plane, x, y, z, x >> 9, x >> 9, z >> 9, z >> 9, false, (byte)0);

      try {
         this.region = region;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.<init>(" + ')');
      }
   }

   @Override
   void linkSibling(RenderSurface surface, MapLayer layer, int x, int y, int z, boolean flag) {
   }

   /**
    * True when there is no model or the model is not transparent. The guard value 1240537734 throws
    * once a model exists.
    */
   @Override
   boolean isEnabled(int guard) {
      try {
         if(null != this.model) {
            if(guard == 1240537734) {
               throw new IllegalStateException();
            }

            return !this.model.isTransparent();
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.be(" + ')');
      }
   }

   @Override
   boolean isAvailable(int guard) {
      try {
         if(this.model != null) {
            // A guard of -1941712174 throws once a model exists. Without a model, the method
            // returns false for any guard.
            if(guard == -1941712174) {
               throw new IllegalStateException();
            }

            return this.model.isAnimating();
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.bs(" + ')');
      }
   }

   @Override
   boolean isOpen() {
      return this.model != null?this.model.isAnimating():false;
   }

   @Override
   boolean isStationary() {
      return null != this.model?!this.model.isTransparent():true;
   }

   // loads the model on demand and draws it, lifted by the tile decoration height
   @Override
   HitTester createRoute(RenderSurface surface, byte guard) {
      try {
         if(null == this.model) {
            // A guard of -1 always ends in a wrapped IllegalStateException: it throws here when
            // the model is missing, or below once the model exists.
            if(guard == -1) {
               throw new IllegalStateException();
            }

            // If loadFileData returns null, the model stays null and nothing is drawn. The next
            // draw call retries the load.
            this.model = this.region.loadFileData(surface, (short)3856);
         }

         if(this.model != null) {
            if(guard == -1) {
               throw new IllegalStateException();
            }

            Matrix42 matrix = surface.createMatrix();
            Matrix42 transform = this.getWorldMatrix();
            ModelState state = this.getModelState();
            matrix.copyFrom(transform);
            // The tile is chosen from the model state's transform, not from the constructor's x
            // and z. A transform x of 1300 selects column 2. A position outside the layer's tile
            // grid, including a negative one, throws an index exception.
            CacheEntry2 tile = this.tileData.activeTiles[this.layerIndex][(int)state.transform.x >> 9][(int)state.transform.z >> 9];
            if(tile != null && tile.secondaryRef != null) {
               // The decoration height is applied as a negative Y translation. The cast requires
               // secondaryRef to be a TileDecoration. A tile without one leaves the matrix at the
               // entity's own transform.
               matrix.translate(0.0F, -((TileDecoration)tile.secondaryRef).height, 0.0F);
            }

            // The draw result is not passed on; each of the three draw paths returns null.
            this.model.draw(matrix, null, 0);
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.fe(" + ')');
      }
   }

   @Override
   void attachTo(RenderSurface surface, MapLayer layer, int x, int y, int z, boolean flag) {
   }

   @Override
   public SphereRegion findBounds(RenderSurface surface, int guard) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.fo(" + ')');
      }
   }

   @Override
   public int computeSize(int guard) {
      try {
         // The model's radius is the size answer for getSize, getCount, getWidth and computeSize
         // alike. Before loading, it is 0.
         return null != this.model?this.model.getRadius():0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.bm(" + ')');
      }
   }

   @Override
   boolean tryMove(RenderSurface surface, int x, int y, int guard) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.fu(" + ')');
      }
   }

   @Override
   boolean isDirty() {
      return null != this.model?!this.model.isTransparent():true;
   }

   @Override
   boolean isReady() {
      return null != this.model?!this.model.isTransparent():true;
   }

   @Override
   boolean isBlocked() {
      return null != this.model?!this.model.isTransparent():true;
   }

   @Override
   public int getCount() {
      return null != this.model?this.model.getRadius():0;
   }

   @Override
   boolean isHidden() {
      return this.model != null?this.model.isAnimating():false;
   }

   @Override
   void setLayer(int guard) {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.fh(" + ')');
      }
   }

   @Override
   void linkChild(RenderSurface surface, MapLayer layer, int x, int y, int z, boolean flag, byte guard) {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.fy(" + ')');
      }
   }

   @Override
   public int getSize() {
      return null != this.model?this.model.getRadius():0;
   }

   @Override
   void renderTo(RenderSurface surface) {
   }

   @Override
   public SphereRegion buildBounds(RenderSurface surface) {
      return null;
   }

   @Override
   HitTester createHandle(RenderSurface surface) {
      if(null == this.model) {
         this.model = this.region.loadFileData(surface, (short)15920);
      }

      if(this.model != null) {
         Matrix42 matrix = surface.createMatrix();
         Matrix42 transform = this.getWorldMatrix();
         ModelState state = this.getModelState();
         matrix.copyFrom(transform);
         CacheEntry2 tile = this.tileData.activeTiles[this.layerIndex][(int)state.transform.x >> 9][(int)state.transform.z >> 9];
         if(tile != null && tile.secondaryRef != null) {
            matrix.translate(0.0F, -((TileDecoration)tile.secondaryRef).height, 0.0F);
         }

         this.model.draw(matrix, null, 0);
      }

      return null;
   }

   @Override
   HitTester createFallback(RenderSurface surface) {
      if(null == this.model) {
         this.model = this.region.loadFileData(surface, (short)18063);
      }

      if(this.model != null) {
         Matrix42 matrix = surface.createMatrix();
         Matrix42 transform = this.getWorldMatrix();
         ModelState state = this.getModelState();
         matrix.copyFrom(transform);
         CacheEntry2 tile = this.tileData.activeTiles[this.layerIndex][(int)state.transform.x >> 9][(int)state.transform.z >> 9];
         if(tile != null && tile.secondaryRef != null) {
            matrix.translate(0.0F, -((TileDecoration)tile.secondaryRef).height, 0.0F);
         }

         this.model.draw(matrix, null, 0);
      }

      return null;
   }

   @Override
   void releaseHandle(RenderSurface surface) {
   }

   @Override
   void applyDamage(RenderSurface surface, int guard) {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.fx(" + ')');
      }
   }

   @Override
   void onAttach(RenderSurface surface) {
   }

   @Override
   boolean checkArea(RenderSurface surface, int x, int y) {
      return false;
   }

   @Override
   boolean isPaused() {
      return false;
   }

   @Override
   boolean isSolid() {
      return false;
   }

   @Override
   void flush() {
   }

   @Override
   boolean isEmpty() {
      return false;
   }

   @Override
   boolean isActive() {
      return false;
   }

   @Override
   public int getWidth() {
      return null != this.model?this.model.getRadius():0;
   }

   @Override
   boolean matchesId(int guard) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aok.fc(" + ')');
      }
   }

   @Override
   boolean isFlipped() {
      return false;
   }

   /**
    * The model is null until one of the three draw paths loads it successfully, and every query
    * checks it before use.
    */
   Model2 model;
   /**
    * This is the source that loadFileData is called on. A different short argument is passed from
    * each draw path.
    */
   ObjectRegion region;
}
