/*
 * Holds one player's state as decoded from server blocks and turns it into drawable models. The
 * readPlayerInfo methods parse an info block from offset 0 in a fixed order: flags, name affixes,
 * membership, the appearance block (through readAppearance), name, level, body or overlay values,
 * then colours. They update fields, position and the player's sprite. Move methods either push a
 * waypoint onto the inherited path arrays or jump with teleportTo. Render and hit-test entry
 * points first call buildModel, which puts the main model in parts[0], then draw or test the parts
 * and null the array. Many methods come in near-identical forms that differ only in a check
 * argument, which makes some branches throw or return.
 */
package unnamed;

public class Player2 extends RenderState {
	// Most int fields are stored multiplied by a fixed constant and decoded at each use.
	public int gearMask;
	/**
	 * Each readPlayerInfo method sets this equal to name. The name getters return it when their
	 * full argument is false.
	 */
	public String plainName;
	/**
	 * The hair, torso, legs and feet colours start at the encoded form of -1 (each field's
	 * multiplier negated) and are read as unsigned shorts. colorSkin is read as one unsigned byte.
	 */
	public int colorHair;
	/**
	 * Appended after the name by getFullName and the getters that share its body. It is null when
	 * flag bit 128 was clear.
	 */
	String nameSuffix;
	/**
	 * Holds bit 0 of the info flags. The appearance parsers pass moveMode == 1 to the model
	 * builder as a boolean.
	 */
	public byte moveMode;
	/**
	 * True only when the membership byte equals 1. It is forced false in the restricted deployment
	 * when playerRights is 2 or more.
	 */
	public boolean members;
	public String name;
	/**
	 * Runs in parallel with equipIds: one unsigned short per slot, or -1 where the slot's mask bit
	 * was clear.
	 */
	public int[] equipVersions;
	/**
	 * Read as one unsigned byte (0 to 255 on the wire). The overlay branch of the info parsers
	 * derives bodyModel from it.
	 */
	public int totalLevel;
	public int bodyModel;
	public boolean visible;
	/**
	 * Zero when the overlay flag bit is clear. A wire value of 65535 is stored as -1.
	 */
	public int overlayColor;
	public int idleTicks2;
	/**
	 * When set, buildModel passes no tile panel to the builder and skips buildParts, so only
	 * parts[0] is built.
	 */
	public boolean skipDraw;
	/**
	 * Reset to 0 on each appearance block. It is then set either by the transform's byte or by the
	 * last item in the slot loop whose definition has a nonzero animation.
	 */
	public int animationId;
	/**
	 * The constructors give it eight slots; -1 marks a slot that the last equipment block left
	 * empty.
	 */
	public int[] equipIds;
	public int colorFeet;
	public int colorLegs;
	/**
	 * Read as an unsigned short at the end of the appearance block. findDefinitionId,
	 * getStateIndex and getCountB() all return it, and setModelDataChecked receives it first.
	 */
	int weaponSlot;
	/**
	 * Prepended to the name by getFullName and its sibling getters; null when flag bit 64 was
	 * clear.
	 */
	String namePrefix;
	public int colorSkin;
	public int colorTorso;
	/**
	 * Created lazily by the first appearance block. The render, hit-test and size methods treat
	 * null as no model. A cacheKey of -1 means the player has no transform.
	 */
	public ModelBuilder appearance;
	/**
	 * A wire value of 255, and every overlay block, store the encoded form of -1 here.
	 */
	public int emoteId;
	public boolean dirty;

	/**
	 * Parses the appearance block exactly as readAppearance does, but without its check argument.
	 * The slot count comes from activeDecoder.flags, and a slot flagged 1 reads nothing. Any other
	 * slot starts with a byte: 0 means empty, otherwise a second byte completes a 16-bit id.
	 * Example: bytes 0x40 0x05 give id 16389, stored as item 5 | 1073741824. Bytes 0x01 0x10 give
	 * id 272, stored as 16 | Integer.MIN_VALUE.
	 */
	public void readAppearanceUpdate(PacketBuffer buffer, byte moveMode) {
		this.moveMode = moveMode;
		int npcId = -1;
		// Cleared first, so that only this block's transform byte or item animations can set it.
		this.animationId = 0;
		// The three arrays share one slot index. overrides and items stay null wherever nothing is
		// decoded for a slot.
		int[] slots = new int[ArchiveStreamBase.activeDecoder.flags.length];
		ItemModelSet[] overrides = new ItemModelSet[ArchiveStreamBase.activeDecoder.flags.length];
		ItemDefinition[] items = new ItemDefinition[ArchiveStreamBase.activeDecoder.flags.length];

		int value;
		for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; ++slot) {
			if (ArchiveStreamBase.activeDecoder.flags[slot] != 1) {
				value = buffer.readUnsignedByte((byte) 39);
				if (0 == value) {
					slots[slot] = 0;
				} else {
					// value is nonzero here, so id is at least 256, which keeps id - 256 in the
					// kit branch non-negative.
					int id = buffer.readUnsignedByte((byte) 3) + (value << 8);
					// 65535 in the first slot replaces the body with a transform id
					if (slot == 0 && id == 65535) {
						// The transform id is a smart value followed by one byte for animationId.
						// The break leaves every later slot at 0, and once npcId is not -1 the
						// override mask below is not read.
						npcId = buffer.readSmart(-1309528583);
						this.animationId = buffer.readUnsignedByte((byte) 47) * -1237658677;
						break;
					}

					if (id >= 16384) {
						id -= 16384;
						// Bit 30 tags an item slot. The definition is looked up so its animation
						// can replace animationId; with several animated items, the last one in
						// slot order wins.
						slots[slot] = id | 1073741824;
						items[slot] = VariantType.definitions.getSpriteEntry(id, (byte) -74);
						int animation = items[slot].animationId * 93849503;
						if (animation != 0) {
							this.animationId = animation * -1237658677;
						}
					} else {
						// The sign bit tags a kit slot that holds the id minus 256.
						slots[slot] = id - 256 | Integer.MIN_VALUE;
					}
				}
			}
		}

