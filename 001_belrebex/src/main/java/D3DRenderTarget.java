/*
 * Owns one native Direct3D render-target surface, created in the constructor at the given size
 * with the format chosen by D3DDevice.blendFormat, and registered with the device. A zero handle
 * marks the surface as released, and every release method zeroes it, so repeated calls do nothing.
 * close and closeAndUnregister release the COM reference at once and also unregister from the
 * device. The releaseNative family, used by finalize and releaseNow, passes the handle to the
 * device's releaseHandle and keeps the registration.
 */
package unnamed;
import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class D3DRenderTarget implements D3DResource {
   int width;
   int height;
   GameState gameState;
   PacketFlusher flusher;
   D3DDevice device;
   long handle;

   @Override
   public void closeAndUnregister() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.device.unregister(this);
   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public int getWidthAlt2() {
      return this.width;
   }

   /**
    * The native surface is created before registering, so the device first sees this object once
    * handle is set; multisampleType goes straight through to CreateRenderTarget.
    */
   D3DRenderTarget(D3DDevice device, GameState gameState, PacketFlusher flusher, int width, int height, int multisampleType) {
      this.device = device;
      this.width = width;
      this.height = height;
      this.gameState = gameState;
      this.flusher = flusher;
      this.handle = IDirect3DDevice.CreateRenderTarget(this.device.deviceHandle, width, height, D3DDevice.blendFormat(this.gameState, this.flusher), 0 + multisampleType, 0, false);
      this.device.register(this);
   }

   @Override
   public long getHandleAlt3() {
      return this.handle;
   }

   // Hands the native surface to the device for release.
   @Override
   public void releaseNative() {
      if (this.handle != 0L) {
         this.device.releaseHandle(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   public int getWidthAlt() {
      return this.width;
   }

   @Override
   public void close() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.device.unregister(this);
   }

   @Override
   public int getHeightAlt() {
      return this.height;
   }

   @Override
   public int getHeightAlt2() {
      return this.height;
   }

   @Override
   public int getHeightAlt3() {
      return this.height;
   }

   @Override
   public void releaseNativeAlt2() {
      if (this.handle != 0L) {
         this.device.releaseHandle(this.handle);
         this.handle = 0L;
      }

   }

   void releaseNow() {
      this.releaseNative();
   }

   @Override
   public long getHandle() {
      return this.handle;
   }

   @Override
   public long getHandleAlt() {
      return this.handle;
   }

   @Override
   public void finalize() {
      this.releaseNative();
   }

   @Override
   public void releaseNativeAlt() {
      if (this.handle != 0L) {
         this.device.releaseHandle(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   public long getHandleAlt2() {
      return this.handle;
   }

   @Override
   public void releaseNativeAlt3() {
      if (this.handle != 0L) {
         this.device.releaseHandle(this.handle);
         this.handle = 0L;
      }

   }
}
