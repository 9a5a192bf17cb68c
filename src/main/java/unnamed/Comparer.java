/*
 * Decodes a definition from an opcode stream into the fields of a Comparer and then answers
 * queries on it: cached sprite lookups through the owning ArchiveCache, typed param lookups, a
 * bounding box over the decoded points, and a two-range visibility test against a RecordSource.
 * Decoding must run before any query, because the constructor only sets defaults and leaves
 * paramMap, modelBounds and modelIndices null. The static methods beside it work on a
 * ScriptState's stacks or on the client's network reader and touch no instance fields. Many int
 * fields are stored multiplied by one constant and multiplied by a second constant wherever they
 * are read.
 */
package unnamed;

public class Comparer {
	/**
	 * Takes the cursor from the secondary queue when state.secondary is set and from the primary
	 * queue otherwise, then hands that cursor's current entry and level to
	 * ActiveSession.executeStringOp together with the state.
	 */
	static final void executeLoadNames(ScriptState state, int check) {
		try {
			TileCursor cursor;
			if (state.secondary) {
				if (check != 184867451) {
					return;
				}

				cursor = state.secondaryQueue;
			} else {
				cursor = state.primaryQueue;
			}

			ActiveSession.executeStringOp(cursor.current, cursor.level, state, -1512029440);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.nl(" + ')');
		}
	}

	/**
	 * Returns defaultValue when no opcode 249 has built paramMap or when the key has no entry;
	 * otherwise the stored int is multiplied by a constant before it is returned, exactly as in
	 * the two other int getters.
	 */
	public int getParamIntOr(int key, int defaultValue) {
		if (this.paramMap == null) {
			return defaultValue;
		} else {
			IntNode node = (IntNode) this.paramMap.get(key);
			return node == null ? defaultValue : node.value * 346095899;
		}
	}

	/**
	 * Decodes opcodes until a 0 byte ends the record, dispatching every other byte to readOpcode
	 * with a negative check so that its check >= 0 exits stay off; both branches at the terminator
	 * leave the loop.
	 */
	void readAllOpcodes(PacketBuffer buffer, byte check) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 115);
				if (0 == opcode) {
					if (check >= 1) {
						return;
					}

					break;
				}

