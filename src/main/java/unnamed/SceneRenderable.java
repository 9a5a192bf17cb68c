/*
 * Holds one drawable scene element and draws it as a tiled sprite built from a definition or as a
 * loaded 3D model, with a list of parts drawn on top, and cross-fades it into a second element
 * linked through chainedNext. An update call (updateStateParts or one of its same-bodied siblings)
 * takes a state key, picks the sprite size, filters and sorts the parts that match, lets those
 * parts update, and then loads or drops the model. A draw call then reads that cached state. The
 * transition methods set a start value and a partner and advance a progress value, and the chained
 * draw methods turn that progress into two complementary transparencies. The static setters
 * install the archive, definition cache and pixel source that every instance reads, so they must
 * run before anything is drawn or loaded.
 */
package unnamed;
import java.io.IOException;

public class SceneRenderable {

   public SceneRenderable(int spriteId, CollectionUtil[] parts, int defaultPartIndex, int x, int y, int z, StateKind2 toggleState, int modelId) {
      // A new element starts dirty, so its first update runs every active part's update even when
      // the key passed equals the stored one.
      this.needsUpdate = true;
      this.originX = x * -415200407;
      this.originY = y * 639991821;
      this.originZ = -1647347971 * z;
      this.spriteId = spriteId * -1619380257;
      this.parts = parts;
      this.toggleState = toggleState;
      if (parts != null) {
         // activeParts gets one slot per part because the filter in the update methods can keep at
         // most every part; it is refilled from slot zero each time the key changes.
         this.activeParts = new CollectionUtil[parts.length];
         // A negative index means no default part; a non-negative index must lie inside parts, or
         // the lookup throws ArrayIndexOutOfBoundsException.
         this.defaultPart = defaultPartIndex >= 0 ? this.parts[defaultPartIndex] : null;
      } else {
         // With no parts, both arrays stay null and the update methods skip filtering, so the
         // active count stays zero and every part loop does nothing.
         this.activeParts = null;
         this.defaultPart = null;
      }

      this.modelId = -1347966245 * modelId;
   }

   /**
    * These three statics are shared by every instance: the model loaders query the archive, the
    * draw path reads sprite definitions from the cache, and the pixel source generates sprite
    * pixels.
    */
   public static void setSharedResources(IndexedArchive archive, RenderConfig connectionHandler, SpriteSource pixelSource) {
      DisplayManager.sharedLayout = archive;
      MiscUtil.cache = connectionHandler;
      spriteSource = pixelSource;
   }

   /**
    * Brings the element in line with a state key and returns true when at least one active part
    * reported ready during this call, or when the chained element's update did. Resizing and
    * refiltering happen only for a new key, and part updates run only while needsUpdate is set, so
    * repeated calls with the same key do little once every part is ready. A zero flag rules out
    * the model entirely.
    */
   public boolean updateStateParts(RenderSurface drawTarget, int newStateKey, int flag, int unused) {
      // The stored key is replaced before filtering, so the matches test below sees the new key
      // and not the old one.
      if (newStateKey != 2130236341 * this.stateKey) {
         this.stateKey = 360432285 * newStateKey;
         // Clamp the sprite size to 1..512
         int size = Config.highestSetBit(newStateKey, 667507919);
         if (size > 512) {
            size = 512;
         }

         if (size <= 0) {
            size = 1;
         }

         // Only a real size change throws away the cached sprite, and the draw path then rebuilds
         // it at the new size. If highestSetBit gives 1000, the clamp yields 512, and a later key
         // that also clamps to 512 keeps the old sprite.
         if (-1270515601 * this.spriteSize != size) {
            this.spriteSize = -1907057 * size;
            this.sprite = null;
         }

         if (this.parts != null) {
            // Keep the parts that match the current state, sorted by priority
            this.activePartCount = 0;
            // priorities is filled in step with activeParts, so entry i holds the priority of the
            // part in activeParts[i]. Slots past the new count may still hold parts from an
            // earlier key, but they are never sorted or drawn.
            int[] priorities = new int[this.parts.length];

            for (int index = 0; index < this.parts.length; ++index) {
               CollectionUtil part = this.parts[index];
               // Each part decides for itself whether it belongs, from this element's origin and
               // the new key.
               if (part.matches(this.originX * -509299495, 1476579013 * this.originY, -1759586731 * this.originZ, 2130236341 * this.stateKey)) {
                  priorities[744469837 * this.activePartCount] = part.priority;
                  // The part is stored and the active count is advanced in the same expression, so
                  // the next match lands in the next slot of both arrays.
                  this.activeParts[(this.activePartCount -= 2094101627) * 744469837 - 1] = part;
               }
            }

            // Both arrays and the inclusive range from zero to count minus one go to the sort,
            // which must move parts and priorities together to keep them paired. When nothing
            // matched, the range end is -1.
            DrawCommand.sortByKey(priorities, this.activeParts, 0, this.activePartCount * 744469837 - 1, -913725857);
         }

         // Any key change makes every kept part update again, even when the kept set is unchanged.
         this.needsUpdate = true;
      }

      boolean changed = false;
      int partIndex;
      if (this.needsUpdate) {
         // The flag is cleared before the loop and set again by any part whose update returns
         // false. An element with a part that is not ready therefore keeps retrying on every later
         // call until all parts return true.
         this.needsUpdate = false;

         // Parts are visited from the last slot to the first, and each receives the draw target
         // and the default part. changed turns true as soon as any one of them reports ready.
         for (partIndex = this.activePartCount * 744469837 - 1; partIndex >= 0; --partIndex) {
            boolean ready = this.activeParts[partIndex].update(drawTarget, this.defaultPart);
            this.needsUpdate |= !ready;
            changed |= ready;
         }
      }

      // Without the flag or a ready target, the model is dropped and drawing falls back to the
      // sprite path. With both, a missing model with a non-negative id is loaded; a load that
      // fails or is not yet available leaves it null, so the next call tries again.
      if (flag != 0 && drawTarget.isReady()) {
         if (this.model == null && 1701200211 * this.modelId >= 0) {
            this.loadModelIfReady(drawTarget, -1524684892);
         }
      } else {
         this.model = null;
      }

      // The partner's link and transition are cleared before it is updated, so the recursion stops
      // after one element. The self check stops an element chained to itself from recursing
      // forever.
      if (this.chainedNext != null && this != this.chainedNext) {
         this.chainedNext.clearTransitionState(287947297);
         changed |= this.chainedNext.updateStateParts(drawTarget, newStateKey, flag, 1008693629);
      }

      return changed;
   }

