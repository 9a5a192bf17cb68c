/*
 * Holds static client helpers next to an abstract contract whose subclasses report bounds, size
 * and state flags and implement reset and update. runScriptEvent unpacks an event's argument array
 * into a fresh interpreter frame and runs the script, and the op helpers read and write that
 * frame's typed stacks and locals. processPendingEvent decodes one zone-update payload from
 * client.connection.reader, selected by the opcode already chosen by the caller, and changes
 * shared world state: locs, ground item piles, projectiles, spot animations, area sounds and map
 * events. The other helpers decode base64, format timestamps, register a listener and drop a cache
 * entry.
 */
package unnamed;
import java.util.Calendar;

/**
 * Subclasses supply every abstract query and update; the static members below touch none of that
 * instance state.
 */
public abstract class GameConstants {
	public abstract int getMinX();

	public abstract int getMinY();

	abstract boolean isActive();

	public abstract void reset();

	public abstract int getMaxX();

	abstract boolean isVisible();

	abstract boolean isEnabled();

	public abstract int getMaxY();

	    abstract boolean isLoaded();

	/**
	 * Argument 0 must be an Integer script id. Each later Integer, String or Long fills the next
	 * free local of its own type in argument order, and any other argument type is skipped. The
	 * script's local counts must leave room for the arguments of each type. When no script is
	 * found for the id, nothing runs.
	 */
	static void runScriptEvent(ScriptEvent event,int i,int p) {
		Object[] arguments = event.arguments;
		int scriptID = ((Integer) arguments[0]).intValue();
		ClientScript script = ScriptLoader.getScript(scriptID,1984579775);
		if (script != null) {
			ColorUtil calculator = CalculatorProvider.getCalculator(1080333576);
			calculator.intLocals = new int[script.intLocalCount * -1746765619];
			int intParamCount = 0;
			calculator.stringLocals = new String[script.stringLocalCount * -1242372519];
			int stringParamCount = 0;
			calculator.longLocals = new long[script.longLocalCount * -382030653];
			int longParamCount = 0;
			// Three separate counters are kept, so mixed arguments like (7, "a", 9L, 8) give int
			// locals 7 and 8, string local "a" and long local 9.
			for(int j=1;j<arguments.length;j++) {
				if(arguments[j] instanceof Integer) {
					int value = ((Integer)arguments[j]).intValue();
					// Marker values near Integer.MIN_VALUE are replaced by properties of the event
					if (-2147483647 == value)
						value = event.mouseX * 1065848923;
					if (-2147483646 == value)
						value = event.mouseY * -400422667;
					if (value == -2147483645)
						value = event.source != null
							? 1191272663 * event.source.id
							: -1;
					if (-2147483644 == value)
						value = -1824735317 * event.opIndex;
					if (-2147483643 == value)
						value = (event.source != null
								 ? event.source.index
								   * 1416782733
								 : -1);
					if (-2147483642 == value)
						value = (event.target != null
								 ? (event.target.id
								    * 1191272663)
								 : -1);
					if (-2147483641 == value)
						value = (event.target != null
								 ? (event.target.index
								    * 1416782733)
								 : -1);
					if (-2147483640 == value)
						value = -1583622193 * event.keyCode;
					if (-2147483639 == value)
						value = -975420909 * event.keyChar;
					calculator.intLocals[intParamCount++] = value;
				} else if(arguments[j] instanceof String) {
					String value = (String) arguments[j];
					// Only a string equal to "event_opbase" is swapped for event.opbase; every
					// other string is stored unchanged.
					if (value.equals("event_opbase"))
						value = event.opbase;
					calculator.stringLocals[stringParamCount++] = value;
				} else if(arguments[j] instanceof Long) {
					long value = ((Long) arguments[j]).longValue();
					calculator.longLocals[longParamCount++] = value;
				}
			}
			// The event code is set on the frame only while the script runs and is cleared to 0
			// afterwards, so a later run on the same calculator does not see a stale value.
			calculator.eventCode = -1585565879 * event.eventCode;
			ColorKey.runScript(script, i, calculator, -1606582721);
			calculator.eventCode = 0;
		}
	}

	 public abstract int getWidth();

	 public abstract int getHeight();
	    
	    abstract boolean isDirty();

	 public abstract void update();

	 GameConstants(){}

	 static final void opPushFieldValue(ColorUtil calculator,int i) {
			// The size is lowered to read the id and then raised again to write the result, so the
			// int stack ends with the same size it had on entry.
			Coordinates def = ModelLoadConfig.get(calculator.intStack[(calculator.intStackSize -= 1542421643) * -524809437],1279654680);
			calculator.intStack[((calculator.intStackSize += 1542421643) * -524809437) - 1] = def.fieldId * -634445299;
		}

