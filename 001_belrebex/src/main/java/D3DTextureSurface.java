/*
 * Represents one mip level of a D3DTexture. It is registered with the texture's device as soon as
 * it is built, but has no native surface yet. Every getHandle variant fetches the level's surface
 * from the texture on its first call and caches it, and after any release the next call fetches it
 * again. close and closeAndUnregister release the COM reference directly and unregister; the
 * releaseNative family, also reached from finalize and releaseSurface, hands the handle to the
 * device and stays registered. Width and height always come from the texture.
 */
package unnamed;
import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class D3DTextureSurface implements D3DResource, NativeResource {
   D3DTexture texture;
   long handle;
   int level;

   @Override
   public void releaseNativeAlt3() {
      if (this.handle != 0L) {
         this.texture.device.releaseHandle(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   public int getWidth() {
      return this.texture.getWidth();
   }

   // The surface of this mip level is fetched from the texture on first use.
   @Override
   public long getHandle() {
      if (this.handle == 0L) {
         this.handle = IDirect3DTexture.GetSurfaceLevel(this.texture.handle, this.level);
      }

      return this.handle;
   }

   @Override
   public int getWidthAlt2() {
      return this.texture.getWidth();
   }

   @Override
   public void closeAndUnregister() {
      if (this.handle != 0L) {
         // After this the handle is zero, so a later getHandle would fetch a fresh surface even
         // though the object is unregistered.
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.texture.device.unregister(this);
   }

   @Override
   public int getHeight() {
      return this.texture.getHeight();
   }

   @Override
   public void close() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.texture.device.unregister(this);
   }

   @Override
   public int getWidthAlt() {
      return this.texture.getWidth();
   }

   @Override
   public void finalize() {
      this.releaseNative();
   }

   @Override
   public void releaseNative() {
      if (this.handle != 0L) {
         this.texture.device.releaseHandle(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   public int getHeightAlt2() {
      return this.texture.getHeight();
   }

   @Override
   public int getHeightAlt3() {
      return this.texture.getHeight();
   }

   D3DTextureSurface(D3DTexture texture, int level) {
      this.level = level;
      this.texture = texture;
      // Registration comes before any native handle exists, so the device can hold this object
      // while handle is still zero.
      this.texture.device.register(this);
   }

   void releaseSurface() {
      this.releaseNative();
   }

   @Override
   public long getHandleAlt() {
      if (this.handle == 0L) {
         // Uses the same lazy fetch as getHandle; all four variants share the cached field, so one
         // fetch serves them all.
         this.handle = IDirect3DTexture.GetSurfaceLevel(this.texture.handle, this.level);
      }

      return this.handle;
   }

   @Override
   public long getHandleAlt2() {
      if (this.handle == 0L) {
         this.handle = IDirect3DTexture.GetSurfaceLevel(this.texture.handle, this.level);
      }

      return this.handle;
   }

   @Override
   public long getHandleAlt3() {
      if (this.handle == 0L) {
         this.handle = IDirect3DTexture.GetSurfaceLevel(this.texture.handle, this.level);
      }

      return this.handle;
   }

   @Override
   public int getHeightAlt() {
      return this.texture.getHeight();
   }

   @Override
   public void releaseNativeAlt2() {
      if (this.handle != 0L) {
         this.texture.device.releaseHandle(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   public void releaseNativeAlt() {
      if (this.handle != 0L) {
         this.texture.device.releaseHandle(this.handle);
         this.handle = 0L;
      }

   }
}
