/*
 * Keeps three fixed IntValued instances and a group of static handlers used by the script
 * interpreter and the map overlay renderer. The script handlers pop arguments from the ScriptState
 * int stack and push results onto its int or string stack, reading component state, settings or
 * ScriptHandler.scriptBlocks entries. queueOverlayIfVisible projects one map element into screen
 * space and combines its polygon, icon and label extents into one box. If that box meets the
 * destination rectangle, it draws the element and records the icon and label extents as an
 * ElementHitBox in MapOverlay.hitBoxes, which the hover pass in ConstantKind.updateViewport later
 * walks. reset and processQueue only delegate to EngineState and TaskStatus.
 */
package unnamed;

public class ConstantTag implements IntValued {
   /**
    * Holds the constructor code times a fixed multiplier; getCode and getId multiply it by the
    * same constant, so both return the same result.
    */
   final int value;
   public static int sharedValue;
   public static final ConstantTag ZERO = new ConstantTag(0);
   public static final ConstantTag ONE = new ConstantTag(1);
   public static final ConstantTag TWO = new ConstantTag(2);

   @Override
   public int getCode() {
      return this.value * -526905719;
   }

   /**
    * The argument is ignored; the result is getCode's value, and any runtime failure is rewrapped
    * with a location label.
    */
   @Override
   public int getCodeFor(int dummy) {
      try {
         return this.getCode();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "su.b()");
      }
   }

   /**
    * Package-private, so instances are made only within this package, here as the three constants.
    */
   ConstantTag(int code) {
      try {
         this.value = code * 470403001;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "su.<init>()");
      }
   }

   /**
    * Builds a fresh array on each call, ordered ONE, TWO, ZERO; cloneValues, listValues,
    * duplicateValues and fetchValues return the same ordering, so a position does not equal the
    * construction code.
    */
   public static ConstantTag[] copyValues() {
      return new ConstantTag[]{ONE, TWO, ZERO};
   }

   @Override
   public int getId() {
      return this.value * -526905719;
   }

   public static ConstantTag[] cloneValues() {
      return new ConstantTag[]{ONE, TWO, ZERO};
   }

   public static ConstantTag[] listValues() {
      return new ConstantTag[]{ONE, TWO, ZERO};
   }

   public static ConstantTag[] duplicateValues() {
      return new ConstantTag[]{ONE, TWO, ZERO};
   }

   public static ConstantTag[] fetchValues() {
      return new ConstantTag[]{ONE, TWO, ZERO};
   }

   /**
    * The argument is ignored; all work happens in EngineState.resetState.
    */
   public static void reset(int dummy) {
      try {
         EngineState.resetState(-228673751);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "su.b()");
      }
   }

   /**
    * Pops one int holding a component id whose upper 16 bits index ScriptHandler.scriptBlocks,
    * e.g. 0x00030005 selects block 3; the full id is used for the config entry lookup, and both
    * results go to Audio.updateNpcState.
    */
   static final void runScriptCommand(ScriptState context, int dummy) {
      try {
         context.intStackSize -= 499135371;
         int componentId = context.intStack[1861835811 * context.intStackSize];
         Audio.updateNpcState(ConfigStateLogin.getConfigEntry(componentId, 2077886725), ScriptHandler.scriptBlocks[componentId >> 16], true, 1, context, (byte)70);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "su.ha()");
      }
   }

   static final void pushAttribute(ScriptState context, int dummy) {
      try {
         // Uses the secondary queue when context.secondary is set, otherwise the primary, and
         // pushes the x of that queue's current state as one int.
         ComponentState state = (context.secondary ? context.secondaryQueue : context.primaryQueue).current;
         context.intStackSize += 499135371;
         context.intStack[1861835811 * context.intStackSize - 1] = state.x * -1957521863;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "su.og()");
      }
   }

   /**
    * Pushes the settings' bloomSetting value as one int.
    */
   static final void pushSetting(ScriptState context, byte dummy) {
      try {
         context.intStackSize += 499135371;
         context.intStack[1861835811 * context.intStackSize - 1] = FrameScheduler.settings.bloomSetting.getValue((byte)9);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "su.apg()");
      }
   }

   /**
    * Returns false both when the area check rejects the entry and after the entry is handled; it
    * returns true only when the combined bounds fall outside the destination rectangle and nothing
    * is drawn.
    */
   static boolean queueOverlayIfVisible(RenderSurface surface, Cursor entry, Comparer definition, int shiftX, int shiftY, int check) {
      try {
         if(RegionLoader.areaChanged) {
            if(check == 1208956096) {
               throw new IllegalStateException();
            }

            // With areaChanged set and showAll off, an entry whose map position isBlocked reports
            // false is rejected before any bounds work.
            if(!client.showAll && !RegionLoader.isBlocked(entry.mapX * 2108287189, entry.mapY * -261876659)) {
               if(check == 1208956096) {
                  throw new IllegalStateException();
               }

               return false;
            }
         }

         // The bounds start as an empty box, so the first real extent replaces them; if no
         // polygon, icon or label adds anything, maxX stays Integer.MIN_VALUE, the overlap test
         // fails and the method returns true.
         int minX = Integer.MAX_VALUE;
         int maxX = Integer.MIN_VALUE;
         int minY = Integer.MAX_VALUE;
         int maxY = Integer.MIN_VALUE;
         if(definition.modelBounds != null) {
            // Maps map x linearly from the clip window onto the destination span, e.g. clip
            // 0..1000 onto destination 0..500 sends map x 400 to screen x 200.
            minX = (2108287189 * entry.mapX + definition.polygonMinX * -811737827 - RegionLoader.clipLeft) * (RegionLoader.destRight - RegionLoader.destLeft) / (RegionLoader.clipRight - RegionLoader.clipLeft) + RegionLoader.destLeft;
            maxX = (definition.polygonMaxX * -1904249099 + 2108287189 * entry.mapX - RegionLoader.clipLeft) * (RegionLoader.destRight - RegionLoader.destLeft) / (RegionLoader.clipRight - RegionLoader.clipLeft) + RegionLoader.destLeft;
            // The y axis is flipped and measured up from destBottom, so polygonMinY produces maxY
            // and polygonMaxY produces minY.
            maxY = RegionLoader.destBottom - (1501247487 * definition.polygonMinY - RegionLoader.clipTop + -261876659 * entry.mapY) * (RegionLoader.destBottom - RegionLoader.baseOffsetY) / (RegionLoader.clipBottom - RegionLoader.clipTop);
            minY = RegionLoader.destBottom - (RegionLoader.destBottom - RegionLoader.baseOffsetY) * (1153747073 * definition.polygonMaxY - RegionLoader.clipTop + -261876659 * entry.mapY) / (RegionLoader.clipBottom - RegionLoader.clipTop);
         }

         SharedContext icon = null;
         int iconMinX = 0;
         int iconMaxX = 0;
         int iconMinY = 0;
         int iconMaxY = 0;
         if(-1 != definition.spriteId * -282868341) {
            // The hover sprite is used only when the entry is hovered and the definition has a
            // hover sprite id.
            if(entry.hovered && 1197440693 * definition.hoverSpriteId != -1) {
               icon = definition.getSprite(surface, true, -706594275);
            } else {
               icon = definition.getSprite(surface, false, -706594275);
            }

            if(icon != null) {
               // Icon extents are centred on the entry's screen position using half the size
               // rounded up, e.g. width 15 gives 8 on each side; each extent can widen the running
               // bounds.
               iconMinX = -2050166927 * entry.screenX - (icon.getWidth() + 1 >> 1);
               if(iconMinX < minX) {
                  minX = iconMinX;
               }

               iconMaxX = -2050166927 * entry.screenX + (icon.getWidth() + 1 >> 1);
               if(iconMaxX > maxX) {
                  if(check == 1208956096) {
                     throw new IllegalStateException();
                  }

                  maxX = iconMaxX;
               }

               iconMinY = entry.screenY * 66234559 - (icon.getHeight() + 1 >> 1);
               if(iconMinY < minY) {
                  minY = iconMinY;
               }

               iconMaxY = entry.screenY * 66234559 + (icon.getHeight() + 1 >> 1);
               if(iconMaxY > maxY) {
                  if(check == 1208956096) {
                     throw new IllegalStateException();
                  }

                  maxY = iconMaxY;
               }
            }
         }

         int labelX = 0;
         int labelY = 0;
         int labelWidth = 0;
         int labelMinX = 0;
         int labelMaxX = 0;
         int labelMinY = 0;
         int labelMaxY = 0;
         int labelHeight = 0;
         if(definition.label != null) {
            if(check == 1208956096) {
               throw new IllegalStateException();
            }

            LocDefinition.applyGraphicsQuality(-1940414583 * definition.offsetX, -1883100234);
            if(null != CurrentFont.renderer) {
               if(check == 1208956096) {
                  throw new IllegalStateException();
               }

               labelHeight = CurrentMetrics.metrics.measureHeight(definition.label, 1466617077 * DisplayInfo.canvasWidth, 0, null, -784836145);
               labelWidth = CurrentMetrics.metrics.measureWidth(definition.label, DisplayInfo.canvasWidth * 1466617077, null, (byte)14);
               // Centres the label on the entry, shifted by labelOffsetX through the same
               // clip-to-destination x ratio, e.g. a width of 60 puts labelX 30 left of that
               // point.
               labelX = -2050166927 * entry.screenX + -1838547073 * definition.labelOffsetX * (RegionLoader.destRight - RegionLoader.destLeft) / (RegionLoader.clipRight - RegionLoader.clipLeft) - labelWidth / 2;
               int labelBaseY = entry.screenY * 66234559 - definition.labelOffsetY * 1414862441 * (RegionLoader.destBottom - RegionLoader.baseOffsetY) / (RegionLoader.clipBottom - RegionLoader.clipTop);
               // With no icon the label is vertically centred on its base point; with an icon it
               // sits above the icon's upper half, e.g. icon height 20 and label height 12 place
               // its top 22 above the base.
               if(null == icon) {
                  if(check == 1208956096) {
                     throw new IllegalStateException();
                  }

                  labelY = labelBaseY - labelHeight / 2;
               } else {
                  labelY = labelBaseY - ((icon.getHeight() >> 1) + labelHeight);
               }

               // Only the recorded label box is shifted by shiftX and shiftY; labelX and labelY
               // stay unshifted and are the values passed to drawMenuEntry.
               labelMinX = shiftX + labelX;
               if(labelMinX < minX) {
                  if(check == 1208956096) {
                     throw new IllegalStateException();
                  }

                  minX = labelMinX;
               }

               labelMaxX = shiftX + (labelX + labelWidth);
               if(labelMaxX > maxX) {
                  maxX = labelMaxX;
               }

               labelMinY = shiftY + labelY;
               if(labelMinY < minY) {
                  if(check == 1208956096) {
                     throw new IllegalStateException();
                  }

                  minY = labelMinY;
               }

               labelMaxY = labelY + labelHeight + shiftY;
               if(labelMaxY > maxY) {
                  maxY = labelMaxY;
               }
            }
         }

         // Drawing happens only when the combined box overlaps destLeft..destRight horizontally
         // and baseOffsetY..destBottom vertically.
         if(maxX >= RegionLoader.destLeft) {
            if(check == 1208956096) {
               throw new IllegalStateException();
            }

            if(minX <= RegionLoader.destRight) {
               if(check == 1208956096) {
                  throw new IllegalStateException();
               }

               if(maxY >= RegionLoader.baseOffsetY) {
                  if(minY <= RegionLoader.destBottom) {
                     // The polygon is drawn first, so the highlight, icon and label appear on top
                     // of it.
                     RegionLoader.drawPolygon(surface, entry, definition);
                     if(null != icon) {
                        if(check == 1208956096) {
                           throw new IllegalStateException();
                        }

                        boolean highlighted = false;
                        // A highlight appears only while flashes remain and the entry matches
                        // hoverId by elementId or lastHoverIndex by category.
                        if(949077027 * FlashState.flashCount > 0) {
                           if(-1 != RegionLoader.hoverId * -411989111) {
                              if(check == 1208956096) {
                                 throw new IllegalStateException();
                              }

                              if(-411989111 * RegionLoader.hoverId == entry.elementId * -947824067) {
                                 highlighted = true;
                              } else if(check == 1208956096) {
                                 throw new IllegalStateException();
                              }
                           }

                           if(!highlighted && -1 != RegionLoader.lastHoverIndex * -1232809653) {
                              if(check == 1208956096) {
                                 throw new IllegalStateException();
                              }

                              if(RegionLoader.lastHoverIndex * -1232809653 == 1167518383 * definition.category) {
                                 highlighted = true;
                              }
                           }

                           if(highlighted) {
                              // the highlight alpha rises and falls with the timer
                              int alpha;
                              if(FlashTimer.flashTicks * 1345151369 > 50) {
                                 alpha = 200 - -1604664558 * FlashTimer.flashTicks;
                              } else {
                                 alpha = FlashTimer.flashTicks * -1604664558;
                              }

                              // Places the alpha in the top byte above a fixed RGB value.
                              int color = alpha << 24 | 16776960;
                              // Platform surfaces get five nested squares and others get five
                              // concentric circles, each step two pixels wider per side, e.g. an
                              // icon depth of 16 gives squares of 30, 26, 22, 18 and 16 and circle
                              // radii 15, 13, 11, 9 and 8.
                              if(surface instanceof Platform) {
                                 surface.fillRectAlpha(-2050166927 * entry.screenX - icon.getDepth() / 2 - 7, entry.screenY * 66234559 - icon.getDepth() / 2 - 7, icon.getDepth() + 14, icon.getDepth() + 14, color, -1708903921);
                                 surface.fillRectAlpha(-2050166927 * entry.screenX - icon.getDepth() / 2 - 5, entry.screenY * 66234559 - icon.getDepth() / 2 - 5, icon.getDepth() + 10, icon.getDepth() + 10, color, -253683419);
                                 surface.fillRectAlpha(-2050166927 * entry.screenX - icon.getDepth() / 2 - 3, entry.screenY * 66234559 - icon.getDepth() / 2 - 3, icon.getDepth() + 6, icon.getDepth() + 6, color, -2017322925);
                                 surface.fillRectAlpha(-2050166927 * entry.screenX - icon.getDepth() / 2 - 1, entry.screenY * 66234559 - icon.getDepth() / 2 - 1, icon.getDepth() + 2, icon.getDepth() + 2, color, -89260675);
                                 surface.fillRectAlpha(-2050166927 * entry.screenX - icon.getDepth() / 2, entry.screenY * 66234559 - icon.getDepth() / 2, icon.getDepth(), icon.getDepth(), color, 7914588);
                              } else {
                                 surface.fillCircle(-2050166927 * entry.screenX, entry.screenY * 66234559, 7 + icon.getDepth() / 2, color, 1627003671);
                                 surface.fillCircle(-2050166927 * entry.screenX, entry.screenY * 66234559, 5 + icon.getDepth() / 2, color, 1627003671);
                                 surface.fillCircle(-2050166927 * entry.screenX, entry.screenY * 66234559, 3 + icon.getDepth() / 2, color, 1627003671);
                                 surface.fillCircle(-2050166927 * entry.screenX, entry.screenY * 66234559, 1 + icon.getDepth() / 2, color, 1627003671);
                                 surface.fillCircle(-2050166927 * entry.screenX, entry.screenY * 66234559, icon.getDepth() / 2, color, 1627003671);
                              }
                           }
                        }

                        // Places the icon's top-left at the entry minus half its size rounded
                        // down, unlike the rounded-up halves used for the bounds.
                        icon.draw(-2050166927 * entry.screenX - (icon.getWidth() >> 1), entry.screenY * 66234559 - (icon.getHeight() >> 1));
                     }

                     if(null != definition.label && null != CurrentFont.renderer) {
                        if(check == 1208956096) {
                           throw new IllegalStateException();
                        }

                        SkillTable.drawMenuEntry(surface, entry, definition, labelX, labelY, labelHeight, labelWidth, (byte)10);
                     }

                     // An entry with neither a sprite nor a label records no hit box.
                     if(-1 == definition.spriteId * -282868341) {
                        if(check == 1208956096) {
                           throw new IllegalStateException();
                        }

                        if(definition.label == null) {
                           return false;
                        }
                     }

                     // remember where the icon and label were drawn for hover checks
                     ElementHitBox bounds = new ElementHitBox(entry);
                     bounds.iconMinX = iconMinX * -593954939;
                     bounds.iconMaxX = -660793639 * iconMaxX;
                     bounds.iconMinY = 219270171 * iconMinY;
                     bounds.iconMaxY = -547206687 * iconMaxY;
                     bounds.labelMinX = labelMinX * -719499467;
                     bounds.labelMaxX = labelMaxX * -956045731;
                     bounds.labelMinY = labelMinY * 707134147;
                     bounds.labelMaxY = labelMaxY * -423234693;
                     // Appends the box to the list that updateViewport walks; icon fields stay 0
                     // when there is no icon, and label fields stay 0 when no label was measured.
                     MapOverlay.hitBoxes.linkLast(bounds, -1364105110);
                     return false;
                  }

                  if(check == 1208956096) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "su.dr()");
      }
   }

   /**
    * Neither argument is used; the call only delegates to TaskStatus.clearPendingState.
    */
   static final void processQueue(ScriptState context, int dummy) {
      try {
         TaskStatus.clearPendingState(-330530444);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "su.aro()");
      }
   }

   /**
    * Pops two ints, a block index and then an entry index, and pushes one string: the entry's
    * description, or an empty string when the block or the description is null.
    */
   static final void pushStringAttribute(ScriptState context, int check) {
      try {
         context.intStackSize -= 998270742;
         int blockIndex = context.intStack[context.intStackSize * 1861835811];
         int entryIndex = context.intStack[1 + 1861835811 * context.intStackSize];
         // With a null block and check at or below 1409255033, it throws IllegalStateException
         // instead of pushing.
         if(ScriptHandler.scriptBlocks[blockIndex] == null) {
            if(check <= 1409255033) {
               throw new IllegalStateException();
            }

            context.count += 1287635885;
            context.values[context.count * 801282085 - 1] = "";
         } else {
            // An entry index outside items throws ArrayIndexOutOfBoundsException, which the catch
            // rewraps with a location label.
            String description = ScriptHandler.scriptBlocks[blockIndex].items[entryIndex].description;
            if(null == description) {
               context.count += 1287635885;
               context.values[context.count * 801282085 - 1] = "";
            } else {
               context.count += 1287635885;
               context.values[context.count * 801282085 - 1] = description;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "su.aqe()");
      }
   }
}
