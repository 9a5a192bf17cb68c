/*
 * Defines nine fixed runner kinds, slots 0 to 8, of which slots 5 to 8 are marked wide, alongside
 * static script, network and tile steps. The script ops read either the active cursor (the
 * secondary queue when state.secondary is set, else the primary) or a render context. They write
 * results to the state's int stack, and the bounding-box op always leaves five values. Two senders
 * build outgoing packets whose field order is fixed. One step fills tile regions across the world
 * grid until 512 are filled, and run hands its arguments to OpType.setPlayerCounter.
 */
package unnamed;

public class ScriptRunner {
   /**
    * Created before the static block runs, because field initializers and static blocks run in
    * textual order.
    */
   public static final ScriptRunner kindOne = new ScriptRunner(1, false);
   static final ScriptRunner kindThree;
   static final ScriptRunner kindFour;
   static final ScriptRunner kindFive;
   static final ScriptRunner kindSeven;
   static final ScriptRunner kindSix;
   static final ScriptRunner kindEight;
   /**
    * Holds the slot multiplied by a constant, not the plain slot.
    */
   final int slot;
   public final boolean wide;
   static final ScriptRunner kindZero;
   static final ScriptRunner kindTwo;
   static SlotRecord pool;
   public static int counter;

   static final void pushFieldValue(ScriptState state, int guard) {
      try {
         // Uses the same queue choice as GeometryUtil.executeOp, but with no guard check on the
         // secondary path.
         ComponentState component = (state.secondary ? state.secondaryQueue : state.primaryQueue).current;
         // Pushes the component's width, stored scaled.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.width * -1781842593;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ng.oa(" + ')');
      }
   }

