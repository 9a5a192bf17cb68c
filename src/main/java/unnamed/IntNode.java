/*
 * Holds one int value, offers a static helper that resets hover and flash fields, and decodes a
 * player's update blocks from a stream. Each set bit in mask selects one block. The blocks are
 * read in the fixed order of the if statements below, not in bit order, so moving a block changes
 * which bytes every later block reads. Each block either sets player fields directly or passes the
 * decoded values to a player method or a helper.
 */
package unnamed;
public class IntNode extends AbstractBuffer {

	/**
	 * The mask value. One mask can have multiple flags.
	 */
	public int value;

	/**
	 * Stores the argument multiplied by a constant, not the argument itself.
	 */
	public IntNode(int value) {
		this.value = value * 749760787;
	}

	/**
	 * Only hoverId depends on value; the other three fields get fixed constants, and the second
	 * argument is unused.
	 */
	public static void setMaskDefaults(int value, int unused) {
		RegionLoader.hoverId = 1204050617 * value;
		RegionLoader.lastHoverIndex = 1072746397;
		FlashState.flashCount = -477289823;
		FlashTimer.flashTicks = -481077180;
	}

	/**
	 * index selects the player's slot in the InterfaceScripts buffer arrays; chatColor is never
	 * read.
	 */
	static final void decodeExtended(final PacketReader stream, final int index, final Player2 player, int mask, final int chatColor) {
		int hitType;
		// Graphic block: an id, a time and a packed byte. An id of 65535 becomes -1.
		if ((mask & 0x100) != 0) {
			int gfx = stream.readUnsignedShortLE(-637095258);
			final int gfxTime = stream.readIntLE(-375694334);
			if (65535 == gfx)
				gfx = -1;
			final int punishment = stream.readUnsigned128Byte(-1586173776);
			// Packed byte: low 3 bits are the speed, the next 4 bits the offset (15 means -1), and
			// the top bit the flag. Example: 154 (10011010) gives speed 2, offset 3 and flag true.
			int gfxSpeed = punishment & 7;
			int gfxOffset = punishment >> 3 & 0xf;
			if (15 == gfxOffset)
				gfxOffset = -1;
			boolean animate = ((punishment >> 7) & 0x01) == 1;
			// The sixth argument selects the slot. The four graphic blocks pass 1, 0, 2 and 3 and
			// differ only in their read transforms.
			player.applyPathSlot(gfx, gfxTime, gfxSpeed, gfxOffset, animate, 1, 1449205464);
		}
		// Any byte other than 1 makes the player invisible.
		if ((mask & 0x1000) != 0)
			player.visible = stream.readUnsignedByte((byte) 123) == 1;

		if ((mask & 0x10) != 0) {
			int count = stream.readUnsignedByte((byte) 50);
			int i;
			if (count > 0) {
				for (i = 0; i < count; ++i) {
					int damageType2 = -1;
					int damage = -1;
					int damageType = -1;
					hitType = stream.readUnsignedSmart(1893109688);
					// Type 32767 escapes to an extended form of four smarts; 32766 means type -1
					// with a one-byte damage; any other type is followed by one damage smart.
					if (32767 == hitType) {
						hitType = stream.readUnsignedSmart(-992934358);
						damage = stream.readUnsignedSmart(478895423);
						damageType2 = stream.readUnsignedSmart(1147383184);
						damageType = stream.readUnsignedSmart(1130938402);
					} else if (hitType != 32766)
						damage = stream.readUnsignedSmart(768872339);
					else {
						hitType = -1;
						damage = stream.readUnsignedByteC(-1208686958);
					}
					int delay = stream.readUnsignedSmart(1422896389);
					// Each hit also reads its own delay and is stamped with the current
					// client.cycle.
					player.addHitsplat(hitType, damage, damageType2, damageType, client.cycle, delay, 1812649551);
				}
			}
			count = stream.readUnsignedByte((byte) 54);
			if (count > 0) {
				for (i = 0; i < count; ++i) {
					hitType = stream.readUnsignedSmart(818077465);
					int mar = stream.readUnsignedSmart(1537510887);
					// A value of 32767 removes bar hitType. Otherwise a delay and start value
					// follow, and the end value is read only when the value is positive; otherwise
					// it equals the start.
					if (mar != 32767) {
						int barDelay = stream.readUnsignedSmart(1328649264);
						int barStartValue = stream.readUnsignedByte((byte) 118);
						int barEndValue = (mar > 0) ? stream.readUnsignedByte((byte) 61) : barStartValue;
						player.addHealthBar(hitType, client.cycle, mar, barDelay, barStartValue, barEndValue, 2124348325);
					} else
						player.removeHealthBar(hitType, -1253465362);
				}
			}
		}

		if ((mask & 0x200000) != 0) {
			final String text = stream.readString(-881765058);
			int messageFlags = stream.readUnsignedByte((byte) 40);
			// A dialog is shown only when bit 0 of the flags is set, but the text always reaches
			// sendChat.
			if ((messageFlags & 0x1) != 0)
				ChatSender.showDialog(2, messageFlags, player.getFullName(true, 2050013389), player.getName(false, (byte) 113), player.name, text, -1322262380);

			player.sendChat(text, 0, 0, (byte) -50);
		}

		if ((mask & 0x20) != 0) {
			int gfx = stream.readUnsignedShort(-1468799717);
			final int gfxTime = stream.readIntLE(-375694334);
			if (gfx == 65535)
				gfx = -1;
			int punishment = stream.readUnsignedByteC(-331861241);
			final int type = punishment & 7;
			int layer = punishment >> 3 & 0xf;
			if (layer == 15)
				layer = -1;
			final boolean flag = ((punishment >> 7) & 0x01) == 1;
			player.applyPathSlot(gfx, gfxTime, type, layer, flag, 0, -914168810);
		}

		if ((mask & 0x4) != 0) {
			// 65535 means no target and becomes -1 before it is stored scaled in ramp.
			int faceEntity = stream.readUnsignedShortLE128(-1725970639);
			if (65535 == faceEntity)
				faceEntity = -1;
			player.ramp = faceEntity * 1353779221;
		}
		if ((mask & 0x40) != 0) {
			// The four byte offsets use different read transforms and are then added to the first
			// path point. The two times are relative to client.cycle, and the stall and move
			// counters are reset at the end.
			player.minX = stream.read128Byte((byte) 93) * -195458445;
			player.minY = stream.readByteC(599632734) * -1389600367;
			player.maxX = stream.readByte(-692496764) * -1511129193;
			player.maxY = stream.readByteC(-1512018891) * -1732915433;
			player.tileX = (stream.readUnsignedShortLE128(-1725970639) + client.cycle) * 1023766613;
			player.tileY = (stream.readUnsignedShortLE128(-1725970639) + client.cycle) * 1312839553;
			player.facing = stream.readUnsignedShortLE(-1089994713) * -1237679905;
			player.minX += player.pathX[0] * -195458445;
			player.minY += -1389600367 * player.pathY[0];
			player.maxX += player.pathX[0] * -1511129193;
			player.maxY += player.pathY[0] * -1732915433;
			player.stallCounter = 1785349755;
			player.moveTicks = 0;
		}

		if ((mask & 0x100000) != 0) {
			player.glowX = stream.readByteC(968508737);
			player.glowY = stream.readByteC(1035745366);
			player.glowZ = stream.read128Byte((byte) 6);
			player.tintAlpha = (byte) stream.readUnsignedByteC(1064573944);
			// Both times are stored as client.cycle plus the read delay.
			player.animStart = (client.cycle + stream.readUnsignedShort128((byte) -73)) * 1843405357;
			player.delay = (client.cycle + stream.readUnsignedShortLE128(-1725970639)) * 2067595129;
		}

		if ((mask & 0x1) != 0) {
			final int[] animIds = new int[4];
			// Four big smarts and a delay byte are passed together to StateCodes.setPath.
			for (int i = 0; i < 4; i++)
				animIds[i] = stream.readBigSmart(-1744097720);

			final int delay = stream.readUnsignedByteC(-1589266759);
			StateCodes.setPath(player, animIds, delay, false, -1642086852);
		}

		if ((mask & 0x400000) != 0)
			player.dirty = stream.readUnsignedByte((byte) 22) == 1;

		if ((mask & 0x200) != 0) {
			// A count byte is followed by that many bytes, copied into a fresh buffer. The buffer
			// is kept in extraBuffers under index and parsed by readEquipmentIds.
			final int headIconCount = stream.readUnsignedByte((byte) 16);
			final byte[] data = new byte[headIconCount];
			PacketBuffer buffer = new PacketBuffer(data);
			stream.readBytesSub128(data, 0, headIconCount, -1472049973);
			InterfaceScripts.extraBuffers[index] = buffer;
			player.readEquipmentIds(buffer, 2090221324);
		}

		if ((mask & 0x2) != 0) {
			// Same pattern as the block above, but with a 128-transformed count, a plain byte
			// copy, mapBuffers and readPlayerInfoChecked.
			final int appearanceCount = stream.readUnsigned128Byte(-1555964609);
			final byte[] appearanceBytes = new byte[appearanceCount];
			final PacketBuffer buffer = new PacketBuffer(appearanceBytes);
			stream.readBytes(appearanceBytes, 0, appearanceCount, -437410480);
			InterfaceScripts.mapBuffers[index] = buffer;
			player.readPlayerInfoChecked(buffer, 2035084795);
		}

		if ((mask & 0x20000) != 0) {
			final int somethingCount = stream.readUnsignedByte((byte) 34);
			final int[] positions = new int[somethingCount];
			final int[] flags = new int[somethingCount];
			for (int i = 0; i < somethingCount; ++i) {
				final int varfirst = stream.readUnsignedShort(505264554);

				// When both top bits of the first short are set, a second short is read and the
				// two form one 32-bit value, first as the high half: 0xC001 and 0x0002 give
				// 0xC0010002. Otherwise the short is used as it is.
				if (49152 == (varfirst & 0xC000)) {
					int lowBits = stream.readUnsignedShort128((byte) -15);
					positions[i] = lowBits | varfirst << 16;
				} else
					positions[i] = varfirst;

				// Every entry, short or long, is followed by one flag short.
				flags[i] = stream.readUnsignedShort128((byte) -20);
			}
			player.setActiveMaskC(positions, flags, -1233730138);
		}

		if ((mask & 0x800) != 0) {
			int gfx = stream.readUnsignedShort(-783047703);
			final int gfxTime = stream.readIntLE(-375694334);
			if (65535 == gfx)
				gfx = -1;
			int beep = stream.readUnsignedByte128(-809187990);
			final int type = beep & 7;
			int layer = beep >> 3 & 0xf;
			if (15 == layer)
				layer = -1;
			final boolean flag = (beep >> 7 & 1) == 1;
			player.applyPathSlot(gfx, gfxTime, type, layer, flag, 2, -488643800);
		}

		if ((mask & 0x80) != 0) {
			player.idleTicks2 = -1088823523 * stream.readUnsignedShortLE(-483761469);
			// When the scaled stall counter is zero, the yaw is applied at once and the field is
			// set back to a constant.
			if (player.stallCounter * -1991202637 == 0) {
				player.setTargetYaw(1463016245 * player.idleTicks2, -229895299);
				player.idleTicks2 = 1088823523;
			}
		}

		if ((mask & 0x400) != 0) {
			final String str0 = stream.readString(-872623761);
			// The dialog appears only when the player is the local player; sendChat runs in every
			// case.
			if (GameContext2.localPlayer == player)
				ChatSender.showDialog(2, 0, player.getFullName(true, -1091364463), player.getName(false, (byte) 112), player.name, str0, -990781357);

			player.sendChat(str0, 0, 0, (byte) -28);
		}

		if ((mask & 0x40000) != 0) {
			// Skips two bytes before reading the entry count
			stream.offset -= 735372870;
			// The count is a single unsigned byte. Each entry then reads a type code, resolves it
			// to a ValueType, reads a value of that type and stores it under its hash.
			final int count = stream.buffer[(stream.offset -= 367686435) * -1227117707 - 1] & 255;
			for (int index2 = 0; index2 < count; ++index2) {
				final int streamHash = stream.readUnsigned128Byte(-522631678);
				final ValueType type = (ValueType) ScriptState.lookupEnum(ValueType.class, streamHash, (byte) -32);
				final CacheKey information = LoginState.friendListLoader.readTypedValueStrict(stream, type, 2121064194);
				player.store.putObject(1906407831 * information.hash, information.value, (byte) 101);
			}
		}

		if ((mask & 0x10000) != 0) {
			// Unlike the previous block, the store is emptied first, so these entries replace its
			// contents instead of adding to them.
			player.store.clearAll((byte) 1);
			// Skips two bytes before reading the entry count
			stream.offset -= 735372870;
			final int count = stream.buffer[(stream.offset -= 367686435) * -1227117707 - 1] & 255;
			for (int index2 = 0; index2 < count; ++index2) {
				final int streamHash = stream.readUnsigned128Byte(-862303535);
				final ValueType type = (ValueType) ScriptState.lookupEnum(ValueType.class, streamHash, (byte) -1);
				final CacheKey information = LoginState.friendListLoader.readTypedValueStrict(stream, type, 1743224165);
				player.store.putObject(information.hash * 1906407831, information.value, (byte) 118);
			}
		}

		if ((mask & 0x2000) != 0) {
			// Each entry reads a big smart, a byte and a short into parallel arrays, which are
			// passed to Drawing2.recolor together.
			final int count = stream.readUnsignedByteC(1466622362);
			final int[] hitIds = new int[count];
			final int[] damages = new int[count];
			final int[] colors = new int[count];
			for (int i = 0; i < count; ++i) {
				hitIds[i] = stream.readBigSmart(-1679901966);
				damages[i] = stream.readUnsignedByte128(-1844551579);
				colors[i] = stream.readUnsignedShort(661465967);
			}
			Drawing2.recolor(player, hitIds, damages, colors, 16711680);
		}

		if ((mask & 0x80000) != 0) {
			int gfxId = stream.readUnsignedShortLE128(-1725970639);
			// This graphic block reads its time with readIntV1 and uses slot 3.
			final int gfxTime = stream.readIntV1(-126467878);
			if (65535 == gfxId)
				gfxId = -1;
			int type = stream.readUnsignedByteC(944479202);
			final int punish = type & 7;
			int layer = type >> 3 & 0xf;
			if (layer == 15)
				layer = -1;
			final boolean bl = 1 == (type >> 7 & 1);
			player.applyPathSlot(gfxId, gfxTime, punish, layer, bl, 3, 2064097490);
		}
	}

}
