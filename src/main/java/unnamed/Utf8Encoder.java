/*
 * Holds one placeable model, backed by an NpcEntity when definitionId * 691331751 is non-negative
 * and by a Player2 otherwise. The constructor reads the definition id from a PacketBuffer. The
 * first placement call builds the model and sets initialized, and later calls only move and turn
 * it. The release methods drop the model so the next placement rebuilds it. The readiness checks
 * load the definition and its color ids. Static helpers draw NPC map markers, convert text to
 * single bytes, set a cached value and pop script arguments.
 */
package unnamed;

import java.awt.Frame;

public final class Utf8Encoder {

	/**
	 * Set by the first placement call and cleared by the release methods; while it is false, no
	 * model exists.
	 */
	public boolean initialized;

	/**
	 * Stored scaled from the constructor's lvl and copied, rescaled, into each new model's index.
	 */
	final int level;

	/**
	 * Chooses the model kind: a non-negative product with 691331751 means an NpcEntity built from
	 * that definition, otherwise a Player2.
	 */
	public final int definitionId;

	Player2 secondaryModel;

	/**
	 * After placement, only one of primaryModel and secondaryModel is non-null, depending on
	 * definitionId.
	 */
	NpcEntity primaryModel;

	/**
	 * Size argument passed to both model constructors.
	 */
	static final int DEFAULT_SIZE = 25;

	/**
	 * Filled from the definition's render cache entry on the first readiness check and reused
	 * after that; the release methods do not clear it.
	 */
	int[] colorIds;

	public static Frame frame;

	/**
	 * Returns true at once for the Player2 kind. Otherwise it returns true only when the
	 * definition and each cached color id report ready, and an empty colorIds leaves the result
	 * equal to def.isReady.
	 */
	boolean isLoaded() {
		if (definitionId * 691331751 >= 0) {
			LocDefinition def = OpType.sharedFont.loadModel(
					691331751 * definitionId, 1559447141);
			boolean loaded = def.isReady(160942122);
			// encodeTagged runs only while colorIds is null, so the ids come from the definition
			// seen on the first call.
			if (null == this.colorIds)
				this.colorIds = Player.renderCache
						.loadEntry(370934621 * def.rotation, (short) -23535).encodeTagged(16711680);
			int[] ids = this.colorIds;
			for (int colorId : ids) {
				// The non-short-circuit & still calls get on every id after one reports
				// unloaded, so every file is requested in a single pass.
				loaded = loaded
						& ChatState.pendingRef.get(colorId, (byte) 16).isReady((byte) 0);
			}
			return loaded;
		}
		return true;
	}

