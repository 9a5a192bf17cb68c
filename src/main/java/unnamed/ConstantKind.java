/*
 * Keeps three fixed IntValued instances built from the codes 0, 1 and 2, and hosts static helpers
 * for script handling and the per-tick map view update. pushFlagState pushes a 1 or 0 onto the
 * ScriptState int stack, depending on a key state. updateViewport eases the zoom and camera toward
 * their targets, counts down the flash timer, and rebuilds hover menu entries from
 * MapOverlay.hitBoxes, which ConstantTag.queueOverlayIfVisible fills while drawing. The helpers
 * share state through static fields on RegionLoader, Flags, CameraOffset, FlashState, FlashTimer
 * and MapOverlay.
 */
package unnamed;

/**
 * Each instance holds one int; the only instances this file creates are the three constants below.
 */
public class ConstantKind implements IntValued {
   static final ConstantKind ZERO = new ConstantKind(0);
   static final ConstantKind ONE = new ConstantKind(1);
   static final ConstantKind TWO = new ConstantKind(2);
   /**
    * Holds the constructor code times a fixed multiplier; getId and getCode both compute the same
    * product from it, so they return identical results.
    */
   final int value;

   @Override
   public int getId() {
      return -496507733 * this.value;
   }

   /**
    * Package-private, so new kinds can only be made inside this package.
    */
   ConstantKind(int code) {
      try {
         this.value = code * 287634947;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sv.<init>()");
      }
   }

   @Override
   public int getCode() {
      return -496507733 * this.value;
   }

   @Override
   public int getCodeFor(int dummy) {
      try {
         return this.getCode();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sv.b()");
      }
   }

   /**
    * Builds a fresh array on each call, ordered ZERO, TWO, ONE rather than by code, so a position
    * in the array does not equal the construction code; cloneValues and listValues return the same
    * ordering.
    */
   public static ConstantKind[] copyValues() {
      return new ConstantKind[]{ZERO, TWO, ONE};
   }

   public static ConstantKind[] cloneValues() {
      return new ConstantKind[]{ZERO, TWO, ONE};
   }

   public static ConstantKind[] listValues() {
      return new ConstantKind[]{ZERO, TWO, ONE};
   }

