/*
 * Three identity-compared alignment constants (NONE, CENTER, END), with offset methods that place
 * content of a given width inside a container that is never treated as narrower than
 * client.viewportHeight as read here. The rest are static helpers that share no state with the
 * constants. They cover four-corner height sampling, script handlers that pop argument lists onto
 * a component, a per-call loading-screen updater, and a marker-and-label drawer. The helpers work
 * only through static fields of other classes, such as ClientStateLoader, RegionLoader and
 * MapOverlay.
 */
package unnamed;

public class Alignment2 {

   /**
    * Alignments are compared with ==, so these three instances are the only values the offset
    * methods recognise by name.
    */
   static final Alignment2 NONE = new Alignment2();
   static final Alignment2 CENTER;
   static final Alignment2 END;
   public static TextRenderer activeFrame;
   static Viewport tooltipState;
   public static int cycleCount = 0;
   static String statusText;


   static {
      CENTER = new Alignment2();
      END = new Alignment2();
   }

   /**
    * Effective width is the larger of the viewport value and containerWidth. NONE gives 0, END
    * gives the leftover space and CENTER gives half of it, with integer division truncating toward
    * zero. Example: content 30, container 100, viewport value 80 gives effective 100, so END
    * returns 70 and CENTER returns 35. Content wider than the effective width gives negative
    * offsets: content 130 and container 100 give END -30 and CENTER -15.
    */
   public int alignedOffset(int contentWidth, int containerWidth) {
      int effectiveWidth = client.viewportHeight * -2099024843 > containerWidth?client.viewportHeight * -2099024843:containerWidth;
      if(this == NONE) {
         return 0;
      } else if(this == END) {
         return effectiveWidth - contentWidth;
      } else {
         // Any other instance, which the package-visible constructor allows, falls through to 0
         // like NONE.
         return CENTER == this?(effectiveWidth - contentWidth) / 2:0;
      }
   }

   /**
    * Gives the same result as alignedOffset for every input.
    */
   public int alignedWidthOffset(int contentWidth, int containerWidth) {
      int effectiveWidth = client.viewportHeight * -2099024843 > containerWidth?client.viewportHeight * -2099024843:containerWidth;
      if(this == NONE) {
         return 0;
      } else if(this == END) {
         return effectiveWidth - contentWidth;  //预留在最右
      } else {
         return CENTER == this?(effectiveWidth - contentWidth) / 2:0;
      }
   }

   /**
    * Gives the same result as alignedOffset for every input.
    */
   public int alignedExtentOffset(int contentWidth, int containerWidth) {
      int effectiveWidth = client.viewportHeight * -2099024843 > containerWidth?client.viewportHeight * -2099024843:containerWidth;
      if(this == NONE) {
         return 0;
      } else if(this == END) {
         return effectiveWidth - contentWidth;  //留居右
      } else {
         return CENTER == this?(effectiveWidth - contentWidth) / 2:0;
      }
   }

   /**
    * Gives the same result as alignedOffset for every input.
    */
   public int alignedSpanOffset(int contentWidth, int containerWidth) {
      int effectiveWidth = client.viewportHeight * -2099024843 > containerWidth?client.viewportHeight * -2099024843:containerWidth;
      if(this == NONE) {
         return 0;
      } else if(this == END) {
         return effectiveWidth - contentWidth; //预留最右
      } else {
         return CENTER == this?(effectiveWidth - contentWidth) / 2:0;
      }
   }

   /**
    * Same offsets as alignedOffset, except that END with that exact clampBehavior value throws
    * IllegalStateException. Any RuntimeException here, including that one, leaves wrapped by
    * ErrorWrapper with this method's tag.
    */
   public int alignY(int contentWidth, int containerWidth, int clampBehavior) {
      try {
         int effectiveWidth = client.viewportHeight * -2099024843 > containerWidth?client.viewportHeight * -2099024843:containerWidth;
         if(this == NONE) {
            return 0;
         } else if(this == END) {
            if(clampBehavior == -1898749059) {
               throw new IllegalStateException();
            } else {
               return effectiveWidth - contentWidth;
            }
         } else {
            return CENTER == this?(effectiveWidth - contentWidth) / 2:0;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "kd.b(" + ')');
      }
   }