	/**
	 * Builds the model on first use, then places it at x, y on plane, facing yaw. For the
	 * NpcEntity kind, a mode of 535077212 or more throws before the move.
	 */
	void createModel(int x, int y, int plane, int yaw, int mode) {
		try {
			if (!initialized) {
				initialized = true;
				if (definitionId * 691331751 >= 0) {
					primaryModel = new NpcEntity(client.world.getScene(-1052578589),
							DEFAULT_SIZE);
					// The model takes level, the current client cycle and an order id from the
					// shared ArchiveLoader.keyA counter, which every model creation in this class
					// changes.
					primaryModel.index = level * 1606315657;
					primaryModel.spawnCycle = -2125194143 * client.cycle;
					primaryModel
							.setDefinition(
									OpType.sharedFont.loadModel(691331751 * definitionId,
											1748132297), 1280480749);
					primaryModel
							.setOrientation(primaryModel.definition.widthSize * -2105587387,
									-2050796018);
					// turnSpeed comes from definition.spotAngle, with a left shift by 3 applied to
					// the scaled product.
					primaryModel.turnSpeed = -394982073 * (-370874019
							* primaryModel.definition.spotAngle << 3);
					primaryModel.orderId = ((ArchiveLoader.keyA -= 1925681963)
							* -672830339 - 1)
							* 1953956903;
				} else {
					secondaryModel = new Player2(client.world.getScene(-1052578589),
							DEFAULT_SIZE);
					// The Player2 appearance is read from the shared ActiveSession.sessionBuffer
					// at creation time, not from the constructor's buffer.
					secondaryModel.readPlayerInfoChecked(ActiveSession.sessionBuffer,
							2035084795);
					secondaryModel.index = level * 1606315657;
					secondaryModel.spawnCycle = -2125194143 * client.cycle;
					secondaryModel.orderId = ((ArchiveLoader.keyA -= 1925681963)
							* -672830339 - 1)
							* 1953956903;
				}
			}
			if (definitionId * 691331751 >= 0) {
				if (mode >= 535077212) {
					throw new IllegalStateException();
				}
				primaryModel.moveTo(plane, x, y, true,
						primaryModel
								.getSize(-473089188), (byte) 34);
				primaryModel.setTargetYawNow(yaw, true, -559651439);
			} else {
				// The plane is stored as a byte in both layerIndex and layerFlags.
				secondaryModel.layerIndex = secondaryModel.layerFlags = (byte) plane;
				secondaryModel.teleportTo(x, y, (byte) 2);
				secondaryModel.setTargetYawNow(yaw, true, -2120110901);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eu.m("
					+ (')'));
		}
	}

	/**
	 * Drops both models and clears initialized, so the next placement call builds a fresh one;
	 * colorIds is kept.
	 */
	void release(byte flags) {
		try {
			primaryModel = null;
			secondaryModel = null;
			initialized = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eu.b("
					+ (')'));
		}
	}

	/**
	 * Never builds a model, so a placement call must run first; otherwise secondaryModel is null
	 * and the call fails. Here the first parameter is the layer and the next two are coordinates;
	 * yaw is not used.
	 */
	void moveTo(int x, int y, int plane, int yaw) {
		try {
			if (primaryModel != null) {
				primaryModel.moveTo(x, y, plane, true, primaryModel.getSize(-1793335201), (byte) 57);
			} else {
				secondaryModel.layerIndex = secondaryModel.layerFlags = (byte) x;
				secondaryModel.teleportTo(y, plane, (byte) 2);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eu.d("
					+ (')'));
		}
	}

	/**
	 * Reads a type byte: 0 is followed by a nullable smart that gives the definition id, and every
	 * other type stores the same fixed value.
	 */
	Utf8Encoder(PacketBuffer buffer, int lvl) {
		try {
			initialized = false;
			primaryModel = null;
			secondaryModel = null;
			level = 1052485967 * lvl;
			switch (buffer.readUnsignedByte((byte) 22)) {
				case 0:
					definitionId = buffer.readNullableSmart(-1294888197) * -272194281;
					break;
				case 1:
					definitionId = 272194281;
					break;
				default:
					definitionId = 272194281;
					break;
			}
			// The string is read only to move the buffer past it; its value is not kept.
			buffer.readCString(1336062873);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eu.<init>("
					+ (')'));
		}
	}

	/**
	 * Returns the NpcEntity when present, else the Player2; both are null before the first
	 * placement and after a release.
	 */
	public RenderState getState(byte flags) {
        try {
            if (null != primaryModel) {
				return primaryModel;
			}
            return secondaryModel;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "eu.y("
                    + (')'));
        }
    }

	/**
	 * Same build-then-place steps as createModel, without the mode check or error wrapping.
	 */
	void drawModel(int x, int y, int plane, int yaw) {
		if (!initialized) {
			initialized = true;
			if (definitionId * 691331751 >= 0) {
				primaryModel = new NpcEntity(client.world.getScene(-1052578589),
						DEFAULT_SIZE);
				primaryModel.index = level * 1606315657;
				primaryModel.spawnCycle = -2125194143 * client.cycle;
				primaryModel.setDefinition(OpType.sharedFont.loadModel(691331751
						* definitionId, 2080483518), -873796373);
				primaryModel.setOrientation(primaryModel.definition.widthSize * -2105587387,
						-1717776587);
				primaryModel.turnSpeed = -394982073 * (primaryModel.definition.spotAngle
						* -370874019 << 3);
				primaryModel.orderId = ((ArchiveLoader.keyA -= 1925681963)
						* -672830339 - 1)
						* 1953956903;
			} else {
				secondaryModel = new Player2(client.world.getScene(-1052578589),
						DEFAULT_SIZE);
				secondaryModel.readPlayerInfoChecked(ActiveSession.sessionBuffer,
						2035084795);
				secondaryModel.index = level * 1606315657;
				secondaryModel.spawnCycle = -2125194143 * client.cycle;
				secondaryModel.orderId = ((ArchiveLoader.keyA -= 1925681963)
						* -672830339 - 1)
						* 1953956903;
			}
		}
		if (definitionId * 691331751 >= 0) {
			primaryModel.moveTo(plane, x, y, true, primaryModel.getSize(2105368609), (byte) 3);
			primaryModel.setTargetYawNow(yaw, true, -1746523860);
		} else {
			secondaryModel.layerIndex = secondaryModel.layerFlags = (byte) plane;
			secondaryModel.teleportTo(x, y, (byte) 2);
			secondaryModel.setTargetYawNow(yaw, true, -117929335);
		}
	}

	/**
	 * Identical to drawModel.
	 */
	void placeAt(int x, int y, int plane, int yaw) {
		if (!initialized) {
			initialized = true;
			if (definitionId * 691331751 >= 0) {
				primaryModel = new NpcEntity(client.world.getScene(-1052578589),
						DEFAULT_SIZE);
				primaryModel.index = level * 1606315657;
				primaryModel.spawnCycle = -2125194143 * client.cycle;
				primaryModel.setDefinition(OpType.sharedFont.loadModel(691331751
						* definitionId, 1213091560), 1846536961);
				primaryModel.setOrientation(primaryModel.definition.widthSize * -2105587387,
						529813243);
				primaryModel.turnSpeed = -394982073 * (primaryModel.definition.spotAngle
						* -370874019 << 3);
				primaryModel.orderId = ((ArchiveLoader.keyA -= 1925681963)
						* -672830339 - 1)
						* 1953956903;
			} else {
				secondaryModel = new Player2(client.world.getScene(-1052578589),
						DEFAULT_SIZE);
				secondaryModel.readPlayerInfoChecked(ActiveSession.sessionBuffer,
						2035084795);
				secondaryModel.index = level * 1606315657;
				secondaryModel.spawnCycle = -2125194143 * client.cycle;
				secondaryModel.orderId = ((ArchiveLoader.keyA -= 1925681963)
						* -672830339 - 1)
						* 1953956903;
			}
		}
		if (definitionId * 691331751 >= 0) {
			primaryModel.moveTo(plane, x, y, true, primaryModel.getSize(1225265786), (byte) 4);
			primaryModel.setTargetYawNow(yaw, true, 1277890720);
		} else {
			secondaryModel.layerIndex = secondaryModel.layerFlags = (byte) plane;
			secondaryModel.teleportTo(x, y, (byte) 2);
			secondaryModel.setTargetYawNow(yaw, true, -968689676);
		}
	}

	/**
	 * Identical to drawModel; despite the name, it also builds the model and moves it.
	 */
	void rotateModel(int x, int y, int plane, int yaw) {
		if (!initialized) {
			initialized = true;
			if (definitionId * 691331751 >= 0) {
				primaryModel = new NpcEntity(client.world.getScene(-1052578589),
						DEFAULT_SIZE);
				primaryModel.index = level * 1606315657;
				primaryModel.spawnCycle = -2125194143 * client.cycle;
				primaryModel.setDefinition(OpType.sharedFont.loadModel(691331751
						* definitionId, 1030057187), 1065416077);
				primaryModel.setOrientation(primaryModel.definition.widthSize * -2105587387,
						-1040953023);
				primaryModel.turnSpeed = -394982073 * (primaryModel.definition.spotAngle
						* -370874019 << 3);
				primaryModel.orderId = ((ArchiveLoader.keyA -= 1925681963)
						* -672830339 - 1)
						* 1953956903;
			} else {
				secondaryModel = new Player2(client.world.getScene(-1052578589),
						DEFAULT_SIZE);
				secondaryModel.readPlayerInfoChecked(ActiveSession.sessionBuffer,
						2035084795);
				secondaryModel.index = level * 1606315657;
				secondaryModel.spawnCycle = -2125194143 * client.cycle;
				secondaryModel.orderId = ((ArchiveLoader.keyA -= 1925681963)
						* -672830339 - 1)
						* 1953956903;
			}
		}
		if (definitionId * 691331751 >= 0) {
			primaryModel.moveTo(plane, x, y, true, primaryModel.getSize(-1278139550), (byte) -83);
			primaryModel.setTargetYawNow(yaw, true, -1806369865);
		} else {
			secondaryModel.layerIndex = secondaryModel.layerFlags = (byte) plane;
			secondaryModel.teleportTo(x, y, (byte) 2);
			secondaryModel.setTargetYawNow(yaw, true, 364486229);
		}
	}

	/**
	 * Same effect as release; any of the reset methods lets the next placement rebuild the model.
	 */
	void resetState() {
		primaryModel = null;
		secondaryModel = null;
		initialized = false;
	}

	void clearState() {
		primaryModel = null;
		secondaryModel = null;
		initialized = false;
	}

	void clearModels() {
		primaryModel = null;
		secondaryModel = null;
		initialized = false;
	}

	void releaseAll() {
		primaryModel = null;
		secondaryModel = null;
		initialized = false;
	}

	/**
	 * Same readiness test as isLoaded; for the NpcEntity kind, any flag other than -1524873773
	 * throws.
	 */
	boolean isVisibleNow(int flag) {
		try {
			if (definitionId * 691331751 >= 0) {
				if (flag != -1524873773) {
					throw new IllegalStateException();
				}
				LocDefinition def = OpType.sharedFont
						.loadModel(definitionId * 691331751, 2033558854);
				boolean loaded = def.isReady(-498236863);
				if (null == this.colorIds)
					this.colorIds = Player.renderCache
							.loadEntry(370934621 * def.rotation, (short) -6250)
							.encodeTagged(16711680);
				int[] ids = this.colorIds;
				for (int colorId : ids) {
					if (flag != -1524873773) {
						throw new IllegalStateException();
					}
					loaded = loaded
							& ChatState.pendingRef
							.get(colorId, (byte) 16).isReady((byte) 0);
				}
				return loaded;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eu.z("
					+ (')'));
		}
	}

	/**
	 * Same readiness test as isLoaded.
	 */
	boolean isAvailable() {
		if (definitionId * 691331751 >= 0) {
			LocDefinition def = OpType.sharedFont.loadModel(691331751
					* definitionId, 1635632278);
			boolean loaded = def.isReady(847167266);
			if (null == this.colorIds)
				this.colorIds = Player.renderCache
						.loadEntry(def.rotation * 370934621, (short) -10290)
						.encodeTagged(16711680);
			int[] ids = this.colorIds;
			for (int colorId : ids) {
				loaded = loaded
						& ChatState.pendingRef
						.get(colorId, (byte) 16).isReady((byte) 0);
			}
			return loaded;
		}
		return true;
	}

	/**
	 * Same readiness test as isLoaded.
	 */
	boolean isComplete() {
		if (definitionId * 691331751 >= 0) {
			LocDefinition def = OpType.sharedFont.loadModel(691331751
					* definitionId, 1987341555);
			boolean loaded = def.isReady(502210489);
			if (null == this.colorIds)
				this.colorIds = Player.renderCache.loadEntry(370934621 * def.rotation,
						(short) -23642)
						.encodeTagged(16711680);
			int[] ids = this.colorIds;
			for (int colorId : ids) {
				loaded = loaded
						& ChatState.pendingRef
						.get(colorId, (byte) 16).isReady((byte) 0);
			}
			return loaded;
		}
		return true;
	}

	/**
	 * Walks client.npcIndices and looks each one up in client.npcTable, skipping missing entries.
	 * It draws a map marker for NPCs on the local player's layer whose definition, after any
	 * multiLocIds variant is resolved, is solid and casts shadows.
	 */
	static void drawEntities(RenderSurface component, int renderZ, int x,
	                                 ComponentState model, ModelData radius,
	                                 int screenX, int screenY, int mode) {
		try {
			for (int i = 0; i < client.npcIndexCount * 1951604151; ++i) {
				if (mode <= 16711935) {
					return;
				}
				final CacheEntry node = (CacheEntry) client.npcTable.get(client.npcIndices[i]);
				if (null != node) {
					final NpcEntity player = (NpcEntity) node.value;
					if (player.hasDefinition((short) -4384) && (mode <= 16711935
							|| ((Player2)
									GameContext2.localPlayer).layerIndex == player.layerIndex)) {
						LocDefinition definition = player.definition;
						if (null != definition && definition.multiLocIds != null) {
							// A variant may resolve to null, which the next check skips.
							definition = definition.resolveVariant(
									Flags.dataSource,
									Flags.dataSource, (byte) 0);
						}
						if (null != definition && (mode <= 16711935 || definition.solid && (mode <= 16711935 || definition.castsShadows))) {
							final Vector3 vec = player.getWorldTransform().transform;
							// Positions become tile offsets by dividing by 128 before subtracting,
							// and each division truncates on its own; vec.x 3200 and renderZ 2560
							// give 25 - 20 = 5.
							int shadowX = (int) vec.x / 128 - renderZ / 128;
							int shadowZ = (int) vec.z / 128 - x / 128;
							// A yaw of -1 falls back to the default sprite in
							// Tables.mapDots[1].
							if (definition.yaw * 1747575197 != -1) {
                                if (mode <= 16711935) {
                                    throw new IllegalStateException();
                                }
                                MinimapRenderer.drawOverlayShape(component, radius, model, screenX, screenY, shadowX, shadowZ, definition.yaw * 1747575197);
							} else {
								RenderOps.drawSprite(model, radius, screenX, screenY, shadowX, shadowZ, Tables.mapDots[1], -1781842593);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eu.s("
					+ (')'));
		}
	}

	/**
	 * Returns true exactly when Config.cameraX * -616690453 is positive; on that path, code must
	 * be 393216.
	 */
	static boolean isMembersWorld(int code) {
		try {
			if (Config.cameraX * -616690453 > 0) {
				if (code != 393216) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eu.i("
					+ (')'));
		}
	}

	// Writes characters as Windows-1252 bytes; characters without a mapping become '?'.
	public static int encode(final CharSequence data, final int offset,
	                               final int len, final byte[] target,
	                               final int destOffset, int guard) {
		try {
			// len is an end index, not a count: offset 2 and len 5 write data[2..4] to
			// target[destOffset..destOffset + 2] and return 3. target must have room for that many
			// bytes from destOffset.
			int consumed = len - offset;
			for (int index = 0; index < consumed; ++index) {
				if (guard <= 427696824) {
					throw new IllegalStateException();
				}
				final char symbol = data.charAt(index + offset);
				// Characters 1 to 127 and 160 to 255 are stored as their own low byte; 0 and 128
				// to 159 fall through to the lookups below.
				if ((symbol > 0 && (guard <= 427696824 || symbol < 128)) || (symbol >= 160 && (guard <= 427696824 || symbol <= 255))) {
					target[index + destOffset] = (byte) symbol;
				} else if (symbol != '\u20ac') {
					if ('\u201a' == symbol) {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[index + destOffset] = -126;
					} else if (symbol == '\u0192') {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[index + destOffset] = -125;
					} else if (symbol == '\u201e') {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[index + destOffset] = -124;
					} else if ('\u2026' == symbol) {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[index + destOffset] = -123;
					} else if (symbol == '\u2020') {
						target[destOffset + index] = -122;
					} else if ('\u2021' == symbol) {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[index + destOffset] = -121;
					} else if (symbol == '\u02c6') {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[destOffset + index] = -120;
					} else if ('\u2030' == symbol) {
						target[destOffset + index] = -119;
					} else if (symbol == '\u0160') {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[destOffset + index] = -118;
					} else if (symbol == '\u2039') {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[destOffset + index] = -117;
					} else if (symbol == '\u0152') {
						target[index + destOffset] = -116;
					} else if ('\u017d' == symbol) {
						target[index + destOffset] = -114;
					} else if (symbol == '\u2018') {
						target[index + destOffset] = -111;
					} else if ('\u2019' == symbol) {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[index + destOffset] = -110;
					} else if (symbol == '\u201c') {
						target[destOffset + index] = -109;
					} else if ('\u201d' == symbol) {
						target[index + destOffset] = -108;
					} else if (symbol == '\u2022') {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[destOffset + index] = -107;
					} else if (symbol == '\u2013') {
						target[index + destOffset] = -106;
					} else if (symbol == '\u2014') {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[index + destOffset] = -105;
					} else if ('\u02dc' == symbol) {
						target[index + destOffset] = -104;
					} else if (symbol == '\u2122') {
						if (guard <= 427696824) {
							throw new IllegalStateException();
						}
						target[destOffset + index] = -103;
					} else if ('\u0161' == symbol) {
						target[index + destOffset] = -102;
					} else if (symbol == '\u203a') {
						target[index + destOffset] = -101;
					} else if (symbol == '\u0153') {
						target[index + destOffset] = -100;
					} else if ('\u017e' == symbol) {
						target[destOffset + index] = -98;
					} else if (symbol == '\u0178') {
						target[destOffset + index] = -97;
					} else {
						// Anything not matched above, including the NUL character, becomes byte
						// 63.
						target[index + destOffset] = 63;
					}
				} else {
					target[destOffset + index] = -128;
				}
			}
			return consumed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eu.j("
					+ (')'));
		}
	}

	/**
	 * Fetches the object that ObjectFactory.lookupCached returns for 7 and callCount, resets it,
	 * then stores index, scaled by -1823445497, as its value.
	 */
	static void setVarbit(int callCount, int index, int flags) {
		try {
			final ScriptObject varbit = ObjectFactory.lookupCached(7, callCount);
			varbit.resetState(-2077990437);
			varbit.value = -1823445497 * index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eu.am("
					+ (')'));
		}
	}

	static final void runStringCommand(ComponentState component,
	                                   ClientFlags model, ScriptState state,
	                                   byte radius) {
		try {
			// state.count is lowered first, so the string read is the entry at the lowered
			// position.
			String v = (String) state.values[801282085 * (state.count -= 1287635885)];
			// The string is taken first, then any int array, then the call arguments, and this
			// order matches how they sit on state. When popIntArrayIfFlagged returns an array, the
			// string's last character is dropped before the arguments are read.
			if (ScriptArgParser.popIntArrayIfFlagged(v,
					state, -257851831) != null) {
				v = v.substring(0, v.length() - 1);
			}
			component.paramsM = Comparer
					.popArgumentsForCall(v, state, (byte) -60);
			// Set only after paramsM has been replaced with the popped arguments.
			component.hasParamsSet = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "eu.ki("
					+ (')'));
		}
	}

}
