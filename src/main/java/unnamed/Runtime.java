/*
 * Gives a Sampler whose three readings all scale the same volume setting into floats, and adds
 * static helpers for scripts. The helpers pop a packed id and dispatch it to an NPC state update,
 * look up a variant type by group id, split a time into three calendar fields, and set the fog
 * setting from a script value before calling the file write.
 */
package unnamed;

class Runtime implements Sampler {
   final EffectManager manager;
   public static SlotDefinition panel;

   Runtime(EffectManager manager) {
      this.manager = manager;
   }

   @Override
   public float getValue(int check) {
      try {
         // Dividing by 255.0F maps a level of 255 to 1.0 and 0 to 0.0. For example, 128 gives
         // about 0.502.
         return FrameScheduler.settings.volumeSettingE.getLevelAt(-715426193) / 255.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "et.m(" + ')');
      }
   }

   @Override
   public float getMax() {
      return FrameScheduler.settings.volumeSettingE.getLevelAt(-269243489) / 255.0F;
   }

   @Override
   public float getAlpha() {
      return FrameScheduler.settings.volumeSettingE.getLevelAt(-1020421348) / 255.0F;
   }

   static final void handleCommand(ScriptState state, int check) {
      try {
         // pop the packed id from the script stack
         int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         // As in the other script handlers, the full id picks the config entry and `id >> 16`
         // picks the script block.
         Audio.updateNpcState(ConfigStateLogin.getConfigEntry(id, 160330771), ScriptHandler.scriptBlocks[id >> 16], false, 1, state, (byte)61);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "et.hh(" + ')');
      }
   }

   public static VariantType findById(int typeId, int check) {
      try {
         VariantType[] types = MovementTask.getVariantTypes(-1602310910);

         // This is a linear scan that returns the first type whose scaled group id matches. A
         // duplicate later in the array is never reached, and null means no match.
         for(int index = 0; index < types.length; ++index) {
            VariantType type = types[index];
            if(275252979 * type.groupId == typeId) {
               return type;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "et.b(" + ')');
      }
   }

   public static int[] getDateParts(int time, byte check) {
      try {
         // Slot 0 gets calendar field 5, slot 1 gets field 2 and slot 2 gets field 1, each read
         // after the shared calendar has been set to the converted time.
         int[] parts = new int[3];
         TimeUtil.setCalendarTime(SessionUtils.timeFor(time, 1689425176));
         parts[0] = client.calendar.get(5);
         parts[1] = client.calendar.get(2);
         parts[2] = client.calendar.get(1);
         return parts;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "et.x(" + ')');
      }
   }

   static final void setFlag(ScriptState state, int check) {
      try {
         ClientConfig buffer = FrameScheduler.settings;
         ToggleState atlas = FrameScheduler.settings.fogSetting;
         int flag;
         // Any nonzero popped value becomes 1. For example, 7 gives 1 and 0 gives 0, so the fog
         // setting only ever receives 0 or 1.
         if(state.intStack[(state.intStackSize -= 499135371) * 1861835811] != 0) {
            if(check == 1230955615) {
               return;
            }

            flag = 1;
         } else {
            flag = 0;
         }

         // The settings are written out only after the frame has been rendered with the new flag.
         buffer.applyChange(atlas, flag, (short)376);
         Bzip2State.writeBufferToFile(-1642466013);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "et.anm(" + ')');
      }
   }
}