   /**
    * Each call builds a new array in the order NONE, CENTER, END, so index 0..2 selects a
    * constant, and a caller that changes the array does not affect other callers. The three
    * methods below return the same contents.
    */
   public static Alignment2[] values() {

      return new Alignment2[]{NONE, CENTER, END};
   }

   public static Alignment2[] allValues() {
      return new Alignment2[]{NONE, CENTER, END};
   }

   public static Alignment2[] valueArray() {
      return new Alignment2[]{NONE, CENTER, END};
   }

   public static Alignment2[] orderedValues() {
      return new Alignment2[]{NONE, CENTER, END};
   }

   Alignment2() {
   }

   /**
    * Splits each coordinate into a grid cell and an in-cell offset, fetches the four surrounding
    * smoothed heights, blends the two rows along x and then blends those results along y. The mask
    * only equals the remainder when scale is a power of two and the coordinates are non-negative.
    * Example: scale 8, tileX 21, tileY 10 gives cell (2,1) with offsets fracX 5 and fracY 2.
    */
   static final int interpolateSample(int tileX, int tileY, int scale, int octave) {

      try {
         int gridX = tileX / scale;
         int fracX = tileX & scale - 1; //余数(小数)
         int gridY = tileY / scale;
         int fracY = tileY & scale - 1;

         // Corners are (gridX,gridY), (gridX+1,gridY), (gridX,gridY+1) and (gridX+1,gridY+1), so
         // callers need heights available one cell past the sampled cell.
         int h00 = MapTileData.smoothHeight(gridX, gridY, (byte)90);
         int h10 = MapTileData.smoothHeight(gridX + 1, gridY, (byte)123);
         int h01 = MapTileData.smoothHeight(gridX, 1 + gridY, (byte)68);
         int h11 = MapTileData.smoothHeight(1 + gridX, 1 + gridY, (byte)38);
         int lerpX0 = StateCodes.interpolate(h00, h10, fracX, scale, -1530473616);
         int lerpX1 = StateCodes.interpolate(h01, h11, fracX, scale, -1530473616);
         return StateCodes.interpolate(lerpX0, lerpX1, fracY, scale, -1530473616);  //四角插值
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "kd.n(" + ')');
      }
   }

   /**
    * Pops a descriptor string off the state's object stack, then gives ScriptArgParser a chance to
    * take an int array for it. The array is fetched before the argument list, so anything it
    * consumes comes off the stacks first. The argument list popped for the descriptor becomes
    * comp.paramsN, and hasParamsSet is raised.
    */
   static final void setParamsN(ComponentState comp, ClientFlags defs, ScriptState state, int secondaryCount) {

      try {
         String descriptor = (String)state.values[(state.count -= 1287635885) * 801282085];
         int[] intArgs = ScriptArgParser.popIntArrayIfFlagged(descriptor, state, -257851831);
         if(intArgs != null) {
            // When an int array was found and this guard trips, the method returns after the pops,
            // leaving the component unchanged.
            if(secondaryCount >= -278276664) {
               return;
            }

            // The descriptor loses its last character before the argument pop, so that character
            // takes no part in popping the argument list.
            descriptor = descriptor.substring(0, descriptor.length() - 1);
         }

         Object[] args = Comparer.popArgumentsForCall(descriptor, state, (byte)-80);
         comp.paramsN = args;
         comp.hasParamsSet = true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "kd.mb("+')');
      }
   }

   /**
    * Same pop sequence as setParamsN, but it also stores the int array, which may be null, in
    * intsB. In the int-array case the guard throws instead of returning.
    */
   static final void setParamsG(ComponentState comp, ClientFlags defs, ScriptState state, byte secondaryFlag) {

      try {
         String descriptor = (String)state.values[(state.count -= 1287635885) * 801282085];
         int[] intArgs = ScriptArgParser.popIntArrayIfFlagged(descriptor, state, -257851831);
         if(intArgs != null) {
            if(secondaryFlag <= 4) {
               throw new IllegalStateException();
            }

            descriptor = descriptor.substring(0, descriptor.length() - 1);
         }

         Object[] args = Comparer.popArgumentsForCall(descriptor, state, (byte)-22);
         comp.paramsG = args;
         comp.intsB = intArgs;
         comp.hasParamsSet = true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "kd.mn("+')');
      }
   }

   /**
    * Called repeatedly to drive the loading screen. It first creates the state list and the loader
    * thread if either is missing. It then advances the load state and sets the status text, the
    * progress counter and the timestamp for one of three cases: state unchanged, state moved to
    * STATE_ERROR, or state moved on. Finally it sends all of that to the worker and may hand the
    * worker to the next ready loader.
    */
   public static void updateLoadingState(int unusedArg) {

      try {
         if(ClientStateLoader.states == null) {
            ClientStateLoader.states = Category2.valuesCopy(-1255316884);
            ClientStateLoader.state = ClientStateLoader.states[0];
            // The timestamp is taken when the state list is first built, so timing starts at the
            // first state.
            ClientStateLoader.timestamp = Clock.monotonicTimeChecked((byte)1) * 8397696380423174437L;
         }

         if(null == ClientStateLoader.worker) {
            PositionTracker.startLoaderThread(-698830949);
         }

         Category2 prevState = ClientStateLoader.state;
         int loadProgress = ItemList.advanceLoadState(-1600142405);
         // State unchanged: the text comes from the current state's primaryType. When flagB is
         // set, the counter is computed as min + loadProgress * (max - min) / 100 from the state's
         // own bounds, a percentage blend between them.
         if(prevState == ClientStateLoader.state) {
            if(unusedArg >= 972674904) {
               return;
            }

            ProjectionType.statusText = ClientStateLoader.state.primaryType.getText(ParamTable.sharedLayout, (short)15497);
            Dispatcher2.tag = ProjectionType.statusText;
            if(ClientStateLoader.state.flagB) {
               SpriteEntry.counter = 368714069 * (1758520377 * ClientStateLoader.state.minValue + loadProgress * (ClientStateLoader.state.maxValue * -175874899 - 1758520377 * ClientStateLoader.state.minValue) / 100);
            }

            if(ClientStateLoader.state.flagA) {
               if(unusedArg >= 972674904) {
                  throw new IllegalStateException();
               }

               // The percentage suffix reuses the counter set just above, or its earlier value
               // when flagB is off.
               Dispatcher2.tag += " - " + SpriteEntry.counter * 889508861 + "%";
            }
         } else if(ClientStateLoader.state == Category2.STATE_ERROR) {
            ClientStateLoader.worker = null;
            ChatSender.setClientState(15, 1972278899);
            if(ClientStateLoader.running) {
               if(unusedArg >= 972674904) {
                  return;
               }

               // running is cleared before storeCredentials, so later error-state calls do not
               // store again.
               ClientStateLoader.running = false;
               ExpiryComparator.storeCredentials(ShortHolder.label, WidgetUpdater.fontCache, -1253504154);
            }
         } else {
            // State changed: the text comes from the state just left, and the counter takes that
            // state's maxValue.
            ProjectionType.statusText = prevState.secondaryType.getText(ParamTable.sharedLayout, (short)27330);
            Dispatcher2.tag = ProjectionType.statusText;
            if(ClientStateLoader.state.flagA) {
               Dispatcher2.tag += prevState.maxValue * -175874899 + "%";
            }

            SpriteEntry.counter = prevState.maxValue * 1188500081;
            // The timestamp restarts when the new state has flagB. It also restarts when a flagB
            // state gives way to a state without it; a move between two non-flagB states keeps the
            // old timestamp.
            if(!ClientStateLoader.state.flagB) {
               if(unusedArg >= 972674904) {
                  throw new IllegalStateException();
               }

               if(prevState.flagB) {
                  if(unusedArg >= 972674904) {
                     return;
                  }

                  ClientStateLoader.timestamp = Clock.monotonicTimeChecked((byte)1) * 8397696380423174437L;
               }
            } else {
               ClientStateLoader.timestamp = Clock.monotonicTimeChecked((byte)1) * 8397696380423174437L;
            }
         }

         if(ClientStateLoader.worker != null) {
            ClientStateLoader.worker.setData(ClientStateLoader.timestamp * 8071212316631792301L, ProjectionType.statusText, Dispatcher2.tag, SpriteEntry.counter * 889508861, ClientStateLoader.state, -1920669545);
            if(ClientStateLoader.loaders != null) {
               // Scans loaders after currentIndex, but only the loader directly after currentIndex
               // may be switched in, and only once its readFlag reaches 100. Because currentIndex
               // is incremented inside the loop, several consecutive ready loaders can be handed
               // over in a single call.
               for(int i = ClientStateLoader.currentIndex * 1695536979 + 1; i < ClientStateLoader.loaders.length; ++i) {
                  if(ClientStateLoader.loaders[i].readFlag((byte)-8) >= 100 && i - 1 == ClientStateLoader.currentIndex * 1695536979) {
                     if(unusedArg >= 972674904) {
                        throw new IllegalStateException();
                     }

                     // No switch happens in game state 14, or while the worker's checkState is
                     // false.
                     if(client.gameState * 1169669643 != 14 && ClientStateLoader.worker.checkState((short)-3827)) {
                        if(unusedArg >= 972674904) {
                           throw new IllegalStateException();
                        }

                        try {
                           ClientStateLoader.loaders[i].setMode((short)-16340);
                        } catch (Exception ex) {
                           // If setMode fails, the whole loader array is discarded, so later calls
                           // skip this block.
                           ClientStateLoader.loaders = null;
                           return;
                        }

                        ClientStateLoader.worker.switchState(ClientStateLoader.loaders[i], (short)1085);
                        ClientStateLoader.currentIndex += 744785115;
                        // On reaching the last loader of a multi-loader array, the index wraps to
                        // 0 when the manager has frames, or to -1 otherwise. Both values stop
                        // further matches in this pass, because i only grows.
                        if(ClientStateLoader.currentIndex * 1695536979 >= ClientStateLoader.loaders.length - 1 && ClientStateLoader.loaders.length > 1) {
                           int nextIndex;
                           if(ClientStateLoader.loaderManager.hasFrames(-14316926)) {
                              if(unusedArg >= 972674904) {
                                 return;
                              }

                              nextIndex = 0;
                           } else {
                              nextIndex = -1;
                           }

                           ClientStateLoader.currentIndex = nextIndex * 744785115;
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "kd.d(" + ')');
      }
   }


   /**
    * Draws a rotated marker for the target at the cursor position, clamped inside the RegionLoader
    * clip rectangle, with an optional label box, and queues a hit box for the marker and label.
    * imageLeft and labelLeft hold the marker's x and y; backgroundWidth and backgroundHeight hold
    * the label's centre x and top y.
    */
   static void drawTooltipAt(RenderSurface surface, Cursor cursor, Comparer target, int secondaryCount) {


      try {
         SharedContext sprite = target.getModelForLoc(surface, -12164486);
         if(null != sprite) {
            int imageWidth = sprite.getDepth();
            // The marker size is the larger of depth and pixel count, and it is used for both
            // width and height.
            if(sprite.getPixelCount() > imageWidth) {
               if(secondaryCount != 1669399888) {
                  return;
               }

               imageWidth = sprite.getPixelCount();
            }

            byte padding = 10;
            int imageLeft = cursor.screenX * -2050166927;
            int labelLeft = cursor.screenY * 66234559;
            int textWidth = 0;
            int textHeight = 0;
            if(null != target.label) {
               textHeight = CurrentMetrics.metrics.measureHeight(target.label, 1466617077 * DisplayInfo.canvasWidth, 0, null, 285171111);
               textWidth = CurrentMetrics.metrics.measureWidth(target.label, DisplayInfo.canvasWidth * 1466617077, null, (byte)14);
            }

            int backgroundWidth = imageWidth / 2 + cursor.screenX * -2050166927;
            int backgroundHeight = 66234559 * cursor.screenY;
            // A marker within one marker-size of an edge is pinned to that edge, and the label
            // moves beside it with 10 px padding plus 5. Example: clipLeft 0, size 32, cursor x 20
            // puts the marker at x 0 and centres the label at 10 + 0 + 16 + textWidth/2 + 5.
            if(imageLeft < imageWidth + RegionLoader.clipLeft) {
               if(secondaryCount != 1669399888) {
                  throw new IllegalStateException();
               }

               imageLeft = RegionLoader.clipLeft;
               backgroundWidth = padding + RegionLoader.clipLeft + imageWidth / 2 + textWidth / 2 + 5;
            } else if(imageLeft > RegionLoader.clipRight - imageWidth) {
               if(secondaryCount != 1669399888) {
                  throw new IllegalStateException();
               }

               imageLeft = RegionLoader.clipRight - imageWidth;
               backgroundWidth = RegionLoader.clipRight - imageWidth / 2 - padding - textWidth / 2 - 5;
            }

            if(labelLeft < imageWidth + RegionLoader.clipTop) {
               if(secondaryCount != 1669399888) {
                  throw new IllegalStateException();
               }

               labelLeft = RegionLoader.clipTop;
               backgroundHeight = RegionLoader.clipTop + padding + imageWidth / 2;
            } else if(labelLeft > RegionLoader.clipBottom - imageWidth) {
               if(secondaryCount != 1669399888) {
                  throw new IllegalStateException();
               }

               labelLeft = RegionLoader.clipBottom - imageWidth;
               backgroundHeight = RegionLoader.clipBottom - imageWidth / 2 - padding - textHeight;
            }

            // The angle points from the cursor to the clamped position, scaled so that pi maps to
            // 32767, and the mask folds negative angles into 0..65535. Unclamped markers get 0. A
            // marker pushed 20 px left with no vertical shift gets atan2(-20, 0) = -pi/2, which is
            // -16383, masked to 49153.
            int i = (int)(Math.atan2(imageLeft - -2050166927 * cursor.screenX, labelLeft - cursor.screenY * 66234559) / 3.141592653589793D * 32767.0D) & '\uffff';
            sprite.drawRotatedCentered(imageLeft + imageWidth / 2.0F, labelLeft + imageWidth / 2.0F, 4096, i);
            // -2 marks the absent label box; these values reach the hit box when there is no
            // label.
            int textBgTop = -2;
            int textBgBottom = -2;
            int textBgLeft = -2;
            int textBgRight = -2;
            if(null != target.label) {
               // The label box adds 5 px on each side and 3 px below the text. Fill and border are
               // drawn only for non-zero colours.
               textBgLeft = backgroundWidth - textWidth / 2 - 5;
               textBgTop = backgroundHeight;
               textBgRight = textBgLeft + textWidth + 10;
               textBgBottom = backgroundHeight + textHeight + 3;
               if(-1677681959 * target.backgroundColor != 0) {
                  if(secondaryCount != 1669399888) {
                     throw new IllegalStateException();
                  }

                  surface.fillRectAlpha(textBgLeft, textBgTop, textBgRight - textBgLeft, textBgBottom - textBgTop, target.backgroundColor * -1677681959, -378380145);
               }

               if(0 != target.borderColor * -29953135) {
                  surface.drawRectAlpha(textBgLeft, textBgTop, textBgRight - textBgLeft, textBgBottom - textBgTop, -29953135 * target.borderColor, -501422801);
               }

               CurrentFont.renderer.drawTextBox(target.label, backgroundWidth, backgroundHeight, textWidth, textHeight, 0xff000000 | target.textColor * 2111172937, RegionLoader.activeScene.shadowColor * 2112487295, 1, 0, 0, null, null, null, 0, 0, 1187358628);
            }

            // The hit box uses a square of the marker size centred on imageLeft and labelLeft,
            // together with the label box, and is appended to MapOverlay.hitBoxes.
            if(-1 != target.spriteId * -282868341 || (secondaryCount == 1669399888 && null != target.label)) {
               ElementHitBox zone = new ElementHitBox(cursor);
               int modelHalfWidth = imageWidth >> 1;
               zone.iconMinX = -593954939 * (imageLeft - modelHalfWidth);
               zone.iconMaxX = (imageLeft + modelHalfWidth) * -660793639;
               zone.iconMinY = (labelLeft - modelHalfWidth) * 219270171;
               zone.iconMaxY = -547206687 * (labelLeft + modelHalfWidth);
               zone.labelMinX = -719499467 * textBgLeft;
               zone.labelMaxX = -956045731 * textBgRight;
               zone.labelMinY = 707134147 * textBgTop;
               zone.labelMaxY = -423234693 * textBgBottom;
               MapOverlay.hitBoxes.linkLast(zone, -1364105110);
            }
         } else if(secondaryCount != 1669399888) {
            throw new IllegalStateException();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "kd.dg("+')');
      }
   }
}
