/*
 * Loads a byte-coded record into count-prefixed int tables, and provides static handlers that
 * script and packet code call with a ScriptState or a command constant. The constructor fetches
 * bytes from an IndexedArchive, runs decode over them until opcode 0, and requires that the flags
 * table was filled. The stack helpers read and write ScriptState.intStack relative to its stored
 * size, so the size update and the slot index must stay in the order written. executeClientCommand
 * reads one command's fields from the shared connection reader, turns packed tile bytes into local
 * and world coordinates, and then changes scene objects, ground items, projectiles, spot
 * animations, sounds or map events in the client state.
 */
package unnamed;

public class ScriptBytecode {
	/**
	 * Byte values from opcode 1: one count byte and then that many unsigned bytes. This table
	 * stays null if opcode 1 never appears, and the constructor rejects that case.
	 */
	public int[] flags;
	/**
	 * Byte values from opcode 5, read in the same count-then-entries layout as flags; null when
	 * the opcode is absent.
	 */
	public int[] tableA;
	/**
	 * Byte values from opcode 6, read in the same count-then-entries layout; null when the opcode
	 * is absent.
	 */
	public int[] tableB;
	public static final int OP_END = 0;
	public static final int TYPE_A = 1;
	static final int TYPE_B = 2;
	/**
	 * Set by opcode 4 to the byte read times a constant; otherwise it keeps the value the
	 * constructor assigns before decoding.
	 */
	public int offsetA;
	/**
	 * Set by opcode 3 to the byte read times a constant; otherwise it keeps the value the
	 * constructor assigns before decoding.
	 */
	public int offsetB;

	// Reads opcode-prefixed values until opcode 0 is reached
	void decode(PacketBuffer reader, int guard) {
		// Each pass reads one opcode byte and then that opcode's operands, so operand reads must
		// stay in this order. An opcode other than 0, 1, 3, 4, 5 or 6 reads nothing more, and the
		// loop goes on to the next byte. The guard only selects between these paths and an
		// exception: the constructor passes -622085205, which is greater than -1852921380, so
		// every guard test in this method chooses the normal path.
		try {
			for(; ; ) {
				int opcode = reader.readUnsignedByte((byte) 70);
				// Opcode 0 is the only normal exit, so the input must end with a zero byte. Input
				// that ends without one makes the reader throw, and the catch below wraps that
				// exception.
				if(0 == opcode) {
					if(guard > -1852921380) {
						return;
					}
					throw new IllegalStateException();
				} else if(1 == opcode) {
					// The first byte gives the table length, from 0 to 255; a length of 0 leaves
					// an empty table that is not null.
					flags = new int[reader.readUnsignedByte((byte) 19)];
					for(int index = 0; index < flags.length; ++index) {
						flags[index] = reader.readUnsignedByte((byte) 59);
						if(0 != flags[index] && 2 == flags[index] && guard <= -1852921380) {
							continue;
						}
					}
				} else if(opcode == 3) {
					if(guard > -1852921380) {
						// The byte is stored scaled by a constant rather than raw; code that reads
						// offsetB must apply the matching inverse.
						offsetB = reader.readUnsignedByte((byte) 27) * 2009391101;
						continue;
					}
					throw new IllegalStateException();
				} else if(4 == opcode) {
					offsetA = reader.readUnsignedByte((byte) 109) * -84907117;
				} else if(5 == opcode) {
					// This table replaces any earlier tableA if opcode 5 appears more than once;
					// the last occurrence wins.
					tableA = new int[reader.readUnsignedByte((byte) 26)];
					for(int index = 0; index < tableA.length; ++index) {
						if(guard > -1852921380) {
							tableA[index] = reader.readUnsignedByte((byte) 122);
							continue;
						}
						return;
					}
				} else if(6 == opcode) {
					if(guard > -1852921380) {
						// As with opcode 5, a repeated opcode 6 replaces the earlier array.
						tableB = new int[reader.readUnsignedByte((byte) 110)];
						for(int index = 0; index < tableB.length; ++index) {
							if(guard > -1852921380) {
								tableB[index] = reader.readUnsignedByte((byte) 67);
								continue;
							}
							return;
						}
							continue;
					}
					throw new IllegalStateException();
				}
			}
		} catch(RuntimeException e) {
			// Any RuntimeException from the reads is rethrown through ErrorWrapper with a short
			// tag naming this method, so callers see one wrapped exception type.
			throw ErrorWrapper.wrapError(e, "tp.m(" + ')');
		}
	}

