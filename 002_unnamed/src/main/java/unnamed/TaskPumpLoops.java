/*
 * Runs an audio pump loop and hosts several unrelated static helpers. Each loop variant repeats
 * one pass until the engine's stopping flag is set. A pass refreshes every mixer in
 * engine.sources, fills the buffer of every stream listed under each non-wide key of the channel
 * map, then drains every mixer and sleeps 6 ms. The script helpers pop operands from a ScriptState
 * int stack and write a result back. foldCharKey builds case-folded sort keys, getSubtitleText
 * returns the subtitle line in effect at a track's position, and queueWalkAction picks a target id
 * from facing angles, cursor kind and turn direction.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class TaskPumpLoops implements Runnable {
   /**
    * Engine shared by the loops: its stopping flag, its sources collection and its channel map are
    * read on every pass.
    */
   final AudioEngine engine;
   static int counter;

   /**
    * Same pass as run(), but without the outer wrapping of runtime errors; the int arguments
    * passed to the mixer and stream calls differ between the variants.
    */
   public void runLoop() {
      try {
         // The stop flag is checked only at the top of a pass, so a stop request takes effect
         // after the current pass, including its 6 ms sleep, has finished.
         while(!this.engine.stopping) {
            Iterator sourceIterator = this.engine.sources.iterator();

            Object source;
            // Every mixer is refreshed before any stream fills its buffer, so the fills in this
            // pass see the refreshed state.
            while(sourceIterator.hasNext()) {
               source = sourceIterator.next();
               ((AudioMixer)source).refreshAvailable(461703534);
            }

            // The map is fetched again on every pass, so channels added or removed between passes
            // are picked up on the next one.
            HashMap channelMap = this.engine.getChannelMap(1845617204);
            Set channelKeys = channelMap.keySet();

            Iterator iterator = channelKeys.iterator();

            // Walks the channel keys; the inner do-while skips keys whose wide flag is set and
            // only reaches the fill code for the others.
            scan:
            while(true) {
               ClassTag tag;
               do {
                  if (!iterator.hasNext()) {
                     // After the last key the same iterator variable is reused for the sources, so
                     // each mixer is drained once per pass before the sleep and the jump back to
                     // the stop check.
                     iterator = this.engine.sources.iterator();

                     while(iterator.hasNext()) {
                        source = iterator.next();
                        ((AudioMixer)source).drainLine(2027529841);
                     }

                     TypeRegistry.delayMillis(6L);
                     break scan;
                  }

                  tag = (ClassTag)iterator.next();
               } while(tag.wide);

               Object value = channelMap.get(tag);
               // A value that is null or not a SoundStream[] throws here; because the catch sits
               // outside the while, any such failure ends the pump for good rather than skipping
               // one channel.
               Object[] players = (SoundStream[])((SoundStream[])value);

               for(int i = 0; i < players.length; ++i) {
                  SoundStream player = (SoundStream)players[i];
                  player.fillBufferLocked(-955913085);
               }
            }
         }
      } catch (Exception e) {
         // Reached only once; the loop is not restarted after an error is reported and printed.
         Log.reportClientError((String)null, e, (byte)-101);
         e.printStackTrace();
      }

   }

   /**
    * Thread entry point running the same pass as runLoop; a RuntimeException escaping the inner
    * handler is wrapped with the tag text before it propagates.
    */
   @Override
   public void run() {
      try {
         try {
            while(!this.engine.stopping) {
               Iterator sourceIterator = this.engine.sources.iterator();

               Object source;
               while(sourceIterator.hasNext()) {
                  source = sourceIterator.next();
                  ((AudioMixer)source).refreshAvailable(1549471348);
               }

               HashMap channelMap = this.engine.getChannelMap(1845617204);
               Set channelKeys = channelMap.keySet();

               Iterator iterator = channelKeys.iterator();

               scan:
               while(true) {
                  ClassTag tag;
                  do {
                     if (!iterator.hasNext()) {
                        iterator = this.engine.sources.iterator();

                        while(iterator.hasNext()) {
                           source = iterator.next();
                           ((AudioMixer)source).drainLine(967220990);
                        }

                        TypeRegistry.delayMillis(6L);
                        break scan;
                     }

                     tag = (ClassTag)iterator.next();
                  } while(tag.wide);

                  Object value = channelMap.get(tag);
                  Object[] players = (SoundStream[])((SoundStream[])value);

                  for(int i = 0; i < players.length; ++i) {
                     SoundStream player = (SoundStream)players[i];
                     player.fillBufferLocked(1722802258);
                  }
               }
            }
         } catch (Exception e) {
            Log.reportClientError((String)null, e, (byte)-50);
            e.printStackTrace();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qs.run(" + ')');
      }
   }

   /**
    * Third copy of the same pass; it differs from runLoop only in the int arguments passed to the
    * mixer and stream calls and in the byte passed to the error report.
    */
   public void runLoopAgain() {
      try {
         while(!this.engine.stopping) {
            Iterator sourceIterator = this.engine.sources.iterator();

            Object source;
            while(sourceIterator.hasNext()) {
               source = sourceIterator.next();
               ((AudioMixer)source).refreshAvailable(586089660);
            }

            HashMap channelMap = this.engine.getChannelMap(1845617204);
            Set channelKeys = channelMap.keySet();

            Iterator iterator = channelKeys.iterator();

            scan:
            while(true) {
               ClassTag tag;
               do {
                  if (!iterator.hasNext()) {
                     iterator = this.engine.sources.iterator();

                     while(iterator.hasNext()) {
                        source = iterator.next();
                        ((AudioMixer)source).drainLine(472443270);
                     }

                     TypeRegistry.delayMillis(6L);
                     break scan;
                  }

                  tag = (ClassTag)iterator.next();
               } while(tag.wide);

               Object value = channelMap.get(tag);
               Object[] players = (SoundStream[])((SoundStream[])value);

               for(int i = 0; i < players.length; ++i) {
                  SoundStream player = (SoundStream)players[i];
                  player.fillBufferLocked(1166887394);
               }
            }
         }
      } catch (Exception e) {
         Log.reportClientError((String)null, e, (byte)-125);
         e.printStackTrace();
      }

   }

   /**
    * Binds the loop to one engine; the field is final, so a loop never switches engines.
    */
   TaskPumpLoops(AudioEngine engine) {
      this.engine = engine;
   }

   /**
    * Replaces the top stack value, read as a frame id, with the ambientColor of the frame found
    * for it; if no frame is returned, reading the field throws a NullPointerException, which is
    * wrapped with the tag.
    */
   static final void pushFieldValue(ScriptState state, byte unused) {
      try {
         ComponentState frame = Bits.findVisibleFrame(state.ids[(state.top -= 499135371) * 1861835811], 1107332436);
         // The top is raised by the same step it was lowered by, so the stack depth ends unchanged
         // and the result lands one slot below the restored scaled position.
         state.ids[(state.top += 499135371) * 1861835811 - 1] = frame.ambientColor * 953152811;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qs.ri(" + ')');
      }
   }

   /**
    * Consumes two stack values and pushes nothing: the lower one is passed as the first argument,
    * and the upper one becomes true only when it equals exactly 1, so 0, 2 or -1 all send false.
    */
   static final void popBooleanAction(ScriptState state, int unused) {
      try {
         state.top -= 998270742;
         LabelWidget.sendComponentMessage(state.ids[state.top * 1861835811], state.ids[1 + state.top * 1861835811] == 1, 471868345);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qs.zk(" + ')');
      }
   }

   /**
    * Pops a value and a bit index and pushes 1 when that bit is set, otherwise 0. Example: value 5
    * (binary 101) with bit 2 gives 5 & 4 = 4, so 1 is pushed; bit 1 gives 0. Java masks an int
    * shift count to its low five bits, so bit 33 tests the same bit as bit 1.
    */
   static final void testStackBit(ScriptState state, int guard) {
      try {
         state.top -= 998270742;
         int value = state.ids[state.top * 1861835811];
         int bit = state.ids[1 + state.top * 1861835811];
         int[] stack = state.ids;
         // The top is raised again after the two reads, so the result overwrites a slot just freed
         // instead of adding to the original depth.
         int index = (state.top += 499135371) * 1861835811 - 1;
         int result;
         if ((value & 1 << bit) != 0) {
            if (guard == -228787586) {
               return;
            }

            result = 1;
         } else {
            result = 0;
         }

         stack[index] = result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qs.aam(" + ')');
      }
   }

   /**
    * Replaces the top stack value, used as a key, with the int the tracker's table returns for
    * that key, leaving the depth unchanged.
    */
   static final void pushLookupInt(ScriptState state, int unused) {
      try {
         int key = state.ids[(state.top -= 499135371) * 1861835811];
         state.ids[(state.top += 499135371) * 1861835811 - 1] = FrameScheduler.tracker.table.lookupValue(key, (byte)3);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qs.atw(" + ')');
      }
   }

   /**
    * Builds a sort key of the character code shifted left four bits, adding 1 for upper- and
    * title-case letters after lowering them. Example: 'n' gives 110 << 4 = 1760 and 'N' gives
    * 1761, so case variants sit next to each other with lowercase first.
    */
   static int foldCharKey(char c, ClientSettings settings, int guard) {
      try {
         int key = c << 4;
         if (!Character.isUpperCase(c)) {
            if (guard >= 1424759211) {
               throw new IllegalStateException();
            }

            if (Character.isTitleCase(c)) {
               c = Character.toLowerCase(c);
               key = (c << 4) + 1;
            }
         } else {
            c = Character.toLowerCase(c);
            key = (c << 4) + 1;
         }

         // The test runs on the already lowered character, so upper and lower n with tilde both
         // receive the fixed key 1762, and only when the given settings object is the active one.
         if ('ñ' == c && ClientSettings.active == settings) {
            key = 1762;
         }

         return key;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qs.y(" + ')');
      }
   }

   /**
    * Returns the text of the subtitle whose start and end times enclose the track's current
    * position, both ends inclusive; an unknown slot, a track without a subtitle or a position
    * outside the range all give null.
    */
   public static String getSubtitleText(int slotId, int guard) {
      try {
         LocEntry entry = (LocEntry)SlotManager.slots.lookup(slotId);
         if (entry != null) {
            if (guard != 379420810) {
               throw new IllegalStateException();
            }

            SubtitleCodec subtitle = entry.track.getSubtitle((byte)-23);
            if (subtitle != null) {
               double position = entry.track.getPosition((byte)1);
               // Example: with start 2.0 and end 5.0, positions 2.0 and 5.0 both return text,
               // while 5.1 returns null.
               if (subtitle.getStartTime(1539922730) <= position && subtitle.getEndTime(-656874605) >= position) {
                  return subtitle.getTextAt(-1743729515);
               }
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qs.z(" + ')');
      }
   }

   /**
    * Chooses a target id from the loc definition and hands it to the state's tile panel. The
    * choice depends on the cursor kind, the yaw difference to the target, the facing angle read
    * from the orientation table, the scaled idle counter and the sign of turnDirection. A
    * definition field equal to -1 means no id for that case, and the code then falls back to a
    * default id.
    */
   static void queueWalkAction(RenderState state, int cursorCode, int orientationIndex, int turnDirection, short guard) {
      try {
         ObjectDefinition3 definition = state.getLocDefinition(-549437293);
         CheckedTilePanel panel = state.tilePanel;
         // The difference is masked with 16383, so it always lies in 0..16383 even when the
         // subtraction is negative. Example: 0 - 1000 masks to 15384.
         int yawDelta = -1524001715 * state.targetYaw - state.route.progress * -400616779 & 16383;
         // Cursor kind A: when facing the target (yawDelta 0) and the scaled idle counter is at
         // most 25, a random id is picked, unless the panel is enabled and the definition already
         // contains the panel's current flags.
         if (CursorKind.kindA.code == cursorCode) {
            if (guard == 222) {
               throw new IllegalStateException();
            }

            // Otherwise a negative turnDirection uses animationId and a positive one uses scaleX,
            // each only when it is not -1 and then with the panel disabled; with no usable turn id
            // the random pick applies again.
            if (0 == yawDelta && state.idleTicks * 518950563 <= 25) {
               if (panel.enabled) {
                  if (guard == 222) {
                     return;
                  }

                  if (definition.containsId(panel.getTileFlags(-238313989), (byte)46)) {
                     return;
                  }

                  if (guard == 222) {
                     return;
                  }
               }

               panel.setTargetTile(definition.pickRandomIdChecked(855604914), false, true, (byte)-15);
               // After a random pick the panel stays enabled only if the new target is walkable,
               // which lets the next call keep the current id instead of picking again.
               panel.enabled = panel.isWalkable((byte)45);
            } else if (turnDirection < 0 && -1 != definition.animationId * -1669091401) {
               panel.setTargetTile(definition.animationId * -1669091401, false, true, (byte)81);
               panel.enabled = false;
            } else if (turnDirection > 0 && -1 != 162191285 * definition.scaleX) {
               panel.setTargetTile(definition.scaleX * 162191285, false, true, (byte)-30);
               panel.enabled = false;
            } else {
               if (panel.enabled) {
                  if (guard == 222) {
                     return;
                  }

                  if (definition.containsId(panel.getTileFlags(-1161806053), (byte)-10)) {
                     return;
                  }

                  if (guard == 222) {
                     throw new IllegalStateException();
                  }
               }

               panel.setTargetTile(definition.pickRandomIdChecked(-756113462), false, true, (byte)-89);
               panel.enabled = state.tilePanel.isWalkable((byte)53);
            }
         } else {
            // Any cursor kind other than A: with a target tile set and yawDelta at most 2048 or at
            // least 10240, the id is chosen by facing quadrant; a yawDelta strictly between 2048
            // and 10240, or no target tile, skips to the idle and turn checks below.
            facingCheck: {
               if (-1 != 1171687229 * state.targetTile) {
                  if (yawDelta < 10240) {
                     if (yawDelta > 2048) {
                        break facingCheck;
                     }

                     if (guard == 222) {
                        throw new IllegalStateException();
                     }
                  }

                  // pick an id by the quadrant of the facing angle
                  int facing = client.orientationTable[orientationIndex] - state.route.progress * -400616779 & 16383;
                  targetChosen: {
                     if (CursorKind.kindB.code == cursorCode) {
                        if (guard == 222) {
                           throw new IllegalStateException();
                        }

                        if (-1 != definition.hillOffset * -933590577) {
                           if (guard == 222) {
                              return;
                           }

                           // The quadrants are (2048, 6144], (6144, 10240) and [10240, 14336); a
                           // facing of 4096, for instance, selects quarterTurnId. Facings of 2048
                           // or less or 14336 and above, or a quadrant whose id is -1, fall back
                           // to hillOffset.
                           if (facing > 2048) {
                              if (guard == 222) {
                                 throw new IllegalStateException();
                              }

                              if (facing <= 6144) {
                                 if (guard == 222) {
                                    throw new IllegalStateException();
                                 }

                                 if (definition.quarterTurnId * -1000938255 != -1) {
                                    panel.setTargetTile(definition.quarterTurnId * -1000938255, false, true, (byte)-93);
                                    break targetChosen;
                                 }
                              }
                           }

                           if (facing >= 10240 && facing < 14336) {
                              if (guard == 222) {
                                 throw new IllegalStateException();
                              }

                              if (definition.threeQuarterTurnId * 1453742829 != -1) {
                                 if (guard == 222) {
                                    return;
                                 }

                                 panel.setTargetTile(definition.threeQuarterTurnId * 1453742829, false, true, (byte)35);
                                 break targetChosen;
                              }
                           }

                           if (facing > 6144 && facing < 10240) {
                              if (guard == 222) {
                                 throw new IllegalStateException();
                              }

                              if (-1 != definition.halfTurnId * 1846356721) {
                                 if (guard == 222) {
                                    return;
                                 }

                                 panel.setTargetTile(1846356721 * definition.halfTurnId, false, true, (byte)-36);
                                 break targetChosen;
                              }
                           }

                           panel.setTargetTile(definition.hillOffset * -933590577, false, true, (byte)47);
                           break targetChosen;
                        }
                     }

                     // Cursor kind C uses the same three quadrants with shadowColor, elevation and
                     // clipping, falling back to rotation; kind C is only reached when kind B did
                     // not already choose.
                     if (CursorKind.kindC.code == cursorCode) {
                        if (guard == 222) {
                           return;
                        }

                        if (definition.rotation * 658734041 != -1) {
                           if (facing > 2048 && facing <= 6144) {
                              if (guard == 222) {
                                 return;
                              }

                              if (-1 != 1681359087 * definition.shadowColor) {
                                 panel.setTargetTile(definition.shadowColor * 1681359087, false, true, (byte)16);
                                 break targetChosen;
                              }
                           }

                           if (facing >= 10240 && facing < 14336) {
                              if (guard == 222) {
                                 throw new IllegalStateException();
                              }

                              if (635573831 * definition.clipping != -1) {
                                 if (guard == 222) {
                                    throw new IllegalStateException();
                                 }

                                 panel.setTargetTile(definition.clipping * 635573831, false, true, (byte)-18);
                                 break targetChosen;
                              }
                           }

                           if (facing > 6144) {
                              if (guard == 222) {
                                 throw new IllegalStateException();
                              }

                              if (facing < 10240) {
                                 if (guard == 222) {
                                    return;
                                 }

                                 if (definition.elevation * 948518821 != -1) {
                                    panel.setTargetTile(definition.elevation * 948518821, false, true, (byte)-53);
                                    break targetChosen;
                                 }
                              }
                           }

                           panel.setTargetTile(definition.rotation * 658734041, false, true, (byte)-29);
                           break targetChosen;
                        }
                     }

                     // Used by any other kind, or by kind B or C when its base id is -1:
                     // mapIconIndex, rotationY and textureId by quadrant, with variant as the
                     // default.
                     if (facing > 2048 && facing <= 6144) {
                        if (guard == 222) {
                           throw new IllegalStateException();
                        }

                        if (-398173105 * definition.mapIconIndex != -1) {
                           panel.setTargetTile(definition.mapIconIndex * -398173105, false, true, (byte)30);
                           break targetChosen;
                        }
                     }

                     if (facing >= 10240 && facing < 14336 && definition.textureId * -204476415 != -1) {
                        panel.setTargetTile(definition.textureId * -204476415, false, true, (byte)33);
                     } else if (facing > 6144) {
                        if (guard == 222) {
                           return;
                        }

                        if (facing < 10240 && -1 != definition.rotationY * -1604738681) {
                           if (guard == 222) {
                              throw new IllegalStateException();
                           }

                           panel.setTargetTile(definition.rotationY * -1604738681, false, true, (byte)-24);
                        } else {
                           panel.setTargetTile(definition.variant * 1495184619, false, true, (byte)89);
                        }
                     } else {
                        panel.setTargetTile(definition.variant * 1495184619, false, true, (byte)89);
                     }
                  }

                  // Every quadrant choice ends with the panel disabled and returns, so the turn
                  // logic below never runs for it.
                  panel.enabled = false;
                  return;
               }
            }

            // Facing the target while the scaled idle counter is at most 25 selects a standing id:
            // hillOffset for kind B when set, rotation or else variant for kind C, and variant
            // otherwise.
            if (yawDelta == 0) {
               if (guard == 222) {
                  return;
               }

               if (518950563 * state.idleTicks <= 25) {
                  if (cursorCode == CursorKind.kindB.code && definition.hillOffset * -933590577 != -1) {
                     panel.setTargetTile(definition.hillOffset * -933590577, false, true, (byte)83);
                  } else if (CursorKind.kindC.code == cursorCode) {
                     if (guard == 222) {
                        throw new IllegalStateException();
                     }

                     if (-1 != definition.rotation * 658734041) {
                        panel.setTargetTile(definition.rotation * 658734041, false, true, (byte)32);
                     } else {
                        panel.setTargetTile(definition.variant * 1495184619, false, true, (byte)-65);
                     }
                  } else {
                     panel.setTargetTile(definition.variant * 1495184619, false, true, (byte)-65);
                  }

                  panel.enabled = false;
                  return;
               }

               if (guard == 222) {
                  return;
               }
            }

            // Turning: for kind B negative and positive turnDirection use diffuseColor and
            // positiveTurnId, for kind C mapSize and ambientMultiplier, otherwise lightness and
            // morphTarget. A zero direction or an id of -1 falls back to that kind's base id.
            turnChosen: {
               if (cursorCode == CursorKind.kindB.code && definition.hillOffset * -933590577 != -1) {
                  if (guard == 222) {
                     return;
                  }

                  if (turnDirection < 0) {
                     if (guard == 222) {
                        return;
                     }

                     if (-1 != 1762985331 * definition.diffuseColor) {
                        panel.setTargetTile(1762985331 * definition.diffuseColor, false, true, (byte)81);
                        break turnChosen;
                     }
                  }

                  if (turnDirection > 0 && -1 != definition.positiveTurnId * 947046449) {
                     panel.setTargetTile(definition.positiveTurnId * 947046449, false, true, (byte)34);
                  } else {
                     panel.setTargetTile(definition.hillOffset * -933590577, false, true, (byte)-41);
                  }
               } else if (cursorCode == CursorKind.kindC.code && -1 != definition.rotation * 658734041) {
                  if (guard == 222) {
                     throw new IllegalStateException();
                  }

                  if (turnDirection < 0) {
                     if (guard == 222) {
                        return;
                     }

                     if (-1 != definition.mapSize * 147576001) {
                        panel.setTargetTile(definition.mapSize * 147576001, false, true, (byte)14);
                        break turnChosen;
                     }
                  }

                  if (turnDirection > 0 && -1560863715 * definition.ambientMultiplier != -1) {
                     panel.setTargetTile(definition.ambientMultiplier * -1560863715, false, true, (byte)-22);
                  } else {
                     panel.setTargetTile(definition.rotation * 658734041, false, true, (byte)69);
                  }
               } else {
                  if (turnDirection < 0) {
                     if (guard == 222) {
                        throw new IllegalStateException();
                     }

                     if (definition.lightness * -1439131075 != -1) {
                        panel.setTargetTile(definition.lightness * -1439131075, false, true, (byte)-86);
                        break turnChosen;
                     }
                  }

                  if (turnDirection > 0 && definition.morphTarget * 1480663389 != -1) {
                     panel.setTargetTile(definition.morphTarget * 1480663389, false, true, (byte)-29);
                  } else {
                     panel.setTargetTile(definition.variant * 1495184619, false, true, (byte)88);
                  }
               }
            }

            // Both the standing and turning paths leave the panel disabled; only the random pick
            // under kind A can leave it enabled.
            panel.enabled = false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qs.ig(" + ')');
      }
   }
}
