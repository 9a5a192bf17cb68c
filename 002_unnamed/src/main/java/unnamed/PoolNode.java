/*
 * Keeps a static free list of PoolNode objects, draws the minimap and runs a few script stack
 * operations. release, discard, releaseChecked and recycle share freeList and poolSize: each
 * clears the node's attachment and pushes the node on the list head unless the poolSize check
 * reports 500 or more. drawMapOverlay reads world, camera and MinimapRenderer state, clips to the
 * widget rectangle, draws the rotated map image, then layers icons, markers and the player dot
 * over it. The script helpers read and write the int stack of a ScriptState.
 */
package unnamed;

public class PoolNode {

	/**
	 * Head of a singly linked list threaded through next; a released node becomes the head and
	 * takes the old head as its next.
	 */
	static PoolNode freeList;
	PoolNode next;
	public ShapedEntity attachment;
	static int poolSize = 0;

	PoolNode() {
	}

	void release() {
		if (poolSize * -888407541 >= 500) {
			return;
		}

		// Clearing attachment keeps a pooled node from holding a reference to its ShapedEntity.
		this.attachment = null;
		this.next = freeList;
		freeList = this;
		poolSize -= 1215741533;
	}

	void discard() {
		if (this.poolSize * -888407541 >= 500) {
			return;
		}

		this.attachment = null;
		this.next = freeList;
		freeList = this;
		this.poolSize -= 1215741533;
	}