   /**
    * Same steps as renderEntry, with the backing colour parameter named borderArgb.
    */
   void renderWithSprite(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int borderArgb, boolean drawBorder, boolean useMatrixCopy, int transparency) {
      int alpha = 255 - transparency;
      drawTarget.pushState();
      int tileX;
      int tile;
      if (this.model == null) {
         drawTarget.setMode(2, 0);
         // The angle is wrapped into 0..16383 here, exactly as in renderEntry.
         roll = cullMask + roll & 16383;
         int offsetY;
         int startX;
         if (-1 != 1646543903 * this.spriteId && this.spriteSize * -1270515601 != 0) {
            StringDecoder locType = MiscUtil.cache.getDefinitionChecked(this.spriteId * 1646543903, 1510405081);
            if (this.sprite == null && spriteSource.applyEffect(-2023563711 * locType.hashSeed, ConstantTag.TWO == locType.priority ? RenderInfo.ONE_KIND : RenderInfo.ZERO_KIND, 0.7F, -1270515601 * this.spriteSize, -1270515601 * this.spriteSize, false, 527028997)) {
               int[] pixels = ConstantTag.TWO == locType.priority ? spriteSource.generateIntMix(locType.hashSeed * -2023563711, 0.7F, this.spriteSize * -1270515601, this.spriteSize * -1270515601, false, 51257540) : spriteSource.generateIntSamples(locType.hashSeed * -2023563711, 0.7F, -1270515601 * this.spriteSize, -1270515601 * this.spriteSize, false, 1002339091);
               this.topFillColor = -1644096951 * pixels[0];
               this.bottomFillColor = -1670199071 * pixels[pixels.length - 1];
               this.sprite = drawTarget.getSurfaceFromInts(pixels, 0, locType.stepCount * 1072648073, locType.stepCount * 1072648073, 1072648073 * locType.stepCount, (byte)1);
            }

            int blendMode = alpha == 255 ? (locType.priority == ConstantTag.TWO ? 1 : 0) : 1;

            if (1 == blendMode && drawBorder) {
               drawTarget.fillRect(x, y, width, height, borderArgb, 0);
            }

            if (this.sprite != null) {
               offsetY = pitch * height / -4096;
               startX = (width - height) / 2 + height * roll / 4096;

               // This empty loop and the loop after it bring the start into 0..height before the
               // tiles are laid out.
               for (tileX = startX; tileX > height; tileX -= height) {
               }

               while (tileX < 0) {
                  tileX += height;
               }

               if (this.toggleState == StateKind2.ON) {
                  for (tile = tileX - height; tile < width; tile += height) {
                     this.sprite.drawLine(tile + x, offsetY + y, height, height, 0, alpha << 24 | 16777215, blendMode);
                  }

                  if ((this.topFillColor * 30113785 & -16777216) != 0) {
                     drawTarget.fillRectAlpha(0, 0, width, offsetY + y + 1, this.topFillColor * 30113785, -513984688);
                  }

                  if ((this.bottomFillColor * 347110177 & -16777216) != 0) {
                     drawTarget.fillRectAlpha(0, y + offsetY + height, width, height - (height + (offsetY + y)), this.bottomFillColor * 347110177, -669644252);
                  }
               } else {
                  while (offsetY > height) {
                     offsetY -= height;
                  }

                  while (offsetY < 0) {
                     offsetY += height;
                  }

                  for (tileX = tileX - height; tileX < width; tileX += height) {
                     for (tile = offsetY - height; tile < height; tile += height) {
                        this.sprite.drawLine(tileX + x, y + tile, height, height, 0, alpha << 24 | 16777215, blendMode);
                     }
                  }
               }
            }
         } else {
            drawTarget.fillRect(x, y, width, height, alpha << 24 | borderArgb, 1);
         }
      } else if (useMatrixCopy) {
         Matrix4 matrix = drawTarget.getMatrixC();
         Matrix4 original = drawTarget.getMatrixC();
         matrix.elements[2] = matrix.elements[3];
         matrix.elements[6] = matrix.elements[7];
         matrix.elements[10] = matrix.elements[11];
         matrix.elements[14] = matrix.elements[15];
         drawTarget.setModelMatrix(matrix);
         this.applyModelTransform(drawTarget, pitch, roll, yaw, transparency, 1302133468);
         drawTarget.setModelMatrix(original);
      } else {
         if (drawBorder) {
            drawTarget.setMode(3, borderArgb);
         }

         this.applyModelTransform(drawTarget, pitch, roll, yaw, transparency, -1522407284);
      }

      // Parts are drawn from the last slot to the first, over whichever base was drawn above.
      for (tileX = this.activePartCount * 744469837 - 1; tileX >= 0; --tileX) {
         this.activeParts[tileX].draw(drawTarget, x, y, width, height, pitch, roll, this.originX * -509299495, 1476579013 * this.originY, this.originZ * -1759586731, alpha);
      }

      drawTarget.setMode(2, 0);
      drawTarget.popState();
   }

