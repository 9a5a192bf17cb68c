/*
 * Adapts the VariableHandler operations onto an InformationSource: every get and put turns the
 * record's slot into a key by multiplying it by -425355785 and forwards it to the store's int,
 * long or object accessor. Numbered and extra-argument variants repeat the same forwarding.
 * Bit-field values go through getIndex, which reads the whole int at the record's slot; reads
 * unpack a field from it, and writes pack the new value in and store the int back with setInt.
 * Static helpers decode a component description, move values on script stacks, pick an NPC model
 * from its animation, and rebuild player state from a bit-packed update.
 */
package unnamed;
public class InterfaceChangeListener implements VariableHandler {
	public InformationSource informationStore;

	@Override
	public int getInt(InterfaceChangeRecord record) {
		return informationStore.getIntInformation(record.slot * -425355785, -906558682);
	}

	static Sprite sprite;

	/**
	 * The handler is not used here; the one-argument constructor passes it only to build the
	 * InformationStore.
	 */
	InterfaceChangeListener(InterfaceInformationHandler handler, InformationStore informationStore) {
		this.informationStore = informationStore;
	}

	@Override
	public Object getObject(InterfaceChangeRecord record, int unused) {
		return informationStore.getObjectInformation(-425355785 * record.slot, (short) -25248);
	}

	@Override
	public void setInt(InterfaceChangeRecord record, int value, int unused) {
		informationStore.putIntInformation(-425355785 * record.slot, value, (byte) -127);
	}

	@Override
	public long getLong(InterfaceChangeRecord record, int unused) {
		return informationStore.getLongInformation(-425355785 * record.slot, 1774171714);
	}

	@Override
	public void setLong(InterfaceChangeRecord record, long value) {
		informationStore.putLongInformation(-425355785 * record.slot, value);
	}

	@Override
	public Object getObject(InterfaceChangeRecord record) {
		return informationStore.getObjectInformation(-425355785 * record.slot, (short) -15051);
	}

	@Override
	public void setObject(InterfaceChangeRecord record, Object object, int unused) {
		informationStore.setInterfaceInformation(-425355785 * record.slot, object, (byte) 97);
	}

	@Override
	public int getVarpBitValue(VarpBitDefinitions varpBit, int unused) {
		// Reads the full int stored at the record's slot and extracts this bit-field from it.
		return varpBit.unpackValue(getIndex(varpBit.record, (byte) -76), (byte) 0);
	}

	@Override
	public void setVarpBitValue(VarpBitDefinitions varpBit, int value, int unused) throws VarValueException {
		// Read-modify-write: the current int is fetched, the value is packed into it, and the
		// result replaces it. If packValue throws, setInt is never reached and the stored int is
		// unchanged; the other setVarpBitValue variants behave the same way.
		setInt(varpBit.record, varpBit.packValue(getIndex(varpBit.record, (byte) 24), value, (byte) 43), -1872667132);
	}

	@Override
	public void setInt3(InterfaceChangeRecord record, int value) {
		informationStore.putIntInformation(-425355785 * record.slot, value, (byte) -66);
	}

	@Override
	public int getInt2(InterfaceChangeRecord record) {
		return informationStore.getIntInformation(record.slot * -425355785, 1629474712);
	}

	@Override
	public int getVarpBitValue(VarpBitDefinitions varpBit) {
		return varpBit.unpackValue(getIndex(varpBit.record, (byte) -53), (byte) 0);
	}

	@Override
	public long getLong(InterfaceChangeRecord record) {
		return informationStore.getLongInformation(-425355785 * record.slot, 668187549);
	}

	@Override
	public void setLong3(InterfaceChangeRecord record, long value) {
		informationStore.putLongInformation(-425355785 * record.slot, value);
	}

	@Override
	public void setLong2(InterfaceChangeRecord record, long value) {
		informationStore.putLongInformation(-425355785 * record.slot, value);
	}

	@Override
	public Object getObject2(InterfaceChangeRecord record) {
		return informationStore.getObjectInformation(-425355785 * record.slot, (short) -21007);
	}

	@Override
	public void setInt4(InterfaceChangeRecord record, int value) {
		informationStore.putIntInformation(-425355785 * record.slot, value, (byte) -72);
	}

	@Override
	public void setObject(InterfaceChangeRecord record, Object object) {
		informationStore.setInterfaceInformation(-425355785 * record.slot, object, (byte) 23);
	}

	@Override
	public void setInt(InterfaceChangeRecord record, int value) {
		informationStore.putIntInformation(-425355785 * record.slot, value, (byte) -45);
	}

	@Override
	public void setVarpBitValue(VarpBitDefinitions varpBit, int value) throws VarValueException {
		setInt(varpBit.record, varpBit.packValue(getIndex(varpBit.record, (byte) -58), value, (byte) -97), -1872667132);
	}

