/*
 * Decodes a four-field settings record from a PacketBuffer and keeps the results, and also carries
 * two static client routines. A record is a run of one-byte field numbers, each followed by its
 * value, ended by a zero byte. readFields and readAllFields loop over the numbers and hand each
 * one to readFieldOpcode, while the readField variants decode a single field the same way.
 * beginLoad makes a component the client's active one when none is set. updateMapLoad advances a
 * staged world-map load one step per call and keeps its progress in RegionLoader.loadStage.
 */
package unnamed;
public class VarSettings {
	public int varSettingBigScale = 0;
	public int varSettingScale;
	public int varSettingSize;
	public int varSettingInc;

	/**
	 * Defaults kept when a record omits field 2, 3 or 4; varSettingBigScale gets its default from
	 * its initializer instead.
	 */
	VarSettings() {
		varSettingInc = 0;
		varSettingSize = -1414715392;
		varSettingScale = -1725380608;
	}

	/**
	 * Decodes one field by number: 1 is an unsigned byte, 2 and 3 are unsigned shorts, 4 is a signed
	 * short. Any other number reads nothing, so the buffer position is left where it was.
	 */
	void readFieldAlt(PacketBuffer buffer, int fieldnum) {
		if (1 == fieldnum) {
			varSettingBigScale = buffer.readUnsignedByte((byte) 88) * -178154117;
		} else if (fieldnum == 2) {
			varSettingScale = buffer.readUnsignedShort(-518849681) * -91020007;
		} else if (3 == fieldnum) {
			varSettingSize = buffer.readUnsignedShort(-1772212643) * -720013915;
		} else if (fieldnum == 4) {
			varSettingInc = buffer.readShortUnsigned(-1342066283) * -243195511;
		}
	}

	/**
	 * Decodes one field exactly as readFieldAlt does; each field is stored as its read value
	 * multiplied by a fixed int constant, wrapping on overflow.
	 */
	void readField(PacketBuffer buffer, int fieldnum) {
		if (1 == fieldnum) {
			varSettingBigScale = buffer.readUnsignedByte((byte) 119) * -178154117;
		} else if (fieldnum == 2) {
			varSettingScale = buffer.readUnsignedShort(-75276772) * -91020007;
		} else if (3 == fieldnum) {
			varSettingSize = buffer.readUnsignedShort(-105760058) * -720013915;
		} else if (fieldnum == 4) {
			varSettingInc = buffer.readShortUnsigned(-38664790) * -243195511;
		}
	}

	void readFieldB(PacketBuffer buffer, int fieldnum) {
		if (1 == fieldnum) {
			varSettingBigScale = buffer.readUnsignedByte((byte) 93) * -178154117;
		} else if (fieldnum == 2) {
			varSettingScale = buffer.readUnsignedShort(-1606682076) * -91020007;
		} else if (3 == fieldnum) {
			varSettingSize = buffer.readUnsignedShort(1953718797) * -720013915;
		} else if (fieldnum == 4) {
			varSettingInc = buffer.readShortUnsigned(513527935) * -243195511;
		}
	}

	void readFieldC(PacketBuffer buffer, int fieldnum) {
		if (1 == fieldnum) {
			varSettingBigScale = buffer.readUnsignedByte((byte) 71) * -178154117;
		} else if (fieldnum == 2) {
			varSettingScale = buffer.readUnsignedShort(-1472647117) * -91020007;
		} else if (3 == fieldnum) {
			varSettingSize = buffer.readUnsignedShort(-1684589498) * -720013915;
		} else if (fieldnum == 4) {
			varSettingInc = buffer.readShortUnsigned(678050516) * -243195511;
		}
	}

	void readFieldD(PacketBuffer buffer, int fieldnum) {
		if (1 == fieldnum) {
			varSettingBigScale = buffer.readUnsignedByte((byte) 117) * -178154117;
		} else if (fieldnum == 2) {
			varSettingScale = buffer.readUnsignedShort(484052991) * -91020007;
		} else if (3 == fieldnum) {
			varSettingSize = buffer.readUnsignedShort(1400012972) * -720013915;
		} else if (fieldnum == 4) {
			varSettingInc = buffer.readShortUnsigned(-1667518966) * -243195511;
		}
	}

