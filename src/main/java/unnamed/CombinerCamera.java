/*
 * Configures a two-stage texture combiner on the inherited render context, with one class of
 * behaviour per group of overrides. The matrix setters each replace only the transform and keep
 * the context's current near and far clip. Six setup methods select REPLACE for both colour and
 * alpha. Six others select REPLACE colour with MODULATE alpha and take stage 0 alpha from the
 * texture. The remaining lifecycle hooks all call setMode(0). Each setup ends in
 * applyDefaultState, which sets the shader, state, culling and viewport after the combiner
 * settings.
 */
package unnamed;

public class CombinerCamera extends RenderState3 {

   @Override
   public void setPosition(Matrix4 matrix) {
      // The clip planes are read back from the context, so only the matrix changes.
      this.renderContext.setTransform(matrix, this.renderContext.nearClip, this.renderContext.farClip);
   }

   @Override
   public void halt() {
      // Halting reapplies the plain REPLACE setup; the argument to setMode is never read.
      this.setMode(0);
   }

   @Override
   public void draw(boolean ignored) {
      // Unit 0 is made active first and stays active after the method returns.
      this.renderContext.setActiveTextureUnit(0);
      // Stage 0 takes colour and alpha from the current value, and stage 1 takes both from the
      // texture, combined with REPLACE for both channels.
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.CURRENT);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.REPLACE);
      this.applyDefaultState();
   }

   @Override
   public void setLocked(boolean ignored) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.CURRENT);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.REPLACE);
      this.applyDefaultState();
   }

   @Override
   public void setMode(int ignored) {
      // Same configuration as draw, with the blend call placed before the source calls.
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.REPLACE);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.CURRENT);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      this.applyDefaultState();
   }

   @Override
   public void setDepth(int ignored) {
      this.renderContext.setActiveTextureUnit(0);
      // Differs from setMode in exactly two settings: alpha is combined with MODULATE, and stage 0
      // alpha comes from the texture rather than the current value.
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.MODULATE);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.TEXTURE);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      this.applyDefaultState();
   }

   @Override
   public void update() {
      // Updating resets to the REPLACE setup rather than keeping whichever setup was applied last.
      this.setMode(0);
   }

   @Override
   public void setSpeed(int ignored) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.MODULATE);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.TEXTURE);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      this.applyDefaultState();
   }

   @Override
   public void reset() {
      this.setMode(0);
   }

   @Override
   public void setOffset(Matrix4 matrix) {
      this.renderContext.setTransform(matrix, this.renderContext.nearClip, this.renderContext.farClip);
   }

   @Override
   public void moveTo(Matrix4 matrix) {
      this.renderContext.setTransform(matrix, this.renderContext.nearClip, this.renderContext.farClip);
   }

   // shared tail of every combiner setup: shader, state, culling and viewport
   void applyDefaultState() {
      // The shader is taken from the inherited texture field, then the context's current state is
      // applied with the inherited matrix.
      this.renderContext.setShader(this.texture);
      this.renderContext.getCurrentState().apply(this.matrix);
      // Back faces are culled in every setup that reaches this method.
      this.renderContext.setCullMode(CullMode.BACK);
      // The four vertex and index bounds come from the superclass fields unchanged; this class
      // never writes them.
      this.renderContext.setViewport(Priority3.NONE, this.minVertex, this.vertexRange, this.startIndex, this.endIndex);
   }

   @Override
   public void setTarget(Matrix4 matrix) {
      this.renderContext.setTransform(matrix, this.renderContext.nearClip, this.renderContext.farClip);
   }

   @Override
   public void setVelocity(Matrix4 matrix) {
      this.renderContext.setTransform(matrix, this.renderContext.nearClip, this.renderContext.farClip);
   }

   @Override
   public void setSmooth(boolean ignored) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.CURRENT);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.REPLACE);
      this.applyDefaultState();
   }

   @Override
   public void setFrame(int ignored) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.REPLACE);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.CURRENT);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      this.applyDefaultState();
   }

   @Override
   public void setPriority(int ignored) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.REPLACE);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.CURRENT);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      // Same result as setMode; only the order of the blend call relative to the source calls
      // differs.
      this.applyDefaultState();
   }

   @Override
   public void setAngle(int ignored) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.MODULATE);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.TEXTURE);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      // Same configuration as setDepth.
      this.applyDefaultState();
   }

   @Override
   public void moveToAlt(Matrix4 matrix) {
      this.renderContext.setTransform(matrix, this.renderContext.nearClip, this.renderContext.farClip);
   }

   @Override
   public void init() {
      // Initialisation applies the REPLACE setup, the same state that halt, begin, end, finish,
      // refresh and pause leave.
      this.setMode(0);
   }

   @Override
   public void begin() {
      this.setMode(0);
   }

   @Override
   public void end() {
      this.setMode(0);
   }

   @Override
   public void finish() {
      this.setMode(0);
   }

   @Override
   public void refresh() {
      this.setMode(0);
   }

   @Override
   public void setScale(int ignored) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.MODULATE);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.TEXTURE);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      // Same configuration as setDepth.
      this.applyDefaultState();
   }

   @Override
   public void setRoll(int ignored) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.MODULATE);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.TEXTURE);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      this.applyDefaultState();
   }

   @Override
   public void pause() {
      this.setMode(0);
   }

   @Override
   public void setTilt(int ignored) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendMode(BlendMode.REPLACE, BlendMode.MODULATE);
      this.renderContext.setColorSource(0, TextureSource.CURRENT);
      this.renderContext.setAlphaSource(0, TextureSource.TEXTURE);
      this.renderContext.setColorSource(1, TextureSource.TEXTURE);
      this.renderContext.setAlphaSource(1, TextureSource.TEXTURE);
      // Same configuration as setDepth, completing the six MODULATE-alpha setups.
      this.applyDefaultState();
   }

   public CombinerCamera(Platform platform) {
      // The platform is only passed to the superclass; this class keeps no fields of its own.
      super(platform);
   }
}
