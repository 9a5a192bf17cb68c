/*
 * Turns the distance between a playback source and the effect manager's anchor into a fade factor
 * from 0 to 1. All three processing methods compute the same value and write it to output slots 0
 * and 1. The remaining static methods pop ints from a script state and hand them to interface and
 * widget routines.
 */
package unnamed;
/**
 * The output array must hold at least two elements, and the source must be a PlaybackState or the
 * cast throws.
 */
class FadeInterpolator implements VertexProcessor {
   EffectManager effectManager;

   @Override
   public void processIndexed(Object source, float[] output, Object[] args) {
      PlaybackState fadeSource = (PlaybackState)source;
      Vector3 position = fadeSource.getPosition(-551243735);
      float minDistance = fadeSource.getMinDistance(-2137835040);
      float maxDistance = fadeSource.getMaxDistance(509523241);
      Vector3 offset = Vector3.subtract(position, this.effectManager.getAnchor(1637570001));
      float fade = 0.0F;
      float distance = offset.length();
      // Whatever this sets is always overwritten by the branch below; distances at or past the
      // maximum still reach 0 through the clamp.
      if(distance >= maxDistance) {
         fade = 0.0F;
      }

      if(distance <= minDistance) {
         fade = 1.0F;
      } else {
         // Falls linearly from 1 at the minimum distance to 0 at the maximum. With min 2 and max
         // 10, a distance of 6 gives 1 - 4/8 = 0.5, and a distance of 12 gives -0.25, which is
         // then clamped to 0.
         fade = 1.0F - (distance - minDistance) * (1.0F / (maxDistance - minDistance));
         if((double)fade < 0.0D || (double)fade > 1.0D) {
            // If min equals max and the distance exceeds it, the float division yields infinity,
            // so fade becomes negative infinity and clamps to 0.
            fade = Math.min(Math.max(fade, 0.0F), 1.0F);
         }
      }

      output[0] = output[1] = fade;
   }

   /**
    * Same fade computation as processIndexed; args is not read.
    */
   @Override
   public void processBatch(Object source, float[] output, Object[] args) {
      PlaybackState fadeSource = (PlaybackState)source;
      Vector3 position = fadeSource.getPosition(1109823488);
      float minDistance = fadeSource.getMinDistance(-2144009541);
      float maxDistance = fadeSource.getMaxDistance(-975930696);
      Vector3 offset = Vector3.subtract(position, this.effectManager.getAnchor(-57747788));
      float fade = 0.0F;
      float distance = offset.length();
      if(distance >= maxDistance) {
         fade = 0.0F;
      }

      if(distance <= minDistance) {
         fade = 1.0F;
      } else {
         fade = 1.0F - (distance - minDistance) * (1.0F / (maxDistance - minDistance));
         if((double)fade < 0.0D || (double)fade > 1.0D) {
            fade = Math.min(Math.max(fade, 0.0F), 1.0F);
         }
      }

      output[0] = output[1] = fade;
   }

   @Override
   public void process(Object source, float[] output, Object[] args, short unused) {
      PlaybackState fadeSource = (PlaybackState)source;
      Vector3 position = fadeSource.getPosition(-1291002773);
      float minDistance = fadeSource.getMinDistance(-2120492169);
      float maxDistance = fadeSource.getMaxDistance(-525811108);
      Vector3 offset = Vector3.subtract(position, this.effectManager.getAnchor(-1190696826));
      float fade = 0.0F;
      float distance = offset.length();
      if(distance >= maxDistance) {
         fade = 0.0F;
      }

      if(distance <= minDistance) {
         fade = 1.0F;
      } else {
         fade = 1.0F - (distance - minDistance) * (1.0F / (maxDistance - minDistance));
         if((double)fade < 0.0D || (double)fade > 1.0D) {
            fade = Math.min(Math.max(fade, 0.0F), 1.0F);
         }
      }

      output[0] = output[1] = fade;
   }

   FadeInterpolator(EffectManager manager) {
      this.effectManager = manager;
   }

   /**
    * Pops one int and passes it to the node matcher as the new active index.
    */
   static final void executeCloseInterface(ScriptState state, byte unused) {
      int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      NodeMatcher.setActiveIndex(id, -2077323767);
   }

   /**
    * Drops the top int without reading it.
    */
   static final void discardStackTop(ScriptState state, int unused) {
      state.intStackSize -= 499135371;
   }

   static final void executeOpenWidget(ScriptState state, int unused) {
      int widgetId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      ComponentState widget = ConfigStateLogin.getConfigEntry(widgetId, 1860850585);
      // The upper 16 bits of the id select the script block; for example, id 0x00050003 picks
      // block 5.
      ClientFlags group = ScriptHandler.scriptBlocks[widgetId >> 16];
      WidgetScripts.openWidget(widget, group, state, 2111913243);
   }

   /**
    * Resolves the widget and script block the same way as executeOpenWidget, but hands them to the
    * text-assignment routine instead of opening the widget.
    */
   static final void executeOpenWidgetAlt(ScriptState state, int unused) {
      int widgetId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      ComponentState widget = ConfigStateLogin.getConfigEntry(widgetId, 1517548479);
      ClientFlags group = ScriptHandler.scriptBlocks[widgetId >> 16];
      Priority2.assignText(widget, group, state, -1825407334);
   }

   /**
    * The z tile the cinematic camera looks at (EmptyFileSystem.updateCamera).
    */
   static int sharedCount;
}
