/*
 * Adapts a stat array, an object definition loader, a group cache and a TimedValueStore to the
 * lookup interfaces it implements. Index-based methods read tileArray[index] and ask that Stat for
 * a base, scaled, boosted or experience value, choosing ToggleType.ON or OFF from
 * client.toggleEnabled. Definition and group lookups return null unless the record kind is
 * RecordKind.kindMu. Score methods read a value for a lookup or factory from the store. Two static
 * helpers compute an elevation angle and send a player menu action by name.
 */
package unnamed;

public class SceneTileProvider implements ScoreFunction, RecordSource, ValueFunction
{
	final GroupCache zoneManager;
	final PageCacheLoader objectLoader;
	final Stat[] tileArray;
	public final TimedValueStore scenery;

	@Override
	public StringLookup getTypedEntry(RecordKind kind, int id, int unused) {
		try {
			// Any kind other than kindMu yields null without touching the loader.
			if (kind != RecordKind.kindMu) {
				return null;
			} else {
				StringLookup lookup = this.objectLoader.findDefinition(id, 168625638);
				return lookup;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.j(" + ')');
		}
	}

	public int getBoostedLevel(int index, byte unused) {
		try {
			// The toggle follows client.toggleEnabled at call time, so the same index can give
			// different values as that flag changes.
			return this.tileArray[index].getBoostedLevelChecked(client.toggleEnabled ? ToggleType.ON : ToggleType.OFF, 823751728);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.m(" + ')');
		}
	}

	public int getExperience(int index, int unused) {
		try {
			return this.tileArray[index].getExperienceValue(-970264498);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.b(" + ')');
		}
	}

	@Override
	public int combine(int index, int dummy) {
		try {
			Stat stat = this.tileArray[index];
			ToggleType toggle;
			if (client.toggleEnabled) {
				// Only on the enabled path, a dummy at or above 1489953259 throws and comes out
				// through ErrorWrapper.
				if (dummy >= 1489953259) {
					throw new IllegalStateException();
				}
				toggle = ToggleType.ON;
			} else {
				toggle = ToggleType.OFF;
			}
			return stat.getBoostedScaledLevel(toggle, 1219751362);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.d(" + ')');
		}
	}

	/**
	 * scoreBy, scoreOf and priorityOf all read scenery.readVarInt for the lookup. Only the guard
	 * argument passed on differs.
	 */
	@Override
	public int scoreBy(StringLookup lookup, byte unused) {
		try {
			return this.scenery.readVarInt(lookup, (byte)-37);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.x(" + ')');
		}
	}

	public int experience(int index) {
		return this.tileArray[index].getExperienceValue(-970264498);
	}

	public int scaledLevel(int index) {
		return this.tileArray[index].getScaledLevelValue(-1082703209);
	}

	@Override
	public PacketFactory getEntry(int id, int unused) {
		try {
			PacketFactory factory = this.zoneManager.getGroup(id, (byte)92);
			// Groups of other kinds give null. If getGroup returned null, the field read here
			// would throw; this wrapped form reports that through ErrorWrapper, while factoryAt
			// and factoryFor let it escape.
			return factory.value.context != RecordKind.kindMu ? null : factory;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.g(" + ')');
		}
	}

	@Override
	public PacketFactory factoryAt(int id) {
			PacketFactory factory = this.zoneManager.getGroup(id, (byte)88);
			return factory.value.context != RecordKind.kindMu ? null : factory;
	}

	/**
	 * scoreWith and priorityWith both read scenery.readVarbit for the factory.
	 */
	@Override
	public int scoreWith(PacketFactory factory, int unused) {
		try {
			return this.scenery.readVarbit(factory, 1861292340);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.w(" + ')');
		}
	}

	public int boostedLevel(int index) {
		return this.tileArray[index].getBoostedLevelChecked(client.toggleEnabled ? ToggleType.ON : ToggleType.OFF, 1573619162);
	}

	public int currentBoostedLevel(int index) {
		return this.tileArray[index].getBoostedLevelChecked(client.toggleEnabled ? ToggleType.ON : ToggleType.OFF, 1645455810);
	}

	public int baseLevel(int index) {
		return this.tileArray[index].getBaseLevel(1198933928);
	}

	public SceneTileProvider(PageCacheLoader objectLoader, GroupCache zoneManager, int size) {
		try {
			// The array starts with every slot null, so an index getter on a slot never set throws
			// NullPointerException.
			this.tileArray = new Stat[size];
			this.scenery = new TimedValueStore();
			this.objectLoader = objectLoader;
			this.zoneManager = zoneManager;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.<init>(" + ')');
		}
	}

	public int realLevel(int index) {
		return this.tileArray[index].getBaseLevel(1274856921);
	}

	public int getBaseLevel(int index, byte unused) {
		try {
			return this.tileArray[index].getBaseLevel(1601620269);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.y(" + ')');
		}
	}

	@Override
	public StringLookup findLookupQuick(RecordKind kind, int id) {
			if (kind != RecordKind.kindMu) {
				return null;
			} else {
				StringLookup lookup = this.objectLoader.findDefinition(id, 168625638);
				return lookup;
			}
	}

	@Override
	public StringLookup resolveLookup(RecordKind kind, int id) {
			if (kind != RecordKind.kindMu) {
				return null;
			} else {
				StringLookup lookup = this.objectLoader.findDefinition(id, 168625638);
				return lookup;
			}
	}

	@Override
	public int scoreOf(StringLookup lookup) {
			int value = this.scenery.readVarInt(lookup, (byte)-116);
			return value;
	}

	@Override
	public PacketFactory factoryFor(int id) {
			PacketFactory factory = this.zoneManager.getGroup(id, (byte)46);
			return factory.value.context != RecordKind.kindMu ? null : factory;
	}

	public int getScaledLevel(int index, int unused) {
		try {
			return this.tileArray[index].getScaledLevelValue(-1082703209);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.z(" + ')');
		}
	}

	@Override
	public int priorityOf(StringLookup lookup) {
		return this.scenery.readVarInt(lookup, (byte)32);
	}

	@Override
	public int priorityWith(PacketFactory factory) {
		return this.scenery.readVarbit(factory, 2044527416);
	}

	@Override
	public int lookup(int index) {
		return this.tileArray[index].getBoostedScaledLevel(client.toggleEnabled ? ToggleType.ON : ToggleType.OFF, -1078630535);
	}

	public static float computeAngle(Mesh rotation, int dummy) {
		try {
			Vector3 vec = Vector3.create(0.0F, 0.0F, 1.0F);
			vec.rotateBy(rotation);
			// Rotating the unit z vector and taking pi/2 minus acos of its z gives the angle above
			// the xy plane: z = 1 gives pi/2, z = 0 gives 0 and z = -1 gives -pi/2. z is read
			// before release.
			double angle = Math.PI / 2 - Math.acos(vec.z);
			vec.release();
			return (float) angle;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.m(" + ')');
		}
	}

	/**
	 * Scans the active players for the first case-insensitive name match, skipping null entries,
	 * entries without a plain name and the entry equal to GameContext2.localPlayer. The scan stops
	 * at the first match.
	 */
	public static void selectPlayerByName(int menuOption, String playerName, int dummy) {
		try {
			int activeCount = InterfaceScripts.activeCount * -992464627;
			int[] activeIndices = InterfaceScripts.activeIndices;
			boolean found = false;
			for (int i = 0; i < activeCount; i++) {
				// With at least one active player, any dummy other than -2142996062 returns on the
				// first pass, before any packet or not-found message.
				if (dummy != -2142996062) {
					return;
				}
				Player2 player = client.players[activeIndices[i]];
				if (player != null && GameContext2.localPlayer != player && player.plainName != null && player.plainName.equalsIgnoreCase(playerName)) {
					OutgoingPacket packetType = null;
					// Options 1, 4, 5, 6, 7 and 9 map to packets. Any other option sends nothing
					// but still counts as found, so no not-found message is logged.
					if (menuOption == 1) {
						packetType = OutgoingPacket.PLAYER_OPTION_1;
					} else if (menuOption == 4) {
						if (dummy != -2142996062) throw new IllegalStateException();
						packetType = OutgoingPacket.PLAYER_OPTION_4;
					} else if (menuOption == 5) {
						packetType = OutgoingPacket.PLAYER_OPTION_5;
					} else if (6 == menuOption) {
						if (dummy != -2142996062) throw new IllegalStateException();
						packetType = OutgoingPacket.PLAYER_OPTION_6;
					} else if (7 == menuOption) {
						if (dummy != -2142996062) throw new IllegalStateException();
						packetType = OutgoingPacket.PLAYER_OPTION_7;
					} else if (9 == menuOption && dummy == -2142996062) {
						packetType = OutgoingPacket.PLAYER_OPTION_9;
					}
					if (null != packetType && dummy == -2142996062) {
						Packet packet = PacketFactory.createBuffer(packetType, client.connection.cipher, 2079109022);
						// The packet carries the matched player's index from activeIndices, then a
						// byte128 of 0.
						packet.layout.writeShort(activeIndices[i], 2107448933);
						packet.layout.writeByte128(0, -1227117707);
						client.connection.preparePacket(packet, 1367093733);
					}
					found = true;
					break;
				}
			}
			// Logs message type 4 with the localized not-found text followed by the searched name.
			if (!found) {
				CountState.logMessage(4, LocalizedText.notFoundText.getText(ParamTable.sharedLayout, (short) 13307) + playerName, -802297758);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.kh(" + ')');
		}
	}

	static final void ensureItemSlot(int slotId, ListenerList collection, byte dummy) {
		try {
			// -1 means no slot. An existing entry is left untouched, so a fresh AbstractBuffer is
			// stored only for a new id.
			if (-1 == slotId) {
				return;
			}
			if (collection.get(slotId) != null) {
				return;
			}
			collection.put(new AbstractBuffer(), slotId);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "n.g(" + ')');
		}
	}

	/**
	 * What RotatingSpriteController's stat op reads for a value. Three stat getters fit and its
	 * dummy passes each (getExperience, getScaledLevel, combine).
	 */
	int resolve(int value, int guard) {
		throw new IllegalStateException("SceneTileProvider.resolve: which stat getter this is stands in no line");
	}

	/**
	 * The value the script op UiManager pushes for its popped id. It is one of the skill table's
	 * three (int, int) int getters, and no guard rules one out.
	 */
	public int getValue(int id, int dummy) {
		throw new IllegalStateException("which skill table getter UiManager reads (SceneTileProvider.getValue) is not pinned");
	}
}
