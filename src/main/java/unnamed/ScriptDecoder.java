/*
 * Loads attribute lists by id from one of two indexed archives and keeps them in a small cache. It
 * also turns numeric values into label text and builds the context menu for a click in the 3D
 * scene. That menu covers the ground tile, players, NPCs, ground items and locations under the
 * cursor. Several script operations pop and push values on a ScriptState int stack. Other static
 * helpers tear down world rendering state and register an opened interface component. Most methods
 * pass any RuntimeException to ErrorWrapper.wrapError with a short tag and throw what it returns.
 */
package unnamed;

import java.util.Iterator;

/**
 * Ids at or above SECONDARY_INDEX_FLAG are read from secondaryIndex with that bit masked off;
 * smaller ids are read from primaryIndex. Both kinds share one cache.
 */
public class ScriptDecoder {
	/**
	 * Keyed by the full id given to loadModel, including the flag bit, so entry 5 of each archive
	 * gets its own cache key (5 and 32773).
	 */
	final ObjectCache cache;
	final IndexedArchive secondaryIndex;
	final IndexedArchive primaryIndex;
	/**
	 * Set once in the constructor from the secondary archive's entry 1 size times a fixed
	 * constant; it stays 0 when that archive is null.
	 */
	public int secondaryCrc;
	/**
	 * Bit 15. For example, id 32773 has it set and reads entry 32773 & 32767 = 5 from
	 * secondaryIndex.
	 */
	static final int SECONDARY_INDEX_FLAG = 32768;
	/**
	 * Passed as the first argument to getEntryBytes for both archives.
	 */
	static final int DEFAULT_LOAD_TYPE = 1;
	public int primaryCrc;
	/**
	 * May be null; when it is null, or its resolve returns null, labels fall back to the value's
	 * decimal text.
	 */
	StringResolver nameResolver;

	/**
	 * Resolver text wins when non-null; otherwise value 42 gives "42". The result is the same as
	 * resolveLabelFallback, and neither wraps exceptions.
	 */
	String resolveLabel(StringContext script, int[] args, long value) {
		if (null != nameResolver) {
			String resolved = nameResolver.resolve(script, args, value);
			if (resolved != null) return resolved;
		}
		return Long.toString(value);
	}