	 static final void opTransformText(ColorUtil calculator, int i) {
			// The two size adjustments cancel, so the string stack size ends where it began. The
			// value read is passed to GroundItemRenderer.transformText and the result is written
			// back to the string stack.
			CharSequence text = (CharSequence)calculator.stringStack[(calculator.stringStackSize -= -1703722911) * 201286561];
			calculator.stringStack[((calculator.stringStackSize -= 1703722911) * 201286561) - 1] = GroundItemRenderer.transformText(text,-316354905);
		}

	 // Decodes base64 text into bytes starting at offset and returns the number of bytes written
	 static int decodeBase64(String string, byte[] bytes, int offset,int i) {
			// The start offset is kept so the return value is the byte count, not the end
			// position. The array needs up to three free bytes for every four characters.
			int start = offset;
			int length = string.length();

			// Each group of four characters gives 24 bits. A character past the end of the string
			// counts as -1.
			for(int index = 0; index < length; index += 4) {
				int first = Base64Codec.decodeBase64Char(string.charAt(index));
				int second = index + 1 < length?Base64Codec.decodeBase64Char(string.charAt(1 + index)):-1;
				int third = index + 2 < length?Base64Codec.decodeBase64Char(string.charAt(index + 2)):-1;
				int fourth = index + 3 < length?Base64Codec.decodeBase64Char(string.charAt(index + 3)):-1;
				// The first byte is six bits of the first character and the top two bits of the
				// second. For example, first = 19 and second = 22 give (19 << 2) | (22 >>> 4) = 76
				// | 1 = 77.
				bytes[offset++] = (byte)(first << 2 | second >>> 4);
				// When the third character is missing or decodes to -1, the group yields one byte
				// and decoding stops. A four-character group yields three bytes.
				if(third == -1) {
					break;
				}

				// The low four bits of the second character and the top four bits of the third
				// form the second byte, so second = 22 and third = 5 give (6 << 4) | 1 = 97.
				bytes[offset++] = (byte)((second & 15) << 4 | third >>> 2);
				if(-1 == fourth) {
					break;
				}

				bytes[offset++] = (byte)((third & 3) << 6 | fourth);
			}

			return offset - start;
		}