				readOpcode(buffer, opcode, (byte) -28);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.m(" + ')');
		}
	}

	/**
	 * Sprite id getSprite uses when alternate is set; decoded by opcode 2.
	 */
	public int hoverSpriteId;

	/**
	 * Entry id scored with scoreWith by isVisibleAt when clipMaxY is -1; decoded by opcode 9.
	 */
	int mapIconIndex;

	/**
	 * Widens polygonMinX/MaxX and polygonMinY/MaxY over the pairs in modelBounds, even indices
	 * being x and odd ones y. A coordinate is compared with the maximum only when it does not
	 * lower the minimum. Example: modelBounds {4, -2, 9, 7} holds the points (4, -2) and (9, 7).
	 * Nothing changes while modelBounds is null, the state before opcode 15 is decoded.
	 */
	void computeClipBounds(int check) {
		try {
			if (null != this.modelBounds) {
				if (check != 13647888) {
					throw new IllegalStateException();
				}

				for (int index = 0; index < this.modelBounds.length; index += 2) {
					if (check != 13647888) {
						return;
					}

					if (this.modelBounds[index] < this.polygonMinX * -811737827) {
						if (check != 13647888) {
							return;
						}

						this.polygonMinX = this.modelBounds[index] * -59388619;
					} else if (this.modelBounds[index] > this.polygonMaxX * -1904249099) {
						if (check != 13647888) {
							throw new IllegalStateException();
						}

						this.polygonMaxX = this.modelBounds[index] * 58918237;
					}

					if (this.modelBounds[index + 1] < this.polygonMinY * 1501247487) {
						this.polygonMinY = this.modelBounds[index + 1] * -901462017;
					} else if (this.modelBounds[index + 1] > this.polygonMaxY * 1153747073) {
						this.polygonMaxY = this.modelBounds[index + 1] * 1982035841;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.d(" + ')');
		}
	}

	public static final int NO_MAP_ICON = 0;

	/**
	 * Sprite id getSprite uses when alternate is false; decoded by opcode 1.
	 */
	public int spriteId;

	/**
	 * One int per entry of the byte-sized count that opcode 15 reads after recolorCount.
	 */
	public int[] modelIndices;

	public int borderColor;

	public int hoverTextColor;

	/**
	 * Entry of RecordKind.kindMu that isVisibleAt scores first; decoded by opcode 9.
	 */
	int clipMaxY;

	public String name;

	/**
	 * minX and maxX form the inclusive range for the first score in isVisibleAt; both are full
	 * ints from opcode 9.
	 */
	int minX;

	int maxX;

	/**
	 * minY and maxY form the inclusive range for the second score in isVisibleAt; both come from
	 * opcode 20.
	 */
	int minY;

	int maxY;

	/**
	 * True by default and cleared only by opcode 7 when bit 0 of its flags is clear.
	 */
	public boolean isSolid;

	/**
	 * Sprite id that getModelForLoc, getModelA and getModelB load; decoded by opcode 18.
	 */
	int minZ;

	public static final int CLIP_VALUE = 2;

	/**
	 * Flat x,y pairs from opcode 15, holding twice as many ints as the point count read there.
	 */
	public int[] modelBounds;

	/**
	 * Widened together with the three other polygon bounds by computeClipBounds.
	 */
	public int polygonMinX;

	/**
	 * Entry of RecordKind.kindMu that isVisibleAt scores second; decoded by opcode 20.
	 */
	int maxZ;

	/**
	 * Same lookup as getParamIntOr, with any RuntimeException rethrown through
	 * ErrorWrapper.wrapError.
	 */
	public int getParamIntOrDefault(int key, int defaultValue, int check) {
		try {
			if (this.paramMap == null) {
				if (check >= 33071) {
					throw new IllegalStateException();
				} else {
					return defaultValue;
				}
			} else {
				IntNode node = (IntNode) this.paramMap.get(key);
				return node == null ? defaultValue : node.value * 346095899;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.g(" + ')');
		}
	}

	public static final int MAP_CLIP_VALUE = 1;

	/**
	 * The int that opcode 15 reads between the point coordinates and the model indices.
	 */
	public int recolorCount;

	public byte[] ambientSoundBytes;

	public int polygonMaxX;

	public int polygonMaxY;

	/**
	 * Entry id scored with scoreWith for the second score when maxZ is -1; decoded by opcode 20.
	 */
	int varpIndex;

	/**
	 * Returns the string stored under key by opcode 249, or defaultValue when there is no map or
	 * no entry. String params are stored as CacheEntry, so the cast expects a key that opcode 249
	 * decoded as a string.
	 */
	public String getParamString(int key, String defaultValue, byte check) {
		try {
			if (null == this.paramMap) {
				return defaultValue;
			} else {
				CacheEntry entry = (CacheEntry) this.paramMap.get(key);
				return entry == null ? defaultValue : (String) entry.value;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.x(" + ')');
		}
	}

	/**
	 * Supplies the archive and secondaryCache that getSprite and the getModel methods load from
	 * and cache into.
	 */
	ArchiveCache owner;

	public boolean castsShadow;

	public boolean interactive;

	public int polygonMinY;

	/**
	 * Five slots, filled by opcodes 10 to 14 at index opcode - 10.
	 */
	public String[] options;

	public int backgroundColor;

	/**
	 * shadowX, shadowY and shadowZ each come from one unsigned byte of opcode 23.
	 */
	public int shadowX;

	public int shadowY;

	public int shadowZ;

	/**
	 * Stays null until opcode 249 first appears; the param getters treat null as having no params.
	 */
	ListenerList paramMap;

	public int textColor;

	/**
	 * labelOffsetX and labelOffsetY are the two shorts of opcode 24.
	 */
	public int labelOffsetX;

	public int labelOffsetY;

	/**
	 * Picks hoverSpriteId when alternate is set and spriteId otherwise, then returns the image
	 * cached under that id and surface. On a miss it returns null while the archive group is not
	 * ready, so a caller can ask again later; once the group is ready it loads the sprite,
	 * converts it with surface.readImage and caches the result. A null sprite is not cached, so
	 * that lookup repeats on the next call.
	 */
	public SharedContext getSprite(RenderSurface surface, boolean alternate, int check) {
		try {
			int spriteId;
			if (alternate) {
				if (check != -706594275) {
					throw new IllegalStateException();
				}

				spriteId = this.hoverSpriteId * 1197440693;
			} else {
				spriteId = this.spriteId * -282868341;
			}

			// Cache key combines the sprite id with the surface type in the top bits.
			int key = spriteId | surface.slotIndex * 2080690707 << 29;
			SharedContext image = (SharedContext) this.owner.secondaryCache.fetch(key);
			if (image != null) {
				return image;
			} else if (!this.owner.archive.isGroupReady(spriteId, 1846146995)) {
				return null;
			} else {
				Frame2 sprite = SpriteLoader2.loadSprite(this.owner.archive, spriteId, 0);
				if (null != sprite) {
					if (check != -706594275) {
						throw new IllegalStateException();
					}

					image = surface.readImage(sprite, true);
					this.owner.secondaryCache.add(image, key);
				}

				return image;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.z(" + ')');
		}
	}

	/**
	 * Loads the sprite whose id is kept in minZ for the given surface and caches it as getSprite
	 * does. The key also sets bit 17 (0x20000), which keeps it apart from getSprite's key for the
	 * same id while ids stay below 0x20000. The readiness result of isGroupReady is ignored here,
	 * and loading goes ahead either way.
	 */
	public SharedContext getModelForLoc(RenderSurface surface, int check) {
		try {
			int key = this.minZ * 117877393 | 0x20000 | surface.slotIndex * 2080690707 << 29;
			SharedContext image = (SharedContext) this.owner.secondaryCache.fetch(key);
			if (null != image) {
				if (check != -12164486) {
					throw new IllegalStateException();
				}

				return image;
			} else {
				this.owner.archive.isGroupReady(this.minZ * 117877393, 1846146995);
				Frame2 sprite = SpriteLoader2.loadSprite(this.owner.archive, 117877393 * this.minZ, 0);
				if (null != sprite) {
					if (check != -12164486) {
						throw new IllegalStateException();
					}

					image = surface.readImage(sprite, true);
					this.owner.secondaryCache.add(image, key);
				}

				return image;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.j(" + ')');
		}
	}

	/**
	 * Same terminator-driven loop as readAllOpcodes, without the error wrapping.
	 */
	void readOpcodes(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 16);
			if (0 == opcode) {
				break;
			}

			readOpcode(buffer, opcode, (byte) -21);
		}
	}

	/**
	 * Unsigned short decoded by opcode 19.
	 */
	public int category;

	public int getParamIntFallback(int key, int defaultValue) {
		if (this.paramMap == null) {
			return defaultValue;
		} else {
			IntNode node = (IntNode) this.paramMap.get(key);
			return node == null ? defaultValue : node.value * 346095899;
		}
	}

	/**
	 * Applies one opcode's payload to the fields. Each branch must read exactly the bytes its
	 * opcode carries, because the caller reads the next opcode byte right after it returns. The
	 * loops in this class pass a negative check, so none of the check >= 0 exits fire for them.
	 */
	void readOpcode(PacketBuffer buffer, int opcode, byte check) {
		try {
			if (1 == opcode) {
				if (check >= 0) {
					return;
				}

				this.spriteId = 1180678691 * buffer.readNullableSmart(-1807865533);
			} else if (opcode == 2) {
				if (check >= 0) {
					return;
				}

				this.hoverSpriteId = 2029387677 * buffer.readNullableSmart(-1400598677);
			} else if (3 == opcode) {
				// Opcode 3 fills label; opcode 17 below fills name separately.
				this.label = buffer.readString(2126059343);
			} else if (4 == opcode) {
				if (check >= 0) {
					return;
				}

				this.textColor = -50999047 * buffer.readMedium((short) -4516);
			} else if (opcode == 5) {
				if (check >= 0) {
					return;
				}

				this.hoverTextColor = -1169028301 * buffer.readMedium((short) -15018);
			} else if (opcode == 6) {
				if (check >= 0) {
					return;
				}

				this.offsetX = buffer.readUnsignedByte((byte) 60) * 1724679865;
			} else if (7 == opcode) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				// Bit 0 clear turns isSolid off and bit 1 set turns interactive on; any other flag
				// outcome leaves the constructor defaults (true and false). Example: flags 2 gives
				// isSolid false and interactive true.
				int flags = buffer.readUnsignedByte((byte) 114);
				if ((flags & 1) == 0) {
					if (check >= 0) {
						return;
					}

					this.isSolid = false;
				}

				if ((flags & 2) == 2) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					this.interactive = true;
				}
			} else if (opcode == 8) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				// The byte is read and dropped only so the stream stays aligned for the next
				// opcode.
				buffer.readUnsignedByte((byte) 40);
			} else if (opcode == 9) {
				if (check >= 0) {
					return;
				}

				// Opcode 9 supplies the ids for the first score in isVisibleAt (mapIconIndex and
				// clipMaxY) and the inclusive range minX..maxX that the score must fall in.
				this.mapIconIndex = buffer.readUnsignedShort(1044685010) * 1964382577;
				// A stored 65535 is replaced with the constructor's initial value, so 65535 in the
				// data behaves as if this opcode never set the field.
				if (this.mapIconIndex * -140408943 == 65535) {
					if (check >= 0) {
						return;
					}

					this.mapIconIndex = -1964382577;
				}

				this.clipMaxY = buffer.readUnsignedShort(-2015779766) * 1907569185;
				if (65535 == this.clipMaxY * 2064962017) {
					if (check >= 0) {
						return;
					}

					this.clipMaxY = -1907569185;
				}

				this.minX = buffer.readInt(1682310531) * -1942998889;
				this.maxX = buffer.readInt(-799781947) * -1499104881;
			} else {
				// Opcodes 10 to 14 fill options[0] to options[4]; opcode 12, for example, writes
				// options[2]. Higher opcodes fall through to the checks below.
				if (opcode >= 10) {
					if (check >= 0) {
						return;
					}

					if (opcode <= 14) {
						this.options[opcode - 10] = buffer.readString(-1270335063);
						return;
					}
				}

				if (15 == opcode) {
					// Payload layout: a point count, two shorts per point, one int for
					// recolorCount, a byte-sized count of model indices with one int each, then
					// one byte per point. Example: a count of 3 reads six shorts and, at the end,
					// three bytes.
					int pointCount = buffer.readUnsignedByte((byte) 54);
					this.modelBounds = new int[pointCount * 2];

					int index;
					for (index = 0; index < pointCount * 2; ++index) {
						if (check >= 0) {
							return;
						}

						this.modelBounds[index] = buffer.readShortUnsigned(-1193715111);
					}

					this.recolorCount = buffer.readInt(-1583449054) * 1698490325;
					this.modelIndices = new int[buffer.readUnsignedByte((byte) 109)];

					for (index = 0; index < this.modelIndices.length; ++index) {
						if (check >= 0) {
							throw new IllegalStateException();
						}

						this.modelIndices[index] = buffer.readInt(-1003278493);
					}

					// Sized by the point count, not by modelIndices.
					this.ambientSoundBytes = new byte[pointCount];

					for (index = 0; index < pointCount; ++index) {
						this.ambientSoundBytes[index] = buffer.readByte(-692496764);
					}
				} else if (16 == opcode) {
					this.castsShadow = false;
				} else if (opcode == 17) {
					this.name = buffer.readString(1855380234);
				} else if (18 == opcode) {
					this.minZ = buffer.readNullableSmart(-1819559996) * -1448978831;
				} else if (opcode == 19) {
					this.category = buffer.readUnsignedShort(-1574688775) * 457223247;
				} else if (20 == opcode) {
					if (check >= 0) {
						return;
					}

					// Opcode 20 is the counterpart of opcode 9 for the second score (varpIndex or
					// maxZ) and its range minY..maxY, with the same 65535 replacement.
					this.varpIndex = buffer.readUnsignedShort(-4571891) * 1598686325;
					if (65535 == 396405725 * this.varpIndex) {
						this.varpIndex = -1598686325;
					}

					this.maxZ = buffer.readUnsignedShort(720667881) * -1128976019;
					if (65535 == this.maxZ * -1344176027) {
						this.maxZ = 1128976019;
					}

					this.minY = buffer.readInt(-1564610529) * 607516085;
					this.maxY = buffer.readInt(-1245594189) * -1242706719;
				} else if (opcode == 21) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					this.borderColor = buffer.readInt(1590611214) * 1594764657;
				} else if (opcode == 22) {
					this.backgroundColor = buffer.readInt(993612501) * 2141472105;
				} else if (opcode == 23) {
					if (check >= 0) {
						return;
					}

					this.shadowX = buffer.readUnsignedByte((byte) 90) * -1635319867;
					this.shadowY = buffer.readUnsignedByte((byte) 119) * 1513546477;
					this.shadowZ = buffer.readUnsignedByte((byte) 118) * -1877199855;
				} else if (24 == opcode) {
					this.labelOffsetX = buffer.readShortUnsigned(-2142312099) * 1203093631;
					this.labelOffsetY = buffer.readShortUnsigned(-1417484707) * 1656347097;
				} else if (249 == opcode) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					// The map is created once, with a capacity that MathUtils.nextPowerOfTwo
					// derives from the first param count; later 249 opcodes add to the same map.
					int paramCount = buffer.readUnsignedByte((byte) 10);
					if (null == this.paramMap) {
						int capacity = MathUtils.nextPowerOfTwo(paramCount, -1569778354);
						this.paramMap = new ListenerList(capacity);
					}

					for (int index = 0; index < paramCount; ++index) {
						if (check >= 0) {
							throw new IllegalStateException();
						}

						boolean stringFlag;
						// A flag byte of 1 marks a string param; any other value means an int.
						if (buffer.readUnsignedByte((byte) 126) == 1) {
							if (check >= 0) {
								return;
							}

							stringFlag = true;
						} else {
							stringFlag = false;
						}

						boolean isString = stringFlag;
						int key = buffer.readMedium((short) -15471);
						AbstractBuffer param;
						if (isString) {
							param = new CacheEntry(buffer.readString(-898341531));
						} else {
							param = new IntNode(buffer.readInt(-861137856));
						}

						// Strings are wrapped in CacheEntry and ints in IntNode, the types the
						// param getters cast back to.
						this.paramMap.put(param, key);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.b(" + ')');
		}
	}

	public int offsetX;

	public String label;

	/**
	 * Pushes rootY of the current component from the active queue onto the int stack. The size
	 * field is advanced before the write, and the value lands one slot below the new size.
	 */
	static final void pushMapSceneId(ScriptState state, byte check) {
		try {
			ComponentState component = (state.secondary ? state.secondaryQueue : state.primaryQueue).current;
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1990540469 * component.rootY;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.pf(" + ')');
		}
	}

	/**
	 * Lowers the int stack size, then reads the three slots starting at the new size. The first
	 * two are packed as the high and low 16-bit halves and the third is passed as it is, with
	 * fixed type 7 and empty text, to IntFormatter.handleInterfaceAction. Example: slots 5, 12 and
	 * 40 give packed 0x5000C (327692) and value 40.
	 */
	static final void popAndShowMessage(ScriptState state, int check) {
		try {
			state.intStackSize -= 1497406113;
			short messageType = 7;
			// The OR assumes the second value fits in 16 bits; any higher bits in it would mix
			// into the first half.
			int packed = state.intStack[1861835811 * state.intStackSize] << 16 | state.intStack[1861835811 * state.intStackSize + 1];
			int value = state.intStack[state.intStackSize * 1861835811 + 2];
			String text = "";
			IntFormatter.handleInterfaceAction(messageType, packed, value, text, 1090198052);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.aqo(" + ')');
		}
	}

	public int id;

	/**
	 * Returns whether ArchiveCache.isSpriteReady holds for the archive of
	 * CursorDefinition.defaults; no other state is read.
	 */
	static boolean isMemberWorld(int check) {
		try {
			return ArchiveCache.isSpriteReady(CursorDefinition.defaults.archive, (byte) -34);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.d(" + ')');
		}
	}

	/**
	 * Pushes 0 onto the int stack in the same way pushMapSceneId pushes its value.
	 */
	static final void pushZero(ScriptState state, byte check) {
		try {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.apu(" + ')');
		}
	}

	/**
	 * Same lookup as getModelForLoc, without the check guards and error wrapping.
	 */
	public SharedContext getModelA(RenderSurface surface) {
		int key = this.minZ * 117877393 | 0x20000 | surface.slotIndex * 2080690707 << 29;
		SharedContext image = (SharedContext) this.owner.secondaryCache.fetch(key);
		if (null != image) {
			return image;
		} else {
			this.owner.archive.isGroupReady(this.minZ * 117877393, 1846146995);
			Frame2 sprite = SpriteLoader2.loadSprite(this.owner.archive, 117877393 * this.minZ, 0);
			if (null != sprite) {
				image = surface.readImage(sprite, true);
				this.owner.secondaryCache.add(image, key);
			}

			return image;
		}
	}

	/**
	 * Identical to getModelA.
	 */
	public SharedContext getModelB(RenderSurface surface) {
		int key = this.minZ * 117877393 | 0x20000 | surface.slotIndex * 2080690707 << 29;
		SharedContext image = (SharedContext) this.owner.secondaryCache.fetch(key);
		if (null != image) {
			return image;
		} else {
			this.owner.archive.isGroupReady(this.minZ * 117877393, 1846146995);
			Frame2 sprite = SpriteLoader2.loadSprite(this.owner.archive, 117877393 * this.minZ, 0);
			if (null != sprite) {
				image = surface.readImage(sprite, true);
				this.owner.secondaryCache.add(image, key);
			}

			return image;
		}
	}

	/**
	 * Returns true when both scores fall in their inclusive ranges. The first score comes from
	 * clipMaxY's RecordKind.kindMu entry through scoreBy or, when clipMaxY is -1, from
	 * mapIconIndex's entry through scoreWith; if both are -1 it returns true at once. The second
	 * score is taken the same way from maxZ or varpIndex and checked against minY..maxY, with the
	 * same early true. Example: minX 0, maxX 10 and a first score of 11 give false without the
	 * second lookup.
	 */
	public boolean isVisibleAt(RecordSource cache, ScoreFunction scores, int check) {
		try {
			int value;
			if (-1 != this.clipMaxY * 2064962017) {
				int entryId = this.clipMaxY * 2064962017;
				StringLookup entry = cache.getTypedEntry(RecordKind.kindMu, entryId, 620770988);
				value = scores.scoreBy(entry, (byte) 45);
			} else {
				if (-1 == mapIconIndex * -140408943) {
					return true;
				}

				value = scores.scoreWith(cache.getEntry(mapIconIndex * -140408943, 2115931730), 1296630574);
			}

			if (value >= -1830400217 * this.minX) {
				if (value <= this.maxX * -505969297) {
					int secondValue = 0;
					if (-1 != this.maxZ * -1344176027) {
						secondValue = scores.scoreBy(cache.getTypedEntry(RecordKind.kindMu, this.maxZ * -1344176027, 620770988), (byte) -125);
					} else {
						if (-1 == 396405725 * this.varpIndex) {
							return true;
						}

						if (check >= 368248832) {
							throw new IllegalStateException();
						}

						secondValue = scores.scoreWith(cache.getEntry(this.varpIndex * 396405725, 2115931730), 1897956267);
					}

					if (secondValue >= this.minY * -981921635) {
						if (check >= 368248832) {
							throw new IllegalStateException();
						}

						if (secondValue <= this.maxY * 1234990881) {
							return true;
						}
					}

					return false;
				}

				if (check >= 368248832) {
					throw new IllegalStateException();
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.y(" + ')');
		}
	}

	/**
	 * Same test as isVisibleAt, without the check guards and error wrapping.
	 */
	public boolean isVisibleUnchecked(RecordSource cache, ScoreFunction scores) {
		int value;
		if (-1 != this.clipMaxY * 2064962017) {
			value = scores.scoreBy(cache.getTypedEntry(RecordKind.kindMu, this.clipMaxY * 2064962017, 620770988), (byte) 15);
		} else {
			if (-1 == mapIconIndex * -140408943) {
				return true;
			}

			value = scores.scoreWith(cache.getEntry(mapIconIndex * -140408943, 2115931730), 1613366423);
		}

		if (value >= -1830400217 * this.minX && value <= this.maxX * -505969297) {
			int secondValue = 0;
			if (-1 != this.maxZ * -1344176027) {
				secondValue = scores.scoreBy(cache.getTypedEntry(RecordKind.kindMu, this.maxZ * -1344176027, 620770988), (byte) -125);
			} else {
				if (-1 == 396405725 * this.varpIndex) {
					return true;
				}

				secondValue = scores.scoreWith(cache.getEntry(this.varpIndex * 396405725, 2115931730), 1924789651);
			}

			if (secondValue >= this.minY * -981921635 && secondValue <= 1234990881 * this.maxY) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Third copy of the opcode loop; it returns at the terminator instead of breaking.
	 */
	void readOpcodesUntilEnd(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 17);
			if (0 == opcode) {
				return;
			}

			readOpcode(buffer, opcode, (byte) -57);
		}
	}

	/**
	 * Sets the defaults that decoding may override: five empty options, isSolid and castsShadow
	 * true, interactive false. mapIconIndex, clipMaxY, varpIndex and maxZ start at the same
	 * constants that opcodes 9 and 20 store for 65535, so a missing opcode and a 65535 in the data
	 * look alike.
	 */
	Comparer() {
		try {
			this.spriteId = -1180678691;
			this.hoverSpriteId = -2029387677;
			this.hoverTextColor = 1169028301;
			this.offsetX = 0;
			this.isSolid = true;
			this.interactive = false;
			this.options = new String[5];
			this.minZ = 1448978831;
			this.mapIconIndex = -1964382577;
			this.clipMaxY = -1907569185;
			this.varpIndex = -1598686325;
			this.maxZ = 1128976019;
			this.polygonMinX = -2088095029;
			this.polygonMinY = -1246021631;
			this.polygonMaxX = Integer.MIN_VALUE;
			this.polygonMaxY = Integer.MIN_VALUE;
			this.shadowX = 1635319867;
			this.shadowY = -1513546477;
			this.shadowZ = 1877199855;
			this.castsShadow = true;
			this.category = -457223247;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.<init>(" + ')');
		}
	}

	// Reads per-entity update flags from the bit stream and rebuilds the tracked index list.
	static final void readEntityUpdates(int check) {
		try {
			PacketReader buffer = client.connection.reader;
			buffer.markPositionChecked(1413084173);
			int count = buffer.readBitsChecked(8, -1881851086);
			// The 8-bit count is how many tracked entities are kept. Indices from count up to the
			// old npcIndexCount are queued as removed. Example: with 5 tracked and count 3,
			// npcIndices[3] and [4] are queued.
			if (count < 1951604151 * client.npcIndexCount) {
				for (int index = count; index < 1951604151 * client.npcIndexCount; index++) {
					if (check <= 2108287189) {
						throw new IllegalStateException();
					}

					client.indexList[(client.updateCount -= 2116948875) * -573864995 - 1] = client.npcIndices[index];
				}
			}

			// A count above the current tracked total is treated as a stream error; the catch
			// below wraps the RuntimeException.
			if (count > 1951604151 * client.npcIndexCount) {
				throw new RuntimeException();
			}

			client.npcIndexCount = 0;
			// npcIndices is rebuilt in place. npcIndexCount restarts at 0 and each pass writes
			// at most one slot, so the write position never passes index and no unread entry is
			// overwritten.
			for (int index = 0; index < count; index++) {
				if (check <= 2108287189) {
					return;
				}

				int entityIndex = client.npcIndices[index];
				// Assumes npcTable holds an entry for every tracked index.
				NpcEntity entity = (NpcEntity) ((CacheEntry) client.npcTable.get(entityIndex)).value;
				// A 0 bit keeps the entity with no movement and no update. Every kept entity is
				// written back to npcIndices and has its spawnCycle set from updateCycle.
				if (buffer.readBitsChecked(1, -2032884068) == 0) {
					client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = entityIndex;
					entity.spawnCycle = client.updateCycle * 815622233;
				} else {
					// Type 0 keeps the entity and queues it in updateIndices. Type 1 adds one WALK
					// step and then reads a 1-bit update flag. Type 2 reads a bit that picks two
					// RUN steps or one WALK_SLOW step, then the update flag. Type 3 queues the
					// entity in indexList and leaves it out of npcIndices, so npcIndexCount ends
					// below count.
					int updateType = buffer.readBitsChecked(2, -1755301418);
					if (0 == updateType) {
						client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = entityIndex;
						entity.spawnCycle = 815622233 * client.updateCycle;
						client.updateIndices[(client.npcUpdateCount += 1442949151) * -312224801 - 1] = entityIndex;
					} else if (updateType == 1) {
						client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = entityIndex;
						entity.spawnCycle = client.updateCycle * 815622233;
						// The 3-bit value picks an entry from ObjectCache.getValues through
						// IndexedSlot.findByKey, and pushStep receives it as a KeyTable.
						entity.pushStep((KeyTable) IndexedSlot.findByKey(ObjectCache.getValues(100573097), buffer.readBitsChecked(3, -2074666413), (byte) -3), MovementType.WALK.id, 2018718480);
						if (1 == buffer.readBitsChecked(1, -1876760583)) {
							if (check <= 2108287189) {
								return;
							}

							client.updateIndices[(client.npcUpdateCount += 1442949151) * -312224801 - 1] = entityIndex;
						}
					} else if (2 == updateType) {
						client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = entityIndex;
						entity.spawnCycle = client.updateCycle * 815622233;
						if (buffer.readBitsChecked(1, -1878095507) == 1) {
							entity.pushStep((KeyTable) IndexedSlot.findByKey(ObjectCache.getValues(100573097), buffer.readBitsChecked(3, -1851043178), (byte) -54), MovementType.RUN.id, 54234778);
							entity.pushStep((KeyTable) IndexedSlot.findByKey(ObjectCache.getValues(100573097), buffer.readBitsChecked(3, -1849144685), (byte) -43), MovementType.RUN.id, 264129314);
						} else {
							entity.pushStep((KeyTable) IndexedSlot.findByKey(ObjectCache.getValues(100573097), buffer.readBitsChecked(3, -2002197190), (byte) -107), MovementType.WALK_SLOW.id, 143699792);
						}

						if (1 == buffer.readBitsChecked(1, -2053752644)) {
							client.updateIndices[(client.npcUpdateCount += 1442949151) * -312224801 - 1] = entityIndex;
						}
					} else if (updateType == 3) {
						if (check <= 2108287189) {
							throw new IllegalStateException();
						}

						client.indexList[(client.updateCount -= 2116948875) * -573864995 - 1] = entityIndex;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.ji(" + ')');
		}
	}

	// Pops arguments per signature character: 's' a string, '\u00a7' a long, anything else an int; slot 0 gets the script id.
	static final Object[] popArgumentsForCall(String signature, ScriptState state, byte check) {
		try {
			Object[] args = new Object[signature.length() + 1];
			// Arguments are popped from the last signature character back to the first, because
			// each stack returns its newest value first; args[1] therefore matches the first
			// character. Example: signature "is" pops a string into args[2], then an int into
			// args[1], then the script id.
			for (int index = args.length - 1; index >= 1; index--) {
				if (signature.charAt(index - 1) == 's') {
					if (check >= 2) {
						throw new IllegalStateException();
					}

					args[index] = state.values[(state.count -= 1287635885) * 801282085];
				} else if (signature.charAt(index - 1) == '\u00a7') {
					args[index] = new Long(state.stamps[(state.readIndex -= 1239583623) * -238466505]);
				} else {
					args[index] = new Integer(state.intStack[(state.intStackSize -= 499135371) * 1861835811]);
				}
			}

			// The script id sits below all arguments, so it is popped last. An id of -1 makes the
			// method return null, but only after the arguments have already been removed from the
			// stacks.
			int scriptId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			if (scriptId != -1) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				args[0] = new Integer(scriptId);
			} else {
				args = null;
			}

			return args;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.ku(" + ')');
		}
	}

	// Sums the amounts of every slot in the container whose key matches.
	public static int countAmount(int containerId, int key, boolean secondary, int check) {
		// Returns 0 when no container is found for containerId and secondary, or when key is -1.
		// The loop runs over counts.length and reads ids at the same slot, so ids must be at least
		// as long as counts. Example: ids {4, 7, 4}, counts {10, 1, 5} and key 4 give 15; the int
		// total wraps on overflow.
		try {
			ModelCache2 container = DefinitionDecoder.getUnsignedFlagged(containerId, secondary, -1574703804);
			if (container == null) {
				if (check == -1997396293) {
					throw new IllegalStateException();
				}

				return 0;
			}

			if (-1 == key) {
				if (check == -1997396293) {
					throw new IllegalStateException();
				}

				return 0;
			}

			int total = 0;
			for (int slot = 0; slot < container.counts.length; slot++) {
				if (check == -1997396293) {
					throw new IllegalStateException();
				}

				if (container.ids[slot] == key) {
					if (check == -1997396293) {
						throw new IllegalStateException();
					}

					total += container.counts[slot];
				}
			}

			return total;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "rb.d(" + ')');
		}
	}

	/**
	 * The definition id, as its loader stores it (written * -246095675).
	 */
	int soundIndex;

	/**
	 * The filter Player.isSpawnAllowed tests for a map element before it checks the hidden types.
	 * Which of the element's fields it is, no line says; no line sets it.
	 */
	public Object filter;
}