	/**
	 * Reads field numbers until a zero byte and passes each one to readFieldOpcode, which consumes
	 * that field's value so the next byte read is the next number. For example, the bytes 01 2A 00
	 * set varSettingBigScale from 0x2A and then stop. A number above 4 consumes no value, so the
	 * bytes of its value are read as field numbers.
	 */
	void readFields(PacketBuffer buffer, byte terminatorIdx) {
		for (;;) {
			int fieldidx = buffer.readUnsignedByte((byte) 97);
			if (fieldidx == 0) {
				break;
			}
			readFieldOpcode(buffer, fieldidx, 1780673854);
		}
	}

	/**
	 * Same loop as readFields; it stops only on a zero field number.
	 */
	void readAllFields(PacketBuffer buffer) {
		for (;;) {
			int fieldidx = buffer.readUnsignedByte((byte) 56);
			if (fieldidx == 0) {
				break;
			}
			readFieldOpcode(buffer, fieldidx, 208741414);
		}
	}

	/**
	 * Shared by readFields and readAllFields; numbers outside 1 to 4 leave both the fields and the
	 * buffer position unchanged.
	 */
	void readFieldOpcode(PacketBuffer buffer, int field, int divider) {
		if (1 == field) {
			varSettingBigScale = buffer.readUnsignedByte((byte) 33) * -178154117;
		} else if (field == 2) {
			varSettingScale = buffer.readUnsignedShort(841423679) * -91020007;
		} else if (3 == field) {
			varSettingSize = buffer.readUnsignedShort(-1709566696) * -720013915;
		} else if (field == 4) {
			varSettingInc = buffer.readShortUnsigned(361488785) * -243195511;
		}
	}

	/**
	 * Acts only when no component is active, components are not locked, the component is non-null
	 * and ComponentRules.canActivate accepts it; otherwise the call does nothing. It then records
	 * the component and its root from ComponentTree.findRoot, and stores width and height, each
	 * times a fixed constant, as the mouse-down position. Finally it resets ActivityTimer.ticks
	 * and marks the activation unconfirmed.
	 */
	public static final void beginLoad(ComponentState component, int width, int height, int alpha) {
		if (client.activeComponent == null && !Config.componentsLocked && component != null
				&& ComponentRules.canActivate(component, (byte) -12)) {
			client.activeComponent = component;
			client.activeComponentRoot = ComponentTree.findRoot(component, (short) 75);
			client.mouseDownX = -955864277 * width;
			client.mouseDownY = height * -800510275;
			ActivityTimer.ticks = 0;
			client.activeComponentConfirmed = false;
		}
	}