   static final void pushBoundingBox(RenderState context, ScriptState state, int guard) {
      try {
         boolean found = false;
         int minX = 0;
         int minY = 0;
         int maxX = 0;
         int maxY = 0;
         if(null != context.segments) {
            if(guard <= 1765358814) {
               throw new IllegalStateException();
            }

            // A null segments array skips the loop, leaving found false and all four bounds at 0.
            for(int index = 0; index < context.segments.length; ++index) {
               Segment segment = context.segments[index];
               if(segment.active) {
                  int left;
                  int right;
                  // Orders each axis so that left <= right and top <= bottom before widening by
                  // radius. For example, start (10, 20), end (4, 30) with radius 2 gives left 2,
                  // right 12, top 18 and bottom 32.
                  if(segment.startX < segment.endX) {
                     if(guard <= 1765358814) {
                        throw new IllegalStateException();
                     }

                     left = segment.startX - segment.radius;
                     right = segment.endX + segment.radius;
                  } else {
                     left = segment.endX - segment.radius;
                     right = segment.radius + segment.startX;
                  }

                  int top;
                  int bottom;
                  if(segment.startY < segment.endY) {
                     top = segment.startY - segment.radius;
                     bottom = segment.radius + segment.endY;
                  } else {
                     top = segment.endY - segment.radius;
                     bottom = segment.startY + segment.radius;
                  }

                  // The first active segment seeds all four bounds without comparison; later
                  // segments can only widen them.
                  if(found) {
                     if(left < minX) {
                        if(guard <= 1765358814) {
                           throw new IllegalStateException();
                        }

                        minX = left;
                     }
                  } else {
                     minX = left;
                  }

                  if(!found || top < minY) {
                     minY = top;
                  }

                  if(found) {
                     if(guard <= 1765358814) {
                        throw new IllegalStateException();
                     }

                     if(right > maxX) {
                        maxX = right;
                     }
                  } else {
                     maxX = right;
                  }

                  if(!found || bottom > maxY) {
                     maxY = bottom;
                  }

                  found = true;
               }
            }
         }

         // Always pushes five values in this order, so maxY ends on top. With no active segment
         // the values are 0, 0, 0, 0, 0.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = found?1:0;
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = minX;
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = minY;
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = maxX;
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = maxY;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ng.auu(" + ')');
      }
   }

   ScriptRunner(int slot, boolean wide) {
      try {
         this.slot = slot * -27553411;
         this.wide = wide;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ng.<init>(" + ')');
      }
   }

   static void sendPairPacket(ComponentState first, ComponentState second, int guard) {
      try {
         Packet packet = PacketFactory.createBuffer(OutgoingPacket.SENT_WHEN_MOVED_PACKET, client.connection.cipher, 2124411771);
         // Field order and encodings make up the packet layout, so reordering changes the bytes
         // sent. The order is: second packed id, first packed id, first shadowOpacity
         // little-endian, then cache seeds and the second's shadowOpacity in their shifted forms.
         packet.layout.writeIntMixed3(second.packedId * -1460120143, -1566585287);
         packet.layout.writeIntMixed3(first.packedId * -1460120143, -1566585287);
         packet.layout.writeShortLE(first.shadowOpacity * -888351425, -231770207);
         packet.layout.writeShort128(second.cacheSeed * -1058466545, (byte)-73);
         packet.layout.writeShortLE128(second.shadowOpacity * -888351425, 732859284);
         packet.layout.writeShort128(first.cacheSeed * -1058466545, (byte)-3);
         client.connection.preparePacket(packet, -1202200834);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ng.ky(" + ')');
      }
   }

   public static final void sendNameMessage(String name, String text, int guard) {
      try {
         // Sends through the target DisplayManager.getActiveTarget returns, not through
         // client.connection.
         SessionManager connection = DisplayManager.getActiveTarget(-1625760697);
         Packet packet = PacketFactory.createBuffer(OutgoingPacket.nameMessage, connection.cipher, 2089465130);
         // Cuts text to its first 30 chars; name is never cut.
         if(text.length() > 30) {
            text = text.substring(0, 30);
         }

         // The leading byte holds the summed UTF-8 lengths of name and text and is written before
         // either string.
         packet.layout.writeByte(ThreadRunner.utf8Length(name, 1834524540) + ThreadRunner.utf8Length(text, -1186543730), -1173535482);
         packet.layout.writeString(name, 1097970984);
         packet.layout.writeString(text, 774918799);
         connection.preparePacket(packet, 418444351);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ng.my(" + ')');
      }
   }

   /**
    * Tries tiles column by column, filling each region not yet marked, and stops once 512 regions
    * have been filled.
    */
   static final void countLoadedTiles(int guard) {
      try {
         int loaded = 0;
         TileWorld viewport = client.world.getScene(-1052578589);

         // The grid bounds are re-read from client.world on every iteration.
         for(int x = 0; x < client.world.getSizeX(1035960738); ++x) {
            for(int y = 0; y < client.world.getSizeY(-1338731973); ++y) {
               if(guard == 673036900) {
                  return;
               }

               // The running count is passed in as the slot whose bounds the fill grows, one slot
               // per region filled.
               if(BufferUsage.fillReachableTiles(viewport.activeTiles, loaded, x, y, true, 1810983436)) {
                  if(guard == 673036900) {
                     throw new IllegalStateException();
                  }

                  ++loaded;
               }

               // Checked after each tile, so the loop ends as soon as the 512th region is filled,
               // even partway through a column.
               if(loaded >= 512) {
                  if(guard == 673036900) {
                     throw new IllegalStateException();
                  }

                  return;
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ng.ic(" + ')');
      }
   }

   static {
      // Slots 5 to 8 are wide; kindZero is built last even though its slot is the lowest.
      kindTwo = new ScriptRunner(2, false);
      kindThree = new ScriptRunner(3, false);
      kindFour = new ScriptRunner(4, false);
      kindFive = new ScriptRunner(5, true);
      kindSix = new ScriptRunner(6, true);
      kindSeven = new ScriptRunner(7, true);
      kindEight = new ScriptRunner(8, true);
      kindZero = new ScriptRunner(0, false);
   }

	/**
	 * The component op SceneObjectCache's script op hands the trigger's component and interface to.
	 * Its body stands in no file.
	 */
	static void execute(ComponentState component, ClientFlags flags, ScriptState state, int check) {
		throw new IllegalStateException("the component op ScriptRunner.execute stands in no file");
	}

   /**
    * The component script op ModelHolder's op hands the popped component, its group and the frame
    * to (GeometryUtil's op calls the same step Utf8Writer.runComponentOp). Five uncalled handler
    * bodies have its shape and nothing pins one (README, "Known gaps").
    */
   static void runComponentOp(ComponentState component, ClientFlags group, ScriptState state, byte guard) {
      throw new IllegalStateException("ScriptRunner.runComponentOp: which component script op this is stands in no line");
   }

	/**
	 * The component script op CacheEntry2.runScriptOp hands the component of a popped id to: the
	 * step its active-component form ChatLog.dispatchOp ('ny.cy') runs, OpType.setPlayerCounter.
	 * Both pass the dummy 1842711405, and their left-out twins (Tile.executeObjectOpAlt,
	 * ClientApplet.applyMovementFromState) call one ShaderProgram2 step with it.
	 */
	static void run(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		OpType.setPlayerCounter(component, flags, state, guard);
	}

	/**
	 * The task Frame3.updateAgents runs first (a second static of the world-map hit-box holder
	 * MapOverlay). No line assigns it.
	 */
	static FrameTask current;
}