   /**
    * Draws this element alone, or this element and its partner cross-faded, and takes the
    * transition progress as the transparency of the element drawn first.
    */
   public void drawChained(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int argb, boolean drawBorder, boolean useMatrixCopy) {
      int transparency = 0;
      // Outside a transition the transparency is 0, so a lone element draws fully opaque.
      if (this.transitioning) {
         transparency = this.transitionProgress * -2021941157;
      }

      if (this.chainedNext != null) {
         SceneRenderable first = this;
         SceneRenderable second = this.chainedNext;
         // Ordering the pair by hashCode makes both sides of a link draw in the same order, and
         // the swap flips the transparency so each element keeps its own alpha. With progress 64
         // and no swap, this element draws at alpha 191 and the partner at 64. After a swap the
         // partner goes first with transparency 191 (alpha 64), and this element goes second with
         // 64 (alpha 191).
         if (first.hashCode() > second.hashCode()) {
            first = this.chainedNext;
            second = this;
            transparency = 255 - transparency;
         }

         first.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, drawBorder, useMatrixCopy, transparency, (byte)8);
         // The second element always gets drawBorder false, so only the first can lay down the
         // backing fill used in blended mode.
         second.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, false, useMatrixCopy, 255 - transparency, (byte)-98);
      } else {
         // A lone element with no definition id gets an opaque backing first: ORing in -16777216
         // sets the top byte of argb to full.
         if (this.spriteId * 1646543903 == -1) {
            drawTarget.fillRect(x, y, width, height, -16777216 | argb, 0);
         }

         this.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, drawBorder, useMatrixCopy, transparency, (byte)-98);
      }

   }

   /**
    * Same body as drawChained; the trailing byte is not read.
    */
   public void drawWithTransition(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int argb, boolean drawBorder, boolean useMatrixCopy, byte unused) {
      int transparency = 0;
      if (this.transitioning) {
         transparency = this.transitionProgress * -2021941157;
      }

      if (this.chainedNext != null) {
         SceneRenderable first = this;
         SceneRenderable second = this.chainedNext;
         if (first.hashCode() > second.hashCode()) {
            first = this.chainedNext;
            second = this;
            transparency = 255 - transparency;
         }

         first.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, drawBorder, useMatrixCopy, transparency, (byte)-53);
         second.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, false, useMatrixCopy, 255 - transparency, (byte)-73);
      } else {
         if (this.spriteId * 1646543903 == -1) {
            drawTarget.fillRect(x, y, width, height, -16777216 | argb, 0);
         }

         this.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, drawBorder, useMatrixCopy, transparency, (byte)-3);
      }

   }

   /**
    * Draws this element alone at the rectangle with alpha equal to 255 minus transparency. It uses
    * the model when one is loaded, otherwise the sprite or a flat fill, and then draws the active
    * parts on top. Every branch runs between pushState and popState and sets mode 2 before
    * popping.
    */
   void renderEntry(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int argb, boolean drawBorder, boolean useMatrixCopy, int transparency, byte unused) {
      int alpha = 255 - transparency;
      drawTarget.pushState();
      if (this.model == null) {
         drawTarget.setMode(2, 0);
         // The angle is roll plus cullMask wrapped into 0..16383. For example, cullMask 16000 and
         // roll 1000 give 17000 & 16383 = 616.
         roll = cullMask + roll & 16383;
         int offsetY;
         // The sprite path needs a definition id and a non-zero size from an earlier update.
         // Before any update has set a size, the rectangle gets the flat fill instead.
         if (-1 != 1646543903 * this.spriteId && this.spriteSize * -1270515601 != 0) {
            StringDecoder locType = MiscUtil.cache.getDefinitionChecked(this.spriteId * 1646543903, 1510405081);
            // The sprite stays null until the pixel source's applyEffect returns true for this
            // seed and size. A false result only skips the sprite this frame, and the next draw
            // tries again. The definition's priority also selects which kind of effect is
            // requested.
            if (this.sprite == null && spriteSource.applyEffect(-2023563711 * locType.hashSeed, ConstantTag.TWO == locType.priority ? RenderInfo.ONE_KIND : RenderInfo.ZERO_KIND, 0.7F, -1270515601 * this.spriteSize, -1270515601 * this.spriteSize, false, 827665557)) {
               // The same priority test chooses mixed or sampled pixels. The first and last pixels
               // are kept as the colours for the bands above and below a single sprite row.
               int[] pixels = ConstantTag.TWO == locType.priority ? spriteSource.generateIntMix(locType.hashSeed * -2023563711, 0.7F, this.spriteSize * -1270515601, this.spriteSize * -1270515601, false, -1117774395) : spriteSource.generateIntSamples(locType.hashSeed * -2023563711, 0.7F, -1270515601 * this.spriteSize, -1270515601 * this.spriteSize, false, -1045994266);
               this.topFillColor = -1644096951 * pixels[0];
               this.bottomFillColor = -1670199071 * pixels[pixels.length - 1];
               // The definition's stepCount, not spriteSize, is passed for each of the three size
               // arguments of the surface.
               this.sprite = drawTarget.getSurfaceFromInts(pixels, 0, locType.stepCount * 1072648073, locType.stepCount * 1072648073, 1072648073 * locType.stepCount, (byte)1);
            }

            // Blending (mode 1) is off only when the element is fully opaque and the definition's
            // priority is not TWO; any transparency forces mode 1.
            int blendMode = alpha == 255 ? (locType.priority == ConstantTag.TWO ? 1 : 0) : 1;

            // In blended mode the rectangle is first filled with argb underneath the sprite. The
            // chained draws give drawBorder only to the first element, so this fill happens at
            // most once per pair.
            if (1 == blendMode && drawBorder) {
               drawTarget.fillRect(x, y, width, height, argb, 0);
            }

            int tileX;
            int tile;
            if (this.sprite != null) {
               // The vertical offset is pitch scaled to the tile height with its sign flipped.
               // Pitch 1024 and height 200 give 1024*200/-4096 = -50.
               offsetY = pitch * height / -4096;
               // The horizontal start centres a tile as wide as the height in the width, then
               // shifts it by roll's share of a full turn. Width 600, height 200 and roll 616 give
               // 200 + 123200/4096 = 200 + 30 = 230.
               int startX = (width - height) / 2 + height * roll / 4096;

               // The empty loop and the one after it reduce the start into 0..height. Here 230
               // becomes 30, so tiles are drawn at -170, 30, 230 and 430, and the loop stops once
               // 630 passes the width of 600.
               for (tileX = startX; tileX > height; tileX -= height) {
               }

               while (tileX < 0) {
                  tileX += height;
               }

               // In the ON state one row of tiles is drawn at the vertical offset, and the areas
               // above and below it are filled with the saved edge colours. Any other state
               // repeats tiles over the whole area.
               if (this.toggleState == StateKind2.ON) {
                  for (tile = tileX - height; tile < width; tile += height) {
                     this.sprite.drawLine(tile + x, offsetY + y, height, height, 0, alpha << 24 | 16777215, blendMode);
                  }

                  // A band is filled only when its colour's top byte, the alpha in ARGB, is
                  // non-zero, so a fully transparent edge colour draws nothing.
                  if ((this.topFillColor * 30113785 & -16777216) != 0) {
                     drawTarget.fillRectAlpha(0, 0, width, offsetY + y + 1, this.topFillColor * 30113785, -1874757002);
                  }

                  if ((this.bottomFillColor * 347110177 & -16777216) != 0) {
                     drawTarget.fillRectAlpha(0, y + offsetY + height, width, height - (height + (offsetY + y)), this.bottomFillColor * 347110177, -514875362);
                  }
               } else {
                  // The vertical offset is wrapped into 0..height the same way as the horizontal
                  // start, and the inner loop starts one tile above it so the top edge is covered.
                  while (offsetY > height) {
                     offsetY -= height;
                  }

                  while (offsetY < 0) {
                     offsetY += height;
                  }

                  // Tiles go column by column; each column runs from offsetY minus height upward
                  // while its position stays below height, measured from y.
                  for (tileX = tileX - height; tileX < width; tileX += height) {
                     for (tile = offsetY - height; tile < height; tile += height) {
                        this.sprite.drawLine(tileX + x, y + tile, height, height, 0, alpha << 24 | 16777215, blendMode);
                     }
                  }
               }
            }
         } else {
            // Without a usable sprite, the element's alpha is ORed into the top byte of argb and
            // the rectangle is filled in mode 1.
            drawTarget.fillRect(x, y, width, height, alpha << 24 | argb, 1);
         }
      } else if (useMatrixCopy) {
         // In each group of four elements, the third takes the value of the fourth before this
         // matrix becomes the model matrix. The second result of getMatrixC is put back after the
         // model is drawn, before the parts are drawn.
         Matrix4 matrix = drawTarget.getMatrixC();
         Matrix4 original = drawTarget.getMatrixC();
         matrix.elements[2] = matrix.elements[3];
         matrix.elements[6] = matrix.elements[7];
         matrix.elements[10] = matrix.elements[11];
         matrix.elements[14] = matrix.elements[15];
         drawTarget.setModelMatrix(matrix);
         this.applyModelTransform(drawTarget, pitch, roll, yaw, transparency, -1368525311);
         drawTarget.setModelMatrix(original);
      } else {
         // Mode 3 with argb is selected only on the plain model path; the copied-matrix path
         // leaves the mode as it was.
         if (drawBorder) {
            drawTarget.setMode(3, argb);
         }

         this.applyModelTransform(drawTarget, pitch, roll, yaw, transparency, 698116255);
      }

      // Parts draw over the base from the last slot to the first, each with this element's origin
      // and the same alpha, so a fading element fades its parts with it.
      for (int partIndex = this.activePartCount * 744469837 - 1; partIndex >= 0; --partIndex) {
         this.activeParts[partIndex].draw(drawTarget, x, y, width, height, pitch, roll, this.originX * -509299495, 1476579013 * this.originY, this.originZ * -1759586731, alpha);
      }

      // Mode 2 is restored in every branch, including the model branches that never set it at the
      // start.
      drawTarget.setMode(2, 0);
      drawTarget.popState();
   }

   /**
    * Draws the model under a camera built from three rotations, then puts back the camera it
    * found. Each angle is negated and wrapped into 0..16383 before conversion, so yaw 4096 becomes
    * -4096 & 16383 = 12288. The rotations are applied about -Y for yaw, then -X for pitch, then -Z
    * for roll.
    */
   void applyModelTransform(RenderSurface drawTarget, int pitch, int yaw, int roll, int transparency, int unused) {
      Matrix42 previous = drawTarget.getCamera();
      Matrix42 rotation = new Matrix42();
      rotation.setScaleTranslate(0.0F, 0.0F, 0.0F);
      rotation.rotateAxisAngle(0.0F, -1.0F, 0.0F, Trig.angleToRadians(-yaw & 16383));
      rotation.rotateAxisAngle(-1.0F, 0.0F, 0.0F, Trig.angleToRadians(-pitch & 16383));
      rotation.rotateAxisAngle(0.0F, 0.0F, -1.0F, Trig.angleToRadians(-roll & 16383));
      drawTarget.setCamera(rotation);
      Matrix42 transform = new Matrix42();
      // The frame is reapplied from the saved mesh bytes only when the transparency differs from
      // the last one applied, so a steady transparency skips this step. The byte cast keeps the
      // low eight bits, so 200 arrives as -56.
      if (transparency != -2071021843 * this.modelVariant) {
         this.model.applyFrame((byte)transparency, this.modelBytes);
         this.modelVariant = -380234011 * transparency;
      }

      this.model.draw(transform, null, 0);
      // The caller's camera (view) matrix is restored so that parts drawn afterwards are not rotated.
      drawTarget.setCamera(previous);
   }

   /**
    * Ignores its yaw argument and draws with yaw 0, the backing fill enabled and the plain model
    * path; drawAt and drawAtOffset make exactly the same call.
    */
   public void drawWithoutYaw(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int argb, int unused) {
      this.drawWithTransition(drawTarget, cullMask, x, y, width, height, pitch, roll, 0, argb, true, false, (byte)6);
   }

   /**
    * Same steps as updateStateParts; the partner is still updated through updateStateParts, not
    * through this method.
    */
   public boolean updateAndCheck(RenderSurface drawTarget, int newStateKey, int flag) {
      if (newStateKey != 2130236341 * this.stateKey) {
         this.stateKey = 360432285 * newStateKey;
         int size = Config.highestSetBit(newStateKey, 667507919);
         if (size > 512) {
            size = 512;
         }

         if (size <= 0) {
            size = 1;
         }

         if (-1270515601 * this.spriteSize != size) {
            this.spriteSize = -1907057 * size;
            this.sprite = null;
         }

         if (this.parts != null) {
            this.activePartCount = 0;
            int[] priorities = new int[this.parts.length];

            for (int index = 0; index < this.parts.length; ++index) {
               CollectionUtil part = this.parts[index];
               if (part.matches(this.originX * -509299495, 1476579013 * this.originY, -1759586731 * this.originZ, 2130236341 * this.stateKey)) {
                  priorities[744469837 * this.activePartCount] = part.priority;
                  this.activeParts[(this.activePartCount -= 2094101627) * 744469837 - 1] = part;
               }
            }

            DrawCommand.sortByKey(priorities, this.activeParts, 0, this.activePartCount * 744469837 - 1, 1766144219);
         }

         this.needsUpdate = true;
      }

      boolean changed = false;
      int partIndex;
      if (this.needsUpdate) {
         this.needsUpdate = false;

         for (partIndex = this.activePartCount * 744469837 - 1; partIndex >= 0; --partIndex) {
            boolean ready = this.activeParts[partIndex].update(drawTarget, this.defaultPart);
            this.needsUpdate |= !ready;
            changed |= ready;
         }
      }

      if (flag != 0 && drawTarget.isReady()) {
         if (this.model == null && 1701200211 * this.modelId >= 0) {
            this.loadModelIfReady(drawTarget, -1154685787);
         }
      } else {
         this.model = null;
      }

      if (this.chainedNext != null && this != this.chainedNext) {
         this.chainedNext.clearTransitionState(288633196);
         changed |= this.chainedNext.updateStateParts(drawTarget, newStateKey, flag, 1008693629);
      }

      return changed;
   }

   /**
    * Same steps as updateStateParts, including the one-level update of the partner.
    */
   public boolean refreshStateParts(RenderSurface drawTarget, int newStateKey, int flag) {
      if (newStateKey != 2130236341 * this.stateKey) {
         this.stateKey = 360432285 * newStateKey;
         int size = Config.highestSetBit(newStateKey, 667507919);
         if (size > 512) {
            size = 512;
         }

         if (size <= 0) {
            size = 1;
         }

         if (-1270515601 * this.spriteSize != size) {
            this.spriteSize = -1907057 * size;
            this.sprite = null;
         }

         if (this.parts != null) {
            this.activePartCount = 0;
            int[] priorities = new int[this.parts.length];

            for (int index = 0; index < this.parts.length; ++index) {
               CollectionUtil part = this.parts[index];
               if (part.matches(this.originX * -509299495, 1476579013 * this.originY, -1759586731 * this.originZ, 2130236341 * this.stateKey)) {
                  priorities[744469837 * this.activePartCount] = part.priority;
                  this.activeParts[(this.activePartCount -= 2094101627) * 744469837 - 1] = part;
               }
            }

            DrawCommand.sortByKey(priorities, this.activeParts, 0, this.activePartCount * 744469837 - 1, 1605197424);
         }

         this.needsUpdate = true;
      }

      boolean changed = false;
      int partIndex;
      if (this.needsUpdate) {
         this.needsUpdate = false;

         for (partIndex = this.activePartCount * 744469837 - 1; partIndex >= 0; --partIndex) {
            boolean ready = this.activeParts[partIndex].update(drawTarget, this.defaultPart);
            this.needsUpdate |= !ready;
            changed |= ready;
         }
      }

      if (flag != 0 && drawTarget.isReady()) {
         if (this.model == null && 1701200211 * this.modelId >= 0) {
            this.loadModelIfReady(drawTarget, -354194380);
         }
      } else {
         this.model = null;
      }

      if (this.chainedNext != null && this != this.chainedNext) {
         this.chainedNext.clearTransitionState(-519999777);
         changed |= this.chainedNext.updateStateParts(drawTarget, newStateKey, flag, 1008693629);
      }

      return changed;
   }

   /**
    * Same body as drawChained.
    */
   public void drawChainedAlt(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int argb, boolean drawBorder, boolean useMatrixCopy) {
      int transparency = 0;
      if (this.transitioning) {
         transparency = this.transitionProgress * -2021941157;
      }

      if (this.chainedNext != null) {
         SceneRenderable first = this;
         SceneRenderable second = this.chainedNext;
         if (first.hashCode() > second.hashCode()) {
            first = this.chainedNext;
            second = this;
            transparency = 255 - transparency;
         }

         first.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, drawBorder, useMatrixCopy, transparency, (byte)-111);
         second.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, false, useMatrixCopy, 255 - transparency, (byte)-6);
      } else {
         if (this.spriteId * 1646543903 == -1) {
            drawTarget.fillRect(x, y, width, height, -16777216 | argb, 0);
         }

         this.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, drawBorder, useMatrixCopy, transparency, (byte)-19);
      }

   }

   /**
    * Starts a transition toward next and resets the progress to 0. The start value is this
    * element's current progress when it is already transitioning, otherwise a value derived from
    * next's progress when next is transitioning, otherwise 0. A null next still marks this element
    * as transitioning, and it then draws alone at the progress transparency.
    */
   public void beginTransition(SceneRenderable next, int unused) {
      if (this.transitioning) {
         this.transitionBase = this.transitionProgress * -1959849721;
      } else if (next != null && next.transitioning) {
         this.transitionBase = -1527000261 - next.transitionProgress * -1959849721;
      } else {
         this.transitionBase = 0;
      }

      this.transitioning = true;
      this.chainedNext = next;
      this.transitionProgress = 0;
   }

   /**
    * Same assignments as beginTransition.
    */
   public void chainToOverlayCopy(SceneRenderable next) {
      if (this.transitioning) {
         this.transitionBase = this.transitionProgress * -1959849721;
      } else if (next != null && next.transitioning) {
         this.transitionBase = -1527000261 - next.transitionProgress * -1959849721;
      } else {
         this.transitionBase = 0;
      }

      this.transitioning = true;
      this.chainedNext = next;
      this.transitionProgress = 0;
   }

   /**
    * Same assignments as beginTransition.
    */
   public void chainToOverlayCopyB(SceneRenderable next) {
      if (this.transitioning) {
         this.transitionBase = this.transitionProgress * -1959849721;
      } else if (next != null && next.transitioning) {
         this.transitionBase = -1527000261 - next.transitionProgress * -1959849721;
      } else {
         this.transitionBase = 0;
      }

      this.transitioning = true;
      this.chainedNext = next;
      this.transitionProgress = 0;
   }

   public static void initParts() {
      CollectionUtil.init();
   }

   /**
    * Same assignments as beginTransition.
    */
   public void chainToOverlayCopyC(SceneRenderable next) {
      if (this.transitioning) {
         this.transitionBase = this.transitionProgress * -1959849721;
      } else if (next != null && next.transitioning) {
         this.transitionBase = -1527000261 - next.transitionProgress * -1959849721;
      } else {
         this.transitionBase = 0;
      }

      this.transitioning = true;
      this.chainedNext = next;
      this.transitionProgress = 0;
   }

   /**
    * Same assignments as beginTransition.
    */
   public void chainToOverlayCopyD(SceneRenderable next) {
      if (this.transitioning) {
         this.transitionBase = this.transitionProgress * -1959849721;
      } else if (next != null && next.transitioning) {
         this.transitionBase = -1527000261 - next.transitionProgress * -1959849721;
      } else {
         this.transitionBase = 0;
      }

      this.transitioning = true;
      this.chainedNext = next;
      this.transitionProgress = 0;
   }

   /**
    * Same body as applyModelTransform.
    */
   void applyModelRotation(RenderSurface drawTarget, int pitch, int yaw, int roll, int transparency) {
      Matrix42 previous = drawTarget.getCamera();
      Matrix42 rotation = new Matrix42();
      rotation.setScaleTranslate(0.0F, 0.0F, 0.0F);
      rotation.rotateAxisAngle(0.0F, -1.0F, 0.0F, Trig.angleToRadians(-yaw & 16383));
      rotation.rotateAxisAngle(-1.0F, 0.0F, 0.0F, Trig.angleToRadians(-pitch & 16383));
      rotation.rotateAxisAngle(0.0F, 0.0F, -1.0F, Trig.angleToRadians(-roll & 16383));
      drawTarget.setCamera(rotation);
      Matrix42 transform = new Matrix42();
      if (transparency != -2071021843 * this.modelVariant) {
         this.model.applyFrame((byte)transparency, this.modelBytes);
         this.modelVariant = -380234011 * transparency;
      }

      this.model.draw(transform, null, 0);
      drawTarget.setCamera(previous);
   }

   /**
    * Sets the progress by linear interpolation from the start value toward target, with progress
    * read as a fraction out of 255. Start 100, target 200 and progress 51 give 100 + 51*100/255 =
    * 120. The division truncates toward zero, and transitioning and chainedNext are left as they
    * are.
    */
   public void updateTransition(int progress, int target, int unused) {
      boolean wasTransitioning = this.transitioning;
      this.transitionProgress = (progress * (target - this.transitionBase * -1063230195) / 255 + -1063230195 * this.transitionBase) * 437817299;
   }

   /**
    * Same interpolation as updateTransition.
    */
   public void advanceTransitionTo(int progress, int target) {
      boolean wasTransitioning = this.transitioning;
      this.transitionProgress = (progress * (target - this.transitionBase * -1063230195) / 255 + -1063230195 * this.transitionBase) * 437817299;
   }

   /**
    * Resets the overlay transition state.
    */
   public void resetTransition() {
      this.transitioning = false;
      this.chainedNext = null;
      this.transitionProgress = 0;
   }

   /**
    * Resets the overlay transition state.
    */
   public void clearTransition() {
      this.transitioning = false;
      this.chainedNext = null;
      this.transitionProgress = 0;
   }

   /**
    * Returns whether an overlay transition is active.
    */
   public boolean isActive() {
      return this.transitioning;
   }

   /**
    * Returns whether an overlay transition is active.
    */
   public boolean isTransitionActive() {
      return this.transitioning;
   }

   /**
    * Returns whether an overlay transition is active.
    */
   public boolean isTransitioning(int unused) {
      return this.transitioning;
   }

   /**
    * Returns the next chained overlay in the transition chain.
    */
   public SceneRenderable getNextOverlay() {
      return this.chainedNext;
   }

   /**
    * Returns the chained overlay.
    */
   public SceneRenderable getChainedOverlay() {
      return this.chainedNext;
   }

   /**
    * Returns the linked overlay for overlay transitions.
    */
   public SceneRenderable getLinkedOverlay() {
      return this.chainedNext;
   }

   /**
    * Returns the overlay that follows in the transition chain.
    */
   public SceneRenderable getFollowingOverlay() {
      return this.chainedNext;
   }

   /**
    * Returns the chained overlay.
    */
   public SceneRenderable getTargetOverlay(int unused) {
      return this.chainedNext;
   }

   /**
    * Ignores its yaw argument, like drawWithoutYaw.
    */
   public void drawAt(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int argb) {
      this.drawWithTransition(drawTarget, cullMask, x, y, width, height, pitch, roll, 0, argb, true, false, (byte)6);
   }

   public void drawAtOffset(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int argb) {
      this.drawWithTransition(drawTarget, cullMask, x, y, width, height, pitch, roll, 0, argb, true, false, (byte)6);
   }

   /**
    * The update methods call this on the partner before updating it, which ends that partner's own
    * transition and link.
    */
   public void clearTransitionState(int unused) {
      this.transitioning = false;
      this.chainedNext = null;
      this.transitionProgress = 0;
   }

   /**
    * Same interpolation as updateTransition.
    */
   public void advanceTransitionBy(int progress, int target) {
      boolean wasTransitioning = this.transitioning;
      this.transitionProgress = (progress * (target - this.transitionBase * -1063230195) / 255 + -1063230195 * this.transitionBase) * 437817299;
   }

   /**
    * Same body as drawChained.
    */
   public void drawChainedPair(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int argb, boolean drawBorder, boolean useMatrixCopy) {
      int transparency = 0;
      if (this.transitioning) {
         transparency = this.transitionProgress * -2021941157;
      }

      if (this.chainedNext != null) {
         SceneRenderable first = this;
         SceneRenderable second = this.chainedNext;
         if (first.hashCode() > second.hashCode()) {
            first = this.chainedNext;
            second = this;
            transparency = 255 - transparency;
         }

         first.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, drawBorder, useMatrixCopy, transparency, (byte)-61);
         second.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, false, useMatrixCopy, 255 - transparency, (byte)-70);
      } else {
         if (this.spriteId * 1646543903 == -1) {
            drawTarget.fillRect(x, y, width, height, -16777216 | argb, 0);
         }

         this.renderEntry(drawTarget, cullMask, x, y, width, height, pitch, roll, yaw, argb, drawBorder, useMatrixCopy, transparency, (byte)-64);
      }

   }

   /**
    * Builds the model only once the archive reports its id as loaded, and otherwise does nothing,
    * so the update path can call it again. Any exception from the lookup, parsing or creation is
    * swallowed; a failure before the assignment leaves the model null and the sprite path in use.
    * loadModel and loadModelIfReady have the same body.
    */
   void reloadModel(RenderSurface drawTarget) {
      try {
         boolean ready = DisplayManager.sharedLayout.isLoaded(1701200211 * this.modelId, -325305439);
         if (ready) {
            // Sets a white light (0xFFFFFF) before the model is created.
            drawTarget.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            ModelData2 modelData = ModelData2.loadModelB(DisplayManager.sharedLayout, this.modelId * 1701200211, 0);
            this.model = drawTarget.createModel(modelData, 1099776, 0, 255, 1);
            // The mesh bytes are copied into an array this element owns, so applyFrame works from
            // data taken at load time rather than from the model's own array.
            byte[] data = this.model.getMeshBytes();
            if (data == null) {
               this.modelBytes = null;
            } else {
               this.modelBytes = new byte[data.length];
               System.arraycopy(data, 0, this.modelBytes, 0, data.length);
            }
         }
      } catch (Exception exception) {
      }

   }

   /**
    * Same body as reloadModel.
    */
   void loadModel(RenderSurface drawTarget) {
      try {
         boolean ready = DisplayManager.sharedLayout.isLoaded(1701200211 * this.modelId, -1843022387);
         if (ready) {
            drawTarget.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            ModelData2 modelData = ModelData2.loadModelB(DisplayManager.sharedLayout, this.modelId * 1701200211, 0);
            this.model = drawTarget.createModel(modelData, 1099776, 0, 255, 1);
            byte[] data = this.model.getMeshBytes();
            if (data == null) {
               this.modelBytes = null;
            } else {
               this.modelBytes = new byte[data.length];
               System.arraycopy(data, 0, this.modelBytes, 0, data.length);
            }
         }
      } catch (Exception exception) {
      }

   }

   /**
    * The update methods use this loader, and only while model is null and the id is non-negative.
    */
   void loadModelIfReady(RenderSurface drawTarget, int unused) {
      try {
         // The archive installed by setSharedResources must be present here, or the lookup throws
         // and the exception is swallowed.
         boolean ready = DisplayManager.sharedLayout.isLoaded(1701200211 * this.modelId, -1823059064);
         if (ready) {
            drawTarget.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            ModelData2 modelData = ModelData2.loadModelB(DisplayManager.sharedLayout, this.modelId * 1701200211, 0);
            this.model = drawTarget.createModel(modelData, 1099776, 0, 255, 1);
            byte[] data = this.model.getMeshBytes();
            if (data == null) {
               this.modelBytes = null;
            } else {
               this.modelBytes = new byte[data.length];
               System.arraycopy(data, 0, this.modelBytes, 0, data.length);
            }
         }
      } catch (Exception exception) {
      }

   }

   /**
    * Same body as renderEntry, without the trailing byte.
    */
   void drawTiled(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int argb, boolean drawBorder, boolean useMatrixCopy, int transparency) {
      int alpha = 255 - transparency;
      drawTarget.pushState();
      int tileX;
      int tile;
      if (this.model == null) {
         drawTarget.setMode(2, 0);
         roll = cullMask + roll & 16383;
         int offsetY;
         int startX;
         if (-1 != 1646543903 * this.spriteId && this.spriteSize * -1270515601 != 0) {
            StringDecoder locType = MiscUtil.cache.getDefinitionChecked(this.spriteId * 1646543903, 1510405081);
            if (this.sprite == null && spriteSource.applyEffect(-2023563711 * locType.hashSeed, ConstantTag.TWO == locType.priority ? RenderInfo.ONE_KIND : RenderInfo.ZERO_KIND, 0.7F, -1270515601 * this.spriteSize, -1270515601 * this.spriteSize, false, 1461797589)) {
               int[] pixels = ConstantTag.TWO == locType.priority ? spriteSource.generateIntMix(locType.hashSeed * -2023563711, 0.7F, this.spriteSize * -1270515601, this.spriteSize * -1270515601, false, -2130167345) : spriteSource.generateIntSamples(locType.hashSeed * -2023563711, 0.7F, -1270515601 * this.spriteSize, -1270515601 * this.spriteSize, false, 1947670275);
               this.topFillColor = -1644096951 * pixels[0];
               this.bottomFillColor = -1670199071 * pixels[pixels.length - 1];
               this.sprite = drawTarget.getSurfaceFromInts(pixels, 0, locType.stepCount * 1072648073, locType.stepCount * 1072648073, 1072648073 * locType.stepCount, (byte)1);
            }

            int blendMode = alpha == 255 ? (locType.priority == ConstantTag.TWO ? 1 : 0) : 1;

            if (1 == blendMode && drawBorder) {
               drawTarget.fillRect(x, y, width, height, argb, 0);
            }

            if (this.sprite != null) {
               offsetY = pitch * height / -4096;
               startX = (width - height) / 2 + height * roll / 4096;

               // Start wrapping and tile placement follow the worked numbers in renderEntry.
               for (tileX = startX; tileX > height; tileX -= height) {
               }

               while (tileX < 0) {
                  tileX += height;
               }

               if (this.toggleState == StateKind2.ON) {
                  for (tile = tileX - height; tile < width; tile += height) {
                     this.sprite.drawLine(tile + x, offsetY + y, height, height, 0, alpha << 24 | 16777215, blendMode);
                  }

                  if ((this.topFillColor * 30113785 & -16777216) != 0) {
                     drawTarget.fillRectAlpha(0, 0, width, offsetY + y + 1, this.topFillColor * 30113785, -193612886);
                  }

                  if ((this.bottomFillColor * 347110177 & -16777216) != 0) {
                     drawTarget.fillRectAlpha(0, y + offsetY + height, width, height - (height + (offsetY + y)), this.bottomFillColor * 347110177, -1038719563);
                  }
               } else {
                  while (offsetY > height) {
                     offsetY -= height;
                  }

                  while (offsetY < 0) {
                     offsetY += height;
                  }

                  for (tileX = tileX - height; tileX < width; tileX += height) {
                     for (tile = offsetY - height; tile < height; tile += height) {
                        this.sprite.drawLine(tileX + x, y + tile, height, height, 0, alpha << 24 | 16777215, blendMode);
                     }
                  }
               }
            }
         } else {
            drawTarget.fillRect(x, y, width, height, alpha << 24 | argb, 1);
         }
      } else if (useMatrixCopy) {
         Matrix4 matrix = drawTarget.getMatrixC();
         Matrix4 original = drawTarget.getMatrixC();
         matrix.elements[2] = matrix.elements[3];
         matrix.elements[6] = matrix.elements[7];
         matrix.elements[10] = matrix.elements[11];
         matrix.elements[14] = matrix.elements[15];
         drawTarget.setModelMatrix(matrix);
         this.applyModelTransform(drawTarget, pitch, roll, yaw, transparency, -707109963);
         drawTarget.setModelMatrix(original);
      } else {
         if (drawBorder) {
            drawTarget.setMode(3, argb);
         }

         this.applyModelTransform(drawTarget, pitch, roll, yaw, transparency, 349237290);
      }

      for (tileX = this.activePartCount * 744469837 - 1; tileX >= 0; --tileX) {
         this.activeParts[tileX].draw(drawTarget, x, y, width, height, pitch, roll, this.originX * -509299495, 1476579013 * this.originY, this.originZ * -1759586731, alpha);
      }

      drawTarget.setMode(2, 0);
      drawTarget.popState();
   }

   /**
    * Performs the same three assignments as setSharedResources; neither method sets sharedArchive.
    */
   public static void setSharedResourcesAlt(IndexedArchive archive, RenderConfig connectionHandler, SpriteSource pixelSource) {
      DisplayManager.sharedLayout = archive;
      MiscUtil.cache = connectionHandler;
      spriteSource = pixelSource;
   }

   /**
    * Same body as renderEntry, without the trailing byte.
    */
   void drawTiledAlt(RenderSurface drawTarget, int cullMask, int x, int y, int width, int height, int pitch, int roll, int yaw, int argb, boolean drawBorder, boolean useMatrixCopy, int transparency) {
      int alpha = 255 - transparency;
      drawTarget.pushState();
      int tileX;
      int tile;
      if (this.model == null) {
         drawTarget.setMode(2, 0);
         roll = cullMask + roll & 16383;
         int offsetY;
         int startX;
         if (-1 != 1646543903 * this.spriteId && this.spriteSize * -1270515601 != 0) {
            StringDecoder locType = MiscUtil.cache.getDefinitionChecked(this.spriteId * 1646543903, 1510405081);
            if (this.sprite == null && spriteSource.applyEffect(-2023563711 * locType.hashSeed, ConstantTag.TWO == locType.priority ? RenderInfo.ONE_KIND : RenderInfo.ZERO_KIND, 0.7F, -1270515601 * this.spriteSize, -1270515601 * this.spriteSize, false, 1622411544)) {
               int[] pixels = ConstantTag.TWO == locType.priority ? spriteSource.generateIntMix(locType.hashSeed * -2023563711, 0.7F, this.spriteSize * -1270515601, this.spriteSize * -1270515601, false, -338796205) : spriteSource.generateIntSamples(locType.hashSeed * -2023563711, 0.7F, -1270515601 * this.spriteSize, -1270515601 * this.spriteSize, false, -591133452);
               this.topFillColor = -1644096951 * pixels[0];
               this.bottomFillColor = -1670199071 * pixels[pixels.length - 1];
               this.sprite = drawTarget.getSurfaceFromInts(pixels, 0, locType.stepCount * 1072648073, locType.stepCount * 1072648073, 1072648073 * locType.stepCount, (byte)1);
            }

            int blendMode = alpha == 255 ? (locType.priority == ConstantTag.TWO ? 1 : 0) : 1;

            if (1 == blendMode && drawBorder) {
               drawTarget.fillRect(x, y, width, height, argb, 0);
            }

            if (this.sprite != null) {
               offsetY = pitch * height / -4096;
               startX = (width - height) / 2 + height * roll / 4096;

               for (tileX = startX; tileX > height; tileX -= height) {
               }

               while (tileX < 0) {
                  tileX += height;
               }

               if (this.toggleState == StateKind2.ON) {
                  for (tile = tileX - height; tile < width; tile += height) {
                     this.sprite.drawLine(tile + x, offsetY + y, height, height, 0, alpha << 24 | 16777215, blendMode);
                  }

                  if ((this.topFillColor * 30113785 & -16777216) != 0) {
                     drawTarget.fillRectAlpha(0, 0, width, offsetY + y + 1, this.topFillColor * 30113785, -89985223);
                  }

                  if ((this.bottomFillColor * 347110177 & -16777216) != 0) {
                     drawTarget.fillRectAlpha(0, y + offsetY + height, width, height - (height + (offsetY + y)), this.bottomFillColor * 347110177, -1096881518);
                  }
               } else {
                  while (offsetY > height) {
                     offsetY -= height;
                  }

                  while (offsetY < 0) {
                     offsetY += height;
                  }

                  // Grid tiling for states other than ON, as in renderEntry.
                  for (tileX = tileX - height; tileX < width; tileX += height) {
                     for (tile = offsetY - height; tile < height; tile += height) {
                        this.sprite.drawLine(tileX + x, y + tile, height, height, 0, alpha << 24 | 16777215, blendMode);
                     }
                  }
               }
            }
         } else {
            drawTarget.fillRect(x, y, width, height, alpha << 24 | argb, 1);
         }
      } else if (useMatrixCopy) {
         Matrix4 matrix = drawTarget.getMatrixC();
         Matrix4 original = drawTarget.getMatrixC();
         matrix.elements[2] = matrix.elements[3];
         matrix.elements[6] = matrix.elements[7];
         matrix.elements[10] = matrix.elements[11];
         matrix.elements[14] = matrix.elements[15];
         drawTarget.setModelMatrix(matrix);
         this.applyModelTransform(drawTarget, pitch, roll, yaw, transparency, -2108432816);
         drawTarget.setModelMatrix(original);
      } else {
         if (drawBorder) {
            drawTarget.setMode(3, argb);
         }

         this.applyModelTransform(drawTarget, pitch, roll, yaw, transparency, -129876552);
      }

      for (tileX = this.activePartCount * 744469837 - 1; tileX >= 0; --tileX) {
         this.activeParts[tileX].draw(drawTarget, x, y, width, height, pitch, roll, this.originX * -509299495, 1476579013 * this.originY, this.originZ * -1759586731, alpha);
      }

      drawTarget.setMode(2, 0);
      drawTarget.popState();
   }

   /**
    * Same body as applyModelTransform.
    */
   void applyModelRotationAlt(RenderSurface drawTarget, int pitch, int yaw, int roll, int transparency) {
      Matrix42 previous = drawTarget.getCamera();
      Matrix42 rotation = new Matrix42();
      rotation.setScaleTranslate(0.0F, 0.0F, 0.0F);
      rotation.rotateAxisAngle(0.0F, -1.0F, 0.0F, Trig.angleToRadians(-yaw & 16383));
      rotation.rotateAxisAngle(-1.0F, 0.0F, 0.0F, Trig.angleToRadians(-pitch & 16383));
      rotation.rotateAxisAngle(0.0F, 0.0F, -1.0F, Trig.angleToRadians(-roll & 16383));
      drawTarget.setCamera(rotation);
      Matrix42 transform = new Matrix42();
      if (transparency != -2071021843 * this.modelVariant) {
         this.model.applyFrame((byte)transparency, this.modelBytes);
         this.modelVariant = -380234011 * transparency;
      }

      this.model.draw(transform, null, 0);
      drawTarget.setCamera(previous);
   }

   /**
    * Gunzips the bytes in ProgressGroup.data and passes the result to
    * TimerState.decodeImagePixels. Returns true only when both finish without throwing.
    */
   static boolean tryDecodeConfig(int config) {
      try {
         GzipDecompressor gzipDecoder = new GzipDecompressor();
         byte[] decompressedData = gzipDecoder.decompress(ProgressGroup.data, (short)-17321);
         TimerState.decodeImagePixels(decompressedData, -301430766);
         return true;
      } catch (Exception exception) {
         return false;
      }
   }

   /**
    * Chooses the secondary or the primary queue by the state's secondary flag and hands that
    * queue's current component, with the script state, to ScriptHandler.setArrayElement.
    */
   static final void runScriptOp(ScriptState scriptState, int unused) {
      TileCursor movementData;
      if (scriptState.secondary) {
         movementData = scriptState.secondaryQueue;
      } else {
         movementData = scriptState.primaryQueue;
      }

      ComponentState component = movementData.current;
      ScriptHandler.setArrayElement(component, scriptState, (byte)5);
   }

   static final void popArrayFromStack(ScriptState scriptState, int unused) {
      // Pops one time value off the int stack and then pushes its day of month, month and year
      // (Runtime.getDateParts) in its place.
      int arrayId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
      int[] values = Runtime.getDateParts(arrayId, (byte)86);
      // The copy starts at the slot just vacated and writes three entries, and the size update
      // that follows has to cover all three.
      ArrayUtil.copy(values, 0, scriptState.intStack, 1861835811 * scriptState.intStackSize, 3);
      scriptState.intStackSize += 1497406113;
   }

   /**
    * Decodes one packet through PacketDecoder and returns its result. After an IOException it
    * returns false and resets the session in game state 2, and otherwise updates the connection
    * state and returns true. Any other exception is reported, the client logs out, and the method
    * returns true.
    */
   static final boolean readPacketSafely(SessionManager ctx, short unused) {
      try {
         boolean decoded = PacketDecoder.decode(ctx, (byte)-7);
         return decoded;
      } catch (IOException ioException) {
         if (client.gameState * 1169669643 == 2) {
            ctx.reset((byte)9);
            return false;
         } else {
            CollisionMap.updateConnectionState(-1993417822);
            return true;
         }
      } catch (Exception exception) {
         WorldPoint location = client.world.getBase((byte)2);
         // The report holds the three recorded packet ids (-1 where one is missing), the pending
         // length, and the local player's position as region base plus the first path step,
         // separated by TextTags.comma.
         String message = (ctx.lastPacket != null ? ctx.lastPacket.packetId * 475408467 : -1) + TextTags.comma + (ctx.previousPacket != null ? ctx.previousPacket.packetId * 475408467 : -1) + TextTags.comma + (ctx.currentPacket != null ? 475408467 * ctx.currentPacket.packetId : -1) + " " + ctx.pendingLength * -1763971587 + TextTags.comma + (1975889939 * location.x + GameContext2.localPlayer.pathX[0]) + TextTags.comma + (location.y * 1309947227 + GameContext2.localPlayer.pathY[0]) + " ";

         // At most the first 50 buffered bytes are appended, and fewer when less is pending, which
         // keeps the report short.
         for (int index = 0; index < -1763971587 * ctx.pendingLength && index < 50; ++index) {
            message += ctx.buffer.buffer[index] + TextTags.comma;
         }

         ChatMessageBuffer.reportError(message, exception, (byte)-81);
         ArchiveLoader.logout(false);
         return true;
      }
   }

   /**
    * Set while the parts must run their update again; it stays true for as long as any part
    * reports not ready.
    */
   boolean needsUpdate;
   int spriteId;
   /**
    * Size picked from the state key and clamped to 1..512; a change discards the sprite.
    */
   int spriteSize;
   CollectionUtil defaultPart;
   /**
    * Same bound as the upper limit of the clamp in the update methods.
    */
   static final int MAX_SPRITE_SIZE = 512;
   /**
    * Value the transition progress interpolates from, set when a transition begins.
    */
   int transitionBase;
   /**
    * Number of leading activeParts slots in use; the sort and all part loops read only that many.
    */
   int activePartCount;
   /**
    * Last key passed to an update method; a different key triggers resizing and refiltering.
    */
   int stateKey = -360432285;
   int originX;
   int originY;
   int originZ;
   /**
    * Sprite surface built lazily on the draw path; it is null before the pixel source is ready and
    * after a size change.
    */
   SharedContext sprite;
   /**
    * Last generated pixel, used to fill below a single sprite row; topFillColor holds the first
    * pixel and fills above.
    */
   int bottomFillColor;
   int topFillColor;
   CollectionUtil[] parts;
   /**
    * Transparency last applied to the model frame, checked on every model draw.
    */
   int modelVariant;
   /**
    * Partner element of a cross-fade, cleared by the reset methods and by the partner update.
    */
   SceneRenderable chainedNext;
   /**
    * Archive id of the model; a negative id means the element never loads one.
    */
   int modelId;
   Model2 model;
   /**
    * The element's own copy of the model's mesh bytes, taken at load and passed back to
    * applyFrame.
    */
   byte[] modelBytes;
   boolean transitioning;
   /**
    * Parts that match the current key, in the order left by the sort.
    */
   CollectionUtil[] activeParts;
   /**
    * Current transition value, used as the transparency of the element drawn first.
    */
   int transitionProgress;
   static SpriteSource spriteSource;
   /**
    * ON selects a single sprite row with edge bands; any other value tiles the whole area.
    */
   StateKind2 toggleState;
   public static IndexedArchive sharedArchive;

   /**
    * False only for a copy made by duplicate. Every other renderable comes from the builders that
    * feed SceneEnvironment's renderableCache, so key frames may share it.
    */
   boolean shared = true;

   boolean isShared(int unused) {
      return this.shared;
   }

   /**
    * A new renderable built from the same arguments as this one, owned by the caller alone, so a
    * transition can change it without touching the cached original.
    */
   SceneRenderable duplicate(int unused) {
      // -1 remains when there are no parts or no default part, and the constructor then sets
      // defaultPart to null.
      int defaultPartIndex = -1;
      // The default part is found by identity, so the copy gets the same object at the same index;
      // a default missing from parts leaves the copy without one.
      if (this.parts != null && this.defaultPart != null) {
         for (int index = 0; index < this.parts.length; ++index) {
            if (this.parts[index] == this.defaultPart) {
               defaultPartIndex = index;
               break;
            }
         }
      }

      // The copy begins like a newly built element: dirty, with no sprite, model, active parts or
      // transition, but holding the same parts array and toggle state.
      SceneRenderable copy = new SceneRenderable(1646543903 * this.spriteId, this.parts, defaultPartIndex, this.originX * -509299495, 1476579013 * this.originY, -1759586731 * this.originZ, this.toggleState, 1701200211 * this.modelId);
      copy.shared = false;
      return copy;
   }
}