	@Override
	public void setVarpBitValue3(VarpBitDefinitions varpBit, int value) throws VarValueException {
		setInt(varpBit.record, varpBit.packValue(getIndex(varpBit.record, (byte) -71), value, (byte) -17), -1872667132);
	}

	@Override
	public int getIndex(InterfaceChangeRecord record, byte unused) {
		return informationStore.getIntInformation(record.slot * -425355785, -1815230671);
	}

	@Override
	public void setVarpBitValue2(VarpBitDefinitions varpBit, int value) throws VarValueException {
		setInt(varpBit.record, varpBit.packValue(getIndex(varpBit.record, (byte) -40), value, (byte) 95), -1872667132);
	}

	public InterfaceChangeListener(InterfaceInformationHandler handler) {
		this(handler, new InformationStore(handler));
	}

	@Override
	public void setInt2(InterfaceChangeRecord record, int value) {
		informationStore.putIntInformation(-425355785 * record.slot, value, (byte) -93);
	}

	public static ClassLoaderUtil decodeInterfaceComponent(PacketBuffer buffer, int unused) {
		// Fields are read in a fixed order: a big-smart id, two unsigned bytes used as indexes
		// into value arrays, then width and height as unsigned shorts. A byte beyond either
		// array's length throws ArrayIndexOutOfBoundsException.
		int id = buffer.readBigSmart(-1510331865);
		OverlayX overlay = Audio.getAllValues(1767388810)[buffer.readUnsignedByte((byte) 101)];
		DefaultTooltipSprite tooltipSprite = Utils.getModes(1870493895)[buffer.readUnsignedByte((byte) 36)];
		int width = buffer.readShortUnsigned(578169392);
		int height = buffer.readShortUnsigned(-1438888423);
		return new ClassLoaderUtil(id, overlay, tooltipSprite, width, height);
	}

