/*
 * Turns LocType texture entries into renderer textures and keeps them in a weighted ObjectCache. A
 * lookup first tries the cache under a key built from size and id. On a miss, canRender checks
 * whether the provider holds pixels in the chosen format; only then are float, blended or plain
 * pixels fetched, the texture created, its wrapping set and the result stored. canRender and
 * loadSprite choose the format the same way, so a texture is built only from pixels that were
 * reported loaded.
 */
package unnamed;
public class SpriteCache2 {
   RenderToolkit renderer;
   TextureSource provider;
   /**
    * Each texture is weighted by its pixel count, size*size, so larger textures use more of the
    * cache's capacity.
    */
   ObjectCache cache = new ObjectCache(6291456, 256);

   void clearCache() {
      this.cache.clear((byte) 1);
   }

   /**
    * Uses the entry's own size rather than one chosen by the caller.
    */
   Texture2D getSprite(LocType loc) {
      return this.loadSprite(loc, loc.size * 1072648073);
   }

   Texture2D getSpriteAlt(LocType loc) {
      return this.loadSprite(loc, loc.size * 1072648073);
   }

   void clearCacheTwo() {
      this.cache.clear((byte) 1);
   }

   void trimCache() {
      this.cache.expireNodesWith(5, 1633124795);
   }

   void clearCacheThree() {
      this.cache.clear((byte) 1);
   }

   /**
    * A size of -1 means the entry's own size is used.
    */
   boolean canRender(LocType loc, int size) {
      if(size == -1) {
         size = loc.size * 1072648073;
      }

      // Picks one of three formats in priority order. Float pixels are used when the entry asks
      // for them and the renderer supports float textures. Blended pixels are used when the entry
      // has a blend type and an alpha-blend mode. Plain pixels are used otherwise, and only the
      // blended case passes true, matching the fetch in loadSprite.
      return loc.useFloatPixels && this.renderer.supportsFloatTextures()?this.provider.isLoaded(loc.id * -2023563711, GameFlags.floatPixels, 0.7F, size, size, false, -135768210):(loc.blendType != TooltipHoverColor.none && GroundItemRenderer.isAlphaBlend(loc.blendMode, -868444778)? this.provider.isLoaded(loc.id * -2023563711, GameFlags.blendedPixels, 0.7F, size, size, true, 2114397254):this.provider.isLoaded(loc.id * -2023563711, GameFlags.plainPixels, 0.7F, size, size, false, 643616935));
   }

   Texture2D getSpriteB(LocType loc) {
      return this.loadSprite(loc, loc.size * 1072648073);
   }

   /**
    * Same steps as loadSprite, building identical keys and entries, so a texture stored by one is
    * found by the other.
    */
   Texture2D getCachedSprite(LocType loc, int size) {
      // Cache key: requested size in the high bits, texture id in the low bits
      long key = (long)(size << 16) | (long)(loc.id * -2023563711);
      Texture2D texture = (Texture2D)this.cache.getValue(key);
      // A cache hit returns at once without asking the provider again.
      if(texture != null) {
         return texture;
      } else if(!this.canRender(loc, size)) {
         return null;
      } else {
         if(size == -1) {
            size = loc.size * 1072648073;
         }

         if(loc.useFloatPixels && this.renderer.supportsFloatTextures()) {
            float[] floatPixels = this.provider.getFloatPixels(loc.id * -2023563711, 0.7F, size, size, false, -2114488449);
            texture = this.renderer.createFloatTexture(GameState.rgba, size, size, true, floatPixels);
         } else {
            int[] pixels;
            if(loc.blendType != TooltipHoverColor.none && GroundItemRenderer.isAlphaBlend(loc.blendMode, -768778195)) {
               pixels = this.provider.getBlendedPixels(loc.id * -2023563711, 0.7F, size, size, true, -169047611);
            } else {
               pixels = this.provider.getPixels(loc.id * -2023563711, 0.7F, size, size, false, -984116394);
            }

            texture = this.renderer.createPixelTexture(size, size, true, pixels);
         }

         ((Texture2D)texture).setRepeat(loc.repeatX == 1,loc.repeatY == 1);
         // The weight uses the resolved size, while the key keeps the value as passed in.
         this.cache.putWeighted(texture, key, size * size, (byte)106);
         return (Texture2D)texture;
      }
   }

