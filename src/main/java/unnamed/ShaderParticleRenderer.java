/*
 * Renders particles and billboards with the "Particle" shader technique instead of fixed texture
 * stages. Loading fetches the shader, handles for its seven uniforms and its three named parts,
 * and keeps them in fields for later calls. setTransform combines the given world matrix with the
 * device's view-projection into worldMatrix, which every later draw or setup uploads. Each setup
 * or draw picks a part from the fog flag and binds it. It then uploads the texture, colour,
 * matrices and fog values, and ends with either a flush or one indexed draw.
 */
package unnamed;
/**
 * Draws particles through the "Particle" shader. Every draw or setup first picks one of three
 * parts (NoFog, ParticleFog, BillboardFog) and then fills that part's parameters from the
 * InputHandler base fields.
 */
public class ShaderParticleRenderer extends InputHandler {
   public static SplineCurve curve;

   /**
    * Uniform handles returned by getUniform; applyParticleUniforms writes through them, so they
    * hold values only after loadParticleShader or one of its variants has run.
    */
   BaseLabel diffuseColourParam;
   BaseLabel distanceFogColourParam;
   BaseLabel distanceFogAmountParam;
   BaseLabel distanceFogPlaneParam;
   BaseLabel texCoordMatrixParam;
   BaseLabel diffuseSamplerParam;
   BaseLabel wvpMatrixParam;

   /**
    * Parts chosen per call: noFogPart whenever fog is off, particleFogPart for particle draws with
    * fog, billboardFogPart for billboard setups with fog.
    */
   DrawCommand noFogPart;
   DrawCommand particleFogPart;
   DrawCommand billboardFogPart;

   /**
    * Holds the combined world-view-projection matrix; it is allocated once and overwritten in
    * place by setTransform and setTransformAlt.
    */
   Matrix4 worldMatrix = new Matrix4();
   ShaderTechnique keyboard;

   public ShaderParticleRenderer(RenderDevice device) throws ValidationException {
      super(device);
      // A ValidationException thrown while loading the shader propagates out of the constructor.
      loadParticleShader((short) -20094);
   }

   // Looks up the "Particle" shader, its parameters and its three fog variants; false if any variant is unusable.
   boolean loadParticleShader(short unusedValue) throws ValidationException {
      // The shader is loaded first because every uniform and part lookup below goes through it;
      // each call replaces all previously stored handles.
      keyboard = device.loadShader("Particle");
      wvpMatrixParam = keyboard.getUniform("WVPMatrix", -1188215662);
      diffuseSamplerParam = keyboard.getUniform("DiffuseSampler", -2069171701);
      texCoordMatrixParam = keyboard.getUniform("TexCoordMatrix", -2073609831);
      distanceFogPlaneParam = keyboard.getUniform("DistanceFogPlane", -1240005647);
      distanceFogColourParam = keyboard.getUniform("DistanceFogColour", -1781326412);
      distanceFogAmountParam = keyboard.getUniform("DistanceFogAmount", -1839302715);
      diffuseColourParam = keyboard.getUniform("DiffuseColour", -1780305024);
      // All three parts are fetched before any readiness check, so the fields are filled even when
      // the method returns false.
      noFogPart = keyboard.requirePartByName("NoFog", 614656085);
      particleFogPart = keyboard.requirePartByName("ParticleFog", 614656085);
      billboardFogPart = keyboard.requirePartByName("BillboardFog", 614656085);
      // Checks run NoFog, ParticleFog, BillboardFog in that order; the first part that is not
      // ready returns false, and true needs all three ready.
      if (!noFogPart.isReady()) {
         return false;
      } else if (!particleFogPart.isReady()) {
         return false;
      } else {
         return !billboardFogPart.isReady() ? false : true;
      }
   }


   @Override
   public void setTransformAlt(Matrix4 matrix) {
      // The product uses device.viewProjectionMatrix as it is at this call, so a later camera
      // change needs another setTransform call before drawing.
      worldMatrix.copyFromAlt2(matrix);
      worldMatrix.multiplyByCopy(device.viewProjectionMatrix);
   }