	public ScriptBytecode(IndexedArchive archive) {
		try {
			// These defaults are assigned before decode runs, so a record without opcode 3 or 4
			// still leaves both offsets set.
			offsetB = -2009391101;
			offsetA = 84907117;
			byte[] bytes = archive.getBytesOrRoot(872311335 * ValueKind.KIND_SIX.id, 1022048310);
			// The PacketBuffer is built over the fetched bytes and used only for this decode call.
			decode(new PacketBuffer(bytes), -622085205);
			// The record must contain opcode 1; if it does not, construction fails with an
			// exception that the catch below wraps.
			if(null == flags) {
				throw new RuntimeException("");
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tp.<init>(" + ')');
		}
	}

	static final void pushConstant(ScriptState context, int pad) {
		try {
			// The compound assignment first raises intStackSize, and the index is then derived
			// from the new stored size minus one, so the value lands in the new top slot.
			// Splitting the increment from the store would shift the slot.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = MapSquareDefinition.getCacheInstance((byte) 95).getCodeFor(1489225975);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tp.alr(" + ')');
		}
	}

	static final void pushBinaryResult(ScriptState context, int pad) {
		try {
			// The stored size is lowered first, so the two operands are read from the slot at the
			// new size and the slot after it.
			context.intStackSize -= 998270742;
			int left = context.intStack[1861835811 * context.intStackSize];
			int right = context.intStack[1 + context.intStackSize * 1861835811];
			// The result is written back in the same slot-below-new-size form that pushConstant
			// uses, after the size is raised again.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = ValueComparer.getArrayEntry(left, right, false, 1138623516);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tp.th(" + ')');
		}
	}

	static final void executeClientCommand(ScriptOps6 command, int guard) {
		try {
			// Every branch reads from this one connection reader in a fixed field order.
			// Reordering or skipping a read would shift every later field in the stream.
			PacketReader reader = client.connection.reader;
			// Most branches pack a tile position into one byte: bits 4 to 6 give an x offset from
			// 0 to 7 and bits 0 to 2 give a y offset. For packed 0x35 that is x 3 and y 5, each
			// added to a base taken from PhysicsUtil.sessionCounter or AudioEngine.activeCount
			// times a constant.
			if(command == ScriptOps6.SHORT_SPAN) {
				int value = reader.readIntBEu(-320274364);
				int packed = reader.readByteSub(-175440522);
				// The high six bits give the shape index, which also indexes client.shapeLayers,
				// and the low two bits give the rotation. For 0x2E that is shape 11 and rotation
				// 2.
				int shape = packed >> 2;
				int rotation = packed & 3;
				int layer = client.shapeLayers[shape];
				int flagsByte = reader.readNegByte(1979699419);
				int localX = (flagsByte >> 4 & 7) + -1735631447 * PhysicsUtil.sessionCounter;
				int localY = -703066093 * AudioEngine.activeCount + (flagsByte & 7);
				int posShort = reader.readByteSub128(-1193397092);
				// All fields are read before this check, so the reader has taken the whole payload
				// even when the command is dropped in LEFT_ONLY mode. No bounds check follows in
				// this branch.
				if(client.world.getMode((short) 256) == ModeFlags.LEFT_ONLY) {
					return;
				}
				SceneState.placeTileObjects(768211421 * FirstFallbackLookup.counter, localX, localY, layer, shape, rotation, value, posShort, (byte) -62);
			} else if(command == ScriptOps6.SCRIPT_FLAG) {
				if(guard == 5865475) {
					int ownerIndex = reader.readUnsignedShortLE128(-1725970639);
					int secondary = reader.readShortLE(644037073);
					int packed = reader.readByteSub(-673167195);
					// World coordinates are the base point from getBase, after its constant
					// scaling, plus the local offsets. Ground items are keyed by world position,
					// while scene refreshes use local position.
					WorldPoint point = client.world.getBase((byte) 2);
					int localY = (packed & 7) + -703066093 * AudioEngine.activeCount;
					int worldY = 1309947227 * point.y + localY;
					int localX = (packed >> 4 & 7) + PhysicsUtil.sessionCounter * -1735631447;
					int worldX = localX + point.x * 1975889939;
					int primary = reader.readShortLE2((byte) 2);
					// The whole branch does nothing when ownerIndex matches the local player index
					// after scaling.
					if(client.localPlayerIndex * -399468741 != ownerIndex) {
						if(guard != 5865475) {
							throw new IllegalStateException();
						}
						int inBoundsFlag;
						// inBounds is 1 only when both local coordinates are non-negative and
						// below the world's sizeX and sizeY.
						if(localX >= 0 && localY >= 0) {
							if(guard != 5865475) {
								throw new IllegalStateException();
							}
							if(localX < client.world.getSizeX(1347471294) && localY < client.world.getSizeY(-1338731973)) {
								if(guard != 5865475) {
									throw new IllegalStateException();
								}
								inBoundsFlag = 1;
							} else {
								inBoundsFlag = 0;
							}
						} else {
							inBoundsFlag = 0;
						}
						int inBounds = inBoundsFlag;
						// An off-map item is still added when the current mode's getEnabledValue
						// returns true; otherwise the command ends here.
						if(inBounds == 0) {
							if(guard != 5865475) {
								throw new IllegalStateException();
							}
							if(!client.world.getMode((short) 256).getEnabledValue((byte) -60)) {
								return;
							}
							if(guard != 5865475) {
								return;
							}
						}
						// The item is stored under its world position whether or not the tile is
						// in bounds, but only an in-bounds tile gets the scene refresh below.
						DefinitionCache4.addGroundItem(768211421 * FirstFallbackLookup.counter, worldX, worldY, new ScriptHelper(primary, secondary), -546755238);
						if(inBounds != 0) {
							if(guard != 5865475) {
								throw new IllegalStateException();
							}
							LocationObject.updateLocationObject(FirstFallbackLookup.counter * 768211421, localX, localY, 1581399359);
						}
					}
				} else {
					throw new IllegalStateException();
				}
			} else if(ScriptOps6.LONG_DELAY == command) {
				if(guard == 5865475) {
					int value = reader.readUnsignedByte((byte) 22);
					boolean flagged;
					// Bit 7 of the packed byte is the flipped flag. In this branch the x offset
					// comes from bits 3 to 5 rather than 4 to 6, so the layout differs from the
					// other commands.
					if(0 != (value & 0x80)) {
						if(guard != 5865475) {
							return;
						}
						flagged = true;
					} else {
						flagged = false;
					}
					boolean flipped = flagged;
					int startX = (value >> 3 & 7) + -1735631447 * PhysicsUtil.sessionCounter;
					int startY = AudioEngine.activeCount * -703066093 + (value & 7);
					// The end tile is a signed delta from the start. For a start x of 10 and a
					// delta byte of -3, endX is 7.
					int endX = startX + reader.readSignedByte(-692496764);
					int endY = startY + reader.readSignedByte(-692496764);
					int firstIndex = reader.readShortUnsigned(-563049924);
					int effectId = reader.readUnsignedShort(135975306);
					// Heights are multiplied by 4 here and shifted left by 2 again below, 16 in
					// all: a byte of 10 becomes 160.
					int startHeight = reader.readUnsignedByte((byte) 121) * 4;
					int endHeight = reader.readUnsignedByte((byte) 102) * 4;
					int startDelay = reader.readUnsignedShort(1815617104);
					int endDelay = reader.readUnsignedShort(1213769466);
					int slope = reader.readUnsignedByte((byte) 45);
					int distance = reader.readUnsignedShort(481935652);
					int secondIndex = reader.readShortUnsigned(277240278);
					// A slope byte of 255 becomes -1, so the full byte range cannot be used as a
					// real slope.
					if(slope == 255) {
						slope = -1;
					}
					if(client.world.getMode((short) 256) == ModeFlags.LEFT_ONLY) {
						return;
					}
					// The projectile is created only when both start and end tiles are inside the
					// world and effectId is not 65535. If any check fails, the command is dropped
					// without error.
					if(startX >= 0) {
						if(guard != 5865475) {
							throw new IllegalStateException();
						}
						if(startY >= 0 && startX < client.world.getSizeX(1811182391) && startY < client.world.getSizeY(-1338731973)) {
							if(guard != 5865475) {
								throw new IllegalStateException();
							}
							if(endX >= 0) {
								if(guard != 5865475) {
									return;
								}
								if(endY >= 0) {
									if(guard != 5865475) {
										throw new IllegalStateException();
									}
									if(endX < client.world.getSizeX(-270849399) && endY < client.world.getSizeY(-1338731973) && effectId != 65535) {
										if(guard == 5865475) {
											// Tile coordinates become fine units at the middle of
											// a 512-unit cell: tile 3 gives 3 × 512 + 256 = 1792.
											int startFineX = 512 * startX + 256;
											int startFineY = 512 * startY + 256;
											int endFineX = endX * 512 + 256;
											int endFineY = 256 + 512 * endY;
											int scaledStartHeight = startHeight << 2;
											int scaledEndHeight = endHeight << 2;
											// Start and end times are client.cycle plus the delays
											// read above, so they are absolute cycles.
											Projectile projectile = new Projectile(client.world.getScene(-1052578589), effectId, 768211421 * FirstFallbackLookup.counter, 768211421 * FirstFallbackLookup.counter, startFineX, startFineY, scaledStartHeight, client.cycle + startDelay, endDelay + client.cycle, slope, distance << 2, 0, firstIndex, scaledEndHeight, flipped, -1, secondIndex);
											// The target height is the terrain value at the end
											// point minus the scaled end height. That is why
											// scaledEndHeight is subtracted rather than passed on
											// its own.
											projectile.moveTowards(endFineX, endFineY, EnumRegistry.getTileSettingAt(endFineX, endFineY, 768211421 * FirstFallbackLookup.counter, 1391035418) - scaledEndHeight, client.cycle + startDelay, 830783807);
											// The projectile is appended to client.projectiles
											// inside a RadixParser node, so it is processed after
											// those already queued.
											client.projectiles.linkLast(new RadixParser(projectile), -1364105110);
										} else {
											throw new IllegalStateException();
										}
									}
								}
							}
						}
					}
				} else {
					throw new IllegalStateException();
				}
			} else if(command == ScriptOps6.TEN_MODE) {
				int value = reader.readUnsignedByte((byte) 98);
				int localX = (value >> 4 & 7) + -1735631447 * PhysicsUtil.sessionCounter;
				int localY = (value & 7) + AudioEngine.activeCount * -703066093;
				int entityId = reader.readUnsignedShort(835020148);
				// An id of 65535 becomes -1, which below means removing the spot animation on that
				// tile rather than creating one.
				if(65535 == entityId) {
					if(guard != 5865475) {
						return;
					}
					entityId = -1;
				}
				int heightOffset = reader.readUnsignedShort(-787955534);
				int sequenceId = reader.readUnsignedShort(1341178022);
				int rotation = reader.readUnsignedByte((byte) 82);
				int extra = reader.readShortUnsigned(-2071957975);
				if(client.world.getMode((short) 256) == ModeFlags.LEFT_ONLY) {
					return;
				}
				if(localX >= 0) {
					if(guard != 5865475) {
						throw new IllegalStateException();
					}
					if(localY >= 0) {
						if(guard != 5865475) {
							throw new IllegalStateException();
						}
						if(localX < client.world.getSizeX(-234764430)) {
							if(guard != 5865475) {
								throw new IllegalStateException();
							}
							if(localY < client.world.getSizeY(-1338731973)) {
								if(guard == 5865475) {
									// Spot animations are keyed by localX << 16 | localY, so tile
									// (5, 9) uses key 327689. Removing one releases its sound
									// source before unlinking the node.
									if(-1 == entityId) {
										if(guard != 5865475) {
											return;
										}
										SourceWrapper wrapper = (SourceWrapper) client.spotAnimations.get(localX << 16 | localY);
										if(null != wrapper) {
											if(guard == 5865475) {
												wrapper.source.releaseSound((byte) -28);
												wrapper.unlink(788004379);
											} else {
												return;
											}
										}
									} else {
										int centerX = localX * 512 + 256;
										int centerY = 512 * localY + 256;
										int level = FirstFallbackLookup.counter * 768211421;
										// On levels below 3, a tile that the terrain reports as a
										// bridge on a lower level has the entity placed one level
										// higher.
										if(level < 3) {
											if(guard == 5865475) {
												if(client.world.getTerrain(1267646864).isBridgeOnLowLevel(localX, localY, 1713663006)) {
													level++;
												}
											} else {
												throw new IllegalStateException();
											}
										}
										// The vertical position is the terrain height at the tile
										// midpoint minus heightOffset. The same tile is passed as
										// both the min and the max of the x and y ranges.
										ModelSceneEntity entity = new ModelSceneEntity(client.world.getScene(-1052578589), entityId, sequenceId, 768211421 * FirstFallbackLookup.counter, level, centerX, EnumRegistry.getTileSettingAt(centerX, centerY, FirstFallbackLookup.counter * 768211421, 1884203362) - heightOffset, centerY, localX, localX, localY, localY, rotation, false, extra);
										// The new entity is stored under the same tile key that
										// the removal path looks up.
										client.spotAnimations.put(new SourceWrapper(entity), localX << 16 | localY);
									}
								}
							}
						}
					}
				}
			} else if(ScriptOps6.ACTION_LIMIT == command) {
				int value = reader.readUnsignedByte((byte) 72);
				WorldPoint point = client.world.getBase((byte) 2);
				int localY = (value & 7) + -703066093 * AudioEngine.activeCount;
				int worldY = 1309947227 * point.y + localY;
				int localX = (value >> 4 & 7) + -1735631447 * PhysicsUtil.sessionCounter;
				int worldX = localX + 1975889939 * point.x;
				int primary = reader.readShortLE2((byte) -124);
				// The lookup key packs level << 28 | worldY << 14 | worldX, so each coordinate
				// must fit in 14 bits for the fields not to overlap. Level 1 at (3222, 3200) gives
				// 268435456 + 52428800 + 3222 = 320867478.
				ConfigHolder holder = (ConfigHolder) client.groundItems.get(FirstFallbackLookup.counter * 768211421 << 28 | worldY << 14 | worldX);
				if(null != holder) {
					for(ScriptHelper helper = (ScriptHelper) holder.config.first(-943655812); null != helper; helper = (ScriptHelper) holder.config.next(478973440)) {
						if(guard != 5865475) {
							throw new IllegalStateException();
						}
						// Only the low 15 bits of the read value are compared, so 0x8005 matches
						// an entry whose scaled primary is 5. Only the first match is removed.
						if((primary & 0x7fff) == helper.primary * 1716759833) {
							helper.unlink(1879226899);
							break;
						}
					}
					// A holder left with no entries is unlinked, so the table does not keep empty
					// lists.
					if(holder.config.checkEmpty(-527553384)) {
						holder.unlink(1900824964);
					}
					// The scene refresh needs only an existing holder and an in-bounds tile; it
					// runs even when no entry matched.
					if(localX >= 0) {
						if(guard != 5865475) {
							throw new IllegalStateException();
						}
						if(localY >= 0) {
							if(guard != 5865475) {
								return;
							}
							if(localX < client.world.getSizeX(-142149733)) {
								if(guard != 5865475) {
									return;
								}
								if(localY < client.world.getSizeY(-1338731973)) {
									LocationObject.updateLocationObject(768211421 * FirstFallbackLookup.counter, localX, localY, 1255510453);
								}
							}
						}
					}
				}
			} else if(command == ScriptOps6.SEVEN_MODE) {
				if(guard == 5865475) {
					int value = reader.readUnsignedByte((byte) 2);
					WorldPoint point = client.world.getBase((byte) 2);
					int localY = AudioEngine.activeCount * -703066093 + (value & 7);
					int worldY = localY + point.y * 1309947227;
					int localX = (value >> 4 & 7) + -1735631447 * PhysicsUtil.sessionCounter;
					int worldX = point.x * 1975889939 + localX;
					int primary = reader.readUnsignedShort(437292127);
					int oldSecondary = reader.readUnsignedShort(-2085916556);
					int newSecondary = reader.readUnsignedShort(-1276016397);
					// Unlike the removal command above, this one tolerates a null groundItems
					// table.
					if(null != client.groundItems) {
						ConfigHolder holder = (ConfigHolder) client.groundItems.get(768211421 * FirstFallbackLookup.counter << 28 | worldY << 14 | worldX);
						if(holder != null) {
							for(ScriptHelper helper = (ScriptHelper) holder.config.first(-943655812); null != helper; helper = (ScriptHelper) holder.config.next(-693023099)) {
								// An entry must match both the low 15 bits of primary and the old
								// secondary. It is unlinked and then added again with the new
								// secondary, so it moves through addGroundItem rather than being
								// changed in place.
								if((primary & 0x7fff) == 1716759833 * helper.primary && oldSecondary == helper.secondary * -1313411829) {
									helper.unlink(767820696);
									helper.secondary = 2018277027 * newSecondary;
									DefinitionCache4.addGroundItem(768211421 * FirstFallbackLookup.counter, worldX, worldY, helper, 1130457074);
									break;
								}
							}
							if(localX >= 0) {
								if(guard != 5865475) {
									throw new IllegalStateException();
								}
								if(localY >= 0) {
									if(guard != 5865475) {
										return;
									}
									if(localX < client.world.getSizeX(867035539) && localY < client.world.getSizeY(-1338731973)) {
										LocationObject.updateLocationObject(768211421 * FirstFallbackLookup.counter, localX, localY, 1064942880);
									}
								}
							}
						}
					}
				} else {
					throw new IllegalStateException();
				}
			} else if(ScriptOps6.NONE_MODE == command) {
				if(guard == 5865475) {
					int packed = reader.readByteSub128(-1040853691);
					int localX = PhysicsUtil.sessionCounter * -1735631447 + (packed >> 4 & 7);
					int localY = -703066093 * AudioEngine.activeCount + (packed & 7);
					int objectId = reader.readIntBEu(-1610773731);
					// The shape index comes from the high six bits, and the low two bits are
					// discarded.
					int shape = reader.readNegByte(1177814900) >> 2;
					// The layer is looked up with the shape as read, before ELEVENTH is remapped
					// to TENTH, so a remapped object keeps the layer of its original shape.
					int layer = client.shapeLayers[shape];
					int optionFlags = reader.readNegByte(974148728);
					if(ObjectType.ELEVENTH.id * 59394207 == shape) {
						shape = ObjectType.TENTH.id * 59394207;
					}
					// Bit 0 of optionFlags adds the effect with no SceneData, and the optional
					// arrays are not read at all. Otherwise bits 1, 2 and 3 each add a
					// count-prefixed array to the stream.
					if(1 == (optionFlags & 1)) {
						if(guard == 5865475) {
							ObjectLoader.addEffect(FirstFallbackLookup.counter * 768211421, localX, localY, layer, objectId, shape, (SceneData) null, 16711935);
						} else {
							throw new IllegalStateException();
						}
					} else {
						int[] modelIds = null;
						// Bit 1: a count byte, then that many big-endian ints as model ids.
						if(2 == (optionFlags & 2)) {
							if(guard != 5865475) {
								throw new IllegalStateException();
							}
							int count = reader.readUnsignedByte((byte) 7);
							modelIds = new int[count];
							for(int index = 0; index < count; ++index) {
								modelIds[index] = reader.readIntBEu(-1122180357);
							}
						}
						short[] recolors = null;
						// Bit 2: a count byte, then that many unsigned shorts cast to short, so
						// values above 32767 become negative.
						if(4 == (optionFlags & 4)) {
							if(guard != 5865475) {
								throw new IllegalStateException();
							}
							int count = reader.readUnsignedByte((byte) 82);
							recolors = new short[count];
							for(int index = 0; index < count; ++index) {
								if(guard == 5865475) {
									recolors[index] = (short) reader.readUnsignedShort(-1334535283);
								} else {
									return;
								}
							}
						}
						short[] retextures = null;
						// Bit 3: the same layout as the recolor block, for retexture values.
						if((optionFlags & 8) == 8) {
							int count = reader.readUnsignedByte((byte) 78);
							retextures = new short[count];
							for(int index = 0; index < count; ++index) {
								if(guard != 5865475) {
									return;
								}
								retextures[index] = (short) reader.readUnsignedShort(604726696);
							}
						}
						// Each SceneData takes its key from SceneMarker.sequenceKey, and the key
						// is advanced right after. Two effects built in turn therefore get
						// different keys.
						ObjectLoader.addEffect(768211421 * FirstFallbackLookup.counter, localX, localY, layer, objectId, shape, new SceneData(SceneMarker.sequenceKey * -1655610068146729807L, modelIds, recolors, retextures), 16711935);
						SceneMarker.sequenceKey += -5957488271764947887L;
					}
				} else {
					throw new IllegalStateException();
				}
			} else if(ScriptOps6.PAIR_MODE == command) {
				if(guard == 5865475) {
					int packed = reader.readByteSub(-1270739406);
					int localX = (packed >> 4 & 7) + PhysicsUtil.sessionCounter * -1735631447;
					int localY = AudioEngine.activeCount * -703066093 + (packed & 7);
					int posShort = reader.readByteSub128(1170829430);
					int shape = posShort >> 2;
					int rotation = posShort & 3;
					int layer = client.shapeLayers[shape];
					// The bounds test runs only when the mode's getEnabledValue is false. When it
					// is true, updateEntry runs even for off-map tiles.
					if(!(client.world.getMode((short) 256).getEnabledValue((byte) -37))) {
						{
							if(localX < 0) {
								return;
							}

							if(guard != 5865475) {
								throw new IllegalStateException();
							}

							if(localY < 0) {
								return;
							}

							if(guard != 5865475) {
								return;
							}

							if(localX >= client.world.getSizeX(-856801573)) {
								return;
							}

							if(guard != 5865475) {
								throw new IllegalStateException();
							}

							if(localY >= client.world.getSizeY(-1338731973)) {
								return;
							}

							if(guard != 5865475) {
								return;
							}
						}
					}
					// An objectId of -1 is passed, unlike the SIX_MODE branch, which passes an id
					// read from the stream.
					ModelUtil.updateEntry(FirstFallbackLookup.counter * 768211421, localX, localY, layer, -1, shape, rotation, -1196470692);
				} else {
					throw new IllegalStateException();
				}
			} else if(command == ScriptOps6.NINE_MODE) {
				if(guard == 5865475) {
					int value = reader.readUnsignedByte((byte) 25);
					int localX = -1735631447 * PhysicsUtil.sessionCounter + (value >> 4 & 7);
					int localY = AudioEngine.activeCount * -703066093 + (value & 7);
					int soundId = reader.readUnsignedShort(470375161);
					if(65535 == soundId) {
						soundId = -1;
					}
					int settings = reader.readUnsignedByte((byte) 17);
					// The high nibble gives a radius from 0 to 15 and the low three bits give a
					// repeat count from 0 to 7; bit 3 is ignored.
					int radius = settings >> 4 & 0xf;
					int repeatCount = settings & 7;
					int delay = reader.readUnsignedByte((byte) 46);
					int volume = reader.readUnsignedByte((byte) 47);
					int rate = reader.readUnsignedShort(469611064);
					// Only a byte of exactly 1 selects the alternate palette id below; any other
					// value uses the standard one.
					int useAlternate = reader.readUnsignedByte((byte) 63) == 1 ? 1 : 0;
					if(client.world.getMode((short) 256) == ModeFlags.LEFT_ONLY) {
						return;
					}
					if(localX >= 0) {
						if(guard != 5865475) {
							throw new IllegalStateException();
						}
						if(localY >= 0) {
							if(guard != 5865475) {
								throw new IllegalStateException();
							}
							if(localX < client.world.getSizeX(-494072396) && localY < client.world.getSizeY(-1338731973)) {
								if(guard != 5865475) {
									return;
								}
								// The sound plays only if the local player's first path point lies
								// in a square of radius + 1 tiles around the tile. For radius 2 at
								// localX 10, pathX[0] must be from 7 to 13.
								int range = radius + 1;
								if(GameContext2.localPlayer.pathX[0] >= localX - range) {
									if(guard != 5865475) {
										return;
									}
									if(GameContext2.localPlayer.pathX[0] <= localX + range && GameContext2.localPlayer.pathY[0] >= localY - range && GameContext2.localPlayer.pathY[0] <= localY + range) {
										// Tile coordinates are shifted by 9, which is 512 per
										// tile, and the radius is scaled the same way, so position
										// and range use the same units.
										Vector3 position = new Vector3(localX << 9, 0.0F, localY << 9);
										int level = FirstFallbackLookup.counter * 768211421;
										int mode;
										if(useAlternate != 0) {
											if(guard != 5865475) {
												return;
											}
											mode = ColorPalette.ALTERNATE.getId((byte) -95);
										} else {
											mode = ColorPalette.STANDARD.getId((byte) -21);
										}
										int modeId = mode;
										RenderDevice2.defaultStore.play(DrawMode.instanceO, soundId, repeatCount, volume, modeId, FontSet.PRIMARY, 0.0F, radius << 9, position, level, rate, delay, -1715079791);
									}
								}
							}
						}
					}
				} else {
					return;
				}
			} else if(command == ScriptOps6.SIX_MODE) {
				int packed = reader.readByteSub128(1791980311);
				int shape = packed >> 2;
				int rotation = packed & 3;
				int layer = client.shapeLayers[shape];
				// The object id is read with readIntMixed4 here, a different read than the
				// readIntBEu used in NONE_MODE.
				int objectId = reader.readIntMixed4((byte) 83);
				int coords = reader.readNegByte(1589035969);
				int localX = PhysicsUtil.sessionCounter * -1735631447 + (coords >> 4 & 7);
				int localY = (coords & 7) + AudioEngine.activeCount * -703066093;
				// As in PAIR_MODE, bounds are enforced only when the mode's getEnabledValue is
				// false.
				if(!(client.world.getMode((short) 256).getEnabledValue((byte) -97))) {
					{
						if(guard == 5865475) {
							if(localX < 0) {
								return;
							}

							if(guard != 5865475) {
								throw new IllegalStateException();
							}

							if(localY >= 0) {
								if(guard == 5865475) {
									if(localX < client.world.getSizeX(1337574683)) {
										if(guard != 5865475) {
											throw new IllegalStateException();
										}

										if(localY < client.world.getSizeY(-1338731973)) {

										} else {
											return;
										}
									} else {
										return;
									}
								} else {
									throw new IllegalStateException();
								}
							} else {
								return;
							}
						} else {
							return;
						}
					}

				}
				ModelUtil.updateEntry(FirstFallbackLookup.counter * 768211421, localX, localY, layer, objectId, shape, rotation, -330825643);
			} else if(command == ScriptOps6.LONG_SPAN) {
				int value = reader.readUnsignedByte((byte) 9);
				// This branch uses full 4-bit offsets from 0 to 15 with different base
				// multipliers. Its bounds below are twice the world size, so the grid is finer
				// than whole tiles: 0xA3 gives x offset 10 and y offset 3.
				int startX = (value >> 4 & 0xf) + PhysicsUtil.sessionCounter * 823704402;
				int startY = -1406132186 * AudioEngine.activeCount + (value & 0xf);
				int options = reader.readUnsignedByte((byte) 106);
				boolean flagged;
				if(0 != (options & 1)) {
					if(guard != 5865475) {
						return;
					}
					flagged = true;
				} else {
					flagged = false;
				}
				boolean flipped = flagged;
				int extendedValue;
				// When bit 1 is set, the remaining bits of options shifted right by 2 give the
				// attach index; otherwise the index is -1.
				if(0 != (options & 2)) {
					if(guard != 5865475) {
						return;
					}
					extendedValue = 1;
				} else {
					extendedValue = 0;
				}
				int extended = extendedValue;
				int attachValue;
				if(extended != 0) {
					if(guard != 5865475) {
						throw new IllegalStateException();
					}
					attachValue = options >> 2;
				} else {
					attachValue = -1;
				}
				int attachIndex = attachValue;
				int endX = startX + reader.readSignedByte(-692496764);
				int endY = startY + reader.readSignedByte(-692496764);
				int firstIndex = reader.readShortUnsigned(-62107304);
				int secondIndex = reader.readShortUnsigned(-1242241979);
				int effectId = reader.readUnsignedShort(-1786845529);
				int rawStartHeight = reader.readUnsignedByte((byte) 44);
				int startHeight;
				// An extended start height is the raw byte read as signed, so 200 becomes -56.
				// Otherwise the byte is multiplied by 4. Both forms are shifted left by 2 again in
				// spawnEffect.
				if(extended != 0) {
					startHeight = (byte) rawStartHeight;
				} else {
					startHeight = rawStartHeight * 4;
				}
				int endHeight = reader.readUnsignedByte((byte) 60) * 4;
				int startDelay = reader.readUnsignedShort(2132919789);
				int endDelay = reader.readUnsignedShort(1565063938);
				int slope = reader.readUnsignedByte((byte) 112);
				int distance = reader.readUnsignedShort(589432757);
				if(255 == slope) {
					if(guard != 5865475) {
						return;
					}
					slope = -1;
				}
				int thirdIndex = reader.readShortUnsigned(-423031788);
				if(client.world.getMode((short) 256) == ModeFlags.LEFT_ONLY) {
					if(guard != 5865475) {
						throw new IllegalStateException();
					}
					return;
				}
				if(startX >= 0 && startY >= 0) {
					if(guard != 5865475) {
						throw new IllegalStateException();
					}
					if(startX < client.world.getSizeX(-114050305) * 2) {
						if(guard == 5865475) {
							if(startY < client.world.getSizeY(-1338731973) * 2 && endX >= 0 && endY >= 0) {
								if(guard == 5865475) {
									if(endX < client.world.getSizeX(-605564045) * 2 && endY < client.world.getSizeY(-1338731973) * 2) {
										if(guard != 5865475) {
											return;
										}
										if(65535 != effectId) {
											// Grid coordinates are multiplied by 256 rather than
											// 512, which matches the doubled bounds above.
											ModelHolder.spawnEffect(effectId, firstIndex, secondIndex, attachIndex, startHeight << 2, endHeight << 2, startX * 256, 256 * startY, endX * 256, endY * 256, startDelay, endDelay, slope, distance << 2, flipped, thirdIndex, (short) -31270);
										}
									}
								} else {
									throw new IllegalStateException();
								}
							}
						} else {
							throw new IllegalStateException();
						}
					}
				}
			} else if(command == ScriptOps6.FIVE_MODE) {
				int entryId = reader.readIntBEu(848283144);
				int newValue = reader.readUnsignedByte((byte) 47);
				// Reads an int id and one unsigned byte, then sets that byte as the state of the
				// matching registry entry. No bounds or mode check applies to this branch.
				client.world.getRegistry(1418413619).lookup(entryId, -1883622316).setState(newValue, 825280541);
			} else if(command == ScriptOps6.ZERO_MODE) {
				// This branch follows SCRIPT_FLAG's add-ground-item logic without the owner check,
				// and it reads primary before the packed position.
				int primary = reader.readShortLE2((byte) -20);
				int packed = reader.readNegByte(533684974);
				WorldPoint point = client.world.getBase((byte) 2);
				int localY = (packed & 7) + -703066093 * AudioEngine.activeCount;
				int worldY = localY + point.y * 1309947227;
				int localX = (packed >> 4 & 7) + -1735631447 * PhysicsUtil.sessionCounter;
				int worldX = point.x * 1975889939 + localX;
				int secondary = reader.readShortLE(639042668);
				int inBoundsFlag;
				if(localX >= 0) {
					if(guard == 5865475) {
						if(localY >= 0) {
							if(guard != 5865475) {
								return;
							}

							if(localX < client.world.getSizeX(1459077021)) {
								if(guard != 5865475) {
									throw new IllegalStateException();
								}

								if(localY < client.world.getSizeY(-1338731973)) {
									inBoundsFlag = 1;
								} else {
									inBoundsFlag = 0;
								}
							} else {
								inBoundsFlag = 0;
							}
						} else {
							inBoundsFlag = 0;
						}
					} else {
						throw new IllegalStateException();
					}
				} else {
					inBoundsFlag = 0;
				}
				int inBounds = inBoundsFlag;
				if(inBounds == 0) {
					if(guard != 5865475) {
						throw new IllegalStateException();
					}
					if(!client.world.getMode((short) 256).getEnabledValue((byte) -63)) {
						return;
					}
					if(guard != 5865475) {
						return;
					}
				}
				DefinitionCache4.addGroundItem(768211421 * FirstFallbackLookup.counter, worldX, worldY, new ScriptHelper(primary, secondary), 783416678);
				if(inBounds != 0) {
					if(guard != 5865475) {
						return;
					}
					LocationObject.updateLocationObject(768211421 * FirstFallbackLookup.counter, localX, localY, 877676917);
				}
			} else if(command == ScriptOps6.WIDGET_MAX) {
				int value = reader.readUnsignedByte((byte) 115);
				int localX = (value >> 4 & 7) + -1735631447 * PhysicsUtil.sessionCounter;
				int localY = (value & 7) + -703066093 * AudioEngine.activeCount;
				int soundId = reader.readUnsignedShort(1377240957);
				if(soundId == 65535) {
					if(guard != 5865475) {
						return;
					}
					soundId = -1;
				}
				int settings = reader.readUnsignedByte((byte) 53);
				int radius = settings >> 4 & 0xf;
				int repeatCount = settings & 7;
				int delay = reader.readUnsignedByte((byte) 19);
				int volume = reader.readUnsignedByte((byte) 2);
				int rate = reader.readUnsignedShort(-1870420180);
				if(client.world.getMode((short) 256) == ModeFlags.LEFT_ONLY) {
					{
						if(guard != 5865475) {
							throw new IllegalStateException();
						}

						return;
					}
				}
				if(localX >= 0 && localY >= 0) {
					if(localX < client.world.getSizeX(883242454)) {
						if(guard != 5865475) {
							return;
						}
						if(localY < client.world.getSizeY(-1338731973)) {
							if(guard != 5865475) {
								throw new IllegalStateException();
							}
							int range = radius + 1;
							if(GameContext2.localPlayer.pathX[0] >= localX - range) {
								if(guard != 5865475) {
									return;
								}
								if(GameContext2.localPlayer.pathX[0] <= localX + range && GameContext2.localPlayer.pathY[0] >= localY - range && GameContext2.localPlayer.pathY[0] <= localY + range) {
									if(guard != 5865475) {
										throw new IllegalStateException();
									}
									Vector3 position = new Vector3(localX << 9, 0.0F, localY << 9);
									int level = FirstFallbackLookup.counter * 768211421;
									RenderDevice2.defaultStore.play(DrawMode.instanceO, soundId, repeatCount, volume, ColorPalette.STANDARD.getId((byte) -8), FontSet.PRIMARY, 0.0F, radius << 9, position, level, rate, delay, -2011099568);
								}
							}
						}
					}
				}
			} else if(command == ScriptOps6.NEG_ONE_MODE) {
				if(guard != 5865475) {
					return;
				}
				// The first byte is read and discarded, but it must still be taken so that the
				// fields after it line up.
				reader.readUnsignedByte((byte) 65);
				int value = reader.readUnsignedByte((byte) 5);
				int localX = (value >> 4 & 7) + PhysicsUtil.sessionCounter * -1735631447;
				int localY = -703066093 * AudioEngine.activeCount + (value & 7);
				int duration = reader.readUnsignedShort(-259279325);
				int offset = reader.readUnsignedByte((byte) 116);
				// The colour is a 3-byte value and the text is read to its terminating zero, so
				// both must come before the mode check for the payload to be fully read.
				int color = reader.readMedium((short) -7377);
				String text = reader.readCString(702729850);
				if(client.world.getMode((short) 256) == ModeFlags.LEFT_ONLY) {
					{
						if(guard != 5865475) {
							throw new IllegalStateException();
						}

						return;
					}
				}
				RouteState.queueMapEvent(768211421 * FirstFallbackLookup.counter, localX, localY, offset, duration, color, text, (short) -23476);
			} else {
				// Unknown command: report it and end the session
				ChatMessageBuffer.reportError("" + command, new RuntimeException(), (byte) -31);
				// After the error report, logout is called with false, so an unknown command ends
				// the session rather than being skipped.
				ArchiveLoader.logout(false);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tp.jy(" + ')');
		}
	}

	static final void loadSpriteState(ComponentState state, ClientFlags table, ScriptState context, int pad) {
		try {
			context.intStackSize -= -1300155070;
			// Six consecutive int slots starting at the lowered stack position are copied into the
			// component state fields in a fixed order, each scaled by its own constant.
			state.rootX = 507582311 * context.intStack[1861835811 * context.intStackSize];
			state.rootY = context.intStack[1 + context.intStackSize * 1861835811] * 133353885;
			state.ambientLightAlt = -1864510191 * context.intStack[2 + context.intStackSize * 1861835811];
			state.lightPitch = context.intStack[3 + context.intStackSize * 1861835811] * -570261543;
			state.shadowShift = 680934379 * context.intStack[4 + 1861835811 * context.intStackSize];
			state.scaleZ = context.intStack[5 + 1861835811 * context.intStackSize] * 240373913;
			// The component is marked visible before the cache check below, so this happens even
			// when the reset is skipped.
			WidgetUpdater.markVisible(state, (short) 128);
			// The slot is reset and the cached entry activated only when the scaled cacheSeed
			// equals -1 and the table is not read-only.
			if(-1 == -1058466545 * state.cacheSeed && !table.readOnly) {
				SlotEntry.resetSlot(state.packedId * -1460120143, (byte) 42);
				CameraController.activateCached(state.packedId * -1460120143, -484506742);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tp.db(" + ')');
		}
	}

	static final void runCurrentScript(ScriptState context, byte pad) {
		try {
			// context.secondary selects which queue's cursor is used, and the parser receives that
			// cursor's current value and level together with the context.
			TileCursor cursor = context.secondary ? context.secondaryQueue : context.primaryQueue;
			QueuedCommand.parseAndStore(cursor.current, cursor.level, context, (byte) 1);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tp.lg(" + ')');
		}
	}
}