		// The override mask is read only when no transform id was given. Its bits count only slots
		// whose decoder flag is 0, so bit n belongs to the n-th such slot, not to slot n.
		if (npcId == -1) {
			value = buffer.readUnsignedShort(1823086557);
			int bit = 0;

			for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; ++slot) {
				if (ArchiveStreamBase.activeDecoder.flags[slot] == 0) {
					if ((value & 1 << bit) != 0) {
						// decodeItemVariants reads further bytes from the same buffer, so the mask
						// must match what was sent or every later field is read from the wrong
						// offset.
						overrides[slot] = ItemFlags.decodeItemVariants(items[slot], buffer, (byte) 83);
					}

					++bit;
				}
			}
		}

		// Ten colour indices follow. An index outside the width of paramTable[index][0], or any
		// index when paramTable is empty, is stored as 0.
		int[] colors = new int[10];

		for (int index = 0; index < 10; ++index) {
			value = buffer.readUnsignedByte((byte) 39);
			if (ParamValues.paramTable.length < 1 || value < 0 || value >= ParamValues.paramTable[index][0].length) {
				value = 0;
			}

			colors[index] = value;
		}

		// Read after the colours. findDefinitionId returns this value, so it reaches
		// setModelDataChecked as its first argument.
		this.weaponSlot = buffer.readUnsignedShort(-452435323) * 1259763089;
		// Created on the first appearance block. Until then the render and size methods act as if
		// the player has no model.
		if (null == this.appearance) {
			this.appearance = new ModelBuilder();
		}

		// Both values are taken before setModelDataChecked replaces them, so they describe the
		// previous appearance.
		int previousNpcId = this.appearance.cacheKey * -218928021;
		int[] previousColors = this.appearance.frames;
		this.appearance.setModelDataChecked(this.findDefinitionId(-1041958405), slots, overrides, colors, 1 == this.moveMode, npcId, (byte) 35);
		// A changed transform can change getSize, so the position is re-centred on tile pathX[0],
		// pathY[0]. Example: tile (10, 20) at size 1 gives x = 5120 + 256 = 5376 and z = 10240 +
		// 256 = 10496.
		if (npcId != previousNpcId) {
			Vector3 position = Vector3.copy(this.getModelState().transform);
			position.x = (this.pathX[0] << 9) + (this.getSize(-871554815) << 8);
			position.z = (this.pathY[0] << 9) + (this.getSize(693698323) << 8);
			this.setPosition(position);
			position.release();
		}

		// For the local player only, any changed colour index flushes the cached results of
		// VariantType.definitions. On a first appearance previousColors is null and the comparison
		// is skipped.
		if (this.index * -1595274121 == client.localPlayerIndex * -399468741 && previousColors != null) {
			for (int index = 0; index < colors.length; ++index) {
				if (colors[index] != previousColors[index]) {
					VariantType.definitions.flushResults(-2000641074);
					break;
				}
			}
		}

		if (this.taskGroup != null) {
			this.taskGroup.mute();
		}

		// After the model data changes, a running enabled tile-panel sequence survives only if
		// currentDefinition still contains its id. Otherwise the sequence is set to -1 and the
		// panel disabled.
		if (this.tilePanel.isActive((byte) -71) && this.tilePanel.enabled
				&& !this.currentDefinition(-549437293).containsId(this.tilePanel.getSequenceId(1371652079), (byte) -27)) {
			this.tilePanel.setSequence(-1, -181639819);
			this.tilePanel.enabled = false;
		}

	}

	/**
	 * Decodes a player info block from its start. Flag byte: bit 0 is the move mode, bit 2 marks
	 * an overlay colour, bits 3 to 5 give the orientation minus 1, bit 6 a prefix and bit 7 a
	 * suffix. Example: flags 0xC5 (197) give mode 1, an overlay, (197 >> 3) & 7 = 0 so orientation
	 * 1, and both affixes. All later fields follow in wire order, so no read can be moved or
	 * skipped.
	 */
	public final void readPlayerInfo(PacketBuffer buffer) {
		// Resets the read position, so each block is parsed from its start whatever earlier reads
		// left in offset.
		buffer.offset = 0;
		int flags = buffer.readUnsignedByte((byte) 75);
		byte mode = (byte) (flags & 1);
		boolean hasOverlay = (flags & 4) != 0;
		// Size without any transform, taken before the position update. The shift below therefore
		// measures how far the current footprint differs from the base one.
		int baseSize = super.getSize(-1713433887);
		this.setOrientation(1 + (flags >> 3 & 7), -233833080);
		boolean hasPrefix = 0 != (flags & 64);
		boolean hasSuffix = (flags & 128) != 0;
		Vector3 position = Vector3.copy(this.getModelState().transform);
		// Shifts the centre by half a tile per unit of size change, which keeps the footprint's
		// corner in place. Going from size 1 to size 3 adds 512 to both x and z.
		position.x += (float) (this.getSize(2019754283) - baseSize << 8);
		position.z += (float) (this.getSize(-636248223) - baseSize << 8);
		this.setPosition(position);
		position.release();
		if (hasPrefix) {
			// Affixes are read with readCString7 only when their flag bit is set. A clear bit
			// stores null, which the name getters treat as absent.
			this.namePrefix = buffer.readCString7(37539540);
		} else {
			this.namePrefix = null;
		}

		if (hasSuffix) {
			this.nameSuffix = buffer.readCString7(37539540);
		} else {
			this.nameSuffix = null;
		}

		// Membership is one signed byte, and only the value 1 counts as true.
		this.members = buffer.readSignedByte(-692496764) == 1;
		if (SceneTileRefresher.cache == DeploymentMode.restricted && client.playerRights * 907272311 >= 2) {
			this.members = false;
		}

		// The appearance block sits between the membership byte and the name, and receives the
		// move mode from flag bit 0.
		this.readAppearance(buffer, mode, (byte) 1);
		this.name = buffer.readString(-1467173155);
		this.plainName = this.name;
		// The local player's name is also copied into WrappedRuntimeException.userId.
		if (GameContext2.localPlayer == this) {
			WrappedRuntimeException.userId = this.name;
		}

		this.totalLevel = buffer.readUnsignedByte((byte) 18) * -1834411975;
		// With an overlay, the colour is one unsigned short and no body or emote bytes follow.
		// Without one, two bytes give bodyModel and emoteId.
		if (hasOverlay) {
			this.overlayColor = buffer.readUnsignedShort(-457641785) * 1562306069;
			if (1399241021 * this.overlayColor == 65535) {
				// The stored value is the field's multiplier negated, the encoded form of -1, so
				// 65535 on the wire becomes -1.
				this.overlayColor = -1562306069;
			}

			// In the overlay case bodyModel is derived from totalLevel and emoteId is set to the
			// encoded form of -1.
			this.bodyModel = -999156615 * this.totalLevel;
			this.emoteId = 721696713;
		} else {
			this.overlayColor = 0;
			this.bodyModel = buffer.readUnsignedByte((byte) 107) * -181213455;
			this.emoteId = buffer.readUnsignedByte((byte) 47) * -721696713;
			if (this.emoteId * 1272343943 == 255) {
				// A wire value of 255 is stored as -1, the same value the overlay branch uses.
				this.emoteId = 721696713;
			}
		}

		// The old mask and colours are saved first, so a change can be detected once the new
		// values are read.
		int previousMask = this.gearMask * -76627123;
		this.gearMask = buffer.readUnsignedByte((byte) 101) * -1281348219;
		// Five colours follow only when the mask is nonzero: four unsigned shorts (hair, torso,
		// legs, feet), then one byte for skin.
		if (0 != -76627123 * this.gearMask) {
			int previousHair = -368275525 * this.colorHair;
			int previousTorso = this.colorTorso * 408974167;
			int previousLegs = 825941165 * this.colorLegs;
			int previousFeet = this.colorFeet * -1154768557;
			int previousSkin = this.colorSkin * -634437643;
			this.colorHair = buffer.readUnsignedShort(-1815095802) * 921034099;
			this.colorTorso = buffer.readUnsignedShort(454598916) * 1790191719;
			this.colorLegs = buffer.readUnsignedShort(-1903675818) * 1486284581;
			this.colorFeet = buffer.readUnsignedShort(-177741225) * 1047087835;
			this.colorSkin = buffer.readUnsignedByte((byte) 67) * -445107107;
			// The sprite is refreshed only when the mask or one of the five colours differs from
			// before, so a repeated identical block leaves it untouched.
			if (-76627123 * this.gearMask != previousMask || this.colorHair * -368275525 != previousHair || previousTorso != 408974167 * this.colorTorso || previousLegs != this.colorLegs * 825941165 || this.colorFeet * -1154768557 != previousFeet || previousSkin != -634437643 * this.colorSkin) {
				SceneSprite.refreshNpcSprite(this);
			}
		} else {
			// A zero mask removes the sprite and keeps the old colour fields, since no colours
			// were sent.
			SceneSprite.removeNpcSprite(this);
		}

	}

	/**
	 * Returns name when full is true and plainName otherwise. With full true, a check of 100 or
	 * less throws instead.
	 */
	public String getName(boolean full, byte check) {
		try {
			if (full) {
				if (check <= 100) {
					throw new IllegalStateException();
				}

				return this.name;
			} else {
				return this.plainName;
			}
		} catch (RuntimeException e) {
			// Any runtime exception is rethrown through ErrorWrapper.wrapError with a fixed tag
			// string; the other wrapped methods use the same pattern.
			throw ErrorWrapper.wrapError(e, "ake.hp(" + ')');
		}
	}

	/**
	 * Reads the same wire format and makes the same updates as readPlayerInfo when check is
	 * 2035084795. Any other check throws or returns at the first branch that tests it, which can
	 * leave the block half read and the fields partly updated.
	 */
	public final void readPlayerInfoChecked(PacketBuffer buffer, int check) {
		try {
			buffer.offset = 0;
			int flags = buffer.readUnsignedByte((byte) 34);
			byte mode = (byte) (flags & 1);
			boolean overlayFlag;
			if ((flags & 4) != 0) {
				if (check != 2035084795) {
					throw new IllegalStateException();
				}

				overlayFlag = true;
			} else {
				overlayFlag = false;
			}

			boolean hasOverlay = overlayFlag;
			int baseSize = super.getSize(-1807969917);
			this.setOrientation(1 + (flags >> 3 & 7), 825490256);
			boolean prefixFlag;
			if (0 != (flags & 64)) {
				if (check != 2035084795) {
					return;
				}

				prefixFlag = true;
			} else {
				prefixFlag = false;
			}

			boolean hasPrefix = prefixFlag;
			boolean suffixFlag;
			if ((flags & 128) != 0) {
				if (check != 2035084795) {
					return;
				}

				suffixFlag = true;
			} else {
				suffixFlag = false;
			}

			boolean hasSuffix = suffixFlag;
			Vector3 position = Vector3.copy(this.getModelState().transform);
			// Applies the same footprint-corner shift as readPlayerInfo: each unit of size change
			// moves x and z by 256.
			position.x += (float) (this.getSize(-1737691072) - baseSize << 8);
			position.z += (float) (this.getSize(-902431433) - baseSize << 8);
			this.setPosition(position);
			position.release();
			if (hasPrefix) {
				this.namePrefix = buffer.readCString7(37539540);
			} else {
				this.namePrefix = null;
			}

			if (hasSuffix) {
				this.nameSuffix = buffer.readCString7(37539540);
			} else {
				this.nameSuffix = null;
			}

			boolean isMember;
			if (buffer.readSignedByte(-692496764) == 1) {
				if (check != 2035084795) {
					throw new IllegalStateException();
				}

				isMember = true;
			} else {
				isMember = false;
			}

			this.members = isMember;
			// In the restricted deployment, a playerRights of 2 or more clears membership, as in
			// readPlayerInfo.
			if (SceneTileRefresher.cache == DeploymentMode.restricted) {
				if (check != 2035084795) {
					return;
				}

				if (client.playerRights * 907272311 >= 2) {
					if (check != 2035084795) {
						throw new IllegalStateException();
					}

					this.members = false;
				}
			}

			this.readAppearance(buffer, mode, (byte) 1);
			this.name = buffer.readString(-470852103);
			this.plainName = this.name;
			if (GameContext2.localPlayer == this) {
				if (check != 2035084795) {
					return;
				}

				WrappedRuntimeException.userId = this.name;
			}

			this.totalLevel = buffer.readUnsignedByte((byte) 89) * -1834411975;
			if (hasOverlay) {
				this.overlayColor = buffer.readUnsignedShort(833474179) * 1562306069;
				if (1399241021 * this.overlayColor == 65535) {
					this.overlayColor = -1562306069;
				}

				this.bodyModel = -999156615 * this.totalLevel;
				this.emoteId = 721696713;
			} else {
				this.overlayColor = 0;
				this.bodyModel = buffer.readUnsignedByte((byte) 118) * -181213455;
				this.emoteId = buffer.readUnsignedByte((byte) 50) * -721696713;
				if (this.emoteId * 1272343943 == 255) {
					if (check != 2035084795) {
						return;
					}

					this.emoteId = 721696713;
				}
			}

			int previousMask = this.gearMask * -76627123;
			this.gearMask = buffer.readUnsignedByte((byte) 48) * -1281348219;
			if (0 != -76627123 * this.gearMask) {
				if (check != 2035084795) {
					throw new IllegalStateException();
				}

				int previousHair = -368275525 * this.colorHair;
				int previousTorso = this.colorTorso * 408974167;
				int previousLegs = 825941165 * this.colorLegs;
				int previousFeet = this.colorFeet * -1154768557;
				int previousSkin = this.colorSkin * -634437643;
				this.colorHair = buffer.readUnsignedShort(-385154325) * 921034099;
				this.colorTorso = buffer.readUnsignedShort(528491487) * 1790191719;
				this.colorLegs = buffer.readUnsignedShort(-1300045877) * 1486284581;
				this.colorFeet = buffer.readUnsignedShort(622961307) * 1047087835;
				this.colorSkin = buffer.readUnsignedByte((byte) 88) * -445107107;
				// The nested tests return without a refresh only when the mask and all five
				// colours match. Any mismatch falls through to refreshNpcSprite, which gives the
				// same outcome as readPlayerInfo's single condition.
				if (-76627123 * this.gearMask == previousMask && this.colorHair * -368275525 == previousHair) {
					if (check != 2035084795) {
						return;
					}

					if (previousTorso == 408974167 * this.colorTorso) {
						if (check != 2035084795) {
							throw new IllegalStateException();
						}

						if (previousLegs == this.colorLegs * 825941165 && this.colorFeet * -1154768557 == previousFeet) {
							if (check != 2035084795) {
								throw new IllegalStateException();
							}

							if (previousSkin == -634437643 * this.colorSkin) {
								return;
							}

							if (check != 2035084795) {
								throw new IllegalStateException();
							}
						}
					}
				}

				SceneSprite.refreshNpcSprite(this);
			} else {
				SceneSprite.removeNpcSprite(this);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.ho(" + ')');
		}
	}

	/**
	 * Reads a slot mask byte, then an id byte and a version short for each set bit. Example: mask
	 * 0x05 fills slots 0 and 2 and sets the other six slots' id and version to -1. Each loop step
	 * throws when check is 1861835811 or less.
	 */
	public void readEquipmentIds(PacketBuffer buffer, int check) {
		try {
			buffer.offset = 0;
			// Only bits below equipIds.length are tested. With the eight slots the constructors
			// create, the whole byte is used.
			int mask = buffer.readUnsignedByte((byte) 89);

			for (int slot = 0; slot < this.equipIds.length; ++slot) {
				if (check <= 1861835811) {
					throw new IllegalStateException();
				}

				if ((mask & 1 << slot) != 0) {
					if (check <= 1861835811) {
						throw new IllegalStateException();
					}

					int id = buffer.readUnsignedByte((byte) 124);
					int version = buffer.readUnsignedShort(611172669);
					this.equipIds[slot] = id;
					this.equipVersions[slot] = version;
				} else {
					// A clear bit resets both arrays to -1, so every call rewrites all slots
					// rather than merging with earlier values.
					this.equipIds[slot] = -1;
					this.equipVersions[slot] = -1;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.hw(" + ')');
		}
	}

	@Override
	public StatInfo getActionA() {
		// Returns pendingAction only when it has a name and privacyMode is 0 or 3, or is 1 and
		// plainName is on the friend list. Mode 2, or any other mode, gives null.
		if (this.pendingAction != null) {
			if (this.pendingAction.name == null) {
				return null;
			}

			if (0 == -1956287621 * client.privacyMode || -1956287621 * client.privacyMode == 3 ||
					1 == -1956287621 * client.privacyMode &&
							Player.isFriendName(this.plainName, (byte) 86)) {
				return this.pendingAction;
			}
		}

		return null;
	}

	@Override
	public SphereRegion findBounds(RenderSurface surface, int check) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.fo(" + ')');
		}
	}

	@Override
	public Vector3 getTableZ(int check) {
		try {
			return Vector3.create();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.z(" + ')');
		}
	}

	@Override
	void applyDamage(RenderSurface surface, int check) {
		try {
			if (null == this.appearance) {
				return;
			}

			if (this.needsRedraw || this.buildModel(surface, 0, (byte) 74)) {
				Matrix42 matrix = surface.createMatrix();
				matrix.copyFrom(this.getTransform());
				// Offsets the copied entity transform by -5 on y before the parts are submitted.
				matrix.translate(0.0F, -5.0F, 0.0F);
				this.submitModels(surface, this.parts, matrix, this.needsRedraw, (byte) 53);

				// Entries are nulled after submission, so the array holds no models between
				// passes.
				for (int index = 0; index < this.parts.length; ++index) {
					this.parts[index] = null;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.fx(" + ')');
		}
	}

	/**
	 * Draws a direction marker toward a target at (dx, dy), in world units on x and z, from the
	 * local player. A target closer than 512 units (262144 is 512 squared), or with squared
	 * distance above maxDistanceSq, draws nothing.
	 */
	void drawTargetEffect(RenderSurface surface, Matrix42 matrix, Model2 model, long dx, long dy, int arrowModel, long maxDistanceSq) {
		try {
			long distanceSq = dy * dy + dx * dx;
			if (distanceSq >= 262144L && distanceSq <= maxDistanceSq) {
				double angle = Math.atan2((double) dx, (double) dy);
				// 2607.59... is 16384 / 2π, so radians become a 16384-unit turn. After the current
				// yaw is subtracted, the mask wraps the result into 0 to 16383. Example: dx > 0
				// and dy = 0 give π/2, which is 4096 before the yaw is taken off.
				angle *= 2607.5945876176133D;
				int direction = (int) (angle - (double) this.yawScroller.getAngle(2122025063)) & 16383;
				Model2 arrow = SoundBank.loadSpot(surface, direction,
						-408932265 * this.yawAngle, this.baseY * 289120441, this.baseHeight * 1965010591, arrowModel,
						(short) -2463);
				if (arrow != null) {
					// Depth testing is off for this one draw only, and is turned back on straight
					// after.
					surface.setDepthTest(false);
					arrow.draw(matrix, null, 0);
					surface.setDepthTest(true);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.hd(" + ')');
		}
	}

	/**
	 * Builds parts[0] from appearance with the current animation, tint and orientation. Unless
	 * skipDraw is set, buildParts then fills the other parts. It returns false when the builder
	 * gives no model, and callers use that to skip drawing. appearance must be non-null; every
	 * caller shown tests it first. A check of 0 or less throws wherever it is tested.
	 */
	boolean buildModel(RenderSurface surface, int flags, byte check) {
		try {
			int baseFlags = flags;
			ObjectDefinition3 motion = this.currentDefinition(-549437293);
			Animator queued;
			// The sound cursor drives the model only while it is active and not paused.
			if (this.soundCursor.isActive((byte) 19) && !this.soundCursor.isPaused(1250910115)) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				queued = this.soundCursor;
			} else {
				queued = null;
			}

			Animator cursor = queued;
			CheckedTilePanel selected;
			// An active panel is used unless skipDraw is set. When the panel is enabled it gives
			// way to a non-null cursor; a disabled panel is passed alongside the cursor.
			if (this.tilePanel.isActive((byte) 0) && !this.skipDraw) {
				if (this.tilePanel.enabled) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (null != cursor) {
						selected = null;
					} else {
						selected = this.tilePanel;
					}
				} else {
					selected = this.tilePanel;
				}
			} else {
				selected = null;
			}

			CheckedTilePanel panel = selected;
			// Any tilt on either axis, or a nonzero wallColor or fogDensity in the current
			// definition, sets the low three flag bits (flags |= 7).
			int tiltX = motion.offsetX * -1792750463;
			int tiltY = motion.offsetY * 1778544323;
			if (tiltX == 0) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				if (0 == tiltY) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (0 != motion.wallColor * 759956921 || 0 != motion.fogDensity * -1402535159) {
						flags |= 7;
					}
				} else {
					flags |= 7;
				}
			} else {
				flags |= 7;
			}

			// Yaw is read once and shared by the model build, the facing computation and
			// buildParts.
			int yaw = this.yawScroller.getAngle(506236853);
			boolean tintActive;
			// The tint applies only while tintAlpha is nonzero and client.cycle lies in
			// [animStart, delay). It then adds flag bit 524288.
			if (this.tintAlpha != 0) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				if (client.cycle >= this.animStart * -813531739) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					tintActive = client.cycle < 1418345161 * this.delay;
				} else {
					tintActive = false;
				}
			} else {
				tintActive = false;
			}

			boolean tinted = tintActive;
			if (tinted) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				flags |= 524288;
			}

			// The built model is stored in parts[0] and also kept in a local. A null result still
			// runs the memory handling below before false is returned.
			Model2 model = this.parts[0] = this.appearance
					.buildModelFull(surface, flags, Player.renderCache, Settings.displayState, OpType.sharedFont, VariantType.definitions, Flags.dataSource, Flags.dataSource, cursor, panel,
							this.hitmarks, this.lockedAngles, yaw, true, ArchiveStreamBase.activeDecoder, (byte) 0);
			int memory = GameState.getMemoryMb((byte) 63);
			// With the memory limit below 96 and the reported figure above 50, the caches are
			// trimmed.
			if (-387153709 * ViewportSize.maxHeapMb < 96) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				if (memory > 50) {
					ClientRequestQueue.resetAllCaches(1545115200);
				}
			}

			// keep the spare buffer pool sized to the memory left
			allocation:
			{
				if (SceneTileRefresher.cache != DeploymentMode.restricted) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (memory < 50) {
						// wanted is 50 minus the reported figure. With 30 reported, the pool is
						// grown or shrunk to 20 buffers of 102400 bytes each.
						int wanted = 50 - memory;

						// Grows the pool one buffer at a time, stepping bufferCount up after each
						// slot is filled, until the count reaches wanted.
						while (wanted > -1198197455 * client.bufferCount) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							ParamTables.bufferPool[-1198197455 * client.bufferCount] = new byte[102400];
							client.bufferCount -= 944225327;
						}

						// Shrinks from the top: bufferCount steps down first, then that slot's
						// buffer is released.
						while (wanted < -1198197455 * client.bufferCount) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							client.bufferCount -= -944225327;
							ParamTables.bufferPool[client.bufferCount * -1198197455] = null;
						}
						break allocation;
					}
				}

				// Reached when the reported figure is 50 or more. Outside the restricted
				// deployment, the pool is replaced by 50 empty slots and the count set to 0. In
				// the restricted deployment the pool is left as it is.
				if (DeploymentMode.restricted != SceneTileRefresher.cache) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					ParamTables.bufferPool = new byte[50][];
					client.bufferCount = 0;
				}
			}

			if (null == model) {
				return false;
			}

			// Elevation and default height are taken from the built model's radius and width each
			// time it is rebuilt.
			this.elevation = model.getRadius() * 1139560485;
			this.defaultHeight = model.getWidth() * 562924555;
			model.prepare();
			this.applyRotation(model, 969032372);
			orientation:
			{
				// With no tilt, the model follows the terrain under its footprint (size * 512 on
				// each axis, zero offsets). Pitch, roll and height offsets are applied only in the
				// tilted case.
				if (0 == tiltX) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (tiltY == 0) {
						this.computeFacing(yaw, this.getSize(1144027560) << 9, this.getSize(-1555892255) << 9, 0, 0,
								(byte) 24);
						break orientation;
					}

					if (check <= 0) {
						throw new IllegalStateException();
					}
				}

				this.computeFacing(yaw, tiltX, tiltY, motion.baseX * 255984661, motion.baseZ * 378323745, (byte) 24);
				if (-408932265 * this.yawAngle != 0) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					model.applyPitch(-408932265 * this.yawAngle);
				}

				if (this.baseY * 289120441 != 0) {
					model.applyRoll(289120441 * this.baseY);
				}

				if (1965010591 * this.baseHeight != 0) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					model.translate(0, 1965010591 * this.baseHeight, 0);
				}
			}

			if (tinted) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				// Only the low byte of tintAlpha is passed to shiftColors with the three glow
				// values.
				model.shiftColors(this.glowX, this.glowY, this.glowZ, this.tintAlpha & 255);
			}

			if (!this.skipDraw) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				// buildParts receives baseFlags, the flags as passed in, without the tilt bits or
				// the tint bit added here.
				this.buildParts(surface, motion, baseFlags, tiltX, tiltY, yaw, -1668044861);
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.hz(" + ')');
		}
	}

	/**
	 * Joins namePrefix, the chosen name and nameSuffix, treating a null affix as absent; full
	 * picks name over plainName. Example: prefix "P", name "N" and no suffix give "PN". A check of
	 * 910614933 throws as soon as a prefix or suffix is present or full is true.
	 */
	public String getFullName(boolean full, int check) {
		try {
			String prefix = "";
			if (this.namePrefix != null) {
				if (check == 910614933) {
					throw new IllegalStateException();
				}

				prefix = this.namePrefix;
			}

			String result;
			if (full) {
				if (check == 910614933) {
					throw new IllegalStateException();
				}

				result = prefix + this.name;
			} else {
				result = prefix + this.plainName;
			}

			if (null != this.nameSuffix) {
				if (check == 910614933) {
					throw new IllegalStateException();
				}

				result = result + this.nameSuffix;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.hi(" + ')');
		}
	}

	/**
	 * Pushes a tile onto the front of the path arrays and moves older steps back one place.
	 * stallCounter holds the number of steps stored behind index 0 and stops growing at
	 * pathX.length - 1, so a full path loses its oldest step. Example: with length 10 and a count
	 * of 9, entries 0 to 8 move to 1 to 9 and the new tile lands at 0. A check of 1072072687
	 * returns without pushing while there is room.
	 */
	final void pushWaypoint(int x, int y, byte mode, int check) {
		try {
			if (-1991202637 * this.stallCounter < this.pathX.length - 1) {
				if (check == 1072072687) {
					return;
				}

				this.stallCounter += 1785349755;
			}

			// Walks from the end downward, so each entry is copied before it is overwritten.
			for (int index = -1991202637 * this.stallCounter; index > 0; --index) {
				this.pathX[index] = this.pathX[index - 1];
				this.pathY[index] = this.pathY[index - 1];
				this.pathDir[index] = this.pathDir[index - 1];
			}

			this.pathX[0] = x;
			this.pathY[0] = y;
			this.pathDir[0] = mode;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.ir(" + ')');
		}
	}

	/**
	 * Handles a move to tile (x, y). It first stops a running sound-cursor sequence whose statusB
	 * is 1, together with the path, and any widget-layer sequence with that status, then resets
	 * idleTicks2. A check of 13 throws or returns at its tests.
	 */
	public final void queueWalk(int x, int y, byte mode, byte check) {
		try {
			if (this.soundCursor.isActive((byte) 77) && this.soundCursor.getSequence(1007657867).statusB * 1647971661 == 1) {
				if (check == 13) {
					throw new IllegalStateException();
				}

				this.path = null;
				this.soundCursor.setSequence(-1, 1728046046);
			}

			for (int index = 0; index < this.widgetLayers.length; ++index) {
				// Layers whose flags decode to -1 hold no definition and are skipped.
				if (963292523 * this.widgetLayers[index].flags != -1) {
					ModelDefinition definition = ObjectRegion.pendingMenu.get(963292523 * this.widgetLayers[index].flags, 148266747);
					if (definition.hasAlpha && -1 != definition.animationIndex * -1188375767) {
						if (check == 13) {
							return;
						}

						// The layer's sequence is looked up by animationIndex in
						// ChatState.pendingRef. Only a statusB of 1 stops the renderer and resets
						// the layer's flags.
						if (ChatState.pendingRef.get(definition.animationIndex * -1188375767, (byte) 16).statusB * 1647971661 == 1) {
							this.widgetLayers[index].renderer.setSequence(-1, -327643487);
							this.widgetLayers[index].flags = 1971316925;
						}
					}
				}
			}

			this.idleTicks2 = 1088823523;
			// A target outside the world teleports. An in-world target also teleports while the
			// current head tile pathX[0], pathY[0] lies outside the world; otherwise the target is
			// queued with pushWaypoint.
			if (x >= 0 && x < client.world.getSizeX(-289877699) && y >= 0 &&
					y < client.world.getSizeY(-1338731973)) {
				if (this.pathX[0] >= 0 && this.pathX[0] < client.world.getSizeX(525449561)) {
					if (check == 13) {
						throw new IllegalStateException();
					}

					if (this.pathY[0] >= 0 && this.pathY[0] < client.world.getSizeY(-1338731973)) {
						this.pushWaypoint(x, y, mode, 482363221);
						return;
					}
				}

				this.teleportTo(x, y, (byte) 2);
			} else {
				this.teleportTo(x, y, (byte) 2);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.hv(" + ')');
		}
	}

	/**
	 * Jumps to tile (x, y). It clears the path counters so only the new head remains, then centres
	 * the transform on the tile's footprint while keeping its y. Example: tile (10, 20) at size 2
	 * gives x = 512 + 5120 = 5632 and z = 512 + 10240 = 10752. Finally it mutes the task group.
	 */
	public void teleportTo(int x, int y, byte check) {
		try {
			this.stallCounter = 0;
			this.pathCounter = 0;
			this.moveTicks = 0;
			this.pathX[0] = x;
			this.pathY[0] = y;
			int size = this.getSize(-1534644601);
			Vector3 position = Vector3.copy(this.getModelState().transform);
			position.x = size * 256 + this.pathX[0] * 512;
			position.z = 512 * this.pathY[0] + 256 * size;
			this.setPosition(position);
			position.release();
			// Only the local player's jump makes the scene environment skip its next transition.
			if (GameContext2.localPlayer == this) {
				client.world.getTileGridB(1841129039).skipNextTransition(316468321);
			}

			if (this.taskGroup != null) {
				this.taskGroup.mute();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.ht(" + ')');
		}
	}

	/**
	 * Uses the model position plus the region base on x and z. The model y is negated for the
	 * height argument.
	 */
	@Override
	public ArrayRef getStreamW() {
		WorldPoint base = client.world.getBase((byte) 2);
		return ModelCache3
				.acquire(this.layerIndex, (int) this.getModelState().transform.x + base.x * -1956633088, -((int) this.getModelState().transform.y),
						(int) this.getModelState().transform.z + base.y * 678082048, 2013553084);
	}

	@Override
	public Mesh getTableH() {
		// Builds a new mesh rotated only about its first Euler axis, by the yaw scroller's
		// position passed through SinCosTables.toRadians. getTableY, getTableS and getTableP
		// return the same.
		Mesh mesh = Mesh.create();
		mesh.setEuler(SinCosTables.toRadians(this.yawScroller.position * -400616779), 0.0F, 0.0F);
		return mesh;
	}

	@Override
	public int getSize(int check) {
		try {
			if (this.appearance == null || -218928021 * this.appearance.cacheKey == -1) {
				return super.getSize(-1245034080);
			} else {
				if (check == 206281936) {
					throw new IllegalStateException();
				}

				return OpType.sharedFont.loadModel(-218928021 * this.appearance.cacheKey, 1147174819).widthSize * -2105587387;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.bk(" + ')');
		}
	}

	@Override
	int findDefinitionId(int check) {
		try {
			return -1920275599 * this.weaponSlot;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.cp(" + ')');
		}
	}

	@Override
	public int getCountE(int check) {
		try {
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.cz(" + ')');
		}
	}

	/**
	 * Appearance parser called by each readPlayerInfo method, all of which pass check 1. Any other
	 * check returns at the top of the slot loop before anything is read; later tests throw or
	 * return. Its steps and results otherwise match readAppearanceUpdate.
	 */
	public void readAppearance(PacketBuffer buffer, byte moveMode, byte check) {
		try {
			this.moveMode = moveMode;
			int npcId = -1;
			this.animationId = 0;
			int[] slots = new int[ArchiveStreamBase.activeDecoder.flags.length];
			ItemModelSet[] overrides = new ItemModelSet[ArchiveStreamBase.activeDecoder.flags.length];
			ItemDefinition[] items = new ItemDefinition[ArchiveStreamBase.activeDecoder.flags.length];

			int value;
			for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; ++slot) {
				if (check != 1) {
					return;
				}

				if (ArchiveStreamBase.activeDecoder.flags[slot] != 1) {
					value = buffer.readUnsignedByte((byte) 62);
					if (0 == value) {
						slots[slot] = 0;
					} else {
						int id = buffer.readUnsignedByte((byte) 78) + (value << 8);
						// The transform escape is tested only for slot 0. A 65535 in any later
						// slot is decoded as item 65535 - 16384 = 49151.
						if (slot == 0) {
							if (check != 1) {
								throw new IllegalStateException();
							}

							if (id == 65535) {
								if (check != 1) {
									throw new IllegalStateException();
								}

								npcId = buffer.readSmart(-1594338785);
								this.animationId = buffer.readUnsignedByte((byte) 34) * -1237658677;
								break;
							}
						}

						if (id >= 16384) {
							id -= 16384;
							slots[slot] = id | 1073741824;
							items[slot] = VariantType.definitions.getSpriteEntry(id, (byte) -96);
							int animation = items[slot].animationId * 93849503;
							if (animation != 0) {
								this.animationId = animation * -1237658677;
							}
						} else {
							slots[slot] = id - 256 | Integer.MIN_VALUE;
						}
					}
				}
			}

			if (npcId == -1) {
				value = buffer.readUnsignedShort(398546884);
				int bit = 0;

				for (int slot = 0; slot < ArchiveStreamBase.activeDecoder.flags.length; ++slot) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					if (ArchiveStreamBase.activeDecoder.flags[slot] != 0) {
						if (check != 1) {
							throw new IllegalStateException();
						}
					} else {
						if ((value & 1 << bit) != 0) {
							if (check != 1) {
								throw new IllegalStateException();
							}

							overrides[slot] = ItemFlags.decodeItemVariants(items[slot], buffer, (byte) -30);
						}

						++bit;
					}
				}
			}

			int[] colors = new int[10];

			for (int index = 0; index < 10; ++index) {
				value = buffer.readUnsignedByte((byte) 76);
				// Same clamp as in readAppearanceUpdate, split into two tests;
				// paramTable[index][0] is indexed only when paramTable is non-empty.
				if (ParamValues.paramTable.length < 1 || value < 0) {
					value = 0;
				} else {
					if (check != 1) {
						return;
					}

					if (value >= ParamValues.paramTable[index][0].length) {
						value = 0;
					}
				}

				colors[index] = value;
			}

			this.weaponSlot = buffer.readUnsignedShort(391448171) * 1259763089;
			if (null == this.appearance) {
				if (check != 1) {
					return;
				}

				this.appearance = new ModelBuilder();
			}

			int previousNpcId = this.appearance.cacheKey * -218928021;
			int[] previousColors = this.appearance.frames;
			this.appearance.setModelDataChecked(this.findDefinitionId(-241304527), slots, overrides, colors, 1 == this.moveMode, npcId, (byte) 127);
			if (npcId != previousNpcId) {
				if (check != 1) {
					return;
				}

				Vector3 position = Vector3.copy(this.getModelState().transform);
				position.x = (this.pathX[0] << 9) + (this.getSize(-71979281) << 8);
				position.z = (this.pathY[0] << 9) + (this.getSize(171486989) << 8);
				this.setPosition(position);
				position.release();
			}

			if (this.index * -1595274121 == client.localPlayerIndex * -399468741) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				if (previousColors != null) {
					if (check != 1) {
						return;
					}

					for (int index = 0; index < colors.length; ++index) {
						if (colors[index] != previousColors[index]) {
							if (check != 1) {
								return;
							}

							VariantType.definitions.flushResults(-250326398);
							break;
						}
					}
				}
			}

			if (this.taskGroup != null) {
				this.taskGroup.mute();
			}

			if (this.tilePanel.isActive((byte) -21) && this.tilePanel.enabled &&
					!this.currentDefinition(-549437293)
							.containsId(this.tilePanel.getSequenceId(-1551737247), (byte) -9)) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				this.tilePanel.setSequence(-1, 932421982);
				this.tilePanel.enabled = false;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.he(" + ')');
		}
	}

	@Override
	final boolean matchesId(int check) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.fc(" + ')');
		}
	}

	@Override
	final void linkChild(RenderSurface surface, MapLayer layer, int x, int y, int z, boolean flag, byte check) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.fy(" + ')');
		}
	}

	@Override
	final void setLayer(int check) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.fh(" + ')');
		}
	}

	@Override
	public boolean isActive(int check) {
		try {
			return Runtime.panel.membersWorld;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.ck(" + ')');
		}
	}

	@Override
	public StatInfo getOverheadAction(byte check) {
		try {
			if (this.pendingAction != null) {
				if (check != 9) {
					throw new IllegalStateException();
				}

				if (this.pendingAction.name == null) {
					if (check != 9) {
						throw new IllegalStateException();
					}

					return null;
				} else if (0 == -1956287621 * client.privacyMode || -1956287621 * client.privacyMode == 3 ||
						1 == -1956287621 * client.privacyMode && Player.isFriendName(this.plainName, (byte) 54)) {
					if (check != 9) {
						throw new IllegalStateException();
					} else {
						return this.pendingAction;
					}
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.cj(" + ')');
		}
	}

	/**
	 * Passes text, colour and effect to queueAction. Its fourth argument is computeScaledTicks
	 * multiplied by the decoded lightLevel of Runtime.panel.
	 */
	public void sendChat(String text, int color, int effect, byte check) {
		try {
			this.queueAction(text, color, effect,
					ScriptOpcodes2.computeScaledTicks((byte) 6) * (-1372398547 * Runtime.panel.lightLevel),
					-305841709);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.ix(" + ')');
		}
	}

	@Override
	final void linkSibling(RenderSurface surface, MapLayer layer, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	public int getCountB(byte check) {
		try {
			return -1595274121 * this.index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.b(" + ')');
		}
	}

	@Override
	int getStateIndex() {
		return -1920275599 * this.weaponSlot;
	}

	@Override
	public Mesh getTableY(int check) {
		try {
			Mesh mesh = Mesh.create();
			mesh.setEuler(SinCosTables.toRadians(this.yawScroller.position * -400616779), 0.0F, 0.0F);
			return mesh;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.y(" + ')');
		}
	}

	@Override
	public Mesh getTableS() {
		Mesh mesh = Mesh.create();
		mesh.setEuler(SinCosTables.toRadians(this.yawScroller.position * -400616779), 0.0F, 0.0F);
		return mesh;
	}

	@Override
	public int getSlotValue(int check) {
		try {
			return -(this.index * -1595274121) - 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.ct(" + ')');
		}
	}

	@Override
	public int getMaxCount() {
		return -(this.index * -1595274121) - 1;
	}

	@Override
	public int getCountG() {
		return -1595274121 * this.index;
	}

	@Override
	final boolean isFlipped() {
		return false;
	}

	@Override
	public int getOrientation() {
		return this.appearance != null && -218928021 * this.appearance.cacheKey != -1 ?
				OpType.sharedFont.loadModel(-218928021 * this.appearance.cacheKey, 2084411318).widthSize * -2105587387 :
				super.getSize(256392233);
	}

	@Override
	public int getCountX() {
		return -1595274121 * this.index;
	}

	@Override
	public ArrayRef getStreamR() {
		WorldPoint base = client.world.getBase((byte) 2);
		return ModelCache3
				.acquire(this.layerIndex, (int) this.getModelState().transform.x + base.x * -1956633088, -((int) this.getModelState().transform.y),
						(int) this.getModelState().transform.z + base.y * 678082048, 1811770284);
	}

	@Override
	public Mesh getTableP() {
		Mesh mesh = Mesh.create();
		mesh.setEuler(SinCosTables.toRadians(this.yawScroller.position * -400616779), 0.0F, 0.0F);
		return mesh;
	}

	/**
	 * Same steps as queueWalk without the check argument; moveTo repeats them again.
	 */
	public final void moveAlong(int x, int y, byte mode) {
		if (this.soundCursor.isActive((byte) 56) && this.soundCursor.getSequence(-1943470114).statusB * 1647971661 == 1) {
			this.path = null;
			this.soundCursor.setSequence(-1, 1893113939);
		}

		for (int index = 0; index < this.widgetLayers.length; ++index) {
			if (963292523 * this.widgetLayers[index].flags != -1) {
				ModelDefinition definition = ObjectRegion.pendingMenu.get(963292523 * this.widgetLayers[index].flags, -209613973);
				if (definition.hasAlpha && -1 != definition.animationIndex * -1188375767) {
					if (ChatState.pendingRef.get(definition.animationIndex * -1188375767, (byte) 16).statusB * 1647971661 == 1) {
						this.widgetLayers[index].renderer.setSequence(-1, 939210518);
						this.widgetLayers[index].flags = 1971316925;
					}
				}
			}
		}

		this.idleTicks2 = 1088823523;
		if (x >= 0 && x < client.world.getSizeX(1660931292) && y >= 0 &&
				y < client.world.getSizeY(-1338731973)) {
			if (this.pathX[0] >= 0 && this.pathX[0] < client.world.getSizeX(-76958631) && this.pathY[0] >= 0 &&
					this.pathY[0] < client.world.getSizeY(-1338731973)) {
				this.pushWaypoint(x, y, mode, 711079588);
			} else {
				this.teleportTo(x, y, (byte) 2);
			}
		} else {
			this.teleportTo(x, y, (byte) 2);
		}

	}

	@Override
	HitTester createRoute(RenderSurface surface, byte check) {
		try {
			if (this.appearance != null) {
				if (this.buildModel(surface, 2048, (byte) 114)) {
					Matrix42 matrix = surface.createMatrix();
					Matrix42 worldMatrix = this.getWorldMatrix();
					ModelState state = this.getModelState();
					int yaw = this.yawScroller.getAngle(1198556414);
					// The tile is found by shifting the transform's x and z right by 9, which is
					// 512 units per tile.
					CacheEntry2 tile = this.tileData.activeTiles[this.layerIndex][(int) state.transform.x >> 9][(int) state.transform.z >> 9];
					if (tile != null) {
						if (check == -1) {
							throw new IllegalStateException();
						}

						if (tile.secondaryRef != null) {
							// bobOffset moves a tenth of the way toward the tile's secondary
							// height on each call: from 100 toward 50 the offset is 50, giving 95.
							// Without a secondary reference it decays by a tenth toward 0, so 100
							// becomes 90.
							int offset = 632941465 * this.bobOffset - tile.secondaryRef.height;
							this.bobOffset = 1992964265 * (int) (632941465 * this.bobOffset - offset / 10.0F);
						} else {
							this.bobOffset = (int) (632941465 * this.bobOffset - 632941465 * this.bobOffset / 10.0F) * 1992964265;
						}
					} else {
						this.bobOffset = (int) (632941465 * this.bobOffset - 632941465 * this.bobOffset / 10.0F) * 1992964265;
					}

					matrix.copyFrom(worldMatrix);
					// The shadow matrix is offset by -(20 + bobOffset) on y, so a bobOffset of 95
					// gives -115.
					matrix.translate(0.0F, -20 - this.bobOffset * 632941465, 0.0F);
					HitTester handle = null;
					// Reset each frame. It becomes true again when a shadow is drawn or any part
					// is still animating.
					this.renderDirty = false;
					shadow:
					{
						// A shadow needs the shadow setting at 1 and collision on the current
						// definition. A transformed player also needs its model's castsShadows
						// flag; when that is false the block is left.
						if (FrameScheduler.settings.shadowSetting.getValue(154840404) == 1 && this.currentDefinition(-549437293).hasCollision) {
							if (check == -1) {
								throw new IllegalStateException();
							}

							if (-218928021 * this.appearance.cacheKey != -1) {
								if (check == -1) {
									throw new IllegalStateException();
								}

								if (!OpType.sharedFont.loadModel(this.appearance.cacheKey * -218928021, 1053235124).castsShadows) {
									break shadow;
								}
							}

							Animator queued;
							// Unlike buildModel, the shadow uses the sound cursor only while it is
							// paused.
							if (this.soundCursor.isActive((byte) 20)) {
								if (check == -1) {
									throw new IllegalStateException();
								}

								if (this.soundCursor.isPaused(-357527772)) {
									queued = this.soundCursor;
								} else {
									queued = null;
								}
							} else {
								queued = null;
							}

							Animator cursor = queued;
							CheckedTilePanel selected;
							if (this.tilePanel.isActive((byte) -56)) {
								if (check == -1) {
									throw new IllegalStateException();
								}

								if (this.tilePanel.enabled) {
									if (cursor != null) {
										selected = null;
									} else {
										if (check == -1) {
											throw new IllegalStateException();
										}

										selected = this.tilePanel;
									}
								} else {
									selected = this.tilePanel;
								}
							} else {
								selected = null;
							}

							CheckedTilePanel panel = selected;
							// Defaults come from Runtime.panel. They are replaced by the transform
							// model's minimapIcon and minimapScale when the player is transformed.
							short shadowModel = Runtime.panel.animationId;
							byte shadowScale = Runtime.panel.priority;
							if (-1 != this.appearance.cacheKey * -218928021) {
								if (check == -1) {
									throw new IllegalStateException();
								}

								shadowModel = OpType.sharedFont.loadModel(-218928021 * this.appearance.cacheKey, 1468001326).minimapIcon;
								shadowScale = OpType.sharedFont.loadModel(-218928021 * this.appearance.cacheKey, 1701400146).minimapScale;
							}

							Model2 shadow;
							// A shadowModel of 0 or more, with the ground-shadow setting at 1,
							// builds a sprite shadow. Otherwise a shaded copy of parts[0] is built
							// with the fixed arguments shown.
							if (shadowModel > -1 && FrameScheduler.settings.groundShadowSetting.getValue(211657726) == 1) {
								if (check == -1) {
									throw new IllegalStateException();
								}

								shadow = LoginRequestClient
										.buildSpriteModel(surface, yaw, this.yawAngle * -408932265, 289120441 * this.baseY, this.baseHeight * 1965010591,
												this.parts[0], shadowModel, shadowScale,
												panel != null ? panel : cursor, (byte) -2);
							} else {
								shadow = EventSender
										.buildShadedModel(surface, yaw, this.yawAngle * -408932265, 289120441 * this.baseY, this.baseHeight * 1965010591,
												1, this.parts[0], 0, 0, 160, 240, panel != null ? panel : cursor,
												1175755563);
							}

							if (shadow != null) {
								if (check == -1) {
									throw new IllegalStateException();
								}

								if (this.cells != null) {
									if (check == -1) {
										throw new IllegalStateException();
									}

									// The shadow is drawn into the cell just past the parts, so
									// cells must hold parts.length + 1 entries first.
									if (this.cells.length < this.parts.length + 1) {
										if (check == -1) {
											throw new IllegalStateException();
										}

										this.allocateCells(1 + this.parts.length, (byte) -65);
									}
								} else {
									this.allocateCells(1 + this.parts.length, (byte) -65);
								}

								// A handle is obtained as soon as a shadow is drawn. Otherwise one
								// is obtained just before the parts are drawn.
								handle = HitTester.obtain(true);
								this.renderDirty = true;
								surface.setDepthTest(false);
								shadow.draw(matrix, this.cells[this.parts.length], 0);
								surface.setDepthTest(true);
							}
						}
					}

					// Hint arrows are drawn only on the local player, walking the array from its
					// last entry down to 0.
					if (this == GameContext2.localPlayer) {
						for (int index = client.hintArrows.length - 1; index >= 0; --index) {
							if (check == -1) {
								throw new IllegalStateException();
							}

							DefinitionLoader arrow = client.hintArrows[index];
							if (arrow != null) {
								if (check == -1) {
									throw new IllegalStateException();
								}

								if (-1 != arrow.modelId * -1666989661) {
									if (check == -1) {
										throw new IllegalStateException();
									}

									// Type 1 targets an NPC by table key, type 2 a fixed point,
									// and type 10 another player by index. Other types draw
									// nothing.
									if (-1216272945 * arrow.targetType == 1) {
										if (check == -1) {
											throw new IllegalStateException();
										}

										CacheEntry entry = (CacheEntry) client.npcTable.get(arrow.targetIndex * 292443333);
										if (entry != null) {
											if (check == -1) {
												throw new IllegalStateException();
											}

											Vector3 delta = Vector3.subtract(((NpcEntity) entry.value).getModelState().transform,
													GameContext2.localPlayer.getModelState().transform);
											int dx = (int) delta.x;
											int dy = (int) delta.z;
											// 92160000 is 9600 squared, so entity targets farther
											// than 9600 units away get no marker.
											this.drawTargetEffect(surface, matrix, this.parts[0], dx,
													dy, arrow.modelId * -1666989661, 92160000L);
										}
									}

									if (-1216272945 * arrow.targetType == 2) {
										Vector3 origin = GameContext2.localPlayer.getModelState().transform;
										long dx = -887997925 * arrow.targetX - (int) origin.x;
										long dy = 1583469667 * arrow.targetY - (int) origin.z;
										// The range is given in tiles and becomes units through a
										// left shift by 9. A range of 10 gives 5120, so the limit
										// is 5120 squared, 26214400.
										long range = -68001669 * arrow.range << 9;
										this.drawTargetEffect(surface, matrix, this.parts[0], dx, dy,
												arrow.modelId * -1666989661, range * range);
									}

									// The index is range-checked against client.players before the
									// lookup.
									if (10 == -1216272945 * arrow.targetType && 292443333 * arrow.targetIndex >= 0 &&
											arrow.targetIndex * 292443333 < client.players.length) {
										Player2 player = client.players[arrow.targetIndex * 292443333];
										if (null != player) {
											if (check == -1) {
												throw new IllegalStateException();
											}

											Vector3 delta = Vector3.subtract(player.getModelState().transform,
													GameContext2.localPlayer.getModelState().transform);
											int dx = (int) delta.x;
											int dy = (int) delta.z;
											this.drawTargetEffect(surface, matrix, this.parts[0], dx,
													dy, -1666989661 * arrow.modelId, 92160000L);
										}
									}
								}
							}
						}
					}

					// The matrix is rebuilt from the world matrix for the parts, now offset by -(5
					// + bobOffset); with bobOffset 95 that is -100.
					matrix.copyFrom(worldMatrix);
					matrix.translate(0.0F, -5 - this.bobOffset * 632941465, 0.0F);
					if (null != this.cells) {
						if (this.cells.length < this.parts.length) {
							if (check == -1) {
								throw new IllegalStateException();
							}

							this.allocateCells(this.parts.length, (byte) -113);
						}
					} else {
						this.allocateCells(this.parts.length, (byte) -113);
					}

					if (handle == null) {
						handle = HitTester.obtain(true);
					}

					this.submitModels(surface, this.parts, matrix, false, (byte) 14);

					for (int index = 0; index < this.parts.length; ++index) {
						if (null != this.parts[index]) {
							if (check == -1) {
								throw new IllegalStateException();
							}

							Model2 model = this.parts[index];
							LayerCell overlay = this.cells[index];
							int local;
							// The last draw argument is 1 only for the local player.
							if (GameContext2.localPlayer == this) {
								if (check == -1) {
									throw new IllegalStateException();
								}

								local = 1;
							} else {
								local = 0;
							}

							model.draw(matrix, overlay, local);
						} else {
							// An empty part marks its layer cell invisible.
							this.cells[index].visible = false;
						}
					}

					if (this.taskGroup != null) {
						surface.applyPayload(this.taskGroup.getPayload());
					}

					// parts is nulled only after every part has been drawn and checked.
					// renderDirty is set if any part reports that it is still animating.
					for (int index = 0; index < this.parts.length; ++index) {
						if (this.parts[index] != null) {
							if (check == -1) {
								throw new IllegalStateException();
							}

							this.renderDirty |= this.parts[index].isAnimating();
						}

						this.parts[index] = null;
					}

					// Records the game cycle of this draw in lastRefresh.
					this.lastRefresh = -1969833527 * client.gameCycle;
					return handle;
				}

				if (check == -1) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.fe(" + ')');
		}
	}

	@Override
	public Vector3 getTableF() {
		return Vector3.create();
	}

	@Override
	public SlotKind2 getSlotM(byte check) {
		try {
			return SlotKind2.SLOT_A;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.m(" + ')');
		}
	}

	@Override
	HitTester createHandle(RenderSurface surface) {
		if (this.appearance != null && this.buildModel(surface, 2048, (byte) 126)) {
			Matrix42 matrix = surface.createMatrix();
			Matrix42 worldMatrix = this.getWorldMatrix();
			ModelState state = this.getModelState();
			int yaw = this.yawScroller.getAngle(1504289752);
			CacheEntry2 tile = this.tileData.activeTiles[this.layerIndex][(int) state.transform.x >> 9][(int) state.transform.z >> 9];
			if (tile != null && tile.secondaryRef != null) {
				int offset = 632941465 * this.bobOffset - tile.secondaryRef.height;
				this.bobOffset = 1992964265 * (int) (632941465 * this.bobOffset - offset / 10.0F);
			} else {
				this.bobOffset = (int) (632941465 * this.bobOffset - 632941465 * this.bobOffset / 10.0F) * 1992964265;
			}

			matrix.copyFrom(worldMatrix);
			matrix.translate(0.0F, -20 - this.bobOffset * 632941465, 0.0F);
			HitTester handle = null;
			this.renderDirty = false;
			if (FrameScheduler.settings.shadowSetting.getValue(1101299045) == 1 && this.currentDefinition(-549437293).hasCollision && (-218928021 * this.appearance.cacheKey == -1
					|| OpType.sharedFont.loadModel(this.appearance.cacheKey * -218928021, 1494352301).castsShadows)) {
				Animator cursor = this.soundCursor.isActive((byte) -52) && this.soundCursor.isPaused(42000345) ?
						this.soundCursor : null;
				CheckedTilePanel panel = this.tilePanel.isActive((byte) 28) && (!this.tilePanel.enabled || cursor == null) ?
						this.tilePanel : null;
				short shadowModel = Runtime.panel.animationId;
				byte shadowScale = Runtime.panel.priority;
				if (-1 != this.appearance.cacheKey * -218928021) {
					shadowModel = OpType.sharedFont.loadModel(-218928021 * this.appearance.cacheKey, 1371484152).minimapIcon;
					shadowScale = OpType.sharedFont.loadModel(-218928021 * this.appearance.cacheKey, 1082566879).minimapScale;
				}

				Model2 shadow;
				if (shadowModel > -1 && FrameScheduler.settings.groundShadowSetting.getValue(309828076) == 1) {
					shadow = LoginRequestClient
							.buildSpriteModel(surface, yaw, this.yawAngle * -408932265, 289120441 * this.baseY, this.baseHeight * 1965010591,
									this.parts[0], shadowModel, shadowScale, panel != null ? panel : cursor, (byte) -41);
				} else {
					shadow = EventSender
							.buildShadedModel(surface, yaw, this.yawAngle * -408932265, 289120441 * this.baseY, this.baseHeight * 1965010591, 1,
									this.parts[0], 0, 0, 160, 240, panel != null ? panel : cursor, 2048937639);
				}

				if (shadow != null) {
					if (this.cells == null || this.cells.length < this.parts.length + 1) {
						this.allocateCells(1 + this.parts.length, (byte) -21);
					}

					handle = HitTester.obtain(true);
					this.renderDirty = true;
					surface.setDepthTest(false);
					shadow.draw(matrix, this.cells[this.parts.length], 0);
					surface.setDepthTest(true);
				}
			}

			if (this == GameContext2.localPlayer) {
				for (int index = client.hintArrows.length - 1; index >= 0; --index) {
					DefinitionLoader arrow = client.hintArrows[index];
					if (arrow != null && -1 != arrow.modelId * -1666989661) {
						if (-1216272945 * arrow.targetType == 1) {
							CacheEntry entry = (CacheEntry) client.npcTable
									.get(arrow.targetIndex * 292443333);
							if (entry != null) {
								Vector3 delta = Vector3.subtract(((NpcEntity) entry.value).getModelState().transform,
										GameContext2.localPlayer.getModelState().transform);
								int dx = (int) delta.x;
								int dy = (int) delta.z;
								this.drawTargetEffect(surface, matrix, this.parts[0], dx, dy,
										arrow.modelId * -1666989661, 92160000L);
							}
						}

						if (-1216272945 * arrow.targetType == 2) {
							Vector3 origin = GameContext2.localPlayer.getModelState().transform;
							long dx = -887997925 * arrow.targetX - (int) origin.x;
							long dy = 1583469667 * arrow.targetY - (int) origin.z;
							long range = -68001669 * arrow.range << 9;
							this.drawTargetEffect(surface, matrix, this.parts[0], dx, dy, arrow.modelId * -1666989661,
									range * range);
						}

						if (10 == -1216272945 * arrow.targetType && 292443333 * arrow.targetIndex >= 0 &&
								arrow.targetIndex * 292443333 < client.players.length) {
							Player2 player = client.players[arrow.targetIndex * 292443333];
							if (null != player) {
								Vector3 delta = Vector3.subtract(player.getModelState().transform, GameContext2.localPlayer.getModelState().transform);
								int dx = (int) delta.x;
								int dy = (int) delta.z;
								this.drawTargetEffect(surface, matrix, this.parts[0], dx, dy,
										-1666989661 * arrow.modelId, 92160000L);
							}
						}
					}
				}
			}

			matrix.copyFrom(worldMatrix);
			matrix.translate(0.0F, -5 - this.bobOffset * 632941465, 0.0F);
			if (null == this.cells || this.cells.length < this.parts.length) {
				this.allocateCells(this.parts.length, (byte) -32);
			}

			if (handle == null) {
				handle = HitTester.obtain(true);
			}

			this.submitModels(surface, this.parts, matrix, false, (byte) 23);

			for (int index = 0; index < this.parts.length; ++index) {
				if (null != this.parts[index]) {
					this.parts[index].draw(matrix, this.cells[index], GameContext2.localPlayer == this ? 1 : 0);
				} else {
					this.cells[index].visible = false;
				}
			}

			if (this.taskGroup != null) {
				surface.applyPayload(this.taskGroup.getPayload());
			}

			for (int index = 0; index < this.parts.length; ++index) {
				if (this.parts[index] != null) {
					this.renderDirty |= this.parts[index].isAnimating();
				}

				this.parts[index] = null;
			}

			this.lastRefresh = -1969833527 * client.gameCycle;
			return handle;
		} else {
			return null;
		}
	}

	@Override
	HitTester createFallback(RenderSurface surface) {
		if (this.appearance != null && this.buildModel(surface, 2048, (byte) 22)) {
			Matrix42 matrix = surface.createMatrix();
			Matrix42 worldMatrix = this.getWorldMatrix();
			ModelState state = this.getModelState();
			int yaw = this.yawScroller.getAngle(1435674350);
			CacheEntry2 tile = this.tileData.activeTiles[this.layerIndex][(int) state.transform.x >> 9][(int) state.transform.z >> 9];
			if (tile != null && tile.secondaryRef != null) {
				int offset = 632941465 * this.bobOffset - tile.secondaryRef.height;
				this.bobOffset = 1992964265 * (int) (632941465 * this.bobOffset - offset / 10.0F);
			} else {
				this.bobOffset = (int) (632941465 * this.bobOffset - 632941465 * this.bobOffset / 10.0F) * 1992964265;
			}

			matrix.copyFrom(worldMatrix);
			matrix.translate(0.0F, -20 - this.bobOffset * 632941465, 0.0F);
			HitTester handle = null;
			this.renderDirty = false;
			if (FrameScheduler.settings.shadowSetting.getValue(908010413) == 1 && this.currentDefinition(-549437293).hasCollision && (-218928021 * this.appearance.cacheKey == -1
					|| OpType.sharedFont.loadModel(this.appearance.cacheKey * -218928021, 1678058303).castsShadows)) {
				Animator cursor = this.soundCursor.isActive((byte) 105) && this.soundCursor.isPaused(1642754852) ?
						this.soundCursor : null;
				CheckedTilePanel panel = this.tilePanel.isActive((byte) 5) && (!this.tilePanel.enabled || cursor == null) ?
						this.tilePanel : null;
				short shadowModel = Runtime.panel.animationId;
				byte shadowScale = Runtime.panel.priority;
				if (-1 != this.appearance.cacheKey * -218928021) {
					shadowModel = OpType.sharedFont.loadModel(-218928021 * this.appearance.cacheKey, 859767254).minimapIcon;
					shadowScale = OpType.sharedFont.loadModel(-218928021 * this.appearance.cacheKey, 1335229290).minimapScale;
				}

				Model2 shadow;
				if (shadowModel > -1 && FrameScheduler.settings.groundShadowSetting.getValue(609383829) == 1) {
					shadow = LoginRequestClient
							.buildSpriteModel(surface, yaw, this.yawAngle * -408932265, 289120441 * this.baseY, this.baseHeight * 1965010591,
									this.parts[0], shadowModel, shadowScale, panel != null ? panel : cursor, (byte) -57);
				} else {
					shadow = EventSender
							.buildShadedModel(surface, yaw, this.yawAngle * -408932265, 289120441 * this.baseY, this.baseHeight * 1965010591, 1,
									this.parts[0], 0, 0, 160, 240, panel != null ? panel : cursor, 1404228555);
				}

				if (shadow != null) {
					if (this.cells == null || this.cells.length < this.parts.length + 1) {
						this.allocateCells(1 + this.parts.length, (byte) -1);
					}

					handle = HitTester.obtain(true);
					this.renderDirty = true;
					surface.setDepthTest(false);
					shadow.draw(matrix, this.cells[this.parts.length], 0);
					surface.setDepthTest(true);
				}
			}

			if (this == GameContext2.localPlayer) {
				for (int index = client.hintArrows.length - 1; index >= 0; --index) {
					DefinitionLoader arrow = client.hintArrows[index];
					if (arrow != null && -1 != arrow.modelId * -1666989661) {
						if (-1216272945 * arrow.targetType == 1) {
							CacheEntry entry = (CacheEntry) client.npcTable
									.get(arrow.targetIndex * 292443333);
							if (entry != null) {
								Vector3 delta = Vector3.subtract(((NpcEntity) entry.value).getModelState().transform,
										GameContext2.localPlayer.getModelState().transform);
								int dx = (int) delta.x;
								int dy = (int) delta.z;
								this.drawTargetEffect(surface, matrix, this.parts[0], dx, dy,
										arrow.modelId * -1666989661, 92160000L);
							}
						}

						if (-1216272945 * arrow.targetType == 2) {
							Vector3 origin = GameContext2.localPlayer.getModelState().transform;
							long dx = -887997925 * arrow.targetX - (int) origin.x;
							long dy = 1583469667 * arrow.targetY - (int) origin.z;
							long range = -68001669 * arrow.range << 9;
							this.drawTargetEffect(surface, matrix, this.parts[0], dx, dy, arrow.modelId * -1666989661,
									range * range);
						}

						if (10 == -1216272945 * arrow.targetType && 292443333 * arrow.targetIndex >= 0 &&
								arrow.targetIndex * 292443333 < client.players.length) {
							Player2 player = client.players[arrow.targetIndex * 292443333];
							if (null != player) {
								Vector3 delta = Vector3.subtract(player.getModelState().transform, GameContext2.localPlayer.getModelState().transform);
								int dx = (int) delta.x;
								int dy = (int) delta.z;
								this.drawTargetEffect(surface, matrix, this.parts[0], dx, dy,
										-1666989661 * arrow.modelId, 92160000L);
							}
						}
					}
				}
			}

			matrix.copyFrom(worldMatrix);
			matrix.translate(0.0F, -5 - this.bobOffset * 632941465, 0.0F);
			if (null == this.cells || this.cells.length < this.parts.length) {
				this.allocateCells(this.parts.length, (byte) -56);
			}

			if (handle == null) {
				handle = HitTester.obtain(true);
			}

			this.submitModels(surface, this.parts, matrix, false, (byte) 99);

			for (int index = 0; index < this.parts.length; ++index) {
				if (null != this.parts[index]) {
					this.parts[index].draw(matrix, this.cells[index], GameContext2.localPlayer == this ? 1 : 0);
				} else {
					this.cells[index].visible = false;
				}
			}

			if (this.taskGroup != null) {
				surface.applyPayload(this.taskGroup.getPayload());
			}

			for (int index = 0; index < this.parts.length; ++index) {
				if (this.parts[index] != null) {
					this.renderDirty |= this.parts[index].isAnimating();
				}

				this.parts[index] = null;
			}

			this.lastRefresh = -1969833527 * client.gameCycle;
			return handle;
		} else {
			return null;
		}
	}

	@Override
	void renderTo(RenderSurface surface) {
		if (null == this.appearance) {
			return;
		}

		if (this.needsRedraw || this.buildModel(surface, 0, (byte) 116)) {
			Matrix42 matrix = surface.createMatrix();
			matrix.copyFrom(this.getTransform());
			matrix.translate(0.0F, -5.0F, 0.0F);
			this.submitModels(surface, this.parts, matrix, this.needsRedraw, (byte) 97);

			for (int index = 0; index < this.parts.length; ++index) {
				this.parts[index] = null;
			}
		}

	}

	@Override
	void releaseHandle(RenderSurface surface) {
		if (null == this.appearance) {
			return;
		}

		if (this.needsRedraw || this.buildModel(surface, 0, (byte) 56)) {
			Matrix42 matrix = surface.createMatrix();
			matrix.copyFrom(this.getTransform());
			matrix.translate(0.0F, -5.0F, 0.0F);
			this.submitModels(surface, this.parts, matrix, this.needsRedraw, (byte) 79);

			for (int index = 0; index < this.parts.length; ++index) {
				this.parts[index] = null;
			}
		}

	}

	@Override
	void onAttach(RenderSurface surface) {
		if (null == this.appearance) {
			return;
		}

		if (this.needsRedraw || this.buildModel(surface, 0, (byte) 93)) {
			Matrix42 matrix = surface.createMatrix();
			matrix.copyFrom(this.getTransform());
			matrix.translate(0.0F, -5.0F, 0.0F);
			this.submitModels(surface, this.parts, matrix, this.needsRedraw, (byte) 114);

			for (int index = 0; index < this.parts.length; ++index) {
				this.parts[index] = null;
			}
		}

	}

	@Override
	int getCountB() {
		return -1920275599 * this.weaponSlot;
	}

	/**
	 * True once an appearance block has created the model builder; isInSpawnQueue returns the same
	 * test.
	 */
	public final boolean hasAppearance(int check) {
		try {
			return this.appearance != null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.ig(" + ')');
		}
	}

	@Override
	final void attachTo(RenderSurface surface, MapLayer layer, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	/**
	 * Same steps as teleportTo without the check argument.
	 */
	public void snapToTile(int x, int y) {
		this.stallCounter = 0;
		this.pathCounter = 0;
		this.moveTicks = 0;
		this.pathX[0] = x;
		this.pathY[0] = y;
		int size = this.getSize(2039561549);
		Vector3 position = Vector3.copy(this.getModelState().transform);
		position.x = size * 256 + this.pathX[0] * 512;
		position.z = 512 * this.pathY[0] + 256 * size;
		this.setPosition(position);
		position.release();
		if (GameContext2.localPlayer == this) {
			client.world.getTileGridB(1975715606).skipNextTransition(1957420332);
		}

		if (this.taskGroup != null) {
			this.taskGroup.mute();
		}

	}

	@Override
	public int getSize() {
		return this.appearance != null && -218928021 * this.appearance.cacheKey != -1 ?
				OpType.sharedFont.loadModel(-218928021 * this.appearance.cacheKey, 1544175272).widthSize * -2105587387 :
				super.getSize(-922201493);
	}

	@Override
	boolean tryMove(RenderSurface surface, int x, int y, int check) {
		try {
			if (this.appearance != null) {
				if (check == 65535) {
					throw new IllegalStateException();
				}

				if (this.buildModel(surface, 131072, (byte) 37)) {
					Matrix42 matrix = this.getWorldMatrix();
					boolean hit = false;

					for (int index = 0; index < this.parts.length; ++index) {
						if (check == 65535) {
							throw new IllegalStateException();
						}

						if (null != this.parts[index]) {
							if (check == 65535) {
								throw new IllegalStateException();
							}

							if (this.parts[index].hitTest(x, y, matrix, true, 0)) {
								if (check == 65535) {
									throw new IllegalStateException();
								}

								hit = true;
								break;
							}
						}
					}

					for (int index = 0; index < this.parts.length; ++index) {
						if (check == 65535) {
							throw new IllegalStateException();
						}

						this.parts[index] = null;
					}

					return hit;
				}

				if (check == 65535) {
					throw new IllegalStateException();
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.fu(" + ')');
		}
	}

	/**
	 * Same format as readEquipmentIds without the check argument. readEquipmentsAlt and
	 * readEquipmentsFlag repeat it.
	 */
	public void readEquipmentsBlock(PacketBuffer buffer) {
		buffer.offset = 0;
		int mask = buffer.readUnsignedByte((byte) 84);

		for (int slot = 0; slot < this.equipIds.length; ++slot) {
			if ((mask & 1 << slot) != 0) {
				int id = buffer.readUnsignedByte((byte) 94);
				int version = buffer.readUnsignedShort(2114574098);
				this.equipIds[slot] = id;
				this.equipVersions[slot] = version;
			} else {
				this.equipIds[slot] = -1;
				this.equipVersions[slot] = -1;
			}
		}

	}

	/**
	 * Same result as getFullName without its check argument. getLabel, getTitle and
	 * getCombinedName repeat it.
	 */
	public String getRawName(boolean full) {
		String prefix = "";
		if (this.namePrefix != null) {
			prefix = this.namePrefix;
		}

		String result;
		if (full) {
			result = prefix + this.name;
		} else {
			result = prefix + this.plainName;
		}

		if (null != this.nameSuffix) {
			result = result + this.nameSuffix;
		}

		return result;
	}

	@Override
	public int getCountC() {
		return -1;
	}

	@Override
	public int getCountD() {
		return -1;
	}

	@Override
	final void flush() {
		throw new IllegalStateException();
	}

	/**
	 * Sets the per-player defaults: eight equipment slots, hair to feet colours and emoteId at
	 * their encoded -1, and every flag false. resetEquipIds then fills both equipment arrays with
	 * -1.
	 */
	public Player2(TileWorld world) {
		super(world, LoginState.friendListLoader);
		try {
			this.moveMode = 0;
			this.equipIds = new int[8];
			this.equipVersions = new int[8];
			this.totalLevel = 0;
			this.bodyModel = 0;
			this.emoteId = 721696713;
			this.overlayColor = 0;
			this.idleTicks2 = 1088823523;
			this.skipDraw = false;
			this.animationId = 0;
			this.colorHair = -921034099;
			this.colorTorso = -1790191719;
			this.colorLegs = -1486284581;
			this.colorFeet = -1047087835;
			this.gearMask = 0;
			this.colorSkin = -1833162589;
			this.visible = false;
			this.members = false;
			this.dirty = false;
			// The argument is below -179781498, the threshold under which resetEquipIds fills the
			// arrays instead of returning.
			this.resetEquipIds(-828300775);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.<init>(" + ')');
		}
	}

	@Override
	final boolean isSolid() {
		return false;
	}

	@Override
	final boolean isActive() {
		return false;
	}

	@Override
	public SlotKind2 getSlotA() {
		return SlotKind2.SLOT_A;
	}

	@Override
	final boolean isPaused() {
		return false;
	}

	@Override
	public SphereRegion buildBounds(RenderSurface surface) {
		return null;
	}

	/**
	 * Sets every equipment id and version to -1. When check is -179781498 or more, it returns at
	 * once and leaves the arrays unchanged.
	 */
	void resetEquipIds(int check) {
		try {
			for (int slot = 0; slot < this.equipIds.length; ++slot) {
				if (check >= -179781498) {
					return;
				}

				this.equipIds[slot] = -1;
			}

			for (int slot = 0; slot < this.equipVersions.length; ++slot) {
				if (check >= -179781498) {
					return;
				}

				this.equipVersions[slot] = -1;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.hs(" + ')');
		}
	}

	/**
	 * Sets the same defaults as the one-argument constructor and also passes index to the
	 * superclass. Its resetEquipIds argument is again below the threshold.
	 */
	public Player2(TileWorld world, int index) {
		super(world, index, LoginState.friendListLoader);
		try {
			this.moveMode = 0;
			this.equipIds = new int[8];
			this.equipVersions = new int[8];
			this.totalLevel = 0;
			this.bodyModel = 0;
			this.emoteId = 721696713;
			this.overlayColor = 0;
			this.idleTicks2 = 1088823523;
			this.skipDraw = false;
			this.animationId = 0;
			this.colorHair = -921034099;
			this.colorTorso = -1790191719;
			this.colorLegs = -1486284581;
			this.colorFeet = -1047087835;
			this.gearMask = 0;
			this.colorSkin = -1833162589;
			this.visible = false;
			this.members = false;
			this.dirty = false;
			this.resetEquipIds(-222240453);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.<init>(" + ')');
		}
	}

	/**
	 * Makes the same reads and updates in the same order as readPlayerInfo. readPlayerInfoLegacy
	 * repeats them.
	 */
	public final void readPlayerInfoAlt(PacketBuffer buffer) {
		buffer.offset = 0;
		int flags = buffer.readUnsignedByte((byte) 13);
		byte mode = (byte) (flags & 1);
		boolean hasOverlay = (flags & 4) != 0;
		int baseSize = super.getSize(-1513386300);
		this.setOrientation(1 + (flags >> 3 & 7), -2121741776);
		boolean hasPrefix = 0 != (flags & 64);
		boolean hasSuffix = (flags & 128) != 0;
		Vector3 position = Vector3.copy(this.getModelState().transform);
		position.x += (float) (this.getSize(2068859748) - baseSize << 8);
		position.z += (float) (this.getSize(1509229830) - baseSize << 8);
		this.setPosition(position);
		position.release();
		if (hasPrefix) {
			this.namePrefix = buffer.readCString7(37539540);
		} else {
			this.namePrefix = null;
		}

		if (hasSuffix) {
			this.nameSuffix = buffer.readCString7(37539540);
		} else {
			this.nameSuffix = null;
		}

		this.members = buffer.readSignedByte(-692496764) == 1;
		if (SceneTileRefresher.cache == DeploymentMode.restricted && client.playerRights * 907272311 >= 2) {
			this.members = false;
		}

		this.readAppearance(buffer, mode, (byte) 1);
		this.name = buffer.readString(1652185859);
		this.plainName = this.name;
		if (GameContext2.localPlayer == this) {
			WrappedRuntimeException.userId = this.name;
		}

		this.totalLevel = buffer.readUnsignedByte((byte) 120) * -1834411975;
		if (hasOverlay) {
			this.overlayColor = buffer.readUnsignedShort(1629706314) * 1562306069;
			if (1399241021 * this.overlayColor == 65535) {
				this.overlayColor = -1562306069;
			}

			this.bodyModel = -999156615 * this.totalLevel;
			this.emoteId = 721696713;
		} else {
			this.overlayColor = 0;
			this.bodyModel = buffer.readUnsignedByte((byte) 49) * -181213455;
			this.emoteId = buffer.readUnsignedByte((byte) 6) * -721696713;
			if (this.emoteId * 1272343943 == 255) {
				this.emoteId = 721696713;
			}
		}

		int previousMask = this.gearMask * -76627123;
		this.gearMask = buffer.readUnsignedByte((byte) 47) * -1281348219;
		if (0 != -76627123 * this.gearMask) {
			int previousHair = -368275525 * this.colorHair;
			int previousTorso = this.colorTorso * 408974167;
			int previousLegs = 825941165 * this.colorLegs;
			int previousFeet = this.colorFeet * -1154768557;
			int previousSkin = this.colorSkin * -634437643;
			this.colorHair = buffer.readUnsignedShort(-1616028371) * 921034099;
			this.colorTorso = buffer.readUnsignedShort(-622424566) * 1790191719;
			this.colorLegs = buffer.readUnsignedShort(410208812) * 1486284581;
			this.colorFeet = buffer.readUnsignedShort(1880066844) * 1047087835;
			this.colorSkin = buffer.readUnsignedByte((byte) 33) * -445107107;
			if (-76627123 * this.gearMask != previousMask || this.colorHair * -368275525 != previousHair || previousTorso != 408974167 * this.colorTorso || previousLegs != this.colorLegs * 825941165 || this.colorFeet * -1154768557 != previousFeet || previousSkin != -634437643 * this.colorSkin) {
				SceneSprite.refreshNpcSprite(this);
			}
		} else {
			SceneSprite.removeNpcSprite(this);
		}

	}

	public final void readPlayerInfoLegacy(PacketBuffer buffer) {
		buffer.offset = 0;
		int flags = buffer.readUnsignedByte((byte) 127);
		byte mode = (byte) (flags & 1);
		boolean hasOverlay = (flags & 4) != 0;
		int baseSize = super.getSize(-124857047);
		this.setOrientation(1 + (flags >> 3 & 7), 415760024);
		boolean hasPrefix = 0 != (flags & 64);
		boolean hasSuffix = (flags & 128) != 0;
		Vector3 position = Vector3.copy(this.getModelState().transform);
		position.x += (float) (this.getSize(-51713476) - baseSize << 8);
		position.z += (float) (this.getSize(1990610206) - baseSize << 8);
		this.setPosition(position);
		position.release();
		if (hasPrefix) {
			this.namePrefix = buffer.readCString7(37539540);
		} else {
			this.namePrefix = null;
		}

		if (hasSuffix) {
			this.nameSuffix = buffer.readCString7(37539540);
		} else {
			this.nameSuffix = null;
		}

		this.members = buffer.readSignedByte(-692496764) == 1;
		if (SceneTileRefresher.cache == DeploymentMode.restricted && client.playerRights * 907272311 >= 2) {
			this.members = false;
		}

		this.readAppearance(buffer, mode, (byte) 1);
		this.name = buffer.readString(42082659);
		this.plainName = this.name;
		if (GameContext2.localPlayer == this) {
			WrappedRuntimeException.userId = this.name;
		}

		this.totalLevel = buffer.readUnsignedByte((byte) 64) * -1834411975;
		if (hasOverlay) {
			this.overlayColor = buffer.readUnsignedShort(1951505602) * 1562306069;
			if (1399241021 * this.overlayColor == 65535) {
				this.overlayColor = -1562306069;
			}

			this.bodyModel = -999156615 * this.totalLevel;
			this.emoteId = 721696713;
		} else {
			this.overlayColor = 0;
			this.bodyModel = buffer.readUnsignedByte((byte) 72) * -181213455;
			this.emoteId = buffer.readUnsignedByte((byte) 87) * -721696713;
			if (this.emoteId * 1272343943 == 255) {
				this.emoteId = 721696713;
			}
		}

		int previousMask = this.gearMask * -76627123;
		this.gearMask = buffer.readUnsignedByte((byte) 123) * -1281348219;
		if (0 != -76627123 * this.gearMask) {
			int previousHair = -368275525 * this.colorHair;
			int previousTorso = this.colorTorso * 408974167;
			int previousLegs = 825941165 * this.colorLegs;
			int previousFeet = this.colorFeet * -1154768557;
			int previousSkin = this.colorSkin * -634437643;
			this.colorHair = buffer.readUnsignedShort(-1993770628) * 921034099;
			this.colorTorso = buffer.readUnsignedShort(-525973833) * 1790191719;
			this.colorLegs = buffer.readUnsignedShort(1766084515) * 1486284581;
			this.colorFeet = buffer.readUnsignedShort(-1079761734) * 1047087835;
			this.colorSkin = buffer.readUnsignedByte((byte) 34) * -445107107;
			if (-76627123 * this.gearMask != previousMask || this.colorHair * -368275525 != previousHair || previousTorso != 408974167 * this.colorTorso || previousLegs != this.colorLegs * 825941165 || this.colorFeet * -1154768557 != previousFeet || previousSkin != -634437643 * this.colorSkin) {
				SceneSprite.refreshNpcSprite(this);
			}
		} else {
			SceneSprite.removeNpcSprite(this);
		}

	}

	public void readEquipmentsAlt(PacketBuffer buffer) {
		buffer.offset = 0;
		int mask = buffer.readUnsignedByte((byte) 116);

		for (int slot = 0; slot < this.equipIds.length; ++slot) {
			if ((mask & 1 << slot) != 0) {
				int id = buffer.readUnsignedByte((byte) 60);
				int version = buffer.readUnsignedShort(995194780);
				this.equipIds[slot] = id;
				this.equipVersions[slot] = version;
			} else {
				this.equipIds[slot] = -1;
				this.equipVersions[slot] = -1;
			}
		}

	}

	public void readEquipmentsFlag(PacketBuffer buffer) {
		buffer.offset = 0;
		int mask = buffer.readUnsignedByte((byte) 108);

		for (int slot = 0; slot < this.equipIds.length; ++slot) {
			if ((mask & 1 << slot) != 0) {
				int id = buffer.readUnsignedByte((byte) 107);
				int version = buffer.readUnsignedShort(-1478876170);
				this.equipIds[slot] = id;
				this.equipVersions[slot] = version;
			} else {
				this.equipIds[slot] = -1;
				this.equipVersions[slot] = -1;
			}
		}

	}

	@Override
	public int getCountJ() {
		return -1595274121 * this.index;
	}

	/**
	 * resetEquipIds without the threshold test; clearEquipIdsAlt does the same.
	 */
	void clearEquipIds() {
		for (int slot = 0; slot < this.equipIds.length; ++slot) {
			this.equipIds[slot] = -1;
		}

		for (int slot = 0; slot < this.equipVersions.length; ++slot) {
			this.equipVersions[slot] = -1;
		}

	}

	void clearEquipIdsAlt() {
		for (int slot = 0; slot < this.equipIds.length; ++slot) {
			this.equipIds[slot] = -1;
		}

		for (int slot = 0; slot < this.equipVersions.length; ++slot) {
			this.equipVersions[slot] = -1;
		}

	}

	/**
	 * Same steps as drawTargetEffect; drawTargetEffectC repeats them.
	 */
	void drawTargetEffectB(RenderSurface surface, Matrix42 matrix, Model2 model, long dx, long dy, int arrowModel, long maxDistanceSq) {
		long distanceSq = dy * dy + dx * dx;
		if (distanceSq >= 262144L && distanceSq <= maxDistanceSq) {
			double angle = Math.atan2((double) dx, (double) dy);
			angle *= 2607.5945876176133D;
			int direction = (int) (angle - (double) this.yawScroller.getAngle(1191979213)) & 16383;
			Model2 arrow = SoundBank.loadSpot(surface, direction,
					-408932265 * this.yawAngle, this.baseY * 289120441, this.baseHeight * 1965010591, arrowModel,
					(short) 2609);
			if (arrow != null) {
				surface.setDepthTest(false);
				arrow.draw(matrix, null, 0);
				surface.setDepthTest(true);
			}

		}
	}

	@Override
	final boolean isEmpty() {
		return false;
	}

	/**
	 * buildModel without its check argument, with the nested branches merged into single
	 * conditions. appearance must be non-null, since it is dereferenced directly.
	 */
	boolean buildModelDirect(RenderSurface surface, int flags) {
		int baseFlags = flags;
		ObjectDefinition3 motion = this.currentDefinition(-549437293);
		Animator cursor = this.soundCursor.isActive((byte) -91) && !this.soundCursor.isPaused(-1718929113) ?
				this.soundCursor : null;
		CheckedTilePanel panel = this.tilePanel.isActive((byte) 5) && !this.skipDraw && (!this.tilePanel.enabled || null == cursor) ?
				this.tilePanel : null;
		int tiltX = motion.offsetX * -1792750463;
		int tiltY = motion.offsetY * 1778544323;
		if (tiltX != 0 || 0 != tiltY || 0 != motion.wallColor * 759956921 || 0 != motion.fogDensity * -1402535159) {
			flags |= 7;
		}

		int yaw = this.yawScroller.getAngle(-78679697);
		boolean tinted =
				this.tintAlpha != 0 && client.cycle >= this.animStart * -813531739 && client.cycle < 1418345161 * this.delay;
		if (tinted) {
			flags |= 524288;
		}

		Model2 model = this.parts[0] = this.appearance
				.buildModelFull(surface, flags, Player.renderCache, Settings.displayState, OpType.sharedFont, VariantType.definitions, Flags.dataSource, Flags.dataSource, cursor, panel,
						this.hitmarks, this.lockedAngles, yaw, true, ArchiveStreamBase.activeDecoder, (byte) 0);
		int memory = GameState.getMemoryMb((byte) 47);
		// Same cache-trimming rule as buildModel.
		if (-387153709 * ViewportSize.maxHeapMb < 96 && memory > 50) {
			ClientRequestQueue.resetAllCaches(-642695971);
		}

		// Below 50 reported, the pool is sized to 50 minus the figure. Otherwise, outside the
		// restricted deployment, it is replaced by 50 empty slots.
		if (SceneTileRefresher.cache != DeploymentMode.restricted && memory < 50) {
			int wanted = 50 - memory;

			while (wanted > -1198197455 * client.bufferCount) {
				ParamTables.bufferPool[-1198197455 * client.bufferCount] = new byte[102400];
				client.bufferCount -= 944225327;
			}

			while (wanted < -1198197455 * client.bufferCount) {
				client.bufferCount -= -944225327;
				ParamTables.bufferPool[client.bufferCount * -1198197455] = null;
			}
		} else if (DeploymentMode.restricted != SceneTileRefresher.cache) {
			ParamTables.bufferPool = new byte[50][];
			client.bufferCount = 0;
		}

		if (null == model) {
			return false;
		} else {
			this.elevation = model.getRadius() * 1139560485;
			this.defaultHeight = model.getWidth() * 562924555;
			model.prepare();
			this.applyRotation(model, -1592292514);
			if (0 == tiltX && tiltY == 0) {
				this.computeFacing(yaw, this.getSize(-1131070682) << 9, this.getSize(-1906644052) << 9, 0, 0,
						(byte) 24);
			} else {
				this.computeFacing(yaw, tiltX, tiltY, motion.baseX * 255984661, motion.baseZ * 378323745, (byte) 24);
				if (-408932265 * this.yawAngle != 0) {
					model.applyPitch(-408932265 * this.yawAngle);
				}

				if (this.baseY * 289120441 != 0) {
					model.applyRoll(289120441 * this.baseY);
				}

				if (1965010591 * this.baseHeight != 0) {
					model.translate(0, 1965010591 * this.baseHeight, 0);
				}
			}

			if (tinted) {
				model.shiftColors(this.glowX, this.glowY, this.glowZ, this.tintAlpha & 255);
			}

			if (!this.skipDraw) {
				this.buildParts(surface, motion, baseFlags, tiltX, tiltY, yaw, -387677298);
			}

			return true;
		}
	}

	public String getLabel(boolean full) {
		String prefix = "";
		if (this.namePrefix != null) {
			prefix = this.namePrefix;
		}

		String result;
		if (full) {
			result = prefix + this.name;
		} else {
			result = prefix + this.plainName;
		}

		if (null != this.nameSuffix) {
			result = result + this.nameSuffix;
		}

		return result;
	}

	public String getTitle(boolean full) {
		String prefix = "";
		if (this.namePrefix != null) {
			prefix = this.namePrefix;
		}

		String result;
		if (full) {
			result = prefix + this.name;
		} else {
			result = prefix + this.plainName;
		}

		if (null != this.nameSuffix) {
			result = result + this.nameSuffix;
		}

		return result;
	}

	/**
	 * pushWaypoint without the check argument; pushWaypointFallback is the same.
	 */
	final void pushWaypointAlt(int x, int y, byte mode) {
		if (-1991202637 * this.stallCounter < this.pathX.length - 1) {
			this.stallCounter += 1785349755;
		}

		for (int index = -1991202637 * this.stallCounter; index > 0; --index) {
			this.pathX[index] = this.pathX[index - 1];
			this.pathY[index] = this.pathY[index - 1];
			this.pathDir[index] = this.pathDir[index - 1];
		}

		this.pathX[0] = x;
		this.pathY[0] = y;
		this.pathDir[0] = mode;
	}

	public String getCombinedName(boolean full) {
		String prefix = "";
		if (this.namePrefix != null) {
			prefix = this.namePrefix;
		}

		String result;
		if (full) {
			result = prefix + this.name;
		} else {
			result = prefix + this.plainName;
		}

		if (null != this.nameSuffix) {
			result = result + this.nameSuffix;
		}

		return result;
	}

	/**
	 * Returns name or plainName alone, without the affixes that getRawName adds.
	 */
	public String getDisplayName(boolean full) {
		return full ? this.name : this.plainName;
	}

	/**
	 * Same steps as moveAlong.
	 */
	public final void moveTo(int x, int y, byte mode) {
		if (this.soundCursor.isActive((byte) -35) && this.soundCursor.getSequence(1624669974).statusB * 1647971661 == 1) {
			this.path = null;
			this.soundCursor.setSequence(-1, -252366376);
		}

		for (int index = 0; index < this.widgetLayers.length; ++index) {
			if (963292523 * this.widgetLayers[index].flags != -1) {
				ModelDefinition definition = ObjectRegion.pendingMenu.get(963292523 * this.widgetLayers[index].flags, -1833300719);
				if (definition.hasAlpha && -1 != definition.animationIndex * -1188375767) {
					if (ChatState.pendingRef.get(definition.animationIndex * -1188375767, (byte) 16).statusB * 1647971661 == 1) {
						this.widgetLayers[index].renderer.setSequence(-1, -365545860);
						this.widgetLayers[index].flags = 1971316925;
					}
				}
			}
		}

		this.idleTicks2 = 1088823523;
		if (x >= 0 && x < client.world.getSizeX(1416223109) && y >= 0 &&
				y < client.world.getSizeY(-1338731973)) {
			if (this.pathX[0] >= 0 && this.pathX[0] < client.world.getSizeX(1437120594) && this.pathY[0] >= 0 &&
					this.pathY[0] < client.world.getSizeY(-1338731973)) {
				this.pushWaypoint(x, y, mode, 802491992);
			} else {
				this.teleportTo(x, y, (byte) 2);
			}
		} else {
			this.teleportTo(x, y, (byte) 2);
		}

	}

	@Override
	public ArrayRef getStreamO() {
		WorldPoint base = client.world.getBase((byte) 2);
		return ModelCache3
				.acquire(this.layerIndex, (int) this.getModelState().transform.x + base.x * -1956633088, -((int) this.getModelState().transform.y),
						(int) this.getModelState().transform.z + base.y * 678082048, 1502216549);
	}

	void drawTargetEffectC(RenderSurface surface, Matrix42 matrix, Model2 model, long dx, long dy, int arrowModel, long maxDistanceSq) {
		long distanceSq = dy * dy + dx * dx;
		if (distanceSq >= 262144L && distanceSq <= maxDistanceSq) {
			double angle = Math.atan2((double) dx, (double) dy);
			angle *= 2607.5945876176133D;
			int direction = (int) (angle - (double) this.yawScroller.getAngle(296393849)) & 16383;
			Model2 arrow = SoundBank.loadSpot(surface, direction,
					-408932265 * this.yawAngle, this.baseY * 289120441, this.baseHeight * 1965010591, arrowModel, (short) 965);
			if (arrow != null) {
				surface.setDepthTest(false);
				arrow.draw(matrix, null, 0);
				surface.setDepthTest(true);
			}

		}
	}

	@Override
	public ArrayRef getStreamD(byte check) {
		try {
			WorldPoint base = client.world.getBase((byte) 2);
			return ModelCache3.acquire(this.layerIndex, (int) this.getModelState().transform.x + base.x * -1956633088, -((int) this.getModelState().transform.y),
					(int) this.getModelState().transform.z + base.y * 678082048, 1897175480);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ake.d(" + ')');
		}
	}

	final void pushWaypointFallback(int x, int y, byte mode) {
		if (-1991202637 * this.stallCounter < this.pathX.length - 1) {
			this.stallCounter += 1785349755;
		}

		for (int index = -1991202637 * this.stallCounter; index > 0; --index) {
			this.pathX[index] = this.pathX[index - 1];
			this.pathY[index] = this.pathY[index - 1];
			this.pathDir[index] = this.pathDir[index - 1];
		}

		this.pathX[0] = x;
		this.pathY[0] = y;
		this.pathDir[0] = mode;
	}

	public final boolean isInSpawnQueue() {
		return this.appearance != null;
	}

	@Override
	public boolean isReadyFlag() {
		return Runtime.panel.membersWorld;
	}

	/**
	 * sendChat without the check argument.
	 */
	public void sendChatAlt(String text, int color, int effect) {
		this.queueAction(text, color, effect,
				ScriptOpcodes2.computeScaledTicks((byte) 12) * (-1372398547 * Runtime.panel.lightLevel), 376110790);
	}

	@Override
	public SlotKind2 getSlotC() {
		// Like getSlotM, getSlotA, getSlotL, getSlotE and getSlotV, this returns SLOT_A for every
		// player.
		return SlotKind2.SLOT_A;
	}

	@Override
	public SlotKind2 getSlotL() {
		return SlotKind2.SLOT_A;
	}

	@Override
	public SlotKind2 getSlotE() {
		return SlotKind2.SLOT_A;
	}

	@Override
	public SlotKind2 getSlotV() {
		return SlotKind2.SLOT_A;
	}

	@Override
	boolean checkArea(RenderSurface surface, int x, int y) {
		if (this.appearance != null && this.buildModel(surface, 131072, (byte) 72)) {
			Matrix42 matrix = this.getWorldMatrix();
			boolean hit = false;

			for (int index = 0; index < this.parts.length; ++index) {
				if (null != this.parts[index] &&
						this.parts[index].hitTest(x, y, matrix, true, 0)) {
					hit = true;
					break;
				}
			}

			for (int index = 0; index < this.parts.length; ++index) {
				this.parts[index] = null;
			}

			return hit;
		} else {
			return false;
		}
	}

	@Override
	public StatInfo getActionB() {
		if (this.pendingAction != null) {
			if (this.pendingAction.name == null) {
				return null;
			}

			if (0 == -1956287621 * client.privacyMode || -1956287621 * client.privacyMode == 3 ||
					1 == -1956287621 * client.privacyMode &&
							Player.isFriendName(this.plainName, (byte) -9)) {
				return this.pendingAction;
			}
		}

		return null;
	}

	@Override
	public StatInfo getActionC() {
		if (this.pendingAction != null) {
			if (this.pendingAction.name == null) {
				return null;
			}

			if (0 == -1956287621 * client.privacyMode || -1956287621 * client.privacyMode == 3 ||
					1 == -1956287621 * client.privacyMode &&
							Player.isFriendName(this.plainName, (byte) -44)) {
				return this.pendingAction;
			}
		}

		return null;
	}

	@Override
	public int getSignedKey() {
		return -(this.index * -1595274121) - 1;
	}

	@Override
	public StatInfo getCurrentAction() {
		if (this.pendingAction != null) {
			if (this.pendingAction.name == null) {
				return null;
			}

			if (0 == -1956287621 * client.privacyMode || -1956287621 * client.privacyMode == 3 ||
					1 == -1956287621 * client.privacyMode &&
							Player.isFriendName(this.plainName, (byte) 47)) {
				return this.pendingAction;
			}
		}

		return null;
	}

	/**
	 * The player's setting that the script op TileWorld.pushSetting pushes (getValue). No field of
	 * Player2 fits the op's getter dummy and no line sets this one.
	 */
	public PlainSetting preferences;

	/**
	 * Whether SceneRenderer draws the player in its other style. No boolean of Player2 fits by
	 * evidence and no line sets this one.
	 */
	public boolean altStyle;

	/**
	 * What the script op ColorKey.pushSkillLevel reads an int from (shifted right by 3). Its getter
	 * is Scroller.getAngle or a StatInfo getter, and nothing pins which; no line assigns it.
	 */
	ValueGetter state;

	/**
	 * The player flag the script op ModeFlags3.pushPlayerFlag tests. Its dummy stands on no other
	 * line, and none of this class's boolean (int) methods takes it.
	 */
	boolean isFlagSet(int dummy) {
		throw new IllegalStateException("which player flag ModeFlags3 tests (Player2.isFlagSet) is not pinned");
	}
}