   /**
    * Same lookups and readiness rules as loadParticleShader; only the int arguments to getUniform
    * differ.
    */
   boolean loadParticleShaderAlt() throws ValidationException {
      keyboard = device.loadShader("Particle");
      wvpMatrixParam = keyboard.getUniform("WVPMatrix", -1569090986);
      diffuseSamplerParam = keyboard.getUniform("DiffuseSampler", -2020058160);
      texCoordMatrixParam = keyboard.getUniform("TexCoordMatrix", -1536397492);
      distanceFogPlaneParam = keyboard.getUniform("DistanceFogPlane", -1716334550);
      distanceFogColourParam = keyboard.getUniform("DistanceFogColour", -1314748830);
      distanceFogAmountParam = keyboard.getUniform("DistanceFogAmount", -1363668485);
      diffuseColourParam = keyboard.getUniform("DiffuseColour", -2044471932);
      noFogPart = keyboard.requirePartByName("NoFog", 614656085);
      particleFogPart = keyboard.requirePartByName("ParticleFog", 614656085);
      billboardFogPart = keyboard.requirePartByName("BillboardFog", 614656085);
      if (!noFogPart.isReady()) {
         return false;
      } else if (!particleFogPart.isReady()) {
         return false;
      } else {
         return !billboardFogPart.isReady() ? false : true;
      }
   }

   // Fog parameters are only set when fog is on; plane fog for particles, a clamped amount otherwise.
   void applyParticleUniforms(boolean fogEnabled, boolean usePlaneFog, int unusedValue) {
      // The diffuse sampler is tied to texture unit 0 with the inherited modifier texture.
      keyboard.setSampler(diffuseSamplerParam, 0, modifier, -90227144);
      // worldMatrix is uploaded as it stands, so setTransform must have run for the current
      // object.
      keyboard.setMatrix(wvpMatrixParam, worldMatrix, 985604821);
      keyboard.loadMatrix(texCoordMatrixParam, transform, (byte)-65);
      keyboard.setVector4(diffuseColourParam, rgb, 1222894593);
      if (fogEnabled) {
         // Particle draws pass true and get plane fog, billboard setups pass false and get the
         // clamped amount; only one of the two is written per call.
         if (usePlaneFog) {
            keyboard.setFloat4(distanceFogPlaneParam, fogPlane.r, fogPlane.x, fogPlane.b, fogPlane.a, 1249362301);
         } else {
            // fogAmount is clamped to 0..1: 1.4 becomes 1.0, -0.2 becomes 0.0 and 0.35 passes
            // unchanged; a NaN passes through both Math calls as NaN.
            keyboard.setFloat(distanceFogAmountParam, Math.min(Math.max(fogAmount, 0.0F), 1.0F), (byte)-30);
         }

         // The fog colour is written in both fog branches.
         keyboard.setVector3(distanceFogColourParam, fogColour.x, fogColour.y, fogColour.z, 1578727635);
      }

   }

   /**
    * Writes the same uniforms by the same rules as applyParticleUniforms; only the trailing tag
    * arguments differ.
    */
   void applyParticleUniformsAlt1(boolean fogEnabled, boolean usePlaneFog) {
      keyboard.setSampler(diffuseSamplerParam, 0, modifier, -90227144);
      keyboard.setMatrix(wvpMatrixParam, worldMatrix, 1015366756);
      keyboard.loadMatrix(texCoordMatrixParam, transform, (byte)-5);
      keyboard.setVector4(diffuseColourParam, rgb, 1222894593);
      if (fogEnabled) {
         if (usePlaneFog) {
            keyboard.setFloat4(distanceFogPlaneParam, fogPlane.r, fogPlane.x, fogPlane.b, fogPlane.a, 1249362301);
         } else {
            keyboard.setFloat(distanceFogAmountParam, Math.min(Math.max(fogAmount, 0.0F), 1.0F), (byte)-99);
         }

         keyboard.setVector3(distanceFogColourParam, fogColour.x, fogColour.y, fogColour.z, 1578727635);
      }

   }

