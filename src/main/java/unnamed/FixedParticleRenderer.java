/*
 * Draws particles and billboards by setting fixed texture stages on the RenderDevice rather than
 * by running a shader. Each setup or draw method first points texture stage 1 at its own
 * RenderStage. It then calls applyDefaultState to set stage 0, blending, culling and the texture
 * matrix from the inherited modifier and transform fields. Billboard setups end with a flush, and
 * particle methods end with one indexed draw.
 */
package unnamed;
public final class FixedParticleRenderer extends InputHandler {
   @Override
   public void setTransform(Matrix4 matrix) {
      // Only the world slot changes: device.viewMatrix and device.projectionMatrix are passed back
      // so the camera stays as it is.
      device.setMatrices(matrix, device.viewMatrix, device.projectionMatrix);
   }

   @Override
   public void setupBillboardFogNoDraw(boolean fogEnabled) {
      device.setColour(rgb);
      device.setColourOperation(1, RenderStage.billboardStage);
      device.setAlphaOperation(1, RenderStage.billboardStage);
      applyDefaultState();
      device.flush();
   }

   public FixedParticleRenderer(RenderDevice device) {
      super(device);
   }

   // Binds the particle texture on unit 0 and loads its texture matrix.
   void applyDefaultState() {
      device.setActiveTextureUnit(0);
      device.bindTexture(modifier);
      device.setColourOperation(0, RenderStage.textureStage);
      device.setAlphaOperation(0, RenderStage.textureStage);
      device.setBlendMode(BlendMode.defaultBlend, BlendMode.defaultBlend);
      // The texture matrix receives the inherited transform here, so a change to transform reaches
      // the device only on the next setup or draw call.
      device.getTextureMatrix().copyFromAlt2(transform);
      device.setCullMode(CullMode.defaultCull);
   }

   @Override
   public void drawParticles(int count, boolean fogEnabled) {
      device.setColourOperation(1, RenderStage.particleStage);
      device.setAlphaOperation(1, RenderStage.particleStage);
      applyDefaultState();
      // four vertices and two triangles per particle
      device.drawIndexed(Priority3.NONE, 0, count * 4, 0, count * 2);
   }

   @Override
   public void setTransformAlt(Matrix4 matrix) {
      device.setMatrices(matrix, device.viewMatrix, device.projectionMatrix);
   }

   @Override
   public void drawParticlesFogged(int count, boolean fogEnabled) {
      device.setColourOperation(1, RenderStage.particleStage);
      device.setAlphaOperation(1, RenderStage.particleStage);
      applyDefaultState();
      // Identical to drawParticles: stage 1 uses particleStage and the draw covers count * 4
      // vertices.
      device.drawIndexed(Priority3.NONE, 0, count * 4, 0, count * 2);
   }

   /**
    * Sets the same state, in the same order, as applyDefaultState.
    */
   void applyDefaultStateAlt() {
      device.setActiveTextureUnit(0);
      device.bindTexture(modifier);
      device.setColourOperation(0, RenderStage.textureStage);
      device.setAlphaOperation(0, RenderStage.textureStage);
      device.setBlendMode(BlendMode.defaultBlend, BlendMode.defaultBlend);
      device.getTextureMatrix().copyFromAlt2(transform);
      device.setCullMode(CullMode.defaultCull);
   }

   void applyDefaultStateAlt2() {
      device.setActiveTextureUnit(0);
      device.bindTexture(modifier);
      device.setColourOperation(0, RenderStage.textureStage);
      device.setAlphaOperation(0, RenderStage.textureStage);
      device.setBlendMode(BlendMode.defaultBlend, BlendMode.defaultBlend);
      device.getTextureMatrix().copyFromAlt2(transform);
      device.setCullMode(CullMode.defaultCull);
   }

   @Override
   public void setupBillboardFog(boolean fogEnabled) {
      device.setColour(rgb);
      device.setColourOperation(1, RenderStage.billboardStage);
      device.setAlphaOperation(1, RenderStage.billboardStage);
      applyDefaultState();
      device.flush();
   }

   @Override
   public void setupBillboardFogAlt(boolean fogEnabled) {
      device.setColour(rgb);
      device.setColourOperation(1, RenderStage.billboardStage);
      device.setAlphaOperation(1, RenderStage.billboardStage);
      // Same steps as setupBillboardFog and setupBillboardFogNoDraw.
      applyDefaultState();
      device.flush();
   }
}