   boolean canRenderAlt(LocType loc, int size) {
      if(size == -1) {
         size = loc.size * 1072648073;
      }

      return loc.useFloatPixels && this.renderer.supportsFloatTextures()?this.provider.isLoaded(loc.id * -2023563711, GameFlags.floatPixels, 0.7F, size, size, false, -562533533):(loc.blendType != TooltipHoverColor.none && GroundItemRenderer.isAlphaBlend(loc.blendMode, -1000802796)? this.provider.isLoaded(loc.id * -2023563711, GameFlags.blendedPixels, 0.7F, size, size, true, -709334930):this.provider.isLoaded(loc.id * -2023563711, GameFlags.plainPixels, 0.7F, size, size, false, -589285504));
   }

   SpriteCache2(RenderToolkit renderer, TextureSource provider) {
      this.renderer = renderer;
      this.provider = provider;
   }

   void trimCacheA() {
      this.cache.expireNodesWith(5, 1566592046);
   }

   void trimCacheB() {
      this.cache.expireNodesWith(5, 932295472);
   }

   void trimCacheC() {
      this.cache.expireNodesWith(5, 1205960288);
   }

   /**
    * Reached from getSprite, getSpriteAlt and getSpriteB with the entry's own size.
    */
   Texture2D loadSprite(LocType loc, int size) {
      // Cache key: requested size in the high bits, texture id in the low bits
      long key = (long)(size << 16) | (long)(loc.id * -2023563711);
      Texture2D texture = (Texture2D)this.cache.getValue(key);
      if(texture != null) {
         return texture;
      } else if(!this.canRender(loc, size)) {
         return null;
      } else {
         if(size == -1) {
            size = loc.size * 1072648073;
         }

         // Float pixels become an RGBA texture; both int-pixel formats go through
         // createPixelTexture.
         if(loc.useFloatPixels && this.renderer.supportsFloatTextures()) {
            float[] floatPixels = this.provider.getFloatPixels(loc.id * -2023563711, 0.7F, size, size, false, -2114488449);
            texture = this.renderer.createFloatTexture(GameState.rgba, size, size, true, floatPixels);
         } else {
            int[] pixels;
            if(loc.blendType != TooltipHoverColor.none && GroundItemRenderer.isAlphaBlend(loc.blendMode, -1537225794)) {
               pixels = this.provider.getBlendedPixels(loc.id * -2023563711, 0.7F, size, size, true, 1727447823);
            } else {
               pixels = this.provider.getPixels(loc.id * -2023563711, 0.7F, size, size, false, -1329317508);
            }

            texture = this.renderer.createPixelTexture(size, size, true, pixels);
         }

         ((Texture2D)texture).setRepeat(loc.repeatX == 1,loc.repeatY == 1);
         this.cache.putWeighted(texture, key, size * size, (byte) 18);
         return (Texture2D)texture;
      }
   }

   /**
    * Same format choice and load check as canRender.
    */
   boolean canRenderB(LocType loc, int size) {
      if(size == -1) {
         size = loc.size * 1072648073;
      }

      return loc.useFloatPixels && this.renderer.supportsFloatTextures()?this.provider.isLoaded(loc.id * -2023563711, GameFlags.floatPixels, 0.7F, size, size, false, 2034315783):(loc.blendType != TooltipHoverColor.none && GroundItemRenderer.isAlphaBlend(loc.blendMode, -1084111662)? this.provider.isLoaded(loc.id * -2023563711, GameFlags.blendedPixels, 0.7F, size, size, true, 2082105331):this.provider.isLoaded(loc.id * -2023563711, GameFlags.plainPixels, 0.7F, size, size, false, 2103126585));
   }

   void clearCacheFour() {
      this.cache.clear((byte) 1);
   }
}