   @Override
   public void setupBillboardFog(boolean fogEnabled) {
      // Fog on selects the BillboardFog part and fog off selects NoFog; the part is set and bound
      // before any uniform is written.
      keyboard.setProgram(fogEnabled ? billboardFogPart : noFogPart);
      keyboard.bind();
      // false here selects the clamped fog amount rather than the fog plane.
      applyParticleUniforms(fogEnabled, false, 595169349);
      device.flush();
   }

   @Override
   public void setupBillboardFogNoDraw(boolean fogEnabled) {
      // Same part choice, uniforms and flush as setupBillboardFog.
      keyboard.setProgram(fogEnabled ? billboardFogPart : noFogPart);
      keyboard.bind();
      applyParticleUniforms(fogEnabled, false, -1804079736);
      device.flush();
   }

   @Override
   public void drawParticles(int count, boolean fogEnabled) {
      // Fog on selects the ParticleFog part, and the true passed below makes the fog plane, not
      // the amount, reach the shader.
      keyboard.setProgram(fogEnabled ? particleFogPart : noFogPart);
      keyboard.bind();
      applyParticleUniforms(fogEnabled, true, 901518631);
      // four vertices and two triangles per particle
      device.drawIndexed(Priority3.NONE, 0, count * 4, 0, count * 2);
   }

   @Override
   public void drawParticlesFogged(int count, boolean fogEnabled) {
      // Identical to drawParticles, including plane fog when fogEnabled is true.
      keyboard.setProgram(fogEnabled ? particleFogPart : noFogPart);
      keyboard.bind();
      applyParticleUniforms(fogEnabled, true, -2040901804);
      device.drawIndexed(Priority3.NONE, 0, count * 4, 0, count * 2);
   }

   /**
    * Another copy of the applyParticleUniforms steps with different tag arguments.
    */
   void applyParticleUniformsAlt2(boolean fogEnabled, boolean usePlaneFog) {
      keyboard.setSampler(diffuseSamplerParam, 0, modifier, -90227144);
      keyboard.setMatrix(wvpMatrixParam, worldMatrix, 1536857662);
      keyboard.loadMatrix(texCoordMatrixParam, transform, (byte)-29);
      keyboard.setVector4(diffuseColourParam, rgb, 1222894593);
      if (fogEnabled) {
         if (usePlaneFog) {
            keyboard.setFloat4(distanceFogPlaneParam, fogPlane.r, fogPlane.x, fogPlane.b, fogPlane.a, 1249362301);
         } else {
            keyboard.setFloat(distanceFogAmountParam, Math.min(Math.max(fogAmount, 0.0F), 1.0F), (byte)-122);
         }

         keyboard.setVector3(distanceFogColourParam, fogColour.x, fogColour.y, fogColour.z, 1578727635);
      }

   }

   /**
    * Repeats the loadParticleShader sequence; calling it replaces the shader, handles and parts
    * stored by any earlier load.
    */
   boolean loadParticleShaderAlt2() throws ValidationException {
      keyboard = device.loadShader("Particle");
      wvpMatrixParam = keyboard.getUniform("WVPMatrix", -1307079587);
      diffuseSamplerParam = keyboard.getUniform("DiffuseSampler", -2069870951);
      texCoordMatrixParam = keyboard.getUniform("TexCoordMatrix", -1682090102);
      distanceFogPlaneParam = keyboard.getUniform("DistanceFogPlane", -2111705197);
      distanceFogColourParam = keyboard.getUniform("DistanceFogColour", -1562827959);
      distanceFogAmountParam = keyboard.getUniform("DistanceFogAmount", -1718158308);
      diffuseColourParam = keyboard.getUniform("DiffuseColour", -1739666150);
      noFogPart = keyboard.requirePartByName("NoFog", 614656085);
      particleFogPart = keyboard.requirePartByName("ParticleFog", 614656085);
      billboardFogPart = keyboard.requirePartByName("BillboardFog", 614656085);
      if (!noFogPart.isReady()) {
         return false;
      } else if (!particleFogPart.isReady()) {
         return false;
      } else {
         return !billboardFogPart.isReady() ? false : true;
      }
   }

   @Override
   public void setTransform(Matrix4 matrix) {
      // Same computation as setTransformAlt, leaving the result in worldMatrix for the next draw
      // or setup.
      worldMatrix.copyFromAlt2(matrix);
      worldMatrix.multiplyByCopy(device.viewProjectionMatrix);
   }

