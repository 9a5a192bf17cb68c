/*
 * Runs the audio update loop on its own thread. Until audioSystem.stopRequested is set, each pass
 * refreshes every mixer, feeds every voice of each non-wide key in the voices map, then drains
 * every mixer, calling TimerControl.sleep(6L) between passes. run, runUpdateLoop and
 * processUpdateLoop repeat this loop with different second arguments. The rest are static helpers:
 * int-stack script ops, a per-character code, a timed text lookup and the choice of a movement
 * animation from facing, turn direction and movement type.
 */
package unnamed;
import java.util.HashMap;
import java.util.Iterator;

class UpdateThread implements Runnable {
   /**
    * The loop reads its mixers, its voices map and its stopRequested flag from this object.
    * Setting stopRequested stops the thread only after the current pass and its sleep have
    * finished.
    */
   AudioEngine audioSystem;
   static int tickCounter;

   public void runUpdateLoop() {
      try {
         for(; !this.audioSystem.stopRequested; TimerControl.sleep(6L)) {
            Iterator mixerIterator = this.audioSystem.mixers.iterator();

            while(mixerIterator.hasNext()) {
               AudioMixer mixer = (AudioMixer)mixerIterator.next();
               mixer.refreshAvailable(461703534);
            }

            HashMap streamsByScriptState = this.audioSystem.getVoicesMap(1845617204);
            Iterator scriptStateIterator = streamsByScriptState.keySet().iterator();

            while(scriptStateIterator.hasNext()) {
               ScriptRunner scriptState = (ScriptRunner)scriptStateIterator.next();
               if (!scriptState.wide) {
                  SoundStream[] surroundVoice = (SoundStream[])streamsByScriptState.get(scriptState);

                  for(int index = 0; index < surroundVoice.length; ++index) {
                     surroundVoice[index].feedMixerTimed(-955913085);
                  }
               }
            }

            scriptStateIterator = this.audioSystem.mixers.iterator();

            while(scriptStateIterator.hasNext()) {
               AudioMixer mixer = (AudioMixer)scriptStateIterator.next();
               mixer.drainLine(2027529841);
            }
         }

      } catch (Exception exception) {
         ChatMessageBuffer.reportError((String)null, exception, (byte)-101);
         exception.printStackTrace();
      }
   }

   @Override
   public void run() {
      try {
         // The stop flag is tested before the first pass and again after each sleep, because the
         // for-update runs TimerControl.sleep(6L) after the loop body.
         for(; !this.audioSystem.stopRequested; TimerControl.sleep(6L)) {
            Iterator mixerIterator = this.audioSystem.mixers.iterator();

            while(mixerIterator.hasNext()) {
               AudioMixer mixer = (AudioMixer)mixerIterator.next();
               mixer.refreshAvailable(1549471348);
            }

            // Voices are fed only after every mixer has run refreshAvailable and before any mixer
            // runs drainLine, so each pass refreshes, fills and then drains.
            HashMap streamsByScriptState = this.audioSystem.getVoicesMap(1845617204);
            Iterator scriptStateIterator = streamsByScriptState.keySet().iterator();

            while(scriptStateIterator.hasNext()) {
               ScriptRunner scriptState = (ScriptRunner)scriptStateIterator.next();
               // Keys flagged wide are skipped, so this loop never feeds their streams.
               if (!scriptState.wide) {
                  SoundStream[] surroundVoice = (SoundStream[])streamsByScriptState.get(scriptState);

                  for(int index = 0; index < surroundVoice.length; ++index) {
                     surroundVoice[index].feedMixerTimed(1722802258);
                  }
               }
            }

            // The key iterator variable is reused for a fresh walk over the mixers.
            scriptStateIterator = this.audioSystem.mixers.iterator();

            while(scriptStateIterator.hasNext()) {
               AudioMixer mixer = (AudioMixer)scriptStateIterator.next();
               mixer.drainLine(967220990);
            }
         }

      } catch (Exception exception) {
         // Any exception ends the loop for good: it is reported with a null message and printed,
         // and the thread returns without restarting.
         ChatMessageBuffer.reportError((String)null, exception, (byte)-50);
         exception.printStackTrace();
      }
   }

