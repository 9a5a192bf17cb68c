/*
 * Renders OpenGL output onto an AWT Canvas through a native surface handle that the GL binding
 * prepares for that canvas. isActive, isScrollable and makeCurrent bind the handle and then defer
 * to the parent. present and drawAtOrigin swap buffers, and release and dispose return the handle
 * to the binding. Width and height are cached from the canvas and reread after each resize
 * notification, so the size getters reflect the canvas as of construction or the last resize. The
 * coordinate-taking draw methods do nothing and return 0.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class CanvasSurface extends HardwareRenderTarget {

   @Override
   public int drawAt(int x, int y) {
      return 0;
   }

   CanvasSurface(GlContext ctx, Canvas canvas) {
      // The handle is requested from the binding before the main constructor runs, so it is ready
      // when the parent is built.
      this(ctx, canvas, ctx.gl.prepareSurface(canvas));
   }

   // caches the canvas dimensions
   void refreshSize() {
      Dimension size = this.canvas.getSize();
      this.height = size.height;
      this.width = size.width;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   void resize(int x, int y) {
      // The native surface is told about the new size first. The cached size is then reread from
      // the canvas, and the parent sees the change last.
      this.gl.surfaceResized(this.handle);
      this.refreshSize();
      super.resize(x, y);
   }

   @Override
   public int getSurfaceHeight() {
      return this.height;
   }

   @Override
   public int drawAtOrigin() {
      this.gl.swapBuffers(this.handle);
      return 0;
   }

   @Override
   public int drawSprite(int x, int y) {
      return 0;
   }

   @Override
   void resizeViewport(int x, int y) {
      this.gl.surfaceResized(this.handle);
      this.refreshSize();
      super.resize(x, y);
   }

   @Override
   boolean isHidden() {
      return true;
   }

   @Override
   public void release() {
      this.gl.releaseSurface(this.canvas, this.handle);
   }

   CanvasSurface(GlContext ctx, Canvas canvas, long handle) {
      super(ctx);
      this.canvas = canvas;
      this.gl = ctx.gl;
      this.handle = handle;
      // Reading the size here makes getWidth and getHeight valid right after construction, before
      // any resize call.
      this.refreshSize();
   }

   @Override
   boolean isActive() {
      // The && short-circuits: if the surface cannot be bound, the parent's makeCurrent is never
      // attempted and false is returned.
      return this.gl.setSurface(this.handle) && super.makeCurrent();
   }

   @Override
   boolean isScrollable() {
      return this.gl.setSurface(this.handle) && super.makeCurrent();
   }

   @Override
   boolean isEnabled() {
      return true;
   }

   @Override
   boolean makeCurrent() {
      return this.gl.setSurface(this.handle) && super.makeCurrent();
   }

   @Override
   void resizeSurface(int x, int y) {
      this.gl.surfaceResized(this.handle);
      this.refreshSize();
      super.resize(x, y);
   }

   @Override
   public void dispose() {
      this.gl.releaseSurface(this.canvas, this.handle);
   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int present() {
      this.gl.swapBuffers(this.handle);
      return 0;
   }

   @Override
   public int drawRect(int x, int y) {
      return 0;
   }

   @Override
   public int drawRegion(int x, int y) {
      return 0;
   }

   @Override
   public int getSurfaceWidth() {
      return this.width;
   }

   @Override
   public int drawTile(int x, int y) {
      return 0;
   }

   void updateSize() {
      Dimension size = this.canvas.getSize();
      this.height = size.height;
      this.width = size.width;
   }

   void syncSize() {
      Dimension size = this.canvas.getSize();
      this.height = size.height;
      this.width = size.width;
   }

   int height;
   /**
    * This native surface handle comes from the binding and is the one passed back to swapBuffers,
    * surfaceResized and releaseSurface.
    */
   final long handle;
   int width;
   final OpenGL gl;
   final Canvas canvas;
}
