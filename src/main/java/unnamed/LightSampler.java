/*
 * Caches a light's position and its sampled red and blue levels. The constructor fetches the
 * light's settings model and refreshes at once. refreshState and updateState both copy posX, posY
 * and posZ through fixed multipliers. When the light has a colorSampler, they sample it at the
 * settings offsets into the shared rgbBuffer before reading channels 0 and 2.
 */
package unnamed;

public class LightSampler extends AbstractBuffer {
   int sourceX;
   final Light source;
   float redLevel;
   int sourceY;
   int sourceZ;
   final Model settings;
   float blueLevel;
   /**
    * Shared by every instance. When a light has no sampler, its levels come from whatever the last
    * sample left in the buffer, which starts as zeros.
    */
   static float[] rgbBuffer = new float[3];

   void refreshState(byte guard) {
      try {
         this.sourceX = this.source.posX * 616867893;
         this.sourceY = 26866825 * this.source.posY;
         this.sourceZ = 327881879 * this.source.posZ;
         if(this.source.colorSampler != null) {
            // Guard 5 returns after the position update but before sampling, leaving redLevel and
            // blueLevel as they were; the constructor passes 20, so it always samples.
            if(guard == 5) {
               return;
            }

            this.source.colorSampler.sample(-247852807 * this.settings.offsetX, 1957568023 * this.settings.offsetY, this.settings.offsetZ * -1839200051, rgbBuffer);
         }

         this.redLevel = rgbBuffer[0];
         this.blueLevel = rgbBuffer[2];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agw.m(").append(')').toString());
      }
   }

   LightSampler(Light light, TaskGroup group) {
      try {
         this.source = light;
         this.settings = this.source.getSettings(2031987905);
         this.refreshState((byte)20);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agw.<init>(").append(')').toString());
      }
   }

   void updateState() {
      this.sourceX = this.source.posX * 616867893;
      this.sourceY = 26866825 * this.source.posY;
      this.sourceZ = 327881879 * this.source.posZ;
      if(this.source.colorSampler != null) {
         this.source.colorSampler.sample(-247852807 * this.settings.offsetX, 1957568023 * this.settings.offsetY, this.settings.offsetZ * -1839200051, rgbBuffer);
      }

      this.redLevel = rgbBuffer[0];
      this.blueLevel = rgbBuffer[2];
   }
}