   public void processUpdateLoop() {
      try {
         for(; !this.audioSystem.stopRequested; TimerControl.sleep(6L)) {
            Iterator mixerIterator = this.audioSystem.mixers.iterator();

            while(mixerIterator.hasNext()) {
               AudioMixer mixer = (AudioMixer)mixerIterator.next();
               mixer.refreshAvailable(586089660);
            }

            HashMap streamsByScriptState = this.audioSystem.getVoicesMap(1845617204);
            Iterator scriptStateIterator = streamsByScriptState.keySet().iterator();

            while(scriptStateIterator.hasNext()) {
               ScriptRunner scriptState = (ScriptRunner)scriptStateIterator.next();
               if (!scriptState.wide) {
                  SoundStream[] surroundVoice = (SoundStream[])streamsByScriptState.get(scriptState);

                  for(int index = 0; index < surroundVoice.length; ++index) {
                     surroundVoice[index].feedMixerTimed(1166887394);
                  }
               }
            }

            scriptStateIterator = this.audioSystem.mixers.iterator();

            while(scriptStateIterator.hasNext()) {
               AudioMixer mixer = (AudioMixer)scriptStateIterator.next();
               mixer.drainLine(472443270);
            }
         }

      } catch (Exception exception) {
         ChatMessageBuffer.reportError((String)null, exception, (byte)-125);
         exception.printStackTrace();
      }
   }

   UpdateThread(AudioEngine audioSystem) {
      this.audioSystem = audioSystem;
   }