	static final void pushComponentId(ScriptState scriptState, int unused) {
		// Pops a component id, looks up its entry and pushes that entry's id back, so the stack
		// depth is unchanged.
		int componentId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 1166166420);
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 717967223 * component.id;
	}

	static final void setComponentHidden(ComponentState component, ClientFlags clientFlags,
			ScriptState scriptState, int unused) {
		// Only a popped value of exactly 1 hides the component, and any other value clears hidden;
		// clientFlags is never read.
		component.hidden = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811] == 1;
		WidgetUpdater.markVisible(component, (short) 128);
	}

	static final void pushPlayerName(ScriptState scriptState, int unused) {
		String text = null;
		if (ButtonUtil.textSource != null) {
			text = ButtonUtil.textSource.getText(2051741951);
		}
		// Falls back to an empty string when there is no text source or it returns null, so this
		// never pushes null.
		if (text == null) {
			text = "";
		}
		scriptState.objectStack[(scriptState.objectStackSize += 1287635885) * 801282085 - 1] = text;
	}

	static int getNpcModelId(NPC npc, int unused) {
		NPCDefinitions definition = npc.definition;
		// A definition with transformIds is first resolved to its current variant, and if that
		// gives null the method returns -1.
		if (definition.transformIds != null) {
			definition = definition.resolveTransform(GameConstants.defaultContext, GameConstants.defaultContext, (byte) 0);
			if (definition == null) {
				return -1;
			}
		}
		int modelId = definition.defaultModelId * 277949851;
		AnimationState animationState = npc.getAnimationState(-549437293);
		int sequenceId = npc.animator.getSequenceId(2099396367);
		// For a running, unpaused sequence, stand, turn, shuffle or rotate picks standingModelId,
		// walk or run in either direction picks movingModelId, and any other sequence keeps
		// defaultModelId. No sequence (-1) or a paused one gives idleModelId.
		if (-1 != sequenceId && !npc.animator.paused) {
			if (animationState.standSequence * -933590577 == sequenceId
					|| sequenceId == 1846356721 * animationState.turnSequence
					|| sequenceId == animationState.shuffleSequence * -1000938255
					|| animationState.rotateSequence * 1453742829 == sequenceId) {
				modelId = -2107123011 * definition.standingModelId;
			} else if (sequenceId == animationState.walkSequence * 658734041
					|| sequenceId == 948518821 * animationState.walkBackSequence
					|| animationState.runSequence * 1681359087 == sequenceId
					|| sequenceId == animationState.runBackSequence * 635573831) {
				modelId = 1796239613 * definition.movingModelId;
			}
		} else {
			modelId = definition.idleModelId * -1052578589;
		}
		return modelId;
	}

	public static boolean isCompatibleMenuType(int menuType, byte unused) {
		// True only for menu types 1, 3 and 5.
		if (menuType != 1 && 3 != menuType && menuType != 5) {
			return false;
		}
		return true;
	}

	static final void readLocalPlayerUpdate(RSBitBuffer buffer, int unused) {
		buffer.initBitAccess(1413084173);
		int localIndex = -399468741 * client.localPlayerIndex;
		Player[] playerList = client.playerList;
		// A fresh Player replaces whatever was at the local index and also becomes
		// LocalPlayerHolder.localPlayer.
		Player player = new Player(client.world.getScene(-1052578589));
		playerList[localIndex] = player;
		LocalPlayerHolder.localPlayer = player;
		player.index = localIndex * 785354055;
		// 30 bits: plane (top bits), x (14 bits), y (14 bits)
		int packed = buffer.readBits(30, -1963256562);
		// Example: packed = (1 << 28) | (3200 << 14) | 3205 gives plane 1, x 3200 and y 3205.
		byte plane = (byte) (packed >> 28);
		int localX = packed >> 14 & 0x3fff;
		int localY = packed & 0x3fff;
		MapLocation mapLocation = client.world.getMapLocation((byte) 2);
		// Absolute tile coordinates become scene-relative by subtracting the map location's base.
		player.walkingQueueX[0] = localX - mapLocation.baseX * 1975889939;
		player.walkingQueueY[0] = localY - mapLocation.baseY * 1309947227;
		// Scene position is tile * 512 plus size * 256: a size-1 player on local tile 10 gets 10 *
		// 512 + 256 = 5376.
		player.setPosition((player.walkingQueueX[0] << 9) + (player.getSize(-577185917) << 8),
				player.getPositionData().translation.y,
				(player.walkingQueueY[0] << 9) + (player.getSize(-1303812122) << 8));
		player.renderPlane = plane;
		player.plane = plane;
		HandlerTable.scriptCount = plane * 806561607;
		// On a bridge tile the player is drawn one plane above its logical plane.
		if (client.world.getTileSettings(-1657720549).isBridge(player.walkingQueueX[0], player.walkingQueueY[0],
				1681321805)) {
			player.renderPlane = (byte) (player.renderPlane + 1);
		}
		// Appearance and head-icon data already held for this index are applied at once if
		// present.
		if (InterfaceScripts.mapBuffers[localIndex] != null) {
			player.decodePlayerAppearance(InterfaceScripts.mapBuffers[localIndex], 2035084795);
		}
		if (InterfaceScripts.extraBuffers[localIndex] != null) {
			player.readHeadIcons(InterfaceScripts.extraBuffers[localIndex], 1870774973);
		}
		// The active list is reset to hold only the local player, and every other index is queued
		// as idle below.
		InterfaceScripts.activeCount = 0;
		InterfaceScripts.activeIndices[(InterfaceScripts.activeCount += 1646331333) * -992464627 - 1] = localIndex;
		InterfaceScripts.flags[localIndex] = 0;
		InterfaceScripts.idleCount = 0;
		// Index 0 and the local index are skipped, so 2046 or 2047 18-bit entries are read.
		for (int otherIndex = 1; otherIndex < 2048; otherIndex++) {
			if (localIndex != otherIndex) {
				int packedInfo = buffer.readBits(18, -2088398207);
				// Each entry holds the plane in bits 16-17 and 8-bit x and y, which are repacked
				// into the same plane << 28, x << 14, y layout as the local location and then
				// stored multiplied by a constant.
				int locPlane = packedInfo >> 16 & 3;
				int locX = packedInfo >> 8 & 0xff;
				int locY = packedInfo & 0xff;
				NonLocalPlayer nonLocalPlayer = InterfaceScripts.pendingPlayers[otherIndex] = new NonLocalPlayer();
				nonLocalPlayer.bitPackedLocation = -962480203 * ((locX << 14) + (locPlane << 28) + locY);
				nonLocalPlayer.directionFacing = 0;
				nonLocalPlayer.turnTarget = -456150491;
				nonLocalPlayer.updated = false;
				nonLocalPlayer.active = false;
				InterfaceScripts.idleIndices[(InterfaceScripts.idleCount -= 1769087103) * 129130625 - 1] = otherIndex;
				InterfaceScripts.flags[otherIndex] = 0;
			}
		}
		buffer.finishBitAccess(-2005552180);
		// With the bit block closed, a track render mode rebuilds its track, and an animated type
		// flag steps its controller.
		RenderMode2 renderMode = ClientSpriteConfig.platform.getRenderMode(477609117);
		if (RenderMode2.trackMode == renderMode) {
			TrackWidgetUpdater widgetUpdater = (TrackWidgetUpdater) ClientSpriteConfig.platform.getWidgetUpdater(43960709);
			widgetUpdater.rebuildTrackIfAbove((byte) 22);
		}
		TypeFlag typeFlag = ClientSpriteConfig.platform.getTypeFlag(-1096814955);
		if (TypeFlag.animated == typeFlag) {
			AnimationController controller = (AnimationController) ClientSpriteConfig.platform.getController((byte) 127);
			controller.stepAnimationAlt((byte) 1);
		}
	}
}
