/*
 * Holds a PlaybackState created from a packet-decoded object id, position and width, and plays it
 * on each lifecycle hook while it exists. On reset it stops the PlaybackState and releases it back
 * to RenderDevice2.defaultStore. Alongside, static helpers compute a percentage bonus on the
 * script stack, lazily load and tile border sprites around an area, drop a set of static caches,
 * and take a PooledBufferRange from a shared pool.
 */
package unnamed;

public class WidgetComponent extends ComponentBase {
   final int width;
   final int posX;
   final int posY;
   final int objectId;
   /**
    * This field is null when the store returned nothing or after release, and every hook checks
    * for null first.
    */
   PlaybackState widget;
   public static IndexedArchive modelCache;
   public static RecordSource soundCache;
   static String label;

   @Override
   public void onStart() {
      // The four play hooks are identical apart from their final argument.
      if (this.widget != null) {
         this.widget.play(357465594);
      }

   }

   @Override
   public void update(int tick) {
      try {
         if (this.widget != null) {
            this.widget.play(-1004694783);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acb.b(" + ')');
      }
   }

   @Override
   void onSetup(int guard) {
      try {
         if (null != this.widget) {
            if (guard >= 1287635885) {
               return;
            }

            // Stops with argument 50, returns the widget to the store, then nulls the field, so
            // later hooks skip it and the same widget is not released twice.
            this.widget.stopAll(50, 1696074590);
            RenderDevice2.defaultStore.release(this.widget, (byte)6);
            this.widget = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acb.d(" + ')');
      }
   }

   @Override
   public void onTick() {
      if (this.widget != null) {
         this.widget.play(1228122867);
      }

   }

   WidgetComponent(PacketBuffer buffer) {
      super(buffer);

      try {
         // The read order is the object id short, then the posX, posY and width bytes; it must
         // match the record's writer.
         this.objectId = buffer.readUnsignedShort(-1912788918) * -1456482969;
         this.posX = buffer.readUnsignedByte((byte)76) * -391102281;
         this.posY = buffer.readUnsignedByte((byte)2) * 1585348385;
         this.width = buffer.readUnsignedByte((byte)48) * -1586806105;
         // The store may return null, in which case the component stays inert.
         this.widget = RenderDevice2.defaultStore.create(DrawMode.instanceW, this, 1123513943 * this.objectId, this.width * 19547415, 376610055 * this.posX, ColorPalette.current.getIndex((byte)-21), FontSet.QUINARY, 0.0F, 0.0F, (SceneLocation)null, 0, this.posY * 450741473, false, -1421290497);
         if (null != this.widget) {
            this.widget.prepare(-1629720122);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acb.<init>(" + ')');
      }
   }

   @Override
   public void onStop() {
      if (this.widget != null) {
         this.widget.play(410057102);
      }

   }

   @Override
   void onReset() {
      if (null != this.widget) {
         // Performs the same teardown as onSetup: stop, release, then null the field.
         this.widget.stopAll(50, 1136354434);
         RenderDevice2.defaultStore.release(this.widget, (byte)92);
         this.widget = null;
      }

   }

   static final void applyPercentBonus(ScriptState context, int guard) {
      try {
         // Drops two stack slots, reads base and percent from them, and pushes one result back
         // into the first slot.
         context.intStackSize -= 998270742;
         long base = (long)context.intStack[context.intStackSize * 1861835811];
         long percent = (long)context.intStack[1861835811 * context.intStackSize + 1];
         // The sum is computed in long so base*percent cannot overflow before the division, then
         // cast back to int; 200 with 15 gives 230, and 7 with 10 gives 7 because 70/100 truncates
         // to 0.
         context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = (int)(base + base * percent / 100L);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acb.aab(" + ')');
      }
   }

   static void drawBorderedArea(RenderSurface source, int x, int y, int width, int height, int topInset, int guard) {
      try {
         setup: {
            // Sprites load lazily: loading runs only when one of the three cached sprites is
            // missing and all three archive groups report ready; otherwise nothing is drawn until
            // a later call finds them loaded.
            if (BitMasks.sharedCache != null) {
               if (guard <= 1764027301) {
                  throw new IllegalStateException();
               }

               if (null != NodeMatcher.sharedContext) {
                  if (guard <= 1764027301) {
                     throw new IllegalStateException();
                  }

                  if (MovementTask.sharedContext != null) {
                     break setup;
                  }
               }
            }

            if (Priority2.pendingTarget.isGroupReady(598042121 * Alignment2.cycleCount, 1846146995) && Priority2.pendingTarget.isGroupReady(1645067545 * VerifiedArchive.nextId, 1846146995) && Priority2.pendingTarget.isGroupReady(-1867783689 * FilterBank.counter, 1846146995)) {
               if (guard <= 1764027301) {
                  return;
               }

               Frame2 sideFrame = SpriteLoader2.loadSprite(Priority2.pendingTarget, 1645067545 * VerifiedArchive.nextId, 0);
               NodeMatcher.sharedContext = source.readImage(sideFrame, true);
               // Flipping changes the frame in place, so the left edge must be read before the
               // flip for both orientations to be kept.
               sideFrame.flipHorizontal();
               CursorKind.rightEdgeSprite = source.readImage(sideFrame, true);
               BitMasks.sharedCache = source.readImage(SpriteLoader2.loadSprite(Priority2.pendingTarget, Alignment2.cycleCount * 598042121, 0), true);
               Frame2 cornerFrame = SpriteLoader2.loadSprite(Priority2.pendingTarget, -1867783689 * FilterBank.counter, 0);
               MovementTask.sharedContext = source.readImage(cornerFrame, true);
               cornerFrame.flipHorizontal();
               Base64Table.bottomRightSprite = source.readImage(cornerFrame, true);
            }
         }

         if (BitMasks.sharedCache != null && NodeMatcher.sharedContext != null) {
            if (guard <= 1764027301) {
               throw new IllegalStateException();
            }

            if (MovementTask.sharedContext != null) {
               if (guard <= 1764027301) {
                  return;
               }

               // Bottom edge tiles fill the width between the two corners; width 200, corner width
               // 16 and tile width 8 give (200 - 32) / 8 = 21 tiles, and any remainder is left
               // undrawn.
               int bottomTiles = (width - MovementTask.sharedContext.getWidth() * 2) / BitMasks.sharedCache.getWidth();

               for(int tile = 0; tile < bottomTiles; ++tile) {
                  BitMasks.sharedCache.draw(x + MovementTask.sharedContext.getWidth() + tile * BitMasks.sharedCache.getWidth(), y + height - BitMasks.sharedCache.getHeight());
               }

               // Side tiles start at topInset and stop above the bottom corners; height 150, inset
               // 20, corner height 16 and tile height 10 give 11 tiles.
               int sideTiles = (height - topInset - MovementTask.sharedContext.getHeight()) / NodeMatcher.sharedContext.getHeight();

               for(int tile = 0; tile < sideTiles; ++tile) {
                  if (guard <= 1764027301) {
                     return;
                  }

                  NodeMatcher.sharedContext.draw(x, topInset + y + tile * NodeMatcher.sharedContext.getHeight());
                  CursorKind.rightEdgeSprite.draw(x + width - CursorKind.rightEdgeSprite.getWidth(), y + topInset + tile * NodeMatcher.sharedContext.getHeight());
               }

               // The corners are drawn last, at bottom-left and bottom-right, each flush with the
               // area's bottom edge.
               MovementTask.sharedContext.draw(x, y + height - MovementTask.sharedContext.getHeight());
               Base64Table.bottomRightSprite.draw(width + x - MovementTask.sharedContext.getWidth(), y + height - MovementTask.sharedContext.getHeight());
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acb.bi(" + ')');
      }
   }

   static void clearStaticCaches(byte guard) {
      try {
         // Sets twelve static references to null, which lets their objects be garbage collected
         // unless they are held elsewhere.
         CursorKind.cursorSprite = null;
         ServiceLocator2.sharedInstance = null;
         Alignment2.activeFrame = null;
         StringHasher.cachedSprites = null;
         ScriptHandler.scriptDefs = null;
         MinimapRenderer.mapImages = null;
         RectEdgeFade.pool = null;
         Tables.mapDots = null;
         Hitmark.hitmarks = null;
         WidgetPainter.sharedView = null;
         SceneObjectCache.currentSlot = null;
         Dispatcher.layers = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acb.x(" + ')');
      }
   }

   static PooledBufferRange obtainPooledEntry(int type, int x, int y, long time, int modifiers, int guard) {
      try {
         PooledBufferRange entry;
         // Locking the pool array keeps two threads from popping the same slot or both seeing a
         // non-zero count.
         synchronized(PooledBufferRange.pool) {
            PooledBufferRange candidate;
            // An empty pool allocates a fresh entry; otherwise the count is decremented and the
            // entry at the new top is reused, last in, first out.
            if (0 == 866358983 * DateFormatting.sequenceNumber) {
               candidate = new PooledBufferRange();
            } else {
               candidate = PooledBufferRange.pool[(DateFormatting.sequenceNumber -= 1540115191) * 866358983];
            }

            // These five fields are overwritten, so a reused entry keeps none of its old values in
            // them.
            candidate.baseOffset = type * -945124087;
            candidate.vertexTotal = 1759088149 * x;
            candidate.limitValue = y * 832512813;
            candidate.timestamp = time * -7592479760665221163L;
            candidate.modeValue = modifiers * -1007764231;
            entry = candidate;
         }

         return entry;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acb.aw(" + ')');
      }
   }
}
