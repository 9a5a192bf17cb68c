/*
 * Draws a sprite rotated about its own centre and places it by aligning it within the canvas. The
 * three apply methods share the same steps: they compute the top-left corner from the config's
 * shape and kind alignment plus the config's offsets, draw at the current angle, then advance
 * `angle` by a step taken from the config's id. The class also holds static helpers used
 * elsewhere. One picks a hover target from the RegionLoader draw queue, and one computes a facing
 * yaw for a player or NPC. Others check a mode value, load and cache item definitions, and resolve
 * the top int on a script stack in place.
 */
package unnamed;

public class RotatingSpriteController extends ControllerImpl {

	/**
	 * Starts at 0 and is only changed by adding the id-derived step after each draw. It is read
	 * through a multiplier, so any new code should read and write it with the same expressions
	 * used here.
	 */
	int	angle;

	@Override
	public void applyVertical(boolean force) {
		// The sprite's width is aligned within the canvas width by the config's shape, and the
		// config's horizontal offset is added; the next line does the same vertically with the
		// config's kind.
		int posX = this.config.shape.alignX(this.currentPos.getWidth(), client.canvasWidth * -766797191, (byte) -51) + this.config.scaleX * 1750515049;
		int posY = this.config.kind.alignY(this.currentPos.getHeight(), -1228479187 * client.canvasHeight, -1024832253) + -1638764319 * this.config.scaleY;
		// drawCentered takes the centre, not the corner, so the sprite turns about its middle. For
		// example, posX 100 with width 40 gives a centre x of 120.
		this.currentPos.drawCentered(posX + this.currentPos.getWidth() / 2, posY + this.currentPos.getHeight() / 2, 4096, this.angle * -1871459241);
		// The angle advances after drawing, so the first frame uses 0. The cast throws
		// ClassCastException if config is not an ObjectDefinitionEntry.
		this.angle += ((ObjectDefinitionEntry) this.config).id * 1998534949;
	}

	@Override
	public void applyHorizontal(boolean force) {
		// Same steps as applyVertical; only the byte argument passed to alignX differs.
		int posX = this.config.shape.alignX(this.currentPos.getWidth(), client.canvasWidth * -766797191, (byte) -26) + this.config.scaleX * 1750515049;
		int posY = this.config.kind.alignY(this.currentPos.getHeight(), -1228479187 * client.canvasHeight, 496602792) + -1638764319 * this.config.scaleY;
		this.currentPos.drawCentered(posX + this.currentPos.getWidth() / 2, posY + this.currentPos.getHeight() / 2, 4096, this.angle * -1871459241);
		this.angle += ((ObjectDefinitionEntry) this.config).id * 1998534949;
	}