   @Override
   public void setupBillboardFogAlt(boolean fogEnabled) {
      // Same part choice, uniform upload and flush as setupBillboardFog.
      keyboard.setProgram(fogEnabled ? billboardFogPart : noFogPart);
      keyboard.bind();
      applyParticleUniforms(fogEnabled, false, -1568222690);
      device.flush();
   }

   /**
    * Same uniform writes and fog rules as applyParticleUniforms.
    */
   void applyParticleUniformsAlt3(boolean fogEnabled, boolean usePlaneFog) {
      keyboard.setSampler(diffuseSamplerParam, 0, modifier, -90227144);
      keyboard.setMatrix(wvpMatrixParam, worldMatrix, 2037406609);
      keyboard.loadMatrix(texCoordMatrixParam, transform, (byte)-105);
      keyboard.setVector4(diffuseColourParam, rgb, 1222894593);
      if (fogEnabled) {
         if (usePlaneFog) {
            keyboard.setFloat4(distanceFogPlaneParam, fogPlane.r, fogPlane.x, fogPlane.b, fogPlane.a, 1249362301);
         } else {
            keyboard.setFloat(distanceFogAmountParam, Math.min(Math.max(fogAmount, 0.0F), 1.0F), (byte)-79);
         }

         keyboard.setVector3(distanceFogColourParam, fogColour.x, fogColour.y, fogColour.z, 1578727635);
      }

   }

   /**
    * Another load sequence with the same lookups and readiness result as loadParticleShader.
    */
   boolean loadParticleShaderAlt3() throws ValidationException {
      keyboard = device.loadShader("Particle");
      wvpMatrixParam = keyboard.getUniform("WVPMatrix", -1245527072);
      diffuseSamplerParam = keyboard.getUniform("DiffuseSampler", -1852365558);
      texCoordMatrixParam = keyboard.getUniform("TexCoordMatrix", -1677539293);
      distanceFogPlaneParam = keyboard.getUniform("DistanceFogPlane", -1918868358);
      distanceFogColourParam = keyboard.getUniform("DistanceFogColour", -1929145260);
      distanceFogAmountParam = keyboard.getUniform("DistanceFogAmount", -1383754331);
      diffuseColourParam = keyboard.getUniform("DiffuseColour", -1998705026);
      noFogPart = keyboard.requirePartByName("NoFog", 614656085);
      particleFogPart = keyboard.requirePartByName("ParticleFog", 614656085);
      billboardFogPart = keyboard.requirePartByName("BillboardFog", 614656085);
      if (!noFogPart.isReady()) {
         return false;
      } else if (!particleFogPart.isReady()) {
         return false;
      } else {
         return !billboardFogPart.isReady() ? false : true;
      }
   }

   /**
    * Same as loadParticleShader apart from the getUniform tags; returns true only when NoFog,
    * ParticleFog and BillboardFog are all ready.
    */
   boolean loadParticleShaderAlt4() throws ValidationException {
      keyboard = device.loadShader("Particle");
      wvpMatrixParam = keyboard.getUniform("WVPMatrix", -1551369630);
      diffuseSamplerParam = keyboard.getUniform("DiffuseSampler", -1454479024);
      texCoordMatrixParam = keyboard.getUniform("TexCoordMatrix", -1873680114);
      distanceFogPlaneParam = keyboard.getUniform("DistanceFogPlane", -1657863777);
      distanceFogColourParam = keyboard.getUniform("DistanceFogColour", -1364766924);
      distanceFogAmountParam = keyboard.getUniform("DistanceFogAmount", -1453396900);
      diffuseColourParam = keyboard.getUniform("DiffuseColour", -1180811091);
      noFogPart = keyboard.requirePartByName("NoFog", 614656085);
      particleFogPart = keyboard.requirePartByName("ParticleFog", 614656085);
      billboardFogPart = keyboard.requirePartByName("BillboardFog", 614656085);
      if (!noFogPart.isReady()) {
         return false;
      } else if (!particleFogPart.isReady()) {
         return false;
      } else {
         return !billboardFogPart.isReady() ? false : true;
      }
   }
}