	 static final void processPendingEvent(ScriptOps6 opcode, int i) {
		    // Each branch must read its fields in exactly the order shown, because the reader is
		    // shared. Skipping or reordering a read would shift every later field of this payload
		    // and of the payloads after it.
		    PacketBuffer packet = client.connection.reader;
		    if(ScriptOps6.SIX_MODE == opcode) {
		      int shapeAndRotation = packet.readUnsignedByteSub((byte) -121);
		      // The high six bits give the shape and the low two bits the rotation, so a byte of
		      // 0x1B gives shape 6 and rotation 3. The shape then indexes client.locShapeLayers to
		      // pick the layer.
		      int shape = shapeAndRotation >> 2;
		      int rotation = shapeAndRotation & 3;
		      int layer = client.locShapeLayers[shape];
		      int position = packet.readUnsignedByteNeg((byte) 1);
		      // Bits 4 to 6 of the position byte are the x offset and bits 0 to 2 the y offset,
		      // each 0 to 7, added to the zone base. A byte of 0x35 gives x offset 3 and y offset
		      // 5.
		      int x = (position >> 4 & 7) + -457837533 * OverlayHeight.baseX;
		      int y = (position & 7) + 766789055 * BufferStringCodec.baseY;
		      int locId = packet.readUnsignedShort128((byte) 0);
		      // In dynamic mode the loc update goes through even when the tile is outside the
		      // world size. Otherwise the tile must lie inside it.
		      if(client.world.getMode((short) 256).isDynamic(162425168) || x >= 0 && y >= 0 && x < client.world.getSizeX(478959946) && y < client.world.getSizeY(2133067641)) {
		        ModelUtil.updateEntry(ChatMessageBuffer.basePlane * 1538347117, x, y, layer, locId, shape, rotation, 588433014);
		      }
		    } else if(opcode == ScriptOps6.WIDGET_MAX) {
		      int position = packet.readUnsignedByte((short) -22905);
		      int x = (position >> 4 & 7) + -457837533 * OverlayHeight.baseX;
		      int y = (position & 7) + BufferStringCodec.baseY * 766789055;
		      int soundId = packet.readUnsignedShort();
		      // 65535 is read as "no sound" and stored as -1.
		      if(soundId == 65535) {
		        soundId = -1;
		      }

		      int radiusAndRepeats = packet.readUnsignedByte((short) -8601);
		      // The high nibble gives a radius of 0 to 15 and the low three bits give 0 to 7
		      // repeats. Bit 3 is ignored.
		      int radius = radiusAndRepeats >> 4 & 0xF;
		      int repeats = radiusAndRepeats & 7;
		      int delay = packet.readUnsignedByte((short) -19773);
		      int volume = packet.readUnsignedByte((short) -13013);
		      int rate = packet.readUnsignedShort();
		      if(client.world.getMode((short) 256) != ModeFlags.LEFT_ONLY) {
		        if(x >= 0 && y >= 0 && x < client.world.getSizeX(933207538) && y < client.world.getSizeY(2140689930)) {
		          int range = radius + 1;
		          // The sound plays only when the local player's first path tile lies in a square
		          // of radius + 1 tiles around the source. With radius 2, the player must be
		          // within 3 tiles on both axes.
		          if(GameContext2.localPlayer.pathX[0] >= x - range && GameContext2.localPlayer.pathX[0] <= x + range && GameContext2.localPlayer.pathY[0] >= y - range && GameContext2.localPlayer.pathY[0] <= y + range) {
		            // Shifting left by 9 turns tile units into fine units (×512). The radius is
		            // scaled the same way in the call below.
		            Vector3 loc1 = new Vector3(x << 9, 0.0F, y << 9);
		            int plane = 1538347117 * ChatMessageBuffer.basePlane;
		            RenderDevice2.defaultStore.playAreaSound(ColorKey.defaultKey, soundId, repeats, volume, NativeBuffer.PRIMARY.getId(-2132393943), OverlayWidth.DEFAULT, 0.0F, radius << 9, loc1, plane, rate, delay, (byte)1);
		          }
		        }
		      }
		    } else if(ScriptOps6.LONG_DELAY == opcode) {
		      int flags = packet.readUnsignedByte((short) -5618);
		      // Bit 7 is a flag. Bits 3 to 5 give the x offset and bits 0 to 2 the y offset, so
		      // this layout differs from the single-nibble position byte in the other branches.
		      boolean flagged = (flags & 128) != 0;
		      int startX = OverlayHeight.baseX * -457837533 + (flags >> 3 & 7);
		      int startY = (flags & 7) + BufferStringCodec.baseY * 766789055;
		      // The end tile is the start tile plus a signed byte delta, so it can lie up to 128
		      // tiles behind the start or 127 tiles ahead of it.
		      int endX = startX + packet.readSignedByte((short) 256);
		      int endY = startY + packet.readSignedByte((short) 256);
		      int targetIndex = packet.readUnsignedShortLE(892091842);
		      int graphicId = packet.readUnsignedShort();
		      // Heights arrive as bytes multiplied by 4 here and are shifted by 2 again before
		      // use, so a raw height of 10 becomes 160.
		      int startHeight = packet.readUnsignedByte((short) -12202) * 4;
		      int endHeight = packet.readUnsignedByte((short) -19376) * 4;
		      int startCycle = packet.readUnsignedShort();
		      int endCycle = packet.readUnsignedShort();
		      int slope = packet.readUnsignedByte((short) -24202);
		      int startDistance = packet.readUnsignedShort();
		      int sourceIndex = packet.readUnsignedShortLE(892091842);
		      // A slope byte of 255 is stored as -1.
		      if(slope == 255) {
		        slope = -1;
		      }

		      if(client.world.getMode((short) 256) != ModeFlags.LEFT_ONLY) {
		        // Both endpoints must be inside the world, and a graphic id of 65535 means no
		        // projectile is created.
		        if(startX >= 0 && startY >= 0 && startX < client.world.getSizeX(1169462326) && startY < client.world.getSizeY(2123281480) && endX >= 0 && endY >= 0 && endX < client.world.getSizeX(920197029) && endY < client.world.getSizeY(2117286767) && 65535 != graphicId) {
		          // These are tile centres in fine units, so tile 10 becomes 5376.
		          startX = 512 * startX + 256;
		          startY = startY * 512 + 256;
		          endX = 512 * endX + 256;
		          endY = endY * 512 + 256;
		          startHeight <<= 2;
		          endHeight <<= 2;
		          startDistance <<= 2;
		          // Start and end cycles are offsets from the current cycle.
		          Projectile projectile = new Projectile(client.world.getScene((byte) 56), graphicId, 1538347117 * ChatMessageBuffer.basePlane, 1538347117 * ChatMessageBuffer.basePlane, startX, startY, startHeight, client.cycle + startCycle, client.cycle + endCycle, slope, startDistance, 0, targetIndex, endHeight, flagged, -1, sourceIndex);
		          // The target height is the terrain height at the end point minus the requested
		          // end height.
		          projectile.moveTowards(endX, endY, EnumRegistry.getTileSettingAt(endX, endY, ChatMessageBuffer.basePlane * 1538347117, 2117638530) - endHeight, startCycle + client.cycle, (byte) -105);
		          // New projectiles are added at the tail of client.projectiles, wrapped in a
		          // RadixParser node.
		          client.projectiles.linkLast(new RadixParser(projectile), -1364105110);
		        }
		      }
		    } else if(opcode == ScriptOps6.NINE_MODE) {
		      int position = packet.readUnsignedByte((short) -2529);
		      int x = -457837533 * OverlayHeight.baseX + (position >> 4 & 7);
		      int y = (position & 7) + 766789055 * BufferStringCodec.baseY;
		      int soundId = packet.readUnsignedShort();
		      if(soundId == 65535) {
		        soundId = -1;
		      }

		      int radiusAndRepeats = packet.readUnsignedByte((short) 4318);
		      int radius = radiusAndRepeats >> 4 & 0xF;
		      int repeats = radiusAndRepeats & 7;
		      int delay = packet.readUnsignedByte((short) -21257);
		      int volume = packet.readUnsignedByte((short) -2658);
		      int rate = packet.readUnsignedShort();
		      // This branch differs from the earlier sound branch only in this extra byte, which
		      // picks the SECONDARY sound type when it equals 1 and PRIMARY otherwise.
		      boolean secondary = packet.readUnsignedByte((short) -21460) == 1;
		      if(client.world.getMode((short) 256) != ModeFlags.LEFT_ONLY) {
		        if(x >= 0 && y >= 0 && x < client.world.getSizeX(1119181982) && y < client.world.getSizeY(2128366630)) {
		          int range = radius + 1;
		          if(GameContext2.localPlayer.pathX[0] >= x - range && GameContext2.localPlayer.pathX[0] <= x + range && GameContext2.localPlayer.pathY[0] >= y - range && GameContext2.localPlayer.pathY[0] <= y + range) {
		            Vector3 loc1 = new Vector3(x << 9, 0.0F, y << 9);
		            int plane = 1538347117 * ChatMessageBuffer.basePlane;
		            int soundType = secondary?NativeBuffer.SECONDARY.getId(-2142390024):NativeBuffer.PRIMARY.getId(-2134541408);
		            RenderDevice2.defaultStore.playAreaSound(ColorKey.defaultKey, soundId, repeats, volume, soundType, OverlayWidth.DEFAULT, 0.0F, radius << 9, loc1, plane, rate, delay, (byte)1);
		          }
		        }
		      }
		    } else if(ScriptOps6.PAIR_MODE == opcode) {
		      int position = packet.readUnsignedByte((short) -17671);
		      int x = OverlayHeight.baseX * -457837533 + (position >> 4 & 7);
		      int y = 766789055 * BufferStringCodec.baseY + (position & 7);
		      int shapeAndRotation = packet.readUnsignedByteSub((byte) -31);
		      int shape = shapeAndRotation >> 2;
		      int rotation = shapeAndRotation & 3;
		      int layer = client.locShapeLayers[shape];
		      if(client.world.getMode((short) 256).isDynamic(-1028805115) || x >= 0 && y >= 0 && x < client.world.getSizeX(1165756542) && y < client.world.getSizeY(2117377086)) {
		        // A loc id of -1 is passed, unlike the branch that sends an id.
		        ModelUtil.updateEntry(1538347117 * ChatMessageBuffer.basePlane, x, y, layer, -1, shape, rotation, -1411076510);
		      }
		    } else if(ScriptOps6.ZERO_MODE == opcode) {
		      int amount = packet.readShortLE2((byte) 1);
		      int itemId = packet.readUnsignedShortLEAlt(-1341353756);
		      int position = packet.readUnsignedByte128(-1635396012);
		      ShortPacketSender offset = client.world.getOffset(1962545842);
		      int y = BufferStringCodec.baseY * 766789055 + (position & 7);
		      // The world offset turns scene tile coordinates into absolute ones, which key the
		      // ground item piles. The scene coordinates are still used for the bounds check and
		      // the redraw.
		      int absoluteY = y + -487893351 * offset.offsetY;
		      int x = -457837533 * OverlayHeight.baseX + (position >> 4 & 7);
		      int absoluteX = -304916251 * offset.offsetX + x;
		      boolean inBounds = x >= 0 && y >= 0 && x < client.world.getSizeX(628927643) && y < client.world.getSizeY(2137213508);
		      // In dynamic mode the item is added even off the visible area, but the tile redraw
		      // below runs only for in-bounds tiles.
		      if(inBounds || client.world.getMode((short) 256).isDynamic(-1485075075)) {
		        DefinitionCache4.addGroundItem(ChatMessageBuffer.basePlane * 1538347117, absoluteX, absoluteY, new ScriptHelper(itemId, amount), 1146494150);
		        if(inBounds) {
		          LocationObject.updateLocationObject(1538347117 * ChatMessageBuffer.basePlane, x, y, 1889307667);
		        }
		      }
		    } else if(opcode == ScriptOps6.SEVEN_MODE) {
		      int position = packet.readUnsignedByte((short) -7496);
		      ShortPacketSender offset = client.world.getOffset(-2087824743);
		      int y = 766789055 * BufferStringCodec.baseY + (position & 7);
		      int absoluteY = y + -487893351 * offset.offsetY;
		      int x = -457837533 * OverlayHeight.baseX + (position >> 4 & 7);
		      int absoluteX = x + -304916251 * offset.offsetX;
		      int itemId = packet.readUnsignedShort();
		      int oldAmount = packet.readUnsignedShort();
		      int newAmount = packet.readUnsignedShort();
		      if(client.groundItems != null) {
		        // Pile keys pack the plane above bit 28, the absolute y in bits 14 to 27 and the
		        // absolute x in bits 0 to 13.
		        GroundItemPile pile = (GroundItemPile)client.groundItems.get(1538347117 * ChatMessageBuffer.basePlane << 28 | absoluteY << 14 | absoluteX);
		        if(pile != null) {
		          for(GroundItem item = (GroundItem)pile.items.first( -772485806); item != null; item = (GroundItem)pile.items.next((byte)65)) {
		            // Only the first item matching both the id and the old amount changes. It is
		            // unlinked and re-added with its new amount rather than edited where it sits.
		            if(itemId == item.itemId * -2110143683 && 1344221383 * item.amount == oldAmount) {
		              item.unlink((byte)8);
		              item.amount = -1647800073 * newAmount;
		              DefinitionCache4.addGroundItem(1538347117 * ChatMessageBuffer.basePlane, absoluteX, absoluteY, item, 1513456712);
		              break;
		            }
		          }

		          if(x >= 0 && y >= 0 && x < client.world.getSizeX(1613819786) && y < client.world.getSizeY(2118014774)) {
		            LocationObject.updateLocationObject(ChatMessageBuffer.basePlane * 1538347117, x, y, 5895126);
		          }

		          // Returns once a pile is found. When there is no pile table or no pile at the
		          // key, the packet is read and ignored.
		          return;
		        }
		      }
		    } else if(opcode == ScriptOps6.FIVE_MODE) {
		      int locId = packet.readInt(1637395624);
		      int value = packet.readUnsignedByte((short) -12176);
		      ((LocType) client.world.getObjectDefinitionLoader((short) -26135).getDefinition(locId, -683567529)).applyUpdate(value, (byte) -23);
		    } else if(opcode == ScriptOps6.SHORT_SPAN) {
		      int animationId = packet.readInt(1017771042);
		      int shapeAndRotation = packet.readUnsignedByte((short) -577);
		      int shape = shapeAndRotation >> 2;
		      int rotation = shapeAndRotation & 3;
		      int layer = client.locShapeLayers[shape];
		      int position = packet.readUnsignedByte128(-1635396012);
		      int x = OverlayHeight.baseX * -457837533 + (position >> 4 & 7);
		      int y = 766789055 * BufferStringCodec.baseY + (position & 7);
		      int mode = packet.readUnsignedByte128(-1635396012);
		      if(client.world.getMode((short) 256) != ModeFlags.LEFT_ONLY) {
		        SceneState.placeTileObjects(ChatMessageBuffer.basePlane * 1538347117, x, y, layer, shape, rotation, animationId, mode, (byte)14);
		      }
		    } else if(ScriptOps6.NEG_ONE_MODE == opcode) {
		      // This leading byte is read only to move past it, so the fields after it line up.
		      packet.readUnsignedByte((short) -15373);
		      int position = packet.readUnsignedByte((short) 5074);
		      int x = (position >> 4 & 7) + -457837533 * OverlayHeight.baseX;
		      int y = (position & 7) + 766789055 * BufferStringCodec.baseY;
		      int duration = packet.readUnsignedShort();
		      int height = packet.readUnsignedByte((short) -14329);
		      // The colour is a three-byte value, and the message string ends the payload.
		      int color = packet.readMedium(1043056422);
		      String message = packet.readString((byte)22);
		      if(client.world.getMode((short) 256) != ModeFlags.LEFT_ONLY) {
		        RouteState.queueMapEvent(1538347117 * ChatMessageBuffer.basePlane, x, y, height, duration, color, message, (byte)19);
		      }
		    } else if(opcode == ScriptOps6.TEN_MODE) {
		      int position = packet.readUnsignedByte((short) -23510);
		      int x = (position >> 4 & 7) + -457837533 * OverlayHeight.baseX;
		      int y = (position & 7) + BufferStringCodec.baseY * 766789055;
		      int graphicId = packet.readUnsignedShort();
		      if(65535 == graphicId) {
		        graphicId = -1;
		      }

		      int height = packet.readUnsignedShort();
		      int delay = packet.readUnsignedShort();
		      int orientation = packet.readUnsignedByte((short) -16190);
		      int modelFlags = packet.readUnsignedShortLE(892091842);
		      if(client.world.getMode((short) 256) != ModeFlags.LEFT_ONLY) {
		        if(x >= 0 && y >= 0 && x < client.world.getSizeX(1737212934) && y < client.world.getSizeY(2145124396)) {
		          SourceWrapper node;
		          // A graphic id of -1 (sent as 65535) removes the spot animation at the tile: its
		          // sound is released and it is unlinked. Any other id builds a new one under the
		          // same key.
		          if(-1 == graphicId) {
		            // Spot animations are keyed by x << 16 | y, so tile (3, 5) uses key 196613.
		            node = (SourceWrapper)client.spotAnimations.get(x << 16 | y);
		            if(node != null) {
		              node.source.releaseSound((byte) -28);
		              node.unlink((byte)8);
		            }
		          } else {
		            int fineX = x * 512 + 256;
		            int fineY = 512 * y + 256;
		            int renderPlane = ChatMessageBuffer.basePlane * 1538347117;
		            // On a tile with a bridge over the lower level, the animation draws one plane
		            // higher, except when the plane is already 3.
		            if(renderPlane < 3 && client.world.getTerrain(-1763717644).isBridgeOnLowLevel(x, y, (short)-11075)) {
		              ++renderPlane;
		            }

		            // The vertical position is the terrain height at the tile centre minus the
		            // sent height.
		            ModelSceneEntity animation = new ModelSceneEntity(client.world.getScene((byte)29), graphicId, delay, 1538347117 * ChatMessageBuffer.basePlane, renderPlane, fineX, EnumRegistry.getTileSettingAt(fineX, fineY, 1538347117 * ChatMessageBuffer.basePlane, 642339969) - height, fineY, x, x, y, y, orientation, false, modelFlags);
		            client.spotAnimations.put(new SourceWrapper(animation), x << 16 | y);
		          }
		        }
		      }
		    } else if(opcode == ScriptOps6.ACTION_LIMIT) {
		      int itemId = packet.readUnsignedShortLE128(-2132040427);
		      int position = packet.readUnsignedByte128(-1635396012);
		      ShortPacketSender offset = client.world.getOffset(941339632);
		      int y = (position & 7) + BufferStringCodec.baseY * 766789055;
		      int absoluteY = y + -487893351 * offset.offsetY;
		      int x = -457837533 * OverlayHeight.baseX + (position >> 4 & 7);
		      int absoluteX = x + offset.offsetX * -304916251;
		      GroundItemPile pile = (GroundItemPile)client.groundItems.get(ChatMessageBuffer.basePlane * 1538347117 << 28 | absoluteY << 14 | absoluteX);
		      if(pile != null) {
		        // Only the first item with this id is removed, whatever its amount.
		        for(GroundItem item = (GroundItem)pile.items.first( -1970578434); item != null; item = (GroundItem)pile.items.next((byte)97)) {
		          if(itemId == -2110143683 * item.itemId) {
		            item.unlink((byte)8);
		            break;
		          }
		        }

		        // A pile left with no items is unlinked, so an empty pile is never kept.
		        if(pile.items.isEmpty((byte)34)) {
		          pile.unlink((byte)8);
		        }

		        if(x >= 0 && y >= 0 && x < client.world.getSizeX(1589329753) && y < client.world.getSizeY(2140004934)) {
		          LocationObject.updateLocationObject(1538347117 * ChatMessageBuffer.basePlane, x, y, 2048064832);
		        }

		        return;
		      }
		    } else if(opcode == ScriptOps6.SCRIPT_FLAG) {
		      int itemId = packet.readUnsignedShortLE128(-2132040427);
		      int ownerIndex = packet.readShortLE2((byte) 1);
		      int amount = packet.readUnsignedShort();
		      int position = packet.readUnsignedByteSub((byte) -61);
		      ShortPacketSender offset = client.world.getOffset(247202894);
		      int y = 766789055 * BufferStringCodec.baseY + (position & 7);
		      int absoluteY = y + offset.offsetY * -487893351;
		      int x = (position >> 4 & 7) + -457837533 * OverlayHeight.baseX;
		      int absoluteX = x + -304916251 * offset.offsetX;
		      // A drop owned by the local player is skipped here.
		      if(ownerIndex != client.localPlayerIndex * 1372726637) {
		        boolean inBounds = x >= 0 && y >= 0 && x < client.world.getSizeX(1040279869) && y < client.world.getSizeY(2134221012);
		        if(inBounds || client.world.getMode((short) 256).isDynamic(719158845)) {
		          DefinitionCache4.addGroundItem(1538347117 * ChatMessageBuffer.basePlane, absoluteX, absoluteY, new ScriptHelper(itemId, amount), 576275186);
		          if(inBounds) {
		            LocationObject.updateLocationObject(ChatMessageBuffer.basePlane * 1538347117, x, y, 1295045549);
		          }
		        }
		      }
		    } else if(opcode == ScriptOps6.LONG_SPAN) {
		      int position = packet.readUnsignedByte((short) -198);
		      // This branch reads four-bit offsets (mask 15) and uses its own base multipliers,
		      // unlike the three-bit tile offsets elsewhere.
		      int startX = -915675066 * OverlayHeight.baseX + (position >> 4 & 15);
		      int startY = (position & 15) + 1533578110 * BufferStringCodec.baseY;
		      int flags = packet.readUnsignedByte((short) -21364);
		      boolean flagged = (flags & 1) != 0;
		      boolean hasExtraFlags = (flags & 2) != 0;
		      // Bit 0 is a flag. Bit 1 says whether the remaining six bits carry extra flags, and
		      // without it the value is -1.
		      int extraFlags = hasExtraFlags?flags >> 2:-1;
		      int endX = startX + packet.readSignedByte((short) 256);
		      int endY = startY + packet.readSignedByte((short) 256);
		      int targetIndex = packet.readUnsignedShortLE(892091842);
		      int sourceIndex = packet.readUnsignedShortLE(892091842);
		      int graphicId = packet.readUnsignedShort();
		      int startHeight = packet.readUnsignedByte((short) -10543);
		      // With extra flags the start height is treated as a signed byte, so 200 becomes -56.
		      // Without them it is multiplied by 4. Both then pass through the later shift by 2.
		      if(hasExtraFlags) {
		        startHeight = (byte)startHeight;
		      } else {
		        startHeight *= 4;
		      }

		      int endHeight = packet.readUnsignedByte((short) -16318) * 4;
		      int startCycle = packet.readUnsignedShort();
		      int endCycle = packet.readUnsignedShort();
		      int slope = packet.readUnsignedByte((short) -30629);
		      int startDistance = packet.readUnsignedShort();
		      if(slope == 255) {
		        slope = -1;
		      }

		      int attachment = packet.readUnsignedShortLE(892091842);
		      if(client.world.getMode((short) 256) != ModeFlags.LEFT_ONLY) {
		        // Bounds are twice the world size on each axis. Coordinates are scaled by 256
		        // below, where the other projectile branch uses 512 plus 256.
		        if(startX >= 0 && startY >= 0 && startX < client.world.getSizeX(486241307) * 2 && startY < client.world.getSizeY(2117985032) * 2 && endX >= 0 && endY >= 0 && endX < client.world.getSizeX(1238004410) * 2 && endY < client.world.getSizeY(2117888838) * 2 && 65535 != graphicId) {
		          startX *= 256;
		          startY *= 256;
		          endX *= 256;
		          endY *= 256;
		          startHeight <<= 2;
		          endHeight <<= 2;
		          startDistance <<= 2;
		          ModelHolder.spawnEffect(graphicId, targetIndex, sourceIndex, extraFlags, startHeight, endHeight, startX, startY, endX, endY, startCycle, endCycle, slope, startDistance, flagged, attachment, (short) -31270);
		        }
		      }
		    } else if(opcode == ScriptOps6.NONE_MODE) {
		      int position = packet.readUnsignedByte((short) -4780);
		      int x = (position >> 4 & 7) + OverlayHeight.baseX * -457837533;
		      int y = BufferStringCodec.baseY * 766789055 + (position & 7);
		      int shapeAndRotation = packet.readUnsignedByteNeg((byte) 1);
		      int shape = shapeAndRotation >> 2;
		      int layer = client.locShapeLayers[shape];
		      int locId = packet.readInt(678861537);
		      int flags = packet.readUnsignedByteSub((byte) 10);
		      // One shape id is swapped for another before the marker is stored. The layer is
		      // still looked up from the original shape.
		      if(PoolableNode.REPLACED_SHAPE.id * 1048069175 == shape) {
		        shape = PoolableNode.REPLACEMENT_SHAPE.id * 1048069175;
		      }

		      // When bit 0 of the flags is set, the marker is stored with no custom data and no
		      // model lists are read.
		      if(1 == (flags & 1)) {
		        SceneMarker.upsertGroundMarker(1538347117 * ChatMessageBuffer.basePlane, x, y, layer, locId, shape, null);
		      } else {
		        int[] models = null;
		        // Bits 1, 2 and 3 each mark an optional list: model ids (ints), recolours and
		        // retextures (unsigned shorts). Each list starts with a one-byte count, so each
		        // holds at most 255 entries, and an absent list stays null.
		        if(2 == (flags & 2)) {
		          int count = packet.readUnsignedByte((short) -32700);
		          models = new int[count];

		          for(int index = 0; index < count; ++index) {
		            models[index] = packet.readInt(1629183234);
		          }
		        }

		        short[] recolors = null;
		        if(4 == (flags & 4)) {
		          int count = packet.readUnsignedByte((short) -5129);
		          recolors = new short[count];

		          for(int index = 0; index < count; ++index) {
		            recolors[index] = (short)packet.readUnsignedShort();
		          }
		        }

		        short[] retextures = null;
		        if((flags & 8) == 8) {
		          int count = packet.readUnsignedByte((short) -4034);
		          retextures = new short[count];

		          for(int index = 0; index < count; ++index) {
		            retextures[index] = (short)packet.readUnsignedShort();
		          }
		        }

		        SceneMarker.upsertGroundMarker(1538347117 * ChatMessageBuffer.basePlane, x, y, layer, locId, shape,new SceneData(-1747206451867197223L * ModelCustomisation.nextId, models, recolors, retextures));
		        // The shared counter moves forward after each custom marker, so the next marker
		        // gets a different id.
		        ModelCustomisation.nextId += 5314809625507209065L;
		      }
		    } else {
		      // An opcode that matches no branch is reported with its text and a fresh exception,
		      // and then the client logs out.
		      ChatMessageBuffer.reportError("" + opcode, new RuntimeException(), (byte) -31);
		      ArchiveLoader.logout(false);
		    }

		  }
	 public static void addListener(UpdateListener packetListener,int i) {
			// A listener can be added only after IcmpNotifier.instance exists. Before that the
			// call throws IllegalStateException.
			if(IcmpNotifier.instance ==null)
				throw new IllegalStateException("");
			IcmpNotifier.instance.listeners.add(packetListener);
		}
	 static void clearCacheEntry(int cache_id,int i) {
		 ObjectDefinition.cache.remove(cache_id,734872471);
	 }
	   /**
	    * The gmt flag picks the calendar: client.calendar after ValueComparer.setCalendarTime, or
	    * CalendarHolder.primaryCalendar after ModelData.setCalendarTime. The timestamp is passed
	    * to that setter, not set on the calendar here.
	    */
	   static String formatTimestamp(long timestamp,int pattern,boolean gmt,byte timezone) {
			Calendar c;
			if(gmt) {
				ValueComparer.setCalendarTime(timestamp);
				c = client.calendar;
			} else {
				ModelData.setCalendarTime(timestamp);
				c =  CalendarHolder.primaryCalendar;
			}
			// The java.util.Calendar fields read are DAY_OF_MONTH (5), MONTH (2, zero-based, hence
			// + 1), YEAR (1), HOUR_OF_DAY (11) and MINUTE (12).
			int day = c.get(5);
			int month = c.get(2)+1;
			int year = c.get(1);
			int hour = c.get(11);
			int minute = c.get(12);
			// Each part is written as tens digit then units digit, giving DD/MM/YY HH:MM with
			// leading zeros. Day 7 becomes "07", minute 5 becomes "05", and only the last two
			// digits of the year remain.
			return Integer.toString(day / 10)+day % 10+"/"+month / 10+month % 10+"/"+year % 100 / 10+year % 10+" "+hour / 10+hour % 10+":"+minute / 10+minute % 10;
		  }

	  static final void opPushLongLocal(ColorUtil calculator, byte i) {
			// The target local is chosen by the operand of the current instruction, and the long
			// stack size is lowered by the read.
			calculator.longLocals[calculator.intOperands[calculator.pc * 2062372493]] = calculator.longStack[(calculator.longStackSize -= 465683917) * -83841275];
		}

	  static final void opPopInt(ColorUtil calculator, int i) {
			// The size is lowered before the read, so the value taken is the top entry, which is
			// then passed to processSound.
			calculator.intStackSize -= 1542421643;
			int value = calculator.intStack[-524809437 * calculator.intStackSize];
			RenderDevice2.defaultStore.processSound(value, (byte)113);
		}

	/**
	 * The client's game type, which Transform's member-check op tests a definition against (the
	 * definition loaders keep theirs as a VariantType, gameType). No line assigns it.
	 */
	static VariantType gameType;
}
