/*
 * Keeps a path of world points read from a packet and turns it into scene entities on a TileWorld.
 * The constructor reads a base point and signed per-point offsets. Build methods then walk the
 * path tile by tile, making a ModelEntity for each tile inside the view, and add them with
 * addLocationC. The enqueue methods later take those same entities back out through findLoc with a
 * NodeMatcher. Model loading uses regionId together with the shared static scriptOffset. The
 * static helpers serve script and friend-list code.
 */
package unnamed;

import java.util.LinkedList;

public class ObjectRegion {
	
	/**
	 * Stored after scaling by -2599049; every model load multiplies it by -1928744377 to get the
	 * id passed to loadModelB.
	 */
	final int regionId;
	final int sizeChunks;
	/**
	 * Null until the first build; each build replaces it with a fresh list, so removal only
	 * reaches entities from the latest build.
	 */
	LinkedList objects;
	/**
	 * Static, so one value is shared by every region; setScriptOffset writes it and each model
	 * load passes it, times 584837141, to createModel.
	 */
	static int scriptOffset = 0;
	final int[] offsetsY;
	final int[] offsetsX;
	public static DefinitionCache pendingMenu;
	public static int loadPriority;
	static TextRenderer fileCache;

	/**
	 * Input layout: a smart count, two unsigned shorts as the base point, then per point two
	 * signed bytes added to that base.
	 */
	public ObjectRegion(RenderSurface surface, PacketBuffer buffer, int id) {
		try {
			this.regionId = id * -2599049;
			this.sizeChunks = buffer.readSmartUnsigned((byte) 79) * -214828435;
			this.offsetsX = new int[-1498865819 * this.sizeChunks];
			this.offsetsY = new int[-1498865819 * this.sizeChunks];
			int baseX = buffer.readUnsignedShort(491867221);
			int baseY = buffer.readUnsignedShort(-1111512745);
	
			for (int idx = 0; -1498865819 * this.sizeChunks > idx; idx++) {
				// Signed bytes keep each point within -128..127 of the base, e.g. base X 3200 with
				// byte -2 gives 3198.
				this.offsetsX[idx] = baseX + buffer.readSignedByte(-692496764);
				this.offsetsY[idx] = baseY + buffer.readSignedByte(-692496764);
			}

			this.loadFileData(surface, (short) 29513);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pa.<init>(" + ')');
		}
	}

	/**
	 * Does nothing until objects has been built at least once.
	 * Takes each of the region's entities back out of view: findLoc removes the entity anchored on
	 * its tile that the NodeMatcher accepts, which is that entity alone. enqueue, enqueueTo and
	 * enqueueFinal do the same.
	 */
	public void enqueueAll(TileWorld view) {
		if(view != null && this.objects != null) {
			for(ModelEntity event : (LinkedList<ModelEntity>)this.objects) {
				view.findLoc(event.layerIndex, event.minX, event.minY,
						new NodeMatcher(event), 1472999569);
			}
		}
	}

	/**
	 * A guard of 632454694 or more returns before removing anything.
	 */
	public void enqueue(TileWorld view, int guard) {
		try {
			if (view != null && this.objects != null) {
				if (guard >= 632454694) {
					return;
				}
	
				for (ModelEntity event : (LinkedList<ModelEntity>) this.objects) {
					view.findLoc(event.layerIndex, event.minX, event.minY, new NodeMatcher(event), -661594209);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pa.d(" + ')');
		}
	}

	/**
	 * The start tile of the first point is never added, because an entity is made only after a
	 * step. From (10,10) to (12,11) the walk moves diagonally to (11,11) and then to (12,11),
	 * adding two entities. The early-return state value leaves objects partly filled.
	 */
	void buildObjects(TileWorld view, int state) {
		try {
			// A new list, so entities from an earlier build drop out of reach of the enqueue
			// methods.
			this.objects = new LinkedList<>();
			CollisionMap terrain = client.world.getTerrain(-885840795);
			WorldPoint origin = client.world.getBase((byte) 2);
			WorldPoint current = new WorldPoint(
					-514043273 * ScriptHandler.scriptCount, this.offsetsX[0], this.offsetsY[0]);

			for (int idx = 1; this.sizeChunks * -1498865819 > idx; idx++) {
				if (state == -2128837065) {
					return;
				}

				WorldPoint next = new WorldPoint(
						-514043273 * ScriptHandler.scriptCount,
						this.offsetsX[idx], this.offsetsY[idx]
				);

				// Step one tile at a time towards the next point, adding an entity for each tile inside the view
				while (next.x * 1975889939 != current.x * 1975889939 || current.y * 1309947227 != next.y * 1309947227) {
					if (current.x * 1975889939 < next.x * 1975889939) {
						if (state == -2128837065) {
							return;
						}

						current.x += 1010407963;
					} else if (current.x * 1975889939 > next.x * 1975889939) {
						if (state == -2128837065) {
							throw new IllegalStateException();
						}

						current.x -= 1010407963;
					}

					// X and Y each step independently, so a diagonal move changes both in a single
					// iteration.
					if (current.y * 1309947227 < next.y * 1309947227) {
						current.y -= 851905837;
					} else if (current.y * 1309947227 > next.y * 1309947227) {
						current.y -= -851905837;
					}

					// Reset on every tile, so a bridge raise on one tile never carries over to the
					// next.
					int level = -514043273 * ScriptHandler.scriptCount;
					// Local coordinates are relative to the world base; only tiles with 0 <= local
					// < view size on both axes become entities.
					int localX = current.x * 1975889939 - origin.x * 1975889939;
					int localY = current.y * 1309947227 - origin.y * 1309947227;
					if (localX >= 0) {
						if (state == -2128837065) {
							throw new IllegalStateException();
						}

						if (localX < -1635308519 * view.sizeX && localY >= 0) {
							if (state == -2128837065) {
								return;
							}

							if (localY < view.sizeY * 550510257) {
								// The tile index times 512 plus 256, e.g. localX 3 gives 1792.
								int sceneX = (localX << 9) + 256;
								int sceneY = (localY << 9) + 256;
								// On a bridge tile the entity is placed one level up, while
								// getTileSettingAt below is still queried with the unraised plane.
								if (terrain.isBridgeOnLowLevel(localX, localY, 1754875728)) {
									if (state == -2128837065) {
										throw new IllegalStateException();
									}

									level++;
								}

								ModelEntity event = new ModelEntity(view, this,
										ScriptHandler.scriptCount * -514043273,
										level, sceneX,
										EnumRegistry.getTileSettingAt(sceneX, sceneY,
												-514043273 * ScriptHandler.scriptCount,
												1047285369),
										sceneY);

								this.objects.add(event);
							}
						}
					}
				}

				// The next segment starts where this one ended; its start tile was already added
				// as the last step here, so shared corners are not added twice.
				current = next;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pa.y(" + ')');
		}
	}

	/**
	 * Does nothing unless the scaled sizeChunks is positive. The build uses a state value other
	 * than the early-exit one, so every in-view tile is added.
	 */
	public void attach(TileWorld view, int state) {
		try {
			if (view != null && -1498865819 * this.sizeChunks > 0) {
				this.buildObjects(view, -833110045);

				for (ModelEntity event : (LinkedList<ModelEntity>) this.objects) {
					view.addLocationC(
							event,
							false,
							-1198305277
					);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pa.b(" + ')');
		}
	}

	/**
	 * Same load as loadFileData, without error wrapping; loadFileB and loadFileC repeat it.
	 */
	Model2 loadFileA(RenderSurface surface) {
		ModelData2 model = ModelData2.loadModelB(
				MapTileData.configArchive,
				regionId * -1928744377,
				0
		);

		if (model == null) {
			return null;
		} else {
			// Models older than version 13 get shiftCoordinates(2) before being handed to the
			// surface.
			if (model.version < 13) {
				model.shiftCoordinates(2);
			}

			return surface.createModel(
					model,
					2048,
					584837141 * scriptOffset,
					64,
					768
			);
		}
	}

	Model2 loadFileB(RenderSurface surface) {
		ModelData2 model = ModelData2.loadModelB(
				MapTileData.configArchive,
				regionId * -1928744377,
				0
		);

		if (model == null) {
			return null;
		} else {
			if (model.version < 13) {
				model.shiftCoordinates(2);
			}

			return surface.createModel(
					model,
					2048,
					584837141 * scriptOffset,
					64,
					768
			);
		}
	}

	Model2 loadFileC(RenderSurface surface) {
		ModelData2 model = ModelData2.loadModelB(
				MapTileData.configArchive,
				regionId * -1928744377,
				0
		);

		if (model == null) {
			return null;
		} else {
			if (model.version < 13) {
				model.shiftCoordinates(2);
			}

			return surface.createModel(
					model,
					2048,
					584837141 * scriptOffset,
					64,
					768
			);
		}
	}

	/**
	 * Same build-then-add path as attach.
	 */
	public void rebuild(TileWorld view) {
		if (view != null && -1498865819 * this.sizeChunks > 0) {
			this.buildObjects(view, -1207945177);

			for (ModelEntity event : (LinkedList<ModelEntity>) this.objects) {
				view.addLocationC(
						event,
						false,
						-1198305277
				);
			}
		}
	}

	Model2 loadFileData(RenderSurface renderSurface, short guard) {
		try {
			ModelData2 model = ModelData2.loadModelB(MapTileData.configArchive, regionId * -1928744377, 0);

			// A model missing from configArchive yields null instead of an error.
			if (model == null) {
				return null;
			} else {

				if (model.version < 13) {
					model.shiftCoordinates(2);
				}

				return renderSurface.createModel(
						model,
						2048, 584837141 * scriptOffset,
						64, 768
				);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pa.m(" + ')');
		}
	}

	public void rebuildAndSend(TileWorld view) {
		if(view != null && -1498865819 * this.sizeChunks > 0){
			this.buildObjects(view, 541762456);

			for(ModelEntity event : (LinkedList<ModelEntity>)this.objects) {
				view.addLocationC(
						event,
						false,
						-1198305277
				);
			}
		}
	}

	public void enqueueTo(TileWorld view) {
		if(view != null && this.objects != null) {
			for(ModelEntity event : (LinkedList<ModelEntity>)this.objects) {
				view.findLoc(event.layerIndex, event.minX, event.minY,
						new NodeMatcher(event),
						557087065
				);
			}
		}
	}

	public void enqueueFinal(TileWorld view) {
		if(view != null && this.objects != null) {
			for(ModelEntity event : (LinkedList<ModelEntity>)this.objects) {
				view.findLoc(event.layerIndex, event.minX, event.minY,
						new NodeMatcher(event),
						-2104054960
				);
			}
		}
	}

	/**
	 * Stored scaled; readers multiply by 584837141.
	 */
	public static void setScriptOffset(int i) {
		scriptOffset = i * -2124110019;
	}

	static final void pushFlagStatus(ScriptState context, int guard) {
		try {
			int[] stack = context.intStack;
			// intStackSize is grown first, and the value goes into the slot just below the new
			// size, which is the new top.
			int sp = (context.intStackSize += 499135371) * 1861835811 - 1;
			int value;
			// Pushes 1 only when both the render option and the script option are enabled,
			// otherwise 0.
			if(Config.settings.renderOption.isEnabled(1950377132) && ScriptConstants.option.isEnabled()) {
				if(guard == -686561878) {
					throw new IllegalStateException();
				}

				value = 1;
			} else {
				value = 0;
			}

			stack[sp] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pa.asa(" + ')');
		}
	}

	/**
	 * A null name, or one that normalizes to null, returns without change. Only the first friend
	 * that matchNames accepts is removed; when none matches, nothing is sent.
	 */
	public static final void removeFriend(String name, int guard) {
		try {
			if (name == null)
				return;

			String friendName = Types.normalizeName(name, HostPinger.context, 2096082829);

			if (null == friendName) {
				if (guard >= -959428421) {
					throw new IllegalStateException();
				}
				return;
			}

			for (int idx = 0; idx < client.friendCount * 1733844005; idx++) {
				if (guard >= -959428421) {
					throw new IllegalStateException();
				}

				String entryName = client.friends[idx].displayName;
				String entryFormatted = Types.normalizeName(entryName, HostPinger.context,	1920617310);
				if (Client.matchNames(name, friendName, entryName, entryFormatted, (byte) 1)) {
					// The count drops before the shift loop, so that loop stops one short of the
					// old count and reading idx2 + 1 stays inside the old entries.
					client.friendCount -= 725114797;

					for (int idx2 = idx; idx2 < client.friendCount * 1733844005; idx2++) {
						client.friends[idx2] = client.friends[idx2 + 1];
					}

					// Records the current cycle as the moment the friend list last changed.
					client.friendListCycle = client.cycle * -2086750159;
					SessionManager connection = DisplayManager.getActiveTarget(500960341);
					Packet packet = PacketFactory.createBuffer(OutgoingPacket.FRIEND_REMOVE, connection.cipher, 2014486891);
					// The length byte and string are taken from the name as given, not from its
					// normalized form.
					packet.layout.writeByte(ThreadRunner.utf8Length(name, 1672809336), -1751029012);
					packet.layout.writeString(name, -86610208);
					connection.preparePacket(packet, -928931454);
					break;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pa.mr(" + ')');
		}
	}

	/**
	 * True only for values from FOURTH.id to EIGHTH.id, both ends included after scaling; a guard
	 * of 0 or more throws.
	 */
	static boolean isInRange(int value, byte guard) {
		try {
			if (value >= ObjectType.FOURTH.id * 59394207) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				if (value <= 59394207 * ObjectType.EIGHTH.id) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pa.y(" + ')');
		}
	}

	/**
	 * The name FileSystem.pushStructName pushes (its line names this class by its left-out copy
	 * DefinitionStore). Nothing calls that op and no line sets it.
	 */
	String name;
}