   /**
    * Grows the int stack by one slot and writes 1 into the new top slot when key 81 reports down,
    * else 0, so scripts read the key state as an int; the dummy argument is unused.
    */
   static final void pushFlagState(ScriptState context, short dummy) {
      try {
         if(FeatureFlags.keyboard.isKeyDown(81, 779914320)) {
            context.intStackSize += 499135371;
            context.intStack[(1861835811 * context.intStackSize) - 1] = 1;
         } else {
            context.intStackSize += 499135371;
            context.intStack[(1861835811 * context.intStackSize) - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sv.afh()");
      }
   }

   /**
    * Runs four steps in a fixed order: zoom easing, camera stepping, flash countdown, then hover
    * menu entries for the hit boxes under the mouse; whenever check is at or above 1032044699 it
    * returns early or throws at several points.
    */
   static final void updateViewport(int mouseX, int mouseY, int check) {
      try {
         // ease the zoom towards its target
         if(RegionLoader.cellScale < RegionLoader.zoomFactor) {
            // Grows the scale by a thirtieth of itself, so the change is geometric, e.g. 30.0
            // becomes 31.0 and then about 32.03.
            RegionLoader.cellScale = (float)((double)RegionLoader.cellScale + (double)RegionLoader.cellScale / 30.0D);
            if(RegionLoader.cellScale > RegionLoader.zoomFactor) {
               if(check >= 1032044699) {
                  return;
               }

               // Snaps to the target on overshoot so the scale cannot oscillate around zoomFactor.
               RegionLoader.cellScale = RegionLoader.zoomFactor;
            }

            ComponentSet.clampCameraState((byte)40);
            // maxLevel and shadeTables follow the target rather than the eased current zoom.
            RegionLoader.maxLevel = ((int)RegionLoader.zoomFactor) >> 1;
            RegionLoader.shadeTables = Flags.buildShadeTable(RegionLoader.maxLevel, -919859375);
         } else if(RegionLoader.cellScale > RegionLoader.zoomFactor) {
            // Mirror of the zoom-in branch: the scale shrinks by a thirtieth per call, e.g. 31.0
            // to about 29.97, and snaps to zoomFactor on undershoot.
            RegionLoader.cellScale = (float)((double)RegionLoader.cellScale - (double)RegionLoader.cellScale / 30.0D);
            if(RegionLoader.cellScale < RegionLoader.zoomFactor) {
               if(check >= 1032044699) {
                  return;
               }

               RegionLoader.cellScale = RegionLoader.zoomFactor;
            }

            ComponentSet.clampCameraState((byte)-68);
            RegionLoader.maxLevel = ((int)RegionLoader.zoomFactor) >> 1;
            RegionLoader.shadeTables = Flags.buildShadeTable(RegionLoader.maxLevel, -919859375);
         }

         int deltaX;
         int deltaY;
         // step the camera towards its target position
         if(-1 != RegionLoader.targetCameraX * -900523301 && -1 != -916617333 * RegionLoader.targetCameraY) {
            // deltaX is the remaining horizontal gap; any gap other than exactly 2 is divided by 8
            // with truncation toward zero, so the camera covers about an eighth of the gap per
            // call, e.g. 80 moves 10 and -20 moves -2.
            deltaX = -900523301 * RegionLoader.targetCameraX - -1306320807 * Flags.cursorPos;
            if(deltaX >= 2) {
               if(check >= 1032044699) {
                  return;
               }

               if(deltaX > 2) {
                  deltaX /= 8;
               }
            } else {
               deltaX /= 8;
            }

            deltaY = -916617333 * RegionLoader.targetCameraY - CameraOffset.centerY * -1322860315;
            if(deltaY < 2 || deltaY > 2) {
               deltaY /= 8;
            }

            // Adds each step to the current position and writes it back through the fields'
            // multipliers.
            Flags.cursorPos = (deltaX + -1306320807 * Flags.cursorPos) * 833234921;
            CameraOffset.centerY = (deltaY + -1322860315 * CameraOffset.centerY) * 644283629;
            if(0 == deltaX) {
               if(check >= 1032044699) {
                  return;
               }

               if(0 == deltaY) {
                  if(check >= 1032044699) {
                     throw new IllegalStateException();
                  }

                  // No movement happened on either axis this call, so both targets are reset to
                  // fixed constants, ending the approach.
                  RegionLoader.targetCameraX = -777867603;
                  RegionLoader.targetCameraY = -3303459;
               }
            }

            // The camera is clamped again after every position step.
            ComponentSet.clampCameraState((byte)74);
         }

         // While flashes remain, the tick counter runs down and each time it reaches zero one
         // flash is used up and the counter reloaded; with none left, hoverId and lastHoverIndex
         // are reset, which clears what queueOverlayIfVisible highlights.
         if(FlashState.flashCount * 949077027 > 0) {
            if(check >= 1032044699) {
               return;
            }

            FlashTimer.flashTicks -= 209937593;
            if(0 == 1345151369 * FlashTimer.flashTicks) {
               if(check >= 1032044699) {
                  return;
               }

               FlashState.flashCount -= -1590752373;
               FlashTimer.flashTicks = -481077180;
            }
         } else {
            RegionLoader.hoverId = -1204050617;
            RegionLoader.lastHoverIndex = 1072746397;
         }

         if(RegionLoader.hasOverlay && null != MapOverlay.hitBoxes) {
            if(check >= 1032044699) {
               return;
            }

            for(ElementHitBox zone = (ElementHitBox)MapOverlay.hitBoxes.first(-943655812); null != zone; zone = (ElementHitBox)MapOverlay.hitBoxes.next(1584736237)) {
               // The definition is looked up for every box, including boxes the mouse is not over,
               // because the leave branch also needs its category.
               Comparer definition = RegionLoader.modelCache.resolveEntry(-947824067 * zone.element.elementId, (byte)9);
               if(zone.contains(mouseX, mouseY, 1646817051)) {
                  if(check >= 1032044699) {
                     throw new IllegalStateException();
                  }

                  if(null != definition.options) {
                     if(null != definition.options[4]) {
                        if(check >= 1032044699) {
                           return;
                        }

                        // Options are added from index 4 down to 0 with action codes 1012 down to
                        // 1008, so option i maps to code 1008 + i; null slots are skipped.
                        ActiveSession.addMenuEntry(definition.options[4], definition.name, -1, 1012, -1, zone.element.elementId * -947824067, definition.category * 1167518383, 0, true, false, -947824067 * zone.element.elementId, false, -1164467106);
                     }

                     if(null != definition.options[3]) {
                        ActiveSession.addMenuEntry(definition.options[3], definition.name, -1, 1011, -1, zone.element.elementId * -947824067, definition.category * 1167518383, 0, true, false, zone.element.elementId * -947824067, false, -1003904169);
                     }

                     if(null != definition.options[2]) {
                        if(check >= 1032044699) {
                           return;
                        }

                        ActiveSession.addMenuEntry(definition.options[2], definition.name, -1, 1010, -1, -947824067 * zone.element.elementId, definition.category * 1167518383, 0, true, false, zone.element.elementId * -947824067, false, -1219276070);
                     }

                     if(null != definition.options[1]) {
                        ActiveSession.addMenuEntry(definition.options[1], definition.name, -1, 1009, -1, zone.element.elementId * -947824067, definition.category * 1167518383, 0, true, false, zone.element.elementId * -947824067, false, -1317571837);
                     }

                     if(null != definition.options[0]) {
                        if(check >= 1032044699) {
                           return;
                        }

                        ActiveSession.addMenuEntry(definition.options[0], definition.name, -1, 1008, -1, zone.element.elementId * -947824067, definition.category * 1167518383, 0, true, false, zone.element.elementId * -947824067, false, -1643901539);
                     }
                  }

                  // On first entry the element is marked hovered and a KIND_15 event fires; since
                  // hovered is then true, KIND_17 also fires on this and every later call while
                  // the pointer stays inside.
                  if(!zone.element.hovered) {
                     zone.element.hovered = true;
                     ExpiringCache.drawSprite(RenderConstants2.KIND_15, zone.element.elementId * -947824067, definition.category * 1167518383, (byte)108);
                  }

                  if(zone.element.hovered) {
                     if(check >= 1032044699) {
                        throw new IllegalStateException();
                     }

                     ExpiringCache.drawSprite(RenderConstants2.KIND_17, zone.element.elementId * -947824067, definition.category * 1167518383, (byte)37);
                  }
               } else if(zone.element.hovered) {
                  if(check >= 1032044699) {
                     throw new IllegalStateException();
                  }

                  // Leaving a hovered box clears the flag and fires KIND_16 once.
                  zone.element.hovered = false;
                  ExpiringCache.drawSprite(RenderConstants2.KIND_16, -947824067 * zone.element.elementId, definition.category * 1167518383, (byte)61);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sv.ex()");
      }
   }

   /**
    * The dummy argument is unused.
    */
   public static void markAllSlotsDirty(int dummy) {
      try {
         // Marks a fixed 100 slots, so dirtyWidgets must hold at least 100 entries.
         for(int slot = 0; slot < 100; ++slot) {
            client.dirtyWidgets[slot] = true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "sv.lb()");
      }
   }
}