	/**
	 * Performs at most one stage per call and returns early while an archive group or font is not
	 * ready, so callers poll it repeatedly. Nothing happens when the stage, read through its
	 * multiplier, is 100 or when no region is active.
	 */
	static final void updateMapLoad(RenderSurface drawTarget, RenderConfig toolkit, int i) {
		if (RegionLoader.loadStage * -1788376051 != 100 && RegionLoader.activeRegion != null) {
			Clock.monotonicTimeChecked((byte) 1);
			Clock.monotonicTimeChecked((byte) 1);
			int group;
			int slot;
			if (-1788376051 * RegionLoader.loadStage < 10) {
				group = 0;
				for (; group < RegionLoader.tileModels.length; group++) {
					for (int index = 0; index < RegionLoader.tileModels[group].length; index++) {
						Priority2.pendingTarget.prefetchGroup(MapSettings.fontIds[group][index], 1846146995);
						MixerChannel.lastHandler.prefetchGroup(MapSettings.fontIds[group][index], 1846146995);
					}
				}
				// While the group is not ready, the stage records the download progress divided by
				// ten with integer division (57 becomes 5), times the field's constant, and the
				// call returns to be polled again.
				if (!RegionLoader.mapArchive.isGroupReady(RegionLoader.activeRegion.internalName, (byte) 28)) {
					RegionLoader.loadStage = ObjectMatcher.cacheRef
							.getGroupProgress(RegionLoader.activeRegion.internalName, (byte) 1) / 10 * 171287237;
					return;
				}
				RegionLoader.loadStage = 1712872370;
			}
			if (10 == -1788376051 * RegionLoader.loadStage) {
				// Bounds are rounded down to multiples of 64 by >> 6 << 6, and the size adds one
				// 64-unit block so the last block is included. For example, minX 1000 and maxX
				// 1100 give baseX 960 and mapWidth 1088 - 960 + 64 = 192.
				RegionLoader.baseX = (-1664269297 * RegionLoader.activeRegion.minX >> 6 << 6);
				RegionLoader.baseY = (444526545 * RegionLoader.activeRegion.minY >> 6 << 6);
				RegionLoader.mapWidth = (64
						+ ((892846213 * RegionLoader.activeRegion.maxX >> 6 << 6) - RegionLoader.baseX));
				RegionLoader.mapHeight = ((1233865611 * RegionLoader.activeRegion.maxY >> 6 << 6)
						- RegionLoader.baseY + 64);
				int[] coords = new int[3];
				int mapX = -1;
				int mapY = -1;
				Vector3 position = GameContext2.localPlayer.getTransform().translation;
				MapLocation base = client.world.getRegionBase((byte) 2);
				// The player's translation >> 9, which is floor division by 512, plus the world
				// region base is projected into map coordinates; mapX and mapY stay -1 when
				// projection fails.
				if (RegionLoader.activeRegion.tryProject(GameContext2.localPlayer.plane,
						((int) position.x >> 9) + base.baseX * 1975889939,
						((int) position.y >> 9) + base.baseY * 1309947227, coords, (byte) -113)) {
					mapX = coords[1] - RegionLoader.baseX;
					mapY = coords[2] - RegionLoader.baseY;
				}
				// The player's position is used only when there is no pending move and it lies
				// inside the map. It is jittered by -5 to 4 on each axis, since (int)
				// (Math.random() * 10.0) yields 0 to 9.
				if (!RegionLoader.pendingMove && mapX >= 0 && mapX < RegionLoader.mapWidth && mapY >= 0 && mapY < RegionLoader.mapHeight) {
					mapX += (int) (Math.random() * 10.0) - 5;
					mapY += (int) (Math.random() * 10.0) - 5;
					Flags.cursorPos = mapX * 833234921;
					HashUtil.cameraY = mapY * 644283629;
				} else if (-1 != RegionLoader.pendingDestX * -709713047 && -1 != RegionLoader.pendingDestY * 1162918833) {
					RegionLoader.activeRegion.project(RegionLoader.pendingDestX * -709713047,
							1162918833 * RegionLoader.pendingDestY, coords, (byte) 4);
					if (coords != null) {
						Flags.cursorPos = (coords[1] - RegionLoader.baseX) * 833234921;
						HashUtil.cameraY = (coords[2] - RegionLoader.baseY) * 644283629;
					}
					RegionLoader.pendingDestY = -436120913;
					RegionLoader.pendingDestX = 241951527;
					RegionLoader.pendingMove = false;
				} else {
					// the default position is packed as x << 14 | y
					RegionLoader.activeRegion
							.locatePosition(1608758441 * RegionLoader.activeRegion.origin >> 14 & 0x3fff,
									RegionLoader.activeRegion.origin * 1608758441 & 0x3fff, coords, (byte) 95);
					Flags.cursorPos = (coords[1] - RegionLoader.baseX) * 833234921;
					HashUtil.cameraY = (coords[2] - RegionLoader.baseY) * 644283629;
				}
				// Zoom values 37, 50, 75, 100 and 200 map to factors 3, 4, 6, 8 and 16, and any
				// other value maps to 8. maxLevel is then half the factor, so a factor of 6 gives
				// 3.
				if (777083953 * RegionLoader.activeRegion.zoom == 37) {
					RegionLoader.cellScale = 3.0F;
					RegionLoader.zoomFactor = 3.0F;
				} else if (777083953 * RegionLoader.activeRegion.zoom == 50) {
					RegionLoader.cellScale = 4.0F;
					RegionLoader.zoomFactor = 4.0F;
				} else if (75 == 777083953 * RegionLoader.activeRegion.zoom) {
					RegionLoader.cellScale = 6.0F;
					RegionLoader.zoomFactor = 6.0F;
				} else if (777083953 * RegionLoader.activeRegion.zoom == 100) {
					RegionLoader.cellScale = 8.0F;
					RegionLoader.zoomFactor = 8.0F;
				} else if (777083953 * RegionLoader.activeRegion.zoom == 200) {
					RegionLoader.cellScale = 16.0F;
					RegionLoader.zoomFactor = 16.0F;
				} else {
					RegionLoader.cellScale = 8.0F;
					RegionLoader.zoomFactor = 8.0F;
				}
				RegionLoader.maxLevel = (int) RegionLoader.zoomFactor >> 1;
				RegionLoader.shadeTables = (ShapeBuilder.createShapes(RegionLoader.maxLevel, -919859375));
				ComponentSet.clampCameraState((byte) 7);
				RegionLoader.prepareElements();
				CachedGlyphRenderer.entryCache = new EntryCache();
				// regionY and plane drift by -2 to 2 on each load and are clamped to -8..8 and
				// -16..16. applyCamera receives regionY >> 2 << 10 and plane >> 1, so a regionY of
				// 7 gives 1024 and a plane of -3 gives -2.
				RegionLoader.regionY += (int) (Math.random() * 5.0) - 2;
				if (RegionLoader.regionY < -8) {
					RegionLoader.regionY = -8;
				}
				if (RegionLoader.regionY > 8) {
					RegionLoader.regionY = 8;
				}
				RegionLoader.plane += (int) (Math.random() * 5.0) - 2;
				if (RegionLoader.plane < -16) {
					RegionLoader.plane = -16;
				}
				if (RegionLoader.plane > 16) {
					RegionLoader.plane = 16;
				}
				RegionLoader.applyCamera(toolkit, RegionLoader.regionY >> 2 << 10, RegionLoader.plane >> 1);
				RegionLoader.elementDefs.setParameters(1024, 256, '\uff00');
				RegionLoader.iconLoader.setDimensions(256, 256, -348414991);
				RegionLoader.objectDefs.setRange(4096, -683804292);
				NamedEntry.sharedBuffer.ensureCapacity(256, 1378458970);
				RegionLoader.loadStage = -869222556;
			} else if (RegionLoader.loadStage * -1788376051 == 20) {
				// An incremental build advances the stage only once buildMap returns true. A full
				// build runs once, ignores the result, calls LoadingState.setBusy(true) before and
				// after, and resets the timer.
				if (RegionLoader.incrementalLoad) {
					if (RegionLoader.buildMap(drawTarget, RegionLoader.regionY, RegionLoader.plane,
							RegionLoader.incrementalLoad)) {
						RegionLoader.loadStage = 1687299628;
					}
				} else {
					LoadingState.setBusy(true, (byte) '\32');
					RegionLoader.buildMap(drawTarget, RegionLoader.regionY, RegionLoader.plane,
							RegionLoader.incrementalLoad);
					RegionLoader.loadStage = 1687299628;
					LoadingState.setBusy(true, (byte) -67);
					TimingUtil.resetTimer(1023974883);
				}
			} else if (60 == RegionLoader.loadStage * -1788376051) {
				// Static elements come from the name + "_staticelements" group when the archive
				// has one, and the call waits until that group is ready; otherwise an empty set is
				// used, so addLocationSprites always gets a list.
				if (RegionLoader.mapArchive.containsGroup(
						RegionLoader.activeRegion.internalName + "_staticelements", -259386600)) {
					if (!RegionLoader.mapArchive.isGroupReady(
							RegionLoader.activeRegion.internalName + "_staticelements", (byte) 58))
						return;
					RegionLoader.locList = Player.loadLocList(RegionLoader.mapArchive,
							RegionLoader.activeRegion.internalName + "_staticelements",
							client.extendedMode, 137453182);
				} else
					RegionLoader.locList = new StaticElementSet(0);
				RegionLoader.addLocationSprites();
				RegionLoader.loadStage = -894795298;
				LoadingState.setBusy(true, (byte) -21);
				TimingUtil.resetTimer(1806218215);
			} else if (-1788376051 * RegionLoader.loadStage >= 70) {
				// Each of the 3 by 4 slots that lacks a renderer or its metrics is loaded here. If
				// either is still null, the call returns and resumes next time, because filled
				// slots are skipped. Each slot that loads adds a fixed step to the stage.
				for (group = 0; group < 3; group++) {
					for (slot = 0; slot < 4; slot++) {
						if (RegionLoader.tileModels[group][slot] == null
								|| RegionLoader.tileTextures[group][slot] == null) {
							RegionLoader.tileModels[group][slot] = ((TextRenderer) (Audio.loader
									.loadFont(client.fontArchive,
											MapSettings.fontIds[group][slot], true,
											true, 889539817)));
							RegionLoader.tileTextures[group][slot] = GlyphMetricsLoader.load(
									MixerChannel.lastHandler,
									MapSettings.fontIds[group][slot], (byte) -64);
							if (RegionLoader.tileModels[group][slot] == null
									|| RegionLoader.tileTextures[group][slot] == null)
								return;
							RegionLoader.loadStage += 171287237;
						}
					}
				}
				// Once every slot is loaded, the stage is set to a fixed value and a garbage
				// collection is requested.
				RegionLoader.loadStage = -51145484;
				System.gc();
			}
		}
	}
}
