/*
 * Static drawing helpers for one client frame. toDirectBuffer and toDirectBufferCopy pick between
 * a direct ByteBuffer and a plain array based on size. applyStackedFlags reads two script stack
 * values and passes them on as booleans. renderFrame runs the per-frame sequence: camera update,
 * interface close script, input latch, canvas reset, cursor choice and tile marker. drawOverheads
 * works in three passes over shared client arrays: it draws bars, icons and timed labels above
 * each entity while queuing overhead texts, then paints entity-pair overlays, then lays out the
 * queued texts so they do not overlap and draws them.
 */
package unnamed;
import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class GameRenderer {

	/**
	 * The constructor throws Error, so creating an instance (including through a subclass) never
	 * succeeds, and callers can only use the static methods.
	 */
	GameRenderer() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns a ByteBuffer for arrays longer than 136 bytes and a byte[] otherwise, so callers
	 * must check the runtime type. For example, a 137-byte array becomes a direct buffer and a
	 * 136-byte array stays an array. A null input returns null.
	 */
	public static Object toDirectBuffer(byte[] data, boolean copy) {
		if (data == null) {
			return null;
		}

		// Arrays longer than 136 bytes are moved into a direct buffer
		if (data.length > 136) {
			// The direct buffer always gets its own copy of the bytes, whatever copy says. After
			// put, its position equals data.length rather than 0.
			ByteBuffer bytebuffer = ByteBuffer.allocateDirect(data.length);
			bytebuffer.position(0);
			bytebuffer.put(data);
			return bytebuffer;
		}

		// For 136 bytes or fewer, copy=true returns an independent array of the same length and
		// copy=false returns the caller's array itself, so later writes by either side are visible
		// to the other.
		if (copy) {
			return Arrays.copyOf(data, data.length);
		} else {
			return data;
		}
	}

	/**
	 * Same size rule and return types as toDirectBuffer: null stays null, more than 136 bytes
	 * gives a filled direct ByteBuffer, and otherwise the result is a copy or the same array
	 * depending on copy.
	 */
	public static Object toDirectBufferCopy(byte[] data, boolean copy) {
		if (data == null) {
			return null;
		}

		// Arrays longer than 136 bytes are moved into a direct buffer
		if (data.length > 136) {
			ByteBuffer bytebuffer = ByteBuffer.allocateDirect(data.length);
			bytebuffer.position(0);
			bytebuffer.put(data);
			return bytebuffer;
		}

		if (copy) {
			return Arrays.copyOf(data, data.length);
		} else {
			return data;
		}
	}

	/**
	 * The flags argument is not read. The result depends only on the script state's int stack.
	 */
	static final void applyStackedFlags(ScriptState state, byte flags) throws ScriptException {
		// The stack pointer is moved back before reading, so the two values read are the ones at
		// and just after the new scaled position.
		state.stackPointer -= 998270742;
		boolean firstFlag = 1 == state.intStack[1861835811 * state.stackPointer];
		boolean secondFlag = 1 == state.intStack[state.stackPointer * 1861835811 + 1];
		// Each boolean is true only when its stack slot holds exactly 1; any other value,
		// including 2 or -1, gives false.
		ClientSpriteConfig.flagController.setFlags(firstFlag, secondFlag, 1653869404);
	}

	/**
	 * The order of steps matters. Camera work runs first, then drawing and script hooks, then the
	 * input latch and canvas reset, and the tile marker is drawn and cleared last.
	 */
	static final void renderFrame(long timestamp) {
		// The camera is updated only while an interface is open. Modes 1 and 6 go to
		// CameraConfig.update, mode 3 goes to Pipeline.render, and any other mode does neither.
		if (client.world.getOpenInterface(-1052578589) != null) {
			if (1 == -1480902761 * CameraMode.mode || 6 == -1480902761 * CameraMode.mode) {
				CameraConfig.update(timestamp);
			} else if (-1480902761 * CameraMode.mode == 3) {
				Pipeline.render(timestamp);
			}
		}
		LocModel.draw(CacheManager.canvas, client.cycle);
		// A root interface id of -1 means none is set, so the close script and the later flush are
		// both skipped.
		if (-1 != -1365515457 * client.rootInterfaceId) {
			RequiredVarbitCondition.runCloseInterface(client.rootInterfaceId * -1365515457, 739637819);
		}
		// Latches this frame's pressed flags into wasPressed and clears pressed for the next
		// frame. Only the first dirtyRectCount entries are touched.
		for (int i = 0; i < -345926691 * client.dirtyRectCount; i++) {
			client.wasPressed[i] = client.pressed[i];
			client.pressed[i] = false;
		}
		client.lastRenderCycle = client.cycle * -193469095;
		FrameScheduler.setCameraOffset(-1, -1, (byte) 57);
		// With a root interface set, the pressed count is zeroed before pending actions are
		// flushed.
		if (-1 != -1365515457 * client.rootInterfaceId) {
			client.pressedCount = 0;
			SizeKind.flushPendingActions(-1818295361);
		}
		// The canvas is reset before prepareScene, so the scene is prepared on a fresh canvas.
		CacheManager.canvas.reset();
		SceneHelper.prepareScene(CacheManager.canvas, 1641388370);
		// The cursor is chosen in falling priority: the selected slot id, then cursorId, then
		// defaultCursorId. Each fallback is used only when the one before it is -1.
		int cursor = SkillTable.getSelectedSlotId(-2011209791);
		if (cursor == -1) {
			cursor = client.cursorId * 738101225;
		}
		if (cursor == -1) {
			cursor = client.defaultCursorId * 858477173;
		}
		SlotDefinition.updateCustomCursor(cursor, -1739107475);
		// The tile X is shifted left by 8 (tile 3 gives 768), and this same base is added to the
		// truncated x and y of the movement position before drawing the tile.
		int tileMarkerBase = GameContext2.localPlayer.getTileX(351878476) << 8;
		Vector3 position = GameContext2.localPlayer.getMovementState().position;
		SceneDrawer.drawTile(GameContext2.localPlayer.plane, tileMarkerBase + (int) position.x, tileMarkerBase + (int) position.y, 1175779569 * client.elapsedCycles, -115758861);
		// The marker is cleared once it has been drawn, so it has to be set again before the next
		// frame to reappear.
		client.tileMarker = 0;
	}

	/**
	 * Every abortCode check either returns or throws when the value is not -1. The first check
	 * sits at the top of the entity loop, so callers must pass -1 for anything to be drawn. The
	 * origin, width and height set the clip that is restored after each temporary clip.
	 */
	static final void drawOverheads(int originX, int originY, int width, int height, int extraX, int extraY, byte abortCode) {
		// Players come first in the combined index range: indices below playerCount map through
		// playerIdx, and the rest map to npcSlots[index - playerCount].
		int playerCount = InterfaceScripts.activeCount * -992464627;
		int[] playerIdx = InterfaceScripts.activeIndices;
		// overlayCount is zeroed at the start. Overhead texts are queued through overheadTextCount
		// and are drawn only in the last pass.
		client.overlayCount = 0;
		int count;
		// In mode 3 the loop walks every loadable instead of players plus NPCs, and inactive
		// loadables are skipped.
		if (client.mode * -599691003 == 3) {
			count = RegionLoader.loadables.length;
		} else {
			count = 1951604151 * client.npcIndexCount + playerCount;
		}
		for (int index = 0; index < count; index++) {
			if (abortCode != -1) {
				return;
			}
			NPCDefinitions definition = null;
			Entity entity;
			if (client.mode * -599691003 == 3) {
				if (abortCode != -1) {
					throw new IllegalStateException();
				}
				LoadableItem loadable = RegionLoader.loadables[index];
				if (!loadable.active) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
					continue;
				}
				entity = loadable.getEntity((byte) 1);
				// Entities whose group does not match the current game cycle are skipped in this
				// mode.
				if (entity.group * -243397021 != -2141137221 * client.gameCycle) {
					continue;
				}
				// A non-negative definition id marks an NPC. Its definition is run through
				// transform when it has transformIds, and a null result skips the entity.
				if (691331751 * loadable.definitionId >= 0) {
					if (abortCode != -1) {
						return;
					}
					definition = ((NPC) entity).definition;
					if (definition.transformIds != null) {
						definition = definition.transform(GameConstants.identityTransform, GameConstants.identityTransform, (byte) 0);
						if (definition == null) {
							if (abortCode != -1) {
								throw new IllegalStateException();
							}
							continue;
						}
					}
				}
			} else {
				if (index < playerCount) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
					Player player = client.playerList[playerIdx[index]];
					entity = player;
				} else {
					// NPC slots are looked up in entityTable and cast directly, so each listed
					// slot must have an entry there.
					NPC npc = (NPC) ((EntityNode) client.entityTable.get(client.npcSlots[index - playerCount])).entity;
					entity = npc;
					definition = npc.definition;
					if (definition.transformIds != null) {
						if (abortCode != -1) {
							return;
						}
						definition = definition.transform(GameConstants.identityTransform, GameConstants.identityTransform, (byte) 0);
						if (definition == null) {
							if (abortCode == -1) {
								continue;
							}
							return;
						}
					}
				}
				// A negative visibleIndex hides the entity from all overhead drawing.
				if (-1655297129 * entity.visibleIndex < 0) {
					continue;
				}
				// The entity is skipped only when both its group differs from the game cycle and
				// it is on a different plane from the local player.
				if (-2141137221 * client.gameCycle != entity.group * -243397021 && entity.plane != GameContext2.localPlayer.plane) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
					continue;
				}
			}
			// After this call the loop reads client.screenPos. A negative screen x means nothing
			// is drawn for this entity.
			ObjectDefLoader.updateEntity(entity, entity.getModelHeight(1398817666), false, -304812222);
			if (client.screenPos[0] < 0.0f) {
				continue;
			}
			if (entity.hasLabel(413539263)) {
				if (abortCode != -1) {
					throw new IllegalStateException();
				}
				TextInfo text = entity.getLabel((byte) 9);
				// A label is queued only while the count is below maxOverheadTexts. Any extra
				// labels in this frame are dropped.
				if (text != null && client.overheadTextCount * 1847240219 < 1217126319 * client.maxOverheadTexts) {
					if (abortCode != -1) {
						return;
					}
					// The stored offset is half the label's pixel width. The overlap pass uses it
					// as a half-extent around overlayX.
					client.overlayOffsetX[1847240219 * client.overheadTextCount] = DefaultTooltipSprite.metrics.getStringWidthSimple(text.getLabelAt(942931171), (byte) 10) / 2;
					client.overlayX[1847240219 * client.overheadTextCount] = (int) client.screenPos[0];
					client.overlayY[1847240219 * client.overheadTextCount] = (int) client.screenPos[1];
					client.overlayTexts[client.overheadTextCount * 1847240219] = text;
					client.overheadTextCount += 941343763;
				}
			}
			// textY starts at the entity's screen y minus the font ascent. Each bar, icon row and
			// hint that is drawn then moves it further up, so the elements stack upward.
			int textY = (int) (client.screenPos[1] + originY);
			textY -= DefaultTooltipSprite.metrics.ascent * 149095545;
			boolean hasBar = false;
			// Hidden entities and entities with no effects draw no bars.
			if (!entity.hidden && !entity.effects.isEmpty(-1965917458)) {
				for (LinkedEffect effect = (LinkedEffect) entity.effects.getHead(1299395095); effect != null; effect = (LinkedEffect) entity.effects.getNext(-926480935)) {
					// getEntryAt returns the entry active at this cycle. When it is null and the
					// effect has something pending, the effect is unlinked in the else branch.
					EffectState state = effect.getEntryAt(client.cycle, 1018721611);
					if (state != null) {
						if (abortCode != -1) {
							return;
						}
						EntityConstants constants = effect.constants;
						Player player = entity instanceof Player ? (Player) entity : null;
						CachedSprite front;
						CachedSprite back;
						if (player != null && player.useAltSprites) {
							if (abortCode != -1) {
								return;
							}
							front = constants.getHighlightedFront(CacheManager.canvas, (short) 16384);
							back = constants.getHighlightedBack(CacheManager.canvas, 1780647928);
						} else {
							front = constants.getFront(CacheManager.canvas, -394997111);
							back = constants.getBack(CacheManager.canvas, 1754732709);
						}
						if (front != null) {
							if (abortCode != -1) {
								return;
							}
							if (back != null) {
								if (abortCode != -1) {
									throw new IllegalStateException();
								}
								int alpha = 255;
								int barWidth = -1;
								// The bar is drawn only when both front and back sprites exist.
								// The back's getClipLeft value is used as the full pixel width.
								int elapsed = client.cycle - state.startTime * 1380385033;
								// The target width scales the back width by endTime out of 255.
								// For example, a width of 30 with endTime 255 gives 30.
								int fullWidth = back.getClipLeft() * (-1031561439 * state.endTime) / 255;
								// While elapsed is below duration, the width grows from emptyWidth
								// toward fullWidth. After that, the width stays at fullWidth and
								// alpha may fade.
								if (state.duration * 543865163 > elapsed) {
									int phase;
									// A priority of 0 freezes phase at 0. Otherwise phase is
									// elapsed rounded down to a multiple of priority; with
									// priority 2 and elapsed 5, phase is 4.
									if (-737025217 * constants.priority == 0) {
										phase = 0;
									} else {
										phase = -737025217 * constants.priority * (elapsed / (constants.priority * -737025217));
									}
									int phaseStep = phase;
									int emptyWidth = back.getClipLeft() * (state.startY * 689960133) / 255;
									// Example: full 30, empty 0, duration 10, phase 4 gives
									// 4*30/10 = 12 pixels.
									barWidth = phaseStep * (fullWidth - emptyWidth) / (543865163 * state.duration) + emptyWidth;
								} else {
									barWidth = fullWidth;
									// In the settled state, alpha is remaining<<8 divided by
									// (offsetX - brightness), and it is only computed when
									// brightness is non-negative. Otherwise alpha stays 255.
									int remaining = -1809419611 * constants.offsetX + state.duration * 543865163 - elapsed;
									if (721564925 * constants.brightness >= 0) {
										alpha = (remaining << 8) / (constants.offsetX * -1809419611 - constants.brightness * 721564925);
									}
								}
								// A bar with a positive endTime never draws narrower than 2
								// pixels.
								if (state.endTime * -1031561439 > 0 && barWidth < 2) {
									barWidth = 2;
								}
								int barHeight = front.getClipTop();
								// The bar is centred horizontally on the entity's screen x using
								// half the front width.
								int drawX = (int) (originX + client.screenPos[0] - (front.getClipLeft() >> 1));
								textY -= barHeight;
								// Alpha from 0 to 254 draws both sprites tinted, with alpha in the
								// top byte over white. Values of 255 or above, and negative
								// values, take the plain drawPixelAlpha path.
								if (alpha >= 0) {
									if (abortCode != -1) {
										throw new IllegalStateException();
									}
									if (alpha < 255) {
										int alphaShift = alpha << 24;
										int colour = alphaShift | 0xffffff;
										front.drawPixel(drawX, textY, 0, colour, 1);
										// The clip is narrowed to barWidth only before the back
										// sprite is drawn, so the front shows at full width and
										// the back is cut off.
										CacheManager.canvas.pushClip(drawX, textY, drawX + barWidth, textY + barHeight);
										back.drawPixel(drawX, textY, 0, colour, 1);
									} else {
										front.drawPixelAlpha(drawX, textY);
										CacheManager.canvas.pushClip(drawX, textY, drawX + barWidth, textY + barHeight);
										back.drawPixelAlpha(drawX, textY);
									}
								} else {
									front.drawPixelAlpha(drawX, textY);
									CacheManager.canvas.pushClip(drawX, textY, drawX + barWidth, textY + barHeight);
									back.drawPixelAlpha(drawX, textY);
								}
								// The clip is restored to the whole viewport after every bar,
								// because pushClip above narrowed it.
								CacheManager.canvas.setClip(originX, originY, originX + width, originY + height);
								textY -= 2;
								hasBar = true;
							}
						}
					} else if (effect.hasPending(297966625)) {
						// Effects with no active entry but something pending are unlinked while
						// they are being walked.
						effect.unlinkShort((short) 25348);
					}
				}
			}
			if (!hasBar) {
				if (abortCode != -1) {
					throw new IllegalStateException();
				}
				// When no bar was drawn, the stack still moves up by 2 plus the default contrast
				// value, so the icons keep a gap.
				textY -= 2 + Defaults.objectDefaults.contrast * -1673726541;
			}
			if (!entity.hidden) {
				if (abortCode != -1) {
					return;
				}
				// A null definition means the entity is a player, because NPC entries set
				// definition in both modes. Players draw their per-slot icons, and NPCs draw their
				// definition's sprite list.
				if (definition == null) {
					Player player = (Player) entity;
					for (int slot = 0; slot < player.iconIds.length; slot++) {
						if (player.iconIds[slot] >= 0) {
							Object placeholder = null;
							int spriteId = player.iconIds[slot];
							int archiveId = player.iconArchives[slot];
							// The cache key packs the archive into the upper bits and the sprite
							// into the low 8 bits. Archive 3 with sprite 5 gives 3*256+5 = 773.
							long key = archiveId << 8 | spriteId;
							CachedSprite sprite = (CachedSprite) client.spriteCache.get(key);
							// On a cache miss, the sprite group is loaded from the sprite archive,
							// converted on the canvas and cached under the same key. A null load
							// skips this slot.
							if (sprite == null) {
								Sprite[] sprites = SpriteLoader.loadSprites(ArchiveHolder.spriteArchive, archiveId, 0);
								if (sprites == null) {
									if (abortCode == -1) {
										continue;
									}
									return;
								}
								sprite = CacheManager.canvas.createSprite(sprites[spriteId], true);
								client.spriteCache.put(sprite, key);
							}
							if (sprite != null) {
								textY -= sprite.getClipTop();
								// Player icons sit at a fixed 12 pixels left of the screen x, and
								// each one lifts the stack by its height plus 2.
								sprite.drawPixelAlpha((int) (client.screenPos[0] + originX - 12.0f), textY);
								textY -= 2;
							}
						}
					}
				} else {
					NPC npc = (NPC) entity;
					int[] idsRaw;
					// When an override definition exists, its spriteIds and spriteIndexes are used
					// in place of the base definition's.
					if (npc.overrideDef != null) {
						if (abortCode != -1) {
							throw new IllegalStateException();
						}
						idsRaw = npc.overrideDef.spriteIds;
					} else {
						idsRaw = npc.definition.spriteIds;
					}
					int[] ids = idsRaw;
					short[] indexesRaw;
					if (npc.overrideDef != null) {
						if (abortCode != -1) {
							throw new IllegalStateException();
						}
						indexesRaw = npc.overrideDef.spriteIndexes;
					} else {
						indexesRaw = npc.definition.spriteIndexes;
					}
					short[] indexes = indexesRaw;
					// Both arrays must be present. A pair is drawn only when both its id and its
					// index are non-negative.
					if (indexes != null && ids != null) {
						for (int k = 0; k < indexes.length; k++) {
							if (abortCode != -1) {
								throw new IllegalStateException();
							}
							if (indexes[k] >= 0 && ids[k] >= 0) {
								Object placeholder = null;
								// The key is built the same way as for player icons, so player and
								// NPC icons share one cache.
								long key = ids[k] << 8 | indexes[k];
								CachedSprite sprite = (CachedSprite) client.spriteCache.get(key);
								if (sprite == null) {
									if (abortCode != -1) {
										return;
									}
									Sprite[] sprites = SpriteLoader.loadSprites(ArchiveHolder.spriteArchive, ids[k], 0);
									if (sprites == null) {
										if (abortCode == -1) {
											continue;
										}
										return;
									}
									sprite = CacheManager.canvas.createSprite(sprites[indexes[k]], true);
									client.spriteCache.put(sprite, key);
								}
								if (sprite != null) {
									textY -= sprite.getClipTop();
									// Unlike player icons, NPC icons are centred using half their
									// own width.
									sprite.drawPixelAlpha((int) (originX + client.screenPos[0] - (sprite.getClipLeft() >> 1)), textY);
									textY -= 2;
								}
							}
						}
					}
				}
			}
			// Non-player entities use hint loaders whose baseX is 1 and whose scaleX equals the
			// NPC slot. Players use loaders whose baseX is 10 and whose scaleX equals the player
			// index.
			if (!(entity instanceof Player)) {
				int maxHeight = 0;
				ModelLoader[] loaders = client.modelLoaders;
				for (int li = 0; li < loaders.length; li++) {
					ModelLoader loader = loaders[li];
					if (loader != null && 1 == -1216272945 * loader.baseX) {
						if (abortCode != -1) {
							return;
						}
						if (loader.scaleX * 292443333 == client.npcSlots[index - playerCount]) {
							CachedSprite sprite = StringHasher.sprites[-353518895 * loader.baseY];
							// Only the tallest matching hint sprite counts toward the stack
							// offset, even when several match.
							if (sprite.getClipTop() > maxHeight) {
								if (abortCode != -1) {
									return;
								}
								maxHeight = sprite.getClipTop();
							}
							boolean show;
							// A frame of 0 always shows the hint. Any other frame makes it blink
							// on a period derived from the tick rate.
							if (-902443787 * loader.frame == 0) {
								if (abortCode != -1) {
									throw new IllegalStateException();
								}
								show = true;
							} else {
								// Example: a tick rate of 50 and a frame of 1000 give
								// 50*1000/1000/2 = 25. The hint then shows for cycles 0–24 of
								// every 50.
								int period = RandomUtil.getTickRate((byte) 56) * 1000 / (loader.frame * -902443787) / 2;
								boolean visible;
								if (client.cycle % (period * 2) < period) {
									if (abortCode != -1) {
										return;
									}
									visible = true;
								} else {
									visible = false;
								}
								show = visible;
							}
							if (show) {
								if (abortCode != -1) {
									return;
								}
								sprite.drawPixelAlpha((int) (client.screenPos[0] + originX - 12.0f), textY - sprite.getClipTop());
							}
						}
					}
				}
				// The text stack moves up by the tallest hint plus 2, but only when at least one
				// hint matched.
				if (maxHeight > 0) {
					textY -= maxHeight + 2;
				}
			} else {
				if (abortCode != -1) {
					return;
				}
				if (index >= 0) {
					int maxHeight2 = 0;
					ModelLoader[] loaders = client.modelLoaders;
					for (int li2 = 0; li2 < loaders.length; li2++) {
						if (abortCode != -1) {
							return;
						}
						ModelLoader loader = loaders[li2];
						if (loader != null && loader.baseX * -1216272945 == 10) {
							if (abortCode != -1) {
								return;
							}
							if (292443333 * loader.scaleX == playerIdx[index]) {
								CachedSprite sprite = StringHasher.sprites[loader.baseY * -353518895];
								if (sprite.getClipTop() > maxHeight2) {
									maxHeight2 = sprite.getClipTop();
								}
								// Player hints are drawn whenever they match, with no blinking.
								sprite.drawPixelAlpha((int) (client.screenPos[0] + originX - 12.0f), textY - sprite.getClipTop());
							}
						}
					}
					if (maxHeight2 > 0) {
						if (abortCode != -1) {
							throw new IllegalStateException();
						}
						textY -= maxHeight2 + 2;
					}
				}
			}
			// Each slot up to the default colorCount can carry a timed label with a start
			// definition and an optional end definition.
			for (int k2 = 0; k2 < -519299417 * Defaults.objectDefaults.colorCount; k2++) {
				if (abortCode != -1) {
					return;
				}
				int startTime = entity.effectStartTimes[k2];
				int startObjId = entity.effectStartIds[k2];
				ModelHolder objDef = null;
				int startOffset = 0;
				// A slot with a start definition is skipped once startTime has been reached. A
				// slot without one is skipped when startTime is negative.
				if (startObjId >= 0) {
					if (startTime <= client.cycle) {
						if (abortCode != -1) {
							throw new IllegalStateException();
						}
						continue;
					}
					objDef = LoaderRegistry.effectDefinitions.get(entity.effectStartIds[k2], (short) -7866);
					startOffset = 779957681 * objDef.scale;
				} else if (startTime < 0) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
					continue;
				}
				// The end definition is optional. When it is present, its pieces and label are
				// appended to the right of the start label.
				int endObjId = entity.effectEndIds[k2];
				ModelHolder endDef = null;
				if (endObjId >= 0) {
					if (abortCode != -1) {
						return;
					}
					endDef = LoaderRegistry.effectDefinitions.get(endObjId, (short) 1275);
				}
				// A label becomes visible only once the cycle reaches startTime - scale. A slot
				// without a start definition that has reached its time is cleared to -1 and so
				// skipped afterwards.
				if (startTime - startOffset > client.cycle) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
				} else if (objDef == null) {
					if (abortCode != -1) {
						return;
					}
					entity.effectStartTimes[k2] = -1;
				} else {
					// The entity is re-projected at half its model height, so the label is placed
					// relative to the middle of the model.
					int halfHeight = entity.getModelHeight(-235374422) / 2;
					ObjectDefLoader.updateEntity(entity, halfHeight, false, 1768020850);
					// The per-slot default offsets are added to the projected screen position.
					// Slots then share one anchor but sit at separate places.
					if (client.screenPos[0] > -1.0f) {
						client.screenPos[0] += (float) Defaults.objectDefaults.offsetsX[k2];
						client.screenPos[1] += (float) Defaults.objectDefaults.offsetsY[k2];
						Object unusedA = null;
						Object unusedB = null;
						Object unusedC = null;
						Object unusedD = null;
						int leftW = 0;
						int repeatW = 0;
						int midW = 0;
						int rightW = 0;
						int leftX = 0;
						int repeatX = 0;
						int midX = 0;
						int rightX = 0;
						CachedSprite endLeft = null;
						CachedSprite endRepeat = null;
						CachedSprite endMid = null;
						CachedSprite endRight = null;
						int endLeftW = 0;
						int endRepeatW = 0;
						int endMidW = 0;
						int endRightW = 0;
						int endLeftX = 0;
						int endRepeatX = 0;
						int endMidX = 0;
						int endRightX = 0;
						// Each definition supplies up to four sprites: a left cap, a repeating
						// middle, a single middle and a right cap. Width comes from getClipLeft,
						// and the x adjustment is the first value readPixels puts in
						// client.readBuffer.
						CachedSprite leftIcon = objDef.getModel1(CacheManager.canvas, -1452216178);
						if (leftIcon != null) {
							leftW = leftIcon.getClipLeft();
							leftIcon.readPixels(client.readBuffer);
							leftX = client.readBuffer[0];
						}
						CachedSprite repeatIcon = objDef.getModel2(CacheManager.canvas, 1309096142);
						if (repeatIcon != null) {
							repeatW = repeatIcon.getClipLeft();
							repeatIcon.readPixels(client.readBuffer);
							repeatX = client.readBuffer[0];
						}
						CachedSprite midIcon = objDef.getModel3(CacheManager.canvas, (byte) -3);
						if (midIcon != null) {
							midW = midIcon.getClipLeft();
							midIcon.readPixels(client.readBuffer);
							midX = client.readBuffer[0];
						}
						CachedSprite rightIcon = objDef.getModel4(CacheManager.canvas, (byte) -28);
						if (rightIcon != null) {
							rightW = rightIcon.getClipLeft();
							rightIcon.readPixels(client.readBuffer);
							rightX = client.readBuffer[0];
						}
						if (endDef != null) {
							endLeft = endDef.getModel1(CacheManager.canvas, -2121740508);
							if (endLeft != null) {
								endLeftW = endLeft.getClipLeft();
								endLeft.readPixels(client.readBuffer);
								endLeftX = client.readBuffer[0];
							}
							endRepeat = endDef.getModel2(CacheManager.canvas, 1471525883);
							if (endRepeat != null) {
								endRepeatW = endRepeat.getClipLeft();
								endRepeat.readPixels(client.readBuffer);
								endRepeatX = client.readBuffer[0];
							}
							endMid = endDef.getModel3(CacheManager.canvas, (byte) -64);
							if (endMid != null) {
								endMidW = endMid.getClipLeft();
								endMid.readPixels(client.readBuffer);
								endMidX = client.readBuffer[0];
							}
							endRight = endDef.getModel4(CacheManager.canvas, (byte) -56);
							if (endRight != null) {
								if (abortCode != -1) {
									return;
								}
								endRightW = endRight.getClipLeft();
								endRight.readPixels(client.readBuffer);
								endRightX = client.readBuffer[0];
							}
						}
						// The default font and metrics are replaced only when both loaded for a
						// non-negative iconId. This keeps the measuring font and the drawing font
						// the same.
						GlyphRenderer glyphs = MovementType.defaultGlyphs;
						GlyphRenderer endGlyphs = MovementType.defaultGlyphs;
						Viewport metrics = TaggedObject.defaultMetrics;
						Viewport endMetrics = TaggedObject.defaultMetrics;
						int iconId = objDef.iconId * 220288961;
						if (iconId >= 0) {
							GlyphRenderer glyphsTmp = (GlyphRenderer) FontManager.fontManager.getGlyphs(client.fontArchive, iconId, true, objDef.transparent, 1466294557);
							Viewport metricsTmp = FontManager.fontManager.getMetrics(client.fontArchive, iconId, 1989076070);
							if (glyphsTmp != null && metricsTmp != null) {
								if (abortCode != -1) {
									return;
								}
								glyphs = glyphsTmp;
								metrics = metricsTmp;
							}
						}
						if (endDef != null) {
							iconId = endDef.iconId * 220288961;
							if (iconId >= 0) {
								GlyphRenderer endGlyphsTmp = (GlyphRenderer) FontManager.fontManager.getGlyphs(client.fontArchive, iconId, true, endDef.transparent, -1073873527);
								Viewport endMetricsTmp = FontManager.fontManager.getMetrics(client.fontArchive, iconId, 1584682024);
								if (endGlyphsTmp != null) {
									if (abortCode != -1) {
										return;
									}
									if (endMetricsTmp != null) {
										if (abortCode != -1) {
											throw new IllegalStateException();
										}
										endGlyphs = endGlyphsTmp;
										endMetrics = endMetricsTmp;
									}
								}
							}
						}
						Object unusedE = null;
						String label = null;
						boolean unusedFlag = false;
						int endLabelW = 0;
						// The label text comes from the definition's formatDescription applied to
						// the slot's start value. The end definition formats the slot's end value.
						String labelText = objDef.formatDescription(entity.effectStartValues[k2], (byte) -16);
						int labelW = metrics.getStringWidthSimple(labelText, (byte) 10);
						if (endDef != null) {
							label = endDef.formatDescription(entity.effectEndValues[k2], (byte) -66);
							endLabelW = endMetrics.getStringWidthSimple(label, (byte) 10);
						}
						int repeatCount = 0;
						int endRepeatCount = 0;
						// The repeat sprite is tiled labelW / repeatW + 1 times, so the tiles
						// always span at least the label width. A label 20 wide with tiles 6 wide
						// needs 4 tiles.
						if (repeatW > 0) {
							repeatCount = labelW / repeatW + 1;
						}
						if (endDef != null && endRepeatW > 0) {
							endRepeatCount = 1 + endLabelW / endRepeatW;
						}
						int cursor = 0;
						// The cursor lays out the pieces left to right: left cap, a 2-pixel gap,
						// single middle, repeat span (or just the label width), then the right
						// cap.
						int leftStart = cursor;
						if (leftW > 0) {
							cursor += leftW;
						}
						cursor += 2;
						int midStart = cursor;
						if (midW > 0) {
							if (abortCode != -1) {
								throw new IllegalStateException();
							}
							cursor += midW;
						}
						int repeatStart = cursor;
						int labelX = cursor;
						if (repeatW > 0) {
							if (abortCode != -1) {
								return;
							}
							int repeatSpan = repeatCount * repeatW;
							cursor += repeatSpan;
							// The label is centred within the repeat span. With a span of 24, a
							// label of 20 and repeatStart 6, labelX is 8.
							labelX += (repeatSpan - labelW) / 2;
						} else {
							cursor += labelW;
						}
						int rightStart = cursor;
						if (rightW > 0) {
							cursor += rightW;
						}
						int endLeftStart = 0;
						int endMidStart = 0;
						int endRepeatStart = 0;
						int endRightStart = 0;
						int endLabelX = 0;
						// End pieces follow the right cap after another 2-pixel gap, with the same
						// layout and their own 2-pixel gap after the end left cap.
						if (endDef != null) {
							if (abortCode != -1) {
								return;
							}
							cursor += 2;
							endLeftStart = cursor;
							if (endLeftW > 0) {
								if (abortCode != -1) {
									return;
								}
								cursor += endLeftW;
							}
							cursor += 2;
							endMidStart = cursor;
							if (endMidW > 0) {
								if (abortCode != -1) {
									return;
								}
								cursor += endMidW;
							}
							endRepeatStart = cursor;
							endLabelX = cursor;
							if (endRepeatW > 0) {
								if (abortCode != -1) {
									throw new IllegalStateException();
								}
								int endRepeatSpan = endRepeatCount * endRepeatW;
								cursor += endRepeatSpan;
								endLabelX += (endRepeatSpan - endLabelW) / 2;
							} else {
								cursor += endLabelW;
							}
							endRightStart = cursor;
							if (endRightW > 0) {
								cursor += endRightW;
							}
						}
						// dist counts down from scale toward 1 while the label is visible.
						int dist = entity.effectStartTimes[k2] - client.cycle;
						// dx moves from 0 when dist equals scale to the full offsetX as dist nears
						// 0. The label drifts sideways over its lifetime.
						int dx = -2056873215 * objDef.offsetX - dist * (-2056873215 * objDef.offsetX) / (objDef.scale * 779957681);
						// dy goes from 0 to -offsetY in the same way. Example: scale 70, offsetY
						// 20 and dist 35 give 10 - 20 = -10.
						int dy = -1893776533 * objDef.offsetY * dist / (779957681 * objDef.scale) + -(objDef.offsetY * -1893776533);
						// The whole row is centred on the screen x by subtracting half the total
						// cursor width. With a total of 34, that shifts it 17 pixels left.
						int baseX = (int) (client.screenPos[0] + originX - (cursor >> 1) + dx);
						int baseY = (int) (dy + (client.screenPos[1] + originY - 12.0f));
						// The label text sits 15 pixels below the row top plus the definition's
						// offsetZ. The end label uses the end definition's offsetZ.
						int labelY = 93455467 * objDef.offsetZ + (baseY + 15);
						int endLabelY = 0;
						if (endDef != null) {
							if (abortCode != -1) {
								throw new IllegalStateException();
							}
							endLabelY = endDef.offsetZ * 93455467 + (baseY + 15);
						}
						int alphaAmount = 255;
						// A non-negative maxCount turns on fading: alpha is dist<<8 over (scale -
						// maxCount). With dist 10, scale 70 and maxCount 30, alpha is 64.
						if (objDef.maxCount * -88256401 >= 0) {
							alphaAmount = (dist << 8) / (779957681 * objDef.scale - -88256401 * objDef.maxCount);
						}
						// Alpha from 0 to 254 draws every piece tinted and ORs the alpha into the
						// text colour. Otherwise everything is drawn opaque.
						if (alphaAmount >= 0 && alphaAmount < 255) {
							if (abortCode != -1) {
								throw new IllegalStateException();
							}
							int alphaBits = alphaAmount << 24;
							int colorAlpha = alphaBits | 0xffffff;
							if (leftIcon != null) {
								leftIcon.drawPixel(baseX + leftStart - leftX, baseY, 0, colorAlpha, 1);
							}
							if (midIcon != null) {
								midIcon.drawPixel(baseX + midStart - midX, baseY, 0, colorAlpha, 1);
							}
							if (repeatIcon != null) {
								for (int r = 0; r < repeatCount; r++) {
									if (abortCode != -1) {
										return;
									}
									repeatIcon.drawPixel(repeatW * r + (repeatStart + baseX - repeatX), baseY, 0, colorAlpha, 1);
								}
							}
							if (rightIcon != null) {
								rightIcon.drawPixel(rightStart + baseX - rightX, baseY, 0, colorAlpha, 1);
							}
							glyphs.drawTextLeft(labelText, labelX + baseX, labelY, objDef.colour * 1246575309 | alphaBits, 0, 1271136306);
							if (endDef != null) {
								if (endLeft != null) {
									if (abortCode != -1) {
										return;
									}
									endLeft.drawPixel(baseX + endLeftStart - endLeftX, baseY, 0, colorAlpha, 1);
								}
								if (endMid != null) {
									endMid.drawPixel(baseX + endMidStart - endMidX, baseY, 0, colorAlpha, 1);
								}
								if (endRepeat != null) {
									if (abortCode != -1) {
										throw new IllegalStateException();
									}
									for (int r2 = 0; r2 < endRepeatCount; r2++) {
										if (abortCode != -1) {
											return;
										}
										endRepeat.drawPixel(endRepeatW * r2 + (endRepeatStart + baseX - endRepeatX), baseY, 0, colorAlpha, 1);
									}
								}
								if (endRight != null) {
									endRight.drawPixel(baseX + endRightStart - endRightX, baseY, 0, colorAlpha, 1);
								}
								endGlyphs.drawTextLeft(label, endLabelX + baseX, endLabelY, 1246575309 * endDef.colour | alphaBits, 0, 1271136306);
							}
						} else {
							if (leftIcon != null) {
								leftIcon.drawPixelAlpha(baseX + leftStart - leftX, baseY);
							}
							if (midIcon != null) {
								if (abortCode != -1) {
									throw new IllegalStateException();
								}
								midIcon.drawPixelAlpha(baseX + midStart - midX, baseY);
							}
							if (repeatIcon != null) {
								if (abortCode != -1) {
									return;
								}
								for (int r3 = 0; r3 < repeatCount; r3++) {
									repeatIcon.drawPixelAlpha(repeatW * r3 + (repeatStart + baseX - repeatX), baseY);
								}
							}
							if (rightIcon != null) {
								rightIcon.drawPixelAlpha(rightStart + baseX - rightX, baseY);
							}
							// The opaque path forces full alpha into the text colour with
							// 0xff000000.
							glyphs.drawTextLeft(labelText, labelX + baseX, labelY, 1246575309 * objDef.colour | 0xff000000, 0, 1271136306);
							if (endDef != null) {
								if (endLeft != null) {
									endLeft.drawPixelAlpha(baseX + endLeftStart - endLeftX, baseY);
								}
								if (endMid != null) {
									if (abortCode != -1) {
										return;
									}
									endMid.drawPixelAlpha(baseX + endMidStart - endMidX, baseY);
								}
								if (endRepeat != null) {
									for (int r4 = 0; r4 < endRepeatCount; r4++) {
										endRepeat.drawPixelAlpha(baseX + endRepeatStart - endRepeatX + endRepeatW * r4, baseY);
									}
								}
								if (endRight != null) {
									if (abortCode != -1) {
										throw new IllegalStateException();
									}
									endRight.drawPixelAlpha(baseX + endRightStart - endRightX, baseY);
								}
								endGlyphs.drawTextLeft(label, endLabelX + baseX, endLabelY, endDef.colour * 1246575309 | 0xff000000, 0, 1271136306);
							}
						}
					}
				}
			}
		}
		// Second pass: each queued pair links a target and a source. Ids below 2048 index
		// playerList, and higher ids are entityTable keys offset by 2048.
		for (int k3 = 0; k3 < client.entityPairCount * -1568795001; k3++) {
			if (abortCode != -1) {
				return;
			}
			int targetId = client.overlayTargets[k3];
			Entity target;
			if (targetId < 2048) {
				target = client.playerList[targetId];
			} else {
				target = (Entity) ((EntityNode) client.entityTable.get(targetId - 2048)).entity;
			}
			int sourceId = client.overlaySources[k3];
			Entity source;
			if (sourceId < 2048) {
				if (abortCode != -1) {
					return;
				}
				source = client.playerList[sourceId];
			} else {
				source = (Entity) ((EntityNode) client.entityTable.get(sourceId - 2048)).entity;
			}
			// The target's timer is decremented as it is passed in, so each frame in which the
			// pair is painted counts it down once.
			EntityOverlayPainter.paintOverlay(target, source, (target.timer -= 367519157) * 1052483741, originX, originY, width, height, extraX, extraY, 376688228);
		}
		// lineH is one text line, ascent plus descent, plus a 2-pixel gap. The overlap pass uses
		// it as the vertical spacing.
		int lineH = 2 + (1387666535 * DefaultTooltipSprite.metrics.descent + 149095545 * DefaultTooltipSprite.metrics.ascent);
		// Third pass: queued labels are placed in order, and each one is pushed clear of the
		// labels already placed before it.
		for (int oi = 0; oi < 1847240219 * client.overheadTextCount; oi++) {
			int ox = client.overlayX[oi];
			int oy = client.overlayY[oi];
			int ow = client.overlayOffsetX[oi];
			// push the label up until it no longer overlaps an earlier one
			boolean moved = true;
			// Each move sets oy to a value strictly above its current one, so the loop ends once
			// no earlier label overlaps. Rescanning is needed because a move can create a new
			// overlap with a label already checked.
			while (moved) {
				moved = false;
				for (int pi = 0; pi < oi; pi++) {
					if (2 + oy > client.overlayY[pi] - lineH) {
						if (abortCode != -1) {
							return;
						}
						if (oy - lineH < 2 + client.overlayY[pi]) {
							if (abortCode != -1) {
								return;
							}
							// Two labels overlap when their half-width spans intersect
							// horizontally and their y values are within a line of each other. The
							// later label is then moved to one line above the earlier one.
							if (ox - ow < client.overlayOffsetX[pi] + client.overlayX[pi] && ox + ow > client.overlayX[pi] - client.overlayOffsetX[pi] && client.overlayY[pi] - lineH < oy) {
								if (abortCode != -1) {
									return;
								}
								oy = client.overlayY[pi] - lineH;
								moved = true;
							}
						}
					}
				}
			}
			// The settled y is written back, so labels after this one see its final position.
			client.overlayY[oi] = oy;
			String text = client.overlayTexts[oi].getLabelAt(-1230663092);
			// With chatEffectsMode 0, styles and motion apply. Any other mode draws every label
			// plain and opaque yellow.
			if (client.chatEffectsMode * 2046714921 == 0) {
				if (abortCode != -1) {
					throw new IllegalStateException();
				}
				int colour = 16776960;
				int style = client.overlayTexts[oi].getWidth((short) 256);
				// Styles 0–5 take a fixed colour from overlayColours. The default 16776960
				// (0xFFFF00) is kept for styles with no case.
				if (style < 6) {
					if (abortCode != -1) {
						return;
					}
					colour = client.overlayColours[style];
				}
				// Styles 6–8 switch between two colours every 10 game cycles of a 20-cycle period.
				if (6 == style) {
					if (abortCode != -1) {
						return;
					}
					int colour6;
					if (-2141137221 * client.gameCycle % 20 < 10) {
						if (abortCode != -1) {
							return;
						}
						colour6 = 16711680;
					} else {
						colour6 = 16776960;
					}
					colour = colour6;
				}
				if (7 == style) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
					int colour7;
					if (client.gameCycle * -2141137221 % 20 < 10) {
						if (abortCode != -1) {
							return;
						}
						colour7 = 255;
					} else {
						colour7 = 65535;
					}
					colour = colour7;
				}
				if (8 == style) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
					int colour8;
					if (-2141137221 * client.gameCycle % 20 < 10) {
						if (abortCode != -1) {
							throw new IllegalStateException();
						}
						colour8 = 45056;
					} else {
						colour8 = 8454016;
					}
					colour = colour8;
				}
				if (style == 9) {
					if (abortCode != -1) {
						return;
					}
					// t runs from 0 to 150 as level falls from depth to 0. In style 9 the three
					// 50-step bands each shift channel values, starting at red 0xFF0000.
					int t = 150 - client.overlayTexts[oi].getLevel((byte) 13) * 150 / client.overlayTexts[oi].getDepth(159615492);
					if (t < 50) {
						colour = t * 1280 + 16711680;
					} else if (t < 100) {
						if (abortCode != -1) {
							return;
						}
						colour = 16776960 - (t - 50) * 327680;
					} else if (t < 150) {
						colour = 65280 + 5 * (t - 100);
					}
				}
				// Style 10 uses the same t bands with a different gradient, starting from red
				// 0xFF0000 plus 5 per step.
				if (style == 10) {
					if (abortCode != -1) {
						return;
					}
					int t2 = 150 - client.overlayTexts[oi].getLevel((byte) -41) * 150 / client.overlayTexts[oi].getDepth(-561849564);
					if (t2 < 50) {
						colour = 16711680 + 5 * t2;
					} else if (t2 < 100) {
						colour = 16711935 - 327680 * (t2 - 50);
					} else if (t2 < 150) {
						if (abortCode != -1) {
							return;
						}
						colour = 255 + 327680 * (t2 - 100) - (t2 - 100) * 5;
					}
				}
				// Style 11 starts at white 0xFFFFFF and changes the channels across the three
				// bands.
				if (style == 11) {
					int t3 = 150 - client.overlayTexts[oi].getLevel((byte) -14) * 150 / client.overlayTexts[oi].getDepth(1869531622);
					if (t3 < 50) {
						if (abortCode != -1) {
							return;
						}
						colour = 16777215 - 327685 * t3;
					} else if (t3 < 100) {
						if (abortCode != -1) {
							throw new IllegalStateException();
						}
						colour = 65280 + 327685 * (t3 - 50);
					} else if (t3 < 150) {
						colour = 16777215 - 327680 * (t3 - 100);
					}
				}
				// The style colour is forced opaque. Each draw below passes -16777216 (opaque
				// black) as its second colour.
				int argb = colour | 0xff000000;
				// The value from getHeightAt chooses the motion: 0 centred, 1 sine, 2 wobble, 3
				// fading wave, 4 sliding within a clip, 5 vertical slide within a clip. Other
				// values draw nothing.
				int align = client.overlayTexts[oi].getHeightAt(503454463);
				if (align == 0) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
					DefaultTooltipSprite.glyphs.drawTextCentered(text, originX + ox, originY + oy, argb, -16777216, (short) 685);
				}
				if (align == 1) {
					if (abortCode != -1) {
						return;
					}
					DefaultTooltipSprite.glyphs.drawSineCentered(text, originX + ox, oy + originY, argb, -16777216, -2141137221 * client.gameCycle, (byte) 1);
				}
				if (align == 2) {
					if (abortCode != -1) {
						return;
					}
					DefaultTooltipSprite.glyphs.drawWobbleCentered(text, originX + ox, oy + originY, argb, -16777216, -2141137221 * client.gameCycle, 1932329030);
				}
				if (3 == align) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
					// The fading wave gets the same 0–150 progress value t used by the colour
					// styles.
					int pad = 150 - client.overlayTexts[oi].getLevel((byte) 21) * 150 / client.overlayTexts[oi].getDepth(1537683638);
					DefaultTooltipSprite.glyphs.drawFadingWaveCentered(text, ox + originX, originY + oy, argb, -16777216, client.gameCycle * -2141137221, pad, 2124886697);
				}
				if (align == 4) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
					int t4 = 150 - client.overlayTexts[oi].getLevel((byte) 21) * 150 / client.overlayTexts[oi].getDepth(-575509337);
					// The visible offset grows with t to the full text width plus 100. At t 150,
					// the text has moved left by its full width plus 100.
					int width4 = t4 * (DefaultTooltipSprite.metrics.getStringWidthSimple(text, (byte) 10) + 100) / 150;
					// The clip is limited to 50 pixels on each side of the label x, so the text
					// slides through a 100-pixel window before the viewport clip is restored.
					CacheManager.canvas.pushClip(originX + ox - 50, originY, ox + originX + 50, height + originY);
					DefaultTooltipSprite.glyphs.drawTextLeft(text, 50 + (originX + ox) - width4, originY + oy, argb, -16777216, 1271136306);
					CacheManager.canvas.setClip(originX, originY, originX + width, originY + height);
				}
				if (5 == align) {
					if (abortCode != -1) {
						throw new IllegalStateException();
					}
					int t5 = 150 - client.overlayTexts[oi].getLevel((byte) 90) * 150 / client.overlayTexts[oi].getDepth(-690676108);
					int offsetY = 0;
					// The first 25 steps start the text up to 25 pixels above its line, and the
					// last 25 move it up to 25 pixels below. Between them the offset is 0.
					if (t5 < 25) {
						if (abortCode != -1) {
							return;
						}
						offsetY = t5 - 25;
					} else if (t5 > 125) {
						if (abortCode != -1) {
							return;
						}
						offsetY = t5 - 125;
					}
					int lineHeight = DefaultTooltipSprite.metrics.descent * 1387666535 + 149095545 * DefaultTooltipSprite.metrics.ascent;
					// The clip covers one line around the label, so the parts of the text outside
					// that band are hidden while it slides.
					CacheManager.canvas.pushClip(originX, oy + originY - lineHeight - 1, width + originX, originY + oy + 5);
					DefaultTooltipSprite.glyphs.drawTextCentered(text, originX + ox, oy + originY + offsetY, argb, -16777216, (short) 685);
					CacheManager.canvas.setClip(originX, originY, originX + width, height + originY);
				}
			} else {
				// -256 is 0xFFFFFF00, opaque yellow, used for every label when effects are off.
				DefaultTooltipSprite.glyphs.drawTextCentered(text, ox + originX, oy + originY, -256, -16777216, (short) 685);
			}
		}
	}
}