	/**
	 * On a miss, reads the entry bytes and decodes them into a new AttributeList linked to this
	 * decoder. Secondary-archive lists also get flagAll. The list is then cached under id. A check
	 * on flags runs on a cache hit, on a secondary id and on non-null bytes; each throws when
	 * flags is 1212725448 or less. A primary id with no bytes returns without any check.
	 */
	public AttributeList loadModel(int id, int flags) {
		try {
			AttributeList attrs = (AttributeList) cache.fetch(id);
			if (attrs != null) {
				// A cache hit still needs flags above 1212725448; the thrown IllegalStateException
				// is caught below and wrapped.
				if (flags <= 1212725448) throw new IllegalStateException();
				return attrs;
			}
			byte[] bytes;
			if (id >= SECONDARY_INDEX_FLAG) {
				if (flags <= 1212725448) throw new IllegalStateException();
				bytes = this.secondaryIndex.getEntryBytes(DEFAULT_LOAD_TYPE, id & 32767, 1396777943);
			} else {
				bytes = this.primaryIndex.getEntryBytes(DEFAULT_LOAD_TYPE, id, -1500872880);
			}
			AttributeList fresh = new AttributeList();
			fresh.decoder = this;
			// Missing bytes leave the list empty rather than failing. The empty list is still
			// cached, so later calls for this id skip the archive.
			if (bytes != null) {
				if (flags <= 1212725448) throw new IllegalStateException();
				fresh.readRecords(new PacketBuffer(bytes), (byte) 28);
			}
			// Tested again on the original id, so only lists read from secondaryIndex get flagAll.
			if (id >= SECONDARY_INDEX_FLAG) {
				if (flags <= 1212725448) throw new IllegalStateException();
				fresh.flagAll(1747746891);
			}
			// Cached under the unmasked id, matching the key used by fetch at the top.
			this.cache.add(fresh, id);
			return fresh;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xe.m(" + ')');
		}
	}

	/**
	 * Same resolver-then-decimal rule as resolveLabel, but a RuntimeException from the resolver is
	 * wrapped with this method's tag before it propagates.
	 */
	String resolveLabelGuarded(StringContext script, int[] args, long value) {
		try {
			if (null != this.nameResolver) {
				String resolved = this.nameResolver.resolve(script, args, value);
				if (resolved != null) return resolved;
			}
			return Long.toString(value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xe.b(" + ')');
		}
	}

	/**
	 * Each CRC field starts at 0 and is overwritten only when its archive is non-null.
	 * nameResolver is set from the argument and may stay null.
	 */
	public ScriptDecoder(ClientSettings settings, IndexedArchive primaryIndex, IndexedArchive secondaryIndex, StringResolver nameResolver) {
		try {
			this.primaryCrc = 0;
			this.secondaryCrc = 0;
			this.cache = new ObjectCache(64);
			this.nameResolver = null;
			this.primaryIndex = primaryIndex;
			this.secondaryIndex = secondaryIndex;
			this.nameResolver = nameResolver;
			if(this.primaryIndex != null) {
				// Entry 1's size times a fixed constant; int multiplication wraps on overflow
				// instead of failing.
				this.primaryCrc = this.primaryIndex.getEntrySize(1, -706113507) * -419866469;
			}

			if(this.secondaryIndex != null) {
				this.secondaryCrc = this.secondaryIndex.getEntrySize(1, -706113507) * 1827569057;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xe.<init>(" + ')');
		}
	}

	String resolveLabelFallback(StringContext script, int[] args, long value) {
		if (null != nameResolver) {
			String resolved = nameResolver.resolve(script, args, value);
			if (resolved != null) return resolved;
		}
		return Long.toString(value);
	}

	/**
	 * Adds context-menu entries for a click at (mouseX, mouseY). It first unprojects the click
	 * onto the ground and adds tile entries. It then checks each pending hit tester in the scene
	 * and adds entries for the player, NPC, ground items or location it wraps. After a character
	 * gets entries, lastMenuCycle is updated from client.cycle, and characters already updated
	 * this cycle are skipped. guard must exceed 3, or the first check reached returns or throws.
	 */
	static void handleSceneClick(RenderSurface surface, int mouseX, int mouseY, byte guard) {
		try {
			// A negative coordinate skips all menu work and returns normally.
			if(mouseX >= 0 && mouseY >= 0) {
				if(null != client.projectionMatrix) {
					WorldPoint base = client.world.getBase((byte) 2);
					Matrix4 matrix = surface.getMatrixD();
					ListHandle.renderOverlay(surface, -1973498620);
					// The view and projection product is inverted so transformPoint below maps a
					// normalised screen point back to world space.
					matrix.setFromAffine(client.viewMatrix);
					matrix.multiplyByCopy(client.projectionMatrix);
					matrix.invert();
					int localX = mouseX - Config.minPitch * 666322841;
					int localY = mouseY - Config.maxPitch * -697182279;
					if(client.world.getScene(-1052578589) != null) {
						if(guard <= 3) {
							throw new IllegalStateException();
						}

						// Tile entries are skipped when a spell is selected whose target mask
						// lacks bit 0x40. Control then goes straight to the hit testers.
						tileOptions: {
							if(client.spellSelected) {
								if(guard <= 3) {
									return;
								}

								if((SelectionState.targetMask * -2131569097 & 0x40) == 0) {
									break tileOptions;
								}
							}

							// -1 means no tile; both stay -1 when the ray does not meet the
							// ground.
							int tileX = -1;
							int tileY = -1;
							// cast a ray from the near to the far plane through the clicked point
							float ndcX = localX * 2.0F / (Config.yawOffset * -784911997) - 1.0F;
							// Maps a viewport pixel to the -1..1 range. If the divisor read from
							// Config is 512, localX 384 gives 384 * 2 / 512 - 1 = 0.5.
							float ndcY = 2.0F * localY / (Config.pitchOffset * -564219723) - 1.0F;
							matrix.transformPoint(ndcX, ndcY, -1.0F, Config.floatValues);
							// Dividing by the fourth component turns the homogeneous result into
							// 3-D coordinates; the far point below is found the same way at depth
							// 1.
							float nearX = Config.floatValues[0] / Config.floatValues[3];
							float nearY = Config.floatValues[1] / Config.floatValues[3];
							float nearZ = Config.floatValues[2] / Config.floatValues[3];
							matrix.transformPoint(ndcX, ndcY, 1.0F, Config.floatValues);
							float farX = Config.floatValues[0] / Config.floatValues[3];
							float farY = Config.floatValues[1] / Config.floatValues[3];
							float farZ = Config.floatValues[2] / Config.floatValues[3];
							// A positive result is a factor along the near-to-far segment where
							// the ground is met. Zero or less leaves the tile unset.
							float distance = KeyTable.intersectGround(nearX, nearY, nearZ, farX, farY, farZ, 4, 410051313);
							if(distance > 0.0F) {
								if(guard <= 3) {
									return;
								}

								float deltaX = farX - nearX;
								float deltaZ = farZ - nearZ;
								// Point on the segment at that factor. With nearX 1000, farX 2000
								// and factor 0.25, worldX = 1000 + 0.25 * 1000 = 1250.
								int worldX = (int)(deltaX * distance + nearX);
								int worldZ = (int)(nearZ + distance * deltaZ);
								// World units are 512 per tile: subtracting (size - 1) << 8 moves a
								// multi-tile body's centre to its south-west tile centre before
								// the >> 9. For size 2 at worldX 1280, (1280 - 256) >> 9 = 2; for
								// size 1, 1280 >> 9 = 2.
								tileX = worldX - (GameContext2.localPlayer.getSize(444013976) - 1 << 8) >> 9;
								tileY = worldZ - (GameContext2.localPlayer.getSize(-568855406) - 1 << 8) >> 9;
								int level = GameContext2.localPlayer.layerIndex;
								if(level < 3 && (client.world.getTerrain(-1304645504).flags[1][worldX >> 9][worldZ >> 9] & 2) != 0) {
									level++;
								}
							}

							// Tile entries need both coordinates found.
							if(tileX != -1) {
								if(guard <= 3) {
									throw new IllegalStateException();
								}

								if(-1 != tileY) {
									if(guard <= 3) {
										throw new IllegalStateException();
									}

									if(client.spellSelected) {
										if(guard <= 3) {
											return;
										}

										// With a spell selected and mask bit 0x40 set, a
										// spell-on-tile entry is added when the selected component
										// exists; otherwise clearPendingState runs. Either way the
										// walk entry is skipped.
										if((-2131569097 * SelectionState.targetMask & 0x40) != 0) {
											if(ComponentState.getComponent(ComponentArray.selectedComponentHash * -276127571, -681497109 * client.selectedItemId, 1429084834) != null) {
												ActiveSession.addMenuEntry(client.selectedSpellAction, " " + TextTags.arrow + " ", Utf8Measurer.pendingLoad * 1440901199, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1302176510);
												break tileOptions;
											}

											TaskStatus.clearPendingState(-330530444);
											break tileOptions;
										}
									}

									// An extra entry, labelled from LocalizedText.tileOptionText,
									// is added ahead of the walk entry when HashedNodeTable.dirty
									// is set.
									if(HashedNodeTable.dirty) {
										ActiveSession.addMenuEntry(LocalizedText.tileOptionText.getText(ParamTable.sharedLayout, (short)25839), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1612188378);
									}

									// Walk entry with action 23 and the walk cursor, added for
									// every found tile unless the spell branch above broke out.
									ActiveSession.addMenuEntry(WidgetComponent.label, "", 420911009 * client.walkCursor, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1618250160);
								}
							}
						}

						// Hit testing uses the raw mouse position, not the viewport-relative
						// localX and localY used for the ray.
						NodeQueue hitTesters = client.world.getScene(-1052578589).pendingQueue;
						int hitX = mouseX;
						int hitY = mouseY;
						Iterator iterator = hitTesters.entries.iterator();

						while(iterator.hasNext()) {
							if(guard <= 3) {
								return;
							}

							HitTester tester = (HitTester)iterator.next();
							// Unless showAllLevels is set, testers on a different layer from the
							// local player are skipped.
							if(!client.showAllLevels) {
								if(guard <= 3) {
									return;
								}

								if(GameContext2.localPlayer.layerIndex != tester.context.layerIndex) {
									continue;
								}
							}

							// Only testers blocked at the click point produce entries.
							if(!tester.isBlockedWithFlags(surface, hitX, hitY, 157944952)) {
								continue;
							}

							// Tile of the clicked thing: shaped entities give their minX and minY.
							// Others shift their world position right by 9, so x 1300 gives tile
							// 2. These tiles are used for ground items and locations.
							int entityX = 0;
							int entityY = 0;
							if(tester.context instanceof ShapedEntity) {
								entityX = ((ShapedEntity)tester.context).minX;
								entityY = ((ShapedEntity)tester.context).minY;
							} else {
								Vector3 position = tester.context.getWorldTransform().transform;
								entityX = (int)position.x >> 9;
								entityY = (int)position.z >> 9;
							}

							// A clicked player also offers entries for NPCs and players whose
							// footprints lie inside its own, but only when it stands centred as
							// described below.
							if(tester.context instanceof Player2) {
								if(guard <= 3) {
									throw new IllegalStateException();
								}

								Player2 player = (Player2)tester.context;
								int size = player.getSize(-797889376);
								Vector3 position = player.getWorldTransform().transform;
								// when standing exactly on a tile, also offer options for entities stacked beneath
								stacked: {
									// A body counts as centred on its footprint when an even size
									// sits on a tile corner (x and z both & 0x1ff == 0) or an odd
									// size sits on a tile centre (both == 256). Only then are
									// entities stacked inside its footprint offered as well.
									centred: {
										if((size & 1) == 0) {
											if(guard <= 3) {
												return;
											}

											if(((int)position.x & 0x1ff) == 0) {
												if(guard <= 3) {
													return;
												}

												if(0 == ((int)position.z & 0x1ff)) {
													break centred;
												}
											}
										}

										if((size & 1) != 1 || 256 != ((int)position.x & 0x1ff)) {
											break stacked;
										}

										if(guard <= 3) {
											return;
										}

										if(((int)position.z & 0x1ff) != 256) {
											break stacked;
										}
									}

									// South-west corner of the player's footprint in world units.
									// For size 3 at x 1792, originX = 1792 - (2 << 8) = 1280.
									int originX = (int)position.x - (player.getSize(1457926101) - 1 << 8);
									int originY = (int)position.z - (player.getSize(227608865) - 1 << 8);

									// An NPC qualifies when its footprint fits inside the
									// player's. For player size 2 and an NPC of size 1 one tile
									// east, (512 >> 9) = 1 and 1 <= 2 - 1 passes. Hidden NPCs and
									// NPCs already handled this cycle are skipped.
									for(int index = 0; index < client.npcIndexCount * 1951604151; ++index) {
										CacheEntry entry = (CacheEntry)client.npcTable.get(client.npcIndices[index]);
										if(entry != null) {
											NpcEntity npc = (NpcEntity)entry.value;
											if(-613987165 * npc.lastMenuCycle != client.cycle && npc.visibleFlag) {
												Vector3 npcPosition = npc.getWorldTransform().transform;
												int npcX = (int)npcPosition.x - (npc.definition.widthSize * -2105587387 - 1 << 8);
												int npcY = (int)npcPosition.z - (-2105587387 * npc.definition.widthSize - 1 << 8);
												if(npcX >= originX) {
													if(guard <= 3) {
														return;
													}

													if(npc.definition.widthSize * -2105587387 <= player.getSize(-1439019385) - (npcX - originX >> 9) && npcY >= originY && npc.definition.widthSize * -2105587387 <= player.getSize(1381918539) - (npcY - originY >> 9)) {
														if(guard <= 3) {
															return;
														}

														boolean otherLevel;
														if(GameContext2.localPlayer.layerIndex != tester.context.layerIndex) {
															if(guard <= 3) {
																throw new IllegalStateException();
															}

															otherLevel = true;
														} else {
															otherLevel = false;
														}

														// The flag tells addMenuOptions whether the tester's
														// layer differs from the local player's.
														DrawMode.addMenuOptions(npc, otherLevel, (byte)0);
														npc.lastMenuCycle = client.cycle * -1394620661;
													}
												}
											}
										}
									}

									int playerCount = InterfaceScripts.activeCount * -992464627;
									int[] playerIndices = InterfaceScripts.activeIndices;

									// Same footprint test for other players. The clicked player is
									// excluded here and gets its own entries after the loop.
									for(int index = 0; index < playerCount; ++index) {
										if(guard <= 3) {
											throw new IllegalStateException();
										}

										Player2 other = client.players[playerIndices[index]];
										if(null != other && -613987165 * other.lastMenuCycle != client.cycle && other != player) {
											if(guard <= 3) {
												throw new IllegalStateException();
											}

											if(other.visible) {
												Vector3 otherPosition = other.getWorldTransform().transform;
												int otherX = (int)otherPosition.x - (other.getSize(-1295707855) - 1 << 8);
												int otherY = (int)otherPosition.z - (other.getSize(-368341773) - 1 << 8);
												if(otherX >= originX) {
													if(guard <= 3) {
														throw new IllegalStateException();
													}

													if(other.getSize(-1229101305) <= player.getSize(-1668897056) - (otherX - originX >> 9)) {
														if(guard <= 3) {
															return;
														}

														if(otherY >= originY) {
															if(guard <= 3) {
																throw new IllegalStateException();
															}

															if(other.getSize(1548848058) <= player.getSize(-905370846) - (otherY - originY >> 9)) {
																boolean otherLevel;
																if(tester.context.layerIndex != GameContext2.localPlayer.layerIndex) {
																	if(guard <= 3) {
																		throw new IllegalStateException();
																	}

																	otherLevel = true;
																} else {
																	otherLevel = false;
																}

																// Player entries are added through this call, with
																// the same other-layer flag; lastMenuCycle then
																// marks the player as handled.
																ClientStateSync.sendChatMessage(other, otherLevel, 856814958);
																other.lastMenuCycle = -1394620661 * client.cycle;
															}
														}
													}
												}
											}
										}
									}
								}

								// Skipped when this player already received entries this cycle,
								// for example from another tester or from a stacked-entity loop.
								if(-613987165 * player.lastMenuCycle == client.cycle) {
									continue;
								}

								ClientStateSync.sendChatMessage(player, tester.context.layerIndex != GameContext2.localPlayer.layerIndex, 1009144352);
								player.lastMenuCycle = -1394620661 * client.cycle;
							}

							// Mirrors the player case, using definition.widthSize as the size.
							// NPCs without a definition produce no entries.
							if(tester.context instanceof NpcEntity) {
								if(guard <= 3) {
									return;
								}

								NpcEntity npc = (NpcEntity)tester.context;
								if(npc.definition != null) {
									if(guard <= 3) {
										return;
									}

									Vector3 position = npc.getWorldTransform().transform;
									stacked: {
										centred: {
											if(0 == (npc.definition.widthSize * -2105587387 & 1)) {
												if(guard <= 3) {
													return;
												}

												if(((int)position.x & 0x1ff) == 0) {
													if(0 == ((int)position.z & 0x1ff)) {
														break centred;
													}

													if(guard <= 3) {
														return;
													}
												}
											}

											if(1 != (-2105587387 * npc.definition.widthSize & 1) || 256 != ((int)position.x & 0x1ff)) {
												break stacked;
											}

											if(guard <= 3) {
												return;
											}

											if(((int)position.z & 0x1ff) != 256) {
												break stacked;
											}

											if(guard <= 3) {
												throw new IllegalStateException();
											}
										}

										// South-west footprint corner, computed as in the player
										// case from widthSize.
										int originX = (int)position.x - (-2105587387 * npc.definition.widthSize - 1 << 8);
										int originY = (int)position.z - (-2105587387 * npc.definition.widthSize - 1 << 8);

										for(int index = 0; index < 1951604151 * client.npcIndexCount; ++index) {
											if(guard <= 3) {
												return;
											}

											CacheEntry entry = (CacheEntry)client.npcTable.get(client.npcIndices[index]);
											if(entry == null) {
												if(guard <= 3) {
													throw new IllegalStateException();
												}
											} else {
												NpcEntity other = (NpcEntity)entry.value;
												// Excludes the clicked NPC itself; it is handled
												// after the loops.
												if(client.cycle != -613987165 * other.lastMenuCycle && other != npc) {
													if(!other.visibleFlag) {
														if(guard <= 3) {
															throw new IllegalStateException();
														}
													} else {
														Vector3 otherPosition = other.getWorldTransform().transform;
														int otherX = (int)otherPosition.x - (-2105587387 * other.definition.widthSize - 1 << 8);
														int otherY = (int)otherPosition.z - (other.definition.widthSize * -2105587387 - 1 << 8);
														if(otherX >= originX) {
															if(guard <= 3) {
																throw new IllegalStateException();
															}

															if(other.definition.widthSize * -2105587387 <= -2105587387 * npc.definition.widthSize - (otherX - originX >> 9)) {
																if(guard <= 3) {
																	return;
																}

																if(otherY >= originY) {
																	if(guard <= 3) {
																		return;
																	}

																	if(other.definition.widthSize * -2105587387 <= -2105587387 * npc.definition.widthSize - (otherY - originY >> 9)) {
																		DrawMode.addMenuOptions(other, GameContext2.localPlayer.layerIndex != tester.context.layerIndex, (byte)100);
																		other.lastMenuCycle = client.cycle * -1394620661;
																	}
																}
															}
														}
													}
												}
											}
										}

										int playerCount = InterfaceScripts.activeCount * -992464627;
										int[] playerIndices = InterfaceScripts.activeIndices;

										for(int index = 0; index < playerCount; ++index) {
											if(guard <= 3) {
												throw new IllegalStateException();
											}

											Player2 player = client.players[playerIndices[index]];
											if(null != player && client.cycle != -613987165 * player.lastMenuCycle) {
												if(!player.visible) {
													if(guard <= 3) {
														return;
													}
												} else {
													Vector3 playerPosition = player.getWorldTransform().transform;
													int playerX = (int)playerPosition.x - (player.getSize(-1359334838) - 1 << 8);
													int playerY = (int)playerPosition.z - (player.getSize(669016155) - 1 << 8);
													// A player counts when it lies at or east and north
													// of originX and originY. It must also not reach
													// past the NPC's widthSize in tiles on either axis.
													if(playerX >= originX && player.getSize(1654885586) <= -2105587387 * npc.definition.widthSize - (playerX - originX >> 9) && playerY >= originY && player.getSize(344982037) <= npc.definition.widthSize * -2105587387 - (playerY - originY >> 9)) {
														if(guard <= 3) {
															throw new IllegalStateException();
														}

														ClientStateSync.sendChatMessage(player, tester.context.layerIndex != GameContext2.localPlayer.layerIndex, 792279146);
														player.lastMenuCycle = client.cycle * -1394620661;
													}
												}
											}
										}
									}

									// Skipped when already handled this cycle, so an NPC reached
									// through several testers gets one set of entries.
									if(client.cycle == -613987165 * npc.lastMenuCycle) {
										continue;
									}

									DrawMode.addMenuOptions(npc, tester.context.layerIndex != GameContext2.localPlayer.layerIndex, (byte)-48);
									npc.lastMenuCycle = client.cycle * -1394620661;
								}
							}

							// Ground item piles are looked up by layer << 28 | sceneY << 14 |
							// sceneX. For layer 1, y 3 and x 5 the key is 0x1000C005.
							if(tester.context instanceof Npc) {
								if(guard <= 3) {
									throw new IllegalStateException();
								}

								// Scene coordinates combine the world base with the tile found
								// above.
								int sceneX = base.x * 1975889939 + entityX;
								int sceneY = entityY + base.y * 1309947227;
								ConfigHolder pile = (ConfigHolder)client.groundItems.get(((MapLayer)tester.context).layerIndex << 28 | sceneY << 14 | sceneX);
								if(null != pile) {
									// Position of the item within the pile, passed to each entry
									// so items of the same type stay distinguishable.
									int itemIndex = 0;
									ScriptHelper item = (ScriptHelper)pile.config.firstNode(-1733655880);

									while(item != null) {
										ItemDefinition definition = VariantType.definitions.getSpriteEntry(item.primary * 1716759833, (byte) -65);
										int colour;
										// Name colour: the item's own colour when customColour is
										// set, otherwise one of two CursorDefinition defaults
										// depending on highlighted.
										if(definition.customColour) {
											colour = 132276957 * definition.nameColour;
										} else if(definition.highlighted) {
											if(guard <= 3) {
												return;
											}

											colour = -418457529 * CursorDefinition.defaults.sizeX;
										} else {
											colour = CursorDefinition.defaults.sizeY * 1227748885;
										}

										if(client.spellSelected) {
											if(guard <= 3) {
												return;
											}

											if(GameContext2.localPlayer.layerIndex == tester.context.layerIndex) {
												if(guard <= 3) {
													return;
												}

												ScriptValue spell = 782206631 * ModelData3.phase != -1 ? ServiceLocator.sharedState.lookup(ModelData3.phase * 782206631, -2144000615) : null;
												// Spell-on-item needs mask bit 1. The entry is left
												// out only when a spell value exists and the item's
												// param for it equals that spell's id.
												if((SelectionState.targetMask * -2131569097 & 1) != 0) {
													if(guard <= 3) {
														throw new IllegalStateException();
													}

													if(spell == null || definition.getParam(ModelData3.phase * 782206631, 1840191635 * spell.id, 1261580339) != 1840191635 * spell.id) {
														ActiveSession.addMenuEntry(client.selectedSpellAction, client.selectedSpellName + " " + TextTags.arrow + " " + ResourceRequester.colourTag(colour, -1277646718) + definition.name, Utf8Measurer.pendingLoad * 1440901199, 17, -1, 1716759833 * item.primary, entityX, entityY, true, false, itemIndex, false, -1786498182);
													}
												}
											}
										}

										// Item option entries only appear for items on the local
										// player's layer.
										if(GameContext2.localPlayer.layerIndex == tester.context.layerIndex) {
											String[] options = definition.memberActions;

											// Options are walked from last to first. Indices 0 to
											// 4 map to actions 18 to 22 and index 5 to 1004; any
											// higher index keeps action 0.
											for(int option = options.length - 1; option >= 0; --option) {
												if(options[option] != null) {
													if(guard <= 3) {
														return;
													}

													int action = 0;
													int cursor = client.defaultCursor * -1892775679;
													if(option == 0) {
														if(guard <= 3) {
															throw new IllegalStateException();
														}

														action = 18;
													}

													if(1 == option) {
														action = 19;
													}

													if(2 == option) {
														if(guard <= 3) {
															throw new IllegalStateException();
														}

														action = 20;
													}

													if(3 == option) {
														action = 21;
													}

													if(4 == option) {
														action = 22;
													}

													if(5 == option) {
														if(guard <= 3) {
															return;
														}

														action = 1004;
													}

													// A per-option cursor replaces the default unless it
													// is -1.
													int optionCursor = definition.getOptionCursor(option, -2037414306);
													if(optionCursor != -1) {
														cursor = optionCursor;
													}

													ActiveSession.addMenuEntry(options[option], ResourceRequester.colourTag(colour, -1453641358) + definition.name, cursor, action, -1, item.primary * 1716759833, entityX, entityY, true, false, itemIndex, false, -759030966);
												}
											}
										}

										// Advances to the next item in the pile; the loop ends
										// when this returns null.
										item = (ScriptHelper)pile.config.pollCursorBack((byte) -21);
										++itemIndex;
									}
								}
							}

							// The location's type comes from drawable.getX. Types with variants
							// are replaced by transform, and a null result skips this tester.
							if(tester.context instanceof Drawable2) {
								if(guard <= 3) {
									throw new IllegalStateException();
								}

								Drawable2 drawable = (Drawable2)tester.context;
								LocType locType = client.world.getLocTypes(866564838).loadDefinition(drawable.getX((byte)1), -282936218);
								if(locType.variants != null) {
									locType = locType.transform(Flags.dataSource, Flags.dataSource, (short)380);
								}

								if(locType == null) {
									if(guard <= 3) {
										return;
									}

									continue;
								}

								if(client.spellSelected) {
									if(guard <= 3) {
										throw new IllegalStateException();
									}

									if(GameContext2.localPlayer.layerIndex == tester.context.layerIndex) {
										ScriptValue selected;
										if(-1 != 782206631 * ModelData3.phase) {
											if(guard <= 3) {
												throw new IllegalStateException();
											}

											selected = ServiceLocator.sharedState.lookup(ModelData3.phase * 782206631, -2021973735);
										} else {
											selected = null;
										}

										ScriptValue spell = selected;
										// Spell-on-location needs mask bit 4, with the same param
										// rule as items. The name is tagged with a fixed colour.
										if(0 != (SelectionState.targetMask * -2131569097 & 4)) {
											if(guard <= 3) {
												throw new IllegalStateException();
											}

											if(null == spell || locType.getParam(782206631 * ModelData3.phase, 1840191635 * spell.id, -1777685323) != spell.id * 1840191635) {
												ActiveSession.addMenuEntry(client.selectedSpellAction, client.selectedSpellName + " " + TextTags.arrow + " " + ResourceRequester.colourTag(65535, -1682108308) + locType.name, 1440901199 * Utf8Measurer.pendingLoad, 2, -1, SelectionState.locTag(drawable, entityX, entityY, (byte) -86), entityX, entityY, true, false, drawable.hashCode(), false, -1603419417);
											}
										}
									}
								}

								if(tester.context.layerIndex == GameContext2.localPlayer.layerIndex) {
									if(guard <= 3) {
										throw new IllegalStateException();
									}

									String[] actions = locType.names;
									if(null != actions) {
										// Walked from last to first. Indices 0 to 3 map to actions
										// 3 to 6 and indices 4 and 5 to 1001 and 1002.
										for(int option = actions.length - 1; option >= 0; --option) {
											if(null != actions[option]) {
												int action = 0;
												int cursor = -1892775679 * client.defaultCursor;
												if(0 == option) {
													action = 3;
												}

												if(option == 1) {
													action = 4;
												}

												if(option == 2) {
													if(guard <= 3) {
														throw new IllegalStateException();
													}

													action = 5;
												}

												if(option == 3) {
													action = 6;
												}

												if(option == 4) {
													if(guard <= 3) {
														return;
													}

													action = 1001;
												}

												if(option == 5) {
													if(guard <= 3) {
														throw new IllegalStateException();
													}

													action = 1002;
												}

												// A per-action cursor replaces the default unless it
												// is -1.
												int actionCursor = locType.getActionCursor(option, (short)9034);
												if(actionCursor != -1) {
													cursor = actionCursor;
												}

												ActiveSession.addMenuEntry(actions[option], ResourceRequester.colourTag(65535, -789528476) + locType.name, cursor, action, -1, SelectionState.locTag(drawable, entityX, entityY, (byte) -85), entityX, entityY, true, false, drawable.hashCode(), false, -1043464215);
											}
										}
									}
								}
							}
						}
					}

					return;
				}

				// Reached only without a projection matrix. guard 3 or less throws; otherwise the
				// method ends with no entries.
				if(guard <= 3) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xe.q(" + ')');
		}

	}

	/**
	 * Takes the top int off the stack. When it equals 1, script.magic is offset by an argStack
	 * value chosen by magic. guard must be 1 when that branch runs.
	 */
	static final void scriptConditionalAdd(ScriptState script, byte guard) {
		try {
			if(script.intStack[(script.intStackSize -= 499135371) * 1861835811] == 1) {
				if(guard != 1) throw new IllegalStateException();
				script.magic += -1617568699 * script.argStack[709154445 * script.magic];
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xe.bl(" + ')');
		}
	}

	/**
	 * Replaces the top int with the settings value stored under it, leaving the stack size
	 * unchanged.
	 */
	static final void scriptApplyLookup(ScriptState script, int guard) {
		try {
			int value = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
			script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.values.get(value, (byte) 46);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xe.atn(" + ')');
		}
	}

	/**
	 * Does nothing without a render surface. guard must be negative, or the method returns or
	 * throws before clearing anything.
	 */
	static void clearWorldState(byte guard) {
		try {
			if(null != ScriptConstants.renderer) {
				if(guard >= 0) return;
				// Clears world, scene, sprite, archive and other static caches before
				// per-character parts are released.
				client.world.reset(-2061037505);
				Scene.reset(-2044144709);
				SpriteCache.clearCaches((byte) 18);
				ArchiveLoader.reset((byte) 1);
				client.world.clearCaches((byte) 29);
				Loader.key(553276972);
				ScriptOps4.clearCaches(false, 1339405835);
				WidgetComponent.clearStaticCaches((byte) 79);
				CacheControl.clear(-908281354);
				Scene.resetCaches(-2047391375);
				int index = 0;

				while(true) {
					if(index >= client.regionSlots.length) {
						// Walks all 2048 player slots and nulls every part of each non-null
						// player.
						for(index = 0; index < 2048; ++index) {
							if(guard >= 0) {
								return;
							}

							Player2 player = client.players[index];
							if(null != player) {
								if(guard >= 0) {
									return;
								}

								for(int slot = 0; slot < player.parts.length; ++slot) {
									if(guard >= 0) {
										throw new IllegalStateException();
									}

									player.parts[slot] = null;
								}
							}
						}

						// Nulls the parts of every NPC up to client.npcCount.
						for(index = 0; index < -21115473 * client.npcCount; ++index) {
							if(guard >= 0) {
								throw new IllegalStateException();
							}

							NpcEntity npc = (NpcEntity)client.npcs[index].value;
							if(npc != null) {
								if(guard >= 0) {
									return;
								}

								for(int slot = 0; slot < npc.parts.length; ++slot) {
									npc.parts[slot] = null;
								}
							}
						}

						// The surface is disposed only after caches and attached models are cleared,
						// and the field is nulled last, so a repeated call does nothing.
						client.modelCache.clear((byte) 113);
						ScriptConstants.renderer.disposeAll(-1434054760);
						ScriptConstants.renderer = null;
						return;
					}

					if(null != client.regionSlots[index] && guard >= 0) {
					}

					++index;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xe.fu(" + ')');
		}
	}

	/**
	 * Puts component into client.openInterfaces under componentKey. A previous component there is
	 * first passed to refreshLinkedEntities with whether its scaledX differs. Returns the
	 * component given.
	 */
	public static final RenderTask setActiveComponent(int componentKey, RenderTask component, int[] args, boolean quiet, int guard) {
		try {
			RenderTask previous = (RenderTask)client.openInterfaces.get(componentKey);
			if(previous != null) {
				if(guard != -1197864094) {
					throw new IllegalStateException();
				}

				ScriptBridge.refreshLinkedEntities(previous, previous.scaledX * 294889953 != component.scaledX * 294889953, quiet, (byte) 18);
			}

			client.openInterfaces.put(component, componentKey);
			Audio.refreshSceneObjects(component.scaledX * 294889953, args, 311672876);
			ComponentState state = ConfigStateLogin.getConfigEntry(componentKey, 1473725876);
			if(null != state) {
				if(guard != -1197864094) {
					throw new IllegalStateException();
				}

				WidgetUpdater.markVisible(state, (short) 128);
			}

			// A pending component is marked visible once and then cleared, so later calls do not
			// repeat it.
			if(null != client.pendingComponent) {
				if(guard != -1197864094) {
					throw new IllegalStateException();
				}

				WidgetUpdater.markVisible(client.pendingComponent, (short)128);
				client.pendingComponent = null;
			}

			GameState.revalidate(-1194395650);
			if(state != null) {
				if(guard != -1197864094) {
					throw new IllegalStateException();
				}

				// The block is chosen by the upper 16 bits of a value derived from packedId; for
				// example 0x00050003 selects block 5. notQuiet is passed on.
				ClientFlags table = ScriptHandler.scriptBlocks[state.packedId * -1460120143 >>> 16];
				boolean notQuiet = !quiet;
				LoginHelper.setupNpcMask(table, state, notQuiet, -1984185188);
			}

			// Quiet calls skip loading the archive and refreshing the root interface.
			if(!quiet) {
				CacheSettings.loadCachedArchive(component.scaledX * 294889953, args, (byte) 102);
			}

			if(!quiet && -1 != -1365515457 * client.rootInterfaceId) {
				if(guard != -1197864094) {
					throw new IllegalStateException();
				}

				SlotDefinition.refreshLocation(-1365515457 * client.rootInterfaceId, 1, (byte) 4);
			}

			return component;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xe.li(" + ')');
		}
	}

	/**
	 * Replaces the top int, used as an index into client.modelHeaders, with that header's scaled
	 * sizeZ. A bad index or a null header raises an exception, which is wrapped.
	 */
	static final void scriptPushPlaneZ(ScriptState script, int guard) {
		try {
			int index = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
			script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = client.modelHeaders[index].sizeZ * 1333361949;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xe.aas(" + ')');
		}
	}

	/**
	 * The incoming packet type whose payload the login reply queues as PacketSource.secondary
	 * (IntFormatter, which names this class by its left-out copy EntryLoader). No line gives which
	 * type it is, so it takes an id apart from IncomingPacket's (0 to 172).
	 */
	static final IncomingPacket rebuildType = new IncomingPacket(190, -2);
}
