/*
 * Holds static helpers for one frame of scene drawing, plus two byte-array wrappers. renderScene
 * runs first in the frame: it updates camera, interface, dirty-rect and cursor state, then hands
 * the accumulated elapsed ticks to the entity update. drawEntities then draws the 2D layer over
 * players and NPCs. It walks the entities and draws, for each, health bars, head icons, hint
 * arrows and hitsplats, stacking them upward from a shared y cursor. After that it draws the pair
 * interactions, then the overhead texts it collected, moved apart so they do not overlap. Both
 * methods share the client statics, ScriptConstants.renderer and client.screenCoords, which are
 * filled by the projection call and read right after it. renderScene, drawEntities and
 * applyInputState rethrow any RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class SceneRenderer {

	/**
	 * Construction always ends by throwing an Error, and the handler catches only
	 * RuntimeException, so the Error passes through unwrapped and no instance is produced here.
	 */
	SceneRenderer() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wi.<init>(" + ')');
		}
	}

	// Arrays longer than 136 bytes go into a direct buffer; shorter ones are returned as is or copied.
	public static Object wrapBytes(byte[] bytes, boolean copy) {
		// A null array gives null. The 136 limit is strict: a 136-byte array stays an array and a
		// 137-byte one becomes a direct buffer, and for such buffers the copy flag has no effect.
		if (null == bytes) {
			return null;
		} else if (bytes.length > 136) {
			ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
			buffer.position(0);
			// put advances the position to bytes.length and nothing rewinds it, so the buffer
			// comes back with its position at its end; relative reads need the position reset
			// first.
			buffer.put(bytes);
			return buffer;
		} else if (copy) {
			return Arrays.copyOf(bytes, bytes.length);
		} else {
			// Without the copy flag the caller's own array is returned, so later writes to it are
			// visible through the result and the other way round.
			return bytes;
		}
	}

	/**
	 * Same steps and thresholds as wrapBytes. Null gives null, more than 136 bytes gives a filled
	 * direct buffer whose position sits at its end, and shorter arrays are copied only when copy
	 * is true.
	 */
	public static Object copyBytes(byte[] bytes, boolean copy) {
		if (null == bytes) {
			return null;
		} else if (bytes.length > 136) {
			ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
			buffer.position(0);
			buffer.put(bytes);
			return buffer;
		} else if (copy) {
			return Arrays.copyOf(bytes, bytes.length);
		} else {
			return bytes;
		}
	}

	// Pops two ints from the script stack and passes them on as flags.
	static final void applyInputState(ScriptState context, byte code) throws GenericLoadException {
		try {
			// The stack size is lowered before any read, so both values come from the slot at the
			// new scaled size and the slot just after it.
			context.intStackSize -= 998270742;
			boolean value;
			// A first value of 1 goes on only for code 82; any other code returns here after the
			// stack size has already been lowered, so both values are consumed without reaching
			// setInversion.
			if (1 == context.intStack[1861835811 * context.intStackSize]) {
				if (code != 82) {
					return;
				}

				value = true;
			} else {
				// Any first value other than 1 gives false whatever code is; code is only checked
				// on the branch where the value is 1.
				value = false;
			}

			boolean first = value;
			// The second flag is true only for exactly 1; every other value, zero or not, gives
			// false.
			boolean second = 1 == context.intStack[context.intStackSize * 1861835811 + 1];
			CameraManager.sceneLoader.setInversion(first, second, 1653869404);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wi.akq(" + ')');
		}
	}

	/**
	 * Runs the non-drawing half of a frame in a fixed order: camera, timers, root interface, dirty
	 * flags, renderer preparation, cursor, and finally the entity update fed with
	 * client.elapsedCycles. elapsed is passed only to the camera updates.
	 */
	static final void renderScene(long elapsed) {
		try {
			// Camera updates run only while the world has a scene. Modes 1 and 6 both take the
			// offset update, mode 3 takes the smoothing update, and every other mode takes
			// neither.
			if (client.world.getScene(-1052578589) != null) {
				if (1 != CameraMode.mode * -1480902761 && 6 != CameraMode.mode * -1480902761) {
					if (-1480902761 * CameraMode.mode == 3) {
						ClientStateUtil.updateCameraSmoothing(elapsed);
					}
				} else {
					ExperienceTable.updateCameraOffsets(elapsed);
				}
			}

			Player.tickTemporaries(ScriptConstants.renderer, client.cycle);
			// A root interface id of -1 means none is open, so there is nothing to run.
			if (-1 != -1365515457 * client.rootInterfaceId) {
				IntArrayCondition.runIfLoaded(client.rootInterfaceId * -1365515457, 739637819);
			}

			// Each dirty flag is copied into previousDirtyRects before it is cleared, so the last
			// frame's marks stay readable. This has to run before dirtyRectCount is zeroed below,
			// or the loop would end at once.
			for (int i = 0; i < -345926691 * client.dirtyRectCount; ++i) {
				client.previousDirtyRects[i] = client.dirtyWidgets[i];
				client.dirtyWidgets[i] = false;
			}

			client.lastRenderCycle = client.cycle * -193469095;
			FrameScheduler.setPosition(-1, -1, (byte) 57);
			// dirtyRectCount is zeroed only while a root interface is open; with none, the count
			// from the previous frame stays for the next pass.
			if (-1 != -1365515457 * client.rootInterfaceId) {
				client.dirtyRectCount = 0;
				SizeKind.flushPendingActions(-1818295361);
			}

			ScriptConstants.renderer.prepareFrame();
			ScriptSlotAction.dispatchCommand(ScriptConstants.renderer, 1641388370);
			// The cursor falls back in three steps: the hovered slot first, then the selected
			// cursor when that gives -1, then the plain cursor id when the selected one is also
			// -1.
			int cursor = SkillTable.findHoveredSlot(-2011209791);
			if (cursor == -1) {
				cursor = client.selectedCursor * 738101225;
			}

			if (cursor == -1) {
				cursor = client.cursorId * 858477173;
			}

			SlotDefinition.updateCursor(cursor, -1739107475);
			// The local player's size is shifted left by 8 and added to both world coordinates.
			// Size 1, for example, adds 256 to x and 256 to y before the update.
			int size = GameContext2.localPlayer.getSize(351878476) << 8;
			Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
			Position.updateEntities(GameContext2.localPlayer.layerIndex, size + (int) position.x, size + (int) position.y, 1175779569 * client.elapsedCycles, -115758861);
			// The elapsed ticks are handed over once. Zeroing here keeps the same ticks from being passed
			// again next frame.
			client.elapsedCycles = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wi.ie(" + ')');
		}
	}

	/**
	 * Draws overlays for the viewport whose clip is x, y, width, height; centerX and centerY are
	 * only passed on to the interaction drawer. Every guard check returns or throws when guard is
	 * not -1, so callers must pass -1. With any other value the method returns at the first
	 * entity, or at the first pair when there are no entities.
	 */
	static final void drawEntities(int x, int y, int width, int height, int centerX, int centerY, byte guard) {
		try {
			int playerCount = InterfaceScripts.activeCount * -992464627;
			int[] playerIndices = InterfaceScripts.activeIndices;
			// The overhead text list is rebuilt from zero on each call; the final loop draws only
			// what this pass adds.
			client.overheadTextCount = 0;
			int entityCount;
			// In mode 3 the entity list is the archive entry array. Otherwise it is players
			// followed by NPCs, so with 3 players and 2 NPCs, indices 0–2 are players and 3–4 are
			// NPCs.
			if (client.mode * -599691003 == 3) {
				entityCount = ArchiveLoader.entries.length;
			} else {
				entityCount = 1951604151 * client.npcIndexCount + playerCount;
			}

			for (int index = 0; index < entityCount; ++index) {
				if (guard != -1) {
					return;
				}

				RenderState entity;
				LocDefinition definition = null;
				if (client.mode * -599691003 == 3) {
					if (guard != -1) {
						throw new IllegalStateException();
					}

					Utf8Encoder entry = ArchiveLoader.entries[index];
					// Uninitialized entries are skipped without drawing anything.
					if (!entry.initialized) {
						if (guard != -1) {
							throw new IllegalStateException();
						}
						continue;
					}

					entity = entry.getState((byte) 1);
					// Entries whose lastRefresh does not match the current game cycle were not
					// updated this tick and are skipped.
					if (entity.lastRefresh * -243397021 != -2141137221 * client.gameCycle) {
						continue;
					}

					// A non-negative definition id marks the entity as an NpcEntity, so its
					// definition is taken for the head-icon branch. Otherwise definition stays
					// null and the entity is handled as a player further down.
					if (691331751 * entry.definitionId >= 0) {
						if (guard != -1) {
							return;
						}

						definition = ((NpcEntity) entity).definition;
						// A definition with variants is resolved against the data source; a null
						// result means no variant applies and the entity is skipped.
						if (definition.multiLocIds != null) {
							definition = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
							if (definition == null) {
								if (guard != -1) {
									throw new IllegalStateException();
								}
								continue;
							}
						}
					}
				} else {
					if (index < playerCount) {
						if (guard != -1) {
							throw new IllegalStateException();
						}

						entity = client.players[playerIndices[index]];
					} else {
						// NPC slots start at playerCount, so npcIndices is read at index -
						// playerCount and looked up in the NPC table.
						entity = (RenderState) ((CacheEntry) client.npcTable.get(client.npcIndices[index - playerCount])).value;
						definition = ((NpcEntity) entity).definition;
						if (definition.multiLocIds != null) {
							if (guard != -1) {
								return;
							}

							definition = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
							if (definition == null) {
								if (guard != -1) {
									return;
								}
								continue;
							}
						}
					}

					// A negative order id excludes the entity from overlay drawing.
					if (-1655297129 * entity.orderId < 0) {
						continue;
					}

					// An entity not refreshed this game cycle is still drawn when it is on the
					// local player's layer. It is skipped only when both tests hold.
					if (-2141137221 * client.gameCycle != entity.lastRefresh * -243397021 && entity.layerIndex != GameContext2.localPlayer.layerIndex) {
						if (guard != -1) {
							throw new IllegalStateException();
						}
						continue;
					}
				}

				// Everything below reads client.screenCoords as set after this call with the full
				// scaled size; a negative first coordinate skips every overlay for this entity.
				HashedNodeTable.opLoadInterface(entity, entity.getScaledSize(1398817666), false, -304812222);
				if (!(client.screenCoords[0] < 0.0F)) {
					if (entity.isActive(413539263)) {
						if (guard != -1) {
							throw new IllegalStateException();
						}

						StatInfo profile1 = entity.getOverheadAction((byte) 9);
						// Overhead texts are capped at maxOverheadTexts; once the cap is reached,
						// later entities' texts are dropped for this frame.
						if (null != profile1 && client.overheadTextCount * 1847240219 < 1217126319 * client.maxOverheadTexts) {
							if (guard != -1) {
								return;
							}

							// Half the text width is kept for the overlap test in the final loop,
							// and the screen position is stored as ints.
							client.overheadTextHalfWidths[1847240219 * client.overheadTextCount] = Alignment2.tooltipState.stringWidth(profile1.getNameAt(942931171), (byte) 10) / 2;
							client.overheadTextXs[1847240219 * client.overheadTextCount] = (int) client.screenCoords[0];
							client.overheadTextYs[1847240219 * client.overheadTextCount] = (int) client.screenCoords[1];
							client.overheadTexts[client.overheadTextCount * 1847240219] = profile1;
							client.overheadTextCount += 941343763;
						}
					}

					// y1 is a cursor that starts one font ascent above the projected point and
					// moves upward as each bar, icon or gap is drawn.
					int y1 = (int) (client.screenCoords[1] + (float) y) - Alignment2.tooltipState.ascent * 149095545;
					boolean overlayDrawn = false;
					// Health bars, stacked upward from the entity's head
					if (!entity.hideOverlays && !entity.canvasList.isEmpty(-1965917458)) {
						for (CanvasSetup overlay = (CanvasSetup) entity.canvasList.nextCursor(1299395095); overlay != null; overlay = (CanvasSetup) entity.canvasList.previousCursor(-926480935)) {
							Bounds config = overlay.findAt(client.cycle, 1018721611);
							if (config != null) {
								if (guard != -1) {
									return;
								}

								CommandRouter tween = overlay.level;
								Player2 root = entity instanceof Player2 ? (Player2) entity : null;
								SharedContext bgSprite;
								SharedContext barSprite;
								// Players with altStyle use a different pair of background and
								// fill sprites; every other entity uses the default pair.
								if (root != null && root.altStyle) {
									if (guard != -1) {
										return;
									}

									bgSprite = tween.getFirstEntry(ScriptConstants.renderer, (short) 16384);
									barSprite = tween.lookupEntryW(ScriptConstants.renderer, 1780647928);
								} else {
									bgSprite = tween.lookupEntryO(ScriptConstants.renderer, -394997111);
									barSprite = tween.lookupEntryX(ScriptConstants.renderer, 1754732709);
								}

								if (bgSprite != null) {
									if (guard != -1) {
										return;
									}

									if (null != barSprite) {
										if (guard != -1) {
											throw new IllegalStateException();
										}

										int alpha = 255;
										// age is the number of client cycles since the bar's
										// current state began.
										int age = client.cycle - config.left * 1380385033;
										int fullWidth = barSprite.getWidth() * (-1031561439 * config.right) / 255;
										int barWidth;
										if (config.bottom * 543865163 > age) {
											int fadeProgress = 0;
											if (0 != -737025217 * tween.timeout) {
												// fadeProgress rounds age down to a multiple of the
												// timeout. With timeout 10 and age 45 it is 40; with
												// timeout 0 it stays 0 and the bar shows its
												// starting width.
												fadeProgress = age / (tween.timeout * -737025217) * (-737025217 * tween.timeout);
											}

											int minWidth = barSprite.getWidth() * (689960133 * config.top) / 255;
											// Width moves from the old fill toward the new one
											// over the transition. With a 30-pixel sprite, scaled
											// values right 255, top 0, bottom 100, and
											// fadeProgress 40, the result is 0 + 30·40/100 = 12
											// pixels.
											barWidth = (fullWidth - minWidth) * fadeProgress / (543865163 * config.bottom) + minWidth;
										} else {
											barWidth = fullWidth;
											// After the transition, alpha fades by how much of the
											// bar's length is left. With length 100, mode 50,
											// bottom 20 and age 95, endOffset is 25 and alpha is
											// 25·256/50 = 128. Equal length and mode would divide
											// by zero, and the ArithmeticException is wrapped by
											// the outer catch.
											int endOffset = -1809419611 * tween.length + 543865163 * config.bottom - age;
											if (721564925 * tween.mode >= 0) {
												alpha = endOffset * 256 / (-1809419611 * tween.length - tween.mode * 721564925);
											}
										}

										// A bar with any fill keeps at least 2 visible pixels, so
										// tiny remaining amounts still show.
										if (config.right * -1031561439 > 0 && barWidth < 2) {
											barWidth = 2;
										}

										int barHeight = bgSprite.getHeight();
										// The bar is centred on the projected x by subtracting
										// half the background width.
										int originX = (int) (x + client.screenCoords[0] - (float) (bgSprite.getWidth() >> 1));
										y1 -= barHeight;
										// Alpha from 0 to 254 draws both sprites blended with that
										// alpha; 255 and above, and negative alpha, draw them
										// opaque.
										if (alpha >= 0) {
											if (guard != -1) {
												throw new IllegalStateException();
											}

											if (alpha < 255) {
												int tint = alpha << 24 | 0xffffff;
												bgSprite.drawAt(originX, y1, 0, tint, 1);
												// The clip limits the fill sprite to barWidth, so
												// only the filled part of the full-width sprite
												// shows.
												ScriptConstants.renderer.clipTo(originX, y1, originX + barWidth, y1 + barHeight);
												barSprite.drawAt(originX, y1, 0, tint, 1);
											} else {
												bgSprite.draw(originX, y1);
												ScriptConstants.renderer.clipTo(originX, y1, originX + barWidth, y1 + barHeight);
												barSprite.draw(originX, y1);
											}
										} else {
											bgSprite.draw(originX, y1);
											ScriptConstants.renderer.clipTo(originX, y1, originX + barWidth, y1 + barHeight);
											barSprite.draw(originX, y1);
										}

										// The viewport clip is restored after each bar, because
										// later bars, icons and text all assume it.
										ScriptConstants.renderer.setClip(x, y, x + width, y + height);
										y1 -= 2;
										overlayDrawn = true;
									}
								}
							} else {
								// An overlay with no entry for the current cycle is removed only
								// once it is empty; a non-empty one stays for later cycles.
								if (overlay.isEmpty(297966625)) {
									overlay.remove((short) 25348);
								}
							}
						}
					}

					if (!overlayDrawn) {
						if (guard != -1) {
							throw new IllegalStateException();
						}

						// With no bar drawn, y1 still moves up by a 2-pixel gap plus the panel's
						// origin value, so the icons do not sit on the entity's head.
						y1 -= 2 + Runtime.panel.originZ * -1673726541;
					}

					// Head icons
					if (!entity.hideOverlays) {
						if (guard != -1) {
							return;
						}

						if (definition == null) {
							Player2 player = (Player2) entity;

							for (int pos = 0; pos < player.equipIds.length; ++pos) {
								if (player.equipIds[pos] >= 0) {
									int spriteIndex = player.equipIds[pos];
									int archiveId = player.equipVersions[pos];
									// The cache key packs the sprite index into the low 8 bits and
									// the archive id above it. Sprite 3 in archive 5 gives 3 |
									// 1280 = 1283.
									long cacheKey = (long) (spriteIndex | archiveId << 8);
									SharedContext iconSprite = (SharedContext) client.headIconCache.fetch(cacheKey);
									if (iconSprite == null) {
										Frame2[] frames = SpriteLoader2.loadFrames(Priority2.pendingTarget, archiveId, 0);
										// When frames are not yet available the icon is skipped.
										// Nothing is cached, so the load is tried again on the
										// next frame.
										if (null == frames) {
											if (guard != -1) {
												return;
											}
											continue;
										}

										// Decoded icons go into headIconCache under the packed
										// key, so later frames skip both the load and the decode.
										iconSprite = ScriptConstants.renderer.readImage(frames[spriteIndex], true);
										client.headIconCache.add(iconSprite, cacheKey);
									}

									if (null != iconSprite) {
										y1 -= iconSprite.getHeight();
										// Player icons sit 12 pixels left of the projected x, and
										// each one stacks above the previous with a 2-pixel gap.
										iconSprite.draw((int) (client.screenCoords[0] + (float) x - 12.0F), y1);
										y1 -= 2;
									}
								}
							}
						} else {
							NpcEntity unturnedPilot = (NpcEntity) entity;
							int[] archiveIds;
							// A pending target's face ids and labels take the place of the
							// definition's own arrays when present.
							if (null != unturnedPilot.pendingTarget) {
								if (guard != -1) {
									throw new IllegalStateException();
								}

								archiveIds = unturnedPilot.pendingTarget.faceIds;
							} else {
								archiveIds = unturnedPilot.definition.multiValueIndex;
							}

							short[] spriteIds;
							if (null != unturnedPilot.pendingTarget) {
								if (guard != -1) {
									throw new IllegalStateException();
								}

								spriteIds = unturnedPilot.pendingTarget.faceLabels;
							} else {
								spriteIds = unturnedPilot.definition.multiDefault;
							}

							// Icons are drawn only when both arrays exist. They are read in
							// parallel, with spriteIds bounding the loop, and a negative entry in
							// either one skips that icon.
							if (spriteIds != null && null != archiveIds) {
								for (int iconIndex = 0; iconIndex < spriteIds.length; ++iconIndex) {
									if (guard != -1) {
										throw new IllegalStateException();
									}

									if (spriteIds[iconIndex] >= 0 && archiveIds[iconIndex] >= 0) {
										long cacheKey = (long) (spriteIds[iconIndex] | archiveIds[iconIndex] << 8);
										SharedContext iconSprite = (SharedContext) client.headIconCache.fetch(cacheKey);
										if (null == iconSprite) {
											if (guard != -1) {
												return;
											}

											Frame2[] frames = SpriteLoader2.loadFrames(Priority2.pendingTarget, archiveIds[iconIndex], 0);
											if (null == frames) {
												if (guard != -1) {
													return;
												}
												continue;
											}

											iconSprite = ScriptConstants.renderer.readImage(frames[spriteIds[iconIndex]], true);
											client.headIconCache.add(iconSprite, cacheKey);
										}

										if (iconSprite != null) {
											y1 -= iconSprite.getHeight();
											// NPC icons are centred by half their own width,
											// unlike player icons, which use a fixed 12-pixel
											// offset.
											iconSprite.draw((int) (client.screenCoords[0] + (float) x - (float) (iconSprite.getWidth() >> 1)), y1);
											y1 -= 2;
										}
									}
								}
							}
						}
					}

					// Hint arrows pointing at this entity
					if (entity instanceof Player2) {
						if (guard != -1) {
							return;
						}

						if (index >= 0) {
							int w = 0;
							DefinitionLoader[] arrows = client.hintArrows;

							for (int arrowIndex = 0; arrowIndex < arrows.length; ++arrowIndex) {
								if (guard != -1) {
									return;
								}

								DefinitionLoader arrow = arrows[arrowIndex];
								// Player arrows match decoded target type 10 against the player's
								// index from playerIndices; the NPC branch below matches type 1.
								if (null != arrow && arrow.targetType * -1216272945 == 10) {
									if (guard != -1) {
										return;
									}

									if (292443333 * arrow.targetIndex == playerIndices[index]) {
										SharedContext arrowSprite = StringHasher.cachedSprites[arrow.spriteId * -353518895];
										// w tracks the tallest matching arrow. Each arrow is drawn
										// just above y1 without moving it, so hitsplats are placed
										// independently of arrows.
										if (arrowSprite.getHeight() > w) {
											w = arrowSprite.getHeight();
										}

										arrowSprite.draw((int) (client.screenCoords[0] + (float) x - 12.0F), y1 - arrowSprite.getHeight());
									}
								}
							}

							if (w > 0) {
								if (guard != -1) {
									throw new IllegalStateException();
								}

								int arrowTop = y1 - (w + 2);
							}
						}
					} else {
						int w = 0;
						DefinitionLoader[] arrows = client.hintArrows;

						for (int arrowIndex = 0; arrowIndex < arrows.length; ++arrowIndex) {
							DefinitionLoader arrow = arrows[arrowIndex];
							// NPC arrows compare the target index with the NPC's entry in
							// npcIndices, found by subtracting playerCount from the loop index.
							if (arrow != null && 1 == -1216272945 * arrow.targetType) {
								if (guard != -1) {
									return;
								}

								if (arrow.targetIndex * 292443333 == client.npcIndices[index - playerCount]) {
									SharedContext arrowSprite = StringHasher.cachedSprites[-353518895 * arrow.spriteId];
									if (arrowSprite.getHeight() > w) {
										if (guard != -1) {
											return;
										}

										w = arrowSprite.getHeight();
									}

									boolean visible;
									if (0 == -902443787 * arrow.tick) {
										if (guard != -1) {
											throw new IllegalStateException();
										}

										visible = true;
									} else {
										// A non-zero tick makes the arrow blink. With scaled ticks
										// 50 and tick 1000, halfPeriod is 50·1000/1000/2 = 25, so
										// the arrow shows for cycles 0–24 of every 50.
										int halfPeriod = ScriptOpcodes2.computeScaledTicks((byte) 56) * 1000 / (arrow.tick * -902443787) / 2;
										boolean on;
										// If halfPeriod works out to 0 the modulo throws
										// ArithmeticException, which the outer catch wraps.
										if (client.cycle % (halfPeriod * 2) < halfPeriod) {
											if (guard != -1) {
												return;
											}

											on = true;
										} else {
											on = false;
										}

										visible = on;
									}

									if (visible) {
										if (guard != -1) {
											return;
										}

										arrowSprite.draw((int) (client.screenCoords[0] + (float) x - 12.0F), y1 - arrowSprite.getHeight());
									}
								}
							}
						}

						if (w > 0) {
							int arrowTop = y1 - (w + 2);
						}
					}

					// Hitsplats, each with an optional secondary splat drawn beside it
					for (int slot = 0; slot < -519299417 * Runtime.panel.slotCount; ++slot) {
						if (guard != -1) {
							return;
						}

						int hitCycle = entity.ages[slot];
						int hitType = entity.slotIds[slot];
						ModelHolder primary = null;
						int primaryDuration = 0;
						// A typed splat whose end cycle has passed is skipped. An untyped slot
						// with a negative cycle is empty. An untyped slot with a non-negative
						// cycle carries no definition and duration 0.
						if (hitType >= 0) {
							if (hitCycle <= client.cycle) {
								if (guard != -1) {
									throw new IllegalStateException();
								}
								continue;
							}

							primary = HitsplatIndex.definitions.getObject(entity.slotIds[slot], (short) -7866);
							primaryDuration = 779957681 * primary.offsetY;
						} else if (hitCycle < 0) {
							if (guard != -1) {
								throw new IllegalStateException();
							}
							continue;
						}

						int secondaryType = entity.extras[slot];
						ModelHolder secondary = null;
						if (secondaryType >= 0) {
							if (guard != -1) {
								return;
							}

							secondary = HitsplatIndex.definitions.getObject(secondaryType, (short) 1275);
						}

						// A splat whose end minus its duration is still ahead has not started and
						// draws nothing. An untyped slot at or past its cycle is cleared to -1.
						// Only a started, typed splat is drawn.
						if (hitCycle - primaryDuration > client.cycle) {
							if (guard != -1) {
								throw new IllegalStateException();
							}
						} else if (primary == null) {
							if (guard != -1) {
								return;
							}

							entity.ages[slot] = -1;
						} else {
							// The entity is projected again at half its scaled size, so
							// screenCoords now hold a mid-body point, and a value of -1 or below
							// skips the splat.
							HashedNodeTable.opLoadInterface(entity, entity.getScaledSize(-235374422) / 2, false, 1768020850);
							if (client.screenCoords[0] > -1.0F) {
								// Each slot adds its own screen offset, so simultaneous splats
								// spread apart instead of overlapping.
								client.screenCoords[0] += (float) Runtime.panel.slotIds[slot];
								client.screenCoords[1] += (float) Runtime.panel.slotOffsets[slot];
								int primaryIconWidth = 0;
								int primaryMiddleWidth = 0;
								int primaryLeftWidth = 0;
								int primaryRightWidth = 0;
								int primaryIconOffset = 0;
								int primaryMiddleOffset = 0;
								int primaryLeftOffset = 0;
								int primaryRightOffset = 0;
								SharedContext secondaryIcon = null;
								SharedContext secondaryMiddle = null;
								SharedContext secondaryLeft = null;
								SharedContext secondaryRight = null;
								int secondaryIconWidth = 0;
								int secondaryMiddleWidth = 0;
								int secondaryLeftWidth = 0;
								int secondaryRightWidth = 0;
								int secondaryIconOffset = 0;
								int secondaryMiddleOffset = 0;
								int secondaryLeftOffset = 0;
								int secondaryRightOffset = 0;
								SharedContext primaryIcon = primary.fetchPrimaryModel(ScriptConstants.renderer, -1452216178);
								if (primaryIcon != null) {
									primaryIconWidth = primaryIcon.getClipLeft();
									// client.spriteOffsets is shared scratch. Each offset is read
									// right after its own readPixels call, before the next sprite
									// overwrites it.
									primaryIcon.readPixels(client.spriteOffsets);
									primaryIconOffset = client.spriteOffsets[0];
								}

								SharedContext primaryMiddle = primary.fetchSecondaryModel(ScriptConstants.renderer, 1309096142);
								if (null != primaryMiddle) {
									primaryMiddleWidth = primaryMiddle.getClipLeft();
									primaryMiddle.readPixels(client.spriteOffsets);
									primaryMiddleOffset = client.spriteOffsets[0];
								}

								SharedContext primaryLeft = primary.fetchTertiaryModel(ScriptConstants.renderer, (byte) -3);
								if (null != primaryLeft) {
									primaryLeftWidth = primaryLeft.getClipLeft();
									primaryLeft.readPixels(client.spriteOffsets);
									primaryLeftOffset = client.spriteOffsets[0];
								}

								SharedContext primaryRight = primary.fetchQuaternaryModel(ScriptConstants.renderer, (byte) -28);
								if (null != primaryRight) {
									primaryRightWidth = primaryRight.getClipLeft();
									primaryRight.readPixels(client.spriteOffsets);
									primaryRightOffset = client.spriteOffsets[0];
								}

								if (secondary != null) {
									secondaryIcon = secondary.fetchPrimaryModel(ScriptConstants.renderer, -2121740508);
									if (null != secondaryIcon) {
										secondaryIconWidth = secondaryIcon.getClipLeft();
										secondaryIcon.readPixels(client.spriteOffsets);
										secondaryIconOffset = client.spriteOffsets[0];
									}

									secondaryMiddle = secondary.fetchSecondaryModel(ScriptConstants.renderer, 1471525883);
									if (secondaryMiddle != null) {
										secondaryMiddleWidth = secondaryMiddle.getClipLeft();
										secondaryMiddle.readPixels(client.spriteOffsets);
										secondaryMiddleOffset = client.spriteOffsets[0];
									}

									secondaryLeft = secondary.fetchTertiaryModel(ScriptConstants.renderer, (byte) -64);
									if (secondaryLeft != null) {
										secondaryLeftWidth = secondaryLeft.getClipLeft();
										secondaryLeft.readPixels(client.spriteOffsets);
										secondaryLeftOffset = client.spriteOffsets[0];
									}

									secondaryRight = secondary.fetchQuaternaryModel(ScriptConstants.renderer, (byte) -56);
									if (secondaryRight != null) {
										if (guard != -1) {
											return;
										}

										secondaryRightWidth = secondaryRight.getClipLeft();
										secondaryRight.readPixels(client.spriteOffsets);
										secondaryRightOffset = client.spriteOffsets[0];
									}
								}

								TextRenderer primaryFont = CursorKind.cursorSprite;
								TextRenderer secondaryFont = CursorKind.cursorSprite;
								Viewport primaryMetrics = StackOps.cacheHolder;
								Viewport secondaryMetrics = StackOps.cacheHolder;
								// A non-negative font id replaces the default font only when both
								// the font and its metrics load. Otherwise the defaults stay, and
								// measurement and drawing use a matching pair.
								int font = primary.width * 220288961;
								if (font >= 0) {
									TextRenderer loadedFont = (TextRenderer) Audio.loader.loadFont(client.fontArchive, font, true, primary.scaleSet, 1466294557);
									Viewport loadedMetrics = Audio.loader.loadMetrics(client.fontArchive, font, 1989076070);
									if (loadedFont != null && null != loadedMetrics) {
										if (guard != -1) {
											return;
										}

										primaryFont = loadedFont;
										primaryMetrics = loadedMetrics;
									}
								}

								if (null != secondary) {
									int secondaryFontId = secondary.width * 220288961;
									if (secondaryFontId >= 0) {
										TextRenderer loadedFont = (TextRenderer) Audio.loader.loadFont(client.fontArchive, secondaryFontId, true, secondary.scaleSet, -1073873527);
										Viewport loadedMetrics = Audio.loader.loadMetrics(client.fontArchive, secondaryFontId, 1584682024);
										if (loadedFont != null) {
											if (guard != -1) {
												return;
											}

											if (loadedMetrics != null) {
												if (guard != -1) {
													throw new IllegalStateException();
												}

												secondaryFont = loadedFont;
												secondaryMetrics = loadedMetrics;
											}
										}
									}
								}

								String secondaryText = null;
								int secondaryTextWidth = 0;
								// The primary text formats the slot's priorities value; the
								// secondary formats its durations value.
								String primaryText = primary.formatName(entity.priorities[slot], (byte) -16);
								int primaryTextWidth = primaryMetrics.stringWidth(primaryText, (byte) 10);
								if (null != secondary) {
									secondaryText = secondary.formatName(entity.durations[slot], (byte) -66);
									secondaryTextWidth = secondaryMetrics.stringWidth(secondaryText, (byte) 10);
								}

								int primaryRepeats = 0;
								int secondaryRepeats = 0;
								if (primaryMiddleWidth > 0) {
									// The middle sprite tiles under the text with one extra tile.
									// Text 23 wide over 10-pixel tiles gives 23/10 + 1 = 3 tiles.
									primaryRepeats = primaryTextWidth / primaryMiddleWidth + 1;
								}

								if (secondary != null && secondaryMiddleWidth > 0) {
									secondaryRepeats = 1 + secondaryTextWidth / secondaryMiddleWidth;
								}

								// Horizontal layout: icon, gap, left cap, repeated middle under the text, right cap
								int cursor = 0;
								// Layout runs left to right from 0. Icon 12 puts the left cap at
								// 14 after the 2-pixel gap; a left cap of 4 starts the middle at
								// 18; 3 tiles of 10 end it at 48, with the text at 18 + (30 −
								// 23)/2 = 21; a right cap of 4 makes the width 52.
								int iconX = cursor;
								if (primaryIconWidth > 0) {
									cursor += primaryIconWidth;
								}

								cursor += 2;
								int leftX = cursor;
								if (primaryLeftWidth > 0) {
									if (guard != -1) {
										throw new IllegalStateException();
									}

									cursor += primaryLeftWidth;
								}

								int middleX = cursor;
								int primaryTextX = cursor;
								int totalWidth;
								if (primaryMiddleWidth > 0) {
									if (guard != -1) {
										return;
									}

									int middleSpan = primaryRepeats * primaryMiddleWidth;
									totalWidth = cursor + middleSpan;
									primaryTextX += (middleSpan - primaryTextWidth) / 2;
								} else {
									totalWidth = cursor + primaryTextWidth;
								}

								int rightX = totalWidth;
								if (primaryRightWidth > 0) {
									totalWidth += primaryRightWidth;
								}

								int secondaryIconX = 0;
								int secondaryLeftX = 0;
								int secondaryMiddleX = 0;
								int secondaryRightX = 0;
								int secondaryTextX = 0;
								if (null != secondary) {
									if (guard != -1) {
										return;
									}

									// The secondary splat continues the same row after a 2-pixel
									// gap, with another 2-pixel gap after its icon, then repeats
									// the cap, middle and cap pattern.
									totalWidth += 2;
									secondaryIconX = totalWidth;
									if (secondaryIconWidth > 0) {
										if (guard != -1) {
											return;
										}

										totalWidth += secondaryIconWidth;
									}

									totalWidth += 2;
									secondaryLeftX = totalWidth;
									if (secondaryLeftWidth > 0) {
										if (guard != -1) {
											return;
										}

										totalWidth += secondaryLeftWidth;
									}

									secondaryMiddleX = totalWidth;
									secondaryTextX = totalWidth;
									if (secondaryMiddleWidth > 0) {
										if (guard != -1) {
											throw new IllegalStateException();
										}

										int middleSpan = secondaryRepeats * secondaryMiddleWidth;
										totalWidth += middleSpan;
										secondaryTextX += (middleSpan - secondaryTextWidth) / 2;
									} else {
										totalWidth += secondaryTextWidth;
									}

									secondaryRightX = totalWidth;
									if (secondaryRightWidth > 0) {
										totalWidth += secondaryRightWidth;
									}
								}

								int remaining = entity.ages[slot] - client.cycle;
								// Both shifts run from 0 at the start (remaining equals the
								// duration) to their full amount at the end. With color 20,
								// offsetX 40, duration 100 and remaining 25, shiftX is 20 − 5 = 15
								// and shiftY is 10 − 40 = −30.
								int shiftX = -2056873215 * primary.color - remaining * (-2056873215 * primary.color) / (primary.offsetY * 779957681);
								int shiftY = -1893776533 * primary.offsetX * remaining / (779957681 * primary.offsetY) + -(primary.offsetX * -1893776533);
								// The splat row is centred on the shifted point by subtracting
								// half of totalWidth, then moved by the shift.
								int drawX = (int) (client.screenCoords[0] + x - (totalWidth >> 1) + shiftX);
								int drawY = (int) (shiftY + (client.screenCoords[1] + y - 12.0F));
								// Each text baseline sits 15 pixels below the row's top plus that
								// definition's own brightness offset.
								int primaryTextY = 93455467 * primary.brightness + (drawY + 15);
								int secondaryTextY = 0;
								if (null != secondary) {
									if (guard != -1) {
										throw new IllegalStateException();
									}

									secondaryTextY = secondary.brightness * 93455467 + (drawY + 15);
								}

								int fade = 255;
								if (primary.animationId * -88256401 >= 0) {
									// With a non-negative animation id, fade scales the remaining
									// time over the fade window. Duration 100, animation id 60 and
									// remaining 20 give (20·256)/40 = 128.
									fade = (remaining << 8) / (779957681 * primary.offsetY - -88256401 * primary.animationId);
								}

								// Only fade values 0 to 254 take the blended path. At 255 and
								// above, or when negative, everything draws opaque.
								if (fade >= 0 && fade < 255) {
									if (guard != -1) {
										throw new IllegalStateException();
									}

									int alphaMask = fade << 24;
									int tint = alphaMask | 0xffffff;
									if (primaryIcon != null) {
										primaryIcon.drawAt(drawX + iconX - primaryIconOffset, drawY, 0, tint, 1);
									}

									if (null != primaryLeft) {
										primaryLeft.drawAt(drawX + leftX - primaryLeftOffset, drawY, 0, tint, 1);
									}

									if (primaryMiddle != null) {
										for (int repeat = 0; repeat < primaryRepeats; ++repeat) {
											if (guard != -1) {
												return;
											}

											primaryMiddle.drawAt(drawX + middleX - primaryMiddleOffset + primaryMiddleWidth * repeat, drawY, 0, tint, 1);
										}
									}

									if (null != primaryRight) {
										primaryRight.drawAt(rightX + drawX - primaryRightOffset, drawY, 0, tint, 1);
									}

									primaryFont.drawString(primaryText, primaryTextX + drawX, primaryTextY, primary.scale * 1246575309 | alphaMask, 0, 1271136306);
									if (null != secondary) {
										if (secondaryIcon != null) {
											if (guard != -1) {
												return;
											}

											secondaryIcon.drawAt(drawX + secondaryIconX - secondaryIconOffset, drawY, 0, tint, 1);
										}

										if (null != secondaryLeft) {
											secondaryLeft.drawAt(secondaryLeftX + drawX - secondaryLeftOffset, drawY, 0, tint, 1);
										}

										if (secondaryMiddle != null) {
											if (guard != -1) {
												throw new IllegalStateException();
											}

											for (int repeat = 0; repeat < secondaryRepeats; ++repeat) {
												if (guard != -1) {
													return;
												}

												secondaryMiddle.drawAt(secondaryMiddleWidth * repeat + (secondaryMiddleX + drawX - secondaryMiddleOffset), drawY, 0, tint, 1);
											}
										}

										if (secondaryRight != null) {
											secondaryRight.drawAt(drawX + secondaryRightX - secondaryRightOffset, drawY, 0, tint, 1);
										}

										secondaryFont.drawString(secondaryText, secondaryTextX + drawX, secondaryTextY, 1246575309 * secondary.scale | alphaMask, 0, 1271136306);
									}
								} else {
									if (primaryIcon != null) {
										primaryIcon.draw(drawX + iconX - primaryIconOffset, drawY);
									}

									if (primaryLeft != null) {
										if (guard != -1) {
											throw new IllegalStateException();
										}

										primaryLeft.draw(drawX + leftX - primaryLeftOffset, drawY);
									}

									if (null != primaryMiddle) {
										if (guard != -1) {
											return;
										}

										for (int repeat = 0; repeat < primaryRepeats; ++repeat) {
											primaryMiddle.draw(primaryMiddleWidth * repeat + (middleX + drawX - primaryMiddleOffset), drawY);
										}
									}

									if (null != primaryRight) {
										primaryRight.draw(rightX + drawX - primaryRightOffset, drawY);
									}

									// Where the blended branch ORs alphaMask into the text color,
									// this ORs a constant with the top eight bits set.
									primaryFont.drawString(primaryText, primaryTextX + drawX, primaryTextY, 1246575309 * primary.scale | -16777216, 0, 1271136306);
									if (secondary != null) {
										if (null != secondaryIcon) {
											secondaryIcon.draw(drawX + secondaryIconX - secondaryIconOffset, drawY);
										}

										if (null != secondaryLeft) {
											if (guard != -1) {
												return;
											}

											secondaryLeft.draw(drawX + secondaryLeftX - secondaryLeftOffset, drawY);
										}

										if (secondaryMiddle != null) {
											for (int repeat = 0; repeat < secondaryRepeats; ++repeat) {
												secondaryMiddle.draw(drawX + secondaryMiddleX - secondaryMiddleOffset + secondaryMiddleWidth * repeat, drawY);
											}
										}

										if (null != secondaryRight) {
											if (guard != -1) {
												throw new IllegalStateException();
											}

											secondaryRight.draw(drawX + secondaryRightX - secondaryRightOffset, drawY);
										}

										secondaryFont.drawString(secondaryText, secondaryTextX + drawX, secondaryTextY, secondary.scale * 1246575309 | -16777216, 0, 1271136306);
									}
								}
							}
						}
					}
				}
			}

			// Pairs are drawn after every entity's overlays, so interaction graphics sit on top of
			// them.
			for (int pair = 0; pair < client.entityPairCount * -1568795001; ++pair) {
				if (guard != -1) {
					return;
				}

				int firstIndex = client.pairFirstIndices[pair];
				RenderState first;
				// Indices below 2048 are player slots. Higher ones are NPC table keys offset by
				// 2048, so 2050 refers to NPC key 2.
				if (firstIndex < 2048) {
					first = client.players[firstIndex];
				} else {
					first = (RenderState) ((CacheEntry) client.npcTable.get(firstIndex - 2048)).value;
				}

				int secondIndex = client.pairSecondIndices[pair];
				RenderState second;
				if (secondIndex < 2048) {
					if (guard != -1) {
						return;
					}

					second = client.players[secondIndex];
				} else {
					second = (RenderState) ((CacheEntry) client.npcTable.get(secondIndex - 2048)).value;
				}

				// pairDepth on the first entity is lowered by one step on every call, and the
				// lowered value is what gets passed on.
				InteractionRenderer.drawInteraction(first, second, (first.pairDepth -= 367519157) * 1052483741, x, y, width, height, centerX, centerY, 376688228);
			}

			// Line spacing is the font's ascent plus descent plus 2, and the overlap test uses it
			// as the vertical step.
			int lineHeight = 2 + (1387666535 * Alignment2.tooltipState.descent + 149095545 * Alignment2.tooltipState.ascent);

			for (int textIndex = 0; textIndex < 1847240219 * client.overheadTextCount; ++textIndex) {
				int textX = client.overheadTextXs[textIndex];
				int textY = client.overheadTextYs[textIndex];
				int halfWidth = client.overheadTextHalfWidths[textIndex];
				boolean moved = true;

				// Push the text upward until it no longer overlaps any earlier text
				while (moved) {
					moved = false;

					for (int other = 0; other < textIndex; ++other) {
						if (textY + 2 > client.overheadTextYs[other] - lineHeight) {
							if (guard != -1) {
								return;
							}

							// Two texts overlap when their vertical bands intersect and their
							// centred spans, each half-width either side of x, intersect. The last
							// test requires the other text's shifted top to lie above textY.
							if (textY - lineHeight < client.overheadTextYs[other] + 2 && textX - halfWidth < client.overheadTextHalfWidths[other] + client.overheadTextXs[other] && textX + halfWidth > client.overheadTextXs[other] - client.overheadTextHalfWidths[other] && client.overheadTextYs[other] - lineHeight < textY) {
								if (guard != -1) {
									return;
								}

								// The text jumps to one line above the one it collided with. textY
								// only decreases, so the while loop ends; it then rechecks all
								// earlier texts, because the jump can cause a new overlap.
								textY = client.overheadTextYs[other] - lineHeight;
								moved = true;
							}
						}
					}
				}

				// The settled y is stored so later texts test against this position rather than
				// the original one.
				client.overheadTextYs[textIndex] = textY;
				String text = client.overheadTexts[textIndex].getNameAt(-1230663092);
				// With chat effects mode 0, each text's own color and motion effects apply. Any
				// other mode draws all texts centred in one fixed color.
				if (0 == client.chatEffectsMode * 2046714921) {
					if (guard != -1) {
						throw new IllegalStateException();
					}

					int color = 16776960;
					int colorEffect = client.overheadTexts[textIndex].getStartTimeByShort((short) 256);
					// Effects 0–5 pick from chatColors. 6, 7 and 8 flash between two fixed colors,
					// switching every 10 game cycles. 9, 10 and 11 sweep colors over the text's
					// lifetime.
					if (colorEffect < 6) {
						if (guard != -1) {
							return;
						}

						color = client.chatColors[colorEffect];
					}

					if (6 == colorEffect) {
						if (guard != -1) {
							return;
						}

						color = -2141137221 * client.gameCycle % 20 < 10 ? 16711680 : 16776960;
					}

					if (7 == colorEffect) {
						if (guard != -1) {
							throw new IllegalStateException();
						}

						color = client.gameCycle * -2141137221 % 20 < 10 ? 255 : 65535;
					}

					if (8 == colorEffect) {
						if (guard != -1) {
							throw new IllegalStateException();
						}

						color = -2141137221 * client.gameCycle % 20 < 10 ? 45056 : 8454016;
					}

					int waveHeight;
					if (colorEffect == 9) {
						if (guard != -1) {
							return;
						}

						// Progress runs from 0 to 150 over the text's life. A count of 50 out of
						// 150 gives 150 − 50 = 100. The colour is built in three bands of 50, and
						// a zero total divides by zero and is wrapped by the outer catch.
						waveHeight = 150 - client.overheadTexts[textIndex].getCountByByte((byte) 13) * 150 / client.overheadTexts[textIndex].getFromValue(159615492);
						if (waveHeight < 50) {
							color = waveHeight * 1280 + 16711680;
						} else if (waveHeight < 100) {
							if (guard != -1) {
								return;
							}

							color = 16776960 - (waveHeight - 50) * 327680;
						} else if (waveHeight < 150) {
							color = 65280 + 5 * (waveHeight - 100);
						}
					}

					if (colorEffect == 10) {
						if (guard != -1) {
							return;
						}

						waveHeight = 150 - client.overheadTexts[textIndex].getCountByByte((byte) -41) * 150 / client.overheadTexts[textIndex].getFromValue(-561849564);
						if (waveHeight < 50) {
							color = 16711680 + 5 * waveHeight;
						} else if (waveHeight < 100) {
							color = 16711935 - 327680 * (waveHeight - 50);
						} else if (waveHeight < 150) {
							if (guard != -1) {
								return;
							}

							color = 255 + 5 * -(waveHeight - 100) + 327680 * (waveHeight - 100);
						}
					}

					if (colorEffect == 11) {
						waveHeight = 150 - client.overheadTexts[textIndex].getCountByByte((byte) -14) * 150 / client.overheadTexts[textIndex].getFromValue(1869531622);
						if (waveHeight < 50) {
							if (guard != -1) {
								return;
							}

							color = 16777215 - waveHeight * 327685;
						} else if (waveHeight < 100) {
							if (guard != -1) {
								throw new IllegalStateException();
							}

							color = 65280 + 327685 * (waveHeight - 50);
						} else if (waveHeight < 150) {
							color = 16777215 - 327680 * (waveHeight - 100);
						}
					}

					// Whatever effect applied, the top eight bits are forced on before drawing.
					color |= -16777216;
					// Motion 0 is plain, 1 a wave, 2 a wobble and 3 a wave that decays with
					// progress; 4 scrolls through a window and 5 slides in and out. Other values
					// draw nothing.
					int motion = client.overheadTexts[textIndex].getDurationAt(503454463);
					if (0 == motion) {
						if (guard != -1) {
							throw new IllegalStateException();
						}

						Alignment2.activeFrame.drawCentered(text, x + textX, y + textY, color, -16777216, (short) 685);
					}

					if (motion == 1) {
						if (guard != -1) {
							return;
						}

						Alignment2.activeFrame.drawCenteredWave(text, x + textX, textY + y, color, -16777216, -2141137221 * client.gameCycle, (byte) 1);
					}

					if (motion == 2) {
						if (guard != -1) {
							return;
						}

						Alignment2.activeFrame.drawCenteredWobble(text, x + textX, textY + y, color, -16777216, -2141137221 * client.gameCycle, 1932329030);
					}

					int progress;
					if (3 == motion) {
						if (guard != -1) {
							throw new IllegalStateException();
						}

						progress = 150 - client.overheadTexts[textIndex].getCountByByte((byte) 21) * 150 / client.overheadTexts[textIndex].getFromValue(1537683638);
						Alignment2.activeFrame.drawDecayingWave(text, textX + x, y + textY, color, -16777216, client.gameCycle * -2141137221, progress, 2124886697);
					}

					if (motion == 4) {
						if (guard != -1) {
							throw new IllegalStateException();
						}

						// The scroll distance covers the text width plus 100 over the 150 steps.
						// At progress 75 with a 60-pixel text, scroll is 75·160/150 = 80, and the
						// text starts at textX + 50 − 80, which is 30 left of centre.
						int scroll = (150 - client.overheadTexts[textIndex].getCountByByte((byte) 21) * 150 / client.overheadTexts[textIndex].getFromValue(-575509337))
								* (Alignment2.tooltipState.stringWidth(text, (byte) 10) + 100) / 150;
						// The clip is a 100-pixel window centred on the text; the viewport clip is
						// restored right after drawing.
						ScriptConstants.renderer.clipTo(x + textX - 50, y, textX + x + 50, height + y);
						Alignment2.activeFrame.drawString(text, 50 + (x + textX) - scroll, y + textY, color, -16777216, 1271136306);
						ScriptConstants.renderer.setClip(x, y, x + width, y + height);
					}

					if (5 == motion) {
						if (guard != -1) {
							throw new IllegalStateException();
						}

						progress = 150 - client.overheadTexts[textIndex].getCountByByte((byte) 90) * 150 / client.overheadTexts[textIndex].getFromValue(-690676108);
						int slide = 0;
						// During the first 25 steps the text rises into place from up to 25 pixels
						// below. After step 125 it moves upward out of the clipped line.
						if (progress < 25) {
							if (guard != -1) {
								return;
							}

							slide = progress - 25;
						} else if (progress > 125) {
							if (guard != -1) {
								return;
							}

							slide = progress - 125;
						}

						int textHeight = Alignment2.tooltipState.descent * 1387666535 + 149095545 * Alignment2.tooltipState.ascent;
						// The clip covers only the text's own line, so the sliding part outside it
						// is hidden.
						ScriptConstants.renderer.clipTo(x, textY + y - textHeight - 1, width + x, y + textY + 5);
						Alignment2.activeFrame.drawCentered(text, x + textX, textY + y + slide, color, -16777216, (short) 685);
						ScriptConstants.renderer.setClip(x, y, x + width, height + y);
					}
				} else {
					// With effects off, every text uses the same fixed color and the centred draw,
					// with no motion.
					Alignment2.activeFrame.drawCentered(text, textX + x, textY + y, -256, -16777216, (short) 685);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wi.jq(" + ')');
		}
	}
	/**
	 * Nulled by TextureMode's reset with the other sprite and cache statics; no line sets it.
	 */
	static SceneRenderer instance;

	/**
	 * What FileSystem.createInstance builds from the file system. Nothing calls it and no line
	 * shows what it builds, so it gives null.
	 */
	Object create(FileSystem fileSystem, byte dummy) {
		return null;
	}

	/**
	 * Cleared by UiManager; no line reads it or gives its type.
	 */
	static Object activeScene;
}