	/**
	 * Only the first entry of the candidate list is tested. If it is missing, disabled or fails
	 * the current filter and mask, the search continues in RegionLoader.pollHoveredElement. Returns null
	 * when there are no candidates or no entity list.
	 */
	public static Cursor findActiveTarget(int guard) {
		try {
			if (RegionLoader.drawQueue != null) {
				if (null != RegionLoader.lastWidget) {
					// The iterator is reset over the current draw queue before advanceTo fetches
					// its first candidate, so earlier iteration state is not carried over.
					RegionLoader.lastWidget.reset(RegionLoader.drawQueue, (byte) 97);
					Cursor cursor = (Cursor) RegionLoader.lastWidget.advanceTo(-460874287);
					if (cursor == null) {
						// A guard other than 1362271522 throws IllegalStateException on this path.
						// The drawQueue-null path and the unresolved-comparer path skip the guard
						// check.
						if (guard != 1362271522) {
							throw new IllegalStateException();
						}

						return null;
					} else {
						// The element id stored in the cursor is resolved through the model cache;
						// a null result skips straight to the fallback search.
						Comparer comparer = RegionLoader.modelCache.resolveEntry(cursor.elementId * -947824067, (byte) 51);
						if (comparer != null) {
							if (guard != 1362271522) {
								throw new IllegalStateException();
							}

							if (comparer.interactive) {
								// The cursor is returned only when its entry is both interactive
								// and visible for the current archives and cache reference.
								if (comparer.isVisibleAt(RegionLoader.archives, RegionLoader.cacheRef, -1193159191)) {
									return cursor;
								}

								if (guard != 1362271522) {
									throw new IllegalStateException();
								}
							}
						}

						return RegionLoader.pollHoveredElement();
					}
				} else {
					if (guard != 1362271522) {
						throw new IllegalStateException();
					}

					return null;
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			// Any RuntimeException is passed to ErrorWrapper.wrapError with a method tag, and the
			// result is thrown.
			throw ErrorWrapper.wrapError(e, "add.ev(" + ')');
		}
	}

	/**
	 * Mode 0 gives true and mode 2 gives true; any other mode, such as 1, gives false. For mode 2
	 * only, a guard other than 1218044995 throws IllegalStateException.
	 */
	public static boolean isSupported(int mode, int guard) {
		try {
			if (mode == 0) {
				return true;
			} else {
				supported: {
					if (2 != mode) {
						return false;
					}

					if (guard == 1218044995) {
						break supported;
					}

					throw new IllegalStateException();
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "add.y(" + ')');
		}
	}

	// turns the entity to face its interaction target and returns its orientation
	static final int turnTowardTarget(RenderState entity, int guard) {
		try {
			// With a zero turn speed the method returns 0 and sets no yaw. Every guard check in
			// this method requires a guard below -539280628.
			if (-1190359945 * entity.turnSpeed == 0) {
				if (guard >= -539280628) {
					throw new IllegalStateException();
				}

				return 0;
			}

			// A value of -1 means there is no target to look up. Values below 32768 are keys into
			// the NPC table, and values of 32768 or more index players after subtracting 32768, so
			// 32770 reads players[2].
			if (1171687229 * entity.ramp != -1) {
				if (guard >= -539280628) {
					throw new IllegalStateException();
				}

				RenderState target = null;
				if (entity.ramp * 1171687229 < 32768) {
					CacheEntry entry = (CacheEntry) client.npcTable.get(1171687229 * entity.ramp);
					if (entry != null) {
						target = (RenderState) entry.value;
					}
				} else if (1171687229 * entity.ramp >= 32768) {
					if (guard >= -539280628) {
						throw new IllegalStateException();
					}

					target = client.players[-32768 + 1171687229 * entity.ramp];
				}

				if (null != target) {
					// Only the x and z parts of the difference are used, so height does not affect
					// the facing.
					Vector3 delta = Vector3.difference(entity.getWorldTransform().transform, target.getWorldTransform().transform);
					int deltaX = (int) delta.x;
					int deltaY = (int) delta.z;
					// No yaw is set when both deltas are zero, so an entity standing on its target
					// keeps its current yaw.
					if (deltaX == 0) {
						if (guard >= -539280628) {
							throw new IllegalStateException();
						}

						if (deltaY != 0) {
							if (guard >= -539280628) {
								throw new IllegalStateException();
							}

							// The scale factor is 16384 / (2π), so one full turn spans 16384
							// units. Masking with 16383 wraps negative results; a raw value of -1
							// becomes 16383.
							entity.setTargetYaw((int) (Math.atan2(deltaX, deltaY) * 2607.5945876176133) & 16383, -1708558722);
						}
					} else {
						entity.setTargetYaw((int) (Math.atan2(deltaX, deltaY) * 2607.5945876176133) & 16383, -1708558722);
					}
				}
			}

			if (entity instanceof Player2) {
				Player2 player = (Player2) entity;
				// A pending yaw is applied when the entity is not stalled, or when it is stalled
				// but still has path steps left. After being applied, the field is overwritten
				// with a fixed raw value.
				if (player.idleTicks2 * 1463016245 != -1) {
					if (player.stallCounter * -1991202637 != 0) {
						if (guard >= -539280628) {
							throw new IllegalStateException();
						}

						if (player.pathLength * 548254355 > 0) {
							player.setTargetYaw(player.idleTicks2 * 1463016245, -1147624491);
							player.idleTicks2 = 1088823523;
						}
					} else {
						player.setTargetYaw(player.idleTicks2 * 1463016245, -1147624491);
						player.idleTicks2 = 1088823523;
					}
				}
			} else if (entity instanceof NpcEntity) {
				NpcEntity npc = (NpcEntity) entity;
				if (-1972311721 * npc.baseSpeed != -1) {
					if (0 != npc.stallCounter * -1991202637) {
						// A stalled NPC with no path returns early, and baseSpeed is left
						// unchanged, so the stored point is tried again on a later call.
						if (npc.pathLength * 548254355 <= 0) {
							return entity.getOrientation();
						}

						if (guard >= -539280628) {
							throw new IllegalStateException();
						}
					}

					Vector3 position = npc.getWorldTransform().transform;
					WorldPoint base = client.world.getBase((byte) 2);
					// The stored point is built from baseSpeed and scaleFactor, minus terms from
					// the world base, to bring it into the same space as the NPC's position before
					// the deltas are taken.
					int deltaX = (int) position.x - (npc.baseSpeed * 1894340352 - base.x * -978316544 - base.x * -978316544);
					int deltaY = (int) position.z - (npc.scaleFactor * 1941969664 - 339041024 * base.y - base.y * 339041024);
					if (deltaX == 0) {
						if (guard >= -539280628) {
							throw new IllegalStateException();
						}

						if (0 != deltaY) {
							npc.setTargetYaw((int) (Math.atan2(deltaX, deltaY) * 2607.5945876176133) & 16383, -2023210369);
						}
					} else {
						npc.setTargetYaw((int) (Math.atan2(deltaX, deltaY) * 2607.5945876176133) & 16383, -2023210369);
					}

					// baseSpeed is overwritten after the point is used, even when both deltas were
					// zero and no yaw was set.
					npc.baseSpeed = -149295719;
				}
			}

			// The method returns the entity's orientation, not the target yaw that may just have
			// been set.
			return entity.getOrientation();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "add.hv(" + ')');
		}
	}

	/**
	 * A cache hit returns at once. On a miss, the bytes are read from group 0 at this id. A
	 * definition is created and cached even when no data exists, so a missing id yields a default
	 * definition and is not read again.
	 */
	public static ItemDefinition2 loadDefinition(int id, byte guard) {
		try {
			ItemDefinition2 definition = (ItemDefinition2) ItemDefinition2.cache.getCached(id);
			if (null != definition) {
				if (guard == 4) {
					throw new IllegalStateException();
				}

				return definition;
			} else {
				byte[] data = ItemDefinition2.dataStore.getEntryBytes(0, id, -730302003);
				definition = new ItemDefinition2();
				if (null != data) {
					if (guard == 4) {
						throw new IllegalStateException();
					}

					definition.readAllOpcodesChecked(new PacketBuffer(data), id, 353841255);
				}

				ItemDefinition2.cache.add(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "add.b(" + ')');
		}
	}

	static final void applyUnaryOp(ScriptState state, int guard) {
		try {
			// The top int is popped, resolved through Flags.dataSource, and written back to the
			// same slot; the size changes cancel out. The stack must hold at least one value.
			int value = state.intStack[((state.intStackSize -= 499135371) * 1861835811)];
			state.intStack[((state.intStackSize += 499135371) * 1861835811 - 1)] = Flags.dataSource.resolve(value, -76649166);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "add.ux(" + ')');
		}
	}

	RotatingSpriteController(IndexedArchive archive, ObjectDefinitionEntry entry) {
		super(archive, entry);
		// The angle starts at zero, so the first draw is unrotated.
		this.angle = 0;
	}

	@Override
	public void applyAll(boolean force, int guard) {
		try {
			int posX = this.config.shape.alignX(this.currentPos.getWidth(), client.canvasWidth * -766797191, (byte) -103) + this.config.scaleX * 1750515049;
			int posY = this.config.kind.alignY(this.currentPos.getHeight(), -1228479187 * client.canvasHeight, 1521986317) + -1638764319 * this.config.scaleY;
			this.currentPos.drawCentered(posX + this.currentPos.getWidth() / 2, posY + this.currentPos.getHeight() / 2, 4096, this.angle * -1871459241);
			this.angle += ((ObjectDefinitionEntry) this.config).id * 1998534949;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "add.b(" + ')');
		}
	}

}