	void releaseChecked(byte guard) {
		try {
			if (PoolNode.poolSize * -888407541 >= 500) {
				// Unlike the other release methods, a full pool throws here when guard is 1 or
				// less; larger guards leave the node unpooled.
				if (guard <= 1) {
					throw new IllegalStateException();
				}
			} else {
				this.attachment = null;
				this.next = freeList;
				freeList = this;
				poolSize -= 1215741533;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rq.b(").append(')').toString());
		}
	}

	void recycle() {
		if (poolSize * -888407541 >= 500) {
			return;
		}

		attachment = null;
		next = freeList;
		freeList = this;
		poolSize -= 1215741533;
	}

	/**
	 * Draws the minimap into the widget rectangle at x, y. It does nothing while
	 * GameContext2.localPlayer is null. Callers must pass 1992792535 as guard; any other value
	 * makes the draw stop early or throw.
	 */
	static void drawMapOverlay(RenderSurface surface, Widget state, int x, int y, int guard) {
		try {
			// With no local player nothing is drawn and the clip is left unchanged.
			if (null == GameContext2.localPlayer) {
				return;
			}

			surface.onCreate();
			SamplerSprite sprite = null;
			ModelData mapDataEx = null;
			// Format 5 widgets get a sprite whose mask clips the map; its size must equal the
			// widget's size or the draw fails.
			if (state.formatVersion * -1441808923 == 5) {
				sprite = state.buildSprite(surface, 1269960195);
				if (null == sprite) {
					return;
				}

				mapDataEx = sprite.mask;
				if (state.translationX * -1781842593 != sprite.width * 1615629051) {
					throw new IllegalStateException("");
				}
				if (state.scaleZ2 * 153031533 != sprite.height * -1287485403) {
					if (guard != 1992792535) {
						throw new IllegalStateException();
					}
					throw new IllegalStateException("");
				}
			}

			surface.setClip(x, y, x + state.translationX * -1781842593, 153031533 * state.scaleZ2 + y);
			// When regionSeq is 2 or 5, or no map image exists, the map is skipped and only the
			// mask is filled at the end.
			if (MinimapRenderer.regionSeq * -1748461813 != 2 && 5 != MinimapRenderer.regionSeq * -1748461813) {
				if (guard != 1992792535) {
					return;
				}
				if (MinimapRenderer.mapImage != null) {
					if (guard != 1992792535) {
						throw new IllegalStateException();
					}
					// playerPos is the world base that overlay and flag coordinates are measured
					// from.
					WorldPoint playerPos = client.world.getBase((byte) 2);
					int mouseWorldX;
					int mouseWorldY;
					int rotation;
					int scaledZoom;
					// Mode 3 centres on the camera position with a fixed zoom of 4096; other modes
					// centre on the local player and take the minimap zoom off that value.
					if (CameraSettings.mode * -1480902761 == 3) {
						if (guard != 1992792535) {
							throw new IllegalStateException();
						}
						mouseWorldX = client.cameraX * -533244207;
						mouseWorldY = client.cameraZ * -1116522533;
						// Masking with 16383 keeps the rotation in 0 to 16383 even when the
						// negated angle is negative, e.g. -1 becomes 16383.
						rotation = (int) -client.cameraAngle & 16383;
						scaledZoom = 4096;
					} else {
						Vector3 mapPosition = GameContext2.localPlayer.getTransform().translation;
						mouseWorldX = (int) mapPosition.x;
						mouseWorldY = (int) mapPosition.y;
						if (4 == -1480902761 * CameraSettings.mode) {
							if (guard != 1992792535) {
								return;
							}
							// the angle is in radians; 16384 / (2 * PI) turns it into map units
							rotation = (int) -(Client.currentFrame.getAngle(2010444113) * 2607.5945876176133) + client.cameraYaw * 552269005 & 16383;
						} else {
							rotation = (int) -client.cameraAngle + client.cameraYaw * 552269005 & 16383;
						}

						scaledZoom = 4096 - client.minimapZoom * -897559760;
					}

					// Turns world coordinates into map image coordinates, with y flipped against
					// the map size; e.g. x 6400, y 6400, map size 104 gives 98 and 48 + 416 - 50 =
					// 414.
					int panelXOffset = mouseWorldX / 128 + 48;
					int panelYOffset = 48 + client.world.getMapSize(-1338731973) * 4 - mouseWorldY / 128;
					if (null != mapDataEx) {
						// The masked draw clips to the sprite mask; rotation << 2 widens 0 to
						// 16383 into 0 to 65532 for the image call.
						MinimapRenderer.mapImage.drawRotatedMasked((float) x + (float) (state.translationX * -1781842593) / 2.0F, (float) y + (float) (153031533 * state.scaleZ2) / 2.0F, panelXOffset, panelYOffset, scaledZoom, rotation << 2, mapDataEx, x, y);
					} else {
						MinimapRenderer.mapImage.drawRotated((float) x + (float) (-1781842593 * state.translationX) / 2.0F, (float) y + (float) (153031533 * state.scaleZ2) / 2.0F, panelXOffset, panelYOffset, scaledZoom, rotation << 2, 1, -1, 1);
					}

					SceneCache sceneCache = client.world.getSceneCache(1349801790);

					int tileX;
					int tileY;
					for (IntNode mapEl = (IntNode) MinimapRenderer.overlayQueue.head(-943655812); mapEl != null; mapEl = (IntNode) MinimapRenderer.overlayQueue.next(-30863406)) {
						if (guard != 1992792535) {
							throw new IllegalStateException();
						}
						int idx = mapEl.value * 346095899;
						// Here x is in bits 14 to 27 and y in the low 14 bits, both taken relative
						// to the world base.
						int val = sceneCache.packedCoords[idx];
						tileX = (val >> 14 & 16383) - playerPos.x * 1975889939;
						tileY = (val & 16383) - playerPos.y * 1309947227;
						// Each tile offset is times four plus two, minus the centre; e.g. tileX 10
						// with mouseWorldX 6400 gives 42 - 50 = -8.
						RenderOps.drawSprite(surface, mapDataEx, state, x, y, tileX * 4 + 2 - mouseWorldX / 128, tileY * 4 + 2 - mouseWorldY / 128, sceneCache.iconIds[idx], -1271227686);
					}

					// queueSize entries of queueX, queueY and queueValue are read in step, and
					// queueValue picks the loc type.
					for (int i = 0; i < MinimapRenderer.queueSize * -122657165; ++i) {
						int dx = MinimapRenderer.queueX[i] * 4 + 2 - mouseWorldX / 128;
						int dy = MinimapRenderer.queueY[i] * 4 + 2 - mouseWorldY / 128;
						LocType locType = client.world.getLocTypeLoader(489255448).get(MinimapRenderer.queueValue[i], -1322100504);
						// Locs with transforms are resolved to their current variant; a null
						// result or a mapFunction of -1 means no icon, so the entry is skipped.
						if (null != locType.transforms) {
							if (guard != 1992792535) {
								throw new IllegalStateException();
							}
							locType = locType.transform(Flags.dataSource, Flags.dataSource, (short) 380);
							if (null == locType) {
								continue;
							}

							if (locType.mapFunction * 299479813 == -1) {
								if (guard != 1992792535) {
									return;
								}
								continue;
							}
						}

						RenderOps.drawSprite(surface, mapDataEx, state, x, y, dx, dy, 299479813 * locType.mapFunction, 1252200880);
					}

					for (ConfigHolder icon = (ConfigHolder) client.mapFlags.first((byte) 6); null != icon; icon = (ConfigHolder) client.mapFlags.nextEntry(140246825)) {
						// Only flags whose bits 28 and 29 match lastRegionId are drawn; their x is
						// in the low 14 bits and y in bits 14 to 27, the reverse of the overlay
						// queue.
						int hash = (int) (-7079834572201697215L * icon.packed >> 28 & 3L);
						if (143282447 * MinimapRenderer.lastRegionId == hash) {
							if (guard != 1992792535) {
								throw new IllegalStateException();
							}
							tileX = (int) (-7079834572201697215L * icon.packed & 16383L) - playerPos.x * 1975889939;
							tileY = (int) (icon.packed * -7079834572201697215L >> 14 & 16383L) - playerPos.y * 1309947227;
							MapIcons.drawIcon(state, mapDataEx, x, y, 4 * tileX + 2 - mouseWorldX / 128, tileY * 4 + 2 - mouseWorldY / 128, Tables.markerSprites[0], -1781842593);
						}
					}

					Utf8Encoder.drawEntities(surface, mouseWorldX, mouseWorldY, state, mapDataEx, x, y, 2100859234);
					ClientUtil.updateNpcMarkers(mouseWorldX, mouseWorldY, state, mapDataEx, x, y, 1617981065);
					ChatState.drawMarkers(mouseWorldX, mouseWorldY, state, sprite, x, y, (byte) 4);
					if (-1480902761 * CameraSettings.mode != 3) {
						if (1063485479 * MinimapRenderer.stampA != -1) {
							// Adding (size - 1) * 2 shifts the marker for a player larger than one
							// tile; a size of 1 adds nothing.
							tileX = -41025380 * MinimapRenderer.stampA * 1 + 2 - mouseWorldX / 128 + (GameContext2.localPlayer.getSize(-1189920996) - 1) * 2;
							tileY = MinimapRenderer.stampB * 723295604 + 2 - mouseWorldY / 128 + (GameContext2.localPlayer.getSize(-2104073910) - 1) * 2;
							if (MinimapRenderer.enabled && guard != 1992792535) {
								throw new IllegalStateException();
							}
							// mapImages index 1 is used when enabled is set, otherwise index 0.
							MapIcons.drawIcon(state, mapDataEx, x, y, tileX, tileY, MinimapRenderer.mapImages[MinimapRenderer.enabled ? 1 : 0], -1781842593);
						}

						if (!GameContext2.localPlayer.invisible) {
							if (guard != 1992792535) {
								throw new IllegalStateException();
							}
							// The 3 by 3 dot starts one pixel left of and above the widget centre
							// so it sits centred; the method returns right after drawing it.
							surface.fillRectAlpha(state.translationX * -1781842593 / 2 + x - 1, y + state.scaleZ2 * 153031533 / 2 - 1, 3, 3, -1, -575324876);
							return;
						}
					}
					return;
				}
			}

			// Reached when the map was skipped; without a mask nothing more is drawn, and with one
			// the mask area is filled with -16777216.
			if (null == mapDataEx) {
				if (guard != 1992792535) {
					throw new IllegalStateException();
				}
				return;
			}
			surface.drawMask(-16777216, mapDataEx, x, y);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rq.p(").append(')').toString());
		}
	}

	static final void execSetFloat(ScriptState state, int j) throws GenericLoadException {
		try {
			// Reads the int at the stepped-back top index and divides it by 1000, so 2500 sets
			// 2.5F.
			Client.currentFrame.setValue((float) state.ids[(state.top -= 499135371) * 1861835811] / 1000.0F, -767195337);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rq.akf(").append(')').toString());
		}
	}

	static final void pushZero(ScriptState script, int guard) {
		try {
			// Steps the top index forward and writes 0 into the slot below it.
			script.ids[(script.top += 499135371) * 1861835811 - 1] = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rq.afk(").append(')').toString());
		}
	}

	static final void pushObjectField(ScriptState script, byte guard) {
		try {
			// Steps back to read a widget id, then steps forward again to write that widget's
			// configValue.
			Widget inputWidget = Bits.findVisibleFrame(script.ids[(script.top -= 499135371) * 1861835811], 1145258030);

			script.ids[(script.top += 499135371) * 1861835811 - 1] = inputWidget.configValue * 2037744553;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rq.rh(").append(')').toString());
		}
	}

	public static Priority[] getDefaultKinds(int guard) {
		try {
			// A new array is built on each call, so callers can change it without affecting
			// others; the order is fixed.
			return new Priority[]{
				Priority.NORMAL, Priority.LOW, Priority.IDLE, Priority.BACKGROUND, Priority.HIGH, Priority.NONE
			};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("rq.m(").append(')').toString());
		}
	}
}
