/*
 * Runs a voice tick loop and hosts small static helpers. Each loop variant repeats one pass until
 * the engine's stop flag is set, ticking every stream listed under each non-wide key of the voices
 * map and then sleeping 10 ms. Unlike the mixer pump there is no refresh or drain step around the
 * ticks. The static helpers pop script operands or push flags onto a ScriptState stack, and
 * convert bytes to text or archive data to a Viewport.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class TickLoops implements Runnable {
   final AudioEngine engine;
   public static ParamTableLoader pendingLoader;

   @Override
   public void run() {
      try {
         try {
            // The flag is read only between passes, so stopping waits for the current pass and its
            // 10 ms sleep to finish.
            while(!this.engine.stopRequested) {
               HashMap channelMap = this.engine.getVoicesMap(1845617204);
               Set channelKeys = channelMap.keySet();

               Iterator iterator = channelKeys.iterator();

               scan:
               while(true) {
                  ScriptRunner tag;
                  do {
                     if (!iterator.hasNext()) {
                        // The sleep follows the last key of each pass, so passes run at most about
                        // once every 10 ms plus the tick time.
                        TimerControl.sleep(10L);
                        break scan;
                     }

                     tag = (ScriptRunner)iterator.next();
                  } while(tag.wide);

                  Object value = channelMap.get(tag);
                  // A null value or one that is not a SoundStream[] throws, and since the catch is
                  // outside the while, the whole loop ends after the report.
                  Object[] players = (SoundStream[])value;

                  for(int i = 0; i < players.length; ++i) {
                     SoundStream player = (SoundStream)players[i];
                     player.pumpAudibleTick(-455198497);
                  }
               }
            }

         } catch (Exception e) {
            ChatMessageBuffer.reportError((String)null, e, (byte)-29);
            e.printStackTrace();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qt.run(" + ')');
      }
   }

   /**
    * Same pass as run(), without wrapping escaping runtime errors; only the int passed to each
    * tick and the byte passed to the error report differ.
    */
   public void tickLoop() {
      try {
         while(!this.engine.stopRequested) {
            HashMap channelMap = this.engine.getVoicesMap(1845617204);
            Set channelKeys = channelMap.keySet();

            Iterator iterator = channelKeys.iterator();

            scan:
            while(true) {
               ScriptRunner tag;
               do {
                  if (!iterator.hasNext()) {
                     TimerControl.sleep(10L);
                     break scan;
                  }

                  tag = (ScriptRunner)iterator.next();
               } while(tag.wide);

               Object value = channelMap.get(tag);
               Object[] players = (SoundStream[])value;

               for(int i = 0; i < players.length; ++i) {
                  SoundStream player = (SoundStream)players[i];
                  player.pumpAudibleTick(-614604433);
               }
            }
         }

      } catch (Exception e) {
         ChatMessageBuffer.reportError((String)null, e, (byte)-68);
         e.printStackTrace();
      }

   }

   /**
    * Third copy of the same pass, again differing only in the int passed to each tick and the byte
    * passed to the error report.
    */
   public void tickLoopAgain() {
      try {
         while(!this.engine.stopRequested) {
            HashMap channelMap = this.engine.getVoicesMap(1845617204);
            Set channelKeys = channelMap.keySet();

            Iterator iterator = channelKeys.iterator();

            scan:
            while(true) {
               ScriptRunner tag;
               do {
                  if (!iterator.hasNext()) {
                     TimerControl.sleep(10L);
                     break scan;
                  }

                  tag = (ScriptRunner)iterator.next();
               } while(tag.wide);

               Object value = channelMap.get(tag);
               Object[] players = (SoundStream[])value;

               for(int i = 0; i < players.length; ++i) {
                  SoundStream player = (SoundStream)players[i];
                  player.pumpAudibleTick(492737760);
               }
            }
         }

      } catch (Exception e) {
         ChatMessageBuffer.reportError((String)null, e, (byte)-9);
         e.printStackTrace();
      }

   }

   TickLoops(AudioEngine engine) {
      this.engine = engine;
   }

   /**
    * Pops a string from the values stack, then the call arguments, and stores them on the
    * component as its params, marking them as set. The order matters: the name is popped before
    * the arguments beneath it.
    */
   static final void setStringOperand(ComponentState component, ClientFlags table, ScriptState state, int unused) {
      try {
         String name = (String)state.values[(state.count -= 1287635885) * 801282085];
         // When the flagged int array is present, the name's last character is dropped before it
         // is used to pop the arguments.
         if (ScriptArgParser.popIntArrayIfFlagged(name, state, -257851831) != null) {
            name = name.substring(0, name.length() - 1);
         }

         Object[] params = Comparer.popArgumentsForCall(name, state, (byte)-114);
         component.paramsV = params;
         component.hasParamsSet = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qt.oz(" + ')');
      }
   }

   static final void pushStaticValue(ScriptState state, int unused) {
      try {
         // Raising the stack size before the write places the value in the newly opened top slot.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ModelUtil.cachedByte;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qt.xz(" + ')');
      }
   }

   static final void pushFeatureFlag(ScriptState state, int unused) {
      try {
         // Pushes 1 when the skybox setting reports its flag enabled, otherwise 0.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.skyboxSetting.isEnabledFlagA((short)31205) ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qt.att(" + ')');
      }
   }

   public static String bytesToString(byte[] bytes, int unused) {
      try {
         // Encodes the whole array from offset 0 to its length.
         return MusicPlayerCallback.base64Encode(bytes, 0, bytes.length, 1875946783);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qt.b(" + ')');
      }
   }

   public static Viewport loadArchive(IndexedArchive archive, int fileId, byte guard) {
      try {
         // A missing file yields null rather than an empty Viewport.
         byte[] data = archive.getBytesOrRoot(fileId, 1267713592);
         if (data == null) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }

            return null;
         }

         return new Viewport(data);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qt.b(" + ')');
      }
   }

   public static char byteToChar(byte value, byte guard) {
      try {
         // Masking makes the byte unsigned, so -1 becomes 255; code 0 is rejected with its hex
         // text as the message.
         int code = 255 & value;
         if (code == 0) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }

            throw new IllegalArgumentException("" + Integer.toString(code, 16));
         } else {
            if (code >= 128) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }

               if (code < 160) {
                  // Only codes 128 to 159 go through the table, and an entry of 0 becomes '?';
                  // codes 160 to 255 and 1 to 127 are returned as the same char value.
                  char mapped = InterfaceRegistry.cp1252Chars[code - 128];
                  if (mapped == 0) {
                     mapped = '?';
                  }

                  code = mapped;
               }
            }

            return (char)code;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qt.y(" + ')');
      }
   }

   public static boolean isAsciiLetter(char c, int guard) {
      try {
         // True only for A to Z and a to z; characters between the ranges, such as '[' or '`', and
         // all letters beyond ASCII return false.
         if (c >= 'A') {
            if (c <= 'Z') {
               return true;
            }

            if (guard <= -314243779) {
               throw new IllegalStateException();
            }
         }

         if (c >= 'a') {
            if (guard <= -314243779) {
               throw new IllegalStateException();
            }

            if (c <= 'z') {
               if (guard <= -314243779) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qt.s(" + ')');
      }
   }
}
