/*
 * Loads loc definitions by id from the locations group of an indexed archive, decodes them into
 * ParamDecoder objects and caches them, then builds SceneRenderable objects from them. buildScene
 * and buildModel look up the definition through loadLoc and turn each value in its values array
 * into a CollectionUtil part through an EntryTable. The remaining instance methods only reset or
 * evict the single cache under its lock. The static script helpers pop an id or index from a
 * ScriptState and push a value back. addEffect finds or creates a ground marker in
 * SceneMarker.groundObjects and overwrites its data.
 */
package unnamed;

public class ObjectLoader {

	/**
	 * Built with 16 in the constructor. Every access is synchronized on this object.
	 */
	final ObjectCache cache;
	final IndexedArchive store;

	public void clearCache() {
		synchronized (this.cache) {
			this.cache.reset((byte) 1);
		}
	}

	public void removeLoc(final int guard) {
		try {
			synchronized (this.cache) {
				this.cache.evictAll(-390771245);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.z(" + ')');
		}
	}

	public ObjectLoader(final VariantType variantType, final ClientSettings settings, final IndexedArchive store) {
		try {
			this.cache = new ObjectCache(16);
			this.store = store;
			// The returned size is discarded. A RuntimeException thrown here is wrapped and fails
			// construction.
			this.store.getEntrySize(ArchiveIndex.locations.id * -730095121, -706113507);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.<init>(" + ')');
		}
	}

	static IndexedArchive sourceArchive;

	/**
	 * Calls reset on the cache, exactly as clearCache does.
	 */
	public void clearLoc(final int guard) {
		try {
			synchronized (this.cache) {
				this.cache.reset((byte) 1);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.d(" + ')');
		}
	}

	/**
	 * Differs from buildModel only in wrapping runtime errors. Both return a renderable at the
	 * given x, y and z.
	 */
	public SceneRenderable buildScene(final int id, final int x, final int y, final int z, final EntryTable table, final int guard) {
		try {
			CollectionUtil[] parts = null;
			final ParamDecoder definition = this.loadLoc(id, -1388116960);
			// A definition without values yields null parts rather than an empty array.
			if (null != definition.values) {
				parts = new CollectionUtil[definition.values.length];

				for (int index = 0; index < parts.length; ++index) {
					// Each definition value is an id looked up in table. Its fields are copied
					// into one part at the same index, so the parts keep the order of values.
					final DefinitionDecoder entry = table.getResource(definition.values[index], 2107693500);
					parts[index] =
							new CollectionUtil(-458080413 * entry.offsetX, entry.bodyScale * 248432733, entry.widthPoints * 1205362025, -1570434543 * entry.offsetY, entry.offsetZ * 763247397,
									entry.baseValue * -1306177929, entry.lengthPoints * 916775165, entry.hasFlag, entry.sizeX * 1881350341, entry.sizeY * -257023275, entry.sizeZ * -638444219);
				}
			}

			return new SceneRenderable(definition.width * 1562440981, parts, definition.scale * 947622145, x, y, z, definition.type, -1666721643 * definition.offset);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.b(" + ')');
		}
	}

	public void removeObject(final int id, final int guard) {
		try {
			synchronized (this.cache) {
				this.cache.evictStale(id, -129990325);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.y(" + ')');
		}
	}

	/**
	 * Same lookup as loadLoc, minus the error wrapping.
	 */
	ParamDecoder getLocCached(final int id) {
		ParamDecoder definition;
		synchronized (this.cache) {
			definition = (ParamDecoder) this.cache.fetch(id);
		}

		if (null != definition) {
			return definition;
		} else {
			byte[] data;
			// The cache lock is dropped during the archive read. Two callers that miss on the same
			// id can therefore both decode and add it.
			synchronized (this.store) {
				data = this.store.getEntryBytes(-730095121 * ArchiveIndex.locations.id, id, 190340974);
			}

			definition = new ParamDecoder();
			// A missing entry still caches an undecoded default definition, so later calls for
			// that id skip the archive.
			if (null != data) {
				definition.readOpcodesChecked(new PacketBuffer(data), 712532348);
			}

			synchronized (this.cache) {
				this.cache.add(definition, id);
				return definition;
			}
		}
	}

	public SceneRenderable buildModel(final int id, final int x, final int y, final int z, final EntryTable table) {
		CollectionUtil[] parts = null;
		final ParamDecoder definition = this.loadLoc(id, -1388116960);
		if (null != definition.values) {
			parts = new CollectionUtil[definition.values.length];

			for (int index = 0; index < parts.length; ++index) {
				final DefinitionDecoder entry = table.getResource(definition.values[index], 1074482563);
				parts[index] =
						new CollectionUtil(-458080413 * entry.offsetX, entry.bodyScale * 248432733, entry.widthPoints * 1205362025, -1570434543 * entry.offsetY, entry.offsetZ * 763247397,
								entry.baseValue * -1306177929, entry.lengthPoints * 916775165, entry.hasFlag, entry.sizeX * 1881350341, entry.sizeY * -257023275, entry.sizeZ * -638444219);
			}
		}

		return new SceneRenderable(definition.width * 1562440981, parts, definition.scale * 947622145, x, y, z, definition.type, -1666721643 * definition.offset);
	}

	/**
	 * Returns the cached definition or decodes and caches a new one. Callers never get null back.
	 */
	ParamDecoder loadLoc(final int id, final int guard) {
		try {
			ParamDecoder definition;
			synchronized (this.cache) {
				definition = (ParamDecoder) this.cache.fetch(id);
			}

			if (null != definition) {
				return definition;
			} else {
				byte[] data;
				synchronized (this.store) {
					data = this.store.getEntryBytes(-730095121 * ArchiveIndex.locations.id, id, -96345794);
				}

				definition = new ParamDecoder();
				if (null != data) {
					definition.readOpcodesChecked(new PacketBuffer(data), -1303069914);
				}

				synchronized (this.cache) {
					this.cache.add(definition, id);
					return definition;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.m(" + ')');
		}
	}

	/**
	 * Passes id to evictStale, as removeObject and evictLoc also do.
	 */
	public void removeCached(final int id) {
		synchronized (this.cache) {
			this.cache.evictStale(id, 1914792514);
		}
	}

	public void evictLoc(final int id) {
		synchronized (this.cache) {
			this.cache.evictStale(id, 1730616164);
		}
	}

	/**
	 * Sends the widget through the widget sender when the current game state is supported.
	 * Otherwise it may release the widget without sending it.
	 */
	public static void writeToBuffer(final WidgetInfo widget, final int guard) {
		try {
			if (!IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1)) {
				if (guard >= -1402022179) {
					return;
				}

				widget.release((short) -13093);
			} else {
				ClientUpdater.widgetSender.writeEntry(widget, -1534400870);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.y(" + ')');
		}
	}

	static final void pushLocInfo(final ScriptState state, final int guard) {
		try {
			// The high 16 bits of the packed id pick the script block, and the full value picks
			// the config entry. For example, 0x00050003 selects block 5.
			final int packedId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			ModelHeader.popBlockId(ConfigStateLogin.getConfigEntry(packedId, 934712504), ScriptHandler.scriptBlocks[packedId >> 16], state, (short) 9068);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.is(" + ')');
		}
	}

	/**
	 * Same pop and split as pushLocInfo, but it sets a text operand instead.
	 */
	static final void pushLocName(final ScriptState state, final int guard) {
		try {
			final int packedId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			TimerState.setTextOperand(ConfigStateLogin.getConfigEntry(packedId, 520887530), ScriptHandler.scriptBlocks[packedId >> 16], state, (byte) 108);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.om(" + ')');
		}
	}

	static final void pushLocValue(final ScriptState state, final int guard) {
		try {
			// Pushes the position of the cached entry at index when the cache exists and the index
			// is below the shared count. Otherwise it pushes 0. A negative index still reaches the
			// array and throws, and that error is wrapped.
			final int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			if (null != AudioRingBuffer.sharedCache) {
				if (guard != 65535) {
					throw new IllegalStateException();
				}

				if (index < 1275373001 * MathUtil.sharedCount) {
					if (guard != 65535) {
						return;
					}

					state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = AudioRingBuffer.sharedCache[index].position;
					return;
				}
			}

			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.xw(" + ')');
		}
	}

	static final void pushLocActive(final ScriptState state, final int guard) {
		try {
			// The script's connection must be an NpcEntity; any other type throws
			// ClassCastException.
			final NpcEntity npc = (NpcEntity) state.connection;
			boolean shadows = false;
			LocDefinition definition = npc.definition;
			// A definition with multi-loc ids is replaced by its resolved variant, which may be
			// null. A null result keeps the pushed flag at 0.
			if (null != definition.multiLocIds) {
				if (guard == -733300914) {
					return;
				}

				definition = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
			}

			if (definition != null) {
				if (guard == -733300914) {
					return;
				}

				shadows = definition.castsShadows;
			}

			// The flag is pushed as 1 when the final definition casts shadows and as 0 otherwise.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = shadows ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.aud(" + ')');
		}
	}

	// Updates the marker at the given position, creating it when none exists yet.
	static void addEffect(final int level, final int layer, final int tileX, final int tileY, final int objectId, final int rotation, final SceneData scene, final int guard) {
		try {
			SceneMarker marker = null;
			// Scans the list linearly and stops at the first match, so at most one marker is taken
			// per call.
			SceneMarker current = (SceneMarker) SceneMarker.groundObjects.first(-943655812);

			while (null != current) {
				// layer is matched against the marker's tileX field, tileX against its tileY field
				// and tileY against its type field. Creation below stores them the same way, so a
				// marker added here is found again by the same arguments.
				if (level == current.level * -390082665 && layer == 353760041 * current.tileX && current.tileY * -160796523 == tileX && tileY == current.type * 1291147529) {
					if (guard != 16711935) {
						return;
					}

					marker = current;
					break;
				}

				current = (SceneMarker) SceneMarker.groundObjects.next(-1250142712);
			}

			if (marker == null) {
				if (guard != 16711935) {
					throw new IllegalStateException();
				}

				marker = new SceneMarker();
				marker.level = 1616879655 * level;
				marker.type = tileY * 1343358265;
				marker.tileX = layer * 1090672921;
				marker.tileY = tileX * -1839408451;
				// The new marker is appended at the end of the list, so the order of the list
				// follows creation order.
				SceneMarker.groundObjects.linkLast(marker, -1364105110);
			}

			// These fields are overwritten whether the marker was found or created. Setting needsUpdate
			// and clearing expired revives a marker that had been retired.
			marker.spanX = objectId * 2075312109;
			marker.spanY = rotation * -554527549;
			marker.model = scene;
			marker.needsUpdate = true;
			marker.expired = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qw.b(" + ')');
		}
	}

	/**
	 * Ages out the cached loc definitions older than maxAge, as the other loaders' trim methods do
	 * on their caches (ClientRequestQueue.resetAllCaches calls each with 5).
	 */
	public void trim(final int maxAge, final int guard) {
		synchronized (this.cache) {
			this.cache.evictStale(maxAge, guard);
		}
	}

	/**
	 * The interface component of an id as VariableAccessor.openWidgetInterface (a part-1 op of
	 * another revision, which names this class DefinitionCacheLoader) reads it. No line shows
	 * which table it is read from, and no line calls the op, so it gives none.
	 */
	static Coordinates get(int id, int dummy) {
		return null;
	}
}
