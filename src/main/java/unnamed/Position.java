/*
 * Holds a four-part position whose fields are stored multiplied by fixed constants, alongside
 * static handlers that drive the client from script and scene state. The script handlers pop or
 * overwrite entries on ScriptState.intStack and pass the values to an item check, a sound store or
 * the camera manager. updateEntities walks three sprite lists, sorting actor and NPC sprites into
 * states, swapping their animations after a timer and refreshing their bounds before
 * SceneSprite.updateSprite. setViewport fits a requested rectangle to an allowed aspect range and
 * writes the result into client's view fields.
 */
package unnamed;

public class Position {
	public final int x;
	final int z;
	public final int plane;
	public final int height;

	/**
	 * Parameter order is x, plane, z, height, unlike the field order; each value is stored
	 * multiplied by its own constant.
	 */
	Position(int x, int plane, int z, int height) {
		try {
			this.x = -827375893 * x;
			this.plane = plane * 873684983;
			this.z = z * -354736159;
			this.height = height * 1236441177;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("dz.<init>(").append(')').toString());
		}
	}

	/**
	 * Each copy method builds a new Position from this one's x, z and height, each multiplied by a
	 * constant, and passes value in the plane argument.
	 */
	Position withZ(int value) {
		return new Position(x * -1647150653, value, z * 1489722401, height * -151834647);
	}

	Position withHeight(int value) {
		return new Position(-1647150653 * x, value, 1489722401 * z, height * -151834647);
	}

	/**
	 * The second argument is never read.
	 */
	Position relocate(int plane, int unused) {
		try {
			return new Position(x * -1647150653, plane, z * 1489722401, height * -151834647);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("dz.m(").append(')').toString());
		}
	}

	Position withPlane(int value) {
		return new Position(x * -1647150653, value, z * 1489722401, height * -151834647);
	}

	/**
	 * Treats the top int stack entry as an item id and overwrites it with 1 when the item's strict
	 * requirement check against Flags.dataSource passes, or with 0 when it fails, so the stack
	 * size is unchanged. When the check passes and limit is at most 1719620307, it returns early
	 * and the id stays on the stack.
	 */
	static void pushCondition(ScriptState script, int limit) {
		try {
			int[] ids = script.intStack;
			int top = script.intStackSize * 1861835811 - 1;
			int result;
			if (Registry.renderer
					.getItem(script.intStack[script.intStackSize * 1861835811 - 1], 2071917667).meetsRequirementsStrict(Flags.dataSource, -641572097)) {
				if (limit <= 1719620307) {
					return;
				}
				result = 1;
			} else {
				result = 0;
			}
			ids[top] = result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("dz.u(").append(')').toString());
		}
	}

	/**
	 * Lowers the stack size and hands the entries at and just above the new top to playSimple;
	 * mode is not read.
	 */
	static final void executeCommand(ScriptState script, byte mode) {
		try {
			script.intStackSize -= 1497406113;
			RenderDevice2.defaultStore.playSimple(script.intStack[1861835811 * script.intStackSize], script.intStack[script.intStackSize * 1861835811 + 1],
					-1585420887);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("dz.tu(").append(')').toString());
		}
	}

	/**
	 * Pops two ints: the first becomes all three axes of the lower limit, and the second is a
	 * duration in milliseconds turned into seconds for the zoom speed, so 250 gives 0.25.
	 */
	static final void moveCamera(ScriptState script, int mode) throws GenericLoadException {
		try {
			script.intStackSize -= 998270742;
			int value = script.intStack[1861835811 * script.intStackSize];
			int millis = script.intStack[script.intStackSize * 1861835811 + 1];
			Vector3 bounds = Vector3.of(value, value, value);
			// -1 stands for no limit on that axis
			if (-1.0F == bounds.x) {
				bounds.x = Float.POSITIVE_INFINITY;
			}
			if (bounds.y == -1.0F) {
				bounds.y = Float.POSITIVE_INFINITY;
			}
			if (-1.0F == bounds.z) {
				// When z is -1 and mode equals -1905942373, the method returns before any limit is
				// set.
				if (mode == -1905942373) {
					return;
				}
				bounds.z = Float.POSITIVE_INFINITY;
			}
			CameraManager.sceneLoader.setLowerLimit(bounds, 1734927684);
			CameraManager.sceneLoader.setZoomSpeed(millis / 1000.0F, -767195337);
			// bounds is released only after both setter calls have used it.
			bounds.release();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("dz.ajh(").append(')').toString());
		}
	}

	/**
	 * Refreshes map, actor and NPC sprites in that order; every guard on mode returns or throws,
	 * so only mode -115758861 lets any sprite be processed.
	 */
	public static void updateEntities(int offsetX, int offsetY, int offsetZ, int offsetW, int mode) {
		try {
			for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites
					.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(-1279120587)) {
				if (mode != -115758861) {
					return;
				}
				SceneSprite.updateSprite(sprite, offsetX, offsetY, offsetZ, offsetW);
			}
			for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites
					.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.actorSprites.next(-1867143367)) {
				if (mode != -115758861) {
					throw new IllegalStateException();
				}
				// State 0 means no sequence or an enabled panel, 2 a match on modelId, width,
				// height or length, 3 a match on rotation, elevation, shadowColor or clipping, and
				// 1 any other sequence.
				int newState = 1;
				ObjectDefinition3 objDef = sprite.player.currentDefinition(-549437293);
				int index = sprite.player.tilePanel.getSequenceId(-364762166);
				if (-1 != index) {
					if (mode != -115758861) {
						return;
					}
					if (!sprite.player.tilePanel.enabled) {
						if (objDef.modelId * -933590577 != index && index != 1846356721 * objDef.width
								&& index != -1000938255 * objDef.height
								&& objDef.length * 1453742829 != index) {
							if (index == 658734041 * objDef.rotation || index == 948518821 * objDef.elevation
									|| index == objDef.shadowColor * 1681359087
									|| objDef.clipping * 635573831 == index) {
								newState = 3;
							}
						} else {
							newState = 2;
						}
					} else {
						newState = 0;
					}
				} else {
					newState = 0;
				}
				// On a state change with a new slot, a running animation is torn down only once
				// its timer falls to zero or below; until then the stored state stays unchanged,
				// so later calls see the change again and keep counting down.
				if (newState != sprite.state * 805639593) {
					if (mode != -115758861) {
						return;
					}
					int slot = BitUtils.resolveSlot(sprite.player, 1787891534);
					LocDefinition locDef = sprite.player.definition;
					// Definitions with variants are resolved against Flags.dataSource; a null
					// result takes the same path as slot -1.
					if (null != locDef.multiLocIds) {
						if (mode != -115758861) {
							throw new IllegalStateException();
						}
						locDef = locDef.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
					}
					if (null != locDef) {
						if (mode != -115758861) {
							return;
						}
						if (-1 != slot) {
							if (1410864559 * sprite.animId != slot) {
								int reset = 0;
								if (sprite.primaryAnim != null) {
									sprite.timer -= -1681360384;
									if (sprite.timer * -1244212459 <= 0) {
										sprite.primaryAnim.stopAll(100, 1408118980);
										RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 110);
										sprite.primaryAnim = null;
										reset = 1;
									}
								} else {
									reset = 1;
								}
								if (reset != 0) {
									if (mode != -115758861) {
										throw new IllegalStateException();
									}
									// After a reset the timer restarts from the definition's
									// ambientSmoothing, and the new slot and state are recorded
									// together.
									sprite.timer = 1112191313 * locDef.ambientSmoothing;
									sprite.animId = slot * 163995983;
									sprite.state = 338845337 * newState;
								}
							} else {
								sprite.state = newState * 338845337;
								sprite.timer = 1112191313 * locDef.ambientSmoothing;
							}
						} else {
							if (mode != -115758861) {
								return;
							}
							sprite.animId = -163995983;
							sprite.state = 338845337 * newState;
						}
					} else {
						sprite.animId = -163995983;
						sprite.state = 338845337 * newState;
					}
				}
				Vector3 bounds = sprite.player.getWorldTransform().transform;
				sprite.baseX = -1362038155 * (int) bounds.x;
				// The destination lies size << 8 units past the base on each axis, so a base of
				// 1024 and size 2 give 1536.
				sprite.destX = ((int) bounds.x + (sprite.player.getSize(-1020594422) << 8)) * 822648511;
				sprite.baseY = 1791678795 * (int) bounds.z;
				sprite.destY = ((int) bounds.z + (sprite.player.getSize(-106140510) << 8)) * 816678419;
				sprite.plane = sprite.player.layerIndex * 172258037;
				SceneSprite.updateSprite(sprite, offsetX, offsetY, offsetZ, offsetW);
			}
			for (SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites
					.first((byte) 6); sprite != null; sprite = (SceneSprite) SceneSprite.npcSprites.next(140246825)) {
				if (mode != -115758861) {
					throw new IllegalStateException();
				}
				// NPC sprites use the same state rules but skip the variant lookup and the slot -1
				// branch, and take their timer from colorSkin.
				int newState = 1;
				ObjectDefinition3 objDef = sprite.npc.currentDefinition(-549437293);
				int index = sprite.npc.tilePanel.getSequenceId(-1436451935);
				if (-1 != index) {
					if (mode != -115758861) {
						return;
					}
					if (!sprite.npc.tilePanel.enabled) {
						if (index != objDef.modelId * -933590577) {
							if (mode != -115758861) {
								return;
							}
							if (1846356721 * objDef.width != index) {
								if (mode != -115758861) {
									throw new IllegalStateException();
								}
								if (index != objDef.height * -1000938255 && index != objDef.length * 1453742829) {
									if (index != 658734041 * objDef.rotation) {
										if (mode != -115758861) {
											return;
										}
										if (objDef.elevation * 948518821 != index
												&& index != objDef.shadowColor * 1681359087) {
											if (mode != -115758861) {
												return;
											}
											if (635573831 * objDef.clipping == index) {
												if (mode != -115758861) {
													return;
												}
												newState = 3;
											}
										} else {
											newState = 3;
										}
									} else {
										newState = 3;
									}
								} else {
									newState = 2;
								}
							} else {
								newState = 2;
							}
						} else {
							newState = 2;
						}
					} else {
						if (mode != -115758861) {
							return;
						}
						newState = 0;
					}
				} else {
					newState = 0;
				}
				if (805639593 * sprite.state != newState) {
					int other = ValueComparer.resolveSlot(sprite.npc, (byte) -74);
					if (other != sprite.animId * 1410864559) {
						if (mode != -115758861) {
							return;
						}
						int reset = 0;
						if (sprite.primaryAnim != null) {
							if (mode != -115758861) {
								throw new IllegalStateException();
							}
							sprite.timer -= -1681360384;
							if (sprite.timer * -1244212459 <= 0) {
								sprite.primaryAnim.stopAll(100, 1049398679);
								RenderDevice2.defaultStore.release(sprite.primaryAnim, (byte) 47);
								sprite.primaryAnim = null;
								reset = 1;
							}
						} else {
							reset = 1;
						}
						if (reset != 0) {
							// A player's sprite takes its timer from the player, not from a definition.
							sprite.timer = sprite.npc.colorSkin * -1721142943;
							sprite.animId = 163995983 * other;
							sprite.state = newState * 338845337;
						}
					} else {
						sprite.timer = sprite.npc.colorSkin * -1721142943;
						sprite.state = newState * 338845337;
					}
				}
				Vector3 bounds = sprite.npc.getWorldTransform().transform;
				sprite.baseX = -1362038155 * (int) bounds.x;
				sprite.destX = ((int) bounds.x + (sprite.npc.getSize(460777616) << 8)) * 822648511;
				sprite.baseY = (int) bounds.z * 1791678795;
				sprite.destY = ((int) bounds.z + (sprite.npc.getSize(2147223794) << 8)) * 816678419;
				sprite.plane = sprite.npc.layerIndex * 172258037;
				SceneSprite.updateSprite(sprite, offsetX, offsetY, offsetZ, offsetW);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper
					.wrapError(e, new StringBuilder().append("dz.r(").append(')').toString());
		}
	}

	public static final void setViewport(int x, int y, int width, int height, boolean drawBars, int mode) {
		try {
			// Width and height below 1 are raised to 1 before any division uses them.
			if (width < 1) {
				width = 1;
			}
			if (height < 1) {
				if (mode <= -1207737429) {
					return;
				}
				height = 1;
			}
			// Heights from 334 to 434 map to 0..100 percent, interpolating scale from scaleMin to
			// scaleMax: with 256 and 320, height 384 gives 50 percent and scale 288.
			int pct = height - 334;
			if (pct < 0) {
				pct = 0;
			} else if (pct > 100) {
				pct = 100;
			}
			int scale = (client.scaleMax - client.scaleMin) * pct / 100 + client.scaleMin;
			// ratio is the view's height-to-width proportion weighted by scale, checked against
			// the minWidth..maxWidth range.
			int ratio = height * scale * 512 / (334 * width);
			// outside the allowed aspect range the view is narrowed and black bars fill the rest
			if (ratio < client.minWidth) {
				if (mode <= -1207737429) {
					throw new IllegalStateException();
				}
				short minW = client.minWidth;
				// Too low a ratio sets scale to meet minWidth exactly; if that exceeds
				// maxHeightLimit, scale is capped and the width loses equal bars on the left and
				// right.
				scale = 334 * (minW * width) / (height * 512);
				if (scale > client.maxHeightLimit) {
					scale = client.maxHeightLimit;
					int bar = (width - 512 * (scale * height) / (334 * minW)) / 2;
					if (drawBars) {
						if (mode <= -1207737429) {
							throw new IllegalStateException();
						}
						ScriptConstants.renderer.resetClip();
						ScriptConstants.renderer.fillRectAlpha(x, y, bar, height, -16777216, -995565767);
						ScriptConstants.renderer.fillRectAlpha(width + x - bar, y, bar, height, -16777216, -1067358751);
					}
					x += bar;
					width -= 2 * bar;
				}
			} else if (ratio > client.maxWidth) {
				if (mode <= -1207737429) {
					throw new IllegalStateException();
				}
				short maxW = client.maxWidth;
				// The high case mirrors this: scale is raised to at least minHeight and equal bars
				// are cut from the top and bottom.
				scale = 334 * (maxW * width) / (512 * height);
				if (scale < client.minHeight) {
					scale = client.minHeight;
					int bar = (height - width * maxW * 334 / (512 * scale)) / 2;
					if (drawBars) {
						if (mode <= -1207737429) {
							return;
						}
						ScriptConstants.renderer.resetClip();
						ScriptConstants.renderer.fillRectAlpha(x, y, width, bar, -16777216, -976658179);
						ScriptConstants.renderer.fillRectAlpha(x, y + height - bar, width, bar, -16777216, -349345095);
					}
					y += bar;
					height -= 2 * bar;
				}
			}
			// Zoom is scale times height divided by 334 in integer steps: scale 288 with height
			// 384 gives 331.
			client.viewportZoom = scale * height / 334 * -1578154277;
			client.viewX = x * -729680419;
			client.viewY = y * 2056513183;
			client.viewWidth = (short) width * -1203216217;
			client.viewHeight = (short) height * 1445032719;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("dz.ij(").append(')').toString());
		}
	}
}