   /**
    * Pops a component id and pushes that component's parentId in its place, leaving the stack
    * depth unchanged; nothing is hidden here.
    */
   static final void setWidgetHiddenOp(ScriptState state, byte unused) {
      int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 1107332436);
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.parentId * 953152811;
   }

   /**
    * Pops two ints, the widget id from the lower slot and the flag from the upper one. Only
    * exactly 1 means hidden, so 2 or -1 count as not hidden.
    */
   static final void setWidgetHidden(ScriptState state, int unused) {
      state.intStackSize -= 998270742;
      int widgetId = state.intStack[state.intStackSize * 1861835811];
      boolean hidden = state.intStack[1 + state.intStackSize * 1861835811] == 1;
      LabelWidget.sendComponentMessage(widgetId, hidden, 471868345);
   }

   /**
    * Pops a value and a bit index and pushes 1 if that bit is set. Value 6 with bit 1 gives 6 & 2
    * = 2, so it pushes 1; with bit 0 it pushes 0. Java masks an int shift count to five bits, so
    * bit 33 tests bit 1.
    */
   static final void pushBitFlag(ScriptState state, int unused) {
      state.intStackSize -= 998270742;
      int value = state.intStack[state.intStackSize * 1861835811];
      int bit = state.intStack[1 + state.intStackSize * 1861835811];
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (value & 1 << bit) != 0 ? 1 : 0;
   }

   /**
    * Replaces the varp index on top of the stack with its value, leaving the depth unchanged.
    */
   static final void pushVarpValue(ScriptState state, int unused) {
      int varpIndex = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.settingsStore.varpStore.getVarpValue(varpIndex, (byte)3);
   }

   /**
    * Example: 'a' (97) gives 97 << 4 = 1552, and 'A' is lowered to 'a' and gives 1553. Lowering
    * happens before the enye check, so both 'ñ' and 'Ñ' map to 1762 when language is
    * ClientSettings.keepEnye, which drops the case bit.
    */
   static int getCharacterCode(char input, ClientSettings language, int unused) {
      // lower-case letters get an even code, upper and title case the next odd one
      int code = input << 4;
      if (Character.isUpperCase(input) || Character.isTitleCase(input)) {
         input = Character.toLowerCase(input);
         code = (input << 4) + 1;
      }

      if ('\u00f1' == input && ClientSettings.keepEnye == language) {
         code = 1762;
      }

      return code;
   }

   /**
    * Returns the range's text only when the slot exists, its buffer has a Kate stream and the
    * buffer's current time lies within getMin..getMax inclusive; every other case returns null.
    */
   public static String lookupStringForKey(int key, int unused) {
      QueuedTask entry = (QueuedTask)CacheManager.slots.get(key);
      if (entry != null) {
         KateStream range = entry.buffer.getKateStream((byte)-23);
         if (range != null) {
            double value = entry.buffer.getCurrentTime((byte)1);
            if (range.getMin(1539922730) <= value && range.getMax(-656874605) >= value) {
               return range.getText(-1743729515);
            }
         }
      }

      return null;
   }

   /**
    * Starts at most one sequence on the entity's animator per call. orientationDelta is facing
    * minus base yaw, wrapped into 0..16383 by & 16383. A stationary entity gets a stand or turn
    * sequence. A moving one gets a directional sequence when it has a face target and the delta is
    * at most 2048 or at least 10240, a straight sequence when aligned with idleTicks at most 25,
    * and a turn variant otherwise. Only the stand paths set animator.enabled from hasSequence;
    * every other path clears it.
    */
   static void updateMovementAnimation(Entity entity, int movementType, int viewerIndex, int turnDelta, short unused) {
      AnimationState animSet = entity.getAnimationState(-549437293);
      CheckedTilePanel animator = entity.animator;
      int orientationDelta = -1524001715 * entity.facing - entity.rotation.baseYaw * -400616779 & 16383;
      if (MovementType.STATIONARY.id == movementType) {
         // Standing still replays a stand sequence only if the animator is not already playing
         // one, so a continuing stand is not restarted on every call.
         if (orientationDelta == 0 && entity.idleTicks * 518950563 <= 25) {
            if (!animator.enabled || !animSet.isSequence(animator.getSequenceId(-238313989), (byte)46)) {
               animator.playSequenceEx(animSet.getSequence(855604914), false, true, (byte)-15);
               animator.enabled = animator.hasSequence((byte)45);
            }
         } else if (turnDelta < 0 && -1 != animSet.turnLeft * -1669091401) {
            animator.playSequenceEx(-1669091401 * animSet.turnLeft, false, true, (byte)81);
            animator.enabled = false;
         } else if (turnDelta > 0 && -1 != 162191285 * animSet.turnRight) {
            animator.playSequenceEx(162191285 * animSet.turnRight, false, true, (byte)-30);
            animator.enabled = false;
         } else if (!animator.enabled || !animSet.isSequence(animator.getSequenceId(-1161806053), (byte)-10)) {
            animator.playSequenceEx(animSet.getSequence(-756113462), false, true, (byte)-89);
            animator.enabled = entity.animator.hasSequence((byte)53);
         }
      } else if (-1 != 1171687229 * entity.faceEntity && (orientationDelta >= 10240 || orientationDelta <= 2048)) {
         // pick a directional sequence from the angle towards the faced target
         int faceAngle = client.faceDirections[viewerIndex] - entity.rotation.baseYaw * -400616779 & 16383;
         // faceAngle bands: above 2048 up to 6144 picks the A sequence, from 10240 up to but not
         // including 14336 the C one, and between 6144 and 10240 (both excluded) the B one. Any
         // other angle, such as 1000 or 15000, or a variant set to -1, uses the base run sequence.
         if (MovementType.RUN.id == movementType && -1 != animSet.runSeq * -933590577) {
            if (faceAngle > 2048 && faceAngle <= 6144 && animSet.runSeqA * -1000938255 != -1) {
               animator.playSequenceEx(animSet.runSeqA * -1000938255, false, true, (byte)-93);
            } else if (faceAngle >= 10240 && faceAngle < 14336 && animSet.runSeqC * 1453742829 != -1) {
               animator.playSequenceEx(animSet.runSeqC * 1453742829, false, true, (byte)35);
            } else if (faceAngle > 6144 && faceAngle < 10240 && -1 != animSet.runSeqB * 1846356721) {
               animator.playSequenceEx(1846356721 * animSet.runSeqB, false, true, (byte)-36);
            } else {
               animator.playSequenceEx(animSet.runSeq * -933590577, false, true, (byte)47);
            }
         } else if (MovementType.WALK_SLOW.id == movementType && animSet.walkSlow * 658734041 != -1) {
            if (faceAngle > 2048 && faceAngle <= 6144 && -1 != 1681359087 * animSet.walkSlowA) {
               animator.playSequenceEx(1681359087 * animSet.walkSlowA, false, true, (byte)16);
            } else if (faceAngle >= 10240 && faceAngle < 14336 && 635573831 * animSet.walkSlowC != -1) {
               animator.playSequenceEx(635573831 * animSet.walkSlowC, false, true, (byte)-18);
            } else if (faceAngle > 6144 && faceAngle < 10240 && 948518821 * animSet.walkSlowB != -1) {
               animator.playSequenceEx(948518821 * animSet.walkSlowB, false, true, (byte)-53);
            } else {
               animator.playSequenceEx(658734041 * animSet.walkSlow, false, true, (byte)-29);
            }
         } else if (faceAngle > 2048 && faceAngle <= 6144 && -398173105 * animSet.walkA != -1) {
            animator.playSequenceEx(-398173105 * animSet.walkA, false, true, (byte)30);
         } else if (faceAngle >= 10240 && faceAngle < 14336 && animSet.walkC * -204476415 != -1) {
            animator.playSequenceEx(-204476415 * animSet.walkC, false, true, (byte)33);
         } else if (faceAngle > 6144 && faceAngle < 10240 && -1 != animSet.walkB * -1604738681) {
            animator.playSequenceEx(-1604738681 * animSet.walkB, false, true, (byte)-24);
         } else {
            animator.playSequenceEx(animSet.idle * 1495184619, false, true, (byte)89);
         }

         // Clearing sequenceSet makes the next still tick restart a stand sequence instead of
         // trusting the directional one.
         animator.enabled = false;
      } else if (orientationDelta == 0 && 518950563 * entity.idleTicks <= 25) {
         if (movementType == MovementType.RUN.id && animSet.runSeq * -933590577 != -1) {
            animator.playSequenceEx(animSet.runSeq * -933590577, false, true, (byte)83);
         } else if (MovementType.WALK_SLOW.id == movementType && -1 != animSet.walkSlow * 658734041) {
            animator.playSequenceEx(658734041 * animSet.walkSlow, false, true, (byte)32);
         } else {
            animator.playSequenceEx(animSet.idle * 1495184619, false, true, (byte)-65);
         }

         animator.enabled = false;
      } else {
         // Misaligned movement: a negative turnDelta picks the left variant and a positive one the
         // right, and the straight sequence is used when that variant is -1 or turnDelta is 0.
         if (movementType == MovementType.RUN.id && animSet.runSeq * -933590577 != -1) {
            if (turnDelta < 0 && -1 != 1762985331 * animSet.runLeft) {
               animator.playSequenceEx(1762985331 * animSet.runLeft, false, true, (byte)81);
            } else if (turnDelta > 0 && -1 != animSet.runRight * 947046449) {
               animator.playSequenceEx(animSet.runRight * 947046449, false, true, (byte)34);
            } else {
               animator.playSequenceEx(animSet.runSeq * -933590577, false, true, (byte)-41);
            }
         } else if (movementType == MovementType.WALK_SLOW.id && -1 != animSet.walkSlow * 658734041) {
            if (turnDelta < 0 && -1 != animSet.walkSlowLeft * 147576001) {
               animator.playSequenceEx(animSet.walkSlowLeft * 147576001, false, true, (byte)14);
            } else if (turnDelta > 0 && -1560863715 * animSet.walkSlowRight != -1) {
               animator.playSequenceEx(-1560863715 * animSet.walkSlowRight, false, true, (byte)-22);
            } else {
               animator.playSequenceEx(658734041 * animSet.walkSlow, false, true, (byte)69);
            }
         } else if (turnDelta < 0 && -1 != animSet.walkLeft * -1439131075) {
            animator.playSequenceEx(-1439131075 * animSet.walkLeft, false, true, (byte)-86);
         } else if (turnDelta > 0 && animSet.walkRight * 1480663389 != -1) {
            animator.playSequenceEx(animSet.walkRight * 1480663389, false, true, (byte)-29);
         } else {
            animator.playSequenceEx(animSet.idle * 1495184619, false, true, (byte)88);
         }

         animator.enabled = false;
      }

   }
}
